/*
 * Scans for nearby Bluetooth devices, lists them and opens Wi-Fi configuration for the one the
 * user taps. onStart asks for permissions (the Bluetooth set on API 31 and up, fine location
 * below). The result callbacks check that the GPS provider is on and then call startScan, which
 * starts the scanner and a 60-second countdown that stops it and shows a not-found state if
 * nothing was listed. Scanner callbacks drop serials that miss the filter, skip addresses already
 * listed and notify an optional listener. DeviceAddedEvent from the event bus records serials as
 * added, which greys their cards and makes taps on them do nothing.
 */
package com.fenmedex.app.activity.bluetoothConfig;

import devicetype.DeviceTypes;

import event.DeviceAddedEvent;

import common.BluetoothPermissionRequest;
import common.LocationPermissionRequest;
import util.EventBus;
import common.ObservableTransformers;

import ui.ToastUtils2;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.activity.bluetoothConfig.excetion.BleUnauthorizedException;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentBluetoothScanDeviceBinding;
import com.fenmedex.app.databinding.ViewRecyclerHeadSearchingBinding;
import com.fenmedex.app.fragment.BluetoothConfigWarningFragment;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BluetoothScanDeviceFragment extends BaseFragment {

    /**
     * Serials of devices reported as added, used as a set (key and value are the same serial). The
     * same instance is handed to the adapter, so both read one map.
     */
    private final HashMap<String, String> addedDevices = new HashMap<>();
    /**
     * Built during construction, so the requester exists before any lifecycle callback; its result
     * goes to onLocationPermissionResult.
     */
    private final LocationPermissionRequest locationPermissionRequester =
            new LocationPermissionRequest(this, this::onLocationPermissionResult);
    /**
     * Used only on API 31 and up; the per-permission result map goes to onPermissionsResult.
     */
    private final BluetoothPermissionRequest bluetoothPermissionRequester =
            new BluetoothPermissionRequest(this, this::onPermissionsResult);
    private FragmentBluetoothScanDeviceBinding binding;
    private DeviceAdapter adapter;
    private BleScanner scanner;
    private ActivityResultLauncher<Intent> enableLauncher;
    private String deviceFilter;
    private OnDeviceFoundListener listener;
    private ObjectAnimator headerAnimator;

    /**
     * The countdown emits ticks 0 to 59, and the scan is stopped on tick 59, about 59 seconds
     * after it starts.
     */
    private final int scanTimeoutSeconds = 60;

    /**
     * Receives results from the BleScanner created in setupViews.
     */
    private final BleScanner.BleScanListener scanCallback = new BleScanner.BleScanListener() {
        @Override
        public void onScanFinished() {}

        @Override
        public void onError(Exception e) {
            // A BleUnauthorizedException is answered by asking the user to turn Bluetooth on;
            // onEnableResult restarts the scan if they accept.
            if (e instanceof BleUnauthorizedException) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableLauncher.launch(enableIntent);
            } else {
                ToastUtils2.show(getActivity(), e.getLocalizedMessage());
            }
        }

        @Override
        public void onDeviceFound(BleScanner.BleDeviceInfo deviceInfo) {
            // With a filter set, only the device whose serial equals it is shown or reported.
            if (!isFilterMatch(deviceInfo.sn)) {
                return;
            }

            // 过滤已添加过的设备
            if (!adapter.containsAddress(deviceInfo.device.getAddress())) {
                // Devices advertise repeatedly, so a MAC address already in the list is not added
                // again.
                adapter.addData(deviceInfo);
            }
            // The listener is called on every matching advertisement, repeats included, not only
            // when a row is added.
            if (listener != null) {
                listener.onDeviceFound(BluetoothScanDeviceFragment.this, deviceInfo);
            }
        }
    };

    /**
     * Passes serial, type and the BluetoothDevice itself to the configuration screen.
     */
    private void openConfigActivity(BleScanner.BleDeviceInfo deviceInfo) {
        Intent intent = new Intent(getActivity(), ActivityWiFiBluetoothConfig.class);
        intent.putExtra("sn", deviceInfo.sn);
        intent.putExtra("type", deviceInfo.type);
        intent.putExtra("bluetoothDevice", deviceInfo.device);
        startActivity(intent);
    }

    private void setupViews() {

        // 蓝牙开关启动器
        enableLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onEnableResult
        );

        // Underlines the help link text.
        binding.textHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.textHelp.getPaint().setAntiAlias(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setHasFixedSize(true);
        // Only one child receives a touch sequence at a time, so two rows cannot be tapped
        // together.
        binding.recyclerView.setMotionEventSplittingEnabled(false);

        adapter = new DeviceAdapter();
        // Binding also gives the adapter the RecyclerView it needs for the header view set below.
        adapter.bindToRecyclerView(binding.recyclerView);

        ViewRecyclerHeadSearchingBinding headerBinding = ViewRecyclerHeadSearchingBinding.inflate(LayoutInflater.from(requireContext()));
        adapter.setHeaderView(headerBinding.getRoot());

        // Spins the header's searching icon one turn every 1.5 seconds with no end; the reference
        // is kept so onDestroyView can cancel it.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(headerBinding.image, "rotation", 0.0f, 360.0f);
        objectAnimator.setDuration(1500L);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
        headerAnimator = objectAnimator;

        adapter.setOnItemClickListener((adapter, view1, position) -> {
            BleScanner.BleDeviceInfo deviceInfo = this.adapter.getData().get(position);
            // Devices already added ignore the tap.
            if (addedDevices.containsKey(deviceInfo.sn)) {
                return;
            }
            openConfigActivity(deviceInfo);
        });

        // Fires for the add button, which bindDevice registers as a clickable child; it behaves
        // like a row tap.
        adapter.setOnItemChildClickListener((adapter, view12, position) -> {
            BleScanner.BleDeviceInfo deviceInfo = this.adapter.getData().get(position);
            if (addedDevices.containsKey(deviceInfo.sn)) {
                return;
            }
            openConfigActivity(deviceInfo);
        });

        binding.textHelp.setOnClickListener(v -> openScanHelp());

        // 初始化扫描控制器
        scanner = new BleScanner(requireContext());
        // A new scanner is created each time the view is created.
        scanner.setListener(scanCallback);
    }

    /**
     * A null or empty filter makes every discovered device match; otherwise only the device whose
     * serial equals it.
     */
    public static BluetoothScanDeviceFragment newInstance(String deviceFilter) {
        BluetoothScanDeviceFragment fragment = new BluetoothScanDeviceFragment();
        Bundle args = new Bundle();
        args.putString("filter", deviceFilter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            deviceFilter = args.getString("filter");
        }

        // Tells the host that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBluetoothScanDeviceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // API 31 and up need the runtime Bluetooth scan and connect permissions; fine location is
        // requested with them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bluetoothPermissionRequester.request(Build.VERSION_CODES.S, new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            }, getString(R.string.permission_bluetooth_use_to_connect, getString(R.string.app_name)));
        } else {
            // Below API 31 only fine location is asked for, passed with the API range M to R.
            locationPermissionRequester.request(Build.VERSION_CODES.M, Build.VERSION_CODES.R, Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.permission_location_use_to_connect, getString(R.string.app_name)));
        }
    }

    @Override
    public void onStop() {
        // Scanning stops whenever the fragment leaves the screen; the next onStart requests
        // permissions again, and the scan restarts only after they are granted and the GPS check
        // passes.
        stopScan();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The animator repeats without end, so it is cancelled here with the view it animates.
        if (headerAnimator != null) {
            headerAnimator.cancel();
            headerAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The subscription follows the view lifecycle and is disposed when the view is destroyed.
        EventBus.getInstance().toObservable(DeviceAddedEvent.class)
                .to(viewLifecycleConverter())
                .subscribe(this::markDeviceAdded);

        setupViews();
    }

    private void markDeviceAdded(DeviceAddedEvent event) {
        // 当前的设备 sn
        String selectedDeviceSn = event.getDevice().sn;

        // An event for a serial that is not in the list, for example one from another screen, is
        // ignored.
        if (!adapter.getData().stream().anyMatch(deviceInfo -> TextUtils.equals(deviceInfo.sn, selectedDeviceSn))) {
            return;
        }

        addedDevices.put(selectedDeviceSn, selectedDeviceSn);
        // The adapter gets the same map instance and rebinds every row, so cards for added serials
        // turn grey.
        adapter.setAddedDevices(addedDevices);
    }

    private void onPermissionsResult(Map<String, Boolean> aBoolean) {
        // Scanning goes ahead only if every requested permission was granted.
        boolean result = aBoolean.values()
                .stream()
                .allMatch(aBoolean1 -> aBoolean1);

        if (!result) {
            ToastUtils2.show(getActivity(), getString(R.string.app_exception_permission_denied));
            return;
        }
        LocationManager locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider must be on for this screen to scan; if it is off, a dialog offers the
        // location settings and no scan is started from this call.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(requireContext())
                    .setMessage("发现附近设备需要打开位置服务")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton("去设置", (dialog, which) -> {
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
     * Same checks as onPermissionsResult, for the single location permission used below API 31.
     */
    private void onLocationPermissionResult(boolean result) {
        if (!result) {
            ToastUtils2.show(getActivity(), getString(R.string.app_exception_permission_denied));
            return;
        }
        LocationManager locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(requireContext())
                    .setMessage("发现附近设备需要打开位置服务")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton("去设置", (dialog, which) -> {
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
     * Reached after the enable-Bluetooth request from onError; a cancelled request leaves the scan
     * stopped.
     */
    private void onEnableResult(@NonNull ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            startScan();
        }
    }

    /**
     * Shows the searching state and hides the not-found image and help link left from an earlier
     * timeout.
     */
    private void startScan() {
        scanner.startScan();
        startCountdown();
        binding.scanAnimation.setVisibility(View.VISIBLE);
        binding.textSearchMessage.setVisibility(View.VISIBLE);
        binding.imageNotFound.setVisibility(View.GONE);
        binding.textHelp.setVisibility(View.GONE);
    }

    /**
     * interval emits 0, 1, 2 and so on, one per second starting at once; takeWhile ends the stream
     * before 60, so tick 59 is the last and triggers the timeout. Each startScan call starts a new
     * countdown bound to the fragment lifecycle.
     */
    private void startCountdown() {
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .takeWhile(ms -> ms < scanTimeoutSeconds)
                .onErrorResumeWith(Observable.empty())
                .compose(ObservableTransformers.applySchedulers())
                .to(lifecycleConverter())
                .subscribe(ms -> {
                    // 扫描超时，停止扫描
                    if (ms >= scanTimeoutSeconds - 1) {
                        stopScan();
                        binding.scanAnimation.setVisibility(View.GONE);
                        binding.textSearchMessage.setVisibility(View.GONE);
                        // The not-found image and help link appear only when no device was listed
                        // during the scan.
                        if (adapter.getData().isEmpty()) {
                            binding.imageNotFound.setVisibility(View.VISIBLE);
                            binding.textHelp.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void stopScan() {
        // scanner is only set in setupViews, so it can still be null here.
        if (scanner != null) {
            scanner.stopScan();
        }
    }

    /**
     * Example: filter "A1" matches serial "A1" but not "A2"; a null or empty filter matches every
     * serial.
     */
    private boolean isFilterMatch(String sn) {
        if (TextUtils.isEmpty(deviceFilter)) {
            return true;
        }

        return TextUtils.equals(sn, deviceFilter);
    }

    private void openScanHelp() {
        // Opens a help page about devices that cannot be found, with a light toolbar.
        Intent intent = SimpleContainerActivity.createIntent(requireContext(), BluetoothConfigWarningFragment.class, null, "扫描不到设备怎么办？");
        intent.putExtra("is_light_toolbar", true);
        startActivity(intent);
    }

    public void setOnDeviceFoundListener(OnDeviceFoundListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for each matching advertisement, set by the host through setOnDeviceFoundListener.
     */
    public interface OnDeviceFoundListener {
        void onDeviceFound(BluetoothScanDeviceFragment scanFragment, BleScanner.BleDeviceInfo deviceInfo);
    }

    /**
     * Shows one card per discovered device; added devices get a grey card and a disabled add
     * button.
     */
    class DeviceAdapter extends BaseQuickAdapter<BleScanner.BleDeviceInfo, BaseViewHolder> {

        /**
         * Starts empty and is replaced by the fragment's map through setAddedDevices.
         */
        private HashMap<String, String> addedDevices = new HashMap<>();

        public DeviceAdapter() {
            super(R.layout.view_recycler_item_search_bluetooth_device, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, BleScanner.BleDeviceInfo item) {
            bindDevice(holder, item);
        }

        public void bindDevice(BaseViewHolder holder, BleScanner.BleDeviceInfo deviceInfo) {
            // Registers the add button so taps on it reach the fragment's child click listener.
            holder.addOnClickListener(R.id.button_add);

            // The row title is the display name for the device type, not the advertised name.
            holder.setText(R.id.text_name, DeviceTypes.fromType(deviceInfo.type).getName(BluetoothScanDeviceFragment.this.getContext()));
            holder.setText(R.id.text_sn, deviceInfo.sn);

            CardView root = holder.getView(R.id.card_view);
            Button button = holder.getView(R.id.button_add);

            // Rows are recycled, so both branches set color and button state, or a reused row
            // would keep the old state.
            if (addedDevices.containsKey(deviceInfo.sn)) {
                root.setCardBackgroundColor(Color.parseColor("#F2F2F2"));
                button.setEnabled(false);
            } else {
                root.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                button.setEnabled(true);
            }
        }

        /**
         * Walks the whole list and compares MAC addresses, so each call costs time in proportion
         * to the number of rows.
         */
        private boolean containsAddress(String address) {
            for (BleScanner.BleDeviceInfo deviceInfo : getData()) {
                if (deviceInfo.device.getAddress().equals(address)) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Rebinds every row because any of them may have just become added.
         */
        private void setAddedDevices(HashMap<String, String> addedDevices) {
            this.addedDevices = addedDevices;
            notifyDataSetChanged();
        }
    }
}
