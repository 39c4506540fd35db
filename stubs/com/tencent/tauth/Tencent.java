/*
 * Stand-in for the QQ open SDK's Tencent entry point (QQ sign-in, not served by any registry here).
 * QQ's sign-in service cannot be had: whether QQ is installed is answered from the package manager,
 * and a login is answered with the error the SDK gives when the service is unreachable.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** Request code of the login activity result. */
    static final int REQUEST_LOGIN = 11101;
    static final int ERROR_UNREACHABLE = -6;
    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
    }

    public static boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        reportUnreachable(listener);
        return ERROR_UNREACHABLE;
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, "0");
    }

    /**
     * Only login results are handled. A result that is not RESULT_OK is a cancel; no QQ app answers
     * this stand-in, so any other result is the unreachable-service error.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
        } else {
            listener.onError(unreachable());
        }
        return true;
    }

    static UiError unreachable() {
        return new UiError(ERROR_UNREACHABLE, "QQ service unreachable", "QQ service unreachable");
    }

    /** The answer comes later on the main thread, as the service's would. */
    public static void reportUnreachable(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(unreachable()));
    }
}
