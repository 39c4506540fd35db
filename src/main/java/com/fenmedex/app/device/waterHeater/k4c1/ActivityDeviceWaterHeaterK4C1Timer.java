/*
 * Timer editor opened by the K4C1 screen: it reads the "start" and "end" extras as minutes after
 * midnight, shows each in a 24-hour TimePicker whose visibility follows an on/off switch, and on
 * OK returns both values as minutes. A side whose switch is off is returned as unsetValue,
 * whatever its picker holds. onCreate sets up the pickers and switch listeners before restoreTimes
 * fills them, and restoreTimes sets visibility and switch state explicitly for both sides.
 */
package com.fenmedex.app.device.waterHeater.k4c1;

import helper.ActivityHelper;

import activity.ToolbarActivity;

import app.binding.WaterHeaterTimerBinding2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import com.fenmedex.app.R;

import java.util.Calendar;

import util.PickerUtils;

public class ActivityDeviceWaterHeaterK4C1Timer extends ToolbarActivity {

    /**
     * Must equal the caller's unsetValue, since both screens compare against it to mean "no time
     * set".
     */
    public final int unsetValue = 65535;

    public WaterHeaterTimerBinding2 binding;

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化
        binding = WaterHeaterTimerBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // 绑定点击监听
        bindListeners();

        setupPickers();

        // 恢复定时设置
        restoreTimes();
    }

    private void bindListeners() {
        binding.okButton.setOnClickListener(v -> saveResult());
    }

    private void restoreTimes() {
        Intent intent = getIntent();

        // A missing extra defaults to 0, which is not the unset marker and so is shown as 00:00
        // with the switch on.
        int start = intent.getIntExtra("start", 0);
        int end = intent.getIntExtra("end", 0);

        Calendar now = Calendar.getInstance();

        // 恢复开机时间
        if (start != unsetValue) {
            // Splits minutes into hour and minute, e.g. 450 gives 7 and 30.
            binding.startTimePicker.setCurrentHour(start / 60 % 24);
            binding.startTimePicker.setCurrentMinute(start % 60);
            binding.startTimePicker.setVisibility(View.VISIBLE);
            binding.powerOnSwitch.setChecked(true);
        } else {
            // With no time set, the picker is prefilled with the current time but hidden and
            // switched off, so turning the switch on starts from now.
            binding.startTimePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
            binding.startTimePicker.setCurrentMinute(now.get(Calendar.MINUTE));
            binding.startTimePicker.setVisibility(View.INVISIBLE);
            binding.powerOnSwitch.setChecked(false);
        }

        // 恢复关机时间
        if (end != unsetValue) {
            binding.endTimePicker.setCurrentHour(end / 60 % 24);
            binding.endTimePicker.setCurrentMinute(end % 60);
            binding.endTimePicker.setVisibility(View.VISIBLE);
            binding.powerOffSwitch.setChecked(true);
        } else {
            binding.endTimePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
            binding.endTimePicker.setCurrentMinute(now.get(Calendar.MINUTE));
            binding.endTimePicker.setVisibility(View.INVISIBLE);
            binding.powerOffSwitch.setChecked(false);
        }
    }

    private void setupPickers() {
        // 设置为24小时制
        binding.startTimePicker.setIs24HourView(true);
        binding.endTimePicker.setIs24HourView(true);

        // Switch 开关控制 TimePicker 可见性
        binding.powerOnSwitch.setOnCheckedChangeListener((btn, isChecked) ->
                binding.startTimePicker.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE));

        binding.powerOffSwitch.setOnCheckedChangeListener((btn, isChecked) ->
                binding.endTimePicker.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE));

        // 禁止 TimePicker 子控件获取焦点并设置颜色
        binding.startTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setPickerColor(binding.startTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));

        binding.endTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setPickerColor(binding.endTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));

        // 设置页面标题
        setTitle(getString(R.string.title_timer_setting));
    }

    public final void saveResult() {
        // 获取当前时间并计算分钟数
        int currentStart = binding.startTimePicker.getCurrentHour() * 60 + binding.startTimePicker.getCurrentMinute();
        int currentEnd = binding.endTimePicker.getCurrentHour() * 60 + binding.endTimePicker.getCurrentMinute();

        // 如果开关关闭，使用默认不设置值（unsetValue）
        if (!binding.powerOnSwitch.isChecked()) {
            currentStart = unsetValue;
        }
        if (!binding.powerOffSwitch.isChecked()) {
            currentEnd = unsetValue;
        }

        // 返回 Intent 数据
        Intent intent = new Intent();
        intent.putExtra("start", currentStart);
        intent.putExtra("end", currentEnd);
        // RESULT_OK is what the caller's onActivityResult requires before it reads the extras.
        setResult(RESULT_OK, intent);

        finish();
    }
}
