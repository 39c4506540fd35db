/*
 * Holds the five MaterialButtons of R.layout.view_pop_menu_device_kp01c5610 together with its
 * LinearLayout root. inflate creates the view tree, detached or added to a parent, and calls bind.
 * bind looks each button up by id and either returns a binding or throws a NullPointerException
 * naming the first button it could not find. The class attaches no listeners; callers wire
 * behaviour through the public fields.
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

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class DevicePopMenuBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonCancel;

    @NonNull
    public final MaterialButton buttonDelay;

    @NonNull
    public final MaterialButton buttonDeviceInfo;

    @NonNull
    public final MaterialButton buttonParamSet;

    @NonNull
    public final MaterialButton buttonTimer;

    /**
     * All five button parameters share the MaterialButton type, so argument order alone decides
     * which view lands in which field.
     */
    public DevicePopMenuBinding3(@NonNull LinearLayout rootView,
            @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonDelay,
            @NonNull MaterialButton buttonDeviceInfo, @NonNull MaterialButton buttonParamSet,
            @NonNull MaterialButton buttonTimer) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonDelay = buttonDelay;
        this.buttonDeviceInfo = buttonDeviceInfo;
        this.buttonParamSet = buttonParamSet;
        this.buttonTimer = buttonTimer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DevicePopMenuBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot build layout params for the root, and the root is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevicePopMenuBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Setting attach to false keeps the inflater from adding the view. addView below does that
        // only when asked, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.view_pop_menu_device_kp01c5610, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevicePopMenuBinding3 bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        // The checks run cancel, delay, device info, param set, then timer; if both delay and
        // timer are absent, the error names button_delay.
        missingId: {
            id = R.id.button_cancel;
            MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_delay;
            MaterialButton buttonDelay = ViewBindings.findChildViewById(rootView, id);
            if (buttonDelay == null) {
                break missingId;
            }

            id = R.id.button_device_info;
            MaterialButton buttonDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (buttonDeviceInfo == null) {
                break missingId;
            }

            id = R.id.button_param_set;
            MaterialButton buttonParamSet = ViewBindings.findChildViewById(rootView, id);
            if (buttonParamSet == null) {
                break missingId;
            }

            id = R.id.button_timer;
            MaterialButton buttonTimer = ViewBindings.findChildViewById(rootView, id);
            if (buttonTimer == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the inflated or supplied root is not a
            // LinearLayout.
            return new DevicePopMenuBinding3((LinearLayout) rootView, buttonCancel, buttonDelay,
                    buttonDeviceInfo, buttonParamSet, buttonTimer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
