/*
 * Describes the K9C4 air monitor for the device list: a fixed type code, an icon, a localized
 * title, and an intent that opens its K9C4 detail screen.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fenmedex.app.R;
import com.fenmedex.app.device.freshAirSystem.k9c4.ActivityDeviceFreshAirSystemK9C4;

public class AirMonitorK9c4Status implements DeviceType {

    @Override
    public int getType() {
        return 55;
    }

    @Override
    public int getIconRes() {
        // This drawable is the same one the K9C3 and K9C5 profiles return, so replacing it changes
        // every list entry that uses it.
        return R.drawable.device_icon_air_cleaner_k9c3;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.text_title_air_monitor_k9c4);
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceFreshAirSystemK9C4.class);
    }
}
