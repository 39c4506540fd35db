/*
 * Lists devices found nearby that are not yet in the local registry and opens an add flow for the
 * one tapped. Two sources feed the list. One is "OnListChanged" local broadcasts carrying a device
 * list, while LocalDiscoverService stays bound for the activity's life. The other is a
 * CameraDiscovery scan whose events rebuild the list from the last broadcast plus discovered
 * cameras. Between onStart and onStop a refresh stream fetches the listed devices' statuses every
 * 4 seconds and on resume. It applies changed reports to the adapter, deferring them while a
 * finger is on the list. A DeviceAddedEvent removes that device from the list.
 */
package com.fenmedex.app.activity;

import app.api.DeviceApi;
import app.binding.NearbyDeviceBinding;
import app.camera.CameraDiscovery;
import logging.AppLogger;
import app.storage.AppRegistry;

import activity.ToolbarActivity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.activity.deviceConfig.ActivityAppDeviceAdd;
import com.fenmedex.app.activity.deviceConfig.ActivityAppDeviceAddCamera;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.NearbyDeviceAdapter;
import com.fenmedex.app.service.LocalDiscoverService;
import com.pritarel.Camera;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import event.DeviceAddedEvent;

import util.EventBus;
import util.RxUtils;

public class NearbyDeviceActivity extends ToolbarActivity
        implements View.OnTouchListener {
    /**
     * Non-null only between bindDiscoveryService and unbindDiscoveryService, which lets unbinding
     * run at most once.
     */
    public ServiceConnection serviceConnection = null;

    public NearbyDeviceBinding binding;

    public NearbyDeviceAdapter adapter;

    /**
     * Created in each onStart and cleared in onStop. onResume pushes to it only when it is set.
     */
    public PublishSubject<Long> refreshSubject;

    // 列表触摸中时暂缓刷新状态
    public boolean touchActive = false;
    /**
     * The last list received by broadcast, kept so camera discovery events can rebuild the list
     * without waiting for a new broadcast.
     */
    public List<LocalDiscoverService.DeviceInfo> nearbyList = new ArrayList<>();

    /**
     * An unreadable "list" extra is logged and ignored, leaving the current list unchanged. A
     * valid list is copied into nearbyList and then shown.
     */
    public final BroadcastReceiver listChangedReceiver = new BroadcastReceiver() {
        @SuppressWarnings("unchecked")
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<LocalDiscoverService.DeviceInfo> list = null;
            try {
                list = (ArrayList<LocalDiscoverService.DeviceInfo>) intent.getSerializableExtra("list");
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.error("数据错误");
            }
            if (list != null) {
                ArrayList<LocalDiscoverService.DeviceInfo> finalList = list;
                nearbyList = new ArrayList<>(finalList);
                refreshDevices(finalList);
            }
        }
    };

    /**
     * Created in startDiscovery and stopped and cleared in onDestroy. refreshDevices skips cameras
     * while it is null.
     */
    public CameraDiscovery discoverer;

    /**
     * BIND_AUTO_CREATE starts the service if it is not running. The connection callbacks only log,
     * and the device list arrives through the broadcast receiver instead.
     */
    public final void bindDiscoveryService() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                AppLogger.info("onServiceConnected");
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                AppLogger.info("onServiceDisconnected");
            }
        };
        bindService(new Intent(this, LocalDiscoverService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Item clicks and child-view clicks both open the device at that position in the adapter's
     * current data. The list starts empty.
     */
    private void setupList() {

        binding.recyclerView.setOnTouchListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new NearbyDeviceAdapter(this);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setNewData(null);
        adapter.setOnItemChildClickListener((d, v, i) -> openDevice(adapter.getData().get(i)));
        adapter.setOnItemClickListener((d, v, i) -> openDevice(adapter.getData().get(i)));
    }

    /**
     * Merges manual triggers with a 4-second interval that fires at once, then reads the current
     * adapter ids on the main thread for each tick. switchMapMaybe drops a request still in flight
     * when a newer tick arrives, and onErrorComplete turns a failed request into no report so
     * polling continues. Consecutive reports with the same text form are dropped, so unchanged
     * statuses are not re-applied.
     */
    public final PublishSubject<Long> createRefreshSubject() {
        PublishSubject<Long> refreshSubject = PublishSubject.create();
        Observable.merge(refreshSubject, Observable.interval(0, 4000, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .map(x -> adapter.getData())
                .map(y -> y.stream().map(z -> z.id).collect(Collectors.toList()))
                .switchMapMaybe(x -> DeviceApi.getUserDeviceInfo(x).onErrorComplete())
                .observeOn(Schedulers.computation())
                .distinctUntilChanged((a, b) -> TextUtils.equals(a.toString(), b.toString()))
                .compose(RxUtils.ioToMainTransformer())
                .to(bindLifecycle())
                .subscribe(this::onDeviceReport, Throwable::printStackTrace);
        return refreshSubject;
    }

    /**
     * matches() needs the whole id to fit one of the three patterns to choose the camera flow. For
     * example, "KHJ-123456-ABCDE" or twenty uppercase letters and digits go to the camera screen.
     * A lowercase id goes to the general screen with the configured-device title flag.
     */
    public final void openDevice(@NonNull Device selected) {
        Intent intent = new Intent();
        if (Pattern.compile("[A-Z0-9]{20}").matcher(selected.id).matches() || Pattern.compile("KHJ-[0-9]{6}-[A-Z]{5}").matcher(selected.id).matches() || Pattern.compile("KHJ[A-Z]-[0-9]{6}-[A-Z]{5}").matcher(selected.id).matches()) {
            intent.setClass(getActivity(), ActivityAppDeviceAddCamera.class);
        } else {
            intent.setClass(getActivity(), ActivityAppDeviceAdd.class);
            intent.putExtra("show_add_configured_device_title", true);
        }
        intent.putExtra("dev_id", selected.id);
        intent.putExtra("dev_name", selected.name);

        startActivity(intent);
    }

    /**
     * A device just added elsewhere is removed by id so it no longer shows as available.
     */
    public final void onDeviceEvent(@NonNull DeviceAddedEvent event) {
        Device device = event.getDevice();
        adapter.removeDevice(device.id);
    }

    @Override
    public void onToolbarInit() {
        // 设置浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 设置状态栏透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Rebuilds the list from scratch and copies the input so the caller's list, often nearbyList,
     * is not changed. Discovered cameras are appended using their UID with 0x40 and 0 as the other
     * constructor values. Any serial number already in the device registry is skipped, so known
     * devices never appear.
     */
    public final void refreshDevices(List<LocalDiscoverService.DeviceInfo> deviceInfo) {
        adapter.setNewData(null);
        deviceInfo = new ArrayList<>(deviceInfo);
        if (discoverer != null) {
            deviceInfo.addAll(((List<Camera.searchDeviceInfo>) discoverer.getDiscoveredDevices()).stream().map(a -> new LocalDiscoverService.DeviceInfo(a.UID, 0x40, 0)).collect(Collectors.toList()));
        }
        for (LocalDiscoverService.DeviceInfo deviceInfo1 : deviceInfo) {
            if (AppRegistry.DeviceRegistry.hasDevice(deviceInfo1.getSn()))
                continue;
            Device device = new Device(deviceInfo1.getSn(), deviceInfo1.getProductName(this), deviceInfo1.getType(), deviceInfo1.getSubtype(), "", false);
            adapter.addData(device);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each discovery event rebuilds the list from the last broadcast plus the cameras found so
     * far. The subscription ends when the activity is destroyed.
     */
    public final void startDiscovery() {
        discoverer = new CameraDiscovery();
        discoverer.startDiscovery();
        ((Observable<Object>) discoverer.getDiscoveryEvents())
                .compose(RxUtils.ioToMainTransformer())
                .to(bindUntilDestroy())
                .subscribe(e -> refreshDevices(nearbyList), Throwable::printStackTrace);
    }

    public final void unbindDiscoveryService() {
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    /**
     * While a touch is active the report is re-posted to the list's message queue and retried
     * until the touch ends, so statuses do not change under the finger. path("dev") gives a
     * missing node rather than null when the key is absent.
     */
    public final void onDeviceReport(@NonNull JsonNode report) {
        if (touchActive) {
            binding.recyclerView.post(() -> onDeviceReport(report));
            return;
        }
        JsonNode devices = report.path("dev");
        adapter.setStatuses(devices);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NearbyDeviceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        EventBus.getInstance()
                .observe(DeviceAddedEvent.class)
                .to(bindUntilDestroy())
                .subscribe(this::onDeviceEvent);
        setupList();
        IntentFilter intentFilter = new IntentFilter("OnListChanged");
        // Registered in onCreate and unregistered in onDestroy, so broadcasts update the list for
        // the activity's whole life, even while stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(listChangedReceiver, intentFilter);
        bindDiscoveryService();
        startDiscovery();
    }

    @Override
    public void onDestroy() {
        // Service, receiver and discovery are released before super.onDestroy.
        unbindDiscoveryService();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(listChangedReceiver);
        if (discoverer != null) {
            discoverer.stopDiscovery();
            discoverer = null;
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Forces an immediate status fetch on every resume. onStart has already created the
        // subject at this point.
        if (refreshSubject != null) {
            refreshSubject.onNext(1L);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.refreshSubject = createRefreshSubject();
    }

    @Override
    public void onStop() {
        // Only the reference is dropped here. The next onStart builds a new subject and stream.
        refreshSubject = null;
        super.onStop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Down and move mark the list as touched, while up and cancel clear the mark so deferred
        // reports can apply.
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchActive = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchActive = false;
                break;
        }
        // Returning false leaves the touch to the RecyclerView, so scrolling and clicks still
        // work.
        return false;
    }
}
