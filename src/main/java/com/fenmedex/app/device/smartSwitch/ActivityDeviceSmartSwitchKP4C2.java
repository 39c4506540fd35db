/*
 * Controls a switch with up to three channels. Each of three tappable rows flips one of "switch1"
 * to "switch3" by sending the opposite of the last known state. Status updates mark the matching
 * row, lamp button and icon as selected. The device subtype decides which rows are shown, and the
 * toolbar menu opens a bottom sheet that offers only device info.
 */
package com.fenmedex.app.device.smartSwitch;

import activity.BaseDeviceActivity;

import app.binding.ActivityDeviceSmartSwitchKp4c2Binding;

import helper.ActivityHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import app.util.CommonUtils;

import util.JsonUtils;

import ui.BottomDialog;

public class ActivityDeviceSmartSwitchKP4C2 extends BaseDeviceActivity {

    public ActivityDeviceSmartSwitchKp4c2Binding binding;

    private void bindListeners() {
        binding.layout1.setOnClickListener(this::toggleSwitch1);
        binding.layout2.setOnClickListener(this::toggleSwitch2);
        binding.layout3.setOnClickListener(this::toggleSwitch3);
    }

    /**
     * Subtype is compared against enum ordinals. A value of 1 hides the middle row, 2 hides the
     * first and third rows, and 0 or any other value shows all three.
     */
    private void setupViews() {
        getToolbar().setTitle(device.name);

        if (device.subtype == Subtype.subtype1.ordinal()) {
            binding.layout2.setVisibility(View.GONE);
        }

        if (device.subtype == Subtype.subtype2.ordinal()) {
            binding.layout1.setVisibility(View.GONE);
            binding.layout3.setVisibility(View.GONE);
        }

    }

    /**
     * Debounces the row, then sends the inverse of the last reported state. A missing "switch1"
     * counts as off, so a tap on an unknown state sends true.
     */
    public final void toggleSwitch1(View v) {
        CommonUtils.debounceClick(binding.layout1);
        boolean sw1 = lastStatus.path("switch1").asBoolean(false);
        sendCommand(JsonUtils.newObjectNode().put("switch1", !sw1));
    }

    public final void toggleSwitch2(View v) {
        CommonUtils.debounceClick(binding.layout2);
        boolean sw2 = lastStatus.path("switch2").asBoolean(false);
        sendCommand(JsonUtils.newObjectNode().put("switch2", !sw2));
    }

    public final void toggleSwitch3(View v) {
        CommonUtils.debounceClick(binding.layout3);
        boolean sw3 = lastStatus.path("switch3").asBoolean(false);
        sendCommand(JsonUtils.newObjectNode().put("switch3", !sw3));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before bindListeners and setupViews run, because both read its
        // views.
        binding = ActivityDeviceSmartSwitchKp4c2Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();
        setupViews();
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.applyToolbarStyle(this, getToolbar());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item opens the sheet, while super is called for every item.
        if (item.getItemId() == R.id.select_info_op) {
            showPopMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reuses a shared pop menu layout but hides its scene and timer entries, leaving device info
     * and cancel. Choosing info opens the info screen and then dismisses the sheet.
     */
    public final void showPopMenu() {
        View v = View.inflate(this, R.layout.view_pop_menu_device_kp4c3, null);
        TextView textDeviceInfo = v.findViewById(R.id.textDeviceInfo);
        TextView textSceneSetting = v.findViewById(R.id.textSceneSetting);
        textSceneSetting.setVisibility(View.GONE);
        TextView textTimerSetting = v.findViewById(R.id.textTimerSetting);
        textTimerSetting.setVisibility(View.GONE);
        TextView textCancel = v.findViewById(R.id.textCancel);

        BottomDialog popMenu = new BottomDialog(this);
        popMenu.setContentView(v);
        popMenu.show();

        textDeviceInfo.setOnClickListener(x -> {
            openDeviceInfo();
            popMenu.dismiss();
        });
        textCancel.setOnClickListener(x -> popMenu.dismiss());
    }

    /**
     * A missing key counts as off. Each channel sets the selected state on three views, so their
     * selectors show on or off together.
     */
    @Override
    public void onStatusUpdated(JsonNode status) {
        boolean sw1 = status.path("switch1").asBoolean(false);
        boolean sw2 = status.path("switch2").asBoolean(false);
        boolean sw3 = status.path("switch3").asBoolean(false);

        binding.layout1.setSelected(sw1);
        binding.imageButtonLamp1.setSelected(sw1);
        binding.image1.setSelected(sw1);

        binding.layout2.setSelected(sw2);
        binding.imageButtonLamp2.setSelected(sw2);
        binding.image2.setSelected(sw2);

        binding.layout3.setSelected(sw3);
        binding.imageButtonLamp3.setSelected(sw3);
        binding.image3.setSelected(sw3);
    }

    @Override
    public boolean supportsLocalControl() {
        return true;
    }

    /**
     * Names the device.subtype values by position; setupViews compares each constant's ordinal()
     * with the subtype.
     */
    public enum Subtype {
        subtype0, subtype1, subtype2
    }

}
