/*
 * Declares the type-108 entry with its title, thermostat icon and the quick and full control
 * screens, and overrides no status text or capability methods.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fenmedex.app.R;
import com.fenmedex.app.device.kp1c8810.ActivityDeviceKP1C8810;
import com.fenmedex.app.device.kp1c8810.KP1C1810LiteActivity;

public class Kp1c8810Profile implements DeviceType {
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_kp1c8810);
    }

    @Override
    public int getType() {
        return 108;
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, KP1C1810LiteActivity.class);
    }

    @Override
    public int getIconRes() {
        // Uses the same thermostat icon as the type-29 and type-49 thermostat profiles.
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceKP1C8810.class);
    }
}
