/*
 * Scans for nearby Bluetooth LE devices for a fixed time, lists them, and sends the Wi-Fi ssid and
 * password from the launching intent to the device the user picks. onCreate registers the result
 * launchers, then setupList reads the credentials, builds the scanner and list adapter, and
 * requests permissions. Once permissions are granted and the GPS provider is on, the scan starts,
 * and onScanStarted begins a 30-second countdown that stops it. Tapping a row opens a
 * BleConfigTask. On success the device-add screen opens, and the serial it returns goes into
 * addedDevices, which greys out that row. The configuring flag decides whether leaving the screen
 * asks for confirmation first.
 */
package com.fenmedex.app.activity.deviceConfig;

import activity.ToolbarActivity;

import app.binding.BluetoothConfigBinding;
import app.device.profile.DeviceHandlerRegistry;
import event.DeviceAddedEvent;
import ui.ToastUtils2;

import util.EventBus;
import util.MultiPermissionRequester;
import util.RxUtils;
import util.SinglePermissionRequester;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.activity.bluetoothConfig.BleConfigTask;
import com.fenmedex.app.activity.bluetoothConfig.BleScanner;
import com.fenmedex.app.activity.bluetoothConfig.excetion.BleException;
import com.fenmedex.app.activity.bluetoothConfig.excetion.BleUnauthorizedException;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ActivityBluetoothConfig extends ToolbarActivity {
    public BluetoothConfigBinding binding;

    public ActivityResultLauncher deviceAddLauncher;
    public ActivityResultLauncher enableBluetoothLauncher;

    public BluetoothDeviceAdapter deviceAdapter;

    public BleScanner bleScanner;
    public BleConfigTask bleConfigurator;

    public String ssid;
    public String password;

    /**
     * Used as a set of added device ids: key and value are both the "sn" returned by the
     * device-add screen. setAddedSerials hands this same instance to the adapter, so the row
     * styling and the click guards in setupList check one shared set.
     */
    public final java.util.HashMap addedDevices = new java.util.HashMap<String, String>();

    /**
     * Set to true when the scanner reports that the scan has started, and cleared by stopScan. The
     * back key and the stop button read it to decide between a confirmation dialog and closing at
     * once.
     */
    public boolean configuring = false;

    /**
     * Used below Android S, where only fine location is requested. Its boolean result goes to
     * onBluetoothEnabledResult.
     */
    public final SinglePermissionRequester bluetoothPermissionLauncher =
            new SinglePermissionRequester(this, this::onBluetoothEnabledResult);

    /**
     * Used from Android S on for the scan, connect and location permissions together. The result
     * map goes to onPermissionsResult.
     */
    public final MultiPermissionRequester locationPermissionLauncher =
            new MultiPermissionRequester(this, this::onPermissionsResult);

    /**
     * Number of one-second ticks runCountdown allows. It also sets the starting value of the
     * countdown text ("30s").
     */
    public final int scanTimeoutSeconds = 30;

    public final BleScanner.BleScanCallback scanCallback = new BleScanner.BleScanCallback() {
        @Override
        public void onDeviceFound(BleScanner.BluetoothDeviceInfo device) {
            // The same device can be reported many times during one scan. Matching on its
            // Bluetooth address keeps one row per device.
            if (!deviceAdapter.isDeviceAdded(device.device.getAddress())) {
                deviceAdapter.addData(device);
            }
        }

        // The countdown starts when the scanner reports that the scan has started.
        @Override
        public void onScanStarted() {
            runCountdown();
            configuring = true;
        }

        @Override
        public void onError(Exception e) {
            // An unauthorized error asks the system to turn Bluetooth on. enableBluetoothLauncher
            // then restarts the scan on RESULT_OK and closes the activity otherwise.
            if (e instanceof BleUnauthorizedException) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBluetoothLauncher.launch(intent);
            } else {
                ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
            }
        }
    };

    public final BleConfigTask.BleConfigCallback connectCallback =
            new BleConfigTask.BleConfigCallback() {

                @Override
                public void onConnecting() {
                    showProgress();
                }

                // No UI change here or in onConfigSent. The progress shown by onConnecting stays
                // up until onError, onConfigSuccess or onDisconnected dismisses it.
                @Override
                public void onReady() {
                }

                @Override
                public void onConfigSent() {
                }

                @Override
                public void onError(BleException e) {
                    dismissProgress();
                    showErrorDialog(e);
                }

                // The type code picks the device handler whose title is passed as dev_name. The
                // result of the screen launched here is handled by deviceAddLauncher in onCreate.
                @Override
                public void onConfigSuccess(String deviceId, int type) {
                    dismissProgress();

                    Intent intent = new Intent(getActivity2(), ActivityAppDeviceAdd.class);
                    intent.putExtra("dev_id", deviceId);
                    intent.putExtra("dev_name", DeviceHandlerRegistry.getHandler(type).getTitle(getActivity2()));
                    intent.putExtra("is_config_add", true);
                    deviceAddLauncher.launch(intent);
                }

                @Override
                public void onDisconnected() {
                    dismissProgress();
                }
            };

    public class BluetoothDeviceAdapter extends BaseQuickAdapter<BleScanner.BluetoothDeviceInfo, BaseViewHolder> {

        /**
         * Starts empty, so every row begins enabled. setAddedSerials later replaces it with the
         * activity's addedDevices map.
         */
        public HashMap addedSerials = new HashMap<String, String>();

        public BluetoothDeviceAdapter() {
            super(R.layout.view_recycler_item_search_device, null);
        }

        /**
         * Walks the whole current list and compares Bluetooth addresses, so each found device
         * costs one pass over the rows.
         */
        private boolean isDeviceAdded(String serial) {
            for (BleScanner.BluetoothDeviceInfo data : getData()) {
                if (data.device.getAddress().equals(serial))
                    return true;
            }
            return false;
        }

        /**
         * Sets both the enabled state and the card colour in each branch, because recycled view
         * holders would otherwise keep the previous row's look. A row whose deviceId is in
         * addedSerials gets a disabled button and a grey card. Any other row gets an enabled
         * button and a white card.
         */
        @Override
        public void convert(BaseViewHolder helper, BleScanner.BluetoothDeviceInfo item) {
            // Registering the child click sends taps on the add button to the
            // setOnItemChildClickListener set in setupList.
            helper.addOnClickListener(R.id.button_add);
            helper.setText(R.id.text_name, DeviceHandlerRegistry.getHandler(item.productId).getTitle(getBaseContext()));
            helper.setText(R.id.text_sn, item.deviceId);

            CardView cardView = helper.getView(R.id.card_view);

            Button b = helper.getView(R.id.button_add);
            b.setEnabled(!addedSerials.containsKey(item.deviceId));

            if (addedSerials.containsKey(item.deviceId)) {
                cardView.setCardBackgroundColor(Color.parseColor("#F2F2F2"));
            } else {
                cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }

        /**
         * Redraws every row so that a device just recorded as added shows its disabled state
         * straight away.
         */
        private void setAddedSerials(java.util.HashMap addedSerials) {
            this.addedSerials = addedSerials;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onBackPressed() {
        if (configuring) {
            confirmCancelSearch();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = BluetoothConfigBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Each DeviceAddedEvent only redraws the rows. The subscription ends with the activity
        // through bindUntilDestroy.
        EventBus.getInstance().observe(DeviceAddedEvent.class)
                .to(this.bindUntilDestroy())
                .subscribe(event -> refreshList(event));

        enableBluetoothLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        startScan();
                    } else {
                        finish();
                    }
                });

        // Runs when the device-add screen returns. A RESULT_OK with no data is ignored. Otherwise
        // its "sn" extra is recorded and the adapter is given the updated map.
        deviceAddLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data == null)
                            return;
                        String sn = data.getStringExtra("sn");
                        addedDevices.put(sn, sn);
                        deviceAdapter.setAddedSerials(addedDevices);
                    }
                });

        // setupList runs last because it ends by requesting permissions. Those callbacks may start
        // the scan, which needs the launchers, the scanner and the adapter already set up.
        bindClickListeners();
        setupList();
    }

    private void bindClickListeners() {
        binding.buttonComplete.setOnClickListener(this::onHomeClick);
        binding.buttonRestart.setOnClickListener(this::onStartSearchClick);
        binding.buttonStop.setOnClickListener(this::onBackClick);
    }

    @Override
    public void onDestroy() {
        // Stops the scan and tears down any open configuration connection, so no callback reaches
        // the activity after it is gone.
        stopScan();
        if (this.bleConfigurator != null) {
            bleConfigurator.disconnect();
            bleConfigurator.release();
            this.bleConfigurator = null;
        }
        super.onDestroy();
    }

    private void showErrorDialog(BleException e) {
        new AlertDialog.Builder(this)
                .setTitle(e.getMessage())
                .setMessage(e.getHelpText())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Only one BleConfigTask lives at a time. Any earlier one is disconnected and released before
     * a new one connects with the stored ssid and password.
     */
    private void connectDevice(BleScanner.BluetoothDeviceInfo item) {
        if (bleConfigurator != null) {
            bleConfigurator.disconnect();
            bleConfigurator.release();
            bleConfigurator = null;
        }

        bleConfigurator = new BleConfigTask(item, connectCallback);

        bleConfigurator.connect(getActivity2(), ssid, password);
    }

    private void setupList() {
        Intent intent = getIntent();
        this.ssid = intent.getStringExtra("ssid");
        this.password = intent.getStringExtra("password");
        bleScanner = new BleScanner(this);
        bleScanner.setListener(scanCallback);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.deviceAdapter = new BluetoothDeviceAdapter();
        this.deviceAdapter.bindToRecyclerView(binding.recyclerView);
        // A row tap and its add-button tap do the same thing. Either is ignored when the device's
        // id is already in addedDevices.
        this.deviceAdapter.setOnItemClickListener(
                (adapter, view, position) -> {
                    BleScanner.BluetoothDeviceInfo d = deviceAdapter.getData().get(position);
                    if (this.addedDevices.containsKey(d.deviceId)) {
                        return;
                    }
                    connectDevice(d);
                });

        this.deviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BleScanner.BluetoothDeviceInfo d = deviceAdapter.getData().get(position);
            if (this.addedDevices.containsKey(d.deviceId)) {
                return;
            }
            connectDevice(d);
        });

        // Called only after bleScanner and deviceAdapter exist, because a granted result can start
        // the scan right away and found devices are added to the adapter.
        requestPermissions();
    }

    /**
     * Puts the screen back into the scanning state. The countdown restarts when the scanner calls
     * onScanStarted again.
     */
    private void onStartSearchClick(View ignored) {
        binding.layoutStop.setVisibility(View.VISIBLE);
        binding.layoutComplete.setVisibility(View.GONE);
        binding.textCountDown.setVisibility(View.VISIBLE);
        binding.imageOk.setVisibility(View.GONE);
        startScan();
        binding.scanAnimation.playAnimation();
    }

    private void onBackClick(View ignored) {
        if (configuring)
            confirmCancelSearch();
        else
            finish();
    }

    private void onHomeClick(View ignored) {
        Intent i = new Intent();
        i.setClass(this, ActivityAppHome.class);
        startActivity(i);
        finish();
    }

    private void refreshList(DeviceAddedEvent event) {
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * If any permission was denied, a dialog offers to ask again (OK) or to close the screen
     * (cancel). If all were granted, for example {BLUETOOTH_SCAN=true, BLUETOOTH_CONNECT=true,
     * ACCESS_FINE_LOCATION=true}, the scan starts only if the GPS provider is on. Otherwise the
     * user is offered the location settings, and this path does not start the scan.
     */
    private void onPermissionsResult(Map<String, Boolean> result) {
        if (!result.values().stream().allMatch(r -> r.booleanValue())) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_tips)
                    .setMessage("蓝牙配网需要使用此权限")
                    .setNegativeButton(android.R.string.cancel, (d, w) -> finish())
                    .setPositiveButton(android.R.string.ok, (d, w) -> requestPermissions())
                    .setCancelable(false)
                    .show();
        } else {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isEnabled) {
                new AlertDialog.Builder(this)
                        .setMessage("发现附近设备需要打开位置服务")
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton("去设置", (d, w) -> {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            this.startActivity(intent);
                        })
                        .setCancelable(false)
                        .show();
            } else {
                startScan();
            }
        }
    }

    /**
     * Same flow as onPermissionsResult, but driven by the single location-permission result used
     * below Android S.
     */
    private void onBluetoothEnabledResult(boolean isGranted) {
        if (!isGranted) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_tips)
                    .setMessage("蓝牙配网需要使用此权限")
                    .setNegativeButton(android.R.string.cancel, (d, w) -> finish())
                    .setPositiveButton(android.R.string.ok, (d, w) -> requestPermissions())
                    .setCancelable(false)
                    .show();
        } else {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isEnabled) {
                new AlertDialog.Builder(this)
                        .setMessage("发现附近设备需要打开位置服务")
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton("去设置", (d, w) -> {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            this.startActivity(intent);
                        })
                        .setCancelable(false)
                        .show();
            } else {
                startScan();
            }
        }
    }

    /**
     * Below S, only ACCESS_FINE_LOCATION is requested, limited to SDK M through R. From S on,
     * BLUETOOTH_SCAN, BLUETOOTH_CONNECT and ACCESS_FINE_LOCATION are requested together, each with
     * its own explanation text.
     */
    private void requestPermissions() {
        boolean areWeOlder = Build.VERSION.SDK_INT < Build.VERSION_CODES.S;

        if (areWeOlder) {
            bluetoothPermissionLauncher.requestIfSdkInRange(
                    Build.VERSION_CODES.M,
                    Build.VERSION_CODES.R,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    getString(R.string.permission_location_use_to_connect, getString(R.string.app_name)));
        } else {
            locationPermissionLauncher.requestFromSdk(
                    Build.VERSION_CODES.S,
                    new String[]{
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    },
                    getString(R.string.permission_bluetooth_use_to_connect, getString(R.string.app_name)));
        }
    }

    /**
     * Cancel closes only the dialog, so the scan keeps running. OK stops the scan and closes the
     * activity.
     */
    private void confirmCancelSearch() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.cancel_searching)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(
                        android.R.string.ok,
                        (d, w) -> {
                            stopScan();
                            d.dismiss();
                            finish();
                        })
                .show();
    }

    /**
     * interval emits 0, 1, 2, … once a second, starting at once, and takeWhile keeps 0 to 29,
     * which is 30 ticks. The label shows 30 - l: "30s" at l = 0 and "01s" at l = 29. Errors end
     * the stream quietly, and the subscription ends with the activity.
     */
    private void runCountdown() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile(l -> l < scanTimeoutSeconds)
                .onErrorResumeWith(Observable.empty())
                .compose(RxUtils.ioToMainTransformer())
                .to(this.bindUntilDestroy())
                .subscribe(
                        l -> {

                            // True only on the last tick, l = 29. It stops the scan and switches
                            // the screen to its finished state.
                            if (l >= scanTimeoutSeconds - 1) {
                                stopScan();
                                binding.textCountDown.setVisibility(View.GONE);
                                binding.imageOk.setVisibility(View.VISIBLE);
                                binding.scanAnimation.pauseAnimation();
                                // With no device found, the warning screen opens with the incoming
                                // configDeviceType (-1 if absent), and this activity closes.
                                // Otherwise the complete button replaces the stop button.
                                if (deviceAdapter.getData().isEmpty()) {
                                    //跳转到没有发现设备界面
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity2(), ActivityAppDeviceConfigWarning.class);
                                    intent.putExtra("configDeviceType", getIntent().getIntExtra("configDeviceType", -1));
                                    startActivity(intent);
                                    finish();
                                } else {
                                    binding.layoutStop.setVisibility(View.GONE);
                                    binding.layoutComplete.setVisibility(View.VISIBLE);
                                }
                            }
                            binding.textCountDown.setText(String.format(Locale.getDefault(), "%02ds", scanTimeoutSeconds - l));
                        });
    }

    public final void startScan() {
        bleScanner.startScan();
    }

    /**
     * Clears configuring even when no scanner exists yet, so the back key then closes the screen
     * directly.
     */
    public final void stopScan() {
        configuring = false;
        if (bleScanner != null) {
            bleScanner.stopScan();
        }
    }
}
