/*
 * Raises an error when sending a user code fails, with its message taken from a string resource.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.http.exception.HttpException;

public class UserCodeSendException extends HttpException {

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_user_code_send);
    }
}
