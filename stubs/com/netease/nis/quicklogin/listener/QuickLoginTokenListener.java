/*
 * Stand-in for NetEase QuickLogin's token listener (answer of a one-tap login; the SDK is not
 * served by any registry here).
 */
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginTokenListener {

    public abstract void onGetTokenSuccess(String token, String accessCode);

    public abstract void onGetTokenError(String ydToken, int code, String msg);
}
