/*
 * Shows one thermostat's live state and sends control commands for it. Each status update goes
 * through onStatusUpdated into applyStatus, which copies JSON fields into StateHolder fields, and
 * the Rx chains in bindObservers turn those holders into button states, texts, visibility and
 * colours. Clicks either send a small JSON payload through sendCommand or open another screen. The
 * plus and minus buttons edit a pending target temperature that holds back status-driven text
 * updates until a one-second pause sends it. The sys_lock value gates controls at three levels
 * through isLocked, isControlLocked and isFullyLocked.
 */
package com.fenmedex.app.device.thermostat.kd5p601;

import app.rx.view.ViewObservables;

import activity.BaseDeviceActivity;

import app.binding.ThermostatControlBinding;
import app.binding.ThermostatPopMenuBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.ActivityDeviceEnvironmentalDataStatistics;
import com.fenmedex.app.device.thermostat.t4.kp1c6.ActivityDeviceThermostatKP1C6Msg;

import app.util.TimerCode;
import app.log.Logger2;

import helper.ActivityHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;
import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

public class KD5P601Activity extends BaseDeviceActivity {

    /**
     * Opens the parameter screen; onSettingsResult forwards the JSON it returns under "args" to
     * the device.
     */
    public final ActivityResultLauncher settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onSettingsResult
    );

    // 设备控制开关
    public final StateHolder<Boolean> closeSwitch = StateHolder.of(false);
    /**
     * Raw "sw" value, shown as the current temperature text and used to pick the colour of
     * viewTempTip.
     */
    public final StateHolder<Integer> power = StateHolder.of(0);
    /**
     * Value shown as the target temperature; applyStatus and the 0x0F error branch write it, and
     * its observer copies it into roomTemp.
     */
    public final StateHolder<Integer> tempStatus = StateHolder.of(0);
    /**
     * Base value for the plus and minus buttons and for their enabled state; only the tempStatus
     * observer sets it, never applyStatus.
     */
    public final StateHolder<Integer> roomTemp = StateHolder.of(0);
    public final StateHolder<Integer> mode = StateHolder.of(0);
    /**
     * Raw "h_s" code; 0 hides the message row and 15 (0x0F) disables the temperature, lock, timer
     * and humidifier buttons.
     */
    public final StateHolder<Integer> errorStatus = StateHolder.of(0);
    public final StateHolder<Integer> floorTemp = StateHolder.of(0);
    public final StateHolder<Boolean> fahrenheitShow = StateHolder.of(false);
    /**
     * Upper bound for the plus button, read from bg_cfg index 1 with 50 as the fallback.
     */
    public final StateHolder<Integer> maxTemp = StateHolder.of(50);
    public final StateHolder<Boolean> humidifierOn = StateHolder.of(false);
    // 设备锁状态
    public final StateHolder<Boolean> keyLock = StateHolder.of(false);
    public final StateHolder<Integer> deviceType = StateHolder.of(0);
    /**
     * Packed timer word from "next_time"; -1 when absent, and only values above 0 are formatted
     * into text.
     */
    public final StateHolder<Integer> nextTime = StateHolder.of(-1);
    /**
     * Remaining humidifier time as hours (first) and minutes (second).
     */
    public final StateHolder<Pair<Integer, Integer>> humRemain = StateHolder.of(Pair.create(0, 0));
    public final StateHolder<Integer> fgpStatus = StateHolder.of(0);
    public final StateHolder<Boolean> heating = StateHolder.of(false);
    /**
     * Lock level from "sys_lock": 2 blocks only the parameter menu entry, 3 also blocks every
     * control but power, and 7 blocks power too.
     */
    public final StateHolder<Integer> sysLock = StateHolder.of(0);
    /**
     * Target being edited with plus and minus; empty means no edit is waiting, which lets status
     * updates refresh the target text again.
     */
    public final StateHolder<Optional<Integer>> pendingTemp = StateHolder.of(Optional.empty());
    public ThermostatControlBinding binding;
    /**
     * Labels indexed by the hour bytes of a timer code; loaded in onCreate.
     */
    public String[] timeNames;

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, getToolbar());
    }

    /**
     * True for levels 2, 3 and 7, and used only to disable the parameter entry of the more menu.
     */
    public final boolean isLocked() {
        return sysLock.getValue() == 2 || sysLock.getValue() == 3 || sysLock.getValue() == 7;
    }

    private boolean isControlLocked() {
        return sysLock.getValue() == 3 || sysLock.getValue() == 7;
    }

    private boolean isFullyLocked() {
        return sysLock.getValue() == 7;
    }

    /**
     * Reads the current state from the button's selected flag, which mirrors humidifierOn, and
     * sends the inverse as "hum_open".
     */
    public final void toggleHumidifier() {
        if (isControlLocked()) {
            showLockedToast();
            return;
        }
        final var current = binding.buttonDehum.isSelected();

        final var payload = JsonUtils.newObjectNode();
        payload.put("hum_open", !current);
        sendCommand(payload);
    }

    /**
     * buttonPower is selected when closeSwitch is true, which is the inverse of "k_close", so
     * sending the selected flag unchanged flips the device: k_close false shows as selected, and a
     * click sends k_close true.
     */
    public final void toggleCloseSwitch() {
        if (isFullyLocked()) {
            showLockedToast();
            return;
        }
        final var current = binding.buttonPower.isSelected();

        final var payload = JsonUtils.newObjectNode();
        payload.put("k_close", current);
        sendCommand(payload);
    }

    /**
     * Sends the inverse of the lock button's selected flag, which mirrors keyLock.
     */
    private void toggleKeyLock() {
        if (isControlLocked()) {
            showLockedToast();
            return;
        }
        final var current = binding.buttonLock.isSelected();

        final var payload = JsonUtils.newObjectNode();
        payload.put("is_key_lock", !current);
        sendCommand(payload);
    }

    /**
     * Timer button is selected when mode is 1, so the XOR yields the other mode: selected sends 0
     * and unselected sends 1.
     */
    private void toggleMode() {
        if (isControlLocked()) {
            showLockedToast();
            return;
        }
        final var current = binding.buttonTimer.isSelected();

        final var payload = JsonUtils.newObjectNode();
        payload.put("mode", (current ? 1 : 0) ^ 1);
        sendCommand(payload);
    }

    public final void openProductMessages() {
        final var intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKP1C6Msg.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    /**
     * Passes the whole bg_cfg node as a JSON string plus display options; the floor display
     * setting is hidden when the device type is 3.
     */
    private void openArgumentSettings() {
        final var showF = lastStatus.path("t_f_show").asBoolean(false);

        final var intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKD5P601Argument.class);
        intent.putExtra("args", lastStatus.path("bg_cfg").toString());
        intent.putExtra("t_f_show", showF);
        intent.putExtra("hum_time", lastStatus.path("hum_time").asInt(0));
        intent.putExtra("type", device.type);
        intent.putExtra("hideFloorShowSet", deviceType.getValue() == 3);
        settingsLauncher.launch(intent);
    }

    private void openTimeList() {
        // Falls back to 85 when bg_cfg has no index 1, unlike applyStatus, which falls back to 50.
        final var maxTemp = lastStatus.path("bg_cfg").path(1).asInt(85);

        final var intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKD5P601TimeList.class);
        intent.putExtra("tempLimit", maxTemp);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    /**
     * Bottom sheet of secondary screens; each entry starts its screen and then dismisses the
     * dialog.
     */
    private void showMoreMenu() {

        final var popMenuView = ThermostatPopMenuBinding.inflate(LayoutInflater.from(this));
        final var dialog = new BottomDialog(this);
        dialog.setContentView(popMenuView.getRoot());
        dialog.show();

        // Only the parameter entry respects the lock level; the other entries stay usable at any
        // sys_lock value.
        popMenuView.textParam.setEnabled(!isLocked());

        popMenuView.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });
        popMenuView.textPriceSet.setOnClickListener(v -> {
            final var intent = new Intent();
            intent.setClass(this, ActivityDeviceElectricityPriceSet.class);
            intent.putExtra("device", device);
            startActivity(intent);
            dialog.dismiss();
        });
        popMenuView.textStatistics.setOnClickListener(view -> {
            final var intent = new Intent();
            intent.setClass(this, ActivityDeviceEnvironmentalDataStatistics.class);
            intent.putExtra("device", device);
            intent.putExtra("support_temp", true);
            startActivity(intent);
            dialog.dismiss();
        });
        popMenuView.textTime.setOnClickListener(v -> {
            openTimeList();
            dialog.dismiss();
        });

        popMenuView.textParam.setOnClickListener(v -> {
            openArgumentSettings();
            dialog.dismiss();
        });
        popMenuView.textPeakValleySwitch.setOnClickListener(v -> {
            final var intent = new Intent();
            intent.setClass(this, ActivityDevicePeakValleySwitch.class);
            intent.putExtra("device", device);
            intent.putExtra("has_power_data", false);
            startActivity(intent);
            dialog.dismiss();
        });
        popMenuView.textMessage.setOnClickListener(v -> {
            final var intent = new Intent();
            intent.setClass(this, ActivityDeviceThermostatKP1C6Msg.class);
            intent.putExtra("device", device);
            startActivity(intent);
            dialog.dismiss();
        });

        popMenuView.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Picks a message matching the lock level; any other sys_lock value shows nothing.
     */
    private void showLockedToast() {
        if (sysLock.getValue() == 2) {
            ToastUtils2.show(this, getString(R.string.text_function_locked_background));
        } else if (sysLock.getValue() == 3) {
            ToastUtils2.show(this, getString(R.string.text_fuction_locked_only_switch));
        } else if (sysLock.getValue() == 7) {
            ToastUtils2.show(this, getString(R.string.text_function_locked));
        }
    }

    /**
     * Reads each field with a fallback so that missing keys still give defined values; for
     * example, a missing k_close counts as true, which makes closeSwitch false and shows the
     * power-off mask.
     */
    private void applyStatus(JsonNode status){

        final var closeSwitch = !status.path("k_close").asBoolean(true);
        this.closeSwitch.setValue(closeSwitch);

        final var power = status.path("sw").asInt(0);
        this.power.setValue(power);

        final var floorSt = status.path("temp_floor").asInt(0);
        this.floorTemp.setValue(floorSt);

        final var devType = status.path("devtype").asInt(0);
        this.deviceType.setValue(devType);

        final var his = status.path("h_s").asInt(0);
        this.errorStatus.setValue(his);

        final var valueTemp = status.path("temp_status").asInt(0);
        // During error 0x0F a bg_cfg index 6 value above 1 replaces temp_status as the target
        // shown; for example, h_s 15 with bg_cfg[6] 5 shows 5 instead of temp_status. bg_cfg is
        // read from lastStatus, not from the incoming status.
        final var antifreezeTemp = his == 0x0F ? lastStatus.path("bg_cfg").path(6).asInt(0) : 0;
        this.tempStatus.setValue(antifreezeTemp > 1 ? antifreezeTemp : valueTemp);

        final var tfShow = status.path("t_f_show").asBoolean(false);
        this.fahrenheitShow.setValue(tfShow);

        final var m = status.path("mode").asInt(0);
        this.mode.setValue(m);

        final var cfg = lastStatus.path("bg_cfg");
        // Same bg_cfg source as above; this bound caps the plus button.
        final var maxTemp = cfg.path(1).asInt(50);
        this.maxTemp.setValue(maxTemp);

        int fpgStatusValue = status.path("fgp_status").asInt(0);
        // fg_open is accepted either as a boolean or as the number 1.
        boolean deFoggingCycle = status.path("fg_open").asBoolean(false) || status.path("fg_open").asInt(0) == 1;
        // Without that flag the status is forced to 0, so the fgp icon drops to image level 0 even
        // if fgp_status is set.
        if (!deFoggingCycle) {
            fpgStatusValue = 0;
        }
        fgpStatus.setValue(fpgStatusValue);

        final var keyLock = status.path("is_key_lock").asBoolean(false);
        this.keyLock.setValue(keyLock);

        final var isHeat = status.path("is_heat").asBoolean(false);
        this.heating.setValue(isHeat);

        final var time = status.path("next_time").asInt(-1);
        this.nextTime.setValue(time);

        final var humOpen = status.path("hum_open").asBoolean(false);
        this.humidifierOn.setValue(humOpen);

        final var dehumTime = status.path("hum_time_remain_hour").asInt(0);
        final var dehumTimeMin = status.path("hum_time_remain_mins").asInt(0);
        this.humRemain.setValue(Pair.create(dehumTime, dehumTimeMin));

        // No fallback argument, so a missing sys_lock gives 0, which matches no lock level.
        final var bgCfgSysLock = status.path("sys_lock").asInt();
        this.sysLock.setValue(bgCfgSysLock);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before listeners and observers are attached, because both write
        // to its views.
        binding = ThermostatControlBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        bindObservers();

        setupTitle();
        loadTimeNames();
    }

    private void bindClickListeners() {
        binding.buttonPower.setOnClickListener(v -> toggleCloseSwitch());
        binding.buttonLock.setOnClickListener(v -> toggleKeyLock());
        binding.buttonDehum.setOnClickListener(v -> toggleHumidifier());
        binding.buttonTimer.setOnClickListener(v -> toggleMode());
        binding.layoutMessage.setOnClickListener(v -> openProductMessages());

        // Minus clicks pass the lock check, lower the pending value at once for display, and after
        // one second without clicks send the last value.
        ViewObservables.clicks(binding.buttonReduce)
                .filter(unit -> {
                    if (isControlLocked()) {
                        showLockedToast();
                        return false;
                    }
                    return true;
                })
                .doOnNext(unit -> {
                    // Starts from the pending value, or roomTemp when none is waiting, and never
                    // goes below 2; for example, 20 with three quick clicks gives 19, 18, then 17.
                    int nowT = Math.max(2, pendingTemp.getValue().orElse(roomTemp.getValue()) - 1);
                    pendingTemp.setValue(Optional.of(nowT));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(this.bindUntilDestroy())
                .subscribe(unit -> {
                    // Returns early if a newer emission already sent and cleared the pending
                    // value.
                    final var targetTemp = pendingTemp.getValue().orElse(-1);
                    if (targetTemp == -1) {
                        return;
                    }
                    final var target = pendingTemp.getValue().get();

                    final var payload = JsonUtils.newObjectNode();
                    payload.put("hw_temp_set", target);
                    final var mode = lastStatus.path("mode").asInt(0);
                    // In mode 1 the new target is sent together with mode 0, so a manual change
                    // leaves that mode.
                    if (mode == 1) {
                        payload.put("mode", 0);
                    }
                    sendCommand(payload);
                    // Clearing lets later tempStatus emissions through to the target text again.
                    pendingTemp.setValue(Optional.empty());
                });

        // Mirror of the minus chain, capped by maxTemp instead of a floor of 2.
        ViewObservables.clicks(binding.buttonAdd)
                .filter(unit -> {
                    if (isControlLocked()) {
                        showLockedToast();
                        return false;
                    }
                    return true;
                })
                .doOnNext(unit -> {
                    int nowT = pendingTemp.getValue().orElse(roomTemp.getValue()) + 1;
                    // For example, maxTemp 50 with base 50 stays 50, and with base 48 two clicks
                    // give 49, then 50.
                    final var min = Math.min(maxTemp.getValue(), nowT);
                    pendingTemp.setValue(Optional.of(min));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(this.bindUntilDestroy())
                .subscribe(unit -> {
                    final var targetTemp = pendingTemp.getValue().orElse(-1);
                    if (targetTemp == -1) {
                        return;
                    }
                    final var target = pendingTemp.getValue().get();

                    final var payload = JsonUtils.newObjectNode();
                    payload.put("hw_temp_set", target);
                    final var mode = lastStatus.path("mode").asInt(0);
                    if (mode == 1) {
                        payload.put("mode", 0);
                    }
                    sendCommand(payload);
                    pendingTemp.setValue(Optional.empty());
                });
    }

    /**
     * Each chain recomputes a view property whenever any holder it combines changes.
     */
    private void bindObservers() {
        // Minus is usable only when powered on, error code is not 15, humidifier is off and the
        // base value is above the floor of 2.
        Observable.combineLatest(closeSwitch.observe(), roomTemp.observe(), errorStatus.observe(), humidifierOn.observe(),
                        (closeSwitch, temp, h, humidifierOn) -> closeSwitch && h != 15 && !humidifierOn && temp > 2)
                .to(this.bindUntilDestroy())
                .subscribe(aBoolean -> binding.buttonReduce.setEnabled(aBoolean));

        // Plus uses the same conditions but checks the value against maxTemp.
        Observable.combineLatest(closeSwitch.observe(), roomTemp.observe(), errorStatus.observe(), humidifierOn.observe(), maxTemp.observe(),
                        (closeSwitch, temp, h, humidifierOn, maxTemp) -> closeSwitch && h != 15 && !humidifierOn && temp < maxTemp)
                .to(this.bindUntilDestroy())
                .subscribe(aBoolean -> binding.buttonAdd.setEnabled(aBoolean));


        closeSwitch.observe().to(this.bindUntilDestroy()).subscribe(aBoolean -> binding.buttonPower.setSelected(aBoolean));
        // Power cannot be toggled while the humidifier runs.
        humidifierOn.observe().to(this.bindUntilDestroy()).subscribe(aBoolean -> binding.buttonPower.setEnabled(!aBoolean));

        keyLock.observe().to(this.bindUntilDestroy()).subscribe(binding.buttonLock::setSelected);
        Observable.combineLatest(closeSwitch.observe(), humidifierOn.observe(), errorStatus.observe(),
                        (closeSwitch, humidifierOn, errorStatus) -> closeSwitch && !humidifierOn && errorStatus != 15)
                .to(this.bindUntilDestroy()).subscribe(aBoolean -> binding.buttonLock.setEnabled(aBoolean));

        humidifierOn.observe().to(this.bindUntilDestroy()).subscribe(binding.buttonDehum::setSelected);
        Observable.combineLatest(closeSwitch.observe(), errorStatus.observe(),
                        (closeSwitch, errorStatus) -> closeSwitch && errorStatus != 15)
                .to(this.bindUntilDestroy()).subscribe(aBoolean -> binding.buttonDehum.setEnabled(aBoolean));

        mode.observe().to(this.bindUntilDestroy()).subscribe(aInteger -> binding.buttonTimer.setSelected(aInteger == 1));
        Observable.combineLatest(closeSwitch.observe(), humidifierOn.observe(), errorStatus.observe(),
                        (closeSwitch, humidifierOn, errorStatus) -> closeSwitch && !humidifierOn && errorStatus != 15)
                .to(this.bindUntilDestroy()).subscribe(aBoolean -> binding.buttonTimer.setEnabled(aBoolean));

        closeSwitch.observe().to(this.bindUntilDestroy()).subscribe(aBoolean -> {
            // 显示灰色 mask
            binding.imagePowerOffMask.setVisibility(aBoolean ? View.GONE : View.VISIBLE);
        });

        errorStatus.observe().to(this.bindUntilDestroy()).subscribe(aInteger -> {
            // INVISIBLE rather than GONE keeps the row's space in the layout when there is no
            // error.
            binding.layoutMessage.setVisibility(aInteger == 0 ? View.INVISIBLE : View.VISIBLE);
        });

        // The timer line shows only in mode 1, with a positive timer word, while powered on and
        // with the humidifier off.
        Observable.combineLatest(humidifierOn.observe(), mode.observe(), nextTime.observe(), closeSwitch.observe(),
                (humidifierOn, mode, nextTime, closeSwitch) -> {
                    return !humidifierOn && mode == 1 && nextTime > 0 && closeSwitch;
                }).to(this.bindUntilDestroy()).subscribe(aBoolean -> binding.textNextTime.setVisibility(aBoolean ? View.VISIBLE : View.GONE));

        // 除湿倒计时
        Observable.combineLatest(humidifierOn.observe(), humRemain.observe(),
                        (humidifierOn, time) -> humidifierOn && (time.first > 0 || time.second > 0))
                .to(this.bindUntilDestroy())
                .subscribe(aBoolean -> binding.textDehumTime.setVisibility(aBoolean ? View.VISIBLE : View.GONE));

        // 地温显示
        Observable.combineLatest(deviceType.observe(), fahrenheitShow.observe(),
                        (deviceType, fahrenheitShow) -> {
                            // Device type 2 always shows the floor block, types 0 and 1 only when
                            // t_f_show is set, and any other type hides it.
                            return deviceType == 2 || ((deviceType == 0 || deviceType == 1) && fahrenheitShow);
                        })
                .to(this.bindUntilDestroy()).subscribe(showFloorTemp -> {
                    binding.layoutFloorTemp.setVisibility(showFloorTemp ? View.VISIBLE: View.INVISIBLE);
                });

        humidifierOn.observe().to(this.bindUntilDestroy()).subscribe(aBoolean -> {
            binding.imageDehum.setAlpha(aBoolean ? 1.0f : 0.2f);
        });

        keyLock.observe().to(this.bindUntilDestroy()).subscribe(aBoolean -> {
            binding.imageLock.setAlpha(aBoolean ? 1.0f : 0.2f);
        });

        // fgpStatus is used directly as the drawable level of the fgp icon.
        fgpStatus.observe()
                .to(bindUntilDestroy())
                .subscribe(binding.imageFgpStatus::setImageLevel);

        heating.observe().to(this.bindUntilDestroy()).subscribe(aBoolean -> {
            binding.imageHeat.setAlpha(aBoolean ? 1.0f : 0.2f);
        });
        heating.observe().to(this.bindUntilDestroy()).subscribe(aBoolean -> {
            binding.textHeat.setText(aBoolean ? getString(R.string.text_hot) : "--");
        });

        // Low byte 0x7E shows "F" and 0x7F shows "N"; any other value shows its number.
        power.observe().map(value -> {
            if ((value & 0xFF) == 0x7E) { // 检查最低8位是否等于0x7E
                return "F";
            } else if ((value & 0xFF) == 0x7F) { // 检查最低8位是否等于0x7F
                return "N";
            } else {
                return String.valueOf(value); // 其他情况显示原始数字
            }
        }).to(bindUntilDestroy()).subscribe(s -> {
            binding.textCurrentTemp.setText(String.valueOf(s));
        });
        // Colour bands on the same raw value: 15 or below, 16 to 26, and above 26.
        power.observe().map(currentTemp -> {
            if (currentTemp <= 15) {
                return Color.parseColor("#3444d1");
            } else if (currentTemp <= 26) {
                return Color.parseColor("#7affbb");
            }
            return Color.parseColor("#ff8787");
        }).to(bindUntilDestroy()).subscribe(color -> binding.viewTempTip.setBackgroundColor(color));

        // Skipped while an edit is pending, so a status arriving mid-edit does not overwrite the
        // number the user is changing; roomTemp is also left unchanged then.
        tempStatus.observe()
                .filter(value -> pendingTemp.getValue().orElse(-1) == -1)
                .map(value -> {
                    // 处理字节描述
                    if ((value & 0xFF) == 0x9D) {
                        // Low byte 0x9D shows "off" and sets the base value to 15, or maxTemp if
                        // lower.
                        roomTemp.setValue(Math.min(0x0f, maxTemp.getValue()));
                        return "off";
                    } else {
                        roomTemp.setValue(value);
                        return String.valueOf(value);
                    }})
                .to(bindUntilDestroy())
                .subscribe(value -> {binding.textTargetTemp.setText(value);});

        // Shows each pending value right away; the empty value after a send is filtered out, so
        // the text keeps the sent number until a status update replaces it.
        pendingTemp.observe()
                .filter(Optional::isPresent)
                .map(e -> e.map(String::valueOf).orElse(""))
                .to(this.bindUntilDestroy())
                .subscribe(e -> binding.textTargetTemp.setText(e));

        // The floor text depends on t_f_show: when it is false "--" is shown, whatever the floor
        // value.
        Observable.combineLatest(floorTemp.observe(), fahrenheitShow.observe(), (floorTemp, fahrenheitShow) -> {
                    if (!fahrenheitShow) {
                        return "--";
                    }
                    // 处理字节描述
                    if ((floorTemp & 0xFF) == 0x7E) {
                        return "F";
                    } else if ((floorTemp & 0xFF) == 0x7F) {
                        return "N";
                    } else {
                        return String.valueOf(floorTemp);
                    }
                })
                .to(bindUntilDestroy())
                .subscribe(value -> {binding.textFloorTemp.setText(value);});

        errorStatus.observe()
                .map(value -> {
                    // 处理字节描述
                     switch (value) {
                        case 0x0C:
                            return getString(R.string.msg_error_probe_abnomality);
                        case 0x0D:
                            return getString(R.string.msg_error_over_temp_protetion);
                        case 0x0E:
                            return getString(R.string.msg_error_heat_protection);
                        case 0x0F:
                            // Besides choosing the text, error 0x0F pushes a bg_cfg index 6 value
                            // above 1 into tempStatus, the same replacement applyStatus makes.
                            final var antifreeze = lastStatus.path("bg_cfg").path(6);
                            final var antifreezeTemp = antifreeze.asInt(0);
                            if (antifreezeTemp > 1) {
                                tempStatus.setValue(antifreezeTemp);
                            }
                            return getString(R.string.msg_error_antifreeze_trigger);
                        case 0x02:
                            return getString(R.string.msg_error_Power_board_over_temperature_protection);
                        case 0x03:
                            return getString(R.string.msg_error_over_power_protection);
                        case 0x10:
                            return getString(R.string.msg_error_relay_failure);
                        case 0x11:
                            return getString(R.string.msg_error_inner_probe_short_circuit);
                        case 0x12:
                            return getString(R.string.msg_error_outer_probe_short_circuit);
                        case 0x13:
                            return getString(R.string.msg_error_interior_probe_open_circuit);
                        case 0x14:
                            return getString(R.string.msg_error_outer_probe_open_circuit);
                        case 0x15:
                            return getString(R.string.msg_error_probe_short_circuit);
                        case 0x16:
                            return getString(R.string.msg_error_probe_open_circuit);
                        case 0x17:
                            return getString(R.string.msg_error_overvoltage_protection);
                        case 0x18:
                            return getString(R.string.msg_error_voltage_overload_alarm);
                        // Any code without a case, including 0, maps to the unknown text; for 0
                        // the row is hidden anyway.
                        default:
                            return getString(R.string.common_unknown);
                    }
                })
                .to(bindUntilDestroy())
                .subscribe(value -> {binding.textMsg.setText(value);});

        // Values of 0 or less, including the initial -1, are dropped, so the last timer text stays
        // until a new positive word arrives.
        nextTime.observe()
                .filter(value -> value > 0)
                .map(value -> {
                    // The second and third bytes index timeNames for the start and end labels, and
                    // the low byte is the target temperature.
                    final var code = new TimerCode(value);
                    int startHour = code.getSecondByteRaw();
                    int endHour = code.getThirdByte();
                    int targetTemp = code.getLowByte();
                    String timeInfo;
                    // Low byte 0x9D shows the close text instead of a temperature.
                    if (targetTemp == 0x9D) {
                        timeInfo = String.format("%s ~ %s %s", timeNames[startHour], timeNames[endHour], getString(R.string.text_close));
                    } else {
                        timeInfo = String.format(Locale.getDefault(), "%s ~ %s  %d℃", timeNames[startHour], timeNames[endHour], targetTemp);
                    }

                    return String.format("%s : %s", getString(R.string.holiday_text_timer), timeInfo);
                })
                .to(bindUntilDestroy())
                .subscribe(value -> binding.textNextTime.setText(value));


        // Only positive remaining time is formatted; zero hours and zero minutes keep the previous
        // text, whose view is hidden by the combined rule above.
        humRemain.observe()
                .filter(pair -> pair.first > 0 || pair.second > 0)
                .map(pair -> {
                   // The plural quantity is the minutes, with at least 1, so 2 hours 0 minutes
                   // selects the quantity-1 form while still passing 2 and 0 as arguments.
                   return getResources()
                           .getQuantityString(R.plurals.text_dehum_count_down_1, Math.max(pair.second, 1), pair.first, pair.second);
                })
                .to(this.bindUntilDestroy())
                .subscribe(value -> binding.textDehumTime.setText(value));

    }

    private void loadTimeNames() {
        timeNames = getResources().getStringArray(R.array.smart_config_time);
    }

    private void setupTitle() {
        setTitle(device.name);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the info item opens the menu; every item is still passed to the superclass.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStatusUpdated(final JsonNode status) {
        Logger2.debugObject("kd5p601 rsp:" + status);
        applyStatus(status);
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    /**
     * Sends only when the result is RESULT_OK with data and a non-empty "args"; if parsing fails,
     * the error is printed and no command is sent.
     */
    private void onSettingsResult(@NonNull final ActivityResult result){
        if (result.getResultCode() == RESULT_OK
                && result.getData() != null){
            final var args = result.getData().getStringExtra("args");
            if (!TextUtils.isEmpty(args)){
                try{
                    sendCommand((ObjectNode) JsonUtils.parse(args).deepCopy());
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
