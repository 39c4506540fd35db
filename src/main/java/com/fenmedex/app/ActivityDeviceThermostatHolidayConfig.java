/*
 * Edits two values taken from the JSON in the "status" extra, an hour count and a temperature, and
 * returns them to the caller. loadSettings copies xj_temp_set and xj_hours into the settings
 * object, then initPickers splits the hours into whole days and leftover hours across two pickers
 * and shows the temperature on a third. The Done button recombines day and hour into hours, writes
 * both values back into settings and finishes with RESULT_OK and that JSON as the "setting" extra.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import util.PickerUtils;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatHolidayConfig extends BaseActivity {

    @BindView(R.id.numberPickerDay)
    NumberPicker mNumberPickerDay;

    @BindView(R.id.numberPickerHour)
    NumberPicker mNumberPickerHour;

    @BindView(R.id.numberPickerTemp)
    NumberPicker mNumberPickerTemp;

    /**
     * Holds only the two keys this screen edits; filled by loadSettings and overwritten by
     * onClick, it is the JSON returned to the caller.
     */
    private final JSONObject settings = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_holiday_config);
        ButterKnife.bind(this);

        loadSettings();
        initToolbar();
    }


    private void loadSettings() {
        // A missing or malformed extra makes the parse throw; the exception is only printed,
        // settings stays empty and both values are read as 0 later.
        String s = getIntent().getStringExtra("status");

        try {
            JSONObject status = new JSONObject(s);
            settings.put("xj_temp_set", status.optInt("xj_temp_set"));
            settings.put("xj_hours", status.optInt("xj_hours"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called outside the try so the pickers are set up even when parsing failed.
        initPickers();
    }

    public void initToolbar() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    private void initPickers() {
        NumberPicker.Formatter dayFormatter = new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return String.format(getString(R.string.text_day), i);
            }
        };

        NumberPicker.Formatter hourFormatter = new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return String.format(getString(R.string.text_hour), i);
            }
        };
        NumberPicker.Formatter tempFormatter = new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return getString(R.string.text_transform_int_temperature, i);
            }
        };


        // Stored as one hour count; 50 splits into day 2 and hour 2, and onClick rebuilds 2 * 24 +
        // 2 = 50.
        int xj_hours_total = settings.optInt("xj_hours");
        int day = xj_hours_total / 24;
        int hour = xj_hours_total % 24;
        int temp = settings.optInt("xj_temp_set");

        // Range 0 to 10 days, so together with the 0 to 23 hour picker the screen can express at
        // most 263 hours.
        mNumberPickerDay.setMinValue(0);
        mNumberPickerDay.setMaxValue(10);
        mNumberPickerDay.setValue(day);
        mNumberPickerDay.setFormatter(dayFormatter);
        // Keeps the picker's inner text field from taking focus, so values are chosen by scrolling
        // rather than typing.
        mNumberPickerDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setDividerColor(mNumberPickerDay, ContextCompat.getColor(this, R.color.theme_color_primary));
        try {
            // Reads NumberPicker's private mInputText field by reflection and sets an empty filter
            // array on it, dropping the filters the picker installed; if the field cannot be found
            // or read the exception is printed and the picker keeps its defaults. The same steps
            // repeat for the other two pickers.
            Field inputText = NumberPicker.class.getDeclaredField("mInputText");
            inputText.setAccessible(true);
            EditText editText = ((EditText) inputText.get(mNumberPickerDay));
            InputFilter[] filter = new InputFilter[0];
            editText.setFilters(filter);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Same view ButterKnife bound to mNumberPickerHour, which onClick reads.
        NumberPicker numberPickerHour = (NumberPicker) findViewById(R.id.numberPickerHour);
        numberPickerHour.setMinValue(0);
        numberPickerHour.setMaxValue(23);
        numberPickerHour.setValue(hour);
        numberPickerHour.setFormatter(hourFormatter);
        numberPickerHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setDividerColor(numberPickerHour, ContextCompat.getColor(this, R.color.theme_color_primary));
        try {
            Field inputText = NumberPicker.class.getDeclaredField("mInputText");
            inputText.setAccessible(true);
            EditText editText = ((EditText) inputText.get(numberPickerHour));
            InputFilter[] filter = new InputFilter[0];
            editText.setFilters(filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NumberPicker numberPickerTemp = (NumberPicker) findViewById(R.id.numberPickerTemp);
        // Temperature range is 2 to 15.
        numberPickerTemp.setMinValue(2);
        numberPickerTemp.setMaxValue(15);
        numberPickerTemp.setValue(temp);
        numberPickerTemp.setFormatter(tempFormatter);
        numberPickerTemp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setDividerColor(numberPickerTemp, ContextCompat.getColor(this, R.color.theme_color_primary));
        try {
            Field inputText = NumberPicker.class.getDeclaredField("mInputText");
            inputText.setAccessible(true);
            EditText editText = ((EditText) inputText.get(numberPickerTemp));
            InputFilter[] filter = new InputFilter[0];
            editText.setFilters(filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.buttonDone)
    public void onClick() {
        try {
            // Recombines the pickers into hours; 3 days and 5 hours give 3 * 24 + 5 = 77.
            settings.put("xj_hours", mNumberPickerDay.getValue() * 24 + mNumberPickerHour.getValue());
            settings.put("xj_temp_set", mNumberPickerTemp.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        // The caller gets the JSON as a string under "setting", not under the "status" key it
        // sent.
        intent.putExtra("setting", settings.toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
