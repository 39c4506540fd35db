/*
 * Shows one device's electricity fees for a chosen month as a daily bar chart, with summary fees
 * for yesterday, the last seven days, all time and the month total. onViewCreated wires the date
 * button and then runs loadFeesData, which reads the device from the arguments, sets up the chart
 * once and subscribes twice to dateSubject. One subscription keeps the button label in step; the
 * other turns the chosen month into a UTC second range and requests daily fee buckets, passing the
 * JSON to showFeesData. The picker dialog writes a new calendar into dateSubject, which re-runs
 * both subscriptions.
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
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentDeviceElectricityFeesDataBinding;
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
import java.util.TimeZone;

import api.StatisticsApi;

public class DeviceElectricityFeesDataFragment extends BaseFragment {

    /**
     * Selected month, shared by the picker dialog and both subscriptions; it starts at the current
     * time, and only its year and month are used to build the request range.
     */
    public final ObservableValue<Calendar> dateSubject = ObservableValue.create(Calendar.getInstance());

    public FragmentDeviceElectricityFeesDataBinding binding;

    /**
     * Read from the "device" argument in loadFeesData before the request subscription exists,
     * because each request reads device.id.
     */
    public Device device;

    /**
     * Callers pass a bundle carrying the device as a Parcelable under "device".
     */
    public static DeviceElectricityFeesDataFragment newInstance(Bundle args) {
        DeviceElectricityFeesDataFragment f = new DeviceElectricityFeesDataFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceElectricityFeesDataBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindListeners();
        loadFeesData();

    }

    // 事件绑定
    private void bindListeners() {
        binding.buttonDate.setOnClickListener(this::onDateButtonClick);
    }


    /**
     * The device must be read and the chart configured before subscribing, since dateSubject's
     * current value can arrive during subscribe and start a request and a redraw at once.
     */
    private void loadFeesData() {
        // 读取参数
        Bundle b = getArguments();
        if (b != null) {
            device = b.getParcelable("device");
        }

        configureChart();

        // Label pipeline: abbreviated month plus year with no day; distinctUntilChanged drops
        // repeats when another day in the same month is picked.
        dateSubject.observe()
                .map(calendar -> DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH))
                .distinctUntilChanged()
                .to(bindLifecycle())
                .subscribe(s -> binding.buttonDate.setText(s));


        dateSubject.observe()
                .distinctUntilChanged()
                .flatMapMaybe(calendar -> {

                    // The device's current UTC offset, truncated to whole hours by integer
                    // division: 19,800,000 ms (+5:30) gives 5, and -18,000,000 ms gives -5. It is
                    // sent alongside the range, which is built in UTC below.
                    int offsetHours = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60 / 60 / 1000;

                    // A UTC calendar, so the range boundaries are midnight UTC regardless of the
                    // device's zone. Its millisecond field still holds the current time and is
                    // dropped by the later division by 1000.
                    java.util.Calendar c = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));

                    c.set(java.util.Calendar.HOUR_OF_DAY, 0);
                    c.set(java.util.Calendar.MINUTE, 0);
                    c.set(java.util.Calendar.SECOND, 0);
                    // The day is set to 1 before the month is changed; day 1 exists in every
                    // month, so moving to a shorter month cannot roll the date forward.
                    c.set(java.util.Calendar.DAY_OF_MONTH, 1);

                    // Year and month are copied from the chosen calendar; for MONTH 2 (March) the
                    // range starts at 1 March 00:00:00 UTC.
                    c.set(java.util.Calendar.MONTH, calendar.get(java.util.Calendar.MONTH));
                    c.set(java.util.Calendar.YEAR, calendar.get(java.util.Calendar.YEAR));

                    // 秒
                    long beginTimestamp = c.getTimeInMillis() / 1000;

                    // Stepping one month forward and one second back gives the month's last
                    // second; for March this is 31 March 23:59:59 UTC, so begin and end are both
                    // inclusive.
                    c.add(java.util.Calendar.MONTH, 1);
                    c.add(java.util.Calendar.SECOND, -1);

                    long endTimestamp = c.getTimeInMillis() / 1000;

                    // "day" asks for one bucket per day across the range.
                    // A failed request is shown as a toast and completes empty, so later date
                    // choices still trigger requests.
                    return StatisticsApi.getElectricityFeesByRange(device.id, beginTimestamp, endTimestamp, "day", offsetHours)
                            .doOnError(throwable -> ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage()))
                            .onErrorComplete();

                })
                .to(bindLifecycle())
                .subscribe(this::showFeesData, throwable -> {
                    ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
                });

    }

    /**
     * Sets chart properties that stay fixed across months; axis bounds, formatters and zoom that
     * depend on the data are applied in showFeesData.
     */
    private void configureChart() {

        binding.chart.setHardwareAccelerationEnabled(true);

        // 只允许左右拖动
        binding.chart.setScaleXEnabled(true);
        binding.chart.setScaleYEnabled(false);
        binding.chart.setDragEnabled(true);
        binding.chart.setDoubleTapToZoomEnabled(false);

        // 无数据时, 显示在中间
        binding.chart.setNoDataText(getString(R.string.label_no_data));

        // 不显示描述
        binding.chart.setDescription(null);

        // 不绘制柱状图阴影
        binding.chart.setDrawBarShadow(false);

        // 格子背景
        binding.chart.setDrawGridBackground(false);

        // 四周边距
        binding.chart.setExtraOffsets(
                1f,
                2f,
                7f,
                6f);

        // 图例
        Legend legend = binding.chart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setXOffset(-4);

        // 数据提示框
        MyMarkerView mv = new MyMarkerView(requireContext()) {
            // The marker shows the tapped bar's fee with two decimals, matching the scaled values
            // built in showFeesData.
            @Override
            public String formatValue(float value, Entry e, Highlight highlight) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        };
        binding.chart.setMarker(mv);

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setAvoidFirstLastClipping(true);

        // 关闭右边坐标轴
        binding.chart.getAxisRight().setEnabled(false);

        // 纵坐标线
        YAxis leftAxis = binding.chart.getAxisLeft();
        leftAxis.setSpaceTop(7f);
        leftAxis.enableGridDashedLine(10, 10, 0);

    }

    private void onDateButtonClick(View view) {
        showDatePicker();
    }


    // 日期选择器
    private void showDatePicker() {

        // The picker dialog reuses the shared date-picker layout and is shown before its day
        // spinner is hidden.
        final ViewDialogDatePickerBinding d = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));

        final ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(d.getRoot());
        dialog.show();

        // 隐藏日期控件的“天”
        View dayPicker = d.datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        // Hides the platform DatePicker's internal "day" spinner, found through its system id, so
        // only year and month are picked.
        dayPicker.setVisibility(View.GONE);

        final java.util.Calendar calendar = dateSubject.getValue();

        d.actionText.setText(DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH));

        // Opens at the current selection; moving the spinners only updates the dialog label, so
        // closing without OK changes nothing.
        d.datePicker.init(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH), calendar.get(java.util.Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            String msg = DateUtils.formatDateTime(getContext(), newDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
            d.actionText.setText(msg);
        });

        d.closeButton.setOnClickListener(v -> dialog.dismiss());

        // Publishes a midnight calendar in the default time zone for the picked date, which
        // re-runs both loadFeesData subscriptions.
        d.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            GregorianCalendar newDate = new GregorianCalendar(d.datePicker.getYear(), d.datePicker.getMonth(), d.datePicker.getDayOfMonth());
            dateSubject.setValue(newDate);
        });

    }

    /**
     * Fills the fee summaries and rebuilds the chart from a response holding E_info fee totals
     * plus parallel arrays "x" (day labels) and "y" (per-day amounts).
     */
    private void showFeesData(JsonNode node) {

        // Fees are read from the E_M_ fields, which hold amounts in ten-thousandths of the
        // currency unit.
        int E_yday = node.path("E_info").path("E_M_yday").asInt();
        int E_day7 = node.path("E_info").path("E_M_day7").asInt();
        int E_all = node.path("E_info").path("E_M_all").asInt();

        // Each integer is multiplied by 0.0001: an E_M_yday of 12345 shows as "1.23", while the
        // seven-day and all-time figures are rounded to whole units, so 56789 shows as "6".
        binding.textYesterdayValue.setText(String.format(Locale.getDefault(), "%.2f", E_yday * 0.0001f));
        binding.textRecently7Value.setText(String.format(Locale.getDefault(), "%.0f", E_day7 * 0.0001f));
        binding.textTotalValue.setText(String.format(Locale.getDefault(), "%.0f", E_all * 0.0001f));


        final JsonNode xValues = node.path("x");
        final JsonNode yValues = node.path("y");

        // A response without "y" is reported as an internal error and mismatched array lengths as
        // an invalid parameter; either way a toast is shown and the chart is left as it was,
        // though the summary texts are already updated.
        if (yValues.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        if (xValues.size() != yValues.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        List<IBarDataSet> dataSets = new ArrayList<>();

        // 总电费
        List<BarEntry> values = new ArrayList<>();
        float monthTotalFees = 0F;
        // Bar i is placed at x = i so the axis formatter can look up its label in "x" by the same
        // index. A non-numeric entry counts as 0, and every scaled amount is added to the month
        // total.
        for (int i = 0; i < yValues.size(); i++) {
            float value = (float) (yValues.path(i).asDouble(0D) * 0.0001f);
            values.add(new BarEntry(i, value));
            // 月总电费
            monthTotalFees += value;
        }

        // The month total is formatted through a string resource whose format specifier receives
        // the float sum.
        binding.textMonthTotal.setText(String.format(Locale.getDefault(), getString(R.string.text_total_monthly_electricity_bill), monthTotalFees));

        BarDataSet set = new BarDataSet(values, getString(R.string.text_total_electricity_cost_and_unit_yuan));
        set.setColor(ContextCompat.getColor(requireContext(), R.color.theme_color_primary));
        set.setValueTextColor(set.getColor());
        set.setDrawValues(false);
        dataSets.add(set);

        // 单组柱状图时的柱宽
        final float barSpace = 0.5f;
        // 柱宽
        float barWidth;

        XAxis xAxis = binding.chart.getXAxis();

        // 是否有多个柱状图需要重叠
        if (dataSets.size() >= 2) {
            // Grouped layout for two or more data sets: bars are 1/(n+1) wide and the axis spans 0
            // to the label count with centred labels. With the single set built above, bars are
            // 0.5 of an x unit wide.
            barWidth = 1f / (dataSets.size() + 1);
            // 设置坐标轴显示的最小值
            xAxis.setAxisMinimum(0);
            // 设置坐标轴显示的范围
            xAxis.setAxisMaximum(xValues.size());
            // 设置了 xAxis.setAxisMinimum  和 xAxis.setAxisMaximum 后需要设置居中显示
            xAxis.setCenterAxisLabels(true);
        } else {
            barWidth = barSpace;
        }

        // The axis position is truncated to an index into "x"; positions outside the array show an
        // empty day string.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return getString(R.string.text_chart_day, xValues.path((int) value).asText(""));
            }
        });

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(barWidth);

        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        // Whole-unit Y steps from 0. The largest fee is then found with a comparator working at
        // hundredth resolution, so values within 0.01 of each other compare as equal, and an empty
        // month gives 0.
        YAxis yAxis = binding.chart.getAxisLeft();
        yAxis.setGranularity(1f);
        yAxis.setAxisMinimum(0);

        // 重置Y坐标轴的最大值
        float maxVal = dataSets.stream()
                .map(
                        iBarDataSet -> {
                            if (iBarDataSet instanceof BarDataSet) {
                                return ((BarDataSet) iBarDataSet).getValues().stream()
                                        .map(BarEntry::getY)
                                        .max((f1, f2) -> (int) (100 * f1 - 100 * f2))
                                        .orElse(0f);
                            }
                            return 0f;
                        }).max((f1, f2) -> (int) (100 * f1 - 100 * f2))
                .orElse(0f);

        // 至少留出4级空间
        float minYMax = yAxis.getGranularity() * 4;
        // With granularity 1 the floor is 4: a month peaking at 1.5 gets a 0–4 axis. Otherwise the
        // fixed maximum is reset, so a value set for an earlier month does not stay in place.
        if (maxVal < minYMax) {
            yAxis.setAxisMaximum(minYMax);
        } else {
            yAxis.resetAxisMaximum();
        }

        // The chart recomputes its bounds from the new data before the grouping, zoom and
        // animation below.
        binding.chart.setData(data);
        binding.chart.notifyDataSetChanged();

        // 多组柱状图分组显示
        if (dataSets.size() >= 2) {
            // Grouping shifts bars into groups starting at x = 0 and requires the data already on
            // the chart; the zoom and visible-range settings that follow are applied on every
            // load.
            binding.chart.groupBars(0, barWidth, 0);
        }

        // X轴最小放大倍数为6，Y轴不放大
        binding.chart.setScaleMinima(6f, 1f);

        // 设置最小可视X轴的范围
        binding.chart.setVisibleXRangeMinimum(7f);

        // 设置动画播放
        binding.chart.animateX(1500, Easing.EaseOutCubic);
    }

}
