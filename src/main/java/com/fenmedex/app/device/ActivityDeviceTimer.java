/*
 * Shows and edits a power-on and a power-off timer, each made of an hour, a minute, a seven-flag
 * day array and an enabled flag, all taken from the launching intent. loadState fills the fields
 * and the row views. Tapping a row opens ActivityDeviceTimerDetail with request code 177 (power
 * on) or 178 (power off), and onActivityResult copies the returned hour, minute and days back. The
 * switches write the enabled flags through their listeners, and Done returns all eight values
 * under the keys they were read from. Listeners are registered before loadState, so setChecked in
 * the update methods also runs them with the value just loaded.
 */
package com.fenmedex.app.device;

import activity.ToolbarActivity;

import app.binding.DeviceTimerBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import java.util.Locale;

import app.util.WeekdayLabels;

/**
 * 定时任务设置页
 */
@SuppressLint("DefaultLocale")
public class ActivityDeviceTimer extends ToolbarActivity {
    /**
     * The enabled flags change only through these switch listeners; detail results never carry
     * them.
     */
    public final CompoundButton.OnCheckedChangeListener powerOnSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            powerOnEnabled = isChecked;
        }
    };
    public final CompoundButton.OnCheckedChangeListener powerOffSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            powerOffEnabled = isChecked;
        }
    };
    public DeviceTimerBinding binding;
    public int powerOnHour;
    public int powerOnMinute;
    /**
     * One flag per weekday, in the order WeekdayLabels formats them.
     */
    public boolean[] powerOnDays;
    public boolean powerOnEnabled;
    public int powerOffHour;
    public int powerOffMinute;
    public boolean[] powerOffDays;
    public boolean powerOffEnabled;

    private void initListeners() {
        binding.switchPowerOnTimer.setOnCheckedChangeListener(powerOnSwitchListener);
        binding.switchPowerOffTimer.setOnCheckedChangeListener(powerOffSwitchListener);

        binding.viewTimerPowerOn.setOnClickListener(this::openPowerOnDetail);
        binding.viewTimerPowerOff.setOnClickListener(this::openPowerOffDetail);
        binding.buttonDone.setOnClickListener(this::returnResult);
    }

    @Override
    public void onToolbarInit() {
        // Gives dark status bar icons over a transparent bar; fitsSystemWindows pads the toolbar
        // below it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    public final void loadState() {
        Intent intent = getIntent();
        powerOnEnabled = intent.getBooleanExtra("power_on_enabled", false);
        powerOnHour = intent.getIntExtra("power_on_hour", 0);
        powerOnMinute = intent.getIntExtra("power_on_minute", 0);
        powerOnDays = intent.getBooleanArrayExtra("power_on_day");
        // An absent day extra becomes seven false flags, so the formatter and the detail screen
        // get an array.
        if (powerOnDays == null) {
            powerOnDays = new boolean[7];
        }
        updatePowerOnView(powerOnHour, powerOnMinute, powerOnDays, powerOnEnabled);

        powerOffEnabled = intent.getBooleanExtra("power_off_enabled", false);
        powerOffHour = intent.getIntExtra("power_off_hour", 0);
        powerOffMinute = intent.getIntExtra("power_off_minute", 0);
        powerOffDays = intent.getBooleanArrayExtra("power_off_day");
        if (powerOffDays == null) {
            powerOffDays = new boolean[7];
        }
        updatePowerOffView(powerOffHour, powerOffMinute, powerOffDays, powerOffEnabled);
    }

    /**
     * Sends the current fields, including any detail edits, under the same keys loadState reads,
     * so the caller can round-trip them.
     */
    public final void returnResult(View view) {
        Intent intent = new Intent();
        intent.putExtra("power_on_hour", powerOnHour);
        intent.putExtra("power_on_minute", powerOnMinute);
        intent.putExtra("power_on_day", powerOnDays);
        intent.putExtra("power_on_enabled", powerOnEnabled);
        intent.putExtra("power_off_hour", powerOffHour);
        intent.putExtra("power_off_minute", powerOffMinute);
        intent.putExtra("power_off_day", powerOffDays);
        intent.putExtra("power_off_enabled", powerOffEnabled);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Hands the power-off values to the detail screen under its generic keys "hour", "minute" and
     * "day"; code 178 routes the reply in onActivityResult.
     */
    public final void openPowerOffDetail(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimerDetail.class);

        intent.putExtra("hour", powerOffHour);
        intent.putExtra("minute", powerOffMinute);
        intent.putExtra("day", powerOffDays);

        startActivityForResult(intent, 178);
    }

    public final void openPowerOnDetail(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimerDetail.class);

        intent.putExtra("hour", powerOnHour);
        intent.putExtra("minute", powerOnMinute);
        intent.putExtra("day", powerOnDays);

        startActivityForResult(intent, 177);
    }

    public final void updatePowerOffView(int powerOffHour, int powerOffMinute, boolean[] powerOffDay, boolean powerOffEnabled) {
        // "%02d:%02d" pads each part to two digits; 7 and 5 give "07:05".
        binding.textViewPowerOffTime.setText(String.format(Locale.getDefault(), "%02d:%02d", powerOffHour, powerOffMinute));
        binding.textViewPowerOffDay.setText(WeekdayLabels.formatShortWeekdays(powerOffDay));
        binding.switchPowerOffTimer.setChecked(powerOffEnabled);
    }

    public final void updatePowerOnView(int powerOnHour, int powerOnMinute, boolean[] powerOnDays, boolean powerOnEnabled) {
        binding.textViewPowerOnTime.setText(String.format(Locale.getDefault(), "%02d:%02d", powerOnHour, powerOnMinute));
        binding.textViewPowerOnDay.setText(WeekdayLabels.formatShortWeekdays(powerOnDays));
        binding.switchPowerOnTimer.setChecked(powerOnEnabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results or results without data leave the fields unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 177) {
                powerOnHour = data.getIntExtra("hour", 0);
                powerOnMinute = data.getIntExtra("minute", 0);
                powerOnDays = data.getBooleanArrayExtra("day");
                // The enabled flag passed here is the current one, because the detail result has
                // no such value.
                updatePowerOnView(powerOnHour, powerOnMinute, powerOnDays, powerOnEnabled);
            } else if (requestCode == 178) {
                this.powerOffHour = data.getIntExtra("hour", 0);
                powerOffMinute = data.getIntExtra("minute", 0);
                powerOffDays = data.getBooleanArrayExtra("day");
                updatePowerOffView(this.powerOffHour, powerOffMinute, powerOffDays, powerOffEnabled);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DeviceTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initListeners();
        loadState();
    }
}
