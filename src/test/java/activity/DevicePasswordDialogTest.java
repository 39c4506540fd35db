/*
 * Robolectric tests that share openPasswordDialog. That setup seeds a socket on the server, signs
 * a phone user up and in, binds the device with one password, then changes the password on the
 * server and opens the device screen, so its first power command is refused and the dialog tagged
 * password_error appears. A new server starts before each test and stops after it. controller
 * keeps the activity for the test that recreates it. Each test then types the server's new
 * password and checks a different outcome.
 */
package activity;

import static com.fenmedex.app.activity.CloudSession.idleUntil;
import static com.fenmedex.app.activity.CloudSession.result;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import app.api.DeviceApi;
import app.api.SmsApi;
import app.api.UserAccountApi;
import app.device.profile.DeviceHandlerRegistry;
import app.storage.AppRegistry;
import app.util.DeviceDialogs;

import cloudserver.Cloud;
import cloudserver.CloudServer;

import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.user.PhoneUser;
import com.fenmedex.app.user.UserRegistry;
import com.fenmedex.app.device.socket.ActivityDeviceSocketKP03C0100;
import com.fenmedex.app.service.LocalDiscoverService;

import com.fasterxml.jackson.databind.JsonNode;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import util.DigestUtils;

/**
 * A device screen whose stored device password is out of date (it was changed on another phone):
 * the refused command opens the password dialog, and with the password entered there the next
 * command goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePasswordDialogTest {
    private CloudServer server;
    private ActivityController<ActivityDeviceSocketKP03C0100> controller;

    @Before
    public void startCloud() throws Exception {
        // Each test gets a new server, so devices seeded in server.cloud by one test are not seen
        // by the next.
        server = CloudServer.launchAndPoint();
    }

    @After
    public void stopCloud() {
        server.stop();
    }

    @Test
    public void refusedCommandAsksForThePasswordThenCommandsGoThrough() throws Exception {
        ActivityDeviceSocketKP03C0100 screen = openPasswordDialog();
        // The server's own record of the device, whose state shows later whether the command
        // arrived.
        Cloud.Device d = server.cloud.devices.get("100000000091");

        DeviceDialogs dialog = (DeviceDialogs) screen.getSupportFragmentManager().findFragmentByTag("password_error");
        // The password the server now holds, set in openPasswordDialog.
        dialog.passwordInput.setText("654321");
        dialog.confirmButton.performClick();
        // Waits until the screen's device holds the new password before sending the next command,
        // which would otherwise still carry the old one.
        idleUntil(() -> "654321".equals(screen.device.password));

        screen.binding.powerButton.performClick();
        // k_close was seeded false, so true here means the click's command reached the device with
        // the accepted password.
        idleUntil(() -> d.state.path("k_close").asBoolean());
    }

    @Test
    public void closingThePasswordDialogWhileItsRequestRunsDoesNotFail() throws Exception {
        ActivityDeviceSocketKP03C0100 screen = openPasswordDialog();
        DeviceDialogs dialog = (DeviceDialogs) screen.getSupportFragmentManager().findFragmentByTag("password_error");
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver to a subscriber, such as one arriving after disposal,
        // go to this handler instead of being thrown, so the list collects them.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            dialog.passwordInput.setText("654321");
            dialog.confirmButton.performClick();
            // commitNow removes the dialog at once, while its password request is still pending.
            screen.getSupportFragmentManager().beginTransaction().remove(dialog).commitNow();
            assertEquals(List.of(), errors);
        } finally {
            // Reset in finally so later tests get RxJava's default error handling again.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void thePasswordDialogComesBackWhenTheScreenTurnsAndSavesThePassword() throws Exception {
        openPasswordDialog();
        // recreate destroys and rebuilds the activity as a rotation would. The fragment manager
        // must restore the dialog, so lookups go through controller.get() rather than the old
        // screen.
        controller.recreate();
        idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("password_error") != null
                && ((DeviceDialogs) controller.get().getSupportFragmentManager().findFragmentByTag("password_error")).confirmButton != null);
        DeviceDialogs dialog = (DeviceDialogs) controller.get().getSupportFragmentManager().findFragmentByTag("password_error");
        dialog.passwordInput.setText("654321");
        dialog.confirmButton.performClick();
        // The password must reach the app's device registry, not only the recreated screen's copy.
        idleUntil(() -> AppRegistry.DeviceRegistry.hasDevice("100000000091")
                && "654321".equals(AppRegistry.DeviceRegistry.getDevice("100000000091").password));
    }

    /** A signed-in user's socket whose device password changed elsewhere, its screen asking for it. */
    private ActivityDeviceSocketKP03C0100 openPasswordDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Makes bindService report failure for LocalDiscoverService in this test.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, LocalDiscoverService.class));
        // The device is seeded directly in the server's state with password 123456 and k_close
        // false.
        Cloud.Device d = new Cloud.Device();
        d.sn = "100000000091";
        d.type = 88;
        d.pwd = "123456";
        d.name = "Socket";
        d.fwLatest = "";
        d.state.put("k_close", false);
        server.cloud.devices.put(d.sn, d);
        // Same sign-up and login as the API tests; onLoginSuccess keeps the session so the
        // following calls run as this user.
        result(SmsApi.sendPhonePin("13900000091", true));
        result(SmsApi.signUpByPhone("13900000091", DigestUtils.hashToLowerCase("secret"), server.pin("13900000091")));
        JsonNode login = result(UserAccountApi.userLogin("13900000091", "secret"));
        UserRegistry.getByClass(PhoneUser.class).onLoginSuccess(login.path("user_id").asText(), "key",
                login.path("session").asText());
        // Bound with the old password, which the app therefore keeps as the device's password.
        result(DeviceApi.bindDevice(d.sn, "", "123456", false, -1, -1));
        Device device = null;
        // Picks the bound device out of the home listing, so the screen receives the app's own
        // Device object.
        for (Device item : result(DeviceApi.fetchUserHome()).getDevices()) {
            if (item.id.equals(d.sn)) {
                device = item;
            }
        }
        // Changing the password only on the server, after binding, makes the app's stored password
        // out of date.
        d.pwd = "654321";

        // The intent comes from the handler registered for the device type, the same route the app
        // uses to open a device.
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(app).putExtra("device", device);
        controller = Robolectric.buildActivity(ActivityDeviceSocketKP03C0100.class, intent).setup();
        ActivityDeviceSocketKP03C0100 screen = controller.get();
        // Waits for the screen to show the loaded state before sending the command.
        idleUntil(() -> screen.binding.powerButton.isSelected());
        screen.binding.powerButton.performClick();
        // confirmButton is checked as well, because the fragment can be found before its button is
        // set.
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("password_error") != null
                && ((DeviceDialogs) screen.getSupportFragmentManager().findFragmentByTag("password_error")).confirmButton != null);

        return screen;
    }
}
