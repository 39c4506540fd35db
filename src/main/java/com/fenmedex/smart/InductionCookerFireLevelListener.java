package com.fenmedex.smart;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The induction cooker's fire-level key: steps "f_l" from the last reported level to the next one
 * of the subtype's power table, the last wrapping to 0.
 */
public class InductionCookerFireLevelListener implements View.OnClickListener {

    private final ActivityDeviceInductionCooker activity;

    public InductionCookerFireLevelListener(ActivityDeviceInductionCooker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int level = (activity.statusObject.optInt("f_l") + 1) % activity.powerLevelNames.length;
        JSONObject command = new JSONObject();
        try {
            command.put("f_l", level);
        } catch (JSONException e) {
            return;
        }
        activity.sendCommand(command);
    }
}
