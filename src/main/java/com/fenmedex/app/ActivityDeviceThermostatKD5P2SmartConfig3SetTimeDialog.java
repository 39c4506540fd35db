/*
 * Shows a bottom-anchored dialog activity for editing one schedule slot's end time and
 * temperature, and returns the packed slot to the caller. onCreate binds the views and sizes the
 * window. readIntent then decodes the edited slot and the following slot from the extras and fills
 * the pickers. Only after that does setupListeners attach change handlers, since it reads
 * groupTimeIndex set by readIntent. The handlers copy picker choices into fields that computeValue
 * packs when complete is pressed; on success the dialog also returns the following slot, its start
 * moved to the new end.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.util.ScheduleCodec;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.HorizontalPickerView;

import java.lang.reflect.Field;

public class ActivityDeviceThermostatKD5P2SmartConfig3SetTimeDialog extends AppCompatActivity {

    @BindView(R.id.pickerStartHour)
    NumberPicker mPickerStartHour;

    @BindView(R.id.pickerStartMinute)
    NumberPicker mPickerStartMinute;

    @BindView(R.id.pickerEndHour)
    NumberPicker mPickerEndHour;

    @BindView(R.id.pickerEndMinute)
    NumberPicker mPickerEndMinute;

    @BindView(R.id.horizontalPickerTemp)
    HorizontalPickerView mHorizontalPickerTemp;

    /**
     * Decoded following slot from the "nextValue" extra. Its end time caps this slot's end, and
     * computeValue moves its start to this slot's new end before it is sent back.
     */
    private ScheduleCodec timeSlot;

    private int groupTimeIndex;
    /**
     * Times are held as an hour plus a half-hour flag, so a time t in half-hour units splits as t
     * / 2 and t % 2; for example 17 gives hour 8 and flag 1, shown as 08:30.
     */
    private int startHour;
    private int startHalfHour;
    private int endHour;
    private int endHalfHour;
    private int temperature;

    private int tempLimit;
    private int tempLowerLimit;
    /**
     * End bound in half-hour units, taken from the following slot; it stays -1 only until
     * readIntent replaces it.
     */
    private int nextLimit = -1;

    /**
     * Labels a minute picker index by parity, so 0, 2 and 4 show "0" and 1, 3 and 5 show "30";
     * computeValue keeps the same parity.
     */
    NumberPicker.Formatter halfHourFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            String result = null;
            switch ((value % 2)) {
                case 0: {
                    result = "0";
                    break;
                }
                case 1: {
                    result = "30";
                    break;
                }
            }
            return result;
        }
    };

    NumberPicker.Formatter twoDigitFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            String result = String.valueOf(value);
            if (value < 10) {
                result = "0" + result;
            }
            return result;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kd5p2_smart_config3_set_time_dialog);
        ButterKnife.bind(this);

        initWindow();
        readIntent();
        setupListeners();
    }

    /**
     * Sizes the window to the full display width and 60% of its height, pinned to the bottom, with
     * the content behind dimmed to 30%; on a 1080 x 1920 display that gives 1080 x 1152.
     */
    private void initWindow() {

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);

        p.height = (int) (size.y * 0.6);
        p.width = (int) (size.x * 1.0);
        p.alpha = 1.0f;
        p.dimAmount = 0.3f;

        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void setupListeners() {

        // The start time is fixed by the slot being edited, so only the end time and the
        // temperature can change.
        mPickerStartHour.setEnabled(false);
        mPickerStartMinute.setEnabled(false);

        // For the group at index 7 the end time is locked as well, leaving only the temperature
        // editable.
        if (groupTimeIndex == 7) {
            mPickerEndHour.setEnabled(false);
            mPickerEndMinute.setEnabled(false);
        }

        // Each listener copies the new picker value into the field computeValue reads. They are
        // attached after readIntent set the initial values, so until the user scrolls, the fields
        // keep the decoded values.
        mPickerEndHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                endHour = newVal;
            }
        });

        mPickerEndMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                endHalfHour = newVal;
            }
        });

        mHorizontalPickerTemp.setOnSelectListener(new HorizontalPickerView.OnSelectListener() {
            @Override
            public void onSelect(String selectedValue) {
                // parseInt throws NumberFormatException if the picker ever reports text that is
                // not an integer.
                temperature = Integer.parseInt(selectedValue);
            }
        });
    }

    private void readIntent() {
        Intent intent = getIntent();

        // Missing extras default to -1, except tempLowerLimit, which defaults to 2; a tempLimit of
        // -1 is replaced by 50 in setupTemperature.
        tempLimit = intent.getIntExtra("tempLimit", -1);
        int value = intent.getIntExtra("value", -1);
        groupTimeIndex = intent.getIntExtra("group_time_index", -1);
        int nextValue = intent.getIntExtra("nextValue", -1);

        tempLowerLimit = intent.getIntExtra("tempLowerLimit", 2);

        timeSlot = new ScheduleCodec(nextValue);
        // nextLimit comes from the following slot, not from the slot being edited.
        nextLimit = timeSlot.getEndTime();

        ScheduleCodec t = new ScheduleCodec(value);
        temperature = t.getTemperature();
        int s = t.getStartTime();
        int e = t.getEndTime();

        startHour = s / 2;
        startHalfHour = s % 2;
        endHour = e / 2;
        endHalfHour = e % 2;

        // The pickers are filled only after every field is decoded, because each setup method
        // reads those fields; setupTemperature also clamps temperature.
        setupEndHour();
        setupEndMinute();
        setupStartHour();
        setupStartMinute();
        setupTemperature();
    }

    private void setupStartHour() {
        mPickerStartHour.setMinValue(0);
        mPickerStartHour.setMaxValue(23);
        mPickerStartHour.setValue(startHour);
        mPickerStartHour.setFocusable(false);
        mPickerStartHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        StatusBarUtil.setPickerColor(mPickerStartHour, ContextCompat.getColor(this, R.color.theme_color_primary));
        StatusBarUtil.setPickerColor(mPickerStartHour, ContextCompat.getColor(this, R.color.theme_color_primary));
    }

    private void setupEndHour() {
        mPickerEndHour.setMinValue(0);
        mPickerEndHour.setMaxValue(23);
        mPickerEndHour.setValue(endHour);
        mPickerEndHour.setFocusable(false);
        mPickerEndHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        StatusBarUtil.setPickerColor(mPickerEndHour, ContextCompat.getColor(this, R.color.theme_color_primary));
        StatusBarUtil.setPickerColor(mPickerEndHour, ContextCompat.getColor(this, R.color.theme_color_primary));
    }

    /**
     * The minute pickers run from 0 to 5, but halfHourFormatter labels them by parity, so only 0
     * or 30 ever appears.
     */
    private void setupStartMinute() {
        mPickerStartMinute.setMinValue(0);
        mPickerStartMinute.setMaxValue(5);
        mPickerStartMinute.setValue(startHalfHour);
        mPickerStartMinute.setFocusable(false);
        mPickerStartMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        StatusBarUtil.setPickerColor(mPickerStartMinute, ContextCompat.getColor(this, R.color.theme_color_primary));
        mPickerStartMinute.setFormatter(halfHourFormatter);
        StatusBarUtil.setPickerColor(mPickerStartMinute, ContextCompat.getColor(this, R.color.theme_color_primary));

        // Reaches NumberPicker's private mInputText field by reflection and gives it an empty
        // filter list. If the lookup or the cast fails, the exception is only printed and setup
        // continues.
        try {
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText editText = (EditText) f.get(mPickerStartMinute);
            editText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors setupStartMinute for the end picker, including the reflective clearing of input
     * filters.
     */
    private void setupEndMinute() {
        mPickerEndMinute.setMinValue(0);
        mPickerEndMinute.setMaxValue(5);
        mPickerEndMinute.setValue(endHalfHour);
        mPickerEndMinute.setFocusable(false);
        mPickerEndMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        StatusBarUtil.setPickerColor(mPickerEndMinute, ContextCompat.getColor(this, R.color.theme_color_primary));
        mPickerEndMinute.setFormatter(halfHourFormatter);
        StatusBarUtil.setPickerColor(mPickerEndMinute, ContextCompat.getColor(this, R.color.theme_color_primary));

        try {
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText editText = (EditText) f.get(mPickerEndMinute);
            editText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a tempLimit extra the maximum becomes 50, and tempLimit is overwritten so the clamp
     * below uses 50 too. The decoded temperature is then clamped into [tempLowerLimit, tempLimit]:
     * 60 with no limit becomes 50, and 1 with the default lower limit becomes 2.
     */
    private void setupTemperature() {
        mHorizontalPickerTemp.setMinValue(tempLowerLimit);
        if (tempLimit != -1) {
            mHorizontalPickerTemp.setMaxValue(tempLimit);
        } else {
            tempLimit = 50;
            mHorizontalPickerTemp.setMaxValue(50);
        }
        if (temperature > tempLimit) {
            temperature = tempLimit;
        }
        if (temperature < tempLowerLimit) {
            temperature = tempLowerLimit;
        }
        mHorizontalPickerTemp.setValue(temperature);
    }

    /**
     * Packs the current fields into one slot value, or shows a toast and returns -1 when the times
     * are invalid. End goes in bits 16 and up, start in bits 8 to 15 and temperature in the low 8
     * bits, all times in half hours. Start 8:30 (17), end 10:00 (20) and 22 degrees give (20 <<
     * 16) | (17 << 8) | 22 = 1315094.
     */
    private int computeValue() {
        int result = -1;
        // The % 2 reduces a minute picker index from 0 to 5 to its half-hour flag, matching the
        // label shown; index 3 counts as one half hour.
        int s = startHour * 2 + startHalfHour % 2;
        int e = endHour * 2 + endHalfHour % 2;

        // an end of 0 means midnight at the end of the day
        e = e == 0 ? 2 * 24 : e;

        // An end earlier than the start is rejected, while an end equal to the start passes.
        if (s > e) {
            Toast.makeText(this, R.string.msg_smart_set_time_value_limit, Toast.LENGTH_LONG).show();
        } else if (e > nextLimit) {
            Toast.makeText(this, R.string.msg_smart_set_group_limit_next, Toast.LENGTH_LONG).show();
        } else {
            result = ((((e << 8) | s) << 8) | temperature);
            // Moves the following slot's start to this slot's new end so the two stay adjacent;
            // this happens only on the success path.
            timeSlot.setStartTime(e);
        }

        return result;
    }

    /**
     * Cancel closes without setting a result. Complete returns value, nextValue and number only
     * when computeValue succeeds; on failure the dialog stays open with the toast showing.
     */
    @OnClick({R.id.imageButtonCancel, R.id.imageButtonComplete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButtonCancel: {
                finish();
                break;
            }
            case R.id.imageButtonComplete: {
                Intent intent = new Intent();
                int value = computeValue();
                if (value != -1) {
                    intent.putExtra("nextValue", timeSlot.getValue());
                    intent.putExtra("value", value);
                    intent.putExtra("number", groupTimeIndex);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
        }
    }
}
