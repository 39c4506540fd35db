/*
 * Drives a device screen that polls the device and sends commands to it. While resumed, a Handler
 * loop calls refreshDevice, which fetches messages and status together, merges them and hands the
 * result to applyStatus, then posts the next refresh 4 s after the request ends. Commands sent
 * through sendCommand play the click sound and haptic feedback, stop the loop while in flight and
 * restart it the same way. Invalid-password errors open the password dialog; other errors show a
 * toast.
 */
package activity;

import app.api.DeviceApi;
import log.LogUtils;
import app.storage.ProtectMessageDao;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import crash.CrashReporter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;

import app.util.DeviceDialogs;
import app.util.DeviceStateChecker;

import util.JsonUtils;

import ui.ToastUtils2;

/**
 * 设备控制Activity
 */
public abstract class DeviceControlActivity extends BaseDeviceActivity2 {

	/**
	 * Filled from the same "device" intent extra as the base class's device, in onCreate; every
	 * request here uses this copy's id and password.
	 */
	public Device device2;
	public JsonNode status = JsonUtils.nullNode();

	public ObjectNode lastCommand = null;

	public int soundId;
	public SoundPool soundPool;
	public final Handler handler = new Handler();
	public Runnable refreshTask = null;

	private static final long REFRESH_PERIOD = 4000;

	public long lastRefresh = 0;

	private boolean resumed = false;

	/**
	 * Hook for subclasses; it runs before status is replaced, so an override can compare the new
	 * value with the previous one still held in status.
	 */
	public void onStatusUpdated(JsonNode status) {
		// ignored
	}

	private void applyStatus(JsonNode status) {
		// Empty responses are logged and dropped, leaving status unchanged.
		if (status.size() == 0) {
			LogUtils.debugObject("数据为空");
			return;
		}
		try {
			onStatusUpdated(status);
		} catch (Exception e) {
			LogUtils.error("Error:refreshStatus");
			ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
			e.printStackTrace();
			CrashReporter.report(e);
		}

		this.status = status;
	}

	private void initSound() {
		// Up to 10 streams at once on the system stream; the click sound is loaded once and reused
		// by every command.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
		soundId = loadSound(R.raw.click);
	}

	private void sendRequest(ObjectNode request) {
		// The password is added under "p_w" to the caller's request object itself, and the reply
		// is applied as a fresh status.
		request.put("p_w", device2.password);
		DeviceApi.setDeviceConfig(device2.id, device2.password, request)
				.doOnSubscribe(d -> cancelRefresh())
				.doFinally(() -> scheduleRefresh(REFRESH_PERIOD))
				.to(bindUntilDestroy())
				.subscribe(this::applyStatus, throwable -> {
					if (handleInvalidPassword(throwable)) {
						return;
					}
					throwable.printStackTrace();
					ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
				});
	}

	public final void loadDeviceExtra() {
		device2 = getIntent().getParcelableExtra("device");
	}

	public final void refreshDevice() {
		ObjectNode body = JsonUtils.newObjectNode().put("subdev_index", -1);
		// A failed message fetch becomes a null node so it never blocks the status; zipWith waits
		// for both replies, while a status error goes to the error handler.
		DeviceApi.getMessages(device2.id)
				.onErrorReturnItem(JsonUtils.nullNode())
				.zipWith(DeviceApi.sendGet(device2.id, body), (messages, status) -> {
					// Works on a copy so the reply object stays untouched; when messages carry
					// "info", that node is saved and added to the status under "info".
					ObjectNode newStatus = ((ObjectNode) status).deepCopy();
					if (messages.has("info")) {
						LogUtils.debugObject("kp5c3 rsp msg save:" + messages);
						JsonNode info = messages.path("info");

						ProtectMessageDao.saveMessages(getBaseContext(), device2.id, info);
						newStatus.set("info", info);
					}

					return newStatus;
				})
				.doOnSubscribe(d -> DeviceControlActivity.this.cancelRefresh())
				.doFinally(() -> DeviceControlActivity.this.scheduleRefresh(REFRESH_PERIOD))
				.to(bindUntilDestroy())
				.subscribe(this::applyStatus, throwable -> {
					if (handleInvalidPassword(throwable)) {
						return;
					}
					throwable.printStackTrace();
					ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
				});
	}

	public final void scheduleRefresh(long delayMillis) {
		// Clearing the handler first keeps at most one refresh pending, however many callers
		// schedule one.
		cancelRefresh();
		if (refreshTask == null) {
			refreshTask = this::refreshDevice;
		}

		// Nothing is posted while paused or once the activity is finishing, which ends the loop.
		if (resumed && !isFinishing() && !isDestroyed()) {
			handler.postDelayed(refreshTask, delayMillis);
		}
	}

	/**
	 * @param resId 音效文件的id
	 * @return 音效id
	 */
	public int loadSound(int resId) {
		return soundPool.load(this, resId, 1);
	}

	/**
	 * 检查异常是否为设备密码错误. 如果是, 弹出需要重新输入密码的对话框.
	 *
	 * @param throwable 需要被检查的异常
	 * @return true 如果设备密码错误
	 */
	public final boolean handleInvalidPassword(Throwable throwable) {
		if (throwable instanceof DeviceInvalidPasswordException) {
			DeviceDialogs.showPasswordError(getSupportFragmentManager(), device2);
			return true;
		}

		return false;
	}

	public final void sendCommand(ObjectNode request) {
		playFeedbackAndSend(request, soundId);
	}

	/**
	 * 发送控制消息的同时播放声音、震动.
	 * 将控制指令发送到设备. 将会同时播放声音和震动, 如果允许的话.
	 * 通过DeviceStateChecker判断是否需要播放声音和震动.
	 *
	 * @param request 需要被发送的信息
	 * @param soundId 声音文件的索引
	 */
	public final void playFeedbackAndSend(ObjectNode request, int soundId) {

		// play sound
		if (DeviceStateChecker.isSoundEnabled()) {
			soundPool.play(soundId, 1, 1, 0, 0, 1);
		}

		// vibrate
		if (DeviceStateChecker.isVibrateEnabled()) {
			View view = getWindow().getDecorView();
			// The flags bypass the system and view haptic settings, so DeviceStateChecker alone
			// decides whether the device vibrates.
			view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
		}

		// send message
		sendRequest(request);
	}

	public final void cancelRefresh() {
		// A null token removes every pending callback and message on this handler, which here
		// means the queued refresh.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null || resultCode != RESULT_OK) return;
		// Only a successful result with data for request 0x13 renames the device and updates the
		// toolbar title; getToolbar throws if the layout has no toolbar.
		if (requestCode == 0x13) {
			device2.name = data.getStringExtra("name");
			getToolbar().setTitle(device2.name);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadDeviceExtra();
		initSound();

		setResult(RESULT_OK, getIntent());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		// Cleared before cancelling so a request finishing after the pause cannot post a new
		// refresh through scheduleRefresh.
		resumed = false;
		cancelRefresh();
		super.onPause();
	}

	@Override
	public void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		// A 1 ms delay starts polling right after each resume instead of waiting a full period.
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
