/*
 * Lets the user review and edit a list of device timers passed in through the "data" intent extra,
 * then returns the edited list as the activity result. The incoming JSON holds "timer_set", a flat
 * array of three packed ints per timer, and "timer_close", one flag per timer where 1 means
 * enabled. loadTimers turns these into TimerEntry rows that TimerAdapter shows. Tapping a row
 * opens a bottom sheet: PackedTimer decodes the ints into weekday boxes, start and end time
 * pickers and two step pickers, and re-encodes them on save after a range check and an overlap
 * check. The adapter's entry list is the shared state that the dialog, the enable switches and
 * hasNoConflict all read and write, and onSaveClick serializes it back into the same JSON shape.
 */
package com.fenmedex.app.device.aromatherapy;

import activity.ToolbarActivity;

import app.binding.ActivityDeviceAromatherapyK1c4SetTimerBinding;
import app.binding.SetTimerBinding;

import app.util.DeviceStateChecker;
import app.util.PackedTimer;
import app.util.SoundPlayer;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;

/**
 * loadTimers must run before any row interaction, because it creates both timerAdapter and syncer,
 * which the dialog, the switches and saving rely on.
 */
public class ActivityDeviceAromatherapyK1C4SetTimer extends ToolbarActivity {

    /**
     * View binding for the activity's own layout; showEditDialog declares a local of the same name
     * for the dialog layout, which hides this field inside that method.
     */
    private ActivityDeviceAromatherapyK1c4SetTimerBinding contentBinding;
    private TimerAdapter timerAdapter;
    /**
     * Plays the key click when a picker value changes and sound is enabled; it is created at the
     * end of loadTimers, before any dialog can open.
     */
    private SoundPlayer syncer;
    /**
     * One timer slot: three packed words kept as read from the JSON, plus its on/off flag. The
     * words are decoded through PackedTimer only when shown, edited or saved.
     */
    public static class TimerEntry {
        private int startPacked;
        private int endPacked;
        private int modePacked;
        private boolean enabled;
    }
    /**
     * Pickers store a step count but show seconds, so a stored 12 is displayed as 60; this matches
     * the run*5 and pause*5 seconds in the row text.
     */
    private final NumberPicker.Formatter valueFormatter = value -> String.valueOf(value * 5);

    @Override
    public void onToolbarInit() {
        // 状态栏使用深色图标
        // 设置状态栏为透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * The layout must be set before the click listeners and the list are bound, and loadTimers
     * builds the adapter and sound player that are used afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentBinding = ActivityDeviceAromatherapyK1c4SetTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(contentBinding.getRoot());
        bindClickListeners();
        loadTimers();
        getToolbar().setNavigationIcon(null);
    }

    /**
     * OK returns the edited list as the result. Cancel only closes the activity, which leaves the
     * result unset, so the caller sees a cancelled result.
     */
    private void bindClickListeners() {
        contentBinding.buttonOk.setOnClickListener(this::onSaveClick);
        contentBinding.buttonCancel.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View v) {
        finish();
    }


    /*将JSON数据传入列表*/
    private void loadTimers() {
        // If parsing throws, no entries are added and the list stays empty, but the adapter and
        // the sound player below are still set up.
        String data = getIntent().getStringExtra("data");
        List<TimerEntry> timerEntries = new ArrayList<>();
        try {
            JsonNode json = JsonUtils.parse(data);
            JsonNode timerSet = json.path("timer_set");
            JsonNode timerClose = json.path("timer_close");

            // Integer division drops a trailing partial triple, so 7 values give 2 timers and the
            // seventh value is ignored.
            int timerCount = timerSet.size() / 3;

            // 记录第一个非0的start_time
            int firstNonZeroStart = -1;

            for (int i = 0; i < timerCount; i++) {
                int startTime = timerSet.path(i * 3).asInt(0);
                int period = timerSet.path(i * 3 + 1).asInt(0);
                int ex_info = timerSet.path(i * 3 + 2).asInt(0);
                // A missing timer_close slot or any value other than 1 loads the timer as
                // disabled.
                boolean enabled = timerClose.path(i).asInt(0) == 1; // 读取 timer_close 对应位置的值

                TimerEntry timerEntry = new TimerEntry();
                timerEntry.startPacked = startTime;
                timerEntry.endPacked = period;
                timerEntry.modePacked = ex_info;
                timerEntry.enabled = enabled;

                timerEntries.add(timerEntry);

                // 检查第一个非0的start_time
                if (startTime != 0 && firstNonZeroStart == -1) {
                    firstNonZeroStart = startTime;
                }
            }

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        contentBinding.recyclerView.setHasFixedSize(true);
        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        timerAdapter = new TimerAdapter();
        timerAdapter.bindToRecyclerView(contentBinding.recyclerView);
        timerAdapter.setNewData(timerEntries);
        // The position p indexes the adapter's data list, which showEditDialog edits in place.
        timerAdapter.setOnItemClickListener((a, v, p) -> showEditDialog(p));

        // 初始化按键音
        syncer = new SoundPlayer(this);
    }

    /**
     * Nothing is written to the list until Save passes both checks; Cancel discards whatever the
     * pickers hold.
     */
    private void showEditDialog(int position) {
        SetTimerBinding contentBinding = SetTimerBinding.inflate(LayoutInflater.from(this));
        // The box order, Monday to Sunday, must match the index order of the weekday array from
        // PackedTimer and of weekdayLabels in the adapter.
        List<CheckBox> checkBoxList = new ArrayList<>();
        checkBoxList.add(contentBinding.checkBoxMonday);
        checkBoxList.add(contentBinding.checkBoxTuesday);
        checkBoxList.add(contentBinding.checkBoxWednesday);
        checkBoxList.add(contentBinding.checkBoxThursday);
        checkBoxList.add(contentBinding.checkBoxFriday);
        checkBoxList.add(contentBinding.checkBoxSaturday);
        checkBoxList.add(contentBinding.checkBoxSunday);

        TimerEntry timerEntry = timerAdapter.getData().get(position);
        PackedTimer packedTimer = new PackedTimer(timerEntry.startPacked, timerEntry.endPacked, timerEntry.modePacked);

        boolean[] days = packedTimer.getWeekdays();

        int startMinute = packedTimer.getStartMinute();
        int startHour = packedTimer.getStartHour();
        int endMinute = packedTimer.getEndMinute();
        int endHour = packedTimer.getEndHour();

        // Run steps come from the low extra byte and pause steps from the high one, the same split
        // that Save writes back.
        int runTime = packedTimer.getExtraLowByte();
        int pauseTime = packedTimer.getExtraHighByte();

        // Each box's checked state is set before its listener is attached, so loading does not
        // touch days; later toggles write straight into the days array that Save encodes.
        for(int i = 0; i < checkBoxList.size(); i++) {
            checkBoxList.get(i).setChecked(days[i]);
            int finalI = i;
            checkBoxList.get(i).setOnCheckedChangeListener(((buttonView, isChecked) -> {
                days[finalI] = isChecked;
            }));
        }

        setupTimePicker(contentBinding.timePickerStart, startHour, startMinute);
        setupTimePicker(contentBinding.timePickerEnd, endHour, endMinute);

        setupValuePicker(contentBinding.pickerWorkTime, runTime);
        setupValuePicker(contentBinding.pickerPauseTime, pauseTime);

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(contentBinding.getRoot());
        dialog.show();

        contentBinding.buttonCancel.setOnClickListener(v -> dialog.dismiss());

        // Reads all picker values only at press time, so scrolling a picker and then cancelling
        // changes nothing.
        contentBinding.buttonSave.setOnClickListener(v -> {
            int runningTime;
            int pauseTimes;
            // updatedTimer is the same object held in the list, so the assignments below change
            // the row directly, and the set call stores that same reference.
            TimerEntry updatedTimer = timerEntry;

            int newStartHour = contentBinding.timePickerStart.getCurrentHour();
            int newStartMinute = contentBinding.timePickerStart.getCurrentMinute();
            int newEndHour = contentBinding.timePickerEnd.getCurrentHour();
            int newEndMinute = contentBinding.timePickerEnd.getCurrentMinute();
            runningTime = contentBinding.pickerWorkTime.getValue();
            pauseTimes = contentBinding.pickerPauseTime.getValue();


            // Encoding starts from all-zero words, so only the fields set here end up in the
            // result.
            PackedTimer newMode = new PackedTimer(0,0,0);
            newMode.setStartHour(newStartHour);
            newMode.setStartMinute(newStartMinute);
            newMode.setEndHour(newEndHour);
            newMode.setEndMinute(newEndMinute);
            newMode.setExtraLowByte(runningTime);
            newMode.setExtraHighByte(pauseTimes);
            newMode.setWeekdays(days);

            // A start equal to the end is accepted. A start of 22:00 with an end of 06:00 gives
            // 1320 > 360 and is rejected, so a timer cannot cross midnight.
            if(newMode.getStartMinuteOfDay() > newMode.getEndMinuteOfDay()) {
                Toast.makeText(this,
                        getString(R.string.text_start_time_can_not_greater_end_time), Toast.LENGTH_SHORT).show();
            } else {
                // Only an enabled timer is checked for overlap. A disabled one may be saved over
                // others and is checked later, when its switch is turned on.
                if (updatedTimer.enabled && !hasNoConflict(position, newMode.getStartBits(), newMode.getEndBits(), newMode.getExtraBits())) {
                    Toast.makeText(this, getString(R.string.text_time_conflict), Toast.LENGTH_SHORT).show();
                } else {
                    updatedTimer.startPacked = newMode.getStartBits();
                    updatedTimer.endPacked = newMode.getEndBits();
                    updatedTimer.modePacked = newMode.getExtraBits();

                    timerAdapter.getData().set(position, updatedTimer);
                    // The enabled flag is left as it was; only the three packed words change.
                    timerAdapter.notifyItemChanged(position);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * The range is 1 to 60 steps, shown as 5 to 300 seconds; a stored value below 1, such as the 0
     * of an empty slot, opens at 1.
     */
    private void setupValuePicker(NumberPicker picker, int value) {
        picker.setMinValue(1);
        picker.setMaxValue(60);

        picker.setValue(value < 1 ? 1 : value);
        picker.setFormatter(valueFormatter);

        // 去掉软键盘
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);

        // Plays the click only while DeviceStateChecker reports sound enabled; the value itself is
        // read later, on Save.
        picker.setOnValueChangedListener((picker2, oldVal, newVal) -> {
            if (DeviceStateChecker.isSoundEnabled()) {
                syncer.playSound();
            }
        });
    }

    /**
     * Uses the older hour and minute setters, which the annotation keeps from warning. The values
     * come from PackedTimer and are read back with the matching getters on save.
     */
    @SuppressWarnings("deprecation")
    private void setupTimePicker(TimePicker picker, int hourOfDay, int minute) {
        picker.setIs24HourView(true);
        picker.setCurrentHour(hourOfDay);
        picker.setCurrentMinute(minute);

        picker.setOnTimeChangedListener((view, hour , minute2) -> {
            if (DeviceStateChecker.isSoundEnabled()) {
                syncer.playSound();
            }
        });
    }
    /**
     * Writes every entry back in list order, three words per timer into timer_set and 1 or 0 into
     * timer_close, so the result has the same shape loadTimers read; two timers, for example, give
     * six numbers and two flags.
     */
    private void onSaveClick(View v) {
        Intent i = new Intent();

        ArrayNode timerSetArray = JsonUtils.newArrayNode();
        ArrayNode timerCloseArray = JsonUtils.newArrayNode();

        List<TimerEntry> data = timerAdapter.getData();
        for (int index = 0; index < data.size(); index++) {
            TimerEntry timerEntry = data.get(index);

            PackedTimer packedTimer = new PackedTimer(timerEntry.startPacked, timerEntry.endPacked, timerEntry.modePacked);

            timerSetArray.add(packedTimer.getStartBits());
            timerSetArray.add(packedTimer.getEndBits());
            timerSetArray.add(packedTimer.getExtraBits());

            timerCloseArray.add(timerEntry.enabled ? 1 : 0);
        }

        ObjectNode resultJson = JsonUtils.newObjectNode();
        resultJson.set("timer_set", timerSetArray);
        resultJson.set("timer_close", timerCloseArray);

        String json = resultJson.toString();

        i.putExtra("data", json);

        setResult(Activity.RESULT_OK, i);
        finish();
    }

    /**
     * Returns true when no other enabled, non-empty timer shares both a day and an overlapping
     * time range with the candidate. The row at position is skipped, so a timer never conflicts
     * with its own old values.
     */
    private boolean hasNoConflict(int position, int newStartPacked, int newEndPacked, int newModePacked) {
        PackedTimer newPackedTimer = new PackedTimer(newStartPacked, newEndPacked, newModePacked);

        List<TimerEntry> data = timerAdapter.getData();
        for (int j = 0; j < data.size(); j++) {
            if (j == position) {
                continue; // 跳过自己
            }
            TimerEntry entry = data.get(j);
            // A timer whose start and end words are both 0 is treated as an empty slot and
            // ignored.
            if (entry.enabled && !(entry.startPacked == 0 && entry.endPacked == 0)) {
                // The weekdays are decoded from the AND of the two start words, so only days set
                // in both timers remain; the time bits in the AND are never read.
                int commonStart = newPackedTimer.getStartBits() & entry.startPacked;
                PackedTimer packedTimer = new PackedTimer(commonStart, commonStart, 0);
                boolean[] commonDays = packedTimer.getWeekdays();
                for(int i = 0; i < commonDays.length; i++) {
                    if(commonDays[i] == true) {
                        PackedTimer packedTimer2 = new PackedTimer(entry.startPacked, entry.endPacked, entry.modePacked);
                        int start1 = packedTimer2.getStartMinuteOfDay();
                        int end1 = packedTimer2.getEndMinuteOfDay();
                        int start2 = newPackedTimer.getStartMinuteOfDay();
                        int end2 = newPackedTimer.getEndMinuteOfDay();

                        // The comparison is strict, so ranges that only touch do not conflict.
                        // Existing 08:00-09:00 (480-540) against a new 08:30-10:00 (510-600) gives
                        // 480 < 600 and 540 > 510, a conflict; a new 09:00-10:00 (540-600) gives
                        // 540 > 540, which is false, so there is no conflict.
                        if (start1 < end2 && end1 > start2) {
                            return false;
                        }

                        // The times are the same on every day, so one shared day settles this
                        // entry and the remaining days are not checked.
                        break;
                    }
                }
            }
        }
        return true;
    }


    private class TimerAdapter extends BaseQuickAdapter<TimerEntry, BaseViewHolder> {
        /**
         * Indexed Monday = 0 through Sunday = 6, matching the weekday array from PackedTimer.
         */
        private final String[] weekdayLabels = new String[]{
                getString(R.string.label_monday),
                getString(R.string.label_tuesday),
                getString(R.string.label_wednesday),
                getString(R.string.label_thursday),
                getString(R.string.label_friday),
                getString(R.string.label_saturday),
                getString(R.string.label_sunday)
        };
        public TimerAdapter() {
            super(R.layout.view_recycler_item_k1c4_set_timer, null);
        }

        @Override
        public void convert(BaseViewHolder helper, TimerEntry timerEntry) {
            bindTimerItem(helper, timerEntry);
        }

        /**
         * Every text view is marked selected when the timer is enabled, so the layout can style
         * enabled and disabled rows differently.
         */
        private void bindTimerItem(BaseViewHolder helper, TimerEntry timerEntry) {
            PackedTimer packedTimer = new PackedTimer(timerEntry.startPacked, timerEntry.endPacked, timerEntry.modePacked);
            // 时间数据
            TextView textTime = helper.getView(R.id.textTime);
            textTime.setText(String.format(Locale.getDefault(), "%02d:%02d~%02d:%02d",
                    packedTimer.getStartHour(), packedTimer.getStartMinute(),packedTimer.getEndHour(), packedTimer.getEndMinute()));
            textTime.setSelected(timerEntry.enabled);

            int run = packedTimer.getExtraLowByte();
            int pause = packedTimer.getExtraHighByte();

            TextView textRunAndPauseTime = helper.getView(R.id.textRunAndPauseTime);
            String runSecond = getResources().getQuantityString(R.plurals.text_second, run*5 , run*5);
            String pauseSecond = getResources().getQuantityString(R.plurals.text_second, pause*5 , pause*5);
            textRunAndPauseTime.setText(String.format(Locale.getDefault(), "%s:%s  %s:%s",
                    getString(R.string.work), runSecond, getString(R.string.text_pause), pauseSecond));
            textRunAndPauseTime.setSelected(timerEntry.enabled);

            // The position is captured at bind time for the switch listener; each
            // notifyItemChanged rebinds the row and refreshes it.
            final int adapterPosition = helper.getAdapterPosition();

            // 开关
            SwitchCompat switchEnabled = helper.getView(R.id.switchCompat);

            // Clearing the listener first keeps a recycled view's old listener from firing on
            // setChecked and changing another row's data.
            switchEnabled.setOnCheckedChangeListener(null);
            switchEnabled.setChecked(timerEntry.enabled);
            // Turning a timer off always succeeds. Turning it on runs the overlap check on the
            // stored words; on a conflict the flag stays off, and the rebind below flips the
            // switch back.
            switchEnabled.setOnCheckedChangeListener((b, checked) -> {
                // 检查当前状态是否有冲突
                if (!checked || hasNoConflict(adapterPosition, timerEntry.startPacked,
                        timerEntry.endPacked, timerEntry.modePacked)) {
                    getData().get(adapterPosition).enabled = checked; // 更新原始数据中的 enabled 状态
                } else {
                    ToastUtils2.show(getActivity2(), getString(R.string.text_time_conflict)); // 显示冲突提示
                }
                notifyItemChanged(adapterPosition);
            });

            boolean[] weekdays = packedTimer.getWeekdays();

            // 星期
            TextView textWeeks = helper.getView(R.id.textWeeks);
            StringBuilder result = new StringBuilder();
            // everyday stays true only if all seven days are set; when no day is set, the none
            // label is shown instead of an empty string.
            boolean everyday = true;
            for (int i = 0; i < weekdays.length; i++) {
                if (weekdays[i]) {
                    result.append(weekdayLabels[i]).append(" ");
                } else {
                    everyday = false;
                }
            }
            String weeksString = result.toString().trim();

            if (TextUtils.isEmpty(weeksString)) {
                weeksString = getString(R.string.label_status_none);
            }

            textWeeks.setText(everyday ? getString(R.string.label_timer_every_day) : weeksString);
            textWeeks.setSelected(timerEntry.enabled);
        }
    }
}
