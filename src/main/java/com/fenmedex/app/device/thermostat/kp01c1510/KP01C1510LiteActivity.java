/*
 * Shows a compact control sheet for a thermostat and sends its commands. onStatusUpdated copies
 * fields of each status JSON, with fallback defaults, into StateHolder fields, and bindStreams
 * subscribes to those holders to drive the power, delay, timer, plus and minus buttons and the
 * temperature text. Plus and minus taps change pendingTempSet at once but send a single
 * hw_temp_set command only after a second with no taps, then clear it. Power, delay-shutdown,
 * timer and detail actions either send a JSON command through sendCommand or start or return an
 * Intent.
 */
package com.fenmedex.app.device.thermostat.kp01c1510;

import activity.ActionSheetActivity;

import app.binding.Kp01c1510LiteBinding;
import app.binding.NumberPickerDialogBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.timerV2.ActivityDeviceTimerV2;

import app.device.profile.DeviceHandlerRegistry;
import app.rx.view.ViewObservables;
import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import ui.BottomSheetDialog;

public class KP01C1510LiteActivity extends ActionSheetActivity {
    public Kp01c1510LiteBinding binding;

    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Integer> workMode = StateHolder.of(0);
    public final StateHolder<Integer> fanMode = StateHolder.of(0);
    public final StateHolder<Boolean> keyLocked = StateHolder.of(false);
    public final StateHolder<Boolean> timerEnabled = StateHolder.of(false);
    public final StateHolder<Integer> shortcut = StateHolder.of(0);
    public final StateHolder<Integer> minTemp = StateHolder.of(5);

    /**
     * Delay-shutdown value from the last status: -1 when the field is absent, and only values
     * above zero mark the delay button selected.
     */
    public final StateHolder<Integer> delayShutdown = StateHolder.of(-1);
    /**
     * Target temperature built up by plus and minus taps but not yet sent; empty when nothing is
     * pending.
     */
    public final StateHolder<Optional<Integer>> pendingTempSet = StateHolder.of(Optional.empty());

    public final StateHolder<Integer> currentTemp = StateHolder.of(0);
    /**
     * Reported temperature as text from temp_status2; it is shown only while no target is pending.
     */
    public final StateHolder<String> currentTempText = StateHolder.of("0.0");

    /**
     * Epoch seconds at which the chosen delay ends, or 0 to cancel; the delay dialog's picker sets
     * it and the OK button sends it as delay_shutdown.
     */
    public long delayEndTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated before bindStreams and bindClickListeners run, because both of them dereference
        // binding.
        binding = Kp01c1510LiteBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // 显示设备名字
        this.showDeviceName();

        this.bindStreams();
        this.bindClickListeners();
    }

    @Override
    public void onStatusUpdated(JsonNode status) {

        // A missing k_close falls back to true, so a status without this field shows the device as
        // off.
        boolean kClose = status.path("k_close").asBoolean(true);
        powerOn.setValue(!kClose);

        boolean isKeyLock = status.path("is_key_lock").asBoolean(false);
        keyLocked.setValue(isKeyLock);

        boolean timerConf = status.path("timer_conf").asBoolean(false);
        timerEnabled.setValue(timerConf);

        int shortcutValue = status.path("shortcut").asInt(0);
        shortcut.setValue(shortcutValue);

        int tempSetMinVal = status.path("temp_set_min").asInt(5);
        minTemp.setValue(tempSetMinVal);

        String tempStatus2 = status.path("temp_status2").asText("0");
            currentTempText.setValue(tempStatus2);

        // temp_status feeds the integer comparisons that enable the plus and minus buttons, while
        // temp_status2 above is only displayed.
        int tempCurrentVal = status.path("temp_status").asInt(0);
        currentTemp.setValue(tempCurrentVal);

        int workModeVal = status.path("work_mode").asInt(0);
        workMode.setValue(workModeVal);

        int fanModeVal = status.path("fan_mode").asInt(0);
        fanMode.setValue(fanModeVal);

        int delayShutdownVal = status.path("delay_shutdown").asInt(-1);
        delayShutdown.setValue(delayShutdownVal);
    }

    /**
     * Upper bound used to clamp plus taps, to enable the plus button and as the timer screen's
     * temp_max extra.
     */
    public final int maxTemp = 35;

    /**
     * Both the pending-target stream and the currentTempText stream write targetTempText. The
     * second one is filtered out while a target is pending, so an incoming status does not
     * overwrite the value being tapped.
     */
    private void bindStreams() {
        powerOn.observe()
                .to(bindUntilDestroy())
                .subscribe(onValue -> binding.powerButton.setSelected(onValue));

        powerOn.observe()
                .to(bindUntilDestroy())
                .subscribe(onValue -> binding.delayButton.setEnabled(onValue));

        // ========== 减温按钮：开机 && 当前温度 > 最小温度 ==========
        Observable.combineLatest(
                        powerOn.observe(),
                        minTemp.observe(),
                        currentTemp.observe(),
                        (on, min, current) -> {
                            // Example: power on with min 5 and current 5 disables minus; a current
                            // of 6 enables it.
                            return on && current > min;
                        }
                )
                .to(bindUntilDestroy())
                .subscribe(enabled -> {
                    binding.reduceButton.setEnabled(enabled);
                });

        // ========== 加温按钮：开机 && 当前温度 < maxTemp ==========
        Observable.combineLatest(
                        powerOn.observe(),
                        currentTemp.observe(),
                        (on, current) -> {
                            // Example: power on with current 34 enables plus; a current of 35
                            // disables it.
                            return on && current < maxTemp;
                        }
                )
                .to(bindUntilDestroy())
                .subscribe(enabled -> {
                    binding.addButton.setEnabled(enabled);
                });

        // Both 0 and the default -1 leave the delay button unselected.
        delayShutdown.observe()
                .map(delay -> delay > 0)
                .to(bindUntilDestroy())
                .subscribe(yes -> binding.delayButton.setSelected(yes));

        timerEnabled.observe()
                .to(bindUntilDestroy())
                .subscribe(onValue -> binding.timerButton.setSelected(onValue));

        // 显示修改的目标温度
        pendingTempSet.observe()
                .filter(Optional::isPresent)
                .map(opt -> opt.map(v -> {
                    if (lastStatus.has("temp_set_f")) {
                        // temp_set_f is read as tenths and added to the pending whole degrees.
                        // Pending 20 with temp_set_f 5 shows 20.5℃, and without the field it shows
                        // 20℃.
                        float tempSetF = lastStatus.path("temp_set_f").asInt() * 0.1F;
                        return String.valueOf(v + tempSetF);
                    } else {
                        return String.valueOf(v);
                    }
                }).orElse(""))
                .map(temp -> MessageFormat.format("{0}℃", temp))
                .to(bindUntilDestroy())
                .subscribe(temp -> binding.targetTempText.setText(temp));

        // 显示修改的采集温度
        currentTempText.observe()
                .filter(s -> pendingTempSet.getValue().orElse(-1) == -1)
                .map(temp -> MessageFormat.format("{0}℃", temp))
                .to(bindUntilDestroy())
                .subscribe(temp -> binding.targetTempText.setText(temp));
    }

    private void showDeviceName() {
        binding.deviceNameText.setText(String.format("%s %s", device.name, device.id));
    }

    private void bindClickListeners() {
        binding.closeButton.setOnClickListener(v -> onBackPressed());

        // Tapping the sheet's root view also goes back, just as the close button does.
        binding.getRoot().setOnClickListener(v -> onBackPressed());

        binding.powerButton.setOnClickListener(v -> togglePower());

        binding.delayButton.setOnClickListener(v -> showDelayDialog());

        binding.timerButton.setOnClickListener(v -> openTimer());

        binding.moreButton.setOnClickListener(v -> openFastControl());

        ViewObservables.clicks(binding.reduceButton)
                // 每次点击都更新 目标温度
                .doOnNext(v -> {
                    // The first tap builds on the reported temperature, and later taps build on
                    // the pending value, so repeated taps add up.
                    int current = pendingTempSet.getValue().orElse(currentTemp.getValue());
                    int newTemp = current - 1;
                    int minTemp1 = minTemp.getValue();
                    // Example: current 6 and min 5 give 5 on the first tap; the second tap gives
                    // 4, which is clamped back to 5.
                    if (newTemp < minTemp1) {
                        newTemp = minTemp1;
                    }
                    pendingTempSet.setValue(Optional.of(newTemp));
                })
                // 停止点击 1s 后进入回调，观察
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(v -> {
                    // Skips sending if no target is pending when the debounce fires.
                    if (pendingTempSet.getValue().orElse(-1) == -1) {
                        return;
                    }
                    int targetTempSet = pendingTempSet.getValue().get();
                    // shortcut 0 is sent along with the new set point in the same command.
                    sendCommand(JsonUtils.newObjectNode()
                            .put("hw_temp_set", targetTempSet)
                            .put("shortcut", 0));
                    // Clearing the value makes the next tap start again from currentTemp, and lets
                    // currentTempText reach the display again.
                    pendingTempSet.setValue(Optional.empty());
                });

        ViewObservables.clicks(binding.addButton)
                // 每次点击都更新 目标温度
                .doOnNext(v -> {
                    int current = pendingTempSet.getValue().orElse(currentTemp.getValue());
                    int newTemp = current + 1;
                    // Example: current 34 gives 35 on the first tap; the next tap gives 36, which
                    // is clamped to 35.
                    if (newTemp > maxTemp) {
                        newTemp = maxTemp;
                    }
                    pendingTempSet.setValue(Optional.of(newTemp));
                })
                // 停止点击 1s 后进入回调，观察
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(x -> {
                    // Follows the same send-then-clear rule as the minus button, and this
                    // subscription also prints any stream error.
                    if (pendingTempSet.getValue().orElse(-1) != -1) {
                        int targetTempSet = pendingTempSet.getValue().get();
                        sendCommand(JsonUtils.newObjectNode()
                                .put("hw_temp_set", targetTempSet)
                                .put("shortcut", 0));
                        pendingTempSet.setValue(Optional.empty());
                    }
                }, Throwable::printStackTrace);
    }

    private void openFastControl() {
        // The detail Intent is not started here. It is returned to the calling activity with
        // RESULT_OK under INTENT_KEY_FAST_CONTROL_INTENT, and then this sheet closes.
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(this);
        // When the handler gives no Intent, the sheet simply stays open.
        if (intent == null) return;
        intent.putExtra("device", device);
        Intent data = new Intent();
        data.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", intent);
        setResult(Activity.RESULT_OK, data);
        onBackPressed();
    }

    private void togglePower() {
        // 开机时发送 k_close=true 关机，关机时发送 false 开机
        boolean currentPower = powerOn.getValue();
        ObjectNode payload = JsonUtils.newObjectNode();
        payload.put("k_close", currentPower);
        sendCommand(payload);
    }

    private void showDelayDialog() {
        // 每次打开时, 重置倒计时
        delayEndTime = 0;

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        // The picker runs from 0 to 60 minutes, where 0 means cancel the delay.
        dialogBinding.numberPicker.setMaxValue(60);
        dialogBinding.numberPicker.setDescendantFocusability(WebView.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setup(dialogBinding.numberPicker);

        dialogBinding.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            }
            // Uses plural quantity 1 for values below 2 and the value itself otherwise.
            return getResources().getQuantityString(R.plurals.text_minute2, value < 2 ? 1 : value, value);
        });
        // The picker starts at 0 with empty text, matching the reset of delayEndTime, so pressing
        // OK without moving the picker sends 0.
        dialogBinding.numberPicker.setValue(0);

        dialogBinding.textAction.setText("");

        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                dialogBinding.textAction.setText("");
                delayEndTime = 0;
            } else {
                Calendar cal = Calendar.getInstance(Locale.getDefault());
                // Calendar rolls over hours and days. At 14:50, picking 30 shows 15:20; at 23:50
                // it shows 00:20 of the next day.
                cal.add(Calendar.MINUTE, newVal);
                int h = cal.get(Calendar.HOUR_OF_DAY);
                int m = cal.get(Calendar.MINUTE);

                dialogBinding.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", h, m));

                // Milliseconds are divided by 1000, so the command carries seconds.
                delayEndTime = cal.getTimeInMillis() / 1000;
            }
        });

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.buttonClose.setOnClickListener((view) -> dialog.dismiss());

        dialogBinding.buttonOk.setOnClickListener(v -> {
            ObjectNode node = JsonUtils.newObjectNode();
            // Sends whatever delayEndTime holds at that moment, which is the end time for the last
            // picker value.
            node.put("delay_shutdown", delayEndTime);
            sendCommand(node);
            dialog.dismiss();
        });
    }

    private void openTimer() {
        Intent intent = new Intent();
        intent.setClass(getActivity2(), ActivityDeviceTimerV2.class);
        intent.putExtra("device", device);
        // The timer screen gets the current minimum from the status and the fixed maximum as its
        // allowed range.
        intent.putExtra("temp_min", minTemp.getValue());
        intent.putExtra("temp_max", maxTemp);
        startActivity(intent);
    }
}
