/*
 * Shows and controls a thermostat through single-key JSON commands, and redraws its screen in
 * onStatusUpdated from each reported status. Every toggle and temperature step reads lastStatus or
 * a button's selected state instead of a cached field, so commands follow the latest status the
 * base activity holds. The mode and fan sheets send fixed integer codes through putSetting. The
 * menu opens the timer screen, whose schedule returns under request code 161 and is re-encoded
 * into the timer_open and timer_close integers. It also opens the argument screen, whose time zone
 * returns under 162 and goes to a server API rather than to the device.
 */
package com.fenmedex.app.device.thermostat.k5c6;

import app.api.DeviceStatsApi;

import activity.BaseDeviceActivity;

import app.binding.DeviceThermostatPopMenuBinding;
import app.binding.ThermostatBinding7;
import app.binding.ThermostatModeBinding;
import app.binding.FanSetDialogBinding;

import app.log.Logger2;

import app.rx.view.ViewObservables;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.ActivityDeviceTimer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import app.util.CommonUtils;
import app.util.ScheduleTime;
import app.util.TimeEncoder;
import app.util.TimerCode;

import util.JsonUtils;

import ui.BottomDialog;
import ui.ToastUtils2;

import helper.ActivityHelper;

public class ActivityDeviceThermostatK5C2 extends BaseDeviceActivity {

    public ThermostatBinding7 binding;

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    private void bindListeners() {

        binding.powerButton.setOnClickListener(this::onPowerClick);
        binding.lockButton.setOnClickListener(this::onLockClick);
        binding.modeButton.setOnClickListener(this::onModeClick);
        binding.fanButton.setOnClickListener(this::onFanClick);

        // Each stream passes the first click in any 300 ms window on the main thread and only
        // prints errors, so a burst of taps sends a single step.
        ViewObservables.clicks(binding.reduceButton).throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).to(bindUntilDestroy()).subscribe(x -> this.decreaseTemp(), Throwable::printStackTrace);
        ViewObservables.clicks(binding.addButton).throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).to(bindUntilDestroy()).subscribe(x ->this.increaseTemp(), Throwable::printStackTrace);
    }

    private void setupTitle() {
        getToolbar().setTitle(device.name);
    }

    private void increaseTemp() {
        CommonUtils.debounceClick(binding.addButton);
        // Steps from temp_set in lastStatus: temp_set 22 sends 23, and a missing temp_set sends 1.
        int newTemp = lastStatus.path("temp_set").asInt(0) + 1;
        sendCommand(JsonUtils.newObjectNode().put("temp_set", newTemp));
    }

    private void onFanClick(View view) {
        showFanDialog();
    }

    private void onLockClick(View view) {
        // Toggles from lastStatus, where an absent is_key_lock reads as unlocked, so the first
        // press then sends true.
        boolean isKeyLock = lastStatus.path("is_key_lock").asBoolean(false);
        sendCommand(JsonUtils.newObjectNode().put("is_key_lock",!isKeyLock));
    }

    private void onModeClick(View view) {
        showModeDialog();
    }

    private void onPowerClick(View view) {
        CommonUtils.debounceClick(binding.powerButton);
        // powerButton is selected when the last status reported power on, so sending k_close equal
        // to it toggles power.
        boolean isPowerOn = binding.powerButton.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("k_close", isPowerOn));
    }

    private void decreaseTemp() {
        CommonUtils.debounceClick(binding.reduceButton);
        // With temp_set 22 this sends 21; a missing temp_set sends -1.
        int newTemp = lastStatus.path("temp_set").asInt(0) - 1;
        sendCommand(JsonUtils.newObjectNode().put("temp_set", newTemp));

    }

    private void showMoreMenu() {
        // 创建
        var v = DeviceThermostatPopMenuBinding.inflate(LayoutInflater.from(this));
        // The entry bound to textShareDevice is made visible and opens the timer screen, while the
        // sensor entry is hidden.
        v.textShareDevice.setVisibility(View.VISIBLE);
        v.textSenorSn.setVisibility(View.GONE);

        var dialog = new BottomDialog(this);
        dialog.setContentView(v.getRoot());
        dialog.show();

        // 设置
        v.textDeviceInfo.setOnClickListener(d -> {
            openDeviceInfo();
            dialog.dismiss();
        });
        v.textShareDevice.setOnClickListener(d -> {
            openTimer();
            dialog.dismiss();
        });
        v.textParamSet.setOnClickListener(d -> {
            // The argument screen receives the whole device and replies under request code 162,
            // whose timeZone extra goes to the server API.
            var intent = new Intent(this, ActivityDeviceThermostatK5C6Argument.class);
            intent.putExtra("device", device);
            startActivityForResult(intent, 162);
            dialog.dismiss();
        });
        v.textCancel.setOnClickListener(d -> {
            dialog.dismiss();
        });
    }

    private void setControlsEnabled(boolean anyDeviceConnected) {
        // Power stays enabled so a closed device can be switched back on. Lock selection is reset
        // here and restored from is_key_lock later in onStatusUpdated, and mode 2 later disables
        // the fan button again.
        binding.powerButton.setEnabled(true);
        binding.powerButton.setSelected(anyDeviceConnected);
        binding.lockButton.setEnabled(anyDeviceConnected);
        binding.reduceButton.setEnabled(anyDeviceConnected);
        binding.fanButton.setEnabled(anyDeviceConnected);
        binding.modeButton.setEnabled(anyDeviceConnected);
        binding.lockButton.setSelected(false);
        binding.addButton.setEnabled(anyDeviceConnected);
    }
    private void openTimer() {
        // timer_open and timer_close default to 0 when absent. Each is read through TimerCode for
        // a weekday value and an enabled flag, then through ScheduleTime for the hour, minute and
        // weekday array handed to the timer screen.
        var timer = new TimerCode(lastStatus.path("timer_open").asInt(0));
        int day = timer.getHour();
        int min = timer.getMinute();
        int week = timer.getSecondByte();
        boolean enable = timer.isEnabled();
        var scheduleTime = new ScheduleTime(day, min);
        int powerOnHour = scheduleTime.getHour();
        int powerOnMin = scheduleTime.getMinute();
        boolean[] powerOnDay = scheduleTime.toWeekdays(week);


        var stime = new TimerCode(lastStatus.path("timer_close").asInt(0));

        int sday = stime.getHour();
        int smin = stime.getMinute();
        int sweek = stime.getSecondByte();
        boolean senable = stime.isEnabled();
        var sscheduleTime = new ScheduleTime(sday, smin);
        int powerOffHour = sscheduleTime.getHour();
        int powerOffMin = sscheduleTime.getMinute();
        boolean[] powerOffDay = sscheduleTime.toWeekdays(sweek);

        var intent = new Intent();
        intent.setClass(this, ActivityDeviceTimer.class);
        intent.putExtra("power_on_hour", powerOnHour);
        intent.putExtra("power_on_minute", powerOnMin);
        intent.putExtra("power_on_day", powerOnDay);
        intent.putExtra("power_on_enabled", enable);
        intent.putExtra("power_off_hour", powerOffHour);
        intent.putExtra("power_off_minute", powerOffMin);
        intent.putExtra("power_off_day", powerOffDay);
        intent.putExtra("power_off_enabled", senable);

        // The edited schedule returns through onActivityResult with request code 161.
        startActivityForResult(intent, 161);

    }

    private void showModeDialog() {
        var x = ThermostatModeBinding.inflate(LayoutInflater.from(this));
        var dialog = new BottomDialog(this);
        dialog.setContentView(x.getRoot());
        dialog.setStyle(0);
        dialog.show();
        x.buttonCool.setOnClickListener(v -> {
            // Mode codes sent are 0 cool, 1 fan heat, 2 water heat and 3 fan plus water.
            // ThermostatMode maps the same codes back to text.
            putSetting("mode", 0);
            dialog.dismiss();
        });
        x.buttonFanHeat.setOnClickListener(v -> {
            putSetting("mode", 1);
            dialog.dismiss();
        });
        x.buttonWaterHeat.setOnClickListener(v -> {
            putSetting("mode", 2);
            dialog.dismiss();
        });
        x.buttonFanAndWater.setOnClickListener(v -> {
            putSetting("mode", 3);
            dialog.dismiss();
        });
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, getToolbar());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && data != null) {
            // Missing extras default to 0 or false. Each hour and minute pair becomes a minute of
            // day, and each weekday array becomes a mask through TimeEncoder.
            if (requestCode == 161) {
                int powerOnHour = data.getIntExtra("power_on_hour", 0);
                int powerOnMin = data.getIntExtra("power_on_minute", 0);
                boolean[] powerOnDay = data.getBooleanArrayExtra("power_on_day");
                boolean powerOnEn = data.getBooleanExtra("power_on_enabled", false);
                var timeEncoderOn = new TimeEncoder(powerOnHour, powerOnMin);
                int day = timeEncoderOn.getMinuteOfDay();
                int min = timeEncoderOn.toWeekdayMask(powerOnDay);

                int powerOffHour  = data.getIntExtra("power_off_hour", 0);
                int powerOffMin = data.getIntExtra("power_off_minute", 0);
                boolean[] powerOffDay = data.getBooleanArrayExtra("power_off_day");
                boolean powerOffEn = data.getBooleanExtra("power_off_enabled", false);
                var timeEncoderOff = new TimeEncoder(powerOffHour, powerOffMin);
                int day2 = timeEncoderOff.getMinuteOfDay();
                int min2 = timeEncoderOff.toWeekdayMask(powerOffDay);

                // Each code starts from 0, so every field comes from the returned values. The
                // variable named min, which holds the weekday mask, goes into the second byte, and
                // day, the minute of day, goes into the third.
                var tOpen = new TimerCode(0);
                tOpen.setSecondByte(min);
                tOpen.setThirdByte(day);
                tOpen.setSwitch(powerOnEn);
                var tClose = new TimerCode(0);

                tClose.setSecondByte(min2);
                tClose.setThirdByte(day2);
                tClose.setSwitch(powerOffEn);
                var node = JsonUtils.newObjectNode();
                // Only codes that differ from lastStatus are added. Nothing is sent when both
                // rebuilt values equal the stored ones.
                if(lastStatus.path("timer_open").asInt(0)!= tOpen.getValue()){
                    node.put("timer_open", tOpen.getValue());
                }
                if(lastStatus.path("timer_close").asInt(0) != tClose.getValue()){
                    node.put("timer_close", tClose.getValue());
                }
                if(node.size()>0){
                    sendCommand(node);
                }

            }else if(requestCode == 162){
                // The time zone defaults to 8 when absent and is sent with device.id through
                // DeviceStatsApi, not as a device command. Success is ignored, and an error is
                // shown as a toast with its localized message.
                int timeZone = data.getIntExtra("timeZone", 8);


                DeviceStatsApi.setDeviceTimezone(device.id, timeZone, 0).to(bindUntilDestroy())
                        .subscribe(api -> {
                        }, error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));
            }
        }
    }

    /**
     * Sends a one-key command, for example putSetting("mode", 2) sends {"mode": 2}.
     */
    public final void putSetting(String key, int val) {
        sendCommand(JsonUtils.newObjectNode().put(key, val));
    }

    public final void showFanDialog() {
        var x = FanSetDialogBinding.inflate(LayoutInflater.from(this));
        var dialog = new BottomDialog(this);
        dialog.setContentView(x.getRoot());
        dialog.setStyle(0);
        dialog.show();
        // Fan codes sent are 3 for auto, and 0, 1 and 2 for the first, second and third speed.
        x.buttonAuto.setOnClickListener(v -> {
            putSetting("fan_set", 3);
            dialog.dismiss();
        });
        x.buttonOne.setOnClickListener(v -> {
            putSetting("fan_set", 0);
            dialog.dismiss();
        });
        x.buttonTwo.setOnClickListener(v -> {
            putSetting("fan_set", 1);
            dialog.dismiss();
        });
        x.buttonThree.setOnClickListener(v -> {
            putSetting("fan_set", 2);
            dialog.dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThermostatBinding7.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
        setupTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        boolean isPowerOn = !status.path("k_close").asBoolean(true);
        setControlsEnabled(isPowerOn);

        // fan_cur drives the image level of both the fan icon and the fan button.
        int fan_level = status.path("fan_cur").asInt(0);
        binding.fanImage.setImageLevel(fan_level);
        binding.fanButton.setImageLevel(fan_level);

        boolean is_key_lock = status.path("is_key_lock").asBoolean(false);
        binding.lockButton.setSelected(is_key_lock);
        binding.lockImage.setVisibility(is_key_lock ? View.VISIBLE : View.GONE);

        int mode = status.path("mode").asInt(0);
        // The mode button is always shown selected, and its text comes from ThermostatMode, so an
        // unmatched code shows the unknown text.
        binding.modeButton.setSelected(true);
        binding.modeText.setText(ThermostatMode.fromCode(mode).getText());

        // Only mode 0 gets the cooling icon, background and indicator; every other code, unknown
        // ones included, gets the heating set.
        if (mode == 0) {
            binding.modeImage.setImageResource(R.drawable.kp5c1_icon_refrigeration);
            binding.layout.setBackgroundResource(R.drawable.kp5c1_refrigeration_background);
            binding.hotImage.setVisibility(View.GONE);
            binding.refrigerationImage.setVisibility(View.VISIBLE);
        }else{
            binding.modeImage.setImageResource(R.drawable.kp5c1_icon_heating);
            binding.layout.setBackgroundResource(R.drawable.kp5c1_heating_backiground);
            binding.hotImage.setVisibility(View.VISIBLE);
            binding.refrigerationImage.setVisibility(View.GONE);

        }

        // Runs after setControlsEnabled, so in mode 2 the fan button stays disabled even when
        // powered on. In other modes it keeps whatever state setControlsEnabled gave it.
        if(mode == 2 ){
            binding.fanButton.setEnabled(false);
            binding.fanImage.setVisibility(View.GONE);
        }else{
            binding.fanImage.setVisibility(View.VISIBLE);
        }

        int temp_cur = status.path("temp_cur").asInt(0);
        binding.currentTempText.setText(String.valueOf(temp_cur));

        TimerCode t1 = new TimerCode(status.path("timer_open").asInt(0));
        TimerCode t2 = new TimerCode(status.path("timer_close").asInt(0));
        boolean b = t1.isEnabled();
        boolean b1 = t2.isEnabled();
        // The timer icon shows when either the open or the close timer code reports itself
        // enabled.
        binding.timerImage.setVisibility( (b || b1 )? View.VISIBLE:View.GONE);
        int temp_set = status.path("temp_set").asInt(0);
        binding.targetTempText.setText(String.valueOf(temp_set));
        // The bounds here are fixed at 5 and 35; temp_set 35, for example, disables add and leaves
        // reduce enabled. Buttons are never re-enabled here, only by the next setControlsEnabled
        // call.
        if (temp_set <= 5) {
            binding.reduceButton.setEnabled(false);
        }
        if (temp_set >= 35) {
            binding.addButton.setEnabled(false);
        }

    }

    /**
     * Maps the mode codes used by showModeDialog and onStatusUpdated to display strings. Each text
     * is fetched through App.getApp() once, when the enum class is first initialized.
     */
    public enum ThermostatMode {
        COLD(0, App.getApp().getString(R.string.text_refrigeration)),
        FAN_HOT(1,App.getApp().getString(R.string.text_fan_heating)),
        WATER_HOT(2,App.getApp().getString(R.string.text_water_heating)),
        BOTH(3, App.getApp().getString(R.string.text_fan_water_heating)),
        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown));

        public final int code;
        public final String text;
        ThermostatMode(int code, String text) {
            this.code = code;
            this.text = text;
        }

        /**
         * Returns a new array on each call, in declaration order, including UNKNOWN.
         */
        public static ThermostatMode[] all() {
            return new ThermostatMode[]{COLD, FAN_HOT,WATER_HOT, BOTH, UNKNOWN};
        }

        /**
         * Linear search over the constants. Code -1 returns UNKNOWN directly, while any other
         * unmatched code, such as 7, logs an error and then returns UNKNOWN.
         */
        public static ThermostatMode fromCode(int code) {
            for (ThermostatMode mode : ThermostatMode.values()) {
                if (mode.code == code) {
                    return mode;
                }
            }
            Logger2.error("风速状态错误");
            return UNKNOWN;
        }

        public String getText() {
            return text;
        }
    }
}
