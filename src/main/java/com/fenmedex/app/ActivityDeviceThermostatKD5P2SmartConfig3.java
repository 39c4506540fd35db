/*
 * Shows a device's list of smart schedule groups, capped at seven. Each group is stored as one
 * integer value, which GroupConfig decodes into weekday flags and an enabled flag. On create the
 * screen reads the device details from its intent and queries index 0 of the device's smart
 * config. That reply, or a device push flagged udp_smartconfig, rebuilds the shared static configs
 * list and refreshes the swipe list. Adding or editing a group opens the set-time screen with
 * request code 17, and its result appends or replaces an entry. Toggling or deleting a group sends
 * every value back to the device, and failures show in a toast.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import activity.BaseDeviceActivity;
import com.fenmedex.app.util.DataRequester;
import com.fenmedex.app.util.ScheduleCodec;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.WeekFormatter;
import com.fenmedex.app.widget.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatKD5P2SmartConfig3 extends BaseDeviceActivity {

    /**
     * This static list is shared by the adapter, the callbacks and the result handler. onCreate
     * replaces it with a new empty list on each creation.
     */
    public static ArrayList<GroupConfig> configs;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.textMsg)
    TextView mTextMsg;
    @BindView(R.id.tb)
    Toolbar tb;
    private DataRequester scheduleHelper;
    private String deviceSn;
    private String devicePassword;
    private int upperLimit;
    private int lowerLimit;
    private boolean localNetwork;
    private String udpMessage;
    private GroupAdapter adapter;
    private View footerView;
    private ImageButton addButton;
    private final View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // New groups get group_id equal to the current size. For example, with three groups
            // the new id is 3, which onActivityResult treats as an append. At seven groups the
            // screen shows a limit message instead.
            if (configs.size() < 7) {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceThermostatKD5P2SmartConfig3.this, ActivityDeviceThermostatKD5P2SmartConfig3SetTime.class);
                intent.putExtra("tempLimit", upperLimit);
                intent.putExtra("group_id", configs.size());
                intent.putExtra("sn", deviceSn);
                intent.putExtra("p_w", devicePassword);
                intent.putExtra("tempLowerLimit", lowerLimit);
                intent.putExtra("UDPStr", udpMessage);
                intent.putExtra("isLocalNetwork", localNetwork);
                startActivityForResult(intent, 17);
            } else {
                ToastUtil.show(ActivityDeviceThermostatKD5P2SmartConfig3.this, getString(R.string.msg_smart_set_group_limit));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kd5p2_smart_config);
        ButterKnife.bind(this);
        configs = new ArrayList<>();
        // initFooterView must run before setupAdapter, which attaches the footer and wires its add
        // button.
        initFooterView();
        readIntent();
        setupAdapter();
        setupToolbar();
    }

    private void initFooterView() {
        footerView = getLayoutInflater().inflate(R.layout.view_device_timer_add, null);
        addButton = footerView.findViewById(R.id.imageButtonAdd);
    }

    private void readIntent() {
        Intent intent = getIntent();
        udpMessage = intent.getStringExtra("UDPStr");
        // The UDP string and the local-network flag are passed to the base activity and kept here
        // so they can be forwarded to the set-time screen.
        setUdpString(udpMessage);
        localNetwork = intent.getBooleanExtra("isLocalNetwork", false);
        setLocalNetwork(localNetwork);
        // A type of 46 puts 26 into the default message. Any other type, including the default of
        // -1 when the extra is missing, puts 5.
        int i = intent.getIntExtra("type", -1);
        if (i == 46)
            i = 26;
        else
            i = 5;
        mTextMsg.setText(getString(R.string.text_not_config_default, new Object[]{Integer.valueOf(i)}));
        devicePassword = intent.getStringExtra("p_w");
        deviceSn = intent.getStringExtra("sn");
        // Missing extras default to -1 for the upper limit and 2 for the lower limit. Both are
        // forwarded unchanged to the set-time screen.
        upperLimit = intent.getIntExtra("tempLimit", -1);
        lowerLimit = intent.getIntExtra("tempLowerLimit", 2);
        scheduleHelper = new DataRequester();
        JSONObject request = new JSONObject();
        try {
            request.put("smart_cfg_index", 0);
            request.put("p_w", devicePassword);
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the request fails, the device is never queried and the list stays empty.
            return;
        }
        queryDevice(deviceSn, request, configListener);
    }

    private void setupAdapter() {
        adapter = new GroupAdapter(this, configs);
        // The footer is added before setAdapter, which older ListView versions require.
        mListView.addFooterView(footerView);
        mListView.setAdapter(adapter);
        addButton.setOnClickListener(addClickListener);
    }

    private void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);
        setSupportActionBar(tb);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onDeviceData(JSONObject data) {
        // Pushes without the udp_smartconfig flag, or without a smart_cfg array, leave the list as
        // it is. An empty array clears every group.
        if (data.optBoolean("udp_smartconfig", false)) {
            JSONArray valueArray = data.optJSONArray("smart_cfg");
            if (valueArray != null) {
                configs.clear();
                if (valueArray.length() > 0) {
                    for (int i = 0; i < valueArray.length(); i++) {
                        GroupConfig groupConfig = new GroupConfig();
                        groupConfig.value = valueArray.optInt(i);
                        groupConfig.decode();
                        configs.add(groupConfig);
                    }
                }
                adapter.setItems(configs);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void editGroup(int position) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKD5P2SmartConfig3SetTime.class);
        // Passing the current value lets the editor start from the stored schedule. It returns the
        // same group_id, so the result replaces this entry.
        intent.putExtra("value", configs.get(position).value);
        intent.putExtra("group_id", position);
        intent.putExtra("sn", deviceSn);
        intent.putExtra("p_w", devicePassword);
        intent.putExtra("tempLimit", upperLimit);
        intent.putExtra("tempLowerLimit", lowerLimit);
        intent.putExtra("UDPStr", udpMessage);
        intent.putExtra("isLocalNetwork", localNetwork);
        startActivityForResult(intent, 17);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A group_id equal to the list size appends a group. Any other
        // id other than -1, with a value other than -1, replaces that entry in place.
        if ((requestCode == 17) && (resultCode == RESULT_OK)) {
            int groupId = data.getIntExtra("group_id", -1);
            int value = data.getIntExtra("value", -1);
            if (groupId == configs.size()) {
                GroupConfig groupConfig = new GroupConfig();
                groupConfig.value = value;
                groupConfig.decode();
                configs.add(groupConfig);
                adapter.setItems(configs);
                adapter.notifyDataSetChanged();
            } else if ((groupId != -1) && (value != -1)) {
                configs.get(groupId).value = value;
                configs.get(groupId).decode();
                adapter.setItems(configs);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Values keep the list order, so the position in the list is the position sent to the device.
     */
    private int[] collectValues() {
        int[] values = new int[configs.size()];
        for (int i = 0; i < configs.size(); i++) {
            values[i] = configs.get(i).value;
        }
        return values;
    }

    private class GroupAdapter extends BaseSwipeAdapter {

        private LayoutInflater inflater;
        private ArrayList<GroupConfig> items;
        // Counts swipe releases so that a tap after swiping closes the items instead of opening the editor
        private int openSwipeCount = 0;

        GroupAdapter(Context context, ArrayList<GroupConfig> groupConfigs) {
            items = groupConfigs;
            inflater = LayoutInflater.from(context);
        }

        private void setItems(ArrayList<GroupConfig> groupConfigs) {
            items = groupConfigs;
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.SwipeLayout_group;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            // A swipe listener is attached once for each generated row. fillValues then rebinds
            // the row's contents for each position.
            View itemView = inflater.inflate(R.layout.item_info_list_date, parent, false);
            SwipeLayout itemSwipeLayout = itemView.findViewById(getSwipeLayoutResourceId(position));
            itemSwipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onHandRelease(SwipeLayout swipelayout, float xvel, float yvel) {
                    // A release with zero velocity in both directions is not counted as a swipe.
                    if ((xvel != 0.0f) || (yvel != 0.0f)) {
                        openSwipeCount = (openSwipeCount + 1);
                    }
                }
            });
            return itemView;
        }

        @Override
        public void fillValues(int position, View view) {
            TextView textView_groupName = view.findViewById(R.id.textView_groupName);
            TextView textView_week = view.findViewById(R.id.textView_week);
            // The group name depends only on the position. After a delete, the remaining rows are
            // renamed by their new positions.
            textView_groupName.setText(WeekFormatter.formatGroupName(position));
            textView_week.setText(WeekFormatter.formatWeekdays(items.get(position).weekdays));
            SwipeLayout swipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
            // A tap on a row either closes the open swipe menus or opens the editor, depending on
            // whether a swipe was counted since the last reset.
            swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openSwipeCount > 0) {
                        closeAllItems();
                        openSwipeCount = 0;
                    } else {
                        editGroup(position);
                    }
                }
            });
            SwitchCompat switchEnabled = view.findViewById(R.id.switchCompat);
            // Clearing the listener before setChecked stops a reused row's old listener from
            // firing and sending a command for another group.
            switchEnabled.setOnCheckedChangeListener(null);
            switchEnabled.setChecked(items.get(position).enabled);
            switchEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    (items.get(position)).setEnabled(isChecked);
                    int[] values = collectValues();
                    JSONObject command = new JSONObject();
                    JSONArray valueArray = new JSONArray();
                    int j = values.length;
                    for (int i = 0; i < j; i++) {
                        valueArray.put(values[i]);
                    }
                    try {
                        command.put("p_w", devicePassword);
                        command.put("smart_cfg_index", 0);
                        command.put("smart_cfg", valueArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendDeviceCommand(deviceSn, command, errorListener);
                }
            });
            view.findViewById(R.id.buttonDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting removes the group and then sends the shorter list. For example,
                    // deleting the second of three groups sends the first and third values.
                    configs.remove(position);
                    // Reset because the swiped row is gone, so the next tap opens the editor
                    // again.
                    openSwipeCount = 0;
                    adapter.setItems(configs);
                    adapter.notifyDataSetChanged();
                    int[] values = collectValues();
                    JSONObject command = new JSONObject();
                    JSONArray valueArray = new JSONArray();
                    int j = values.length;
                    for (int i = 0; i < j; i++) {
                        valueArray.put(values[i]);
                    }
                    try {
                        command.put("p_w", devicePassword);
                        command.put("smart_cfg_index", 0);
                        command.put("smart_cfg", valueArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    sendDeviceCommand(deviceSn, command, errorListener);
                    swipeLayout.close();
                }
            });
        }

        @Override
        public int getCount() {
            return configs.size();
        }

        @Override
        public Object getItem(int position) {
            return getGroup(position);
        }

        public GroupConfig getGroup(int position) {
            return configs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * The device's reply replaces the whole list. Failures are only logged, which leaves the list
     * empty.
     */
    ApiCallback configListener = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject response) {

            configs.clear();
            JSONArray valueArray = response.optJSONArray("smart_cfg");
            if (valueArray != null && valueArray.length() > 0) {
                for (int i = 0; i < valueArray.length(); i++) {
                    GroupConfig groupConfig = new GroupConfig();
                    groupConfig.value = valueArray.optInt(i);
                    groupConfig.decode();
                    configs.add(groupConfig);
                }
                adapter.setItems(configs);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(ApiException exception) {
            Logger.d("onFailure error=" + exception, new Object[0]);
        }
    };

    /**
     * Used for commands whose success needs no handling. Only a failure reaches the user, as a
     * toast with the exception's message.
     */
    ApiCallback errorListener = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject response) {

        }

        @Override
        public void onFailure(ApiException exception) {
            ToastUtil.show(ActivityDeviceThermostatKD5P2SmartConfig3.this, exception.getLocalizedMessage());
        }
    };

    /**
     * Holds one schedule group. value is the encoded form that is sent to the device, and weekdays
     * and enabled are decoded from it.
     */
    public static class GroupConfig {
        int value;
        String name;
        boolean enabled;
        /**
         * Seven flags, one per weekday, all false until decode fills them.
         */
        boolean[] weekdays = new boolean[7];

        void decode() {
            // A value of zero is not decoded, so the group keeps no weekdays and stays disabled.
            if (value != 0) {
                ScheduleCodec scheduleCodec = new ScheduleCodec(value);
                weekdays = scheduleCodec.decodeWeekdays();
                enabled = scheduleCodec.decodeEnabled();
            }
        }

        void setEnabled(boolean isEnabled) {
            enabled = isEnabled;
            // Only the enabled flag is changed in value. The rest of the encoding comes from
            // ScheduleCodec built on the old value.
            value = new ScheduleCodec(value).encodeEnabled(isEnabled);
        }
    }

}
