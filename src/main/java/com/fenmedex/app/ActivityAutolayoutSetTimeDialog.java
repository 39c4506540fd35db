/*
 * Shows a bottom-anchored dialog where the user picks a start and end time, in half-hour slots,
 * for one schedule entry, and returns the edited entry as a packed int. initFromIntent decodes the
 * incoming "value" and "nextValue" ints with ScheduleCodec. It splits each slot number into an
 * hour (slot / 2) and a half-hour flag (slot % 2) and loads the four pickers. When Complete is
 * tapped, computeResult reads the pickers back and rebuilds the slots. It checks them against each
 * other and against the following entry's end slot, then packs end slot, start slot and
 * temperature into one int. onClick returns that int together with the following entry and the
 * "group_time_index" passed in, returned as "number".
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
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

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.ScheduleCodec;
import com.fenmedex.app.util.StatusBarUtil;

import java.lang.reflect.Field;

public class ActivityAutolayoutSetTimeDialog
        extends BaseActivity {

    @BindView(R.id.pickerEndHour)
    NumberPicker mPickerEndHour;

    @BindView(R.id.pickerEndMinute)
    NumberPicker mPickerEndMinute;

    @BindView(R.id.pickerStartHour)
    NumberPicker mPickerStartHour;

    @BindView(R.id.pickerStartMinute)
    NumberPicker mPickerStartMinute;

    /**
     * Position of the edited entry as passed in "group_time_index", -1 when absent; it is only
     * echoed back as the "number" result extra.
     */
    private int groupTimeIndex;
    private int endHour;
    private int startMinute;
    private int endMinute;
    /**
     * Temperature of the entry, decoded from the incoming schedule value, clamped into the limits
     * and packed into the low 8 bits of the result.
     */
    private int value;
    private int upperLimit;
    private int lowerLimit;
    /**
     * End slot of the following entry; computeResult rejects any end slot above it.
     */
    private int nextLimit = -1;
    private int startHour;
    /**
     * Codec for the following entry; computeResult passes it the new end slot through
     * setStartSlot, and its toValue() is returned as "nextValue".
     */
    private ScheduleCodec nextValue;

    final NumberPicker.Formatter tempFormatter = value -> getString(R.string.text_transform_int_temperature, value);

    /**
     * Labels any picker value by its parity, so 0, 2 and 4 show "0" and 1, 3 and 5 show "30";
     * computeResult applies the same % 2 when it reads the minute pickers back.
     */
    NumberPicker.Formatter minuteFormatter = value -> {
        String result = null;
        switch (value % 2) {
            case 0:
                result = "0";
                break;
            case 1:
                result = "30";
                break;
        }
        return result;
    };

    /**
     * Pads single-digit numbers with a leading zero, e.g. 7 becomes "07" while 12 stays "12".
     */
    NumberPicker.Formatter twoDigitFormatter = value -> {
        String result = String.valueOf(value);
        if (value < 10) {
            result = "0" + result;
        }
        return result;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autolayout_set_time_dialog);
        // Binding must come before initFromIntent, because the picker init methods use the fields
        // that bind fills.
        ButterKnife.bind(this);

        setupWindow();
        initFromIntent();
    }

    private void setupWindow() {
        Display display = getWindowManager().getDefaultDisplay();
        // Stretch dialog
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point outSize = new Point();
        display.getSize(outSize);
        // Takes 60% of the screen height and the full width; on a 1080 x 1920 screen the dialog is
        // 1080 x 1152 px, anchored to the bottom edge with the content behind dimmed by 0.3.
        lp.height = (int) (0.6d * outSize.y);
        lp.width = (int) (1.0d * outSize.x);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.3f;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initFromIntent() {
        // Get parameters from intent
        Intent intent = getIntent();
        // A missing "tempLimit" gives -1 as the upper bound; clampValue then lowers value to -1
        // before raising it to lowerLimit, so value ends at lowerLimit.
        this.upperLimit = intent.getIntExtra("tempLimit", -1);
        int scheduleValue = intent.getIntExtra("value", -1);
        this.groupTimeIndex = intent.getIntExtra("group_time_index", -1);
        int nextValue = intent.getIntExtra("nextValue", -1);
        this.lowerLimit = intent.getIntExtra("tempLowerLimit", 2);      // 默认值为2

        this.nextValue = new ScheduleCodec(nextValue);
        this.nextLimit = this.nextValue.getEndSlot();

        // Init start/end time and temperature value from scheduleValue
        ScheduleCodec scheduleCodec = new ScheduleCodec(scheduleValue);
        this.value = scheduleCodec.getTempValue();
        int startTimeValue = scheduleCodec.getStartSlot();
        int endTimeValue = scheduleCodec.getEndSlot();

        // Slots count half hours from midnight: slot 15 gives startHour 7 and startMinute 1, shown
        // as 07:30.
        this.startHour = startTimeValue / 2;
        this.startMinute = startTimeValue % 2;
        this.endHour = endTimeValue / 2;
        this.endMinute = endTimeValue % 2;

        // Init NumberPicker
        initEndHourPicker();
        initEndMinutePicker();
        initStartHourPicker();
        initStartMinutePicker();

        // Clamp value into [this.lowerLimit, this.upperLimit]
        clampValue();
    }

    private void initStartHourPicker() {
        mPickerStartHour.setMinValue(0);
        mPickerStartHour.setMaxValue(23);
        mPickerStartHour.setValue(this.startHour);
        // Focus is kept off the picker and its children, so the value changes only by scrolling
        // the wheel.
        mPickerStartHour.setFocusable(false);
        mPickerStartHour.setDescendantFocusability(
                NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        StatusBarUtil.setNumberPickerColor(mPickerStartHour, ContextCompat.getColor(this, R.color.theme_color_white));
    }

    private void initEndHourPicker() {
        mPickerEndHour.setMinValue(0);
        mPickerEndHour.setMaxValue(23);
        mPickerEndHour.setValue(this.endHour);
        mPickerEndHour.setFocusable(false);
        mPickerEndHour.setDescendantFocusability(
                NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        StatusBarUtil.setNumberPickerColor(mPickerEndHour, ContextCompat.getColor(this, R.color.theme_color_white));
    }

    private void initStartMinutePicker() {
        mPickerStartMinute.setMinValue(0);
        // The range 0 to 5 gives six wheel positions, but only parity matters, since
        // minuteFormatter and computeResult both reduce the value with % 2.
        mPickerStartMinute.setMaxValue(5);
        mPickerStartMinute.setValue(this.startMinute);
        mPickerStartMinute.setFocusable(false);
        mPickerStartMinute.setDescendantFocusability(
                NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPickerStartMinute.setFormatter(minuteFormatter);
        StatusBarUtil.setNumberPickerColor(mPickerStartMinute, ContextCompat.getColor(this, R.color.theme_color_white));
        // Clear the input filters of the picker's text field
        try {
            // Reflection reads NumberPicker's private "mInputText" EditText; if the field is
            // missing or inaccessible the exception is printed and the picker keeps its filters.
            Field selectorWheelPaintField = NumberPicker.class.getDeclaredField("mInputText");
            selectorWheelPaintField.setAccessible(true);
            EditText mInputText = (EditText) selectorWheelPaintField.get(mPickerStartMinute);
            // An empty array removes every InputFilter from the text field, including the one the
            // picker installed.
            mInputText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEndMinutePicker() {
        mPickerEndMinute.setMinValue(0);
        mPickerEndMinute.setMaxValue(5);
        mPickerEndMinute.setValue(this.endMinute);
        mPickerEndMinute.setFocusable(false);
        mPickerEndMinute.setDescendantFocusability(
                NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPickerEndMinute.setFormatter(minuteFormatter);
        StatusBarUtil.setNumberPickerColor(mPickerEndMinute, ContextCompat.getColor(this, R.color.theme_color_white));
        // Clear the input filters of the picker's text field
        try {
            // Same reflective filter removal as for the start minute picker.
            Field selectorWheelPaintField = NumberPicker.class.getDeclaredField("mInputText");
            selectorWheelPaintField.setAccessible(true);
            EditText mInputText = (EditText) selectorWheelPaintField.get(mPickerEndMinute);
            mInputText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clampValue() {
        // Clamp value into [lowerLimit, upperLimit]
        if (this.value > upperLimit) {
            this.value = upperLimit;
        }
        if (this.value < lowerLimit) {
            this.value = lowerLimit;
        }
    }

    private int computeResult() {
        // -1 marks a rejected choice; it is returned whenever a toast is shown, and onClick then
        // keeps the dialog open.
        int result = -1;
        // Take the times currently shown by the pickers
        this.startHour = mPickerStartHour.getValue();
        this.startMinute = mPickerStartMinute.getValue();
        this.endHour = mPickerEndHour.getValue();
        this.endMinute = mPickerEndMinute.getValue();
        // Example: 07:30 is hour 7 with minute position 1, 3 or 5, giving slot 7 * 2 + 1 = 15.
        int startTime = this.startHour * 2
                + this.startMinute % 2;
        int endTime = this.endHour * 2
                + this.endMinute % 2;

        // An end of 00:00 is read as the end of the day, slot 48, so an entry can run up to
        // midnight; an end of 00:30 stays slot 1.
        if (endTime ==0) {
            endTime = 48;
        }
        // Equal start and end slots pass this check.
        if (startTime > endTime) {
            Toast.makeText(this, R.string.msg_smart_set_time_value_limit,
                    Toast.LENGTH_LONG).show();
        } else if (endTime > this.nextLimit) {
            Toast.makeText(this, R.string.msg_smart_set_group_limit_next,
                    Toast.LENGTH_LONG).show();
        } else {
            // End slot goes to bits 16 and up, start slot to bits 8 to 15 and temperature to bits
            // 0 to 7; end 36, start 15, value 20 gives 36 * 65536 + 15 * 256 + 20 = 2363156. The
            // start slot is at most 47, so it fits its 8 bits.
            result = endTime << 8;
            result |= startTime;
            result <<= 8;
            result |= this.value;

            // The following entry is given the new end slot as its start slot.
            this.nextValue.setStartSlot(endTime);
        }
        return result;
    }

    @OnClick({R.id.imageButtonCancel, R.id.imageButtonComplete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageButtonCancel:
                // Cancel finishes without setResult, so the caller receives RESULT_CANCELED and no
                // extras.
                finish();
                break;
            case R.id.imageButtonComplete:
                Intent intent = new Intent();
                int result = computeResult();
                // On -1 nothing is returned and the dialog stays open showing the toast from
                // computeResult.
                if (result != -1) {
                    intent.putExtra("nextValue",
                            this.nextValue.toValue());
                    intent.putExtra("value", result);
                    intent.putExtra("number", groupTimeIndex);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
