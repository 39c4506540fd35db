/*
 * Edits one schedule array in a dialog-styled screen with two 24-hour time pickers, one shown at a
 * time through the radio group. loadTimer reads the "timer" extra and fills the pickers. The OK
 * handler writes the pickers back into slots 0-3 of the same array, keeping later slots such as
 * the on/off flag, and returns it with the unchanged "number" index. Cancel finishes without a
 * result, so the caller gets RESULT_CANCELED and keeps its row.
 */
package com.fenmedex.app.device.plants;

import activity.ToolbarActivity;

import app.binding.PlantsSetTimerDialogBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fenmedex.app.R;

import util.JsonUtils;
import util.PickerUtils;

public class ActivityDevicePlantsSetTimerDialog extends ToolbarActivity {

    public PlantsSetTimerDialogBinding binding;

    public int index;
    public ArrayNode schedule;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PlantsSetTimerDialogBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();
        loadTimer();

        setDialogGravity();
    }

    private void bindListeners() {
        binding.radioGroup.setOnCheckedChangeListener(radioListener);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.okButton.setOnClickListener(this::onSaveClicked);
    }

    private void loadTimer() {
        Intent intent = getIntent();

        // Defaults to -1 when the extra is missing; it is only echoed back to the caller.
        index = intent.getIntExtra("number", -1);
        String timeJsonStr = intent.getStringExtra("timer");
        try {
            int mode;

            schedule = (ArrayNode) JsonUtils.parse(timeJsonStr).deepCopy();

            // Slot 0 becomes the start minute, slot 1 the start hour, slot 2 the end minute and
            // slot 3 the end hour, the same order onSaveClicked writes. For example, [5, 8, 30,
            // 20, 1] shows 08:05 and 20:30.
            mode = schedule.path(0).asInt(0);
            int startHour = schedule.path(1).asInt(0);
            int startMinute = schedule.path(2).asInt(0);
            int endHour = schedule.path(3).asInt(0);
            setStartTime(startHour, mode);
            setEndTime(endHour, startMinute);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    private void setDialogGravity() {
        getWindow().setGravity(Gravity.CENTER);
    }

    // return ok
    private void onSaveClicked(View view) {
        int startHour = binding.startTimePicker.getCurrentHour(); // 打开小时
        int startMin = binding.startTimePicker.getCurrentMinute(); // 打开分钟

        int endHour = binding.endTimePicker.getCurrentHour(); // 关闭时间
        int endMin = binding.endTimePicker.getCurrentMinute(); // 关闭时间

        // set replaces slots 0-3 in place, so slot 4 and beyond keep what the caller sent.
        schedule.set(0, JsonUtils.toTree(startMin));
        schedule.set(1, JsonUtils.toTree(startHour));
        schedule.set(2, JsonUtils.toTree(endMin));
        schedule.set(3, JsonUtils.toTree(endHour));

        Intent intent = new Intent();
        intent.putExtra("timer", schedule.toString());
        intent.putExtra("number", index);
        setResult(RESULT_OK, intent);
        finish();
    }
    // return cancel
    public final void onCancelClicked(View view) {
        finish();
    }

    /**
     * Shows only the picker for the checked option, start or end.
     */
    public final RadioGroup.OnCheckedChangeListener radioListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.radioStart) {
                binding.startTimePicker.setVisibility(View.VISIBLE);
                binding.endTimePicker.setVisibility(View.INVISIBLE);
            } else if (checkedId == R.id.radioEnd) {
                binding.endTimePicker.setVisibility(View.VISIBLE);
                binding.startTimePicker.setVisibility(View.GONE);
            }
        }
    };

    public final void setEndTime(int endHour, int endMin) {
        // 24-hour mode keeps the hour in 0-23 as stored in the schedule. Blocking descendant focus
        // stops the picker's inner fields from taking focus.
        binding.endTimePicker.setIs24HourView(true);
        binding.endTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setPickerColor(binding.endTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));

        binding.endTimePicker.setCurrentHour(endHour);
        binding.endTimePicker.setCurrentMinute(endMin);
    }

    public final void setStartTime(int startHour, int startMin) {
        binding.startTimePicker.setIs24HourView(true);
        binding.startTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setPickerColor(binding.startTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));

        binding.startTimePicker.setCurrentHour(startHour);
        binding.startTimePicker.setCurrentMinute(startMin);
    }
}
