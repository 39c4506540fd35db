/*
 * Drives the control screen for one air cleaner. It shows the latest device status and turns
 * button presses into small JSON change objects passed to sendCommand. Status arrives through
 * updateStatus, inherited from BaseActivity2 along with statusObject, deviceData and toolbar.
 * updateStatus first resets every button through setControlsEnabled and then sets each button's
 * selected state from the status fields. The click handlers read those selected states or
 * statusObject to decide the next value, so each command depends on the last status that was
 * drawn. An options-menu popup adds device info, sharing, child lock and filter reset.
 */
package com.fenmedex.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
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

import org.json.JSONException;
import org.json.JSONObject;

import app.device.info.DeviceInfoFragment;
import app.util.SignalIconHelper;
import ui.ToastUtils2;
import util.PickerUtils;

/**
 * 空净K1C2
 */
public class ActivityDeviceAirCleanerK1C2 extends BaseActivity2 {

    @BindView(R.id.imageViewBackground)
    ImageView mImageViewBackground;

    @BindView(R.id.imageView9)
    ImageView mImageView9;

    @BindView(R.id.textViewAirQuality)
    TextView mTextViewAirQuality;

    @BindView(R.id.textView2)
    TextView mTextView2;

    @BindView(R.id.imageViewChildLock)
    ImageView mImageViewChildLock;//儿童锁

    @BindView(R.id.textRSSI)
    TextView mTextRSSI;
    @BindView(R.id.imageRIIS)
    ImageView mImageRIIS;
    @BindView(R.id.relativeRSSI)
    RelativeLayout mRelativeRSSI;
    private SignalIconHelper signalHelper;

    /**
     * String resources for the air-quality label, indexed directly by the device's "a_q" value, so
     * the position in this array is the status code.
     */
    private static final int[] airQualityLabels = new int[]{
            R.string.label_status_air_quality_k1c2_0,
            R.string.label_status_air_quality_k1c2_1,
            R.string.label_status_air_quality_k1c2_2,
            R.string.label_status_air_quality_k1c2_3,
    };

    /**
     * Looks up the label for an "a_q" index; any index outside 0 to 3 (for example -1 or 4) throws
     * inside the array access, is caught, and returns the common "unknown" string instead.
     */
    public static String getAirQualityText(int index) {
        try {
            return App.getApp().getString(airQualityLabels[index]);
        } catch (Exception e) {
            e.printStackTrace();
            return App.getApp().getString(R.string.common_unknown);
        }
    }


    @BindView(R.id.textViewGasify)
    TextView mTextViewGasify;

    @BindView(R.id.textViewWet)
    TextView mTextViewWet;

    @BindView(R.id.textViewMeshAge)
    TextView mTextViewMeshAge;

    @BindView(R.id.textViewTimer)
    TextView mTextViewTimer;

    @BindView(R.id.buttonSleep)
    Button mButtonSleep;

    @BindView(R.id.buttonDisinfect)
    Button mButtonDisinfect;

    @BindView(R.id.buttonAnion)
    Button mButtonAnion;

    @BindView(R.id.buttonAtomization)
    Button mButtonAtomization;

    @BindView(R.id.buttonPower)
    Button mButtonPower;

    @BindView(R.id.buttonTimer)
    Button mButtonTimer;

    @BindView(R.id.buttonFan)
    Button mButtonFan;

    @BindView(R.id.buttonAuto)
    Button mButtonAuto;

    /**
     * These values are constant variables, which is what lets applyMode use them as switch case
     * labels; they are the "k_m" mode codes sent and received.
     */
    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;
    /**
     * Holds the last "c_l" value from updateStatus so that toggleChildLock can send its opposite
     * without reading statusObject.
     */
    private boolean childLockEnabled = false;//儿童锁
    /**
     * Display names for atomization levels 0, 1 and 2, resolved when the activity instance is
     * built. The array length of 3 is also the modulus that makes the atomization button cycle.
     */
    private final String[] atomizationLevelNames = new String[]{
            App.getApp().getString(R.string.text_close),
            App.getApp().getString(R.string.a_little),
            App.getApp().getString(R.string.a_large_number)
    };

    /**
     * Background drawables indexed by the same "a_q" value as airQualityLabels, so both arrays
     * must stay in the same order and have the same length.
     */
    private final int[] airQualityImages = new int[]{
            R.drawable.air_cleaner_image_background_poor,
            R.drawable.air_cleaner_image_background_midle,
            R.drawable.air_cleaner_image_background_good,
            R.drawable.air_cleaner_image_background_optimal
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the binding looks the views up in
        // the inflated layout. The init steps below then rely on the bound buttons.
        setContentView(R.layout.activity_device_air_cleaner_k1c2);
        ButterKnife.bind(this);

        initToolbar();
        initButtons();
        initHelper();
    }

    private void initToolbar() {
        // toolbar and deviceData come from BaseActivity2; the title shows the device name.
        toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(deviceData.name);
        setSupportActionBar(toolbar);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
    }

    /**
     * Controls start disabled until the first status arrives. updateStatus then enables
     * them through setControlsEnabled.
     */
    private void initButtons() {
        // All buttons start disabled with the system click sound off. PhoneUtils.clickFeedback is
        // called in each handler instead.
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

        mButtonAtomization.setSoundEffectsEnabled(false);
        mButtonAtomization.setEnabled(false);
    }

    private void initHelper() {
        signalHelper = new SignalIconHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the signal text when the cached status has an "rssi" field; otherwise the whole
        // signal row is hidden.
        if (statusObject.has("rssi")) {
            mTextRSSI.setVisibility(View.VISIBLE);
            signalHelper.showSignalText(statusObject.optInt("rssi"), mTextRSSI);
        } else {
            findViewById(R.id.relativeRSSI).setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.buttonPower)
    public void onPowerClick() {
        PhoneUtils.clickFeedback(mButtonPower);

        // k_close is the inverse of the power button's selected state, and the sent value inverts
        // it again. A selected (on) button therefore sends k_close true, and an unselected one
        // sends false.
        Boolean k_close = !mButtonPower.isSelected();

        JSONObject changes = new JSONObject();
        try {
            changes.put("k_close", !k_close);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sendCommand(changes);
    }

    @OnClick(R.id.buttonAnion)
    public void onAnionClick() {
        PhoneUtils.clickFeedback(mButtonAnion);

        // Sends the opposite of the displayed anion state: a selected button sends false.
        Boolean k_a = mButtonAnion.isSelected();

        JSONObject changes = new JSONObject();
        try {
            changes.put("k_a", !k_a);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sendCommand(changes);
    }


    @OnClick(R.id.buttonAuto)
    public void onAutoClick() {
        PhoneUtils.clickFeedback(mButtonAuto);
        // Auto toggles between mode 2 and mode 1. If auto is already selected it sends mode 1,
        // which clears both auto and sleep in applyMode; otherwise it sends mode 2.
        Boolean m_a = mButtonAuto.isSelected();

        JSONObject changes = new JSONObject();
        try {
            changes.put("k_m", m_a ? modeOne : modeTwo);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sendCommand(changes);
    }

    @OnClick(R.id.buttonDisinfect)
    public void onDisinfectClick() {
        PhoneUtils.clickFeedback(mButtonDisinfect);

        // Sends the opposite of the displayed disinfection state.
        Boolean d_a = mButtonDisinfect.isSelected();

        JSONObject changes = new JSONObject();
        try {
            changes.put("k_d", !d_a);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sendCommand(changes);
    }

    @OnClick(R.id.buttonFan)
    public void onFanClick() {
        PhoneUtils.clickFeedback(mButtonFan);

        // Cycles the fan level through 0 to 3 based on the cached status. For example, f_l 3 gives
        // (3+1)%4 = 0, and a missing "f_l" reads as 0 and gives 1.
        int nextFanLevel = (statusObject.optInt("f_l") + 1) % 4;

        JSONObject changes = new JSONObject();
        try {
            changes.put("f_l", nextFanLevel);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sendCommand(changes);
    }

    @OnClick(R.id.buttonSleep)
    public void onSleepClick() {
        PhoneUtils.clickFeedback(mButtonSleep);

        // Sleep toggles between mode 3 and mode 1, in the same way as onAutoClick.
        Boolean s_a = mButtonSleep.isSelected();

        JSONObject changes = new JSONObject();
        try {
            changes.put("k_m", s_a ? modeOne : modeThree);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sendCommand(changes);
    }

    @OnClick(R.id.buttonTimer)
    public void onTimerClick() {
        PhoneUtils.clickFeedback(mButtonTimer);
        showTimerDialog();
    }


    @OnClick(R.id.buttonAtomization)
    public void onClick() {
        PhoneUtils.clickFeedback(mButtonAtomization);

        // Cycles "k_h" through 0, 1 and 2. For example, k_h 2 gives (2+1)%3 = 0, which wraps back
        // to the first level name.
        int nextAtomizationLevel = (statusObject.optInt("k_h") + 1) % atomizationLevelNames.length;

        JSONObject changes = new JSONObject();
        try {
            changes.put("k_h", nextAtomizationLevel);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sendCommand(changes);
    }

    /**
     * Builds a 49-entry picker in which each step is half an hour, so the picker index equals the
     * "k_t" value the device reports and accepts.
     */
    private void showTimerDialog() {
        final NumberPicker picker = new NumberPicker(this);
        // Entry 0 is the "shut down time" label. Even i shows a whole number of hours (i=4 gives
        // "2小时") and odd i shows a float (i=3 gives "1.5小时"). The last entry, 48, shows 24 hours.
        String[] stringArrayList = new String[49];
        for (int i = 0; i < stringArrayList.length; i++) {
            if (i == 0) {
                stringArrayList[i] = getString(R.string.shut_down_time);
            } else {
                if (i % 2 == 0) {
                    stringArrayList[i] = i / 2 + "小时";
                } else {
                    stringArrayList[i] = i / 2f + "小时";
                }
            }
        }
        picker.setDisplayedValues(stringArrayList);
        picker.setMinValue(0);
        picker.setMaxValue(stringArrayList.length - 1);
        picker.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Blocking descendant focus keeps the picker's text field from opening the keyboard, so
        // values can only be chosen by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setDividerColor(picker, ContextCompat.getColor(this, R.color.theme_color_primary));
        // Starts the picker at the current "k_t" so the dialog opens on the active timer.
        picker.setValue(statusObject.optInt("k_t"));

        LinearLayout dialogLayout = new LinearLayout(this);
        dialogLayout.setGravity(Gravity.CENTER);
        dialogLayout.addView(picker);

        String titleText;
        // The title is chosen once, from the starting value. It does not follow later scrolling.
        if (picker.getValue() == 0) {
            titleText = getString(R.string.set_timing_shutdown);
        } else {
            titleText = getString(R.string.timing_shutdown_time) + picker.getDisplayedValues()[picker.getValue()];
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleText);
        builder.setView(dialogLayout);
        // Not cancelable, so only OK or Cancel closes the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends "k_t" only when the chosen index differs from the cached status, so
                // confirming an unchanged value sends nothing.
                if (statusObject.optInt("k_t") != picker.getValue()) {
                    JSONObject changes = new JSONObject();
                    try {
                        changes.put("k_t", picker.getValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }

                    sendCommand(changes);
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    @Override
    protected void updateStatus(JSONObject status) {
        super.updateStatus(status);

        boolean deviceOnline;

        // A missing "k_close" defaults to true, so a status without it is treated as off.
        if (!status.optBoolean("k_close", true)) {
            deviceOnline = true;
        } else {
            deviceOnline = false;
        }

        // This call must run before the per-field updates below: it clears every selected state,
        // and the later setSelected calls then restore them from this status.
        setControlsEnabled(deviceOnline);

        if (deviceOnline) {
            // A missing "k_m" reads as 1, which clears both mode buttons.
            applyMode(status.optInt("k_m", 1));
        }

        if (status.has("rssi")) {

        }

        //空气质量
        int aq = status.optInt("a_q");
        // The label falls back to "unknown" for an out-of-range "a_q", and the background is then
        // left as it was.
        String airQualityText = getAirQualityText(aq);
        // The background resource is 0 when "a_q" is out of range, and 0 means "keep the current
        // image".
        int airQualityImage = aq >= 0 && aq < airQualityImages.length ? airQualityImages[aq] : 0;

        if (deviceOnline) {
            mTextViewAirQuality.setText(airQualityText);
            // 背景图片
            if (airQualityImage != 0) {
                mImageViewBackground.setImageResource(airQualityImage);
            }
        } else {
            mTextViewAirQuality.setText("--");
            mTextViewAirQuality.setTextColor(getResources().getColor(android.R.color.white));
        }

        //滤网寿命
        int totalHours = status.optInt("f_u_t");

        // At 1000 hours or more the hour count is drawn in red through Html.fromHtml.
        // resetFilterAlert uses the same 1000-hour threshold.
        if (totalHours >= 1000) {
            String text = "<font color='red'>" + totalHours + "</font>" + "小时";
            mTextViewMeshAge.setText(Html.fromHtml(text));
        } else {
            mTextViewMeshAge.setText(Html.fromHtml(totalHours + getString(R.string.text_hour2)));
        }


        //湿润度
        int hum = status.optInt("hum");
        mTextViewWet.setText(getString(R.string.text_transform_int_percent, hum));

        //空气健康
        boolean k_a = status.optBoolean("k_a");
        mButtonAnion.setSelected(k_a);

        //加湿雾化
        int k_h = status.optInt("k_h");
        // "k_h" is used directly as an index into the three level names (0, 1 or 2).
        mTextViewGasify.setText(atomizationLevelNames[k_h]);
        mButtonAtomization.setSelected(k_h > 0);

        //空气消毒
        boolean k_d = status.optBoolean("k_d");
        mButtonDisinfect.setSelected(k_d);

        //定时关闭
        int k_t = status.optInt("k_t");
        mButtonTimer.setSelected(k_t > 0);
        // "k_t" counts half-hours, so k_t 3 is shown as 1.5 hours through the float format.
        if (k_t > 0) {
            mTextViewTimer.setText(getString(R.string.text_transform_string_string_null,
                    getString(R.string.text_transform_float_one_null, k_t / 2f), getString(R.string.text_hour2)));
        } else {
            mTextViewTimer.setText(getString(R.string.air_text_timer_close));
        }

        //风速
        int fl = status.optInt("f_l");
        // The fan button is always marked selected here, and StatusBarUtil.setFanLevel then
        // renders the level.
        mButtonFan.setSelected(true);
        StatusBarUtil.setFanLevel(mButtonFan, fl);

        //儿童锁
        childLockEnabled = status.optBoolean("c_l");
        if (childLockEnabled) {
            mImageViewChildLock.setVisibility(View.VISIBLE);
        } else {
            mImageViewChildLock.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps a "k_m" code to the auto and sleep selection. Any other value leaves both as
     * setControlsEnabled cleared them.
     */
    private void applyMode(int modeValue) {
        switch (modeValue) {
            case modeOne:
                clearModes();
                break;
            case modeTwo:
                setAutoMode();
                break;
            case modeThree:
                setSleepMode();
                break;
        }
    }


    private void setAutoMode() {
        mButtonAuto.setSelected(true);
        mButtonSleep.setSelected(false);
    }

    private void setSleepMode() {
        mButtonAuto.setSelected(false);
        mButtonSleep.setSelected(true);
    }

    private void clearModes() {
        mButtonAuto.setSelected(false);
        mButtonSleep.setSelected(false);
    }

    /**
     * The power button stays enabled even when off, so the device can be turned back on; its
     * selected state shows whether it is on. Every other control is enabled only when on, and each
     * one's selected state is cleared for updateStatus to restore.
     */
    private void setControlsEnabled(boolean enabled) {
        //开关
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(enabled);

        //自动
        mButtonAuto.setEnabled(enabled);
        mButtonAuto.setSelected(false);

        //睡眠
        mButtonSleep.setEnabled(enabled);
        mButtonSleep.setSelected(false);

        //消毒
        mButtonDisinfect.setEnabled(enabled);
        mButtonDisinfect.setSelected(false);

        //空气健康
        mButtonAnion.setEnabled(enabled);
        mButtonAnion.setSelected(false);

        //雾化加湿
        mButtonAtomization.setEnabled(enabled);
        mButtonAtomization.setSelected(false);

        //风速
        mButtonFan.setEnabled(enabled);
        mButtonFan.setSelected(false);

        //定时关闭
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

    /**
     * Only the info item opens the bottom popup. Every item still falls through to the superclass
     * handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.select_info_op:
                showMoreMenu();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Restores full window brightness when the popup closes, undoing the 0.5 dim set in
     * showMoreMenu.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            StatusBarUtil.setBackgroundAlpha(ActivityDeviceAirCleanerK1C2.this, 1.0f);
        }
    };

    /**
     * Shows a bottom-anchored popup that dims the window to 0.5. Each row runs its action and then
     * dismisses the popup, which triggers dismissListener to restore brightness.
     */
    private void showMoreMenu() {

        View view = View.inflate(this, R.layout.view_pop_menu_device_air_cleaner, null);
        final TextView textSn = (TextView) view.findViewById(R.id.textSn);
        final TextView textDeviceInfo = (TextView) view.findViewById(R.id.textDeviceInfo);
        final TextView textShareDevice = (TextView) view.findViewById(R.id.textShareDevice);
        final TextView textChildLock = (TextView) view.findViewById(R.id.textChildLock);
        final TextView textResetMeshAge = (TextView) view.findViewById(R.id.textResetMeshAge);
        final TextView textUsage = (TextView) view.findViewById(R.id.textUsage);
        // The usage row is hidden for this device.
        textUsage.setVisibility(View.GONE);
        final TextView textCancel = (TextView) view.findViewById(R.id.textCancel);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow.showAtLocation(mButtonPower, Gravity.BOTTOM, 0, 0);
        // A background drawable is set along with outside-touchable, so that touches outside the
        // popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        StatusBarUtil.setBackgroundAlpha(this, 0.5f);
        textSn.setText(deviceData.id);

        //Dismiss的监听
        popupWindow.setOnDismissListener(dismissListener);
        // The device info row opens the device info screen.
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

        textChildLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChildLock();
                popupWindow.dismiss();
            }
        });

        textResetMeshAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilterAlert();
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
     * Passes deviceData as the "device" parcelable to DeviceInfoFragment, hosted in
     * SimpleContainerActivity with the device-info title.
     */
    private void openDeviceInfo() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", deviceData);
        Intent intent = SimpleContainerActivity.startWithTitleRes(this, DeviceInfoFragment.class, bundle, R.string.title_device_info);
        startActivityForResult(intent, 0x0013);

    }

    private void openShareDevice() {
        Intent intent = new Intent(this, ActivityDiscoverShareDevice.class);
        // The share screen takes an array of device ids; this screen sends a one-element array.
        intent.putExtra("devices", new String[]{deviceData.id});
        startActivity(intent);
    }

    private void toggleChildLock() {
        JSONObject changes = new JSONObject();
        try {
            // Sends the opposite of the child-lock state cached by the last updateStatus.
            changes.put("c_l", !childLockEnabled);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sendCommand(changes);
    }

    /**
     * Refuses the reset with a toast when the cached filter hours are under 1000. Otherwise it
     * asks for confirmation and sends "f_u_t" as 0.
     */
    private void resetFilterAlert() {
        if (statusObject.optInt("f_u_t") < 1000) {
            ToastUtils2.show(this, getString(R.string.Filte_less_than_1000_hours_without_cleaning));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.time_to_clear_the_filter));
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JSONObject changes = new JSONObject();
                try {
                    changes.put("f_u_t", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                sendCommand(changes);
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
