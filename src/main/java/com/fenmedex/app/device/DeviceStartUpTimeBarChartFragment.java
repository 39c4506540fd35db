/*
 * Shows one device's start-up time for a chosen month as a bar chart, with three summary totals
 * above it. onViewCreated wires the date button and then subscribeData. subscribeData reads the
 * device from the arguments, configures the chart and subscribes twice to calendarHolder: one
 * stream keeps the button label as year plus abbreviated month, the other requests that month's
 * statistics and hands the JSON to showChartData. The date picker dialog writes its chosen date
 * into calendarHolder, the value both streams observe. Chart values are hours, shown as "XhYm" by
 * both the marker and the left axis.
 */
package com.fenmedex.app.device;

import common.ObservableValue;

import ui.ToastUtils2;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentDeviceStartUpTimeBarChartBinding;
import com.fenmedex.app.databinding.ViewDialogDatePickerBinding;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import api.StatisticsApi;

public class DeviceStartUpTimeBarChartFragment extends BaseFragment {
    /**
     * Starts at the current date; only its year and month feed the button label and the statistics
     * request.
     */
    public final ObservableValue<Calendar> calendarHolder = ObservableValue.of(Calendar.getInstance());
    public FragmentDeviceStartUpTimeBarChartBinding binding;
    public Device device;

    private void setupClickListeners() {
        binding.buttonDate.setOnClickListener(this::onDateClick);
    }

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

        var legend = binding.chart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setXOffset(-4f);

        // The entry value is in hours and is shown as whole hours and minutes, with leftover
        // seconds truncated, e.g. 2.5 → 150 minutes → "2h30m".
        binding.chart.setMarker(new MyMarkerView(requireContext()) {
            @Override
            public String getMarkerText(float value, Entry entry, Highlight highlight) {
                int duration = (int) (value * 60f);
                return String.format(Locale.getDefault(), "%dh%dm", duration / 60, duration % 60);
            }
        });

        var xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);

        binding.chart.getAxisRight().setEnabled(false);
        // Only the left axis is shown; its range and label format are set per response in
        // showChartData.
        var axis = binding.chart.getAxisLeft();
        axis.setSpaceTop(7f);
        axis.enableGridDashedLine(10f, 10f, 0f);
    }

    /**
     * The request stream passes year and Calendar.MONTH + 1, because Calendar months are
     * zero-based, and -1 for the three remaining fields. Request errors are shown as a toast and
     * turned into completion inside flatMapMaybe, so a failed month does not end the outer stream
     * and later month changes still load.
     */
    private void subscribeData() {
        var arguments = getArguments();
        if (arguments != null) {
            // device must be set before the request stream runs, since its id is read there.
            device = arguments.getParcelable("device");
        }

        // The chart is configured before subscribing, so the first response is drawn on a chart
        // that already has its axes, marker and legend set up.
        setupChart();

        // 更新按钮日期
        calendarHolder.observe()
                .map(calendar -> DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH))
                .distinctUntilChanged()
                .to(autoDispose())
                .subscribe(binding.buttonDate::setText);

        // 请求服务器数据
        calendarHolder.observe()
                .distinctUntilChanged()
                .flatMapMaybe(calendar -> StatisticsApi.getStatistics(
                        device.id,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        -1, -1, -1
                ).doOnError(e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage())).onErrorComplete())
                .to(autoDispose())
                .subscribe(xxx -> {
                    // showChartData throws NumberFormatException when a bar value is not numeric;
                    // catching it here turns a bad response into a toast.
                    try {
                        this.showChartData(xxx);
                    } catch (NumberFormatException e) {
                        ToastUtils2.show(requireActivity(), e.getLocalizedMessage());
                    }
                }, e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));
    }

    /**
     * The bundle is expected to carry a "device" parcelable and may carry "low_title" for the
     * legend label.
     */
    public static DeviceStartUpTimeBarChartFragment newInstance(Bundle bundle) {
        var fragment = new DeviceStartUpTimeBarChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onDateClick(View v) {
        showDatePicker();
    }

    /**
     * Opens a bottom sheet with a DatePicker whose day column is hidden, so the user picks only a
     * year and month. The picker starts from the held calendar. Changing the picker only refreshes
     * the header text, close dismisses without changes, and OK stores a new calendar.
     */
    private void showDatePicker() {
        var binding = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));
        var dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // hide day for just select year and month
        int id = Resources.getSystem().getIdentifier("day", "id", "android");
        // The day spinner is found through the platform's "day" view id, because DatePicker offers
        // no direct option to hide it.
        binding.datePicker.findViewById(id).setVisibility(View.GONE);

        Calendar calendar = calendarHolder.getValue();

        binding.actionText.setText(DateUtils.formatDateTime(
                getContext(),
                calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH
        ));
        binding.datePicker.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                (view, year, month, day) -> {
                    // Used only to format the header in the same year-and-month style as the date
                    // button.
                    Calendar cd = new GregorianCalendar(year, month, day);
                    String message = DateUtils.formatDateTime(getContext(), cd.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
                    binding.actionText.setText(message);
                }
        );
        binding.closeButton.setOnClickListener((v) -> dialog.dismiss());
        binding.okButton.setOnClickListener((v) -> {
            dialog.dismiss();
            // A new Calendar is built instead of changing the held one, so the stored value is
            // replaced rather than mutated; its day is kept but ignored by the request.
            Calendar c = new GregorianCalendar(binding.datePicker.getYear(),
                    binding.datePicker.getMonth(),
                    binding.datePicker.getDayOfMonth());
            calendarHolder.setValue(c);
        });
    }

    /**
     * The trun_info totals are read as seconds and divided by 60 to get minutes. Example: 5430 →
     * 90 minutes → "1h30m", while the total shows whole hours only, so 7260 → 121 minutes → "2h".
     * A missing field reads as 0 and shows "0h0m".
     */
    private void showChartData(JsonNode response) {
        long _yday = response.path("trun_info").path("TRUN_yday").path(0).asLong() / 60;
        long _day7 = response.path("trun_info").path("TRUN_day7").path(0).asLong() / 60;
        long _all = response.path("trun_info").path("TRUN_all").path(0).asLong() / 60;

        binding.textYesterdayValue.setText(String.format(Locale.getDefault(), "%dh%dm", _yday / 60, _yday % 60));
        binding.textDay7Value.setText(String.format(Locale.getDefault(), "%dh%dm", _day7 / 60, _day7 % 60));
        binding.textTotalValue.setText(String.format(Locale.getDefault(), "%dh", _all / 60));

        var args = getArguments();
        // Without arguments the method returns before drawing, so the summary texts change but the
        // chart keeps its previous data.
        if (args == null) {
            return;
        }

        var x = response.path("x");
        var y = response.path("y");
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();

        JsonNode lowData = y.path("low");
        // The bars need a y.low array with exactly one value per x label; otherwise a toast is
        // shown and the old chart stays.
        if (lowData.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }
        if (x.size() != lowData.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        ArrayList<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < lowData.size(); i++) {
            // Each low value is parsed from text as the bar height in hours at index i.
            float d = Float.parseFloat(lowData.path(i).asText());
            barEntries.add(new BarEntry(i, d));
        }
        // The legend label comes from the "low_title" argument, with a default string if it is
        // absent.
        BarDataSet dataSet = new BarDataSet(barEntries, args.getString("low_title", getString(R.string.text_start_up_time)));
        dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.theme_color_primary));
        dataSet.setValueTextColor(dataSet.getColor());
        dataSet.setDrawValues(false);

        dataSets.add(dataSet);

        float barSize = 0.5f;

        var xAxis = binding.chart.getXAxis();

        // Only one data set is added above, so this branch is skipped and bars are 0.5 wide. With
        // n sets the width would be 1/(n+1), e.g. 1/3 for two, and the axis would span 0 to
        // x.size() with centred labels.
        if (dataSets.size() >= 2) {
            barSize = (1f / (dataSets.size() + 1));
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(x.size());
            xAxis.setCenterAxisLabels(true);
        }

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is cast to an index into x; if no label exists there, the raw float
                // text is used instead.
                return getString(R.string.text_chart_day, x.path((int) value).asText("" + value));
            }
        });

        var data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(barSize);

        var axis = binding.chart.getAxisLeft();
        axis.setGranularity(0.5f);
        // With a granularity of 0.5 this gives a minimum chart height of 2.0 hours.
        float chartMaxHeight = 4 * axis.getGranularity();
        // The comparators compare values times 100 truncated to int, so heights within 0.01 of
        // each other count as equal.
        Float max = dataSets.stream()
                                    .map(set -> {
                                        if (set instanceof BarDataSet) {
                                            return ((BarDataSet) set).getValues().stream()
                                                                          .map((BarEntry::getY))
                                                                          .max((a, b) -> (int) (a * 100 - b * 100))
                                                                          .orElse(0f);
                                        } else {
                                            return 0f;
                                        }
                                    })
                                    .max((a, b) -> (int) (a * 100 - b * 100))
                                    .orElse(0f);

        // When the tallest bar is under 2 hours, e.g. 1.2, the axis top is fixed at 2.0 (2h0m), so
        // short bars are not stretched to fill the chart. Otherwise the chart scales the axis
        // itself.
        if (max < chartMaxHeight) {
            axis.setAxisMaximum(chartMaxHeight);
        } else {
            axis.resetAxisMaximum();
        }

        axis.setAxisMinimum(0);
        axis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int duration = (int) (value * 60f);
                return String.format(Locale.getDefault(), "%dh%dm", duration / 60, duration % 60);
            }
        });

        binding.chart.setData(data);
        binding.chart.notifyDataSetChanged();
        // Keeps the chart zoomed in at least sixfold horizontally and never narrower than 7
        // entries, so a month scrolls instead of squeezing all days together.
        binding.chart.setScaleMinima(6f, 1f);
        binding.chart.setVisibleXRangeMinimum(7f);
        binding.chart.animateX(1500, Easing.EaseOutCubic);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceStartUpTimeBarChartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binding from onCreateView must exist before listeners are set and the streams start,
        // because both use it.
        super.onViewCreated(view, savedInstanceState);

        setupClickListeners();

        subscribeData();
    }
}
