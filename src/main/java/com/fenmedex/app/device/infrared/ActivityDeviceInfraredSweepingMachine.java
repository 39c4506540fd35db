/*
 * Supplies the buttons for an infrared sweeping robot remote by overriding createButtonItems. It
 * returns eight items, each pairing a command key with a localized label and an icon drawable.
 */
package com.fenmedex.app.device.infrared;

import model.DeviceButtonItem;

import com.fenmedex.app.R;
import com.fenmedex.app.component.DeviceInfraredTypeBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityDeviceInfraredSweepingMachine extends DeviceInfraredTypeBaseActivity {

    @Override
    public List<DeviceButtonItem> createButtonItems() {
        // Unlike most of the other remotes here, this list has no power key. The up, left and
        // right direction keys are interleaved with the suction, cleaning-mode, recharge and
        // edge-cleaning keys, and every item has its own icon.
        List<DeviceButtonItem> list = new ArrayList<>();
        list.add(new DeviceButtonItem("suction_switch", getString(R.string.text_suction_switch), R.drawable.device_button_v4_icon_suction_switch));
        list.add(new DeviceButtonItem("up", getString(R.string.text_Front), R.drawable.device_button_v4_icon_up));
        list.add(new DeviceButtonItem("auto_sweep", getString(R.string.text_auto_clean), R.drawable.device_button_v4_icon_auto_clean));
        list.add(new DeviceButtonItem("left", getString(R.string.text_left), R.drawable.device_button_v4_icon_left));
        list.add(new DeviceButtonItem("import_sweep", getString(R.string.text_key_clean), R.drawable.device_button_v4_icon_key_clean));
        list.add(new DeviceButtonItem("right", getString(R.string.text_right), R.drawable.device_button_v4_icon_right));
        list.add(new DeviceButtonItem("auto_charge", getString(R.string.text_Auto_recharge), R.drawable.device_button_v4_icon_auto_recharge));
        list.add(new DeviceButtonItem("edge_sweep", getString(R.string.text_clean_along_the_edge), R.drawable.device_button_v4_icon_clean_edgewise));
        return list;
    }
}
