/*
 * Binds the device_thermostat_bottom_window layout, a LinearLayout whose fifteen MaterialButtons
 * are all required, and exposes each as a final field. Both inflate overloads route through bind,
 * which looks the buttons up one by one in a fixed order. The first absent button aborts bind with
 * a NullPointerException naming its id. A returned binding therefore has all fifteen set, and a
 * partial binding is never produced.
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

public final class ThermostatBottomWindowBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * layoutLock is typed as a MaterialButton like the rest, so the layout must declare that id as
     * a MaterialButton or a subclass of it.
     */
    public final MaterialButton layoutLock;

    public final MaterialButton textAlarmMsg;

    public final MaterialButton textAntifreezeConfig;

    public final MaterialButton textCancel;

    public final MaterialButton textDataStatistics;

    public final MaterialButton textDelayShutdown;

    public final MaterialButton textDeviceInfo;

    public final MaterialButton textHighOrder;

    public final MaterialButton textParamSet;

    public final MaterialButton textRemoteLearning;

    public final MaterialButton textShareDevice;

    public final MaterialButton textSmartConfig;

    public final MaterialButton textTvMode;

    public final MaterialButton textTempMonitor;

    public final MaterialButton textTimer;

    /**
     * Parameter order must match the argument order at the end of bind. Every one is a
     * MaterialButton, so a swap would compile and silently bind the wrong buttons.
     */
    public ThermostatBottomWindowBinding(final LinearLayout root, final MaterialButton layoutLock,
            final MaterialButton textAlarmMsg, final MaterialButton textAntifreezeConfig,
            final MaterialButton textCancel, final MaterialButton textDataStatistics,
            final MaterialButton textDelayShutdown, final MaterialButton textDeviceInfo,
            final MaterialButton textHighOrder, final MaterialButton textParamSet,
            final MaterialButton textRemoteLearning, final MaterialButton textShareDevice,
            final MaterialButton textSmartConfig, final MaterialButton textTvMode,
            final MaterialButton textTempMonitor, final MaterialButton textTimer) {
        this.root = root;
        this.layoutLock = layoutLock;
        this.textAlarmMsg = textAlarmMsg;
        this.textAntifreezeConfig = textAntifreezeConfig;
        this.textCancel = textCancel;
        this.textDataStatistics = textDataStatistics;
        this.textDelayShutdown = textDelayShutdown;
        this.textDeviceInfo = textDeviceInfo;
        this.textHighOrder = textHighOrder;
        this.textParamSet = textParamSet;
        this.textRemoteLearning = textRemoteLearning;
        this.textShareDevice = textShareDevice;
        this.textSmartConfig = textSmartConfig;
        this.textTvMode = textTvMode;
        this.textTempMonitor = textTempMonitor;
        this.textTimer = textTimer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThermostatBottomWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root detached for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThermostatBottomWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false regardless of the flag, so the return value is the layout root; a
        // non-null parent still lends its layout params.
        View root = inflater.inflate(R.layout.device_thermostat_bottom_window, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThermostatBottomWindowBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported below.
        int id;
        // Any break skips the constructor and lands on the throw. Because lookups go in this
        // order, if both textCancel and textTimer are absent, textCancel is reported.
        missingId: {
            id = R.id.layoutLock;
            MaterialButton layoutLock = ViewBindings.findChildViewById(rootView, id);
            if (layoutLock == null) {
                break missingId;
            }

            id = R.id.textAlarmMsg;
            MaterialButton textAlarmMsg = ViewBindings.findChildViewById(rootView, id);
            if (textAlarmMsg == null) {
                break missingId;
            }

            id = R.id.textAntifreezeConfig;
            MaterialButton textAntifreezeConfig = ViewBindings.findChildViewById(rootView, id);
            if (textAntifreezeConfig == null) {
                break missingId;
            }

            id = R.id.textCancel;
            MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.textDataStatistics;
            MaterialButton textDataStatistics = ViewBindings.findChildViewById(rootView, id);
            if (textDataStatistics == null) {
                break missingId;
            }

            id = R.id.textDelayShutdown;
            MaterialButton textDelayShutdown = ViewBindings.findChildViewById(rootView, id);
            if (textDelayShutdown == null) {
                break missingId;
            }

            id = R.id.textDeviceInfo;
            MaterialButton textDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceInfo == null) {
                break missingId;
            }

            // This id is written in snake_case while its neighbours use camelCase. The field name
            // textHighOrder comes from the variable, not the id, so a search by field name will
            // not find it in the layout.
            id = R.id.text_high_order;
            MaterialButton textHighOrder = ViewBindings.findChildViewById(rootView, id);
            if (textHighOrder == null) {
                break missingId;
            }

            id = R.id.textParamSet;
            MaterialButton textParamSet = ViewBindings.findChildViewById(rootView, id);
            if (textParamSet == null) {
                break missingId;
            }

            id = R.id.textRemoteLearning;
            MaterialButton textRemoteLearning = ViewBindings.findChildViewById(rootView, id);
            if (textRemoteLearning == null) {
                break missingId;
            }

            id = R.id.textShareDevice;
            MaterialButton textShareDevice = ViewBindings.findChildViewById(rootView, id);
            if (textShareDevice == null) {
                break missingId;
            }

            id = R.id.textSmartConfig;
            MaterialButton textSmartConfig = ViewBindings.findChildViewById(rootView, id);
            if (textSmartConfig == null) {
                break missingId;
            }

            // The id is spelled textTVMode while the field is textTvMode, so renaming either side
            // needs the other updated by hand.
            id = R.id.textTVMode;
            MaterialButton textTvMode = ViewBindings.findChildViewById(rootView, id);
            if (textTvMode == null) {
                break missingId;
            }

            id = R.id.textTempMonitor;
            MaterialButton textTempMonitor = ViewBindings.findChildViewById(rootView, id);
            if (textTempMonitor == null) {
                break missingId;
            }

            id = R.id.textTimer;
            MaterialButton textTimer = ViewBindings.findChildViewById(rootView, id);
            if (textTimer == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root. Every button is found before it runs, so a wrong
            // root type shows up as ClassCastException rather than a missing-view error.
            return new ThermostatBottomWindowBinding((LinearLayout) rootView, layoutLock,
                    textAlarmMsg, textAntifreezeConfig, textCancel, textDataStatistics,
                    textDelayShutdown, textDeviceInfo, textHighOrder, textParamSet,
                    textRemoteLearning, textShareDevice, textSmartConfig, textTvMode,
                    textTempMonitor, textTimer);
        }
        // getResourceName gives the full package:type/entry name of the id left by the break, and
        // that name becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
