package com.fenmedex.app.device.sensor.kp6c2;

import parser.SensorValueParser;

import dialoglistener.DialogClickListener;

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

import mapper.IndexMapper;

import com.blankj.utilcode.util.SizeUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.adapter.ChartBaseAdapter;
import com.fenmedex.app.component.DeviceBaseActivity;
import com.fenmedex.app.widget.FullRecyclerView;
import com.torvelia.code.fenmedex.R;

import request.RequestManager;

import java.util.ArrayList;

import dismisslistener.DismissClickListener;

import binding.InfoDialogBinding;
import binding.ActivityBinding;

import dialog.InfoDialog;

import callback.ResultCallback;

import actionlistener.ActionClickListener;

import source.DataSource;
import source.MappedSource;

public class ActivityDeviceSmartSensorKP6C2 extends DeviceBaseActivity {

    public static final int INITIAL_VALUE = 0;

    public final ObservableValue<Integer> pm25Default = new ObservableValue<>(0);

    public final ObservableValue<Integer> pm25 = new ObservableValue<>(0);

    public final ObservableValue<String> temperature = new ObservableValue<>("");

    public final ObservableValue<Integer> humidityDefault = new ObservableValue<>(0);

    public final ObservableValue<Integer> ch2oDefault = new ObservableValue<>(0);

    public final ObservableValue<Integer> humidity = new ObservableValue<>(0);

    public ActivityBinding binding;
    public ObservableValue<ArrayList> B;
    public ChartBaseAdapter adapter;

    @Override
    public final boolean needsStatusRefresh() {
        return true;
    }

    @Override
    public void onStatusUpdated(JsonNode node) {
        // A missing "pm25" or "hum" field reads as 0, and a missing "temp" as an empty string, so
        // absent fields never throw.
        int pm25Value = node.path("pm25").asInt();
        pm25.setValue(SensorValueParser.emitAndRead(pm25Value, pm25Default, node, "co2"));
        String temp = node.path("temp").asText();
        temperature.setValue(temp);
        int value = node.path("hum").asInt();
        // The humidity value is passed through two emitAndRead calls in turn: the result of the
        // "tvoc" step feeds the "ch2o" step, so swapping them changes what humidity holds.
        value = SensorValueParser.emitAndRead(value, humidityDefault, node, "tvoc");
        humidity.setValue(SensorValueParser.emitAndRead(value, ch2oDefault, node, "ch2o"));

        // Chart keys for every value the device reports
        ArrayList arrayList = new ArrayList<String>();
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
        // B is created in onCreate, so a status arriving before onCreate would fail here.
        B.setValue(arrayList);

        adapter.setDevice(device);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_device_smart_sensor_kp6c2, null, false);
        // missingId always names the next view to be looked up, so the exception reports the first
        // missing one in the order recycler, scroll view, toolbar.
        int missingId = R.id.recycler_view;
        FullRecyclerView recyclerView = (FullRecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView != null) {
            missingId = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
            if (scrollView != null) {
                missingId = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new ActivityBinding(root, recyclerView, scrollView, toolbar, 4);
                    setContentView(root);
                    final ArrayList arrayList = new ArrayList<String>();
                    // B starts as an empty list that onResume and onStatusChanged both read.
                    this.B = new ObservableValue<ArrayList>(arrayList);
                    setTitle(Titles.empty);

                    ((FullRecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    this.adapter = new ChartBaseAdapter(this);
                    adapter.bindToRecyclerView((FullRecyclerView) binding.recyclerView);
                    // The transparent footer adds spacing after the last chart, with its height
                    // from SizeUtils.dp2px(8).
                    LinearLayout footerView = new LinearLayout(this);
                    footerView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
                    footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(8)));
                    adapter.addFooterView(footerView);
                    return;
                }
            }
        }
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
        if (itemid == R.id.select_info_op) {
            InfoDialogBinding b = InfoDialogBinding.inflate(LayoutInflater.from(this));
            InfoDialog channelSwitchitDialog = new InfoDialog(this);
            channelSwitchitDialog.setContentView(b.getRoot());
            channelSwitchitDialog.show();
            b.extraButton.setVisibility(View.GONE);
            b.secondExtraButton.setVisibility(View.GONE);
            b.infoButton.setOnClickListener(new DialogClickListener(this, channelSwitchitDialog, 11));
            b.actionButton.setOnClickListener(new ActionClickListener(14, this, channelSwitchitDialog));
            b.cancelButton.setOnClickListener(new DismissClickListener(channelSwitchitDialog, 7));
        }
        // super is called for every item, including the info item.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Each resume builds a new subscription on B's relay, mapped through IndexMapper(8).
        DataSource unwrap = this.B.relay().asSource();
        IndexMapper unwrapa = new IndexMapper(8);
        MappedSource unwrapb = new MappedSource<>(unwrap, unwrapa);
        RequestManager.with(this).bind(unwrapb).subscribe(new ResultCallback(this, 0));
    }

    @Override
    public final void setupStatusBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Older versions get a
        // half-translucent color instead.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_translate_half));
        }
        // This keeps content from drawing under the status bar.
        getContentRoot().setFitsSystemWindows(true);
    }

}
