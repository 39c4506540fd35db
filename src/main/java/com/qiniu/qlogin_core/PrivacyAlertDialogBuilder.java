package com.qiniu.qlogin_core;

import android.app.Activity;
import android.app.Dialog;

/**
 * Shows the app's privacy alert on the login page before a login; the login goes on when the
 * dialog is dismissed with the privacy box checked.
 */
public interface PrivacyAlertDialogBuilder {
   Dialog show(Activity activity);
}
