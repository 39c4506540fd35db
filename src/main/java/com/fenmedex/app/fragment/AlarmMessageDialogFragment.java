/*
 * Shows a dialog that lists the stored protection messages for one sub-device. It has a type
 * filter, a clear action and, for three detector zone types, a switch that sends a config command.
 * onViewCreated runs initViews first, which reads the zone type and address from the base class's
 * last status and loads all messages. It then runs bindListeners, which wires the close, clear,
 * filter and switch controls. Filter changes reload rows through loadMessages into the adapter.
 * onStatusUpdated refreshes the zone type, name, address and switch state whenever new status
 * arrives.
 */
package com.fenmedex.app.fragment;

import alarm.AlarmMessageAdapter;
import model.ZoneType;

import activity.SubDeviceFragment;
import activity.TimeInfo;

import app.storage.ProtectMessageDao;

import app.binding.Kp11c4AlarmPopBinding;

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
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import log.DebugLog;

import java.util.ArrayList;

import util.JsonUtils;

public class AlarmMessageDialogFragment extends SubDeviceFragment {
    /**
     * Created in initViews; the filter and clear actions replace its rows, so it must exist before
     * any of the listeners bound in bindListeners can fire.
     */
    public AlarmMessageAdapter adapter;
    public Kp11c4AlarmPopBinding binding;
    public ZoneType zoneType;

    /**
     * Sub-device address taken from status; it is the key for message queries and deletes, and is
     * an empty string when status lacks it.
     */
    public String ieeeAddr;

    public AlarmMessageDialogFragment() {
    }

    public AlarmMessageDialogFragment(@NonNull Device deviceInfo, int subDeviceIndex, @NonNull String currentTab) {
        super(deviceInfo, subDeviceIndex, currentTab);
    }



    private void bindListeners() {
        binding.closePop.setOnClickListener(v -> close());
        binding.clean.setOnClickListener(v -> showClearDialog());

        // Maps the checked button to the type code loadMessages understands: -1 for all, 1 for
        // alarm only, 0 for normal only; an unknown id keeps -1 and shows everything.
        binding.radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            int type = -1;
            if (i == R.id.radioButtonAll) {
                //所有
                type = -1;
            } else if (i == R.id.radioButtonAlarm) {
                //告警
                type = 1;
            } else if (i == R.id.radioButtonNormal) {
                //正常
                type = 0;
            }
            ArrayList arrayList = loadMessages(ieeeAddr, type);
            adapter.setValue(arrayList);
        });

        binding.switchKp11c4.setOnCheckedChangeListener((view, isChecked) -> {
            if (zoneType == ZoneType.SmartDoorDetector
                    || zoneType == ZoneType.SmartInfraredDetector
                    || zoneType == ZoneType.SmartWeatherDetector) {
                // onStatusUpdated calls setChecked, which also fires this listener; the isPressed
                // check keeps such programmatic changes from sending a command back to the device.
                if (!binding.switchKp11c4.isPressed()) {
                    return;
                }
                // On sets all four low config bits (0x0f) and off clears them; onStatusUpdated
                // reads the same four bits back to set the switch.
                setSubDevConfig(isChecked ? 0x0f : 0x00);
            }
        });
    }


    /**
     * Queries the DAO by device id and address, choosing the alarm-only, normal-only or unfiltered
     * query from type, and turns each row into a TimeInfo for the adapter.
     */
    private ArrayList loadMessages(String ieeeAddr, int type) {
        ArrayList<TimeInfo> arrayList = new ArrayList();
        ArrayList<ContentValues> queryResults;
        if (type == 0) {
            //正常
            queryResults = ProtectMessageDao.queryMessagesByType(device.id, ieeeAddr, false, requireContext());
        } else if (type == 1) {
            //报警
            queryResults = ProtectMessageDao.queryMessagesByType(device.id, ieeeAddr, true, requireContext());
        } else {
            //全部
            queryResults = ProtectMessageDao.queryMessages(device.id, ieeeAddr, requireContext());
        }
        // Walks the results from last to first, so the list shows rows in the reverse of the DAO's
        // order; an empty result gives an empty list.
        for (int i = queryResults.size() - 1; i >= 0; i--) {
            TimeInfo info = new TimeInfo();
            ContentValues contentValues = queryResults.get(i);
            info.setTimestamp(contentValues.getAsLong("timestamp"));
            info.setName(contentValues.getAsString("msg"));
            info.setDate(contentValues.getAsString(""));
            info.setFlag(contentValues.getAsInteger("type"));
            arrayList.add(info);
        }
        return arrayList;
    }
    private void initViews() {
        // Checked before bindListeners attaches the radio listener, so it triggers no reload; the
        // explicit load below fills the first list.
        binding.radioGroup.check(R.id.radioButtonAll);
        // Zone type and address come from the base class's last status, defaulting to 0 and an
        // empty string, so the first load uses whatever address was known at view creation.
        zoneType = ZoneType.fromValue(lastStatus.path("zonetype").asInt(0));
        ieeeAddr = lastStatus.path("IEEE_addr").asText("");

        ArrayList arrayList = loadMessages(ieeeAddr, -1);
        binding.alarmRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.alarmRecycler.setHasFixedSize(true);
        adapter = new AlarmMessageAdapter(requireContext(), arrayList);
        binding.alarmRecycler.setAdapter(adapter);
        // The config switch appears only for the same three detector types that its listener
        // checks before sending.
        if (zoneType == ZoneType.SmartDoorDetector ||
                zoneType == ZoneType.SmartInfraredDetector ||
                zoneType == ZoneType.SmartWeatherDetector) {
            binding.switchKp11c4.setVisibility(View.VISIBLE);
        } else {
            binding.switchKp11c4.setVisibility(View.GONE);
        }
    }
    /**
     * 启动消息窗口
     *
     * @param manager  FragmentManager
     * @param deviceInfo  对应设备
     * @param subDeviceIndex  对应子设备编号
     */
    public static void show(@NonNull FragmentManager manager, @NonNull Device deviceInfo, int subDeviceIndex, @NonNull String currentTab) {
        // 获取之前的对话框
        String tag = "KP5C3SubDevAlarmMsgDialogFragment";
        Fragment prev = manager.findFragmentByTag(tag);
        // At most one dialog is added per tag; a second call while one is attached only logs.
        if (prev == null) {
            AlarmMessageDialogFragment dialog = new AlarmMessageDialogFragment(deviceInfo, subDeviceIndex, currentTab);
            dialog.show(manager, tag);
        } else {
            DebugLog.info("KP5C3SubDevAlarmMsgDialogFragment对话框已存在");
        }
    }
    public final void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(R.string.text_clear_data);
        builder.setTitle(R.string.dialog_text_reminder);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // The database delete is skipped when there is no address, but the list is emptied
            // either way.
            if (!TextUtils.isEmpty(ieeeAddr)) {
                ProtectMessageDao.deleteMessages(device.id, ieeeAddr, requireContext());
            }
            ArrayList arrayList = new ArrayList();
            adapter.setValue(arrayList);
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }


    public final void close() {
        dismiss();
    }


    public final void setSubDevConfig(int value) {
        ObjectNode arg = JsonUtils.newObjectNode().put("subdev_conf", value);
        sendSubdevCommand(arg);
    }




    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = Kp11c4AlarmPopBinding.inflate(inflater, container, false);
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

    @Override
    public void onStatusUpdated(@NonNull JsonNode status) {
        super.onStatusUpdated(status);

        // Re-reads the zone type and address on every status, so later filter reloads and clears
        // use current values; a blank name falls back to the zone type's default name.
        zoneType = ZoneType.fromValue(status.path("zonetype").asInt(0));
        String name = status.path("name").asText("");
        if (TextUtils.isEmpty(name)) {
            name = zoneType.getDefaultName();
        }
        binding.protectorName.setText(name);
        ieeeAddr = status.path("IEEE_addr").asText("");
        binding.protectorIEEEAddr.setText(ieeeAddr);

        // Only the low four bits count: for example conf 0x30 masks to 0 and shows off, while 0x31
        // masks to 1 and shows on.
        int conf = status.path("conf").asInt(0);
        conf = conf & 0x0f;
        binding.switchKp11c4.setChecked(conf != 0x00);
    }
}
