/*
 * Shows one sensor's readings for the current hour as a single line chart. onViewCreated runs
 * setupChart before loadCurrentHour, and that order matters because setupChart stores the "key"
 * argument in sensorKey and the current time in now. loadCurrentHour splits now into year, month,
 * day and hour. fetchHourData then requests stats for the device passed in the arguments. The JSON
 * reply goes to renderHourData, which plots y[0].value against the labels in x.
 */
package app.chart2;

import activity.OptionsMenuFragment;

import app.binding.AirCleanerDataShowHourBinding;

import app.log.Logger2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.MyMarkerView;

import app.api.DeviceStatsApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.util.ColorPalette;

import ui.ToastUtils2;

public class HourChartFragment extends OptionsMenuFragment {
    /**
     * Assigned in onCreateView; every chart method reads it, so none of them may run before the
     * view exists.
     */
    public AirCleanerDataShowHourBinding binding;
    /**
     * Read from the "key" argument in setupChart and switched on in getChartTitle, which needs it
     * non-null because a switch on a null String throws NullPointerException.
     */
    public String sensorKey;
    /**
     * Captured once in setupChart, so every load from this view uses that same moment rather than
     * the time of the request.
     */
    public Calendar now;


    /**
     * The bundle is expected to carry "device", "key" and optionally "decimal_count"; other keys
     * are ignored here.
     */
    public static HourChartFragment newInstance(@Nullable Bundle args) {
        HourChartFragment fragment = new HourChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AirCleanerDataShowHourBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupChart must come first: it fills sensorKey and now, which loadCurrentHour reads
        // immediately.
        setupChart();
        loadCurrentHour();
    }

    private void setupChart() {

        Bundle args = getArguments();
        if (args != null) {
            sensorKey = args.getString("key");
        }

        // 获取当前日期
        now = java.util.Calendar.getInstance();

        binding.chart.setHardwareAccelerationEnabled(true);
        binding.chart.setScaleXEnabled(true);
        binding.chart.setScaleYEnabled(false);
        binding.chart.setDragEnabled(true);
        binding.chart.setDoubleTapToZoomEnabled(false);
        binding.chart.setNoDataText(getString(R.string.label_no_data));
        binding.chart.setDescription(null);
        binding.chart.setDrawGridBackground(false);
        binding.chart.setExtraOffsets(1f, 2f, 7f, 2f);
        binding.chart.getLegend().setWordWrapEnabled(true);
        // The marker shows the touched value with "decimal_count" decimals, re-read from the
        // arguments on every touch.
        binding.chart.setMarker(new MyMarkerView(getContext()) {
            @Override
            public String formatContent(float value, Entry e, Highlight highlight) {
                int count = 0;
                Bundle args = getArguments();
                if (args != null) {
                    count = args.getInt("decimal_count", 0);
                }
                // "%%" yields a literal percent sign, so a count of 2 builds "%.2f" and 3.14159
                // shows as 3.14; the default 0 rounds to a whole number.
                String format = String.format(Locale.ROOT, "%%.%df", count);
                return String.format(Locale.getDefault(), format, value);
            }
        });

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);

        binding.chart.getAxisRight().setEnabled(false);

        YAxis yAxisLeft = binding.chart.getAxisLeft();
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);

    }

    private void loadCurrentHour() {
        // 年 月 日 时
        loadHourAt(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH), now.get(java.util.Calendar.HOUR_OF_DAY));
    }

    private String getChartTitle() {
        // Maps the sensor code to a localized legend label; an unrecognised code gives an empty
        // label.
        switch (sensorKey) {

            case "H":
                return getString(R.string.text_hum_and_unit);

            case "T":

                return getString(R.string.temperature);

            case "CH2O":
                return getString(R.string.text_intelligenceAir_ch2o);

            case "ECO2":
                return getString(R.string.text_intelligenceAir_co2);

            case "PM25":
                return getString(R.string.pm25);

            case "TVOC":
                return getString(R.string.text_intelligenceAir_TVOC);
        }

        return "";
    }

    /**
     * 读取时间数据
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @param time  时
     */
    private void loadHourAt(int year, int month, int day, int time) {

        fetchHourData(year, month, day, time);

    }


    /**
     * Returns without a request or message when there are no arguments or no device; the sensor
     * list holds only the "key" argument.
     */
    public final void fetchHourData(int year, int month, int day, int hour) {


        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        Device device = args.getParcelable("device");
        String code = args.getString("key");

        String[] sensorCodes = new String[1];
        sensorCodes[0] = code;

        if (device == null) {
            return;
        }

        // The progress indicator appears on subscribe and is dismissed in doFinally, which runs
        // after both success and error; an error's localized message is shown as a toast.
        DeviceStatsApi.getOtherInfoByDate(device.id, year, month, day, hour, sensorCodes)
                .doOnSubscribe(disposable -> showHud())
                .doFinally(this::dismissHud)
                .to(lifecycle())
                .subscribe(rspHour -> renderHourData(rspHour),
                        throwable -> {
                            ToastUtils2.show(getActivity(), throwable.getLocalizedMessage());
                        });

    }


    /**
     * Expects "x" as an array of labels and "y" as an array whose first element holds a "value"
     * array of the same length.
     */
    private void renderHourData(JsonNode rspHour) {

        // Clears any zoom or drag left from an earlier render before new data is set.
        binding.chart.fitScreen();

        Logger2.error("rspHour:" + rspHour);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // 获取y 为 0数组的 value
        JsonNode value_array = rspHour.path("y").path(0).path("value");
        JsonNode xJsonNode = rspHour.path("x");

        // A missing x or value array shows the internal-error toast, and arrays of different
        // length show the invalid-parameter toast; both return before the chart changes.
        if (xJsonNode.isMissingNode() || value_array.isMissingNode()) {

            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;

        } else if (xJsonNode.size() != value_array.size()) {

            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        // Turns an entry's x index into the label at that position in x; the int cast truncates,
        // so 2.7 reads label 2, and an index outside x falls back to an empty string.
        binding.chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return xJsonNode.path((int) value).asText("");

            }
        });

        ArrayList<Entry> entries = new ArrayList<>();

        for (int i = 0; i < value_array.size(); i++) {

            // A missing or non-numeric element becomes 0, and the entry's x is the index i,
            // matching the axis formatter above.
            double value = value_array.path(i).asDouble(0);
            Entry entry = new Entry(i, (float) value);
            entries.add(entry);

        }

        LineDataSet dataSet = new LineDataSet(entries, getChartTitle());
        dataSet.setColor(ColorPalette.getColor(0));
        dataSet.setCircleColor(dataSet.getColor());
        dataSet.setDrawCircleHole(false);
        dataSet.setCircleRadius(2);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(false);

        // add the data sets
        dataSets.add(dataSet);

        LineData data = new LineData(dataSets);
        data.setValueTextSize(10f);
        // Uses the same "decimal_count" rule as the marker, so both display a value with the same
        // number of decimals.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                int count = 0;
                Bundle args = getArguments();
                if (args != null) {
                    count = args.getInt("decimal_count", 0);
                }
                String format = String.format(Locale.ROOT, "%%.%df", count);
                return String.format(Locale.getDefault(), format, value);

            }
        });

        YAxis leftAxis = binding.chart.getAxisLeft();

        // The maximum returns to automatic scaling for the new data while the minimum is fixed at
        // 0.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMinimum(0);

        binding.chart.setData(data);
        binding.chart.notifyDataSetChanged();
        // Zooming in can never show fewer than 6 x units, then the line is drawn in over 1500 ms.
        binding.chart.setVisibleXRangeMinimum(6);
        binding.chart.animateX(1500, Easing.EaseOutCubic);
    }

}
