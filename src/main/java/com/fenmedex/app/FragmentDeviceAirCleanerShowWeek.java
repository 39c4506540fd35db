/*
 * Shows one sensor's readings from a device over the past seven days as a single line chart. After
 * the view is created, the chart is configured and the range from now minus seven days to now, in
 * Unix seconds, is requested with grouping "day". The reply's "x" array supplies axis labels and
 * the "value" array under the first "y" element supplies the points. The two arrays are matched by
 * index and must be the same length. binding lives from onCreateView to onDestroyView, and the
 * render step returns early when it is null so that a late reply draws nothing.
 */
package com.fenmedex.app;

import colors.ChartColors;

import ui.ToastUtils2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.ViewPagerFragment;
import com.fenmedex.app.databinding.FragmentAirCleanerDataShowWeekBinding;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import api.StatisticsApi;

import log.AppLog;

import lombok.val;

public class FragmentDeviceAirCleanerShowWeek extends ViewPagerFragment {

    /**
     * Holds the chart view; it is non-null only while the view exists.
     */
    public FragmentAirCleanerDataShowWeekBinding binding;

    /**
     * Filled from the "key" argument in initChart and later turned into the legend label by
     * getSensorLabel.
     */
    public String sensorType;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAirCleanerDataShowWeekBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Configuration must come before loadDefaultRange, because the reply is drawn into the
        // configured chart.
        initChart();
        loadDefaultRange();
    }


    private void initChart() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The same "key" is sent as the only requested field in requestData.
            sensorType = arguments.getString("key");
        }
        this.binding.chart.setHardwareAccelerationEnabled(true);
        this.binding.chart.setScaleXEnabled(true);
        // Pinch zoom is horizontal only, which keeps the zero-based left axis from the render step
        // in place.
        this.binding.chart.setScaleYEnabled(false);
        this.binding.chart.setDragEnabled(true);
        this.binding.chart.setDoubleTapToZoomEnabled(false);

        this.binding.chart.setNoDataText(getString(R.string.label_no_data));
        this.binding.chart.setDescription(null);
        this.binding.chart.setDrawGridBackground(false);
        this.binding.chart.setExtraOffsets(1f, 2f, 7f, 2f);
        this.binding.chart.getLegend().setWordWrapEnabled(true);

        // Marker text uses the number of decimals passed in the arguments
        MyMarkerView mv = new MyMarkerView(getContext()) {
            @Override
            public String getMarkerText(float value, Entry e, Highlight highlight) {
                Bundle arguments = getArguments();
                int count = 0;
                if (arguments != null) {
                    count = arguments.getInt("decimal_count", 0);
                }
                // The count becomes part of the pattern: a count of 1 gives "%.1f", so 21.46 shows
                // as "21.5" in the default locale's notation.
                String decimalFormat = String.format(Locale.getDefault(), "%s", "%." + count + "f");

                return String.format(Locale.getDefault(), decimalFormat, value);
            }
        };
        this.binding.chart.setMarker(mv);

        XAxis xAxis = this.binding.chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setAvoidFirstLastClipping(true);

        AxisBase axis2 = this.binding.chart.getAxisRight();
        // With the right axis off, values are read against the left axis alone, which gets the
        // same 10-on, 10-off dashed grid as the x axis.
        axis2.setEnabled(false);

        AxisBase axis = this.binding.chart.getAxisLeft();
        axis.enableGridDashedLine(10, 10, 0);

    }

    private void loadDefaultRange() {
        // end is now in seconds, so 1,700,000,000,000 ms gives 1,700,000,000. Calendar.add then
        // moves back seven days, crossing month or year ends as needed.
        val cal = Calendar.getInstance();
        val end = cal.getTimeInMillis() / 1000;

        cal.add(Calendar.DAY_OF_YEAR, -7);
        val start = cal.getTimeInMillis() / 1000;

        requestRange(start, end);
    }

    /**
     * The bundle supplies "device", "key" and optionally "decimal_count", which are read later by
     * the request, label and formatter code.
     */
    public static FragmentDeviceAirCleanerShowWeek newInstance(Bundle bundle) {
        FragmentDeviceAirCleanerShowWeek fragmentWeek = new FragmentDeviceAirCleanerShowWeek();
        fragmentWeek.setArguments(bundle);
        return fragmentWeek;
    }

    /**
     * Only loadDefaultRange calls this, so the fragment always shows the last seven days.
     */
    private void requestRange(long start, long end) {
        requestData(start, end);
    }

    /**
     * Returns silently without arguments or a device. A single field, the "key" argument, is
     * requested with grouping "day". The loading indicator is hidden after both success and
     * error.
     */
    private void requestData(long start, long end) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        val reportDevice = (Device) arguments.getParcelable("device");
        val list = new String[]{getArguments().getString("key")};
        if (null != reportDevice) {
            String longitudeGroup = "day";
            StatisticsApi.queryHistory(reportDevice.deviceId, String.valueOf(start), String.valueOf(end), longitudeGroup, list)
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .to(bindLifecycle())
                    .subscribe(this::renderWeekChart, throwable ->
                            ToastUtils2.show(getActivity(), throwable.getLocalizedMessage()));
        }

    }

    private void renderWeekChart(JsonNode rspYear) {
        AppLog.debug("rspYear:" + rspYear);
        // A reply can arrive after onDestroyView has cleared binding; drawing is skipped then.
        if (binding == null) {
            return;
        }
        // Clears zoom and pan left from a previous reply, so the new series starts fully visible.
        this.binding.chart.fitScreen();
        List<ILineDataSet> lineDataSets = new ArrayList<>();

        // Missing keys or indexes give an empty missing node from path instead of throwing, so
        // absent data falls through to the size checks.
        val ecp02 = rspYear.path("y").path(0).path("value");
        val xNode = rspYear.path("x");
        if (xNode == null || ecp02 == null) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }
        // When both arrays are empty, nothing is shown and no message appears, and the chart keeps
        // its previous content.
        if (xNode.size() <= 0 && ecp02.size() <= 0) {
            return;
        }
        // One label per value is required. For example, 7 labels against 6 values produce an error
        // toast and no chart.
        if (xNode.size() != ecp02.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }
        // Turns an x position into its label: 3.0 shows x[3], and positions past the end show "".
        this.binding.chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return xNode.path((int) value).asText("");
            }
        });

        ArrayList<Entry> list = new ArrayList<>();
        for (int i = 0; i < ecp02.size(); i++) {
            // Each index is the x coordinate. Values that cannot be read as numbers are drawn at
            // 0.
            double y = ecp02.path(i).asDouble(0.0d);
            list.add(new Entry(i, (float) y));
        }
        LineDataSet lineDataSet = new LineDataSet(list, getSensorLabel());
        lineDataSet.setColor(ChartColors.getColor(0));
        lineDataSet.setCircleColor(lineDataSet.getColor());

        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleRadius(2);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawValues(false);
        lineDataSets.add(lineDataSet);

        val lineData = new LineData(lineDataSets);
        lineData.setValueTextSize(10);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Bundle arguments = getArguments();
                int count = 0;
                if (arguments != null) {
                    count = arguments.getInt("decimal_count", 0);
                }
                String decimalFormat = String.format(Locale.getDefault(), "%s", "%." + count + "f");
                return String.format(Locale.getDefault(), decimalFormat, value);
            }
        });

        val leftAxis = this.binding.chart.getAxisLeft();
        // The top of the left axis follows the new data, while the bottom stays fixed at zero.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMinimum(0.0f);

        this.binding.chart.setData(lineData);
        this.binding.chart.notifyDataSetChanged();
        // The view cannot be zoomed in to fewer than 6 x units, which is 6 days here.
        this.binding.chart.setVisibleXRangeMinimum(6);
        this.binding.chart.animateX(1500, Easing.EaseOutCubic);
    }

    private String getSensorLabel() {
        // A key outside these six cases gives an empty legend label.
        switch (sensorType) {
            case "PM25":
                return getString(R.string.pm25);
            case "T":
                return getString(R.string.temperature);
            case "H":
                return getString(R.string.text_hum_and_unit);
            case "ECO2":
                return getString(R.string.text_intelligenceAir_co2);
            case "TVOC":
                return getString(R.string.text_intelligenceAir_TVOC);
            case "CH2O":
                return getString(R.string.text_intelligenceAir_ch2o);
        }
        return "";
    }

}
