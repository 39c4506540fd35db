/*
 * Runs the device search screen that follows Wi-Fi setup, using the ssid, bssid and password from
 * the launching intent. A background thread repeats Esptouch broadcasts while the HTTP service and
 * the local discover service run. Devices reported through the local broadcast or an RxBus
 * ConfigEvent are added to the list by serial, and BLE scan results are added once permissions are
 * granted. The shared volatile searching flag, cleared by the stop methods, ends the Esptouch
 * loop. An 80-second countdown ends the search and shows either the complete layout or a warning
 * screen, and tapping a row opens the add-device screen directly or after BLE provisioning.
 */
package com.fenmedex.app.activity.deviceConfig;

import activity.BaseArgumentActivity;

import app.binding.ActivityAppSearchingDeviceBinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.activity.bluetoothConfig.BleConfigTask;
import com.fenmedex.app.activity.bluetoothConfig.BleScanner;
import com.fenmedex.app.activity.bluetoothConfig.excetion.BleException;
import com.fenmedex.app.activity.bluetoothConfig.excetion.BleUnauthorizedException;
import com.fenmedex.app.application.App;
import com.fenmedex.app.service.HttpService;
import com.fenmedex.app.service.LocalDiscoverService;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchTask;

import app.device.profile.DeviceHandlerRegistry;

import log.DebugLog;

import io.reactivex.rxjava3.core.Observable;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import event.ConfigEvent;
import event.DeviceAddedEvent;

import util.MultiPermissionRequester;
import util.RxBus;
import util.RxUtils;
import util.SinglePermissionRequester;

import toast.ToastUtils;

public class ActivityAppSearchingDevice extends BaseArgumentActivity {

    /**
     * Created in initDeviceList, so it is null only before onCreate; stopDeviceConfig checks it
     * because onDestroy may run without it.
     */
    BleScanner bleScanner;

    /**
     * At most one provisioning connection is kept; connectDevice and onDestroy disconnect and
     * release the old task before dropping it.
     */
    BleConfigTask bleConfigTask;

    /**
     * Written by the Esptouch thread and read on the main thread when stopping, so volatile makes
     * the latest runner visible for interrupt.
     */
    volatile IEsptouchTask configRunner;

    DeviceListAdapter deviceAdapter;

    /**
     * Result comes back to onAddDeviceResult, which records the added serial so its row is
     * disabled.
     */
    final ActivityResultLauncher deviceAddLauncher = registerForActivityResult(

            new ActivityResultContracts.StartActivityForResult(),

            ActivityAppSearchingDevice.this::onAddDeviceResult);

    /**
     * Launched when the scanner reports BleUnauthorizedException; a RESULT_OK answer restarts the
     * BLE scan.
     */
    private final ActivityResultLauncher enableBluetoothLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            ActivityAppSearchingDevice.this::onEnableBluetoothResult
    );

    private final SinglePermissionRequester locationPermissionRequester =
            new SinglePermissionRequester(this, ActivityAppSearchingDevice.this::onLocationPermissionResult);

    /**
     * Used on API 31 and above, where scan, connect and location permissions are asked together.
     */
    private final MultiPermissionRequester permissionRequester =
            new MultiPermissionRequester(this, ActivityAppSearchingDevice.this::onPermissionsResult);
    /**
     * Non-null only while the discover service is bound, which keeps repeated stop calls from
     * unbinding twice.
     */
    private ServiceConnection localServiceConnection = null;
    /**
     * Created on the main thread, so posted timer starts run on the main looper; onDestroy and
     * onRetryClick clear it to drop a start that has not run yet.
     */
    private final Handler handler = new Handler();
    private ActivityAppSearchingDeviceBinding binding;

    private CountDownTimer countdownTimer;

    /**
     * Set by readIntentAndStartScan and by the BLE scanner's start callback, cleared by both stop
     * methods; the back and stop buttons use it to decide between a confirmation dialog and
     * closing at once.
     */
    private volatile boolean searching = false;

    private void showCancelSearchDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.cancel_searching)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (di, i) -> {
                    // Both stops run before finish, so the Esptouch loop, services, receiver and
                    // BLE scan end even before onDestroy repeats them.
                    stopAllSearchAndService();
                    stopDeviceConfig();
                    finish();
                })
                .show();
    }

    @Override
    public void onBackPressed() {

        if (searching) {
            showCancelSearchDialog();
        } else {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppSearchingDeviceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Both subscriptions go through bindUntilDestroy; an added device only redraws rows, while
        // a ConfigEvent may add a row.
        RxBus.getInstance().observe(DeviceAddedEvent.class).to(this.bindUntilDestroy()).subscribe(ActivityAppSearchingDevice.this::refreshDeviceList);
        RxBus.getInstance().observe(ConfigEvent.class).to(this.bindUntilDestroy()).subscribe(ActivityAppSearchingDevice.this::onDeviceDiscovered);
        bindClickListeners();
        // The whole search begins here, so opening the screen starts the Wi-Fi broadcast loop,
        // services, countdown and permission request at once.
        initDeviceList();
    }


    @Override
    public void onDestroy() {
        // Drops a queued timer start so no new countdown begins after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // 释放bleConfigTask 资源
        if (bleConfigTask != null) {
            bleConfigTask.disconnect();
            bleConfigTask.release();
            bleConfigTask = null;
        }
        // Safe to repeat after a dialog or timer finish already stopped things, since the unbind
        // step checks for a null connection.
        stopAllSearchAndService();
        stopDeviceConfig();
        super.onDestroy();
    }


    /**
     * Drives the search deadline: each tick shows the seconds left, and finishing stops every
     * search path and picks the next screen from whether any device was listed.
     */
    private class SearchCountdownTimer extends CountDownTimer {

        public SearchCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onFinish() {
            //停止搜索。停止服务。
            stopAllSearchAndService();
            stopDeviceConfig();
            //隐藏倒计时调显示完成icon。
            binding.textCountDown.setVisibility(View.GONE);
            binding.imageOk.setVisibility(View.VISIBLE);
            //停止动画。
            binding.scanAnimation.pauseAnimation();
            //根据设备结果判断是否显示失败提示页面
            if (!deviceAdapter.getData().isEmpty()) {
                binding.layoutStop.setVisibility(View.GONE);
                binding.layoutComplete.setVisibility(View.VISIBLE);
            } else {
                Intent intent = new Intent();
                intent.setClass(ActivityAppSearchingDevice.this, ActivityAppDeviceConfigWarning.class);
                startActivity(intent);
                finish();
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 79,400 ms left gives 79 and shows "79s",
            // and 5,000 ms shows "05s".
            int secondsLeft = (int) (millisUntilFinished / 1000); // 计算剩余秒数
            binding.textCountDown.setText(String.format(Locale.getDefault(), "%02ds", secondsLeft)); // 更新显示秒数
        }
    }


    private void initDeviceList() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new DeviceListAdapter(this);
        deviceAdapter.bindToRecyclerView(binding.recyclerView);
        deviceAdapter.setOnItemClickListener(
                ActivityAppSearchingDevice.this::onItemClick
        );
        // The interval's counter picks a tip by parity: 0 shows the first, 1 the second, 2 the
        // first again, starting at once and switching every five seconds.
        final String[] tips = new String[]{getString(R.string.text_search_device_tips), getString(R.string.text_search_device_tips2)};
        // 每5秒让消息文本变化
        Observable.interval(0, 5, TimeUnit.SECONDS)
                .map(aLong -> tips[(int) (aLong % 2)])
                .compose(RxUtils.ioToMainTransformer())
                .to(this.bindUntilDestroy())
                .subscribe(s -> binding.textMessage.setText(s), Throwable::printStackTrace);

        bleScanner = new BleScanner(this);
        bleScanner.setListener(scanCallback);
        // 80秒倒计时，每秒更新一次
        handler.post(() -> {
            // 80,000 ms with a 1,000 ms interval gives about eighty ticks before onFinish.
            countdownTimer = new SearchCountdownTimer(80 * 1000, 1000);
            countdownTimer.start();
        });
        //开始搜索配网设备
        readIntentAndStartScan();
        // Scanning starts only from a permission result, so BLE devices appear after the user
        // grants access.
        requestBluetoothPermissions();
    }

    private void onCancelClick(View view) {
        if (searching) {
            showCancelSearchDialog();
        } else {
            finish();
        }
    }

    private void refreshDeviceList(DeviceAddedEvent event) {
        // Only redraws rows; the added state itself comes from setAddedMap.
        deviceAdapter.notifyDataSetChanged();
    }


    private void showBleErrorDialog(BleException e) {
        new AlertDialog.Builder(this)
                .setTitle(e.getMessage())
                .setMessage(e.getHelpText())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private void bindClickListeners() {
        binding.buttonComplete.setOnClickListener(ActivityAppSearchingDevice.this::onHomeClick);
        binding.buttonRestart.setOnClickListener(ActivityAppSearchingDevice.this::onRetryClick);
        binding.buttonStop.setOnClickListener(ActivityAppSearchingDevice.this::onCancelClick);
    }

    // 更新设备列表
    private final BroadcastReceiver configReceiver = new BroadcastReceiver() {
        // Entries made here have a null device, so a tap skips BLE and opens the add-device screen
        // with the serial; a null or empty serial is dropped and a serial already listed is not
        // added again.
        @Override
        public void onReceive(Context context, Intent intent) {
            // 接收数据并处理
            LocalDiscoverService.DeviceInfo info = (LocalDiscoverService.DeviceInfo) intent.getSerializableExtra("data");
            //去除空的数据
            if (info != null && !info.getSn().isEmpty()) {
                //如果保存设备信息列表为空，直接添加进去
                if (deviceAdapter.getData().isEmpty()) {
                    deviceAdapter.addData(new BleScanner.BluetoothDeviceInfo(null, info.getSn(), info.getType()));
                } else {
                    //如果Adapter列表中不存在设备信息则添加进去。
                    if (!deviceAdapter.containsSerial(info.getSn())) {
                        deviceAdapter.addData(new BleScanner.BluetoothDeviceInfo(null, info.getSn(), info.getType()));
                    }
                }
            }
        }
    };

    private void bindDiscoverService() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts sent with this exact action reach configReceiver.
        intentFilter.addAction("OnItemConfiged");
        LocalBroadcastManager.getInstance(App.getApp()).registerReceiver(configReceiver, intentFilter);
        localServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };
        // The connection callbacks do nothing; binding with BIND_AUTO_CREATE creates the service
        // and keeps it running until unbindDiscoverService.
        bindService(new Intent(this, LocalDiscoverService.class), localServiceConnection, BIND_AUTO_CREATE);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BleScanner.BluetoothDeviceInfo info = (BleScanner.BluetoothDeviceInfo) deviceAdapter.getData().get(position);
        // A serial recorded by onAddDeviceResult makes its row ignore taps.
        if (addedSerials.containsKey(info.deviceId)) {
            return;
        }

        // A null device means the entry came from Wi-Fi discovery and already has a serial, so no
        // BLE provisioning is needed.
        if (info.device == null) {
            openAddDeviceActivity(info.deviceId, DeviceHandlerRegistry.getHandler(info.productId).getTitle(this));
            return;
        }
        connectDevice(info);
    }

    private void onLocationPermissionResult(boolean isGranted) {
        // On denial the dialog's OK asks again; cancel leaves BLE scanning off while the Wi-Fi
        // search continues.
        if (!isGranted) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_tips)
                    .setMessage("蓝牙配网需要使用此权限")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> requestBluetoothPermissions())
                    .setCancelable(false)
                    .show();
        } else {
            startBleScanning();
        }
    }

    private void requestBluetoothPermissions() {
        // On API 31 and above the three permissions go through one multi-permission request; on
        // older versions only fine location is asked, with M and R passed as the bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions = {
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            // 传规定的sdk版本号。确保权限申请的统一
            permissionRequester.requestFromSdk(Build.VERSION_CODES.S, permissions, getString(R.string.permission_bluetooth_use_to_connect, getString(R.string.app_name)));
        } else {
            // 传规定的sdk版本号。确保权限申请的统一
            locationPermissionRequester.requestIfSdkInRange(Build.VERSION_CODES.M, Build.VERSION_CODES.R, Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.permission_location_use_to_connect, getString(R.string.app_name)));
        }
    }


    /**
     * Feeds BLE scan results into the same list used for Wi-Fi discovery.
     */
    private final BleScanner.BleScanCallback scanCallback = new BleScanner.BleScanCallback() {
        @Override
        public void onError(final Exception e) {
            if (e instanceof BleUnauthorizedException) {
                // Asks the system to turn Bluetooth on; the scan is retried from
                // onEnableBluetoothResult.
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBluetoothLauncher.launch(intent);
            } else {
                ToastUtils.show(getActivity(), e.getLocalizedMessage());
            }
        }

        @Override
        public void onDeviceFound(BleScanner.BluetoothDeviceInfo info) {
            // Compares each listed serial with the device's Bluetooth address, so a device
            // reported many times while scanning appears once.
            if (!deviceAdapter.containsSerial(info.device.getAddress())) {
                deviceAdapter.addData(info);
            }
        }

        @Override
        public void onScanStarted() {
            searching = true;
        }
    };

    private void startBleScanning() {
        bleScanner.startScan();
    }

    /**
     * Shows progress while connecting and hides it on disconnect, error or success; on success the
     * serial and type from the device open the add-device screen.
     */
    private final BleConfigTask.BleConfigCallback bleCallback = new BleConfigTask.BleConfigCallback() {
        @Override
        public void onReady() {

        }

        @Override
        public void onDisconnected() {
            dismissProgress();
        }

        @Override
        public void onConfigSuccess(String serial, int type) {
            dismissProgress();
            openAddDeviceActivity(serial, DeviceHandlerRegistry.getHandler(type).getTitle(getActivity()));
        }

        @Override
        public void onConfigSent() {
        }

        @Override
        public void onError(BleException e) {
            dismissProgress();
            showBleErrorDialog(e);
        }

        @Override
        public void onConnecting() {
            showProgress();
        }
    };


    private void readIntentAndStartScan() {
        final Intent intent = getIntent();
        final String ssid = intent.getStringExtra("ssid");
        final String password = intent.getStringExtra("password");
        final String bssid = intent.getStringExtra("bssid");

        //启动HTTP 服务
        startHttpService();
        //绑定服务
        bindDiscoverService();
        // Set before the thread starts so the loop's first check passes.
        searching = true;
        try {
            // The catch below handles only the charset name; the decoded ssid is what each
            // EsptouchTask receives.
            final String ssidRaw = new String(ssid.getBytes(), "UTF-8");
            // Each pass builds a new EsptouchTask and runs it, and the loop repeats until
            // searching is cleared. Ending the search takes both steps in stopAllSearchAndService:
            // clearing the flag stops further passes, and interrupt is called on the runner that
            // is running now.
            new Thread(() -> {
                while (searching) {
                    //启动配网程序
                    IEsptouchTask runner = new EsptouchTask(ssidRaw, bssid, password, getApplicationContext());
                    configRunner = runner;
                    // Checked again after the runner is published: if a stop ran while the task
                    // was being built, its interrupt missed this runner, and breaking here keeps a
                    // new pass from starting.
                    if (!searching) {
                        break;
                    }
                    // Asking for Integer.MAX_VALUE results means a pass does not end by reaching a
                    // result count; the results it returns are discarded, since rows come from the
                    // discover service broadcast, RxBus and BLE.
                    runner.executeForResults(Integer.MAX_VALUE);
                }
            }).start();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onToolbarInit() {
        // Requests dark status bar icons over a transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void stopDeviceConfig() {
        // Clears the same flag as stopAllSearchAndService, so calling either one ends the Esptouch
        // loop after its current pass.
        searching = false;
        if (bleScanner != null) {
            bleScanner.stopScan();
        }
    }

    private void stopAllSearchAndService() {
        searching = false;
        if (configRunner != null)
            configRunner.interrupt();
        unbindDiscoverService();
        stopHttpService();
    }

    public void stopHttpService() {
        DebugLog.d("unBind HttpService");
        // The service was started, not bound, so it runs until stopped here.
        stopService(new Intent(this, HttpService.class));
    }

    private void unbindDiscoverService() {
        if (localServiceConnection != null) {
            unbindService(localServiceConnection);
            localServiceConnection = null;
        }
        // Unregistered on every call, so discovery broadcasts stop adding rows once the search
        // ends.
        LocalBroadcastManager.getInstance(App.getApp()).unregisterReceiver(configReceiver);
    }

    public void startHttpService() {
        DebugLog.d("HttpService Connected");
        startService(new Intent(this, HttpService.class));
    }

    /**
     * Lists discovered devices by product title and serial, with serials in addedMap shown with a
     * disabled add button and the other card color.
     */
    private static class DeviceListAdapter extends BaseQuickAdapter<BleScanner.BluetoothDeviceInfo, BaseViewHolder> {

        private final Context context;

        /**
         * Keys are added serials; values are not read. setAddedMap replaces this with the
         * activity's own map, so later entries in that map show up on the next redraw.
         */
        private HashMap addedMap = new HashMap();

        private DeviceListAdapter(Context context) {
            super(R.layout.view_recycler_item_search_device, null);
            this.context = context;
        }


        @SuppressLint("SetTextI18n")
        private void bindItem(BaseViewHolder holder, BleScanner.BluetoothDeviceInfo info) {
            holder.setText(R.id.text_name, DeviceHandlerRegistry.getHandler(info.productId).getTitle(context));
            holder.setText(R.id.text_sn, info.deviceId);
            CardView cardView = holder.getView(R.id.card_view);
            Button button = holder.getView(R.id.button_add);
            // The first color marks added devices and the second all others, so reused views
            // always get one or the other.
            button.setEnabled(!addedMap.containsKey(info.deviceId));
            if (addedMap.containsKey(info.deviceId)) {
                cardView.setCardBackgroundColor(Color.parseColor("#F2F2F2"));
            } else {
                cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            }

        }

        @Override
        protected void convert(BaseViewHolder holder, final BleScanner.BluetoothDeviceInfo item) {
            bindItem(holder, item);
        }

        /**
         * Linear scan over all rows by deviceId; callers use it to keep one row per serial.
         */
        private boolean containsSerial(String serial) {
            for (BleScanner.BluetoothDeviceInfo info : getData()) {
                if (info.deviceId.equals(serial)) {
                    return true;
                }
            }
            return false;
        }

        private void setAddedMap(HashMap addedMap) {
            this.addedMap = addedMap;
            // Redraws every row, since any listed serial may have changed state.
            notifyDataSetChanged();
        }
    }


    private void openAddDeviceActivity(String serial, String type) {
        Intent intent = new Intent(getActivity(), ActivityAppDeviceAdd.class);
        intent.putExtra("dev_id", serial);
        intent.putExtra("dev_name", type);
        // Marks the launch as coming from this search flow; the result returns to
        // onAddDeviceResult through the launcher.
        intent.putExtra("is_config_add", true);
        deviceAddLauncher.launch(intent);
    }

    // 已添加设备的序列号
    private final HashMap addedSerials = new HashMap();

    /**
     * Clears any queued timer start before posting a new one, so a retry does not start two
     * countdowns.
     */
    private void onRetryClick(View view) {
        handler.removeCallbacksAndMessages(null);
        handler.post(() -> {
            countdownTimer = new SearchCountdownTimer(80 * 1000, 1000);
            countdownTimer.start();
        });
        binding.layoutStop.setVisibility(View.VISIBLE);
        binding.layoutComplete.setVisibility(View.GONE);
        binding.textCountDown.setVisibility(View.VISIBLE);
        binding.imageOk.setVisibility(View.GONE);
        // Restarts the Wi-Fi loop, services and receiver that the countdown's finish stopped; the
        // permission request that follows leads back to BLE scanning.
        readIntentAndStartScan();
        requestBluetoothPermissions();
        binding.scanAnimation.playAnimation();
    }

    private void onHomeClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityAppHome.class);
        startActivity(intent);
        // Finishing here runs onDestroy, which stops any search still running.
        finish();
    }

    private void onAddDeviceResult(final ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                String sn = result.getData().getStringExtra("sn");
                // The serial is both key and value; only keys are read, by onItemClick and the
                // adapter.
                addedSerials.put(sn, sn);
                deviceAdapter.setAddedMap(addedSerials);
            }
        }
    }


    private void onDeviceDiscovered(ConfigEvent event) {
        // 当发现新的配网设备时，将设备信息添加到列表中，并更新UI。没有就添加进去
        LocalDiscoverService.DeviceInfo info = event.getDeviceInfo();
        //去除空的数据
        if (!info.getSn().isEmpty()) {
            //如果保存设备信息列表为空，直接添加进去
            if (deviceAdapter.getData().isEmpty()) {
                deviceAdapter.addData(new BleScanner.BluetoothDeviceInfo(null, info.getSn(), info.getType()));
            } else {
                //如果Adapter列表中不存在设备信息则添加进去。
                if (!deviceAdapter.containsSerial(info.getSn())) {
                    deviceAdapter.addData(new BleScanner.BluetoothDeviceInfo(null, info.getSn(), info.getType()));
                }
            }
        }
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        // allMatch is true for an empty map, so a result with no entries also starts scanning.
        boolean isAllGranted = result.values().stream().allMatch(granted -> granted);
        if (!isAllGranted) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_tips)
                    .setMessage("蓝牙配网需要使用此权限")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> requestBluetoothPermissions())
                    .setCancelable(false)
                    .show();
        } else {
            startBleScanning();
        }
    }

    private void onEnableBluetoothResult(ActivityResult result) {
        // Any other result leaves the scan off; the user can retry.
        if (result.getResultCode() == Activity.RESULT_OK) {
            startBleScanning();
        }
    }

    private void connectDevice(BleScanner.BluetoothDeviceInfo info) {
        // Releasing the old task first keeps at most one BLE provisioning connection, e.g. when a
        // second row is tapped before the first finishes.
        if (bleConfigTask != null) {
            bleConfigTask.disconnect();
            bleConfigTask.release();
            bleConfigTask = null;
        }
        final Intent intent = getIntent();
        final String ssid = intent.getStringExtra("ssid");
        final String password = intent.getStringExtra("password");
        // The ssid and password come from the launching intent, the same ones the Esptouch loop
        // uses, so both paths join the same network.
        bleConfigTask = new BleConfigTask(info, bleCallback);
        bleConfigTask.connect(getActivity(), ssid, password);
    }
}
