/*
 * Shows one day of a single device statistic as a line chart, and lets the user switch between
 * today, yesterday and a date picked from a dialog. onViewCreated wires the three buttons,
 * configures the chart and loads today's data. Each button path resets the selection states, marks
 * its own button and calls loadDay. loadDay fetches the data through DeviceStatsApi using the
 * "device" parcelable and the "key" string from the arguments. renderDayChart then maps the
 * response's "x" array to axis labels and the first "y" series' "value" array to points. The
 * "decimal_count" argument sets how many digits the marker and value formatter show.
 */
package app.chart2;

import activity.OptionsMenuFragment;

import app.binding.FragmentAirCleanerDataShowDayBinding;

import app.log.Logger2;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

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
import com.fenmedex.app.widget.MyMarkerView;

import app.api.DeviceStatsApi;

import ui.ToastUtils2;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.util.ColorPalette;

public class DayChartFragment extends OptionsMenuFragment {

    /**
     * Set from the "key" argument in setupChart, which onViewCreated runs before any load, and
     * read by getChartLabel to name the data set.
     */
    public String deviceKey;
    public FragmentAirCleanerDataShowDayBinding dayBinding;

    public static DayChartFragment newInstance(Bundle bundle) {
        DayChartFragment dayChartFragment = new DayChartFragment();
        dayChartFragment.setArguments(bundle);
        return dayChartFragment;
    }

    /**
     * Today is fetched only while getUserVisibleHint is true, but the buttons are reset with Today
     * selected in every case. Calendar.MONTH is zero-based, so +1 gives the 1 to 12 month the API
     * receives; March is 2 and becomes 3.
     */
    private void loadInitialData() {
        if (getUserVisibleHint()) {
            Calendar calendar = Calendar.getInstance();
            loadDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
        resetButtonStates();
        dayBinding.buttonToday.setSelected(true);
    }

    public final void loadDay(int year, int month, int day) {
        fetchDayData(year, month, day);
    }

    /**
     * Returns silently when there are no arguments or no device, so the chart keeps whatever it
     * showed before. The request asks for one key for the given day. The HUD is shown on subscribe
     * and dismissed in doFinally on both success and error. Errors only show a toast with the
     * error's message.
     */
    public final void fetchDayData(int year, int month, int day) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        Device device = bundle.getParcelable("device");
        String[] keys = new String[]{getArguments().getString("key")};

        if (device == null) {
            return;
        }
        DeviceStatsApi.getOtherInfoByDate(device.id, year, month, day, null, keys)
                .doOnSubscribe(disposable -> showHud())
                .doFinally(() -> dismissHud())
                .to(lifecycle())
                .subscribe(this::renderDayChart, error -> ToastUtils2.show(getActivity(), error.getLocalizedMessage()));
    }

    /**
     * fitScreen clears any zoom left from the previous day before the new data is set.
     */
    private void renderDayChart(JsonNode rspDay) {
        dayBinding.chart.fitScreen();
        Logger2.error("rspDay:" + rspDay);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();


        // path never returns null; absent fields give a missing node, which is why isMissingNode
        // is the test. If either node is missing, a toast is shown. If the two sizes differ, the
        // method returns silently and the old chart stays.
        JsonNode valueNode = rspDay.path("y").path(0).path("value");
        JsonNode xNode = rspDay.path("x");
        if (xNode.isMissingNode() || valueNode.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());

            return;
        } else if (xNode.size() != valueNode.size()) {
            return;
        }
        // Each entry's x is its array index, so the axis label for x = 3.0 is the text of
        // xNode[3]. An index outside the array yields a missing node, whose asText("") gives an
        // empty label.
        dayBinding.chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return xNode.path((int) value).asText("");
            }
        });

        ArrayList<Entry> valueEntries = new ArrayList<Entry>();
        for (int i = 0; i < valueNode.size(); i++) {
            // A null or non-numeric element becomes 0.0 through the asDouble default, so it is
            // plotted at zero rather than skipped.
            double value = valueNode.path(i).asDouble(0.0f);
            valueEntries.add(new Entry(i, (float) value));
        }

        LineDataSet dataSet = new LineDataSet(valueEntries, getChartLabel());
        dataSet.setColor(ColorPalette.getColor(0));
        dataSet.setCircleColor(dataSet.getColor());
        dataSet.setDrawCircleHole(false);
        dataSet.setCircleRadius(2f);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(false);

        dataSets.add(dataSet);

        LineData lineData = new LineData(dataSets);
        lineData.setValueTextSize(10f);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Bundle arguments = getArguments();
                int decCount = 0;
                if (arguments != null) {
                    decCount = arguments.getInt("decimal_count", 0);
                }
                // The format pattern is built in Locale.ROOT, then applied in the default locale.
                // With decCount 2 the pattern is "%.2f", and 3.14159 becomes "3.14", or "3,14"
                // where the locale uses a comma.
                String format = String.format(Locale.ROOT, "%%.%df", decCount);
                return String.format(Locale.getDefault(), format, value);
            }
        });

        YAxis yAxis = dayBinding.chart.getAxisLeft();
        // The maximum is cleared so it is recomputed from the new data, while the minimum stays
        // pinned at 0.
        yAxis.resetAxisMaximum();
        yAxis.setAxisMinimum(0f);

        dayBinding.chart.setData(lineData);
        dayBinding.chart.notifyDataSetChanged();
        // Called after setData, so the user cannot zoom in closer than 6 x units, that is 6
        // labels.
        dayBinding.chart.setVisibleXRangeMinimum(6);

        dayBinding.chart.animateX(1500, Easing.EaseOutCubic);
    }

    public final void onPickDayClick(View view) {
        showDatePicker(this.dayBinding.buttonSelectDate);
    }

    /**
     * Calendar.add rolls across month and year ends; on the first of January it gives the 31st of
     * December of the previous year, which is passed as (year - 1, 12, 31).
     */
    public final void onPreviousDayClick(View view) {
        Calendar calendar = Calendar.getInstance();
        resetButtonStates();
        dayBinding.buttonYesterday.setSelected(true);

        calendar.add(Calendar.DAY_OF_MONTH, -1);

        loadDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public final void onCurrentDayClick(View view) {
        Calendar calendar = Calendar.getInstance();
        resetButtonStates();
        dayBinding.buttonToday.setSelected(true);

        loadDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * This also rewrites the date button's text to today's medium-style date, so any picked date
     * shown there is discarded whenever a button is used. Callers set their own selection after
     * this call.
     */
    public final void resetButtonStates() {
        dayBinding.buttonToday.setSelected(false);
        dayBinding.buttonYesterday.setSelected(false);
        dayBinding.buttonSelectDate.setSelected(false);

        String today = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date());
        dayBinding.buttonSelectDate.setText(today);
    }

    /**
     * Maps deviceKey to the legend label of the data set; any key not listed gives an empty label.
     */
    public final String getChartLabel() {
        switch (deviceKey) {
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
            default:
                return "";
        }
    }

    /**
     * The dialog opens on today and limits choices to the span from ten years ago up to now. In
     * the callback, resetButtonStates must run before setText, or it would overwrite the picked
     * date with today's. The picker's month is zero-based, like GregorianCalendar, so only the
     * loadDay call adds 1.
     */
    public final void showDatePicker(Button button) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> {
                    Calendar selectCalendar = new GregorianCalendar(year, month, dayOfMonth);
                    String dataText = DateFormat
                            .getDateInstance(DateFormat.MEDIUM)
                            .format(selectCalendar.getTime());

                    resetButtonStates();
                    button.setSelected(true);
                    button.setText(dataText);

                    loadDay(selectCalendar.get(Calendar.YEAR), selectCalendar.get(Calendar.MONTH) + 1, selectCalendar.get(Calendar.DATE));
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        Calendar maxDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -10);

        DatePicker datePicker = dialog.getDatePicker();
        datePicker.setMaxDate(maxDate.getTimeInMillis());
        datePicker.setMinDate(minDate.getTimeInMillis());

        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        dayBinding = FragmentAirCleanerDataShowDayBinding.inflate(inflater, container, false);

        return dayBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 在其分层结构中提供指定视图结构的实际时调用
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: listeners first, then setupChart, which sets deviceKey that
        // renderDayChart reads, then the first load.
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        setupChart();
        loadInitialData();
    }

    private void bindClickListeners() {
        this.dayBinding.buttonSelectDate.setOnClickListener(this::onPickDayClick);
        this.dayBinding.buttonToday.setOnClickListener(this::onCurrentDayClick);
        this.dayBinding.buttonYesterday.setOnClickListener(this::onPreviousDayClick);
    }

    private void setupChart() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceKey = bundle.getString("key");
        }
        this.dayBinding.chart.setHardwareAccelerationEnabled(true);

        this.dayBinding.chart.setScaleXEnabled(true);
        this.dayBinding.chart.setScaleYEnabled(false);
        this.dayBinding.chart.setDragEnabled(true);
        this.dayBinding.chart.setDoubleTapToZoomEnabled(false);
        this.dayBinding.chart.setNoDataText(getString(R.string.label_no_data));
        this.dayBinding.chart.setDescription(null);
        this.dayBinding.chart.setDrawGridBackground(false);
        // Extra chart padding in the order left, top, right, bottom.
        this.dayBinding.chart.setExtraOffsets(
                1f, 2f, 7f, 2f
        );

        this.dayBinding.chart.getLegend().setWordWrapEnabled(true);


        // The marker formats the highlighted value with the same "decimal_count" rule as the data
        // values, defaulting to whole numbers.
        this.dayBinding.chart.setMarker(new MyMarkerView(getContext()) {
            @Override
            public String formatContent(float v, Entry entry, Highlight highlight) {
                Bundle arguments = getArguments();
                int decCount = 0;
                if (arguments != null) {
                    decCount = arguments.getInt("decimal_count", 0);
                }
                String format = String.format(Locale.ROOT, "%%.%df", decCount);
                return String.format(Locale.getDefault(), format, v);
            }
        });

        XAxis xAxis = this.dayBinding.chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // Keeps the first and last x labels inside the chart instead of letting them be cut off at
        // the edges.
        xAxis.setAvoidFirstLastClipping(true);

        this.dayBinding.chart.getAxisRight().setEnabled(false);

        YAxis yAxis = this.dayBinding.chart.getAxisLeft();
        yAxis.enableGridDashedLine(10f, 10f, 0f);

    }
}
