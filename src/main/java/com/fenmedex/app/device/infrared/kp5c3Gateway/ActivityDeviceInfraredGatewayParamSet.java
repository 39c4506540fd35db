/*
 * Shows the gateway parameter screen under a transparent toolbar. Its start button is wired to
 * onConfirmClick, and the device from the "device" extra is read after the layout is set.
 */
package com.fenmedex.app.device.infrared.kp5c3Gateway;

import helper.ActivityHelper;

import activity.ToolbarActivity;

import app.binding.InfraredGatewayParamSetBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenmedex.app.adapter.Device;

public class ActivityDeviceInfraredGatewayParamSet extends ToolbarActivity {

    public InfraredGatewayParamSetBinding binding;

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupTransparentToolbar(this, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        InfraredGatewayParamSetBinding b = InfraredGatewayParamSetBinding.inflate(LayoutInflater.from(this));
        setContentView((binding = b).getRoot());

        setupListeners();
        readDevice();
    }

    private void setupListeners() {
        binding.startConfigButton.setOnClickListener(this::onConfirmClick);
    }

    private void readDevice() {
        Device device = getIntent().getParcelableExtra("device");
    }

    public final void onConfirmClick(View v) {

    }
}
