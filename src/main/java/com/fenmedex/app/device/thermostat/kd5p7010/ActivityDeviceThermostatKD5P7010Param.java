/*
 * Lets the user edit seven thermostat parameters and a floor-temperature switch, then hands the
 * edited set back to the caller. loadArguments reads the parameters from the "args" intent extra
 * as a JSON array and loads indices 0 to 6 into the StateHolder fields. It also binds each holder
 * to the text of its row. Each row click opens a bottom-sheet picker through showValuePicker, and
 * confirming the picker writes the holder. saveResult copies the holders back into the same array
 * and returns it as "bg_cfg" inside a JSON object. onCreate must inflate binding before
 * bindClickListeners and loadArguments, because both use it.
 */
package com.fenmedex.app.device.thermostat.kd5p7010;

import activity.ToolbarActivity;

import app.binding.ThermostatParamBinding;
import app.binding.NumberPickerDialogBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomSheetDialog;

public class ActivityDeviceThermostatKD5P7010Param extends ToolbarActivity {
    /**
     * Array parsed from "args". It is kept so saveResult can write the edited values into it in
     * place, so elements past index 6 are sent back unchanged.
     */
    public ArrayNode bgConfig;
    public ThermostatParamBinding binding;
    /**
     * Read once in loadArguments and checked again in saveResult, so the switch row and the
     * "t_f_show" key are hidden or dropped together.
     */
    public boolean floorShowHidden;
    /**
     * The seven holders map in declared order to bgConfig indices 0 to 6, both when loading and
     * when saving.
     */
    public final StateHolder<Integer> tempCorrection = StateHolder.of(0);
    public final StateHolder<Integer> upperLimitTemp = StateHolder.of(0);
    public final StateHolder<Integer> tempTolerance = StateHolder.of(0);
    public final StateHolder<Integer> overTempProtection = StateHolder.of(0);
    public final StateHolder<Integer> heaterProtTriggerTime = StateHolder.of(0);
    public final StateHolder<Integer> heaterProtTime = StateHolder.of(0);
    public final StateHolder<Integer> freezeProtectionTemp = StateHolder.of(0);
    public final int tempCorrectionOffset = -9;
    /**
     * Used by the upper-limit, tolerance and over-temperature pickers, whose picker position
     * equals the stored value because their offset is 0.
     */
    public final NumberPicker.Formatter tempFormatter = new NumberPicker.Formatter() {
        @Override
        public final String format(int i) {
            return String.format(Locale.getDefault(), "%d℃", Integer.valueOf(i));
        }
    };

    /**
     * The current value is clamped into [minValue, maxValue] before setValue. For example, an
     * upper limit of 0 (the default when args has no index 1) opens the picker at 5.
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

    /**
     * Each parameter row opens its own picker, and Save commits. Cancel goes through onBackPressed
     * and never reaches saveResult, so no edited values are returned from here.
     */
    private void bindClickListeners() {
        this.binding.layoutCorrectionTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActivityDeviceThermostatKD5P7010Param.this.onTempCorrectionClick(v);
            }
        });
        this.binding.layoutUpperLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActivityDeviceThermostatKD5P7010Param.this.onUpperLimitTempClick(v);
            }
        });
        this.binding.layoutTolerance.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActivityDeviceThermostatKD5P7010Param.this.onTempToleranceClick(v);
            }
        });
        this.binding.layoutProtectTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActivityDeviceThermostatKD5P7010Param.this.onOverTempProtClick(v);
            }
        });
        this.binding.layoutTriggerProtectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActivityDeviceThermostatKD5P7010Param.this.onHeaterTriggerTimeClick(v);
            }
        });
        this.binding.layoutProtectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActivityDeviceThermostatKD5P7010Param.this.onHeaterProtTimeClick(v);
            }
        });
        this.binding.layoutAntifreezeTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActivityDeviceThermostatKD5P7010Param.this.onFreezeProtClick(v);
            }
        });
        this.binding.buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActivityDeviceThermostatKD5P7010Param.this.saveResult(v);
            }
        });
        this.binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActivityDeviceThermostatKD5P7010Param.this.onBackPressed();
            }
        });
    }

    private void loadArguments() {
        Intent intent = getIntent();
        // Both boolean extras default to false, so the switch starts unchecked and the row stays
        // visible when the caller omits them.
        boolean floorTempShow = intent.getBooleanExtra("t_f_show", false);
        String argsStr = intent.getStringExtra("args");
        this.floorShowHidden = intent.getBooleanExtra("hideFloorShowSet", false);
        boolean protectTempHide = intent.getBooleanExtra("hideProtectTemp", false);
        // saveResult overwrites indices 0..6 in place, padding a shorter array with zeros. The
        // fallback for unparsable "args" supplies exactly seven zeros.
        try {
            // Only JsonProcessingException is caught here, so the fallback applies when the text
            // cannot be parsed.
            this.bgConfig = (ArrayNode) JsonUtils.parse(argsStr);
        } catch (JsonProcessingException ex) {
            ex.printStackTrace();
            this.bgConfig = JsonUtils.toArrayNode(0, 0, 0, 0, 0, 0, 0);
        }
        // When floorShowHidden is set, saveResult also leaves "t_f_show" out of the result.
        if (this.floorShowHidden) {
            this.binding.switchShowFloorTemp.setVisibility(View.GONE);
        }
        if (protectTempHide) {
            this.binding.layoutProtectTemp.setVisibility(View.GONE);
        }
        this.binding.switchShowFloorTemp.setChecked(floorTempShow);
        // path() on a missing index yields a missing node that reads as 0. For example, args
        // "[1,2]" leaves holders 2 to 6 at 0.
        this.tempCorrection.setValue(this.bgConfig.path(0).asInt(0));
        this.upperLimitTemp.setValue(this.bgConfig.path(1).asInt(0));
        this.tempTolerance.setValue(this.bgConfig.path(2).asInt(0));
        this.overTempProtection.setValue(this.bgConfig.path(3).asInt(0));
        this.heaterProtTriggerTime.setValue(this.bgConfig.path(4).asInt(0));
        this.heaterProtTime.setValue(this.bgConfig.path(5).asInt(0));
        this.freezeProtectionTemp.setValue(Integer.valueOf(this.bgConfig.path(6).asInt()));
        // Each chain turns a holder's value into label text and is disposed when the activity is
        // destroyed.
        this.tempCorrection.observe()
                .map(it -> String.format(Locale.getDefault(), "%d ℃", it)).to(bindUntilDestroy())
                .subscribe(it -> this.binding.textCorrectionTemp.setText(it));
        this.upperLimitTemp.observe()
                .map(it -> String.format(Locale.getDefault(), "%d ℃", it)).to(bindUntilDestroy())
                .subscribe(it -> this.binding.textUpperLimit.setText(it));
        this.tempTolerance.observe()
                .map(it -> String.format(Locale.getDefault(), "%d ℃", it)).to(bindUntilDestroy())
                .subscribe(it -> this.binding.textTolerance.setText(it));
        this.overTempProtection.observe()
                .map(it -> String.format(Locale.getDefault(), "%d ℃", it)).to(bindUntilDestroy())
                .subscribe(it -> this.binding.textProtectTemp.setText(it));
        // A value of 0 shows the "close" text and any other value shows hours, the same rule as
        // the picker formatter in onHeaterTriggerTimeClick.
        this.heaterProtTriggerTime.observe().map(it -> {
            if (it.intValue() == 0) {
                return getString(R.string.text_close);
            }
            return String.format(Locale.getDefault(), "%d %s", it, getString(R.string.text_hour2));
        }).to(bindUntilDestroy())
                .subscribe(it -> this.binding.textTriggerProtectTime.setText(it));
        this.heaterProtTime.observe()
                .map(it -> String.format(Locale.getDefault(), "%d %s", it, getString(R.string.text_minutes)))
                .to(bindUntilDestroy())
                .subscribe(it -> this.binding.textProtectTime.setText(it));
        // Values below 2 show the "close" text, matching saveResult, which stores them as 0. For
        // example, 1 shows close and 5 shows "5℃".
        this.freezeProtectionTemp.observe().map(it -> {
            if (it.intValue() < 2) {
                return getString(R.string.text_close);
            }
            return String.format(Locale.getDefault(), "%d℃", it);
        }).to(bindUntilDestroy())
                .subscribe(it -> this.binding.textAntifreezeTemp.setText(it));
    }

    /**
     * The picker works on a shifted scale: its position is the stored value minus valueOffset, and
     * OK adds the offset back. With offset -9, a stored -3 opens at position 6. Picking position 0
     * stores -9. Close dismisses the dialog without touching target.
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
                // Adding the offset back undoes the shift applied before setupPicker, so target
                // always receives a value on its stored scale.
                Integer selectedValue = Integer.valueOf(pickerBinding.numberPicker.getValue() + valueOffset);
                target.setValue(selectedValue);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onToolbarInit() {
        // The light-status-bar flag gives dark status-bar icons over the status bar, which is made
        // transparent (color 0) on the next line.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Lets the toolbar take the system-window insets, so its content is not drawn under the
        // transparent status bar.
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ThermostatParamBinding.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());
        bindClickListeners();
        loadArguments();
        // Removing the navigation icon leaves the Cancel button as the screen's own way back.
        getToolbar().setNavigationIcon(null);
    }

    private void saveResult(View v) {
        while (this.bgConfig.size() < 7) this.bgConfig.add(0);
        this.bgConfig.set(0, this.tempCorrection.getValue());
        this.bgConfig.set(1, this.upperLimitTemp.getValue());
        this.bgConfig.set(2, this.tempTolerance.getValue());
        this.bgConfig.set(3, this.overTempProtection.getValue());
        this.bgConfig.set(4, this.heaterProtTriggerTime.getValue());
        this.bgConfig.set(5, this.heaterProtTime.getValue());
        // Picker position 1 is the "close" entry. Any value below 2 is stored as 0, so picking 1
        // saves 0 while picking 5 saves 5.
        this.bgConfig.set(6, Integer.valueOf(this.freezeProtectionTemp.getValue().intValue() < 2 ? 0 : this.freezeProtectionTemp.getValue().intValue()));
        ObjectNode args = JsonUtils.newObjectNode();
        if (!this.floorShowHidden) {
            args.put("t_f_show", this.binding.switchShowFloorTemp.isChecked());
        }
        // The result reuses the input key "args", holding a serialized object that carries the
        // array under "bg_cfg".
        args.set("bg_cfg", this.bgConfig);
        Intent data = new Intent();
        data.putExtra("args", args.toString());
        setResult(RESULT_OK, data);
        finish();
    }

    private void onTempCorrectionClick(View v) {
        // Positions 0 to 18 with offset -9 give stored values -9 to 9, and the formatter subtracts
        // 9 so the label matches.
        showValuePicker(0, 18, this.tempCorrection, -9, getString(R.string.text_temp_correction), new NumberPicker.Formatter() {
            @Override
            public final String format(int value) {
                return String.format(Locale.getDefault(), "%d℃", Integer.valueOf(value - 9));
            }
        });
    }

    private void onUpperLimitTempClick(View v) {
        // The upper limit ranges from 5 to 85 ℃, stored as shown.
        showValuePicker(5, 85, this.upperLimitTemp, 0, getString(R.string.text_upper_limit_temp_set), this.tempFormatter);
    }

    private void onTempToleranceClick(View v) {
        // The tolerance ranges from 1 to 15 ℃.
        showValuePicker(1, 15, this.tempTolerance, 0, getString(R.string.text_temp_tolerance), this.tempFormatter);
    }

    private void onOverTempProtClick(View v) {
        // Over-temperature protection ranges from 15 to 85 ℃.
        showValuePicker(15, 85, this.overTempProtection, 0, getString(R.string.text_over_temp_prot), this.tempFormatter);
    }

    private void onHeaterTriggerTimeClick(View v) {
        // The range is 0 to 99 hours, and position 0 is labelled with the "close" text.
        showValuePicker(0, 99, this.heaterProtTriggerTime, 0, getString(R.string.text_heater_prot_trigger_time), new NumberPicker.Formatter() {
            @Override
            public final String format(int i) {
                String format;
                if (i == 0) {
                    format = ActivityDeviceThermostatKD5P7010Param.this.getString(R.string.text_close);
                } else {
                    format = String.format(Locale.getDefault(), "%d %s", Integer.valueOf(i), ActivityDeviceThermostatKD5P7010Param.this.getString(R.string.text_hour2));
                }
                return format;
            }
        });
    }

    private void onHeaterProtTimeClick(View v) {
        // Protection time ranges from 10 to 90 minutes.
        showValuePicker(10, 90, this.heaterProtTime, 0, getString(R.string.text_heater_prot_time), new NumberPicker.Formatter() {
            @Override
            public final String format(int i) {
                return String.format(Locale.getDefault(), "%d %s", Integer.valueOf(i), ActivityDeviceThermostatKD5P7010Param.this.getString(R.string.text_minutes));
            }
        });
    }

    public final void onFreezeProtClick(View v) {
        // The range is 1 to 15, with 1 as the "close" entry that saveResult converts to 0.
        showValuePicker(1, 15, this.freezeProtectionTemp, 0, getString(R.string.text_freeze_protection_temp), new NumberPicker.Formatter() {
            @Override
            public final String format(int value) {
                if (value == 1) {
                    return ActivityDeviceThermostatKD5P7010Param.this.getString(R.string.text_close);
                }
                return String.format(Locale.getDefault(), "%d℃", Integer.valueOf(value));
            }
        });
    }
}
