/*
 * Labels each X-axis position with the hour stored at that index in the given JSON array, shown as
 * two digits plus ":00". A missing index shows "00:00".
 */
package com.fenmedex.app.device.boilerCompanion;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * 用于 X 轴 24 小时标签格式化
 */
class HourLabelFormatter extends ValueFormatter {

    private final ActivityDeviceBoilerCompanionKP1C17 activity;
    private final JsonNode node;

    public HourLabelFormatter(ActivityDeviceBoilerCompanionKP1C17 activity, JsonNode node) {
        this.activity = activity;
        this.node = node;
    }

    @Override
    public String getFormattedValue(float value) {
        // 格式化成为 00:00 24小时制
        return String.format(Locale.getDefault(), "%02d:00",
                node.path((int) value).asInt(0));
    }
}
