/*
 * Shows a fresh-air device's live readings and sends its control commands. Each status update
 * passes through onStatusUpdated, which sets the power, mode and fan-speed controls and the PM2.5
 * display, decodes the power-on and power-off timers into fields, and refills the reading rows
 * that the grid adapter draws. Button taps send small JSON commands, and the timer screen's result
 * is encoded back into timer_open and timer_close. The reading list is built once, per device
 * type, in initViews, and both the status handler and the adapter index into that same list.
 */
package com.fenmedex.app.device.freshAirSystem.k9c3;

import com.fenmedex.app.device.ActivityDeviceEnvironmentalDataStatistics;

import activity.BaseDeviceActivity;

import app.binding.PopMenuDeviceAirCleanerBinding;
import app.binding.TempPickerBinding;
import app.binding.FreshAirSystemBinding5;

import helper.ActivityHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.ActivityDeviceTimer;
import com.fenmedex.app.util.MyScrollView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import log.DebugLog;

import app.util.ScheduleTime;
import app.util.TimeEncoder;
import app.util.TimerCode;

import util.JsonUtils;

import ui.BottomSheetDialog;

/**
 * Keeps the last decoded timer schedule and fan level in public fields, because the timer screen,
 * the fan picker and the visibility logic all read them after a status update has written them.
 */
public class ActivityDeviceFreshAirSystemK9C3 extends BaseDeviceActivity implements MyScrollView.ScrollEdgeListener {

    /**
     * 开机定时小时
     */
    public int powerOnHour;
    /**
     * 开机定时分钟
     */
    public int powerOnMinute;
    /**
     * 开机定时周天数
     */
    public boolean[] powerOnDays;

    /**
     * Set by parseTimers from the low byte of the timer_open code. When false, the power-on text
     * is hidden, and the flag is sent to the timer screen as power_on_enabled.
     */
    public boolean powerOnEnabled;
    /**
     * 关机定时小时
     */
    public int powerOffHour;
    /**
     * 风速等级
     */
    public int fanLevel;
    /**
     * 关机定时分钟
     */
    public int powerOffMinute;
    /**
     * 关机定时周天数
     */
    public boolean[] powerOffDays;

    /**
     * Set by parseTimers from the low byte of the timer_close code. It has the same role for the
     * power-off text and the power_off_enabled extra.
     */
    public boolean powerOffEnabled;

    /**
     * Holds the same list object as items, so changes onStatusUpdated makes to the entries show
     * once notifyDataSetChanged is called.
     */
    public StatusAdapter statusAdapter;
    /**
     * Starts as ten rows in a fixed order, minus one row for device types 1 and 2. onStatusUpdated
     * writes to these entries by position, so the order here and the per-type switch there must
     * change together.
     */
    public ArrayList<StatusItem> items;
    /**
     * Inflated in onCreate. Every other method reaches the views through it, so nothing that
     * touches views may run before onCreate has set it.
     */
    public FreshAirSystemBinding5 binding;

    // Fixed symbols so the formatted value can be parsed back with Double.parseDouble
    public DecimalFormat decimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

    /**
     * Each of the four buttons is wired to one handler. The power and mode handlers change their
     * button state right away, before the device confirms.
     */
    private void bindActions() {
        binding.powerButton.setOnClickListener(this::onCloseClick);
        binding.modeButton.setOnClickListener(this::onAutoClick);
        binding.timeButton.setOnClickListener(this::onPowerTimerClick);
        binding.windButton.setOnClickListener(this::onFanLevelClick);
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setStatusBarColor(this, Color.parseColor("#38b9d9"),0);
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    /**
     * Adds an offset plus a share of the raw value, picked by band. For example, 3 gives 3 + 0.3 =
     * 3.3, truncated to 3; 20 falls in the 15–34 band and gives 20 + 30 + 2 = 52; 120 gives 120 +
     * 100 + 24 = 244. Negative input takes the first band.
     */
    public static int correctPm25(int pmData) {
        int resultPm = 0;
        if (pmData < 5) {
            resultPm = (int) (pmData + pmData * 0.1);
        } else if (pmData < 10) {
            resultPm = (int) (pmData + 15 + pmData * 0.3);
        } else if (pmData < 15) {
            resultPm = (int) (pmData + 20 + pmData * 0.1);
        } else if (pmData < 35) {
            resultPm = (int) (pmData + 30 + pmData * 0.1);
        } else if (pmData < 75) {
            resultPm = (int) (pmData + 50 + pmData * 0.1);
        } else if (pmData < 115) {
            resultPm = (int) (pmData + 60 + pmData * 0.15);
        } else {
            resultPm = (int) (pmData + 100 + pmData * 0.2);
        }

        // Results are capped at 1000, so a raw 900 (900 + 100 + 180 = 1180) shows as 1000.
        return resultPm > 1000 ? 1000 : resultPm;
    }

    private void initViews() {

        // Uses the device record held by the base activity for the title, and its type to choose
        // the reading rows.
        setTitle(device.name);

        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.air_cleaner_k9c3_image_ring_anim);

        binding.ringImage.setAnimation(rotation);
        // Tapping the ring opens the statistics screen on the PM2.5 tab, the same value shown in
        // the ring's centre.
        binding.ringImage.setOnClickListener(ringClickListener);

        // Must run before the adapter is built, because the adapter stores the list reference that
        // initItems creates.
        initItems(device.type);

        statusAdapter = new StatusAdapter(this, items);
        binding.gridView.setFocusable(false);
        binding.gridView.setAdapter(statusAdapter);

        binding.scrollView.setChangedListener(this);


        // Rows with an empty key (the rows built with key "" in initItems) ignore taps; every
        // other row opens the statistics screen for its key.
        binding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (!items.get(position).key.equals("")) {
                openDataStatistics(items.get(position).key);
            }
        });
    }

    public View.OnClickListener ringClickListener = (view) -> {
        openDataStatistics("PM25");
    };

    /**
     * The history of one reading. The K9C3's own data screen is not in the tree; the shared
     * environmental statistics screen shows the same readings as tabs (all six this device
     * reports), opened on the tab of the tapped key.
     */
    public final void openDataStatistics(String key) {
        // Maps row keys to the tab tags the statistics screen expects. "PM25" from the ring, and
        // any key not listed, fall to the default "pm25" tab.
        String tag;
        switch (key) {
            case "T": tag = "temp"; break;
            case "H": tag = "hum"; break;
            case "CH2O": tag = "ch2o"; break;
            case "ECO2": tag = "co2"; break;
            case "TVOC": tag = "tvoc"; break;
            default: tag = "pm25"; break;
        }
        Intent intent = new Intent(ActivityDeviceFreshAirSystemK9C3.this, ActivityDeviceEnvironmentalDataStatistics.class);
        intent.putExtra("device", device);
        intent.putExtra("show_key", tag);
        intent.putExtra("support_ch2o", true);
        intent.putExtra("support_tvoc", true);
        intent.putExtra("support_pm25", true);
        intent.putExtra("support_temp", true);
        intent.putExtra("support_co2", true);
        intent.putExtra("support_hum", true);
        startActivity(intent);
    }

    /**
     * 自动模式
     */
    private void onAutoClick(View v) {

        // 原来的状态
        boolean wasAuto = binding.modeButton.isSelected();

        // 预期结果
        binding.modeButton.setSelected(!wasAuto);

        // 控制命令
        sendCommand(JsonUtils.newObjectNode().put("k_auto", !wasAuto));
    }

    /**
     * 电源开关
     */
    private void onCloseClick(View v) {

        // 原来的状态
        boolean lvPower = binding.powerButton.isSelected();

        // 预期效果
        boolean lvPowerExpect = !lvPower;

        // The button changes first, without waiting for the device. k_close is sent as the old
        // selected state, so a button that was on (true) asks the device to close, and one that
        // was off sends false to open it. The next status update then sets the button from the
        // device's real state.
        updatePowerControls(lvPowerExpect);

        // 控制命令
        sendCommand(JsonUtils.newObjectNode().put("k_close", lvPower));
    }

    public final void onFanLevelClick(View v) {
        // Opens the picker only; nothing is sent until the user confirms a different level.
        showFanLevelPicker();
    }

    /**
     * 定时功能
     */
    private void onPowerTimerClick(View v) {

        // Passes the schedule decoded by the last parseTimers run. Request code 1 is the one
        // onActivityResult checks, so both must change together.
        Intent intent = new Intent(ActivityDeviceFreshAirSystemK9C3.this, ActivityDeviceTimer.class);

        intent.putExtra("power_on_hour", powerOnHour);
        intent.putExtra("power_on_minute", powerOnMinute);
        intent.putExtra("power_on_day", powerOnDays);
        intent.putExtra("power_on_enabled", powerOnEnabled); //开机定时标记位

        intent.putExtra("power_off_hour", powerOffHour);
        intent.putExtra("power_off_minute", powerOffMinute);
        intent.putExtra("power_off_day", powerOffDays);
        intent.putExtra("power_off_enabled", powerOffEnabled); //关机定时标记位

        startActivityForResult(intent, 1);
    }

    /**
     * 跟新界面电源，自动控件（包括电源、自动）
     */
    private void updatePowerControls(boolean powerOn) {

        // Called both for taps and for status updates, so the device state it is given fully
        // decides these buttons.
        binding.powerButton.setEnabled(true);
        binding.powerButton.setSelected(powerOn);

        // Auto mode can be changed only while the power is on.
        binding.modeButton.setEnabled(powerOn);

        binding.timeButton.setEnabled(true);
        // The timer button stays enabled and selected whatever the power state.
        binding.timeButton.setSelected(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class must run first, since initViews reads the device record it holds.
        super.onCreate(savedInstanceState);

        // 设置Content View
        binding = FreshAirSystemBinding5.inflate(LayoutInflater.from(this));
        // The binding is created and set as content before bindActions and initViews, because both
        // read its views.
        setContentView(binding.getRoot());

        // 初始化页面控件
        bindActions();
        initViews();
    }

    public final void initItems(int deviceType) {
        // A fresh list is built on each call. Calling this again after the adapter exists would
        // leave the adapter pointing at the old list.
        items = new ArrayList<>();
        items.add(new StatusItem(getString(R.string.text_indoor_temp_unit), "--", "--", "T"));
        items.add(new StatusItem(getString(R.string.text_intelligenceAir_temp_o), "--", "--", ""));
        items.add(new StatusItem(getString(R.string.text_intelligenceAir_humidity), "--", "--", "H"));
        items.add(new StatusItem(getString(R.string.text_intelligenceAir_humidity_o), "--", "--", ""));
        items.add(new StatusItem(getString(R.string.text_intelligenceAir_ch2o), "--", "--", "CH2O"));
        items.add(new StatusItem(getString(R.string.text_intelligenceAir_pm), "--", "--", ""));
        items.add(new StatusItem(getString(R.string.text_intelligenceAir_co2), "--", "--", "ECO2"));
        items.add(new StatusItem(getString(R.string.text_intelligenceAir_TVOC), "--", "--", "TVOC"));
        items.add(new StatusItem(getString(R.string.text_intelligenceAir_city), "--", "--", ""));
        items.add(new StatusItem(getString(R.string.text_intelligenceAir_weather), "--", "--", ""));
        // Type 1 drops the row at index 7 (the TVOC row), and type 2 drops index 4 (the CH2O row).
        // Later rows move down one place, which is why onStatusUpdated uses different indexes for
        // each type.
        switch (deviceType) {
            case 0:
            default:
                break;
            case 1:
                items.remove(7);
                break;
            case 2:
                items.remove(4);
                break;
        }
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // Reads every field with path() and a default, so a missing key yields the default instead
        // of an exception. For example, a status lacking "temp" shows 0.
        super.onStatusUpdated(status);
        Log.i("statusrefreshStatus", " status=" + status.toString());

        // A missing k_close counts as closed, so the screen shows power off until the device
        // reports otherwise.
        boolean k_close = status.path("k_close").asBoolean(true);
        boolean power = !k_close;    // 电源开关
        boolean k_auto = status.path("k_auto").asBoolean(false); // 自动档
        int pm25Data = status.path("pm25").asInt(0);   //PM2.5值
        int co2Data = status.path("co2").asInt(0);
        // The raw value is taken as thousandths. For example, 123 becomes 0.123, which
        // decimalFormat renders as "0.12"; that string is both shown and parsed again by
        // formatCh2oLevel.
        double ch2oData = status.path("ch2o").asInt(0) * 1.0F / 1000;
        int tempData = status.path("temp").asInt(0);
        int humData = status.path("humi").asInt(0);
        int tvocData = status.path("tvoc").asInt(0);
        int humOData = status.path("hum_o").asInt(0);
        int tempOData = status.path("temp_o").asInt(0);
        int pasO = status.path("pm25_o").asInt(0);
        String city = status.path("city").asText("");
        int weatherCode = status.path("weather_code").asInt(0);
        String ch2o = decimalFormat.format(ch2oData);

        // Stored so the fan picker can open on the current level. A missing "level" gives 0, which
        // FanSpeed.fromValue maps to UNKNOWN.
        fanLevel = status.path("level").asInt(0);  //风速档位

        // The correction applies only to type 1. The corrected value feeds both the ring text and
        // the air-quality label below.
        if (device.type == 1) {
            pm25Data = correctPm25(pm25Data);
        }

        binding.pm25Text.setText(String.valueOf(pm25Data));

        // Runs before the wind-button rules, which depend on the same power flag.
        updatePowerControls(power);

        // Together, these three checks leave the wind button enabled only when the power is on and
        // auto is off. For example, power on with auto on disables it, and power off disables it
        // whatever auto is.
        if (!k_close && k_auto) {
            binding.windButton.setEnabled(false);
        }

        if (!k_close && !k_auto) {
            binding.windButton.setEnabled(true);
        }

        if (k_close) {
            binding.windButton.setEnabled(false);
        }

        // In auto mode the wind-speed text is hidden. In manual mode it shows the label looked up
        // for the reported level.
        if (k_auto) {
            binding.modeText.setText(String.format("%s:%s", getString(R.string.button_mode), getString(R.string.mode_sport_auto)));
            binding.windText.setVisibility(View.GONE);
            binding.modeButton.setSelected(true);
        } else {
            binding.modeButton.setSelected(false);
            binding.modeText.setText(String.format("%s:%s", getString(R.string.button_mode), getString(R.string.mode_sport_manual)));
            binding.windText.setVisibility(View.VISIBLE);
            binding.windText.setText(String.format("%s:%s", getString(R.string.text_wind_speed), FanSpeed.fromValue(fanLevel).getLabel()));
        }

        // Pads the ring value to three visible digits through a separate leading text. For
        // example, 7 shows "00" before it, 42 shows "0", and 100 or more hides the padding.
        if (pm25Data >= 100) {
            binding.pm25LeftNumberText.setVisibility(View.GONE);
        } else {
            if (pm25Data < 10) {
                binding.pm25LeftNumberText.setText(String.format("%s", "00"));
            } else {
                binding.pm25LeftNumberText.setText("0");
            }
            binding.pm25LeftNumberText.setVisibility(View.VISIBLE);
        }

        binding.airQualityText.setText(pm25Level(pm25Data));


        // Must run before the show and visibility calls below, because they read the fields it
        // writes.
        parseTimers(status);

        if (powerOnEnabled) { //开机定时标志爲ture
            showPowerOnTime();
        } else {
            binding.powerOnText.setVisibility(View.GONE);
        }

        if (powerOffEnabled) {//关机定时爲ture
            showPowerOffTime();
        } else {
            binding.powerOffText.setVisibility(View.GONE);
        }

        // Runs after both texts are set, because it can hide one that was just made visible.
        updatePowerOnOffVisibility();
        // Rows 0 to 3 are the same for every type. Later indexes shift because initItems removed a
        // row for types 1 and 2. For example, type 1 puts the city at index 7 instead of 8. Any
        // other type fills only rows 0 to 3.
        int type = device.type;
        items.get(0).value = tempData + "";
        items.get(0).level = temperatureLevelText(tempData);
        items.get(1).value = tempOData + "";
        items.get(1).level = temperatureLevelText(tempOData);
        items.get(2).value = humData + "";
        items.get(2).level = humidityText(humData);
        items.get(3).value = humOData + "";
        items.get(3).level = humidityText(humOData);
        // Rows for city and weather get only a value; their level views are hidden by the adapter.
        switch (type) {
            case 0:
                items.get(4).value = ch2o + "";
                items.get(4).level = formatCh2oLevel(ch2o);
                items.get(5).value = pasO + "";
                items.get(5).level = pm25Level(pasO);
                items.get(6).value = co2Data + "";
                items.get(6).level = co2LevelText(co2Data);
                items.get(7).value = tvocData + "";
                items.get(7).level = vocLevelText(tvocData);
                items.get(8).value = city;
                items.get(9).value = weatherText(weatherCode);
                break;
            case 1:
                items.get(4).value = ch2o + "";
                items.get(4).level = formatCh2oLevel(ch2o);
                items.get(5).value = pasO + "";
                items.get(5).level = pm25Level(pasO);
                items.get(6).value = co2Data + "";
                items.get(6).level = co2LevelText(co2Data);
                items.get(7).value = city;
                items.get(8).value = weatherText(weatherCode);
                break;
            case 2:
                items.get(4).value = pasO + "";
                items.get(4).level = pm25Level(pasO);
                items.get(5).value = co2Data + "";
                items.get(5).level = co2LevelText(co2Data);
                items.get(6).value = tvocData + "";
                items.get(6).level = vocLevelText(tvocData);
                items.get(7).value = city;
                items.get(8).value = weatherText(weatherCode);
                break;
        }
        // The adapter shares this list, so this redraw is what makes the new values appear.
        statusAdapter.notifyDataSetChanged();
    }

    public final void showPowerOffTime() {
        String powerOffTime;
        // Only the minute is zero-padded. For example, 7:5 shows as "7:05", and 18:30 shows as
        // "18:30".
        if (powerOffMinute < 10) {
            powerOffTime = powerOffHour + ":" + "0" + powerOffMinute;
        } else {
            powerOffTime = powerOffHour + ":" + powerOffMinute;
        }
        binding.powerOffText.setVisibility(View.VISIBLE);
        binding.powerOffText.setText(getString(R.string.text_device_power_off, powerOffTime));
    }

    public final void showPowerOnTime() {

        String powerOnTime;
        if (powerOnMinute < 10) {
            powerOnTime = powerOnHour + ":" + "0" + powerOnMinute;
        } else {
            powerOnTime = powerOnHour + ":" + powerOnMinute;
        }
        binding.powerOnText.setVisibility(View.VISIBLE);
        binding.powerOnText.setText(getString(R.string.text_device_will_power_on, powerOnTime));
    }

    public final void updatePowerOnOffVisibility() {
        // Does nothing unless both timers are enabled. It then compares each timer's hour with the
        // current hour and hides one of the two texts.
        if (powerOnEnabled && powerOffEnabled) {

            Calendar currentTime = Calendar.getInstance();

            int currentHour = currentTime.get(Calendar.HOUR_OF_DAY);
            int currentMinute = currentTime.get(Calendar.MINUTE);
            // Both hours later than now: the text for the timer with the larger hour is hidden.
            // For example, at 14 with on 18 and off 16, the power-off text is hidden.
            if (powerOnHour > currentHour && powerOffHour > currentHour) {
                if (powerOnHour > powerOffHour) {
                    binding.powerOffText.setVisibility(View.GONE);
                } else {
                    binding.powerOnText.setVisibility(View.GONE);
                }
            } else if (powerOnHour < currentHour && powerOffHour < currentHour) {
                if (powerOnHour < powerOffHour) {
                    binding.powerOffText.setVisibility(View.GONE);
                } else {
                    binding.powerOnText.setVisibility(View.GONE);
                }

            } else if (powerOnHour < currentHour && powerOffHour > currentHour) {
                binding.powerOnText.setVisibility(View.GONE);
            }

            // When the two hours are equal, the same three comparisons are repeated on minutes
            // against the current minute. This runs after the hour branches, so it can hide a
            // second text.
            if (powerOnHour == powerOffHour) {
                if (powerOnMinute > currentMinute && powerOffMinute > currentMinute) {
                    if (powerOnMinute > powerOffMinute) {
                        binding.powerOffText.setVisibility(View.GONE);
                    } else {
                        binding.powerOnText.setVisibility(View.GONE);
                    }
                } else if (powerOnMinute < currentMinute && powerOffMinute < currentMinute) {
                    if (powerOnMinute < powerOffMinute) {
                        binding.powerOffText.setVisibility(View.GONE);
                    } else {
                        binding.powerOnText.setVisibility(View.GONE);
                    }
                } else if (powerOnMinute < currentMinute && powerOffMinute > currentMinute) {
                    binding.powerOnText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Decodes two packed timer integers. Hour, minute and weekday bits come from TimerCode, and
     * the enabled flag comes from its low byte.
     */
    public final void parseTimers(JsonNode status) {

        // Power On Schedule
        final TimerCode powerOnCode = new TimerCode(status.path("timer_open").asInt(0));

        final int powerOnHour = powerOnCode.getHour();
        final int powerOnMinute = powerOnCode.getMinute();
        final int powerOnDays = powerOnCode.getSecondByte();

        // A missing timer_open decodes from 0, and that value sets the enabled flag.
        this.powerOnEnabled = powerOnCode.hasLowByte();

        // The decoded hour and minute go through ScheduleTime. The values it returns, not the raw
        // decoded ones, are what the fields hold and the screen shows.
        final ScheduleTime t = new ScheduleTime(powerOnHour, powerOnMinute);
        this.powerOnHour = t.getHour();
        this.powerOnMinute = t.getMinute();
        this.powerOnDays = t.toWeekdays(powerOnDays);

        // Power Off Schedule
        TimerCode powerOffCode = new TimerCode(status.path("timer_close").asInt(0));

        int powerOffHour = powerOffCode.getHour();
        int powerOffMinute = powerOffCode.getMinute();
        int powerOffDays = powerOffCode.getSecondByte();

        this.powerOffEnabled = powerOffCode.hasLowByte();

        final ScheduleTime t1 = new ScheduleTime(powerOffHour, powerOffMinute);
        this.powerOffHour = t1.getHour();
        this.powerOffMinute = t1.getMinute();
        this.powerOffDays = t1.toWeekdays(powerOffDays);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only a successful result for request code 1 that carries data; cancelling the
        // timer screen sends nothing.
        if (resultCode == RESULT_OK && data != null && requestCode == 1) {
            // Power On Schedule
            int powerOnHour = data.getIntExtra("power_on_hour", 0);
            int powerOnMinute = data.getIntExtra("power_on_minute", 0);
            boolean[] powerOnDays = data.getBooleanArrayExtra("power_on_day"); // 周一~周日 勾的状态
            boolean powerOnEnabled = data.getBooleanExtra("power_on_enabled", false);

            // TimeEncoder turns each hour and minute into a minute-of-day value and turns the
            // seven checkbox flags into a weekday mask.
            TimeEncoder time0 = new TimeEncoder(powerOnHour, powerOnMinute);
            int powerOnUTCTime = time0.getMinuteOfDay();
            int powerOnDayBinaryUTC = time0.toWeekdayMask(powerOnDays);

            // Power OFF Schedule
            int powerOffHour = data.getIntExtra("power_off_hour", 0);
            int powerOffMinute = data.getIntExtra("power_off_minute", 0);
            boolean[] powerOffDays = data.getBooleanArrayExtra("power_off_day");
            boolean powerOffEnabled = data.getBooleanExtra("power_off_enabled", false);

            TimeEncoder time1 = new TimeEncoder(powerOffHour, powerOffMinute);
            int powerOffUTCTime = time1.getMinuteOfDay();
            int powerOffDayBinaryUTC = time1.toWeekdayMask(powerOffDays);

            DebugLog.debugObject("powerOffDayBinaryUTC = " + powerOffDayBinaryUTC);
            // Each code starts from 0 and is built from the mask in the second byte, the
            // minute-of-day in the third, and the enabled switch.
            TimerCode timerCode1 = new TimerCode(0);
            timerCode1.setSecondByte(powerOnDayBinaryUTC);
            timerCode1.setThirdByte(powerOnUTCTime);
            timerCode1.setSwitch(powerOnEnabled);

            TimerCode timerCode2 = new TimerCode(0);
            timerCode2.setSecondByte(powerOffDayBinaryUTC);
            timerCode2.setThirdByte(powerOffUTCTime);
            timerCode2.setSwitch(powerOffEnabled);

            ObjectNode command = JsonUtils.newObjectNode();

            // Sends a timer only when it differs from the last reported status. A key missing from
            // lastStatus compares as 0.
            if (lastStatus.path("timer_open").asInt(0) != timerCode1.getValue()) {
                command.put("timer_open", timerCode1.getValue());
            }

            if (lastStatus.path("timer_close").asInt(0) != timerCode2.getValue()) {
                command.put("timer_close", timerCode2.getValue());
            }

            // If neither timer changed, no command is sent.
            if (command.size() > 0) {
                sendCommand(command);
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu comes from a resource; selecting the select_info_op item opens the bottom-sheet
        // menu.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the item, then still passes it to the base class.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }


    private void showMoreMenu() {

        // Every option closes the sheet. Device info and learning also start their action first.
        PopMenuDeviceAirCleanerBinding moreMenu4 = PopMenuDeviceAirCleanerBinding.inflate(LayoutInflater.from(this));

        BottomSheetDialog menuDialog = new BottomSheetDialog(this);
        menuDialog.setContentView(moreMenu4.getRoot());
        menuDialog.show();

        moreMenu4.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            menuDialog.dismiss();
        });

        moreMenu4.textLeaning.setOnClickListener(v -> {
            showLearningDialog();
            menuDialog.dismiss();
        });

        moreMenu4.textCancel.setOnClickListener(v -> menuDialog.dismiss());

    }

    public final void showLearningDialog() {

        // The dialog cannot be dismissed by tapping outside. Only "yes" opens the remote-learning
        // screen, passing the same device.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.text_telecontrol_learning);
        alert.setMessage(R.string.text_learning_dialog);
        alert.setCancelable(false);
        alert.setNegativeButton(R.string.text_no, null);
        alert.setPositiveButton(R.string.text_yes, (dialog, which) -> {
            Intent intent = new Intent(ActivityDeviceFreshAirSystemK9C3.this, ActivityDeviceFreshAirSystemK9C3RemoteLearning.class);
            intent.putExtra("device", device);
            startActivity(intent);
        });
        alert.show();
    }

    @Override
    public void onScrollTop() {
        // Called through ScrollEdgeListener when the scroll view reaches its top; the arrow then
        // points down.
        binding.turnImage.setImageResource(R.drawable.turn_down);
    }

    @Override
    public void onScrollBottom() {
        // At the bottom edge the arrow points up.
        binding.turnImage.setImageResource(R.drawable.turn_up);
    }

    public final void showFanLevelPicker() {

        // Offers levels 1 to 6 as strings, so index = level − 1. For example, level 3 opens at
        // index 2.
        TempPickerBinding picker = TempPickerBinding.inflate(LayoutInflater.from(this));
        ArrayList<String> pickerList = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            pickerList.add(String.valueOf(i));
        }

        picker.horizontalPicker.setData(pickerList);

        picker.horizontalPicker.setCurrentIndex(fanLevel - 1);

        BottomSheetDialog menuDialog = new BottomSheetDialog(this);
        menuDialog.setContentView(picker.getRoot());
        menuDialog.show();

        picker.textCancel.setOnClickListener(v -> menuDialog.dismiss());
        picker.textOk.setOnClickListener(v -> {
            // Reads the picked string back as an int and sends it only if it differs from the last
            // reported level.
            int level = Integer.parseInt(picker.horizontalPicker.getValue());
            if (level != fanLevel) {
                setFanLevel(level);
            }
            menuDialog.dismiss();
        });
    }

    public final void setFanLevel(int level) {
        // The command carries only the level. fanLevel changes when the next status update reports
        // it.
        sendCommand(JsonUtils.newObjectNode().put("level", level));
    }

    /**
     * One grid row. title is fixed, value and level are set by onStatusUpdated, and key picks the
     * statistics tab (empty means not clickable).
     */
    public class StatusItem {
        public String title;
        public String value;
        public String level;
        public String key;

        public StatusItem(String title, String value, String level, String key) {
            this.title = title;
            this.value = value;
            this.level = level;
            this.key = key;
        }
    }

    /**
     * Draws the shared items list and reuses row views through a ViewHolder kept in the view's
     * tag.
     */
    public class StatusAdapter extends BaseAdapter {

        public Context context;
        public ArrayList<StatusItem> items;

        public StatusAdapter(Context context, ArrayList<StatusItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no view to reuse; otherwise the holder is
            // taken from its tag.
            ViewHolder viewHolder = null;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.intellgence_air_cleaner_itemlayout_k9c3, parent, false);

                viewHolder.setName(convertView.findViewById(R.id.itemName));
                viewHolder.setValue(convertView.findViewById(R.id.itemValue));
                viewHolder.setLevel(convertView.findViewById(R.id.textLevel));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            StatusItem item = items.get(position);
            // The city and weather rows are found by comparing titles with the same string
            // resources used in initItems, and their level view is hidden.
            if (items.get(position).title.equals(getString(R.string.text_intelligenceAir_city)) ||
                    items.get(position).title.equals(getString(R.string.text_intelligenceAir_weather))) {
                viewHolder.getLevel().setVisibility(View.GONE);
            }
            viewHolder.getName().setText(item.title);
            viewHolder.getValue().setText(item.value);
            viewHolder.getLevel().setText(item.level);
            return convertView;
        }

    }

    /**
     * Caches a row's three text views so getView doesn't look them up again for reused rows.
     */
    public class ViewHolder {
        TextView name;
        TextView level;
        TextView value;

        public TextView getName() {
            return name;
        }

        public TextView getLevel() {
            return level;
        }

        public TextView getValue() {
            return value;
        }

        public void setName(TextView name) {
            this.name = name;
        }

        public void setLevel(TextView level) {
            this.level = level;
        }

        public void setValue(TextView value) {
            this.value = value;
        }
    }

    /**
     * Parses the string made by decimalFormat. For example, "0.12" is above 0.08 and gives the
     * serious label, "0.04" is ideal, and 0.05 to 0.08 is good.
     */
    public final String formatCh2oLevel(String ch2o) {
        String level = "";
        double ch2oData = Double.parseDouble(ch2o);
        if (ch2oData > 0.08) {
            level = getString(R.string.label_status_air_quality_serious);
        } else if (ch2oData < 0.05) {
            level = getString(R.string.text_ideal);
        } else {
            level = getString(R.string.label_status_air_quality_good);
        }
        return level;
    }

    /**
     * 二氧化碳（CO₂）含量是判断居住环境空气质量的一个重要指标，下面是一些基于室内CO₂含量常见的空气质量评估标准
     */
    public final String co2LevelText(int co2) {

        // Above 2500 is serious, 1201 to 2500 is normal, and anything up to 1200 is good, since
        // both lower branches return the same label.
        String status = "";

        if (co2 > 2500) {
            status = getString(R.string.label_status_air_quality_serious);
        } else if (co2 > 1200) {
            status = getString(R.string.label_status_air_quality_normal);
        } else if (co2 >= 400) {
            status = getString(R.string.label_status_air_quality_good);
        } else if (co2 < 400) {
            status = getString(R.string.label_status_air_quality_good);
        }

        return status;
    }

    /**
     * Above 28 is heat, below 16 is cold, and 16 to 28 is comfortable.
     */
    public final String temperatureLevelText(int temp) {
        String status = "";
        if (temp > 28) {
            status = getString(R.string.text_heat);
        } else if (temp < 16) {
            status = getString(R.string.text_cold);
        } else {
            status = getString(R.string.text_comfortable);
        }

        return status;
    }

    /**
     * 室内（PM2.5含量与空气质量关系）
     * PM2.5含量与空气质量关系
     * 0至35微克/立方米，空气质量优，PM2.5含量被认为是最低，对人体健康影响最小。
     * 35至75微克/立方米，空气质量良，适合大多数活动，但对于敏感人群可能影响健康。
     * 75至115微克/立方米，轻度污染，长期暴露可能对健康产生轻微影响。
     * 115至150微克/立方米，中度污染，建议减少户外体育活动。
     * 150至250微克/立方米，重度污染，应尽量减少户外活动。
     * 250微克/立方米以上，严重污染，建议避免户外活动，尤其是老年人、儿童和有呼吸系统疾病的患者。
     */
    public final String pm25Level(int pmData) {

        // Bands are 0–34, 35–74, 75–114, 115–149, 150–249 and 250 up. For example, 52 is normal.
        // Only negative input reaches "--".
        String status = "";

        if (pmData >= 0 && pmData < 35) {
            status = getString(R.string.label_status_air_quality_good);
        } else if (pmData > 34 && pmData < 75) {
            status = getString(R.string.label_status_air_quality_normal);
        } else if (pmData > 74 && pmData < 115) {
            status = getString(R.string.light_pollution);
        } else if (pmData > 114 && pmData < 150) {
            status = getString(R.string.moderate_pollution);
        } else if (pmData > 149 && pmData < 250) {
            status = getString(R.string.high_levels_of_pollution);
        } else if (pmData > 249) {
            status = getString(R.string.serious_pollution);
        } else {
            status = "--";
        }

        return status;
    }

    /**
     * TVOC含量与空气质量关系：低于250为良，250到400为一般，高于400为严重。
     */
    public final String vocLevelText(int voc) {

        // Above 400 is serious, below 250 is good, and 250 to 400 is normal.
        String status = "";

        if (voc > 400) {
            status = getString(R.string.label_status_air_quality_serious);
        } else if (voc < 250) {
            status = getString(R.string.label_status_air_quality_good);
        } else {
            status = getString(R.string.label_status_air_quality_normal);
        }

        return status;
    }

    /**
     * 湿度含量对空气质量的影响无一个确切的评估标准，但是较高的相对湿度会提高诱发疾病的风险，较低相对湿度可有效预防疾病传播。
     * 推荐的湿度范围为40%到70%。湿度小于40%以下，空气过于干燥，感到喉咙口干舌燥，皮肤也会干痒，对于体弱的老人小孩这可能更明显。
     * 对于大于70%相对湿度以上为潮湿，感觉湿热闷，幼童由于表皮细嫩容易发生湿疹等病症。
     */
    public final String humidityText(int humidity) {

        // Above 70 is damp, below 40 is dry, and 40 to 70 is comfortable.
        String status = "";

        if (humidity > 70) {
            status = getString(R.string.text_damp);
        } else if (humidity < 40) {
            status = getString(R.string.text_dry_2);
        } else {
            status = getString(R.string.text_comfortable);
        }

        return status;
    }

    /**
     * Codes 0 to 3 have labels; any other code gives an empty string, so the weather row shows
     * blank.
     */
    public final String weatherText(int code) {
        String weather = "";
        switch (code) {
            case 0:
                weather = getString(R.string.sunny);
                break;
            case 1:
                weather = getString(R.string.cloudy);
                break;
            case 2:
                weather = getString(R.string.rain);
                break;
            case 3:
                weather = getString(R.string.haze);
                break;
            default:
                break;
        }
        return weather;
    }

    /**
     * Pairs each reported level with a display label. Levels 1 to 6 are known, and UNKNOWN uses
     * −1.
     */
    public enum FanSpeed {

        /**
         * Labels are read from the application's resources once, when the enum is first used, so
         * they keep the language active at that moment.
         */
        FanSpeed0(1, App.getApp().getString(R.string.text_one_gears)),
        FanSpeed1(2, App.getApp().getString(R.string.text_two_gears)),
        FanSpeed2(3, App.getApp().getString(R.string.text_three_gears)),
        FanSpeed3(4, App.getApp().getString(R.string.text_four_gears)),
        FanSpeed4(5, App.getApp().getString(R.string.text_five_gears)),
        FanSpeed5(6, App.getApp().getString(R.string.text_six_gears)),  //第6档

        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown));

        public final int value;

        public final String label;

        FanSpeed(int value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static FanSpeed[] all() {
            return new FanSpeed[]{FanSpeed0, FanSpeed1, FanSpeed2, FanSpeed3, FanSpeed4, FanSpeed5, UNKNOWN};
        }

        public static FanSpeed fromValue(int value) {

            // Scans all constants, UNKNOWN included. Passing −1 would therefore return UNKNOWN
            // without logging.
            for (FanSpeed e : FanSpeed.values()) {
                if (e.value == value) {
                    return e;
                }
            }

            // Any other value, such as 0 from a status without "level", logs an error and returns
            // UNKNOWN.
            DebugLog.error("风速状态错误");
            return UNKNOWN;
        }

    }

}
