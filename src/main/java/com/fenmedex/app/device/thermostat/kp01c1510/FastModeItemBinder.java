/*
 * Builds one page of the fast-mode banner from a layout resource id and connects its four shortcut
 * buttons to device commands. The banner calls bindItem with the layout id as its data, and
 * inflateFastModeItem inflates that layout. Each click handler builds a JSON object holding the
 * shortcut code plus work_mode, hw_temp_set and fan_mode. It passes that object to the matching
 * static send method on KP01C1510Activity and then dismisses the shared dialog. The winter layout
 * id selects work_mode 0 values and any other id selects work_mode 1 values, so one binder serves
 * both banner pages.
 */
package com.fenmedex.app.device.thermostat.kp01c1510;

import activity.BaseItemBinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import util.JsonUtils;

import ui.BottomSheetDialog;

public class FastModeItemBinder extends BaseItemBinder {

    private final KP01C1510Activity activity;
    /**
     * The bottom sheet that hosts the banner. Every shortcut click dismisses it after sending, so
     * a single tap both applies the shortcut and closes the whole mode sheet.
     */
    private final BottomSheetDialog dialog;

    public FastModeItemBinder(KP01C1510Activity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void bindItem(Context context, Object data, View view) {
        inflateFastModeItem(context, data, (ViewGroup) view);
    }

    public void inflateFastModeItem(Context context, Object data, ViewGroup container) {
        // The banner item data must be an Integer layout id, or this cast throws
        // ClassCastException. Every click handler below compares this same id against the winter
        // layout.
        int layoutId = (int) data;
        View view = View.inflate(context, layoutId, null);
        Button BuStrong = view.findViewById(R.id.buttonShortCutStrong);
        Button BuChild = view.findViewById(R.id.buttonShortCutChild);
        Button BuConform = view.findViewById(R.id.buttonShortCutConform);
        Button BuSleep = view.findViewById(R.id.buttonShortCutSleep);

        // 强劲
        BuStrong.setOnClickListener(v -> {

            ObjectNode objectNode = JsonUtils.newObjectNode();
            objectNode.put("shortcut", KP01C1510Activity.ShortcutMode.Strong.getCode());

            // In WorkMode, code 0 is AC_HEAT and code 1 is AC_COOL. In FanSpeed, code 3 is HIGH.
            // Any page other than the winter one, the summer page included, takes the cooling
            // branch.
            if (layoutId == R.layout.view_thermostat_fast_mode_winter) {
                objectNode.put("work_mode", 0);
                objectNode.put("hw_temp_set", 28);
                objectNode.put("fan_mode", 3);
            } else {
                objectNode.put("work_mode", 1);
                objectNode.put("hw_temp_set", 16);
                objectNode.put("fan_mode", 3);
            }
            KP01C1510Activity.sendStrongShortcut(activity, objectNode);
            dialog.dismiss();
        });

        // 儿童
        BuChild.setOnClickListener(v -> {

            ObjectNode objectNode = JsonUtils.newObjectNode();
            objectNode.put("shortcut", KP01C1510Activity.ShortcutMode.Children.getCode());

            // Fan code 1 is LOW in FanSpeed, and both seasons use it. Only the mode and the
            // setpoint differ: 22 for heating, 26 for cooling.
            if (layoutId == R.layout.view_thermostat_fast_mode_winter) {
                objectNode.put("work_mode", 0);
                objectNode.put("hw_temp_set", 22);
                objectNode.put("fan_mode", 1);
            } else {
                objectNode.put("work_mode", 1);
                objectNode.put("hw_temp_set", 26);
                objectNode.put("fan_mode", 1);
            }

            KP01C1510Activity.sendChildrenShortcut(activity, objectNode);
            dialog.dismiss();
        });

        // 舒适
        BuConform.setOnClickListener(v -> {
            ObjectNode objectNode = JsonUtils.newObjectNode();
            objectNode.put("shortcut", KP01C1510Activity.ShortcutMode.Comfortable.getCode());

            // Both seasons send setpoint 24 with fan code 0, which is AUTO, so work_mode is the
            // only value that differs.
            if (layoutId == R.layout.view_thermostat_fast_mode_winter) {
                objectNode.put("work_mode", 0);
                objectNode.put("hw_temp_set", 24);
                objectNode.put("fan_mode", 0);
            } else {
                objectNode.put("work_mode", 1);
                objectNode.put("hw_temp_set", 24);
                objectNode.put("fan_mode", 0);
            }

            KP01C1510Activity.sendComfortableShortcut(activity, objectNode);
            dialog.dismiss();
        });

        // 睡眠
        BuSleep.setOnClickListener(v -> {
            ObjectNode objectNode = JsonUtils.newObjectNode();
            objectNode.put("shortcut", KP01C1510Activity.ShortcutMode.Sleep.getCode());

            // Heating sleeps at 20 and cooling at 26, both with the AUTO fan code 0.
            if (layoutId == R.layout.view_thermostat_fast_mode_winter) {
                objectNode.put("work_mode", 0);
                objectNode.put("hw_temp_set", 20);
                objectNode.put("fan_mode", 0);
            } else {
                objectNode.put("work_mode", 1);
                objectNode.put("hw_temp_set", 26);
                objectNode.put("fan_mode", 0);
            }

            KP01C1510Activity.sendSleepShortcut(activity, objectNode);
            dialog.dismiss();
        });

        // The inflate call used a null root, so the page only joins the banner container here,
        // after all four listeners are wired.
        container.addView(view);
    }
}
