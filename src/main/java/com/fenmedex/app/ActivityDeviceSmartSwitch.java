/*
 * Controls a three-channel switch device. The device record (name, serial, password, status text),
 * the deviceStatus object and sendCommand come from BaseDeviceActivity. This class shows each
 * channel's state as the selected state of an image button, and a tap sends a command asking for
 * the opposite of the last reported state. The options menu opens a bottom popup that dims the
 * window and offers device info, sharing and cancel; dismissing the popup restores full opacity.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import activity.BaseDeviceActivity;
import com.fenmedex.app.util.DeviceStatusHelper;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceSmartSwitch extends BaseDeviceActivity {
    @BindView(R.id.imageButtonSwitch1)
    ImageButton mImageButtonSwitch1;
    @BindView(R.id.imageButtonSwitch2)
    ImageButton mImageButtonSwitch2;
    @BindView(R.id.imageButtonSwitch3)
    ImageButton mImageButtonSwitch3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_smart_switch);
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.tb);
        // deviceData is read right after super.onCreate, so the title depends on the base class
        // having filled it by then.
        toolbar.setTitle(deviceData.name);
        setSupportActionBar(toolbar);
    }

    private void setSwitchChecked(ImageButton imb, boolean turnOn) {
        // On or off is carried solely by the button's selected state.
        imb.setSelected(turnOn);
    }

    @Override
    protected void applySwitchStates(JSONObject deviceStatus) {
        // The base implementation runs first; then each of the three buttons is set from its own
        // key.
        super.applySwitchStates(deviceStatus);

        boolean switch1State = deviceStatus.optBoolean("switch1", false);
        boolean switch2State = deviceStatus.optBoolean("switch2", false);
        boolean switch3State = deviceStatus.optBoolean("switch3", false);
        /* 通道1的状态 */
        setSwitchChecked(mImageButtonSwitch1, switch1State);
        setSwitchChecked(mImageButtonSwitch2, switch2State);
        setSwitchChecked(mImageButtonSwitch3, switch3State);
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
        // Only select_info_op is handled here; every item is still passed to the superclass
        // afterwards.
        switch (item.getItemId()) {
            case R.id.select_info_op:
                showPopupMenu();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showPopupMenu() {
        View popview = View.inflate(this, R.layout.view_pop_menu_device_simple, null);
        TextView textSn = (TextView) popview.findViewById(R.id.textSn);
        TextView textDeviceInfo = (TextView) popview.findViewById(R.id.textDeviceInfo);
        TextView textShareDevice = (TextView) popview.findViewById(R.id.textShareDevice);
        TextView textCancel = (TextView) popview.findViewById(R.id.textCancel);

        // The final true makes the popup focusable, so it receives back presses and touches.
        final PopupWindow popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        // Shown at the bottom of the window; the switch button only supplies the window to attach
        // to.
        popupWindow.showAtLocation(mImageButtonSwitch1, Gravity.BOTTOM, 0, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // Dims the activity to half opacity while the popup is open; dismissListener sets it back
        // to 1.0.
        StatusBarUtil.setBackgroundAlpha(this, 0.5f);
        textSn.setText(deviceData.sn);

        popupWindow.setOnDismissListener(dismissListener);
        textDeviceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action closes the popup after acting, which fires dismissListener and
                // undims the window.
                openDeviceInfo();
                popupWindow.dismiss();
            }
        });
        textShareDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDevice();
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
     * A single listener object reused on every showing, so each close resets the window alpha to
     * 1.0.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            StatusBarUtil.setBackgroundAlpha(ActivityDeviceSmartSwitch.this, 1.0f);
        }
    };

    private void openDeviceInfo() {
        JSONObject jsonDeviceStatus = null;
        try {
            // If the stored status text is not valid JSON, the info screen is not opened at all.
            jsonDeviceStatus = new JSONObject(deviceData.statusJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The info screen receives a status value computed by DeviceStatusHelper, plus the
        // device's password and serial.
        int status = DeviceStatusHelper.getStatus(jsonDeviceStatus);
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceInfo.class);
        intent.putExtra("p_w", deviceData.pw);
        intent.putExtra("status", status);
        intent.putExtra("sn", deviceData.sn);
        startActivityForResult(intent, 19);
    }

    private void shareDevice() {
        Intent intent = new Intent(this, ActivityDiscoverShareDevice.class);
        // The share screen identifies the device by its serial under the dev_id extra.
        intent.putExtra("dev_id", deviceData.sn);
        startActivity(intent);
    }

    @OnClick({R.id.imageButtonSwitch1, R.id.imageButtonSwitch2, R.id.imageButtonSwitch3})
    public void onClick(View v) {
        // Click feedback comes before the command is built, so it is given even when building
        // fails.
        PhoneUtils.clickFeedback(v);
        switch (v.getId()) {
            case R.id.imageButtonSwitch1:
                // Reads the last reported state (false if absent) and sends its inverse: if
                // switch1 is true, the command is {"switch1": false}. The button's look is not
                // changed here; in this class only applySwitchStates sets it.
                Boolean switch1State = deviceStatus.optBoolean("switch1");
                JSONObject cmd1 = new JSONObject();
                try {
                    cmd1.put("switch1", !switch1State);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendCommand(cmd1);
                break;
            case R.id.imageButtonSwitch2:
                // Same toggle for channel 2.
                Boolean switch2State = deviceStatus.optBoolean("switch2");
                JSONObject cmd2 = new JSONObject();
                try {
                    cmd2.put("switch2", !switch2State);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendCommand(cmd2);
                break;
            case R.id.imageButtonSwitch3:
                // Same toggle for channel 3; each command carries only the one key being changed.
                Boolean switch3State = deviceStatus.optBoolean("switch3");
                JSONObject cmd3 = new JSONObject();
                try {
                    cmd3.put("switch3", !switch3State);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendCommand(cmd3);
                break;
            default:
                break;
        }
    }
}
