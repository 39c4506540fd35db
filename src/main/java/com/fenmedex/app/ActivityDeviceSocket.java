/*
 * Drives the screen for a switchable power socket: it shows live readings from the device's status
 * JSON, toggles power, and shows the next power-on or power-off timer due today. refreshStatus
 * fills the readouts and decodes the "timer_open" and "timer_close" words into the powerOn and
 * powerOff fields, which openCommonTimer and updateAlarmMessage then read. For status version
 * below 2, the timer message is computed locally from those fields. Otherwise DeviceApi is
 * subscribed with timerListener, and the returned timer list goes through showTimerMessages. A
 * bottom popup opens other screens, and onActivityResult turns results for request codes 1, 7 and
 * 8 into JSON settings to send.
 */
package com.fenmedex.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.TimerItem;
import com.fenmedex.app.util.RssiDisplay;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.TimeDecoder;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.util.DeviceStatusHelper;
import com.fenmedex.app.util.TimeEncoder;
import com.fenmedex.app.util.ScheduleCodec;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceSocket extends BaseActivity2 {

    /**
     * Power-on timer as decoded by applyTimerSettings; these fields are only filled once
     * refreshStatus has run.
     */
    private int powerOnHour;
    private int powerOnMinute;
    /**
     * One flag per weekday, indexed by Calendar.DAY_OF_WEEK minus one, so it needs at least seven
     * entries.
     */
    private boolean[] powerOnDays;
    private boolean powerOnEnabled;
    /**
     * Raw day bits from ScheduleCodec; updateAlarmMessage treats 0 as a one-shot timer that can
     * fire today whatever the weekday flags say.
     */
    private int powerOnRepeatMask;

    /**
     * Power-off counterpart of the power-on fields, with the same rules; onActivityResult also
     * overwrites powerOffRepeatMask.
     */
    private int powerOffHour;
    private int powerOffMinute;
    private boolean[] powerOffDays;
    private boolean powerOffEnabled;
    private int powerOffRepeatMask;

    @BindView(R.id.buttonPower)
    ImageButton mButtonPower;
    @BindView(R.id.textViewPower)
    TextView mTextViewPower;

    @BindView(R.id.textViewActiveElectric)
    TextView mTextViewActiveElectric;

    @BindView(R.id.textViewTotalElectric)
    TextView mTextViewTotalElectric;
    @BindView(R.id.textViewTotalPower)
    TextView mTextViewTotalPower;
    @BindView(R.id.textViewVoltage)
    TextView mTextViewVoltage;
    @BindView(R.id.textViewMsg)
    TextView mTextViewMsg;
    // rssi
    @BindView(R.id.relativeRSSI)
    RelativeLayout mRelativeRSSI;
    @BindView(R.id.textRSSI)
    TextView mTextRSSI;

    private RssiDisplay rssiHelper;

    /**
     * Sound handle from loadSound, passed with each power command in onPowerClick.
     */
    private int clickSoundId;
    /**
     * Created in initToolbar, and used by refreshStatus only for status version 2 or higher.
     */
    private DeviceApi deviceStatusManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_socket);
        ButterKnife.bind(this);
        initPowerButton();
        initHelpers();
        initToolbar();
    }

    private void initPowerButton() {

        // The system click sound is turned off because onPowerClick plays its own through
        // PhoneUtils.playClick.
        assert mButtonPower != null;
        mButtonPower.setSoundEffectsEnabled(false);
        mButtonPower.setEnabled(true);
    }

    private void initToolbar() {
        // The status bar is set fully transparent here; the popup later dims it to 0.5 and its
        // dismiss listener sets it to 1.
        StatusBarUtil.setAlpha(this, 0);
        toolbar = (Toolbar) this.findViewById(R.id.tb);
        toolbar.setTitle(device.name);
        setSupportActionBar(toolbar);
        deviceStatusManager = new DeviceApi();

    }

    private void initHelpers() {

        clickSoundId = loadSound(R.raw.socket_power_click);
        rssiHelper = new RssiDisplay(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (status.has("rssi")) {
            mTextRSSI.setVisibility(View.VISIBLE);
            rssiHelper.showRssi(status.optInt("rssi"), mTextRSSI);
            Logger.d("onStart " + status.optInt("rssi"));
        } else {
            mRelativeRSSI.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshStatus(JSONObject status) {
        Logger.d("alarm refreshStatus status = " + status);
        super.refreshStatus(status);

        // "k_close" is true when the socket is off, and a missing key defaults to off, so the
        // button shows selected only when the key is explicitly false.
        setPowerState(!status.optBoolean("k_close", true));
        Integer mkeyP = status.optInt("key_P");
        mTextViewPower.setText(getString(R.string.text_transform_int_null, mkeyP));
        Integer mkeyV = status.optInt("key_V");
        mTextViewVoltage.setText(getString(R.string.text_transform_int_null, mkeyV));

        // Current and energy arrive as hundredths, so for example a key_I of 1234 is shown as
        // 12.34.
        Integer ikeyI = status.optInt("key_I");
        mTextViewTotalElectric.setText(getString(R.string.text_transform_float_two_null, (float) ikeyI / 100));
        Integer ees = status.optInt("E_stats");
        mTextViewTotalPower.setText(getString(R.string.text_transform_float_two_null, (float) ees / 100));
        // Computes power divided by voltage, with 0 used when the voltage is 0 to avoid dividing
        // by zero; for example P 440 and V 220 show 2.00.
        mTextViewActiveElectric.setText(getString(R.string.text_transform_float_two_null, mkeyV == 0 ? 0f : (float) mkeyP / mkeyV));
        if (status.has("rssi")) {
            Logger.d("onStart " + status.optInt("rssi"));
        }

        applyTimerSettings(status);
        // The version is read from the activity's status field, not from the argument. Below 2,
        // the message is built from the fields just decoded; otherwise the device's timer list is
        // fetched and rendered by timerListener.
        if (this.status.optInt("version") < 2) {
            updateAlarmMessage();
        } else {
            deviceStatusManager.subscribe(device.sn, timerListener);
        }
    }

    /**
     * Always re-enables the button; the selected state mirrors the socket's power.
     */
    private void setPowerState(boolean powerOn) {

        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(powerOn);
    }

    /**
     * ScheduleCodec splits each packed timer integer into hour, minute, day bits and an enabled
     * flag. TimeDecoder then turns the hour and minute into display values and expands the day
     * bits into a weekday array. onActivityResult reverses this with TimeEncoder and
     * ScheduleCodec.encode.
     */
    private void applyTimerSettings(JSONObject status) {

        // 解析 - 开
        {
            ScheduleCodec codec = new ScheduleCodec(status.optInt("timer_open"));
            int splhmt = codec.getHour();
            int splmmt = codec.getMinute();
            powerOnRepeatMask = codec.getDays();
            powerOnEnabled = codec.isEnabled();

            TimeDecoder decoder = new TimeDecoder(splhmt, splmmt);
            powerOnHour = decoder.hour();
            powerOnMinute = decoder.minute();
            powerOnDays = decoder.decodeDays(powerOnRepeatMask);
        }

        // 解析 - 关
        {
            ScheduleCodec codec = new ScheduleCodec(status.optInt("timer_close"));
            int splhmt = codec.getHour();
            int splmmt = codec.getMinute();
            powerOffRepeatMask = codec.getDays();
            powerOffEnabled = codec.isEnabled();

            TimeDecoder decoder = new TimeDecoder(splhmt, splmmt);
            powerOffHour = decoder.hour();
            powerOffMinute = decoder.minute();
            powerOffDays = decoder.decodeDays(powerOffRepeatMask);
        }
    }

    /**
     * Passes the current timers to ActivityDeviceCommonTimer under the same extra keys that
     * onActivityResult reads back for request code 1.
     */
    private void openCommonTimer() {

        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceCommonTimer.class);
        intent.putExtra("power_on_hour", powerOnHour);
        intent.putExtra("power_on_minute", powerOnMinute);
        intent.putExtra("power_on_day", powerOnDays);
        intent.putExtra("power_on_enabled", powerOnEnabled);
        // 关灯
        intent.putExtra("power_off_hour", powerOffHour);
        intent.putExtra("power_off_minute", powerOffMinute);
        intent.putExtra("power_off_day", powerOffDays);
        intent.putExtra("power_off_enabled", powerOffEnabled);
        startActivityForResult(intent, 1);

    }

    private void openDeviceTimer() {

        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimer.class);
        intent.putExtra("sn", device.sn);
        intent.putExtra("p_w", device.password);
        startActivity(intent);
    }

    private void showPowerOnMessage() {

        // Pads single-digit minutes, so 7 and 5 become "7:05"; the hour is not padded.
        String time = powerOnMinute < 10 ? powerOnHour + ":0" + powerOnMinute : powerOnHour + ":" + powerOnMinute;
        mTextViewMsg.setVisibility(View.VISIBLE);
        mTextViewMsg.setText(getString(R.string.text_device_will_power_on, time));
    }

    private void showPowerOffMessage() {

        String time = powerOffMinute < 10 ? powerOffHour + ":0" + powerOffMinute : powerOffHour + ":" + powerOffMinute;
        mTextViewMsg.setVisibility(View.VISIBLE);
        mTextViewMsg.setText(getString(R.string.text_device_power_off, time));
    }

    // Shows the next pending power on/off timer of today, if any
    private void updateAlarmMessage() {

        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so day minus 1 indexes the weekday arrays from 0
        // to 6.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (powerOnEnabled && powerOffEnabled) {
            // A positive minute count means the timer is still ahead today. A timer counts as
            // pending if it is one-shot (mask 0) or set for today's weekday, and not yet passed.
            int PON = minutesUntil(powerOnHour, powerOnMinute);
            boolean PO = powerOnDays[(day - 1)];
            boolean PON1 = (powerOnRepeatMask == 0) && (PON > 0);
            boolean POT = PO && (PON > 0);
            int POF = minutesUntil(powerOffHour, powerOffMinute);
            boolean PF = powerOffDays[(day - 1)];
            boolean POF1 = (powerOffRepeatMask == 0) && (POF > 0);
            boolean POFT = PF && (POF > 0);
            // When both timers are pending, the sooner one is shown. For example, at 10:00 with
            // power-on at 12:30 (PON 150) and power-off at 11:00 (POF 60), the difference is 90,
            // so the power-off message shows. A tie shows power-on.
            if ((POT && POFT) || (PON1 && POF1)) {
                if (PON - POF <= 0) {
                    showPowerOnMessage();
                } else {
                    showPowerOffMessage();
                }
            } else if ((POT && POF1) || (POFT && PON1)) {
                if (PON - POF <= 0) {
                    showPowerOnMessage();
                } else {
                    showPowerOffMessage();
                }

            } else if (POF1 || POFT) {
                showPowerOffMessage();
            } else if (PON1 || POT) {
                showPowerOnMessage();
            } else {
                mTextViewMsg.setVisibility(View.INVISIBLE);
            }

        } else if (powerOnEnabled) {
            // POT == 设备定时器打开生效, PON1 == 设备非重复定时器打开生效
            int PON = minutesUntil(powerOnHour, powerOnMinute);
            boolean PO = powerOnDays[day - 1];
            boolean PON1 = powerOnRepeatMask == 0 && PON > 0;
            boolean POT = PO && PON > 0;
            if (PON1 || POT) {
                showPowerOnMessage();
            } else {
                mTextViewMsg.setVisibility(View.INVISIBLE);
            }

        } else if (powerOffEnabled) {
            int POFF = minutesUntil(powerOffHour, powerOffMinute);
            boolean PF = powerOffDays[day - 1];
            boolean POF1 = powerOffRepeatMask == 0 && POFF > 0;
            boolean POFT = PF && POFF > 0;
            if (POF1 || POFT) {
                showPowerOffMessage();
            } else {
                mTextViewMsg.setVisibility(View.INVISIBLE);
            }
        } else {
            mTextViewMsg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keeps the enabled timer with the smallest positive minute count left today; the map only
     * ever holds that one string. A count of 0 marks that nothing is chosen yet, which works
     * because only counts above 0 are accepted. Ties keep the earlier list entry. For example,
     * timers 30 and 10 minutes away leave the 10-minute one.
     */
    private void showTimerMessages(ArrayList<TimerItem> runnings) {

        Map<String, Object> map = new HashMap<>();
        int minutes = 0;
        for (int i = 0; i < runnings.size(); i++) {
            TimerItem item = runnings.get(i);
            int loopType = new ScheduleCodec(item.value).getDays();
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            boolean loop = item.days[(day - 1)];
            int mins = minutesUntil(item.hour, item.minute);
            // A timer qualifies when today's weekday flag is set, or its day value equals 0x80,
            // and it has not yet passed today.
            if (loop && mins > 0 || loopType == 0x80 && mins > 0) {
                String time;
                if (item.minute < 10) {
                    time = item.hour + ":0" + item.minute;
                } else {
                    time = item.hour + ":" + item.minute;
                }
                String str;
                if (!item.isPowerOff) {
                    str = getString(R.string.text_device_will_power_on, time);
                } else {
                    str = getString(R.string.text_device_power_off, time);
                }
                if (minutes == 0) {
                    map.put("str", str);
                    minutes = mins;
                } else if (minutes > mins) {
                    map.clear();
                    map.put("str", str);
                    minutes = mins;
                }
            }
        }

        String str = (String) map.get("str");
        if (str != null) {
            mTextViewMsg.setVisibility(View.VISIBLE);
            mTextViewMsg.setText(str);
        } else {
            mTextViewMsg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Compares clock times within today only, with no wrap past midnight: at 23:50, a target of
     * 0:10 gives -1420, which callers treat as already passed.
     */
    private int minutesUntil(int hour, int minute) {
        Calendar now = Calendar.getInstance();
        int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return (hour * 60 + minute) - nowMinutes;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results that carry data are handled. Request code 19 from openDeviceInfo
        // has no branch here.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1) {
                // The local variables below shadow the timer fields of the same names, so only
                // powerOffRepeatMask is written back to a field.
                JSONObject commands = new JSONObject();

                // 定时打开, 默认 0:00
                int powerOnHour = data.getIntExtra("power_on_hour", 0);
                int powerOnMinute = data.getIntExtra("power_on_minute", 0);
                boolean[] powerOnDay = data.getBooleanArrayExtra("power_on_day");
                boolean powerOnEnabled = data.getBooleanExtra("power_on_enabled", false);

                // Rebuilds each packed word from a zero codec, so no bits from the old status word
                // are kept.
                TimeEncoder encoder = new TimeEncoder(powerOnHour, powerOnMinute);
                int hour = encoder.encodeTime();
                int dayBinary = encoder.encodeDays(powerOnDay);
                ScheduleCodec codec = new ScheduleCodec(0);
                codec.setDays(dayBinary);
                codec.setTime(hour);
                codec.setEnabled(powerOnEnabled);
                // 定时关闭
                int powerOffHour = data.getIntExtra("power_off_hour", 0);
                int powerOffMinute = data.getIntExtra("power_off_minute", 0);
                boolean[] powerOffDay = data.getBooleanArrayExtra("power_off_day");
                boolean powerOffEnabled = data.getBooleanExtra("power_off_enabled", false);

                TimeEncoder encoder1 = new TimeEncoder(powerOffHour, powerOffMinute);
                hour = encoder1.encodeTime();
                powerOffRepeatMask = encoder1.encodeDays(powerOffDay);
                Logger.d("powerOffDayBinaryUTC = " + powerOffRepeatMask);
                ScheduleCodec codec1 = new ScheduleCodec(0);
                codec1.setDays(powerOffRepeatMask);
                codec1.setTime(hour);
                codec1.setEnabled(powerOffEnabled);

                try {
                    // Only words that differ from the current status are sent; if neither changed,
                    // no command goes out.
                    if (status.optInt("timer_open") != codec.encode()) {
                        commands.put("timer_open", codec.encode());
                    }
                    if (status.optInt("timer_close") != codec1.encode()) {
                        commands.put("timer_close", codec1.encode());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                if (commands.length() > 0)
                    sendTimerSettings(commands);

            } else if (requestCode == 7) {
                JSONObject jsonObject = new JSONObject();
                // The array order is max_I, min_V, max_P, max_temp_i, the same order openAppAlarm
                // sends. The fourth value is sent only when the device reports max_temp_i.
                int[] settings = data.getIntArrayExtra("data");
                try {
                    jsonObject.put("max_I", settings[0]);
                    jsonObject.put("min_V", settings[1]);
                    jsonObject.put("max_P", settings[2]);
                    if (status.has("max_temp_i")) {
                        jsonObject.put("max_temp_i", settings[3]);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendSettings(jsonObject);

            } else if (requestCode == 8) {
                // The default of -1 means a missing extra is ignored; only 0 causes a command to
                // be sent.
                int u = data.getIntExtra("h_s", -1);
                if (u == 0) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("h_s", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendSettings(object);
                }
            }
        }
    }

    /**
     * Used only on version 2 or later: each integer in "timer_set" is decoded into a TimerItem,
     * disabled items are dropped, and the rest go to showTimerMessages. The start, finish and
     * error callbacks do nothing, so on an error the message stays as it was.
     */
    private ApiCallback timerListener = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject response) {
            JSONArray mtimerset = response.optJSONArray("timer_set");
            ArrayList<TimerItem> data = new ArrayList<>();
            for (int i = 0; i < mtimerset.length(); i++) {
                TimerItem timerItem = new TimerItem();
                timerItem.value = mtimerset.optInt(i);
                timerItem.decode();
                if (timerItem.enabled) {
                    data.add(timerItem);
                }
            }
            showTimerMessages(data);

        }

        @Override
        public void onError(ApiException e) {

        }
    };

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The menu is inflated from the empty-menu resource; onOptionsItemSelected opens the popup
        // when its item is chosen.
        menuInflater.inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.select_info_op:
                showPopupMenu();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Undoes the 0.5 dimming that showPopupMenu applies to the status bar.
     */
    PopupWindow.OnDismissListener popupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {

            StatusBarUtil.setAlpha(ActivityDeviceSocket.this, 1f);
        }
    };

    /**
     * Builds a bottom popup over the screen. Each entry opens its screen and then dismisses the
     * popup, and dismissal always restores the status bar through popupDismissListener.
     */
    private void showPopupMenu() {
        View view = View.inflate(this, R.layout.view_pop_device_socket_menu, null);
        TextView textSn = (TextView) view.findViewById(R.id.textSn);
        TextView textDeviceInfo = (TextView) view.findViewById(R.id.textDeviceInfo);
        TextView textShareDevice = (TextView) view.findViewById(R.id.textShareDevice);
        TextView textTimer = (TextView) view.findViewById(R.id.textTimer);
        TextView textAlarmSet = (TextView) view.findViewById(R.id.textAlarmSet);
        TextView textAlarmMsg = (TextView) view.findViewById(R.id.textAlarmMsg);
        TextView textElectricity = (TextView) view.findViewById(R.id.textElectricity);
        TextView textCancel = (TextView) view.findViewById(R.id.textCancel);

        // The electricity entry is shown only for device types 0 and 1.
        if (device.deviceType == 0 || device.deviceType == 1) {
            textElectricity.setVisibility(View.VISIBLE);
        } else {
            textElectricity.setVisibility(View.GONE);
        }

        // The alarm entries need all three limits that openAppAlarm reads from the status.
        if (status.has("max_I") && status.has("max_P") && status.has("min_V")) {
            textAlarmSet.setVisibility(View.VISIBLE);
            textAlarmMsg.setVisibility(View.VISIBLE);
        } else {
            textAlarmSet.setVisibility(View.GONE);
            textAlarmMsg.setVisibility(View.GONE);
        }

        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow.showAtLocation(mButtonPower, Gravity.BOTTOM, 0, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        StatusBarUtil.setAlpha(this, 0.5f);

        textSn.setText(device.sn);
        popupWindow.setOnDismissListener(popupDismissListener);
        textDeviceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceInfo();
                popupWindow.dismiss();
            }
        });
        textShareDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareDevice();
                popupWindow.dismiss();
            }
        });
        textTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same version split as refreshStatus: the in-app weekly timer for
                // version below 2, the device timer list otherwise.
                if (status.optInt("version") < 2) {
                    openCommonTimer();
                } else {
                    openDeviceTimer();
                }
                popupWindow.dismiss();
            }
        });
        textAlarmSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppAlarm();
                popupWindow.dismiss();
            }
        });
        textAlarmMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlarmMsg();
                popupWindow.dismiss();
            }
        });
        textElectricity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openThermostatData();
                popupWindow.dismiss();
            }
        });
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * If device.info is not valid JSON, nothing is opened. The local status value shadows the
     * status JSON field.
     */
    private void openDeviceInfo() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(device.info);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        int status = DeviceStatusHelper.getStatus(jsonObject);

        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceInfo.class);
        intent.putExtra("p_w", device.password);
        intent.putExtra("status", status);
        intent.putExtra("sn", device.sn);
        startActivityForResult(intent, 19);
    }

    private void openShareDevice() {
        Intent intent = new Intent(ActivityDeviceSocket.this, ActivityDiscoverShareDevice.class);
        intent.putExtra("dev_id", device.sn);
        startActivity(intent);
    }

    private void openAppAlarm() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityAppAlarm.class);
        // The fourth slot is -1 when the device has no max_temp_i, and the fifth carries std_type.
        int[] ints = {status.optInt("max_I"), status.optInt("min_V"), status.optInt("max_P"),
                status.has("max_temp_i") ? status.optInt("max_temp_i") : -1, status.optInt("std_type")};
        intent.putExtra("data", ints);
        startActivityForResult(intent, 7);
    }

    private void openAlarmMsg() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityAppAlarmMsg.class);
        intent.putExtra("sn", device.sn);
        startActivityForResult(intent, 8);
    }

    private void openThermostatData() {
        Intent intent = new Intent(this, ActivityDeviceThermostatDataShow.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    @OnClick(R.id.buttonPower)
    public void onPowerClick() {

        PhoneUtils.playClick(mButtonPower);

        Boolean newState = !mButtonPower.isSelected();
        JSONObject commands = new JSONObject();
        try {
            commands.put("k_close", newState ? false : true);
        } catch (JSONException e) {

            e.printStackTrace();
            return;
        }
        sendCommand(commands, clickSoundId);
    }

}
