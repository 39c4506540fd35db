/*
 * Shows a boiler companion device and the sub-devices it listens to, and sends its power, linkage
 * and temperature-correction commands. Status from onStatusUpdated sets the power ring,
 * temperature, linkage button and the sorted listenSns list. The background poll reads listenSns
 * to fetch each listened sub-device's info and fills SubDeviceAdapter in that order. In the shown
 * code, button selection changes only in onStatusUpdated, so a click's effect shows once a new
 * status arrives. Temperature correction is edited in ActivityDeviceBoilerCompanionKP1C14ParamSet
 * and comes back through onActivityResult as a temp_cal command.
 */
package com.fenmedex.app.device.boilerCompanion;

import activity.BaseDeviceActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.DeviceApi;

import app.binding.ActivityDeviceBoilerKp1c14CompanionBinding;
import app.binding.BoilerCompanionMenuBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import io.reactivex.rxjava3.core.Observable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import log.DebugLog;

import app.util.OnlineStatus;

import helper.ActivityHelper;

import util.JsonUtils;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceBoilerCompanionKP1C14 extends BaseDeviceActivity {

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    public ActivityDeviceBoilerKp1c14CompanionBinding binding;
    public SubDeviceAdapter subDevAdapter;
    /**
     * Replaced as a whole by onStatusUpdated rather than changed in place, and volatile so poll
     * ticks see the newest list.
     */
    public volatile ArrayList<String> listenSns;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceBoilerKp1c14CompanionBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindClickListeners();
        initViews();
    }

    private void bindClickListeners() {
        binding.buttonPower.setOnClickListener(this::onPowerClick);
        binding.buttonRelation.setOnClickListener(this::onActiveClick);
    }

    private void initViews() {
        getToolbar().setTitle(device.name);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        subDevAdapter = new SubDeviceAdapter();
        subDevAdapter.bindToRecyclerView(binding.recyclerView);

        // Created before pollSubDevices is called, so the poll filter reads an empty list rather
        // than null until the first status lists sub-devices.
        listenSns = new ArrayList<>();
        pollSubDevices();
    }

    private void onPowerClick(View view) {
        // Selected means the last status reported power on, and k_close true asks to switch off,
        // so the command inverts the shown state: on sends k_close true, off sends false.
        boolean powerOn = binding.buttonPower.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("k_close", powerOn));
    }

    public final void onActiveClick(View view) {
        // Sends the opposite of the linkage state shown by the last status; the button is
        // re-selected only when onStatusUpdated reads the new is_active.
        boolean active = !binding.buttonRelation.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("is_active", active));
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.initToolbar(this, getToolbar());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item opens the sheet, but every item still falls through to the base
        // handler.
        if (item.getItemId() == R.id.select_info_op) {
            showOptionsDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        super.onStatusUpdated(status);
        DebugLog.debug("boiler rsp:" + status);

        // A missing k_close counts as closed, so a status without it shows the device as off.
        boolean powerOnOff = status.path("k_close").asBoolean(true);
        boolean powerOn = !powerOnOff;
        binding.buttonPower.setSelected(powerOn);
        binding.contentLayout.setSelected(powerOn);
        binding.ringPowerOn.setVisibility(powerOn ? View.VISIBLE : View.INVISIBLE);
        binding.ringPowerOff.setVisibility(powerOn ? View.INVISIBLE : View.VISIBLE);

        int temp = status.path("temp").asInt(0);
        binding.textTemp.setText(String.valueOf(temp));

        // 开启联动
        boolean active = status.path("is_active").asBoolean(false);
        binding.buttonRelation.setSelected(active);

        // 开机关机状态下的图层
        binding.imageHeat.setAlpha(powerOn ? 1.0f : 0.2f);
        // The linkage icon is lit only when the device is on and linkage is active; for example,
        // on but inactive gives 0.2.
        binding.imageRelation.setAlpha((powerOn && active) ? 1.0f : 0.2f);

        // 监听的子设备sn
        JsonNode relationSnNodes = status.path("listen_sn");
        ArrayList<String> sns = new ArrayList<>();
        // A missing listen_sn node has size 0, so the loop adds nothing and the list ends up empty
        // instead of failing.
        for (int i = 0; i < relationSnNodes.size(); i++) {
            sns.add(relationSnNodes.path(i).asText(""));
        }
        // This locale-aware order becomes the row order used by the poll, so a reordered list
        // reorders the rows on the next rendered reply.
        Collections.sort(sns, (o1, o2) -> Collator.getInstance(Locale.getDefault()).compare(o1, o2));
        listenSns = sns;

        // The poll filter skips ticks while no sn is listened to, so stale rows must be cleared
        // here; the poll never clears them.
        if (listenSns.size() == 0) {
            subDevAdapter.setNewData(null);
        }
    }

    // 设备详情
    public final void showOptionsDialog() {
        BoilerCompanionMenuBinding menuBinding = BoilerCompanionMenuBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(menuBinding.getRoot());
        dialog.show();

        // 设备信息
        menuBinding.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });

        // 参数设置
        menuBinding.textTempCorrection.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity2(), ActivityDeviceBoilerCompanionKP1C14ParamSet.class);
            // Falls back to 0 when the last status has no temp_cal.
            intent.putExtra("tempCorrection", lastStatus.path("temp_cal").asInt(0));
            // Request code 0xA1 ties this launch to the temp_cal branch of onActivityResult.
            startActivityForResult(intent, 0xA1);
            dialog.dismiss();
        });

        menuBinding.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Cancelled results or results without data send nothing, so the device keeps its
            // previous correction.
            if (requestCode == 0xA1) {

                int tempCorrection = data.getIntExtra("tempCorrection", 0);
                sendCommand(JsonUtils.newObjectNode().put("temp_cal", tempCorrection));
            }
        }
    }

    // 主动查询
    public final void pollSubDevices() {
        // First query after 1 s, then every 4 s. Ticks are skipped while the device is offline or
        // no sn is listened to. switchMapMaybe drops an unfinished request when the next tick
        // arrives. Errors are toasted and completed so the interval keeps running. Empty replies
        // are ignored, and identical replies are not re-rendered while rows are shown. The
        // subscription ends on destroy.
        Observable.interval(1000, 4000, TimeUnit.MILLISECONDS)
                .filter(ignore -> OnlineStatus.parseState(lastStatus) != 0 && listenSns.size() > 0)
                .switchMapMaybe(ignore -> DeviceApi.getUserDeviceInfo(listenSns).doOnError(e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage())).onErrorComplete())
                .filter(v -> v.size() != 0).distinctUntilChanged((a, b) -> a.toString().equals(b.toString()) && subDevAdapter.getData().size() > 0)
                .to(this.bindUntilDestroy())
                .subscribe(rsp -> {
                    DebugLog.debug("boiler sub rsp:" + rsp);

                    // The reply maps each sn to its info under dev; rows follow listenSns order,
                    // not the reply's order.
                    JsonNode deviceInfo = rsp.path("dev");
                    ArrayList subDevData = new ArrayList();
                    for (int i = 0; i < listenSns.size(); i++) {
                        // An sn absent from the reply yields a missing node, which still gets its
                        // own row.
                        JsonNode node = deviceInfo.path(listenSns.get(i));
                        subDevData.add(node);
                    }
                    subDevAdapter.setNewData(subDevData);
                }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }

    /**
     * Rows are raw JsonNode sub-device infos from the poll; convert casts each one and hands it to
     * bindItem.
     */
    public class SubDeviceAdapter extends BaseQuickAdapter {

        public SubDeviceAdapter() {
            super(R.layout.view_recycler_item_boiler_companion_subdev, null);
        }

        public void bindItem(BaseViewHolder holder, JsonNode item) {
            holder.setText(R.id.text_name, item.path("nickname").asText(""));

            int status = OnlineStatus.parseState(item);

            // States 1 and 2 show readings; any other state shows the offline label.
            if (status == 2 || status == 1) {
                // Two field layouts are handled: temp_cur and temp_set as whole degrees, or sw
                // with one decimal and temp_status as the target. For example, sw 21.46 shows as
                // 21.5℃. Anything else shows the sn in the target slot.
                if (item.has("temp_cur") && item.has("temp_set")) {
                    holder.setText(R.id.text_temp, String.format(Locale.getDefault(), "%s %d℃", getString(R.string.label_status_temperature), item.path("temp_cur").asInt(0)));
                    holder.setText(R.id.text_target, String.format(Locale.getDefault(), "%s %d℃", getString(R.string.label_status_set_temperature), item.path("temp_set").asInt(0)));

                } else if (item.has("sw") && item.has("temp_status")) {
                    holder.setText(R.id.text_temp, String.format(Locale.getDefault(), "%s %.1f℃", getString(R.string.label_status_temperature), item.path("sw").asDouble(0)));
                    holder.setText(R.id.text_target, String.format(Locale.getDefault(), "%s %d℃", getString(R.string.label_status_set_temperature), item.path("temp_status").asInt(0)));

                } else {
                    holder.setText(R.id.text_temp, "");
                    holder.setText(R.id.text_target, item.path("sn").asText(""));
                }
            } else {
                holder.setText(R.id.text_temp, "");
                holder.setText(R.id.text_target, getString(R.string.label_status_offline));
            }
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (JsonNode) item);
        }
    }
}
