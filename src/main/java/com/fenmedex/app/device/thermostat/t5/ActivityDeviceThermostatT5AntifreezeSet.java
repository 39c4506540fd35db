package com.fenmedex.app.device.thermostat.t5;

import activity.ToolbarActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.api.DeviceApi;
import app.binding.ThermostatAntifreezeSetBinding;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.adapter.Device;

import util.JsonUtils;

import ui.ToastUtils2;

/**
 * Antifreeze switch of the T5 thermostats (KP1C3, KP1C5). The box starts from the "is_antif_on"
 * extra; each change the user makes is sent to the device as "is_antif_on".
 */
public class ActivityDeviceThermostatT5AntifreezeSet extends ToolbarActivity {

    public ThermostatAntifreezeSetBinding binding;

    public Device device;

    private void bindCheckBox() {
        binding.checkBox.setOnCheckedChangeListener((button, checked) -> {
            // Only changes made by the user are sent, not the initial setChecked.
            if (!button.isPressed()) {
                return;
            }
            ObjectNode cmd = JsonUtils.newObjectNode().put("is_antif_on", checked);
            DeviceApi.setDeviceConfig(device.id, device.password, cmd).to(bindLifecycle())
                    .subscribe(node -> {
                    }, e -> {
                        // The box goes back to its previous state when the device refuses.
                        binding.checkBox.setChecked(!checked);
                        ToastUtils2.show(this, e.getLocalizedMessage());
                    });
        });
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
        binding = ThermostatAntifreezeSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");
        binding.checkBox.setChecked(intent.getBooleanExtra("is_antif_on", false));
        bindCheckBox();
    }
}
