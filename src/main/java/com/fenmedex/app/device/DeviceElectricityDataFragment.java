/*
 * Shows one device's electricity use for a chosen month as a daily bar chart, with summary figures
 * for yesterday, the last seven days, all time and the month total. onViewCreated wires the date
 * button and then runs loadData, which reads the device from the arguments, sets up the chart once
 * and subscribes twice to dateSubject. One subscription keeps the button label in step with the
 * chosen month. The other requests that month's statistics and hands the JSON to
 * showElectricityData. The date picker dialog writes a new calendar into dateSubject, which
 * re-runs both subscriptions.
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
import com.fenmedex.app.databinding.FragmentDeviceElectricityDataBinding;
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

public class DeviceElectricityDataFragment extends BaseFragment {

    /**
     * Selected month, shared by the picker dialog and both subscriptions in loadData; it starts at
     * the current time, so the current month loads first. Only the year and month fields are used
     * by the request.
     */
    public final ObservableValue<Calendar> dateSubject = ObservableValue.create(Calendar.getInstance());

    public FragmentDeviceElectricityDataBinding binding;

    /**
     * Filled from the arguments in loadData before the request subscription is made, because every
     * request reads device.id.
     */
    public Device device;

    /**
     * The bundle is expected to carry a Parcelable under the key "device", which loadData reads.
     */
    public static DeviceElectricityDataFragment newInstance(Bundle args) {
        DeviceElectricityDataFragment f = new DeviceElectricityDataFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceElectricityDataBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindListeners();
        loadData();
    }

    // 事件绑定
    private void bindListeners() {
        binding.dateButton.setOnClickListener(this::onDateButtonClick);
    }


    /**
     * The order matters: the device must be read and the chart configured before subscribing,
     * since the first value of dateSubject may be delivered during subscribe and immediately
     * trigger a request and a redraw.
     */
    private void loadData() {
        // 读取参数
        Bundle b = getArguments();
        if (b != null) {
            device = b.getParcelable("device");
        }

        configureChart();

        // Label pipeline: formats the calendar as abbreviated month plus year with no day, and
        // distinctUntilChanged skips redundant setText calls when a different day of the same
        // month is picked.
        dateSubject.observe()
                .map(calendar -> DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH))
                .distinctUntilChanged()
                .to(bindLifecycle())
                .subscribe(s -> binding.dateButton.setText(s));


        // Calendar.MONTH is zero-based, so 1 is added; for example MONTH 2 is sent as month 3.
        // Each request's error is shown as a toast and then turned into an empty completion, so
        // the outer stream stays alive and later month choices still send requests. The outer
        // error handler covers only errors that reach the stream outside the inner request.
        dateSubject.observe()
                .distinctUntilChanged()
                .flatMapMaybe(calendar -> StatisticsApi.getElectricityByMonth(device.id, calendar.get(Calendar.YEAR), 1 + calendar.get(Calendar.MONTH), null, null)
                        .doOnError(throwable -> ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage()))
                        .onErrorComplete())
                .to(bindLifecycle())
                .subscribe(this::showElectricityData, throwable -> {
                    ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
                });

    }

    /**
     * Sets the chart properties that never change between months; the data-dependent axis bounds,
     * formatters and zoom are applied in showElectricityData each time data arrives.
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
            // The tapped bar's value is shown with two decimals, matching the scaled kWh values
            // built in showElectricityData.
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

        // The dialog reuses the shared date-picker layout; it is shown before the day spinner is
        // looked up and hidden.
        final ViewDialogDatePickerBinding d = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));

        final ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(d.getRoot());
        dialog.show();

        // 隐藏日期控件的“天”
        View dayPicker = d.datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        // Looks up the platform DatePicker's internal "day" spinner by its system id and hides it,
        // so only year and month can be chosen.
        dayPicker.setVisibility(View.GONE);

        final java.util.Calendar calendar = dateSubject.getValue();

        d.actionText.setText(DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH));

        // The picker starts at the current selection. Its change listener only refreshes the
        // dialog's label; nothing is published until OK is pressed, so Close leaves the selection
        // as it was.
        d.datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            String msg = DateUtils.formatDateTime(getContext(), newDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
            d.actionText.setText(msg);
        });

        d.closeButton.setOnClickListener(v -> dialog.dismiss());

        // Builds a calendar at midnight in the default time zone for the picked date. Pushing it
        // into dateSubject triggers both loadData subscriptions.
        d.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            GregorianCalendar newDate = new GregorianCalendar(d.datePicker.getYear(), d.datePicker.getMonth(), d.datePicker.getDayOfMonth());
            dateSubject.setValue(newDate);
        });

    }

    /**
     * Fills the summary texts and rebuilds the chart from a response holding E_info totals plus
     * parallel arrays "x" (day labels) and "y" (per-day readings).
     */
    private void showElectricityData(JsonNode node) {

        // Readings arrive as integers in hundredths of a kWh and are multiplied by 0.01; for
        // example E_yday 1234 is shown as "12.34". The seven-day and all-time totals are rounded
        // to whole units, so 1234 shows as "12".
        int E_yday = node.path("E_info").path("E_yday").asInt();
        int E_day7 = node.path("E_info").path("E_day7").asInt();
        int E_all = node.path("E_info").path("E_all").asInt();

        binding.yesterdayValueText.setText(String.format(Locale.getDefault(), "%.2f", E_yday * 0.01f));
        binding.recently7ValueText.setText(String.format(Locale.getDefault(), "%.0f", E_day7 * 0.01f));
        binding.totalValueText.setText(String.format(Locale.getDefault(), "%.0f", E_all * 0.01f));


        final JsonNode xValues = node.path("x");
        final JsonNode yValues = node.path("y");

        // A response without "y" counts as an internal error and one whose arrays differ in length
        // as an invalid parameter. Either way a toast is shown and the chart and month total are
        // left unchanged, though the summary texts above are already updated.
        if (yValues.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        if (xValues.size() != yValues.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        List<IBarDataSet> dataSets = new ArrayList<>();

        // 总电量
        List<BarEntry> values = new ArrayList<>();
        float monthTotalElectricity = 0F;
        // Bar i sits at x = i, which is the index the x-axis formatter uses to look up the
        // matching label in "x". A non-numeric "y" entry counts as 0; each value is also added to
        // the month total shown above the chart.
        for (int i = 0; i < yValues.size(); i++) {
            float value = (float) (yValues.path(i).asDouble(0D) * 0.01f);
            values.add(new BarEntry(i, value));
            // 月总电量
            monthTotalElectricity += value;
        }

        binding.monthTotalText.setText(String.format(Locale.getDefault(), "月总电量 %.2fkW·h", monthTotalElectricity));

        // A single data set, in the theme colour, with per-bar value labels turned off; values
        // appear only in the marker.
        BarDataSet set = new BarDataSet(values, String.format("%s (kW·h)", getString(R.string.text_total_electricity)));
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
            // Grouped layout for two or more data sets: with n sets each bar is 1/(n+1) wide,
            // leaving one bar-width gap per group, and the axis spans 0 to the number of labels
            // with centred labels. With the one set built above, bars are 0.5 of an x unit wide.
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

        // The float axis position is truncated to an index into "x"; an index outside the array
        // yields an empty day string.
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

        // Y axis steps by whole units from 0. The stream finds the largest bar value, comparing at
        // hundredth resolution: values closer than 0.01 compare as equal, and an empty month
        // yields 0.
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
        // minYMax is 1 × 4 = 4, so a month whose largest bar is below 4 kWh (say 2.5) still gets a
        // 0–4 axis. Otherwise the fixed maximum is cleared, since a value set for an earlier month
        // would otherwise stay in place.
        if (maxVal < minYMax) {
            yAxis.setAxisMaximum(minYMax);
        } else {
            yAxis.resetAxisMaximum();
        }

        // notifyDataSetChanged makes the chart recompute its bounds from the new data before the
        // grouping, zoom and animation below are applied.
        binding.chart.setData(data);
        binding.chart.notifyDataSetChanged();

        // 多组柱状图分组显示
        if (dataSets.size() >= 2) {
            // groupBars repositions bars by group starting at x = 0 and needs the data already set
            // on the chart.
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
