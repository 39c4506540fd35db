/*
 * Lets the user edit a timer's hour, minute and repeat days, which arrive as Intent extras and go
 * back to the caller through setResult when OK is pressed. onCreate binds the views before
 * initViews and loadExtras touch them, and loadExtras fills the picker and the day summary from
 * the extras. The repeat days live in checkedDays, which the day-row dialog replaces only on
 * confirmation; the OK handler returns whatever checkedDays holds at that moment.
 */
package com.fenmedex.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import util.PickerUtils;
import com.fenmedex.app.util.WeekFormatter;

public class ActivityCommonTimerDetail extends BaseActivity {

    @BindView(R.id.timePicker)
    TimePicker mTimePicker;
    @BindView(R.id.textViewDay)
    TextView mTextViewDay;
    @BindView(R.id.tableRowDay)
    TableRow mTableRowDay;

    private boolean[] checkedDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_timer_detail);
        ButterKnife.bind(this);

        initToolbar();
        initViews();
        loadExtras();
    }

    private void initViews() {
        mTimePicker.setIs24HourView(true);
        // Keeps the picker's fields from taking focus and opening the keyboard
        mTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.setTimePickerColor(mTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));

        mTableRowDay.setOnClickListener(dayRowClickListener);
    }

    public void initToolbar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);

        toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(getString(R.string.title_timer_setting));
        setSupportActionBar(toolbar);
    }

    private void loadExtras() {
        Intent in = getIntent();
        // A missing hour or minute extra defaults to 0, giving 00:00 in the 24-hour picker.
        int hour = in.getIntExtra("hour", 0);
        int minute = in.getIntExtra("minute", 0);
        // The caller must supply a "day" array with one entry per WeekFormatter.WEEK_DAYS. The
        // dialog and the formatter both index into it directly.
        this.checkedDays = in.getBooleanArrayExtra("day");

        mTimePicker.setCurrentHour(hour);
        mTimePicker.setCurrentMinute(minute);
        mTextViewDay.setText(WeekFormatter.format(checkedDays));
    }

    @OnClick(R.id.buttonOk)
    public void onClick() {
        // The picker's Integer getters are unboxed here. The values go back under the same extra
        // keys the caller sent, so the caller reads them with the keys it used to start this
        // screen.
        int hour = mTimePicker.getCurrentHour();
        int minute = mTimePicker.getCurrentMinute();

        Intent data = new Intent();
        data.putExtra("hour", hour);
        data.putExtra("minute", minute);
        // This is either the array received in the Intent or the copy confirmed in the dialog,
        // depending on whether the user pressed OK there.
        data.putExtra("day", this.checkedDays);
        setResult(RESULT_OK, data);

        finish();
    }


    // Lets the user choose the days on which the timer repeats
    private final View.OnClickListener dayRowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ActivityCommonTimerDetail.this);
            // Checked state is seeded from the current selection. Dismissing the dialog without OK
            // simply drops this copy and leaves checkedDays as it was: with only the first day
            // set, ticking the third and then leaving without OK still keeps only the first day.
            final boolean[] pendingDays = checkedDays.clone();

            dialogBuilder.setMultiChoiceItems(WeekFormatter.WEEK_DAYS, pendingDays, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    // Ticks are written into a copy, which replaces checkedDays only when OK is
                    // pressed.
                    pendingDays[which] = isChecked;
                }
            });
            dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The copy becomes the new selection, and the summary text is rebuilt from it.
                    checkedDays = pendingDays;
                    mTextViewDay.setText(WeekFormatter.format(checkedDays));
                }
            });

            dialogBuilder.show();
        }
    };
}
