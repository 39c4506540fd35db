/*
 * Server-error exception that reports the message the server supplied and falls back to a
 * localized default.
 */
package com.fenmedex.app.utils.http.exception;

import android.text.TextUtils;

import com.fenmedex.app.R;

public class HttpServerException extends HttpException {

    public HttpServerException(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        // TextUtils.isEmpty treats both null and "" as empty, so new HttpServerException(null) and
        // new HttpServerException("") both yield the resource text.
        String message = super.getMessage();
        return TextUtils.isEmpty(message) ? getString(R.string.http_exception_server_error) : message;
    }
}
