/*
 * Loads the built manifest and resources under Robolectric and checks that App is the application
 * class, that exactly one activity answers the launcher intent within the app's package, and that
 * it is SplashActivity. It also checks that the app_name string resolves.
 */
package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.fenmedex.app.application.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The built app's manifest and resources load: App is the application, the launcher resolves. */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    @Test
    public void launcherAndApplicationComeFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.torvelia.code.fenmedex");
        // Limiting the query to the app's package leaves out launcher activities from other
        // packages, so the count of one is the app's own.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        assertEquals("com.fenmedex.app.activity.SplashActivity", found.get(0).activityInfo.name);
        assertEquals("Fenmedex", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
