/*
 * Builds one page of the quick-mode banner from a layout id and turns its four buttons into preset
 * commands. The layout id, passed as item data by showWorkModeDialog, decides whether the winter
 * presets (work_mode 4) or the other presets apply. A click builds an ObjectNode, hands it to
 * sendCommand through the activity's static apply methods, and closes the shared dialog.
 */
package com.fenmedex.app.device.thermostat.t5.kp1c3;

import activity.BaseItemBinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import util.JsonUtils;

import widget.BottomPopupDialog;

public class FastModePicker extends BaseItemBinder {

    /**
     * The dialog shared with the activity; each button dismisses it after sending, which closes
     * the whole mode dialog.
     */
    public final BottomPopupDialog dialog;
    public final ActivityDeviceThermostatKP1C3 activity;

    public FastModePicker(ActivityDeviceThermostatKP1C3 activity, BottomPopupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void bindItem(Context context, Object itemData, View view) {
        // The cast assumes the banner passes a ViewGroup container.
        inflateItem(context, itemData, (ViewGroup) view);
    }

    public void inflateItem(Context context, Object itemData, ViewGroup container) {
        // The item data must be an Integer layout id; any other type throws ClassCastException.
        int layoutId = (int) itemData;
        View view = View.inflate(context, layoutId, null);
        // Every page layout must contain all four button ids, or a lookup returns null and setting
        // its listener throws.
        Button buttonSleep = view.findViewById(R.id.buttonSleep);
        Button buttonLeaveHome = view.findViewById(R.id.buttonLeaveHome);
        Button buttonComfortable = view.findViewById(R.id.buttonComfortable);
        Button buttonEnergySave = view.findViewById(R.id.buttonEnergySave);

        buttonSleep.setOnClickListener(v -> {
            ObjectNode param = JsonUtils.newObjectNode();
            // Only the winter layout id chooses winter presets; any other id, summer included,
            // gets the else branch.
            if (layoutId == R.layout.view_thermostat_set_fast_mode_winter) {
                param.put("work_mode", 4);
                param.put("hw_temp_set", 18);
                param.put("fan_mode", 1);
            } else {
                param.put("work_mode", 1);
                param.put("hw_temp_set", 26);
                param.put("fan_mode", 1);
            }
            ActivityDeviceThermostatKP1C3.applySleep(activity, param);
            dialog.dismiss();
        });

        buttonLeaveHome.setOnClickListener(v -> {
            ObjectNode param = JsonUtils.newObjectNode();
            if (layoutId == R.layout.view_thermostat_set_fast_mode_winter) {
                param.put("work_mode", 4);
                param.put("hw_temp_set", 5);
                param.put("fan_mode", 1);
            } else {
                // The summer leave-home preset sends only k_close true, which powers the device
                // off instead of setting a mode.
                param.put("k_close", true);
            }
            ActivityDeviceThermostatKP1C3.applyLeaveHome(activity, param);
            dialog.dismiss();
        });

        buttonComfortable.setOnClickListener(v -> {
            ObjectNode param = JsonUtils.newObjectNode();
            if (layoutId == R.layout.view_thermostat_set_fast_mode_winter) {
                param.put("work_mode", 4);
                param.put("hw_temp_set", 24);
                param.put("fan_mode", 0);
            } else {
                param.put("work_mode", 1);
                param.put("hw_temp_set", 24);
                param.put("fan_mode", 0);
            }
            ActivityDeviceThermostatKP1C3.applyComfortable(activity, param);
            dialog.dismiss();
        });

        buttonEnergySave.setOnClickListener(v -> {
            ObjectNode param = JsonUtils.newObjectNode();
            if (layoutId == R.layout.view_thermostat_set_fast_mode_winter) {
                param.put("work_mode", 4);
                param.put("hw_temp_set", 20);
                param.put("fan_mode", 0);
            } else {
                param.put("work_mode", 1);
                param.put("hw_temp_set", 26);
                param.put("fan_mode", 0);
            }
            ActivityDeviceThermostatKP1C3.applyEnergySave(activity, param);
            dialog.dismiss();
        });
        // A new view is inflated and appended on each bind, so a container is expected to receive
        // one bind.
        container.addView(view);
    }
}
