/*
 * Edits the door timers of one sub-device, each held as a packed int, and returns the edited list
 * to the caller without sending it to the device. loadTimers adds a footer with an add button,
 * attaches TimerAdapter over the shared timers list, and fetches the current timers with "get_ds".
 * The add and edit popups and the adapter's switch and delete buttons all change that same list
 * and then refresh the adapter. Complete copies the list into an int array in the "ds" extra,
 * together with the "index" extra, and Cancel finishes with no result.
 */
package com.fenmedex.app.device.infrared.kp5c3Gateway.door;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.DoorSetTimerBinding;
import app.binding.SubDeviceTimerAddBinding;
import app.binding.PopupWindowSetTimerDetailBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.Locale;

import app.util.CommonUtils;
import app.util.TimerValue;

import util.JsonUtils;
import util.PickerUtils;

import helper.ActivityHelper;


import ui.ToastUtils2;

public class ActivityDeviceInfraredGatewayKP5C3SubDevDoorSetTimer extends ToolbarActivity {

    /**
     * The same list instance is handed to TimerAdapter, so a change made here or in the adapter is
     * seen by both; list order is display order.
     */
    public final ArrayList<Integer> timers = new ArrayList<>();
    public DoorSetTimerBinding binding;
    public TimerAdapter adapter;


    public View.OnClickListener addClickListener = v -> {
        // The add button allows at most 16 timers; once 16 are present it only shows a toast and
        // opens no popup.
        if (timers.size() < 16) {
            addTimer();
        } else {
            ToastUtils2.show(getActivity2(), getString(R.string.text_count_up_to_limit));
        }
    };

    /**
     * Picker value 1 reads as open door and anything else as close door, matching the open action
     * (bit 30) in the packed value.
     */
    public final NumberPicker.Formatter formatter = value ->
        getString(value == 1 ? R.string.text_open_door : R.string.text_close_door);



    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public boolean isHomeUpEnabled() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.initToolbar(this, null);
    }

    private void bindClickListeners() {
        binding.textCancel.setOnClickListener(v -> finish());
        binding.textComplete.setOnClickListener(v -> {
            // The list is copied into a primitive int array for the "ds" extra, keeping list
            // order; deleted timers are simply absent from it.
            int[] ds = new int[timers.size()];
            for (int i = 0; i < timers.size(); i++) {
                ds[i] = timers.get(i);
            }
            final Intent intent = new Intent();
            intent.putExtra("ds", ds);
            // The sub-device index is sent back unchanged, or -1 if the launcher did not supply
            // one.
            intent.putExtra("index", getIntent().getIntExtra("index",-1));
            setResult(RESULT_OK, intent);
            finish();
        });

    }

    private void loadTimers() {
        SubDeviceTimerAddBinding footerView = SubDeviceTimerAddBinding.inflate(LayoutInflater.from(this));
        footerView.imageButtonAdd.setOnClickListener(addClickListener);
        adapter = new TimerAdapter(this, timers);
        // The footer is added before setAdapter, which older ListView versions require.
        binding.listTimer.addFooterView(footerView.getRoot());
        binding.listTimer.setAdapter(adapter);
        final Intent intent = getIntent();
        final Device device = intent.getParcelableExtra("device");
        final int index = intent.getIntExtra("index", -1);
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("subdev_index", index);
        json.put("get_ds", 1);
        // The reply's "ds" array can hold unused slots. Only positive values are kept, so zeros
        // are dropped, and so is any value with bit 31 set, because it reads as negative. For
        // example, ds [1610620384, 0] loads one timer.
        DeviceApi.sendGet(device.id, json).to(bindUntilDestroy()).subscribe(o -> {
            JsonNode ds = o.path("ds");
            for (int i = 0; i < ds.size(); i++) {
                int number = ds.path(i).asInt(0);
                if (number > 0) {
                    timers.add(number);
                    adapter.notifyDataSetChanged();
                }
            }
        }, error -> {
            ToastUtils2.show(getActivity2(), error.getLocalizedMessage());

        });
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    /**
     * Opens a bottom popup with a two-value action picker (starting on close door) and a 24-hour
     * time picker, and dims the activity to half alpha until the popup closes. Complete builds a
     * new packed value from the choices, marks it enabled, stores the current list size as its
     * position, appends it and refreshes the list.
     */
    public final void addTimer() {
        // This local binding shadows the activity's field, which is why the popup is anchored with
        // this.binding further down.
        PopupWindowSetTimerDetailBinding binding = PopupWindowSetTimerDetailBinding.inflate(LayoutInflater.from(this));
        binding.numberPicker.setMinValue(0);
        binding.numberPicker.setMaxValue(1);
        binding.numberPicker.setValue(0);
        binding.numberPicker.setFormatter(formatter);
        PickerUtils.styleNumberPicker(binding.numberPicker);
        // Blocking focus on the picker's inner edit field stops the value from being typed; it can
        // only be scrolled.
        binding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        binding.timePicker.setIs24HourView(Boolean.TRUE);
        // The popup is focusable, and with the empty ColorDrawable background set next, a back
        // press or an outside touch dismisses it; the dismiss listener then restores full alpha.
        PopupWindow popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow.setOnDismissListener(() -> PickerUtils.setBackgroundAlpha(getActivity2(), 1f));

        popupWindow.showAtLocation(this.binding.listTimer, Gravity.BOTTOM, 0, 0);
        PickerUtils.setBackgroundAlpha(getActivity2(), 0.5f);
        binding.imageButtonCancel.setOnClickListener(v -> popupWindow.dismiss());
        binding.imageButtonComplete.setOnClickListener(v -> {
            // Starts from 0, so a new timer carries only the fields set here, and setEnabled makes it
            // enabled.
            TimerValue timerValue = new TimerValue(0);
            timerValue.setOpenAction(binding.numberPicker.getValue() == 1);
            timerValue.setTime(binding.timePicker.getCurrentHour());
            timerValue.setTimeAndFields(binding.timePicker.getCurrentMinute());
            timerValue.setEnabled(true);
            // timers.size() is read before the add, so it equals the index the new entry gets; for
            // example, 3 for a list that held 3 timers.
            timerValue.setLowNibble(timers.size());
            timers.add(timerValue.getPackedValue());
            adapter.notifyDataSetChanged();
            popupWindow.dismiss();
        });

    }

    /**
     * Opens the same popup as addTimer, preset from the timer at index: the picker shows the
     * timer's action bit, and the time picker shows whichever time pair that action selects.
     * Complete starts from the old packed value rather than from 0, applies the picked action,
     * time and index, and replaces the entry in place.
     */
    private void showEditPopup(final int index){
        PopupWindowSetTimerDetailBinding popupBinding = PopupWindowSetTimerDetailBinding.inflate(LayoutInflater.from(this));
        final int timerValue = timers.get(index);
        // Close time sits at bits 21-25/15-20 and open time at bits 10-14/4-9, and the open action
        // (bit 30) picks which pair the picker shows. Example: open at 07:30 is
        // (1<<30)|(7<<10)|(30<<4) = 1073749472, which decodes to hour 7, minute 30. With bit 29
        // (switch on) it becomes 1610620384.
        final int minute = timerValue >> 15 & 0x003F;
        final int minute2 = timerValue >> 4 & 0x003F;
        final int openAction = timerValue >> 30 & 0x000001;
        popupBinding.numberPicker.setMinValue(0);
        popupBinding.numberPicker.setMaxValue(1);
        popupBinding.numberPicker.setValue(openAction);
        popupBinding.numberPicker.setFormatter(formatter);
        PickerUtils.styleNumberPicker(popupBinding.numberPicker);
        popupBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (openAction == 1) {
            popupBinding.timePicker.setCurrentHour(timerValue >> 10 & 0x001F);
            popupBinding.timePicker.setCurrentMinute(minute2);
        } else {
            popupBinding.timePicker.setCurrentHour(timerValue >> 21 & 0x001F);
            popupBinding.timePicker.setCurrentMinute(minute);
        }
        popupBinding.timePicker.setIs24HourView(Boolean.TRUE);
        PopupWindow popupWindow = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow.setOnDismissListener(() -> PickerUtils.setBackgroundAlpha(getActivity2(), 1f));
        popupWindow.showAtLocation(binding.listTimer, Gravity.BOTTOM, 0, 0);
        PickerUtils.setBackgroundAlpha(getActivity2(), 0.5f);
        popupBinding.imageButtonCancel.setOnClickListener(v -> popupWindow.dismiss());
        popupBinding.imageButtonComplete.setOnClickListener(v -> {
            TimerValue timerValue1 = new TimerValue(timerValue);
            timerValue1.setOpenAction(popupBinding.numberPicker.getValue() == 1);
            timerValue1.setTime(popupBinding.timePicker.getCurrentHour());
            timerValue1.setTimeAndFields(popupBinding.timePicker.getCurrentMinute());
            timerValue1.setLowNibble(index);
            timers.set(index, timerValue1.getPackedValue());
            adapter.notifyDataSetChanged();
            popupWindow.dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DoorSetTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        loadTimers();
        bindClickListeners();
        hideNavigationIcon();
    }

    /**
     * Swipe list adapter over the activity's timers list. Each row shows the time that matches the
     * action bit, a switch for the enable bit, and a delete button revealed by swiping. swipeCount
     * counts swipes released with some velocity; while it is above zero, a tap on a row closes
     * open rows instead of opening the editor.
     */
    public class TimerAdapter extends BaseSwipeAdapter {

        public final ArrayList<Integer> timers;
        public final LayoutInflater inflater;

        //滑动的条目数
        public int swipeCount = 0;

        public TimerAdapter(Context context, ArrayList<Integer> timers) {
            this.timers = timers;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.listView_swipe;
        }

        @Override
        public void fillValues(int position, View convertView) {
            SwitchCompat switchType = convertView.findViewById(R.id.switchType);
            TextView textTimerNumber = convertView.findViewById(R.id.textTimerNumber);
            // Packed value: bits 10-14/4-9 open time, bits 21-25/15-20 close time, bit 29 switch, bit 30 open (1) or close (0)
            final int timerValue = timers.get(position);
            final int minute = timerValue >> 4 & 0x003F;
            final int hour = timerValue >> 10 & 0x001F;
            final int minute2 = timerValue >> 15 & 0x003F;
            final int hour2 = timerValue >> 21 & 0x001F;
            final int enabled = timerValue >> 29 & 0x000001;
            final int openAction = timerValue >> 30 & 0x000001;
            // Only the time pair chosen by the action bit is shown. For example, close at 22:05 is
            // (22<<21)|(5<<15) = 46301184; bit 30 is clear, so the row shows "22:05".
            if (openAction == 1) {
                textTimerNumber.setText(String.format(Locale.getDefault(),"%02d:%02d", hour, minute));
            }else {
                textTimerNumber.setText(String.format(Locale.getDefault(),"%02d:%02d", hour2, minute2));
            }
            // Rows are reused, so the previous listener is removed first; otherwise setChecked
            // would fire it and rewrite the timer the row showed before.
            switchType.setOnCheckedChangeListener(null);
            switchType.setChecked(enabled == 1);
            switchType.setText(getString(openAction == 1 ? R.string.text_open_door_time : R.string.text_close_door_time));
            // Toggling rebuilds the packed value with the new enable bit and this row's position,
            // then writes it back at the same position and refreshes the list.
            switchType.setOnCheckedChangeListener((v, b) -> {
                TimerValue timerValue1 = new TimerValue(timerValue);
                timerValue1.setEnabled(b);
                timerValue1.setLowNibble(position);
                timers.set(position, timerValue1.getPackedValue());
                adapter.notifyDataSetChanged();
            });
            final SwipeLayout swipeLayout = convertView.findViewById(getSwipeLayoutResourceId(position));
            swipeLayout.getSurfaceView().setOnClickListener(v -> {
                CommonUtils.debounceClick(v);
                // When any swipe has been counted, the tap only closes open rows and resets the
                // count; the next tap opens the editor.
                if (swipeCount > 0) {
                    closeAllItems();
                    swipeCount = 0;
                } else {
                    showEditPopup(position);
                }
            });

            convertView.findViewById(R.id.buttonDelete)
                .setOnClickListener(v -> {
                    // The entry is removed by the position bound to this row; later entries shift
                    // down one place.
                    timers.remove(position);
                    swipeCount = 0;
                    adapter.notifyDataSetChanged();
                    swipeLayout.close();
                });

        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            View view = inflater.inflate(R.layout.view_list_item_kp5c3_sub_device_set_timer, parent, false);
            SwipeLayout swipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
            // The listener is registered once per created view, not once per fillValues call, so
            // rebinding a reused row adds no extra listeners.
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    // A release with zero velocity on both axes is not counted as a swipe.
                    if (xvel == 0 && yvel == 0) {
                        return;
                    }
                    swipeCount++;
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            return timers.size();
        }

        @Override
        public Object getItem(int position) {
            return timers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are not stable across deletes.
            return position;
        }
    }
}
