/*
 * Supplies the buttons for an infrared LED light remote by overriding createButtonItems. It
 * returns five items, each pairing a command key with a localized label and an icon drawable.
 */
package com.fenmedex.app.device.infrared;

import model.DeviceButtonItem;

import com.fenmedex.app.R;
import com.fenmedex.app.component.DeviceInfraredTypeBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityDeviceInfraredLed extends DeviceInfraredTypeBaseActivity {

    @Override
    public List<DeviceButtonItem> createButtonItems() {
        // Brightness and color temperature each get a minus and plus pair that share the same
        // reduce and add icons, so only the keys and labels distinguish the two pairs.
        List<DeviceButtonItem> list = new ArrayList<>();
        list.add(new DeviceButtonItem("light-", getString(R.string.text_light_reduce), R.drawable.device_button_v4_icon_reduce));
        list.add(new DeviceButtonItem("power", getString(R.string.button_power), R.drawable.device_button_v4_icon_power));
        list.add(new DeviceButtonItem("light+", getString(R.string.text_light_add), R.drawable.device_button_v4_icon_add));
        list.add(new DeviceButtonItem("color_temp-", getString(R.string.text_color_temp_reduce), R.drawable.device_button_v4_icon_reduce));
        list.add(new DeviceButtonItem("color_temp+", getString(R.string.text_color_temp_add), R.drawable.device_button_v4_icon_add));
        return list;
    }
}
