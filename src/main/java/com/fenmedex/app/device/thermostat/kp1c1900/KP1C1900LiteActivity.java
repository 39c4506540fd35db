/*
 * Shows a compact control sheet for one thermostat. Device status pushed through onStatusUpdated
 * is copied into StateHolder fields, and the subscriptions made in bindStates turn those holders
 * into button states and the target temperature text. The handlers in bindEvents send JSON
 * commands through sendCommand; the +/- clicks are collected in pendingTemp and sent after a
 * one-second pause. The sheet can also hand an intent for the full control screen back to its
 * caller, or open the timer screen with the temperature range. Every subscription is tied to the
 * activity's lifetime through bindUntilDestroy.
 */
package com.fenmedex.app.device.thermostat.kp1c1900;

import app.rx.view.ViewObservables;

import activity.ActionSheetActivity;

import app.binding.Kp1c1900LiteBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.activity.timerV2.ActivityDeviceTimerV2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.text.MessageFormat;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.device.profile.DeviceHandlerRegistry;

import util.JsonUtils;
import util.StateHolder;

public class KP1C1900LiteActivity extends ActionSheetActivity {

    public Kp1c1900LiteBinding binding;

    // Holds the negation of "k_close", i.e. true while the device is switched on
    public final StateHolder<Boolean> isClosed = StateHolder.of(false);
    public final StateHolder<Integer> tempSet = StateHolder.of(0);
    // Target temperature chosen by +/- clicks that has not been sent yet
    public final StateHolder<Optional<Integer>> pendingTemp = StateHolder.of(Optional.empty());
    public final StateHolder<Boolean> keyLocked = StateHolder.of(false);
    public final StateHolder<Integer> fanAngle = StateHolder.of(0);
    public final StateHolder<Integer> mode = StateHolder.of(0);
    public final StateHolder<Integer> fanSet = StateHolder.of(0);
    public final StateHolder<Boolean> timerConfigured = StateHolder.of(false);

    /**
     * These bounds of 5..35 clamp the +/- adjustments and decide when the +/- buttons are enabled.
     * They are also passed to the timer screen as temp_min and temp_max.
     */
    public final int minTemp = 5;
    public final int maxTemp = 35;

    private void bindEvents() {
        binding.buttonClose.setOnClickListener(v -> onBackPressed());
        // Tapping the root view also closes the sheet, the same as the close button.
        binding.getRoot().setOnClickListener(v -> onBackPressed());

        binding.buttonMore.setOnClickListener(v -> openFastControl());

        binding.buttonPower.setOnClickListener(v -> {
            // Sends k_close equal to isClosed, which is true while the device is on. An on device
            // therefore gets k_close true (switch off), and an off device gets false (switch on).
            // The power button's look changes only when a later status update arrives.
            boolean current = isClosed.getValue();
            sendCommand(JsonUtils.newObjectNode().put("k_close", current));
        });

        binding.buttonTimer.setOnClickListener(v -> openTimer());

        // Rapid clicks only adjust the pending value; it is sent once clicking pauses
        ViewObservables.clicks(binding.buttonReduce).doOnNext(o -> pendingTemp.setValue(Optional.of(Math.max(minTemp, pendingTemp.getValue().orElse(tempSet.getValue()) - 1))))
                .debounce(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(o -> {
                    // Both buttons share pendingTemp. When + and - clicks are mixed, whichever
                    // debounce fires first sends and clears the value, and the other one returns
                    // here without sending.
                    if (pendingTemp.getValue().orElse(-1) == -1) return;
                    int newTemp = pendingTemp.getValue().get();
                    // Example: with tempSet 20, three quick reduce clicks set pendingTemp to 19,
                    // 18, 17. One second after the last click, temp_set 17 is sent once and the
                    // pending value is cleared, so reported values are shown again.
                    sendCommand(JsonUtils.newObjectNode().put("temp_set", newTemp));
                    pendingTemp.setValue(Optional.empty());
                });

        // Each click counts up from the pending value, or from tempSet when nothing is pending,
        // and stops at maxTemp. Starting at 34, two clicks give 35 and then 35 again.
        ViewObservables.clicks(binding.buttonAdd).doOnNext(o -> pendingTemp.setValue(Optional.of(Math.min(maxTemp, pendingTemp.getValue().orElse(tempSet.getValue()) + 1))))
                .debounce(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(o -> {
                    if (pendingTemp.getValue().orElse(-1) == -1) return;
                    int newTemp = pendingTemp.getValue().get();
                    sendCommand(JsonUtils.newObjectNode().put("temp_set", newTemp));
                    pendingTemp.setValue(Optional.empty());
                });
    }

    private void bindStates() {
        isClosed.observe().to(bindUntilDestroy()).subscribe(b -> binding.buttonPower.setSelected(b));

        // The - button stays enabled only while the device is on and the reported tempSet, not the
        // pending value, is above minTemp.
        Observable.combineLatest(isClosed.observe(), tempSet.observe(), (b, t) -> b && t > minTemp)
                .to(bindUntilDestroy())
                .subscribe(b -> binding.buttonReduce.setEnabled(b));

        Observable.combineLatest(isClosed.observe(), tempSet.observe(), (b, t) -> b && t < maxTemp)
                .to(bindUntilDestroy())
                .subscribe(b -> binding.buttonAdd.setEnabled(b));

        timerConfigured.observe().to(bindUntilDestroy()).subscribe(b -> binding.buttonTimer.setSelected(b));

        // While a value is pending, its number replaces the displayed target. Empty values are
        // filtered out, so clearing pendingTemp leaves the text as it was.
        pendingTemp.observe().filter(Optional::isPresent).map(v -> v.map(String::valueOf).orElse("")).map(t -> MessageFormat.format("{0}\u2103", t))
                .to(bindUntilDestroy()).subscribe(t -> binding.textTargetTemp.setText(t));

        // Device-reported targets are shown only when nothing is pending, so a status update
        // during clicking cannot overwrite the number being chosen.
        tempSet.observe().filter(v -> pendingTemp.getValue().orElse(-1) == -1).map(t -> MessageFormat.format("{0}\u2103", t)).to(bindUntilDestroy())
                .subscribe(t -> binding.textTargetTemp.setText(t));
    }

    private void showDeviceInfo() {
        binding.textDeviceName.setText(String.format("%s %s", device.name, device.id));
    }

    private void openFastControl() {
        // Asks the handler registered for this device type for its detail screen; if there is no
        // intent, the sheet stays open.
        var handler = DeviceHandlerRegistry.getHandler(device.type);
        var fastControlIntent = handler.getDetailIntent(this);
        if (fastControlIntent == null) return;

        fastControlIntent.putExtra("device", device);

        // The detail intent is not started here. It is returned to the caller inside the result,
        // and then the sheet closes.
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", fastControlIntent);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    private void openTimer() {
        Intent intent = new Intent();
        intent.setClass(getActivity2(), ActivityDeviceTimerV2.class);
        intent.putExtra("device", device);
        intent.putExtra("temp_min", minTemp);
        intent.putExtra("temp_max", maxTemp);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated first because showDeviceInfo, bindStates and bindEvents all read
        // it.
        binding = Kp1c1900LiteBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        showDeviceInfo();
        bindStates();
        bindEvents();
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // A missing k_close reads as true, so isClosed becomes false and the device is treated as
        // off. A missing temp_set becomes 0, which keeps - disabled.
        isClosed.setValue(!status.path("k_close").asBoolean(true));

        tempSet.setValue(status.path("temp_set").asInt(0));

        keyLocked.setValue(status.path("is_key_lock").asBoolean(false));

        fanAngle.setValue(status.path("fan_angle").asInt(0));

        mode.setValue(status.path("mode").asInt(0));

        fanSet.setValue(status.path("fan_set").asInt(0));

        timerConfigured.setValue(status.path("timer_conf").asBoolean(false));
    }
}
