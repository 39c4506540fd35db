/*
 * Cloud-only control screen for a gateway device, polled by a Handler loop rather than an Rx
 * timer. onResume schedules queryDeviceInfo about 1 ms later. Every status query and every command
 * cancels pending refreshes on subscribe and reschedules one 4000 ms after it ends, so at most one
 * refresh is queued and none fires while a request is in flight. Responses reach onStatusUpdated
 * through handleStatus. The gateway comes from the "device" Intent extra in onCreate, and onPause
 * stops the loop.
 */
package com.fenmedex.app.component;

import control.DeviceFeedbackSettings;

import utils.JsonHelper;

import ui.ToastUtils2;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.util.DevicePasswordErrorDialog;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;

import io.reactivex.rxjava3.core.Maybe;

import api.DeviceApi2;

import log.AppLog;

import store.SubDevStore;

import crash.CrashReporter;

/**
 * 网关设备控制基类：定时轮询云端状态并通过云端发送控制命令。
 */
public abstract class DeviceBaseActivityGateway extends AbstractDeviceActivity {
    /**
     * Loaded from the Intent in onCreate. Every request and dialog uses it, so it must be set
     * before onResume starts polling.
     */
    public Device gatewayDevice;
    // ---------------------- 状态数据 ----------------------
    public JsonNode lastStatus = JsonHelper.emptyNode();
    public ObjectNode pendingPayload = null;

    public int clickSoundId;
    public SoundPool soundPool;
    /**
     * Tied to the looper of the thread that constructs the activity, so refreshTask runs on that
     * thread.
     */
    public final Handler handler = new Handler();
    public Runnable refreshTask = null;
    public long lastSeq = 0L;

    // 从 Intent 中加载设备信息
    public final void loadDevice() {
        gatewayDevice = getIntent().getParcelableExtra("device");
    }

    // 调度刷新设备状态的任务
    public final void scheduleRefresh(long delayMs) {
        // Cancelling first keeps at most one refresh pending. The finishing and destroyed check
        // stops a request's doFinally from re-arming the loop after the screen closes.
        cancelRefresh();
        if (refreshTask == null) {
            refreshTask = this::queryDeviceInfo;
        }
        if (!isFinishing() && !isDestroyed()) {
            handler.postDelayed(refreshTask, delayMs);
        }
    }

    // 处理设备状态更新逻辑
    private void handleStatus(JsonNode status) {
        // A node with no fields is skipped, and lastStatus keeps its previous value.
        if (status.size() == 0) {
            AppLog.info("\u6570\u636e\u4e3a\u7a7a");
            return;
        }
        try {
            // The hook receives the raw tree and then the JsonHelper.flatten form, so subclasses
            // must accept both. If the first call throws, the second is skipped, yet lastStatus is
            // still updated.
            onStatusUpdated(status);
            onStatusUpdated(JsonHelper.flatten(status));
        } catch (Exception e) {
            AppLog.error("Error:refreshStatus");
            ToastUtils2.show(getActivity(), e.getLocalizedMessage());
            e.printStackTrace();
            CrashReporter.report(e);
        }
        lastStatus = status;
    }

    // 初始化声音播放设置
    private void initSound() {
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        clickSoundId = loadSound(R.raw.click);
    }

    // 加载单个声音资源
    public int loadSound(int resId) {
        return soundPool.load(this, resId, 1);
    }

    // 通过云端发送控制命令
    private void sendCloudRequest(ObjectNode payload) {
        payload.put("p_w", gatewayDevice.password);
        // The poll is stopped while the command is in flight and restarted 4000 ms after it
        // succeeds or fails.
        DeviceApi2.controlDevice(gatewayDevice.id, gatewayDevice.password, payload)
                .doOnSubscribe(disposable -> cancelRefresh())
                .doFinally(() -> scheduleRefresh(4000L))
                .to(autoDisposeLifecycle())
                .subscribe(this::handleStatus, e -> {
                    // A password error shows the dialog instead of a toast.
                    if (handlePasswordError(e)) {
                        return;
                    } else {
                        e.printStackTrace();
                        ToastUtils2.show(getActivity(), e.getLocalizedMessage());
                    }
                });
    }

    // 请求设备状态信息（含子设备索引）
    public final void queryDeviceInfo() {
        ObjectNode subdev_index = JsonHelper.emptyObject().put("subdev_index", -1);
        // A failed info request is replaced by an empty node, so only a failed status request
        // fails the zip. When "info" is present, it is saved through SubDevStore and set on a deep
        // copy of the status, leaving the response node unmodified.
        Maybe.zip(DeviceApi2.getGatewayInfo(gatewayDevice.id).onErrorReturnItem(JsonHelper.emptyNode()),
                        DeviceApi2.getGatewayStatus(gatewayDevice.id, subdev_index),
                        (info, status) -> {
                            ObjectNode clone = status.deepCopy();
                            if (info.has("info")) {
                                AppLog.info("kp5c3 rsp msg save:" + info);
                                JsonNode dstInfo = info.path("info");
                                SubDevStore.save(getBaseContext(), gatewayDevice.id, dstInfo);
                                clone.set("info", dstInfo);
                            }
                            return clone;
                        }
                )

                .doOnSubscribe(disposable -> cancelRefresh())
                .doFinally(() -> scheduleRefresh(4000L))
                .to(autoDisposeLifecycle())
                .subscribe(status -> {
                    handleStatus(status);
                }, e -> {
                    if (handlePasswordError(e)) {
                        return;
                    }
                    e.printStackTrace();
                    ToastUtils2.show(getActivity(), e.getLocalizedMessage());
                });
    }

    // 处理设备认证错误
    public final boolean handlePasswordError(Throwable e) {
        if (e instanceof DeviceInvalidPasswordException) {
            DevicePasswordErrorDialog.showPasswordError(getSupportFragmentManager(), gatewayDevice);
            return true;
        }
        return false;
    }

    // 状态更新回调（子类实现）
    public void onStatusUpdated(JsonNode status) {
    }

    // 发送命令并播放默认音效
    public final void sendWithDefaultSound(ObjectNode payload) {
        sendWithFeedback(payload, clickSoundId);
    }

    // 发送命令并处理反馈（声音+振动）
    public final void sendWithFeedback(ObjectNode payload, int soundId) {
        if (DeviceFeedbackSettings.isSoundEnabled()) {
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
        if (DeviceFeedbackSettings.isVibrateEnabled()) {
            getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }

        sendCloudRequest(payload);
    }

    // 取消刷新任务
    public final void cancelRefresh() {
        // The null token removes every pending callback and message on this handler, not only
        // refreshTask.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 19) {
                // device name change
                gatewayDevice.name = data.getStringExtra("name");
                getToolbar().setTitle(gatewayDevice.name);
            }
        }
    }

    // 创建Activity并初始化数据
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadDevice();
        initSound();
        // Sets RESULT_OK with the launching intent up front, so the caller receives it whenever
        // this screen finishes.
        setResult(RESULT_OK, getIntent());
    }

    @Override
    public void onDestroy() {
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Stops the loop while paused; onResume restarts it through scheduleRefresh.
        cancelRefresh();
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleRefresh(1);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
