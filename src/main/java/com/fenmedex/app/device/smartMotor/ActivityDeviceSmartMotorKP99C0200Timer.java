/*
 * Shows a device's timer list, lets the user edit it, and writes it back to the device.
 * `loadTimers` asks the device for `timer_setV2` and fills `TimerItemAdapter` with one JSON node
 * per entry. Tapping a row or the add button opens the detail screen, and `onActivityResult`
 * merges the returned entry back into the list by index. A long press offers deletion, and each
 * row's switch flips its `enable` field in place. All of these edits set `modified`, which
 * `onBackPressed` reads to offer a save; `saveTimers` sends the whole list back and closes the
 * screen only on success.
 */
package com.fenmedex.app.device.smartMotor;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.SmartMotorTimerBinding;
import app.binding.SocketChannelPopupBinding;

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

import app.util.WeekdayLabels;
import app.util.WeekdayMask;

import util.JsonUtils;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class ActivityDeviceSmartMotorKP99C0200Timer extends ToolbarActivity {
    public Device device;
    public TimerItemAdapter adapter;
    /**
     * Set by deletion, by a returned detail result and by a row switch the user taps, but never
     * cleared; `onBackPressed` uses it to decide whether to ask about saving.
     */
    public boolean modified = false;
    public SmartMotorTimerBinding binding;

    private void bindClickListeners() {
        binding.buttonCancel.setOnClickListener(view -> onBackClicked(view));
        binding.buttonOk.setOnClickListener(view -> onSaveClicked(view));
        binding.imageButtonAdd.setOnClickListener(view -> onAddClicked(view));
    }

    /**
     * An index of -1 means a new entry, so no data extra is sent. The detail screen echoes the
     * index back, and `onActivityResult` uses it to append or replace. The request code 177 must
     * match the one checked there.
     */
    private void openTimerDetail(int index) {
        Intent intent = new Intent();
        intent.setClass(getActivity2(), ActivityDeviceSmartMotorKP99C0200TimerDetail.class);
        intent.putExtra("index", index);
        if (index != -1) {
            JsonNode jsonNode = adapter.getData().get(index);
            intent.putExtra("data", jsonNode.toString());
        }

        startActivityForResult(intent, 177);
    }

    private void loadTimers() {
        // 获取设备
        device = getIntent().getParcelableExtra("device");

        // The adapter and its click handlers are created before the device null check, so
        // `adapter` exists even when no device was passed and the add, save and back handlers can
        // still use it.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TimerItemAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openTimerDetail(position));
        adapter.setOnItemLongClickListener((quickAdapter, view, position) -> {
            showItemMenu(position);
            return true;
        });

        if (device == null) {
            return;
        }

        // The request carries the `timer_setV2` key with an empty array as its value, naming the
        // field to read; the reply is expected to hold the stored array under the same key.
        ObjectNode config = JsonUtils.newObjectNode();
        ArrayNode arrayNode = JsonUtils.newArrayNode();
        config.set("timer_setV2", arrayNode);
        DeviceApi.sendGet(device.id, config)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(
                        resp -> {
                            // For a missing field, Jackson's `path` returns a missing node whose
                            // `size()` is 0, so the list ends up empty rather than failing.
                            JsonNode timerSetV2 = resp.path("timer_setV2");
                            if (timerSetV2 == null) {
                                return;
                            }

                            List<JsonNode> items = new ArrayList<>();
                            // Entries are copied in array order, so an adapter position equals the
                            // entry's index in the saved array and in the detail screen's `index`
                            // extra.
                            for (int i = 0; i < timerSetV2.size(); i++) {
                                items.add(timerSetV2.path(i));
                            }
                            adapter.setNewData(items);
                        },
                        t -> ToastUtils2.show(getActivity2(), t.getLocalizedMessage())
                );
    }

    private void clearNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSaveClicked(View view) {
        saveTimers();
    }

    private void onAddClicked(View view) {
        // With 20 entries already present, the add button only shows a toast and no detail screen
        // opens.
        if (adapter.getData().size() >= 20) {
            ToastUtils2.show(getActivity2(), getString(R.string.text_count_up_to_limit));
            return;
        }
        openTimerDetail(-1);
    }

    /**
     * Sends the whole current list as the new `timer_setV2` value, so a deleted row disappears
     * from the device only through this call. Without a device nothing is sent, and the screen
     * then stays open even after "yes" in the back prompt.
     */
    private void saveTimers() {
        if (device == null) {
            return;
        }
        ArrayNode timers = JsonUtils.newArrayNode();
        List<JsonNode> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            timers.add(data.get(i));
        }

        ObjectNode timerV2Rep = JsonUtils.newObjectNode();
        timerV2Rep.set("timer_setV2", timers);

        // `finish` runs only when the device accepts the config; on an error a toast appears and
        // the edits stay on screen.
        DeviceApi.setDeviceConfig(device.id, device.password, timerV2Rep).to(bindUntilDestroy()).subscribe(resp -> finish(), t -> ToastUtils2.show(getActivity2(), t.getLocalizedMessage()));
    }

    private void showItemMenu(int position) {
        SocketChannelPopupBinding popupBinding = SocketChannelPopupBinding.inflate(LayoutInflater.from(getActivity2()));
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity2());
        dialog.setContentView(popupBinding.getRoot());
        dialog.show();

        popupBinding.textCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        popupBinding.textDelete.setOnClickListener(view -> {
            // Removes the position captured when the long press happened.
            adapter.remove(position);
            modified = true;
            dialog.dismiss();
        });
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled detail screen, or one that returned no intent, leaves the list and
        // `modified` unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        if (requestCode == 177) {
            String dataExtra = data.getStringExtra("data");
            int indexExtra = data.getIntExtra("index", -1);
            try {
                // An empty `data` string changes nothing. A parse failure is only logged, so the
                // list and `modified` keep their previous state.
                if (!TextUtils.isEmpty(dataExtra)) {
                    JsonNode jsonNode = JsonUtils.parse(dataExtra);
                    if (indexExtra == -1) {
                        adapter.addData(jsonNode);
                    } else {
                        adapter.setData(indexExtra, jsonNode);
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
        // "No" discards the edits by finishing at once. "Yes" starts a save, and the screen closes
        // only when that save succeeds.
        if (modified) {
            new AlertDialog.Builder(getActivity2())
                    .setMessage(R.string.text_configuration_is_modified_save)
                    .setNegativeButton(getString(R.string.text_no), (dialog, which) -> finish())
                    .setPositiveButton(getString(R.string.text_yes), (dialog, which) -> saveTimers())
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SmartMotorTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Listener binding comes before `loadTimers`, but the listeners only reach `adapter` when
        // clicked, by which time `loadTimers` has created it.
        bindClickListeners();
        loadTimers();
        clearNavigationIcon();
    }

    public class TimerItemAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {
        public TimerItemAdapter() {
            super(R.layout.view_recycler_item_timer_v3, null);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, JsonNode jsonNode) {
            this.bindItem(baseViewHolder, jsonNode);
        }

        public void bindItem(BaseViewHolder viewHolder, JsonNode jsonNode) {
            // `t` counts minutes from midnight, so 450 is shown as "07:30". Values of 1440 or more
            // give hours above 23.
            int t = jsonNode.path("t").asInt(0);

            String time = String.format(Locale.getDefault(), "%02d:%02d", t / 60, t % 60);

            String mode = "";
            // A mode of 0 shows the "all off" text, 100 the "full open" text, and any other value
            // a percentage, so 35 gives "35%". Without a `mode` field, only the time and a
            // trailing space are shown.
            if (jsonNode.has("mode")) {
                int mode1 = jsonNode.path("mode").asInt(-1);
                if (mode1 == 0) {
                    mode = getString(R.string.text_all_off);
                } else if (mode1 == 100) {
                    mode = getString(R.string.text_full_open);
                } else {
                    mode = String.format(Locale.getDefault(), "%d%%", mode1);
                }
            }
            String action = String.format("%s %s", time, mode);
            viewHolder.setText(R.id.text_action, action);

            // The `week` bitmask is turned into per-day flags by `WeekdayMask`, and
            // `WeekdayLabels` turns those flags into the label.
            boolean[] weeks = new WeekdayMask(jsonNode.path("week").asInt(0)).getWeekdays();
            String week = WeekdayLabels.formatWeekdays(weeks);
            viewHolder.setText(R.id.text_week, week);

            // The listener is attached before `setChecked` below, and a recycled row's switch can
            // fire it during binding. The `isPressed` check keeps binding from changing data, so
            // only a user's tap counts.
            viewHolder.setOnCheckedChangeListener(R.id.switch_compat, (buttonView, isChecked) -> {
                if (!buttonView.isPressed()) {
                    return;
                }

                int adapterPosition = viewHolder.getAdapterPosition();
                // The stored node is cast to `ObjectNode` and changed in place; `setData` then
                // redraws that row.
                ObjectNode jsonNode1 = (ObjectNode) getData().get(adapterPosition);
                jsonNode1.put("enable", isChecked);
                setData(adapterPosition, jsonNode1);
                modified = true;
            });
            viewHolder.setChecked(R.id.switch_compat, jsonNode.path("enable").asBoolean(false));
        }
    }
}
