/*
 * Raises an error for codes with no dedicated exception. It keeps the numeric errorCode and passes
 * it as a format argument to the unknown-error string resource.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.http.exception.HttpException;

public class UnknownException extends HttpException {

    public int errorCode;

    public UnknownException(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_unknown_error, this.errorCode);
    }
}
