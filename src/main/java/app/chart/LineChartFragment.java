/*
 * Hosts a general-purpose line chart that can be scrolled and zoomed horizontally. Its styling is
 * fixed in onViewCreated and its data is pushed in by the caller through setChartData. Display
 * options come from the fragment arguments: decimal_count sets marker precision, granularity sets
 * the y step, and yAxisMin chooses between an auto-scaled y axis and one pinned at zero with a
 * minimum height. The binding is cleared in onDestroyView, so setChartData does nothing before the
 * view exists, after it is gone, or when no arguments were set.
 */
package app.chart;

import app.binding.LineChartBinding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.Locale;

import activity.OptionsMenuFragment;

@SuppressLint("DefaultLocale")
public class LineChartFragment extends OptionsMenuFragment {

    public LineChartBinding binding;

    /**
     * Horizontal zoom and drag are enabled and vertical zoom is off, so the user can only move
     * along the x axis. The legend sits at the right and wraps.
     */
    private void setupChart() {
        binding.chart.setHardwareAccelerationEnabled(true);
        binding.chart.setScaleXEnabled(true);
        binding.chart.setScaleYEnabled(false);

        binding.chart.setDragEnabled(true);
        binding.chart.setDoubleTapToZoomEnabled(false);
        // 没有数据时显示文字
        binding.chart.setNoDataText(getString(R.string.label_no_data));
        // 没有描述
        binding.chart.setDescription(null);
        binding.chart.setDrawGridBackground(false);

        binding.chart.setExtraOffsets(
                1f, 2f,
                7f, 6f);

        Legend legend = binding.chart.getLegend();
        // 折行
        legend.setWordWrapEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setXOffset(-4f);

        binding.chart.setMarker(new MyMarkerView(getContext()) {
            @Override
            public String formatContent(float y, Entry entry, Highlight highlight) {
                // The precision is read on every marker update, so it follows the current
                // arguments and defaults to 0 decimals when there are none.
                Bundle bundle = getArguments();

                int decimals = 0;
                if (bundle != null) {
                    decimals = bundle.getInt("decimal_count", 0);
                }

                // The pattern is built with Locale.ROOT, so 2 gives "%.2f". The number is then
                // formatted in the device locale, so 3.14159 shows as 3.14 or 3,14.
                String format = String.format(Locale.ROOT, "%%.%df", decimals);

                return String.format(Locale.getDefault(), format, y);
            }
        });

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        // 虚线
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // 避免在第一个和最后一个在边缘被减掉一半
        xAxis.setAvoidFirstLastClipping(true);

        binding.chart.getAxisRight().setEnabled(false);

        YAxis yAxis = binding.chart.getAxisLeft();
        yAxis.setSpaceTop(7f);
        // 虚线
        yAxis.enableGridDashedLine(10f, 10f, 0f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LineChartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupChart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding makes later setChartData calls return early instead of touching a
        // destroyed view.
        binding = null;
    }

    public void setChartData(LineData lineData, ValueFormatter xValueFormatter) {
        Bundle bundle = getArguments();

        // Data passed before the view exists, after it is destroyed, or when no arguments were set
        // is dropped, not queued.
        if (bundle == null || binding == null) {
            return;
        }

        // Clears any zoom from earlier data, so the scale minima applied below start from a reset
        // viewport.
        binding.chart.fitScreen();
        binding.chart.getXAxis().setValueFormatter(xValueFormatter);

        AxisBase axisLeft = binding.chart.getAxisLeft();
        // Only a positive value is applied. The -1 default leaves the axis granularity as it was.
        float granularity = bundle.getFloat("granularity", -1f);
        if (granularity > 0) {
            axisLeft.setGranularity(granularity);
        }

        int yAxisMin = bundle.getInt("yAxisMin", 0);

        // A negative yAxisMin lets the chart fit both ends of the y axis to the data. Any other
        // value, including the 0 default, pins the minimum at 0.
        if (yAxisMin < 0) {
            axisLeft.resetAxisMinimum();
            axisLeft.resetAxisMaximum();
        } else {
            axisLeft.setAxisMinimum(0f);
            // The axis is at least four granularity steps tall. With granularity 0.5 the headroom
            // is 2, so a peak of 1.3 gives a maximum of 2, while a peak of 5 leaves the maximum
            // automatic. Without a granularity argument, the axis's current granularity is used.
            float headroom = axisLeft.getGranularity() * 4;
            Float maxY = lineData.getDataSets().stream().map(iLineDataSet -> {
                // Only LineDataSet values count toward the peak. Other set types and empty sets
                // count as 0, and with no sets at all the peak is 0, so the headroom maximum
                // applies.
                if (iLineDataSet instanceof LineDataSet thisLineDataSet) {
                    return thisLineDataSet.getValues().stream().map(Entry::getY)
                            .max(Float::compare)
                            .orElse(0f);
                }
                return 0f;
            }).max(Float::compare)
                    .orElse(0f);
            if (maxY < headroom) {
                axisLeft.setAxisMaximum(headroom);
            } else {
                axisLeft.resetAxisMaximum();
            }
        }


        binding.chart.setData(lineData);
        binding.chart.notifyDataSetChanged();
        // 允许最小缩放比例
        binding.chart.setScaleMinima(6f, 1.0f);
        binding.chart.setVisibleXRangeMinimum(7);
        binding.chart.animateX(1500, Easing.EaseOutCubic);
    }
}
