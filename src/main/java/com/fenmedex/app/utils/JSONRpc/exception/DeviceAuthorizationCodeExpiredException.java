/*
 * Raises an error for an expired device authorization code, using a string resource as its
 * message.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.http.exception.HttpException;

public class DeviceAuthorizationCodeExpiredException extends HttpException {

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_dev_authorization_code_expired);
    }
}
