/*
 * Shows, adds and clears the outdoor sensor serial stored under the device's "sensor_out" config
 * key. On create it inflates the binding, fills the views once from the cached device JSON in
 * AppRegistry, then wires the add and delete buttons. Both buttons confirm through a dialog and
 * send a one-key config object with DeviceApi.setDeviceConfig. On success they flip the two
 * layouts directly rather than re-reading the cache, so either the serial row or the add row is
 * visible, not both.
 */
package com.fenmedex.app.device.freshAirSystem.k9c5;

import app.api.DeviceApi;

import activity.BaseDeviceActivity2;

import app.storage.AppRegistry;

import app.binding.DeviceFreshAirSystemK9c5SensorBinding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.ToastUtils2;

import util.JsonUtils;

public class ActivityDeviceFreshAirSystemK9C5Sensor extends BaseDeviceActivity2 {

    public DeviceFreshAirSystemK9c5SensorBinding binding;

    private void refreshView() {
        // Falls back to an empty object when the device has no cached entry, so path() gives a
        // missing node and the serial reads as "" instead of throwing.
        JsonNode node = AppRegistry.devices.getOrDefault(device.id, JsonUtils.newObjectNode());
        String mSensor_out = node.path("sensor_out").asText("");

        // A missing or empty "sensor_out" both count as no sensor: the serial row is hidden and
        // the add row is shown below.
        if (mSensor_out.equals("")) {
            binding.layoutSn.setVisibility(View.GONE);
        } else {
            binding.layoutSn.setVisibility(View.VISIBLE);
            binding.editText.setText(mSensor_out);
        }

        binding.addLayout.setVisibility((mSensor_out.equals("") ? View.VISIBLE : View.GONE));
    }

    private void bindClickListeners() {

        binding.addLayout.setOnClickListener((v) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            @SuppressLint("InflateParams")
            final View dialog = View.inflate(this, R.layout.add_sn_edit_text, null);
            EditText editText = dialog.findViewById(R.id.edit_text);
            builder.setTitle(R.string.text_sensor_sn);
            builder.setView(dialog);
            builder.setPositiveButton(getString(R.string.button_ok), (dialog1, id1) -> {
                ObjectNode o = JsonUtils.newObjectNode();
                // Trimmed before validation, so " 123456789012 " is accepted as the twelve digits
                // inside.
                String sensorId = editText.getText().toString().trim();

                // The sensor serial number must be exactly 12 digits
                Pattern pattern = Pattern.compile("(\\d){12}");
                Matcher matcher = pattern.matcher(sensorId);

                // matches() tests the whole trimmed string, so 13 digits or a letter anywhere
                // fail; the dialog still closes, leaving only the toast, and no request is sent.
                if (!matcher.matches()) {
                    ToastUtils.showShort(R.string.text_not_valid_and_reset);
                    return;
                }

                o.put("sensor_out", sensorId);
                DeviceApi.setDeviceConfig(device.id, device.password, o)
                        .to(bindUntilDestroy())
                        .subscribe(rep -> {
                            // Views change only after the device accepts the value; a failed
                            // request leaves the add row showing and reports the error.
                            binding.editText.setText(sensorId);
                            binding.addLayout.setVisibility(View.GONE);
                            binding.layoutSn.setVisibility(View.VISIBLE);
                        }, error -> ToastUtils2.show(this, error.getLocalizedMessage()));
            });

            builder.setNegativeButton(getString(R.string.button_cancel), null);
            builder.show();
        });

        binding.delete.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.msg_warning_delete));
            builder.setPositiveButton(getString(R.string.button_ok), (dialog, which) -> {

                ObjectNode o = JsonUtils.newObjectNode();
                // Clearing writes an empty string rather than dropping the key, the same value
                // refreshView treats as no sensor.
                o.put("sensor_out", "");
                DeviceApi.setDeviceConfig(device.id, device.password, o)
                        .to(bindUntilDestroy())
                        .subscribe(rep -> {
                            binding.editText.setText("");
                            binding.addLayout.setVisibility(View.VISIBLE);
                            binding.layoutSn.setVisibility(View.GONE);
                        }, error -> ToastUtils2.show(this, error.getLocalizedMessage()));
            });
            builder.setNegativeButton(getString(R.string.button_cancel), null);

            AlertDialog dialog = builder.create();
            dialog.show();
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before refreshView and the listeners, since both read it.
        binding = DeviceFreshAirSystemK9c5SensorBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        refreshView();
        bindClickListeners();
    }
}
