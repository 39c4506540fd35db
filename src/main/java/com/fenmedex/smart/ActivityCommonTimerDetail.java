/*
 * Edits a timer, meaning an hour and minute in 24-hour form plus a set of weekdays. onCreate sets
 * up the toolbar, binds the views, wires the day row and OK button to listener objects built with
 * this activity, and finally fills the views from the "hour", "minute" and "day" extras.
 * timePicker, dayText and days are package-visible, so other classes in this package can read and
 * change the current choice.
 */
package com.fenmedex.smart;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenmedex.smart.component.BaseActivity;
import com.fenmedex.smart.utils.DayFormatUtils;
import com.fenmedex.smart.utils.StatusBarUtils;
import com.torvelia.code.fenmedex.R;

/**
 * 设置一天中的某个时刻 及 一周内的哪几天
 */
public class ActivityCommonTimerDetail extends BaseActivity {

    private Button okButton;
    TimePicker timePicker = null;
    TextView dayText;
    private View dayRow;
    /**
     * The weekday flags exactly as received in the "day" extra; this is null when that extra is
     * absent.
     */
    boolean[] days;

    private View.OnClickListener dayRowClickListener = new DayRowClickListener(this);
    private View.OnClickListener okClickListener = new TimerOkClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_timer_detail);
        setupToolbar();
        bindViews();
        bindListeners();
        // Settings are loaded last because they write into views that bindViews has only just
        // looked up.
        loadTimerSettings();
    }

    private void bindViews() {
        okButton = (Button) findViewById(R.id.button_ok);
        timePicker = (TimePicker) findViewById(R.id.timePicker);
        dayText = (TextView) findViewById(R.id.textViewDay);
        dayRow = findViewById(R.id.tableRowDay);
    }

    private void bindListeners() {
        okButton.setOnClickListener(okClickListener);
        timePicker.setIs24HourView(true);
        // Blocking descendant focus keeps the picker's inner text fields from taking focus, so
        // input stays on the spinners.
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        dayRow.setOnClickListener(dayRowClickListener);
    }


    private void setupToolbar() {
        StatusBarUtils.setStatusBarColor(this, StatusBarUtils.resolveAttribute(this, R.attr.colorPrimaryDark));
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(getString(R.string.title_timer_setting));
        setSupportActionBar(toolbar);
    }

    private void loadTimerSettings() {
        Intent intent = getIntent();
        // A missing hour or minute extra defaults to 0, so with no extras the picker opens at
        // 00:00.
        int hour = intent.getIntExtra("hour", 0);
        int minute = intent.getIntExtra("minute", 0);
        days = intent.getBooleanArrayExtra("day");
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        // The days array goes straight to DayFormatUtils.format, which turns it into the text of
        // the day row.
        dayText.setText(DayFormatUtils.format(days));
    }
}
