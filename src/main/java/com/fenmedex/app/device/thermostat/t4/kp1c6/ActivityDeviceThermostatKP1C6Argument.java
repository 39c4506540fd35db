/*
 * Edits six numeric thermostat parameters and a floor-temperature display switch, then returns
 * them to the caller as JSON. loadSettings reads the incoming "args" array into six StateHolders,
 * and observers keep the on-screen labels in step with them. Each row opens showPickerDialog,
 * which maps the held value onto a NumberPicker range through an offset and writes the chosen
 * value back when OK is pressed. saveSettings writes the holders into slots 0 to 5 of the same
 * array and returns it under "bg_cfg" with RESULT_OK. onCreate inflates binding before
 * bindListeners and loadSettings run, because both of them use it.
 */
package com.fenmedex.app.device.thermostat.t4.kp1c6;

import activity.ToolbarActivity;

import app.binding.DeviceThermostatArgumentBinding;
import app.binding.NumberPickerDialogBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.AppDialog;

public class ActivityDeviceThermostatKP1C6Argument extends ToolbarActivity {
    public DeviceThermostatArgumentBinding binding;

    /**
     * Each holder mirrors one slot of bgConfig in this order: correction 0, upper limit 1,
     * tolerance 2, over-temperature 3, heater trigger 4, heater time 5. Setting a value also
     * updates its label through the observers that loadSettings subscribes.
     */
    public final StateHolder<Integer> tempCorrection = StateHolder.of(0);
    public final StateHolder<Integer> upperLimitTemp = StateHolder.of(0);
    public final StateHolder<Integer> tempTolerance = StateHolder.of(0);
    public final StateHolder<Integer> overTempProt = StateHolder.of(0);
    public final StateHolder<Integer> heaterProtTrigger = StateHolder.of(0);
    public final StateHolder<Integer> heaterProtTime = StateHolder.of(0);

    public final int correctionOffset = -9;
    public boolean hideFloorSet;
    /**
     * Holds the parsed "args" array, which is kept and written back in saveSettings, so any slots
     * after index 5 reach the caller unchanged.
     */
    public ArrayNode bgConfig;

    /**
     * Used by the pickers whose stored value equals the picker value, so it prints the raw number
     * with a Celsius sign; 30 shows as 30℃.
     */
    public final NumberPicker.Formatter celsiusFormatter =
            value -> String.format(Locale.getDefault(), "%d℃", value);

    private void bindListeners() {
        binding.layoutCorrectionTemp.setOnClickListener(this::showTempCorrectionPicker);
        binding.layoutUpperLimit.setOnClickListener(this::showUpperLimitPicker);
        binding.layoutTolerance.setOnClickListener(this::showTempTolerancePicker);
        binding.layoutProtectTemp.setOnClickListener(this::showOverTempPicker);
        binding.layoutTriggerProtectTime.setOnClickListener(this::showHeaterTriggerPicker);
        binding.layoutProtectTime.setOnClickListener(this::showHeaterTimePicker);
        binding.buttonSave.setOnClickListener(this::saveSettings);
        binding.buttonCancel.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Runs after binding is inflated. It fills all six holders from the array before subscribing
     * the label observers.
     */
    private void loadSettings() {
        Intent intent = getIntent();

        boolean showFloorTemp = intent.getBooleanExtra("t_f_show", false);
        String configJson = intent.getStringExtra("args");
        // Kept as a field because saveSettings also checks it to decide whether "t_f_show" goes
        // into the result.
        hideFloorSet = intent.getBooleanExtra("hideFloorShowSet", false);
        boolean hideProtectTemp = intent.getBooleanExtra("hideProtectTemp", false);

        // If the extra fails to parse, the stack trace is printed and an array of six zeros is
        // used instead, so every field starts at 0.
        try {
            bgConfig = (ArrayNode) JsonUtils.parse(configJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            bgConfig = JsonUtils.toArrayNode(0, 0, 0, 0, 0, 0);
        }

        if (hideFloorSet) {
            binding.switchShowFloorTemp.setVisibility(View.GONE);
        }

        if (hideProtectTemp) {
            binding.layoutProtectTemp.setVisibility(View.GONE);
        }

        binding.switchShowFloorTemp.setChecked(showFloorTemp);
        // path(i).asInt(0) yields 0 for a missing or non-numeric slot. A short array such as [3,
        // 40] therefore loads 3 and 40, and 0 for the other four.
        tempCorrection.setValue(bgConfig.path(0).asInt(0));
        upperLimitTemp.setValue(bgConfig.path(1).asInt(0));
        tempTolerance.setValue(bgConfig.path(2).asInt(0));
        overTempProt.setValue(bgConfig.path(3).asInt(0));
        heaterProtTrigger.setValue(bgConfig.path(4).asInt(0));
        heaterProtTime.setValue(bgConfig.path(5).asInt(0));

        // Each subscription is bound to the activity's destruction, so label updates stop once the
        // screen is gone.
        tempCorrection.observe()
                .map(v -> String.format(Locale.getDefault(), "%d ℃", v))
                .to(bindUntilDestroy())
                .subscribe(s -> binding.textCorrectionTemp.setText(s));

        upperLimitTemp.observe()
                .map(v -> String.format(Locale.getDefault(), "%d ℃", v))
                .to(bindUntilDestroy())
                .subscribe(s -> binding.textUpperLimit.setText(s));

        tempTolerance.observe()
                .map(v -> String.format(Locale.getDefault(), "%d ℃", v))
                .to(bindUntilDestroy())
                .subscribe(s -> binding.textTolerance.setText(s));

        overTempProt.observe()
                .map(v -> String.format(Locale.getDefault(), "%d ℃", v))
                .to(bindUntilDestroy())
                .subscribe(s -> binding.textProtectTemp.setText(s));

        // A trigger of 0 shows the off text. Any other value is shown in hours, so 12 becomes "12"
        // followed by the hour string.
        heaterProtTrigger.observe()
                .map(v -> v == 0 ? getString(R.string.text_close) :
                        String.format(Locale.getDefault(), "%d %s", v, getString(R.string.text_hour2)))
                .to(bindUntilDestroy())
                .subscribe(s -> binding.textTriggerProtectTime.setText(s));

        heaterProtTime.observe()
                .map(v -> String.format(Locale.getDefault(), "%d %s", v, getString(R.string.text_minutes)))
                .to(bindUntilDestroy())
                .subscribe(s -> binding.textProtectTime.setText(s));
    }

    /**
     * Clamps value into min..max before setValue; with min 5, max 85 and value 2 the picker opens
     * at 5. The holder itself only changes when OK is pressed. Blocking descendant focus keeps the
     * picker's text field from taking keyboard focus.
     */
    private void setupPicker(NumberPicker picker, int min, int max, int value, NumberPicker.Formatter formatter) {
        int clampedValue = Math.max(min, value);
        clampedValue = Math.min(max, clampedValue);

        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(clampedValue);

        if (formatter != null) {
            picker.setFormatter(formatter);
        }

        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }

    /**
     * Pads the array to at least six entries so that set(i) stays inside it, then overwrites slots
     * 0 to 5 with the holder values.
     */
    private void saveSettings(View view) {
        while (bgConfig.size() < 6) bgConfig.add(0);
        bgConfig.set(0, tempCorrection.getValue());
        bgConfig.set(1, upperLimitTemp.getValue());
        bgConfig.set(2, tempTolerance.getValue());
        bgConfig.set(3, overTempProt.getValue());
        bgConfig.set(4, heaterProtTrigger.getValue());
        bgConfig.set(5, heaterProtTime.getValue());

        ObjectNode result = JsonUtils.newObjectNode();
        // When the switch is hidden, "t_f_show" is left out of the result rather than sent with
        // its unchecked state.
        if (!hideFloorSet) {
            result.put("t_f_show", binding.switchShowFloorTemp.isChecked());
        }
        // The result has the shape {"t_f_show": bool, "bg_cfg": [...]}. It is sent back as a
        // string under the same "args" key the screen was opened with.
        result.set("bg_cfg", bgConfig);

        Intent intent = new Intent();
        intent.putExtra("args", result.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showTempCorrectionPicker(View view) {
        // The picker runs from 0 to 18; the stored correction is the picker value minus 9.
        showPickerDialog(0, 18, tempCorrection, -9, getString(R.string.text_temp_correction),
                value -> String.format(Locale.getDefault(), "%d℃", value - 9));
    }

    /**
     * The upper limit is picked between 5 and 85 ℃. Offset 0 means the picker shows the stored
     * value directly, as it does for the next three pickers.
     */
    private void showUpperLimitPicker(View view) {
        showPickerDialog(5, 85, upperLimitTemp, 0, getString(R.string.text_upper_limit_temp_set),
                celsiusFormatter);
    }

    private void showTempTolerancePicker(View view) {
        showPickerDialog(1, 15, tempTolerance, 0, getString(R.string.text_temp_tolerance),
                celsiusFormatter);
    }

    /**
     * The over-temperature value is picked between 15 and 85 ℃. A stored value below 15 opens
     * clamped to 15.
     */
    private void showOverTempPicker(View view) {
        showPickerDialog(15, 85, overTempProt, 0, getString(R.string.text_over_temp_prot),
                celsiusFormatter);
    }

    /**
     * The range is 0 to 99, and 0 shows as the off text, matching the label mapping in
     * loadSettings.
     */
    private void showHeaterTriggerPicker(View view) {
        showPickerDialog(0, 99, heaterProtTrigger, 0, getString(R.string.text_heater_prot_trigger_time),
                value -> value == 0 ? getString(R.string.text_close) :
                        String.format(Locale.getDefault(), "%d %s", value, getString(R.string.text_hour2)));
    }

    /**
     * The heater time is picked between 10 and 90 and shown in minutes.
     */
    private void showHeaterTimePicker(View view) {
        showPickerDialog(10, 90, heaterProtTime, 0, getString(R.string.text_heater_prot_time),
                value -> String.format(Locale.getDefault(), "%d %s", value, getString(R.string.text_minutes)));
    }

    /**
     * offset translates between stored and picker values: the picker opens at holder value minus
     * offset, and OK stores picker value plus offset. For the correction (offset -9), a stored -3
     * opens at 6, and picking 12 stores 3. Close dismisses the dialog and leaves the holder
     * unchanged.
     */
    private void showPickerDialog(int min, int max, StateHolder<Integer> holder, int offset,
                                  String title, NumberPicker.Formatter formatter) {
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        dialogBinding.textTitle.setText(title);
        setupPicker(dialogBinding.numberPicker, min, max, holder.getValue() - offset, formatter);

        AppDialog dialog = new AppDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            int value = dialogBinding.numberPicker.getValue() + offset;
            holder.setValue(value);
            dialog.dismiss();
        });
    }

    /**
     * Draws behind a transparent status bar with dark status icons, and lets the toolbar pad
     * itself for the system bar.
     */
    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceThermostatArgumentBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();
        loadSettings();

        // Cleared after setup so the toolbar shows no back arrow; leaving the screen goes through
        // the Cancel or Save buttons.
        getToolbar().setNavigationIcon(null);
    }
}
