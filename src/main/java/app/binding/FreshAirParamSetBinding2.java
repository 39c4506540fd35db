/*
 * Binds the twenty child views of the activity_device_fresh_air_system_kp01c1530_param_set layout
 * under a LinearLayout root: a toolbar, two buttons, a switch, eight ConstraintLayout containers
 * and eight text views. Both inflate methods inflate that layout and pass its root to bind, and
 * bind can also be called directly with a root inflated elsewhere. bind finds each view by ID in a
 * fixed order and returns a binding only when all twenty are present. Otherwise it throws an
 * exception naming the first absent ID, so no field of a returned binding is null.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class FreshAirParamSetBinding2 implements ViewBinding {
    /**
     * The view bind received, kept as the LinearLayout it was cast to and returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonSave;

    @NonNull
    public final ConstraintLayout layoutFanMidOn;

    @NonNull
    public final ConstraintLayout layoutMainData;

    @NonNull
    public final ConstraintLayout layoutRunMode;

    @NonNull
    public final ConstraintLayout layoutScreenBrightness;

    @NonNull
    public final ConstraintLayout layoutSleepTimer;

    @NonNull
    public final ConstraintLayout layoutStandbyBrightness;

    @NonNull
    public final ConstraintLayout layoutTempAdj;

    @NonNull
    public final ConstraintLayout layoutTimezone;

    @NonNull
    public final SwitchCompat switchShowTemp;

    @NonNull
    public final TextView textFanMidOn;

    @NonNull
    public final TextView textMainData;

    @NonNull
    public final TextView textRunMode;

    @NonNull
    public final TextView textScreenBrightness;

    @NonNull
    public final TextView textSleepTimer;

    @NonNull
    public final TextView textStandbyBrightness;

    @NonNull
    public final TextView textTempAdj;

    @NonNull
    public final TextView textTimezone;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores the root and the twenty views as given; the constructor itself checks nothing, so the
     * non-null guarantee holds only for bindings produced by bind.
     */
    public FreshAirParamSetBinding2(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
            @NonNull Button buttonSave, @NonNull ConstraintLayout layoutFanMidOn,
            @NonNull ConstraintLayout layoutMainData, @NonNull ConstraintLayout layoutRunMode,
            @NonNull ConstraintLayout layoutScreenBrightness,
            @NonNull ConstraintLayout layoutSleepTimer,
            @NonNull ConstraintLayout layoutStandbyBrightness,
            @NonNull ConstraintLayout layoutTempAdj, @NonNull ConstraintLayout layoutTimezone,
            @NonNull SwitchCompat switchShowTemp, @NonNull TextView textFanMidOn,
            @NonNull TextView textMainData, @NonNull TextView textRunMode,
            @NonNull TextView textScreenBrightness, @NonNull TextView textSleepTimer,
            @NonNull TextView textStandbyBrightness, @NonNull TextView textTempAdj,
            @NonNull TextView textTimezone, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.layoutFanMidOn = layoutFanMidOn;
        this.layoutMainData = layoutMainData;
        this.layoutRunMode = layoutRunMode;
        this.layoutScreenBrightness = layoutScreenBrightness;
        this.layoutSleepTimer = layoutSleepTimer;
        this.layoutStandbyBrightness = layoutStandbyBrightness;
        this.layoutTempAdj = layoutTempAdj;
        this.layoutTimezone = layoutTimezone;
        this.switchShowTemp = switchShowTemp;
        this.textFanMidOn = textFanMidOn;
        this.textMainData = textMainData;
        this.textRunMode = textRunMode;
        this.textScreenBrightness = textScreenBrightness;
        this.textSleepTimer = textSleepTimer;
        this.textStandbyBrightness = textStandbyBrightness;
        this.textTempAdj = textTempAdj;
        this.textTimezone = textTimezone;
        this.toolbar = toolbar;
    }

    /**
     * Narrows the View return type of ViewBinding to LinearLayout, so callers can use LinearLayout
     * methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attachment; with no parent the inflater builds no layout
     * parameters for the root, so the root element's layout attributes are not applied here.
     */
    @NonNull
    public static FreshAirParamSetBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes the parent to the inflater, but with attachToRoot false, so the inflater returns the
     * inflated root itself and the parent only decides which kind of layout parameters are built
     * for it. A true attachToParent requires a non-null parent.
     */
    @NonNull
    public static FreshAirParamSetBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_fresh_air_system_kp01c1530_param_set, parent, false);
        // Attaching here, before bind, means a failed lookup still leaves the root added to the
        // parent when the exception propagates.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FreshAirParamSetBinding2 bind(@NonNull View rootView) {
        // Set before every lookup, so whichever lookup fails leaves its own ID here for the
        // message after the block.
        int id;
        // A break skips the rest of this block, including the return, and lands on the throw. For
        // example, with button_cancel, button_save and layout_fan_mid_on present but
        // layout_main_data absent, the fourth check breaks, id holds R.id.layout_main_data, and
        // the sixteen later lookups never run.
        missingId: {
            id = R.id.button_cancel;
            // findChildViewById looks through the children of rootView and their descendants, not
            // rootView itself, and returns null when none has the ID.
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.layout_fan_mid_on;
            ConstraintLayout layoutFanMidOn = ViewBindings.findChildViewById(rootView, id);
            if (layoutFanMidOn == null) {
                break missingId;
            }

            id = R.id.layout_main_data;
            ConstraintLayout layoutMainData = ViewBindings.findChildViewById(rootView, id);
            if (layoutMainData == null) {
                break missingId;
            }

            id = R.id.layout_run_mode;
            ConstraintLayout layoutRunMode = ViewBindings.findChildViewById(rootView, id);
            if (layoutRunMode == null) {
                break missingId;
            }

            id = R.id.layout_screen_brightness;
            ConstraintLayout layoutScreenBrightness = ViewBindings.findChildViewById(rootView, id);
            if (layoutScreenBrightness == null) {
                break missingId;
            }

            id = R.id.layout_sleep_timer;
            ConstraintLayout layoutSleepTimer = ViewBindings.findChildViewById(rootView, id);
            if (layoutSleepTimer == null) {
                break missingId;
            }

            id = R.id.layout_standby_brightness;
            ConstraintLayout layoutStandbyBrightness = ViewBindings.findChildViewById(rootView, id);
            if (layoutStandbyBrightness == null) {
                break missingId;
            }

            id = R.id.layout_temp_adj;
            ConstraintLayout layoutTempAdj = ViewBindings.findChildViewById(rootView, id);
            if (layoutTempAdj == null) {
                break missingId;
            }

            id = R.id.layout_timezone;
            ConstraintLayout layoutTimezone = ViewBindings.findChildViewById(rootView, id);
            if (layoutTimezone == null) {
                break missingId;
            }

            id = R.id.switch_show_temp;
            // The generic return type lets this assign to SwitchCompat without an explicit cast,
            // so a view of another class under this ID fails at this line with ClassCastException.
            SwitchCompat switchShowTemp = ViewBindings.findChildViewById(rootView, id);
            if (switchShowTemp == null) {
                break missingId;
            }

            id = R.id.text_fan_mid_on;
            TextView textFanMidOn = ViewBindings.findChildViewById(rootView, id);
            if (textFanMidOn == null) {
                break missingId;
            }

            id = R.id.text_main_data;
            TextView textMainData = ViewBindings.findChildViewById(rootView, id);
            if (textMainData == null) {
                break missingId;
            }

            id = R.id.text_run_mode;
            TextView textRunMode = ViewBindings.findChildViewById(rootView, id);
            if (textRunMode == null) {
                break missingId;
            }

            id = R.id.text_screen_brightness;
            TextView textScreenBrightness = ViewBindings.findChildViewById(rootView, id);
            if (textScreenBrightness == null) {
                break missingId;
            }

            id = R.id.text_sleep_timer;
            TextView textSleepTimer = ViewBindings.findChildViewById(rootView, id);
            if (textSleepTimer == null) {
                break missingId;
            }

            id = R.id.text_standby_brightness;
            TextView textStandbyBrightness = ViewBindings.findChildViewById(rootView, id);
            if (textStandbyBrightness == null) {
                break missingId;
            }

            id = R.id.text_temp_adj;
            TextView textTempAdj = ViewBindings.findChildViewById(rootView, id);
            if (textTempAdj == null) {
                break missingId;
            }

            id = R.id.text_timezone;
            TextView textTimezone = ViewBindings.findChildViewById(rootView, id);
            if (textTimezone == null) {
                break missingId;
            }

            // The toolbar is checked last, so it can be reported missing only when all nineteen
            // views before it were found.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; another root type throws
            // ClassCastException, and only after all twenty lookups pass.
            return new FreshAirParamSetBinding2((LinearLayout) rootView, buttonCancel, buttonSave,
                    layoutFanMidOn, layoutMainData, layoutRunMode, layoutScreenBrightness,
                    layoutSleepTimer, layoutStandbyBrightness, layoutTempAdj, layoutTimezone,
                    switchShowTemp, textFanMidOn, textMainData, textRunMode, textScreenBrightness,
                    textSleepTimer, textStandbyBrightness, textTempAdj, textTimezone, toolbar);
        }
        // getResourceName gives the ID in package:type/entry form, so the message names the view
        // instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning a binding with null fields, is what upholds the
        // NonNull annotation on every field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
