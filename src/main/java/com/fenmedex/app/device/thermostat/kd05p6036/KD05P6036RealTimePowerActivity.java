/*
 * Shows a thermostat's measured power, voltage and current, and lets the user choose automatic or
 * manual power acquisition, enter a manual power value, and set over-power and over-voltage
 * protection limits. Starting values come from intent extras, and three StateHolder fields hold
 * the editable values while their observers keep the matching text views in step. Each dialog
 * updates the state or views and then sends only the changed keys to the device through
 * saveSettings, which shows any failure as a toast. onCreate inflates the binding before
 * bindListeners and loadIntentExtras, since both use it.
 */
package com.fenmedex.app.device.thermostat.kd05p6036;

import app.api.DeviceApi;
import app.binding.ActivityKd05p6036RealTimePowerBinding;
import app.binding.InputPowerDialogBinding;
import app.binding.NumberPickerDialogBinding;
import app.binding.ViewPopMenuPowerModeBinding;
import app.rx.widget.TextViewObservables;

import activity.BaseDeviceActivity2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.Locale;

import ui.AppBottomSheetDialog;
import ui.ToastUtils2;

import util.ClickThrottle;
import util.JsonUtils;
import util.StateHolder;
import util.ViewUtils;

public class KD05P6036RealTimePowerActivity extends BaseDeviceActivity2 {

    /**
     * Manually entered power in watts, shown in textManualP by the observer set up in
     * bindListeners.
     */
    public final StateHolder<Integer> power = StateHolder.of(0);
    /**
     * Over-power limit in the form sent to the device: a multiple of 100 watts, or 1 when
     * protection is off; any value below 40 is shown as the close text.
     */
    public final StateHolder<Integer> overPower = StateHolder.of(0);
    /**
     * Over-voltage limit in volts; any value below 230 is shown as the close text.
     */
    public final StateHolder<Integer> overVoltage = StateHolder.of(0);
    public ActivityKd05p6036RealTimePowerBinding binding;

    /**
     * Runs before loadIntentExtras, so the power value loaded there already has a subscriber that
     * writes it to textManualP.
     */
    private void bindListeners() {
        binding.layoutMode.setOnClickListener(view -> {
            showModeDialog();
        });
        binding.layoutManualP.setOnClickListener(view -> {
            showManualPowerDialog();
        });
        // The automatic and manual voltage rows both reveal the two protection rows, so those rows
        // can be reached from either mode layout.
        ClickThrottle.setThrottledClickListener(binding.layoutAutoV, 6, view -> {
            binding.layoutOverPower.setVisibility(View.VISIBLE);
            binding.layoutOverVoltage.setVisibility(View.VISIBLE);
        });
        ClickThrottle.setThrottledClickListener(binding.layoutManualV, 6, view -> {
            binding.layoutOverPower.setVisibility(View.VISIBLE);
            binding.layoutOverVoltage.setVisibility(View.VISIBLE);
        });
        binding.layoutOverPower.setOnClickListener(view -> {
            showOverPowerDialog();
        });
        binding.layoutOverVoltage.setOnClickListener(view -> {
            showOverVoltageDialog();
        });

        // For example, 1200 renders as 1200W; the subscription ends with the activity through
        // bindUntilDestroy.
        power.observe().to(bindUntilDestroy()).subscribe(power -> {
            binding.textManualP.setText(String.format(Locale.getDefault(), "%dW", power));
        });
    }

    /**
     * Every missing extra defaults to 0.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        int P = intent.getIntExtra("key_P", 0);
        binding.textAutoP.setText(String.format(Locale.getDefault(), "%dW", P));
        int V = intent.getIntExtra("key_V", 0);
        binding.textAutoV.setText(String.format(Locale.getDefault(), "%dV", V));
        // Current arrives in tenths of an ampere, so an extra of 52 shows as 5.2A.
        float I = 0.1f * intent.getIntExtra("key_I", 0);
        binding.textAutoI.setText(String.format(Locale.getDefault(), "%.1fA", I));
        binding.textManualV.setText(String.format(Locale.getDefault(), "%dV", V));
        overPower.setValue(intent.getIntExtra("over_power", 0));
        // Maps the stored limit to display text: 1 (off) shows the close text, while 4500 shows
        // 4500W.
        overPower.observe().map(value -> {
            if (value < 40) {
                return getString(R.string.text_close);
            }
            return String.format(Locale.getDefault(), "%dW", value);
        }).to(bindUntilDestroy()).subscribe(v -> binding.textOverPower.setText(v));
        overVoltage.setValue(intent.getIntExtra("over_vol", 0));
        overVoltage.observe().map(value -> {
            if (value < 230) {
                return getString(R.string.text_close);
            }
            return String.format(Locale.getDefault(), "%dV", value);
        }).to(bindUntilDestroy()).subscribe(v -> binding.textOverVoltage.setText(v));
        // A nonzero auto_set means manual entry, so only the manual layout is shown; 0 shows only
        // the automatic layout.
        int autoSet = intent.getIntExtra("auto_set", 0);
        binding.textMode.setText(getString(autoSet != 0 ? R.string.text_manual_enter : R.string.text_automatic_acquisition));
        binding.layoutManual.setVisibility(autoSet != 0 ? View.VISIBLE : View.GONE);
        binding.layoutAuto.setVisibility(autoSet != 0 ? View.GONE : View.VISIBLE);
        int powerConf = intent.getIntExtra("power_conf", 0);
        power.setValue(powerConf);
    }

    /**
     * Clamps selectValue into the range before applying it; in a 229 to 260 range, a stored 300
     * opens at 260 and a stored 1 opens at 229.
     */
    private void setupNumberPicker(NumberPicker numberPicker, int minValue, int maxValue, int selectValue, NumberPicker.Formatter formatter) {
        selectValue = selectValue < minValue ? minValue : selectValue;
        int value = selectValue > maxValue ? maxValue : selectValue;
        numberPicker.setMinValue(minValue);
        numberPicker.setMaxValue(maxValue);
        numberPicker.setValue(value);
        if (formatter != null) {
            numberPicker.setFormatter(formatter);
        }
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are chosen only by scrolling.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        ViewUtils.styleNumberPicker(numberPicker);
    }

    @Override
    public void setupStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(0x00);
    }

    /**
     * Stores the typed power once it parses as an integer, and switches the device to manual mode
     * in the same request.
     */
    public final void showManualPowerDialog() {
        InputPowerDialogBinding inputPowerBinding = InputPowerDialogBinding.inflate(LayoutInflater.from(this));
        inputPowerBinding.editText.setText(String.valueOf(power.getValue()));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_manual_enter));
        builder.setMessage(R.string.text_manual_enter_power);
        builder.setView(inputPowerBinding.getRoot());
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, null);
        AlertDialog dialog = builder.show();
        // The OK listener is replaced after show() so invalid input keeps the dialog open; the
        // click handling the builder installs would dismiss the dialog on every click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            String text = inputPowerBinding.editText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                inputPowerBinding.editText.setError(getString(R.string.msg_error_cannot_be_empty));
                inputPowerBinding.editText.requestFocus();
                return;
            }
            int value;
            try {
                // Text that is not a whole number within int range, such as 12.5, goes to the
                // catch and shows the prompt as the error.
                value = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                inputPowerBinding.editText.setError(getString(R.string.text_manual_enter_power));
                inputPowerBinding.editText.requestFocus();
                return;
            }
            dialog.dismiss();
            binding.textManualP.setText(String.format("%sW", text));
            power.setValue(value);
            // Sending auto_set 1 along with power_conf puts the device into manual mode.
            saveSettings(JsonUtils.newObjectNode().put("power_conf", value).put("auto_set", 1));
        });
        // Strip a leading zero from the entered number
        TextViewObservables.editorActions(inputPowerBinding.editText).to(bindUntilDestroy()).subscribe(event -> {
            // At most one character is removed per editor action, and a lone 0 is kept: 007
            // becomes 07, and 0 stays 0.
            Editable editable = event.getEditable();
            if (editable != null && editable.length() > 1 && editable.charAt(0) == '0') {
                editable.delete(0, 1);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKd05p6036RealTimePowerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
        loadIntentExtras();
    }

    /**
     * Each choice updates the label and layouts locally and sends only auto_set (0 for automatic,
     * 1 for manual), leaving power_conf untouched.
     */
    public final void showModeDialog() {
        ViewPopMenuPowerModeBinding popMenuPowerModeBinding = ViewPopMenuPowerModeBinding.inflate(LayoutInflater.from(this));
        AppBottomSheetDialog dialog = new AppBottomSheetDialog(this);
        dialog.setContentView(popMenuPowerModeBinding.getRoot());
        dialog.show();
        popMenuPowerModeBinding.buttonAuto.setOnClickListener(view -> {
            dialog.dismiss();
            binding.textMode.setText(getString(R.string.text_automatic_acquisition));
            binding.layoutAuto.setVisibility(View.VISIBLE);
            binding.layoutManual.setVisibility(View.GONE);
            saveSettings(JsonUtils.newObjectNode().put("auto_set", 0));
        });
        popMenuPowerModeBinding.buttonManual.setOnClickListener(view -> {
            dialog.dismiss();
            binding.textMode.setText(getString(R.string.text_manual_enter));
            binding.layoutAuto.setVisibility(View.GONE);
            binding.layoutManual.setVisibility(View.VISIBLE);
            saveSettings(JsonUtils.newObjectNode().put("auto_set", 1));
        });
        popMenuPowerModeBinding.buttonCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * The picker works in hundreds of watts: 39 stands for off, and 40 to 50 stand for 4000W to
     * 5000W. A stored 4500 opens at 45, and a stored 1 gives 0, which is clamped to 39.
     */
    public final void showOverPowerDialog() {
        NumberPickerDialogBinding numberPickerDialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        numberPickerDialogBinding.textTitle.setText(R.string.text_power_protection_settings);
        setupNumberPicker(numberPickerDialogBinding.numberPicker, 39, 50, overPower.getValue() / 100, value -> {
            if (value < 40) {
                return getString(R.string.text_close);
            }
            return String.format(Locale.getDefault(), "%dW", value * 100);
        });

        AppBottomSheetDialog dialog = new AppBottomSheetDialog(this);
        dialog.setContentView(numberPickerDialogBinding.getRoot());
        dialog.show();
        numberPickerDialogBinding.buttonClose.setOnClickListener(view -> {
            dialog.dismiss();
        });
        numberPickerDialogBinding.buttonOk.setOnClickListener(view -> {
            dialog.dismiss();
            int value = numberPickerDialogBinding.numberPicker.getValue();
            // Values below the minimum are sent as 1, which switches the protection off
            value = value < 40 ? 1 : value * 100;
            // overPower gets the same encoded value that is sent, for example picker 45 becomes
            // 4500, so reopening the dialog divides it back to the picker position.
            overPower.setValue(value);
            saveSettings(JsonUtils.newObjectNode().put("over_power", value));
        });
    }

    /**
     * Here picker values are volts directly: 229 stands for off, and 230 to 260 are limits.
     */
    public final void showOverVoltageDialog() {
        NumberPickerDialogBinding numberPickerDialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        numberPickerDialogBinding.textTitle.setText(R.string.text_voltage_protection_settings);
        setupNumberPicker(numberPickerDialogBinding.numberPicker, 229, 260, overVoltage.getValue(), value -> {
            if (value < 230) {
                return getString(R.string.text_close);
            }
            return String.format(Locale.getDefault(), "%dV", value);
        });

        AppBottomSheetDialog dialog = new AppBottomSheetDialog(this);
        dialog.setContentView(numberPickerDialogBinding.getRoot());
        dialog.show();
        numberPickerDialogBinding.buttonClose.setOnClickListener(view -> {
            dialog.dismiss();
        });
        numberPickerDialogBinding.buttonOk.setOnClickListener(view -> {
            dialog.dismiss();
            int value = numberPickerDialogBinding.numberPicker.getValue();
            // The state keeps the raw picker value, which is 229 when off, while the request sends
            // 1 in that case; both display as the close text.
            overVoltage.setValue(value);
            saveSettings(JsonUtils.newObjectNode().put("over_vol", value < 230 ? 1 : value));
        });
    }

    /**
     * The success result is ignored. Any error's localized message is shown as a toast, and the
     * request is tied to the activity's lifetime.
     */
    public final void saveSettings(ObjectNode settings) {
        DeviceApi.setDeviceConfig(device.id, device.password, settings)
                .to(bindUntilDestroy())
                .subscribe(v -> {
                }, ex -> {
                    ToastUtils2.show(getActivity2(), ex.getLocalizedMessage());
                });
    }
}
