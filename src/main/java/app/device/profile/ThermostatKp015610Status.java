/*
 * Describes the KP01C5610 thermostat: its type code, a view controller, icon, title, detail
 * intent, and a list summary. After the early return for the offline and off states, the summary
 * joins three optional parts: the indoor temperature, the target temperature and the operating
 * mode. The mode label comes from the detail screen's OperatingMode enum.
 */
package app.device.profile;

import app.device.ui.DeviceViewProvider;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.thermostat.kp015610.ActivityDeviceThermostatKP01C5610;
import com.fenmedex.app.device.thermostat.kp015610.ThermostatKP01C5610Options;

import java.util.Locale;

public class ThermostatKp015610Status implements DeviceType {

    @Override
    public int getType() {
        return 122;
    }

    @Override
    public DeviceViewProvider createController(Device device) {
        return new ThermostatKP01C5610Options(device);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat);
    }

    @Override
    public String getStatusSummary(Context context, JsonNode status) {
        int code = getStatus(status);
        // A code of -1 gives an empty summary, 0 gives the offline label and 2 gives the off
        // label.
        if (code == -1) return "";
        if (code == 0) return context.getString(R.string.label_status_offline);
        if (code == 2) return context.getString(R.string.label_status_off);

        String temp = "";
        if (status.has("temp")) {
            // The indoor temperature keeps one decimal place, in the default locale, so 23.46
            // shows as 23.5 (or 23,5 in a comma-decimal locale).
            temp = String.format(Locale.getDefault(),
                    "%s %.1f℃",
                    context.getString(R.string.label_status_indoor_temperature),
                    status.path("temp").asDouble(0.0));
        }

        String tempSet = "";
        if (status.has("temp_set")) {
            // The target is read with asInt, which drops any fraction, so 22.5 shows as 22.
            tempSet = String.format(Locale.getDefault(),
                    "%s %d℃",
                    context.getString(R.string.text_target),
                    status.path("temp_set").asInt(0));
        }

        String baseMode = "";
        if (status.has("mode")) {
            // The mode is shown only when the key exists; a value that is not numeric is decoded
            // as code 0.
            ActivityDeviceThermostatKP01C5610.OperatingMode opertaingMode =
                    ActivityDeviceThermostatKP01C5610.OperatingMode.fromCode(status.path("mode").asInt(0));
            baseMode = opertaingMode.getLabel();
        }

        // Missing parts leave extra spaces inside the text, and trim removes only those at the
        // ends.
        return String.format("%s %s %s", temp, tempSet, baseMode).trim();
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceThermostatKP01C5610.class);
    }
}
