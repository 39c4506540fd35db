package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.fenmedex.app.activity.WelcomeActivity;
import com.fenmedex.app.login.LoginActivity;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.user.UserInfoStore;

import cloudserver.CloudServer;

import java.util.Locale;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: runs the app from the manifest's launcher activity as a first-time user would,
 * with the stand-in cloud server on this machine, up to the sign-in screen, and saves a PNG of each
 * screen on the way in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    private static CloudServer server;

    @BeforeClass
    public static void launchServer() throws Exception {
        server = CloudServer.launchAndPoint();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A first start: no session is stored (the stores outlive a test in the same sandbox). */
    @Before
    public void signedOut() {
        UserAuthStore.getInstance().clear();
        UserInfoStore.getInstance().clear();
    }

    @Test
    public void firstStartGoesFromTheLauncherToSignIn() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity splash = Screens.start(launcher);

        // First run: the agreement comes first, and its result decides whether the app goes on.
        Intent agreementRequest = shadowOf(splash).getNextStartedActivityForResult().intent;
        Activity agreement = Screens.start(agreementRequest);
        Screens.save(agreement, "01-agreement");
        agreement.findViewById(R.id.button_agree).performClick();
        assertTrue(agreement.isFinishing());
        shadowOf(splash).receiveResult(agreementRequest, shadowOf(agreement).getResultCode(),
                shadowOf(agreement).getResultIntent());

        // With no ad to show (no ad service here) the ad screen goes on at once.
        Activity ad = Screens.start(Screens.nextStarted(splash));
        if (!ad.isFinishing()) {
            Screens.save(ad, "02-ad");
        }

        Intent welcomeIntent = Screens.nextStarted(ad);
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        WelcomeActivity welcome = Screens.start(welcomeIntent);
        Screens.save(welcome, "03-welcome");
        assertFalse(welcome.binding.doneButton.isShown());
        ViewPager pager = welcome.binding.viewPager;
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        Screens.idle();
        assertEquals(View.VISIBLE, welcome.binding.doneButton.getVisibility());
        Screens.save(welcome, "04-welcome-last-page");
        welcome.binding.doneButton.performClick();

        // Region: a notice first, then the list; the user picks China, where phone sign-in is offered.
        ActivityAppSettingsGuide region = Screens.start(Screens.nextStarted(welcome));
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.save(region, "05-region-notice");
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        ListView list = region.binding.listView;
        String china = new Locale("", "CN").getDisplayCountry();
        int position = region.regionManager.getNames().indexOf(china);
        list.setItemChecked(position, true);
        list.setSelection(position);
        Screens.save(region, "06-region");
        region.binding.doneButton.performClick();

        Intent signInIntent = Screens.nextStarted(region);
        assertEquals(LoginActivity.class.getName(), signInIntent.getComponent().getClassName());
        LoginActivity signIn = Screens.start(signInIntent);
        Screens.save(signIn, "07-sign-in");
        assertTrue(signIn.binding.buttonPhoneLogin.isShown() || signIn.binding.buttonPhoneLoginTop.isShown());
        assertTrue(signIn.binding.buttonGuestLogin.isShown());
        assertEquals(china, signIn.binding.buttonArea.getText().toString());
    }
}
