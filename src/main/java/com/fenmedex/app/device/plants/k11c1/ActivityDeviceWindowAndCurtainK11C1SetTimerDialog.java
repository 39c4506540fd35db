/*
 * Edits one curtain timer array with start and end time pickers, shown one at a time through a
 * radio group, and a 0 to 100 level picker. initData loads the array from the timer extra into the
 * pickers. onSaveClick writes the picked times and level into slots 0 to 3 and 5, then returns the
 * array with the unchanged row index. Slot 4, the enable flag, keeps its input value.
 */
package com.fenmedex.app.device.plants.k11c1;

import activity.ToolbarActivity;

import app.binding.WindowCurtainTimerBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fenmedex.app.R;

import java.util.ArrayList;

import util.JsonUtils;
import util.PickerUtils;

public class ActivityDeviceWindowAndCurtainK11C1SetTimerDialog extends ToolbarActivity {

    private WindowCurtainTimerBinding binding;

    // [startMinute, startHour, endMinute, endHour, enabled, level]
    private ArrayNode values;
    /**
     * The row index from the list screen, or -1 when the extra is absent; it is only passed back.
     */
    private int timerIndex;


    /**
     * The start choice shows the start picker and makes the end picker invisible. The end choice
     * shows the end picker and sets the start picker to gone.
     */
    private RadioGroup.OnCheckedChangeListener modeListener = new RadioGroup.OnCheckedChangeListener() {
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

    private void initData() {
        Intent intent = getIntent();
        timerIndex = intent.getIntExtra("number", -1);
        String timer = intent.getStringExtra("timer");

        // A list index equals its value, so a level of 60 in slot 5 selects 60.
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i <= 100; i++) {
            data.add(String.valueOf(i));
        }
        binding.horizontalPicker.setData(data);

        try {
            // An empty or missing timer leaves values null and the pickers at their defaults.
            // setStartTime and setEndTime, which also switch to 24-hour view and apply the colour,
            // run only on this path.
            if (!TextUtils.isEmpty(timer)) {
                values = (ArrayNode) JsonUtils.parse(timer).deepCopy();

                int startMinute = values.path(0).asInt(0);
                int startHour = values.path(1).asInt(0);
                int endMinute = values.path(2).asInt(0);
                int endHour = values.path(3).asInt(0);
                int curtainLevel = values.path(5).asInt(0);
                setStartTime(startHour, startMinute);
                setEndTime(endHour, endMinute);
                binding.horizontalPicker.setCurrentIndex(curtainLevel);
            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        binding.radioGroup.setOnCheckedChangeListener(modeListener);
        binding.buttonCancel.setOnClickListener(this::onCancelClick);
        binding.buttonOk.setOnClickListener(this::onSaveClick);
    }

    private void initWindow() {
        getWindow().setGravity(Gravity.CENTER);
    }

    private void onCancelClick(View v) {
        finish();
    }

    private void onSaveClick(View v) {
        int startHour = binding.startTimePicker.getCurrentHour();
        int startMinutes = binding.startTimePicker.getCurrentMinute();
        int endHour = binding.endTimePicker.getCurrentHour();
        int endMinutes = binding.endTimePicker.getCurrentMinute();
        // The picker holds only the decimal strings 0 to 100, so this parses.
        int curtainLevel = Integer.parseInt(binding.horizontalPicker.getValue());

        // With no input array, a new six-slot array of zeros is built, so slot 4 saves as 0.
        if (values == null) {
            values = JsonUtils.newArrayNode();
            for (int i = 0; i < 6; i++) {
                values.add(0);
            }
        }
        // The slots follow the array layout with minute before hour: an end time of 17:30 sets
        // slot 2 to 30 and slot 3 to 17.
        values.set(0, JsonUtils.toTree(startMinutes));
        values.set(1, JsonUtils.toTree(startHour));
        values.set(2, JsonUtils.toTree(endMinutes));
        values.set(3, JsonUtils.toTree(endHour));
        values.set(5, JsonUtils.toTree(curtainLevel));

        Intent intent = new Intent();
        intent.putExtra("timer", values.toString());
        intent.putExtra("number", timerIndex);

        setResult(RESULT_OK, intent);
        finish();
    }

    private void setEndTime(int hour, int minute) {
        binding.endTimePicker.setIs24HourView(true);
        // Blocking descendant focus keeps the picker's inner fields from taking focus.
        binding.endTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setTimePickerColor(binding.endTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));
        binding.endTimePicker.setCurrentHour(hour);
        binding.endTimePicker.setCurrentMinute(minute);
    }

    private void setStartTime(int hour, int minute) {
        binding.startTimePicker.setIs24HourView(true);
        binding.startTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setTimePickerColor(binding.startTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));
        binding.startTimePicker.setCurrentHour(hour);
        binding.startTimePicker.setCurrentMinute(minute);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is set before bindListeners and initData, which both reach the views through it.
        binding = WindowCurtainTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
        initData();
        initWindow();
    }
}
