/*
 * Connects the set-time dialog activity to its layout. The constructor looks up the four time
 * pickers and the temperature picker by id and stores them in the activity's fields. It also
 * routes both the cancel and complete buttons to the activity's single onClick, which tells them
 * apart by view id. unbind undoes this and may run only once.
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

public class ActivityDeviceThermostatKD5P2SmartConfig3SetTimeDialog_ViewBinding implements Unbinder {
    private ActivityDeviceThermostatKD5P2SmartConfig3SetTimeDialog target;

    private View cancelButton;

    private View completeButton;

    /**
     * Each required lookup throws if the id is missing or the view has another type, so a layout
     * mismatch fails here rather than later through a null field.
     */
    @UiThread
    public ActivityDeviceThermostatKD5P2SmartConfig3SetTimeDialog_ViewBinding(final ActivityDeviceThermostatKD5P2SmartConfig3SetTimeDialog target, View source) {
        this.target = target;

        View view;
        target.mPickerStartHour = Utils.findRequiredViewAsType(source, R.id.pickerStartHour, "field 'mPickerStartHour'", NumberPicker.class);
        target.mPickerStartMinute = Utils.findRequiredViewAsType(source, R.id.pickerStartMinute, "field 'mPickerStartMinute'", NumberPicker.class);
        target.mPickerEndHour = Utils.findRequiredViewAsType(source, R.id.pickerEndHour, "field 'mPickerEndHour'", NumberPicker.class);
        target.mPickerEndMinute = Utils.findRequiredViewAsType(source, R.id.pickerEndMinute, "field 'mPickerEndMinute'", NumberPicker.class);
        target.mHorizontalPickerTemp = Utils.findRequiredViewAsType(source, R.id.horizontalPickerTemp, "field 'mHorizontalPickerTemp'", HorizontalPickerView.class);
        view = Utils.findRequiredView(source, R.id.imageButtonCancel, "method 'onClick'");
        cancelButton = view;
        // DebouncingOnClickListener drops a repeat click that arrives in quick succession, so a
        // fast double tap on complete reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonComplete, "method 'onClick'");
        completeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clearing target first makes a second call throw "Bindings already cleared.". The button
     * views are kept in their own fields so their listeners can still be removed after the
     * activity's fields are nulled.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceThermostatKD5P2SmartConfig3SetTimeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPickerStartHour = null;
        target.mPickerStartMinute = null;
        target.mPickerEndHour = null;
        target.mPickerEndMinute = null;
        target.mHorizontalPickerTemp = null;

        cancelButton.setOnClickListener(null);
        cancelButton = null;
        completeButton.setOnClickListener(null);
        completeButton = null;
    }
}
