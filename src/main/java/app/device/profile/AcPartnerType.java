/*
 * Describes the air-conditioner companion device kind: a fixed type code, title, icon, the screens
 * it opens, and a status line. The status line is built from getStatus, the packed "mode" integer
 * and the "key_P" power reading, and its parts are joined by single spaces.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.infrared.ac.k5c12.K5C12LiteActivity;
import com.fenmedex.app.device.infrared.ac.kp05c668.KP05C668Activity;
import com.fenmedex.app.device.infrared.ac.kp05c668.KP05C668Activity.Kp05c668WorkMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AcPartnerType implements DeviceType {
    @Override
    public int getType() {
        return 170;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_ac_partner);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_air_conditioner_socket;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode data) {

        // Status -1 gives an empty line and status 0 gives the offline label, so only the
        // remaining states reach the parts below.
        int status = getStatus(data);

        int subType = data.path("subtype").asInt();

        if (status == -1) {
            return "";
        } else if (status == 0) {
            return context.getString(R.string.label_status_offline);
        }

        List<String> g = new ArrayList<>();

        if (data.has("mode")) {
            // low 4 bits: target temperature above 16℃, bits 4-6: work mode, bits 9-11: fan speed
            int key = data.path("mode").asInt(0);
            // Example: mode 1573 (0x625) has low bits 5, giving 21℃. Bits 4-6 give mode code 2,
            // and bits 9-11 give fan 3, which is the intermediate-speed label.
            String t = String.format(Locale.getDefault(), "%d℃", (key & 0x0F) + 0x10);

            int windSpeed = (key >> 9) & 0x07;
            String temp = "";
            // Fan codes 6 and 7 match no branch, so an empty string is added to the list.
            if (windSpeed == 0) {
                temp = context.getString(R.string.text_power_level_automatic);
            } else if (windSpeed == 1 || windSpeed == 2) {
                temp = context.getString(R.string.low_speed);
            } else if (windSpeed == 3 || windSpeed == 4) {
                temp = context.getString(R.string.intermediate_speed);
            } else if (windSpeed == 5) {
                temp = context.getString(R.string.text_high_speed);
            }

            int mode = (key >> 4) & 0x07;
            // The mode code is looked up in Kp05c668WorkMode, the same table the KP05C668 detail
            // screen uses.
            String s = Kp05c668WorkMode.fromCode(mode).getLabel();
            // Mode, temperature and fan appear only while on (status 1), so an off device shows
            // only the off label.
            if (status == 1) {
                g.add(s);
                g.add(t);
                g.add(temp);
            }
        }

        if (status == 2) {
            g.add(context.getString(R.string.label_status_off));
        }

        // A missing "subtype" reads as 0, so power is still shown. Power is added in both the on
        // and off states, after the other parts.
        if (data.has("key_P") && subType != 1) {
            String power_key = String.format(Locale.getDefault(), "%dW", data.path("key_P").asInt(0));
            g.add(power_key);
        }

        return TextUtils.join(" ", g);
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, KP05C668Activity.class);
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, K5C12LiteActivity.class);
    }
}
