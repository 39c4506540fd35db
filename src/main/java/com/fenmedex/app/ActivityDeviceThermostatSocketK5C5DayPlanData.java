/*
 * Edits a single schedule slot: an hour, a half-hour choice and a temperature, handed in as one
 * packed int. loadValue unpacks the value and sets up the three pickers. From then on the picker
 * listeners keep the selected fields up to date. The Done button packs the fields again and
 * returns them together with the slot position received at launch. Minutes are reduced to on or
 * off the half hour: the minute picker's parity chooses 0 or 30.
 */
package com.fenmedex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.ScheduleCodec;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.HorizontalPickerView;

import java.lang.reflect.Field;

public class ActivityDeviceThermostatSocketK5C5DayPlanData extends BaseActivity {

    /**
     * Echoed back unchanged so the calling list knows which slot to overwrite.
     */
    private int planPosition;

    private int selectedHour;
    /**
     * Holds the minute picker's raw index, not minutes; only its parity matters (even means :00,
     * odd means :30).
     */
    private int selectedMinute;
    private int selectedTemp;

    @BindView(R.id.pickerHour)
    NumberPicker mPickerHour;
    @BindView(R.id.pickerMinute)
    NumberPicker mPickerMinute;

    @BindView(R.id.buttonDone)
    Button mButtonDone;
    @BindView(R.id.HorizontalPickerTemp)
    HorizontalPickerView mHorizontalPickerTemp;

    NumberPicker.Formatter halfHourFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {

            // The minute picker never goes below 0, so the remainder is always 0 or 1. Indexes 0,
            // 2 and 4 show "0" and 1, 3 and 5 show "30".
            switch (value % 2) {

                case 0:
                    return "0";
                case 1:
                    return "30";
            }
            return null;
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_thermostat_socket_k5c5_day_plan_data);

        ButterKnife.bind(this);

        setListeners();

        // Runs after the listeners are attached. Programmatic setValue calls do not raise change
        // events, so the fields set in loadValue keep their decoded values until the user moves a
        // picker.
        loadValue();

        initToolbar();

    }


    private void setListeners() {

        mPickerHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                ActivityDeviceThermostatSocketK5C5DayPlanData.this.selectedHour = newVal;
            }
        });

        mPickerMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                ActivityDeviceThermostatSocketK5C5DayPlanData.this.selectedMinute = newVal;
            }
        });

        mHorizontalPickerTemp.setOnSelectListener(new HorizontalPickerView.OnSelectListener() {
            @Override
            public void onSelect(String value) {
                ActivityDeviceThermostatSocketK5C5DayPlanData.this.selectedTemp = Integer.parseInt(value);
            }
        });
    }

    private void initToolbar() {
        StatusBarUtil.setColorResource(this, R.color.theme_color_primary_dark);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    private void loadValue() {

        Intent intent = getIntent();
        int value = intent.getIntExtra("value", -1);
        planPosition = intent.getIntExtra("position", -1);

        ScheduleCodec scheduleCodec = new ScheduleCodec(value);
        selectedHour = scheduleCodec.getHour();
        int minute = scheduleCodec.getMinute();
        selectedTemp = scheduleCodec.getTemperature();

        // Any nonzero minute becomes index 1 (the half hour). For example, a stored minute of 30
        // or of 15 both select "30".
        if (minute == 0) {
            selectedMinute = 0;
        } else {
            selectedMinute = 1;
        }


        initHourPicker();
        initMinutePicker();
        initTempPicker(selectedTemp);


    }

    private void initTempPicker(int value) {

        // Temperature choices are limited to 5 through 50.
        mHorizontalPickerTemp.setMinValue(5);
        mHorizontalPickerTemp.setMaxValue(50);
        mHorizontalPickerTemp.setValue(value);
        mHorizontalPickerTemp.setColor(0);
    }

    private void initMinutePicker() {
        mPickerMinute.setMinValue(0);
        // Six entries that alternate between "0" and "30" through the formatter.
        mPickerMinute.setMaxValue(5);
        mPickerMinute.setValue(selectedMinute);
        mPickerMinute.setFocusable(false);
        mPickerMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPickerMinute.setFormatter(halfHourFormatter);

        // Clear the input filters of the picker's internal text field
        try {
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);

            EditText mInputText = (EditText) f.get(mPickerMinute);
            mInputText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initHourPicker() {
        mPickerHour.setMinValue(0);
        // Hours run from 0 to 23 with no formatter, so the picker shows plain numbers.
        mPickerHour.setMaxValue(23);
        mPickerHour.setValue(selectedHour);
        mPickerHour.setFocusable(false);
        mPickerHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        try {
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);

            EditText mInputText = (EditText) f.get(mPickerHour);
            mInputText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Packs hour (bits 0-7), minute (bits 8-15) and temperature (bits 16+)
    private int encodeValue() {
        // Example: hour 6, minute index 1 and temperature 21 give 6 | (30 << 8) | (21 << 16) = 6 +
        // 7680 + 1376256 = 1383942.
        return (selectedHour) | ((selectedMinute % 2 == 0 ? 0 : 30) << 8) | (selectedTemp << 16);
    }

    @OnClick(R.id.buttonDone)
    public void onClick() {
        int value = encodeValue();

        Intent intent = new Intent();

        // -1 is the sentinel the day plan treats as missing, so the result is sent only when the
        // packed value differs from it.
        if (value != -1) {
            intent.putExtra("value", value);
            intent.putExtra("position", planPosition);

            setResult(Activity.RESULT_OK, intent);

            finish();
        }
    }
}
