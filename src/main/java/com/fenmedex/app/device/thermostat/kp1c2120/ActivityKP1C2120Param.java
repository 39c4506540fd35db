/*
 * Edits a thermostat's parameter set: temperature correction, tolerance, lower and upper setpoint
 * limits, and four scene temperatures. Starting values come from intent extras into StateHolder
 * fields, and each holder's subscription keeps its row text current. Tapping a row opens a
 * bottom-sheet number picker whose OK writes back into the same holder, which refreshes the row.
 * OK on the screen packs all eight values into a JSON object, under keys that differ from the
 * incoming extra names, and sets it as the activity result. Cancel leaves through onBackPressed
 * without setting a result here.
 */
package com.fenmedex.app.device.thermostat.kp1c2120;

import activity.ToolbarActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.Kp1c2120ParamBinding;

import android.app.Activity;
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

public class ActivityKP1C2120Param extends ToolbarActivity {

    /**
     * These initial values match the fallbacks used in bindValues when an extra is absent.
     */
    public final StateHolder<Integer> adjust = StateHolder.of(0);
    public final StateHolder<Integer> tolerance = StateHolder.of(2);
    public final StateHolder<Integer> minSetTemp = StateHolder.of(5);
    public final StateHolder<Integer> maxSetTemp = StateHolder.of(35);
    public final StateHolder<Integer> leaveTemp = StateHolder.of(5);
    public final StateHolder<Integer> comfortableTemp = StateHolder.of(24);
    public final StateHolder<Integer> childTemp = StateHolder.of(22);
    public final StateHolder<Integer> sleepTemp = StateHolder.of(20);

    /**
     * This is the lowest correction: picker index 0 maps to -9 and index 18 maps to +9.
     */
    public final int minAdjust = -9;

    /**
     * Shows picker values unchanged, followed by the degrees Celsius sign.
     */
    public final NumberPicker.Formatter temp_formatter = value -> String.format(Locale.getDefault(), "%d\u2103", value);

    // The correction picker works on 0..18, shown shifted by minAdjust
    public final NumberPicker.Formatter correction_formatter = value -> String.format(Locale.getDefault(), "%d\u2103", value + minAdjust);

    public Kp1c2120ParamBinding binding;

    private void bindClicks() {

        binding.layoutCorrectionTemp.setOnClickListener(v -> showCorrectionPicker());
        binding.layoutTempAlw.setOnClickListener(v -> showTolerancePicker());
        binding.layoutTempMin.setOnClickListener(v -> showMinSetTempPicker());
        binding.layoutTempMax.setOnClickListener(v -> showUpperLimitPicker());

        binding.layoutLeaveTemp.setOnClickListener(v -> showLeaveTempPicker());
        binding.layoutComfortableTemp.setOnClickListener(v -> showComfortableTempPicker());
        binding.layoutChildTemp.setOnClickListener(v -> showChildTempPicker());
        binding.layoutSleepTemp.setOnClickListener(v -> showSleepTempPicker());

        // Only OK returns the edited values; until then the holders change only inside this
        // screen.
        binding.buttonOk.setOnClickListener(v -> returnResult());
        binding.buttonCancel.setOnClickListener(v -> onBackPressed());
    }

    private void bindValues() {
        Intent intent = getIntent();
        // The incoming keys (adj, tolr, temp_min, leave_temp and so on) are not the keys written
        // by returnResult. Callers must read temp_set_min, sc_leave_temp and the other output
        // names.
        adjust.setValue(intent.getIntExtra("adj", 0));

        tolerance.setValue(intent.getIntExtra("tolr", 2));

        minSetTemp.setValue(intent.getIntExtra("temp_min", 5));
        maxSetTemp.setValue(intent.getIntExtra("temp_max", 35));

        leaveTemp.setValue(intent.getIntExtra("leave_temp", 5));
        comfortableTemp.setValue(intent.getIntExtra("comfortable_temp", 24));
        childTemp.setValue(intent.getIntExtra("child_temp", 22));
        sleepTemp.setValue(intent.getIntExtra("sleep_temp", 20));

        // Each subscription renders its holder with a space before the degree sign. Later setValue
        // calls from a picker update the same row.
        adjust.observe().map(v -> String.format(Locale.getDefault(), "%d \u2103", v)).to(bindUntilDestroy()).subscribe(v -> binding.textTempCorrection.setText(v));
        tolerance.observe().map(v -> String.format(Locale.getDefault(), "%d \u2103", v)).to(bindUntilDestroy()).subscribe(v -> binding.textTempAlw.setText(v));
        minSetTemp.observe().map(v -> String.format(Locale.getDefault(), "%d \u2103", v)).to(bindUntilDestroy()).subscribe(v -> binding.textTempMin.setText(v));
        maxSetTemp.observe().map(v -> String.format(Locale.getDefault(), "%d \u2103", v)).to(bindUntilDestroy()).subscribe(v -> binding.textTempMax.setText(v));

        leaveTemp.observe().map(v -> String.format(Locale.getDefault(), "%d \u2103", v)).to(bindUntilDestroy()).subscribe(v -> binding.textLeaveTemp.setText(v));
        comfortableTemp.observe().map(v -> String.format(Locale.getDefault(), "%d \u2103", v)).to(bindUntilDestroy()).subscribe(v -> binding.textComfortableTemp.setText(v));
        childTemp.observe().map(v -> String.format(Locale.getDefault(), "%d \u2103", v)).to(bindUntilDestroy()).subscribe(v -> binding.textChildTemp.setText(v));
        sleepTemp.observe().map(v -> String.format(Locale.getDefault(), "%d \u2103", v)).to(bindUntilDestroy()).subscribe(v -> binding.textSleepTemp.setText(v));
    }

    private void setupPicker(NumberPicker picker, int minValue, int maxValue, int value, NumberPicker.Formatter formatter) {
        // Clamps only the picker's starting value, not the holder. For example, a stored 40 opened
        // with range 5..16 starts the picker at 16, and the holder keeps 40 unless OK is pressed.
        int newValue = value;
        if (value < minValue) {
            newValue = minValue;
        }
        if (newValue > maxValue) {
            newValue = maxValue;
        }
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(newValue);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are changed by scrolling rather than typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }

    private void clearNavigationIcon() {
        // Removes the toolbar's back arrow, leaving the OK and cancel buttons or system back as
        // the ways out.
        getToolbar().setNavigationIcon(null);
    }

    private void returnResult() {
        ObjectNode resultJson = JsonUtils.newObjectNode();
        resultJson.put("adj", adjust.getValue());
        resultJson.put("tolr", tolerance.getValue());

        // Limits and scene values are renamed on the way out; for example, comfortableTemp goes
        // under sc_nice_temp and childTemp under sc_kids_temp.
        resultJson.put("temp_set_max", maxSetTemp.getValue());
        resultJson.put("temp_set_min", minSetTemp.getValue());

        resultJson.put("sc_leave_temp", leaveTemp.getValue());
        resultJson.put("sc_nice_temp", comfortableTemp.getValue());
        resultJson.put("sc_kids_temp", childTemp.getValue());
        resultJson.put("sc_sleep_temp", sleepTemp.getValue());

        Intent intent = new Intent();
        intent.putExtra("data", resultJson);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @Override
    public void onToolbarInit() {
        // Gives dark status bar icons over a transparent status bar, while fitsSystemWindows pads
        // the toolbar so it sits below the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before bindClicks and bindValues, which both use it.
        binding = Kp1c2120ParamBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindClicks();
        bindValues();
        clearNavigationIcon();
    }

    private void showCorrectionPicker() {
        // Correction trace: adj 3 opens at index 3 - (-9) = 12, which correction_formatter shows
        // as 3℃. Choosing index 5 stores 5 + (-9) = -4.
        showPickerDialog(0, 18, adjust, minAdjust, getString(R.string.text_temp_correction), correction_formatter);
    }

    public final void showTolerancePicker() {
        showPickerDialog(1, 9, tolerance, 0, getString(R.string.text_temp_tolerance), temp_formatter);
    }

    public final void showMinSetTempPicker() {
        showPickerDialog(5, 16, minSetTemp, 0, getString(R.string.text_temp_set_min), temp_formatter);
    }

    private void showUpperLimitPicker() {
        // The lower-limit range 5..16 and the upper-limit range 35..80 do not overlap, so the
        // lower limit stays below the upper limit whatever is chosen.
        showPickerDialog(35, 80, maxSetTemp, 0, getString(R.string.text_upper_limit_temp_set), temp_formatter);
    }

    public final void showLeaveTempPicker() {
        // Scene pickers read the limits when they are opened, so a changed limit applies to the
        // next scene picker opened. Scene values already set are not clamped again.
        showPickerDialog(minSetTemp.getValue(), maxSetTemp.getValue(), leaveTemp, 0, getString(R.string.text_leave_temp), temp_formatter);
    }

    public final void showComfortableTempPicker() {
        showPickerDialog(minSetTemp.getValue(), maxSetTemp.getValue(), comfortableTemp, 0, getString(R.string.text_comfortable_temp), temp_formatter);
    }

    public final void showChildTempPicker() {
        showPickerDialog(minSetTemp.getValue(), maxSetTemp.getValue(), childTemp, 0, getString(R.string.text_child_temp), temp_formatter);
    }

    public final void showSleepTempPicker() {
        showPickerDialog(minSetTemp.getValue(), maxSetTemp.getValue(), sleepTemp, 0, getString(R.string.text_sleep_temp), temp_formatter);
    }

    // The picker shows state minus offset; the chosen value is stored back plus offset
    private void showPickerDialog(int minValue, int maxValue, StateHolder<Integer> state, int offset, String title, NumberPicker.Formatter formatter) {
        // This local binding is the dialog's layout and hides the screen's binding field inside
        // this method.
        NumberPickerDialogBinding binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        binding.textTitle.setText(title);

        // With offset 0 the holder value is shown directly; in every case setupPicker clamps the
        // shifted value into the range.
        setupPicker(binding.numberPicker, minValue, maxValue, state.getValue() - offset, formatter);

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // Close dismisses without writing, so the holder keeps its previous value.
        binding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        binding.buttonOk.setOnClickListener(v -> {
            // Adding the offset back undoes the shift applied when the picker was set up. The
            // holder's subscription then refreshes the row text.
            Integer value = binding.numberPicker.getValue() + offset;
            state.setValue(value);
            dialog.dismiss();
        });

    }

}
