/*
 * Lets the user choose an on time and an off time for the water heater and returns them to the
 * caller. The times arrive as "start" and "end" extras in minutes since midnight, with 0xFFFF for
 * unset. loadTimes puts them into the two pickers and switches, and the OK button sends them back
 * with RESULT_OK, turning an unchecked switch into 0xFFFF. bindViews must run before loadTimes,
 * which uses the pickers and switches it finds.
 */
package com.fenmedex.smart;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.fenmedex.smart.component.BaseActivity;
import com.fenmedex.smart.util.StatusBarUtils;
import com.torvelia.code.fenmedex.R;

import java.util.Calendar;

public class ActivityDeviceWaterHeaterTimer extends BaseActivity implements View.OnClickListener {
    private final int noValue = 0xFFFF;
    TimePicker startPicker = null;
    TimePicker endPicker = null;
    private SwitchCompat startSwitch = null;
    private SwitchCompat endSwitch = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_water_heater_timer);

        // 配置toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle("定时设置");
        setSupportActionBar(toolbar);

        // The switch listeners are attached before loadTimes sets the switches, so a switch that
        // loadTimes checks goes through its listener.
        bindViews();

        loadTimes();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_ok:
                // Minutes since midnight: 07:45 gives 7 * 60 + 45 = 465.
                final int endMinute = endPicker.getCurrentHour() * 60 + endPicker.getCurrentMinute();
                final int startMinute = startPicker.getCurrentHour() * 60 + startPicker.getCurrentMinute();
                // An unchecked switch sends noValue even if its picker was moved, which marks that
                // time as unset.
                final int start = startSwitch.isChecked() ? startMinute : noValue;
                final int end = endSwitch.isChecked() ? endMinute : noValue;
                final Intent intent = new Intent();
                intent.putExtra("start", start);
                intent.putExtra("end", end);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void loadTimes() {
        final Intent intent = getIntent();
        int startValue = intent.getIntExtra("start", 0);
        int endValue = intent.getIntExtra("end", 0);

        final Calendar calendar = Calendar.getInstance();
        if (startValue != 0xFFFF) {
            // For example, 1320 shows as 22:00; the % 24 keeps values of a day or more within the
            // picker's hours.
            startPicker.setCurrentHour(startValue / 60 % 24);
            startPicker.setCurrentMinute(startValue % 60);
            startPicker.setVisibility(View.VISIBLE);
            startSwitch.setChecked(true);
        } else {
            // An unset time starts the picker at the current time and hides it with INVISIBLE, so
            // it keeps its space in the layout.
            startPicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            startPicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            startPicker.setVisibility(View.INVISIBLE);
            startSwitch.setChecked(false);
        }
        if (endValue != 0xFFFF) {
            endPicker.setCurrentHour(endValue / 60 % 24);
            endPicker.setCurrentMinute(endValue % 60);
            endPicker.setVisibility(View.VISIBLE);
            endSwitch.setChecked(true);
        } else {
            endPicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            endPicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            endPicker.setVisibility(View.INVISIBLE);
            endSwitch.setChecked(false);
        }
    }

    private void bindViews() {
        StatusBarUtils.setStatusBarColor(this, StatusBarUtils.getThemeColor(this, R.attr.colorPrimaryDark));

        findViewById(R.id.button_ok).setOnClickListener(this);

        startSwitch = (SwitchCompat) findViewById(R.id.switchPowerOn);
        endSwitch = (SwitchCompat) findViewById(R.id.switchPowerOff);
        startPicker = (TimePicker) findViewById(R.id.timePickerStart);
        endPicker = (TimePicker) findViewById(R.id.timePickerEnd);
        startPicker.setIs24HourView(true);
        endPicker.setIs24HourView(true);
        startSwitch.setOnCheckedChangeListener(new PowerOnCheckedListener(this));
        endSwitch.setOnCheckedChangeListener(new PowerOffCheckedListener(this));

        // TimePicker 取消默认的键盘focus
        startPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        endPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }
}
