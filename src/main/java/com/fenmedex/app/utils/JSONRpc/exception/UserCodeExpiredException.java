/*
 * Raises an error for an expired user code, with its message taken from the matching string
 * resource.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.http.exception.HttpException;

public class UserCodeExpiredException extends HttpException {

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_user_code_expired);
    }
}
