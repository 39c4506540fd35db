/*
 * Scans for nearby Bluetooth LE devices, lists them horizontally and opens the Wi-Fi/Bluetooth
 * config screen for a tapped device; the more button opens device type selection instead. initView
 * builds the adapter, scanner and spinning-icon animator. On the very first start it requests
 * permissions; on later starts it scans directly. Permission and enable-Bluetooth results go
 * through ensureBluetoothReady, which checks location services and the adapter before
 * startBluetoothScan. Scanner callbacks append devices not already listed; when a scan finishes,
 * the list is cleared and a 30-second ticker starts the icon spinning and ends by calling
 * stopBluetoothScan. Becoming visible starts a scan, and becoming hidden stops it.
 */
package com.fenmedex.app.activity.dataChart;

import devicetype.DeviceTypes;
import app.device.profile.DeviceType;

import util.LocationServiceChecker;

import common.BluetoothPermissionRequest;
import common.LocationPermissionRequest;
import common.ObservableTransformers;
import keyboard.KeyboardUtils;

import ui.ToastUtils2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import rx.AutoDisposeObservable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.bluetoothConfig.ActivityWiFiBluetoothConfig;
import com.fenmedex.app.activity.bluetoothConfig.BleScanner;
import com.fenmedex.app.activity.bluetoothConfig.excetion.BleUnauthorizedException;
import com.fenmedex.app.activity.deviceConfig.ConfigDeviceSelectDeviceTypeActivity;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentHomeSearchDeviceBinding;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HomeSearchDeviceFragment extends BaseBannerFragment {
    public FragmentHomeSearchDeviceBinding binding;
    /**
     * Created in initView; stopBluetoothScan checks it for null because visibility changes can
     * arrive earlier.
     */
    public BleScanner bluetoothScanner;
    public DeviceListAdapter deviceAdapter;
    /**
     * The per-second ticker from startCountdownTimer; null when none is running.
     */
    public Disposable scanSubscription;
    /**
     * These requesters and the launcher are created during construction because AndroidX requires
     * result callbacks to be registered before the fragment is started.
     */
    public final LocationPermissionRequest locationPermissionRequester = new LocationPermissionRequest(this, granted -> onLocationPermissionResult(granted));
    public final BluetoothPermissionRequest bluetoothPermissionRequester = new BluetoothPermissionRequest(this, map -> onBluetoothPermissionResult(map));
    public final ActivityResultLauncher<Intent> enableBluetoothLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> onEnableBluetoothResult(activityResult));
    /**
     * Length of the countdown in seconds; the ticker stops the scan at tick 29.
     */
    public final int scanDurationSeconds = 30;
    public ObjectAnimator rotateAnimator = null;
    /**
     * Only ever has its callbacks cleared, when the fragment becomes hidden.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Positions passed to the adapter's notify calls are indexes in this list; initView hands it
     * to the adapter.
     */
    public final List<BleScanner.BleDeviceInfo> devices = new ArrayList<>();
    public final BleScanner.BleScanListener scanCallback = new BleScanner.BleScanListener() {
        @Override
        public void onDeviceFound(BleScanner.BleDeviceInfo bleDeviceInfo) {
            // Duplicate detection relies on BleDeviceInfo.equals; a device that is already listed
            // is ignored.
            if (HomeSearchDeviceFragment.this.devices.contains(bleDeviceInfo)) {
                return;
            }
            HomeSearchDeviceFragment.this.devices.add(bleDeviceInfo);
            HomeSearchDeviceFragment.this.deviceAdapter.notifyItemInserted(HomeSearchDeviceFragment.this.devices.size() - 1);
        }

        @Override
        public void onScanError(Exception exc) {
            // An unauthorized error opens the system prompt to turn Bluetooth on; any other error
            // is shown as a toast.
            if (exc instanceof BleUnauthorizedException) {
                HomeSearchDeviceFragment.this.enableBluetoothLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
            } else {
                ToastUtils2.show(HomeSearchDeviceFragment.this.getActivity(), exc.getLocalizedMessage());
            }
        }

        @Override
        public void onScanFinished() {
            HomeSearchDeviceFragment.this.startCountdownTimer();
            HomeSearchDeviceFragment.this.devices.clear();
            HomeSearchDeviceFragment.this.deviceAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Draws each found device as a button showing its type's name and icon.
     */
    public static class DeviceListAdapter extends BaseQuickAdapter<BleScanner.BleDeviceInfo, BaseViewHolder> {
        public final Context context;

        public DeviceListAdapter(Context context) {
            super(R.layout.view_recycler_item_home_search_device, null);
            this.context = context;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, BleScanner.BleDeviceInfo bleDeviceInfo) {
            DeviceType deviceType = DeviceTypes.get(bleDeviceInfo.type);
            MaterialButton materialButton = (MaterialButton) baseViewHolder.getView(R.id.button_device);
            materialButton.setText(deviceType.getName(this.context));
            materialButton.setIconResource(deviceType.getIconResource());
            KeyboardUtils.applyStyle(materialButton, 1);
        }
    }

    private void initViewListener() {
        this.binding.moreButton.setOnClickListener(view -> openDeviceTypeSelection());
    }

    private void initView() {
        // Horizontal list, not reversed.
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        DeviceListAdapter deviceListAdapter = new DeviceListAdapter(requireContext());
        this.deviceAdapter = deviceListAdapter;
        deviceListAdapter.bindToRecyclerView(this.binding.recyclerView);
        // The click position is resolved through the adapter's own data list.
        this.deviceAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onDeviceClick(i));
        this.deviceAdapter.setNewData(this.devices);
        this.bluetoothScanner = new BleScanner(requireContext());
        this.bluetoothScanner.setListener(this.scanCallback);
        // Spins the search image a full 360 degrees.
        this.rotateAnimator = ObjectAnimator.ofFloat(this.binding.image, "rotation", 0.0f, 360.0f);
        this.rotateAnimator.setDuration(1500L);
        this.rotateAnimator.setInterpolator(new LinearInterpolator());
        // It repeats forever, and one full turn takes 1500 ms.
        this.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Permissions are requested automatically only on the first start
        if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("need_request_bluetooth_permission", true)) {
            // The flag is cleared right after the first request, so later starts skip the prompt
            // and go to startBluetoothScan.
            requestBluetoothPermissions();
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("need_request_bluetooth_permission", false).apply();
        } else {
            startBluetoothScan();
        }
    }

    private void onBluetoothPermissionResult(Map<String, Boolean> map) {
        // Proceeds only if every requested permission was granted; an empty result map counts as
        // granted, because allMatch on an empty stream returns true.
        ensureBluetoothReady(map.values().stream().allMatch(granted -> granted));
    }

    private void onLocationPermissionResult(boolean granted) {
        ensureBluetoothReady(granted);
    }

    private void onEnableBluetoothResult(ActivityResult activityResult) {
        // If the user declines, the scan stays off.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            startBluetoothScan();
        }
    }

    public final void openDeviceTypeSelection() {
        startActivity(new Intent(requireContext(), ConfigDeviceSelectDeviceTypeActivity.class));
    }

    /**
     * Converts an adapter position into the device it shows.
     */
    public final void onDeviceClick(int position) {
        openDeviceConfig(this.deviceAdapter.getData().get(position));
    }

    private void openDeviceConfig(BleScanner.BleDeviceInfo bleDeviceInfo) {
        Intent intent = new Intent(getActivity(), ActivityWiFiBluetoothConfig.class);
        // The config screen receives the serial number, the type and the Bluetooth device under
        // these extra names.
        intent.putExtra("sn", bleDeviceInfo.sn);
        intent.putExtra("type", bleDeviceInfo.type);
        intent.putExtra("bluetoothDevice", bleDeviceInfo.bluetoothDevice);
        startActivity(intent);
    }

    private void startBluetoothScan() {
        // Fine location is always required; on Android S and above, scan and connect permissions
        // are required as well. After that, location services, an adapter, BLE support and an
        // enabled adapter are each checked in turn, and any failure returns without a message.
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || (ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED))) {
            if (!LocationServiceChecker.isLocationEnabled(requireContext())) {
                return;
            }
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter == null) {
                return;
            }
            if (!requireContext().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
                return;
            }
            if (defaultAdapter.isEnabled()) {
                BaseFragment.logger.debug("开始蓝牙搜索");
                this.bluetoothScanner.startScan(true);
            }
        }
    }

    private void stopBluetoothScan() {
        // Can be called repeatedly: the scanner stop is guarded by a null check, and the ticker is
        // disposed once and then set to null.
        BleScanner bleScanner = this.bluetoothScanner;
        if (bleScanner != null) {
            BaseFragment.logger.debug("停止蓝牙搜索");
            this.bluetoothScanner.stopScan();
        }
        Disposable disposable = this.scanSubscription;
        if (disposable == null || disposable.isDisposed()) {
            return;
        }
        this.scanSubscription.dispose();
        this.scanSubscription = null;
    }

    public final void ensureBluetoothReady(boolean granted) {
        // A denial only shows a toast; no scan starts.
        if (!granted) {
            ToastUtils2.show(getActivity(), getString(R.string.app_exception_permission_denied));
            return;
        }
        if (!LocationServiceChecker.isLocationEnabled(requireContext())) {
            // A dialog that cannot be dismissed by tapping outside points the user to location
            // settings; the scan is not started from here.
            new AlertDialog.Builder(requireContext()).setMessage("发现附近设备需要打开位置服务").setNegativeButton(android.R.string.cancel, null).setPositiveButton("设置", (dialogInterface, i) -> {
                Intent intent = new Intent();
                intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                startActivity(intent);
            }).setCancelable(false).show();
            return;
        }
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter or BLE support nothing happens. An adapter that is off triggers the
        // enable prompt, whose result reaches startBluetoothScan through onEnableBluetoothResult.
        if (defaultAdapter != null && requireContext().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            if (!defaultAdapter.isEnabled()) {
                this.enableBluetoothLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
            } else {
                startBluetoothScan();
            }
        }
    }

    public final void requestBluetoothPermissions() {
        // On Android S and above, the scan, connect and fine-location permissions go through the
        // Bluetooth requester; older versions request only fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.bluetoothPermissionRequester.request(Build.VERSION_CODES.S, new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION"}, getString(R.string.permission_bluetooth_use_to_connect, getString(R.string.app_name)));
        } else {
            this.locationPermissionRequester.request(Build.VERSION_CODES.M, Build.VERSION_CODES.R, "android.permission.ACCESS_FINE_LOCATION", getString(R.string.permission_location_use_to_connect, getString(R.string.app_name)));
        }
    }

    // Rotates the search icon and stops the scan after scanDurationSeconds
    private void startCountdownTimer() {
        // The ticker emits 0, 1, … once per second starting at once; takeWhile ends it after 29.
        // Errors end it quietly through an empty stream.
        this.rotateAnimator.start();
        this.scanSubscription = ((AutoDisposeObservable) Observable.interval(0L, 1L, TimeUnit.SECONDS).takeWhile(seconds -> seconds < this.scanDurationSeconds).onErrorResumeWith(Observable.empty()).compose(ObservableTransformers.applySchedulers()).to(autoDisposeConverter())).subscribe((Consumer<Long>) seconds -> {
            // With scanDurationSeconds 30, this fires on tick 29, about 29 seconds after the
            // start: the scan stops and the spin pauses.
            if (seconds >= this.scanDurationSeconds - 1) {
                stopBluetoothScan();
                this.rotateAnimator.pause();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentHomeSearchDeviceBinding inflate = FragmentHomeSearchDeviceBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Registers the listener first; initView may then start a scan or a permission request.
        initViewListener();
        initView();
    }

    @Override
    public void onReload() {
        super.onReload();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the fragment is attached, when requireContext
        // would fail. Becoming visible starts a scan; becoming hidden clears the handler and stops
        // scanning and the ticker.
        if (isAdded()) {
            if (isVisibleToUser) {
                startBluetoothScan();
                return;
            }
            this.mainHandler.removeCallbacksAndMessages(null);
            stopBluetoothScan();
        }
    }
}
