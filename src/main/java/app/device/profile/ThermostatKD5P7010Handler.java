/*
 * Describes the thermostat type numbered 131 and builds its status line in one list. The list
 * starts with the ambient label and the sw reading. After that comes either the off label at
 * status 2, or the target label, set temperature, mode label and heating label.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.thermostat.kd5p7010.ActivityDeviceThermostatKD5P7010;

import java.util.ArrayList;
import java.util.Locale;

public class ThermostatKD5P7010Handler implements DeviceType {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat);
    }

    @Override
    public int getType() {
        return 131;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode payload) {
        int onlineStatus = getStatus(payload);

        if (onlineStatus == -1) return "";

        if (onlineStatus == 0) {
            return context.getString(R.string.label_status_offline);
        }

        ArrayList<String> summary = new ArrayList<>();

        if (payload.has("sw")) {
            int roomTempValue = payload.path("sw").asInt(0);
            String roomTemp;
            // Low byte values 126 and 127 are shown as the letters "F" and "N" instead of a temperature
            int roomTempShort = roomTempValue & 0xff;
            if (roomTempShort == 126) {
                roomTemp = "F";
            } else if (roomTempShort == 127) {
                roomTemp = "N";
            } else {
                // Any other value prints the full int, not just its low byte, so 23 gives 23℃,
                // while 382 has low byte 126 and gives "F".
                roomTemp = String.format(Locale.getDefault(), "%d℃", roomTempValue);
            }
            summary.add(context.getString(R.string.text_ambient));
            summary.add(roomTemp);
        }

        // Status 2 returns early with only the ambient part and the off label, so target, mode and
        // heating are skipped.
        if (onlineStatus == 2) {
            summary.add(context.getString(R.string.label_status_off));
            return TextUtils.join(" ", summary);
        }

        // The target label is added even when temp_status is missing, and then it stands alone.
        summary.add(context.getString(R.string.text_target));

        if (payload.has("temp_status")) {
            int temp = payload.path("temp_status").asInt(0);
            // A temp_status of 0, which is also the result when it is unreadable, shows the close
            // label instead of a temperature.
            String currentTemp = temp == 0 ? context.getString(R.string.text_close) : String.format(Locale.getDefault(), "%d℃",temp);
            summary.add(currentTemp);
        }

        if (payload.has("mode")) {
            // The mode code, 0 when unreadable, is mapped through the activity's ModeType enum to
            // its label.
            var mode = ActivityDeviceThermostatKD5P7010.ModeType.fromValue(payload.path("mode").asInt(0));
            summary.add(mode.getLabel());
        }

        if (payload.path("is_heat").asBoolean(false)) {
            String heat = context.getString(R.string.text_heating_3);
            summary.add(heat);
        }

        // Example: with sw 22, temp_status 25, heating, no mode and status 1, the result is the
        // ambient label, 22℃, the target label, 25℃ and the heating label.
        return TextUtils.join(" ", summary);
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceThermostatKD5P7010.class);
    }
}
