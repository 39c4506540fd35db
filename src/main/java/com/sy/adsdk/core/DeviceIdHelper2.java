/*
 * Reads the device IMEI through TelephonyManager, returning an empty string instead of null or an
 * exception in every failure case.
 */
package com.sy.adsdk.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceIdHelper2 {
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        String deviceId = "";
        if(context==null){
            return deviceId;
        }
        Context applicationContext = context.getApplicationContext();
        try {
            TelephonyManager tm = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
            int sdkVersion = Build.VERSION.SDK_INT;
            // Reads only when READ_PHONE_STATE is granted; otherwise the result stays "".
            if (PackageManager.PERMISSION_GRANTED
                    == applicationContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
                // API 26 (O) and later use getImei; older releases use getDeviceId.
                if (sdkVersion >= Build.VERSION_CODES.O) {
                    deviceId = tm.getImei();
                } else {
                    deviceId = tm.getDeviceId();
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including a null TelephonyManager, is logged and falls back to "".
            Logger2.instance.logThrowable(throwable);
            deviceId = "";
        }
        // Telephony getters may return null; this keeps the result non-null.
        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;
    }
}
