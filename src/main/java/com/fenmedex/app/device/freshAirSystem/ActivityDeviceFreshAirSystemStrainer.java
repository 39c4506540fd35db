/*
 * Shows how long a fresh-air device's filter has run at high, medium and low fan speed as three
 * grouped bars with a total, and lets the user reset those counters. The starting hours and the
 * stop-work flag come from intent extras, and the last reset time is fetched through DeviceApi. A
 * reset is refused while lw_stop_work is set. Otherwise, after a confirmation dialog, a config
 * change with lw_warn false is sent. The counters in the response, which are in seconds, are
 * converted to hours and the chart is drawn again.
 */
package com.fenmedex.app.device.freshAirSystem;

import app.api.DeviceApi;

import activity.BaseDeviceActivity2;

import app.binding.FreshAirStrainerBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fenmedex.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceFreshAirSystemStrainer extends BaseDeviceActivity2 {

    public FreshAirStrainerBinding binding;

    /**
     * 高风速过滤网已用时间
     */
    public float highWindHours;

    /**
     * 中风速过滤网已用时间
     */
    public float mediumWindHours;

    /**
     * 低风速过滤网已用时间
     */
    public float lowWindHours;

    /**
     * 过滤网用完时是否停止工作
     */
    public boolean lwStopWork;


    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    private void bindClickListeners() {
        binding.clearButton.setOnClickListener(this::confirmReset);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();

        lwStopWork = intent.getBooleanExtra("lw_stop_work", false);

        // Missing extras count as 0 hours.
        lowWindHours = intent.getFloatExtra("LW_time_L", 0);
        mediumWindHours = intent.getFloatExtra("LW_time_M", 0);
        highWindHours = intent.getFloatExtra("LW_time_H", 0);

        // The reset-time request finishes later, while setupChart draws at once from the extra
        // values.
        loadLastResetTime();
        setupChart();
    }

    public final void loadLastResetTime() {
        DeviceApi.getLowWaterClearTime(device.id)
                .to(bindUntilDestroy())
                .subscribe(devices -> {
                    // Expects info to be a list of reset times in epoch seconds; a missing info
                    // node has size 0 and leaves the label at "--".
                    JsonNode dataValue = devices.path("info");
                    List<Long> list = new ArrayList<>();
                    for (int index = 0; index < dataValue.size(); index++) {
                        list.add(dataValue.path(index).asLong());
                    }
                    String lastResetTime = "--";
                    if (list.size() > 0) {
                        Optional<Long> max = list.stream().max((o1, o2) -> (int) (o1 - o2));
                        // The latest value is in seconds and is multiplied by 1000 for Date. The
                        // orElse fallback never applies here because the list is not empty.
                        lastResetTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(max.orElse(1L) * 1000));
                    }
                    binding.clearLastTimeText.setText(String.format("%s：%s", getString(R.string.text_last_data_reset), lastResetTime));

                }, throwable -> ToastUtils2.show(this, throwable.getLocalizedMessage()));
    }

    /**
     * 清零滤网运行时间
     */
    public final void confirmReset(View view) {
        if (lwStopWork) {
            ToastUtils2.show(this, getString(R.string.text_apps_not_allowed_to_reset_filter_usage_time));
        } else {
            // Only the positive button calls loadWindTimes; cancel just closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.common_title_notice))
                    .setMessage(R.string.text_clear_strainer_time_tips)
                    .setNegativeButton(R.string.common_button_cancel, null)
                    .setPositiveButton(R.string.common_button_ok, (dialog, which) -> loadWindTimes())
                    .show();
        }
    }

    /**
     * Sends the reset as setDeviceConfig with lw_warn false, then takes the new counters from the
     * response.
     */
    private void loadWindTimes() {
        DeviceApi.setDeviceConfig(device.id, device.password, JsonUtils.newObjectNode().put("lw_warn", false))
                .to(bindUntilDestroy())
                .subscribe(devices -> {
                    // The counters in the response are seconds: for example 5400 / 60 / 60 = 1.5
                    // h. Missing keys count as 0.
                    lowWindHours = devices.path("LW_time_L").asInt(0) * 1.0f / 60 / 60;
                    mediumWindHours = devices.path("LW_time_M").asInt(0) * 1.0f / 60 / 60;
                    highWindHours = devices.path("LW_time_H").asInt(0) * 1.0f / 60 / 60;
                    refreshChart();
                }, throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
    }

    /**
     * Sets up the chart's look once; refreshChart supplies the data and is called again after each
     * reset.
     */
    private void setupChart() {
        // 绘制性能改进
        binding.barChart.setHardwareAccelerationEnabled(true);
        binding.barChart.setScaleXEnabled(true);
        binding.barChart.setScaleYEnabled(false);
        binding.barChart.setDragEnabled(true);
        binding.barChart.setDoubleTapToZoomEnabled(false);
        binding.barChart.setNoDataText(getString(R.string.label_no_data));
        binding.barChart.setDescription(null);
        binding.barChart.setDrawBarShadow(false);
        binding.barChart.setDrawGridBackground(false);

        // 设置chartview的偏移量
        float leftOffses = 1f;
        float topOffses = 2f;
        float rightOffses = 7f;
        float bottomOffses = 18f;
        binding.barChart.setExtraOffsets(leftOffses, topOffses, rightOffses, bottomOffses);

        // 设置图例
        Legend legend = binding.barChart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setTextSize(12);

        // 设置X轴
        XAxis xAxis = binding.barChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        // X labels are turned off because the legend names each bar.
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);

        // 设置Y轴
        binding.barChart.getAxisRight().setEnabled(false);
        YAxis yAxis = binding.barChart.getAxisLeft();
        yAxis.setSpaceTop(7f);
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        // The left axis is hidden, but refreshChart still sets its minimum so the bars start at
        // zero.
        yAxis.setEnabled(false);

        refreshChart();
    }

    public final void refreshChart() {

        // The total is the plain sum of the three values, passed as one float argument to the
        // text_total_time format.
        float totalHours = highWindHours + mediumWindHours + lowWindHours;
        binding.totalTimerText.setText(String.format(Locale.getDefault(), getString(R.string.text_total_time), totalHours));
        // Resets any zoom so a redraw after a reset shows the whole group.
        binding.barChart.fitScreen();

        // 设置X轴
        XAxis axisX = binding.barChart.getXAxis();
        // A range of 0–1 holds the single group of three bars.
        axisX.setAxisMinimum(0);
        axisX.setAxisMaximum(1);

        // 设置数据
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        ArrayList<BarEntry> highWindHoursEntries = new ArrayList<>();
        // Each set has one entry at x 0; groupBars later places them side by side.
        highWindHoursEntries.add(new BarEntry(0, highWindHours));
        BarDataSet highWindHoursYSet = new BarDataSet(highWindHoursEntries, getString(R.string.text_high_wind));
        highWindHoursYSet.setColor(Color.parseColor("#DC1F7E"));
        highWindHoursYSet.setValueTextColor(Color.parseColor("#343434"));
        highWindHoursYSet.setHighLightColor(highWindHoursYSet.getColor());
        highWindHoursYSet.setDrawValues(true);
        barDataSets.add(highWindHoursYSet);
        ArrayList<BarEntry> mediumWindHoursEntries = new ArrayList<>();
        mediumWindHoursEntries.add(new BarEntry(0, mediumWindHours));
        BarDataSet mediumWindHoursYSet = new BarDataSet(mediumWindHoursEntries, getString(R.string.text_medium_wind));
        mediumWindHoursYSet.setColor(Color.parseColor("#F28633"));
        mediumWindHoursYSet.setValueTextColor(Color.parseColor("#343434"));
        mediumWindHoursYSet.setHighLightColor(mediumWindHoursYSet.getColor());
        mediumWindHoursYSet.setDrawValues(true);
        barDataSets.add(mediumWindHoursYSet);
        ArrayList<BarEntry> lowWindHoursEntries = new ArrayList<>();
        lowWindHoursEntries.add(new BarEntry(0, lowWindHours));
        BarDataSet lowWindHoursYSet = new BarDataSet(lowWindHoursEntries, getString(R.string.text_low_wind));
        lowWindHoursYSet.setColor(Color.parseColor("#48D497"));
        lowWindHoursYSet.setValueTextColor(Color.parseColor("#343434"));
        lowWindHoursYSet.setHighLightColor(lowWindHoursYSet.getColor());
        lowWindHoursYSet.setDrawValues(true);
        barDataSets.add(lowWindHoursYSet);

        // With three sets, 1/3 − 0.15 ≈ 0.183 per bar. groupBars with group space 0 and bar space
        // 0.15 gives each bar (0.183 + 0.15) ≈ 0.333, so the group spans 1.0 and exactly fills the
        // X range.
        float barWidth = 1f / barDataSets.size() - 0.15f;
        BarData barData = new BarData(barDataSets);
        barData.setBarWidth(barWidth);
        barData.setValueTextSize(10f);
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%.2fh", value);
            }
        });
        //  设置Y轴
        YAxis axisLeft = binding.barChart.getAxisLeft();
        axisLeft.setAxisMinimum(0);
        // Clears any fixed maximum so the top of the axis follows the current data on each
        // refresh.
        axisLeft.resetAxisMaximum();
        binding.barChart.setData(barData);
        binding.barChart.notifyDataSetChanged();

        // Must come after setData, because grouping acts on the data the chart already holds.
        binding.barChart.groupBars(0, 0, 0.15f);
        binding.barChart.setVisibleXRangeMinimum(1);

        binding.barChart.animateX(1500, Easing.EaseOutCubic);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FreshAirStrainerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindClickListeners();
        // readIntentExtras also starts the reset-time fetch and the first chart drawing.
        readIntentExtras();
    }
}
