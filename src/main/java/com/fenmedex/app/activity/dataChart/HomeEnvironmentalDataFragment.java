/*
 * Loads today's environmental readings for the current user's device keys and draws them as
 * colored lines on one chart, with a text label per device. onViewCreated styles the chart once
 * and then runs initData. initData clears the views when there are no keys, renders from a disk
 * cache entry keyed by device id, keys and date when one exists, and otherwise calls
 * requestEnvData. requestEnvData fetches from StatisticsApi, caches the raw response and renders
 * it. renderChart builds one data set per key, passes them to applyChartData and fills up to four
 * text views; onReload reruns initData while the fragment is attached.
 */
package com.fenmedex.app.activity.dataChart;

import devicetype.DeviceTypes;

import utils.JsonHelper;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.ScopedObservable;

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
import com.fenmedex.app.databinding.FragmentHomeEnvironmentalDataBinding;
import com.fenmedex.app.widget.MyMarkerView;

import io.reactivex.rxjava3.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import api.StatisticsApi;

import metric.DeviceMetric;
import metric.DeviceMetricsFactory;

import data.AppContext;
import repository.DeviceDataRepository;

public class HomeEnvironmentalDataFragment extends BaseBannerFragment {
    /**
     * Assigned in onCreateView, so every method that touches the chart or the text views must run
     * after it.
     */
    public FragmentHomeEnvironmentalDataBinding binding;

    /**
     * Maps a data-set index to a line color. Indexes 1, 2 and 3 each get their own color; 0 and
     * any index above 3 fall through to the last branch, so a fifth key shares the first key's
     * color.
     */
    private int getLineColor(int i) {
        return i != 1 ? i != 2 ? i != 3 ? Color.parseColor("#00A5F0") : Color.parseColor("#FF695D") : Color.parseColor("#FFCA3E") : Color.parseColor("#7ADFB0");
    }

    /**
     * Sets the fixed look once per view; the data methods later change only data, axis ranges and
     * formatters. Touch, drag and every kind of zoom are off, so the chart only displays data.
     */
    private void initLineChart() {
        LineChart lineChart = this.binding.lineChart;
        lineChart.setHardwareAccelerationEnabled(true);
        lineChart.setTouchEnabled(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setNoDataText(getString(R.string.label_no_data));
        lineChart.setDescription(null);
        lineChart.setDrawGridBackground(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setExtraOffsets(1f, 2f, 7f, 2f);
        lineChart.getLegend().setWordWrapEnabled(true);
        lineChart.setMarker(new MyMarkerView(getContext(), Color.parseColor("#5AD8A6")) {
            @Override
            public String getMarkerText(float value, Entry entry, Highlight highlight) {
                // Marker text uses two decimals in the default locale, e.g. 23.456 becomes
                // "23.46".
                return String.format(Locale.getDefault(), "%.2f", Float.valueOf(value));
            }
        });
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#a3a9af"));
        xAxis.setGridColor(Color.parseColor("#a3a9af"));
        xAxis.setAxisLineColor(Color.parseColor("#a3a9af"));
        xAxis.enableGridDashedLine(10.0f, 10.0f, 0.0f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // Neither Y axis is shown; values are drawn without axis labels.
        lineChart.getAxisRight().setEnabled(false);
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setEnabled(false);
        axisLeft.setSpaceTop(7f);
        axisLeft.enableGridDashedLine(10.0f, 10.0f, 0.0f);
        axisLeft.setGridColor(Color.parseColor("#d7d8da"));
        axisLeft.setAxisLineColor(Color.parseColor("#d7d8da"));
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
    }

    private void loadData() {
        initData();
    }

    /**
     * Does nothing when either argument is null, so the previous chart stays on screen. xValues
     * is the "x" label array, not the whole response.
     */
    public final void applyChartData(LineChart lineChart, final JsonNode xValues, ArrayList<ILineDataSet> dataSets) {
        if (xValues == null || dataSets == null) {
            return;
        }
        // Resets the viewport before new data is set, so a previous range does not carry over.
        lineChart.fitScreen();
        // Fixes the right end of the X axis at 24, so a partial day leaves room to the right of
        // the last point.
        this.binding.lineChart.getXAxis().setAxisMaximum(24.0f);
        // X labels come from the "x" array of the response, falling back to the index
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The value is truncated to an index into xValues. For example, 8.0 reads
                // xValues[8]; if xValues has only five elements, the label is "8".
                int i = (int) value;
                return String.valueOf(xValues.path(i).asInt(i));
            }
        });
        LineData lineData = new LineData(dataSets);
        lineData.setValueTextSize(10.0f);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Rounds to whole numbers, but it only appears where a data set draws values, and
                // renderChart turns that off.
                return String.format(Locale.getDefault(), "%.0f", Float.valueOf(value));
            }
        });
        YAxis axisLeft = lineChart.getAxisLeft();
        // The Y range is fixed at -20 to 50 whatever the data, so every line is drawn on one
        // scale.
        axisLeft.setAxisMaximum(50.0f);
        axisLeft.setAxisMinimum(-20.0f);
        lineChart.setData(lineData);
        // Needed after setData so the chart recomputes its ranges before the visible range is set.
        lineChart.notifyDataSetChanged();
        lineChart.setVisibleXRangeMinimum(6.0f);
        lineChart.animateX(1500, Easing.EaseOutCubic);
    }

    /**
     * deviceId is the device id from DeviceDataRepository, and it also selects the metric formatter and
     * the title. deviceKeys holds the keys to plot. data holds one object per key, each with "x" and
     * "y" arrays.
     */
    public final void renderChart(String deviceId, List<String> deviceKeys, JsonNode data) {
        // Replaced on every pass of the loop, so afterwards it holds the "x" array of the last
        // key. It stays a non-null empty object when there are no keys, so applyChartData still
        // runs and labels fall back to the index.
        JsonNode xValues = JsonHelper.createObjectNode();
        Calendar calendar = Calendar.getInstance();
        // Values are shown up to the previous hour
        int max = Math.max(0, calendar.get(Calendar.HOUR_OF_DAY) - 1);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < deviceKeys.size(); i++) {
            // Jackson's path returns a missing node rather than null, so an absent key yields
            // points with value 0.
            JsonNode path = data.path(deviceKeys.get(i));
            xValues = path.path("x");
            ArrayList<Entry> entries = new ArrayList<>();
            // Only the first element of "y" is read; its "value" array is indexed by hour.
            JsonNode values = path.path("y").path(0).path("value");
            // One point every four hours, plus the latest value
            for (int hour = 0; hour < max; hour += 4) {
                entries.add(new Entry(hour, (float) values.path(hour).asDouble(0.0d)));
            }
            entries.add(new Entry(max, (float) values.path(max).asDouble(0.0d)));
            LineDataSet lineDataSet = new LineDataSet(entries, "");
            lineDataSet.setColor(getLineColor(i));
            lineDataSet.setCircleColor(lineDataSet.getColor());
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setCircleRadius(2.0f);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setDrawValues(false);
            dataSets.add(lineDataSet);
        }
        applyChartData(this.binding.lineChart, xValues, dataSets);
        // Builds one label per key, in key order. A key with no registered device gives an empty
        // label, so positions still line up with the lines.
        List<String> labels = deviceKeys.stream().map(sn -> {
            Device device = AppContext.DeviceRegistry.findDevice(sn);
            if (device == null) {
                return "";
            }
            // Devices with no stored state are treated as an empty object, so the metric lookup
            // reads 0.
            JsonNode state = (JsonNode) AppContext.deviceStates.getOrDefault(sn, JsonHelper.emptyObject());
            int type = device.type;
            String status;
            // An online status of 0 shows the literal offline marker. Otherwise the metric chosen
            // by deviceId and the device type reads its own JSON key from the state, with 0 as the
            // default.
            if (DeviceTypes.get(type).getOnlineStatus(state) == 0) {
                status = "(离线)";
            } else {
                DeviceMetric deviceMetric = DeviceMetricsFactory.create(deviceId, type);
                status = deviceMetric.format(state.path(deviceMetric.getJsonKey()).asDouble(0.0d));
            }
            return MessageFormat.format("{0} {1}", device.name, status);
        }).collect(Collectors.toList());
        this.binding.nameText.setText(DeviceMetricsFactory.titleFor(deviceId).resolve(requireContext()));
        // Only the first four labels are shown; any further keys are plotted but not labeled.
        this.binding.valueText.setText(labels.isEmpty() ? "" : labels.get(0));
        this.binding.value2Text.setText(labels.size() > 1 ? labels.get(1) : "");
        this.binding.value3Text.setText(labels.size() > 2 ? labels.get(2) : "");
        this.binding.value4Text.setText(labels.size() > 3 ? labels.get(3) : "");
    }

    private void initData() {
        // Session, device id and keys are read again on every call, so a reload picks up changes.
        int userId = AppContext.SessionHolder.get().userId;
        String deviceId = DeviceDataRepository.getInstance().getDeviceId(userId);
        List<String> deviceKeys = DeviceDataRepository.getInstance().getDeviceKeys(userId, deviceId);
        // The empty card shows only when there are no keys.
        this.binding.emptyCard.setVisibility(deviceKeys.isEmpty() ? View.VISIBLE : View.GONE);
        if (deviceKeys.isEmpty()) {
            this.binding.lineChart.clear();
            this.binding.nameText.setText("");
            this.binding.valueText.setText("");
            this.binding.value2Text.setText("");
            this.binding.value3Text.setText("");
            this.binding.value4Text.setText("");
            return;
        }
        // Use the cached response if there is one, otherwise request it
        String cached = CacheDiskUtils.getInstance("BannerInfo").getString(envCacheKey(deviceId, deviceKeys));
        // A missing or empty cache entry triggers a network request instead.
        if (TextUtils.isEmpty(cached)) {
            requestEnvData();
            return;
        }
        JsonNode data;
        try {
            data = JsonHelper.parse(cached);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            requestEnvData();
            return;
        }
        renderChart(deviceId, deviceKeys, data);
    }

    /**
     * Requests the current day's data; Calendar months are 0-based, hence the +1. Errors are only
     * printed, so the views keep whatever they showed before.
     */
    public final void requestEnvData() {
        int userId = AppContext.SessionHolder.get().userId;
        String deviceId = DeviceDataRepository.getInstance().getDeviceId(userId);
        List<String> deviceKeys = DeviceDataRepository.getInstance().getDeviceKeys(userId, deviceId);
        Calendar calendar = Calendar.getInstance();
        // The key is computed before the request, so the response is stored under the date on
        // which it was requested.
        String cacheKey = envCacheKey(deviceId, deviceKeys);
        ((ScopedObservable) StatisticsApi.fetchEnvData(deviceKeys.stream().toArray(String[]::new), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), null, new String[]{deviceId}).to(scopedConverter())).subscribe((Consumer<JsonNode>) jsonNode -> {
            // Cache the response for 1800 seconds
            CacheDiskUtils.getInstance("BannerInfo").put(cacheKey, jsonNode.toString(), 1800);
            renderChart(deviceId, deviceKeys, jsonNode);
        }, (Consumer<Throwable>) Throwable::printStackTrace);
    }

    /**
     * Joins the device id, the comma-joined keys and an unpadded year-month-day with a 1-based
     * month. For example, device "d1" with keys ["a","b"] gives "env_data_d1_a,b_" followed by the
     * date. A different key order or a new day therefore misses the cache.
     */
    private static String envCacheKey(String deviceId, List<String> keys) {
        Calendar c = Calendar.getInstance();
        return "env_data_" + deviceId + "_" + String.join(",", keys) + "_" + c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentHomeEnvironmentalDataBinding inflate = FragmentHomeEnvironmentalDataBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Styling runs before the first data load, so the first render already has the formatters
        // and axis settings in place.
        initLineChart();
        loadData();
    }

    @Override
    public void onReload() {
        super.onReload();
        // Reload can arrive while the fragment is detached; without this check, binding and
        // requireContext could fail.
        if (isAdded()) {
            initData();
        }
    }
}
