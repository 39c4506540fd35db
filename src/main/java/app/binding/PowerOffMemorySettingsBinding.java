/*
 * Gives typed access to a button, a LinearLayout and a TextView in the fragment_kp03c0100_settings
 * layout. inflate builds the tree, attaches it to parent when asked, and calls bind. bind looks up
 * the three ids in order and either constructs the binding or throws with the name of the first
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class PowerOffMemorySettingsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MaterialButton buttonStatisticsClear;

    /**
     * Separate from rootView: this is a nested LinearLayout found by the id
     * layout_power_off_memory, while rootView is the layout's top view.
     */
    public final LinearLayout layoutPowerOffMemory;

    public final TextView textPowerOffMemory;

    public PowerOffMemorySettingsBinding(LinearLayout rootView, MaterialButton buttonStatisticsClear,
            LinearLayout layoutPowerOffMemory, TextView textPowerOffMemory) {
        this.rootView = rootView;
        this.buttonStatisticsClear = buttonStatisticsClear;
        this.layoutPowerOffMemory = layoutPowerOffMemory;
        this.textPowerOffMemory = textPowerOffMemory;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PowerOffMemorySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and attaching with addView keeps the return value as the layout root,
        // which bind then casts to LinearLayout. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_kp03c0100_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PowerOffMemorySettingsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.button_statistics_clear;
            MaterialButton buttonStatisticsClear = ViewBindings.findChildViewById(rootView, id);
            if (buttonStatisticsClear == null) {
                break missingId;
            }

            id = R.id.layout_power_off_memory;
            LinearLayout layoutPowerOffMemory = ViewBindings.findChildViewById(rootView, id);
            if (layoutPowerOffMemory == null) {
                break missingId;
            }

            id = R.id.text_power_off_memory;
            TextView textPowerOffMemory = ViewBindings.findChildViewById(rootView, id);
            if (textPowerOffMemory == null) {
                break missingId;
            }

            return new PowerOffMemorySettingsBinding((LinearLayout) rootView, buttonStatisticsClear,
                    layoutPowerOffMemory, textPowerOffMemory);
        }
        // Reached only after a break, with id still set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
