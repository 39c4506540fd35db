package com.fenmedex.app.device.freshAirSystem.kp01c1530;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * The x labels of a KP01C1530 chart row: entry i is the hour in the labels at i ("15:00").
 */
public class AxisValueFormatter extends ValueFormatter {

    public final JsonNode labels;

    public AxisValueFormatter(ActivityDeviceFreshAirSystemKP01C1530.LineChartAdapter adapter, JsonNode labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%02d:00", labels.path((int) value).asInt(0));
    }
}
