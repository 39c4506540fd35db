/*
 * Describes a switch device kind that gives a title, an icon and a type code but opens no detail
 * screen.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fenmedex.app.R;

public class SwitchKp04c0411DeviceKind implements DeviceType {

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_switch_kp04c0411_name);
    }

    @Override
    public int getType() {
        return 101;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_socket;
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        // Returns null instead of an Intent, so any caller that starts the detail screen has to
        // check for null first.
        return null;
    }
}
