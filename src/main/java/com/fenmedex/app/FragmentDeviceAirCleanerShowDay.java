/*
 * Shows one day of statistics for a single measured quantity of a device as a line chart, with
 * Today, Yesterday and date-picker buttons for choosing the day. The fragment arguments carry the
 * device, the measurement key and an optional decimal count. onViewCreated wires the buttons,
 * configures the chart and, when the page is visible, loads today. Each way of choosing a day
 * resets the buttons, marks one as selected and calls loadDay with a 1-based month; the request
 * goes to StatisticsApi with no hour, and renderChart turns the response's x labels and first y
 * series into chart entries.
 */
package com.fenmedex.app;

import chart.ChartColors;

import ui.ToastUtils2;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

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
import com.fenmedex.app.databinding.FragmentAirCleanerDataShowDayBinding;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.widget.MyMarkerView;

import io.reactivex.rxjava3.functions.Consumer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import api.StatisticsApi;

import log.AppLog;

public class FragmentDeviceAirCleanerShowDay extends ViewPagerFragment {

    /**
     * Valid only between onCreateView and onDestroyView and null otherwise, which is why
     * renderChart checks it before touching the chart when a response arrives late.
     */
    public FragmentAirCleanerDataShowDayBinding binding;
    /**
     * Measurement key copied from the "key" argument in setupChart; getChartLabel switches on it
     * to pick the legend text.
     */
    public String deviceKey;

    /**
     * The arguments are read later under "device" (Parcelable), "key" (String) and "decimal_count"
     * (int, default 0).
     */
    public static FragmentDeviceAirCleanerShowDay newInstance(Bundle args) {
        FragmentDeviceAirCleanerShowDay fragment = new FragmentDeviceAirCleanerShowDay();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAirCleanerDataShowDayBinding.inflate(inflater, container, false);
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

        // The chart is configured and deviceKey is read before initDefaultSelection can start a
        // request whose result is rendered into the chart.
        bindClickListeners();
        setupChart();
        initDefaultSelection();
    }

    private void bindClickListeners() {
        binding.buttonDate.setOnClickListener(this::onDateButtonClick);
        binding.buttonToday.setOnClickListener(this::onTodayClick);
        binding.buttonYesterday.setOnClickListener(this::onYesterdayClick);
    }

    private void setupChart() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            deviceKey = arguments.getString("key");
        }
        LineChart chart = binding.chart;
        // Zoom and drag work only along x, and double-tap zoom is off, so the y scale stays as
        // renderChart sets it.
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
        // The marker shows the highlighted value rounded to the "decimal_count" argument.
        chart.setMarker(new MyMarkerView(getContext()) {

            @Override
            public String getMarkerText(float value, Entry entry, Highlight highlight) {
                // With no arguments or no "decimal_count", count stays 0, so values are shown as
                // whole numbers.
                int count = 0;

                Bundle arguments = FragmentDeviceAirCleanerShowDay.this.getArguments();
                if (arguments != null) {
                    count = arguments.getInt("decimal_count", 0);
                }
                // Builds a pattern such as "%.1f" from the configured number of decimals
                String format = String.format(Locale.ROOT, "%%.%df", count);
                // For example, count 1 and value 23.46f give "23.5", using the device locale's
                // decimal separator.
                return String.format(Locale.getDefault(), format, value);
            }
        });
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // Keeps the first and last x labels from being cut off at the chart edges.
        xAxis.setAvoidFirstLastClipping(true);
        AxisBase rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        AxisBase leftAxis = chart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
    }

    private void initDefaultSelection() {
        // The data request is sent only when the page is visible. The Today button is marked
        // selected either way.
        if (getUserVisibleHint()) {
            Calendar now = Calendar.getInstance();
            // Calendar.MONTH is 0-based, so +1 turns March (2) into 3, the 1-based month the
            // request takes.
            loadDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        }
        // Clears every button's selection and resets the date button text before Today is marked.
        resetDateButtons();
        binding.buttonToday.setSelected(true);
    }

    /**
     * Takes a 1-based month.
     */
    public final void loadDay(int year, int month, int day) {
        requestDayData(year, month, day);
    }

    /**
     * Sends nothing when the arguments or the "device" parcelable are missing. The key is sent as
     * a one-element series list, and the hour is null, so a whole day is requested.
     */
    public final void requestDayData(int year, int month, int day) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Device device = arguments.getParcelable("device");
            String key = getArguments().getString("key");
            String[] strings = new String[]{key};
            // Loading is shown on subscribe and hidden in doFinally, so it ends after success,
            // error or disposal alike.
            if (device != null) {
                ((ScopedObservable) StatisticsApi.getStatistics(device.id, year, month, day, null, strings)
                        .doOnSubscribe(disposable -> showLoading())
                        .doFinally(this::hideLoading)
                        .to(autoDisposeConverter()))
                        .subscribe((Consumer<JsonNode>) this::renderChart, (Consumer<Throwable>) e -> {
                            // On failure, the error's message is shown as a toast and the chart
                            // keeps its previous data.
                            ToastUtils2.show(getActivity(), e.getLocalizedMessage());
                        });
            }
        }
    }

    /**
     * Expects JSON with "x" as an array of labels and "y" as an array whose first element has a
     * "value" array of the same length; for example, x ["00:00","01:00"] and y[0].value [12,15]
     * give the points (0,12) and (1,15).
     */
    private void renderChart(JsonNode rspDay) {
        if (binding == null) {
            return;
        }
        LineChart chart = binding.chart;
        // Resets any zoom or pan left over from the previous data set.
        chart.fitScreen();
        AppLog.log("rspDay:" + rspDay);

        // path() yields a missing node rather than null, so a chain through absent fields can be
        // checked once below.
        JsonNode yValues = rspDay.path("y").path(0).path("value");
        JsonNode xValues = rspDay.path("x");

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        // Absent fields give an internal-error toast, and the chart is left as it was.
        if (xValues.isMissingNode() || yValues.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // Counts that differ return without a message, so the old chart stays.
        if (xValues.size() != yValues.size()) {
            return;
        }
        // Entries use their index as x, so this maps an axis value back to its label; for example,
        // 3.0 gives the text of xValues[3], and an index out of range gives "".
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return xValues.path((int) value).asText("");
            }
        });

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < yValues.size(); i++) {
            // An element that cannot be read as a number becomes 0.
            double value = yValues.path(i).asDouble(0d);
            entries.add(new Entry(i, (float) value));
        }
        LineDataSet dataSet = new LineDataSet(entries, getChartLabel());

        dataSet.setColor(ChartColors.getColor(0));
        // Circles use the line's palette color and are solid, 2 units in radius.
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

        // Clears any fixed maximum so the top follows the new data, while the bottom stays pinned
        // at 0.
        AxisBase yAxis = chart.getAxisLeft();
        yAxis.resetAxisMaximum();
        yAxis.setAxisMinimum(0f);

        chart.setData(data);
        chart.notifyDataSetChanged();
        // Comes after setData because the limit is computed from the current x range; zooming
        // cannot show fewer than 6 x units.
        chart.setVisibleXRangeMinimum(6f);
        // Animates the line drawing left to right over 1500 ms.
        chart.animateX(1500, Easing.EaseOutCubic);
    }

    public final void onDateButtonClick(View view) {
        showDatePicker(binding.buttonDate);
    }

    public final void onTodayClick(View view) {
        Calendar now = Calendar.getInstance();
        resetDateButtons();
        binding.buttonToday.setSelected(true);
        loadDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public final void onYesterdayClick(View view) {
        Calendar calendar = Calendar.getInstance();
        resetDateButtons();
        binding.buttonYesterday.setSelected(true);
        // Subtracting a day also rolls back the month and year; for example, January 1 becomes
        // December 31 of the year before.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        loadDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Besides clearing all three selections, this puts today's date, in medium format, back on the
     * date button, so a previously picked date disappears.
     */
    public final void resetDateButtons() {
        binding.buttonToday.setSelected(false);
        binding.buttonYesterday.setSelected(false);
        binding.buttonDate.setSelected(false);
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        binding.buttonDate.setText(dateFormat.format(new Date()));
    }

    public final String getChartLabel() {
        // A key outside these six gives an empty legend label.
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

    /**
     * Opens a date picker starting at today. On confirm, the given button is selected, shows the
     * picked date and that day is loaded.
     */
    public final void showDatePicker(final Button button) {
        final Calendar cur = Calendar.getInstance();
        // The dialog's month is 0-based, the same as GregorianCalendar's, so only the loadDay call
        // adds 1.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.requireContext(), (view, year, month, dayOfMonth) -> {
            Calendar temp = new GregorianCalendar(year, month, dayOfMonth);
            String date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(temp.getTime());
            resetDateButtons();
            button.setSelected(true);
            button.setText(date);
            loadDay(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH) + 1, temp.get(Calendar.DAY_OF_MONTH));
        }, cur.get(Calendar.YEAR), cur.get(Calendar.MONTH), cur.get(Calendar.DAY_OF_MONTH));
        Calendar todayCal = Calendar.getInstance();
        Calendar minCal = Calendar.getInstance();
        // Selectable dates range from ten years ago up to now, so future days cannot be chosen.
        minCal.add(Calendar.YEAR, -10);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        datePicker.setMaxDate(todayCal.getTimeInMillis());
        datePicker.setMinDate(minCal.getTimeInMillis());
        datePickerDialog.show();
    }
}
