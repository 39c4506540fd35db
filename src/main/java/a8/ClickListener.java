package a8;

import android.content.Intent;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.timerV2.ActivityDeviceTimerV2;
import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530;
import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530TimerDetail;

import ui.ToastUtils2;
import util.JsonUtils;

/**
 * The KP01C1530 screen's keys, by index: 0 key lock, 1 mode (manual and auto, kj_mode 0 and 1),
 * 2 timers, 3 fan speed down, 4 power, 5 fan speed up. Each command is built from the last
 * status; as on the lite screen, none is sent while the filter must be replaced (lw_warn).
 */
public final class ClickListener implements View.OnClickListener {

    public final ActivityDeviceFreshAirSystemKP01C1530 activity;
    public final int index;

    public ClickListener(ActivityDeviceFreshAirSystemKP01C1530 activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        JsonNode status = activity.lastStatus;
        ObjectNode command = JsonUtils.newObjectNode();
        switch (index) {
            case 0:
                command.put("is_key_lock", !status.path("is_key_lock").asBoolean(false));
                break;
            case 1:
                command.put("kj_mode", status.path("kj_mode").asInt(0) == 0 ? 1 : 0);
                break;
            case 2:
                Intent intent = new Intent(activity, ActivityDeviceTimerV2.class);
                intent.putExtra("device", activity.device);
                intent.putExtra("INTENT_KEY_TIMER_CLASS", ActivityDeviceFreshAirSystemKP01C1530TimerDetail.class);
                activity.startActivity(intent);
                return;
            case 3:
                command.put("fan_speed", status.path("fan_speed").asInt(0) - 1);
                break;
            case 4:
                // k_close true means off (a missing one too), so this turns an off device on.
                command.put("k_close", !status.path("k_close").asBoolean(true));
                break;
            case 5:
                command.put("fan_speed", status.path("fan_speed").asInt(0) + 1);
                break;
            default:
                return;
        }
        if (status.path("lw_warn").asBoolean(false)) {
            ToastUtils2.show(activity, activity.getString(R.string.text_filter_needs_to_replaced));
            return;
        }
        activity.sendPayload(command);
    }
}
