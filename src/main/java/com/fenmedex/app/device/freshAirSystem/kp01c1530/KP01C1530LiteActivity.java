/*
 * A compact control sheet for a fresh-air unit. Each status pushed to onStatusUpdated is copied
 * into six StateHolder fields, and bindObservers turns changes in those holders into button
 * selection, enabled state and the fan label until the activity is destroyed. Click handlers read
 * the raw lastStatus rather than the holders, build a one-field JSON command, and pass it through
 * sendControl, which drops the command while the status reports a filter warning. The delay dialog
 * and the timer screen open from here. The detail screen is not started here; it is handed back to
 * the caller as an activity result.
 */
package com.fenmedex.app.device.freshAirSystem.kp01c1530;

import activity.ActionSheetActivity;

import app.binding.LiteDeviceControlBinding;
import app.binding.NumberPickerDialogBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.timerV2.ActivityDeviceTimerV2;

import io.reactivex.rxjava3.core.Observable;

import java.util.Calendar;
import java.util.Locale;

import app.device.profile.DeviceHandlerRegistry;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import widget.BottomPopupDialog;
import ui.ToastUtils2;

public class KP01C1530LiteActivity extends ActionSheetActivity {

    /**
     * Each default matches the fallback that onStatusUpdated uses for its key (a missing k_close
     * reads as closed, so powerOn is false), so the sheet looks the same before any status arrives
     * as after a status that lacks those keys.
     */
    public final StateHolder<Boolean> timerEnabled = StateHolder.of(false);
    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<String> sensorSn = StateHolder.of("");
    public final StateHolder<Boolean> keyLocked = StateHolder.of(false);
    public final StateHolder<Integer> fanSpeed = StateHolder.of(0);
    public final StateHolder<Long> delayShutdown = StateHolder.of(0L);

    public LiteDeviceControlBinding binding;

    /**
     * Epoch seconds chosen in the delay dialog, where 0 means cancel the delay. The dialog resets
     * it each time it opens and its OK button reads it.
     */
    public long delayShutdownTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LiteDeviceControlBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // All three steps touch binding, so they must run after the inflate above.
        showDeviceName();
        bindObservers();
        bindClicks();
    }

    private void bindObservers() {

        powerOn.observe().to(bindUntilDestroy())
                .subscribe(powerOn -> binding.buttonPower.setSelected(powerOn));

        // The delay button only works while the unit is on; its selected state shows whether a
        // delay is set.
        powerOn.observe().to(bindUntilDestroy())
                .subscribe(powerOn -> binding.buttonDelay.setEnabled(powerOn));

        // Any positive delay_shutdown value counts as an active delay.
        delayShutdown.observe()
                .map(delaySetOn -> delaySetOn > 0).to(bindUntilDestroy())
                .subscribe(delaySetOn -> binding.buttonDelay.setSelected(delaySetOn));

        timerEnabled.observe().to(bindUntilDestroy())
                .subscribe(timerEnabled -> binding.buttonTimer.setSelected(timerEnabled));

        // combineLatest emits only once both holders have produced a value. Reduce is enabled only
        // when the unit is on and the speed is above 0.
        Observable.combineLatest(
                        powerOn.observe(),
                        fanSpeed.observe(),
                        (powerOn, fanSpeed) -> powerOn && fanSpeed > 0
                ).to(bindUntilDestroy())
                .subscribe(canReduce -> binding.buttonReduce.setEnabled(canReduce));

        // Add is enabled only below speed 2. Together with the reduce rule, this keeps commands
        // from this sheet in the range 0..2.
        Observable.combineLatest(
                        powerOn.observe(),
                        fanSpeed.observe(),
                        (pwerOn, fanSpeed) -> pwerOn && fanSpeed < 2
                ).to(bindUntilDestroy())
                .subscribe(canAdd -> binding.buttonAdd.setEnabled(canAdd));

        fanSpeed.observe().to(bindUntilDestroy())
                .subscribe(fanSpeedSet -> binding.textFan.setText(
                        ActivityDeviceFreshAirSystemKP01C1530.FanSpeed.fromValue(fanSpeedSet).getLabel()
                ));

    }

    private void bindClicks() {
        binding.buttonClose.setOnClickListener(v -> onBackPressed());

        // Tapping the backdrop outside the sheet's content also closes it.
        binding.getRoot().setOnClickListener(v -> onBackPressed());

        // control
        binding.buttonMore.setOnClickListener(v -> openFastControl());
        binding.buttonPower.setOnClickListener(v -> {
            // Despite its name, this local holds the k_close flag (true means off), so sending its
            // negation toggles power. A status without the key reads as closed, so the first tap
            // sends k_close=false and turns the unit on.
            boolean powerOn = lastStatus.path("k_close").asBoolean(true);
            sendControl(JsonUtils.newObjectNode().put("k_close", !powerOn));
        });
        binding.buttonReduce.setOnClickListener(v -> {
            // Reads the last raw status, not the fanSpeed holder. For example, a status speed of 1
            // sends 0. The button's enabled state keeps this from going below 0.
            int fanSpeed = lastStatus.path("fan_speed").asInt(0);
            sendControl(JsonUtils.newObjectNode().put("fan_speed", fanSpeed - 1));
        });
        binding.buttonAdd.setOnClickListener(v -> {
            int fanSpeed = lastStatus.path("fan_speed").asInt(0);
            sendControl(JsonUtils.newObjectNode().put("fan_speed", fanSpeed + 1));
        });
        binding.buttonDelay.setOnClickListener(v -> showDelayShutdownDialog());
        binding.buttonTimer.setOnClickListener(v -> openTimer());

    }

    @Override
    public void onStatusUpdated(JsonNode statusNode) {
        // k_close is true when the unit is off, hence the inversion; a missing key means off.
        powerOn.setValue(!statusNode.path("k_close").asBoolean(true));
        sensorSn.setValue(statusNode.path("sensor_sn").asText(""));
        keyLocked.setValue(statusNode.path("is_key_lock").asBoolean(false));
        timerEnabled.setValue(statusNode.path("timer_conf").asBoolean(false));
        fanSpeed.setValue(statusNode.path("fan_speed").asInt(0));
        delayShutdown.setValue(statusNode.path("delay_shutdown").asLong(0L));
    }

    private void showDeviceName() {
        // Name and id are joined with a single space.
        binding.textDeviceName.setText(String.format("%s %s", device.name, device.id));
    }

    private void openFastControl() {
        // getDetailIntent may return null, meaning this device type has no detail screen. In that
        // case the tap does nothing and the sheet stays open.
        var deviceTypeProfile = DeviceHandlerRegistry.getHandler(device.type);
        Intent fastControl = deviceTypeProfile.getDetailIntent(this);

        if (fastControl == null) {
            return;
        }

        fastControl.putExtra("device", device);

        // The detail intent travels inside the result so the caller can launch it after this sheet
        // closes.
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", fastControl);
        setResult(RESULT_OK, intent);

        // setResult must come before this close, or the caller would not receive the intent.
        onBackPressed();
    }

    public final void sendControl(ObjectNode node) {
        // While lw_warn is set, every command from this sheet is blocked (power, fan, delay) and
        // only a toast is shown.
        boolean filterReplace = lastStatus.path("lw_warn").asBoolean(false);
        if (filterReplace) {
            ToastUtils2.show(this, getString(R.string.text_filter_needs_to_replaced));
            return;
        }
        sendCommand(node);
    }

    public final void showDelayShutdownDialog() {

        var dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        var dialog = new BottomPopupDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // Reset so a time picked in an earlier dialog is never sent. Pressing OK without moving
        // the picker sends 0, which cancels the delay.
        delayShutdownTime = 0L;

        dialogBinding.numberPicker.setMinValue(0);
        // The picker offers 0 to 8 hours; position 0 is labelled as cancel.
        dialogBinding.numberPicker.setMaxValue(8);
        dialogBinding.numberPicker.setValue(0);
        dialogBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(dialogBinding.numberPicker);

        dialogBinding.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                // value is at least 1 here, so the quantity passed is simply the hour count.
                return getResources().getQuantityString(R.plurals.text_hour, value < 2 ? 1 : value, value);
            }
        });

        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {

            if (newVal == 0) {
                dialogBinding.textAction.setText("");
                delayShutdownTime = 0L;
                return;
            }

            // The shutdown moment is counted from now. For example, at 22:30 picking 3 shows 01:30
            // and stores the epoch time of 01:30 the next day.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.HOUR_OF_DAY, newVal);

            dialogBinding.textAction.setText(String.format(
                    Locale.getDefault(), "%02d:%02d",
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));

            // Milliseconds to seconds, the unit sent as delay_shutdown.
            delayShutdownTime = calendar.getTimeInMillis() / 1000;
        });

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());

        dialogBinding.buttonOk.setOnClickListener(v -> {
            // The command still goes through sendControl, so a filter warning blocks it even
            // though the dialog closes.
            sendControl(JsonUtils.newObjectNode().put("delay_shutdown", delayShutdownTime));
            dialog.dismiss();
        });

    }

    public final void openTimer() {
        Intent intent = new Intent(this, ActivityDeviceTimerV2.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }
}
