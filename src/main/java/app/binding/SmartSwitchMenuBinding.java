/*
 * Binds the pop-up menu layout view_pop_menu_device_smart_switch_kp04c0400, whose LinearLayout
 * root holds six MaterialButtons. inflate builds the tree and passes it to bind. bind looks up
 * each button id in a fixed order and throws naming the first one not found. The returned binding
 * holds the six buttons as final fields for the owning screen to use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class SmartSwitchMenuBinding implements ViewBinding {
    public final LinearLayout root;

    public final MaterialButton cancelButton;
    public final MaterialButton delayShutdownButton;
    public final MaterialButton deviceInfoButton;
    public final MaterialButton nameSetButton;
    public final MaterialButton powerOffMemoryButton;
    public final MaterialButton timerButton;

    public SmartSwitchMenuBinding(
            LinearLayout rootView,
            MaterialButton cancelButton,
            MaterialButton delayShutdownButton,
            MaterialButton deviceInfoButton,
            MaterialButton nameSetButton,
            MaterialButton powerOffMemoryButton,
            MaterialButton timerButton
    ) {
        this.root = rootView;
        this.cancelButton = cancelButton;
        this.delayShutdownButton = delayShutdownButton;
        this.deviceInfoButton = deviceInfoButton;
        this.nameSetButton = nameSetButton;
        this.powerOffMemoryButton = powerOffMemoryButton;
        this.timerButton = timerButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SmartSwitchMenuBinding inflate(LayoutInflater inflater) {
        // Without a parent the root gets no container layout params, and false keeps addView from
        // running against a null parent.
        return inflate(inflater, null, false);
    }

    public static SmartSwitchMenuBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // parent supplies layout params to the inflater only; the view is attached separately
        // below, so a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.view_pop_menu_device_smart_switch_kp04c0400, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SmartSwitchMenuBinding bind(View rootView) {
        // On the first missing view, id still holds its resource id for the error message.
        int id;
        missingId: {
            // Each text_ id is assigned to a MaterialButton, so the layout must declare a
            // MaterialButton or subclass under it; otherwise this assignment throws
            // ClassCastException.
            id = R.id.text_cancel;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.text_delay_shutdown;
            MaterialButton delayShutdownButton = ViewBindings.findChildViewById(rootView, id);
            if (delayShutdownButton == null) {
                break missingId;
            }

            id = R.id.text_device_info;
            MaterialButton deviceInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (deviceInfoButton == null) {
                break missingId;
            }

            // text_cancel, text_delay_shutdown, text_device_info and text_timer are also looked up
            // in SmartMotorMenuBinding. Each binding searches only under its own rootView, so the
            // shared ids do not clash.
            id = R.id.text_name_set;
            MaterialButton nameSetButton = ViewBindings.findChildViewById(rootView, id);
            if (nameSetButton == null) {
                break missingId;
            }

            id = R.id.text_power_off_memory;
            MaterialButton powerOffMemoryButton = ViewBindings.findChildViewById(rootView, id);
            if (powerOffMemoryButton == null) {
                break missingId;
            }

            id = R.id.text_timer;
            MaterialButton timerButton = ViewBindings.findChildViewById(rootView, id);
            if (timerButton == null) {
                break missingId;
            }

            // A root element other than LinearLayout fails this cast with ClassCastException.
            return new SmartSwitchMenuBinding((LinearLayout) rootView, cancelButton, delayShutdownButton, deviceInfoButton, nameSetButton, powerOffMemoryButton, timerButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
