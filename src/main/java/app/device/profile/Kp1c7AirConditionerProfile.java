/*
 * Describes the type-46 air-conditioner thermostat entry: its title, icon, detail screen and a
 * one-line status text. getStatusSummary returns empty, offline or off text when the inherited
 * getStatus gives -1, 0 or 2. Otherwise it combines the indoor temperature, the set temperature, a
 * mode label from the detail screen's ThermostatMode enum and a heating or cooling label.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.thermostat.t4.kp1c7.ActivityDeviceThermostatKP1C7;

import java.util.Locale;

public class Kp1c7AirConditionerProfile implements DeviceType {
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_air_conditioner);
    }

    @Override
    public int getType() {
        return 46;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat_kp1c7;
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
        } else if (status == 2) {
            return context.getString(R.string.label_status_off);
        } else {

            // The indoor temperature is read as a double and keeps one decimal, while the set
            // temperature is an integer; sw 23.5 prints 23.5℃.
            if (patch.has("sw"))
                indoorTemperatureStr = String.format(Locale.getDefault(), "%s %.1f℃", context.getString(R.string.label_status_indoor_temperature),
                        patch.path("sw").asDouble(0));

            if (patch.has("temp_status"))
                targetTemperatureStr = String.format(Locale.getDefault(), "%s %d℃", context.getString(R.string.label_status_set_temperature),
                        patch.path("temp_status").asInt(0));

            String modeStr = "";
            //模式
            if (patch.has("mode")) {

                // This label comes straight from ThermostatMode.fromValue, not from Android
                // resources like the other fields.
                modeStr = ActivityDeviceThermostatKP1C7.ThermostatMode.fromValue(patch.path("mode").asInt(0)).getLabel();

            }

            String isRefrigeration = "";
            // A cool_heat of 0 selects the heating label and any other value selects the cooling
            // label.
            if (patch.has("cool_heat"))
                isRefrigeration = context.getString((patch.path("cool_heat").asInt(0) == 0) ? R.string.text_hot : R.string.text_refrigeration);

            // Missing fields leave empty slots; trim only removes blanks at the two ends, so gaps
            // in the middle remain as double spaces.
            return String.format("%s %s %s %s", indoorTemperatureStr, targetTemperatureStr, modeStr, isRefrigeration).trim();
        }
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceThermostatKP1C7.class);
    }
}
