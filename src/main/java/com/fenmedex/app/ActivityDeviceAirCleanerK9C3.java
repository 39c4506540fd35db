/*
 * Drives the control screen for one air-cleaner model, turning each device status JSON into
 * on-screen state and sending user actions back as small JSON requests. The base class calls
 * refreshStatus with every status update. That method corrects PM2.5 when the device mode is 1,
 * updates the power, mode and fan-speed buttons, decodes the two schedule timers and writes the
 * latest sensor readings into a shared list that a grid adapter renders. The power, mode and
 * fan-speed controls call sendStatus, and the timer screen's result is re-encoded and sent through
 * sendTimerStatus. The row layout of the sensor grid depends on device.mode, which is read once
 * when the views are built.
 */
package com.fenmedex.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.util.MyScrollView;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.ScheduleCodec;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.TimeDecoder;
import com.fenmedex.app.util.TimeEncoder;
import com.fenmedex.app.widget.HorizontalPickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceAirCleanerK9C3 extends BaseActivity2 implements MyScrollView.ScrollChangedListener {

    /**
     * Request code that onActivityResult uses to recognise a result coming back from the timer
     * settings screen.
     */
    private static final int intent_timer_setting = 1;

    /**
     * One grid row: display name, current value text and rating text. The key is sent to the
     * history screen, and an empty key makes the row ignore taps.
     */
    class SensorItem {
        String name;
        String value;
        String level;
        String key;

        public SensorItem(String name, String value, String level, String anal) {
            this.name = name;
            this.value = value;
            this.level = level;
            this.key = anal;
        }
    }

    /**
     * Fan speeds 1 to 6 as the device reports them in the status "level" field, each with its
     * on-screen label.
     */
    public enum FanSpeed {
        FanSpeed0(1, "1档"),
        FanSpeed1(2, "2档"),
        FanSpeed2(3, "3档"),
        FanSpeed3(4, "4档"),
        FanSpeed4(5, "5档"),
        FanSpeed5(6, "6档");

        private final int value;
        private final String label;

        private FanSpeed(int value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getLabel() {
            return this.label;
        }

        /**
         * Looks up the speed by device value with a linear scan. Any value outside 1..6 throws
         * IllegalArgumentException, so a manual-mode status must carry a level in that range.
         */
        public static FanSpeed fromValue(int v) {
            for (FanSpeed x : values()) {
                if (x.value == v) {
                    return x;
                }
            }
            throw new IllegalArgumentException("风速状态错误");
        }
    }

    /**
     * Power-on schedule as last decoded by parseTimers. These fields are passed to the timer
     * screen and read by the label and visibility logic.
     */
    private boolean powerOnEnabled;
    private int powerOnHour, powerOnMinute;
    private boolean[] powerOnDays;
    private int powerOnDaysMask;

    /**
     * Power-off schedule, filled the same way as the power-on fields.
     */
    private boolean powerOffEnabled;
    private int powerOffHour, powerOffMinute;
    private boolean[] powerOffDays;
    private int powerOffDaysMask;

    @BindView(R.id.buttonTime)
    Button mbuttonTime;
    @BindView(R.id.buttonPower)
    Button mbuttonPower;
    @BindView(R.id.buttonMode)
    Button mbuttonMode;
    @BindView(R.id.buttonWind)
    Button mbuttonWind;
    @BindView(R.id.mutexpower)
    TextView mModeTextView;
    @BindView(R.id.wind)
    TextView mWindTextView;
    @BindView(R.id.textwind)
    TextView textWind;
    @BindView(R.id.poweronlabour)
    TextView mPowerOnTextView;
    @BindView(R.id.poweroffhour)
    TextView mPowerOffTextView;
    @BindView(R.id.text_pm25_intelligentAir)
    TextView mpm25TextView;
    @BindView(R.id.image_ring_intelligentAir_k9c3)
    ImageView imageRing;
    @BindView(R.id.text_left_number_intelligentAir_k9c3)
    TextView leftNumber;
    @BindView(R.id.textviewAirQuality)
    TextView mAirQualityTextView;
    @BindView(R.id.gridview_show_list)
    GridView mMyGridView;
    @BindView(R.id.turnwhere)
    ImageView mturnwhere;
    @BindView(R.id.scrollView)
    MyScrollView mscrollview;

    /**
     * Device mode seen at the last refresh; stays -1 until the first status arrives. It selects
     * which grid rows hold which reading.
     */
    private int lastMode = -1;
    /**
     * Fan level from the last status. It seeds the picker and is used to skip sending a value that
     * has not changed.
     */
    private int level;
    /**
     * Formats formaldehyde to two decimals, for example 0.08.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    /**
     * The same list instance is held by the adapter, so edits here show up after
     * notifyDataSetChanged.
     */
    private ArrayList<SensorItem> items;
    private SensorAdapter adapter;
    private android.app.AlertDialog dialog;
    private Window dialogWindow;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initViews, which reads the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_cleaner_k9c3);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void refreshStatus(JSONObject status) {
        super.refreshStatus(status);
        // The whole status is logged on every refresh.
        Log.i("statusrefreshStatus", " status=" + status.toString());

        // The device reports k_close, meaning off, so power is its negation. A missing key reads
        // as false and therefore as powered on.
        boolean power = !status.optBoolean("k_close");
        boolean auto = status.optBoolean("k_auto");
        int pm25 = status.optInt("pm25");
        int co2 = status.optInt("co2");
        // The raw ch2o integer is scaled down by 1000, so a reading of 80 becomes 0.08.
        double ch2o = status.optInt("ch2o") * 1f / 1000;
        int temp = status.optInt("temp");
        int hum = status.optInt("humi");
        int tvoc = status.optInt("tvoc");
        int humidityOutdoor = status.optInt("hum_o");
        int temperatureOutdoor = status.optInt("temp_o");
        int pm25Outdoor = status.optInt("pm25_o");
        String city = status.optString("city");
        int weatherCode = status.optInt("weather_code");
        String ch2oText = decimalFormat.format(ch2o);
        level = status.optInt("level");
        // Only mode 1 runs the raw PM2.5 through correctPm25. The corrected value is used for both
        // the big number and its rating.
        if (device.mode == 1) {
            pm25 = correctPm25(pm25);
        }
        mpm25TextView.setText(String.valueOf(pm25));
        updatePowerButtons(power);
        // The fan-speed button is enabled only when the device is on and in manual mode. Auto mode
        // or power off disables it.
        if (power && auto) {
            mbuttonWind.setEnabled(false);
        }
        if (power && !auto) {
            mbuttonWind.setEnabled(true);
        }
        if (!power) {
            mbuttonWind.setEnabled(false);
        }
        if (auto) {
            mModeTextView.setText("自动");
            mWindTextView.setVisibility(View.GONE);
            textWind.setVisibility(View.GONE);
            mbuttonMode.setSelected(true);
        } else {
            mbuttonMode.setSelected(false);
            mModeTextView.setText("手动");
            mWindTextView.setVisibility(View.VISIBLE);
            textWind.setVisibility(View.VISIBLE);
            // In manual mode the level must map to a FanSpeed, otherwise fromValue throws and the
            // rest of this refresh is skipped.
            mWindTextView.setText(FanSpeed.fromValue(level).getLabel());
        }
        // Pads the big PM2.5 number toward three digits with a separate zeros view. For 7 it shows
        // "00", for 42 it shows "0", and from 100 up the view is hidden.
        if (pm25 >= 100) {
            leftNumber.setVisibility(View.GONE);
        } else {
            if (pm25 < 10) {
                leftNumber.setText("00");
            } else {
                leftNumber.setText("0");
            }
            leftNumber.setVisibility(View.VISIBLE);
        }
        mAirQualityTextView.setText(pm25Level(pm25));
        // Timer fields must be decoded before the labels are shown and before the visibility pass,
        // which may hide one of the labels just shown.
        parseTimers(status);
        if (powerOnEnabled) {
            showPowerOnText();
        } else {
            mPowerOnTextView.setVisibility(View.GONE);
        }
        if (powerOffEnabled) {
            showPowerOffText();
        } else {
            mPowerOffTextView.setVisibility(View.GONE);
        }
        updateTimerVisibility();
        // Indices 0 to 3 are the same for every mode. From index 4 on, the order depends on which
        // row buildSensorItems removed for this mode. Any mode other than 0, 1 or 2 leaves those
        // rows unchanged.
        lastMode = device.mode;
        items.get(0).value = temp + "";
        items.get(0).level = temperatureLevel(temp);
        items.get(1).value = temperatureOutdoor + "";
        items.get(1).level = temperatureLevel(temperatureOutdoor);
        items.get(2).value = hum + "";
        items.get(2).level = humidityLevel(hum);
        items.get(3).value = humidityOutdoor + "";
        items.get(3).level = humidityLevel(humidityOutdoor);
        switch (lastMode) {
            // Mode 0 keeps all ten rows: CH2O, outdoor PM2.5, CO2, TVOC, city and weather.
            case 0:
                items.get(4).value = ch2oText + "";
                items.get(4).level = ch2oLevel(ch2oText);
                items.get(5).value = pm25Outdoor + "";
                items.get(5).level = pm25Level(pm25Outdoor);
                items.get(6).value = co2 + "";
                items.get(6).level = co2Level(co2);
                items.get(7).value = tvoc + "";
                items.get(7).level = tvocLevel(tvoc);
                items.get(8).value = city;
                items.get(9).value = weatherText(weatherCode);
                break;
            // Mode 1 has no TVOC row, so city and weather move up to indices 7 and 8.
            case 1:
                items.get(4).value = ch2oText + "";
                items.get(4).level = ch2oLevel(ch2oText);
                items.get(5).value = pm25Outdoor + "";
                items.get(5).level = pm25Level(pm25Outdoor);
                items.get(6).value = co2 + "";
                items.get(6).level = co2Level(co2);
                items.get(7).value = city;
                items.get(8).value = weatherText(weatherCode);
                break;
            // Mode 2 has no CH2O row, so outdoor PM2.5 moves to index 4 and every later row moves
            // up one.
            case 2:
                items.get(4).value = pm25Outdoor + "";
                items.get(4).level = pm25Level(pm25Outdoor);
                items.get(5).value = co2 + "";
                items.get(5).level = co2Level(co2);
                items.get(6).value = tvoc + "";
                items.get(6).level = tvocLevel(tvoc);
                items.get(7).value = city;
                items.get(8).value = weatherText(weatherCode);
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Weather codes 0 to 3 map to sunny, cloudy, rain and haze. Any other code gives an empty
     * string.
     */
    private String weatherText(int weatherCode) {
        String weather = "";
        switch (weatherCode) {
            case 0:
                weather = "晴";
                break;
            case 1:
                weather = "多云";
                break;
            case 2:
                weather = "雨";
                break;
            case 3:
                weather = "雾霾";
                break;
        }
        return weather;
    }

    /**
     * Above 28 is rated hot, below 16 cold, and anything in 16..28 comfortable.
     */
    private String temperatureLevel(int value) {
        String signal = "";
        if (value > 28) {
            signal = "热";
        } else if (value < 16) {
            signal = "冷";
        } else {
            signal = "舒适";
        }
        return signal;
    }

    /**
     * Above 70 is humid, below 40 dry, and 40..70 comfortable.
     */
    private String humidityLevel(int value) {
        String signal = "";
        if (value > 70) {
            signal = "潮湿";
        } else if (value < 40) {
            signal = "干燥";
        } else {
            signal = "舒适";
        }
        return signal;
    }

    /**
     * Below 250 is excellent, 250..400 good, and above 400 poor.
     */
    private String tvocLevel(int value) {
        String signal = "";
        if (value > 400) {
            signal = "差";
        } else if (value < 250) {
            signal = "优";
        } else {
            signal = "良";
        }
        return signal;
    }

    /**
     * 400..1200 is excellent, 1201..2500 good, and above 2500 poor. Readings below 400 fall to the
     * last branch and are also rated excellent.
     */
    private String co2Level(int value) {
        String signal = "";
        if (value > 2500) {
            signal = "差";
        } else if (value >= 400 && value <= 1200) {
            signal = "优";
        } else if (value > 1200 && value <= 2500) {
            signal = "良";
        } else {
            signal = "优";
        }
        return signal;
    }

    /**
     * Takes the formatted text rather than the double, so the rating uses the rounded value shown
     * to the user. The comma replacement handles locales where DecimalFormat writes a comma as the
     * decimal separator. Example: "0.08" is not above 0.08 and not below 0.05, so it gives the
     * middle rating.
     */
    private String ch2oLevel(String value) {
        String signal = "";
        Double dValue = Double.parseDouble(value.replace(',', '.'));
        if (dValue > 0.08) {
            signal = "差";
        } else if (dValue < 0.05) {
            signal = "理想";
        } else {
            signal = "优";
        }
        return signal;
    }

    /**
     * Bands are 0–34, 35–74, 75–114, 115–149, 150–249 and 250 and up. Only a negative value
     * reaches the "--" fallback.
     */
    private String pm25Level(int value) {
        String pm25level;
        if (value >= 0 && value < 35) {
            pm25level = "优";
        } else if (value > 34 && value < 75) {
            pm25level = "良";
        } else if (value > 74 && value < 115) {
            pm25level = "轻度污染";
        } else if (value > 114 && value < 150) {
            pm25level = "中度污染";
        } else if (value > 149 && value < 250) {
            pm25level = "重度污染";
        } else if (value > 249) {
            pm25level = "严重污染";
        } else {
            pm25level = "--";
        }
        return pm25level;
    }

    // Maps the raw sensor reading to a corrected PM2.5 value, capped at 1000
    public static int correctPm25(int originPm25) {
        // Each band adds a fixed offset plus a percentage, then truncates. For example, 20 becomes
        // 20+30+2=52, 4 becomes 4.4 and then 4, and 900 becomes 1180, which the cap reduces to
        // 1000.
        int pm25 = 0;
        if (originPm25 < 5) {
            pm25 = (int) (originPm25 + originPm25 * 0.1);
        } else if (originPm25 >= 5 && originPm25 < 10) {
            pm25 = (int) (originPm25 + 15 + originPm25 * 0.3);
        } else if (originPm25 >= 10 && originPm25 < 15) {
            pm25 = (int) (originPm25 + 20 + originPm25 * 0.1);
        } else if (originPm25 >= 15 && originPm25 < 35) {
            pm25 = (int) (originPm25 + 30 + originPm25 * 0.1);
        } else if (originPm25 >= 35 && originPm25 < 75) {
            pm25 = (int) (originPm25 + 50 + originPm25 * 0.1);
        } else if (originPm25 >= 75 && originPm25 < 115) {
            pm25 = (int) (originPm25 + 60 + originPm25 * 0.15);
        } else {
            pm25 = (int) (originPm25 + 100 + originPm25 * 0.2);
        }
        if (pm25 > 1000) {
            pm25 = 1000;
        }
        return pm25;
    }

    /**
     * Runs only when both timers are enabled, and may hide one of the two labels. It works on
     * whole hours against the current hour, and falls back to minutes only when both timers share
     * the same hour.
     */
    private void updateTimerVisibility() {
        if (powerOnEnabled && powerOffEnabled) {
            Calendar nowTime = Calendar.getInstance();
            int timeHour = nowTime.get(Calendar.HOUR_OF_DAY);
            int timeminute = nowTime.get(Calendar.MINUTE);
            // Both hours later than now: the label with the earlier hour is hidden. For example,
            // at 8 with on at 10 and off at 9, the off label goes.
            if (powerOnHour != powerOffHour & powerOnHour > timeHour & powerOffHour > timeHour) {
                if (powerOnHour > powerOffHour) {
                    mPowerOffTextView.setVisibility(View.GONE);
                } else {
                    mPowerOnTextView.setVisibility(View.GONE);
                }
            } else if (powerOnHour != powerOffHour & powerOnHour < timeHour & powerOffHour < timeHour) {
                if (powerOnHour < powerOffHour) {
                    mPowerOffTextView.setVisibility(View.GONE);
                } else {
                    mPowerOnTextView.setVisibility(View.GONE);
                }
            } else if (powerOnHour < timeHour & powerOffHour > timeHour) {
                mPowerOnTextView.setVisibility(View.GONE);
            }
            // Equal hours: the same three comparisons are repeated using minutes against the
            // current minute.
            if (powerOnHour == powerOffHour) {
                if (powerOnMinute > timeminute & powerOffMinute > timeminute) {
                    if (powerOnMinute > powerOffMinute) {
                        mPowerOffTextView.setVisibility(View.GONE);
                    } else {
                        mPowerOnTextView.setVisibility(View.GONE);
                    }
                } else if (powerOnMinute < timeminute & powerOffMinute < timeminute) {
                    if (powerOnMinute < powerOffMinute) {
                        mPowerOffTextView.setVisibility(View.GONE);
                    } else {
                        mPowerOnTextView.setVisibility(View.GONE);
                    }
                } else if (powerOnMinute < timeminute & powerOffMinute > timeminute) {
                    mPowerOnTextView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each timer arrives as one packed integer. ScheduleCodec splits it into hour, minute, day
     * mask and enabled flag, and TimeDecoder produces the stored hour, minute and per-day
     * booleans. A missing key reads as 0.
     */
    private void parseTimers(JSONObject status) {
        ScheduleCodec powerOnTimerCodec = new ScheduleCodec(status.optInt("timer_open"));
        int time24h = powerOnTimerCodec.getHour();
        int time = powerOnTimerCodec.getMinute();
        powerOnDaysMask = powerOnTimerCodec.getDays();
        powerOnEnabled = powerOnTimerCodec.isEnabled();
        // The power-on mask is kept in a field, while the power-off mask stays local here.
        // powerOffDaysMask is only assigned in onActivityResult.
        TimeDecoder powerOnDecoder = new TimeDecoder(time24h, time);
        powerOnHour = powerOnDecoder.getHour();
        powerOnMinute = powerOnDecoder.getMinute();
        powerOnDays = powerOnDecoder.decodeDays(powerOnDaysMask);
        ScheduleCodec powerOffTimerCodec = new ScheduleCodec(status.optInt("timer_close"));
        int powerOffTime24h = powerOffTimerCodec.getHour();
        int powerOffTime = powerOffTimerCodec.getMinute();
        int powerOffDaymask = powerOffTimerCodec.getDays();
        powerOffEnabled = powerOffTimerCodec.isEnabled();
        TimeDecoder powerOffDecoder = new TimeDecoder(powerOffTime24h, powerOffTime);
        powerOffHour = powerOffDecoder.getHour();
        powerOffMinute = powerOffDecoder.getMinute();
        powerOffDays = powerOffDecoder.decodeDays(powerOffDaymask);
    }

    /**
     * Only the minute is zero-padded, so 7:05 appears as "7:05" and hours are not padded.
     */
    private void showPowerOnText() {
        String time = (powerOnMinute < 10) ? powerOnHour + ":0" + powerOnMinute :
                powerOnHour + ":" + powerOnMinute;
        mPowerOnTextView.setVisibility(View.VISIBLE);
        mPowerOnTextView.setText(getString(R.string.text_device_will_power_on, time));
    }

    private void showPowerOffText() {
        String time = (powerOffMinute < 10) ? powerOffHour + ":0" + powerOffMinute :
                powerOffHour + ":" + powerOffMinute;
        mPowerOffTextView.setVisibility(View.VISIBLE);
        mPowerOffTextView.setText(getString(R.string.text_device_power_off, time));
    }

    /**
     * Starts from the full ten-row list with "--" placeholders. Mode 1 drops TVOC at index 7 and
     * mode 2 drops CH2O at index 4, which is why refreshStatus uses different indices per mode.
     * Rows with a non-empty key open the history screen when tapped.
     */
    private void buildSensorItems(int mode) {
        items = new ArrayList<>();
        items.add(new SensorItem(getString(R.string.text_intelligenceAir_temp), "--", "--", "T"));
        items.add(new SensorItem(getString(R.string.text_intelligenceAir_temp_o), "--", "--", ""));
        items.add(new SensorItem(getString(R.string.text_intelligenceAir_humidity), "--", "--", "H"));
        items.add(new SensorItem(getString(R.string.text_intelligenceAir_humidity_o), "--", "--", ""));
        items.add(new SensorItem(getString(R.string.text_intelligenceAir_ch2o), "--", "--", "CH2O"));
        items.add(new SensorItem(getString(R.string.text_intelligenceAir_pm), "--", "--", ""));
        items.add(new SensorItem(getString(R.string.text_intelligenceAir_co2), "--", "--", "ECO2"));
        items.add(new SensorItem(getString(R.string.text_intelligenceAir_TVOC), "--", "--", "TVOC"));
        items.add(new SensorItem(getString(R.string.text_intelligenceAir_city), "--", "--", ""));
        items.add(new SensorItem(getString(R.string.text_intelligenceAir_weather), "--", "--", ""));
        switch (mode) {
            case 0:
                break;
            case 1:
                items.remove(7);
                break;
            case 2:
                items.remove(4);
                break;
        }
    }

    private void initViews() {

        StatusBarUtil.setStatusBarColor(this, R.color.intelligence_air_cleaner_toolbar_background);

        toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(device.name);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The font is loaded once here. It must exist before the grid renders, because getView
        // applies it to every value text.
        typeface = Typeface.createFromAsset(getAssets(), "hanyi.ttf");
        Animation ringAnim = AnimationUtils.loadAnimation(this,
                R.anim.air_cleaner_k9c3_image_ring_anim);
        imageRing.setAnimation(ringAnim);
        imageRing.setOnClickListener(pm25ClickListener);
        // The mode is read once here, so the row layout does not follow a later change of
        // device.mode, even though refreshStatus indexes by the current mode.
        buildSensorItems(device.mode);
        adapter = new SensorAdapter(items);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows with an empty key, such as the outdoor readings, city and weather, ignore
                // taps. The other rows open the history screen with their key.
                if (!items.get(position).key.equals("")) {
                    Intent intent = new Intent(
                            ActivityDeviceAirCleanerK9C3.this,
                            ActivityDeviceAirCleanerK9C3ShowData.class);
                    intent.putExtra("device", device);
                    intent.putExtra("key", items.get(position).key);
                    startActivity(intent);
                }
            }
        });
        mMyGridView.setFocusable(false);
        mMyGridView.setAdapter(adapter);
        mscrollview.setChangedListener(this);
    }

    @Override
    public void onScrollTop() {
        mturnwhere.setImageResource(R.drawable.turn_down);
    }

    @Override
    public void onScrollBottom() {
        mturnwhere.setImageResource(R.drawable.turn_up);
    }

    @OnClick({R.id.buttonMode, R.id.buttonPower, R.id.buttonTime, R.id.buttonWind})
    public void OnClickListener(View view) {
        // Click feedback runs before the click is dispatched to its action.
        PhoneUtils.performClickFeedback(view);
        switch (view.getId()) {
            case R.id.buttonTime:
                openTimerSettings();
                break;
            case R.id.buttonPower:
                togglePower();
                break;
            case R.id.buttonMode:
                toggleMode();
                break;
            case R.id.buttonWind:
                onWindClick();
                break;
        }
    }

    /**
     * Sends the current decoded schedules so the timer screen opens pre-filled. The edited values
     * come back through onActivityResult under intent_timer_setting.
     */
    private void openTimerSettings() {
        Intent intent = new Intent(ActivityDeviceAirCleanerK9C3.this, ActivityDeviceCommonTimer.class);
        intent.putExtra("power_on_hour", powerOnHour);
        intent.putExtra("power_on_minute", powerOnMinute);
        intent.putExtra("power_on_day", powerOnDays);
        intent.putExtra("power_on_enabled", powerOnEnabled);
        intent.putExtra("power_off_hour", powerOffHour);
        intent.putExtra("power_off_minute", powerOffMinute);
        intent.putExtra("power_off_day", powerOffDays);
        intent.putExtra("power_off_enabled", powerOffEnabled);
        startActivityForResult(intent, intent_timer_setting);
    }

    private void onWindClick() {
        showFanSpeedDialog();
    }

    /**
     * The button state is flipped at once, before the device confirms. The next status refresh
     * resets it from the actual k_auto value.
     */
    private void toggleMode() {
        boolean selected = mbuttonMode.isSelected();
        mbuttonMode.setSelected(!selected);
        JSONObject request = new JSONObject();
        try {
            request.put("k_auto", !selected);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendStatus(request);
    }

    /**
     * "Selected" means the device is currently on, so sending k_close equal to that value turns an
     * on device off and an off device on. The buttons update immediately, and the next refresh
     * overwrites them.
     */
    private void togglePower() {
        boolean selected = mbuttonPower.isSelected();
        updatePowerButtons(!selected);
        JSONObject request = new JSONObject();
        try {
            request.put("k_close", selected);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendStatus(request);
    }

    /**
     * The mode button is usable only when the device is on. The power and timer buttons are always
     * enabled, and the timer button is always shown as selected.
     */
    private void updatePowerButtons(boolean powerOn) {
        mbuttonPower.setEnabled(true);
        mbuttonPower.setSelected(powerOn);
        mbuttonMode.setEnabled(powerOn);
        mbuttonTime.setEnabled(true);
        mbuttonTime.setSelected(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_device_air_clean_k9c3, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The info item is handled by the base class. The learning item shows its dialog and then
     * falls through to the default branch, so both it and any other item return true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean boo;
        switch (item.getItemId()) {
            case R.id.info:
                boo = super.onOptionsItemSelected(item);
                break;
            case R.id.telecontrolLearning:
                showTelecontrolDialog();
            default:
                boo = true;
                break;
        }
        return boo;
    }

    /**
     * Renders SensorItem rows and reports taps by position through OnItemClickListener.
     */
    class SensorAdapter extends BaseAdapter implements View.OnClickListener {
        ArrayList<SensorItem> items;
        private OnItemClickListener listener = null;

        public SensorAdapter(ArrayList<SensorItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the SensorItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, so its level text starts visible and is
            // hidden only for the city and weather rows.
            View view = LayoutInflater.from(ActivityDeviceAirCleanerK9C3.this)
                    .inflate(R.layout.intellgence_air_cleaner_itemlayout_k9c3, null);
            TextView name = (TextView) view.findViewById(R.id.itemName);
            TextView value = (TextView) view.findViewById(R.id.itemValue);
            TextView level = (TextView) view.findViewById(R.id.textLevel);

            SensorItem item = items.get(position);

            // City and weather rows are recognised by their display name, not their position,
            // because their index depends on the mode.
            if (items.get(position).name.equals(getString(R.string.text_intelligenceAir_city))
                    || items.get(position).name.equals(getString(R.string.text_intelligenceAir_weather))) {
                level.setVisibility(View.GONE);
            }

            name.setText(item.name);
            value.setText(item.value);
            level.setText(item.level);
            value.setTypeface(typeface);
            // The position is kept in the tag so the shared onClick can tell which row was tapped.
            view.setTag(position);
            view.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, (Integer) v.getTag());
            }
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Stores the dialog and its window in fields. Callers such as showFanSpeedDialog adjust
     * dialogWindow after this call, and button handlers dismiss it through dialog. Only the most
     * recent dialog is tracked.
     */
    private void showDialog(View v, boolean boo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                ActivityDeviceAirCleanerK9C3.this);
        builder.setView(v);
        builder.setCancelable(boo);
        dialog = builder.create();
        dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    private void showTelecontrolDialog() {
        View view = View.inflate(ActivityDeviceAirCleanerK9C3.this,
                R.layout.activity_device_air_cleaner_k9c3_dialog, null);
        showDialog(view, false);
        Button buttonOK = (Button) view.findViewById(R.id.buttonOK);
        Button buttonNO = (Button) view.findViewById(R.id.buttonNO);
        buttonNO.setOnClickListener(dialogClickListener);
        buttonOK.setOnClickListener(dialogClickListener);
    }

    /**
     * Either button closes the dialog, and OK also opens the remote-control learning screen.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonOK:
                    Intent intent = new Intent(ActivityDeviceAirCleanerK9C3.this,
                            ActivityDeviceAirCleanerK9C3TelecontrolLearning.class);
                    intent.putExtra("device", device);
                    startActivity(intent);
                    break;
            }
            dialog.dismiss();
        }
    };

    /**
     * Tapping the ring opens the history screen for PM2.5, using the same extras as the grid rows.
     */
    private View.OnClickListener pm25ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ActivityDeviceAirCleanerK9C3.this,
                    ActivityDeviceAirCleanerK9C3ShowData.class);
            intent.putExtra("device", device);
            intent.putExtra("key", "PM25");
            startActivity(intent);
        }
    };

    /**
     * Bottom sheet for choosing a fan speed. Its window is resized to the full display width after
     * showDialog has created it.
     */
    private void showFanSpeedDialog() {
        View popView = View.inflate(ActivityDeviceAirCleanerK9C3.this, R.layout.view_pop_thermostat_kp1c3_set_temp, null);
        showDialog(popView, false);
        dialogWindow.setGravity(Gravity.BOTTOM); //可以设置显示的位置
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);
        TextView textCancel = (TextView) popView.findViewById(R.id.textCancel);
        TextView textOk = (TextView) popView.findViewById(R.id.textOk);

        final HorizontalPickerView picker = (HorizontalPickerView) popView.findViewById(R.id.pickerTargetTemp);
        // The picker range 1..6 matches the FanSpeed values, and it starts at the last reported
        // level.
        picker.setMinValue(1);
        picker.setMaxValue(6);
        picker.setValue(level);

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        textOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newValue = picker.getValue();
                // A request is sent only when the choice differs from the last reported level. The
                // dialog closes either way.
                if (newValue != level) {
                    sendLevel(newValue);
                }
                dialog.dismiss();
            }
        });
    }

    private void sendLevel(int value) {
        JSONObject request = new JSONObject();
        try {
            request.put("level", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendStatus(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a missing intent leaves the timers unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case intent_timer_setting:
                    // Missing extras fall back to 0 or false. Both timers are rebuilt from a zero
                    // value, setting days, time and the enabled flag.
                    int passPowerOnHour = data.getIntExtra("power_on_hour", 0);
                    int passPowerOnMinute = data.getIntExtra("power_on_minute", 0);
                    boolean[] passPowerDays = data.getBooleanArrayExtra("power_on_day");
                    boolean passPowerOn = data.getBooleanExtra("power_on_enabled", false);
                    TimeEncoder powerOnEncoder = new TimeEncoder(passPowerOnHour, passPowerOnMinute);
                    int powerOnTime = powerOnEncoder.encodeTime();
                    int powerOnDayHex = powerOnEncoder.encodeDays(passPowerDays);
                    int powerOffPassHour = data.getIntExtra("power_off_hour", 0);
                    int powerOffPassMinute = data.getIntExtra("power_off_minute", 0);
                    boolean[] PassPowerOffDays = data.getBooleanArrayExtra("power_off_day");
                    boolean passPowerOff = data.getBooleanExtra("power_off_enabled", false);
                    TimeEncoder powerOffEncoder = new TimeEncoder(powerOffPassHour, powerOffPassMinute);
                    int powerOffTime = powerOffEncoder.encodeTime();
                    powerOffDaysMask = powerOffEncoder.encodeDays(PassPowerOffDays);
                    com.orhanobut.logger.Logger.d("powerOffDayBinaryUTC = " + powerOffDaysMask, new Object[0]);
                    ScheduleCodec powerOnTimerCodec = new ScheduleCodec(0);
                    powerOnTimerCodec.setDays(powerOnDayHex);
                    powerOnTimerCodec.setTime(powerOnTime);
                    powerOnTimerCodec.setEnabled(passPowerOn);
                    ScheduleCodec powerOffTimerCodec = new ScheduleCodec(0);
                    powerOffTimerCodec.setDays(powerOffDaysMask);
                    powerOffTimerCodec.setTime(powerOffTime);
                    powerOffTimerCodec.setEnabled(passPowerOff);
                    JSONObject request = new JSONObject();
                    try {
                        // Each timer is sent only if its packed value differs from the last
                        // status. When nothing changed, no request is sent at all.
                        if (lastStatus.optInt("timer_open") != powerOnTimerCodec.getValue()) {
                            request.put("timer_open", powerOnTimerCodec.getValue());
                        }
                        if (lastStatus.optInt("timer_close") != powerOffTimerCodec.getValue()) {
                            request.put("timer_close", powerOffTimerCodec.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSON failure leaves this case without sending anything.
                        break;
                    }
                    if (request.length() > 0) {
                        sendTimerStatus(request);
                    }
                    break;
            }
        }
    }
}
