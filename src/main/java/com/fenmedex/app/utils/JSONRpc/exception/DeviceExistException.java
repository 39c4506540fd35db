/*
 * Raises an error for a device that already exists, using a string resource as its message.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.http.exception.HttpException;

public class DeviceExistException extends HttpException {

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_dev_existed);
    }
}
