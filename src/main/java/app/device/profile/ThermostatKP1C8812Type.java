/*
 * Supplies fixed metadata for a thermostat type: code 125, a title resolved through the
 * application instance rather than the passed context, the thermostat icon, and separate lite and
 * detail activities. Status handling comes from the interface defaults.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.kp1c8812.ActivityDeviceKP1C8812;
import com.fenmedex.app.device.kp1c8812.KP1C1812LiteActivity;

public class ThermostatKP1C8812Type implements DeviceType {
    @Override
    public int getType() {
        return 125;
    }

    @Override
    public String getTitle(Context ctx) {
        return App.getApp().getString(R.string.device_title_kp1c8812);
    }

    @Override
    public Intent getLiteIntent(Context ctx) {
        return new Intent(ctx, KP1C1812LiteActivity.class);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceKP1C8812.class);
    }
}
