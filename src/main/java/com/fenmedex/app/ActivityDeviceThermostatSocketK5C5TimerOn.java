/*
 * Picks one whole hour for a timer, taking the current hour as a plain int extra named "value" and
 * returning the chosen hour under the same key. Unlike the off timer, nothing is packed: the int
 * is the hour itself. The listener updates the selected hour only when the user turns the picker;
 * OK returns whatever it holds.
 */
package com.fenmedex.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

import java.lang.reflect.Field;

public class ActivityDeviceThermostatSocketK5C5TimerOn extends BaseActivity {

    /**
     * Starts as the incoming extra, or -1 if it is missing, and changes only through the picker
     * listener.
     */
    private int selectedHour;

    @BindView(R.id.numberPicker)
    NumberPicker mNumberPicker;

    NumberPicker.Formatter hourFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {

            // Zero-pads single digits, e.g. 9 shows as "09:00".
            if (value < 10) {
                return "0" + value + ":00";
            }
            return value + ":00";
        }
    };
    NumberPicker.OnValueChangeListener valueListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            ActivityDeviceThermostatSocketK5C5TimerOn.this.selectedHour = newVal;

        }
    };

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_thermostat_socket_k5c5_timer_on);

        ButterKnife.bind(this);

        setListeners();

        loadValue();
        initToolbar();
    }

    private void setListeners() {

        mNumberPicker.setOnValueChangedListener(valueListener);
    }

    private void loadValue() {
        // -1 stands for a missing extra and lies below the picker's 0–23 range.
        this.selectedHour = getIntent().getIntExtra("value", -1);


        initPicker();
    }

    private void initPicker() {
        mNumberPicker.setMinValue(0);
        mNumberPicker.setMaxValue(23);
        // Setting the value in code does not fire valueListener, so selectedHour keeps the raw
        // extra until the user scrolls.
        mNumberPicker.setValue(selectedHour);
        mNumberPicker.setFormatter(hourFormatter);
        mNumberPicker.setFocusable(false);
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Clear the input filters of the picker's internal text field
        try {
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText mInputText = (EditText) f.get(mNumberPicker);
            mInputText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initToolbar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    @OnClick(R.id.buttonOk)
    public void onClick() {
        Intent intent = new Intent();
        // Sent back unpacked, so the caller receives just the hour number.
        intent.putExtra("value", this.selectedHour);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
