/*
 * Stand-in for NetEase Yidun QuickLogin (one-tap login through the mobile operator's gateway; not
 * served by any registry here). No operator gateway can be reached: the network check finds no
 * one-tap network, and prefetching the number and getting a token are answered with errors.
 */
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    /** checkNetWork's answer when no operator's one-tap network is there. */
    public static final int NETWORK_UNKNOWN = 5;
    static final int ERROR_UNREACHABLE = -2;
    static final String MSG_UNREACHABLE = "one-tap login service unreachable";

    private static final QuickLogin INSTANCE = new QuickLogin();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
    }

    public void setDebugMode(boolean debug) {
    }

    /** The auth page that the config styles is never shown: the token request fails first. */
    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public int checkNetWork(Context context) {
        return NETWORK_UNKNOWN;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        mainHandler.post(() -> listener.onGetMobileNumberError(String.valueOf(ERROR_UNREACHABLE), MSG_UNREACHABLE));
    }

    public void onePass(QuickLoginTokenListener listener) {
        mainHandler.post(() -> listener.onGetTokenError(null, ERROR_UNREACHABLE, MSG_UNREACHABLE));
    }

    /** No auth page is shown, so there is none to close. */
    public void quitActivity() {
    }

    /** Nothing was prefetched, so there is no cached result to clear. */
    public void clearScripCache(Context context) {
    }
}
