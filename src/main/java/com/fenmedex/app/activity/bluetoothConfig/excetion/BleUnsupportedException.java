/*
 * Signals that the phone lacks Bluetooth Low Energy support, via a fixed message from getMessage.
 */
package com.fenmedex.app.activity.bluetoothConfig.excetion;

import com.fenmedex.app.exception.AppException;

public class BleUnsupportedException extends AppException {
    @Override
    public String getMessage() {
        return "你的手机不支持低功耗蓝牙";
    }
}
