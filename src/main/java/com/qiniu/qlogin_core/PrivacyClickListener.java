package com.qiniu.qlogin_core;

import android.content.Context;

/**
 * Handles a tap on a privacy entry; returning false leaves it to the built-in privacy page.
 */
public interface PrivacyClickListener {
   boolean onPrivacyClick(Context context, String url, String text);
}
