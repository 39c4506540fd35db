package ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * An ad place that shows its ad inside the place's own screen (the splash ad). Passes the calls to
 * its plugin.
 */
public final class ViewPlugin {
    private final pluginapi.ViewPlugin plugin;

    ViewPlugin(pluginapi.ViewPlugin plugin) {
        this.plugin = plugin;
    }

    public void onCreate(Activity activity) {
        plugin.onCreate(activity);
    }

    public void onDestroy(Activity activity) {
        plugin.onDestroy(activity);
    }

    public boolean isDisabled(Context context) {
        return !plugin.canShow(context);
    }

    public void showInto(Activity activity, ViewGroup container, Runnable onComplete) {
        plugin.showInto(activity, container, onComplete);
    }
}
