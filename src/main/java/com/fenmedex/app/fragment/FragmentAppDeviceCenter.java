/*
 * Drives the device-center screen: a house title, a horizontal room strip that starts with a
 * synthetic "all devices" group with id -1, and a list of device cards for the selected group.
 * houseState and groupState hold the current selection. Choosing a room or house updates them and
 * reloads devices through loadDevices, which fetches the whole house for id -1 and the room's
 * devices otherwise. Between onStart and onStop a poller fetches online status every 4 seconds or
 * on demand through pollSubject. While the fragment is visible, a Bluetooth LE scan runs for up to
 * 30 seconds and lists nearby devices in a dialog. Event-bus messages, long-press menus and
 * dialogs keep AppContext.deviceRegistry and the adapter in step after renames, password changes,
 * additions and deletions.
 */
package com.fenmedex.app.fragment;

import devicetype.DeviceTypes;
import app.device.profile.DeviceType;

import event.DeviceStatusChangedEvent;
import event.DeviceAddedEvent;
import event.DevicesUpdatedEvent;
import event.GroupRemovedEvent;
import event.HouseChangedEvent;
import event.LayoutChangedEvent;
import event.RefreshRequestedEvent;

import util.LocationServiceChecker;
import text.StringUtils;
import util.DeviceOnlineUtils;

import utils.JsonHelper;
import util.EventBus;
import common.ObservableTransformers;
import common.ShareHelper;
import common.ObservableValue;

import ui.ToastUtils2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.binioter.guideview.Guide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.NearbyDeviceActivity;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.activity.bluetoothConfig.BleScanner;
import com.fenmedex.app.activity.bluetoothConfig.excetion.BleUnauthorizedException;
import com.fenmedex.app.activity.deviceConfig.ActivityAppDeviceAdd;
import com.fenmedex.app.activity.deviceConfig.BluetoothDeviceListDialogFragment;
import com.fenmedex.app.activity.deviceConfig.ConfigDeviceSelectConfigMethodActivity;
import com.fenmedex.app.activity.deviceConfig.ConfigDeviceSelectDeviceTypeActivity;
import com.fenmedex.app.activity.deviceConfig.DeviceConfigFilterFragment;
import com.fenmedex.app.activity.house.ActivityRoomManage;
import com.fenmedex.app.activity.share.ActivityAppShareDeviceInfo;
import com.fenmedex.app.activity.share.AddShareDeviceQRCodeActivity;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.Group;
import com.fenmedex.app.adapter.House;
import com.fenmedex.app.adapter.RecyclerAdapter;
import com.fenmedex.app.application.App;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.ActivityAppDeviceCenterBinding;
import com.fenmedex.app.databinding.ActivityAppDeviceCenterEmptyBinding;
import com.fenmedex.app.databinding.ActivityAppDeviceNameModifyBinding;
import com.fenmedex.app.databinding.ActivityAppDevicePasswordModifyBinding;
import com.fenmedex.app.databinding.ActivityAppDevicePopupwindowBinding;
import com.fenmedex.app.databinding.ViewDialogEditNameBinding;
import com.fenmedex.app.databinding.ViewPopDeviceCenterModifyDeviceMenuBinding;
import com.fenmedex.app.databinding.ViewPopupwindowRoomMoreBinding;
import com.fenmedex.app.exception.PermissionDeniedException;
import com.fenmedex.app.exception.UnknownDeviceTypeException;
import com.fenmedex.app.user.UserManager;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceOfflineException;
import com.fenmedex.app.widget.CenterLayoutManager;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;
import com.pritarel.Camera;

import textevent.TextViewEvents;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import model.GroupType;

import api.DeviceApi2;
import api.GroupRepository;
import api.RoomApi;

import data.AppContext;

import refreshlistener.RefreshMultiListener;
import refreshheader.RefreshHeaderView;

import log.AppLog;

import guide.MenuGuideComponent;
import guide.ScanGuideComponent;

public class FragmentAppDeviceCenter extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnTouchListener, Toolbar.OnMenuItemClickListener {

    public ActivityAppDeviceCenterBinding deviceCenterBinding;
    public ActivityAppDeviceCenterEmptyBinding emptyBinding;

    public NavigationListener navigationListener;

    public RecyclerAdapter deviceAdapter;
    public RoomAdapter roomAdapter;

    /**
     * Read once in onViewCreated from UserManager and passed to the rename, password and delete
     * calls.
     */
    public String token;
    /**
     * Non-null only between onStart and onStop. Pushing any value triggers a status fetch outside
     * the 4-second schedule; loadDevices and loadRoomDevices do this after each list rebuild.
     */
    public PublishSubject pollSubject;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; results go to onFastControlResult.
     */
    public final ActivityResultLauncher<Intent> fastControlLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), FragmentAppDeviceCenter.this::onFastControlResult);

    /**
     * True while a finger is down or moving on the device list. applyDeviceStatus holds back
     * adapter updates until it is false.
     */
    public boolean isTouching = false;
    /**
     * Placeholder house id 0 and group id -1; onViewCreated replaces both ObservableValue
     * instances before anything subscribes to them.
     */
    public ObservableValue<House> houseState = ObservableValue.of(new House(0, App.getContext().getString(R.string.title_my_family)));
    public ObservableValue<Group> groupState = ObservableValue.of(new Group(-1, App.getContext().getString(R.string.text_all_devices),
        GroupType.Room, 1));

    /**
     * Room strip adapter: the row whose Group id equals selectedRoomId is drawn opaque with a
     * visible pointer, and all other rows are dimmed with the pointer hidden.
     */
    public static class RoomAdapter extends BaseQuickAdapter<Group, BaseViewHolder> {

        /**
         * Holds a group id, not a row index. The initial -1 matches the "all devices" entry, so
         * that entry is highlighted before any selection is made.
         */
        public int selectedRoomId = -1;

        public RoomAdapter() {
            super(R.layout.view_recycler_item_device_center_room, null);
        }

        public static void selectRoom(RoomAdapter adapter, int id) {
            adapter.setSelectedPosition(id);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Group item) {
            TextView name = helper.getView(R.id.text_name);
            name.setText(item.name);
            View pointer = helper.getView(R.id.view_pointer);
            // Compares id values, so a freshly built Group with the same id, as created on every
            // reload, still counts as selected.
            if (selectedRoomId == item.id.intValue()) {
                name.setAlpha(1.0F);
                pointer.setAlpha(1.0F);
            } else {
                name.setAlpha(0.5F);
                pointer.setAlpha(0.0F);
            }
        }

        /**
         * The argument is a group id. notifyDataSetChanged redraws every row, because both the old
         * and the new highlighted rows change.
         */
        public final void setSelectedPosition(int groupId) {
            selectedRoomId = groupId;
            notifyDataSetChanged();
        }
    }

    public interface NavigationListener {
        void open();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        deviceCenterBinding = ActivityAppDeviceCenterBinding.inflate(inflater, container, false);
        return deviceCenterBinding.getRoot();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onResume() {
        super.onResume();
        // Cleared on resume; a stale true would keep applyDeviceStatus re-posting instead of
        // applying status.
        isTouching = false;
        refreshDevices();
        deviceCenterBinding.bannerView.refresh();
        // onResume also runs while the fragment is hidden in a show/hide container, so scanning
        // starts only when it is visible; onHiddenChanged handles later switches.
        if (!isHidden()) {
            startBluetoothScan();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visible again: refresh the banner and resume scanning. Hidden: stop the scan and its
        // timer.
        if (!hidden) {
            deviceCenterBinding.bannerView.refresh();
            startBluetoothScan();
        } else {
            stopBluetoothScan();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The poller's chain is bound with autoDisposeOnStop, so a new one is built on every
        // start.
        pollSubject = createStatusPoller();
    }

    @Override
    public void onStop() {
        // Cleared first so loadDevices and loadRoomDevices, which check for null, stop pushing
        // into the poller of the stopped session.
        pollSubject = null;

        stopBluetoothScan();

        super.onStop();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host activity must implement NavigationListener; any other host fails at attach time
        // with IllegalArgumentException.
        if (context instanceof NavigationListener) {
            navigationListener = (NavigationListener) context;
        } else {
            throw new IllegalArgumentException("activity must implements OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        navigationListener = null;

        super.onDetach();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getInstance().toObservable(RefreshRequestedEvent.class).to(autoDispose()).subscribe(event -> onRefreshRequested(event));

        EventBus.getInstance().toStickyObservable(DeviceStatusChangedEvent.class).to(autoDispose()).subscribe(event -> onDeviceStatusChanged(event));

        EventBus.getInstance().toObservable(DeviceAddedEvent.class).to(autoDispose()).subscribe(event -> onDeviceSaved(event));

        EventBus.getInstance().toObservable(GroupRemovedEvent.class).to(autoDispose()).subscribe(event -> onGroupRemoved(event));

        EventBus.getInstance().toObservable(LayoutChangedEvent.class).to(autoDispose()).subscribe(event -> updateListPadding(event));

        // Fresh state objects replace the field initializers, and the house starts with the "all
        // devices" group in its list. The sticky HouseChangedEvent subscription comes after the
        // replacement, so any house it delivers lands in the new houseState.
        House h = new House(0, getString(R.string.title_my_family));
        Group m = new Group(-1, getString(R.string.text_all_devices), GroupType.Room, 1);
        h.groups.add(m);

        houseState = ObservableValue.of(h);
        groupState = ObservableValue.of(m);
        EventBus.getInstance().toStickyObservable(HouseChangedEvent.class).to(autoDispose()).subscribe(event -> onHouseChanged(event));

        // Must run after the state replacement because setupViews subscribes to houseState and
        // groupState; bindListeners needs the adapters that setupViews creates.
        setupViews();
        bindListeners();

        loadToken();

        SharedPreferences sn = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The guide is shown only until showMenuGuide's onShown writes this flag to true.
        boolean isShown = sn.getBoolean("guide_view_device_center_show", false);
        if (!isShown) {
            // Posted so the guide runs after imageLeft is laid out and its on-screen position is
            // known.
            deviceCenterBinding.imageLeft.post(this::showMenuGuide);
        }

        //初始化蓝牙扫描
        bluetoothScanner = new BleScanner(requireContext());
        // Created here, before the first onResume, because startBluetoothScan uses
        // bluetoothScanner without a null check.
        bluetoothScanner.setListener(bluetoothCallback);

    }

    private void loadToken() {
        token = UserManager.getInstance().getToken();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        //配置banner轮播图，首页是否显示banner的标志位
        boolean isBannerVisible = getResources().getBoolean(R.bool.device_center_banner_data_show_and_set_enabled);
        deviceCenterBinding.bannerView.setVisibility(isBannerVisible ? View.VISIBLE : View.GONE);

        // inflateMenu appends to any existing items, so clearing first leaves exactly the items of
        // menu_app_device_center.
        deviceCenterBinding.toolbar.getMenu().clear();
        deviceCenterBinding.toolbar.inflateMenu(R.menu.menu_app_device_center);
        deviceCenterBinding.toolbar.setNavigationIconTint(Color.BLACK);
        deviceCenterBinding.toolbar.setNavigationIcon(R.drawable.homepage_left);
        deviceCenterBinding.toolbar.setOnMenuItemClickListener(this);
        deviceCenterBinding.toolbar.setNavigationOnClickListener(v -> {
            if (navigationListener != null) {
                navigationListener.open();
            }
        });

        deviceCenterBinding.recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Uses the absolute scroll offset rather than dy, so the banner position depends
                // only on where the list currently is.
                int offset = deviceCenterBinding.recycle.computeVerticalScrollOffset();
                deviceCenterBinding.bannerView.setScrollOffset(offset);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());

        deviceCenterBinding.recycle.setHasFixedSize(true);
        deviceCenterBinding.recycle.setItemAnimator(new DefaultItemAnimator());
        deviceCenterBinding.recycle.setLayoutManager(layoutManager);
        // Stops touches from being split across children, so a second finger cannot press a
        // different device card at the same time.
        deviceCenterBinding.recycle.setMotionEventSplittingEnabled(false);

        emptyBinding = ActivityAppDeviceCenterEmptyBinding.inflate(LayoutInflater.from(requireContext()));

        deviceAdapter = new RecyclerAdapter(requireContext());
        deviceAdapter.bindToRecyclerView(deviceCenterBinding.recycle);
        // The empty view stands in for rows when there is no data; setHeaderFooterEmpty(true,
        // true) keeps headers and footers shown alongside it.
        deviceAdapter.setEmptyView(emptyBinding.getRoot());
        deviceAdapter.setHeaderFooterEmpty(true, true);
        deviceAdapter.notifyDataSetChanged();

        deviceCenterBinding.recyclerRoom.setLayoutManager(new CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        deviceCenterBinding.recyclerRoom.setItemAnimator(new DefaultItemAnimator());
        roomAdapter = new RoomAdapter();
        roomAdapter.bindToRecyclerView(deviceCenterBinding.recyclerRoom);
        // A tap sets groupState and the highlight, centres the room chip through
        // CenterLayoutManager, returns the list to the top and reloads. For a real room,
        // loadDevices goes through loadRooms and loadRoomDevices.
        roomAdapter.setOnItemClickListener((adapter, view, position) -> {
            Group group = roomAdapter.getData().get(position);
            groupState.set(group);

            RoomAdapter.selectRoom(roomAdapter, group.id);
            deviceCenterBinding.recyclerRoom.smoothScrollToPosition(position);
            deviceCenterBinding.recycle.scrollToPosition(0);
            loadDevices();
        });

        // Reacts only when the house id changes, because houses with equal ids count as the same.
        // The title updates, the selection falls back to the group with id -1, and devices reload
        // for the new house.
        houseState.observe()
            .distinctUntilChanged((x, y) -> x.id == y.id)
            .to(autoDispose())
            .subscribe(h -> {
                deviceCenterBinding.toolbar.setTitle(h.name);

                // 重新选择"全部设备"
                Group m = new Group(-1, getString(R.string.text_all), GroupType.Room, 1);
                groupState.set(m);

                RoomAdapter.selectRoom(roomAdapter, m.id);
                deviceCenterBinding.recycle.scrollToPosition(0);
                loadDevices();

            }, e -> {
                e.printStackTrace();
                ToastUtils2.show(getActivity(), e.getLocalizedMessage());
            });

        // skip(1) ignores the first emission, so the banner switches house only on later changes.
        houseState.observe()
            .skip(1)
            .distinctUntilChanged((x, y) -> x.id == y.id)
            .to(autoDispose())
            .subscribe(h -> {
                // banner切换家庭
                deviceCenterBinding.bannerView.switchHouse(h.id);
            }, e -> {
                e.printStackTrace();
                ToastUtils2.show(getActivity(), e.getLocalizedMessage());
            });

        // Keeps the room highlight in step with every groupState change, including changes made
        // outside the room strip such as in onGroupRemoved.
        groupState.observe()
            .distinctUntilChanged((x, y) -> x.id.intValue() == y.id.intValue())
            .to(autoDispose())
            .subscribe(g -> {
                RoomAdapter.selectRoom(roomAdapter, g.id);
            }, e -> {
                e.printStackTrace();
                ToastUtils2.show(getActivity(), e.getLocalizedMessage());
            });

        deviceCenterBinding.imageRoomMore.setOnClickListener(v -> {
            ViewPopupwindowRoomMoreBinding menuBinding = ViewPopupwindowRoomMoreBinding.inflate(LayoutInflater.from(requireContext()));
            ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
            dialog.setContentView(menuBinding.getRoot());
            dialog.show();
            menuBinding.textAddRoom.setOnClickListener(v1 -> {
                showAddRoomDialog();
                dialog.dismiss();
            });
            menuBinding.textRoomManage.setOnClickListener(v1 -> {
                Intent intent = new Intent(requireContext(), ActivityRoomManage.class);
                // The whole current House goes as a Parcelable extra, so the room manager starts
                // from the groups held here.
                intent.putExtra("house", (Parcelable) houseState.get());
                startActivity(intent);
                dialog.dismiss();
            });
            menuBinding.textCancel.setOnClickListener(v1 -> {
                dialog.dismiss();
            });
        });
    }


    /**
     * The fast-control screen may return a ready Intent under INTENT_KEY_FAST_CONTROL_INTENT. It
     * is started from here only on RESULT_OK with data present.
     */
    public final void onFastControlResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {

            Intent intent = result.getData().getParcelableExtra("INTENT_KEY_FAST_CONTROL_INTENT");
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    public final void onHouseChanged(HouseChangedEvent event) {
        houseState.set(event.getHouse());
    }

    public final void onRefreshRequested(RefreshRequestedEvent event) {
        loadDevices();
    }

    /**
     * Keeps the adapter row and the registry entry in step with a password change. A serial
     * missing from the registry still updates the adapter but adds nothing to the registry.
     */
    private void onDeviceStatusChanged(DeviceStatusChangedEvent event) {
        deviceAdapter.updatePassword(event.getSn(), event.getPassword());
        Device device = AppContext.deviceRegistry.get(event.getSn());
        if (device != null) {
            device.password = event.getPassword();
            AppContext.deviceRegistry.put(event.getSn(), device);
        }
    }

    /**
     * The registry is updated at once, even when a specific room is shown; only insertSavedDevice
     * touches the list.
     */
    private void onDeviceSaved(DeviceAddedEvent event) {
        Device device = event.getDevice();
        AppContext.deviceRegistry.put(device.sn, device);
        insertSavedDevice(device);
    }

    public final void insertSavedDevice(Device device) {
        // After 200 ms, and only while "all devices" is selected, a serial already in the list is
        // updated in place. A new serial is appended and DevicesUpdatedEvent is posted with the
        // adapter's list; the early return on update skips that event.
        deviceCenterBinding.recycle.postDelayed(() -> {
            // 仅在"全部设备"下更新列表
            if (groupState.get().id.intValue() == -1) {
                if (deviceAdapter.findDevice(device.sn) != null) {
                    deviceAdapter.updateDevice(device.sn, device);
                    return;
                }
                deviceAdapter.addData(new RecyclerAdapter.DeviceItem(device, ""));
                EventBus.getInstance().post(new DevicesUpdatedEvent(deviceAdapter.getDeviceList(true)));
            }
        }, 200);
        // Runs 200 ms after the insert, whatever group is selected, to show the top of the list
        // and reset the banner offset to match.
        deviceCenterBinding.recycle.postDelayed(() -> {
            deviceCenterBinding.recycle.scrollToPosition(0);
            deviceCenterBinding.bannerView.setScrollOffset(0);
        }, 400);
    }

    public final void onGroupRemoved(GroupRemovedEvent event) {
        // Only events of type 2 are handled; all others are ignored.
        if (event.getType() == 2) {
            Group m = event.getGroup();
            if (groupState.get().id.intValue() == m.id.intValue()) {
                // Index 0 holds the "all devices" entry, because loadRooms and loadDevices insert
                // it there and new rooms are appended at the end.
                Group m2 = roomAdapter.getData().get(0); // 全部设备
                groupState.set(m2);

                deviceCenterBinding.recyclerRoom.scrollToPosition(0);
                refreshDevices();
            }
        }
    }

    private void refreshDevices() {
        loadDevices();
    }

    /**
     * Counts chars: "123" is rejected and "1234" is accepted. There is no upper limit and no check
     * on which characters are used.
     */
    private boolean isInvalidPassword(String password) {
        return password.length() < 4;
    }

    @SuppressLint("CheckResult")
    private void loadRooms() {
        // Fetches the current house's rooms behind the loading indicator. The "all devices" group
        // with id -1 is prepended so the strip starts with it.
        RoomApi
            .getRooms(houseState.get().id)
            .doOnSubscribe(d -> showLoading())
            .doFinally(this::hideLoading)
            .to(autoDispose())
            .subscribe(g -> {
                g.add(0, new Group(-1, getString(R.string.text_all_devices), GroupType.Room, 1));
                roomAdapter.setNewData(g);
            }, e -> {
                ToastUtils2.show(getActivity(), e.getLocalizedMessage());
            });
    }

    public final void openDeviceSettings(Device device) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);

        // The settings Intent comes from the device type and carries the Device in a bundle.
        // Request code 162 makes onActivityResult read back a new name and serial.
        Intent intent = DeviceTypes.of(device.type).getSettingsIntent(requireContext(), bundle);
        intent.putExtra("is_light_toolbar", true);

        startActivityForResult(intent, 162);
    }

    /**
     * Routes scanner events to the fragment. Found devices go into one shared dialog; errors lead
     * to a Bluetooth enable request, silence or a toast; and a scan start arms the 30-second
     * timer.
     */
    public static class BluetoothScanCallback implements BleScanner.BleScanListener {

        private final FragmentAppDeviceCenter center;

        public BluetoothScanCallback(FragmentAppDeviceCenter center) {
            this.center = center;
        }

        @Override
        public void onDeviceFound(BleScanner.BleDeviceInfo deviceInfo) {
            // With no dialog open, the first found device creates and shows one. The dismiss
            // listener clears the field so that the next find opens a new dialog.
            if (center.bluetoothDialog == null) {
                center.bluetoothDialog = BluetoothDeviceListDialogFragment.newInstance(null);
                center.bluetoothDialog.show(center.getParentFragmentManager(), center.bluetoothDialog.getClass().getSimpleName());
                center.bluetoothDialog.addDevice(deviceInfo);
                center.bluetoothDialog.setOnDismissListener(dialog -> center.bluetoothDialog = null);
            }

            // Further devices are added only while the dialog's window is showing; finds that
            // arrive when it is not showing are dropped.
            Dialog dialog = center.bluetoothDialog.getDialog();
            if (dialog != null && dialog.isShowing()) {
                center.bluetoothDialog.addDevice(deviceInfo);
            }
        }

        @Override
        public void onError(Exception e) {

            // An unauthorized adapter triggers the system request to enable Bluetooth. Its result
            // arrives in onBluetoothEnableResult, which restarts the scan on RESULT_OK.
            if (e instanceof BleUnauthorizedException) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                center.bluetoothEnableLauncher.launch(enableBtIntent);
            } else if (e instanceof PermissionDeniedException) {
                // ignore.
            } else {
                ToastUtils2.show(center.getActivity(), e.getLocalizedMessage());
            }
        }

        @Override
        public void onScanStarted() {
            center.startScanTimer();
        }
    }

    /**
     * Handle of the running scan timer; stopBluetoothScan disposes and clears it, so each scan
     * start gets a fresh timer.
     */
    public Disposable scanTimer;
    public final int timeoutSeconds = 30;

    private void startScanTimer() {
        // interval emits 0, 1, 2 and so on once per second, and takeWhile stops after 29. The tick
        // with k = 29, about 29 seconds after the start, stops the scan. Errors end the timer
        // quietly, and the chain is bound with autoDisposeOnStop.
        scanTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
            .takeWhile(k -> k < timeoutSeconds)
            .onErrorResumeWith(Observable.empty())
            .compose(ObservableTransformers.applySchedulers())
            .to(autoDisposeOnStop())
            .subscribe(k -> {
                if (k >= timeoutSeconds - 1) {
                    stopBluetoothScan();
                }
            });
    }

    public BleScanner bluetoothScanner;
    public BluetoothDeviceListDialogFragment bluetoothDialog;

    /**
     * Created at construction; onViewCreated hands it to the scanner.
     */
    public final BleScanner.BleScanListener bluetoothCallback = new BluetoothScanCallback(this);

    /**
     * Registered at construction like fastControlLauncher, and used only when the scanner reports
     * BleUnauthorizedException.
     */
    public final ActivityResultLauncher<Intent> bluetoothEnableLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), FragmentAppDeviceCenter.this::onBluetoothEnableResult);

    public final void onBluetoothEnableResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            startBluetoothScan();
        }
    }

    private void startBluetoothScan() {
        // Scanning starts only when every check passes: the SN-filter config flag is off, fine
        // location is granted, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are granted on API 31 and
        // later, location services are on, and a BLE-capable adapter exists and is enabled. A
        // failing check returns without asking for anything.
        boolean isSpecialDeviceConfigFilter = getResources().getBoolean(R.bool.special_device_config_filter_sn);
        boolean hasLocationPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // && binds tighter than ||, so below API 31 this is true without looking at the newer
        // permissions.
        boolean hasBluetoothPermissionAndroid12 =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        if (!isSpecialDeviceConfigFilter && hasLocationPermission && hasBluetoothPermissionAndroid12) {
            if (LocationServiceChecker.isEnabled(requireContext())) {
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (defaultAdapter != null
                    && requireContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                    && defaultAdapter.isEnabled()) {//手机蓝牙打开
                    logger.debug("开始蓝牙搜索");
                    bluetoothScanner.startScan(true);
                }
            }
        }
    }

    private void stopBluetoothScan() {
        // If the scanner was never created, only the timer is handled; a timer that has already
        // ended or been disposed is left alone.
        if (bluetoothScanner != null) {
            logger.debug("停止蓝牙搜索");
            bluetoothScanner.stopScan();
        }
        if (scanTimer != null && !scanTimer.isDisposed()) {
            scanTimer.dispose();
            scanTimer = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        deviceAdapter.setOnItemClickListener(this);
        deviceAdapter.setOnItemLongClickListener(this);
        deviceAdapter.setOnItemChildClickListener(this);

        // The fragment itself is the list's touch listener and tracks isTouching for
        // applyDeviceStatus.
        deviceCenterBinding.recycle.setOnTouchListener(this);
        deviceAdapter.getEmptyView().findViewById(R.id.button_add).setOnClickListener(v -> {
            startAddDevice();
        });
        deviceCenterBinding.smartRefresh.setOnRefreshListener(layout -> {
            refreshDevices();
        });

        // Hidden until the refresh header moves; the listener below shows it whenever i1 is
        // non-zero and hides it again at 0.
        deviceCenterBinding.imagePullDown.setVisibility(View.INVISIBLE);
        deviceCenterBinding.smartRefresh.setOnMultiPurposeListener(new RefreshMultiListener() {

            @Override
            public void onHeaderMoving(RefreshHeaderView header, boolean b, float v, int i1, int i2, int i3) {
                deviceCenterBinding.imagePullDown.setVisibility(i1 == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
        // Only DeviceItem rows open a screen; any other ListItem kind is ignored.
        RecyclerAdapter.ListItem deviceItem = deviceAdapter.getItem(position);
        if (deviceItem instanceof RecyclerAdapter.DeviceItem) {
            openDevice(view, (RecyclerAdapter.DeviceItem) deviceItem, position);
        }
    }

    public final void openDevice(View view, RecyclerAdapter.DeviceItem item, int position) {
        final Device t = item.t;

        // A null Intent means the type has no device screen. Unknown types show
        // UnknownDeviceTypeException's message, and known types show the no-activity text.
        Intent deviceUiIntent = DeviceTypes.of(t.type).getDeviceIntent(getContext());
        if (deviceUiIntent == null) {
            if (DeviceTypes.of(t.type).isUnknown()) {
                ToastUtils2.show(requireActivity(), new UnknownDeviceTypeException().getLocalizedMessage());
            } else {
                ToastUtils2.show(requireActivity(), getString(R.string.tex_no_activity));
            }
            return;
        }

        // Status comes from AppContext.deviceStatus, with an empty JSON node for serials that have
        // no status yet. An online state of 0 blocks opening and shows the offline message.
        int isOnline = DeviceOnlineUtils.getOnlineState(AppContext.deviceStatus.getOrDefault(t.sn, JsonHelper.emptyNode()));
        if (isOnline == 0) {
            ToastUtils2.show(requireActivity(), new DeviceOfflineException().getLocalizedMessage());
            return;
        }

        deviceUiIntent.putExtra("device", t);
        // Request code 165 makes onActivityResult read back the edited Device and an optional opt
        // value.
        startActivityForResult(deviceUiIntent, 165);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RecyclerAdapter.ListItem deviceItem = deviceAdapter.getItem(position);
        if (deviceItem instanceof RecyclerAdapter.DeviceItem) {
            Device t = ((RecyclerAdapter.DeviceItem) deviceItem).t;

            // The offline check runs before any child view is looked at, so every button on an
            // offline card only shows the offline toast.
            int isOnline = DeviceOnlineUtils.getOnlineState(AppContext.deviceStatus.getOrDefault(t.sn, JsonHelper.emptyNode()));
            if (isOnline == 0) {
                ToastUtils2.show(requireActivity(), new DeviceOfflineException().getLocalizedMessage());
                return;
            }

            // Both the gateway config button and the sub-device area open the gateway screen, but
            // only for gateway types whose type supplies an Intent.
            if (view.getId() == R.id.gateway_conf || view.getId() == R.id.layoutSubDev) {
                DeviceType type = DeviceTypes.of(t.type);
                if (type.isGateway()) {
                    Intent intent = type.getGatewayIntent(requireContext());
                    if (intent != null) {
                        intent.putExtra("device", t);
                        startActivity(intent);
                    }
                }
            }

            //打开快控弹窗
            if (view.getId() == R.id.image_fast_control) {
                Intent intent = DeviceTypes.of(t.type).getFastControlIntent(getContext());
                if (intent == null) {
                    if (DeviceTypes.of(t.type).isUnknown()) {
                        ToastUtils2.show(requireActivity(), new UnknownDeviceTypeException().getLocalizedMessage());
                    } else {
                        ToastUtils2.show(requireActivity(), getString(R.string.tex_no_activity));
                    }
                    return;
                }
                //传递device信息给快控弹窗
                intent.putExtra("device", t);
                // Launched through fastControlLauncher so that a returned Intent can be started by
                // onFastControlResult; the slide-in animation replaces the default enter
                // transition.
                fastControlLauncher.launch(intent);
                requireActivity().overridePendingTransition(R.anim.action_bottom_sheet_slide_in, 0);
            }
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        RecyclerAdapter.ListItem deviceItem = deviceAdapter.getItem(position);
        if (deviceItem instanceof RecyclerAdapter.DeviceItem) {
            Device t = ((RecyclerAdapter.DeviceItem) deviceItem).t;
            showDeviceMenu(position, t);
        }

        // Returning true consumes the long press even for non-device rows, so no click follows it.
        return true;
    }

    @SuppressLint("CheckResult")
    public final void showDeviceMenu(int position, Device device) {
        ViewPopDeviceCenterModifyDeviceMenuBinding binding =
            ViewPopDeviceCenterModifyDeviceMenuBinding.inflate(LayoutInflater.from(requireContext()));
        ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // shareState 0 marks the account as the device owner. Sharing is offered only to owners,
        // and only when the build flag enables it.
        boolean isDeviceOwner = device.shareState == 0;
        boolean isDeviceShareEnabled = getResources().getBoolean(R.bool.is_device_share_enabled);
        // 是拥有者且共享功能打开
        if (isDeviceOwner && isDeviceShareEnabled) {
            binding.shareItem.setVisibility(View.VISIBLE);
        } else {
            binding.shareItem.setVisibility(View.GONE);
        }

        //设置设备SN
        binding.deviceNameText.setText(device.sn);
        binding.deviceNameText.setOnClickListener(v -> {
            dialog.dismiss();
            openDeviceSettings(device);
        });

        //设置重命名
        binding.renameItem.setOnClickListener(v -> {
            dialog.dismiss();
            showRenameDialog(device);
        });

        //更改密码
        binding.changePasswordItem.setOnClickListener(v -> {
            dialog.dismiss();
            showChangePasswordDialog(device);
        });

        //删除设备
        binding.deleteItem.setOnClickListener(v -> {
            dialog.dismiss();
            confirmDeleteDevice(device);
        });

        // When ShareHelper reports no support, the QR item keeps its layout-defined visibility and
        // gets no click handler.
        if (ShareHelper.isSupported(requireContext())) {
            binding.qrCodeItem.setVisibility(View.VISIBLE);
            binding.qrCodeItem.setOnClickListener(v -> {
                dialog.dismiss();
                saveDeviceQrCode(device);
            });
        }
        //设备分享
        binding.shareItem.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(requireContext(), ActivityAppShareDeviceInfo.class);
            // A non-empty shareSn takes precedence over the device's own serial for the share
            // screen.
            if (!TextUtils.isEmpty((device).shareSn)) {
                intent.putExtra("sn", device.shareSn);
            } else {
                intent.putExtra("sn", (device).sn);
            }
            startActivity(intent);
        });
        binding.cancelItem.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every menu item is reported as handled, though only select_add_op does anything.
        if (item.getItemId() == R.id.select_add_op) {
            showAddMenu();
        }
        return true;
    }

    public final void showAddMenu() {
        ActivityAppDevicePopupwindowBinding binding = ActivityAppDevicePopupwindowBinding.inflate(LayoutInflater.from(requireContext()));
        ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        binding.textConfigDevice.setText(getText(R.string.new_device_menu_title));
        binding.textAddDevice.setText(R.string.add_device_menu_title);
        binding.textSharedDevice.setVisibility(
            getResources().getBoolean(R.bool.device_center_menu_scan_enabled) ? View.VISIBLE : View.GONE);
        binding.textNearbyDevice.setVisibility(
            getResources().getBoolean(R.bool.device_center_menu_nearly_device_enabled) ? View.VISIBLE : View.GONE);
        //绑定中心功能
        binding.textAddDevice.setOnClickListener(view -> {

            Intent intent = new Intent(requireActivity(), ActivityAppDeviceAdd.class);
            intent.putExtra("show_add_configured_device_title", true);
            // The current room is passed only when a real room is selected; with "all devices" (id
            // -1) the add screen gets no room extras.
            if (groupState.get().id != -1) {
                intent.putExtra("room_id", groupState.get().id);
                intent.putExtra("room_name", groupState.get().name);
            }

            startActivity(intent);
            dialog.dismiss();
        });
        //配网功能
        binding.textConfigDevice.setOnClickListener(view -> {
            startAddDevice();
            dialog.dismiss();
        });
        //分享
        binding.textSharedDevice.setOnClickListener(view -> {
            showShareQrCode();
            dialog.dismiss();
        });
        //附近设备功能
        binding.textNearbyDevice.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), NearbyDeviceActivity.class));
            dialog.dismiss();
        });
        binding.textCancel.setOnClickListener(view -> dialog.dismiss());
    }

    public final void showShareQrCode() {
        startActivity(new Intent(requireContext(), AddShareDeviceQRCodeActivity.class));
    }

    public final void startAddDevice() {
        // Three flows in fixed priority: the guided type picker when its flag is set, otherwise
        // the SN-filter screen, otherwise the config-method picker.
        if (getResources().getBoolean(R.bool.is_config_guide_enabled)) {
            startActivity(new Intent(requireContext(), ConfigDeviceSelectDeviceTypeActivity.class));
            return;
        }
        if (getResources().getBoolean(R.bool.special_device_config_filter_sn)) {
            Intent intent = SimpleContainerActivity.createIntent(requireContext(), DeviceConfigFilterFragment.class, null,
                "输入设备SN");
            intent.putExtra("is_light_toolbar", true);
            startActivity(intent);
            return;
        }
        startActivity(new Intent(requireContext(), ConfigDeviceSelectConfigMethodActivity.class));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN and MOVE set the flag, and UP and CANCEL clear it. Other actions, such as extra
        // pointers going down or up, leave it unchanged.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                break;
        }
        // Returning false leaves the event to the RecyclerView, so scrolling and item clicks still
        // work.
        return false;
    }

    private void applyDeviceStatus(final JsonNode status) {
        // While the list is touched, the same status is re-posted to the list's message queue and
        // retried until the touch ends. Only the "dev" part is handed to the adapter.
        if (isTouching) {
            deviceCenterBinding.recycle.post(() -> applyDeviceStatus(status));
        } else {
            deviceAdapter.updateStatus(status.path("dev"));
        }
    }

    @SuppressLint("CheckResult")
    private PublishSubject createStatusPoller() {
        // Manual pokes and a 4-second interval that fires at once are merged and ignored while the
        // fragment is hidden. Each tick becomes the list of every serial in
        // AppContext.deviceRegistry and goes to DeviceApi2.getDeviceStatus. switchMapMaybe drops a
        // request still running when a newer tick arrives, and onErrorComplete turns a failed
        // request into no result so polling continues.
        PublishSubject pollSubject = PublishSubject.create();

        // Responses whose toString equals the previous one are skipped. Stream errors are only
        // printed, and the returned subject lets callers request an extra fetch.
        Observable.merge(
                (Observable) pollSubject,
                Observable.interval(0, 4000, TimeUnit.MILLISECONDS))
            .observeOn(AndroidSchedulers.mainThread())
            .filter(k -> !isHidden())
            .map(k -> deviceAdapter.getData())
            .map(l -> AppContext.deviceRegistry
                .values()
                .stream()
                .map(d -> d.sn)
                .collect(Collectors.toList()))
            .switchMapMaybe(s -> DeviceApi2.getDeviceStatus(s).onErrorComplete())
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .distinctUntilChanged((o1, o2) -> TextUtils.equals(o1.toString(), o2.toString()))
            .compose(ObservableTransformers.applySchedulers())
            .to(autoDisposeOnStop())
            .subscribe(this::applyDeviceStatus, Throwable::printStackTrace);

        return pollSubject;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every handled request needs RESULT_OK with data; cancelled results are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if (requestCode == 165) {
            // Request 165 (device screen): the returned Device replaces the registry entry and its
            // name is shown. opt "modifyPassword" also updates the password, and "bind" opens the
            // add screen for that serial.
            Device device = data.getParcelableExtra("device");
            AppContext.deviceRegistry.put(device.sn, device);
            deviceAdapter.updateName(device.sn, device.name);

            String opt = data.getStringExtra("opt");
            if ("modifyPassword".equals(opt)) {
                deviceAdapter.updatePassword(device.sn, device.password);
            } else if ("bind".equals(opt)) {
                Intent intent = new Intent(requireContext(), ActivityAppDeviceAdd.class);
                intent.putExtra("dev_id", device.sn);
                startActivity(intent);
            }
        } else if (requestCode == 162) {
            // Request 162 (settings): only the name is taken over. The registry is updated when it
            // knows the serial, and the adapter in every case.
            String name = data.getStringExtra("name");
            String deviceId = data.getStringExtra("sn");

            Device d = AppContext.deviceRegistry.get(deviceId);
            if (d != null) {
                d.name = name;
                AppContext.deviceRegistry.put(deviceId, d);
            }
            deviceAdapter.updateName(deviceId, name);
        } else if (requestCode == 54) {
            // Request 54 reloads the current list.
            loadDevices();
        }
    }

    public final void updateListPadding(LayoutChangedEvent event) {
        //动态设置recycle的topPadding
        int paddingTop = deviceCenterBinding.bannerView.getHeight() + deviceCenterBinding.layoutRoom.getHeight();
        final int paddingLeft = deviceCenterBinding.recycle.getPaddingLeft();
        final int paddingRight = deviceCenterBinding.recycle.getPaddingRight();
        final int paddingBottom = deviceCenterBinding.recycle.getPaddingBottom();

        deviceCenterBinding.recycle.post(() -> {
            // With clipToPadding off, rows stay drawn in the padded area while scrolling. The
            // refresh header inset is set in dp, converted from the pixel padding.
            deviceCenterBinding.recycle.setClipToPadding(false);
            deviceCenterBinding.recycle.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            deviceCenterBinding.recycle.scrollToPosition(0);
            deviceCenterBinding.smartRefresh.setHeaderInsetStart(com.blankj.utilcode.util.ConvertUtils.px2dp(paddingTop));
        });
    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    public final void showRenameDialog(Device device) {
        ActivityAppDeviceNameModifyBinding binding =
            ActivityAppDeviceNameModifyBinding.inflate(LayoutInflater.from(requireContext()));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(binding.getRoot());
        binding.name.setText(device.name);

        AlertDialog dialog = builder.show();

        binding.name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Limits the name to 30 bytes in the platform default charset, UTF-8 on Android:
                // 11 CJK characters are 33 bytes and get cut by StringUtils.truncateBytes. The
                // setText below re-enters this watcher with the shortened text.
                String trim = s.toString().trim();
                int strLen = ((String) trim).getBytes().length;
                if (strLen > 30) {
                    String nameStr = StringUtils.truncateBytes(trim, 30);
                    binding.name.setText(nameStr);
                    binding.name.setSelection(nameStr.length());
                }
            }
        });

        binding.cancel.setOnClickListener(v -> dialog.dismiss());
        binding.confirm.setOnClickListener(v -> {
            // The untrimmed text is sent. On success the Device and the registry take the new name
            // and the list reloads; on failure the dialog stays open and a toast is shown.
            final String nickname = binding.name.getText().toString();

            DeviceApi2.rename(token, device.sn, nickname)
                .to(autoDispose())
                .subscribe(o -> {
                    device.name = nickname;
                    AppContext.deviceRegistry.put(device.sn, device);

                    dialog.dismiss();

                    refreshDevices();

                }, e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));
        });
    }

    @SuppressLint("CheckResult")
    public final void showChangePasswordDialog(Device device) {
        ActivityAppDevicePasswordModifyBinding binding =
            ActivityAppDevicePasswordModifyBinding.inflate(LayoutInflater.from(requireContext()));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(binding.getRoot());
        AlertDialog dialog = builder.show();
        binding.cancel.setOnClickListener(v -> dialog.dismiss());
        binding.confirm.setOnClickListener(v -> {
            String oldPassword = binding.existDeviceOldPasswd.getText().toString();
            String newPassword = binding.existDeviceNewPasswd.getText().toString();
            String confirmPassword = binding.existDeviceReNewPasswd.getText().toString();
            // Checks run in field order and stop at the first failure, marking that field: old
            // password at least 4 chars, then new password at least 4 chars, then confirmation
            // equal to the new password.
            if (oldPassword.isEmpty() || isInvalidPassword(oldPassword)) {
                binding.existDeviceOldPasswd.setError(getString(R.string.old_password_invalid));
                binding.existDeviceOldPasswd.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(newPassword) || isInvalidPassword(newPassword)) {
                binding.existDeviceNewPasswd.setError(getString(R.string.new_password_invalid));
                binding.existDeviceNewPasswd.requestFocus();
                return;
            }

            if (!newPassword.equals(confirmPassword)) {
                binding.existDeviceReNewPasswd.setError(
                    getString(R.string.confirm_that_the_password_is_not_the_same_as_the_new_password));
                binding.existDeviceReNewPasswd.requestFocus();
                return;
            }

            dialog.dismiss();
            // Type 64 takes the direct camera-connection path; every other type changes its
            // password through the server API.
            if (device.type == 64) {
                changeCameraPassword(device, oldPassword, newPassword);
            } else {
                DeviceApi2.changePassword(token, device.sn, oldPassword, newPassword)
                    .to(autoDispose())
                    .subscribe(t -> {
                        // The adapter, the Device object and the registry all take the new
                        // password so that later screens see it.
                        deviceAdapter.updatePassword(device.sn, newPassword);
                        device.password = newPassword;
                        AppContext.deviceRegistry.put(device.sn, device);

                        Toast.makeText(requireContext(), R.string.text_change_password_success, Toast.LENGTH_SHORT)
                            .show();
                    }, e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));
            }

        });

    }

    @SuppressLint("CheckResult")
    public final void confirmDeleteDevice(Device device) {
        // Not cancelable, so only the two buttons close it.
        new AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_delete_device)
            .setMessage(R.string.msg_warning_delete)
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                // Type 64 is removed through DeviceApi2.deleteCamera; other types through the
                // token-based delete, behind a loading indicator.
                if (device.type == 64) {
                    deleteCameraDevice(device.sn);
                } else {
                    DeviceApi2.delete(token, device.sn)
                        .doOnSubscribe(d -> showLoading())
                        .doFinally(this::hideLoading)
                        .to(autoDispose())
                        .subscribe(t -> {
                            // Registry and adapter are both purged before DevicesUpdatedEvent is
                            // posted with the registry's list.
                            AppContext.deviceRegistry.remove(device.sn);
                            deviceAdapter.removeDevice(device.sn);

                            EventBus.getInstance().post(new DevicesUpdatedEvent(AppContext.deviceRegistry.getDeviceList()));

                        }, e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));
                }

            })
            .show();
    }

    @SuppressLint("CheckResult")
    public final void deleteCameraDevice(String sn) {
        // Errors are toasted and then completed, so subscribe needs no error handler.
        DeviceApi2.deleteCamera(sn)
            .doOnSuccess(t -> {
                AppContext.deviceRegistry.remove(sn);
                deviceAdapter.removeDevice(sn);

                EventBus.getInstance().post(new DevicesUpdatedEvent(deviceAdapter.getDeviceList(true)));

            })
            .doOnError(e -> ToastUtils2.show(getActivity(), e.getLocalizedMessage()))
            .onErrorComplete()
            .to(autoDispose())
            .subscribe();
    }

    @SuppressLint("CheckResult")
    public final void changeCameraPassword(Device device, String oldPassword, String newPassword) {
        // Three steps run in order: connect as admin with the old password (CameraConnectCallback
        // emits the camera or an error), change the password on the camera, then report it to the
        // server. The camera is disconnected and released after the change whatever the outcome,
        // and a failure at any step skips the later steps and ends in the error toast.
        Maybe
            .<Camera>create(emitter -> {
                Camera camera = new Camera(device.sn);
                camera.connect("admin", oldPassword, 0, new CameraConnectCallback(FragmentAppDeviceCenter.this, emitter));
            })
            .flatMap(camera -> {
                return Maybe.<Boolean>create(emitter -> {
                    camera.changePassword(oldPassword, newPassword, isSuccess -> {
                        camera.disconnect();
                        camera.release();
                        if (isSuccess) {
                            emitter.onSuccess(Boolean.TRUE);
                        } else {
                            emitter.tryOnError(new Throwable("修改密码失败"));
                        }
                    });
                });
            })
            .flatMap(success -> {
                // The server receives the password stored on the Device together with the new one.
                return DeviceApi2.updateCameraPassword(device.sn, device.password, newPassword);
            })
            .doOnSubscribe(d -> {
                showLoading();
            })
            .doFinally(this::hideLoading)
            .to(autoDispose())
            .subscribe(t -> {
                deviceAdapter.updatePassword(device.sn, newPassword);
                device.password = newPassword;
                AppContext.deviceRegistry.put(device.sn, device);

                Toast.makeText(requireContext(), R.string.text_change_password_success, Toast.LENGTH_SHORT)
                    .show();

            }, e -> {
                ToastUtils2.show(requireActivity(), e.getLocalizedMessage());
            });
    }

    @SuppressLint("CheckResult")
    public final void loadDevices() {
        // 全部设备
        if (groupState.get().id == -1) {
            // retry(5) resubscribes up to five times after a failure, so up to six requests are
            // made before the error is toasted and completed.
            DeviceApi2.getDeviceCenter()
                .retry(5)
                .doOnSuccess(h -> {
                    // The fetched house becomes the current state. Its groups list gets the "all
                    // devices" entry at index 0 and feeds the room strip.
                    houseState.set(h.getHouse());
                    ArrayList<Group> g = houseState.get().groups;
                    g.add(0, new Group(-1, getString(R.string.text_all_devices), GroupType.Room, 1));
                    roomAdapter.setNewData(g);
                })
                .doOnSuccess(h -> {
                    ArrayList<Device> result = h.getHouse().devices;

                    ArrayList<RecyclerAdapter.DeviceItem> items = new ArrayList<>();
                    for (Device d : result) {
                        RecyclerAdapter.DeviceItem item = new RecyclerAdapter.DeviceItem(d, "");
                        items.add(item);
                    }

                    // Names are ordered with a Collator for the default locale, so the order
                    // follows language rules rather than raw char codes.
                    Collections.sort(items, (x, y) -> {
                        return Collator.getInstance(Locale.getDefault()).compare(x.t.name, y.t.name);
                    });

                    // Clearing before addData replaces the whole list instead of merging it with
                    // old rows.
                    deviceAdapter.setNewData(null);
                    deviceAdapter.addData(items);

                })
                .doOnSuccess(h -> EventBus.getInstance().post(new DevicesUpdatedEvent(AppContext.deviceRegistry.getDeviceList())))
                .doOnSuccess(h -> {
                    // Pokes the poller so statuses for the new list are fetched now rather than at
                    // the next 4-second tick.
                    if (pollSubject != null) {
                        pollSubject.onNext(1L);
                    }
                    emptyBinding.viewLoading.setVisibility(View.GONE);
                })
                .doFinally(() -> {
                    // Runs on success, error and dispose, so the pull-to-refresh spinner and the
                    // loading indicator stop in every case.
                    deviceCenterBinding.smartRefresh.finishRefresh();
                    hideLoading();
                })
                .doOnError(e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()))
                .onErrorComplete()
                .to(autoDispose())
                .subscribe();
        } else {
            // For a real room, the room list and the room's devices are fetched independently.
            loadRooms();
            loadRoomDevices();
        }
    }

    @SuppressLint("CheckResult")
    public final void loadRoomDevices() {
        GroupRepository
            .getRoomDevices(requireContext(), token, groupState.get().id)
            .doFinally(() -> {
                deviceCenterBinding.smartRefresh.finishRefresh();
            })
            .to(autoDispose())
            .subscribe(ds -> {
                // Same rebuild as for "all devices": clear, build DeviceItems, sort names by
                // locale, add, then poke the poller. On error the list is emptied and the loading
                // view is hidden.
                emptyBinding.viewLoading.setVisibility(View.GONE);

                deviceAdapter.setNewData(null);
                ArrayList<RecyclerAdapter.DeviceItem> items = new ArrayList<>();
                for (Device d : ds) {
                    RecyclerAdapter.DeviceItem item = new RecyclerAdapter.DeviceItem(d, "");
                    items.add(item);
                }
                Collections.sort(items, (x, y) -> {
                    return Collator.getInstance(Locale.getDefault()).compare(x.t.name, y.t.name);
                });
                deviceAdapter.addData(items);

                deviceAdapter.notifyDataSetChanged();

                if (pollSubject != null) {
                    pollSubject.onNext(1L);
                }
            }, e -> {
                AppLog.error(e.toString());
                emptyBinding.viewLoading.setVisibility(View.GONE);
                deviceAdapter.setNewData(null);
                ToastUtils2.show(getActivity(), e.getLocalizedMessage());
            });
    }

    public final void saveDeviceQrCode(Device device) {
        // The type's icon is drawn over a white disc. For a 96×96 icon the circle is centred at
        // (48, 48) with radius 48 − 12 = 36 px. mutate() keeps the bounds change off the shared
        // drawable state.
        Drawable drawable = Objects.requireNonNull(ContextCompat.getDrawable(requireContext(),
            DeviceTypes.of(device.type).getIconRes())).mutate();
        int iconWidth = Objects.requireNonNull(drawable).getIntrinsicWidth();
        int iconHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(iconWidth / 2.0F, iconHeight / 2.0F, iconWidth / 2.0F - 12, paint);
        drawable.setBounds(0, 0, iconWidth, iconHeight);
        drawable.draw(canvas);

        // The link names the device by serial, type and subtype, e.g. type 64 gives "&type=64";
        // ShareHelper shares it together with the name and the icon bitmap.
        String uri = MessageFormat.format("device?sn={0}&type={1}&subtype={2}", device.sn, device.type,
            device.subType);

        ShareHelper.share(requireContext(), device.name, bitmap, uri);
    }

    public final void showMenuGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(deviceCenterBinding.imageLeft).setAlpha(150).setHighTargetCorner(20).setHighTargetPadding(10).setOverlayTarget(false).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void onShown() {
                // The flag is written when the guide is shown rather than when it is dismissed, so
                // leaving early still counts as seen.
                SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit();
                sp.putBoolean("guide_view_device_center_show", true);
                sp.apply();
            }

            @Override
            public void onDismiss() {
                // Dismissing the menu guide chains into the guide for imageRight, so the two
                // guides appear one after the other.
                showDeviceGuide();
            }
        });
        builder.addComponent(new MenuGuideComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(requireActivity());
    }

    public final void showDeviceGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(deviceCenterBinding.imageRight).setAlpha(150).setHighTargetCorner(20).setHighTargetPadding(10).setOverlayTarget(false).setOutsideTouchable(false);
        builder.addComponent(new ScanGuideComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(requireActivity());
    }

    private void showAddRoomDialog() {
        ViewDialogEditNameBinding binding = ViewDialogEditNameBinding.inflate(LayoutInflater.from(requireContext()));
        // Same 30-byte limit as the rename dialog, applied to the room name as it is typed.
        TextViewEvents.textChanges(binding.editName)
            .to(autoDispose())
            .subscribe(event -> {
                String trim = event.text().toString().trim();
                int strLen = trim.getBytes().length;
                if (strLen > 30) {
                    String nameStr = StringUtils.truncateBytes(trim, 30);
                    binding.editName.setText(nameStr);
                    binding.editName.setSelection(nameStr.length());
                }
            });
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.title_add_room);
        builder.setMessage(R.string.text_input_room_name_1);
        builder.setView(binding.getRoot());
        builder.setNegativeButton(R.string.common_button_cancel, null);
        // The positive button gets a null listener here and its real listener after show(). That
        // listener dismisses only when validation passes, so an empty name keeps the dialog open.
        builder.setPositiveButton(R.string.common_button_ok, null);
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String newName = binding.editName.getText().toString().trim();
            if (TextUtils.isEmpty(newName)) {
                binding.editName.setError(getString(R.string.msg_error_cannot_be_empty));
                binding.editName.requestFocus();
                return;
            }
            dialog.dismiss();
            GroupRepository
                .addRoom(houseState.get().id, newName)
                .doOnSubscribe(d -> showLoading())
                .doFinally(this::hideLoading)
                .to(autoDispose())
                .subscribe(j -> {
                    // The new room id is read from group_id, or 0 when it is missing. The room is
                    // appended at the end, after the "all devices" entry.
                    int id = j.path("group_id").asInt(0);
                    Group m = new Group(id, newName, GroupType.Room, 1);
                    roomAdapter.addData(roomAdapter.getData().size(), m);
                }, e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));
        });
    }
}
