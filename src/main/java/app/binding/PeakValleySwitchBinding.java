/*
 * Binds the activity_device_peak_valley_switch layout, whose root is a LinearLayout, to a switch,
 * three text views and a toolbar. inflate builds the view tree and passes its root to bind. bind
 * resolves the five child ids in field order and either returns an instance holding them or throws
 * a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * The ids here are camelCase, so R.id.textMsg and similar names must match the layout exactly.
 */
public final class PeakValleySwitchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SwitchCompat switchCompat;

    @NonNull
    public final TextView textMsg;

    @NonNull
    public final TextView textMsgHasE;

    @NonNull
    public final TextView textSavePrice;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores the root and the five children as given. Only bind checks that they are non-null.
     */
    public PeakValleySwitchBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchCompat switchCompat, @NonNull TextView textMsg,
            @NonNull TextView textMsgHasE, @NonNull TextView textSavePrice,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.switchCompat = switchCompat;
        this.textMsg = textMsg;
        this.textMsgHasE = textMsgHasE;
        this.textSavePrice = textSavePrice;
        this.toolbar = toolbar;
    }

    /**
     * Returns the stored LinearLayout, narrowing the View return type of ViewBinding.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the caller must attach getRoot() before it is shown.
     */
    @NonNull
    public static PeakValleySwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because its addView is called.
     */
    @NonNull
    public static PeakValleySwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using attachToRoot false makes inflate return the layout root, which bind requires.
        // Attaching is done separately afterward.
        View root = inflater.inflate(R.layout.activity_device_peak_valley_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PeakValleySwitchBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds the ID reported in the exception.
        int id;
        // A break sends control past the return to the throw, with id holding the failed lookup.
        // For example, if textMsgHasE is absent, switchCompat and textMsg are found, id equals
        // R.id.textMsgHasE, and that name ends up in the message.
        missingId: {
            id = R.id.switchCompat;
            SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
            if (switchCompat == null) {
                break missingId;
            }

            id = R.id.textMsg;
            TextView textMsg = ViewBindings.findChildViewById(rootView, id);
            if (textMsg == null) {
                break missingId;
            }

            id = R.id.textMsgHasE;
            TextView textMsgHasE = ViewBindings.findChildViewById(rootView, id);
            if (textMsgHasE == null) {
                break missingId;
            }

            id = R.id.textSavePrice;
            TextView textSavePrice = ViewBindings.findChildViewById(rootView, id);
            if (textSavePrice == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, once all five lookups have succeeded.
            return new PeakValleySwitchBinding((LinearLayout) rootView, switchCompat, textMsg,
                    textMsgHasE, textSavePrice, toolbar);
        }
        // getResourceName gives the package:id/entry form of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
