/*
 * Shows one device's electricity use across a span of years as a bar chart, one bar per entry the
 * server returns. onViewCreated wires the range selector, configures the chart, and then initDates
 * builds a UTC range from the start of last year to the end of this year and requests it. The
 * start and end calendars and endYear persist in fields so the year-range dialog can change just
 * the year of each bound and request again. Each reply goes to renderChart, which draws hot, cool
 * or combined series and labels bars with the reply's own "x" values.
 */
package com.fenmedex.app.fragment;

import ui.ToastUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.ViewPagerFragment;
import com.fenmedex.app.databinding.FragmentDeviceElectricityDataBarChartYearsBinding;
import com.fenmedex.app.databinding.ViewDialogSelectYearsBinding;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import api.StatisticsApi;

@SuppressLint("DefaultLocale")
public class FragmentDeviceElectricityDataBarChartYears extends ViewPagerFragment {

    public FragmentDeviceElectricityDataBarChartYearsBinding binding;

    /**
     * Whole hours of the device's current UTC offset, sent with each range query; computed in
     * initDates.
     */
    public int timezoneOffsetHours = 0;

    /**
     * Both are UTC calendars, start at January 1 00:00:00 and end at December 31 23:59:59 of their
     * years. The dialog later changes only their YEAR field.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;

    // 记录结束时间（年）
    public int endYear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceElectricityDataBarChartYearsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindClicks();
        setupChart();
        initDates();
    }

    private void initDates() {

        // Integer division truncates toward zero. UTC+5:30 gives 19,800,000 / 3,600,000 = 5, and
        // UTC−3:30 gives −3.
        timezoneOffsetHours = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60 / 60 / 1000;

        // Builds the start bound in UTC rather than the local zone. Setting DAY_OF_YEAR and MONTH
        // lands on January 1, then add moves it back one year, so with current UTC year Y the
        // range starts at Y−1.
        startCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.DAY_OF_YEAR, 1);
        startCalendar.set(Calendar.MONTH, 0);
        startCalendar.add(Calendar.YEAR, -1);
        binding.textStartYear.setText(String.valueOf(startCalendar.get(Calendar.YEAR)));
        // Converted to whole epoch seconds by dropping the milliseconds.
        long startTimeInSecond = startCalendar.getTimeInMillis() / 1000;

        endCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
        endCalendar.set(Calendar.MONTH, 11);
        endCalendar.set(Calendar.DAY_OF_MONTH, 31);
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        // Kept as the anchor for the dialog's pickers, which offer endYear−10 through endYear.
        endYear = endCalendar.get(Calendar.YEAR);
        binding.textEndYear.setText(String.valueOf(endYear));
        long endTimeInSecond = endCalendar.getTimeInMillis() / 1000;

        loadData(startTimeInSecond, endTimeInSecond);
    }

    private void loadData(long startTimeInSecond, long endTimeInSecond) {
        requestData(startTimeInSecond, endTimeInSecond);
    }


    /**
     * Makes no request when the arguments or the "device" parcelable are missing. Otherwise it
     * passes the device id, both bounds, "year" and the hour offset, showing loading around the
     * call. A reply is drawn by renderChart; an error is shown as a toast with its localized
     * message.
     */
    private void requestData(long startTimeInSecond, long endTimeInSecond) {
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            return;
        }

        Device device = bundle.getParcelable("device");
        if (device == null) {
            return;
        }

        StatisticsApi
                .queryByRange(
                        device.id,
                        startTimeInSecond, endTimeInSecond,
                        "year",
                        timezoneOffsetHours)
                .doOnSubscribe(d -> showLoading())
                .doFinally(this::hideLoading)
                .to(bindLifecycle())
                .subscribe(
                        this::renderChart,
                        e -> ToastUtils2.show(getActivity(), e.getLocalizedMessage())
                );
    }

    /**
     * Expects "x" labels and "y_hot"/"y_cool" or "y" value arrays of the same length. Each raw
     * value times 0.01 becomes the bar height, so 1234 becomes 12.34. The argument flags pick the
     * hot and cool series; if neither is added, the "y" series is drawn. A length mismatch toasts
     * and returns, leaving the previous data on the chart. No total is computed here.
     */
    private void renderChart(JsonNode response) {

        // Clears zoom and pan left from the previous range.
        binding.barChart.fitScreen();

        Bundle bundle = getArguments();
        boolean e_show_hot = false;
        boolean e_show_cool = false;
        if (bundle != null) {
            e_show_hot = bundle.getBoolean("e_show_hot", false);
            e_show_cool = bundle.getBoolean("e_show_cool", false);
        }

        JsonNode x = response.path("x");
        if (x == null) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // Colours are resolved from this context, so a detached fragment skips drawing.
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }

        List<IBarDataSet> dataSets = new ArrayList<>();

        if (e_show_hot) {
            JsonNode y_hot = response.path("y_hot");
            if (y_hot != null) {
                if (x.size() != y_hot.size()) {
                    ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                    return;
                }

                List<BarEntry> entries = new ArrayList<>();
                for (int i = 0; i < y_hot.size(); i++) {
                    float electricity = (float) (y_hot.path(i).asDouble(0.0) * 0.01f);

                    BarEntry entry = new BarEntry(i, electricity);

                    entries.add(entry);

                }


                // bundle is non-null on this path because the flag can only be true when read from
                // it. A missing title or unit prints as "null".
                BarDataSet dataSet = new BarDataSet(
                        entries,
                        String.format(
                                "%s (%s)", bundle.getString("hotTitle"), bundle.getString("hotUnit")
                        )
                );

                dataSet.setColor(bundle.getInt("hotColor", ContextCompat.getColor(ctx, R.color.theme_color_primary)));
                dataSet.setValueTextColor(dataSet.getColor());
                dataSet.setDrawValues(false);

                dataSets.add(dataSet);
            }
        }


        // Same steps with the cool keys. Both series use the same x indexes and are placed side by
        // side by groupBars below.
        if (e_show_cool) {
            JsonNode y_cool = response.path("y_cool");
            if (y_cool != null) {
                if (x.size() != y_cool.size()) {
                    ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                    return;
                }

                List<BarEntry> entries = new ArrayList<>();
                for (int i = 0; i < y_cool.size(); i++) {
                    float electricity = (float) (y_cool.path(i).asDouble(0.0) * 0.01f);

                    BarEntry entry = new BarEntry(i, electricity);
                    entries.add(entry);

                }

                BarDataSet dataSet = new BarDataSet(
                        entries,
                        String.format(
                                "%s (%s)", bundle.getString("coolTitle"), bundle.getString("coolUnit")
                        )
                );

                dataSet.setColor(bundle.getInt("coolColor", ContextCompat.getColor(ctx, R.color.theme_color_primary)));
                dataSet.setValueTextColor(dataSet.getColor());
                dataSet.setDrawValues(false);

                dataSets.add(dataSet);
            }
        }


        // Fallback when no split series was added, drawn in the theme colour with a fixed kW·h
        // unit.
        if (dataSets.size() < 1) {
            JsonNode y = response.path("y");
            if (y == null) {
                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            }

            if (x.size() != y.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }

            List<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < y.size(); i++) {
                float electricity = (float) (y.path(i).asDouble(0.0) * 0.01f);
                BarEntry entry = new BarEntry(i, electricity);
                entries.add(entry);
            }

            BarDataSet dataSet = new BarDataSet(
                    entries,
                    String.format("%s (kW\u00b7h)", getString(R.string.text_total_electricity))
            );
            dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.theme_color_primary));
            dataSet.setValueTextColor(dataSet.getColor());
            dataSet.setDrawValues(false);

            dataSets.add(dataSet);
        }

        XAxis xAxis = binding.barChart.getXAxis();

        float groupSpace;

        // grouping if has multiple iBarDataSet
        if (dataSets.size() >= 2) {
            // Bar width equals the group space, 1/(n+1). For n=2 a group spans 1/3 + 2 × 1/3 = 1 x
            // unit, so groups fill an axis from 0 to x.size() with labels centred on them.
            groupSpace = 1.0f / (dataSets.size() + 1);
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum(x.size());
            xAxis.setCenterAxisLabels(true);
        } else {
            groupSpace = 0.5f;
        }

        // set x-axis value
        xAxis.setGranularityEnabled(true);
        // Labels are looked up by index in this reply's "x" array. The float is truncated, so a
        // centred label at 0.5 reads x[0], and an index past the end gives an empty label. The
        // granularity enabled above keeps labels on whole steps when zoomed, so no year repeats.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return x.path((int) value).asText("");
            }
        });

        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(groupSpace);
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        YAxis yAxis = binding.barChart.getAxisLeft();
        yAxis.setAxisMinimum(0f);
        // The axis maximum is recomputed from the new data on each render.
        yAxis.resetAxisMaximum();

        binding.barChart.setData(barData);
        binding.barChart.notifyDataSetChanged();

        // grouping
        if (dataSets.size() >= 2) {
            // groupBars works on data already set on the chart, so it must follow setData.
            binding.barChart.groupBars(0f, groupSpace, 0f);
        }

        // 最少显示 6 个值
        binding.barChart.setVisibleXRangeMinimum(6f);
        // Runs on each render, so every range change replays the sweep.
        binding.barChart.animateX(1500, Easing.EaseOutCubic);

    }

    private void bindClicks() {
        // Tapping the year-range area opens the range dialog.
        binding.layoutSelectYears.setOnClickListener(this::showYearRangeDialog);
    }

    /**
     * Called once before data arrives. It allows horizontal zoom and dragging only and turns off
     * double-tap zoom and the description. It also sets a wrapping legend, extra offsets (left,
     * top, right, bottom) and a marker showing the tapped value with two decimals.
     */
    private void setupChart() {

        binding.barChart.setHardwareAccelerationEnabled(true);

        binding.barChart.setScaleXEnabled(true);
        binding.barChart.setScaleYEnabled(false);
        binding.barChart.setDragEnabled(true);
        binding.barChart.setDoubleTapToZoomEnabled(false);

        binding.barChart.setNoDataText(getString(R.string.label_no_data));

        binding.barChart.setDescription(null);
        binding.barChart.setDrawBarShadow(false);
        binding.barChart.setDrawGridBackground(false);

        binding.barChart.setExtraOffsets(1f, 2f,
                7f, 2f);

        binding.barChart.getLegend().setWordWrapEnabled(true);

        MyMarkerView myMarkerView = new MyMarkerView(requireContext()) {
            @Override
            public String getMarkerText(float value, Entry e, Highlight highlight) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        };
        binding.barChart.setMarker(myMarkerView);

        XAxis xAxis = binding.barChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0);
        xAxis.setAvoidFirstLastClipping(true);

        YAxis yAxisRight = binding.barChart.getAxisRight();
        yAxisRight.setEnabled(false);

        // Only the left axis is shown. The 7 in setSpaceTop is a percentage of the axis range left
        // above the tallest bar.
        YAxis yAxisLeft = binding.barChart.getAxisLeft();
        // 顶部增加高度
        yAxisLeft.setSpaceTop(7f);
        yAxisLeft.enableGridDashedLine(10f, 10f, 0);

    }


    /**
     * Both pickers span endYear−10 to endYear, with start preset to the lowest year and end to
     * endYear, whatever range is currently shown. The local binding shadows the field, which is
     * why the OK handler reaches the fragment's text views through
     * FragmentDeviceElectricityDataBarChartYears.this.
     */
    public final void showYearRangeDialog(View view) {
        ViewDialogSelectYearsBinding binding = ViewDialogSelectYearsBinding.inflate(LayoutInflater.from(getActivity()));
        setupPicker(binding.pickerStartYear, endYear - 10, endYear, endYear - 10);
        setupPicker(binding.pickerEndYear, endYear - 10, endYear, endYear);

        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.button_select_year))
                .setView(binding.getRoot())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {

                    int startYear = binding.pickerStartYear.getValue();
                    // This local endYear shadows the field, so picking an earlier end year does
                    // not shift the pickers' range next time.
                    int endYear = binding.pickerEndYear.getValue();

                    // Equal years are allowed and give a one-year range. A reversed range only
                    // toasts, and the dialog still closes without a new request.
                    if (startYear > endYear) {
                        ToastUtils2.show(requireActivity(), getString(R.string.text_start_time_can_not_greater_end_time));
                        return;
                    }

                    // Only the year changes, so the bounds stay at January 1 00:00:00 and December
                    // 31 23:59:59 UTC of the chosen years.
                    startCalendar.set(Calendar.YEAR, startYear);
                    endCalendar.set(Calendar.YEAR, endYear);


                    FragmentDeviceElectricityDataBarChartYears.this.
                            binding.textStartYear.setText(String.valueOf(startCalendar.get(Calendar.YEAR)));
                    FragmentDeviceElectricityDataBarChartYears.this.
                            binding.textEndYear.setText(String.valueOf(endCalendar.get(Calendar.YEAR)));


                    long startTimeInSecond = startCalendar.getTimeInMillis() / 1000;
                    long endTimeInSecond = endCalendar.getTimeInMillis() / 1000;

                    loadData(startTimeInSecond, endTimeInSecond);

                })
                .create()
                .show();
    }

    /**
     * Sets minimum and maximum before the value so the preset year falls within the new range.
     */
    public final void setupPicker(NumberPicker picker, int minYear, int maxYear, int selectValue) {
        picker.setMinValue(minYear);
        picker.setMaxValue(maxYear);
        picker.setValue(selectValue);
    }

}
