/*
 * Shows one line-chart card per configured chart spec for the current session and the selected
 * day, listed in a RecyclerView. loadData sends a day-statistics request per spec, buildItem turns
 * each JSON response into a ChartItem with one line series per device id, and the adapter replaces
 * or appends cards by metric key. updateLabels fills each card's text rows from live device
 * status, and payload rebinds refresh only text and marks, not charts. In edit mode the cards show
 * a mark image, and tapping a card tells the listener and marks that card as selected.
 */
package com.fenmedex.app.activity.dataChart;

import devicetype.DeviceTypes;

import utils.JsonHelper;
import common.ObservableValue;

import ui.ToastUtils2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentEnvironmentalDataBinding;
import com.fenmedex.app.databinding.ViewEnvironmentaiDataEmptyBinding;
import com.fenmedex.app.widget.MyMarkerView;

import io.reactivex.rxjava3.core.Observable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import api.StatisticsApi;

import data.AppContext;
import data.DeviceDataRepository;

import metric.DeviceMetric;
import metric.DeviceMetricsFactory;

public class EnvironmentalDataFragment extends BaseFragment {
    public FragmentEnvironmentalDataBinding binding;
    public EnvironmentalDataAdapter adapter;

    /**
     * Receives the metric key of a tapped card; it is called only while editMode is true, and may
     * be null.
     */
    public OnDeviceSelectListener listener;

    /**
     * Changing this value reloads the charts through the distinctUntilChanged observer set up in
     * initViews.
     */
    public final ObservableValue<Calendar> selectedDate = ObservableValue.of(Calendar.getInstance());
    public final ObservableValue<Boolean> editMode = ObservableValue.of(false);

    /**
     * Counts loadData calls; each load keeps its own number, and results from a load that is no
     * longer the latest are ignored.
     */
    private int loadGeneration;

    public interface OnDeviceSelectListener {

        /**
         * Called before the adapter moves its selection mark to the tapped card.
         */
        void onDeviceSelected(EnvironmentalDataFragment fragment, String deviceKey);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = FragmentEnvironmentalDataBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeCalendar();
        initViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bundle.getBoolean gives false when "is_edit" is absent, so edit mode stays off by
        // default.
        Bundle arguments = getArguments();
        if (arguments != null) {
            editMode.set(arguments.getBoolean("is_edit"));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, only the text labels are rebuilt from current device
        // status; the charts are not reloaded.
        if (!hidden) {
            updateLabels();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment loads nothing on resume; onHiddenChanged refreshes only its labels.
        if (!isHidden()) {
            loadData(selectedDate.get());
        }
    }

    private void observeCalendar() {
        // A pull-to-refresh reloads the currently selected date.
        binding.smartRefresh.setOnRefreshListener(refreshLayout -> loadData(selectedDate.get()));
    }

    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        adapter = new EnvironmentalDataAdapter(requireContext());
        adapter.bindToRecyclerView(binding.recyclerView);

        ViewEnvironmentaiDataEmptyBinding emptyBinding = ViewEnvironmentaiDataEmptyBinding.inflate(LayoutInflater.from(requireContext()));
        adapter.setEmptyView(emptyBinding.getRoot());
        // The empty view appears when the adapter has no cards, and its button opens the chart
        // configuration screen.
        emptyBinding.buttonConfig.setOnClickListener(this::openConfig);

        adapter.setOnItemClickListener((adapter, view, i) -> {
            // Taps are ignored outside edit mode.
            if (!editMode.get()) return;

            ChartItem item = (ChartItem) this.adapter.getData().get(i);
            DeviceMetric deviceMetric = ChartItem.getDevice(item);
            String key = deviceMetric.getKey();

            if (listener != null)
                listener.onDeviceSelected(this, key);

            EnvironmentalDataAdapter.setSelectedKey(this.adapter, key);
        });

        // 观察日期变化
        selectedDate.observe()
                .distinctUntilChanged()
                .to(bindLifecycle())
                .subscribe(calendar -> loadData(calendar));

        // 观察编辑模式变化
        editMode.observe().to(bindLifecycle()).subscribe(isEnabled -> {
            // Enabling edit mode shows the marks, selected on the key stored for the current
            // session, and disabling hides them with an empty key. This observer has no
            // distinctUntilChanged, so reload can re-run it.
            if (isEnabled) {
                String selectedKey = DeviceDataRepository.getInstance().getSelectedKey(AppContext.session.current().id);
                EnvironmentalDataAdapter.updateMarkState(adapter, true, selectedKey);
            } else {
                EnvironmentalDataAdapter.updateMarkState(adapter, false, "");
            }
        });
    }

    private void openConfig(View view) {
        Intent intent = new Intent(requireContext(), EnvironmentalConfigActivity.class);
        startActivity(intent);
    }

    /**
     * Sends one day-statistics request per spec, one after another in spec order. A failing
     * request is turned into completion by onErrorComplete, so that spec's card is dropped when
     * loading completes and the rest still load. An empty spec list clears the adapter, which shows the empty
     * view with its config button.
     */
    public final void loadData(Calendar calendar) {
        // Example: a pull-to-refresh starts load 1, then a date change starts load 2; any item or
        // completion from load 1 that arrives later sees 1 != 2 and is dropped.
        int generation = ++loadGeneration;
        List<DeviceDataRepository.DeviceSeriesSpec> specs = DeviceDataRepository.getInstance().getChartSpecs(AppContext.session.current().id);

        // This branch also raises the generation, so a load still running from before cannot
        // refill the list.
        if (specs.isEmpty()) {
            adapter.setNewData(null);
            binding.smartRefresh.finishRefresh(true);
        } else {
            // Collects the metric keys of cards that arrived during this load, and completion uses
            // it to prune the list.
            List<String> loadedKeys = new ArrayList<>();
            // Calendar.MONTH is zero-based, so adding 1 gives the calendar month (June is 5, sent
            // as 6); the last argument asks for this spec's single metric key.
            Observable.fromIterable(specs)
                    .concatMapMaybe(deviceSeriesSpec ->
                            StatisticsApi.getDayStatistics(deviceSeriesSpec.getDeviceIds().toArray(new String[0]),
                                            calendar.get(Calendar.YEAR),
                                            calendar.get(Calendar.MONTH) + 1,
                                            calendar.get(Calendar.DAY_OF_MONTH),
                                            null,
                                            new String[]{deviceSeriesSpec.getMetric().getKey()})
                                    .map(jsonNode -> buildItem(deviceSeriesSpec, jsonNode))
                                    .onErrorComplete())
                    .doOnComplete(() -> {
                        // A superseded load must not prune the list, since its loadedKeys no
                        // longer match what is shown.
                        if (generation != loadGeneration) return;
                        List<ChartItem> data = adapter.getData();
                        // Walking backwards keeps the indices not yet visited valid while cards
                        // are removed. A card whose request failed or whose spec was removed is
                        // pruned here.
                        for (int i = data.size() - 1; i >= 0; i--) {
                            if (!loadedKeys.contains(ChartItem.getDevice(data.get(i)).getKey()))
                                adapter.remove(i);
                        }
                        binding.smartRefresh.finishRefresh(true);
                    })
                    .to(bindLifecycle())
                    .subscribe(chartItem -> {
                                // Drops an item from a superseded load so it cannot overwrite a
                                // newer card.
                                if (generation != loadGeneration) return;
                                loadedKeys.add(ChartItem.getDevice(chartItem).getKey());
                                // Ends the refresh spinner as soon as the first card arrives;
                                // completion ends it again.
                                binding.smartRefresh.finishRefresh(true);
                                // Replaces the card with the same metric key at its position, or
                                // appends a new card at the end.
                                EnvironmentalDataAdapter.notifyItem(adapter,
                                        ChartItem.getDevice(chartItem), chartItem);
                                //重新加载标签
                                updateLabels();
                            },
                            error -> {
                                // Per-request failures are completed away inside concatMapMaybe,
                                // so this handler only sees other failures in the chain, ending
                                // the refresh as failed.
                                binding.smartRefresh.finishRefresh(false);
                                ToastUtils2.showFragmentToast(EnvironmentalDataFragment.this,
                                        error.getLocalizedMessage());
                            });
        }
    }

    /**
     * Builds one card from a day-statistics response keyed by device id, with one line series per
     * device id in spec order. Labels are left empty for updateLabels to fill.
     */
    public final ChartItem buildItem(DeviceDataRepository.DeviceSeriesSpec spec, JsonNode value) {
        ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
        AtomicReference<ArrayNode> xNodes = new AtomicReference<>();
        List<String> metricIds = spec.getDeviceIds();

        for (int index = 0; index < metricIds.size(); index++) {
            // path returns a missing node instead of null, so an absent device id gives an empty
            // series.
            JsonNode metricNode = value.path(metricIds.get(index));
            // The x values of the first device id label the axis for every series on the card.
            if (xNodes.get() == null) {
                xNodes.set((ArrayNode) metricNode.path("x"));
            }

            ArrayList<Entry> yValues = new ArrayList<>();
            // Reads the value array of the first y entry; each point is plotted at its array
            // index, so point 3 is drawn at x = 3.
            JsonNode yNodes = metricNode.path("y").path(0).path("value");
            for (int valueIndex = 0; valueIndex < yNodes.size(); valueIndex++) {
                // A value that can't be read as a number is plotted as 0.
                double valueAsDouble = yNodes.get(valueIndex).asDouble(0);
                yValues.add(new Entry(valueIndex, (float) valueAsDouble));
            }

            LineDataSet lineDataSet = new LineDataSet(yValues, "");
            // Circles take the line's colour, so each device's points match its line.
            lineDataSet.setColor(getSeriesColor(index));
            lineDataSet.setCircleColor(lineDataSet.getColor());
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setCircleRadius(2f);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setDrawValues(false);
            iLineDataSets.add(lineDataSet);
        }

        ChartItem chartItem = new ChartItem();
        ChartItem.setDevice(chartItem, spec.getMetric());
        ChartItem.setDeviceIds(chartItem, spec.getDeviceIds());
        ChartItem.setXValues(chartItem, xNodes.get());
        ChartItem.setSeries(chartItem, iLineDataSets);
        return chartItem;
    }

    /**
     * Index 0 and any index above 3 use the default colour, so a card with five device ids repeats
     * the first colour on the fifth line.
     */
    private int getSeriesColor(int index) {
        switch (index) {
            case 1:
                return Color.parseColor("#7ADFB0");
            case 2:
                return Color.parseColor("#FFCA3E");
            case 3:
                return Color.parseColor("#FF695D");
            default:
                return Color.parseColor("#00A5F0");
        }
    }

    /**
     * Re-sets editMode to its own value; any emission this causes re-runs the edit-mode observer,
     * which re-reads the stored selected key.
     */
    public void reload() {
        // 重新加载数据
        loadData(selectedDate.get());
        // 如果编辑模式已激活，需要更新标记状态
        editMode.set(editMode.get());
    }

    /**
     * For each card builds one label per device id, in device-id order, so labels line up with the
     * card's text rows. Each label is "name value", where value is the offline marker or the
     * metric's formatted status value.
     */
    public final void updateLabels() {
        for (ChartItem item : adapter.getData()) {
            ChartItem.setLabels(item, ChartItem.getDeviceIds(item).stream()
                    .map(deviceId -> {
                        // A device with no status entry gets an empty object, so its metric read
                        // falls back to 0.
                        JsonNode status = AppContext.deviceStatus.getOrDefault(deviceId, JsonHelper.emptyObject());
                        Device device = AppContext.DeviceRegistry.find(deviceId);
                        // An unregistered device id still takes a slot, as an empty string, so
                        // later labels keep their positions.
                        if (device == null)
                            return "";

                        // Online state comes from the device type; a return value of 0 means
                        // offline.
                        boolean isOnline = DeviceTypes.of(device.type).getOnlineState(status) != 0;

                        String value;
                        if (!isOnline) {
                            value = "(离线)";
                        } else {
                            // The metric is created per device type from the card's metric key, so
                            // each device reads and formats its own status key.
                            DeviceMetric deviceMetric = DeviceMetricsFactory.create(ChartItem.getDevice(item).getKey(),
                                    device.type);
                            String metricKey = deviceMetric.getStatusKey();
                            double rawValue = status.path(metricKey).asDouble(0);
                            value = deviceMetric.formatValue(rawValue);
                        }

                        return MessageFormat.format("{0} {1}", device.name, value);
                    })
                    .collect(Collectors.toList()));
        }

        // 重新绑定所有ITEM的文本内容
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), EnvironmentalDataAdapter.PAYLOAD);
    }

    /**
     * A date equal to the last emitted one, by Calendar.equals, does not trigger a load.
     */
    public void setSelectedDate(Calendar date) {
        selectedDate.set(date);
    }

    public void setEditMode(boolean enabled) {
        editMode.set(enabled);
    }

    public void setListener(OnDeviceSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one card: its metric, device ids, labels matching those ids by index, the x values and
     * the line series. Static accessors read and write its public fields.
     */
    public static class ChartItem {
        public DeviceMetric device;
        public List<String> deviceIds = new ArrayList<>();
        public List<String> labels = new ArrayList<>();
        public ArrayNode xValues;
        public ArrayList<ILineDataSet> series;

        public static ArrayList<ILineDataSet> getSeries(ChartItem item) {
            return item.series;
        }

        public static List<String> getDeviceIds(ChartItem item) {
            return item.deviceIds;
        }

        public static DeviceMetric getDevice(ChartItem item) {
            return item.device;
        }

        public static List<String> getLabels(ChartItem item) {
            return item.labels;
        }

        public static ArrayNode getXValues(ChartItem item) {
            return item.xValues;
        }

        public static void setSeries(ChartItem item, ArrayList<ILineDataSet> series) {
            item.series = series;
        }

        public static void setDeviceIds(ChartItem item, List<String> deviceIds) {
            item.deviceIds = deviceIds;
        }

        public static void setDevice(ChartItem item, DeviceMetric device) {
            item.device = device;
        }

        public static void setLabels(ChartItem item, List<String> labels) {
            item.labels = labels;
        }

        public static void setXValues(ChartItem item, ArrayNode xValues) {
            item.xValues = xValues;
        }
    }

    /**
     * Binds ChartItems to chart cards. A full bind draws the chart, while a bind with PAYLOAD
     * updates only the text rows and the mark image.
     */
    public static class EnvironmentalDataAdapter extends BaseQuickAdapter<ChartItem, BaseViewHolder> {
        /**
         * Passed as a change payload so rows rebind their text and marks without rebuilding the
         * chart or replaying its animation.
         */
        private static final String PAYLOAD = "payload";
        public final Context context;

        /**
         * Metric key of the card whose mark shows as selected; an empty string selects no card.
         */
        public String selectedKey = "";
        public boolean markVisible = false;

        public EnvironmentalDataAdapter(Context context) {
            super(R.layout.view_recycler_item_select_chart, null);
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
            // With no payload, the base adapter calls convert and then bindItem, which also sets
            // up the chart.
            if (payloads.isEmpty())
                super.onBindViewHolder(holder, position);
            else
                bindPayload(holder, position, payloads);
        }

        @Override
        public void convert(BaseViewHolder holder, ChartItem data) {
            bindItem(holder, data);
        }

        public void bindItem(BaseViewHolder holder, ChartItem item) {
            holder.setText(R.id.text_name, ChartItem.getDevice(item).getName(context));

            // Only the first four labels are shown; rows without a label are cleared to an empty
            // string.
            holder.setText(R.id.text_value, ChartItem.getLabels(item).isEmpty() ? "" : ChartItem.getLabels(item).get(0));
            holder.setText(R.id.text_value2, ChartItem.getLabels(item).size() > 1 ? ChartItem.getLabels(item).get(1) : "");
            holder.setText(R.id.text_value3, ChartItem.getLabels(item).size() > 2 ? ChartItem.getLabels(item).get(2) : "");
            holder.setText(R.id.text_value4, ChartItem.getLabels(item).size() > 3 ? ChartItem.getLabels(item).get(3) : "");

            ImageView markImage = holder.getView(R.id.image_mark);
            markImage.setVisibility(markVisible ? View.VISIBLE : View.GONE);
            // The mark is selected only on the card whose metric key equals selectedKey.
            markImage.setSelected(TextUtils.equals(selectedKey, ChartItem.getDevice(item).getKey()));

            LineChart lineChart = holder.getView(R.id.line_chart);
            setupChart(lineChart, ChartItem.getXValues(item), ChartItem.getSeries(item));
        }

        /**
         * Same text and mark binding as bindItem, but the chart is left as it is.
         */
        public final void bindItemText(BaseViewHolder holder, ChartItem item) {
            holder.setText(R.id.text_name, ChartItem.getDevice(item).getName(context));

            holder.setText(R.id.text_value, ChartItem.getLabels(item).isEmpty() ? "" : ChartItem.getLabels(item).get(0));
            holder.setText(R.id.text_value2, ChartItem.getLabels(item).size() > 1 ? ChartItem.getLabels(item).get(1) : "");
            holder.setText(R.id.text_value3, ChartItem.getLabels(item).size() > 2 ? ChartItem.getLabels(item).get(2) : "");
            holder.setText(R.id.text_value4, ChartItem.getLabels(item).size() > 3 ? ChartItem.getLabels(item).get(3) : "");

            ImageView markImage = holder.getView(R.id.image_mark);
            markImage.setVisibility(markVisible ? View.VISIBLE : View.GONE);
            markImage.setSelected(TextUtils.equals(selectedKey, ChartItem.getDevice(item).getKey()));
        }

        public void bindPayload(BaseViewHolder holder, int position, List<Object> payloads) {
            // Header, footer, loading and empty rows hold no ChartItem, so they get no text
            // binding.
            switch (holder.getItemViewType()) {
                case HEADER_VIEW:
                case FOOTER_VIEW:
                case LOADING_VIEW:
                case EMPTY_VIEW:
                    break;

                default:
                    // Adapter positions include header rows, so the header count is subtracted to
                    // reach the data index; the null check skips positions outside the data.
                    ChartItem item = getItem(position - getHeaderLayoutCount());
                    if (item != null) {
                        bindItemText(holder, item);
                    }
                    break;
            }
        }

        /**
         * Metric keys identify cards: a key already present has its card replaced in place, and a
         * new key is added at the end.
         */
        public final void updateItem(DeviceMetric device, ChartItem item) {
            logger.debug("notify item:" + device.getKey());
            int index = indexOfDevice(device);
            if (index != -1) {
                setData(index, item);
            } else {
                addData(item);
            }
        }

        /**
         * Linear search by metric key; returns -1 when no card has that key.
         */
        public final int indexOfDevice(DeviceMetric device) {
            List<ChartItem> data = getData();
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(ChartItem.getDevice(data.get(i)).getKey(), device.getKey()))
                    return i;
            }
            return -1;
        }

        public static void notifyItem(EnvironmentalDataAdapter adapter, DeviceMetric device,
                                      ChartItem item) {
            adapter.updateItem(device, item);
        }

        public static void updateMarkState(EnvironmentalDataAdapter adapter, boolean marked,
                                           String selectedDevice) {
            adapter.setMarkState(marked, selectedDevice);
        }

        /**
         * Updates every row through a payload rebind, so marks change without redrawing charts.
         */
        public final void setMarkState(boolean marked, String selectedDevice) {
            markVisible = marked;
            selectedKey = selectedDevice;
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD);
        }

        public static void setSelectedKey(EnvironmentalDataAdapter adapter, String key) {
            adapter.refreshSelection(key);
        }

        public final void refreshSelection(String newKey) {
            selectedKey = newKey;
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD);
        }

        private void setupChart(LineChart lineChart, JsonNode xValues, ArrayList<ILineDataSet> series) {
            // A card without x values or series gets no chart configuration or data from this
            // call.
            if (xValues == null || series == null)
                return;

            lineChart.setHardwareAccelerationEnabled(true);

            lineChart.setTouchEnabled(false); // 是否可点击

            lineChart.setScaleXEnabled(false); // x轴可缩放
            lineChart.setScaleYEnabled(false); // y轴可缩放
            lineChart.setDragEnabled(false); // 不可拖动
            lineChart.setDoubleTapToZoomEnabled(false);

            // 说明
            lineChart.setNoDataText(context.getString(R.string.label_no_data));
            lineChart.setDescription(null);

            // 背景
            lineChart.setDrawGridBackground(false);

            //Legend
            Legend lineChartLegend = lineChart.getLegend();
            lineChartLegend.setEnabled(false);

            // Extra offsets are given left, top, right, bottom, with more room on the right.
            lineChart.setExtraOffsets(1f,
                    2f, 7f, 2f);

            lineChart.getLegend().setWordWrapEnabled(true);

            // 设置可自定义的Mark View，当点击数值显示提示框
            MyMarkerView myMarkerView = new MyMarkerView(context, Color.parseColor("#5AD8A6")) {
                @Override
                public String getMarkerText(float value, Entry e, Highlight highlight) {
                    return String.format(Locale.getDefault(), "%.2f", value);
                }
            };
            lineChart.setMarker(myMarkerView);

            // x轴配置
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setTextColor(Color.parseColor("#8A8A8A"));
            xAxis.setGridColor(Color.parseColor("#D9D9D9"));
            xAxis.setAxisLineColor(Color.parseColor("#5AD8A6"));
            xAxis.enableGridDashedLine(10, 10, 0); // 背景栅格虚线
            xAxis.setAvoidFirstLastClipping(true); // 数据首尾不贴边
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(false);

            // 隐藏右边Y轴
            lineChart.getAxisRight().setEnabled(false);

            YAxis yAxis = lineChart.getAxisLeft();
            yAxis.setSpaceTop(7f);
            yAxis.enableGridDashedLine(10, 10, 0); // 背景栅格虚线
            yAxis.setTextColor(Color.parseColor("#8A8A8A"));
            yAxis.setGridColor(Color.parseColor("#D9D9D9"));
            yAxis.setAxisLineColor(Color.parseColor("#5AD8A6"));
            yAxis.setDrawAxisLine(false);

            lineChart.fitScreen();

            lineChart.getXAxis().setValueFormatter(
                    new com.github.mikephil.charting.formatter.ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            // Turns an entry index into the x value at that position, as an
                            // integer; an index past the array shows 0.
                            return String.valueOf(xValues.path((int) value).asInt(0));
                        }
                    });

            LineData mLineData = new LineData(series);

            mLineData.setValueTextSize(10f);
            // Values are formatted with no decimals, though each series turns value drawing off in
            // buildItem.
            mLineData.setValueFormatter(
                    new com.github.mikephil.charting.formatter.ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            return String.format(Locale.getDefault(), "%.0f", value);
                        }
                    });

            // Clearing fixed limits lets the y-axis scale to each card's data, with 0.5 as its
            // smallest step.
            yAxis.resetAxisMaximum();
            yAxis.resetAxisMinimum();
            yAxis.setGranularity(0.5f);

            lineChart.setData(mLineData);
            lineChart.notifyDataSetChanged();
            // Called after setData so the limit applies to the new data.
            lineChart.setVisibleXRangeMinimum(6);
            // Each full bind replays a 1500 ms left-to-right draw animation.
            lineChart.animateX(1500, Easing.EaseOutCubic);
        }
    }
}
