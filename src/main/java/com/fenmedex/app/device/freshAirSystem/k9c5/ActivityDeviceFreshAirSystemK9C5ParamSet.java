/*
 * Edits the six out_cdt_conf entries of a device, each stored as a level shifted left one bit with
 * an on/off flag in bit 0. loadSettings reads the device's settings from AppRegistry.devices, or
 * disables every input and the OK button when sensor_out is empty. OK runs saveAll, which packs
 * the fields into a copy of the array in order 0 to 5. The last field sends the whole settings
 * object with DeviceApi.setDeviceConfig, and only a successful reply updates the cached settings
 * and closes the screen.
 */
package com.fenmedex.app.device.freshAirSystem.k9c5;

import app.api.DeviceApi;

import activity.BaseDeviceActivity2;

import app.storage.AppRegistry;

import app.binding.FreshAirParamSetBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceFreshAirSystemK9C5ParamSet extends BaseDeviceActivity2 {

    public FreshAirParamSetBinding binding;

    public ObjectNode settings;
    public ArrayNode outConfArray;

    private void initListeners() {

        binding.okButton.setOnClickListener(v -> saveAll(v));

    }

    /**
     * Unpacks one entry: the level is value >> 1, and bit 0 checks the switch. For example, 41
     * shows 20 with the switch on. A clear bit leaves the switch unchanged.
     */
    public final void fillItem(int value, EditText valueInput, SwitchCompat valueSwitch) {

        valueInput.setText(String.valueOf(value >> 1));
        if ((value & 0x01) == 0x01) {
            valueSwitch.setChecked(true);
        }
    }

    private void loadSettings() {

        // 获取设备设置(获取全部设置)
        settings = (ObjectNode) AppRegistry.devices.getOrDefault(device.id, JsonUtils.newObjectNode());

        // sensor_out为空时禁用全部输入
        if (settings.path("sensor_out").asText("").equals("")) {
            disableInputs( binding.pm25Input,binding.pm25Switch);
            disableInputs( binding.ch2oInput,binding.ch2oSwitch);
            disableInputs( binding.co2Input,binding.co2Switch);
            disableInputs( binding.tvocInput,binding.tvocSwitch);
            disableInputs( binding.temperatureInput,binding.temperatureSwitch);
            disableInputs( binding.humidityInput,binding.humiditySwitch);
            binding.okButton.setEnabled(false);
            return;
        }

        // A deep copy lets edits build up without touching the cached settings until the device
        // accepts them.
        outConfArray = ((ArrayNode) settings.path("out_cdt_conf")).deepCopy();

        // out_cdt_conf positions are 0 PM2.5, 1 CH2O, 2 CO2, 3 TVOC, 4 temperature, 5 humidity,
        // and missing entries read as 0.
        int pm25 = outConfArray.path(0).asInt(0);
        int ch2o = outConfArray.path(1).asInt(0);
        int co2 = outConfArray.path(2).asInt(0);
        int tvoc = outConfArray.path(3).asInt(0);
        int temperature = outConfArray.path(4).asInt(0);
        int humidity = outConfArray.path(5).asInt(0);

        fillItem(pm25, binding.pm25Input, binding.pm25Switch);
        fillItem(ch2o, binding.ch2oInput, binding.ch2oSwitch);
        fillItem(co2, binding.co2Input, binding.co2Switch);
        fillItem(tvoc, binding.tvocInput, binding.tvocSwitch);
        fillItem(temperature, binding.temperatureInput, binding.temperatureSwitch);
        fillItem(humidity, binding.humidityInput, binding.humiditySwitch);

    }

    /**
     * Packs one field and stores it at position. Position 5 also submits, so callers must save
     * positions 0 to 5 in that order.
     */
    public final void saveItem(EditText valueInput, SwitchCompat valueSwitch, int position) {
        // An empty or non-numeric field makes parseInt throw a NumberFormatException, and saveAll
        // then sends nothing.
        int valueLevel = Integer.parseInt(valueInput.getText().toString().trim());
        int valueZoom = valueSwitch.isChecked() ? 1 : 0;
        // For example, level 20 with the switch on gives (20 << 1) | 1 = 41.
        int value = (valueLevel << 1) | valueZoom;

        outConfArray.set(position, JsonUtils.toTree(value));

        // 最后一项提交
        if (position == 5) {

            // The request carries a copy of settings with the new array; settings itself changes
            // only after success.
            ObjectNode newSettings = settings.deepCopy();
            newSettings.set("out_cdt_conf", outConfArray);

            // 设置设备设置
            DeviceApi.setDeviceConfig(device.id, device.password, newSettings)
                    .to(bindUntilDestroy())
                    .subscribe(rsp -> {
                        // 设置成功
                        settings.set("out_cdt_conf", outConfArray);
                        finish();
                    }, e -> {
                        // 设置失败
                        ToastUtils2.show(this, e.getLocalizedMessage());
                    });
        }
    }

    /**
     * A bad field stops the sequence before position 5, so nothing is sent, though the fields
     * before it are already written into outConfArray.
     */
    public final void saveAll(View view) {

        try {
            saveItem(binding.pm25Input, binding.pm25Switch, 0);
            saveItem(binding.ch2oInput, binding.ch2oSwitch, 1);
            saveItem(binding.co2Input, binding.co2Switch, 2);
            saveItem(binding.tvocInput, binding.tvocSwitch, 3);
            saveItem(binding.temperatureInput, binding.temperatureSwitch, 4);
            saveItem(binding.humidityInput, binding.humiditySwitch, 5);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public final void disableInputs(EditText valueInput, SwitchCompat valueSwitch){
        valueInput.setEnabled(false);
        valueSwitch.setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FreshAirParamSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initListeners();
        loadSettings();


    }

}
