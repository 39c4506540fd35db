/*
 * Supplies the option lists shown for a KP01C5610 device. The header list is built from
 * ActivityDeviceThermostatKP01C5610.OperatingMode, always without UNKNOWN, and also without DEHUM
 * unless the cached device record has "is_kp01c8003" set to true. The item list is a fixed set of
 * four speed choices coded 0 to 3, whatever mode is selected. The footer is empty. The span-size
 * list holds one string per count in the requested range.
 */
package com.fenmedex.app.device.thermostat.kp015610;

import app.device.ui.CodeLabelHolder;
import app.device.ui.CodeLabelInfo;
import app.device.ui.DeviceExtensionBase;

import app.storage.AppRegistry;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import util.JsonUtils;

public class ThermostatKP01C5610Options extends DeviceExtensionBase {
    public ThermostatKP01C5610Options(Device device) {
        super(device);
    }

    @Override
    public Optional getHeaderView(Context context) {
        // When the registry has no entry or holds null, an empty object is used. Its missing
        // "is_kp01c8003" reads as false, so DEHUM is left out.
        JsonNode node = AppRegistry.devices.getOrDefault(this.device.id, JsonUtils.newObjectNode());
        if (node == null) {
            node = JsonUtils.newObjectNode();
        }
        if (node.path("is_kp01c8003").asBoolean()) {
            List<CodeLabelInfo> list = Arrays.stream(ActivityDeviceThermostatKP01C5610.OperatingMode.values())
                    .filter(it -> it != ActivityDeviceThermostatKP01C5610.OperatingMode.UNKNOWN)
                    .map(it -> new CodeLabelInfo(it.getCode(), it.getLabel()))
                    .collect(Collectors.toList());
            return Optional.of(list);
        }
        // without the KP01C8003 flag the dehumidify mode is not offered
        List<CodeLabelInfo> list2 = Arrays.stream(ActivityDeviceThermostatKP01C5610.OperatingMode.values())
                .filter(it -> it != ActivityDeviceThermostatKP01C5610.OperatingMode.UNKNOWN
                        && it != ActivityDeviceThermostatKP01C5610.OperatingMode.DEHUM)
                .map(it -> new CodeLabelInfo(it.getCode(), it.getLabel()))
                .collect(Collectors.toList());
        return Optional.of(list2);
    }

    @Override
    public Optional getItemView(Context context, CodeLabelInfo selectedMode) {
        // Codes 0 to 3 run from automatic to high speed, and selectedMode is not consulted.
        List<CodeLabelHolder> list = Arrays.asList(new CodeLabelHolder(0, context.getString(R.string.text_auto_wind)), new CodeLabelHolder(1, context.getString(R.string.low_speed)), new CodeLabelHolder(2, context.getString(R.string.intermediate_speed)), new CodeLabelHolder(3, context.getString(R.string.text_high_speed)));
        return Optional.of(list);
    }

    @Override
    public Optional getFooterView(Context context, CodeLabelInfo selectedMode) {
        return Optional.empty();
    }

    @Override
    public Optional getSpanSize(CodeLabelInfo selectedMode, int fromGridSpanCount, int toGridSpanCount) {
        // Bounds are inclusive. For example, 2 and 4 give ["2", "3", "4"], and a from greater than
        // to gives an empty list.
        List<String> spanSizeList = new ArrayList<>();
        for (int i = fromGridSpanCount; i <= toGridSpanCount; i++) {
            spanSizeList.add(String.valueOf(i));
        }
        return Optional.of(spanSizeList);
    }
}
