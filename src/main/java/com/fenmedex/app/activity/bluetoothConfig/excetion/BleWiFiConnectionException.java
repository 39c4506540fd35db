/*
 * Bluetooth error for a failed WiFi connection; message and help text return the same fixed
 * string.
 */
package com.fenmedex.app.activity.bluetoothConfig.excetion;

public class BleWiFiConnectionException extends BleException {
    @Override
    public String getMessage() {
        return "连接WiFi异常";
    }

    @Override
    public String getHelpText() {
        return "连接WiFi异常";
    }
}
