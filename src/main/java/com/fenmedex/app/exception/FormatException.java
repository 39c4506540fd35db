/*
 * Invalid format, whose message is a localized string resource. It is also the parent of
 * JSONFormatException.
 */
package com.fenmedex.app.exception;

import com.fenmedex.app.R;

public class FormatException extends AppException {
    @Override
    public String getMessage() {
        return getString(R.string.app_exception_invalid_format);
    }
}
