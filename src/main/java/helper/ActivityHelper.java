/*
 * Styles the status bar of an Activity's window in two ways: setTranslucent draws content under a
 * tinted bar and shifts one view down by the bar height, while setColor paints an opaque bar.
 * Every other method except getStatusBarHeight only forwards to one of these two, and they differ
 * only in name and in whether they pass alpha 0. The static OFFSET_VIEWS map is shared by all
 * calls in the process and records which views were already shifted. Because of it, repeated calls
 * or calls through several aliases add the margin only once.
 */
package helper;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status bar styling for screens whose content reaches up under the status bar.
 *
 * The translucent form makes the status bar see-through (tinted black with the given alpha,
 * 0 = fully transparent), lays the content out under it, and pushes the given view (usually the
 * toolbar; null for none) down by the status bar's height so it stays visible. A view is pushed
 * down only once, however often this runs. The two-argument names use alpha 0.
 */
public class ActivityHelper {

    /**
     * Weak keys let a destroyed screen's views be collected without being removed here. Deleting
     * an entry makes the next call add the status bar height to that view's margin a second time.
     */
    public static final Map<View, Boolean> OFFSET_VIEWS = new WeakHashMap<>();

    public static void setTranslucent(Activity activity, int statusBarAlpha, View offsetView) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and the bar-background flag is set because the window
        // only draws the colour given to setStatusBarColor when it draws the system bar background
        // itself and the bar is not translucent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        View decor = window.getDecorView();
        // ORs the layout flags into the current visibility so that flags already set on the decor
        // view are kept. The content then starts at the top of the screen, behind the bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // A view whose layout params carry no margins is left alone and not recorded, so a later
        // call tries it again.
        if (offsetView != null && !OFFSET_VIEWS.containsKey(offsetView)
                && offsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) offsetView.getLayoutParams();
            lp.topMargin += getStatusBarHeight(activity);
            offsetView.setLayoutParams(lp);
            OFFSET_VIEWS.put(offsetView, Boolean.TRUE);
        }
    }

    /**
     * A solid status bar: the colour darkened by alpha (0 = the colour itself).
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // keep scales each channel toward black. Alpha 51 gives keep 0.8, so red 200 becomes 160;
        // alpha 0 keeps the colour and alpha 255 gives black.
        float keep = 1 - statusBarAlpha / 255f;
        window.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        // Reads the platform's status_bar_height dimension. When it is not found, the id is 0 and
        // the height is 0, so the offset view is recorded but not moved.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void setup(Activity activity) {
        setTranslucent(activity, 0, null);
    }

    public static void setup(Activity activity, View offsetView) {
        setTranslucent(activity, 0, offsetView);
    }

    public static void init(Activity activity, View offsetView) {
        setTranslucent(activity, 0, offsetView);
    }

    public static void initToolbar(Activity activity, View offsetView) {
        setTranslucent(activity, 0, offsetView);
    }

    public static void initToolbar(Activity activity, int statusBarAlpha, View offsetView) {
        setTranslucent(activity, statusBarAlpha, offsetView);
    }

    public static void setupToolbar(Activity activity, View offsetView) {
        setTranslucent(activity, 0, offsetView);
    }

    public static void setupToolbar(Activity activity, int statusBarAlpha, View offsetView) {
        setTranslucent(activity, statusBarAlpha, offsetView);
    }

    public static void setupToolbarWithFlag(Activity activity, int statusBarAlpha, View offsetView) {
        setTranslucent(activity, statusBarAlpha, offsetView);
    }

    public static void setupActionBar(Activity activity, View offsetView) {
        setTranslucent(activity, 0, offsetView);
    }

    public static void setupTransparentToolbar(Activity activity, View offsetView) {
        setTranslucent(activity, 0, offsetView);
    }

    public static void setupStatusBar(Activity activity, View offsetView) {
        setTranslucent(activity, 0, offsetView);
    }

    public static void initStatusBar(Activity activity, View offsetView) {
        setTranslucent(activity, 0, offsetView);
    }

    public static void applyTheme(Activity activity, View offsetView) {
        setTranslucent(activity, 0, offsetView);
    }

    public static void applyToolbarStyle(Activity activity, View offsetView) {
        setTranslucent(activity, 0, offsetView);
    }

    public static void applyToolbar(Activity activity, View offsetView) {
        setTranslucent(activity, 0, offsetView);
    }

    public static void initWindow(Activity activity, View offsetView) {
        setTranslucent(activity, 0, offsetView);
    }

    public static void openHelp(Activity activity, View offsetView) {
        setTranslucent(activity, 0, offsetView);
    }

    /**
     * These two overloads differ only in the third parameter's type. A View, including null,
     * selects the translucent form, and an int selects the opaque colour.
     */
    public static void setStatusBarColor(Activity activity, int statusBarAlpha, View offsetView) {
        setTranslucent(activity, statusBarAlpha, offsetView);
    }

    public static void setStatusBarColor(Activity activity, int color, int statusBarAlpha) {
        setColor(activity, color, statusBarAlpha);
    }
}
