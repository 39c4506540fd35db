/*
 * Inflates layout_device_info, or wraps a view inflated from it, and finds its seven required
 * buttons below the root LinearLayout. Both inflate overloads funnel into bind, which looks the
 * buttons up one at a time in a fixed order. It stops at the first one not found and throws a
 * NullPointerException naming that id. The binding holds no state beyond these final references,
 * and the root is public here as well as through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the layout_device_info layout: the "more" sheet of a device screen (share, upgrade,
 * timer, feedback, device info, rename, cancel).
 */
public final class LayoutDeviceInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonCancel;

    @NonNull
    public final MaterialButton buttonDeviceInfo;

    @NonNull
    public final MaterialButton buttonFeedback;

    @NonNull
    public final MaterialButton buttonRename;

    @NonNull
    public final MaterialButton buttonShare;

    @NonNull
    public final MaterialButton buttonTimer;

    @NonNull
    public final MaterialButton buttonUpgrade;

    /**
     * Public, so a caller that already has all eight views can build the binding without going
     * through bind and its checks.
     */
    public LayoutDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonDeviceInfo, @NonNull MaterialButton buttonFeedback, @NonNull MaterialButton buttonRename, @NonNull MaterialButton buttonShare, @NonNull MaterialButton buttonTimer, @NonNull MaterialButton buttonUpgrade) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonDeviceInfo = buttonDeviceInfo;
        this.buttonFeedback = buttonFeedback;
        this.buttonRename = buttonRename;
        this.buttonShare = buttonShare;
        this.buttonTimer = buttonTimer;
        this.buttonUpgrade = buttonUpgrade;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params for the root; attaching happens by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_device_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDeviceInfoBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its id in id, so breaking out of this block leaves id on the
        // first missing button; nothing after that button is looked up.
        missingId:
        {
            id = R.id.button_cancel;
            MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_device_info;
            MaterialButton buttonDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (buttonDeviceInfo == null) {
                break missingId;
            }

            id = R.id.button_feedback;
            MaterialButton buttonFeedback = ViewBindings.findChildViewById(rootView, id);
            if (buttonFeedback == null) {
                break missingId;
            }

            // This lookup uses R.id.buttonRename as it stands in the resources, unlike the
            // snake_case ids around it.
            id = R.id.buttonRename;
            MaterialButton buttonRename = ViewBindings.findChildViewById(rootView, id);
            if (buttonRename == null) {
                break missingId;
            }

            id = R.id.button_share;
            MaterialButton buttonShare = ViewBindings.findChildViewById(rootView, id);
            if (buttonShare == null) {
                break missingId;
            }

            id = R.id.button_timer;
            MaterialButton buttonTimer = ViewBindings.findChildViewById(rootView, id);
            if (buttonTimer == null) {
                break missingId;
            }

            id = R.id.button_upgrade;
            MaterialButton buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (buttonUpgrade == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast requires the layout's root
            // to be a LinearLayout.
            return new LayoutDeviceInfoBinding((LinearLayout) rootView, buttonCancel, buttonDeviceInfo, buttonFeedback, buttonRename, buttonShare, buttonTimer, buttonUpgrade);
        }
        // Example: if button_cancel and button_device_info are found but button_feedback is not,
        // id still holds R.id.button_feedback, so the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
