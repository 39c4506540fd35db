/*
 * Shows one socket device: live readings and relay state from the status JSON, an energy line
 * chart, a label for the next timer event, and a menu whose actions send JSON commands. onCreate
 * inflates the binding, wires the buttons and, through initDefaults, loads the click sound, sets
 * up the chart and requests the current hour's energy data. Each call to onStatusUpdated writes
 * shared fields (relayOn, delayShutdownTime and the power-on/off timer fields through
 * parseTimers), which the countdown and updateTimerStatus read later. onResume reloads the energy
 * data and restarts the countdown that ON_PAUSE stopped. Screens opened for a result come back
 * through onActivityResult under request codes 0x1, 7 and 8, and their results become device
 * commands.
 */
package com.fenmedex.app.device.socket;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.api.DeviceStatsApi;
import app.api.DeviceApi;

import activity.BaseDeviceActivity;
import activity.TimerSettings;

import app.binding.PowerOffMemoryDialogBinding;
import app.binding.NumberPickerDialogBinding;
import app.binding.DeviceSocketBinding;
import app.binding.RssiBinding;
import app.binding.SocketMenuBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.device.ActivityDeviceAlarmMsg;
import com.fenmedex.app.device.ActivityDeviceAlarmSetting;
import com.fenmedex.app.device.ActivityDeviceEnergyDataStatistics;
import com.fenmedex.app.device.ActivityDeviceTimer;
import com.fenmedex.app.device.ActivityDeviceTimerV1;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.MyMarkerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.TimerCode;
import app.util.CommonUtils;
import app.util.TimeEncoder;
import app.util.SignalIconHelper;
import app.util.ScheduleTime;

import helper.ActivityHelper;

import app.log.Logger2;

import util.JsonUtils;
import util.PickerUtils;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceSocket extends BaseDeviceActivity {

    /**
     * Inflated in onCreate; every view access goes through it, so no method that touches views may
     * run before onCreate.
     */
    public DeviceSocketBinding binding;
    /**
     * Sound id from loadSound; togglePower passes it to sendCommandWithFeedback.
     */
    public int powerClickId;
    /**
     * Set in onStatusUpdated to the negation of k_close, which defaults to true, so a status
     * without k_close counts as relay off; the countdown reads it on every tick.
     */
    public boolean relayOn;
    public SignalIconHelper rssiHelper;
    /**
     * relay_delay_shutdown from the latest status, 0 when absent; the countdown subtracts the
     * current epoch seconds from it, so it is used as an epoch-seconds deadline.
     */
    public int delayShutdownTime;
    /**
     * Epoch-seconds deadline picked in the delay dialog; 0 means cancel and is also what gets sent
     * if the picker is never moved.
     */
    public long delayShutdownAt;
    /**
     * Filled by parseTimers, passed to ActivityDeviceTimer and formatted by showBootTime and
     * showShutdownTime.
     */
    public int powerOnHour, powerOnMinute;
    public int powerOffHour, powerOffMinute;
    /**
     * Indexed by DAY_OF_WEEK - 1 (0 for Sunday to 6 for Saturday), so it must hold at least seven
     * entries before updateTimerStatus runs.
     */
    public boolean[] powerOnDays;
    public boolean powerOnEnabled;
    public boolean[] powerOffDayFlags;
    public boolean powerOffEnabled;
    /**
     * The raw second byte of timer_close; onActivityResult also replaces it with the weekday mask
     * built from the timer screen, until the next status parse overwrites it again.
     */
    public int powerOffDays;
    /**
     * Raw second byte of timer_open; updateTimerStatus treats 0 as a one-shot power-on timer.
     */
    public int powerOnMode;

    @SuppressLint("CheckResult")
    private void configureChart() {
        binding.chart.setHardwareAccelerationEnabled(true);
        binding.chart.setScaleXEnabled(true);
        binding.chart.setScaleYEnabled(false);
        binding.chart.setDragEnabled(true);
        binding.chart.setDoubleTapToZoomEnabled(false);
        binding.chart.setNoDataText(getString(R.string.label_no_data));
        binding.chart.setDescription(null);
        binding.chart.setDrawGridBackground(false);
        // Extra padding in the order left, top, right, bottom, widest on the right edge.
        binding.chart.setExtraOffsets(1f, 2f, 7f, 2f);
        binding.chart.getLegend().setEnabled(false);
        binding.chart.setMarker(new MyMarkerView(this) {
            @Override
            public String formatContent(float v, Entry entry, Highlight highlight) {
                // The marker shows the highlighted value to two decimals in the device locale, so
                // 1.5 becomes "1.50", or "1,50" in comma locales.
                return String.format(Locale.getDefault(), "%.2f", v);
            }
        });

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(10, 10, 0);
        // Keeps the first and last x labels inside the chart instead of letting them clip at the
        // edges.
        xAxis.setAvoidFirstLastClipping(true);

        // Only the left axis carries the scale.
        binding.chart.getAxisRight().setEnabled(false);

        YAxis leftAxis = binding.chart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        // Leaves 7 percent headroom above the highest point.
        leftAxis.setSpaceTop(7f);
        leftAxis.enableGridDashedLine(10, 10, 0);

    }

    /**
     * Called once from onCreate, after the binding exists; the chart must be configured here
     * before loadEnergyStats can deliver data into it.
     */
    private void initDefaults() {
        this.powerClickId = loadSound(R.raw.socket_power_click);
        this.rssiHelper = new SignalIconHelper(this);

        // 配置图表
        configureChart();

        // 加载初始电能数据
        Calendar calendarInstance = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so +1 gives 1 to 12 (March is 2, sent as 3); onResume
        // sends this same request every time the screen returns.
        loadEnergyStats(
                calendarInstance.get(Calendar.YEAR),
                calendarInstance.get(Calendar.MONTH) + 1,
                calendarInstance.get(Calendar.DATE),
                calendarInstance.get(Calendar.HOUR_OF_DAY)
        );
    }

    private void startDelayCountdown() {
        // Ticks every second starting after 1 ms, and each tick rereads relayOn and
        // delayShutdownTime, so new status values show on the next tick without restarting the
        // stream.
        Observable.interval(1, 1000, TimeUnit.MILLISECONDS)
                .map(t -> relayOn && delayShutdownTime > 0)
                .map(isDelaying -> {
                    if (isDelaying) {
                        // Example: a deadline 125 s ahead gives minutes 2 and remainSeconds 5,
                        // which are formatted as the plural minute and second strings.
                        long seconds = delayShutdownTime - (new Date().getTime() / 1000);
                        if (seconds > 0) {
                            int minutes = (int) (seconds / 60);
                            int remainSeconds = (int) (seconds % 60);
                            String secondStr = getResources().getQuantityString(R.plurals.text_second, remainSeconds, remainSeconds);
                            // Under one minute the minute slot is an empty string, and trim
                            // removes the space the format leaves in its place.
                            if (minutes <= 0) {
                                return getString(R.string.text_delay_minute_second_shutdown, "", secondStr).trim();
                            }
                            String minuteStr = getResources().getQuantityString(R.plurals.text_minute, minutes, minutes);
                            return getString(R.string.text_delay_minute_second_shutdown, minuteStr, secondStr);
                        }
                    }
                    // Relay off, no delay set, or deadline already passed: the empty string clears
                    // the label.
                    return "";
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                .subscribe(t -> {
                    binding.textDelayShutdown.setText(t);
                }, throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
    }

    private void updateTitle() {
        // device comes from BaseDeviceActivity.
        setTitle(device.name);
    }

    private void openTimerSettings(View v) {
        // version below 2, or missing (read as 0), opens the fixed on/off timer screen that
        // returns a result; otherwise the V1 screen receives the device and is started without a
        // result.
        if (lastStatus.path("version").asInt(0) < 2) {
            openTimerActivity();
        } else {
            openTimerV1Activity();
        }

    }

    private void showActionSheet() {

        SocketMenuBinding bind = SocketMenuBinding.inflate(LayoutInflater.from(this));

        // The timer entry is always hidden in this menu.
        bind.textTimer.setVisibility(View.GONE);

        // Each entry is shown only when the last status carries the key that its action needs.
        bind.textDelayShutdown.setVisibility(lastStatus.has("relay_delay_shutdown") ? View.VISIBLE : View.GONE);

        // A missing recover reads as -1 and hides the power-off memory entry; 0, 1 and 2 show it.
        int tmpRecover = lastStatus.path("recover").asInt(-1);

        bind.textPowerOffMemory.setVisibility(tmpRecover > -1 ? View.VISIBLE : View.GONE);
        int type = this.device.type;

        // Energy statistics are offered only for device types 0 and 1.
        if (type == 0 || type == 1) {
            bind.textElectricity.setVisibility(View.VISIBLE);
        } else {
            bind.textElectricity.setVisibility(View.GONE);
        }

        // Both alarm entries need all three of max_I, max_P and min_V; if any is missing, both are
        // hidden.
        if (lastStatus.has("max_I") && lastStatus.has("max_P") && lastStatus.has("min_V")) {
            bind.textAlarmSet.setVisibility(View.VISIBLE);
            bind.textAlarmMsg.setVisibility(View.VISIBLE);
        } else {
            bind.textAlarmSet.setVisibility(View.GONE);
            bind.textAlarmMsg.setVisibility(View.GONE);
        }

        // 弹窗
        final BottomDialog m = new BottomDialog(this);
        // The listeners below are attached after show but in the same main-thread pass, so no
        // click can arrive before they exist.
        m.setContentView(bind.getRoot());
        m.show();

        bind.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            m.dismiss();
        });

        bind.textAlarmSet.setOnClickListener(v -> {
            openAlarmSettings();
            m.dismiss();
        });

        bind.textAlarmMsg.setOnClickListener(v -> {
            openAlarmMessages();
            m.dismiss();
        });

        bind.textElectricity.setOnClickListener(v -> {
            openEnergyStatistics();
            m.dismiss();
        });

        bind.textPowerOffMemory.setOnClickListener(v -> {
            // The menu closes before the follow-up dialog opens, so only one bottom dialog is on
            // screen at a time.
            m.dismiss();
            showRecoverDialog();
        });

        bind.textDelayShutdown.setOnClickListener(v -> {
            m.dismiss();
            showDelayDialog();
        });

        bind.textCancel.setOnClickListener(v -> m.dismiss());
    }

    public final void openAlarmMessages() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceAlarmMsg.class);
        intent.putExtra("sn", device.id);
        // Request code 8; onActivityResult sends h_s 0 when this screen returns it.
        startActivityForResult(intent, 8);
    }

    public final void openAlarmSettings() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceAlarmSetting.class);
        // Layout is shared with onActivityResult: 0 max_I, 1 min_V, 2 max_P, 3 max_temp_i or -1
        // when the device lacks it, 4 std_type; the two methods must keep the same index order.
        int data[] = new int[5];
        data[0] = lastStatus.path("max_I").asInt(0);
        data[1] = lastStatus.path("min_V").asInt(0);
        data[2] = lastStatus.path("max_P").asInt(0);
        data[3] = lastStatus.has("max_temp_i") ? lastStatus.path("max_temp_i").asInt(0) : -1;
        data[4] = lastStatus.path("std_type").asInt(0);
        intent.putExtra("data", data);
        startActivityForResult(intent, 7);
    }

    /**
     * Decodes timer_open and timer_close (0 when missing) into the power-on/off fields;
     * onStatusUpdated calls it before updateTimerStatus, which indexes the weekday arrays filled
     * here.
     */
    private void parseTimers(JsonNode status) {

        // 开机时间
        int t1 = status.path("timer_open").asInt(0);

        TimerCode tc = new TimerCode(t1);
        int hour = tc.getHour();
        int minute = tc.getMinute();

        // The open code's second byte is kept raw as the mode and is also turned into weekday
        // flags below.
        powerOnMode = tc.getSecondByte();

        powerOnEnabled = tc.isEnabled();

        // The stored hour and minute are the values ScheduleTime reports back, not the raw values
        // decoded from the code.
        ScheduleTime st = new ScheduleTime(hour, minute);
        powerOnHour = st.getHour();
        powerOnMinute = st.getMinute();
        powerOnDays = st.toWeekdays(powerOnMode);

        // 关机时间
        int t2 = status.path("timer_close").asInt(0);

        tc = new TimerCode(t2);
        hour = tc.getHour();
        minute = tc.getMinute();
        // The chained assignment stores the close code's second byte both in the powerOffDays
        // field and in the local offDays.
        int offDays = powerOffDays = tc.getSecondByte();

        powerOffEnabled = tc.isEnabled();

        st = new ScheduleTime(hour, minute);
        powerOffHour = st.getHour();
        powerOffMinute = st.getMinute();
        powerOffDayFlags = st.toWeekdays(offDays);
    }

    private void updatePowerButton(boolean isPowerOn) {
        // Re-enabled on every status; the selected state mirrors relayOn and is what togglePower
        // reads.
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(isPowerOn);
    }

    private void showShutdownTime() {
        String tempStr1 = "";
        // The minute is zero-padded and the hour is not: 7 and 5 give "7:05", 18 and 30 give
        // "18:30"; showBootTime formats the same way.
        if (powerOffMinute < 10) {
            tempStr1 = powerOffHour + ":0" + powerOffMinute;
        } else {
            tempStr1 = powerOffHour + ":" + powerOffMinute;
        }
        binding.textViewMsg.setVisibility(View.VISIBLE);
        String tempInfo1 = getString(R.string.text_time_shutdown, tempStr1);
        binding.textViewMsg.setText(tempInfo1);
    }

    private void showBootTime() {
        String tempStr1 = "";
        if (powerOnMinute < 10) {
            tempStr1 = powerOnHour + ":0" + powerOnMinute;
        } else {
            tempStr1 = powerOnHour + ":" + powerOnMinute;
        }
        binding.textViewMsg.setVisibility(View.VISIBLE);
        String tempInfo1 = getString(R.string.text_time_boot, tempStr1);
        binding.textViewMsg.setText(tempInfo1);
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    private void openTimerActivity() {
        // Sends the current timers to the editor; the result comes back under 0x1 with the same
        // extra keys.
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimer.class);
        intent.putExtra("power_on_hour", powerOnHour);
        intent.putExtra("power_on_minute", powerOnMinute);
        intent.putExtra("power_on_day", powerOnDays);
        intent.putExtra("power_on_enabled", powerOnEnabled);

        intent.putExtra("power_off_hour", powerOffHour);
        intent.putExtra("power_off_minute", powerOffMinute);
        intent.putExtra("power_off_day", powerOffDayFlags);
        intent.putExtra("power_off_enabled", powerOffEnabled);
        startActivityForResult(intent, 0x1);
    }

    private void openTimerV1Activity() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimerV1.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    /**
     * Offers 0 to 60 minutes, where 0 is labelled as cancelling the delay; OK sends whatever
     * delayShutdownAt holds.
     */
    private void showDelayDialog() {
        NumberPickerDialogBinding dig = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        final BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dig.getRoot());
        dialog.show();
        dig.numberPicker.setMaxValue(60);
        dig.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setupPicker(dig.numberPicker);

        dig.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                // For value 1 the plural quantity is 1; larger values use the value itself.
                return getResources().getQuantityString(R.plurals.text_minute2, value < 2 ? 1 : value, value);
            }
        });

        // Reset on every opening, so an earlier choice is not sent again; pressing OK without
        // moving the picker sends 0.
        delayShutdownAt = 0;
        dig.textAction.setText("");
        dig.numberPicker.setValue(0);

        dig.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                dig.textAction.setText("");
                delayShutdownAt = 0;
                return;
            }
            // Calendar carries past midnight: at 23:50, choosing 15 shows 00:05 and sets the
            // deadline 900 s ahead.
            Calendar c = Calendar.getInstance(Locale.getDefault());
            c.add(Calendar.MINUTE, newVal);
            int h = c.get(Calendar.HOUR_OF_DAY);
            int m = c.get(Calendar.MINUTE);
            dig.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", h, m));
            delayShutdownAt = c.getTimeInMillis() / 1000;
        });
        dig.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dig.buttonOk.setOnClickListener(v -> {
            // relay_delay_shutdown is sent as an epoch-seconds deadline, or 0 to cancel.
            sendCommand(JsonUtils.newObjectNode().put("relay_delay_shutdown", delayShutdownAt));
            dialog.dismiss();
        });
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, null);
    }

    public final void bindClickListeners() {
        binding.buttonPower.setOnClickListener(this::togglePower);
        binding.buttonTime.setOnClickListener(this::openTimerSettings);
        // The system click sound is off for this button; togglePower passes powerClickId to
        // sendCommandWithFeedback.
        binding.buttonPower.setSoundEffectsEnabled(false);
        binding.buttonPower.setEnabled(true);
    }

    public final int minutesUntilNow(int hour, int minute) {
        // Signed minutes from now to hour:minute today, with no wrap to tomorrow: at 14:20, 15:00
        // gives 40 and 9:00 gives -320; a positive result means later today.
        Calendar nowTime = Calendar.getInstance();
        return hour * 60 + minute - (nowTime.get(Calendar.HOUR_OF_DAY) * 60 + nowTime.get(Calendar.MINUTE));
    }

    @SuppressLint("CheckResult")
    public final void loadEnergyStats(int year, int month, int date, int hour) {
        // 根据条件获取能量数据
        DeviceStatsApi.getEnergyInfoByDate(this.device.id, year, month, date, hour)
                .to(bindUntilDestroy())
                .subscribe(this::showEnergyChart, throwable -> ToastUtils2.show(ActivityDeviceSocket.this, throwable.getLocalizedMessage()));
    }

    // 切换电源按钮
    public final void togglePower(View view) {
        // Debounced before reading the state, so a quick double tap does not send two commands.
        CommonUtils.debounceClick(binding.buttonPower);
        boolean isCurrentlyOn = binding.buttonPower.isSelected();
        // k_close carries the current selected state: true (turn off) when the button shows on,
        // false (turn on) when it shows off.
        ObjectNode command = JsonUtils.newObjectNode().put("k_close", isCurrentlyOn);
        sendCommandWithFeedback(command, powerClickId);
    }

    public final void updateTimerStatus() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so dayInfo - 1 indexes the weekday arrays.
        int dayInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        if (powerOnEnabled && powerOffEnabled) {
            int interval1 = minutesUntilNow(powerOnHour, powerOnMinute);
            boolean powerOnDay = powerOnDays[dayInfo - 1];
            // A timer counts only if it fires later today, either as a one-shot or on a day
            // flagged in its weekday array.
            boolean isOnce = powerOnMode == 0 && interval1 > 0;
            boolean isTimerUp = powerOnDay && interval1 > 0;
            int interval2 = minutesUntilNow(powerOffHour, powerOffMinute);
            boolean powerOffDay = powerOffDayFlags[dayInfo - 1];
            // powerOffDays holds the close days decoded by parseTimers; 0 marks a one-shot timer.
            boolean isOnce2 = powerOffDays == 0 && interval2 > 0;
            boolean isTimerUp2 = powerOffDay && interval2 > 0;
            // When both fire later today, the earlier one wins: at 10:00 with on at 12:00 (120)
            // and off at 11:00 (60), 120 - 60 > 0 shows the shutdown; equal times show the boot.
            if ((isTimerUp && isTimerUp2) || (isOnce && isOnce2)) {
                int closeTime = interval1 - interval2;
                if (closeTime > 0) {
                    showShutdownTime();
                } else {
                    showBootTime();
                }
            } else if ((isTimerUp && isOnce2) || (isTimerUp2 && isOnce)) {
                int closeTime = interval1 - interval2;
                if (closeTime > 0) {
                    showShutdownTime();
                } else {
                    showBootTime();
                }
            } else if (isOnce2 || isTimerUp2) {
                showShutdownTime();
            } else if (isOnce || isTimerUp) {
                showBootTime();
            } else {
                binding.textViewMsg.setVisibility(View.INVISIBLE);
            }
        } else if (powerOnEnabled) {
            int interval1 = minutesUntilNow(powerOnHour, powerOnMinute);
            boolean powerOnDay = powerOnDays[dayInfo - 1];
            boolean isOnce = powerOnMode == 0 && interval1 > 0;
            boolean isTimerUp = powerOnDay && interval1 > 0;
            if (isOnce || isTimerUp) {
                showBootTime();
            } else {
                binding.textViewMsg.setVisibility(View.INVISIBLE);
            }
        } else if (powerOffEnabled) {
            int interval = minutesUntilNow(powerOffHour, powerOffMinute);
            boolean isSet = powerOffDayFlags[dayInfo - 1];
            boolean isOnce = powerOffDays == 0 && interval > 0;
            boolean isTimerUp = isSet && interval > 0;
            if (isOnce || isTimerUp) {
                showShutdownTime();
            } else {
                binding.textViewMsg.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.textViewMsg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 0x1) {
                int poh = data.getIntExtra("power_on_hour", 0);
                int pom = data.getIntExtra("power_on_minute", 0);
                boolean[] pod = data.getBooleanArrayExtra("power_on_day");
                boolean poEnabled = data.getBooleanExtra("power_on_enabled", false);
                // TimeEncoder turns the chosen time into a minute-of-day value and the day flags
                // into a mask; these go into the third and second bytes of a fresh TimerCode with
                // its switch set.
                TimeEncoder st = new TimeEncoder(poh, pom);
                int powerOnTimeUTC = st.getMinuteOfDay();
                int powerOnDayBinaryUTC = st.toWeekdayMask(pod);

                int pfh = data.getIntExtra("power_off_hour", 0);
                int pfm = data.getIntExtra("power_off_minute", 0);
                boolean[] pfd = data.getBooleanArrayExtra("power_off_day");
                boolean pfEnabled = data.getBooleanExtra("power_off_enabled", false);

                st = new TimeEncoder(pfh, pfm);
                int powerOffTimeUTC = st.getMinuteOfDay();
                // Written into the field right away, so updateTimerStatus uses the new mask until
                // the next parseTimers call.
                powerOffDays = st.toWeekdayMask(pfd);
                Logger2.debugObject("powerOffDayBinaryUTC = " + powerOffDays);

                TimerCode tc1 = new TimerCode(0);
                tc1.setSecondByte(powerOnDayBinaryUTC);
                tc1.setThirdByte(powerOnTimeUTC);
                tc1.setSwitch(poEnabled);

                TimerCode tc2 = new TimerCode(0);
                tc2.setSecondByte(powerOffDays);
                tc2.setThirdByte(powerOffTimeUTC);
                tc2.setSwitch(pfEnabled);

                ObjectNode command = JsonUtils.newObjectNode();

                // Only the codes that differ from the last status are queued; if neither differs,
                // the command stays empty and nothing is queued.
                if (lastStatus.path("timer_open").asInt(0) != tc1.getValue()) {
                    command.put("timer_open", tc1.getValue());
                }

                if (lastStatus.path("timer_close").asInt(0) != tc2.getValue()) {
                    command.put("timer_close", tc2.getValue());
                }

                if (command.size() > 0) {
                    // Queued through setPendingCommand, unlike the other results here, which go
                    // out through sendCommand.
                    setPendingCommand(command);
                }
            } else if (requestCode == 7) {
                ObjectNode command = JsonUtils.newObjectNode();
                // Reads indexes 0 to 2 always and 3 only when the device reports max_temp_i;
                // std_type at index 4 is not sent back.
                int data2[] = data.getIntArrayExtra("data");
                if (data2 != null) {
                    command.put("max_I", data2[0]);
                    command.put("min_V", data2[1]);
                    command.put("max_P", data2[2]);
                    if (lastStatus.has("max_temp_i")) {
                        command.put("max_temp_i", data2[3]);
                    }
                    sendCommand(command);
                }
            } else if (requestCode == 8) {
                // Defaults to -1 when the extra is absent; only 0 sends h_s 0.
                int data2 = data.getIntExtra("h_s", -1);
                if (data2 == 0) {
                    ObjectNode command = JsonUtils.newObjectNode();
                    command.put("h_s", 0);
                    sendCommand(command);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only select_info_op opens the sheet, and every item still falls through to super.
        if (id == R.id.select_info_op) {
            showActionSheet();
        }

        return super.onOptionsItemSelected(item);
    }

    public final void openEnergyStatistics() {
        Intent intent = new Intent(this, ActivityDeviceEnergyDataStatistics.class);
        intent.putExtra("device", this.device);
        startActivity(intent);
    }

    /**
     * Picks the enabled timer that fires soonest later today and shows its time, as a boot label
     * when onOff is false and a shutdown label when it is true.
     */
    public final void showNextTimerLabel(ArrayList<TimerSettings> timerList) {

        int dest = 0;
        Map<String, String> m = new HashMap<>();

        for (int i = 0; i < timerList.size(); i++) {
            TimerSettings tmp = timerList.get(i);

            TimerCode tc = new TimerCode(tmp.rawValue);
            int mode = tc.getSecondByte();

            int curDayOfWeek = Calendar.getInstance().get(
                    Calendar.DAY_OF_WEEK);

            boolean isTimerUp = tmp.weekDays[curDayOfWeek - 1];

            int interval = minutesUntilNow(tmp.hour, tmp.minute);

            // Here mode 128 marks a one-shot timer, unlike updateTimerStatus, where mode 0 does.
            boolean isOnce = mode == 128
                    && interval > 0;

            if ((isTimerUp && interval > 0) || isOnce) {

                String tempStr = "";
                if (tmp.minute < 10) {
                    tempStr = tmp.hour + ":0" + tmp.minute;
                } else {
                    tempStr = tmp.hour + ":" + tmp.minute;
                }

                String tempStr1 = "";

                if (!tmp.onOff) {
                    tempStr1 = getString(R.string.text_time_boot, tempStr);
                } else {
                    tempStr1 = getString(R.string.text_time_shutdown, tempStr);
                }
                // dest 0 means nothing has been picked yet; accepted intervals are always
                // positive, so 0 is never a real value. The strict comparison keeps the earlier
                // entry on ties: intervals 30 then 10 end with the 10-minute timer.
                if (dest == 0) {
                    dest = interval;
                    m.put("str", tempStr1);
                } else if (dest > interval) {
                    dest = interval;
                    m.clear();
                    m.put("str", tempStr1);
                }
            }

        }

        // The map only ever holds "str"; null means no timer qualified, and the label is hidden.
        String str = m.get("str");

        if (str != null) {
            binding.textViewMsg.setVisibility(View.VISIBLE);
            binding.textViewMsg.setText(str);
        } else {
            binding.textViewMsg.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before bindClickListeners and
        // initDefaults, because both touch views.
        binding = DeviceSocketBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();

        // 加载时间轴数据
        initDefaults();

        updateTitle();
    }

    @Override
    public void onDestroy() {
        // Only delegates; the Rx subscriptions end through their lifecycle bindings.
        super.onDestroy();
    }

    public final void showRecoverDialog() {
        PowerOffMemoryDialogBinding bind = PowerOffMemoryDialogBinding.inflate(LayoutInflater.from(this));
        int recover = lastStatus.path("recover").asInt(-1);
        // 0 checks before power off, 1 checks off, 2 checks on, and -1 leaves nothing checked;
        // these are set before the listener is attached, so the initial state sends nothing.
        bind.rbBeforePowerOff.setChecked(recover == 0);
        bind.rbPowerOff.setChecked(recover == 1);
        bind.rbPowerOn.setChecked(recover == 2);
        AlertDialog dialog = new AlertDialog.Builder(getActivity2()).setView(bind.getRoot())
                .setNegativeButton(R.string.text_cancel, null).create();
        // Any new choice sends recover at once and closes the dialog; tapping the already checked
        // button fires no change.
        bind.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_before_power_off) {
                sendCommand(JsonUtils.newObjectNode().put("recover", 0));
                dialog.dismiss();
                return;
            }
            if (checkedId == R.id.rb_power_off) {
                sendCommand(JsonUtils.newObjectNode().put("recover", 1));
                dialog.dismiss();
                return;
            }
            if (checkedId == R.id.rb_power_on) {
                sendCommand(JsonUtils.newObjectNode().put("recover", 2));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Calendar calendarInstance = Calendar.getInstance();
        // Reloads the energy data for the current hour on every return to the screen.
        loadEnergyStats(
                calendarInstance.get(Calendar.YEAR),
                calendarInstance.get(Calendar.MONTH) + 1,
                calendarInstance.get(Calendar.DATE),
                calendarInstance.get(Calendar.HOUR_OF_DAY)
        );

        // The countdown is restarted here because the previous one ended at ON_PAUSE.
        if (lastStatus.has("relay_delay_shutdown")) {
            binding.textDelayShutdown.setVisibility(View.VISIBLE);
            startDelayCountdown();
        } else {
            binding.textDelayShutdown.setVisibility(View.INVISIBLE);
        }
        // Binds the signal views already inside the activity layout; when rssi is missing, the
        // whole signal container is hidden.
        RssiBinding b = RssiBinding.bind(binding.getRoot());
        if (lastStatus.has("rssi")) {
            b.textRssi.setVisibility(View.VISIBLE);
            rssiHelper.showSignalText(lastStatus.path("rssi").asInt(0), b.textRssi);
            Logger2.debugObject("onStart " + lastStatus.path("rssi").asInt(0));
        } else {
            b.relativeRssi.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStatusUpdated(JsonNode status) {

        // Logged before super processes the status.
        Logger2.debugObject("refreshStatus status = " + status);

        super.onStatusUpdated(status);
        // relayOn is assigned inside the call, so the field and the button change together.
        updatePowerButton(relayOn = !status.path("k_close").asBoolean(true));
        delayShutdownTime = status.path("relay_delay_shutdown").asInt(0);

        int power = status.path("key_P").asInt(0);
        binding.textViewPower.setText(String.valueOf(power));

        int voltage = status.path("key_V").asInt(0);
        binding.textViewVoltage.setText(String.valueOf(voltage));

        int electric = status.path("key_I").asInt(0);
        // key_I and E_stats arrive in hundredths: 1234 shows as "12.34".
        binding.textViewTotalElectric.setText(String.format(Locale.getDefault(), "%.2f", (float) electric / 100));

        int power2 = status.path("E_stats").asInt(0);
        binding.textViewTotalPower.setText(String.format(Locale.getDefault(), "%.2f", (float) power2 / 100));

        // Active current is power divided by voltage in float arithmetic; no voltage shows 0.
        binding.textViewActiveElectric.setText(String.format(Locale.getDefault(), "%.2f", voltage == 0 ? 0f : (float) power / voltage));

        // The timer fields are decoded before the timer label is updated from them.
        parseTimers(status);

        // The version is read from lastStatus, not from the status argument, after super has run.
        if (lastStatus.path("version").asInt(0) < 2) {
            updateTimerStatus();
        } else {
            // For version 2 and above, the label comes from the server timer list, and only
            // enabled entries are kept.
            DeviceApi.getTimerSet(device.id)
                    .to(bindLifecycle())
                    .subscribe(t -> {
                        JsonNode timerSet = t.path("timer_set");
                        // A missing timer_set gives an empty node of size 0, so the list stays
                        // empty and showNextTimerLabel hides the label.
                        if (timerSet == null) {
                            return;
                        }


                        ArrayList<TimerSettings> timerList = new ArrayList<>();

                        for (int i = 0; i < timerSet.size(); i++) {
                            TimerSettings timerSettings = new TimerSettings();
                            timerSettings.rawValue = timerSet.path(i).asInt(0);
                            timerSettings.parseFromRaw();

                            if (timerSettings.enabled) {
                                timerList.add(timerSettings);
                            }
                        }

                        showNextTimerLabel(timerList);
                    }, throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
        }
    }

    public final void showEnergyChart(JsonNode result) {

        // Resets any zoom before the new data replaces the old.
        binding.chart.fitScreen();

        // 获取时间轴和能量数组
        JsonNode xAxisValues = result.path("x");
        JsonNode energyValues = result.path("y");

        // 根据坐标生成图表数据
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        if (xAxisValues != null && energyValues != null) {

            // When the lengths differ, a toast is shown and the previous chart data is left in
            // place.
            if (xAxisValues.size() != energyValues.size()) {
                ToastUtils2.show(this, new InvalidParameterException().getLocalizedMessage());
                return;
            }

            binding.chart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Maps an x index to its label text, or "" past the end of the array.
                    return xAxisValues.path((int) value).asText("");
                }
            });

            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < energyValues.size(); i++) {
                final double energy = energyValues.path(i).asDouble(0);
                // The x value is the point's index, and energy 125 becomes 1.25 kWh.
                entries.add(new Entry(i, (float) energy / 100));
            }

            LineDataSet dataSet = new LineDataSet(entries, String.format("%s (kW·h)", getString(R.string.label_total_energy)));
            dataSet.setColor(Color.WHITE);
            dataSet.setCircleColor(dataSet.getColor());
            dataSet.setDrawCircleHole(false);
            dataSet.setCircleRadius(2f);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setDrawValues(false);
            dataSets.add(dataSet);

            LineData lineData = new LineData(dataSets);
            lineData.setValueTextSize(10f);
            lineData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.format(Locale.getDefault(), "%.2f", value);
                }
            });

            YAxis left = binding.chart.getAxisLeft();
            // The maximum scales automatically and the floor stays at 0.
            left.resetAxisMaximum();
            left.setAxisMinimum(0);

            binding.chart.setData(lineData);
            binding.chart.notifyDataSetChanged();
            // Zooming in cannot show fewer than 5 x units.
            binding.chart.setVisibleXRangeMinimum(5);
            binding.chart.animateX(1500, Easing.EaseOutCubic);

        } else {
            ToastUtils2.show(this, new InternalErrorException().getLocalizedMessage());
        }
    }
}
