/*
 * Describes the plant air purifier kind, type code 0x24, with its title, icon and detail screen.
 * The summary maps the inherited getStatus values -1, 0 and 2 to empty, offline and off text. For
 * any other value it shows whole-number temperature and humidity when those fields exist.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.plants.k1c3.ActivityDeviceAirCleanerK1C3;

import java.util.Locale;

public class PlantAirPurifierK1C3Type implements DeviceType {
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_plant_air_purifier);
    }

    @Override
    public int getType() {
        return 0x24;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_air_cleaner_k1c3;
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

            String temp_text = "";
            if (status.has("temp_status")) {
                // temp_status is shown as whole degrees because asInt truncates a fractional
                // value, so 23.7 prints as 23℃.
                temp_text = String.format(
                        Locale.getDefault(),
                        "%s %d℃",
                        context.getString(R.string.label_status_temperature),
                        status.path("temp_status").asInt(0));
            }

            String hum_text = "";
            if (status.has("hum")) {
                // The %% escapes a literal percent sign, so a hum of 55 prints as 55%RH.
                hum_text = String.format(
                        Locale.getDefault(),
                        "%s %d%%RH",
                        context.getString(R.string.label_status_humidity),
                        status.path("hum").asInt(0));
            }

            // Trim drops the leading or trailing space when only one of the two readings is
            // present.
            return String.format(
                    "%s %s", temp_text, hum_text
            ).trim();
        }
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceAirCleanerK1C3.class);
    }
}
