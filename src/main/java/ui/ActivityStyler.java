package ui;

import android.app.Activity;
import android.view.View;

import helper.ActivityHelper;

/**
 * Status bar styling, as ActivityHelper.setTranslucent: see-through status bar tinted with the
 * given alpha, the offset view (null for none) pushed below it.
 */
public final class ActivityStyler {

    private ActivityStyler() {
    }

    public static void apply(Activity activity, int statusBarAlpha, View offsetView) {
        ActivityHelper.setTranslucent(activity, statusBarAlpha, offsetView);
    }
}
