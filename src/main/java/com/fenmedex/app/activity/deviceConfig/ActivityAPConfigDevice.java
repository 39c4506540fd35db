/*
 * Shows progress while APConfigService configures a device, without switching networks here.
 * onCreate binds the service and passes it the target Wi-Fi name and password read from the
 * intent. A ConfigCountdownTimer, started through the handler, counts 60 seconds down on screen
 * and opens the warning screen on expiry unless deviceConnected has been set. Status updates
 * arrive as local configStatusChange broadcasts; status 1 starts polling the device's online state
 * every 5 seconds, and the first nonzero state opens the device-add screen. Cancel and Back both
 * go through a confirmation dialog that finishes the activity.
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
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.DeviceApi;
import app.binding.ApConfigDeviceBinding;
import app.device.profile.DeviceHandlerRegistry;
import app.util.OnlineStatus;

import com.fenmedex.app.R;
import com.fenmedex.app.service.APConfigService;

import io.reactivex.rxjava3.core.Observable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ui.ToastUtils2;

/**
 * AP配网Activity - 负责配网状态监控和设备在线确认
 * 显示配网进度倒计时，监控设备连接状态，并在成功后引导用户完成后续操作
 */
public class ActivityAPConfigDevice extends ToolbarActivity {
    // 视图绑定
    private ApConfigDeviceBinding binding;

    // Handler和定时器
    private Handler handler = new Handler();
    /**
     * Null until the posted start runnable runs. onDestroy cancels it so that onFinish cannot open
     * the warning screen after the activity is gone.
     */
    private ConfigCountdownTimer countdownTimer;

    // 配网相关数据
    private String ssid;          // 目标WiFi名称
    private String ssidPassword;     // 目标WiFi密码
    /**
     * Set only when online polling sees a nonzero state; onFinish reads it to decide whether to
     * show the warning screen.
     */
    private boolean deviceConnected = false;  // 设备是否已连接标志

    // 服务绑定相关
    private APConfigService.ConfigBinder serviceBinder;
    /**
     * Non-null only while bound; it decides whether onDestroy calls unbindService.
     */
    private ServiceConnection serviceConnection;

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
        binding = ApConfigDeviceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setupClickListeners();  // 设置点击监听
        // Also reads ssid and ssidPassword, which must be set before the asynchronous
        // onServiceConnected uses them.
        startCountdown();       // 启动倒计时

        // 注册配网状态广播接收器
        IntentFilter filter = new IntentFilter("configStatusChange");
        LocalBroadcastManager.getInstance(this).registerReceiver(configStatusReceiver, filter);

        // Bound last, after the receiver is registered, so that status broadcasts sent once
        // configuration starts have a listener.
        bindConfigService();    // 绑定配网服务
    }

    @Override
    public void onDestroy() {
        // Also drops the posted timer-start runnable if it has not run yet, so no timer is created
        // after destruction.
        handler.removeCallbacksAndMessages(null);  // 移除所有Handler消息

        // 取消倒计时器
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        unbindConfigService();  // 解绑服务
        LocalBroadcastManager.getInstance(this).unregisterReceiver(configStatusReceiver);  //取消注册广播接收器
        super.onDestroy();
    }

    /**
     * 设置点击监听器
     */
    private void setupClickListeners() {
        binding.stopButton.setOnClickListener(this::onCancelClicked);
    }

    /**
     * 处理取消按钮点击
     * 显示退出配网确认对话框
     */
    public final void onCancelClicked(View view) {
        showExitDialog();
    }

    /**
     * 启动配网倒计时
     * 60秒超时，如果超时未连接成功则引导用户重新配网
     */
    private void startCountdown() {
        // Total in milliseconds; with the 1000 ms interval below, onTick fires about once per
        // second.
        final int timeoutMs = 60 * 1000;  // 60秒超时
        Intent  intent = getIntent();
        ssid = intent.getStringExtra("ssid");
        ssidPassword = intent.getStringExtra("ssid_password");

        // Posted rather than started inline, so the timer begins after onCreate returns;
        // removeCallbacksAndMessages in onDestroy cancels a start that is still pending.
        handler.post(() -> {
            // 创建倒计时器，总时长60秒，每秒更新一次
            countdownTimer = new ConfigCountdownTimer(timeoutMs, 1000);
            countdownTimer.start();
        });
    }

    /**
     * 绑定配网服务
     * 与APConfigService建立连接，用于获取目标设备信息和监控配网状态
     */
    private void bindConfigService() {
        // Unlike the auto-connect flow, this does not unbind first, since it is called only once,
        // from onCreate.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // 保存服务绑定器
                serviceBinder = (APConfigService.ConfigBinder) service;
                // 设置WiFi配置，监控配网状态
                serviceBinder.setWifiConfig(ssid, ssidPassword);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                serviceBinder = null;  // 清除服务绑定器
            }
        };

        // 启动并绑定服务
        Intent intent = new Intent(this, APConfigService.class);
        // BIND_AUTO_CREATE creates the service if needed. The connection is kept for
        // unbindConfigService.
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
            // Guarded because unbindService throws IllegalArgumentException for a connection that
            // is not registered.
            unbindService(serviceConnection);  // 解绑服务
            serviceConnection = null;  // 清除服务连接
        }
    }

    /**
     * 配网状态广播接收器
     * 接收来自APConfigService的配网状态更新
     */
    private final BroadcastReceiver configStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("configStatusChange".equals(intent.getAction())) {
                // A missing status reads as 0. Values other than 0 and 1 only show the message
                // layout.
                int status = intent.getIntExtra("status", 0);

                // 显示配网状态消息
                binding.messageLayout.setVisibility(View.VISIBLE);

                switch (status) {
                    case 0:
                        // 配网失败状态
                        binding.firstText.setSelected(true);
                        binding.firstText.setAlpha(1f);
                        binding.secondText.setSelected(false);
                        binding.secondText.setAlpha(0.4f);
                        break;
                    case 1:
                        // 配网成功状态
                        APConfigService.DeviceInfo deviceInfo =
                                (APConfigService.DeviceInfo) intent.getSerializableExtra("data");

                        // 更新UI状态
                        binding.firstText.setSelected(true);
                        binding.firstText.setAlpha(0.4f);
                        binding.secondText.setSelected(true);
                        binding.secondText.setAlpha(1.0f);

                        // 开始轮询设备在线状态
                        pollDeviceOnline(deviceInfo);
                        break;
                }
            }
        }
    };

    /**
     * 轮询设备在线状态
     * 定期向设备发送请求，检查设备是否已成功连接到网络
     * @param deviceInfo 设备信息
     */
    private void pollDeviceOnline(APConfigService.DeviceInfo deviceInfo) {
        // 每5秒轮询一次设备状态
        Observable.interval(1, 5, TimeUnit.SECONDS)
                .switchMapMaybe(t -> DeviceApi.getWithDefaults(deviceInfo.getSn())
                        .doOnError(Throwable::printStackTrace)
                        .onErrorComplete())  // 忽略错误，继续轮询
                .filter(json -> OnlineStatus.parseState(json)!=0)
                .takeUntil(json -> OnlineStatus.parseState(json)!=0)  // 直到设备在线
                .to(bindUntilDestroy())  // 绑定生命周期
                .subscribe(n -> {
                    // 设备已成功配网和上线，停止轮询
                    binding.firstText.setSelected(true);
                    // Same polling shape as the auto-connect flow, but it queries through
                    // DeviceApi.getWithDefaults. The first request goes out 1 s after status 1 and
                    // then every 5 s. Request errors are swallowed, and the stream stops on the
                    // first nonzero state, so this block runs at most once.
                    binding.firstText.setAlpha(0.4f);
                    binding.secondText.setSelected(true);
                    binding.secondText.setAlpha(0.4f);
                    // The timer keeps running after navigation because this activity is not
                    // finished here; the flag keeps onFinish from opening the warning screen.
                    deviceConnected = true;  // 设置设备连接标志

                    // 跳转到设备添加页面
                    navigateToDeviceAdd(deviceInfo);
                }, t -> {
                    // Reached only for errors outside the per-request onErrorComplete, and they
                    // end polling.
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
        // The display name is added only when the handler for this device type is not hidden.
        if (!DeviceHandlerRegistry.getHandler(deviceInfo.getType()).isHidden()) {
            intent.putExtra("dev_name", deviceInfo.getDisplayName(this));
        }
        startActivity(intent);
    }

    /**
     * 显示退出配网确认对话框
     * 当用户尝试取消配网时显示
     */
    private void showExitDialog() {
        // The dialog cannot be dismissed by touch or Back; only OK finishes the activity.
        new AlertDialog.Builder(this)
                .setMessage(R.string.cancel_searching)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * An inner class, so onTick and onFinish can reach binding, deviceConnected and finish of the
     * enclosing activity.
     */
    public class ConfigCountdownTimer extends CountDownTimer {
        public ConfigCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 59 999 ms left shows as 59s, and anything below 1000 ms
            // shows as 00s.
            int seconds = (int) (millisUntilFinished / 1000);
            binding.countDownText.setText(String.format(Locale.getDefault(), "%02ds", seconds));
        }

        @Override
        public void onFinish() {
            // 超时处理：如果倒计时结束且设备未连接，显示配网警告
            if (!deviceConnected) {
                Intent intent = new Intent();
                intent.setClass(getActivity2(), ActivityAppDeviceConfigWarning.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
