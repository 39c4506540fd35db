package pluginapi;

import android.content.Context;

/**
 * The ad plugin's set-up, run once when the app initialises its ads.
 */
public interface AdPlugin {
    void init(Context context);
}
