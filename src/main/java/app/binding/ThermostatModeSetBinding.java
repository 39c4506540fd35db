/*
 * Binds a mode-selection view that holds five buttons under a LinearLayout root. The inflate
 * overloads load the layout and call bind. bind resolves the buttons in a fixed order and either
 * returns an instance with all five set or throws a NullPointerException naming the first id it
 * could not find. Fields are final, so the button references cannot be swapped after construction.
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

import com.fenmedex.app.R;

public final class ThermostatModeSetBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * All five button fields share the Button type. bind matches each to its own id, so their
     * names, not their types, tell them apart.
     */
    public final Button comfortableButton;

    public final Button energySaveButton;

    public final Button goOutButton;

    public final Button manualButton;

    public final Button smartButton;

    /**
     * Takes five Button arguments in a row. Passing them in a different order compiles but makes
     * each field point at the wrong button.
     */
    public ThermostatModeSetBinding(
            LinearLayout root,
            Button comfortableButton,
            Button energySaveButton,
            Button goOutButton,
            Button manualButton,
            Button smartButton
    ) {
        this.root = root;
        this.comfortableButton = comfortableButton;
        this.energySaveButton = energySaveButton;
        this.goOutButton = goOutButton;
        this.manualButton = manualButton;
        this.smartButton = smartButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThermostatModeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the caller must place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThermostatModeSetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching so a non-null parent only supplies layout params.
        // attachToParent true requires a non-null parent for addView below.
        View root = inflater.inflate(R.layout.view_thermostat_kd5p602_set_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThermostatModeSetBinding bind(@NonNull View rootView) {
        int id;
        // The block ends early on the first missing button, and id then still names it.
        missingId:
        {
            // Resolution order is comfortable, energy save, go out, manual, smart, and the
            // earliest missing one in that order is the one reported.
            id = R.id.button_comfortable;
            Button comfortableButton = ViewBindings.findChildViewById(rootView, id);
            if (comfortableButton == null) {
                break missingId;
            }

            id = R.id.button_energy_save;
            Button energySaveButton = ViewBindings.findChildViewById(rootView, id);
            if (energySaveButton == null) {
                break missingId;
            }

            id = R.id.button_go_out;
            Button goOutButton = ViewBindings.findChildViewById(rootView, id);
            if (goOutButton == null) {
                break missingId;
            }

            id = R.id.button_manual;
            Button manualButton = ViewBindings.findChildViewById(rootView, id);
            if (manualButton == null) {
                break missingId;
            }

            id = R.id.button_smart;
            Button smartButton = ViewBindings.findChildViewById(rootView, id);
            if (smartButton == null) {
                break missingId;
            }

            // Runs only when all five buttons were found. The cast throws ClassCastException if
            // the inflated top view is not a LinearLayout.
            return new ThermostatModeSetBinding((LinearLayout) rootView, comfortableButton, energySaveButton, goOutButton, manualButton, smartButton);
        }
        // Example: if only button_smart is absent, the first four lookups succeed, id is left at
        // R.id.button_smart, and the message ends with :id/button_smart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
