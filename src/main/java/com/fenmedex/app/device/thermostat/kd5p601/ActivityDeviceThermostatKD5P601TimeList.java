/*
 * Shows and edits a list of integer configuration groups read from a device. onCreate fetches the
 * list with DeviceApi.sendGet, fills the static smartConfigs list that the activity and its
 * GroupAdapter both read, and ORs every value into allWeeks. Adding a group or tapping a row
 * starts the set-time activity with request code 161, and its result appends or replaces an entry.
 * Toggling a row's switch or deleting a row changes the list locally, then sends the whole list
 * back with setDeviceConfig.
 */
package com.fenmedex.app.device.thermostat.kd5p601;

import com.fenmedex.app.device.thermostat.t4.ActivityDeviceThermostatT4SmartConfigSetTime;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.ThermostatTimeListBinding;

import app.util.TimerCode;
import app.util.WeekdayLabels;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import util.JsonUtils;


import ui.ToastUtils2;

public class ActivityDeviceThermostatKD5P601TimeList extends ToolbarActivity {
    /**
     * Bitwise OR of every stored group value; it blocks adding once its low seven bits are all
     * set, and it is passed to the editor as all_weeks.
     */
    public int allWeeks = 0;
    /**
     * Static and raw-typed, but it only ever holds Integer values; onCreate replaces it with a new
     * list each time the activity is created.
     */
    public static ArrayList smartConfigs;
    public Device device;
    public ThermostatTimeListBinding binding;
    public GroupAdapter adapter;
    public int tempLimit;
    public int tempMin;
    public boolean isShowSmartTitle = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThermostatTimeListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Must run before initData, because the adapter and the fetch callback both use this list.
        smartConfigs = new ArrayList<>();

        initListeners();
        initData();
    }

    private void initListeners() {
        binding.imageButtonAdd.setOnClickListener(this::onAddGroupClicked);
    }

    private void initData() {
        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");
        // Read as defaults, these are only forwarded to the editor: -1 for the limit and 2 for the
        // minimum when the caller sends none.
        tempLimit = intent.getIntExtra("tempLimit", -1);
        tempMin = intent.getIntExtra("tempMin", 2);
        //根据参数，动态显示配置类型
        isShowSmartTitle = intent.getBooleanExtra("is_show_smart_title", false);
        setTitle(getString(isShowSmartTitle ? R.string.smart_config : R.string.text_timer_config));

        ObjectNode param = JsonUtils.newObjectNode();
        param.put("smart_cfg_index", 0);
        param.put("p_w", device.password);

        // The request asks for index 0 and sends the device password. The callback runs later, so
        // the adapter created below already exists when the list is filled.
        DeviceApi.sendGet(device.id, param)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(jsonNodes -> {
                    smartConfigs.clear();

                    JsonNode jsonNode = jsonNodes.path("smart_cfg");
                    // An empty or missing smart_cfg array leaves the list empty and skips the
                    // refresh.
                    if (jsonNode != null && jsonNode.size() > 0) {
                        for (int i = 0; i < jsonNode.size(); i++) {
                            int smartConfig = jsonNode.path(i).asInt(0);
                            smartConfigs.add(smartConfig);
                            allWeeks |= smartConfig;
                        }

                        adapter.setItems(smartConfigs);
                        adapter.notifyDataSetChanged();
                    }
                }, error -> ToastUtils2.showToast(getActivity2(), error.getLocalizedMessage()));

        // The adapter is built on the same list object, so later changes to smartConfigs show up
        // after notifyDataSetChanged.
        adapter = new GroupAdapter(this, smartConfigs);
        adapter.setSmartMode(isShowSmartTitle);
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void onToolbarInit() {
        // Sets dark status-bar icons over a transparent status bar, and lets the toolbar pad
        // itself below it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    private void onAddGroupClicked(View view) {
        // Limits the list to seven groups; the toast is shown instead of opening the editor.
        if (smartConfigs.size() >= 7) {
            ToastUtils2.showToast(this, this.getString(R.string.msg_smart_set_group_limit));
            return;
        }

        // If the OR of all groups already has bits 0 to 6 set, the add is refused with the no-day
        // message.
        if ((allWeeks & 127) == 127) {
            ToastUtils2.showToast(this, this.getString(R.string.text_no_day_to_config));
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatT4SmartConfigSetTime.class);
        intent.putExtra("tempLimit", tempLimit);
        intent.putExtra("tempMin", tempMin);
        intent.putExtra("time_config_max_count", getIntent().getIntExtra("time_config_max_count", 8));
        // A new group's id equals the current size, e.g. 3 when three groups exist, which
        // onActivityResult reads as an append.
        intent.putExtra("group_id", smartConfigs.size());
        intent.putExtra("device", device);
        intent.putExtra("all_weeks", allWeeks);
        intent.putExtra("is_show_smart_title", isShowSmartTitle);
        startActivityForResult(intent, 161);
    }

    public final int[] toIntArray() {
        int[] array = new int[smartConfigs.size()];
        for (int i = 0; i < smartConfigs.size(); i++) {
            // The unboxing cast requires every element to be an Integer.
            array[i] = (int) smartConfigs.get(i);
        }
        return array;
    }

    public final void recalcAllWeeks() {
        // Rebuilt from scratch so that bits of removed or edited groups are dropped.
        allWeeks = 0;
        for (int i = 0; i < smartConfigs.size(); i++) {
            allWeeks |= (int) smartConfigs.get(i);
        }
    }

    /**
     * Opens the editor for row i with its current value; group_id i tells onActivityResult to
     * replace that entry.
     */
    public final void openEditor(int i) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatT4SmartConfigSetTime.class);
        intent.putExtra("value", (Serializable) smartConfigs.get(i));
        intent.putExtra("group_id", i);
        intent.putExtra("device", device);
        intent.putExtra("tempLimit", tempLimit);
        intent.putExtra("tempMin", tempMin);
        intent.putExtra("time_config_max_count", getIntent().getIntExtra("time_config_max_count", 8));
        intent.putExtra("all_weeks", allWeeks);
        intent.putExtra("is_show_smart_title", isShowSmartTitle);
        startActivityForResult(intent, 161);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 161:
                int g = data.getIntExtra("group_id", -1);
                int v = data.getIntExtra("value", -1);

                // Example: with three groups, a returned group_id of 3 appends the value, and
                // group_id 1 replaces index 1. A group_id or value of -1 is ignored unless it
                // equals the size.
                if (g == smartConfigs.size()) {
                    smartConfigs.add(v);
                    adapter.setItems(smartConfigs);
                    adapter.notifyDataSetChanged();
                } else if (g != -1 && v != -1) {
                    smartConfigs.set(g, v);
                    adapter.setItems(smartConfigs);
                    adapter.notifyDataSetChanged();
                }
                // Runs after either branch, or when neither applies, so allWeeks always matches
                // the list.
                recalcAllWeeks();

                break;
        }
    }

    public class GroupAdapter extends BaseSwipeAdapter {

        /**
         * Counts swipe releases that had velocity; a nonzero count makes the next surface tap
         * close the rows instead of opening the editor.
         */
        public int swipeCount = 0;
        public boolean smartMode = false; //是否是 定时参数还是智能参数
        public LayoutInflater inflater;
        public ArrayList items;

        public GroupAdapter(Context context, ArrayList items) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reads smartConfigs directly, while fillValues reads items; setItems always passes
            // smartConfigs, so both refer to one list.
            return smartConfigs.size();
        }

        @Override
        public Integer getItem(int position) {
            return (Integer) smartConfigs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipeLayout_group;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_info_list_date, parent, false);
            SwipeLayout swipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {
                    // A release with zero velocity in both directions is not counted as a swipe.
                    if (xvel == 0 && yvel == 0) {
                        return;
                    }
                    // user swipe stop at a point
                    swipeCount++;
                }
            });
            return view;
        }

        @Override
        public void fillValues(int p, View v) {
            TextView groupName = v.findViewById(R.id.textView_groupName);
            TextView week = v.findViewById(R.id.textView_week);

            String timeString = smartMode ?
                    ActivityDeviceThermostatKD5P601TimeList.this.getString(R.string.text_Configuration_settings_group)
                    : ActivityDeviceThermostatKD5P601TimeList.this.getString(R.string.text_timer_config_group);
            // Labels rows from 1 with two digits, e.g. position 0 becomes the group text followed
            // by "01".
            groupName.setText(String.format(Locale.getDefault(), "%s%02d", timeString, (p + 1)));

            int value = (int) items.get(p);
            TimerCode tc = new TimerCode(value);
            boolean[] weekdays = tc.getWeekdays();
            boolean switchState = tc.isSwitchOn();
            week.setText(WeekdayLabels.formatShortWeekdays(weekdays));

            SwipeLayout swipeLayout = v.findViewById(getSwipeLayoutResourceId(p));
            swipeLayout.getSurfaceView().setOnClickListener(surfaceClickView -> {
                // After any swipe, a tap closes the open rows and resets the counter rather than
                // opening the editor.
                if (swipeCount > 0) {
                    closeAllItems();
                    swipeCount = 0;
                } else {
                    openEditor(p);
                }
            });

            //Switch state
            SwitchCompat switchCompat = v.findViewById(R.id.switchCompat);
            // Clearing the listener first stops setChecked on a reused view from firing the old
            // listener and sending a config update.
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setChecked(switchState);

            //Switch click
            switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Builds the new value from the stored one with only the switch state changed,
                // then stores it back at the same position before sending.
                TimerCode timerCode = new TimerCode((Integer) items.get(p));
                timerCode.setSwitchReturnValue(isChecked);
                int postValue = timerCode.getValue();
                items.set(p, postValue);
                notifyDataSetChanged();

                // The whole list is sent, not just the changed entry, under index 0; success does
                // nothing and errors show a toast.
                int[] setUpData = toIntArray();
                ObjectNode param = JsonUtils.newObjectNode();
                ArrayNode arrayNode = JsonUtils.newArrayNode();
                for (int d : setUpData) {
                    arrayNode.add(d);
                }
                param.put("p_w", ActivityDeviceThermostatKD5P601TimeList.this.device.password);
                param.put("smart_cfg_index", 0);
                param.set("smart_cfg", arrayNode);
                DeviceApi.setDeviceConfig(device.id, device.password, param)
                        .to(bindUntilDestroy())
                        .subscribe(jsonNodes -> {

                        }, error -> ToastUtils2.showToast(getActivity2(), error.getLocalizedMessage()));
            });


            // Set Delete
            v.findViewById(R.id.buttonDelete).setOnClickListener(deleteView -> {
                // The local list is changed and allWeeks is recomputed before the request, so the
                // UI does not wait for the device.
                smartConfigs.remove(p);
                swipeCount = 0;
                closeAllItems();

                adapter.setItems(smartConfigs);
                adapter.notifyDataSetChanged();
                recalcAllWeeks();

                ObjectNode param = JsonUtils.newObjectNode();
                ArrayNode arrayNode = JsonUtils.newArrayNode();

                int[] dataToSend = ActivityDeviceThermostatKD5P601TimeList.this.toIntArray();
                for (int d : dataToSend) {
                    arrayNode.add(d);
                }

                param.put("p_w", ActivityDeviceThermostatKD5P601TimeList.this.device.password);
                param.put("smart_cfg_index", 0);
                param.set("smart_cfg", arrayNode);
                // Besides the remaining list, the removed position is sent; e.g. deleting row 1 of
                // three sends two values and del index 1.
                param.put("smart_cfg_del_index", p);
                DeviceApi.setDeviceConfig(device.id, device.password, param)
                        .to(bindUntilDestroy())
                        .subscribe(r -> {

                        }, error -> ToastUtils2.showToast(getActivity2(), error.getLocalizedMessage()));

                // Closes this row's swipe layout after the delete request is sent.
                swipeLayout.close();
            });

        }

        /**
         * Only swaps the reference; callers must call notifyDataSetChanged to redraw.
         */
        public final void setItems(ArrayList items) {
            this.items = items;
        }

        /**
         * Chooses which group label text fillValues uses, the configuration-settings one or the
         * timer one.
         */
        public final void setSmartMode(boolean smartMode) {
            this.smartMode = smartMode;
        }
    }


}
