/*
 * Loads a thermostat's parameter set from the device, lets the user edit each value in a bottom
 * picker dialog, and writes the whole set back. Each parameter lives in its own StateHolder, and
 * observeData subscribes every holder to its row label. Any later setValue, whether from the load
 * response or a dialog's OK button, therefore refreshes the screen. Seven parameters travel in the
 * bg_cfg array at fixed indices 0 to 6 and four as separate top-level fields. saveSettings writes
 * them back to the same places the load read them from.
 */
package com.fenmedex.app.device.thermostat.kd05p6036;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.ThermostatParamBinding2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.text.MessageFormat;
import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceThermostatKD05P6036Param extends ToolbarActivity {

    public ThermostatParamBinding2 binding;

    public Device device;

    /**
     * Parameter values as held on the device; all start at zero until the load response replaces
     * them, except freezeProtectionTemp below.
     */
    public final StateHolder<Integer> tempCorrection = StateHolder.of(0);
    public final StateHolder<Integer> upperLimitTemp = StateHolder.of(0);
    public final StateHolder<Integer> tempControlDiff = StateHolder.of(0);
    public final StateHolder<Integer> overTempProtection = StateHolder.of(0);
    public final StateHolder<Integer> heaterProtTriggerTime = StateHolder.of(0);
    public final StateHolder<Integer> heaterProtTime = StateHolder.of(0);
    public final StateHolder<Integer> lowerLimitTemp = StateHolder.of(0);
    public final StateHolder<Integer> overTempTolerance = StateHolder.of(0);
    public final StateHolder<Integer> relayInvert = StateHolder.of(0);
    public final StateHolder<Integer> powerOffMemory = StateHolder.of(0);
    /**
     * 1 is the antifreeze off value: both the row label and the picker show the close text for 1
     * instead of a temperature.
     */
    public final StateHolder<Integer> freezeProtectionTemp = StateHolder.of(1);

    /**
     * Seven zeros give saveSettings valid indices 0 to 6 to overwrite before any response arrives;
     * after loading, this is replaced by the device's own bg_cfg array, so any entries past index
     * 6 are sent back unchanged.
     */
    public ArrayNode bgConfig = JsonUtils.newArrayNode().add(0).add(0).add(0).add(0).add(0).add(0).add(0);

    /**
     * Added to the correction picker's position to get the shown and stored value: position 0 maps
     * to -9 ℃ and position 18 to 9 ℃.
     */
    public final int tempOffset = -9;
    public final NumberPicker.Formatter tempFormatter = value -> String.format(Locale.getDefault(), "%d ℃", value);

    @Override
    public boolean isHomeUpEnabled() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        // Transparent status bar with dark icons; fitsSystemWindows makes the toolbar pad itself
        // below the status bar instead of drawing under it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ThermostatParamBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // 初始化界面事件
        bindClickListeners();
        // 初始化数据观察
        observeData();
    }

    private void bindClickListeners() {
        binding.cancelButton.setOnClickListener(v -> this.onBackPressed());
        binding.saveButton.setOnClickListener(v -> saveSettings());

        binding.correctionTempLayout.setOnClickListener(v -> showTempCorrectionDialog());
        binding.upperLimitLayout.setOnClickListener(v -> showUpperLimitDialog());
        binding.toleranceLayout.setOnClickListener(v -> showTempControlDiffDialog());
        binding.protectTempLayout.setOnClickListener(v -> showOverTempDialog());
        binding.triggerProtectTimeLayout.setOnClickListener(v -> showHeaterTriggerTimeDialog());
        binding.protectTimeLayout.setOnClickListener(v -> showHeaterProtTimeDialog());
        binding.antifreezeTempLayout.setOnClickListener(v -> showFreezeProtectionDialog());
        binding.lowerLimitLayout.setOnClickListener(v -> showLowerLimitDialog());
        binding.protectToleranceLayout.setOnClickListener(v -> showOverTempToleranceDialog());
        binding.relayReverseLayout.setOnClickListener(v -> showRelayInvertDialog());
        binding.powerOffMemoryLayout.setOnClickListener(v -> showPowerOffMemoryDialog());
    }

    private void observeData() {
        Intent intent = getIntent();
        // The "device" extra is required, because both the query below and saveSettings read its
        // id.
        device = intent.getParcelableExtra("device");


        //校正温度值
        tempCorrection.observe().map(t -> String.format(Locale.getDefault(), "%d ℃", t)).to(this.bindUntilDestroy()).subscribe(t -> binding.correctionTempText.setText(t));
        // 上限温度设置
        upperLimitTemp.observe().map(t -> String.format(Locale.getDefault(), "%d ℃", t)).to(this.bindUntilDestroy()).subscribe(t -> binding.upperLimitText.setText(t));
        // 下限温度设置
        lowerLimitTemp.observe().map(t -> String.format(Locale.getDefault(), "%d ℃", t)).to(this.bindUntilDestroy()).subscribe(t -> binding.lowerLimitText.setText(t));
        // 温控容差
        tempControlDiff.observe().map(t -> String.format(Locale.getDefault(), "%d ℃", t)).to(this.bindUntilDestroy()).subscribe(t -> binding.toleranceText.setText(t));
        // Antifreeze
        freezeProtectionTemp.observe().map(t -> t == 1 ? getString(R.string.text_close) : String.format(Locale.getDefault(), "%d℃", t)).to(this.bindUntilDestroy()).subscribe(t -> binding.antifreezeTempText.setText(t));
        // Overtemperature Protection
        overTempProtection.observe().map(t -> MessageFormat.format("{0} ℃", t)).to(this.bindUntilDestroy()).subscribe(t -> binding.protectTempText.setText(t));
        // Overtemperature Tolerance
        overTempTolerance.observe().map(t -> String.format(Locale.getDefault(), "%d℃", t)).to(this.bindUntilDestroy()).subscribe(t -> binding.protectToleranceText.setText(t));
        // Overheated Protection Trigger Time
        heaterProtTriggerTime.observe().map(t -> t == 0 ? getString(R.string.text_close) : MessageFormat.format("{0} {1}", t, getString(R.string.text_hour2))).to(this.bindUntilDestroy()).subscribe(t -> binding.triggerProtectTimeText.setText(t));
        // 过热保护开启
        heaterProtTriggerTime.observe().map(v -> v != 0).to(this.bindUntilDestroy()).subscribe(v -> binding.protectTimeLayout.setVisibility(v ? View.VISIBLE : View.GONE));
        // 过热保护时间设置
        heaterProtTime.observe().map(t -> MessageFormat.format("{0} {1}", t, getString(R.string.text_minutes))).to(this.bindUntilDestroy()).subscribe(t -> binding.protectTimeText.setText(t));
        // 继电器反向
        relayInvert.observe().to(this.bindUntilDestroy()).subscribe(v -> binding.relayReverseText.setText(v == 1 ? "反向" : "正向"));
        // 断电记忆
        powerOffMemory.observe().map(this::powerStatusText).to(this.bindUntilDestroy()).subscribe(v -> binding.powerOffMemoryText.setText(v));


        // 查询配置
        ObjectNode data = JsonUtils.newObjectNode();
        // The subscribers above are already attached, so each setValue in the response handler
        // repaints its label at once. The progress indicator appears on subscribe and doFinally
        // dismisses it on success, error or disposal.
        DeviceApi.sendGet(device.id, data)
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .to(this.bindUntilDestroy())
                .subscribe(resp -> {

                    // Index mapping used by both load and save: 0 tempCorrection, 1
                    // upperLimitTemp, 2 tempControlDiff, 3 overTempProtection, 4
                    // heaterProtTriggerTime, 5 heaterProtTime, 6 freezeProtectionTemp.
                    bgConfig = (ArrayNode) resp.path("bg_cfg");
                    tempCorrection.setValue(bgConfig.path(0).asInt());
                    upperLimitTemp.setValue(bgConfig.path(1).asInt());
                    tempControlDiff.setValue(bgConfig.path(2).asInt());
                    overTempProtection.setValue(bgConfig.path(3).asInt());
                    heaterProtTriggerTime.setValue(bgConfig.path(4).asInt());
                    heaterProtTime.setValue(bgConfig.path(5).asInt());
                    freezeProtectionTemp.setValue(bgConfig.path(6).asInt());
                    // The remaining four values are top-level response fields, not bg_cfg entries.
                    lowerLimitTemp.setValue(resp.path("temp_set_bot").asInt());
                    overTempTolerance.setValue(resp.path("o_tole").asInt());
                    relayInvert.setValue(resp.path("invert").asInt());
                    powerOffMemory.setValue(resp.path("shutdownset").asInt());

                }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));


    }

    private void saveSettings() {
        // Overwrites indices 0 to 6 in place; ArrayNode.set needs each index to exist already,
        // which the seven-element default or a loaded array of at least that length provides.
        bgConfig.set(0, JsonUtils.toTree(tempCorrection.getValue()));
        bgConfig.set(1, JsonUtils.toTree(upperLimitTemp.getValue()));
        bgConfig.set(2, JsonUtils.toTree(tempControlDiff.getValue()));
        bgConfig.set(3, JsonUtils.toTree(overTempProtection.getValue()));
        bgConfig.set(4, JsonUtils.toTree(heaterProtTriggerTime.getValue()));
        bgConfig.set(5, JsonUtils.toTree(heaterProtTime.getValue()));
        bgConfig.set(6, JsonUtils.toTree(freezeProtectionTemp.getValue()));
        ObjectNode node = JsonUtils.newObjectNode();
        node.set("bg_cfg", bgConfig);
        node.put("temp_set_bot", lowerLimitTemp.getValue());
        node.put("o_tole", overTempTolerance.getValue());
        node.put("invert", relayInvert.getValue());
        node.put("shutdownset", powerOffMemory.getValue());

        // Sends the whole set, unchanged values included. The screen closes only on success; on
        // failure a toast shows the error and the edits stay for another try.
        DeviceApi.setDeviceConfig(device.id, device.password, node)
                .to(this.bindUntilDestroy())
                .subscribe(resp -> {
                            finish();
                        },
                        e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }

    /**
     * Shared by the row label and the picker: 2 and 1 get their own strings, and 0 or any other
     * code falls back to the keep-previous-state text.
     */
    public final String powerStatusText(int status) {
        if (status == 2) {
            return getString(R.string.text_turn_on_the_power);
        } else if (status == 1) {
            return getString(R.string.text_disconnect_the_power);
        } else {
            return getString(R.string.text_keep_status_before_power_off);
        }
    }

    private void setupPicker(@NonNull NumberPicker picker, int minValue, int maxValue, int selectValue, @Nullable NumberPicker.Formatter formatter) {
        // Clamps the start value into range before it is set: with range 10..90, a stored 0 opens
        // at 10.
        if (selectValue < minValue) {
            selectValue = minValue;
        }
        if (selectValue > maxValue) {
            selectValue = maxValue;
        }
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(selectValue);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        //禁止数字显示编辑状态
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }

    /**
     * Opens a bottom picker bound to one holder. offset converts between stored value and picker
     * position: position = stored - offset on opening, and stored = position + offset on OK.
     * Closing without OK leaves the holder untouched. The holder must contain an Integer because
     * of the cast.
     */
    public final void showPickerDialog(int minValue, int maxValue, StateHolder h, int offset, String title, NumberPicker.Formatter formatter) {
        NumberPickerDialogBinding pickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        pickerBinding.textTitle.setText(title);

        setupPicker(pickerBinding.numberPicker, minValue, maxValue, (Integer) h.getValue() - offset, formatter);

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        pickerBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            // Setting the holder fires its observer, which updates the row label; nothing reaches
            // the device until save.
            h.setValue(pickerBinding.numberPicker.getValue() + offset);
        });
    }

    public final void showTempCorrectionDialog() {
        // Trace: a stored correction of -3 opens at position -3 - (-9) = 6. The formatter shows 6
        // + (-9) = -3 ℃, and OK stores 6 + (-9) = -3 again.
        showPickerDialog(0, 18, tempCorrection, -9, getString(R.string.text_temp_correction), value -> String.format(Locale.getDefault(), "%d ℃", value + tempOffset));
    }

    public final void showUpperLimitDialog() {
        // The lower bound follows the current lower limit, with 5 as the minimum, so the upper
        // limit cannot be picked below it; lower limit 20 gives range 20..85.
        showPickerDialog(Math.max(lowerLimitTemp.getValue(), 5), 85, upperLimitTemp, 0, getString(R.string.text_upper_limit_temp_set), tempFormatter);
    }

    public final void showTempControlDiffDialog() {
        showPickerDialog(1, 15, tempControlDiff, 0, "温控容差", tempFormatter);
    }

    private void showOverTempDialog() {
        showPickerDialog(15, 85, overTempProtection, 0, getString(R.string.text_over_temp_prot), tempFormatter);
    }

    public final void showOverTempToleranceDialog() {
        showPickerDialog(1, 25, overTempTolerance, 0, "过热保护容差", tempFormatter);
    }

    public final void showHeaterTriggerTimeDialog() {
        // Position 0 shows the close text; storing 0 also hides the protection time row through
        // the visibility observer.
        showPickerDialog(0, 99, heaterProtTriggerTime, 0, getString(R.string.text_heater_prot_trigger_time), value -> value == 0 ? getString(R.string.text_close) : MessageFormat.format("{0} {1}", value, getString(R.string.text_hour2)));
    }

    public final void showHeaterProtTimeDialog() {
        showPickerDialog(10, 90, heaterProtTime, 0, getString(R.string.text_heater_prot_time), value -> MessageFormat.format("{0} {1}", value, getString(R.string.text_minutes)));
    }

    public final void showFreezeProtectionDialog() {
        showPickerDialog(1, 15, freezeProtectionTemp, 0, getString(R.string.text_freeze_protection_temp), value -> value == 1 ? getString(R.string.text_close) : String.format(Locale.getDefault(), "%d℃", value));
    }

    public final void showLowerLimitDialog() {
        // The upper bound tracks the current upper limit, capped at 50; with upper limit 30 the
        // range is 2..30.
        showPickerDialog(2, Math.min(upperLimitTemp.getValue(), 50), lowerLimitTemp, 0, "温度下限", tempFormatter);
    }

    public final void showRelayInvertDialog() {
        // Two positions: 1 shows the inverted label and 0 the normal one, matching the row text.
        showPickerDialog(0, 1, relayInvert, 0, "继电器反向", value -> value == 1 ? "反向" : "正向");
    }

    public final void showPowerOffMemoryDialog() {
        showPickerDialog(0, 2, powerOffMemory, 0, getString(R.string.text_power_off_memory), this::powerStatusText);
    }

}
