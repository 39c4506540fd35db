package app.plugin;

import pluginapi.ActivityPlugin;

import android.app.Activity;

public class ActivityAdHandler implements ActivityPlugin {

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public boolean canShow(Activity activity) {
        // Always true: there is no ad to show, so the place is told at once that the ad was
        // skipped.
        return true;
    }

    @Override
    public void show(Activity activity) {
    }

    @Override
    public void showWithCallbacks(Activity activity, Runnable onDismiss, Runnable onSkip, Runnable onShow) {
        if (onSkip != null) onSkip.run();
    }

    @Override
    public void onDestroy(Activity activity) {
    }
}
