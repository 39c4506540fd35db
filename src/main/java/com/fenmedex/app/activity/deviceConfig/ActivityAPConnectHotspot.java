/*
 * Guides the user to join a device's own Wi-Fi hotspot, then opens the device configuration
 * screen. Each check starts with requestLocationPermission. Its callback verifies permission, then
 * a Wi-Fi connection and a readable SSID, then whether that SSID looks like a device hotspot. The
 * check reruns from the next button, from dialog buttons, and whenever the app returns to the
 * foreground while this activity is started. The shared dialog field holds the one prompt this
 * class shows at a time.
 */
package com.fenmedex.app.activity.deviceConfig;

import activity.BaseArgumentActivity;

import app.binding.ApConnectHotspotBinding;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fenmedex.app.R;

import log.DebugLog;

import app.util.WifiState;

import util.SinglePermissionRequester;

public class ActivityAPConnectHotspot extends BaseArgumentActivity {

    private ApConnectHotspotBinding binding;
    /**
     * Shared by all prompts; each prompt dismisses the one still showing before replacing it, so
     * repeated checks never stack dialogs.
     */
    AlertDialog dialog;

    private final SinglePermissionRequester permissionRequester = new SinglePermissionRequester(this, this::onLocationPermissionResult);

    /**
     * Observes the process-wide lifecycle, so onResume here fires when the whole app returns to
     * the foreground, for example after the user joins the hotspot in system settings.
     */
    private final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            DebugLog.info("切换到前台 status:" + owner.getLifecycle().getCurrentState().toString());
            // The process lifecycle also reports while this activity sits in the back stack; the
            // STARTED check keeps a hidden instance from running checks or showing dialogs.
            if (getLifecycle().getCurrentState().isAtLeast( Lifecycle.State.STARTED)) {
                resumeCheck();
            }
        }
    };

    private void resumeCheck() {
        requestLocationPermission();
    }

    private void setupClickListeners() {
        binding.connectButton.setOnClickListener(this::onWifiSettingsClick);
        binding.nextButton.setOnClickListener(this::onRequestPermissionClick);
    }

    /**
     * 判断是否为热点设备名称
     * @param ssid 热点名称
     * @return 是否为热点设备名称
     */
    private boolean isHotspotSsid(String ssid) {
        // Looser than the search screen's check, because no underscore is required after either
        // prefix.
        return !TextUtils.isEmpty(ssid) && (ssid.startsWith("iKERF") || ssid.startsWith("iEN"));
    }

    private void showHotspotTips() {
        String sn = getIntent().getStringExtra("sn");
        // Only a 12-character serial is used, and its last six characters fill the name. For
        // example, a serial ending in 123456 gives a hint name ending in _123456. A missing
        // serial, or one of any other length, shows the generic tip instead.
        if (!TextUtils.isEmpty(sn) && sn.length() == 12) {
            String name = String.format("iKERF/iEN_%s", sn.substring(6, 12));
            binding.messageText.setText(getString(R.string.text_ap_config_device_hotsport, name));
        } else {
            binding.messageText.setText(R.string.text_ap_config_tips_1);
        }
    }

    private boolean isWifiConnected() {
        WifiState wifiState = new WifiState(getActivity2());
        int ip = wifiState.getIpAddress();
        return wifiState.isWifiEnabled() && ip != 0;
    }

    private void onLocationPermissionResult(boolean granted) {
        if (!granted) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new AlertDialog.Builder(this).setTitle(R.string.dialog_title_tips)
                    .setMessage(getString(R.string.text_location_permission_is_required))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> requestLocationPermission()).setCancelable(false).show();
            return;
        }

        Pair<Boolean, String> checkResult = checkWifiAndLocation();
        // On failure, checkWifiAndLocation has already shown its own prompt, so nothing more is
        // done here.
        if(!checkResult.first)
            return;

        if (isHotspotSsid(checkResult.second)) {
            openDeviceConfig();
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The message is filled with the SSID currently joined, so the user sees which network
            // is the wrong one.
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.title_hotspot_is_not_connected)
                    .setMessage(String.format(getString(R.string.text_connect_tips), checkResult.second))
                    .setNegativeButton(android.R.string.cancel ,null )
                    .setPositiveButton(getString(R.string.alert_wifi), (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    })
                    .setCancelable(false).show();
        }
    }

    private void requestLocationPermission() {
        permissionRequester.requestFromSdk(Build.VERSION_CODES.P,Manifest.permission.ACCESS_FINE_LOCATION,
                getString(R.string.permission_location_get_ssid,getString(R.string.app_name)));
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ApConnectHotspotBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Added here and removed in onDestroy. Because the process lifecycle outlives the
        // activity, leaving the observer in place would keep calling into a destroyed screen.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        setupClickListeners();
        showHotspotTips();
    }

    @Override
    public void onDestroy() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        super.onDestroy();
    }

    /**
     * Returns false with an empty string when a prompt was shown, or true with the current SSID,
     * so callers must test first before using second.
     */
    private Pair<Boolean, String> checkWifiAndLocation() {
        // 必须连上了无线局域网
        if (!isWifiConnected()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
           dialog = new AlertDialog.Builder(this).setTitle(R.string.dialog_title_tips)
                    .setMessage(getString(R.string.text_please_connect_wifi_first))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(getString(R.string.text_connected), (dialog, which) -> requestLocationPermission()).setCancelable(false).show();
            // The "connected" button reruns the whole permission-first check, not only this step.
            return Pair.create(false, "");
        }

        // 检测SSID是否正常
        String ssid = new WifiState(this).getWifiSsid();
        // An empty SSID is reported to the user as the location service being off; the "opened"
        // button reruns the full check.
        if (TextUtils.isEmpty(ssid)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new AlertDialog.Builder(this).setTitle(R.string.dialog_title_tips)
                    .setMessage(getString(R.string.text_please_open_location_service))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(getString(R.string.text_opened), (dialog, which) -> requestLocationPermission()).setCancelable(false).show();
            return Pair.create(false, "");
        }
        return Pair.create(true, ssid);
    }

    private void openDeviceConfig() {
        Intent intent = getIntent();
        String ssid = intent.getStringExtra("ssid");
        String password = intent.getStringExtra("password");
        Intent intentApConfigDevice = new Intent(this, ActivityAPConfigDevice.class);
        intentApConfigDevice.putExtra("ssid", ssid);
        intentApConfigDevice.putExtra("ssid_password", password);
        // This activity is not finished, so going back from the configuration screen returns here.
        // The password goes under "ssid_password", and the serial is not passed on.
        startActivity(intentApConfigDevice);
    }

    public void onWifiSettingsClick(View v) {
        Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(i);
    }

    private void onRequestPermissionClick(View v) {
        requestLocationPermission();
    }
}
