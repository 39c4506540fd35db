/*
 * Searches nearby Wi-Fi access points for device hotspots, lets the user pick one, and otherwise
 * falls back to connecting to a hotspot manually. onCreate registers a scan-results receiver and
 * asks for location permission. The permission callback checks Wi-Fi and the location service,
 * then starts a 90-second countdown and a scan. Each scan-results broadcast rebuilds
 * scanResultsBySsid and the adapter list from WifiManager. Picking a result, or choosing manual
 * connection, passes the ssid and password extras this activity received on to the next screen and
 * finishes this one.
 */
package com.fenmedex.app.activity.deviceConfig;

import activity.BaseArgumentActivity;

import app.binding.WifiConfigSearchBinding;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;

import log.DebugLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.WifiState;

import util.SinglePermissionRequester;
import util.RxUtils;

import ui.ToastUtils2;

public class ActivityAPConfigSearchWiFi extends BaseArgumentActivity {

    private WifiConfigSearchBinding binding;

    /**
     * Reports the permission outcome to onLocationPermissionResult, which drives the whole
     * check-then-scan sequence.
     */
    private final SinglePermissionRequester permissionRequester = new SinglePermissionRequester(this, this::onLocationPermissionResult);

    /**
     * Shows one ScanResult per row in the bluetooth device item layout and binds only the SSID
     * text.
     */
    public static class SsidAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {
        public SsidAdapter() {
            super(R.layout.view_recycler_item_bluetooth_device);
        }
        @Override
        public void convert(BaseViewHolder helper, ScanResult item) {
            bindDeviceItem(helper, item);
        }
        public void bindDeviceItem(BaseViewHolder helper, ScanResult item) {
            // Registering the name view as a child-click target makes a tap on the text fire the
            // child listener, which setupRecyclerView routes to the same handler as a row tap.
            helper.addOnClickListener(R.id.text_name);
            helper.setText(R.id.text_name, item.SSID );
        }
    }

    private SsidAdapter deviceAdapter;

    /**
     * Holds one ScanResult per non-empty SSID from the latest results. It is cleared and refilled
     * on every refresh, so it never keeps entries from earlier scans.
     */
    private final Map<String, ScanResult> scanResultsBySsid = new HashMap<>();

    /**
     * Length of the countdown in seconds; startScanCountdown shows the not-found dialog on its
     * last tick, about 89 seconds after it starts.
     */
    private final int scanTimeoutSeconds = 90;

    private final BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.debugObject(intent.toString());
            String action = intent.getAction();
            // Only scan-result broadcasts refresh the list; the Wi-Fi state change action also
            // registered in onCreate is logged above and otherwise ignored.
            if (action != null && action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                handleScanResults(context);
            }
        }
    };

    private void setupClickListeners() {
        binding.buttonManual.setOnClickListener( v -> openHotspotConnect());
    }

    private void setupRecyclerView() {
        deviceAdapter = new SsidAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter.bindToRecyclerView(binding.recyclerView);
        deviceAdapter.setOnItemClickListener(( adapter, view, position) -> onDeviceItemClick(position));
        deviceAdapter.setOnItemChildClickListener(( adapter, view, position) -> onDeviceItemClick(position));
    }

    private void handleScanResults(Context context) {
        refreshDeviceList(context);
    }

    private boolean startWifiScan(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The boolean only reports whether the request was accepted. Results arrive later through
        // the SCAN_RESULTS_AVAILABLE_ACTION broadcast, not from this call.
        boolean result = wifiManager.startScan();
        DebugLog.debug("开始扫描 wifi, result={0}", result);
        return result;
    }

    private void refreshDeviceList(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Reads whatever results the system holds now, which may come from an earlier scan than
        // the one just requested.
        List<ScanResult> scanResults = wifiManager.getScanResults();

        // 更新ssid列表
        scanResultsBySsid.clear();
        for (ScanResult s : scanResults) {
            // Empty SSIDs are dropped, because they can neither match the device prefixes nor be
            // shown by name.
            if (TextUtils.isEmpty(s.SSID)) {
                continue;
            }
            // Several access points can share an SSID and only the first one returned is kept; for
            // example, two entries with the same name give one row.
            if (!scanResultsBySsid.containsKey(s.SSID)) {
                scanResultsBySsid.put(s.SSID, s);
            }
        }
        // Clears the adapter's backing list in place; rows are then added in HashMap iteration
        // order, not in scan order or by signal strength.
        deviceAdapter.getData().clear();
        //收集所有需要的设备
        for (ScanResult s : scanResultsBySsid.values()) {
            if (isDeviceSsid(s.SSID)) {
                deviceAdapter.getData().add(s);
            }
        }

        // The list section stays hidden while no device SSID is found, which is the same condition
        // the countdown checks before showing the not-found dialog.
        binding.layoutScanList.setVisibility(deviceAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * 是否设备访问点
     */
    private boolean isDeviceSsid(String ssid) {
        // The prefix match is case-sensitive and requires the underscore; the hotspot screen's
        // check does not require it.
        return !TextUtils.isEmpty(ssid) && (ssid.startsWith("iKERF_") || ssid.startsWith("iEN_"));
    }

    private void onDeviceItemClick(int index) {
        // The index comes from the adapter callbacks, so it refers to the list built by the most
        // recent refresh.
        ScanResult result = deviceAdapter.getData().get(index);
        Intent intent = getIntent();
        String ssid = intent .getStringExtra("ssid");
        String password = intent.getStringExtra("password");
        Intent intentAutoConnect = new Intent(this, ActivityAPConfigAutoConnect.class);
        intentAutoConnect.putExtra("ssid", ssid);
        // The router password arrives as "password" but is forwarded under "ssid_password"; the
        // chosen device's SSID goes as "dev_ssid".
        intentAutoConnect.putExtra("ssid_password", password);
        intentAutoConnect.putExtra("dev_ssid", result .SSID);
        startActivity(intentAutoConnect);
        finish();
    }

    private void openHotspotConnect() {
        Intent intent = getIntent();
        String ssid = intent .getStringExtra("ssid");
        String password = intent.getStringExtra("password");
        Intent intentAutoConnect = new Intent(this, ActivityAPConnectHotspot.class);
        intentAutoConnect.putExtra("ssid", ssid);
        // Here the password keeps the "password" key, and the serial "sn" is also passed on; the
        // hotspot screen uses it to name the hotspot to expect.
        intentAutoConnect.putExtra("password", password);
        intentAutoConnect.putExtra("sn", intent.getStringExtra("sn"));
        startActivity(intentAutoConnect);
        finish();
    }

    private void requestLocationPermission() {
        permissionRequester.requestFromSdk(
                Build.VERSION_CODES.P,
                Manifest.permission.ACCESS_FINE_LOCATION,
                getString(R.string.permission_location_get_ssid, getString(R.string.app_name)));
    }

    private boolean isWifiReady() {
        WifiState state = new WifiState(this);
        int ip = state.getIpAddress();
        // A zero IP address from WifiState counts as not connected, even when the Wi-Fi radio is
        // on.
        return state.isWifiEnabled() && ip != 0;
    }

    private void onLocationPermissionResult(boolean granted) {
        // On denial, a toast and a non-cancelable dialog appear. OK asks for permission again,
        // while cancel only closes the dialog and no scan starts.
        if (!granted) {
            ToastUtils2.show(getActivity2(), getString(R.string.app_exception_permission_denied));
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_tips)
                    .setMessage("获取WiFi信息需要使用定位权限")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> requestLocationPermission())
                    .setNegativeButton(android.R.string.cancel, null).setCancelable(false).show();
            return;
        }

        //检测本地Wi-Fi是否已打开
        if (!isWifiReady()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_tips).setMessage(R.string.msg_error_wifi_not_open)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(i);
                    }).show();

            return;
        }

        //检测定位信息是否打开
        if (!WifiState.isLocationEnabled(this)) {
            new AlertDialog.Builder(this).setMessage("请打开定位服务")
                    .setNegativeButton(R.string.button_cancel, (dialog, which) -> finish())
                    .setPositiveButton("去设置", (dialog, which) -> {

                        //跳转手机设置界面
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                    })
                    .setCancelable(false).show();
        } else {
            //开始扫描wifi
            binding.layoutScan.setVisibility(View.VISIBLE);
            // The countdown starts before the scan request, so its timeout covers the whole
            // search.
            startScanCountdown();
            startWifiScan(this);
        }
    }

    private void startScanCountdown() {
        // Tick 0 fires at once and takeWhile keeps values 0 to 89, so the last value the
        // subscriber sees is x = 89, which meets x >= scanTimeoutSeconds - 1.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile(x -> x < scanTimeoutSeconds)
                .onErrorResumeWith(Observable.empty())
                .compose(RxUtils.ioToMainTransformer())
                .to(bindLifecycle())
                .subscribe(x -> {
                    // The dialog appears only if the list is empty on the final tick; if any
                    // device is listed then, the countdown ends without a dialog.
                    if (x >= scanTimeoutSeconds - 1 && deviceAdapter .getData().isEmpty()) {
                        showDeviceNotFoundDialog();
                    }
                });
    }

    private void showDeviceNotFoundDialog() {
        new AlertDialog.Builder(this)
                .setMessage("未搜索到设备，去手动连接设备热点")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    openHotspotConnect();
                }).show();
    }

    @Override
    public void onToolbarInit() {
        // Replaces all system UI flags with the light status bar flag, so the status bar icons are
        // drawn dark over the transparent bar set below.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // 设置statusbar color
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WifiConfigSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // The receiver is registered before permission is requested, so a scan started from the
        // permission callback can deliver its results here.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // The receiver stays registered for the activity's whole life; this call must stay paired
        // with the unregister in onDestroy.
        registerReceiver(wifiScanReceiver, intentFilter);
        requestLocationPermission();
        setupClickListeners();
        setupRecyclerView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiScanReceiver);
    }
}
