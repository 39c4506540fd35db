/*
 * Supplies the fixed metadata for one device type (type code, title, icon, lite and detail
 * activities) and builds a one-line ambient reading from the JSON status. The summary returns
 * empty text for status -1 and the offline label for status 0. For any other status it lists
 * whichever readings are present.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.kp1c8923.KP1C18923LiteActivity;
import com.fenmedex.app.device.kp1c8923.KP1C8923Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AirQualitySensorType implements DeviceType {
    @Override
    public int getType() {
        return 132;
    }

    @Override
    public String getTitle(Context ctx) {
        return App.getApp().getString(R.string.device_title_kp1c8812);
    }

    @Override
    public Intent getLiteIntent(Context ctx) {
        return new Intent(ctx, KP1C18923LiteActivity.class);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public String getStatusSummary(Context ctx, JsonNode device_status) {
        int status = getStatus(device_status);
        if (status == -1) {
            return "";
        } else if (status == 0) {
            return ctx.getString(R.string.label_status_offline);
        }

        // Readings are added only when their key exists, in the fixed order pm25, tvoc, co2, temp,
        // hum, so an absent key is skipped rather than printed as zero.
        List<String> params = new ArrayList<>();
        if (device_status.has("pm25")) {
            // asInt() falls back to 0 for a non-numeric value, the same as the explicit asInt(0)
            // used for the other keys.
            params.add(String.format(Locale.getDefault(), "%dug/m³", device_status.path("pm25").asInt()));
        }
        if (device_status.has("tvoc")) {
            params.add(String.format(Locale.getDefault(), "%dppb", device_status.path("tvoc").asInt(0)));
        }
        if (device_status.has("co2")) {
            params.add(String.format(Locale.getDefault(), "%dppm", device_status.path("co2").asInt(0)));
        }
        if (device_status.has("temp")) {
            params.add(String.format(Locale.getDefault(), "%d℃", device_status.path("temp").asInt(0)));
        }
        if (device_status.has("hum")) {
            // The doubled percent sign in the format emits one literal percent sign.
            params.add(String.format(Locale.getDefault(), "%d%%", device_status.path("hum").asInt()));
        }
        // The ambient label is prepended only when at least one reading exists, so a status with
        // none of the keys yields an empty string. Example: pm25=12 and hum=40 give the label
        // followed by "12ug/m³ 40%".
        if (!params.isEmpty()) {
            params.add(0, ctx.getString(R.string.text_ambient));
        }
        return TextUtils.join(" ", params);
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, KP1C8923Activity.class);
    }
}
