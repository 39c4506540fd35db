package com.fenmedex.app;

import static com.fenmedex.app.activity.CloudSession.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutManager;

import androidx.preference.PreferenceManager;

import app.api.DeviceApi;
import app.device.profile.DeviceHandlerRegistry;
import app.ui.account.ProfileFragment;

import cloudserver.Cloud;

import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.activity.CloudSession;
import com.fenmedex.app.activity.DeepLinkEntryActivity;
import com.fenmedex.app.activity.MainWebActivity;
import com.fenmedex.app.activity.accountCenter.ActivityAboutApp;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.RecyclerAdapter;
import com.fenmedex.app.fragment.DeviceCenterFragment;
import com.fenmedex.app.service.LocalDiscoverService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import activity.WebViewFragment;

import updater.UpdateManager;

/**
 * The about screen with its web pages and the update check (J40), and a pinned device shortcut
 * that opens the device's screen through the app's deep link (J44).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LinksTest {

    private static int users;

    /** Past the start screens (region China), LAN discovery off: tests talk to the cloud only. */
    @Before
    public void pastTheStartScreens() throws Exception {
        CloudSession.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, LocalDiscoverService.class));
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("agree_user_agreement", true)
                .putInt("AppVersion", 449)
                .putBoolean("settings_server_set", true)
                .putString("settings_server", "CN")
                .putBoolean("guide_view_device_center_show", true)
                .commit();
        CloudSession.signIn("1340000000" + (++users), "secret");
    }

    private static boolean updateCheckRunning() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "update-check".equals(t.getName()));
    }

    @Test
    public void aboutShowsTheVersionAndItsPagesAndNoUpdateIsOffered() {
        ActivityAppHome home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ActivityAppHome.class));
        // home checks the stand-in for a newer version file; it has none (404), so nothing is offered
        assertEquals(CloudSession.server.url() + "app/com.torvelia.code.fenmedex/version.json",
                UpdateManager.getInstance().request.url);
        Screens.await(() -> !updateCheckRunning());
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());

        home.binding.navigation.setSelectedItemId(R.id.navigation_me);
        ProfileFragment profile = Screens.await(() -> (ProfileFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ActivityAppHome.class.getName() + ":" + ProfileFragment.class.getName()));
        profile.binding.buttonAbout.performClick();
        ActivityAboutApp about = Screens.start(Screens.nextStarted(home));
        assertEquals("V4.6.6", about.binding.version.getText().toString());
        Screens.save(about, "40-about");

        about.binding.privacyPolicyButton.performClick();
        Intent page = Screens.nextStarted(about);
        MainWebActivity web = Screens.start(page);
        WebViewFragment fragment = (WebViewFragment) web.getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getName());
        assertEquals(page.getData().toString(), shadowOf(fragment.binding.webView).getLastLoadedUrl());
        assertTrue(page.getData().toString().startsWith(web.getString(R.string.privacy_policy_url)));
    }

    @Test
    public void aPinnedDeviceShortcutOpensTheDevicesScreen() throws Exception {
        Cloud.Device socket = new Cloud.Device();
        socket.sn = "200000000044";
        socket.type = 88;
        socket.pwd = "123456";
        socket.name = "Hall socket";
        socket.fwLatest = "";
        CloudSession.server.cloud.devices.put(socket.sn, socket);
        result(DeviceApi.bindDevice(socket.sn, "", "123456", false, -1, -1));
        Application app = RuntimeEnvironment.getApplication();

        // the user pins the device from its long-press menu in the device list
        ActivityAppHome home = Screens.start(new Intent(app, ActivityAppHome.class));
        DeviceCenterFragment devices = Screens.await(() -> (DeviceCenterFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ActivityAppHome.class.getName() + ":" + DeviceCenterFragment.class.getName()));
        int position = Screens.await(() -> {
            for (int i = 0; i < devices.deviceAdapter.getData().size(); i++) {
                Object item = devices.deviceAdapter.getItem(i);
                if (item instanceof RecyclerAdapter.DeviceItem
                        && socket.sn.equals(((Device) ((RecyclerAdapter.DeviceItem) item).t).id)) {
                    return i;
                }
            }
            return null;
        });
        devices.onItemLongClick(devices.deviceAdapter, null, position);
        ShadowDialog.getLatestDialog().findViewById(R.id.textPinShortcut).performClick();
        Intent shortcut = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();
        home.finish();

        // the launcher opens it later: the deep link entry, then the start screens, then home routes it
        assertEquals(DeepLinkEntryActivity.class.getName(),
                app.getPackageManager().resolveActivity(shortcut, 0).activityInfo.name);
        Activity entry = Screens.start(new Intent(shortcut).setClassName(app, DeepLinkEntryActivity.class.getName()));
        Activity welcome = Screens.start(Screens.nextStarted(entry));
        Activity region = Screens.start(Screens.nextStarted(welcome));
        Activity login = Screens.start(Screens.nextStarted(region));
        Activity home2 = Screens.start(Screens.nextStarted(login));
        Activity dispatcher = Screens.start(Screens.nextStarted(home2));
        Intent deviceScreen = Screens.nextStarted(dispatcher);

        assertEquals(DeviceHandlerRegistry.getHandler(socket.type).getDetailIntent(app).getComponent(),
                deviceScreen.getComponent());
        assertEquals(socket.sn, ((Device) deviceScreen.getParcelableExtra("device")).id);
    }
}
