/*
 * Supplies the fixed metadata for one sensor type (type code 161, a hard-coded title, an icon and
 * a detail activity) and derives its status code from the JSON status.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.nb.KN200001Activity;

public class GasSensorType implements DeviceType {
    @Override
    public int getType() {
        return 161;
    }

    @Override
    public String getTitle(Context ctx) {
        return "气感";
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_kn_200006;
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
     * Opens the same detail activity as the type with code 160.
     */
    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, KN200001Activity.class);
    }
}
