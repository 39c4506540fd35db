/*
 * Edits the device's list of schedule timers locally and writes the whole list back in one
 * request. On create it attaches the adapter and a footer add button, then fetches the parallel
 * "timer_set" and "timer_fan_set" arrays into TimerEditor objects. Adding or tapping a row opens
 * ActivityDeviceFreshAirSystemK9C5TimerDialog with request code 1, passing the row index as
 * "number"; onActivityResult then appends or replaces that entry. Deletes and switch toggles
 * change the list in place, and nothing reaches the device until save sends both arrays; cancel
 * just finishes.
 */
package com.fenmedex.app.device.freshAirSystem.k9c5;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import app.api.DeviceApi;

import activity.TimerEditor;
import activity.BaseDeviceActivity2;

import app.binding.DeviceTimerAddBinding;
import app.binding.FreshAirTimerBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.daimajia.swipe.SwipeLayout;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;

import java.util.ArrayList;
import java.util.Locale;

import log.DebugLog;

import app.util.CommonUtils;
import app.util.WeekdayLabels;


import ui.ToastUtils2;

import util.JsonUtils;
import com.daimajia.swipe.SimpleSwipeListener;

public class ActivityDeviceFreshAirSystemK9C5Timer extends BaseDeviceActivity2 {

    public FreshAirTimerBinding binding;
    /**
     * The one list shared with the adapter, which holds this same reference, so edits here show
     * after notifyDataSetChanged.
     */
    public ArrayList<TimerEditor> timers = new ArrayList<>();
    public TimerAdapter adapter;

    public View.OnClickListener addClickListener = v -> {
        // At most 20 timers; a new one opens with raw value 0, no fan value and "number" equal to
        // the current size, which onActivityResult reads back as an append.
        if (timers.size() < 20) {
            Intent intent = new Intent();
            intent.setClass(ActivityDeviceFreshAirSystemK9C5Timer.this, ActivityDeviceFreshAirSystemK9C5TimerDialog.class);
            intent.putExtra("data", 0);
            intent.putExtra("number", timers.size());
            ActivityDeviceFreshAirSystemK9C5Timer.this.startActivityForResult(intent, 1);
        } else {
            ToastUtils2.show(ActivityDeviceFreshAirSystemK9C5Timer.this, getString(R.string.text_count_up_to_limit));
        }
    };


    @Override
    public boolean useSupportActionBar() {
        return false;
    }

    /**
     * Swipe-to-reveal list adapter whose rows show each timer's time, weekdays and enable switch,
     * with a delete button behind the swipe.
     */
    public class TimerAdapter extends BaseSwipeAdapter {
        public ArrayList<TimerEditor> items;
        public LayoutInflater inflater;
        /**
         * Counts swipe releases with real velocity since the last close; while above zero, a tap
         * on a row closes open rows instead of editing.
         */
        public int swipeOpenCount = 0;

        public TimerAdapter(Context context, ArrayList<TimerEditor> mItems) {
            items = mItems;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.listView_swipe;
        }

        @Override
        public void fillValues(int position, @NonNull View view) {
            SwitchCompat mSwitchType = view.findViewById(R.id.switchType);
            TextView tv_timer = view.findViewById(R.id.textTimerNumber);
            TextView tv_week = view.findViewById(R.id.textWeek);

            // The old listener is removed before setChecked so a recycled row does not write this
            // row's state into the timer the view showed before.
            mSwitchType.setOnCheckedChangeListener(null);
            mSwitchType.setChecked(items.get(position).enabled);
            // onOff true labels the row as an auto power-off timer, false as auto power-on.
            mSwitchType.setText(items.get(position).onOff ? App.getApp().getString(R.string.text_auto_power_off) : App.getApp().getString(R.string.text_auto_power_on));

            // Zero-padded 24-hour text, e.g. hour 7 and minute 5 give "07:05".
            tv_timer.setText(String.format(Locale.getDefault(), "%02d:%02d", items.get(position).hour, items.get(position).minute));
            tv_week.setText(WeekdayLabels.formatShortWeekdays(items.get(position).weekDays));

            SwipeLayout mSwipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
            mSwipeLayout.getSurfaceView().setOnClickListener(v -> {
                CommonUtils.debounceClick(v);
                if (swipeOpenCount > 0) {
                    closeAllItems();
                    swipeOpenCount = 0;
                } else {
                    getOuterActivity().editTimer(position);
                }
            });

            // Attached after setChecked so only user toggles reach the timer; the change stays
            // local until save.
            mSwitchType.setOnCheckedChangeListener((buttonView, isChecked) -> timers.get(position).setEnabled(isChecked));
            view.findViewById(R.id.buttonDelete).setOnClickListener(v -> {
                // Removes by the position captured when the row was filled, then resets the swipe
                // count and redraws; the device list changes only on save.
                getOuterActivity().timers.remove(position);
                swipeOpenCount = 0;
                getOuterActivity().adapter.setItems(getOuterActivity().timers);
                getOuterActivity().adapter.notifyDataSetChanged();
                mSwipeLayout.close();
            });
        }

        @Override
        public View generateView(int position, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.view_list_timer, parent, false);
            SwipeLayout mSwipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
            // Count releases after a real swipe so the next tap closes items instead of editing
            mSwipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    // A release with zero velocity on both axes is not counted as a swipe.
                    if (xvel != 0 || yvel != 0) {
                        swipeOpenCount++;
                    }
                }

            });
            return view;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        public void setItems(ArrayList<TimerEditor> mItems) {
            this.items = mItems;
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so the ids of later rows shift after a delete.
            return position;
        }

        private ActivityDeviceFreshAirSystemK9C5Timer getOuterActivity() {
            return ActivityDeviceFreshAirSystemK9C5Timer.this;
        }
    }

    private void bindListeners() {
        binding.textCancel.setOnClickListener(this::onBackClicked);
        binding.textComplete.setOnClickListener(this::onSaveClicked);
    }


    private void loadTimers() {
        DeviceTimerAddBinding timerAddBinding = DeviceTimerAddBinding.inflate(LayoutInflater.from(this));
        timerAddBinding.addButton.setOnClickListener(addClickListener);

        adapter = new TimerAdapter(this, timers);
        binding.listView.addFooterView(timerAddBinding.getRoot());
        binding.listView.setAdapter(adapter);

        // Asks for "timer_set" by sending that key as an empty array in the get message.
        ObjectNode requestMessage = JsonUtils.newObjectNode();
        JsonNode set = JsonUtils.newArrayNode();
        requestMessage.set("timer_set", set);

        DeviceApi.sendGet(device.id, requestMessage)
                .to(this.bindUntilDestroy())
                .subscribe(rep -> {
                    DebugLog.d("onSuccess rep=" + rep);
                    JsonNode data = rep.path("timer_set");
                    JsonNode data_fan = rep.path("timer_fan_set");
                    // The fan array is read at the same index; a shorter or missing fan array
                    // gives mode 0 for the extra timers.
                    for (int i = 0; i < data.size(); i++) {
                        TimerEditor timerEditor = new TimerEditor();
                        timerEditor.rawValue = data.path(i).asInt(0);
                        timerEditor.mode = data_fan.path(i).asInt(0);
                        timerEditor.parseFromRaw();
                        timers.add(timerEditor);
                    }
                    adapter.notifyDataSetChanged();
                }, error -> ToastUtils2.show(ActivityDeviceFreshAirSystemK9C5Timer.this, error.getLocalizedMessage()));
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    public final void onBackClicked(View view) {
        // Leaves without sending anything, so unsaved local edits are dropped.
        finish();
    }

    public final void onSaveClicked(View view) {
        // Builds two parallel arrays in list order, raw schedule values and fan modes, so index i
        // in each describes the same timer.
        int[] timerArray = new int[timers.size()];
        int[] timer_fanArray = new int[timers.size()];

        for (int i = 0; i < timers.size(); i++) {
            timerArray[i] = timers.get(i).rawValue;
            timer_fanArray[i] = timers.get(i).mode;
        }
        ObjectNode complexTimerData = JsonUtils.newObjectNode();
        JsonNode node = JsonUtils.toTree(timerArray);
        complexTimerData.set("timer_set", node);
        complexTimerData.set("timer_fan_set", JsonUtils.toTree(timer_fanArray));

        // Sends both arrays in one config write and closes only on success; on failure the screen
        // stays open with the local edits and shows the error.
        DeviceApi.setDeviceConfig(device.id, device.password, complexTimerData)
                .to(this.bindUntilDestroy())
                .subscribe(rep -> finish(), error -> ToastUtils2.show(ActivityDeviceFreshAirSystemK9C5Timer.this, error.getLocalizedMessage()));
    }

    public final void editTimer(int i) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceFreshAirSystemK9C5TimerDialog.class);
        // Passes the existing raw and fan values plus the index, which the dialog returns
        // unchanged in "number".
        intent.putExtra("data", timers.get(i).rawValue);
        intent.putExtra("fanValue", timers.get(i).mode);
        intent.putExtra("number", i);
        this.startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled dialog leaves the list unchanged.
                if (resultCode == RESULT_OK) {
                    // A default of -1 marks an extra that is absent from the result.
                    int i = data.getIntExtra("number", -1);
                    int timerValue = data.getIntExtra("data", -1);
                    int fanValue = data.getIntExtra("fanValue", -1);

                    // A number equal to the list size means a newly added timer
                    if (i == timers.size()) {

                        // A new timer is parsed from its raw value and then given its fan mode,
                        // which the parse does not take as input.
                        TimerEditor timerEditor = new TimerEditor();
                        timerEditor.rawValue = timerValue;
                        timerEditor.parseFromRaw();
                        timerEditor.mode = fanValue;
                        timers.add(timerEditor);
                        adapter.setItems(timers);
                        adapter.notifyDataSetChanged();

                    } else if (i != -1 && timerValue != -1) {
                        // Reached for an existing index with a raw value present; both fields are
                        // replaced, then parseFromRaw re-reads the updated raw value.
                        timers.get(i).rawValue = timerValue;
                        timers.get(i).mode = fanValue;
                        timers.get(i).parseFromRaw();
                        adapter.setItems(timers);
                        adapter.notifyDataSetChanged();
                    }
                }
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FreshAirTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // loadTimers creates the adapter before the fetch starts, so the response callback always
        // has an adapter to notify.
        loadTimers();
        bindListeners();
        hideNavigationIcon();
    }


}
