/*
 * Scans for nearby Bluetooth LE devices, lists them, and opens ActivityWiFiBluetoothConfig for the
 * row the user picks. onStart requests permissions: Bluetooth scan, connect and location on API 31
 * and later, and location alone below that. A grant with the GPS provider on leads to startScan,
 * which starts BleScanner and a 60-tick countdown. scanCallback keeps only results whose SN
 * matches the optional filter argument, adds each new MAC address once, and reports matches to the
 * listener. DeviceAddedEvent notices from RxBus fill connectedSns, a map that the adapter shares
 * to grey out and block devices that were already added.
 */
package com.fenmedex.app.activity.bluetoothConfig;

import activity.HudFragment;

import app.binding.BluetoothScanDeviceBinding;
import app.binding.RecyclerHeadSearchingBinding;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.activity.bluetoothConfig.excetion.BleUnauthorizedException;
import com.fenmedex.app.fragment.BlankLayoutFragment;

import app.device.profile.DeviceHandlerRegistry;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import event.DeviceAddedEvent;

import util.MultiPermissionRequester;
import util.SinglePermissionRequester;
import util.RxBus;
import util.RxUtils;

import ui.ToastUtils2;

public class BluetoothDeviceListFragment extends HudFragment {
    public final SinglePermissionRequester locationPermissionLauncher = new SinglePermissionRequester(this, this::onLocationPermissionResult);
    public final MultiPermissionRequester bluetoothPermissionLauncher = new MultiPermissionRequester(this, this::onBluetoothPermissionsResult);
    /**
     * Used as a set of SNs, with each key mapped to itself. The adapter receives this same
     * instance through setDisabledSns.
     */
    public final HashMap connectedSns = new HashMap();
    /**
     * Number of one-second countdown ticks in a single scan.
     */
    public final int scanTimeoutSeconds = 60;
    /**
     * Registered in initViews and used by scanCallback.onError to ask the user to turn Bluetooth
     * on.
     */
    public ActivityResultLauncher enableBluetoothLauncher;
    public BluetoothScanDeviceBinding binding;
    /**
     * Called for every matching scan result, including repeat sightings of a device that is
     * already listed.
     */
    public DeviceSelectedListener listener;
    /**
     * Taken from the "filter" argument; null or empty accepts every SN.
     */
    public String filter;

    public final BleScanner.BleScanCallback scanCallback = new BleScanner.BleScanCallback() {
        @Override
        public void onDeviceFound(BleScanner.BluetoothDeviceInfo device) {
            // Matching uses the SN, while de-duplication uses the MAC address. Two results with
            // the same SN but different addresses therefore both appear. The listener is notified
            // even when the row already exists.
            if (matchesFilter(device.deviceId)) {
                if (!adapter.hasDeviceWithAddress(device.device.getAddress())) {
                    adapter.addData(device);
                }

                if (listener != null) {
                    listener.onDeviceSelected(BluetoothDeviceListFragment.this, device);
                }
            }
        }

        @Override
        public void onError(Exception e) {
            // An unauthorized error launches the system request to enable Bluetooth.
            // onEnableBluetoothResult restarts the scan only if the user accepts.
            if (e instanceof BleUnauthorizedException) {
                Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                enableBluetoothLauncher.launch(intent);
            } else {
                ToastUtils2.show(getActivity(), e.getLocalizedMessage());
            }
        }

        @Override
        public void onScanStarted() {

        }
    };

    public BleScanner scanner;

    /**
     * The extra keys must match those read by ActivityWiFiBluetoothConfig.loadIntentState.
     */
    private void openWifiConfig(BleScanner.BluetoothDeviceInfo device) {
        Intent intent = new Intent(getActivity(), ActivityWiFiBluetoothConfig.class);
        intent.putExtra("sn", device.deviceId);
        intent.putExtra("type", device.productId);
        intent.putExtra("bluetoothDevice", device.device);
        startActivity(intent);
    }

    public DeviceAdapter adapter;

    private ObjectAnimator headerAnimator;

    private void initViews() {
        // Registered here because initViews runs from onViewCreated, before any scan error can
        // need the launcher.
        enableBluetoothLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEnableBluetoothResult);

        binding.textHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.textHelp.getPaint().setAntiAlias(true);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setMotionEventSplittingEnabled(false);

        adapter = new DeviceAdapter();
        // The list is bound to the RecyclerView before the header is set.
        adapter.bindToRecyclerView(binding.recyclerView);

        RecyclerHeadSearchingBinding headSearchingBinding = RecyclerHeadSearchingBinding
                .inflate(LayoutInflater.from(requireContext()));
        adapter.setHeaderView(headSearchingBinding.getRoot());

        // Spins the header image through 0 to 360 degrees every 1500 ms at constant speed,
        // repeating without end. onDestroyView cancels it so it stops with the view.
        ObjectAnimator animator = ObjectAnimator.ofFloat(headSearchingBinding.image, "rotation", 0.0f, 360.0f);
        animator.setDuration(1500);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        headerAnimator = animator;

        // Tapping a row and tapping its add button take the same path. SNs already in connectedSns
        // are ignored, so an added device cannot be configured again from this list.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            BleScanner.BluetoothDeviceInfo info = adapter.getData().get(position);
            if (connectedSns.containsKey(info.deviceId)) {
                return;
            }
            openWifiConfig(info);
        });

        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            BleScanner.BluetoothDeviceInfo info = adapter.getData().get(position);
            if (connectedSns.containsKey(info.deviceId)) {
                return;
            }
            openWifiConfig(info);
        });

        binding.textHelp.setOnClickListener((v) -> openHelp());

        // A new scanner is created with each view, and scanCallback receives its results.
        this.scanner = new BleScanner(requireContext());
        scanner.setListener(scanCallback);
    }

    /**
     * The filter is stored in the arguments so that onCreate can read it back, including when the
     * fragment is recreated.
     */
    public static BluetoothDeviceListFragment newInstance(String filter) {
        BluetoothDeviceListFragment fragment = new BluetoothDeviceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filter", filter);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Marks only devices that are already in the list. The event's device id is compared with each
     * item's SN.
     */
    private void onDeviceConnected(DeviceAddedEvent event) {
        String sn = event.getDevice().id;
        boolean exists = adapter.getData().stream().anyMatch(item -> item.deviceId.equals(sn));
        if (!exists) {
            return;
        }

        // Putting the SN into the shared map and passing it to the adapter again rebinds every
        // row, so the greyed state appears at once.
        connectedSns.put(sn, sn); // mark as disabled (already added)
        adapter.setDisabledSns(connectedSns);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filter = getArguments().getString("filter");
        }

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BluetoothScanDeviceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public final void openHelp() {
        Intent intent = SimpleContainerActivity.createIntent(
                requireContext(),
                BlankLayoutFragment.class,
                null,
                "扫描不到设备怎么办？");
        intent.putExtra("is_light_toolbar", true);
        startActivity(intent);
    }

    private void onBluetoothPermissionsResult(Map<String, Boolean> result) {
        // Any false entry counts as a denial. For example, SCAN=true, CONNECT=false, LOCATION=true
        // shows the denied toast and no scan starts.
        boolean hasDenied = !result.values().stream().allMatch(it -> it);
        if (hasDenied) {
            ToastUtils2.show(getActivity(), getString(R.string.app_exception_permission_denied));
            return;
        }

        LocationManager lm = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        boolean locationEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With the GPS provider off, the user is sent to the location settings and no scan starts.
        // Returning to the fragment runs onStart, which repeats the permission request.
        if (!locationEnabled) {
            new AlertDialog.Builder(requireContext())
                    .setMessage("发现附近设备需要打开位置服务")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton("去设置", (dialogInterface, i) -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    })
                    .setCancelable(false)
                    .show();
            return;
        }

        startScan();
    }

    /**
     * Pre-API-31 path: after the grant it applies the same GPS-provider check as
     * onBluetoothPermissionsResult before scanning.
     */
    private void onLocationPermissionResult(boolean granted) {

        if (!granted) {

            ToastUtils2.show(getActivity(), getString(R.string.app_exception_permission_denied));
            return;

        } else {

            LocationManager lm = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
            boolean locationEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!locationEnabled) {

                new AlertDialog.Builder(requireContext())
                        .setMessage("发现附近设备需要打开位置服务")
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton("去设置", (dialogInterface, i) -> {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        })
                        .setCancelable(false)
                        .show();

                return;
            }

        }
        startScan();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Picks the permission path by API level: the multi-permission request on 31 and later,
        // and location only on the earlier levels within M to R.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bluetoothPermissionLauncher.requestFromSdk(
                    Build.VERSION_CODES.S,
                    new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION},
                    getString(R.string.permission_bluetooth_use_to_connect, getString(R.string.app_name)));
       } else {
            locationPermissionLauncher.requestIfSdkInRange( Build.VERSION_CODES.M, Build.VERSION_CODES.R,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    getString(R.string.permission_location_use_to_connect, getString(R.string.app_name)));
       }
    }

    @Override
    public void onStop() {

        // The scan is stopped whenever the fragment leaves the screen, so it does not run in the
        // background.
        stopScan();

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (headerAnimator != null) {
            headerAnimator.cancel();
            headerAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The event subscription is tied to lifecycleUntilDestroy. It is made before initViews,
        // which creates the adapter that onDeviceConnected reads.
        RxBus.getInstance().observe(DeviceAddedEvent.class)
                .to(lifecycleUntilDestroy())
                .subscribe(this::onDeviceConnected);

        initViews();
    }

    private void onEnableBluetoothResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            startScan();
        }
    }

    /**
     * Switches the UI to the searching state and hides the not-found image and help link left over
     * from a previous timeout.
     */
    private void startScan() {
        scanner.startScan();

        startCountdown();

        binding.scanAnimation.setVisibility(View.VISIBLE);
        binding.textSearchMessage.setVisibility(View.VISIBLE);
        binding.imageNotFound.setVisibility(View.GONE);
        binding.textHelp.setVisibility(View.GONE);
    }

    private void startCountdown() {
        // The interval emits 0, 1, 2 and so on, one per second starting at once. takeWhile passes
        // 0 to 59. Tick 59, which is scanTimeoutSeconds minus 1, stops the scan about 59 seconds
        // after the start. The not-found image and help link are shown only if nothing was found.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile(count -> count < scanTimeoutSeconds)
                .onErrorResumeWith(Observable.empty())
                .compose(RxUtils.ioToMainTransformer())
                .to(lifecycle())
                .subscribe(count -> {
                    if (count >= scanTimeoutSeconds - 1) {
                        stopScan();
                        binding.scanAnimation.setVisibility(View.GONE);
                        binding.textSearchMessage.setVisibility(View.GONE);
                        if (this.adapter.getData().isEmpty()) {
                            binding.imageNotFound.setVisibility(View.VISIBLE);
                            binding.textHelp.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The null check covers stop requests that arrive before initViews has created the scanner.
     */
    private void stopScan() {

        if (scanner != null) {
            scanner.stopScan();
        }
    }

    public void setListener(DeviceSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * For example, with filter "A1" only the SN "A1" passes, and a null SN fails any non-empty
     * filter.
     */
    public final boolean matchesFilter(String sn) {
        if (TextUtils.isEmpty(filter)) {
            return true;
        }
        return TextUtils.equals(sn, filter);
    }

    public class DeviceAdapter extends BaseQuickAdapter<BleScanner.BluetoothDeviceInfo, BaseViewHolder> {
        public DeviceAdapter() {
            super(R.layout.view_recycler_item_search_bluetooth_device, null);
        }

        @Override
        public void convert(BaseViewHolder helper, BleScanner.BluetoothDeviceInfo item) {

            bindItem(helper, item);
        }

        /**
         * Replaced by setDisabledSns with the fragment's connectedSns map.
         */
        public HashMap disabledSns = new HashMap();

        public void bindItem(BaseViewHolder holder, BleScanner.BluetoothDeviceInfo item) {

            // Routes taps on the add button to the adapter's child-click listener rather than the
            // row-click listener.
            holder.addOnClickListener(R.id.button_add);

            // The row title comes from the device handler for the scanned product id, and the
            // subtitle shows the SN.
            holder.setText(R.id.text_name, DeviceHandlerRegistry.getHandler(item.productId).getTitle(BluetoothDeviceListFragment.this.getContext()));

            holder.setText(R.id.text_sn, item.deviceId);

            CardView card = holder.getView(R.id.card_view);

            Button button = holder.getView(R.id.button_add);
            // Both branches set the card colour and button state because row views are recycled: a
            // row that was disabled must be reset to white and enabled when it shows another
            // device.
            if (disabledSns.containsKey(item.deviceId)) {
                card.setCardBackgroundColor(Color.parseColor("#F2F2F2"));
                button.setEnabled(false);
            } else {
                card.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                button.setEnabled(true);
            }
        }

        /**
         * A linear search over the current list, run for every scan result.
         */
        public final boolean hasDeviceWithAddress(String address) {
            for (BleScanner.BluetoothDeviceInfo deviceInfo : getData()) {
                if (deviceInfo.device.getAddress().equals(address)) {
                    return true;
                }
            }
            return false;
        }

        public final void setDisabledSns(HashMap sns) {
            disabledSns = sns;
            notifyDataSetChanged();
        }
    }

    /**
     * Receives each scan result that passes the filter, together with the fragment that produced
     * it.
     */
    public interface DeviceSelectedListener {
        void onDeviceSelected(BluetoothDeviceListFragment fragment, BleScanner.BluetoothDeviceInfo device);
    }
}
