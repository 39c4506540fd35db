/*
 * Describes a socket device kind with a lite screen, a detail screen and a short status summary.
 * The summary relies on getStatus inherited from DeviceType and, for an online socket, shows its
 * reported power when there is any.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.socket.ActivityDeviceSocketKP03C0100;
import com.fenmedex.app.device.socket.KP03C0100LiteActivity;

import java.util.Locale;

public class SocketKp03c0100DeviceKind implements DeviceType {

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_smart_switch);
    }

    @Override
    public int getType() {
        return 88;
    }

    @Override
    public Intent getLiteIntent(Context ctx) {
        return new Intent(ctx, KP03C0100LiteActivity.class);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_socket;
    }

    @Override
    public String getStatusSummary(Context ctx, JsonNode status) {
        // status: -1 no data, 0 offline, 2 switched off
        return switch (getStatus(status)) {
            case 0 -> ctx.getString(R.string.label_status_offline);
            case 2 -> ctx.getString(R.string.label_status_socket_off);
            case -1 -> "";
            // Any status other than 0, 2 and -1 lands here, not only 1.
            default -> {
                // A missing, zero or negative E_const falls through to the plain on label. A value
                // of 35 gives the socket-on label, the power label and "35W".
                int power = status.path("E_const").asInt(0);
                if (power > 0) {
                    yield String.format(Locale.getDefault(), "%s %s %dW",
                            ctx.getString(R.string.label_status_socket_on),
                            ctx.getString(R.string.label_status_power),
                            power);
                } else {
                    yield ctx.getString(R.string.label_status_on);
                }
            }
        };
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceSocketKP03C0100.class);
    }
}
