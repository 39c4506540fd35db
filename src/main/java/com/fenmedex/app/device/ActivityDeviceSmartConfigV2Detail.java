/*
 * Edits one schedule entry packed into an int: the low byte is a temperature, the next byte a
 * start slot and the byte above that an end slot, each slot being hour * 2 plus a half-hour flag.
 * initViews unpacks the "value" extra into four time pickers and a horizontal temperature picker,
 * and the temperature picker's listener keeps the temperature field current. Done packs the
 * pickers back through encodeValue and returns the result together with the unchanged "position".
 * onCreate must inflate the binding before the init methods touch it.
 */
package com.fenmedex.app.device;

import helper.ActivityHelper;

import activity.ToolbarActivity;

import app.binding.SmartConfigDetailBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import com.fenmedex.app.R;

import java.util.ArrayList;

import util.PickerUtils;

import ui.ToastUtils2;

public class ActivityDeviceSmartConfigV2Detail extends ToolbarActivity {
    /**
     * Minute pickers run 0..5 and only parity counts, so even values show "0" and odd ones "30";
     * encodeValue likewise keeps only value % 2.
     */
    public NumberPicker.Formatter formatter = value -> {
        switch (value % 2) {
            case 0: {
                return "0";
            }
            case 1: {
                return "30";
            }
            default: {
                return null;
            }
        }
    };
    public SmartConfigDetailBinding binding;

    public int maxTemperature;
    public int temperature;
    public int position;

    private void initViews() {
        Intent intent = getIntent();
        int value = intent.getIntExtra("value", -1);
        position = intent.getIntExtra("position", -1);
        maxTemperature = intent.getIntExtra("tempMax", 5);

        // Example: value 0x2C0F14 gives temperature 0x14 (20), start slot 15 (hour 7, flag 1,
        // shown as 07:30) and end slot 44 (hour 22, flag 0, shown as 22:00).
        temperature = value & 0xFF;
        int valueByte2 = value >> 8 & 0xFF;
        int valueByte3 = value >> 16 & 0xFF;
        int startH = valueByte2 / 2;
        int startM = valueByte2 % 2;
        int endH = valueByte3 / 2;
        int endM = valueByte3 % 2;
        // A stored temperature of 0 is shown as the 5-degree minimum.
        if (temperature == 0) {
            temperature = 5;
        }

        initHourPicker(binding.pickerStartHour, startH);
        initHourPicker(binding.pickerEndHour, endH);
        initTensPicker(binding.pickerStartMinute, startM);
        initTensPicker(binding.pickerEndMinute, endM);
        initTemperaturePicker(temperature);
    }

    private void initListeners() {
        binding.buttonDone.setOnClickListener(v -> {
            saveAndFinish();
        });
    }

    private void saveAndFinish() {
        int value = encodeValue();
        Intent intent = new Intent();
        // A -1 from encodeValue means the time check failed and a toast was already shown, so the
        // screen stays open with no result set. A valid encoding is never -1, because etime is at
        // most 0x30 and the top byte stays zero.
        if (value != -1) {
            intent.putExtra("value", value);
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, getToolbar());
    }

    public final int encodeValue() {
        int stimeH = binding.pickerStartHour.getValue();
        int stimeM = binding.pickerStartMinute.getValue();
        // Slot = hour * 2 + half-hour flag; for example, picker values 7 and 1 (or 3, or 5) give
        // 15.
        int stime = stimeH * 2 + stimeM % 2;
        int etimeH = binding.pickerEndHour.getValue();
        int etimeM = binding.pickerEndMinute.getValue();
        int etime = etimeH * 2 + etimeM % 2;
        // An end of 00:00 becomes slot 0x30, which is above the largest start slot 47 (23 * 2 +
        // 1), so it passes the order check below.
        if (etime == 0) {
            etime = 0x30;
        }
        if (stime > etime) {
            ToastUtils2.show(this, getString(R.string.msg_smart_set_time_value_limit));
            return -1;
        }
        // Shifts bind tighter than |, so this is etime << 16 | stime << 8 | temperature; 44, 15
        // and 20 give 2887444, the layout that initViews reads.
        return (stime | etime << 8) << 8 | temperature;
    }

    public final void initHourPicker(NumberPicker picker, int value) {
        picker.setMinValue(0);
        picker.setMaxValue(23);
        picker.setValue(value);
        picker.setFocusable(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.disableInput(picker);
    }

    public final void initTensPicker(NumberPicker picker, int value) {
        picker.setMinValue(0);
        picker.setMaxValue(5);
        picker.setValue(value);
        picker.setFocusable(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(formatter);
        PickerUtils.disableInput(picker);
    }

    public final void initTemperaturePicker(int value) {
        // Clamps to 5..maxTemperature; if maxTemperature itself is below 5, it is raised to 5 so
        // the list below still has one entry.
        if (value > maxTemperature) {
            value = maxTemperature;
        }
        //low temperature 5
        if (value < 5) {
            value = 5;
        }

        if (maxTemperature < 5) {
            maxTemperature = 5;
        }

        ArrayList<String> dataList = new ArrayList<>();
        // Entries are "5" up to maxTemperature, maxTemperature - 4 of them (26 for a maximum of
        // 30), so the index is temperature - 5.
        for (int i = 0; i < maxTemperature - 4; i++) {
            dataList.add(String.valueOf(5 + i));
        }
        binding.horizontalPicker.setData(dataList);
        binding.horizontalPicker.setCurrentIndex(value - 5);
        temperature = value;

        // After this, temperature changes only through this listener. The clamped loaded value
        // stands until the user scrolls.
        binding.horizontalPicker.setOnValueChangeListener(
                (picker, newVal) ->
                        temperature = Integer.parseInt(binding.horizontalPicker.getValue()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SmartConfigDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initListeners();
        initViews();
    }
}
