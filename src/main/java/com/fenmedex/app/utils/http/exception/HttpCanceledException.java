/*
 * Exception for a cancelled request whose message is a fixed localized resource string.
 */
package com.fenmedex.app.utils.http.exception;

import com.fenmedex.app.R;

public class HttpCanceledException extends HttpException {

    @Override
    public String getMessage() {
        return getString(R.string.http_exception_canceled);
    }
}
