/*
 * Edits a device's parameters from values passed in the launching Intent and returns the edited
 * set as a JSON string. readIntentExtras creates a StateHolder for each value and subscribes a
 * label to it. Each optional row appears only when its extra is present, and its holder stays null
 * otherwise. A row click opens a bottom picker dialog that writes the chosen value back to the
 * holder, and the holder then refreshes the label. saveSettings gathers the holders and switches
 * into a JSON object, puts it under "data" with RESULT_OK, and finishes.
 */
package com.fenmedex.app.device.kp1c1800;

import activity.ToolbarActivity;

import app.binding.Kp1c1800ParamSetBinding;
import app.binding.NumberPickerDialogBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class KP1C1800ParamSetActivity extends ToolbarActivity {

    //防冻保护温度
    public final StateHolder<Integer> antifreezeState = StateHolder.of(0);

    /**
     * Calibration and tolerance hold tenths of a degree, and delta holds a mode code (5 standard,
     * 2 sensitive). Each stays null unless its extra was in the Intent, and saveSettings writes a
     * key only for holders that are not null.
     */
    public StateHolder<Integer> tempCalState, toleranceState, deltaState;

    // 补偿系数
    public final int tempCalOffset = -9, toleranceOffset = 0;

    public Kp1c1800ParamSetBinding binding;

    // 防冻保护温度格式化器
    public final NumberPicker.Formatter antifreezeFormatter = value -> {
        // Value 0 shows the "close" text and any other value shows whole degrees, e.g. 8 → "8℃".
        // readIntentExtras repeats the same mapping for the row label.
        if (value == 0) {
            return getString(R.string.text_close);
        } else {
            return String.format(Locale.getDefault(), "%d℃", value);
        }
    };

    @Override
    public void onToolbarInit() {

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = Kp1c1800ParamSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        readIntentExtras();
        setupClickListeners();

    }

    private void setupClickListeners() {

        // Antifreeze uses the stored value directly as the picker index, from 0 (off) to 12. The
        // holder is read when the row is clicked.
        binding.layoutAntifreezeTemp.setOnClickListener(v -> showValueDialog(getString(R.string.text_antifreeze_protection), 0, 12, antifreezeState, antifreezeFormatter));
        // Index 0–36 goes through decodeTemp with offset -9 in 0.5℃ steps: 0 → -90 (-9.0℃), 20 →
        // 10 (1.0℃), 36 → 90 (9.0℃). tempCalState is read at click time, after readIntentExtras
        // has run.
        binding.layoutTempAdj.setOnClickListener(v -> showRangeDialog(getString(R.string.text_temp_correction), 0, 36, tempCalState, tempCalOffset, temp -> String.format(Locale.getDefault(), "%.1f℃", decodeTemp(temp, tempCalOffset) * 0.1f)));
        // With offset 0, index 1–18 gives 5 to 90 tenths, so 0.5℃ to 9.0℃. The minimum of 1 keeps
        // 0.0℃ off the list.
        binding.layoutTempAlw.setOnClickListener(v -> showRangeDialog(getString(R.string.text_temp_tolerance), 1, 18, toleranceState, toleranceOffset, temp -> String.format(Locale.getDefault(), "%.1f℃", decodeTemp(temp, toleranceOffset) * 0.1f)));
        binding.layoutTempMonitoring.setOnClickListener(this::showDeltaDialog);
        binding.cancelButton.setOnClickListener(v -> goBack());
        binding.saveButton.setOnClickListener(v -> saveSettings());

    }


    /**
     * Inverse of decodeTemp. It turns tenths of a degree into a half-degree picker index, shifted
     * by the offset in whole degrees. For example, -90 with offset -9 gives (-9.0 + 9) × 2 = 0,
     * and 25 with offset 0 gives 5. The cast truncates the float toward zero.
     */
    private int encodeTemp(int value, int offset) {
        return (int) ((value * 0.1f - offset) * 2);
    }

    /**
     * Each index step adds 5 tenths (0.5℃), and the offset adds offset × 10. For example, index 36
     * with offset -9 gives 180 - 90 = 90.
     */
    private int decodeTemp(int value, int offset) {
        return value * 5 + offset * 10;
    }


    /**
     * Runs after the binding is inflated because it writes switches and labels directly. Every
     * label subscription lasts until the activity is destroyed.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        boolean activeRelay = intent.getBooleanExtra("active_relay", false);
        binding.switchPowerLinkage.setChecked(activeRelay);

        int vAntiFreeze = intent.getIntExtra("antif", 0);
        antifreezeState.setValue(vAntiFreeze);

        // 防冻保护温度
        antifreezeState.observe().map(value -> {
            if (value == 0) {
                return getString(R.string.text_close);
            } else {
                return String.format(Locale.getDefault(), "%d℃", value);
            }
        }).to(bindUntilDestroy()).subscribe(v -> binding.textAntifreezeTemp.setText(v));

        // 联动控制
        if (intent.hasExtra("LD_rever")) {
            // The reverse switch is shown only when LD_rever arrives, and saveSettings sends the
            // key only when the switch is visible. Only the value 1 counts as checked.
            binding.switchLinkageReverse.setVisibility(View.VISIBLE);
            boolean reverseLinkage = intent.getIntExtra("LD_rever", 0) == 1;
            binding.switchLinkageReverse.setChecked(reverseLinkage);
        }

        // 温度补偿
        if (intent.hasExtra("rf_temp_cal")) {
            binding.layoutTempAdj.setVisibility(View.VISIBLE);
            int vRfTempCal = intent.getIntExtra("rf_temp_cal", 0);
            tempCalState = StateHolder.of(vRfTempCal);

            // The stored tenths are shown as degrees, e.g. -25 → "-2.5℃".
            tempCalState.observe().map(value -> String.format(Locale.getDefault(), "%.1f℃", value * 0.1f)).to(bindUntilDestroy()).subscribe(v -> binding.textTempAdj.setText(v));
        }

        //回差
        if (intent.hasExtra("rf_tolr")) {
            binding.layoutTempAlw.setVisibility(View.VISIBLE);
            int vRfTolr = intent.getIntExtra("rf_tolr", 0);
            toleranceState = StateHolder.of(vRfTolr);
            // The label uses the same tenths-to-degrees display as calibration, e.g. 15 → "1.5℃".
            toleranceState.observe().map(value -> String.format(Locale.getDefault(), "%.1f℃", value * 0.1f)).to(bindUntilDestroy()).subscribe(v -> binding.textTempAlw.setText(v));
        }

        //温度监测
        if (intent.hasExtra("temp_delt")) {
            binding.layoutTempMonitoring.setVisibility(View.VISIBLE);
            int vTempDelt = intent.getIntExtra("temp_delt", 5);
            deltaState = StateHolder.of(vTempDelt);
            // Values other than 5 and 2 are shown as the plain number.
            deltaState.observe().map(value -> {
                if (value == 5) {
                    return getString(R.string.text_standard);
                } else if (value == 2) {
                    return getString(R.string.text_sensitive);
                } else {
                    return String.valueOf(value);
                }
            }).to(bindUntilDestroy()).subscribe(v -> binding.textTempMonitoring.setText(v));
        }

        // With the navigation icon removed, the cancel button is the visible way back.
        getToolbar().setNavigationIcon(null);
    }

    // 共用的输出设置
    private void setupPicker(NumberPicker picker, int min, int max, int value, NumberPicker.Formatter formatter) {
        // 数字选择器
        picker.setMinValue(min);
        // The range is set before the value, so the value is placed within this dialog's bounds. A
        // null formatter leaves plain numbers.
        picker.setMaxValue(max);
        picker.setValue(value);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        // Blocking descendant focus keeps the picker's text field from taking focus, so values
        // change only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }

    private void goBack() {
        onBackPressed();
    }


    private void saveSettings() {
        // 读取当前Switch开关状态
        boolean isPowerLinkageChecked = binding.switchPowerLinkage.isChecked();

        // antif and active_relay are always written. The optional keys below are added only when
        // their source was received.
        ObjectNode result = JsonUtils.newObjectNode().put("antif", antifreezeState.getValue()).put("active_relay", isPowerLinkageChecked);

        if (tempCalState != null) {
            result.put("rf_temp_cal", tempCalState.getValue());
        }

        if (toleranceState != null) {
            result.put("rf_tolr", toleranceState.getValue());
        }

        if (deltaState != null) {
            result.put("temp_delt", deltaState.getValue());
        }

        //联动控制
        if (binding.switchLinkageReverse.getVisibility() == View.VISIBLE) {
            // Sent as 1 or 0, only when the switch was shown.
            result.put("LD_rever", binding.switchLinkageReverse.isChecked() ? 1 : 0);
        }

        // Only the save button returns a result here. Cancel goes through onBackPressed without
        // calling setResult in this class.
        Intent data = new Intent();
        // put → data 的结果
        data.putExtra("data", result.toString());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Two options: index 1 = sensitive (stored 2) and index 0 = standard (stored 5). Any stored
     * value other than 2 opens on standard. Confirming always writes 2 or 5.
     */
    private void showDeltaDialog(View view) {
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog bsd = new BottomDialog(this);
        bsd.setContentView(dialogBinding.getRoot());
        bsd.show();

        dialogBinding.textTitle.setText(getString(R.string.text_temperature_monitoring));

        // 转换 delta 值到选项
        int value = deltaState.getValue().equals(2) ? 1 : 0;
        // 数字选择器
        setupPicker(dialogBinding.numberPicker, 0, 1, value, v -> {
            if (v == 1) {
                return getString(R.string.text_sensitive);
            } else {
                return getString(R.string.text_standard);
            }
        });

        dialogBinding.buttonClose.setOnClickListener(v -> bsd.dismiss());
        // 处理确认
        dialogBinding.buttonOk.setOnClickListener(view1 -> {
            bsd.dismiss();
            int selectedVal = dialogBinding.numberPicker.getValue();
            // 转换回 deltaState 的值
            deltaState.setValue(selectedVal == 1 ? 2 : 5);
        });
    }


    /**
     * Picker dialog for values stored as-is. Close dismisses without touching the holder.
     */
    public final void showValueDialog(String title, int minVal, int maxVal, StateHolder<Integer> stateHolder, NumberPicker.Formatter formatter) {

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog bsd = new BottomDialog(this);
        bsd.setContentView(dialogBinding.getRoot());
        bsd.show();

        dialogBinding.textTitle.setText(title);

        // 数字选择器
        setupPicker(dialogBinding.numberPicker, minVal, maxVal, stateHolder.getValue(), formatter);

        dialogBinding.buttonClose.setOnClickListener(v -> bsd.dismiss());
        // 处理确认
        dialogBinding.buttonOk.setOnClickListener(view1 -> {
            // The dialog closes before the holder is written. Setting the holder fires the label
            // subscription from readIntentExtras.
            bsd.dismiss();
            int selectedVal = dialogBinding.numberPicker.getValue();
            stateHolder.setValue(selectedVal);
        });
    }

    /**
     * Works like showValueDialog, but the holder is converted to a picker index with encodeTemp on
     * open and back with decodeTemp on confirm, so the holder keeps tenths of a degree. For
     * example, tolerance 25 opens at index 5, and picking index 6 stores 30.
     */
    private void showRangeDialog(String title, int minVal, int maxVal, StateHolder<Integer> stateHolder, int offset, NumberPicker.Formatter formatter) {

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog bsd = new BottomDialog(this);
        bsd.setContentView(dialogBinding.getRoot());
        bsd.show();

        dialogBinding.textTitle.setText(title);

        // 数字选择器
        setupPicker(dialogBinding.numberPicker, minVal, maxVal, encodeTemp(stateHolder.getValue(), offset), formatter);

        dialogBinding.buttonClose.setOnClickListener(v -> bsd.dismiss());
        // 处理确认
        dialogBinding.buttonOk.setOnClickListener(view1 -> {
            bsd.dismiss();
            int selectedVal = dialogBinding.numberPicker.getValue();
            stateHolder.setValue(decodeTemp(selectedVal, offset));
        });

    }

}
