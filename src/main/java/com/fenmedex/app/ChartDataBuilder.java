package com.fenmedex.app;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * A line chart's data, as the chart cards build it (ChartBaseAdapter).
 */
public final class ChartDataBuilder {

    private ChartDataBuilder() {
    }

    /**
     * Adds the set to target, then makes the chart data of sets with the given value text size.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static LineData build(List target, ILineDataSet set, List sets, float valueTextSize) {
        target.add(set);
        LineData data = new LineData(sets);
        data.setValueTextSize(valueTextSize);
        return data;
    }
}
