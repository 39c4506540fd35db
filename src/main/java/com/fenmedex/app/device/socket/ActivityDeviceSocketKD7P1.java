/*
 * Drives the control screen for a networked power socket: it shows the relay state, sends on/off,
 * timer, alarm-limit, power-off-memory and delayed-shutdown commands, and shows a hint for the
 * next scheduled switch. Control flows mainly through onStatusUpdated, which copies the power flag
 * and shutdown deadline into fields, decodes timer_open and timer_close into the powerOn and
 * powerOff fields, and then either computes the hint locally when the status version is below 2 or
 * fetches the timer list from DeviceApi. Other pages are opened with request codes 1, 7 and 8, and
 * onActivityResult turns their results back into commands. The lastStatus snapshot decides which
 * menu entries and widgets appear, and onCreate must create the binding before any listener or
 * helper uses it.
 */
package com.fenmedex.app.device.socket;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.api.DeviceApi;

import activity.BaseDeviceActivity;
import activity.TimerSettings;

import com.fenmedex.app.databinding.ActivityDeviceSocketKd7p1Binding;
import app.binding.RssiBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.ActivityDeviceAlarmMsg;
import com.fenmedex.app.device.ActivityDeviceAlarmSetting;
import com.fenmedex.app.device.ActivityDeviceTimer;
import com.fenmedex.app.device.ActivityDeviceTimerV1;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.ScheduleTime;
import app.util.TimerCode;
import app.util.CommonUtils;
import app.util.TimeEncoder;
import app.util.SignalIconHelper;

import util.JsonUtils;
import util.PickerUtils;

import helper.ActivityHelper;
import log.DebugLog;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class ActivityDeviceSocketKD7P1 extends BaseDeviceActivity {

    /**
     * Decoded from timer_open and timer_close by parseTimerSettings; openTimerPage passes them to
     * the legacy timer page, and updateHintLegacy and the hint formatters read them.
     */
    public boolean powerOnEnabled;
    public boolean powerOffEnabled;
    public int powerOnHour, powerOnMinute;
    public int powerOffHour, powerOffMinute;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) reads index 0 and Saturday (7)
     * reads index 6.
     */
    public boolean[] powerOnDays;
    public boolean[] powerOffDays;
    /**
     * Raw day masks; updateHintLegacy treats a mask of 0 as a timer that still counts today
     * whenever its time of day lies ahead.
     */
    public int powerOnDayBits, powerOffDayBits;

    /**
     * Inverse of k_close; a status without k_close defaults k_close to true, which leaves isOn
     * false.
     */
    public boolean isOn;
    /**
     * Epoch second of the pending delayed shutdown, read from relay_delay_shutdown, or 0 when the
     * status has none; the countdown runs only while this is positive and the socket is on.
     */
    public int delayShutdownTime;
    public ActivityDeviceSocketKd7p1Binding binding;

    public SignalIconHelper signalHelper;

    /**
     * Sound loaded once in initHelpers and handed to sendCommandWithFeedback on each power toggle.
     */
    public int soundId;

    private void initListeners() {

        binding.buttonPower.setOnClickListener(this::onPowerToggleClicked);
        binding.buttonTime.setOnClickListener(this::onTimerClicked);
        // The button's built-in click sound is switched off; the toggle passes soundId to
        // sendCommandWithFeedback instead.
        binding.buttonPower.setSoundEffectsEnabled(false);
        binding.buttonPower.setEnabled(true);

    }

    private void openAlarmMessages() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceAlarmMsg.class);
        intent.putExtra("sn", device.id);
        // Request code 8; onActivityResult sends h_s 0 only when this page returns h_s equal to 0.
        startActivityForResult(intent, 8);
    }

    private void openAlarmSettings() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceAlarmSetting.class);
        // Slot order is max_I, min_V, max_P, max_temp_i, std_type, and onActivityResult reads
        // slots 0 to 3 back in that order; slot 3 is -1 when the device reports no max_temp_i.
        int[] alarmValue = new int[]{
                lastStatus.path("max_I").asInt(0),
                lastStatus.path("min_V").asInt(0),
                lastStatus.path("max_P").asInt(0),
                lastStatus.has("max_temp_i") ? lastStatus.path("max_temp_i").asInt(0) : -1,
                lastStatus.path("std_type").asInt(0)
        };
        intent.putExtra("data", alarmValue);
        // Request code 7 routes the returned array to the alarm branch of onActivityResult.
        startActivityForResult(intent, 7);
    }

    private void initHelpers() {
        soundId = loadSound(R.raw.socket_power_click);
        signalHelper = new SignalIconHelper(this);
    }

    private void startDelayCountdown() {

        // Ticks once a second after a 1 ms start delay, so the label fills almost at once;
        // disposal at ON_PAUSE ends the ticks, and onResume starts a new stream, so only one
        // countdown runs while the screen is visible.
        Observable.interval(1, 1000, TimeUnit.MILLISECONDS)
                .map(v -> isOn && delayShutdownTime > 0)
                .map(v -> {
                    // Stays empty when the socket is off, no deadline is set or the deadline has
                    // passed, which blanks the label.
                    String text = "";
                    if (v) {
                        long now = new Date().getTime() / 1000;
                        // Example: with a deadline of 10 130 and a current epoch second of 10 000,
                        // remaining is 130, giving 2 minutes and 10 seconds.
                        long remaining = delayShutdownTime - now;
                        if (remaining > 0) {
                            int remainingMinutes = (int) (remaining / 60);
                            int remainingSeconds = (int) (remaining % 60);
                            String timeText = getResources().getQuantityString(R.plurals.text_second, remainingSeconds, remainingSeconds);
                            if (remainingMinutes > 0) {
                                timeText = getString(R.string.text_delay_minute_second_shutdown,
                                        getResources().getQuantityString(R.plurals.text_minute, remainingMinutes, remainingMinutes),
                                        timeText);
                            } else {
                                // Below one minute the minute slot receives an empty string, and
                                // trim removes whitespace the format leaves around it.
                                timeText = getString(R.string.text_delay_minute_second_shutdown, "", timeText).trim();
                            }
                            text = timeText;
                        }
                    }
                    return text;
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                .subscribe(v -> binding.textDelayShutdown.setText(v), e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }

    private void updateTitle() {
        setTitle(device.name);
    }

    /**
     * Returns the signed gap in minutes within the current day, with no wrap to tomorrow: at 22:30
     * a target of 06:00 gives 360 − 1350 = −990, and a target equal to now gives 0, and callers
     * treat both as not pending today.
     */
    private int minutesUntil(int targetHour, int targetMinute) {
        Calendar now = Calendar.getInstance();
        int targetTotal = targetHour * 60 + targetMinute;
        int nowTotal = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return targetTotal - nowTotal;
    }

    private void onTimerClicked(View view) {
        // Devices reporting a version below 2 use the two-timer page, whose result returns through
        // request code 1; newer ones open the multi-timer page, which is started without a result,
        // and refresh their hint through onStatusUpdated.
        if (lastStatus.path("version").asInt(0) < 2) {
            openTimerPage();
        } else {
            openTimerPageV1();
        }
    }

    private void showPopupMenu() {
        View content = View.inflate(this, R.layout.view_pop_device_socket_menu, null);
        TextView textSet = content.findViewById(R.id.textDeviceInfo);
        TextView textTimer = content.findViewById(R.id.textTimer);
        TextView textAlarmSet = content.findViewById(R.id.textAlarmSet);
        TextView textAlarmMsg = content.findViewById(R.id.textAlarmMsg);

        TextView textPowerOffMemory = content.findViewById(R.id.text_power_off_memory);
        TextView textCancel = content.findViewById(R.id.textCancel);

        TextView text_delay_shutdown = content.findViewById(R.id.text_delay_shutdown);
        // −1 marks a device without power-off memory and hides that entry.
        int recover = lastStatus.path("recover").asInt(-1);
        text_delay_shutdown.setVisibility(lastStatus.has("relay_delay_shutdown") ? View.VISIBLE : View.GONE);
        textPowerOffMemory.setVisibility(recover > -1 ? View.VISIBLE : View.GONE);
        // The timer and electricity entries are always hidden on this device.
        textTimer.setVisibility(View.GONE);
        content.findViewById(R.id.textElectricity).setVisibility(View.GONE);
        // The alarm entries need all three limits, because openAlarmSettings and the request-7
        // result always read and send max_I, min_V and max_P.
        if (lastStatus.has("max_I") && lastStatus.has("max_P") && lastStatus.has("min_V")) {
            textAlarmSet.setVisibility(View.VISIBLE);
            textAlarmMsg.setVisibility(View.VISIBLE);
        } else {
            textAlarmSet.setVisibility(View.GONE);
            textAlarmMsg.setVisibility(View.GONE);
        }

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(content);
        dialog.show();

        // Each entry dismisses the sheet; the two entries that open dialogs dismiss first so only
        // one sheet is on screen.
        textSet.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });
        textAlarmSet.setOnClickListener(v1 -> {
            openAlarmSettings();
            dialog.dismiss();
        });

        textAlarmMsg.setOnClickListener(v1 -> {
            openAlarmMessages();
            dialog.dismiss();
        });

        textPowerOffMemory.setOnClickListener(v1 -> {
            dialog.dismiss();
            showPowerOffMemoryDialog();
        });

        text_delay_shutdown.setOnClickListener(v1 -> {
            dialog.dismiss();
            showDelayShutdownDialog();
        });

        textCancel.setOnClickListener(v1 -> dialog.dismiss());
    }

    /**
     * Both timers are decoded the same way: the raw value gives hour, minute, a day mask from the
     * second byte and an enabled flag from the low byte, and the time passes through ScheduleTime
     * before it is stored and used to expand the mask into weekday flags.
     */
    private void parseTimerSettings(JsonNode status) {
        int powerOnValue = status.path("timer_open").asInt(0);
        TimerCode code = new TimerCode(powerOnValue);
        int hourUTC = code.getHour();
        int minuteUTC = code.getMinute();
        powerOnDayBits = code.getSecondByte();
        powerOnEnabled = code.hasLowByte();
        ScheduleTime time = new ScheduleTime(hourUTC, minuteUTC);
        powerOnHour = time.getHour();
        powerOnMinute = time.getMinute();
        powerOnDays = time.toWeekdays(powerOnDayBits);
        int powerOffValue = status.path("timer_close").asInt(0);
        TimerCode timerClose = new TimerCode(powerOffValue);
        int hourUTCOff = timerClose.getHour();
        int minuteUTCOff = timerClose.getMinute();
        powerOffDayBits = timerClose.getSecondByte();
        powerOffEnabled = timerClose.hasLowByte();
        ScheduleTime timeOff = new ScheduleTime(hourUTCOff, minuteUTCOff);
        powerOffHour = timeOff.getHour();
        powerOffMinute = timeOff.getMinute();
        powerOffDays = timeOff.toWeekdays(powerOffDayBits);
    }

    /**
     * Picks which legacy timer to announce, considering only timers still ahead today, either
     * because today's flag is set or because the mask is 0, and hides the hint when neither
     * qualifies.
     */
    private void updateHintLegacy() {
        int nowWeekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // 判断哪个是下次执行
        if (powerOnEnabled && powerOffEnabled) {
            // 1. 先判断当前星期开启是否安装了
            int onTime = minutesUntil(powerOnHour, powerOnMinute);
            boolean onThisDay = powerOnDays[nowWeekDay - 1];
            // 再判断是否开启都是开机
            boolean onPowerOnAll = (powerOnDayBits == 0) && (onTime > 0);
            // 判断开启是否当天
            boolean onPowerOnThisDay = onThisDay && (onTime > 0);
            int offTime = minutesUntil(powerOffHour, powerOffMinute);
            boolean offThisDay = powerOffDays[nowWeekDay - 1];

            boolean onPowerOffAll = (powerOffDayBits == 0) && (offTime > 0);

            boolean onPowerOffThisDay = offThisDay && (offTime > 0);

            // When both timers are pending today the smaller gap wins, and a tie favours power-on.
            if ((onPowerOnThisDay && onPowerOffThisDay) || (onPowerOnAll && onPowerOffAll)) {
                if ((onTime - offTime) <= 0) {
                    showPowerOnHint();
                } else {
                    showPowerOffHint();
                }
            } else if ((onPowerOnThisDay && onPowerOffAll) || (onPowerOffThisDay && onPowerOnAll)) {
                if ((onTime - offTime) <= 0) {
                    showPowerOnHint();
                } else {
                    showPowerOffHint();
                }
            } else if (!onPowerOnThisDay && (onPowerOffAll || onPowerOffThisDay)) {
                showPowerOffHint();
            } else if (!onPowerOffThisDay && (onPowerOnAll || onPowerOnThisDay)) {
                showPowerOnHint();
            } else {
                binding.textMsg.setVisibility(View.INVISIBLE);
            }
        } else if (powerOnEnabled) {
            int onTime = minutesUntil(powerOnHour, powerOnMinute);
            boolean onThisDay = powerOnDays[nowWeekDay - 1];
            // 再判断是否开启都是开机
            boolean onPowerOnAll = (powerOnDayBits == 0) && (onTime > 0);
            // 判断开启是否当天
            boolean onPowerOnThisDay = onThisDay && (onTime > 0);
            if (onPowerOnAll || onPowerOnThisDay) {
                showPowerOnHint();
            } else {
                binding.textMsg.setVisibility(View.INVISIBLE);
            }
        } else if (powerOffEnabled) {
            int offTime = minutesUntil(powerOffHour, powerOffMinute);
            boolean offThisDay = powerOffDays[nowWeekDay - 1];
            boolean onPowerOffAll = (powerOffDayBits == 0) && (offTime > 0);
            boolean onPowerOffThisDay = offThisDay && (offTime > 0);
            if (onPowerOffAll || onPowerOffThisDay) {
                showPowerOffHint();
            } else {
                binding.textMsg.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.textMsg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The selected state drives the on/off look of both the button and the socket image; the
     * button is also re-enabled here.
     */
    private void setPowerState(boolean powerState) {
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(powerState);
        binding.imageSocket.setSelected(powerState);
    }

    private void showPowerOffHint() {
        // Only the minute is zero-padded, so 7:05 is shown rather than 07:05.
        String powerOffTime = powerOffMinute < 10 ? (powerOffHour + ":0" + powerOffMinute) : (powerOffHour + ":" + powerOffMinute);
        binding.textMsg.setVisibility(View.VISIBLE);
        binding.textMsg.setText(getString(R.string.text_device_power_off, powerOffTime));
    }

    private void showPowerOnHint() {
        String powerOnTime = powerOnMinute < 10 ? (powerOnHour + ":0" + powerOnMinute) : (powerOnHour + ":" + powerOnMinute);
        binding.textMsg.setVisibility(View.VISIBLE);
        binding.textMsg.setText(getString(R.string.text_device_will_power_on, powerOnTime));
    }

    private void openTimerPage() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimer.class);
        // These extras are the keys the request-1 branch of onActivityResult reads back.
        intent.putExtra("power_on_hour", powerOnHour);
        intent.putExtra("power_on_minute", powerOnMinute);
        intent.putExtra("power_on_day", powerOnDays);
        intent.putExtra("power_on_enabled", powerOnEnabled);
        intent.putExtra("power_off_hour", powerOffHour);
        intent.putExtra("power_off_minute", powerOffMinute);
        intent.putExtra("power_off_day", powerOffDays);
        intent.putExtra("power_off_enabled", powerOffEnabled);
        startActivityForResult(intent, 1);
    }

    private void openTimerPageV1() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimerV1.class);
        // Passes the whole device object, since the multi-timer page reads its data from the
        // device rather than from decoded fields.
        intent.putExtra("device", this.device);
        startActivity(intent);
    }

    private void showDelayShutdownDialog() {
        View content = View.inflate(this, R.layout.activity_device_air_conditioner_socket_popupwindow_view_delay_shutdown_set, null);
        Button btnCancel = content.findViewById(R.id.buttonCancel);
        Button btnOk = content.findViewById(R.id.buttonSave);

        NumberPicker nHour = content.findViewById(R.id.numberPicker);
        // The value is set before the range, and the range is 0 to 60.
        nHour.setValue(0);
        nHour.setMaxValue(60);
        PickerUtils.setup(nHour);
        PickerUtils.configure(nHour, 0);

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(content);
        dialog.show();

        btnCancel.setOnClickListener(v1 -> dialog.dismiss());
        btnOk.setOnClickListener(v -> {
            // The picked value is multiplied by 60 and added to the current epoch second, so
            // picking 15 sends a deadline 900 seconds ahead; picking 0 sends the current second,
            // which the countdown shows as empty.
            int hour = nHour.getValue() * 60;
            Date date = Calendar.getInstance(Locale.getDefault()).getTime();
            long now = date.getTime() / 1000;
            ObjectNode cmd = JsonUtils.newObjectNode().put("relay_delay_shutdown", now + hour);
            sendCommand(cmd);
            dialog.dismiss();
        });
    }

    /**
     * Chooses, among enabled timers, the one with the smallest positive gap today and shows its
     * text, or hides the hint when none is pending.
     */
    private void showNextTimerHint(ArrayList<TimerSettings> data) {
        // 判断哪个是下次执行
        Map<String, String> minText = new HashMap<>();
        int min = 0;

        for (int i = 0; i < data.size(); ++i) {
            TimerSettings s = data.get(i);
            // A second byte of exactly 128 lets a timer qualify whenever its time is still ahead,
            // even if today's weekday flag is clear.
            int repeat = new TimerCode(s.rawValue).getSecondByte();
            int nowWeekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            boolean thisDay = s.weekDays[nowWeekDay - 1];
            int onStartTime = minutesUntil(s.hour, s.minute);
            boolean onceDay = repeat == 128 && onStartTime > 0;
            boolean allDay = thisDay && (onStartTime > 0);
            if (allDay || onceDay) {
                String startTime = s.minute < 10 ? (s.hour + ":0" + s.minute) : (s.hour + ":" + s.minute);
                String strStart;
                // An onOff value of false produces the power-on wording and true produces the
                // power-off wording.
                if (!s.onOff) {
                    strStart = getString(R.string.text_device_will_power_on, startTime);
                } else {
                    strStart = getString(R.string.text_device_power_off, startTime);
                }
                // 0 means no candidate yet, which is sound because a qualifying gap is always
                // positive; equal gaps keep the earlier timer in the list.
                if (min == 0) {
                    min = onStartTime;
                    minText.put("str", strStart);
                } else if (min > onStartTime) {
                    min = onStartTime;
                    minText.clear();
                    minText.put("str", strStart);
                }
            }
        }
        String str = minText.get("str");
        if (str != null) {
            binding.textMsg.setVisibility(View.VISIBLE);
            binding.textMsg.setText(str);
        } else {
            binding.textMsg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, getToolbar());
    }

    @Override
    public boolean supportsLocalControl() {
        // Returning false declares that this screen offers no local control.
        return false;
    }

    private void showPowerOffMemoryDialog() {
        View dialogV = View.inflate(getActivity2(), R.layout.view_dialog_power_off_memory_set, null);
        RadioGroup radioGroup = dialogV.findViewById(R.id.radio_group);
        RadioButton rbAll = dialogV.findViewById(R.id.rb_before_power_off);
        RadioButton rbOn = dialogV.findViewById(R.id.rb_power_on);
        RadioButton rbOff = dialogV.findViewById(R.id.rb_power_off);

        // Preselects the radio matching recover: 0 for the before-power-off option, 1 for off and
        // 2 for on.
        int recover = lastStatus.path("recover").asInt(-1);
        rbAll.setChecked(recover == 0);
        rbOff.setChecked(recover == 1);
        rbOn.setChecked(recover == 2);

        AlertDialog dlg = new AlertDialog.Builder(getActivity2())
                .setView(dialogV)
                .setNegativeButton(R.string.text_cancel, null)
                .create();

        // Selecting an option sends it at once and closes the dialog, so only Cancel leaves
        // without a change.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {

            if (checkedId == R.id.rb_before_power_off) {
                sendCommand(JsonUtils.newObjectNode().put("recover", 0));
                dlg.dismiss();
            } else if (checkedId == R.id.rb_power_off) {
                sendCommand(JsonUtils.newObjectNode().put("recover", 1));
                dlg.dismiss();
            } else if (checkedId == R.id.rb_power_on) {
                sendCommand(JsonUtils.newObjectNode().put("recover", 2));
                dlg.dismiss();
            }
        });

        dlg.show();
    }

    public final void onPowerToggleClicked(View v) {
        // Debounces the button before reading it, since the command is built from the button's
        // current state.
        CommonUtils.debounceClick(binding.buttonPower);

        // A selected (on) button sends k_close true, so each click asks for the opposite of the
        // shown state.
        boolean on = binding.buttonPower.isSelected();
        sendCommandWithFeedback(JsonUtils.newObjectNode().put("k_close", on), soundId);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pages and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1) {
                int powerOnHour = data.getIntExtra("power_on_hour", 0);
                int powerOnMinute = data.getIntExtra("power_on_minute", 0);
                boolean[] powerOnDay = data.getBooleanArrayExtra("power_on_day");
                boolean powerOnEnabled = data.getBooleanExtra("power_on_enabled", false);
                // Each timer is re-encoded from the page's hour, minute and weekday flags into a
                // minute-of-day value and a weekday mask, mirroring the decoding in
                // parseTimerSettings.
                TimeEncoder totalPowerOnEncoder = new TimeEncoder(powerOnHour, powerOnMinute);
                int powerOnBinaryUTC = totalPowerOnEncoder.getMinuteOfDay();
                int powerOnDayBinaryUTC = totalPowerOnEncoder.toWeekdayMask(powerOnDay);
                int powerOffHour = data.getIntExtra("power_off_hour", 0);
                int powerOffMinute = data.getIntExtra("power_off_minute", 0);
                boolean[] powerOffDay = data.getBooleanArrayExtra("power_off_day");
                boolean powerOffEnabled = data.getBooleanExtra("power_off_enabled", false);

                TimeEncoder totalPowerOffEncoder = new TimeEncoder(powerOffHour, powerOffMinute);
                int powerOffBinaryUTC = totalPowerOffEncoder.getMinuteOfDay();
                powerOffDayBits = totalPowerOffEncoder.toWeekdayMask(powerOffDay);

                DebugLog.debug("powerOffDayBinaryUTC = " + powerOffDayBits);

                // 开机
                TimerCode timer = new TimerCode(0);
                timer.setSecondByte(powerOnDayBinaryUTC);
                timer.setThirdByte(powerOnBinaryUTC);
                timer.setSwitch(powerOnEnabled);

                // 关机
                TimerCode timerOff = new TimerCode(0);
                timerOff.setSecondByte(powerOffDayBits);
                timerOff.setThirdByte(powerOffBinaryUTC);
                timerOff.setSwitch(powerOffEnabled);

                ObjectNode param = JsonUtils.newObjectNode();

                // Only timers whose encoded value differs from the last status are included; when
                // neither differs nothing is queued.
                if (lastStatus.path("timer_open").asInt(0) != timer.getValue()) {
                    param.put("timer_open", timer.getValue());
                }

                if (lastStatus.path("timer_close").asInt(0) != timerOff.getValue()) {
                    param.put("timer_close", timerOff.getValue());
                }

                if (param.size() > 0) {
                    // Queued with setPendingCommand rather than sent directly with sendCommand.
                    setPendingCommand(param);
                }

            } else if (requestCode == 7) {

                int[] setData = data.getIntArrayExtra("data");

                // Slot 3 is written only for devices that report max_temp_i, and slot 4 is never
                // sent back.
                if (setData != null) {
                    ObjectNode param = JsonUtils.newObjectNode();
                    int maxI = setData[0];
                    int minV = setData[1];
                    int maxP = setData[2];
                    param.put("max_I", maxI);
                    param.put("min_V", minV);
                    param.put("max_P", maxP);
                    if (lastStatus.has("max_temp_i")) {
                        param.put("max_temp_i", setData[3]);
                    }
                    sendCommand(param);
                }
            } else if (requestCode == 8) {
                // Defaults to −1 when the extra is missing, so only an explicit 0 sends a command.
                int h_s = data.getIntExtra("h_s", -1);
                if (h_s == 0) {
                    sendCommand(JsonUtils.newObjectNode().put("h_s", 0));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initListeners and the later steps touch its views.
        binding = ActivityDeviceSocketKd7p1Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initListeners();
        initHelpers();
        updateTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The info item opens the bottom-sheet menu, and the event still goes to the base class.
        if (item.getItemId() == R.id.select_info_op) {
            showPopupMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown starts only when the last status carries relay_delay_shutdown, and it
        // restarts on each resume because ON_PAUSE disposes it.
        if (lastStatus.has("relay_delay_shutdown")) {
            binding.textDelayShutdown.setVisibility(View.VISIBLE);
            startDelayCountdown();
        } else {
            binding.textDelayShutdown.setVisibility(View.INVISIBLE);
        }
        // With rssi only the text is shown and filled by signalHelper; without it the whole signal
        // container is hidden.
        RssiBinding rb = RssiBinding.bind(binding.getRoot());
        if (lastStatus.has("rssi")) {
            rb.textRssi.setVisibility(View.VISIBLE);
            signalHelper.showSignalText(lastStatus.path("rssi").asInt(0), rb.textRssi);
            DebugLog.debug("onStart " + lastStatus.path("rssi").asInt(0));

        } else rb.relativeRssi.setVisibility(View.GONE);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        DebugLog.debug("alarm refreshStatus status = " + status);
        // The base class runs first; the version test below reads lastStatus, not the status
        // passed in.
        super.onStatusUpdated(status);
        isOn = !status.path("k_close").asBoolean(true);
        // The power button follows every status update.
        setPowerState(isOn);
        delayShutdownTime = status.path("relay_delay_shutdown").asInt(0);
        if (status.has("rssi")) {
            DebugLog.debug("onStart " + status.path("rssi").asInt(0));
        }
        // The legacy hint reads the timer fields that parseTimerSettings takes from this status.
        parseTimerSettings(status);
        if (lastStatus.path("version").asInt(0) < 2) {
            updateHintLegacy();
        } else {
            // For version 2 and above the hint comes from the server timer list, and the request
            // is bound to the screen's lifecycle.
            DeviceApi.getTimerSet(device.id)
                    .to(bindLifecycle())
                    .subscribe(v -> {
                        JsonNode node = v.path("timer_set");
                        // A missing timer_set yields a node of size 0, so the list stays empty and
                        // showNextTimerHint hides the hint.
                        if (node == null) {
                            return;
                        }
                        ArrayList<TimerSettings> data = new ArrayList<>();
                        for (int i = 0; i < node.size(); ++i) {
                            TimerSettings t = new TimerSettings();
                            t.rawValue = node.path(i).asInt(0);
                            t.parseFromRaw();
                            // Disabled timers are dropped before the next one is chosen.
                            if (t.enabled) {
                                data.add(t);
                            }
                        }
                        showNextTimerHint(data);
                    }, e -> {
                        ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                    });
        }
    }

}
