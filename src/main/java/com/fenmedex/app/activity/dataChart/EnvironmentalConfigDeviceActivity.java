/*
 * Lets the user pick up to four devices that supply one sensor type's chart data, then stores the
 * choice and returns it to the caller. initViews reads the sensor key and title from the launching
 * intent and calls loadDevices. loadDevices fetches the user's home, keeps only devices whose
 * handler matches that sensor, and preselects the stored IDs still present. selectedDevices is
 * shared with the adapter by reference, so toggleDevice edits it and then redraws through
 * updateSelection. confirmSelection writes the list to HomeChartStore for the current house and
 * key, returns it with the echoed row index, and finishes.
 */
package com.fenmedex.app.activity.dataChart;

import app.api.DeviceApi;

import app.metric.SensorRegistry;

import activity.ToolbarActivity;

import app.storage.AppRegistry;
import app.storage.HomeChartStore;

import app.binding.EnvironmentalConfigDeviceBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.device.profile.DeviceHandlerRegistry;

import util.JsonUtils;

import ui.ToastUtils2;

public class EnvironmentalConfigDeviceActivity extends ToolbarActivity {

    /**
     * Device IDs currently checked; the adapter reads this same list, and it is the list returned
     * on confirm.
     */
    public final ArrayList<String> selectedDevices = new ArrayList<>();
    public EnvironmentalConfigDeviceBinding binding;
    public DeviceSelectAdapter adapter;
    /**
     * Sensor code from the launching intent's key extra; it picks the sensor for filtering and the
     * storage slot for saving.
     */
    public String dataKey = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EnvironmentalConfigDeviceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        initViews();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    private void bindClickListeners() {
        binding.saveButton.setOnClickListener(v -> confirmSelection());
    }

    private void initViews() {
        var intent = getIntent();
        dataKey = intent.getStringExtra("key");
        setTitle(intent.getStringExtra("title"));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceSelectAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setEmptyView(R.layout.view_recycler_chart_config_device_empty_view);
        adapter.setOnItemClickListener((adapter, view, position) -> toggleDevice(position));

        loadDevices();
    }

    public final void loadDevices() {
        // Each device's handler decides whether it can supply the sensor named by dataKey, given
        // its subtype and cached state, with an empty JSON object when AppRegistry.devices holds
        // none; load errors show as a toast.
        DeviceApi.fetchUserHome()
                .map(it ->
                        it.devices.stream()
                                .filter(d -> DeviceHandlerRegistry.getHandler(d.type).matchesDevice(SensorRegistry.getByName(dataKey), d.subtype, AppRegistry.devices.getOrDefault(d.id, JsonUtils.newObjectNode())))
                                .collect(Collectors.toList()))
                .to(bindUntilDestroy())
                .subscribe(items -> {

                    // Stored IDs for this house and sensor start out selected; for example, stored
                    // A and B with only A fetched ends with A selected and a count of 1.
                    var deviceIds = HomeChartStore.create().getDeviceIds(AppRegistry.HouseRegistry.getCurrentHouse().id, dataKey);
                    selectedDevices.addAll(deviceIds);
                    // Drop saved selections whose device is no longer in the list
                    deviceIds.stream()
                            .forEach(id -> {
                                if (!items.stream().anyMatch(it -> TextUtils.equals(it.id, id))) {
                                    selectedDevices.remove(id);
                                }
                            });

                    DeviceSelectAdapter.updateSelection(adapter, selectedDevices);
                    adapter.setNewData(items);

                    binding.countText.setText(MessageFormat.format("已选{0}个", selectedDevices.size()));
                }, throwable -> ToastUtils2.show(this, throwable.getLocalizedMessage()));
    }

    public final void toggleDevice(int position) {
        var device = adapter.getData().get(position);

        if (selectedDevices.contains(device.id)) {
            selectedDevices.remove(device.id);
        } else {
            // The cap only blocks adding: with four selected, tapping a fifth shows a toast and
            // changes nothing, while tapping a selected one still removes it.
            if (selectedDevices.size() >= 4) {
                ToastUtils2.show(this, "数据已达上限");
                return;
            }

            selectedDevices.add(device.id);
        }
        // Redraws all rows so each check mark matches selectedDevices, then refreshes the count.
        DeviceSelectAdapter.updateSelection(adapter, selectedDevices);
        binding.countText.setText(MessageFormat.format("已选{0}个", selectedDevices.size()));
    }

    public final void confirmSelection() {
        // An empty selection is refused, so a save never stores an empty list.
        if (selectedDevices.isEmpty()) {
            ToastUtils2.show(this, "未选择数据");
            return;
        }

        HomeChartStore.create().putDeviceIds(AppRegistry.HouseRegistry.getCurrentHouse().id, dataKey, selectedDevices);

        var intent = new Intent();
        intent.putStringArrayListExtra("devices", selectedDevices);
        // Echoes the caller's row index, or -1 if none was given, which onDataSelected ignores.
        intent.putExtra("index", getIntent().getIntExtra("index", -1));

        setResult(RESULT_OK, intent);
        finish();
    }

    public static class DeviceSelectAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
        /**
         * IDs shown as checked; setDeviceList replaces this with the caller's list rather than a
         * copy.
         */
        public List<String> devices = new ArrayList<>();

        public DeviceSelectAdapter() {
            super(R.layout.view_recycler_item_select_device, null);
        }

        public static void updateSelection(DeviceSelectAdapter adapter, List<String> selectedDevices) {
            adapter.setDeviceList(selectedDevices);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Device item) {
            helper.setText(R.id.text1, item.name);
            helper.setText(R.id.text2, item.id);

            var imageView = ((ImageView) helper.getView(R.id.image_icon));
            imageView.setImageResource(DeviceHandlerRegistry.getHandler(item.type).getIconRes());
            imageView.setImageLevel(2);

            var checkView = helper.getView(R.id.image_check);
            // The check view's selected state shows whether this device's ID is in devices.
            checkView.setSelected(devices.contains(item.id));
        }

        public final void setDeviceList(List<String> list) {
            devices = list;
            notifyDataSetChanged();
        }
    }
}
