/*
 * Shows a bottom action sheet for a relay device, with power, delayed-shutdown and mode controls.
 * onStatusUpdated copies status fields into StateHolder values, and bindObservers maps those
 * values onto the buttons' enabled and selected states. Each control sends a JSON command through
 * sendCommand instead of changing state locally, so the buttons change only after a later status
 * update. A delayed shutdown goes through a confirmation dialog and then a minute picker, which
 * stores its choice in delayShutdownTime until OK sends it.
 */
package com.fenmedex.app.device.boilerCompanion;

import activity.ActionSheetActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.ActivityKp1c17LiteBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.Calendar;
import java.util.Locale;

import app.device.profile.DeviceHandlerRegistry;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class KP1C17LiteActivity extends ActionSheetActivity {
    public ActivityKp1c17LiteBinding binding;

    /**
     * This is the inverse of the device's "k_close" flag: selected power means "k_close" is false.
     */
    public final StateHolder<Boolean> relayOn = StateHolder.of(false);
    /**
     * The remaining delay as reported by the device. Any positive value marks the delay button as
     * selected.
     */
    public final StateHolder<Long> delayShutdownRemaining = StateHolder.of(0L);
    /**
     * While true, both the power and the delay buttons are disabled.
     */
    public final StateHolder<Boolean> activeRelay = StateHolder.of(false);
    public final StateHolder<Boolean> timerConfigured = StateHolder.of(false);
    public final StateHolder<Boolean> isActive = StateHolder.of(false);

    /**
     * Absolute shutdown time in epoch seconds, or 0, meaning no delay. It is reset each time the
     * picker opens and is written only by the picker.
     */
    public long delayShutdownTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKp1c17LiteBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        showDeviceName();
        bindObservers();
        bindClickListeners();
    }

    private void showDeviceName() {
        binding.textDeviceName.setText(String.format("%s %s", device.name, device.id));
    }

    private void bindObservers() {
        activeRelay.observe().map(v -> !v).to(bindLifecycle())
                .subscribe(value -> binding.buttonPower.setEnabled(value));

        relayOn.observe().to(bindLifecycle())
                .subscribe(value -> binding.buttonPower.setSelected(value));

        activeRelay.observe().map(v -> !v).to(bindLifecycle())
                .subscribe(value -> binding.buttonDelay.setEnabled(value));

        delayShutdownRemaining.observe().map(v -> v > 0).to(bindLifecycle())
                .subscribe(value -> binding.buttonDelay.setSelected(value));

        isActive.observe().to(bindLifecycle())
                .subscribe(value -> binding.buttonModeRelation.setSelected(value));

        isActive.observe().map(v -> !v).to(bindLifecycle())
                .subscribe(value -> binding.buttonModeManual.setSelected(value));
    }

    private void bindClickListeners() {
        binding.buttonClose.setOnClickListener(v -> onBackPressed());
        binding.getRoot().setOnClickListener(v -> onBackPressed());
        binding.buttonPower.setOnClickListener(v -> showPowerOnDialog());
        binding.buttonDelay.setOnClickListener(v -> showDelayDialog());
        binding.buttonMore.setOnClickListener(v -> openFastControl());

        binding.buttonModeManual.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("is_active", false)));
        binding.buttonModeRelation.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("is_active", true)));
    }

    private void openFastControl() {
        Intent controlLaunch = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(this);
        if (controlLaunch == null) {
            return;
        }

        controlLaunch.putExtra("device", device);

        Intent data = new Intent();
        data.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", controlLaunch);

        setResult(Activity.RESULT_OK, data);
        onBackPressed();
    }

    public final void showPowerOnDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.text_power_control)
                .setMessage(getString(R.string.text_power_control_prompt_switch))
                .setNegativeButton(R.string.button_cancel, null)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                    // Sends the current selection as "k_close", which toggles the relay. If the
                    // relay shows as on (selected), the command is k_close = true; if it shows as
                    // off, it is k_close = false.
                    final boolean buttonSelected = binding.buttonPower.isSelected();
                    final ObjectNode requestBody = JsonUtils.newObjectNode();
                    requestBody.put("k_close", buttonSelected);
                    sendCommand(requestBody);
                }).show();
    }

    public final void showDelayDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.text_power_control)
                .setMessage(getString(R.string.text_power_control_prompt_delay))
                .setNegativeButton(R.string.button_cancel, null)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> showDelayPicker())
                .show();
    }

    public final void showDelayPicker() {
        final NumberPickerDialogBinding pickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(pickerBinding.getRoot());

        dialog.show();
        // The range is 0 to 60 minutes, since NumberPicker's minimum stays at its default of 0.
        // Blocking descendant focus stops the value from being typed in, so it can only be
        // scrolled.
        pickerBinding.numberPicker.setMaxValue(60);
        pickerBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(pickerBinding.numberPicker);

        pickerBinding.numberPicker.setFormatter(value -> {
            // Zero is shown as the cancel-delay option. Any other value shows a pluralised minute
            // count.
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                return getResources().getQuantityString(R.plurals.text_minute2, value < 2 ? 1 : value, value);
            }
        });

        // Resetting to 0 here means that pressing OK without scrolling sends 0, which cancels any
        // pending delay.
        delayShutdownTime = 0;
        pickerBinding.textAction.setText("");
        pickerBinding.numberPicker.setValue(0);

        pickerBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                pickerBinding.textAction.setText("");
                delayShutdownTime = 0;
            } else {
                final Calendar calendar = Calendar.getInstance(Locale.getDefault());
                // The target is computed when the value changes, not when OK is pressed. For
                // example, scrolling to 15 at 14:50 shows "15:05" and stores that moment in epoch
                // seconds, even if OK is pressed later.
                calendar.add(Calendar.MINUTE, newVal);
                final int hour = calendar.get(Calendar.HOUR_OF_DAY);
                final int minute = calendar.get(Calendar.MINUTE);

                pickerBinding.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
                delayShutdownTime = calendar.getTimeInMillis() / 1000L;
            }
        });

        pickerBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(v -> {
            final ObjectNode requestBody = JsonUtils.newObjectNode();
            // Sends the absolute time, not the picked minute count.
            requestBody.put("relay_delay_shutdown", delayShutdownTime);
            sendCommand(requestBody);
            dialog.dismiss();
        });
    }

    @Override
    public void onStatusUpdated(JsonNode newStatus) {
        activeRelay.setValue(newStatus.path("active_relay").asBoolean(false));
        // A missing "k_close" reads as true, so relayOn becomes false and the power button shows
        // as off.
        relayOn.setValue(!newStatus.path("k_close").asBoolean(true));
        delayShutdownRemaining.setValue(newStatus.path("relay_delay_shutdown").asLong(0L));
        timerConfigured.setValue(newStatus.path("timer_conf").asBoolean(false));
        isActive.setValue(newStatus.path("is_active").asBoolean(false));
    }
}
