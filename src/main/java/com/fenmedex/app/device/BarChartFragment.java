/*
 * Shows a bar chart of minute values, three title and value pairs, and a month picker.
 * onCreateView inflates the binding, and onViewCreated then wires the date button and runs
 * setupContent, which fills the titles from the fragment arguments, styles the chart and
 * subscribes to selectedDate. A month confirmed in the bottom sheet sets selectedDate, and that
 * single value drives both the button label and the OnDateChangeListener callback. Data only
 * arrives from outside through showBarChart and setTitles, and both use binding, so they need the
 * view to exist.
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
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentBarChartBinding;
import com.fenmedex.app.databinding.ViewDialogDatePickerBinding;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class BarChartFragment extends BaseFragment {
    // 日期改变监听
    public OnDateChangeListener dateListener;
    // 当前选中的日期
    public final ObservableValue<Calendar> selectedDate = ObservableValue.create(Calendar.getInstance());
    /**
     * Assigned in onCreateView; every method that touches the views reads it, so none of them may
     * run earlier.
     */
    public FragmentBarChartBinding binding;

    private void setupListeners() {
        // 日期切换按钮点击事件
        binding.buttonDate.setOnClickListener(this::onDateClick);
    }

    private void configureChart() {
        // 开启硬件加速
        binding.chart.setHardwareAccelerationEnabled(true);
        // 允许X轴缩放
        binding.chart.setScaleXEnabled(true);
        // 不允许Y轴缩放
        binding.chart.setScaleYEnabled(false);
        // 允许拖动
        binding.chart.setDragEnabled(true);
        // 不允许双击放大
        binding.chart.setDoubleTapToZoomEnabled(false);
        // 无数据时的提示文本
        binding.chart.setNoDataText(getString(R.string.label_no_data));
        // 不要右下角标志
        binding.chart.setDescription(null);
        // 关闭柱条的阴影
        binding.chart.setDrawBarShadow(false);
        // 关闭背景
        binding.chart.setDrawGridBackground(false);
        // 给图表设定内边距
        float left = 1f;
        float top = 2f;
        float right = 7f;
        float bottom = 6f;
        binding.chart.setExtraOffsets(left, top, right, bottom);

        Legend l = binding.chart.getLegend();
        // 允许图例换行
        l.setWordWrapEnabled(true);
        // 图例靠右
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setXOffset(-4f);
        l.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_normal));

        MyMarkerView mv = new MyMarkerView(requireContext()) {
            @Override
            public String formatContent(float v, Entry entry, Highlight highlight) {
                // v is shown as hours and minutes after truncating to whole minutes: 135 gives
                // 135/60 = 2 and 135%60 = 15, so "2h15m".
                return String.format(Locale.getDefault(), "%dh%dm", (int) v / 60, (int) v % 60);
            }
        };
        binding.chart.setMarker(mv);

        final XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 不画X轴线
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10, 10, 0);
        // 避免第一个和最后一个标签被裁剪
        xAxis.setAvoidFirstLastClipping(true);
        binding.chart.getAxisRight().setEnabled(false);

        final YAxis leftAxis = binding.chart.getAxisLeft();
        leftAxis.setSpaceTop(7f);
        leftAxis.enableGridDashedLine(10, 10, 0);
    }

    private void setupContent() {
        // When there are no arguments, or a key is missing, the corresponding title is left empty.
        final Bundle args = getArguments();
        if (args != null) {
            String t1 = args.getString("title1", "");
            binding.textTitle1.setText(t1);

            String t2 = args.getString("title2", "");
            binding.textTitle2.setText(t2);

            String t3 = args.getString("title3", "");
            binding.textTitle3.setText(t3);
        }

        configureChart();

        // 日期切换
        selectedDate
                .observe()
                .map(c -> DateUtils.formatDateTime(getContext(), c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH))
                .distinctUntilChanged()
                .to(autoDispose())
                .subscribe(strDate -> binding.buttonDate.setText(strDate));

        // 日期改变
        selectedDate
                .observe()
                .distinctUntilChanged()
                .to(autoDispose())
                .subscribe(calendar -> {
                    // The listener is read at each emission, so one set later through
                    // setDateListener still gets later changes. Calendar.MONTH is zero-based, so
                    // March (2) is passed as 3, and -1 fills day, hour and minute because only
                    // year and month are picked.
                    if (dateListener != null) {
                        dateListener.onDateChanged(BarChartFragment.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, -1, -1, -1);
                    }
                }, throwable -> ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage()));
    }

    private void onDateClick(View v) {
        showDatePicker();
    }

    /**
     * A new sheet is built on every click. Picker changes only update the preview text;
     * selectedDate changes only when OK is pressed, so closing the sheet discards the choice.
     */
    private void showDatePicker() {
        ViewDialogDatePickerBinding scrollBinding = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));
        ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(scrollBinding.getRoot());
        dialog.show();

        DatePicker datePicker = scrollBinding.datePicker;
        // 隐去日期的 天
        View day = datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        day.setVisibility(View.GONE);

        // 设置当前日期
        Calendar defaultDate = selectedDate.getValue();
        scrollBinding.actionText.setText(DateUtils.formatDateTime(getContext(), defaultDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH));
        datePicker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH), (view, year, month, day1) -> {
            Calendar newDate = new GregorianCalendar(year, month, day1);
            String strDate = DateUtils.formatDateTime(getContext(), newDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
            scrollBinding.actionText.setText(strDate);
        });

        // 关闭按钮
        scrollBinding.closeButton.setOnClickListener(v -> dialog.dismiss());

        // 确定按钮
        scrollBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();

            // 保存最新选择的日期
            Calendar newDate = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            // Emitting here relabels the date button and calls the listener, unless
            // distinctUntilChanged sees a Calendar equal to the previous one.
            selectedDate.setValue(newDate);
        });
    }

    public void showBarChart(JsonNode jsonArray, List<IBarDataSet> dataSets) {
        // X轴柱状图宽度
        final float barWidth;

        XAxis xAxis = binding.chart.getXAxis();
        // With n ≥ 2 sets, each bar gets 1/(n+1) of a unit, and groupBars below uses one bar width
        // as the group gap, so each group spans exactly one unit. For 3 sets, 3×0.25 + 0.25 = 1,
        // which fits one group per label across 0..jsonArray.size().
        if (dataSets.size() >= 2) {
            barWidth = 1f / (dataSets.size() + 1);

            // 设置X轴的最小值
            xAxis.setAxisMinimum(0);
            // 设置X轴的最大值
            xAxis.setAxisMaximum(jsonArray.size());
            // 需要使 绘制的数据 对XAxis 居中, 而不是从一开始
            xAxis.setCenterAxisLabels(true);
        } else {
            // A single set draws half-unit bars, and the x range is left to the chart.
            barWidth = 1f / 2;
        }

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Centered labels can fall between integers, and the int cast maps 0.5 to index 0.
                // An index past the end of the array gives a missing node, so the float text, such
                // as "12.0", is used instead.
                return getString(R.string.text_chart_day, jsonArray.path((int) value).asText("" + value));
            }
        });

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10);
        data.setBarWidth(barWidth);

        YAxis leftAxis = binding.chart.getAxisLeft();
        //y轴坐标间的最小值
        leftAxis.setGranularity(30);
        // 如果最大值小于2小时, 将y轴范围固定到一个范围
        Float max = dataSets
                .stream()
                .map(d -> d instanceof BarDataSet ? ((BarDataSet) d).getValues().stream().map(Entry::getY).max((l, r) -> (int) (100 * l - 100 * r)).orElse(0f) : 0f)
                .max((l, r) -> (int) (100 * l - 100 * r))
                .orElse(0f);
        // The comparators scale by 100 before truncating, so values less than 0.01 apart count as
        // equal, and non-bar sets and empty data count as 0. fixAxisY is 30×4 = 120: a top bar of
        // 95 pins the axis at 120, while 150 lets the chart scale itself.
        final float fixAxisY = leftAxis.getGranularity() * 4;
        if (max < fixAxisY) {

            //y轴的最大值
            leftAxis.setAxisMaximum(fixAxisY);
        } else {
            // This is needed because an earlier call may have pinned the maximum at 120.
            leftAxis.resetAxisMaximum();
        }
        // 最小值始终为 0
        leftAxis.setAxisMinimum(0);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%dh%dm", (int) value / 60, (int) value % 60);
            }
        });

        binding.chart.setData(data);
        binding.chart.notifyDataSetChanged();
        //针对每组 柱状图，设置它的偏移量和组的间隔
        if (dataSets.size() >= 2) {
            // Grouping must come after setData because it repositions the entries already set,
            // starting at x 0.
            binding.chart.groupBars(0f, barWidth, 0f);
        }
        // The chart starts zoomed 6× on x with y unzoomed, and the next line stops users zooming
        // in below 7 visible x units.
        binding.chart.setScaleMinima(6, 1F);
        binding.chart.setVisibleXRangeMinimum(7f);
        binding.chart.animateX(1500, Easing.EaseOutCubic);
    }

    public void setDateListener(OnDateChangeListener listener) {
        this.dateListener = listener;
    }

    public void setTitles(String s1, String s2, String s3) {
        binding.textValue1.setText(s1);
        binding.textValue2.setText(s2);
        binding.textValue3.setText(s3);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBarChartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run on every view creation, so a recreated view gets its styling, titles and
        // subscriptions again, while selectedDate keeps the chosen month.
        setupListeners();
        setupContent();
    }

    public interface OnDateChangeListener {
        void onDateChanged(BarChartFragment fragment, int year, int month, int day, int hour, int minute);
    }
}
