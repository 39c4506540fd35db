/*
 * Describes a thermostat kind, type code 0x87, with subtitles per subtype, temperature as its one
 * supported capability and a status summary built as a list of words joined by spaces. Unlike the
 * kinds above, the summary returns early only for getStatus 0, so -1 also builds text. Every other
 * value starts with the ambient temperature and then adds either off or antifreeze text for status
 * 2, or antifreeze, mode, target and heating words otherwise.
 */
package app.device.profile;

import app.api.SingleItemLists;
import app.metric.SensorRegistry;
import app.metric.TemperatureMetric;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.thermostat.kd05p6036.ActivityDeviceThermostatKD05P6036;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class ThermostatKD05P6036Type implements DeviceType {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat);
    }

    @Override
    public String getSubtitle(Context context, int subtype) {
        // Subtypes 1 to 4 have fixed labels, and any other value, including 0, gets the unknown
        // label; subtype 4 returns an inline literal rather than a string resource.
        if (subtype == 1) {
            return context.getString(R.string.text_single_control_external_probe);
        } else if (subtype == 2) {
            return context.getString(R.string.text_dual_temp_dual_control);
        } else if (subtype == 3) {
            return context.getString(R.string.text_single_control_internal_probe);
        } else if (subtype == 4) {
            return "内控外限";
        } else {
            return context.getString(R.string.common_unknown);
        }
    }

    @Override
    public int getType() {
        return 0x87;
    }

    @Override
    public Optional getSupportedCapabilities(int subtype, JsonNode status) {
        // Always a single-item list holding the registry's TemperatureMetric entry, whatever the
        // subtype or status.
        return Optional.of(SingleItemLists.of(
                SensorRegistry.getByClass(TemperatureMetric.class)
        ));
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode status) {
        int deviceStatus = getStatus(status);
        // Status -1 is not handled separately here, so it falls into the full summary like any
        // state other than 0.
        if (deviceStatus == 0) {
            return context.getString(R.string.label_status_offline);
        } else {

            List<String> statusList = new ArrayList<>();


            if (status.has("temp")) {
                int temp = status.path("temp").asInt();
                // Only the low byte is compared against the two codes shown as the letters F and
                // N; any other value prints the whole unmasked number, so 22 prints as 22℃.
                int temp_j = temp & 0xff;

                String temp_str;
                if (temp_j == 0x7e) {
                    temp_str = "F";
                } else if (temp_j == 0x7f) {
                    temp_str = "N";
                } else {
                    temp_str = String.format(Locale.getDefault(), "%d℃", temp);
                }

                statusList.add(context.getString(R.string.text_ambient));
                statusList.add(temp_str);
            }

            // is_heat defaults to false when absent, and its text is added only at the end of the
            // non-off branches.
            boolean is_heat = status.path("is_heat").asBoolean(false);
            String is_heat_str = is_heat ? context.getString(R.string.text_heating_2) : "";

            boolean is_fd = status.path("is_fd").asBoolean();
            String is_fd_str;
            if (is_fd) {
                is_fd_str = String.format(Locale.getDefault(),
                        "%s %d℃",
                        context.getString(R.string.text_antifreeze),
                        status.path("bg_cfg").path(6).asInt()
                );
            } else {
                is_fd_str = "";
            }

            // For status 2, antifreeze text replaces the off label when is_fd is set, and heating
            // is never shown.
            if (deviceStatus == 2) {

                if (is_fd) {
                    statusList.add(is_fd_str);
                } else {
                    statusList.add(context.getString(R.string.label_status_off));
                }

                return TextUtils.join(" ", statusList);
            } else {

                // While antifreeze is active, mode and target are skipped, and only the heating
                // word may follow.
                if (is_fd) {
                    statusList.add(is_fd_str);
                    if (!TextUtils.isEmpty(is_heat_str)) {
                        statusList.add(is_heat_str);
                    }
                    return TextUtils.join(" ", statusList);
                } else {
                    if (status.has("mode")) {
                        int mode = status.path("mode").asInt();
                        String modetStr = "";
                        // Modes other than 0 and 1 add an empty entry, which still takes a
                        // separator in the joined text.
                        if (mode == 0) {
                            modetStr = context.getString(R.string.mode_sport_manual);
                        } else if (mode == 1) {
                            modetStr = context.getString(R.string.mode_smart);
                        }
                        statusList.add(modetStr);
                    }

                    if (status.has("temp_status")) {
                        int temp_status = status.path("temp_status").asInt();

                        String temp_status_str;
                        // A low byte of 0x9d shows the close label instead of a temperature; other
                        // values print unmasked, so 20 prints as 20℃.
                        if ((temp_status & 0xff) == 0x9d) {
                            temp_status_str = context.getString(R.string.text_close);
                        } else {
                            temp_status_str = String.format(Locale.getDefault(), "%d℃", temp_status);
                        }

                        statusList.add(temp_status_str);
                    }

                    if (!TextUtils.isEmpty(is_heat_str)) {
                        statusList.add(is_heat_str);
                    }

                    return TextUtils.join(" ", statusList);
                }
            }
        }
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceThermostatKD05P6036.class);
    }
}
