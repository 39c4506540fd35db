/*
 * Joins a device's open access-point network, hands the target Wi-Fi name and password to
 * APConfigService, then polls until the device reports itself online before opening the device-add
 * screen. readIntentExtras starts a 60-second countdown and picks a connection path by API level:
 * a NetworkRequest with networkCallback on Q and later, or a WifiManager-added open network
 * watched by wifiStateReceiver below Q. Both paths end in bindConfigService once the device
 * network is reached. Progress comes back as local configStatusChange broadcasts. Status 1
 * releases the device network and starts online polling. An unavailable network, or a countdown
 * that expires while deviceConnected is still false, leads to the warning screen.
 */
package com.fenmedex.app.activity.deviceConfig;

import activity.ToolbarActivity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.DeviceApi;
import app.binding.ActivityApAutoConnectBinding;
import app.device.profile.DeviceHandlerRegistry;
import app.log.Logger2;
import app.util.OnlineStatus;
import app.util.WifiState;

import com.fenmedex.app.application.App;
import com.fenmedex.app.service.APConfigService;

import io.reactivex.rxjava3.core.Observable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ui.ToastUtils2;

import util.JsonUtils;
import util.RxUtils;

/**
 * AP配网核心Activity - 负责自动配网
 * 通过AP模式与设备建立连接，发送WiFi配置信息，并监控设备上线状态
 */

public class ActivityAPConfigAutoConnect extends ToolbarActivity {
    // 配置参数
    private final int config_timeout = 60;  // 配网超时时间（秒）
    
    // 视图绑定
    private ActivityApAutoConnectBinding binding;
    
    // 数据成员
    private final Handler handler = new Handler();  // 主线程Handler
    /**
     * Set only on Q and later, by connectViaNetworkRequest. It stays null below Q and is cleared
     * after a status 1 broadcast, which is why onDestroy checks it before releasing the network.
     */
    private ConnectivityManager connectivityManager;  // Android连接管理器，用于网络切换
    
    // 配网相关参数
    private String ssid;          // 目标WiFi名称
    /**
     * Passed to the service together with ssid as the credentials for the device; it is null if
     * the intent carries no such extra.
     */
    private String ssidPassword;     // 目标WiFi密码
    /**
     * Name of the device's access point. Below Q it is compared against the connected SSID; on Q
     * and later it is the SSID in the network specifier.
     */
    private String devSsid;       // 设备热点名称
    /**
     * Set only when online polling sees a nonzero state. The countdown reads it so that a device
     * that already came online does not trigger the warning screen.
     */
    private boolean deviceConnected = false;  // 设备是否已连接标志
    
    // 服务绑定相关
    private APConfigService.ConfigBinder serviceBinder;  // 服务绑定器，用于与APConfigService通信
    /**
     * Non-null only while a bind is outstanding; unbindConfigService uses it to decide whether
     * unbindService must be called.
     */
    private ServiceConnection serviceConnection;         // 服务连接回调

    @Override
    public void onToolbarInit() {
        // 设置透明状态栏样式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 初始化视图
        binding = ActivityApAutoConnectBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        
        initViews();
        // Besides reading the extras, this call starts the countdown and the connection attempt,
        // in that order, after devSsid has been read.
        readIntentExtras();
        
        // 注册本地广播接收器，接收来自APConfigService的配网状态更新
        IntentFilter filter = new IntentFilter("configStatusChange");
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app's
        // process reach configStatusReceiver; it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(configStatusReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending message and runnable on this activity's handler.
        handler.removeCallbacksAndMessages(null);  // 移除所有Handler消息
        
        // 清理网络连接
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Null here means either the request never ran or a status 1 broadcast already
            // released the network and unregistered the callback, so the release is skipped.
            if (connectivityManager != null) {
                // Clearing the process binding returns new sockets to the default network. The
                // callback is then unregistered so the system can drop the access-point request.
                connectivityManager.bindProcessToNetwork(null);
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        } else {
            // 恢复Wi-Fi连接
            unregisterReceiver(wifiStateReceiver);
            // Re-enables the network that connectLegacyWifi disabled; does nothing when no
            // previous network id was recorded.
            restoreWifiNetwork();  // 恢复到进入配网前连接的网络
        }
        
        // The service connection is dropped before the activity finishes destroying so it does not
        // outlive it.
        unbindConfigService();  // 解绑服务
        LocalBroadcastManager.getInstance(this).unregisterReceiver(configStatusReceiver);  // 取消注册广播接收器
        super.onDestroy();
    }
    
    /**
     * 初始化视图组件
     */
    private void initViews() {
        // 视图初始化由ViewBinding自动完成
    }
    
    /**
     * 读取Intent中的配置参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        ssid = intent.getStringExtra("ssid");          // 目标WiFi名称
        ssidPassword = intent.getStringExtra("ssid_password");     // 目标WiFi密码
        devSsid = intent.getStringExtra("dev_ssid");        // 设备热点名称
        
        // The countdown starts before the connection, so the 60 seconds cover joining the access
        // point, the service handoff and online polling together.
        startCountdown();         // 启动倒计时
        startWifiConnection();    // 开始Wi-Fi连接
    }
    
    /**
     * 开始Wi-Fi连接流程
     * 根据Android版本选择不同的连接方式
     */
    private void startWifiConnection() {
        // Android Q (API 29) 及以上版本使用网络请求API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the system-managed request API is used, and networkCallback takes the
            // place of the broadcast receiver used below Q.
            connectViaNetworkRequest();
        } else {
            // 旧版本Android使用传统的WiFi连接方式
            connectLegacyWifi();
        }
    }

    /**
     * Android Q以下版本的Wi-Fi连接方法
     * 使用传统的WifiManager API连接设备热点
     */
    public void connectLegacyWifi() {
        String ssid;
        
        // 获取WifiManager实例
        WifiManager wifiManager = (WifiManager) App.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // This local shadows the ssid field, so the configuration is built from the device
        // access-point name, not from the target network.
        ssid = devSsid;  // 使用设备热点名称
        
        // 创建WiFi配置对象
        WifiConfiguration configuration = new WifiConfiguration();
        // WifiConfiguration expects a plain-text SSID wrapped in double quotes; for example, a
        // devSsid of AP_1 becomes "AP_1".
        configuration.SSID = "\"" + ssid + "\"";  // 设置SSID
        configuration.status = WifiConfiguration.Status.ENABLED;  // 设置为启用状态
        configuration.hiddenSSID = false;  // 非隐藏SSID
        // KeyMgmt.NONE describes an open network with no password, so this path expects the device
        // access point to be unsecured.
        configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);  // 无安全保护

        // 添加网络并连接
        int networkId = wifiManager.addNetwork(configuration);
        // Captured before switching so that restoreWifiNetwork can reconnect later. It is -1 when
        // nothing is connected, and the restore is then skipped.
        previousNetworkId = getCurrentNetworkId();
        if (previousNetworkId != -1) {
            // Disabling the current network keeps the system from falling back to it while the
            // device access point is being joined.
            wifiManager.disableNetwork(previousNetworkId);
        }
        // The true argument asks the system to disable the other networks and try this one.
        wifiManager.enableNetwork(networkId, true);
        wifiManager.saveConfiguration();

        // 注册网络状态变化监听器
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered only on this path; onDestroy unregisters it under the same API-level check.
        registerReceiver(wifiStateReceiver, filter);
    }
    
    /**
     * WiFi状态变化广播接收器
     * 监听网络状态变化，检测设备热点连接状态
     */
    private final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger2.debugObject(intent.toString());
            String action = intent.getAction();
            if (action != null && action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                // 获取网络状态信息
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    NetworkInfo.State state = networkInfo.getState();
                    NetworkInfo.DetailedState detailState = networkInfo.getDetailedState();
                    Logger2.debug("WiFi state={0}, detailState={1}", state, detailState);
                    
                    // 处理连接状态变化
                    switch(state){
                        // Only CONNECTED is acted on; every other state falls to default and is
                        // ignored.
                        case CONNECTED:
                            // 获取当前连接的WiFi名称
                            WifiState wifiState = new WifiState(ActivityAPConfigAutoConnect.this);
                            String ssid = wifiState.getWifiSsid();
                            // devSsid is compared exactly as given with the SSID that WifiState
                            // reports. A CONNECTED broadcast for the device network rebinds each
                            // time, but bindConfigService unbinds first, so the connections
                            // replace one another rather than stacking.
                            if (TextUtils.equals(ssid, devSsid)) {
                                // 检查是否已连接到设备热点
                                bindConfigService();  // 绑定配网服务
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * Android Q及以上版本的Wi-Fi连接方法
     * 使用新的网络请求API连接设备热点
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void connectViaNetworkRequest() {
        // 构建WiFi网络说明符
        WifiNetworkSpecifier specifier = WifiSpecifierFactory.createSpecifierBuilder()
                .setSsid(devSsid)  // 设置SSID
                .build();
        
        // 创建网络请求
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)  // WiFi传输类型
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)  // 清除互联网能力需求
                .setNetworkSpecifier(specifier)  // 设置WiFi说明符
                .build();
        
        // 发送网络请求
        connectivityManager = (ConnectivityManager) App.getApp().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The request carries no internet capability because the device access point is not
        // expected to reach the internet. The system calls onAvailable once it has joined the
        // matching network, or onUnavailable if the request cannot be met.
        connectivityManager.requestNetwork(request, networkCallback);
    }
    
    /**
     * 网络状态回调接口
     * 处理网络可用性变化事件
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // 将进程绑定到指定网络
            connectivityManager.bindProcessToNetwork(network);
            // Binding the process first makes this process's new sockets use the access-point
            // network before the service is bound and given the credentials.
            bindConfigService();  // 绑定配网服务
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            // A failed request ends the flow at the warning screen, which also finishes this
            // activity.
            showConfigWarning();  // 显示配网警告
        }
    };

    /**
     * -1 means no previous network was recorded; only connectLegacyWifi sets it.
     */
    private int previousNetworkId = -1;
    /**
     * 配网结果广播接收器
     * 接收来自APConfigService的配网状态更新
     */
    private final BroadcastReceiver configStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("configStatusChange".equals(intent.getAction())) {
                // A missing status extra reads as 0 and is shown like a failure. Values other than
                // 0 and 1 only make the message layout visible.
                int status = intent.getIntExtra("status", 0);
                
                // 显示配网状态消息
                binding.layoutMessage.setVisibility(View.VISIBLE);
                
                switch (status) {
                    case 0:
                        // 配网失败状态
                        binding.text1.setSelected(true);
                        binding.text1.setAlpha(1f);
                        binding.text2.setSelected(false);
                        binding.text2.setAlpha(0.4f);
                        break;
                    case 1:
                        // 配网成功状态
                        binding.text1.setSelected(true);
                        binding.text1.setAlpha(0.4f);
                        binding.text2.setSelected(true);
                        binding.text2.setAlpha(1.0f);
                        
                        // 获取设备信息并开始轮询在线状态
                        APConfigService.DeviceInfo deviceInfo = 
                            (APConfigService.DeviceInfo) intent.getSerializableExtra("data");
                        // Released before polling so that the DeviceApi requests are not pinned to
                        // the access-point network, which the request above accepted without
                        // internet.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            connectivityManager.bindProcessToNetwork(null);
                            connectivityManager.unregisterNetworkCallback(networkCallback);
                            // Nulling the manager lets onDestroy skip a second unregister of the
                            // same callback.
                            connectivityManager = null;
                        }else{
                            restoreWifiNetwork();
                        }
                        // Polling starts only after a status 1 report, so the device's serial
                        // number from the data extra is available.
                        pollDeviceOnline(deviceInfo);
                        break;
                }
            }
        }
    };

    /**
     * 绑定配网服务
     * 与APConfigService建立连接，用于执行实际的配网操作
     */
    private void bindConfigService() {
        // Unbinding first keeps at most one live connection when CONNECTED broadcasts or network
        // callbacks repeat.
        unbindConfigService();  // 先解绑之前的服务连接
        serviceConnection = new ServiceConnection() {
            // The credentials are pushed as soon as the binder arrives. Progress is expected back
            // as configStatusChange broadcasts, which configStatusReceiver handles.
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // 保存服务绑定器
                serviceBinder = (APConfigService.ConfigBinder) service;
                // 设置WiFi配置，开始配网
                serviceBinder.setWifiConfig(ssid, ssidPassword);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                serviceBinder = null;  // 清除服务绑定器
            }
        };

        // 启动并绑定服务
        Intent intent = new Intent(this, APConfigService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. The connection object is kept
        // in the field so it can be unbound later.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }


    /**
     * 解绑配网服务
     * 清理服务连接和绑定器
     */
    private void unbindConfigService() {
        if (serviceBinder != null) {
            serviceBinder = null;  // 清除服务绑定器
        }

        if (serviceConnection != null) {
            // Guarded by the null check above because unbindService throws
            // IllegalArgumentException for a connection that is not registered.
            unbindService(serviceConnection);  // 解绑服务
            serviceConnection = null;  // 清除服务连接
        }
    }

    /**
     * 轮询设备在线状态
     * 定期向设备发送请求，检查设备是否已成功连接到网络
     * @param deviceInfo 设备信息
     */
    private void pollDeviceOnline(APConfigService.DeviceInfo deviceInfo) {
        // 每5秒轮询一次设备状态
        Observable.interval(1, 5, TimeUnit.SECONDS)
                .switchMapMaybe(t -> DeviceApi.sendGet(deviceInfo.getSn(), JsonUtils.newObjectNode())
                        .doOnError(Throwable::printStackTrace)
                        .onErrorComplete())  // 忽略错误，继续轮询
                .filter(json -> OnlineStatus.parseState(json)!=0)
                .takeUntil(json -> OnlineStatus.parseState(json)!=0)  // 直到设备在线
                .to(bindUntilDestroy())  // 绑定生命周期
                .subscribe(n -> {
                    // 设备已成功配网和上线，停止轮询
                    binding.text1.setSelected(true);
                    // The stream first ticks 1 s after status 1 and then every 5 s. switchMapMaybe
                    // drops a request still in flight when the next tick comes, and failed
                    // requests complete empty. filter and takeUntil then pass the first nonzero
                    // state and stop, so states 0, 0, 2 end the stream on the third tick and this
                    // block runs at most once.
                    binding.text1.setAlpha(0.4f);
                    binding.text2.setSelected(true);
                    binding.text2.setAlpha(0.4f);
                    // The countdown keeps running because this activity is not finished on
                    // navigation; this flag stops it from opening the warning screen when it
                    // reaches zero.
                    deviceConnected = true;  // 设置设备连接标志
                    
                    // 跳转到设备添加页面
                    navigateToDeviceAdd(deviceInfo);
                }, t -> {
                    // Only errors that escape the per-request onErrorComplete, such as one thrown
                    // by OnlineStatus.parseState, reach this toast, and they end polling.
                    ToastUtils2.show(getActivity2(), t.getLocalizedMessage());
                });
    }

    /**
     * 跳转到设备添加页面
     * @param deviceInfo 设备信息
     */
    private void navigateToDeviceAdd(APConfigService.DeviceInfo deviceInfo) {
        Intent intent = new Intent(this, ActivityAppDeviceAdd.class);
        intent.putExtra("is_config_add", true);
        intent.putExtra("dev_id", deviceInfo.getSn());
        // The display name is added only when the handler for this device type is not hidden;
        // otherwise the add screen receives just dev_id.
        if (!DeviceHandlerRegistry.getHandler(deviceInfo.getType()).isHidden()) {
            intent.putExtra("dev_name", deviceInfo.getDisplayName(this));
        }
        startActivity(intent);
    }


    /**
     * 显示配网警告
     * 当配网失败或超时时，跳转到配网警告页面
     */
    private void showConfigWarning() {
        Intent intent = new Intent();
        intent.setClass(getActivity2(), ActivityAppDeviceConfigWarning.class);
        startActivity(intent);
        // Finishing leads to onDestroy, which releases the network and unbinds the service.
        finish();
    }

    /**
     * 显示退出配网对话框
     * 当用户尝试返回时，确认是否要取消配网过程
     */
    private void showExitDialog() {
        // The dialog cannot be dismissed by touch or Back. Cancel leaves configuration running; OK
        // finishes the activity.
        new AlertDialog.Builder(this)
                .setMessage("确定停止连接")
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog,which) -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    /**
     * 恢复Wi-Fi网络
     * 在离开配网页面时恢复到之前连接的网络
     */
    private void restoreWifiNetwork() {
        if (previousNetworkId == -1) return;  // 没有保存的网络ID，直接返回
        
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The true argument switches back to the saved network and disables the others, including
        // the device access point.
        wifiManager.enableNetwork(previousNetworkId, true);  // 启用之前的网络
    }
    
    /**
     * 获取当前网络ID
     * @return 当前连接的网络ID，如果未连接则返回-1
     */
    private int getCurrentNetworkId() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getNetworkId gives -1 when no Wi-Fi network is current, which callers treat as nothing
        // to restore.
        return wifiManager.getConnectionInfo().getNetworkId();
    }

    /**
     * 启动倒计时
     * 在配网过程中显示剩余时间，超时后显示配网警告
     */
    private void startCountdown() {
        // Emits 0 at once and then once per second. takeWhile keeps ticks 0 through 60, so the
        // text runs from 60s down to 00s. At tick 60 the warning screen opens unless polling has
        // already set deviceConnected.
        Observable.interval(0, 1, TimeUnit.SECONDS)  // 每秒执行一次
            .takeWhile(t -> t <= config_timeout)  // 在超时时间内执行
            .onErrorResumeWith(Observable.empty())  // 错误时返回空
            .compose(RxUtils.ioToMainTransformer())  // 切换到主线程
            .to(bindUntilDestroy())  // 绑定生命周期
            .subscribe(t -> {
                // 更新倒计时显示
                binding.textCountDown.setText(String.format(Locale.getDefault(), "%02ds", config_timeout - t));
                
                // 超时处理：如果倒计时结束且设备未连接，显示配网警告
                if (t >= config_timeout && !deviceConnected) showConfigWarning();
            });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back always goes through the confirmation dialog.
        showExitDialog();
    }

}
