/*
 * Supplies the buttons for an infrared speaker remote by overriding createButtonItems. It returns
 * five items, each made of a command key, a localized label and an icon drawable.
 */
package com.fenmedex.app.device.infrared;

import model.DeviceButtonItem;

import com.fenmedex.app.R;
import com.fenmedex.app.component.DeviceInfraredTypeBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityDeviceInfraredVoiceBox extends DeviceInfraredTypeBaseActivity {

    @Override
    public List<DeviceButtonItem> createButtonItems() {
        // A fresh list is built on each call. vol- and vol+ reuse the generic reduce and add icons
        // around the shared power key.
        List<DeviceButtonItem> list = new ArrayList<>();
        list.add(new DeviceButtonItem("vol-", getString(R.string.text_volume_reduce_2), R.drawable.device_button_v4_icon_reduce));
        list.add(new DeviceButtonItem("power", getString(R.string.button_power), R.drawable.device_button_v4_icon_power));
        list.add(new DeviceButtonItem("vol+", getString(R.string.text_volume_add_2), R.drawable.device_button_v4_icon_add));
        list.add(new DeviceButtonItem("switch", getString(R.string.text_switch), R.drawable.device_button_v4_icon_switch));
        list.add(new DeviceButtonItem("mute", getString(R.string.text_mute), R.drawable.device_button_v4_icon_mute));
        return list;
    }
}
