/*
 * Shows and controls a kettle device. onCreate binds the layout views through Butter Knife and
 * leaves every button but power disabled. Each status JSON passed to updateStatus then enables or
 * disables the controls from k_close and refreshes the current temperature, the pause label, the
 * timer and reservation marks, the mode, the fire power and the target temperature. Button taps
 * reach onClick, which reads the current value from the inherited statusObject or from the button,
 * builds a one-key JSON and hands it to sendCommand; mode, fire power and temperature step to the
 * next value and wrap. The toolbar menu opens a bottom popup showing the device id, with
 * device-info and share actions.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.activity.share.ActivityDiscoverShareDevice;
import com.fenmedex.app.application.App;
import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.util.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.info.DeviceInfoFragment;
import keyboard.KeyboardUtils;

public class ActivityDeviceKettle extends BaseActivity2 {

    // 定时/预约未设置时的值
    private final int unusedFlag = 0xFFFF;

    @BindView(R.id.textViewCurrentTemp)
    TextView mTextViewCurrentTemp;

    @BindView(R.id.buttonTemp)
    Button mButtonTemp;

    @BindView(R.id.buttonFirePower)
    Button mButtonFirePower;

    @BindView(R.id.buttonMode)
    Button mButtonMode;

    @BindView(R.id.buttonPower)
    Button mButtonPower;

    @BindView(R.id.buttonPause)
    Button mButtonPause;

    @BindView(R.id.buttonTimer)
    Button mButtonTimer;

    @BindView(R.id.buttonReservation)
    Button mButtonReservation;

    /**
     * Indexed directly by k_mode, so k_mode is expected in 0..4. The length of five also sets
     * where onClick wraps the mode. The strings are read from the application context when the
     * activity is constructed.
     */
    private final String[] modeNames = {
            App.getApp().getString(R.string.mode_one),
            App.getApp().getString(R.string.mode_two),
            App.getApp().getString(R.string.mode_three),
            App.getApp().getString(R.string.mode_four),
            App.getApp().getString(R.string.mode_five)
    };

    /**
     * Indexed by power_l. With three entries, onClick cycles fire power 0, 1, 2, 0.
     */
    private final String[] powerLevelNames = {
            App.getApp().getString(R.string.low),
            App.getApp().getString(R.string.label_status_air_quality_slight),
            App.getApp().getString(R.string.high)
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_kettle);
        ButterKnife.bind(this);

        initToolbar();

        // Until the first status reaches updateStatus, only power can be pressed, so no other
        // command can be sent. Click sounds are turned off on all seven buttons.
        mButtonPower.setSoundEffectsEnabled(false);
        mButtonPower.setEnabled(true);
        mButtonPause.setSoundEffectsEnabled(false);
        mButtonPause.setEnabled(false);
        mButtonTimer.setSoundEffectsEnabled(false);
        mButtonTimer.setEnabled(false);
        mButtonReservation.setSoundEffectsEnabled(false);
        mButtonReservation.setEnabled(false);
        mButtonMode.setSoundEffectsEnabled(false);
        mButtonMode.setEnabled(false);
        mButtonTemp.setSoundEffectsEnabled(false);
        mButtonTemp.setEnabled(false);
        mButtonFirePower.setSoundEffectsEnabled(false);
        mButtonFirePower.setEnabled(false);
    }

    /**
     * deviceData.name becomes the toolbar title, so deviceData must already be set when onCreate
     * calls this.
     */
    private void initToolbar() {
        com.fenmedex.app.util.StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);
        toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(deviceData.name);
        setSupportActionBar(toolbar);
    }

    /**
     * setControlsEnabled must run first because it resets every button's selection; the steps
     * after it then re-mark pause, timer and reservation from the status. A missing k_close counts
     * as closed, which keeps the controls disabled.
     */
    @Override
    protected void updateStatus(JSONObject jsonStatus) {
        super.updateStatus(jsonStatus);
        setControlsEnabled(!jsonStatus.optBoolean("k_close", true));
        // 实时温度
        int temp = jsonStatus.optInt("k_t_c");
        mTextViewCurrentTemp.setText(getString(R.string.text_transform_string_colon_string_null, getString(R.string
                .label_status_temperature), getString(R.string.text_transform_int_temperature, temp)));
        boolean isWork = jsonStatus.optBoolean("k_start");
        // Pause is always marked selected, even while the device is closed. Only its text follows
        // k_start: suspend while working, start otherwise.
        mButtonPause.setSelected(true);
        if (isWork) {
            mButtonPause.setText(getString(R.string.suspend));
        } else {
            mButtonPause.setText(getString(R.string.text_bluetooth_start));
        }
        // 定时
        int timer = jsonStatus.optInt("t_ds");
        if (timer == unusedFlag) {
            mButtonTimer.setSelected(false);
        } else {
            mButtonTimer.setSelected(true);
        }
        // 预约
        int reservation = jsonStatus.optInt("t_yy");
        if (reservation == unusedFlag) {
            mButtonReservation.setSelected(false);
        } else {
            mButtonReservation.setSelected(true);
        }
        // 模式
        int modeIndex = jsonStatus.optInt("k_mode");
        // A k_mode outside 0..4 throws ArrayIndexOutOfBoundsException here, and likewise a power_l
        // outside 0..2 below.
        mButtonMode.setText(modeNames[modeIndex]);
        // 火力
        int fireIndex = jsonStatus.optInt("power_l");
        mButtonFirePower.setText(powerLevelNames[fireIndex]);
        // 温度
        int tempLevel = jsonStatus.optInt("k_t_s");
        // Shows the raw k_t_s level, which onClick keeps in 0..9.
        mButtonTemp.setText(getString(R.string.text_transform_string_int_null, getString(R.string
                .label_status_temperature), tempLevel));
    }

    /**
     * Power stays enabled in both states so a closed device can be switched on again. Timer and
     * reservation lose their selection here and are re-marked by updateStatus afterwards.
     */
    private void setControlsEnabled(boolean isOpen) {
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(isOpen);
        mButtonPause.setEnabled(isOpen);
        mButtonPause.setSelected(isOpen);
        mButtonTimer.setEnabled(isOpen);
        mButtonTimer.setSelected(false);
        mButtonReservation.setEnabled(isOpen);
        mButtonReservation.setSelected(false);
        mButtonMode.setEnabled(isOpen);
        mButtonMode.setSelected(isOpen);
        mButtonTemp.setEnabled(isOpen);
        mButtonTemp.setSelected(isOpen);
        mButtonFirePower.setEnabled(isOpen);
        mButtonFirePower.setSelected(isOpen);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    /**
     * Only select_info_op opens the popup, yet the result of super is returned for every item,
     * including that one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.select_info_op:
                showMorePopup();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // 设置统一更多弹窗
    private void showMorePopup() {
        // Builds a focusable bottom sheet anchored to mButtonPower's window, dims the activity to
        // half alpha and shows deviceData.id. Each of the three actions dismisses the popup, which
        // fires dismissListener.
        View moreRoot = View.inflate(this, R.layout.view_pop_menu_device_simple, null);
        TextView sn = (TextView) moreRoot.findViewById(R.id.textSn);
        TextView textDeviceInfo = (TextView) moreRoot.findViewById(R.id.textDeviceInfo);
        TextView textShareDevice = (TextView) moreRoot.findViewById(R.id.textShareDevice);
        TextView textCancel = (TextView) moreRoot.findViewById(R.id.textCancel);
        final PopupWindow deviceSetDialog = new PopupWindow(moreRoot, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        deviceSetDialog.setAnimationStyle(R.style.BottomSheetAnimation);
        deviceSetDialog.showAtLocation(mButtonPower, Gravity.BOTTOM, 0, 0);
        // The empty background together with outside touch lets a tap outside the popup dismiss
        // it.
        deviceSetDialog.setBackgroundDrawable(new ColorDrawable());
        deviceSetDialog.setOutsideTouchable(true);
        com.fenmedex.app.util.StatusBarUtil.setBackgroundAlpha(this, 0.5F);
        sn.setText(deviceData.id);
        deviceSetDialog.setOnDismissListener(dismissListener);
        textDeviceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeviceInfo();
                deviceSetDialog.dismiss();
            }
        });
        textShareDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openShareDevice();
                deviceSetDialog.dismiss();
            }
        });
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deviceSetDialog.dismiss();
            }
        });
    }

    /**
     * Undoes the 0.5 dimming from showMorePopup whenever a popup closes, whichever way it was
     * dismissed.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            StatusBarUtil.setBackgroundAlpha(ActivityDeviceKettle.this, 1.0F);
        }
    };

    private void openDeviceInfo() {
        // Hands deviceData under the key "device" to DeviceInfoFragment inside
        // SimpleContainerActivity, using request code 0x13 (19).
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", deviceData);
        Intent intent = SimpleContainerActivity.startWithTitleRes(this, DeviceInfoFragment.class, bundle, R.string.title_device_info);
        startActivityForResult(intent, 0x13);
    }

    private void openShareDevice() {
        // Passes a one-element array holding only this device's id.
        Intent intent = new Intent(this, ActivityDiscoverShareDevice.class);
        intent.putExtra("devices", new String[]{deviceData.id});
        startActivity(intent);
    }

    @OnClick({
            R.id.buttonTemp,
            R.id.buttonFirePower,
            R.id.buttonMode,
            R.id.buttonPower,
            R.id.buttonPause,
            R.id.buttonTimer,
            R.id.buttonReservation
    })
    public void onClick(View view) {
        // 隐藏键盘
        KeyboardUtils.hideKeyboard(this);

        // Each case puts one key into this fresh object. If put throws JSONException, the stack
        // trace is printed and nothing is sent.
        JSONObject newStatus = new JSONObject();
        switch (view.getId()) {
            case R.id.buttonPower:
                // The sent k_close ends up equal to the current selected state. Power selected
                // (device open) sends true to switch off; unselected sends false to switch on.
                Boolean buttonSelected = !view.isSelected();
                try {
                    newStatus.put("k_close", buttonSelected ? false : true);// 开关机
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendCommand(newStatus);
                break;
            case R.id.buttonPause:
                // Reads k_start from statusObject rather than from the button and sends its
                // inverse. A missing key reads false, so the command starts the kettle.
                Boolean isWork = statusObject.optBoolean("k_start");
                try {
                    newStatus.put("k_start", isWork ? false : true);// 暂停
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendCommand(newStatus);
                break;

            case R.id.buttonTemp:
                int tempLevel = statusObject.optInt("k_t_s");
                // Cycles the level through 0..9: 3 becomes 4, and 9 wraps to 0.
                tempLevel = (tempLevel + 1) % 10;
                try {
                    newStatus.put("k_t_s", tempLevel);// 温度
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendCommand(newStatus);
                break;
            case R.id.buttonMode:
                int modeIndex = statusObject.optInt("k_mode");
                // Mode 4 wraps to 0; fire power 2 likewise wraps to 0 below.
                modeIndex = (modeIndex + 1) % modeNames.length;
                try {
                    newStatus.put("k_mode", modeIndex);// 模式
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendCommand(newStatus);
                break;
            case R.id.buttonFirePower:
                int fireIndex = statusObject.optInt("power_l");
                fireIndex = (fireIndex + 1) % powerLevelNames.length;
                try {
                    newStatus.put("power_l", fireIndex);// 火力
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendCommand(newStatus);
                break;
        }
    }

}
