/*
 * Describes the K9C3 air cleaner for the device list: a fixed type code, an icon, a localized
 * title, and an intent that opens its K9C3 detail screen; this class does not override the status
 * summary.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fenmedex.app.R;
import com.fenmedex.app.device.freshAirSystem.k9c3.ActivityDeviceFreshAirSystemK9C3;

public class AirCleanerK9c3Status implements DeviceType {

    @Override
    public int getType() {
        return 30;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_air_cleaner_k9c3;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_intelligence_air_cleaner);
    }

    @Override
    public Intent getDetailIntent(Context context) {
        // A new Intent is built on every call, so extras one caller adds never reach another
        // caller's intent.
        return new Intent(context, ActivityDeviceFreshAirSystemK9C3.class);
    }
}
