package f7;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

/**
 * Puts new data in a line chart and zooms its x axis in by the given factor, as the chart cards
 * do (ChartBaseAdapter).
 */
public final class ChartRefresher {

    private ChartRefresher() {
    }

    public static void refresh(LineChart chart, LineData data, float scaleX) {
        chart.fitScreen();
        chart.setData(data);
        chart.notifyDataSetChanged();
        chart.setScaleMinima(scaleX, 1f);
    }
}
