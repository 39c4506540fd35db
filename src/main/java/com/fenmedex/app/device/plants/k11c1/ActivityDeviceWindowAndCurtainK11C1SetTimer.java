/*
 * Lists the two curtain timers passed in as JSON arrays, lets the user toggle each with a switch
 * or edit it in the timer dialog, and returns the edited arrays. initData builds TimerEntry
 * objects from the CL_timer1 and CL_timer2 extras and hands the shared timers list to
 * TimerAdapter, which keeps switch positions by row in checkedStates. A row tap starts the dialog
 * under request code 53, and the dialog's result replaces that row's array and is recorded in
 * resultNode. The footer OK button first copies every switch state into slot 4 of each array, then
 * writes all arrays into resultNode and returns it as the data extra.
 */
package com.fenmedex.app.device.plants.k11c1;

import activity.ToolbarActivity;

import app.binding.WindowAndCurtainSetTimerBinding;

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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.ArrayList;

import util.JsonUtils;

public class ActivityDeviceWindowAndCurtainK11C1SetTimer extends ToolbarActivity  {

    private WindowAndCurtainSetTimerBinding binding;

    private TimerAdapter adapter;

    /**
     * After construction this list and the adapter's items are the same list, because
     * getSyncedItems returns the adapter's own list and is assigned back here.
     */
    private ArrayList<TimerEntry> timers;

    /**
     * Collects timer arrays under their status keys. Jackson's set stores the node itself, so
     * later edits to a TimerEntry's array also show here.
     */
    private ObjectNode resultNode;

    public View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Syncing first makes slot 4 match each switch, even one toggled after the last dialog
            // edit.
            timers = adapter.getSyncedItems();

            for (int i = 0; i < timers.size(); i++) {
                resultNode.set(timers.get(i).getKey(), timers.get(i).getValues());
            }

            Intent intent = new Intent();
            // The result is an object such as {CL_timer1:[...],CL_timer2:[...]}, which the device
            // screen passes on as a pending command.
            intent.putExtra("data", resultNode.toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull AdapterView<?> parent, View view, int position, long id) {
            // The OK footer sits after the rows at position getCount(), so taps on it are ignored
            // here and its own button handles the click.
            if (position >= adapter.getCount()) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(ActivityDeviceWindowAndCurtainK11C1SetTimer.this, ActivityDeviceWindowAndCurtainK11C1SetTimerDialog.class);
            intent.putExtra("number", position);
            // Sends the synced array so the dialog starts from the current switch state, and
            // number comes back unchanged so the result can find its row.
            intent.putExtra("timer", adapter.getSyncedItems().get(position).getValues().toString());
            startActivityForResult(intent, 53);
        }
    };

    private void initData() {

        resultNode = JsonUtils.newObjectNode();

        timers = new ArrayList<>();

        Intent intent = getIntent();

        String timer1 = intent.getStringExtra("CL_timer1");
        String timer2 = intent.getStringExtra("CL_timer2");

        // Both extras are required. If either is null the list stays empty and OK returns an empty
        // object.
        if (timer1 != null && timer2 != null) {
            timers.add(buildEntry(timer1, "CL_timer1", getString(R.string.curtain)));
            timers.add(buildEntry(timer2, "CL_timer2", getString(R.string.curtain)));
        }

        // The OK button lives in a list footer, so it scrolls with the rows.
        View footer = View.inflate(this, R.layout.view_plants_set_timer_button_ok, null);
        Button okBtu = footer.findViewById(R.id.buttonOk);
        okBtu.setOnClickListener(okClickListener);
        binding.listView.addFooterView(footer);

        adapter = new TimerAdapter(this, timers);

        binding.listView.setAdapter(adapter);
    }



    private void bindListeners() {
        binding.listView.setOnItemClickListener(itemClickListener);
    }



    @Override
    public void onToolbarInit() {
        ActivityHelper.setup(this, null);
    }

    @NonNull
    private TimerEntry buildEntry(@NonNull String text, @NonNull String key, @NonNull String title) {
        // The key is set before parsing, so on a parse failure the catch returns an entry with its
        // key but no values or title.
        TimerEntry timer = new TimerEntry();
        try {
            timer.setKey(key);
            timer.setValues((ArrayNode) JsonUtils.parse(text).deepCopy());
            timer.setTitle(title);
            timer.refreshSummary();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return timer;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 53 -> {
                    // The dialog echoes back the row index. The new array replaces that row's
                    // values, and refreshSummary recomputes the summary and enabled flag before
                    // setItems reloads the switch states from them.
                    int number = data.getIntExtra("number", -1);
                    String timer = data.getStringExtra("timer");
                    try {
                        timers = adapter.getSyncedItems();
                        timers.get(number).setValues((ArrayNode) JsonUtils.parse(timer).deepCopy());
                        timers.get(number).refreshSummary();
                        adapter.setItems(timers);
                        // Also records the edited array in resultNode under the row's key.
                        resultNode.set(adapter.getItem(number).getKey(), adapter.getItem(number).getValues());
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WindowAndCurtainSetTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initData();

        bindListeners();
    }

    /**
     * One timer row holding its status key, display title and values array. summary and enabled
     * are derived from the array and change only when refreshSummary runs.
     */
    private static class TimerEntry
    {

        private String title;
        private String key;

        private String summary;

        // [startMinute, startHour, endMinute, endHour, enabled, level]
        private ArrayNode values;

        private boolean enabled;


        public ArrayNode getValues() {
            return values;
        }

        public void setValues(ArrayNode values) {
            this.values = values;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Zero-pads each slot below 10 and formats hour:minute pairs from slots 1,0 and 3,2. For
         * [5, 8, 30, 17, 1, 60] the summary is 08:05 ~ 17:30 and enabled is true. The array needs
         * at least four slots, since formatTime is read up to index 3.
         */
        public void refreshSummary() {
            String[] formatTime = new String[values.size()];
            for (int i = 0; i < values.size(); i++) {
                if (values.path(i).asInt(0) < 10) {
                    formatTime[i] = "0" + values.path(i).asInt(0);
                } else {
                    formatTime[i] = "" + values.path(i).asInt(0);
                }
            }

            summary = String.format("%s:%s ~ %s:%s", formatTime[1], formatTime[0], formatTime[3], formatTime[2]);

            enabled = values.path(4).asInt(0) == 1;
        }
    }

    /**
     * checkedStates is keyed by row position and is what the switches show, and getSyncedItems
     * pushes it into slot 4 of each array.
     */
    private class TimerAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private ArrayList<TimerEntry> items;
        private SparseBooleanArray checkedStates = new SparseBooleanArray();

        public TimerAdapter(@NonNull Context context, @NonNull ArrayList<TimerEntry> items) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
            for (int i = 0; i < items.size(); i++) {
                checkedStates.put(i, items.get(i).isEnabled());
            }
        }

        // Writes the switch states into the enabled slot of each timer
        public ArrayList<TimerEntry> getSyncedItems() {
            for (int i = 0; i < items.size(); i++) {
                // Writes only the array; each entry's enabled field and summary stay as they were.
                items.get(i).getValues().set(4, JsonUtils.toTree(checkedStates.get(i) ? 1 : 0));
            }
            return items;
        }


        /**
         * Switch states are rebuilt from each entry's enabled field, so refreshSummary must have
         * run after any change to slot 4.
         */
        public void setItems(@NonNull ArrayList<TimerEntry> items) {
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

                holder.setNameView(convertView.findViewById(R.id.textName));
                holder.setTimerView(convertView.findViewById(R.id.textTimer));
                holder.setSwitchView(convertView.findViewById(R.id.switchCompat));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.getNameView().setText(items.get(position).getTitle());
            holder.getTimerView().setText(items.get(position).getSummary());
            // isEnabled returns the flag from the last refreshSummary, and it decides whether the
            // row's texts are shown selected.
            if (adapter.getSyncedItems().get(position).isEnabled()) {
                holder.getNameView().setSelected(true);
                holder.getTimerView().setSelected(true);
            } else {
                holder.getNameView().setSelected(false);
                holder.getTimerView().setSelected(false);
            }

            // The listener is attached before setChecked, so restoring the state on a recycled row
            // reports to this row's position and not the one the view showed before. A toggle
            // stores the state, writes it into slot 4, refreshes the entry and calls setItems,
            // which redraws the list.
            holder.getSwitchView().setOnCheckedChangeListener((v, isChecked) -> {
                checkedStates.put(position, isChecked);
                timers = adapter.getSyncedItems();
                timers.get(position).getValues().set(4, JsonUtils.toTree(isChecked ? 1 : 0));
                timers.get(position).refreshSummary();
                setItems(timers);
            });

            holder.getSwitchView().setChecked(checkedStates.get(position));

            return convertView;
        }

        /**
         * Stored in the row view's tag, so a recycled row skips the findViewById lookups.
         */
        private class ViewHolder {
            private TextView nameView;
            private TextView timerView;
            private SwitchCompat switchView;

            public TextView getNameView() {
                return nameView;
            }

            public void setNameView(TextView nameView) {
                this.nameView = nameView;
            }

            public TextView getTimerView() {
                return timerView;
            }

            public void setTimerView(TextView timerView) {
                this.timerView = timerView;
            }

            public SwitchCompat getSwitchView() {
                return switchView;
            }

            public void setSwitchView(SwitchCompat switchView) {
                this.switchView = switchView;
            }
        }
    }

}
