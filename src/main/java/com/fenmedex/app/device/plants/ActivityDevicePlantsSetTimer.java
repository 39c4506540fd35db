/*
 * Shows a device's on/off schedules as a list and returns the edited set to the caller. Schedules
 * arrive as JSON-array strings in intent extras and become TimerEntry rows through createTimer.
 * TimerAdapter displays those rows, and each row's switch tracks its schedule's enabled flag.
 * Tapping a row opens ActivityDevicePlantsSetTimerDialog with request code 53, and
 * onActivityResult writes the edited array back into that row. The OK footer copies every schedule
 * into the shared result object, keyed by its extra name, and returns it as a JSON string under
 * "data".
 */
package com.fenmedex.app.device.plants;

import activity.ToolbarActivity;
import app.binding.DevicePlantsSetTimerBinding;
import app.binding.TimerButtonOkBinding;

import helper.ActivityHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.ArrayList;

import util.JsonUtils;

public class ActivityDevicePlantsSetTimer extends ToolbarActivity {
    public DevicePlantsSetTimerBinding binding;

    public ArrayList<TimerEntry> timers;
    public TimerAdapter adapter;
    /**
     * Keyed by each timer's extra name. It is written when a dialog returns and again for every
     * row on save, so the last write for a key wins.
     */
    public ObjectNode result;
    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // syncItems first copies the switch states into slot 4 of each schedule, so the
            // returned JSON carries the current on/off choices.
            timers = adapter.syncItems();
            for (int i = 0; i < timers.size(); i++) {
                result.set(timers.get(i).getKey(), (timers.get(i).getSchedule()));
            }
            Intent intent = new Intent();
            intent.putExtra("data", result.toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The OK button is a footer view, so its position equals getCount(); this check stops
            // a footer tap from indexing past the list.
            if (position >= adapter.getCount()) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(ActivityDevicePlantsSetTimer.this, ActivityDevicePlantsSetTimerDialog.class);
            intent.putExtra("number", position);
            // The dialog gets the schedule as a JSON string and sends back the same index under
            // "number", which onActivityResult uses to find the row.
            intent.putExtra("timer", adapter.syncItems().get(position).getSchedule().toString());
            startActivityForResult(intent, 53);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DevicePlantsSetTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initData();
        bindListeners();
    }

    private void initData() {
        result = JsonUtils.newObjectNode();
        timers = new ArrayList<>();

        Intent intent = getIntent();
        // Each device part sends two schedules, and a part is listed only when both of its extras
        // are present. Parts are appended in the order water, purify, plants, door. With only the
        // water and door extras, the list has four rows: positions 0-1 water and 2-3 door.
        String plantTimer1 = intent.getStringExtra("LZ_timer1");
        String plantTimer2 = intent.getStringExtra("LZ_timer2");
        String purifyTimer1 = intent.getStringExtra("JH_timer1");
        String purifyTimer2 = intent.getStringExtra("JH_timer2");
        String waterTimer1 = intent.getStringExtra("timer1");
        String waterTimer2 = intent.getStringExtra("timer2");
        String doorTimer1 = intent.getStringExtra("men_timer1");
        String doorTimer2 = intent.getStringExtra("men_timer2");
        //浇灌
        if (waterTimer1 != null && waterTimer2 != null) {
            timers.add(createTimer(waterTimer1, "timer1", getString(R.string.text_water)));
            timers.add(createTimer(waterTimer2, "timer2", getString(R.string.text_water)));
        }
        //净化
        if (purifyTimer1 != null && purifyTimer2 != null) {
            timers.add(createTimer(purifyTimer1, "JH_timer1", getString(R.string.text_purify)));
            timers.add(createTimer(purifyTimer2, "JH_timer2", getString(R.string.text_purify)));
        }
        //绿植
        if (plantTimer1 != null && plantTimer2 != null) {
            timers.add(createTimer(plantTimer1, "LZ_timer1", getString(R.string.green_plants)));
            timers.add(createTimer(plantTimer2, "LZ_timer2", getString(R.string.green_plants)));
        }
        //门
        if (doorTimer1 != null && doorTimer2 != null) {
            timers.add(createTimer(doorTimer1, "men_timer1", getString(R.string.text_door)));
            timers.add(createTimer(doorTimer2, "men_timer2", getString(R.string.text_door)));
        }
        // The OK button is inflated separately and added as a footer, so it sits after the last
        // timer row and scrolls with the list.
        TimerButtonOkBinding buttonOkBinding = TimerButtonOkBinding.inflate(LayoutInflater.from(this));
        buttonOkBinding.okButton.setOnClickListener(saveClickListener);
        binding.listView.addFooterView(buttonOkBinding.getRoot());

        // The adapter holds the same list object as timers, so edits through either reference
        // change the same entries.
        adapter = new TimerAdapter(this, timers);
        binding.listView.setAdapter(adapter);
    }

    private void bindListeners() {
        binding.listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, getToolbar());
    }

    /**
     * One schedule row: its extra key, display title, formatted time summary, the enabled flag
     * derived from slot 4, and the raw JSON array that is sent back.
     */
    public static class TimerEntry {
        public String key;
        public String title;
        public String summary;
        public boolean enabled;
        public ArrayNode schedule;

        String getKey() {
            return key;
        }

        String getTitle() {
            return title;
        }

        String getSummary() {
            return summary;
        }

        boolean isEnabled() {
            return enabled;
        }

        ArrayNode getSchedule() {
            return schedule;
        }

        void setKey(String key) {
            this.key = key;
        }

        void setTitle(String title) {
            this.title = title;
        }

        void setSchedule(ArrayNode schedule) {
            this.schedule = schedule;
        }

        // schedule: [start minute, start hour, end minute, end hour, enabled]
        void refreshSummary() {
            // Values below 10 get a leading 0, and missing or non-numeric slots read as 0.
            // Example: [5, 8, 30, 20, 1] gives "08:05 ~ 20:30" with enabled true, since slots 1
            // and 0 form the start and slots 3 and 2 form the end.
            String[] time = new String[schedule.size()];
            for (int i = 0; i < schedule.size(); i++) {
                if (schedule.path(i).asInt(0) < 10) {
                    time[i] = "0" + schedule.path(i).asInt(0);
                } else {
                    time[i] = "" + schedule.path(i).asInt(0);
                }
            }
            summary = String.format("%s:%s ~ %s:%s", time[1], time[0], time[3], time[2]);
            enabled = schedule.path(4).asInt(0) == 1;
        }
    }

    /**
     * Parses the extra into a deep-copied ArrayNode so the entry owns its array. On a
     * JsonProcessingException the trace is printed and the entry is still returned, with only its
     * key set.
     */
    public final TimerEntry createTimer(String schedule, String key, String title) {
        TimerEntry timerEntry = new TimerEntry();
        try {
            timerEntry.setKey(key);
            ArrayNode s = (ArrayNode) JsonUtils.parse(schedule).deepCopy();
            timerEntry.setSchedule(s);
            timerEntry.setTitle(title);
            timerEntry.refreshSummary();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return timerEntry;
    }

    /**
     * An inner class, so its switch listeners can reach the activity's timers field and adapter.
     * checkedStates mirrors each row's switch by position and is what syncItems writes into the
     * schedules.
     */
    public class TimerAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public SparseBooleanArray checkedStates = new SparseBooleanArray();
        public ArrayList<TimerEntry> items;

        public TimerAdapter(Context context, ArrayList<TimerEntry> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);

            // Seeds the switch states from each entry's enabled flag, as computed by
            // refreshSummary.
            for (int i = 0; i < items.size(); i++) {
                checkedStates.put(i, items.get(i).isEnabled());
            }
        }

        /**
         * Writes 1 or 0 from checkedStates into slot 4 of each schedule and returns the adapter's
         * own list. The enabled and summary fields are not recomputed here.
         */
        public final ArrayList<TimerEntry> syncItems() {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).getSchedule().set(4, JsonUtils.toTree(checkedStates.get(i) ? 1 : 0));
            }
            return items;
        }

        /**
         * Re-seeds checkedStates from the enabled flags, so refreshSummary must run first for a
         * changed slot 4 to show. It then redraws every row.
         */
        public final void setItems(ArrayList<TimerEntry> items) {
            this.items = items;
            for (int i = 0; i < items.size(); i++) {
                checkedStates.put(i, items.get(i).isEnabled());
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public TimerEntry getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.view_air_cleaner_k1c3_timer_list_view_item, parent, false);
                holder.nameView = convertView.findViewById(R.id.textName);
                holder.timerView = convertView.findViewById(R.id.textTimer);
                holder.switchView = convertView.findViewById(R.id.switchCompat);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(items.get(position).getTitle());
            holder.timerView.setText(items.get(position).getSummary());
            // The highlight follows the entry's enabled flag, which matches the switch only after
            // refreshSummary has run.
            if (adapter.syncItems().get(position).isEnabled()) {
                holder.nameView.setSelected(true);
                holder.timerView.setSelected(true);
            } else {
                holder.nameView.setSelected(false);
                holder.timerView.setSelected(false);
            }
            // The listener is replaced before setChecked, so on a recycled view the update fires
            // this row's listener, not one bound to an earlier position. A toggle stores the
            // state, writes slot 4, recomputes enabled and the summary, and redraws.
            holder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                checkedStates.put(position, isChecked);
                timers = adapter.syncItems();
                timers.get(position).getSchedule().set(4, JsonUtils.toTree(isChecked ? 1 : 0));
                timers.get(position).refreshSummary();
                setItems(timers);
            });
            holder.switchView.setChecked(checkedStates.get(position));

            return convertView;
        }

        public class ViewHolder {
            public TextView nameView;
            public TextView timerView;
            public SwitchCompat switchView;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 53:
                // The edited array replaces the schedule of the row whose index the dialog sent
                // back. refreshSummary then updates the summary and enabled flag, and setItems
                // redraws. The schedule also goes into result at once, though saving rewrites
                // every key.
                int i = data.getIntExtra("number", -1);
                String newTimer = data.getStringExtra("timer");

                try {
                    timers = adapter.syncItems();
                    timers.get(i).setSchedule((ArrayNode) JsonUtils.parse(newTimer).deepCopy());
                    timers.get(i).refreshSummary();
                    adapter.setItems(timers);
                    result.set(adapter.getItem(i).getKey(), adapter.getItem(i).getSchedule());
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
