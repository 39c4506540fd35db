/*
 * Base HTTP failure type, built with or without a message, that the more specific HTTP exceptions
 * extend.
 */
package com.fenmedex.app.utils.http.exception;

import com.fenmedex.app.exception.AppException;

public class HttpException extends AppException {

    public HttpException(String message) {
        super(message);
    }

    public HttpException() {
        super();
    }
}
