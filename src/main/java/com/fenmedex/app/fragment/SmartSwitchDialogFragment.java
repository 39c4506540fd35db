/*
 * Dialog for a sub-device switch panel with three switches. onStatusUpdated shows the name and
 * IEEE address, and decodes each switch's state from the bits of "status". Tapping a switch's
 * layout sends a subdev_conf command for that switch's opposite state. showIfAbsent checks the
 * fragment manager for its tag first, so a second dialog is not opened while one exists.
 */
package com.fenmedex.app.fragment;

import model.ZoneType;

import activity.SubDeviceFragment;

import app.log.Logger2;

import app.binding.SwitchPanelControlBinding;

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

public class SmartSwitchDialogFragment extends SubDeviceFragment {

    public SwitchPanelControlBinding binding;

    /**
     * Needed so the framework can re-create the dialog; the other constructor passes device, index
     * and id to the superclass.
     */
    public SmartSwitchDialogFragment() {
    }

    public SmartSwitchDialogFragment(Device device, int subdevIndex, String devId) {
        super(device, subdevIndex, devId);
    }

    public static void showIfAbsent(FragmentManager fm, Device dev, int subdevIndex, String subDevId) {
        // A second call while a dialog with this tag exists only logs.
        if (fm.findFragmentByTag("KP5C3SubDevSmartSwitchDialogFragment") == null) {
            new SmartSwitchDialogFragment(dev, subdevIndex, subDevId)
                    .show(fm, "KP5C3SubDevSmartSwitchDialogFragment");
        } else {
            Logger2.info("KP5C3SubDevSmartSwitchDialogFragment对话框已存在");
        }
    }


    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SwitchPanelControlBinding.inflate(inflater, container, false);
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
        binding.closePop.setOnClickListener(v -> {
            dismissDialog();
        });

        // Each layout stands for one switch. Its selected state, set in onStatusUpdated, is what
        // the toggle methods read.
        binding.layout1.setOnClickListener(v -> toggleSwitch1());
        binding.layout2.setOnClickListener(v -> toggleSwitch2());
        binding.layout3.setOnClickListener(v -> toggleSwitch3());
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
        binding.protectorName.setText(deviceName);

        // IEEE地址
        String ieeeAddr = status.path("IEEE_addr").asText("");
        binding.protectorIEEEAddr.setText(ieeeAddr);

        // 开关状态
        int statusValue = status.path("status").asInt(0);
        // Bit 0 is switch 1, bit 1 is switch 2 and bit 2 is switch 3; for example, status 5
        // (binary 101) shows switches 1 and 3 on and switch 2 off. Higher bits are ignored.
        boolean isSwitch1On = (statusValue & 0x01) == 0x01;
        boolean isSwitch2On = ((statusValue >> 1) & 0x01) == 0x01;
        boolean isSwitch3On = ((statusValue >> 2) & 0x01) == 0x01;

        // 更新开关状态显示
        setGroupSelected(binding.layout1, isSwitch1On);
        setGroupSelected(binding.layout2, isSwitch2On);
        setGroupSelected(binding.layout3, isSwitch3On);
    }

    public final void toggleSwitch1() {
        // The command asks for the opposite of what the layout shows. The layout itself is not
        // changed here, only by onStatusUpdated.
        boolean newState = !binding.layout1.isSelected();
        int conf = newState ? 1 : 0;
        ObjectNode params = JsonUtils.newObjectNode().put("subdev_conf", conf);
        sendSubdevCommand(params);
    }

    public final void toggleSwitch2() {
        boolean newState = !binding.layout2.isSelected();
        // The high nibble picks the switch (0x00 for the first, 0x10 for the second, 0x20 for the
        // third) and bit 0 is the wanted state; for example, turning switch 2 on sends 0x11, which
        // is 17.
        int conf = 0x10 | (newState ? 1 : 0);
        ObjectNode params = JsonUtils.newObjectNode().put("subdev_conf", conf);
        sendSubdevCommand(params);
    }

    public final void toggleSwitch3() {
        boolean newState = !binding.layout3.isSelected();
        // For example, turning switch 3 off sends 0x20, which is 32.
        int conf = 0x20 | (newState ? 1 : 0);
        ObjectNode params = JsonUtils.newObjectNode().put("subdev_conf", conf);
        sendSubdevCommand(params);
    }

    /**
     * 设置父容器和所有子视图的选中状态
     *
     * @param container 父容器
     * @param selected  是否选中
     */
    public final void setGroupSelected(ViewGroup container, boolean selected) {
        // 设置父容器的选中状态
        container.setSelected(selected);

        // 遍历所有子视图并设置选中状态
        for (int i = 0; i < container.getChildCount(); i++) {
            // Only direct children are marked; views nested deeper keep their own selected state.
            View child = container.getChildAt(i);
            child.setSelected(selected);
        }
    }
}
