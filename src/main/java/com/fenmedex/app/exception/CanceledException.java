/*
 * Cancelled task, whose message is a localized string resource read on each getMessage call.
 */
package com.fenmedex.app.exception;

import com.fenmedex.app.R;

/**
 * 任务被取消异常
 */

public class CanceledException extends AppException {
    @Override
    public String getMessage() {
        return getString(R.string.app_exception_canceled);
    }
}
