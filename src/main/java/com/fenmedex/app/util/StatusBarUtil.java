package com.fenmedex.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.TextView;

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
     * The colour a control of the given colour shows while pressed: the same hue, 20 % darker.
     */
    public static int getPressedColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Shows a fan level on a button: the level of its background and compound drawables (level
     * lists draw one picture per level).
     */
    public static void setFanLevel(TextView button, int level) {
        if (button.getBackground() != null) {
            button.getBackground().setLevel(level);
        }
        for (Drawable drawable : button.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setLevel(level);
            }
        }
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
