/*
 * Manages a device's list of timers, each an int code, with at most 20 entries. initRecyclerView
 * fetches the list from DeviceApi.getTimerSet and hands it to TimerAdapter, which decodes each
 * code into a time, an action, a weekday line and a switch on bit 15. Tapping a row or Add opens
 * ActivityDeviceTimerV1Detail with the code and its index (-1 for a new entry), and
 * onActivityResult replaces or appends the returned code; a long press offers deletion. Save sends
 * the whole list with the device password and finishes on success. Leaving with changes asks
 * whether to save first.
 */
package com.fenmedex.app.device;

import app.api.DeviceApi;

import activity.BaseDeviceActivity2;

import app.binding.SocketChannelPopupBinding;
import app.binding.DeviceTimerBinding2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.util.ScheduleTime;
import app.util.TimerCode;
import app.util.WeekdayLabels;

import widget.BottomPopupDialog;
import ui.ToastUtils2;

public class ActivityDeviceTimerV1 extends BaseDeviceActivity2 {
    public DeviceTimerBinding2 binding;
    public TimerAdapter adapter;
    /**
     * Set for additions, edits and deletions; switch toggles are tracked by the adapter's own
     * flag, and onBackPressed checks both.
     */
    public boolean dataModified = false;

    private void initListeners() {
        binding.cancelButton.setOnClickListener(this::onBackClicked);
        binding.okButton.setOnClickListener(this::onSaveClicked);
        binding.addButton.setOnClickListener(this::onAddClicked);
    }

    private void initRecyclerView() {
        adapter = new TimerAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.list_divider_inset)));
        binding.recyclerView.addItemDecoration(itemDecoration);

        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> openDetail(position));
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            showDeleteDialog(position);
            return true;
        });

        // The request is tied to the activity's lifetime through bindUntilDestroy; an error only
        // shows a toast and leaves the list empty.
        DeviceApi.getTimerSet(device.id)
                .to(this.bindUntilDestroy())
                .subscribe(data -> {
                    JsonNode timers = data.path("timer_set");
                    if (null == timers) {
                        return;
                    }

                    List<Integer> timerList = new ArrayList<>();
                    // If "timer_set" is absent, path yields a missing node with size 0, so the
                    // list is set empty; entries that aren't numbers become 0.
                    for (int i = 0; i < timers.size(); i++) {
                        timerList.add(timers.path(i).asInt(0));
                    }
                    adapter.setNewData(timerList);
                }, throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
    }

    private void hideNavigationIcon() {
        // With isHomeUpEnabled false and no navigation icon, the screen is left through the cancel
        // button or the back key, and both reach onBackPressed.
        getToolbar().setNavigationIcon(null);
    }

    private void onAddClicked(View view) {
        // Adding is refused at 20 entries; editing existing rows is still allowed.
        if (adapter.getData().size() >= 20) {
            ToastUtils2.show(getActivity2(), getString(R.string.text_count_up_to_limit));
        } else {
            openDetail(-1);
        }
    }

    private void saveConfig() {
        List<Integer> timers = adapter.getData();
        // The device call takes a primitive array, so the Integer list is unboxed in order.
        int[] timerCodes = new int[timers.size()];
        for (int i = 0; i < timers.size(); i++) {
            timerCodes[i] = timers.get(i);
        }

        // finish runs only on success; on failure the toast shows and the screen keeps its edits.
        DeviceApi.setTimerSet(device.id, timerCodes, device.password)
                .to(this.bindUntilDestroy())
                .subscribe(data -> {
                    finish();
                }, throwable -> {
                    ToastUtils2.show(ActivityDeviceTimerV1.this, throwable.getLocalizedMessage());
                });
    }

    private void showDeleteDialog(int position) {
        SocketChannelPopupBinding popupBinding = SocketChannelPopupBinding.inflate(LayoutInflater.from(getActivity2()));
        BottomPopupDialog dialog = new BottomPopupDialog(this);
        dialog.setContentView(popupBinding.getRoot());
        dialog.show();

        // position is the row that was long-pressed when the dialog opened.
        popupBinding.textDelete.setOnClickListener(v -> {
            this.dataModified = true;
            adapter.remove(position);
            dialog.dismiss();

        });
        popupBinding.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public boolean isHomeUpEnabled() {
        return false;
    }

    public final void onBackClicked(View view) {
        onBackPressed();
    }

    public final void onSaveClicked(View view) {
        saveConfig();
    }

    /**
     * Index -1 marks a new entry and sends value 0; onActivityResult reads the index back from the
     * detail's result.
     */
    public final void openDetail(int index) {
        List<Integer> list = adapter.getData();
        int value = 0;
        if (index != -1) {
            value = list.get(index);
        }
        Intent intent = new Intent(this, ActivityDeviceTimerV1Detail.class);
        intent.putExtra("value", value);
        intent.putExtra("index", index);
        startActivityForResult(intent, 177);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 177) {
                int index = data.getIntExtra("index", -1);
                int value = data.getIntExtra("value", 0);
                // An index of -1 appends the code; any other index overwrites that row.
                if (index == -1) {
                    adapter.addData(value);
                } else {
                    adapter.setData(index, value);
                }
                dataModified = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When both flags are clear, the screen closes without a prompt. "No" discards the edits;
        // "Yes" saves and closes only if the save succeeds.
        if (!this.dataModified && !TimerAdapter.hasChanges(adapter)) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.text_configuration_is_modified_save))
                    .setNegativeButton(getString(R.string.text_no), (dialog, which) -> {
                                finish();
                            }
                    )
                    .setPositiveButton(getString(R.string.text_yes), (dialog, which) -> {
                                saveConfig();
                            }
                    )
                    .show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DeviceTimerBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initListeners();
        initRecyclerView();
        hideNavigationIcon();
    }

    /**
     * The adapter's data is the list of raw codes that saveConfig sends; modified records switch
     * toggles made in rows.
     */
    public static class TimerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public boolean modified = false;

        public TimerAdapter() {
            super(R.layout.view_recycler_item_timer_v3, null);
        }

        public static boolean hasChanges(TimerAdapter adapter) {
            return adapter.isModified();
        }

        private boolean isModified() {
            return modified;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Integer item) {
            bindItem(helper, item);
        }

        public void bindItem(BaseViewHolder helper, Integer value) {
            TimerCode timer = new TimerCode(value);
            int hour = timer.getHour();
            int minute = timer.getMinute();
            int valueByte2 = timer.getSecondByte();
            // isBit15Set drives the row switch, and isEnabled picks the action text:
            // text_close_power when true, text_open_power when false.
            boolean compat = timer.isBit15Set();
            boolean enabled = timer.isEnabled();
            // The hour and minute pass through ScheduleTime, and its hour, minute and weekday
            // array built from the second byte are what the row shows.
            ScheduleTime hourAndMinute = new ScheduleTime(hour, minute);
            int hour1 = hourAndMinute.getHour();
            int minute1 = hourAndMinute.getMinute();
            boolean[] days = hourAndMinute.toWeekdays(valueByte2);
            String valueOf = String.format(
                    Locale.getDefault(),
                    "%02d:%02d %s",
                    hour1,
                    minute1,
                    enabled ? mContext.getString(R.string.text_close_power) : mContext.getString(R.string.text_open_power)
            );
            helper.setText(R.id.text_action, valueOf);
            helper.setText(R.id.text_week, WeekdayLabels.formatWeekdays(days));
            helper.setChecked(R.id.switch_compat, compat);
            helper.setOnCheckedChangeListener(R.id.switch_compat, (buttonView, isChecked) -> {
                // Only a touch leaves the button pressed, so setChecked during binding or view
                // recycling can't rewrite a code.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Rebuilds from the code this row was bound with, sets bit 15, and stores the
                // result at the row's current adapter position.
                TimerCode timerCode = new TimerCode(value);
                timerCode.setBit15(isChecked);
                this.setData(helper.getAdapterPosition(), timerCode.getValue());
                this.modified = true;
            });
        }
    }
}
