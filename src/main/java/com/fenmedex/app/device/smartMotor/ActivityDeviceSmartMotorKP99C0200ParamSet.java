/*
 * Edits two motor parameters and returns them to the caller: the work direction switch and the
 * default opening percentage. That percentage ranges over 0–101, where 101 shows the keep-status
 * text. initData seeds both from intent extras, and the percentage lives in a StateHolder whose
 * observer renders the row text. The percent picker writes the holder on OK. Save packs the switch
 * and holder into a JSON string under "data" and finishes with RESULT_OK. The caller reads that
 * string for request code 162 and sends it as a device command.
 */
package com.fenmedex.app.device.smartMotor;

import activity.ToolbarActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.SmartMotorParamSetBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class ActivityDeviceSmartMotorKP99C0200ParamSet extends ToolbarActivity {

    public SmartMotorParamSetBinding binding;
    /**
     * Values run from 0 to 100 as percentages, plus 101 for keep status. The saved body carries
     * the raw value, including 101.
     */
    public final StateHolder<Integer> defaultPercent = StateHolder.of(0);

    /**
     * Set listeners.
     */
    private void setListeners() {
        // Set default percent.
        binding.layoutPercent.setOnClickListener(v -> showPercentPicker());

        // Cancel button.
        binding.buttonCancel.setOnClickListener(v -> onBackPressed());

        // Save and finish result.
        binding.buttonSave.setOnClickListener(v -> saveResult());
    }

    /**
     * Initialize the view.
     */
    private void initData() {
        Intent intent = getIntent();
        // Only an extra of exactly 1 checks the switch. A missing extra or any other value leaves
        // it unchecked.
        boolean direction = intent.getIntExtra("work_dir_set", 0) == 1;
        int percent = intent.getIntExtra("dft_work_percent", 0);

        // The holder is seeded before the observer is attached.
        defaultPercent.setValue(percent);

        binding.switchCompat.setChecked(direction);
        defaultPercent
                .observe()
                .map(dp -> {
                    // 101 is the keep-status entry, and every other value shows as "N%". For
                    // example, 101 gives the keep-status text and 40 gives "40%".
                    if (dp == 101) {
                        return getString(R.string.text_keep_status);
                    } else {
                        return dp + "%";
                    }
                })
                .to(bindUntilDestroy())
                .subscribe(text -> binding.textPercent.setText(text));
    }

    /**
     * Initialize the toolbar.
     */
    private void setupToolbar() {
        // The toolbar shows no navigation icon, so the page is left through Cancel, Save or the
        // system back action.
        getToolbar().setNavigationIcon(null);
    }

    /**
     * Save current values and finish.
     */
    private void saveResult() {
        boolean direction = binding.switchCompat.isChecked();
        ObjectNode body = JsonUtils.newObjectNode()
                .put("work_dir_set", direction ? 1 : 0).put("dft_work_percent", defaultPercent.getValue());

        Intent result = new Intent();
        result.putExtra("data", body.toString());
        setResult(Activity.RESULT_OK, result);

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate view bindings.
        binding = SmartMotorParamSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setListeners();
        initData();
        setupToolbar();
    }

    @Override
    public void onToolbarInit() {
        // Dark status-bar icons over a transparent bar. Fitting system windows pads the toolbar
        // below the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * Show the percent value picker.
     */
    public final void showPercentPicker() {
        // Dialog initialize.
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        dialogBinding.textTitle.setText(getString(R.string.text_percent_open_power_on));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // The preview uses the same keep-status rule as the row text.
        dialogBinding.textAction.setText(defaultPercent.getValue() == 101 ? getString(R.string.text_keep_status) : (defaultPercent.getValue() + "%"));

        dialogBinding.numberPicker.setMinValue(0);
        // The maximum is 101 so the wheel offers the keep-status entry after 100.
        dialogBinding.numberPicker.setMaxValue(101);
        dialogBinding.numberPicker.setValue(defaultPercent.getValue());
        dialogBinding.numberPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                if (value == 101) {
                    return getString(R.string.text_keep_status);
                } else {
                    return value + "%";
                }
            }
        });
        PickerUtils.applyStyle(dialogBinding.numberPicker);
        // Scrolling changes only the preview. Close leaves the holder unchanged.
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            dialogBinding.textAction.setText(newVal == 101 ? getString(R.string.text_keep_status) : (newVal + "%"));
        });
        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            // The wheel value is still readable after dismiss because the binding outlives the
            // dialog. Writing the holder redraws the row through the observer from initData.
            int percent = dialogBinding.numberPicker.getValue();
            defaultPercent.setValue(percent);
        });
    }
}
