/*
 * Lets the user edit a thermostat's parameters in number-picker dialogs and returns only the
 * edited values to the calling screen as a JSON string. Seven parameters arrive as a JSON array in
 * the "args" extra, and four more as separate integer extras, where -1 means absent. Each row's
 * click handler calls showValuePicker with an index into items. The picker shows a zero-based
 * range shifted by the item's offset. On OK, applyValue stores the real value in the fields and in
 * settings and refreshes the row text. onConfirmClick hands settings back as the "args" result
 * extra.
 */
package com.fenmedex.app.device.thermostat.kd5p601;

import activity.BaseArgumentActivity;

import app.binding.ThermostatArgumentBinding2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;

public class ActivityDeviceThermostatKD5P601Argument extends BaseArgumentActivity {
    /**
     * Position matters: indices 0 to 6 line up with positions in bgConfig, and 7 to 10 map to
     * humTime, tempOut, tempJn and tempSs. Each picker spans offset to offset + maxValue; for
     * example the correction item gives -9..9 ℃ and the comfort item gives 21..26 ℃.
     */
    public final SettingItem[] items = new SettingItem[]{
            //温度补正
            new SettingItem(App.getApp().getString(R.string.text_temp_correction), "℃", 18, -9),
            //温上限设定
            new SettingItem(App.getApp().getString(R.string.text_upper_limit_temp_set), "℃", 80, 5),
            //温度公差
            new SettingItem(App.getApp().getString(R.string.text_temp_tolerance),"℃",14,1),
            //过热保护温度
            new SettingItem(App.getApp().getString(R.string.text_over_temp_prot),"℃",70,15),
            //加热器保护启动时间
            new SettingItem(App.getApp().getString(R.string.text_heater_prot_trigger_time), App.getApp().getString(R.string.text_hour2), 99, 0),
            //加热器保护动作时间
            new SettingItem(App.getApp().getString(R.string.text_heater_prot_time), App.getApp().getString(R.string.text_minutes), 80, 10),
            //防冻保护温度
            new SettingItem(App.getApp().getString(R.string.text_freeze_protection_temp), "℃", 14, 1),
            //除湿功能运行时长
            new SettingItem(App.getApp().getString(R.string.text_dehum_function_runs_long), App.getApp().getString(R.string.text_hour2), 9, 1),
            new SettingItem(App.getApp().getString(R.string.text_temp_set_in_out_mode), "℃", 10, 5),
            new SettingItem(App.getApp().getString(R.string.text_energy_save_mode_temp_set), "℃", 4, 16),
            new SettingItem(App.getApp().getString(R.string.text_comfort_mode_temp_set), "℃", 5, 21)
    };


    public ThermostatArgumentBinding2 binding;
    /**
     * When true, the floor-display switch and the over-temperature row are hidden, and switch
     * changes are not recorded.
     */
    public boolean hideFloorShow;
    /**
     * Collects only what the user changed; it starts empty in initViews and becomes the result
     * JSON.
     */
    public ObjectNode settings;
    public boolean floorShow;
    /**
     * Dehumidifying hours; -1 means the caller sent none, and the dehumidify row is hidden.
     */
    public int humTime;



    /**
     * Away, energy-saving and comfort temperatures in ℃, each -1 when the caller did not send it.
     */
    public int tempOut;
    public int tempJn;
    public int tempSs;
    /**
     * Parameter array parsed from the "args" extra; positions 0 to 6 are edited in place and sent
     * back whole under "bg_cfg".
     */
    public ArrayNode bgConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ThermostatArgumentBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Listeners are attached before initViews, so the switch listener also fires for the
        // initial setChecked call there.
        bindListeners();
        initViews();

        // Removes the toolbar's back arrow, leaving the cancel and OK buttons as the ways to
        // leave.
        getToolbar().setNavigationIcon(null);
    }


    private void bindListeners() {
        binding.antifreezeLayout.setOnClickListener(this::onFreezeProtClick);
        binding.dehumLayout.setOnClickListener(this::onDehumTimeClick);
        binding.correctionTempLayout.setOnClickListener(this::onTempCorrectClick);
        binding.upperLimitLayout.setOnClickListener(this::onUpperLimitClick);
        binding.toleranceLayout.setOnClickListener(this::onToleranceClick);
        binding.protectTempLayout.setOnClickListener(this::onOverTempClick);
        binding.triggerProtectTimeLayout.setOnClickListener(this::onHeaterTriggerClick);
        binding.protectTimeLayout.setOnClickListener(this::onHeaterTimeClick);
        binding.goOutTempLayout.setOnClickListener(this::onInOutTempClick);
        binding.energySaveTempLayout.setOnClickListener(this::onEnergySaveClick);
        binding.comfortableTempLayout.setOnClickListener(this::onComfortTempClick);

        binding.okButton.setOnClickListener(this::onConfirmClick);
        // Leaves without calling setResult, so the caller gets RESULT_CANCELED and no data.
        binding.cancelButton.setOnClickListener(v -> onBackPressed());
        // Records the switch state only when the switch is in use; the guard keeps a hidden switch
        // from adding "t_f_show" to the result.
        binding.showFloorTempSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (hideFloorShow) {
                return;
            }
            floorShow = isChecked;
            settings.put("t_f_show", isChecked);
        });
    }

    private void initViews() {
        // Must be created before setChecked below, because the switch listener writes into this
        // node.
        settings = JsonUtils.newObjectNode();

        Intent intent = getIntent();
        floorShow = intent.getBooleanExtra("t_f_show", false);
        String args = intent.getStringExtra("args");
        humTime =  intent.getIntExtra("hum_time",-1);
        tempOut =  intent.getIntExtra("tempOUT",-1);
        tempJn =  intent.getIntExtra("tempJN",-1);
        tempSs =  intent.getIntExtra("tempSS",-1);


        // The -1 default from getIntExtra marks a missing extra, so the row is dropped instead of
        // showing -1 hours.
        if (humTime ==-1){//不显示除湿
            binding.dehumLayout.setVisibility(View.GONE);
        }

        hideFloorShow = intent.getBooleanExtra("hideFloorShowSet", false);
        try {
            // A missing or non-array "args" value leaves the display code below reading a bgConfig
            // that was never filled.
            bgConfig = (ArrayNode) JsonUtils.parse(args);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        if (hideFloorShow) {
            binding.showFloorTempSwitch.setVisibility(View.GONE);
            binding.protectTempLayout.setVisibility(View.GONE);
        }


        // Each of these rows is shown and filled only when the caller supplied its value.
        if (tempOut !=-1){
            binding.goOutTempLayout.setVisibility(View.VISIBLE);
            binding.goOutTempText.setText(String.format(Locale.getDefault(),"%d℃",tempOut));
        }
        if (tempJn !=-1){
            binding.energySaveTempLayout.setVisibility(View.VISIBLE);
            binding.energySaveTempText.setText(String.format(Locale.getDefault(),"%d℃",tempJn));
        }
        if ( tempSs !=-1){
            binding.comfortableTempLayout.setVisibility(View.VISIBLE);
            binding.comfortableTempText.setText(String.format(Locale.getDefault(),"%d℃", tempSs));
        }


        // A true value here changes the switch from its unchecked default and fires the listener,
        // so "t_f_show" goes into settings even if the user never touches it.
        binding.showFloorTempSwitch.setChecked(floorShow);


        //温度补正
        binding.correctionTempText.setText(String.format(Locale.getDefault(), "%d ℃", bgConfig.path(0).asInt(0)));
        //温上限设定
        binding.upperLimitText.setText(String.format(Locale.getDefault(), "%d ℃", bgConfig.path(1).asInt(0)));
        //温度公差
        binding.toleranceText.setText(String.format(Locale.getDefault(), "%d ℃", bgConfig.path(2).asInt(0)));
        //过热保护温度
        binding.protectTempText.setText(String.format(Locale.getDefault(), "%d ℃", bgConfig.path(3).asInt(0)));
        //加热器保护启动时间
        binding.triggerProtectTimeText.setText(bgConfig.path(4).asInt(0) == 0 ? getString(R.string.text_close) : String.format(Locale.getDefault(), "%d %s", bgConfig.path(4).asInt(0), getString(R.string.text_hour2)));
        //加热器保护动作时间
        binding.protectTimeText.setText(String.format(Locale.getDefault(), "%d %s", bgConfig.path(5).asInt(0), getString(R.string.text_minutes)));
        //防冻保护温度
        binding.antifreezeText.setText(bgConfig.path(6).asInt(0) == 1 ? getString(R.string.text_close) : String.format(Locale.getDefault(), "%d ℃", bgConfig.path(6).asInt(0)));
        //除湿功能运行时长
        binding.dehumText.setText(String.format(Locale.getDefault(), "%d %s", humTime, getString(R.string.text_hour2)));
    }

    /**
     * 防冻保护温度
     */
    public final void onFreezeProtClick(View view) {
        showValuePicker(6);
    }

    /**
     * 补正温度
     */
    public final void onTempCorrectClick(View view) {
        showValuePicker(0);
    }

    /**
     * 除湿时长
     */
    public final void onDehumTimeClick(View view) {
        showValuePicker(7);
    }

    /**
     * 过温保护
     */
    public final void onOverTempClick(View view) {
        showValuePicker(3);
    }

    /**
     * 加热保护
     */
    public final void onHeaterTimeClick(View view) {
        showValuePicker(5);
    }


    /**
     * 舒适模式
     */
    public final void onComfortTempClick(View view) {
        showValuePicker(10);
    }

    /**
     * 节能温度
     */
    public final void onEnergySaveClick(View view) {
        showValuePicker(9);
    }

    /**
     * 离家温度
     */
    public final void onInOutTempClick(View view) {
        showValuePicker(8);
    }

    /**
     * 温度公差
     */
    public final void onToleranceClick(View view) {
        showValuePicker(2);
    }

    /**
     * 启动保护
     */
    public final void onHeaterTriggerClick(View view) {
        showValuePicker(4);
    }

    /**
     * 温度上限
     */
    public final void onUpperLimitClick(View view) {
        showValuePicker(1);
    }


    /**
     * Builds a dialog around a NumberPicker whose positions run from 0 to maxValue; the real value
     * is the position plus offset. On OK the picked value goes to applyValue; cancel closes the
     * dialog and changes nothing.
     */
    public final void showValuePicker(int index) {
        SettingItem item = items[index];
        final String title = item.title;
        final String unit = item.unit;
        final int maxValue = item.maxValue;
        final int offset = item.offset;



        int value;
        // Indices 7 to 10 are not in bgConfig, so their current values come from the fields.
        if (index == 7) {
            value = humTime - offset;
        } else if (index == 8) {
            value =  tempOut - offset;
        } else if (index == 9) {
            value =  tempJn - offset;
        } else if (index == 10) {
            value =  tempSs - offset;
        } else {
            // Converts the stored real value to a picker position; for example a correction of -3
            // with offset -9 becomes position 6.
            value = bgConfig.path(index).asInt(0) - items[index].offset;
        }

        NumberPicker.Formatter formatter;

        // For freeze protection (offset 1) a real value of 1 is shown as "closed", and the rest of
        // the range is in ℃.
        if (index == 6) {
            formatter = value1 -> {
                int valueReal = value1 + offset;
                if (valueReal == 1) return getString(R.string.text_close);
                return String.format(Locale.getDefault(), "%d %s", valueReal, unit);
            };
        } else if (index == 4) {
            // For the heater protection trigger time (offset 0) a real value of 0 is shown as
            // "closed", and other values are in hours.
            formatter = value1 -> {
                int valueReal = value1 + offset;
                if (valueReal == 0) return getString(R.string.text_close);
                return String.format(Locale.getDefault(), "%d %s", valueReal, unit);
            };
        } else {
            formatter = value1 -> {
                int valueReal = value1 + offset;
                return String.format(Locale.getDefault(), "%d %s", valueReal, unit);
            };
        }

        NumberPicker picker = new NumberPicker(this);
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
        picker.setFormatter(formatter);
        // The style helper runs after the range, value and formatter are set.
        PickerUtils.applyStyle(picker);

        picker.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Stops the picker's built-in text field from taking focus, so the soft keyboard does not
        // open and the value changes only by scrolling.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(picker);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setView(linearLayout);
        // Touching outside the dialog does not close it; only OK or cancel do.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, (d, w) -> {
            // Adds the offset back so applyValue receives the real value; for example position 3
            // for the comfort item gives 24 ℃.
            applyValue(index, picker.getValue() + offset);
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * Takes a real value, not a picker position. Indices 7 to 10 are written under the same keys
     * as their intent extras. Indices 0 to 6 replace one element of bgConfig and put the whole
     * array in settings, so unchanged positions are returned as well.
     */
    public final void applyValue(int index, int value) {
        if (index == 7) {
            humTime = value;
            settings.put("hum_time", humTime);
            binding.dehumText.setText(String.format(Locale.getDefault(),  "%d %s", value, getString(R.string.text_hour2)));
        } else if (index == 8) {
            this.tempOut = value;
            settings.put("tempOUT", value);
            binding.goOutTempText.setText(String.format(Locale.getDefault(), "%d℃", value));
        } else if (index == 9) {
            this.tempJn = value;
            settings.put("tempJN", value);
            binding.energySaveTempText.setText(String.format(Locale.getDefault(), "%d℃", value));
        } else if (index == 10) {
            this.tempSs = value;
            settings.put("tempSS", value);
            binding.comfortableTempText.setText(String.format(Locale.getDefault(), "%d℃", value));
        } else {
            bgConfig.set(index, JsonUtils.toTree(value));
            // The same array node is put back on every edit, so "bg_cfg" always holds all edits
            // made so far.
            settings.set("bg_cfg", bgConfig);
            if (index == 0) {
                binding.correctionTempText.setText(String.format(Locale.getDefault(), "%d ℃", value));
            } else if (index == 1) {
                binding.upperLimitText.setText(String.format(Locale.getDefault(), "%d ℃", value));
            } else if (index == 2) {
                binding.toleranceText.setText(String.format(Locale.getDefault(), "%d ℃", value));
            } else if (index == 3) {
                binding.protectTempText.setText(String.format(Locale.getDefault(), "%d ℃", bgConfig.path(3).asInt(0)));
            } else if (index == 4) {
                binding.triggerProtectTimeText.setText(bgConfig.path(4).asInt(0) == 0 ? getText(R.string.text_close) :
                        String.format(Locale.getDefault(), "%d %s", bgConfig.path(4).asInt(0), getString(R.string.text_hour2)));
            } else if (index == 5) {
                binding.protectTimeText.setText(String.format(Locale.getDefault(), "%d %s", bgConfig.path(5).asInt(0), getString(R.string.text_minutes)));
            } else if (index == 6) {
                binding.antifreezeText.setText(value == 1 ? getString(R.string.text_close) : String.format(Locale.getDefault(), "%d ℃", value));
            }
        }
    }

    @Override
    public void onToolbarInit() {
        // Dark status-bar icons on a transparent bar; fitsSystemWindows pads the toolbar so it
        // stays clear of the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    public final void onConfirmClick(View v) {
        Intent data = new Intent();
        // If nothing was edited, this is an empty JSON object.
        data.putExtra("args", settings.toString());
        setResult(Activity.RESULT_OK, data);
        finish();
    }


    /**
     * Describes one editable parameter for showValuePicker: the dialog title, the unit text used
     * by the formatter, the largest picker position and the value added to a position to get the
     * real value.
     */
    public class SettingItem {
        public final String title;
        public final String unit;
        public final int maxValue;
        public final int offset;

        public SettingItem(String title, String unit, int maxValue, int offset) {
            this.title = title;
            this.unit = unit;
            this.maxValue = maxValue;
            this.offset = offset;
        }
    }
}
