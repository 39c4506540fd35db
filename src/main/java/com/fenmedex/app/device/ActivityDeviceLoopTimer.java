/*
 * Shows the device's loop timers, fetched as JSON nodes by `DeviceApi.getTimerCircle`, in a list
 * built by `LoopTimerAdapter`. Tapping a row opens the detail activity with the row's index and
 * JSON text, and the add button opens it with neither, allowing at most five entries. Results come
 * back under request code 177 and either replace a row or append one. A long press deletes a row
 * through a bottom popup. Save sends the whole list to `setTimerCircle` and finishes on success; a
 * back press with unsaved changes first asks whether to save.
 */
package com.fenmedex.app.device;

import activity.BaseDeviceActivity2;

import app.api.DeviceApi;

import app.binding.LoopTimerBinding;
import app.binding.SocketChannelPopupBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.util.WeekdayLabels;
import app.util.WeekdayMask;

import util.JsonUtils;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceLoopTimer extends BaseDeviceActivity2 {

    public LoopTimerBinding binding;

    public LoopTimerAdapter adapter;

    /**
     * Tracks add, edit and delete. Switch toggles are tracked separately in the adapter's
     * `changed` flag, and `onBackPressed` checks both flags.
     */
    public boolean modified = false;

    private void setListeners() {
        binding.buttonCancel.setOnClickListener(view -> onBackPressed());

        binding.buttonOk.setOnClickListener(this::onSaveClick);
        binding.imageButtonAdd.setOnClickListener(this::onAddClick);
    }


    private void initList() {
        // 创建定时器列表
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LoopTimerAdapter();
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.list_divider_inset);
        // Fails fast here if the divider drawable cannot be loaded, rather than passing null to
        // `setDrawable`.
        Objects.requireNonNull(drawable);
        divider.setDrawable(drawable);
        binding.recyclerView.addItemDecoration(divider);
        adapter.bindToRecyclerView(binding.recyclerView);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent();
            intent.setClass(this, ActivityDeviceLoopTimerDetail.class);
            intent.putExtra("index", position);
            // The row travels as JSON text and returns the same way in the "data" extra, which
            // `onActivityResult` parses.
            intent.putExtra("data", adapter.getData().get(position).toString());
            startActivityForResult(intent, 177);
        });

        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            showDeleteDialog(position);
            return true;
        });


        DeviceApi.getTimerCircle(device.id)
                .to(bindUntilDestroy())
                .subscribe(deviceResponse -> {
                    // A Jackson `path` call returns a missing node instead of null, and a missing
                    // node has size 0, so an absent key gives an empty list.
                    JsonNode timerArray = deviceResponse.path("timer_circle");
                    List<JsonNode> nodes = new ArrayList<>();
                    if (timerArray != null) {
                        for (int i = 0; i < timerArray.size(); ++i) {
                            nodes.add(timerArray.path(i));
                        }
                    }
                    // Replaces the whole list with the server's timers.
                    adapter.setNewData(nodes);
                }, throwable -> {
                    ToastUtils2.show(this.getActivity2(), throwable.getLocalizedMessage());
                });
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void onAddClick(View view) {
        // The limit of five is enforced only when adding; edits replace rows in place and cannot
        // grow the list.
        if (adapter.getData().size() >= 5) {
            ToastUtils2.show(getActivity2(), getString(R.string.text_count_up_to_limit));
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceLoopTimerDetail.class);
        startActivityForResult(intent, 177);
    }

    private void onSaveClick(View view) {
        saveAll();
    }

    private void saveAll() {
        List<JsonNode> timers = adapter.getData();
        // Copies the list into an array in display order, because `setTimerCircle` takes an array.
        JsonNode[] nodes = new JsonNode[timers.size()];
        for (int i = 0; i < timers.size(); i++) {
            nodes[i] = timers.get(i);
        }
        DeviceApi.setTimerCircle(device.id, device.password, nodes)
                .to(bindUntilDestroy())
                .subscribe(deviceResponse -> {
                    // Finishes only after the server accepts the list; on error a toast appears
                    // and the screen stays open so the user can try again.
                    this.finish();
                }, throwable -> {
                    ToastUtils2.show(this.getActivity2(), throwable.getLocalizedMessage());
                });
    }

    private void showDeleteDialog(final int position) {
        SocketChannelPopupBinding deletePopup = SocketChannelPopupBinding.inflate(LayoutInflater.from(getActivity2()));
        final BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(deletePopup.getRoot());
        dialog.show();

        deletePopup.textDelete.setOnClickListener(v -> {
            // `position` is fixed when the popup opens; removing the row shifts every later row up
            // by one.
            modified = true;
            adapter.remove(position);
            dialog.dismiss();
        });
        deletePopup.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    //设置浅色透明状态栏
    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 177) {
                int index = data.getIntExtra("index", -1);
                String s = data.getStringExtra("data");
                if (!TextUtils.isEmpty(s)) {
                    try {
                        ObjectNode node = (ObjectNode) JsonUtils.parse(s);
                        // -1 is the default when no "index" extra came back, which is the case for
                        // a result started from `onAddClick`, so the node is appended; any other
                        // value replaces that row.
                        if (index == -1) {
                            adapter.addData(node);
                        } else {
                            adapter.setData(index, node);
                        }
                    } catch (JsonProcessingException e) {
                        // A parse failure leaves the list unchanged, yet `modified` is still set
                        // below, because it sits inside the non-empty check.
                        e.printStackTrace();
                    }
                    modified = true;
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // "No" finishes and drops the changes. "Yes" runs `saveAll`, so the screen closes only if
        // that save succeeds.
        if (modified || LoopTimerAdapter.isModified(adapter)) {
            new AlertDialog.Builder(this).setMessage(getString(R.string.text_configuration_is_modified_save))
                    .setNegativeButton(getString(R.string.text_no), (dialog, which) -> finish())
                    .setPositiveButton(getString(R.string.text_yes), (dialog, which) -> saveAll()).show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoopTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setListeners();
        initList();
        hideNavigationIcon();
    }

    @Override
    public boolean isHomeUpEnabled() {
        // Matches `hideNavigationIcon`: this screen has no up arrow.
        return false;
    }

    public class LoopTimerAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {


        public LoopTimerAdapter() {
            super(R.layout.view_recycler_item_loop_timer, null);
        }


        public void bindItem(BaseViewHolder holder, JsonNode item) {
            boolean on = item.path("enable").asBoolean(false);
            holder.setChecked(R.id.switch_compat, on);
            //时间
            int st = item.path("start_t").asInt(0);
            int et = item.path("end_t").asInt(0);
            holder.setText(R.id.text_time, String.format(Locale.getDefault(), "%02d:%02d~%02d:%02d",
                    st / 60, st % 60, et / 60, et % 60));
            // The int is passed to `WeekdayMask`, and the weekdays it yields are turned into the
            // label text by `WeekdayLabels`.
            int w = item.path("week").asInt(0);
            WeekdayMask weekday = new WeekdayMask(w);
            holder.setText(R.id.text_week, WeekdayLabels.formatWeekdays(weekday.getWeekdays()));
            //消息描述
            int action1 = item.path("act1").asInt(0);
            int interval1 = item.path("itv1").asInt(0);
            int action2 = item.path("act2").asInt(0);
            int interval2 = item.path("itv2").asInt(0);
            // Values below 2 select quantity 1, and anything else selects quantity 2. For example,
            // 1 picks the singular form and 5 picks the plural form, formatted with 5.
            String intervalText1 = getResources().getQuantityString(R.plurals.text_minute_interval, interval1 < 2 ? 1 : 2, interval1);
            String intervalText2 = getResources().getQuantityString(R.plurals.text_minute_interval, interval2 < 2 ? 1 : 2, interval2);
            // An action of 0 shows the power-on text, and any other value shows the power-off
            // text.
            holder.setText(R.id.text_message, String.format(Locale.getDefault(), "%s %s %s %s",
                    action1 == 0 ? getString(R.string.text_open_power) : getString(R.string.text_close_power), intervalText1,
                    action2 == 0 ? getString(R.string.text_open_power) : getString(R.string.text_close_power), intervalText2));
            // The position is captured at bind time, and the switch listener below uses it to find
            // the node.
            int position = holder.getAdapterPosition();
            holder.setOnCheckedChangeListener(R.id.switch_compat, (buttonView, isChecked) -> {
                // Ignores check changes that are not user taps, such as the `setChecked` call
                // above when a row is rebound, so only taps edit the data.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Edits the node in place, refreshes the row, and raises `changed` so that back
                // handling offers to save.
                ObjectNode node = (ObjectNode) getData().get(position);
                node.put("enable", isChecked);
                setData(position, node);
                changed = true;
            });
        }

        @Override
        public void convert(BaseViewHolder helper, JsonNode item) {
            bindItem(helper, item);
        }


        public static boolean isModified(LoopTimerAdapter timerAdapter) {
            return timerAdapter.isChanged();
        }

        public boolean changed = false;

        public final boolean isChanged() {
            return changed;
        }
    }
}
