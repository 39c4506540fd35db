/*
 * Shows one sensor's history over the past month as a single smoothed line chart. Once the view
 * exists, setupChart reads the sensor key and styles the chart, then requestLastMonth turns the
 * past month into epoch seconds and passes it through loadRange to fetchHistory. fetchHistory asks
 * DeviceStatsApi for the device named in the arguments, and onHistoryLoaded turns the reply's x
 * and y arrays into chart entries and axis labels. The arguments bundle is the shared input: "key"
 * picks the sensor, "device" the device, and "decimal_count" how many decimals are shown.
 */
package app.chart2;

import activity.OptionsMenuFragment;

import app.log.Logger2;

import app.binding.MonthChartBinding;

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

public class MonthChartFragment extends OptionsMenuFragment {

    /**
     * Sensor key copied from the "key" argument in setupChart; getChartTitle switches on it when a
     * reply is drawn.
     */
    public String sensorType;

    public MonthChartBinding binding;

    private void setupChart() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            sensorType = bundle.getString("key");
        }

        binding.lineChart.setHardwareAccelerationEnabled(true);
        binding.lineChart.setScaleXEnabled(true);
        binding.lineChart.setScaleYEnabled(false);
        binding.lineChart.setDragEnabled(true);
        binding.lineChart.setDoubleTapToZoomEnabled(false);
        binding.lineChart.setNoDataText(getString(R.string.label_no_data));
        binding.lineChart.setDescription(null);

        // configure background
        binding.lineChart.setDrawGridBackground(false);

        binding.lineChart.setExtraOffsets(1f, 2f, 7f, 2f);

        binding.lineChart.getLegend().setWordWrapEnabled(true);

        // custom marker that formats the highlighted value with the configured decimal count
        MyMarkerView markerView = new MyMarkerView(getContext()) {
            @Override
            public String formatContent(float value, Entry e, Highlight highlight) {
                Bundle bundle = getArguments();
                int decimal = 0;
                if (bundle != null) {
                    decimal = bundle.getInt("decimal_count", 0);
                }
                // Builds the format from the decimal count: with decimal_count 2 the pattern is
                // "%.2f", so 23.456 shows as 23.46 with the default locale's decimal separator,
                // and with no arguments or no entry 0 decimals turn 23.6 into 24.
                String pattern = String.format(Locale.ROOT, "%%.%df", decimal);
                return String.format(Locale.getDefault(), pattern, value);
            }
        };
        binding.lineChart.setMarker(markerView);
        XAxis xAxis = binding.lineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);

        binding.lineChart.getAxisRight().setEnabled(false);

        YAxis axisLeft = binding.lineChart.getAxisLeft();
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
    }

    private void requestLastMonth() {
        Calendar calendar = Calendar.getInstance();
        // Milliseconds divided by 1000 give the whole epoch seconds the API receives, dropping the
        // remainder (5,999 ms gives 5 s).
        long endTs = calendar.getTimeInMillis() / 1000;
        // Calendar.add moves back one calendar month and clamps the day to that month's last day
        // when it doesn't exist there, so the span is 28 to 31 days rather than a fixed length.
        calendar.add(Calendar.MONTH, -1);
        long startTs = calendar.getTimeInMillis() / 1000;
        loadRange(startTs, endTs);
    }

    /**
     * Stores the bundle as the arguments that setupChart, the marker, the value formatter and
     * fetchHistory all read later.
     */
    public static MonthChartFragment newInstance(Bundle bundle) {
        MonthChartFragment fragment = new MonthChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Maps the sensor key to the data set's legend label; any key not listed gives an empty label.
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
     * Expects an "x" array of labels and a "y" array whose first element holds a "value" array of
     * readings, one per label.
     */
    private void onHistoryLoaded(JsonNode rspMonth) {
        Logger2.error("rspMonth:" + rspMonth);
        binding.lineChart.fitScreen();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        final JsonNode yValues = rspMonth.path("y").path(0).path("value");
        final JsonNode xValues = rspMonth.path("x");

        if (xValues == null || yValues == null) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // Nothing is drawn when both arrays are empty; if only one is empty, the size check below
        // reports it instead.
        if (xValues.size() <= 0 && yValues.size() <= 0) {
            return;
        }

        // Each reading needs a label at the same index, since the x formatter looks labels up by
        // entry position.
        if (xValues.size() != yValues.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is an entry index cast down (2.7 reads label 2), and an index
                // outside the array gives a missing node whose text falls back to the empty
                // string.
                return xValues.path((int) value).asText("");
            }
        };
        binding.lineChart.getXAxis().setValueFormatter(formatter);


        ArrayList<Entry> entries = new ArrayList<>();
        // Entry i sits at x = i, matching label i; readings that can't be read as a number are
        // plotted as 0.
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

        YAxis leftAxis = binding.lineChart.getAxisLeft();
        // Clearing the maximum lets the axis fit the new values. The minimum stays fixed at 0
        // unless values are negative, when it is cleared to fit them as well.
        leftAxis.resetAxisMaximum();
        if (data.getYMin() < 0) {
            leftAxis.resetAxisMinimum();
        } else {
            leftAxis.setAxisMinimum(0);
        }

        binding.lineChart.setData(data);
        binding.lineChart.notifyDataSetChanged();
        // Zooming in stops once 6 x units, spanning seven consecutive readings, are in view;
        // animateX then draws the line in over 1500 ms.
        binding.lineChart.setVisibleXRangeMinimum(6);
        binding.lineChart.animateX(1500, Easing.EaseOutCubic);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MonthChartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupChart comes before the request so sensorType and the chart styling are in place
        // first.
        setupChart();
        requestLastMonth();
    }

    public final void loadRange(final long startTs, final long endTs) {
        fetchHistory(startTs, endTs);
    }

    /**
     * Requests readings for the argument device and sensor key over the range; without arguments
     * or without a device it returns with no request.
     */
    public final void fetchHistory(long startTs, long endTs) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Device mDevice = bundle.getParcelable("device");
            String[] key = {getArguments().getString("key")};
            if (mDevice == null) {
                return;
            }
            // The string "month" goes with the range and key. showHud runs on subscribe and
            // hideProgress when the call ends either way; a failure shows its message as a toast
            // instead of reaching onHistoryLoaded.
            DeviceStatsApi.getOtherInfo(mDevice.id, String.valueOf(startTs), String.valueOf(endTs), "month", key)
                    .doOnSubscribe(disposable -> showHud())
                    .doFinally(this::hideProgress)
                    .to(lifecycle())
                    .subscribe(this::onHistoryLoaded, throwable -> ToastUtils2.show(getActivity(), throwable.getLocalizedMessage()));
        }
    }
}
