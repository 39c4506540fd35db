/*
 * Quick-control bottom sheet for a socket. Status updates feed three state holders, which drive
 * the selected and enabled look of the power, delay and timer buttons. The power and delay buttons
 * send JSON commands. The timer page is started directly, but the detail and energy pages are
 * returned to the caller as a nested intent under "INTENT_KEY_FAST_CONTROL_INTENT" in a RESULT_OK
 * result, after which the sheet closes.
 */
package com.fenmedex.app.device.socket;

import activity.ActionSheetActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.Kp03LiteBinding;
import app.device.profile.DeviceHandlerRegistry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.ActivityDeviceEnergyDataStatistics;

import java.util.Calendar;
import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class KP03C0600LiteActivity extends ActionSheetActivity {

    /**
     * Holds the inverse of k_close; it stays false until the first status arrives.
     */
    public final StateHolder<Boolean> relayOn = StateHolder.of(false);
    public final StateHolder<Boolean> timerConfigured = StateHolder.of(false);
    /**
     * Raw relay_delay_shutdown value; any positive value marks the delay button as selected.
     */
    public final StateHolder<Long> delayShutdown = StateHolder.of(0L);

    /**
     * Pending delay chosen in the dialog, as epoch seconds, or 0 for cancel; it is reset each time
     * the dialog opens.
     */
    public long delayShutdownTime;

    public Kp03LiteBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Kp03LiteBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        showDeviceName();
        // Must follow inflation, because the subscriptions write into binding views.
        observeStates();
        bindClickListeners();
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // A missing k_close defaults to true, so an incomplete status shows the relay as off.
        relayOn.setValue(!status.path("k_close").asBoolean(true));
        delayShutdown.setValue(status.path("relay_delay_shutdown").asLong());
        timerConfigured.setValue(status.path("timer_conf").asBoolean());
    }

    private void bindClickListeners() {
        binding.buttonClose.setOnClickListener(v -> onBackPressed());
        binding.getRoot().setOnClickListener(v -> onBackPressed());
        binding.buttonMore.setOnClickListener(v -> selectFastControlTarget());
        binding.buttonPower.setOnClickListener(this::toggleRelay);
        binding.buttonDelay.setOnClickListener(v -> showDelayDialog());
        binding.buttonTimer.setOnClickListener(v -> openTimerConfig());
        binding.buttonEnergyData.setOnClickListener(v -> openEnergyStatistics());
    }

    private void observeStates() {
        relayOn.observe().to(bindUntilDestroy()).subscribe(binding.buttonPower::setSelected);
        // The delay button can only be used while the relay is on.
        relayOn.observe().to(bindUntilDestroy()).subscribe(binding.buttonDelay::setEnabled);

        delayShutdown.observe().map(aLong -> aLong > 0L).to(bindUntilDestroy()).subscribe(binding.buttonDelay::setSelected);
        timerConfigured.observe().to(bindUntilDestroy()).subscribe(binding.buttonTimer::setSelected);
    }

    private void showDeviceName() {
        binding.textDeviceName.setText(String.format("%s %s", device.name, device.id));
    }

    private void selectFastControlTarget() {
        Intent out = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(this);
        // If the handler offers no detail page, nothing is returned and the sheet stays open.
        if (out == null) {
            return;
        }

        out.putExtra("device", device);

        Intent in = new Intent();
        in.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", out);
        // The result is set before closing so that the caller receives it when this activity
        // finishes.
        setResult(Activity.RESULT_OK, in);

        onBackPressed();
    }

    private void toggleRelay(View v) {
        // The button's selected state stands in for the relay state: when it is on,
        // {"k_close":true} is sent to switch it off, and vice versa; the button updates only when
        // the next status arrives.
        boolean isCurrentlyOn = binding.buttonPower.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("k_close", isCurrentlyOn));
    }

    private void showDelayDialog() {
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.textAction.setText("");
        // Reset so that pressing OK without scrolling sends 0, which cancels the delay.
        delayShutdownTime = 0L;

        // The picker counts minutes from 0 to 60, and 0 is shown as the cancel option.
        dialogBinding.numberPicker.setMinValue(0);
        dialogBinding.numberPicker.setMaxValue(60);
        dialogBinding.numberPicker.setValue(0);
        // Blocks the picker's text field from taking focus, so no keyboard appears.
        dialogBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(dialogBinding.numberPicker);

        dialogBinding.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                int resId = R.plurals.text_minute2;
                // Value 1 maps to quantity 1 and other values pass through unchanged, e.g. 5 gives
                // quantity 5.
                int quantity = value < 2 ? 1 : value;
                return getResources().getQuantityString(resId, quantity, value);
            }
        });

        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                delayShutdownTime = 0L;
                dialogBinding.textAction.setText("");
            } else {
                Calendar calendar = Calendar.getInstance();
                // Adds the minutes to the current time, so at 23:50 picking 15 rolls over to 00:05
                // on the next day, which is shown as "00:05".
                calendar.add(Calendar.MINUTE, newVal);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                dialogBinding.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
                // The absolute shutdown moment is kept in Unix seconds, not as a minute count.
                delayShutdownTime = calendar.getTimeInMillis() / 1000L;
            }
        });

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            // Sends the last picked moment, or 0 if the picker ended at 0.
            sendCommand(JsonUtils.newObjectNode().put("relay_delay_shutdown", delayShutdownTime));
            dialog.dismiss();
        });
    }

    private void openTimerConfig() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceSocketTimerConfig.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    /**
     * Public and non-final so that a subclass can return a different statistics page.
     */
    public void openEnergyStatistics() {
        Intent out = new Intent(this, ActivityDeviceEnergyDataStatistics.class);
        out.putExtra("device", device);

        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", out);
        setResult(Activity.RESULT_OK, intent);

        onBackPressed();
    }
}
