/*
 * Edits one timer entry for the K12C1 light: start time, end time, repeat weekdays and a color,
 * chosen among by tapping four rows. Each row's click handler shows the matching editor (hour and
 * minute pickers, weekday checkboxes or color seek bar), makes that row's cursor image the only
 * visible one, and sets the hint text. The two pickers are shared by start and end. The mode
 * string decides which hour and minute pair a picker change writes and which label it refreshes,
 * and tapping a time row loads that pair back into the pickers. Weekday checkbox changes are
 * gathered into a seven-slot array, and its formatted text is shown in the week label.
 */
package com.fenmedex.app;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import util.PickerUtils;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.WeekFormatter;
import com.fenmedex.app.widget.MyColorSeekBar;

import java.util.Arrays;
import java.util.List;

public class ActivityDeviceLedK12c1SetTimerDetail extends BaseActivity {

    @BindView(R.id.textColor)
    TextView mTextColor;
    @BindView(R.id.seekbar)
    MyColorSeekBar mSeekbar;
    @BindView(R.id.layoutWeek)
    LinearLayout mLayoutWeek;
    @BindView(R.id.imageStartCursor)
    ImageView mImageStartCursor;
    @BindView(R.id.layoutStartTimer)
    LinearLayout mLayoutStartTimer;
    @BindView(R.id.imageEndCursor)
    ImageView mImageEndCursor;
    @BindView(R.id.layoutEndTimer)
    LinearLayout mLayoutEndTimer;
    @BindView(R.id.layoutColor)
    LinearLayout mLayoutColor;
    @BindView(R.id.imageColorCursor)
    ImageView mImageColorCursor;
    @BindView(R.id.layoutTimer)
    LinearLayout mLayoutTimer;
    @BindView(R.id.numberPickerHour)
    NumberPicker mNumberPickerHour;
    @BindView(R.id.numberPickerMinute)
    NumberPicker mNumberPickerMinute;
    @BindView(R.id.textStartTimer)
    TextView mTextStartTimer;
    @BindView(R.id.textEndTimer)
    TextView mTextEndTimer;
    @BindView(R.id.textMsg)
    TextView mTextMsg;
    @BindView(R.id.layoutWeekSet)
    LinearLayout mLayoutWeekSet;
    @BindView(R.id.imageWeekCursor)
    ImageView mImageWeekCursor;
    @BindView(R.id.textWeek)
    TextView mTextWeek;

    /**
     * The list runs Sunday to Saturday like the weekChecked indices, although the listener maps
     * each checkbox by its view id rather than by its list position.
     */
    @BindViews({R.id.checkBoxSunday, R.id.checkBoxMonday, R.id.checkBoxTuesday, R.id.checkBoxWednesday,
            R.id.checkBoxThursday, R.id.checkBoxFriday, R.id.checkBoxSaturday})
    List<CheckBox> checkBoxes;

    /**
     * "s" sends picker changes to the start time, and any other value sends them to the end time.
     * Because it starts as "s", picker changes made before any time row is tapped edit the start
     * time.
     */
    private String mode = "s";
    /**
     * One flag per weekday, from index 0 for Sunday to index 6 for Saturday, as
     * weekCheckedListener maps them. It stays null until initWeekData runs in onCreate.
     */
    private boolean weekChecked[];
    // 单位：小时、分
    private int startHour = 8;
    private int startMinute = 0;
    /**
     * Until a picker changes them, a time row loads these defaults into the pickers: 8:00 for
     * start and 22:00 for end.
     */
    private int endHour = 22;
    private int endMinute = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so that the views exist, and the init calls
        // below rely on the fields it fills.
        setContentView(R.layout.activity_device_led_k12c1_set_timer_detail);
        ButterKnife.bind(this);

        initTypeface();
        initPickers();
        initWeekData();
    }

    private void initWeekData() {
        weekChecked = new boolean[7];//星期
        Arrays.fill(weekChecked, false);//全设为false

        PickerUtils.setDividerColor(mNumberPickerHour, getResources().getColor(R.color.theme_color_grey_light));
        PickerUtils.setDividerColor(mNumberPickerMinute, getResources().getColor(R.color.theme_color_grey_light));

    }

    /**
     * The listeners read mode when a value changes, not when they are attached, so a later row tap
     * redirects them without registering them again.
     */
    private void initPickers() {

        mNumberPickerHour.setMinValue(0);
        mNumberPickerHour.setMaxValue(23);

        mNumberPickerMinute.setMinValue(0);
        mNumberPickerMinute.setMaxValue(59);

        // Example: in start mode, moving the hour picker to 9 sets startHour to 9 and formats the
        // start label from 9 and the unchanged startMinute. The end fields are left untouched.
        mNumberPickerHour.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if ("s".equals(mode)) {
                startHour = newVal;
                mTextStartTimer.setText(getString(R.string.text_transform_int_time, newVal, startMinute));
            } else {
                endHour = newVal;
                mTextEndTimer.setText(getString(R.string.text_transform_int_time, newVal, endMinute));
            }
        });

        // Mirrors the hour listener: newVal becomes the minute, and the stored hour of the same
        // time fills the other slot of the label.
        mNumberPickerMinute.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if ("s".equals(mode)) {
                startMinute = newVal;
                mTextStartTimer.setText(getString(R.string.text_transform_int_time, startHour, newVal));
            } else {
                endMinute = newVal;
                mTextEndTimer.setText(getString(R.string.text_transform_int_time, endHour, newVal));
            }
        });

        // Only the preview text's color follows the seek bar; this class stores no color value.
        mSeekbar.setOnValueChangeListener((RGBvalue, color) -> {
            mTextColor.setTextColor(color);
        });

        // All seven weekday checkboxes share one listener, which tells them apart by id.
        ButterKnife.apply(checkBoxes, (checkBox, index) -> {
            checkBox.setOnCheckedChangeListener(weekCheckedListener);
        });

    }

    /**
     * Loads the icon font from assets for the color preview text, and makes the status bar
     * transparent.
     */
    private void initTypeface() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        mTextColor.setTypeface(typeface);
    }

    protected boolean isSwipeEnabled() {
        return true;
    }

    @OnClick(R.id.imageSave)
    public void onImageSaveClicked() {
    }

    /**
     * Shows the weekday checkboxes and hides the other two editors. Unlike the time rows, it
     * leaves mode and the pickers as they are.
     */
    @OnClick(R.id.layoutWeek)
    public void onLayoutWeekClicked() {
        PhoneUtils.clickFeedback(mLayoutWeek);
        mTextMsg.setText("星期");
        mSeekbar.setVisibility(View.GONE);
        mLayoutTimer.setVisibility(View.GONE);
        mLayoutWeekSet.setVisibility(View.VISIBLE);

        // After each row handler runs, exactly one of the four cursor images is visible, marking
        // the row being edited.
        mImageWeekCursor.setVisibility(View.VISIBLE);
        mImageStartCursor.setVisibility(View.INVISIBLE);
        mImageEndCursor.setVisibility(View.INVISIBLE);
        mImageColorCursor.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.layoutStartTimer)

    public void onLayoutStartTimerClicked() {
        // mode is set before the pickers are loaded. NumberPicker.setValue called from code does
        // not fire the value-changed listener, so loading the pickers does not rewrite the stored
        // time.
        mode = "s";
        PhoneUtils.clickFeedback(mLayoutStartTimer);
        mTextMsg.setText("距离时间：");
        mSeekbar.setVisibility(View.GONE);
        mLayoutTimer.setVisibility(View.VISIBLE);
        mLayoutWeekSet.setVisibility(View.INVISIBLE);

        mNumberPickerHour.setValue(startHour);
        mNumberPickerMinute.setValue(startMinute);

        mImageWeekCursor.setVisibility(View.INVISIBLE);
        mImageStartCursor.setVisibility(View.VISIBLE);
        mImageEndCursor.setVisibility(View.INVISIBLE);
        mImageColorCursor.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.layoutEndTimer)
    public void onLayoutEndTimerClicked() {
        // "e" is the only other value mode takes here, and the listeners treat anything other than
        // "s" as the end time.
        mode = "e";
        PhoneUtils.clickFeedback(mLayoutEndTimer);
        mTextMsg.setText("距离时间：");
        mSeekbar.setVisibility(View.GONE);
        mLayoutTimer.setVisibility(View.VISIBLE);
        mLayoutWeekSet.setVisibility(View.INVISIBLE);

        // Loads the end time, which is 22 and 0 by default, so the pickers show the current end
        // time.
        mNumberPickerHour.setValue(endHour);
        mNumberPickerMinute.setValue(endMinute);

        mImageWeekCursor.setVisibility(View.INVISIBLE);
        mImageStartCursor.setVisibility(View.INVISIBLE);
        mImageEndCursor.setVisibility(View.VISIBLE);
        mImageColorCursor.setVisibility(View.INVISIBLE);

    }

    @OnClick(R.id.layoutColor)
    public void onLayoutColorClicked() {
        // Shows the color seek bar and hides the pickers. mode is left as it is.
        PhoneUtils.clickFeedback(mLayoutColor);
        mTextMsg.setText("左右滑动选择颜色");
        mSeekbar.setVisibility(View.VISIBLE);
        mLayoutTimer.setVisibility(View.GONE);
        mLayoutWeekSet.setVisibility(View.INVISIBLE);

        mImageWeekCursor.setVisibility(View.INVISIBLE);
        mImageStartCursor.setVisibility(View.INVISIBLE);
        mImageEndCursor.setVisibility(View.INVISIBLE);
        mImageColorCursor.setVisibility(View.VISIBLE);
    }

    /**
     * Being a field initializer, the listener already exists when onCreate calls initPickers,
     * which attaches it.
     */
    CompoundButton.OnCheckedChangeListener weekCheckedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Maps a checkbox id to its weekday index. An id not listed leaves the array unchanged
            // but still refreshes the label.
            switch (buttonView.getId()) {
                case R.id.checkBoxSunday:
                    weekChecked[0] = isChecked;
                    break;
                case R.id.checkBoxMonday:
                    weekChecked[1] = isChecked;
                    break;
                case R.id.checkBoxTuesday:
                    weekChecked[2] = isChecked;
                    break;
                case R.id.checkBoxWednesday:
                    weekChecked[3] = isChecked;
                    break;
                case R.id.checkBoxThursday:
                    weekChecked[4] = isChecked;
                    break;
                case R.id.checkBoxFriday:
                    weekChecked[5] = isChecked;
                    break;
                case R.id.checkBoxSaturday:
                    weekChecked[6] = isChecked;
                    break;

            }
            // Rebuilds the label from the whole array each time. Example: checking Monday and then
            // Friday passes an array with slots 1 and 5 set to true.
            mTextWeek.setText(WeekFormatter.format(weekChecked));
        }
    };
}
