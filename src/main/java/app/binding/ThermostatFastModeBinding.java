/*
 * Holds four mode buttons and a tips text view from a layout. inflate passes the root to bind,
 * which looks up the five children by ID and throws NullPointerException for the first one that is
 * absent. Once all five are found, bind wraps them together with the root cast to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

/**
 * Holds the views of the view_thermostat_kp2c4_fast_mode layout.
 *
 * @see ThermostatFastModeBinding#inflate(LayoutInflater)
 * @see ThermostatFastModeBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see ThermostatFastModeBinding#bind(View)
 */
public final class ThermostatFastModeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button childButton;

    @NonNull
    public final Button comfortableButton;

    @NonNull
    public final Button sleepButton;

    @NonNull
    public final Button strongButton;

    @NonNull
    public final TextView tipsText;

    /**
     * Stores the views unchecked; the four Button parameters share a type, so their order must
     * match bind or buttons end up under the wrong names.
     */
    public ThermostatFastModeBinding(@NonNull LinearLayout rootView, @NonNull Button childButton,
                                      @NonNull Button comfortableButton, @NonNull Button sleepButton,
                                      @NonNull Button strongButton, @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.childButton = childButton;
        this.comfortableButton = comfortableButton;
        this.sleepButton = sleepButton;
        this.strongButton = strongButton;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThermostatFastModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields an unattached root with no parent layout parameters; the caller adds getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThermostatFastModeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach the view, so attaching happens only through addView
        // below, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_thermostat_kp2c4_fast_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThermostatFastModeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookup order is child, comfortable, sleep, strong, tips; when several views are
            // missing, the earliest in this order is the one reported.
            id = R.id.button_child;
            Button childButton = ViewBindings.findChildViewById(rootView, id);
            if (childButton == null) {
                break missingId;
            }

            id = R.id.button_comfortable;
            Button comfortableButton = ViewBindings.findChildViewById(rootView, id);
            if (comfortableButton == null) {
                break missingId;
            }

            id = R.id.button_sleep;
            Button sleepButton = ViewBindings.findChildViewById(rootView, id);
            if (sleepButton == null) {
                break missingId;
            }

            id = R.id.button_strong;
            Button strongButton = ViewBindings.findChildViewById(rootView, id);
            if (strongButton == null) {
                break missingId;
            }

            id = R.id.text_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout; this runs only after
            // all five children were found.
            return new ThermostatFastModeBinding((LinearLayout) rootView, childButton,
                    comfortableButton, sleepButton, strongButton, tipsText);
        }
        // For example, if only the tips text is missing, the four button lookups pass and the
        // message names R.id.text_tips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
