/*
 * Stand-in for NetEase QuickLogin's prefetch listener (answer of prefetching the phone number; the
 * SDK is not served by any registry here).
 */
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {

    void onGetMobileNumberSuccess(String ydToken, String mobileNumber);

    void onGetMobileNumberError(String ydToken, String msg);
}
