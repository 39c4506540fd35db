/*
 * Shows one MPAndroidChart line chart whose look and scaling are driven by the fragment's
 * arguments. onCreateView inflates the binding, and onViewCreated calls setupChart once to fix
 * gestures, axes, legend and the value marker. A caller later hands a LineData and x-axis
 * formatter to showData, which fits the left axis to the data and plots it. showData uses the
 * binding, so it must run after onCreateView, and it plots nothing when the fragment has no
 * arguments.
 */
package com.fenmedex.app.activity.dataChart;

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
import com.fenmedex.app.component.ViewPagerFragment;
import com.fenmedex.app.databinding.FragmentLineChartBinding;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.Locale;
import java.util.Optional;

@SuppressLint("DefaultLocale")
public class LineChartFragment extends ViewPagerFragment {

    public FragmentLineChartBinding binding;

    private void setupChart() {

        binding.chart.setHardwareAccelerationEnabled(true);
        // Only horizontal pinch-zoom is allowed, so the y range set in showData is not changed by
        // the user; double-tap zoom is also off.
        binding.chart.setScaleXEnabled(true);
        binding.chart.setScaleYEnabled(false);

        binding.chart.setDragEnabled(true);
        binding.chart.setDoubleTapToZoomEnabled(false);

        binding.chart.setNoDataText(getString(R.string.label_no_data));

        binding.chart.setDescription(null);
        binding.chart.setDrawGridBackground(false);
        binding.chart.setExtraOffsets(1f, 2f, 7f, 6f);

        Legend legend = binding.chart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setXOffset(-4);

        binding.chart.setMarker(new MyMarkerView(getContext()) {
            @SuppressLint("DefaultLocale")
            @Override
            public String formatValue(float value, Entry e, Highlight h) {

                // The arguments are read each time a marker is drawn; a missing bundle or key
                // gives 0 decimals.
                Bundle bundle = getArguments();
                int decimalCount = Optional.ofNullable(bundle)
                        .map(b -> b.getInt("decimal_count", 0))
                        .orElse(0);

                // The count is inserted into a format pattern, then that pattern formats the
                // value: decimalCount 2 gives "%.2f", so 3.14159 shows as "3.14", with the default
                // locale's decimal separator.
                String format = String.format(Locale.ROOT, "%%.%df", decimalCount);
                return String.format(Locale.getDefault(), format, value);
            }
        });

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10.0f, 10.0f, 0.0f);
        xAxis.setAvoidFirstLastClipping(true);

        // Only the left axis is shown, and showData tunes only that axis.
        binding.chart.getAxisRight().setEnabled(false);
        YAxis leftyAxis = binding.chart.getAxisLeft();
        // Adds headroom above the highest plotted value; setSpaceTop takes a percentage of the
        // axis range.
        leftyAxis.setSpaceTop(7f);
        leftyAxis.enableGridDashedLine(10.0f, 10.0f, 0.0f);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLineChartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupChart();

    }

    public void showData(LineData d, ValueFormatter xAxisFormatter) {

        Bundle bundle = getArguments();

        if (bundle == null) {
            return;
        }

        // Clears zoom and pan left over from earlier data before the new set is plotted.
        binding.chart.fitScreen();
        binding.chart.getXAxis().setValueFormatter(xAxisFormatter);

        AxisBase axisBase = binding.chart.getAxisLeft();
        // The default of -1 means unset: only a positive value is applied, otherwise the axis
        // keeps whatever granularity it already had, including one from an earlier call.
        float lineChartGranularity = bundle.getFloat("granularity", -1F);
        if (lineChartGranularity > 0) {
            axisBase.setGranularity(lineChartGranularity);
        }

        // A negative yAxisMin lets both ends auto-scale. Otherwise the floor is 0 and the ceiling
        // is at least four granularity steps: with granularity 5 the threshold is 20, so a highest
        // Y of 12 fixes the max at 20, while 30 leaves the max automatic.
        int yAxisMin = bundle.getInt("yAxisMin", 0);
        if (yAxisMin < 0) {
            axisBase.resetAxisMinimum();
            axisBase.resetAxisMaximum();
        } else {
            axisBase.setAxisMinimum(0);
            float maxThreshold = axisBase.getGranularity() * 4;

            // Highest Y across all LineDataSets; other set types and empty sets count as 0, so
            // empty data yields 0 and the threshold ceiling.
            float maxValue = d.getDataSets().stream()
                    .map(dataSet -> {
                        if (dataSet instanceof LineDataSet) {
                            return ((LineDataSet) dataSet).getValues().stream().map(Entry::getY)
                                    .max(Float::compare)
                                    .orElse(0F);
                        }
                        return 0F;
                    })
                    .max(Float::compare)
                    .orElse(0F);

            if (maxValue < maxThreshold) {
                axisBase.setAxisMaximum(maxThreshold);
            } else {
                axisBase.resetAxisMaximum();
            }
        }


        binding.chart.setData(d);
        binding.chart.notifyDataSetChanged();

        // Set after setData and notifyDataSetChanged because these limits work against the new x
        // range: x must be zoomed at least 6×, and zooming in stops once 7 x units are visible.
        binding.chart.setScaleMinima(6F, 1F);
        binding.chart.setVisibleXRangeMinimum(7);

        binding.chart.animateX(1500, Easing.EaseOutCubic);

    }

}
