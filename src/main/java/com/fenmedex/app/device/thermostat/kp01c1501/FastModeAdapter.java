/*
 * Builds each page of the quick-mode banner in the work-mode dialog. The item bound is a layout
 * resource id. The winter layout gets four buttons that each send work_mode 3 with a fixed
 * hw_temp_set. Any other layout is treated as the summer page, whose four buttons send work_mode
 * 1, a set point and a fan_mode. Each press builds a new JSON command, passes it to the matching
 * static shortcut method on the stored activity, and then dismisses the stored dialog.
 */
package com.fenmedex.app.device.thermostat.kp01c1501;

import activity.BaseItemBinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import util.JsonUtils;

import ui.BottomSheetDialog;

/**
 * One instance is created per open work-mode dialog, so every page it binds closes that same
 * dialog.
 */
public class FastModeAdapter extends BaseItemBinder {
    /**
     * Target of every shortcut command built on these pages.
     */
    public final KP01C1501Activity activity;
    /**
     * Dismissed after any shortcut press, so one tap both sends the command and closes the sheet.
     */
    public final BottomSheetDialog dialog;

    public FastModeAdapter(KP01C1501Activity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void bindItem(Context context, Object o, View view) {
        // The banner must hand over a ViewGroup container, because the inflated page is added to
        // it as a child.
        inflateFastModeView(context, o, (ViewGroup) view);
    }

    public void inflateFastModeView(Context context, Object o, ViewGroup viewGroup) {
        // Items are boxed layout ids; showWorkModeDialog supplies exactly two of them, one summer
        // and one winter.
        int layoutRes = ((Integer) o);
        // Inflated without a parent so that the page is attached only once, by the addView at the
        // end.
        View view = View.inflate(context, layoutRes, null);

        // Only the winter layout is matched by id, so any other layout passed in must contain the
        // four summer button ids.
        if (layoutRes == R.layout.view_thermostat_kp01c1501_fast_mode_winter) {
            Button button = view.findViewById(R.id.buttonSleep);
            Button button2 = view.findViewById(R.id.buttonLeaveHome);
            Button button3 = view.findViewById(R.id.buttonComfortable);
            Button button4 = view.findViewById(R.id.buttonEnergySave);

            // Winter set points are 20 for energy save, 24 for comfort, 15 for leave home and 18
            // for sleep, all in work_mode 3, which is the AcMode.FLOOR_HEAT value.
            button4.setOnClickListener(v -> {
                ObjectNode objectNode = JsonUtils.newObjectNode();
                objectNode.put("work_mode", 3);
                objectNode.put("hw_temp_set", 20);

                KP01C1501Activity.applyWinterEnergySaveShortcut(activity, objectNode);
                dialog.dismiss();
            });

            button3.setOnClickListener(v -> {
                ObjectNode command = JsonUtils.newObjectNode();
                command.put("work_mode", 3);
                command.put("hw_temp_set", 24);

                KP01C1501Activity.applyWinterComfortShortcut(activity, command);
                dialog.dismiss();
            });

            button2.setOnClickListener(v -> {
                ObjectNode objectNode = JsonUtils.newObjectNode();
                objectNode.put("work_mode", 3);
                objectNode.put("hw_temp_set", 15);

                KP01C1501Activity.applyWinterLeaveHomeShortcut(activity, objectNode);
                dialog.dismiss();
            });

            button.setOnClickListener(v -> {
                ObjectNode objectNode = JsonUtils.newObjectNode();
                objectNode.put("work_mode", 3);
                objectNode.put("hw_temp_set", 18);

                KP01C1501Activity.applyWinterSleepShortcut(activity, objectNode);
                dialog.dismiss();
            });
        } else {
            Button button = view.findViewById(R.id.buttonShortCutStrong);
            Button button2 = view.findViewById(R.id.buttonShortCutChild);
            Button button3 = view.findViewById(R.id.buttonShortCutConform);
            Button button4 = view.findViewById(R.id.buttonShortCutSleep);

            // Summer presets all use work_mode 1, the AcMode.AC_COOL value; fan_mode 3 matches the
            // fan dialog's buttonThree and 0 matches its buttonAuto, so only the strong preset
            // forces a fan level.
            button.setOnClickListener(v -> {
                ObjectNode objectNode = JsonUtils.newObjectNode();
                objectNode.put("work_mode", 1);
                objectNode.put("hw_temp_set", 16);
                objectNode.put("fan_mode", 3);
                KP01C1501Activity.applySummerStrongShortcut(activity, objectNode);
                dialog.dismiss();
            });

            button2.setOnClickListener(v -> {
                ObjectNode objectNode = JsonUtils.newObjectNode();
                objectNode.put("work_mode", 1);
                objectNode.put("hw_temp_set", 26);
                objectNode.put("fan_mode", 0);
                KP01C1501Activity.applySummerChildShortcut(activity, objectNode);
                dialog.dismiss();
            });

            button3.setOnClickListener(v -> {
                ObjectNode objectNode = JsonUtils.newObjectNode();
                objectNode.put("work_mode", 1);
                objectNode.put("hw_temp_set", 24);
                objectNode.put("fan_mode", 0);
                KP01C1501Activity.applySummerComfortShortcut(activity, objectNode);
                dialog.dismiss();
            });

            button4.setOnClickListener(v -> {
                ObjectNode objectNode = JsonUtils.newObjectNode();
                objectNode.put("work_mode", 1);
                objectNode.put("hw_temp_set", 26);
                objectNode.put("fan_mode", 0);
                KP01C1501Activity.applySummerSleepShortcut(activity, objectNode);
                dialog.dismiss();
            });
        }

        // Attached only after every listener is wired, so the page never shows without handlers.
        viewGroup.addView(view);
    }
}
