/*
 * Bluetooth error for a wrong WiFi password, whose help text says the device cannot reach the
 * router.
 */
package com.fenmedex.app.activity.bluetoothConfig.excetion;

public class BleWiFiPasswordException extends BleException {
    @Override
    public String getMessage() {
        return "WiFi连接密码错误";
    }

    @Override
    public String getHelpText() {
        return "设备无法连接到指定路由器";
    }
}
