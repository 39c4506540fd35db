package a8;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemStrainer;
import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530;
import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530ModeConfig;
import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530ParamSet;
import com.fenmedex.app.device.freshAirSystem.kp01c1530.FragmentKP01C1530StrainerRecord;

/**
 * The entries of the KP01C1530 screen's menu sheet, by index: 0 device info, 1 filter life
 * formula (no screen of the app shows one: it only closes the sheet), 2 change filter (the
 * filter's run time per fan speed, reset after a change), 3 advanced settings (their result
 * comes back as request 178), 4 the fan-level linkage thresholds, 5 the filter reset records.
 * Each closes the sheet.
 */
public final class InfoSheetClickListener implements View.OnClickListener {

    public final ActivityDeviceFreshAirSystemKP01C1530 activity;
    public final Dialog dialog;
    public final int index;

    public InfoSheetClickListener(ActivityDeviceFreshAirSystemKP01C1530 activity, Dialog dialog, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        JsonNode status = activity.lastStatus;
        Intent intent;
        switch (index) {
            case 0:
                activity.openDeviceInfo();
                break;
            case 2:
                // The run times are reported in seconds; the filter screen takes hours.
                intent = new Intent(activity, ActivityDeviceFreshAirSystemStrainer.class);
                intent.putExtra("device", activity.device);
                intent.putExtra("lw_stop_work", status.path("lw_stop_work").asBoolean(false));
                intent.putExtra("LW_time_L", status.path("LW_time_L").asInt(0) / 3600f);
                intent.putExtra("LW_time_M", status.path("LW_time_M").asInt(0) / 3600f);
                intent.putExtra("LW_time_H", status.path("LW_time_H").asInt(0) / 3600f);
                activity.startActivity(intent);
                break;
            case 3:
                // Optional keys go only when the device reports them, so the page shows their rows
                // only then.
                intent = new Intent(activity, ActivityDeviceFreshAirSystemKP01C1530ParamSet.class);
                intent.putExtra("device", activity.device);
                intent.putExtra("xf_mode", status.path("xf_mode").asInt(0));
                intent.putExtra("bl_on", status.path("bl_on").asInt(0));
                intent.putExtra("bl_off", status.path("bl_off").asInt(0));
                intent.putExtra("sleep_cl_t", status.path("sleep_cl_t").asInt(0));
                intent.putExtra("main_data", status.path("main_data").asInt(0));
                intent.putExtra("temp_always_show", status.path("temp_always_show").asBoolean(false));
                if (status.has("adj")) {
                    intent.putExtra("adj", status.path("adj").asInt(0));
                }
                if (status.has("fan_mid_on")) {
                    intent.putExtra("fan_mid_on", status.path("fan_mid_on").asBoolean(false));
                }
                activity.startActivityForResult(intent, 178);
                break;
            case 4:
                intent = new Intent(activity, ActivityDeviceFreshAirSystemKP01C1530ModeConfig.class);
                intent.putExtra("device", activity.device);
                activity.startActivity(intent);
                break;
            case 5:
                Bundle args = new Bundle();
                args.putString("sn", activity.device.id);
                activity.startActivity(SimpleContainerActivity.startWithTitleRes(activity,
                        FragmentKP01C1530StrainerRecord.class, args, R.string.title_strainer_record));
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
