/*
 * Lets the user set an optional power-on and power-off time, each kept as minutes after midnight,
 * and hands them back to the calling activity. onCreate binds the views, then runs setupViews,
 * then restoreTimes. restoreTimes reads the "start" and "end" Intent extras into the two
 * TimePickers and their switches, and the switch listeners show or hide each picker. onClick turns
 * picker and switch state back into minutes and returns them with RESULT_OK. In both directions,
 * 65535 stands for a time whose switch is off.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import util.PickerUtils;

import java.util.Calendar;

public class ActivityDeviceWaterHeaterTimer extends BaseActivity {
    @BindView(R.id.switchPowerOn)
    SwitchCompat mSwitchPowerOn;
    @BindView(R.id.timePickerStart)
    TimePicker mTimePickerStart;
    @BindView(R.id.switchPowerOff)
    SwitchCompat mSwitchPowerOff;
    @BindView(R.id.timePickerEnd)
    TimePicker mTimePickerEnd;
    /**
     * Sentinel for no time: onClick sends it when a switch is off, and restoreTimes turns it into
     * an unchecked switch. Real values stay within 0 to 1439, so they never clash with it.
     */
    private final int noTimeValue = 65535;


    /**
     * 读取传入的定时值，初始化界面上的定时设置
     */
    private void restoreTimes() {
        //定时参数
        Intent intent = getIntent();
        // A missing extra reads as 0, which the code treats as an enabled time of 00:00, not as no
        // time.
        int start = intent.getIntExtra("start", 0);
        int end = intent.getIntExtra("end", 0);


        //实时时间
        Calendar calendar = Calendar.getInstance();

        if (start == this.noTimeValue) {
            this.mTimePickerStart.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            this.mTimePickerStart.setCurrentMinute(calendar.get(Calendar.MINUTE));
            this.mTimePickerStart.setVisibility(View.INVISIBLE);
            // Visibility is set directly here as well, because setChecked fires the listener only
            // when the checked state actually changes.
            this.mSwitchPowerOn.setChecked(false);
        } else {
            // Minutes are split into hour and minute, e.g. 390 gives 6 and 30. The % 24 keeps an
            // out-of-range value such as 1500 at hour 1 instead of passing hour 25.
            this.mTimePickerStart.setCurrentHour((start / 60) % 24);
            this.mTimePickerStart.setCurrentMinute(start % 60);
            this.mTimePickerStart.setVisibility(View.VISIBLE);
            this.mSwitchPowerOn.setChecked(true);
        }

        if (end == this.noTimeValue) {
            this.mTimePickerEnd.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            this.mTimePickerEnd.setCurrentMinute(calendar.get(Calendar.MINUTE));
            this.mTimePickerEnd.setVisibility(View.INVISIBLE);
            this.mSwitchPowerOff.setChecked(false);
        } else {
            this.mTimePickerEnd.setCurrentHour((end / 60) % 24);
            this.mTimePickerEnd.setCurrentMinute(end % 60);
            this.mTimePickerEnd.setVisibility(View.VISIBLE);
            this.mSwitchPowerOff.setChecked(true);
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_device_water_heater_timer);

        // 进行初始化
        ButterKnife.bind(this);
        // toolbar is an inherited field. ButterKnife.bind above needs setContentView to have run
        // first, or the lookups would find no views.
        toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(getString(R.string.title_timer_setting));
        setSupportActionBar(toolbar);


        this.setupViews();
        this.restoreTimes();


    }


    private void setupViews() {

        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);
        //设置界面为24小时显示模式
        this.mTimePickerStart.setIs24HourView(true);
        this.mTimePickerEnd.setIs24HourView(true);

        this.mSwitchPowerOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mTimePickerStart.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            }
        });

        this.mSwitchPowerOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mTimePickerEnd.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            }
        });


        // One theme color is resolved once and passed to PickerUtils for both pickers.
        int color = ContextCompat.getColor(this, R.color.theme_color_primary);

        // Blocking descendant focus keeps the picker's child views from taking focus.
        this.mTimePickerStart.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setTimePickerColor(this.mTimePickerStart, color);

        this.mTimePickerEnd.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setTimePickerColor(this.mTimePickerEnd, color);

    }

    @OnClick(R.id.button_ok)
    public void onClick() {


        // In 24-hour view getCurrentHour is 0 to 23, so e.g. 23:59 gives 23 * 60 + 59 = 1439, the
        // largest possible value.
        int start = this.mTimePickerStart.getCurrentHour() * 60 + this.mTimePickerStart.getCurrentMinute();
        int end = this.mTimePickerEnd.getCurrentHour() * 60 + this.mTimePickerEnd.getCurrentMinute();

        // A hidden picker still holds a time, so the switch, not the picker, decides whether that
        // time is sent or replaced by noTimeValue.
        int start2 = this.mSwitchPowerOn.isChecked() ? start : noTimeValue;
        int end2 = this.mSwitchPowerOff.isChecked() ? end : noTimeValue;

        Intent intent = new Intent();
        intent.putExtra("start", start2);
        intent.putExtra("end", end2);

        // The caller reads both extras from this result; leaving the screen without pressing OK
        // sends no times.
        this.setResult(RESULT_OK, intent);
        finish();


    }


}
