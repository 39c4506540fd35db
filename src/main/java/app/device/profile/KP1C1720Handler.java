/*
 * Describes the boiler companion type numbered 149. It has its own getStatus, which yields only
 * -1, 0 or 1, and a status line made of a linkage-or-manual label and a started-or-off label.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.boilerCompanion.ActivityDeviceBoilerCompanionKP1C1720;
import com.fenmedex.app.device.boilerCompanion.KP1C1720LiteActivity;

public class KP1C1720Handler implements DeviceType {
    @Override
    public String getTitle(Context context) {
        // The title string is read from the App instance rather than from the passed Context.
        return App.getApp().getString(R.string.title_smart_boiler_companion);
    }

    // -1: no data, 0: offline, 1: online
    @Override
    public int getStatus(JsonNode payload) {
        // An empty payload gives -1. Otherwise a true offline flag gives 0, and anything else, a
        // missing flag included, gives 1.
        if (payload.isEmpty()) {
            return -1;
        }
        return payload.path("offline").asBoolean(false) ? 0 : 1;
    }

    @Override
    public int getType() {
        return 149;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat_kp1c17;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode payload) {
        int onlineStatus = getStatus(payload);

        if (onlineStatus == -1) return "";

        if (onlineStatus == 0) {
            return context.getString(R.string.label_status_offline);
        }

        String roomTempOrLinkage = context.getString(
                payload.path("is_active").asBoolean(false) ? R.string.text_linkage : R.string.mode_sport_manual
        );

        String switchStatus = context.getString(
                payload.path("is_heat").asBoolean(false) ? R.string.text_start_up : R.string.label_status_off
        );

        // Because this class's getStatus never returns 2, any status reaching here is 1 and both
        // labels are joined. For example, active and heating gives the linkage label then the
        // start-up label.
        String resultText = (onlineStatus == 1) ? String.format("%s %s", roomTempOrLinkage, switchStatus) : "";

        return resultText.trim();
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceBoilerCompanionKP1C1720.class);
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, KP1C1720LiteActivity.class);
    }
}
