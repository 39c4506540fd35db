package com.fenmedex.app.device.kp09c0210;

import app.api.DeviceApi;

import activity.BaseDeviceActivity;

import app.storage.AppRegistry;

import app.binding.DeviceSearchBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.fragment.AddDeviceDialogFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.device.profile.DeviceHandlerRegistry;
import app.device.profile.DeviceType;

import util.JsonUtils;
import util.StateHolder;

/**
 * E10 gateway: the sub-devices bound to it ("binded_sn"; bit i of "online" is set while the i-th
 * is online), each with its own state from the user's device info, the total and online counts
 * of the gateway's profile, and the search for new sub-devices ("scanning").
 */
public class ActivityDeviceKP09C0210 extends BaseDeviceActivity {

    public DeviceSearchBinding binding;

    public SubdevAdapter adapter;

    public final StateHolder<Boolean> scanning = StateHolder.of(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setTitle(device.name);

        scanning.observe().distinctUntilChanged()
                .to(bindUntilDestroy())
                .subscribe(scan -> {
                    binding.scanAnimation.setVisibility(scan ? View.VISIBLE : View.GONE);
                    binding.buttonSearch.setText(scan ? R.string.cancel_searching : R.string.text_search);
                });
        binding.buttonSearch.setOnClickListener(v -> {
            // Toggles from the shown search state; the local flag is set at once so the button
            // reacts before the next status arrives.
            boolean scan = binding.scanAnimation.getVisibility() != View.VISIBLE;
            scanning.setValue(scan);
            sendCommand(JsonUtils.newObjectNode().put("scanning", scan));
        });

        adapter = new SubdevAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            String sn = adapter.getData().get(position);
            // Only a sub-device that is not yet among the user's devices opens the add dialog.
            if (view.getId() == R.id.image_add && !AppRegistry.DeviceRegistry.hasDevice(sn)) {
                Bundle args = new Bundle();
                args.putString("sn", sn);
                args.putString("name", adapter.deviceInfo.path(sn).path("nickname").asText());
                AddDeviceDialogFragment.newInstance(args).show(getSupportFragmentManager(), getClass().toString());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sub-devices' own state, at once and then every 4 s while the screen shows. A failed
        // request keeps the last answer.
        Observable.interval(1, 4000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(t -> !adapter.getData().isEmpty())
                .switchMapMaybe(t -> DeviceApi.getUserDeviceInfo(new ArrayList<>(adapter.getData())).onErrorComplete())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilPause())
                .subscribe(response -> adapter.setDeviceInfo(response.path("dev")), Throwable::printStackTrace);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        List<String> sns = new ArrayList<>();
        status.path("binded_sn").elements().forEachRemaining(sn -> sns.add(sn.asText()));
        adapter.online = status.path("online").asInt(0);
        adapter.setNewData(sns);
        // A missing "scanning" counts as false.
        scanning.setValue(status.path("scanning").asBoolean(false));
        getToolbar().setSubtitle(DeviceHandlerRegistry.getHandler(device.type).getStatusSummary(this, status));
    }

    /**
     * One row a sub-device: its name and serial, its type's icon and state (offline while its bit
     * of the gateway's "online" is clear), and whether the user has added it.
     */
    public static class SubdevAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public final Context context;

        public JsonNode deviceInfo = JsonUtils.newObjectNode();

        public int online;

        public SubdevAdapter(Context context) {
            super(R.layout.view_recycler_item_kp09c0210_subdev);
            this.context = context;
        }

        public void setDeviceInfo(JsonNode deviceInfo) {
            this.deviceInfo = deviceInfo;
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, String sn) {
            helper.addOnClickListener(R.id.image_add);

            JsonNode info = deviceInfo.path(sn);
            // Falls back to the registry record until the first answer has this serial.
            if (info.isEmpty()) {
                info = AppRegistry.devices.getOrDefault(sn, JsonUtils.newObjectNode());
            }
            DeviceType type = DeviceHandlerRegistry.getHandler(info.path("type").asInt());
            boolean isOnline = ((online >> getData().indexOf(sn)) & 1) == 1;

            helper.setText(R.id.text_dev_name, MessageFormat.format("{0}({1})", info.path("nickname").asText(), sn));
            ImageView icon = helper.getView(R.id.image_dev_icon);
            icon.setImageResource(type.getIconRes());
            icon.setImageLevel(isOnline ? type.getStatus(info) : 0);
            helper.setText(R.id.text_dev_status, isOnline ? type.getStatusSummary(context, info) : context.getString(R.string.label_status_offline));
            helper.setImageResource(R.id.image_add, AppRegistry.DeviceRegistry.hasDevice(sn) ? R.drawable.kp09c0210_icon_bind : R.drawable.kp09c0210_icon_add);
        }
    }
}
