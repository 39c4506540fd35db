/*
 * Lets the user pick a holiday duration and a holiday temperature, then returns both to the
 * caller. The "temp" and "time" extras seed two StateHolders, and their observers format the
 * labels. The temperature dialog edits one picker directly. The duration dialog splits the stored
 * total hours into days and hours across two pickers and recombines them on OK. saveResult packs
 * both values into an ObjectNode and finishes with RESULT_OK.
 */
package com.fenmedex.app.device.thermostat.t4.kp1c6;

import activity.ToolbarActivity;

import app.binding.HolidayConfigBinding;
import app.binding.NumberPickerDialogBinding;
import app.binding.TwoNumberPickerDialogBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.AppDialog;

public class ActivityDeviceThermostatKP1C6HolidayConfig extends ToolbarActivity {

    public HolidayConfigBinding binding;

    // 保存假日时长和假日温度的状态
    public final StateHolder<Integer> holidayHours = StateHolder.of(0);
    /**
     * holidayHours holds a total count of hours, not days. The label and the duration dialog both
     * split it by 24.
     */
    public final StateHolder<Integer> holidayTemp = StateHolder.of(0);

    // 绑定视图监听器
    private void bindListeners() {
        binding.buttonCancel.setOnClickListener(v -> onBackPressed());
        binding.buttonSave.setOnClickListener(this::saveResult);
        binding.layoutTime.setOnClickListener(this::showDurationPicker);
        binding.layoutTemp.setOnClickListener(this::showTempPicker);
    }

    // 加载数据并更新视图
    private void loadData() {
        Intent intent = getIntent();

        // 加载假日温度
        int temp = intent.getIntExtra("temp", 0);
        // A missing extra defaults to 0, and nothing is range-checked here. An out-of-range value
        // is displayed as given until a dialog clamps it.
        holidayTemp.setValue(temp);

        // 加载假日时长
        int time = intent.getIntExtra("time", 0);
        holidayHours.setValue(time);

        // 设置假日温度的显示文本
        holidayTemp.observe()
                .map(v -> String.format(Locale.getDefault(), "%d℃", v))
                .to(bindUntilDestroy())
                .subscribe(text -> binding.textTemp.setText(text));

        // 设置假日时长的显示文本
        holidayHours.observe()
                .map(v -> {
                    // The total is split into whole days and leftover hours, so 50 becomes 2 days
                    // and 2 hours. Each part picks its own plural form through getQuantityString.
                    int days = v / 24;
                    int remainingHours = v % 24;
                    return String.format("%s %s",
                            getResources().getQuantityString(R.plurals.text_day, days, days),
                            getResources().getQuantityString(R.plurals.text_hour, remainingHours, remainingHours));
                })
                .to(bindUntilDestroy())
                .subscribe(text -> binding.textTime.setText(text));
    }

    // 设置选择器
    private void setupPicker(NumberPicker picker, int min, int max, int value, NumberPicker.Formatter formatter) {
        // 限制值范围
        int adjustedValue = Math.max(min, value);
        // With the temperature range 2 to 15, for example, a stored 0 opens the picker at 2.
        adjustedValue = Math.min(max, adjustedValue);

        // 设置选择器的范围和当前值
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(adjustedValue);

        // 设置格式化器
        if (formatter != null) {
            picker.setFormatter(formatter);
        }

        // 禁止选择器子视图获焦
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // 应用自定义选择器工具类
        PickerUtils.applyStyle(picker);
    }

    // 保存结果并返回
    public final void saveResult(View view) {
        // Sends "xj_hours" as total hours and "xj_temp_set" in ℃. The node itself is put as the
        // "setting" extra rather than as a string.
        ObjectNode setting = JsonUtils.newObjectNode()
                .put("xj_hours", holidayHours.getValue())
                .put("xj_temp_set", holidayTemp.getValue());

        Intent intent = new Intent();
        intent.putExtra("setting", setting);
        setResult(RESULT_OK, intent);
        finish();
    }

    // 显示温度选择器
    public final void showTempPicker(View view) {
        NumberPickerDialogBinding pickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        // 设置标题
        pickerBinding.textTitle.setText(getString(R.string.label_status_temperature));

        // 初始化温度选择器，设置范围和当前值
        setupPicker(
                pickerBinding.numberPicker,
                2,
                15,
                holidayTemp.getValue(),
                value -> String.format(Locale.getDefault(), "%d℃", value)
        );

        // 创建对话框
        AppDialog dialog = new AppDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        // 设置对话框按钮事件
        pickerBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(v -> {
            // 保存选择的温度值
            int selectedTemp = pickerBinding.numberPicker.getValue();
            // The picker only offers 2 to 15, so after OK the temperature always lies in that
            // range.
            holidayTemp.setValue(selectedTemp);
            dialog.dismiss();
        });
    }

    // 显示时长选择器
    public final void showDurationPicker(View view) {
        TwoNumberPickerDialogBinding pickerBinding = TwoNumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        // 创建对话框并显示
        AppDialog dialog = new AppDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        // 设置标题
        pickerBinding.textTitle.setText(R.string.text_duration);

        // 初始化选择器范围和当前值
        int selectedHours = holidayHours.getValue() / 24;
        // selectedMinutes holds the leftover hours, 0 to 23. It is paired with the whole days held
        // in selectedHours.
        int selectedMinutes = holidayHours.getValue() % 24;

        // Days are limited to 0..10, so a stored total above 263 hours (10 days and 23 hours)
        // opens clamped. If OK is pressed, the smaller value is saved.
        setupPicker(pickerBinding.numberPicker1, 0, 10, selectedHours,
                value -> getResources().getQuantityString(R.plurals.text_day, value, value));

        setupPicker(pickerBinding.numberPicker2, 0, 23, selectedMinutes,
                value -> getResources().getQuantityString(R.plurals.text_hour, value, value));

        // 设置按钮事件
        pickerBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());

        pickerBinding.buttonOk.setOnClickListener(v -> {
            // 获取选择的时长值并转换为小时
            int totalHours = pickerBinding.numberPicker1.getValue() * 24 + pickerBinding.numberPicker2.getValue();
            holidayHours.setValue(totalHours);
            dialog.dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使用ViewBinding绑定布局
        binding = HolidayConfigBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // 绑定事件监听器
        bindListeners();

        // 加载数据
        loadData();

        // 设置Toolbar导航图标为空
        getToolbar().setNavigationIcon(null);
    }

    @Override
    public void onToolbarInit() {
        // 设置状态栏和Toolbar样式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }
}
