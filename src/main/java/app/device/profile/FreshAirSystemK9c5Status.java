/*
 * Describes the K9C5 fresh air system and builds its list summary from three optional readings:
 * the current value, a target value and the power. Devices that are offline or switched off return
 * early with a single label, so the readings appear only for any other non-negative status code.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.freshAirSystem.k9c5.ActivityDeviceFreshAirSystemK9C5;

import java.util.Locale;

public class FreshAirSystemK9c5Status implements DeviceType {

    @Override
    public int getType() {
        return 57;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_air_cleaner_k9c3;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat_k9c2);
    }

    @Override
    public String getStatusSummary(Context context, JsonNode status) {
        int statusCode = getStatus(status);

        // A code of -1 gives an empty summary, 0 gives the offline label and 2 gives the off
        // label.
        if (statusCode == -1) return "";
        if (statusCode == 0) return context.getString(R.string.label_status_offline);
        if (statusCode == 2) return context.getString(R.string.label_status_off);

        String pm25 = "";
        if (status.has("var_cur")) {
            int pm25v = status.path("var_cur").asInt(0);
            // A current value of 0 is not shown. Otherwise only the low 16 bits are printed, so
            // 70000 shows as 4464.
            if (pm25v != 0) {
                pm25 = String.format(Locale.getDefault(),
                        "%s %d %s",
                        "PM2.5",
                        pm25v & 0xffff,
                        "ug/m³");
            }
        }

        String setPm25 = "";
        if (status.has("var_set")) {
            int setPm25v = status.path("var_set").asInt(0);
            // Unlike the current value, the target is shown even when it is 0, and only its low 8
            // bits are kept: 300 shows as 44.
            setPm25 = String.format(Locale.getDefault(),
                    "%s %d %s",
                    context.getString(R.string.text_target),
                    setPm25v & 0xff,
                    "ug/m³");
        }

        String kp = "";
        // key_P is printed unmasked with a W suffix.
        if (status.has("key_P")) {
            int kpv = status.path("key_P").asInt(0);
            kp = String.format(Locale.getDefault(),
                    "%s %dW",
                    context.getString(R.string.label_status_power),
                    kpv);
        }

        // Missing parts leave extra spaces inside the text, and trim removes only those at the
        // ends.
        return String.format("%s %s %s",
                pm25,
                setPm25,
                kp).trim();
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceFreshAirSystemK9C5.class);
    }
}
