/*
 * Builds the buttons for a custom infrared remote: twelve buttons whose id and label are the same
 * two-digit number, "01" through "12". All of them share one custom icon, and custom naming is
 * turned on for them.
 */
package com.fenmedex.app.device.infrared.custom;

import model.DeviceButtonItem;

import com.fenmedex.app.R;
import com.fenmedex.app.component.DeviceInfraredTypeBaseActivity;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class ActivityDeviceInfraredCustom extends DeviceInfraredTypeBaseActivity {

    @Override
    public List<DeviceButtonItem> createButtonItems() {
        return IntStream.rangeClosed(1, 12)
                .mapToObj(i -> String.format(Locale.getDefault(), "%02d", i))
                .map(sno -> new DeviceButtonItem(sno, sno, R.drawable.device_button_v4_icon_custom))
                .collect(Collectors.toList());
    }

    @Override
    public boolean isCustomNameEnabled() {
        return true;
    }

}
