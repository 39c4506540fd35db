/*
 * Lets the user edit three settings of a fresh-air device (backlight off, time zone and the main
 * displayed reading) and hands them back to the caller in a RESULT_OK intent. onCreate inflates
 * the layout and wires the buttons, then bindData seeds three StateHolder fields from the
 * launching intent. Each holder's observe() stream renders its row label until the screen is
 * destroyed. Tapping a row opens a bottom-sheet picker whose OK button writes the holder, which
 * refreshes the label. The time zone starts at 0 and is replaced by the server value once the
 * device detail request returns, and Save reads all three holders.
 */
package com.fenmedex.app.device.freshAirSystem.k01c0500;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.TwoNumberPickerDialogBinding;
import app.binding.FreshAirSystemParamSetBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.Locale;

import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceFreshAirSystemK01C0500ParamSet extends ToolbarActivity {

    public FreshAirSystemParamSetBinding binding;

    /**
     * Raw list of key strings from the "keys" extra; picker index i in the main-data dialog stands
     * for keys.get(i), which is resolved to a FreshAirLevel for display.
     */
    public ArrayList keys;

    /**
     * Each holder is the single source for its row label and for the Save result; dialogs read the
     * current value to preselect a row and write the new value on OK.
     */
    public StateHolder<Boolean> lightOffState;
    public StateHolder<Integer> timeZoneState;
    public StateHolder<Integer> mainDataState;

    /**
     * Labels for the two-position backlight picker: 1 shows the "close" text (backlight off) and 0
     * the "open" text, matching lightOffState true and false.
     */
    public NumberPicker.Formatter onOffFormatter = value -> value == 1 ? getString(R.string.text_close) : getString(R.string.text_open_2);
    /**
     * Sign column of the time-zone dialog: 1 shows "+" and 0 shows "-".
     */
    public NumberPicker.Formatter signFormatter = value -> (value == 1 ? "+" : "-");
    public NumberPicker.Formatter mainDataFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int i) {
            // Turns a picker index into a level name through keys, so it relies on bindData having
            // filled keys before any dialog opens.
            ActivityDeviceFreshAirSystemK01C0500.FreshAirLevel level = ActivityDeviceFreshAirSystemK01C0500.FreshAirLevel.ofKey((String) keys.get(i));
            return level.getName();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FreshAirSystemParamSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // bindData runs after the binding is inflated because its subscribers write into binding
        // views.
        bindClickListeners();
        bindData();
        hideNavigationIcon();
    }

    /**
     * Ranges start at 0; max is set before value because NumberPicker keeps its value inside the
     * current min and max.
     */
    private void setupPicker(NumberPicker picker, int max, int value, NumberPicker.Formatter formatter) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }

        // Blocking descendant focus keeps the picker's text field from taking focus, so values
        // change only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.disableInput(picker);
    }

    private void bindClickListeners() {
        // 背景灯按钮
        binding.backlightLayout.setOnClickListener(this::showExtinctionDialog);
        // 时区设置按钮
        binding.timezoneLayout.setOnClickListener(this::showTimeZoneDialog);
        // 主显示数据按钮
        binding.mainDataLayout.setOnClickListener(this::showMainDataDialog);
        // 取消按钮
        binding.cancelButton.setOnClickListener(this::onBackClicked);
        // 保存按钮
        binding.saveButton.setOnClickListener(this::onSaveClicked);
    }

    private void bindData() {

        final Intent intent = getIntent();
        // Missing extras fall back to false, null and -1; a main_data of -1 matches no case below
        // and shows an empty label.
        boolean bk = intent.getBooleanExtra("bk_light_off", false);
        final Device device = intent.getParcelableExtra("device");
        int mainData = intent.getIntExtra("main_data", -1);
        keys = intent.getStringArrayListExtra("keys");

        lightOffState = StateHolder.of(bk);
        lightOffState.observe().map(o -> getString(o ? R.string.text_close : R.string.text_open_2)).to(bindUntilDestroy()).subscribe(v -> {
            binding.backlightText.setText(v);
        });

        timeZoneState = StateHolder.of(0);
        // Renders whole hours with minutes fixed at 0: 8 gives "GMT+08:00", -5 gives "GMT-05:00",
        // and 0 takes the "-" branch, giving "GMT-00:00".
        timeZoneState.observe().map(o -> String.format(Locale.getDefault(), "GMT%s%02d:%02d", o > 0 ? "+" : "-", Math.abs(o), 0))
                .to(bindUntilDestroy())
                .subscribe(v -> {
                    binding.timezoneText.setText(v);
                });

        mainDataState = StateHolder.of(mainData);
        // Maps the stored main-data code to a label: 0 PM2.5, 1 TVOC, 2 E-CO2, 3 temperature, 4
        // humidity; any other code yields an empty string.
        mainDataState.observe().map(o -> {
            switch (o) {
                case 0:
                    return "PM2.5";
                case 1:
                    return "TVOC";
                case 2:
                    return "E-CO2";
                case 3:
                    return getString(R.string.label_status_temperature);
                case 4:
                    return getString(R.string.label_status_humidity);
            }
            return "";
        }).to(bindUntilDestroy()).subscribe(v -> {
            binding.mainDataText.setText(v);
        });

        // Without a device only the intent values are shown and the time zone stays 0.
        if (device == null) {
            return;
        }

        DeviceApi.getDevicesDetail(new String[]{device.id})
                .doOnSubscribe(t -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe(result -> {

                    final JsonNode infoNode = result.path("info");
                    if (infoNode == null) {
                        return;
                    }

                    final JsonNode deviceInfo = infoNode.path(0);
                    if (deviceInfo == null) {
                        return;
                    }

                    // Reads info[0].time_zone from the detail response, and a missing field gives
                    // 0; the label updates through the timeZoneState subscriber.
                    int timeZone = deviceInfo.path("time_zone").asInt(0);
                    timeZoneState.setValue(timeZone);

                }, t -> {
                    // A failed request only shows a toast, and the time zone keeps its previous
                    // value.
                    ToastUtils2.show(getActivity2(), t.getLocalizedMessage());
                });
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Cancel goes through onBackPressed and sets no result, so this is the only path that reports
     * the edited values.
     */
    private void onSaveClicked(View v) {

        final Intent result = new Intent();
        result.putExtra("time_zone", timeZoneState.getValue());
        result.putExtra("main_data", mainDataState.getValue());
        result.putExtra("bk_light_off", lightOffState.getValue());
        setResult(RESULT_OK, result);
        finish();
    }

    public final void showExtinctionDialog(View v) {

        NumberPickerDialogBinding numberPickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(numberPickerBinding.getRoot());
        dialog.show();

        numberPickerBinding.textTitle.setText(getString(R.string.text_extinction_configuration));

        // The preview text follows the picker while it scrolls; the holder changes only on OK.
        numberPickerBinding.textAction.setText(getString(lightOffState.getValue() ? R.string.text_close : R.string.text_open_2));

        numberPickerBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            numberPickerBinding.textAction.setText(getString(newVal == 1 ? R.string.text_close : R.string.text_open_2));
        });

        // Backlight off maps to position 1 and on maps to position 0.
        setupPicker(numberPickerBinding.numberPicker, 1, lightOffState.getValue() ? 1 : 0, onOffFormatter);

        numberPickerBinding.buttonClose.setOnClickListener(v1 -> {
            dialog.dismiss();
        });
        numberPickerBinding.buttonOk.setOnClickListener(v1 -> {
            final int value = numberPickerBinding.numberPicker.getValue();
            lightOffState.setValue(value == 1);
            dialog.dismiss();
        });
    }

    private void showMainDataDialog(View v) {

        NumberPickerDialogBinding binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        binding.textTitle.setText(getString(R.string.text_main_data_display));

        // The preview label comes from the stored value through FreshAirLevel.ofValue, while the
        // picker rows come from keys.
        binding.textAction.setText(ActivityDeviceFreshAirSystemK01C0500.FreshAirLevel.ofValue(mainDataState.getValue()).getName());

        binding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {

            ActivityDeviceFreshAirSystemK01C0500.FreshAirLevel level = ActivityDeviceFreshAirSystemK01C0500.FreshAirLevel.ofKey((String) keys.get(newVal));

            binding.textAction.setText(level.getName());
        });
        // The preselected row is the position of the current level's key in keys, and the picker
        // spans every entry from 0 to keys.size() - 1.
        String key = ActivityDeviceFreshAirSystemK01C0500.FreshAirLevel.ofValue(mainDataState.getValue()).getKey();
        setupPicker(binding.numberPicker, keys.size() - 1, keys.indexOf(key), mainDataFormatter);
        binding.buttonClose.setOnClickListener(v1 -> {
            dialog.dismiss();
        });
        binding.buttonOk.setOnClickListener(v1 -> {
            final int position = binding.numberPicker.getValue();
            // Stores the picker position, which is an index into keys, as the new main-data value.
            mainDataState.setValue(position);
            dialog.dismiss();
        });
    }

    private void showTimeZoneDialog(View v) {

        TwoNumberPickerDialogBinding binding = TwoNumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        binding.textTitle.setText(getString(R.string.text_timezone_set));

        int timeZone = timeZoneState.getValue();

        // Splits the signed hour offset into two columns: positive values preselect "+" (1), and
        // zero or negative values preselect "-" (0); the hour column gets the magnitude, 0 to 12.
        // For example, -5 gives sign 0 and hour 5.
        setupPicker(binding.numberPicker1, 1, timeZone > 0 ? 1 : 0, signFormatter);
        setupPicker(binding.numberPicker2, 12, Math.abs(timeZone), null);

        binding.buttonClose.setOnClickListener(v1 -> {
            dialog.dismiss();
        });
        binding.buttonOk.setOnClickListener(v1 -> {
            int sign = binding.numberPicker1.getValue();
            int gmt = binding.numberPicker2.getValue();
            // Recombines the two columns: sign 0 with hour 5 stores -5, and sign 1 with hour 5
            // stores 5; hour 0 stores 0 whichever sign is picked.
            gmt = sign == 0 ? -gmt : gmt;
            timeZoneState.setValue(gmt);
            dialog.dismiss();
        });
    }
}
