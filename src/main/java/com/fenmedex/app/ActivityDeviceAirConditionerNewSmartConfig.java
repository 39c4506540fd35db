/*
 * Shows and edits the timed schedules of an air conditioner. It works on either a single device,
 * identified by serial and password, or a device group when a group id is passed. Choosing cool or
 * heat sets the work mode and reloads the list through DataRequester or GroupApi; the response
 * fills ScheduleItem objects, which ConfigAdapter draws as rows of time ranges and actions.
 * Tapping a row or the add button opens a separate editor with request code 17, and a successful
 * result reloads the list. Toggling or deleting a row re-encodes the remaining schedule codes and
 * saves them at once, and any error is shown as a toast.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.DataRequester;
import com.fenmedex.app.util.GroupApi;
import com.fenmedex.app.util.ScheduleCodec;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.WeekFormatter;
import com.fenmedex.app.widget.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDeviceAirConditionerNewSmartConfig extends BaseActivity {
    /**
     * Labels for time slots. ScheduleItem.parse indexes this array with each segment's start and
     * end index, so those indexes must fall inside it.
     */
    private String[] timeOptions;
    private ConfigAdapter adapter;
    /**
     * The adapter shares this same list object, so loading, deleting and setItems all act on one
     * list.
     */
    private ArrayList<ScheduleItem> scheduleItems;

    private DataRequester smartConfigApi;
    private GroupApi groupSmartConfigApi;
    /**
     * -1 when the screen was opened for a single device. Any other value sends loads and saves
     * through the group API.
     */
    private int groupId;

    /**
     * 1 for cool and 4 for heat, as set by the radio group. It is sent with every load and save
     * and is passed to the editor.
     */
    private int workMode;
    private String deviceSn, devicePassword;

    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    @BindView(R.id.radioAcCool)
    RadioButton mRadioAcCool;

    @BindView(R.id.radioAcHeat)
    RadioButton mRadioAcHeat;

    @BindView(R.id.listView)
    ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_new_smart_config);
        ButterKnife.bind(this);

        setupToolbar();
        bindListeners();
        initData();

        timeOptions = getResources().getStringArray(R.array.smart_config_time);
    }

    private void bindListeners() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An id other than the two radio buttons leaves workMode unchanged, but the list
                // is still reloaded.
                switch (checkedId) {
                    case R.id.radioAcCool:
                        workMode = 1;
                        break;

                    case R.id.radioAcHeat:
                        workMode = 4;
                        break;

                    default:
                        break;
                }
                loadSchedules();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceAirConditionerNewSmartConfig.this, ActivityDeviceThermostatSmartConfig3SetTimeV2.class);
                intent.putExtra("sn", deviceSn);
                intent.putExtra("p_w", devicePassword);
                intent.putExtra("mode", workMode);
                // An existing row passes its head code and its list position as group_id. The add
                // path instead passes the current row count, so the editor gets the index of the
                // next free slot.
                intent.putExtra("value", adapter.getItemAt(position).code);
                intent.putExtra("group_id", position);
                intent.putExtra("title", WeekFormatter.format(adapter.getItemAt(position).days));
                intent.putExtra("deviceGroupId", groupId);
                // onActivityResult matches request code 17 and reloads the list on RESULT_OK.
                startActivityForResult(intent, 17);
            }
        });
    }

    private void setupToolbar() {
        StatusBarUtil.setColor(this, R.color.theme_color_primary);
        setSupportActionBar(toolbar);
    }

    private void initData() {
        smartConfigApi = new DataRequester();
        groupSmartConfigApi = new GroupApi();

        Intent intent = getIntent();
        deviceSn = intent.getStringExtra("sn");
        devicePassword = intent.getStringExtra("p_w");
        workMode = intent.getIntExtra("work_mode", 0);
        groupId = intent.getIntExtra("groupId", -1);

        scheduleItems = new ArrayList<>();
        adapter = new ConfigAdapter(this, scheduleItems);
        mListView.setAdapter(adapter);

        // Checking a radio button fires the group's listener when the checked button changes. That
        // listener sets workMode and calls loadSchedules, which is how the first load starts.
        updateModeSelection(workMode);
    }

    private void loadSchedules() {
        if (groupId == -1) {
            smartConfigApi.requestSmartConfig(deviceSn, workMode, callback);
        } else {
            groupSmartConfigApi.requestSmartConfig(groupId, workMode, callback);
        }
    }

    private void updateModeSelection(int workMode) {
        // Any mode other than 1 or 4, including the default 0, selects heat, so the listener then
        // sets workMode to 4.
        if (workMode == 4) {
            mRadioAcHeat.setChecked(true);
        } else if (workMode == 1) {
            mRadioAcCool.setChecked(true);
        } else {
            mRadioAcHeat.setChecked(true);
        }
    }

    /**
     * Returns only the head code of each row, which is element 0 of its JSON array, in list order;
     * the time-segment codes are left out. With three rows this yields a three-element array.
     */
    private int[] collectGroupIds() {
        ArrayList<ScheduleItem> items = adapter.getItems();
        int size = items.size();
        int[] codes = new int[size];

        for (int i = 0; i < size; i++) {
            codes[i] = items.get(i).code;
        }

        return codes;
    }

    @OnClick(R.id.addConfig)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.addConfig:
                int size = adapter.getItems().size();
                // Six rows is the limit. At six or more rows the editor is not opened, and a toast
                // explains why.
                if (size < 6) {
                    Intent intent = new Intent();
                    intent.setClass(ActivityDeviceAirConditionerNewSmartConfig.this, ActivityDeviceThermostatSmartConfig3SetTimeV2.class);
                    intent.putExtra("sn", deviceSn);
                    intent.putExtra("p_w", devicePassword);
                    intent.putExtra("mode", workMode);
                    intent.putExtra("group_id", size);
                    intent.putExtra("title", getString(R.string.text_config_detail));
                    intent.putExtra("deviceGroupId", groupId);
                    startActivityForResult(intent, 17);
                } else {
                    ToastUtil.show(this, getString(R.string.msg_smart_set_group_limit_6));
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor or any other request code leaves the list as it is.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            loadSchedules();
        }
    }

    /**
     * A single-device save also needs the device password, while a group save is keyed by the
     * group id alone.
     */
    private void saveSchedules(int[] codes) {
        if (groupId == -1) {
            smartConfigApi.saveSmartConfig(deviceSn, devicePassword, codes, workMode, saveCallback);
        } else {
            groupSmartConfigApi.saveSmartConfig(groupId, codes, workMode, saveCallback);
        }
    }

    ApiCallback callback = new ApiCallback() {
        @Override
        public void onStart() {
            // Clearing at the start of every load keeps a reload from adding to the rows already
            // shown.
            scheduleItems.clear();
            adapter.setItems(scheduleItems);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject resp) {
            // Single-device responses carry smart_cfg_all at the top level, while group responses
            // nest it under info. If either is absent, the list stays empty.
            JSONArray array = new JSONArray();
            if (groupId == -1) {
                array = resp.optJSONArray("smart_cfg_all");
            } else {
                JSONObject temp = resp.optJSONObject("info");
                if (temp != null) {
                    array = temp.optJSONArray("smart_cfg_all");
                }
            }

            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONArray jsonArray = array.optJSONArray(i);
                    // Each entry is an array. Its element 0 encodes the days and the enabled flag,
                    // and its later elements are time segments. An empty entry is skipped.
                    if (jsonArray.length() > 0) {
                        ScheduleItem have = new ScheduleItem();
                        have.json = jsonArray;
                        have.parse();
                        scheduleItems.add(have);
                    }
                }
            }

            adapter.setItems(scheduleItems);
        }

        @Override
        public void onError(ApiException error) {
            ToastUtil.show(ActivityDeviceAirConditionerNewSmartConfig.this, error.getLocalizedMessage());
        }
    };

    ApiCallback saveCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        // A successful save does not reload, because the rows already reflect the change made
        // before saving.
        @Override
        public void onSuccess(JSONObject resp) {

        }

        @Override
        public void onError(ApiException error) {
            ToastUtil.show(ActivityDeviceAirConditionerNewSmartConfig.this, error.getLocalizedMessage());
        }
    };

    private class ConfigAdapter extends BaseAdapter {
        ArrayList<ScheduleItem> items;
        LayoutInflater inflater;

        private void setItems(ArrayList<ScheduleItem> items) {
            this.items = items;
            // Calls notifyDataSetChanged on the activity's adapter field, which is this same
            // instance.
            adapter.notifyDataSetChanged();
        }

        private ArrayList<ScheduleItem> getItems() {
            return items;
        }

        private ConfigAdapter(Context context, ArrayList<ScheduleItem> scheduleItems) {
            this.inflater = LayoutInflater.from(context);
            this.items = scheduleItems;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public ScheduleItem getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View contentView = convertView;

            if (contentView == null) {
                contentView = inflater.inflate(R.layout.view_smart_config_3_new_item, parent, false);
            }

            SwitchCompat switchCompat = (SwitchCompat) contentView.findViewById(R.id.switchCompat);
            TextView textWeek = (TextView) contentView.findViewById(R.id.textWeek);
            ListView listView = (ListView) contentView.findViewById(R.id.listView);
            Button buttonDelete = (Button) contentView.findViewById(R.id.buttonDelete);

            textWeek.setText(WeekFormatter.format(items.get(position).days));
            // a recycled view still carries the listener of its previous position
            switchCompat.setOnCheckedChangeListener(null);
            // Without detaching first, this setChecked would run the old row's listener, which
            // would flip that row's flag and send a save.
            switchCompat.setChecked(items.get(position).enabled);

            listView.setAdapter(new SimpleAdapter(ActivityDeviceAirConditionerNewSmartConfig.this, items.get(position).displayItems, R.layout.item_info_list5, new String[]{"name", "value"}, new int[]{R.id.text1, R.id.text2}));
            // The nested list is made inert so it does not respond to taps or take focus.
            listView.setEnabled(false);
            listView.setFocusable(false);
            listView.setClickable(false);

            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Updating the item re-encodes its head code, so the codes collected next
                    // already hold the new state.
                    items.get(position).setEnabled(isChecked);
                    int[] codes = collectGroupIds();
                    saveSchedules(codes);
                }
            });

            buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when this row was last drawn. Removing the
                    // item from the shared list and calling setItems redraws the rows before the
                    // save is sent.
                    scheduleItems.remove(position);
                    adapter.setItems(scheduleItems);

                    int[] codes = collectGroupIds();
                    saveSchedules(codes);
                }
            });

            return contentView;
        }
    }

    private class ScheduleItem {
        private JSONArray json;
        private int code;
        boolean[] days = new boolean[7];
        boolean enabled;
        private ArrayList<HashMap<String, String>> displayItems = new ArrayList<>();

        private void parse() {
            // Element 0 is the head code. The codec reads the seven day flags and the enabled bit
            // from it, and code keeps it for saving.
            code = json.optInt(0);
            ScheduleCodec codec = new ScheduleCodec(code);

            days = codec.getDays();
            enabled = codec.isEnabled();

            // Each later element is a segment. For example, a segment with start 2, end 5 and
            // command 26 becomes a range built from timeOptions[2] and timeOptions[5] with the
            // temperature label for 26. Commands 1 and 2 become the power-on and power-off labels
            // instead.
            for (int j = 1; j < json.length(); j++) {
                int i = json.optInt(j);
                ScheduleCodec codec2 = new ScheduleCodec(i);

                int start = codec2.getStartIndex();
                int end = codec2.getEndIndex();
                int cmd = codec2.getCommand();

                String name, value;
                name = getString(R.string.text_transform_string_wave_string, timeOptions[start], timeOptions[end]);
                if (cmd == 1) {
                    value = getString(R.string.text_open_power);
                } else if (cmd == 2) {
                    value = getString(R.string.text_close_power);
                } else {
                    value = getString(R.string.text_transform_int_temperature, cmd);
                }

                HashMap<String, String> map = new HashMap<>();
                map.put("name", name);
                map.put("value", value);
                displayItems.add(map);
            }
        }

        void setEnabled(boolean b) {
            enabled = b;
            // withEnabled returns a head code carrying the new flag. Storing it keeps code in step
            // with enabled for the next save.
            code = new ScheduleCodec(code).withEnabled(b);
        }
    }
}
