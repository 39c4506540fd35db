/*
 * Binds the activity_device_thermostat_t8_param_setting layout to typed fields. These are one
 * ImageView, ten LinearLayout rows, ten TextViews and a toolbar, plus the LinearLayout root.
 * inflate creates the view tree and passes its root to bind. bind searches for the twenty-two
 * children by id in a fixed sequence inside a labeled block. It returns a fully populated binding
 * only when none is missing; otherwise it breaks out and throws, using the resource name of the
 * first absent id. Nothing is cached or shared between instances; each binding just holds the
 * references it was built with.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ThermostatParamSettingBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns this object.
     */
    public final LinearLayout rootView;

    /**
     * Looked up first in bind, so a layout without imageComplete reports it before any other
     * missing view.
     */
    public final ImageView imageComplete;

    /**
     * Ten LinearLayout fields follow, each found by its own id. The row and text names do not pair
     * up one to one: the row layoutCorrectionTemp sits beside the text textTempCorrection, and
     * layoutSleepTime beside textSleepTimer. Match them by the ids in bind, not by word order.
     */
    public final LinearLayout layoutAntifreezeTemp;

    public final LinearLayout layoutCoolMinTemp;

    public final LinearLayout layoutCorrectionTemp;

    public final LinearLayout layoutFanCloseDelay;

    public final LinearLayout layoutHeatMaxTemp;

    public final LinearLayout layoutScreenLight;

    public final LinearLayout layoutScreenRestLight;

    public final LinearLayout layoutSeasonSelection;

    public final LinearLayout layoutSleepTime;

    public final LinearLayout layoutTempAlw;

    /**
     * Ten TextView fields follow. Each comes from a separate lookup, and bind does not check that
     * a text view lies inside the row with a similar name.
     */
    public final TextView textAntifreezeTemp;

    public final TextView textCoolMinTemp;

    public final TextView textFanCloseDelay;

    public final TextView textHeatMaxTemp;

    public final TextView textScreenLight;

    public final TextView textScreenRestLight;

    public final TextView textSeasonSelection;

    /**
     * Found under the id textSleepTimer, while its neighbouring row uses layoutSleepTime; a rename
     * must follow the id actually used in bind.
     */
    public final TextView textSleepTimer;

    public final TextView textTempAlw;

    /**
     * Found under textTempCorrection, while the row field is layoutCorrectionTemp; the word order
     * differs between the two ids.
     */
    public final TextView textTempCorrection;

    public final MaterialToolbar toolbar;

    /**
     * Takes twenty-three references. The ten LinearLayouts and the ten TextViews each form a long
     * run of one type, so the argument list in bind must keep exactly this order. Moving two
     * same-typed arguments compiles without error and binds a field to the wrong widget.
     */
    public ThermostatParamSettingBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageComplete, @NonNull LinearLayout layoutAntifreezeTemp,
            @NonNull LinearLayout layoutCoolMinTemp, @NonNull LinearLayout layoutCorrectionTemp,
            @NonNull LinearLayout layoutFanCloseDelay, @NonNull LinearLayout layoutHeatMaxTemp,
            @NonNull LinearLayout layoutScreenLight, @NonNull LinearLayout layoutScreenRestLight,
            @NonNull LinearLayout layoutSeasonSelection, @NonNull LinearLayout layoutSleepTime,
            @NonNull LinearLayout layoutTempAlw, @NonNull TextView textAntifreezeTemp,
            @NonNull TextView textCoolMinTemp, @NonNull TextView textFanCloseDelay,
            @NonNull TextView textHeatMaxTemp, @NonNull TextView textScreenLight,
            @NonNull TextView textScreenRestLight, @NonNull TextView textSeasonSelection,
            @NonNull TextView textSleepTimer, @NonNull TextView textTempAlw,
            @NonNull TextView textTempCorrection, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.imageComplete = imageComplete;
        this.layoutAntifreezeTemp = layoutAntifreezeTemp;
        this.layoutCoolMinTemp = layoutCoolMinTemp;
        this.layoutCorrectionTemp = layoutCorrectionTemp;
        this.layoutFanCloseDelay = layoutFanCloseDelay;
        this.layoutHeatMaxTemp = layoutHeatMaxTemp;
        this.layoutScreenLight = layoutScreenLight;
        this.layoutScreenRestLight = layoutScreenRestLight;
        this.layoutSeasonSelection = layoutSeasonSelection;
        this.layoutSleepTime = layoutSleepTime;
        this.layoutTempAlw = layoutTempAlw;
        this.textAntifreezeTemp = textAntifreezeTemp;
        this.textCoolMinTemp = textCoolMinTemp;
        this.textFanCloseDelay = textFanCloseDelay;
        this.textHeatMaxTemp = textHeatMaxTemp;
        this.textScreenLight = textScreenLight;
        this.textScreenRestLight = textScreenRestLight;
        this.textSeasonSelection = textSeasonSelection;
        this.textSleepTimer = textSleepTimer;
        this.textTempAlw = textTempAlw;
        this.textTempCorrection = textTempCorrection;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThermostatParamSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false, so the parent only supplies layout params during inflation. The view
     * is added to parent only when attachToParent is true, and then parent must be non-null.
     */
    @NonNull
    public static ThermostatParamSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_thermostat_t8_param_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThermostatParamSettingBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so when control leaves the block id still holds the view
        // that returned null.
        int id;
        // Any failed check does break missingId, skipping the constructor call and going straight
        // to the throw after the block.
        missingId:
        {
            id = R.id.imageComplete;
            ImageView imageComplete = ViewBindings.findChildViewById(rootView, id);
            if (imageComplete == null) {
                break missingId;
            }

            // The ten row layouts are checked in the order the fields are declared, after
            // imageComplete and before any TextView.
            id = R.id.layoutAntifreezeTemp;
            LinearLayout layoutAntifreezeTemp = ViewBindings.findChildViewById(rootView, id);
            if (layoutAntifreezeTemp == null) {
                break missingId;
            }

            id = R.id.layoutCoolMinTemp;
            LinearLayout layoutCoolMinTemp = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoolMinTemp == null) {
                break missingId;
            }

            id = R.id.layoutCorrectionTemp;
            LinearLayout layoutCorrectionTemp = ViewBindings.findChildViewById(rootView, id);
            if (layoutCorrectionTemp == null) {
                break missingId;
            }

            id = R.id.layoutFanCloseDelay;
            LinearLayout layoutFanCloseDelay = ViewBindings.findChildViewById(rootView, id);
            if (layoutFanCloseDelay == null) {
                break missingId;
            }

            id = R.id.layoutHeatMaxTemp;
            LinearLayout layoutHeatMaxTemp = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeatMaxTemp == null) {
                break missingId;
            }

            id = R.id.layoutScreenLight;
            LinearLayout layoutScreenLight = ViewBindings.findChildViewById(rootView, id);
            if (layoutScreenLight == null) {
                break missingId;
            }

            id = R.id.layoutScreenRestLight;
            LinearLayout layoutScreenRestLight = ViewBindings.findChildViewById(rootView, id);
            if (layoutScreenRestLight == null) {
                break missingId;
            }

            id = R.id.layoutSeasonSelection;
            LinearLayout layoutSeasonSelection = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeasonSelection == null) {
                break missingId;
            }

            id = R.id.layoutSleepTime;
            LinearLayout layoutSleepTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutSleepTime == null) {
                break missingId;
            }

            id = R.id.layoutTempAlw;
            LinearLayout layoutTempAlw = ViewBindings.findChildViewById(rootView, id);
            if (layoutTempAlw == null) {
                break missingId;
            }

            // The TextView checks begin only after every row layout was found. With layoutTempAlw
            // and textAntifreezeTemp both absent, the search stops at layoutTempAlw and reports
            // that id.
            id = R.id.textAntifreezeTemp;
            TextView textAntifreezeTemp = ViewBindings.findChildViewById(rootView, id);
            if (textAntifreezeTemp == null) {
                break missingId;
            }

            id = R.id.textCoolMinTemp;
            TextView textCoolMinTemp = ViewBindings.findChildViewById(rootView, id);
            if (textCoolMinTemp == null) {
                break missingId;
            }

            id = R.id.textFanCloseDelay;
            TextView textFanCloseDelay = ViewBindings.findChildViewById(rootView, id);
            if (textFanCloseDelay == null) {
                break missingId;
            }

            id = R.id.textHeatMaxTemp;
            TextView textHeatMaxTemp = ViewBindings.findChildViewById(rootView, id);
            if (textHeatMaxTemp == null) {
                break missingId;
            }

            id = R.id.textScreenLight;
            TextView textScreenLight = ViewBindings.findChildViewById(rootView, id);
            if (textScreenLight == null) {
                break missingId;
            }

            id = R.id.textScreenRestLight;
            TextView textScreenRestLight = ViewBindings.findChildViewById(rootView, id);
            if (textScreenRestLight == null) {
                break missingId;
            }

            id = R.id.textSeasonSelection;
            TextView textSeasonSelection = ViewBindings.findChildViewById(rootView, id);
            if (textSeasonSelection == null) {
                break missingId;
            }

            id = R.id.textSleepTimer;
            TextView textSleepTimer = ViewBindings.findChildViewById(rootView, id);
            if (textSleepTimer == null) {
                break missingId;
            }

            id = R.id.textTempAlw;
            TextView textTempAlw = ViewBindings.findChildViewById(rootView, id);
            if (textTempAlw == null) {
                break missingId;
            }

            id = R.id.textTempCorrection;
            TextView textTempCorrection = ViewBindings.findChildViewById(rootView, id);
            if (textTempCorrection == null) {
                break missingId;
            }

            // The last lookup; reaching the constructor call below means all twenty-two children
            // were found.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast happens only after every lookup passed, so a root that is not a
            // LinearLayout throws ClassCastException here rather than the missing-view exception.
            return new ThermostatParamSettingBinding((LinearLayout) rootView, imageComplete,
                    layoutAntifreezeTemp, layoutCoolMinTemp, layoutCorrectionTemp,
                    layoutFanCloseDelay, layoutHeatMaxTemp, layoutScreenLight, layoutScreenRestLight,
                    layoutSeasonSelection, layoutSleepTime, layoutTempAlw, textAntifreezeTemp,
                    textCoolMinTemp, textFanCloseDelay, textHeatMaxTemp, textScreenLight,
                    textScreenRestLight, textSeasonSelection, textSleepTimer, textTempAlw,
                    textTempCorrection, toolbar);
        }
        // getResourceName turns the stored int id into its full resource name, so the exception
        // text identifies the first missing child by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
