/*
 * Raises a user-side unknown error whose message comes from a string resource through the
 * inherited getString.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.http.exception.HttpException;

public class UserUnknownException extends HttpException {

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_user_unknown_error);
    }
}
