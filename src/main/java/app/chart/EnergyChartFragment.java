/*
 * Lists one line-chart row per chart entry configured for the current house, with live readings
 * under each chart, for the date held in dateHolder. A date change, resume, pull-to-refresh or
 * refresh() calls loadChartData. loadChartData removes rows whose type is no longer configured,
 * then requests stats for one entry after another. Each reply becomes a ChartItem that is inserted
 * into ChartAdapter or replaces that type's row, and updateItemValues then fills every row's text
 * from the in-memory device registry. In edit mode each row shows a mark; tapping a row selects
 * its type code and reports it to the OnItemSelectListener. Partial "payload" rebinds refresh only
 * texts and marks, not charts.
 */
package app.chart;

import app.api.DeviceStatsApi;

import activity.HudFragment;

import app.binding.EnvironmentalDataBinding;
import app.binding.ViewEnvironmentaiDataEmptyBinding;

import app.storage.AppRegistry;
import app.storage.HomeChartStore;

import android.annotation.SuppressLint;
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.dataChart.EnvironmentalConfigActivity;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.widget.MyMarkerView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import app.device.profile.DeviceHandlerRegistry;

import app.metric.SensorRegistry;
import app.metric.SensorType;

import app.log.Logger2;

import ui.ToastUtils2;

import util.JsonUtils;
import util.StateHolder;

public class EnergyChartFragment extends HudFragment {
    public EnvironmentalDataBinding binding;

    /**
     * The date whose stats are charted; its subscriber in initViews ignores repeated equal values
     * through distinctUntilChanged.
     */
    public final StateHolder<Calendar> dateHolder = StateHolder.of(Calendar.getInstance());

    /**
     * True turns on row marks and tap selection; onCreate may set it from the "is_edit" argument.
     */
    public final StateHolder<Boolean> editModeHolder = StateHolder.of(false);

    public ChartAdapter adapter;

    public OnItemSelectListener itemSelectListener;

    /**
     * The subscription of the latest loadChartData run, kept so the next run can cancel it.
     */
    private Disposable loadDisposable;

    private void openEnvironmentalConfig(View view) {
        Intent intent = new Intent(requireContext(), EnvironmentalConfigActivity.class);
        startActivity(intent);
    }

    public static Logger2 logger() {
        return HudFragment.logger;
    }

    private void observeDate() {
        binding.smartRefresh.setOnRefreshListener(refreshLayout -> {
            loadChartData(dateHolder.getValue());
        });
    }

    /**
     * Index 0, and any index above 3, gets the blue default; indexes 1, 2 and 3 get green, yellow
     * and red, so a fifth series repeats the first colour.
     */
    private int getSeriesColor(int index) {
        return switch (index) {
            case 1 -> Color.parseColor("#7ADFB0");
            case 2 -> Color.parseColor("#FFCA3E");
            case 3 -> Color.parseColor("#FF695D");
            default -> Color.parseColor("#00A5F0");
        };
    }

    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        adapter = new ChartAdapter(requireContext());
        adapter.bindToRecyclerView(binding.recyclerView);

        ViewEnvironmentaiDataEmptyBinding emptyBinding = ViewEnvironmentaiDataEmptyBinding.inflate(LayoutInflater.from(requireContext()));
        adapter.setEmptyView(emptyBinding.getRoot());

        emptyBinding.buttonConfig.setOnClickListener(this::openEnvironmentalConfig);

        // Taps do nothing outside edit mode; in edit mode the tapped row's type code goes to the
        // listener and becomes the adapter's selected key.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (!editModeHolder.getValue()) {
                return;
            }

            ChartItem item = (ChartItem) this.adapter.getData().get(position);
            String key = ChartItem.getDevice(item).getCode();
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(this, key);
            }

            ChartAdapter.selectKey(this.adapter,key);
        });

        dateHolder.observe().distinctUntilChanged().to(this.lifecycleUntilDestroy()).subscribe(this::loadChartData);

        // On entering edit mode, the stored selection for the current house is shown as marked;
        // leaving edit mode hides the marks and clears the key.
        editModeHolder.observe().to(this.lifecycleUntilDestroy()).subscribe(value -> {
            if (value) {
                HomeChartStore homeChartStore = HomeChartStore.create();
                String selected = homeChartStore.getHomeEnvironment(AppRegistry.HouseRegistry.getCurrentHouse().id);
                ChartAdapter.updateSelection(adapter, true, selected);
                return;
            }
            ChartAdapter.updateSelection(adapter, false, "");
        });
    }

    public interface OnItemSelectListener {
        void onItemSelected(EnergyChartFragment fragment, String key);
    }

    /**
     * Binds ChartItem rows; showMark and selectedKey are shared by all rows and are changed only
     * through setSelectionState and setSelectedKey.
     */
    public static class ChartAdapter extends BaseQuickAdapter<ChartItem, BaseViewHolder> {
        public final Context context;

        public boolean showMark = false;

        public String selectedKey = "";

        public ChartAdapter(Context context) {
            super(R.layout.view_recycler_item_select_chart, null);

            this.context = context;
        }

        public static void notifyItem(ChartAdapter adapter, SensorType device, ChartItem item) {
            adapter.addOrUpdateItem(device, item);
        }

        public static void updateSelection(ChartAdapter adapter, boolean value, String selected) {
            adapter.setSelectionState(value,selected);
        }

        public static void selectKey(ChartAdapter adapter, String key) {
            adapter.setSelectedKey(key);
        }

        @Override
        public void convert(BaseViewHolder helper, ChartItem item) {
            bindItem(helper, item);
        }

        /**
         * With no x-axis array or no data sets, the chart is left as it was; otherwise it is
         * styled, filled and animated again on every full bind.
         */
        private void setupChart(LineChart chart, ArrayNode xAxisNode, ArrayList<ILineDataSet> dataSets) {
            if (xAxisNode == null || dataSets == null) {
                return;
            }

            chart.setHardwareAccelerationEnabled(true);
            // 禁用所有交互
            chart.setTouchEnabled(false);
            chart.setScaleXEnabled(false);
            chart.setScaleYEnabled(false);
            chart.setDragEnabled(false);
            chart.setDoubleTapToZoomEnabled(false);

            // 隐藏所有描述和说明
            chart.setNoDataText(context.getString(R.string.label_no_data));
            chart.setDescription(null);

            chart.setDrawGridBackground(false);

            // 隐藏图例
            chart.getLegend().setEnabled(false);

            // 设置内部偏移量以确保内容对齐
            chart.setExtraOffsets(
                    1f,    // 左偏移
                    2f,    // 上偏移
                    7f,    // 右偏移
                    2f   // 下偏移
            );

            // 设置圆点标记
            chart.getLegend().setWordWrapEnabled(true);
            MyMarkerView mv = new MyMarkerView(context, Color.parseColor("#5AD8A6")) {
                @Override
                public String formatContent(float value, Entry entry, Highlight highlight) {
                    return String.format(Locale.getDefault(), "%.2f", value);
                }
            };
            chart.setMarker(mv);

            XAxis xAxis = chart.getXAxis();
            xAxis.setTextColor(Color.parseColor("#8A8A8A"));
            xAxis.setGridColor(Color.parseColor("#D9D9D9"));
            xAxis.setAxisLineColor(Color.parseColor("#5AD8A6"));
            xAxis.enableGridDashedLine(10f, 10f, 0f);
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(false);

            // 禁用右侧Y轴
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);

            YAxis yAxis = chart.getAxisLeft();
            yAxis.setSpaceTop(7f);
            yAxis.enableGridDashedLine(10f, 10f, 0f);
            yAxis.setTextColor(Color.parseColor("#8A8A8A"));
            yAxis.setGridColor(Color.parseColor("#D9D9D9"));
            yAxis.setAxisLineColor(Color.parseColor("#5AD8A6"));
            yAxis.setDrawAxisLine(false);

            chart.fitScreen();

            // Maps an entry's x position to the integer at that index of the item's "x" array,
            // e.g. with x = [0, 3, 6], position 2 is labelled "6"; an index past the end is
            // labelled "0".
            chart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf(xAxisNode.path((int) value).asInt(0));
                }
            });

            LineData lineData = new LineData(dataSets);
            lineData.setValueTextSize(10f);
            lineData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.format(Locale.getDefault(), "%.0f", value);
                }
            });

            yAxis.resetAxisMaximum();
            yAxis.resetAxisMinimum();
            yAxis.setGranularity(0.5f);

            chart.setData(lineData);
            chart.notifyDataSetChanged();

            // Keeps at least six x positions in view, so a series with fewer points is not
            // stretched across the full width.
            chart.setVisibleXRangeMinimum(6);

            chart.animateX(1500, Easing.EaseOutCubic);
        }

        /**
         * Value texts fill up to four slots in order; slots beyond the list size are blanked, so a
         * row with two readings clears text_value3 and text_value4.
         */
        public void bindItem(BaseViewHolder helper, ChartItem item) {
            helper.setText(R.id.text_name, ChartItem.getDevice(item).getName(context));
            helper.setText(R.id.text_value, ChartItem.getValueTexts(item).isEmpty() ? "" : ChartItem.getValueTexts(item).get(0));
            helper.setText(R.id.text_value2, ChartItem.getValueTexts(item).size() > 1 ? ChartItem.getValueTexts(item).get(1) : "");
            helper.setText(R.id.text_value3, ChartItem.getValueTexts(item).size() > 2 ? ChartItem.getValueTexts(item).get(2) : "");
            helper.setText(R.id.text_value4, ChartItem.getValueTexts(item).size() > 3 ? ChartItem.getValueTexts(item).get(3) : "");
            ImageView markView = helper.getView(R.id.image_mark);
            markView.setVisibility(showMark ? View.VISIBLE : View.GONE);
            markView.setSelected(TextUtils.equals(selectedKey, ChartItem.getDevice(item).getCode()));

            // 设置图表数据并隐藏图例
            LineChart chart = helper.getView(R.id.line_chart);
            setupChart(chart, ChartItem.getXAxisNode(item), ChartItem.getDataSets(item));
        }

        /**
         * Same text and mark binding as bindItem, without setupChart, so partial rebinds do not
         * rebuild or re-animate the chart.
         */
        public final void bindItemText(BaseViewHolder helper, ChartItem item) {
            helper.setText(R.id.text_name, ChartItem.getDevice(item).getName(context));
            helper.setText(R.id.text_value, ChartItem.getValueTexts(item).isEmpty() ? "" : ChartItem.getValueTexts(item).get(0));
            helper.setText(R.id.text_value2, ChartItem.getValueTexts(item).size() > 1 ? ChartItem.getValueTexts(item).get(1) : "");
            helper.setText(R.id.text_value3, ChartItem.getValueTexts(item).size() > 2 ? ChartItem.getValueTexts(item).get(2) : "");
            helper.setText(R.id.text_value4, ChartItem.getValueTexts(item).size() > 3 ? ChartItem.getValueTexts(item).get(3) : "");
            ImageView markView = helper.getView(R.id.image_mark);
            markView.setVisibility(showMark ? View.VISIBLE : View.GONE);
            markView.setSelected(TextUtils.equals(selectedKey, ChartItem.getDevice(item).getCode()));
        }

        /**
         * Matches rows by type code rather than object identity and returns -1 when no row has
         * that code.
         */
        public final int indexOfDevice(SensorType device) {
            List<ChartItem> chartItems = getData();
            for (int i = 0; i < chartItems.size(); i++) {
                ChartItem chartItem = chartItems.get(i);
                SensorType itemDevice = ChartItem.getDevice(chartItem);
                if (TextUtils.equals(itemDevice.getCode(), device.getCode())) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Replaces an existing row in place, so rows keep the order in which their types first
         * arrived; new types go to the end.
         */
        public final void addOrUpdateItem(SensorType device, ChartItem item) {
            EnergyChartFragment.logger().debug("notify item:" + device.getCode());
            int index = indexOfDevice(device);
            if (index != -1) {
                setData(index, item);
            } else {
                addData(item);
            }
        }

        @Override
        public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
            // Any payload means a text-only rebind; the empty, header, footer and loading views
            // carry no ChartItem and are skipped.
            if (!payloads.isEmpty()) {
                int viewType = helper.getItemViewType();

                if (viewType != EMPTY_VIEW && viewType != HEADER_VIEW && viewType != FOOTER_VIEW && viewType != LOADING_VIEW) {
                    // 兼容头部
                    int realPosition = position - this.getHeaderLayoutCount();
                    ChartItem item = getItem(realPosition);
                    if (item != null) {
                        bindItemText(helper, item);
                    }
                }
            } else {
                super.onBindViewHolder(helper, position);
            }
        }

        public final void setSelectionState(boolean flag, String value) {
            showMark = flag;
            selectedKey = value;
            // Notifies every row with a payload, so only marks and texts are redrawn.
            notifyItemRangeChanged(0, getItemCount(), "payload");
        }

        public final void setSelectedKey(String key) {
            selectedKey = key;
            notifyItemRangeChanged(0, getItemCount(), "payload");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes readings when the fragment becomes visible, without reloading the charts.
        if (!hidden) {
            updateItemValues();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the reload; onHiddenChanged refreshes its readings when it is
        // shown.
        if (!isHidden()) {
            loadChartData(dateHolder.getValue());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EnvironmentalDataBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        observeDate();

        initViews();
    }

    @SuppressLint("CheckResult")
    public final void loadChartData(Calendar calendar) {
        HomeChartStore homeChartStore = HomeChartStore.create();
        List<HomeChartStore.ChartEntry> homeChart = homeChartStore.getChartData(AppRegistry.HouseRegistry.getCurrentHouse().id);
        // A load still running for an earlier date or house must not overwrite this one.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // With nothing configured, the list is cleared and the refresh indicator ends as a
        // success, with no request made.
        if (homeChart.isEmpty()) {
            adapter.setNewData(null);
            binding.smartRefresh.finishRefresh(true);
            return;
        }

        List<String> entryCodes = homeChart.stream().map(entry -> entry.getDeviceType().getCode()).collect(Collectors.toList());
        // Goes backwards so that removing a row does not shift the rows still to be checked.
        for (int i = adapter.getData().size() - 1; i >= 0; i--) {
            if (!entryCodes.contains(ChartItem.getDevice(adapter.getData().get(i)).getCode())) {
                adapter.remove(i);
            }
        }

        Observable<HomeChartStore.ChartEntry> chartObservable = Observable.fromIterable(homeChart);
        loadDisposable = chartObservable
                .concatMapMaybe(chartEntry -> {
                    String[] keys = chartEntry.getValues().toArray(new String[0]);
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from zero, so March (2) is sent as 3.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    return DeviceStatsApi.getOtherInfoV2(keys, year, month, day, null, new String[]{chartEntry.getDeviceType().getCode()})
                            .map(info -> buildChartItem(chartEntry, info))
                            .doOnError(error -> {
                                // The row would otherwise keep the chart of another day.
                                int index = adapter.indexOfDevice(chartEntry.getDeviceType());
                                if (index != -1) {
                                    adapter.remove(index);
                                }
                                binding.smartRefresh.finishRefresh(false);
                                ToastUtils2.showInFragment(EnergyChartFragment.this, error.getLocalizedMessage());
                            })
                            .onErrorComplete();
                })
                .to(this.lifecycleUntilDestroy())
                .subscribe(chartItem -> {
                            // Runs once per loaded entry: the row is added or replaced, then
                            // updateItemValues fills its readings, since buildChartItem leaves
                            // valueTexts empty.
                            binding.smartRefresh.finishRefresh(true);
                            ChartAdapter.notifyItem(adapter, ChartItem.getDevice(chartItem), chartItem);
                            updateItemValues();
                        }
                        ,
                        error -> {
                            binding.smartRefresh.finishRefresh(false);
                            ToastUtils2.showInFragment(EnergyChartFragment.this, error.getLocalizedMessage());
                        }
                );
    }

    /**
     * One chart row: its sensor type, the device keys whose series are drawn, the formatted
     * readings per key and the shared x-axis labels.
     */
    public static class ChartItem {
        public ArrayList<ILineDataSet> dataSets;
        public List<String> keys = new ArrayList<>();

        public SensorType device;

        public List<String> valueTexts = new ArrayList<>();

        public ArrayNode xAxisNode;


        public static ArrayList<ILineDataSet> getDataSets(ChartItem chartItem) {
            return chartItem.dataSets;
        }

        public static List<String> getKeys(ChartItem chartItem) {
            return chartItem.keys;
        }

        public static SensorType getDevice(ChartItem chartItem) {
            return chartItem.device;
        }

        public static List<String> getValueTexts(ChartItem chartItem) {
            return chartItem.valueTexts;
        }

        public static ArrayNode getXAxisNode(ChartItem chartItem) {
            return chartItem.xAxisNode;
        }

        public static void setDataSets(ChartItem chartItem, ArrayList<ILineDataSet> dataSets) {
            chartItem.dataSets = dataSets;
        }

        public static void setKeys(ChartItem chartItem, List<String> keys) {
            chartItem.keys = keys;
        }

        public static void setDevice(ChartItem chartItem, SensorType device) {
            chartItem.device = device;
        }

        public static void setValueTexts(ChartItem chartItem, List<String> valueTexts) {
            chartItem.valueTexts = valueTexts;
        }

        public static void setXAxisNode(ChartItem chartItem, ArrayNode xAxisNode) {
            chartItem.xAxisNode = xAxisNode;
        }
    }

    /**
     * Builds one series per key of the entry, in key order, from the values under "y"[0]."value";
     * the series index also picks its colour.
     */
    public final ChartItem buildChartItem(HomeChartStore.ChartEntry chartEntry, JsonNode data) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        AtomicReference<ArrayNode> xAxisNode = new AtomicReference<>();
        List<String> setEntries = chartEntry.getValues();
        for (int i = 0; i < setEntries.size(); i++) {
            String entryKey = setEntries.get(i);
            JsonNode node = data.path(entryKey);
            // All series are drawn against the "x" array of the first key that has one.
            if (xAxisNode.get() == null && node.path("x").isArray()) {
                xAxisNode.set((ArrayNode) node.path("x"));
            }

            ArrayList<Entry> entries = new ArrayList<>();
            JsonNode entriesNode = node.path("y").path(0).path("value");
            // A key with no data gives an empty series; non-numeric values become 0.
            for (int j = 0; j < entriesNode.size(); j++) {
                double n = entriesNode.get(j).asDouble(0);
                entries.add(new Entry(j, (float) n));
            }
            LineDataSet dataSet = new LineDataSet(entries, "");
            dataSet.setColor(getSeriesColor(i));
            dataSet.setCircleColor(dataSet.getColor());
            dataSet.setDrawCircleHole(false);
            dataSet.setCircleRadius(2f);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setDrawValues(false);
            dataSets.add(dataSet);
        }

        ChartItem item = new ChartItem();
        ChartItem.setDevice(item, chartEntry.getDeviceType());
        ChartItem.setKeys(item, chartEntry.getValues());
        ChartItem.setXAxisNode(item, xAxisNode.get());
        ChartItem.setDataSets(item, dataSets);
        return item;
    }

    /**
     * Sets edit mode to its current value; the edit-mode subscriber has no distinctUntilChanged,
     * unlike the date subscriber.
     */
    public void refresh() {
        loadChartData(dateHolder.getValue());
        editModeHolder.setValue(editModeHolder.getValue());
    }

    /**
     * Builds a "name value" text for each key of each row from the device registry, then rebinds
     * every row's texts with a payload.
     */
    public final void updateItemValues() {
        List<ChartItem> data = adapter.getData();
        for (ChartItem item : data) {
            List<String> valueTexts = ChartItem.getKeys(item).stream().map((key) -> {
                // A device with no state entry is read from an empty JSON object.
                JsonNode node = AppRegistry.devices.getOrDefault(key, JsonUtils.newObjectNode());
                Device device = AppRegistry.DeviceRegistry.getDevice(key);
                // A key that is not in the device registry gives an empty text, which still takes
                // up its slot in the row.
                if (device == null) {
                    return "";
                }
                int type = device.type;
                String value;
                // Status 0 from the type's handler marks the device offline, and no reading is
                // formatted.
                if (DeviceHandlerRegistry.getHandler(type).getStatus(node) == 0) {
                    value = "(离线)";
                } else {
                    // The sensor type is looked up by the row's type code together with this
                    // device's type, and its key name selects the reading, with a missing reading
                    // read as 0.
                    SensorType sensorType = SensorRegistry.findByNameAndType(ChartItem.getDevice(item).getCode(), type);
                    value = sensorType.formatPlain(node.path(sensorType.getKeyName()).asDouble(0));
                }
                return MessageFormat.format("{0} {1}",
                        device.name,
                        value);
            }).collect(Collectors.toList());
            ChartItem.setValueTexts(item, valueTexts);
        }
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "payload");
    }

    public void setDate(Calendar date) {
        dateHolder.setValue(date);
    }

    public void setEditMode(boolean editMode) {
        editModeHolder.setValue(editMode);
    }

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean gives false when "is_edit" is absent; with no arguments at all, edit mode
            // keeps its initial false.
            boolean editable = bundle.getBoolean("is_edit");

            editModeHolder.setValue(editable);
        }
    }
}
