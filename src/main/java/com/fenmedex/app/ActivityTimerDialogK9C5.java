/*
 * Edits one timer entry together with a supply and exhaust fan speed pair, alongside the power
 * action, time and weekdays. The "data" extra seeds a ScheduleCodec that the time, power and
 * weekday listeners update in place. The fan settings live only in the switch and the two seek
 * bars until onClick packs them into a "fanValue" int. The fan container is shown only while the
 * power picker is at 0, and the switch listener enables both seek bars when checked and disables
 * them when not. There is no cancel button; complete returns data, number and fanValue with
 * RESULT_OK.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.ScheduleCodec;
import com.fenmedex.app.util.TimeDecoder;
import com.fenmedex.app.util.TimeEncoder;

import java.lang.reflect.Field;
import java.util.List;

public class ActivityTimerDialogK9C5 extends BaseActivity {

    @BindView(R.id.numberPicker)
    NumberPicker mNumberPicker;
    @BindView(R.id.timePicker)
    TimePicker mTimePicker;
    @BindView(R.id.switchAuto)
    Switch switchAuto;
    @BindView(R.id.textsupply)
    TextView textSupply;
    @BindView(R.id.textexhaust)
    TextView textExhaust;
    @BindView(R.id.progressSeekBarSupply)
    SeekBar seekBarSupply;
    @BindView(R.id.progressSeekBarExhaust)
    SeekBar seekBarExhaust;
    /**
     * Container of the fan controls, hidden whenever the power picker is not at 0.
     */
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.imageButtonComplete)
    ImageButton imageButtonComplete;

    @BindViews({R.id.checkBoxSunday, R.id.checkBoxMonday, R.id.checkBoxTuesday, R.id.checkBoxWednesday,
            R.id.checkBoxThursday, R.id.checkBoxFriday, R.id.checkBoxSaturday})
    List<CheckBox> checkBoxes;

    private ScheduleCodec timerConfig;
    /**
     * Taken unchanged from the "number" extra, or -1 when absent, and returned as is.
     */
    private int timerNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_dialog_k9c5);
        ButterKnife.bind(this);

        // loadIntentData fills every widget before bindListeners, so the initial values do not
        // reach the codec through the listeners. The switch listener is attached last, so the
        // setChecked calls in loadIntentData leave the seek bars' enabled state as it was until
        // the user toggles the switch.
        initToolbar();
        loadIntentData();
        bindListeners();
        bindSeekBar(seekBarSupply, textSupply);
        bindSeekBar(seekBarExhaust, textExhaust);
        switchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    seekBarSupply.setEnabled(false);
                    seekBarExhaust.setEnabled(false);
                } else {
                    seekBarSupply.setEnabled(true);
                    seekBarExhaust.setEnabled(true);
                }
            }
        });
    }

    /**
     * Installs the layout's toolbar as the action bar, storing it in the toolbar field inherited
     * from BaseActivity, and hides the default title text.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Writes the progress into its label as a percent string, but only for user drags.
     * Programmatic setProgress calls leave the label alone, which is why loadIntentData sets the
     * labels itself.
     */
    private void bindSeekBar(SeekBar seekBar, final TextView textView) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    textView.setText(getString(R.string.text_transform_int_percent, progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        // A missing "data" extra falls back to 0xff00, and the codec is marked enabled before any
        // edit.
        timerConfig = new ScheduleCodec(intent.getIntExtra("data", 0xff00));
        timerConfig.setEnabled(true);
        timerNumber = intent.getIntExtra("number", -1);
        // -1 means no fan value was passed.
        int mWindSpeedValue = intent.getIntExtra("fanValue", -1);

        // Low byte: supply speed, high byte: exhaust speed, each stored with an offset of 5
        if (mWindSpeedValue == -1) {
            switchAuto.setChecked(true);
            seekBarSupply.setProgress(0);
            seekBarExhaust.setProgress(0);
        } else if ((mWindSpeedValue & 0x00ff) == 0x04 || ((mWindSpeedValue & 0xff00) >> 8) == 0x04) {
            switchAuto.setChecked(false);
            seekBarExhaust.setProgress(0);
            seekBarSupply.setProgress(0);
        } else {
            // Example: 0x3719 gives supply byte 0x19 = 25, so progress 20, and exhaust byte 0x37 =
            // 55, so progress 50.
            seekBarSupply.setProgress((mWindSpeedValue & 0x00ff) - 5);
            seekBarExhaust.setProgress(((mWindSpeedValue & 0xff00) >> 8) - 5);
            // Labels are set here because the seek bar listener ignores progress changes not made
            // by the user.
            textSupply.setText(getString(R.string.text_transform_int_percent, seekBarSupply.getProgress()));
            textExhaust.setText(getString(R.string.text_transform_int_percent, seekBarExhaust.getProgress()));
            switchAuto.setChecked(true);
        }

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

        // The fan container starts visible only when the picker starts at 0, matching what
        // valueChangeListener does on later changes.
        int powerState = timerConfig.isPowerOff() ? 1 : 0;
        if (powerState == 0) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        mNumberPicker.setMaxValue(1);
        mNumberPicker.setMinValue(0);
        mNumberPicker.setValue(powerState);
        mNumberPicker.setFormatter(numberPickerFormatter);
        mNumberPicker.setFocusable(false);
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Clear the input filters of the picker's internal text field
        try {
            // Reaches the picker's private mInputText by reflection; any failure is only printed
            // and the default filters stay.
            Field field = NumberPicker.class.getDeclaredField("mInputText");
            field.setAccessible(true);
            EditText mInputText = (EditText) field.get(mNumberPicker);
            mInputText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Covers the pre-API 23 setCurrentHour and setCurrentMinute calls.
     */
    @SuppressWarnings("deprecation")
    private void setupTimePicker() {
        mTimePicker.setIs24HourView(true);
        // TimeDecoder turns the codec's hour and minute values into picker values;
        // timeChangedListener encodes them back with TimeEncoder.
        TimeDecoder timeDecoder = new TimeDecoder(timerConfig.getHourValue(), timerConfig.getMinuteValue());
        int timeHour = timeDecoder.getHour();
        int timeMinute = timeDecoder.getMinute();

        // setHour and setMinute exist only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTimePicker.setHour(timeHour);
            mTimePicker.setMinute(timeMinute);
        } else {
            mTimePicker.setCurrentHour(timeHour);
            mTimePicker.setCurrentMinute(timeMinute);
        }
    }

    /**
     * A box is checked only for an entry of exactly 1; getWeekdays must supply at least seven
     * entries.
     */
    private void loadWeekdays() {
        int[] weekdays = timerConfig.getWeekdays();
        for (int i = 0; i < 7; i++) {
            checkBoxes.get(i).setChecked(weekdays[i] == 1);
        }
    }

    /**
     * Re-encodes every change into one int and stores it in the codec immediately.
     */
    TimePicker.OnTimeChangedListener timeChangedListener = new TimePicker.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
            int time = new TimeEncoder(hourOfDay, minute).getValue();
            timerConfig.setTime(time);
        }
    };

    /**
     * Shows the fan container only at 0 and records the new action in the codec. The fan bytes are
     * not touched here, but onClick sends 0 for them whenever the picker is not at 0.
     */
    NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
            if (newVal != 0) {
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
            }
            timerConfig.setPowerAction(newVal);
        }
    };

    /**
     * Shared by all seven boxes and keyed by view id: Sunday maps to 0 through Saturday to 6, with
     * 1 for checked and 0 for unchecked.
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

        }
    };

    /**
     * Packs the fan settings from the current widget state, not from the codec, and always returns
     * RESULT_OK.
     */
    @OnClick(R.id.imageButtonComplete)
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("data", timerConfig.getData());
        intent.putExtra("number", timerNumber);
        int windValue = 0;

        // Example: with the switch checked, supply 20 and exhaust 50 give 25 | 55<<8 = 14105
        // (0x3719), which loadIntentData decodes back into 20 and 50. With the switch unchecked
        // the result is 4 | 4<<8 = 1028 (0x0404). With the picker at 1 the result is 0.
        if (mNumberPicker.getValue() == 0) {
            if (!switchAuto.isChecked()) {
                windValue = 0x04 | 0x04 << 8;
            } else {
                // Addition binds tighter than << and |, so each progress is offset by 5 before the
                // exhaust value is shifted into bits 8 to 15.
                windValue = seekBarSupply.getProgress() + 5 | (seekBarExhaust.getProgress() + 5) << 8;
            }
        } else {
            windValue = 0;
        }
        intent.putExtra("fanValue", windValue);

        setResult(RESULT_OK, intent);
        finish();
    }
}
