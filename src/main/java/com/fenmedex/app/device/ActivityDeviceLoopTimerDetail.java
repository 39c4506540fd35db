/*
 * Edits one loop-timer entry handed over by the starting screen, then returns the edited entry to
 * it. loadTimerData parses the JSON string from the "data" extra and seeds one StateHolder per
 * field. It subscribes each holder to the label that shows it, so a later setValue from a dialog
 * refreshes the screen. Each row click opens a bottom dialog that starts from the holder's current
 * value and writes back only when OK is pressed. saveResult reads every holder, rebuilds the JSON
 * with the same keys and returns it with the unchanged "index" extra through setResult.
 */
package com.fenmedex.app.device;

import activity.BaseDeviceActivity2;

import app.binding.DeviceLoopTimerDetailBinding;
import app.binding.NumberPickerDialogBinding;
import app.binding.TimePeriodDialogBinding;
import app.binding.WeekConfigDialogBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.blankj.utilcode.util.ToastUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.Locale;

import app.util.WeekdayMask;
import app.util.WeekdayLabels;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class ActivityDeviceLoopTimerDetail extends BaseDeviceActivity2 {

    public DeviceLoopTimerDetailBinding binding;

    /**
     * Start and end of the period in minutes from midnight, for example 480 for 08:00; the end may
     * be 1440, which the screen and the dialog show as 24:00.
     */
    public StateHolder<Pair<Integer, Integer>> timeRange;
    /**
     * One flag per weekday, converted from the integer "week" field through WeekdayMask and back
     * again in saveResult; the dialog lists days from Sunday, so index 0 is checked as Sunday.
     */
    public StateHolder<boolean[]> weekDays;
    /**
     * Action code: 0 is labelled with text_open_power and any other value with text_close_power;
     * the picker offers only 0 and 1.
     */
    public StateHolder<Integer> power1;
    /**
     * Interval in minutes; the picker for it covers 1 to 120.
     */
    public StateHolder<Integer> interval1;
    public StateHolder<Integer> power2;
    public StateHolder<Integer> interval2;
    /**
     * Initialised here so it is never null, then overwritten in loadTimerData with "end_s", whose
     * default is also 1.
     */
    public final StateHolder<Integer> endState = StateHolder.of(1);

    /**
     * Read from "enable" and written back unchanged, since no control on this screen edits it.
     */
    public boolean enabled;
    /**
     * Position of the entry as passed in, -1 when the extra is absent; saveResult echoes it back
     * unchanged.
     */
    public int index;

    @Override
    public boolean isHomeUpEnabled() {
        // No up arrow is offered; leaving without saving goes through buttonCancel, which calls
        // onBackPressed instead of setResult.
        return false;
    }

    @Override
    public void onToolbarInit() {
        // Dark status bar icons over a transparent bar; the toolbar fits system windows so its
        // content is padded below the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DeviceLoopTimerDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // bindClicks only registers listeners; the handlers read holders that loadTimerData
        // creates right after, in the same onCreate, before any click can arrive.
        bindClicks();
        loadTimerData();
        hideNavigationIcon();
    }

    private void bindClicks() {
        binding.buttonCancel.setOnClickListener(v -> onBackPressed());
        binding.buttonSave.setOnClickListener(this::saveResult);
        binding.layoutTime.setOnClickListener(this::showTimeRangeDialog);
        binding.layoutWeek.setOnClickListener(this::showWeekDialog);
        binding.layoutAction1.setOnClickListener(this::showPowerPicker1);
        binding.layoutInterval1.setOnClickListener(this::showIntervalPicker1);
        binding.layoutAction2.setOnClickListener(this::showPowerPicker2);
        binding.layoutInterval2.setOnClickListener(this::showIntervalPicker2);
        binding.layoutDeviceStatus.setOnClickListener(this::showStatePicker);
    }

    private void loadTimerData() {
        var intent = getIntent();
        var dataStr = intent.getStringExtra("data");
        index = intent.getIntExtra("index", -1);

        JsonNode data = null;
        try {
            // A null or empty extra, or a parse failure, yields a null node; path() on it returns
            // missing nodes, so every read below falls back to its default.
            data = !TextUtils.isEmpty(dataStr) ? JsonUtils.parse(dataStr) : JsonUtils.nullNode();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            data = JsonUtils.nullNode();
        }

        // Defaults for absent keys: disabled, period 0~0, week mask 0, action 1 code 0, action 2
        // code 1, both intervals 1 minute, end state 1.
        enabled = data.path("enable").asBoolean(false);
        int startTime = data.path("start_t").asInt(0);
        int endTime = data.path("end_t").asInt(0);
        int newWeek = data.path("week").asInt(0);
        int act1 = data.path("act1").asInt(0);
        int itv1 = data.path("itv1").asInt(1);
        int act2 = data.path("act2").asInt(1);
        int itv2 = data.path("itv2").asInt(1);
        int endS = data.path("end_s").asInt(1);

        //时间段
        timeRange = StateHolder.of(Pair.create(startTime, endTime));
        // Example: the pair (480, 1440) formats as "08:00~24:00", because 1440 / 60 is 24 and 1440
        // % 60 is 0.
        timeRange.observe()
                .map(v -> String.format(Locale.getDefault(), "%02d:%02d~%02d:%02d", v.first / 60, v.first % 60, v.second / 60, v.second % 60))
                .to(bindUntilDestroy())
                .subscribe(s -> binding.textTime.setText(s));

        //周
        weekDays = StateHolder.of(new WeekdayMask(newWeek).getWeekdays());
        // WeekdayLabels.formatWeekdays turns the flag array into the text shown in textWeek.
        weekDays.observe().map(WeekdayLabels::formatWeekdays)
                .to(bindUntilDestroy())
                .subscribe(s -> binding.textWeek.setText(s));

        //动作1
        power1 = StateHolder.of(act1);
        power1.observe()
                .map(i -> getString(i == 0 ? R.string.text_open_power : R.string.text_close_power))
                .to(bindUntilDestroy())
                .subscribe(s -> binding.textAction1.setText(s));

        //间隔1
        interval1 = StateHolder.of(itv1);
        // getQuantityString picks the plural form by i and also passes i as the format argument,
        // so 5 gives the plural form for 5 with 5 filled in.
        interval1.observe()
                .map(i -> getResources().getQuantityString(R.plurals.text_minute2, i, i))
                .to(bindUntilDestroy())
                .subscribe(s -> binding.textInterval1.setText(s));

        //动作2
        power2 = StateHolder.of(act2);
        power2.observe()
                .map(i -> getString(i == 0 ? R.string.text_open_power : R.string.text_close_power))
                .to(bindUntilDestroy())
                .subscribe(s -> binding.textAction2.setText(s));

        //间隔2
        interval2 = StateHolder.of(itv2);
        interval2.observe()
                .map(i -> getResources().getQuantityString(R.plurals.text_minute2, i, i))
                .to(bindUntilDestroy())
                .subscribe(s -> binding.textInterval2.setText(s));

        //结束状态
        endState.setValue(endS);
        // Same 0/other mapping to power labels as the two action rows.
        endState.observe()
                .map(i -> getString(i == 0 ? R.string.text_open_power : R.string.text_close_power))
                .to(bindUntilDestroy())
                .subscribe(s -> binding.textDeviceStatus.setText(s));
    }

    // 辅助方法：初始化NumberPicker
    private void configurePicker(NumberPicker picker, int min, int max, int value, NumberPicker.Formatter formatter) {
        // The range is set before the value so the value is placed within the new bounds;
        // out-of-range stored values do not survive into the picker.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // With a null formatter the picker keeps its default numeric display.
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        // Blocking focus to the picker's inner text field means values change only by scrolling
        // and are always shown through the formatter.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.fixPickerInput(picker);
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    /**
     * Reads the holders, not any widget, so only changes confirmed with OK in a dialog end up in
     * the result.
     */
    private void saveResult(View view) {
        //时间段
        Pair<Integer, Integer> pair = timeRange.getValue();

        //周
        boolean[] weeks = weekDays.getValue();
        //动作1
        int act1 = power1.getValue();
        //间隔1
        int itv1 = interval1.getValue();
        //动作2
        int act2 = power2.getValue();
        //间隔2
        int itv2 = interval2.getValue();

        //结束状态
        int endS = endState.getValue();

        // Starts from an empty mask and applies the flags, the reverse of the conversion done in
        // loadTimerData.
        WeekdayMask weekdayMask = new WeekdayMask(0);
        weekdayMask.setWeekdays(weeks);
        int newWeek = weekdayMask.getValue();

        ObjectNode objectNode = JsonUtils.newObjectNode();
        objectNode.put("enable", enabled);
        objectNode.put("start_t", pair.first);//开始时间
        objectNode.put("end_t", pair.second);//结束时间
        objectNode.put("week", newWeek);//星期
        objectNode.put("act1", act1);//动作1
        objectNode.put("itv1", itv1);//间隔1
        objectNode.put("act2", act2);//动作2
        objectNode.put("itv2", itv2);//间隔2
        objectNode.put("end_s", endS);//结束状态

        // 返回修改
        var data = new Intent();
        data.putExtra("index", index);
        data.putExtra("data", objectNode.toString());
        // The result carries the same "index" and "data" keys as the launching intent, so the
        // output has the shape of the input.
        setResult(RESULT_OK, data);
        finish();
    }

    private void showTimeRangeDialog(View view) {
        TimePeriodDialogBinding timePeriodDialogBinding = TimePeriodDialogBinding.inflate(LayoutInflater.from(this));

        Pair<Integer, Integer> value = timeRange.getValue();

        // Negative stored minutes are raised to 0 before being split into hour and minute.
        int startTime = Math.max(value.first, 0);
        int endTime = Math.max(value.second, 0);

        // Listeners are attached before the initial values are set; both render the period in
        // textMessage and show an end of 00:00 as 24:00, matching how OK reads it.
        timePeriodDialogBinding.timePickerStart.setOnTimeChangedListener(((view1, hour, minute) -> {

            // The start listener only receives the start time, so it reads the end picker's
            // current hour and minute itself.
            Integer curEndHour = timePeriodDialogBinding.timePickerEnd.getCurrentHour();
            Integer curEndMinute = timePeriodDialogBinding.timePickerEnd.getCurrentMinute();
            int endHour = curEndHour == 0 && curEndMinute == 0 ? 24 : curEndHour;

            // 在时间选择器状态改变后更新提示文本
            timePeriodDialogBinding.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d-%02d:%02d",
                    hour, minute, endHour, curEndMinute));
        }));

        timePeriodDialogBinding.timePickerEnd.setOnTimeChangedListener(((view1, hour, minute) -> {

            int endHour = (hour == 0 && minute == 0) ? 24 : hour;

            timePeriodDialogBinding.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d-%02d:%02d",
                    timePeriodDialogBinding.timePickerStart.getCurrentHour(),
                    timePeriodDialogBinding.timePickerStart.getCurrentMinute(), endHour, minute));
        }));

        timePeriodDialogBinding.timePickerStart.setIs24HourView(true);
        timePeriodDialogBinding.timePickerStart.setCurrentHour(startTime / 60);
        timePeriodDialogBinding.timePickerStart.setCurrentMinute(startTime % 60);

        timePeriodDialogBinding.timePickerEnd.setIs24HourView(true);
        // The % 24 turns an end of 1440 (24:00) into hour 0, which a 24-hour picker can show; OK
        // maps 00:00 back to 24.
        timePeriodDialogBinding.timePickerEnd.setCurrentHour((endTime / 60) % 24);
        timePeriodDialogBinding.timePickerEnd.setCurrentMinute(endTime % 60);

        // 弹出底部弹框
        BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(timePeriodDialogBinding.getRoot());
        bottomSheetDialog.show();

        timePeriodDialogBinding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());

        timePeriodDialogBinding.buttonOk.setOnClickListener(v -> {
            // 获取选择的时间
            int currentStartTime = timePeriodDialogBinding.timePickerStart.getCurrentHour() * 60 + timePeriodDialogBinding.timePickerStart.getCurrentMinute();
            // Example: an end picker at 00:00 gives 24 * 60 = 1440 minutes, one at 06:30 gives
            // 390.
            int currentEndHour = timePeriodDialogBinding.timePickerEnd.getCurrentHour() == 0 && timePeriodDialogBinding.timePickerEnd.getCurrentMinute() == 0
                    ? 24 : timePeriodDialogBinding.timePickerEnd.getCurrentHour();
            int currentEndTime = currentEndHour * 60 + timePeriodDialogBinding.timePickerEnd.getCurrentMinute();

            // Equal start and end are accepted; a start after the end, such as 22:00 (1320) to
            // 06:00 (360), only shows a toast and keeps the dialog open with the holder unchanged.
            if (currentStartTime > currentEndTime) {
                ToastUtils.showLong(getString(R.string.text_start_time_can_not_greater_end_time));
            } else {
                timeRange.setValue(Pair.create(currentStartTime, currentEndTime));
                bottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Shows the list first, then restores each row's check state from the holder.
     */
    private void showWeekDialog(View view) {
        boolean[] weeks = weekDays.getValue();

        WeekConfigDialogBinding weekConfigDialogBinding = WeekConfigDialogBinding.inflate(LayoutInflater.from(this));

        BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(weekConfigDialogBinding.getRoot());
        bottomSheetDialog.show();

        // 初始化星期的列表项
        ArrayList<String> weekdays = new ArrayList<>();
        weekdays.add(getString(R.string.label_sunday_long));
        weekdays.add(getString(R.string.label_monday_long));
        weekdays.add(getString(R.string.label_tuesday_long));
        weekdays.add(getString(R.string.label_wednesday_long));
        weekdays.add(getString(R.string.label_thursday_long));
        weekdays.add(getString(R.string.label_friday_long));
        weekdays.add(getString(R.string.label_saturday_long));

        // Multiple-choice mode makes the list track a checked state per row, which OK reads back
        // with getCheckedItemPositions.
        weekConfigDialogBinding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Seven entries in fixed Sunday-first order, so list position i corresponds to weekDays
        // index i.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.view_list_item_week, R.id.text1, weekdays);
        weekConfigDialogBinding.listView.setAdapter(adapter);

        // 恢复之前选中的状态
        for (int i = 0; i < weeks.length; i++) {
            weekConfigDialogBinding.listView.setItemChecked(i, weeks[i]);
        }

        // 处理底部弹窗的按钮点击
        weekConfigDialogBinding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());

        weekConfigDialogBinding.buttonOk.setOnClickListener(v -> {
            SparseBooleanArray checkedItems = weekConfigDialogBinding.listView.getCheckedItemPositions();

            // A fresh array of seven, so any day not set below stays false.
            boolean[] selectedWeek = new boolean[7];
            for (int i = 0; i < checkedItems.size(); i++) {
                selectedWeek[i] = checkedItems.get(i);
            }

            //周
            weekDays.setValue(selectedWeek);

            bottomSheetDialog.dismiss();
        });
    }

    /**
     * Power dialog for action 1; showPowerPicker2 and showStatePicker use the same layout and
     * differ only in the holder and title.
     */
    public final void showPowerPicker1(View view) {
        var value = power1.getValue();

        var binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();

        // 设置标题
        binding.textTitle.setText(getString(R.string.carry_out));

        // NumberPicker does not notify its value listener for a programmatic setValue, so
        // textAction is filled here from the starting value and the listener keeps it in step
        // while scrolling.
        binding.textAction.setText(getString(value == 0 ? R.string.text_open_power : R.string.text_close_power));
        binding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                binding.textAction.setText(getString(newVal == 0 ? R.string.text_open_power : R.string.text_close_power))
        );

        // Range 0 to 1, so OK can store only 0 (open power) or 1 (close power).
        configurePicker(binding.numberPicker, 0, 1, value, i -> getString(i == 0 ? R.string.text_open_power : R.string.text_close_power));
        binding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
        // The holder changes only here; buttonClose dismisses and leaves it as it was.
        binding.buttonOk.setOnClickListener(v -> {
            int selectedNumber = binding.numberPicker.getValue();

            //动作1
            power1.setValue(selectedNumber);

            bottomSheetDialog.dismiss();
        });
    }

    /**
     * Same steps as showPowerPicker1, reading and writing power2.
     */
    public final void showPowerPicker2(View view) {
        var value = power2.getValue();

        var binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();

        // 设置标题
        binding.textTitle.setText(getString(R.string.carry_out));

        // Filled by hand for the same reason as in showPowerPicker1: setValue does not fire the
        // listener.
        binding.textAction.setText(getString(value == 0 ? R.string.text_open_power : R.string.text_close_power));
        binding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                binding.textAction.setText(getString(newVal == 0 ? R.string.text_open_power : R.string.text_close_power))
        );

        configurePicker(binding.numberPicker, 0, 1, value, i -> getString(i == 0 ? R.string.text_open_power : R.string.text_close_power));
        binding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
        binding.buttonOk.setOnClickListener(v -> {
            int selectedNumber = binding.numberPicker.getValue();

            //动作2
            power2.setValue(selectedNumber);

            bottomSheetDialog.dismiss();
        });
    }

    /**
     * End-state dialog using the same 0/1 picker as the power dialogs, writing endState on OK.
     */
    public final void showStatePicker(View view) {
        var value = endState.getValue();

        var binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();

        // 设置标题
        binding.textTitle.setText("设备状态");

        // The starting label is set by hand, as the listener only reacts to scrolling.
        binding.textAction.setText(getString(value == 0 ? R.string.text_open_power : R.string.text_close_power));
        binding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                binding.textAction.setText(getString(newVal == 0 ? R.string.text_open_power : R.string.text_close_power))
        );

        configurePicker(binding.numberPicker, 0, 1, value, i -> getString(i == 0 ? R.string.text_open_power : R.string.text_close_power));
        binding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
        binding.buttonOk.setOnClickListener(v -> {
            int selectedNumber = binding.numberPicker.getValue();

            //结束状态
            endState.setValue(selectedNumber);

            bottomSheetDialog.dismiss();
        });
    }

    /**
     * Interval dialog for action 1; the range is 1 to 120 minutes and every label uses the same
     * plural string as the screen.
     */
    public final void showIntervalPicker1(View view) {
        var value = interval1.getValue();

        var binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();

        // 设置标题
        binding.textTitle.setText(R.string.text_interval);

        // Filled from the starting value because the listener only fires on user scrolling.
        binding.textAction.setText(getResources().getQuantityString(R.plurals.text_minute2, value, value));
        binding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                binding.textAction.setText(getResources().getQuantityString(R.plurals.text_minute2, newVal, newVal))
        );

        // Minimum 1 keeps a confirmed interval from ever being 0 minutes.
        configurePicker(binding.numberPicker, 1, 120, value, i -> getResources().getQuantityString(R.plurals.text_minute2, i, i));
        binding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
        binding.buttonOk.setOnClickListener(v -> {
            int selectedNumber = binding.numberPicker.getValue();

            //间隔1
            interval1.setValue(selectedNumber);

            bottomSheetDialog.dismiss();
        });
    }

    /**
     * Same steps as showIntervalPicker1, reading and writing interval2.
     */
    public final void showIntervalPicker2(View view) {
        var value = interval2.getValue();

        var binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();

        // 设置标题
        binding.textTitle.setText(getString(R.string.text_interval));

        // Starting label set by hand for the same reason as in showIntervalPicker1.
        binding.textAction.setText(getResources().getQuantityString(R.plurals.text_minute2, value, value));
        binding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                binding.textAction.setText(getResources().getQuantityString(R.plurals.text_minute2, newVal, newVal))
        );

        configurePicker(binding.numberPicker, 1, 120, value, i -> getResources().getQuantityString(R.plurals.text_minute2, i, i));
        binding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
        binding.buttonOk.setOnClickListener(v -> {
            int selectedNumber = binding.numberPicker.getValue();

            //间隔2
            interval2.setValue(selectedNumber);

            bottomSheetDialog.dismiss();
        });
    }
}
