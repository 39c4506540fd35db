/*
 * Supplies the fixed metadata for one sensor type (type code 159, a hard-coded title, an icon and
 * a detail activity) and derives its status code from the JSON status.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.nb.KN200002Activity;

public class InfraredSensorType implements DeviceType {
    @Override
    public int getType() {
        return 159;
    }

    @Override
    public String getTitle(Context ctx) {

        return "红外人体感应";
    }

    @Override
    public int getIconRes() {

        return R.drawable.device_icon_kn_200004;
    }

    /**
     * Returns -1 for an object with no fields and 0 when offline reads as true; otherwise it
     * returns 1, so a missing offline key counts as online through asBoolean(false).
     */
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

    /**
     * Unlike the types with codes 160 and 161, this type opens the KN200002 activity.
     */
    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, KN200002Activity.class);

    }
}
