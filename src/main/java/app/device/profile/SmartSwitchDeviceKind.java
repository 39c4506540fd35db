/*
 * Describes the multi-channel smart switch device kind: title, icon, detail and lite screens, an
 * on/off status and a summary listing each channel. getStatus reduces the sw1 to sw4 flags to
 * offline, some-on or all-off. getStatusSummary uses that result only to catch offline; otherwise
 * it builds one "name state" label per channel and keeps as many labels as the subtype says.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.smartSwitch.ActivityDeviceSmartSwitchKP04C0400;
import com.fenmedex.app.device.smartSwitch.KP04C0400LiteActivity;

public class SmartSwitchDeviceKind implements DeviceType {

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_smart_switch);
    }

    // 0: offline, 1: at least one of the first four channels on, 2: all off
    @Override
    public int getStatus(JsonNode data) {
        // Offline is checked before any channel, so an offline device reports 0 even when its
        // switch flags are true. Missing sw keys read as off.
        if (data.path("offline").asBoolean(false)) {
            return 0;
        }
        boolean onOff1 = data.path("sw1").asBoolean(false);
        boolean onOff2 = data.path("sw2").asBoolean(false);
        boolean onOff3 = data.path("sw3").asBoolean(false);
        boolean onOff4 = data.path("sw4").asBoolean(false);
        if (!onOff1 && !onOff2 && !onOff3 && !onOff4) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getType() {
        return 98;
    }

    @Override
    public Intent getLiteIntent(Context ctx) {
        return new Intent(ctx, KP04C0400LiteActivity.class);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_smart_switch;
    }

    /**
     * Status 1 and status 2 both reach the default branch, so an all-off switch still lists every
     * channel with its off text rather than a single off label.
     */
    @Override
    public String getStatusSummary(Context ctx, JsonNode status) {
        return switch (getStatus(status)) {
            case 0 -> ctx.getString(R.string.label_status_offline);
            case -1 -> "";
            default -> {
                boolean onOff1 = status.path("sw1").asBoolean(false);
                boolean onOff2 = status.path("sw2").asBoolean(false);
                boolean onOff3 = status.path("sw3").asBoolean(false);
                boolean onOff4 = status.path("sw4").asBoolean(false);

                // Channels 5 and 6 are read for the summary, while getStatus looks only at the
                // first four.
                boolean onOff5 = status.path("sw5").asBoolean(false);
                boolean onOff6 = status.path("sw6").asBoolean(false);

                // An empty or absent sw1_name falls back to the channel number, so with no names
                // and sw1 on, the label is "1" followed by the on text. The other five channels
                // repeat this with their own numbers.
                String name1 = status.path("sw1_name").asText("");
                var shortName1 = String.format("%s %s", TextUtils.isEmpty(name1) ? "1" : name1, (onOff1 ? ctx.getString(R.string.text_on) : ctx.getString(R.string.text_off)));

                String name2 = status.path("sw2_name").asText("");
                var shortName2 = String.format("%s %s", TextUtils.isEmpty(name2) ? "2" : name2, (onOff2 ? ctx.getString(R.string.text_on) : ctx.getString(R.string.text_off)));

                String name3 = status.path("sw3_name").asText("");
                var shortName3 = String.format("%s %s", TextUtils.isEmpty(name3) ? "3" : name3, (onOff3 ? ctx.getString(R.string.text_on) : ctx.getString(R.string.text_off)));

                String name4 = status.path("sw4_name").asText("");
                var shortName4 = String.format("%s %s", TextUtils.isEmpty(name4) ? "4" : name4, (onOff4 ? ctx.getString(R.string.text_on) : ctx.getString(R.string.text_off)));

                String name5 = status.path("sw5_name").asText("");
                var shortName5 = String.format("%s %s", TextUtils.isEmpty(name5) ? "5" : name5, (onOff5 ? ctx.getString(R.string.text_on) : ctx.getString(R.string.text_off)));

                String name6 = status.path("sw6_name").asText("");
                var shortName6 = String.format("%s %s", TextUtils.isEmpty(name6) ? "6" : name6, (onOff6 ? ctx.getString(R.string.text_on) : ctx.getString(R.string.text_off)));

                // subtype n has n + 1 channels
                int subType = status.path("subtype").asInt();
                // Example: subtype 1, sw1 true, sw2 false and sw2_name "Lamp" give "1 <on> Lamp
                // <off>", where <on> and <off> are the localized text_on and text_off strings. A
                // missing subtype reads as 0 and shows channel 1 only. Any subtype outside 0 to 5
                // gives an empty summary.
                yield switch (subType) {
                    case 0 -> shortName1;
                    case 1 -> String.format("%s %s", shortName1, shortName2);
                    case 2 -> String.format("%s %s %s", shortName1, shortName2, shortName3);
                    case 3 -> String.format("%s %s %s %s", shortName1, shortName2, shortName3, shortName4);
                    case 4 -> String.format("%s %s %s %s %s", shortName1, shortName2, shortName3, shortName4, shortName5);
                    case 5 -> String.format("%s %s %s %s %s %s", shortName1, shortName2, shortName3, shortName4, shortName5, shortName6);
                    default -> "";
                };
            }
        };
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceSmartSwitchKP04C0400.class);
    }
}
