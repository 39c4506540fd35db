/*
 * Binds the view_dialog_kp1c5_fast_mode_set layout to four Button fields and a TextView under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind finds each child by id,
 * throws on the first one absent, and otherwise builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class FastModeSetDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The four buttons share one type, so the compiler cannot catch a swap between them in the
     * constructor or in bind.
     */
    @NonNull
    public final Button buttonComfortable;

    @NonNull
    public final Button buttonEnergySave;

    @NonNull
    public final Button buttonLeaveHome;

    @NonNull
    public final Button buttonSleep;

    @NonNull
    public final TextView textTips;

    public FastModeSetDialogBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button buttonComfortable,
        @NonNull Button buttonEnergySave,
        @NonNull Button buttonLeaveHome,
        @NonNull Button buttonSleep,
        @NonNull TextView textTips
    ) {
        this.rootView = rootView;
        this.buttonComfortable = buttonComfortable;
        this.buttonEnergySave = buttonEnergySave;
        this.buttonLeaveHome = buttonLeaveHome;
        this.buttonSleep = buttonSleep;
        this.textTips = textTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FastModeSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater returns the root without layout params built from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FastModeSetDialogBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater never attaches here; passing parent still lets it build the root's layout
        // params from the XML.
        View root = inflater.inflate(R.layout.view_dialog_kp1c5_fast_mode_set, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, which the @Nullable annotation
            // alone does not ensure.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FastModeSetDialogBinding bind(@NonNull View rootView) {
        // Holds the id most recently tried, so the message after a break names the failing one.
        int id;
        missingId:
        {
            // These four ids are camel-case while text_tips is snake-case; each must match the id
            // declared in the layout exactly.
            id = R.id.buttonComfortable;
            Button buttonComfortable = ViewBindings.findChildViewById(rootView, id);
            if (buttonComfortable == null) {
                break missingId;
            }

            id = R.id.buttonEnergySave;
            Button buttonEnergySave = ViewBindings.findChildViewById(rootView, id);
            if (buttonEnergySave == null) {
                break missingId;
            }

            id = R.id.buttonLeaveHome;
            Button buttonLeaveHome = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeaveHome == null) {
                break missingId;
            }

            id = R.id.buttonSleep;
            Button buttonSleep = ViewBindings.findChildViewById(rootView, id);
            if (buttonSleep == null) {
                break missingId;
            }

            id = R.id.text_tips;
            TextView textTips = ViewBindings.findChildViewById(rootView, id);
            if (textTips == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, which throws ClassCastException for any other root
            // class.
            return new FastModeSetDialogBinding(
                (LinearLayout) rootView,
                buttonComfortable,
                buttonEnergySave,
                buttonLeaveHome,
                buttonSleep,
                textTips
            );
        }
        // If only buttonSleep is missing, the first three lookups succeed, the fourth breaks, and
        // the message names "id/buttonSleep".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
