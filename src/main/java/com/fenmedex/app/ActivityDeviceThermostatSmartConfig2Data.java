/*
 * Edits a single schedule entry, made of a start time, an end time and a temperature, which is
 * passed in and returned as one packed int. readIntent decodes the "value" extra with
 * ScheduleCodec into hour and half-hour fields, then sets up the four time pickers and the
 * temperature picker from them. The change listeners copy every later pick back into those fields.
 * On Done, encodeValue rebuilds the int from the fields. A valid range is returned with the
 * unchanged "position" extra; otherwise a toast is shown and the screen stays open.
 */
package com.fenmedex.app;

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
import com.fenmedex.app.widget.ToastUtil;

import java.lang.reflect.Field;

public class ActivityDeviceThermostatSmartConfig2Data extends BaseActivity {
    @BindView(R.id.pickerStartHour)
    NumberPicker mPickerStartHour;

    @BindView(R.id.pickerStartMinute)
    NumberPicker mPickerStartMinute;

    @BindView(R.id.pickerEndHour)
    NumberPicker mPickerEndHour;

    @BindView(R.id.pickerEndMinute)
    NumberPicker mPickerEndMinute;

    @BindView(R.id.buttonDone)
    Button mButtonDone;

    @BindView(R.id.HorizontalPickerTemp)
    HorizontalPickerView mHorizontalPickerTemp;


    /**
     * encodeValue reads these fields, not the pickers, so they must be kept in step through the
     * listeners in setListeners.
     */
    private int temperature;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int position;

    /**
     * Minute pickers run 0..5 and only parity counts: 0, 2 and 4 read as "0", while 1, 3 and 5
     * read as "30".
     */
    NumberPicker.Formatter halfHourFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            String name = null;
            switch (value % 2) {
                case 0:
                    name = "0";
                    break;
                case 1:
                    name = "30";
                    break;
            }
            return name;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_smart_config_data);

        ButterKnife.bind(this);

        setListeners();

        readIntent();

        initToolbar();
    }

    private void setListeners() {
        mPickerStartHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                startHour = newVal;
            }
        });

        mPickerStartMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                startMinute = newVal;
            }
        });

        mPickerEndHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                endHour = newVal;
            }
        });

        mPickerEndMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                endMinute = newVal;
            }
        });

        mHorizontalPickerTemp.setOnSelectListener(new HorizontalPickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // The selected text must be a plain integer, as Integer.parseInt throws otherwise.
                temperature = Integer.parseInt(text);
            }
        });
    }

    private void initToolbar() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // When the extras are missing, -1 goes to the codec and -1 comes back as the position.
        int value = intent.getIntExtra("value", -1);
        this.position = intent.getIntExtra("position", -1);

        ScheduleCodec codec = new ScheduleCodec(value);
        int startTime = codec.getStartTime();
        int endTime = codec.getEndTime();

        // Times arrive as half-hour slot counts: slot 15 gives hour 7 and half flag 1, that is
        // 7:30.
        this.startHour = startTime / 2;
        this.startMinute = startTime % 2;

        this.endHour = endTime / 2;
        this.endMinute = endTime % 2;

        this.temperature = codec.getTemperature();
        // A decoded 0 is raised to 5, the lowest value the temperature picker allows.
        if (this.temperature == 0) {
            this.temperature = 5;
        }

        // Runs after the fields are filled, so each picker opens on the decoded value.
        setupHourPicker(mPickerStartHour, startHour);
        setupHourPicker(mPickerEndHour, endHour);
        setupMinutePicker(mPickerStartMinute, startMinute);
        setupMinutePicker(mPickerEndMinute, endMinute);

        setupTempPicker(temperature);
    }

    private void setupTempPicker(int value) {
        mHorizontalPickerTemp.setMinValue(5);
        mHorizontalPickerTemp.setMaxValue(71);
        mHorizontalPickerTemp.setValue(value);
        mHorizontalPickerTemp.setColor(0);
    }

    private void setupMinutePicker(NumberPicker minutePicker, int minute) {
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(5);
        minutePicker.setValue(minute);
        minutePicker.setFocusable(false);
        // Blocks focus on the inner text field, so values change only by scrolling.
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setFormatter(halfHourFormatter);

        // Best-effort: if the private text field can't be reached, the stack trace is printed and
        // the picker keeps its filters.
        try {
            Field mInputText = NumberPicker.class.getDeclaredField("mInputText");
            mInputText.setAccessible(true);
            ((EditText) mInputText.get(minutePicker)).setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupHourPicker(NumberPicker hourPicker, int hour) {
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(hour);
        hourPicker.setFocusable(false);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        try {
            Field mInputText = NumberPicker.class.getDeclaredField("mInputText");
            mInputText.setAccessible(true);
            ((EditText) mInputText.get(hourPicker)).setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Packs start and end (in half-hour steps) and the temperature into one int, or -1 if start is after end
    private int encodeValue() {
        // Only the parity of the minute picker counts, matching halfHourFormatter.
        int start = startHour * 2 + startMinute % 2;
        int end = endHour * 2 + endMinute % 2;
        // An end of 0:00 is read as midnight at the close of the day, slot 48, so a range can run
        // to the end of the day. 0:30 stays slot 1.
        if (end == 0) end = 48;

        // Equal start and end pass this check.
        if (start > end) {
            ToastUtil.show(this, getString(R.string.msg_smart_set_time_value_limit));
            return -1;
        }

        // Start lands in bits 16..23, end in bits 8..15 and temperature in bits 0..7. Start 15,
        // end 36 and 22 degrees give 983040 + 9216 + 22 = 992278. A valid result is never
        // negative, so -1 can signal a rejected range.
        return (start << 8 | end) << 8 | temperature;
    }

    @OnClick(R.id.buttonDone)
    public void onClick() {
        int v = encodeValue();
        Intent data = new Intent();

        // On -1 the toast has already been shown. No result is set, and the user can correct the
        // times.
        if (v != -1) {
            data.putExtra("value", v);
            data.putExtra("position", position);

            setResult(RESULT_OK, data);
            finish();
        }
    }
}
