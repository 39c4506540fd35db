/*
 * Describes the type-66 control partner entry: its title, icon, detail screen and a one-line
 * status text. getStatusSummary decodes the target temperature and mode from the packed mode word.
 * It shows them only when both ir_lib_pp and ir_lib_xh are non-empty text; otherwise it reports
 * just the on label or the power-off label. When the inherited getStatus returns -1 the result is
 * an empty string, and when it returns 0 the result is the offline label.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.infrared.ac.kd7p2.ActivityDeviceInfraredACD7P2ControlType;

import java.util.Locale;

public class SmartPartnerProfile implements DeviceType {
    @Override

    public String getTitle(Context context) {
        return context.getString(R.string.text_smart_contral_partner);
    }

    @Override
    public int getType() {
        return 66;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_air_conditioner_socket;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode patch) {

        String targetTemperatureStr = "";//目标温度
        String modeStr = "";//模式

        int status = this.getStatus(patch);
        if (status == -1) {
            return "";
        } else if (status == 0) {
            return context.getString(R.string.label_status_offline);
        } else {


            if (patch.has("mode")) {
                // Bits 0-3 plus 16 form the target and bits 4-6 the mode; mode 0x2A (42) gives 10
                // + 16 = 26℃ and (42 >> 4) & 7 = 2, dehumidification.
                int temp = (patch.path("mode").asInt(0) & 0x0f) + 0x10;
                targetTemperatureStr = String.format(Locale.getDefault(), "%s %d℃", context.getString(R.string.text_target), temp);


                //模式
                switch ((patch.path("mode").asInt(0) >> 4) & 0x07) {
                    case 0:
                        modeStr = context.getString(R.string.text_power_level_automatic);
                        break;
                    case 1:
                        modeStr = context.getString(R.string.text_refrigeration);
                        break;
                    case 2:
                        modeStr = context.getString(R.string.text_dehumidification);
                        break;
                    case 3: {
                        modeStr = context.getString(R.string.text_air_supply);
                    }
                    break;
                    case 4:
                        modeStr = context.getString(R.string.text_hot);
                }


            }
            // A missing field reads as empty text through asText("").
            String pp = patch.path("ir_lib_pp").asText("");
            String xh = patch.path("ir_lib_xh").asText("");
             // Both values must be present for the decoded fields to be shown; when off with both
             // present, the target is still shown before the power-off label.
             if (TextUtils.isEmpty(pp) || TextUtils.isEmpty(xh)) {

                 if (status == 1)
                     return context.getString(R.string.label_status_on).trim();
                 else if (status == 2)
                     return context.getString(R.string.text_close_power).trim();
             } else {
                 if (status == 1)
                     return String.format("%s %s", targetTemperatureStr, modeStr).trim();
                 else if (status == 2)
                     return String.format("%s %s", targetTemperatureStr, context.getString(R.string.text_close_power)).trim();
             }
        }
        // Reached for status codes other than -1, 0, 1 and 2, in either branch.
        return "";
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceInfraredACD7P2ControlType.class);
    }
}
