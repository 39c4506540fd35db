package ad;

import android.app.Activity;
import android.content.Context;

/**
 * An ad place that shows a screen-sized ad, as the home screen asks for it: load, then show once
 * loaded. Passes the calls to its plugin; the load's show and dismiss callbacks go to the plugin
 * when it shows, and a skipped ad counts as dismissed.
 */
public final class ActivityPlugin {
    private final pluginapi.ActivityPlugin plugin;
    private Runnable onShow;
    private Runnable onDismiss;

    ActivityPlugin(pluginapi.ActivityPlugin plugin) {
        this.plugin = plugin;
    }

    public void onCreate(Activity activity) {
        plugin.onCreate(activity);
    }

    public void onDestroy(Activity activity) {
        plugin.onDestroy(activity);
    }

    public boolean isDisabled(Context context) {
        return !(context instanceof Activity) || !plugin.canShow((Activity) context);
    }

    public void load(Activity activity, Runnable onLoaded, Runnable onShow, Runnable onDismiss) {
        this.onShow = onShow;
        this.onDismiss = onDismiss;
        if (plugin.canShow(activity)) {
            onLoaded.run();
        }
    }

    public void show(Activity activity) {
        plugin.showWithCallbacks(activity, onDismiss, onDismiss, onShow);
    }
}
