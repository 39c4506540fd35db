/*
 * A dialog-style activity for editing one timer array. It reads the row position and array string
 * from its Intent. Indices 0 to 3 fill the start and end 24-hour TimePickers, and index 5 fills a
 * 0 to 100 picker. The radio group shows one time picker at a time. OK writes indices 0, 1, 2, 3
 * and 5 back into the same array, leaves index 4 untouched, and returns the array with the
 * unchanged "number"; Cancel finishes with no result.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import util.PickerUtils;
import com.fenmedex.app.widget.HorizontalPickerView;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivitySinglePlantsDeviceK11C1SetTimerDialog extends BaseActivity {

    /**
     * Echoed back unchanged so the caller knows which row to replace.
     */
    private int position;

    @BindView(R.id.startTimePicker)
    TimePicker mStartTimePicker;
    @BindView(R.id.endTimePicker)
    TimePicker mEndTimePicker;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radioStart)
    RadioButton mRadioStart;
    @BindView(R.id.radioEnd)
    RadioButton mRadioEnd;
    @BindView(R.id.picker)
    HorizontalPickerView mPicker;
    private JSONArray timer;

    RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radioStart:
                    mStartTimePicker.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the end picker's layout space, while the end branch uses
                    // GONE, which removes the start picker from the layout.
                    mEndTimePicker.setVisibility(View.INVISIBLE);

                    break;
                case R.id.radioEnd:
                    mEndTimePicker.setVisibility(View.VISIBLE);
                    mStartTimePicker.setVisibility(View.GONE);

                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_plants_device_k11c1_set_timer_dialog);
        ButterKnife.bind(this);

        loadTimer();
        bindRadioListener();
        setupWindow();
    }

    private void loadTimer() {
        Intent intent = getIntent();
        position = intent.getIntExtra("number", -1);
        String t = intent.getStringExtra("timer");

        try {
            timer = new JSONArray(t);

            // optInt yields 0 for a missing index, so a five-element array shows percent 0.
            int startHour = timer.optInt(1);
            int startMinute = timer.optInt(0);
            int endHour = timer.optInt(3);
            int endMinute = timer.optInt(2);
            int percent = timer.optInt(5);

            setStartTime(startHour, startMinute);
            setEndTime(endHour, endMinute);

            // Limits the percent picker to 0 to 100 before the value is set.
            mPicker.setMinValue(0);
            mPicker.setMaxValue(100);
            mPicker.setValue(percent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindRadioListener() {
        mRadioGroup.setOnCheckedChangeListener(checkedListener);
    }

    public void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    private void setStartTime(int hour, int minute) {
        mStartTimePicker.setIs24HourView(true);
        // Blocks focus on the picker's child views, so the hour and minute fields can't be typed
        // into.
        mStartTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setTimePickerColor(mStartTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));
        mStartTimePicker.setCurrentHour(hour);
        mStartTimePicker.setCurrentMinute(minute);
    }

    private void setEndTime(int hour, int minute) {
        mEndTimePicker.setIs24HourView(true);
        mEndTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setTimePickerColor(mEndTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));
        mEndTimePicker.setCurrentHour(hour);
        mEndTimePicker.setCurrentMinute(minute);
    }

    @OnClick(R.id.buttonOk)
    public void onOkClick() {
        int shour = mStartTimePicker.getCurrentHour();
        int sminute = mStartTimePicker.getCurrentMinute();
        int ehour = mEndTimePicker.getCurrentHour();
        int eminute = mEndTimePicker.getCurrentMinute();
        int percent = mPicker.getValue();

        try {
            // put overwrites in place; put(5) on a five-element array appends, giving a
            // six-element array.
            timer.put(0, sminute);
            timer.put(1, shour);
            timer.put(2, eminute);
            timer.put(3, ehour);
            timer.put(5, percent);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns without a result, so the dialog stays open.
            return;
        }

        Intent data = new Intent();
        data.putExtra("timer", timer.toString());
        data.putExtra("number", position);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Finishes with no result, so the caller's RESULT_OK check skips any update.
     */
    @OnClick(R.id.buttonCancel)
    public void onCancelClick() {
        finish();
    }
}
