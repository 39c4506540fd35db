/*
 * Fills each banner page for the work mode dialog. Each item's data is a layout resource id, and
 * bindItem inflates it into the given container. The layout's four scene buttons send scene_mode 0
 * to 3 through the activity, then close the dialog that owns the banner. The activity and dialog
 * are held for as long as the binder lives.
 */
package com.fenmedex.app.device.thermostat.t8.kp1c12;

import activity.BaseItemBinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenmedex.app.R;

import ui.BottomDialog;

public class SceneModeBinder extends BaseItemBinder {

    private final ActivityDeviceThermostatKP1C12 activity;
    private final BottomDialog dialog;

    public SceneModeBinder(ActivityDeviceThermostatKP1C12 activity, BottomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void bindItem(Context context, Object data, View view) {
        inflateScenes(context, data, (ViewGroup) view);
    }

    public void inflateScenes(Context context, Object data, ViewGroup container) {
        // Data must be an Integer layout id; the layout must contain all four button ids, or
        // findViewById returns null and setting the listeners fails.
        View scene = View.inflate(context, (int) data, null);
        Button sleepButton = scene.findViewById(R.id.buttonSleep);
        Button leaveHomeButton = scene.findViewById(R.id.buttonLeaveHome);
        Button comfortableButton = scene.findViewById(R.id.buttonComfortable);
        Button energySaveButton = scene.findViewById(R.id.buttonEnergySave);
        sleepButton.setOnClickListener(v -> {
            ActivityDeviceThermostatKP1C12.sendParamTo(activity, "scene_mode", 0);
            dialog.dismiss();
        });
        leaveHomeButton.setOnClickListener(v -> {
            ActivityDeviceThermostatKP1C12.sendParamTo(activity, "scene_mode", 1);
            dialog.dismiss();
        });
        comfortableButton.setOnClickListener(v -> {
            ActivityDeviceThermostatKP1C12.sendParamTo(activity, "scene_mode", 2);
            dialog.dismiss();
        });
        energySaveButton.setOnClickListener(v -> {
            ActivityDeviceThermostatKP1C12.sendParamTo(activity, "scene_mode", 3);
            dialog.dismiss();
        });
        container.addView(scene);
    }
}
