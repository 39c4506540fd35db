/*
 * Edits, for each switch channel, the recover setting held under its swN_recover key, and hands
 * the choices back to the caller. initList turns each swN_recover extra present in the launching
 * intent into a row map holding a key, a display name and a value, and the adapter owns that list.
 * Tapping a row opens a bottom-sheet picker, which writes the chosen value back into the same map.
 * Save collects every row into a JSON object mapping key to value, returned as the "param" extra
 * with RESULT_OK. The codes are 0 not configured, 1 disconnect the power, 2 turn on the power.
 */
package com.fenmedex.app.device.smartSwitch;

import app.binding.NumberPickerDialogBinding;
import app.binding.SmartSwitchMemoryBinding;

import activity.ToolbarActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import util.JsonUtils;
import util.PickerUtils;

import ui.BottomSheetDialog;

public class ActivityDeviceSmartSwitchKP04C0400PowerOfMemory extends ToolbarActivity {

    public SmartSwitchMemoryBinding binding;
    /**
     * Created in initList, which runs after bindClicks. The save listener reads it only when
     * clicked, and by then it exists.
     */
    public MemoryAdapter adapter;

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SmartSwitchMemoryBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindClicks();
        initList();
        hideNavigationIcon();

    }

    private void bindClicks() {
        binding.buttonCancel.setOnClickListener(v -> onBackPressed());
        binding.buttonSave.setOnClickListener(v -> {
            // Holds the rows from the intent plus any picker edits, in channel order 1 to 6, with
            // absent channels skipped.
            List<HashMap<String, Object>> data = adapter.getData();
            ObjectNode uploadNode = JsonUtils.newObjectNode();
            // Each value is stored as Object, so it is cast back to Integer. For example, rows for
            // sw1 (2) and sw3 (1) give {"sw1_recover":2,"sw3_recover":1}. Each key is added at
            // most once in initList, so keys cannot repeat.
            data.stream().forEach(node ->
                    uploadNode.put((String) node.get("key"), (Integer) node.get("value")));
            Intent intent = new Intent();
            intent.putExtra("param", uploadNode);
            setResult(RESULT_OK, intent);
            finish();
        });

    }

    private void initList() {
        List<HashMap<String, Object>> data = new ArrayList<>();
        Intent intent = getIntent();
        // Only channels whose recover extra is present get a row, so row positions need not match
        // channel numbers. The name falls back to the channel number when it is null or empty.
        if (intent.hasExtra("sw1_recover")) {
            int recover = intent.getIntExtra("sw1_recover", 0);
            String name = intent.getStringExtra("sw1_name");
            data.add(new HashMap<String, Object>() {{
                put("key", "sw1_recover");
                put("name", TextUtils.isEmpty(name) ? "1" : name);
                put("value", recover);
            }});
        }

        if (intent.hasExtra("sw2_recover")) {
            int recover = intent.getIntExtra("sw2_recover", 0);
            String name = intent.getStringExtra("sw2_name");
            data.add(new HashMap<String, Object>() {{
                put("key", "sw2_recover");
                put("name", TextUtils.isEmpty(name) ? "2" : name);
                put("value", recover);
            }});
        }

        if (intent.hasExtra("sw3_recover")) {
            int recover = intent.getIntExtra("sw3_recover", 0);
            String name = intent.getStringExtra("sw3_name");
            data.add(new HashMap<String, Object>() {{
                put("key", "sw3_recover");
                put("name", TextUtils.isEmpty(name) ? "3" : name);
                put("value", recover);
            }});
        }

        if (intent.hasExtra("sw4_recover")) {
            int recover = intent.getIntExtra("sw4_recover", 0);
            String name = intent.getStringExtra("sw4_name");
            data.add(new HashMap<String, Object>() {{
                put("key", "sw4_recover");
                put("name", TextUtils.isEmpty(name) ? "4" : name);
                put("value", recover);
            }});
        }


        if (intent.hasExtra("sw5_recover")) {
            int recover = intent.getIntExtra("sw5_recover", 0);
            String name = intent.getStringExtra("sw5_name");
            data.add(new HashMap<String, Object>() {{
                put("key", "sw5_recover");
                put("name", TextUtils.isEmpty(name) ? "5" : name);
                put("value", recover);
            }});
        }

        if (intent.hasExtra("sw6_recover")) {
            int recover = intent.getIntExtra("sw6_recover", 0);
            String name = intent.getStringExtra("sw6_name");
            data.add(new HashMap<String, Object>() {{
                put("key", "sw6_recover");
                put("name", TextUtils.isEmpty(name) ? "6" : name);
                put("value", recover);
            }});
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.list_divider_inset);
        // Throws a NullPointerException right away if the divider drawable cannot be loaded,
        // rather than passing null to setDrawable.
        Objects.requireNonNull(drawable);
        itemDecoration.setDrawable(drawable);
        binding.recyclerView.addItemDecoration(itemDecoration);


        adapter = new MemoryAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        // position indexes adapter.getData(), the same list that showEditDialog and save read.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            showEditDialog(position);
        });
        // From here on, edits go through the adapter's list.
        adapter.setNewData(data);
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    /**
     * Turns a recover code into its label. The codes 0, 1 and 2 map to string resources, and any
     * other value becomes its decimal text, e.g. 7 gives "7". Used as the picker formatter and for
     * the dialog's action line.
     */
    public final String getRecoverText(int value) {
        if (value == 0) {
            return getString(R.string.text_not_configured);
        } else if (value == 1) {
            return getString(R.string.text_disconnect_the_power);
        } else if (value == 2) {
            return getString(R.string.text_turn_on_the_power);
        }
        return String.valueOf(value);
    }

    public final void showEditDialog(int position) {
        // This is the row map itself, so the OK handler below changes the adapter's data in place.
        HashMap<String, Object> data = adapter.getData().get(position);

        String name = (String) data.get("name");
        int value = (Integer) data.get("value");

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(ActivityDeviceSmartSwitchKP04C0400PowerOfMemory.this));
        dialogBinding.textTitle.setText(name);
        dialogBinding.textAction.setText(getRecoverText(value));

        // Only 1 and 2 can be picked, so a row cannot be set back to 0 here. The action line still
        // starts from the stored value's label, which for 0 is the not-configured text.
        dialogBinding.numberPicker.setMinValue(1);
        dialogBinding.numberPicker.setMaxValue(2);
        dialogBinding.numberPicker.setValue(value);
        dialogBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.setup(dialogBinding.numberPicker);

        dialogBinding.numberPicker.setFormatter(this::getRecoverText);

        // Keeps the line under the title in step with the wheel as it turns.
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> dialogBinding.textAction.setText(getRecoverText(newVal)));

        BottomSheetDialog dialog = new BottomSheetDialog(ActivityDeviceSmartSwitchKP04C0400PowerOfMemory.this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            // Boxed to Integer to match the Integer casts in bindItem and in save.
            Integer newValue = dialogBinding.numberPicker.getValue();
            data.put("value", newValue);
            // Sets the same map again at its position so the row is redrawn with the new label.
            adapter.setData(position, data);
            dialog.dismiss();
        });

    }

    /**
     * Draws one row per map: its name and the label for its recover code.
     */
    public class MemoryAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {
        public MemoryAdapter() {
            super(R.layout.view_recycler_item_power_of_memory, null);
        }

        @Override
        public void convert(BaseViewHolder helper, HashMap<String, Object> item) {
            bindItem(helper, item);

        }

        @SuppressLint("SetTextI18n")
        public void bindItem(BaseViewHolder holder, HashMap<String, Object> data) {

            holder.setText(R.id.text_name, (String) data.get("name"));
            int value = (Integer) data.get("value");

            // Codes outside 0 to 2 leave the label blank here, whereas getRecoverText would show
            // the number.
            String text = "";
            if (value == 0) {
                text = getBaseContext().getString(R.string.text_not_configured);
            } else if (value == 1) {
                text = getBaseContext().getString(R.string.text_disconnect_the_power);

            } else if (value == 2) {
                text = getBaseContext().getString(R.string.text_turn_on_the_power);

            }
            holder.setText(R.id.text_recover, text);
        }
    }


}
