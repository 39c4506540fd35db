/*
 * Shows a compact control sheet for one device with its name and id. Most buttons send a one-field
 * command through the inherited `sendCommand`. One button instead returns the device type's detail
 * intent to the caller and closes the sheet. Status pushes delivered to `onStatusUpdated` are
 * stored in two observable holders.
 */
package com.fenmedex.app.device.smartMotor;

import activity.ActionSheetActivity;

import app.binding.DeviceControlLiteBinding2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.fasterxml.jackson.databind.JsonNode;

import app.device.profile.DeviceHandlerRegistry;

import util.JsonUtils;
import util.StateHolder;

public class KP99C0200LiteActivity extends ActionSheetActivity {

    /**
     * Holds the last `delay_shutdown` value from a status update; nothing in this class reads it.
     */
    public final StateHolder<Long> delayShutdown = StateHolder.of(0L);

    public DeviceControlLiteBinding2 binding;
    public final StateHolder<Boolean> timerConfigured = StateHolder.of(false);

    private void setupPlaceholder() {
    }

    private void showDeviceName() {
        binding.textDeviceName.setText(String.format("%s %s", device.name, device.id));
    }

    /**
     * When the registry's handler gives no intent for this device type, the sheet stays open.
     * Otherwise the intent is wrapped in the result under `INTENT_KEY_FAST_CONTROL_INTENT` for the
     * caller to start, and `setResult` runs before `onBackPressed` so the sheet closes with that
     * result.
     */
    private void openFastControl() {
        final Intent fastControlIntent = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(this);
        if (fastControlIntent == null) {
            return;
        }

        fastControlIntent.putExtra("device", device);

        final Intent result = new Intent();
        result.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", fastControlIntent);
        setResult(RESULT_OK, result);
        onBackPressed();
    }

    private void bindClickListeners() {
        // Both the close button and a tap on the root view dismiss the sheet.
        binding.buttonClose.setOnClickListener(v -> onBackPressed());
        binding.getRoot().setOnClickListener(v -> onBackPressed());

        binding.buttonOff.setOnClickListener(v -> openFastControl());
        // Each button sends a single key: `work_percent_set` with 0 or 100, `work_status` with 1,
        // or `mode` with 3, 2 or 1.
        binding.buttonHalf.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("work_percent_set", 0)));
        binding.buttonStop.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("work_status", 1)));
        binding.buttonOpen.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("work_percent_set", 100)));
        binding.buttonLight.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("mode", 3)));
        binding.buttonMore.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("mode", 2)));
        binding.buttonSleep.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("mode", 1)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceControlLiteBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        showDeviceName();
        setupPlaceholder();
        bindClickListeners();
    }

    @Override
    public void onStatusUpdated(JsonNode jsonNode) {
        // `asLong` gives 0 when the field is missing, and `timer_conf` falls back to false the
        // same way.
        long shutdown = jsonNode.path("delay_shutdown").asLong();
        delayShutdown.setValue(shutdown);

        boolean timerStatus = jsonNode.path("timer_conf").asBoolean(false);
        timerConfigured.setValue(timerStatus);
    }
}
