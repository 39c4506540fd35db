/*
 * Shows one device's alarm messages. On create it titles the screen with the device name and puts
 * an alarm message fragment for that device into the container. Status updates from the base class
 * are only written to the debug log.
 */
package com.fenmedex.app.device.nb;

import app.alarm.AlarmMessageFragment;

import activity.BaseDeviceActivity;
import activity.ToolbarActivity;

import app.binding.Kn200001Binding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

public class KN200001Activity extends BaseDeviceActivity {

    public Kn200001Binding viewBinding;

    private void setDeviceTitle() {
        setTitle(device.name);
    }

    @Override
    public void onToolbarInit() {
        // Gives dark status bar icons over a transparent status bar, with the toolbar padded below
        // it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    public final void showDeviceFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment the container already holds, so calling this again leaves a
        // single fresh fragment.
        ft.replace(R.id.container, AlarmMessageFragment.newInstance(device));
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = Kn200001Binding.inflate(LayoutInflater.from(this));
        setContentView(viewBinding.getRoot());
        setDeviceTitle();
        showDeviceFragment();
    }


    @Override
    public void onStatusUpdated(JsonNode statusNode) {
        ToolbarActivity.logger.debug("KN200001:" + statusNode.toString());
    }
}
