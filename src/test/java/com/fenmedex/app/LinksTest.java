/*
 * Checks the about screen, the update flow, the feedback page and deep links under Robolectric,
 * against the cloud server that CloudSession starts, with a new account signed in before each
 * test. Each test clicks bound views, reads the intent an activity started with
 * Screens.nextStarted, and builds that activity with Screens.start, so the next screen only exists
 * after the previous one has run. The update tests put a version file and an APK into the server's
 * shared file map and remove both in finally, so other tests again find no version file. Both
 * deep-link tests walk entry, welcome, region, login and home in that order.
 */
package com.fenmedex.app;

import static com.fenmedex.app.activity.CloudSession.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;


import app.api.DeviceApi;
import app.device.profile.DeviceHandlerRegistry;
import app.ui.account.ProfileFragment;

import cloudserver.Cloud;

import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.activity.CloudSession;
import com.fenmedex.app.activity.DeepLinkEntryActivity;
import com.fenmedex.app.activity.FeedbackWebActivity;
import com.fenmedex.app.activity.MainWebActivity;
import com.fenmedex.app.activity.accountCenter.ActivityAboutApp;
import com.fenmedex.app.activity.deviceConfig.ActivityAppDeviceConfigWarning;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.RecyclerAdapter;
import com.fenmedex.app.fragment.DeviceCenterFragment;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.app.user.UserAuthStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import activity.WebViewFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import updater.UpdateManager;

/**
 * The about screen with its web pages and the update check, with and without a newer version,
 * the feedback page a failed pairing offers, a pinned device shortcut that opens the device's
 * screen through the app's deep link, and the app's web link sent from outside, which opens no web page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LinksTest {

    /**
     * Incremented before each sign-in so each test gets its own account: the first signs in with
     * suffix 1, the next with 2.
     */
    private static int users;

    /** Past the start screens (region China), LAN discovery off: tests talk to the cloud only. */
    @Before
    public void pastTheStartScreens() throws Exception {
        CloudSession.start();
        Application app = RuntimeEnvironment.getApplication();
        // An unbindable component makes Robolectric refuse bindService to it, so the app cannot
        // reach LAN discovery and all device traffic goes to the cloud.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, LocalDiscoverService.class));
        Screens.pastTheStartScreens();
        // Pre-increment, so the suffix starts at 1 and never repeats an earlier test's number.
        CloudSession.signIn("1340000000" + (++users), "secret");
        // FileProvider keeps the roots it read first, in an earlier test's data directory
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private and static; setAccessible lets reflection reach it, and
        // clearing it makes the next getUriForFile read its roots again for this test's data
        // directory.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static boolean updateCheckRunning() {
        // getAllStackTraces lists only live threads, so this turns false once the update-check
        // thread has ended.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "update-check".equals(t.getName()));
    }

    @Test
    public void aboutShowsTheVersionAndItsPagesAndNoUpdateIsOffered() {
        // Starting home also starts the update check; the assert that follows pins the URL the
        // check requested.
        ActivityAppHome home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ActivityAppHome.class));
        // home checks the stand-in for a newer version file; it has none (404), so nothing is offered
        assertEquals(CloudSession.server.url() + "app/com.torvelia.code.fenmedex/version.json",
                UpdateManager.getInstance().request.url);
        // Waiting for the check thread and then idling the looper lets any dialog it posted appear
        // before the dialog assert.
        Screens.await(() -> !updateCheckRunning());
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null latest dialog means none was ever shown, so both null and a hidden dialog pass.
        assertTrue(dialog == null || !dialog.isShowing());

        home.binding.navigation.setSelectedItemId(R.id.navigation_me);
        // Fragment tags are home's class name, a colon and the fragment class name; await retries
        // until the tab switch has committed the fragment.
        ProfileFragment profile = Screens.await(() -> (ProfileFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ActivityAppHome.class.getName() + ":" + ProfileFragment.class.getName()));
        profile.binding.buttonAbout.performClick();
        ActivityAboutApp about = Screens.start(Screens.nextStarted(home));
        assertEquals("V4.6.6", about.binding.version.getText().toString());
        // Writes 40-about.png into the screens folder of the build directory.
        Screens.save(about, "40-about");

        about.binding.privacyPolicyButton.performClick();
        Intent page = Screens.nextStarted(about);
        MainWebActivity web = Screens.start(page);
        WebViewFragment fragment = (WebViewFragment) web.getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getName());
        // The web view must load exactly the URL carried in the intent's data.
        assertEquals(page.getData().toString(), shadowOf(fragment.binding.webView).getLastLoadedUrl());
        // Only the start is compared, so query parameters may follow the privacy policy URL.
        assertTrue(page.getData().toString().startsWith(web.getString(R.string.privacy_policy_url)));
    }

    /** The dialog in front once it is another than the one given. */
    private static AlertDialog nextDialog(Dialog before) {
        // Polls until the latest dialog is a showing AlertDialog that is not the one passed in,
        // compared by identity; null accepts the first one, and passing the previous dialog skips
        // it while it is still the latest.
        return Screens.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != before && dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
        });
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        // Version code 999, with a url under downfile/ naming the key of the 20000-byte file put
        // just below.
        String versionFile = "app/com.torvelia.code.fenmedex/version.json";
        Map<String, byte[]> files = CloudSession.server.cloud.files;
        files.put("update.apk", new byte[20000]);
        files.put(versionFile, String.format("{\"versionCode\": 999, \"versionName\": \"9.9.9\", \"updateContent\": \"-\","
                + " \"url\": \"%sdownfile/update.apk\"}", CloudSession.server.url()).getBytes());
        // The finally removes both files even when an assert fails, so later tests see no version
        // file.
        try {
            ActivityAppHome home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ActivityAppHome.class));
            AlertDialog offer = nextDialog(null);
            // The offer dialog's message must name the version from the file.
            assertTrue(((TextView) offer.findViewById(android.R.id.message)).getText().toString().contains("9.9.9"));
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // The install prompt only appears after the download, as a new dialog that replaces
            // the offer.
            AlertDialog install = nextDialog(offer);
            assertEquals(home.getString(R.string.app_update_title_ask_to_install),
                    ((TextView) install.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent installer = Screens.nextStarted(home);
            assertEquals("application/vnd.android.package-archive", installer.getType());
            // All 20000 bytes of the served file must reach update.apk in the cache directory.
            assertEquals(20000, new File(home.getCacheDir(), "update.apk").length());
        } finally {
            files.remove(versionFile);
            files.remove("update.apk");
        }
    }

    @Test
    public void aForcedUpdatesInstallPromptStaysAfterOk() {
        String versionFile = "app/com.torvelia.code.fenmedex/version.json";
        Map<String, byte[]> files = CloudSession.server.cloud.files;
        files.put("update.apk", new byte[100]);
        // Same files as the previous test, with isForce true and no updateContent.
        files.put(versionFile, String.format("{\"versionCode\": 999, \"versionName\": \"9.9.9\", \"isForce\": true,"
                + " \"url\": \"%sdownfile/update.apk\"}", CloudSession.server.url()).getBytes());
        try {
            ActivityAppHome home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ActivityAppHome.class));
            AlertDialog offer = nextDialog(null);
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AlertDialog install = nextDialog(offer);
            install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs any dismissal the click posted, so the check below sees the state after
            // it.
            Screens.idle();
            // a forced update cannot be put off: the prompt stays on the screen
            assertTrue(install.getWindow().getDecorView().isAttachedToWindow());
        } finally {
            files.remove(versionFile);
            files.remove("update.apk");
        }
    }

    @Test
    public void aFailedPairingOffersFeedbackOnThePageForTheUser() {
        // the screen a failed device search ends on
        ActivityAppDeviceConfigWarning warning = Screens.start(
                new Intent(RuntimeEnvironment.getApplication(), ActivityAppDeviceConfigWarning.class));
        // The feedback button must start an activity whose data is the page URL.
        warning.binding.feedback.performClick();
        Intent page = Screens.nextStarted(warning);
        FeedbackWebActivity feedback = Screens.start(page);

        WebViewFragment fragment = (WebViewFragment) feedback.getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getName());
        assertEquals(page.getData().toString(), shadowOf(fragment.binding.webView).getLastLoadedUrl());
        // The openid query parameter carries the id of the account signed in by @Before.
        assertEquals(UserAuthStore.getInstance().getUserId(), page.getData().getQueryParameter("openid"));
        assertEquals(feedback.getString(R.string.title_problem_feedback), feedback.getTitle().toString());
        assertTrue(fragment.binding.webView.isAttachedToWindow());
        // The close button must finish the feedback activity.
        feedback.findViewById(R.id.button_close).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aPinnedDeviceShortcutOpensTheDevicesScreen() throws Exception {
        // A device in the server's map keyed by its serial; type 88 picks the handler whose detail
        // intent the last asserts compare against.
        Cloud.Device socket = new Cloud.Device();
        socket.sn = "200000000044";
        socket.type = 88;
        socket.pwd = "123456";
        socket.name = "Hall socket";
        socket.fwLatest = "";
        CloudSession.server.cloud.devices.put(socket.sn, socket);
        // Binds the device to the signed-in account through the app's API, with the same password
        // the device holds.
        result(DeviceApi.bindDevice(socket.sn, "", "123456", false, -1, -1));
        Application app = RuntimeEnvironment.getApplication();

        // the user pins the device from its long-press menu in the device list
        ActivityAppHome home = Screens.start(new Intent(app, ActivityAppHome.class));
        DeviceCenterFragment devices = Screens.await(() -> (DeviceCenterFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ActivityAppHome.class.getName() + ":" + DeviceCenterFragment.class.getName()));
        // Returns the adapter index of the item whose id is the socket's serial, skipping items
        // that are not DeviceItems; null makes await retry until the list has loaded.
        int position = Screens.await(() -> {
            for (int i = 0; i < devices.deviceAdapter.getData().size(); i++) {
                Object item = devices.deviceAdapter.getItem(i);
                if (item instanceof RecyclerAdapter.DeviceItem
                        && socket.sn.equals(((RecyclerAdapter.DeviceItem) item).t.id)) {
                    return i;
                }
            }
            return null;
        });
        devices.onItemLongClick(devices.deviceAdapter, null, position);
        // The latest dialog is the long-press menu, and its pin entry creates the shortcut.
        ShadowDialog.getLatestDialog().findViewById(R.id.textPinShortcut).performClick();
        // Only the first pinned shortcut is read, and only its intent is used below.
        Intent shortcut = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();
        home.finish();

        // the launcher opens it later: the deep link entry, then the start screens, then home routes it
        assertEquals(DeepLinkEntryActivity.class.getName(),
                app.getPackageManager().resolveActivity(shortcut, 0).activityInfo.name);
        // setClassName gives the copy an explicit component, because Screens.start loads the class
        // that the component names.
        Activity entry = Screens.start(new Intent(shortcut).setClassName(app, DeepLinkEntryActivity.class.getName()));
        Activity welcome = Screens.start(Screens.nextStarted(entry));
        Activity region = Screens.start(Screens.nextStarted(welcome));
        Activity login = Screens.start(Screens.nextStarted(region));
        Activity home2 = Screens.start(Screens.nextStarted(login));
        // home2 starts a dispatcher activity, and the dispatcher starts the device screen.
        Activity dispatcher = Screens.start(Screens.nextStarted(home2));
        Intent deviceScreen = Screens.nextStarted(dispatcher);

        assertEquals(DeviceHandlerRegistry.getHandler(socket.type).getDetailIntent(app).getComponent(),
                deviceScreen.getComponent());
        // The device travels as a parcelable extra named device, whose id must be the socket's
        // serial.
        assertEquals(socket.sn, ((Device) deviceScreen.getParcelableExtra("device")).id);
    }

    @Test
    public void aLinkFromOutsideOpensNoWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        // another app or a web page sends the app's own web link with a page of its choosing
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://web?url=http://127.0.0.1/outside.html&title=Outside"));
        assertEquals(DeepLinkEntryActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity entry = Screens.start(new Intent(link).setClassName(app, DeepLinkEntryActivity.class.getName()));
        Activity welcome = Screens.start(Screens.nextStarted(entry));
        Activity region = Screens.start(Screens.nextStarted(welcome));
        Activity login = Screens.start(Screens.nextStarted(region));
        Activity home = Screens.start(Screens.nextStarted(login));

        // home routes it as a link from outside: only the screens marked @AppDeepLink, so no web screen
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(app, MainWebActivity.class), started.getComponent());
        }
    }
}
