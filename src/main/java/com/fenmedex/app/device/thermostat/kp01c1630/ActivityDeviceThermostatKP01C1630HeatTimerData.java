/*
 * Hosts a device runtime view. It styles the status bar for a light background and, after the
 * layout is set, places a RuntimeFragment for the current device into fragment_container, labelled
 * with the heating-time string plus an hours unit.
 */
package com.fenmedex.app.device.thermostat.kp01c1630;

import activity.BaseDeviceActivity2;

import app.binding.ThermostatHeatTimerBinding;

import app.device.info.RuntimeFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenmedex.app.R;

public class ActivityDeviceThermostatKP01C1630HeatTimerData extends BaseDeviceActivity2 {

    @Override
    public void onToolbarInit() {
        getWindow().setStatusBarColor(Color.parseColor("#dff3ff"));
        // The light-status-bar flag switches the status bar icons to a dark color so they stay
        // visible on the fixed background color.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getToolbar().setFitsSystemWindows(true);
    }

    public final void showHeatTimer() {
        Bundle args = new Bundle();
        args.putParcelable("device", device);
        args.putString("low_title", String.format("%s (h)", getString(R.string.text_heating_time)));
        Fragment fragment = RuntimeFragment.newInstance(args);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the container, so calling showHeatTimer again
        // does not stack copies.
        t.replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThermostatHeatTimerBinding b = ThermostatHeatTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(b.getRoot());
        showHeatTimer();
    }
}
