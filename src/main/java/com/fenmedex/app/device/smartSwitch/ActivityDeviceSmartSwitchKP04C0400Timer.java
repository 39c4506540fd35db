/*
 * Shows the timers stored on a device, lets the user add, edit, enable, disable and delete them,
 * and writes the full list back. On start it asks the device for its timer_setV2 array and fills
 * the adapter with one JSON node per timer; channel names come from the locally cached device
 * settings. Adding a timer or tapping a row opens the detail screen under request code 177, and
 * onActivityResult appends or replaces the returned entry. Every change sets modified, which makes
 * back ask whether to save. Saving sends the whole array in one request and closes the screen only
 * on success.
 */
package com.fenmedex.app.device.smartSwitch;

import app.api.DeviceApi;

import activity.BaseDeviceActivity2;

import app.storage.AppRegistry;

import app.binding.SocketChannelPopupBinding;
import app.binding.SmartSwitchTimerBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.WeekdayMask;
import app.util.WeekdayLabels;

import util.JsonUtils;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class ActivityDeviceSmartSwitchKP04C0400Timer extends BaseDeviceActivity2 {

    public SmartSwitchTimerBinding binding;
    /**
     * Set by deletes, detail results and the row switches, and not reset in this class, so after
     * any change back asks whether to save.
     */
    public boolean modified = false;
    public TimerAdapter adapter;
    /**
     * The Parcelable from the launching intent's "device" extra. Its id addresses both requests,
     * and its password goes with the save.
     */
    public Device currentDevice;

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SmartSwitchTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClicks();
        initList();
        hideNavigationIcon();
    }

    private void bindClicks() {
        binding.cancelButton.setOnClickListener(v -> onBackPressed());

        binding.saveButton.setOnClickListener(v -> saveTimers());

        binding.addImageButton.setOnClickListener(v -> {
            // Caps the list at 20 timers. Only adding is blocked; existing timers can still be
            // edited.
            if (adapter.getData().size() >= 20) {
                ToastUtils2.show(getActivity2(), getString(R.string.text_count_up_to_limit));
                return;
            }
            openDetail(-1);
        });
    }

    /**
     * An index of -1 means a new timer, and no data is sent. Otherwise the entry at that position
     * goes as a JSON string. The same index comes back in the result and decides between append
     * and replace.
     */
    private void openDetail(int index) {
        Intent intent = new Intent();
        intent.setClass(getActivity2(), ActivityDeviceSmartSwitchKP04C0400TimerDetail.class);
        intent.putExtra("index", index);
        if (index != -1) {
            JsonNode data = adapter.getData().get(index);
            intent.putExtra("data", data.toString());
        }


        intent.putExtra("device", currentDevice);
        // Request code 177 is matched in onActivityResult.
        startActivityForResult(intent, 177);
    }

    private void initList() {
        // Must be read first, because the settings lookup and the request below use
        // currentDevice.id.
        currentDevice = getIntent().getParcelableExtra("device");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new TimerAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) ->
                openDetail(position));

        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            showDeleteDialog(position);
            return true;
        });

        // 本地缓存的设备配置，用于显示开关名称
        JsonNode settings = AppRegistry.devices.getOrDefault(currentDevice.id, JsonUtils.newObjectNode());
        // A device with no cached entry gets an empty object, so every row falls back to channel
        // numbers.
        adapter.setSettings(settings);

        // 向设备发起请求
        ObjectNode param = JsonUtils.newObjectNode();
        // The request names the timer_setV2 key with an empty array, and the reply is read under
        // the same key.
        param.set("timer_setV2", JsonUtils.newArrayNode());

        DeviceApi.sendGet(currentDevice.id, param)
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(node -> {
                    JsonNode timer_setV2 = node.path("timer_setV2");
                    if (timer_setV2 == null) {
                        return;
                    }

                    // A reply without the key yields a missing node of size 0, so the list is
                    // replaced by an empty one.
                    List<JsonNode> timer2List = new ArrayList<>();
                    for (int i = 0; i < timer_setV2.size(); i++) {
                        timer2List.add(timer_setV2.path(i));
                    }
                    adapter.setNewData(timer2List);
                }, error -> {
                    ToastUtils2.show(getActivity2(), error.getLocalizedMessage());
                });
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void saveTimers() {
        // Rebuilds the array from the adapter in display order, so deletes, edits and switch
        // changes are all included.
        ArrayNode timersNode = JsonUtils.newArrayNode();
        List<JsonNode> timers = adapter.getData();

        for (int i = 0; i < timers.size(); i++) {
            timersNode.add(timers.get(i));
        }


        ObjectNode param = JsonUtils.newObjectNode();
        param.set("timer_setV2", timersNode);
        // Closes the screen only on success. On error a toast shows, and the changes stay on
        // screen with modified still set.
        DeviceApi.setDeviceConfig(currentDevice.id, currentDevice.password, param)
                .to(bindUntilDestroy())
                .subscribe(node -> finish()
                        , error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));
    }

    /**
     * index is the row's position at the time of the long press.
     */
    private void showDeleteDialog(int index) {
        SocketChannelPopupBinding popupBinding = SocketChannelPopupBinding.inflate(LayoutInflater.from(getActivity2()));
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity2());
        dialog.setContentView(popupBinding.getRoot());
        dialog.show();
        popupBinding.textCancel.setOnClickListener(v -> dialog.dismiss());
        popupBinding.textDelete.setOnClickListener(v -> {
            // Removal changes only the local list; nothing reaches the device until save.
            adapter.remove(index);
            modified = true;
            dialog.dismiss();
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data leave the list alone.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;

        if (requestCode == 177) {
            String detail = data.getStringExtra("data");
            int index = data.getIntExtra("index", -1);


            try {
                if (!TextUtils.isEmpty(detail)) {
                    // Parse errors are caught below and only printed, so the list stays unchanged
                    // and modified stays as it was.
                    ObjectNode detailJson = (ObjectNode) JsonUtils.parse(detail);
                    // 判断是添加还是设置
                    if (index == -1) {
                        // For example, index -1 appends the timer at the end, and index 3 replaces
                        // the fourth row.
                        adapter.addData(detailJson);
                    } else {
                        adapter.setData(index, detailJson);
                    }
                    modified = true;
                }

            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onBackPressed() {

        if (modified) {
            // No leaves without saving. Yes saves, and the screen closes only if the save
            // succeeds.
            new AlertDialog.Builder(getActivity2())
                    .setMessage(R.string.text_configuration_is_modified_save)
                    .setNegativeButton(getString(R.string.text_no), (dialog, which) -> finish())
                    .setPositiveButton(getString(R.string.text_yes), (dialog, which) -> saveTimers())
                    .show();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Renders each timer node, taking channel names from settings.
     */
    public class TimerAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {

        /**
         * Until setSettings runs, lookups on this null node give the empty default, so names fall
         * back to digits.
         */
        public JsonNode settings = JsonUtils.nullNode();

        public TimerAdapter() {
            super(R.layout.view_recycler_item_timer_v3, null);
        }

        @Override
        public void convert(BaseViewHolder helper, JsonNode item) {

            bindItem(helper, item);
        }

        @SuppressLint("SetTextI18n")
        public void bindItem(BaseViewHolder holder, JsonNode node) {

            int timeInt = node.path("t").asInt(0);
            // t is split into hours and minutes by 60; e.g. 450 gives 7 and 30, shown as 07:30.
            String time = String.format(Locale.getDefault(), "%02d:%02d", timeInt / 60, timeInt % 60);

            String sw = "";
            String nickname = "";
            boolean action = false;
            // Each present swN key overwrites action and nickname, so if a node holds several, the
            // highest-numbered one is shown. With none, the line has the time, an empty name and
            // the close-power text.
            if (node.has("sw1")) {
                action = node.path("sw1").asBoolean(false);
                nickname = settings.path("sw1_name").asText("");
                if (TextUtils.isEmpty(nickname)) {
                    nickname = "1";
                }


            }
            if (node.has("sw2")) {
                action = node.path("sw2").asBoolean(false);
                nickname = settings.path("sw2_name").asText("");
                if (TextUtils.isEmpty(nickname)) {
                    nickname = "2";
                }
            }
            if (node.has("sw3")) {
                action = node.path("sw3").asBoolean(false);
                nickname = settings.path("sw3_name").asText("");
                if (TextUtils.isEmpty(nickname)) {
                    nickname = "3";
                }
            }
            if (node.has("sw4")) {
                action = node.path("sw4").asBoolean(false);
                nickname = settings.path("sw4_name").asText("");
                if (TextUtils.isEmpty(nickname)) {
                    nickname = "4";
                }
            }
            if (node.has("sw5")) {
                action = node.path("sw5").asBoolean(false);
                nickname = settings.path("sw5_name").asText("");
                if (TextUtils.isEmpty(nickname)) {
                    nickname = "5";
                }
            }
            if (node.has("sw6")) {
                action = node.path("sw6").asBoolean(false);
                nickname = settings.path("sw6_name").asText("");
                if (TextUtils.isEmpty(nickname)) {
                    nickname = "6";
                }
            }

            sw = action ? getString(R.string.text_open_power) : getString(R.string.text_close_power);

            // For example, {"t":450,"sw2":true} with no cached sw2_name gives "07:30 2" followed
            // by the open-power text.
            sw = String.format("%s %s %s", time, nickname, sw);

            holder.setText(R.id.text_action, sw);

            int weekMask = node.path("week").asInt(0);
            // The week value goes to WeekdayMask, and its weekdays are formatted into the second
            // line.
            WeekdayMask wd = new WeekdayMask(weekMask);
            holder.setText(R.id.text_week, WeekdayLabels.formatWeekdays(wd.getWeekdays()));

            // The listener is attached before the setChecked below. The isPressed check stops that
            // programmatic update, and rebinds of recycled views, from counting as a change.
            holder.setOnCheckedChangeListener(R.id.switch_compat, (buttonView, isChecked) -> {
                // 手动点击后生效
                if (!buttonView.isPressed()) {
                    return;
                }

                // The position is read at toggle time because the holder may have been rebound to
                // another row.
                int pos = holder.getAdapterPosition();
                ObjectNode obj = (ObjectNode) getData().get(pos);
                // The node is changed in place and set again so the row redraws; modified is the
                // activity's flag.
                obj.put("enable", isChecked);

                setData(pos, obj);
                modified = true;
            });
            holder.setChecked(R.id.switch_compat, node.path("enable").asBoolean(false));
        }

        public final void setSettings(JsonNode settings) {
            this.settings = settings;
        }
    }
}
