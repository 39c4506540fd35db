package app.plugin;

import pluginapi.ActivityPlugin;

import android.app.Activity;

public class ActivityAdHandler implements ActivityPlugin {

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public boolean canShow(Activity activity) {
        // Always true, yet show and showWithCallbacks are empty, so none of the three callbacks
        // ever runs.
        return true;
    }

    @Override
    public void show(Activity activity) {
    }

    @Override
    public void showWithCallbacks(Activity activity, Runnable onDismiss, Runnable onSkip, Runnable onShow) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }
}
