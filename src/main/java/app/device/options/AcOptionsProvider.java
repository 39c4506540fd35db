/*
 * Supplies option lists for a device screen: four mode headers, four speed items, angle choices
 * that depend on the device's stored fan_angle, and numeric labels for a range. Each list is built
 * fresh per call from string resources. Only the footer reads state, taken from
 * AppRegistry.devices by the device's id.
 */
package app.device.options;

import app.device.ui.CodeLabelEntry;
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

import util.JsonUtils;

public class AcOptionsProvider extends DeviceExtensionBase {
    public AcOptionsProvider(Device device) {
        super(device);
    }

    @Override
    public Optional<List<CodeLabelInfo>> getHeaderView(Context context) {
        // Codes 0 to 3 pair with the labels in order; Arrays.asList makes the list fixed-size, so
        // callers cannot add or remove entries.
        return Optional.of(Arrays.asList(
                new CodeLabelInfo(0, context.getString(R.string.text_refrigeration)),
                new CodeLabelInfo(1, context.getString(R.string.text_hot)),
                new CodeLabelInfo(2, context.getString(R.string.text_ac_fan)),
                new CodeLabelInfo(3, context.getString(R.string.text_dehumidification))
        ));
    }

    @Override
    public Optional<List<CodeLabelHolder>> getItemView(Context context, CodeLabelInfo selectedHeader) {


        // selectedHeader is ignored, so every header offers the same four speeds.
        return Optional.of(Arrays.asList(
                new  CodeLabelHolder(0, context.getString(R.string.text_auto_wind)),
                new  CodeLabelHolder(1, context.getString(R.string.low_speed)),
                new  CodeLabelHolder(2, context.getString(R.string.intermediate_speed)),
                new  CodeLabelHolder(3, context.getString(R.string.text_high_speed))

        ));


    }

    @Override
    public Optional<List<CodeLabelEntry>> getFooterView(Context context, CodeLabelInfo selectedHeader) {

        if (device == null) {
            return Optional.empty();
        }

        JsonNode datapoint = AppRegistry.devices.getOrDefault(device.id, JsonUtils.nullNode());
        if (datapoint == null) {
            return Optional.empty();
        }

        // A missing fan_angle reads as 0 and shows the four angle choices; only values of 4 or
        // more hide them.
        if (datapoint.path("fan_angle").asInt(0) < 4) {
            return Optional.of(Arrays.asList(

                     new  CodeLabelEntry(0, context.getString(R.string.text_small_angle)),
                    new  CodeLabelEntry(1, context.getString(R.string.text_medium_angle)),
                    new  CodeLabelEntry(2, context.getString(R.string.text_big_angle)),
                    new  CodeLabelEntry(3, context.getString(R.string.mode_sport_auto)
                  )));
        }

        return Optional.empty();
    }

    @Override
    public Optional<List<String>> getSpanSize(CodeLabelInfo selectedHeader, int minValue, int maxValue) {


        List<String> labelList = new ArrayList<>();

        // Inclusive range: 16 to 30 yields 15 labels, "16" through "30"; a minValue above maxValue
        // yields an empty list, still wrapped in Optional.of.
        for (int i = minValue; i <= maxValue; i++) {
            labelList.add(String.valueOf(i));
        }

        return Optional.of(labelList);
    }
}
