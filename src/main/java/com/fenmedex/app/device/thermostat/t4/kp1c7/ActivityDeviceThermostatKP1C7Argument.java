/*
 * Edits a thermostat's four-slot parameter array and its heat or cool mode, then returns both as
 * one JSON object. initViews parses the bg_cfg text and reads cool_heat from the intent, and each
 * row opens showValuePicker for one slot. applySetting then writes the picked value into bgCfg or
 * config and refreshes that row. Each picker runs from 0 to max, and the stored value is the
 * position plus the slot's offset. Only onSaveClick sets a result, RESULT_OK with config as the
 * args extra.
 */
package com.fenmedex.app.device.thermostat.t4.kp1c7;

import activity.BaseArgumentActivity;

import app.binding.ThermostatArgumentBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;

import helper.ActivityHelper;
import util.JsonUtils;
import util.PickerUtils;

import java.util.Locale;

public class ActivityDeviceThermostatKP1C7Argument extends BaseArgumentActivity {

    public ThermostatArgumentBinding binding;
    /**
     * The object returned on save. It holds cool_heat from the start and gains bg_cfg once any
     * setting is applied.
     */
    public ObjectNode config;
    /**
     * Editable copy of the incoming bg_cfg. Slots 0 to 3 are correction, heat upper limit,
     * tolerance and cool lower limit.
     */
    public ArrayNode bgCfg;

    /**
     * Describes one picker: positions 0..max are shown and stored as position + offset.
     */
    public static class TempSetting {
        public final String title;
        public final String unit;
        public final int max;
        public final int offset;

        public TempSetting(String title, String unit, int max, int offset) {
            this.title = title;
            this.unit = unit;
            this.max = max;
            this.offset = offset;
        }

        public static String getTitle(TempSetting tempSetting) {
            return tempSetting.title;
        }

        public static String getUnit(TempSetting tempSetting) {
            return tempSetting.unit;
        }

        public static int getMax(TempSetting tempSetting) {
            return tempSetting.max;
        }

        public static int getOffset(TempSetting tempSetting) {
            return tempSetting.offset;
        }
    }

    /**
     * Indexed like the bgCfg slots, with index 4 for run mode. Correction spans -9..9, the heat
     * upper and cool lower limits 5..40, tolerance 1..15, and run mode 0..1.
     */
    public final TempSetting[] settings = new TempSetting[]{
            new TempSetting(App.getApp().getString(R.string.text_temp_correction), "℃", 18, -9),
            new TempSetting(App.getApp().getString(R.string.text_upper_heat_limit), "℃", 35, 5),
            new TempSetting(App.getApp().getString(R.string.text_temp_tolerance), "℃", 14, 1),
            new TempSetting(App.getApp().getString(R.string.text_cool_lower_limit), "℃", 35, 5),
            new TempSetting(App.getApp().getString(R.string.text_run_mode), "", 1, 0),
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ThermostatArgumentBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindClickListeners();
        initViews();

        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }


    private void initViews() {
        config = JsonUtils.newObjectNode();
        Intent intent = getIntent();
        // Defaults to -1 when absent. Since -1 is not 0 it shows the cooling label, and it is
        // returned unchanged unless run mode is edited.
        int coolHeat = intent.getIntExtra("cool_heat", -1);
        config.put("cool_heat", coolHeat);
        binding.textRunMode.setText(getString(coolHeat == 0 ? R.string.text_hot : R.string.text_refrigeration));

        String args = intent.getStringExtra("args");
        try {
            // This copy is edited in place by applySetting and then attached to config.
            bgCfg = JsonUtils.parse(args).deepCopy();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        binding.textCorrectionTemp.setText(String.format(Locale.getDefault(), "%d ℃", bgCfg.path(0).asInt(0)));
        binding.textHeatLimit.setText(String.format(Locale.getDefault(), "%d ℃", bgCfg.path(1).asInt(0)));
        binding.textTolerance.setText(String.format(Locale.getDefault(), "%d ℃", bgCfg.path(2).asInt(0)));
        binding.textCoolLimit.setText(String.format(Locale.getDefault(), "%d ℃", bgCfg.path(3).asInt(0)));
    }

    @Override
    public void applyTheme() {
        ActivityHelper.initToolbar(this,getToolbar());
    }


    private void bindClickListeners() {
        binding.layoutCorrectionTemp.setOnClickListener(this::onCorrectionClick);
        binding.layoutTolerance.setOnClickListener(this::onToleranceClick);
        binding.layoutHeatLimit.setOnClickListener(this::onUpperLimitClick);
        binding.layoutCoolLimit.setOnClickListener(this::onCoolLowerClick);
        binding.layoutRunMode.setOnClickListener(this::onRunModeClick);
        binding.imageOk.setOnClickListener(this::onSaveClick);
    }

    /**
     * If nothing was applied, config holds only cool_heat, so the caller's command carries no
     * bg_cfg.
     */
    private void onSaveClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("args", config.toString());
        setResult(RESULT_OK, intent);
        finish();
    }


    private void onCorrectionClick(View view) {
        showValuePicker(0);
    }


    public final void onUpperLimitClick(View view) {
        showValuePicker(1);
    }


    public final void onCoolLowerClick(View view) {
        showValuePicker(3);
    }

    private void onToleranceClick(View view) {
        showValuePicker(2);
    }

    private void onRunModeClick(View view) {
        showValuePicker(4);
    }

    private void applySetting(int index, int value) {
        if (index == 4) {
            // Stored modulo 2, so a pick always becomes 0 (heating) or 1 (cooling).
            config.put("cool_heat", value % 2);
        } else {
            bgCfg.set(index, JsonUtils.toTree(value));
        }
        // Re-attached on every change, run mode included, so once anything is applied the saved
        // object carries the whole array.
        config.set("bg_cfg", bgCfg);

        if (index == 0) {
            binding.textCorrectionTemp.setText(String.format(Locale.getDefault(), "%d ℃", value));
        } else if (index == 1) {
            binding.textHeatLimit.setText(String.format(Locale.getDefault(), "%d ℃", value));
        } else if (index == 2) {
            binding.textTolerance.setText(String.format(Locale.getDefault(), "%d ℃", value));
        } else if (index == 3) {
            binding.textCoolLimit.setText(String.format(Locale.getDefault(), "%d ℃", bgCfg.path(3).asInt(0)));
        } else if (index == 4) {
            binding.textRunMode.setText(getString(value == 0 ? R.string.text_hot : R.string.text_refrigeration));
        }
    }

    private void showValuePicker(int index) {
        String title = TempSetting.getTitle(settings[index]);
        String unit = TempSetting.getUnit(settings[index]);
        int max = TempSetting.getMax(settings[index]);
        int offset = TempSetting.getOffset(settings[index]);

        int current;
        // Run mode is read back from config, so reopening the picker shows the last pick.
        if (index == 4) {
            current = config.path("cool_heat").asInt(0);
        } else {
            // Converts the stored value to a picker position, e.g. a correction of 2 becomes 2 -
            // (-9) = 11.
            current = bgCfg.path(index).asInt(0) - TempSetting.getOffset(settings[index]);
        }

        // Shows position + offset, so position 11 of the correction picker reads 2 ℃.
        NumberPicker.Formatter formatter = value -> String.format(Locale.getDefault(), "%d %s", value + offset, unit);
        NumberPicker.Formatter runModeFormatter = value -> value % 2 == 0 ? getString(R.string.text_hot) : getString(R.string.text_refrigeration);
        NumberPicker picker = new NumberPicker(this);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(current);
        if (index == 4) {
            picker.setFormatter(runModeFormatter);
        } else {
            picker.setFormatter(formatter);
        }
        PickerUtils.stylePicker(picker);
        picker.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Blocks keyboard entry, so only values scrolled within 0..max can be chosen.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout ll = new LinearLayout(this);
        ll.setGravity(Gravity.CENTER);
        ll.addView(picker);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setView(ll);
        // Taps outside do not close the dialog; only OK or Cancel does.
        builder.setCancelable(false);
        // Adds the offset back, so position 11 stores a correction of 2. Cancel changes nothing.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> applySetting(index, picker.getValue() + offset));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }
}
