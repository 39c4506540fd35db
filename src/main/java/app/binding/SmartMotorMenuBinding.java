/*
 * Binds the menu layout view_dialog_smart_motor_kp99c0200_menu, whose LinearLayout root holds six
 * MaterialButtons. inflate builds the tree and passes it to bind, which requires each button id in
 * turn and throws naming the first missing one. The returned binding keeps the six buttons as
 * final fields for its owner to use.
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

public final class SmartMotorMenuBinding implements ViewBinding {
    public final LinearLayout root;

    public final MaterialButton cancelButton;
    public final MaterialButton delayShutdownButton;
    public final MaterialButton deviceInfoButton;
    public final MaterialButton modeConfigButton;
    public final MaterialButton paramSetButton;
    public final MaterialButton timerButton;

    public SmartMotorMenuBinding(
            LinearLayout rootView,
            MaterialButton cancelButton,
            MaterialButton delayShutdownButton,
            MaterialButton deviceInfoButton,
            MaterialButton modeConfigButton,
            MaterialButton paramSetButton,
            MaterialButton timerButton
    ) {
        this.root = rootView;
        this.cancelButton = cancelButton;
        this.delayShutdownButton = delayShutdownButton;
        this.deviceInfoButton = deviceInfoButton;
        this.modeConfigButton = modeConfigButton;
        this.paramSetButton = paramSetButton;
        this.timerButton = timerButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SmartMotorMenuBinding inflate(LayoutInflater inflater) {
        // No parent means no container layout params for the root, and the false flag keeps
        // addView from being called on null.
        return inflate(inflater, null, false);
    }

    public static SmartMotorMenuBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // parent is given to the inflater only for layout params; attachment happens in the next
        // step and needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.view_dialog_smart_motor_kp99c0200_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SmartMotorMenuBinding bind(View rootView) {
        // On the first missing view, id still holds its resource id for the error message.
        int id;
        missingId: {
            // The ids carry a text_ prefix, but each result is assigned to a MaterialButton. The
            // view declared under that id must therefore be a MaterialButton or a subclass, or
            // this assignment throws ClassCastException.
            id = R.id.text_cancel;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // If text_delay_shutdown is the only id absent, text_cancel passes, this step breaks
            // out, and the exception names text_delay_shutdown.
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

            id = R.id.text_mode_config;
            MaterialButton modeConfigButton = ViewBindings.findChildViewById(rootView, id);
            if (modeConfigButton == null) {
                break missingId;
            }

            id = R.id.text_param_set;
            MaterialButton paramSetButton = ViewBindings.findChildViewById(rootView, id);
            if (paramSetButton == null) {
                break missingId;
            }

            id = R.id.text_timer;
            MaterialButton timerButton = ViewBindings.findChildViewById(rootView, id);
            if (timerButton == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout for this cast; otherwise ClassCastException
            // is thrown rather than a binding returned.
            return new SmartMotorMenuBinding((LinearLayout) rootView, cancelButton, delayShutdownButton, deviceInfoButton, modeConfigButton, paramSetButton, timerButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
