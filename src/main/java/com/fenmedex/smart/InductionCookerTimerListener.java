package com.fenmedex.smart;

import android.view.View;

import com.torvelia.code.fenmedex.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The induction cooker's timer key: steps "k_t" (an index into the hot_pot_timer labels) from the
 * last reported one to the next, the last wrapping to 0.
 */
public class InductionCookerTimerListener implements View.OnClickListener {

    private final ActivityDeviceInductionCooker activity;

    public InductionCookerTimerListener(ActivityDeviceInductionCooker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int count = activity.getResources().getStringArray(R.array.hot_pot_timer).length;
        JSONObject command = new JSONObject();
        try {
            command.put("k_t", (activity.statusObject.optInt("k_t") + 1) % count);
        } catch (JSONException e) {
            return;
        }
        activity.sendCommand(command);
    }
}
