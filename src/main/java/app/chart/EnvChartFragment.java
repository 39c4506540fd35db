/*
 * Shows a home-screen card that plots today's hourly readings of the selected environment metric
 * for the current house's chosen devices, and lists device readings as text. onViewCreated styles
 * the chart once and then calls refreshData, which onShow also calls. refreshData reads the house,
 * metric and device ids, then binds JSON from the "BannerInfo" disk cache or falls back to
 * fetchEnvData. fetchEnvData requests the day's stats from DeviceStatsApi, caches the JSON under
 * the same day-scoped key and passes it to bindSummary. bindSummary builds one line per device,
 * hands them to drawChart and fills the text rows from live device state in AppRegistry.
 */
package app.chart;

import app.api.DeviceStatsApi;

import app.metric.SensorRegistry;
import app.metric.SensorType;

import app.storage.AppRegistry;
import app.storage.HomeChartStore;

import app.binding.HomeEnvironmentalDataBinding;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.widget.MyMarkerView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import app.device.profile.DeviceHandlerRegistry;

import util.JsonUtils;

public class EnvChartFragment extends ChartBaseFragment {

    /**
     * Set in onCreateView; setupChart, refreshData and bindSummary all dereference it, so they can
     * only run once the view has been inflated.
     */
    public HomeEnvironmentalDataBinding binding;

    /**
     * Color by device position: positions 1 to 3 get their own colors, while position 0 and any
     * position from 4 on share the fallback color, so a fifth device's line has the same color as
     * the first's.
     */
    private int chartColor(int index) {
        switch (index) {
            case 1 -> {
                return Color.parseColor("#7ADFB0");
            }
            case 2 -> {
                return Color.parseColor("#FFCA3E");
            }
            case 3 -> {
                return Color.parseColor("#FF695D");
            }
        }
        return Color.parseColor("#00A5F0");
    }

    /**
     * Makes the chart a static display: touch, zoom and drag are off, the legend and right axis
     * are hidden, and the left axis is disabled while its grid style is still set. Runs once per
     * view, before any data is bound.
     */
    private void setupChart() {

        binding.lineChart.setHardwareAccelerationEnabled(true);
        binding.lineChart.setTouchEnabled(false);

        //禁止手势
        binding.lineChart.setScaleXEnabled(false);
        binding.lineChart.setScaleYEnabled(false);
        binding.lineChart.setDragEnabled(false);
        binding.lineChart.setDoubleTapToZoomEnabled(false);

        // 没有数据时显示文字
        binding.lineChart.setNoDataText(getString(R.string.label_no_data));

        // 没有描述
        binding.lineChart.setDescription(null);

        binding.lineChart.setDrawGridBackground(false);
        binding.lineChart.getLegend().setEnabled(false);

        binding.lineChart.setExtraOffsets(
                1f, 2f,
                7f, 2f);

        // 折行
        binding.lineChart.getLegend().setWordWrapEnabled(true);

        // 点击坐标信息
        binding.lineChart.setMarker(new MyMarkerView(getContext(), Color.parseColor("#5AD8A6")) {
            @Override
            public String formatContent(float y, Entry entry, Highlight highlight) {
                // The y value is shown with two decimals in the device locale, e.g. 21.456 becomes
                // "21.46".
                return String.format(Locale.getDefault(), "%.2f", y);
            }
        });

        // x轴
        XAxis xAxis = binding.lineChart.getXAxis();

        xAxis.setTextColor(Color.parseColor("#a3a9af"));
        xAxis.setGridColor(Color.parseColor("#a3a9af"));
        xAxis.setAxisLineColor(Color.parseColor("#a3a9af"));

        // 虚线
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        // 避免在第一个和最后一个在边缘被减掉一半
        xAxis.setAvoidFirstLastClipping(true);

        // x轴在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // 隐藏X轴的轴线
        xAxis.setDrawAxisLine(false);

        // 隐藏x轴网格
        xAxis.setDrawGridLines(false);

        binding.lineChart.getAxisRight().setEnabled(false);

        YAxis yLeftAxis = binding.lineChart.getAxisLeft();
        // 隐藏左y轴
        yLeftAxis.setEnabled(false);

        // 顶部空出一些
        yLeftAxis.setSpaceTop(7f);

        // 设置分隔为虚线
        yLeftAxis.enableGridDashedLine(10f, 10f, 0f);

        // 网格和轴线颜色
        yLeftAxis.setGridColor(Color.parseColor("#d7d8da"));
        yLeftAxis.setAxisLineColor(Color.parseColor("#d7d8da"));

        // 隐藏y轴的轴线
        yLeftAxis.setDrawAxisLine(false);

        // y轴网格
        yLeftAxis.setDrawGridLines(true);
    }

    /**
     * The first load takes the same cache-or-fetch path as a later onShow.
     */
    private void loadData() {
        refreshData();
    }

    /**
     * The key changes with the house, the metric, the ordered device list and the local calendar
     * day, so a cached entry only ever serves the same selection on the same day. MONTH is
     * zero-based, hence the +1: ids [a, b] for house 3 and metric "temp" on the fifth of the third
     * month give "env_data_3_temp_a,b_<year>-3-5", with no zero padding.
     */
    private static String envCacheKey(int houseId, String env, List<String> dids) {
        Calendar c = Calendar.getInstance();
        return "env_data_" + houseId + "_" + env + "_" + String.join(",", dids)
                + "_" + c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    private void refreshData() {

        int houseId = AppRegistry.HouseRegistry.getCurrentHouse().id;
        String currentEnv = HomeChartStore.create().getHomeEnvironment(houseId);
        List<String> currentDids = HomeChartStore.create().getDeviceIds(houseId, currentEnv);

        // The empty-state view is shown exactly when no device is selected for the current metric.
        binding.viewEmpty.setVisibility(currentDids.isEmpty() ? View.VISIBLE : View.GONE);

        // Clearing the chart and all text rows keeps values from a previous selection from staying
        // on screen.
        if (currentDids.isEmpty()) {
            // 重置
            binding.lineChart.clear();
            binding.textName.setText("");
            binding.textValue.setText("");
            binding.textValue2.setText("");
            binding.textValue3.setText("");
            binding.textValue4.setText("");
        } else {
            // 使用缓存更新一下
            String bannerDataStr = CacheDiskUtils.getInstance("BannerInfo").getString(envCacheKey(houseId, currentEnv, currentDids));
            if (!TextUtils.isEmpty(bannerDataStr)) {
                JsonNode bannerData;
                try {
                    bannerData = JsonUtils.parse(bannerDataStr);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                    fetchEnvData();
                    return;
                }
                bindSummary(currentEnv, currentDids, bannerData);
            } else {
                fetchEnvData();
            }
        }

    }

    @Override
    public void onShow() {
        super.onShow();

        // Skips the refresh while the fragment is not attached, because the refresh reads the
        // binding and bindSummary calls requireContext.
        if (!isAdded()) {
            return;
        }

        refreshData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HomeEnvironmentalDataBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupChart();
        loadData();
    }

    /**
     * Reads the house, metric and device ids again at call time rather than taking them from
     * refreshData, so it can be called on its own.
     */
    public final void fetchEnvData() {
        int houseId = AppRegistry.HouseRegistry.getCurrentHouse().id;
        String currentEnv = HomeChartStore.create().getHomeEnvironment(houseId);
        List<String> currentDids = HomeChartStore.create().getDeviceIds(houseId, currentEnv);

        Calendar c = Calendar.getInstance();
        // The key is built before the request, so the response is cached under the key for the day
        // on which the request was made.
        String cacheKey = envCacheKey(houseId, currentEnv, currentDids);

        DeviceStatsApi.getOtherInfoV2(currentDids.stream().toArray(String[]::new), c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), null, new String[]{currentEnv})
                .to(autoDisposable())
                .subscribe(bannerData -> {

                    // Cached for 30 minutes (60 * 30 seconds), which lets refreshData rebind
                    // without a request. Errors are only printed, and the card keeps whatever it
                    // was showing.
                    CacheDiskUtils.getInstance("BannerInfo").put(cacheKey, bannerData.toString(), 60 * 30);
                    bindSummary(currentEnv, currentDids, bannerData);

                }, Throwable::printStackTrace);
    }

    /**
     * 24小时，n个线，n个小点(统计0～现在)，n组统计，x轴
     */
    public final void drawChart(LineChart lineChart, JsonNode xDatas, ArrayList<ILineDataSet> dataSets) {
        // A null axis source or data-set list leaves the chart unchanged. Otherwise the x axis is
        // capped at 24 and the left axis is fixed to the range -20 to 50, whatever the readings
        // are.
        if (xDatas == null || dataSets == null) {
            return;
        }
        // Resets any zoom or viewport left over from earlier data before the new data is bound.
        lineChart.fitScreen();
        binding.lineChart.getXAxis().setAxisMaximum(24F);
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Turns an x position into a label by reading the x array at that index, falling
                // back to the index itself. For value 4.0, x[4] is used if present, otherwise "4".
                int index = (int) value;
                int asInt = xDatas.path(index).asInt(index);
                return String.valueOf(asInt);
            }
        });

        LineData lineData = new LineData(dataSets);
        lineData.setValueTextSize(10);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%.0f", value);
            }
        });

        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setAxisMaximum(50f);
        yAxis.setAxisMinimum(-20f);
        lineChart.setData(lineData);

        lineChart.notifyDataSetChanged();
        // 允许最小缩放比例
        lineChart.setVisibleXRangeMinimum(6);

        lineChart.animateX(1500, Easing.EaseOutCubic);
    }

    public final void bindSummary(String currentEnv, List<String> currentDids, JsonNode bannerData) {
        ArrayList<ILineDataSet> dataSets1 = new ArrayList<>();
        JsonNode xLabels = JsonUtils.newArrayNode();

        // Step, in hours, between the sampled points on each line.
        int XENV_QUANTUM = 4;
        // The last plotted hour is the previous hour, floored at 0. At 10:xx it is 9, and at 00:xx
        // it is 0.
        int currentHour = Math.max(0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) - 1);

        for (int i = 0; i < currentDids.size(); i++) {

            String currentDid = currentDids.get(i);

            // A device id that is missing from the response yields missing nodes, so every reading
            // for that device falls back to 0 instead of throwing.
            JsonNode thisDidData = bannerData.path(currentDid);

            // Overwritten for each device, so the x labels come from the last device in the list.
            // With no devices they stay an empty array, and the formatter then labels each
            // position with its own index.
            xLabels = thisDidData.path("x");

            JsonNode otherdata = thisDidData.path("y").path(0).path("value");
            ArrayList<Entry> tmpValues = new ArrayList<>();
            // Samples hours 0, 4, 8 and so on while they are below currentHour. With currentHour 9
            // the points are 0, 4 and 8, and the next step adds 9. With currentHour 0 the loop
            // adds nothing.
            for (int index = 0; index < currentHour; index += XENV_QUANTUM) {
                // 每4个小时取一个点
                double reading = otherdata.path(index).asDouble(0d);
                tmpValues.add(new Entry(index, (float) reading));
            }

            // 添加现在的数据
            double reading = otherdata.path(currentHour).asDouble(0d);
            tmpValues.add(new Entry(currentHour, (float) reading));

            LineDataSet temperatureLine = new LineDataSet(tmpValues, "");
            temperatureLine.setColor(chartColor(i));
            // 圆点颜色与线条一致
            temperatureLine.setCircleColor(temperatureLine.getColor());
            // 设置不显示空心圆点
            temperatureLine.setDrawCircleHole(false);
            // 设置折点尺寸
            temperatureLine.setCircleRadius(2f);

            // 设置折线圆滑
            temperatureLine.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // 不显示值
            temperatureLine.setDrawValues(false);

            dataSets1.add(temperatureLine);
        }

        drawChart(binding.lineChart,
                xLabels, dataSets1);

        // Builds one "name value" row per device, in the same order as the lines.
        List<String> strList = currentDids.stream()
                .map(did -> {
                    Device device = AppRegistry.DeviceRegistry.getDevice(did);
                    // A device id that is not in the registry gives an empty row, which keeps
                    // later rows aligned with their device positions.
                    if (device == null) {
                        return "";
                    }

                    // A device with no live state is read from an empty object, so its handler and
                    // sensor lookup see no fields and the reading becomes 0.
                    JsonNode state = AppRegistry.devices.getOrDefault(did, JsonUtils.newObjectNode());
                    String name = device.name;

                    String value;
                    int status = DeviceHandlerRegistry.getHandler(device.type).getStatus(state);
                    // A status of 0 from the device type's handler shows the fixed offline label
                    // instead of a reading.
                    if (status == 0) {
                        value = "(离线)";
                    } else {
                        SensorType sensorType = SensorRegistry.findByNameAndType(currentEnv, device.type);
                        // The reading comes from the field named by the sensor type found for this
                        // metric and device type, and a missing or non-numeric field formats as 0.
                        value = sensorType.formatPlain(state.path(sensorType.getKeyName()).asDouble(0));
                    }

                    return MessageFormat.format("{0} {1}", name, value);
                })
                .collect(Collectors.toList());

        // There are only four text rows, so devices beyond the fourth are still plotted but not
        // listed.
        binding.textName.setText(SensorRegistry.getByName(currentEnv).getName(requireContext()));
        binding.textValue.setText(strList.isEmpty() ? "" : strList.get(0));
        binding.textValue2.setText(strList.size() > 1 ? strList.get(1) : "");
        binding.textValue3.setText(strList.size() > 2 ? strList.get(2) : "");
        binding.textValue4.setText(strList.size() > 3 ? strList.get(3) : "");
    }
}
