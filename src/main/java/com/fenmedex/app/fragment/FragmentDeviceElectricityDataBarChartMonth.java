/*
 * Shows one device's daily electricity use for a chosen month as a bar chart. onViewCreated wires
 * three tab buttons, configures the chart once and loads the current month. Each tab, or the month
 * picker's OK button, clears the tab selection, marks one button and calls refreshMonth with a
 * 1-based month. That fetches statistics for the device in the fragment arguments and passes the
 * JSON to renderChart. renderChart builds hot and/or cool datasets, or else a single total
 * dataset, from the "x", "y_hot", "y_cool" and "y" arrays. Every method goes through the binding
 * field, so onCreateView must run first.
 */
package com.fenmedex.app.fragment;

import ui.ToastUtils2;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.fenmedex.app.databinding.FragmentDeviceElectricityDataBarChartMonthBinding;
import com.fenmedex.app.databinding.ViewAppMonthPickerBinding;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import api.StatisticsApi;

@SuppressLint("DefaultLocale")
public class FragmentDeviceElectricityDataBarChartMonth extends ViewPagerFragment {
    /**
     * Set in onCreateView; every other method reads the chart and buttons through it, so none may
     * run before the view is inflated.
     */
    public FragmentDeviceElectricityDataBarChartMonthBinding binding;

    public FragmentDeviceElectricityDataBarChartMonth() {
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = FragmentDeviceElectricityDataBarChartMonthBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: listeners and static chart settings must exist before the first load can
        // render data into the chart.
        bindListeners();
        setupChart();
        loadCurrentMonth();
    }

    /**
     * The fetch runs only when getUserVisibleHint() is true, but the tab state is reset either
     * way. Calendar.MONTH is 0-based, so March (2) is sent as 3.
     */
    private void loadCurrentMonth() {
        if (getUserVisibleHint()) {
            Calendar calendar = Calendar.getInstance();
            refreshMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }
        resetTabs();
        binding.currentButton.setSelected(true);
    }

    private void refreshMonth(int year, int month) {
        fetchMonthData(year, month);
    }

    /**
     * Returns silently when there are no arguments or no "device" parcelable, so nothing is shown
     * and no error appears. The loading indicator is shown on subscribe and hidden in doFinally
     * after either success or error. Errors are reported only as a toast of their localized
     * message.
     */
    private void fetchMonthData(int year, int month) {

        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        Device device = arguments.getParcelable("device");
        if (device == null) {
            return;
        }

        StatisticsApi.getMonthElectricity(device.id, year, month, null, null)
                .doOnSubscribe(disposable -> FragmentDeviceElectricityDataBarChartMonth.this.showLoading())
                .doFinally(FragmentDeviceElectricityDataBarChartMonth.this::hideLoading)
                .to(FragmentDeviceElectricityDataBarChartMonth.this.bindLifecycle())
                .subscribe(FragmentDeviceElectricityDataBarChartMonth.this::renderChart, e -> ToastUtils2.showToast(getActivity(), e.getLocalizedMessage()));
    }

    private void onCurrentMonthClick(View view) {
        Calendar calendar = Calendar.getInstance();
        resetTabs();
        binding.currentButton.setSelected(true);
        refreshMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Calendar.add rolls the year over: in January, subtracting one month gives December of the
     * previous year, so refreshMonth(year - 1, 12) is called.
     */
    private void onLastMonthClick(View view) {
        Calendar calendar = Calendar.getInstance();
        resetTabs();
        binding.previousButton.setSelected(true);
        calendar.add(Calendar.MONTH, -1);
        refreshMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    private void onPickMonthClick(View view) {
        showMonthPicker(binding.selectDateButton);
    }

    /**
     * Clears all three selections and resets the picker button's label to the current month, for
     * example "Mar 2024" style. A month picked earlier therefore loses its label once another tab
     * is chosen. Callers select exactly one button afterwards.
     */
    private void resetTabs() {
        binding.currentButton.setSelected(false);
        binding.previousButton.setSelected(false);
        binding.selectDateButton.setSelected(false);
        String s = DateUtils.formatDateTime(getContext(),
                new Date().getTime(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
        binding.selectDateButton.setText(s);
    }

    /**
     * The picker allows dates from ten years ago up to now. The chosen month is applied only
     * through the positive button; cancel leaves the chart unchanged.
     */
    private void showMonthPicker(Button button) {
        ViewAppMonthPickerBinding pickerBinding = ViewAppMonthPickerBinding.inflate(LayoutInflater.from(getContext()));
        Calendar dateMax = Calendar.getInstance();
        Calendar dateMin = Calendar.getInstance();
        dateMin.add(Calendar.YEAR, -10);
        pickerBinding.datePicker.setMaxDate(dateMax.getTimeInMillis());
        pickerBinding.datePicker.setMinDate(dateMin.getTimeInMillis());
        try {
            // Hides the platform day spinner by looking up the system "day" id. Any failure in
            // that lookup is caught and printed, so the dialog still opens, with the day column
            // visible.
            pickerBinding.datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps the picker's child fields from taking focus, so values change through the spinners
        // rather than by typing.
        pickerBinding.datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getString(R.string.button_select_month));
        builder.setView(pickerBinding.getRoot());
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // The day is needed only to build a valid date. Only the year and the 0-based month
            // are read back, with the month shifted to 1-based as elsewhere.
            Calendar calendar = new GregorianCalendar(
                    pickerBinding.datePicker.getYear(),
                    pickerBinding.datePicker.getMonth(),
                    pickerBinding.datePicker.getDayOfMonth());
            String s = DateUtils.formatDateTime(getContext(),
                    calendar.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
            resetTabs();
            button.setSelected(true);
            button.setText(s);
            refreshMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    private void renderChart(JsonNode jsonNode) {
        // Clears any zoom or pan left over from the previous month before new data arrives.
        binding.chart.fitScreen();

        Bundle arguments = getArguments();
        boolean eShowHot = false;
        boolean eShowCool = false;
        if (arguments != null) {
            eShowHot = arguments.getBoolean("e_show_hot", false);
            eShowCool = arguments.getBoolean("e_show_cool", false);
        }

        JsonNode nodeX = jsonNode.path("x");
        if (nodeX == null) {
            ToastUtils2.showToast(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // Guards the requireContext and getString calls below, which need an attached fragment.
        if (getContext() == null) {
            return;
        }

        // Sums every value drawn in any dataset. With both hot and cool shown it is hot plus cool,
        // for example 12.34 + 5.00 = 17.34.
        float total = 0;

        ArrayList<IBarDataSet> iBarDataSetArrayList = new ArrayList<>();

        if (eShowHot) {
            JsonNode nodeYHot = jsonNode.path("y_hot");
            if (nodeYHot != null) {
                // A length mismatch with "x" aborts the whole render, so the previous chart stays
                // on screen.
                if (nodeX.size() != nodeYHot.size()) {
                    ToastUtils2.showToast(getActivity(), new InvalidParameterException().getLocalizedMessage());
                    return;
                }
                ArrayList<BarEntry> yHot = new ArrayList<>();
                for (int i = 0; i < nodeYHot.size(); i++) {
                    // Raw values are scaled by 0.01, so 1234 becomes 12.34. A missing or
                    // non-numeric element counts as 0 through asDouble(0). The bar's x is the
                    // array index, which the axis formatter maps back to "x".
                    float v = (float) (0.01f * nodeYHot.path(i).asDouble(0));
                    yHot.add(new BarEntry(i, v));
                    total += v;
                }
                BarDataSet dataSetHot = new BarDataSet(yHot, String.format("%s (%s)", arguments.getString("hotTitle"), arguments.getString("hotUnit")));
                // The caller may pass its own color; otherwise the theme primary color is used.
                // The value text uses the same color.
                dataSetHot.setColor(arguments.getInt("hotColor", ContextCompat.getColor(requireContext(), R.color.theme_color_primary)));
                dataSetHot.setValueTextColor(dataSetHot.getColor());
                dataSetHot.setDrawValues(false);
                iBarDataSetArrayList.add(dataSetHot);
            }
        }

        if (eShowCool) {
            JsonNode nodeYCool = jsonNode.path("y_cool");
            if (nodeYCool != null) {
                if (nodeX.size() != nodeYCool.size()) {
                    ToastUtils2.showToast(getActivity(), new InvalidParameterException().getLocalizedMessage());
                    return;
                }
                ArrayList<BarEntry> yCool = new ArrayList<>();
                for (int i = 0; i < nodeYCool.size(); i++) {
                    float v = (float) (0.01f * nodeYCool.path(i).asDouble(0));
                    yCool.add(new BarEntry(i, v));
                    total += v;
                }
                BarDataSet dataSetCool = new BarDataSet(yCool, String.format("%s (%s)", arguments.getString("coolTitle"), arguments.getString("coolUnit")));
                dataSetCool.setColor(arguments.getInt("coolColor", ContextCompat.getColor(requireContext(), R.color.theme_color_primary)));
                dataSetCool.setValueTextColor(dataSetCool.getColor());
                dataSetCool.setDrawValues(false);
                iBarDataSetArrayList.add(dataSetCool);
            }
        }

        // Falls back to the plain "y" array only when neither the hot nor the cool dataset was
        // added.
        if (iBarDataSetArrayList.size() < 1) {

            JsonNode nodeY = jsonNode.path("y");
            if (nodeY == null) {
                ToastUtils2.showToast(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            }

            if (nodeX.size() != nodeY.size()) {
                ToastUtils2.showToast(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }

            ArrayList<BarEntry> y = new ArrayList<>();
            for (int i = 0; i < nodeY.size(); i++) {
                float v = (float) (0.01f * nodeY.path(i).asDouble(0));
                total += v;
                y.add(new BarEntry(i, v));
            }

            // The label uses a fixed kW·h unit, unlike hot and cool, which take their title and
            // unit from the arguments.
            BarDataSet dataSet = new BarDataSet(y, String.format("%s (kW\u00b7h)", getString(R.string.text_total_electricity)));
            dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.theme_color_primary));
            dataSet.setValueTextColor(dataSet.getColor());
            dataSet.setDrawValues(false);
            iBarDataSetArrayList.add(dataSet);
        }

        binding.monthTotalText.setText(getString(R.string.text_total_monthly_electricity, total));

        // A single dataset uses bars half a unit wide. With two datasets the width is 1/(2+1) ≈
        // 0.333. The axis then spans 0 to the number of days, with labels centered under each
        // group.
        float barWidth = 0.5f;
        XAxis xAxis = binding.chart.getXAxis();
        if (iBarDataSetArrayList.size() >= 2) {
            barWidth = (1f / (iBarDataSetArrayList.size() + 1));
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(nodeX.size());
            xAxis.setCenterAxisLabels(true);
        }

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float x position is truncated to an index into "x". An index outside the
                // array gives a missing node, which asText("") turns into an empty day label.
                JsonNode day = nodeX.path((int) value);
                return FragmentDeviceElectricityDataBarChartMonth.this.getString(R.string.text_chart_day, day.asText(""));
            }
        });

        BarData barData = new BarData(iBarDataSetArrayList);
        barData.setValueTextSize(10f);
        barData.setBarWidth(barWidth);
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values are formatted with two decimals in the device locale, so the decimal
                // separator follows the user's settings.
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        YAxis yAxisLeft = binding.chart.getAxisLeft();
        // The Y axis always starts at 0, and its maximum is recomputed from the new data rather
        // than kept from the last month.
        yAxisLeft.setAxisMinimum(0);
        yAxisLeft.resetAxisMaximum();

        binding.chart.setData(barData);
        binding.chart.notifyDataSetChanged();
        if (iBarDataSetArrayList.size() >= 2) {
            // This must follow setData because it shifts the bars already in the chart. With
            // groupSpace = barWidth and barSpace = 0, two sets give 1/3 + 2 × 1/3 = 1 unit per
            // day, which matches the axis maximum of nodeX.size().
            binding.chart.groupBars(0f, barWidth, 0f);
        }
        // Zooming in can never show fewer than 6 day positions at once.
        binding.chart.setVisibleXRangeMinimum(6);
        binding.chart.animateX(1500, Easing.EaseOutCubic);
    }

    private void bindListeners() {

        binding.currentButton.setOnClickListener(this::onCurrentMonthClick);

        binding.previousButton.setOnClickListener(this::onLastMonthClick);

        binding.selectDateButton.setOnClickListener(this::onPickMonthClick);
    }

    /**
     * Applied once per view. renderChart later changes only the data, the formatters, the bar
     * width and the grouped-case x-axis bounds.
     */
    private void setupChart() {
        //使用硬件加速,强制硬件渲染(提高绘制速度)
        binding.chart.setHardwareAccelerationEnabled(true);

        //缩放
        binding.chart.setScaleXEnabled(true);
        // Only horizontal zoom is allowed, so the zero-based Y range set in renderChart stays
        // fixed while the user zooms.
        binding.chart.setScaleYEnabled(false);
        //拖拽
        binding.chart.setDragEnabled(true);

        //关闭双击缩放的功能
        binding.chart.setDoubleTapToZoomEnabled(false);

        //Mpa图中无数据时
        binding.chart.setNoDataText(getString(R.string.label_no_data));
        //不显示描述文字
        binding.chart.setDescription(null);
        //不显示柱状图阴影
        binding.chart.setDrawBarShadow(false);
        //不显示背景
        binding.chart.setDrawGridBackground(false);
        //控制整体位置
        binding.chart.setExtraOffsets(1f, 2f, 7f, 2f);
        //图例自动换行
        binding.chart.getLegend().setWordWrapEnabled(true);
        //点击时显示数值标记
        binding.chart.setMarker(new MyMarkerView(requireContext()) {
            @Override
            public String formatValue(float value, Entry e, Highlight highlight) {
                // The tap marker shows the tapped bar's value with two decimals in the default
                // locale, matching the data value formatter.
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        //修改x坐标
        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        //格子虚线
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        //设置轴开头结尾是否被躲避
        xAxis.setAvoidFirstLastClipping(true);


        //关闭右边不使用y轴
        binding.chart.getAxisRight().setEnabled(false);
        //修改左边的y轴
        YAxis yAxis = binding.chart.getAxisLeft();
        // Leaves 7 percent of the axis range as headroom above the tallest bar.
        yAxis.setSpaceTop(7f);
        //格子虚线
        yAxis.enableGridDashedLine(10f, 10f, 0f);
    }
}
