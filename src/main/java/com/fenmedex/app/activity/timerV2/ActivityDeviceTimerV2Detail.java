/*
 * Edits a single timer entry received through the launching Intent and returns the edited entry to
 * the caller. loadState turns the incoming JSON into StateHolder fields whose emissions keep the
 * row texts current, and it links the rows so that mode, temperature, fan and swing are enabled
 * only while the power state is above 1. Each row click opens a BottomDialog picker whose OK
 * button writes into the matching holder. onSaveClicked rebuilds JSON from the holders and returns
 * it with the original index as RESULT_OK. optionProvider must be set before loadState runs,
 * because loadState and every picker read their option lists from it.
 */
package com.fenmedex.app.activity.timerV2;

import activity.BaseDeviceActivity2;
import app.device.ui.DeviceViewProvider;
import app.device.ui.CodeLabelHolder;
import app.device.ui.CodeLabelInfo;
import app.device.ui.CodeLabelEntry;

import app.binding.TimerV2DetailBinding;
import app.binding.NumberPickerDialogBinding;
import app.binding.TimePickerDialogBinding;
import app.binding.WeekConfigDialogBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import app.device.profile.DeviceHandlerRegistry;

import app.util.WeekdayMask;
import app.util.WeekdayLabels;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class ActivityDeviceTimerV2Detail extends BaseDeviceActivity2 {

    public TimerV2DetailBinding binding;

    /**
     * Time of day in minutes after midnight, for example 450 for 07:30; it is saved as "t".
     */
    public StateHolder<Integer> timeValue;

    /**
     * Weekday selection as an int that WeekdayMask decodes into a boolean array; it is saved as
     * "week".
     */
    public StateHolder<Integer> weekValue;

    /**
     * Power state: 0 is off, 1 is on and restores the last configuration, 2 is on with the mode,
     * temperature, fan and swing chosen here; see closeModeText and onSaveClicked.
     */
    public StateHolder<Integer> closeModeValue;

    /**
     * Always created, even when the provider has no mode list, because the combineLatest streams
     * in loadState subscribe to it; empty when no code matches or the power state is 1 or below.
     */
    public StateHolder<Optional<CodeLabelInfo>> modeValue;

    /**
     * Lower temperature bound from the "temp_min" extra, -1 when absent; the temperature row is
     * shown only when both bounds are positive.
     */
    public int tempMin;

    public int tempMax;

    /**
     * Null when the temperature row is hidden, which is why later code checks for null before
     * writing; holds the temperature text such as "25.5".
     */
    public StateHolder<Optional<String>> tempValue;

    /**
     * Null when the provider returns no fan list for the initial mode.
     */
    public StateHolder<Optional<CodeLabelHolder>> fanValue;

    /**
     * Null when the provider returns no swing list for the initial mode.
     */
    public StateHolder<Optional<CodeLabelEntry>> swingValue;

    /**
     * Read from "enable" and written back unchanged; no control on this screen changes it.
     */
    public boolean enabled;

    /**
     * Position of the entry in the caller's list, echoed back in the result so the caller knows
     * which entry to replace.
     */
    public int index = -1;

    /**
     * Supplies the option lists for modes, temperatures, fans and swing directions for this
     * device's type.
     */
    public DeviceViewProvider optionProvider;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TimerV2DetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Created before loadState because loadState queries it for the mode, fan and swing lists.
        optionProvider = DeviceHandlerRegistry.getHandler(device.type).createController(device);
        bindListeners();
        loadState();
        hideNavigationIcon();
    }

    @Override
    public void onToolbarInit() {
        // Dark status-bar icons over a transparent status bar, with the toolbar padded below it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    private void hideNavigationIcon() {
        // Removes the toolbar back arrow; the cancel button is the way back.
        getToolbar().setNavigationIcon(null);
    }

    private void bindListeners() {
        binding.buttonCancel.setOnClickListener(this::onBackClicked);
        binding.buttonSave.setOnClickListener(this::onSaveClicked);
        binding.layoutTime.setOnClickListener(this::onTimeClicked);
        binding.layoutWeek.setOnClickListener(this::onWeekClicked);
        binding.layoutPower.setOnClickListener(this::onCloseModeClicked);
        binding.layoutMode.setOnClickListener(this::onModeClicked);
        binding.layoutTemp.setOnClickListener(this::onTempClicked);
        binding.layoutFan.setOnClickListener(this::onFanClicked);
        binding.layoutSwing.setOnClickListener(this::onSwingClicked);
    }

    /**
     * Extras "index", "temp_min" and "temp_max" default to -1, and the "data" JSON defaults to a
     * null node, so a missing or malformed payload still produces a usable form.
     */
    private void loadState() {
        Intent in = getIntent();
        index = in.getIntExtra("index", -1);
        tempMin = in.getIntExtra("temp_min", -1);
        tempMax = in.getIntExtra("temp_max", -1);
        String json = in.getStringExtra("data");

        JsonNode jsonNode;
        try {
            // An empty string and a parse failure both lead to the null node, so every path()
            // lookup below falls back to its default value.
            jsonNode = !TextUtils.isEmpty(json) ? JsonUtils.parse(json) : JsonUtils.nullNode();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            jsonNode = JsonUtils.nullNode();
        }

        enabled = jsonNode.path("enable").asBoolean(false);
        timeValue = StateHolder.of(jsonNode.path("t").asInt(0));
        // Formats minutes as HH:MM, for example 450 gives 450/60 = 7 and 450%60 = 30, shown as
        // "07:30".
        timeValue.observe().map(t -> String.format(Locale.getDefault(), "%02d:%02d", t / 60, t % 60))
                .to(bindUntilDestroy())
                .subscribe(s -> binding.textTime.setText(s));

        weekValue = StateHolder.of(jsonNode.path("week").asInt(0));
        weekValue.observe()
                .map(v -> new WeekdayMask(v).getWeekdays())
                .map(WeekdayLabels::formatWeekdays).to(bindUntilDestroy())
                .subscribe(s -> binding.textWeek.setText(s));

        // A missing "k_close" counts as true and gives state 0; when it is false, an object with
        // more than four fields gives state 2, and otherwise state 1. For example, t, week,
        // k_close=false and enable is four fields, so state 1; adding "mode" makes five, so state
        // 2.
        int closeMode = 0;
        JsonNode closeModeNode = jsonNode.path("k_close");
        if (closeModeNode.asBoolean(true)) {
            closeMode = 0;
        } else if (jsonNode.size() > 4) {
            closeMode = 2;
        } else {
            closeMode = 1;
        }
        closeModeValue = StateHolder.of(closeMode);
        closeModeValue.observe().map(this::closeModeText)
                .to(bindUntilDestroy())
                .subscribe(s -> binding.textPower.setText(s));

        // 显示模式
        int mode = jsonNode.path("mode").asInt(-1);
        Optional<List<CodeLabelInfo>> modeList = optionProvider.getHeaderView(this);
        // Picks the mode whose code equals the stored "mode"; a missing code (-1) or an unknown
        // code leaves the Optional empty.
        Optional<CodeLabelInfo> modeInfo = modeList.orElse(new ArrayList<>())
                .stream().filter(t -> t.code == mode).findFirst();
        modeValue = StateHolder.of(modeInfo);
        // The mode row becomes visible only when the provider supplies a mode list; otherwise its
        // layout visibility is left as it is.
        if (modeList.isPresent()) {
            binding.layoutMode.setVisibility(View.VISIBLE);
            modeValue.observe().map(it -> {
                if (it.isPresent()) {
                    return it.get().label;
                }
                return "";
            }).to(bindUntilDestroy()).subscribe(it -> binding.textMode.setText(it));
        }

        // 温度
        if (this.tempMin > 0 && this.tempMax > 0) {
            binding.layoutTemp.setVisibility(View.VISIBLE);
            String temp = "";
            // "temp_s" keeps the exact text, such as "25.5", and takes precedence; "temp" holds
            // the truncated integer that onSaveClicked writes next to it.
            if (jsonNode.has("temp_s")) {
                temp = jsonNode.path("temp_s").asText("");
            } else if (jsonNode.has("temp")) {
                temp = jsonNode.path("temp").asText("");
            }
            tempValue = StateHolder.of(TextUtils.isEmpty(temp) ? Optional.empty() : Optional.of(temp));
            // Appends the degree sign, so "26" is shown as "26℃"; an empty value shows blank.
            tempValue.observe().map(it -> it.map(t -> String.format("%s℃", t)).orElse(""))
                    .to(bindUntilDestroy()).subscribe(it -> binding.textTemp.setText(it));
        }

        // 风速
        Optional<List<CodeLabelHolder>> fanList = optionProvider.getItemView(this, modeInfo.orElse(null));
        if (fanList.isPresent()) {
            binding.layoutFan.setVisibility(View.VISIBLE);
            int fan = jsonNode.path("fan").asInt(-1);
            // Selects the fan entry whose code equals the stored "fan", or nothing when none
            // matches.
            fanValue = StateHolder.of(fanList.orElse(new ArrayList<>()).stream().filter(t -> t.code == fan).findFirst());
            fanValue.observe().map(it -> {
                if (it.isPresent()) {
                    return it.get().label;
                }
                return "";
            }).to(bindUntilDestroy()).subscribe(it -> binding.textFan.setText(it));
        }

        // 扫风
        Optional<List<CodeLabelEntry>> swingList = optionProvider.getFooterView(this, modeInfo.orElse(null));
        if (swingList.isPresent()) {
            binding.layoutSwing.setVisibility(View.VISIBLE);
            int bf = jsonNode.path("bf").asInt(-1);
            // Selects the swing entry whose code equals the stored "bf", or nothing when none
            // matches.
            swingValue = StateHolder.of(swingList.orElse(new ArrayList<>()).stream().filter(t -> t.code == bf).findFirst());
            swingValue.observe().map(it -> {
                if (it.isPresent()) {
                    return it.get().label;
                }
                return "";
            }).to(bindUntilDestroy()).subscribe(it -> binding.textSwing.setText(it));
        }

        // 关闭功能
        closeModeValue.observe().map(m -> m > 1)
                .to(bindUntilDestroy()).subscribe(it -> {
                    // The mode row is usable only for power state 2. Clearing the mode emits
                    // through modeValue, which the three combined streams below also observe.
                    setGroupEnabled(binding.layoutMode, it);
                    if (modeValue != null && !it) {
                        modeValue.setValue(Optional.empty());
                    }
                });

        // 温度
        Observable.combineLatest(closeModeValue.observe(), modeValue.observe(), (t1, t2) -> {
            // The temperature row is enabled only when the power state is above 1 and getSpanSize
            // yields at least one value for the current mode and bounds. When it is disabled, the
            // stored temperature is cleared so it is not saved.
            List<String> spanList = optionProvider.getSpanSize(modeValue.getValue().orElse(null), tempMin, tempMax).orElse(new ArrayList<>());
            return t1 > 1 && spanList.size() > 0;
        }).to(bindUntilDestroy()).subscribe(it -> {
            setGroupEnabled(binding.layoutTemp, it);
            if (tempValue != null && !it) {
                tempValue.setValue(Optional.empty());
            }
        });
        // 风速
        Observable.combineLatest(closeModeValue.observe(), modeValue.observe(), (t1, t2) -> {
            // The fan list is fetched again for the newly emitted mode t2, so a mode without fan
            // options disables and clears the fan row.
            List<CodeLabelHolder> spanList = optionProvider.getItemView(getActivity2(), t2.orElse(null)).orElse(new ArrayList<>());
            return t1 > 1 && spanList.size() > 0;
        }).to(bindUntilDestroy()).subscribe(it -> {
            setGroupEnabled(binding.layoutFan, it);
            if (fanValue != null && !it) {
                fanValue.setValue(Optional.empty());
            }
        });
        // 扫风
        Observable.combineLatest(closeModeValue.observe(), modeValue.observe(), (t1, t2) -> {
            // Same rule for swing: it needs power state above 1 and a non-empty swing list for the
            // current mode.
            List<CodeLabelEntry> spanList = optionProvider.getFooterView(getActivity2(), t2.orElse(null)).orElse(new ArrayList<>());
            return t1 > 1 && spanList.size() > 0;
        }).to(bindUntilDestroy()).subscribe(it -> {
            setGroupEnabled(binding.layoutSwing, it);
            if (swingValue != null && !it) {
                swingValue.setValue(Optional.empty());
            }
        });
    }

    /**
     * Shared by the power row and the power picker, so the picker preview and the row always show
     * the same wording; any value other than 0 or 1 reads as plain "on".
     */
    public final String closeModeText(int currentValue) {
        if (currentValue == 0) {
            return getString(R.string.text_close_power);
        } else if (currentValue == 1) {
            return String.format("%s(%s)", getString(R.string.text_open_power), getString(R.string.text_restore_last_configuration));
        } else {
            return getString(R.string.text_open_power);
        }
    }

    /**
     * A disabled group stops delivering clicks to its listener. Only direct TextView children are
     * dimmed to 0.2 alpha; other and nested views keep their look.
     */
    public final void setGroupEnabled(ViewGroup group, boolean enabled) {
        group.setEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                child.setAlpha(enabled ? 1.0f : 0.2f);
            }
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onSaveClicked(View v) {
        // Starts from an empty object, so keys from the incoming data that are not written below
        // are dropped.
        ObjectNode jsonNodes = JsonUtils.newObjectNode();
        jsonNodes.put("t", (Integer) timeValue.getValue());
        jsonNodes.put("week", (Integer) weekValue.getValue());
        int closeMode = (Integer) closeModeValue.getValue();
        // "k_close" is true only for state 0, which matches how loadState reads it back.
        jsonNodes.put("k_close", closeMode < 1);
        // Extra fields are written only for state 2. If none is set, the object keeps four fields
        // and loadState reads it back as state 1.
        if (closeMode >= 2) {
            if (modeValue != null && modeValue.getValue().isPresent()) {
                jsonNodes.put("mode", modeValue.getValue().get().code);
            }
            if (tempValue != null && tempValue.getValue().isPresent()) {
                String temp = tempValue.getValue().get();
                // Stores the truncated integer next to the exact text, for example "25.5" becomes
                // temp 25 and temp_s "25.5".
                jsonNodes.put("temp", (int) Float.parseFloat(temp));
                jsonNodes.put("temp_s", temp);
            }
            if (fanValue != null && fanValue.getValue().isPresent()) {
                jsonNodes.put("fan", fanValue.getValue().get().code);
            }
            if (swingValue != null && swingValue.getValue().isPresent()) {
                jsonNodes.put("bf", swingValue.getValue().get().code);
            }
        }
        jsonNodes.put("enable", enabled);
        Intent intent = new Intent();
        // The caller receives the rebuilt JSON string together with the original index.
        intent.putExtra("data", jsonNodes.toString());
        intent.putExtra("index", index);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void onTimeClicked(View v) {
        // The stored value is in minutes and is split into hour and minute below for the 24-hour
        // picker.
        int hourTime = (Integer) timeValue.getValue();

        TimePickerDialogBinding dialogBinding = TimePickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.timePicker.setIs24HourView(true);
        // Keeps the dialog's preview text in step with the picker while the user scrolls.
        dialogBinding.timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            dialogBinding.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
        });
        dialogBinding.timePicker.setCurrentHour(hourTime / 60);
        dialogBinding.timePicker.setCurrentMinute(hourTime % 60);

        dialogBinding.buttonClose.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(view -> {
            // Converts back to minutes, for example 7:30 becomes 7*60+30 = 450.
            int speedTime = dialogBinding.timePicker.getCurrentHour() * 60 + dialogBinding.timePicker.getCurrentMinute();
            timeValue.setValue(speedTime);
            dialog.dismiss();
        });
    }

    private void onWeekClicked(View v) {
        int weekValue = (Integer) this.weekValue.getValue();
        // Each position i in the weekday array lines up with position i in weekList, starting with
        // Sunday at 0.
        boolean[] weekdays = new WeekdayMask(weekValue).getWeekdays();

        WeekConfigDialogBinding dialogBinding = WeekConfigDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        List<String> weekList = Arrays.asList(getString(R.string.label_sunday_long), getString(R.string.label_monday_long),
                getString(R.string.label_tuesday_long), getString(R.string.label_wednesday_long),
                getString(R.string.label_thursday_long), getString(R.string.label_friday_long),
                getString(R.string.label_saturday_long));
        dialogBinding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.view_list_item_week, R.id.text1, weekList);
        dialogBinding.listView.setAdapter(adapter);
        for (int i = 0; i < weekdays.length; i++) {
            dialogBinding.listView.setItemChecked(i, weekdays[i]);
        }

        dialogBinding.buttonClose.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(view -> {
            SparseBooleanArray value = dialogBinding.listView.getCheckedItemPositions();
            // Builds a fresh mask from zero, so only the positions checked in the list end up set.
            WeekdayMask weekdayMask = new WeekdayMask(0);
            for (int i = 0; i < value.size(); i++) {
                weekdayMask.setWeekdayBit(i, value.get(i));
            }
            this.weekValue.setValue(weekdayMask.getValue());
            dialog.dismiss();
        });
    }

    public final void onCloseModeClicked(View v) {
        int onCloseValue = (Integer) closeModeValue.getValue();

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.textTitle.setText(R.string.text_status);
        dialogBinding.textAction.setText(closeModeText(onCloseValue));
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> dialogBinding.textAction.setText(closeModeText(newVal)));
        // The power picker covers 0 to 2, and each value is labelled by closeModeText.
        setupPicker(dialogBinding.numberPicker, 2, onCloseValue, value -> {
            return closeModeText(value);
        });

        dialogBinding.buttonClose.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(view -> {
            int value = dialogBinding.numberPicker.getValue();
            closeModeValue.setValue(value);
            dialog.dismiss();
        });
    }

    public final void onModeClicked(View v) {
        List<CodeLabelInfo> modeList = optionProvider.getHeaderView(this).orElse(new ArrayList<>());
        // With no mode chosen yet, the picker starts on the first entry of the list.
        CodeLabelInfo currentValue = modeValue.getValue().orElse(modeList.get(0));
        int index = 0;
        // Finds the list position of the current code so the picker opens on it; it stays 0 when
        // no code matches.
        for (int i = 0; i < modeList.size(); i++) {
            if (currentValue.code == modeList.get(i).code) {
                index = i;
            }
        }

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.textTitle.setText(getString(R.string.text_mode));
        dialogBinding.textAction.setText(currentValue.label);
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> dialogBinding.textAction.setText(modeList.get(newVal).label));
        // Passes size minus one because setupPicker takes the highest index, not the count.
        this.setupPicker(dialogBinding.numberPicker, modeList.size() - 1, index, value -> {
            return modeList.get(value).label;
        });

        dialogBinding.buttonClose.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(view -> {
            int value = dialogBinding.numberPicker.getValue();
            modeValue.setValue(Optional.of(modeList.get(value)));
            // The fan and swing choices depend on the mode, so the previous fan and swing may no
            // longer be valid after a mode change.
            if (this.fanValue != null) {
                this.fanValue.setValue(Optional.empty());
            }
            if (this.swingValue != null) {
                this.swingValue.setValue(Optional.empty());
            }
            dialog.dismiss();
        });
    }

    public final void onTempClicked(View v) {
        // The temperature choices depend on the current mode and on tempMin and tempMax, and they
        // come as text.
        List<String> tempList = optionProvider.getSpanSize(modeValue.getValue().orElse(null), tempMin, tempMax).orElse(new ArrayList<>());
        String currentTemp = tempValue.getValue().orElse(tempList.get(0));
        // Locates the stored text in the option list by string equality, so "25" and "25.0" count
        // as different values.
        int index = tempList.indexOf(currentTemp);

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.textTitle.setText(getString(R.string.label_status_temperature));
        dialogBinding.textAction.setText(String.format(Locale.getDefault(), "%s℃", currentTemp));
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> dialogBinding.textAction.setText(String.format("%s℃", tempList.get(newVal))));
        setupPicker(dialogBinding.numberPicker, tempList.size() - 1, index, value -> String.format(Locale.getDefault(), "%s℃", tempList.get(value)));

        dialogBinding.buttonClose.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(view -> {
            int value = dialogBinding.numberPicker.getValue();
            // Stores the chosen text itself, which onSaveClicked later parses into an integer.
            tempValue.setValue(Optional.of(tempList.get(value)));
            dialog.dismiss();
        });
    }

    public final void onFanClicked(View v) {
        // The fan choices depend on the current mode; with no mode chosen, null is passed to the
        // provider.
        List<CodeLabelHolder> fanList = optionProvider.getItemView(this, modeValue.getValue().orElse(null)).orElse(new ArrayList<>());
        CodeLabelHolder currentValue = fanValue.getValue().orElse(fanList.get(0));
        int index = 0;
        // Finds the list position of the current fan code so the picker opens on it, or 0 when no
        // code matches.
        for (int i = 0; i < fanList.size(); i++) {
            if (currentValue.code == fanList.get(i).code) {
                index = i;
            }
        }

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.textTitle.setText(getString(R.string.text_wind_speed));
        dialogBinding.textAction.setText(currentValue.label);
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> dialogBinding.textAction.setText(fanList.get(newVal).label));
        this.setupPicker(dialogBinding.numberPicker, fanList.size() - 1, index, value -> {
            return fanList.get(value).label;
        });

        dialogBinding.buttonClose.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(view -> {
            int value = dialogBinding.numberPicker.getValue();
            // Only the fan changes here; mode, temperature and swing keep their values.
            fanValue.setValue(Optional.of(fanList.get(value)));
            dialog.dismiss();
        });
    }

    public final void onSwingClicked(View v) {
        // The swing choices depend on the current mode, the same way the fan choices do.
        List<CodeLabelEntry> swingList = optionProvider.getFooterView(this, modeValue.getValue().orElse(null)).orElse(new ArrayList<>());
        CodeLabelEntry currentValue = swingValue.getValue().orElse(swingList.get(0));
        int index = 0;
        // Finds the list position of the current swing code, or 0 when no code matches.
        for (int i = 0; i < swingList.size(); i++) {
            if (currentValue.code == swingList.get(i).code) {
                index = i;
            }
        }

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.textTitle.setText(getString(R.string.text_swing_wind));
        dialogBinding.textAction.setText(currentValue.label);
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> dialogBinding.textAction.setText(swingList.get(newVal).label));
        setupPicker(dialogBinding.numberPicker, swingList.size() - 1, index, value -> {
            return swingList.get(value).label;
        });

        dialogBinding.buttonClose.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(view -> {
            int value = dialogBinding.numberPicker.getValue();
            swingValue.setValue(Optional.of(swingList.get(value)));
            dialog.dismiss();
        });
    }

    /**
     * size is the highest selectable index, so a list of three modes gives a range of 0 to 2. The
     * range is set before the value so the initial index falls inside it.
     */
    private void setupPicker(NumberPicker picker, int size, int index, @Nullable NumberPicker.Formatter formatter) {
        picker.setMinValue(0);
        picker.setMaxValue(size);
        picker.setValue(index);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        // Keeps the picker's inner text field from taking focus, so scrolling does not open the
        // keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.disableFocus(picker);
    }
}
