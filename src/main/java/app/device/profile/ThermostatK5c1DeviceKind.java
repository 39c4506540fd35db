/*
 * Describes a thermostat device kind: title, icon, detail screen and a summary of indoor
 * temperature, set temperature and mode. The summary relies on getStatus inherited from DeviceType
 * for offline and no data. It then builds up to three parts from the sw, temp_status and mode
 * keys, each of which may be absent.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.thermostat.k5c1.ActivityDeviceThermostatK5C1;

import java.util.Locale;

public class ThermostatK5c1DeviceKind implements DeviceType {

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_thermostat);
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public String getStatusSummary(Context ctx, JsonNode status) {
        // status: -1 no data, 0 offline
        return switch (getStatus(status)) {
            case 0 ->
                    ctx.getString(R.string.label_status_offline);
            case -1 ->
                    "";
            default -> {
                String sw = "";
                String temp_status = "";
                String mode = "";
                String tempStatus = "";
                if (status.has("sw")) {
                    // The value shown is the full reading as a double, while the special-code test
                    // below uses its integer part masked to the low byte. An sw of 23.5 gives code
                    // 23 and shows 23.5℃, and an sw of 382 gives 382 & 255 = 126.
                    double temp = status.path("sw").asDouble(0);
                    // low byte 126 and 127 are special readings instead of a temperature
                    int code = status.path("sw").asInt(0) & 255;
                    switch (code) {
                        case 126: {
                            sw = String.format("%s %s", ctx.getString(R.string.text_real_time_temp), "F");
                            break;
                        }
                        case 127: {
                            sw = String.format("%s %s", ctx.getString(R.string.text_real_time_temp), "N");
                            break;
                        }
                        default: {
                            sw = String.format(Locale.getDefault(), "%s %.1f℃", ctx.getString(R.string.label_status_indoor_temperature), temp);
                        }
                    }
                }
                // temp_status is shown as a whole number, so a reported 21.5 appears as 21℃.
                if (status.has("temp_status")) {
                    temp_status = String.format(Locale.getDefault(), "%s %d℃", ctx.getString(R.string.label_status_set_temperature), status.path("temp_status").asInt(0));
                }
                if (status.has("mode")) {
                    // Mode codes other than 0, 1 and 2 leave mode empty and add nothing to the
                    // summary.
                    switch (status.path("mode").asInt(0)) {
                        case 0: {
                            mode = ctx.getString(R.string.text_constant_temp);
                            break;
                        }
                        case 1: {
                            mode = ctx.getString(R.string.mode_smart);
                            break;
                        }
                        case 2: {
                            mode = ctx.getString(R.string.text_holiday);
                            break;
                        }
                    }
                }
                // Absent parts are empty strings, and trim removes only the outer spaces, so a
                // status with sw and mode but no temp_status keeps a double space between them.
                tempStatus = String.format("%s %s %s", sw, temp_status, mode);
                yield tempStatus.trim();
            }
        };
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceThermostatK5C1.class);
    }
}
