/*
 * Shows one device's peak-valley switch ("fg_open") and its saved amount, and sends switch changes
 * to the server. onCreate subscribes to the switch first, then reads the device from the intent
 * and loads the current state. Both paths share the device field.
 */
package com.fenmedex.app.device.thermostat.kd5p601;

import activity.ToolbarActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.api.DeviceApi;
import app.binding.PeakValleySwitchBinding;
import app.rx.widget.CompoundButtonObservables;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.adapter.Device;

import java.util.Locale;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDevicePeakValleySwitch extends ToolbarActivity {

    public PeakValleySwitchBinding binding;

    public Device device;

    private void bindPowerSwitch() {
        // setChecked during loading also changes the switch, so the isPressed test keeps loaded
        // state from being sent back as a user command.
        CompoundButtonObservables.checkedChanges(binding.switchCompat).to(bindLifecycle())
                .subscribe(checked -> {
                    // Only react to changes made by the user
                    if(!binding.switchCompat.isPressed()) {
                        return;
                    }
                    ObjectNode cmd = JsonUtils.newObjectNode().put("fg_open", checked);
                    // Success needs no action because the switch already shows the new value;
                    // errors only show a message and do not revert it.
                    DeviceApi.setDeviceConfig(device.id, device.password, cmd).to(bindLifecycle())
                            .subscribe(node -> {

                            }, e -> ToastUtils2.show(this, e.getLocalizedMessage()));

                });
    }

    private void loadDeviceState() {
        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");

        // The "has_power_data" extra picks one of two messages, and exactly one is visible.
        boolean hasEnergy = intent.getBooleanExtra("has_power_data", false);
        if (hasEnergy) {
            binding.textMsgHasE.setVisibility(View.VISIBLE);
            binding.textMsg.setVisibility(View.GONE);
        } else {
            binding.textMsg.setVisibility(View.VISIBLE);
            binding.textMsgHasE.setVisibility(View.GONE);
        }

        // An empty command object fetches current state; a missing "fg_open" reads as off, and a
        // missing "E_price_save" shows "¥0.00".
        DeviceApi.sendGet(device.id, JsonUtils.newObjectNode()).to(bindLifecycle())
                .subscribe(node -> {
                    boolean fgOpen = node.path("fg_open").asBoolean(false);
                    binding.switchCompat.setChecked(fgOpen);
                    double ePriceSave = node.path("E_price_save").asDouble(0);
                    binding.textSavePrice.setText(String.format(Locale.getDefault(), "¥%.2f", ePriceSave));
                }, e -> ToastUtils2.show(this, e.getLocalizedMessage()));

    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PeakValleySwitchBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // The switch is subscribed before state loads, so the user-press filter is what stops the
        // load from triggering a write.
        bindPowerSwitch();
        loadDeviceState();
    }
}
