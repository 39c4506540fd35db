/*
 * Checks the push-messages setting of ActivityAPPSettings. Each open() builds a new activity, so a
 * second open shows what was stored, not the first screen's view state.
 */
package com.fenmedex.app.activity.accountCenter;

import static org.junit.Assert.assertEquals;

import app.util.DeviceStateChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The push row of the settings screen turns messages off (and back on); the screen shows the stored state. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    /**
     * The SettingsFragment is taken as the first fragment in the activity's manager, and the cast
     * fails if another fragment comes first.
     */
    static ActivityAPPSettings.SettingsFragment open() {
        ActivityAPPSettings settings = Robolectric.buildActivity(ActivityAPPSettings.class).setup().get();
        return (ActivityAPPSettings.SettingsFragment) settings.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void thePushRowTogglesMessages() {
        // The stored state is read first so the test passes from either start value, and the last
        // click puts the stored flag back as it was.
        boolean before = DeviceStateChecker.isMessageEnabled();
        open().binding.lineXg.performClick();
        assertEquals(!before, DeviceStateChecker.isMessageEnabled());
        assertEquals(!before, open().binding.switchMessage.isChecked());

        open().binding.lineXg.performClick();
        assertEquals(before, DeviceStateChecker.isMessageEnabled());
    }
}
