/*
 * Lets the user edit four temperature alarm thresholds held in a JSONArray that is passed in and
 * returned through the "temp_moni" extra. Indexes 0 to 3 map to the high and low room temperature
 * rows and the high and low set temperature rows; tapping a row sets selectedIndex, moves the
 * pointer, highlights its labels, shows its message and loads its value into a picker limited to 5
 * to 35. Turning the picker writes the new value into the selected slot and refreshes all four
 * labels. The complete button returns the array as a string with RESULT_OK.
 */
package com.fenmedex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import util.PickerUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityAppTemperatureMonitor extends BaseActivity {

    @BindView(R.id.imagePointer0)
    ImageView mImagePointer0;
    @BindView(R.id.textHighTemp)
    TextView mTextHighTemp;
    @BindView(R.id.imagePointer1)
    ImageView mImagePointer1;
    @BindView(R.id.textLowTemp)
    TextView mTextLowTemp;
    @BindView(R.id.imagePointer2)
    ImageView mImagePointer2;
    @BindView(R.id.textSetHighTemp)
    TextView mTextSetHighTemp;
    @BindView(R.id.imagePointer3)
    ImageView mImagePointer3;
    @BindView(R.id.textSetLowTemp)
    TextView mTextSetLowTemp;
    @BindView(R.id.layoutHighTemp)
    RelativeLayout mLayoutHighTemp;
    @BindView(R.id.layoutLowTemp)
    RelativeLayout mLayoutLowTemp;
    @BindView(R.id.layoutSetHighTemp)
    RelativeLayout mLayoutSetHighTemp;
    @BindView(R.id.layoutSetLowTemp)
    RelativeLayout mLayoutSetLowTemp;
    @BindView(R.id.textMsg)
    TextView mTextMsg;
    @BindView(R.id.numberPicker)
    NumberPicker mNumberPicker;
    @BindView(R.id.text0)
    TextView mText0;
    @BindView(R.id.text1)
    TextView mText1;
    @BindView(R.id.text2)
    TextView mText2;
    @BindView(R.id.text3)
    TextView mText3;

    /**
     * Slot of tempData that the picker edits; only the four row handlers change it, each to a
     * value from 0 to 3.
     */
    private int selectedIndex = 0;

    /**
     * Parsed from the incoming extra; slots are read with optInt, so a missing or non-numeric slot
     * reads as 0.
     */
    private JSONArray tempData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_temperature_monitor);
        ButterKnife.bind(this);

        initPicker();
        initToolbar();
    }

    private void initPicker() {

        // The array is parsed before the picker is set up because updateTemperatureTexts and
        // updatePointers both read it.
        String data = getIntent().getStringExtra("temp_moni");

        try {
            tempData = new JSONArray(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        updateTemperatureTexts();

        // The same 5 to 35 bounds are applied by hand in updatePointers before it calls setValue.
        mNumberPicker.setMinValue(5);
        mNumberPicker.setMaxValue(35);

        // NumberPicker calls this listener for user changes but not for setValue, so selecting a
        // row never rewrites the stored value.
        mNumberPicker.setOnValueChangedListener(valueChangeListener);
        mNumberPicker.setFocusable(false);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change by scrolling rather than typing.
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        updatePointers();
    }

    public void initToolbar() {

        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        PickerUtils.setDividerColor(mNumberPicker, ContextCompat.getColor(this, R.color.theme_color_primary));
    }

    /**
     * Writes into whichever slot is selected at the time of the change; JSONArray.put pads with
     * nulls when the array is shorter than selectedIndex + 1.
     */
    NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            try {
                tempData.put(selectedIndex, newVal);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            updateTemperatureTexts();
        }
    };

    /**
     * Shows only the selected row's pointer, then loads that row's value into the picker and
     * refreshes the label highlights.
     */
    private void updatePointers() {

        switch (selectedIndex) {
            case 0: {
                mImagePointer0.setVisibility(View.VISIBLE);
                mImagePointer1.setVisibility(View.INVISIBLE);
                mImagePointer2.setVisibility(View.INVISIBLE);
                mImagePointer3.setVisibility(View.INVISIBLE);
                updateTextStates();
                break;
            }
            case 1: {
                mImagePointer0.setVisibility(View.INVISIBLE);
                mImagePointer1.setVisibility(View.VISIBLE);
                mImagePointer2.setVisibility(View.INVISIBLE);
                mImagePointer3.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                mImagePointer0.setVisibility(View.INVISIBLE);
                mImagePointer1.setVisibility(View.INVISIBLE);
                mImagePointer2.setVisibility(View.VISIBLE);
                mImagePointer3.setVisibility(View.INVISIBLE);
                break;
            }
            case 3: {
                mImagePointer0.setVisibility(View.INVISIBLE);
                mImagePointer1.setVisibility(View.INVISIBLE);
                mImagePointer2.setVisibility(View.INVISIBLE);
                mImagePointer3.setVisibility(View.VISIBLE);
                break;
            }
        }

        // The value is clamped only for display: a stored 40 shows 35 and a stored 2 shows 5,
        // while tempData keeps 40 or 2 until the user turns the picker.
        int value = tempData.optInt(selectedIndex);

        if (value < 5) {
            value = 5;
        } else if (value > 35) {
            value = 35;
        }

        mNumberPicker.setValue(value);
        updateTextStates();
    }

    /**
     * Marks the selected row's index label and value label as selected and clears the other three
     * pairs, so exactly one pair is highlighted.
     */
    private void updateTextStates() {
        switch (selectedIndex) {
            case 0: {
                mText0.setSelected(true);
                mTextHighTemp.setSelected(true);

                mText1.setSelected(false);
                mTextLowTemp.setSelected(false);

                mText2.setSelected(false);
                mTextSetHighTemp.setSelected(false);
                mText3.setSelected(false);
                mTextSetLowTemp.setSelected(false);
                break;
            }
            case 1: {
                mText0.setSelected(false);
                mTextHighTemp.setSelected(false);

                mText1.setSelected(true);
                mTextLowTemp.setSelected(true);

                mText2.setSelected(false);
                mTextSetHighTemp.setSelected(false);
                mText3.setSelected(false);
                mTextSetLowTemp.setSelected(false);
                break;
            }
            case 2: {
                mText0.setSelected(false);
                mTextHighTemp.setSelected(false);

                mText1.setSelected(false);
                mTextLowTemp.setSelected(false);

                mText2.setSelected(true);
                mTextSetHighTemp.setSelected(true);

                mText3.setSelected(false);
                mTextSetLowTemp.setSelected(false);
                break;
            }
            case 3: {
                mText0.setSelected(false);
                mTextHighTemp.setSelected(false);

                mText1.setSelected(false);
                mTextLowTemp.setSelected(false);

                mText2.setSelected(false);
                mTextSetHighTemp.setSelected(false);

                mText3.setSelected(true);
                mTextSetLowTemp.setSelected(true);
                break;
            }
        }
    }

    /**
     * Formats every slot with the same temperature string resource; missing slots show 0.
     */
    private void updateTemperatureTexts() {

        mTextHighTemp.setText(getString(R.string.text_transform_int_temperature, tempData.optInt(0)));
        mTextLowTemp.setText(getString(R.string.text_transform_int_temperature, tempData.optInt(1)));
        mTextSetHighTemp.setText(getString(R.string.text_transform_int_temperature, tempData.optInt(2)));
        mTextSetLowTemp.setText(getString(R.string.text_transform_int_temperature, tempData.optInt(3)));
    }

    /**
     * The four row handlers differ only in the index they select and the message they show.
     */
    @OnClick(R.id.layoutHighTemp)
    public void onHighTempClicked() {

        selectedIndex = 0;

        updatePointers();
        mTextMsg.setText(R.string.text_higher_room_temp_alarm);
    }

    @OnClick(R.id.layoutLowTemp)
    public void onLowTempClicked() {

        selectedIndex = 1;

        updatePointers();
        mTextMsg.setText(R.string.text_lower_room_temp_alarm);
    }

    @OnClick(R.id.layoutSetHighTemp)
    public void onSetHighTempClicked() {

        selectedIndex = 2;

        updatePointers();
        mTextMsg.setText(R.string.text_higher_set_temp_alarm);
    }

    @OnClick(R.id.layoutSetLowTemp)
    public void onSetLowTempClicked() {

        selectedIndex = 3;

        updatePointers();
        mTextMsg.setText(R.string.text_lower_set_temp_alarm);
    }

    @OnClick(R.id.imageButtonComplete)
    public void onButtonCompleteClicked() {

        // Returns the whole array, including slots the user never changed, as a JSON string under
        // the same key it arrived on.
        Intent intent = new Intent();
        intent.putExtra("temp_moni", tempData.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
