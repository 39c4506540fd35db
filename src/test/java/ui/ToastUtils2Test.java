/*
 * Calls ToastUtils2.show from a plain worker thread and checks that the text still arrives as the
 * latest toast.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Error toasts are raised from request callbacks, which may run off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtils2Test {

    @Test
    public void showFromBackgroundThreadShowsTheText() throws InterruptedException {
        Thread worker = new Thread(() -> ToastUtils2.show(RuntimeEnvironment.getApplication(), "Device offline"));
        worker.start();
        worker.join();
        // Robolectric's main looper runs queued work only when idled here, so anything show posted
        // to it runs before the assertion reads the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Device offline", ShadowToast.getTextOfLatestToast());
    }
}
