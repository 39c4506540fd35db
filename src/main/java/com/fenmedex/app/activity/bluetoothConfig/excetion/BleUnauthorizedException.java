/*
 * Signals that Bluetooth permission is not granted, via a fixed message from getMessage.
 */
package com.fenmedex.app.activity.bluetoothConfig.excetion;

import com.fenmedex.app.exception.AppException;

public class BleUnauthorizedException extends AppException {
    @Override
    public String getMessage() {
        return "蓝牙未授权";
    }
}
