/*
 * Raises an error for a user that already exists, using a string resource as its message.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.http.exception.HttpException;

public class UserExistException extends HttpException {

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_user_existed);
    }
}
