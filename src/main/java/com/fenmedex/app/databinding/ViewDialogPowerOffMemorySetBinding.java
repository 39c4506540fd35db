/*
 * Binds the power-off memory dialog layout: a RadioGroup and three RadioButtons
 * (rb_before_power_off, rb_power_off, rb_power_on). inflate builds the tree and hands it to bind,
 * which finds each view under the root or throws naming the first absent, and getRoot returns the
 * LinearLayout root.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewDialogPowerOffMemorySetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton rbBeforePowerOff;

    @NonNull
    public final RadioButton rbPowerOff;

    @NonNull
    public final RadioButton rbPowerOn;

    public ViewDialogPowerOffMemorySetBinding(@NonNull LinearLayout rootView,
            @NonNull RadioGroup radioGroup, @NonNull RadioButton rbBeforePowerOff,
            @NonNull RadioButton rbPowerOff, @NonNull RadioButton rbPowerOn) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.rbBeforePowerOff = rbBeforePowerOff;
        this.rbPowerOff = rbPowerOff;
        this.rbPowerOn = rbPowerOn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogPowerOffMemorySetBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent is given and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogPowerOffMemorySetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves only for layout parameters here; getting back the root, not parent, is
        // what bind depends on.
        View root = inflater.inflate(R.layout.view_dialog_power_off_memory_set, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogPowerOffMemorySetBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            // Each button is looked up from the root rather than through radioGroup, so its place
            // in the tree does not matter as long as it is under the root.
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

            // All four views were found; a root that is not a LinearLayout throws
            // ClassCastException at this cast.
            return new ViewDialogPowerOffMemorySetBinding((LinearLayout) rootView, radioGroup,
                    rbBeforePowerOff, rbPowerOff, rbPowerOn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if rb_power_on is missing, the three earlier lookups pass, id ends as
        // R.id.rb_power_on and the message ends in id/rb_power_on.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
