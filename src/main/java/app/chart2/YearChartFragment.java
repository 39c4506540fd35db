/*
 * Shows one sensor's readings for the last seven days as a single smoothed line chart. When the
 * view is created, setupChart reads the sensor key and styles the chart, then requestLastWeek
 * computes the range in epoch seconds and hands it through loadRange to fetchHistory. fetchHistory
 * queries DeviceStatsApi for the device in the arguments, and onHistoryLoaded builds entries and x
 * labels from the reply's arrays. The "key", "device" and "decimal_count" arguments drive the
 * sensor choice, the request and the number formatting.
 */
package app.chart2;

import activity.OptionsMenuFragment;

import app.log.Logger2;

import app.binding.AirCleanerDataShowWeekBinding;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.util.ColorPalette;

import ui.ToastUtils2;

import app.api.DeviceStatsApi;

public class YearChartFragment extends OptionsMenuFragment {

    /**
     * Sensor key from the "key" argument, stored by setupChart and read by getChartTitle when a
     * reply is drawn.
     */
    public String sensorType;

    /**
     * Binding created in onCreateView; its chart view receives all configuration and data.
     */
    public AirCleanerDataShowWeekBinding binding;

    private void setupChart() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            sensorType = bundle.getString("key");
        }

        binding.chart.setHardwareAccelerationEnabled(true);
        binding.chart.setScaleXEnabled(true);
        binding.chart.setScaleYEnabled(false);
        binding.chart.setDragEnabled(true);
        binding.chart.setDoubleTapToZoomEnabled(false);
        binding.chart.setNoDataText(getString(R.string.label_no_data));
        binding.chart.setDescription(null);

        // configure background
        binding.chart.setDrawGridBackground(false);

        binding.chart.setExtraOffsets(1f, 2f, 7f, 2f);

        binding.chart.getLegend().setWordWrapEnabled(true);

        // custom marker that formats the highlighted value with the configured decimal count
        MyMarkerView markerView = new MyMarkerView(getContext()) {
            @Override
            public String formatContent(float value, Entry e, Highlight highlight) {
                Bundle bundle = getArguments();
                int decimal = 0;
                if (bundle != null) {
                    decimal = bundle.getInt("decimal_count", 0);
                }
                // For decimal_count 1 the pattern becomes "%.1f", so 7.26 is shown as 7.3 in the
                // default locale; without the entry, 0 decimals are used.
                String pattern = String.format(Locale.ROOT, "%%.%df", decimal);
                return String.format(Locale.getDefault(), pattern, value);
            }
        };
        binding.chart.setMarker(markerView);
        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);

        binding.chart.getAxisRight().setEnabled(false);

        YAxis axisLeft = binding.chart.getAxisLeft();
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
    }

    private void requestLastWeek() {
        Calendar calendar = Calendar.getInstance();
        // Milliseconds divided by 1000 give whole seconds, truncating any remainder.
        long endTs = calendar.getTimeInMillis() / 1000;
        // Subtracting days of the year rolls back into the previous year when needed, so the start
        // is seven calendar days before the end.
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        long startTs = calendar.getTimeInMillis() / 1000;
        loadRange(startTs, endTs);
    }

    /**
     * Stores the bundle as arguments; every later step reads the sensor, device and decimal count
     * from it.
     */
    public static YearChartFragment newInstance(Bundle bundle) {
        YearChartFragment fragment = new YearChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadRange(final long startTs, final long endTs) {
        fetchHistory(startTs, endTs);
    }

    /**
     * Returns without a request when there are no arguments or no device; otherwise the single
     * sensor key and the string "day" go with the range.
     */
    private void fetchHistory(long startTs, long endTs) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Device mDevice = bundle.getParcelable("device");
            String[] key = {getArguments().getString("key")};
            if (mDevice == null) {
                return;
            }
            // showHud runs while the request starts and hideProgress once it ends on success or
            // failure; a failure's message is toasted and onHistoryLoaded is skipped.
            DeviceStatsApi.getOtherInfo(mDevice.id, String.valueOf(startTs), String.valueOf(endTs), "day", key)
                    .doOnSubscribe(disposable -> showHud())
                    .doFinally(this::hideProgress)
                    .to(lifecycle())
                    .subscribe(this::onHistoryLoaded, throwable -> ToastUtils2.show(getActivity(), throwable.getLocalizedMessage()));
        }
    }

    /**
     * Legend label for the data set; keys outside the six listed yield an empty label.
     */
    private String getChartTitle() {
        switch (sensorType) {
            case "T":
                return getString(R.string.temperature);
            case "H":
                return getString(R.string.text_hum_and_unit);
            case "PM25":
                return getString(R.string.pm25);
            case "TVOC":
                return getString(R.string.text_intelligenceAir_TVOC);
            case "ECO2":
                return getString(R.string.text_intelligenceAir_co2);
            case "CH2O":
                return getString(R.string.text_intelligenceAir_ch2o);
            default:
                return "";
        }
    }

    /**
     * Expects "x" as an array of labels and the "value" array inside the first "y" element as the
     * matching readings.
     */
    private void onHistoryLoaded(JsonNode rspYear) {
        Logger2.error("rspYear:" + rspYear);
        // Clears zoom and pan left over from an earlier load.
        binding.chart.fitScreen();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        final JsonNode yValues = rspYear.path("y").path(0).path("value");
        final JsonNode xValues = rspYear.path("x");

        if (xValues == null || yValues == null) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // Returns silently only when both arrays are empty; a single empty array falls to the size
        // check and is reported.
        if (xValues.size() <= 0 && yValues.size() <= 0) {
            return;
        }

        if (xValues.size() != yValues.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels are looked up by truncated entry index (3.9 reads label 3); indexes past
                // the end fall back to an empty label.
                return xValues.path((int) value).asText("");
            }
        };
        binding.chart.getXAxis().setValueFormatter(formatter);


        ArrayList<Entry> entries = new ArrayList<>();
        // Readings are placed at x = 0, 1, 2 and so on, matching label indexes; values that can't
        // be read as a number plot as 0.
        for (int i = 0; i < yValues.size(); ++i) {
            JsonNode yy = yValues.path(i);
            double y = yy.asDouble(0.0);
            entries.add(new Entry(i, (float) y));
        }

        LineDataSet lineDataSet = new LineDataSet(entries, getChartTitle());
        lineDataSet.setColor(ColorPalette.getColor(0));
        lineDataSet.setCircleColor(lineDataSet.getColor());
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleRadius(2f);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawValues(false);
        dataSets.add(lineDataSet);

        LineData data = new LineData(dataSets);
        data.setValueTextSize(10f);

        ValueFormatter valueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Bundle bundle = getArguments();
                int decimal = 0;
                if (bundle != null) {
                    decimal = bundle.getInt("decimal_count", 0);
                }
                String pattern = String.format(Locale.ROOT, "%%.%df", decimal);
                return String.format(Locale.getDefault(), pattern, value);
            }
        };
        data.setValueFormatter(valueFormatter);

        YAxis leftAxis = binding.chart.getAxisLeft();
        // The maximum is cleared so the axis scales to this data, while the minimum is set to 0 on
        // each load.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMinimum(0);

        binding.chart.setData(data);
        binding.chart.notifyDataSetChanged();
        // Zooming in stops once 6 x units, seven readings, are in view; the line is then animated
        // in over 1500 ms.
        binding.chart.setVisibleXRangeMinimum(6);
        binding.chart.animateX(1500, Easing.EaseOutCubic);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AirCleanerDataShowWeekBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupChart runs before the request so sensorType and the chart styling exist first.
        setupChart();
        requestLastWeek();
    }
}
