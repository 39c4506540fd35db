/*
 * Opens a weekday multi-choice dialog for ActivityDeviceTimerDetail, with ticks taken from the
 * detail's days array. Each tick writes straight into that array, and OK only refreshes the day
 * text from it.
 */
package com.fenmedex.app.device;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.WeekdayLabels;

/**
 * 星期多选
 */
public class DayPickerClickListener implements View.OnClickListener {
    private final ActivityDeviceTimerDetail detail;

    public DayPickerClickListener(ActivityDeviceTimerDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(detail);
        // The days array pairs with WeekdayLabels.LONG_WEEKDAYS index for index.
        builder.setMultiChoiceItems(
                WeekdayLabels.LONG_WEEKDAYS,
                ActivityDeviceTimerDetail.getDays(detail),
                (dialog, index, isChecked) -> ActivityDeviceTimerDetail.getDays(detail)[index] = isChecked
        );
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            ActivityDeviceTimerDetail.getBinding(detail).textViewDay.setText(
                    WeekdayLabels.formatWeekdays(ActivityDeviceTimerDetail.getDays(detail))
            );
        });
        builder.show();
    }
}
