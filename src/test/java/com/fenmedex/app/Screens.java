package com.fenmedex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.fenmedex.app.login.LoginActivity;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.user.UserInfoStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helpers: start the screen an activity asked for, wait for work that the app runs on other
 * threads, and save what a screen shows as a PNG under the build directory (target/screens).
 */
public final class Screens {

    private Screens() {
    }

    /**
     * The screens folder of the build directory (target/screens by default), which the build's
     * Robolectric config names: its resource package lies in <build dir>/classes.
     */
    public static File dir() {
        try (InputStream in = Screens.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            Properties config = new Properties();
            config.load(in);
            File classes = new File(config.getProperty("android_resource_apk")).getParentFile();
            File dir = new File(classes.getParentFile(), "screens");
            dir.mkdirs();
            return dir;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Creates, starts and resumes the activity that the intent names, as the system would: one
     * that finishes in onCreate is neither started nor resumed.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create();
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signed out, as a user who has been through the start screens once, chose China (where phone
     * sign-in is offered) and has seen the guide of the device tab.
     */
    public static void pastTheStartScreens() {
        UserAuthStore.getInstance().clear();
        UserInfoStore.getInstance().clear();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("agree_user_agreement", true)
                .putInt("AppVersion", 449)
                .putBoolean("settings_server_set", true)
                .putString("settings_server", "CN")
                .putBoolean("guide_view_device_center_show", true)
                .commit();
    }

    /** The sign-in screen with the agreement box ticked. */
    public static LoginActivity signInScreen() {
        LoginActivity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.binding.checkBox.setChecked(true);
        return login;
    }

    /** The next activity the given one started, waiting for it while the app works. */
    public static Intent nextStarted(Activity from) {
        return await(() -> shadowOf(from).getNextStartedActivity());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the value is there (not null and not false), for at most 20 s. */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            T t = value.get();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Draws the activity's window, and the dialog in front of it if one is showing, into a PNG.
     */
    public static File save(Activity activity, String name) {
        idle();
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth();
        int height = root.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);

        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            canvas.drawColor(0x80000000);
            canvas.save();
            canvas.translate((width - dialogRoot.getWidth()) / 2f, (height - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
        }

        File file = new File(dir(), name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
