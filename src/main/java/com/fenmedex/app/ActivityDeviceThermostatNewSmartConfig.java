/*
 * Shows and edits a thermostat's weekly smart schedules for one work mode. The schedules come from
 * either a single device (by serial) or a device group. The mode radio group chooses the mode and
 * reloads the list through configCallback, which parses each schedule group into a ScheduleEntry
 * shown by ScheduleAdapter. Tapping a row or the add button opens the time editor, and a
 * successful return reloads the list. Toggling or deleting a row sends back only the header value
 * of every remaining group, in list order, through saveConfigs.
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
import android.widget.ImageView;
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

public class ActivityDeviceThermostatNewSmartConfig extends BaseActivity {

    @BindView(R.id.addConfig)
    ImageView addconfig;
    @BindView(R.id.radioAcHeat)
    RadioButton mRadioAcHeat;
    @BindView(R.id.radioAcCool)
    RadioButton mRadioAcCool;
    @BindView(R.id.radioAcAeration)
    RadioButton mRadioAcAeration;
    @BindView(R.id.radioFloorHeat)
    RadioButton mRadioFloorHeat;
    @BindView(R.id.radioAllHeat)
    RadioButton mRadioAllHeat;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.listView)
    ListView mListView;

    /**
     * The one list that configCallback clears and refills; the adapter holds this same instance,
     * so refilling it and calling setItems is enough to redraw.
     */
    private ArrayList<ScheduleEntry> entries;
    private ScheduleAdapter adapter;
    private DataRequester smartConfigApi;
    private GroupApi groupApi;

    /**
     * Read from the launching Intent; the password is forwarded to the editor and used for
     * single-device saves only.
     */
    private String deviceSn, devicePassword;
    private String[] timeOptions;
    /**
     * Current work mode code: 0 AC heat, 1 AC cool, 2 aeration, 3 floor heat, 4 all heat; sent
     * with every load and save.
     */
    private int workMode;
    /**
     * -1 means a single device addressed by deviceSn; any other value selects the group API for
     * loading and saving.
     */
    private int groupId;
    private int deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_new_smart_config);
        ButterKnife.bind(this);
        setupStatusBar();
        setupListeners();
        initFromIntent();
        timeOptions = getResources().getStringArray(R.array.smart_config_time);
    }

    /**
     * Must run before initFromIntent so that the radio check made there reaches this listener,
     * which starts the first load.
     */
    private void setupListeners() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                //单选
                switch (i) {
                    // Radio ids map to mode codes here, and checkRadioForMode maps them back; both
                    // tables must change together.
                    case R.id.radioAcAeration:
                        workMode = 2;
                        break;
                    case R.id.radioAcCool:
                        workMode = 1;
                        break;
                    case R.id.radioAcHeat:
                        workMode = 0;
                        break;
                    case R.id.radioAllHeat:
                        workMode = 4;
                        break;
                    case R.id.radioFloorHeat:
                        workMode = 3;
                        break;
                }
                // Every change of selected mode fetches that mode's schedules again;
                // configCallback empties the list first.
                loadConfigs();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Editing an existing row passes its header value, its list position as group_id
                // and a week label built from its weekDays.
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceThermostatNewSmartConfig.this, ActivityDeviceThermostatSmartConfig3SetTimeV2.class);
                intent.putExtra("sn", deviceSn);
                intent.putExtra("p_w", devicePassword);
                intent.putExtra("mode", workMode);
                intent.putExtra("value", adapter.getEntry(position).value);
                intent.putExtra("group_id", position);
                intent.putExtra("title", WeekFormatter.format(adapter.getEntry(position).weekDays));
                intent.putExtra("deviceGroupId", groupId);
                // Request code 0x11 is the only one onActivityResult reloads on.
                startActivityForResult(intent, 0x11);

            }
        });
    }

    private void setupStatusBar() {
        StatusBarUtil.setColor(this, R.color.theme_color_primary);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    private void initFromIntent() {
        smartConfigApi = new DataRequester();
        groupApi = new GroupApi();

        //获取设备sn
        Intent intent = this.getIntent();
        deviceSn = intent.getStringExtra("sn");
        devicePassword = intent.getStringExtra("p_w");
        // Defaults to mode 0 (AC heat) when the Intent has no work_mode.
        workMode = intent.getIntExtra("work_mode", 0);
        groupId = intent.getIntExtra("groupId", -1);
        deviceType = intent.getIntExtra("type",-1);

        //不带地暖
        if( deviceType == 56){
            mRadioAcAeration.setVisibility(View.GONE);
            mRadioAllHeat.setVisibility(View.GONE);
            mRadioFloorHeat.setVisibility(View.GONE);
        }

        //带地暖
        if( deviceType == 47){
            mRadioAcAeration.setVisibility(View.VISIBLE);
            mRadioAllHeat.setVisibility(View.VISIBLE);
            mRadioFloorHeat.setVisibility(View.VISIBLE);
        }

        if( deviceType == 48){
            mRadioAcHeat.setVisibility(View.VISIBLE);
            mRadioAllHeat.setVisibility(View.GONE);
            mRadioAcAeration.setVisibility(View.VISIBLE);
            mRadioAllHeat.setVisibility(View.GONE);
            mRadioAcCool.setVisibility(View.VISIBLE);
        }

        if( deviceType == 49){
            mRadioAcCool.setVisibility(View.GONE);
            mRadioAcHeat.setVisibility(View.GONE);
            mRadioAcAeration.setVisibility(View.GONE);
            mRadioFloorHeat.setVisibility(View.VISIBLE);
            mRadioAllHeat.setVisibility(View.GONE);
        }

        if( deviceType == 27){
            mRadioAcCool.setVisibility(View.VISIBLE);
            mRadioAcHeat.setVisibility(View.GONE);
            mRadioAcAeration.setVisibility(View.GONE);
            mRadioFloorHeat.setVisibility(View.GONE);
            mRadioAllHeat.setVisibility(View.VISIBLE);
        }

        // The list and adapter must exist before checkRadioForMode, because the resulting load
        // callback clears and fills them.
        entries = new ArrayList<>();
        adapter = new ScheduleAdapter(this, entries);
        mListView.setAdapter(adapter);

        checkRadioForMode(workMode);
    }

    /**
     * Shared by both load paths; its onStart empties the visible list before each request, so an
     * error leaves the list empty with only a toast.
     */
    ApiCallback configCallback = new ApiCallback() {

        @Override
        public void onStart() {
            entries.clear();
            adapter.setItems(entries);
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onSuccess(JSONObject json) {
            // For a single device the groups are at top-level smart_cfg_all; for a group they sit
            // under info.smart_cfg_all. If either is absent, nothing is added.
            JSONArray groupsArray = new JSONArray();
            if (groupId == -1) {
                groupsArray = json.optJSONArray("smart_cfg_all");
            } else {
                JSONObject deviceInfoObject = json.optJSONObject("info");
                if (deviceInfoObject != null)
                    groupsArray = deviceInfoObject.optJSONArray("smart_cfg_all");
            }

            if (groupsArray != null) {
                for (int i = 0; i < groupsArray.length(); i++) {
                    // Each element is an int array: index 0 is the header (week days and on/off),
                    // and each later int is one time segment. Empty arrays are skipped.
                    JSONArray groupArray = groupsArray.optJSONArray(i);
                    if (groupArray.length() > 0) {
                        ScheduleEntry config = new ScheduleEntry();
                        config.data = groupArray;
                        config.parseData();
                        entries.add(config);
                    }
                }
            }

            adapter.setItems(entries);


        }

        @Override
        public void onError(ApiException exception) {
            ToastUtil.show(ActivityDeviceThermostatNewSmartConfig.this, exception.getLocalizedMessage());
        }

    };

    /**
     * 加载配置
     */
    private void loadConfigs() {

        // Same routing rule as saveConfigs: groupId -1 goes to the device API by serial, otherwise
        // to the group API.
        if (groupId == -1) {
            smartConfigApi.getSmartConfig(deviceSn, workMode, configCallback);
        } else {
            groupApi.getSmartConfig(groupId, workMode, configCallback);
        }
    }

    /**
     * @param mode 0:制热模式
     */
    private void checkRadioForMode(int mode) {
        // Any code other than 0 to 3 selects the all-heat button, so an unknown mode falls back to
        // 4.
        if (mode == 0) {
            mRadioAcHeat.setChecked(true);
        } else if (mode == 1) {
            mRadioAcCool.setChecked(true);
        } else if (mode == 2) {
            mRadioAcAeration.setChecked(true);
        } else if (mode == 3) {
            mRadioFloorHeat.setChecked(true);
        } else {
            mRadioAllHeat.setChecked(true);
        }
    }

    /**
     * 添加加号按钮
     */

    @OnClick(R.id.addConfig)
    public void OnClick(View v) {

        switch (v.getId()) {

            case R.id.addConfig:

                //最大不超过6组数据
                int groupCount = adapter.getItems().size();
                if (groupCount < 6) {
                    Intent intent = new Intent();
                    intent.setClass(ActivityDeviceThermostatNewSmartConfig.this, ActivityDeviceThermostatSmartConfig3SetTimeV2.class);
                    intent.putExtra("sn", deviceSn);
                    intent.putExtra("p_w", devicePassword);
                    intent.putExtra("mode", workMode);
                    intent.putExtra("group_id", groupCount);
                    intent.putExtra("title", getString(R.string.text_config_detail));
                    intent.putExtra("deviceGroupId", groupId);
                    startActivityForResult(intent, 0x11);
                    break;
                } else {
                    ToastUtil.show(ActivityDeviceThermostatNewSmartConfig.this, getString(R.string.msg_smart_set_group_limit_6));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 0x11 reloads; a cancelled edit leaves the list
        // unchanged.
        if ((requestCode == 0x11) && (resultCode == RESULT_OK)) {
            loadConfigs();
        }
    }

    /**
     * 返回所有配置组的值
     */
    private int[] collectValues() {
        // Returns each entry's header value in list order, e.g. three rows give a three-element
        // array. Segment values are not included.
        ArrayList<ScheduleEntry> items = adapter.getItems();
        int count = items.size();
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = items.get(i).value;
        }
        return values;
    }


    /**
     * Used for saves: success is ignored and the list is not reloaded; only errors are shown.
     */
    ApiCallback noopCallback = new ApiCallback() {

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onSuccess(JSONObject json) {
        }

        @Override
        public void onError(ApiException exception) {
            ToastUtil.show(ActivityDeviceThermostatNewSmartConfig.this, exception.getLocalizedMessage());
        }

    };

    /**
     * @param values 发送保存数据命令
     */
    private void saveConfigs(int[] values) {
        if (groupId == -1) {
            smartConfigApi.setSmartConfig(deviceSn, devicePassword, values, workMode, noopCallback);
        } else {
            groupApi.setSmartConfig(groupId, values, workMode, noopCallback);
        }
    }


    /**
     * 解析数据
     */
    private class ScheduleEntry {

        /**
         * Raw group array from the server, kept so parseData can read it.
         */
        private JSONArray data;
        /**
         * Header int at index 0; setEnabled rewrites it, and this is what collectValues sends.
         */
        private int value;
        boolean[] weekDays; //boolean数组：七天
        boolean enabled;                        //是否可用
        /**
         * One map per time segment, with keys name (time range text) and value (action text),
         * which feed the row's inner SimpleAdapter.
         */
        private ArrayList<HashMap<String, String>> details; //一天的配置进行详细解析

        {
            weekDays = new boolean[7];
            details = new ArrayList<>();
        }

        /**
         * Decodes the header through ScheduleCodec into weekDays and enabled, then turns each
         * later int into a details row. For data with a header and two segments, two rows are
         * added.
         */
        private void parseData() {

            this.value = data.optInt(0);
            ScheduleCodec daySchedule = new ScheduleCodec(this.value);
            weekDays = daySchedule.getWeekDays(); //一周的天数
            enabled = daySchedule.isEnabled(); //开关

            for (int i = 1; i < data.length(); i++) {
                int subValue = data.optInt(i);
                ScheduleCodec subSchedule = new ScheduleCodec(subValue);
                int fromIndex = subSchedule.getStartIndex();//时间计数
                int toIndex = subSchedule.getEndIndex(); //时间计数
                int mode = subSchedule.getSetting();//开机、关机或温度
                // Start and end indexes from the segment select labels in timeOptions, so they
                // must lie within that array's bounds.
                String t1 = getString(R.string.text_transform_string_wave_string, timeOptions[fromIndex], timeOptions[toIndex]);
                String t2;
                // Setting 1 shows power on and 2 shows power off. Any other number is shown as a
                // temperature; for example, a setting of 22 fills the temperature string with 22.
                if (mode == 1) {
                    t2 = getString(R.string.text_open_power);
                } else if (mode == 2) {
                    t2 = getString(R.string.text_close_power);
                } else {
                    t2 = getString(R.string.text_transform_int_temperature, mode);
                }

                HashMap<String, String> item = new HashMap<>();
                item.put("name", t1);
                item.put("value", t2);
                details.add(item);
            }
        }

        /**
         * Keeps the flag and the header in step by re-encoding the current value with the new
         * on/off state; weekDays and details stay as they were.
         */
        void setEnabled(boolean enabled) {
            this.enabled = enabled;
            this.value = new ScheduleCodec(this.value).encodeEnabled(enabled);
        }
    }

    /**
     * Draws one card per ScheduleEntry: the week label, an on/off switch, a non-interactive nested
     * list of segments and a delete button.
     */
    private class ScheduleAdapter extends BaseAdapter {
        LayoutInflater inflater;
        ArrayList<ScheduleEntry> items;

        private ScheduleAdapter(Context context, ArrayList<ScheduleEntry> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        /**
         * 更新数据
         */
        private void setItems(ArrayList<ScheduleEntry> items) {
            // Calls notifyDataSetChanged on the activity's adapter field, which is this same
            // instance.
            this.items = items;
            adapter.notifyDataSetChanged();
        }

        private ArrayList<ScheduleEntry> getItems() {
            return this.items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public ScheduleEntry getEntry(int position) {
            return items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_smart_config_3_new_item, parent, false);
            }

            SwitchCompat switchCompat = (SwitchCompat) convertView.findViewById(R.id.switchCompat);   //开关
            TextView textView = (TextView) convertView.findViewById(R.id.textWeek);       //工作日
            ListView listView = (ListView) convertView.findViewById(R.id.listView);      //具体设置模式
            Button buttonDelete = (Button) convertView.findViewById(R.id.buttonDelete);

            textView.setText(WeekFormatter.format(items.get(position).weekDays));

            // 复用的视图可能还带着上一项的监听器
            switchCompat.setOnCheckedChangeListener(null);
            // Set while no listener is attached, so showing a row's state never sends a save.
            switchCompat.setChecked(items.get(position).enabled);
            listView.setAdapter(new SimpleAdapter(ActivityDeviceThermostatNewSmartConfig.this,
                    items.get(position).details, R.layout.item_info_list5,
                    new String[]{"name", "value"}, new int[]{R.id.text1, R.id.text2}));
            // The nested list takes no focus or clicks, so it does not take touches away from the
            // outer row.
            listView.setEnabled(false);
            listView.setFocusable(false);
            listView.setClickable(false);


            /*开关状态改变：设备端重新发送数据 value*/
            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Flips this entry's header, then sends the header values of all rows
                    // together, not just the one that changed.
                    items.get(position).setEnabled(isChecked);
                    int[] value = collectValues();
                    saveConfigs(value);
                }
            });

            buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Removes the row from the shared list, redraws, then saves the remaining
                    // headers, so the device receives one value fewer.
                    entries.remove(position);
                    adapter.setItems(entries);
                    int[] value = collectValues();
                    saveConfigs(value);

                }
            });


            return convertView;
        }
    }
}
