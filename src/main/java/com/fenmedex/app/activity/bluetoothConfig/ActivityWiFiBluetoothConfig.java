/*
 * Configures a Bluetooth LE device with Wi-Fi credentials that the user enters, then hands a
 * successful result to ActivityAppDeviceAdd. onCreate wires the views and builds deviceInfo from
 * the launching intent's extras. Each onStart asks for location permission, and a grant prefills
 * the SSID and any remembered password. The Next button validates the fields and requests
 * Bluetooth permission; a grant reaches startConfig, which saves or clears the credentials and
 * starts a fresh BleConfigTask. The "WiFiInfo" preferences file is shared by the load and save
 * steps and holds passwords keyed by SSID plus the remember flag.
 */
package com.fenmedex.app.activity.bluetoothConfig;

import activity.ToolbarActivity;

import app.binding.WifiBluetoothConfigBinding;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.bluetoothConfig.excetion.BleException;
import com.fenmedex.app.activity.deviceConfig.ActivityAppDeviceAdd;

import app.device.profile.DeviceHandlerRegistry;

import app.util.WifiState;

import util.SinglePermissionRequester;

import keyboard.KeyboardUtils;

import ui.ToastUtils2;

public class ActivityWiFiBluetoothConfig extends ToolbarActivity {

    /**
     * Inflated in onCreate; every method that touches views depends on onCreate having run first.
     */
    public WifiBluetoothConfigBinding binding;

    /**
     * Its result goes to onLocationPermissionResult, which is the only caller of loadWifiSsid.
     */
    public final SinglePermissionRequester locationPermissionLauncher = new SinglePermissionRequester(this, this::onLocationPermissionResult);

    /**
     * Its result is passed straight into startConfig, so the granted flag decides whether a BLE
     * connection is attempted.
     */
    public final SinglePermissionRequester bluetoothPermissionLauncher = new SinglePermissionRequester(this, this::startConfig);

    /**
     * Built once in loadIntentState and handed to every BleConfigTask this screen creates.
     */
    public BleScanner.BluetoothDeviceInfo deviceInfo;

    /**
     * At most one task is kept; startConfig and onDestroy disconnect and release the previous one
     * before dropping it.
     */
    public BleConfigTask configurator;

    /**
     * onConnecting shows the progress HUD. onConfigSuccess, onDisconnected and onError each dismiss
     * it, so every outcome that hides it goes through one of these.
     */
    public final BleConfigTask.BleConfigCallback configListener = new BleConfigTask.BleConfigCallback() {
        @Override
        public void onReady() {
        }

        @Override
        public void onConnecting() {
            showProgress();
        }

        @Override
        public void onConfigSuccess(String dev_id, int f_id) {
            // f_id selects the device handler whose title becomes dev_name. finish() removes this
            // screen, so Back from the add screen does not return to the config form.
            dismissProgress();
            Intent intent = new Intent(getActivity2(), ActivityAppDeviceAdd.class);
            intent.putExtra("dev_id", dev_id);
            intent.putExtra("dev_name", DeviceHandlerRegistry.getHandler(f_id).getTitle(getActivity2()));
            intent.putExtra("is_config_add", true);
            startActivity(intent);
            finish();
        }

        @Override
        public void onConfigSent() {

        }

        @Override
        public void onDisconnected() {
            dismissProgress();
        }

        @Override
        public void onError(BleException exp) {
            dismissProgress();
            showErrorDialog(exp);
        }
    };

    /**
     * Reads the extras that BluetoothDeviceListFragment.openWifiConfig writes, and the keys must
     * match. A missing "type" becomes -1. It must run after the binding is inflated because it
     * sets the remember checkbox.
     */
    private void loadIntentState() {
        SharedPreferences preferences = getSharedPreferences("WiFiInfo", Context.MODE_PRIVATE);
        binding.checkRememberPassword.setChecked(preferences.getBoolean("allow_remember_password", false));

        Intent intent = getIntent();
        String sn = intent.getStringExtra("sn");
        int type = intent.getIntExtra("type", -1);
        BluetoothDevice device = intent.getParcelableExtra("bluetoothDevice");
        deviceInfo = new BleScanner.BluetoothDeviceInfo(device, sn, type);
    }

    private void bindListeners() {
        binding.buttonChangeWifi.setOnClickListener(this::onWifiSettingsClick);
        binding.buttonNext.setOnClickListener(this::onNextClick);
        // The Wi-Fi tips image is hidden while the soft keyboard is visible and shown again when
        // the keyboard closes.
        KeyboardUtils.observeKeyboardVisibility(this, visible ->
                binding.imgWifiTips.setVisibility(visible ? View.GONE : View.VISIBLE));
    }

    @Override
    public void onToolbarInit() {
        // 状态栏透明，使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The exception supplies both the title and the help body. The dialog cannot be cancelled, so
     * only OK closes it.
     */
    public final void showErrorDialog(BleException result) {
        new AlertDialog.Builder(this)
                .setTitle(result.getMessage())
                .setMessage(result.getHelpText())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public final void requestBluetoothPermission() {
        // On API 31 and later the request is for BLUETOOTH_CONNECT. Older versions go through
        // requestIfSdkInRange with ACCESS_FINE_LOCATION and the M to R bounds. Either way the
        // result lands in startConfig.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bluetoothPermissionLauncher.requestFromSdk(
                    Build.VERSION_CODES.S, Manifest.permission.BLUETOOTH_CONNECT,
                    getString(R.string.permission_bluetooth_use_to_connect, getString(R.string.app_name)));
        } else {
            bluetoothPermissionLauncher.requestIfSdkInRange(
                    Build.VERSION_CODES.M, Build.VERSION_CODES.R, Manifest.permission.ACCESS_FINE_LOCATION,
                    getString(R.string.permission_bluetooth_use_to_connect, getString(R.string.app_name)));
        }

    }

    public final void loadWifiSsid() {
        WifiState wifiState = new WifiState(this);

        String ssid = wifiState.getWifiSsid();
        // A detected SSID only replaces the field when it is non-empty, so otherwise the field
        // keeps what is already there.
        if (!TextUtils.isEmpty(ssid)) {
            binding.editSsid.setText(ssid);
        }
        binding.editSsid.setOnKeyListener(null);
        // Looks up the password saved under this SSID. If nothing is stored the default is "", so
        // the password field is cleared.
        String password = getSharedPreferences("WiFiInfo", Context.MODE_PRIVATE).getString(ssid, "");
        binding.editPassword.setText(password);

        // When Wi-Fi is reported off, the method returns early, so the location-service prompt
        // below is skipped.
        if (!isWifiEnabled()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_tips)
                    .setMessage(R.string.msg_error_wifi_not_open)
                    .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }).show();
            return;
        }

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean locationEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The location prompt appears only when no SSID could be read and the GPS provider is off.
        // Cancel closes the whole screen.
        if (TextUtils.isEmpty(ssid) && !locationEnabled) {
            new AlertDialog.Builder(ActivityWiFiBluetoothConfig.this)
                    .setTitle(R.string.dialog_title_tips)
                    .setMessage("获取 SSID 需要打开位置服务")
                    .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> finish())
                    .setPositiveButton("去设置", (dialogInterface, i) -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    })
                    .setCancelable(false)
                    .show();
        }

    }

    /**
     * Both conditions must hold: if the radio is on but WifiState reports a zero IP address, the
     * result is still false.
     */
    public final boolean isWifiEnabled() {
        WifiState wifiState = new WifiState(this);
        int address = wifiState.getIpAddress();
        return wifiState.isWifiEnabled() && address != 0;
    }

    public final void startConfig(boolean granted) {
        if (!granted) {
            ToastUtils2.show(this, getString(R.string.app_exception_permission_denied));
            return;
        }

        // Both values are trimmed before they are saved and sent.
        String wifiSsid = binding.editSsid.getText().toString().trim();
        String wifiPassword = binding.editPassword.getText().toString().trim();
        // Credentials are saved before connecting, so the remember choice takes effect even when
        // the connection later fails.
        saveWifiInfo(wifiSsid, wifiPassword);
        // Tears down any earlier attempt so that retrying Next never leaves two tasks connected.
        if (configurator != null) {
            configurator.disconnect();
            configurator.release();
            configurator = null;
        }
        configurator = new BleConfigTask(deviceInfo, configListener);
        configurator.connect(getActivity2(), wifiSsid, wifiPassword);
    }

    /**
     * An empty SSID stops here with a field error. An empty password needs confirmation in a
     * dialog before the permission request. Otherwise the permission request starts directly.
     */
    public final void onNextClick(View view) {

        // 获取密码
        String wifiPassword = binding.editPassword.getText().toString();

        // 检查 SSID 是否为空
        if (TextUtils.isEmpty(binding.editSsid.getText().toString().trim())) {
            binding.editSsid.requestFocus();
            binding.editSsid.setError(getString(R.string.msg_error_cannot_be_empty));
            return;
        }
        // 检查 密码是否为空
        if (TextUtils.isEmpty(wifiPassword)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_warning)
                    .setMessage(R.string.msg_warning_wifi_password_empty)
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        requestBluetoothPermission();
                    })
                    .show();
            return;
        }
        requestBluetoothPermission();
    }

    public final void onWifiSettingsClick(View view) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public final void onLocationPermissionResult(boolean granted) {
        if (!granted) {
            ToastUtils2.show(this, getString(R.string.app_exception_permission_denied));
            return;
        }

        loadWifiSsid();
    }

    /**
     * When the box is checked, the password is stored under the SSID key and the flag is set. When
     * it is unchecked, the whole file is cleared. That removes every SSID's saved password, and
     * the checkbox loads as unchecked next time.
     */
    public final void saveWifiInfo(String ssid, String password) {
        // 是否记住密码
        if (binding.checkRememberPassword.isChecked()) {
            getSharedPreferences("WiFiInfo", Context.MODE_PRIVATE)
                    .edit()
                    .putString(ssid, password)
                    .putBoolean("allow_remember_password", true)
                    .apply();
            return;
        }

        getSharedPreferences("WiFiInfo", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WifiBluetoothConfigBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
        loadIntentState();
    }

    @Override
    public void onDestroy() {
        // Releases the connection when the activity goes away, so it does not outlive the screen.
        if (configurator != null) {
            configurator.disconnect();
            configurator.release();
            configurator = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, for example after returning from the Wi-Fi or location settings, so
        // the SSID is read again after a grant.
        locationPermissionLauncher.requestFromSdk(
                Build.VERSION_CODES.P, Manifest.permission.ACCESS_FINE_LOCATION,
                getString(R.string.permission_location_get_ssid, getString(R.string.app_name)));
    }
}
