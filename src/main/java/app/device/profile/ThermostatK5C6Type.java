/*
 * Describes the thermostat kind with type code 0x19, which covers three models told apart by
 * ThermostatModel ordinals. createController picks an option provider from the Device's type
 * field. getStatusSummary builds indoor temperature, target and mode text from the status tree and
 * relabels the mode by the tree's subtype field, so the model is read from device.type in one
 * method and from subtype in the other.
 */
package app.device.profile;

import app.device.ui.DeviceViewProvider;
import app.device.ui.EmptyDeviceExtension;
import app.device.option.ModeOptionsProvider;
import app.device.option.RangeOptionsProvider;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.thermostat.k5c6.ActivityDeviceThermostatK5C6;
import com.fenmedex.app.device.thermostat.k5c6.ActivityDeviceThermostatK5C6.ThermostatModel;
import com.fenmedex.app.device.thermostat.k5c6.ActivityDeviceThermostatK5C6.WorkMode;
import com.fenmedex.app.device.thermostat.k5c6.ThermostatK5C6OptionProvider;

import java.util.Locale;

public class ThermostatK5C6Type implements DeviceType {
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat);
    }

    @Override
    public DeviceViewProvider createController(Device device) {
        // device.type is compared with enum ordinals, so reordering the ThermostatModel constants
        // would change which provider each device gets; a value that matches none of them gets
        // EmptyDeviceExtension.
        if (device.type == ThermostatModel.K5C6.ordinal()) {
            return new ThermostatK5C6OptionProvider(device);
        } else if (device.type == ThermostatModel.K5C7.ordinal()) {
            return new RangeOptionsProvider(device);
        } else if (device.type == ThermostatModel.K5C8.ordinal()) {
            return new ModeOptionsProvider(device);
        } else {
            return new EmptyDeviceExtension(device);
        }
    }

    @Override
    public int getType() {
        return 0x19;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode status) {
        int deviceStatus = getStatus(status);
        if (deviceStatus == -1) {
            return "";
        } else if (deviceStatus == 0) {
            return context.getString(R.string.label_status_offline);
        } else if (deviceStatus == 2) {
            return context.getString(R.string.label_status_off);
        } else {
            String temp_cur_text = "";
            if (status.has("temp_cur")) {
                // temp_cur keeps one decimal, so 21.46 prints as 21.5℃; the float default 0f is
                // widened to a double 0.0.
                temp_cur_text = String.format(
                        Locale.getDefault(),
                        "%s %.1f℃",
                        context.getString(R.string.label_status_indoor_temperature),
                        status.path("temp_cur").asDouble(0f));
            }

            String temp_set_text = "";
            if (status.has("temp_set")) {
                // The target is read as an integer, so a fractional temp_set loses its fraction.
                temp_set_text = String.format(
                        Locale.getDefault(),
                        "%s %d℃",
                        context.getString(R.string.text_target),
                        status.path("temp_set").asInt(0));
            }

            String temp_mode = "";
            if (status.has("mode")) {
                final int mode = status.path("mode").asInt(0);
                // subtype uses asInt() with a default of 0, so a missing subtype compares equal to
                // whichever model has ordinal 0.
                final int subtype = status.path("subtype").asInt();
                // The WorkMode label is the default text, and it is replaced below for two of the
                // models.
                temp_mode = WorkMode.fromCode(mode).getLabel();
                // For K5C7 the mode always shows as floor heating whatever the code; for K5C8 only
                // mode 1 becomes hot, and other modes keep the WorkMode label.
                if (subtype == ThermostatModel.K5C7.ordinal()) {
                    temp_mode = context.getString(R.string.text_floor_heating);
                } else if (subtype == ThermostatModel.K5C8.ordinal()) {
                    if (mode == 1) {
                        temp_mode = context.getString(R.string.text_hot);
                    }
                }
            }

            return String.format(
                    "%s %s %s", temp_cur_text, temp_set_text, temp_mode
            ).trim();
        }
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceThermostatK5C6.class);
    }
}
