/*
 * Describes the KP8 socket device kind: title, icon, detail screen and a summary that is a single
 * label per status. The mapping relies on getStatus inherited from DeviceType and shows no
 * readings.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.socket.ActivityDeviceSocketKP8;

public class SocketKp8DeviceKind implements DeviceType {

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_socket_kp8);
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_socket;
    }

    @Override
    public String getStatusSummary(Context ctx, JsonNode status) {
        // status: 0 offline, 1 on, 2 switched off
        return switch (getStatus(status)) {
            case 0 ->
                    ctx.getString(R.string.label_status_offline);
            case 2 ->
                    ctx.getString(R.string.label_status_off);
            case 1 ->
                    ctx.getString(R.string.label_status_socket_on);
            // No data (-1) and any status code not listed above give an empty summary, so an
            // unknown state shows no line.
            default ->
                    "";
        };
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceSocketKP8.class);
    }
}
