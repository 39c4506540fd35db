/*
 * Wraps R.layout.fragment_kp03c0600_settings: a LinearLayout root containing a MaterialButton, two
 * LinearLayout rows and a TextView. The only entry points are the three-argument inflate, which
 * inflates and forwards to bind, and bind itself. bind looks up all four children by id and either
 * constructs the binding or throws with the name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class Kp03c0600SettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonStatisticsClear;

    /**
     * Found by id below the root; it is a separate LinearLayout from rootView even though both
     * share that type.
     */
    @NonNull
    public final LinearLayout layoutPowerOffMemory;

    @NonNull
    public final LinearLayout layoutSafetyMonitoring;

    @NonNull
    public final TextView textPowerOffMemory;

    /**
     * Both row parameters are LinearLayouts, so their order must match the field order, or the
     * rows are swapped without a compile error.
     */
    public Kp03c0600SettingsBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton buttonStatisticsClear,
            @NonNull LinearLayout layoutPowerOffMemory,
            @NonNull LinearLayout layoutSafetyMonitoring, @NonNull TextView textPowerOffMemory) {
        this.rootView = rootView;
        this.buttonStatisticsClear = buttonStatisticsClear;
        this.layoutPowerOffMemory = layoutPowerOffMemory;
        this.layoutSafetyMonitoring = layoutSafetyMonitoring;
        this.textPowerOffMemory = textPowerOffMemory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Kp03c0600SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false, so the inflater uses parent only for layout params. Attaching
        // is left to addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_kp03c0600_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Kp03c0600SettingsBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        // The check order is button, power-off row, safety row, then text; only the first absent
        // id in that order reaches the error.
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

            id = R.id.layout_safety_monitoring;
            LinearLayout layoutSafetyMonitoring = ViewBindings.findChildViewById(rootView, id);
            if (layoutSafetyMonitoring == null) {
                break missingId;
            }

            id = R.id.text_power_off_memory;
            TextView textPowerOffMemory = ViewBindings.findChildViewById(rootView, id);
            if (textPowerOffMemory == null) {
                break missingId;
            }

            return new Kp03c0600SettingsBinding((LinearLayout) rootView, buttonStatisticsClear,
                    layoutPowerOffMemory, layoutSafetyMonitoring, textPowerOffMemory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
