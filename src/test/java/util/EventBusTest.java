package util;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import event.DeviceCountEvent;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The device counter: DeviceCenterFragment posts the count sticky on RxBus, home and the profile
 * tab read it from EventBus, also when they subscribe after the post.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void stickyEventReachesLaterSubscriberAcrossBusNames() {
        EventBus.getInstance().clearSticky();
        RxBus.getInstance().postSticky(new DeviceCountEvent(3));

        TestObserver<DeviceCountEvent> counts = EventBus.getInstance().observeSticky(DeviceCountEvent.class).test();
        shadowOf(Looper.getMainLooper()).idle();
        counts.assertValueCount(1);
        counts.assertValueAt(0, e -> e.getCount() == 3);

        AppEventBus.getInstance().postSticky(new DeviceCountEvent(5));
        counts.assertValueCount(2);
        counts.assertValueAt(1, e -> e.getCount() == 5);
        counts.dispose();
    }
}
