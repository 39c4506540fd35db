package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fenmedex.app.R;

/**
 * Profile for a device type that no other profile claims; DeviceHandlerRegistry.getHandler falls
 * back to it. It is hidden and has no screens, so the device list reports the type as unknown.
 */
public class CallbackDispatcher implements DeviceType {

    @Override
    public int getType() {
        return -1;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.common_unknown);
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_smart;
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return null;
    }
}
