/*
 * Runs a real screen through its lifecycle with Robolectric, subscribes to two subjects through
 * the screen's two converters and uses each subject's hasObservers as the probe for whether the
 * converter has already disposed the subscription at pause or only at destroy.
 */
package rx;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenmedex.app.device.led.ActivityDeviceLedK12C1DelaySet;

import io.reactivex.rxjava3.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A screen's lifecycle converters end subscriptions at the lifecycle event their names promise. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleScopesTest {

    @Test
    public void bindLifecycleEndsAtPauseAndBindUntilDestroyAtDestroy() {
        // setup() takes the activity through create, start and resume, so both subscriptions below
        // are made while it is resumed.
        ActivityController<ActivityDeviceLedK12C1DelaySet> controller =
                Robolectric.buildActivity(ActivityDeviceLedK12C1DelaySet.class).setup();
        ActivityDeviceLedK12C1DelaySet screen = controller.get();
        // PublishSubject keeps no values and reports its live subscribers through hasObservers,
        // which makes disposal visible without any emitted item.
        PublishSubject<Integer> status = PublishSubject.create();
        PublishSubject<Integer> timer = PublishSubject.create();

        // Made while resumed: the plain converter ends at the matching event, onPause.
        status.to(screen.bindLifecycle()).subscribe();
        timer.to(screen.bindUntilDestroy()).subscribe();

        controller.pause();
        assertFalse(status.hasObservers());
        assertTrue(timer.hasObservers());

        controller.stop().destroy();
        assertFalse(timer.hasObservers());
    }
}
