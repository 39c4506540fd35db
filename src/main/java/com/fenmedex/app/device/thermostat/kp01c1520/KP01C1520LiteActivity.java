/*
 * Shows a compact bottom-sheet control panel for one thermostat. Status arriving through
 * onStatusUpdated is copied into StateHolder fields. observeState turns those fields into button
 * states and the temperature label, and bindListeners turns taps into JSON commands passed to
 * sendCommand. Temperature taps change pendingTemp at once but are sent only after a one-second
 * pause, so the label shows the pending value while a burst of taps is still going on. The power,
 * delay and timer buttons act on the values last stored in the state fields, and the more button
 * returns the device's detail screen as this activity's result.
 */
package com.fenmedex.app.device.thermostat.kp01c1520;

import app.rx.view.ViewObservables;

import activity.ActionSheetActivity;

import app.binding.Kp01c1520LiteBinding;
import app.binding.NumberPickerDialogBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class KP01C1520LiteActivity extends ActionSheetActivity {

    public final StateHolder<Boolean> powerOn = StateHolder.of(false);

    public final StateHolder<Boolean> keyLocked = StateHolder.of(false);

    public final StateHolder<Boolean> timerEnabled = StateHolder.of(false);

    public final StateHolder<Integer> shortcut = StateHolder.of(0);
    public final StateHolder<Integer> minTemp = StateHolder.of(5);
    /**
     * Stays at -1 until a status arrives; only a value above zero marks the delay button as
     * selected.
     */
    public final StateHolder<Integer> delayShutdown = StateHolder.of(-1);
    /**
     * Empty when no temperature change is waiting. While present, it replaces the reported reading
     * in the label and is the base for the next tap, so repeated taps add up instead of each
     * starting again from currentTemp.
     */
    public final StateHolder<Optional<Integer>> pendingTemp = StateHolder.of(Optional.empty());//减温加温时的目标温度
    public final StateHolder<Integer> currentTemp = StateHolder.of(0);

    /**
     * Upper bound for enabling the add button and for clamping pendingTemp; also passed to the
     * timer screen as temp_max.
     */
    public final int maxTemp = 35;
    public final StateHolder<String> tempDisplay = StateHolder.of("0.0");

    public Kp01c1520LiteBinding binding;

    /**
     * Holds the picked shutdown moment in seconds since the epoch, or 0 for no delay. It is reset
     * each time the picker opens and is sent unchanged when OK is pressed.
     */
    public long delayTimestamp = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must exist before observeState and bindListeners run, since both reach into
        // its views.
        super.onCreate(savedInstanceState);
        binding = Kp01c1520LiteBinding.inflate(LayoutInflater.from(this));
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
        boolean keyLocked = status.path("is_key_lock").asBoolean(false);
        this.keyLocked.setValue(keyLocked);
        // temp_status2 is kept as text only for the label, while the integer temp_status below
        // drives the add and reduce limits.
        String tempDisplay = status.path("temp_status2").asText("0");
        this.tempDisplay.setValue(tempDisplay);
        boolean timerConf = status.path("timer_conf").asBoolean(false);
        timerEnabled.setValue(timerConf);

        int shortcut = status.path("shortcut").asInt(0);
        this.shortcut.setValue(shortcut);

        int minTemp = status.path("temp_set_min").asInt(5);
        this.minTemp.setValue(minTemp);

        int currentTemp = status.path("temp_status").asInt(0);
        this.currentTemp.setValue(currentTemp);

        int delayShutdown = status.path("delay_shutdown").asInt(-1);
        this.delayShutdown.setValue(delayShutdown);
    }

    @SuppressLint("CheckResult")
    private void observeState() {
        // 电源按钮 selected 绑定
        this.powerOn.observe().to(bindLifecycle()).subscribe(binding.powerButton::setSelected);

        // 延时按钮 selected 绑定
        this.powerOn.observe().to(bindLifecycle()).subscribe(binding.delayButton::setEnabled);
        // A positive delay_shutdown marks a delay as set; 0 or the -1 default leaves the button
        // unselected.
        this.delayShutdown.observe().map(delay -> delay > 0).to(bindLifecycle())
                .subscribe(binding.delayButton::setSelected);

        this.timerEnabled.observe().to(bindLifecycle()).subscribe(binding.timerButton::setSelected);

        // 减温按钮启用
        Observable.combineLatest(
                powerOn.observe(),
                minTemp.observe(),
                currentTemp.observe(),
                (power, min, hw) -> power && hw > min
        ).to(bindLifecycle()).subscribe(binding.reduceButton::setEnabled);

        // Add is enabled only while power is on and the reported temperature is below 35.
        Observable.combineLatest(
                powerOn.observe(),
                currentTemp.observe(),
                (power, hw) -> power && hw < maxTemp
        ).to(bindLifecycle()).subscribe(binding.addButton::setEnabled);

        // 当前温度显示绑定
        pendingTemp.observe()
                .filter(Optional::isPresent)
                .map(value -> value.map(temp -> {
                    // temp_set_f from the inherited lastStatus adds tenths to the pending whole
                    // degrees. For example, pending 20 with temp_set_f 5 gives 20 + 0.5f, shown as
                    // 20.5℃; without the field the bare integer is shown.
                    if (lastStatus.has("temp_set_f")) {
                        return String.valueOf(temp + (lastStatus.path("temp_set_f").asInt() * 0.1f));
                    } else {
                        return String.valueOf(temp);
                    }
                }).orElse(""))
                .map(v -> MessageFormat.format("{0}℃", v))
                .to(bindLifecycle()).subscribe(binding.targetTempText::setText);

        // The device's own reading reaches the label only while no tap is pending, so a status
        // update cannot overwrite a value the user is still adjusting.
        tempDisplay.observe()
                .filter(text -> pendingTemp.getValue().isEmpty())
                .map(v -> MessageFormat.format("{0}℃", v))
                .to(bindLifecycle()).subscribe(binding.targetTempText::setText);

    }

    @SuppressLint("CheckResult")
    private void bindListeners() {
        binding.closeButton.setOnClickListener(v -> onBackPressed());
        // Taps on the root view also leave through onBackPressed, just like the close button.
        binding.getRoot().setOnClickListener(v -> onBackPressed());
        binding.powerButton.setOnClickListener(v -> togglePower());
        binding.delayButton.setOnClickListener(v ->
                showDelayPicker());
        binding.timerButton.setOnClickListener(v ->
                openTimer());
        binding.moreButton.setOnClickListener(v -> finishWithFastControl());

        Observable<?> decreaseRequests = ViewObservables.clicks(binding.reduceButton)
                .doOnNext(v -> {
                    // Each tap steps down from the pending value, or from currentTemp when nothing
                    // is pending, and is clamped at minTemp. For example, pending 6 with min 5
                    // becomes 5, and a further tap gives max(5, 4) = 5.
                    int t = pendingTemp.getValue().orElse(currentTemp.getValue()) - 1;
                    int min = Math.max(minTemp.getValue(), t);
                    pendingTemp.setValue(Optional.of(min));
                });

        // debounce waits for one full second with no tap, then passes on only the last one, so
        // three quick taps from 20 send a single hw_temp_set of 17. It emits off the main thread,
        // hence observeOn before touching state that drives views.
        decreaseRequests
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(v -> {
                    // -1 serves only as the empty marker here; an already cleared pendingTemp
                    // sends nothing.
                    if (pendingTemp.getValue().orElse(-1) == -1) {
                        return;
                    }

                    int pt = pendingTemp.getValue().get();

                    // Every temperature command also sends shortcut 0 alongside the new value.
                    sendCommand(JsonUtils.newObjectNode()
                            .put("hw_temp_set", pt)
                            .put("shortcut", 0)
                    );
                    // Clearing pendingTemp hands the label back to the reported reading and makes
                    // the next tap start from currentTemp again.
                    pendingTemp.setValue(Optional.empty());
                });

        // Same flow as the decrease stream, but it steps up and clamps at maxTemp. For example,
        // pending 35 plus a tap gives min(35, 36) = 35. Errors are printed rather than ending
        // silently.
        ViewObservables.clicks(binding.addButton).doOnNext(v -> {
                    int t = pendingTemp.getValue().orElse(currentTemp.getValue()) + 1;
                    int min = Math.min(maxTemp, t);
                    pendingTemp.setValue(Optional.of(min));
                }).debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(v -> {
                    if (pendingTemp.getValue().orElse(-1) == -1) {
                        return;
                    }

                    int pt = pendingTemp.getValue().get();

                    sendCommand(JsonUtils.newObjectNode()
                            .put("hw_temp_set", pt)
                            .put("shortcut", 0)
                    );
                    pendingTemp.setValue(Optional.empty());
                }, Throwable::printStackTrace);
    }

    private void showTitle() {
        binding.deviceNameText.setText(String.format("%s %s", device.name, device.id));
    }

    private void finishWithFastControl() {
        /*
         * 获取设备对应的控制页 Intent，附带设备信息后作为结果返回
         */
        Intent fastControlIntent = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(this);
        if (fastControlIntent == null) {
            return;
        }

        fastControlIntent.putExtra("device", device);

        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", fastControlIntent);
        // The caller receives the detail intent, carrying the device, under
        // INTENT_KEY_FAST_CONTROL_INTENT with RESULT_OK.
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    private void togglePower() {
        boolean isPowerEnabled = powerOn.getValue();
        ObjectNode data = JsonUtils.newObjectNode();
        // Sending k_close equal to the current power state flips it: while on, k_close true asks
        // for off; while off, k_close false asks for on.
        data.put("k_close", isPowerEnabled);
        sendCommand(data);
    }

    private void showDelayPicker() {
        NumberPickerDialogBinding binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(KP01C1520LiteActivity.this));

        // Picker positions 0 to 6 map to cancel, then 1 hour, then (value - 1) * 2 hours, giving
        // 2, 4, 6, 8 and 10 hours.
        binding.numberPicker.setMaxValue(6);
        binding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setupPicker(binding.numberPicker);

        binding.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            }

            if (value != 1) {
                value = (value - 1) * 2;
            }

            // The plural quantity is the mapped hour count, for example position 4 formats as 6
            // hours.
            return getResources()
                    .getQuantityString(R.plurals.text_hour, value >= 2 ? value : 1, value);
        });

        binding.numberPicker.setValue(0);
        binding.textAction.setText("");
        // With this reset, pressing OK without moving the picker sends 0, the same as choosing
        // cancel.
        delayTimestamp = 0;

        binding.numberPicker.setOnValueChangedListener((picker, oldValue, value) -> {
            if (value == 0) {
                binding.textAction.setText("");
                delayTimestamp = 0;
                return;

            }
            int delay;

            if (value != 1) {
                delay = (value - 1) * 2;
            } else {
                delay = 1;
            }

            String text;

            Calendar c = Calendar.getInstance(Locale.getDefault());
            // Calendar.add rolls over midnight. For example, at 22:30 position 3 adds 4 hours,
            // shows 02:30 and stores that moment in whole seconds.
            c.add(Calendar.HOUR_OF_DAY, delay);

            int h = c.get(Calendar.HOUR_OF_DAY);
            int m = c.get(Calendar.MINUTE);

            text = String.format(Locale.getDefault(), "%02d:%02d", h, m);

            binding.textAction.setText(text);
            delayTimestamp = c.getTimeInMillis() / 1000;
        });

        BottomDialog bottomSheetDialog = new BottomDialog(KP01C1520LiteActivity.this);
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();

        binding.buttonClose.setOnClickListener(v ->
                bottomSheetDialog.dismiss());

        binding.buttonOk.setOnClickListener(v -> {
            // OK always sends the current delayTimestamp, which is 0 when cancel was chosen or the
            // picker never moved.
            sendCommand(JsonUtils.newObjectNode()
                    .put("delay_shutdown", delayTimestamp));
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

}
