/*
 * Edits one timer entry for a multi-channel smart switch and returns it to the calling screen as
 * JSON. The entry arrives in the "data" extra and is split into four StateHolders: time, weekday
 * mask, on/off and channel. Observers on those holders keep the row labels current. Each row opens
 * a bottom dialog that writes its choice back into one holder. Saving reads the four holders,
 * builds new JSON with a single "swN" key for the chosen channel, and sets it as the activity
 * result together with the received "index". Channel labels come from the device's stored
 * settings, looked up by device id.
 */
package com.fenmedex.app.device.smartSwitch;

import activity.BaseDeviceActivity2;

import app.binding.NumberPickerDialogBinding;
import app.binding.SmartSwitchTimerDetailBinding;
import app.binding.TimePickerDialogBinding;
import app.binding.WeekConfigDialogBinding;

import app.storage.AppRegistry;

import app.util.WeekdayLabels;
import app.util.WeekdayMask;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.Locale;

import ui.BottomDialog;

public class ActivityDeviceSmartSwitchKP04C0400TimerDetail extends BaseDeviceActivity2 {

    public SmartSwitchTimerDetailBinding binding;

    /**
     * Stored device settings, read only for channel names ("sw1_name" to "sw6_name"). loadData
     * fills this field before any picker can be opened.
     */
    public JsonNode settings;

    /**
     * Position of the edited entry, echoed back unchanged on save. It stays -1 when the caller
     * passes no "index" extra.
     */
    public int index = -1;

    /**
     * Taken from the input "enable" field and written back as-is, since nothing on this screen
     * changes it.
     */
    public boolean enabled;

    /**
     * Time is minutes after midnight (0 to 1439 from the picker) and week is a WeekdayMask bit
     * value. Channel is a zero-based index where 0 maps to "sw1".
     */
    public StateHolder<Integer> timeSubject;
    public StateHolder<Integer> weekSubject;
    public StateHolder<Boolean> switchSubject;
    public StateHolder<Integer> channelSubject;

    @Override
    public void onToolbarInit() {
        //透明状态栏，状态栏图标使用深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        //根据状态栏高度动态调整ToolBar的高度和位置
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SmartSwitchTimerDetailBinding.inflate(LayoutInflater.from(this));

        setContentView(binding.getRoot());

        bindListeners();

        loadData();

        hideNavigationIcon();
    }

    private void bindListeners() {

        binding.buttonCancel.setOnClickListener(this::onBackClicked);
        binding.buttonSave.setOnClickListener(this::onSaveClicked);

        binding.layoutTime.setOnClickListener(this::showTimePicker);
        binding.layoutWeek.setOnClickListener(this::showWeekPicker);
        binding.layoutPower.setOnClickListener(this::showSwitchPicker);
        binding.layoutLine.setOnClickListener(this::showChannelPicker);

    }

    private void loadData() {
        Intent intent = getIntent();
        index = intent.getIntExtra("index", -1);

        String deviceData = intent.getStringExtra("data");

        // Falls back to a null node when the registry has no entry for this device id, so
        // getChannelName then shows plain numbers.
        this.settings = AppRegistry.devices.getOrDefault(device.id, JsonUtils.nullNode());

        JsonNode arg;

        // An absent, empty or unparsable "data" extra leaves arg as a null node. Every field below
        // then takes its default: time 0 (shown as 00:00), week 0, enable false, channel 0 and
        // off.
        try {
            if (!TextUtils.isEmpty(deviceData)) {
                arg = JsonUtils.parse(deviceData);
            } else {
                arg = JsonUtils.nullNode();
            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            arg = JsonUtils.nullNode();
        }

        enabled = arg.path("enable").asBoolean(false);

        // Renders minutes as HH:mm; for example, 450 becomes 07:30.
        timeSubject = StateHolder.of(arg.path("t").asInt(0));
        timeSubject.observe()
                .map(x -> String.format(Locale.getDefault(), "%02d:%02d", x / 60, x % 60))
                .to(bindUntilDestroy())
                .subscribe(binding.textTime::setText);

        // The mask is expanded into one boolean per weekday, which is then formatted into the
        // label text.
        weekSubject = StateHolder.of(arg.path("week").asInt(0));
        weekSubject.observe()
                .map(x -> new WeekdayMask(x).getWeekdays())
                .map(WeekdayLabels::formatWeekdays)
                .to(bindUntilDestroy())
                .subscribe(binding.textWeek::setText);


        if (arg.has("sw1") || arg.has("sw2") || arg.has("sw3")
                || arg.has("sw4") || arg.has("sw5") || arg.has("sw6")) {

            // 取最后一个出现的路及其开关状态
            boolean sw = false;
            // Example: input holding both "sw2" and "sw5" ends with channel 4 and the value of
            // "sw5". Input holding only "sw1" keeps channel 0 with the value of "sw1".
            int channel = 0;
            if (arg.has("sw1")) {
                sw = arg.path("sw1").asBoolean(false);
            }
            if (arg.has("sw2")) {
                sw = arg.path("sw2").asBoolean(false);
                channel = 1;
            }
            if (arg.has("sw3")) {
                sw = arg.path("sw3").asBoolean(false);
                channel = 2;
            }
            if (arg.has("sw4")) {
                sw = arg.path("sw4").asBoolean(false);
                channel = 3;
            }
            if (arg.has("sw5")) {
                sw = arg.path("sw5").asBoolean(false);
                channel = 4;
            }
            if (arg.has("sw6")) {
                sw = arg.path("sw6").asBoolean(false);
                channel = 5;
            }

            channelSubject = StateHolder.of(channel);
            switchSubject = StateHolder.of(sw);

        } else {
            // Without any swN key, the entry defaults to the first channel, switched off.
            channelSubject = StateHolder.of(0);
            switchSubject = StateHolder.of(false);
        }

        switchSubject.observe()
                .map(x -> getString(x ? R.string.text_on : R.string.text_off))
                .to(bindUntilDestroy())
                .subscribe(binding.textPower::setText);

        channelSubject
                .observe()
                .map(this::getChannelName)
                .to(bindUntilDestroy())
                .subscribe(binding.textLine::setText);
    }

    /**
     * Sets up a NumberPicker with range 0..max, starting at value. The optional formatter supplies
     * the shown text for each position.
     */
    private void setupPicker(NumberPicker picker, int max, int value, @Nullable NumberPicker.Formatter formatter) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        // 禁止获得焦点
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.lockInput(picker);
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Builds a fresh object instead of editing the input. Only t, week, enable and one swN key are
     * written; any other input keys, including other swN keys, are not carried over.
     */
    private void onSaveClicked(View v) {

        ObjectNode result = JsonUtils.newObjectNode();
        result.put("t", timeSubject.getValue());
        result.put("week", weekSubject.getValue());

        boolean sw = (boolean) switchSubject
                .getValue();
        // The channel index is zero-based while the keys start at 1, so channel 3 writes "sw4".
        result.put("sw" + (((int) channelSubject.getValue()) + 1), sw);
        result.put("enable", enabled);

        // The caller gets the JSON string and the original index back under the same extra names
        // used on input.
        Intent intent = new Intent();
        intent.putExtra("data", result.toString());
        intent.putExtra("index", index);
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Two-position picker where 0 is off and 1 is on. textAction previews the label while
     * scrolling, and only OK writes to switchSubject, so Close leaves the value unchanged.
     */
    private void showSwitchPicker(View v) {
        int switchItem = switchSubject.getValue() ? 1 : 0;

        NumberPickerDialogBinding bindingPicker = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(bindingPicker.getRoot());
        dialog.show();

        bindingPicker.textTitle.setText(R.string.text_status);
        bindingPicker.textAction.setText(getString(switchItem == 0 ? R.string.text_off : R.string.text_on));
        bindingPicker.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            bindingPicker.textAction.setText(getString(newVal == 1 ? R.string.text_on : R.string.text_off));
        });

        setupPicker(bindingPicker.numberPicker, 1, switchItem, value -> {
            if (value == 1) {
                return getString(R.string.text_on);
            } else {
                return getString(R.string.text_off);
            }
        });

        bindingPicker.buttonClose.setOnClickListener(x -> dialog.dismiss());

        bindingPicker.buttonOk.setOnClickListener(x -> {
            int selectValue = bindingPicker.numberPicker.getValue();
            switchSubject.setValue(selectValue == 1);
            dialog.dismiss();
        });
    }

    /**
     * The stored minutes are split into hour and minute for a 24-hour picker, and OK recombines
     * them. For example, 18:05 gives 18 * 60 + 5 = 1085.
     */
    private void showTimePicker(View v) {
        int time = timeSubject.getValue();

        TimePickerDialogBinding bindingPicker = TimePickerDialogBinding.inflate(LayoutInflater.from(this));

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(bindingPicker.getRoot());
        dialog.show();

        bindingPicker.timePicker.setIs24HourView(true);
        bindingPicker.timePicker.setOnTimeChangedListener((v1, hour, minute) ->
                bindingPicker.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute)));
        bindingPicker.timePicker.setCurrentHour(time / 60);
        bindingPicker.timePicker.setCurrentMinute(time % 60);

        bindingPicker.buttonClose.setOnClickListener(x -> dialog.dismiss());

        bindingPicker.buttonOk.setOnClickListener(x -> {
            int selectValue = bindingPicker.timePicker.getCurrentHour() * 60 + bindingPicker.timePicker.getCurrentMinute();
            timeSubject.setValue(selectValue);
            dialog.dismiss();
        });
    }

    /**
     * Lists Sunday through Saturday in that order and pre-checks row i from element i of the
     * mask's weekday array.
     */
    private void showWeekPicker(View v) {
        int week = weekSubject.getValue();
        boolean[] weekdays = new WeekdayMask(week).getWeekdays();

        WeekConfigDialogBinding bindingDialog = WeekConfigDialogBinding.inflate(LayoutInflater.from(this));

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(bindingDialog.getRoot());
        dialog.show();

        ArrayList<String> weeks = new ArrayList<>();

        weeks.add(getString(R.string.label_sunday_long));
        weeks.add(getString(R.string.label_monday_long));
        weeks.add(getString(R.string.label_tuesday_long));
        weeks.add(getString(R.string.label_wednesday_long));
        weeks.add(getString(R.string.label_thursday_long));
        weeks.add(getString(R.string.label_friday_long));
        weeks.add(getString(R.string.label_saturday_long));

        bindingDialog.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayAdapter<String> weekAdapter = new ArrayAdapter<>(
                this,
                R.layout.view_list_item_week,
                R.id.text1,
                weeks
        );
        bindingDialog.listView.setAdapter(weekAdapter);

        for (int i = 0; i < weekdays.length; i++) {
            bindingDialog.listView.setItemChecked(i, weekdays[i]);
        }

        bindingDialog.buttonClose.setOnClickListener(x -> dialog.dismiss());

        bindingDialog.buttonOk.setOnClickListener(x -> {
            SparseBooleanArray checkedItemPositions = bindingDialog.listView.getCheckedItemPositions();

            WeekdayMask weekMask = new WeekdayMask(0);
            for (int i = 0; i < checkedItemPositions.size(); i++) {
                weekMask.setWeekdayBit(i, checkedItemPositions.get(i));
            }
            weekSubject.setValue(weekMask.getValue());

            dialog.dismiss();
        });

    }

    /**
     * Returns the stored name for channel index 0 to 5 (keys "sw1_name" to "sw6_name"). When that
     * name is missing or empty, it returns the 1-based number as text, so index 2 with no name
     * gives "3". Any other index gives an empty string.
     */
    public final String getChannelName(int item) {
        switch (item) {
            case 0:
                String sw1Name = settings.path("sw1_name").asText("");
                if (!TextUtils.isEmpty(sw1Name)) {
                    return sw1Name;
                } else {
                    return "1";
                }
            case 1:
                String sw2Name = settings.path("sw2_name").asText("");
                if (!TextUtils.isEmpty(sw2Name)) {
                    return sw2Name;
                } else {
                    return "2";
                }
            case 2:
                String sw3Name = settings.path("sw3_name").asText("");
                if (!TextUtils.isEmpty(sw3Name)) {
                    return sw3Name;
                } else {
                    return "3";
                }
            case 3:
                String sw4Name = settings.path("sw4_name").asText("");
                if (!TextUtils.isEmpty(sw4Name)) {
                    return sw4Name;
                } else {
                    return "4";
                }
            case 4:
                String sw5Name = settings.path("sw5_name").asText("");
                if (!TextUtils.isEmpty(sw5Name)) {
                    return sw5Name;
                } else {
                    return "5";
                }
            case 5:
                String sw6Name = settings.path("sw6_name").asText("");
                if (!TextUtils.isEmpty(sw6Name)) {
                    return sw6Name;
                } else {
                    return "6";
                }
            default:
                break;
        }
        return "";
    }

    /**
     * The picker spans 0 to device.subtype, so a subtype of 3 offers four channels. The current
     * value is clamped to at least 0 before it becomes the starting position.
     */
    public final void showChannelPicker(View v) {
        int item = Math.max(channelSubject.getValue(), 0);

        NumberPickerDialogBinding bindingPicker = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(bindingPicker.getRoot());
        dialog.show();

        bindingPicker.textTitle.setText(getString(R.string.text_line));
        bindingPicker.textAction.setText(getChannelName(item));
        bindingPicker.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            bindingPicker.textAction.setText(getChannelName(newVal));
        });

        setupPicker(bindingPicker.numberPicker, device.subtype, item, value -> getChannelName(value));

        bindingPicker.buttonClose.setOnClickListener(x -> dialog.dismiss());

        // Only OK commits the choice. The new index goes into channelSubject, whose observer
        // relabels the row through getChannelName.
        bindingPicker.buttonOk.setOnClickListener(x -> {
            int selectValue = bindingPicker.numberPicker.getValue();
            channelSubject.setValue(selectValue);
            dialog.dismiss();
        });
    }

}
