/*
 * Binds the view_pop_menu_infrared_power_custom layout: a LinearLayout root holding a cancel
 * button and two study buttons, one for power off and one for power on. Callers can inflate with
 * or without a parent; either way bind looks up the three buttons by id. It returns the binding
 * only when all three exist, and otherwise throws a NullPointerException naming the first missing
 * id.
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

public final class InfraredPowerMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonPowerOffStudy;

    @NonNull
    public final Button buttonPowerOnStudy;

    public InfraredPowerMenuBinding(@NonNull LinearLayout rootView,
                                    @NonNull Button buttonCancel,
                                    @NonNull Button buttonPowerOffStudy,
                                    @NonNull Button buttonPowerOnStudy) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonPowerOffStudy = buttonPowerOffStudy;
        this.buttonPowerOnStudy = buttonPowerOnStudy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfraredPowerMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is created without container layout params and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfraredPowerMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached so bind sees it directly. When attachToParent is
        // true, parent must be non-null for the manual add.
        View root = inflater.inflate(R.layout.view_pop_menu_infrared_power_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfraredPowerMenuBinding bind(@NonNull View rootView) {
        // Assigned before every lookup so the failure path knows which id was missing.
        int id;
        missingId:
        {
            // Buttons are checked in the order cancel, power-off study, power-on study, and the
            // first absent one ends the search.
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_power_off_study;
            Button buttonPowerOffStudy = ViewBindings.findChildViewById(rootView, id);
            if (buttonPowerOffStudy == null) {
                break missingId;
            }

            id = R.id.button_power_on_study;
            Button buttonPowerOnStudy = ViewBindings.findChildViewById(rootView, id);
            if (buttonPowerOnStudy == null) {
                break missingId;
            }

            // Reached only when all three buttons were found; the cast requires a LinearLayout
            // root.
            return new InfraredPowerMenuBinding((LinearLayout) rootView, buttonCancel, buttonPowerOffStudy, buttonPowerOnStudy);
        }
        // This converts the int id to a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
