/*
 * Dialog for a single-track curtain sub-device. Its three buttons send subdev_conf codes 0, 1 and
 * 2 through the base class's sendSubdevCommand. onStatusUpdated shows the reported name and
 * address, selects the button that matches the low four status bits, and sets the curtain image
 * level to the same value. showDialog opens it only when no dialog with the shared tag is present.
 */
package com.fenmedex.app.fragment;

import model.ZoneType;

import activity.SubDeviceFragment;

import app.log.Logger2;

import app.binding.MonorailCurtainPopBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.adapter.Device;

import util.JsonUtils;

/**
 * 单轨道窗帘子设备
 */
public class SubDevSingleStatusDialog extends SubDeviceFragment {

    public MonorailCurtainPopBinding binding;

    public SubDevSingleStatusDialog() {
    }

    /**
     * Forwards the device, node id and node name to the base class; the no-argument constructor
     * above serves framework recreation.
     */
    public SubDevSingleStatusDialog(Device device, int nodeId, String nodeName) {
        super(device, nodeId, nodeName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MonorailCurtainPopBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindClickListeners();
    }

    /**
     * 绑定事件监听器
     */
    private void bindClickListeners() {
        // 关闭对话框
        this.binding.closePop.setOnClickListener(v -> dismissDialog());
        // 关闭
        binding.buttonClose.setOnClickListener(v -> sendConfig2());
        // 开启
        binding.buttonOpen.setOnClickListener(v -> sendConfig1());
        // 停止
        binding.buttonStop.setOnClickListener(v -> sendConfig0());
    }


    /**
     * 关闭
     */
    private void sendConfig2() {
        // Same codes 0 to 2 as the two-track dialog uses for its left track.
        sendSubdevCommand(JsonUtils.newObjectNode().put("subdev_conf", 2));
    }

    /**
     * 开启
     */
    private void sendConfig1() {
        sendSubdevCommand(JsonUtils.newObjectNode().put("subdev_conf", 1));
    }

    /**
     * 停止
     */
    private void sendConfig0() {
        sendSubdevCommand(JsonUtils.newObjectNode().put("subdev_conf", 0));
    }

    @Override
    public void onStatusUpdated(JsonNode subdevInfo) {
        super.onStatusUpdated(subdevInfo);

        // A missing zonetype is looked up as 0.
        int zoneType = subdevInfo.path("zonetype").asInt(0);
        ZoneType type = ZoneType.fromValue(zoneType);

        String name = subdevInfo.path("name").asText("");
        // An empty or missing name falls back to the zone type's display name.
        if (TextUtils.isEmpty(name)) {
            name = type.getDisplayName();
        }
        binding.protectorName.setText(name);

        // 获取子设备的 IEEEAddr
        String IEEEAddr = subdevInfo.path("IEEE_addr").asText("");
        binding.protectorIeeeAddr.setText(IEEEAddr);

        // 只取低 4 位的轨道状态
        int status = subdevInfo.path("status").asInt(0) & 0xF;

        // 修改按钮选中样式
        binding.buttonStop.setSelected(status == 0);
        // For example, a raw status of 0x21 masks to 1 and selects only the open button; a masked
        // value outside 0 to 2 selects none.
        binding.buttonOpen.setSelected(status == 1);
        binding.buttonClose.setSelected(status == 2);

        // 修改图片状态
        binding.imageCurtainStatus.setImageLevel(status);
    }

    /**
     * 关闭对话框
     */
    private void dismissDialog() {
        this.dismiss();
    }

    /**
     * 显示对话框
     */
    public static void showDialog(FragmentManager fm, Device device, int nodeId, String groupName) {
        // The tag is shared with SubDevDualStatusDialog, so an open dialog of either kind blocks
        // this one and the call is only logged.
        if (fm.findFragmentByTag("KP5C3SubDevSmartMonorailDialogFragment") == null) {
            SubDevSingleStatusDialog dialog = new SubDevSingleStatusDialog(device, nodeId, groupName);
            dialog.show(fm, "KP5C3SubDevSmartMonorailDialogFragment");
        } else {
            Logger2.info("KP5C3SubDevSmartMonorailDialogFragment对话框已存在");
        }
    }
}
