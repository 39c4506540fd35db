/*
 * Keeps one device's control screen in step with the device over two channels: a cloud HTTP poll,
 * and UDP status messages that a discovery service relays as local broadcasts. onStart registers
 * three receivers and binds the service, onResume builds the poll stream, and onPause and onStop
 * drop the trigger and unbind. localMode is flipped by the service and by the added and removed
 * broadcasts, and it suspends HTTP polling while the device answers on the LAN. Both channels end
 * in refreshStatus, which dedupes, calls the onStatusUpdated hook and fills
 * AppContext.statusCache; onPostCreate reads that cache back. Commands pass through
 * sendWithFeedback, which plays feedback and picks UDP or cloud.
 */
package com.fenmedex.app.component;

import control.DeviceFeedbackSettings;
import app.util.RequestBuilder;

import utils.JsonHelper;

import errors.ErrorCodes;

import udp.UdpSender;

import ui.ToastUtils2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.IBinder;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import app.device.info.DeviceInfoFragment;
import app.device.info.FirmwareUpgradeFragment;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.util.DeviceBindErrorDialog;
import com.fenmedex.app.util.DevicePasswordErrorDialog;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.api.DeviceApi;

import log.AppLog;

import data.AppContext;

import crash.CrashReporter;

  /**
    * 设备控制基类（负责网络/UDP/轮询切换）
    * 功能：
    * - 本地发现与控制
    * - 云端 HTTP 控制
    * - 自动切换逻辑
    * - 设备升级检查
    */
public abstract class DeviceBaseActivity extends AbstractDeviceActivity {

    // ---------------------- 常量 ----------------------
    protected static final int POLL_INTERVAL = 4000;   // 轮询间隔
    /**
     * Destination port for every datagram built by sendLocalRequest, passed to UdpSender.send
     * together with RETRY_COUNT.
     */
    private static final int LOCAL_PORT = 60002;       // UDP端口
    private static final int RETRY_COUNT = 0;

    // ---------------------- 状态数据 ----------------------
    public JsonNode lastStatus = JsonHelper.emptyObject();
    /**
     * Command waiting for the discovery service to connect. setPendingPayload stores it, and
     * flushPendingPayload sends and clears it from onServiceConnected.
     */
    public ObjectNode pendingPayload = null;
    /**
     * True while the device is taken to be reachable over UDP. With supportsLocalMode it stops the
     * HTTP poll, and with isLocalSendPreferred it routes commands over UDP. It is written only
     * inside enterLocalMode and enterNetworkMode.
     */
    public boolean localMode = false;
    /**
     * Manual trigger for the poll stream. onResume creates it and onPause nulls it.
     * enterNetworkMode emits only when it is non-null, so switching mode while paused fires no
     * extra poll.
     */
    public PublishSubject<Long> pollTrigger;
    /**
     * Sequence counter shared by both UDP directions. sendLocalRequest pre-increments it into the
     * outgoing "seq", and handleUdpMessage drops incoming messages below it. Every mode switch
     * resets it to 0. Example: after two local sends it is 2, so a report with seq 1 is ignored.
     */
    public long lastSeq = 0L;
    /**
     * Target of local commands. It starts as the limited broadcast address and is replaced by the
     * sender of each message that handleUdpMessage accepts.
     */
    public String deviceIp = "255.255.255.255";
    
    /**
     * Id returned by loadSound in initSound; sendPayload plays it on every command.
     */
    public int clickSoundId;
    public SoundPool soundPool;

    /**
     * Registered in onCreate, before the activity is started, as the Activity Result API requires.
     * Its results go to onDeviceSettingsResult, and openDeviceInfo launches through it.
     */
    public ActivityResultLauncher<Intent> upgradeLauncher;
    /**
     * Set in onServiceConnected and cleared on disconnect or in onStop. It is read only to ask
     * whether the service already knows this device.
     */
    public LocalDiscoverService.LocalBinder discoverService = null;
    /**
     * Non-null only between registerReceivers and unbindAndUnregister; the null check there keeps
     * unbindService from running on an already released connection.
     */
    public ServiceConnection serviceConnection = null;

    // 生命周期：解绑服务与取消所有广播接收器
    private void unbindAndUnregister() {
        if (discoverService != null) discoverService = null;
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
        // Undoes the three registrations made in registerReceivers. Because onStart and onStop
        // pair these two methods, each stop follows exactly one registration.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(udpReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(itemAddedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(itemRemovedReceiver);
    }

    /**
     * 功能：创建轮询订阅流。合并手动触发 + 周期定时器，依次：
     * 1. 仅云端模式发起 HTTP 请求获取状态，本地模式跳过本轮；
     * 2. 过滤空响应；
     * 3. 连续相同状态去重；
     * 4. 请求异常时 Toast 提示。
     *
     * @return 手动触发用的主题，外部 onNext 可立即触发一次刷新。
     */
    private PublishSubject<Long> createPollSubject() {
        // Returned to onResume as pollTrigger; each onNext on it is merged with the timer ticks
        // below.
        PublishSubject<Long> pollSubject = PublishSubject.create();
        // The timer's initial delay is 0, so the first poll fires at once, then every
        // POLL_INTERVAL (4000 ms). switchMapMaybe drops an in-flight request when a newer tick
        // arrives. onErrorComplete turns a failed request into no item after the toast, so one
        // failure does not end the stream. Empty bodies, and a status whose JSON text equals the
        // previous one, are filtered out. The subscription's lifetime follows autoDisposeScope;
        // nulling pollTrigger in onPause only drops the manual trigger.
        Observable.merge(
                        pollSubject,
                        Observable.interval(0, POLL_INTERVAL, TimeUnit.MILLISECONDS)
                )
                .filter(tick -> !localMode || !supportsLocalMode()) // 本地模式且支持 UDP 就跳过 HTTP 轮询
                .switchMapMaybe(tick -> DeviceApi.getWithDefaults(device.id)
                        .doOnError(e -> ToastUtils2.show(DeviceBaseActivity.this, e.getLocalizedMessage()))
                        .onErrorComplete())
                .filter(status -> status.size() != 0)
                .distinctUntilChanged((json1, json2) -> json1.toString().equals(json2.toString()))
                .to(autoDisposeScope())
                .subscribe(status -> {
                    // Receives only non-empty, changed status. refreshStatus repeats both checks
                    // because the UDP and cloud-command paths call it without these filters.
                    refreshStatus(status);
                }, e -> ToastUtils2.show(DeviceBaseActivity.this, e.getLocalizedMessage()));
        return pollSubject;
    }

    // 注册广播接收器并绑定本地发现服务
    private void registerReceivers() {
        // The three actions map in order to itemAddedReceiver, itemRemovedReceiver and
        // udpReceiver, all on the application-wide LocalBroadcastManager.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("OnItemAdded");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(itemAddedReceiver, iFilter);

        IntentFilter rFilter = new IntentFilter();
        rFilter.addAction("OnItemRemoved");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(itemRemovedReceiver, rFilter);

        IntentFilter sFilter = new IntentFilter();
        sFilter.addAction("OnItemStatusUpdated");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(udpReceiver, sFilter);

        // A new connection is built on each onStart. On connect, the service is asked directly
        // whether it already knows device.id, so a device discovered before these receivers
        // existed still switches the screen to local mode.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                AppLog.debug("onServiceConnected");
                discoverService = (LocalDiscoverService.LocalBinder) service;

                if (discoverService.hasDevice(device.id)) {
                    enterLocalMode(); // 发现设备后切换到本地 UDP 模式
                }
                // Runs whether or not the device was found. sendWithFeedback then picks the
                // channel from localMode and isLocalSendPreferred at that moment.
                flushPendingPayload(); // 有缓存的指令立即补发
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                AppLog.debug("onServiceDisconnected");
                discoverService = null;
            }
        };
        // BIND_AUTO_CREATE starts the service if it is not running; the binding lasts until
        // unbindAndUnregister in onStop.
        bindService(new Intent(this, LocalDiscoverService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    // 设置待发送的指令（保存在内存，服务连接后补发）
    public final void setPendingPayload(ObjectNode payload) {
        // Overwrites any earlier value, so only the last command set before the service connects
        // is sent.
        this.pendingPayload = payload;
    }

    // 本地控制相关
    /**
     * 功能：切换到本地控制模式。
     * 1. 切回主线程后更新状态标志；
     * 2. 记录日志提示进入本地模式；
     * 3. 重置 lastSeq 序号，确保后续消息重新比较。
     */
    public final void enterLocalMode() {
        // Keeps the writes to localMode and lastSeq on the main thread, where the receivers and
        // sendWithFeedback read them. Resetting lastSeq to 0 lets the next incoming UDP message
        // with any non-negative seq pass the check in handleUdpMessage.
        runOnUiThread(() -> {
            AppLog.debug("%s \u5207\u6362\u5230\u672c\u5730\u6a21\u5f0f", device.id);
            localMode = true;
            lastSeq = 0;
         });
    }
    /**
     * 功能：切回网络轮询模式。
     * 1. 切回主线程刷新状态并记录日志；
     * 2. 重置 lastSeq；
     * 3. 向轮询 Subject 发出一次手动触发，立即同步云端状态。
     */
    public final void enterNetworkMode() {
        // Polling was skipped while localMode was true, so the manual tick fetches cloud status at
        // once instead of waiting up to POLL_INTERVAL.
        runOnUiThread(() -> {
            AppLog.debug("%s \u5207\u6362\u5230\u7f51\u7edc\u6a21\u5f0f", device.id);
            localMode = false;
            lastSeq = 0;
            if (pollTrigger != null) pollTrigger.onNext(1L);
        });
    }

    /**
     * 功能：判断当前场景是否需要在启动时检测设备升级。
     *
     * @return true 表示启动后执行 {@link #checkUpgrade()}；默认开启，子类可覆写关闭。
     */
    public boolean shouldCheckUpgrade() {
        return true;
    }

    /**
     * 功能：调用云端接口判断设备是否有升级计划。
     * 1. 仅请求当前设备；
     * 2. 状态 1 且 upgrade_force=1/2 时分别弹出对话框；
     * 3. 异常直接记录日志，不阻塞主流程。
     */
    public final void checkUpgrade() {
        // onErrorComplete ends a failed request without a value, so a failed check shows no dialog
        // and does not reach the error logger below.
        DeviceApi.checkUpgrade(new String[]{device.id}, UserAuthStore.getInstance().getUserId())
                .onErrorComplete()
                .to(autoDisposeLifecycle())
                .subscribe(upgradeCheckResult -> {
                    // path returns a missing node rather than null when the device id is absent,
                    // so the reads below then fall back to their defaults and no dialog appears.
                    JsonNode deviceUpdateInfo = upgradeCheckResult.path(device.id);
                    if (deviceUpdateInfo != null) {
                        if (deviceUpdateInfo.path("upgrade_status").asInt(-1) == 1) {
                            // A missing upgrade_status reads as -1 and a missing upgrade_force as
                            // 0; both show nothing. Force 1 passes isForce=true, so cancel
                            // finishes this activity. Force 2 makes cancel only close the dialog.
                            switch (deviceUpdateInfo.path("upgrade_force").asInt(0)) {
                                case 1:
                                    showUpgradeDialog(deviceUpdateInfo.path("upgrade_info").asText(""), true);
                                    break;
                                case 2:
                                    showUpgradeDialog(deviceUpdateInfo.path("upgrade_info").asText(""), false);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }, e -> AppLog.error(e.toString()));
    }

    // 刷新设备状态：把最新状态同步到本地缓存并回调子类
    public final void refreshStatus(JsonNode status) {
        // isEmpty is true for a container with no fields. An empty status leaves lastStatus and
        // the cache untouched.
        if (status.isEmpty()) {
            AppLog.info("\u6570\u636e\u4e3a\u7a7a");
            return;
        }

        // equals compares JSON trees by value, so a status identical to the last one applied does
        // not call the hook again.
        if (status.equals(this.lastStatus)) {
            AppLog.info("\u72b6\u6001\u672a\u53d8\u5316");
            return;
        }

        // If the subclass hook throws, the error is reported and shown, and the status is still
        // stored below. An identical status arriving later is therefore skipped rather than
        // retried.
        try {
            onStatusUpdated(status);
        } catch (Exception e) {
            AppLog.error("Error:refreshStatus");
            ToastUtils2.show(this, e.getLocalizedMessage());
            e.printStackTrace();
            CrashReporter.report(e);
        }

        this.lastStatus = status;
        // Shared cache keyed by device id; a later screen for the same device reads it in
        // onPostCreate to draw before the first poll returns.
        AppContext.statusCache.put(device.id, status);
    }

    // 初始化音效：构建 SoundPool 并预加载点击音
    public final void initSound() {
        // At most 10 simultaneous streams on the system audio stream; the last argument is the
        // sample-rate quality.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        clickSoundId = loadSound(R.raw.click);
    }

    /**
     * 功能：当前设备是否允许使用本地 UDP 控制。默认允许，子类可覆写关闭。
     *
     * @return true 表示支持本地模式，在网络和本地之间自动切换。
     */
    public boolean supportsLocalMode() {
        return true;
    }

    /**
     * 功能：封装音效加载操作。
     *
     * @param resId 音效资源 ID。
     * @return 加载完成后的 soundId，用于 play 调用。
     */
    public int loadSound(int resId) {
        // SoundPool loads asynchronously. The id is returned at once, but play calls made before
        // loading finishes may stay silent.
        return soundPool.load(this, resId, 1);
    }

    /**
     * 功能：处理设置页返回的 Activity 结果，刷新标题。
     *
     * @param result 包含修改后的名字。
     */
    public void onDeviceSettingsResult(ActivityResult result) {
        // device name change
        if (result.getData() != null && result.getResultCode() == RESULT_OK) {
            // Reads the "name" extra from screens started through upgradeLauncher, such as the one
            // openDeviceInfo opens.
            device.name = result.getData().getStringExtra("name");
            setTitle(device.name);
        }
    }

    // ---------------------- 生命周期 ----------------------

    /**
     * 功能：处理子页面通过 Intent 返回的设备名称修改。
     *
     * @param requestCode 请求码。
     * @param resultCode  返回码。
     * @param data        Intent 数据，包含最新名称。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && resultCode == RESULT_OK) {
            // Result path for request code 19. It sets the toolbar title, whereas
            // onDeviceSettingsResult uses setTitle.
            if (requestCode == 19) {
                // device name change
                device.name = data.getStringExtra("name");
                getToolbar().setTitle(device.name);
            }
        }
    }

    /**
     * 功能：Activity 创建入口，初始化音效、页面结果处理、升级检查等。
     *
     * @param savedInstanceState 旧实例状态。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any command is sent, because sendWithFeedback plays through soundPool.
        initSound();

        upgradeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onDeviceSettingsResult);

        // Sets RESULT_OK with the launching intent up front, so the caller receives that result
        // whenever this screen finishes, unless a later setResult replaces it.
        setResult(RESULT_OK, getIntent());

        if (shouldCheckUpgrade()) {
            checkUpgrade();
        }
    }

    /**
     * 功能：销毁 Activity，释放音效。
     */
    @Override
    public void onDestroy() {
        // soundPool is always created in onCreate, so it is non-null here.
        soundPool.release();
        super.onDestroy();
    }

    /**
     * 功能：处理 Toolbar 菜单点击事件，目前直接调用父类实现。
     *
     * @param item 被点击的菜单 Item。
     * @return 若 Item 已处理则返回 true，否则交给父类继续处理。
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * 功能：Activity 进入后台时清空轮询触发主题。
     */
    @Override
    public void onPause() {
        // Drops only the manual trigger; onResume builds a new stream and trigger.
        pollTrigger = null;
        super.onPause();
    }

    /**
     * 功能：Activity onCreate 之后从缓存恢复最近一次状态，并立即刷新 UI。
     *
     * @param savedInstanceState 旧实例状态。
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        try {
            // On a cache miss the empty object skips the first hook call. lastStatus is set here
            // without going through refreshStatus, so a first poll returning the same cached
            // status counts as unchanged and is not redrawn.
            lastStatus = (JsonNode) AppContext.statusCache.getOrDefault(device.id, JsonHelper.emptyObject());
            if (!lastStatus.isEmpty()) {
                onStatusUpdated(lastStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.show(this, e.getLocalizedMessage());
        }
    }

    /**
     * 功能：Activity 回到前台时重新创建轮询订阅，并立即触发一次状态刷新。
     */
    @Override
    public void onResume() {
        super.onResume();

        // Each resume builds a new stream whose timer starts at 0, so cloud status is fetched
        // immediately unless local mode suppresses it.
        pollTrigger = createPollSubject();
    }

    /**
     * 功能：Activity 可见但尚未获得焦点，此时注册 UDP/Service 监听器。
     */
    @Override
    public void onStart() {
        super.onStart();

        // Paired with unbindAndUnregister in onStop; each visible period holds one binding and one
        // set of receivers.
        registerReceivers();
    }

    /**
     * 功能：Activity 不再可见时解绑服务并注销广播，防止资源泄漏。
     */
    @Override
    public void onStop() {
        super.onStop();

        unbindAndUnregister();
    }

    // 当前页面设备报文处理（解析内容并显示 UI）-----------------
    public void onStatusUpdated(JsonNode status) {
    }

    /**
     * 功能：接收本地发现服务转发的设备状态报文。
     */
    public final BroadcastReceiver udpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String sn = intent.getStringExtra("sn");
            String udpSrc = intent.getStringExtra("UDPSrc");
            String data = intent.getStringExtra("data");
            try {
                // A malformed body throws JsonProcessingException and is shown as a toast instead
                // of being applied.
                final JsonNode status = JsonHelper.parse(Optional.ofNullable(data).orElse(""));
                // 仅处理来自当前设备的报文，避免多设备串扰
                if (supportsLocalMode() && device.id.equals(sn) && udpSrc != null) {
                    // Passes only when local mode is supported, the "sn" extra matches device.id
                    // and a source address is present. localMode itself is not checked, so these
                    // messages also apply while HTTP polling is active.
                    handleUdpMessage(udpSrc, status);
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                ToastUtils2.show(DeviceBaseActivity.this, e.getLocalizedMessage());
            }
        }
    };

    /**
     * 功能：监听发现服务推送“发现设备”的广播，发现当前设备时切换到本地模式。
     */
    public final BroadcastReceiver itemAddedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Objects.equals tolerates a null serial number. A match switches to local mode, which
            // also suspends HTTP polling.
            LocalDiscoverService.DeviceInfo data1 = (LocalDiscoverService.DeviceInfo) intent.getSerializableExtra("data");
            if (Objects.equals(data1.getSn(), device.id)) {
                enterLocalMode();
            }
        }
    };

    /**
     * 功能：监听发现服务推送“设备离线”的广播；用于在设备丢失时回到网络模式。
     */
    public final BroadcastReceiver itemRemovedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data1 = intent.getStringExtra("sn");
            // Only the loss of this screen's own device switches back to network mode and triggers
            // an immediate cloud poll.
            if (Objects.equals(data1, device.id)) {
                enterNetworkMode();
            }
        }
    };

    /**
     * 功能：处理来自局域网设备的 UDP 报文，依序检查序列号、记录地址并处理错误码。
     *
     * @param udpSrc 发送方的 IP 字符串。
     * @param status 设备上报的完整 JSON。
     */
    public final void handleUdpMessage(String udpSrc, JsonNode status) {
        // A missing "seq" reads as 0 and passes only while lastSeq is 0. lastSeq is not advanced
        // here, only by sendLocalRequest. Example: after three local sends lastSeq is 3, so a
        // report with seq 2 is dropped and one with seq 3 is applied.
        int nextSeq = status.path("seq").asInt();
        // seq >= 当前已知序号才处理，防止响应顺序乱序导致回退
        if (nextSeq >= lastSeq) {
            // 记录最新的设备 IP，后续本地指令直接发往该地址
            deviceIp = udpSrc;
            // 设备可能返回错误码，集中交给 handleErrorCode 处理
            if (!handleErrorCode(status))
                refreshStatus(status);
        }
    }

    /**
     * 功能：将设备返回的错误码转换成可读提示，并在密码错误时弹出引导对话框。
     *
     * @param status 包含 code 字段的 JSON。
     * @return true 表示已处理错误提示，false 代表无错误需要业务继续。
     */
    public final boolean handleErrorCode(JsonNode status) {
        //判断是否设备认证错误
        int errCode = status.path("code").asInt(0);
        // A non-zero "code" becomes an exception through ErrorCodes.toException. Every branch
        // returns true, so handleUdpMessage skips refreshStatus for error reports.
        if (errCode != 0) {
            Throwable error = ErrorCodes.toException(errCode);
            if (error instanceof DeviceInvalidPasswordException) {
                // device.signal picks the dialog: 0 shows the password-error dialog, and any other
                // value shows the bind-error dialog.
                if (device.signal == 0) {
                    DevicePasswordErrorDialog.showPasswordError(getSupportFragmentManager(), device);
                } else {
                    DeviceBindErrorDialog.showBindError(getSupportFragmentManager(), device);
                }
                return true;
            } else {
                ToastUtils2.show(this, error.getLocalizedMessage());
                return true;
            }
        }
        // Even with code 0, a device whose signal is non-zero must report "lan_pwd_enable" as
        // true. A missing or false flag shows the bind-error dialog and blocks the status update.
        if (device.signal != 0 && !status.path("lan_pwd_enable").asBoolean()) {
            DeviceBindErrorDialog.showBindError(getSupportFragmentManager(), device);
            return true;
        }
        return false;
    }

    /**
     * 功能：通过局域网 UDP 组包发送控制命令。
     *
     * @param payload JSON 控制字段。
     */
    public final void sendLocalRequest(ObjectNode payload) {
        // Pre-increment, so the first send after a mode switch carries seq 1. The caller's node is
        // changed in place and gains "seq" and "p_w".
        payload.put("seq", ++lastSeq);
        payload.put("p_w", device.password);

        String request = RequestBuilder.build(device.id, "set", payload);
        UdpSender.send(deviceIp, LOCAL_PORT, RETRY_COUNT, 200, request);
        AppLog.debug("dst:" + deviceIp + ",req:" + request);
    }

    /**
     * 功能：通过 DeviceApi 向云端发送设备控制请求，失败时统一提示。
     *
     * @param payload JSON 控制字段。
     */
    public final void sendCloudRequest(ObjectNode payload) {
        // The caller's payload is changed in place to carry "p_w", while the password is also
        // passed to setDeviceConfig as its own argument.
        payload.put("p_w", device.password);

        DeviceApi.setDeviceConfig(device.id, device.password, payload)
                .to(autoDisposeLifecycle())
                .subscribe((JsonNode status) -> {
                    // The response goes through refreshStatus, so the screen updates without
                    // waiting for the next poll tick.
                    refreshStatus(status);
                }, e -> {
                    e.printStackTrace();
                    ToastUtils2.show(DeviceBaseActivity.this, e.getLocalizedMessage());
                });
    }

    /**
     * Sending and clearing happen inside one synchronized block on the activity, so concurrent
     * callers cannot send the same pending command twice.
     */
    public final synchronized void flushPendingPayload() {
        if (pendingPayload != null) {
            sendPayload(pendingPayload);
            pendingPayload = null;
        }
    }

    /**
     * 功能：统一调用的控制入口，默认使用点击音效并读取全局震动配置。
     *
     * @param payload 控制报文。
     */
    public final void sendPayload(ObjectNode payload) {
        // Uses the click sound loaded in initSound; callers that want another sound call
        // sendWithFeedback directly.
        sendWithFeedback(payload, clickSoundId);
    }

    /**
     * 功能：按照全局偏好播放反馈并确定发送通道，兼容本地和云端逻辑。
     *
     * @param payload 控制报文。
     * @param soundId 要播放的音效 ID。
     */
    public final void sendWithFeedback(ObjectNode payload, int soundId) {
        // The global settings are read on every call, and feedback plays before, and regardless
        // of, the channel chosen below.
        if (DeviceFeedbackSettings.isSoundEnabled()) {
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }

        if (DeviceFeedbackSettings.isVibrateEnabled()) {
            // The two flags make the haptic pulse fire even when system or view haptic feedback is
            // switched off.
            getWindow().getDecorView().performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
            );
        }

        // UDP needs both localMode and isLocalSendPreferred. Example: localMode true with the
        // default isLocalSendPreferred false still goes through sendCloudRequest.
        boolean allowLocal = localMode && isLocalSendPreferred();
        if (allowLocal) {
            sendLocalRequest(payload);
        } else {
            sendCloudRequest(payload);
        }
    }

    /**
     * 功能：子类可覆写以指定在本地模式下使用 UDP 发送，默认不使用。
     *
     * @return true 表示优先尝试局域网控制。
     */
    public boolean isLocalSendPreferred() {
        return false;
    }

    /**
     * 功能：启动设备信息页，并携带设备引用。
     */
    public void openDeviceInfo() {
        Bundle args = new Bundle();
        args.putParcelable("device", device);

        // The result comes back through upgradeLauncher to onDeviceSettingsResult, which picks up
        // a renamed device.
        Intent intent = SimpleContainerActivity.startWithTitleRes(this, DeviceInfoFragment.class, args, R.string.title_device_info);
        intent.putExtra("is_light_toolbar", true);
        upgradeLauncher.launch(intent);
    }

    /**
     * 功能：弹出固件升级提示框；isForce 为 true 时点击取消会关闭当前页面。
     *
     * @param setInfo 升级说明文案。
     * @param isForce upgrade_force 为 1 时为 true。
     */
    public final void showUpgradeDialog(String setInfo, boolean isForce) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.text_device_find_new_version, setInfo));
        dialog.setMessage(R.string.text_device_upgrade_msg);
        // Back and outside touches cannot dismiss the dialog, so the user must press one of its
        // two buttons.
        dialog.setCancelable(false);
        dialog.setNegativeButton(android.R.string.cancel, (dialog1, which) -> {
            if (isForce) {
                // Only in the forced case (upgrade_force 1) does cancel close this screen;
                // otherwise the dialog just closes.
                finish();
            }
        });
        dialog.setPositiveButton(android.R.string.ok,
                (dialog1, which) -> {
                    Bundle args = new Bundle();
                    args.putParcelable("device", device);

                    // Opens the firmware upgrade page in the shared container activity with the
                    // same device as argument.
                    startActivity(SimpleContainerActivity.startWithTitleRes(getActivity(), FirmwareUpgradeFragment.class, args, R.string.text_title_device_upgrade));
                    dialog1.dismiss();
                }
        );
        dialog.show();
    }
}
