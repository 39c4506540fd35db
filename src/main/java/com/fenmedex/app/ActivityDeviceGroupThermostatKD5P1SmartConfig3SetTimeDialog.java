/*
 * Shows a bottom-anchored dialog activity for editing one schedule entry, where the start is shown
 * but fixed and the end time and temperature can be changed. readIntent decodes the packed "value"
 * extra into hour and half-hour slots and a temperature. It also decodes "nextValue" to get the
 * highest allowed end slot, then fills the pickers. setupListeners runs afterwards and needs the
 * groupIndex that readIntent sets. Picker listeners copy the user's choices into fields, and on
 * Complete buildResult checks them and packs them back into one int, which is returned together
 * with the updated "nextValue".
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

public class ActivityDeviceGroupThermostatKD5P1SmartConfig3SetTimeDialog extends AppCompatActivity {

    /**
     * Labels half-hour slots: odd picker values show "30" and even ones "0", so slot 1 reads as
     * :30.
     */
    NumberPicker.Formatter minuteFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            switch (value % 2) {
                case 0:
                    return "0";
                case 1:
                    return "30";
            }
            return null;
        }
    };

    /**
     * Zero-pads hours below ten, so 7 shows as "07" while 13 stays "13".
     */
    NumberPicker.Formatter hourFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {

            String targetValue = String.valueOf(value);

            if (value < 10) {
                targetValue = "0" + targetValue;
            }

            return targetValue;
        }
    };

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
     * Decoded from the "nextValue" extra; its end bounds this entry's end, and buildResult writes
     * this entry's end into it as its start before it is sent back.
     */
    private ScheduleCodec timeSlot;

    private int groupIndex;
    /**
     * Times are kept as an hour plus a slot, where slot 0 is on the hour and slot 1 is half past.
     */
    private int startHour;
    private int startMinuteSlot;
    private int endHour;
    private int endMinuteSlot;
    /**
     * Starts as the decoded temperature, is clamped by setupTempPicker, then tracks the
     * temperature picker's selection.
     */
    private int tempValue;

    /**
     * Highest end slot that buildResult accepts, taken from the end of timeSlot.
     */
    private int nextLimit = -1;
    /**
     * Stays -1 when no "tempLimit" extra was given, until setupTempPicker replaces it with 50.
     */
    private int tempMax;
    private int tempMin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_group_thermostat_kd5p1_smart_config3_set_time_dialog);
        ButterKnife.bind(this);

        // Order matters: readIntent sets groupIndex and the picker values before setupListeners
        // decides which pickers to lock.
        setupWindow();
        readIntent();
        setupListeners();
    }

    /**
     * Makes the window a bottom-anchored panel, sized from the display's current size and then
     * given bottom gravity.
     */
    private void setupWindow() {

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point outSize = new Point();
        display.getSize(outSize);
        lp.height = (int) (outSize.y * 0.60);    //高度设置为屏幕的0.6
        lp.width = (int) (outSize.x * 1.0);    //宽度设置为屏幕的1.0
        //设置透明度
        lp.alpha = 1.0f;
        lp.dimAmount = 0.3f; //黑暗度
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void setupListeners() {

        // The start time is never editable here; it is only displayed.
        mPickerStartHour.setEnabled(false);
        mPickerStartMinute.setEnabled(false);

        // For group index 7 the end is locked too, leaving only the temperature editable.
        if (groupIndex == 7) {
            mPickerEndHour.setEnabled(false);
            mPickerEndMinute.setEnabled(false);
        }

        // These listeners only write fields; nothing is validated until Complete is pressed.
        mPickerEndHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                endHour = newVal;
            }
        });

        mPickerEndMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                endMinuteSlot = newVal;
            }
        });

        mHorizontalPickerTemp.setOnSelectListener(new HorizontalPickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // The selected text is parsed as an int, so a label that is not a plain integer
                // makes parseInt throw NumberFormatException.
                tempValue = Integer.parseInt(text);
            }
        });
    }

    private void readIntent() {

        Intent intent = getIntent();

        // Missing extras default: tempLimit, value, group index and nextValue fall back to -1, and
        // the lower limit falls back to 2.
        tempMax = intent.getIntExtra("tempLimit", -1);
        int dataValue = intent.getIntExtra("value", -1);
        groupIndex = intent.getIntExtra("group_time_index", -1);
        int nextValue = intent.getIntExtra("nextValue", -1);
        tempMin = intent.getIntExtra("tempLowerLimit", 2);

        timeSlot = new ScheduleCodec(nextValue);
        nextLimit = timeSlot.getEnd();

        ScheduleCodec bd = new ScheduleCodec(dataValue);

        tempValue = bd.getTemp();

        // Start and end count half-hour slots, so hour = slot / 2 and the remainder picks :00 or
        // :30; for example slot 15 becomes 07:30.
        int start = bd.getStart();
        int end = bd.getEnd();

        startHour = start / 2;
        startMinuteSlot = start % 2;

        endHour = end / 2;
        endMinuteSlot = end % 2;

        // Pickers are filled only after every field is derived, because each setup call reads
        // those fields.
        setupEndHourPicker();
        setupEndMinutePicker();

        setupStartHourPicker();
        setupStartMinutePicker();

        setupTempPicker();
    }

    private void setupStartHourPicker() {

        mPickerStartHour.setMinValue(0);
        mPickerStartHour.setMaxValue(23);
        mPickerStartHour.setValue(startHour);
        mPickerStartHour.setFocusable(false);
        // 0x60000 is ViewGroup.FOCUS_BLOCK_DESCENDANTS, which keeps the picker's inner text field
        // from taking focus.
        mPickerStartHour.setDescendantFocusability(0x60000);

        StatusBarUtil.setNumberPickerColor(mPickerStartHour, ContextCompat.getColor(this, R.color.theme_color_primary));
    }

    private void setupEndHourPicker() {

        mPickerEndHour.setMinValue(0);
        mPickerEndHour.setMaxValue(23);
        mPickerEndHour.setValue(endHour);
        mPickerEndHour.setFocusable(false);
        mPickerEndHour.setDescendantFocusability(0x60000);

        StatusBarUtil.setNumberPickerColor(mPickerEndHour, ContextCompat.getColor(this, R.color.theme_color_primary));
    }

    private void setupStartMinutePicker() {

        mPickerStartMinute.setMinValue(0);
        // A range of 0 to 5 with the parity formatter shows 0, 30, 0, 30, 0, 30; only the value
        // modulo 2 is used when the result is built.
        mPickerStartMinute.setMaxValue(5);
        mPickerStartMinute.setValue(startMinuteSlot);
        mPickerStartMinute.setFocusable(false);
        mPickerStartMinute.setDescendantFocusability(0x60000);
        mPickerStartMinute.setFormatter(minuteFormatter);

        StatusBarUtil.setNumberPickerColor(mPickerStartMinute, ContextCompat.getColor(this, R.color.theme_color_primary));
        // remove the input filters of the picker's internal text field
        try {
            // Reads the platform NumberPicker's private mInputText field by reflection; if the
            // field is absent or access fails, the exception is printed and the filters stay as
            // they were.
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText inputText = (EditText) f.get(mPickerStartMinute);
            inputText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupEndMinutePicker() {

        mPickerEndMinute.setMinValue(0);
        mPickerEndMinute.setMaxValue(5);
        mPickerEndMinute.setValue(endMinuteSlot);
        mPickerEndMinute.setFocusable(false);
        mPickerEndMinute.setDescendantFocusability(0x60000);
        mPickerEndMinute.setFormatter(minuteFormatter);

        StatusBarUtil.setNumberPickerColor(mPickerEndMinute, ContextCompat.getColor(this, R.color.theme_color_primary));

        // remove the input filters of the picker's internal text field
        try {
            // Same reflective step as for the start minute picker; a failure only prints the stack
            // trace.
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText inputText = (EditText) f.get(mPickerEndMinute);
            inputText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clamps the decoded temperature into tempMin..tempMax before showing it; with no tempLimit
     * extra the max is 50, so a stored 60 becomes 50, and with the default lower limit a stored 0
     * becomes 2.
     */
    private void setupTempPicker() {

        mHorizontalPickerTemp.setMinValue(tempMin);

        if (tempMax != -1) {
            mHorizontalPickerTemp.setMaxValue(tempMax);
        } else {
            tempMax = 50;
            mHorizontalPickerTemp.setMaxValue(tempMax);
        }

        if (tempValue > tempMax) {
            tempValue = tempMax;
        }

        if (tempValue < tempMin) {
            tempValue = tempMin;
        }

        mHorizontalPickerTemp.setValue(tempValue);
    }

    /**
     * Returns the packed entry, or -1 after showing a toast when a time check fails.
     */
    private int buildResult() {

        int dateValue;
        int start;
        int end;

        // Slots count half hours from midnight, so 08:30 gives 8 * 2 + 1 = 17.
        start = startHour * 2 + startMinuteSlot % 2;
        end = endHour * 2 + endMinuteSlot % 2;

        // an end of 00:00 counts as 24:00
        if (end == 0) {
            end = 48;
        }

        // Start must not be after end (equal is accepted), and end must not go past nextLimit.
        if (start > end) {
            Toast.makeText(this, R.string.msg_smart_set_time_value_limit, Toast.LENGTH_LONG).show();
            return -1;
        } else if (end > nextLimit) {
            Toast.makeText(this, R.string.msg_smart_set_group_limit_next, Toast.LENGTH_LONG).show();
            return -1;
        } else {
            // end slot, start slot and temperature, one byte each
            dateValue = (((end << 8) | start) << 8) | tempValue;
            // timeSlot takes this end as its start, and onClick then returns its value as
            // "nextValue".
            timeSlot.setStart(end);
        }

        return dateValue;
    }

    @OnClick({R.id.imageButtonCancel, R.id.imageButtonComplete})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imageButtonCancel:
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
                break;
            case R.id.imageButtonComplete: {
                Intent intent = new Intent();

                int res = buildResult();

                // On -1 the dialog stays open, so after the toast the user can correct the times.
                if (res != -1) {
                    intent.putExtra("nextValue", timeSlot.getValue());
                    intent.putExtra("value", res);
                    // The group index goes back under "number", not under the "group_time_index"
                    // key it arrived with.
                    intent.putExtra("number", groupIndex);

                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
        }
    }
}
