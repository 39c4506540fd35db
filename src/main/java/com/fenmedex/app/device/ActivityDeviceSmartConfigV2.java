/*
 * Shows a list of timer entries passed in as a JSON array string and lets each one be edited in a
 * detail screen. Each entry is an int whose low byte is a temperature and whose second and third
 * bytes index the smart_config_time label array for start and end. Tapping a row starts
 * ActivityDeviceSmartConfigV2Detail with request code 177. Its result replaces the entry both in
 * the array and in the list row. Done returns the whole array as a string under "args".
 */
package com.fenmedex.app.device;

import helper.ActivityHelper;

import activity.ToolbarActivity;

import app.binding.SmartConfigV2Binding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import util.JsonUtils;

public class ActivityDeviceSmartConfigV2 extends ToolbarActivity {

    private SmartConfigV2Binding binding;
    private SimpleAdapter adapter;
    private int tempMax;
    private ArrayNode timers;
    private String[] timeLabels;

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SmartConfigV2Binding.inflate(LayoutInflater.from(this));

        setContentView(binding.getRoot());

        bindListeners();
        loadIntentData();
    }

    private void bindListeners() {
        // 智控明细选择
        binding.listView.setOnItemClickListener(itemClickListener);
        // 完成按钮
        binding.buttonDone.setOnClickListener(v -> saveAndFinish());
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        String timerValues = intent.getStringExtra("args");
        // 5 when the extra is missing; passed unchanged to the detail screen.
        tempMax = intent.getIntExtra("tempMax", 5);

        try {
            // If parsing throws, an empty array is used and the list shows no rows.
            timers = JsonUtils.parse(timerValues).deepCopy();
        } catch (Exception e) {
            e.printStackTrace();
            timers = JsonUtils.newArrayNode();
        }

        // Labels must be loaded before populateList, which indexes them.
        timeLabels = getResources().getStringArray(R.array.smart_config_time);
        populateList();
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            int value = timers.path(position).asInt(0);
            // 详细
            Intent intent = new Intent();
            intent.setClass(getActivity2(), ActivityDeviceSmartConfigV2Detail.class);
            intent.putExtra("value", value);
            intent.putExtra("position", position);
            intent.putExtra("tempMax", tempMax);
            startActivityForResult(intent, 177);
        }
    };

    private String formatTimerRange(int timer) {
        // Shift binds tighter than &, so this reads bytes 1 and 2. For example, 0x241116 shows
        // labels 17 and 36 and 22℃.
        return String.format(Locale.getDefault(), "%s ~ %s  %d℃", timeLabels[timer >> 8 & 0xFF], timeLabels[timer >> 16 & 0xFF], timer & 0xFF);
    }

    private void populateList() {

        // 列表显示
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < timers.size(); i++) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("name", String.format(Locale.getDefault(), "%s %d", getString(R.string.title_timer), (i + 1)));
            entry.put("value", formatTimerRange(timers.path(i).asInt(0)));
            data.add(entry);
        }

        adapter = new SimpleAdapter(this, data, R.layout.item_info_list_two_line, new String[]{"name", "value"}, new int[]{R.id.text1, R.id.text2});
        binding.listView.setAdapter(adapter);

    }

    private void updateItemValue(int index, int value) {
        // SimpleAdapter returns the row's map from its data list, so changing it here updates the
        // row after notifyDataSetChanged.
        Map<String, Object> item = (Map<String, Object>) adapter.getItem(index);
        item.put("value", formatTimerRange(value));
    }

    private void saveAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("args", timers.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (177 == requestCode) {
            int value = data.getIntExtra("value", -1);
            int position = data.getIntExtra("position", -1);

            // -1 marks a missing extra; such results are ignored.
            if (value != -1 && position != -1) {
                timers.set(position, JsonUtils.toTree(value));
                updateItemValue(position, value);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
