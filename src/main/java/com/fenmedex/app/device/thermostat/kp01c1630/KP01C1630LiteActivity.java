/*
 * Shows a compact bottom-sheet control panel for a thermostat driven by its set temperature.
 * Status from onStatusUpdated fills the StateHolder fields, observeState binds them to buttons and
 * the target-temperature label, and bindListeners turns taps into JSON commands. Temperature taps
 * add up in pendingTemp and go out after a one-second pause through confirmAndSend, which first
 * asks for confirmation when the last status reports advanced mode on. Power and delay commands go
 * straight to sendCommand, and the delay picker works in minutes.
 */
package com.fenmedex.app.device.thermostat.kp01c1630;

import app.rx.view.ViewObservables;

import activity.ActionSheetActivity;

import app.binding.DeviceLiteBinding;
import app.binding.NumberPickerDialogBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.timerV2.ActivityDeviceTimerV2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.device.profile.DeviceHandlerRegistry;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class KP01C1630LiteActivity extends ActionSheetActivity {

    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Integer> minTemp = StateHolder.of(5);
    public final StateHolder<Integer> targetTemp = StateHolder.of(0);
    public final StateHolder<Boolean> keyLocked = StateHolder.of(false);
    public final StateHolder<Boolean> timerEnabled = StateHolder.of(false);
    /**
     * Stays at -1 until a status arrives; only a value above zero selects the delay button.
     */
    public final StateHolder<Long> delayShutdown = StateHolder.of(-1L);
    /**
     * Empty when no temperature change is waiting. While present, it owns the label and is the
     * base for the next tap, so quick taps add up.
     */
    public final StateHolder<Optional<Integer>> pendingTemp = StateHolder.of(Optional.empty());//减温加温时的目标温度
    public final int maxTemp = 35;
    public DeviceLiteBinding binding;

    /**
     * Holds the chosen shutdown moment in seconds since the epoch, or 0 for none; sent unchanged
     * when OK is pressed.
     */
    public long delayTimestamp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceLiteBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        showTitle();
        observeState();
        bindListeners();
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // k_close is inverted, and a missing field defaults to true, so power reads as off until
        // the device reports k_close false.
        boolean power = !status.path("k_close").asBoolean(true);
        powerOn.setValue(power);
        int temp = status.path("temp_set").asInt(0);
        targetTemp.setValue(temp);
        boolean keyLockValue = status.path("is_key_lock").asBoolean(false);
        keyLocked.setValue(keyLockValue);

        int min = lastStatus.path("temp_set_min").asInt(5);
        minTemp.setValue(min);

        boolean timerConf = lastStatus.path("timer_conf").asBoolean(false);
        timerEnabled.setValue(timerConf);

        long delayShutdownValue = lastStatus.path("delay_shutdown").asLong(-1);
        delayShutdown.setValue(delayShutdownValue);
    }

    @SuppressLint("CheckResult")
    private void observeState() {
        // 电源按钮 selected 绑定
        powerOn.observe().to(bindLifecycle()).subscribe(binding.buttonPower::setSelected);

        // 延时按钮 selected 绑定
        powerOn.observe().to(bindLifecycle()).subscribe(binding.buttonDelay::setEnabled);
        delayShutdown.observe().map(delay -> delay > 0).to(bindLifecycle())
                .subscribe(binding.buttonDelay::setSelected);

        timerEnabled.observe().to(bindLifecycle()).subscribe(binding.buttonTimer::setSelected);

        // 减温按钮启用
        Observable.combineLatest(
                powerOn.observe(),
                minTemp.observe(),
                targetTemp.observe(),
                (power, min, target) -> power && target > min
        ).to(bindLifecycle()).subscribe(binding.buttonReduce::setEnabled);

        // Add is enabled only while power is on and the set temperature is below 35.
        Observable.combineLatest(
                powerOn.observe(),
                targetTemp.observe(),
                (power, target) -> power && target < maxTemp
        ).to(bindLifecycle()).subscribe(binding.buttonAdd::setEnabled);

        // 设定温度显示绑定
        pendingTemp.observe().filter(Optional::isPresent)
                .map(value -> value.map(temp -> MessageFormat.format("{0}℃", temp)).orElse(""))
                .to(bindLifecycle()).subscribe(binding.textTargetTemp::setText);


        // Mapping happens before filtering, and the reported set temperature is dropped while a
        // tap is pending, so a status update cannot overwrite the value being adjusted.
        targetTemp.observe()
                .map(t -> MessageFormat.format("{0}℃", t))
                .filter(v -> pendingTemp.getValue().isEmpty())
                .to(bindLifecycle()).subscribe(binding.textTargetTemp::setText);

    }

    @SuppressLint("CheckResult")
    private void bindListeners() {
        binding.buttonClose.setOnClickListener(v -> onBackPressed());
        // Taps on the root view also leave through onBackPressed, just like the close button.
        binding.getRoot().setOnClickListener(v -> onBackPressed());
        binding.buttonPower.setOnClickListener(v -> togglePower());
        binding.buttonDelay.setOnClickListener(v -> showDelayPicker());
        binding.buttonTimer.setOnClickListener(v -> openTimer());
        binding.buttonMore.setOnClickListener(v -> finishWithFastControl());

        Observable<?> decreaseRequests = ViewObservables.clicks(binding.buttonReduce)
                .doOnNext(v -> {
                    // Each tap steps down from the pending value, or from targetTemp when nothing
                    // is pending, and is clamped at minTemp. For example, target 20 with three
                    // taps gives 19, 18 and then 17.
                    int t = pendingTemp.getValue().orElse(targetTemp.getValue()) - 1;
                    int min = Math.max(minTemp.getValue(), t);
                    pendingTemp.setValue(Optional.of(min));
                });

        // debounce emits the last tap once a second passes with no further tap, and it runs off
        // the main thread, hence observeOn before touching state.
        decreaseRequests
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(v -> {
                    if (pendingTemp.getValue().orElse(-1) == -1) {
                        return;
                    }

                    int pt = pendingTemp.getValue().get();
                    // confirmAndSend may only open a dialog and return, so pendingTemp is cleared
                    // below whether or not the user later confirms.
                    confirmAndSend(JsonUtils.newObjectNode()
                            .put("temp_set", pt)
                            .put("shortcut", 0)
                    );
                    pendingTemp.setValue(Optional.empty());
                });


        // Mirror of the decrease stream, stepping up and clamping at maxTemp; errors are printed
        // rather than ending silently.
        ViewObservables.clicks(binding.buttonAdd).doOnNext(v -> {
                    int t = pendingTemp.getValue().orElse(targetTemp.getValue()) + 1;
                    int min = Math.min(maxTemp, t);
                    pendingTemp.setValue(Optional.of(min));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(v -> {
                    if (pendingTemp.getValue().orElse(-1) == -1) {
                        return;
                    }

                    int pt = pendingTemp.getValue().get();

                    confirmAndSend(JsonUtils.newObjectNode()
                            .put("temp_set", pt)
                            .put("shortcut", 0));

                    pendingTemp.setValue(Optional.empty());
                }, Throwable::printStackTrace);
    }

    private void showTitle() {
        binding.textDeviceName.setText(String.format("%s %s", device.name, device.id));
    }

    private void finishWithFastControl() {
        // Asks the handler for this device type for its detail screen. A null intent leaves the
        // sheet open and sets no result.
        Intent fastControlIntent = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(this);
        if (fastControlIntent == null) {
            return;
        }
        Intent intent = new Intent();
        fastControlIntent.putExtra("device", device);

        intent.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", fastControlIntent);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    private void togglePower() {
        boolean isPowerEnabled = powerOn.getValue();
        ObjectNode data = JsonUtils.newObjectNode();
        // Sending k_close equal to the current power state flips it: while on, true asks for off;
        // while off, false asks for on.
        data.put("k_close", isPowerEnabled);
        sendCommand(data);
    }

    private void showDelayPicker() {
        // Reset before the dialog opens so that OK without a choice sends 0, the same as cancel.
        delayTimestamp = 0;
        NumberPickerDialogBinding binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(KP01C1630LiteActivity.this));

        // Positions 0 to 60 are minutes of delay, with 0 meaning cancel.
        binding.numberPicker.setMaxValue(60);
        binding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setupPicker(binding.numberPicker);

        binding.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            }
            return getResources()
                    .getQuantityString(R.plurals.text_minute2, value < 2 ? 1 : value, value);
        });

        binding.numberPicker.setValue(0);
        binding.textAction.setText("");

        binding.numberPicker.setOnValueChangedListener((picker, oldValue, value) -> {
            if (value == 0) {
                binding.textAction.setText("");
                delayTimestamp = 0;
                return;
            }

            String text;

            Calendar c = Calendar.getInstance(Locale.getDefault());
            // Calendar.add rolls over midnight. For example, at 23:50 a value of 15 shows 00:05
            // and stores that moment in whole seconds.
            c.add(Calendar.MINUTE, value);

            int h = c.get(Calendar.HOUR_OF_DAY);
            int m = c.get(Calendar.MINUTE);

            text = String.format(Locale.getDefault(), "%02d:%02d", h, m);

            binding.textAction.setText(text);
            delayTimestamp = c.getTimeInMillis() / 1000;
        });

        BottomDialog bottomSheetDialog = new BottomDialog(KP01C1630LiteActivity.this);
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();

        binding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
        binding.buttonOk.setOnClickListener(v -> {
            // OK always sends delayTimestamp, which is 0 when cancel was picked or nothing was
            // chosen.
            sendCommand(JsonUtils.newObjectNode().put("delay_shutdown", delayTimestamp));
            bottomSheetDialog.dismiss();
        });
    }

    private void openTimer() {
        Intent intent = new Intent();
        intent.setClass(getActivity2(), ActivityDeviceTimerV2.class);
        intent.putExtra("device", device);
        // The timer screen gets the current device minimum and the fixed maximum as its
        // temperature range.
        intent.putExtra("temp_min", minTemp.getValue());
        intent.putExtra("temp_max", maxTemp);
        startActivity(intent);
    }

    /**
     * 发送指令前检查是否处于高级设置模式
     *
     * @param message 要发送的 JSON 指令对象
     */
    public final void confirmAndSend(ObjectNode message) {
        // When the last status has is_advce_conf_on true, the command is sent only from the yes
        // button, and the no button sends nothing. Otherwise it goes out immediately.
        if (lastStatus.path("is_advce_conf_on").asBoolean(false)) { // 是否启用高级模式
            new AlertDialog.Builder(KP01C1630LiteActivity.this)
                    .setMessage(R.string.text_interrupt_high_order_mode_tips)  // 提示用户会中断高级模式
                    .setNegativeButton(getString(R.string.text_no), null)
                    .setPositiveButton(getString(R.string.text_yes), (dialog, which) -> sendCommand(message))
                    .show();
        } else {
            sendCommand(message);
        }
    }
}
