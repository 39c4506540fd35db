/*
 * Binds a timer activity's number picker and OK button to its layout, and undoes that wiring on
 * unbind. The constructor stores the picker in the target's field and hooks the OK button so a
 * click calls the target's no-argument onClick. unbind may run only once: it nulls the field and
 * removes the listener.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatSocketK5C5TimerOn_ViewBinding implements Unbinder {
    private ActivityDeviceThermostatSocketK5C5TimerOn target;

    /**
     * Kept so unbind can detach the listener, because the target has no field for this button.
     */
    private View buttonOkView;

    @UiThread
    public ActivityDeviceThermostatSocketK5C5TimerOn_ViewBinding(final ActivityDeviceThermostatSocketK5C5TimerOn target, View source) {
        this.target = target;

        target.mNumberPicker = Utils.findRequiredViewAsType(source, R.id.numberPicker, "field 'mNumberPicker'", NumberPicker.class);

        View view;

        view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onClick'");
        buttonOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceThermostatSocketK5C5TimerOn target = this.target;
        // A second unbind fails here, because the first one set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNumberPicker = null;

        buttonOkView.setOnClickListener(null);
        buttonOkView = null;

    }
}
