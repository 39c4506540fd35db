package util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.fenmedex.app.R;

import java.util.UUID;

import app.log.Logger2;
import logging.Loggers;

public class ShortcutHelper {

    public static final Logger2 LOG = Loggers.get(ShortcutHelper.class);

    /**
     * Random for each process run; the receiver's filter and the confirmation intent both use this
     * value, so they match.
     */
    public static final String PIN_ACTION = UUID.randomUUID().toString();

    public static BroadcastReceiver shortcutReceiver = null;

    public static Logger2 getLogger() {
        return LOG;
    }

    /**
     * 检测当前系统是否支持固定快捷方式
     */
    public static boolean isSupported(Context context) {
        // addShortcut does not call this itself, so callers check it first.
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context);
    }

    public static boolean addShortcutFromResource(Context context, String title, int icon, String id) {
        return addShortcut(context, title, IconCompat.createWithResource(context, icon), id);
    }

    public static boolean addShortcutFromBitmap(Context context, String title, Bitmap icon, String id) {
        return addShortcut(context, title, IconCompat.createWithBitmap(icon), id);
    }

    public static boolean addShortcut(Context context, String title, IconCompat icon, String id) {
        Context appContext = context.getApplicationContext();

        // Registered only on the first call and kept in the static field for later ones.
        if (shortcutReceiver == null) {
            shortcutReceiver = new ShortcutReceiver();
            IntentFilter filter = new IntentFilter(PIN_ACTION);
            // A filter with a scheme only matches intents whose data uses it, which is why intent2
            // copies the shortcut's data.
            filter.addDataScheme("exampleapp");
            // From API 34, receivers registered at run time must declare whether they are
            // exported; NOT_EXPORTED still receives this app's own pending broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                appContext.registerReceiver(shortcutReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(shortcutReceiver, filter);
            }
        }

        // 设置点击动作
        Intent intent = new Intent();
        intent.setPackage(appContext.getPackageName());
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse("exampleapp://" + id));

        // 设置快捷方式
        ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(appContext, id)
                .setShortLabel(title)
                .setIcon(icon)
                .setIntent(intent)
                .build();

        Intent intent2 = new Intent();
        intent2.setPackage(appContext.getPackageName());
        intent2.setAction(PIN_ACTION);
        intent2.setData(intent.getData());
        // PendingIntents are matched by their intent's action and data, not extras, so each id
        // gets its own even with request code 0. FLAG_IMMUTABLE is required from API 31.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                appContext, 0, intent2,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // True means only that the request reached the launcher; the success toast waits for the
        // broadcast.
        if (!ShortcutManagerCompat.requestPinShortcut(appContext, shortcutInfo, pendingIntent.getIntentSender())) {
            Toast.makeText(appContext, appContext.getString(R.string.permission_pin_shortcut_not_granted), Toast.LENGTH_SHORT).show();
            LOG.info("requestPinShortcut 调用失败");
            return false;
        } else {
            LOG.info("requestPinShortcut 调用成功");
            return true;
        }
    }

    public static class ShortcutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LOG.info("添加快捷方式成功: {}", intent);

            Toast.makeText(context, context.getString(R.string.common_text_operate_successfully), Toast.LENGTH_SHORT).show();
        }
    }
}
