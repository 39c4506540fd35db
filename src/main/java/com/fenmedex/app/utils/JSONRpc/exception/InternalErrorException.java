/*
 * Raises an internal-error exception whose message comes from a string resource through the
 * inherited getString.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.http.exception.HttpException;

public class InternalErrorException extends HttpException {

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_internal_error);
    }
}
