/*
 * Lets the user pick which sensor, by serial number, is bound to a device and returns the choice
 * as the "sensor_sn" extra. loadSensors sets up the list, preselects the serial from the launching
 * intent and fetches the sensor list. Row taps and Clear change only the adapter's selectedSn,
 * which Save reads back. When the preselected serial is absent from the fetched list, both the
 * local selection and the device's server-side setting are cleared.
 */
package com.fenmedex.app.device.freshAirSystem.k01c0500;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.FreshAirSensorBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.Objects;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceFreshAirSystemK01C0500Sensor extends ToolbarActivity {

    public FreshAirSensorBinding binding;

    public SensorAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FreshAirSensorBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindClickListeners();
        loadSensors();
        hideNavigationIcon();
    }

    private void bindClickListeners() {

        binding.buttonCancel.setOnClickListener(this::onBackClicked);

        binding.buttonSave.setOnClickListener(this::onSaveClicked);

        binding.buttonCancelRelation.setOnClickListener(this::onClearClicked);
    }

    private void loadSensors() {

        Intent intent = getIntent();
        // May be null when the extra is absent; writing null into the adapter leaves no row marked
        // until something else is chosen.
        String sensorSn = intent.getStringExtra("sensor_sn");
        Device device = intent.getParcelableExtra("device");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.list_divider_inset)));
        binding.recyclerView.addItemDecoration(itemDecoration);
        adapter = new SensorAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);

        // The serial is preselected before the list arrives, so the marker shows as soon as the
        // rows are filled.
        SensorAdapter.writeSelectedSn(adapter, sensorSn);

        adapter.setOnItemClickListener((adapter, view, pos) -> {
            // this.adapter is used because the lambda parameter named adapter shadows the field.
            Pair<String, String> item = this.adapter.getData().get(pos);
            SensorAdapter.writeSelectedSn(this.adapter, item.first);
        });

        DeviceApi.getSensorDevices(-1, -1)
                .doOnSubscribe(t -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(result -> {

                    final JsonNode items = result.path("devices");
                    if (items == null) {
                        return;
                    }

                    // Starts true and turns false only when a non-empty sensorSn equals some
                    // listed serial, so an empty or null sensorSn leads to clearing whenever a
                    // device is present.
                    boolean clearSelect = true;
                    final ArrayList<Pair<String, String>> data = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        final JsonNode item = items.path(i);

                        // A missing sn or nickname becomes an empty string, so each returned entry
                        // still produces a row.
                        final String sn = item.path("sn").asText("");
                        final String nickname = item.path("nickname").asText("");
                        data.add(Pair.create(sn, nickname));

                        if (TextUtils.equals(sn, sensorSn) && !TextUtils.isEmpty(sensorSn)) {
                            // 判断传入的 sensorSn 是否存在在线列表中
                            clearSelect = false;
                        }
                    }
                    // Replaces the whole list; rows bind against whatever selectedSn holds at that
                    // moment.
                    adapter.setNewData(data);
                    // The device's "sensor_sn" is cleared on the server right away, independent of
                    // Save. The adapter selection is cleared to match.
                    if (clearSelect && device != null) {
                        // 如果不在线清空已选择项
                        SensorAdapter.writeSelectedSn(adapter, "");
                        // The request body sets only sensor_sn to an empty string; success is
                        // ignored, failure only toasts, and the local selection stays cleared
                        // either way.
                        ObjectNode updatePropertyRequest = JsonUtils.newObjectNode().put("sensor_sn", "");
                        DeviceApi.setDeviceConfig(device.id, device.password, updatePropertyRequest)
                                .to(bindUntilDestroy())
                                .subscribe(dummy -> {
                                }, error -> {
                                    ToastUtils2.show(getActivity2(), error.getLocalizedMessage());
                                });
                    }

                }, t -> {
                    // A failed list request leaves the list empty and the preselected serial
                    // untouched.
                    ToastUtils2.show(getActivity2(), t.getLocalizedMessage());
                });
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    /**
     * Clears only the local selection; nothing is sent to the server here, and the empty serial is
     * what Save then returns.
     */
    public final void onClearClicked(View v) {
        SensorAdapter.writeSelectedSn(adapter, "");
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onSaveClicked(View v) {
        // May be null when the screen was opened without a "sensor_sn" extra, the selection was not
        // cleared after loading, and no row or Clear was tapped.
        String sensorSn = SensorAdapter.readSelectedSn(adapter);
        final Intent result = new Intent();
        result.putExtra("sensor_sn", sensorSn);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Holds (serial, nickname) pairs plus one selected serial; a row's connect icon is in the
     * selected state when its serial equals selectedSn.
     */
    public static class SensorAdapter extends BaseQuickAdapter<Pair<String, String>, BaseViewHolder> {

        public String selectedSn = "";

        public SensorAdapter() {
            // Starts with no data; rows arrive through setNewData.
            super(R.layout.view_recycler_item_sensor_device, null);
        }

        @Override
        public void convert(BaseViewHolder helper, Pair<String, String> item) {
            fillItem(helper, item);
        }

        public void fillItem(BaseViewHolder itemView, Pair<String, String> item) {

            itemView.setText(R.id.text_sn, item.first);
            itemView.setText(R.id.text_name, item.second);

            ImageView imageConnect = itemView.getView(R.id.image_connect);

            // TextUtils.equals treats null against a string as different, so a null selection
            // marks no row, while a selection of "" marks rows whose serial came back empty.
            imageConnect.setSelected(TextUtils.equals(getSelectedSn(), item.first));
        }

        public final String getSelectedSn() {
            return selectedSn;
        }

        public final void setSelectedSn(String selectedSn) {
            this.selectedSn = selectedSn;
            // Rebinds every row so the old marker turns off and the new one on; if several rows
            // share a serial, all of them are marked.
            notifyDataSetChanged();
        }

        /**
         * Static helpers used by the activity; they only delegate to the getter and setter.
         */
        public static String readSelectedSn(SensorAdapter adapter) {
            return adapter.getSelectedSn();
        }

        public static void writeSelectedSn(SensorAdapter adapter, String sn) {
            adapter.setSelectedSn(sn);
        }
    }
}
