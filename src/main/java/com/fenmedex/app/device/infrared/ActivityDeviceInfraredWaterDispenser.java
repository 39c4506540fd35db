/*
 * Supplies the buttons for an infrared water dispenser remote by overriding createButtonItems. It
 * returns four items pairing command keys with labels and icons.
 */
package com.fenmedex.app.device.infrared;

import model.DeviceButtonItem;

import com.fenmedex.app.R;
import com.fenmedex.app.component.DeviceInfraredTypeBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityDeviceInfraredWaterDispenser extends DeviceInfraredTypeBaseActivity {

    @Override
    public List<DeviceButtonItem> createButtonItems() {
        // A fresh list is built on each call. heat, keep_warm and water each use their own icon
        // beside the shared power key.
        List<DeviceButtonItem> list = new ArrayList<>();
        list.add(new DeviceButtonItem("heat", getString(R.string.text_heating_2), R.drawable.device_button_v4_icon_heat));
        list.add(new DeviceButtonItem("power", getString(R.string.button_power), R.drawable.device_button_v4_icon_power));
        list.add(new DeviceButtonItem("keep_warm", getString(R.string.text_insulation), R.drawable.device_button_v4_icon_keep_warm));
        list.add(new DeviceButtonItem("water", getString(R.string.text_water_intake), R.drawable.device_button_v4_icon_intake));
        return list;
    }
}
