/*
 * Exception for an unavailable service whose message is a fixed localized resource string.
 */
package com.fenmedex.app.utils.http.exception;

import com.fenmedex.app.R;

public class HttpServiceUnavailableException extends HttpException {

    @Override
    public String getMessage() {
        return getString(R.string.http_exception_service_unavailable);
    }
}
