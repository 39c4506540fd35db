/*
 * Describes the type-49 thermostat entry: its title, icon, detail screen, a single pump-switch
 * capability and a one-line status text. getStatusSummary returns empty or offline text when the
 * inherited getStatus gives -1 or 0. For any other code it combines the indoor temperature, the
 * set temperature and the heating label.
 */
package app.device.profile;

import app.metric.PumpSwitchMetric;
import app.metric.SensorRegistry;
import app.metric.SensorType;
import app.api.SingleItemLists;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.thermostat.t5.kp1c5.ActivityDeviceThermostatKP1C5;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class ThermostatProfile implements DeviceType {
    @Override

    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat);
    }

    @Override
    public int getType() {
        return 49;
    }

    @Override
    public Optional<List<SensorType>> getSupportedCapabilities(int channelId, JsonNode patch) {
        // Channel and patch are ignored; every call returns a one-item list holding the registry's
        // pump-switch type.
        return Optional.of(SingleItemLists.of(SensorRegistry.getByClass(PumpSwitchMetric.class)));
    }
    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode patch) {

        String indoorTemperatureStr = "";//室内目前的温度
        String targetTemperatureStr = "";//目标温度

        int status = this.getStatus(patch);
        if (status == -1) {
            return "";
        } else if (status == 0) {
            return context.getString(R.string.label_status_offline);
        } else {


            // The indoor temperature is read as a double with one decimal, while the set
            // temperature below is printed as an integer.
            if (patch.has("sw"))
                indoorTemperatureStr = String.format(Locale.getDefault(), "%s %.1f℃", context.getString(R.string.label_status_indoor_temperature),
                        patch.path("sw").asDouble(0));

            if (patch.has("temp_status"))
                targetTemperatureStr = String.format(Locale.getDefault(), "%s %d℃", context.getString(R.string.label_status_set_temperature),
                        patch.path("temp_status").asInt(0));

            // This branch covers every status other than -1 and 0, so status 2 gets the same text.
            // The heating label is always the last field, and trim removes the blanks that missing
            // readings leave at the ends.
            return String.format("%s %s %s", indoorTemperatureStr, targetTemperatureStr, context.getString(R.string.text_hot)).trim();
        }
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceThermostatKP1C5.class);
    }
}
