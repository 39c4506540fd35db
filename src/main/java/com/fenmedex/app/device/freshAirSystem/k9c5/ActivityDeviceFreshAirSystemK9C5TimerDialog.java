package com.fenmedex.app.device.freshAirSystem.k9c5;

import app.rx.widget.CompoundButtonObservables;

import activity.ToolbarActivity;

import app.binding.FreshAirTimerDialogBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.ScheduleTime;
import app.util.TimerCode;
import app.util.TimeEncoder;

import util.PickerUtils;

/**
 * Edits one timer for the timer list screen and returns it as result extras. readIntent decodes
 * the incoming raw value into a TimerCode and the two-byte fan value into the auto switch and two
 * seek bars, then fills the power picker, time picker and weekday boxes. Listeners are attached
 * only afterwards, so this initial fill does not write back into the model. Each later picker or
 * checkbox change updates the model directly, and save returns the model value, the unchanged
 * index and a fan value encoded from the current controls.
 */
public class ActivityDeviceFreshAirSystemK9C5TimerDialog extends ToolbarActivity {


    public FreshAirTimerDialogBinding binding;
    /**
     * Index from the caller, returned as is so the caller knows which entry to replace or append.
     */
    public int timerNumber;
    public TimerCode model;
    /**
     * Sunday to Saturday, the bit order used by setWeekdayBitHigh and getWeekdayBits;
     * setupWeekdays depends on this order.
     */
    public List<CheckBox> checkBoxes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FreshAirTimerDialogBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setupToolbar();
        readIntent();
        bindListeners();

        // Bound after readIntent, so from here on only user drags update the percentage labels.
        bindSeekBar(binding.supplySeekBar, binding.supplyText);
        bindSeekBar(binding.exhaustSeekBar, binding.exhaustText);
    }


    private void bindListeners() {
        binding.timePicker.setOnTimeChangedListener(timeChangeListener);
        binding.numberPicker.setOnValueChangedListener(valueChangeListener);

        for (CheckBox checkBox : checkBoxes) {
            checkBox.setOnCheckedChangeListener(weekdayListener);
        }

        binding.completeButton.setOnClickListener(this::onSave);
        // The auto switch enables or disables both seek bars.
        CompoundButtonObservables.checkedChanges(binding.autoSwitch)
                .to(bindLifecycle())
                .subscribe(this::setFanControlsEnabled);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Without a "data" extra the model starts from the default 0xFF00; bit 15 is then set in
        // every case.
        model = new TimerCode(intent.getIntExtra("data", 0xFF00));
        model.setBit15(true);
        timerNumber = intent.getIntExtra("number", -1);


        // No "fanValue" extra, as when adding a timer, checks auto and zeroes both bars.
        if (intent.getIntExtra("fanValue", -1) == -1) {
            binding.autoSwitch.setChecked(true);
            binding.exhaustSeekBar.setProgress(0);
            binding.supplySeekBar.setProgress(0);
        } else {
            // Low byte is the supply fan, high byte the exhaust fan, both offset by 5; 0x04 marks manual mode
            int fanValue = intent.getIntExtra("fanValue", -1);
            int supply = (fanValue & 0xFF);
            int exhaust = (fanValue & 0xFF00) >> 8;
            if (supply == 0x04 || exhaust == 0x04) {
                binding.autoSwitch.setChecked(false);
                binding.exhaustSeekBar.setProgress(0);
                binding.supplySeekBar.setProgress(0);
            } else {
                // E.g. 0x3723 gives supply 0x23 = 35 and exhaust 0x37 = 55, shown as 30% and 50%.
                binding.supplySeekBar.setProgress(supply - 5);
                binding.exhaustSeekBar.setProgress(exhaust - 5);
                binding.supplyText.setText(String.format(Locale.getDefault(), "%d%%", binding.supplySeekBar.getProgress()));
                binding.exhaustText.setText(String.format(Locale.getDefault(), "%d%%", binding.exhaustSeekBar.getProgress()));
                binding.autoSwitch.setChecked(true);
            }
        }

        // Built here because setupWeekdays below indexes it, and before bindListeners attaches the
        // weekday listener to each box.
        checkBoxes = new ArrayList<>();
        checkBoxes.add(binding.sundayCheckBox);
        checkBoxes.add(binding.mondayCheckBox);
        checkBoxes.add(binding.tuesdayCheckBox);
        checkBoxes.add(binding.wednesdayCheckBox);
        checkBoxes.add(binding.thursdayCheckBox);
        checkBoxes.add(binding.fridayCheckBox);
        checkBoxes.add(binding.saturdayCheckBox);

        // These run before bindListeners, so setting the pickers and boxes fires no listener and
        // the model keeps its decoded value.
        setupPower();
        setupTime();
        setupWeekdays();
    }

    private void setupToolbar() {
        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);
    }

    public final TimePicker.OnTimeChangedListener timeChangeListener = new TimePicker.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
            TimeEncoder mTime = new TimeEncoder(hourOfDay, minute);
            // The picker's hour and minute are packed by TimeEncoder and stored in the model's
            // third byte.
            model.setThirdByte(mTime.getMinuteOfDay());
        }
    };

    public final NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Any non-zero choice hides the schedule content, matching setupPower, which shows it
            // only for value 0.
            if (newVal != 0) {
                binding.contentLayout.setVisibility(View.GONE);
            } else {
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
            model.setSwitchInt(newVal);
        }
    };

    @SuppressLint("NonConstantResourceId")
    public final CompoundButton.OnCheckedChangeListener weekdayListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Each weekday box sets its own bit, 0 for Sunday through 6 for Saturday; any other id
            // changes nothing.
            switch (buttonView.getId()) {
                case R.id.checkBoxSunday:
                    model.setWeekdayBitHigh(0, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxMonday:
                    model.setWeekdayBitHigh(1, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxTuesday:
                    model.setWeekdayBitHigh(2, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxWednesday:
                    model.setWeekdayBitHigh(3, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxThursday:
                    model.setWeekdayBitHigh(4, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxFriday:
                    model.setWeekdayBitHigh(5, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxSaturday:
                    model.setWeekdayBitHigh(6, isChecked ? 1 : 0);
                    break;
                default:
                    break;
            }
        }
    };

    private void onSave(View view) {
        Intent intent = new Intent();
        intent.putExtra("data", model.getValue());
        intent.putExtra("number", timerNumber);

        // A non-zero power choice sends fan value 0; with power 0, an unchecked auto switch sends
        // 0x0404 so both bytes hold the manual marker, and otherwise each progress plus 5 goes
        // into its byte.
        if (binding.numberPicker.getValue() != 0) {
            intent.putExtra("fanValue", 0);
        } else {
            if (!binding.autoSwitch.isChecked()) {
                intent.putExtra("fanValue", 0x0404);
            } else {
                // Shift binds tighter than |, so supply 30 and exhaust 50 give 35 | 55 << 8 =
                // 0x3723.
                intent.putExtra("fanValue", (binding.supplySeekBar.getProgress() + 5) | (binding.exhaustSeekBar.getProgress() + 5) << 8);
            }
        }
        // The caller checks RESULT_OK before reading the extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void setFanControlsEnabled(boolean isChecked) {
        if (!isChecked) {
            binding.supplySeekBar.setEnabled(false);
            binding.exhaustSeekBar.setEnabled(false);
        } else {
            binding.supplySeekBar.setEnabled(true);
            binding.exhaustSeekBar.setEnabled(true);
        }
    }

    public final void bindSeekBar(SeekBar mSeekBar, TextView mTextView) {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags refresh the label, so code that sets progress must set the text
                // itself, as readIntent does.
                if (fromUser) {
                    mTextView.setText(String.format(Locale.getDefault(), "%d%%", progress));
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

    public final void setupPower() {
        NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                switch (value) {
                    case 0:
                        // Value 0 shows the power-on label and value 1 the power-off label.
                        return getString(R.string.text_open_power);
                    case 1:
                        return getString(R.string.text_close_power);
                    default:
                        return null;
                }
            }
        };

        int power;
        // An enabled model selects 1, which hides the schedule content; a disabled one selects 0
        // and shows it.
        if (model.isEnabled()) {
            power = 1;
        } else {
            power = 0;
        }
        if (power == 0) {
            binding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }
        binding.numberPicker.setMaxValue(1);
        binding.numberPicker.setMinValue(0);
        binding.numberPicker.setValue(power);
        binding.numberPicker.setFormatter(formatter);
        binding.numberPicker.setFocusable(false);
        // Blocking focus on descendants keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        binding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.disableEditing(binding.numberPicker);
    }

    public final void setupTime() {
        // 24-hour mode is set before the hour so values 0 to 23 show directly.
        binding.timePicker.setIs24HourView(true);
        ScheduleTime mTime = new ScheduleTime(this.model.getHour(), this.model.getMinute());
        int h = mTime.getHour();
        int m = mTime.getMinute();
        binding.timePicker.setHour(h);
        binding.timePicker.setMinute(m);
    }

    public final void setupWeekdays() {
        int[] weekdayBits = model.getWeekdayBits();
        // Reads seven flags and checks box i when bit i is 1, following the Sunday-first order of
        // checkBoxes.
        for (int i = 0; i < 7; i++) {
            this.checkBoxes.get(i).setChecked((weekdayBits[i] == 1));
        }
    }

}
