/*
 * Supplies the buttons for an infrared water heater remote by overriding createButtonItems. It
 * returns five items, each made of a command key, a localized label and an icon drawable.
 */
package com.fenmedex.app.device.infrared;

import model.DeviceButtonItem;

import com.fenmedex.app.R;
import com.fenmedex.app.component.DeviceInfraredTypeBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityDeviceInfraredWaterHeater extends DeviceInfraredTypeBaseActivity {

    @Override
    public List<DeviceButtonItem> createButtonItems() {
        // temp- and temp+ reuse the generic reduce and add icons. The timer item takes its label
        // from title_timer rather than the button_timer string the fan uses.
        List<DeviceButtonItem> list = new ArrayList<>();
        list.add(new DeviceButtonItem("temp-", getString(R.string.text_temp_reduce), R.drawable.device_button_v4_icon_reduce));
        list.add(new DeviceButtonItem("power", getString(R.string.button_power), R.drawable.device_button_v4_icon_power));
        list.add(new DeviceButtonItem("temp+", getString(R.string.text_temp_add), R.drawable.device_button_v4_icon_add));
        list.add(new DeviceButtonItem("level", getString(R.string.text_gear), R.drawable.device_button_v4_icon_gear));
        list.add(new DeviceButtonItem("timer", getString(R.string.title_timer), R.drawable.device_button_v4_icon_timer));
        return list;
    }
}
