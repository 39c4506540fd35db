/*
 * Raises an access-denied error whose message is a string resource from the inherited getString.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.http.exception.HttpException;

public class AccessDenyException extends HttpException {

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_access_deny);
    }
}
