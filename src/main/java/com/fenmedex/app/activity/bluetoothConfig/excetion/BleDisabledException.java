/*
 * Signals that Bluetooth is unavailable, reporting a fixed Chinese message through an overridden
 * getMessage.
 */
package com.fenmedex.app.activity.bluetoothConfig.excetion;

import com.fenmedex.app.exception.AppException;

public class BleDisabledException extends AppException {
    @Override
    public String getMessage() {
        return "蓝牙不可用";
    }
}
