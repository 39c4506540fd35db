/*
 * Drives the real sign-in screens against a CloudServer launched once for the class. The server
 * holds one phone account with three bound devices, and the @BeforeClass and @AfterClass methods
 * start and stop it. Before each test, Screens.pastTheStartScreens clears any stored sign-in and
 * sets the start-screen preferences. phoneScreen records the intent it started for a result in
 * phoneRequest, and the phone test later hands the phone screen's result back to LoginActivity
 * with that same intent. texts collects the visible text of a view tree, which tests poll with
 * Screens.await until the home screen shows the expected devices.
 */
package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.activity.SplashActivity;
import com.fenmedex.app.login.ActivityAppLoginPhone;
import com.fenmedex.app.login.LoginActivity;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.user.UserInfoStore;

import cloudserver.Cloud;
import cloudserver.CloudServer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

import util.DigestUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Sign-in through the real screens against the stand-in cloud server: phone and password, a wrong
 * password, guest, and a stored session.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignInTest {

    private static final String PHONE = "13800138000";
    private static final String PASSWORD = "secret1";

    private static CloudServer server;
    private static Cloud.User user;

    /** One phone account that owns three of the stand-in's devices (the AC partner is offline). */
    @BeforeClass
    public static void launchServer() throws Exception {
        server = CloudServer.launchAndPoint();
        user = server.cloud.newUser(2);
        user.phone = PHONE;
        user.name = PHONE;
        // The server keeps DigestUtils.hashToLowerCase of the password, while the tests type the
        // plain PASSWORD.
        user.pwd = DigestUtils.hashToLowerCase(PASSWORD);
        for (String sn : new String[]{"100000000001", "100000000002", "100000000004"}) {
            // Each serial is bound to the user with the same device password.
            ObjectNode bind = Cloud.o().put("sn", sn).put("passwd", "123456");
            server.cloud.bind(user, bind);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * A user who has been through the start screens once, chose China and has seen the guide of the
     * device tab.
     */
    @Before
    public void pastTheStartScreens() {
        Screens.pastTheStartScreens();
    }

    /**
     * Set by phoneScreen and read by the phone test; JUnit builds a new instance for each test, so
     * nothing carries over.
     */
    private Intent phoneRequest;

    private ActivityAppLoginPhone phoneScreen(LoginActivity login) {
        (login.binding.buttonPhoneLogin.isShown() ? login.binding.buttonPhoneLogin : login.binding.buttonPhoneLoginTop).performClick();
        // The phone screen is started for a result, so it is read from the for-result queue.
        phoneRequest = shadowOf(login).getNextStartedActivityForResult().intent;
        return Screens.start(phoneRequest);
    }

    /**
     * Depth-first, it adds only TextViews that are shown, so a hidden ancestor hides the whole
     * subtree; it returns out, so a caller can write texts(root, new ArrayList<>()).
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void phoneAndPasswordLeadHomeToTheUsersDevices() {
        LoginActivity login = Screens.signInScreen();
        ActivityAppLoginPhone phone = phoneScreen(login);
        phone.binding.phoneInput.setText(PHONE);
        phone.binding.passwordInput.setText(PASSWORD);
        Screens.save(phone, "08-phone-sign-in");
        phone.binding.buttonLogin.performClick();
        // isFinishing yields a Boolean, and await treats false as not ready, so this waits until
        // the phone screen closes.
        Screens.await(phone::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());

        // Feeds the phone screen's code and data back to the login screen under the original
        // request intent.
        shadowOf(login).receiveResult(phoneRequest, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        Intent homeIntent = Screens.nextStarted(login);
        assertEquals(ActivityAppHome.class.getName(), homeIntent.getComponent().getClassName());
        assertEquals(user.id, UserAuthStore.getInstance().getUserId());

        ActivityAppHome home = Screens.start(homeIntent);
        View root = home.getWindow().getDecorView();
        // Device tiles load after home starts, so the wait is for one device name before the
        // others are checked.
        Screens.await(() -> texts(root, new ArrayList<>()).contains("Thermostat"));
        List<String> shown = texts(root, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Socket"));
        assertFalse(shown.toString(), shown.contains("LED"));
        // the offline device's tile says so
        Screens.await(() -> texts(root, new ArrayList<>()).contains(home.getString(R.string.label_status_offline)));
        Screens.save(home, "09-home");

        // The "me" tab shows the signed-in account (the phone, masked as its name).
        home.binding.navigation.setSelectedItemId(R.id.navigation_me);
        // The masked name keeps the first three and last four digits, so 13800138000 becomes
        // 138****8000.
        Screens.await(() -> texts(root, new ArrayList<>()).contains("138****8000"));
        Screens.save(home, "11-home-me");
    }

    @Test
    public void aWrongPasswordShowsTheError() {
        ActivityAppLoginPhone phone = phoneScreen(Screens.signInScreen());
        phone.binding.phoneInput.setText(PHONE);
        phone.binding.passwordInput.setText("wrong-password");
        phone.binding.buttonLogin.performClick();
        // getError returns null until an error is set, so await waits for the error text.
        Screens.await(() -> phone.binding.passwordInput.getError());
        assertFalse(phone.isFinishing());
        assertFalse(UserAuthStore.getInstance().isLoggedIn());
        Screens.save(phone, "10-wrong-password");
    }

    @Test
    public void guestSignInLeadsHome() {
        LoginActivity login = Screens.signInScreen();
        login.binding.buttonGuestLogin.performClick();
        Intent homeIntent = Screens.nextStarted(login);
        assertEquals(ActivityAppHome.class.getName(), homeIntent.getComponent().getClassName());
        // A guest gets user type 0, while the stored session test sets 1.
        assertEquals(0, UserAuthStore.getInstance().getUserType());
        assertTrue(UserAuthStore.getInstance().isLoggedIn());
    }

    @Test
    public void aStoredSessionGoesStraightHome() {
        // path(...).asText() gives an empty string when a key is missing, so a malformed session
        // reply leaves the store empty rather than throwing.
        JsonNode session = server.cloud.login(user);
        UserAuthStore store = UserAuthStore.getInstance();
        store.setUserType(1);
        store.setUserId(session.path("user_id").asText());
        store.setSessionId(session.path("session").asText());

        // Splash, ad, welcome, region and login each start the next screen, and login starts home
        // at once because the store already holds a session.
        Activity splash = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Activity ad = Screens.start(Screens.nextStarted(splash));
        Activity welcome = Screens.start(Screens.nextStarted(ad));
        Activity region = Screens.start(Screens.nextStarted(welcome));
        Activity login = Screens.start(Screens.nextStarted(region));
        Intent homeIntent = Screens.nextStarted(login);
        assertEquals(ActivityAppHome.class.getName(), homeIntent.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
