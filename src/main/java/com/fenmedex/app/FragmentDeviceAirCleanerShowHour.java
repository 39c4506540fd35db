/*
 * Shows one hour of statistics for a single measured quantity of a device as a line chart. The
 * fragment arguments carry the device, the measurement key and an optional decimal count.
 * onViewCreated configures the chart and records the current time, then requests the hour
 * containing that time from StatisticsApi. There is no control here for choosing another hour.
 * renderChart maps the response's x labels and first y series into chart entries. The binding is
 * cleared in onDestroyView, and a response that arrives afterwards is ignored.
 */
package com.fenmedex.app;

import chart.ChartColors;

import ui.ToastUtils2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.ScopedObservable;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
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
import com.fenmedex.app.databinding.FragmentAirCleanerDataShowHourBinding;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.MyMarkerView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import api.StatisticsApi;

import log.AppLog;

public class FragmentDeviceAirCleanerShowHour extends ViewPagerFragment {

    /**
     * Non-null only while the view exists; renderChart returns early when it is null.
     */
    public FragmentAirCleanerDataShowHourBinding binding;
    /**
     * Set once in setupChart, so the hour loaded is the one current when the view was created, not
     * when the request finishes.
     */
    public Calendar calendar;
    /**
     * Copied from the "key" argument; getChartLabel maps it to a legend label.
     */
    public String deviceKey;

    public static FragmentDeviceAirCleanerShowHour newInstance(Bundle args) {
        FragmentDeviceAirCleanerShowHour fragment = new FragmentDeviceAirCleanerShowHour();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAirCleanerDataShowHourBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupChart must come first because it creates the calendar that loadCurrentHour reads.
        setupChart();
        loadCurrentHour();
    }

    private void setupChart() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            deviceKey = arguments.getString("key");
        }
        calendar = Calendar.getInstance();

        LineChart chart = binding.chart;
        chart.setHardwareAccelerationEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setDragEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setNoDataText(getString(R.string.label_no_data));
        chart.setDescription(null);
        chart.setDrawGridBackground(false);
        chart.setExtraOffsets(1f, 2f, 7f, 2f);
        chart.getLegend().setWordWrapEnabled(true);
        chart.setMarker(new MyMarkerView(getContext()) {

            @Override
            public String getMarkerText(float value, Entry entry, Highlight highlight) {
                int count = 0;

                Bundle arguments = FragmentDeviceAirCleanerShowHour.this.getArguments();
                if (arguments != null) {
                    count = arguments.getInt("decimal_count", 0);
                }

                // Builds a pattern such as "%.1f" from the configured number of decimals
                String format = String.format(Locale.ROOT, "%%.%df", count);
                return String.format(Locale.getDefault(), format, value);
            }
        });
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);
        AxisBase rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        AxisBase leftAxis = chart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
    }

    private void loadCurrentHour() {
        // The month is made 1-based, and HOUR_OF_DAY runs from 0 to 23, so a view created at 14:35
        // on March 5 requests month 3, day 5, hour 14.
        loadHour(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY));
    }

    private void loadHour(int year, int month, int day, int hour) {
        requestHourData(year, month, day, hour);
    }

    /**
     * Nothing is sent without arguments or a "device" parcelable. The key is the only series
     * requested.
     */
    public final void requestHourData(int year, int month, int day, int hour) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Device device = arguments.getParcelable("device");
            String key = arguments.getString("key");
            String[] strings = new String[]{key};
            if (device != null) {
                ((ScopedObservable) StatisticsApi.getStatistics(device.id, year, month, day, hour, strings)
                        .doOnSubscribe(disposable -> showLoading())
                        .doFinally(this::hideLoading)
                        .to(autoDisposeConverter()))
                        .subscribe((Consumer<JsonNode>) this::renderChart, (Consumer<Throwable>) e -> {
                            // Request failures are shown as a toast with the error's message.
                            ToastUtils2.show(getActivity(), e.getLocalizedMessage());
                        });
            }
        }
    }

    /**
     * Expects "x" to be an array of labels and "y[0].value" to be a numeric array of the same
     * length; index i becomes the point (i, value[i]).
     */
    private void renderChart(JsonNode rspHour) {
        if (binding == null) {
            return;
        }
        LineChart chart = binding.chart;
        // Clears zoom and pan from any earlier data before the new data is drawn.
        chart.fitScreen();
        AppLog.log("rspHour:" + rspHour);

        JsonNode yValues = rspHour.path("y").path(0).path("value");
        JsonNode xValues = rspHour.path("x");

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        // path() gives missing nodes instead of null, so a single check covers absent "x", "y",
        // "y[0]" or "value".
        if (xValues.isMissingNode() || yValues.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // Label and value counts that differ give an invalid-parameter toast, and the chart is
        // left unchanged.
        if (xValues.size() != yValues.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }
        // Turns an axis index back into its label; for example, 2.0 gives xValues[2], and an index
        // out of range gives "".
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return xValues.path((int) value).asText("");
            }
        });

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < yValues.size(); i++) {
            // Elements that cannot be read as numbers are plotted as 0.
            double value = yValues.path(i).asDouble(0d);
            entries.add(new Entry(i, (float) value));
        }
        LineDataSet dataSet = new LineDataSet(entries, getChartLabel());

        dataSet.setColor(ChartColors.getColor(0));
        dataSet.setCircleColor(dataSet.getColor());
        dataSet.setDrawCircleHole(false);
        dataSet.setCircleRadius(2f);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(false);
        dataSets.add(dataSet);

        LineData data = new LineData(dataSets);
        data.setValueTextSize(10f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int count = 0;
                Bundle arguments = getArguments();
                if (arguments != null) {
                    count = arguments.getInt("decimal_count", 0);
                }
                String format = String.format(Locale.ROOT, "%%.%df", count);
                return String.format(Locale.getDefault(), format, value);
            }
        });

        AxisBase yAxis = chart.getAxisLeft();
        // The maximum follows the new data, while the minimum is fixed at 0.
        yAxis.resetAxisMaximum();
        yAxis.setAxisMinimum(0f);

        chart.setData(data);
        chart.notifyDataSetChanged();
        // Placed after setData because the limit is derived from the loaded x range; zooming stops
        // at 6 x units visible.
        chart.setVisibleXRangeMinimum(6f);
        chart.animateX(1500, Easing.EaseOutCubic);
    }

    private String getChartLabel() {
        // Keys other than these six give an empty legend label.
        switch (deviceKey) {
            case "T":
                return getString(R.string.temperature);
            case "H":
                return getString(R.string.text_hum_and_unit);
            case "PM25":
                return getString(R.string.pm25);
            case "CH2O":
                return getString(R.string.text_intelligenceAir_ch2o);
            case "ECO2":
                return getString(R.string.text_intelligenceAir_co2);
            case "TVOC":
                return getString(R.string.text_intelligenceAir_TVOC);
            default:
                return "";
        }
    }
}
