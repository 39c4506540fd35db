/*
 * Remote-control sheet for a thermostat. Device status JSON arrives in onStatusUpdated, which
 * copies each field into a StateHolder. bindStreams turns those holders into button
 * enabled/selected states and the target-temperature text. User actions go the other way through
 * sendCommand: the power toggle, the delay-shutdown bottom-sheet picker, and temperature steps
 * that collect in pendingTemp and are sent one second after the last tap. bindStreams and
 * bindClicks run once in onCreate, after the binding is inflated, because every subscription reads
 * binding; all subscriptions end through bindUntilDestroy.
 */
package com.fenmedex.app.device.thermostat.kp01c1501;

import activity.ActionSheetActivity;

import app.binding.ControlPanelBinding;
import app.binding.NumberPickerDialogBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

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
import app.rx.view.ViewObservables;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomSheetDialog;

public class KP01C1501LiteActivity extends ActionSheetActivity {

    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Integer> workMode = StateHolder.of(0);
    public final StateHolder<Integer> fanMode = StateHolder.of(0);
    public final StateHolder<Boolean> keyLocked = StateHolder.of(false);
    public final StateHolder<Boolean> timerEnabled = StateHolder.of(false);
    public final StateHolder<Integer> minTemp = StateHolder.of(5);
    public final StateHolder<Integer> delayShutdown = StateHolder.of(-1);    // 大于0时延时按钮为选中状态
    /**
     * Target temperature the user has tapped to but not yet sent. Empty means nothing is pending;
     * while a value is present, it alone drives the target-temperature text.
     */
    public final StateHolder<Optional<Integer>> pendingTemp = StateHolder.of(Optional.empty());
    public final StateHolder<Integer> currentTemp = StateHolder.of(0);
    public final StateHolder<String> currentTempText = StateHolder.of("0.0");
    /**
     * Upper bound for the add button's clamp and its enable check, and also passed to the timer
     * screen as temp_max.
     */
    public final int maxTemp = 35;

    public ControlPanelBinding binding;
    /**
     * Delay-shutdown end time, in epoch seconds, chosen in the picker; 0 means cancel.
     */
    public long delayEndTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before the bind calls, which all dereference binding.
        binding = ControlPanelBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        showDeviceName();
        bindStreams();
        bindClicks();
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // The device reports k_close, so power is its negation; a missing field counts as closed,
        // so the panel shows power off.
        powerOn.setValue(!status.path("k_close").asBoolean(true));
        keyLocked.setValue(status.path("is_key_lock").asBoolean(false));
        timerEnabled.setValue(status.path("timer_conf").asBoolean(false));
        minTemp.setValue(status.path("temp_set_min").asInt(5));
        currentTemp.setValue(status.path("temp_status").asInt(0));
        // temp_status2 is kept as text and shown unchanged, while the integer temp_status is the
        // one used for the up/down bounds.
        currentTempText.setValue(status.path("temp_status2").asText("0"));
        workMode.setValue(status.path("work_mode").asInt(0));
        fanMode.setValue(status.path("fan_mode").asInt(0));
        delayShutdown.setValue(status.path("delay_shutdown").asInt(0));
    }

    private void showDeviceName() {
        binding.textDeviceName.setText(String.format("%s %s", device.name, device.id));
    }

    private void bindStreams() {
        // 电源按钮状态
        powerOn.observe()
                .to(bindUntilDestroy())
                .subscribe(ps -> binding.buttonPower.setSelected(ps));

        // 延时按钮使能
        powerOn.observe()
                .to(bindUntilDestroy())
                .subscribe(b -> binding.buttonDelay.setEnabled(b));

        // 降温使能
        Observable
                .combineLatest(powerOn.observe(), minTemp.observe(), currentTemp.observe(), workMode.observe(),
                        (ps, min, t, mode) -> ps && t > min && mode != KP01C1501Activity.AcMode.AC_AERATION.getValue())
                .to(bindUntilDestroy())
                .subscribe(b -> binding.buttonReduce.setEnabled(b));

        // 升温使能
        Observable
                .combineLatest(powerOn.observe(), currentTemp.observe(), workMode.observe(),
                        (ps, t, mode) -> ps && t < maxTemp && mode != KP01C1501Activity.AcMode.AC_AERATION.getValue())
                .to(bindUntilDestroy())
                .subscribe(b -> binding.buttonAdd.setEnabled(b));

        // 延时按钮选中状态
        delayShutdown.observe()
                .map(t -> t > 0)
                .to(bindUntilDestroy())
                .subscribe(b -> binding.buttonDelay.setSelected(b));

        // 定时图标显示
        timerEnabled.observe()
                .to(bindUntilDestroy())
                .subscribe(b -> binding.buttonTimer.setSelected(b));

        // 目标温度显示
        pendingTemp.observe()
                .filter(Optional::isPresent)
                .map(o -> o.map(t -> {
                    // temp_set_f adds tenths to the integer: pending 22 with temp_set_f 5 gives 22
                    // + 0.5, shown as 22.5℃. Without that field only the integer is shown.
                    if (lastStatus.has("temp_set_f")) {
                        return String.valueOf(t + lastStatus.path("temp_set_f").asInt() * 0.1f);
                    } else {
                        return String.valueOf(t);
                    }
                }).orElse(""))
                .map(text -> MessageFormat.format("{0}℃", text))
                .to(bindUntilDestroy())
                .subscribe(t -> binding.textTargetTemp.setText(t));

        // Shows the reported temperature text, or -- in aeration mode, but only while no tapped
        // value is pending, so a status update in the middle of tapping does not overwrite the
        // number being adjusted.
        Observable
                .combineLatest(currentTempText.observe(), workMode.observe(),
                        (s, mode) -> mode == KP01C1501Activity.AcMode.AC_AERATION.getValue() ? "--" : s)
                .filter(s -> pendingTemp.getValue().isEmpty())
                .map(text -> MessageFormat.format("{0}℃", text))
                .to(bindUntilDestroy())
                .subscribe(t -> binding.textTargetTemp.setText(t));
    }

    private void bindClicks() {
        binding.buttonClose.setOnClickListener(v -> onBackPressed());
        // A tap on the root view, outside the panel controls, also closes the sheet.
        binding.getRoot().setOnClickListener(v -> onBackPressed());

        binding.buttonPower.setOnClickListener(v -> togglePower());
        binding.buttonDelay.setOnClickListener(v -> showDelayPicker());
        binding.buttonTimer.setOnClickListener(v -> openTimer());
        binding.buttonMore.setOnClickListener(v -> openFastControl());

        // 降温：连续点击先累计，停止点击1秒后再发送
        ViewObservables.clicks(binding.buttonReduce)
                .doOnNext(unit -> {
                    // Each tap steps down from the pending value, or from the current one on the
                    // first tap, and stops at minTemp: current 20 with min 5 and three quick taps
                    // leaves pending 17; once at 5, further taps keep 5.
                    int temp = pendingTemp.getValue().orElse(currentTemp.getValue()) - 1;
                    int max = Math.max(minTemp.getValue(), temp);
                    pendingTemp.setValue(Optional.of(max));
                })
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(unit -> {
                    // orElse(-1) == -1 treats an empty pendingTemp as nothing to send.
                    if (pendingTemp.getValue().orElse(-1) == -1) {
                        return;
                    }
                    Integer temp = pendingTemp.getValue().get();
                    sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", temp));
                    // Clearing the pending value hands the text back to the reported-temperature
                    // stream.
                    pendingTemp.setValue(Optional.empty());
                });

        // 升温：连续点击先累计，停止点击1秒后再发送
        ViewObservables.clicks(binding.buttonAdd)
                .doOnNext(unit -> {
                    // Same stepping as reduce but upward, capped at maxTemp: current 34 with two
                    // quick taps sends 35.
                    int min = Math.min(maxTemp, pendingTemp.getValue().orElse(currentTemp.getValue()) + 1);
                    pendingTemp.setValue(Optional.of(min));
                })
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(unit -> {
                    if (pendingTemp.getValue().orElse(-1) == -1) {
                        return;
                    }
                    int temp = pendingTemp.getValue().get();
                    sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", temp));
                    pendingTemp.setValue(Optional.empty());
                }, Throwable::printStackTrace);
    }

    private void openFastControl() {
        // The handler registered for this device type supplies the full detail screen; when it
        // returns null, the tap does nothing.
        final Intent newBuild = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(this);
        if(newBuild == null) return;
        newBuild.putExtra("device", device);
        final Intent intent = new Intent();
        // The detail intent is handed back to the caller as the result instead of being started
        // here, and the sheet then closes.
        intent.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", newBuild);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    private void togglePower() {
        boolean isPowerOn = powerOn.getValue();

        ObjectNode command = JsonUtils.newObjectNode();
        // Sending the current power state as k_close flips it: when on, true is sent (close); when
        // off, false is sent.
        command.put("k_close", isPowerOn);
        sendCommand(command);
    }

    private void showDelayPicker() {
        NumberPickerDialogBinding dialogBind = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));  //对应的对话框控件binding
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBind.getRoot());
        dialog.show();

        // Reset on every open, so confirming without moving the picker sends 0, the cancel choice.
        delayEndTime = 0L;  //重置延时关机时间

        dialogBind.numberPicker.setMinValue(0);
        dialogBind.numberPicker.setMaxValue(8);
        dialogBind.numberPicker.setValue(0);
        dialogBind.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.applyStyle(dialogBind.numberPicker);

        dialogBind.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                // Quantity 1 is used for a value of 1 and the value itself otherwise, selecting
                // the plural form of the hour label.
                return getResources().getQuantityString(R.plurals.text_hour, value < 2 ? 1 : value, value);
            }
        });

        dialogBind.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                dialogBind.textAction.setText("");
                delayEndTime = 0;
            } else {
                Calendar calendar = Calendar.getInstance();

                // Calendar.add rolls over midnight: at 22:30, picking 3 shows 01:30, and
                // delayEndTime becomes that moment in seconds since the epoch.
                calendar.add(Calendar.HOUR_OF_DAY, newVal);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                dialogBind.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
                delayEndTime = calendar.getTimeInMillis() / 1000L;
            }
        });

        dialogBind.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBind.buttonOk.setOnClickListener(v -> {
            ObjectNode command = JsonUtils.newObjectNode();
            command.put("delay_shutdown", delayEndTime);
            sendCommand(command);
            dialog.dismiss();
        });
    }

    private void openTimer() {
        Intent intent = new Intent();
        // The timer screen receives the device plus the allowed temperature range, minTemp to
        // maxTemp.
        intent.setClass(this.getActivity2(), ActivityDeviceTimerV2.class);
        intent.putExtra("device", this.device);
        intent.putExtra("temp_min", minTemp.getValue());
        intent.putExtra("temp_max", maxTemp);
        startActivity(intent);
    }
}
