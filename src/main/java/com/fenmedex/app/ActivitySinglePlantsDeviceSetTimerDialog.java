/*
 * Edits one timer in a centered window. It reads the array and a row number from the intent, shows
 * start and end on two 24-hour TimePickers, and on OK writes the picked values into slots 0 to 3
 * and returns the array with the same number. Slot 0 is start minute, 1 start hour, 2 end minute
 * and 3 end hour, while any further slots, such as the enabled flag, pass through unchanged. The
 * radio group chooses which picker is shown.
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

import org.json.JSONArray;
import org.json.JSONException;

public class ActivitySinglePlantsDeviceSetTimerDialog extends BaseActivity {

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

    /**
     * Row position from the caller, returned as received so the caller can find its item; it is -1
     * if the extra is absent.
     */
    private int timerIndex;
    private JSONArray timerArray;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_plants_device_set_timer_dialog);
        ButterKnife.bind(this);

        loadTimer();
        setupRadioGroup();
        setupWindow();
    }

    private void loadTimer() {
        Intent intent = getIntent();
        timerIndex = intent.getIntExtra("number", -1);
        String timerStr = intent.getStringExtra("timer");
        try {
            timerArray = new JSONArray(timerStr);

            int startMinute = timerArray.optInt(0);
            int startHour = timerArray.optInt(1);
            int endMinute = timerArray.optInt(2);
            int endHour = timerArray.optInt(3);

            setupStartPicker(startHour, startMinute);
            setupEndPicker(endHour, endMinute);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupRadioGroup() {
        mRadioGroup.setOnCheckedChangeListener(radioListener);
    }

    public void setupWindow() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
    }

    private void setupStartPicker(int startHour, int startMinute) {
        mStartTimePicker.setIs24HourView(true);
        // Blocks focus to the picker's child views, so its inner fields cannot take focus.
        mStartTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.setTimePickerColor(mStartTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));
        mStartTimePicker.setCurrentHour(startHour);
        mStartTimePicker.setCurrentMinute(startMinute);
    }

    private void setupEndPicker(int endHour, int endMinute) {
        mEndTimePicker.setIs24HourView(true);
        mEndTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.setTimePickerColor(mEndTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));
        mEndTimePicker.setCurrentHour(endHour);
        mEndTimePicker.setCurrentMinute(endMinute);
    }

    RadioGroup.OnCheckedChangeListener radioListener =
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // Choosing End hides the start picker with GONE, while choosing Start hides
                    // the end picker with INVISIBLE, so only the end picker keeps its space while
                    // hidden.
                    switch (checkedId) {
                        case R.id.radioEnd:
                            mEndTimePicker.setVisibility(View.VISIBLE);
                            mStartTimePicker.setVisibility(View.GONE);
                            break;
                        case R.id.radioStart:
                            mStartTimePicker.setVisibility(View.VISIBLE);
                            mEndTimePicker.setVisibility(View.INVISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            };

    @OnClick(R.id.buttonOk)
    public void onOkClick() {
        // Reads both pickers whether or not they are visible, so a time left untouched keeps the
        // value loaded from the intent.
        int startHour = mStartTimePicker.getCurrentHour();
        int startMinute = mStartTimePicker.getCurrentMinute();

        int endHour = mEndTimePicker.getCurrentHour();
        int endMinute = mEndTimePicker.getCurrentMinute();

        try {
            // Writes into the array received from the intent, so slot 4 and any later slots keep
            // their values.
            timerArray.put(0, startMinute);
            timerArray.put(1, startHour);
            timerArray.put(2, endMinute);
            timerArray.put(3, endHour);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a write failure the dialog stays open and sets no result.
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("timer", timerArray.toString());
        intent.putExtra("number", timerIndex);
        setResult(RESULT_OK, intent);

        finish();
    }

    @OnClick(R.id.buttonCancel)
    public void onCancelClick() {
        // Finishing without setResult gives the caller RESULT_CANCELED, which it ignores.
        finish();
    }
}
