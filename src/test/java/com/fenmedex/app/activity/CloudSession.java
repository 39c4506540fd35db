package com.fenmedex.app.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.api.SmsApi;
import app.api.UserAccountApi;

import cloudserver.CloudServer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.user.PhoneUser;
import com.fenmedex.app.user.UserRegistry;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import util.DigestUtils;
import io.reactivex.rxjava3.observers.TestObserver;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * For the screen tests: the stand-in cloud server, a phone user signed in the way the login screen
 * does it, and waiting for replies, which the RPC client delivers on the main looper.
 */
public final class CloudSession {
    public static CloudServer server;

    private static Application app;

    public static synchronized CloudServer start() throws Exception {
        if (RuntimeEnvironment.getApplication() != app) {
            // A new test: screens that the tests before it left open still poll the server from
            // Rx's schedulers, more of them with each test; their restart ends those polls.
            app = RuntimeEnvironment.getApplication();
            Schedulers.shutdown();
            Schedulers.start();
        }
        if (server == null) {
            server = CloudServer.launchAndPoint();
        }
        // another test may have pointed the app at a server of its own since
        System.setProperty(CloudServer.SERVER_PROPERTY, server.url());
        return server;
    }

    public static <T> T result(Maybe<T> maybe) throws InterruptedException {
        TestObserver<T> observer = maybe.test();
        for (int i = 0; i < 500 && !observer.await(20, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    /** Signs up a phone user with the code the server issued, logs in and keeps the session as the app does. */
    public static void signIn(String phone, String password) throws Exception {
        start();
        result(SmsApi.sendPhonePin(phone, true));
        // the sign-up screen sends the password hashed, as login does
        result(SmsApi.signUpByPhone(phone, DigestUtils.hashToLowerCase(password), server.pin(phone)));
        JsonNode login = result(UserAccountApi.userLogin(phone, password));
        UserRegistry.getByClass(PhoneUser.class).onLoginSuccess(login.path("user_id").asText(), "key",
                login.path("session").asText());
    }

    /**
     * Runs the main looper (and its clock, for delayed steps) until the screen has what it waited
     * for; server replies arrive on it.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    private CloudSession() {
    }
}
