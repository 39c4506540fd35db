package f7;

import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * The touch settings the chart cards start with (ChartBaseAdapter): hardware acceleration, x
 * and y scaling, dragging.
 */
public final class ChartStyler {

    private ChartStyler() {
    }

    public static void apply(BarLineChartBase<?> chart, boolean hardwareAccelerated, boolean scaleX, boolean scaleY, boolean drag) {
        chart.setHardwareAccelerationEnabled(hardwareAccelerated);
        chart.setScaleXEnabled(scaleX);
        chart.setScaleYEnabled(scaleY);
        chart.setDragEnabled(drag);
    }
}
