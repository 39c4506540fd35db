/*
 * Shows and drives one patio-door sub-device of a gateway in a dialog. Each status JSON passed to
 * onStatusUpdated repaints the name, address, unread-message dot, open percentage, timer label and
 * lock state, and the buttons send kgkz or dskz commands through sendSubdevCommand. The timer and
 * parameter screens are started for a result, and onActivityResult turns what they return into
 * another sub-device command. The ieeeAddr field is filled from status, so the message screen and
 * read marking use the address last reported.
 */
package com.fenmedex.app.fragment;

import model.ZoneType;

import activity.SubDeviceFragment;

import app.log.Logger2;

import app.storage.ProtectMessageDao;

import app.binding.ViewPopKp5c3SubPatioDoorControlBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.infrared.kp5c3Gateway.door.ActivityDeviceInfraredGatewayKP5C3SubDevDoorMessage;
import com.fenmedex.app.device.infrared.kp5c3Gateway.door.ActivityDeviceInfraredGatewayKP5C3SubDevDoorSetParam;
import com.fenmedex.app.device.infrared.kp5c3Gateway.door.ActivityDeviceInfraredGatewayKP5C3SubDevDoorSetTimer;

import java.util.Locale;

import app.util.TimerValue;

import util.JsonUtils;

/**
 * 网关阳台门子设备的控制对话框。
 */
public class PatioDoorDialogFragment extends SubDeviceFragment {

    /**
     * Assigned in onCreateView; the listener wiring and the status painting both write to it, so
     * they rely on the view having been created.
     */
    public ViewPopKp5c3SubPatioDoorControlBinding binding;
    /**
     * Set from the IEEE_addr field of each status update, as an empty string when absent;
     * openMessage and the unread lookup use this copy.
     */
    public String ieeeAddr;


    public PatioDoorDialogFragment() {
    }

    public PatioDoorDialogFragment(Device device, int subdev_index, String IEEE_addr) {
        super(device, subdev_index, IEEE_addr);
    }


    /**
     * Each control maps to one action: the two door buttons send kgkz 100 or 0, the lock button
     * flips dskz, and the more, timer and message icons open their screens.
     */
    private void bindClickListeners() {
        binding.closePop.setOnClickListener(v -> dismissDialog());

        binding.imageMore.setOnClickListener(v -> openParamSetting());

        // 全开
        binding.buttonFullOpen.setOnClickListener(v -> turnOn());

        binding.buttonTimer.setOnClickListener(v -> openTimerSetting());

        binding.buttonLock.setOnClickListener(v -> toggleDataSwitch());

        // 全关
        binding.buttonAllOff.setOnClickListener(v -> turnOff());

        binding.imageMessage.setOnClickListener(v -> openMessage());
    }

    /**
     * Turns the packed zjds value into a label. Both -1 and a disabled timer show "--". Otherwise
     * only the time of the active action is shown; an open action at 7:05 gives "07:05" followed
     * by the full-open text. Bit 29 is the switch, bit 30 the open action; the open time sits in
     * bits 10-14/4-9 and the close time in bits 21-25/15-20 (as the door timer screen packs it).
     */
    private String formatTimer(int result) {
        // -1 is checked before decoding, so it never reaches TimerValue.
        if (result == -1) {
            return "--";
        }

        TimerValue tv = new TimerValue(result);

        boolean enabled = tv.isEnabled();
        boolean actionOpen = tv.isOpenAction();

        if (!enabled) {
            return "--";
        }

        // Open and close actions read different bit groups of the same value, so the label shows
        // only the time stored for the action that is set.
        if (actionOpen) {
            return String.format(Locale.getDefault(), "%02d:%02d %s",
                    tv.getBits10to14(), tv.getBits4to9(), getString(R.string.text_full_open));
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d %s",
                    tv.getHour(), tv.getMinute(), getString(R.string.text_all_off));
        }
    }

    private void turnOff() {
        // 0 is the kgkz value at which onStatusUpdated shows 0% and disables the all-off button.
        sendSubdevCommand(JsonUtils.newObjectNode().put("kgkz", 0));
    }

    private void turnOn() {
        // 100 is the value at which onStatusUpdated disables the full-open button.
        sendSubdevCommand(JsonUtils.newObjectNode().put("kgkz", 100));
    }

    private void openMessage() {
        // 清除小点标志
        ProtectMessageDao.markRead(requireContext(), device.id, ieeeAddr);

        // 每次点击之后，清除小点
        binding.imageMessage.setSelected(false);

        // The read mark and the dot are cleared before the message screen opens, so the dot goes
        // off at once; the next status update recomputes it from ProtectMessageDao.
        Intent intent = new Intent(requireContext(), ActivityDeviceInfraredGatewayKP5C3SubDevDoorMessage.class);
        intent.putExtra("device", device);
        intent.putExtra("iEEEAddr", ieeeAddr);
        startActivity(intent);
    }

    private void toggleDataSwitch() {
        // For example, a status with dskz 1 leaves the button selected, and a tap here then sends
        // dskz 0.
        sendSubdevCommand(JsonUtils.newObjectNode().put("dskz", binding.buttonLock.isSelected() ? 0 : 1));
    }

    private void openTimerSetting() {

        Intent intent = new Intent(requireContext(), ActivityDeviceInfraredGatewayKP5C3SubDevDoorSetTimer.class);
        intent.putExtra("device", device);
        intent.putExtra("index", subdevIndex);
        // Request code 0xA1 is 161, the onActivityResult branch that forwards the returned ds
        // array.
        startActivityForResult(intent, 0xA1);
    }

    private void dismissDialog() {
        dismiss();
    }

    private void openParamSetting() {
        Intent intent = new Intent(requireContext(), ActivityDeviceInfraredGatewayKP5C3SubDevDoorSetParam.class);
        intent.putExtra("index", subdevIndex);
        intent.putExtra("device", device);
        // 0xA2 is 162, which onActivityResult handles by forwarding the returned JSON text.
        startActivityForResult(intent, 0xA2);
    }

    public static void show2(FragmentManager fragmentManager, Device devInfo, int index, String ieeeAddr) {

        // Looking up the fixed tag first keeps a second call from stacking another dialog on the
        // same fragment manager; if one exists the call only logs.
        Fragment fragment = fragmentManager.findFragmentByTag("KP5C3SubDevPatioDoorDialogFragment");

        if (fragment == null) {
            new PatioDoorDialogFragment(devInfo, index, ieeeAddr).show(fragmentManager, "KP5C3SubDevPatioDoorDialogFragment");
        } else {
            Logger2.info("KP5C3SubDevPatioDoorDialogFragment对话框已存在");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled screen or a missing intent sends nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if (requestCode == 161) {
            // If the screen returned no index, the command carries subdev_index -1.
            int[] values = data.getIntArrayExtra("ds");
            int subdevIndex = data.getIntExtra("index", -1);

            ObjectNode node = JsonUtils.newObjectNode();
            node.set("ds", JsonUtils.toTree(values));
            node.put("subdev_index", subdevIndex);

            sendSubdevCommand(node);
        } else if (requestCode == 162) {
            String text = data.getStringExtra("data");
            try {
                JsonNode jsonNode = JsonUtils.parse(text);

                // An empty object (size 0) is not sent; a parse failure is only printed and also
                // sends nothing.
                if (jsonNode.size() >= 1) {
                    sendSubdevCommand(jsonNode.deepCopy());
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ViewPopKp5c3SubPatioDoorControlBinding.inflate(inflater, container, false);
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

    @Override
    public void onStatusUpdated(JsonNode status) {
        super.onStatusUpdated(status);

        // A missing zonetype falls back to code 0, and an empty name falls back to that zone
        // type's default name.
        ZoneType zoneType = ZoneType.fromCode(status.path("zonetype").asInt(0));
        String name = status.path("name").asText("");
        if (TextUtils.isEmpty(name)) {
            name = zoneType.getDefaultName();
        }

        binding.protectorName.setText(name);

        ieeeAddr = status.path("IEEE_addr").asText("");
        binding.protectorIeeeAddr.setText(ieeeAddr);

        boolean hasUnread = ProtectMessageDao.hasUnread(device.id, ieeeAddr, requireContext());
        binding.imageMessage.setSelected(hasUnread);

        // kgkz is shown as a percentage, e.g. 40 becomes "40%", and the door icon is selected for
        // any value but 0.
        int current = status.path("kgkz").asInt(0);
        binding.textDoorStatus.setText(String.format(Locale.getDefault(), "%d%%", current));
        binding.imageDoorStatus.setSelected(current != 0);

        // At 100 only all-off stays enabled and at 0 only full-open does; any value in between
        // leaves both enabled.
        binding.buttonFullOpen.setEnabled(current != 100);
        binding.buttonAllOff.setEnabled(current != 0);

        // A missing zjds is read as 0, not -1, so it goes through TimerValue rather than the early
        // "--" branch.
        int result = status.path("zjds").asInt(0);
        String text = formatTimer(result);
        binding.textTimer.setText(text);

        // The lock button shows the timer switch, so the next tap sends its inverse.
        binding.buttonLock.setSelected(status.path("dskz").asInt(0) == 1);
    }
}
