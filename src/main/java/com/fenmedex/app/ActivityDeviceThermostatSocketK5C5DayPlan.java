/*
 * Edits a day schedule of up to six time slots, each stored as one packed int in a JSON array
 * passed in as the "args" string extra. On creation the array is parsed and each entry is turned
 * into a list row of label and formatted time plus temperature. Tapping a row opens the slot
 * editor with request code 50, passing the row's position and packed value. When the editor
 * returns, the array entry and the row's map are overwritten together. The OK button sends the
 * whole array back as a string under the same "args" key.
 */
package com.fenmedex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.MyApplication;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.ScheduleCodec;
import com.fenmedex.app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityDeviceThermostatSocketK5C5DayPlan extends BaseActivity {

    /**
     * One label per slot, read from the application instance when the activity object is
     * constructed. buildAdapter indexes this array by plan position, so the plan must hold at most
     * six entries.
     */
    final String[] timeLabels = {MyApplication.getInstance().getString(R.string.text_time_one)
            , MyApplication.getInstance().getString(R.string.text_time_two)
            , MyApplication.getInstance().getString(R.string.text_time_three)
            , MyApplication.getInstance().getString(R.string.text_time_four)
            , MyApplication.getInstance().getString(R.string.text_time_five)
            , MyApplication.getInstance().getString(R.string.text_time_six)
    };
    /**
     * Source of truth for the slots; the list rows only show formatted copies, and onClick
     * serializes this array, not the rows.
     */
    private JSONArray dayPlan;
    private SimpleAdapter adapter;

    @BindView(R.id.listView)
    ListView mListView;

    /**
     * optInt yields 0 when the entry is absent or not a number, so the editor always receives some
     * int for the tapped row.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            int value = dayPlan.optInt(position);

            Intent intent = new Intent();
            intent.setClass(ActivityDeviceThermostatSocketK5C5DayPlan.this, ActivityDeviceThermostatSocketK5C5DayPlanData.class);
            intent.putExtra("position", position);
            intent.putExtra("value", value);

            // Request code 50 is the value onActivityResult checks before it accepts a result.
            startActivityForResult(intent, 50);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_socket_k5c5_day_plan);

        ButterKnife.bind(this);

        setListeners();

        // Must run after ButterKnife.bind, because buildAdapter sets the adapter on the bound list
        // view.
        loadPlan();

        initToolbar();
    }

    private void setListeners() {

        mListView.setOnItemClickListener(itemClickListener);
    }

    private void loadPlan() {
        String args = getIntent().getStringExtra("args");

        try {
            this.dayPlan = new JSONArray(args);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable input falls back to an empty array, so the list shows no rows instead of
            // the screen failing.
            this.dayPlan = new JSONArray();
        }
        buildAdapter();
    }

    private void initToolbar() {
        StatusBarUtil.setColorResource(this, R.color.theme_color_primary_dark);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    private void buildAdapter() {

        List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();


        // Row i maps to array index i, and the same position comes back from the editor, so list
        // rows and array entries stay aligned.
        for (int i = 0; i < dayPlan.length(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", timeLabels[i]);

            int value = dayPlan.optInt(i);
            map.put("value", formatValue(value));

            datas.add(map);
        }

        adapter = new SimpleAdapter(this, datas, R.layout.item_info_list4,
                new String[]{"name", "value"},
                new int[]{R.id.text1, R.id.text2});

        mListView.setAdapter(adapter);

    }


    private String formatValue(int value) {

        // ScheduleCodec splits the packed int into hour, minute and temperature.
        ScheduleCodec scheduleCodec = new ScheduleCodec(value);
        int hour = scheduleCodec.getHour();
        int minute = scheduleCodec.getMinute();
        int temp = scheduleCodec.getTemperature();

        // Hour and minute are zero-padded to two digits before formatting, e.g. hour 7, minute 0
        // and temperature 22 pass "07", "00" and 22 to the format string.
        return getString(R.string.text_transform_string_colon_string_int_temperature, (hour < 10) ? ("0" + hour) : ("" + hour), (minute < 10) ? ("0" + minute) : ("" + minute), temp);
    }


    private void updateItem(int position, int newValue) {
        // The adapter hands back the same map object built in buildAdapter, so changing its
        // "value" entry changes what the row shows once the adapter is notified.
        HashMap<String, String> map = (HashMap<String, String>) adapter.getItem(position);
        map.put("value", formatValue(newValue));

        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 50) {

            // -1 marks a missing extra; a result missing either value or position leaves both the
            // array and the list unchanged.
            int newValue = data.getIntExtra("value", -1);
            int position = data.getIntExtra("position", -1);

            if (newValue != -1 && position != -1) {
                try {
                    // Overwrites the slot in place. The array is updated first, so the serialized
                    // result includes the edit even though the row is refreshed afterwards.
                    dayPlan.put(position, newValue);
                    updateItem(position, newValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick(R.id.buttonOk)
    public void onClick() {

        Intent intent = new Intent();
        // Returned under "args", the same key loadPlan reads, so a caller can pass the result
        // straight back into this screen.
        intent.putExtra("args", dayPlan.toString());
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

}
