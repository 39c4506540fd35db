/*
 * Describes the KD5P602 thermostat kind, type code 0x5d, the only kind here that supplies a lite
 * intent as well as a detail intent. Its summary returns empty for status -1 and offline for 0.
 * Other values start with the ambient sw reading and add off or heating-antifreeze words for
 * status 2, dehumidification when hum_open is set, or target, mode, heating and peak-valley words.
 * Status 2 returns early, but both on-state branches fall through to a shared tail that appends
 * the power draw when E_on is set.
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
import com.fenmedex.app.device.thermostat.kd5p602.KD5P602Activity;
import com.fenmedex.app.device.thermostat.kd5p602.KD5P602LiteActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class ThermostatKD5P602Type implements DeviceType {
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
        return 0x5d;
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, KD5P602LiteActivity.class);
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

        if (deviceStatus == -1) {
            return "";
        } else if (deviceStatus == 0) {
            return context.getString(R.string.label_status_offline);
        } else {

            List<String> statusList = new ArrayList<>();

            if (status.has("sw")) {
                int sw = status.path("sw").asInt(0);
                // sw is read twice with the same default, and the second read is masked to its low
                // byte for the F and N code checks.
                int sw_j = status.path("sw").asInt(0) & 0xff;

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
            // Status 2 returns inside this branch, so the E_on power tail below never runs for it.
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
                // Unlike the early return in the KD5P601 summary, dehumidification here continues
                // to the power tail, so a wattage can follow it.
                if (hum_open) {
                    statusList.add(context.getString(R.string.text_heating_3));
                    statusList.add(context.getString(R.string.text_dehumidification));
                } else {
                    statusList.add(context.getString(R.string.text_target));

                    if (status.has("temp_status")) {
                        int temp_status = status.path("temp_status").asInt(0);
                        String temp_status_str;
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
                        String modetStr = "";
                        // Modes 0 to 4 map to labels; other values add an empty entry, which still
                        // takes a separator in the joined text.
                        if (mode == 0) {
                            modetStr = context.getString(R.string.mode_sport_manual);
                        } else if (mode == 1) {
                            modetStr = context.getString(R.string.mode_smart);
                        } else if (mode == 2) {
                            modetStr = context.getString(R.string.text_go_out);
                        } else if (mode == 3) {
                            modetStr = context.getString(R.string.text_energy_save);
                        } else if (mode == 4) {
                            modetStr = context.getString(R.string.text_comfortable);
                        }
                        statusList.add(modetStr);
                    }

                    if (is_heat) {
                        statusList.add(context.getString(R.string.text_heating_3));
                    }

                    boolean fg_open = status.path("fg_open").asBoolean(false);
                    if (fg_open) {
                        statusList.add(context.getString(R.string.text_peak_valley));
                    }
                }
            }

            // E_on defaults to false; key_P prints as whole watts, so 1500 prints as 1500W and a
            // missing key_P prints as 0W.
            boolean e_on = status.path("E_on").asBoolean(false);
            if (e_on) {
                int key_P = status.path("key_P").asInt(0);
                statusList.add(String.format(Locale.getDefault(), "%dW", key_P));
            }

            return TextUtils.join(" ", statusList);
        }
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, KD5P602Activity.class);
    }
}
