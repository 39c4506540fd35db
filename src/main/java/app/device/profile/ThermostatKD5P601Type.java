/*
 * Describes the KD5P601 thermostat kind, type code 0x4c, with subtype subtitles, a
 * tenths-temperature capability and a status summary built as a list of words. The summary returns
 * empty for status -1 and offline for 0. Otherwise it starts with the ambient sw reading and then
 * adds one of three things: off or heating-antifreeze words for status 2; a dehumidification
 * notice that ends the summary early when hum_open is set; or target, mode, heating and
 * peak-valley words.
 */
package app.device.profile;

import app.api.SingleItemLists;
import app.metric.SensorRegistry;
import app.metric.TenthsTemperatureMetric;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.thermostat.kd5p601.KD5P601Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class ThermostatKD5P601Type implements DeviceType {
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat);
    }

    @Override
    public String getSubtitle(Context context, int subtype) {
        // Subtypes 1 to 4 map to fixed resource strings, and every other value yields unknown.
        if (subtype == 1) {
            return context.getString(R.string.text_single_control_external_probe);
        } else if (subtype == 2) {
            return context.getString(R.string.text_dual_temp_dual_control);
        } else if (subtype == 3) {
            return context.getString(R.string.text_single_control_internal_probe);
        } else if (subtype == 4) {
            return context.getString(R.string.text_dual_temp_dual_control_4);
        } else {
            return context.getString(R.string.common_unknown);
        }
    }

    @Override
    public int getType() {
        return 0x4c;
    }

    @Override
    public Optional getSupportedCapabilities(int subtype, JsonNode status) {
        // Always one capability, the registry's TenthsTemperatureMetric entry, whatever the
        // subtype and status.
        return Optional.of(SingleItemLists.of(
                SensorRegistry.getByClass(TenthsTemperatureMetric.class)
        ));
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode status) {
        int deviceStatus = getStatus(status);

        if (deviceStatus == -1) {
            return "";
        } else if (deviceStatus == 0) {
            return context.getString(R.string.label_status_offline);
        } else {

            List<String> statusList = new ArrayList<>();

            if (status.has("sw")) {
                int sw = status.path("sw").asInt(0);
                // The low byte of sw is tested for the two codes shown as F and N; any other value
                // prints whole.
                int sw_j = sw & 0xff;

                String sw_str;
                if (sw_j == 0x7e) {
                    sw_str = "F";
                } else if (sw_j == 0x7f) {
                    sw_str = "N";
                } else {
                    sw_str = String.format(Locale.getDefault(), "%d℃", sw);
                }

                statusList.add(context.getString(R.string.text_ambient));
                statusList.add(sw_str);
            }

            boolean is_heat = status.path("is_heat").asBoolean(false);
            // In status 2, h_s equal to 15 replaces the off label with the heating and antifreeze
            // words; a missing h_s reads as 0 and shows off.
            if (deviceStatus == 2) {

                // 关闭状态
                // 电加热防冻

                if (status.path("h_s").asInt(0) == 15) {
                    statusList.add(context.getString(R.string.text_heating_3));
                    statusList.add(context.getString(R.string.text_antifreeze));
                } else {
                    statusList.add(context.getString(R.string.label_status_off));
                }

                return TextUtils.join(" ", statusList);
            } else {

                boolean hum_open = status.path("hum_open").asBoolean(false);
                // Returning here means target, mode, heating and peak-valley are never shown
                // alongside dehumidification.
                if (hum_open) {
                    statusList.add(context.getString(R.string.text_heating_3));
                    statusList.add(context.getString(R.string.text_dehumidification));
                    return TextUtils.join(" ", statusList);
                }

                // The target word is always added in this branch, even without temp_status.
                statusList.add(context.getString(R.string.text_target));

                if (status.has("temp_status")) {
                    int temp_status = status.path("temp_status").asInt(0);
                    String temp_status_str;
                    // A low byte of 0x9d shows the close label; other values print whole, so 20
                    // prints as 20℃.
                    if ((temp_status & 0xff) == 0x9d) {
                        temp_status_str = context.getString(R.string.text_close);
                    } else {
                        temp_status_str = String.format(
                                Locale.getDefault(),
                                "%d℃", temp_status);
                    }
                    statusList.add(temp_status_str);
                }

                if (status.has("mode")) {
                    int mode = status.path("mode").asInt(0);
                    // Mode 1 shows the timer label, and every other value, including 0 from a
                    // non-numeric field, shows manual.
                    statusList.add(context.getString(
                            (mode == 1) ? R.string.menu_timer : R.string.mode_sport_manual));
                }

                if (is_heat) {
                    statusList.add(context.getString(R.string.text_heating_3));
                }

                // fg_open defaults to false when absent, and the peak-valley word always comes
                // last.
                boolean fg_open = status.path("fg_open").asBoolean(false);
                if (fg_open) {
                    statusList.add(context.getString(R.string.text_peak_valley));
                }

                return TextUtils.join(" ", statusList);
            }
        }
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, KD5P601Activity.class);
    }
}
