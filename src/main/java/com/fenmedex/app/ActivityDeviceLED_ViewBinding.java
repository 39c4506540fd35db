/*
 * Binds ActivityDeviceLED's views for ButterKnife. The constructor looks up the colour picker and
 * the power button, stores them in the activity's fields, and wires the button's click to onClick
 * through a debouncing listener. unbind reverses this and may run only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.smart.widget.MyColorPicker;

public class ActivityDeviceLED_ViewBinding implements Unbinder {
    private ActivityDeviceLED target;

    private View viewButtonPower;

    @UiThread
    public ActivityDeviceLED_ViewBinding(final ActivityDeviceLED target, View source) {
        this.target = target;

        View view;
        target.mColorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'mColorPicker'", MyColorPicker.class);
        // Throws if the layout lacks buttonPower. The description string names both the field and
        // the method in the error.
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onClick'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        viewButtonPower = view;
        // The debouncing listener drops a second click that arrives before the first one has
        // finished being dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceLED target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mColorPicker = null;
        target.mButtonPower = null;

        // Removing the listener releases its captured reference to the activity.
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
    }
}
