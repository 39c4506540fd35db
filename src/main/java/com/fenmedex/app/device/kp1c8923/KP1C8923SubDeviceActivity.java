/*
 * Shows one row per room of a multi-room unit and lets the user change each room's target
 * temperature, fan speed and on/off switch. onStatusUpdated replaces the adapter list with the
 * elements of "subdev_status" and stores the two unit-level close flags in ktCloseState and
 * xfCloseState. A combined stream of those two states decides whether the fan area of every row
 * can be used. Tapping a row's temperature or fan area opens a bottom picker dialog. Confirming
 * writes the value into that row's JSON node, redraws the row and sends a command keyed by the
 * row's room_id.
 */
package com.fenmedex.app.device.kp1c8923;

import activity.BaseDeviceActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.SubDeviceBinding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import io.reactivex.rxjava3.core.Observable;

import java.text.MessageFormat;
import java.util.ArrayList;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class KP1C8923SubDeviceActivity extends BaseDeviceActivity {

    /**
     * Holds the negation of the status field "kt_k_close". A missing field reads as closed, which
     * stores false. It stays false until the first status update.
     */
    public final StateHolder<Boolean> ktCloseState = StateHolder.of(false);
    /**
     * Holds the negation of "xf_k_close", read the same way as ktCloseState.
     */
    public final StateHolder<Boolean> xfCloseState = StateHolder.of(false);

    public SubDeviceBinding binding;
    public SubDeviceAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SubDeviceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initRecyclerView();
    }

    private void initRecyclerView() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SubDeviceAdapter();
        adapter.bindToRecyclerView(binding.recycler);
        // Child clicks come only from the two layouts registered with addOnClickListener in
        // convert. The index i is the adapter position that the dialogs use to fetch the row node.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            int id = view.getId();

            if (id == R.id.layout_temp_set) {
                showTempSetDialog(i);
            } else if (id == R.id.layout_fan_set) {
                showFanSetDialog(i);
            }
        });

        // Starting with an empty list gives getData a list to work on before the first status
        // arrives.
        adapter.setNewData(new ArrayList<>());

        // Fan speed is only adjustable when exactly one of the two units is on
        Observable.combineLatest(ktCloseState.observe(), xfCloseState.observe(), (b1, b2) -> (b1 && !b2) || (!b1 && b2))
                .distinctUntilChanged()
                .to(bindUntilDestroy())
                .subscribe(s -> adapter.setFanEnabled(s));
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * Labels the picker values as low, medium and high fan speed for 0, 1 and 2. Every other
     * value, including 3 (the picker maximum), reads as automatic.
     */
    public final String fanSpeedText(int fanSet) {
        switch (fanSet) {
            case 0:
                return "低风速";
            case 1:
                return "中风速";
            case 2:
                return "高风速";
            default:
                return "自动";
        }
    }

    /**
     * Edits the row node in place, so the shown list holds the new value before the device reports
     * back. The command sent carries only room_id and fan_set.
     */
    public final void showFanSetDialog(int position) {
        ObjectNode item = (ObjectNode) adapter.getData().get(position);

        NumberPickerDialogBinding binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        binding.textTitle.setText("风速设置");
        binding.numberPicker.setMinValue(0);
        binding.numberPicker.setMaxValue(3);
        // A row without fan_set opens the picker at 0, the low speed.
        binding.numberPicker.setValue(item.path("fan_set").asInt(0));
        binding.numberPicker.setFormatter(this::fanSpeedText);
        // Keeps the picker's inner text field from taking focus, so a value can only be chosen by
        // scrolling.
        binding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.setupNumberPicker(binding.numberPicker);

        binding.buttonClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        binding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();

            int value = binding.numberPicker.getValue();

            // The node is updated before setData so the redrawn row shows the chosen speed.
            item.set("fan_set", JsonUtils.toTree(value));
            adapter.setData(position, item);

            sendCommand(JsonUtils.newObjectNode().put("room_id", item.path("room_id").asInt()).put("fan_set", value));
        });
    }

    /**
     * Works like showFanSetDialog, but offers whole degrees from 18 to 28, shown for example as
     * "22℃", and sends temp_set.
     */
    public final void showTempSetDialog(int position) {
        ObjectNode item = (ObjectNode) adapter.getData().get(position);

        NumberPickerDialogBinding binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        binding.textTitle.setText("温度设置");
        binding.numberPicker.setMinValue(18);
        binding.numberPicker.setMaxValue(28);
        binding.numberPicker.setValue(item.path("temp_set").asInt(0));
        binding.numberPicker.setFormatter(i -> MessageFormat.format("{0}℃", i));
        binding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.setupNumberPicker(binding.numberPicker);

        binding.buttonClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        binding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();

            int value = binding.numberPicker.getValue();

            item.set("temp_set", JsonUtils.toTree(value));
            adapter.setData(position, item);

            sendCommand(JsonUtils.newObjectNode().put("room_id", item.path("room_id").asInt()).put("temp_set", value));
        });
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        super.onStatusUpdated(status);

        ArrayList<JsonNode> data = new ArrayList<>();

        status.path("subdev_status").elements().forEachRemaining(data::add);
        adapter.setNewData(data);

        // A missing flag reads as closed, so the stored state becomes false.
        xfCloseState.setValue(!status.path("xf_k_close").asBoolean(true));
        ktCloseState.setValue(!status.path("kt_k_close").asBoolean(true));
    }

    /**
     * Draws one row per room node. The fanEnabled flag applies to every row at once.
     */
    public class SubDeviceAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {

        public boolean fanEnabled = false;

        public SubDeviceAdapter() {
            super(R.layout.recycler_item_kp1c8923_sub_device, null);
        }

        /**
         * Uses the same mapping as the activity's fanSpeedText, here for the row's fan label.
         */
        private String fanSpeedText(int fanSet) {
            switch (fanSet) {
                case 0:
                    return "低风速";
                case 1:
                    return "中风速";
                case 2:
                    return "高风速";
                default:
                    return "自动";
            }
        }

        @Override
        public void convert(BaseViewHolder helper, JsonNode item) {

            helper.addOnClickListener(R.id.layout_temp_set);
            helper.addOnClickListener(R.id.layout_fan_set);

            boolean offline = item.path("offline").asBoolean(true);
            boolean isOnline = !offline;
            // Dims every leaf view of an offline row. The switch is disabled as well, so it can't
            // be toggled.
            setChildrenAlpha((ViewGroup) helper.getView(R.id.view_item), isOnline);
            helper.getView(R.id.switch_compat).setEnabled(isOnline);

            boolean kClose = item.path("k_close").asBoolean(true);
            boolean isOpen = !kClose;
            boolean isValid = isOnline && isOpen;

            // The temperature area needs only a usable row. The fan area at 216–217 also needs
            // fanEnabled.
            helper.getView(R.id.layout_temp_set).setEnabled(isValid);
            setChildrenAlpha((ViewGroup) helper.getView(R.id.layout_temp_set), isValid);
            setChildrenAlpha((ViewGroup) helper.getView(R.id.layout_fan_set), isValid && fanEnabled);
            helper.getView(R.id.layout_fan_set).setEnabled(isValid && fanEnabled);

            helper.setText(R.id.text_name, item.path("room_name").asText());
            // Temperature is shown as raw text, empty when missing. CO2 is shown as an integer, 0
            // when missing.
            helper.setText(R.id.text_temp, item.path("temp").asText(""));
            helper.setText(R.id.text_co2, String.valueOf(item.path("co2").asInt()));

            helper.setText(R.id.text_temp_set, MessageFormat.format("{0}℃", item.path("temp_set").asInt()));
            helper.setText(R.id.text_fan_set, fanSpeedText(item.path("fan_set").asInt()));

            // The isPressed check drops changes that didn't come from a touch. This includes the
            // setChecked call at the end of this method, which fires this listener too.
            helper.setOnCheckedChangeListener(R.id.switch_compat, (buttonView, isChecked) -> {
                if (!buttonView.isPressed()) {
                    return;
                }

                // The position is read when the switch is clicked, not when the row was bound,
                // because rows bound earlier may have moved.
                int position = helper.getBindingAdapterPosition();
                ObjectNode clickedItem = (ObjectNode) getData().get(position);

                // k_close is the opposite of the switch state: turning the switch on sends k_close
                // false.
                clickedItem.put("k_close", !isChecked);
                setData(position, clickedItem);

                sendCommand(JsonUtils.newObjectNode().put("room_id", clickedItem.path("room_id").asInt()).put("k_close", !isChecked));
            });

            helper.setChecked(R.id.switch_compat, isOpen);
        }

        /**
         * Recurses through nested groups and sets alpha only on leaf views: 1 when enabled, 0.2
         * otherwise. The groups themselves keep their own alpha.
         */
        public final void setChildrenAlpha(ViewGroup viewGroup, boolean enabled) {

            for (int i = 0; i < viewGroup.getChildCount(); i++) {

                View child = viewGroup.getChildAt(i);
                if (child instanceof ViewGroup) {
                    setChildrenAlpha((ViewGroup) child, enabled);
                } else {
                    child.setAlpha(enabled ? 1 : 0.2f);
                }
            }
        }

        /**
         * Redraws all rows so that each one re-evaluates its fan area against the new flag.
         */
        public void setFanEnabled(boolean fanEnabled) {
            this.fanEnabled = fanEnabled;
            this.notifyDataSetChanged();
        }
    }
}
