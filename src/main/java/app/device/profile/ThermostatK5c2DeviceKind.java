/*
 * Describes a thermostat device kind: title, icon, detail screen and a summary of current
 * temperature, target temperature and mode. It uses getStatus inherited from DeviceType and maps
 * offline and off to fixed labels. Mode text comes from the ThermostatMode enum of the detail
 * activity, so the summary's mode names follow that enum.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.thermostat.k5c6.ActivityDeviceThermostatK5C2;

import java.util.Locale;

public class ThermostatK5c2DeviceKind implements DeviceType {

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_thermostat);
    }

    @Override
    public int getType() {
        return 13;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public String getStatusSummary(Context ctx, JsonNode status) {
        // status: -1 no data, 0 offline, 2 switched off
        return switch (getStatus(status)) {
            case 0 ->
                    ctx.getString(R.string.label_status_offline);
            case 2 ->
                    ctx.getString(R.string.label_status_off);
            case -1 ->
                    "";
            default -> {
                String temp_cur = "";
                String temp_set = "";
                String mode = "";
                String tempStatus = "";
                if (status.has("temp_cur")) {
                    // The 0f default is widened to a double. A present temp_cur of 22.46 is
                    // formatted as 22.5℃.
                    Double tempCUR = status.path("temp_cur").asDouble(0f);
                    temp_cur = String.format(Locale.getDefault(), "%s %.1f℃", ctx.getString(R.string.label_status_indoor_temperature), tempCUR);
                }
                if (status.has("temp_set")) {
                    // temp_set is truncated to an integer, so 20.5 shows as 20℃.
                    temp_set = String.format(Locale.getDefault(), "%s %d℃", ctx.getString(R.string.text_target), status.path("temp_set").asInt(0));
                }
                if (status.has("mode")) {
                    // The mode code, 0 when missing or non-numeric, goes through
                    // ThermostatMode.fromCode, which decides what an unknown code maps to.
                    ActivityDeviceThermostatK5C2.ThermostatMode modeInt = ActivityDeviceThermostatK5C2.ThermostatMode.fromCode(
                            status.path("mode").asInt(0)
                    );
                    mode = modeInt.getText();
                }
                tempStatus = String.format("%s %s %s", temp_cur, temp_set, mode);
                yield tempStatus.trim();
            }
        };
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceThermostatK5C2.class);
    }
}
