/*
 * Invalid JSON format. As a FormatException subclass, it is caught by any handler for
 * FormatException.
 */
package com.fenmedex.app.exception;

import com.fenmedex.app.R;

/**
 * JSON格式异常
 */
public class JSONFormatException extends FormatException {

    @Override
    public String getMessage() {
        return getString(R.string.app_exception_invalid_json_format);
    }

}
