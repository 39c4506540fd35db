/*
 * Edits one packed timer value for ActivityDeviceTimerV2. onCreate builds the view binding by
 * hand, reads index and value from the intent, and decodes time, weekday flags and power action
 * from the value. It then seeds three IntegerState holders whose observed changes are mapped to
 * text and passed to TimerDetailConsumer, bound to the activity's lifecycle. The five click
 * listeners, told apart by their integer, serve cancel, save and the time, week and power rows.
 */
package com.fenmedex.app.device;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.PowerTextFunction;
import callbacks.TimeMappers;
import callbacks.TimerDetailClickListener;
import callbacks.TimerDetailConsumer;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.widget.CenteredToolBar;
import com.torvelia.code.fenmedex.R;

import databinding.TimerDetailBinding;

import navigation.ActivityNavigator;

import reactive.RequestHandle;

import state.IntegerState;

import time.TimerClock;

import views.ViewFinder;

public class ActivityDeviceTimerV2Detail extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public TimerDetailBinding binding;

    /**
     * Mirrors the index extra, where the list screen treats -1 as a new timer.
     */
    public int timerIndex = -1;
    /**
     * These hold the edited time as an hour and minute pair, the per-day booleans, and the power
     * action as 1 or 0.
     */
    public IntegerState timeSubject;
    public IntegerState weekSubject;
    public IntegerState powerSubject;


    @Override
    public void setupNavigation() {
        ActivityNavigator.setup(this, DEFAULT_CODE, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_device_timer_v2_detail, null, false);
        Button buttonCancel = (Button) ViewFinder.findChildViewById(root, R.id.button_cancel);
        Button buttonSave = (Button) ViewFinder.findChildViewById(root, R.id.button_save);
        ConstraintLayout layoutPower = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.layout_power);
        ConstraintLayout layoutTime = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.layout_time);
        ConstraintLayout layoutWeek = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.layout_week);
        TextView textPower = (TextView) ViewFinder.findChildViewById(root, R.id.text_power);
        TextView textTime = (TextView) ViewFinder.findChildViewById(root, R.id.text_time);
        TextView textWeek = (TextView) ViewFinder.findChildViewById(root, R.id.text_week);
        CenteredToolBar toolbar = (CenteredToolBar) ViewFinder.findChildViewById(root, R.id.toolbar);

        int missingId = 0;
        if (buttonCancel == null) {
            missingId = R.id.button_cancel;
        } else if (buttonSave == null) {
            missingId = R.id.button_save;
        } else if (layoutPower == null) {
            missingId = R.id.layout_power;
        } else if (layoutTime == null) {
            missingId = R.id.layout_time;
        } else if (layoutWeek == null) {
            missingId = R.id.layout_week;
        } else if (textPower == null) {
            missingId = R.id.text_power;
        } else if (textTime == null) {
            missingId = R.id.text_time;
        } else if (textWeek == null) {
            missingId = R.id.text_week;
        } else if (toolbar == null) {
            missingId = R.id.toolbar;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
        }

        binding = new TimerDetailBinding((LinearLayout) root, buttonCancel, buttonSave, layoutPower, layoutTime,
                layoutWeek, textPower, textTime, textWeek, toolbar, 2);
        setContentView(binding.getRoot());

        binding.buttonCancel.setOnClickListener(new TimerDetailClickListener(this, 0));
        binding.buttonSave.setOnClickListener(new TimerDetailClickListener(this, 1));
        binding.layoutTime.setOnClickListener(new TimerDetailClickListener(this, 2));
        binding.layoutWeek.setOnClickListener(new TimerDetailClickListener(this, 3));
        binding.layoutPower.setOnClickListener(new TimerDetailClickListener(this, 4));

        Intent data = getIntent();
        timerIndex = data.getIntExtra("index", -1);
        // A missing value extra defaults to 0, which decodes to minute 0 of the day, no day flags
        // and power false.
        int value = data.getIntExtra("value", 0);

        // This uses the same layout as the list adapter: for 0x01C28301 the flags are 0x83, the
        // low byte 1 makes power true, and the upper bits give 450 minutes, that is 07:30.
        int flags = (value & 0xFF00) >> 8;
        boolean power = (value & 0xFF) != 0;

        int time = (value & ~0xFFFF) >> 16;
        int hour = (time / 60) % 24;
        int minute = time % 60;

        // The hour and minute shown are those TimerClock returns, the same conversion the list
        // rows use, so both screens agree.
        TimerClock ct = new TimerClock(hour, minute, 1);
        hour = ct.getHour();
        minute = ct.getMinute();

        boolean[] checkedDays = ct.getWeekDays(flags);


        /*
         * setup timeSubject
         */
        Pair<Integer, Integer> timeInitial = Pair.create(hour, minute);
        // Each state is observed, mapped to display text, bound to the lifecycle and fed to
        // TimerDetailConsumer 0, 1 or 2 for time, week and power respectively.
        timeSubject = new IntegerState(timeInitial);
        ((RequestHandle) timeSubject.observe()
                .map(TimeMappers.TIME_PAIR)
                .to(bindToLifecycle()))
                .subscribe(new TimerDetailConsumer(this, 0));


        /*
         * setup weekSubject
         */
        weekSubject = new IntegerState(checkedDays);
        ((RequestHandle) weekSubject.observe()
                .map(autodispose2.androidx.lifecycle.a_2.F)
                .to(bindToLifecycle()))
                .subscribe(new TimerDetailConsumer(this, 1));


        /*
         * setup powerSubject
         */
        powerSubject = new IntegerState(power ? 1 : 0);
        ((RequestHandle) powerSubject.observe()
                .map(new PowerTextFunction(this))
                .to(bindToLifecycle()))
                .subscribe(new TimerDetailConsumer(this, 2));


        // The navigation icon is cleared, as in the list screen.
        getToolbar().setNavigationIcon(null);
    }
}
