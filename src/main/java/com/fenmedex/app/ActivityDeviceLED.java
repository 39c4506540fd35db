/*
 * Drives one LED lamp with a power button and a colour wheel. Each finished pick sends {"color":
 * int}, and each power tap sends {"k_close": bool}. While a colour is being dragged, the status
 * bar, toolbar and power-button tint follow it, but nothing is sent. Incoming device status
 * arrives through updateStatus. It sets the button's selected state and enables the wheel only
 * while the lamp is on. The toolbar's overflow item opens a bottom popup that leads to the
 * device-info and share screens.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.activity.share.ActivityDiscoverShareDevice;
import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.smart.widget.MyColorPicker;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.info.DeviceInfoFragment;

// support { "k_close": bool, "color"(optional): int }
public class ActivityDeviceLED extends BaseActivity2 {

    /**
     * The selected state stands for "lamp on". onClick reads it to choose the next command, and
     * setPowerState writes it from device status.
     */
    @BindView(R.id.buttonPower)
    ImageButton mButtonPower;

    @BindView(R.id.colorPicker)
    MyColorPicker mColorPicker;

    /**
     * 颜色选择触发事件
     */
    private final ColorPicker.OnColorSelectedListener colorSelectedListener = new ColorPicker.OnColorSelectedListener() {
        // Fires once the user settles on a colour. Only the colour key is sent, so the power state
        // is left as it is. If the JSON cannot be built, nothing is sent.
        @Override
        public void onColorSelected(int color) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("color", color);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            sendCommand(jo);
        }
    };

    /**
     * 颜色变化触发事件
     */
    private final ColorPicker.OnColorChangedListener colorChangedListener = new ColorPicker.OnColorChangedListener() {
        // Fires continuously while dragging and only recolours local chrome. No command goes out
        // until onColorSelected.
        @Override
        public void onColorChanged(int color) {
            StatusBarUtil.setStatusBarColor(ActivityDeviceLED.this, color); // Status bar color

            toolbar.setBackgroundColor(color); // Toolbar background

            tintPowerButton(mButtonPower, color);
        }
    };


    /**
     * 设置电源按钮颜色
     *
     * @param imageButtonPower 按钮控件
     * @param color         选择颜色
     */
    private void tintPowerButton(ImageButton imageButtonPower, int color) {
        // ColorStateList returns the first entry whose states all match, so the order matters. A
        // disabled button is gray. A button that is enabled, selected and not pressed skips both
        // pressed rows and gets the chosen colour itself. Pressing darkens the colour if the
        // button is selected, or darkens gray if it is not.
        final ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_selected, android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_selected, android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected}

        }, new int[]{
                getResources().getColor(android.R.color.darker_gray),
                StatusBarUtil.getPressedColor(color),
                StatusBarUtil.getPressedColor(getResources().getColor(android.R.color.darker_gray)),
                color,
                getResources().getColor(android.R.color.darker_gray),
        });
        // The colour is worked out once from the button's current drawable state. Later changes to
        // its selected or pressed state keep this filter until the method runs again.
        imageButtonPower.setColorFilter(
                colorStateList.getColorForState(imageButtonPower.getDrawableState(),
                android.R.color.darker_gray));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_led);
        // Must run before any use of mButtonPower or mColorPicker, because those fields are null
        // until bound.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.tb);
        // deviceData must already be populated by the base activity when onCreate runs.
        toolbar.setTitle(deviceData.name);
        setSupportActionBar(toolbar);
        applyStatusBarColor();

        mButtonPower.setSoundEffectsEnabled(false);
        mButtonPower.setEnabled(true);

        //添加监听
        mColorPicker.setOnColorSelectedListener(colorSelectedListener);
        mColorPicker.setOnColorChangedListener(colorChangedListener);
        // Starts disabled, so no colour can be sent before a status reports the lamp on.
        mColorPicker.setEnabled(false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_empty_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.select_info_op:
                showMoreMenu();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 应用状态栏美妆配色
     */
    private void applyStatusBarColor() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);
    }



    @Override
    protected void updateStatus(JSONObject status) {
        super.updateStatus(status);

        // k_close is inverted into an on flag, and a missing key defaults to closed. For example,
        // {"k_close": false} gives true (on), and {} gives false (off).
        final boolean state = !status.optBoolean("k_close", true);
        setPowerState(state);
        mColorPicker.setOldCenterColor(Color.BLUE);
        // Only while statusObject is empty are the picker and button reset to blue. Later updates
        // keep the user's color.
        if (statusObject.length() == 0) {
            mColorPicker.setColor(Color.BLUE);
            tintPowerButton(mButtonPower, Color.BLUE);
        }
    }


    /**
     * 设置电源状态
     *
     * @param newState boolean
     */
    private void setPowerState(boolean newState) {
        // The wheel is enabled only while the lamp is on. The button stays enabled in both states
        // so it can always toggle.
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(newState);
        mColorPicker.setEnabled(newState);
    }


    /**
     * 更多菜单
     */
    private void showMoreMenu() {
        View v1 = View.inflate(this, R.layout.view_pop_menu_device_simple, null);
        TextView vSn= v1.findViewById(R.id.textSn);
        TextView vDeviceInfo = v1.findViewById(R.id.textDeviceInfo);
        TextView vShareDevice = v1.findViewById(R.id.textShareDevice);
        TextView vCancel = v1.findViewById(R.id.textCancel);
        // Passing true makes the popup focusable, so touches and back presses reach it first.
        final PopupWindow popupWindow = new PopupWindow(v1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow.showAtLocation(mButtonPower, Gravity.BOTTOM, 0, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // Dims the activity behind the popup. Every option and the outside tap close it through
        // dismiss, and dismissListener restores full alpha.
        StatusBarUtil.setBackgroundAlpha(ActivityDeviceLED.this, 0.5f);

        // Shows the device id as the serial number line.
        vSn.setText(deviceData.id);

        popupWindow.setOnDismissListener(dismissListener);

        vDeviceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceInfo();
                popupWindow.dismiss();
            }
        });

        vShareDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareDevice();
                popupWindow.dismiss();
            }
        });

        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Shared by every popup this activity shows. It is the only place the 0.5 dimming is undone.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            StatusBarUtil.setBackgroundAlpha(ActivityDeviceLED.this, 1.0f);
        }
    };


    /**
     * 设备SN信息
     */
    private void openDeviceInfo() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", deviceData);
        Intent intent1 = SimpleContainerActivity.startWithTitleRes(this, DeviceInfoFragment.class, bundle, R.string.title_device_info);
        // The result comes back to onActivityResult under request code 19.
        startActivityForResult(intent1, 19);
    }


    /**
     * 分享设备
     */
    private void openShareDevice() {
        Intent intent = new Intent(this, ActivityDiscoverShareDevice.class);
        // The share screen takes an array of ids. Here it always holds just this device.
        intent.putExtra("devices", new String[]{deviceData.id});
        startActivity(intent);
    }


    // 开灯 关灯按钮
    @OnClick(R.id.buttonPower)
    public void onClick() {
        PhoneUtils.clickFeedback(mButtonPower);

        // The button is not toggled here. Its selected state changes only when the next status
        // arrives, so the UI follows the device.
        boolean newState = !mButtonPower.isSelected();
        JSONObject jo = new JSONObject();
        try {
            // Turning on sends k_close false. Turning off sends true.
            jo.put("k_close", !newState);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sendCommand(jo);
    }
}
