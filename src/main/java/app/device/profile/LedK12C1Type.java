/*
 * Supplies fixed metadata for one LED device type: type code 43, a localized title, an icon and
 * the detail activity. Every other DeviceType behaviour comes from the interface defaults.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fenmedex.app.R;
import com.fenmedex.app.device.led.ActivityDeviceLedK12C1;

public class LedK12C1Type implements DeviceType {

    @Override
    public int getType() {
        return 43;
    }

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_led_k12c1);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_led_k12c1;
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceLedK12C1.class);
    }
}
