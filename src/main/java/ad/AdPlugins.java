package ad;

import android.content.Context;

import app.plugin.ActivityAdHandler;
import app.plugin.SdkInitializer;
import app.plugin.ViewAdHandler;

/**
 * Hands out the ad plugin of each ad place: the splash ad and the home screen's interstitial.
 */
public final class AdPlugins {
    private AdPlugins() {
    }

    /** Runs the ad plugins' set-up (AdInitializer). */
    public static void init(Context context) {
        new SdkInitializer().init(context);
    }

    public static ViewPlugin splash() {
        return new ViewPlugin(new ViewAdHandler());
    }

    public static ActivityPlugin interstitial() {
        return new ActivityPlugin(new ActivityAdHandler());
    }
}
