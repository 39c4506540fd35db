/*
 * Shows one air cleaner's state and sends its control commands. Status arrives as a JSON object in
 * updateStatus. That method first clears every button through setControlsEnabled, then selects
 * buttons and fills the text views from the keys it reads. Button taps, the timer dialog and the
 * bottom popup each build a small JSON object from the last known status and hand it to
 * sendCommand. The device changes nothing on screen directly; the view only changes when the next
 * updateStatus call arrives. The status object, device data, toolbar and sendCommand all come from
 * BaseActivity2.
 */
package com.fenmedex.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.activity.share.ActivityDiscoverShareDevice;
import com.fenmedex.app.application.App;
import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.StatusBarUtil;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.info.DeviceInfoFragment;
import app.util.SignalIconHelper;
import ui.ToastUtils2;
import util.PickerUtils;

public class ActivityDeviceAirCleaner extends BaseActivity2 {
    // 控件初始化
    @BindView(R.id.relativeRSSI)
    RelativeLayout mRelativeRSSI;
    @BindView(R.id.textRSSI)
    TextView mTextRSSI;
    @BindView(R.id.imageViewBackground)
    ImageView mImageViewBackground;
    @BindView(R.id.imageView9)
    ImageView mImageView9;
    @BindView(R.id.imageViewChildLock)
    ImageView mImageViewChildLock;
    @BindView(R.id.textViewTemp)
    TextView mTextViewTemp;
    @BindView(R.id.textViewMeshAge)
    TextView mTextViewMeshAge;
    @BindView(R.id.textViewWet)
    TextView mTextViewWet;
    @BindView(R.id.textViewAirQuality)
    TextView mTextViewAirQuality;
    @BindView(R.id.textViewTimer)
    TextView mTextViewTimer;
    @BindView(R.id.buttonPower)
    Button mButtonPower;
    @BindView(R.id.buttonAnion)
    Button mButtonAnion;
    @BindView(R.id.buttonAuto)
    Button mButtonAuto;
    @BindView(R.id.buttonDisinfect)
    Button mButtonDisinfect;
    @BindView(R.id.buttonFan)
    Button mButtonFan;
    @BindView(R.id.buttonSleep)
    Button mButtonSleep;
    @BindView(R.id.buttonTimer)
    Button mButtonTimer;
    @BindView(R.id.buttonWet)
    Button mButtonWet;

    // 状态显示信息
    private static final int[] airQualityLabels = {
            R.string.label_status_air_quality_serious,
            R.string.label_status_air_quality_slight,
            R.string.label_status_air_quality_normal,
            R.string.label_status_air_quality_good
    };
    // 页面参数
    private final int modeNormal = 1;
    /**
     * The three mode values 1 to 3 are written to and read from "k_m". applyMode switches on the
     * same literal numbers, so a change here must be matched there.
     */
    private final int modeAuto = 2;
    private final int modeSleep = 3;
    // 页面参数
    private boolean childLockOn = false;
    // 通信功能初始化
    private SignalIconHelper rssiHelper;
    // 控制图片组
    private final int[] backgroundImages = {
            R.drawable.air_cleaner_image_background_poor,
            R.drawable.air_cleaner_image_background_midle,
            R.drawable.air_cleaner_image_background_good,
            R.drawable.air_cleaner_image_background_optimal
    };
    // 底部弹窗设置
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Returns the window alpha to 1 after showInfoPopup dimmed it to 0.5. It is the
            // popup's dismiss listener, so it runs whichever way the popup closes.
            StatusBarUtil.setBackgroundAlpha(ActivityDeviceAirCleaner.this, 1f);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_cleaner);
        // Binding has to come after setContentView and before disableButtons, because the
        // @BindView fields stay null until bind runs.
        ButterKnife.bind(this);

        initToolbar();
        // Every control stays disabled until the first updateStatus call, so nothing can be sent
        // before a status is known.
        disableButtons();
        initRssiHelper();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reads deviceData.name again, so the title shows any name change made while the activity
        // was stopped.
        toolbar.setTitle(deviceData.name);
    }

    // 设置toolbar
    private void initToolbar() {
        toolbar = this.findViewById(R.id.tb);
        toolbar.setTitle(deviceData.name);
        setSupportActionBar(toolbar);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
    }

    // 设置按键无效化
    private void disableButtons() {
        // Sound effects are switched off here and never switched back on in this class.
        // setControlsEnabled only restores the enabled flag.
        mButtonPower.setSoundEffectsEnabled(false);
        mButtonPower.setEnabled(false);
        mButtonAnion.setSoundEffectsEnabled(false);
        mButtonAnion.setEnabled(false);
        mButtonAuto.setSoundEffectsEnabled(false);
        mButtonAuto.setEnabled(false);
        mButtonDisinfect.setSoundEffectsEnabled(false);
        mButtonDisinfect.setEnabled(false);
        mButtonFan.setSoundEffectsEnabled(false);
        mButtonFan.setEnabled(false);
        mButtonSleep.setSoundEffectsEnabled(false);
        mButtonSleep.setEnabled(false);
        mButtonTimer.setSoundEffectsEnabled(false);
        mButtonTimer.setEnabled(false);
        mButtonWet.setSoundEffectsEnabled(false);
        mButtonWet.setEnabled(false);
    }

    // 通信状态监测功能初始化
    private void initRssiHelper() {
        rssiHelper = new SignalIconHelper(ActivityDeviceAirCleaner.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the status has no "rssi" key, the whole signal container is hidden, not just its
        // text.
        if (statusObject.has("rssi")) {
            mTextRSSI.setVisibility(View.VISIBLE);
            rssiHelper.showSignalText(statusObject.optInt("rssi"), mTextRSSI);
            Logger.d("onStart " + statusObject.optInt("rssi"));
        } else {
            mRelativeRSSI.setVisibility(View.GONE);
        }
    }

    // 定时器功能弹窗弹出
    private void showTimerDialog() {

        // 生成滑动控件
        final NumberPicker picker = new NumberPicker(this);
        // There are 49 entries: index 0 is the off label and index i stands for i/2 hours, so the
        // last entry is 24 hours.
        String[] shutdownTimes = new String[49];
        for (int i = 0; i < shutdownTimes.length; i++) {
            if (i == 0) {
                shutdownTimes[i] = getString(R.string.shut_down_time);
            } else if (i % 2 == 0) {
                shutdownTimes[i] = String.valueOf(i / 2) + "小时";
            } else {
                // Odd indexes give half hours in float form. For example, i = 3 gives "1.5" and i
                // = 1 gives "0.5".
                shutdownTimes[i] = String.valueOf(i / 2f) + "小时";
            }
        }
        picker.setDisplayedValues(shutdownTimes);
        picker.setMinValue(0);
        picker.setMaxValue(shutdownTimes.length - 1);
        picker.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setPickerColor(picker, ContextCompat.getColor(ActivityDeviceAirCleaner.this, R.color.theme_color_primary));
        // The picker index is the raw "k_t" value, so the dialog opens on the timer currently
        // reported by the device.
        picker.setValue(statusObject.optInt("k_t"));

        // 布置滑动控件
        LinearLayout template = new LinearLayout(this);
        template.setGravity(Gravity.CENTER);
        template.addView(picker);
        // At k_t = 0 the title asks the user to set a timer. Otherwise it shows the current entry,
        // for example k_t = 4 shows the "2小时" label.
        String title = picker.getValue() == 0 ? getString(R.string.set_timing_shutdown) : getString(R.string.timing_shutdown_time) + picker.getDisplayedValues()[picker.getValue()];

        // 生成警告窗口
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setView(template);
        // Because the dialog cannot be cancelled, it closes only through the OK or Cancel buttons.
        builder.setCancelable(false);

        // 确定按钮
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A command is sent only when the chosen index differs from the reported one.
                // Confirming the unchanged value sends nothing.
                if (statusObject.optInt("k_t") != picker.getValue()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (statusObject.optInt("k_t") != picker.getValue()) {
                            jsonObject.put("k_t", picker.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (jsonObject.length() > 0)
                        sendCommand(jsonObject);
                }
            }
        });

        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    // 空气质量显示
    public static String getAirQualityLabel(int dev_status) {
        String output;
        try {
            // dev_status is used directly as an index into airQualityLabels, ordered from serious
            // to good. A value outside 0 to 3, such as -1 or 4, throws, and the catch returns the
            // unknown label.
            output = App.getApp().getString(airQualityLabels[dev_status]);
        } catch (Exception e) {
            e.printStackTrace();
            output = App.getApp().getString(R.string.common_unknown);
        }
        return output;
    }

    @Override
    protected void updateStatus(JSONObject deviceStatus) {
        super.updateStatus(deviceStatus);

        // "k_c" true means off. A missing key defaults to true, so a status without it is shown as
        // off.
        boolean on = !deviceStatus.optBoolean("k_c", true);
        // All buttons are cleared first. Each later step therefore only needs to select what this
        // status reports, and nothing stays selected from an older status.
        setControlsEnabled(on);

        if (on) {
            // Get mode status
            int mode = deviceStatus.optInt("k_m", modeNormal);
            applyMode(mode);
            mImageView9.setAlpha(1f);
        } else {
            // Only the dimming of this image marks the off state here. The other fields below are
            // still filled from the status.
            mImageView9.setAlpha(0.3f);
        }

        if (deviceStatus.has("rssi")) {
            Logger.d("onStart " + deviceStatus.optInt("rssi"));
        }

        // Get air quality status
        int pm25 = deviceStatus.optInt("a_q");
        String airQuality = ActivityDeviceAirCleaner.getAirQualityLabel(pm25);
        // The same "a_q" value picks the background. Out-of-range values give 0, meaning the
        // current background is kept.
        int bg = pm25 >= 0 && pm25 < backgroundImages.length ? backgroundImages[pm25] : 0;

        if (on) {
            mTextViewAirQuality.setText(airQuality);
            if (bg != 0) {
                mImageViewBackground.setImageResource(bg);
            }
        } else {
            // When off, the text shows a placeholder in white and the background image is left
            // unchanged.
            mTextViewAirQuality.setText(getString(R.string.text_placeholder));
            mTextViewAirQuality.setTextColor(Color.WHITE);
        }

        int humidity = deviceStatus.optInt("hum");
        mTextViewWet.setText(getString(R.string.text_transform_int_percent, humidity));

        int temp = deviceStatus.optInt("temp");
        mTextViewTemp.setText(getString(R.string.text_transform_int_temperature, temp));

        // The "f_u_t" value is shown in hours and turns red at 1000 or more. resetFilter uses the
        // same 1000 threshold to decide whether a reset is offered.
        int enisoon = deviceStatus.optInt("f_u_t");
        if (enisoon >= 1000) {
            mTextViewMeshAge.setText(Html.fromHtml("<font color='red'>" + enisoon + "</font>小时"));
        } else {
            mTextViewMeshAge.setText(Html.fromHtml(enisoon + "小时"));
        }

        // The switch has only a default branch, so this block runs for every "h_s" value,
        // including when the key is missing.
        switch (deviceStatus.optInt("h_s")) {
            default:
                // Disinfect:
                boolean disinfect = deviceStatus.optBoolean("k_d");
                mButtonDisinfect.setSelected(disinfect);
                // Anion:
                boolean anion = deviceStatus.optBoolean("k_a");
                mButtonAnion.setSelected(anion);
                // Humidification:
                Boolean humi = deviceStatus.optBoolean("k_h");
                mButtonWet.setSelected(humi);
                // Fan
                int fan = deviceStatus.optInt("f_l");
                // The fan button is always selected, even when the device is off. The level from
                // "f_l" is passed to StatusBarUtil.setFanLevel.
                mButtonFan.setSelected(true);
                StatusBarUtil.setFanLevel(mButtonFan, fan);
                // Timer
                int timer = deviceStatus.optInt("k_t");
                mButtonTimer.setSelected(timer > 0);

                if (timer > 0) {
                    // The timer is stored in half-hour steps. For example, k_t = 5 is shown as 2.5
                    // followed by the hour text.
                    mTextViewTimer.setText(getString(R.string.text_transform_string_string_null,
                            getString(R.string.text_transform_float_one_null, timer / 2f),
                            getString(R.string.text_hour2)));
                } else {
                    mTextViewTimer.setText(getString(R.string.air_text_timer_close));
                }

                // Child lock
                childLockOn = deviceStatus.optBoolean("c_l");
                if (childLockOn) {
                    mImageViewChildLock.setVisibility(View.VISIBLE);
                } else {
                    mImageViewChildLock.setVisibility(View.INVISIBLE);
                }

                break;
        }

    }


    // 模式调用共通
    private void applyMode(int modeNormal) {
        // The parameter shadows the field of the same name. Cases 1, 2 and 3 match the field
        // values for normal, auto and sleep. An unknown value only logs, and both buttons stay
        // unselected from setControlsEnabled.
        switch (modeNormal) {
            case 1:
                setNormalMode();
                break;
            case 2:
                setAutoMode();
                break;
            case 3:
                setSleepMode();
                break;
            default:
                Logger.e("Unknown mode!");
                break;
        }
    }

    // mode_auto
    private void setAutoMode() {
        mButtonAuto.setSelected(true);
        mButtonSleep.setSelected(false);
    }

    // mode_sleep
    private void setSleepMode() {
        mButtonAuto.setSelected(false);
        mButtonSleep.setSelected(true);
    }

    // mode_normal
    private void setNormalMode() {
        mButtonAuto.setSelected(false);
        mButtonSleep.setSelected(false);
    }

    // set condition enabable
    private void setControlsEnabled(boolean enabled) {
        // Power stays enabled even when the other controls are disabled, so an off device can
        // still be switched on. Its selected state marks on.
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(enabled);

        mButtonAuto.setEnabled(enabled);
        mButtonAuto.setSelected(false);

        mButtonSleep.setEnabled(enabled);
        mButtonSleep.setSelected(false);

        mButtonDisinfect.setEnabled(enabled);
        mButtonDisinfect.setSelected(false);

        mButtonAnion.setEnabled(enabled);
        mButtonAnion.setSelected(false);

        mButtonWet.setEnabled(enabled);
        mButtonWet.setSelected(false);

        mButtonFan.setEnabled(enabled);
        mButtonFan.setSelected(false);

        mButtonTimer.setEnabled(enabled);
        mButtonTimer.setSelected(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The menu item opens the bottom popup. The call still falls through to super
            // afterwards.
            case R.id.select_info_op:       // 显示更多的设置项目
                showInfoPopup();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // 显示底部更多的设置项目
    private void showInfoPopup() {
        View bottomView = View.inflate(ActivityDeviceAirCleaner.this, R.layout.view_pop_menu_device_air_cleaner, null);

        TextView mTextSN = bottomView.findViewById(R.id.textSn);
        TextView mTextInfo = bottomView.findViewById(R.id.textDeviceInfo);
        TextView mTextShare = bottomView.findViewById(R.id.textShareDevice);
        TextView mChildLockTextView = bottomView.findViewById(R.id.textChildLock);
        TextView mClearFilter = bottomView.findViewById(R.id.textResetMeshAge);
        TextView mGuideTextView = bottomView.findViewById(R.id.textUsage);
        TextView mTextCancel = bottomView.findViewById(R.id.textCancel);

        // Passing true as the last argument makes the popup focusable, so it takes key and touch
        // focus while shown.
        final PopupWindow popupWindow = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow.showAtLocation(mButtonPower, Gravity.BOTTOM, 0, 0);

        // The background drawable and outside-touch setting are applied after showAtLocation, on
        // the popup that is already showing.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);

        StatusBarUtil.setBackgroundAlpha(this, 0.5f);
        // The serial text is filled from deviceData.id. Tapping it opens the device info screen,
        // not a copy action.
        mTextSN.setText(deviceData.id);

        popupWindow.setOnDismissListener(dismissListener);

        mTextSN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeviceInfo();
                popupWindow.dismiss();
            }
        });

        mTextShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openShareDevice();
                popupWindow.dismiss();
            }
        });

        mChildLockTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChildLock();
                popupWindow.dismiss();
            }
        });

        mClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetFilter();
                popupWindow.dismiss();
            }
        });

        mGuideTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUsage();
                popupWindow.dismiss();
            }
        });

        mTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    // Devices information
    private void openDeviceInfo() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", deviceData);
        Intent intent = SimpleContainerActivity.startWithTitleRes(this, DeviceInfoFragment.class, bundle, R.string.title_device_info);
        // The info screen is started through SimpleContainerActivity, with the device passed as
        // the "device" parcelable and 19 as the request code.
        startActivityForResult(intent, 19);
    }

    // Set parameter for share
    private void openShareDevice() {
        Intent intent = new Intent(this, ActivityDiscoverShareDevice.class);
        // The share screen receives a one-element array under "devices", holding only this
        // device's id.
        intent.putExtra("devices", new String[]{deviceData.id});
        startActivity(intent);
    }

    // Local lock
    private void toggleChildLock() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The command sends the opposite of the cached lock state. If no status has arrived
            // yet, childLockOn is false and the command asks for the lock to be turned on.
            jsonObject.put("c_l", !childLockOn);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        sendCommand(jsonObject);
    }

    // Reset filter usage time
    private void resetFilter() {
        // A reset is offered only once the reported hours reach 1000. Below that a toast is shown
        // and no command is sent.
        if (statusObject.optInt("f_u_t") < 1000) {
            ToastUtils2.show(this, getString(R.string.Filte_less_than_1000_hours_without_cleaning));
        } else {
            // Filter warning windows
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityDeviceAirCleaner.this);
            builder.setMessage(getString(R.string.time_to_clear_the_filter));
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Confirming writes 0 to "f_u_t". The shown hours stay as they are until
                        // the next updateStatus reports the new value.
                        jsonObject.put("f_u_t", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    sendCommand(jsonObject);
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create();
            builder.show();
        }

    }

    // Button onClick operations
    @OnClick({R.id.buttonAnion, R.id.buttonAuto, R.id.buttonDisinfect, R.id.buttonFan,
            R.id.buttonPower, R.id.buttonSleep, R.id.buttonTimer, R.id.buttonWet})
    public void onClick(View view) {
        // Every bound button goes through clickFeedback before its own branch runs, including the
        // timer button, which only opens a dialog.
        PhoneUtils.clickFeedback(view);
        JSONObject jsonObject;
        switch (view.getId()) {
            case R.id.buttonPower:
                jsonObject = new JSONObject();
                // The selected state means on, so pressing while on sends k_c = true, which
                // updateStatus reads as off. Pressing while off sends k_c = false, which means on.
                Boolean buttonPower = !view.isSelected();
                try {
                    jsonObject.put("k_c", !buttonPower);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                sendCommand(jsonObject);
                break;
            case R.id.buttonFan:
                // The fan level cycles through 0 to 3 from the reported value. For example, 2
                // becomes 3 and 3 wraps to 0.
                int fan = statusObject.optInt("f_l");
                fan = (fan + 1) % 4;
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("f_l", fan);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                sendCommand(jsonObject);
                break;
            case R.id.buttonDisinfect:
                // Disinfect, anion and wet each send the opposite of the button's selected state.
                // The button itself only changes when the next status arrives.
                Boolean buttonDisinfect = view.isSelected();
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("k_d", !buttonDisinfect);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                sendCommand(jsonObject);
                break;
            case R.id.buttonAnion:
                Boolean buttonAnion = view.isSelected();
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("k_a", !buttonAnion);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                sendCommand(jsonObject);
                break;
            case R.id.buttonWet:
                Boolean buttonWet = view.isSelected();
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("k_h", !buttonWet);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                sendCommand(jsonObject);
                break;
            case R.id.buttonTimer:
                showTimerDialog();
                break;
            case R.id.buttonAuto:
                Boolean buttonAuto = view.isSelected();
                jsonObject = new JSONObject();
                try {
                    // Pressing Auto while it is unselected asks for auto mode. Pressing it while
                    // selected returns to normal mode. Sleep below works the same way with sleep
                    // mode.
                    jsonObject.put("k_m", !buttonAuto ? modeAuto : modeNormal);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                sendCommand(jsonObject);
                break;
            case R.id.buttonSleep:
                Boolean buttonSleep = view.isSelected();
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("k_m", !buttonSleep ? modeSleep : modeNormal);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                sendCommand(jsonObject);
                break;
            default:
                break;
        }
    }

}
