/*
 * Runs a device control screen that keeps the device's latest status in sync from two sources and
 * sends commands back along one of two paths. Cloud polling starts in onResume. The local
 * discovery service is bound, and its broadcasts registered, in onStart and released in onStop.
 * Added and removed events switch localMode: while isDiscoverAllowed holds, local mode skips
 * polling, and UDP status reports arrive through handleDiscoveredStatus. Both sources end in
 * refreshStatus, which drops empty or unchanged status, calls the subclass hook onStatusUpdated
 * and caches the result in AppRegistry.devices. Commands go by UDP with a rising sequence number
 * when local control applies, otherwise through the cloud API.
 */
package activity;

import app.api.DeviceApi;

import app.log.Logger2;

import app.storage.AppRegistry;

import app.device.info.FirmwareUpgradeFragment;
import app.device.info.DeviceInfoFragment;

import android.app.Activity;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.util.BindErrorDialog;
import app.util.DeviceDialogs;

import util.JsonUtils;

import errors.ErrorCodes;

import udp.UdpSender;

import ui.ToastUtils2;

import crash.CrashReporter;

import app.util.DeviceStateChecker;

import app.util.RequestBuilder;

public abstract class BaseDeviceActivity extends BaseDeviceActivity2 {
    /**
     * The last status handed to onStatusUpdated, or seeded from the cache in onPostCreate;
     * refreshStatus compares each new status with it by equals and skips matches.
     */
    public JsonNode lastStatus = JsonUtils.newObjectNode();

    /**
     * Registered in onCreate with onUpgradeResult as its callback; openDeviceInfo launches through
     * it.
     */
    public ActivityResultLauncher resultLauncher;

    /**
     * Created in initSoundPool during onCreate and released in onDestroy; clickSoundId is the
     * sample id returned when the default click sound is loaded.
     */
    public SoundPool soundPool;
    public int clickSoundId;

    // 用于本地协议数据缓存
    public ObjectNode pendingCommand = null;

    // 当前状态
    public boolean localMode = false;

    // 当前序列号
    public long seqNo = 0;

    // 目标IP
    public String targetIp = "255.255.255.255";

    /**
     * Push side of the poll stream built in onResume: any value pushed into it triggers an
     * immediate poll alongside the 4-second timer. Cleared in onPause, so nothing is pushed while
     * paused.
     */
    public PublishSubject statusSubject;
    /**
     * Set when the discovery service connects and cleared on disconnect or in onStop;
     * serviceConnection is non-null only between bindDiscoverService and unregisterReceivers, so
     * unbindService runs only after a bind.
     */
    public LocalDiscoverService.LocalBinder discoverBinder = null;
    public ServiceConnection serviceConnection = null;

    /**
     * Receives "OnItemStatusUpdated" broadcasts from the discovery service and feeds matching
     * reports into handleDiscoveredStatus.
     */
    public final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("sn");
            // Source address of the UDP packet; it later becomes targetIp.
            String src = intent.getStringExtra("UDPSrc");
            String dataStr = intent.getStringExtra("data");
            try {
                // A missing data extra is parsed as an empty string instead of null; parse errors
                // land in the catch below and are shown as a toast.
                JsonNode reported = JsonUtils.parse(Optional.ofNullable(dataStr).orElse(""));
                if (isDiscoverAllowed()) {
                    // 只处理当前设备设备事件
                    if (device.id.equals(id)) {
                        // A report without a source address gives no target for later local
                        // commands, so it is dropped.
                        if (src != null) {
                            handleDiscoveredStatus(src, reported);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                ToastUtils2.show(BaseDeviceActivity.this, e.getLocalizedMessage());
            }
        }
    };

    public final BroadcastReceiver addedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Objects.equals below tolerates a null serial number without throwing.
            LocalDiscoverService.DeviceInfo item = (LocalDiscoverService.DeviceInfo) intent.getSerializableExtra("data");
            if (Objects.equals(item.getSn(), device.id)) {
                BaseDeviceActivity.this.enterLocalMode();
            }
        }
    };

    /**
     * When this device is reported gone from the LAN, the screen returns to network mode, which
     * also forces an immediate cloud poll.
     */
    public final BroadcastReceiver removedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("sn");
            if (Objects.equals(id, device.id)) {
                BaseDeviceActivity.this.enterNetworkMode();
            }
        }
    };

    /**
     * Launches through resultLauncher, so a name changed on the info screen comes back through
     * onUpgradeResult.
     */
    public void openDeviceInfo() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        Intent intent = SimpleContainerActivity.startWithTitleRes(BaseDeviceActivity.this, DeviceInfoFragment.class, bundle, R.string.title_device_info);
        intent.putExtra("is_light_toolbar", true);
        resultLauncher.launch(intent);
    }

    /**
     * Undoes bindDiscoverService: drops the binder, unbinds only if a connection exists, and
     * unregisters all three receivers.
     */
    private void unregisterReceivers() {
        if (discoverBinder != null) {
            discoverBinder = null;
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(addedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(removedReceiver);
    }

    /**
     * The dialog cannot be dismissed by back or by touching outside. With forceUpdate true, cancel
     * closes this screen, so the device cannot be used without upgrading. OK opens
     * FirmwareUpgradeFragment in the container activity.
     */
    public final void showUpgradeDialog(String classification_info, boolean forceUpdate) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_device_find_new_version, classification_info));
        builder.setMessage(R.string.text_device_upgrade_msg);
        builder.setCancelable(false);

        // 取消
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            if (forceUpdate) {
                finish();
            }
        });

        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("device", device);

            startActivity(SimpleContainerActivity.startWithTitleRes(
                    BaseDeviceActivity.this.getActivity2(), FirmwareUpgradeFragment.class, bundle, R.string.text_title_device_upgrade));
            dialog.dismiss();
        });

        builder.show();
    }

    public final void setPendingCommand(ObjectNode pendingCommand) {
        this.pendingCommand = pendingCommand;
    }

    /**
     * Builds the poll stream and returns its subject, which the caller stores in statusSubject for
     * on-demand polls.
     */
    private PublishSubject startStatusPolling() {
        PublishSubject<Long> subject = PublishSubject.create();

        // interval(0, 4000 ms) fires at once and then every 4 seconds. switchMapMaybe drops an
        // unfinished request when the next tick arrives. Request errors are toasted and completed,
        // so the stream keeps running. Empty statuses and statuses with the same text as the
        // previous one never reach refreshStatus.
        Observable.merge(subject, Observable.interval(0, 4000, TimeUnit.MILLISECONDS))
                // 设备处于本地模式，停止轮询
                .filter(v -> {
                    // A tick is dropped only when localMode is on and isDiscoverAllowed returns
                    // true; in network mode every tick polls.
                    if (localMode) {
                        return !isDiscoverAllowed();
                    }
                    return true;
                })
                .switchMapMaybe(v -> DeviceApi.getWithDefaults(device.id)
                        .doOnError(e -> ToastUtils2.show(this, e.getLocalizedMessage()))
                        .onErrorComplete())
                .filter(status -> status.size() != 0)
                .distinctUntilChanged((a, b) -> a.toString().equals(b.toString()))
                .to(bindLifecycle())
                .subscribe(this::refreshStatus,
                        e -> ToastUtils2.show(this, e.getLocalizedMessage()));

        return subject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded first, so clickSoundId is ready before any command can play it.
        initSoundPool();

        // ActivityResult launchers must be registered before the activity is started, so this
        // happens in onCreate.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onUpgradeResult
        );

        // The caller gets RESULT_OK with its own intent unless a later setResult replaces it.
        this.setResult(Activity.RESULT_OK, getIntent());

        // 检查固件版本
        if (shouldCheckUpgrade()) {
            checkFirmwareUpgrade();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration and binding happen on every start and are undone in onStop, so each
        // registration is paired with one removal.
        bindDiscoverService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts on each resume, and the new subject replaces any earlier reference.
        statusSubject = startStatusPolling();
    }

    @Override
    public void onDestroy() {
        // Frees the loaded samples; soundPool must not be played after this.
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Dropping the reference keeps enterNetworkMode from pushing a poll request while paused.
        statusSubject = null;
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceivers();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        try {
            // Reads the cache that refreshStatus writes, so a screen reopened for the same device
            // shows the last known state before the first poll answers. Because lastStatus is set
            // too, a first poll with an identical status is skipped by refreshStatus.
            JsonNode status = AppRegistry.devices.getOrDefault(device.id, JsonUtils.newObjectNode());
            lastStatus = status;
            // An empty node, including the default for a device not yet cached, triggers no
            // update.
            if (!status.isEmpty()) {
                onStatusUpdated(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.show(this, e.getLocalizedMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && resultCode == Activity.RESULT_OK) {
            // Only a result with request code 19, data and RESULT_OK carries a new "name"; it
            // renames the device and retitles the toolbar.
            if (requestCode == 19) {
                device.name = data.getStringExtra("name");
                getToolbar().setTitle(device.name);
            }
        }
    }

    public int loadSound(int rawResourceId) {
        // Priority 1; the returned sample id is what soundPool.play expects.
        return soundPool.load(this, rawResourceId, 1);
    }

    /**
     * Results without data are ignored; on RESULT_OK the "name" extra becomes the device name and
     * the window title.
     */
    public void onUpgradeResult(final ActivityResult result) {
        if (result.getData() == null) {
            return;
        }

        if (result.getResultCode() == Activity.RESULT_OK) {
            device.name = result.getData().getStringExtra("name");
            setTitle(device.name);
        }
    }

    // 处理本地发现事件
    public final void handleDiscoveredStatus(String ip, JsonNode reported) {
        // A report without "seq" reads as 0.
        int seq = reported.path("seq").asInt();
        // Reports older than the last local command are dropped. Example: after two
        // sendLocalCommand calls seqNo is 2, so seq 1 is ignored and seq 2 or 3 is taken. A report
        // without seq passes only while seqNo is still 0, right after a mode switch.
        if (seq >= seqNo) {
            // The accepted report's sender becomes the UDP target for later local commands,
            // replacing the broadcast address.
            targetIp = ip;

            if (handleErrorCode(reported)) {
                // 忽略该命令
                return;
            }
            refreshStatus(reported);
        }
    }

    /**
     * Returns true when the status must not be applied. A nonzero code becomes an exception: an
     * invalid password opens the password-error dialog when device.signal is 0 and the bind-error
     * dialog otherwise, and any other code is toasted.
     */
    public final boolean handleErrorCode(JsonNode status) {
        int errorCode = status.path("code").asInt(0);
        if (errorCode != 0) {
            Throwable e = ErrorCodes.toException(errorCode);
            if (e instanceof DeviceInvalidPasswordException) {
                // signal holds is_authfrom: 0 for the user's own devices, 1 for shared ones.
                if (device.signal == 0) {
                    DeviceDialogs.showPasswordError(getSupportFragmentManager(), device);
                } else {
                    BindErrorDialog.showDialog(getSupportFragmentManager(), device);
                }
                return true;
            }
            ToastUtils2.show(this, e.getLocalizedMessage());
            return true;
        }
        // With code 0 and a nonzero signal, a status whose lan_pwd_enable is false or absent also
        // opens the bind-error dialog and is dropped.
        if (device.signal != 0) {
            if (!status.path("lan_pwd_enable").asBoolean()) {
                BindErrorDialog.showDialog(getSupportFragmentManager(), device);
                return true;
            }
        }
        return false;
    }

    /**
     * Hook for subclasses to render a status; it is called from refreshStatus and onPostCreate,
     * and both catch what it throws.
     */
    public void onStatusUpdated(JsonNode status) {
    }


    /**
     * Increments seqNo before stamping, so the first command after a mode switch carries seq 1,
     * and handleDiscoveredStatus accepts only replies at or after it. The caller's node is mutated
     * with seq and p_w, wrapped as a "set" request and sent by UDP to targetIp on port 60002.
     */
    public final void sendLocalCommand(ObjectNode command) {
        seqNo += 1;
        command.put("seq", seqNo);
        command.put("p_w", device.password);

        String msg = RequestBuilder.build(device.id, "set", command);
        UdpSender.send(targetIp, 60002, 0, 200, msg);
        Logger2.info("dst:" + targetIp);
    }

    /**
     * Mutates the caller's node with the password. The cloud reply goes straight to refreshStatus
     * without handleErrorCode, and failures are only logged and toasted.
     */
    public final void sendCloudCommand(ObjectNode command) {
        command.put("p_w", device.password);

        DeviceApi.setDeviceConfig(device.id, device.password, command)
                .to(bindUntilDestroy())
                .subscribe(this::refreshStatus,
                        e -> {
                            e.printStackTrace();
                            ToastUtils2.show(this, e.getLocalizedMessage());
                        });
    }

    public final void enterLocalMode() {
        // Posted to the UI thread; resetting seqNo makes the next local command start at seq 1.
        runOnUiThread(() -> {
            Logger2.info("%s 切换到本地模式", device.id);
            localMode = true;
            seqNo = 0;
        });
    }

    public final void enterNetworkMode() {
        runOnUiThread(() -> {
            Logger2.info("%s 切换到网络模式", device.id);
            localMode = false;
            seqNo = 0;
            // Pushing into the live poll stream fetches the cloud status at once instead of
            // waiting up to 4 seconds for the timer.
            if (statusSubject != null) {
                statusSubject.onNext(1L);
            }
        });
    }

    /**
     * Sends the command stored by setPendingCommand once and clears it; synchronized so two
     * callers cannot both send the same stored command.
     */
    public final synchronized void flushPendingCommand() {
        ObjectNode command = pendingCommand;
        if (command != null) {
            sendCommand(command);
            pendingCommand = null;
        }
    }

    /**
     * 子类可重写该方法并返回false，跳过固件升级检查
     *
     * @return 默认true，检查固件升级
     */
    public boolean shouldCheckUpgrade() {
        return true;
    }

    /**
     * 是否处理本地发现服务上报的状态，子类可重写
     *
     * @return 默认true，本地模式下不轮询云端状态
     */
    public boolean isDiscoverAllowed() {
        // Returning false makes the screen ignore local status broadcasts and keeps cloud polling
        // running even in local mode.
        return true;
    }

    /**
     * 检查设备是否需要升级固件
     */
    public final void checkFirmwareUpgrade() {
        // Asks the cloud for this device's upgrade state; errors are completed away, so upgrade
        // problems never block the screen.
        DeviceApi.checkUpgrade(new String[]{device.id}, UserAuthStore.getInstance().getUserId())
                // 忽略升级错误
                .onErrorComplete()
                .to(bindUntilDestroy())
                .subscribe(data -> {
                            JsonNode info = data.path(device.id);
                            if (info != null) {
                                // Only upgrade_status 1 leads to a dialog: upgrade_force 1 shows
                                // the forced variant, 2 the optional one, and any other value,
                                // including an absent one read as 0, shows nothing.
                                int status = info.path("upgrade_status").asInt(-1);
                                if (status == 1) {
                                    int levelOfUpgrade = info.path("upgrade_force").asInt(0);
                                    if (levelOfUpgrade == 1) {
                                        showUpgradeDialog(info.path("upgrade_info").asText(""), true);
                                    } else if (levelOfUpgrade == 2) {
                                        showUpgradeDialog(info.path("upgrade_info").asText(""), false);
                                    }
                                }
                            }
                        },
                        e -> Logger2.error(e.toString()));
    }

    /**
     * Shared sink for cloud polls, cloud command replies and local reports.
     */
    public final void refreshStatus(JsonNode status) {
        if (status.isEmpty()) {
            Logger2.debugObject("数据为空");
            return;
        }

        if (status.equals(lastStatus)) {
            Logger2.debugObject("状态未变化");
            return;
        }

        try {
            // A failing onStatusUpdated is logged, toasted and reported, yet the status is still
            // stored below, so the same status is not applied again on later refreshes.
            onStatusUpdated(status);
        } catch (Exception e) {
            Logger2.error("Error:refreshStatus");
            ToastUtils2.show(this, e.getLocalizedMessage());
            e.printStackTrace();
            CrashReporter.report(e);
        }
        // 保存最新状态
        lastStatus = status;
        // Per-device cache that onPostCreate reads when a screen for this device opens.
        AppRegistry.devices.put(device.id, status);
    }

    /**
     * Plays the given sound and a key haptic when each is enabled, then picks the path: UDP only
     * when localMode is on and supportsLocalControl returns true, otherwise the cloud.
     */
    public final void sendCommandWithFeedback(ObjectNode p, int soundResourceId) {
        // 播放声音
        if (DeviceStateChecker.isSoundEnabled()) {
            // Full volume on both channels, priority 0, no loop, normal rate.
            soundPool.play(soundResourceId, 1, 1, 0, 0, 1);
        }
        // 按键震动
        if (DeviceStateChecker.isVibrateEnabled()) {
            getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, 3);
        }
        // 加入控制逻辑
        if (localMode && supportsLocalControl()) {
            sendLocalCommand(p);
        } else {
            sendCloudCommand(p);
        }
    }

    public final void sendCommand(ObjectNode p) {
        // Uses the click sound loaded in initSoundPool.
        sendCommandWithFeedback(p, clickSoundId);
    }

    public final void initSoundPool() {
        // At most 10 simultaneous streams, played on the system audio stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        clickSoundId = loadSound(R.raw.click);
    }

    /**
     * Flags screens with a menu of their own turn off; they build their menus themselves.
     */
    public boolean hasDefaultMenu() {
        return true;
    }

    public boolean showDefaultMenu() {
        return true;
    }

    public boolean supportsLocalControl() {
        // The default keeps every command on the cloud path even in local mode; subclasses return
        // true to send by UDP.
        return false;
    }

    /**
     * 服务绑定
     */
    private void bindDiscoverService() {
        // Each of the three discovery broadcasts is mapped to its own receiver on the app-wide
        // LocalBroadcastManager.
        IntentFilter addFilter = new IntentFilter();
        addFilter.addAction("OnItemAdded");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(addedReceiver, addFilter);

        IntentFilter removeFilter = new IntentFilter();
        removeFilter.addAction("OnItemRemoved");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(removedReceiver, removeFilter);

        IntentFilter statusFilter = new IntentFilter();
        statusFilter.addAction("OnItemStatusUpdated");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(statusReceiver, statusFilter);

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Logger2.info("onServiceConnected");
                discoverBinder = (LocalDiscoverService.LocalBinder) service;
                // If the service already knows this device, local mode starts without waiting for
                // an OnItemAdded broadcast.
                if (discoverBinder.hasDevice(device.id)) {
                    BaseDeviceActivity.this.enterLocalMode();
                }
                // onServiceConnected runs on the main thread, where runOnUiThread runs its action
                // at once, so localMode is already set when the pending command's path is chosen.
                flushPendingCommand();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger2.info("onServiceDisconnected");
                // Only the binder is dropped; serviceConnection stays, so onStop still unbinds.
                discoverBinder = null;
            }
        };
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(new Intent(this, LocalDiscoverService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
