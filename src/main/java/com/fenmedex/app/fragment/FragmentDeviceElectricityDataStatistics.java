/*
 * Shows a device's energy use for one month as a bar chart with up to two series, heating and
 * cooling, plus whole-number totals. onViewCreated binds the date button and calls loadData.
 * loadData reads the device argument, configures the chart and subscribes twice to selectedDate:
 * one subscription relabels the date button, the other fetches that month's statistics and passes
 * the JSON to bindChartData. The date dialog writes selectedDate only when OK is pressed, which
 * drives both subscriptions. Server values are converted from hundredths into kW·h before totals
 * and bars are built.
 */
package com.fenmedex.app.fragment;

import app.api.DeviceStatsApi;

import activity.HudFragment;

import app.binding.DeviceElectricityDataStatisticsBinding;
import app.binding.DatePickerDialogBinding;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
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
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

public class FragmentDeviceElectricityDataStatistics extends HudFragment {

    /**
     * Starts as the current date and time; only the dialog's OK button replaces it.
     */
    public final StateHolder<Calendar> selectedDate = StateHolder.of(Calendar.getInstance());
    public DeviceElectricityDataStatisticsBinding binding;
    /**
     * Read from the "device" Parcelable argument in loadData; it stays null when there are no
     * arguments, and its id goes into every stats request.
     */
    public Device device;

    /**
     * The bundle is expected to carry the device under the "device" key, which loadData reads.
     */
    public static FragmentDeviceElectricityDataStatistics newInstance(Bundle bundle) {
        FragmentDeviceElectricityDataStatistics fragment = new FragmentDeviceElectricityDataStatistics();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DeviceElectricityDataStatisticsBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        // Listeners are bound first, then loadData sets up the chart and starts the date-driven
        // requests.
        loadData();
    }

    private void bindClickListeners() {
        binding.buttonDate.setOnClickListener(this::onDateClick);
    }

    private void onDateClick(View v) {
        showDatePickerDialog();
    }

    /**
     * Builds a bottom dialog around a DatePicker with the day column hidden, so the user picks
     * only a year and month. Turning the wheels only updates the dialog's preview label; OK
     * commits the choice to selectedDate, and close discards it.
     */
    private void showDatePickerDialog() {
        DatePickerDialogBinding datePickerDialogBinding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));
        BottomDialog dialog = new BottomDialog(requireContext());
        dialog.setContentView(datePickerDialogBinding.getRoot());
        dialog.show();

        // 隐藏日期选择器的日期选项
        Resources systemRes = Resources.getSystem();
        // Looks up the platform's internal "day" view id by name so that spinner can be hidden.
        int dayId = systemRes.getIdentifier("day", "id", "android");
        datePickerDialogBinding.datePicker.findViewById(dayId).setVisibility(View.GONE);

        Calendar value = selectedDate.getValue();

        // The format flags show the year and abbreviated month without a day, matching the date
        // button's label.
        datePickerDialogBinding.actionText.setText(
                DateUtils.formatDateTime(
                        getContext(), value.getTimeInMillis(),
                        DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH
                )
        );

        datePickerDialogBinding.datePicker.init(
                value.get(Calendar.YEAR),
                value.get(Calendar.MONTH),
                value.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    // GregorianCalendar takes a zero-based month, as the picker reports it, so the
                    // values pass straight through.
                    Calendar selectedCalendar = new GregorianCalendar(year, month, day);
                    String selectedText = DateUtils.formatDateTime(
                            getContext(), selectedCalendar.getTimeInMillis(),
                            DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH
                    );
                    datePickerDialogBinding.actionText.setText(selectedText);
                }
        );

        datePickerDialogBinding.closeButton.setOnClickListener(v1 -> dialog.dismiss());

        datePickerDialogBinding.okButton.setOnClickListener(v1 -> {
            dialog.dismiss();

            // The day still comes from the picker even though its column is hidden; it keeps the
            // day from the previous selection.
            Calendar selectedCalendar = new GregorianCalendar(
                    datePickerDialogBinding.datePicker.getYear(),
                    datePickerDialogBinding.datePicker.getMonth(),
                    datePickerDialogBinding.datePicker.getDayOfMonth()
            );

            selectedDate.setValue(selectedCalendar);
        });
    }

    /**
     * Allows horizontal zoom and drag only, with no double-tap zoom. The right axis is disabled,
     * dashed grid lines are drawn on the x and left axes, and the tap marker shows values to two
     * decimals.
     */
    private void setupChart() {
        binding.chart.setHardwareAccelerationEnabled(true);
        binding.chart.setScaleXEnabled(true);
        binding.chart.setScaleYEnabled(false);
        binding.chart.setDragEnabled(true);
        binding.chart.setDoubleTapToZoomEnabled(false);
        binding.chart.setNoDataText(getString(R.string.label_no_data));
        binding.chart.setDescription(null);
        binding.chart.setDrawBarShadow(false);
        binding.chart.setDrawGridBackground(false);
        binding.chart.setExtraOffsets(1f, 2f, 7f, 6f);


        Legend legend = binding.chart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setXOffset(-4);

        binding.chart.setMarker(new MyMarkerView(requireContext()) {
            @Override
            public String formatContent(float value, Entry e, Highlight highlight) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setAvoidFirstLastClipping(true);

        binding.chart.getAxisRight().setEnabled(false);

        YAxis yAxis = binding.chart.getAxisLeft();
        yAxis.setSpaceTop(7f);
        yAxis.enableGridDashedLine(10, 10, 0);
    }

    private void loadData() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            device = arguments.getParcelable("device");
        }

        setupChart();

        // distinctUntilChanged compares the formatted text, so picking the same month again leaves
        // the label untouched.
        selectedDate.observe()
                .map(it -> {
                    return DateUtils.formatDateTime(getContext(), it.getTimeInMillis(),
                            DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);

                })
                .distinctUntilChanged()
                .to(lifecycleUntilDestroy())
                .subscribe(it -> binding.buttonDate.setText(it));

        // distinctUntilChanged here compares Calendar objects, not months. MONTH + 1 turns the
        // zero-based month into 1 to 12; for example March, stored as 2, is sent as 3.
        // switchMapMaybe cancels a still-running request when a newer date arrives. Each request's
        // error is toasted and turned into completion, so the outer stream stays alive for the
        // next date.
        selectedDate.observe()
                .distinctUntilChanged()
                .switchMapMaybe(it -> DeviceStatsApi.getEnergyInfoByDate(device.id, it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, null, null)
                        .doOnError(e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()))
                        .onErrorComplete())
                .to(lifecycleUntilDestroy())
                .subscribe(
                        this::bindChartData,
                        it -> {
                            ToastUtils2.show(requireActivity(), it.getLocalizedMessage());
                        });
    }

    /**
     * Expects an "x" array of day labels and optional "y_hot" and "y_cool" arrays of the same
     * length. On a length mismatch it shows a toast and returns before the totals or the chart are
     * updated.
     */
    private void bindChartData(JsonNode jsonNode) {

        JsonNode x = jsonNode.path("x");
        if (x == null) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        float yHotTotal = 0f;
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();

        JsonNode yHot = jsonNode.path("y_hot");
        if (!yHot.isMissingNode()) {
            ArrayList<BarEntry> yValues = new ArrayList<>();

            if (x.size() != yHot.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }

            // raw values are hundredths of a kW·h
            for (int i = 0; i < yHot.size(); i++) {
                // For example, a raw 1234 becomes 12.34 kW·h; a non-numeric element counts as 0
                // through asDouble(0).
                float value = (float) (yHot.path(i).asDouble(0) * 0.01F);
                yHotTotal += value;
                yValues.add(new BarEntry(i, value));
            }

            BarDataSet yDataSet = new BarDataSet(yValues,
                    String.format("%s (%s)", getString(R.string.text_hot), "kW·h"));

            yDataSet.setColor(Color.parseColor("#FF406D"));
            yDataSet.setValueTextColor(yDataSet.getColor());
            yDataSet.setDrawValues(false);

            barDataSets.add(yDataSet);
        }

        float yCoolTotal = 0f;
        JsonNode yCool = jsonNode.path("y_cool");
        if (!yCool.isMissingNode()) {
            ArrayList<BarEntry> yValues = new ArrayList<>();

            if (x.size() != yCool.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }

            for (int i = 0; i < yCool.size(); i++) {
                float value = (float) (yCool.path(i).asDouble(0) * 0.01F);
                yCoolTotal += value;
                yValues.add(new BarEntry(i, value));
            }


            BarDataSet yDataSet = new BarDataSet(yValues,
                    String.format("%s (%s)", getString(R.string.text_refrigeration), "kW·h"));

            yDataSet.setColor(Color.parseColor("#00A5F0"));
            yDataSet.setValueTextColor(yDataSet.getColor());
            yDataSet.setDrawValues(false);

            barDataSets.add(yDataSet);
        }

        // Totals are rounded to whole kW·h; for example, 12.34 heating plus 5.6 cooling shows a
        // total of "18".
        binding.textHeatValue.setText(String.format(Locale.getDefault(), "%.0f", yHotTotal));
        binding.textColdValue.setText(String.format(Locale.getDefault(), "%.0f", yCoolTotal));
        binding.textTotalValue.setText(String.format(Locale.getDefault(), "%.0f", (yHotTotal + yCoolTotal)));

        // A single series keeps bars half a unit wide. With two series each bar is 1/3 wide, and
        // the axis spans 0 to x.size() with centred labels so each day's group fills one unit.
        float barWidth = 0.5f;
        XAxis xAxis = binding.chart.getXAxis();
        if (barDataSets.size() >= 2) {
            barWidth = 1f / (barDataSets.size() + 1);
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(x.size());
            xAxis.setCenterAxisLabels(true);
        }

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is truncated to an index into "x"; an index outside the array
                // yields an empty label via asText("").
                return getString(R.string.text_chart_day, x.path((int) value).asText(""));
            }
        });

        BarData data = new BarData(barDataSets);
        data.setValueTextSize(10);
        data.setBarWidth(barWidth);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        YAxis yAxis = binding.chart.getAxisLeft();
        yAxis.setGranularity(1f);
        yAxis.setAxisMinimum(0);

        // Finds the largest bar value across all series; the comparators compare values scaled to
        // hundredths.
        Float maxY = (Float) barDataSets.stream()
                .map(it -> {
                    if (it instanceof BarDataSet) {
                        return ((BarDataSet) it).getValues().stream().map(Entry::getY)
                                .max((v1, v2) -> (int) (100 * v1 - 100 * v2))
                                .orElse(0f);
                    }
                    return 0f;
                })
                .max((v1, v2) -> (int) (100 * v1 - 100 * v2))
                .orElse(0f);

        // With granularity 1, a maximum below 4 fixes the axis top at 4; for example, a peak of
        // 2.5 still gets a 0 to 4 axis, while a peak of 10 lets the chart choose its own top.
        if (maxY < yAxis.getGranularity() * 4) {
            yAxis.setAxisMaximum(yAxis.getGranularity() * 4);
        } else {
            yAxis.resetAxisMaximum();
        }

        binding.chart.setData(data);
        // The chart is told its data changed before grouping, because groupBars repositions the
        // entries already set.
        binding.chart.notifyDataSetChanged();

        if (barDataSets.size() >= 2) {
            // groupSpace equals barWidth, so with two series the group width is 1/3 + 1/3 + 1/3 =
            // 1, exactly one x unit per day.
            binding.chart.groupBars(0f, barWidth, 0f);
        }

        // The chart opens zoomed at least 6x horizontally and cannot be zoomed in past 7 visible x
        // units; bars then animate in over 1.5 seconds.
        binding.chart.setScaleMinima(6f, 1f);
        binding.chart.setVisibleXRangeMinimum(7f);
        binding.chart.animateX(1500, Easing.EaseOutCubic);
    }

}
