/*
 * Edits two advanced infrared settings received as intent extras and returns them as a JSON string
 * in the param result extra. ir_ac_recv_close is shown inverted on a switch. led_off gets a row
 * only when the caller supplied it, and is edited through a bottom on/off picker whose choice is
 * kept in ledOn. Save builds the result from the switch and ledOn; cancel goes back without
 * setting a result.
 */
package com.fenmedex.app.device.infrared;

import activity.ToolbarActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.InfraredAdvanceBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import util.JsonUtils;
import util.PickerUtils;

import widget.BottomPopupDialog;

public class ActivityDeviceInfraredAdvanceSet extends ToolbarActivity {
    /**
     * The inverse of the led_off flag, used only when the LED row is visible.
     */
    public boolean ledOn;
    public InfraredAdvanceBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfraredAdvanceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClicks();
        loadState();
        hideNavigationIcon();
    }

    private void bindClicks() {
        binding.buttonCancel.setOnClickListener(view -> onBackPressed());
        binding.buttonSave.setOnClickListener(view -> returnResult());
        binding.layoutLedOff.setOnClickListener(this::showLedPicker);
    }

    private void loadState() {
        Intent intent = getIntent();
        // The switch on means receiving is enabled, so the flag is inverted; a missing extra
        // leaves the switch on.
        boolean irAcRecvClose = !intent.getBooleanExtra("ir_ac_recv_close", false);
        binding.switchCompat.setChecked(irAcRecvClose);
        // Row visibility records whether the caller sent led_off, and returnResult checks it to
        // decide whether to include that key.
        if (intent.hasExtra("led_off")) {
            binding.layoutLedOff.setVisibility(View.VISIBLE);
            boolean ledOff = intent.getBooleanExtra("led_off", true);
            ledOn = !ledOff;
            binding.textLedOff.setText(getString(ledOff ? R.string.text_close : R.string.text_open_2));
        }

    }

    private void setupPicker(NumberPicker picker, int maxValue, int currentValue, NumberPicker.Formatter formatter) {
        // Clamps into 0..maxValue before setValue; for example, -3 becomes 0, and 5 with a max of
        // 1 becomes 1.
        if (currentValue < 0) {
            currentValue = 0;
        }
        currentValue = Math.min(currentValue, maxValue);

        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        picker.setValue(currentValue);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }


    public final void returnResult() {
        ObjectNode objectNode = JsonUtils.newObjectNode();
        objectNode.put("ir_ac_recv_close", !binding.switchCompat.isChecked());
        // led_off is written only when the row is visible, so the result holds only keys the
        // caller supplied.
        if (binding.layoutLedOff.getVisibility() == View.VISIBLE) {
            objectNode.put("led_off", !ledOn);
        }

        Intent data = new Intent();
        data.putExtra("param", objectNode.toString());
        setResult(RESULT_OK, data);
        finish();
    }

    private void showPicker(int maxValue, int currentValue, String title, NumberPicker.Formatter formatter, @NonNull String key) {
        var dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        dialogBinding.textTitle.setText(title);
        // The formatter is used directly here, so callers must pass one even though setupPicker
        // accepts null.
        dialogBinding.textAction.setText(formatter.format(currentValue));

        setupPicker(dialogBinding.numberPicker, maxValue, currentValue, formatter);
        dialogBinding.numberPicker.setOnValueChangedListener((numberPicker, oldValue, newValue) -> {
            dialogBinding.textAction.setText(formatter.format(newValue));
        });

        BottomPopupDialog dialog = new BottomPopupDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());

        dialogBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            // The value is read only on OK; closing the dialog leaves ledOn unchanged.
            int result = dialogBinding.numberPicker.getValue();
            if (key.equals("led_off")) {
                // Only the led_off key is handled; any other key closes the dialog and changes
                // nothing.
                ledOn = result == 1;
                var ledoffString = getString(ledOn ? R.string.text_open_2 : R.string.text_close);
                binding.textLedOff.setText(ledoffString);
            }
        });

    }

    public final void showLedPicker(View v) {
        int currentValue = ledOn ? 1 : 0;
        showPicker(1, currentValue, getString(R.string.text_wifi_led_light), onOffFormatter, "led_off");
    }

    /**
     * 1 is shown as open and 0 as closed, matching showLedPicker, which maps ledOn to 1.
     */
    public final NumberPicker.Formatter onOffFormatter = value -> {
        if (value == 1) {
            return getString(R.string.text_open_2);
        } else {
            return getString(R.string.text_close);
        }
    };
}
