/*
 * Shows a bottom action sheet for a device, with its name and a pair of mutually exclusive mode
 * buttons. The selection of those buttons comes only from activeState, which onStatusUpdated fills
 * from the device's "is_active" field. Tapping a mode sends an "is_active" command but does not
 * change activeState, so the selection moves only when the next status arrives. The "more" button
 * hands a detail-screen intent back to the caller as the activity result.
 */
package com.fenmedex.app.device.boilerCompanion;

import activity.ActionSheetActivity;

import app.binding.Kp1c1720LiteBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.fasterxml.jackson.databind.JsonNode;

import app.device.profile.DeviceHandlerRegistry;

import util.JsonUtils;
import util.StateHolder;

public class KP1C1720LiteActivity extends ActionSheetActivity {
    public Kp1c1720LiteBinding binding;

    /**
     * The single source for both mode buttons. It starts false, so manual mode shows as selected
     * until the first status update.
     */
    public final StateHolder<Boolean> activeState = StateHolder.of(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Kp1c1720LiteBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        showDeviceName();
        bindObservers();
        bindClickListeners();
    }

    private void showDeviceName() {
        // device is inherited from ActionSheetActivity and must already be set by the time
        // onCreate reaches this call.
        binding.textDeviceName.setText(String.format("%s %s", device.name, device.id));
    }

    public final void bindObservers() {
        activeState.observe().to(bindLifecycle())
                .subscribe(value -> binding.buttonModeRelation.setSelected(value));

        // The second subscription observes the negated value, so exactly one of the two mode
        // buttons is selected at any time.
        activeState.observe().map(v -> !v).to(bindLifecycle())
                .subscribe(value -> binding.buttonModeManual.setSelected(value));
    }

    private void bindClickListeners() {
        binding.buttonClose.setOnClickListener(v -> onBackPressed());
        // Tapping either the close button or the background outside the sheet dismisses it.
        binding.getRoot().setOnClickListener(v -> onBackPressed());
        binding.buttonMore.setOnClickListener(v -> openFastControl());

        binding.buttonModeManual.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("is_active", false)));
        binding.buttonModeRelation.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("is_active", true)));
    }

    public final void openFastControl() {
        // If the device type's handler provides no detail intent, the tap does nothing and the
        // sheet stays open.
        Intent controlLaunch = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(this);
        if (controlLaunch == null) {
            return;
        }

        controlLaunch.putExtra("device", device);

        Intent data = new Intent();
        data.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", controlLaunch);

        // The caller receives the intent under "INTENT_KEY_FAST_CONTROL_INTENT" and is left to
        // start it. onBackPressed then closes the sheet with this result.
        setResult(Activity.RESULT_OK, data);
        onBackPressed();
    }

    @Override
    public void onStatusUpdated(JsonNode newStatus) {
        // A status that lacks "is_active" counts as false, which selects manual mode.
        activeState.setValue(newStatus.path("is_active").asBoolean(false));
    }
}
