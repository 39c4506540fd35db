package pluginapi;

import android.app.Activity;

/**
 * An ad plugin that shows its ad as a screen of its own (the home screen's interstitial). The three
 * callbacks of showWithCallbacks tell the place that the ad was dismissed, skipped or shown.
 */
public interface ActivityPlugin {
    void onCreate(Activity activity);

    boolean canShow(Activity activity);

    void show(Activity activity);

    void showWithCallbacks(Activity activity, Runnable onDismiss, Runnable onSkip, Runnable onShow);

    void onDestroy(Activity activity);
}
