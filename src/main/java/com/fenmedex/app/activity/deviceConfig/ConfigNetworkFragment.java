/*
 * Collects the Wi-Fi SSID and password before device configuration and passes them to the screen
 * for the chosen method. Each onStart asks for fine location permission. A grant runs
 * checkWifiAndLocation, which checks the Wi-Fi connection, whether the SSID can be read and its
 * prefix, then fills in the SSID and any remembered password. On first use it also shows an SSID
 * guide followed by a password guide. Next validates the input, saves or clears the remembered
 * credentials in the "WiFiInfo" preferences, then startConfig routes by ConfigType or, when the
 * type is unknown, by networkMethod.
 */
package com.fenmedex.app.activity.deviceConfig;

import config.ConfigType;
import config.ConnectionType;

import activity.HudFragment;

import guide.PasswordGuideComponent;
import guide.SsidGuideComponent;

import app.binding.ConfigDeviceWifiBinding;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.fenmedex.app.R;
import com.fenmedex.app.device.c1Camera.ActivityScanCodeConfigNet;

import java.util.Locale;

import keyboard.KeyboardUtils;

import app.util.WifiState;

import util.SinglePermissionRequester;

public class ConfigNetworkFragment extends HudFragment {

    public ConfigDeviceWifiBinding binding;

    /**
     * This is a ConnectionType code from the arguments, or 0 when the argument is missing. It is
     * used only when configDeviceType does not resolve to a ConfigType.
     */
    public int networkMethod;
    public String deviceSn;

    /**
     * This is a ConfigType id, or -1 when absent. startConfig falls back to networkMethod when the
     * id does not resolve.
     */
    public int configDeviceType;

    /**
     * The requester reports the user's answer to onLocationPermissionResult, which either prompts
     * again or continues to the Wi-Fi checks.
     */
    public final SinglePermissionRequester permissionRequester = new SinglePermissionRequester(
            this, this::onLocationPermissionResult
    );

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = ConfigDeviceWifiBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * onStart runs again when the user returns from Wi-Fi or location settings, so the permission
     * and Wi-Fi checks are repeated each time.
     */
    @Override
    public void onStart() {
        super.onStart();

        requestLocationPermission();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindListeners();
        // Arguments are read after the view exists because this step also sets the
        // remember-password checkbox from the stored flag.
        readArguments();
    }

    private void bindListeners() {

        binding.buttonChangeWifi.setOnClickListener(this::onWifiSettingsClick);
        binding.buttonNext.setOnClickListener(this::onNextClick);

        KeyboardUtils.setKeyboardListener(requireActivity(), isVisible -> {
            binding.imgWifiTips.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        });
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        networkMethod = bundle.getInt("networkMethod", 0);
        deviceSn = bundle.getString("sn");
        configDeviceType = bundle.getInt("configDeviceType", -1);

        SharedPreferences sp = requireContext().getSharedPreferences("WiFiInfo", Context.MODE_PRIVATE);
        binding.checkRememberPassword.setChecked(sp.getBoolean("allow_remember_password", false));
    }

    /**
     * Counts as connected only if Wi-Fi is enabled and the reported IP value is not 0.
     */
    private boolean isWifiConnected() {
        WifiState wifiState = new WifiState(requireActivity());
        var ip = wifiState.getIpAddress();
        return wifiState.isWifiEnabled() && ip != 0;
    }

    public static ConfigNetworkFragment newInstance(Bundle bundle) {
        ConfigNetworkFragment fragment = new ConfigNetworkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Every dialog here is non-cancelable. Cancel finishes the host activity. A positive answer
     * either goes through requestLocationPermission again, which leads back here once permission
     * is granted, or opens location settings, after which onStart repeats the check.
     */
    private void checkWifiAndLocation() {
        // 没有连接wifi的情况
        if (!isWifiConnected()) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dialog_title_tips)
                    .setMessage(R.string.text_please_connect_wifi_first)
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> requireActivity().finish())
                    .setPositiveButton(R.string.text_connected, (dialog, which) -> requestLocationPermission())
                    .setCancelable(false)
                    .show();
            return;
        }

        WifiState wifiState = new WifiState(requireActivity());
        String ssid = wifiState.getWifiSsid();
        LocationManager locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so location is treated as off when GPS is disabled,
        // even if other providers are enabled.
        var locationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // 获取不到 SSID 且位置服务未开启时，提示去开启位置服务
        if (TextUtils.isEmpty(ssid) && !locationEnabled) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dialog_title_tips)
                    .setMessage("获取 SSID 需要打开位置服务")
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> requireActivity().finish())
                    .setPositiveButton("去设置", (dialog, which) -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    })
                    .setCancelable(false)
                    .show();
            return;
        }

        // 如果是 ikerf 或 ien 开头是弹窗提示
        if (ssid.startsWith("iKERF") || ssid.startsWith("iEN")) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dialog_title_tips)
                    .setMessage(R.string.text_please_connect_home_wifi)
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> requireActivity().finish())
                    .setPositiveButton(R.string.text_connected, (dialog, which) -> requestLocationPermission())
                    .setCancelable(false)
                    .show();
            return;
        }

        // 已经连接wifi的情况（不是ikerf or ien）
        binding.editSsid.setText(ssid);
        binding.editSsid.setOnKeyListener(null);

        // 填入上次输入过的密码
        SharedPreferences sp = requireContext().getSharedPreferences("WiFiInfo", Context.MODE_PRIVATE);
        // Remembered passwords are stored under the SSID as the key, so a network seen for the
        // first time gets an empty field.
        String password = sp.getString(ssid, "");
        binding.editPassword.setText(password);

        // Guide
        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The guide appears until showSsidGuide's onShown sets this flag in the default
        // preferences. Queuing it with post delays it until the current UI work on the view has
        // finished.
        if (!defaultSp.getBoolean("guide_view_device_config_show", false)) {
            binding.editSsid.post(this::showSsidGuide);
        }
    }

    private void onWifiSettingsClick(View v) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * The SSID is trimmed but the password is not, so spaces at either end of the password are
     * kept.
     */
    private void onNextClick(View v) {
        String pwd = binding.editPassword.getText().toString();
        String newSsid = binding.editSsid.getText().toString().trim();

        if (TextUtils.isEmpty(newSsid)) {
            binding.editSsid.requestFocus();
            binding.editSsid.setError(getString(R.string.msg_error_cannot_be_empty));
            return;
        }

        // An empty password needs the user's confirmation before configuration goes ahead. Cancel
        // closes the dialog without doing anything.
        if (TextUtils.isEmpty(pwd)) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dialog_title_warning)
                    .setMessage(R.string.msg_warning_wifi_password_empty)
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        startConfig(newSsid, pwd);
                    })
                    .show();
        } else {
            startConfig(newSsid, pwd);
        }
    }


    /**
     * A denial keeps prompting until the user grants the permission, or until the user cancels and
     * the activity is finished.
     */
    private void onLocationPermissionResult(boolean granted) {
        if (!granted) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dialog_title_tips)
                    .setMessage(R.string.text_location_permission_is_required)
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> requireActivity().finish())
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> requestLocationPermission())
                    .setCancelable(false)
                    .show();
        } else {
            checkWifiAndLocation();
        }
    }

    private void requestLocationPermission() {
        permissionRequester.requestFromSdk(
                Build.VERSION_CODES.P,
                Manifest.permission.ACCESS_FINE_LOCATION,
                getString(R.string.permission_location_get_ssid, getString(R.string.app_name)));
    }

    /**
     * If remember is checked, the password is stored under its SSID and the flag is set. If it is
     * unchecked, the whole "WiFiInfo" file is cleared, which removes the password of every SSID
     * and the flag as well. For example, unchecking the box while on "Home" also forgets the
     * password stored for "Office".
     */
    private void saveWifiInfo(String ssid, String password) {
        if (binding.checkRememberPassword.isChecked()) {
            requireContext()
                    .getSharedPreferences("WiFiInfo", Context.MODE_PRIVATE)
                    .edit()
                    .putString(ssid, password)
                    .putBoolean("allow_remember_password", true)
                    .apply();
        } else {
            requireContext()
                    .getSharedPreferences("WiFiInfo", Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply();
        }
    }

    // 密码输入框指示
    private void showPasswordGuide() {
        // Highlights the password field with a dimmed overlay. Its visibility listener is empty,
        // so this guide ends the chain and writes no flag.
        GuideBuilder builder = new GuideBuilder();
        // 引导层的外观与触摸设置
        builder.setTargetView(binding.editPassword)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(
                new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                }
        );

        builder.addComponent(new PasswordGuideComponent());
        Guide guide = builder.createGuide();
        //显示
        guide.setShouldCheckLocInWindow(false);
        guide.show(requireActivity());

    }

    // SSID 输入框指示
    public final void showSsidGuide() {
        // The flag is written in onShown, so the guide is not shown again even if it is closed
        // early. Dismissing it starts the password guide.
        GuideBuilder builder = new GuideBuilder();
        // 引导层的外观与触摸设置
        builder.setTargetView(binding.layoutSsid)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);

        //设置监听
        builder.setOnVisibilityChangedListener(
                new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ConfigNetworkFragment.this.requireContext()).edit();
                        editor.putBoolean("guide_view_device_config_show", true);
                        editor.apply();
                    }

                    @Override
                    public void onDismiss() {
                        ConfigNetworkFragment.this.showPasswordGuide();
                    }
                }
        );

        //设置引导页
        builder.addComponent(new SsidGuideComponent());
        //创建
        Guide guide = builder.createGuide();
        //显示
        guide.setShouldCheckLocInWindow(false);
        guide.show(requireActivity());
    }

    /**
     * The credentials are saved or cleared before any routing, so this happens whichever screen is
     * opened next.
     */
    public final void startConfig(String ssid, String pwd) {
        saveWifiInfo(ssid, pwd);

        var configDeviceType = ConfigType.fromId(this.configDeviceType);

        // 如果 ConfigType 为空，那么直接用 ConnectionType
        if (configDeviceType == null) {
            if (networkMethod == ConnectionType.Smart.getCode()) {
                startSmartConfig(ssid, pwd);
                return;
            }
            if (networkMethod == ConnectionType.AP.getCode()) {
                startApConfig(ssid, pwd);
                return;
            }
            if (networkMethod == ConnectionType.QrCode.getCode()) {
                startQrCodeConfig(ssid, pwd);
                return;
            }
            if (networkMethod == ConnectionType.Bluetooth.getCode()) {
                startBluetoothConfig(ssid, pwd);
            }
            return;
        }

        // A device type that builds its own intent gets the credentials, the current bssid and the
        // raw type id, and skips the connection-type routing.
        var intent = configDeviceType.buildConfigIntent();
        // 配置类型自带配网页面
        if (intent != null) {
            var bssid = new WifiState(requireContext()).getBssid();
            intent.putExtra("ssid", ssid);
            intent.putExtra("password", pwd);
            intent.putExtra("bssid", bssid);
            intent.putExtra("configDeviceType", this.configDeviceType);
            startActivity(intent);
            return;
        }

        // 按配置类型的连接方式配网
        ConnectionType connMode = configDeviceType.getConnectionType();
        if (connMode == ConnectionType.Smart) {
            startSmartConfig(ssid, pwd);
            return;
        }
        if (connMode == ConnectionType.AP) {
            startApConfig(ssid, pwd);
            return;
        }
        if (connMode == ConnectionType.QrCode) {
            startQrCodeConfig(ssid, pwd);
            return;
        }
        if (connMode == ConnectionType.Bluetooth) {
            startBluetoothConfig(ssid, pwd);
        }
    }

    public final void startQrCodeConfig(String ssid, String pwd) {
        Intent intent = new Intent(requireContext(), ActivityScanCodeConfigNet.class);
        // The format is the same as the guide screen's: "SSID=Home,PWD=abc,TYPE=1", with TYPE 0
        // when the password is empty.
        String config = String.format(
                Locale.getDefault(),
                "SSID=%s,PWD=%s,TYPE=%d",
                ssid,
                pwd,
                TextUtils.isEmpty(pwd) ? 0 : 1
        );
        intent.putExtra("code", config);
        startActivity(intent);
    }

    public final void startBluetoothConfig(String ssid, String pwd) {
        Intent intent = new Intent(
                requireActivity(),
                ActivityBluetoothConfig.class);
        intent.putExtra("ssid", ssid);
        intent.putExtra("password", pwd);
        // Here configDeviceType is the int field from the arguments, not the local ConfigType in
        // startConfig.
        intent.putExtra("configDeviceType", configDeviceType);
        startActivity(intent);
    }

    public final void startSmartConfig(String ssid, String pwd) {
        WifiState wifiState = new WifiState(requireContext());
        // The bssid is read from the current Wi-Fi connection when Next is pressed.
        String bssid = wifiState.getBssid();

        Intent searchingDevice = new Intent();
        searchingDevice.setClass(requireContext(), ActivityAppSearchingDevice.class);
        searchingDevice.putExtra("ssid", ssid);
        searchingDevice.putExtra("password", pwd);
        searchingDevice.putExtra("bssid", bssid);
        startActivity(searchingDevice);
    }

    public final void startApConfig(String ssid, String pwd) {
        Intent searchingDevice = new Intent(requireActivity(), ActivityAPConfigSearchWiFi.class);
        searchingDevice.putExtra("ssid", ssid);
        searchingDevice.putExtra("password", pwd);
        // AP configuration forwards the device serial from the "sn" argument instead of a bssid.
        searchingDevice.putExtra("sn", deviceSn);
        startActivity(searchingDevice);
    }
}
