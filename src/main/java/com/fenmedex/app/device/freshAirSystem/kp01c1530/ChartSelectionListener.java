package com.fenmedex.app.device.freshAirSystem.kp01c1530;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * The value texts of a KP01C1530 chart row: whole numbers, as the readings show.
 */
public class ChartSelectionListener extends ValueFormatter {

    public ChartSelectionListener(ActivityDeviceFreshAirSystemKP01C1530.LineChartAdapter adapter) {
    }

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%.0f", value);
    }
}
