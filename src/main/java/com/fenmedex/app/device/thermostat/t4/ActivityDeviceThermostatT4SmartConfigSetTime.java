/*
 * Lets the user create or edit one thermostat schedule group: a weekday mask plus up to eight time
 * slots, each packing end time, start time and temperature into one int. When editing,
 * initFromIntent loads the group's stored mask and slots from SmartConfigApi into the checkboxes
 * and timeList. showTimeDialog adds or replaces slots, and TimeSlotAdapter shows timeList as
 * swipeable rows that reopen the dialog or delete a slot. On save the stored group list is read
 * first; a new group is appended by uploadConfig, then submitAndFinish sends the mask and slots
 * and returns group_id and the mask to the caller.
 */
package com.fenmedex.app.device.thermostat.t4;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import activity.ToolbarActivity;
import app.api.SmartConfigApi;
import app.binding.ThermostatSetTimerBinding;
import app.binding.ViewPopupwindowThermostatTimeConfigBinding;
import app.util.CommonUtils;
import app.util.TimerCode;
import util.JsonUtils;
import util.PickerUtils;
import ui.BottomDialog;
import ui.ToastUtils2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.List;

public class ActivityDeviceThermostatT4SmartConfigSetTime extends ToolbarActivity {

    public ThermostatSetTimerBinding binding;
    public List<CheckBox> checkBoxList;
    /**
     * Encoded slots in display order, each in half-hour units. The adapter holds this same list,
     * so changes here are what the rows show after notifyDataSetChanged.
     */
    public ArrayList<Integer> timeList;
    public TimeSlotAdapter timeSlotAdapter;
    /**
     * Labels indexed directly by a half-hour unit; fillValues uses them for both start and end.
     */
    public String[] timeArray;

    public Device device;
    /**
     * Day mask sent as the first detail value. onSaveClicked tests its low seven bits for chosen
     * days, and this start value has none of them set.
     */
    public int weekDay = 0x80;
    public boolean[] weekDayBool;
    public int groupId;
    /**
     * Upper bound of the temperature picker. A missing extra (-1) becomes 50 in showTimeDialog.
     */
    public int tempLimit;
    /**
     * Per-day flags, Sunday first, for days already used by other groups. notSupport uses them to
     * block those days.
     */
    public boolean[] hasTimeSet;

    // 为 true 时，已被其他配置组使用的日期不可再选
    public boolean notSupport = false;

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ThermostatSetTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        timeList = new ArrayList<>();
        timeArray = getResources().getStringArray(R.array.smart_config_time);

        initFromIntent();
        initListeners();
        getToolbar().setNavigationIcon(null);
    }

    private void initFromIntent() {
        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");
        tempLimit = intent.getIntExtra("tempLimit", -1);
        int lastDay = intent.getIntExtra("value", -1);
        groupId = intent.getIntExtra("group_id", -1);
        int useDay = intent.getIntExtra("all_weeks", 0);
        notSupport = intent.getBooleanExtra("notSupportRepeatDay", false);

        // A value extra carries this group's previous day mask, and its presence means editing.
        // Removing those days from useDay keeps the group's own days selectable.
        if (lastDay != -1) {
            // 编辑
            useDay &= ~lastDay;

            // Loads this group's detail. Element 0 of smart_cfg_dtl is the day mask, and each
            // later element is one encoded slot.
            SmartConfigApi.deleteSmartConfigDtl(device.id, 0, groupId).to(bindLifecycle())
                    .subscribe(response -> {
                        JsonNode node = response.path("smart_cfg_dtl");
                        weekDay = node.path(0).asInt(0);
                        TimerCode timerCode = new TimerCode(weekDay);
                        weekDayBool = timerCode.getWeekdays();

                        // Flags come Sunday first, matching the order of checkBoxList.
                        for (int i = 0; i < 7; i++) {
                            checkBoxList.get(i).setChecked(weekDayBool[i]);
                        }

                        // 从第2个开始才表示时间段
                        for (int i = 1; i < node.size(); i++) {
                            timeList.add(node.path(i).asInt(0));
                            timeSlotAdapter.setItems(timeList);
                            timeSlotAdapter.notifyDataSetChanged();
                        }
                    }, error -> {
                        error.printStackTrace();
                        ToastUtils2.show(ActivityDeviceThermostatT4SmartConfigSetTime.this.getActivity2(), error.getLocalizedMessage());
                    });
            // The title number is groupId + 1, so group 0 shows as 01.
            binding.toolbar.setTitle(String.format(java.util.Locale.getDefault(), "%s %02d", getString(R.string.text_Configuration_settings_group), groupId + 1));
        } else {
            binding.toolbar.setTitle(getString(R.string.text_add_config_group));
        }

        hasTimeSet = new TimerCode(useDay).getWeekdays();
        timeSlotAdapter = new TimeSlotAdapter(this, timeList);
        binding.listViewTime.setAdapter(timeSlotAdapter);

    }

    private void initListeners() {
        checkBoxList = new ArrayList<>();
        checkBoxList.add(binding.checkBoxSunday);
        checkBoxList.add(binding.checkBoxMonday);
        checkBoxList.add(binding.checkBoxTuesday);
        checkBoxList.add(binding.checkBoxWednesday);
        checkBoxList.add(binding.checkBoxThursday);
        checkBoxList.add(binding.checkBoxFriday);
        checkBoxList.add(binding.checkBoxSaturday);

        for (int i = 0; i < checkBoxList.size(); i++) {
            final int idx = i;
            // Each box edits one bit of weekDay through TimerCode, with idx 0 for Sunday through 6
            // for Saturday.
            checkBoxList.get(i).setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (notSupport) {
                    // Checking a day another group uses is undone by unchecking it. The unchecked
                    // event that follows falls through and clears that bit, which was never set.
                    if (hasTimeSet[idx] & isChecked) {
                        buttonView.setChecked(false);
                        ToastUtils2.show(getActivity2(), getString(R.string.text_day_has_configured));
                        return;
                    }
                }
                TimerCode timerCode = new TimerCode(weekDay);
                timerCode.setWeekdayBit(idx, isChecked ? 1 : 0);
                weekDay = timerCode.getValue();
            });
        }

        binding.imageButtonAdd.setOnClickListener(this::onAddClicked);
        binding.buttonCancel.setOnClickListener(this::onBackClicked);
        binding.buttonSave.setOnClickListener(this::onSaveClicked);
    }

    /**
     * Detail payload is [weekDay, slot0, slot1, ...]. With two slots the array has length 3, and
     * with no slots it holds only the mask.
     */
    private int[] buildConfigValues() {
        final int total = timeList.size();
        int[] result = new int[total + 1];
        result[0] = weekDay;
        for (int i = 0; i < total; ++i) {
            result[i + 1] = timeList.get(i);
        }
        return result;
    }

    /**
     * The parameter shadows the field, because uploadConfig passes the group count rather than the
     * field.
     */
    private void submitAndFinish(int groupId) {
        int[] vals = buildConfigValues();
        SmartConfigApi.setSmartCfgDtl(device.id, device.password, 0, groupId, vals).to(bindLifecycle())
                .subscribe((response) -> {
                    Intent data = new Intent();
                    data.putExtra("group_id", groupId);
                    // The caller receives the day mask, i.e. element 0 of the payload.
                    data.putExtra("value", buildConfigValues()[0]);
                    setResult(RESULT_OK, data);
                    finish();
                }, (throwable) -> {
                    throwable.printStackTrace();
                    ToastUtils2.show(ActivityDeviceThermostatT4SmartConfigSetTime.this.getActivity2(), throwable.getLocalizedMessage());
                });
    }

    public final void uploadConfig(int allTimerGroup, ArrayNode data) {
        if (data == null || data.size() == 0) {
            data = JsonUtils.newArrayNode();
        }
        // Appends this group's mask with bit 0x80 set as the last list entry. Its index therefore
        // equals the old count, which is the id later passed to submitAndFinish.
        data.add(0x80 | weekDay);
        int[] ints = new int[data.size()];
        for (int i = 0; i < data.size(); i++) {
            ints[i] = data.path(i).asInt(0);
        }
        final int groupId = allTimerGroup;
        // Details are sent only after the group list succeeds. On failure the screen stays open
        // and shows a toast.
        SmartConfigApi.setSmartCfg(device.id, device.password, ints, 0).to(bindLifecycle())
                .subscribe((response) -> {
                    submitAndFinish(groupId);
                }, (throwable) -> {
                    throwable.printStackTrace();
                    ToastUtils2.show(ActivityDeviceThermostatT4SmartConfigSetTime.this.getActivity2(), throwable.getLocalizedMessage());
                });
    }

    private void onAddClicked(View view) {
        final int count = timeList.size();
        // A group holds at most eight slots.
        if (count >= 8) {
            ToastUtils2.show(this, getString(R.string.text_count_up_to_limit));
        } else if (count > 0 && new TimerCode(timeList.get(count - 1)).getThirdByte() == 48) {
            ToastUtils2.show(this, getString(R.string.text_no_time_set));
        } else {
            showTimeDialog(-1);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSaveClicked(View view) {
        // Only the seven day bits count. A mask of just 0x80 means no day is chosen.
        final int weeks = weekDay & 127;
        if (weeks == 0) {
            ToastUtils2.show(this, getString(R.string.msg_smart_week_no_set));
            return;
        }
        // 先获取当前设备定时信息
        SmartConfigApi.deleteSmartConfig(device.id, 0).to(bindLifecycle())
                .subscribe(response -> {
                    JsonNode node = response.path("smart_cfg");
                    // The copy is what uploadConfig appends to, so the response node itself is
                    // left unchanged.
                    ArrayNode data = node.deepCopy();
                    if (data != null) {
                        final int allTimerGroup = data.size();
                        // 有效配置组数量
                        if (groupId == allTimerGroup) {
                            uploadConfig(groupId, data);
                        } else {
                            // 该配置组已存在
                            submitAndFinish(groupId);
                        }
                    } else {
                        uploadConfig(0, null);
                    }
                }, error -> {
                    error.printStackTrace();
                    ToastUtils2.show(ActivityDeviceThermostatT4SmartConfigSetTime.this.getActivity2(), error.getLocalizedMessage());
                });
    }

    /**
     * The minute picker only holds 0 or 1, shown as 0 or 30 minutes, because times are counted in
     * half hours.
     */
    public final NumberPicker.Formatter formatter = value -> {
        if (value % 2 == 0) {
            return "0";
        }
        return "30";
    };

    /**
     * The minute value is the half-hour bit of a time; for example, 1 means :30.
     */
    private void setupMinutePicker(NumberPicker picker, int minute) {
        picker.setMinValue(0);
        picker.setMaxValue(1);
        picker.setValue(minute);
        picker.setFocusable(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(formatter);
        PickerUtils.setPickerColor(picker, ContextCompat.getColor(this, R.color.theme_color_primary));
        PickerUtils.refreshPicker(picker);
    }

    private void setupHourPicker(NumberPicker picker, int hour) {
        picker.setMinValue(0);
        picker.setMaxValue(23);
        picker.setValue(hour);
        picker.setFocusable(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setPickerColor(picker, ContextCompat.getColor(this, R.color.theme_color_primary));
    }

    /**
     * Index -1 adds a slot; any other index edits timeList[index]. The chosen start may not be
     * earlier than the previous slot's end, and the end may not be later than the next slot's
     * start.
     */
    private void showTimeDialog(final int index) {
        int startTemp = 5;
        int startTime = 0;
        int endTime = 48;
        int startTimeLimit = 0;
        int endTimeLimit = 48;

        // 现在某行的前一行数据
        if (index == -1) {
            // 添加一行的情况
            int size = timeList.size();
            // When adding, both the default start and the lowest allowed start are the last slot's
            // end.
            if (size > 0) {
                TimerCode timerCode = new TimerCode(timeList.get(size - 1));
                startTimeLimit = timerCode.getThirdByte();
                startTime = timerCode.getThirdByte();
            }
        } else {
            // 修改一行的情况
            if (index > 0) {
                // When editing, the previous slot's end bounds the start and the next slot's start
                // bounds the end. The first and last rows keep the 0 and 48 limits.
                TimerCode timerCode = new TimerCode(timeList.get(index - 1));
                startTimeLimit = timerCode.getThirdByte();
            }
            if (index < timeList.size() - 1) {
                TimerCode timerCode = new TimerCode(timeList.get(index + 1));
                endTimeLimit = timerCode.getSecondByteRaw();
            }
            // Decodes the edited slot: the low byte is the temperature, the second byte the start
            // and the third byte the end.
            TimerCode timerCode = new TimerCode(timeList.get(index));
            startTemp = timerCode.getLowByte();
            startTime = timerCode.getSecondByteRaw();
            endTime = timerCode.getThirdByte();
        }

        // Splits half-hour units into the two pickers. For example, 15 gives hour 7 and minute
        // index 1 (7:30).
        final int startHour = startTime / 2;
        final int startMinute = startTime % 2;

        final int endHour = endTime / 2;
        final int endMinute = endTime % 2;

        ViewPopupwindowThermostatTimeConfigBinding popup = ViewPopupwindowThermostatTimeConfigBinding.inflate(LayoutInflater.from(this));

        setupHourPicker(popup.pickerStartHour, startHour);
        setupMinutePicker(popup.pickerStartMinute, startMinute);

        setupHourPicker(popup.pickerEndHour, endHour);
        setupMinutePicker(popup.pickerEndMinute, endMinute);

        if (tempLimit == -1) {
            tempLimit = 50;
        }

        // Clamps the initial temperature to the 2..tempLimit range that the picker list covers.
        if (startTemp > tempLimit) {
            startTemp = tempLimit;
        }

        if (startTemp < 2) {
            startTemp = 2;
        }

        // Entries run from "2" to tempLimit, so a temperature sits at index temp - 2. With
        // tempLimit 50 there are 49 entries, and 22 is at index 20.
        ArrayList<String> tempList = new ArrayList<>();
        for (int i = 0; i <= tempLimit - 2; i++) {
            tempList.add(String.valueOf(i + 2));
        }

        BottomDialog dialog = new BottomDialog(ActivityDeviceThermostatT4SmartConfigSetTime.this);
        dialog.setContentView(popup.getRoot());
        dialog.show();
        popup.horizontalPicker.setData(tempList);
        popup.horizontalPicker.setCurrentIndex(startTemp - 2);
        popup.imageButtonCancel.setOnClickListener(v -> dialog.dismiss());
        final int minStartTime = startTimeLimit;
        final int maxEndTime = endTimeLimit;
        popup.imageButtonComplete.setOnClickListener(v -> {
            // 比较当前时间和下一时间点
            int startT = popup.pickerStartHour.getValue() * 2 + popup.pickerStartMinute.getValue();
            int endT = popup.pickerEndHour.getValue() * 2 + popup.pickerEndMinute.getValue();
            // An end of 0:00 is read as 24:00 (48), so a slot can run to midnight.
            if (endT == 0) {
                endT = 48;
            }
            // Leaving the neighbour bounds is reported as a time conflict. An end before the start
            // gets a different message, and an end equal to the start is accepted.
            if (startT < minStartTime || endT > maxEndTime) {
                Toast.makeText(ActivityDeviceThermostatT4SmartConfigSetTime.this.getActivity2(), getString(R.string.text_time_conflict), Toast.LENGTH_SHORT).show();
            } else if (endT < startT) {
                Toast.makeText(ActivityDeviceThermostatT4SmartConfigSetTime.this.getActivity2(), getString(R.string.msg_smart_set_time_value_limit), Toast.LENGTH_SHORT).show();
            } else {
                // 结束时间 << 16 | 开始时间 << 8 | 温度
                int value = (startT | (endT << 8)) << 8;
                int temp = Integer.parseInt(popup.horizontalPicker.getValue());
                value = value | temp;

                if (index == -1) {
                    timeList.add(value);
                } else {
                    timeList.set(index, value);
                }
                timeSlotAdapter.setItems(timeList);
                timeSlotAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }

    /**
     * Swipe list over timeList. Tapping a row edits its slot, and the revealed delete button
     * removes it.
     */
    public class TimeSlotAdapter extends BaseSwipeAdapter {

        /**
         * Counts swipes released since the last close. It is nonzero while a row may be open, and
         * a tap then closes rows instead of editing.
         */
        public int openCount = 0;
        public LayoutInflater inflater;
        public ArrayList items;

        public TimeSlotAdapter(Context context, ArrayList items) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        private void setItems(ArrayList items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Integer getItem(int position) {
            return (Integer) items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipeLayout_time;
        }

        @Override
        public void fillValues(int position, View convertView) {
            TextView textView_timer = convertView.findViewById(R.id.textView_timer);
            TextView textView_timer2 = convertView.findViewById(R.id.textView_timer2);
            TextView textView_temp = convertView.findViewById(R.id.textView_temp);

            // Same decoding as showTimeDialog: the low byte is the temperature, and the second and
            // third bytes are the start and end in half hours.
            TimerCode timerCode = new TimerCode((Integer) items.get(position));
            int time = timerCode.getLowByte();
            String startTime = timeArray[timerCode.getSecondByteRaw()];
            String endTime = timeArray[timerCode.getThirdByte()];

            textView_timer.setText(startTime);
            textView_timer2.setText(endTime);
            textView_temp.setText(String.format(java.util.Locale.getDefault(), "%d ℃", time));

            SwipeLayout layout = convertView.findViewById(getSwipeLayoutResourceId(position));
            layout.getSurfaceView().setOnClickListener(v -> {
                // The first tap after a swipe only closes open rows and resets the counter; a
                // later tap opens the dialog.
                if (openCount > 0) {
                    // 第一次 点击用来消除已经打开的屏幕
                    closeAllItems();
                    openCount = 0;
                } else {
                    CommonUtils.debounceClick(v);
                    showTimeDialog(position);
                }
            });
            Button buttonDelete = convertView.findViewById(R.id.buttonDelete);
            buttonDelete.setOnClickListener(v -> {
                // The position was captured when the row was filled, and the list is refreshed
                // right after removal.
                removeItem(position);
                openCount = 0;
                layout.close();
            });
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            View view = inflater.inflate(R.layout.view_smart_config3_v2_timer_item, parent, false);
            SwipeLayout layout = view.findViewById(getSwipeLayoutResourceId(position));
            layout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onHandRelease(SwipeLayout layout, float downX, float downY) {
                    super.onHandRelease(layout, downX, downY);
                    // Only releases with a nonzero touch-down point count as a swipe.
                    if (downX != 0 || downY != 0) {
                        openCount++;
                    }
                }
            });
            return view;
        }

        private void removeItem(int position) {
            // Removes from the shared list itself, so the enclosing activity's slots and the saved
            // payload change too.
            timeList.remove(position);
            timeSlotAdapter.setItems(timeList);
            timeSlotAdapter.notifyDataSetChanged();
        }
    }

}
