/*
 * Unknown device type, whose message is a localized string resource read on each getMessage call.
 */
package com.fenmedex.app.exception;

import com.fenmedex.app.R;

/**
 * 未知设备类型
 */
public class UnknownDeviceTypeException extends AppException {

    @Override
    public String getMessage() {
        return getString(R.string.msg_error_app_device_error_type);
    }
}
