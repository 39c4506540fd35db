/*
 * Collects the Wi-Fi network name and password used to set up a device, then passes them, with the
 * router's BSSID and two option flags, to ActivityAppSearchingDevice. On resume it fills the name
 * from the current connection or offers a jump to the system Wi-Fi settings when Wi-Fi isn't
 * ready. An empty password needs a confirmation dialog before the search starts. The help popup's
 * two checkboxes set hideWifi and normalMode, which are read only when startSearch builds the
 * intent.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseFragment2;
import com.fenmedex.app.util.wifi.WifiHelper;
import com.fenmedex.app.util.DensityUtil;

public class FragmentConfigDeviceWifi extends BaseFragment2 {

    @BindView(R.id.buttonConfig)
    Button buttonConfig;

    @BindView(R.id.change_wifi)
    Button changeWifi;

    @BindView(R.id.tips)
    TextView tips;

    @BindView(R.id.wifiState)
    ImageView wifiState;

    @BindView(R.id.ssid)
    EditText ssid;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.faqConfig)
    TextView faqConfig;

    /**
     * Guards the config button in onViewClicked: the search starts only while this is false.
     */
    private boolean configuring = false;

    //连接隐藏wifi
    private boolean hideWifi = false;

    //兼容两个配网模式
    private boolean normalMode = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_config_device_wifi, container, false);
        ButterKnife.bind( this, view);
        // Despite its name, only initialises DensityUtil with the host activity.
        applyStatusBar();

        return view;
    }

    private void applyStatusBar() {

        DensityUtil.init(getActivity());
    }


    /**
     * Reads both fields trimmed at the moment of the tap and reads the BSSID from the current
     * connection, so the values sent match what is on screen and the network joined right now.
     */
    private void startSearch() {
        String apssid = ssid.getText().toString().trim();
        String password_wifi = password.getText().toString().trim();
        String wifiBssid = new WifiHelper(getActivity()).getBssid();

        Intent intent = new Intent(getActivity(), ActivityAppSearchingDevice.class);
        intent.putExtra("apSsid", apssid);
        intent.putExtra("password", password_wifi);
        intent.putExtra("bssid", wifiBssid);
        //连接隐藏wifi
        intent.putExtra("hideWifi", hideWifi);
        //兼容两个配网模式
        intent.putExtra("nomalMode",normalMode);
        startActivity(intent);

    }

    //将当前连接的WiFi名称填入ssid输入框，WiFi不可用时提示跳转到WiFi设置
    @Override
    public void onResume() {
        super.onResume();
        final WifiHelper wifiHelper = new WifiHelper(getActivity());
        if (wifiHelper.isConnected() && isWifiReady()) {
            String userWifiSsid = wifiHelper.getSsid();
            // The connected SSID may come back wrapped in double quotes; the first and last
            // characters are dropped, so "\"Home\"" becomes Home.
            if (userWifiSsid.contains("\"")) {
                userWifiSsid = userWifiSsid.substring(1, userWifiSsid.length() - 1);
            }
            ssid.setText(userWifiSsid);
            // The SSID is filled only when connected and ready; otherwise the field keeps whatever
            // it held.
            ssid.setOnKeyListener(null);
        }
        // Checked again on every resume, so the settings prompt appears each time the user comes
        // back while Wi-Fi is still not ready.
        if (!isWifiReady()){
            LinearLayout wifiDetectLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.activity_app_config_wifi, null);
            TextView confirm = (TextView) wifiDetectLayout.findViewById(R.id.confirm);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(wifiDetectLayout);
            AlertDialog dialog = builder.show();
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent wifiSettingsIntent = new Intent();
                    //直接进行跳转，参数一：包名，参数二：对应包路径的下的Activity
                    wifiSettingsIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings"));
                    startActivity(wifiSettingsIntent);
                }
            });
        }
    }

    private boolean isWifiReady() {
        WifiHelper wifiHelper = new WifiHelper(getActivity());
        int wifiState = wifiHelper.getWifiState();
        // A Wi-Fi state of 0 counts as not ready even when the helper reports a connection.
        boolean wifiStateConnected = wifiState != 0;
        return wifiHelper.isConnected() && wifiStateConnected;
    }


    @OnClick({R.id.buttonConfig, R.id.buttonScanConfig, R.id.change_wifi, R.id.ConfigHelp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonConfig:
                if (!configuring) {
                    // The emptiness test uses the untrimmed password; an empty field needs the
                    // user to confirm in the dialog before the search starts.
                    if (TextUtils.isEmpty(password.getText().toString())) {
                        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.activity_app_wifi_password_isempty, null);
                        TextView confirm = (TextView) layout.findViewById(R.id.confirm);
                        TextView cancel = (TextView) layout.findViewById(R.id.cancel);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setView(layout);
                        final AlertDialog dialog = builder.show();
                        cancel.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                startSearch();
                            }
                        });
                    } else {
                        startSearch();
                    }
                }
                break;
            case R.id.buttonScanConfig:
                startActivity(new Intent(getActivity(), ActivityScanInstruction.class));
                break;
            case R.id.change_wifi:
                Intent wifiIntent = new Intent();
                //直接进行跳转，参数一：包名，参数二：对应包路径的下的Activity
                wifiIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings"));
                startActivity(wifiIntent);
                break;
            case R.id.ConfigHelp:
                showHelpPopup();
                break;
        }
    }
    /**
     * The checkboxes start from the current flags, so choices carry over between openings; each
     * toggle writes its flag at once and needs no confirmation.
     */
    private void showHelpPopup(){
        @SuppressLint("InflateParams") View contentViews = LayoutInflater.from(getActivity()).inflate(R.layout.activity_config_device_popupwindow, null);
        View windowView = getView();
        final CheckBox hideWifis = contentViews.findViewById(R.id.hideWIFISSID);
        final CheckBox normalWifi = contentViews.findViewById(R.id.normalWIFISSID);
        hideWifis.setChecked(hideWifi);
        normalWifi.setChecked(normalMode);
        //点击取消退出
        RelativeLayout relativeLayout = (RelativeLayout) contentViews.findViewById(R.id.cancel);
        //创建一个popupWIndow
        final PopupWindow popupWindow = new PopupWindow(contentViews,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        //设置popupWindow的动画
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        //设置popupWindow的显示样式
        popupWindow.showAtLocation(windowView,Gravity.BOTTOM,0,0);
        //设置popupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置popupWindow的外部点击是否能够关闭popupWindow
        popupWindow.setOutsideTouchable(true);
        // 搜索所有设备背景降低点击隐藏弹出框。
        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                //在dismiss中恢复透明度
                setWindowAlpha(1f);
            }
        });
        //点击取消退出
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        hideWifis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideWifi = isChecked;
            }
        });

        normalWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                normalMode = isChecked;
            }
        });
    }
    // 降低背景透明度
    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole host window; getActivity() must be non-null, so this is
        // only valid while the fragment is attached.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

}
