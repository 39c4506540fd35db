/*
 * Shows and edits an infrared air conditioner's schedule groups for the heat or cool mode picked
 * in a radio group. Each group arrives as a JSON array of integers. SmartConfigTemplate turns its
 * first integer into weekday and on/off flags through TimerCode, and each later integer into a
 * "start ~ end" row with a power or temperature value. ConfigAdapter shows the groups as swipeable
 * items. Toggling a group, deleting one or flipping the master slip switch re-encodes every
 * group's first integer with encodeConfigs and sends the array through SmartConfigApi. The detail
 * screen is opened with request code 177, and a successful return reloads the list for the current
 * mode.
 */
package com.fenmedex.app.device.infrared.ac;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import helper.ActivityHelper;

import app.api.SmartConfigApi;

import app.binding.InfraredAcSmartConfigBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.SlipButton;
import com.fenmedex.app.device.ActivityDeviceSmartConfigDetail;

import activity.BaseDeviceActivity2;


import app.util.TimerCode;
import app.util.WeekdayLabels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ui.ToastUtils2;

public class ActivityDeviceInfraredACSmartConfig extends BaseDeviceActivity2 {

    public InfraredAcSmartConfigBinding binding;
    /**
     * Current mode code, 4 for heat and 1 for cool; it is sent with every request and passed to
     * the detail screen.
     */
    public int workMode;
    /**
     * After initViews this is the same list object the adapter holds, so clearing or filling it
     * changes what the list shows.
     */
    public ArrayList configs;
    public ConfigAdapter adapter;
    /**
     * Labels indexed by the start and end bytes of each schedule row in
     * SmartConfigTemplate.initRows.
     */
    public String[] timeOptions;

    // ==================== 生命周期方法 ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = InfraredAcSmartConfigBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Listeners are attached before initViews, so selectMode's setChecked reaches the radio
        // listener and triggers the first load when that button was not already checked.
        bindListeners();
        initViews();
        timeOptions = getResources().getStringArray(R.array.smart_config_time);
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, 0, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 177 is the request code used both when adding and when editing a group; only a RESULT_OK
        // return refetches.
        if (requestCode == 177 && resultCode == RESULT_OK) {
            reloadConfigs();
        }
    }

    // ==================== 初始化相关方法 ====================

    private void bindListeners() {
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Heat maps to 4 and cool to 1; any other id leaves workMode unchanged but still
            // reloads.
            if (checkedId == R.id.radioAcHeat) {
                workMode = 4;
            } else if (checkedId == R.id.radioAcCool) {
                workMode = 1;
            }
            reloadConfigs();
        });

        binding.slipButton.setOnSlipListener(new PowerSwitchListener());

        // Passes the group's encoded first integer as "value", its list position as "group_id" and
        // its weekday text as the title.
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.setClass(ActivityDeviceInfraredACSmartConfig.this, ActivityDeviceSmartConfigDetail.class);
            intent.putExtra("device", device);
            intent.putExtra("mode", workMode);
            intent.putExtra("value", adapter.getItem(position).mode);
            intent.putExtra("group_id", position);
            intent.putExtra("title", WeekdayLabels.formatWeekdays(adapter.getItem(position).weekDays));
            startActivityForResult(intent, 177);
        });

        binding.addConfig.setOnClickListener(this::onAddConfigClick);
    }

    private void initViews() {
        Intent intent = getIntent();
        // A missing extra gives 0, which selectMode treats like heat.
        workMode = intent.getIntExtra("work_mode", 0);
        boolean smartOn = intent.getBooleanExtra("smart_on", false);
        binding.slipButton.setCheck(smartOn);

        configs = new ArrayList<>();
        adapter = new ConfigAdapter(this, configs);
        binding.listView.setAdapter(adapter);

        selectMode(workMode);
    }

    // ==================== 事件处理方法 ====================

    public final void reloadConfigs() {
        fetchConfigs();
    }

    /**
     * Builds one int per group from each template's current mode, in list order; for example,
     * three groups give a three-element array, and an empty list gives an empty array.
     */
    public final int[] encodeConfigs() {
        ArrayList items = adapter.getItems();
        int[] configs = new int[items.size()];
        for (int i = 0; i < configs.length; i++) {
            configs[i] = ((SmartConfigTemplate) items.get(i)).mode;
        }
        return configs;
    }

    public final void fetchConfigs() {
        // The list is emptied at subscription so groups of the previous mode disappear. On success
        // each non-empty array in "smart_cfg_all" becomes a template. On error a toast is shown,
        // onErrorComplete swallows the failure, and the list stays empty.
        SmartConfigApi.deleteSmartConfig(device.id, workMode)
                .doOnSubscribe(disposable -> {
                    configs.clear();
                    adapter.updateItems(configs);
                })
                .doOnSuccess(jsonNode -> {
                    JsonNode all = jsonNode.path("smart_cfg_all");
                    if (all != null) {
                        for (int i = 0; i < all.size(); i++) {
                            JsonNode item = all.path(i);
                            // Empty entries are skipped, so they take no position in the list.
                            if (item.size() > 0) {
                                SmartConfigTemplate value = new SmartConfigTemplate();
                                value.node = item;
                                value.initRows();
                                configs.add(value);
                            }
                        }
                    }
                    adapter.updateItems(configs);
                })
                .doOnError(throwable -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                })
                .onErrorComplete()
                .to(bindUntilDestroy())
                .subscribe();
    }

    public final void onAddConfigClick(View v) {
        if (v.getId() == R.id.addConfig) {
            // At most six groups are allowed; the new group's id is the current count, so with 2
            // groups the new one gets group_id 2.
            int count = adapter.getItems().size();
            if (count < 6) {
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceSmartConfigDetail.class);
                intent.putExtra("device", device);
                intent.putExtra("mode", workMode);
                intent.putExtra("group_id", count);
                intent.putExtra("title", getString(R.string.text_config_detail));
                startActivityForResult(intent, 177);
            } else {
                ToastUtils2.show(this, getString(R.string.msg_smart_set_group_limit_6));
            }
        }
    }

    public final void selectMode(int mode) {
        // Any value other than 4 or 1 selects heat.
        if (mode == 4) {
            binding.radioAcHeat.setChecked(true);
        } else if (mode == 1) {
            binding.radioAcCool.setChecked(true);
        } else {
            binding.radioAcHeat.setChecked(true);
        }
    }

    public final void pushConfigs(int[] configs) {
        // Sends the whole encoded array with the device password and current mode; success is
        // ignored and failure only shows a toast.
        SmartConfigApi.setSmartCfg(device.id, device.password, configs, workMode)
                .doOnSuccess(jsonNode -> {})
                .doOnError(throwable -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                })
                .onErrorComplete()
                .to(bindUntilDestroy())
                .subscribe();
    }

    // ==================== 内部类 ====================

    public class SmartConfigTemplate {
        /**
         * Mirrors the switch flag decoded from mode.
         */
        public boolean enabled;
        /**
         * Encoded header integer of the group; encodeConfigs sends it as is.
         */
        public int mode;
        public boolean[] weekDays = new boolean[7];
        /**
         * One map per time slot with keys "name" and "value", the shape SimpleAdapter in
         * fillValues expects.
         */
        public ArrayList rows = new ArrayList();
        public JsonNode node;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            // Re-encodes the existing mode with the new switch state, so a later encodeConfigs
            // sends the changed value.
            this.mode = new TimerCode(mode).setSwitchReturnValue(enabled);
        }

        public final void initRows() {
            // Element 0 is the group header; a missing or non-numeric value yields 0.
            this.mode = node.path(0).asInt(0);
            TimerCode encode = new TimerCode(this.mode);

            // 提取星期几
            weekDays = encode.getWeekdays();
            enabled = encode.isSwitchOn();

            // Each later element is one time slot. Its second and third bytes index timeOptions
            // for start and end, and its low byte is 1 for power on, 2 for power off, or otherwise
            // a temperature, so 26 shows "26 ℃".
            for (int i = 1; i < node.size(); i++) {
                int mode = node.path(i).asInt(0);
                TimerCode newEncode = new TimerCode(mode);
                int key1 = newEncode.getSecondByteRaw();
                int key2 = newEncode.getThirdByte();
                int value = newEncode.getLowByte();

                String keyString = String.format("%s ~ %s", timeOptions[key1], timeOptions[key2]);
                String valueString;
                if (value == 1) {
                    valueString = getString(R.string.text_open_power);
                } else if (value == 2) {
                    valueString = getString(R.string.text_close_power);
                } else {
                    valueString = String.format(Locale.getDefault(), "%d ℃", value);
                }

                Map<String, String> map = new HashMap<>();
                map.put("name", keyString);
                map.put("value", valueString);
                rows.add(map);
            }
        }
    }

    /**
     * Swipe adapter whose item list is shared with the activity's configs field; each item has a
     * switch, a weekday label, an inner list of slots and a delete button revealed by swiping.
     */
    public class ConfigAdapter extends BaseSwipeAdapter {

        public LayoutInflater inflater;
        public ArrayList items;

        public ConfigAdapter(Context context, ArrayList items) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipeLayout;
        }

        @Override
        public void fillValues(final int position, View view) {
            SwitchCompat aSwitch = view.findViewById(R.id.switchCompat);
            TextView tv = view.findViewById(R.id.textWeek);
            ListView listView = view.findViewById(R.id.listView);
            Button btn = view.findViewById(R.id.buttonDelete);

            tv.setText(WeekdayLabels.formatWeekdays(((SmartConfigTemplate) items.get(position)).weekDays));
            // The listener is cleared before setChecked so that binding a recycled view does not
            // fire the previous listener and push a change.
            aSwitch.setOnCheckedChangeListener(null);
            aSwitch.setChecked(((SmartConfigTemplate) items.get(position)).enabled);
            // Toggling rewrites that group's mode, refreshes the list and sends every group's
            // encoded value.
            aSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                ((SmartConfigTemplate) items.get(position)).setEnabled(isChecked);
                adapter.notifyDataSetChanged();
                int[] configs = encodeConfigs();
                pushConfigs(configs);
            });

            ListAdapter listAdapter = new SimpleAdapter(
                    ActivityDeviceInfraredACSmartConfig.this, ((SmartConfigTemplate) items.get(position)).rows,
                    R.layout.item_info_list5,
                    new String[]{"name", "value"},
                    new int[]{R.id.text1, R.id.text2}
            );
            listView.setAdapter(listAdapter);
            // The inner list is made inert so taps reach the outer list's item click handler.
            listView.setEnabled(false);
            listView.setFocusable(false);
            listView.setClickable(false);

            // Delete closes open swipe items, clears the group's switch and removes it from the
            // shared list. It then sends the remaining encoded groups together with the removed
            // position.
            btn.setOnClickListener(v -> {
                closeAllItems();
                ((SmartConfigTemplate) items.get(position)).setEnabled(false);
                // This is still the activity's configs field; the local array declared below holds
                // only the encoded values.
                configs.remove(position);
                adapter.updateItems(configs);
                adapter.notifyDataSetChanged();
                int[] configs = ActivityDeviceInfraredACSmartConfig.this.encodeConfigs();
                SmartConfigApi.setSmartConfig(device.id, device.password, configs, workMode, position)
                        .doOnSuccess(jsonNode -> {})
                        .doOnError(error -> {
                            ToastUtils2.show(getActivity2(), error.getLocalizedMessage());
                        })
                        .onErrorComplete()
                        .to(bindUntilDestroy())
                        .subscribe();
            });
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            return inflater.inflate(R.layout.view_smart_config_3_new_item, parent, false);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public SmartConfigTemplate getItem(int position) {
            return (SmartConfigTemplate) items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids shift when a group is removed.
            return position;
        }

        public final ArrayList getItems() {
            return items;
        }

        public final void updateItems(ArrayList items) {
            // Refreshes through the activity's adapter field, which is this instance once
            // initViews has run.
            this.items = items;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only check changes of the master switch act; slide events are ignored.
     */
    public class PowerSwitchListener implements SlipButton.OnSlipListener {

        @Override
        public void onSlideChanged(boolean isChecked) {

        }

        @Override
        public void onCheckChanged(boolean isChecked) {
            // Sends the master on/off state together with all current encoded groups and the mode;
            // failure only shows a toast.
            int[] configs = encodeConfigs();
            SmartConfigApi.setSmartOn(device.id, device.password, isChecked, configs, workMode)
                    .doOnSuccess(jsonNode -> {})
                    .doOnError(error -> {
                        ToastUtils2.show(getActivity2(), error.getLocalizedMessage());
                    })
                    .onErrorComplete()
                    .to(bindUntilDestroy())
                    .subscribe();
        }
    }
}
