/*
 * Shows a sensor device's temperature and humidity. Each status the base activity delivers to
 * onStatusUpdated is read for the temp and hum fields, and their whole numbers are written into
 * two text views. The page title is the device name.
 */
package com.fenmedex.app.device.sensor;

import activity.BaseDeviceActivity;

import app.log.Logger2;

import app.binding.DeviceSensorBinding;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.fasterxml.jackson.databind.JsonNode;

public class ActivityDeviceSensorKP7C3 extends BaseDeviceActivity {

    public DeviceSensorBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated here because onStatusUpdated writes straight into its text
        // views.
        binding = DeviceSensorBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Set page title
        setTitle(device.name);
    }

    @Override
    public boolean isDiscoverAllowed() {
        return false;
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    @Override
    public void onStatusUpdated(JsonNode rsp) {

        Logger2.debugObject("k15c1 rsp:" + rsp);

        // A missing or non-numeric field shows as 0, so the view never stays empty once a status
        // arrives.
        int temperature = rsp.path("temp").asInt(0);
        binding.textTemp.setText(String.valueOf(temperature));

        int humidity = rsp.path("hum").asInt(0);
        binding.textHum.setText(String.valueOf(humidity));
    }
}
