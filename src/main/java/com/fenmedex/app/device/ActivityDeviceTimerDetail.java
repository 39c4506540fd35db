/*
 * Edits a single timer's time and weekday set. The launching intent supplies "hour", "minute" and
 * "day"; a 24-hour TimePicker holds the time, and the days array holds the weekdays.
 * DayPickerClickListener reaches the days array and the binding through the static accessors and
 * changes the array in place. OK returns the same three keys with the picker's time and the
 * current array. onCreate runs initViews before loadState, which works because the day listener
 * reads the array only when it is tapped.
 */
package com.fenmedex.app.device;

import activity.ToolbarActivity;

import com.fenmedex.app.databinding.ActivityDeviceTimerDetailBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.fenmedex.app.R;

import app.util.WeekdayLabels;

import util.PickerUtils;

public class ActivityDeviceTimerDetail extends ToolbarActivity {
    public ActivityDeviceTimerDetailBinding binding;
    /**
     * Built during field initialisation with this; it fetches days at click time, so it sees the
     * array assigned later in loadState.
     */
    public final View.OnClickListener dayClickListener = new DayPickerClickListener(this);
    public boolean[] days;

    /**
     * These static accessors let DayPickerClickListener reach the binding and the days array.
     */
    public static ActivityDeviceTimerDetailBinding getBinding(ActivityDeviceTimerDetail detail) {
        return detail.binding;
    }

    public static boolean[] getDays(ActivityDeviceTimerDetail detail) {
        return detail.days;
    }

    private void initViews() {
        binding.timePicker.setIs24HourView(Boolean.TRUE);
        binding.timePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setDividerColor(binding.timePicker, ContextCompat.getColor(this, R.color.theme_color_primary));
        binding.tableRowDay.setOnClickListener(dayClickListener);
        binding.buttonOk.setOnClickListener(this::saveAndFinish);
    }

    private void initTitle() {
        setTitle(getString(R.string.title_timer_setting));
    }

    private void saveAndFinish(View view) {
        int hour = binding.timePicker.getCurrentHour();
        int minute = binding.timePicker.getCurrentMinute();
        Intent intent = new Intent();
        // Uses the same keys as the input, so the caller reads the reply under its own request
        // code.
        intent.putExtra("hour", hour);
        intent.putExtra("minute", minute);
        intent.putExtra("day", days);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    public final void loadState() {
        Intent intent = getIntent();
        int hour = intent.getIntExtra("hour", 0);
        int minute = intent.getIntExtra("minute", 0);
        // Kept as received; the day dialog edits this same array directly.
        days = intent.getBooleanArrayExtra("day");
        binding.timePicker.setCurrentHour(hour);
        binding.timePicker.setCurrentMinute(minute);
        binding.textViewDay.setText(WeekdayLabels.formatWeekdays(days));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityDeviceTimerDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initTitle();
        initViews();
        loadState();
    }
}
