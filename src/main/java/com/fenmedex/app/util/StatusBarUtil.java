package com.fenmedex.app.util;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Window helpers of the older screens: status bar colour and the dimming behind their popups.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * The callers pass either a colour resource (R.color.x) or a colour value (0 = transparent).
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if ((color >>> 24) == 0x7f) {
            color = ContextCompat.getColor(activity, color);
        }
        util.StatusBarUtil.setStatusBarColor(activity, color);
    }

    /**
     * Alpha of the whole window, 0.5 while a popup is open over it and 1 again after.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * The colour a theme attribute (e.g. R.attr.colorPrimaryDark) has in the context's theme.
     */
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }
}
