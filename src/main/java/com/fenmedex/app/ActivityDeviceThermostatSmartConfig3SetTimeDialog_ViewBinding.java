/*
 * Wires the time dialog's picker fields and its cancel and complete buttons to views found in the
 * layout, and later undoes that wiring. The constructor assigns each required view to its field
 * and routes both button clicks through the single onClick on the target. unbind nulls those
 * fields and listeners and may run only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.HorizontalPickerView;

public class ActivityDeviceThermostatSmartConfig3SetTimeDialog_ViewBinding implements Unbinder {
    private ActivityDeviceThermostatSmartConfig3SetTimeDialog target;

    private View cancelView;
    private View completeView;

    @UiThread
    public ActivityDeviceThermostatSmartConfig3SetTimeDialog_ViewBinding(final ActivityDeviceThermostatSmartConfig3SetTimeDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field name when the view is missing or is of another
        // type.
        target.mPickerStartHour = Utils.findRequiredViewAsType(source, R.id.pickerStartHour, "field 'mPickerStartHour'", NumberPicker.class);
        target.mPickerStartMinute = Utils.findRequiredViewAsType(source, R.id.pickerStartMinute, "field 'mPickerStartMinute'", NumberPicker.class);
        target.mPickerEndHour = Utils.findRequiredViewAsType(source, R.id.pickerEndHour, "field 'mPickerEndHour'", NumberPicker.class);
        target.mPickerEndMinute = Utils.findRequiredViewAsType(source, R.id.pickerEndMinute, "field 'mPickerEndMinute'", NumberPicker.class);
        target.mHorizontalPickerTemp = Utils.findRequiredViewAsType(source, R.id.horizontalPickerTemp, "field 'mHorizontalPickerTemp'", HorizontalPickerView.class);
        view = Utils.findRequiredView(source, R.id.imageButtonCancel, "method 'onClick'");
        // Both buttons are kept so that unbind can detach their listeners.
        cancelView = view;
        // The debouncing listener drops clicks that arrive in quick succession before passing one
        // to onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonComplete, "method 'onClick'");
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceThermostatSmartConfig3SetTimeDialog target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPickerStartHour = null;
        target.mPickerStartMinute = null;
        target.mPickerEndHour = null;
        target.mPickerEndMinute = null;
        target.mHorizontalPickerTemp = null;

        // Detaching the listeners releases the references to the activity that the anonymous
        // listeners hold.
        cancelView.setOnClickListener(null);
        cancelView = null;
        completeView.setOnClickListener(null);
        completeView = null;

    }
}
