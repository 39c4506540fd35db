/*
 * Supplies the buttons for an infrared fan remote by overriding the base activity's
 * createButtonItems hook. It returns five items, each made of a command key, a localized label and
 * an icon drawable.
 */
package com.fenmedex.app.device.infrared;

import model.DeviceButtonItem;

import com.fenmedex.app.R;
import com.fenmedex.app.component.DeviceInfraredTypeBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityDeviceInfraredFan extends DeviceInfraredTypeBaseActivity {

    @Override
    public List<DeviceButtonItem> createButtonItems() {
        // A new list is built on every call. The fan- and fan+ items reuse the generic reduce and
        // add icons, so their keys are what tell them apart.
        List<DeviceButtonItem> list = new ArrayList<>();
        list.add(new DeviceButtonItem("fan-", getString(R.string.text_wind_speed_reduce), R.drawable.device_button_v4_icon_reduce));
        list.add(new DeviceButtonItem("power", getString(R.string.button_power), R.drawable.device_button_v4_icon_power));
        list.add(new DeviceButtonItem("fan+", getString(R.string.text_wind_speed_add), R.drawable.device_button_v4_icon_add));
        list.add(new DeviceButtonItem("rotate", getString(R.string.text_swing_head), R.drawable.device_button_v4_icon_swing));
        list.add(new DeviceButtonItem("timer", getString(R.string.button_timer), R.drawable.device_button_v4_icon_timer));
        return list;
    }
}
