/*
 * Describes a KD5P601 simple thermostat kind, type code 0x54, with subtitles per subtype and a
 * status summary built as a list of words. The summary returns empty text for status -1 and the
 * offline label for 0. Otherwise it starts with the ambient sw reading, then adds either off or
 * heating-antifreeze words for status 2, or the target temperature and heating words for other
 * states.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.thermostat.kd5p601Simple.ActivityDeviceThermostatKD5P601Simple;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ThermostatKD5P601SimpleType implements DeviceType {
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
        return 0x54;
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
                // The low byte of sw is tested for the two codes shown as F and N; otherwise the
                // whole value prints, so 25 prints as 25℃.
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
            // In status 2 only the ambient reading is kept, followed by either off or, when h_s
            // equals 15, the heating and antifreeze words; a missing h_s reads as 0 and shows off,
            // and is_heat is ignored.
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

                // The target word is added even when temp_status is absent, so the summary can end
                // in that word alone.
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

                // is_heat is read before the branch but used only here, after the target.
                if (is_heat) {
                    statusList.add(context.getString(R.string.text_heating));
                }

                return TextUtils.join(" ", statusList);
            }
        }
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceThermostatKD5P601Simple.class);
    }
}
