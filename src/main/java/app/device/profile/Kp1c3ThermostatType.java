/*
 * Describes a thermostat kind whose status line shows indoor temperature, set temperature and work
 * mode. It declares a single toggle-switch capability for matchesDevice. It opens
 * ActivityDeviceThermostatKP1C3 and keeps the default lite intent, controller and tile.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.thermostat.t5.kp1c3.ActivityDeviceThermostatKP1C3;
import com.fenmedex.app.device.thermostat.t5.kp1c3.ActivityDeviceThermostatKP1C3.Kp1c3WorkMode;

import app.api.SingleItemLists;
import app.metric.SensorRegistry;
import app.metric.SensorType;
import app.metric.ToggleSwitchMetric;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class Kp1c3ThermostatType implements DeviceType {
    @Override
    public int getType() {
        return 47;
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
    public String getStatusSummary(Context context, JsonNode data) {

        int status = getStatus(data);

        // There is no off branch, so an off device shows the same readings as an on one.
        if (status == -1) {
            return "";
        } else if (status == 0) {
            return context.getString(R.string.label_status_offline);
        }

        String sw = "";
        if (data.has("sw")) {
            // "sw" holds the indoor temperature as a decimal rounded to one place, so 21.46 shows
            // as 21.5℃. The default locale chooses the decimal separator.
            sw = String.format(Locale.getDefault(),
                    "%s %.1f℃", context.getString(R.string.label_status_indoor_temperature), data.path("sw").asDouble(0));
        }

        String ts = "";
        if (data.has("temp_status")) {
            ts = String.format(Locale.getDefault(),
                    "%s %d℃", context.getString(R.string.label_status_set_temperature), data.path("temp_status").asInt(0));
        }


        String workMode = "";
        if (data.has("work_mode")) {
            // Kp1c3WorkMode, nested in the detail activity, maps the code to its label. A missing
            // key leaves the label empty.
            workMode = Kp1c3WorkMode.fromCode(data.path("work_mode").asInt(0)).getLabel();
        }

        return String.format("%s %s %s", sw, ts, workMode).trim();
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceThermostatKP1C3.class);
    }

    @Override
    public Optional<List<SensorType>> getSupportedCapabilities(int subType, JsonNode data) {

        // ToggleSwitchMetric is the only entry, so matchesDevice is true only for that exact
        // registry instance.
        List<SensorType> list = SingleItemLists.of(SensorRegistry.getByClass(ToggleSwitchMetric.class));
        return Optional.of(list);
    }

}
