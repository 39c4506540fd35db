/*
 * Describes the boiler companion device type numbered 83, giving its title, water-heater icon and
 * detail screen, plus a status line built only from the indoor temperature.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.boilerCompanion.ActivityDeviceBoilerCompanionKP1C14;

import java.util.Locale;

public class BoilerCompanionHandler implements DeviceType {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_smart_boiler_companion);
    }

    @Override
    public int getType() {
        return 83;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_water_heater;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode payload) {

        int onlineStatus = getStatus(payload);

        // Status -1 gives an empty string and 0 gives the offline label. Any other status, 2
        // included, falls through to the same temperature text.
        if (onlineStatus == -1) return "";

        if (onlineStatus == 0) {
            return context.getString(R.string.label_status_offline);
        }

        String roomTemp = "";

        if (payload.has("temp")) {
            // The temperature is read as a whole number, with 0 when unreadable. For example, 21
            // gives the indoor-temperature label followed by 21℃. Without a temp key the result is
            // an empty string.
            int roomTempValue = payload.path("temp").asInt(0);
            roomTemp = String.format(Locale.getDefault(), "%s %d℃", context.getString(R.string.label_status_indoor_temperature), roomTempValue);
        }

        return roomTemp.trim();
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceBoilerCompanionKP1C14.class);
    }
}
