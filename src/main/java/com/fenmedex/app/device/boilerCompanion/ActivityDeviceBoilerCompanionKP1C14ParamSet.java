/*
 * Lets the user pick a temperature correction from -10 to +10 ℃ and returns it to the caller.
 * initViews reads the starting value from the tempCorrection extra. showTempDialog edits the
 * tempCorrection field through a 0–20 number picker offset by 10. Save passes the field back under
 * the same extra with RESULT_OK, while Cancel only goes back, so the caller gets no data.
 */
package com.fenmedex.app.device.boilerCompanion;

import activity.ToolbarActivity;

import app.binding.BoilerParamSetBinding;
import app.binding.NumberPickerDialogBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fenmedex.app.R;

import java.util.Locale;

import util.PickerUtils;

import ui.BottomDialog;

public class ActivityDeviceBoilerCompanionKP1C14ParamSet extends ToolbarActivity {

    public BoilerParamSetBinding binding;
    /**
     * Held in degrees, not picker units; Save returns the received value unless the dialog's OK
     * button changed it.
     */
    public int tempCorrection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BoilerParamSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
        initViews();
    }

    private void bindListeners() {
        // No result is set, so the caller sees the default cancelled code and sends no command.
        binding.buttonCancel.setOnClickListener(view -> onBackPressed());

        binding.buttonSave.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("tempCorrection", tempCorrection);
            setResult(RESULT_OK, intent);
            finish();
        });

        binding.layoutCorrectionTemp.setOnClickListener(v -> showTempDialog());
    }

    private void initViews() {
        tempCorrection = getIntent().getIntExtra("tempCorrection", 0);
        binding.textTempCorrection.setText(String.format(Locale.getDefault(), "%d ℃", tempCorrection));

        // With the navigation icon removed, the Cancel and Save buttons are the on-screen ways
        // out.
        getToolbar().setNavigationIcon(null);
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    public final void showTempDialog() {
        NumberPickerDialogBinding pickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        pickerBinding.textTitle.setText(getString(R.string.text_temp_correction));
        pickerBinding.textAction.setText(String.format(Locale.getDefault(), "%d℃", tempCorrection));
        pickerBinding.numberPicker.setMinValue(0);
        pickerBinding.numberPicker.setMaxValue(20);
        // Picker values 0 to 20 map to -10 to +10 ℃ by subtracting 10; for example, a correction
        // of -3 is set as picker value 7 and shown as -3℃.
        pickerBinding.numberPicker.setValue(10 + tempCorrection);
        pickerBinding.numberPicker.setFormatter(v -> String.format(Locale.getDefault(), "%d℃", v - 10));
        pickerBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> pickerBinding.textAction.setText(String.format(Locale.getDefault(), "%d℃", newVal - 10)));
        PickerUtils.applyStyle(pickerBinding.numberPicker);

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        pickerBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            // Only OK commits the picked value; closing the dialog leaves tempCorrection and its
            // label unchanged.
            tempCorrection = pickerBinding.numberPicker.getValue() - 10;
            binding.textTempCorrection.setText(String.format(Locale.getDefault(), "%d ℃", tempCorrection));
        });
    }
}
