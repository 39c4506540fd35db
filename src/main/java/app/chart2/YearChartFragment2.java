/*
 * Charts one sensor's per-month statistics for a chosen year as up to three lines: average,
 * maximum and minimum. Which lines appear, and their titles, colours and unit, come from the
 * fragment arguments. Three buttons pick the current year, the previous year, or a year from a
 * picker covering the last ten years. Each button resets the selection state, marks itself, and
 * calls loadYear. fetchYearData stores the requested series in the shared map, and renderYearChart
 * reads them back, checks each against the x labels, and draws the chart.
 */
package app.chart2;

import activity.OptionsMenuFragment;

import app.binding.AppMonthPickerBinding;
import app.binding.ThermostatMonthTempBinding;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import ui.ToastUtils2;

/**
 * Covers the String.format calls that build legend labels without passing a Locale.
 */
@SuppressLint("DefaultLocale")
public class YearChartFragment2 extends OptionsMenuFragment {

    public ThermostatMonthTempBinding binding;
    /**
     * Raw map shared between fetchYearData, which writes JsonNode series under "value",
     * "value_max" and "value_min", and renderYearChart, which casts them back. A later load only
     * overwrites keys that are enabled again.
     */
    public HashMap map = new HashMap<>();

    /**
     * The bundle is read for "device", "key" (default "T"), the three show_ flags, "unit",
     * per-series title and colour keys, "decimal_count" and "yAxisMin".
     */
    public static YearChartFragment2 newInstance(@Nullable Bundle args) {
        YearChartFragment2 fragment = new YearChartFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = ThermostatMonthTempBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners and chart setup must precede refreshIfVisible, since that may render into the
        // chart at once.
        bindClicks();
        setupChart();
        refreshIfVisible();
    }

    private void bindClicks() {

        binding.buttonSelectDate.setOnClickListener(this::onYearPickerClick);
        binding.buttonCurrent.setOnClickListener(this::onCurrentYearClick);
        binding.buttonPrevious.setOnClickListener(this::onPrevYearClick);
    }


    private void setupChart() {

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
        binding.chart.setMarker(new MyMarkerView(getContext()) {
            @Override
            public String formatContent(float value, Entry e, Highlight highlight) {
                int count = 0;
                Bundle args = getArguments();
                if (args != null) {
                    count = args.getInt("decimal_count", 0);
                }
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

        // Leaves headroom above the highest point, given as a percent of the axis range.
        yAxisLeft.setSpaceTop(7f);
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);
    }


    /**
     * Loads the current year only when the fragment is marked visible to the user, but highlights
     * the current-year button either way.
     */
    private void refreshIfVisible() {

        if (getUserVisibleHint()) {
            Calendar calendar = Calendar.getInstance();
            // 加载当前年
            loadYear(calendar.get(Calendar.YEAR));
        }
        resetYearButtons();
        binding.buttonCurrent.setSelected(true);
    }

    /**
     * Selection is reset first so only this button ends up highlighted, then the current year is
     * fetched.
     */
    private void onCurrentYearClick(View view) {
        Calendar calendar = Calendar.getInstance();
        resetYearButtons();
        binding.buttonCurrent.setSelected(true);
        loadYear(calendar.get(Calendar.YEAR));
    }

    /**
     * Subtracting one from the current year's field gives the previous year, and Calendar handles
     * the arithmetic.
     */
    private void onPrevYearClick(View view) {
        Calendar calendar = Calendar.getInstance();
        resetYearButtons();
        binding.buttonPrevious.setSelected(true);
        // 时间年-1，为上一年
        calendar.add(Calendar.YEAR, -1);
        loadYear(calendar.get(Calendar.YEAR));
    }

    private void onYearPickerClick(View view) {
        showYearPicker(binding.buttonSelectDate);
    }


    /**
     * Clears all three selections and puts the current year, formatted as four digits, back on the
     * picker button. Any year picked earlier disappears from its label once another choice is
     * made.
     */
    private void resetYearButtons() {
        binding.buttonCurrent.setSelected(false);
        binding.buttonPrevious.setSelected(false);
        binding.buttonSelectDate.setSelected(false);

        // 获取年
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.getDefault());
        String strDate = formatter.format(new Date());
        binding.buttonSelectDate.setText(strDate);
    }

    /**
     * The local binding shadows the fragment's field: inside this method it refers to the picker
     * layout, not the chart layout.
     */
    private void showYearPicker(Button trigger) {
        AppMonthPickerBinding binding = AppMonthPickerBinding.inflate(LayoutInflater.from(getContext()));

        // The picker's range runs from ten years ago up to now, so future years and older years
        // can't be chosen.
        java.util.Calendar max = java.util.Calendar.getInstance();
        java.util.Calendar min = java.util.Calendar.getInstance();
        // 设置min的年份为当前年份的前10年
        min.add(Calendar.YEAR, -10);

        binding.datePicker.setMaxDate(max.getTimeInMillis());
        binding.datePicker.setMinDate(min.getTimeInMillis());

        // 隐藏月日控件
        try {
            // Hides the day and month fields by looking up platform view ids by name; if a view
            // isn't found, the resulting exception is caught and logged, and those fields stay
            // visible.
            binding.datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
            binding.datePicker.findViewById(Resources.getSystem().getIdentifier("month", "id", "android")).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stops the picker's child views from taking focus, so values change only through the
        // spinners.
        binding.datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.button_select_year))
                .setView(binding.getRoot())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // month in datepicker starting from 0, not 1
                    java.util.Calendar calendar = new GregorianCalendar(binding.datePicker.getYear(), binding.datePicker.getMonth(), binding.datePicker.getDayOfMonth());

                    // 获取年
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.getDefault());
                    // resetYearButtons must run before the trigger is updated, because it rewrites
                    // the trigger's text to the current year; reversing the order would hide the
                    // picked year.
                    String strDate = formatter.format(calendar.getTime());
                    resetYearButtons();
                    trigger.setSelected(true);
                    trigger.setText(strDate);
                    loadYear(calendar.get(Calendar.YEAR));
                })
                .setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }


    /**
     * Single entry point for every year choice; it only delegates to fetchYearData.
     */
    public final void loadYear(int year) {
        fetchYearData(year);
    }


    /**
     * Passing null month, day and hour asks for the whole year. No arguments or no device means a
     * silent return.
     */
    public final void fetchYearData(int year) {

        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        Device device = args.getParcelable("device");
        String sensorCode = args.getString("key", "T");
        if (device == null) {
            return;
        }

        DeviceStatsApi.getOtherInfoByDate(device.id, year, null, null, null, new String[]{sensorCode})
                .doOnSubscribe(disposable -> showHud()).doFinally(this::dismissHud)
                .to(lifecycle())
                .subscribe(rsp -> {

                    JsonNode xJsonNode = rsp.path("x");
                    JsonNode yJsonNode = rsp.path("y");


                    // Only y is checked here; a missing x has size 0, so renderYearChart reports a
                    // length mismatch unless the enabled series are empty too.
                    if (yJsonNode.isMissingNode()) {
                        ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                        return;
                    }

                    JsonNode valueNode = yJsonNode.path(0);

                    // A reply that arrives after the fragment has lost its context is dropped
                    // before resources or the chart are touched.
                    if (getContext() == null) {
                        return;
                    }

                    // Only series whose show_ flag is true are stored, so a flag left false keeps
                    // that line off the chart, e.g. only show_max gives a single maximum line.
                    if (args.getBoolean("show_average", false)) {
                        map.put("value", valueNode.path("value"));
                    }

                    if (args.getBoolean("show_max", false)) {
                        map.put("value_max", valueNode.path("value_max"));
                    }

                    if (args.getBoolean("show_min", false)) {
                        map.put("value_min", valueNode.path("value_min"));
                    }

                    renderYearChart(xJsonNode);
                }, throwable -> {
                    ToastUtils2.show(getActivity(), throwable.getLocalizedMessage());
                });
    }


    /**
     * Each series stored in the map must have exactly as many points as x has labels. For example,
     * 12 labels with 12 averages pass, but 11 maximums show the invalid-parameter toast and
     * nothing is redrawn. The chart changes only after every enabled series has passed.
     */
    private void renderYearChart(JsonNode json) {

        binding.chart.fitScreen();
        JsonNode value_array = null;
        JsonNode value_max_array = null;
        JsonNode value_min_array = null;

        if (map.containsKey("value")) {
            value_array = (JsonNode) map.get("value");
            if (value_array == null) {
                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            }
            if (json.size() != value_array.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }
        }

        if (map.containsKey("value_max")) {
            value_max_array = (JsonNode) map.get("value_max");
            if (value_max_array == null) {
                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            }
            if (json.size() != value_max_array.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }
        }

        if (map.containsKey("value_min")) {
            value_min_array = (JsonNode) map.get("value_min");
            if (value_min_array == null) {
                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            }
            if (json.size() != value_min_array.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }
        }


        // X labels come from the month-name array by index; an index past its end is caught, its
        // message is toasted, and the label at that index in x is used instead.
        String[] months = getResources().getStringArray(R.array.array_month);
        binding.chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    return months[(int) value];
                } catch (IndexOutOfBoundsException e) {
                    ToastUtils2.show(getActivity(), e.getLocalizedMessage());
                    return json.path((int) value).asText("");
                }
            }
        });

        // Arguments are read again for titles, colours and unit; without them nothing is drawn.
        Bundle args = getArguments();

        if (args == null) {
            return;
        }

        // The unit is appended to every legend label, e.g. title "Avg" with unit "℃" gives
        // "Avg(℃)".
        String unit = args.getString("unit", "℃");
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // 平均气温
        if (value_array != null) {

            ArrayList<Entry> entries = new ArrayList<>();

            for (int i = 0; i < value_array.size(); i++) {
                // Missing or non-numeric points become 0, and x is the month index so it lines up
                // with the month labels.
                double value = value_array.path(i).asDouble(0);
                Entry entry = new Entry(i, (float) value);
                entries.add(entry);
            }

            // Title and colour can be overridden per series through arguments; otherwise a string
            // resource and a fixed colour are used.
            String valueTitle = args.getString("valueTitle", getString(R.string.text_average_temp));
            LineDataSet dataSet = new LineDataSet(entries, String.format("%s(%s)", valueTitle, unit));
            dataSet.setColor(args.getInt("valueColor", Color.parseColor("#11AF2B")));
            dataSet.setCircleColor(dataSet.getColor());
            dataSet.setDrawCircleHole(false);
            dataSet.setCircleRadius(2);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setDrawValues(false);

            dataSets.add(dataSet);
        }

        // 最高气温
        if (value_max_array != null) {

            ArrayList<Entry> entries = new ArrayList<>();

            for (int i = 0; i < value_max_array.size(); i++) {
                // The maximum series is built the same way, with its own title, colour and
                // argument keys.
                double value = value_max_array.path(i).asDouble(0);
                Entry entry = new Entry(i, (float) value);
                entries.add(entry);
            }

            String maxTitle = args.getString("maxTitle", getString(R.string.text_max_temp));
            LineDataSet lineDataSet = new LineDataSet(entries, String.format("%s(%s)", maxTitle, unit));
            lineDataSet.setColor(args.getInt("maxColor", Color.parseColor("#EB6D00")));
            lineDataSet.setCircleColor(lineDataSet.getColor());
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setCircleRadius(2);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setDrawValues(false);
            dataSets.add(lineDataSet);
        }

        // 最低气温
        if (value_min_array != null) {

            ArrayList<Entry> entries = new ArrayList<>();

            for (int i = 0; i < value_min_array.size(); i++) {
                // The minimum series is built the same way, with its own title, colour and
                // argument keys.
                double value = value_min_array.path(i).asDouble(0);
                Entry pvEntry = new Entry(i, (float) value);
                entries.add(pvEntry);
            }

            String minTitle = args.getString("minTitle", getString(R.string.text_min_temp));
            LineDataSet lineDataSet = new LineDataSet(entries, String.format("%s(%s)", minTitle, unit));
            lineDataSet.setColor(args.getInt("minColor", Color.parseColor("#00A5F0")));
            lineDataSet.setCircleColor(lineDataSet.getColor());
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setCircleRadius(2);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setDrawValues(false);

            dataSets.add(lineDataSet);
        }

        // add the data sets

        if (dataSets.size() >= 1) {
            // Reached only when at least one series was enabled; with none, the chart keeps
            // whatever it showed before.
            LineData data = new LineData(dataSets);
            data.setValueTextSize(10f);
            // Values are formatted with "decimal_count" decimals, the same rule the marker uses.
            data.setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value) {
                    Bundle args = getArguments();
                    int count = 0;
                    if (args != null) {
                        count = args.getInt("decimal_count", 0);
                    }
                    String format = String.format(Locale.ROOT, "%%.%df", count);
                    return String.format(Locale.getDefault(), format, value);
                }
            });

            YAxis leftAxis = binding.chart.getAxisLeft();

            leftAxis.resetAxisMaximum();
            // Only the sign of "yAxisMin" matters: a negative value lets the minimum scale
            // automatically so readings below zero stay visible, and anything else fixes it at 0.
            if (args.getInt("yAxisMin", 0) < 0) {
                leftAxis.resetAxisMinimum();
            } else {
                leftAxis.setAxisMinimum(0);
            }

            binding.chart.setData(data);
            binding.chart.notifyDataSetChanged();
            // At least 6 months stay visible when zooming, and the lines are drawn in over 1500
            // ms.
            binding.chart.setVisibleXRangeMinimum(6);
            binding.chart.animateX(1500, Easing.EaseOutCubic);
        }
    }


}
