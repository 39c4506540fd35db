/*
 * Shows a picker sheet anchored to the bottom of the screen for one schedule time slot: a start
 * time, an end time in half-hour steps and a temperature. loadConfig decodes the incoming packed
 * value into the fields, or falls back to 00:00–00:00 at 5 degrees, then sets each picker from
 * those fields. The value-change listeners keep the fields current as the user scrolls. On
 * completion buildValue packs the fields back into one integer, returned with the slot index under
 * RESULT_OK, while cancel finishes without a result.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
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
import com.fenmedex.app.widget.HorizontalPickerView;

import java.lang.reflect.Field;

public class ActivityDeviceThermostatSmartConfig3SetTimeDialog extends AppCompatActivity {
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
     * The minute fields hold picker values 0 to 5, read as :00 when even and :30 when odd.
     */
    private int temp;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int groupTimeIndex;
    private int tempLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thermostat_smart_set_time_dialog);
        ButterKnife.bind(this);

        setWindow();
        loadConfig();
        bindListener();
    }

    private void setWindow() {
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);
        // Covers the full width and 60% of the screen height, anchored to the bottom by the
        // gravity set below.
        p.height = (int) (size.y * 0.6); // set height
        p.width = (int) (size.x * 1.0); // set width
        p.alpha = 1.0f; // set transparency
        p.dimAmount = 0.3f; // set dim
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void bindListener() {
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
                temp = Integer.parseInt(text);
            }
        });
    }

    private void loadConfig() {
        Intent intent = getIntent();
        tempLimit = intent.getIntExtra("tempLimit", -1);
        int value = intent.getIntExtra("value", -1);
        groupTimeIndex = intent.getIntExtra("group_time_index", -1);
        // Only a positive value is decoded; -1 (no extra) or 0 starts a new slot from the
        // defaults.
        if (value > 0) {
            ScheduleCodec codec = new ScheduleCodec(value);
            temp = codec.getTemperature();
            int index = codec.getStartIndex();
            // Slot indexes count half hours, so index 15 gives hour 7 and flag 1, shown as 7:30.
            startHour = index / 2;
            startMinute = index % 2;
            index = codec.getEndIndex();
            endHour = index / 2;
            endMinute = index % 2;

        } else {
            temp = 5;
            startHour = 0;
            startMinute = 0;
            endHour = 0;
            endMinute = 0;
        }
        // The pickers are configured after the fields are set so each one shows the decoded value.
        setupEndHour();
        setupEndMinute();
        setupStartHour();
        setupStartMinute();
        setupTemp();
    }

    // setup hour picker
    NumberPicker.Formatter hourFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            // Pads single digits, so 7 becomes "07".
            String tmpStr = String.valueOf(value);
            if (value < 10) {
                tmpStr = "0" + tmpStr;
            }
            return tmpStr;
        }
    };

    private void setupStartHour() {
        mPickerStartHour.setMinValue(0);
        mPickerStartHour.setMaxValue(23);
        mPickerStartHour.setValue(startHour);
        // Blocking focus on the picker and its text field keeps values changing only by scrolling,
        // not by typed input.
        mPickerStartHour.setFocusable(false);
        mPickerStartHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    private void setupEndHour() {
        mPickerEndHour.setMinValue(0);
        mPickerEndHour.setMaxValue(23);
        mPickerEndHour.setValue(endHour);
        mPickerEndHour.setFocusable(false);
        mPickerEndHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    // setup minute picker
    NumberPicker.Formatter minuteFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            String tmpStr = null;
            // Only parity matters, so the 0–5 range shows 0, 30, 0, 30, 0, 30 as the picker
            // scrolls.
            switch (value % 2) {
                case 0:
                    tmpStr = "0";
                    break;
                case 1:
                    tmpStr = "30";
                    break;
                default:
                    break;
            }
            return tmpStr;
        }
    };

    private void setupStartMinute() {
        mPickerStartMinute.setMinValue(0);
        // Six entries carry two distinct labels; buildValue reduces the picked value with % 2.
        mPickerStartMinute.setMaxValue(5);
        mPickerStartMinute.setValue(startMinute);
        mPickerStartMinute.setFocusable(false);
        mPickerStartMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPickerStartMinute.setFormatter(minuteFormatter);

        // clear the input filters of the picker's number text field
        try {
            // Reads NumberPicker's private mInputText field by reflection; any failure is caught
            // and printed, which leaves the default filters in place.
            final Field mInputText = NumberPicker.class.getDeclaredField("mInputText");
            mInputText.setAccessible(true);
            final EditText inputText = (EditText) mInputText.get(mPickerStartMinute);
            inputText.setFilters(new InputFilter[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupEndMinute() {
        mPickerEndMinute.setMinValue(0);
        mPickerEndMinute.setMaxValue(5);
        mPickerEndMinute.setValue(endMinute);
        mPickerEndMinute.setFocusable(false);
        mPickerEndMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPickerEndMinute.setFormatter(minuteFormatter);

        // clear the input filters of the picker's number text field
        try {
            final Field mInputText = NumberPicker.class.getDeclaredField("mInputText");
            mInputText.setAccessible(true);
            final EditText inputText = (EditText) mInputText.get(mPickerEndMinute);
            inputText.setFilters(new InputFilter[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupTemp() {
        mHorizontalPickerTemp.setMinValue(5);
        // The upper bound is the device's limit when one was passed, otherwise 86; the lower bound
        // is always 5.
        if (tempLimit != -1) {
            mHorizontalPickerTemp.setMaxValue(tempLimit);
        } else {
            mHorizontalPickerTemp.setMaxValue(86);
        }
        mHorizontalPickerTemp.setValue(temp);
    }

    @OnClick({R.id.imageButtonCancel, R.id.imageButtonComplete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButtonCancel:
                this.finish();
                break;
            case R.id.imageButtonComplete:
                Intent intent = new Intent();
                int value = buildValue();
                // buildValue returns -1 after showing its toast when the start is after the end,
                // so the dialog stays open for correction.
                if (value != -1) {
                    intent.putExtra("value", value);
                    // The slot index goes back under "number", not under the "group_time_index"
                    // key it arrived with.
                    intent.putExtra("number", groupTimeIndex);
                    setResult(RESULT_OK, intent);
                    this.finish();
                }
                break;
            default:
                break;
        }
    }

    // packs end index, start index and temperature into one value, one byte each
    private int buildValue() {
        // Example: 7:30 with flag 1 gives 15. An end picked as 0:00 gives 0, which the check below
        // turns into 48, the end of the day.
        int tmpStartValue = startHour * 2 + startMinute % 2;
        int tmpEndValue  = endHour * 2 + endMinute % 2;

        if ((tmpEndValue == 0)) {
            tmpEndValue = 48;
        }
        int value;
        // An equal start and end pass; only a start strictly later than the end is rejected.
        if (tmpStartValue > tmpEndValue )  {
            value = -1;
            Toast.makeText(this, R.string.msg_smart_set_time_value_limit, Toast.LENGTH_LONG).show();
        } else {
            // For example, end 48, start 15 and temp 22 give (48 << 8 | 15) << 8 | 22 = 3149590.
            value = tmpEndValue;
            value = value << 8;
            value = value | tmpStartValue;
            value = value << 8;
            value = value | temp;
        }
        return value;
    }
}
