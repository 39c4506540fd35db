/*
 * Supplies the metadata for a gateway type and summarizes how many bound child devices exist and
 * how many are online. Its own getStatus returns -1 for an object with no fields, 0 when offline
 * is true, and 1 otherwise. The summary uses the status only to short-circuit the offline case.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.kp09c0210.ActivityDeviceKP09C0210;

public class E10GatewayType  implements DeviceType {
    @Override
    public int getType() {
        return 141;
    }

    @Override
    public String getTitle(Context ctx) {

        return "E10网关";
    }

    @Override
    public int getIconRes() {

        return R.drawable.device_icon_kp09c0210;
    }

    @Override
    public int getStatus(JsonNode device_status) {
        if (device_status.isEmpty()) {
            return -1;
        } else if (device_status.path("offline").asBoolean(false)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public String getStatusSummary(Context ctx, JsonNode device_status) {
        int status = getStatus(device_status);
        if (status == 0) {
            return ctx.getString(R.string.label_status_offline);
        }

        // A missing binded_sn key gives a size of 0, so an empty status reports 0 total and 0
        // online.
        int total = device_status.path("binded_sn").size();
        int bit_array = device_status.path("online").asInt(0);
        int online = 0;
        // online is read as a bit mask in which each set bit among the low eight counts one
        // device, and higher bits are ignored. Example: online = 11 (binary 1011) counts 3.
        for (int i = 0; i < 8; i++) {
            if (((bit_array >> i) & 1) == 1) {
                online++;
            }
        }
        // total chooses the plural form and is also the first format argument; online is the
        // second.
        return ctx.getResources().getQuantityString(R.plurals.text_total_and_online_device, total, total, online);
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceKP09C0210.class);
    }
}
