/*
 * Edits two thermostat parameters, an upper temperature limit and a whole-hour time zone, and
 * returns them to the caller through setResult. Initial values come from the launching intent
 * (temp_max) and from a device-detail request (time_zone). Each picker dialog writes its choice
 * back into the fields and the on-screen text. OK packs timeZoneOffset, plus the JSON in
 * pendingData only when the limit was changed.
 */
package com.fenmedex.app.device.thermostat.k5c6;

import activity.ToolbarActivity;

import app.api.DeviceApi;

import app.binding.DeviceThermostatBinding2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import widget.BottomPopupDialog;
import ui.ToastUtils2;
import util.JsonUtils;
import util.PickerUtils;

import java.util.Locale;

public class ActivityDeviceThermostatK5C6Argument extends ToolbarActivity {
    public DeviceThermostatBinding2 binding;
    /**
     * The time-zone state starts at GMT+8 and is replaced when the device detail arrives.
     */
    public int hour = 8;
    public int minute;
    public int tempMax;
    /**
     * 1 means plus and 0 means minus, matching signFormatter and the sign picker range.
     */
    public int sign = 1;
    /**
     * Signed whole-hour offset returned to the caller; the minute picker never changes it.
     */
    public int timeZoneOffset = 8;
    /**
     * Collects changed settings. Only temp_max is ever put here, so an empty object means nothing
     * changed.
     */
    public ObjectNode pendingData = JsonUtils.newObjectNode();

    public NumberPicker.Formatter signFormatter = value -> value == 1 ? "+" : "-";

    private void bindListeners() {
        binding.layoutTempMax.setOnClickListener(v -> onTempMaxClick());
        binding.layoutTimeZone.setOnClickListener(v -> onTimeZoneClick());
        binding.buttonOk.setOnClickListener(v -> saveResultAndFinish());
        // Cancel leaves through onBackPressed without calling setResult here.
        binding.buttonCancel.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onToolbarInit() {
        // Requests dark status-bar icons over a transparent bar. The toolbar fits system windows
        // so it is laid out below the bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceThermostatBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();
        loadInitialData();
        hideNavigationIcon();
    }

    public final void onTimeZoneClick() {
        showTimeZonePopup();
    }

    public final void onTempMaxClick() {
        showTempMaxPopup();
    }

    private void loadInitialData() {
        Intent intent = getIntent();

        // 加载最大目标温度
        tempMax = intent.getIntExtra("temp_max", -1);
        // -1 means the caller had no temp_max, so the row is hidden and its popup cannot be
        // opened. Other values are clamped to the picker range 5 to 85, so 90 becomes 85.
        if (tempMax == -1) {
            binding.layoutTempMax.setVisibility(View.GONE);
        } else {
            if (tempMax < 5) tempMax = 5;
            if (tempMax > 85) tempMax = 85;
            binding.layoutTempMax.setVisibility(View.VISIBLE);
            binding.textTempMax.setText(String.format(Locale.getDefault(), "%d℃", tempMax));
        }

        // 加载时区
        Device device = intent.getParcelableExtra("device");
        // The time zone comes from the first info entry, and an absent value is 0 (GMT +00:00).
        // For example, -5 gives sign 0, hour 5, the text GMT -05:00 and offset -5; minutes always
        // show as 00.
        DeviceApi.getDevicesDetail(new String[]{device.id})
                .to(bindUntilDestroy())
                .subscribe(resp -> {
                    int tz = resp.path("info").path(0).path("time_zone").asInt(0);
                    sign = (tz >= 0) ? 1 : 0;
                    hour = Math.abs(tz);
                    binding.textTimeZone.setText(String.format(Locale.getDefault(), "GMT %s%02d:%02d",
                            tz >= 0 ? "+" : "-", hour, 0));
                    timeZoneOffset = sign == 0 ? -hour : hour;
                }, e -> {
                    e.printStackTrace();
                    ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                });
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    /**
     * The result always carries the time zone, so the caller sends it on every OK. data is added
     * only after a new limit was picked.
     */
    public final void saveResultAndFinish() {
        Intent result = new Intent();
        result.putExtra("timeZone", timeZoneOffset);
        if (pendingData.size() > 0) {
            result.putExtra("data", pendingData.toString());
        }
        setResult(RESULT_OK, result);
        finish();
    }

    public final void showTempMaxPopup() {
        View popupView = View.inflate(this, R.layout.view_popupwindow_simple_number_picker, null);
        BottomPopupDialog dialog = new BottomPopupDialog(this);
        dialog.setContentView(popupView);
        dialog.show();

        ImageView cancel = popupView.findViewById(R.id.imageCancel);
        ImageView complete = popupView.findViewById(R.id.imageComplete);
        TextView title = popupView.findViewById(R.id.textTitle);
        NumberPicker picker = popupView.findViewById(R.id.numberPicker);

        // This range matches the clamp in loadInitialData.
        picker.setMinValue(5);
        picker.setMaxValue(85);
        picker.setValue(tempMax);
        picker.setFormatter(v -> String.format(Locale.getDefault(), "%d℃", v));
        title.setText(R.string.text_upper_limit_temp_set);

        cancel.setOnClickListener(v -> dialog.dismiss());
        complete.setOnClickListener(v -> {
            dialog.dismiss();
            tempMax = picker.getValue();
            binding.textTempMax.setText(String.format(Locale.getDefault(), "%d℃", tempMax));
            // A confirmed limit reaches the device only if OK later returns pendingData.
            pendingData.put("temp_max", tempMax);
        });
    }

    private void showTimeZonePopup() {
        View popupView = View.inflate(this, R.layout.view_popupwindow_thermostat_set_time_zone, null);
        ImageView cancel = popupView.findViewById(R.id.imageCancel);
        ImageView complete = popupView.findViewById(R.id.imageComplete);
        NumberPicker signPicker = popupView.findViewById(R.id.numberSign);
        NumberPicker hourPicker = popupView.findViewById(R.id.numberHour);
        NumberPicker minutePicker = popupView.findViewById(R.id.numberMinute);

        BottomPopupDialog dialog = new BottomPopupDialog(this);
        dialog.setContentView(popupView);
        dialog.show();

        // Sign 0 to 1, hour 0 to 12 and minute 0 to 59 starting at 0.
        setupPicker(signPicker, 1, sign, signFormatter);
        setupPicker(hourPicker, 12, hour, null);
        setupPicker(minutePicker, 59, 0, null);

        cancel.setOnClickListener(v -> dialog.dismiss());
        complete.setOnClickListener(v -> {
            sign = signPicker.getValue();
            hour = hourPicker.getValue();
            minute = minutePicker.getValue();
            binding.textTimeZone.setText(String.format(Locale.getDefault(), "GMT %s%02d:%02d",
                    sign == 1 ? "+" : "-", hour, minute));
            // Minutes affect only the text: choosing -, 3, 30 shows GMT -03:30 but keeps offset
            // -3.
            timeZoneOffset = sign == 0 ? -hour : hour;
            dialog.dismiss();
        });
    }

    /**
     * Clamps currentValue into 0 to max before setValue, so a stored hour of 14 opens at 12. The
     * minimum is always 0.
     */
    private void setupPicker(NumberPicker picker, int max, int currentValue, NumberPicker.Formatter formatter) {
        if (currentValue < 0) currentValue = 0;
        if (currentValue > max) currentValue = max;
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(currentValue);
        if (formatter != null) picker.setFormatter(formatter);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }
}
