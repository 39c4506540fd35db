/*
 * Describes the KP1C12 thermostat: its type code, title, icon, detail intent, and a list summary.
 * The summary follows the KP1C11 layout: it returns early for the offline and off states, then
 * shows the indoor reading, the set temperature and a work mode label from the detail screen's
 * WorkMode enum.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.thermostat.t8.kp1c12.ActivityDeviceThermostatKP1C12;

import java.util.Locale;

public class ThermostatKp1c12Status implements DeviceType {

    @Override
    public int getType() {
        return 73;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode status) {
        // A code of -1 gives an empty summary, 0 gives the offline label and 2 gives the off
        // label.
        int deviceStatus = getStatus(status);

        if (deviceStatus == -1) {
            return "";
        }
        if (deviceStatus == 0) {
            return context.getString(R.string.label_status_offline);
        }
        if (deviceStatus == 2) {
            return context.getString(R.string.label_status_off);
        }

        String isTemperature = "";
        if (status.has("sw")) {
            // The values 100 and -20 print as the fixed texts "1N" and "1F" rather than as
            // degrees; any other value is shown with a degree sign.
            int isTem = status.path("sw").asInt(0);
            if (isTem == 100) {
                isTemperature = String.format("%s 1N",
                        context.getString(R.string.label_status_indoor_temperature));
            } else if (isTem == -20) {
                isTemperature = String.format("%s 1F",
                        context.getString(R.string.label_status_indoor_temperature));
            } else {
                isTemperature = String.format(Locale.getDefault(), "%s %d℃",
                        context.getString(R.string.label_status_indoor_temperature),
                        isTem);
            }
        }

        String setTemperature = "";
        // Unlike KP1C11, the set temperature is shown in every work mode whenever temp_status is
        // present.
        if (status.has("temp_status")) {
            setTemperature = String.format(Locale.getDefault(), "%s %d℃",
                    context.getString(R.string.label_status_set_temperature),
                    status.path("temp_status").asInt(0));
        }

        String workMode = "";
        if (status.has("work_mode")) {
            int mode = status.path("work_mode").asInt(0);
            // A work_mode that is not numeric is decoded as code 0 before the label is looked up.
            workMode = ActivityDeviceThermostatKP1C12.WorkMode.fromCode(mode).getLabel();
        }

        // Missing parts leave extra spaces inside the text, and trim removes only those at the
        // ends; with all three missing, the result is empty.
        return String.format("%s %s %s",
                isTemperature,
                setTemperature,
                workMode
        ).trim();
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceThermostatKP1C12.class);
    }
}
