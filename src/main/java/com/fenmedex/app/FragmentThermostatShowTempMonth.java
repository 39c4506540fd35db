/*
 * Shows one month of a device's history as a line chart with up to three series (average, maximum,
 * minimum). onViewCreated wires the current, previous and pick-month buttons, configures the chart
 * and then loads the current month. Each month choice resets the button selection, marks the
 * chosen button and calls loadMonth. fetchMonthData reads the device and series key from the
 * fragment arguments and queries the history API. It stores the enabled series from the first y
 * entry in the shared chartValues map, and renderChart checks each stored series against the x
 * labels before building styled datasets from argument-supplied titles, colours, unit and decimal
 * count.
 */
package com.fenmedex.app;

import toast.ToastUtils;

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

import rx.ScopedSubscriber;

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
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.ViewPagerFragment;
import com.fenmedex.app.databinding.FragmentThermostatShowTempMonthBinding;
import com.fenmedex.app.databinding.ViewAppMonthPickerBinding;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.MyMarkerView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import api.DeviceHistoryApi;

/**
 * Format strings are built at runtime for the decimal count, hence the locale lint suppression.
 */
@SuppressLint("DefaultLocale")
public class FragmentThermostatShowTempMonth extends ViewPagerFragment {

    /**
     * Assigned in onCreateView; every method that touches views expects it to be set already.
     */
    public FragmentThermostatShowTempMonthBinding binding;

    /**
     * Raw map from the keys "value", "value_max" and "value_min" to JsonNode arrays;
     * fetchMonthData writes the entries enabled by the show_* flags and renderChart reads them.
     */
    public HashMap chartValues = new HashMap();

    /**
     * Loads data only while the page is visible to the user, but marks the current button selected
     * either way; Calendar.MONTH is zero-based, so adding 1 turns the third month (2) into 3.
     */
    private void showCurrentMonth() {
        if (getUserVisibleHint()) {
            Calendar calendar = Calendar.getInstance();
            loadMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }

        resetSelection();
        binding.buttonCurrent.setSelected(true);
    }

    /**
     * Arguments carry the device, series key, show_* flags, series titles and colours, unit,
     * decimal_count and yAxisMin that the rest of the fragment reads.
     */
    public static FragmentThermostatShowTempMonth newInstance(Bundle args) {
        FragmentThermostatShowTempMonth fragment = new FragmentThermostatShowTempMonth();
        fragment.setArguments(args);
        return fragment;
    }

    private void onPickMonthClick(View view) {
        showMonthPickerDialog(binding.buttonSelectDate);
    }

    /**
     * Clears all three buttons and puts the current month back on the pick button, as abbreviated
     * month plus year with no day.
     */
    private void resetSelection() {
        binding.buttonCurrent.setSelected(false);
        binding.buttonPrevious.setSelected(false);
        binding.buttonSelectDate.setSelected(false);

        String date = DateUtils.formatDateTime(getContext(), (new Date()).getTime(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
        binding.buttonSelectDate.setText(date);
    }

    /**
     * The local binding shadows the field, so binding here and in the OK handler refers to the
     * picker layout, not the fragment view.
     */
    private void showMonthPickerDialog(Button button) {
        ViewAppMonthPickerBinding binding = ViewAppMonthPickerBinding.inflate(LayoutInflater.from(getContext()));

        Calendar maxCalendar = Calendar.getInstance();
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.YEAR, -10);

        // Only months from ten years ago up to now can be chosen.
        binding.datePicker.setMaxDate(maxCalendar.getTimeInMillis());
        binding.datePicker.setMinDate(minCalendar.getTimeInMillis());

        // Looks up the platform's "day" spinner id to hide it; if the lookup fails, the exception
        // is caught and printed and the day spinner simply stays visible.
        try {
            //隐藏defaultpicker日期
            binding.datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Blocking descendant focus stops the spinners' text fields from opening the keyboard for
        // direct typing.
        binding.datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        builder.setTitle(getString(R.string.button_select_month));
        builder.setView(binding.getRoot());

        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // The day of month is carried along but only year and month are used below.
            Calendar calendar = new GregorianCalendar(binding.datePicker.getYear(), binding.datePicker.getMonth(), binding.datePicker.getDayOfMonth());
            String date = DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
            resetSelection();
            button.setSelected(true);
            button.setText(date);
            // Month is converted back to 1–12 before loading, matching the other callers of
            // loadMonth.
            loadMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        });
        // Cancelling leaves the current selection and chart unchanged.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * Every series check happens before the chart is touched, so any failed check leaves the old
     * chart data in place apart from the zoom reset.
     */
    private void renderChart(JsonNode xValues) {
        // 将图标移动到显示界面
        binding.chart.fitScreen();

        JsonNode average = null;
        if (chartValues.containsKey("value")) {
            average = (JsonNode) chartValues.get("value");
            if (average == null) {
                ToastUtils.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            }
            // path() on an absent field gives an empty missing node, so a response with 30 x
            // labels but no "value" array fails here (0 ≠ 30) with an invalid-parameter toast.
            if (xValues.size() != average.size()) {
                ToastUtils.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }
        }

        JsonNode max = null;

        if (chartValues.containsKey("value_max")) {
            max = (JsonNode) chartValues.get("value_max");
            if (max == null) {
                ToastUtils.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            }
            if (xValues.size() != max.size()) {
                ToastUtils.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }
        }

        JsonNode min = null;

        if (chartValues.containsKey("value_min")) {
            min = (JsonNode) chartValues.get("value_min");
            if (min == null) {
                ToastUtils.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            }
            if (xValues.size() != min.size()) {
                ToastUtils.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }
        }

        final JsonNode finalXValues = xValues;
        // Maps an x position back to its label by truncating the float index, e.g. 4.7 reads label
        // 4; an out-of-range index yields "" through asText's default.
        binding.chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // 数据点的自定义格式化
                String day = finalXValues.path((int) value).asText("");
                return getString(R.string.text_chart_day, day);
            }
        });

        Bundle args = getArguments();
        if (args != null) {

            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            // Holds the unit string, defaulting to ℃, that each legend title carries in
            // parentheses.
            String iconColor = args.getString("unit", "℃");

            if (average != null) {
                ArrayList<Entry> avgValues = new ArrayList<>();
                for (int i = 0; i < average.size(); i++) {
                    // Non-numeric or missing elements plot as 0; the array index is used as x so
                    // points line up with the label formatter above.
                    double value = average.path(i).asDouble(0);
                    avgValues.add(new Entry(i, (float) value));
                }

                String valueTitle = args.getString("valueTitle", getString(R.string.text_average_temp));

                // Legend text becomes "title(unit)", e.g. an average title with ℃ gives
                // "Average(℃)" style text.
                LineDataSet line = new LineDataSet(avgValues, String.format("%s(%s)", valueTitle, iconColor)); // add entries to dataset

                line.setColor(args.getInt("valueColor", Color.parseColor("#11AF2B")));
                line.setCircleColor(line.getColor());
                line.setDrawCircleHole(false);
                line.setCircleRadius(2);
                // Cubic Bézier mode smooths the line between daily points.
                line.setMode(LineDataSet.Mode.CUBIC_BEZIER);

                line.setDrawValues(false);
                lineDataSets.add(line);

            }
            // Same construction as the average series, with the max title and an orange default
            // colour.
            if (max != null) {
                ArrayList<Entry> maxValues = new ArrayList<>();
                for (int i = 0; i < max.size(); i++) {
                    double value = max.path(i).asDouble(0);
                    maxValues.add(new Entry(i, (float) value));
                }

                String maxTitle = args.getString("maxTitle", getString(R.string.text_max_temp));

                LineDataSet line2 = new LineDataSet(maxValues, String.format("%s(%s)", maxTitle, iconColor));
                line2.setColor(args.getInt("maxColor", Color.parseColor("#EB6D00")));
                line2.setCircleColor(line2.getColor());
                line2.setDrawCircleHole(false);
                line2.setCircleRadius(2);
                line2.setMode(LineDataSet.Mode.CUBIC_BEZIER);

                line2.setDrawValues(false);
                lineDataSets.add(line2);
            }
            // Same construction again for the minimum series, with a blue default colour.
            if (min != null) {
                ArrayList<Entry> minValues = new ArrayList<>();
                for (int i = 0; i < min.size(); i++) {
                    double value = min.path(i).asDouble(0);
                    minValues.add(new Entry(i, (float) value));
                }

                String minTitle = args.getString("minTitle", getString(R.string.text_min_temp));


                LineDataSet line3 = new LineDataSet(minValues, String.format("%s(%s)", minTitle, iconColor));
                line3.setColor(args.getInt("minColor", Color.parseColor("#00A5F0")));
                line3.setCircleColor(line3.getColor());
                line3.setDrawCircleHole(false);
                line3.setCircleRadius(2);
                line3.setMode(LineDataSet.Mode.CUBIC_BEZIER);

                line3.setDrawValues(false);
                lineDataSets.add(line3);
            }


            // When no show_* flag is set, nothing is drawn and the chart keeps what it showed
            // before.
            if (lineDataSets.size() >= 1) {
                // 组织数据
                LineData lineData = new LineData(lineDataSets);

                lineData.setValueTextSize(10f);
                // Builds the pattern in two steps: "%%.%df" with decimal_count 2 gives "%.2f", so
                // 21.456 prints as "21.46", using the default locale's decimal separator.
                lineData.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        Bundle args = getArguments();

                        int decimalCount = 0;
                        if (args != null) {
                            decimalCount = args.getInt("decimal_count", 0);
                        }

                        String digits = "%%.%df";
                        String format = String.format(Locale.ROOT, digits, decimalCount);
                        return String.format(Locale.getDefault(), format, value);
                    }
                });

                YAxis leftAxis = binding.chart.getAxisLeft();
                // Y轴最大值自动计算
                leftAxis.resetAxisMaximum();

                // Y轴设置最小刻度
                int yAxisMin = 0;
                // A non-negative yAxisMin pins the axis floor at 0; a negative one lets the chart
                // fit the floor to the data.
                if (args != null) {
                    yAxisMin = args.getInt("yAxisMin", 0);
                }
                if (yAxisMin < 0) {//有负值, 不设最小刻度
                    leftAxis.resetAxisMinimum();
                } else {
                    // 没负值,最小刻度为0
                    leftAxis.setAxisMinimum(0f);
                }

                // 为图表设置数据
                binding.chart.setData(lineData);
                // Recalculates axis ranges from the new data before the visible range and
                // animation are applied; the visible-range minimum of 6 stops zooming in closer
                // than six x positions.
                binding.chart.notifyDataSetChanged();

                //设置可见的X轴范围
                binding.chart.setVisibleXRangeMinimum(6);
                // 动画显示图表
                binding.chart.animateX(1500, Easing.EaseOutCubic);
            }
        }
    }

    /**
     * Previous and current months load directly; the pick button opens the month dialog.
     */
    private void setupClickListeners() {
        binding.buttonSelectDate.setOnClickListener(this::onPickMonthClick);
        binding.buttonCurrent.setOnClickListener(this::onThisMonthClick);
        binding.buttonPrevious.setOnClickListener(this::onPreviousMonthClick);
    }

    /**
     * Only horizontal zoom and drag are allowed, and double-tap zoom is off, so the y scale stays
     * as set in renderChart.
     */
    private void setupChart() {
        binding.chart.setHardwareAccelerationEnabled(true);
        // 设置x轴是否可以缩放
        binding.chart.setScaleXEnabled(true);
        // 设置y轴是否可以缩放
        binding.chart.setScaleYEnabled(false);
        // 设置是否可以拖拉
        binding.chart.setDragEnabled(true);
        // 设置双击缩放
        binding.chart.setDoubleTapToZoomEnabled(false);

        binding.chart.setNoDataText(getString(R.string.label_no_data));

        binding.chart.setDescription(null);
        binding.chart.setDrawGridBackground(false);

        // Extra padding in left, top, right, bottom order keeps the line and labels away from the
        // edges.
        binding.chart.setExtraOffsets(1f, 2f, 7f, 2f);
        binding.chart.getLegend().setWordWrapEnabled(true);
        // Marker text uses the same decimal_count formatting as the data value formatter, so
        // tapped points match the configured precision.
        binding.chart.setMarker(new MyMarkerView(getContext()) {
            @Override
            public String getMarkerText(float value, Entry e, Highlight highlight) {
                Bundle args = getArguments();
                int decimalCount = 0;
                if (args != null) {
                    decimalCount = args.getInt("decimal_count", 0);
                }

                String digits = "%%.%df";
                String format = String.format(Locale.ROOT, digits, decimalCount);
                return String.format(Locale.getDefault(), format, value);
            }
        });

        // X轴
        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // Keeps the first and last x labels from being cut off at the chart edges.
        xAxis.setAvoidFirstLastClipping(true);

        // Y轴
        binding.chart.getAxisRight().setEnabled(false);
        // Only the left axis is drawn, since the right one is disabled; spaceTop adds 7% headroom
        // above the highest value.
        YAxis leftAxis = binding.chart.getAxisLeft();
        leftAxis.setSpaceTop(7f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
    }

    /**
     * Single entry point for all month choices; month is 1–12.
     */
    public final void loadMonth(int year, int month) {
        fetchMonthData(year, month);
    }

    /**
     * Does nothing without arguments or a device; the series key defaults to "T" and is sent as a
     * one-element array.
     */
    public final void fetchMonthData(int year, int month) {
        Bundle args = getArguments();
        if (args != null) {

            Device ds = args.getParcelable("device");
            String finalKey = args.getString("key", "T");
            if (ds != null) {
                final Bundle bundle = args;
                // Progress shows when the request starts and hides in doFinally on success or
                // error, and the stream passes through bindToLifecycle() before subscribing.
                final String[] keyKeys = new String[]{finalKey};
                ((ScopedSubscriber) DeviceHistoryApi.queryMonthData(
                        ds.id, year, month, null, null, keyKeys)
                        .doOnSubscribe(v -> showProgress())
                        .doFinally(this::hideProgress)
                        .to(bindToLifecycle()))
                        .subscribe((Consumer<JsonNode>) result -> {
                                    JsonNode response;
                                    response = result;
                                    JsonNode xValues = response.path("x");
                                    JsonNode yValues = response.path("y");
                                    // A response without "y" shows an internal-error toast and
                                    // draws nothing.
                                    if (yValues.isMissingNode()) {
                                        ToastUtils.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                                        return;
                                    }
                                    //默认取第一个可以显示的数据
                                    JsonNode chartData = yValues.path(0);
                                    // Stops here once the fragment is no longer attached, before
                                    // the map and views are touched.
                                    if (getContext() == null) return;

                                    // Each flag defaults to false, so only explicitly enabled
                                    // series are written into chartValues.
                                    if (bundle.getBoolean("show_average", false)) {
                                        chartValues.put("value", chartData.path("value"));
                                    }
                                    if (bundle.getBoolean("show_max", false)) {
                                        chartValues.put("value_max", chartData.path("value_max"));
                                    }
                                    if (bundle.getBoolean("show_min", false)) {
                                        chartValues.put("value_min", chartData.path("value_min"));
                                    }

                                    renderChart(xValues);
                                }
                                , (Consumer<Throwable>) e -> ToastUtils.show(getActivity(), e.getLocalizedMessage()));
            }
        }
    }

    /**
     * Resets the selection, marks the current button and loads this month regardless of page
     * visibility.
     */
    public final void onThisMonthClick(View view) {
        Calendar calendar = Calendar.getInstance();

        resetSelection();
        binding.buttonCurrent.setSelected(true);

        loadMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    public final void onPreviousMonthClick(View view) {
        Calendar calendar = Calendar.getInstance();
        resetSelection();
        binding.buttonPrevious.setSelected(true);
        // Subtracting a month rolls the year: from January (MONTH 0) this gives December (MONTH
        // 11) of the previous year, loaded as month 12.
        calendar.add(Calendar.MONTH, -1);
        loadMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container.
        binding = FragmentThermostatShowTempMonthBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Listeners and chart setup come before the first load so renderChart always works on a
     * configured chart.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupClickListeners();
        setupChart();
        showCurrentMonth();
    }

}
