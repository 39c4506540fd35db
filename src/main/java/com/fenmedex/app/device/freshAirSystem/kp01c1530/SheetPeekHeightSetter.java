package com.fenmedex.app.device.freshAirSystem.kp01c1530;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Posted by the KP01C1530 screen once its views are laid out: the chart sheet's collapsed height
 * becomes the space below the keys, so that it starts right under them and opens over the readings.
 */
public final class SheetPeekHeightSetter implements Runnable {

    public final ActivityDeviceFreshAirSystemKP01C1530 activity;

    public SheetPeekHeightSetter(ActivityDeviceFreshAirSystemKP01C1530 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View sheet = activity.binding.bottomSheet;
        int below = ((View) sheet.getParent()).getHeight() - activity.binding.layoutControl.getBottom();
        BottomSheetBehavior.from(sheet).setPeekHeight(Math.max(below, activity.binding.layoutPull.getHeight()));
    }
}
