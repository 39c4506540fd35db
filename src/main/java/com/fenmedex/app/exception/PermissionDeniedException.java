/*
 * Permission denied, whose message is a localized string resource read on each getMessage call.
 */
package com.fenmedex.app.exception;

import com.fenmedex.app.R;

public class PermissionDeniedException extends AppException {
    @Override
    public String getMessage() {
        return getString(R.string.app_exception_permission_denied);
    }
}
