/*
 * Describes the K01C0500 window fresh air unit: its type code, a view controller, icon, title,
 * detail intent, and a list summary. The summary has two halves. The ambient half is led by the
 * reading that main_data selects through the detail screen's FreshAirLevel. The settings half
 * shows the mode, the fan speed and an optional auxiliary-heat tag.
 */
package app.device.profile;

import app.device.ui.DeviceViewProvider;
import app.device.widget.FreshAirK01C0500Controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.freshAirSystem.k01c0500.ActivityDeviceFreshAirSystemK01C0500;

import java.util.Locale;

public class FreshAirSystemK01C0500Status implements DeviceType {

    @Override
    public int getType() {
        return 92;
    }

    @Override
    public DeviceViewProvider createController(Device device) {
        return new FreshAirK01C0500Controller(device);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_fresh_air_system_k01c0500;
    }

    @Override
    public String getTitle(Context context) {
        // The title is a fixed literal rather than a string resource, so it does not follow the
        // device language.
        return "智能静音窗式新风";
    }

    @Override
    public String getStatusSummary(Context context, JsonNode status) {
        // Only -1 and 0 return early; code 2 still produces the full readings-and-settings
        // summary.
        int statusCode = getStatus(status);

        if (statusCode == -1) return "";
        if (statusCode == 0) return context.getString(R.string.label_status_offline);

        // The main reading is chosen by "main_data"; its key and unit come from the level
        ActivityDeviceFreshAirSystemK01C0500.FreshAirLevel freshAirLevel =
                ActivityDeviceFreshAirSystemK01C0500.FreshAirLevel.fromCode(status.path("main_data").asInt(0));

        // The main reading is shown only if its key exists in the status, as a whole number
        // followed by the level's unit.
        String freshAirLevelKey = freshAirLevel.getKey();
        String freshAirLevelStat = "";
        if (status.has(freshAirLevelKey)) {
            freshAirLevelStat = String.format(Locale.getDefault(),
                    "%d%s",
                    status.path(freshAirLevelKey).asInt(0),
                    freshAirLevel.getUnit());
        }

        String variableStat = "";
        // PM2.5 and temperature are added only when they are not already the main reading, so no
        // value appears twice; for example, when main_data selects pm25, only the main reading and
        // the temperature remain.
        if (status.has("pm25") && !TextUtils.equals(freshAirLevelKey, "pm25")) {
            variableStat = String.format(Locale.getDefault(),
                    "%dug/m³",
                    status.path("pm25").asInt(0));
        }

        String temperatureStat = "";
        if (status.has("temp") && !TextUtils.equals(freshAirLevelKey, "temp")) {
            temperatureStat = String.format(Locale.getDefault(),
                    "%d℃",
                    status.path("temp").asInt(0));
        }

        // When some readings are missing, the format leaves runs of spaces inside the text, and
        // trim removes only those at the ends.
        String ambient = String.format("%s %s %s %s",
                context.getString(R.string.text_ambient),
                freshAirLevelStat,
                variableStat,
                temperatureStat).trim();

        String temperatureSet = "";
        String mode = "";
        String speed = "";
        String sensorTemp = "";

        // Mode 2 shows auto and mode 1 shows sleep; 0, a missing value or any other value shows
        // manual.
        int modeValue = status.path("mode").asInt(0);
        if (modeValue == 2) {
            mode = context.getString(R.string.mode_sport_auto);
        } else {
            mode = context.getString(modeValue == 1 ? R.string.button_sleep : R.string.mode_sport_manual);
        }

        int fanSpeed = status.path("fan_speed").asInt(0);

        // Unlike the KP01C1530 profile, any fan speed other than 1 or 2, including a missing one,
        // shows low.
        if (fanSpeed == 2) {
            speed = context.getString(R.string.text_high_speed);
        } else if (fanSpeed == 1) {
            speed = context.getString(R.string.intermediate_speed);
        } else {
            speed = context.getString(R.string.low_speed);
        }

        // The auxiliary heat tag appears only when aux_heat is true; a missing value counts as
        // false.
        if (status.path("aux_heat").asBoolean(false)) {
            sensorTemp = context.getString(R.string.text_auxiliary_heat);
        }

        // This half always contains the set-temperature label, the mode and the speed; an empty
        // heat tag leaves a trailing space.
        temperatureSet = String.format("%s %s %s %s",
                context.getString(R.string.label_status_set_temperature),
                mode,
                speed,
                sensorTemp);

        // The final trim removes the trailing space left by the settings half.
        return String.format("%s %s",
                ambient,
                temperatureSet
        ).trim();
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceFreshAirSystemK01C0500.class);
    }
}
