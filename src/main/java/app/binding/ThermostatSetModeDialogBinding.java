/*
 * Inflates a small dialog layout and binds its two Button children into final fields beside a
 * LinearLayout root. Both inflate overloads lead to bind. bind looks up button_cool and then
 * button_heat, and builds the instance only when both exist; otherwise it throws with the name of
 * the first id it could not find.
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

public final class ThermostatSetModeDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonCool;

    @NonNull
    public final Button buttonHeat;

    public ThermostatSetModeDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button buttonCool,
            @NonNull Button buttonHeat
    ) {
        this.rootView = rootView;
        this.buttonCool = buttonCool;
        this.buttonHeat = buttonHeat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the view is created detached, without parent layout
     * parameters, and the caller must place it.
     */
    @NonNull
    public static ThermostatSetModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThermostatSetModeDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.view_dialog_thermostat_kp1c8_set_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThermostatSetModeDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, leaves the block with its id.
        int id;
        // Because button_cool is checked first, a layout lacking both buttons reports only
        // button_cool.
        missingId: {
            id = R.id.button_cool;
            Button buttonCool = ViewBindings.findChildViewById(rootView, id);
            if (buttonCool == null) {
                break missingId;
            }

            id = R.id.button_heat;
            Button buttonHeat = ViewBindings.findChildViewById(rootView, id);
            if (buttonHeat == null) {
                break missingId;
            }

            // The LinearLayout cast is the last step, after both lookups, so a root of another
            // type throws ClassCastException here instead of a missing-view error.
            return new ThermostatSetModeDialogBinding((LinearLayout) rootView, buttonCool, buttonHeat);
        }
        // The failed id is the value assigned just before the break. That is why id is declared
        // outside the labeled block, where it stays readable after the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
