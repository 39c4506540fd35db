/*
 * Attaches the timer-off screen's hour and temperature pickers and sends OK button clicks to the
 * activity's onClick. The button is kept in a private field only so unbind() can detach its
 * listener; as with the other bindings, unbind() is valid once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatSocketK5C5TimerOff_ViewBinding implements Unbinder {
    private ActivityDeviceThermostatSocketK5C5TimerOff target;

    private View okView;

    @UiThread
    public ActivityDeviceThermostatSocketK5C5TimerOff_ViewBinding(ActivityDeviceThermostatSocketK5C5TimerOff target, View source) {
        this.target = target;

        target.mNumberPickerTimer = Utils.findRequiredViewAsType(source, R.id.numberPickerTimer, "field 'mNumberPickerTimer'", NumberPicker.class);
        target.mNumberPickerTemp = Utils.findRequiredViewAsType(source, R.id.numberPickerTemp, "field 'mNumberPickerTemp'", NumberPicker.class);
        View view;
        // The OK button has no field on the activity; it is looked up only to receive the click
        // handler.
        view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onClick'");
        okView = view;
        // The debouncing listener drops a click that follows another too soon, so the result is
        // set and finish() called only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override @CallSuper
    public void unbind() {
        ActivityDeviceThermostatSocketK5C5TimerOff target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNumberPickerTimer = null;
        target.mNumberPickerTemp = null;

        // Detaching the listener drops the button's indirect reference to the activity.
        okView.setOnClickListener(null);
        okView = null;
    }
}
