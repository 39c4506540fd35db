/*
 * Edits a timer that pairs an hour with a temperature, both packed into one int extra named
 * "value". loadValue splits the int and sets up the two pickers. The listeners copy each user
 * change into the hour and temperature fields, and OK packs them again and returns them with
 * RESULT_OK. Both pickers have their own formatters, so the hour shows as "HH:00" and the
 * temperature through a string resource.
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

public class ActivityDeviceThermostatSocketK5C5TimerOff extends BaseActivity {


    /**
     * Holds the second byte of the packed value; the picker allows 0 through 50.
     */
    private int temperature;
    private int hour;

    @BindView(R.id.numberPickerTimer)
    NumberPicker mNumberPickerTimer;
    @BindView(R.id.numberPickerTemp)
    NumberPicker mNumberPickerTemp;

    NumberPicker.Formatter temperatureFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return getString(R.string.text_transform_int_temperature, value);
        }
    };

    /**
     * Zero-pads single-digit hours, e.g. 7 shows as "07:00" and 15 as "15:00".
     */
    NumberPicker.Formatter hourFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {

            if (value < 10) {
                return "0" + value + ":00";
            }

            return value + ":00";
        }
    };


    /**
     * Listeners fire only on user changes, so each field keeps its decoded value until the user
     * moves the matching picker.
     */
    NumberPicker.OnValueChangeListener temperatureListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            ActivityDeviceThermostatSocketK5C5TimerOff.this.temperature = newVal;
        }
    };
    NumberPicker.OnValueChangeListener hourListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            ActivityDeviceThermostatSocketK5C5TimerOff.this.hour = newVal;
        }
    };

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_socket_k5c5_timer_off);
        ButterKnife.bind(this);


        setListeners();

        // Runs after setListeners and after binding, because it sets values on the bound pickers.
        loadValue();
        initToolbar();
    }

    private void setListeners() {

        mNumberPickerTemp.setOnValueChangedListener(temperatureListener);
        mNumberPickerTimer.setOnValueChangedListener(hourListener);

    }

    private void loadValue() {
        // A missing extra gives -1, which decodes to 255 for both hour and temperature, a value
        // outside both picker ranges.
        int value = getIntent().getIntExtra("value", -1);

        // Low byte holds the hour, next byte the temperature
        hour = value & 0xff;
        // Example: 5640 = 22 × 256 + 8 gives hour 8 and temperature 22.
        temperature = (value >> 8) & 0xff;

        initTemperaturePicker();
        initTimePicker();


    }

    public void initToolbar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    private void initTemperaturePicker() {
        mNumberPickerTemp.setMinValue(0);
        mNumberPickerTemp.setMaxValue(50);
        mNumberPickerTemp.setValue(temperature);
        mNumberPickerTemp.setFormatter(temperatureFormatter);
        mNumberPickerTemp.setFocusable(false);
        mNumberPickerTemp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Clear the input filters of the picker's internal text field
        try {
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText mInputText = (EditText) f.get(mNumberPickerTemp);
            mInputText.setFilters(new InputFilter[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTimePicker() {
        mNumberPickerTimer.setMinValue(0);
        // Whole hours only, 0 through 23.
        mNumberPickerTimer.setMaxValue(23);
        mNumberPickerTimer.setValue(hour);
        mNumberPickerTimer.setFormatter(hourFormatter);
        mNumberPickerTimer.setFocusable(false);
        mNumberPickerTimer.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        try {
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText mInputText = (EditText) f.get(mNumberPickerTimer);
            mInputText.setFilters(new InputFilter[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int encodeValue() {
        // Reverses loadValue while both parts fit in a byte, e.g. hour 8 and temperature 22 pack
        // back to 5640. If neither picker was touched after a missing extra, 255 and 255 pack to
        // 65535.
        return (hour) | (temperature << 8);
    }

    @OnClick(R.id.buttonOk)
    public void onClick() {
        Intent intent = new Intent();
        intent.putExtra("value", encodeValue());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
