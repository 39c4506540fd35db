/*
 * Wraps the view_pop_menu_device_boiler_comanion pop-up menu layout, exposing its LinearLayout
 * root and six MaterialButtons as final fields. Callers either inflate the layout through an
 * inflate overload, which ends in bind, or call bind on a tree they already hold. bind finds each
 * button in a fixed order and fails fast, so a returned binding has every button set and a layout
 * lacking any of them cannot be bound at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class BoilerCompanionMenuBinding implements ViewBinding {
    public final LinearLayout root;

    public final MaterialButton textAdvanceSet;

    public final MaterialButton textCancel;

    public final MaterialButton textDataStatistics;

    public final MaterialButton textDeviceInfo;

    public final MaterialButton textPowerDataStatistics;

    public final MaterialButton textTempCorrection;

    /**
     * Unlike bind, this stores whatever it is given; nothing here rejects a null button.
     */
    public BoilerCompanionMenuBinding(final LinearLayout root, final MaterialButton textAdvanceSet,
            final MaterialButton textCancel, final MaterialButton textDataStatistics,
            final MaterialButton textDeviceInfo, final MaterialButton textPowerDataStatistics,
            final MaterialButton textTempCorrection) {
        this.root = root;
        this.textAdvanceSet = textAdvanceSet;
        this.textCancel = textCancel;
        this.textDataStatistics = textDataStatistics;
        this.textDeviceInfo = textDeviceInfo;
        this.textPowerDataStatistics = textPowerDataStatistics;
        this.textTempCorrection = textTempCorrection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BoilerCompanionMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoilerCompanionMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when asked to, so the parent only supplies layout params
        // and the returned root is the menu itself, not the parent.
        View root = inflater.inflate(R.layout.view_pop_menu_device_boiler_comanion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoilerCompanionMenuBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported below.
        int id;
        // Lookup order decides which id is reported: if both text_cancel and text_temp_correction
        // are absent, the chain stops at text_cancel and only that name appears in the exception.
        missingId: {
            id = R.id.text_advance_set;
            MaterialButton textAdvanceSet = ViewBindings.findChildViewById(rootView, id);
            if (textAdvanceSet == null) {
                break missingId;
            }

            id = R.id.text_cancel;
            MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.textDataStatistics;
            MaterialButton textDataStatistics = ViewBindings.findChildViewById(rootView, id);
            if (textDataStatistics == null) {
                break missingId;
            }

            id = R.id.textDeviceInfo;
            MaterialButton textDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceInfo == null) {
                break missingId;
            }

            id = R.id.textPowerDataStatistics;
            MaterialButton textPowerDataStatistics = ViewBindings.findChildViewById(rootView, id);
            if (textPowerDataStatistics == null) {
                break missingId;
            }

            id = R.id.text_temp_correction;
            MaterialButton textTempCorrection = ViewBindings.findChildViewById(rootView, id);
            if (textTempCorrection == null) {
                break missingId;
            }

            // The cast requires the menu root to be a LinearLayout, else ClassCastException is
            // thrown after every button has been found.
            return new BoilerCompanionMenuBinding((LinearLayout) rootView, textAdvanceSet,
                    textCancel, textDataStatistics, textDeviceInfo, textPowerDataStatistics,
                    textTempCorrection);
        }
        // Reached only through a break, when id holds the first unresolved button; its resource
        // name goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
