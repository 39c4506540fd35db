/*
 * Shows one thermostat model's state and sends its user commands. Device status arrives through
 * onStatusUpdated, which sets the controls, labels, ring animation and alarm text directly. It
 * also feeds the StateHolder fields, whose streams (set up in bindDataStreams) keep the
 * target-temperature label current. Clicks on the plus and minus buttons change a pending target
 * at once, and only after a one-second pause send a single hw_temp_set command. Other controls
 * send small JSON commands through sendCommand. A parameter screen's result is forwarded whole as
 * a command.
 */
package com.fenmedex.app.device.thermostat.kd5p601Simple;

import app.rx.view.ViewObservables;

import activity.BaseDeviceActivity;

import app.binding.ThermostatPopMenuBinding;
import app.binding.ThermostatSimpleBinding;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.thermostat.kd5p601.ActivityDeviceThermostatKD5P601Argument;
import com.fenmedex.app.device.thermostat.t4.kp1c6.ActivityDeviceThermostatKP1C6Msg;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.util.CommonUtils;

import util.JsonUtils;
import util.StateHolder;

import ui.BottomMenuDialog;
import ui.ToastUtils2;

public class ActivityDeviceThermostatKD5P601Simple extends BaseDeviceActivity {
    public ThermostatSimpleBinding binding;
    /**
     * Set up in onCreate and cancelled and cleared in onDestroy; onStatusUpdated starts or pauses
     * it to match the is_heat flag.
     */
    public ObjectAnimator rotateAnimator;
    /**
     * Play position saved when the ring pauses, so the next start resumes from the same angle
     * instead of from zero.
     */
    public long animationPlayTime;

    /**
     * 系统锁状态(sys_lock)
     */
    public final StateHolder<Integer> lockState = StateHolder.of(0);

    /**
     * 当前目标温度
     */
    public final StateHolder<Integer> currentTemp = StateHolder.of(0);

    /**
     * 温度状态(temp_status)
     */
    public final StateHolder<Integer> tempStatus = StateHolder.of(0);

    /**
     * 设备允许最大温度
     */
    public final StateHolder<Integer> maxTemp = StateHolder.of(0);

    /**
     * 待发送的目标温度
     */
    public final StateHolder<Optional<Integer>> pendingTempSet = StateHolder.of(Optional.empty());


    /**
     * Must run after binding is inflated, because every listener here reads views from it.
     */
    private void initListeners() {
        binding.buttonPower.setOnClickListener(this::onCloseClick);
        binding.buttonLock.setOnClickListener(this::onKeyLockClick);

        binding.layoutAlarmMsg.setOnClickListener(this::onInfoClick);

        // 减温
        ViewObservables.clicks(binding.buttonReduce)
                .filter(n -> {
                    if (isLocked()) {
                        showLockedToast();
                        return false;
                    } else {
                        return true;
                    }
                })
                .doOnNext(n -> {
                    // Steps down from the pending value if the user is mid-adjustment, else from
                    // the device-reported target, so quick taps add up: target 20 and three taps
                    // give 19, 18, 17.
                    int temp = pendingTempSet.getValue().orElse(currentTemp.getValue()) - 1;
                    // The lower bound is 2, so at 3 two taps give 2 and then stay at 2.
                    temp = Math.max(2, temp);
                    pendingTempSet.setValue(Optional.of(temp));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(n -> {
                    if (!pendingTempSet.getValue().isPresent()) {
                        return;
                    }
                    int temp = pendingTempSet.getValue().get();
                    ObjectNode msg = JsonUtils.newObjectNode();
                    msg.put("hw_temp_set", temp);
                    // When the device is in mode 1, a manual target change also sends mode 0 in
                    // the same message.
                    if (lastStatus.path("mode").asInt(0) == 1) {
                        msg.put("mode", 0);
                    }
                    sendCommand(msg);
                    // Clearing the pending value lets device temp_status reports update the label
                    // again (see the filter in bindDataStreams).
                    pendingTempSet.setValue(Optional.empty());
                });

        //升温
        ViewObservables.clicks(binding.buttonAdd)
                .filter(n -> {
                    if (isLocked()) {
                        showLockedToast();
                        return false;
                    } else {
                        return true;
                    }
                })
                .doOnNext(n -> {
                    // Same accumulation as the minus button, but capped at maxTemp: with maxTemp
                    // 30 and pending 30, a tap stays at 30.
                    int temp = pendingTempSet.getValue().orElse(currentTemp.getValue()) + 1;
                    temp = Math.min(maxTemp.getValue(), temp);
                    pendingTempSet.setValue(Optional.of(temp));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(n -> {
                    if (!pendingTempSet.getValue().isPresent()) {
                        return;
                    }

                    int temp = pendingTempSet.getValue().get();
                    ObjectNode msg = JsonUtils.newObjectNode();
                    msg.put("hw_temp_set", temp);
                    if (lastStatus.path("mode").asInt(0) == 1) {
                        msg.put("mode", 0);
                    }
                    sendCommand(msg);
                    pendingTempSet.setValue(Optional.empty());
                });
    }

    /**
     * Both streams write the same label. The pending stream shows the user's value immediately,
     * while device reports are ignored until it is cleared, so a status update can't snap the
     * label back mid-adjustment.
     */
    private void bindDataStreams() {
        // 1. 温度状态流：仅在无待发送温度时更新
        tempStatus.observe()
                .filter(temp -> pendingTempSet
                        .getValue() // 直接同步获取当前值
                        .orElse(-1)
                        .intValue() == -1
                )
                .map(temp -> {
                    // A low byte of 0x9d shows "off" instead of a number and sets currentTemp to
                    // 15 or maxTemp, whichever is lower, as the base for the next plus or minus
                    // tap.
                    if ((temp.intValue() & 0xFF) == 0x9d) {
                        currentTemp.setValue(Math.min(15, maxTemp.getValue()));
                        return "off";
                    }
                    // Any other value becomes both the stepping base for the buttons and the label
                    // text.
                    currentTemp.setValue(temp);
                    return String.valueOf(temp);
                })
                .to(bindUntilDestroy())
                .subscribe(text -> binding.textTargetTemp.setText(text));

        // 2. 待发送温度流：发射时立即更新 UI
        pendingTempSet.observe()
                .filter(Optional::isPresent)
                .map(opt -> opt.map(String::valueOf).orElse(""))
                .to(bindUntilDestroy())
                .subscribe(text -> binding.textTargetTemp.setText(text));


    }

    private void initRotateAnimator() {
        // One full turn every 5 seconds at constant speed, repeating forever; it starts only when
        // onStatusUpdated sees is_heat.
        rotateAnimator = ObjectAnimator.ofFloat(binding.imageRing, "rotation", 0f, 360f);
        rotateAnimator.setDuration(5000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    private void initTitle() {
        setTitle(device.name);
    }

    private void onKeyLockClick(View v) {
        CommonUtils.debounceClick(binding.buttonLock);
        // Lock state 7 refuses with the full-lock message and 3 with the switch-only message; any
        // other state lets the toggle go through.
        int stat = lockState.getValue();
        if (stat == 7) {
            ToastUtils2.show(ActivityDeviceThermostatKD5P601Simple.this, getString(R.string.text_function_locked));
            return;
        } else if (stat == 3) {
            ToastUtils2.show(ActivityDeviceThermostatKD5P601Simple.this, getString(R.string.text_fuction_locked_only_switch));
            return;
        }
        // The button's selected state mirrors the last reported is_key_lock, so its inverse is the
        // requested new lock state.
        boolean newIsKeyLock = !binding.buttonLock.isSelected();

        ObjectNode msg = JsonUtils.newObjectNode();
        msg.put("is_key_lock", newIsKeyLock);
        sendCommand(msg);

    }

    private void onCloseClick(View v) {
        CommonUtils.debounceClick(binding.buttonPower);
        // Only the full lock (7) blocks power; state 3 still allows the switch, matching its
        // comment in isLocked.
        int stat = lockState.getValue();

        if (stat == 7) { //功能锁
            ToastUtils2.show(ActivityDeviceThermostatKD5P601Simple.this, getString(R.string.text_function_locked)); //功能锁
            return;
        }

        // Power is selected while the device is on (setControlsEnabled gets !k_close), so sending
        // the selected value toggles: on (k_close false) sends k_close true, and off sends false.
        boolean newKClose = binding.buttonPower.isSelected();
        ObjectNode msg = JsonUtils.newObjectNode();
        msg.put("k_close", newKClose);
        sendCommand(msg);

    }

    // ====本地控制僚机代码 START ====

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    // ====本地控制僚机代码 END ====

    // ====侧滑菜单僚机代码 START ====

    private boolean isLocked() {
        // Gates the temperature buttons; state 2 has a message in showLockedToast but does not
        // block here.
        int stat = lockState.getValue();
        return stat == 3 // 只能关闭开关
                || stat == 7; // 完全功能锁定
    }

    private void openArgumentActivity() {
        // Passes the raw bg_cfg JSON plus display flags to the parameter screen; its result comes
        // back in onActivityResult under the same request code 0xA1.
        boolean tFShow = lastStatus.path("t_f_show").asBoolean(false);
        int devType = lastStatus.path("devtype").asInt(0);
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKD5P601Argument.class);
        intent.putExtra("args", lastStatus.path("bg_cfg").toString());
        intent.putExtra("t_f_show", tFShow);
        intent.putExtra("hum_time", -1);
        intent.putExtra("type", device.type);
        // Device type 3 has no floor-temperature display (see onStatusUpdated), so the parameter
        // screen is told to hide that setting.
        intent.putExtra("hideFloorShowSet", devType == 3);
        startActivityForResult(intent, 0xA1);
    }

    // ====侧滑菜单僚机代码 END ====

    // ====辅助方法 START ====
    private void setControlsEnabled(boolean enabled) {
        // Power stays enabled even when off, so the device can always be switched back on. Lock
        // selection is reset here, and onStatusUpdated restores it from is_key_lock right after.
        binding.buttonPower.setSelected(enabled);
        binding.buttonPower.setEnabled(true);
        binding.buttonLock.setEnabled(enabled); // 关机时禁用
        binding.buttonLock.setSelected(false);
        binding.buttonAdd.setEnabled(enabled);
        binding.buttonReduce.setEnabled(enabled);
        binding.textTargetTemp.setEnabled(enabled);
    }

    private void showPopupMenu() {
        ThermostatPopMenuBinding bindingPop;
        // Price, statistics, peak-valley and time entries are hidden for this model; each
        // remaining entry dismisses the dialog after acting.
        bindingPop = ThermostatPopMenuBinding.inflate(LayoutInflater.from(this));
        bindingPop.textPriceSet.setVisibility(View.GONE);
        bindingPop.textStatistics.setVisibility(View.GONE);
        bindingPop.textPeakValleySwitch.setVisibility(View.GONE);
        bindingPop.textTime.setVisibility(View.GONE);

        // 创建弹窗
        BottomMenuDialog dialog = new BottomMenuDialog(this);
        dialog.setContentView(bindingPop.getRoot());
        // 显示弹窗
        dialog.show();

        // 设置菜单项点击监听
        bindingPop.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });

        bindingPop.textParam.setOnClickListener(v -> {
            openArgumentActivity();
            dialog.dismiss();
        });

        bindingPop.textMessage.setOnClickListener(v -> {
            Intent msgIntent = new Intent(ActivityDeviceThermostatKD5P601Simple.this, ActivityDeviceThermostatKP1C6Msg.class);
            msgIntent.putExtra("device", device);
            startActivity(msgIntent);
            dialog.dismiss();
        });

        bindingPop.textCancel.setOnClickListener(v -> dialog.dismiss());
    }


    /**
     * Picks the message from the current lock state; a state without a branch here shows nothing.
     */
    private void showLockedToast() {
        int stat = lockState.getValue();
        if (stat == 2) {
            ToastUtils2.show(ActivityDeviceThermostatKD5P601Simple.this, "后台功能锁定");
        } else if (stat == 3) {
            ToastUtils2.show(ActivityDeviceThermostatKD5P601Simple.this, getString(R.string.text_fuction_locked_only_switch));
        } else if (stat == 7) {
            ToastUtils2.show(ActivityDeviceThermostatKD5P601Simple.this, getString(R.string.text_function_locked));
        }
    }

    // ====辅助方法 END ====


    // ====生命周期方法 START ====

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The binding must exist before the helpers below, since all of them read views from it.
        // Streams and click handlers use bindUntilDestroy, so they end with the activity.
        super.onCreate(savedInstanceState);
        binding = ThermostatSimpleBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // 初始化监听器
        initListeners();

        // 绑定数据流
        bindDataStreams();

        // 初始化动画
        initRotateAnimator();

        // 初始化标题
        initTitle();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载菜单资源
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // The animator repeats without end, so it is cancelled before teardown; the null check
        // covers destruction before onCreate finished.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 处理点击事件
        int id = item.getItemId();
        // Only the info item opens the popup; every item still goes on to the superclass.
        if (id == R.id.select_info_op) {
            // 创建并显示菜单
            showPopupMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void onInfoClick(View view) {
        Intent intent = new Intent(this, ActivityDeviceThermostatKP1C6Msg.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {

        // A missing k_close counts as closed, so all controls except power start disabled. The
        // checks below that disable single buttons run after this call, so their disables win.
        boolean kClose = status.path("k_close").asBoolean(true);
        setControlsEnabled(!kClose);

        //1. 旋转角度
        boolean isHeat = status.path("is_heat").asBoolean(false);
        // Starts the ring when heating begins, then seeks to the saved position so the rotation
        // continues where it paused.
        if (isHeat && (!rotateAnimator.isStarted() || rotateAnimator.isPaused())) {
            rotateAnimator.start();
            rotateAnimator.setCurrentPlayTime(animationPlayTime);
        }
        // Pauses only a running, unpaused ring, saving its position for the next start.
        if (!isHeat && rotateAnimator.isRunning() && !rotateAnimator.isPaused()) {
            rotateAnimator.pause();
            animationPlayTime = rotateAnimator.getCurrentPlayTime();
        }

        int temp = status.path("sw").asInt(0);
        // Low byte 0x7E shows "F" and 0x7F shows "N"; anything else is shown as the number.
        if ((temp & 0xFF) == 0x7E) {
            binding.textCurrentTemp.setText("F");
        } else if ((temp & 0xFF) == 0x7F) {
            binding.textCurrentTemp.setText("N");
        } else {
            binding.textCurrentTemp.setText(String.valueOf(temp));
        }

        int tempStatus = status.path("temp_status").asInt(0);
        // Pushes the target into the stream from bindDataStreams, which updates currentTemp and
        // the label unless a user adjustment is pending.
        this.tempStatus.setValue(tempStatus);


        int devType = status.path("devtype").asInt(0);
        boolean tFShow = status.path("t_f_show").asBoolean(false);
        int tempFloor = status.path("temp_floor").asInt(0);

        // Type 3 always hides the floor reading. Other types show it only when t_f_show is set,
        // and dim it while the device is off. INVISIBLE keeps the layout's space.
        if (devType == 3) {
            binding.layoutFloorTemp.setVisibility(View.INVISIBLE);
        } else {
            binding.textFloorTemp.setEnabled(tFShow &&!kClose);
            if (tFShow) {
                binding.layoutFloorTemp.setVisibility(View.VISIBLE);
                if ((tempFloor & 0xFF) == 0x7E) {
                    binding.textFloorTemp.setText("F");
                } else if ((tempFloor & 0xFF) == 0x7F) {
                    binding.textFloorTemp.setText("N");
                } else {
                    binding.textFloorTemp.setText(String.valueOf(tempFloor));
                }
            } else {
                binding.layoutFloorTemp.setVisibility(View.INVISIBLE);
            }
        }

        // The maximum target is element 1 of the bg_cfg array, 1 if absent; the plus button clamps
        // to it.
        int tempMax = status.path("bg_cfg").path(1).asInt(1);
        this.maxTemp.setValue(tempMax);


        // Greys out a button once the target reaches a bound, using the same 2 and maxTemp limits
        // the click handlers clamp to.
        if(currentTemp.getValue()<=2){
            binding.buttonReduce.setEnabled(false);
        }

        if(currentTemp.getValue()>= tempMax){
            binding.buttonAdd.setEnabled(false);
        }

        boolean isKeyLock = status.path("is_key_lock").asBoolean(false);
        binding.buttonLock.setSelected(isKeyLock);
        // The lock icon lights only when the device is on and key-locked.
        binding.imageLock.setSelected(!kClose && isKeyLock);

        // Any nonzero h_s shows the alarm bar; a code without a case keeps the generic unknown
        // message.
        int hasErr = status.path("h_s").asInt(0);
        if (hasErr != 0) {
            binding.layoutAlarmMsg.setVisibility(View.VISIBLE);
            String errMsg = getString(R.string.common_unknown);
            switch (hasErr) {
                case 12:
                    errMsg = getString(R.string.msg_error_probe_abnomality);
                    break;
                case 13:
                    errMsg = getString(R.string.msg_error_over_temp_protetion);
                    break;
                case 14:
                    errMsg = getString(R.string.msg_error_heat_protection);
                    break;
                case 15:
                    errMsg = getString(R.string.msg_error_antifreeze_trigger);
                    // This alarm also disables the temperature and lock buttons, overriding
                    // setControlsEnabled above.
                    binding.buttonReduce.setEnabled(false);
                    binding.buttonAdd.setEnabled(false);
                    binding.buttonLock.setEnabled(false);

                    // When element 6 of bg_cfg is above 1, it replaces temp_status as the shown
                    // target for this alarm.
                    int ltBgcfg_6 = status.path("bg_cfg").path(6).asInt(0);
                    if (ltBgcfg_6 > 1) {
                        this.tempStatus.setValue(ltBgcfg_6);
                    }
                    break;
                case 16:
                    errMsg = getString(R.string.msg_error_relay_failure);
                    break;
                case 17:
                    errMsg = getString(R.string.msg_error_inner_probe_short_circuit);
                    break;
                case 18:
                    errMsg = getString(R.string.msg_error_outer_probe_short_circuit);
                    break;
                case 19:
                    errMsg = getString(R.string.msg_error_interior_probe_open_circuit);
                    break;
                case 20:
                    errMsg = getString(R.string.msg_error_outer_probe_open_circuit);
                    break;
                case 21:
                    errMsg = getString(R.string.msg_error_probe_short_circuit);
                    break;
                case 22:
                    errMsg = getString(R.string.msg_error_probe_open_circuit);
                    break;
                case 23:
                    errMsg = getString(R.string.msg_error_overvoltage_protection);
                    break;
                case 3:
                    errMsg = getString(R.string.msg_error_over_power_protection);
                    break;
                case 2:
                    errMsg = getString(R.string.msg_error_Power_board_over_temperature_protection);
                    break;
                case 24:
                    errMsg = getString(R.string.msg_error_voltage_overload_alarm);
                    break;
            }
            binding.textMsg.setText(errMsg);
        } else {
            binding.layoutAlarmMsg.setVisibility(View.GONE);
        }

        int stat = status.path("sys_lock").asInt(0);
        // Stored last, so the lock checks in the click handlers see the state from the latest
        // status.
        lockState.setValue(stat);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (data == null) return;

        // Only the parameter screen's result is handled.
        if (requestCode == 0xA1) {
            String argsJson = data.getStringExtra("args");
            if (!TextUtils.isEmpty(argsJson)) {
                try {
                    // The returned args JSON is sent whole as one command. It must be a JSON
                    // object to be taken as an ObjectNode, because only a parse failure is caught.
                    ObjectNode msg = JsonUtils.parse(argsJson).deepCopy();
                    sendCommand(msg);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    // ====生命周期方法 END ====
}
