/*
 * Reads the current Wi-Fi state through the system Wi-Fi and connectivity services. The connection
 * info is captured once in the constructor, so BSSID, IP and SSID reflect the moment the object
 * was built, while isWifiEnabled queries the live state. getWifiSsid falls back from the Wi-Fi
 * info to the connectivity network's extra info when the first is empty or unknown.
 */
package app.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.Optional;

public class WifiState {

    public final WifiManager wifiManager;

    public final ConnectivityManager connectivityManager;

    public final WifiInfo wifiInfo;

    public WifiState(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiInfo = this.wifiManager.getConnectionInfo();
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isWifiEnabled() {
        return this.wifiManager.isWifiEnabled();
    }

    public String getBssid() {
        // Returns a fixed default string when there is no connection info or the BSSID is null or
        // empty.
        return Optional.ofNullable(wifiInfo)
                .map(w -> wifiInfo.getBSSID())
                .filter(bssid -> !TextUtils.isEmpty(bssid))
                .orElse("02:00:00:00:00:00");
    }

    public int getIpAddress() {
        // Returns 0 when no connection info was captured.
        return (wifiInfo == null) ? 0 : wifiInfo.getIpAddress();
    }

    public String getWifiSsid() {
        String ssid = getSsid();
        // "<unknown ssid>" is the text the platform reports when the SSID is not available to the
        // app, so it is treated like an empty value.
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid)) {
            return getNetworkExtraSsid();
        } else {
            return ssid;
        }
    }

    public final String getNetworkExtraSsid() {

        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo == null) {
            return null;
        }

        String ssid = networkInfo.getExtraInfo();

        if (TextUtils.isEmpty(ssid)) {
            return null;
        } else if (ssid.contains("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        } else {
            return ssid;
        }
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    public final String getSsid() {

        if (wifiInfo == null) {
            return null;
        }

        StringBuilder ssidBuilder = new StringBuilder(wifiInfo.getSSID());

        // Strips quotes in the same way as getNetworkExtraSsid, removing the first and last chars
        // whenever a quote is present.
        if (ssidBuilder.toString().contains("\"")) {
            return ssidBuilder.substring(1, ssidBuilder.length() - 1);
        } else {
            return ssidBuilder.toString();
        }
    }

    public static boolean isLocationEnabled(Context context) {

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // True when either the GPS or the network location provider is on.
        return gpsEnabled || networkEnabled;
    }

}
