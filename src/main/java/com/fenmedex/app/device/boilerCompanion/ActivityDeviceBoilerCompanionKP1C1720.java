/*
 * Shows one boiler companion device: its linkage or manual mode, its heat or standby state, the
 * thermostats it listens to, and today's accumulated heating times as two line charts. The base
 * activity's onStatusUpdated feeds the two StateHolders, the listen_sns list and the adapter rows.
 * bindStatusObservers turns the StateHolder values into view updates. On each resume,
 * loadStatistics fetches today's per-hour totals, and startPolling refreshes the listened devices'
 * details every four seconds using the serials from the latest status. Mode, heat and advanced
 * changes all leave through sendCommand as small JSON objects.
 */
package com.fenmedex.app.device.boilerCompanion;

import app.api.DeviceStatsApi;
import app.api.DeviceApi;

import activity.BaseDeviceActivity;

import app.log.Logger2;

import app.binding.BoilerCompanionMenuBinding;
import app.binding.BoilerCompanionBinding;
import app.binding.Kp1c1720SetModeBinding;
import app.binding.SetWorkStatusBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.MyMarkerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;
import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceBoilerCompanionKP1C1720 extends BaseDeviceActivity {
    public BoilerCompanionBinding binding;
    public BoilerDeviceAdapter adapter;
    /**
     * Registered as a field initializer so it exists before the activity is started, which the
     * Activity Result API requires; results are routed to onAdvanceResult.
     */
    public final ActivityResultLauncher<Intent> advanceLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onAdvanceResult);
    /**
     * Mirror of the device's is_heat flag, written in onStatusUpdated and read by the observers in
     * bindStatusObservers.
     */
    public final StateHolder<Boolean> isHeatState = StateHolder.of(false);
    /**
     * Mirror of is_active; true means linkage mode, and it also blocks the manual heat dialog in
     * showHeatDialog.
     */
    public final StateHolder<Boolean> isActiveState = StateHolder.of(false);
    /**
     * Serials of the listened devices in server order, rebuilt on every status update; the polling
     * loop skips its ticks while this is empty.
     */
    public final ArrayList<String> listen_sns = new ArrayList<>();

    /**
     * Mode and run-status rows open the command dialogs; the three help icons open plain dialogs
     * explaining the three daily time totals.
     */
    private void initClickListeners() {
        binding.layoutWorkMode.setOnClickListener(v -> showPowerDialog());
        binding.layoutRunStatus.setOnClickListener(v -> showHeatDialog());

        binding.imageHelpHeatTime.setOnClickListener(v ->
                new AlertDialog.Builder(this)
                        .setTitle("温控加热")
                        .setMessage("室内温控器处于加热状态的累计时长")
                        .show());
        binding.imageHelpHotWater.setOnClickListener(v ->
                new AlertDialog.Builder(this)
                        .setTitle("生活热水")
                        .setMessage("壁挂炉处于生活热水供热的累计时长")
                        .show());
        binding.imageHelpFloorHeat.setOnClickListener(v ->
                new AlertDialog.Builder(this)
                        .setTitle("地暖供热")
                        .setMessage("壁挂炉处于地暖供热的累计时长")
                        .show());
    }

    /**
     * Each StateHolder is observed several times so that each view gets its own mapping, and every
     * subscription is tied to bindUntilDestroy.
     */
    private void bindStatusObservers() {
        isActiveState
                .observe()
                .map(x -> x ? "联动" : "手动")
                .to(bindUntilDestroy())
                .subscribe(binding.textMode::setText);

        isActiveState
                .observe()
                .map(x -> x ? R.drawable.kp1c1720_icon_work_mode_status_linkage : R.drawable.kp1c1720_icon_work_mode_status_manual)
                .to(bindUntilDestroy())
                .subscribe(binding.imageMode::setImageResource);

        // Only one of the two run-status labels is visible at a time; INVISIBLE keeps its layout
        // space, so the row does not shift when the mode flips.
        isActiveState
                .observe()
                .to(bindUntilDestroy())
                .subscribe(x -> {
                    binding.textManualRunStatus.setVisibility(x ? View.INVISIBLE : View.VISIBLE);
                    binding.textLinkageRunStatus.setVisibility(x ? View.VISIBLE : View.INVISIBLE);
                });

        // GONE here collapses the related-device section completely in manual mode.
        isActiveState
                .observe()
                .to(bindUntilDestroy())
                .subscribe(x -> binding.layoutRelationDevice.setVisibility(x ? View.VISIBLE : View.GONE));

        // Both labels receive the heat text, so whichever one the mode makes visible is already
        // current.
        isHeatState
                .observe()
                .map(x -> x ? "加热" : "待机")
                .to(bindUntilDestroy())
                .subscribe(x -> {
                    binding.textManualRunStatus.setText(x);
                    binding.textLinkageRunStatus.setText(x);
                });

        isHeatState
                .observe()
                .to(bindUntilDestroy())
                .subscribe(x -> binding.imageRunStatus
                        .setImageResource(x ? R.drawable.kp1c1720_icon_run_status_heat : R.drawable.kp1c1720_icon_run_status_standby));
    }

    /**
     * The empty view appears while the adapter has no rows, for example before the first status
     * arrives or when listen_sn is empty.
     */
    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BoilerDeviceAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setEmptyView(R.layout.view_recucleir_empty_view, binding.recyclerView);
    }

    private void initTitle() {
        setTitle(device.name);
    }

    /**
     * Reuses a shared menu layout, so the statistics and temperature-correction entries are hidden
     * and the power statistics and advanced entries are shown for this model.
     */
    private void showOptionsDialog() {
        BoilerCompanionMenuBinding binding = BoilerCompanionMenuBinding.inflate(LayoutInflater.from(this));
        binding.textDataStatistics.setVisibility(View.GONE);
        binding.textTempCorrection.setVisibility(View.GONE);
        binding.textPowerDataStatistics.setVisibility(View.VISIBLE);
        binding.textAdvanceSet.setVisibility(View.VISIBLE);

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        binding.textDeviceInfo.setOnClickListener(v -> {
            ActivityDeviceBoilerCompanionKP1C1720.this.openDeviceInfo();
            dialog.dismiss();
        });

        binding.textPowerDataStatistics.setOnClickListener(v -> {
            openEnergyStatistics();
            dialog.dismiss();
        });

        // Hands the current listen_sn serials and active_mode (0 when absent) to the advanced
        // screen; its result comes back through advanceLauncher to onAdvanceResult.
        binding.textAdvanceSet.setOnClickListener(v -> {
            List<String> subIds = new ArrayList<>();
            lastStatus.path("listen_sn").elements().forEachRemaining(item -> subIds.add(item.asText()));
            Intent intent = new Intent(getActivity2(), ActivityDeviceKP1C1720Advance.class);
            intent.putExtra("device", device);
            intent.putExtra("active_mode", lastStatus.path("active_mode").asInt(0));
            intent.putExtra("listen_sn", subIds.toArray(new String[0]));
            // LD_rever is added only when the status carries it, so the receiving screen can tell
            // an absent value from 0.
            if (lastStatus.has("LD_rever")) {
                intent.putExtra("LD_rever", lastStatus.path("LD_rever").asInt());
            }
            advanceLauncher.launch(intent);
            dialog.dismiss();
        });

        binding.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Sends only {"is_active": true} for linkage or {"is_active": false} for manual; the UI
     * changes when the next status update sets isActiveState, not here.
     */
    public final void showPowerDialog() {
        Kp1c1720SetModeBinding binding = Kp1c1720SetModeBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.setStyle(0);
        dialog.show();

        binding.relationButton.setOnClickListener(v -> {
            ObjectNode data = JsonUtils.newObjectNode();
            data.put("is_active", true);
            sendCommand(data);
            dialog.dismiss();
        });

        binding.manualButton.setOnClickListener(v -> {
            ObjectNode data = JsonUtils.newObjectNode();
            data.put("is_active", false);
            sendCommand(data);
            dialog.dismiss();
        });
    }

    @Override
    public void onToolbarInit() {
        // Lays content under a transparent status bar with dark status icons; fitsSystemWindows on
        // the toolbar pads it down below the bar.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * The first tick fires at once, then every 4 seconds. switchMapMaybe drops a still-running
     * request when the next tick starts one. onErrorComplete turns a failed request into an empty
     * result, so one error does not end the loop. distinctUntilChanged compares the whole response
     * text, so an unchanged reply does not rebind the list. The final observeOn puts adapter
     * updates back on the main thread.
     */
    public final void startPolling() {
        Observable.interval(0, 4, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(x -> !listen_sns.isEmpty())
                .switchMapMaybe(x -> DeviceApi.getUserDeviceInfo(listen_sns).onErrorComplete())
                .observeOn(Schedulers.computation())
                .distinctUntilChanged((a, b) -> TextUtils.equals(a.toString(), b.toString()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(rsp -> {
                    Logger2.debugObject("boiler sub rsp:" + rsp.toString());
                    // The dev object is keyed by serial and becomes the lookup table the adapter
                    // reads in convert.
                    JsonNode pollDev = rsp.path("dev");
                    adapter.updateDevice(pollDev);
                }, Throwable::printStackTrace);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = BoilerCompanionBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Observers are bound before any status can arrive, so the first values set in
        // onStatusUpdated reach the views.
        bindStatusObservers();
        initClickListeners();
        initRecyclerView();
        initTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    /**
     * Only select_info_op is handled here; every item still goes on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int itemId = item.getItemId();

        if (itemId == R.id.select_info_op) {
            showOptionsDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both the statistics and the polling subscription start on every resume, so returning to the
     * screen refetches today's charts.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadStatistics();
        startPolling();
    }

    /**
     * The label is empty because configureChart disables the legend. Values are hidden and points
     * are small solid dots on a cubic curve.
     */
    public final LineDataSet createLineDataSet(ArrayList<Entry> values, int color) {

        LineDataSet lineDataSet = new LineDataSet(values, "");
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleRadius(2.0f);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawValues(false);
        return lineDataSet;
    }

    /**
     * Opens the energy statistics screen for the same device, passed as the device extra.
     */
    public final void openEnergyStatistics() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceKP1C1720EnergyDataStatistics.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        super.onStatusUpdated(status);

        // Missing flags count as false, so a sparse status shows manual mode and standby.
        boolean isActive = status.path("is_active").asBoolean(false);
        isActiveState.setValue(isActive);

        boolean isHeat = status.path("is_heat").asBoolean(false);
        isHeatState.setValue(isHeat);

        // listen_sn and listen_sn_info are parallel arrays: the entry at index i of listen_sn_info
        // is the packed status of the serial at index i, and 0 when missing.
        JsonNode listenSn = status.path("listen_sn");
        JsonNode listenSnInfo = status.path("listen_sn_info");

        List<Pair<String, Integer>> children = new ArrayList<>();
        // listen_sns is cleared and refilled in the same pass, so the polling filter sees exactly
        // the current set of serials.
        listen_sns.clear();
        for (int i = 0; i < listenSn.size(); i++) {
            String sn = listenSn.path(i).asText();
            children.add(Pair.create(sn, listenSnInfo.path(i).asInt(0)));
            listen_sns.add(sn);
        }

        // Rows are ordered by serial with locale-aware collation; only the adapter rows are
        // sorted, while listen_sns keeps server order.
        Collections.sort(children, (o1, o2) -> Collator.getInstance(Locale.getDefault()).compare(o1.first, o2.first));
        adapter.setNewData(children);
    }

    /**
     * Chart values are minutes, and x is the hour index from 0 to 23. jsonNode is the period array
     * used to label each hour.
     */
    public final void configureChart(LineChart lineChart, JsonNode jsonNode, ArrayList<ILineDataSet> lineDataSets) {

        lineChart.setHardwareAccelerationEnabled(true);
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setNoDataText(getString(R.string.label_no_data));
        lineChart.setDescription(null);
        lineChart.setDrawGridBackground(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setExtraOffsets(1f, 2f, 7f, 2f);

        lineChart.getLegend().setWordWrapEnabled(true);

        MyMarkerView myMarkerView = new MyMarkerView(getBaseContext(), Color.parseColor("#5AD8A6")) {
            @Override
            public String formatContent(float minute, Entry e, Highlight highlight) {
                // The minute value is shown as hours and minutes: 95 becomes "1h35m".
                return String.format(Locale.getDefault(), "%dh%dm", (int) minute / 60, (int) minute % 60);
            }
        };

        lineChart.setMarker(myMarkerView);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisMaximum(23f);
        xAxis.setTextColor(Color.parseColor("#8A8A8A"));
        xAxis.setGridColor(Color.parseColor("#D9D9D9"));
        xAxis.setAxisLineColor(Color.parseColor("#5AD8A6"));
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setSpaceTop(7f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(Color.parseColor("#8A8A8A"));
        leftAxis.setGridColor(Color.parseColor("#D9D9D9"));
        leftAxis.setAxisLineColor(Color.parseColor("#5AD8A6"));
        leftAxis.setDrawAxisLine(false);
        // A 30-minute step keeps y labels on half-hour marks, and the formatter below prints them
        // in the same h/m form.
        leftAxis.setGranularity(30f);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%dh%dm", (int) value / 60, (int) value % 60);
            }
        });

        lineChart.fitScreen();

        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x label is the period array entry at that index: if entry 3 holds 3, it
                // shows "03:00"; an index past the array shows "00:00".
                return String.format(Locale.getDefault(), "%02d:00", jsonNode.path((int) value).asInt(0));
            }
        });

        LineData data = new LineData(lineDataSets);
        data.setValueTextSize(10f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        // Finds the largest y across all sets. The comparator works on values times 100 cast to
        // int, so values closer than 0.01 compare equal; an empty set counts as 0.
        float chartMax = (float) lineDataSets.stream().map(lineDataSet -> {
            float max = 0;
            if (lineDataSet instanceof LineDataSet) {
                max = (float) ((LineDataSet) lineDataSet).getValues().stream().map(BaseEntry::getY).max((o1, o2) -> (int) (o1 * 100 - o2 * 100)).orElse(0f);
            }

            return max;
        }).max((o1, o2) -> (int) (o1 * 100 - o2 * 100)).orElse(0f);

        // Four 30-minute steps make 120 minutes.
        float hourInMinutes = leftAxis.getGranularity() * 4;

        // A day whose peak is under two hours gets a fixed two-hour axis, so small totals do not
        // stretch to full height; larger peaks let the axis scale itself.
        if (chartMax < hourInMinutes) {
            leftAxis.setAxisMaximum(hourInMinutes);
        } else {
            leftAxis.resetAxisMaximum();
        }

        leftAxis.setAxisMinimum(0f);
        lineChart.setData(data);
        lineChart.notifyDataSetChanged();
        // A minimum x scale of 6 shows about a sixth of the 24 hours at once, and the visible
        // range never drops below 6 hours.
        lineChart.setScaleMinima(6f, 1f);
        lineChart.setVisibleXRangeMinimum(6f);
        lineChart.animateX(1500, Easing.EaseOutCubic);

        int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Scrolls so the current hour is near the right edge: at 15:00 the view starts at hour 8,
        // and before 7:00 it stays at hour 0.
        lineChart.moveViewToAnimated(Math.max(0, now - 7), 0, YAxis.AxisDependency.LEFT, 500L);
    }

    /**
     * The advanced screen must return a serializable ObjectNode under "data", which is sent
     * unchanged as a command; a cancelled screen or missing intent sends nothing.
     */
    public void onAdvanceResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            sendCommand((ObjectNode) result.getData().getSerializableExtra("data"));
        }
    }

    /**
     * In linkage mode the heat state is not switchable by hand, so the dialog does not open at
     * all.
     */
    public final void showHeatDialog() {
        if (isActiveState.getValue()) {
            return;
        }
        SetWorkStatusBinding binding = SetWorkStatusBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.setStyle(0);
        dialog.show();

        // Sends {"is_heat": false} for standby or true for heat; the label changes only when a
        // later status sets isHeatState.
        binding.buttonStandBy.setOnClickListener(v -> {
            ObjectNode data = JsonUtils.newObjectNode().put("is_heat", false);
            sendCommand(data);
            dialog.dismiss();
        });

        binding.buttonHeat.setOnClickListener(v -> {
            ObjectNode data = JsonUtils.newObjectNode().put("is_heat", true);
            sendCommand(data);
            dialog.dismiss();
        });
    }

    /**
     * Calendar months are zero-based, hence the +1; the same calendar later supplies the current
     * hour, so sums and charts stop at the hour of the request.
     */
    public final void loadStatistics() {
        Calendar calendar = Calendar.getInstance();

        DeviceStatsApi.getDeviceTurnInfo(device.id, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), -1, -1)
                .to(bindLifecycle())
                .subscribe(node -> {

                    // Only hours up to now are made cumulative and plotted; later entries stay raw
                    // in the copy and are never drawn.
                    int now = calendar.get(Calendar.HOUR_OF_DAY);

                    // Per-hour values are turned into running totals up to the current hour
                    JsonNode period = node.path("x");
                    JsonNode turnLow = node.path("y").path("low");
                    // deepCopy lets the running totals be written while turnLowList still holds
                    // the original per-hour values.
                    ArrayNode turnLows = (ArrayNode) turnLow.deepCopy();
                    List<Double> turnLowList = new ArrayList<>();
                    turnLow.elements().forEachRemaining(item -> turnLowList.add(item.asDouble(0)));
                    // Entry i becomes the sum of raw entries 0..i: raw [60, 120, 0] with now = 2
                    // becomes [60, 180, 180].
                    for (int i = 0; i < turnLows.size() && i <= now; i++) {
                        turnLows.set(i, JsonUtils.toTree(turnLowList.stream().limit(i + 1).reduce(0D, Double::sum)));
                    }

                    // The daily total uses every hour, including any after now, divided by 60 to
                    // get minutes: a sum of 5430 gives 90 minutes, shown as "1h30m". intValue
                    // truncates before the division.
                    int heat_minute = turnLowList.stream().reduce(0D, Double::sum).intValue() / 60;
                    binding.textHeatTimeValue.setText(String.format(Locale.getDefault(), "%dh%dm", heat_minute / 60, heat_minute % 60));

                    // The "mid" series gets the same running-total treatment and feeds the
                    // floor-heating total.
                    JsonNode middle = node.path("y").path("mid");
                    ArrayNode middles = (ArrayNode) middle.deepCopy();
                    List<Double> middleList = new ArrayList<>();
                    middle.elements().forEachRemaining(item -> middleList.add(item.asDouble(0)));
                    for (int i = 0; i < middles.size() && i <= now; i++) {
                        middles.set(i, JsonUtils.toTree(middleList.stream().limit(i + 1).reduce(0D, Double::sum)));
                    }

                    int floor_heat_minute = middleList.stream().reduce(0D, Double::sum).intValue() / 60;
                    binding.textFloorHeatTimeValue.setText(String.format(Locale.getDefault(), "%dh%dm", floor_heat_minute / 60, floor_heat_minute % 60));

                    // The "high" series gets the same treatment and feeds the hot-water total.
                    JsonNode big = node.path("y").path("high");
                    ArrayNode bigs = (ArrayNode) big.deepCopy();
                    List<Double> bigList = new ArrayList<>();
                    big.elements().forEachRemaining(item -> bigList.add(item.asDouble(0)));
                    for (int i = 0; i < bigs.size() && i <= now; i++) {
                        bigs.set(i, JsonUtils.toTree(bigList.stream().limit(i + 1).reduce(0D, Double::sum)));
                    }

                    int heat_water_mintue = bigList.stream().reduce(0D, Double::sum).intValue() / 60;
                    binding.textHotWaterValue.setText(String.format(Locale.getDefault(), "%dh%dm", heat_water_mintue / 60, heat_water_mintue % 60));

                    // The heat chart carries only the low series; the work chart below carries mid
                    // in red and high in orange.
                    ArrayList<ILineDataSet> workDataSets = new ArrayList<>();

                    ArrayList<Entry> turnLowEntry = new ArrayList<>();
                    for (int i = 0; i <= now; i++) {
                        // path(i) beyond the array yields 0, so a short series plots flat zeros up
                        // to the current hour; values are divided by 60 into minutes for the
                        // chart.
                        turnLowEntry.add(new Entry(i, (float) (turnLows.path(i).asDouble(0) / 60)));
                    }
                    workDataSets.add(createLineDataSet(turnLowEntry, Color.parseColor("#03a9f4")));


                    ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();

                    ArrayList<Entry> middleEntry = new ArrayList<>();
                    for (int i = 0; i <= now; i++) {
                        middleEntry.add(new Entry(i, (float) (middles.path(i).asDouble(0) / 60)));
                    }

                    ArrayList<Entry> bigEntry = new ArrayList<>();
                    for (int i = 0; i <= now; i++) {
                        bigEntry.add(new Entry(i, (float) (bigs.path(i).asDouble(0) / 60)));
                    }

                    lineDataSets.add(createLineDataSet(middleEntry, Color.RED));
                    lineDataSets.add(createLineDataSet(bigEntry, Color.parseColor("#ff7e34")));

                    // Both charts share the same period array for their hour labels.
                    configureChart(binding.lineChartHeat, period, workDataSets);
                    configureChart(binding.lineChartWork, period, lineDataSets);

                }, err -> {
                    err.printStackTrace();
                    ToastUtils2.show(getActivity2(), err.getLocalizedMessage());
                });
    }

    /**
     * Rows pair a listened serial with its packed status from the device status; names and
     * displayed serials come from the latest poll result in device.
     */
    public class BoilerDeviceAdapter extends BaseQuickAdapter<Pair<String, Integer>, BaseViewHolder> {

        public JsonNode device;

        {
            // Starts as a null node so that path lookups in convert yield missing values, and rows
            // fall back to the serial, before the first poll completes.
            device = JsonUtils.nullNode();
        }

        public BoilerDeviceAdapter() {
            super(R.layout.view_recycler_item_boiler_compaion_kp1c17, null);
        }

        /**
         * Replaces the whole lookup table and rebinds every row, since any row's nickname may have
         * changed.
         */
        private void updateDevice(JsonNode node) {
            this.device = node;
            notifyItemRangeChanged(0, getData().size());
        }

        @Override
        public void convert(BaseViewHolder helper, Pair<String, Integer> item) {
            JsonNode boiler = device.path(item.first);
            CharSequence text = boiler.path("nickname").asText();
            // An empty or missing nickname falls back to the row's serial.
            helper.setText(R.id.text_name, TextUtils.isEmpty(text) ? item.first : text);
            String sn = boiler.path("sn").asText();
            helper.setText(R.id.text_sn, sn);

            // Packed status: bit 0 heating, bit 1 negative room temperature, bit 2 cooling,
            // bits 8-15/28-31 set temperature, bits 16-23/24-27 room temperature
            int status = item.second;
            // Example: room 21 with tenth digit 5, set 22 with tenth digit 0, heating bit set
            // gives "21.5℃", "22.0℃" and the heating label. The tenth digit is a raw 4-bit field
            // printed as is.
            String symbol = ((status & 0b10) >> 1) == 1 ? "-" : "";
            boolean isHeat = (status & 0b01) == 1;
            boolean isCold = ((status >> 2) & 1) == 1;
            helper.setText(R.id.text_temp,
                    String.format(Locale.getDefault(),
                            "%s %s%d.%d℃", getString(R.string.label_status_indoor_temperature),
                            symbol, (status >> 16) & 255, (status >> 24) & 15));

            helper.setText(R.id.text_target,
                    String.format(Locale.getDefault(),
                            "%s %d.%d℃", getString(R.string.label_status_set_temperature),
                            (status >> 8) & 255, (status >> 28) & 15));


            int stringId;
            // Heating takes precedence when both the heating and cooling bits are set; with
            // neither bit set the row shows off.
            if (isHeat) {
                stringId = R.string.text_heating_2;
            } else if (isCold) {
                stringId = R.string.text_refrigeration;
            } else {
                stringId = R.string.label_status_off;
            }
            String text2 = getString(stringId);
            helper.setText(R.id.text_status, text2);
        }
    }
}
