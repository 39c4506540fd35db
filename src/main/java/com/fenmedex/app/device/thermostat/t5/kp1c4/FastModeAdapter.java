/*
 * Fills each page of the work mode dialog's banner with a preset panel. The item is a layout
 * resource id, and each of its four preset buttons builds a command whose values depend on whether
 * that layout is the winter one. The command goes through the activity's static entry points to
 * sendCommand, and the dialog is then dismissed. Any layout other than the winter one gets the
 * summer presets.
 */
package com.fenmedex.app.device.thermostat.t5.kp1c4;

import activity.BaseItemBinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import util.JsonUtils;

import widget.PopupDialog;

public class FastModeAdapter extends BaseItemBinder {

    /**
     * Used only to send the preset commands.
     */
    private final ActivityDeviceThermostatKP1C4 activity;

    private final PopupDialog dialog;

    public FastModeAdapter(ActivityDeviceThermostatKP1C4 activity, PopupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void bindItem(Context context, Object item, View view) {
        // The view handed in must be a ViewGroup, or this cast throws.
        bindItem(context, item, (ViewGroup) view);
    }

    public void bindItem(Context context, Object item, ViewGroup groupView) {
        // The item is one of the layout ids listed in showWorkModeDialog and must be an Integer
        // for this unboxing.
        int id = (int) item;
        // Inflated without a parent and attached to groupView only after its listeners are set.
        View root = View.inflate(context, id, null);

        // Both preset layouts must contain all four button ids.
        final Button fastModeSleepButton = root.findViewById(R.id.buttonSleep);
        final Button fastModeLeaveHouseButton = root.findViewById(R.id.buttonLeaveHome);
        final Button fastModeComfortableButton = root.findViewById(R.id.buttonComfortable);
        final Button fastModeEnergySaveButton = root.findViewById(R.id.buttonEnergySave);

        fastModeSleepButton.setOnClickListener(v -> {
            ObjectNode input = JsonUtils.newObjectNode();

            // 1、冬天制热模式 2、夏天制冷模式
            if (id == R.layout.view_thermostat_set_fast_mode_winter) {
                // 制热模式
                input.put("work_mode", 0);
                // Sleep heats to 18 in winter and cools to 26 in summer, both with fan code 1.
                input.put("hw_temp_set", 18);
                input.put("fan_mode", 1);
            } else {
                // 制冷模式
                input.put("work_mode", 1);
                input.put("hw_temp_set", 26);
                input.put("fan_mode", 1);
            }

            ActivityDeviceThermostatKP1C4.applySleep(activity, input);

            dialog.dismiss();
        });

        fastModeLeaveHouseButton.setOnClickListener(v -> {
            ObjectNode input = JsonUtils.newObjectNode();

            // 1、冬天制热模式 2、夏天制冷模式
            if (id == R.layout.view_thermostat_set_fast_mode_winter) {
                // 制热模式
                input.put("work_mode", 0);
                // Leave home keeps heating at 5 in winter, the lowest target the main screen's
                // buttons allow; in summer it only powers the device off.
                input.put("hw_temp_set", 5);
                input.put("fan_mode", 1);
            } else {
                // 关闭电源
                input.put("k_close", true);
            }

            ActivityDeviceThermostatKP1C4.applyLeaveHome(activity, input);

            dialog.dismiss();
        });

        fastModeComfortableButton.setOnClickListener(v -> {
            ObjectNode input = JsonUtils.newObjectNode();

            // 1、冬天制热模式 2、夏天制冷模式
            if (id == R.layout.view_thermostat_set_fast_mode_winter) {
                // 制热模式
                input.put("work_mode", 0);
                // Comfortable uses 24 in both seasons with fan code 0.
                input.put("hw_temp_set", 24);
                input.put("fan_mode", 0);
            } else {
                // 制冷模式
                input.put("work_mode", 1);
                input.put("hw_temp_set", 24);
                input.put("fan_mode", 0);
            }

            ActivityDeviceThermostatKP1C4.applyComfortable(activity, input);
            dialog.dismiss();
        });

        fastModeEnergySaveButton.setOnClickListener(v -> {
            ObjectNode input = JsonUtils.newObjectNode();

            // 1、冬天制热模式 2、夏天制冷模式
            if (id == R.layout.view_thermostat_set_fast_mode_winter) {
                // 制热模式
                input.put("work_mode", 0);
                // Energy save heats to 20 in winter and cools to 26 in summer, with fan code 0.
                input.put("hw_temp_set", 20);
                input.put("fan_mode", 0);
            } else {
                // 制冷模式
                input.put("work_mode", 1);
                input.put("hw_temp_set", 26);
                input.put("fan_mode", 0);
            }

            ActivityDeviceThermostatKP1C4.applyEnergySave(activity, input);
            dialog.dismiss();
        });
        groupView.addView(root);
    }
}
