/*
 * Shows two curtain timers passed in as JSON-array strings ("CL_timer1", "CL_timer2") in a list,
 * each with an on/off switch, and returns them as one JSON object. Tapping a row opens
 * ActivitySinglePlantsDeviceK11C1SetTimerDialog with request code 53, and onActivityResult writes
 * the edited array back into the same row. The adapter's checkedStates map holds the switch
 * states, keyed by row position. commitItems copies those states into index 4 of each array, so it
 * runs before any array is read or returned. The OK footer gathers every array under its key into
 * timerJson and finishes with RESULT_OK.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySinglePlantsDeviceK11C1SetTimer extends BaseActivity {

    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.tb)
    Toolbar tb;
    /**
     * The same list object as the adapter's items once commitItems or setItems has run, so edits
     * through either name reach both.
     */
    private ArrayList<TimerItem> timers;
    private TimerAdapter timerAdapter;
    /**
     * Collects key-to-array pairs for the result; onActivityResult fills it per edit and the OK
     * button refills every key.
     */
    private JSONObject timerJson;

    View.OnClickListener okListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Commits the switch states first so each array's index 4 matches what the user sees
            // before it is copied out.
            timers = timerAdapter.commitItems();

            for (int i = 0; i < timers.size(); i++) {
                try {
                    timerJson.put(timers.get(i).key, timers.get(i).timerValues);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Intent data = new Intent();
            // Example result: {"CL_timer1":[5,8,30,17,1],"CL_timer2":[...]}, carried as one string
            // under "data".
            data.putExtra("data", timerJson.toString());
            setResult(RESULT_OK, data);
            finish();
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The footer with the OK button sits at position getCount(), so a tap on it is ignored
            // here.
            if (position >= timerAdapter.getCount()) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(ActivitySinglePlantsDeviceK11C1SetTimer.this, ActivitySinglePlantsDeviceK11C1SetTimerDialog.class);
            intent.putExtra("number", position);
            // Sends the committed array, so the dialog gets the current enabled flag at index 4
            // and leaves it unchanged.
            intent.putExtra("timer", timerAdapter.commitItems().get(position).timerValues.toString());
            // Request code 53 is the only one onActivityResult handles.
            startActivityForResult(intent, 53);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_plants_device_k11c1_set_timer);
        ButterKnife.bind(this);

        loadTimers();
        setupListeners();
        setupToolbar();
    }

    private void setupListeners() {
        mListView.setOnItemClickListener(itemClickListener);
    }

    private void loadTimers() {
        timerJson = new JSONObject();
        timers = new ArrayList<>();

        Intent intent = getIntent();
        String timer1 = intent.getStringExtra("CL_timer1");
        String timer2 = intent.getStringExtra("CL_timer2");


        // Both extras are required; if either is missing the list stays empty and only the OK
        // footer shows.
        if (timer1 != null && timer2 != null) {
            timers.add(createTimer(timer1, "CL_timer1", getString(R.string.curtain)));
            timers.add(createTimer(timer2, "CL_timer2", getString(R.string.curtain)));
        }

        View footerView = getLayoutInflater().inflate(R.layout.view_plants_set_timer_button_ok, null);
        Button button = footerView.findViewById(R.id.buttonOk);
        button.setOnClickListener(okListener);
        // The footer is added before setAdapter, as ListView needs on older platform versions.
        mListView.addFooterView(footerView);

        timerAdapter = new TimerAdapter(this, timers);
        mListView.setAdapter(timerAdapter);
    }

    public void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        setSupportActionBar(tb);
    }

    /**
     * The key is set before parsing, so a malformed string still yields an item with its key but
     * with no array, title or display text.
     */
    private TimerItem createTimer(String value, String key, String name) {
        TimerItem timeritem = new TimerItem();
        try {
            timeritem.key = key;
            timeritem.timerValues = new JSONArray(value);
            timeritem.title = name;

            timeritem.refreshDisplay();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeritem;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {

            // Matches the request code used in itemClickListener; a cancelled dialog gives no
            // RESULT_OK and changes nothing.
            if (requestCode == 53) {

                int position = data.getIntExtra("number", -1);
                String timer = data.getStringExtra("timer");

                try {
                    timers = timerAdapter.commitItems();
                    // Replaces the whole array with the dialog's copy, which keeps index 4 as it
                    // was sent and may add a value at index 5.
                    timers.get(position).timerValues = new JSONArray(timer);

                    timers.get(position).refreshDisplay();
                    // setItems reloads checkedStates from the refreshed enabled flags and redraws
                    // the list.
                    timerAdapter.setItems(timers);

                    // Records the edit now; the OK button writes every key again anyway.
                    timerJson.put(timerAdapter.getEntry(position).key, timerAdapter.getEntry(position).timerValues);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private class TimerItem {
        private String key;
        private String title;
        private JSONArray timerValues;
        private boolean enabled;

        /**
         * Builds the row text from the array and re-reads the enabled flag from index 4. Values
         * below 10 get a leading zero: [5, 8, 30, 17, 1] gives "05", "08", "30", "17", "01". The
         * format resource then gets start hour, start minute, end hour, end minute, here "08",
         * "05", "17", "30".
         */
        void refreshDisplay() {
            String[] parts = new String[this.timerValues.length()];

            for (int i = 0; i < this.timerValues.length(); i++) {
                if (timerValues.optInt(i) < 10) {
                    parts[i] = "0" + timerValues.optInt(i);
                } else {
                    parts[i] = "" + timerValues.opt(i);
                }
            }

            // Values: 0 start minute, 1 start hour, 2 end minute, 3 end hour, 4 enabled flag
            this.displayText = getString(R.string.text_transform_string_colon_string_wave_string_colon_string, parts[1], parts[0], parts[3], parts[2]);
            this.enabled = timerValues.optInt(4) == 1;
        }

        private String displayText;
    }

    /**
     * Backs the list with TimerItem rows. checkedStates is the adapter's record of each switch and
     * is pushed into the arrays by commitItems.
     */
    private class TimerAdapter extends BaseAdapter {

        HashMap<Integer, Boolean> checkedStates = new HashMap<>();

        private ArrayList<TimerItem> items;
        private LayoutInflater inflater;

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        /**
         * Seeds one switch state per row from the item's enabled flag, keyed by position.
         */
        private TimerAdapter(Context context, ArrayList<TimerItem> items) {

            this.items = items;
            this.inflater = LayoutInflater.from(context);
            for (int i = 0; i < items.size(); i++) {
                checkedStates.put(i, items.get(i).enabled);
            }
        }

        private void setItems(ArrayList<TimerItem> i) {
            this.items = i;
            for (int j = 0; j < items.size(); j++) {
                checkedStates.put(j, items.get(j).enabled);
            }
            notifyDataSetChanged();
        }

        /**
         * Writes 1 or 0 into index 4 of each array from checkedStates and returns the adapter's
         * own list, not a copy.
         */
        private ArrayList<TimerItem> commitItems() {
            for (int i = 0; i < items.size(); i++) {
                try {
                    int x;
                    if (checkedStates.get(i)) {
                        x = 1;
                    } else {
                        x = 0;
                    }
                    items.get(i).timerValues.put(4, x);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public TimerItem getEntry(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Reuses the recycled row's holder so the child views are looked up only once per row
            // view.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.view_air_cleaner_k1c3_timer_list_view_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.textName);
                holder.timerView = (TextView) convertView.findViewById(R.id.textTimer);
                holder.switchView = (SwitchCompat) convertView.findViewById(R.id.switchCompat);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(items.get(position).title);
            holder.timerView.setText(items.get(position).displayText);

            // Commits the switch states on each redraw, so the enabled flag read below reflects
            // the arrays.
            TimerItem item = timerAdapter.commitItems().get(position);

            if (item.enabled) {

                holder.nameView.setSelected(true);
                holder.timerView.setSelected(true);

            } else {

                holder.nameView.setSelected(false);
                holder.timerView.setSelected(false);
            }

            // The listener is replaced before setChecked, so restoring a recycled switch never
            // fires the previous row's listener with that row's position.
            holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedStates.put(position, isChecked);

                    try {
                        timers = timerAdapter.commitItems();
                        // Writes the flag straight into the array, then refreshDisplay updates
                        // enabled and setItems redraws the list.
                        timers.get(position).timerValues.put(4, isChecked ? 1 : 0);
                        timers.get(position).refreshDisplay();
                        setItems(timers);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Restores this row's switch from checkedStates; a change fires the listener above
            // with the same value.
            holder.switchView.setChecked(checkedStates.get(position));

            return convertView;
        }

        class ViewHolder {
            private TextView nameView;
            private TextView timerView;
            private SwitchCompat switchView;
        }
    }
}
