/*
 * Shows and controls a switchable socket device: a power button, a power-on timer and a power-off
 * timer, plus an optional signal-strength readout. Each status object that reaches onDeviceStatus
 * is decoded by parseTimers into the hour, minute, day and enabled fields. Those fields then fill
 * the labels and switches, and they are handed to the timer editor when a timer row is tapped.
 * Edited timers come back through onActivityResult and are sent as JSON command bodies built on
 * the current deviceStatus values, while switch flips and power taps send commands directly. The
 * switch listeners are detached during status updates, so showing a new state does not send a
 * command back.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.util.DeviceStatusHelper;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.RssiDisplay;
import com.fenmedex.app.util.ScheduleCodec;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.TimeDecoder;
import com.fenmedex.app.util.TimeEncoder;
import com.fenmedex.app.util.WeekFormatter;
import com.orhanobut.logger.Logger;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the inherited device, deviceStatus and toolbar fields and on loadSound, sendCommand,
 * submitCommand and sendCommandWithSound, none of which are declared here.
 */
public class ActivityDeviceSocketKP4 extends BaseActivity2 {

    @BindView(R.id.textViewPowerOnTime)
    TextView mTextViewPowerOnTime;
    @BindView(R.id.textViewPowerOnDay)
    TextView mTextViewPowerOnDay;
    @BindView(R.id.switchPowerOnTimer)
    SwitchCompat mSwitchPowerOnTimer;
    @BindView(R.id.textViewPowerOffTime)
    TextView mTextViewPowerOffTime;
    @BindView(R.id.textViewPowerOffDay)
    TextView mTextViewPowerOffDay;
    @BindView(R.id.switchPowerOffTimer)
    SwitchCompat mSwitchPowerOffTimer;
    @BindView(R.id.buttonPower)
    Button mButtonPower;
    @BindView(R.id.textRSSI)
    TextView mTextRSSI;
    @BindView(R.id.relativeRSSI)
    RelativeLayout mRelativeRSSI;

    /**
     * Timer state that parseTimers decodes from the latest status; the unprefixed values belong to
     * the power-on row and the off-prefixed ones to the power-off row.
     */
    private boolean openTimerEnabled;
    private boolean closeTimerEnabled;
    private int hour;
    private int minute;
    /**
     * Null until parseTimers first runs, like offDays.
     */
    private boolean days[];
    private int offHour;
    private int offMinute;
    private boolean offDays[];


    /**
     * Handle from loadSound, played through sendCommandWithSound when the power button is pressed.
     */
    private int soundId;
    private RssiDisplay rssiDisplay;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the views exist, and initButtons must
        // follow bind because it touches the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_socket_kp4);
        ButterKnife.bind(this);
        initButtons();
        initSound();
        initToolbar();
    }

    @SuppressWarnings("all")
    private void initButtons() {
        // Click sound is off because onClick gives its own feedback through PhoneUtils, and the
        // power command plays soundId.
        mButtonPower.setSoundEffectsEnabled(false);
        mButtonPower.setEnabled(true);

        mSwitchPowerOnTimer.setOnCheckedChangeListener(openTimerListener);
        // Both switches start disabled and are enabled only by updatePowerState once a status
        // arrives, so timers cannot be toggled before the device state is known.
        mSwitchPowerOnTimer.setEnabled(false);

        mSwitchPowerOffTimer.setOnCheckedChangeListener(closeTimerListener);
        mSwitchPowerOffTimer.setEnabled(false);
    }

    private void initToolbar() {
        StatusBarUtil.initStatusBar(this, 0);
        toolbar = (Toolbar) findViewById(R.id.tb);
        // Reads the inherited device, so it must already be set by the time onCreate gets here.
        toolbar.setTitle(device.name);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the status carries no RSSI, the whole RSSI block is hidden, not just the text.
        // rssiDisplay is always set here because onCreate calls initSound before onResume.
        if (deviceStatus.has("rssi")) {
            mRelativeRSSI.setVisibility(View.VISIBLE);
            mTextRSSI.setVisibility(View.VISIBLE);
            rssiDisplay.show(deviceStatus.optInt("rssi"), mTextRSSI);
            Logger.d("onStart " + deviceStatus.optInt("rssi"));
        } else {
            mRelativeRSSI.setVisibility(View.GONE);
        }
    }

    private void initSound() {
        soundId = loadSound(R.raw.socket_power_click);
        rssiDisplay = new RssiDisplay(this);
    }

    @Override
    protected void onDeviceStatus(JSONObject status) {
        super.onDeviceStatus(status);
        // A true k_close means off, and a missing key defaults to true, so a status without it
        // shows the socket as off; for example {"k_close": false} gives isOn true and a selected
        // button.
        updatePowerState(!status.optBoolean("k_close", true));

        // Must run before the label and switch updates below, which read the fields it sets.
        parseTimers(status);

        if (status.has("rssi")) {
            Logger.d("onStart " + status.optInt("rssi"));
        }

        mTextViewPowerOnTime.setText(getString(R.string.text_transform_int_time, hour, minute));
        mTextViewPowerOnDay.setText(WeekFormatter.format(days));

        mTextViewPowerOffTime.setText(getString(R.string.text_transform_int_time, offHour, offMinute));
        mTextViewPowerOffDay.setText(WeekFormatter.format(offDays));

        // The listener is detached around setChecked; otherwise each status update would fire
        // openTimerListener and send timer_open straight back to the device.
        mSwitchPowerOnTimer.setOnCheckedChangeListener(null);
        mSwitchPowerOnTimer.setChecked(openTimerEnabled);
        mSwitchPowerOnTimer.setOnCheckedChangeListener(openTimerListener);

        mSwitchPowerOffTimer.setOnCheckedChangeListener(null);
        mSwitchPowerOffTimer.setChecked(closeTimerEnabled);
        mSwitchPowerOffTimer.setOnCheckedChangeListener(closeTimerListener);
    }

    @SuppressWarnings("all")
    private void updatePowerState(final boolean isOn) {
        // Also enables the two timer switches that initButtons left disabled.
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(isOn);

        mSwitchPowerOnTimer.setEnabled(true);
        mSwitchPowerOffTimer.setEnabled(true);
    }

    private void parseTimers(final JSONObject status) {
        // optInt gives 0 when the key is missing, so a status without timers decodes from a zero
        // value.
        final ScheduleCodec timerOpen = new ScheduleCodec(status.optInt("timer_open"));
        final int openHour = timerOpen.getHour();
        final int openMinute = timerOpen.getMinute();
        final int openWeek = timerOpen.getWeek();
        this.openTimerEnabled = timerOpen.isEnabled();
        // The values shown and passed to the editor are the TimeDecoder results, not the raw codec
        // fields; saveOpenTimer runs edited values through TimeEncoder before writing them.
        final TimeDecoder timeDecoderOn = new TimeDecoder(openHour, openMinute);

        this.hour = timeDecoderOn.getHour();
        this.minute = timeDecoderOn.getMinute();
        this.days = timeDecoderOn.getDays(openWeek);


        final ScheduleCodec timerClose = new ScheduleCodec(status.optInt("timer_close"));
        final int closeHour = timerClose.getHour();
        final int closeMinute = timerClose.getMinute();
        final int closeWeek = timerClose.getWeek();
        this.closeTimerEnabled = timerClose.isEnabled();
        final TimeDecoder timeDecoderOff = new TimeDecoder(closeHour, closeMinute);

        this.offHour = timeDecoderOff.getHour();
        this.offMinute = timeDecoderOff.getMinute();
        this.offDays = timeDecoderOff.getDays(closeWeek);
    }


    private void saveOpenTimer(final int hour, final int minute, final boolean[] array) {
        final TimeEncoder timeEncoder = new TimeEncoder(hour, minute);
        final int startTime = timeEncoder.getTime();
        final int week = timeEncoder.getWeek(array);
        // Starts from the current timer_open value in deviceStatus and sets only week and time, so
        // anything else in the packed value is left as ScheduleCodec read it.
        final ScheduleCodec timerOpen = new ScheduleCodec(this.deviceStatus.optInt("timer_open"));
        timerOpen.setWeek(week);
        timerOpen.setTime(startTime);

        final JSONObject body = new JSONObject();
        // On a JSONException nothing is sent.
        try {
            body.put("timer_open", timerOpen.toValue());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Goes through submitCommand, whereas the switch and power paths call sendCommand and
        // sendCommandWithSound.
        submitCommand(body);
    }

    private void saveCloseTimer(final int hour, final int minute, final boolean[] array) {
        final TimeEncoder timeEncoder = new TimeEncoder(hour, minute);
        final int startTime = timeEncoder.getTime();
        final int week = timeEncoder.getWeek(array);
        // Same steps as saveOpenTimer, applied to the timer_close value.
        final ScheduleCodec timerClose = new ScheduleCodec(this.deviceStatus.optInt("timer_close"));
        timerClose.setWeek(week);
        timerClose.setTime(startTime);
        final JSONObject body = new JSONObject();
        try {
            body.put("timer_close", timerClose.toValue());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        submitCommand(body);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 9 and 16 must match the ones used in onClick.
        // Other codes, such as 19 from openDeviceInfo, are ignored here.
        if (resultCode == RESULT_OK && intent != null) {

            if (requestCode == 9) {
                // Missing extras make hour and minute 0; the day array is passed on as returned
                // and may be null.
                this.saveOpenTimer(intent.getIntExtra("hour", 0), intent.getIntExtra("minute", 0), intent.getBooleanArrayExtra("day"));
            } else if (requestCode == 16) {
                this.saveCloseTimer(intent.getIntExtra("hour", 0), intent.getIntExtra("minute", 0), intent.getBooleanArrayExtra("day"));
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    @SuppressWarnings("all")
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Every item, select_info_op included, still reaches super after the switch.
        switch (menuItem.getItemId()) {
            case R.id.select_info_op:
                this.showMenuPopup();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @SuppressWarnings("all")
    private void showMenuPopup() {
        // The popup layout is shared, so its four entries that do not apply here are hidden.
        final View contentView = View.inflate(this, R.layout.view_pop_device_socket_menu, null);
        final TextView textSn = (TextView) contentView.findViewById(R.id.textSn);
        final TextView textDeviceInfo = (TextView) contentView.findViewById(R.id.textDeviceInfo);
        final TextView textShareDevice = (TextView) contentView.findViewById(R.id.textShareDevice);
        contentView.findViewById(R.id.textTimer).setVisibility(View.GONE);
        contentView.findViewById(R.id.textAlarmSet).setVisibility(View.GONE);
        contentView.findViewById(R.id.textAlarmMsg).setVisibility(View.GONE);
        contentView.findViewById(R.id.textElectricity).setVisibility(View.GONE);
        final TextView textCancel = (TextView) contentView.findViewById(R.id.textCancel);
        // The popup is focusable, so it takes input until it is dismissed.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        // Anchors the sheet to the bottom of the window.
        popupWindow.showAtLocation(mButtonPower, Gravity.BOTTOM, 0, 0);
        // The background drawable together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // Dims the activity to half opacity while the popup is open; popupDismissListener restores
        // it on every way of dismissing.
        StatusBarUtil.setWindowAlpha(this, 0.5f);
        textSn.setText(device.sn);
        popupWindow.setOnDismissListener(popupDismissListener);
        textDeviceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeviceInfo();
                popupWindow.dismiss();
            }
        });
        textShareDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityDeviceSocketKP4.this.openShareDevice();
                popupWindow.dismiss();
            }
        });
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

    }

    private void openDeviceInfo() {
        JSONObject jsonObject;
        try {
            // If statusJson does not parse, the info screen is not opened.
            jsonObject = new JSONObject(device.statusJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The condensed status from DeviceStatusHelper is sent along with pw and sn to
        // ActivityDeviceInfo.
        final int status = DeviceStatusHelper.getStatus(jsonObject);
        final Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceInfo.class);
        intent.putExtra("p_w", device.pw);
        intent.putExtra("status", status);
        intent.putExtra("sn", device.sn);
        this.startActivityForResult(intent, 19);
    }

    private void openShareDevice() {
        final Intent intent = new Intent(this, ActivityDiscoverShareDevice.class);
        // The serial number is passed under the key dev_id.
        intent.putExtra("dev_id", device.sn);
        this.startActivity(intent);
    }
    /**
     * Fires only for user toggles, since onDeviceStatus detaches it while syncing, and changes
     * only the enabled setting of the current timer_open value.
     */
    private final CompoundButton.OnCheckedChangeListener openTimerListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            final ScheduleCodec timerOpen = new ScheduleCodec(deviceStatus.optInt("timer_open"));
            timerOpen.setEnabled(isChecked);
            final JSONObject body = new JSONObject();
            try {
                body.put("timer_open", timerOpen.toValue());
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            sendCommand(body);
        }
    };
    private final CompoundButton.OnCheckedChangeListener closeTimerListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            final ScheduleCodec timerClose = new ScheduleCodec(deviceStatus.optInt("timer_close"));
            timerClose.setEnabled(isChecked);
            final JSONObject body = new JSONObject();
            try {
                body.put("timer_close", timerClose.toValue());
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            sendCommand(body);
        }
    };

    @OnClick({R.id.buttonPower, R.id.viewTimerPowerOn, R.id.viewTimerPowerOff})
    public void onClick(final View view) {
        // Feedback comes first for every click, including timer-row taps that then return early.
        PhoneUtils.performFeedback(view);

        switch (view.getId()) {
            case R.id.buttonPower: {
                // Requests the opposite of the current selection: if the button is selected (on),
                // valueOf is false and k_close becomes true, asking to switch off. The button
                // itself is not reselected here; its state changes only when the next status
                // reaches updatePowerState.
                final Boolean valueOf = !view.isSelected();
                final JSONObject body = new JSONObject();
                try {
                    body.put("k_close", !valueOf);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendCommandWithSound(body, soundId);
                break;
            }
            case R.id.viewTimerPowerOn:
                // An empty status means nothing has been received to edit, so the tap is ignored.
                if (deviceStatus.length() == 0) {
                    return;
                }
                final Intent intent = new Intent();
                intent.setClass(this, ActivityCommonTimerDetail.class);
                intent.putExtra("hour", this.hour);
                intent.putExtra("minute", this.minute);
                intent.putExtra("day", this.days);

                // Request code 9 sends the editor result to saveOpenTimer.
                this.startActivityForResult(intent, 9);
                Logger.i(getString(R.string.text_transform_int_time, this.hour, this.minute));
                Logger.i(Arrays.toString(this.days));
                break;
            case R.id.viewTimerPowerOff:
                if (deviceStatus.length() == 0) {
                    return;
                }
                final Intent intent2 = new Intent();
                intent2.setClass(this, ActivityCommonTimerDetail.class);
                intent2.putExtra("hour", this.offHour);
                intent2.putExtra("minute", this.offMinute);
                intent2.putExtra("day", this.offDays);

                // Request code 16 sends the editor result to saveCloseTimer.
                this.startActivityForResult(intent2, 16);
                Logger.i(getString(R.string.text_transform_int_time, this.offHour, this.offMinute));
                Logger.i(Arrays.toString(this.offDays));
                break;
        }
    }

    /**
     * Restores the full window opacity that showMenuPopup lowered.
     */
    PopupWindow.OnDismissListener popupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            StatusBarUtil.setWindowAlpha(ActivityDeviceSocketKP4.this, 1.0f);
        }
    };
}
