/*
 * Lets the user choose a power-off delay from 0 to 30 with a number picker. A message under the
 * picker is rebuilt with the matching plural form whenever the value changes. The save icon is
 * wired to onConfirmClick.
 */
package com.fenmedex.app.device.led;

import helper.ActivityHelper;

import activity.ToolbarActivity;

import app.binding.LedDelaySetBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenmedex.app.R;

import util.PickerUtils;

public class ActivityDeviceLedK12C1DelaySet extends ToolbarActivity {

    public LedDelaySetBinding binding;

    @Override
    public void onToolbarInit() {
        ActivityHelper.initStatusBar(this, null);
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    public final void onConfirmClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LedDelaySetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();
        initPicker();
    }

    private void bindListeners() {
        // Passes quantity 2 for values above 1 and 1 otherwise, so 0 and 1 both use the singular
        // form. For example, 5 selects the plural form and formats with 5.
        binding.picker.setOnValueChangedListener((picker1, oldVal, newVal) -> binding.messageText.setText(getResources().getQuantityString(R.plurals.text_delay_power_off, newVal > 1 ? 2 : 1, newVal)));
        binding.saveImage.setOnClickListener(this::onConfirmClick);
    }

    /**
     * The change listener doesn't fire for setValue, so the message is set only after the first
     * change the user makes.
     */
    private void initPicker() {
        binding.picker.setMinValue(0);
        binding.picker.setMaxValue(30);
        binding.picker.setValue(0);
        PickerUtils.setupNumberPicker(binding.picker);
        PickerUtils.setPickerColor(binding.picker, getResources().getColor(R.color.theme_color_grey_light));
    }
}
