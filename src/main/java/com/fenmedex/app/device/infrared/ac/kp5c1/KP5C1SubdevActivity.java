/*
 * Lists the sub-device serials bound to a hub device, along with any new ones the hub reports, and
 * lets the user start or stop a scan and add unbound devices. Status updates rebuild the display
 * list from the bound serials followed by newly reported ones. A 4-second poll fetches live info
 * for the listed serials into the adapter. The scanning holder is set both by the button, at once,
 * and by each status report, and it drives the scan animation and label.
 */
package com.fenmedex.app.device.infrared.ac.kp5c1;

import app.api.DeviceApi;

import activity.BaseDeviceActivity;

import app.storage.AppRegistry;

import app.binding.Kp5c1SubdevBinding;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.fragment.AddDeviceDialogFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.device.profile.DeviceHandlerRegistry;
import app.device.profile.DeviceType;

import util.JsonUtils;
import util.StateHolder;

public class KP5C1SubdevActivity extends BaseDeviceActivity {

    public Kp5c1SubdevBinding binding;

    public SubdevAdapter deviceAdapter;

    /**
     * Serials taken from the saved device entry at creation; later status reports only remove from
     * this list, never add to it.
     */
    public final List<String> bindedSns = new ArrayList<>();
    /**
     * Bound serials first, then serials reported but not yet in bindedSns; this order is what the
     * section header relies on.
     */
    public final List<String> displaySns = new ArrayList<>();

    public final StateHolder<Boolean> scanning = StateHolder.of(false);

    private void bindScanButton() {
        binding.searchButton.setOnClickListener(v -> {
            // Toggles from the shown search state. The local flag is
            // set at once so the UI reacts before the next status arrives.
            boolean startScan = binding.scanAnimation.getVisibility() != View.VISIBLE;

            scanning.setValue(startScan);

            ObjectNode c = JsonUtils.newObjectNode().put("scanning", startScan);
            sendCommand(c);
        });
    }


    private void initDeviceList() {
        // A device missing from the registry gives an empty object, so the list starts empty.
        JsonNode deviceHistory = AppRegistry.devices.getOrDefault(device.id, JsonUtils.newObjectNode())
                .path("binded_sn");
        deviceHistory.elements().forEachRemaining(it -> bindedSns.add(it.asText()));

        scanning.observe().distinctUntilChanged()
                .to(bindUntilDestroy())
                .subscribe(scan -> {
                    binding.scanAnimation.setVisibility(scan ? View.VISIBLE : View.GONE);
                    binding.searchButton.setText(scan ? "搜索中" : "发现子设备");
                });

        deviceAdapter = new SubdevAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter.bindToRecyclerView(binding.recyclerView);
        // Only the add icon of a serial not yet in the device registry opens the dialog; rows
        // already registered ignore the click.
        deviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if ((view.getId() == R.id.image_add)
                    && !AppRegistry.DeviceRegistry.hasDevice(deviceAdapter.getData().get(position))) {
                showRenameDialog(position);
            }
        });

        deviceAdapter.setBindedSns(bindedSns);
        displaySns.addAll(bindedSns);
        deviceAdapter.setNewData(displaySns);
    }

    @Override
    public void setupWindow() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getContentView().setFitsSystemWindows(true);
    }


    @Override
    public boolean isDiscoverAllowed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Kp5c1SubdevBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindScanButton();
        initDeviceList();
    }

    @Override
    public void onResume() {
        super.onResume();
        startPolling();
    }

    private void startPolling() {
        // The interval fires after 1 ms, then every 4 s, and is skipped while no serials are
        // shown. switchMapMaybe drops an unfinished request when the next tick comes.
        // onErrorComplete swallows request errors so polling goes on. Responses whose JSON text is
        // unchanged are not redrawn. Polling stops on pause and restarts in onResume.
        Observable.merge(PublishSubject.<Long>create(), Observable.interval(1, 4000, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(t -> !displaySns.isEmpty())
                .switchMapMaybe(ignored -> DeviceApi.getUserDeviceInfo(displaySns).onErrorComplete())
                .observeOn(Schedulers.computation())
                .distinctUntilChanged((a, b) -> TextUtils.equals(a.toString(), b.toString()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilPause())
                .subscribe(response -> SubdevAdapter.refreshDeviceInfo(deviceAdapter, response.path("dev")),
                        Throwable::printStackTrace);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        JsonNode dev = status.path("binded_sn");
        List<String> newSns = new ArrayList<>();
        dev.elements().forEachRemaining(deviceNode -> {
            String sn = deviceNode.asText();
            newSns.add(sn);
        });

        // Example: bound [A, B], reported [B, C] gives add [C] and remove [A]. bindedSns becomes
        // [B] and displaySns becomes [B, C], so C gets the section header as the first unbound row
        // after a bound one.
        List<String> add = new ArrayList<>(newSns);
        add.removeAll(bindedSns);
        List<String> remove = new ArrayList<>(bindedSns);
        remove.removeAll(newSns);

        bindedSns.removeAll(remove);

        displaySns.clear();
        displaySns.addAll(bindedSns);
        displaySns.addAll(add);
        deviceAdapter.notifyDataSetChanged();

        // The reported value overrides the flag the scan button set locally; a missing field reads
        // as false.
        boolean reportedScanning = status.path("scanning").asBoolean();
        scanning.setValue(reportedScanning);
    }

    public static class SubdevAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Live info keyed by serial, replaced as a whole by each poll response's dev node.
         */
        public JsonNode deviceInfo = JsonUtils.newObjectNode();
        public List<String> bindedSns = new ArrayList<>();


        public final Context context;

        public SubdevAdapter(Context context) {
            super(R.layout.view_recycler_item_kp5c1_subdev);
            this.context = context;
        }

        public final JsonNode findDeviceNode(String sn) {
            return deviceInfo.path(sn);
        }

        /**
         * True for an unbound serial that is first in the list or whose previous entry is a
         * bound serial. indexOf uses the first occurrence.
         */
        public final boolean shouldShowSection(String sn) {
            int position = getData().indexOf(sn);
            if (position == 0) {
                return !bindedSns.contains(sn);
            } else {
                return bindedSns.contains(getData().get(position - 1)) && !bindedSns.contains(sn);
            }
        }

        /**
         * Redraws every row, because any serial's entry may have changed.
         */
        public final void updateDeviceInfo(JsonNode deviceInfo) {
            this.deviceInfo = deviceInfo;
            notifyItemRangeChanged(0, getItemCount());
        }

        public static JsonNode getDevice(SubdevAdapter adapter, String sn) {
            return adapter.findDeviceNode(sn);
        }

        public static void refreshDeviceInfo(SubdevAdapter adapter, JsonNode response) {
            adapter.updateDeviceInfo(response);
        }

        public void setBindedSns(List<String> bindedSns) {
            this.bindedSns = bindedSns;
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, String sn) {
            helper.addOnClickListener(R.id.image_add);

            // Falls back to the registry entry until a poll has returned info for this serial.
            JsonNode deviceInfo = this.deviceInfo.path(sn);
            if (deviceInfo.isEmpty()) {
                deviceInfo = AppRegistry.devices.getOrDefault(sn, JsonUtils.newObjectNode());
            }
            // setGone shows the section header when shouldShowSection is true and hides it
            // otherwise.
            helper.setGone(R.id.text_section_name, shouldShowSection(sn));


            int deviceType = deviceInfo.path("type").asInt();
            final Object[] params = new Object[]{deviceInfo.path("nickname").asText(), sn};

            DeviceType deviceTypeHandler = DeviceHandlerRegistry.getHandler(deviceType);

            helper.setText(R.id.text_dev_name, MessageFormat.format("{0}({1})", params));

            ImageView imageDevIcon = helper.getView(R.id.image_dev_icon);
            imageDevIcon.setImageResource(deviceTypeHandler.getIconRes());
            imageDevIcon.setImageLevel(deviceTypeHandler.getStatus(deviceInfo));
            helper.setText(R.id.text_dev_status, deviceTypeHandler.getStatusSummary(context, deviceInfo));

            // The bind icon marks serials already in the device registry; others show the add icon
            // that opens the rename dialog.
            helper.setImageResource(R.id.image_add, AppRegistry.DeviceRegistry.hasDevice(sn) ? R.drawable.kp09c0210_icon_bind : R.drawable.kp09c0210_icon_add);
        }
    }

    public final void showRenameDialog(int position) {
        String sn = deviceAdapter.getData().get(position);
        JsonNode node = SubdevAdapter.getDevice(deviceAdapter, sn);

        Bundle args = new Bundle();
        args.putString("sn", sn);
        // The nickname comes from polled info, so it is an empty string if no poll has returned
        // this serial yet.
        args.putString("name", node.path("nickname").asText());

        AddDeviceDialogFragment dialog = AddDeviceDialogFragment.newInstance(args);
        dialog.show(getSupportFragmentManager(), this.getClass().toString());
    }
}
