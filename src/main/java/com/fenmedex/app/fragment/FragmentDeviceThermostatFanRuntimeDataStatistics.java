/*
 * Shows one device's fan runtime for a chosen month as a grouped bar chart of low, mid and high
 * speed series, along with summed totals. The selected date lives in dateSubject. onViewCreated
 * wires the date button, then loadData reads the device, configures the chart and subscribes to
 * dateSubject twice: once to relabel the button, and once to fetch stats through
 * DeviceStatsApi.getDeviceTurnInfo and hand the JSON to updateChart. The bottom date dialog writes
 * a new Calendar into dateSubject on OK, which drives both subscriptions. Values are treated as
 * hours and rendered as "XhYm" in the marker, the Y axis and the totals.
 */
package com.fenmedex.app.fragment;

import app.api.DeviceStatsApi;

import activity.HudFragment;

import app.binding.FanRuntimeStatisticsBinding;
import app.binding.DatePickerDialogBinding;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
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
import java.util.List;
import java.util.Locale;

import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

public class FragmentDeviceThermostatFanRuntimeDataStatistics extends HudFragment {

    // Abbreviated month and year, without the day
    private static final int DATE_FLAGS = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH;

    /**
     * Filled from the "device" parcelable argument in loadData, and its id is sent with every
     * stats request, so callers must supply that argument.
     */
    public Device device;
    public FanRuntimeStatisticsBinding binding;
    /**
     * Starts at the current time, and each setValue from the dialog feeds the two subscriptions
     * made in loadData.
     */
    public final StateHolder<Calendar> dateSubject = StateHolder.of(Calendar.getInstance());

    /**
     * The bundle carries "device" plus the optional low/mid/high title and color keys that
     * updateChart reads.
     */
    public static FragmentDeviceThermostatFanRuntimeDataStatistics newInstance(Bundle b) {
        FragmentDeviceThermostatFanRuntimeDataStatistics fragment = new FragmentDeviceThermostatFanRuntimeDataStatistics();
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FanRuntimeStatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        loadData();
    }

    private void setupListeners() {
        binding.dateButton.setOnClickListener(this::onDateClicked);
    }

    private void onDateClicked(View view) {
        showDatePickerDialog();
    }

    private void showDatePickerDialog() {
        DatePickerDialogBinding dialogBinding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));

        BottomDialog dialog = new BottomDialog(requireContext());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // Hides the day spinner by looking up the platform's "day" view id, so only month and year
        // are offered; this relies on the system picker layout exposing that id.
        View dayView = dialogBinding.datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        dayView.setVisibility(View.GONE);

        Calendar mCalendar = dateSubject.getValue();
        String currentDate = DateUtils.formatDateTime(getContext(), mCalendar.getTimeInMillis(), DATE_FLAGS);
        dialogBinding.actionText.setText(currentDate);

        // The picker starts at the stored date, and its change listener only updates the header
        // text; dateSubject stays unchanged until OK is pressed.
        dialogBinding.datePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE), (view, year, monthOfYear, dayOfMonth) -> {
            // DatePicker months are zero-based like GregorianCalendar's, so monthOfYear is passed
            // through unchanged.
            Calendar newDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            String selectedDate = DateUtils.formatDateTime(getContext(), newDate.getTimeInMillis(), DATE_FLAGS);
            dialogBinding.actionText.setText(selectedDate);
        });

        dialogBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            // The picker's current fields are read again here, giving a calendar at midnight of
            // the picked day; setValue then relabels the button and triggers a reload.
            GregorianCalendar calendar = new GregorianCalendar(dialogBinding.datePicker.getYear(), dialogBinding.datePicker.getMonth(), dialogBinding.datePicker.getDayOfMonth());
            dateSubject.setValue(calendar);
        });
    }

    /**
     * Zoom is horizontal only and double-tap zoom is off, so pinching and dragging scroll through
     * the days.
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
        // Extra padding in left, top, right, bottom order, added around the plotted area.
        binding.chart.setExtraOffsets(1f, 2f, 7f, 6f);

        MyMarkerView mv = new MyMarkerView(requireContext()) {
            @Override
            public String formatContent(float value, Entry e, Highlight highlight) {
                // The int cast truncates, so 1.75 hours gives 105 minutes and "1h45m", while 0.999
                // hours gives 59 minutes and "0h59m".
                int minutes = (int) (value * 60);
                return String.format(Locale.getDefault(), "%dh%dm", minutes / 60, minutes % 60);
            }
        };
        binding.chart.setMarker(mv);

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        int lineLength = 10;
        int distance = 10;
        int phase = 0;
        // Dashes 10 long with 10 gaps, a pattern shared with the left axis grid below.
        xAxis.enableGridDashedLine(lineLength, distance, phase);
        xAxis.setAvoidFirstLastClipping(true);

        YAxis rightAxis = binding.chart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = binding.chart.getAxisLeft();
        // Adds 7 percent of headroom above the tallest bar.
        leftAxis.setSpaceTop(7f);
        leftAxis.enableGridDashedLine(lineLength, distance, phase);

        Legend l = binding.chart.getLegend();
        l.setWordWrapEnabled(true);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setXOffset(-4);
    }

    /**
     * Needs binding, so it has to run after onCreateView, and setupChart runs before any data
     * subscription can deliver.
     */
    private void loadData() {
        // 配置数据
        Bundle b = getArguments();
        if (b != null) {
            device = b.getParcelable("device");
        }

        setupChart();

        // The label stream is deduplicated on the formatted text, so picking another day in the
        // same month leaves the button as it is.
        this.dateSubject.observe()
                .map(cal -> DateUtils.formatDateTime(this.getContext(), cal.getTimeInMillis(), DATE_FLAGS))
                .distinctUntilChanged()
                .to(lifecycleUntilDestroy())
                .subscribe(v -> binding.dateButton.setText(v));

        // switchMapMaybe drops a pending request when a newer date arrives. Month is sent
        // one-based: Calendar.MONTH 2 (March) becomes 3. doOnError shows the message, then
        // onErrorComplete turns the failure into an empty result so the stream survives for later
        // dates.
        this.dateSubject.observe()
                .distinctUntilChanged()
                .switchMapMaybe(cal -> DeviceStatsApi.getDeviceTurnInfo(device.id, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, -1, -1, -1)
                        .doOnError(e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()))
                        .onErrorComplete())
                .to(lifecycleUntilDestroy())
                .subscribe(data -> {
                    // parseFloat in updateChart throws for non-numeric values, and that failure is
                    // shown as a toast instead of ending the subscription.
                    try {
                        updateChart(data);
                    } catch (NumberFormatException e) {
                        ToastUtils2.show(requireActivity(), e.getLocalizedMessage());
                    }
                }, e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));
    }

    /**
     * Builds the low, mid and high series in that order, with the same steps for each. Any failed
     * check shows a toast and returns before the totals or the chart are touched.
     */
    private void updateChart(JsonNode data) {
        // Series titles and colors come from the arguments, so nothing is drawn without them.
        Bundle b = getArguments();
        if (b == null) {
            return;
        }

        // Expected shape: "x" holds the day labels and "y" holds "low", "mid" and "high" arrays,
        // each as long as "x".
        final JsonNode xValue = data.path("x");
        final JsonNode highDatas = data.path("y");

        List<IBarDataSet> dataSets = new ArrayList<>();
        float lowSum = 0;
        ArrayList<BarEntry> lowValues = new ArrayList<>();

        JsonNode lowFanData = highDatas.path("low");

        if (lowFanData == null) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // path returns an empty missing node for an absent key, so an absent series fails this
        // size check whenever "x" is non-empty.
        if (xValue.size() != lowFanData.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        for (int i = 0; i < lowFanData.size(); i++) {
            final JsonNode ele = lowFanData.path(i);
            // asText accepts both numeric and quoted values before parsing.
            final float val = Float.parseFloat(ele.asText());
            lowSum += val;
            // Uses the array index as the x position, so bar i lines up with label x[i].
            lowValues.add(new BarEntry(i, val));
        }

        // Title and color can be overridden through the arguments, and all three series fall back
        // to the same theme color.
        BarDataSet lowSet = new BarDataSet(lowValues, b.getString("low_title", getString(R.string.low_speed)));
        lowSet.setColor(
                b.getInt("low_color",
                        ContextCompat.getColor(requireContext(), R.color.theme_color_primary))
        );
        lowSet.setValueTextColor(lowSet.getColor());
        lowSet.setDrawValues(false);
        dataSets.add(lowSet);

        float mediumSum = 0;
        ArrayList<BarEntry> mediumValues = new ArrayList<>();
        JsonNode mediumFanData = highDatas.path("mid");

        if (mediumFanData == null) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        if (xValue.size() != mediumFanData.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        for (int i = 0; i < mediumFanData.size(); i++) {
            final JsonNode ele = mediumFanData.path(i);
            final float val = Float.parseFloat(ele.asText());
            mediumSum += val;
            mediumValues.add(new BarEntry(i, val));
        }

        BarDataSet mediumSet = new BarDataSet(mediumValues, b.getString("mid_title", getString(R.string.intermediate_speed)));
        mediumSet.setColor(
                b.getInt("mid_color",
                        ContextCompat.getColor(requireContext(), R.color.theme_color_primary))
        );
        mediumSet.setValueTextColor(mediumSet.getColor());
        mediumSet.setDrawValues(false);
        dataSets.add(mediumSet);


        float highSum = 0;
        ArrayList<BarEntry> highValues = new ArrayList<>();
        JsonNode highFanData = highDatas.path("high");

        if (highFanData == null) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        if (xValue.size() != highFanData.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        for (int i = 0; i < highFanData.size(); i++) {
            final JsonNode ele = highFanData.path(i);
            final float val = Float.parseFloat(ele.asText());
            highSum += val;
            highValues.add(new BarEntry(i, val));
        }

        BarDataSet highSet = new BarDataSet(highValues, b.getString("high_title", getString(R.string.text_high_speed)));
        highSet.setColor(
                b.getInt("high_color",
                        ContextCompat.getColor(requireContext(), R.color.theme_color_primary))
        );
        highSet.setValueTextColor(highSet.getColor());
        highSet.setDrawValues(false);
        dataSets.add(highSet);

        // Only low, high and total are displayed; the mid sum appears only inside the total.
        // Example: low 2.5, mid 1.25 and high 0.5 give 4.25 hours, which is 255 minutes and
        // "4h15m".
        int lowMinute = (int) (lowSum * 60);
        binding.lowValueText.setText(String.format(Locale.getDefault(), "%dh%dm", lowMinute / 60, lowMinute % 60));

        int highMinute = (int) (highSum * 60);
        binding.highValueText.setText(String.format(Locale.getDefault(), "%dh%dm", highMinute / 60, highMinute % 60));

        int totalMinute = (int) ((lowSum + mediumSum + highSum) * 60);
        binding.totalValueText.setText(String.format(Locale.getDefault(), "%dh%dm", totalMinute / 60, totalMinute % 60));

        AxisBase xAxis = binding.chart.getXAxis();
        float groupSpace = 0f;
        float barSpace = 0f;
        float barWidth = 0f;
        // With three sets, barWidth and groupSpace are both 0.25, so 3×0.25+0.25 = 1 and each
        // group fills exactly one x unit. With the axis spanning 0 to xValue.size() and centred
        // labels, each label sits under its group.
        if (dataSets.size() >= 2) {
            barWidth = 1f / (dataSets.size() + 1);
            groupSpace = barWidth;
            barSpace = 0;
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(xValue.size());
            xAxis.setCenterAxisLabels(true);
        } else {
            barWidth = 0.5f;
        }

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is truncated to an index into "x", and an index without a label
                // falls back to the raw axis value.
                JsonNode currentNode = xValue.path((int) value);
                return getString(R.string.text_chart_day, currentNode.asText("" + value));
            }
        });

        int textSize = 10;


        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(textSize);
        barData.setBarWidth(barWidth);

        YAxis axisLeft = binding.chart.getAxisLeft();
        axisLeft.setGranularity(0.5f);
        axisLeft.setAxisMinimum(0);

        // Finds the tallest bar across all sets. The comparator scales by 100 and truncates, so
        // values less than 0.01 apart compare as equal.
        Float maxValue = dataSets.stream()
                .map(entries -> {
                    if (entries instanceof BarDataSet) {
                        return ((BarDataSet) entries).getValues().stream()
                                .map(barEntry -> barEntry.getY())
                                .max((o1, o2) -> (int) (o1 * 100 - o2 * 100))
                                .orElse(0f);
                    }
                    return 0f;
                }).max((o1, o2) -> (int) (o1 * 100 - o2 * 100))
                .orElse(0f);

        // 0.5 × 4 = 2 hours. If every bar is below that, the axis is pinned to 0–2h so small
        // values don't fill the height; otherwise the maximum is computed automatically.
        float minRange = axisLeft.getGranularity() * 4;

        if (maxValue < minRange) {
            axisLeft.setAxisMaximum(minRange);
        } else {
            axisLeft.resetAxisMaximum();
        }

        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // With the 0.5 granularity, labels step in half hours, such as "0h30m" and "1h0m".
                int minute = (int) (value * 60);
                return String.format(Locale.getDefault(), "%dh%dm", minute / 60, minute % 60);
            }
        });

        binding.chart.setData(barData);
        binding.chart.notifyDataSetChanged();

        if (dataSets.size() >= 2) {
            // groupBars shifts the entries already in the chart data, so it has to come after
            // setData; the groups start at x = 0, matching the axis minimum.
            binding.chart.groupBars(0, groupSpace, barSpace);
        }

        // 一页展示一周
        binding.chart.setScaleMinima(6f, 1f);
        // 设置最小缩放范围
        binding.chart.setVisibleXRangeMinimum(7f);

        // Replays the 1.5 second reveal each time a month's data arrives.
        binding.chart.animateX(1500, Easing.EaseOutCubic);
    }

}
