/*
 * Shows a device's per-day durations for one month as two grouped bar series, along with
 * yesterday's run time and the month totals. The selectedDate value drives the screen. When the
 * view is created, loadData reads the device from the arguments and configures the chart. It then
 * subscribes twice to selectedDate: once to label the date button, and once to request statistics
 * for that year and month and pass the reply to renderData. The date picker dialog writes a new
 * Calendar into selectedDate, which triggers both subscriptions again. Chart values are treated as
 * hours and displayed as "XhYm".
 */
package com.fenmedex.app.device;

import common.ObservableValue;

import ui.ToastUtils2;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentHeatingAndRunTimeBarChartBinding;
import com.fenmedex.app.databinding.ViewDialogDatePickerBinding;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import api.StatisticsApi;

public class HeatingAndRunTimeBarChartFragment extends BaseFragment {

    /**
     * Set in onCreateView and used by every later method, so it is only usable while the
     * fragment's view exists.
     */
    public FragmentHeatingAndRunTimeBarChartBinding binding;

    /**
     * Starts at the current time. Only its year and month reach the statistics request; its day
     * only affects the picker's starting position.
     */
    public final ObservableValue<Calendar> selectedDate = ObservableValue.of(Calendar.getInstance());

    /**
     * Read from the "device" argument in loadData; its id is sent with each statistics request.
     */
    public Device device;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHeatingAndRunTimeBarChartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        // Runs after binding is inflated, because loadData configures the chart and subscribes to
        // views through it.
        loadData();
    }


    private void bindListeners() {
        binding.buttonDate.setOnClickListener(this::onDateClicked);
    }

    private void setupChart() {

        binding.chart.setHardwareAccelerationEnabled(true);
        // Only horizontal zoom and drag are enabled, so the user can move across the days while
        // the hour scale stays put.
        binding.chart.setScaleXEnabled(true);
        binding.chart.setScaleYEnabled(false);
        binding.chart.setDragEnabled(true);
        binding.chart.setDoubleTapToZoomEnabled(false);
        binding.chart.setNoDataText(getString(R.string.label_no_data));
        binding.chart.setDescription(null);

        binding.chart.setDrawBarShadow(false);
        binding.chart.setDrawGridBackground(false);
        // Extra space in the order left, top, right, bottom, so the edge bars and labels are not
        // clipped.
        binding.chart.setExtraOffsets(1f,
                2f,
                7f,
                6f);

        Legend legend = binding.chart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setXOffset(-4f);
        legend.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_normal));

        // The marker converts the highlighted value from hours into whole minutes, dropping
        // fractions: 1.75 becomes 105 minutes, shown as "1h45m".
        binding.chart.setMarker(new MyMarkerView(requireContext()) {
            @Override
            public String getMarkerText(float value, Entry entry, Highlight highlight) {
                int min = ((int) (value * 60));
                return String.format(Locale.getDefault(), "%dh%dm", min / 60, min % 60);
            }
        });

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        // Dashed grid lines: 10 units drawn, 10 units skipped, no phase offset.
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);

        // With the right axis off, the left axis carries all hour labels.
        binding.chart.getAxisRight().setEnabled(false);

        YAxis yAxisLeft = binding.chart.getAxisLeft();
        // Leaves 7 percent headroom above the tallest bar.
        yAxisLeft.setSpaceTop(7f);
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);
    }

    private void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.device = bundle.getParcelable("device");
        }

        // Sets the options that do not depend on data; renderData later sets only the axis ranges,
        // formatters and bars for each reply.
        setupChart();

        // Shows the abbreviated month and year with no day. distinctUntilChanged skips redundant
        // updates: picking another day in the same month yields the same text, so the button is
        // not reset.
        selectedDate.observe()
                .map(calendar -> DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR))
                .distinctUntilChanged()
                .to(bindToLifecycle())
                .subscribe(s -> binding.buttonDate.setText(s));

        // The Calendar month is zero-based, so adding 1 sends 1 to 12. If the request fails or
        // renderData throws, doOnError shows a toast and onErrorComplete swallows the error, so
        // the outer stream stays alive and later date changes still load. The outer error handler
        // only sees errors raised outside the inner chain.
        selectedDate.observe()
                .distinctUntilChanged()
                .flatMapMaybe(calendar -> StatisticsApi.getStatistics(device.id, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, -1, -1, -1)
                        .doOnSuccess(this::renderData)
                        .doOnError(error -> ToastUtils2.show(requireActivity(), error.getLocalizedMessage()))
                        .onErrorComplete())
                .to(bindToLifecycle())
                .subscribe(response -> { }, error -> {
                    ToastUtils2.show(requireActivity(), error.getLocalizedMessage());
                });
    }

    private void onDateClicked(View v) {
        showDatePicker();
    }

    private void showDatePicker() {
        ViewDialogDatePickerBinding binding = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));
        final ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // Looks up the framework id "day" and hides that view in the system DatePicker, leaving
        // year and month to pick.
        binding.datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);

        Calendar selected = selectedDate.get();
        binding.actionText.setText(DateUtils.formatDateTime(getContext(), selected.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR));
        // This listener only updates the preview text; selectedDate is left unchanged until OK is
        // pressed.
        binding.datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH), (view1, year, monthOfYear, dayOfMonth) -> {
            GregorianCalendar newDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            String text = DateUtils.formatDateTime(getContext(), newDate.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
            binding.actionText.setText(text);
        });

        // Closing discards the pick and leaves selectedDate and the chart as they were.
        binding.closeButton.setOnClickListener(v -> dialog.dismiss());
        binding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            // Builds a calendar at midnight of the picked date; setting it emits to both
            // subscriptions in loadData.
            GregorianCalendar calendar = new GregorianCalendar(binding.datePicker.getYear(), binding.datePicker.getMonth(), binding.datePicker.getDayOfMonth());
            selectedDate.set(calendar);
        });
    }

    private void renderData(JsonNode response) {
        // 昨日运行时长
        long yesterdayMinutes = response.path("trun_info").path("TRUN_yday").path(0).asLong() / 60;
        binding.textHeatYesterdayValue.setText(String.format(Locale.getDefault(), "%dh%dm", yesterdayMinutes / 60, yesterdayMinutes % 60));

        Bundle bundle = getArguments();
        // The series titles come from the arguments; without them, only yesterday's value is
        // updated.
        if (bundle == null) return;

        JsonNode xJsonNode = response.path("x");
        JsonNode yJsonNode = response.path("y");
        List<IBarDataSet> itemDataSets = new ArrayList<>();

        // Each series must exist and match the length of "x", because a bar's index is also its
        // label index. On failure a toast is shown and the chart keeps its previous data.
        JsonNode lowJsonArray = yJsonNode.path("low");
        if (lowJsonArray.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        } else if (xJsonNode.size() != lowJsonArray.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        float lowTotal = 0f;
        List<BarEntry> lowEntries = new ArrayList<>();
        for (int i = 0; i < lowJsonArray.size(); i++) {
            // Values are parsed from text, so both numeric and string JSON work. Non-numeric text
            // throws NumberFormatException, which ends up in the request's doOnError toast.
            float lowJsonNodeFloat = Float.parseFloat(lowJsonArray.path(i).asText());
            lowTotal += lowJsonNodeFloat;
            lowEntries.add(new BarEntry(i, lowJsonNodeFloat));
        }

        // The legend label comes from "low_title", or from a string resource if that argument is
        // absent.
        String lowTitle = bundle.getString("low_title", getString(R.string.text_heating_time));
        BarDataSet lowDataSet = new BarDataSet(lowEntries, String.format("%s", lowTitle));
        lowDataSet.setColor(Color.parseColor("#f5b84f"));
        lowDataSet.setValueTextColor(lowDataSet.getColor());
        // Values are not drawn on the bars; the marker shows them on highlight instead.
        lowDataSet.setDrawValues(false);
        itemDataSets.add(lowDataSet);

        JsonNode midJsonArray = yJsonNode.path("mid");
        if (midJsonArray.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        } else if (xJsonNode.size() != midJsonArray.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        float midTotal = 0f;
        List<BarEntry> midEntries = new ArrayList<>();
        for (int i = 0; i < midJsonArray.size(); i++) {
            float midJsonNodeFloat = Float.parseFloat(midJsonArray.path(i).asText());
            midTotal += midJsonNodeFloat;
            midEntries.add(new BarEntry(i, midJsonNodeFloat));
        }

        // The legend label comes from "mid_title", falling back to the literal text.
        String midTitle = bundle.getString("mid_title", "运行时长");
        BarDataSet midChartDataSet = new BarDataSet(midEntries, String.format("%s", midTitle));
        midChartDataSet.setColor(Color.parseColor("#00A4EF"));
        midChartDataSet.setValueTextColor(midChartDataSet.getColor());
        midChartDataSet.setDrawValues(false);
        itemDataSets.add(midChartDataSet);

        String midMonthTotalTitle = bundle.getString("mid_month_total_title");
        // The month title is replaced only when the argument is non-empty; otherwise the layout's
        // own text stays.
        if (!TextUtils.isEmpty(midMonthTotalTitle)) {
            binding.textRunTimeMonthTitle.setText(midMonthTotalTitle);
        }

        // Hours are summed, then converted to whole minutes: a total of 12.5 becomes 750, shown as
        // "12h30m".
        int lowTotalMinutes = ((int) (lowTotal * 60));
        binding.textHeatMonthValue.setText(String.format(Locale.getDefault(), "%dh%dm", lowTotalMinutes / 60, lowTotalMinutes % 60));
        int midTotalMinutes = ((int) (midTotal * 60));
        binding.textRunTimeMonthValue.setText(String.format(Locale.getDefault(), "%dh%dm", midTotalMinutes / 60, midTotalMinutes % 60));

        // render chart
        XAxis xAxis = binding.chart.getXAxis();
        // Both series are added above, so the size is 2 here. barSpace is then 1/3, and so are
        // groupSpace and the bar width; two bars plus the gap fill exactly one x unit per day.
        float groupSpace = 0.5f;
        if (itemDataSets.size() >= 2) {
            float dataSpace = 0f;
            float barSpace = 1f / (itemDataSets.size() + 1);
            groupSpace = barSpace + dataSpace;
            xAxis.setAxisMinimum(0f);
            // Spanning 0 to the day count lets n groups fill the axis, with labels centred under
            // each group.
            xAxis.setAxisMaximum(xJsonNode.size());
            xAxis.setCenterAxisLabels(true);
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // A centred label value such as 0.5 is cast to 0 and mapped to that entry of "x".
                // If the index is absent, the float itself is printed. The result fills the
                // text_chart_day resource.
                return getString(R.string.text_chart_day, xJsonNode.path(((int) value)).asText(value + ""));
            }
        });

        BarData data = new BarData(itemDataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(groupSpace);

        YAxis yAxisLeft = binding.chart.getAxisLeft();
        yAxisLeft.setGranularity(0.5f);

        // Finds the largest y value across the bar series; the comparator compares values at 0.01
        // resolution.
        float maxEntryValue = (float) itemDataSets.stream()
                .map(it -> it instanceof BarDataSet
                        ? ((BarDataSet) it).getValues().stream().map(BaseEntry::getY).max((o1, o2) -> ((int) (o1 * 100 - o2 * 100))).orElse(0f)
                        : 0f)
                .max((o1, o2) -> ((int) (o1 * 100 - o2 * 100)))
                .orElse(0f);
        // When the tallest bar is under 2 hours (granularity times 4), the axis top is pinned at
        // 2: a maximum of 1.2 shows up to 2, while a maximum of 3 uses the automatic range.
        if (maxEntryValue < yAxisLeft.getGranularity() * 4) {
            yAxisLeft.setAxisMaximum(yAxisLeft.getGranularity() * 4);
        } else {
            yAxisLeft.resetAxisMaximum();
        }
        yAxisLeft.setAxisMinimum(0);
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Axis labels use the same hour-to-"XhYm" conversion as the marker: 0.5 becomes
                // "0h30m".
                int min = ((int) (value * 60));
                return String.format(Locale.getDefault(), "%dh%dm", min / 60, min % 60);
            }
        });

        binding.chart.setData(data);
        // Called after setData so the chart recomputes its bounds from the new entries.
        binding.chart.notifyDataSetChanged();

        if (itemDataSets.size() >= 2) {
            // groupBars repositions the entries already attached to the data, so it must come
            // after setData; grouping starts at x 0 with no gap between the two bars.
            binding.chart.groupBars(0f, groupSpace, 0f);
        }

        // Forces at least 6 times horizontal zoom, so a month is viewed a few days at a time and
        // dragged. Zooming in stops once 7 x units remain visible.
        binding.chart.setScaleMinima(6 / 1f, 1f);
        binding.chart.setVisibleXRangeMinimum(7f);
        // Bars grow in from the left over 1500 ms each time a month is rendered.
        binding.chart.animateX(1500, Easing.EaseOutCubic);
    }

}
