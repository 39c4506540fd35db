/*
 * Supplies fixed metadata for a voltage detection type: code 81, a localized title, the thermostat
 * icon and a sensor detail activity. Status and summary come from the interface defaults.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fenmedex.app.R;
import com.fenmedex.app.device.sensor.ActivityDeviceSensorKP7C3;

public class VoltageDetectionType implements DeviceType {
    @Override
    public int getType() {
        return 81;
    }

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_Multi_group_voltage_detection);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceSensorKP7C3.class);
    }

}
