/*
 * Raises an error for a wrong device password, with its message taken from a string resource.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.http.exception.HttpException;

public class DeviceInvalidPasswordException extends HttpException {

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_dev_passwd_error);
    }
}
