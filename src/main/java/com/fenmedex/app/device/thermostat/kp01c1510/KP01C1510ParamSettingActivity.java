/*
 * Lets the user view and edit a thermostat's settings, which arrive as Intent extras, and hands
 * the chosen values back to the caller as a result Intent. onCreate inflates the layout, wires
 * each row to a picker, then loadParams turns the extras into StateHolders whose observe streams
 * keep each row's text current; most rows are shown only when their extra is present. Bottom-sheet
 * pickers write new values into those holders and, for many keys, straight into params, while
 * saveResult adds bg_cfg, temp_set_min, temp_always_show and the time zone just before finishing.
 * The time zone comes from an asynchronous device-detail request, and the modified flag decides
 * whether leaving asks to save.
 */
package com.fenmedex.app.device.thermostat.kp01c1510;

import app.api.DeviceApi;

import activity.BaseDeviceActivity2;

import app.binding.NumberPickerDialogBinding;
import app.binding.ActivityKp01c1510ParamSettingBinding;
import app.binding.ThreeNumberPickerDialogBinding;
import app.binding.TimePeriodDialogBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class KP01C1510ParamSettingActivity extends BaseDeviceActivity2 {

    /**
     * Sign lives in first (hours), minutes in second; stays null until the device-detail response
     * arrives, which openTimezonePicker and saveResult both check.
     */
    public StateHolder<Pair<Integer, Integer>> timezone;//时区
    /**
     * Packed start and end minutes of the day in one int, unpacked by the label mapper and by
     * showSleepTimePicker.
     */
    public StateHolder<Integer> sleepTimer;//睡眠时间段
    public StateHolder<Integer> backlightOn;//背光亮度
    public StateHolder<Integer> backlightOff;//待机背光亮度
    /**
     * Always created in loadParams and written back as bg_cfg[0] by saveResult, never into params
     * directly by its picker.
     */
    public StateHolder<Integer> bgTemp0;//温度修正（bg_cfg[0]）
    public StateHolder<Integer> bgTemp1;//温度容差（bg_cfg[1]）
    /**
     * Only created when the separate cooling and heating delay extras are not both present; holds
     * minutes, not a picker index.
     */
    public StateHolder<Integer> fanDelayShutdown;//风机延时关机（分钟）0：不更改 1：立即关闭 15：延时15分钟 30：延时30分钟
    public StateHolder<Integer> tempAdjust;//温度修正微调
    public StateHolder<Integer> tempTolerance;//温度容差微调
    public StateHolder<Integer> tempSetFine;//温度设置微调
    public StateHolder<Integer> tempSetMin;//最低设置温度
    public StateHolder<Integer> leftFanDelayShutdown;//制冷风机延时关闭
    public StateHolder<Integer> rightFanDelayShutdown;//制热风机延时关闭

    /**
     * Picker index 0..18 maps to -9..+9; showIntegerPicker subtracts it when opening and adds it
     * on OK, so a stored -2 opens at index 7.
     */
    public final int correctionOffset = -9;
    public final int fineOffset = -9;

    /**
     * Parsed from the bg_cfg extra or a new empty array; saveResult pads it to at least two
     * elements before writing.
     */
    public ArrayNode bgConfig;
    /**
     * Collects only keys the pickers set during this session plus those saveResult adds; sent back
     * as the param_data string.
     */
    public ObjectNode params;

    public ActivityKp01c1510ParamSettingBinding binding;

    /**
     * Set by every confirmed dialog and by user taps on the always-show switch; onBackPressed
     * reads it to decide whether to ask.
     */
    public boolean modified = false;

    // 温度修正格式化文本
    public final NumberPicker.Formatter correctionFormatter = (value) -> String.valueOf(value + correctionOffset);

    // 亮度等级文本
    public final NumberPicker.Formatter levelFormatter = (value) -> {
        // Picker index 0..3 maps to off, low, middle and high labels; any other index also shows
        // the off text.
        switch (value) {
            case 1:
                return getString(R.string.low);
            case 2:
                return getString(R.string.label_status_air_quality_slight);
            case 3:
                return getString(R.string.high);
            case 0:
            default:
                return getString(R.string.text_close);
        }
    };

    // 正负号
    public final NumberPicker.Formatter signFormatter = (value) -> (value == 1) ? "+" : "-";

    /**
     * Level to raw standby brightness; off is encoded as 51, above every band in
     * standbyValueToLevel, so 51 reads back as level 0 while 10 reads back as level 2.
     */
    private int standbyLevelToValue(int level) {
        switch (level) {
            case 1://低
                return 5;
            case 2://中
                return 10;
            case 3://高
                return 20;
            case 0://关闭
            default:
                return 51;
        }
    }

    /**
     * Bands 0..5, 6..10 and 11..20 become levels 1..3; negative values and anything above 20 count
     * as off.
     */
    private int standbyValueToLevel(int value) {
        if (value >= 0 && value <= 5) {
            return 1;
        } else if (value > 5 && value <= 10) {
            return 2;
        } else if (value > 10 && value <= 20) {
            return 3;
        }
        return 0;
    }

    /**
     * Same scheme as standby but with wider bands: low 20, middle 30, high 50, off 51.
     */
    private int intensityLevelToValue(int level) {
        switch (level) {
            case 3://高
                return 50;
            case 2://中
                return 30;
            case 1://低
                return 20;
            case 0://关闭
            default:
                return 51;
        }
    }

    /**
     * Bands 0..20, 21..30 and 31..50 give levels 1..3, so 51 and any negative value fall through
     * to 0.
     */
    private int intensityValueToLevel(int value) {
        if (value >= 0 && value <= 20) {
            return 1;
        } else if (value > 20 && value <= 30) {
            return 2;
        } else if (value > 30 && value <= 50) {
            return 3;
        }
        return 0;
    }

    /**
     * Uses the same bands as standbyValueToLevel so the row text matches the level the picker
     * opens on.
     */
    private String standbyLabel(int value) {
        if (value >= 0 && value <= 5) {
            return getString(R.string.low);
        } else if (value > 5 && value <= 10) {
            return getString(R.string.label_status_air_quality_slight);
        } else if (value > 10 && value <= 20) {
            return getString(R.string.high);
        } else {
            return getString(R.string.text_close);
        }
    }

    /**
     * Mirrors intensityValueToLevel's bands for the screen-brightness row text.
     */
    private String intensityLabel(int value) {
        if (value >= 0 && value <= 20) {
            return getString(R.string.low);
        } else if (value > 20 && value <= 30) {
            return getString(R.string.label_status_air_quality_slight);
        } else if (value > 30 && value <= 50) {
            return getString(R.string.high);
        } else {
            return getString(R.string.text_close);
        }
    }

    /**
     * Each optional holder stays null when its extra is absent, and the matching picker method
     * reads it without a check, so those pickers depend on their extra having been sent.
     */
    private void loadParams() {
        // Starts empty so only this session's edits, plus saveResult's keys, reach the caller.
        params = JsonUtils.newObjectNode();
        Intent intent = getIntent();
        if (intent.hasExtra("temp_always_show")) {
            binding.switchTempAlwaysShow.setVisibility(View.VISIBLE);
            boolean tempAlwaysShow = intent.getBooleanExtra("temp_always_show", false);
            binding.switchTempAlwaysShow.setChecked(tempAlwaysShow);
        }

        //制冷/制热风机延时关闭
        if (intent.hasExtra("zl_fan_delay_shutdown") && intent.hasExtra("zr_fan_delay_shutdown")) {
            binding.layoutZlFanDelayOff.setVisibility(View.VISIBLE);
            binding.layoutZrFanDelayOff.setVisibility(View.VISIBLE);

            // Each setValue on the holder re-runs delayLabel and refreshes the row text, so
            // pickers only need to update the holder.
            leftFanDelayShutdown = StateHolder.of(intent.getIntExtra("zl_fan_delay_shutdown", 0));
            leftFanDelayShutdown.observe()
                    .map(this::delayLabel)
                    .to(bindUntilDestroy())
                    .subscribe((c) -> binding.textZlFanDelayOff.setText(c));

            rightFanDelayShutdown = StateHolder.of(intent.getIntExtra("zr_fan_delay_shutdown", 0));
            rightFanDelayShutdown.observe()
                    .map(this::delayLabel)
                    .to(bindUntilDestroy())
                    .subscribe((c) -> binding.textZrFanDelayOff.setText(c));

        } else {
            binding.layoutFanDelayOff.setVisibility(View.VISIBLE);
            // A missing extra gives 0, which delayLabel shows as the keep-setting text.
            fanDelayShutdown = StateHolder.of(intent.getIntExtra("fan_delay_shutdown", 0));
            fanDelayShutdown.observe()
                    .map(this::delayLabel)
                    .to(bindLifecycle())
                    .subscribe((c) -> binding.textFanDelayOff.setText(c));
        }

        //温度修正微调
        if (intent.hasExtra("adj_f")) {
            // Stored in tenths of a degree: 5 shows as 0.5℃ and -3 as -0.3℃.
            int defaultAdjF = intent.getIntExtra("adj_f", 0);
            binding.layoutAdjustF.setVisibility(View.VISIBLE);
            tempAdjust = StateHolder.of(defaultAdjF);
            tempAdjust.observe()
                    .map((v) -> String.format(Locale.getDefault(), "%.1f℃", v * 0.1f))
                    .to(bindLifecycle())
                    .subscribe((text) -> binding.textAdjustF.setText(text));
        }

        //温度容差微调
        if (intent.hasExtra("tolr_f")) {
            int defaultTolrF = intent.getIntExtra("tolr_f", 0);
            binding.layoutToleranceF.setVisibility(View.VISIBLE);
            // Same tenths scaling as adj_f, but its picker only offers 0..9.
            tempTolerance = StateHolder.of(defaultTolrF);
            tempTolerance.observe()
                    .map((v) -> String.format(Locale.getDefault(), "%.1f℃", v * 0.1f))
                    .to(bindLifecycle())
                    .subscribe((text) -> binding.textToleranceF.setText(text));
        }

        //温度设置微调
        if (intent.hasExtra("temp_set_f")) {
            int defaultTempSetFine = intent.getIntExtra("temp_set_f", 0);
            binding.layoutTempSetF.setVisibility(View.VISIBLE);
            tempSetFine = StateHolder.of(defaultTempSetFine);
            tempSetFine.observe()
                    .map((v) -> String.format(Locale.getDefault(), "%.1f℃", v * 0.1f))
                    .to(bindLifecycle())
                    .subscribe((text) -> binding.textTempSetF.setText(text));
        }

        //背光亮度修改
        if (intent.hasExtra("bl_on")) {
            binding.layoutScreenLight.setVisibility(View.VISIBLE);
            // Raw brightness value, not a level; intensityLabel picks the band text.
            backlightOn = StateHolder.of(intent.getIntExtra("bl_on", 0));
            backlightOn.observe()
                    .map(this::intensityLabel)
                    .to(bindUntilDestroy())
                    .subscribe(c -> binding.textScreenLight.setText(c));
        }

        //待机背光亮度修改
        if (intent.hasExtra("bl_off")) {
            binding.layoutScreenRestLight.setVisibility(View.VISIBLE);
            // Raw standby value; standbyLabel uses the narrower standby bands.
            backlightOff = StateHolder.of(intent.getIntExtra("bl_off", 0));
            backlightOff.observe()
                    .map(this::standbyLabel)
                    .to(bindUntilDestroy())
                    .subscribe(c -> binding.textScreenRestLight.setText(c));
        }

        //最低设置温度
        if (intent.hasExtra("temp_set_min")) {
            binding.layoutTempMin.setVisibility(View.VISIBLE);
            // Whole degrees, shown with a %d format; its picker allows 5..16.
            tempSetMin = StateHolder.of(intent.getIntExtra("temp_set_min", 0));
            tempSetMin.observe()
                    .map((v) -> String.format(Locale.getDefault(), "%d℃", v))
                    .to(bindUntilDestroy())
                    .subscribe((text) -> binding.textTempMin.setText(text));
        }

        // A parse failure is only printed, after which the empty-array fallback below takes over.
        String bgCfgJson = intent.getStringExtra("bg_cfg");
        if (!TextUtils.isEmpty(bgCfgJson)) {
            try {
                bgConfig = (ArrayNode) JsonUtils.parse(bgCfgJson);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }

        if (bgConfig == null) {
            bgConfig = JsonUtils.newArrayNode();
        }

        // path(0).asInt(0) yields 0 for a missing element, so an empty config shows 0 ℃ in both
        // rows.
        bgTemp0 = StateHolder.of(bgConfig.path(0).asInt(0));
        bgTemp0.observe()
                .map((v) -> String.format(Locale.getDefault(), "%d ℃", v))
                .to(bindUntilDestroy())
                .subscribe((text) -> binding.textTempCorrection.setText(text));

        bgTemp1 = StateHolder.of(bgConfig.path(1).asInt(0));
        bgTemp1.observe()
                .map((v) -> String.format(Locale.getDefault(), "%d ℃", v))
                .to(bindUntilDestroy())
                .subscribe((text) -> binding.textTempAlw.setText(text));

        // Example: start 22:00 is 1320 minutes and end 07:00 is 420, so (420 << 16) | 1320 renders
        // as 22:00 ~ 07:00.
        if (intent.hasExtra("sleep_timer")) {
            binding.layoutSleepTime.setVisibility(View.VISIBLE);

            // 低16位为开始分钟数，高16位为结束分钟数
            sleepTimer = StateHolder.of(intent.getIntExtra("sleep_timer", 0));
            sleepTimer.observe()
                    .map((value) -> {
                        int scStart = value & 0xFFFF;
                        int scEnd = (value >> 16) & 0xFFFF;
                        return String.format(Locale.getDefault(),
                                "%02d:%02d ~ %02d:%02d",
                                scStart / 60, scStart % 60,
                                scEnd / 60, scEnd % 60);
                    }).to(bindUntilDestroy())
                    .subscribe((text) -> binding.textSleepTimer.setText(text));
        }

        // Without a device no time-zone request is made, so timezone stays null: its row ignores
        // taps and the result carries no timezone extras.
        Device device = intent.getParcelableExtra("device");
        if (device == null) {
            return;
        }

        // Requests detail for a single id, showing progress until the stream ends either way;
        // errors are shown as a toast.
        DeviceApi.getDevicesDetail(new String[]{device.id})
                .doOnSubscribe((d) -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe((node) -> {
                    JsonNode infoNode = node.path("info");
                    if (infoNode == null) {
                        return;
                    }

                    // Uses the first entry of info; missing fields read as 0.
                    JsonNode data = infoNode.path(0);
                    int timeZone = data.path("time_zone").asInt(0);
                    // Created only here, after the response, which is why openTimezonePicker
                    // returns early before then.
                    timezone = StateHolder.of(Pair.create(0, 0));
                    int timeZoneMin = data.path("time_zone_mins").asInt(0);
                    timezone.setValue(Pair.create(timeZone, timeZoneMin));
                    // The sign is "+" only for hours above zero: (8, 0) shows GMT+08:00, (-5, 30)
                    // shows GMT-05:30 and zero hours show a minus.
                    timezone.observe()
                            .map((pair) -> String.format(Locale.getDefault(), "GMT%s%02d:%02d", ((pair.first > 0) ? "+" : "-"), Math.abs(pair.first), pair.second))
                            .to(bindUntilDestroy())
                            .subscribe((text) -> binding.textTimeZone.setText(text));
                }, (throwable) -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
    }

    /**
     * Minutes are preset and read back even when their picker is hidden, so a stored minute value
     * survives an edit on devices without minute support.
     */
    private void showTimezonePicker() {
        ThreeNumberPickerDialogBinding dialogBinding = ThreeNumberPickerDialogBinding.inflate(LayoutInflater.from(KP01C1510ParamSettingActivity.this));
        BottomSheetDialog dialog = new BottomSheetDialog(KP01C1510ParamSettingActivity.this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // 仅在支持分钟时区时显示分钟选择
        if (getIntent().getBooleanExtra("timezone_support_minute", false)) {
            dialogBinding.numberPicker3.setVisibility(View.VISIBLE);
        } else {
            dialogBinding.numberPicker3.setVisibility(View.GONE);
        }

        Pair<Integer, Integer> timezone = this.timezone.getValue();

        // Index 1 is "+" and 0 is "-" per signFormatter, matching the label's rule that only
        // positive hours get a plus; hours are clamped to 0..12.
        setupPicker(dialogBinding.numberPicker1, 0, 1, (timezone.first > 0) ? 1 : 0, signFormatter);
        setupPicker(dialogBinding.numberPicker2, 0, 12, Math.abs(timezone.first), null);
        setupPicker(dialogBinding.numberPicker3, 0, 59, timezone.second, null);

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            modified = true;
            int signIdx = dialogBinding.numberPicker1.getValue();
            int hour = dialogBinding.numberPicker2.getValue();
            int minute = dialogBinding.numberPicker3.getValue();
            // Only hours carry the sign: "-", 5, 30 becomes (-5, 30).
            if (signIdx == 0) {
                hour = -hour;
            }
            // Only the holder changes; the time zone leaves through separate result extras in
            // saveResult, not through params.
            KP01C1510ParamSettingActivity.this.timezone.setValue(Pair.create(hour, minute));
            dialog.dismiss();
        });
    }

    /**
     * Rows whose extras were absent are hidden by loadParams, which keeps taps away from their
     * null holders.
     */
    private void bindClickListeners() {
        binding.layoutCorrectionTemp.setOnClickListener(this::pickTempCorrection);
        binding.layoutTempAlw.setOnClickListener(this::pickTempTolerance);
        binding.layoutTempMin.setOnClickListener(this::pickTempSetMin);
        binding.layoutScreenLight.setOnClickListener(this::pickIntensity);
        binding.layoutScreenRestLight.setOnClickListener(this::pickStandbyBrightness);
        binding.layoutSleepTime.setOnClickListener(this::showSleepTime);
        binding.layoutTimeZone.setOnClickListener(this::openTimezonePicker);
        //风机延时关闭
        binding.layoutFanDelayOff.setOnClickListener(this::pickFanDelay);

        binding.buttonCancel.setOnClickListener(this::onBackClicked);
        binding.buttonSave.setOnClickListener(v -> saveResult());

        //温度始终显示
        binding.switchTempAlwaysShow.setOnCheckedChangeListener((v, modify) -> {
            if (!v.isPressed()) {
                return;
            }
            modified = true;
        });

        //温度修正微调
        binding.layoutAdjustF.setOnClickListener(this::pickTempCorrectionFine);

        //温度容差微调
        binding.layoutToleranceF.setOnClickListener(this::pickTempToleranceFine);

        //设置温度 修正
        binding.layoutTempSetF.setOnClickListener(this::pickTempSetFine);
        //制冷风机
        binding.layoutZlFanDelayOff.setOnClickListener(this::pickCoolFanDelay);
        //制热风机
        binding.layoutZrFanDelayOff.setOnClickListener(this::pickRightFanDelay);
    }

    /**
     * Clamps the start value into [min, max] first, so a stored 25 in a 0..12 picker opens at 12.
     */
    private void setupPicker(NumberPicker picker, int minValue, int maxValue, int value, NumberPicker.Formatter formatter) {
        if (value < minValue) {
            value = minValue;
        } else if (value > maxValue) {
            value = maxValue;
        }
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }

        // Keeps the inner text field from taking focus so values change only through the picker's
        // scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.disableInput(picker);
    }

    private void setupTimePicker(TimePicker picker, int hourOfDay, int minute) {
        // 24-hour view matches the minute-of-day encoding, which has no AM/PM part.
        picker.setIs24HourView(true);
        picker.setCurrentHour(hourOfDay);
        picker.setCurrentMinute(minute);
    }

    /**
     * Unpacks the two minute counts into hours and minutes for each TimePicker and repacks them on
     * OK.
     */
    private void showSleepTimePicker() {
        TimePeriodDialogBinding timePeriodBinding = TimePeriodDialogBinding.inflate(LayoutInflater.from(KP01C1510ParamSettingActivity.this));
        BottomSheetDialog dialog = new BottomSheetDialog(KP01C1510ParamSettingActivity.this);
        dialog.setContentView(timePeriodBinding.getRoot());

        dialog.show();
        timePeriodBinding.textTitle.setText(getString(R.string.sleep_time));

        int sleep = sleepTimer.getValue();

        int startMinutes = sleep & 0xFFFF;
        int endMinutes = (sleep >> 16) & 0xFFFF;

        setupTimePicker(timePeriodBinding.timePickerStart, startMinutes / 60, startMinutes % 60);
        setupTimePicker(timePeriodBinding.timePickerEnd, endMinutes / 60, endMinutes % 60);

        timePeriodBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());

        timePeriodBinding.buttonOk.setOnClickListener(v -> {
            modified = true;

            StateHolder<Integer> sl = sleepTimer;
            int start = timePeriodBinding.timePickerStart.getCurrentHour() * 60 + timePeriodBinding.timePickerStart.getCurrentMinute();
            int end = timePeriodBinding.timePickerEnd.getCurrentHour() * 60 + timePeriodBinding.timePickerEnd.getCurrentMinute();
            // End goes in the high 16 bits and start in the low: start 1320 and end 420 give 420 *
            // 65536 + 1320.
            int value = (end << 16) | start;
            sl.setValue(value);

            // Written under sleep_cl_t, a different key from the sleep_timer extra it was read
            // from.
            params.put("sleep_cl_t", value);
            dialog.dismiss();
        });

    }

    /**
     * Removes the toolbar's up icon; the Cancel button and back press remain as the ways out.
     */
    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void saveResult() {
        // Read before the intent is built so an unloaded time zone simply omits both timezone
        // extras.
        Pair<Integer, Integer> timezone = (this.timezone == null) ? null : this.timezone.getValue();

        // Pads so set(0) and set(1) have slots: an empty array becomes [0, 0] before being
        // overwritten; elements past index 1 are kept.
        while (bgConfig.size() < 2) {
            bgConfig.add(0);
        }
        bgConfig.set(0, bgTemp0.getValue());
        bgConfig.set(1, bgTemp1.getValue());
        params.set("bg_cfg", bgConfig);

        if (tempSetMin != null) {
            params.put("temp_set_min", tempSetMin.getValue());
        }

        // Only reported back when the caller sent the flag, since otherwise the switch was never
        // shown.
        if (getIntent().hasExtra("temp_always_show")) {
            boolean tempAlwaysShow = binding.switchTempAlwaysShow.isChecked();
            params.put("temp_always_show", tempAlwaysShow);
        }

        Intent intent = new Intent();
        intent.putExtra("param_data", params.toString());
        if (timezone != null) {
            intent.putExtra("timezone", timezone.first);
            intent.putExtra("timezone_mins", timezone.second);
        }
        // The caller receives RESULT_OK with params serialized as a JSON string.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Range 0..18 plus the -9 offset gives -9..+9 ℃, and correctionFormatter displays the offset
     * value.
     */
    private void pickTempCorrection(View v) {
        showIntegerPicker(0, 18, bgTemp0, correctionOffset, getString(R.string.text_temp_correction), correctionFormatter);
    }

    /**
     * Picker index is the stored value plus 9, so 0..18 covers -0.9..+0.9 ℃: stored -3 opens at
     * index 6, labelled -0.3℃; showPicker subtracts 9 again on OK.
     */
    private void pickTempCorrectionFine(View v) {
        showPicker(18, tempAdjust.getValue() + 9, getString(R.string.text_temp_correction_fine_tuning), (value -> String.format(Locale.getDefault(), "%.1f℃", (value - 9) * 0.1f)), "adj_f");
    }

    /**
     * Opens on the level derived from the raw brightness; the chosen level is turned back into a
     * raw value in showPicker.
     */
    private void pickIntensity(View v) {
        showPicker(3, intensityValueToLevel(backlightOn.getValue()), getString(R.string.screen_intensity), levelFormatter, "bl_on");
    }

    private void pickStandbyBrightness(View v) {
        showPicker(3, standbyValueToLevel(backlightOff.getValue()), getString(R.string.screen_standby_brightness), levelFormatter, "bl_off");
    }

    private void showSleepTime(View v) {
        showSleepTimePicker();
    }

    /**
     * Tolerance 0 is only offered when the device also sent the fine tolerance extra; otherwise
     * the range is 1..9.
     */
    private void pickTempTolerance(View v) {

        int minValue = 1;
        if (getIntent().hasExtra("tolr_f")) {
            minValue = 0;
        }

        showIntegerPicker(minValue, 9, bgTemp1, 0, getString(R.string.text_temp_tolerance), null);
    }

    private void pickTempSetMin(View v) {
        showIntegerPicker(5, 16, tempSetMin, 0, getString(R.string.text_temp_set_min), (value) -> String.format(Locale.getDefault(), "%d℃", value));
    }

    /**
     * Index is tenths of a degree, so 0..9 spans 0.0..0.9 ℃.
     */
    private void pickTempSetFine(View v) {
        showPicker(9, tempSetFine.getValue(), getString(R.string.text_temp_set_fine_tuned), (value -> String.format(Locale.getDefault(), "%.1f℃", value * 0.1f)), "temp_set_f");
    }

    /**
     * Ignores taps until the device-detail response has created the holder.
     */
    private void openTimezonePicker(View v) {
        if (timezone == null) {
            return;
        }
        showTimezonePicker();
    }

    private void pickTempToleranceFine(View v) {
        showPicker(9, tempTolerance.getValue(), getString(R.string.temp_tolerance_fine_tuning), (value -> String.format(Locale.getDefault(), "%.1f℃", value * 0.1f)), "tolr_f");
    }

    /**
     * Index 0..3 stands for keep, immediate, 15 and 30 minutes; showPicker converts the chosen
     * index to minutes via delayLevelToMinutes.
     */
    public final void pickRightFanDelay(View v) {

        showPicker(3, delayMinutesToLevel(rightFanDelayShutdown.getValue()), getString(R.string.text_heat_fan_delayed_shutdown), (value -> {
            switch (value) {
                case 0: //保持
                    return getString(R.string.text_keep_setting);
                case 1: //立即关闭
                    return getString(R.string.text_close_immediately);
                case 2: //延时15分钟
                    return getResources().getQuantityString(R.plurals.delay_minute, 15, 15);
                case 3: //延时30分钟
                    return getResources().getQuantityString(R.plurals.delay_minute, 30, 30);
                default:
                    return "";
            }
        }), "zr_fan_delay_shutdown");
    }

    /**
     * Opens at the stored value minus offset and stores the index plus offset; it only updates the
     * holder, so these values reach the result through saveResult reading the holders.
     */
    public final void showIntegerPicker(int minValue, int maxValue, StateHolder<Integer> target, int offset, String title, NumberPicker.Formatter formatter) {
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(KP01C1510ParamSettingActivity.this));
        dialogBinding.textTitle.setText(title);
        setupPicker(dialogBinding.numberPicker, minValue, maxValue, target.getValue() - offset, formatter);

        BottomSheetDialog dialog = new BottomSheetDialog(KP01C1510ParamSettingActivity.this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            modified = true;
            int newValue = dialogBinding.numberPicker.getValue() + offset;
            target.setValue(newValue);
            dialog.dismiss();
        });
    }

    /**
     * The range always starts at 0; key chooses which holder and params entry the index updates,
     * and the level-type keys convert the index to a raw value first. An unknown key still marks
     * the screen modified.
     */
    public final void showPicker(int maxValue, int defaultValue, String title, NumberPicker.Formatter formatter, String key) {
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(KP01C1510ParamSettingActivity.this));
        dialogBinding.textTitle.setText(title);
        setupPicker(dialogBinding.numberPicker, 0, maxValue, defaultValue, formatter);

        BottomSheetDialog dialog = new BottomSheetDialog(KP01C1510ParamSettingActivity.this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            modified = true;
            dialog.dismiss();

            int newValue = dialogBinding.numberPicker.getValue();
            switch (key) {
                case "adj_f":
                    // Undoes the +9 shift from pickTempCorrectionFine: index 6 stores -3.
                    tempAdjust.setValue(newValue - 9);
                    params.put("adj_f", newValue - 9);
                    break;
                case "tolr_f":
                    tempTolerance.setValue(newValue);
                    params.put("tolr_f", newValue);
                    break;
                case "temp_set_f":
                    tempSetFine.setValue(newValue);
                    params.put("temp_set_f", newValue);
                    break;
                case "bl_on":
                    // Level to raw brightness, so level 2 is sent as 30.
                    newValue = intensityLevelToValue(newValue);
                    params.put("bl_on", newValue);
                    backlightOn.setValue(newValue);
                    break;
                case "bl_off":
                    newValue = standbyLevelToValue(newValue);
                    params.put("bl_off", newValue);
                    backlightOff.setValue(newValue);
                    break;
                case "fan_delay_shutdown":
                    // Level to minutes, so index 2 stores 15 and delayLabel shows the 15-minute
                    // text.
                    newValue = delayLevelToMinutes(newValue);
                    fanDelayShutdown.setValue(newValue);
                    params.put("fan_delay_shutdown", fanDelayShutdown.getValue());
                    break;
                case "zl_fan_delay_shutdown":
                    newValue = delayLevelToMinutes(newValue);
                    leftFanDelayShutdown.setValue(newValue);
                    params.put("zl_fan_delay_shutdown", newValue);
                    break;
                case "zr_fan_delay_shutdown":
                    newValue = delayLevelToMinutes(newValue);
                    rightFanDelayShutdown.setValue(newValue);
                    params.put("zr_fan_delay_shutdown", newValue);
                    break;
            }
        });
    }

    /**
     * Lays the toolbar under a transparent status bar with dark icons.
     */
    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * Picker index to minutes; any index outside 0..3 becomes 0, meaning keep.
     */
    public final int delayLevelToMinutes(int level) {
        switch (level) {
            case 0: //保持
                return 0;
            case 1: //立即关闭
                return 1;
            case 2: //15分钟
                return 15;
            case 3: //30分钟
                return 30;
            default:
                return 0;
        }
    }

    /**
     * Only 0 and 1 have fixed texts; every other value, 15 and 30 included, goes through the
     * plural resource with that value as the count.
     */
    public final String delayLabel(int value) {
        switch (value) {
            case 0: //保持
                return getString(R.string.text_keep_setting);
            case 1:
                return getString(R.string.text_close_immediately);
            case 15:
            case 30:
                return getResources().getQuantityString(R.plurals.delay_minute, value, value);
            default:
                return getResources().getQuantityString(R.plurals.delay_minute, value, value);
        }
    }

    /**
     * Minutes back to a picker index; an unlisted value such as 20 opens the picker on keep.
     */
    public final int delayMinutesToLevel(int value) {
        switch (value) {
            case 15: //15m
                return 2;
            case 30:
                return 3; //30m
            case 0: //保持
                return 0;
            case 1: //立即关闭
                return 1;
            default:
                return 0;
        }
    }

    /**
     * With edits pending, No finishes without calling setResult, so the caller gets Activity's
     * default canceled result; Yes runs saveResult.
     */
    @Override
    public void onBackPressed() {
        if (modified) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.text_configuration_is_modified_save))
                    .setNegativeButton(getString(R.string.text_no), (d, i) -> finish())
                    .setPositiveButton(getString(R.string.text_yes), (d, i) -> saveResult())
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Same labels as pickRightFanDelay; used only for the single-fan layout.
     */
    public final void pickFanDelay(View v) {
        showPicker(3, delayMinutesToLevel(fanDelayShutdown.getValue()), getString(R.string.text_fan_delayed_shutdown), (value -> {
            switch (value) {
                case 0: //保持
                    return getString(R.string.text_keep_setting);
                case 1: //立即关闭
                    return getString(R.string.text_close_immediately);
                case 2: //延时15分钟
                    return getResources().getQuantityString(R.plurals.delay_minute, 15, 15);
                case 3: //延时30分钟
                    return getResources().getQuantityString(R.plurals.delay_minute, 30, 30);
                default:
                    return "";
            }
        }), "fan_delay_shutdown");
    }

    /**
     * Cooling counterpart of pickRightFanDelay, writing zl_fan_delay_shutdown.
     */
    public final void pickCoolFanDelay(View v) {
        showPicker(3, delayMinutesToLevel(leftFanDelayShutdown.getValue()), getString(R.string.text_cool_fan_delayed_shutdown), (value -> {
            switch (value) {
                case 0: //保持
                    return getString(R.string.text_keep_setting);
                case 1: //立即关闭
                    return getString(R.string.text_close_immediately);
                case 2: //延时15分钟
                    return getResources().getQuantityString(R.plurals.delay_minute, 15, 15);
                case 3: //延时30分钟
                    return getResources().getQuantityString(R.plurals.delay_minute, 30, 30);
                default:
                    return "";
            }
        }), "zl_fan_delay_shutdown");
    }

    /**
     * The binding must exist before bindClickListeners and loadParams, since both touch its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityKp01c1510ParamSettingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        loadParams();
        hideNavigationIcon();
    }

}
