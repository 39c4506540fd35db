package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home screen's interstitial place, called the way ActivityAppHome calls it on resume: it asks
 * its plugin, loads, shows once loaded, and goes on when the plugin reports the ad skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialAdPlaceTest {

    @Test
    public void asksItsPluginAndGoesOnWhenTheAdIsSkipped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityPlugin plugin = AdPlugins.interstitial();
        plugin.onCreate(activity);
        List<String> calls = new ArrayList<>();

        assertFalse(plugin.isDisabled(activity));
        plugin.load(activity,
                () -> {
                    calls.add("loaded");
                    plugin.show(activity);
                },
                () -> calls.add("showing"),
                () -> calls.add("done"));

        assertEquals(List.of("loaded", "done"), calls);
        plugin.onDestroy(activity);
    }
}
