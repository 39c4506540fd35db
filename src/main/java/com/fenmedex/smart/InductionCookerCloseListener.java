package com.fenmedex.smart;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The induction cooker's close key: a selected key means the cooker is on, so a click closes it
 * ("k_c" true); an unselected key switches it on.
 */
public class InductionCookerCloseListener implements View.OnClickListener {

    private final ActivityDeviceInductionCooker activity;

    public InductionCookerCloseListener(ActivityDeviceInductionCooker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JSONObject command = new JSONObject();
        try {
            command.put("k_c", view.isSelected());
        } catch (JSONException e) {
            return;
        }
        activity.sendCommand(command);
    }
}
