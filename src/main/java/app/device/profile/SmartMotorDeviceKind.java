/*
 * Describes the smart motor device kind to the rest of the app: a localized title, an icon, the
 * lite and detail screens, and a one-line status text. getStatusSummary first classifies the JSON
 * status through getStatus, then shows an offline label, nothing, or the open percentage.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.smartMotor.ActivityDeviceSmartMotorKP99C0200;
import com.fenmedex.app.device.smartMotor.KP99C0200LiteActivity;

public class SmartMotorDeviceKind implements DeviceType {

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_device_smart_motor);
    }

    // -1: no data, 0: offline, 1: online
    @Override
    public int getStatus(JsonNode data) {
        // An empty node, such as an object with no fields, counts as no data, so a missing report
        // shows no summary instead of online.
        if (data.size() == 0) {
            return -1;
        }
        if (data.path("offline").asBoolean(false)) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getType() {
        return 100;
    }

    @Override
    public Intent getLiteIntent(Context ctx) {
        return new Intent(ctx, KP99C0200LiteActivity.class);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_curtain_k11c1;
    }

    @Override
    public String getStatusSummary(Context ctx, JsonNode status) {
        return switch (getStatus(status)) {
            case 0 ->
                    ctx.getString(R.string.label_status_offline);
            case -1 ->
                    "";
            // Any online state shows work_percent, with a missing or non-numeric value shown as 0;
            // {"work_percent":40} yields the 40 percent text.
            default ->
                    ctx.getString(R.string.text_motor_open_percent, status.path("work_percent").asInt(0));
        };
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceSmartMotorKP99C0200.class);
    }
}
