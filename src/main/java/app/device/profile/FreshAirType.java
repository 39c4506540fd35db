/*
 * Describes the fresh-air main control kind: its type code, title and icon, an online check based
 * only on the "offline" flag, and a status line of air readings. This kind opens no detail screen.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import java.util.Locale;

public class FreshAirType implements DeviceType {

    @Override
    public int getType() {
        return 82;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_fresh_air_main_control);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_air_cleaner_k9c3;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode data){

        int status = getStatus(data);

        if (status == -1){
            return "";
        } else if (status == 0){
            return context.getString(R.string.label_status_offline);
        }

        // Each reading becomes an empty string when its key is absent. PM2.5, CO2 and humidity are
        // read as integers defaulting to 0, while temperature keeps the sent text, so a decimal
        // value is shown as sent.
        String pm25 = "";
        if (data.has("pm25")){
            pm25 = String.format(Locale.getDefault(), "PM2.5 %dug/m³", data.path("pm25").asInt(0));
        }

        String co2 = "";
        if (data.has("co2")){
            co2 = String.format(Locale.getDefault(), "Co2 %dppm", data.path("co2").asInt(0));
        }

        String temp = "";
        if (data.has("temp")){
            temp = String. format(Locale.getDefault(), "%s %s℃", context.getString(R.string.label_status_temperature), data.path("temp").asText(""));
        }

        String hum = "";
        if (data.has("hum")){
            hum = String. format(Locale.getDefault(), "%s %d%%", context.getString(R.string.label_status_humidity), data.path("hum").asInt(0));
        }
        // Example: pm25 12 and co2 450 with no temp or hum give "PM2.5 12ug/m³ Co2 450ppm",
        // because trim removes the trailing spaces left by the empty fields.
        return String.format("%s %s %s %s", pm25, co2, temp, hum).trim();
    }

    @Nullable
    @Override
    public Intent getDetailIntent(Context context) {
        return null;
    }

    @Override
    public int getStatus(JsonNode data) {
        // A missing or false "offline" counts as online, so this method returns only 0 or 1.
        if(data.path("offline").asBoolean(false)){
            return 0;
        } else {
            return 1;
        }
    }
}
