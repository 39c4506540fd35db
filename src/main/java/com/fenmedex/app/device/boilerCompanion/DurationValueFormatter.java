/*
 * Formats a chart value in hours as hours and minutes, e.g. 2.5 → 150 → "2h30m". The int cast
 * drops partial minutes.
 */
package com.fenmedex.app.device.boilerCompanion;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * 用于折线图
 */
class DurationValueFormatter extends ValueFormatter {

    private final ActivityDeviceBoilerCompanionKP1C17 activity;

    public DurationValueFormatter(ActivityDeviceBoilerCompanionKP1C17 activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value) {
        // 转换成 小时 分钟的形式
        int ivalue = (int) (value * 60);
        return String.format(Locale.getDefault(), "%dh%dm", ivalue / 60, ivalue % 60);
    }
}
