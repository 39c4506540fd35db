/*
 * Shows a compact control sheet for one thermostat and turns its buttons into JSON commands sent
 * through sendCommand. onStatusUpdated copies each status field into a StateHolder, and bindStates
 * turns those holders into button selection, enablement and the target-temperature text. The plus
 * and minus buttons build up a pending target locally and send it only after a second with no
 * further clicks. The delay dialog converts a picked step into an absolute shutdown time in epoch
 * seconds, and the more button returns the device's detail intent as this activity's result.
 */
package com.fenmedex.app.device.thermostat.kp1c2120;

import app.rx.view.ViewObservables;

import activity.ActionSheetActivity;

import app.binding.DeviceControlLiteBinding;
import app.binding.NumberPickerDialogBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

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

import ui.BottomSheetDialog;

public class KP1C2120LiteActivity extends ActionSheetActivity {

    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Boolean> keyLock = StateHolder.of(false);
    public final StateHolder<Integer> shortcut = StateHolder.of(0);
    public final StateHolder<Integer> tempMin = StateHolder.of(5);
    public final StateHolder<Integer> delayShutdown = StateHolder.of(-1);
    /**
     * Target built up by plus/minus clicks that has not been sent yet; empty when nothing is
     * pending.
     */
    public final StateHolder<Optional<Integer>> pendingTemp = StateHolder.of(Optional.empty());
    public final StateHolder<Integer> tempSet = StateHolder.of(0);
    public final StateHolder<Integer> tempMax = StateHolder.of(35);
    public final StateHolder<Boolean> timerWork = StateHolder.of(false);
    public DeviceControlLiteBinding binding;
    /**
     * Shutdown time in epoch seconds chosen in the delay dialog; 0 means cancel the delay.
     */
    public long delayEndTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceControlLiteBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        showDeviceName();

        bindStates();
        bindListeners();
    }


    @Override
    public void onStatusUpdated(final JsonNode status) {

        // A missing k_close field counts as closed, so the device shows as off until the status
        // says otherwise.
        boolean hasPower = !status.path("k_close").asBoolean(true);
        powerOn.setValue(hasPower);

        boolean keyLock = status.path("is_key_lock").asBoolean(false);
        this.keyLock.setValue(keyLock);

        boolean circle = status.path("is_timer_work").asBoolean(false);
        this.timerWork.setValue(circle);

        int level = status.path("shortcut").asInt(0);
        this.shortcut.setValue(level);

        // Missing limits fall back to 5 and 35, the same values the holders start with.
        int minTemp = status.path("temp_set_min").asInt(5);
        this.tempMin.setValue(minTemp);

        int maxTemp = status.path("temp_set_max").asInt(35);
        this.tempMax.setValue(maxTemp);

        int currentTemp = status.path("temp_set").asInt(0);
        this.tempSet.setValue(currentTemp);

        int delayTime = status.path("delay_shutdown").asInt(-1);
        this.delayShutdown.setValue(delayTime);

    }

    private void bindStates() {
        powerOn.observe()
                .to(bindLifecycle())
                .subscribe(bind -> binding.buttonPower.setSelected(bind));

        // The delay button can only be used while the device is on.
        powerOn.observe()
                .to(bindLifecycle())
                .subscribe(bind -> binding.buttonDelay.setEnabled(bind));

        // Minus is enabled only while powered and above the minimum, e.g. tempSet 6 with min 5
        // enables it and tempSet 5 disables it.
        Observable.combineLatest(tempSet.observe(), tempMin.observe(), powerOn.observe(),
                        (temp, min, on) -> temp > min && on)
                .to(bindLifecycle())
                .subscribe(bind -> binding.buttonReduce.setEnabled(bind));

        Observable.combineLatest(tempSet.observe(), tempMax.observe(), powerOn.observe(),
                        (temp, max, on) -> temp < max && on)
                .to(bindLifecycle())
                .subscribe(bind -> binding.buttonAdd.setEnabled(bind));


        delayShutdown.observe()
                .map(value -> value > 0)
                .to(bindLifecycle())
                .subscribe(bind -> binding.buttonDelay.setSelected(bind));

        timerWork.observe()
                .to(bindLifecycle())
                .subscribe(bind -> binding.buttonTimer.setSelected(bind));

        // While clicks are pending, the pending value replaces the label; empty values are
        // filtered out, so clearing the pending value leaves the label as it is until tempSet or
        // powerOn emits again.
        pendingTemp.observe()
                .filter(Optional::isPresent)
                .map(bind -> bind.orElse(0).toString())
                .map(value -> MessageFormat.format("{0}\u2103", value))
                .to(bindLifecycle())
                .subscribe(bind -> binding.textTargetTemp.setText(bind));

        // Shows the confirmed target when powered and "--" when off; it writes to the same label
        // as the pending stream, and whichever emits last wins.
        Observable.combineLatest(tempSet.observe(), powerOn.observe(),
                        (temp, on) -> {
                            if (on) {
                                return MessageFormat.format("{0}\u2103", temp);
                            }
                            return "--";
                        })
                .to(bindLifecycle())
                .subscribe(bind -> binding.textTargetTemp.setText(bind));


    }

    private void bindListeners() {
        binding.buttonClose.setOnClickListener(v -> onBackPressed());
        // Tapping the backdrop closes the sheet just like the close button.
        binding.getRoot().setOnClickListener(v -> onBackPressed());
        binding.buttonPower.setOnClickListener(v -> toggleClose());
        binding.buttonDelay.setOnClickListener(v -> showDelayDialog());
        binding.buttonTimer.setOnClickListener(v -> toggleTimer());
        binding.buttonMore.setOnClickListener(v -> openFastControl());
        ViewObservables.clicks(binding.buttonReduce)
                .doOnNext(value -> {
                    // Counts down from the pending value if there is one, otherwise from the
                    // confirmed target, and never goes below tempMin; e.g. tempSet 20 and three
                    // quick taps give pending 17.
                    int setTemp = pendingTemp.getValue().orElse(tempSet.getValue()) - 1;
                    setTemp = Math.max(tempMin.getValue(), setTemp);
                    pendingTemp.setValue(Optional.of(setTemp));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(value -> {
                    // Returns without sending when the pending value was already sent and cleared.
                    if (pendingTemp.getValue().isEmpty()) {
                        return;
                    }
                    int temp = pendingTemp.getValue().get();
                    sendCommand(JsonUtils.newObjectNode().put("temp_set", temp));
                    // Clearing the pending value lets the next burst start again from the
                    // confirmed tempSet.
                    pendingTemp.setValue(Optional.empty());
                });

        ViewObservables.clicks(binding.buttonAdd)
                .doOnNext(value -> {
                    // Same as the minus button but counts upward, capped at tempMax.
                    int setTemp = pendingTemp.getValue().orElse(this.tempSet.getValue()) + 1;
                    setTemp = Math.min(this.tempMax.getValue(), setTemp);
                    pendingTemp.setValue(Optional.of(setTemp));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(value -> {
                    // Returns without sending when nothing is pending.
                    if (pendingTemp.getValue().orElse(-1) == -1) {
                        return;
                    }
                    int temp = pendingTemp.getValue().get();
                    sendCommand(JsonUtils.newObjectNode().put("temp_set", temp));
                    pendingTemp.setValue(Optional.empty());
                }, Throwable::printStackTrace);
    }

    private void showDeviceName() {
        binding.textDeviceName.setText(String.format("%s %s", device.name, device.id));
    }

    private void openFastControl() {

        // Asks the handler registered for this device type for its detail screen; a null intent
        // means no such screen, and the sheet stays open.
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(this);
        if (intent == null) {
            return;
        }

        intent.putExtra("device", device);
        Intent stickResultIntent = new Intent();
        // The detail intent travels back inside the result rather than being started here, and
        // onBackPressed then closes the sheet.
        stickResultIntent.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", intent);
        setResult(Activity.RESULT_OK, stickResultIntent);
        onBackPressed();

    }

    private void toggleClose() {
        boolean hasPower = this.powerOn.getValue();
        ObjectNode send = JsonUtils.newObjectNode();
        // Sends the current power state as k_close, so a powered device is told to close and an
        // off device to open.
        send.put("k_close", hasPower);
        sendCommand(send);
    }

    private void showDelayDialog() {

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        // Picker steps 0 to 6: step 0 cancels the delay, step 1 means 1 hour, and step n ≥ 2 means
        // (n − 1) × 2 hours, so the steps cover 1, 2, 4, 6, 8 and 10 hours.
        dialogBinding.numberPicker.setMaxValue(6);
        dialogBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setup(dialogBinding.numberPicker);
        dialogBinding.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            }
            if (value == 1) {
                value = 1;
            } else {
                value = (value - 1) * 2;
            }
            // The plural quantity is kept at 1 or more, so the 1-hour step uses the singular form.
            return getResources().getQuantityString(R.plurals.text_hour, value < 2 ? 1 : value,
                    value);
        });
        dialogBinding.numberPicker.setValue(0);

        dialogBinding.textAction.setText("");
        // Reset on each opening, so pressing OK without moving the picker sends 0, which cancels.
        delayEndTime = 0;

        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                delayEndTime = 0;
                dialogBinding.textAction.setText("");
                return;
            }
            int plusHours = 0;
            if (newVal == 1) {
                plusHours = 1;
            } else {
                plusHours = (newVal - 1) * 2;
            }
            // Adds the chosen hours to the current local time and shows the resulting clock time;
            // e.g. step 3 at 14:20 adds 4 hours and shows 18:20.
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.add(Calendar.HOUR_OF_DAY, plusHours);

            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMinute = calendar.get(Calendar.MINUTE);
            dialogBinding.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", currentHour, currentMinute));
            // Shutdown time in epoch seconds
            delayEndTime =  calendar.getTimeInMillis() / 1000;

        });

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {


            ObjectNode obj = JsonUtils.newObjectNode();
            // Sends the absolute end time, or 0 to cancel the delay.
            obj.put("delay_shutdown", delayEndTime);

            sendCommand(obj);

            dialog.dismiss();
        });
    }

    private void toggleTimer() {

        boolean timerWork = this.timerWork.getValue();

        ObjectNode send = JsonUtils.newObjectNode();
        // Sends the opposite of the current timer state, so each tap toggles it.
        send.put("is_timer_work", !timerWork);
        sendCommand(send);
    }
}
