package navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import helper.ActivityHelper;

/**
 * Status bar styling, as ActivityHelper.setTranslucent: see-through status bar tinted with the
 * given alpha, the offset view (null for none) pushed below it.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void setup(Activity activity, int statusBarAlpha, View offsetView) {
        ActivityHelper.setTranslucent(activity, statusBarAlpha, offsetView);
    }

    public static void applyToolbar(Activity activity, int statusBarAlpha, View offsetView) {
        ActivityHelper.setTranslucent(activity, statusBarAlpha, offsetView);
    }

    /**
     * Hands the result (and data, may be null) back to the caller and closes the screen.
     */
    public static void finishWithResult(Activity activity, int resultCode, Intent data) {
        activity.setResult(resultCode, data);
        activity.finish();
    }
}
