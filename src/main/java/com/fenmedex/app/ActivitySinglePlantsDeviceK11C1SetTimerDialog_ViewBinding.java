/*
 * Connects the timer dialog to its layout. The constructor looks up six views by id and assigns
 * them to the activity's fields; each lookup demands the view and its type. It also sets
 * debouncing click listeners on the OK and Cancel buttons that call onOkClick and onCancelClick.
 * unbind reverses this, and because target is cleared, a second call throws.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.HorizontalPickerView;

public class ActivitySinglePlantsDeviceK11C1SetTimerDialog_ViewBinding implements Unbinder {
    private ActivitySinglePlantsDeviceK11C1SetTimerDialog target;

    /**
     * Kept so unbind can detach the click listeners from these two views.
     */
    private View buttonOkView;
    private View buttonCancelView;

    @UiThread
    public ActivitySinglePlantsDeviceK11C1SetTimerDialog_ViewBinding(final ActivitySinglePlantsDeviceK11C1SetTimerDialog target, View source) {
        this.target = target;

        View view;
        target.mStartTimePicker = Utils.findRequiredViewAsType(source, R.id.startTimePicker, "field 'mStartTimePicker'", TimePicker.class);
        target.mEndTimePicker = Utils.findRequiredViewAsType(source, R.id.endTimePicker, "field 'mEndTimePicker'", TimePicker.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mRadioStart = Utils.findRequiredViewAsType(source, R.id.radioStart, "field 'mRadioStart'", RadioButton.class);
        target.mRadioEnd = Utils.findRequiredViewAsType(source, R.id.radioEnd, "field 'mRadioEnd'", RadioButton.class);
        target.mPicker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'mPicker'", HorizontalPickerView.class);
        view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onOkClick'");
        buttonOkView = view;
        // DebouncingOnClickListener drops a click that comes right after one still being handled,
        // so a double tap calls onOkClick at most once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onCancelClick'");
        buttonCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears target first, so a repeated unbind fails with IllegalStateException
        // instead of clearing twice.
        ActivitySinglePlantsDeviceK11C1SetTimerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStartTimePicker = null;
        target.mEndTimePicker = null;
        target.mRadioGroup = null;
        target.mRadioStart = null;
        target.mRadioEnd = null;
        target.mPicker = null;

        // Detaching the listeners ends the buttons' hold on the anonymous listeners, which refer
        // to the target.
        buttonOkView.setOnClickListener(null);
        buttonOkView = null;
        buttonCancelView.setOnClickListener(null);
        buttonCancelView = null;
    }
}
