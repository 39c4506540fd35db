/*
 * Tells whether the device's location service is switched on; isEnabled only forwards to
 * isLocationEnabled.
 */
package util;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

/**
 * Whether the phone's location service is switched on (Bluetooth scans need it).
 */
public final class LocationServiceChecker {

    private LocationServiceChecker() {
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as switched off instead of throwing; the check itself
        // goes through LocationManagerCompat.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    public static boolean isEnabled(Context context) {
        return isLocationEnabled(context);
    }
}
