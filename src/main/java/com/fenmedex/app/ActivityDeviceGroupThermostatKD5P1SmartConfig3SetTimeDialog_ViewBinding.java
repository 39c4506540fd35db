/*
 * Binds the dialog activity to its layout for ButterKnife. The constructor looks up the four
 * number pickers and the temperature picker by id and stores them in the activity's fields, then
 * routes the Cancel and Complete buttons to its onClick. unbind reverses this by clearing the
 * fields and listeners, and it can succeed only once.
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

public class ActivityDeviceGroupThermostatKD5P1SmartConfig3SetTimeDialog_ViewBinding implements Unbinder {
    private ActivityDeviceGroupThermostatKD5P1SmartConfig3SetTimeDialog target;
    private View cancelView;
    private View completeView;

    @UiThread
    public ActivityDeviceGroupThermostatKD5P1SmartConfig3SetTimeDialog_ViewBinding(final ActivityDeviceGroupThermostatKD5P1SmartConfig3SetTimeDialog dialog, View view) {
        target = dialog;
        // findRequiredViewAsType throws if the id is missing or the view is of another type; the
        // quoted text names the field in that error.
        dialog.mPickerStartHour = Utils.findRequiredViewAsType(view, R.id.pickerStartHour, "field 'mPickerStartHour'", NumberPicker.class);
        dialog.mPickerStartMinute = Utils.findRequiredViewAsType(view, R.id.pickerStartMinute, "field 'mPickerStartMinute'", NumberPicker.class);
        dialog.mPickerEndHour = Utils.findRequiredViewAsType(view, R.id.pickerEndHour, "field 'mPickerEndHour'", NumberPicker.class);
        dialog.mPickerEndMinute = Utils.findRequiredViewAsType(view, R.id.pickerEndMinute, "field 'mPickerEndMinute'", NumberPicker.class);
        dialog.mHorizontalPickerTemp = Utils.findRequiredViewAsType(view, R.id.horizontalPickerTemp, "field 'mHorizontalPickerTemp'", HorizontalPickerView.class);
        cancelView = Utils.findRequiredView(view, R.id.imageButtonCancel, "method 'onClick'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to
        // onClick, which switches on the view's id.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dialog.onClick(view);
            }
        });
        completeView = Utils.findRequiredView(view, R.id.imageButtonComplete, "method 'onClick'");
        completeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dialog.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivityDeviceGroupThermostatKD5P1SmartConfig3SetTimeDialog dialog = target;
        if (dialog == null) {
            // A second unbind call fails here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            dialog.mPickerStartHour = null;
            dialog.mPickerStartMinute = null;
            dialog.mPickerEndHour = null;
            dialog.mPickerEndMinute = null;
            dialog.mHorizontalPickerTemp = null;
            // Listeners are removed so the button views no longer hold the dialog after unbind.
            cancelView.setOnClickListener(null);
            cancelView = null;
            completeView.setOnClickListener(null);
            completeView = null;
        }
    }
}
