/*
 * Base Bluetooth error with an optional message; its help text falls back to the localized message
 * unless a subclass overrides it.
 */
package com.fenmedex.app.activity.bluetoothConfig.excetion;

import com.fenmedex.app.exception.AppException;

public class BleException extends AppException {

    public BleException(String message) {
        super(message);
    }

    public BleException() {
    }

    public String getHelpText() {
        return getLocalizedMessage();
    }

}
