/*
 * Gives typed access to an instruction screen with a LinearLayout root and four buttons: agree,
 * cancel, disclaimer and privacy policy. inflate inflates activity_instruction, optionally
 * attaches it, and hands the root to bind. bind looks up the four buttons by id in order and
 * throws, naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class InstructionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * buttonAgree is a plain Button while the other three are MaterialButtons. The layout must use
     * matching classes, or the typed assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final Button buttonAgree;

    @NonNull
    public final MaterialButton buttonCancel;

    @NonNull
    public final MaterialButton buttonDisclaimer;

    @NonNull
    public final MaterialButton buttonPrivacyPolicy;

    public InstructionBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAgree,
            @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonDisclaimer,
            @NonNull MaterialButton buttonPrivacyPolicy) {
        this.rootView = rootView;
        this.buttonAgree = buttonAgree;
        this.buttonCancel = buttonCancel;
        this.buttonDisclaimer = buttonDisclaimer;
        this.buttonPrivacyPolicy = buttonPrivacyPolicy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstructionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstructionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that the inflated root, not the parent, is returned and bound.
        View root = inflater.inflate(R.layout.activity_instruction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstructionBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id keeps the last id tried, so when a lookup returns null and breaks out, the error
        // names that button.
        missingId: {
            id = R.id.button_agree;
            Button buttonAgree = ViewBindings.findChildViewById(rootView, id);
            if (buttonAgree == null) {
                break missingId;
            }

            id = R.id.button_cancel;
            MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_disclaimer;
            MaterialButton buttonDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (buttonDisclaimer == null) {
                break missingId;
            }

            id = R.id.button_privacy_policy;
            MaterialButton buttonPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (buttonPrivacyPolicy == null) {
                break missingId;
            }

            // Reached only after all four buttons were found; the root must be a LinearLayout for
            // this cast to succeed.
            return new InstructionBinding((LinearLayout) rootView, buttonAgree, buttonCancel,
                    buttonDisclaimer, buttonPrivacyPolicy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
