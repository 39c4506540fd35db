/*
 * Shows and controls a kitchen ventilator device. onCreate binds the views, sets up the toolbar
 * and leaves only the power button enabled. Each status JSON passed to updateStatus enables the
 * controls from k_close, shows the fan level label, marks the light and clean toggles, and reveals
 * at most one of four error views chosen by h_s. Button taps reach onClick, which sends a one-key
 * JSON through sendCommand: power, light and clean are derived from their button's selected state,
 * while the fan level is read from statusObject and cycles through three levels. The toolbar menu
 * opens a bottom popup for device info and sharing.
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

public class ActivityDeviceKitchenVentilator extends BaseActivity2 {

    @BindView(R.id.buttonFan)
    Button mButtonFan;

    @BindView(R.id.buttonLight)
    Button mButtonLight;

    @BindView(R.id.buttonClear)
    Button mButtonClear;

    @BindView(R.id.buttonPower)
    Button mButtonPower;

    @BindView(R.id.textViewFan)
    TextView mTextViewFan;

    @BindView(R.id.imageViewError1)
    TextView mImageViewError1;

    @BindView(R.id.imageViewError2)
    TextView mImageViewError2;

    @BindView(R.id.imageViewError3)
    TextView mImageViewError3;

    @BindView(R.id.imageViewError4)
    TextView mImageViewError4;


    /**
     * Indexed directly by k_fl, so k_fl is expected in 0..2. The three entries also set where
     * onClick wraps the fan level.
     */
    private final String[] fanLevelNames = {

            App.getApp().getString(R.string.label_status_low),
            App.getApp().getString(R.string.label_status_middle),
            App.getApp().getString(R.string.lable_status_high),

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_kitchen_ventilator);
        ButterKnife.bind(this);
        // The title comes from deviceData.name, so deviceData must be set before onCreate runs.
        toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(deviceData.name);
        setSupportActionBar(toolbar);
        initStatusBar();
        // Only power is enabled until a status arrives. Click sounds are off on all four buttons.
        mButtonPower.setSoundEffectsEnabled(false);
        mButtonPower.setEnabled(true);
        mButtonLight.setSoundEffectsEnabled(false);
        mButtonLight.setEnabled(false);
        mButtonClear.setSoundEffectsEnabled(false);
        mButtonClear.setEnabled(false);
        mButtonFan.setSoundEffectsEnabled(false);
        mButtonFan.setEnabled(false);
    }

    private void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);
    }
    /**
     * setControlsEnabled runs first because it clears the fan, light and clean selection; the
     * steps below then set them from the status. A missing k_close counts as closed.
     */
    @Override
    protected void updateStatus(JSONObject jsonStatus) {
        super.updateStatus(jsonStatus);
        setControlsEnabled(!jsonStatus.optBoolean("k_close",true));
        // 风速，灯，清洁
        int fanLevel = jsonStatus.optInt("k_fl");
        // Fan is marked selected on every status, even while the device is closed.
        mButtonFan.setSelected(true);
        // A missing k_fl shows the first label. A value outside 0..2 throws
        // ArrayIndexOutOfBoundsException.
        mTextViewFan.setText(fanLevelNames[fanLevel]);
        Boolean lightToggle = jsonStatus.optBoolean("k_zm");
        mButtonLight.setSelected(lightToggle);
        Boolean clearToggle = jsonStatus.optBoolean("k_qj");
        mButtonClear.setSelected(clearToggle);

        // 故障显示
        int errStatus = jsonStatus.optInt("h_s");

        // Hiding all four views first removes an error shown by an earlier status once h_s
        // changes.
        mImageViewError1.setVisibility(View.GONE);
        mImageViewError2.setVisibility(View.GONE);
        mImageViewError3.setVisibility(View.GONE);
        mImageViewError4.setVisibility(View.GONE);

        View errImageView = null;
        // h_s values 1 to 4 pick the view to show. 0, the value for a missing key, or any other
        // value leaves all four hidden.
        switch (errStatus) {
            case 1:
                errImageView = mImageViewError1;
                break;
            case 2:
                errImageView = mImageViewError2;
                break;
            case 3:
                errImageView = mImageViewError3;
                break;
            case 4:
                errImageView = mImageViewError4;
                break;
        }
        if (errImageView != null) {
            errImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Power stays enabled in both states so the device can be switched on again; the other three
     * buttons follow the open flag.
     */
    private void setControlsEnabled(boolean isOpen) {
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(isOpen);
        mButtonLight.setEnabled(isOpen);
        mButtonLight.setSelected(false);
        mButtonClear.setEnabled(isOpen);
        mButtonClear.setSelected(false);
        mButtonFan.setEnabled(isOpen);
        mButtonFan.setSelected(false);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    /**
     * The result of super is returned even after the popup has opened.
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
        // Same bottom sheet as the kettle screen: anchored to mButtonPower's window, dimmed to
        // half alpha, and dismissed by each action.
        View moreRoot = View.inflate(this, R.layout.view_pop_menu_device_simple, null);
        TextView sn = (TextView) moreRoot.findViewById(R.id.textSn);
        TextView textDeviceInfo = (TextView) moreRoot.findViewById(R.id.textDeviceInfo);
        TextView textShareDevice = (TextView) moreRoot.findViewById(R.id.textShareDevice);
        TextView textCancel = (TextView) moreRoot.findViewById(R.id.textCancel);
        final PopupWindow deviceSetDialog = new PopupWindow(moreRoot, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        deviceSetDialog.setAnimationStyle(R.style.BottomSheetAnimation);
        deviceSetDialog.showAtLocation(mButtonPower, Gravity.BOTTOM, 0, 0);
        // An empty background plus outside touch lets a tap outside the popup dismiss it.
        deviceSetDialog.setBackgroundDrawable(new ColorDrawable());
        deviceSetDialog.setOutsideTouchable(true);
        StatusBarUtil.setBackgroundAlpha(this, 0.5F);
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
     * Restores full alpha after any dismissal of the popup.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            StatusBarUtil.setBackgroundAlpha(ActivityDeviceKitchenVentilator.this, 1.0F);
        }
    };
    private void openDeviceInfo() {
        // Passes deviceData under the key "device", with request code 0x13 (19).
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", deviceData);
        Intent intent = SimpleContainerActivity.startWithTitleRes(this, DeviceInfoFragment.class, bundle, R.string.title_device_info);
        startActivityForResult(intent, 0x13);
    }

    private void openShareDevice() {
        // Shares only this device, as a one-element id array.
        Intent intent = new Intent(this, ActivityDiscoverShareDevice.class);
        intent.putExtra("devices", new String[]{deviceData.id});
        startActivity(intent);
    }

    @OnClick({
            R.id.buttonFan,
            R.id.buttonLight,
            R.id.buttonClear,
            R.id.buttonPower
    })
    public void onClick(View view) {
        // 隐藏键盘
        KeyboardUtils.hideKeyboard(this);
        // If put throws JSONException, the trace is printed and nothing is sent.
        JSONObject newStatus = new JSONObject();
        switch (view.getId()) {
            case R.id.buttonPower:
                // The button's selected state is sent as k_close. Selected (open) sends true to
                // switch off; unselected sends false to switch on.
                Boolean buttonSelected = view.isSelected();
                try {
                    newStatus.put("k_close", buttonSelected);// 开关机
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendCommand(newStatus);
                break;
            case R.id.buttonClear:
                try {
                    // Sends the inverse of the button's selection, which updateStatus set from
                    // k_qj; the light case below does the same with k_zm.
                    newStatus.put("k_qj", view.isSelected() ? false : true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendCommand(newStatus);
                break;
            case R.id.buttonLight:
                try {
                    newStatus.put("k_zm", view.isSelected() ? false : true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendCommand(newStatus);
                break;
            case R.id.buttonFan:
                int fanLevel = statusObject.optInt("k_fl");
                // Reads the level from statusObject and steps it: 0 to 1, 1 to 2, and 2 back to 0.
                fanLevel = (fanLevel + 1) % fanLevelNames.length;
                try {
                    newStatus.put("k_fl", fanLevel);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendCommand(newStatus);
                break;
        }
    }
}
