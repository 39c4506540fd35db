/*
 * Describes the multi-online AC kind. Its status line decodes the packed "mode" integer into a
 * target temperature and a mode label. It shares K5C12LiteActivity with the AC partner kind and
 * opens ActivityDeviceInfraredACK5C12 for detail.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.infrared.ac.k5c12.ActivityDeviceInfraredACK5C12;
import com.fenmedex.app.device.infrared.ac.k5c12.K5C12LiteActivity;

import java.util.Locale;

public class MultiOnlineAcType implements DeviceType {

    @Override
    public int getType() {
        return 80;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_multi_online_ac);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat_kp1c7;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode data) {
        int status = getStatus(data);
        // Only unknown and offline return early, so on and off devices both show the decoded
        // target and mode.
        if (status == -1) {
            return "";
        } else if (status == 0) {
            return context.getString(R.string.label_status_offline);
        }

        String temp = "";
        String modeLabel = "";
        if (data.has("mode")) {
            // low 4 bits: target temperature above 16℃, bits 4-6: work mode
            int targetTemperature = (data.path("mode").asInt(0) & 0x0F) + 16;
            temp = String.format(Locale.getDefault(), "%s %d℃", context.getString(R.string.text_target), targetTemperature);

            // windSpeed takes bits 4-6, which select the label: 0 automatic, 1 text_refrigeration,
            // 2 dehumidification, 3 air supply and 4 text_hot. Codes 5 to 7 leave the label empty.
            int windSpeed = (data.path("mode").asInt(0) >> 4) & 0x07;

            if (windSpeed == 0) {
                modeLabel = context.getString(R.string.text_power_level_automatic);
            } else if (windSpeed == 1) {
                modeLabel = context.getString(R.string.text_refrigeration);
            } else if (windSpeed == 2) {
                modeLabel = context.getString(R.string.text_dehumidification);
            } else if (windSpeed == 3) {
                modeLabel = context.getString(R.string.text_air_supply);
            } else if (windSpeed == 4) {
                modeLabel = context.getString(R.string.text_hot);
            }
        }

        // With no "mode" key both parts stay empty, so the line is an empty string.
        return String.format("%s %s", temp, modeLabel).trim();
    }

    @Nullable
    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, K5C12LiteActivity.class);
    }

    @Nullable
    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceInfraredACK5C12.class);
    }
}
