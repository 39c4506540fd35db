/*
 * Dialog for a two-track curtain sub-device. Its buttons send subdev_conf commands to either track
 * through the base class's sendSubdevCommand, and onStatusUpdated shows the reported name,
 * address, selected buttons and image level. The status packs both tracks into one integer: the
 * low four bits hold the left track and the higher bits the right. Commands follow the same split:
 * 0 to 2 for the left track, and the same codes plus 16 (one step four bits up) for the right. The
 * image follows the left track only, and showDialog refuses a second dialog under a fixed tag.
 */
package com.fenmedex.app.fragment;

import model.ZoneType;

import activity.SubDeviceFragment;

import app.log.Logger2;

import app.binding.DoubleTrackCurtainPopBinding;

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
 * 双轨道窗帘子设备
 */
public class SubDevDualStatusDialog extends SubDeviceFragment {

    public DoubleTrackCurtainPopBinding binding;

    /**
     * The framework recreates the dialog through this no-argument constructor.
     */
    public SubDevDualStatusDialog() {
    }

    public SubDevDualStatusDialog(Device device, int nodeId, String nodeName) {
        super(device, nodeId, nodeName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DoubleTrackCurtainPopBinding.inflate(inflater, container, false);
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
        // 关闭
        this.binding.closePop.setOnClickListener(v -> dismissDialog());
        // 开启 - 左
        binding.buttonOpen.setOnClickListener(v -> sendConfig1());
        // 停止 - 左
        binding.buttonStop.setOnClickListener(v -> sendConfig0());
        // 关闭 - 左
        binding.buttonClose.setOnClickListener(v -> sendConfig2());
        // 开启 - 右
        binding.buttonOpen1.setOnClickListener(v -> sendConfig17());
        // 停止 - 右
        binding.buttonStop1.setOnClickListener(v -> sendConfig16());
        // 关闭 - 右
        binding.buttonClose1.setOnClickListener(v -> sendConfig18());
    }

    /**
     * 关闭 - 左
     */
    private void sendConfig2() {
        // Code 2 on the left track; the right-track close is the same code plus 16.
        sendSubdevCommand(JsonUtils.newObjectNode().put("subdev_conf", 2));
    }

    /**
     * 开启 - 左
     */
    private void sendConfig1() {
        sendSubdevCommand(JsonUtils.newObjectNode().put("subdev_conf", 1));
    }

    /**
     * 停止 - 左
     */
    private void sendConfig0() {
        sendSubdevCommand(JsonUtils.newObjectNode().put("subdev_conf", 0));
    }

    /**
     * 关闭 - 右
     */
    public final void sendConfig18() {
        // 18 is 2 plus 16: the close code shifted into the right track's bits, matching the status
        // layout.
        sendSubdevCommand(JsonUtils.newObjectNode().put("subdev_conf", 18));
    }

    /**
     * 开启 - 右
     */
    public final void sendConfig17() {
        sendSubdevCommand(JsonUtils.newObjectNode().put("subdev_conf", 17));
    }

    /**
     * 停止 - 右
     */
    public final void sendConfig16() {
        sendSubdevCommand(JsonUtils.newObjectNode().put("subdev_conf", 16));
    }

    @Override
    public void onStatusUpdated(JsonNode subdevInfo) {
        super.onStatusUpdated(subdevInfo);

        Logger2.debugObject("xxxxxxxxxxxxxx:" + subdevInfo);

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
        binding.protectorIEEEAddr.setText(IEEEAddr);

        // For example, status 0x21 (33) gives left = 33 & 15 = 1 and right = 33 >> 4 = 2, which
        // selects the left open button and the right close button.
        int status = subdevInfo.path("status").asInt(0);
        // 低 4 位为左轨道状态，其余高位为右轨道状态
        int trackLeft = status & 0xF;
        int trackRight = status >> 4;

        // 修改按钮选中样式
        binding.buttonStop.setSelected(trackLeft == 0);
        // A track state outside 0 to 2 leaves all three buttons of that track unselected.
        binding.buttonOpen.setSelected(trackLeft == 1);
        binding.buttonClose.setSelected(trackLeft == 2);

        // 修改按钮选中样式
        binding.buttonStop1.setSelected(trackRight == 0);
        binding.buttonOpen1.setSelected(trackRight == 1);
        binding.buttonClose1.setSelected(trackRight == 2);
        // 修改图片状态
        binding.imageCurtainStatus.setImageLevel(trackLeft);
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
        // The tag is shared with SubDevSingleStatusDialog, so while either dialog sits in this
        // manager no new one of either kind opens and the call is only logged.
        if (fm.findFragmentByTag("KP5C3SubDevSmartMonorailDialogFragment") == null) {
            SubDevDualStatusDialog dialog = new SubDevDualStatusDialog(device, nodeId, groupName);
            dialog.show(fm, "KP5C3SubDevSmartMonorailDialogFragment");
        } else {
            Logger2.info("KP5C3SubDevSmartMonorailDialogFragment对话框已存在");
        }
    }
}
