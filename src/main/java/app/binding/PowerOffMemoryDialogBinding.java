/*
 * Binds the view_dialog_power_off_memory_set layout, a LinearLayout containing a RadioGroup and
 * three RadioButtons. inflate creates the tree and hands its root to bind. bind finds the group
 * first and then each button, throwing with the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class PowerOffMemoryDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RadioButton rbBeforePowerOff;

    public final RadioButton rbPowerOff;

    public final RadioButton rbPowerOn;

    public final RadioGroup radioGroup;

    /**
     * radioGroup is the second parameter, ahead of the three buttons, although the field
     * declarations list it last. Callers building a binding directly must follow this parameter
     * order, as bind does.
     */
    public PowerOffMemoryDialogBinding(LinearLayout rootView, RadioGroup radioGroup,
            RadioButton rbBeforePowerOff, RadioButton rbPowerOff, RadioButton rbPowerOn) {
        this.rootView = rootView;
        this.rbBeforePowerOff = rbBeforePowerOff;
        this.rbPowerOff = rbPowerOff;
        this.rbPowerOn = rbPowerOn;
        this.radioGroup = radioGroup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PowerOffMemoryDialogBinding inflate(LayoutInflater inflater) {
        // Forwards with a null parent and no attach, leaving the tree detached.
        return inflate(inflater, null, false);
    }

    public static PowerOffMemoryDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_dialog_power_off_memory_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PowerOffMemoryDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.radio_group;
            // The group is found separately from the buttons. The binding only keeps references
            // and does not check that the buttons sit inside this RadioGroup.
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rb_before_power_off;
            RadioButton rbBeforePowerOff = ViewBindings.findChildViewById(rootView, id);
            if (rbBeforePowerOff == null) {
                break missingId;
            }

            id = R.id.rb_power_off;
            RadioButton rbPowerOff = ViewBindings.findChildViewById(rootView, id);
            if (rbPowerOff == null) {
                break missingId;
            }

            id = R.id.rb_power_on;
            RadioButton rbPowerOn = ViewBindings.findChildViewById(rootView, id);
            if (rbPowerOn == null) {
                break missingId;
            }

            return new PowerOffMemoryDialogBinding((LinearLayout) rootView, radioGroup,
                    rbBeforePowerOff, rbPowerOff, rbPowerOn);
        }
        // id is the lookup that failed. For example, when rb_power_off is absent, the two earlier
        // lookups have passed and the message names rb_power_off.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
