/*
 * Edits one smart-control group for a single device or a device group. The group is a weekday word
 * in config plus up to six timed entries. Each entry is an int whose low byte is the action (1
 * power on, 2 power off, otherwise a temperature) and whose next two bytes are start and end
 * half-hour codes. When a "value" extra is present, start-up fetches the saved group and fills the
 * weekday checkboxes and the swipe list. Entries are added or edited through a bottom-sheet picker
 * and deleted by swiping. Saving first makes sure the group has a slot in the smart_cfg list, then
 * sends the detail array and returns group_id and config to the caller.
 */
package com.fenmedex.app.device;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import app.api.GroupApi;
import app.api.SmartConfigApi;

import activity.BaseDeviceActivity2;


import app.binding.DeviceSmartConfigDetailBinding;
import app.binding.DateTimePickerBinding;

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

import com.daimajia.swipe.SwipeLayout;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.TimerCode;
import app.util.WeekdayLabels;

import util.JsonUtils;
import util.PickerUtils;

import ui.BottomDialog;
import ui.ToastUtils2;
import com.daimajia.swipe.SimpleSwipeListener;

/**
 * When deviceGroupId is -1, every request uses device.id and device.password from the base
 * activity.
 */
public class ActivityDeviceSmartConfigDetail extends BaseDeviceActivity2 {

    private DeviceSmartConfigDetailBinding binding;
    private TimerAdapter adapter;
    private List<CheckBox> checkBoxes;
    private ArrayList<Integer> timerValues;
    /**
     * Weekday word sent as element 0 of the detail array. It starts at 0x80 before any checkbox is
     * applied, and onSaveClick refuses to save while it still equals 128.
     */
    private int config = 0x80;
    /**
     * Index of this group in the smart_cfg list, read from the group_id extra (-1 if absent). It
     * is echoed back in the result.
     */
    private int groupId;
    private int mode;
    /**
     * -1 selects the single-device SmartConfigApi calls; any other value selects the GroupApi
     * calls for that device group.
     */
    private int deviceGroupId;
    /**
     * Highest temperature the picker offers; the list runs from 16 up to this value, and the limit
     * is 30 when the extra is missing.
     */
    private int tempLimit;
    /**
     * Minute pickers run 0..5 but only parity counts: even shows 0 and means :00, odd shows 30 and
     * means :30. This matches the value % 2 used when codes are built.
     */
    private final NumberPicker.Formatter minuteFormatter = value -> switch (value % 2) {
        case 0 -> "0";
        case 1 -> "30";
        default -> null;
    };

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        // 透明状态栏并使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Lets the toolbar take padding under the now transparent status bar.
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceSmartConfigDetailBinding.inflate(LayoutInflater.from(this));

        setContentView(binding.getRoot());
        getToolbar().setNavigationIcon(null);//不显示返回按钮

        // bindListeners must run first, because loadIntentData and its callbacks use the
        // checkBoxes list it fills.
        bindListeners();
        loadIntentData();
    }

    private void bindListeners() {
        // Order matters: list position i is the weekday index passed to TimerCode, so Sunday is
        // index 0 and Saturday index 6.
        checkBoxes = new ArrayList<>();
        checkBoxes.add(binding.checkBoxSunday);
        checkBoxes.add(binding.checkBoxMonday);
        checkBoxes.add(binding.checkBoxTuesday);
        checkBoxes.add(binding.checkBoxWednesday);
        checkBoxes.add(binding.checkBoxThursday);
        checkBoxes.add(binding.checkBoxFriday);
        checkBoxes.add(binding.checkBoxSaturday);

        // 按周重复设置CheckBox状态监听
        for (int i = 0; i < checkBoxes.size(); i++) {
            final int bit = i;
            // Rebuilds config through TimerCode on each change. setChecked calls made while
            // loading also land here when they change a box, so the title follows the loaded days.
            checkBoxes.get(i).setOnCheckedChangeListener(((buttonView, isChecked) -> {
                TimerCode tc = new TimerCode(config);
                tc.setWeekdayBit(bit, isChecked ? 1 : 0);
                config = tc.getValue();
                String weekDay = WeekdayLabels.formatWeekdays(tc.getWeekdays());
                // The formatted day label becomes the title, except when it equals the only-once
                // text, which is replaced by the detail title.
                if (getString(R.string.label_timer_only_once).equals(weekDay)) {
                    setTitle(getString(R.string.text_config_detail));
                } else {
                    setTitle(weekDay);
                }
            }));
        }

        // 调状态
        binding.textAddAction.setOnClickListener(this::onAddTimerClick);
        // 调温
        binding.textAddTemp.setOnClickListener(this::onAddStatusClick);
        // 取消
        binding.buttonCancel.setOnClickListener(this::onBackClick);
        // 完成
        binding.buttonOk.setOnClickListener(this::onSaveClick);
    }

    private void loadIntentData() {
        timerValues = new ArrayList<>();

        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        tempLimit = intent.getIntExtra("tempLimit", 30);
        // Only compared with -1: any other value triggers loading the saved group, and the number
        // itself is not used as an index here.
        int targetTimerIndex = intent.getIntExtra("value", -1);
        groupId = intent.getIntExtra("group_id", -1);
        mode = intent.getIntExtra("mode", 0);
        deviceGroupId = intent.getIntExtra("deviceGroupId", -1);
        if (targetTimerIndex != -1) {
            if (deviceGroupId == -1) {
                loadDeviceTimers();
            } else {
                GroupApi.getGroupControlDetail(deviceGroupId, mode, groupId)
                        .to(bindLifecycle())
                        .subscribe(res -> {
                            ArrayNode smartCfgTimers = JsonUtils.newArrayNode();
                            JsonNode info = res.path("info");
                            if (info != null) {
                                // Element 0 of smart_cfg_dtl is the weekday word and the remaining
                                // elements are timer entries, the layout buildConfigArray writes.
                                smartCfgTimers = (ArrayNode) info.path("smart_cfg_dtl").deepCopy();
                            }
                            if (smartCfgTimers != null) {
                                // config is assigned before the boxes are set, so their listeners
                                // start from the loaded word.
                                config = smartCfgTimers.path(0).asInt(0);
                                TimerCode tc = new TimerCode(config);
                                boolean[] weekDays = tc.getWeekdays();
                                for (int i = 0; i < checkBoxes.size(); i++) {
                                    checkBoxes.get(i).setChecked(weekDays[i]);
                                }

                                // Starts at 1 to skip the weekday word.
                                for (int i = 1; i < smartCfgTimers.size(); i++) {
                                    timerValues.add(smartCfgTimers.path(i).asInt(0));
                                }
                                // adapter is only assigned at the end of loadIntentData, after
                                // this request is started, so this callback relies on running
                                // later.
                                adapter.setItems(timerValues);
                                adapter.notifyDataSetChanged();
                            }
                        }, error -> {
                            ToastUtils2.show(ActivityDeviceSmartConfigDetail.this, error.getLocalizedMessage());
                        });
            }
        }

        // The adapter holds the same timerValues list, so changes to the list appear after
        // notifyDataSetChanged.
        adapter = new TimerAdapter(this, timerValues);
        binding.listViewTime.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSaveClick(View view) {

        // 128 is the value config starts with; while config still equals it, saving is refused
        // with the no-weekday message.
        if (Integer.valueOf(config).equals(128)) {
            ToastUtils2.show(this, getString(R.string.msg_smart_week_no_set));
            return;
        }
        if (deviceGroupId == -1) {
            // Reads the device's smart_cfg list first, to learn whether this group already has a
            // slot.
            SmartConfigApi.deleteSmartConfig(device.id, mode)
                    .doOnSuccess(jsonNode -> {
                        JsonNode smartCfg = jsonNode.path("smart_cfg");
                        if (smartCfg != null) {
                            // If the list holds exactly groupId entries, the array gets one extra
                            // slot at index groupId for the new weekday word, and saveTimers
                            // writes the list before the details. Otherwise only the details are
                            // sent. Example: groupId 2 with a list of 2 gives ints of length 3,
                            // and saveTimers fills ints[2].
                            if (smartCfg.size() == groupId) {
                                int[] ints = new int[smartCfg.size() + 1];
                                for (int i = 0; i < smartCfg.size(); i++) {
                                    ints[i] = smartCfg.path(i).asInt(0);
                                }
                                saveTimers(ints);
                            } else {
                                commitTimer(groupId);
                            }
                        } else {
                            saveTimers(new int[1]);
                        }
                    })
                    .doOnError(error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()))
                    .onErrorComplete()
                    .to(bindUntilDestroy())
                    .subscribe();
        } else {
            GroupApi.getGroupControlInfo(deviceGroupId, mode)
                    .to(bindLifecycle())
                    .subscribe(res -> {
                        ArrayNode smartCfg = JsonUtils.newArrayNode();
                        JsonNode info = res.path("info");
                        if (info != null) {
                            // In the group path, a smart_cfg that is not an array becomes null,
                            // and then a one-element array holding only the new word is saved.
                            smartCfg = info.path("smart_cfg").isArray() ? (ArrayNode) info.path("smart_cfg").deepCopy() : null;
                        }
                        if (smartCfg != null) {
                            if (smartCfg.size() == groupId) {
                                int[] ints = new int[smartCfg.size() + 1];
                                for (int i = 0; i < smartCfg.size(); i++) {
                                    ints[i] = smartCfg.path(i).asInt(0);
                                }
                                saveTimers(ints);
                            } else {
                                commitTimer(groupId);
                            }
                        } else {
                            saveTimers(new int[1]);
                        }
                    }, err -> {
                        ToastUtils2.show(ActivityDeviceSmartConfigDetail.this, err.getLocalizedMessage());
                    });
        }
    }

    private void saveTimers(int[] ints) {
        // Fills the appended slot; OR-ing 128 keeps that bit set whatever the checkboxes did, so a
        // config of 0x05 is stored as 0x85.
        ints[ints.length - 1] = config | 128;

        if (deviceGroupId != -1) {
            GroupApi.setGroupSmartCfg(deviceGroupId, ints, mode)
                    .to(bindLifecycle())
                    .subscribe(res -> {
                        // Details are committed only after the list save succeeds, so the slot
                        // exists before its details are written.
                        commitTimer(groupId);
                    }, error -> {
                        ToastUtils2.show(ActivityDeviceSmartConfigDetail.this, error.getLocalizedMessage());
                    });
        } else {
            SmartConfigApi.setSmartCfg(device.id, device.password, ints, mode)
                    .doOnSuccess(jsonNode -> commitTimer(groupId))
                    .doOnError(error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()))
                    .onErrorComplete()
                    .to(bindUntilDestroy())
                    .subscribe();
        }
    }

    private void onAddTimerClick(View view) {
        // At most six entries per group; the same limit guards both add buttons.
        if (timerValues.size() >= 6) {
            ToastUtils2.show(ActivityDeviceSmartConfigDetail.this, getString(R.string.msg_smart_set_time_limit_six));
            return;
        }

        showTimerEditor(-1, false);
    }

    private void onAddStatusClick(View view) {
        if (timerValues.size() >= 6) {
            ToastUtils2.show(ActivityDeviceSmartConfigDetail.this, getString(R.string.msg_smart_set_time_limit_six));
            return;
        }

        showTimerEditor(-1, true);
    }


    // 保存并退出页面
    private void commitTimer(int groupId) {
        // Built from config and the current list at the moment of the call. The result below
        // recomputes element 0, which is config.
        int[] timer = buildConfigArray();
        if (deviceGroupId != -1) {
            GroupApi.setGroupSmartCfgDtl(deviceGroupId, mode, groupId, timer)
                    .to(bindLifecycle())
                    .subscribe(res -> {
                        Intent retIntent = new Intent();
                        retIntent.putExtra("group_id", groupId);
                        // Returns only the weekday word as "value", along with group_id, to the
                        // caller.
                        retIntent.putExtra("value", buildConfigArray()[0]);

                        setResult(RESULT_OK, retIntent);
                        finish();
                    }, error -> {
                        ToastUtils2.show(ActivityDeviceSmartConfigDetail.this, error.getLocalizedMessage());
                    });
        } else {
            SmartConfigApi.setSmartCfgDtl(device.id, device.password, mode, groupId, timer)
                    .doOnSuccess(jsonNode -> {
                        Intent intent = new Intent();
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("value", buildConfigArray()[0]);
                        setResult(RESULT_OK, intent);
                        finish();
                    })
                    .doOnError(error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()))
                    .onErrorComplete()
                    .to(bindUntilDestroy())
                    .subscribe();
        }
    }

    // 加载设备的智控
    private void loadDeviceTimers() {
        // Reads smart_cfg_dtl for this mode and group from the device response and fills the same
        // fields as the group path.
        SmartConfigApi.deleteSmartConfigDtl(device.id, mode, groupId)
                .doOnSuccess(jsonNode -> {
                    JsonNode smartCfgTimers = jsonNode.path("smart_cfg_dtl");
                    if (smartCfgTimers != null) {
                        config = smartCfgTimers.path(0).asInt(0);
                        TimerCode tc = new TimerCode(config);
                        boolean[] weekDays = tc.getWeekdays();
                        for (int i = 0; i < checkBoxes.size(); i++) {
                            checkBoxes.get(i).setChecked(weekDays[i]);
                        }

                        for (int i = 1; i < smartCfgTimers.size(); i++) {
                            timerValues.add(smartCfgTimers.path(i).asInt(0));
                        }
                        adapter.setItems(timerValues);
                        adapter.notifyDataSetChanged();
                    }
                })
                .doOnError(error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()))
                .onErrorComplete()
                .to(bindUntilDestroy())
                .subscribe();
    }

    // 首位为星期配置，其后为各时段
    private int[] buildConfigArray() {
        // Example: config 0x82 and one entry 0x241116 give [0x82, 0x241116].
        int[] res = new int[timerValues.size() + 1];
        res[0] = config;
        for (int i = 0; i < timerValues.size(); ++i) {
            res[i + 1] = timerValues.get(i);
        }

        return res;
    }

    /**
     * targetTimerIndex -1 adds a new entry. Otherwise the stored entry's bytes set the defaults
     * and decide the mode, overriding the tempMode argument.
     */
    private void showTimerEditor(int targetTimerIndex, boolean tempMode) {
        DateTimePickerBinding pickerBinding = DateTimePickerBinding.inflate(LayoutInflater.from(this));

        int defaultTempControl = 0;
        int defaultStartHour = 0;
        int defaultStartMinute = 0;
        int defaultEndHour = 0;
        int defaultEndMinute = 0;
        if (targetTimerIndex > -1) {
            int targetValue = timerValues.get(targetTimerIndex);
            TimerCode tc = new TimerCode(targetValue);

            int tempCode = tc.getLowByte();
            int startCode = tc.getSecondByteRaw();
            int endCode = tc.getThirdByte();

            // Codes count half hours: 17 gives hour 8 and minute index 1, i.e. 08:30.
            defaultStartHour = startCode / 2;
            defaultStartMinute = startCode % 2;
            defaultEndHour = endCode / 2;
            defaultEndMinute = endCode % 2;

            // Low bytes 1 and 2 are power on/off, so values of 5 and up are read as temperatures.
            // The picker index is the offset from 16, e.g. 22 selects index 6.
            if (tempCode >= 5) {
                tempMode = true;
                defaultTempControl = tempCode - 16;
            } else {
                tempMode = false;
                // Status 1 selects index 0 (power on) and status 2 selects index 1 (power off),
                // the order the list is filled below.
                defaultTempControl = tempCode - 1;
            }
        }

        // 控温
        final ArrayList<String> list = new ArrayList<>();
        if (tempMode) {
            // Index i - 16 holds temperature i, the same offset used for the defaults above and
            // parsed back on completion.
            for (int i = 16; i <= tempLimit; i++) {
                list.add(String.valueOf(i));
            }
            pickerBinding.textTitle.setText(R.string.text_add_temp);
            pickerBinding.textPickerMsg.setText(getString(R.string.text_temp_select));
        } else {
            // 调状态
            list.add(getString(R.string.text_open_power));
            list.add(getString(R.string.text_close_power));
            pickerBinding.textTitle.setText(R.string.text_add_status);
            pickerBinding.textPickerMsg.setText(getString(R.string.text_status));
            pickerBinding.horizontalPicker.setTextSize(20);
        }


        BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(pickerBinding.getRoot());
        bottomSheetDialog.show();
        // 滚动选择器
        pickerBinding.horizontalPicker.setData(list);
        // Set after setData so the index refers to the new list.
        pickerBinding.horizontalPicker.setCurrentIndex(defaultTempControl);


        // 小时
        setupPicker(pickerBinding.pickerStartHour, 24, defaultStartHour, null);
        // Hours 0..24; 24 with minute :00 gives code 48, the end of day.
        setupPicker(pickerBinding.pickerEndHour, 24, defaultEndHour, null);
        // 分钟
        setupPicker(pickerBinding.pickerStartMinute, 5, defaultStartMinute, minuteFormatter);
        setupPicker(pickerBinding.pickerEndMinute, 5, defaultEndMinute, minuteFormatter);

        // 取消按钮
        pickerBinding.imageButtonCancel.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });

        final boolean isTempMode = tempMode;
        pickerBinding.imageButtonComplete.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();

            // Hour times 2 plus the minute parity; e.g. hour 8 with picker value 3 (shown 30)
            // gives 17.
            int startCode = pickerBinding.pickerStartHour.getValue() * 2 + (pickerBinding.pickerStartMinute.getValue() % 2);
            int endCode = pickerBinding.pickerEndHour.getValue() * 2 + (pickerBinding.pickerEndMinute.getValue() % 2);
            // An end of 00:00 is taken as 48, the end of the day, so a range like 22:00–00:00 (44
            // to 48) passes the check below.
            endCode = (endCode == 0) ? 48 : endCode;

            // Equal start and end are accepted; only a start later than the end is rejected.
            if (startCode > endCode) {
                Toast.makeText(ActivityDeviceSmartConfigDetail.this, R.string.msg_smart_set_time_value_limit, Toast.LENGTH_LONG).show();
                return;
            }

            //状态和时间合并
            int timerValue = ((startCode | (endCode << 8)) << 8) | (isTempMode ? Integer.parseInt(pickerBinding.horizontalPicker.getValue()) : pickerBinding.horizontalPicker.getCurrentIndex() + 1);
            if (targetTimerIndex == -1) {
                timerValues.add(timerValue);
                adapter.setItems(timerValues);
                adapter.notifyDataSetChanged();
            } else {
                // Replaces in place; the list object is unchanged, so no setItems call is needed.
                timerValues.set(targetTimerIndex, timerValue);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setupPicker(NumberPicker picker, int max, int value, NumberPicker.Formatter formatter) {
        // Clamps only the upper end; the minimum is fixed at 0 below.
        int localVal = value > max ? max : value;

        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(localVal);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }

        picker.setFocusable(false);
        // Keeps the inner text field from taking focus, so values change only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }


    private class TimerAdapter extends BaseSwipeAdapter {

        /**
         * Counts swipe releases that moved a row. A nonzero count makes the next surface tap close
         * rows instead of opening the editor.
         */
        private int swipeCount = 0;
        private ArrayList<Integer> items;
        private final LayoutInflater inflater;

        public TimerAdapter(Context context, ArrayList<Integer> items) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Only swaps the reference; callers follow it with notifyDataSetChanged.
         */
        public void setItems(ArrayList<Integer> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Integer getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            View view = inflater.inflate(R.layout.view_smart_config3_v2_timer_item, parent, false);
            SwipeLayout swipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onHandRelease(SwipeLayout layout, float topOffset, float leftOffset) {
                    super.onHandRelease(layout, topOffset, leftOffset);

                    // A release with zero offset was a tap, not a swipe, so it is not counted.
                    if (topOffset == 0 && leftOffset == 0) return;
                    swipeCount++;
                }
            });
            return view;
        }

        @Override
        public void fillValues(int position, View view) {
            TextView textTimer = view.findViewById(R.id.textView_timer);
            TextView textTimer2 = view.findViewById(R.id.textView_timer2);
            TextView textTemp = view.findViewById(R.id.textView_temp);

            int value = items.get(position);
            TimerCode timerCode = new TimerCode(value);

            int tempByte = timerCode.getLowByte();
            // 1 and 2 are power on/off; any other low byte is shown as a temperature.
            String temp = tempByte == 1 ? getString(R.string.text_open_power) : tempByte == 2 ? getString(R.string.text_close_power) : String.format(Locale.getDefault(), "%d ℃", tempByte);

            int startByte = timerCode.getSecondByteRaw();
            // Half-hour code to HH:mm, e.g. 17 gives 08:30 and 48 gives 24:00.
            String start = String.format(Locale.getDefault(), "%02d:%s", startByte / 2, startByte % 2 == 0 ? "00" : "30");

            int endByte = timerCode.getThirdByte();
            String end = String.format(Locale.getDefault(), "%02d:%s", endByte / 2, endByte % 2 == 0 ? "00" : "30");

            textTimer.setText(start);
            textTimer2.setText(end);
            textTemp.setText(temp);

            int layoutId = getSwipeLayoutResourceId(position);
            final SwipeLayout swipeLayout = view.findViewById(layoutId);

            // Listeners are set again on each fill, so the captured position matches the row being
            // shown.
            swipeLayout.getSurfaceView().setOnClickListener(v -> {
                if (swipeCount > 0) {
                    closeAllItems();
                    swipeCount = 0;
                    return;
                }
                // false is only a default; showTimerEditor picks the mode from the stored low
                // byte.
                showTimerEditor(position, false);
            });

            final Button buttonDelete = view.findViewById(R.id.buttonDelete);
            buttonDelete.setOnClickListener(v -> {
                closeAllItems();
                // Removes by the position captured when the row was filled, then rebinds so later
                // rows get new positions.
                timerValues.remove(position);
                swipeCount = 0;

                adapter.setItems(timerValues);
                adapter.notifyDataSetChanged();
                swipeLayout.close();
            });
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipeLayout_time;
        }
    }
}
