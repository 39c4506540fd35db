/*
 * Shows a sensor device's live readings and today's hourly charts, and offers device info and
 * renaming from the toolbar menu. onCreate must run first, because it builds the views, the chart
 * adapter and the chartKeys holder that later callbacks use. Each status pushed to onStatusUpdated
 * writes readings into the ObservableValue fields, hands the node to the adapter and publishes the
 * list of reported keys. The subscription made in onResume turns each published key list into a
 * loadChartData request, and that request's result replaces the adapter's chart items.
 */
package com.fenmedex.app.device.sensor.kp6c2;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBindings;

import common.ObservableValue;

import com.blankj.utilcode.util.SizeUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.adapter.ChartBaseAdapter;
import com.fenmedex.app.component.DeviceBaseActivity;
import com.fenmedex.app.widget.FullRecyclerView;
import com.torvelia.code.fenmedex.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.appcompat.app.AlertDialog;

import app.api.DeviceApi;
import app.api.DeviceStatsApi;
import app.binding.ActivityDeviceSmartSensorKp6c2Binding;
import app.binding.LayoutDeviceInfoBinding;
import app.metric.EmptyMetric;
import app.metric.SensorRegistry;
import app.metric.SensorType;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenmedex.app.databinding.ActivityAppDeviceNameModifyBinding;
import com.fenmedex.app.user.UserAuthStore;

import lifecycle.ScopeProvider;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceSmartSensorKP6C2 extends DeviceBaseActivity {

    public static final int INITIAL_VALUE = 0;

    public final ObservableValue<Integer> pm25Default = new ObservableValue<>(0);

    public final ObservableValue<Integer> pm25 = new ObservableValue<>(0);

    public final ObservableValue<String> temperature = new ObservableValue<>("");

    public final ObservableValue<Integer> humidityDefault = new ObservableValue<>(0);

    public final ObservableValue<Integer> ch2oDefault = new ObservableValue<>(0);

    public final ObservableValue<Integer> humidity = new ObservableValue<>(0);

    public ActivityDeviceSmartSensorKp6c2Binding binding;
    /**
     * Null until onCreate; holds the chart key names, such as "PM25" or "T", from the latest
     * status.
     */
    public ObservableValue<ArrayList> chartKeys;
    /**
     * Created in onCreate; it receives both the raw status node and the chart items.
     */
    public ChartBaseAdapter adapter;

    @Override
    public final boolean isPersistent() {
        return true;
    }

    @Override
    public void onStatusUpdated(JsonNode node) {
        int pm25Value = node.path("pm25").asInt();
        // emitAndRead stores the pm25 reading in pm25Default and returns the "co2" reading, so
        // pm25 ends up holding co2; for {"pm25":12,"co2":450}, pm25Default becomes 12 and pm25
        // becomes 450.
        pm25.setValue(emitAndRead(pm25Value, pm25Default, node, "co2"));
        // asText keeps the temperature as the device sent it, and a missing "temp" key gives an
        // empty string.
        String temp = node.path("temp").asText();
        temperature.setValue(temp);
        int value = node.path("hum").asInt();
        // Two calls are chained here: humidityDefault gets "hum", ch2oDefault gets "tvoc", and
        // humidity gets "ch2o"; any missing key is stored as 0.
        value = emitAndRead(value, humidityDefault, node, "tvoc");
        humidity.setValue(emitAndRead(value, ch2oDefault, node, "ch2o"));

        // Chart keys for every value the device reports
        ArrayList arrayList = new ArrayList<String>();
        // Keys are added in this fixed order whatever order the JSON uses, and only for fields
        // that are present, so a node with just temp and hum yields ["T", "H"].
        if (node.has("ch2o")) {
            arrayList.add("CH2O");
        }
        if (node.has("tvoc")) {
            arrayList.add("TVOC");
        }
        if (node.has("pm25")) {
            arrayList.add("PM25");
        }
        if (node.has("co2")) {
            arrayList.add("ECO2");
        }
        if (node.has("temp")) {
            arrayList.add("T");
        }
        if (node.has("hum")) {
            arrayList.add("H");
        }
        // chartKeys is created in onCreate, so a status arriving before onCreate would fail here.
        chartKeys.setValue(arrayList);

        // The whole status node also goes to the adapter, in addition to the separate holders
        // above.
        adapter.setValues(node);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_device_smart_sensor_kp6c2, null, false);
        // missingId tracks the view currently being looked up, so if a lookup returns null the
        // exception below names that id; the checks run recycler_view, then scroll_view, then
        // toolbar.
        int missingId = R.id.recycler_view;
        FullRecyclerView recyclerView = (FullRecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView != null) {
            missingId = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
            if (scrollView != null) {
                missingId = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    // All required children were found, so the root is cast and wrapped in the
                    // binding before it becomes the content view.
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new ActivityDeviceSmartSensorKp6c2Binding(root, recyclerView, scrollView, toolbar);
                    setContentView(root);
                    final ArrayList arrayList = new ArrayList<String>();
                    // chartKeys starts as an empty list that onResume and onStatusChanged both read.
                    this.chartKeys = new ObservableValue<ArrayList>(arrayList);
                    setTitle(device.name);

                    // Charts stack vertically, one row per ChartItem from loadChartData.
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    this.adapter = new ChartBaseAdapter(this);
                    adapter.bindToRecyclerView(binding.recyclerView);
                    // The transparent footer adds spacing after the last chart, with its height
                    // from SizeUtils.dp2px(8).
                    LinearLayout footerView = new LinearLayout(this);
                    footerView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
                    footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(8)));
                    adapter.addFooterView(footerView);
                    // Returning here is the only way past the throw below.
                    return;
                }
            }
        }
        // Reached only when a child lookup failed; getResourceName turns missingId into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemid = item.getItemId();
        // Only select_info_op opens the bottom sheet; every item, handled or not, is still passed
        // to the base class.
        if (itemid == R.id.select_info_op) {
            LayoutDeviceInfoBinding b = LayoutDeviceInfoBinding.inflate(LayoutInflater.from(this));
            BottomDialog channelSwitchitDialog = new BottomDialog(this);
            channelSwitchitDialog.setContentView(b.getRoot());
            channelSwitchitDialog.show();
            // The share, upgrade, timer and feedback buttons are hidden, leaving device info,
            // rename and cancel.
            b.buttonShare.setVisibility(View.GONE);
            b.buttonUpgrade.setVisibility(View.GONE);
            b.buttonTimer.setVisibility(View.GONE);
            b.buttonFeedback.setVisibility(View.GONE);
            // Each action button dismisses the sheet before opening its next screen or dialog.
            b.buttonDeviceInfo.setOnClickListener(v -> {
                channelSwitchitDialog.dismiss();
                openDeviceInfo();
            });
            b.buttonRename.setOnClickListener(v -> {
                channelSwitchitDialog.dismiss();
                showRenameDialog();
            });
            b.buttonCancel.setOnClickListener(v -> channelSwitchitDialog.dismiss());
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Each resume builds a new subscription on chartKeys, loading the charts of the reported keys.
        this.chartKeys.observe().map(list -> (String[]) list.toArray(new String[0])).to(ScopeProvider.<String[]>from(this)).subscribe(this::loadChartData);
    }

    @Override
    public final void setupStatusBar() {
        // From API 23 the light status bar flag gives dark icons over a transparent bar; earlier
        // versions lack that flag and use the color_translate_half color instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_translate_half));
        }
        // fitsSystemWindows pads the content so it does not sit under the status bar.
        getContentView().setFitsSystemWindows(true);
    }

    /** Stores a reading in its holder and reads the next one (a missing key reads as 0). */
    private static int emitAndRead(int value, ObservableValue<Integer> holder, JsonNode node, String nextKey) {
        holder.setValue(value);
        return node.path(nextKey).asInt();
    }

    /** Today's hourly readings of the given metrics (device_stats), one chart each. */
    public final void loadChartData(String[] fields) {
        // One Calendar snapshot supplies both the requested date and the last hour to plot, so the
        // two always agree.
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1: a March date is sent as 3.
        DeviceStatsApi.getOtherInfoByDate(device.id, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), null, fields)
                .to(bindLifecycle())
                .subscribe((JsonNode stats) -> {
                    ArrayNode xAxis = (ArrayNode) stats.path("x");
                    int hour = now.get(Calendar.HOUR_OF_DAY);
                    List<ChartBaseAdapter.ChartItem> items = new ArrayList<>();
                    for (JsonNode item : stats.path("y")) {
                        String key = item.path("key").asText();
                        SensorType sensorType = SensorRegistry.getByName(key);
                        // Keys that the registry maps to its EmptyMetric entry get no chart.
                        if (sensorType == SensorRegistry.getByClass(EmptyMetric.class)) {
                            continue;
                        }
                        List<Entry> entries = new ArrayList<>();
                        // Points run from hour 0 through the current hour inclusive; at 14:30 that
                        // is 15 entries, j = 0 to 14, and any missing hourly value plots as 0.
                        for (int j = 0; j <= hour; j++) {
                            // sensorType.getValueKey picks which field of the item holds the
                            // hourly array.
                            entries.add(new Entry(j, (float) item.path(sensorType.getValueKey()).path(j).asDouble(0)));
                        }
                        // Every series is drawn in the theme's primary color as a smooth cubic
                        // line with small solid dots and no value labels.
                        LineDataSet dataSet = new LineDataSet(entries, "");
                        dataSet.setColor(getResources().getColor(R.color.theme_color_primary));
                        dataSet.setCircleColor(dataSet.getColor());
                        dataSet.setDrawCircleHole(false);
                        dataSet.setCircleRadius(2f);
                        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        dataSet.setDrawValues(false);
                        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                        dataSets.add(dataSet);
                        // Each chart gets its own single-series list, but all of them share the
                        // one x-axis array from the response; the chart's metric is looked up
                        // again by key and device type.
                        items.add(new ChartBaseAdapter.ChartItem(SensorRegistry.findByNameAndType(key, device.type), xAxis, dataSets));
                    }
                    // setNewData replaces the charts from any earlier request rather than adding
                    // to them.
                    adapter.setNewData(items);
                }, e -> ToastUtils2.show(this, e.getLocalizedMessage()));
    }

    /** The device's name for this user (db_agent2.device_nickname_change). */
    public final void showRenameDialog() {
        ActivityAppDeviceNameModifyBinding dialogBinding = ActivityAppDeviceNameModifyBinding.inflate(LayoutInflater.from(this));
        // The dialog is shown before its field is filled, and it stays open until cancel is
        // pressed or a save succeeds.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).show();
        dialogBinding.name.setText(device.name);
        dialogBinding.cancel.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.confirm.setOnClickListener(v -> {
            String name = dialogBinding.name.getText().toString();
            // The nickname is saved under the signed-in user's id and this device's id.
            DeviceApi.changeNickname(UserAuthStore.getInstance().getUserId(), device.id, name)
                    .to(bindUntilDestroy())
                    .subscribe(node -> {
                        // The local name and title change only after the call succeeds; on an
                        // error a toast appears and the dialog stays open for another try.
                        device.name = name;
                        setTitle(name);
                        dialog.dismiss();
                    }, e -> ToastUtils2.show(this, e.getLocalizedMessage()));
        });
    }
}
