/*
 * Stand-in for the JPush SDK's JPushInterface (push service, not served by any registry here).
 * Holds only the members the app calls; no push service is reached. An alias operation is answered
 * the way an unreachable push service answers it: with an error code, delivered to the app's
 * JPushMessageService (declared in the manifest with the action JPushMessageService.ACTION).
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageService;

public class JPushInterface {

    /** Error code of an alias operation that timed out: no push server answered. */
    static final int ERROR_TIMEOUT = 6002;

    public static void init(Context context) {
    }

    public static void setBadgeNumber(Context context, int number) {
    }

    public static void clearAllNotifications(Context context) {
    }

    public static void requestRequiredPermission(Activity activity) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sendAliasResult(context, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        sendAliasResult(context, null);
    }

    private static void sendAliasResult(Context context, String alias) {
        Intent intent = new Intent(JPushMessageService.ACTION)
                .setPackage(context.getPackageName())
                .putExtra(JPushMessageService.EXTRA_ALIAS, alias)
                .putExtra(JPushMessageService.EXTRA_ERROR_CODE, ERROR_TIMEOUT);
        try {
            context.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            // The app is in the background and may not start services: the result is lost, as a
            // push service's answer is when the app cannot receive it.
        }
    }
}
