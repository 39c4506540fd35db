/*
 * Describes the K11C2 door and mosquito-screen device and turns its JSON status into a one-line
 * summary. The summary first sorts out the offline and off states from the inherited status code.
 * It then labels the door level and the screen state using the detail screen's enums, so the list
 * and the detail screen use the same wording.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.plants.k11c2.ActivityDeviceDoorAndWindowScreenK11C2;

public class DoorAndWindowK11C2Status implements DeviceType {

    @Override
    public int getType() {
        return 42;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_door_k11c2;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.door_and_mosquito_control);
    }

    @Override
    public String getStatusSummary(Context context, JsonNode status) {
        // A code of -1 gives an empty summary, 0 gives the offline label and 2 gives the off
        // label; any other code goes on to the door readings.
        int statusCode = getStatus(status);
        if (statusCode == -1)
            return "";
        if (statusCode == 0)
            return context.getString(R.string.label_status_offline);
        if (statusCode == 2)
            return context.getString(R.string.label_status_off);

        String topStatus = "";
        // men_level is decoded by CoverState, which belongs to the detail screen; a value that is
        // not numeric is read as code 0.
        if (status.has("men_level")) {
            topStatus = String.format("%s %s",
                    "门",
                    ActivityDeviceDoorAndWindowScreenK11C2.CoverState.fromCode(status.path("men_level").asInt(0)).getLabel());
        }

        String bottomStatus = "";
        // The boolean FWM_status is mapped onto OpenCloseState codes: true becomes 4 and false
        // becomes 0.
        if (status.has("FWM_status")) {
            bottomStatus = String.format("%s %s",
                    "防蚊门",
                    ActivityDeviceDoorAndWindowScreenK11C2.OpenCloseState.fromCode(status.path("FWM_status").asBoolean(false) ? 4 : 0).getLabel());
        }

        // When only one part is present, the format leaves a space at one end, and trim removes
        // it; when neither part is present, the result is empty.
        return String.format("%s %s",
                topStatus,
                bottomStatus).trim();
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceDoorAndWindowScreenK11C2.class);
    }
}
