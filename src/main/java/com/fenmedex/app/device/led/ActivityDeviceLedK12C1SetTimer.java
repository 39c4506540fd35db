/*
 * Shows the timer screen and opens ActivityDeviceLedK12C1SetTimerDetail when the add text is
 * tapped. onCreate inflates the layout and stores the binding before calling bindListeners, which
 * reads it. The explicit intent carries no extras, so the detail screen starts from its own
 * defaults.
 */
package com.fenmedex.app.device.led;

import helper.ActivityHelper;

import activity.ToolbarActivity;

import app.binding.DeviceLedSetTimerBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class ActivityDeviceLedK12C1SetTimer extends ToolbarActivity {

    public DeviceLedSetTimerBinding binding;

    private void bindListeners() {
        binding.textAdd.setOnClickListener(this::openTimerDetail);
    }


    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, null);
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceLedSetTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
    }

    public final void openTimerDetail(View v) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceLedK12C1SetTimerDetail.class);
        startActivity(intent);
    }
}
