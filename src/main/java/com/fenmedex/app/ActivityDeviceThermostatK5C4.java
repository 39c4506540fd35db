/*
 * Shows and controls one thermostat device. Status JSON handed to updateStatus is drawn onto
 * buttons, labels and a two-arc gauge. Button clicks send single-key commands through the
 * inherited sendControl. A bottom popup menu opens settings screens, and their results come back
 * through onActivityResult keyed by request code, where they are turned into control or config
 * JSON. All control buttons except power start disabled until setPowerState enables them from the
 * reported power state. mStatus, mDevice and mToolbar are inherited fields shared by every method
 * here. Two nested enums map integer mode and fan codes to localized labels.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.component.ErrorCode;
import com.fenmedex.app.component.MyApplication;
import com.fenmedex.app.util.DeviceStatusHelper;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.RssiDisplay;
import com.fenmedex.app.util.ScheduleCodec;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.TimeDecoder;
import com.fenmedex.app.util.TimeEncoder;
import com.fenmedex.app.widget.ArcView;
import com.fenmedex.app.widget.ToastUtil;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one thermostat. Immediate state (power, target temperature, fan, mode, alarm
 * thresholds) goes out through sendControl. Timers and the configuration arrays go out through
 * sendConfig.
 */
public class ActivityDeviceThermostatK5C4 extends BaseActivity2 {

    @BindView(R.id.buttonPower)
    Button mButtonPower;

    @BindView(R.id.buttonTemperatureUp)
    Button mButtonTemperatureUp;

    @BindView(R.id.buttonTemperatureDown)
    Button mButtonTemperatureDown;

    @BindView(R.id.buttonFan)
    Button mButtonFan;

    @BindView(R.id.buttonMode)
    Button mButtonMode;

    @BindView(R.id.textMode)
    TextView mTextMode;

    @BindView(R.id.textViewFanStatus)
    TextView mTextViewFanStatus;

    @BindView(R.id.textTargetTemperature)
    TextView mTextTargetTemperature;

    @BindView(R.id.textActualTemperature)
    TextView mTextActualTemperature;
    /**
     * Gauge with an outer arc for the target temperature and an inner arc for the current
     * temperature, each at 6 degrees of sweep per unit.
     */
    @BindView(R.id.mArcViewWarm)
    ArcView mArcViewWarm;
    @BindView(R.id.textRSSI)
    TextView mTextRSSI;
    @BindView(R.id.relative)
    RelativeLayout mRelative;
    @BindView(R.id.imageRSSI)
    ImageView mImageRSSI;
    @BindView(R.id.layoutStatus)
    RelativeLayout mLayoutStatus;
    @BindView(R.id.imageViewclock)
    ImageView mImageViewclock;
    @BindView(R.id.imageViewWarm)
    ImageView mImageViewWarm;
    /**
     * Created in onCreate; onResume depends on it being set first.
     */
    private RssiDisplay mRssiHelper;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_k5c4);
        // Binding must come before initButtons and initToolbar, because both touch the bound
        // views.
        ButterKnife.bind(this);

        // Disables the controls first, so nothing but power can be pressed before the first status
        // arrives.
        initButtons();
        initRssiHelper();
        initToolbar();
    }

    private void initRssiHelper() {
        mRssiHelper = new RssiDisplay(this);
    }

    /**
     * Only the power button starts enabled. The other four stay disabled until setPowerState runs
     * from updateStatus.
     */
    private void initButtons() {
        //添加点击关闭声音
        mButtonPower.setSoundEffectsEnabled(false);
        mButtonPower.setEnabled(true);

        mButtonTemperatureUp.setSoundEffectsEnabled(false);
        mButtonTemperatureUp.setEnabled(false);

        mButtonTemperatureDown.setSoundEffectsEnabled(false);
        mButtonTemperatureDown.setEnabled(false);

        mButtonFan.setSoundEffectsEnabled(false);
        mButtonFan.setEnabled(false);

        mButtonMode.setSoundEffectsEnabled(false);
        mButtonMode.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume with whatever mStatus holds at that moment. A status without an
        // rssi key hides the whole relativeRSSI container, not just the text.
        if (mStatus.has("rssi")) {
            mTextRSSI.setVisibility(View.VISIBLE);
            mRssiHelper.show(mStatus.optInt("rssi"), mTextRSSI);
            Logger.d("onStart " + mStatus.optInt("rssi"));
        } else {
            findViewById(R.id.relativeRSSI).setVisibility(View.GONE);
        }

    }

    /**
     * The status layout stays invisible until updateStatus makes it visible, so no placeholder
     * values are shown before the first status.
     */
    private void initToolbar() {
        StatusBarUtil.setStatusBar(this, 0);
        mToolbar = (Toolbar) findViewById(R.id.tb);
        mToolbar.setTitle(mDevice.name);
        setSupportActionBar(mToolbar);
        mLayoutStatus.setVisibility(View.INVISIBLE);

    }

    /**
     * Redraws the whole screen from one status object: power state, mode label, temperatures with
     * button limits, fan label and colour, timer icon, and the gauge arcs.
     */
    @Override
    @SuppressLint("DefaultLocale")
    protected void updateStatus(final JSONObject status) {
        super.updateStatus(status);

        mLayoutStatus.setVisibility(View.VISIBLE);
        // k_close is true when the device is off. A missing key defaults to true, so a status
        // without k_close is shown as powered off.
        final boolean powerState = !status.optBoolean("k_close", true);
        // Must run before the temperature limit checks below. setPowerState re-enables the up and
        // down buttons, and only afterwards can the limits disable them again.
        setPowerState(powerState);

        // fromCode throws IllegalArgumentException for any code outside 0..3. A missing mode reads
        // as 0 and shows the COLD label.
        final ThermostatMode mode = ThermostatMode.fromCode(status.optInt("mode"));
        mTextMode.setText(mode.getLabel());

        if (status.has("rssi")) {
            Logger.d("onStart " + status.optInt("rssi"));
        }


        // optInt yields 0 when the key is missing, so both temperatures display as 0 in that case.
        final int temp_cur = status.optInt("temp_cur");
        mTextActualTemperature.setText(getString(R.string.text_transform_int_null, temp_cur));

        final int temp_set = status.optInt("temp_set");
        mTextTargetTemperature.setText(getString(R.string.text_transform_int_null, temp_set));
        // Target range is 10..35. At 35 the up button is disabled, and at 10 the down button is
        // disabled. Example: temp_set 35 leaves only down usable while powered on.
        if (temp_set >= 35) {
            mButtonTemperatureUp.setSelected(false);
            mButtonTemperatureUp.setEnabled(false);
        }
        if (temp_set <= 10) {
            mButtonTemperatureDown.setSelected(false);
            mButtonTemperatureDown.setEnabled(false);
        }


        final int fanLevel = status.optInt("fan_level");
        // The range check keeps fromCode from throwing. An out-of-range level leaves the previous
        // fan text in place.
        if (fanLevel >= 0 && fanLevel < FanLevel.values().length) {
            mTextViewFanStatus.setText(getString(R.string.text_transform_string_null, FanLevel.fromCode(fanLevel).getLabel()));
        }

        //控制风机按钮的颜色
        int fanLevelValue = status.optInt("fan_level");
        // Shifts the level back by one for the colour index: 0→3, 1→0, 2→1, 3→2.
        StatusBarUtil.setBackgroundLevel(mButtonFan, (fanLevelValue + 3) % 4);

        // A fan level outside 0..3 is treated as a bad server value and reported with a toast.
        if (fanLevelValue < 0 || fanLevelValue >= 4) {
            ToastUtil.show(ActivityDeviceThermostatK5C4.this, ErrorCode.app_http_server_error.getMessage());
        }
        final ScheduleCodec scheduleOpen = new ScheduleCodec(status.optInt("timer_open"));
        final ScheduleCodec scheduleClose = new ScheduleCodec(status.optInt("timer_close"));
        final boolean isOpenEnabled = scheduleOpen.isEnabled();
        final boolean isCloseEnabled = scheduleClose.isEnabled();
        // The clock icon is selected when either the on-timer or the off-timer is enabled.
        mImageViewclock.setSelected(isOpenEnabled || isCloseEnabled ? true : false);

        // A negative target is drawn blue with its magnitude as the angle. Example: -5 gives 30
        // degrees.
        if (temp_set < 0) {
            mArcViewWarm.setOutArcColor(Color.BLUE);
            int abs = Math.abs(temp_set);
            mArcViewWarm.setOutSweepAngle(abs * 6);
        }
        // Zero gets a grey 1-degree sliver so that the arc is still drawn.
        if (temp_set == 0) {
            mArcViewWarm.setOutArcColor(Color.GRAY);
            mArcViewWarm.setOutSweepAngle(1.0f);
        }
        // A positive target is drawn white. Example: 20 gives 120 degrees, and the 35 maximum
        // gives 210.
        if (temp_set > 0) {
            mArcViewWarm.setOutArcColor(Color.WHITE);
            mArcViewWarm.setOutSweepAngle(temp_set * 6);
        }
        // The inner arc follows the current temperature the same way. At or below zero it falls
        // back to a grey 1-degree sliver.
        if (temp_cur > 0) {
            mArcViewWarm.setInArcColor(Color.parseColor("#FF4FF787"));
            mArcViewWarm.setInSweepAngle(temp_cur * 6);
        }
        if (temp_cur <= 0) {
            mArcViewWarm.setInArcColor(Color.GRAY);
            mArcViewWarm.setInSweepAngle(1.0f);
        }
        // Asks the gauge to redraw with the new colours and angles.
        mArcViewWarm.postInvalidate();

    }

    /**
     * Enables and selects the four temperature, fan and mode buttons to match the power state, and
     * leaves power itself enabled. The selected flag drives the buttons' look, and onClick reads
     * it back on the power button to decide the toggle.
     */
    private void setPowerState(final boolean powerState) {
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(powerState);

        mButtonTemperatureUp.setEnabled(powerState);
        mButtonTemperatureUp.setSelected(powerState);

        mButtonTemperatureDown.setEnabled(powerState);
        mButtonTemperatureDown.setSelected(powerState);

        mButtonFan.setEnabled(powerState);
        mButtonFan.setSelected(powerState);

        mButtonMode.setEnabled(powerState);
        mButtonMode.setSelected(powerState);
    }

    /**
     * 打开普通定时器
     */
    private void openCommonTimer() {

        // The device packs each timer into one int. ScheduleCodec splits it into hour, minute,
        // week code and enabled flag, and TimeDecoder turns these into the hour, minute and day
        // flags handed to the timer screen.
        final ScheduleCodec scheduleOpen = new ScheduleCodec(mStatus.optInt("timer_open"));
        final int openHour = scheduleOpen.getHour();
        final int openMinute = scheduleOpen.getMinute();
        final int openWeekCode = scheduleOpen.getWeekCode();
        final boolean isOpenEnabled = scheduleOpen.isEnabled();
        final TimeDecoder codecOpen = new TimeDecoder(openHour, openMinute);
        final int open_timer_hour = codecOpen.getHour();
        final int open_timer_minute = codecOpen.getMinute();
        final boolean[] open_weeks = codecOpen.getWeeks(openWeekCode);

        final ScheduleCodec scheduleClose = new ScheduleCodec(mStatus.optInt("timer_close"));
        final int closeHour = scheduleClose.getHour();
        final int closeMinute = scheduleClose.getMinute();
        final int closeWeekCode = scheduleClose.getWeekCode();
        final boolean isCloseEnabled = scheduleClose.isEnabled();
        // The off-timer goes through exactly the same two decoding steps as the on-timer.
        final TimeDecoder codecClose = new TimeDecoder(closeHour, closeMinute);
        final int close_timer_hour = codecClose.getHour();
        final int close_timer_minute = codecClose.getMinute();
        final boolean[] close_weeks = codecClose.getWeeks(closeWeekCode);

        // Extra names here must match the ones read back under request code 1 in onActivityResult.
        final Intent it = new Intent();
        it.setClass(this, ActivityDeviceCommonTimer.class);
        it.putExtra("power_on_hour", open_timer_hour);
        it.putExtra("power_on_minute", open_timer_minute);
        it.putExtra("power_on_day", open_weeks);
        it.putExtra("power_on_enabled", isOpenEnabled);
        it.putExtra("power_off_hour", close_timer_hour);
        it.putExtra("power_off_minute", close_timer_minute);
        it.putExtra("power_off_day", close_weeks);
        it.putExtra("power_off_enabled", isCloseEnabled);

        // Request code 1 routes the result to the timer branch of onActivityResult.
        startActivityForResult(it, 1);
    }

    /**
     * 打开高级定时器
     */
    private void openTimer() {
        // Used for devices reporting version 2 or higher. The advanced timer screen gets the
        // serial and password, and because it is started without a request code, nothing comes
        // back through onActivityResult.
        final Intent it = new Intent();
        it.setClass(this, ActivityDeviceTimer.class);
        it.putExtra("sn", mDevice.sn);
        it.putExtra("p_w", mDevice.password);

        startActivity(it);
    }


    //各设置页面回调的值
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled screens or results without data are ignored. Results for request codes 19 and
        // 25 match no branch in this method.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == 1) {

                final int onHour = data.getIntExtra("power_on_hour", 0);
                final int onMinute = data.getIntExtra("power_on_minute", 0);
                final boolean[] onWeeks = data.getBooleanArrayExtra("power_on_day");
                final boolean isOnEnabled = data.getBooleanExtra("power_on_enabled", false);
                // TimeEncoder does the reverse of the TimeDecoder step in openCommonTimer, turning
                // the screen's hour, minute and day flags back into device fields.
                final TimeEncoder codecOn = new TimeEncoder(onHour, onMinute);
                final int openHour = codecOn.getTime();
                final int timer_week_code_on = codecOn.getWeekCode(onWeeks);

                final int offHour = data.getIntExtra("power_off_hour", 0);
                final int offMinute = data.getIntExtra("power_off_minute", 0);
                final boolean[] offWeeks = data.getBooleanArrayExtra("power_off_day");
                final boolean isOffEnabled = data.getBooleanExtra("power_off_enabled", false);
                final TimeEncoder codecOff = new TimeEncoder(offHour, offMinute);
                final int closeHour = codecOff.getTime();
                final int timer_week_code_off = codecOff.getWeekCode(offWeeks);

                // Both codecs are built from 0 rather than from the current timer values, then
                // filled with week code, time and enabled flag.
                final ScheduleCodec codecScheduleOn = new ScheduleCodec(0);
                codecScheduleOn.setWeekCode(timer_week_code_on);
                codecScheduleOn.setTime(openHour);
                codecScheduleOn.setEnabled(isOnEnabled);

                final ScheduleCodec codecScheduleOff = new ScheduleCodec(0);
                codecScheduleOff.setWeekCode(timer_week_code_off);
                codecScheduleOff.setTime(closeHour);
                codecScheduleOff.setEnabled(isOffEnabled);

                final JSONObject sendData = new JSONObject();
                try {
                    // Only timers whose packed value differs from the current status are added. If
                    // neither changed, sendData stays empty and nothing is sent.
                    if (mStatus.optInt("timer_open") != codecScheduleOn.getValue()) {
                        sendData.put("timer_open", codecScheduleOn.getValue());
                    }
                    if (mStatus.optInt("timer_close") != codecScheduleOff.getValue()) {
                        sendData.put("timer_close", codecScheduleOff.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                if (sendData.length() > 0) {
                    sendConfig(sendData);
                }
            } else if (requestCode == 24) { //高级设置
                // The advanced screen returns its edited array as a JSON string. Any parse
                // failure, including a missing extra, returns without sending, and a successful
                // parse is sent whole as bg_conf.
                final String args = data.getStringExtra("args");
                final JSONObject sendData;
                try {
                    final JSONArray jsonArray = new JSONArray(args);
                    sendData = new JSONObject();
                    sendData.put("bg_conf", jsonArray);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                sendConfig(sendData);
            } else if (requestCode == 32) { //自动模式默认设置
                // Same handling as the advanced branch, with the array sent as auto_conf.
                final String args = data.getStringExtra("args");
                final JSONObject sendData;
                try {
                    final JSONArray jsonArray = new JSONArray(args);
                    sendData = new JSONObject();
                    sendData.put("auto_conf", jsonArray);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                sendConfig(sendData);
            }
            // Starts a separate if chain, but request codes 1, 24 and 32 never equal 7 or 8, so at
            // most one branch runs. The array order matches openAlarmSet: max_I, min_V, max_P,
            // then max_temp_i.
            if (requestCode == 7) { //报警设置
                final JSONObject sendData = new JSONObject();
                final int[] array = data.getIntArrayExtra("data");
                try {
                    sendData.put("max_I", array[0]);
                    sendData.put("min_V", array[1]);
                    sendData.put("max_P", array[2]);
                    // The fourth threshold is sent only when the device reports max_temp_i. For
                    // other devices the -1 placeholder from openAlarmSet is never sent.
                    if (mStatus.has("max_temp_i")) {
                        sendData.put("max_temp_i", array[3]);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException, sending whatever keys were put before the
                // failure.
                sendControl(sendData);
            } else if (requestCode == 8) {
                // Only a returned h_s of 0 sends a command. A missing extra defaults to -1 and
                // sends nothing.
                boolean isAlarmOpen = (0 == data.getIntExtra("h_s", -1));
                if (isAlarmOpen) {
                    final JSONObject sendData = new JSONObject();
                    try {
                        sendData.put("h_s", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendControl(sendData);
                }
            }
        }
    }

    @OnClick({R.id.buttonPower, R.id.buttonTemperatureUp, R.id.buttonTemperatureDown, R.id.buttonFan, R.id.buttonMode})
    public void onClick(View view) {
        PhoneUtils.performFeedback(view);
        final int temperature = mStatus.optInt("temp_set");
        switch (view.getId()) {
            case R.id.buttonPower: {
                // Toggles from the button's selected state. A selected (on) button gives nState
                // false, which sends k_close true to switch the device off.
                final Boolean nState = !view.isSelected();
                final JSONObject sendData = new JSONObject();
                try {
                    sendData.put("k_close", (nState ? false : true));
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                sendControl(sendData);
                break;
            }
            case R.id.buttonTemperatureUp: {
                // There is no clamping here. The 10..35 limits rely on updateStatus disabling the
                // buttons, for example 34 becomes 35 and then up is disabled.
                final int nTemperature = temperature + 1;
                final JSONObject sendData = new JSONObject();
                try {
                    sendData.put("temp_set", nTemperature);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                sendControl(sendData);
                break;
            }
            case R.id.buttonTemperatureDown: {
                final int nTemperature = temperature - 1;
                final JSONObject sendData = new JSONObject();
                try {
                    sendData.put("temp_set", nTemperature);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                sendControl(sendData);
                break;
            }
            case R.id.buttonFan: {
                // Cycles through the four fan codes: 0→1→2→3→0.
                final int nFanLevel = (mStatus.optInt("fan_level") + 1) % FanLevel.values().length;
                final JSONObject sendData = new JSONObject();
                try {
                    sendData.put("fan_level", nFanLevel);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                sendControl(sendData);
                break;
            }
            case R.id.buttonMode: {
                // Cycles through the four mode codes the same way. This works because
                // ThermostatMode codes equal their ordinals 0..3.
                final int nMode = (mStatus.optInt("mode") + 1) % ThermostatMode.values().length;
                final JSONObject sendData = new JSONObject();
                try {
                    sendData.put("mode", nMode);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                sendControl(sendData);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflates the menu that holds the select_info_op item, which opens the popup.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.select_info_op:
                showPopupMenu();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The popup dims the window to half alpha. This listener restores full alpha on every
     * dismissal, whichever item or outside touch closed it.
     */
    PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            StatusBarUtil.setBackgroundAlpha(ActivityDeviceThermostatK5C4.this, 1.0f);
        }
    };

    /**
     * 设置菜单
     */

    private void showPopupMenu() {
        // The popup view and its listeners are rebuilt on each call, so visibility reflects
        // mStatus at the moment the menu is opened.
        View view = View.inflate(this, R.layout.view_pop_menu_device_thermostat_k5c4, null);
        TextView textSn = (TextView) view.findViewById(R.id.textSn);
        TextView textDeviceInfo = (TextView) view.findViewById(R.id.textDeviceInfo);
        TextView textShareDevice = (TextView) view.findViewById(R.id.textShareDevice);
        TextView textAlarmSet = (TextView) view.findViewById(R.id.textAlarmSet);
        TextView textAlarmMsg = (TextView) view.findViewById(R.id.textAlarmMsg);
        TextView textTimer = (TextView) view.findViewById(R.id.textTimer);
        TextView textFactoryConfig = (TextView) view.findViewById(R.id.textFactoryConfig);
        TextView textAutoConfig = (TextView) view.findViewById(R.id.textAutoConfig);
        TextView textAdvancedConfig = (TextView) view.findViewById(R.id.textAdvancedConfig);
        TextView textCancel = (TextView) view.findViewById(R.id.textCancel);


        // 设备有I、P、V时才显示报警设置
        if (mStatus.has("max_I") && mStatus.has("max_P") && mStatus.has("min_V")) {
            textAlarmSet.setVisibility(View.VISIBLE);
            textAlarmMsg.setVisibility(View.VISIBLE);
        } else {
            textAlarmSet.setVisibility(View.GONE);
            textAlarmMsg.setVisibility(View.GONE);
        }
        final PopupWindow popup;


        // The popup is focusable and spans the full width. It is anchored through the power
        // button's window at the bottom of the screen.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setAnimationStyle(R.style.BottomSheetAnimation);
        popup.showAtLocation(mButtonPower, Gravity.BOTTOM, 0, 0);
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOutsideTouchable(true);//点击外部popupwindow消失
        StatusBarUtil.setBackgroundAlpha(this, 0.5f);

        textSn.setText(mDevice.sn);
        popup.setOnDismissListener(mDismissListener);

        textDeviceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeviceInfo();
                popup.dismiss();
            }
        });

        textShareDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareDevice();
                popup.dismiss();
            }
        });


        textAlarmSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAlarmSet();
                popup.dismiss();
            }
        });

        textAlarmMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlarmMsg();
                popup.dismiss();
            }
        });

        // Devices reporting a version below 2, or none at all (read as 0), get the simple on/off
        // timer screen. Others get the advanced timer screen.
        textTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStatus.optInt("version") < 2) {
                    openCommonTimer();
                } else {
                    openTimer();
                }

                popup.dismiss();
            }
        });

        textFactoryConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFactoryConfig();
                popup.dismiss();
            }
        });
        textAutoConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAutoConfig();
                popup.dismiss();
            }
        });

        textAdvancedConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdvancedConfig();
                popup.dismiss();
            }
        });

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }


    /**
     * Reads the status from mDevice.statusJson rather than mStatus. Unparseable JSON aborts
     * without opening anything. DeviceStatusHelper reduces the status to one int for the info
     * screen, which is opened with request code 19.
     */
    private void openDeviceInfo() {
        final JSONObject status;
        try {
            status = new JSONObject(mDevice.statusJson);
        } catch (final JSONException ex) {
            ex.printStackTrace();
            return;
        }
        final int s = DeviceStatusHelper.getStatus(status);
        final Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceInfo.class);
        intent.putExtra("p_w", mDevice.password);
        intent.putExtra("status", s);
        intent.putExtra("sn", mDevice.sn);
        startActivityForResult(intent, 19);
    }

    private void openShareDevice() {
        final Intent intent = new Intent(this, ActivityDiscoverShareDevice.class);
        intent.putExtra("dev_id", mDevice.sn);
        startActivity(intent);
    }

    //报警设置
    private void openAlarmSet() {
        final Intent intent = new Intent();
        intent.setClass(this, ActivityAppAlarm.class);
        final int maxI = mStatus.optInt("max_I");
        final int minV = mStatus.optInt("min_V");
        final int maxP = mStatus.optInt("max_P");
        final int max_temp_i = mStatus.has("max_temp_i") ? mStatus.optInt("max_temp_i") : -1;
        final int std_type = mStatus.optInt("std_type");
        final int[] data = new int[]{maxI, minV, maxP, max_temp_i, std_type};
        intent.putExtra("data", data);
        startActivityForResult(intent, 7);
    }

    private void openAlarmMsg() {
        final Intent intent = new Intent();
        intent.setClass(this, ActivityAppAlarmMsg.class);
        intent.putExtra("sn", mDevice.sn);
        startActivityForResult(intent, 8);
    }

    /**
     * 打开高级设置页面
     */
    private void openAdvancedConfig() {
        final Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatK5C4AdvancedConfig.class);
        // If bg_conf is missing or not an array, the screen is not opened. The popup is still
        // dismissed by the caller.
        JSONArray bgConf = mStatus.optJSONArray("bg_conf");
        if (bgConf == null) {
            return;
        }
        intent.putExtra("args", bgConf.toString());
        startActivityForResult(intent, 24);
    }

    /**
     * 自动模式
     */
    private void openAutoConfig() {
        final Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatK5C4AutoConfig.class);
        // Same guard as the advanced screen. The auto_conf array is passed as a string, and the
        // edited result returns under request code 32.
        JSONArray autoConf = mStatus.optJSONArray("auto_conf");
        if (autoConf == null) {
            return;
        }
        intent.putExtra("args", autoConf.toString());
        startActivityForResult(intent, 32);
    }

    private void openFactoryConfig() {
        final Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatK5C4FactoryConfig.class);

        // If fd_conf is missing or not an array, nothing opens. Request code 25 has no branch in
        // onActivityResult.
        JSONArray fdConf = mStatus.optJSONArray("fd_conf");
        if (fdConf == null) {
            return;
        }
        intent.putExtra("args", fdConf.toString());
        startActivityForResult(intent, 25);
    }

    //枚举：制冷、制热、通风、节能模式
    public enum ThermostatMode {
        /**
         * Labels are resolved through the application instance once, when the enum class is first
         * initialized. Codes 0..3 equal the ordinals, which the modulo in onClick relies on.
         */
        COLD(0, MyApplication.getInstance().getString(R.string.refrigeration_mode)), HOT(1, MyApplication.getInstance().getString(R.string.heating_mode)), FAN(2, MyApplication.getInstance().getString(R.string.ventilation_mode)), ENERAY_SAVE(3, MyApplication.getInstance().getString(R.string.energy_saving_mode));

        private final int code;

        private final String label;

        ThermostatMode(final int code, final String label) {
            this.code = code;

            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Linear search by code. Any unknown code throws, so callers must pass 0..3 or handle the
         * exception.
         */
        public static ThermostatMode fromCode(final int code) {
            for (final ThermostatMode status : ThermostatMode.values()) {
                if (status.code == code) {
                    return status;
                }
            }
            throw new IllegalArgumentException(MyApplication.getInstance().getString(R.string.text_error_fan_status));
        }

    }

    //枚举：风机自动、低速、中速、高速
    public enum FanLevel {
        /**
         * Codes 0..3 equal the ordinals, which both the range check in updateStatus and the
         * cycling in onClick rely on. Labels are fixed when the enum class loads.
         */
        MANUAL_NONE(0, MyApplication.getInstance().getString(R.string.text_power_level_automatic)),
        MANUAL_LOW(1, MyApplication.getInstance().getString(R.string.label_status_low)),
        MANUAL_MID(2, MyApplication.getInstance().getString(R.string.label_status_middle)),
        MANUAL_HIGH(3, MyApplication.getInstance().getString(R.string.lable_status_high));
        private final int code;

        private final String label;

        FanLevel(final int code, final String label) {
            this.code = code;

            this.label = label;
        }

        public String getLabel() {
            return label;

        }

        /**
         * Throws for codes outside 0..3. updateStatus checks the range before calling, so a bad
         * level never reaches this throw from there.
         */
        public static FanLevel fromCode(final int code) {
            for (final FanLevel status : FanLevel.values()) {
                if (status.code == code) {
                    return status;
                }
            }

            throw new IllegalArgumentException(MyApplication.getInstance().getString(R.string.text_error_fan_status));
        }

    }



}
