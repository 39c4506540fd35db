/*
 * Collects the twenty-one child views of one layout into final, typed fields so callers can read
 * and update them without repeated lookups. Besides two buttons and a toolbar, the views form four
 * matching groups (max power, max temperature, max voltage, min voltage). Each group is a
 * ConstraintLayout container with value, tips and title TextViews, and there is also a security
 * container and one security TextView. Both inflate overloads inflate the layout and pass its root
 * to bind, which looks up every child in a fixed order and either constructs the instance or
 * throws for the first it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceSocketSafetyMoniterBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up first in bind, so a layout missing it reports button_cancel even if other views
     * are also absent.
     */
    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonSave;

    /**
     * Bound from the ID layout_max_p, so the field name and layout ID differ; look for
     * layout_max_p, not layout_max_power, when editing the layout.
     */
    @NonNull
    public final ConstraintLayout layoutMaxPower;

    @NonNull
    public final ConstraintLayout layoutMaxTemp;

    @NonNull
    public final ConstraintLayout layoutMaxVoltage;

    @NonNull
    public final ConstraintLayout layoutMinVoltage;

    /**
     * Unlike the four other containers, this one has a single text field, textSecurity, rather
     * than value, tips and title fields.
     */
    @NonNull
    public final ConstraintLayout layoutSecurity;

    /**
     * Bound from text_max_p; the tips and title fields that follow come from text_max_p_tips and
     * text_max_p_title.
     */
    @NonNull
    public final TextView textMaxPower;

    /**
     * Each tips field sits between its value and title fields, both here and in bind, matching IDs
     * that add _tips and _title to the value's ID.
     */
    @NonNull
    public final TextView textMaxPowerTips;

    @NonNull
    public final TextView textMaxPowerTitle;

    /**
     * The temperature and both voltage groups keep the field-to-ID pattern plainly, such as
     * textMaxTemp from text_max_temp and textMaxTempTips from text_max_temp_tips.
     */
    @NonNull
    public final TextView textMaxTemp;

    @NonNull
    public final TextView textMaxTempTips;

    @NonNull
    public final TextView textMaxTempTitle;

    @NonNull
    public final TextView textMaxVoltage;

    @NonNull
    public final TextView textMaxVoltageTips;

    @NonNull
    public final TextView textMaxVoltageTitle;

    @NonNull
    public final TextView textMinVoltage;

    @NonNull
    public final TextView textMinVoltageTips;

    @NonNull
    public final TextView textMinVoltageTitle;

    @NonNull
    public final TextView textSecurity;

    /**
     * Looked up last, so its absence is reported only once every other child has been found.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Takes the views in the same order bind finds them. With twenty-two parameters, many of the
     * same type, swapping two TextView or ConstraintLayout arguments still compiles but wires the
     * wrong views, so keep this list aligned with the fields.
     */
    public ActivityDeviceSocketSafetyMoniterBinding(@NonNull LinearLayout rootView,
                                                     @NonNull Button buttonCancel, @NonNull Button buttonSave,
                                                     @NonNull ConstraintLayout layoutMaxPower, @NonNull ConstraintLayout layoutMaxTemp,
                                                     @NonNull ConstraintLayout layoutMaxVoltage, @NonNull ConstraintLayout layoutMinVoltage,
                                                     @NonNull ConstraintLayout layoutSecurity, @NonNull TextView textMaxPower,
                                                     @NonNull TextView textMaxPowerTips, @NonNull TextView textMaxPowerTitle,
                                                     @NonNull TextView textMaxTemp, @NonNull TextView textMaxTempTips,
                                                     @NonNull TextView textMaxTempTitle, @NonNull TextView textMaxVoltage,
                                                     @NonNull TextView textMaxVoltageTips, @NonNull TextView textMaxVoltageTitle,
                                                     @NonNull TextView textMinVoltage, @NonNull TextView textMinVoltageTips,
                                                     @NonNull TextView textMinVoltageTitle, @NonNull TextView textSecurity,
                                                     @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.layoutMaxPower = layoutMaxPower;
        this.layoutMaxTemp = layoutMaxTemp;
        this.layoutMaxVoltage = layoutMaxVoltage;
        this.layoutMinVoltage = layoutMinVoltage;
        this.layoutSecurity = layoutSecurity;
        this.textMaxPower = textMaxPower;
        this.textMaxPowerTips = textMaxPowerTips;
        this.textMaxPowerTitle = textMaxPowerTitle;
        this.textMaxTemp = textMaxTemp;
        this.textMaxTempTips = textMaxTempTips;
        this.textMaxTempTitle = textMaxTempTitle;
        this.textMaxVoltage = textMaxVoltage;
        this.textMaxVoltageTips = textMaxVoltageTips;
        this.textMaxVoltageTitle = textMaxVoltageTitle;
        this.textMinVoltage = textMinVoltage;
        this.textMinVoltageTips = textMinVoltageTips;
        this.textMinVoltageTitle = textMinVoltageTitle;
        this.textSecurity = textSecurity;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceSocketSafetyMoniterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's XML layout parameters are not
        // applied and the result is in no view tree yet.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityDeviceSocketSafetyMoniterBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so root is always the inflated layout rather than
        // the parent, which is the base bind must search.
        View root = inflater.inflate(R.layout.activity_device_socket_kp03c0600_safety_moniter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceSocketSafetyMoniterBinding bind(@NonNull View rootView) {
        // Each child is required; the first one missing is reported by its resource name.
        int id;
        // Every lookup sets id first, so a break leaves id naming the failed view. For example, if
        // the two buttons and all five containers are found but text_max_p is missing, id is
        // R.id.text_max_p and the remaining thirteen lookups never run.
        missingId: {
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.layout_max_p;
            ConstraintLayout layoutMaxPower = ViewBindings.findChildViewById(rootView, id);
            if (layoutMaxPower == null) {
                break missingId;
            }

            id = R.id.layout_max_temp;
            ConstraintLayout layoutMaxTemp = ViewBindings.findChildViewById(rootView, id);
            if (layoutMaxTemp == null) {
                break missingId;
            }

            id = R.id.layout_max_voltage;
            ConstraintLayout layoutMaxVoltage = ViewBindings.findChildViewById(rootView, id);
            if (layoutMaxVoltage == null) {
                break missingId;
            }

            id = R.id.layout_min_voltage;
            ConstraintLayout layoutMinVoltage = ViewBindings.findChildViewById(rootView, id);
            if (layoutMinVoltage == null) {
                break missingId;
            }

            id = R.id.layout_security;
            ConstraintLayout layoutSecurity = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecurity == null) {
                break missingId;
            }

            // These lookups only check presence; a view under these IDs that is not a TextView
            // fails with ClassCastException at the assignment instead of the missing-view
            // exception.
            id = R.id.text_max_p;
            TextView textMaxPower = ViewBindings.findChildViewById(rootView, id);
            if (textMaxPower == null) {
                break missingId;
            }

            id = R.id.text_max_p_tips;
            TextView textMaxPowerTips = ViewBindings.findChildViewById(rootView, id);
            if (textMaxPowerTips == null) {
                break missingId;
            }

            id = R.id.text_max_p_title;
            TextView textMaxPowerTitle = ViewBindings.findChildViewById(rootView, id);
            if (textMaxPowerTitle == null) {
                break missingId;
            }

            id = R.id.text_max_temp;
            TextView textMaxTemp = ViewBindings.findChildViewById(rootView, id);
            if (textMaxTemp == null) {
                break missingId;
            }

            id = R.id.text_max_temp_tips;
            TextView textMaxTempTips = ViewBindings.findChildViewById(rootView, id);
            if (textMaxTempTips == null) {
                break missingId;
            }

            id = R.id.text_max_temp_title;
            TextView textMaxTempTitle = ViewBindings.findChildViewById(rootView, id);
            if (textMaxTempTitle == null) {
                break missingId;
            }

            id = R.id.text_max_voltage;
            TextView textMaxVoltage = ViewBindings.findChildViewById(rootView, id);
            if (textMaxVoltage == null) {
                break missingId;
            }

            id = R.id.text_max_voltage_tips;
            TextView textMaxVoltageTips = ViewBindings.findChildViewById(rootView, id);
            if (textMaxVoltageTips == null) {
                break missingId;
            }

            id = R.id.text_max_voltage_title;
            TextView textMaxVoltageTitle = ViewBindings.findChildViewById(rootView, id);
            if (textMaxVoltageTitle == null) {
                break missingId;
            }

            id = R.id.text_min_voltage;
            TextView textMinVoltage = ViewBindings.findChildViewById(rootView, id);
            if (textMinVoltage == null) {
                break missingId;
            }

            id = R.id.text_min_voltage_tips;
            TextView textMinVoltageTips = ViewBindings.findChildViewById(rootView, id);
            if (textMinVoltageTips == null) {
                break missingId;
            }

            id = R.id.text_min_voltage_title;
            TextView textMinVoltageTitle = ViewBindings.findChildViewById(rootView, id);
            if (textMinVoltageTitle == null) {
                break missingId;
            }

            id = R.id.text_security;
            TextView textSecurity = ViewBindings.findChildViewById(rootView, id);
            if (textSecurity == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The first argument casts the root, and the cast throws ClassCastException when the
            // layout root is not a LinearLayout.
            return new ActivityDeviceSocketSafetyMoniterBinding((LinearLayout) rootView, buttonCancel,
                    buttonSave, layoutMaxPower, layoutMaxTemp, layoutMaxVoltage, layoutMinVoltage,
                    layoutSecurity, textMaxPower, textMaxPowerTips, textMaxPowerTitle, textMaxTemp,
                    textMaxTempTips, textMaxTempTitle, textMaxVoltage, textMaxVoltageTips,
                    textMaxVoltageTitle, textMinVoltage, textMinVoltageTips, textMinVoltageTitle,
                    textSecurity, toolbar);
        }
        // getResourceName gives the package:type/entry form, so the missing-view example above
        // yields a message ending in id/text_max_p.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
