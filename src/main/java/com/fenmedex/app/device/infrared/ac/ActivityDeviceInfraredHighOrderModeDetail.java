/*
 * Edits one scheduled rule group for an infrared air conditioner: a daily time window, weekdays, a
 * minimum execution time, a validity condition, and a list of indoor-temperature rules, each
 * paired with an air-conditioner action. onCreate inflates the layout, wires the click handlers
 * and then runs initData, which parses the JSON passed in the "data" extra into StateHolder fields
 * whose observers keep the on-screen text current. Bottom-sheet dialogs and two editor screens
 * (request codes 209 and 210) change those holders or the adapter's JsonNode list, and they set
 * the modified flag. saveAndFinish rebuilds the JSON object and returns it, along with the
 * incoming index, through setResult. A back press asks whether to save when modified is set.
 */
package com.fenmedex.app.device.infrared.ac;

import activity.ToolbarActivity;

import app.binding.InfraredHighOrderModeDetailBinding;
import app.binding.NumberPickerDialogBinding;
import app.binding.SocketChannelPopupBinding;
import app.binding.TimePeriodDialogBinding;
import app.binding.WeekConfigDialogBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.ActivityDeviceHighOrderModeSetCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.WeekdayLabels;
import app.util.WeekdayMask;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.AppBottomSheetDialog;
import ui.ToastUtils2;

/**
 * Screen state lives in the StateHolder fields and in ruleAdapter's data list. initData must
 * create them before any dialog or save path reads them.
 */
public class ActivityDeviceInfraredHighOrderModeDetail extends ToolbarActivity {


    /**
     * Inflated in onCreate before bindClickListeners and initData run, because both of those
     * methods dereference it.
     */
    public InfraredHighOrderModeDetailBinding binding;


    /**
     * Holds the rule JsonNodes in display order; an adapter position is also the index that the
     * editor screens send back.
     */
    public RuleAdapter ruleAdapter;
    /**
     * Minimum execution time in minutes, written to "keep_t"; the dialog only offers values from 1
     * to 60.
     */
    public StateHolder<Integer> keepTime;
    /**
     * Validity condition written to "work_flag": 0 shows the always-work label and any other value
     * shows the power-on label.
     */
    public StateHolder<Integer> workFlag;
    /**
     * Weekday bitmask written to "week"; it is -1 when the incoming JSON has no week, and saving
     * refuses any value of 0 or below.
     */
    public StateHolder<Integer> week;
    /**
     * Start and end as minutes since midnight; the end may be 1440, meaning the end of the day.
     */
    public StateHolder<Pair<Integer, Integer>> timeRange;
    /**
     * Read from "enable" and written back unchanged, since nothing on this screen toggles it.
     */
    public boolean enabled;

    /**
     * Position of the edited entry in the caller's list, echoed back on save; -1 means a new
     * entry, and the toolbar title is then never set.
     */
    public int index;
    /**
     * Set by every dialog confirmation, deletion and editor result; onBackPressed uses it to
     * decide whether to offer saving.
     */
    public boolean modified = false;

    private void showKeepTimeDialog(View view) {
        // Clamped to at least 1 so the starting value falls inside the picker's 1..60 range, for
        // example when "keep_t" was stored as 0.
        int oldValue = Math.max(keepTime.getValue(), 1);
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(ActivityDeviceInfraredHighOrderModeDetail.this));
        AppBottomSheetDialog dialog = new AppBottomSheetDialog(ActivityDeviceInfraredHighOrderModeDetail.this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        // The quantity argument picks the plural form. Values below 2 use the singular form, and
        // the real count is still passed for formatting.
        dialogBinding.textAction.setText(getResources().getQuantityString(R.plurals.text_minute2, oldValue >= 2 ? oldValue : 1, oldValue));
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            dialogBinding.textAction.setText(getResources().getQuantityString(R.plurals.text_minute2, newVal >= 2 ? newVal : 1, newVal ));
        });
        // The value-change listener registered above keeps textAction in step as the wheel turns,
        // while the formatter labels each wheel entry.
        setupNumberPicker(dialogBinding.numberPicker, 1, 60, oldValue,
                data -> getResources().getQuantityString(R.plurals.text_minute2, data >= 2 ? data : 1, data));
        dialogBinding.textTitle.setText(getString(R.string.text_min_execution_time));
        dialogBinding.buttonClose.setOnClickListener((v) -> dialog.dismiss());
        // Only OK commits the value; closing the dialog leaves keepTime and modified untouched.
        dialogBinding.buttonOk.setOnClickListener((v) ->
        {
            modified = true;
            int newValue = dialogBinding.numberPicker.getValue();
            keepTime.setValue(newValue);
            dialog.dismiss();
        });
    }

    private void showTimeRangeDialog(View v) {
        TimePeriodDialogBinding timeBinding = TimePeriodDialogBinding.inflate(LayoutInflater.from(this));
        Pair<Integer, Integer> value = (Pair<Integer, Integer>) timeRange.getValue();
        // Negative stored values are clamped to 0 so the pickers receive valid hours and minutes.
        int startMin = Math.max(value.first, 0);
        int endMin = Math.max(value.second, 0);

        // Both pickers refresh the preview text, and both show an end of 00:00 as 24:00, matching
        // how OK interprets it.
        timeBinding.timePickerStart.setOnTimeChangedListener((view, hour, minute) ->
        {
            int toHour = timeBinding.timePickerEnd.getCurrentHour();
            int toMinute = timeBinding.timePickerEnd.getCurrentMinute();
            if (toHour == 0 && toMinute == 0) {
                toHour = 24;
            }
            timeBinding.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d-%02d:%02d",
                    hour, minute, toHour, toMinute));
        });
        timeBinding.timePickerEnd.setOnTimeChangedListener((view, hour, minute) ->
        {
            int endHour = hour;
            if (endHour == 0 && minute == 0) {
                endHour = 24;
            }
            timeBinding.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d-%02d:%02d",
                    timeBinding.timePickerStart.getCurrentHour(), timeBinding.timePickerStart.getCurrentMinute(),
                    endHour, minute));
        });


        timeBinding.timePickerStart.setIs24HourView(true);
        timeBinding.timePickerStart.setCurrentHour(startMin / 60);
        timeBinding.timePickerStart.setCurrentMinute(startMin % 60);

        timeBinding.timePickerEnd.setIs24HourView(true);
        // The modulo maps a stored end of 1440 to hour 0. The picker then shows 00:00, and OK
        // turns it back into 24:00, giving 1440 again.
        timeBinding.timePickerEnd.setCurrentHour((endMin / 60) % 24);
        timeBinding.timePickerEnd.setCurrentMinute(endMin % 60);
        final AppBottomSheetDialog dialog = new AppBottomSheetDialog(ActivityDeviceInfraredHighOrderModeDetail.this);
        dialog.setContentView(timeBinding.getRoot());
        dialog.show();
        timeBinding.buttonClose.setOnClickListener(v1 -> dialog.dismiss());
        timeBinding.buttonOk.setOnClickListener(v2 ->
        {
            modified = true;
            int newStartMin = timeBinding.timePickerStart.getCurrentHour() * 60 + timeBinding.timePickerStart.getCurrentMinute();
            int endHour = timeBinding.timePickerEnd.getCurrentHour();
            int endMinute = timeBinding.timePickerEnd.getCurrentMinute();
            // An end time of 00:00 stands for the end of the day
            if (endHour == 0 && endMinute == 0) {
                endHour = 24;
            }
            int newEndMin = endHour * 60 + endMinute;
            // A window that crosses midnight is rejected. For example, 22:00 to 06:00 gives 1320 >
            // 360, so a toast appears and the dialog stays open. Equal start and end are accepted.
            if (newStartMin > newEndMin) {
                ToastUtils.showLong(getString(R.string.text_start_time_can_not_greater_end_time));
                return;
            }
            timeRange.setValue(Pair.create(newStartMin, newEndMin));
            dialog.dismiss();
        });
    }

    private void showWeekDialog(View v) {
        // A missing week (-1) is clamped to 0, so the dialog opens with no day checked.
        int weekFlag = Math.max(week.getValue(), 0);
        WeekdayMask weekdayMask = new WeekdayMask(weekFlag);
        boolean[] weeks = weekdayMask.getWeekdays();

        WeekConfigDialogBinding weekBinding = WeekConfigDialogBinding.inflate(LayoutInflater.from(this));

        final AppBottomSheetDialog dialog = new AppBottomSheetDialog(ActivityDeviceInfraredHighOrderModeDetail.this);
        dialog.setContentView(weekBinding.getRoot());
        dialog.show();

        // Labels start on Sunday, so list position i corresponds to weeks[i] and to the mask bit
        // that setWeekdayBit(i, …) sets.
        List<String> weekList = new ArrayList<>();
        weekList.add(getString(R.string.label_sunday_long));
        weekList.add(getString(R.string.label_monday_long));
        weekList.add(getString(R.string.label_tuesday_long));
        weekList.add(getString(R.string.label_wednesday_long));
        weekList.add(getString(R.string.label_thursday_long));
        weekList.add(getString(R.string.label_friday_long));
        weekList.add(getString(R.string.label_saturday_long));
        weekBinding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.view_list_item_week, R.id.text1, weekList);
        weekBinding.listView.setAdapter(arrayAdapter);
        for (int i = 0; i < weeks.length; i++) {
            weekBinding.listView.setItemChecked(i, weeks[i]);
        }
        weekBinding.buttonClose.setOnClickListener(v1 -> dialog.dismiss());
        weekBinding.buttonOk.setOnClickListener(v2 ->
        {
            modified = true;
            SparseBooleanArray checkedItemPositions = weekBinding.listView.getCheckedItemPositions();
            // The mask is rebuilt from zero out of the list's checked positions rather than edited
            // in place.
            WeekdayMask weekdayMask1 = new WeekdayMask(0);
            for (int i = 0; i < checkedItemPositions.size(); i++) {
                boolean isChecked = checkedItemPositions.get(i);
                weekdayMask1.setWeekdayBit(i, isChecked);
            }
            int value = weekdayMask1.getValue();
            // An empty selection is refused with a toast and the dialog stays open, so week keeps
            // its previous value.
            if (value <= 0) {
                ToastUtils.showLong(getString(R.string.msg_smart_week_no_set));
                return;
            }

            week.setValue(value);
            dialog.dismiss();
        });
    }

    private void showWorkFlagDialog(final View view) {
        // Read without clamping; the picker below only allows 0 and 1, so any other stored value
        // is outside its range.
        final int workFlagValue = workFlag.getValue();
        final NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(ActivityDeviceInfraredHighOrderModeDetail.this));
        final com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(ActivityDeviceInfraredHighOrderModeDetail.this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.textTitle.setText(getString(R.string.text_valid_conditions));
        dialogBinding.textAction.setText(getString(workFlagValue == 0 ? R.string.text_always_work : R.string.text_power_on_is_valid));
        // The formatter shows the condition labels in place of the digits 0 and 1 on the wheel.
        setupNumberPicker(dialogBinding.numberPicker, 0, 1, workFlagValue,
                data -> data == 0 ? getString(R.string.text_always_work) : getString(R.string.text_power_on_is_valid));
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            dialogBinding.textAction.setText(getString(newVal == 0 ? R.string.text_always_work : R.string.text_power_on_is_valid));
        });
        dialogBinding.buttonClose.setOnClickListener((v) -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener((v) -> {
            modified = true;
            int newValue = dialogBinding.numberPicker.getValue();
            workFlag.setValue(newValue);
            dialog.dismiss();
        });
    }

    /**
     * Built with a null data list; initData fills it through setNewData once the incoming JSON is
     * parsed.
     */
    public class RuleAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {
        public RuleAdapter() {
            super(R.layout.view_recycler_item_high_order_mode_action, null);
        }

        /**
         * Registers child clicks and long clicks on both halves of the row. initData routes a
         * click to the condition or action editor and a long click to the delete dialog.
         */
        public void bindRule(final BaseViewHolder holder, final JsonNode ruleNode) {
            holder.addOnClickListener(R.id.layout_if);
            holder.addOnClickListener(R.id.layout_action);
            holder.addOnLongClickListener(R.id.layout_if);
            holder.addOnLongClickListener(R.id.layout_action);
            // "op" selects the comparison: 0 greater than, 1 less than, 2 equal to, and anything
            // else shows the unknown label. "sw" is the threshold in ℃. For example, op 1 with sw
            // 25 renders as the indoor-temperature label, the less-than label and "25℃".
            int operation = ruleNode.path("op").asInt(0);
            int sw = ruleNode.path("sw").asInt(0);
            String symbol = getString(com.fenmedex.app.R.string.common_unknown);
            if (operation == 2) {
                symbol = getString(com.fenmedex.app.R.string.text_equal_to);
            } else if (operation == 0) {
                symbol = getString(com.fenmedex.app.R.string.text_greater_than);
            } else if (operation == 1) {
                symbol = getString(com.fenmedex.app.R.string.text_less_than);
            }
            String condition = String.format(
                    Locale.getDefault(),
                    "%s %s %d℃",
                    getString(R.string.label_status_indoor_temperature),
                    symbol,
                    sw
            );

            holder.setText(com.fenmedex.app.R.id.text_if, condition);

            String actionTail = "";// 动作

            // A missing "k_close" counts as true, so a rule without that key shows the power-off
            // action and its ac_* fields are ignored.
            if (ruleNode.path("k_close").asBoolean(true)) {
                actionTail = getString(com.fenmedex.app.R.string.text_close_power);
            } else if (ruleNode.has("ac_mode") || ruleNode.has("ac_fan") || ruleNode.has("ac_temp") || ruleNode.has("ac_bf")) {
                String acMode = "";
                String acTem = "";
                String acFan = "";
                String acSwing = "";
                if (ruleNode.has("ac_mode")) {
                    int tempMod = ruleNode.path("ac_mode").asInt(0);
                    if (tempMod == 0) {
                        acMode = getString(com.fenmedex.app.R.string.common_text_auto);
                    } else if (tempMod == 1) {
                        acMode = getString(com.fenmedex.app.R.string.text_refrigeration);
                    } else if (tempMod == 2) {
                        acMode = getString(com.fenmedex.app.R.string.text_dehumidification);
                    } else if (tempMod == 3) {
                        acMode = getString(com.fenmedex.app.R.string.text_air_supply);
                    } else if (tempMod == 4) {
                        acMode = getString(com.fenmedex.app.R.string.text_hot);
                    }
                }

                if (ruleNode.has("ac_temp")) {
                    int tempTem = ruleNode.path("ac_temp").asInt(0);
                    acTem = String.format(Locale.getDefault(), "%d℃", tempTem);
                }

                // Only fan codes 0, 1, 3 and 5 have labels, so codes 2 and 4 produce an empty fan
                // part.
                if (ruleNode.has("ac_fan")) {
                    int tempFan = ruleNode.path("ac_fan").asInt(0);
                    if (tempFan == 0) {
                        acFan = getString(com.fenmedex.app.R.string.text_auto_wind);
                    } else if (tempFan == 1) {
                        acFan = getString(com.fenmedex.app.R.string.low_speed);
                    } else if (tempFan == 3) {
                        acFan = getString(com.fenmedex.app.R.string.intermediate_speed);
                    } else if (tempFan == 5) {
                        acFan = getString(com.fenmedex.app.R.string.text_high_speed);
                    }
                }
                if (ruleNode.has("ac_bf")) {
                    int tempSwing = ruleNode.path("ac_bf").asInt(0);
                    if (tempSwing == 0) {
                        acSwing = getString(com.fenmedex.app.R.string.text_close);
                    } else if (tempSwing == 1) {
                        acSwing = getString(com.fenmedex.app.R.string.text_up_and_down);
                    } else if (tempSwing == 2) {
                        acSwing = getString(com.fenmedex.app.R.string.text_left_and_right);
                    }
                }
                // Empty parts leave repeated spaces inside the text; trim below only removes those
                // at either end.
                actionTail = String.format(
                        "%s %s %s %s %s",
                        getString(R.string.text_open_power),
                        acMode,
                        acTem, acFan, acSwing
                );
            } else {
                // Power-on with no ac_* keys is shown as restoring the last configuration.
                actionTail = String.format("%s(%s)", getString(R.string.text_open_power), getString(R.string.text_restore_last_configuration));
            }

            holder.setText(R.id.text_action, actionTail.trim());
        }

        @Override
        public void convert(BaseViewHolder helper, JsonNode item) {
            bindRule(helper, item);
        }
    }

    /**
     * Sets the range before the value so the value is checked against the new bounds. The
     * formatter is attached only after both are set.
     */
    private void setupNumberPicker(NumberPicker picker, int min, int max, int value, NumberPicker.Formatter formatter) {

        picker.setFormatter(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (null != formatter) {
            picker.setFormatter(formatter);
        }
        // Blocks focus on the picker's embedded text field, so values change only by scrolling and
        // no keyboard appears.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyPickerStyle(picker);
    }



    private void saveAndFinish() {
        // Checked first because initData leaves week at -1 when the incoming JSON has no week.
        int weekValue = week.getValue();
        if (weekValue <= 0) {
            ToastUtils2.show(this, getString(R.string.msg_smart_week_no_set));
            return;
        }
        // A group needs at least one rule; otherwise a toast appears and the screen stays open.
        List<JsonNode> rules = ruleAdapter.getData();
        if (rules.size() < 1) {
            ToastUtils2.show(this, getString(R.string.text_data_not_configured));
            return;
        }
        ObjectNode result = JsonUtils.newObjectNode();
        ArrayNode rulesNode = JsonUtils.newArrayNode();
        // The adapter's own nodes go into the array, so the output reflects every edit applied to
        // them in onActivityResult.
        for (JsonNode it : rules) {
            rulesNode.add(it);
        }
        result.put("enable", enabled);
        result.put("keep_t", keepTime.getValue());

        Pair<Integer, Integer> pair = (Pair<Integer, Integer>) timeRange.getValue();
        result.put("start_t", pair.first);
        result.put("end_t", pair.second);
        result.put("work_flag", workFlag.getValue());
        result.put("week", weekValue);
        result.set("rule", rulesNode);

        // The caller reads the rebuilt JSON from "data" and uses "index" to tell which entry it
        // replaces (-1 for a new one).
        Intent data = new Intent();
        data.putExtra("data", result.toString());
        data.putExtra("index", index);

        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Sends the rule JSON and the brand and model extras this screen received. The result returns
     * to onActivityResult with request code 210.
     */
    private void openActionEditor(int position, JsonNode item) {
        Intent intent = new Intent(this, ActivityDeviceInfraredHighOrderModeSetAction.class);
        intent.putExtra("index", position);
        intent.putExtra("data", item.toString());
        intent.putExtra("brand", getIntent().getStringExtra("brand"));
        intent.putExtra("model", getIntent().getStringExtra("model"));
        startActivityForResult(intent, 210);
    }

    private void openConditionEditor(int index) {
        Intent intent = new Intent(this, ActivityDeviceHighOrderModeSetCondition.class);
        intent.putExtra("index", index);

        JsonNode items = ruleAdapter.getData().get(index);

        // Missing "op" or "sw" values are sent as -1. The result comes back with request code 209
        // and the same index.
        intent.putExtra("op", items.path("op").asInt(-1));
        intent.putExtra("sw", items.path("sw").asInt(-1));
        startActivityForResult(intent, 209);
    }

    private void showDeleteDialog(int index) {
        SocketChannelPopupBinding deleteBinding = SocketChannelPopupBinding.inflate(LayoutInflater.from(ActivityDeviceInfraredHighOrderModeDetail.this));
        final AppBottomSheetDialog dialog = new AppBottomSheetDialog(ActivityDeviceInfraredHighOrderModeDetail.this);
        dialog.setContentView(deleteBinding.getRoot());
        dialog.show();
        // The index was captured at long-click time and is removed after the dialog closes.
        deleteBinding.textDelete.setOnClickListener((v) ->
        {
            dialog.dismiss();
            ruleAdapter.remove(index);
            modified = true;
        });
        deleteBinding.textCancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });
    }


    private void bindClickListeners() {
        binding.layoutTime.setOnClickListener(this::showTimeRangeDialog);
        binding.layoutWeek.setOnClickListener(this::showWeekDialog);
        binding.layoutKeepTime.setOnClickListener(this::showKeepTimeDialog);
        binding.button_cancel.setOnClickListener(this::onBackClick);
        binding.button_save.setOnClickListener(this::onSaveClick);
        binding.button_add.setOnClickListener(this::onAddConditionClick);
        binding.layoutWorkFlag.setOnClickListener(this::showWorkFlagDialog);
    }

    private void initData() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        ruleAdapter = new RuleAdapter();
        ruleAdapter.bindToRecyclerView(binding.recycler);
        // A long press on either half of a row offers deletion; returning true consumes the event.
        ruleAdapter.setOnItemChildLongClickListener((adapter, view12, position01) ->
        {
            showDeleteDialog(position01);
            return true;
        });
        // The view id tells which half of the row was tapped: the condition part opens the
        // condition editor and the action part opens the action editor.
        ruleAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            int id = view1.getId();
            if (id == R.id.layout_if) {
                openConditionEditor(position);
            } else if (id == R.id.layout_action) {
                openActionEditor(position, (JsonNode) adapter.getData().get(position));

            }
        });


        Intent intent = getIntent();

        index = intent.getIntExtra("index", -1);

        final String jsonString = intent.getStringExtra("data");

        // Absent or unparsable data falls back to a null node. Its path() lookups return missing
        // nodes, so every default below applies: a new entry starts at 00:00~24:00, week -1, keep
        // time 1 and work flag 0, with no rules.
        JsonNode data = JsonUtils.nullNode();
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                data = JsonUtils.parse(jsonString);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                data = JsonUtils.nullNode();
            }
        }

        enabled = data.path("enable").asBoolean(false);
        int startMin = data.path("start_t").asInt(0);
        // The default of 1440 minutes is the end of the day and displays as 24:00 through the
        // division below.
        int endMin = data.path("end_t").asInt(1440);
        timeRange = StateHolder.of(Pair.create(startMin, endMin));
        timeRange.observe()
                .map(v -> String.format(Locale.getDefault(), "%02d:%02d~%02d:%02d",
                        v.first / 60, v.first % 60, v.second / 60, v.second % 60))
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textTime.setText(v));


        // A second subscriber mirrors the same time text into the toolbar title, but only when
        // editing an existing entry (index > -1).
        timeRange.observe()
                .filter(it ->  index > -1)
                .map(v -> String.format(Locale.getDefault(), "%02d:%02d~%02d:%02d",
                        v.first / 60, v.first % 60, v.second / 60, v.second % 60))
                .to(bindUntilDestroy())
                .subscribe(this::setTitle);


        week = StateHolder.of(data.path("week").asInt(-1));
        week.observe()
                .map(it -> {
                    // A negative mask (no week configured) is shown as empty text instead of being
                    // decoded.
                    if (it < 0) {
                        return "";
                    }
                    WeekdayMask weekMask = new WeekdayMask(it);
                    return WeekdayLabels.formatWeekdays(weekMask.getWeekdays());
                })
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textWeek.setText(v));

        // keep_t defaults to 1 minute, the lowest value the dialog offers.
        keepTime = StateHolder.of(data.path("keep_t").asInt(1));
        keepTime.observe()
                .map(v -> getResources().getQuantityString(R.plurals.text_minute2, v >= 2 ? v : 1, v))
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textKeepTime.setText(v));

        workFlag = StateHolder.of(data.path("work_flag").asInt(0));
        workFlag.observe()
                .map(v -> getString(v == 0 ? R.string.text_always_work : R.string.text_power_on_is_valid))
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textWorkFlag.setText(v));


        // Jackson's path() returns a missing node rather than null, and its size() is 0, so a
        // group without "rule" yields an empty list.
        JsonNode rules = data.path("rule");
        List<JsonNode> rs = new ArrayList<>();
        if (rules != null) {
            for (int i = 0; i < rules.size(); i++) {
                rs.add(rules.path(i));
            }
        }
        ruleAdapter.setNewData(rs);
    }

    private void hideNavigationIcon() {
        // Removes the toolbar's back arrow, leaving the cancel button as the way out, and it goes
        // through onBackPressed's save prompt.
        getToolbar().setNavigationIcon(null);
    }

    private void onAddConditionClick(View view) {
        // Adds rules only while fewer than three exist. Each new rule is "less than 25℃ → power
        // off" until it is edited, and adding one does not set modified.
        if (ruleAdapter.getData().size() < 3) {

            ObjectNode defaultRule = JsonUtils.newObjectNode();
            defaultRule.put("op", 1);
            defaultRule.put("sw", 25);
            defaultRule.put("k_close", true);
            ruleAdapter.addData(defaultRule);
        } else {
            ToastUtils2.show(this, getString(com.fenmedex.app.R.string.text_count_up_to_limit));
        }
    }

    private void onBackClick(View view) {
        // Goes through onBackPressed so unsaved changes still trigger the save prompt.
        onBackPressed();
    }

    private void onSaveClick(View v) {
        saveAndFinish();
    }

    @Override
    public void onToolbarInit() {
        // Makes the status bar transparent with dark icons. setFitsSystemWindows pads the toolbar
        // so it sits below the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors or results without data change nothing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 209) {
                int index = data.getIntExtra("index", -1);
                int op = data.getIntExtra("op", -1);
                int sw = data.getIntExtra("sw", -1);
                // The returned index is used directly to fetch the rule, and the node is cast to
                // ObjectNode so op and sw can be overwritten in place.
                ObjectNode items = (ObjectNode) ruleAdapter.getData().get(index);
                items.put("op", op);
                items.put("sw", sw);
                ruleAdapter.notifyItemChanged(index);
                modified = true;
            } else if (requestCode == 210) {
                int index = data.getIntExtra("index", -1);
                String jsonString = data.getStringExtra("data");
                if (!TextUtils.isEmpty(jsonString)) {
                    try {
                        JsonNode item = JsonUtils.parse(jsonString);
                        // An index of -1 from the action editor appends a new rule (this path is
                        // not subject to the three-rule check); any other index replaces the rule
                        // at that position.
                        if (index == -1) {
                            ruleAdapter.addData(item);
                        } else {
                            ruleAdapter.setData(index, item);
                        }
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
                // Set even when the returned JSON is empty or fails to parse, so the save prompt
                // still appears.
                modified = true;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // No discards changes by finishing. Yes runs saveAndFinish, which shows a toast and keeps
        // the screen open if the week or rules are invalid.
        if (modified) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.text_configuration_is_modified_save))
                    .setNegativeButton(getString(R.string.text_no), (dialog, which) -> finish())
                    .setPositiveButton(getString(R.string.text_yes), (dialog, which) -> saveAndFinish())
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindClickListeners and initData. initData must run before
        // any click, because the dialogs read the StateHolders it creates.
        binding = InfraredHighOrderModeDetailBinding.inflate(LayoutInflater.from(ActivityDeviceInfraredHighOrderModeDetail.this));
        setContentView(binding.getRoot());
        bindClickListeners();
        initData();
        hideNavigationIcon();
    }
}
