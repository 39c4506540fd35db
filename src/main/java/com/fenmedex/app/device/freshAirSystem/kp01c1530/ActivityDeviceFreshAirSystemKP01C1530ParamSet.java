/*
 * Lets the user edit a fresh-air unit's parameters, which arrive as intent extras, and returns the
 * edited set to the caller as an activity result. loadSettings wraps each value in a StateHolder
 * and observes it, mapping each value to a label shown in its row. Tapping a row opens a
 * bottom-sheet picker that starts from the holder, previews the choice live, and on OK writes the
 * new value back and sets modified. The timezone comes from the device-detail API rather than the
 * intent. saveAndReturn packs all holders into a JSON string plus separate timezone extras, and
 * the back path offers to save when modified is set.
 */
package com.fenmedex.app.device.freshAirSystem.kp01c1530;

import app.api.DeviceApi;

import activity.BaseDeviceActivity2;

import app.binding.NumberPickerDialogBinding;
import app.binding.ThreeNumberPickerDialogBinding;
import app.binding.TimePeriodDialogBinding;
import app.binding.FreshAirParamSetBinding2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmedex.app.R;

import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.ToastUtils2;

/**
 * The holders are created in loadSettings, so every dialog and saveAndReturn rely on onCreate
 * having finished; the temperature and fan holders may stay null.
 */
public class ActivityDeviceFreshAirSystemKP01C1530ParamSet extends BaseDeviceActivity2 {

    /**
     * A value of 0 means heat recovery and any other value means bypass, both in the row label and
     * in the two-entry picker.
     */
    public StateHolder<Integer> runModeValue;
    /**
     * Raw screen brightness. Labels bucket it at 20, 30 and 50, and anything above 50 shows the
     * close label. The dialog only ever writes back 20, 30, 50 or 51.
     */
    public StateHolder<Integer> screenIntensityValue;
    /**
     * Raw standby brightness, bucketed at 5, 10 and 20; anything above 20 shows the close label,
     * and the dialog writes back 5, 10, 20 or 51.
     */
    public StateHolder<Integer> standbyBrightnessValue;
    /**
     * Signed degrees, edited in the range -9 to 9. It is created only when the intent carries adj,
     * otherwise it stays null.
     */
    public StateHolder<Integer> tempCorrectionValue;
    /**
     * Holds two minutes-of-day counts: the start in the low 16 bits and the end in the high 16
     * bits.
     */
    public StateHolder<Integer> sleepTimeValue;
    /**
     * first is the signed whole-hour offset and second the minutes. It starts at (0, 0) until the
     * device-detail request replaces it.
     */
    public StateHolder<Pair<Integer, Integer>> timezoneValue;
    /**
     * An index from 0 to 5 into mainDataLabel's list.
     */
    public StateHolder<Integer> mainDataValue;
    /**
     * Null unless the intent carries fan_mid_on.
     */
    public StateHolder<Boolean> fanMidRangeValue;

    /**
     * Set by every dialog's OK button and by a user tap on the temperature switch, and never
     * cleared here. onBackPressed uses it to decide whether to ask about saving.
     */
    public boolean modified = false;

    public FreshAirParamSetBinding2 binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FreshAirParamSetBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Listeners are bound before loadSettings, so the setChecked call there fires the switch
        // listener; its isPressed check keeps that call from setting modified.
        bindClickListeners();
        loadSettings();
        hideNavigationIcon();

    }

    private void bindClickListeners() {
        binding.layoutRunMode.setOnClickListener(this::showRunModeDialog);

        binding.layoutTempAdj.setOnClickListener(this::showTempCorrectionDialog);

        binding.layoutFanMidOn.setOnClickListener(this::showFanMidRangeDialog);

        binding.layoutScreenBrightness.setOnClickListener(this::showScreenIntensityDialog);

        binding.layoutStandbyBrightness.setOnClickListener(this::showStandbyBrightnessDialog);

        binding.layoutSleepTimer.setOnClickListener(this::showSleepTimeDialog);

        binding.layoutTimezone.setOnClickListener(this::showTimezoneDialog);

        binding.layoutMainData.setOnClickListener(this::showMainDataDialog);

        binding.buttonCancel.setOnClickListener(this::onBackClicked);

        binding.buttonSave.setOnClickListener(v -> saveAndReturn());

        binding.switchShowTemp.setOnCheckedChangeListener((compoundButton, b) -> {
            // Programmatic changes such as the initial setChecked are not pressed, so they don't
            // mark the form as modified.
            if (!compoundButton.isPressed()) return;
            modified = true;
        });
    }

    @Override
    public void onToolbarInit() {
        // Dark status-bar icons over a transparent bar, with the toolbar offset below it by
        // fitsSystemWindows.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    // 显示主数据选择对话框
    public final void showMainDataDialog(View view) {
        NumberPickerDialogBinding b = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog bsd = new BottomSheetDialog(this);
        bsd.setContentView(b.getRoot());
        bsd.show();

        // The picker index equals the stored code, from 0 to 5, and each entry is labelled through
        // mainDataLabel.
        int mainData = mainDataValue.getValue();

        b.textTitle.setText(R.string.text_main_data_display);
        b.textAction.setText(mainDataLabel(mainData));
        setupValuePicker(b.numberPicker, 5, mainData, this::mainDataLabel);

        // 联动选择
        b.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            b.textAction.setText(mainDataLabel(newVal));
        });

        // 关闭
        b.buttonClose.setOnClickListener(v -> bsd.dismiss());

        // 选择完毕
        b.buttonOk.setOnClickListener(v -> {
            modified = true;
            mainDataValue.setValue(b.numberPicker.getValue());
            bsd.dismiss();
        });
    }

    /**
     * Two-entry picker for the run mode; the index is stored unchanged.
     */
    public final void showRunModeDialog(View view) {
        NumberPickerDialogBinding b = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog bsd = new BottomSheetDialog(this);
        bsd.setContentView(b.getRoot());
        bsd.show();

        int currRunMode = runModeValue.getValue();
        b.textTitle.setText(R.string.text_run_mode);

        // 更新下方文字
        b.textAction.setText(getString(currRunMode == 0 ? R.string.text_heat_recovery : R.string.text_bypass));

        // The range 0..1 limits the choice to the two modes the labels know.
        setupValuePicker(
                b.numberPicker,
                1,
                currRunMode,
                value -> getString(value == 0 ? R.string.text_heat_recovery : R.string.text_bypass)
        );

        b.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> b.textAction.setText(getString(newVal == 0 ? R.string.text_heat_recovery : R.string.text_bypass)));

        // 关闭
        b.buttonClose.setOnClickListener(v -> bsd.dismiss());

        // 选择完毕
        b.buttonOk.setOnClickListener(v -> {
            modified = true;
            runModeValue.setValue(b.numberPicker.getValue());
            bsd.dismiss();
        });
    }

    /**
     * Edits screen brightness through picker indices 0 to 3 rather than the raw value.
     */
    public final void showScreenIntensityDialog(View view) {
        NumberPickerDialogBinding b = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog bsd = new BottomSheetDialog(this);
        bsd.setContentView(b.getRoot());
        bsd.show();

        int screenIntensity = screenIntensityValue.getValue();
        b.textTitle.setText(R.string.screen_intensity);

        // 更新下方文字
        b.textAction.setText(screenIntensityText(screenIntensity));

        // The raw value is bucketed to an index. For example, a stored 25 opens on index 2, and
        // pressing OK without moving saves 30, not 25.
        setupValuePicker(b.numberPicker, 3, screenIntensityToIndex(screenIntensity), this::brightnessLevelText);

        b.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> b.textAction.setText(brightnessLevelText(newVal)));

        // 关闭
        b.buttonClose.setOnClickListener(v -> bsd.dismiss());

        // 选择完毕
        b.buttonOk.setOnClickListener(v -> {
            modified = true;
            int value = b.numberPicker.getValue();
            int selectedScreenIntensity;
            // Maps each index to the top of the bucket screenIntensityToIndex uses: 1→20, 2→30,
            // 3→50, 0→51. Reopening the dialog therefore lands on the same index.
            if (value == 1) selectedScreenIntensity = 20;
            else if (value == 2) selectedScreenIntensity = 30;
            else if (value == 3) selectedScreenIntensity = 50;
            else selectedScreenIntensity = 51;
            screenIntensityValue.setValue(selectedScreenIntensity);
            bsd.dismiss();
        });
    }

    public final void showStandbyBrightnessDialog(View view) {
        NumberPickerDialogBinding b = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog bsd = new BottomSheetDialog(this);
        bsd.setContentView(b.getRoot());
        bsd.show();

        int brightnessLevel = standbyBrightnessValue.getValue();
        b.textTitle.setText(R.string.text_standby_brightness);

        String brightnessText = standbyBrightnessText(brightnessLevel);
        // 更新下方文字
        b.textAction.setText(brightnessText);

        // Uses the standby thresholds, not the screen ones; labels for indices come from the
        // shared brightnessLevelText.
        setupValuePicker(b.numberPicker, 3, standbyBrightnessToIndex(brightnessLevel), this::brightnessLevelText);

        b.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> b.textAction.setText(brightnessLevelText(newVal)));

        // 关闭
        b.buttonClose.setOnClickListener(v -> bsd.dismiss());

        // 选择完毕
        b.buttonOk.setOnClickListener(v -> {
            modified = true;
            int value = b.numberPicker.getValue();
            int selectedScreenIntensity;
            // Maps 1→5, 2→10, 3→20, 0→51, each the top of a bucket in standbyBrightnessToIndex.
            if (value == 1) selectedScreenIntensity = 5;
            else if (value == 2) selectedScreenIntensity = 10;
            else if (value == 3) selectedScreenIntensity = 20;
            else selectedScreenIntensity = 51;
            standbyBrightnessValue.setValue(selectedScreenIntensity);
            bsd.dismiss();
        });
    }

    public final void showFanMidRangeDialog(View view) {
        NumberPickerDialogBinding b = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog bsd = new BottomSheetDialog(this);
        bsd.setContentView(b.getRoot());
        bsd.show();

        // This dialog is reached through layoutFanMidOn, which loadSettings makes visible only
        // when the holder was created.
        boolean fanMidRangeEnabled = fanMidRangeValue.getValue();
        b.textTitle.setText(R.string.whether_mid_range_is_supported);

        // 更新下方文字
        b.textAction.setText(getString(fanMidRangeEnabled ? R.string.text_support : R.string.text_not_supported));

        // Index 1 means supported and 0 means not supported; OK stores index == 1.
        setupValuePicker(b.numberPicker, 1, fanMidRangeEnabled ? 1 : 0, value -> getString(value == 1 ? R.string.text_support : R.string.text_not_supported));

        b.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> b.textAction.setText(getString(newVal == 1 ? R.string.text_support : R.string.text_not_supported)));

        // 关闭
        b.buttonClose.setOnClickListener(v -> bsd.dismiss());

        // 选择完毕
        b.buttonOk.setOnClickListener(v -> {
            modified = true;
            int value = b.numberPicker.getValue();
            fanMidRangeValue.setValue(value == 1);
            bsd.dismiss();
        });
    }

    /**
     * This dialog is reached through layoutTempAdj, which loadSettings makes visible only when
     * tempCorrectionValue was created.
     */
    public final void showTempCorrectionDialog(View view) {
        NumberPickerDialogBinding b = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog bsd = new BottomSheetDialog(this);
        bsd.setContentView(b.getRoot());
        bsd.show();

        int tempCorrection = tempCorrectionValue.getValue();
        b.textTitle.setText(R.string.text_temp_correction);

        // 更新下方文字
        b.textAction.setText(String.format(Locale.getDefault(), "%d℃", tempCorrection));

        // The picker runs 0..18 offset by 9 to cover -9 to 9 ℃. For example, a correction of -3
        // opens at index 6 and is labelled -3℃.
        setupValuePicker(b.numberPicker, 18, tempCorrection + 9, value -> String.format(Locale.getDefault(), "%d℃", value - 9));

        b.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> b.textAction.setText(String.format(Locale.getDefault(), "%d℃", newVal - 9)));

        // 关闭
        b.buttonClose.setOnClickListener(v -> bsd.dismiss());

        // 选择完毕
        b.buttonOk.setOnClickListener(v -> {
            modified = true;
            int value = b.numberPicker.getValue();
            tempCorrectionValue.setValue(value - 9);
            bsd.dismiss();
        });
    }

    /**
     * Edits a start and an end time of day and repacks them into sleepTimeValue.
     */
    public final void showSleepTimeDialog(View view) {
        TimePeriodDialogBinding b = TimePeriodDialogBinding.inflate(LayoutInflater.from(this));

        BottomSheetDialog bsd = new BottomSheetDialog(this);
        bsd.setContentView(b.getRoot());
        bsd.show();

        // 当前时间段
        int sleepTime = sleepTimeValue.getValue();

        // Unpacks the two 16-bit halves. For example, 27526470 gives start 1350 (22:30) and end
        // 420 (07:00).
        int startSleepTime = sleepTime & 0xFFFF;
        int endSleepTime = (sleepTime >> 16) & 0xFFFF;

        b.textTitle.setText(R.string.sleep_time);
        b.textMessage.setText(sleepTimeText(sleepTime));

        setupTimePicker(b.timePickerStart, startSleepTime / 60, startSleepTime % 60);
        setupTimePicker(b.timePickerEnd, endSleepTime / 60, endSleepTime % 60);

        // Each time listener rebuilds the whole range text, reading the other picker's current
        // time.
        b.timePickerStart.setOnTimeChangedListener((view1, hourOfDay, minute) -> b.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d ~ %02d:%02d", hourOfDay, minute, b.timePickerEnd.getCurrentHour(), b.timePickerEnd.getCurrentMinute())));

        b.timePickerEnd.setOnTimeChangedListener((view12, hourOfDay, minute) -> b.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d ~ %02d:%02d", b.timePickerStart.getCurrentHour(), b.timePickerStart.getCurrentMinute(), hourOfDay, minute)));


        b.buttonClose.setOnClickListener(v -> bsd.dismiss());

        // 选择完毕
        b.buttonOk.setOnClickListener(v -> {
            modified = true;
            int startHour = b.timePickerStart.getCurrentHour();
            int startMinute = b.timePickerStart.getCurrentMinute();
            int endHour = b.timePickerEnd.getCurrentHour();
            int endMinute = b.timePickerEnd.getCurrentMinute();

            // Minutes of day run from 0 to 1439 and fit in 16 bits. For example, 22:30 to 07:00
            // packs as 1350 | (420 << 16) = 27526470.
            int startVal = startHour * 60 + startMinute;
            int endVal = endHour * 60 + endMinute;
            // 转为32位int
            sleepTimeValue.setValue(startVal | (endVal << 16));

            bsd.dismiss();
        });
    }

    private void loadSettings() {
        Intent intent = getIntent();
        // These keys match the ones saveAndReturn writes back. Absent extras default to 0 or
        // false.
        int runMode = intent.getIntExtra("xf_mode", 0);
        int brightnessOn = intent.getIntExtra("bl_on", 0);
        int brightnessOff = intent.getIntExtra("bl_off", 0);
        int sleepTime = intent.getIntExtra("sleep_cl_t", 0);
        int mainData = intent.getIntExtra("main_data", 0);
        boolean showTemp = intent.getBooleanExtra("temp_always_show", false);

        binding.switchShowTemp.setChecked(showTemp);

        runModeValue = StateHolder.of(runMode);
        // Each observed value is turned into its label and written to the row, so the dialogs only
        // need to set the holder.
        runModeValue.observe().map(runMode1 -> getString(runMode1 == 0 ? R.string.text_heat_recovery : R.string.text_bypass)).to(bindLifecycle()).subscribe(s -> binding.textRunMode.setText(s));

        // The temperature-correction row is made visible only when the caller sends adj. Without
        // it, tempCorrectionValue stays null and saveAndReturn leaves the key out.
        if (intent.hasExtra("adj")) {
            binding.layoutTempAdj.setVisibility(View.VISIBLE);
            int temp = intent.getIntExtra("adj", 0);
            tempCorrectionValue = StateHolder.of(temp);
            tempCorrectionValue.observe().map(temp1 -> String.format(Locale.getDefault(), "%d℃", temp1)).to(bindLifecycle()).subscribe(s -> binding.textTempAdj.setText(s));
        }

        // Same pattern as adj: the row appears and the holder exists only when fan_mid_on is
        // present.
        if (intent.hasExtra("fan_mid_on")) {
            binding.layoutFanMidOn.setVisibility(View.VISIBLE);
            fanMidRangeValue = StateHolder.of(intent.getBooleanExtra("fan_mid_on", false));
            fanMidRangeValue.observe().map(aBoolean -> getString(aBoolean ? R.string.text_support : R.string.text_not_supported)).to(bindLifecycle()).subscribe(s -> binding.textFanMidOn.setText(s));
        }

        screenIntensityValue = StateHolder.of(brightnessOn);
        screenIntensityValue.observe().map(this::screenIntensityText).to(bindLifecycle()).subscribe(s -> binding.textScreenBrightness.setText(s));

        standbyBrightnessValue = StateHolder.of(brightnessOff);
        standbyBrightnessValue.observe().map(this::standbyBrightnessText).to(bindLifecycle()).subscribe(s -> binding.textStandbyBrightness.setText(s));

        sleepTimeValue = StateHolder.of(sleepTime);

        sleepTimeValue.observe().map(this::sleepTimeText).to(bindLifecycle()).subscribe(s -> binding.textSleepTimer.setText(s));

        mainDataValue = StateHolder.of(mainData);
        mainDataValue.observe().map(this::mainDataLabel).to(bindLifecycle()).subscribe(s -> binding.textMainData.setText(s));

        // 显示时区
        timezoneValue = StateHolder.of(Pair.create(0, 0));

        // The sign is + only for a positive hour, so zero and negative offsets show -. Hours print
        // as an absolute value, so (-5, 30) reads GMT-05:30.
        timezoneValue.observe().map(timezone -> String.format(Locale.getDefault(), "GMT%s%02d:%02d", (timezone.first > 0 ? "+" : "-"), Math.abs(timezone.first), timezone.second)).to(bindUntilDestroy()).subscribe(s -> binding.textTimezone.setText(s));

        // 获取设备信息接口
        DeviceApi.getDevicesDetail(new String[]{device.id})
                .doOnSubscribe(x -> showProgress())

                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe(resp -> {
                    // Only the first element of info is read. Absent time_zone or time_zone_mins
                    // fields become 0 through asInt's default.
                    JsonNode newInfo = resp.path("info");
                    if (newInfo == null) return;

                    JsonNode info0 = newInfo.path(0);
                    int timezone = info0.path("time_zone").asInt(0);
                    int timezoneMins = info0.path("time_zone_mins").asInt(0);
                    // Setting the holder refreshes the timezone row through the observer above. On
                    // a failed request, a toast shows the error and the value stays (0, 0).
                    timezoneValue.setValue(Pair.create(timezone, timezoneMins));
                }, throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
    }

    private void setupTimePicker(TimePicker tp, int hour, int minute) {
        // The 24-hour view keeps hours 0 to 23, matching the minutes-of-day packing.
        tp.setIs24HourView(true);
        tp.setCurrentHour(hour);
        tp.setCurrentMinute(minute);
    }

    // 直接隐藏引导图标
    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    /**
     * The case order defines the main_data codes 0 to 5 that the picker offers; any other value
     * gives an empty label.
     */
    public final String mainDataLabel(int param) {
        String result;
        switch (param) {
            case 0:
                result = getString(R.string.label_status_temperature);
                break;
            case 1:
                result = getString(R.string.text_air_quality);
                break;
            case 2:
                result = "E-CO₂";
                break;
            case 3:
                result = getString(R.string.text_ch2o);
                break;
            case 4:
                result = getString(R.string.label_status_humidity);
                break;
            case 5:
                result = "PM2.5";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Buckets raw brightness: 0–20 low, up to 30 the middle label, up to 50 high, and above 50
     * close. These thresholds must stay in step with screenIntensityToIndex and the OK mapping.
     */
    public final String screenIntensityText(int param) {
        if (param >= 0 && param <= 20) {
            return getString(R.string.low);
        } else if (param <= 30) {
            return getString(R.string.label_status_air_quality_slight);
        } else if (param <= 50) {
            return getString(R.string.high);
        } else {
            return getString(R.string.text_close);
        }
    }

    /**
     * Labels picker indices 1 to 3, and labels 0 or any other value as close. Both brightness
     * dialogs share it.
     */
    public final String brightnessLevelText(int param) {
        String result;
        switch (param) {
            case 1:
                result = getString(R.string.low);
                break;
            case 2:
                result = getString(R.string.label_status_air_quality_slight);
                break;
            case 3:
                result = getString(R.string.high);
                break;
            default:
                result = getString(R.string.text_close);
                break;
        }
        return result;
    }

    // 屏幕亮度转index
    private int screenIntensityToIndex(int brightnessLevel) {
        // Returns the picker index whose brightnessLevelText label matches screenIntensityText for
        // the same raw value.
        if (brightnessLevel >= 0 && brightnessLevel <= 20) {
            return 1;
        } else if (brightnessLevel <= 30) {
            return 2;
        } else if (brightnessLevel <= 50) {
            return 3;
        } else {
            return 0;
        }
    }

    // 待机亮度转index
    private int standbyBrightnessToIndex(int brightnessLevel) {
        // Mirrors standbyBrightnessText's buckets, so the picker opens on the label shown in the
        // row.
        if (brightnessLevel >= 0 && brightnessLevel <= 5) {
            return 1;
        } else if (brightnessLevel <= 10) {
            return 2;
        } else if (brightnessLevel <= 20) {
            return 3;
        } else {
            return 0;
        }

    }

    // 待机亮度Text
    private String standbyBrightnessText(int brightnessLevel) {
        // Buckets: 0–5 low, up to 10 the middle label, up to 20 high, and above 20 close.
        if (brightnessLevel >= 0 && brightnessLevel <= 5) {
            return getString(R.string.low);
        } else if (brightnessLevel <= 10) {
            return getString(R.string.label_status_air_quality_slight);
        } else if (brightnessLevel <= 20) {
            return getString(R.string.high);
        } else {
            return getString(R.string.text_close);
        }
    }

    // 睡眠时间Text
    public final String sleepTimeText(int sleepTime) {
        // Each half is a minutes-of-day count, split into hours and minutes with / 60 and % 60.
        int startSleepTime = sleepTime & 0xFFFF;
        int endSleepTime = (sleepTime >> 16) & 0xFFFF;

        return String.format(Locale.getDefault(), "%02d:%02d ~ %02d:%02d", startSleepTime / 60, startSleepTime % 60, endSleepTime / 60, endSleepTime % 60);
    }

    /**
     * Shared setup for every number picker in these dialogs.
     */
    private void setupValuePicker(NumberPicker picker, int maxValue, int value, NumberPicker.Formatter formatter) {
        // The range always starts at 0, so callers pass the stored value or its index directly.
        picker.setMinValue(0);

        // The range is set before the value, so the starting value falls inside it.
        picker.setMaxValue(maxValue);

        picker.setValue(value);

        // Blocks focus on the picker's inner text field, so tapping it doesn't open the soft
        // keyboard for typed input.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.applyStyle(picker);

        // A null formatter keeps plain numeric labels, as the timezone hour and minute pickers
        // use.
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // No finishes without setting a result, so the caller receives RESULT_CANCELED. Yes goes
        // through saveAndReturn.
        if (modified) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.text_configuration_is_modified_save))
                    .setNegativeButton(getString(R.string.text_no), (dialogInterface, i) -> finish())
                    .setPositiveButton(getString(R.string.text_yes), (dialogInterface, i) -> saveAndReturn()).show();
        } else {
            super.onBackPressed();
        }
    }

    private void saveAndReturn() {
        // Unboxes each holder. All except the two optional ones are created in loadSettings.
        int xfMode = runModeValue.getValue();
        int blOn = screenIntensityValue.getValue();
        int blOff = standbyBrightnessValue.getValue();
        int sleepClT = sleepTimeValue.getValue();
        Pair<Integer, Integer> timezoneInfo = timezoneValue.getValue();
        int mainData = mainDataValue.getValue();

        ObjectNode data = JsonUtils.newObjectNode();
        data.put("xf_mode", xfMode);
        data.put("bl_on", blOn);
        data.put("bl_off", blOff);
        data.put("sleep_cl_t", sleepClT);

        data.put("main_data", mainData);
        // The switch has no holder, so its checked state is read straight from the view.
        data.put("temp_always_show", binding.switchShowTemp.isChecked());

        if (tempCorrectionValue != null) {
            data.put("adj", tempCorrectionValue.getValue());
        }
        if (fanMidRangeValue != null) {
            data.put("fan_mid_on", fanMidRangeValue.getValue());
        }

        Intent intent = new Intent();

        // Device fields travel as one JSON string under data, while the timezone goes in separate
        // extras.
        intent.putExtra("data", data.toString());
        intent.putExtra("timezone", timezoneInfo.first);
        intent.putExtra("timezone_mins", timezoneInfo.second);

        // RESULT_OK plus finish hands the intent back to whoever started this activity for a
        // result.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // 显示时区选择对话框
    public final void showTimezoneDialog(View view) {
        ThreeNumberPickerDialogBinding b = ThreeNumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog bsd = new BottomSheetDialog(this);
        bsd.setContentView(b.getRoot());
        bsd.show();

        Pair<Integer, Integer> value = timezoneValue.getValue();
        b.textMessage.setText(String.format(Locale.getDefault(), "GMT%s%02d:%02d", value.first > 0 ? "+" : "-", Math.abs(value.first), value.second));

        // Three pickers: the sign (0 is -, 1 is +), whole hours, and minutes 0..59. The hour
        // maximum is 12, or the current hour if that is larger, so a stored offset above 12 stays
        // selectable.
        setupValuePicker(b.numberPicker1, 1, value.first > 0 ? 1 : 0, tt -> tt > 0 ? "+" : "-");
        setupValuePicker(b.numberPicker2, Math.max(12, Math.abs(value.first)), Math.abs(value.first), null);
        setupValuePicker(b.numberPicker3, 59, value.second, null);

        // Each listener rebuilds the preview from all three pickers, using its own new value in
        // place of its picker's reading.
        b.numberPicker1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int newValue1 = b.numberPicker2.getValue();
            int newValue2 = b.numberPicker3.getValue();
            b.textMessage.setText(String.format(Locale.getDefault(), "GMT%s%02d:%02d", newVal == 0 ? "-" : "+", newValue1, newValue2));
        });

        b.numberPicker2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int newValue0 = b.numberPicker1.getValue();
            int newValue2 = b.numberPicker3.getValue();
            b.textMessage.setText(String.format(Locale.getDefault(), "GMT%s%02d:%02d", newValue0 == 0 ? "-" : "+", newVal, newValue2));

        });

        b.numberPicker3.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int newValue0 = b.numberPicker1.getValue();
            int newValue1 = b.numberPicker2.getValue();
            b.textMessage.setText(String.format(Locale.getDefault(), "GMT%s%02d:%02d", newValue0 == 0 ? "-" : "+", newValue1, newVal));
        });

        // 关闭
        b.buttonClose.setOnClickListener(v -> bsd.dismiss());

        // 选择完毕
        b.buttonOk.setOnClickListener(v -> {
            modified = true;
            int value0 = b.numberPicker1.getValue();
            int value1 = b.numberPicker2.getValue();
            // A sign index of 0 negates the hours, so -, 5, 30 stores (-5, 30). Minutes stay
            // unsigned.
            int timezone = value0 == 0 ? -value1 : value1;
            int timezoneMins = b.numberPicker3.getValue();
            timezoneValue.setValue(Pair.create(timezone, timezoneMins));
            bsd.dismiss();
        });
    }
}
