/*
 * Supplies the fixed metadata for a window-and-curtain device type and turns the CL_level field of
 * the JSON status into a status line. Status -1 yields empty text, 0 the offline label and 2 the
 * off label. Any other status formats the curtain level.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.plants.k11c1.ActivityDeviceWindowAndCurtainK11C1;

import java.util.Locale;

public class CurtainK11C1Type implements DeviceType {
    @Override
    public int getType() {
        return 41;
    }

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.window_and_curtain_control);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_curtain_k11c1;
    }

    @Override
    public String getStatusSummary(Context ctx, JsonNode device_status) {
        int status = getStatus(device_status);
        if (status == -1) {
            return "";
        } else if (status == 0) {
            return ctx.getString(R.string.label_status_offline);
        } else if (status == 2) {
            return ctx.getString(R.string.label_status_off);
        }

        // Stays empty when CL_level is absent, so the summary is then an empty string.
        String status_text = "";
        if (device_status.has("CL_level")) {
            int curtain = device_status.path("CL_level").asInt(0);
            // Level mapping: 100 gives the fully-open text, 1 to 99 a percentage, and 255 its own
            // fixed text. Every other value, including 0, negatives and 101 to 254, gives the
            // closed text. Example: CL_level 45 gives the fixed label followed by " : 45%".
            if (curtain == 100) {
                status_text = String.format("%s : %s", "窗帘", "全开");
            } else if (curtain > 0 && curtain < 100) {
                status_text = String.format(Locale.getDefault(), "%s : %d%%", "窗帘", curtain);
            } else if (curtain == 255) {
                status_text = String.format("%s : %s", "窗帘", "未找到行程");
            } else {
                status_text = String.format("%s : %s", "窗帘", "关闭");
            }
        }
        return status_text.trim();
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceWindowAndCurtainK11C1.class);
    }
}
