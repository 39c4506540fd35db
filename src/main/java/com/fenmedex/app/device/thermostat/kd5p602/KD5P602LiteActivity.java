/*
 * Drives a compact thermostat control panel: device status JSON arrives through onStatusUpdated,
 * is split into StateHolder fields, and the reactive streams built in setupStreams turn those
 * fields into button enablement and the target-temperature text. Temperature taps first change
 * only pendingTemp, which pauses device-driven display updates; one second after the last tap the
 * pending value is sent as hw_temp_set and cleared. Power, timer, close and fast-control buttons
 * act at once, and sysLock decides which of them may run. onCreate inflates the binding before
 * setupStreams and setupClickListeners, since both use its views.
 */
package com.fenmedex.app.device.thermostat.kd5p602;

import app.rx.view.ViewObservables;

import activity.ActionSheetActivity;

import app.binding.DeviceControlPanelBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.ActivityDeviceTimerV1;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.text.MessageFormat;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.device.profile.DeviceHandlerRegistry;

import util.JsonUtils;
import util.StateHolder;

import ui.ToastUtils2;

public class KD5P602LiteActivity extends ActionSheetActivity {

    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Boolean> keyLocked = StateHolder.of(false);
    /**
     * Lock level from sys_lock: 3 blocks temperature changes, and 7 also blocks power (see
     * isFunctionLocked and isFullyLocked).
     */
    public final StateHolder<Integer> sysLock = StateHolder.of(0);
    public final StateHolder<Integer> maxTemp = StateHolder.of(0);
    public final StateHolder<Integer> currentTemp = StateHolder.of(0);
    public final StateHolder<Integer> tempStatus = StateHolder.of(0);
    public final StateHolder<Boolean> humidityOn = StateHolder.of(false);
    public final StateHolder<Integer> heatingStatus = StateHolder.of(0);

    /**
     * Target being dialled in by add/reduce taps but not yet sent; empty means no adjustment is in
     * progress. While it is present, incoming temp_status values are ignored for display.
     */
    public final StateHolder<Optional<Integer>> pendingTemp = StateHolder.of(Optional.<Integer>empty());

    public DeviceControlPanelBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DeviceControlPanelBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        showDeviceName();
        setupStreams();
        setupClickListeners();
    }

    private void setupStreams() {
        // Copies the device setpoint into currentTemp only while no tap adjustment is pending, so
        // a status update cannot overwrite a value the user is still changing.
        tempStatus.observe()
                .filter(temp -> pendingTemp.getValue().orElse(-1) == -1)
                .to(bindUntilDestroy())
                .subscribe(temp -> {
                    int tempValue = Math.toIntExact(temp);
                    int tempRaw = tempValue & 0xFF;
                    // 0x9D in the low byte marks the "off" state
                    if (tempRaw == 0x9D) {
                        // When off, the setpoint base becomes 15 capped by maxTemp: maxTemp 30
                        // gives 15, maxTemp 10 gives 10.
                        currentTemp.setValue(Math.min(15, Math.toIntExact(maxTemp.getValue())));
                    } else {
                        currentTemp.setValue(tempValue);
                    }
                });

        humidityOn.observe().to(bindUntilDestroy())
                .subscribe(on -> binding.buttonPower.setEnabled(!on));

        powerOn.observe().to(bindUntilDestroy())
                .subscribe(on -> binding.buttonPower.setSelected(on));

        // Reduce is allowed only with power on, heatingStatus not 15, humidity off and the
        // setpoint above the floor of 2 that the reduce handler also enforces.
        Observable.combineLatest(
                        powerOn.observe(),
                        currentTemp.observe(),
                        heatingStatus.observe(),
                        humidityOn.observe(),
                        (on, temp, heatStatus, humOn) ->
                                on && heatStatus != 15 && !humOn && temp > 2)
                .to(bindUntilDestroy())
                .subscribe(enable -> binding.buttonReduce.setEnabled(enable));

        // Add uses the same conditions as reduce, but requires the setpoint to be below maxTemp
        // instead of above 2.
        Observable.combineLatest(
                        powerOn.observe(),
                        currentTemp.observe(),
                        heatingStatus.observe(),
                        humidityOn.observe(),
                        maxTemp.observe(),
                        (on, temp, heatStatus, humOn, high) ->
                                on && heatStatus != 15 && !humOn && temp < high)
                .to(bindUntilDestroy())
                .subscribe(enable -> binding.buttonAdd.setEnabled(enable));

        // Same filter and off handling as the stream above, but also produces the label: "off" for
        // the off marker, otherwise the value with a ℃ suffix, so 22 becomes "22℃".
        tempStatus.observe()
                .filter(temp -> pendingTemp.getValue().orElse(-1) == -1)
                .map(temp -> {
                    int tempValue = Math.toIntExact(temp);
                    int tempRaw = tempValue & 0xFF;
                    if (tempRaw == 0x9D) {
                        currentTemp.setValue(Math.min(15, Math.toIntExact(maxTemp.getValue())));
                        return "off";
                    }
                    currentTemp.setValue(tempValue);
                    return String.valueOf(temp);
                })
                .map(t -> "off".equals(t) ? t : MessageFormat.format("{0}℃", t))
                .to(bindUntilDestroy())
                .subscribe(t -> binding.textTargetTemp.setText(t));

        // While a tap adjustment is pending, the label shows the pending value instead. Clearing
        // it emits nothing here because empty values are filtered out, so the label keeps the sent
        // value until the next status update rewrites it.
        pendingTemp.observe()
                .filter(Optional::isPresent)
                .map(t -> t.map(String::valueOf).orElse(""))
                .map(t -> MessageFormat.format("{0}℃", t))
                .to(bindUntilDestroy())
                .subscribe(t -> binding.textTargetTemp.setText(t));
    }

    private void setupClickListeners() {
        binding.buttonClose.setOnClickListener(v -> onBackPressed());
        // Tapping outside the panel closes it as well.
        binding.getRoot().setOnClickListener(v -> onBackPressed());

        binding.buttonMore.setOnClickListener(v -> openFastControl());
        binding.buttonPower.setOnClickListener(v -> onPowerClicked());
        binding.buttonTimer.setOnClickListener(v -> openTimer());

        // Locked taps are dropped before they touch pendingTemp, so they never start a debounce.
        ViewObservables.clicks(binding.buttonReduce)
                .filter(v -> {
                    if (isFunctionLocked()) {
                        showLockedMessage();
                        return false;
                    }
                    return true;
                })
                .doOnNext(v -> {
                    // Each tap steps down from the pending value if any, else from the device
                    // setpoint, never below 2: from 20, three taps give 19, 18, then 17.
                    int temp = pendingTemp.getValue().orElse(currentTemp.getValue());
                    temp = Math.max(2, temp - 1);
                    pendingTemp.setValue(Optional.of(temp));
                })
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(v -> {
                    // Guards against the pending value having been cleared before the debounced
                    // emission arrives.
                    if (pendingTemp.getValue().isEmpty()) {
                        return;
                    }

                    int target = pendingTemp.getValue().get();

                    ObjectNode cmd = JsonUtils.newObjectNode();
                    cmd.put("hw_temp_set", target);
                    // If the last known status reports mode 1, the command also sets mode to 0
                    // along with the new setpoint.
                    if (lastStatus.path("mode").asInt(0) == 1) {
                        cmd.put("mode", 0);
                    }
                    sendCommand(cmd);

                    // Clearing the pending value lets device-driven updates of currentTemp and the
                    // label resume.
                    pendingTemp.setValue(Optional.empty());
                });

        ViewObservables.clicks(binding.buttonAdd)
                .filter(v -> {
                    if (isFunctionLocked()) {
                        showLockedMessage();
                        return false;
                    }
                    return true;
                })
                .doOnNext(v -> {
                    // Steps up from the pending or current value, capped at maxTemp: with maxTemp
                    // 30 and a setpoint of 30 the target stays 30.
                    int temp = pendingTemp.getValue().orElse(currentTemp.getValue()) + 1;
                    temp = Math.min(maxTemp.getValue(), temp);
                    pendingTemp.setValue(Optional.of(temp));
                })
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(v -> {
                    if (pendingTemp.getValue().isEmpty()) {
                        return;
                    }

                    int target = pendingTemp.getValue().get();

                    ObjectNode cmd = JsonUtils.newObjectNode();
                    cmd.put("hw_temp_set", target);
                    if (lastStatus.path("mode").asInt(0) == 1) {
                        cmd.put("mode", 0);
                    }
                    sendCommand(cmd);

                    pendingTemp.setValue(Optional.empty());
                });
    }

    private void showDeviceName() {
        binding.textDeviceName.setText(String.format("%s %s", device.name, device.id));
    }

    private void openFastControl() {
        // Asks the handler registered for this device type for its detail screen. With no intent
        // there is nothing to hand back, so the panel stays open.
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(this);
        if (intent == null) {
            return;
        }

        intent.putExtra("device", device);

        // The detail intent is not started here; it is returned to the calling screen as the
        // result, and then the panel closes.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", intent);
        setResult(RESULT_OK, returnIntent);

        onBackPressed();
    }

    private void onPowerClicked() {
        if (isFullyLocked()) {
            showLockedMessage();
            return;
        }

        // Sending the current power state as k_close toggles power, because powerOn is the inverse
        // of k_close: when on it sends true (close), and when off it sends false.
        boolean switchTo = powerOn.getValue();
        ObjectNode data = JsonUtils.newObjectNode()
                .put("k_close", switchTo);
        sendCommand(data);
    }

    private void openTimer() {
        // Opens the timer screen for this device as a normal activity, leaving the panel open
        // underneath.
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimerV1.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    public final boolean isFunctionLocked() {
        int lock = sysLock.getValue();
        // Levels 3 and 7 both block temperature changes.
        return lock == 3 || lock == 7;
    }

    public final boolean isFullyLocked() {
        int lock = sysLock.getValue();
        return lock == 7;
    }

    public final void showLockedMessage() {
        int lock = sysLock.getValue();
        // Lock levels other than 2, 3 and 7 show no message.
        if (lock == 2) {
            ToastUtils2.show(this, "后台功能锁定");
        } else if (lock == 3) {
            ToastUtils2.show(this, getString(R.string.text_fuction_locked_only_switch));
        } else if (lock == 7) {
            ToastUtils2.show(this, getString(R.string.text_function_locked));
        }
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // A missing k_close counts as closed, so power reads off until the device reports
        // otherwise.
        boolean p = !status.path("k_close").asBoolean(true);
        powerOn.setValue(p);

        int tempStatusValue = status.path("temp_status").asInt(0);
        tempStatus.setValue(tempStatusValue);

        boolean keyLock = status.path("is_key_lock").asBoolean(false);
        keyLocked.setValue(keyLock);

        int sysLockValue = status.path("sys_lock").asInt(0);
        sysLock.setValue(sysLockValue);

        // The maximum setpoint is element 1 of the bg_cfg array, and defaults to 0 when absent.
        int maxTempValue = status.path("bg_cfg").path(1).asInt(0);
        maxTemp.setValue(maxTempValue);

        boolean humidity = status.path("hum_open").asBoolean(false);
        humidityOn.setValue(humidity);

        int heatingValue = status.path("h_s").asInt(0);
        heatingStatus.setValue(heatingValue);
    }
}
