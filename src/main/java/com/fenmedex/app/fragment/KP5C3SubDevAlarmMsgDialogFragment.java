/*
 * Shows a bottom-sheet list of one sub-device's locally stored alarm messages. The list can be
 * filtered to all, alarm-only or normal-only messages, and it can be cleared. For door, infrared
 * and weather detectors, a switch sends a configuration value. The base dialog class supplies the
 * device, the status snapshot and sendSettings, and pushes later status into onSubDeviceStatus,
 * which refreshes the name, address and switch. show2 uses a fixed tag so that only one instance
 * is shown.
 */
package com.fenmedex.app.fragment;

import utils.JsonHelper;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.AlarmMsgRecycleAdapter;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.SubDeviceBSDialogFragment;
import com.fenmedex.app.databinding.Kp11c4AlarmPopWindowBinding;

import java.util.ArrayList;

import model.ZoneType;

import alarm.AlarmMsg;

import log.AppLog;

import storage.SubDevStore;

public class KP5C3SubDevAlarmMsgDialogFragment extends SubDeviceBSDialogFragment {
    public Kp11c4AlarmPopWindowBinding binding;
    /**
     * Set from the status snapshot in initViews and again on every status update; the filter,
     * clear and switch handlers read these fields.
     */
    public ZoneType zoneType;
    public AlarmMsgRecycleAdapter alarmAdapter;
    public String ieeeAddr;


    /**
     * The framework uses this public no-argument constructor to recreate the fragment.
     */
    public KP5C3SubDevAlarmMsgDialogFragment() {
    }

    public KP5C3SubDevAlarmMsgDialogFragment(Device device, int statusIdx, String statusJson) {
        super(device,statusIdx, statusJson);
    }

    // 监听绑定效果
    private void bindListeners() {
        binding.closePop.setOnClickListener(v -> {
            closeDialog();
        });

        binding.clean.setOnClickListener(v -> {
            showClearDialog();
        });

        // Maps the checked button to a filter type: all → -1, alarm → 1, normal → 0, and any other
        // id → -1. Each change reloads the list from the store.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int type;
            if (checkedId == R.id.radioButtonAll) {
                type = -1;
            } else if (checkedId == R.id.radioButtonAlarm) {
                type = 1;
            } else if (checkedId == R.id.radioButtonNormal) {
                type = 0;
            } else {
                type = -1;
            }

            alarmAdapter.setData(loadAlarmMessages(ieeeAddr, type));
        });

        binding.switchKp11c4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (zoneType == ZoneType.SmartDoorDetector ||
                    zoneType == ZoneType.SmartInfraredDetector ||
                    zoneType == ZoneType.SmartWeatherDetector) {

                // Only a press by the user sends the configuration, so calling setChecked from
                // onSubDeviceStatus does not send a command back to the device.
                if (!binding.switchKp11c4.isPressed()) return;
                // Sends 15 for on and 0 for off; onSubDeviceStatus reads the value back through a
                // mask of 0x0F, so 15 shows as on.
                setSubDevConf(isChecked ? 15 : 0);
            }
        });
    }

    // 加载消息条目
    private ArrayList loadAlarmMessages(String ieeeAddr, int type) {
        ArrayList<AlarmMsg> alarmMessages = new ArrayList<>();

        ArrayList<ContentValues> messages;
        if (type == 0) {
            messages = SubDevStore.getAlarmMsgs(device.id, ieeeAddr, false, requireContext()); // get all normal messages
        } else if (type == 1) {
            messages = SubDevStore.getAlarmMsgs(device.id, ieeeAddr, true, requireContext()); // get all abnormal messages
        } else {
            messages = SubDevStore.getAllAlarmMsgs(device.id, ieeeAddr, requireContext());
        }

        for (int i = messages.size() - 1; i >= 0; i--) {
            AlarmMsg msg = new AlarmMsg();
            ContentValues row = messages.get(i);
            msg.setTimestamp(row.getAsLong("timestamp"));
            msg.setMsg(row.getAsString("msg"));
            msg.setExtra(row.getAsString(""));
            msg.setType(row.getAsInteger("type"));
            alarmMessages.add(msg);
        }

        return alarmMessages;
    }

    /**
     * bindListeners runs after this, so checking radioButtonAll here does not fire the filter
     * listener while alarmAdapter is still null.
     */
    private void initViews() {
        binding.radioGroup.check(R.id.radioButtonAll);

        // status is the snapshot the base class built from the JSON passed to the constructor.
        zoneType = ZoneType.fromCode(status.path("zonetype").asInt(0));
        ieeeAddr = status.path("IEEE_addr").asText("");
        ArrayList<AlarmMsg> alarmMessages = loadAlarmMessages(ieeeAddr, -1);
        binding.alarmRecycle.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.alarmRecycle.setHasFixedSize(true);
        alarmAdapter = new AlarmMsgRecycleAdapter(requireContext(), alarmMessages);
        binding.alarmRecycle.setAdapter(alarmAdapter);

        if (zoneType == ZoneType.SmartDoorDetector
                || zoneType == ZoneType.SmartInfraredDetector
                || zoneType == ZoneType.SmartWeatherDetector) {
            binding.switchKp11c4.setVisibility(View.VISIBLE);
        } else {
            binding.switchKp11c4.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up an existing dialog by tag; if one is already showing, only a warning is logged and
     * no second dialog opens.
     */
    public static void show2(FragmentManager fm, Device device, int statusIdx, String statusJson) {
        final String TAG = "KP5C3SubDevAlarmMsgDialogFragment";
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment == null) {
            new KP5C3SubDevAlarmMsgDialogFragment(device, statusIdx, statusJson).show(fm,TAG);
        } else {
            AppLog.warn(TAG + "对话框已存在");
        }
    }

    public final void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(R.string.text_clear_data);
        builder.setTitle(R.string.dialog_text_reminder);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // The store is cleared only when the IEEE address is known, but the visible list is
            // emptied either way.
            if (!TextUtils.isEmpty(ieeeAddr)) {
                SubDevStore.clearAlarmMsgs(device.id, ieeeAddr, requireContext());
            }
            alarmAdapter.setData(new ArrayList());
        });

        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    // 关闭本窗口
    public final void closeDialog() {
        this.dismiss();
    }

    // 发送子设备配置
    public final void setSubDevConf(int conf) {
        // Sent through the base class's sendSettings as a subdev_conf field.
        sendSettings(JsonHelper.newObjectNode().put("subdev_conf", conf));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = Kp11c4AlarmPopWindowBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindListeners();
    }

    // 更新传感器数据
    @Override
    public void onSubDeviceStatus(JsonNode status) {
        super.onSubDeviceStatus(status);

        // 设置子设备名称
        zoneType = ZoneType.fromCode(status.path("zonetype").asInt(0));
        String name = status.path("name").asText("");
        if (TextUtils.isEmpty(name)) {
            name = zoneType.getName();
        }
        binding.protectorName.setText(name);

        ieeeAddr = status.path("IEEE_addr").asText("");
        binding.protectorIEEEAddr.setText(ieeeAddr);

        // 设定配置开关状态
        int subDevConfRaw = status.path("conf").asInt(0);
        // Only the low four bits decide the switch: conf 0x1F gives 15, so the switch is checked,
        // while 0x10 gives 0, so it is unchecked.
        int subDevConf = subDevConfRaw & 0x0F;
        binding.switchKp11c4.setChecked(subDevConf != 0);
    }
}
