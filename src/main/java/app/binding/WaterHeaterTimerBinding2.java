/*
 * Binds the activity_device_water_heater_timer_k4c1 layout, a LinearLayout root with an OK button,
 * two SwitchCompat toggles, two TimePickers and a toolbar. inflate creates the layout detached,
 * adds it to a parent on request, and passes the root to bind. bind looks the six children up in a
 * fixed order, off-switch before on-switch and end picker before start picker. It builds the
 * binding only if all six exist and otherwise throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class WaterHeaterTimerBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button okButton;

    /**
     * Comes from R.id.switchPowerOff, and powerOnSwitch comes from R.id.switchPowerOn. Both must
     * be SwitchCompat, not the framework Switch, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final SwitchCompat powerOffSwitch;

    @NonNull
    public final SwitchCompat powerOnSwitch;

    /**
     * Comes from R.id.timePickerEnd, and startTimePicker comes from R.id.timePickerStart. The end
     * picker is looked up first, so if both are absent, timePickerEnd is reported.
     */
    @NonNull
    public final TimePicker endTimePicker;

    @NonNull
    public final TimePicker startTimePicker;

    @NonNull
    public final MaterialToolbar toolbar;

    public WaterHeaterTimerBinding2(@NonNull LinearLayout rootView, @NonNull Button okButton,
            @NonNull SwitchCompat powerOffSwitch, @NonNull SwitchCompat powerOnSwitch,
            @NonNull TimePicker endTimePicker, @NonNull TimePicker startTimePicker,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.powerOffSwitch = powerOffSwitch;
        this.powerOnSwitch = powerOnSwitch;
        this.endTimePicker = endTimePicker;
        this.startTimePicker = startTimePicker;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WaterHeaterTimerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WaterHeaterTimerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so bind receives the layout root. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_device_water_heater_timer_k4c1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WaterHeaterTimerBinding2 bind(@NonNull View rootView) {
        // On a missing view, break out with its id so it can be reported by name.
        int id;
        missingId: {
            // Lookup order is button_ok, switchPowerOff, switchPowerOn, timePickerEnd,
            // timePickerStart, toolbar. The first absent id in this sequence is the one named in
            // the exception.
            id = R.id.button_ok;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.switchPowerOff;
            SwitchCompat powerOffSwitch = ViewBindings.findChildViewById(rootView, id);
            if (powerOffSwitch == null) {
                break missingId;
            }

            id = R.id.switchPowerOn;
            SwitchCompat powerOnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (powerOnSwitch == null) {
                break missingId;
            }

            id = R.id.timePickerEnd;
            TimePicker endTimePicker = ViewBindings.findChildViewById(rootView, id);
            if (endTimePicker == null) {
                break missingId;
            }

            id = R.id.timePickerStart;
            TimePicker startTimePicker = ViewBindings.findChildViewById(rootView, id);
            if (startTimePicker == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All six children exist at this point. The root must also be a LinearLayout, or this
            // cast throws ClassCastException.
            return new WaterHeaterTimerBinding2((LinearLayout) rootView, okButton, powerOffSwitch,
                    powerOnSwitch, endTimePicker, startTimePicker, toolbar);
        }
        // getResourceName turns the failing numeric id into its package:id/name form, such as the
        // name of timePickerStart, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
