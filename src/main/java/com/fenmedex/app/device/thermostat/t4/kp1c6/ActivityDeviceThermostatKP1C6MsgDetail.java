/*
 * Shows one alarm message handed over by the list screen and lets the user clear it.
 * onConfirmClick writes {"h_s": 0} to the device config. Only when that succeeds does it delete
 * the device's stored alarms and finish with RESULT_OK, which the list screen passes on to its own
 * caller.
 */
package com.fenmedex.app.device.thermostat.t4.kp1c6;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.storage.AlarmMessageDao;

import app.binding.ThermostatMsgDetailBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.adapter.Device;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceThermostatKP1C6MsgDetail extends ToolbarActivity {

    public Device device;

    public ThermostatMsgDetailBinding binding;

    private void bindListeners() {
        binding.buttonRelieve.setOnClickListener(this::onConfirmClick);
    }

    private void loadDetails() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        // The timestamp is in seconds and defaults to 0 when absent. Because it is a long,
        // timestamp * 1000 is computed in long arithmetic.
        long timestamp = intent.getLongExtra("t", 0);
        device = intent.getParcelableExtra("device");

        setTitle(title);
        binding.textContent.setText(content);

        String formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(timestamp * 1000));
        binding.textDate.setText(formattedDate);
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    public final void onConfirmClick(View view) {
        ObjectNode setting = JsonUtils.newObjectNode()
                .put("h_s", 0);

        // device is set in loadDetails, which runs in onCreate before any click can happen. On
        // failure the error is shown as a toast, the screen stays open and nothing is deleted.
        DeviceApi.setDeviceConfig(device.id, device.password, setting)
                .to(bindLifecycle())
                .subscribe(r -> {
                    AlarmMessageDao.deleteAlarms(device.id, getActivity2());
                    setResult(RESULT_OK);
                    finish();
                }, t -> {
                    t.printStackTrace();
                    ToastUtils2.show(getActivity2(), t.getLocalizedMessage());
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThermostatMsgDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();
        loadDetails();
    }
}
