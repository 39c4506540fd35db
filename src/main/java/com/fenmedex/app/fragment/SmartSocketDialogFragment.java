/*
 * Dialog for one sub-device socket. It shows the name, IEEE address and on/off state reported
 * through onStatusUpdated. The power button sends a subdev_conf command for the opposite state.
 * showIfAbsent checks the fragment manager for its tag first, so a second dialog is not opened
 * while one exists.
 */
package com.fenmedex.app.fragment;

import model.ZoneType;

import activity.SubDeviceFragment;

import app.log.Logger2;

import app.binding.SocketControlBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.adapter.Device;

import util.JsonUtils;

public class SmartSocketDialogFragment extends SubDeviceFragment {

    public SocketControlBinding binding;

    /**
     * Needed so the framework can re-create the dialog; the other constructor passes device, index
     * and id to the superclass.
     */
    public SmartSocketDialogFragment() {
    }

    public SmartSocketDialogFragment(Device device, int subdevIndex, String devId) {
        super(device, subdevIndex, devId);
    }

    public static void showIfAbsent(FragmentManager fm, Device dev, int subdevIndex, String subDevId) {
        // A second call while a dialog with this tag exists only logs.
        if (fm.findFragmentByTag("KP5C3SubDevSocketDialogFragment") == null) {
            new SmartSocketDialogFragment(dev, subdevIndex, subDevId)
                    .show(fm, "KP5C3SubDevSocketDialogFragment");
        } else {
            Logger2.info("KP5C3SubDevSocketDialogFragment对话框已存在");
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SocketControlBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.powerButton.setOnClickListener(v -> toggleSwitch());
        binding.closeText.setOnClickListener(v -> {
            dismissDialog();
        });
    }

    private void toggleSwitch() {
        // The target is the opposite of the button's selected state, which only onStatusUpdated
        // sets; for example, a button showing on (selected) sends subdev_conf 0. The button itself
        // is not changed here.
        boolean newState = !binding.powerButton.isSelected();
        int conf = (newState ? 1 : 0);
        ObjectNode params = JsonUtils.newObjectNode().put("subdev_conf", conf);
        sendSubdevCommand(params);
    }

    private void dismissDialog() {
        dismiss();
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        super.onStatusUpdated(status);

        ZoneType zoneType = ZoneType.fromValue(status.path("zonetype").asInt(0));

        // 设备名称
        String deviceName = status.path("name").asText("");
        // An empty or missing name falls back to the zone type's name, and a missing zonetype is
        // looked up as 0.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = zoneType.getName();
        }
        binding.nameText.setText(deviceName);

        // IEEE地址
        String ieeeAddr = status.path("IEEE_addr").asText("");
        binding.ieeeAddrText.setText(ieeeAddr);

        // 配置状态
        int conf = status.path("conf").asInt(0);

        // 当前状态
        int currentStatus = status.path("status").asInt(0);

        // 电源按钮状态
        binding.powerButton.setSelected(currentStatus == 1);
        // Only status 1 counts as on; 0, a missing field or any other value shows the socket as
        // off.
        binding.socketImage.setSelected(currentStatus == 1);
    }
}
