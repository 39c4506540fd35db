/*
 * Lists a device's timers from JSON-array strings passed as intent extras, lets the user switch
 * each one on or off or edit its times in ActivitySinglePlantsDeviceSetTimerDialog, and returns
 * every timer as one JSON object. Each TimerItem holds its extra key, a label and a five-slot
 * array read as start minute, start hour, end minute, end hour and an enabled flag of 1 or 0.
 * TimerAdapter keeps switch states by row position, and commitItems copies them into slot 4 of
 * each array before any array is read or sent. Edits come back under request code 53, and the OK
 * footer puts each key with its array into timerJson, returned as the "data" extra.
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

public class ActivitySinglePlantsDeviceSetTimer extends BaseActivity {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.image)
    ImageView mImage;

    /**
     * Result object keyed by each item's extra name; onActivityResult fills one key per edit and
     * OK rewrites every key, so a later put replaces an earlier one for the same key.
     */
    private JSONObject timerJson;
    /**
     * Holds the same list object as the adapter, because commitItems returns the adapter's own
     * list, so reassigning it here keeps pointing at the same items.
     */
    private ArrayList<TimerItem> timerItems;
    private TimerAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_plants_device_set_timer);
        ButterKnife.bind(this);

        // Builds the items and the adapter before the click listener is attached, since that
        // listener reads adapter.
        loadTimers();

        bindListView();
        initToolbar();
    }

    private void bindListView() {
        mListView.setOnItemClickListener(itemClickListener);
    }

    private void loadTimers() {
        timerJson = new JSONObject();
        timerItems = new ArrayList<>();

        Intent intent = getIntent();

        String LZ_timer1 = intent.getStringExtra("LZ_timer1");
        String LZ_timer2 = intent.getStringExtra("LZ_timer2");

        String JH_timer1 = intent.getStringExtra("JH_timer1");
        String JH_timer2 = intent.getStringExtra("JH_timer2");

        String timer1 = intent.getStringExtra("timer1");
        String timer2 = intent.getStringExtra("timer2");

        String mem1 = intent.getStringExtra("men_timer1");
        String mem2 = intent.getStringExtra("men_timer2");
        String fwm1 = intent.getStringExtra("FWM_timer1");
        String fwm2 = intent.getStringExtra("FWM_timer2");

        // Each pair is added only when both of its extras are present. Row positions follow these
        // blocks in order: water, purify, green plants, then door and mosquito door.
        if ((timer1 != null) && (timer2 != null)) {
            timerItems.add(createTimerItem(timer1, "timer1", getString(R.string.text_water)));
            timerItems.add(createTimerItem(timer2, "timer2", getString(R.string.text_water)));
        }
        if ((JH_timer1 != null) && (JH_timer2 != null)) {
            timerItems.add(createTimerItem(JH_timer1, "JH_timer1", getString(R.string.text_purify)));
            timerItems.add(createTimerItem(JH_timer2, "JH_timer2", getString(R.string.text_purify)));
        }

        if ((LZ_timer1 != null) && (LZ_timer2 != null)) {
            timerItems.add(createTimerItem(LZ_timer1, "LZ_timer1", getString(R.string.green_plants)));
            timerItems.add(createTimerItem(LZ_timer2, "LZ_timer2", getString(R.string.green_plants)));
        }
        // The door and mosquito-door rows appear only together: all four extras must be present,
        // or none of the four rows is added.
        if ((mem1 != null) && (mem2 != null) && (fwm1 != null) && (fwm2 != null)) {
            timerItems.add(createTimerItem(mem1, "men_timer1", getString(R.string.text_door)));
            timerItems.add(createTimerItem(mem2, "men_timer2", getString(R.string.text_door)));

            timerItems.add(createTimerItem(fwm1, "FWM_timer1", getString(R.string.text_mosquito_door)));
            timerItems.add(createTimerItem(fwm2, "FWM_timer2", getString(R.string.text_mosquito_door)));

        }

        // 更新适配器
        View view = getLayoutInflater().inflate(R.layout.view_plants_set_timer_button_ok, null);
        // The OK button sits in a list footer, so it scrolls with the rows and takes the position
        // just after the last item.
        Button btn_ok = view.findViewById(R.id.buttonOk);
        btn_ok.setOnClickListener(okClickListener);

        // The footer's position equals adapter.getCount(), which the item click listener uses to
        // ignore taps on it.
        mListView.addFooterView(view);

        adapter = new TimerAdapter(this, timerItems);
        mListView.setAdapter(adapter);
    }

    public void initToolbar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        setSupportActionBar(tb);
    }

    View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Copies the current switch states into slot 4 of every array first, so the returned
            // JSON carries the toggles as shown.
            timerItems = adapter.commitItems();
            for (int i = 0; i < timerItems.size(); i++) {
                try {
                    // A JSONException here skips only that key; the other keys are still written
                    // and the result is still returned.
                    timerJson.put(timerItems.get(i).key, timerItems.get(i).timer);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent();
            intent.putExtra("data", timerJson.toString());
            setResult(RESULT_OK, intent);

            finish();
        }
    };

    /**
     * The key is set before parsing, so on malformed JSON the item is still returned with its key,
     * but with timer, label and summary null.
     */
    private TimerItem createTimerItem(String jsonString, String key, String label) {
        TimerItem item = new TimerItem();
        try {
            item.key = key;
            item.timer = new JSONArray(jsonString);
            item.label = label;
            item.updateSummary();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return item;
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The OK footer sits one past the last row, so tapping it opens no dialog; with six
            // rows, position 6 is the footer.
            if (position >= adapter.getCount()) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(ActivitySinglePlantsDeviceSetTimer.this, ActivitySinglePlantsDeviceSetTimerDialog.class);
            // The dialog echoes "number" back, which is how onActivityResult finds the item to
            // update.
            intent.putExtra("number", position);
            // Sends the array after committing switch states, so the dialog receives the current
            // enabled flag in slot 4 and passes it back unchanged.
            intent.putExtra("timer",
                    adapter.commitItems().get(position).timer.toString());
            startActivityForResult(intent, 53);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A dialog closed with Cancel sets no result, so it arrives here as not RESULT_OK and
        // nothing changes.
        if (RESULT_OK != resultCode || data == null) return;

        if (requestCode != 53) return;

        int position = data.getIntExtra("number", -1);
        String timer = data.getStringExtra("timer");
        try {
            timerItems = adapter.commitItems();
            // Replaces the whole array with the dialog's copy, then updateSummary refreshes
            // summary and enabled from it before the adapter redraws.
            timerItems.get(position).timer = new JSONArray(timer);
            timerItems.get(position).updateSummary();

            adapter.updateItems(timerItems);

            // Records the edit in timerJson at once; OK rewrites every key again before returning.
            timerJson.put(adapter.getTimerItem(position).key, adapter.getTimerItem(position).timer);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows are keyed by list position: checkedStates maps each position to its switch state and is
     * rebuilt from the items' enabled fields whenever the list changes, as updateItems does.
     */
    private class TimerAdapter extends BaseAdapter {
        HashMap<Integer, Boolean> checkedStates = new HashMap<>();
        private ArrayList<TimerItem> items;
        private LayoutInflater inflater;

        private TimerAdapter(Context context, ArrayList<TimerItem> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);

            for (int i = 0; i < items.size(); i++) {
                checkedStates.put(i, items.get(i).enabled);
            }
        }

        private void updateItems(ArrayList<TimerItem> items) {
            this.items = items;

            for (int i = 0; i < items.size(); i++) {
                checkedStates.put(i, items.get(i).enabled);
            }

            notifyDataSetChanged();
        }

        /**
         * Writes each stored switch state into slot 4 of that item's array as 1 or 0, then returns
         * the adapter's own list rather than a copy. Callers run it before reading any timer so
         * that slot 4 matches the switches.
         */
        private ArrayList<TimerItem> commitItems() {
            for (int i = 0; i < items.size(); i++) {
                try {
                    items.get(i).timer.put(4, checkedStates.get(i) ? 1 : 0);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public TimerItem getTimerItem(int pos) {
            return items.get(pos);
        }

        @Override
        public Object getItem(int position) {
            return getTimerItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.view_air_cleaner_k1c3_timer_list_view_item, null);
                mHolder.nameText = convertView.findViewById(R.id.textName);
                mHolder.timerText = convertView.findViewById(R.id.textTimer);
                mHolder.enabledSwitch = convertView.findViewById(R.id.switchCompat);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            mHolder.nameText.setText(items.get(position).label);
            mHolder.timerText.setText(items.get(position).summary);

            // The selected state of both texts follows the item's enabled field, which
            // updateSummary sets from slot 4.
            if (adapter.commitItems().get(position).enabled) {
                mHolder.nameText.setSelected(true);
                mHolder.timerText.setSelected(true);

            } else {
                mHolder.nameText.setSelected(false);
                mHolder.timerText.setSelected(false);
            }

            // A new listener is attached on every bind, so it captures this row's position and
            // replaces the listener from the row's previous use.
            mHolder.enabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Stores the state and writes it into slot 4, then recomputes summary and
                    // enabled, so updateItems rebuilds checkedStates and redraws from the same
                    // value.
                    checkedStates.put(position, checked);
                    try {
                        timerItems = adapter.commitItems();

                        timerItems.get(position).timer.put(4, checked ? 1 : 0);
                        timerItems.get(position).updateSummary();

                        updateItems(timerItems);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Restores this position's stored state, because a recycled row may still show another
            // row's switch state.
            mHolder.enabledSwitch.setChecked(checkedStates.get(position));

            return convertView;
        }

        class ViewHolder {
            private TextView nameText;
            private TextView timerText;
            private SwitchCompat enabledSwitch;
        }
    }

    /**
     * One timer row: the intent extra key, a display label, the five-slot array, and the summary
     * and enabled values that updateSummary derives from it.
     */
    private class TimerItem {
        private String key;
        private String label;
        private JSONArray timer;
        private String summary;
        private boolean enabled;

        /**
         * Pads each slot below 10 with a leading zero, then formats start hour, start minute, end
         * hour and end minute in that order. For example, [30, 8, 0, 18, 1] gives "08", "30",
         * "18", "00" and enabled true. The array needs at least four slots, and any slot-4 value
         * other than 1 means disabled.
         */
        void updateSummary() {
            String[] items = new String[timer.length()];
            for (int i = 0; i < timer.length(); i++) {
                if (timer.optInt(i) < 10) {
                    items[i] = "0" + timer.optInt(i);
                } else {
                    items[i] = "" + timer.opt(i);
                }
            }
            summary = getString(R.string.text_transform_string_colon_string_wave_string_colon_string,
                    items[1], items[0], items[3], items[2]);
            enabled = timer.optInt(4) == 1;
        }
    }
}
