/*
 * Edits one timer: a start time, an end time, repeat weekdays and a color. Tapping a row shows
 * that row's input panel and cursor. The start and end rows share one pair of number pickers, and
 * timeEditMode decides which stored time they write and which label they update. Weekday
 * checkboxes write into repeatDays through weekdayCheckListener, which redraws the weekday text
 * from the whole array. The seekbar sets the color label's text color.
 */
package com.fenmedex.app.device.led;

import helper.ActivityHelper;

import activity.ToolbarActivity;

import app.binding.LedTimerDetailBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.util.CommonUtils;
import app.util.WeekdayLabels;

import util.PickerUtils;

public class ActivityDeviceLedK12C1SetTimerDetail extends ToolbarActivity {

    public LedTimerDetailBinding binding;

    /**
     * Any value other than "s" makes the pickers edit the end time. showStartTimePanel and
     * showEndTimePanel set it before loading values into the pickers.
     */
    public String timeEditMode = "s"; // s start, e end

    /**
     * Start defaults to 08:00 and end to 22:00. Hours stay within 0 to 23 and minutes within 0 to
     * 59, the picker ranges.
     */
    public int startHour = 8;

    public int startMinute = 0;

    public int endHour = 22;

    public int endMinute = 0;

    /**
     * Index 0 is Sunday through 6 for Saturday. It is allocated in initViews, so it is null until
     * that runs.
     */
    public boolean[] repeatDays;

    private void bindListeners() {
        // 时间选择部分
        binding.numberPickerHour.setMinValue(0);
        binding.numberPickerHour.setMaxValue(23);
        binding.numberPickerMinute.setMinValue(0);
        binding.numberPickerMinute.setMaxValue(59);
        // Each change rewrites one half of the time and redraws the label from both halves. With a
        // start of 08:00, moving the hour picker to 9 stores startHour 9 and shows 09:00.
        binding.numberPickerHour.setOnValueChangedListener((picker, start, hour) -> {
            if ("s".equals(timeEditMode)) {
                startHour = hour;
                binding.textStartTimer.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, startMinute));
            } else {
                endHour = hour;
                binding.textEndTimer.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, endMinute));
            }
        });
        binding.numberPickerMinute.setOnValueChangedListener((picker, start, minute) -> {
            if ("s".equals(timeEditMode)) {
                startMinute = minute;
                binding.textStartTimer.setText(String.format(Locale.getDefault(), "%02d:%02d", startHour, minute));
            } else {
                endMinute = minute;
                binding.textEndTimer.setText(String.format(Locale.getDefault(), "%02d:%02d", endHour, minute));
            }
        });

        // 颜色选择控件
        binding.seekbar.setOnValueChangeListener((min, max) ->
                binding.textColor.setTextColor(max));


        // 星期多选部分
        final List<CheckBox> cbList = new ArrayList<>();
        cbList.add(binding.checkBoxSunday);
        cbList.add(binding.checkBoxMonday);
        cbList.add(binding.checkBoxTuesday);
        cbList.add(binding.checkBoxWednesday);
        cbList.add(binding.checkBoxThursday);
        cbList.add(binding.checkBoxFriday);
        cbList.add(binding.checkBoxSaturday);
        // Every checkbox shares weekdayCheckListener, which tells them apart by view id.
        for (CheckBox cb : cbList) {
            cb.setOnCheckedChangeListener(weekdayCheckListener);
        }

        // 星期
        binding.layoutWeek.setOnClickListener(this::showWeekPanel);
        // 开始时间
        binding.layoutStartTimer.setOnClickListener(this::showStartTimePanel);
        // 结束时间
        binding.layoutEndTimer.setOnClickListener(this::showEndTimePanel);
        // 颜色
        binding.layoutColor.setOnClickListener(this::showColorPanel);
        // 点击完成
        binding.imageSave.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Allocates repeatDays with all seven days off and tints both pickers' dividers grey.
     */
    private void initViews() {
        this.repeatDays = new boolean[7];
        Arrays.fill(this.repeatDays, false);
        // 设置时间选择分隔线颜色
        PickerUtils.setDividerColor(binding.numberPickerHour, getResources().getColor(R.color.theme_color_grey_light));
        PickerUtils.setDividerColor(binding.numberPickerMinute, getResources().getColor(R.color.theme_color_grey_light));
    }

    private void initDefaults() {

    }


    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, null);
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before bindListeners. repeatDays is created in initViews, after the
        // listeners are attached, so no checkbox change may reach weekdayCheckListener before
        // initViews has run.
        binding = LedTimerDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initDefaults();
        bindListeners();
        initViews();
    }

    /**
     * Each show method makes one input area and one cursor image visible and hides the others;
     * this one shows the weekday checkboxes.
     */
    private void showWeekPanel(View v) {
        CommonUtils.debounceClick(binding.layoutWeek);
        binding.textMsg.setText("星期");
        binding.seekbar.setVisibility(View.GONE);
        binding.layoutTimer.setVisibility(View.GONE);
        binding.layoutWeekSet.setVisibility(View.VISIBLE);
        binding.imageWeekCursor.setVisibility(View.VISIBLE);
        binding.imageStartCursor.setVisibility(View.INVISIBLE);
        binding.imageEndCursor.setVisibility(View.INVISIBLE);
        binding.imageColorCursor.setVisibility(View.INVISIBLE);
    }

    /**
     * Points the shared pickers at the start time: timeEditMode is set, then the stored start
     * values are loaded. NumberPicker.setValue does not call the value-change listener, so loading
     * them rewrites no field or label.
     */
    public final void showStartTimePanel(View v) {
        timeEditMode = "s";
        CommonUtils.debounceClick(binding.layoutStartTimer);
        binding.textMsg.setText("距离时间：");
        binding.seekbar.setVisibility(View.GONE);
        binding.layoutTimer.setVisibility(View.VISIBLE);
        binding.layoutWeekSet.setVisibility(View.INVISIBLE);
        binding.numberPickerHour.setValue(startHour);
        binding.numberPickerMinute.setValue(startMinute);
        binding.imageWeekCursor.setVisibility(View.INVISIBLE);
        binding.imageStartCursor.setVisibility(View.VISIBLE);
        binding.imageEndCursor.setVisibility(View.INVISIBLE);
        binding.imageColorCursor.setVisibility(View.INVISIBLE);
    }

    /**
     * Same as showStartTimePanel, for the end time.
     */
    public final void showEndTimePanel(View v) {
        timeEditMode = "e";
        CommonUtils.debounceClick(binding.layoutEndTimer);
        binding.textMsg.setText("距离时间：");
        binding.seekbar.setVisibility(View.GONE);
        binding.layoutTimer.setVisibility(View.VISIBLE);
        binding.layoutWeekSet.setVisibility(View.INVISIBLE);
        binding.numberPickerHour.setValue(endHour);
        binding.numberPickerMinute.setValue(endMinute);
        binding.imageWeekCursor.setVisibility(View.INVISIBLE);
        binding.imageStartCursor.setVisibility(View.INVISIBLE);
        binding.imageEndCursor.setVisibility(View.VISIBLE);
        binding.imageColorCursor.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows only the seekbar. timeEditMode is left as it is, which does no harm because the next
     * time panel to open resets it.
     */
    public final void showColorPanel(View v) {
        CommonUtils.debounceClick(binding.layoutColor);
        binding.textMsg.setText("左右滑动选择颜色");
        binding.seekbar.setVisibility(View.VISIBLE);
        binding.layoutTimer.setVisibility(View.GONE);
        binding.layoutWeekSet.setVisibility(View.INVISIBLE);
        binding.imageWeekCursor.setVisibility(View.INVISIBLE);
        binding.imageStartCursor.setVisibility(View.INVISIBLE);
        binding.imageEndCursor.setVisibility(View.INVISIBLE);
        binding.imageColorCursor.setVisibility(View.VISIBLE);
    }

    private void onConfirmClick(View v) {

    }

    /**
     * Stores the toggled day's flag, then rebuilds the weekday label from the full array so the
     * text covers every box. An id not listed changes no flag but still refreshes the text.
     */
    public CompoundButton.OnCheckedChangeListener weekdayCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            final int viewId = buttonView.getId();
            if (viewId == R.id.checkBoxSunday) {
                repeatDays[0] = isChecked;
            } else if (viewId == R.id.checkBoxMonday) {
                repeatDays[1] = isChecked;
            } else if (viewId == R.id.checkBoxTuesday) {
                repeatDays[2] = isChecked;
            } else if (viewId == R.id.checkBoxWednesday) {
                repeatDays[3] = isChecked;
            } else if (viewId == R.id.checkBoxThursday) {
                repeatDays[4] = isChecked;
            } else if (viewId == R.id.checkBoxFriday) {
                repeatDays[5] = isChecked;
            } else if (viewId == R.id.checkBoxSaturday) {
                repeatDays[6] = isChecked;
            }
            binding.textWeek.setText(WeekdayLabels.formatWeekdays(repeatDays));
        }
    };
}
