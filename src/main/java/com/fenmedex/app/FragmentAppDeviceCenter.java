/*
 * Shows the home device list: a scene header, group rows and device rows from the server, plus
 * unregistered devices found by a bound local discovery service. onCreateView wires the list and
 * adapter, then refreshAll loads scenes, the device and group list and user info; the list
 * callback fills the adapter, then requests device info and a status poll. While resumed and not
 * hidden, a Timer polls device status every 4000 ms on the main thread, and status updates wait
 * while a finger is on the list. Menus and dialogs call the device, group and scene APIs and then
 * reload; onActivityResult matches results by request code.
 */
package com.fenmedex.app;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenmedex.app.account.AvatarCallback;
import com.fenmedex.app.account.JsonCallback;
import com.fenmedex.app.account.UserInfo;
import com.fenmedex.app.account.UserSession;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.Group;
import com.fenmedex.app.adapter.GroupTypeMapper;
import com.fenmedex.app.adapter.RecyclerAdapter;
import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.component.ErrorCode;
import com.fenmedex.app.component.MyApplication;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.app.storage.DeviceStore;
import com.fenmedex.app.util.AppInitializer;
import com.fenmedex.app.util.DataRequester;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.util.DeviceStatusHelper;
import com.fenmedex.app.util.GroupApi;
import com.fenmedex.app.util.GroupApi2;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.SceneApi;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.LoadingDialog;
import com.fenmedex.app.widget.ToastUtil;
import com.orhanobut.logger.Logger;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that owns the device list adapter, the scene adapter and the polling timer. It is also
 * its own touch listener and item listener, so taps, long-presses and child-view clicks on the
 * list all arrive back here.
 */
public class FragmentAppDeviceCenter extends BaseFragment
        implements View.OnTouchListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Root drawer of the layout, bound by ButterKnife in onCreateView and released by
     * unbinder.unbind() in onDestroyView.
     */
    @BindView(R.id.layoutDeviceCenterDrawer)
    DrawerLayout drawerLayout;
    /**
     * Main list. It holds the scene header, group rows, registered device rows and nearby device
     * rows, all in the one deviceAdapter.
     */
    @BindView(R.id.layout_device_center_recycler)
    RecyclerView mRecycle;
    /**
     * Pull-to-refresh container. Its listener calls refreshAll, and deviceListCallback.onFinish
     * turns the spinner off whether the list request succeeded or failed.
     */
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar tb;
    /**
     * ButterKnife binding handle from onCreateView. onDestroyView unbinds it before
     * super.onDestroyView so the bound views are released with the view tree.
     */
    Unbinder unbinder;
    String deviceArg = "arg_device";
    /**
     * Scene list filled by loadScenes. setScenes hands this same list object to sceneAdapter, so
     * clearing and refilling it here changes what the adapter shows.
     */
    List<Scene> scenes = new ArrayList<>();
    // scene
    private SceneAdapter sceneAdapter;
    /**
     * Scene requests. onHiddenChanged and onPause cancel them, and the scene confirm dialog uses
     * this same instance for setScene.
     */
    private SceneApi sceneApi = new SceneApi();
    private RecyclerAdapter deviceAdapter;
    /**
     * Shared device requests: list, info, status, delete and commands. deviceApi.cancel() runs on
     * hide, on pause and in onDestroyView. The password and rename dialogs create their own
     * DeviceApi instead.
     */
    private final DeviceApi deviceApi = new DeviceApi();
    private GroupApi2 logRequest = new GroupApi2();
    /**
     * Used only by MyBroadcastReceiver to load the devices of one room into groupCallback.
     */
    private GroupApi roomApi = new GroupApi();
    /**
     * Host activity cast in onAttach. The toolbar navigation click is forwarded to it.
     */
    private OnFragmentInteractionListener listener;
    /**
     * The inner layoutView of the inflated layout, not the inflated root. showAddPopup anchors its
     * popup here.
     */
    private View rootView;
    /**
     * Type of the group last long-pressed, set by showGroupMenu and passed as "devType" when the
     * group is opened for editing.
     */
    private int groupDeviceType;
    // scene
    private RecyclerView sceneListSmall;
    /**
     * Container of the compact strip. Its visibility also tells createSceneHolder which item
     * layout to inflate.
     */
    private LinearLayout homePageLayout;
    /**
     * Rotation animator for the scene being switched. It is held in a field so the setScene
     * success and failure callbacks can end it; a newer switch replaces the reference.
     */
    private ObjectAnimator sceneAnimator;
    /**
     * Holds the latest DataRequester. initDeviceRequest creates one, onCreateView then replaces
     * it, and onHiddenChanged cancels whichever is current.
     */
    private DataRequester deviceListRequest;
    // boolean
    private boolean firstLoad = true;
    /**
     * Lets PhoneUtils.init run on the first onStart of this instance only.
     */
    private boolean firstStart = true;
    /**
     * True between ACTION_DOWN/ACTION_MOVE and ACTION_UP/ACTION_CANCEL on the list. While it is
     * true, updateDevice re-posts status updates instead of changing rows under the finger.
     */
    private boolean touching = false;
    // service
    private LocalDiscoverService.LocalBinder localBinder = null;
    /**
     * Non-null from the bindService request until unbindLocalService, so a later onStart does not
     * bind a second time.
     */
    private ServiceConnection serviceConnection = null;
    // timer
    private Timer pollTimer;
    // String
    private String selectedSn;
    private String selectedName;
    /**
     * Name and id of the group whose menu was opened last, read by the edit-group click and by
     * showRenameGroupDialog to prefill its text.
     */
    private String selectedGroupName;
    private String selectedGroupId;
    // broadCastReceiver
    private MyBroadcastReceiver roomChangeReceiver = new MyBroadcastReceiver();
    // cache
    ArrayList<String> deviceSns = new ArrayList<>();

    /**
     * Mirrors the last onHiddenChanged value. onResume and onPause read it so they do not start or
     * stop polling while the fragment is hidden, where onHiddenChanged already stopped it.
     */
    boolean hidden = false;

    /**
     * Creates the fragment with the given home string stored in its arguments under "device_home".
     */
    public static FragmentAppDeviceCenter newInstance(String home) {
        FragmentAppDeviceCenter fragmentAppDeviceCenter = new FragmentAppDeviceCenter();
        Bundle args = new Bundle();
        args.putString("device_home", home);
        fragmentAppDeviceCenter.setArguments(args);
        return fragmentAppDeviceCenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public Animation onCreateAnimation(int a, boolean b, int c) {
        if (b) loadScenes();
        return super.onCreateAnimation(a, b, c);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // init layout
        final View rootView = inflater.inflate(R.layout.activity_app_device_center, container, false);
        // Binds the @BindView fields. It must run before mRecycle, mSwipeRefreshLayout or tb are
        // used below.
        unbinder = ButterKnife.bind(this, rootView);
        this.rootView = rootView.findViewById(R.id.layoutView);

        //scene
        sceneListSmall = rootView.findViewById(R.id.recyclerViewSceneSmall);
        homePageLayout = rootView.findViewById(R.id.layoutHomePageSmall);

        // init device list
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The adapter is bound before setEmptyView and setHeaderView, because those attach their
        // views to the list that the adapter is bound to.
        mRecycle.setHasFixedSize(true);
        mRecycle.setItemAnimator(new DefaultItemAnimator());
        mRecycle.setLayoutManager(layoutManager);
        mRecycle.setMotionEventSplittingEnabled(false);

        deviceAdapter = new RecyclerAdapter(getContext());

        deviceAdapter.bindToRecyclerView(mRecycle);
        deviceAdapter.notifyDataSetChanged();
        // Empty view inflated from a layout. Its imageSearch button is wired further down to
        // openAddDevice.
        deviceAdapter.setEmptyView(R.layout.activity_app_device_center_empty);

        // init scene view on top of the list
        View header = inflater.inflate(R.layout.view_device_center_recycler_header_scene, mRecycle, false);
        sceneAdapter = new SceneAdapter();
        // The header scene grid uses four columns, laid out vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        ((RecyclerView) header.findViewById(R.id.recyclerViewScene)).setLayoutManager(staggeredGridLayoutManager);
        ((RecyclerView) header.findViewById(R.id.recyclerViewScene)).setAdapter(sceneAdapter);
        // add view to header
        deviceAdapter.setHeaderView(header);
        // Keeps the header visible even when the device list is empty, so scenes can still be
        // switched without any devices.
        deviceAdapter.setHeaderFooterEmpty(true, true);
        deviceAdapter.setOnItemClickListener(this);
        deviceAdapter.setOnItemLongClickListener(this);
        deviceAdapter.setOnItemChildClickListener(this);
        // touch
        mRecycle.setOnTouchListener(this);
        mRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 0 is the header row. For example, once the first visible position is 1,
                // the header is off screen, so the compact strip is shown with a horizontal layout
                // manager and the same sceneAdapter; at 0 the strip is hidden again.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition > 0) {
                    homePageLayout.setVisibility(View.VISIBLE);
                    sceneListSmall.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    sceneListSmall.setAdapter(sceneAdapter);
                } else {
                    homePageLayout.setVisibility(View.GONE);
                }
            }
        });

        // Add Btn
        deviceAdapter
                .getEmptyView()
                .findViewById(R.id.imageSearch)
                .setOnClickListener(v -> {
                    openAddDevice();
                });

        // initLogs also creates a DataRequester via initDeviceRequest. The requester assigned just
        // below replaces it in the deviceListRequest field.
        initLogs();

        // Refresh
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color_primary_dark);
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshAll);

        // init Toolbar
        setupToolbar();

        deviceListRequest = new DataRequester();
        // The same user id is passed to the crash reporter, the statistics SDK and the push SDK,
        // so all three identify the same account.
        deviceListRequest.requestData(logCallback);

        // bugly
        String id = UserSession.getCurrent().getUserId();
        CrashReport.setUserId(id);
        //灯塔
        StatConfig.setCustomUserId(getContext(), id);
        //信鸽
        XGPushManager.registerPush(getContext(), id);

        // First load of scenes, the device and group list and user info. A swipe refresh and the
        // rename, scene and delete-group success callbacks call this same method again.
        refreshAll();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            this.hidden = true;
            stopPolling();
            if (sceneApi != null) sceneApi.cancel();
            deviceApi.cancel();
            if (deviceListRequest != null) deviceListRequest.cancel();
        } else {
            startPolling();
            this.hidden = false;
        }
    }

    private void initLogs() {
        // Requests the group list with argument 0 and only logs the response or the error message.
        logRequest.getGroupList(0, new ApiCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(JSONObject rsp) {
                Log.i("Device_center", rsp.toString());
            }

            @Override
            public void onFailure(ApiException exception) {
                Log.e("Device_center", exception.getLocalizedMessage());
            }
        });
        // Constructed for its side effects only; the instance is not kept.
        new AppInitializer(getActivity());
        initDeviceRequest();
    }

    private void initDeviceRequest() {
        // init request
        deviceListRequest = new DataRequester();
        deviceListRequest.requestConfig(errorCallback);
    }

    /**
     * Scenes, devices and user info are requested independently, and each callback updates its own
     * part of the screen, so they may finish in any order.
     */
    private void refreshAll() {
        loadScenes();
        loadDevices();
        loadUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        bindLocalService();
        // PhoneUtils.init runs only on the first start of this instance. Binding the discovery
        // service is requested on every start and kept if already bound.
        if (this.firstStart) {
            PhoneUtils.init(getActivity(), false, false);
            this.firstStart = false;
        }
    }

    /**
     * The info response arrives in infoCallback, which passes its "info" object to the adapter.
     */
    private void loadDeviceInfo(String[] deviceSns) {
        deviceApi.getInfo(deviceSns, infoCallback);
    }

    private void updateDevice(final JSONObject status) {
        // Runs on the main thread. While touching, the same status object is posted to the next
        // loop pass again and again until the finger lifts; then the "dev" object of the response
        // goes to the adapter. A response without "dev" is logged and dropped.
        if (touching) {
            // delay update to next loop cycle because user is interacting with the list
            getActivity().getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    updateDevice(status);
                }
            });
        } else {
            try {
                JSONObject info = status.getJSONObject("dev");
                deviceAdapter.updateDeviceStatus(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void startPolling() {
        // Each tick posts pollDeviceStatus to the main looper, because the Timer thread must not
        // touch the adapter.
        pollTimer = new Timer();
        TimerTask pollDeviceTask = new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(() -> pollDeviceStatus());
            }
        };
        // The first poll runs at once, then every 4000 ms, posted to the main thread. A fresh Timer
        // is made on each start, so stopPolling must run before the next start.
        pollTimer.schedule(pollDeviceTask, 0, 4000);
    }

    private void stopPolling() {
        pollTimer.cancel();
        pollTimer = null;
    }

    /**
     * Sends one status request with the serial numbers of all device rows, registered and nearby;
     * group rows are skipped. The reply goes to statusCallback.
     */
    private void pollDeviceStatus() {
        ArrayList<String> deviceSns = new ArrayList<>();
        for (RecyclerAdapter.AdapterItem item : deviceAdapter.getData()) {
            if (item instanceof RecyclerAdapter.DeviceItem) {
                Device device = ((RecyclerAdapter.DeviceItem) item).t;
                String in = device.sn;
                deviceSns.add(in);
            }
        }
        deviceApi.getStatus(deviceSns.toArray(new String[0]), statusCallback);
    }

    private void bindLocalService() {
        // The connection object is created once per bind. BIND_AUTO_CREATE starts the service if
        // needed; when it connects, the binder is kept and a discovery refresh is requested at
        // once.
        if (serviceConnection != null) return;
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Logger.i("onServiceDisconnected");
                localBinder = null;
            }

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Logger.i("onServiceConnected");
                localBinder = (LocalDiscoverService.LocalBinder) iBinder;
                refreshDiscovery();
            }
        };
        getActivity().bindService(new Intent(getContext(), LocalDiscoverService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void unbindLocalService() {
        // Clears the binder first so refreshDiscovery stops calling into it, then unbinds the
        // connection through the activity that bound it and forgets the connection.
        if (localBinder != null) {
            localBinder = null;
        }
        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    /**
     * Rebuilds the nearby part of the list. Every device row whose device is not added is removed
     * first, then each discovered serial number not already in the adapter is appended under the
     * nearby-devices label. A nearby device that is already registered is therefore not listed
     * twice.
     */
    private void updateNearbyDevices(ArrayList<LocalDiscoverService.DiscoveredDevice> discoveredDevices) {
        Logger.d(discoveredDevices.toString());
        // remove previously added discovered device
        Iterator<RecyclerAdapter.AdapterItem> iterator = deviceAdapter.getData().iterator();
        while (iterator.hasNext()) {
            RecyclerAdapter.AdapterItem item = iterator.next();
            if (item instanceof RecyclerAdapter.DeviceItem) {
                if (!((RecyclerAdapter.DeviceItem) item).t.added) {
                    iterator.remove();
                }
            }
        }
        // add non-registered device
        for (LocalDiscoverService.DiscoveredDevice discovered : discoveredDevices) {
            Device device = deviceAdapter.findDevice(discovered.sn);
            if (device == null) {
                Device newDevice = new Device(discovered.sn, discovered.name, discovered.type, discovered.subType, "", false);
                deviceAdapter.getData().add(new RecyclerAdapter.DeviceItem(newDevice, getString(R.string.label_nearby_devices)));
            }
        }
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the bound service to refresh. Before it connects, this does nothing; onServiceConnected
     * requests the refresh itself.
     */
    private void refreshDiscovery() {
        if (localBinder != null) {
            localBinder.refresh();
        }
    }

    /**
     * Sorts in place by serial number, ignoring case. For example, "b12", "A30" and "a05" become
     * "a05", "A30", "b12".
     */
    private void sortDevices(List<Device> devices) {
        Collections.sort(devices, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareDevices((Device) o1, (Device) o2);
            }

            public int compareDevices(Device a, Device b) {
                return a.sn.compareToIgnoreCase(b.sn);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) activity;
        } else {
            throw new IllegalArgumentException("activity must implements OnFragmentInteractionListener");
        }
    }

    private void setupToolbar() {
        // Makes the bound toolbar the activity's action bar with no title text. The navigation
        // icon forwards clicks to the host listener stored in onAttach.
        StatusBarUtil.setStatusBar(getActivity(), 0);
        ((AppCompatActivity) getActivity()).setSupportActionBar(tb);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tb.setNavigationIcon(R.drawable.homepage_left);
        tb.setNavigationOnClickListener(v -> listener.onNavigationClick());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // register room change broadcast receiver
        IntentFilter changeRoomFilter = new IntentFilter();
        changeRoomFilter.addAction("com.fenmedex.changeRoom");
        getActivity().registerReceiver(roomChangeReceiver, changeRoomFilter);

        this.touching = false;
        // nearby devices found by local discovery
        LocalBroadcastManager.getInstance(MyApplication.getInstance())
                .registerReceiver(listChangedReceiver, new IntentFilter("OnListChanged"));
        refreshDiscovery();
        if (!this.hidden) startPolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!this.hidden) stopPolling();
        if (sceneApi != null) sceneApi.cancel();
        deviceApi.cancel();
        // unregister room change broadcast receiver
        getActivity().unregisterReceiver(roomChangeReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).unregisterReceiver(listChangedReceiver);
    }

    /**
     * Fetches the current user. A non-empty avatar URL from the response updates the cached
     * session, and the avatar drawable, once loaded, is stored on the same UserInfo object.
     */
    private void loadUserInfo() {
        final UserInfo userInfo = UserSession.getCurrent();

        userInfo.fetch(new JsonCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                super.onResponse(jsonObject);
                // update cache
                String url = userInfo.getAvatarUrl(jsonObject);
                if (!url.isEmpty()) {
                    UserSession.getCurrent().setAvatarUrl(url);
                }
                userInfo.loadAvatar(jsonObject, new AvatarCallback() {
                    @Override
                    public void onLoaded(Drawable drawable) {
                        super.onLoaded(drawable);
                        userInfo.setAvatar(drawable);
                    }
                });
            }
        });
    }

    /**
     * The reply goes to deviceListCallback, which rebuilds the whole list of group and device
     * rows.
     */
    private void loadDevices() {
        deviceApi.getDeviceList(deviceListCallback);
    }

    /**
     * Bottom popup with add, configure, add-group, share and cancel actions. The window behind it
     * is dimmed to 0.5 while it is open and restored to 1 by the dismiss listener, so every action
     * dismisses the popup to undo the dimming.
     */
    private void showAddPopup() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_app_device_popupwindow, null);
        TextView tvAdd = (TextView) contentView.findViewById(R.id.textAddDevice);
        TextView tvConfig = (TextView) contentView.findViewById(R.id.textConfigDevice);
        TextView tvShare = (TextView) contentView.findViewById(R.id.textSharedDevice);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.textCancel);
        TextView tvAddDeviceGroup = (TextView) contentView.findViewById(R.id.textAddDeviceGroup);
        final PopupWindow pw = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setAnimationStyle(R.style.BottomSheetAnimation);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOutsideTouchable(true);
        pw.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        StatusBarUtil.setBackgroundAlpha(getActivity(), (float) 0.5);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                StatusBarUtil.setBackgroundAlpha(getActivity(), (float) 1);
            }
        });
        // listener - add device
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityAppDeviceAdd.class);
                // Request code 35: onActivityResult inserts the returned device and, if given,
                // updates its password.
                startActivityForResult(i, 35);
                pw.dismiss();
            }
        });
        // listener - config
        tvConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityAppConfigNewDeviceV2.class);
                startActivity(i);
                pw.dismiss();
            }
        });
        // listener - add group
        tvAddDeviceGroup.setOnClickListener((view1) -> {
            Intent intent5 = new Intent(getContext(), ActivityAppAddDeviceGroup.class);
            // Request code 55: a successful result reloads the whole device list without reading
            // any extras.
            startActivityForResult(intent5, 55);
            pw.dismiss();
        });
        // listener - share
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(getActivity(), AddShareDeviceQRCodeActivity.class);
                startActivity(intent3);
                pw.dismiss();
            }
        });
        // listener - cancel
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
    }

    /**
     * Asks for confirmation before deleting. On success the device is removed from DeviceStore and
     * from the adapter, and a discovery refresh is requested. On failure the server message is
     * shown as a toast. The loading dialog is shown in onStart and closed in onFinish.
     */
    private void showDeleteDeviceDialog(final Device device) {
        View view = View.inflate(getContext(), R.layout.delete_device, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        AlertDialog dialog = builder.show();
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            deviceApi.deleteDevice(device.sn, new ApiCallback() {
                @Override
                public void onStart() {
                    LoadingDialog.show(com.fenmedex.app.FragmentAppDeviceCenter.this.getActivity());
                }

                @Override
                public void onSuccess(JSONObject rsp) {
                    DeviceStore.removeDevice(getContext(), device.sn);
                    deviceAdapter.removeDevice(device.sn);
                    refreshDiscovery();
                }

                @Override
                public void onFailure(ApiException exception) {
                    ToastUtil.show(com.fenmedex.app.FragmentAppDeviceCenter.this.getActivity(), exception.getLocalizedMessage());
                }

                @Override
                public void onFinish() {
                    LoadingDialog.dismiss();
                }
            });
            // The confirmation dialog closes as soon as the request is sent. Progress is shown by
            // the loading dialog instead.
            dialog.dismiss();
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecyclerAdapter.AdapterItem item = deviceAdapter.getItem(position);
        if (item instanceof RecyclerAdapter.DeviceItem) {
            handleDeviceClick(view, (RecyclerAdapter.DeviceItem) item, position);
        } else if (item instanceof RecyclerAdapter.GroupItem) {
            handleGroupClick(view, (RecyclerAdapter.GroupItem) item);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        RecyclerAdapter.AdapterItem item = deviceAdapter.getItem(position);
        if (item instanceof RecyclerAdapter.DeviceItem) {
            Device device = ((RecyclerAdapter.DeviceItem) item).t;
            if (device.added) {
                showDeviceMenu(position, device);
            } else {
                if (!getResources().getBoolean(R.bool.is_enabled_device_center_menu)) return false;
                // to device add
                Intent intent = new Intent(getContext(), ActivityAppDeviceAdd.class);
                intent.putExtra("dev_id", device.sn);
                startActivityForResult(intent, 35);
            }
            return true;
        } else if (item instanceof RecyclerAdapter.GroupItem) {
            final RecyclerAdapter.GroupItem itemNew = (RecyclerAdapter.GroupItem) item;
            if (itemNew != null) {
                showGroupMenu(itemNew.t);
            }
            return true;
        }
        // Other rows leave the long-press unconsumed.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RecyclerAdapter.AdapterItem item = deviceAdapter.getItem(position);
        if (item instanceof RecyclerAdapter.DeviceItem) {
            Device t = ((RecyclerAdapter.DeviceItem) item).t;
            if (view.getId() == R.id.imageUpgrade) {
                //  功能：升级设备
                String sn = t.sn;
                String passwd = t.passwd;
                Intent intent1 = new Intent(getContext(), ActivityDeviceUpgrade.class);
                intent1.putExtra("sn", sn);
                intent1.putExtra("p_w", passwd);
                startActivityForResult(intent1, 39);
            } else if (view.getId() == R.id.devicePowerStatus) {
                JSONObject kClose = new JSONObject();
                try {
                    kClose.put("k_close", ((SwitchCompat) view).isChecked());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Without a command body there is nothing to send, so the click is dropped.
                    return;
                }
                deviceApi.sendCommand(t, kClose, "set", new ApiCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(JSONObject rsp) throws ApiException {
                        Logger.i("设置成功！");
                        loadDevices();
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                    }
                });
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items already in the menu before inflating this fragment's menu, so its items
        // replace them rather than adding to them.
        menu.clear();
        inflater.inflate(R.menu.menu_app_device_center, menu);
    }

    /**
     * Opens the screen for the device's type. No screen for the type gives a toast that depends on
     * whether the device is added. A status of 0 from DeviceStatusHelper gives an offline toast.
     * Otherwise the current status JSON is copied into device.status before the device is passed
     * on with request code 6.
     */
    private void handleDeviceClick(View view, RecyclerAdapter.DeviceItem item, int position) {
        if (!(getResources().getBoolean(R.bool.is_enabled_device_center_menu)))
            return;
        Device device = item.t;
        Intent i = device.deviceType.getDeviceIntent();
        if (i == null) {
            if (device.added) {
                ToastUtil.show(getActivity(), ErrorCode.app_device_error_type.getMessage());
            } else {
                String message = getString(R.string.error_msg_device_not_added);
                ToastUtil.show(getActivity(), message);
            }
            return;
        }

        JSONObject status = deviceAdapter.getDeviceStatus(device.sn);
        device.status = status.toString();

        int s = DeviceStatusHelper.getStatus(status);
        if (s == 0) {
            ToastUtil.show(getActivity(), ErrorCode.app_device_offline.getMessage());
        } else {
            i.putExtra("device", device);
            startActivityForResult(i, 6);
        }
    }

    /**
     * Opens the screen for the group's type, passing name, numeric id and type. The string id must
     * parse as an int, or Integer.parseInt throws.
     */
    private void handleGroupClick(View view, RecyclerAdapter.GroupItem item) {
        Group item2 = item.t;
        Intent intent2 = item2.groupType.getGroupIntent();
        if (intent2 == null) {
            ToastUtil.show(getActivity(), getString(R.string.the_grouping_type_cannot_be_identified));
        } else {
            intent2.putExtra("groupName", item2.name);
            intent2.putExtra("groupId", Integer.parseInt(item2.id));
            intent2.putExtra("g_type", item2.type);
            startActivity(intent2);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 55) {
                loadDevices();
                return;
            }
            if (data == null)
                return;
            if (requestCode == 35) {
                Device device = data.getParcelableExtra("device");
                String sn = data.getStringExtra("sn");
                String newPasswd = data.getStringExtra("newPasswd");
                insertDevice(device);
                if (sn != null && newPasswd != null) {
                    deviceAdapter.updatePassword(sn, newPasswd);
                }
            } else if (requestCode == 36) {
                Device device = data.getParcelableExtra("device");
                insertDevice(device);
            } else if (requestCode == 37) {
                String sn = data.getStringExtra("sn");
                String newPasswd = data.getStringExtra("newPasswd");
                deviceAdapter.updatePassword(sn, newPasswd);
            } else if (requestCode == 38) {
                final String sn = data.getStringExtra("sn");
                final String name = data.getStringExtra("name");
                // The rename is applied 200 ms later through the decor view. The same delay is
                // used by insertDevice.
                getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deviceAdapter.updateName(sn, name);
                    }
                }, 200);
            } else if (requestCode == 6) {
                Device device = data.getParcelableExtra("device");
                try {
                    // The device screen sends the device back with its status string. That status
                    // and the name are written into the adapter, then the "opt" extra may ask for
                    // a password update or for binding, which opens the add screen with code 35.
                    deviceAdapter.setDeviceStatus(device.sn, new JSONObject(device.status));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                deviceAdapter.updateName(device.sn, device.name);
                // confirm operation
                String op = data.getStringExtra("opt");
                if ("modifyPassword".equals(op)) {
                    deviceAdapter.updatePassword(device.sn, device.passwd);
                } else if ("bind".equals(op)) {
                    Intent i = new Intent(getContext(), ActivityAppDeviceAdd.class);
                    i.putExtra("dev_id", device.sn);
                    startActivityForResult(i, 35);
                }
            } else if (requestCode == 19) {
                //来自from device_info
                String newName = data.getStringExtra("name");
                String sn = data.getStringExtra("sn");
                deviceAdapter.updateName(sn, newName);
            } else if (requestCode == 39) {
                String sn = data.getStringExtra("sn");
                // Only the presence of "upgradeStatus" is checked. The device's info in the
                // adapter is then replaced with an empty JSON object.
                if (data.hasExtra("upgradeStatus")) {
                    try {
                        deviceAdapter.setDeviceInfo(sn, new JSONObject());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 54) {
                loadDevices();
            }
        }
    }

    /**
     * Both steps are posted on the decor view: the row is added at the top of the data after 200
     * ms, and the list scrolls to the top after 400 ms, so the scroll runs after the new row
     * exists.
     */
    private void insertDevice(Device device) {
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                deviceAdapter.addData(0, new RecyclerAdapter.DeviceItem(device, getString(R.string.text_my_devices)));
                refreshDiscovery();
            }
        }, 200);

        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecycle.scrollToPosition(0);
            }
        }, 400);
    }

    /**
     * Stores the group's name, type and id in fields for the edit and rename actions, then shows a
     * bottom popup with rename, edit, share, delete and cancel. The window behind is dimmed to 0.5
     * until the popup is dismissed.
     */
    private void showGroupMenu(final Group item) {
        selectedGroupName = item.name;
        groupDeviceType = item.type;
        selectedGroupId = item.id;
        //加载pop链接
        View view = View.inflate(getActivity(), R.layout.view_pop_device_center_modify_device_group_menu, null);
        TextView tvname = (TextView) view.findViewById(R.id.textChangeGroupName);
        TextView tvShareDevice = (TextView) view.findViewById(R.id.textShareGroupDevice);
        TextView tvDeleteDevice = (TextView) view.findViewById(R.id.textDeleteGroup);
        TextView textEditGroup = (TextView) view.findViewById(R.id.textEditGroup);
        TextView cancel = (TextView) view.findViewById(R.id.textCancel);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setAnimationStyle(R.style.BottomSheetAnimation);
        window.setBackgroundDrawable(new ColorDrawable());
        window.showAtLocation(mRecycle, Gravity.BOTTOM, 0, 0);
        StatusBarUtil.setBackgroundAlpha(getActivity(), (float) 0.5);
        window.setOnDismissListener(() -> {
            StatusBarUtil.setBackgroundAlpha(getActivity(), (float) 1);
        });
        //监听
        //修改组名
        tvname.setOnClickListener(v -> {
            window.dismiss();
            showRenameGroupDialog(Integer.parseInt(item.id));
        });
        //编辑分组
        textEditGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                Intent intent = new Intent(getActivity(), ActivityAddDeviceGroupList.class);
                intent.putExtra("groupName", selectedGroupName);
                intent.putExtra("devType", groupDeviceType);
                // The group id is stored as a string and parsed here, so a non-numeric id throws
                // NumberFormatException.
                intent.putExtra("groupId", Integer.parseInt(selectedGroupId));
                startActivity(intent);
            }
        });
        //分享分组设备
        tvShareDevice.setOnClickListener(v -> {
            window.dismiss();
            openShareGroup(Integer.parseInt(item.id));
        });
        //解散分组
        tvDeleteDevice.setOnClickListener(v -> {
            window.dismiss();
            showDeleteGroupDialog(Integer.parseInt(item.id));
        });
        //取消动作
        cancel.setOnClickListener(v -> {
            window.dismiss();
        });
    }

    /**
     * Stores the serial number and name for the rename and password dialogs, then shows a bottom
     * popup. The share entry is visible only when shareType is 0. Tapping the serial number opens
     * device info, and the other entries open rename, password and delete, or the share screen.
     */
    private void showDeviceMenu(final int position, final Device device) {
        selectedSn = device.sn;
        selectedName = device.name;
        boolean isOwner = device.shareType == 0;
        View view = View.inflate(getActivity(), R.layout.view_pop_device_center_modify_device_menu, null);
        TextView tv1 = (TextView) view.findViewById(R.id.textSn);
        TextView tv2 = (TextView) view.findViewById(R.id.textChangeName);
        TextView tv3 = (TextView) view.findViewById(R.id.textChangePassword);
        TextView tv4 = (TextView) view.findViewById(R.id.textShareDevice);
        TextView tv5 = (TextView) view.findViewById(R.id.textDeleteDevice);
        TextView cancel = (TextView) view.findViewById(R.id.textCancel);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setAnimationStyle(R.style.BottomSheetAnimation);
        window.setBackgroundDrawable(new ColorDrawable());
        window.showAtLocation(mRecycle, Gravity.BOTTOM, 0, 0);
        StatusBarUtil.setBackgroundAlpha(getActivity(), (float) 0.5);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                StatusBarUtil.setBackgroundAlpha(getActivity(), (float) 1);
            }
        });
        if (isOwner) {
            tv4.setVisibility(View.VISIBLE);
        } else {
            tv4.setVisibility(View.GONE);
        }
        tv1.setText(device.sn);
        tv1.setOnClickListener(v -> {
            window.dismiss();
            openDeviceInfo(device);
        });
        tv2.setOnClickListener(v -> {
            window.dismiss();
            showRenameDeviceDialog();
        });
        //更改密码字段
        tv3.setOnClickListener(v -> {
            window.dismiss();
            showChangePasswordDialog();
        });
        //删除设备
        tv5.setOnClickListener(v -> {
                    window.dismiss();
                    showDeleteDeviceDialog(device);
                }
        );

        //分享设备
        tv4.setOnClickListener(v -> {
            window.dismiss();
            Intent intent = new Intent(getContext(), ActivityDiscoverShareDevice.class);
            intent.putExtra("dev_id", device.sn);
            startActivity(intent);
        });

        cancel.setOnClickListener(v -> {
            window.dismiss();
        });
    }

    /**
     * Validation order: the old password first, then the new one, then the repeat. Each failure
     * shows a toast and leaves the dialog open. The dialog closes right after the request is sent,
     * and a later success updates DeviceStore for selectedSn with the new password.
     */
    private void showChangePasswordDialog() {
        View view = View.inflate(getActivity(), R.layout.activity_app_device_password_modify, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        AlertDialog dialog = builder.show();
        cancel.setOnClickListener(v -> dialog.dismiss());
        EditText existDeviceOldPasswd = (EditText) view.findViewById(R.id.existDeviceOldPasswd);
        EditText existDeviceNewPasswd = (EditText) view.findViewById(R.id.existDeviceNewPasswd);
        EditText existDeviceReNewPasswd = (EditText) view.findViewById(R.id.existDeviceReNewPasswd);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = existDeviceOldPasswd.getText().toString();
                String newPassword = existDeviceNewPasswd.getText().toString();
                String rePassword = existDeviceReNewPasswd.getText().toString();
                if (oldPassword.isEmpty() || !isValidPassword(oldPassword)) {
                    Toast.makeText(getContext(), getString(R.string.old_password_invalid), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(newPassword) || !isValidPassword(newPassword)) {
                    Toast.makeText(getContext(), getString(R.string.new_password_invalid), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!newPassword.equals(rePassword)) {
                    Toast.makeText(
                            getContext(),
                            getString(R.string.confirm_that_the_password_is_not_the_same_as_the_new_password),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    DeviceApi api = new DeviceApi();
                    api.changePassword(selectedSn, oldPassword, newPassword, new ApiCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onSuccess(JSONObject rsp) throws ApiException {
                            DeviceStore.updatePassword(getActivity(), selectedSn, newPassword);
                            Toast.makeText(getContext(), "successful", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(ApiException exception) {
                            ToastUtil.show(com.fenmedex.app.FragmentAppDeviceCenter.this.getActivity(), exception.getLocalizedMessage());
                        }
                    });
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Accepts only passwords longer than four characters. For example, "abcd" is rejected and
     * "abcde" is accepted. The length is the only check.
     */
    private boolean isValidPassword(String x) {
        return x.length() > 4;
    }

    /**
     * Prefilled with selectedName. The dialog stays open until the rename succeeds; then the name
     * is saved in DeviceStore and everything is reloaded. A failure shows a toast and leaves the
     * dialog open for another try.
     */
    private void showRenameDeviceDialog() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.activity_app_device_name_modify, null);
        final EditText name = (EditText) layout.findViewById(R.id.name);
        final TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        final TextView confirm = (TextView) layout.findViewById(R.id.confirm);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(layout);
        name.setText(selectedName);
        final AlertDialog dialog = builder.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String text = name.getText().toString();
                DeviceApi changeNameApi = new DeviceApi();
                changeNameApi.rename(selectedSn, text, new ApiCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(JSONObject rsp) throws ApiException {
                        DeviceStore.updateName(getActivity(), selectedSn, text);
                        dialog.dismiss();
                        refreshAll();
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        ToastUtil.show(com.fenmedex.app.FragmentAppDeviceCenter.this.getActivity(), exception.getLocalizedMessage());
                    }
                });
            }
        });
    }

    /**
     * Opens device info under request code 19, passing the status code computed from the adapter's
     * current status JSON. A result from that screen renames the row.
     */
    private void openDeviceInfo(Device item) {
        int status = DeviceStatusHelper.getStatus(deviceAdapter.getDeviceStatus(item.sn));

        Intent intent = new Intent();
        intent.setClass(getContext(), ActivityDeviceInfo.class);
        intent.putExtra("p_w", item.passwd);
        intent.putExtra("status", status);
        intent.putExtra("sn", item.sn);
        startActivityForResult(intent, 19);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.select_add_op) {
            showAddPopup();
            return true;
        } else if (id == R.id.message) {
            Intent intent = new Intent(getContext(), ActivityHomeMessageCenter.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps only scenes with numeric id below 5 and sorts them by id. For example, ids "4", "2"
     * and "7" become "2", "4". The list is handed to sceneAdapter, then the device adapter is
     * refreshed so the header redraws. A non-numeric "scene_id" throws NumberFormatException.
     */
    private void loadScenes() {
        sceneApi.getScenes(new ApiCallback() {
            @Override
            public void onStart() {
                Log.i("TAG", "000");
            }

            @Override
            public void onFinish() {
                Log.i("TAG", "001");
            }

            @Override
            public void onSuccess(JSONObject rsp) {
                Log.i("TAG", rsp.toString());
                //添加场景图标
                JSONArray array = rsp.optJSONArray("all_scene");
                int[] sceneIds = new int[array.length()];
                // The same list object is refilled on each load. sceneAdapter holds this
                // reference, so clearing it here also empties the adapter's data until setScenes
                // notifies it.
                if (scenes.size() > 0) {
                    scenes.clear();
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    Scene scene = new Scene();
                    scene.sceneName = jsonObject.optString("scene_name");
                    scene.sceneId = jsonObject.optString("scene_id");
                    sceneIds[i] = Integer.parseInt(jsonObject.optString("scene_id"));

                    if (sceneIds[i] < 5) {
                        scene.sceneNow = jsonObject.optBoolean("scene_now");
                        scenes.add(scene);
                    }
                }
                Collections.sort(scenes, new java.util.Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compare((Scene) o1, (Scene) o2);
                    }

                    public int compare(Scene a, Scene b) {
                        // Subtraction is used as the comparison result. It sorts ascending, for
                        // example 3 against 1 gives 2.
                        return (Integer.parseInt(a.sceneId) - Integer.parseInt(b.sceneId));
                    }
                });
                sceneAdapter.setScenes(scenes);
                deviceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ApiException exception) {
                Log.i("TAG", "002");
            }
        });
    }

    /**
     * Request code 36: the returned device is inserted at the top of the list.
     */
    public void openAddDevice() {
        Intent intent = new Intent(getContext(), ActivityAppConfigNewDevice.class);
        startActivityForResult(intent, 36);
    }

    /**
     * 信息回调
     */
    private ApiCallback infoCallback = new ApiCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(final JSONObject rsp) {
            JSONObject info = rsp.optJSONObject("info");
            if (info != null) {
                try {
                    deviceAdapter.updateDeviceInfo(info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(final ApiException exception) {

        }
    };
    /**
     * 状态回调
     */
    private final ApiCallback statusCallback = new ApiCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onFailure(ApiException exception) {
        }

        @Override
        public void onSuccess(JSONObject rsp) {
            updateDevice(rsp);
            if (firstLoad && deviceAdapter.getItemCount() == 1) {
                onItemClick(deviceAdapter, null, 0);
                firstLoad = false;
            }
        }
    };
    /**
     * device list and groups
     */
    private final ApiCallback deviceListCallback = new ApiCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFailure(ApiException exception) {
            ToastUtil.show(getActivity(), exception.getLocalizedMessage());
        }

        @Override
        public void onSuccess(JSONObject rsp) {
            Logger.d("onSuccess: rsp=" + rsp.toString());
            JSONArray array = rsp.optJSONArray("devices");
            // The devices JSON is written to DeviceStore and the list is read back from there, so
            // the rows come from the stored copy rather than straight from the reply.
            DeviceStore.saveDevices(getContext(), array);
            ArrayList<Device> devices = DeviceStore.getDevices(getContext());
            sortDevices(devices);
            deviceAdapter.setNewData(null);
            JSONArray groups = rsp.optJSONArray("groups");
            if (groups != null) {
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject group = groups.optJSONObject(i);
                    if (group != null) {
                        String gType = group.optString("g_type");
                        String gSubtype = group.optString("g_subtype");
                        int groupId = group.optInt("group_id");
                        String groupName = group.optString("group_name");
                        // groups of type 0 with subtype 0 or 1 are not listed
                        if ("0".equals(gType) && "0".equals(gSubtype) || "0".equals(gType) && "1".equals(gSubtype)) {
                            if (gType.equals("0") && gSubtype.equals("1")) {
                                new Group(String.valueOf(groupId), groupName, GroupTypeMapper.fromType(Integer.parseInt(gType)),
                                        Integer.parseInt(gType), Integer.parseInt(gSubtype));
                            }
                        } else {
                            Group item = new Group(String.valueOf(groupId), groupName,
                                    GroupTypeMapper.fromType(Integer.parseInt(gType)), Integer.parseInt(gType),
                                    Integer.parseInt(gSubtype));
                            // Each listed group row is appended right after the adapter is
                            // cleared, so groups come before the device rows added below.
                            deviceAdapter.addData(new RecyclerAdapter.GroupItem(item, "分组"));
                        }
                    }
                }
            }
            List<RecyclerAdapter.AdapterItem> items = new ArrayList<>();
            for (Device device : devices) {
                items.add(new RecyclerAdapter.DeviceItem(device, getString(R.string.text_my_devices)));
                deviceSns.add(device.sn);
            }
            Intent intent = new Intent();
            intent.setAction("com.fenmedex.refreshDeviceCount");
            // The count covers registered devices only; groups and nearby devices are not
            // included.
            intent.putExtra("deviceCount", items.size());
            getActivity().sendBroadcast(intent);
            deviceAdapter.addData(items);
            refreshDiscovery();
            loadDeviceInfo(deviceSns.toArray(new String[0]));
            // Polls at once with the new serial numbers instead of waiting for the next timer
            // tick.
            pollDeviceStatus();
        }

        @Override
        public void onFinish() {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };
    /**
     * room device list callback
     */
    private ApiCallback groupCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject root) {
            Logger.i("groupDevice:" + root.toString());
            JSONArray array = root.optJSONArray("devices");
            deviceAdapter.setNewData(null);
            List<RecyclerAdapter.AdapterItem> items = new ArrayList<>();
            ArrayList<Device> devices = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String sn = array.optJSONObject(i).optString("sn");
                String name = array.optJSONObject(i).optString("nickname");
                int type = array.optJSONObject(i).optInt("type");
                int subType = array.optJSONObject(i).optInt("subtype");
                String passwd = array.optJSONObject(i).optString("passwd");
                devices.add(new Device(sn, name, type, subType, passwd));
            }
            sortDevices(devices);
            for (Device device : devices) {
                items.add(new RecyclerAdapter.DeviceItem(device, getString(R.string.text_my_devices)));
            }
            deviceAdapter.addData(items);
            deviceAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(ApiException exception) {
            deviceAdapter.setNewData(null);
            ToastUtil.show(com.fenmedex.app.FragmentAppDeviceCenter.this.getActivity(), exception.getLocalizedMessage());
        }
    };
    /**
     * deviceListErrorCallback
     */
    private ApiCallback errorCallback = new ApiCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(final JSONObject rsp) {
        }

        @Override
        public void onFailure(final ApiException exception) {
            ToastUtil.show(getActivity(), exception.getLocalizedMessage());
        }
    };

    /**
     * Deletion runs only after confirmation, through a new GroupApi. The result goes to
     * groupDeleteCallback, which reloads everything on success or shows a toast on failure.
     */
    private void showDeleteGroupDialog(final int id) {
        View view = View.inflate(getContext(), R.layout.delete_device_group, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        AlertDialog dialog = builder.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupApi deleteGroupApi = new GroupApi();
                deleteGroupApi.deleteGroup(id, groupDeleteCallback);
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the share screen with a "groupId" extra. The device menu opens the same screen with
     * "dev_id" for a single device.
     */
    private void openShareGroup(int id) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ActivityDiscoverShareDevice.class);
        intent.putExtra("groupId", id);
        startActivity(intent);
    }

    /**
     * Passed to the DataRequester in onCreateView. Both outcomes are only logged.
     */
    private ApiCallback logCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject rsp) {
            Logger.d("onSuccess " + rsp.toString());
        }

        @Override
        public void onFailure(ApiException exception) {
            Logger.d("onFailure " + exception.toString());
        }
    };

    /**
     * Prefilled with selectedGroupName. The dialog stays open until the rename succeeds; then
     * everything is reloaded. A failure is only logged, so the user sees no message.
     */
    private void showRenameGroupDialog(final int id) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.activity_app_device_name_modify, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        EditText name = (EditText) layout.findViewById(R.id.name);
        TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        TextView confirm = (TextView) layout.findViewById(R.id.confirm);
        name.setText(selectedGroupName);
        builder.setView(layout);
        final AlertDialog dialog = builder.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String text = name.getText().toString();
                GroupApi2 changeNameApi = new GroupApi2();
                changeNameApi.renameGroup(Integer.valueOf(id), text, new ApiCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(JSONObject rsp) throws ApiException {
                        dialog.dismiss();
                        refreshAll();
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        Logger.e("changeNameCallback is error" + exception.toString());
                    }
                });
            }
        });
    }

    /**
     * Reads the serializable "list" extra from the discovery broadcast. A cast or read error is
     * logged, and a missing list is ignored, so only a real list reaches updateNearbyDevices.
     */
    private final BroadcastReceiver listChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<LocalDiscoverService.DiscoveredDevice> discoveredDevices = null;
            try {
                discoveredDevices = (ArrayList<LocalDiscoverService.DiscoveredDevice>) intent.getSerializableExtra("list");
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("数据错误");
            }
            if (discoveredDevices == null) return;
            updateNearbyDevices(discoveredDevices);
        }
    };
    private ApiCallback groupDeleteCallback = new ApiCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(JSONObject rsp) {
            refreshAll();
        }

        @Override
        public void onFailure(ApiException exception) {
            ToastUtil.show(getActivity(), exception.getLocalizedMessage());
        }
    };

    @Override
    public void onDestroyView() {
        // Cancels device requests and unbinds the discovery service before unbinding the views, so
        // late callbacks and the service are released while the fragment still has its activity.
        MyApplication.releaseResources();
        deviceApi.cancel();
        unbindLocalService();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Contract the host activity must meet, checked in onAttach.
     */
    public interface OnFragmentInteractionListener {
        void onNavigationClick();
    }

    /**
     * Switches the list between all devices and one room's devices. A missing "roomId" defaults to
     * -1, which loads the full list; any other id loads that room through groupCallback.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("com.fenmedex.changeRoom")) {
                int roomId = intent.getIntExtra("roomId", -1);
                if (roomId == -1) {
                    loadDevices();
                } else {
                    roomApi.getRoomDevices(roomId, groupCallback);
                }
            }
        }
    }

    /**
     * One header entry: display name, numeric-string id and whether it is the active scene.
     */
    private class Scene {
        String sceneName;
        String sceneId;
        boolean sceneNow;
    }

    /**
     * Adapter behind both the header grid and the compact strip. Its list is replaced by
     * setScenes.
     */
    private class SceneAdapter extends RecyclerView.Adapter {
        List<Scene> scenes = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindSceneHolder(((SceneViewHolder) holder), position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createSceneHolder(parent, viewType);
        }

        private void setScenes(List<Scene> scenes) {
            this.scenes = scenes;
            notifyDataSetChanged();
        }

        public class SceneViewHolder extends RecyclerView.ViewHolder {
            ImageView sceneImage;
            TextView sceneNameView;
            ImageView animationImage;

            public SceneViewHolder(View itemView) {
                super(itemView);
                sceneImage = (ImageView) itemView.findViewById(R.id.deviceSetSceneImage);
                sceneNameView = (TextView) itemView.findViewById(R.id.deviceSetSceneName);
                animationImage = (ImageView) itemView.findViewById(R.id.imageAnimation);
            }
        }

        /**
         * Both layouts are inflated, but only one is used: the small item when the compact strip
         * is showing, otherwise the full item. The choice is made when a holder is created, not
         * when it is bound.
         */
        public SceneViewHolder createSceneHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_recycler_view_item_set_scene, parent, false);
            View view_small = LayoutInflater.from(getContext()).inflate(R.layout.view_recycler_view_item_set_scene_small, parent, false);
            return (homePageLayout.getVisibility() == View.VISIBLE) ? new SceneViewHolder(view_small) : new SceneViewHolder(view);
        }

        /**
         * The id sets the image level. An active scene is shown selected and gets no click
         * listener. Others open a confirmation dialog; on confirm setScene shows a spinning icon
         * while the request runs and stops it on success or failure.
         */
        public void bindSceneHolder(SceneViewHolder holder, int position) {
            int[] selected = new int[1];
            //获取数据
            Log.e("onBindViewHolder", "-------" + position);
            Scene currentScene = scenes.get(position);
            String sceneId = currentScene.sceneId;
            String sceneName = currentScene.sceneName;
            boolean sceneNow = currentScene.sceneNow;
            //设置数据
            holder.sceneImage.setImageLevel(Integer.parseInt(sceneId));
            Log.e("onBindViewHolder11", "-------" + sceneName);
            holder.sceneNameView.setText(sceneName);
            final int sceneIdInt = Integer.parseInt(sceneId);
            //将当前场景设为选中状态
            if (sceneNow) {
                holder.sceneImage.setSelected(true);
                holder.sceneNameView.setSelected(true);
            } else {
                holder.sceneImage.setSelected(false);
                holder.sceneNameView.setSelected(false);
            }
            //set listener
            if (holder.sceneImage.isSelected()) {
                holder.itemView.setOnClickListener(null);
                return;
            }

            // Only an unselected scene reaches this point, so each click opens the confirmation
            // dialog for that scene's name.
            holder.itemView.setOnClickListener(v -> {
                View view1 = View.inflate(getContext(), R.layout.switch_scene, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                TextView sceneNameTextview = (TextView) view1.findViewById(R.id.sceneName);
                TextView cancel = (TextView) view1.findViewById(R.id.cancel);
                TextView confirm = (TextView) view1.findViewById(R.id.confirm);
                sceneNameTextview.setText(sceneName);
                builder.setView(view1);
                AlertDialog dialog = builder.show();
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sceneApi.setScene(Integer.valueOf(sceneIdInt), new ApiCallback() {
                            @Override
                            public void onStart() {
                                // Ids 1 to 4 each get their own animation drawable; any other id
                                // falls to the default drawable.
                                switch (Integer.parseInt(sceneId)) {
                                    case 1:
                                        holder.animationImage.setImageResource(R.drawable.scene_icon_set_scene_animation_1);
                                        break;
                                    case 2:
                                        holder.animationImage.setImageResource(R.drawable.scene_icon_set_scene_animation_2);
                                        break;
                                    case 3:
                                        holder.animationImage.setImageResource(R.drawable.scene_icon_set_scene_animation_3);
                                        break;
                                    case 4:
                                        holder.animationImage.setImageResource(R.drawable.scene_icon_set_scene_animation_4);
                                        break;
                                    default:
                                        holder.animationImage.setImageResource(R.drawable.scene_icon_set_scene_animation_5);
                                }
                                holder.animationImage.setVisibility(View.VISIBLE);
                                //动画时长设置
                                sceneAnimator = ObjectAnimator.ofFloat(holder.animationImage, "rotation", 0f, 360f);
                                sceneAnimator.setDuration(1000);
                                sceneAnimator.setRepeatCount(ValueAnimator.INFINITE);
                                sceneAnimator.setInterpolator(new LinearInterpolator());
                                sceneAnimator.start();
                            }

                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public void onSuccess(JSONObject rsp) {
                                // A full reload follows the switch, so the next scene load marks
                                // the new scene as active and removes its click listener.
                                refreshAll();
                                sceneAnimator.end();
                                holder.animationImage.setVisibility(View.GONE);
                                sceneAdapter.notifyDataSetChanged();
                                Toast.makeText(getContext(), getString(R.string.setup_success), Toast.LENGTH_SHORT).show();
                                selected[0] = sceneIdInt;
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailure(ApiException exception) {
                                // On failure the spinner stops and the error is shown, but the
                                // confirmation dialog stays open for another try.
                                sceneAnimator.end();
                                holder.animationImage.setVisibility(View.GONE);
                                ToastUtil.show(com.fenmedex.app.FragmentAppDeviceCenter.this.getActivity(), exception.getLocalizedMessage());
                            }


                        });
                    }
                });
            });
        }

        @Override
        public int getItemCount() {
            return scenes.size();
        }
    }
}
