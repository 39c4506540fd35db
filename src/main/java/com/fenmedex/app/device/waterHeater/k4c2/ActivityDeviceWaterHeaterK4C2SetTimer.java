/*
 * Edits a water heater's timer schedule, which arrives as one packed integer in the launching
 * Intent. The integer is split into 12 two-bit slots, and each slot becomes a row with a switch in
 * a RecyclerView. Toggling a switch rewrites that slot in the adapter's list, packs all 12 slots
 * back into one integer and sends it as "timer_set" to the device whose id and password came with
 * the Intent.
 */
package com.fenmedex.app.device.waterHeater.k4c2;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.WaterHeaterTimerBinding;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import helper.ActivityHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceWaterHeaterK4C2SetTimer extends ToolbarActivity {
    private WaterHeaterTimerBinding binding;
    /**
     * Read from the Intent in loadTimerSettings; every switch toggle later sends its id and
     * password.
     */
    private Device device;

    @Override
    public void onToolbarInit() {
        ActivityHelper.initToolbar(this, 0, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WaterHeaterTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        loadTimerSettings();
    }

    private void loadTimerSettings() {
        // A missing extra gives 0, so all 12 slots start off. Bits above the lowest 24 are never
        // read.
        int timer_set = getIntent().getIntExtra("timer_set", 0);
        device = getIntent().getParcelableExtra("device");

        // 每个时段占 2 位，共 12 个时段
        List<Integer> timer = new ArrayList<>(12);
        for (int i = 0; i < 12; i++) {
            // Slot i is bits 2i and 2i+1. For example, timer_set = 0b1100 gives slot 0 = 0b00 and
            // slot 1 = 0b11.
            int lh = timer_set >> (i * 2) & 0b11;
            timer.add(lh);
        }

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TimerAdapter adapter = new TimerAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        // The list passed here becomes the adapter's data, which the switch listeners later modify
        // in place.
        adapter.setNewData(timer);
    }

    private class TimerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        private TimerAdapter() {
            super(R.layout.recycler_item_k4c2_set_timer, null);
        }

        @Override
        public void convert(BaseViewHolder helper, Integer item) {
            final int position = helper.getAdapterPosition();
            // The label gets the 1-based slot number and the pair 2*i and 2*(i+1). Slot 0 gets 1,
            // 0 and 2.
            final String timer = String.format(Locale.getDefault(), getString(R.string.text_time_on_and_time_off), position + 1, position * 2, (position + 1) * 2);

            helper.setText(R.id.textMsg, timer);

            SwitchCompat switchCompat = helper.getView(R.id.switchCompat);
            // The old listener is removed before setChecked, so that rebinding a row does not fire
            // a send.
            switchCompat.setOnCheckedChangeListener(null);
            // Only 0b11 shows as on. A slot holding 0b01 or 0b10 shows off, and it keeps its bits
            // unless its own switch is toggled.
            switchCompat.setChecked(item == 0b11);
            switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {

                TimerAdapter adapter = TimerAdapter.this;
                List<Integer> p = adapter.getData();
                p.set(position, isChecked ? 0b11 : 0b00);

                int value = 0;
                final int size = p.size();
                // Packs every slot back at shift 2i. With slot 1 on and the others off, value =
                // 0b11 << 2 = 12.
                for (int i = 0; i < size; i++) {
                    int lh = p.get(i);
                    value |= lh << (i * 2);
                }

                ObjectNode param = JsonUtils.newObjectNode().put("timer_set", value);

                // The subscription is bound to the activity lifecycle. On success nothing more is
                // done, because the list already holds the new state.
                DeviceApi
                    .setDeviceConfig(device.id, device.password, param)
                    .to(bindLifecycle())
                    .subscribe(jsonNode -> {

                    }, throwable -> {
                        throwable.printStackTrace();
                        ToastUtils2.show(getActivity(), throwable.getLocalizedMessage());
                    });
            });
        }
    }

}
