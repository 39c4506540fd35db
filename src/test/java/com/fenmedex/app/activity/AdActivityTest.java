package com.fenmedex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash ad place on the start path: AdActivity asks its plugin (no ad service, so no ad) and
 * goes on to the welcome screen, closing itself.
 */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void goesOnToTheWelcomeScreen() {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
