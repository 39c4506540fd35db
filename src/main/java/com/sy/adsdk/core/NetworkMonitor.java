/*
 * Singleton that classifies the active connection as "wifi", "2G", "3G", "4G", "5G" or "", caching
 * the label in networkType and a code in networkTypeCode (1 for wifi, 2 to 5 for the mobile
 * generations). detectNetworkType fills both on a match; ConnectionReceiver reruns it on each
 * CONNECTIVITY_CHANGE broadcast and stores the label. context must be assigned before detection,
 * or the lookup throws and is caught, giving "".
 */
package com.sy.adsdk.core;

import androidx.core.content.ContextCompat;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkMonitor {
    public Context context;
    public String networkType = "";
    /**
     * Not reset when detection returns "", so it may keep the last matched code.
     */
    public int networkTypeCode = 0;
    public ConnectivityManager connectivityManager;

    public static NetworkMonitor instance;

    /**
     * Double-checked creation; nothing is set on construction, so context starts null.
     */
    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    public class ConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions delivered to this receiver are ignored.
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                NetworkMonitor.this.networkType = NetworkMonitor.this.detectNetworkType();
            }
        }
    }

    public final String detectNetworkType() {
        try {
            // Looked up on first use and reused afterwards.
            if (this.connectivityManager == null) {
                this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            // Without a ConnectivityManager or ACCESS_NETWORK_STATE the result is "".
            if (this.connectivityManager != null && ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
                NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
                // No active network, or one not connected, gives "".
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        this.networkType = "wifi";
                        this.networkTypeCode = 1;
                        return "wifi";
                    }

                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // Maps the radio subtype to a generation; for example NETWORK_TYPE_HSPAP
                        // gives code 3 and "3G", and NETWORK_TYPE_IWLAN is grouped with LTE as
                        // "4G".
                        switch (networkInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_GSM:
                                this.networkTypeCode = 2;
                                this.networkType = "2G";
                                return this.networkType;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                this.networkTypeCode = 3;
                                this.networkType = "3G";
                                return this.networkType;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                            case TelephonyManager.NETWORK_TYPE_IWLAN:
                                this.networkTypeCode = 4;
                                this.networkType = "4G";
                                return this.networkType;
                            case TelephonyManager.NETWORK_TYPE_NR:
                                this.networkTypeCode = 5;
                                this.networkType = "5G";
                                return this.networkType;
                            // Unlisted subtypes fall through to an empty result.
                            default:
                                break;
                        }
                        return "";
                    }

                    // Connected types other than wifi and mobile, such as ethernet, give "".
                    return "";
                }
            }

            return "";
        } catch (Throwable throwable) {
            // Any exception, including the one from a null context, is logged and yields "".
            Logger2.instance.logThrowable(throwable);
            return "";
        }
    }
}
