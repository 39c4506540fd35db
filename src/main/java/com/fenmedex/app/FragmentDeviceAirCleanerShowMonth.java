/*
 * Shows one sensor's readings from a device over the past month as a single line chart. After the
 * view is created, the chart is configured and a range from one calendar month ago to now, in Unix
 * seconds, is requested with grouping "month". The device comes from the "device" argument and the
 * field from "key". The reply's "x" array gives the axis labels and the "value" array of the first
 * "y" element gives the points, index for index. binding exists only between onCreateView and
 * onDestroyView, so the render step checks it before drawing.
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
import com.fenmedex.app.databinding.FragmentAirCleanerDataShowMonthBinding;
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

public class FragmentDeviceAirCleanerShowMonth extends ViewPagerFragment {

    /**
     * Holds the chart view; it is null before onCreateView and after onDestroyView.
     */
    public FragmentAirCleanerDataShowMonthBinding binding;

    /**
     * Set from the "key" argument in initChart and read later by getSensorLabel to name the data
     * set.
     */
    public String sensorType;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAirCleanerDataShowMonthBinding.inflate(inflater, container, false);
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

        // The chart has to be configured before loadDefaultRange, because a reply renders straight
        // into it.
        initChart();
        loadDefaultRange();
    }

    private void initChart() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The same "key" value is also sent as the single requested field in requestData.
            sensorType = arguments.getString("key");
        }
        this.binding.chart.setHardwareAccelerationEnabled(true);
        this.binding.chart.setScaleXEnabled(true);
        // Only horizontal pinch zoom is allowed, so the zero-based left axis set in the render
        // step stays fixed.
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
                // Builds a pattern from the count, so a count of 2 gives "%.2f" and 3.14159 shows
                // as "3.14", with the decimal separator of the default locale.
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
        // The right axis is hidden, so values are read only against the left axis, which draws
        // dashed grid lines of 10 on, 10 off.
        axis2.setEnabled(false);

        AxisBase axis = this.binding.chart.getAxisLeft();
        axis.enableGridDashedLine(10, 10, 0);

    }

    private void loadDefaultRange() {
        // end is the current time in seconds, for example 1,700,000,000,000 ms becomes
        // 1,700,000,000; start is the same clock time one calendar month earlier.
        val cal = Calendar.getInstance();
        val end = cal.getTimeInMillis() / 1000;

        cal.add(Calendar.MONTH, -1);
        val start = cal.getTimeInMillis() / 1000;

        requestRange(start, end);
    }

    /**
     * The bundle should hold "device", "key" and optionally "decimal_count", which are read later
     * by the request, label and formatter code.
     */
    public static FragmentDeviceAirCleanerShowMonth newInstance(Bundle bundle) {
        FragmentDeviceAirCleanerShowMonth fragment = new FragmentDeviceAirCleanerShowMonth();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Public entry point that lets the host ask for another time span; start and end are Unix
     * seconds.
     */
    public final void requestRange(long start, long end) {
        requestData(start, end);
    }

    public final void requestData(long start, long end) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Without a device nothing is requested and the chart keeps its no-data text.
        val reportDevice = (Device) arguments.getParcelable("device");
        val list = new String[]{getArguments().getString("key")};
        if (null != reportDevice) {
            String longitudeGroup = "month";
            // Loading shows when the request is subscribed and hides on success, error or
            // disposal. Errors surface as a toast with the throwable's message.
            StatisticsApi.queryHistory(reportDevice.deviceId, String.valueOf(start), String.valueOf(end), longitudeGroup, list)
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .to(bindLifecycle())
                    .subscribe(this::renderMonthChart, throwable ->
                            ToastUtils2.show(getActivity(), throwable.getLocalizedMessage()));
        }
    }

    private void renderMonthChart(JsonNode rspMonth) {
        AppLog.debug("rspMonth:" + rspMonth);
        // A reply can arrive after the view has been destroyed; in that case there is nothing to
        // draw into.
        if (binding == null) {
            return;
        }
        // Resets any zoom or pan left from an earlier reply, so the new data starts fully visible.
        this.binding.chart.fitScreen();
        List<ILineDataSet> lineDataSets = new ArrayList<>();

        // path never throws on a missing key or index, so an absent "y" gives a node of size 0
        // rather than an exception.
        val ecp02 = rspMonth.path("y").path(0).path("value");
        val xNode = rspMonth.path("x");
        if (xNode == null || ecp02 == null) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }
        // When both arrays are empty, the method returns without a message and the chart keeps
        // whatever it showed before.
        if (xNode.size() <= 0 && ecp02.size() <= 0) {
            return;
        }
        // Labels and values must pair one to one. For example, 30 labels with 29 values show an
        // error toast instead of a chart.
        if (xNode.size() != ecp02.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }
        // Maps an x position back to its label, so 2.0 shows x[2]; a position outside the array
        // shows an empty string.
        this.binding.chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return xNode.path((int) value).asText("");
            }
        });

        ArrayList<Entry> list = new ArrayList<>();
        for (int i = 0; i < ecp02.size(); i++) {
            // The array index becomes the x value. A value that cannot be read as a number is
            // plotted as 0.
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
        // The maximum is recalculated from the new data while the minimum stays pinned at zero.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMinimum(0.0f);

        this.binding.chart.setData(lineData);
        this.binding.chart.notifyDataSetChanged();
        // Zooming in can never narrow the view below 6 x units, which is 6 points here.
        this.binding.chart.setVisibleXRangeMinimum(6);
        this.binding.chart.animateX(1500, Easing.EaseOutCubic);
    }

    private String getSensorLabel() {
        // An unknown key yields an empty legend label.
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
