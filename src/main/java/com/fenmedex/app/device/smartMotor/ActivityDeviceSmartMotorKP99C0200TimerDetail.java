/*
 * Edits a single timer entry and returns it to the list screen. `loadData` reads `index` and the
 * entry JSON from the intent and puts `t`, `week` and `mode` into `StateHolder`s, whose observers
 * keep the on-screen labels in step. Each picker dialog reads its holder's current value and
 * writes a new value back only when OK is pressed. Saving builds a fresh JSON object from the
 * three holders plus `enabled` and returns it with the unchanged index as `RESULT_OK`.
 */
package com.fenmedex.app.device.smartMotor;

import activity.ToolbarActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.TimePickerDialogBinding;
import app.binding.WeekConfigDialogBinding;
import app.binding.SmartMotorTimerDetailBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.NumberPicker;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.WeekdayLabels;
import app.util.WeekdayMask;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomSheetDialog;

public class ActivityDeviceSmartMotorKP99C0200TimerDetail extends ToolbarActivity {
    /**
     * -1 marks a new entry. The value is passed back as-is so the list screen knows whether to
     * append or replace.
     */
    public int index = -1;
    public StateHolder<Integer> timeValue;
    public StateHolder<Integer> weekValue;
    public StateHolder<Integer> modeValue;
    /**
     * Copied from the input and written back unchanged, since no control here edits it; a new
     * entry gets false.
     */
    public boolean enabled;
    public SmartMotorTimerDetailBinding binding;

    private void bindClickListeners() {
        binding.buttonCancel.setOnClickListener(view -> onBackClicked(view));
        binding.buttonSave.setOnClickListener(view -> onSaveClicked(view));
        binding.layoutTime.setOnClickListener(view -> showTimePicker(view));
        binding.layoutWeek.setOnClickListener(view -> showWeekPicker(view));
        binding.layoutPercent.setOnClickListener(view -> showModePicker(view));
    }

    /**
     * Missing or unparsable data falls back to a null node. `path` on that yields missing nodes,
     * so the defaults apply: `t` 0, `week` 0, `mode` 0 and `enable` false.
     */
    private void loadData() {
        Intent intent = getIntent();
        index = intent.getIntExtra("index", -1);
        String dataExtra = intent.getStringExtra("data");
        JsonNode jsonNode;
        try {
            if (!TextUtils.isEmpty(dataExtra)) {
                jsonNode = JsonUtils.parse(dataExtra);
            } else {
                jsonNode = JsonUtils.nullNode();
            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            jsonNode = JsonUtils.nullNode();
        }

        enabled = jsonNode.path("enable").asBoolean(false);

        timeValue = StateHolder.of(jsonNode.path("t").asInt(0));
        // The formatted text goes to `textTime` whenever `timeValue` emits. For example, 450
        // minutes becomes "07:30".
        timeValue
                .observe()
                .map(time -> String.format(Locale.getDefault(), "%02d:%02d", time / 60, time % 60))
                .to(bindUntilDestroy())
                .subscribe(text -> binding.textTime.setText(text));

        weekValue = StateHolder.of(jsonNode.path("week").asInt(0));
        weekValue
                .observe()
                .map(value -> {
                    boolean[] weeks = new WeekdayMask(value).getWeekdays();
                    return WeekdayLabels.formatWeekdays(weeks);
                })
                .to(bindUntilDestroy())
                .subscribe(text -> binding.textWeek.setText(text));

        modeValue = StateHolder.of(jsonNode.path("mode").asInt(0));
        modeValue
                .observe()
                .map(this::formatMode)
                .to(bindUntilDestroy())
                .subscribe(text -> binding.textPercent.setText(text));
    }

    /**
     * The 0–100 range matches the percent stored in `mode`. Blocking descendant focus keeps the
     * picker's text field from taking focus, so values are chosen by scrolling rather than typing.
     */
    private void setupPicker(NumberPicker numberPicker, int defaultValue, NumberPicker.Formatter formatter) {
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(100);
        numberPicker.setValue(defaultValue);
        if (formatter != null) {
            numberPicker.setFormatter(formatter);
        }

        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.applyStyle(numberPicker);
    }

    private void clearNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSaveClicked(View view) {
        ObjectNode timer = JsonUtils.newObjectNode();
        // The boxed holder values are unboxed into plain ints for the JSON fields.
        timer.put("t", timeValue.getValue());
        timer.put("week", weekValue.getValue());
        timer.put("mode", modeValue.getValue().intValue());
        timer.put("enable", enabled);

        Intent intent = new Intent();
        intent.putExtra("data", timer.toString());
        // Echoes the index received in `loadData`, which tells the list screen where to store the
        // result.
        intent.putExtra("index", index);
        setResult(RESULT_OK, intent);

        finish();
    }

    private void showTimePicker(View view) {
        int time = timeValue.getValue();

        TimePickerDialogBinding dialogBinding = TimePickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.timePicker.setIs24HourView(true);
        // Scrolling the picker only updates the preview text; `timeValue` changes only when OK is
        // pressed.
        dialogBinding.timePicker.setOnTimeChangedListener((timePicker, hourOfDay, minute) -> dialogBinding.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute)));
        dialogBinding.timePicker.setCurrentHour(time / 60);
        dialogBinding.timePicker.setCurrentMinute(time % 60);

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            // Converts back to minutes from midnight, so 7:30 gives 7 * 60 + 30 = 450.
            final int value = dialogBinding.timePicker.getCurrentHour() * 60 + dialogBinding.timePicker.getCurrentMinute();
            timeValue.setValue(value);
            dialog.dismiss();
        });
    }

    private void showWeekPicker(View view) {
        int weekValue1 = weekValue.getValue();
        boolean[] weekdays = new WeekdayMask(weekValue1).getWeekdays();

        WeekConfigDialogBinding dialogBinding = WeekConfigDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // The order runs from Sunday to Saturday. A list position i is paired with `weekdays[i]`
        // when pre-checking and with bit i of the mask when saving, so the order must match
        // `WeekdayMask`'s indexes.
        List<String> weekList = new ArrayList<>();
        weekList.add(getString(R.string.label_sunday_long));
        weekList.add(getString(R.string.label_monday_long));
        weekList.add(getString(R.string.label_tuesday_long));
        weekList.add(getString(R.string.label_wednesday_long));
        weekList.add(getString(R.string.label_thursday_long));
        weekList.add(getString(R.string.label_friday_long));
        weekList.add(getString(R.string.label_saturday_long));

        dialogBinding.listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.view_list_item_week, R.id.text1, weekList);
        dialogBinding.listView.setAdapter(adapter);

        for (int i = 0; i < weekdays.length; i++) {
            dialogBinding.listView.setItemChecked(i, weekdays[i]);
        }

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            SparseBooleanArray checked = dialogBinding.listView.getCheckedItemPositions();

            // The mask starts from 0, so any day not set below stays clear and no bits from the
            // old value survive.
            WeekdayMask mask = new WeekdayMask(0);
            for (int i = 0; i < checked.size(); i++) {
                mask.setWeekdayBit(i, checked.get(i));
            }

            weekValue.setValue(mask.getValue());

            dialog.dismiss();
        });
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * Maps a mode percent to its label: 0 gives the "all off" text, 100 the "full open" text, and
     * any other value a percentage, so 45 gives "45%". The picker's formatter and the label
     * observer both use it.
     */
    public final String formatMode(int value) {
        if (value == 0) {
            return getString(R.string.text_all_off);
        }

        if (value == 100) {
            return getString(R.string.text_full_open);
        }

        return String.format(Locale.getDefault(), "%d%%", value);
    }

    public final void showModePicker(View view) {
        int mode = modeValue.getValue();

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.textTitle.setText(R.string.text_status);
        dialogBinding.textAction.setText(formatMode(mode));
        // The preview follows the picker while it scrolls, and `modeValue` changes only when OK is
        // pressed.
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> dialogBinding.textAction.setText(formatMode(newVal)));
        setupPicker(dialogBinding.numberPicker, mode, this::formatMode);

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            final int value = dialogBinding.numberPicker.getValue();
            modeValue.setValue(value);
            dialog.dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SmartMotorTimerDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Listener binding runs before `loadData` creates the holders, but the dialogs read those
        // holders only when clicked, after `onCreate` has finished.
        bindClickListeners();
        loadData();
        clearNavigationIcon();
    }
}
