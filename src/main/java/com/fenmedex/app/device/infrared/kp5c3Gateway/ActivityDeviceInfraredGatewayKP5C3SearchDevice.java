/*
 * Runs a pairing search on a gateway and lists the subdevices that join during it. On start it
 * fetches the gateway status, stores it in status and records the addresses already present, so
 * later updates list only new subdevices. The search control depends on the status "version":
 * above 1 it toggles an "enrolling" command; otherwise it sends a search command and shows a
 * 100-second countdown. onStatusUpdated switches the screen between idle and scanning views using
 * the searching and enrolling flags. Tapping a found device opens the naming screen with its
 * address and name.
 */
package com.fenmedex.app.device.infrared.kp5c3Gateway;

import model.ZoneType;

import app.api.DeviceApi;

import activity.DeviceControlActivity;

import app.binding.InfraredSearchDeviceBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.log.Logger2;
import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.Objects;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceInfraredGatewayKP5C3SearchDevice extends DeviceControlActivity {

    public InfraredSearchDeviceBinding binding;

    public DeviceAdapter deviceAdapter;

    public SearchTimer searchTimer;

    /**
     * Set when a search or enroll-on command is sent, and cleared when a status update reports
     * enrolling as false.
     */
    public boolean searching = false;

    public final Handler handler2 = new Handler();

    /**
     * Addresses present before the search; subdevices with these addresses are left out of the
     * list.
     */
    public final ArrayList<String> existingAddresses = new ArrayList<>();

    public int zoneType;

    /**
     * Marks that the scanning view is already showing, so repeated enrolling statuses do not
     * restart it. It is separate from the enrolling value the gateway reports.
     */
    public boolean enrolling = false;

    public static class DeviceAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {

        public DeviceAdapter() {
            super(R.layout.search_device_near_item, null);
        }

        @Override
        public void convert(BaseViewHolder holder, JsonNode item) {
            bindItem(holder, item);
        }

        public void bindItem(BaseViewHolder holder, JsonNode item) {

            String addr2 = item.path("IEEE_addr").asText("");

            // Missing fields fall back to zone type 0 and empty strings, so every item still gets
            // an icon and a name.
            int zoneType = item.path("zonetype").asInt(0);

            ImageView imageView = holder.getView(R.id.deviceIcon);
            imageView.setImageResource(ZoneType.fromCode(zoneType).getIconRes());
            imageView.setImageLevel(1);

            String name = item.path("name").asText("");

            if (TextUtils.isEmpty(name)) {
                name = ZoneType.fromCode(zoneType).getDefaultName();
            }

            holder.setText(R.id.name, name);
            holder.setText(R.id.sn, addr2);
        }
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    public class SearchTimer extends CountDownTimer {

        public SearchTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; for example, 99,500 ms remaining displays "99s".
            binding.textTime.setText(String.format("%ss", millisUntilFinished / 1000L));
        }

        @Override
        public void onFinish() {

            binding.textTime.setText(R.string.text_search);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        InfraredSearchDeviceBinding b = InfraredSearchDeviceBinding.inflate(LayoutInflater.from(this));
        setContentView(((binding = b).getRoot()));

        setupClicks();
        setupList();
    }

    @Override
    public void onDestroy() {

        // Drops any pending timer start and stops the countdown, so neither touches the views
        // after destruction.
        handler2.removeCallbacksAndMessages(null);

        if (searchTimer != null) {
            searchTimer.cancel();
        }

        super.onDestroy();
    }

    private void setupClicks() {
        binding.textTime.setOnClickListener(this::onSearchClick);
    }

    public final void onSearchClick(View v) {
        CommonUtils.debounceClick(binding.textTime);

        // Uses the enrolling value the gateway reported in status, not the local flag, so newer
        // gateways are toggled from their actual state.
        boolean enrolling = status.path("enrolling").asBoolean(false);
        int version = status.path("version").asInt(0);
        if (version > 1) {
            // 新版本客户端的开启关闭逻辑
            setEnrolling(!enrolling);

        } else {
            //2. 旧版本发送
            if (enrolling) {
                // 请稍候
                return;
            }
            startSearch();
        }
    }

    public final void startSearch() {

        ObjectNode searchParams = JsonUtils.newObjectNode();
        searchParams.put("search_IEEE_H", -1);
        searchParams.put("search_IEEE_L", -1);
        searchParams.put("search_zonetype", zoneType);

        sendCommand(searchParams);
        // Records that this screen asked for the search, so the next status with enrolling true
        // starts the scanning view.
        searching = true;
    }

    public final void setEnrolling(boolean enrolling) {
        sendCommand(JsonUtils.newObjectNode().put("enrolling", enrolling));
        // Only turning enrolling on sets searching; when it is turned off, the status update
        // reporting enrolling false does the reset.
        if (enrolling) {
            searching = true;
        }
    }

    private void setupList() {

        Intent intent = getIntent();
        // Zone type 13 is used when the caller passes none; startSearch sends it as
        // search_zonetype.
        int zType = intent.getIntExtra("zonetype", 13);
        zoneType = zType;

        binding.recyclerSubdev.setLayoutManager(new LinearLayoutManager(this.getActivity2()));
        binding.recyclerSubdev.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here instead of later while
        // drawing.
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.list_divider)));
        binding.recyclerSubdev.addItemDecoration(itemDecoration);

        binding.recyclerSubdev.setHasFixedSize(true);

        deviceAdapter = new DeviceAdapter();
        deviceAdapter.bindToRecyclerView(binding.recyclerSubdev);

        // 进入详情界面
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {

            JsonNode item = deviceAdapter.getData().get(position);

            Intent i = new Intent(this.getActivity2(), ActivityDeviceInfraredGatewayPerfectSubdevInfo.class);
            i.putExtra("device", device2);
            i.putExtra("IEEE_addr", item.path("IEEE_addr").asText(""));
            String name = item.path("name").asText("");
            // Uses the same fallback as bindItem, so the naming screen opens with the name shown
            // in the list.
            if (TextUtils.isEmpty(name)) {
                name = ZoneType.fromCode(item.path("zonetype").asInt(0)).getDefaultName();// 一个默认值

            }
            i.putExtra("dev_name", name);
            startActivity(i);
        });

        // 获取在线的子设备列表
        DeviceApi
                .sendGet(device2.id, JsonUtils.newObjectNode().put("subdev_index", -1))
                .doOnSubscribe(x -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(ret -> {
                    // Storing the response in status gives onSearchClick and onBackPressed the
                    // version and enrolling values before any update arrives.
                    status = ret;
                    JsonNode subdevStatus = ret.path("subdev_status");
                    // When the key is absent, path returns a missing node rather than null; its
                    // size is 0, so the loop does not run.
                    if (subdevStatus != null) {
                        for (int i = 0; i < subdevStatus.size(); i++) {
                            JsonNode status = subdevStatus.path(i);
                            String addr2 = status.path("IEEE_addr").asText("");
                            existingAddresses.add(addr2);
                        }
                    }

                }, throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));

        binding.lottieAnimationView.playAnimation();
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        super.onStatusUpdated(status);
        Logger2.debugObject("kp5c3 rsp2:" + status.toString());
        boolean enrolling = status.path("enrolling").asBoolean(false);
        JsonNode subdevStatus = status.path("subdev_status");
        final ArrayList<JsonNode> subDevList = new ArrayList<>();
        // The list is rebuilt from the full subdev_status on every update. If A and B were
        // recorded at start and A, B and C are reported, only C is shown.
        for (int i = 0; i < subdevStatus.size(); i++) {
            JsonNode subdev = subdevStatus.path(i);
            String addr2 = subdev.path("IEEE_addr").asText("");

            if (!existingAddresses.contains(addr2)) {
                subDevList.add(subdev);
            }
        }
        // 绑定新增的设备视图
        deviceAdapter.setNewData(subDevList);

        int version = status.path("version").asInt(0);
        if (enrolling) {
            // The scanning view starts only on the first enrolling status after this screen sent a
            // command. If enrolling was already on when the screen opened, nothing changes.
            if (this.searching && !this.enrolling) {
                this.enrolling = true;
                //1. 成功开启，显示动画
                binding.scanDeviceImageView.setVisibility(View.GONE);
                binding.lottieAnimationView.setVisibility(View.VISIBLE);
                if (version > 1) {
                    // 显示按钮文字为关闭
                    binding.textTime.setText(R.string.text_stop);
                } else {
                    // Cancels any earlier countdown before starting a fresh 100-second one with
                    // 1-second ticks.
                    handler2.post(() -> {
                        if (searchTimer != null) {
                            searchTimer.cancel();
                        }
                        searchTimer = new SearchTimer(100000L, 1000L);
                        searchTimer.start();
                    });
                }
            }
        } else {
            // After a search, any status with enrolling false resets the screen, whether or not
            // devices were found; with no search in progress it changes nothing.
            if (searching) {
                //2. 收到子设备时，不管成功还是失败，都要回到初始状态
                binding.scanDeviceImageView.setVisibility(View.VISIBLE);
                binding.lottieAnimationView.setVisibility(View.GONE);
                searching = false;
                this.enrolling = false;
                // Only older gateways run the countdown, so only they need it cancelled here.
                if (version < 2 && searchTimer != null) {
                    searchTimer.cancel();
                }

                binding.textTime.setText(R.string.text_search);
                // subDevList holds only new addresses, so the toast means nothing joined.
                if (subDevList.size() <= 0) {
                    Toast.makeText(this, R.string.text_no_find_device_rescan, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 先发送命令
        int version = status.path("version").asInt(0);
        boolean enrolling = status.path("enrolling").asBoolean(false);
        // Newer gateways that still report enrolling are told to stop before the screen closes;
        // older ones get no command.
        if (version > 1 && enrolling) {
            setEnrolling(false);
        }

        finish();
    }
}
