/*
 * Shows one month of a device statistic as up to three line series: average, maximum and minimum.
 * The boolean arguments "show_average", "show_max" and "show_min" choose which series appear. The
 * current-month, previous-month and picker-dialog paths each reset the button states and call
 * loadMonth. loadMonth fetches the whole month, passing a null day, through DeviceStatsApi. On
 * success, the chosen series nodes are stored in valueNodes and renderChart is called. renderChart
 * checks each stored series against the length of "x", then builds one styled data set per series,
 * with titles, colors and unit taken from the arguments. "decimal_count" controls the digits
 * shown, and "yAxisMin" decides whether the y axis starts at zero.
 */
package app.chart2;

import activity.OptionsMenuFragment;

import app.binding.AppMonthPickerBinding;
import app.binding.ThermostatMonthTempBinding;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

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

import ui.ToastUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class MonthChartFragment2 extends OptionsMenuFragment {

    public ThermostatMonthTempBinding monthBinding;
    /**
     * Raw map from the keys "value", "value_max" and "value_min" to JsonNode series. It is written
     * by the fetch success handler and read by renderChart. Entries are overwritten on each load
     * but never removed.
     */
    public HashMap valueNodes = new HashMap();

    public static MonthChartFragment2 newInstance(Bundle bundle) {
        MonthChartFragment2 monthChartFragment2 = new MonthChartFragment2();
        monthChartFragment2.setArguments(bundle);
        return monthChartFragment2;
    }


    /**
     * Same start-up rule as the day chart: the current month is fetched only while visible, but
     * Current is always marked selected.
     */
    private void loadInitialData() {
        if (getUserVisibleHint()) {
            Calendar calendar = Calendar.getInstance();
            loadMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }
        resetButtonStates();
        monthBinding.buttonCurrent.setSelected(true);
    }


    private void resetButtonStates() {
        monthBinding.buttonCurrent.setSelected(false);
        monthBinding.buttonPrevious.setSelected(false);
        monthBinding.buttonSelectDate.setSelected(false);
        // The label shows only year and abbreviated month, with no day, in the device's locale
        // format.
        String today = DateUtils.formatDateTime(getContext(), new Date().getTime(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
        monthBinding.buttonSelectDate.setText(today);
    }

    public final void loadMonth(int year, int month) {
        fetchMonthData(year, month);
    }

    public final void fetchMonthData(int year, int month) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        Device device = bundle.getParcelable("device");
        // Falls back to the key "T" when none is given.
        String key = bundle.getString("key", "T");
        if (device == null) {
            return;
        }
        DeviceStatsApi.getOtherInfoByDate(device.id, year, month, null, null, new String[]{key})
                .doOnSubscribe(disposable -> showHud())
                .doFinally(() -> dismissHud())
                .to(lifecycle())
                .subscribe(data -> {
                    JsonNode xNode = data.path("x");
                    JsonNode yNode = data.path("y");
                    // A missing or explicit JSON null "y" shows a toast and stops before
                    // valueNodes changes.
                    if (yNode.isMissingNode() || yNode.isNull()) {
                        ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());

                        return;
                    }

                    // Only the first series is used. If "y" is an empty array, each path below
                    // yields a missing node, not null. A missing node has size 0, so renderChart
                    // reports a size mismatch when "x" is non-empty.
                    JsonNode valueNode = yNode.path(0);
                    // Stops if the fragment has lost its context, since rendering needs resources
                    // and an activity for toasts.
                    if (getContext() == null) {
                        return;
                    }
                    if (bundle.getBoolean("show_average", false)) {
                        valueNodes.put("value", valueNode.path("value"));
                    }
                    if (bundle.getBoolean("show_max", false)) {
                        valueNodes.put("value_max", valueNode.path("value_max"));
                    }
                    if (bundle.getBoolean("show_min", false)) {
                        valueNodes.put("value_min", valueNode.path("value_min"));
                    }
                    renderChart(xNode);
                }, error -> ToastUtils2.show(getActivity(), error.getLocalizedMessage()));
    }

    /**
     * Each stored series must be non-null and the same size as xNode. The first failing check
     * shows a toast and returns before any data is set, though fitScreen has already reset the
     * zoom. For example, 31 labels and 30 averages show the invalid-parameter toast.
     */
    private void renderChart(JsonNode xNode) {
        monthBinding.chart.fitScreen();
        JsonNode valueNode = null;
        if (valueNodes.containsKey("value")) {
            valueNode = (JsonNode) valueNodes.get("value");
            if (valueNode == null) {
                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            } else if (xNode.size() != valueNode.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }

        }
        JsonNode valueNodeMax = null;
        if (valueNodes.containsKey("value_max")) {
            valueNodeMax = (JsonNode) valueNodes.get("value_max");
            if (valueNodeMax == null) {
                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            } else if (xNode.size() != valueNodeMax.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }
        }
        JsonNode valueNodeMin = null;
        if (valueNodes.containsKey("value_min")) {
            valueNodeMin = (JsonNode) valueNodes.get("value_min");
            if (valueNodeMin == null) {
                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            } else if (xNode.size() != valueNodeMin.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }
        }
        monthBinding.chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Each label is built from the text_chart_day resource with the x text at the
                // entry's index, which is also its x value.
                return getString(R.string.text_chart_day, xNode.path((int) value).asText(""));
            }
        });
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // The unit defaults to "℃" and is added to every legend title as "title(unit)", for
        // example "Max(℃)".
        String unit = bundle.getString("unit", "℃");


        //平均值
        if (valueNode != null) {
            ArrayList<Entry> valueEntries = new ArrayList<Entry>();
            for (int i = 0; i < valueNode.size(); i++) {
                double value = valueNode.path(i).asDouble(0.0f);
                valueEntries.add(new Entry(i, (float) value));
            }
            // The title and color of each series can be overridden through arguments; otherwise
            // they fall back to a string resource and a fixed color. The max and min blocks below
            // follow the same pattern with their own keys.
            String valueTitle = bundle.getString("valueTitle", getString(R.string.text_average_temp));
            LineDataSet dataSet = new LineDataSet(valueEntries, String.format("%s(%s)", valueTitle, unit));
            dataSet.setColor(bundle.getInt("valueColor", Color.parseColor("#11AF2B")));
            dataSet.setCircleColor(dataSet.getColor());
            dataSet.setDrawCircleHole(false);
            dataSet.setCircleRadius(2f);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setDrawValues(false);

            dataSets.add(dataSet);
        }
        //最高
        if (valueNodeMax != null) {
            ArrayList<Entry> valueMaxEntries = new ArrayList<Entry>();
            for (int i = 0; i < valueNodeMax.size(); i++) {
                double value = valueNodeMax.path(i).asDouble(0.0f);
                valueMaxEntries.add(new Entry(i, (float) value));
            }
            String valueMaxTitle = bundle.getString("maxTitle", getString(R.string.text_max_temp));
            LineDataSet dataSetMax = new LineDataSet(valueMaxEntries, String.format("%s(%s)", valueMaxTitle, unit));
            dataSetMax.setColor(bundle.getInt("maxColor", Color.parseColor("#EB6D00")));
            dataSetMax.setCircleColor(dataSetMax.getColor());
            dataSetMax.setDrawCircleHole(false);
            dataSetMax.setCircleRadius(2f);
            dataSetMax.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSetMax.setDrawValues(false);

            dataSets.add(dataSetMax);
        }
        //最低
        if (valueNodeMin != null) {
            ArrayList<Entry> valueMinEntries = new ArrayList<Entry>();
            for (int i = 0; i < valueNodeMin.size(); i++) {
                double value = valueNodeMin.path(i).asDouble(0.0f);
                valueMinEntries.add(new Entry(i, (float) value));
            }

            String valueMinTitle = bundle.getString("minTitle", getString(R.string.text_min_temp));
            LineDataSet dataSetMin = new LineDataSet(valueMinEntries, String.format("%s(%s)", valueMinTitle, unit));
            dataSetMin.setColor(bundle.getInt("minColor", Color.parseColor("#00A5F0")));
            dataSetMin.setCircleColor(dataSetMin.getColor());
            dataSetMin.setDrawCircleHole(false);
            dataSetMin.setCircleRadius(2f);
            dataSetMin.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSetMin.setDrawValues(false);

            dataSets.add(dataSetMin);
        }
        // When none of the three series is enabled, nothing is set and the chart keeps its
        // previous data.
        if (dataSets.size() < 1) {
            return;
        }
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
                String format = String.format(Locale.ROOT, "%%.%df", decCount);
                return String.format(Locale.getDefault(), format, value);
            }
        });

        YAxis yAxis = monthBinding.chart.getAxisLeft();
        yAxis.resetAxisMaximum();
        // Any negative "yAxisMin" lets the axis minimum follow the data, so negative values show.
        // Zero or any positive number, such as 5, pins the minimum at 0.
        int yAxisMin = bundle.getInt("yAxisMin", 0);
        if (yAxisMin < 0) {
            yAxis.resetAxisMinimum();
        } else {
            yAxis.setAxisMinimum(0f);
        }

        monthBinding.chart.setData(lineData);
        monthBinding.chart.notifyDataSetChanged();
        monthBinding.chart.setVisibleXRangeMinimum(6);

        monthBinding.chart.animateX(1500, Easing.EaseOutCubic);
    }

    private void onPickMonthClick(View view) {
        showMonthPicker(monthBinding.buttonSelectDate);
    }

    public final void onPreviousMonthClick(View view) {
        Calendar calendar = Calendar.getInstance();
        resetButtonStates();
        monthBinding.buttonPrevious.setSelected(true);

        // Calendar.add crosses year boundaries, so in January this loads month 12 of the previous
        // year.
        calendar.add(Calendar.MONTH, -1);

        loadMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    public final void onCurrentMonthClick(View view) {
        Calendar calendar = Calendar.getInstance();
        resetButtonStates();
        monthBinding.buttonCurrent.setSelected(true);

        loadMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Builds a year-and-month picker dialog limited to the last ten years. The day column is
     * hidden by looking up the platform id "day". If that lookup or the view call throws, the
     * exception is caught and printed, and the column stays visible.
     */
    private void showMonthPicker(Button buttonSelector) {
        AppMonthPickerBinding datePickerViewBinding = AppMonthPickerBinding.inflate(LayoutInflater.from(getContext()));
        Calendar maxDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -10);
        datePickerViewBinding.datePicker.setMaxDate(maxDate.getTimeInMillis());
        datePickerViewBinding.datePicker.setMinDate(minDate.getTimeInMillis());
        // hide the day column so only year and month can be picked
        try {
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            datePickerViewBinding.datePicker.findViewById(dayId).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Blocks focus on the picker's inner fields, so values change through the spinners rather
        // than typed input.
        datePickerViewBinding.datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // 创建 日期选择器
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
        dialog.setTitle(getString(R.string.button_select_month));
        dialog.setView(datePickerViewBinding.getRoot());
        // On OK, a calendar is built from the picker's year, zero-based month and day, and its
        // month label is shown on the picker button. Reset runs before setText so the label is not
        // replaced with the current month. Only the year and month + 1 are passed on, so the
        // picked day does not matter.
        dialog.setPositiveButton(android.R.string.ok, (dialog1, which) -> {
            Calendar selectCalendar = new GregorianCalendar(
                    datePickerViewBinding.datePicker.getYear(),
                    datePickerViewBinding.datePicker.getMonth(),
                    datePickerViewBinding.datePicker.getDayOfMonth());
            String formaterText = DateUtils.formatDateTime(getContext(), selectCalendar.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
            resetButtonStates();
            buttonSelector.setSelected(true);
            buttonSelector.setText(formaterText);

            loadMonth(selectCalendar.get(Calendar.YEAR), selectCalendar.get(Calendar.MONTH) + 1);
        });
        // Cancel only closes the dialog; the selection and the chart stay as they were.
        dialog.setNegativeButton(android.R.string.cancel, null);
        dialog.show();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        monthBinding = ThermostatMonthTempBinding.inflate(inflater, container, false);

        return monthBinding.getRoot();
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
        super.onViewCreated(view, savedInstanceState);

        // Listeners and chart settings are put in place before the first load triggers
        // renderChart.
        bindClickListeners();
        setupChart();
        loadInitialData();
    }

    private void bindClickListeners() {
        this.monthBinding.buttonSelectDate.setOnClickListener(this::onPickMonthClick);
        this.monthBinding.buttonCurrent.setOnClickListener(this::onCurrentMonthClick);
        this.monthBinding.buttonPrevious.setOnClickListener(this::onPreviousMonthClick);
    }

    private void setupChart() {
        this.monthBinding.chart.setHardwareAccelerationEnabled(true);

        this.monthBinding.chart.setScaleXEnabled(true);
        this.monthBinding.chart.setScaleYEnabled(false);
        this.monthBinding.chart.setDragEnabled(true);
        this.monthBinding.chart.setDoubleTapToZoomEnabled(false);
        this.monthBinding.chart.setNoDataText(getString(R.string.label_no_data));
        this.monthBinding.chart.setDescription(null);
        this.monthBinding.chart.setDrawGridBackground(false);
        this.monthBinding.chart.setExtraOffsets(
                1f, 2f, 7f, 2f
        );

        this.monthBinding.chart.getLegend().setWordWrapEnabled(true);


        // The marker formats the highlighted value with the same "decimal_count" rule as the value
        // formatter, defaulting to whole numbers.
        this.monthBinding.chart.setMarker(new MyMarkerView(getContext()) {
            @Override
            public String formatContent(float v, Entry entry, Highlight highlight) {
                Bundle arguments = getArguments();
                int decCount = 0;
                if (arguments != null){
                    decCount = arguments.getInt("decimal_count", 0);
                }
                String format = String.format(Locale.ROOT, "%%.%df", decCount);
                return String.format(Locale.getDefault(), format, v);
            }
        });

        XAxis xAxis = this.monthBinding.chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);

        this.monthBinding.chart.getAxisRight().setEnabled(false);

        YAxis yAxis = this.monthBinding.chart.getAxisLeft();
        // Leaves 7 percent of headroom above the highest value so the top of the curve is not
        // clipped.
        yAxis.setSpaceTop(7f);
        yAxis.enableGridDashedLine(10f, 10f, 0f);

    }
}
