/*
 * Authentication failure, whose message is a localized string resource read on each getMessage
 * call.
 */
package com.fenmedex.app.exception;

import com.fenmedex.app.R;

/**
 * 认证失败异常
 */
public class AuthFailureException extends AppException {
    @Override
    public String getMessage() {
        return getString(R.string.app_exception_auth_failed);
    }
}
