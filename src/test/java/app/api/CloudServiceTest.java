/*
 * Robolectric tests of the API classes against one CloudServer started for the whole class. await
 * drives the main looper until a Maybe terminates, result also requires a value, and
 * signUpAndLogIn chains the SMS code, sign-up, login and session storage. The server lives for the
 * whole class, so each test uses its own phone number and device serial. The tests cover the
 * normal flow, a comma in a cookie shared with the web pages, and the distinct error types for a
 * wrong device password, an offline device, a wrong login password and a wrong SMS code.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;

import cloudserver.CloudServer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.user.PhoneUser;
import com.fenmedex.app.user.UserRegistry;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceOfflineException;
import com.fenmedex.app.utils.JSONRpc.exception.UserCodeErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.UserInvalidPasswordException;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.observers.TestObserver;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rpc.ApiClient;

import util.DigestUtils;
import util.JsonUtils;

/**
 * The app/api calls through the real client (rpc.ApiClient over OkHttp) against the stand-in cloud
 * server: sign up with the SMS code it issued, log in, bind a seeded device, list it, set and get
 * its state; and the errors the screens tell apart.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudServiceTest {

    static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudServer.launchAndPoint();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Waits for the reply, which the client delivers on the main looper. */
    static <T> TestObserver<T> await(Maybe<T> maybe) throws InterruptedException {
        TestObserver<T> observer = maybe.test();
        // Alternates a 20 ms wait with draining the main looper, for up to 500 rounds (about 10
        // s), and stops as soon as the observer terminates. On timeout the unfinished observer is
        // returned.
        for (int i = 0; i < 500 && !observer.await(20, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }

    static <T> T result(Maybe<T> maybe) throws InterruptedException {
        TestObserver<T> observer = await(maybe);
        // A Maybe that completed empty passes this check but fails at get(0) with
        // IndexOutOfBoundsException.
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    /** Signs up a phone user with the code the server sent, logs in and keeps the session as the app does. */
    static void signUpAndLogIn(String phone, String password) throws InterruptedException {
        // The server issues the code, and server.pin reads it back, so the test needs no real SMS.
        result(SmsApi.sendPhonePin(phone, true));
        // SetPasswordActivity sends the password hashed, as userLogin does.
        result(SmsApi.signUpByPhone(phone, DigestUtils.hashToLowerCase(password), server.pin(phone)));
        JsonNode login = result(UserAccountApi.userLogin(phone, password));
        UserRegistry.getByClass(PhoneUser.class).onLoginSuccess(login.path("user_id").asText(), "key", login.path("session").asText());
    }

    @Test
    public void signUpLogInListSetAndGetADevice() throws Exception {
        signUpAndLogIn("13800000001", "secret1");
        result(DeviceApi.bindDevice("100000000001", "Desk socket", "123456", false, -1, -1));

        DeviceApi.HomeData home = result(DeviceApi.fetchUserHome());
        // The account is new, so its only device is the one just bound.
        Device device = home.getDevices().get(0);
        assertEquals("100000000001", device.id);
        assertEquals("Desk socket", device.name);
        assertEquals(1, home.getFocusedHouse().devices.size());

        // Uses the password the listing returned, so this write succeeds only if the bind stored
        // it.
        result(DeviceApi.setDeviceConfig(device.id, device.password, JsonUtils.newObjectNode().put("k_close", true)));
        JsonNode state = result(DeviceApi.getWithDefaults(device.id));
        // Reading back true shows that the write reached the device's state on the server.
        assertTrue(state.path("k_close").asBoolean());
    }

    @Test
    public void aPageCookieWithACommaLeavesTheCloudCallsWorking() throws Exception {
        // The client shares its cookies with the web pages' CookieManager.
        CookieManager cookies = ((app.http2.ApiClient.WebCookieJar) ApiClient.INSTANCE.client.client.cookieJar()).cookieManager;
        // A comma inside a cookie value; sign-up and login must still complete with this cookie in
        // the shared jar.
        cookies.setCookie(System.getProperty("cloud.server"), "theme=dark,large");
        try {
            signUpAndLogIn("13800000005", "secret5");
        } finally {
            // Cleared in finally so this cookie does not reach requests in other tests.
            cookies.removeAllCookies(null);
        }
    }

    @Test
    public void wrongDevicePasswordAndOfflineDeviceAreTheirErrors() throws Exception {
        signUpAndLogIn("13800000002", "secret2");
        result(DeviceApi.bindDevice("100000000002", "", "123456", false, -1, -1));
        result(DeviceApi.bindDevice("100000000004", "", "123456", false, -1, -1));

        // The device was bound with 123456, so 654321 must come back as
        // DeviceInvalidPasswordException, not as a generic failure.
        await(DeviceApi.setDeviceConfig("100000000002", "654321", JsonUtils.newObjectNode().put("k_close", true)))
                .assertError(DeviceInvalidPasswordException.class);
        await(DeviceApi.getWithDefaults("100000000004")).assertError(DeviceOfflineException.class);
    }

    @Test
    public void wrongLoginPasswordAndWrongSmsCodeAreTheirErrors() throws Exception {
        signUpAndLogIn("13800000003", "secret3");
        await(UserAccountApi.userLogin("13800000003", "other")).assertError(UserInvalidPasswordException.class);

        result(SmsApi.sendPhonePin("13800000004", true));
        // Picks a code that always differs from the issued one: 111111 when the server issued
        // 000000, otherwise 000000.
        String wrong = server.pin("13800000004").equals("000000") ? "111111" : "000000";
        await(SmsApi.signUpByPhone("13800000004", DigestUtils.hashToLowerCase("secret4"), wrong)).assertError(UserCodeErrorException.class);
    }
}
