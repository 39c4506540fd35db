/*
 * A compact control sheet for a heating device. onStatusUpdated copies fields of each status JSON
 * into StateHolders, and bindObservers reflects those holders in the power, delay, timer and
 * temperature controls. User actions send commands through sendCommand instead of changing the
 * holders, so the UI follows the next status update. The exception is pendingTemp, which keeps a
 * locally adjusted target until it is sent. The more button returns a detail Intent to the caller
 * as the result, and the timer button opens the timer screen with the temperature bounds.
 */
package com.fenmedex.app.device.kp1c1850;

import app.rx.view.ViewObservables;

import activity.ActionSheetActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.ActivityKp1c1850LiteBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.timerV2.ActivityDeviceTimerV2;
import com.fenmedex.app.device.kp1c1800.KP1C1800Activity;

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

public class KP1C1850LiteActivity extends ActionSheetActivity {

    public final StateHolder<Boolean> powerState = StateHolder.of(false);
    public final StateHolder<Boolean> childLockState = StateHolder.of(false);
    public final StateHolder<Boolean> timerState = StateHolder.of(false);
    public final StateHolder<Integer> shortcutState = StateHolder.of(0);
    /**
     * A missing field reads as -1. Only positive values mark the delay button selected.
     */
    public final StateHolder<Integer> delayShutdownState = StateHolder.of(-1);
    /**
     * Holds a target stepped by the +/- buttons but not yet sent. While it is empty, currentTemp
     * drives the label.
     */
    public final StateHolder<Optional<Double>> pendingTemp = StateHolder.of(Optional.empty());
    /**
     * The target last reported by the device in temp_set.
     */
    public final StateHolder<Double> currentTemp = StateHolder.of(0.0);
    // 目标温度
    public final int maxTemp = 35;
    public final int minTemp = 5;

    public ActivityKp1c1850LiteBinding binding;

    /**
     * Epoch seconds of the chosen shutdown time, with 0 meaning cancel.
     */
    public long delayTimestamp = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityKp1c1850LiteBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        showDeviceName();
        bindObservers();
        bindClickListeners();
    }

    private void bindClickListeners() {
        // 关闭按钮
        binding.buttonClose.setOnClickListener(v -> onBackPressed());
        // 点击空白处关闭页面
        binding.getRoot().setOnClickListener(v -> onBackPressed());
        // 电源按钮
        binding.buttonPower.setOnClickListener(v -> togglePower());
        // 延时按钮
        binding.buttonDelay.setOnClickListener(v -> showDelayDialog());
        // 定时按钮
        binding.buttonTimer.setOnClickListener(v -> openTimer());
        // 快控制按钮
        binding.buttonMore.setOnClickListener(v -> openFastControl());

        // 处理减温按钮
        ViewObservables.clicks(binding.buttonReduce).doOnNext(v -> {
            // Steps from the pending target if there is one, otherwise from the reported target,
            // clamped at minTemp. For example, reported 5.5 and two quick clicks give 5.0 and then
            // stay at 5.0.
            double currTemp = pendingTemp.getValue().orElse(currentTemp.getValue());
            double newTemp = Math.max(minTemp, currTemp - 0.5);
            // 更新待处理的温度
            pendingTemp.setValue(Optional.of(newTemp));

        }).debounce(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).to(bindUntilDestroy()).subscribe(u -> {
            // debounce emits one second after the last click of this button, and observeOn returns
            // to the main thread. The empty check covers a send by the other button: reported
            // 20.0, reduce → 19.5, add 0.4 s later → 20.0. Reduce's debounce then sends "20.0" and
            // clears pending, and add's debounce finds it empty.
            if (pendingTemp.getValue().isEmpty()) {
                return;
            }

            double lastTemp = pendingTemp.getValue().get();

            // 发送最终温度
            sendCommand(JsonUtils.newObjectNode().put("temp_set", String.valueOf(lastTemp)).put("shortcut", KP1C1800Activity.ShortcutMode.Manual.getValue()));
            // After clearing, the label keeps the sent value until the next currentTemp emission.
            pendingTemp.setValue(Optional.empty());

        });

        // 处理加温按钮
        ViewObservables.clicks(binding.buttonAdd).doOnNext(v -> {
            double currTemp = pendingTemp.getValue().orElse(currentTemp.getValue());
            // Mirror of the reduce path, clamped at maxTemp. For example, 20.0 and three quick
            // clicks give 21.5, sent as "21.5" with the Manual shortcut.
            double newTemp = Math.min(maxTemp, currTemp + 0.5);
            // 更新待处理的温度
            pendingTemp.setValue(Optional.of(newTemp));

        }).debounce(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).to(bindUntilDestroy()).subscribe(u -> {
            if (pendingTemp.getValue().isEmpty()) {
                return;
            }

            double lastTemp = pendingTemp.getValue().get();

            // 发送最终温度
            sendCommand(JsonUtils.newObjectNode().put("temp_set", String.valueOf(lastTemp)).put("shortcut", KP1C1800Activity.ShortcutMode.Manual.getValue()));
            pendingTemp.setValue(Optional.empty());

        }, Throwable::printStackTrace);

    }

    /**
     * Below, reduce is enabled only while power is on and the reported target is above 5, and add
     * only while it is below 35. Both follow the reported value, not the pending one.
     */
    private void bindObservers() {
        // 电源 → powerButton.selected
        powerState.observe().to(bindUntilDestroy()).subscribe(status -> {
            binding.buttonPower.setSelected(status);
        });

        // 电源 → delayButton.enable
        powerState.observe().to(bindUntilDestroy()).subscribe(status -> {
            // The delay button is usable only while the device is powered.
            binding.buttonDelay.setEnabled(status);
        });

        // 电源 + 温度 → reduceButton.enable
        Observable.combineLatest(powerState.observe(), currentTemp.observe(), (status, degree) -> status && degree > minTemp).to(bindUntilDestroy()).subscribe(v -> binding.buttonReduce.setEnabled(v));

        // 电源 + 温度 → addButton.enable
        Observable.combineLatest(powerState.observe(), currentTemp.observe(), (status, degree) -> status && degree < maxTemp).to(bindUntilDestroy()).subscribe(v -> binding.buttonAdd.setEnabled(v));

        // 延时关 → delayButton.selected
        delayShutdownState.observe().map(mode -> mode > 0).to(bindUntilDestroy()).subscribe(b -> binding.buttonDelay.setSelected(b));

        // 定时器 → timerButton.selected
        timerState.observe().to(bindUntilDestroy()).subscribe(b -> binding.buttonTimer.setSelected(b));

        // 目标温度
        pendingTemp.observe().filter(Optional::isPresent).map(degree -> {
            // Only a present pending target reaches this point, e.g. 21.5 → "21.5℃".
            String temp = degree.map(String::valueOf).orElse("");
            return MessageFormat.format("{0}℃", temp);
        }).to(bindUntilDestroy()).subscribe(v -> binding.textTargetTemp.setText(v));

        // The reported target updates the label only when nothing is pending, so status updates
        // during adjustment don't overwrite the user's value.
        currentTemp.observe().filter(v -> pendingTemp.getValue().isEmpty()).map(String::valueOf).map(v -> MessageFormat.format("{0}℃", v)).to(bindUntilDestroy()).subscribe(v -> binding.textTargetTemp.setText(v));
    }

    private void showDeviceName() {
        binding.textDeviceName.setText(String.format("%s %s", device.name, device.id));
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // 电源状态
        boolean powerOn = !status.path("k_close").asBoolean(true);
        powerState.setValue(powerOn);

        // 童锁状态
        boolean childLock = status.path("child_lock").asBoolean(false);
        childLockState.setValue(childLock);

        // 已配置 timer
        boolean timerConf = status.path("timer_conf").asBoolean(false);
        timerState.setValue(timerConf);

        // 当前 shortcut 状态
        int shortCut = status.path("shortcut").asInt(0);
        shortcutState.setValue(shortCut);

        // 当前 temp
        double temp = status.path("temp_set").asDouble(0d);
        currentTemp.setValue(temp);

        // 延时关时间
        int delayShutdown = status.path("delay_shutdown").asInt(-1);
        delayShutdownState.setValue(delayShutdown);
    }

    private void openFastControl() {

        // If the registry's handler for this device type returns no Intent, the sheet stays open.
        Intent createShortCut = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(this);
        if (createShortCut == null) {
            return;
        }
        createShortCut.putExtra("device", device);

        // 执行信息入到返回Intent
        Intent resultIntent = new Intent();
        // 放到意图 key-value 对
        resultIntent.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", createShortCut);
        // 设置返回结果 → result  OK  →  data  resultIntent
        setResult(RESULT_OK, resultIntent);

        // setResult comes before closing so the caller receives the nested Intent under
        // INTENT_KEY_FAST_CONTROL_INTENT.
        onBackPressed();
    }

    /**
     * Sending the current power flag as k_close asks for the opposite state: on → k_close true,
     * which means off. powerState is not changed here and follows the next status update.
     */
    private void togglePower() {
        boolean oldPowerOn = powerState.getValue();

        // 电源状态，机器命令与 k_close 是反的
        ObjectNode cmd = JsonUtils.newObjectNode();
        cmd.put("k_close", oldPowerOn);

        // 发送开关机机命令
        sendCommand(cmd);
    }

    private void showDelayDialog() {
        // 弹出 Binding
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog bsd = new BottomDialog(this);
        bsd.setContentView(dialogBinding.getRoot());
        bsd.show();

        // 初始化 弹出picker
        dialogBinding.numberPicker.setMaxValue(12);
        dialogBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(dialogBinding.numberPicker);

        dialogBinding.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                // The quantity is 1 for a value of 1 and the value itself otherwise.
                return getResources().getQuantityString(R.plurals.text_hour, value < 2 ? 1 : value, value);
            }
        });

        // 初始化
        delayTimestamp = 0;
        // delayTimestamp is reset above on each open, so pressing OK without moving the picker
        // sends 0 (cancel).
        dialogBinding.textAction.setText("");
        dialogBinding.numberPicker.setValue(0);
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                dialogBinding.textAction.setText("");
                delayTimestamp = 0;
            } else {
                // The end time is now plus N hours, shown as HH:mm and stored as epoch seconds.
                // For example, at 22:40, picking 3 shows 01:40 of the next day. It is computed
                // when the picker moves, not when OK is pressed.
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.add(Calendar.HOUR_OF_DAY, newVal);

                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                dialogBinding.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
                delayTimestamp = calendar.getTimeInMillis() / 1000;
            }
        });

        dialogBinding.buttonClose.setOnClickListener(v -> bsd.dismiss());
        dialogBinding.buttonOk.setOnClickListener(view -> {
            ObjectNode cmd = JsonUtils.newObjectNode();
            // The stored timestamp is sent as is, including 0 when the picker is at zero.
            cmd.put("delay_shutdown", delayTimestamp);
            // 发送延时关机命令
            sendCommand(cmd);
            bsd.dismiss();

        });

    }


    /**
     * Passes the device and the 5–35 bounds that the +/- buttons also use.
     */
    private void openTimer() {
        Intent intent = new Intent();
        intent.setClass(getActivity2(), ActivityDeviceTimerV2.class);
        intent.putExtra("device", device);
        intent.putExtra("temp_min", minTemp);
        intent.putExtra("temp_max", maxTemp);
        startActivity(intent);
    }

}
