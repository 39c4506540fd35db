/*
 * Shows an editable screen of device parameters that arrive as Intent extras, and returns the
 * user's changes as the activity result. onCreate inflates the layout and wires the row listeners,
 * then bindIntentValues reveals only the rows whose extras are present. It wraps each value in a
 * StateHolder whose subscriber keeps that row's label in step, and loads the time zone
 * asynchronously through DeviceApi. Each row opens a bottom-sheet picker, and confirming writes
 * the value to its holder and to configJson or bgConfig and sets modified. saveAndExit turns these
 * into a JSON string plus time zone extras, and back navigation offers to save when modified is
 * set.
 */
package com.fenmedex.app.device;

import app.api.DeviceApi;

import activity.BaseDeviceActivity2;

import app.binding.DeviceParamSettingBinding;
import app.binding.NumberPickerDialogBinding;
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

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceParamSetting extends BaseDeviceActivity2 {

    /**
     * Shift for the fine correction picker, which runs over indices 0..18. Adding this shift gives
     * -9..9 tenths of a degree, so index 4 is stored as -5 and shown as -0.5℃.
     */
    public final int baseOffsetMin = -9;
    /**
     * Shift for the whole-degree correction picker. offsetFormatter shows picker index i as i - 9,
     * so indices 0..18 display as -9..9.
     */
    public final int baseOffset = -9;
    public final NumberPicker.Formatter offsetFormatter = (i) -> String.valueOf(i + baseOffset);
    /**
     * Assigned in onCreate before any listener or holder uses it.
     */
    public DeviceParamSettingBinding binding;

    /**
     * Set when the user confirms any dialog or presses the always-show switch. onBackPressed reads
     * it to decide whether to offer saving.
     */
    public boolean modified = false;
    /**
     * Holds only the keys the user confirmed in a dialog. saveAndExit then adds bg_cfg and, when
     * those rows were offered, temp_always_show and mcu_relay_work.
     */
    public ObjectNode configJson;
    /**
     * Whole-degree correction taken from bgConfig element 0. It is always created, even when the
     * extra is absent, because bg_cfg falls back to an empty array.
     */
    public StateHolder<Integer> tempCorrection;

    public StateHolder<Integer> tempAdjustFine;
    public StateHolder<Integer> tempTolerance;
    /**
     * The fine-tuning holders below, like most others, are created only when their extra is
     * present. Their click handlers read them unguarded, so they rely on the row staying hidden
     * otherwise.
     */
    public StateHolder<Integer> toleranceFine;

    public StateHolder<Integer> tempSetFine;


    //时区
    public StateHolder<Pair<Integer, Integer>> timezone;
    public StateHolder<Integer> blOn;
    public StateHolder<Integer> blOff;
    /**
     * Packs two minutes-of-day values: the start in the low 16 bits and the end in the high 16
     * bits.
     */
    public StateHolder<Integer> sleepTimer;
    /**
     * JSON array whose element 0 is the temperature correction and element 1 is the tolerance. It
     * is sent whole under bg_cfg on save.
     */
    public ArrayNode bgConfig;
    public StateHolder<Integer> tempSetMin;
    public StateHolder<Integer> sleepModeTemp;
    public StateHolder<Integer> kidsModeTemp;
    public StateHolder<Integer> comfortModeTemp;
    public StateHolder<Integer> strongModeTemp;
    public StateHolder<Integer> leaveHomeModeTemp;
    /**
     * Relay mode code 1..3. An absent value defaults to 2 when read from the Intent.
     */
    public StateHolder<Integer> relayWork;

    private void bindListeners() {

        binding.layoutCorrectionTemp.setOnClickListener(this::onTempCorrectionClick);
        binding.layoutTempAlw.setOnClickListener(this::onToleranceClick);
        binding.layoutTempMin.setOnClickListener(this::onTempSetMinClick);
        binding.layoutScreenLight.setOnClickListener(this::onScreenIntensityClick);
        binding.layoutScreenRestLight.setOnClickListener(this::onStandbyBrightnessClick);
        binding.layoutSleepTime.setOnClickListener(this::onSleepTimerClick);
        binding.layoutTimeZone.setOnClickListener(this::onTimezoneClick);
        binding.buttonCancel.setOnClickListener(this::onBackClick);
        binding.buttonSave.setOnClickListener(v -> saveAndExit());
        // The isPressed check ignores programmatic setChecked calls. Without it, restoring the
        // switch from the Intent in bindIntentValues would mark the screen as modified.
        binding.switchTempAlwaysShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                modified = true;
            }
        });
        binding.layoutAdjustF.setOnClickListener(this::onTempAdjustFineClick);
        binding.layoutToleranceF.setOnClickListener(this::onToleranceFineClick);
        binding.layoutTempSetF.setOnClickListener(this::onTempSetFineClick);
        binding.layoutLeaveModeTemp.setOnClickListener(this::onLeaveHomeModeClick);
        binding.layoutSleepModeTemp.setOnClickListener(this::onSleepModeClick);
        binding.layoutChildModeTemp.setOnClickListener(this::onKidsModeClick);
        binding.layoutComfortableModeTemp.setOnClickListener(this::onComfortModeClick);
        binding.layoutStrongModeTemp.setOnClickListener(this::onStrongModeClick);
        binding.layoutRelay.setOnClickListener(this::onRelayClick);
    }

    /**
     * Starts a fresh configJson, so only later dialog confirmations end up in it. For each
     * optional extra, it shows the row, creates the holder and subscribes a formatter that writes
     * the row's label. The time zone is fetched last, and only when a Device extra is present.
     */
    private void bindIntentValues() {
        configJson = JsonUtils.newObjectNode();

        final Intent intent = getIntent();

        // 是否常亮
        if (intent.hasExtra("temp_always_show")) {
            binding.switchTempAlwaysShow.setVisibility(View.VISIBLE);
            boolean alwaysOn = intent.getBooleanExtra("temp_always_show", false);
            binding.switchTempAlwaysShow.setChecked(alwaysOn);
        }

        // adj_f 温度细调
        if (intent.hasExtra("adj_f")) {
            int tempAdjustFine = intent.getIntExtra("adj_f", 0);
            binding.layoutAdjustF.setVisibility(View.VISIBLE);

            this.tempAdjustFine = StateHolder.of(tempAdjustFine);
            // Stored in tenths of a degree, so 7 is shown as "0.7℃" in the default locale.
            this.tempAdjustFine.observe()
                    .map(i -> String.format(Locale.getDefault(), "%.1f℃", 0.1f * i))
                    .to(bindLifecycle())
                    .subscribe(v -> binding.textAdjustF.setText(v));
        }

        // tolr_f 回差细调
        if (intent.hasExtra("tolr_f")) {
            int toleranceFine = intent.getIntExtra("tolr_f", 0);
            binding.layoutToleranceF.setVisibility(View.VISIBLE);

            this.toleranceFine = StateHolder.of(toleranceFine);
            this.toleranceFine.observe()
                    .map(i -> String.format(Locale.getDefault(), "%.1f℃", 0.1f * i))
                    .to(bindLifecycle())
                    .subscribe(v -> binding.textToleranceF.setText(v));
        }

        // temp_set_f 温度设定细调
        if (intent.hasExtra("temp_set_f")) {
            int tf = intent.getIntExtra("temp_set_f", 0);
            binding.layoutTempSetF.setVisibility(View.VISIBLE);

            tempSetFine = StateHolder.of(tf);
            tempSetFine.observe()
                    .map(i -> String.format(Locale.getDefault(), "%.1f℃", 0.1f * i))
                    .to(bindLifecycle())
                    .subscribe(v -> binding.textTempSetF.setText(v));
        }

        // bl_on 屏幕亮度
        if (intent.hasExtra("bl_on")) {
            binding.layoutScreenLight.setVisibility(View.VISIBLE);

            // Raw brightness value. screenIntensityText turns it into a low, medium, high or close
            // label, so 25 shows the level-2 text.
            blOn = StateHolder.of(intent.getIntExtra("bl_on", 0));
            blOn.observe()
                    .map(i -> screenIntensityText((int) i))
                    .to(bindUntilDestroy())
                    .subscribe(text -> binding.textScreenLight.setText(text));
        }

        // bl_off 息屏亮度
        if (intent.hasExtra("bl_off")) {
            binding.layoutScreenRestLight.setVisibility(View.VISIBLE);

            blOff = StateHolder.of(intent.getIntExtra("bl_off", 0));
            blOff.observe()
                    .map(i -> standbyBrightnessText((int) i))
                    .to(bindUntilDestroy())
                    .subscribe(text -> binding.textScreenRestLight.setText(text));
        }

        // Each mode temperature below follows the same pattern: an integer extra shown as whole
        // degrees and edited later in a 5..35 picker.
        if (intent.hasExtra("temp_set_min")) {
            binding.layoutTempMin.setVisibility(View.VISIBLE);

            tempSetMin = StateHolder.of(intent.getIntExtra("temp_set_min", 0));
            tempSetMin.observe()
                    .map(val -> String.format(Locale.getDefault(), "%d℃", val))
                    .to(bindUntilDestroy())
                    .subscribe(text -> binding.textTempMin.setText(text));
        }
        //=======================模式调节==========================
        if (intent.hasExtra("kj_mode_temp_SM")) {
            binding.layoutSleepModeTemp.setVisibility(View.VISIBLE);

            sleepModeTemp = StateHolder.of(intent.getIntExtra("kj_mode_temp_SM", 0));
            sleepModeTemp.observe()
                    .map(val -> String.format(Locale.getDefault(), "%d℃", val))
                    .to(bindUntilDestroy())
                    .subscribe(text -> binding.textSleepModeTemp.setText(text));
        }
        if (intent.hasExtra("kj_mode_temp_ET")) {
            binding.layoutChildModeTemp.setVisibility(View.VISIBLE);

            kidsModeTemp = StateHolder.of(intent.getIntExtra("kj_mode_temp_ET", 0));
            kidsModeTemp.observe()
                    .map(val -> String.format(Locale.getDefault(), "%d℃", val))
                    .to(bindUntilDestroy())
                    .subscribe(text -> binding.textChildModeTemp.setText(text));
        }
        if (intent.hasExtra("kj_mode_temp_SS")) {
            binding.layoutComfortableModeTemp.setVisibility(View.VISIBLE);

            comfortModeTemp = StateHolder.of(intent.getIntExtra("kj_mode_temp_SS", 0));
            comfortModeTemp.observe()
                    .map(val -> String.format(Locale.getDefault(), "%d℃", val))
                    .to(bindUntilDestroy())
                    .subscribe(text -> binding.textComfortableModeTemp.setText(text));
        }
        if (intent.hasExtra("kj_mode_temp_QL")) {
            binding.layoutStrongModeTemp.setVisibility(View.VISIBLE);

            strongModeTemp = StateHolder.of(intent.getIntExtra("kj_mode_temp_QL", 0));
            strongModeTemp.observe()
                    .map(val -> String.format(Locale.getDefault(), "%d℃", val))
                    .to(bindUntilDestroy())
                    .subscribe(text -> binding.textStrongModeTemp.setText(text));
        }
        if (intent.hasExtra("kj_mode_temp_LJ")) {
            binding.layoutLeaveModeTemp.setVisibility(View.VISIBLE);

            leaveHomeModeTemp = StateHolder.of(intent.getIntExtra("kj_mode_temp_LJ", 0));
            leaveHomeModeTemp.observe()
                    .map(val -> String.format(Locale.getDefault(), "%d℃", val))
                    .to(bindUntilDestroy())
                    .subscribe(text -> binding.textLeaveModeTemp.setText(text));
        }
        if (intent.hasExtra("mcu_relay_work")) {
            binding.layoutRelay.setVisibility(View.VISIBLE);

            // Default 2 applies only if the extra exists but is not an int, because the row is
            // already gated on hasExtra.
            relayWork = StateHolder.of(intent.getIntExtra("mcu_relay_work", 2));
            relayWork.observe()
                    .map(val -> relayStatusText((int) val))
                    .to(bindUntilDestroy())
                    .subscribe(text -> binding.textRelay.setText(text));
        }


        // bg_cfg 温度校准和回差

        final String bg_cfg = intent.getStringExtra("bg_cfg");
        // A missing or empty string, or a parse failure, leaves bgConfig null, and the next check
        // replaces it with an empty array.
        if (!TextUtils.isEmpty(bg_cfg)) {
            try {
                bgConfig = (ArrayNode) JsonUtils.parse(bg_cfg);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        if (bgConfig == null) {
            bgConfig = JsonUtils.newArrayNode();
        }

        // path returns a missing node for an absent index, and asInt(0) turns that into 0. Because
        // of this, an empty bg_cfg starts both correction and tolerance at 0.
        JsonNode jsonNode0 = bgConfig.path(0);// 温度校准
        int offset = jsonNode0.asInt(0);
        this.tempCorrection = StateHolder.of(offset);
        this.tempCorrection.observe()
                .map(i -> String.format(Locale.getDefault(), "%d ℃", i))
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textTempCorrection.setText(v));


        JsonNode jsonNode1 = bgConfig.path(1); //回差
        offset = jsonNode1.asInt(0);
        this.tempTolerance = StateHolder.of(offset);
        this.tempTolerance.observe()
                .map(i -> String.format(Locale.getDefault(), "%d ℃", i))
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textTempAlw.setText(v));

        // sleep_timer 开关屏计时
        if (intent.hasExtra("sleep_timer")) {
            binding.layoutSleepTime.setVisibility(View.VISIBLE);

            sleepTimer = StateHolder.of(intent.getIntExtra("sleep_timer", 0));
            // Unpacks the packed value for display. For example, 27526470 gives low bits 1350
            // (22:30) and high bits 420 (07:00), shown as "22:30 ~ 07:00".
            sleepTimer.observe()
                    .map(timer -> {
                        int on = timer & 0xFFFF;
                        int off = (timer >> 16) & 0xFFFF;
                        return String.format(
                                Locale.getDefault(),
                                "%02d:%02d ~ %02d:%02d",
                                on / 60, on % 60, off / 60, off % 60
                        );
                    })
                    .to(bindUntilDestroy())
                    .subscribe(text -> binding.textSleepTimer.setText(text));
        }



        final Device device = intent.getParcelableExtra("device");
        // Without a device there is no time zone request, so timezone stays null. The save step
        // then omits the time zone extras.
        if (device == null) {
            return;
        }

        // 获取时区信息
        DeviceApi.getDevicesDetail(new String[]{device.id})
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe(jsonNode -> {
                    JsonNode info = jsonNode.path("info");
                    if (info == null) {
                        return;
                    }

                    // The first element of info describes the requested device, which is the only
                    // id sent.
                    info = info.path(0);
                    final int timezoneHour = info.path("time_zone").asInt(0);

                    timezone = StateHolder.of(Pair.create(0, 0));

                    final int timezoneMin = info.path("time_zone_mins").asInt(0);
                    timezone.setValue(Pair.create(timezoneHour, timezoneMin));

                    // A positive hour gets "+" and zero or negative gets "-". So (8, 0) shows
                    // "GMT+08:00", (-5, 30) shows "GMT-05:30" and (0, 0) shows "GMT-00:00".
                    timezone.observe()
                            .map(zone -> String.format(
                                    Locale.getDefault(),
                                    "GMT%s%02d:%02d",
                                    zone.first > 0 ? "+" : "-",
                                    Math.abs(zone.first),
                                    zone.second
                            ))
                            .to(bindUntilDestroy())
                            .subscribe(v -> binding.textTimeZone.setText(v));

                }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }

    /**
     * Clamps value into [minValue, maxValue] before applying it; for example, 40 with a range of
     * 5..35 becomes 35. A null formatter leaves the picker's current formatter in place.
     */
    private void setupPicker(NumberPicker picker, int minValue, int maxValue, int value, NumberPicker.Formatter formatter) {

        if (value < minValue) {
            value = minValue;
        }
        if (value > maxValue) {
            value = maxValue;
        }

        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(value);

        if (formatter != null) {
            picker.setFormatter(formatter);
        }

        // Keeps the picker's inner text field from taking focus, so the soft keyboard does not
        // open and values change only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Builds the result for the caller. It contains param_data with the collected JSON, plus
     * timezone and timezone_mins when the time zone has loaded, then finishes with RESULT_OK.
     */
    private void saveAndExit() {
        Pair<Integer, Integer> ff = timezone != null ? timezone.getValue() : null;

        // bg_cfg is always sent, even when it is unchanged or an empty array.
        configJson.set("bg_cfg", bgConfig);

        if (getIntent().hasExtra("temp_always_show")) {
            configJson.put("temp_always_show", binding.switchTempAlwaysShow.isChecked());
        }

        // The relay value is sent whenever the row was offered, not only after an edit. Both save
        // paths reach here only after bindIntentValues has created relayWork.
        if (getIntent().hasExtra("mcu_relay_work")) {
            configJson.put("mcu_relay_work", relayWork.getValue());
        }

        Intent intent = new Intent();
        intent.putExtra("param_data", configJson.toString());
        if (ff != null) {
            intent.putExtra("timezone", ff.first);
            intent.putExtra("timezone_mins", ff.second);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void onKidsModeClick(View unused) {
        showValuePicker(5, 35, kidsModeTemp.getValue(), getString(R.string.text_kids_mode),
                (value) -> String.format(Locale.getDefault(), "%d℃", value), "kj_mode_temp_ET");

    }

    public final void onComfortModeClick(View unused) {
        showValuePicker(5, 35, comfortModeTemp.getValue(), getString(R.string.text_comfort_mode),
                (value) -> String.format(Locale.getDefault(), "%d℃", value), "kj_mode_temp_SS");

    }

    public final void onLeaveHomeModeClick(View unused) {
        showValuePicker(5, 35, leaveHomeModeTemp.getValue(), getString(R.string.text_leave_home_mode),
                (value) -> String.format(Locale.getDefault(), "%d℃", value), "kj_mode_temp_LJ");
    }

    public final void onRelayClick(View unused) {
        showValuePicker(1, 3, relayWork.getValue(), getString(R.string.text_relay_switch_operation),
                (value) -> relayStatusText(value), "mcu_relay_work");
    }

    public final void onScreenIntensityClick(View view) {
        // The picker works in levels 0..3 rather than raw brightness. screenValueToLevel converts
        // the current value and screenLevelToValue converts it back on OK.
        showValuePicker(0, 3, screenValueToLevel(blOn.getValue()), getString(R.string.screen_intensity), this.statusFormatter, "bl_on");
    }

    @Override
    public void onToolbarInit() {
        // Used to change the status bar color and style
        View decorView = getWindow().getDecorView();
        int options = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(options);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }


    public final void onStandbyBrightnessClick(View view) {
        showValuePicker(0, 3, standbyValueToLevel(blOff.getValue()), getString(R.string.screen_standby_brightness), this.statusFormatter, "bl_off");
    }

    public final void onSleepModeClick(View unused) {
        showValuePicker(5, 35, sleepModeTemp.getValue(), getString(R.string.text_sleep_mode),
                (value) -> String.format(Locale.getDefault(), "%d℃", value), "kj_mode_temp_SM");

    }

    public final void onSleepTimerClick(View view) {
        showSleepTimeDialog();
    }

    public final void onStrongModeClick(View unused) {
        showValuePicker(5, 35, strongModeTemp.getValue(), getString(R.string.text_strong_mode),
                (value) -> String.format(Locale.getDefault(), "%d℃", value), "kj_mode_temp_QL");
    }

    public final void onTempCorrectionClick(View unused) {
        // Converts the stored correction into a picker index. For example, -3 minus -9 gives index
        // 6, which offsetFormatter displays as -3 again.
        showValuePicker(0, 18, tempCorrection.getValue() - baseOffset, getString(R.string.text_temp_correction), this.offsetFormatter, "bg0");
    }

    public final void onToleranceClick(View unused) {
        // The tolerance minimum is 1 whole degree unless fine tolerance is offered, in which case
        // 0 is allowed.
        int startVal = !getIntent().hasExtra("tolr_f") ? 1 : 0;
        showValuePicker(startVal, 9, tempTolerance.getValue(), getString(R.string.text_temp_tolerance), null, "bg1");
    }

    public final void onTempSetMinClick(View unused) {
        showValuePicker(5, 16, tempSetMin.getValue(), getString(R.string.text_temp_set_min), s -> String.format(Locale.getDefault(), "%d℃", s), "temp_set_min");
    }

    public final void onTempSetFineClick(View unused) {
        showValuePicker(0, 9, tempSetFine.getValue(), getString(R.string.text_temp_set_fine_tuned), value -> String.format(Locale.getDefault(), "%.1f℃", 0.1f * value), "temp_set_f");
    }

    public final void onTimezoneClick(View view) {
        showTimezoneDialog();
    }

    public final void onToleranceFineClick(View unused) {
        showValuePicker(0, 9, toleranceFine.getValue(), getString(R.string.temp_tolerance_fine_tuning), (value) -> String.format(Locale.getDefault(), "%.1f℃", 0.1f * value), "tolr_f");
    }

    public final void onTempAdjustFineClick(View unused) {
        // The stored value runs -9..9 tenths and is shifted up by 9 to get index 0..18. For
        // example, stored -5 opens at index 4, labelled "-0.5℃".
        showValuePicker(0, 18, tempAdjustFine.getValue() - baseOffsetMin, getString(R.string.text_temp_correction_fine_tuning), (value) -> String.format(Locale.getDefault(), "%.1f℃", 0.1f * (value + baseOffsetMin)), "adj_f");
    }

    /**
     * Edits the time zone with three pickers: sign (0 shown as "-", 1 as "+"), hour 0..12 and
     * minute 0..59. The minute picker is hidden unless timezone_support_minute is true. It reads
     * timezone directly, so it assumes the device detail request has already filled it.
     */
    public final void showTimezoneDialog() {
        final ThreeNumberPickerDialogBinding dialogBinding = ThreeNumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        final BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        bottomSheetDialog.show();

        boolean timezone_support_minute = getIntent().getBooleanExtra("timezone_support_minute", false);
        dialogBinding.numberPicker3.setVisibility(timezone_support_minute ? View.VISIBLE : View.GONE);

        // 初始化时区数据
        Pair<Integer, Integer> value = timezone.getValue();
        // Zero hours start on the "-" side, the same as the label.
        setupPicker(dialogBinding.numberPicker1, 0, 1, value.first > 0 ? 1 : 0, signFormatter);
        setupPicker(dialogBinding.numberPicker2, 0, 12, Math.abs(value.first), null);
        setupPicker(dialogBinding.numberPicker3, 0, 59, value.second, null);

        dialogBinding.buttonClose.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });

        dialogBinding.buttonOk.setOnClickListener(v -> {
            modified = true;

            int zoneOp = dialogBinding.numberPicker1.getValue();
            int zone = dialogBinding.numberPicker2.getValue();
            // The minute picker is read even when hidden. In that case it still holds the value
            // loaded from the current time zone, so the minutes carry over unchanged.
            int zoneMinute = dialogBinding.numberPicker3.getValue();
            // Sign index 0 makes the hour negative. For example, "-" with 5 and 30 becomes (-5,
            // 30); the minutes stay unsigned.
            if (zoneOp == 0) {
                zone = -zone;
            }

            timezone.setValue(Pair.create(zone, zoneMinute));
            bottomSheetDialog.dismiss();
        });
    }

    /**
     * Shared single-value dialog. key chooses which holder and which storage to update on OK. bg0
     * and bg1 go into bgConfig, the rest go into configJson under the same key, and an unmatched
     * key only sets modified.
     */
    public final void showValuePicker(int minValue, int maxValue, int value, String title, NumberPicker.Formatter formatter, String key) {
        final NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        dialogBinding.textTitle.setText(title);
        setupPicker(dialogBinding.numberPicker, minValue, maxValue, value, formatter);

        final BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        bottomSheetDialog.show();

        dialogBinding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            modified = true;
            bottomSheetDialog.dismiss();
            // The picker index is read after dismissing, which is fine because the binding still
            // holds the picker.
            int val = dialogBinding.numberPicker.getValue();

            switch (key) {
                case "tolr_f" -> {
                    this.toleranceFine.setValue(val);
                    this.configJson.put("tolr_f", val);
                }
                case "adj_f" -> {
                    this.tempAdjustFine.setValue(val + baseOffsetMin);
                    this.configJson.put("adj_f", val + baseOffsetMin);
                }
                case "bg1" -> {
                    // ArrayNode.set needs the index to exist already. Padding with zeros lets an
                    // empty or one-element bg_cfg accept a tolerance at index 1.
                    while (this.bgConfig.size() < 2) {
                        this.bgConfig.add(0);
                    }
                    this.bgConfig.set(1, JsonUtils.toTree(val));
                    this.tempTolerance.setValue(val);
                }
                case "bg0" -> {
                    // Converts the index back into a signed correction. For example, index 6
                    // becomes -3, which is stored in element 0 and shown on the row.
                    val = val + baseOffset;
                    if (this.bgConfig.size() < 1) {
                        this.bgConfig.add(0);
                    }
                    this.bgConfig.set(0, JsonUtils.toTree(val));
                    this.tempCorrection.setValue(val);
                }
                case "bl_on" -> {
                    // The raw value, not the level, is stored and sent. For example, level 2
                    // becomes 30.
                    int tmp = screenLevelToValue(val);
                    this.configJson.put("bl_on", tmp);
                    this.blOn.setValue(tmp);

                }
                case "bl_off" -> {
                    int tmp = standbyLevelToValue(val);
                    this.configJson.put("bl_off", tmp);
                    this.blOff.setValue(tmp);

                }
                case "temp_set_min" -> {
                    this.tempSetMin.setValue(val);
                    this.configJson.put("temp_set_min", val);
                }

                case "temp_set_f" -> {
                    this.tempSetFine.setValue(val);
                    this.configJson.put("temp_set_f", val);
                }
                case "kj_mode_temp_SM" -> {
                    this.sleepModeTemp.setValue(val);
                    this.configJson.put("kj_mode_temp_SM", val);
                }
                case "kj_mode_temp_ET" -> {
                    this.kidsModeTemp.setValue(val);
                    this.configJson.put("kj_mode_temp_ET", val);
                }
                case "kj_mode_temp_SS" -> {
                    this.comfortModeTemp.setValue(val);
                    this.configJson.put("kj_mode_temp_SS", val);
                }
                case "kj_mode_temp_QL" -> {
                    this.strongModeTemp.setValue(val);
                    this.configJson.put("kj_mode_temp_QL", val);
                }
                case "kj_mode_temp_LJ" -> {
                    this.leaveHomeModeTemp.setValue(val);
                    this.configJson.put("kj_mode_temp_LJ", val);
                }
                case "mcu_relay_work" -> {
                    this.relayWork.setValue(val);
                    this.configJson.put("mcu_relay_work", val);
                }
            }
        });
    }

    /**
     * Opens start and end 24-hour time pickers from the packed sleepTimer value. On OK it repacks
     * them as start + end << 16 and stores the result under sleep_cl_t in configJson.
     */
    public final void showSleepTimeDialog() {
        final TimePeriodDialogBinding dialogBinding = TimePeriodDialogBinding.inflate(LayoutInflater.from(this));

        final BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        bottomSheetDialog.show();

        dialogBinding.textTitle.setText(getString(R.string.sleep_time));
        int timePeriod = this.sleepTimer.getValue() & 0xFFFF;
        int timePeriod2 = (this.sleepTimer.getValue() >> 16) & 0xFFFF;
        setTimePicker(dialogBinding.timePickerStart, timePeriod / 60, timePeriod % 60);
        setTimePicker(dialogBinding.timePickerEnd, timePeriod2 / 60, timePeriod2 % 60);

        dialogBinding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            modified = true;
            int sleepInterval = (dialogBinding.timePickerStart.getCurrentHour() * 60) + dialogBinding.timePickerStart.getCurrentMinute();
            // The shift binds tighter than the OR, so the end minutes land in the high 16 bits.
            // For example, 22:30 to 07:00 gives 1350 | 420 << 16 = 27526470.
            sleepInterval = sleepInterval | ((dialogBinding.timePickerEnd.getCurrentHour() * 60) + dialogBinding.timePickerEnd.getCurrentMinute()) << 16;

            this.sleepTimer.setValue(sleepInterval);
            configJson.put("sleep_cl_t", sleepInterval);
            bottomSheetDialog.dismiss();
        });
    }

    /**
     * Maps picker levels 1, 2 and 3 to standby brightness 5, 10 and 20. Any other level, including
     * 0 (the close entry), maps to 51.
     */
    public final int standbyLevelToValue(int value) {
        if (value == 1) {
            return 5;
        }
        if (value == 2) {
            return 10;
        }

        if (value == 3) {
            return 20;
        }
        return 51;
    }

    /**
     * Inverse of standbyLevelToValue by range: 0..5 gives 1, 6..10 gives 2 and 11..20 gives 3.
     * Anything else, such as 51 or a negative value, gives level 0, so each level round-trips to
     * itself.
     */
    public final int standbyValueToLevel(int value) {
        if (value >= 0 && value <= 5) {
            return 1;
        }
        if (value > 5 && value <= 10) {
            return 2;
        }

        if (value > 10 && value <= 20) {
            return 3;
        }
        return 0;
    }

    /**
     * Maps levels 1, 2 and 3 to screen brightness 20, 30 and 50, and any other level to 51. The
     * ranges in screenValueToLevel send each of these values back to the same level.
     */
    public final int screenLevelToValue(int value) {
        if (value == 1) {
            return 20;
        }
        if (value == 2) {
            return 30;
        }

        if (value == 3) {
            return 50;
        }
        return 51;
    }

    public final int screenValueToLevel(int value) {
        if (value >= 0 && value <= 20) {
            return 1;
        }
        if (value > 20 && value <= 30) {
            return 2;
        }

        if (value > 30 && value <= 50) {
            return 3;
        }
        return 0;
    }

    @Override
    public void onBackPressed() {
        // Only unsaved edits prompt. Choosing No finishes without calling setResult, so the caller
        // gets the default cancelled result and none of the edits.
        if (modified) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.text_configuration_is_modified_save))
                    .setNegativeButton(getString(R.string.text_no), (dialog, which) -> finish())
                    .setPositiveButton(getString(R.string.text_yes), (dialog, which) -> saveAndExit())
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DeviceParamSettingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Listeners are attached before bindIntentValues restores the switch state. The isPressed
        // check in the switch listener keeps that restore from setting modified.
        bindListeners();
        bindIntentValues();
        hideNavigationIcon();
    }

    /**
     * Codes 1 to 3 each map to a fixed relay-mode label, and any other code maps to the generic
     * unknown text.
     */
    public final String relayStatusText(int i) {
        return switch (i) {
            case 1 -> "温控通断";
            case 2 -> "常断电";
            case 3 -> "常通电";
            default -> getString(R.string.common_unknown);
        };
    }

    /**
     * Uses the same 5, 10 and 20 boundaries as standbyValueToLevel, so the row label matches the
     * level the picker opens at.
     */
    public final String standbyBrightnessText(int i) {
        if (i >= 0 && i <= 5) {
            return getString(R.string.low);
        }
        if (i > 5 && i <= 10) {
            return getString(R.string.label_status_air_quality_slight);
        }
        if (i > 10 && i <= 20) {
            return getString(R.string.high);
        }
        return getString(R.string.text_close);
    }

    /**
     * Uses the same 20, 30 and 50 boundaries as screenValueToLevel. Values above 50, including 51,
     * show the close text.
     */
    public final String screenIntensityText(int i) {
        if (i >= 0 && i <= 20) {
            return getString(R.string.low);
        }
        if (i > 20 && i <= 30) {
            return getString(R.string.label_status_air_quality_slight);
        }
        if (i > 30 && i <= 50) {
            return getString(R.string.high);
        }
        return getString(R.string.text_close);
    }

    public final void setTimePicker(TimePicker timePicker, int hour, int minute) {
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
    }

    /**
     * Labels picker levels for both brightness dialogs: 3 high, 2 medium-level text, 1 low, and 0
     * or anything else the close text.
     */
    public final NumberPicker.Formatter statusFormatter = i -> switch (i) {
        case 3 -> getString(R.string.high);
        case 2 -> getString(R.string.label_status_air_quality_slight);
        case 1 -> getString(R.string.low);
        default -> getString(R.string.text_close);
    };

    public final NumberPicker.Formatter signFormatter = i -> i == 1 ? "+" : "-";


}
