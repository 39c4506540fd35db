/*
 * Attaches the slot editor's two number pickers, its temperature picker and its Done button, and
 * routes Done clicks to the activity's onClick. The constructor stores the views into the
 * activity's fields and keeps the button so unbind() can remove its listener. unbind() is valid
 * once; a second call throws.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.HorizontalPickerView;

public class ActivityDeviceThermostatSocketK5C5DayPlanData_ViewBinding implements Unbinder {
    private ActivityDeviceThermostatSocketK5C5DayPlanData target;

    /**
     * Kept only so unbind() can detach the click listener it installed.
     */
    private View doneView;

    @UiThread
    public ActivityDeviceThermostatSocketK5C5DayPlanData_ViewBinding(ActivityDeviceThermostatSocketK5C5DayPlanData target, View source) {
        this.target = target;

        target.mPickerHour = Utils.findRequiredViewAsType(source, R.id.pickerHour, "field 'mPickerHour'", NumberPicker.class);
        target.mPickerMinute = Utils.findRequiredViewAsType(source, R.id.pickerMinute, "field 'mPickerMinute'", NumberPicker.class);
        View view;
        // Looked up once as a plain view, then cast, so the same view both fills the field and
        // gets the listener.
        view = Utils.findRequiredView(source, R.id.buttonDone, "field 'mButtonDone' and method 'onClick'");
        target.mButtonDone = Utils.castView(view, R.id.buttonDone, "field 'mButtonDone'", Button.class);

        doneView = view;
        // ButterKnife's debouncing listener drops clicks that arrive too soon after another, so a
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doView) {
                target.onClick();
            }
        });
        target.mHorizontalPickerTemp = Utils.findRequiredViewAsType(source, R.id.HorizontalPickerTemp, "field 'mHorizontalPickerTemp'", HorizontalPickerView.class);
    }


    @Override @CallSuper
    public void unbind() {
        ActivityDeviceThermostatSocketK5C5DayPlanData target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped first so that a repeated call fails at the check above.
        this.target = null;

        target.mPickerHour = null;
        target.mPickerMinute = null;
        target.mButtonDone = null;
        target.mHorizontalPickerTemp = null;

        // Removing the listener breaks the button's reference back to the activity through the
        // anonymous class.
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
