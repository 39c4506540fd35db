package androidx.activity;

import android.view.View;

import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Posted by the KP01C1530 screen once its views are laid out (the class keeps the name the
 * screen's code gives it): the chart sheet's collapsed height becomes the space below the keys,
 * so that it starts right under them and opens over the readings.
 */
public final class d_2 implements Runnable {

    public final ActivityDeviceFreshAirSystemKP01C1530 activity;

    public d_2(ActivityDeviceFreshAirSystemKP01C1530 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View sheet = activity.binding.bottomSheet;
        int below = ((View) sheet.getParent()).getHeight() - activity.binding.layoutControl.getBottom();
        BottomSheetBehavior.from(sheet).setPeekHeight(Math.max(below, activity.binding.layoutPull.getHeight()));
    }
}
