/*
 * Main control screen for a socket device, driven by status JSON through onStatusUpdated. Each
 * update sets the power button from "k_close" and decodes "timer_open" and "timer_close" into
 * hour, minute, mode, weekdays and enabled fields. updateTimerHint then uses those fields to show
 * the next power-on or power-off time for today. openTimerSettings passes the same fields to
 * ActivityDeviceTimer. onActivityResult re-encodes the returned schedule and queues only the timer
 * keys that differ from lastStatus. The power button and the popup menu send commands built from
 * the current selection or from lastStatus.
 */
package com.fenmedex.app.device.socket;

import helper.ActivityHelper;

import activity.BaseDeviceActivity;

import app.binding.RssiBinding;
import app.binding.SocketKp8Binding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.log.Logger2;

import app.util.CommonUtils;
import app.util.ScheduleTime;
import app.util.SignalIconHelper;
import app.util.TimeEncoder;
import app.util.TimerCode;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.ActivityDeviceTimer;

import java.util.Calendar;

import util.JsonUtils;

import widget.PopupDialog;

/**
 * KP-8插座 <br/>
 */
public class ActivityDeviceSocketKP8 extends BaseDeviceActivity {

    public SocketKp8Binding binding;
    public int clickSoundId;
    public SignalIconHelper signalIconHelper;

    /**
     * Decoded from "timer_open" by parseTimers on every status update. updateTimerHint reads these
     * fields, and openTimerSettings passes them on.
     */
    public int powerOnHour;
    public int powerOnMinute;
    public boolean[] powerOnDays;
    public boolean powerOnEnabled;

    public int powerOffHour;

    public int powerOffMinute;
    public boolean[] powerOffDays;
    public boolean powerOffEnabled;
    /**
     * A mode of 0 is treated by updateTimerHint as a one-shot timer that fires whenever its time
     * is still ahead today. Otherwise the weekday array decides.
     */
    public int powerOffMode;
    public int powerOnMode;

    @Override
    public boolean supportsLocalControl() {
        return true;
    }

    /**
     * The view's own click sound is switched off; onPowerClick instead passes clickSoundId to
     * sendCommandWithFeedback.
     */
    private void setupPowerButton() {
        // 禁用播放按钮默认音效
        binding.powerButton.setSoundEffectsEnabled(false);

        // 按钮可用
        binding.powerButton.setEnabled(true);

        // 电源按钮
        binding.powerButton.setOnClickListener(this::onPowerClick);
    }

    private void initHelpers() {
        clickSoundId = loadSound(R.raw.socket_power_click);
        signalIconHelper = new SignalIconHelper(this);
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupStatusBar(this, null);
    }


    private void setupTitle() {
        setTitle(device.name);
    }

    /**
     * 距离今天指定时刻的分钟数
     */
    private int minutesUntil(int hour, int minute) {
        // Gives a same-day difference with no wrap to tomorrow. At 14:30, a target of 8:15 gives
        // 495 - 870 = -375; zero or negative means the time has passed today.
        Calendar calendar = Calendar.getInstance();
        return (((hour * 60) + minute) - ((calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE)));
    }

    private void onPowerClick(View view) {
        CommonUtils.debounceClick(binding.powerButton);
        // A selected button means the power is on (see setPowerState). Sending k_close equal to
        // that state therefore asks an on socket to close and an off socket to open.
        boolean isPowerOn = binding.powerButton.isSelected();
        sendCommandWithFeedback(JsonUtils.newObjectNode().put("k_close", isPowerOn), clickSoundId);
    }

    public final void togglePasswordControl() {
        // The new value is the negation of the last reported "lan_pwd_enable", which defaults to
        // false when absent.
        boolean onOff = lastStatus.path("lan_pwd_enable").asBoolean(false);
        sendCommand(JsonUtils.newObjectNode().put("lan_pwd_enable", !onOff));
    }

    private void showPopupMenu() {
        View contentView = View.inflate(this, R.layout.view_pop_menu_device_socket_kp8, null);
        TextView textDeviceInfo = contentView.findViewById(R.id.textDeviceInfo);
        TextView textTimerSettings = contentView.findViewById(R.id.textTimer);
        TextView textNoPwdControl = contentView.findViewById(R.id.textNoPwdControl);
        TextView textCancel = contentView.findViewById(R.id.textCancel);

        PopupDialog dialog = new PopupDialog(this);
        dialog.setContentView(contentView);
        dialog.show();

        // The label names the action that the toggle would take, chosen from the last reported
        // flag.
        boolean lanPwdEnable = lastStatus.path("lan_pwd_enable").asBoolean(false);
        if (lanPwdEnable) {
            textNoPwdControl.setText(getString(R.string.prohibition_of_password_control));
        } else {
            textNoPwdControl.setText(getString(R.string.allow_password_free_control));
        }

        // Devices shared to this user by another (signal 1 = is_authfrom) show the password option but cannot click it.
        if (device.signal == 1) {
            textNoPwdControl.setEnabled(false);
        }

        textDeviceInfo.setOnClickListener(view -> {
            openDeviceInfo();
            dialog.dismiss();
        });
        textTimerSettings.setOnClickListener(view -> {
            openTimerSettings();
            dialog.dismiss();
        });
        textNoPwdControl.setOnClickListener(view -> {
            togglePasswordControl();
            dialog.dismiss();
        });
        textCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * 解析插座当前的定时开关设置
     */
    private void parseTimers(JsonNode statusNode) {
        // 开启
        int intValue = statusNode.path("timer_open").asInt(0);
        // A missing key decodes from 0. hasLowByte gives the enabled flag, and the second byte is
        // both the mode and the input to toWeekdays.
        TimerCode timerCode = new TimerCode(intValue);
        int hour = timerCode.getHour();
        int minute = timerCode.getMinute();
        this.powerOnMode = timerCode.getSecondByte();
        powerOnEnabled = timerCode.hasLowByte();
        ScheduleTime scheduleTime = new ScheduleTime(hour, minute);
        this.powerOnHour = scheduleTime.getHour();
        this.powerOnMinute = scheduleTime.getMinute();
        this.powerOnDays = scheduleTime.toWeekdays(powerOnMode);


        // 关闭
        int closeValue = statusNode.path("timer_close").asInt(0);
        TimerCode closeCode = new TimerCode(closeValue);
        int closeHour = closeCode.getHour();
        int closeMinute = closeCode.getMinute();
        this.powerOffMode = closeCode.getSecondByte();
        this.powerOffEnabled = closeCode.hasLowByte();

        ScheduleTime scheduleTime2 = new ScheduleTime(closeHour, closeMinute);
        this.powerOffHour = scheduleTime2.getHour();
        this.powerOffMinute = scheduleTime2.getMinute();
        this.powerOffDays = scheduleTime2.toWeekdays(powerOffMode);
    }

    /**
     * 提示信息
     */
    private void updateTimerHint() {
        // 当前日期
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);


        // With both timers enabled, each counts as pending today when its time is still ahead and
        // it is either one-shot or set for today.
        if (powerOnEnabled == true && powerOffEnabled == true) {
            int t1 = minutesUntil(powerOnHour, powerOnMinute);
            boolean onDaySelected = powerOnDays[currentDay - 1];
            boolean onOnce = powerOnMode == 0 && t1 > 0;
            boolean onRepeat = onDaySelected && t1 > 0;

            int t2 = minutesUntil(powerOffHour, powerOffMinute);
            boolean offDaySelected = powerOffDays[currentDay - 1];
            boolean offOnce = powerOffMode == 0 && t2 > 0;
            boolean offRepeat = offDaySelected && t2 > 0;
            if ((onRepeat && offRepeat) || (onOnce && offOnce)) {
                // The timer that comes first wins, and a tie goes to power-on. At 10:00 with on at
                // 12:00 (t1 = 120) and off at 11:00 (t2 = 60), t1 - t2 = 60 > 0, so the off hint
                // is shown.
                if (t1 - t2 <= 0) {
                    showPowerOnHint();
                } else {
                    showPowerOffHint();
                }

            } else if ((onRepeat && offOnce) || (offRepeat && onOnce)) {
                if (t1 - t2 <= 0) {
                    showPowerOnHint();
                } else {
                    showPowerOffHint();
                }
            } else if (!onRepeat && (offOnce || offRepeat)) {
                showPowerOffHint();
            } else if (!offRepeat && (onOnce || onRepeat)) {
                showPowerOnHint();
            } else {
                // INVISIBLE hides the hint but keeps its space in the layout.
                binding.messageText.setVisibility(View.INVISIBLE);
            }

        } else if (powerOnEnabled == true) {
            // With only power-on enabled, the same pending test decides whether its hint is shown.
            int t1 = minutesUntil(powerOnHour, powerOnMinute);
            boolean onDaySelected = powerOnDays[currentDay - 1];
            boolean onOnce = powerOnMode == 0 && t1 > 0;
            boolean onRepeat = onDaySelected && t1 > 0;
            if (onOnce || onRepeat) {
                showPowerOnHint();
            } else {
                binding.messageText.setVisibility(View.INVISIBLE);
            }

        } else if (powerOffEnabled) {
            // With only power-off enabled, the same test applies to the off time.
            int t1 = minutesUntil(powerOffHour, powerOffMinute);
            boolean offDaySelected = powerOffDays[currentDay - 1];
            boolean offOnce = powerOffMode == 0 && t1 > 0;
            boolean offRepeat = offDaySelected && t1 > 0;
            if (offOnce || offRepeat) {
                showPowerOffHint();
            } else {
                binding.messageText.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.messageText.setVisibility(View.INVISIBLE);
        }
    }

    private void setPowerState(boolean powerOn) {
        // 电源指示灯
        binding.powerImage.setSelected(powerOn);

        // 按钮可用
        binding.powerButton.setEnabled(true);

        // 按钮状态
        binding.powerButton.setSelected(powerOn);
    }

    private void showPowerOffHint() {
        String time;
        // Only the minute is zero-padded, so 7:05 shows as "7:05" and 17:30 as "17:30".
        if (powerOffMinute < 10) {
            time = powerOffHour + ":0" + powerOffMinute;
        } else {
            time = powerOffHour + ":" + powerOffMinute;
        }

        binding.messageText.setVisibility(View.VISIBLE);
        binding.messageText.setText(getString(R.string.text_device_power_off, time));
    }

    private void showPowerOnHint() {
        String time;
        if (powerOnMinute < 10) {
            time = powerOnHour + ":0" + powerOnMinute;
        } else {
            time = powerOnHour + ":" + powerOnMinute;
        }

        binding.messageText.setVisibility(View.VISIBLE);
        binding.messageText.setText(getString(R.string.text_device_will_power_on, time));
    }

    private void openTimerSettings() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimer.class);

        // 开
        intent.putExtra("power_on_hour", powerOnHour);
        intent.putExtra("power_on_minute", powerOnMinute);
        intent.putExtra("power_on_day", powerOnDays);
        intent.putExtra("power_on_enabled", powerOnEnabled);

        // 关
        intent.putExtra("power_off_hour", powerOffHour);
        intent.putExtra("power_off_minute", powerOffMinute);
        intent.putExtra("power_off_day", powerOffDays);
        intent.putExtra("power_off_enabled", powerOffEnabled);

        // Request code 1 is the only one that onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SocketKp8Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setupPowerButton();
        initHelpers();
        setupTitle();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the popup for the menu item select_info_op, then still lets the superclass handle
        // the selection.
        if (item.getItemId() == R.id.select_info_op) {
            showPopupMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        RssiBinding rssiBinding = RssiBinding.bind(binding.getRoot());
        // With no "rssi" in the last status, the whole signal container is hidden, not just the
        // text.
        if (lastStatus.has("rssi")) {
            rssiBinding.textRssi.setVisibility(View.VISIBLE);
            signalIconHelper.showSignalText(lastStatus.path("rssi").asInt(0), rssiBinding.textRssi);
            Logger2.debugObject("onStart " + lastStatus.path("rssi").asInt(0));
        } else {
            rssiBinding.relativeRssi.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStatusUpdated(JsonNode statusNode) {
        super.onStatusUpdated(statusNode);

        // 开关状态
        setPowerState(!statusNode.path("k_close").asBoolean(true));

        // 解析定时开关设置
        parseTimers(statusNode);

        if (statusNode.has("rssi")) {
            Logger2.debugObject("onStart " + statusNode.path("rssi").asInt(0));
        }
        // 提示信息
        updateTimerHint();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the timers unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }


        if (requestCode == 1) {

            // 开启
            int hour = data.getIntExtra("power_on_hour", 0);
            int minute = data.getIntExtra("power_on_minute", 0);
            boolean[] onDays = data.getBooleanArrayExtra("power_on_day");
            boolean orderOn = data.getBooleanExtra("power_on_enabled", false);
            // Each time is re-encoded through TimeEncoder into a minute-of-day byte and a
            // weekday-mask byte.
            TimeEncoder timeEncoder = new TimeEncoder(hour, minute);
            int thirdByte = timeEncoder.getMinuteOfDay();
            int secondByte = timeEncoder.toWeekdayMask(onDays);


            //关闭
            int hour2 = data.getIntExtra("power_off_hour", 0);
            int minute2 = data.getIntExtra("power_off_minute", 0);
            boolean[] offDays = data.getBooleanArrayExtra("power_off_day");

            boolean orderOff = data.getBooleanExtra("power_off_enabled", false);

            TimeEncoder timeEncoder2 = new TimeEncoder(hour2, minute2);
            int thirdByte2 = timeEncoder2.getMinuteOfDay();
            int secondByte2 = timeEncoder2.toWeekdayMask(offDays);


            //更新
            {
                // Each timer code is built from 0, so only the mask, the minute-of-day and the
                // switch set here end up in the value.
                TimerCode timerCode = new TimerCode(0);
                timerCode.setSecondByte(secondByte);
                timerCode.setThirdByte(thirdByte);
                timerCode.setSwitch(orderOn);
                TimerCode timerCode2 = new TimerCode(0);
                timerCode2.setSecondByte(secondByte2);
                timerCode2.setThirdByte(thirdByte2);
                timerCode2.setSwitch(orderOff);

                ObjectNode requestPayload = JsonUtils.newObjectNode();

                int timer_open = lastStatus.path("timer_open").asInt(0);
                // Only keys whose encoded value differs from the last reported status are
                // included. If neither differs, no command is queued.
                if (timer_open != timerCode.getValue()) {
                    requestPayload.put("timer_open", timerCode.getValue());
                }
                int timer_close = lastStatus.path("timer_close").asInt(0);
                if (timer_close != timerCode2.getValue()) {
                    requestPayload.put("timer_close", timerCode2.getValue());
                }

                if (requestPayload.size() > 0) {
                    setPendingCommand(requestPayload);
                }

            }
        }

    }
}
