/*
 * Shared checks and error mapping for the login and payment flows. Both check methods run the same
 * three steps in order: the callback activity class exists in the app's wxapi package, the app is
 * installed, and the supported SDK level is high enough. They stop at the first failure, show a
 * toast or dialog, and return false. throwIfError turns a response's error code into
 * CanceledException for -2 or into UnclassifiedException with a localized message, and it returns
 * normally only for code 0.
 */
package app.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fenmedex.app.R;
import com.fenmedex.app.exception.CanceledException;
import com.fenmedex.app.exception.UnclassifiedException;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.log.Logger2;
import logging.LoggerProvider;

public class WeChatUtils {

    public static final Logger2 log = LoggerProvider.getLogger(WeChatUtils.class);

    public static boolean checkAuthAvailable(Activity activity, IWXAPI api) {

        try {
            // Fails when the app has no class named WXEntryActivity under its package's wxapi
            // subpackage; the exception text is logged and shown in a toast as is.
            Class.forName(activity.getPackageName() + ".wxapi.WXEntryActivity");
        } catch (ClassNotFoundException e) {
            log.error(e.toString());
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return false;
        }


        if (!api.isWXAppInstalled()) {
            showNotInstalledDialog(activity);
            return false;
        }


        // Levels below this constant fail; levels equal to or above it pass.
        if (api.getWXAppSupportAPI() < 570425345) {
            showNeedUpdateDialog(activity);
            return false;
        }


        return true;
    }

    public static boolean checkPayAvailable(Activity activity, IWXAPI api) {

        try {
            // Same check as for login, but for the payment callback class WXPayEntryActivity.
            Class.forName(activity.getPackageName() + ".wxapi.WXPayEntryActivity");
        } catch (ClassNotFoundException e) {
            log.error(e.toString());
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return false;
        }


        if (!api.isWXAppInstalled()) {
            showNotInstalledDialog(activity);
            return false;
        }


        if (api.getWXAppSupportAPI() < 570425345) {
            showNeedUpdateDialog(activity);
            return false;
        }


        return true;
    }

    public static void throwIfError(Context context, BaseResp baseResp) throws CanceledException, UnclassifiedException {
        // For example, errCode -6 gives the sign error message, and an unlisted code with an empty
        // errStr gives the unknown message formatted with only the code.
        switch (baseResp.errCode) {
            case 0:
                break;
            case -2:
                throw new CanceledException();
            case -3:
            case -5:
            case -4:
                throw new UnclassifiedException(context.getString(R.string.wechat_error_common_msg, baseResp.errStr, baseResp.errCode));
            case -6:
                throw new UnclassifiedException(context.getString(R.string.wechat_error_sign_error));
            default:
                if (TextUtils.isEmpty(baseResp.errStr)) {
                    throw new UnclassifiedException(context.getString(R.string.wechat_error_unknown, baseResp.errCode));
                } else {
                    throw new UnclassifiedException(context.getString(R.string.wechat_error_common_msg, baseResp.errStr, baseResp.errCode));
                }
        }
    }

    /**
     * Shows the message with Cancel and OK buttons; OK tries to open the app's store page.
     */
    public static void showMessageDialog(final Activity activity, final String message) {
        new AlertDialog.Builder(activity).setTitle(android.R.string.dialog_alert_title)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A failure to start the store, for example when no app handles the market
                    // link, is only printed.
                    try {
                        Uri uri = Uri.parse("market://details?id=com.tencent.mm");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK lets the store open in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).show();
    }

    public static void showNotInstalledDialog(Activity activity) {
        showMessageDialog(activity, activity.getString(R.string.wechat_error_not_installed));
    }

    public static void showNeedUpdateDialog(Activity activity) {
        showMessageDialog(activity, activity.getString(R.string.wechat_error_need_update));
    }

}
