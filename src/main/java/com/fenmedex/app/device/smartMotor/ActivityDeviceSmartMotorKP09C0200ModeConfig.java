/*
 * Edits three opening percentages (sleep, bright and half-open modes) for the smart motor and
 * returns them to the caller. loadModes reads the starting values from the launching intent into
 * three StateHolders and subscribes each one to its row's text. Tapping a row opens a 0–100
 * bottom-sheet picker, and confirming it writes the new value back into that row's holder, which
 * redraws the row. Save packs the three holders into a JSON string under the "data" extra and
 * finishes with RESULT_OK. The listeners read the holders only when clicked, so running
 * setListeners before loadModes still finds the holders assigned.
 */
package com.fenmedex.app.device.smartMotor;

import activity.BaseDeviceActivity2;

import app.binding.NumberPickerDialogBinding;
import app.binding.SmartMotorModeConfigBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmedex.app.R;

import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

public class ActivityDeviceSmartMotorKP09C0200ModeConfig extends BaseDeviceActivity2 {

    public SmartMotorModeConfigBinding binding;

    /**
     * Each holder carries a percentage from 0 to 100. Its observer turns every value into row text
     * through formatModeText.
     */
    public StateHolder<Integer> sleepMode;
    public StateHolder<Integer> brightMode;
    public StateHolder<Integer> halfOpenMode;

    /**
     * Set listeners.
     */
    private void setListeners() {
        // Set sleep mode.
        binding.layoutSleep.setOnClickListener(v -> showModePicker(sleepMode, getString(R.string.text_sleep_mode)));

        // Set bright mode.
        binding.layoutLight.setOnClickListener(v -> showModePicker(brightMode, getString(R.string.text_bright_mode)));

        // Set half open mode.
        binding.layoutHalfOpen.setOnClickListener(v -> showModePicker(halfOpenMode, getString(R.string.text_half_open_mode)));

        // Cancel button.
        binding.buttonCancel.setOnClickListener(v -> onBackPressed());

        // Save and finish result.
        binding.buttonSave.setOnClickListener(v -> {
            ObjectNode body = JsonUtils.newObjectNode();
            // These keys match the intent extras the caller sends. The caller forwards this body
            // unchanged as a device command.
            body.put("mode_SM_conf", sleepMode.getValue());
            body.put("mode_MN_conf", brightMode.getValue());
            body.put("mode_BK_conf", halfOpenMode.getValue());

            Intent result = new Intent();
            // The caller reads "data" for request code 161. Cancel goes through onBackPressed
            // without setResult, so in that case the caller receives no data and sends nothing.
            result.putExtra("data", body.toString());
            setResult(Activity.RESULT_OK, result);

            finish();
        });
    }

    /**
     * Load modes.
     */
    private void loadModes() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, which displays as the all-off text.
        int sleepPercent = intent.getIntExtra("mode_SM_conf", 0);
        int brightPercent = intent.getIntExtra("mode_MN_conf", 0);
        int halfOpenPercent = intent.getIntExtra("mode_BK_conf", 0);

        sleepMode = StateHolder.of(sleepPercent);
        sleepMode.observe()
                .map(this::formatModeText)
                .to(bindUntilDestroy())
                .subscribe(text -> binding.textSleep.setText(text));
        brightMode = StateHolder.of(brightPercent);
        brightMode.observe()
                .map(this::formatModeText)
                .to(bindUntilDestroy())
                .subscribe(text -> binding.textLight.setText(text));
        halfOpenMode = StateHolder.of(halfOpenPercent);
        halfOpenMode.observe()
                .map(this::formatModeText)
                .to(bindUntilDestroy())
                .subscribe(text -> binding.textHalfOpen.setText(text));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate view bindings.
        binding = SmartMotorModeConfigBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // The toolbar shows no navigation icon, so the page is left through the Cancel and Save
        // buttons or the system back action.
        getToolbar().setNavigationIcon(null);

        setListeners();

        loadModes();
    }

    @Override
    public void onToolbarInit() {
        // Dark status-bar icons over a transparent bar. Fitting system windows pads the toolbar so
        // it sits below the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }


    /**
     * Format mode text.
     */
    public final String formatModeText(int value) {
        // The endpoints get words and every other value is a number. For example 0 gives the
        // all-off text, 100 gives the full-open text, and 35 gives "35%". The picker formatter
        // also uses this, so the wheel labels match the row text.
        if (value == 0) {
            return getString(R.string.text_all_off);
        } else if (value == 100) {
            return getString(R.string.text_full_open);
        } else {
            return String.format(Locale.getDefault(), "%d%%", value);
        }
    }

    /**
     * Set up picker.
     *
     * @param numberPicker the number picker
     * @param value        the current value
     * @param formatter    the formatter
     */
    private void setupPicker(NumberPicker numberPicker, int value, NumberPicker.Formatter formatter) {
        // The range is fixed at 0–100 to match the percentages the rows hold.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(100);
        numberPicker.setValue(value);
        PickerUtils.applyStyle(numberPicker);
        // Blocking descendant focus keeps the wheel's text field from taking focus and opening the
        // keyboard.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (formatter != null) {
            numberPicker.setFormatter(formatter);
        }
    }

    /**
     * Show mode picker.
     *
     * @param modeHolder the mode holder
     * @param title      the dialog title
     */
    public final void showModePicker(StateHolder<Integer> modeHolder, String title) {
        // Dialog initialize.
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // Both the preview text and the wheel start from the holder's current value, so reopening
        // a row shows the last value confirmed there.
        int currentValue = modeHolder.getValue();

        dialogBinding.textTitle.setText(title);
        dialogBinding.textAction.setText(formatModeText(currentValue));
        setupPicker(dialogBinding.numberPicker, modeHolder.getValue(), this::formatModeText);
        // While scrolling, only the preview changes. The holder is written only on OK, so Close
        // throws the scrolled value away.
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            dialogBinding.textAction.setText(formatModeText(newVal));
        });
        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {

            Integer newVal = dialogBinding.numberPicker.getValue();
            // Setting the holder fires its observer from loadModes, which updates the matching row
            // text.
            modeHolder.setValue(newVal);

            dialog.dismiss();
        });
    }
}
