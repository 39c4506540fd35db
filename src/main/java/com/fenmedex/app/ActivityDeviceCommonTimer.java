/*
 * Edits two weekly device timers, one for power on and one for power off, each made of an enabled
 * flag, an hour, a minute and a seven-entry day array. onCreate binds the views, attaches the
 * switch listeners, then loads the starting values from the launching intent's extras and shows
 * them in the text views and switches. Tapping a timer row opens ActivityCommonTimerDetail with
 * that timer's hour, minute and days, and its result comes back through onActivityResult to
 * replace those values. The Done button returns all eight values under the same extra keys read at
 * start, then closes the screen.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.WeekFormatter;

/**
 * Suppresses the lint check for formatting done without an explicit locale.
 */
@SuppressLint("DefaultLocale")
public class ActivityDeviceCommonTimer extends BaseActivity {

    @BindView(R.id.buttonDone)
    Button mButtonDone;

    @BindView(R.id.switchPowerOnTimer)
    SwitchCompat mSwitchPowerOnTimer;

    @BindView(R.id.switchPowerOffTimer)
    SwitchCompat mSwitchPowerOffTimer;

    @BindView(R.id.textViewPowerOnTime)
    TextView mTextViewPowerOnTime;

    @BindView(R.id.textViewPowerOnDay)
    TextView mTextViewPowerOnDay;

    @BindView(R.id.textViewPowerOffTime)
    TextView mTextViewPowerOffTime;

    @BindView(R.id.textViewPowerOffDay)
    TextView mTextViewPowerOffDay;

    /**
     * Working copy of both timers: loaded from the intent, changed by the switches and by the
     * detail screen's results, and written back on Done.
     */
    private boolean powerOnEnabled;
    private int powerOnHour;
    private int powerOnMinute;
    private boolean[] powerOnDays;
    private boolean powerOffEnabled;
    private int powerOffHour;
    private int powerOffMinute;
    private boolean[] powerOffDays;

    /**
     * The switches write their state straight into the enabled flags, so Done returns whatever the
     * switches show without reading them again.
     */
    private final CompoundButton.OnCheckedChangeListener powerOnListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            powerOnEnabled = isChecked;
        }
    };

    private final CompoundButton.OnCheckedChangeListener powerOffListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            powerOffEnabled = isChecked;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_commom_timer);
        ButterKnife.bind(this);

        // Listeners are attached before loadSettings, so when a loaded flag differs from its
        // switch's initial state, setChecked runs the listener, which stores the same value it was
        // given.
        setupToolbar();
        bindListeners();
        loadSettings();
    }

    private void bindListeners() {
        mSwitchPowerOnTimer.setOnCheckedChangeListener(powerOnListener);
        mSwitchPowerOffTimer.setOnCheckedChangeListener(powerOffListener);
    }

    public void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    /**
     * Every extra has a default: a missing flag becomes false, a missing hour or minute becomes 0,
     * and a missing day array becomes seven false entries.
     */
    private void loadSettings() {

        Intent data = getIntent();
        powerOnEnabled = data.getBooleanExtra("power_on_enabled",false);
        powerOnHour = data.getIntExtra("power_on_hour",0);
        powerOnMinute = data.getIntExtra("power_on_minute",0);
        powerOnDays = data.getBooleanArrayExtra("power_on_day");
        // A new boolean array has every entry false, meaning no day is selected.
        if (powerOnDays == null){
            powerOnDays = new boolean[7];
        }
        updatePowerOnView(powerOnHour,powerOnMinute,powerOnDays,powerOnEnabled);

        powerOffEnabled = data.getBooleanExtra("power_off_enabled",false);
        powerOffHour = data.getIntExtra("power_off_hour",0);
        powerOffMinute = data.getIntExtra("power_off_minute",0);
        powerOffDays = data.getBooleanArrayExtra("power_off_day");
        if (powerOffDays == null){
            powerOffDays = new boolean[7];
        }
        updatePowerOffView(powerOffHour,powerOffMinute,powerOffDays,powerOffEnabled);

    }

    /**
     * Shows the time through the text_transform_int_time string with hour and minute as arguments,
     * shows the days through WeekFormatter, and sets the switch.
     */
    private void updatePowerOnView(int hour, int minute, boolean[] days, boolean enabled) {
        mTextViewPowerOnTime.setText(getString(R.string.text_transform_int_time,hour,minute));
        mTextViewPowerOnDay.setText(WeekFormatter.format(days));
        mSwitchPowerOnTimer.setChecked(enabled);
    }

    private void updatePowerOffView(int hour, int minute, boolean[] days, boolean enabled) {
        mTextViewPowerOffTime.setText(getString(R.string.text_transform_int_time,hour,minute));
        mTextViewPowerOffDay.setText(WeekFormatter.format(days));
        mSwitchPowerOffTimer.setChecked(enabled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled detail screen, or one that returns no data, leaves the current timer
        // unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The request codes match those sent from onClick: 0x9 is 9 for the power-on row and 0x10
        // is 16 for the power-off row. The result carries no enabled flag, so the current switch
        // state is passed through unchanged.
        if (requestCode == 9) {
            powerOnHour = data.getIntExtra("hour", 0);
            powerOnMinute = data.getIntExtra("minute", 0);
            powerOnDays = data.getBooleanArrayExtra("day");
            updatePowerOnView(powerOnHour,powerOnMinute,powerOnDays,powerOnEnabled);
        } else if (requestCode == 16) {
            powerOffHour = data.getIntExtra("hour", 0);
            powerOffMinute = data.getIntExtra("minute", 0);
            powerOffDays = data.getBooleanArrayExtra("day");
            updatePowerOffView(powerOffHour,powerOffMinute,powerOffDays,powerOffEnabled);
        }
    }

    @OnClick({R.id.buttonDone,R.id.viewTimerPowerOn,R.id.viewTimerPowerOff})
    public void onClick(View view) {

        switch (view.getId()){
            // 完成事件
            case R.id.buttonDone:
                // All eight values go back under the keys loadSettings reads, so a caller can pass
                // this result in again to reopen the screen with the same settings.
                Intent intent = new Intent();

                intent.putExtra("power_on_hour",powerOnHour);
                intent.putExtra("power_on_minute",powerOnMinute);
                intent.putExtra("power_on_day",powerOnDays);
                intent.putExtra("power_on_enabled",powerOnEnabled);

                intent.putExtra("power_off_hour",powerOffHour);
                intent.putExtra("power_off_minute",powerOffMinute);
                intent.putExtra("power_off_day",powerOffDays);
                intent.putExtra("power_off_enabled",powerOffEnabled);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.viewTimerPowerOff:
                // Both rows send the detail screen the same three keys, so the request code is the
                // only thing that tells onActivityResult which timer a result belongs to.
                Intent i = new Intent();
                i.setClass(ActivityDeviceCommonTimer.this, ActivityCommonTimerDetail.class);
                i.putExtra("hour",powerOffHour);
                i.putExtra("minute",powerOffMinute);
                i.putExtra("day",powerOffDays);
                startActivityForResult(i, 0x10);
                break;

            case R.id.viewTimerPowerOn:

                Intent j = new Intent();
                j.setClass(ActivityDeviceCommonTimer.this, ActivityCommonTimerDetail.class);
                j.putExtra("hour",powerOnHour);
                j.putExtra("minute",powerOnMinute);
                j.putExtra("day",powerOnDays);
                startActivityForResult(j, 0x9);
                break;

        }

    }
}
