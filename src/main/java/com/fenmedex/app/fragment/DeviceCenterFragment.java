/*
 * Shows the user's devices for the selected house and room, keeps their online states current, and
 * offers dialogs to add, rename, delete, share, re-password and pin devices. houseSubject and
 * groupSubject hold the selection. A new house resets the room to all devices, and reloadDevices
 * fills deviceAdapter from the whole home or from one room. Between onStart and onStop a pipeline
 * polls the states of registered devices every four seconds and after a successful reload. RxBus
 * events from other screens update the list, and while the fragment is visible a BLE scan runs for
 * about 30 seconds.
 */
package com.fenmedex.app.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binioter.guideview.GuideBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.NearbyDeviceActivity;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.activity.bluetoothConfig.BleScanner;
import com.fenmedex.app.activity.deviceConfig.ActivityAppDeviceAdd;
import com.fenmedex.app.activity.deviceConfig.BluetoothDeviceDialogFragment;
import com.fenmedex.app.activity.deviceConfig.ConfigDeviceSelectConfigMethodActivity;
import com.fenmedex.app.activity.deviceConfig.ConfigDeviceSelectDeviceTypeActivity;
import com.fenmedex.app.activity.deviceConfig.SnInputFragment;
import com.fenmedex.app.activity.house.ActivityRoomManage;
import com.fenmedex.app.activity.share.ActivityAppShareDeviceInfo;
import com.fenmedex.app.activity.share.AddShareDeviceQRCodeActivity;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.Group;
import com.fenmedex.app.adapter.House;
import com.fenmedex.app.adapter.RecyclerAdapter;
import com.fenmedex.app.application.App;
import com.fenmedex.app.exception.UnknownDeviceTypeException;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceOfflineException;
import com.fenmedex.app.widget.CenterLayoutManager;
import com.pritarel.Camera;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.api.DeviceApi;
import app.api.GroupApi;
import app.api.HouseApi;

import activity.HudFragment;

import app.binding.AppDeviceCenterBinding;
import app.binding.AppDeviceCenterEmptyBinding;
import com.fenmedex.app.databinding.ActivityAppDeviceNameModifyBinding;
import app.binding.AppDevicePopupBinding;
import app.binding.DeviceCenterModifyMenuBinding;
import app.binding.DevicePasswordModifyBinding;
import app.binding.DialogEditNameBinding;
import app.binding.ViewPopupwindowRoomMoreBinding;

import app.device.profile.DeviceHandlerRegistry;
import app.device.profile.DeviceType;

import event.DeviceAddedEvent;
import event.DeviceCountEvent;
import event.DevicePasswordChangedEvent;
import event.GroupChangedEvent;
import event.HouseSelectedEvent;
import event.ListPaddingEvent;
import event.RefreshRequestedEvent;

import guide.DeviceCenterGuideComponent;
import guide.FastControlGuideComponent;

import util.JsonUtils;
import util.RxBus;
import util.RxUtils;
import util.ShortcutHelper;
import util.StateHolder;

import log.DebugLog;

import model.GroupType;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import app.rx.widget.TextViewObservables;

import app.storage.AppRegistry;

import ui.BottomMenuDialog;
import ui.ToastUtils2;

import app.util.CommonUtils;
import app.util.OnlineStatus;
import app.util.WifiState;

/**
 * Acts as the listener for item clicks, long clicks and child clicks on rows, for touches on the
 * list and for the toolbar menu; the callbacks below get those events from the views wired in
 * initViews and initListeners.
 */
public class DeviceCenterFragment extends HudFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnTouchListener, Toolbar.OnMenuItemClickListener {

    /**
     * Implemented by the host activity and checked in onAttach; open() is called from the
     * toolbar's navigation button.
     */
    public interface NavigationListener {
        void open();
    }

    public RecyclerAdapter deviceAdapter;
    public RoomAdapter roomAdapter;

    public AppDeviceCenterBinding binding;
    public AppDeviceCenterEmptyBinding emptyBinding;
    /**
     * Holds the scan-results dialog while it is open; BluetoothCallback creates it and sets it
     * back to null on dismiss.
     */
    public BluetoothDeviceDialogFragment configDialog;

    public BleScanner bluetoothScanner;

    /**
     * Timer started by startScanTimeout; stopBluetoothScan disposes it and resets it to null.
     */
    public Disposable scanDisposable;

    /**
     * Byte limit for device and room names, counted with String.getBytes(). Ten three-byte
     * characters (30 bytes) are still allowed, while an eleventh character makes the text too long
     * and it gets truncated.
     */
    public final int maxNameBytes = 30;

    public String userName;
    /**
     * True while a finger is on the device list. updateDeviceList holds back state updates until
     * it is false, and onResume resets it so a touch left open before the pause does not keep
     * delaying updates.
     */
    public boolean touchInProgress = false;

    public NavigationListener listener;
    /**
     * Non-null only between onStart and onStop; emitting into it triggers an extra state poll
     * right away.
     */
    public PublishSubject<Long> pollSubject;

    /**
     * Placeholder selections that onViewCreated replaces before anything subscribes to them.
     */
    public StateHolder<House> houseSubject = StateHolder.of(new House(0, App.getApp().getString(R.string.title_my_family)));
    public StateHolder<Group> groupSubject = StateHolder.of(new Group(-1, App.getApp().getString(R.string.text_all_devices), GroupType.Room, 1));

    // 快捷控制入口的lancher
    public final ActivityResultLauncher<Intent> fastControlLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onFastControlResult
    );

    // 蓝牙打开入口的lancher
    public final ActivityResultLauncher<Intent> bluetoothEnableLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onBluetoothEnableResult
    );

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host must implement NavigationListener; attaching to any other context throws.
        if (context instanceof NavigationListener) {
            this.listener = (NavigationListener) context;
        } else {
            throw new IllegalArgumentException("activity must implements OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the navigation click handler, which copies the field into a local before use,
        // does nothing after detach.
        this.listener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AppDeviceCenterBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the banner resumes and a scan is tried; when it is
        // hidden, scanning and its timer stop.
        if (!hidden) {
            binding.bannerView.onResume();
            // 开始搜索蓝牙设备
            tryStartBluetoothScan();
        } else {
            // 结束搜索
            stopBluetoothScan();
        }
    }

    /**
     * Starts a BLE scan only when every precondition holds and returns silently at the first one
     * that is missing. The preconditions are: the SN-filter flag off, fine location granted, scan
     * and connect permissions on Android 12 and later, location services on, an adapter present,
     * BLE supported and Bluetooth enabled. This method never asks for a permission or for
     * Bluetooth; the enable prompt comes from BluetoothCallback.onError.
     */
    private void tryStartBluetoothScan() {
        if (getResources().getBoolean(R.bool.special_device_config_filter_sn)) {
            return;
        }

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 未获取定位权限 或蓝牙权限
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                // 未获取定位权限 或蓝牙权限
                return;
            }
        }

        if (!WifiState.isLocationEnabled(requireContext())) {
            // 定位服务未打开
            return;
        }
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            // 未检测到蓝牙设备
            return;
        }
        if (!requireContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // 设备不支持BLE
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            // 蓝牙未启动
            return;
        }

        // Relies on bluetoothScanner, which is created in onViewCreated. The scanner's
        // onScanStarted callback then starts the stop timer.
        logger.debug("开始蓝牙搜索");
        // 开始搜索
        bluetoothScanner.startScanWithReset(true);
    }

    // 搜索开始后计时，30秒后停止搜索
    void startScanTimeout() {
        // interval emits 0, 1, 2 … one second apart, starting at once, and takeWhile ends the
        // stream after 29. The tick carrying 29 arrives about 29 seconds after the scan started
        // and calls stopBluetoothScan, which also disposes this timer.
        scanDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .takeWhile(seconds -> seconds < 30L)
                .onErrorResumeWith(Observable.empty())
                .compose(RxUtils.ioToMainTransformer())
                .to(lifecycle())
                .subscribe(seconds -> {
                    if (seconds >= 29L) {
                        stopBluetoothScan();
                    }
                });
    }

    @MainThread
    private void stopBluetoothScan() {
        // The null check lets this run even when no scanner has been created yet.
        if (bluetoothScanner != null) {
            logger.debug("停止蓝牙搜索");
            bluetoothScanner.stopScan();
        }

        // Disposing the timer stops it from calling back here again; nulling it marks that no
        // timer is running.
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
            scanDisposable = null;
        }
    }

    /**
     * A single callback instance, handed to the scanner in onViewCreated; it reads and changes
     * this fragment's fields.
     */
    public final BleScanner.BleScanCallback bluetoothCallback = new BluetoothCallback(this);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Refresh requests from other screens reload the list for the current selection. Every bus
        // subscription here goes through lifecycleUntilDestroy.
        RxBus.getInstance().observe(RefreshRequestedEvent.class)
                .to(lifecycleUntilDestroy())
                .subscribe(this::onRefreshRequested);

        // 订阅设备密码更新事件
        RxBus.getInstance().observeSticky(DevicePasswordChangedEvent.class)
                .to(lifecycleUntilDestroy())
                .subscribe(this::onPasswordChanged);

        // 订阅添加或更新设备事件
        RxBus.getInstance().observe(DeviceAddedEvent.class)
                .to(lifecycleUntilDestroy())
                .subscribe(this::onDeviceUpdate);

        // 分组级别事件
        RxBus.getInstance().observe(GroupChangedEvent.class)
                .to(lifecycleUntilDestroy())
                .subscribe(this::onGroupChanged);

        // 调整列表padding
        RxBus.getInstance().observe(ListPaddingEvent.class)
                .to(lifecycleUntilDestroy())
                .subscribe(this::adjustListPadding);

        // 初始化Room和Group
        House house = new House(0, getString(R.string.title_my_family));
        // The house gets the all-devices group (id -1) in its own groups list. Both holders are
        // replaced before initViews subscribes to them, so those subscribers observe these
        // instances and not the placeholders.
        Group group = new Group(-1, getString(R.string.text_all_devices), GroupType.Room, 1);
        house.groups.add(group);
        houseSubject = StateHolder.of(house);
        groupSubject = StateHolder.of(group);

        // Subscribed after the holders are replaced, so a house from this event goes into the
        // holder that initViews observes.
        RxBus.getInstance().observeSticky(HouseSelectedEvent.class)
                .to(lifecycleUntilDestroy())
                .subscribe(this::onHouseUpdated);

        // 初始化View
        initViews();
        // 初始化事件监听
        initListeners();

        // 加载用户名
        loadUserName();

        // 展示设备中心引导页
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The device-center guide keeps appearing until its onShown stores this flag. Posting
        // waits until imageLeft, the guide's target, has gone through layout.
        if (!sharedPreferences.getBoolean("guide_view_device_center_show", false)) {
            binding.imageLeft.post(this::showDeviceCenterGuide);
        }

        // The scanner is created last and wired to bluetoothCallback; scanning itself starts from
        // onResume or onHiddenChanged.
        bluetoothScanner = new BleScanner(requireContext());
        bluetoothScanner.setListener(bluetoothCallback);
    }

    private void loadUserName() {
        // The user id from UserAuthStore is stored as userName and passed to the device and group
        // API calls that take a user.
        userName = UserAuthStore.getInstance().getUserId();
    }

    @Override
    public void onResume() {
        super.onResume();

        touchInProgress = false;

        // 刷新设备列表
        refreshDevices();
        // 刷新广告
        binding.bannerView.onResume();

        // Scanning starts on resume only while the fragment is visible; a hidden fragment starts
        // it from onHiddenChanged once it is shown.
        if (!isHidden()) {
            // 开始搜索蓝牙设备
            tryStartBluetoothScan();
        }
    }

    /**
     * With a specific room selected, this reloads the room bar and that room's devices. Otherwise
     * it fetches the whole home and then, in order: stores the focused house, prepends the
     * all-devices group to its groups for the room bar, fills the list with all its devices sorted
     * by name, posts the registry's device count, triggers a state poll and hides the loading
     * view. Errors are toasted and swallowed, and the refresh spinner and HUD close either way.
     */
    public final void reloadDevices() {
        if (groupSubject.getValue().id != -1) {
            loadRooms();
            loadGroupDevices();
            return;
        }

        // retry(5) resubscribes after each of up to five failures, so the home is requested at
        // most six times before the error reaches the toast.
        DeviceApi.fetchUserHome()
                .retry(5L)
                .doOnSuccess(info -> {
                    // The house observers in initViews compare ids through distinctUntilChanged.
                    // Setting a house with the same id again therefore passes nothing to them, and
                    // the room selection stays as it is; a different id resets it to all devices.
                    houseSubject.setValue(info.getFocusedHouse());
                    ArrayList<Group> groups = houseSubject.getValue().groups;
                    // This inserts into the house's own groups list, which the room adapter then
                    // shows. The id -1 is the value that reloadDevices and showAddMenu treat as
                    // all devices.
                    groups.add(0, new Group(-1, getString(R.string.text_all_devices), GroupType.Room, 1));
                    roomAdapter.setNewData(groups);
                })
                .doOnSuccess(info -> {
                    ArrayList<Device> devices = info.getFocusedHouse().devices;
                    ArrayList<RecyclerAdapter.DeviceItem> items = new ArrayList<>();
                    for (Device device : devices) {
                        items.add(new RecyclerAdapter.DeviceItem(device, ""));
                    }
                    // 按名称排序
                    Collections.sort(items, (item1, item2) -> Collator.getInstance(Locale.getDefault())
                            .compare(item1.t.name, item2.t.name));
                    // Clearing and then adding replaces the whole list. Collator orders the names
                    // by the rules of the default locale, not by raw char codes.
                    deviceAdapter.setNewData(null);
                    deviceAdapter.addData(items);
                })
                .doOnSuccess(info -> RxBus.getInstance().postSticky(new DeviceCountEvent(AppRegistry.DeviceRegistry.size())))
                .doOnSuccess(info -> {
                    // Copied to a local because onStop can set the field to null. The poke makes
                    // the poll pipeline fetch states for the new list at once instead of waiting
                    // up to four seconds.
                    PublishSubject<Long> subject = pollSubject;
                    if (subject != null) {
                        subject.onNext(1L);
                    }
                    emptyBinding.viewLoading.setVisibility(View.GONE);
                })
                .doFinally(() -> {
                    // Runs on both success and error, ending pull-to-refresh and dismissing the
                    // HUD.
                    binding.smartRefresh.finishRefresh();
                    dismissHud();
                })
                .doOnError(error -> ToastUtils2.showToast(requireActivity(), error.getLocalizedMessage()))
                .onErrorComplete()
                .to(lifecycleUntilDestroy())
                .subscribe();
    }

    /**
     * Loads only the selected group's devices. On error the failure is logged and shown, and the
     * list is cleared so no other group's devices stay under the selected room.
     */
    public final void loadGroupDevices() {
        // Uses the id of the group selected when the call is built. The results replace the list,
        // sorted the same way as in reloadDevices, and then poke the poll pipeline.
        GroupApi.getGroupDevices(requireContext(), userName, groupSubject.getValue().id)
                .doFinally(() -> binding.smartRefresh.finishRefresh())
                .to(lifecycleUntilDestroy())
                .subscribe(devices -> {
                    emptyBinding.viewLoading.setVisibility(View.GONE);
                    deviceAdapter.setNewData(null);
                    ArrayList<RecyclerAdapter.DeviceItem> items = new ArrayList<>();
                    for (Device device : devices) {
                        items.add(new RecyclerAdapter.DeviceItem(device, ""));
                    }
                    // 按名称排序
                    Collections.sort(items, (item1, item2) -> Collator.getInstance(Locale.getDefault())
                            .compare(item1.t.name, item2.t.name));
                    deviceAdapter.addData(items);
                    deviceAdapter.notifyDataSetChanged();
                    PublishSubject<Long> subject = pollSubject;
                    if (subject != null) {
                        subject.onNext(1L);
                    }
                }, error -> {
                    DebugLog.log(error.toString());
                    emptyBinding.viewLoading.setVisibility(View.GONE);
                    deviceAdapter.setNewData(null);
                    ToastUtils2.showToast(getActivity(), error.getLocalizedMessage());
                });
    }

    private void refreshDevices() {
        reloadDevices();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start builds a fresh poll pipeline, and its interval polls immediately.
        pollSubject = createPollSubject();
    }

    @Override
    public void onStop() {
        // Nulling stops reloads from poking the pipeline while the fragment is stopped; how long
        // the pipeline itself lives is governed by lifecycle().
        pollSubject = null;

        // 停止搜索
        stopBluetoothScan();
        super.onStop();
    }

    private void initViews() {
        // 是否显示广告
        boolean showBanner = getResources().getBoolean(R.bool.device_center_banner_data_show_and_set_enabled);
        // Banner visibility comes from a bool resource.
        binding.bannerView.setVisibility(showBanner ? View.VISIBLE : View.GONE);

        // Toolbar right menu
        binding.toolbar.getMenu().clear();
        // Clearing first leaves exactly the items of menu_app_device_center, whatever the toolbar
        // held before.
        binding.toolbar.inflateMenu(R.menu.menu_app_device_center);

        binding.toolbar.setNavigationIconTint(Color.BLACK);
        binding.toolbar.setNavigationIcon(R.drawable.homepage_left);
        binding.toolbar.setOnMenuItemClickListener(this);

        binding.toolbar.setNavigationOnClickListener(v -> {
            // Read into a local because onDetach sets listener to null.
            NavigationListener navigationListener = listener;
            if (navigationListener != null) {
                navigationListener.open();
            }
        });

        binding.recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passes the list's total scroll offset in pixels, not this step's dy, so the
                // banner receives the absolute position, which is 0 at the top.
                int scrolledY = binding.recycle.computeVerticalScrollOffset();
                binding.bannerView.onPageSelected(scrolledY);
            }
        });

        // 列表
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());

        // A fixed size lets RecyclerView skip re-measuring itself when items change.
        binding.recycle.setHasFixedSize(true);
        binding.recycle.setItemAnimator(new DefaultItemAnimator());
        binding.recycle.setLayoutManager(layoutManager);
        // 禁止splitMotion
        binding.recycle.setMotionEventSplittingEnabled(false);

        // empty
        emptyBinding = AppDeviceCenterEmptyBinding.inflate(LayoutInflater.from(requireContext()));

        // The empty view appears when the list has no items; setHeaderFooterEmpty(true, true)
        // keeps the header and footer visible along with it.
        deviceAdapter = new RecyclerAdapter(requireContext());
        deviceAdapter.bindToRecyclerView(binding.recycle);
        deviceAdapter.setEmptyView(emptyBinding.getRoot());
        deviceAdapter.setHeaderFooterEmpty(true, true);
        deviceAdapter.notifyDataSetChanged();

        // 房间列表
        binding.recyclerRoom.setLayoutManager(new CenterLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerRoom.setItemAnimator(new DefaultItemAnimator());
        roomAdapter = new RoomAdapter();
        roomAdapter.bindToRecyclerView(binding.recyclerRoom);
        // A room tap selects the group, highlights it, scrolls it into view, moves the device list
        // to the top, then reloads. reloadDevices reads groupSubject, so setValue must come before
        // it.
        roomAdapter.setOnItemClickListener((adapter, view, position) -> {
            final Group group = roomAdapter.getData().get(position);
            // 房间切换
            groupSubject.setValue(group);

            RoomAdapter.selectRoom(roomAdapter, group.id);

            // 移动到该位置
            binding.recyclerRoom.smoothScrollToPosition(position);
            binding.recycle.scrollToPosition(0);

            // 刷新列表
            reloadDevices();
        });

        // 订阅并加载房间
        houseSubject.observe()
                .distinctUntilChanged((o1, o2) -> o1.id == o2.id)
                .to(lifecycleUntilDestroy())
                .subscribe(house -> {
                    // Only a house with a new id gets here, because of the id comparison above.
                    // The room then resets to the all entry (id -1), whose label here is text_all.
                    binding.toolbar.setTitle(house.name);
                    // 添加默认的
                    Group group = new Group(-1, getString(R.string.text_all), GroupType.Room, 1);
                    // 底部的 all
                    groupSubject.setValue(group);
                    RoomAdapter.selectRoom(roomAdapter, group.id);
                    // 滚动到最前
                    binding.recycle.scrollToPosition(0);
                    // 刷新
                    reloadDevices();
                }, error -> {
                    error.printStackTrace();
                    ToastUtils2.showToast(getActivity(), error.getLocalizedMessage());
                });

        // 加载广告
        houseSubject.observe()
                // 跳过第一个
                .skip(1L)
                .distinctUntilChanged((o1, o2) -> o1.id == o2.id)
                .to(lifecycleUntilDestroy())
                .subscribe(house -> {
                    // skip(1) drops the first house the holder delivers, so only later house
                    // switches to a different id update the banner.
                    binding.bannerView.onBannerVisibility(house.id);
                }, error -> {
                    error.printStackTrace();
                    ToastUtils2.showToast(getActivity(), error.getLocalizedMessage());
                });

        // Ids are compared by intValue because they are Integer objects. == on two Integers
        // compares references, which can differ for equal values outside the cached range
        // -128..127.
        groupSubject.observe()
                .distinctUntilChanged((o1, o2) -> o1.id.intValue() == o2.id.intValue())
                .to(lifecycleUntilDestroy())
                .subscribe(group -> {
                    RoomAdapter.selectRoom(roomAdapter, group.id);
                }, error -> {
                    error.printStackTrace();
                    ToastUtils2.showToast(getActivity(), error.getLocalizedMessage());
                });

        // 房间服务事件
        binding.imageRoomMore.setOnClickListener(v -> {
            // Room menu sheet: add opens the name dialog, and manage passes the current house as a
            // Parcelable to the room manager; every button closes the sheet.
            final ViewPopupwindowRoomMoreBinding menuLayoutBinding = ViewPopupwindowRoomMoreBinding.inflate(LayoutInflater.from(requireContext()));
            final BottomMenuDialog dialog = new BottomMenuDialog(requireContext());

            dialog.setContentView(menuLayoutBinding.getRoot());
            dialog.show();

            menuLayoutBinding.buttonRoomAdd.setOnClickListener(v1 -> {
                showAddRoomDialog();
                dialog.dismiss();
            });

            menuLayoutBinding.buttonRoomManage.setOnClickListener(v12 -> {
                Intent intent = new Intent(requireContext(), ActivityRoomManage.class);
                intent.putExtra("house", (Parcelable) houseSubject.getValue());
                startActivity(intent);
                dialog.dismiss();
            });

            menuLayoutBinding.buttonCancel.setOnClickListener(v13 -> {
                dialog.dismiss();
            });
        });

    }

    /**
     * Wires clicks, long clicks and child clicks on device rows to this fragment's callbacks,
     * touches on the list to onTouch, the empty view's add button to startAddDevice, and
     * pull-to-refresh to reloadDevices.
     */
    @SuppressLint("CheckResult")
    private void initListeners() {
        // 设备点击
        deviceAdapter.setOnItemClickListener(this);
        deviceAdapter.setOnItemLongClickListener(this);
        // 互动点击
        deviceAdapter.setOnItemChildClickListener(this);

        // onTouch only records whether a finger is down, and updateDeviceList uses that to hold
        // back state updates.
        binding.recycle.setOnTouchListener(this);

        // 空数据的添加按钮
        deviceAdapter.getEmptyView().findViewById(R.id.button_add).setOnClickListener(v -> startAddDevice());

        // 下拉刷新
        binding.smartRefresh.setOnRefreshListener(refreshLayout -> refreshDevices());
        // 刷新头显示设置
        binding.refreshHeaderView.setVisibility(View.INVISIBLE);
        binding.smartRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // The header view is hidden at rest (offset 0) and shown as soon as the list is
                // pulled down by any amount.
                binding.refreshHeaderView.setVisibility(offset == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only device rows react; other item types in the adapter are ignored.
        final RecyclerAdapter.BaseItem item = deviceAdapter.getItem(position);

        if (item instanceof RecyclerAdapter.DeviceItem) {
            onDeviceClicked(view, (RecyclerAdapter.DeviceItem) item, position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final RecyclerAdapter.BaseItem item = deviceAdapter.getItem(position);

        if (item instanceof RecyclerAdapter.DeviceItem) {
            final Device device = ((RecyclerAdapter.DeviceItem) item).t;
            // The state is looked up in AppRegistry.devices by device id, with a null JSON node
            // when nothing is cached; parseState turns that node into the status compared below.
            final int status = OnlineStatus.parseState(AppRegistry.devices.getOrDefault(device.id, JsonUtils.nullNode()));
            //判断离线
            //离线不能点击
            if (status == 0) {
                ToastUtils2.showToast(requireActivity(), new DeviceOfflineException().getLocalizedMessage());
                return;
            }

            //判断子设备请去主设备密码修改密码,添加设备
            if (view.getId() == R.id.gateway_conf || view.getId() == R.id.layoutSubDev) {
                // The sub-device and gateway buttons act only for bridge device types, and only
                // when the type supplies a settings intent.
                final DeviceType deviceType = DeviceHandlerRegistry.getHandler(device.type);
                if (!deviceType.isBridge()) {
                    return;
                }

                Intent intent = deviceType.getSettingsIntent(requireContext());
                if (intent != null) {
                    intent.putExtra("device", device);
                    startActivity(intent);
                }
            } else if (view.getId() == R.id.image_fast_control) {
                // Quick control goes through fastControlLauncher so that onFastControlResult can
                // start a follow-up screen returned by the quick-control view. A missing intent is
                // reported as an unknown type when the handler is hidden, otherwise as no screen
                // available.
                Intent intent = DeviceHandlerRegistry.getHandler(device.type).getLiteIntent(getContext());

                if (intent == null) {
                    if (DeviceHandlerRegistry.getHandler(device.type).isHidden()) {
                        ToastUtils2.showToast(requireActivity(), new UnknownDeviceTypeException().getLocalizedMessage());
                    } else {
                        ToastUtils2.showToast(requireActivity(), getString(R.string.tex_no_activity));
                    }
                    return;
                }

                intent.putExtra("device", device);
                // 快捷控制
                fastControlLauncher.launch(intent);
                // Replaces the default opening animation with a slide-in from the bottom and no
                // exit animation.
                requireActivity().overridePendingTransition(R.anim.action_bottom_sheet_slide_in, 0);
            }
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        final RecyclerAdapter.BaseItem item = deviceAdapter.getItem(position);

        if (item instanceof RecyclerAdapter.DeviceItem) {
            final Device device = ((RecyclerAdapter.DeviceItem) item).t;
            showDeviceMenu(position, device);
        }

        // Returns true for every position, so a long press never also fires the normal click, even
        // on rows that are not devices.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and move mark a touch in progress, while up and cancel end it. Returning false
        // leaves the event to RecyclerView for scrolling and clicks.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                touchInProgress = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchInProgress = false;
                break;
        }

        return false;
    }

    /**
     * Camera removal: deletes by serial number on the server, then drops the device from the
     * registry and the list and posts the count of devices left in the adapter. Errors are toasted
     * and swallowed.
     */
    public final void deleteDeviceBySn(@NonNull String sn) {
        DeviceApi.deleteCamera(sn)
                .doOnSuccess(o -> {
                    AppRegistry.DeviceRegistry.removeDevice(sn);
                    deviceAdapter.removeDevice(sn);
                    RxBus.getInstance().postSticky(new DeviceCountEvent(deviceAdapter.countDevices(true)));
                })
                .doOnError(e -> ToastUtils2.showToast(getActivity(), e.getLocalizedMessage()))
                .onErrorComplete()
                .to(lifecycleUntilDestroy())
                .subscribe();
    }

    public final void showDeleteDeviceDialog(@NonNull Device device) {
        // The dialog can't be cancelled, so only its two buttons close it. OK removes a camera
        // through deleteDeviceBySn and any other type through unbindDevice, with a HUD shown
        // during the call.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_delete_device)
                .setMessage(R.string.msg_warning_delete)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();

                    // 64: 摄像头
                    if (device.type == 64) {
                        deleteDeviceBySn(device.id);
                    } else {
                        DeviceApi.unbindDevice(userName, device.id)
                                .doOnSubscribe(disposable -> showHud())
                                .doFinally(DeviceCenterFragment.this::dismissHud)
                                .to(lifecycleUntilDestroy())
                                .subscribe(unused -> {
                                    // The registry and the list change only after the server
                                    // confirms; on this path the posted count comes from the
                                    // registry.
                                    AppRegistry.DeviceRegistry.removeDevice(device.id);

                                    deviceAdapter.removeDevice(device.id);
                                    RxBus.getInstance().postSticky(new DeviceCountEvent(AppRegistry.DeviceRegistry.size()));

                                }, error -> ToastUtils2.showToast(requireActivity(), error.getLocalizedMessage()));
                    }
                })
                .show();
    }

    public final void showChangePasswordDialog(@NonNull Device device) {
        // This local binding shadows the fragment's field, so binding inside this method refers to
        // the dialog's views.
        DevicePasswordModifyBinding binding = DevicePasswordModifyBinding.inflate(LayoutInflater.from(requireContext()));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(binding.getRoot());

        AlertDialog alertDialog = builder.show();

        binding.cancelButton.setOnClickListener(v -> alertDialog.dismiss());

        // The checks run in order: old password, new password, repeat. The first failing field
        // gets an error and focus, and the dialog stays open. For example, old "1234" with new
        // "abc" fails at the new-password check because 3 < 4.
        binding.confirmButton.setOnClickListener(v -> {
            String oldPwd = binding.oldPasswordEdit.getText().toString();
            String newPwd = binding.newPasswordEdit.getText().toString();
            String reNewPwd = binding.reNewPasswordEdit.getText().toString();

            if (oldPwd.isEmpty() || isPasswordTooShort(oldPwd)) {
                binding.oldPasswordEdit.setError(getString(R.string.old_password_invalid));
                binding.oldPasswordEdit.requestFocus();
                return;
            }

            if (TextUtils.isEmpty(newPwd) || isPasswordTooShort(newPwd)) {
                binding.newPasswordEdit.setError(getString(R.string.new_password_invalid));
                binding.newPasswordEdit.requestFocus();
                return;
            }

            if (!newPwd.equals(reNewPwd)) {
                binding.reNewPasswordEdit.setError(getString(R.string.confirm_that_the_password_is_not_the_same_as_the_new_password));
                binding.reNewPasswordEdit.requestFocus();
                return;
            }
            // Dismissed only after all checks pass; the camera or server call then runs with the
            // dialog already closed.
            alertDialog.dismiss();

            // 64: 摄像头
            if (device.type == 64) {
                changeCameraPassword(device, oldPwd, newPwd);
            } else {
                // For devices that are not cameras, only the server changes the password. On
                // success the adapter row, the Device object and the registry all get the new
                // password.
                DeviceApi.changeDevicePwd(userName, device.id, oldPwd, newPwd)
                        .to(lifecycleUntilDestroy())
                        .subscribe(unused -> {
                            deviceAdapter.updateDeviceDetail(device.id, newPwd);
                            device.password = newPwd;
                            AppRegistry.DeviceRegistry.putDevice(device.id, device);
                            Toast.makeText(requireContext(), R.string.text_change_password_success, Toast.LENGTH_SHORT).show();
                        }, error -> ToastUtils2.showToast(requireActivity(), error.getLocalizedMessage()));
            }
        });
    }

    private boolean isPasswordTooShort(String pwd) {
        // Counts UTF-16 chars: "abc" is too short, while "abcd" passes.
        return pwd.length() < 4;
    }

    public final void showRenameDialog(@NonNull Device device) {
        // Shadows the fragment's binding field, as in showChangePasswordDialog.
        ActivityAppDeviceNameModifyBinding binding = ActivityAppDeviceNameModifyBinding.inflate(LayoutInflater.from(requireContext()));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(binding.getRoot());

        binding.name.setText(device.name);

        final AlertDialog alertDialog = builder.show();

        binding.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is measured in bytes. Setting the truncated text fires this
                // watcher again, but the text is then within the limit, so it stops. The cursor is
                // moved to the end.
                String newText = editable.toString();
                // getBytes uses the platform charset, UTF-8 on Android. For example, 11 three-byte
                // characters give 33 bytes, which is above 30, so the text goes to truncateUtf8
                // with the limit.
                if (newText.getBytes().length > maxNameBytes) {
                    String truncated = CommonUtils.truncateUtf8(newText, maxNameBytes);
                    binding.name.setText(truncated);
                    binding.name.setSelection(truncated.length());
                }
            }
        });

        binding.cancel.setOnClickListener((v -> alertDialog.dismiss()));

        binding.confirm.setOnClickListener((v -> {
            final String name = binding.name.getText().toString();

            // The dialog stays open on error so the user can retry. On success the name is saved
            // to the Device and the registry, and the whole list is reloaded rather than one row
            // updated.
            DeviceApi.changeNickname(userName, device.id, name)
                    .to(lifecycleUntilDestroy())
                    .subscribe(jsonNode -> {
                        device.name = name;
                        AppRegistry.DeviceRegistry.putDevice(device.id, device);
                        alertDialog.dismiss();

                        refreshDevices();
                    }, error -> ToastUtils2.showToast(requireActivity(), error.getLocalizedMessage()));
        }));
    }

    public final void showDeviceMenu(final int position, final Device device) {
        final DeviceCenterModifyMenuBinding menuBinding = DeviceCenterModifyMenuBinding.inflate(LayoutInflater.from(requireContext()));

        final BottomMenuDialog dialog = new BottomMenuDialog(requireContext());
        dialog.setContentView(menuBinding.getRoot());
        dialog.show();


        // The share entry is shown only for the user's own devices (signal holds is_authfrom, set
        // for a device shared to the user) and with the sharing feature flag on.
        int role = device.signal == 0 ? 1 : 0;
        boolean deviceShare = getResources().getBoolean(R.bool.is_device_share_enabled);

        if (role != 0 && deviceShare) {
            menuBinding.textShareDevice.setVisibility(View.VISIBLE);
        } else {
            menuBinding.textShareDevice.setVisibility(View.GONE);
        }

        // The serial-number row shows device.id and also serves as the entry to the device's info
        // screen.
        menuBinding.textSn.setText(device.id);

        menuBinding.textSn.setOnClickListener(v -> {
            dialog.dismiss();
            openDeviceSettings(device);
        });

        menuBinding.textChangeName.setOnClickListener(v -> {
            dialog.dismiss();
            showRenameDialog(device);
        });

        menuBinding.textChangePassword.setOnClickListener(v -> {
            dialog.dismiss();
            showChangePasswordDialog(device);
        });

        menuBinding.textDeleteDevice.setOnClickListener(v -> {
            dialog.dismiss();
            showDeleteDeviceDialog(device);
        });

        // The pin entry is made visible and wired only when ShortcutHelper reports support;
        // otherwise it keeps the visibility set in the layout.
        if (ShortcutHelper.isSupported(requireContext())) {
            menuBinding.textPinShortcut.setVisibility(View.VISIBLE);

            menuBinding.textPinShortcut.setOnClickListener(v -> {
                dialog.dismiss();
                pinDeviceShortcut(device);
            });
        }

        menuBinding.textShareDevice.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(requireContext(), ActivityAppShareDeviceInfo.class);

            // Shares by device.extra when it is non-empty and by device.id otherwise, in both
            // cases under the sn extra.
            if (!TextUtils.isEmpty(device.extra)) {
                intent.putExtra("sn", device.extra);
            } else {
                intent.putExtra("sn", device.id);
            }
            startActivity(intent);
        });

        menuBinding.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Picks the add-device flow from bool resources: the type-selection guide when it is enabled,
     * else an SN input screen when the SN filter flag is set, else the configuration-method
     * screen.
     */
    public final void startAddDevice() {
        if (getResources().getBoolean(R.bool.is_config_guide_enabled)) {
            startActivity(new Intent(requireContext(), ConfigDeviceSelectDeviceTypeActivity.class));
        } else {
            if (getResources().getBoolean(R.bool.special_device_config_filter_sn)) {
                Intent intent = SimpleContainerActivity.createIntent(requireContext(), SnInputFragment.class, null, "输入设备SN");
                intent.putExtra("is_light_toolbar", true);
                startActivity(intent);
            } else {
                startActivity(new Intent(requireContext(), ConfigDeviceSelectConfigMethodActivity.class));
            }
        }
    }

    public final void openDeviceSettings(Device device) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);

        // The handler for the device type supplies the info screen. Request code 162 brings a name
        // back to onActivityResult.
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getInfoIntent(requireContext(), bundle);
        intent.putExtra("is_light_toolbar", true);

        startActivityForResult(intent, 162);
    }

    public final void openShareQrScan() {
        Intent intent = new Intent(requireContext(), AddShareDeviceQRCodeActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.select_add_op) {
            showAddMenu();
        }
        // Consumes every menu click, including items other than the add entry.
        return true;
    }

    public final void showAddMenu() {
        final AppDevicePopupBinding menuViewBinding = AppDevicePopupBinding.inflate(LayoutInflater.from(requireContext()));

        final BottomMenuDialog dialog = new BottomMenuDialog(requireContext());
        dialog.setContentView(menuViewBinding.getRoot());
        dialog.show();

        menuViewBinding.configDeviceButton.setText(getText(R.string.new_device_menu_title));
        menuViewBinding.addDeviceButton.setText(R.string.add_device_menu_title);

        // The shared-device scan entry and the nearby-device entry stay hidden unless their bool
        // resources enable them.
        menuViewBinding.sharedDeviceButton.setVisibility(getResources().getBoolean(R.bool.device_center_menu_scan_enabled) ? View.VISIBLE : View.GONE);
        menuViewBinding.nearbyDeviceButton.setVisibility(getResources().getBoolean(R.bool.device_center_menu_nearly_device_enabled) ? View.VISIBLE : View.GONE);

        menuViewBinding.addDeviceButton.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), ActivityAppDeviceAdd.class);
            // 重新设置标题名称用
            intent.putExtra("show_add_configured_device_title", true);

            // With a specific room selected (id not -1), its id and name are passed on as room_id
            // and room_name.
            if (groupSubject.getValue().id != -1) {
                // 添加房间
                intent.putExtra("room_id", groupSubject.getValue().id);
                intent.putExtra("room_name", groupSubject.getValue().name);
            }
            startActivity(intent);

            dialog.dismiss();
        });

        menuViewBinding.configDeviceButton.setOnClickListener(v -> {
            startAddDevice();
            dialog.dismiss();
        });

        menuViewBinding.sharedDeviceButton.setOnClickListener(v -> {
            openShareQrScan();
            dialog.dismiss();
        });

        menuViewBinding.nearbyDeviceButton.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), NearbyDeviceActivity.class));
            dialog.dismiss();
        });

        menuViewBinding.cancelButton.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results that carry data are handled; each request code updates the
        // registry and the list in its own way.
        if (resultCode == Activity.RESULT_OK) {
            if (null != data) {
                // 165 comes from onDeviceClicked. The returned device replaces the registry entry
                // and its row's name, and opt then either refreshes the shown password or opens
                // the add screen with dev_id.
                if (requestCode == 165) {
                    Device newDevice = data.getParcelableExtra("device");

                    // 更新
                    AppRegistry.DeviceRegistry.putDevice(newDevice.id, newDevice);
                    deviceAdapter.updateDeviceName(newDevice.id, newDevice.name);

                    final String operation = data.getStringExtra("opt");

                    if ("modifyPassword".equals(operation)) {
                        deviceAdapter.updateDeviceDetail(newDevice.id, newDevice.password);
                    } else if ("bind".equals(operation)) {
                        Intent intent = new Intent(requireContext(), ActivityAppDeviceAdd.class);
                        intent.putExtra("dev_id", newDevice.id);
                        startActivity(intent);
                    }

                } else if (requestCode == 162) {
                    // 162 comes from openDeviceSettings and returns only name and sn. The registry
                    // entry is updated when it exists, and the row is updated in every case.
                    String name = data.getStringExtra("name");
                    String sn = data.getStringExtra("sn");

                    Device device = AppRegistry.DeviceRegistry.getDevice(sn);

                    if (null != device) {
                        device.name = name;
                        AppRegistry.DeviceRegistry.putDevice(sn, device);
                    }

                    deviceAdapter.updateDeviceName(sn, name);

                } else if (requestCode == 54) {
                    // 54 reloads the list for the current selection.
                    reloadDevices();
                }
            }
        }
    }

    /**
     * Highlights imageLeft under a dimmed overlay, and touches outside the target are not passed
     * through. onShown stores the flag checked in onViewCreated, and onDismiss chains into the
     * quick-control guide, so the two guides appear one after the other.
     */
    public final void showDeviceCenterGuide() {
        final GuideBuilder builder = new GuideBuilder();

        builder.setTargetView(binding.imageLeft)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // 记录引导已显示
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit();
                editor.putBoolean("guide_view_device_center_show", true);
                editor.apply();
            }

            @Override
            public void onDismiss() {
                // 关闭后显示快捷控制引导
                showFastControlGuide();
            }
        });

        builder.addComponent(new DeviceCenterGuideComponent());

        final com.binioter.guideview.Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(requireActivity());
    }

    /**
     * Second guide of the chain, pointing at the room bar. It stores no flag and is started only
     * from the first guide's onDismiss.
     */
    public final void showFastControlGuide() {
        final GuideBuilder builder = new GuideBuilder();

        builder.setTargetView(binding.layoutRoom)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);

        builder.addComponent(new FastControlGuideComponent());

        final com.binioter.guideview.Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(requireActivity());
    }

    /**
     * Builds the state-poll pipeline and returns the subject used to trigger extra polls. Ticks
     * come from the subject or from a timer every 4000 ms starting at 0, and are dropped while the
     * fragment is hidden. switchMapMaybe drops a request that is still running when the next tick
     * arrives. Failed requests end silently so polling goes on. A response whose text equals the
     * previous one is skipped; the others go to updateDeviceList.
     */
    @SuppressLint("CheckResult")
    private PublishSubject<Long> createPollSubject() {
        PublishSubject<Long> subject = PublishSubject.create();

        Observable.merge(subject, Observable.interval(0L, 4000L, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ignored -> !isHidden())
                .map(objectEach -> deviceAdapter.getData())
                .map(items -> {
                    // The id list is rebuilt from the whole registry on every tick, not from the
                    // rows shown, so devices added through the bus are polled from the next tick
                    // on.
                    return ((List<Device>) AppRegistry.DeviceRegistry.listDevices()).stream()
                            .map(device -> device.id)
                            .collect(Collectors.toList());
                })
                .switchMapMaybe(ids -> {
                    return DeviceApi.getUserDeviceInfo(ids)
                            .onErrorComplete();
                })
                .observeOn(Schedulers.computation())
                .distinctUntilChanged((objectOld, objectNew) -> {
                    // 内容无变化的不给UI更新
                    return TextUtils.equals(objectOld.toString(), objectNew.toString());
                })
                .compose(RxUtils.ioToMainTransformer())
                .to(lifecycle())
                .subscribe(objectJSON -> {
                    updateDeviceList(objectJSON);
                }, error -> {
                    error.printStackTrace();
                });

        return subject;
    }

    private void updateDeviceList(final JsonNode ret) {
        // During a touch, the update is reposted to the list's queue and retried until the finger
        // is lifted. It is only delayed, never dropped, and rows do not change under the finger.
        if (touchInProgress) {
            binding.recycle.post(() -> updateDeviceList(ret));
            return;
        }

        // 设备状态
        final JsonNode devicesResponse = ret.path("dev");
        // path returns a missing node instead of null when dev is absent, so replaceCachedStates
        // always receives a node.
        deviceAdapter.replaceCachedStates(devicesResponse);
    }

    /**
     * Name input is trimmed and held to maxNameBytes as it is typed. The OK listener is set on the
     * button after show(), so an empty name keeps the dialog open instead of closing it as the
     * builder's own listener would. On success the new room is appended at the end of the room bar
     * with the id from group_id, or 0 when that is missing.
     */
    private void showAddRoomDialog() {
        final DialogEditNameBinding viewBinding = DialogEditNameBinding.inflate(LayoutInflater.from(requireContext()));

        // 限制房间名称长度
        TextViewObservables.textChangeEvents(viewBinding.editText)
                .to(lifecycleUntilDestroy())
                .subscribe(textChangeEvent -> {
                    // Because of the trim, text over the limit is written back without leading or
                    // trailing spaces; text within the limit is left as typed.
                    String newText = textChangeEvent.getText().toString().trim();
                    if (newText.getBytes().length > maxNameBytes) {
                        String truncated = CommonUtils.truncateUtf8(newText, maxNameBytes);
                        viewBinding.editText.setText(truncated);
                        viewBinding.editText.setSelection(truncated.length());
                    }
                });

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.title_add_room);
        builder.setMessage(R.string.text_input_room_name_1);
        builder.setView(viewBinding.getRoot());
        builder.setNegativeButton(R.string.common_button_cancel, null);
        builder.setPositiveButton(R.string.common_button_ok, null);

        final AlertDialog dialog = builder.show();
        // getButton returns the button only after show(), which is why the dialog is shown first.
        final Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        btn.setOnClickListener(v -> {
            final String name = viewBinding.editText.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                // 房间名称不能为空
                viewBinding.editText.setError(getString(R.string.msg_error_cannot_be_empty));
                viewBinding.editText.requestFocus();
                return;
            }

            dialog.dismiss();

            GroupApi.addGroup(houseSubject.getValue().id, name)
                    .doOnSubscribe(disposable -> showHud())
                    .doFinally(DeviceCenterFragment.this::dismissHud)
                    .to(lifecycleUntilDestroy())
                    .subscribe(objectNode -> {
                        final int newRoomId = objectNode.path("group_id").asInt(0);

                        // 插入列表
                        final Group newGroup = new Group(newRoomId, name, GroupType.Room, 1);
                        roomAdapter.addData(roomAdapter.getData().size(), newGroup);
                    }, error -> ToastUtils2.showToast(requireActivity(), error.getLocalizedMessage()));
        });

    }

    /**
     * Fetches the current house's rooms with a HUD, prepends the all-devices entry with id -1 and
     * replaces the room bar's data.
     */
    private void loadRooms() {
        // Group name
        HouseApi.getHouseRooms(houseSubject.getValue().id)
                .doOnSubscribe(disposable -> showHud())
                .doFinally(this::dismissHud)
                .to(lifecycleUntilDestroy())
                .subscribe(groups -> {
                    // 增加默认的
                    groups.add(0, new Group(-1, getString(R.string.text_all_devices), GroupType.Room, 1));
                    roomAdapter.setNewData(groups);
                }, error -> ToastUtils2.showToast(getActivity(), error.getLocalizedMessage()));
    }

    /**
     * Opens the type's detail screen with request code 165. The intent is checked before the
     * online state, so an unsupported type shows its message even when offline; an offline device
     * (status 0) opens nothing.
     */
    public final void onDeviceClicked(View v, RecyclerAdapter.DeviceItem item, int position) {
        final Device device = item.t;
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(getContext());

        if (intent == null) {
            if (DeviceHandlerRegistry.getHandler(device.type).isHidden()) {
                ToastUtils2.showToast(requireActivity(), new UnknownDeviceTypeException().getLocalizedMessage());
            } else {
                ToastUtils2.showToast(requireActivity(), getString(R.string.tex_no_activity));
            }
            return;
        }

        // 判断离线
        // 离线不能点击
        final int status = OnlineStatus.parseState(AppRegistry.devices.getOrDefault(device.id, JsonUtils.nullNode()));
        if (status == 0) {
            ToastUtils2.showToast(requireActivity(), new DeviceOfflineException().getLocalizedMessage());
            return;
        }

        intent.putExtra("device", device);
        startActivityForResult(intent, 165);
    }

    public final void onFastControlResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            final Intent data = result.getData();

            if (null != data) {
                // 快捷控制入口
                final Intent nextIntent = data.getParcelableExtra("INTENT_KEY_FAST_CONTROL_INTENT");
                // The quick-control screen can return another screen's intent under this key, and
                // that screen is started from here.
                if (null != nextIntent) {
                    startActivity(nextIntent);
                }
            }
        }
    }

    /**
     * Bus handler for added or updated devices: the registry changes at once, and the list only
     * after the delay in addDeviceToList.
     */
    private void onDeviceUpdate(DeviceAddedEvent newEvent) {
        Device newDevice = newEvent.getDevice();
        // 完整添加设备
        AppRegistry.DeviceRegistry.putDevice(newDevice.id, newDevice);

        addDeviceToList(newDevice);
    }

    /**
     * Updates the row first, then the registry's Device object if one is registered for that id.
     */
    private void onPasswordChanged(DevicePasswordChangedEvent event) {
        // 更新设备密码
        deviceAdapter.updateDeviceDetail(event.getDeviceId(), event.getPassword());

        final Device device = AppRegistry.DeviceRegistry.getDevice(event.getDeviceId());

        if (device != null) {
            device.password = event.getPassword();
            AppRegistry.DeviceRegistry.putDevice(event.getDeviceId(), device);
        }
    }

    /**
     * Draws the type's icon over a white circle on a bitmap of the icon's intrinsic size and pins
     * it as a shortcut to a device URI. For a 96×96 icon the circle is centred at (48, 48) with
     * radius 36, leaving a 12 px margin.
     */
    public final void pinDeviceShortcut(@NonNull Device device) {
        final Drawable drawable = Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), DeviceHandlerRegistry.getHandler(device.type).getIconRes())).mutate();

        final int width = Objects.requireNonNull(drawable).getIntrinsicWidth();
        final int height = drawable.getIntrinsicHeight();

        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(width / 2.0f, height / 2.0f, (width / 2.0f) - 12.0f, paint);

        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        // The URI carries the device's id, type and subtype as the query values sn, type and
        // subtype.
        String uriString = MessageFormat.format("device?sn={0}&type={1}&subtype={2}", device.id, device.type, device.subtype);

        ShortcutHelper.addShortcutFromBitmap(requireContext(), device.name, bitmap, uriString);
    }

    /**
     * Sets the list's top padding to the banner height plus the room bar height, e.g. 300 + 120 =
     * 420 px, and keeps the other paddings. With clipToPadding false, rows keep drawing in the
     * padded top area while scrolling. The refresh header is inset by the same height converted to
     * dp.
     */
    public final void adjustListPadding(ListPaddingEvent newEvent) {
        // 计算应有的高度
        int paddingTop = binding.bannerView.getHeight() + binding.layoutRoom.getHeight();
        int paddingLeft = binding.recycle.getPaddingLeft();
        int paddingRight = binding.recycle.getPaddingRight();
        int paddingBottom = binding.recycle.getPaddingBottom();

        binding.recycle.post(() -> {
            binding.recycle.setClipToPadding(false);
            binding.recycle.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            // 回到顶部
            binding.recycle.scrollToPosition(0);

            binding.smartRefresh.setHeaderInsetStart(com.blankj.utilcode.util.ConvertUtils.px2dp(paddingTop));
        });
    }

    /**
     * After 200 ms, and only while the all-devices group is selected, a listed device is updated
     * in place, or else appended with the count posted again. At 400 ms the list and the banner
     * return to the top, after that change.
     */
    public final void addDeviceToList(Device newDevice) {
        binding.recycle.postDelayed(() -> {
            if (groupSubject.getValue().id.intValue() == -1) {
                if (deviceAdapter.findDeviceItem(newDevice.id) != null) {
                    // 存在则刷新
                    deviceAdapter.updateDevice(newDevice.id, newDevice);
                } else {
                    // 不存在则添加
                    deviceAdapter.addData(new RecyclerAdapter.DeviceItem(newDevice, ""));

                    RxBus.getInstance().postSticky(new DeviceCountEvent(deviceAdapter.countDevices(true)));
                }
            }
        }, 200L);

        // 回到顶部
        binding.recycle.postDelayed(() -> {
            binding.recycle.scrollToPosition(0);
            binding.bannerView.onPageSelected(0);
        }, 400L);
    }

    public final void onRefreshRequested(RefreshRequestedEvent newEvent) {
        reloadDevices();
    }

    public final void onHouseUpdated(HouseSelectedEvent newEvent) {
        houseSubject.setValue(newEvent.getHouse());
    }

    public final void onGroupChanged(GroupChangedEvent newEvent) {
        // Acts only on action 2 and only when the changed group is the selected one. The selection
        // then falls back to the room bar's first item, the all-devices entry that loadRooms and
        // reloadDevices put at index 0.
        if (newEvent.getAction() == 2) {
            final Group group = newEvent.getGroup();
            // 变成全部
            if (groupSubject.getValue().id.intValue() == group.id.intValue()) {
                final Group defaultGroup = roomAdapter.getData().get(0);

                groupSubject.setValue(defaultGroup);
                binding.recyclerRoom.scrollToPosition(0);
                refreshDevices();
            }
        }
    }

    public final void onBluetoothEnableResult(ActivityResult result) {
        // When the user turns Bluetooth on from the prompt, the scan is tried again with all of
        // its checks.
        if (result.getResultCode() == Activity.RESULT_OK) {
            tryStartBluetoothScan();
        }
    }

    /**
     * Changes a camera's password on the camera first and on the server second. Connecting as
     * admin with the old password yields the Camera through CameraOnlineCallback. changePassword
     * then runs, the camera is disconnected and released whatever the result, and true leads to
     * the server call. An error at any step ends the chain, so a failed camera change never
     * reaches the server; the HUD covers the whole chain.
     */
    public final void changeCameraPassword(@NonNull Device device, @NonNull String oldPass, @NonNull String newPass) {
        Maybe.<Camera>create(emitter -> {
            new Camera(device.id).connect("admin", oldPass, 0, new CameraOnlineCallback(this, emitter));
        }).flatMap(camera -> {
            return Maybe.<Boolean>create(emitter -> {
                camera.changePassword(oldPass, newPass, result -> {
                    camera.disconnect();
                    camera.release();
                    if (result) {
                        emitter.onSuccess(true);
                    } else {
                        emitter.tryOnError(new Throwable("修改密码失败"));
                    }
                });
            });
        }).flatMap(aBoolean -> {
            // The server receives device.password, the value stored before this change, as the old
            // password, while the camera was given oldPass from the dialog.
            return DeviceApi.changeCameraPassword(device.id, device.password, newPass);
        }).doOnSubscribe(disposable -> {
            showHud();
        }).doFinally(() -> {
            dismissHud();
        }).to(lifecycleUntilDestroy()).subscribe(jsonNode -> {
            deviceAdapter.updateDeviceDetail(device.id, newPass);
            device.password = newPass;
            AppRegistry.DeviceRegistry.putDevice(device.id, device);
            Toast.makeText(requireContext(), R.string.text_change_password_success, Toast.LENGTH_SHORT).show();
        }, error -> {
            ToastUtils2.showToast(requireActivity(), error.getLocalizedMessage());
        });
    }

    /**
     * Horizontal room bar adapter. selectedRoomId starts at -1, the all-devices entry; the
     * matching row is drawn fully opaque with its pointer, and the others are half transparent
     * without one.
     */
    public static class RoomAdapter extends BaseQuickAdapter<Group, BaseViewHolder> {

        public int selectedRoomId = -1;

        public RoomAdapter() {
            super(R.layout.view_recycler_item_device_center_room);
        }

        public static void selectRoom(RoomAdapter adapter, int roomId) {
            adapter.updateSelectedRoom(roomId);
        }

        @Override
        public void convert(BaseViewHolder helper, Group item) {
            bindRoomItem(helper, item);
        }

        public void bindRoomItem(BaseViewHolder holder, Group room) {
            final TextView nameView = holder.getView(R.id.text_name);
            nameView.setText(room.name);

            final View pointerView = holder.getView(R.id.view_pointer);

            // room.id is unboxed for the comparison with the int field, so equal ids match
            // whichever Integer instances hold them.
            if (selectedRoomId == room.id) {
                nameView.setAlpha(1F);
                pointerView.setAlpha(1.0F);
            } else {
                nameView.setAlpha(0.5F);
                pointerView.setAlpha(0);
            }
        }

        /**
         * Rebinds every row so that the previous selection loses its highlight too.
         */
        public final void updateSelectedRoom(int newId) {
            this.selectedRoomId = newId;

            notifyDataSetChanged();
        }

    }

}
