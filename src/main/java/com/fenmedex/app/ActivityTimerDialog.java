/*
 * Shows a bottom-anchored, half-height dialog where the user edits one timer entry and returns it
 * to the caller. The timer arrives as an int in the "data" extra and is wrapped in a ScheduleCodec
 * held in timerConfig. That codec seeds the power picker, the 24-hour time picker and the seven
 * weekday boxes, and each widget listener then writes its change straight back into the same
 * codec. onCreate must fill the widgets before it attaches the listeners. The complete button
 * returns the codec's int and the unchanged "number" extra with RESULT_OK, and cancel finishes
 * without setting any result.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.util.ScheduleCodec;
import com.fenmedex.app.util.TimeDecoder;
import com.fenmedex.app.util.TimeEncoder;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.List;

public class ActivityTimerDialog extends AppCompatActivity {

    @BindView(R.id.numberPicker)
    NumberPicker mNumberPicker;
    @BindView(R.id.timePicker)
    TimePicker mTimePicker;

    /**
     * Ordered Sunday to Saturday, so list index i lines up with weekday index i as used by
     * getWeekdays and setWeekday, where Sunday is 0.
     */
    @BindViews({R.id.checkBoxSunday, R.id.checkBoxMonday, R.id.checkBoxTuesday, R.id.checkBoxWednesday,
            R.id.checkBoxThursday, R.id.checkBoxFriday, R.id.checkBoxSaturday})
    List<CheckBox> checkBoxes;

    /**
     * Single working copy of the timer being edited; every listener mutates it and onClick reads
     * its int back out.
     */
    private ScheduleCodec timerConfig;
    /**
     * Passed through untouched from the "number" extra, or -1 when absent, so the caller can tell
     * which timer the result belongs to.
     */
    private int timerNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_dialog);
        ButterKnife.bind(this);

        // Order matters: initData sets the pickers and check boxes before bindListeners attaches
        // listeners, so loading the initial values does not call setTime, setPowerAction or
        // setWeekday.
        setupWindow();
        initData();
        bindListeners();
    }

    /**
     * Sizes the window from the display size reported by getSize: full width, half height, pinned
     * to the bottom. For example, 1080×1920 gives a 1080×960 window.
     */
    private void setupWindow() {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);
        p.height = (int) (size.y * 0.5);
        p.width = (int) (size.x * 1.0);
        p.alpha = 1.0f;
        // The window itself stays fully opaque and only the content behind it is dimmed, by 30%.
        p.dimAmount = 0.3f;
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing "data" extra falls back to 0xff00, and setEnabled(true) is applied whatever
        // arrived, before any user edit.
        timerConfig = new ScheduleCodec(intent.getIntExtra("data", 0xff00));
        timerConfig.setEnabled(true);
        timerNumber = intent.getIntExtra("number", -1);

        setupNumberPicker();
        setupTimePicker();
        loadWeekdays();
    }

    private void bindListeners() {
        mTimePicker.setOnTimeChangedListener(timeChangedListener);
        mNumberPicker.setOnValueChangedListener(valueChangeListener);

        ButterKnife.apply(checkBoxes, new ButterKnife.Action<CheckBox>() {
            @Override
            public void apply(@NonNull CheckBox view, int index) {
                view.setOnCheckedChangeListener(checkedChangeListener);
            }
        });
    }

    /**
     * Two-value picker whose formatter maps 0 and 1 to the power-on and power-off labels. The
     * formatter returns null for anything else, which the 0..1 range set below never produces.
     * Blocking descendant focus keeps the value from being edited through the keyboard.
     */
    private void setupNumberPicker() {
        NumberPicker.Formatter numberPickerFormatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                String str = null;
                switch (value) {
                    case 0:
                        str = getString(R.string.text_open_power);
                        break;
                    case 1:
                        str = getString(R.string.text_close_power);
                        break;
                }
                return str;
            }
        };
        mNumberPicker.setMaxValue(1);
        mNumberPicker.setMinValue(0);
        // Starts at 1 when the codec reports power off, otherwise at 0.
        mNumberPicker.setValue(timerConfig.isPowerOff() ? 1 : 0);
        mNumberPicker.setFormatter(numberPickerFormatter);
        mNumberPicker.setFocusable(false);
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Clear the input filters of the picker's internal text field
        try {
            // Reaches the picker's private mInputText field by reflection; any failure is only
            // printed and the picker keeps its default filters.
            Field field = NumberPicker.class.getDeclaredField("mInputText");
            field.setAccessible(true);
            EditText mInputText = (EditText) field.get(mNumberPicker);
            mInputText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Covers the setCurrentHour and setCurrentMinute calls used below API 23.
     */
    @SuppressWarnings("deprecation")
    private void setupTimePicker() {
        mTimePicker.setIs24HourView(true);
        // TimeDecoder converts the codec's hour and minute values into what the picker is given;
        // timeChangedListener uses TimeEncoder for the opposite direction.
        TimeDecoder timeDecoder = new TimeDecoder(timerConfig.getHourValue(), timerConfig.getMinuteValue());
        int timeHour = timeDecoder.getHour();
        int timeMinute = timeDecoder.getMinute();

        // setHour and setMinute exist only from API 23 (M), so older devices take the deprecated
        // setters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTimePicker.setHour(timeHour);
            mTimePicker.setMinute(timeMinute);
        } else {
            mTimePicker.setCurrentHour(timeHour);
            mTimePicker.setCurrentMinute(timeMinute);
        }
    }

    /**
     * A box is checked only when its entry is exactly 1; any other value leaves it unchecked.
     * getWeekdays must return at least seven entries.
     */
    private void loadWeekdays() {
        int[] weekdays = timerConfig.getWeekdays();
        for (int i = 0; i < 7; i++) {
            checkBoxes.get(i).setChecked(weekdays[i] == 1);
        }
    }

    /**
     * Each change is re-encoded into a single int and written into the codec at once, so the codec
     * always matches the picker.
     */
    TimePicker.OnTimeChangedListener timeChangedListener = new TimePicker.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
            // hourOfDay runs 0–23 in the 24-hour view.
            int time = new TimeEncoder(hourOfDay, minute).getValue();
            timerConfig.setTime(time);
            Logger.d("timer onTimeChanged i=" + hourOfDay + "\t+i1" + minute + "\tdata=" + timerConfig.getData(), new Object[0]);
        }
    };

    NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
            // A new value of 0 means power on, 1 means power off.
            timerConfig.setPowerAction(newVal);
            Logger.d("timer onValueChange i = " + oldVal + "\t+i1 = " + newVal + "\tdata = " + timerConfig.getData(), new Object[0]);
        }
    };

    /**
     * Shared by all seven boxes. It dispatches on view id rather than list position, mapping
     * Sunday to 0 through Saturday to 6, and stores 1 for checked and 0 for unchecked.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            switch (compoundButton.getId()) {
                case R.id.checkBoxMonday:
                    timerConfig.setWeekday(1, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxTuesday:
                    timerConfig.setWeekday(2, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxWednesday:
                    timerConfig.setWeekday(3, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxThursday:
                    timerConfig.setWeekday(4, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxFriday:
                    timerConfig.setWeekday(5, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxSaturday:
                    timerConfig.setWeekday(6, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxSunday:
                    timerConfig.setWeekday(0, isChecked ? 1 : 0);
                    break;
            }

            Logger.d("timer onCheckedChanged data = " + timerConfig.getData(), new Object[0]);
        }
    };

    /**
     * Both buttons arrive here and are told apart by id. Cancel finishes with no result, and
     * complete hands back the current codec int together with the original number.
     */
    @OnClick({R.id.imageButtonCancel, R.id.imageButtonComplete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageButtonCancel:
                finish();
                break;
            case R.id.imageButtonComplete:
                Intent intent = new Intent();
                intent.putExtra("data", timerConfig.getData());
                intent.putExtra("number", timerNumber);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
