/*
 * Describes the fresh air system kind with type code 0x1a, reusing a thermostat title string and
 * an air cleaner icon. getStatusSummary maps the inherited getStatus results -1, 0 and 2 to empty,
 * offline and off text. Otherwise it builds a PM2.5 reading, a target and a power figure from the
 * status tree, each only when its field exists.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.freshAirSystem.k9c2.ActivityDeviceFreshAirSystemK9C2;

import java.util.Locale;

public class FreshAirK9C2Type implements DeviceType {
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat_k9c2);
    }

    @Override
    public int getType() {
        return 0x1a;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_air_cleaner_k9c3;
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

            String var_cur_text = "";
            if (status.has("var_cur")) {
                int var_cur = status.path("var_cur").asInt(0);
                // A reading of 0 is treated as no reading and yields an empty piece; otherwise
                // only the low 16 bits are shown, so -1 prints as 65535.
                var_cur_text = var_cur != 0
                        ? String.format(Locale.getDefault(),
                        "%s %d %s",
                        "PM2.5",
                        var_cur & 0xffff,
                        "ug/m³"
                ) : "";
            }

            String var_set_text = "";
            if (status.has("var_set")) {
                // The target keeps only the low 8 bits, so 300 prints as 44 and -1 prints as 255.
                var_set_text = String.format(Locale.getDefault(),
                        "%s %d %s",
                        context.getString(R.string.text_target),
                        status.path("var_set").asInt(0) & 0xff,
                        context.getString(R.string.text_unit_cubic_ug)
                );
            }

            String key_p_text = "";
            if (status.has("key_P")) {
                // Power prints unmasked with a W suffix, and a present but non-numeric key_P
                // prints as 0W.
                key_p_text = String.format(Locale.getDefault(),
                        "%s %dW",
                        context.getString(R.string.label_status_power),
                        status.path("key_P").asInt(0)
                );
            }


            // Trim removes spaces left by empty end pieces, such as the PM2.5 piece when var_cur
            // is 0.
            return String.format("%s %s %s",
                    var_cur_text,
                    var_set_text,
                    key_p_text
            ).trim();

        }
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceFreshAirSystemK9C2.class);
    }
}
