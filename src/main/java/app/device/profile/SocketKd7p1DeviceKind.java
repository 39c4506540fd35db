/*
 * Describes a socket device kind that supplies only a title, icon, type code and detail screen,
 * leaving status and summary handling to DeviceType.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fenmedex.app.R;
import com.fenmedex.app.device.socket.ActivityDeviceSocketKD7P1;

public class SocketKd7p1DeviceKind implements DeviceType {

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_smart_switch);
    }

    @Override
    public int getType() {
        return 65;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_socket;
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceSocketKD7P1.class);
    }
}
