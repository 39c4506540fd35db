/*
 * Lists a device's timers, each packed into one int, and lets the user add, edit, toggle and save
 * them. onCreate wires the buttons and list, then fetches the timers with DeviceApi.getTimers.
 * openTimerDetail starts ActivityDeviceTimerV2Detail with request 0xB1, passing index -1 for a new
 * timer; its result appends or replaces a value and marks the screen modified. saveTimers sends
 * all values in list order as timer_set together with the device password. onBackPressed asks
 * whether to save when anything has changed.
 */
package com.fenmedex.app.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.DeviceApi;

import callbacks.TimerClickListener;
import callbacks.TimerDialogListener;
import callbacks.TimerItemListener;
import callbacks.TimerResultConsumer;
import callbacks.TimerSwitchListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.component.AbstractDeviceActivity;
import util.JsonUtils;
import com.fenmedex.app.widget.CenteredToolBar;
import com.torvelia.code.fenmedex.R;

import databinding.TimerBinding;

import navigation.ActivityNavigator;

import remote.DeviceClient;

import time.TimerClock;
import time.WeekDays;

import views.ViewFinder;

import java.util.List;
import java.util.Locale;

public class ActivityDeviceTimerV2 extends AbstractDeviceActivity {

    public static final int DEFAULT_CODE = 0;

    public TimerBinding binding;
    /**
     * Set when a detail result is applied; together with the adapter's switchChanged it decides
     * whether leaving prompts to save.
     */
    public boolean modified = false;
    public TimerAdapter adapter;

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public void setupNavigation() {
        ActivityNavigator.setup(this, DEFAULT_CODE, null);
    }

    public final void saveTimers() {
        // Unboxes the adapter's values into an int array in display order, so the device receives
        // the list exactly as shown.
        List<Integer> values = adapter.getData();
        int[] timers = new int[values.size()];
        for (int i = 0; i < values.size(); i++) {
            timers[i] = values.get(i);
        }
        String sn = device.sn;
        String password = device.password;
        ObjectNode payload = JsonUtils.newObjectNode();
        payload.set("timer_set", JsonUtils.toArrayNode(timers));
        payload.put("p_w", password);

        // The request is bound to this activity's lifecycle; its success and error go to
        // TimerResultConsumer variants 2 and 3.
        DeviceClient.instance.call(sn, "set", payload).to(bindToLifecycle())
                .subscribe(new TimerResultConsumer(this, 2), new TimerResultConsumer(this, 3));
    }

    public final void openTimerDetail(int index) {
        int value = 0;
        // Index -1 means a new timer, sent with value 0; otherwise the current packed value at
        // that position is passed for editing.
        if (index != -1) {
            TimerAdapter adapter = this.adapter;
            value = adapter.getData().get(index);
        }

        Intent intent = new Intent(this, ActivityDeviceTimerV2Detail.class);
        intent.putExtra("value", value);
        intent.putExtra("index", index);

        startActivityForResult(intent, 0xB1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are applied.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 0xB1:
                int position = data.getIntExtra("index", -1);
                int value = data.getIntExtra("value", 0);

                // The detail screen returns an index, where -1 appends a new timer and any other
                // index overwrites that row.
                if (position == -1) {
                    adapter.addData(value);
                } else {
                    adapter.setData(position, value);
                }
                modified = true;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved edits the back press is held and a yes/no dialog is shown instead;
        // otherwise the screen closes normally.
        if (modified || adapter.switchChanged) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.text_configuration_is_modified_save));
            builder
                    .setNegativeButton(getString(R.string.text_no), new TimerDialogListener(this, 0))
                    .setPositiveButton(getString(R.string.text_yes), new TimerDialogListener(this, 1));
            builder.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_device_timer_v2, null, false);
        Button buttonCancel = (Button) ViewFinder.findChildViewById(root, R.id.button_cancel);
        Button buttonOk = (Button) ViewFinder.findChildViewById(root, R.id.button_ok);
        ImageButton imageButtonAdd = (ImageButton) ViewFinder.findChildViewById(root, R.id.image_button_add);
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, R.id.recycler_view);
        CenteredToolBar toolbar = (CenteredToolBar) ViewFinder.findChildViewById(root, R.id.toolbar);

        int missingId = 0;
        if (buttonCancel == null) {
            missingId = R.id.button_cancel;
        } else if (buttonOk == null) {
            missingId = R.id.button_ok;
        } else if (imageButtonAdd == null) {
            missingId = R.id.image_button_add;
        } else if (recyclerView == null) {
            missingId = R.id.recycler_view;
        } else if (toolbar == null) {
            missingId = R.id.toolbar;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
        }

        binding = new TimerBinding((LinearLayout) root, buttonCancel, buttonOk, imageButtonAdd, recyclerView, toolbar, 5);
        setContentView(binding.getRoot());
        binding.buttonCancel.setOnClickListener(new TimerClickListener(this, 0));
        binding.buttonOk.setOnClickListener(new TimerClickListener(this, 1));
        binding.imageButtonAdd.setOnClickListener(new TimerClickListener(this, 2));

        adapter = new TimerAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(new TimerItemListener(this, 0));
        adapter.setOnItemLongClickListener(new TimerItemListener(this, 1));
        // The initial timers load only after the adapter is bound to the list, with success and
        // error handled by TimerResultConsumer variants 0 and 1.
        DeviceApi.getTimers(device.sn)
                .to(bindToLifecycle())
                .subscribe(new TimerResultConsumer(this, 0), new TimerResultConsumer(this, 1));

        getToolbar().setNavigationIcon(null);
    }

    public static class TimerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        /**
         * Read by onBackPressed along with modified to decide whether to ask about saving.
         */
        public boolean switchChanged = false;

        public TimerAdapter() {
            super(R.layout.view_recycler_item_timer_v3, null);
        }

        @Override
        public void convert(BaseViewHolder helper, Integer item) {
            int value = item;
            // In the packed layout, bits 16 and up hold minutes of the day, and bits 8 to 15 are
            // day flags whose top bit, bit 15, is the enable switch. The low byte is the power
            // action. For 0x01C28301, time is 450, giving 07:30, flags is 0x83 so enable is true,
            // and the low byte 1 selects the text_close_power label.
            int time = (value & ~0xFFFF) >> 16;
            // The hour wraps with % 24, so 1500 minutes becomes hour 1, minute 0.
            int hour = (time / 60) % 24;
            int minute = time % 60;
            int flags = (value & 0xFF00) >> 8;
            boolean enable = (value >> 15 & 0x1) == 1;
            boolean power = (value & 0xFF) != 0;

            // The displayed hour and minute are the ones TimerClock returns, and it also turns the
            // flags into the per-day array.
            TimerClock ct = new TimerClock(hour, minute, 1);
            hour = ct.getHour();
            minute = ct.getMinute();

            boolean[] checkedDays = ct.getWeekDays(flags);

            String action = String.format(Locale.getDefault(), "%02d:%02d %s",
                    hour, minute, power ? mContext.getString(R.string.text_close_power) : mContext.getString(R.string.text_open_power));
            helper.setText(R.id.text_action, action);
            helper.setText(R.id.text_week, WeekDays.format(checkedDays));
            // Dropping the old listener first keeps setChecked on this recycled view from firing
            // the listener of the item it showed before.
            helper.setOnCheckedChangeListener(R.id.switch_compat, null);
            helper.setChecked(R.id.switch_compat, enable);
            helper.setOnCheckedChangeListener(R.id.switch_compat, new TimerSwitchListener(this, item, helper));
        }
    }
}
