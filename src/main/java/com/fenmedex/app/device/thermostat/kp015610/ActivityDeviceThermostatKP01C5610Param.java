/*
 * Lets the user edit a maximum temperature and the device's timezone offset, then returns both as
 * intent extras. The maximum comes from the "temp_max" extra. The timezone is fetched from the
 * device detail API for the Device passed under "device". The timezone is held as a Pair of signed
 * hours and minutes. A three-picker dialog splits that pair into sign, hour magnitude and minute,
 * and its OK button joins them again. Label subscriptions set up in loadDeviceSettings render both
 * holders. saveResult reads the holders when the user confirms.
 */
package com.fenmedex.app.device.thermostat.kp015610;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.DeviceThermostatParamBinding;
import app.binding.NumberPickerDialogBinding;
import app.binding.ThreeNumberPickerDialogBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.Locale;

import util.PickerUtils;
import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class ActivityDeviceThermostatKP01C5610Param extends ToolbarActivity {
    public DeviceThermostatParamBinding binding;
    /**
     * The initial 35 is replaced in loadDeviceSettings by the "temp_max" extra, or by -1 when that
     * extra is absent.
     */
    public final StateHolder<Integer> tempMax = StateHolder.of(35);
    /**
     * first is the signed hour and second is the minute. The pair stays (0, 0) until the device
     * detail arrives, so saving earlier returns zeros.
     */
    public StateHolder<Pair<Integer, Integer>> timezoneOffset = StateHolder.of(Pair.create(0, 0));
    /**
     * Set from whether the first info entry has "time_zone_mins"; it decides whether the minutes
     * picker is shown.
     */
    public boolean hasTimezoneMins = false;
    /**
     * Position 1 renders "+" and position 0 renders "-". showTimezonePicker negates the hour for
     * position 0.
     */
    public final NumberPicker.Formatter signFormatter = new NumberPicker.Formatter() {
        @Override
        public final String format(int i) {
            return i == 1 ? "+" : "-";
        }
    };

    /**
     * The current value is clamped into the range before setValue. For example, a temp_max of -1
     * opens the 35 to 80 picker at 35.
     */
    private void setupPicker(NumberPicker picker, int minValue, int maxValue, int currentValue, NumberPicker.Formatter formatter) {
        if (currentValue < minValue) {
            currentValue = minValue;
        }
        if (currentValue > maxValue) {
            currentValue = maxValue;
        }
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(currentValue);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        // FOCUS_BLOCK_DESCENDANTS: keeps the picker's text field from taking keyboard input
        picker.setDescendantFocusability(393216);
        PickerUtils.applyStyle(picker);
    }

    private void bindClickListeners() {
        this.binding.layoutTempMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDeviceThermostatKP01C5610Param.this.onTempMaxClick();
            }
        });
        this.binding.layoutTimeZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDeviceThermostatKP01C5610Param.this.onTimezoneClick();
            }
        });
        this.binding.buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDeviceThermostatKP01C5610Param.this.saveResult();
            }
        });
        this.binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDeviceThermostatKP01C5610Param.this.onBackPressed();
            }
        });
    }

    private void loadDeviceSettings() {
        Intent intent = getIntent();
        int tempMax = intent.getIntExtra("temp_max", -1);
        this.tempMax.setValue(tempMax);
        this.tempMax.observe()
                .map(value -> String.format(Locale.getDefault(), "%d ℃", value)).to(bindUntilDestroy())
                .subscribe(tempMaxText -> this.binding.textTempMax.setText(tempMaxText));
        // Minutes are printed as stored. For example, (5, 30) shows "GMT+05:30" and (-3, 0) shows
        // "GMT-03:00".
        this.timezoneOffset.observe().map(timezoneValue -> {
            String sign = timezoneValue.first.intValue() > 0 ? "+" : "-";
            return String.format(Locale.getDefault(), "GMT%s%02d:%02d", sign, Integer.valueOf(Math.abs(timezoneValue.first.intValue())), timezoneValue.second);
        }).to(bindUntilDestroy())
                .subscribe(timezoneText -> this.binding.textTimeZone.setText(timezoneText));
        // A Device parcelable under "device" is required, and its id is the only one requested.
        String[] deviceIds = {((Device) intent.getParcelableExtra("device")).id};
        // Progress is shown on subscribe and dismissed in doFinally on both success and error.
        // Errors appear as a toast with the throwable's localized message.
        DeviceApi.getDevicesDetail(deviceIds)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe(result -> {
                    JsonNode infoNode = result.path("info");
                    if (infoNode == null) {
                        return;
                    }
                    // Only the first element of "info" is read, and absent fields default to 0
                    // through asInt(0).
                    JsonNode deviceInfo = infoNode.path(0);
                    this.hasTimezoneMins = deviceInfo.has("time_zone_mins");
                    int hour = deviceInfo.path("time_zone").asInt(0);
                    int minute = deviceInfo.path("time_zone_mins").asInt(0);
                    this.timezoneOffset.setValue(Pair.create(Integer.valueOf(hour), Integer.valueOf(minute)));
                }, throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DeviceThermostatParamBinding.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());
        bindClickListeners();
        loadDeviceSettings();
        hideNavigationIcon();
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    /**
     * The timezone goes back as two extras, "timezone" (the signed hour) and "timezone_mins". The
     * minutes are sent even when the device reports no minutes field.
     */
    private void saveResult() {
        int tempMax = this.tempMax.getValue().intValue();
        Pair<Integer, Integer> timezoneOffset = this.timezoneOffset.getValue();
        Intent result = new Intent();
        result.putExtra("temp_max", tempMax);
        result.putExtra("timezone", timezoneOffset.first);
        result.putExtra("timezone_mins", timezoneOffset.second);
        setResult(RESULT_OK, result);
        finish();
    }

    private void onTempMaxClick() {
        showTempMaxPicker();
    }

    private void onTimezoneClick() {
        showTimezonePicker();
    }

    private void showTempMaxPicker() {
        // The maximum temperature ranges from 35 to 80 ℃, with offset 0.
        showValuePicker(35, 80, this.tempMax, 0, getString(R.string.text_upper_limit_temp_set), new NumberPicker.Formatter() {
            @Override
            public final String format(int i) {
                return String.format(Locale.getDefault(), "%d℃", Integer.valueOf(i));
            }
        });
    }

    /**
     * The stored pair is split into a sign position, an hour magnitude and a minute, and the OK
     * button rebuilds it the same way.
     */
    private void showTimezonePicker() {
        ThreeNumberPickerDialogBinding pickerBinding = ThreeNumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();
        // A hidden minutes picker is still filled with the stored minute, so OK writes that minute
        // back unchanged.
        pickerBinding.numberPicker3.setVisibility(this.hasTimezoneMins ? View.VISIBLE : View.GONE);
        Pair<Integer, Integer> tz = this.timezoneOffset.getValue();
        setupPicker(pickerBinding.numberPicker1, 0, 1, tz.first.intValue() > 0 ? 1 : 0, this.signFormatter);
        // The upper bound is 12 but grows to fit a larger stored magnitude, so the value is not
        // clamped. For example, a stored -14 gives a range of 0 to 14.
        setupPicker(pickerBinding.numberPicker2, 0, Math.max(12, Math.abs(tz.first.intValue())), Math.abs(tz.first.intValue()), null);
        setupPicker(pickerBinding.numberPicker3, 0, 59, tz.second.intValue(), null);
        pickerBinding.buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dialog.dismiss();
            }
        });
        pickerBinding.buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Sign position 0 negates the hour. For example, "-" with 5 and 30 stores (-5,
                // 30). With hour 0, both signs store 0.
                int sign = pickerBinding.numberPicker1.getValue();
                int hour = pickerBinding.numberPicker2.getValue();
                int minute = pickerBinding.numberPicker3.getValue();
                if (sign == 0) {
                    hour = -hour;
                }
                ActivityDeviceThermostatKP01C5610Param.this.timezoneOffset.setValue(Pair.create(Integer.valueOf(hour), Integer.valueOf(minute)));
                dialog.dismiss();
            }
        });
    }

    /**
     * Same shifted-scale picker as in the KD5P7010 screen. Here it is only called with offset 0,
     * so positions equal stored values.
     */
    private void showValuePicker(int minValue, int maxValue, final StateHolder<Integer> target, final int valueOffset, String title, NumberPicker.Formatter formatter) {
        NumberPickerDialogBinding pickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        pickerBinding.textTitle.setText(title);
        int value = target.getValue().intValue() - valueOffset;
        setupPicker(pickerBinding.numberPicker, minValue, maxValue, value, formatter);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();
        pickerBinding.buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dialog.dismiss();
            }
        });
        pickerBinding.buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Integer selectedValue = Integer.valueOf(pickerBinding.numberPicker.getValue() + valueOffset);
                target.setValue(selectedValue);
                dialog.dismiss();
            }
        });
    }
}
