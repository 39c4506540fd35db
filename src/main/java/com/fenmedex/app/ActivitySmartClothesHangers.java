/*
 * Shows a smart clothes hanger screen where the power, antivirus and stoving buttons toggle three
 * local flags, and the button states and the hanger picture are redrawn from those flags. Every
 * click goes through onClick, which flips at most one flag and then runs refreshButtons and
 * refreshClothesImage, the same pair initViews uses for the first draw. The state lives only in
 * the three booleans; no device command is sent from this class. The toolbar menu item opens a
 * bottom popup showing the device id, with entries for device info and sharing, and the window
 * stays dimmed while the popup is open.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.activity.share.ActivityDiscoverShareDevice;
import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.util.StatusBarUtil;

import app.device.info.DeviceInfoFragment;

public class ActivitySmartClothesHangers extends BaseActivity2 {

    @BindView(R.id.imageViewClothes)
    ImageView imageViewClothes;
    //烘干开
    @BindView(R.id.textStovingOn)
    TextView textStovingOn;
    @BindView(R.id.onStoving)
    TextView onStoving;
    //烘干关
    @BindView(R.id.textStovingOff)
    TextView textStovingOff;
    @BindView(R.id.offStoving)
    TextView offStoving;
    //消毒开
    @BindView(R.id.textAntivirusOn)
    TextView textAntivirusOn;
    @BindView(R.id.onAntivirus)
    TextView onAntivirus;
    //消毒关
    @BindView(R.id.textAntivirusOff)
    TextView textAntivirusOff;
    @BindView(R.id.offAntivirus)
    TextView offAntivirus;

    @BindView(R.id.buttonPower)
    Button buttonPower;
    @BindView(R.id.key_timer)
    Button keyTimer;
    @BindView(R.id.buttonStoving)
    Button buttonStoving;
    @BindView(R.id.buttonAntivirus)
    Button buttonAntivirus;

    /**
     * All three flags start false, so the first draw shows the power-off picture, with both
     * feature buttons disabled.
     */
    private boolean powerOn;
    private boolean antivirusOn;
    private boolean stovingOn;

    /**
     * Indexed by refreshClothesImage: 0 is power off, 1 is on with neither feature, 2 is antivirus
     * only, 3 is stoving only, and 4 is both; reordering this array changes which picture each
     * state shows.
     */
    private int[] clothesImageIds = {
            R.drawable.smart_clothes_hangers_image_power_off,
            R.drawable.smart_clothes_hangers_image_power_on,
            R.drawable.smart_clothes_hangers_image_antivirus,
            R.drawable.smart_clothes_hangers_image_warm,
            R.drawable.smart_clothes_hangers_image_antivirus_warm,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_clothes_hangers);
        // Binding must happen before initViews, which dereferences the bound buttons and image
        // view.
        ButterKnife.bind(this);

        initViews();
        setupToolbar();
    }

    private void initViews() {
        // The timer button is only ever marked selected; onClick leaves it unchanged, so a tap on
        // it just redraws the current state.
        this.keyTimer.setSelected(true);
        refreshClothesImage();
        refreshButtons();
    }

    private void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);

        // toolbar and deviceData are inherited fields; deviceData.name is dereferenced here, so
        // deviceData must already be set when onCreate runs.
        toolbar = findViewById(R.id.tb);
        toolbar.setTitle(deviceData.name);
        setSupportActionBar(this.toolbar);
    }

    @OnClick({
            R.id.buttonPower,
            R.id.key_timer,
             R.id.buttonAntivirus,
            R.id.buttonStoving
    })
    public void onClick(View v) {
        // Power, antivirus and stoving each flip their own flag, and key_timer falls to default.
        // The feature buttons are disabled while power is off, so their flags keep their last
        // values and take effect again when power returns.
        switch (v.getId()) {
            case R.id.buttonPower: {
                powerOn = !powerOn;
                break;
            }
            case R.id.buttonAntivirus: {
                antivirusOn = !antivirusOn;
                break;
            }
            case R.id.buttonStoving: {
                stovingOn = !stovingOn;
                break;
            }
            default:
                break;
        }

        refreshButtons();
        refreshClothesImage();
    }

    private void refreshButtons() {
        this.buttonPower.setSelected(this.powerOn);
        // Enabled follows power, while selected follows each feature's own flag, so a feature left
        // on shows as selected but disabled after power goes off.
        this.buttonAntivirus.setEnabled(this.powerOn);
        this.buttonAntivirus.setSelected(this.antivirusOn);
        this.buttonStoving.setEnabled(this.powerOn);
        this.buttonStoving.setSelected(this.stovingOn);
    }

    private void refreshClothesImage() {
        // When power is on, exactly one of the four inner tests is true; for example, antivirus
        // true and stoving false picks index 2. When power is off, index 0 is shown whatever the
        // feature flags hold.
        if (this.powerOn) {
            if (this.antivirusOn && this.stovingOn) {
                this.imageViewClothes.setImageResource(this.clothesImageIds[4]);
            }
            if (!this.antivirusOn && this.stovingOn) {
                this.imageViewClothes.setImageResource(this.clothesImageIds[3]);
            }
            if (this.antivirusOn && !this.stovingOn) {
                this.imageViewClothes.setImageResource(this.clothesImageIds[2]);
            }
            if (!this.antivirusOn && !this.stovingOn) {
                this.imageViewClothes.setImageResource(this.clothesImageIds[1]);
            }
        } else {
            this.imageViewClothes.setImageResource(this.clothesImageIds[0]);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_empty_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only select_info_op opens the popup; super is still called for every item and its result
        // returned.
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
        View view = View.inflate(this, R.layout.view_pop_menu_device_simple, null);

        TextView textSn = view.findViewById(R.id.textSn);

        TextView textDeviceInfo = view.findViewById(R.id.textDeviceInfo);

        TextView textShareDevice = view.findViewById(R.id.textShareDevice);

        TextView textCancel = view.findViewById(R.id.textCancel);

        // true makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        // buttonPower only supplies the window token; Gravity.BOTTOM with zero offsets places the
        // full-width popup at the bottom edge.
        popupWindow.showAtLocation(this.buttonPower, Gravity.BOTTOM, 0, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);


        //设置蒙版
        StatusBarUtil.setBackgroundAlpha(this, 0.5f);

        // The device id is shown in the popup's serial field; like the toolbar title, this needs
        // deviceData set.
        textSn.setText(deviceData.id);

        //取消蒙版
        popupWindow.setOnDismissListener(dismissListener);

        //设备信息
        textDeviceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceInfo();
                popupWindow.dismiss();
            }
        });
        //分享设备
        textShareDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDevice();
                popupWindow.dismiss();
            }
        });

        //取消按钮
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void openDeviceInfo() {
        // 查看设备信息
        Bundle bundle = new Bundle();
        // The device travels as a parcel under the key "device" to DeviceInfoFragment, hosted in
        // SimpleContainerActivity with the title_device_info title; any result returns with
        // request code 19.
        bundle.putParcelable("device", deviceData);
        Intent intent = SimpleContainerActivity.startWithTitleRes(this, DeviceInfoFragment.class, bundle, R.string.title_device_info);
        startActivityForResult(intent, 19);
    }

    private void shareDevice() {
        Intent intent = new Intent(this, ActivityDiscoverShareDevice.class);
        // The share screen receives an id array under "devices"; here it holds one element, this
        // device's id.
        intent.putExtra("devices", new String[]{deviceData.id});
        startActivity(intent);
    }

    //关闭popuwindow
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            StatusBarUtil.setBackgroundAlpha(ActivitySmartClothesHangers.this, 1.0f);
        }
    };
}
