/*
 * Describes a plain socket device kind: title, icon, detail screen and a summary of its electrical
 * readings. Classification comes from getStatus, which this class does not override and so takes
 * from DeviceType. The summary maps offline, off and no data to fixed texts and otherwise builds a
 * voltage, current and power line.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.socket.ActivityDeviceSocket;

import java.util.Locale;

public class SocketDeviceKind implements DeviceType {

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_smart_switch);
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_socket;
    }

    @Override
    public String getStatusSummary(Context ctx, JsonNode status) {
        // status: -1 no data, 0 offline, 2 switched off
        return switch (getStatus(status)) {
            case 0 ->
                    ctx.getString(R.string.label_status_offline);
            case 2 ->
                    ctx.getString(R.string.label_status_off);
            case -1 ->
                    "";
            // Each of the three readings is added only when its key exists, and absent ones stay
            // empty. trim removes only the outer spaces, so inner double spaces remain when the
            // middle reading is missing: voltage and power alone give "<voltage label> 220V
            // <power label> 15W".
            default -> {
                String tempStatus = "";
                String tempU = "";
                String tempI = "";
                String tempP = "";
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
                tempStatus = String.format("%s %s %s", tempU, tempI, tempP);
                yield tempStatus.trim();
            }
        };

    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceSocket.class);
    }
}
