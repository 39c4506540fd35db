/*
 * Edits one device timer and hands it back to the caller. loadTimerValues decodes the int extra
 * "value" through TimerCode and ScheduleTime into three StateHolders: an hour/minute pair, seven
 * weekday flags, and an on/off status of 0 or 1. Each holder is observed, so its text view
 * refreshes on every setValue until the activity is destroyed. The time, week and power rows open
 * bottom dialogs whose OK buttons write back into those holders. onSaveClick builds a fresh
 * TimerCode from the holders and returns it with the unchanged "index" extra as RESULT_OK, while
 * the cancel button leaves without a result.
 */
package com.fenmedex.app.device;

import activity.ToolbarActivity;

import app.binding.DeviceTimerDetailBinding2;
import app.binding.NumberPickerDialogBinding;
import app.binding.TimePickerDialogBinding;
import app.binding.WeekConfigDialogBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.fenmedex.app.R;

import app.util.ScheduleTime;
import app.util.TimeEncoder;
import app.util.TimerCode;
import app.util.WeekdayLabels;

import util.PickerUtils;
import util.StateHolder;

import java.util.ArrayList;
import java.util.Locale;

import widget.BottomPopupDialog;

public class ActivityDeviceTimerV1Detail extends ToolbarActivity {

    public DeviceTimerDetailBinding2 binding;
    public StateHolder<Pair<Integer, Integer>> pairState;
    public StateHolder<boolean[]> daysState;
    public StateHolder<Integer> statusState;

    /**
     * Slot number read from the "index" extra and returned unchanged with the result, so the
     * caller can tell which timer was edited. It stays -1 when the extra is absent.
     */
    public int timerIndex = -1;

    /**
     * Only reads binding, so onCreate must inflate it first. The handlers read the state holders,
     * which exist once loadTimerValues has run in the same onCreate.
     */
    private void bindClickListeners() {
        binding.buttonCancel.setOnClickListener(this::onBackClick);
        binding.buttonSave.setOnClickListener(this::onSaveClick);
        binding.layoutTime.setOnClickListener(this::onTimeClick);
        binding.layoutWeek.setOnClickListener(this::onWeekClick);
        binding.layoutPower.setOnClickListener(this::onStatusClick);
    }

    private void loadTimerValues() {
        Intent intent = getIntent();
        timerIndex = intent.getIntExtra("index", -1);

        int encoded = intent.getIntExtra("value", 0);
        TimerCode code = new TimerCode(encoded);
        // The second byte only feeds the weekday flags below; the on/off status comes separately
        // from isEnabled and is stored as 1 or 0.
        int enabledSwitch = code.getSecondByte();
        int status = code.isEnabled() ? 1 : 0;

        ScheduleTime scheduleTime = new ScheduleTime(code.getHour(), code.getMinute());
        int hour = scheduleTime.getHour();
        int minute = scheduleTime.getMinute();
        boolean[] days = scheduleTime.toWeekdays(enabledSwitch);

        // Each holder's stream maps the value to display text, so hour 7 and minute 5 show as
        // "07:05". bindUntilDestroy ties the subscription to the activity's lifetime.
        pairState = StateHolder.of(Pair.create(hour, minute));
        pairState.observe()
                .map(p -> String.format(Locale.getDefault(), "%02d:%02d", p.first, p.second))
                .to(bindUntilDestroy())
                .subscribe(binding.textTime::setText);

        daysState = StateHolder.of(days);
        daysState.observe()
                .map(WeekdayLabels::formatWeekdays)
                .to(bindUntilDestroy())
                .subscribe(binding.textWeek::setText);

        // Status 0 shows the text_open_power string and 1 shows text_close_power; the status
        // dialog uses the same mapping.
        statusState = StateHolder.of(status);
        statusState.observe()
                .map(item -> getString(item == 0 ? R.string.text_open_power : R.string.text_close_power))
                .to(bindUntilDestroy())
                .subscribe(binding.textPower::setText);
    }

    /**
     * Limits the picker to 0 and 1, the only status values this screen uses, and blocks focus on
     * the picker's inner edit field so the value can't be typed.
     */
    private void setupPicker(NumberPicker picker, int value, NumberPicker.Formatter formatter) {
        picker.setMinValue(0);
        picker.setMaxValue(1);
        picker.setValue(value);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }

    /**
     * With the toolbar arrow gone, the user leaves through buttonCancel or system back.
     */
    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    /**
     * onBackPressed finishes without setResult, so the caller gets RESULT_CANCELED with no extras
     * and the timer stays as it was.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSaveClick(View view) {
        Pair<Integer, Integer> timeValues = pairState.getValue();

        // Starts from 0 rather than the decoded input, so only the fields set below end up in the
        // result, and bit 15 is set on every saved code.
        TimerCode timerCode = new TimerCode(0);
        timerCode.setBit15(true);

        // The same TimeEncoder, built from the chosen hour and minute, produces both the third
        // byte and the shifted weekday flags. The weekday bits written therefore depend on the
        // time as well as on daysState.
        TimeEncoder timeEncoder = new TimeEncoder(timeValues.first, timeValues.second);
        timerCode.setThirdByte(timeEncoder.getMinuteOfDay());

        boolean[] weekdaysStatus = timeEncoder.shiftWeekdays(daysState.getValue());
        // One bit is written per array index through setWeekdayBitHigh, in the index order that
        // shiftWeekdays returns.
        for (int i = 0; i < weekdaysStatus.length; i++) {
            timerCode.setWeekdayBitHigh(i, weekdaysStatus[i] ? 1 : 0);
        }

        // The status picker only yields 0 or 1, and that value is written as is.
        timerCode.setSwitchInt(statusState.getValue());

        Intent resultIntent = new Intent();
        resultIntent.putExtra("index", timerIndex);
        resultIntent.putExtra("value", timerCode.getValue());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void onStatusClick(View view) {
        int currentStatus = statusState.getValue();

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomPopupDialog bottomSheetDialog = new BottomPopupDialog(this);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        bottomSheetDialog.show();

        dialogBinding.textTitle.setText(getString(R.string.text_status));
        // The caption is set from the current status so it matches the opening value; the change
        // listener below keeps it in step as the picker moves.
        dialogBinding.textAction.setText(getString(currentStatus == 0 ? R.string.text_open_power : R.string.text_close_power));

        dialogBinding.numberPicker.setOnValueChangedListener((numberPicker, i, i1) -> {
            dialogBinding.textAction.setText(getString(i1 == 0 ? R.string.text_open_power : R.string.text_close_power));
        });

        setupPicker(dialogBinding.numberPicker, currentStatus,
                status -> getString(status == 0 ? R.string.text_open_power : R.string.text_close_power));

        dialogBinding.buttonClose.setOnClickListener(e -> bottomSheetDialog.dismiss());

        // Only OK writes statusState, which refreshes textPower through its observer. Closing the
        // dialog drops the choice.
        dialogBinding.buttonOk.setOnClickListener(e -> {
            int newStatus = dialogBinding.numberPicker.getValue();
            statusState.setValue(newStatus);
            bottomSheetDialog.dismiss();
        });
    }

    private void onTimeClick(View view) {
        Pair<Integer, Integer> timeValues = pairState.getValue();

        TimePickerDialogBinding dialogBinding = TimePickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomPopupDialog bottomSheetDialog = new BottomPopupDialog(this);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        bottomSheetDialog.show();

        // The 24-hour view keeps hours in 0 to 23, matching the "%02d:%02d" text and the stored
        // pair.
        dialogBinding.timePicker.setIs24HourView(true);
        dialogBinding.timePicker.setOnTimeChangedListener((timePicker, hourOfDay, minutes) -> {
            dialogBinding.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minutes));
        });
        dialogBinding.timePicker.setCurrentHour(timeValues.first);
        dialogBinding.timePicker.setCurrentMinute(timeValues.second);

        dialogBinding.buttonClose.setOnClickListener(e -> bottomSheetDialog.dismiss());

        // The new pair replaces the held one, and the pair's observer then rewrites textTime.
        dialogBinding.buttonOk.setOnClickListener(e -> {
            int hour = dialogBinding.timePicker.getCurrentHour();
            int minute = dialogBinding.timePicker.getCurrentMinute();
            pairState.setValue(Pair.create(hour, minute));
            bottomSheetDialog.dismiss();
        });
    }

    private void onWeekClick(View view) {
        boolean[] weekState = daysState.getValue();

        WeekConfigDialogBinding dialogBiding = WeekConfigDialogBinding.inflate(LayoutInflater.from(this));
        BottomPopupDialog bottomSheetDialog = new BottomPopupDialog(this);
        bottomSheetDialog.setContentView(dialogBiding.getRoot());
        bottomSheetDialog.show();

        // The order fixes what each index means: position 0 is Sunday through position 6 for
        // Saturday, matching the boolean arrays in daysState.
        ArrayList<String> daysList = new ArrayList<>();
        daysList.add(getString(R.string.label_sunday_long));
        daysList.add(getString(R.string.label_monday_long));
        daysList.add(getString(R.string.label_tuesday_long));
        daysList.add(getString(R.string.label_wednesday_long));
        daysList.add(getString(R.string.label_thursday_long));
        daysList.add(getString(R.string.label_friday_long));
        daysList.add(getString(R.string.label_saturday_long));

        dialogBiding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Use view_list_item_week.xml layout for list items
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.view_list_item_week, R.id.text1, daysList);
        dialogBiding.listView.setAdapter(adapter);

        // Checks each row from the held array; the CHOICE_MODE_MULTIPLE set above lets several
        // rows stay checked at once.
        for (int i = 0; i < weekState.length; i++) {
            dialogBiding.listView.setItemChecked(i, weekState[i]);
        }

        dialogBiding.buttonClose.setOnClickListener(e -> bottomSheetDialog.dismiss());
        dialogBiding.buttonOk.setOnClickListener(e -> {
            SparseBooleanArray checkedArray = dialogBiding.listView.getCheckedItemPositions();
            // A fresh seven-slot array starts all false and is filled using the list position as
            // the key into checkedArray. Any slot not read stays false.
            boolean[] newWeekState = new boolean[7];
            for (int i = 0; i < checkedArray.size(); i++) {
                newWeekState[i] = checkedArray.get(i);
            }
            // Setting a new array instead of editing the held one makes the observer reformat
            // textWeek.
            daysState.setValue(newWeekState);
            bottomSheetDialog.dismiss();
        });
    }

    @Override
    public void onToolbarInit() {
        // Gives dark status-bar icons over a transparent bar, with the toolbar padded below the
        // status bar through fitsSystemWindows.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters here: the binding must exist before the listeners and state
        // subscriptions touch its views.
        super.onCreate(savedInstanceState);
        binding = DeviceTimerDetailBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        loadTimerValues();
        hideNavigationIcon();
    }
}
