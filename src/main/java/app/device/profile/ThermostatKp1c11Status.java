/*
 * Describes the KP1C11 thermostat: its type code, one level-switch capability, icon, title, detail
 * intent, and a list summary. After the early return for the offline and off states, the summary
 * shows the indoor reading from "sw" and the set temperature from "temp_status". It ends with the
 * work mode text from the detail screen's WorkMode enum, which also decides whether the set
 * temperature appears at all.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.thermostat.t8.kp1c11.ActivityDeviceThermostatKP1C11;

import app.api.SingleItemLists;
import app.metric.SensorRegistry;
import app.metric.LevelSwitchMetric;

import java.util.Locale;
import java.util.Optional;

public class ThermostatKp1c11Status implements DeviceType {

    @Override
    public int getType() {
        return 72;
    }

    @Override
    public Optional getSupportedCapabilities(int type, JsonNode status) {
        // The capability list always holds exactly the level-switch metric, whatever the type or
        // status.
        return Optional.of(SingleItemLists.of(SensorRegistry.getByClass(LevelSwitchMetric.class)));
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
            int isTem = status.path("sw").asInt(0);
            // The values 100 and -20 are not shown as temperatures: they print as the fixed texts
            // "1N" and "1F" after the indoor label, and every other value prints with a degree
            // sign.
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
        if (status.has("temp_status")) {
            int setTem = status.path("temp_status").asInt(0);
            // A missing work_mode reads as 0, so the set temperature is hidden only when a mode
            // equal to the AC_AERATION code is reported, or when that code is itself 0.
            int workMode = status.path("work_mode").asInt(0);
            if (workMode != ActivityDeviceThermostatKP1C11.WorkMode.AC_AERATION.getCode()) {
                setTemperature = String.format(Locale.getDefault(), "%s %d℃",
                        context.getString(R.string.label_status_set_temperature),
                        setTem);
            }
        }

        String workMode = "";
        // The mode text comes from getText here, whereas the KP1C12 profile uses getLabel on its
        // own WorkMode.
        if (status.has("work_mode")) {
            int mode = status.path("work_mode").asInt(0);
            workMode = ActivityDeviceThermostatKP1C11.WorkMode.fromCode(mode).getText();
        }

        // For example, sw=23, temp_status=26 and a work mode equal to AC_AERATION give only the
        // indoor reading and the mode text, with a double space between them.
        return String.format("%s %s %s",
                isTemperature,
                setTemperature,
                workMode
        ).trim();
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceThermostatKP1C11.class);
    }
}
