/*
 * Describes a socket device kind with lite and detail screens and a summary of voltage, current
 * and power. Status 2 is not mapped to a fixed label here. It goes through the default branch,
 * which gathers the readings and then chooses what to show by calling getStatus again.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.socket.ActivityDeviceSocketKP03C0600;
import com.fenmedex.app.device.socket.KP03C0600LiteActivity;

import java.util.Locale;

public class SocketKp03c0600DeviceKind implements DeviceType {

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_smart_switch);
    }

    @Override
    public int getType() {
        return 91;
    }

    @Override
    public Intent getLiteIntent(Context ctx) {
        return new Intent(ctx, KP03C0600LiteActivity.class);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_socket;
    }

    @Override
    public String getStatusSummary(Context ctx, JsonNode status) {
        // status: -1 no data, 0 offline, 1 on, 2 switched off
        return switch (getStatus(status)) {
            case 0 ->
                    ctx.getString(R.string.label_status_offline);
            case -1 ->
                    "";
            // getStatus, inherited from DeviceType, is called again below for each comparison. Its
            // value picks the full reading line for 1, a voltage-plus-off line for 2, and an empty
            // string for any other value.
            default -> {
                String tempU = "";
                String tempI = "";
                String tempP = "";
                String tempStatus = "";
                if (status.has("key_V")) {
                    tempU = String.format(Locale.getDefault(), "%s %dV",
                            ctx.getString(R.string.lable_status_voltage),
                            status.path("key_V").asInt(0));
                }
                if (status.has("key_I")) {
                    // current is reported in units of 0.01 A
                    tempI = String.format(Locale.getDefault(), "%s %.2fA",
                            ctx.getString(R.string.Electric),
                            status.path("key_I").asInt(0) * 0.01f);
                }
                if (status.has("key_P")) {
                    tempP = String.format(Locale.getDefault(), "%s %dW",
                            ctx.getString(R.string.label_status_power),
                            status.path("key_P").asInt(-1));
                }
                if (getStatus(status) == 1) {
                    tempStatus = String.format("%s %s %s", tempU, tempI, tempP);
                } else if (getStatus(status) == 2) {
                    // When off, only the voltage is kept, so key_V 230 gives "<voltage label> 230V
                    // <off label>". Without key_V, the leading space is trimmed away and only the
                    // off label remains.
                    tempStatus = String.format("%s %s", tempU, ctx.getString(R.string.label_status_off));
                }
                yield tempStatus.trim();
            }
        };
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceSocketKP03C0600.class);
    }
}
