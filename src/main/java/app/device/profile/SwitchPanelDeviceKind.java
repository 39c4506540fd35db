/*
 * Describes the switch panel device kind: a title, the shared socket icon, a type code and the
 * detail screen. Status and summary handling are left to DeviceType.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fenmedex.app.R;
import com.fenmedex.app.device.smartSwitch.ActivityDeviceSmartSwitchKP4C2;

public class SwitchPanelDeviceKind implements DeviceType {

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_smart_switch_panel);
    }

    @Override
    public int getType() {
        return 56;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_socket;
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceSmartSwitchKP4C2.class);
    }
}
