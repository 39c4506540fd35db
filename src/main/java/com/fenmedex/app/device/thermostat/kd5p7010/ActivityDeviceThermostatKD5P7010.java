/*
 * Shows and controls one thermostat model, with power, key lock, mode, target temperature, floor
 * temperature, error messages and the next schedule step, and opens its settings screens.
 * onStatusUpdated copies fields from each device status JSON into StateHolder fields, and the Rx
 * chains set up in bindObservers turn those holders into view state. Click handlers check the
 * sys_lock level first, then send small JSON commands through sendCommand. Temperature taps change
 * a pending value right away and are sent once, after a one-second pause. onCreate must inflate
 * the binding before bindObservers and bindClickListeners, because both use its views.
 */
package com.fenmedex.app.device.thermostat.kd5p7010;

import activity.BaseDeviceActivity;

import app.binding.ThermostatBinding;
import app.binding.ThermostatSetModePopBinding;
import app.binding.ViewPopMenuDeviceThermostatBinding;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.ActivityDeviceTimerV1;
import com.fenmedex.app.device.thermostat.t4.ActivityDeviceThermostatT4SmartConfig;
import com.fenmedex.app.device.thermostat.t4.kp1c6.ActivityDeviceThermostatKP1C6HolidayConfig;
import com.fenmedex.app.device.thermostat.t4.kp1c6.ActivityDeviceThermostatKP1C6Msg;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import log.DebugLog;
import app.rx.view.ViewObservables;
import app.util.TimerCode;
import util.JsonUtils;
import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

/**
 * Reads every piece of device state from the holders below, which onStatusUpdated fills. Views
 * only change inside observer chains, and commands only leave through sendCommand.
 */
public class ActivityDeviceThermostatKD5P7010 extends BaseDeviceActivity {

    /**
     * Filled from R.array.smart_config_time in initView and indexed by the TimerCode bytes of
     * next_time. It is read only when mode is 1 and nextTime is positive.
     */
    public String[] timeOptions;
    public ThermostatBinding binding;
    /**
     * Raw sys_lock level. Lock 7 blocks every guarded action, power included; 3 blocks all of them
     * except power; 2 blocks only the parameter screen. The isXxxLocked helpers and
     * showLockedToast check only these three values.
     */
    public final StateHolder<Integer> sysLock = StateHolder.of(0);

    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Integer> mode = StateHolder.of(0);       //模式 0：常温 1：智能 2：假日

    public final StateHolder<Integer> errorCode = StateHolder.of(0);
    public final StateHolder<Boolean> keyLock = StateHolder.of(false);    //键盘锁
    public final StateHolder<Boolean> heating = StateHolder.of(false);    //加热
    public final StateHolder<Integer> switchState = StateHolder.of(0); //开关状态
    public final StateHolder<Integer> tempStatus = StateHolder.of(0);
    public final StateHolder<Integer> deviceType = StateHolder.of(0);                 //设备类型  2：仅地板  3: 设置地板不显示，保护温度只显示房间温度
    public final StateHolder<Boolean> showFahrenheit = StateHolder.of(false);
    public final StateHolder<Integer> floorTemp = StateHolder.of(0);        //地板温度
    /**
     * Holds the target the user has tapped to but not yet sent. Empty means there is no unsent
     * edit, and only then does the device's temp_status drive targetTempText.
     */
    public final StateHolder<Optional<Integer>> pendingTempSet  = StateHolder.of(Optional.empty()); // 临时设置温度
    /**
     * Upper bound for the add button. Its default of 85 matches the fallback used when bg_cfg[1]
     * is missing in onStatusUpdated and openSmartConfig.
     */
    public final StateHolder<Integer> tempLimit = StateHolder.of(85);
    /**
     * Packed schedule word handed to TimerCode. onStatusUpdated stores -1 when next_time is
     * missing, so the next-step text stays empty.
     */
    public final StateHolder<Integer> nextTime = StateHolder.of(0); //下个时间段信息
    /**
     * Compared with mode to choose the holiday text. It has the same value as ModeType.HOLIDAY.
     */
    public final int holidayModeValue = 0x02;

    /**
     * Holiday settings come back as a serialized ObjectNode, and onHolidayResult sends it as is.
     */
    public final ActivityResultLauncher<Intent> holidayConfigLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onHolidayResult);
    /**
     * The parameter screen returns its changes as a JSON string, and onParamResult parses it
     * before sending.
     */
    public final ActivityResultLauncher<Intent> paramConfigLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onParamResult);

    /**
     * The widest lock check, used only for the parameter menu entry. Levels 2, 3 and 7 all count
     * as locked.
     */
    private boolean isFunctionLocked() {
        int lockType = (int) sysLock.getValue();
        return lockType == 2 || lockType == 3 || lockType == 7;
    }

    /**
     * Power, lock, mode, smart and message get plain listeners. The two temperature buttons use Rx
     * click streams so that repeated taps merge into one command.
     */
    private void bindClickListeners() {
        binding.powerButton.setOnClickListener(this::onPowerClick);
        binding.lockButton.setOnClickListener(this::onKeyLockClick);
        binding.modeButton.setOnClickListener(this::onModeClick);
        binding.smartButton.setOnClickListener(this::onSmartClick);
        binding.messageCard.setOnClickListener(this::onMsgClick);

        //-----------降温-------------
        ViewObservables.clicks(binding.reduceButton)
                .filter(v -> {
                    // Locked taps are dropped here, before doOnNext, so they never touch
                    // pendingTempSet and so never start a send.
                    if (isSwitchLocked()) {
                        showLockedToast();
                        return false;
                    }
                    return true;
                })
                .doOnNext(v -> {
                    // 立即更新待发送值（基于当前实时值）
                    int current = pendingTempSet.getValue().orElse(tempStatus.getValue());
                    // The floor of 2 matches the rule in bindObservers that enables this button
                    // only while temp is above 2.
                    int newVal = Math.max(2, current - 1);
                    pendingTempSet.setValue(Optional.of(newVal));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(v -> {
                    // Returns without sending if the pending value was already cleared, for
                    // example by the other button's send, which empties it too.
                    if (pendingTempSet.getValue().orElse(-1) == -1) return;
                    int newVal = pendingTempSet.getValue().get();
                    sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", newVal));
                    // Clearing the value hands targetTempText back to the device-driven chain in
                    // bindObservers.
                    pendingTempSet.setValue(Optional.empty());
                });


        //-----------升温-------------
        ViewObservables.clicks(binding.addButton)
                .filter(v -> {
                    if (isSwitchLocked()) {
                        showLockedToast();
                        return false;
                    }
                    return true;
                })
                .doOnNext(v -> {
                    // 增加逻辑：基于当前待设置值或设备实际值
                    int current = pendingTempSet.getValue().orElse(tempStatus.getValue());
                    // Capped at tempLimit. With limit 85 and current 85 the value stays 85, and a
                    // command for 85 is still sent after the pause.
                    int newVal = Math.min(tempLimit.getValue(), current + 1);
                    pendingTempSet.setValue(Optional.of(newVal));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(v -> {
                    // Both buttons share pendingTempSet, so mixed add and reduce taps within the
                    // pause merge into one net value.
                    if (pendingTempSet.getValue().orElse(-1) == -1) return;
                    int finalValue = pendingTempSet.getValue().get();
                    sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", finalValue));
                    pendingTempSet.setValue(Optional.empty());
                });
    }

    /**
     * Each chain is tied to the activity's lifetime with bindUntilDestroy, so it stops when the
     * activity is destroyed. Several chains read other holders with getValue instead of combining
     * them, and those reads see whatever onStatusUpdated has stored so far.
     */
    private void bindObservers() {
        powerOn.observe().to(bindUntilDestroy()).subscribe(binding.powerButton::setSelected);

        // 数据处理
        Observable.combineLatest(
                powerOn.observe(),
                mode.observe(),
                tempStatus.observe(),
                (power, modeValue, temp) ->
                        power && modeValue == 0x00 && temp > 0x02
        ).to(bindUntilDestroy()).subscribe(canDecrease -> {
            binding.reduceButton.setEnabled(canDecrease);
            binding.reduceButton.setSelected(canDecrease);
        });

        // Add is allowed only when power is on, the mode is constant and the target is below
        // tempLimit. Example: limit 85 and temp 85 disable it.
        Observable.combineLatest(
                powerOn.observe(),
                mode.observe(),
                tempLimit.observe(),
                tempStatus.observe(),
                (power, modeValue, limit, temp) ->
                        power && modeValue == 0x00 && temp < limit
        ).to(bindUntilDestroy()).subscribe(canIncrease -> {
            binding.addButton.setEnabled(canIncrease);
            binding.addButton.setSelected(canIncrease);
        });

        keyLock.observe().to(bindUntilDestroy()).subscribe(enabled -> {
            binding.lockButton.setSelected(enabled);
        });

        // The mode button is usable only while the device is powered on.
        powerOn.observe().to(bindUntilDestroy()).subscribe(enabled -> {
            binding.modeButton.setEnabled(enabled);
            binding.modeButton.setSelected(enabled);
        });

        mode.observe()
                .map(m -> m.intValue() == 1)
                .to(bindUntilDestroy())
                .subscribe(binding.smartButton::setSelected);

        // Maps power to an image level (on 0, off 10). distinctUntilChanged keeps repeated status
        // updates from replaying the fade.
        powerOn.observe()
                .map(powerOn -> powerOn ? 0 : 10)
                .distinctUntilChanged()
                .to(bindUntilDestroy())
                .subscribe(state -> {
                    // The linear fade runs 1, 0, 1 over 1000 ms, so alpha reaches 0 at the 500 ms
                    // point.
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.backgroundImage, "alpha", 1.0f, 0.0f, 1.0f).setDuration(1000);
                    alphaAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                    alphaAnimator.setRepeatCount(0);
                    alphaAnimator.setInterpolator(new LinearInterpolator());
                    alphaAnimator.start();

                    // Posting the level swap at 500 ms changes the picture while the fade is at
                    // its faint midpoint. runOnUiThread keeps the view work on the main thread.
                    new Handler().postDelayed(() -> {
                        runOnUiThread(() -> {
                            binding.backgroundImage.setImageLevel(state);
                            binding.backgroundImage.setAlpha(0.7f);
                        });
                    }, 500);
                });


        // Device type overrides the t_f_show flag: type 3 always hides the floor reading and type
        // 2 always shows it. onStatusUpdated stores deviceType before showFahrenheit, so this read
        // sees the type from the same status update.
        showFahrenheit.observe()
                .map(value -> {
                    int type = deviceType.getValue();
                    if (type == 3) return false;
                    if (type == 2) return true;
                    return value;
                })
                .to(bindUntilDestroy()).subscribe(visible -> {
                    binding.measureTempText.setVisibility(visible ? View.VISIBLE : View.GONE);
                });


        // The floor text shows "--" for a type 2 device with the flag off. Otherwise the low byte
        // is checked against two marker values, and anything else is printed as a number.
        Observable.combineLatest(
                showFahrenheit.observe(),
                floorTemp.observe(),
                (show, temp) -> {
                    int type = deviceType.getValue();
                    if (type == 2 && !show) return "--";
                    // Masking with 0xFF compares only the low byte, so a value such as 0x17e also
                    // maps to "F".
                    if ((temp & 0xFF) == 0x7e) return "F";
                    if ((temp & 0xFF) == 0x7f) return "N";
                    return String.valueOf(temp);
                }
        ).to(bindUntilDestroy()).subscribe(binding.measureTempText::setText);

        // While an edit is pending, the target text follows the pending value, which updates on
        // every tap before the debounced send.
        pendingTempSet.observe().filter(Optional::isPresent).map(opt -> opt.map(String::valueOf).orElse(""))
                .to(bindUntilDestroy())
                .subscribe(binding.targetTempText::setText);

        // Device-driven target text: "--" when powered off, the close label for 0, else the
        // number. The filter stops it from overwriting a pending value the user is still
        // adjusting.
        Observable.combineLatest(
                tempStatus.observe(),
                powerOn.observe(),
                (temp, powerOn) -> {
                    if (!powerOn) return "--"; // 关机状态
                    return temp == 0 ? getString(R.string.text_close) : String.valueOf(temp);
                }
        )
                .filter(s -> pendingTempSet.getValue().orElse(-1) == -1)
                .to(bindUntilDestroy())
                .subscribe(binding.targetTempText::setText);


        // The value from "sw" is shown as the current reading, with the same low-byte markers as
        // the floor temperature.
        switchState.observe().map(temp -> {
                    if ((temp & 0xFF) == 0x7e) return "F";
                    if ((temp & 0xFF) == 0x7f) return "N";
                    return String.valueOf(temp);
                }
        )
                .to(bindUntilDestroy())
                .subscribe(temp -> binding.currentTempText.setText(String.valueOf(temp)));


        // Mode values outside 0 to 2 fall back to ModeType.UNKNOWN, which also logs an error.
        mode.observe()
                .map(m -> ModeType.fromValue((int) m).getLabel())
                .to(bindUntilDestroy())
                .subscribe(binding.modeText::setText);

        mode.observe()
                .map(m -> ModeType.fromValue((int) m).getIconRes())
                .to(bindUntilDestroy())
                .subscribe(binding.modeImage::setImageResource);

        // Error code 0 hides the message card, and any other code shows it.
        errorCode.observe().map(b -> b == 0x00).to(bindUntilDestroy()).subscribe(visible -> {
            binding.messageCard.setVisibility((visible) ? View.GONE : View.VISIBLE);
        });

        // Each known h_s code maps to its own message. Codes not listed, and 0, give the common
        // unknown text, but 0 is hidden by the card chain above.
        errorCode.observe()
                .map(value -> {
                    String code = getString(R.string.common_unknown);
                    if (value == 0x0C) {
                        code = getString(R.string.msg_error_probe_abnomality);
                    } else if (value == 0x0D) {
                        code = getString(R.string.msg_error_over_temp_protetion);
                    } else if (value == 0x0E) {
                        code = getString(R.string.msg_error_heat_protection);
                    } else if (value == 0x0F) {
                        code = getString(R.string.msg_error_antifreeze_trigger);
                    } else if (value == 0x10) {
                        code = getString(R.string.msg_error_relay_failure);
                    } else if (value == 0x11) {
                        code = getString(R.string.msg_error_inner_probe_short_circuit);
                    } else if (value == 0x12) {
                        code = getString(R.string.msg_error_outer_probe_short_circuit);
                    } else if (value == 0x13) {
                        code = "内探头断路（开路）";
                    } else if (value == 0x14) {
                        code = "外探头断路（开路）";
                    } else if (value == 0x15) {
                        code = getString(R.string.msg_error_probe_short_circuit);
                    } else if (value == 0x16) {
                        code = "探头断路（开路）";
                    } else if (value == 0x17) {
                        code = getString(R.string.msg_error_overvoltage_protection);
                    } else if (value == 0x18) {
                        code = getString(R.string.msg_error_voltage_overload_alarm);
                    } else if (value == 0x03) {
                        code = getString(R.string.msg_error_over_power_protection);
                    } else if (value == 0x02) {
                        code = getString(R.string.msg_error_Power_board_over_temperature_protection);
                    }
                    return code;
                })
                .to(bindUntilDestroy())
                .subscribe(code -> {
                    binding.messageText.setText(code);
                });


        powerOn.observe().to(bindUntilDestroy()).subscribe(enabled -> {
            binding.statusLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
        });

        keyLock.observe().to(bindUntilDestroy()).subscribe(visible -> {
            binding.deviceStatusLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        });

        heating.observe().to(bindUntilDestroy()).subscribe(visible -> {
            binding.controlCard.setVisibility(visible ? View.VISIBLE : View.GONE);
        });

        // Builds the line under the mode. Holiday mode shows the remaining holiday time and
        // temperature, smart mode shows the next schedule step, and every other case gives an
        // empty string.
        Observable.combineLatest(
                mode.observe(),
                nextTime.observe(),
                (modeValue, nextTimeValue) -> {
                    String str = "";
                    if (modeValue == holidayModeValue) {
                        // Holiday time and temperature are read from the last full status rather
                        // than from a holder, so this text only updates when mode or nextTime
                        // emits.
                        int time = lastStatus.path("xj_hours").asInt(0);    //假日时间
                        int targetTemp = lastStatus.path("xj_temp_set").asInt(0);  //假日温度

                        if (time > 0) {
                            // Hours are split into days and hours. Example: 50 hours gives 2 days
                            // 2 hours.
                            int day = time / 24;
                            int hour = time % 24;
                            String timeString = String.format(Locale.getDefault(), "%s %s %s %d℃",
                                    getString(R.string.holiday_text_timer),
                                    getResources().getQuantityString(R.plurals.text_day, day, day),
                                    getResources().getQuantityString(R.plurals.text_hour, hour, hour),
                                    targetTemp);
                            str = timeString;
                        }
                    }

                    // nextTime of 0 or the -1 fallback gives no schedule text even in smart mode.
                    if (modeValue == 0x01 && nextTimeValue > 0) {
                        TimerCode tc = new TimerCode(nextTimeValue);
                        // The second and third bytes index timeOptions for the start and end of
                        // the step, and the low byte is the target, with 0 shown as the close
                        // label.
                        int hourInex = tc.getSecondByteRaw();
                        int minIndex = tc.getThirdByte();
                        int targetTemp = tc.getLowByte();
                        String targetTempString = (targetTemp == 0) ? getString(R.string.text_close) : String.format(Locale.getDefault(), "%d℃", targetTemp);
                        str = String
                                .format("%s : %s", getString(R.string.text_next_time), String.format(Locale.getDefault(), "%s ~ %s  %s", timeOptions[hourInex], timeOptions[minIndex], targetTempString));
                    }

                    return str;
                })
                .to(bindUntilDestroy())
                .subscribe(str -> {
                    binding.nextTimerText.setText(str);
                });
    }

    /**
     * Passes the current holiday hours and temperature as the screen's starting values. The result
     * comes back through holidayConfigLauncher.
     */
    private void openHolidayConfig() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKP1C6HolidayConfig.class);
        intent.putExtra("time", lastStatus.path("xj_hours").asInt());
        intent.putExtra("temp", lastStatus.path("xj_temp_set").asInt());
        holidayConfigLauncher.launch(intent);
    }


    private void initView() {
        setTitle(device.name);
        // Must run before the nextTime chain can take its smart-mode branch, since that branch
        // indexes this array.
        timeOptions = getResources().getStringArray(R.array.smart_config_time);

        int defaultColor = getResources().getColor(R.color.device_button_color_disable);                // 灰色
        int selectedColor = Color.parseColor("#FF7821");                // 橙色
        int unselectedColor = Color.parseColor("#000000");              // 黑色
        // A ColorStateList uses the first state set that matches, so disabled comes first. A
        // button that is disabled and selected is tinted grey, not orange.
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected},
        }, new int[]{
                defaultColor, selectedColor, unselectedColor
        });

        binding.lockButton.setImageTintList(colorStateList);
        binding.reduceButton.setImageTintList(colorStateList);
        binding.addButton.setImageTintList(colorStateList);
        binding.powerButton.setImageTintList(colorStateList);
        binding.modeButton.setImageTintList(colorStateList);
        binding.smartButton.setImageTintList(colorStateList);
    }



    @Override
    public boolean supportsLocalControl() {
        return true;
    }


    /**
     * Sends the opposite of the button's selected state, which the keyLock chain keeps equal to
     * is_key_lock. The UI only changes once the next status update arrives.
     */
    private void onKeyLockClick(View view) {
        if (isSwitchLocked()) {
            showLockedToast();
            return;
        }
        boolean isSelected = binding.lockButton.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("is_key_lock", !isSelected));
    }

    private void onModeClick(View view) {
        if (isSwitchLocked()) {
            showLockedToast();
            return;
        }
        showModeDialog();
    }

    /**
     * Only lock level 7 blocks power. Selected means powered on, so sending k_close equal to
     * selected turns a running device off and a stopped one on.
     */
    private void onPowerClick(View view) {
        if (isPowerLocked()) {
            showLockedToast();
            return;
        }
        boolean isOpen = binding.powerButton.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("k_close", isOpen));
    }

    private void onSmartClick(View view) {
        if (isSwitchLocked()) {
            showLockedToast();
            return;
        }
        openSmartConfig();
    }

    /**
     * Cancelled or empty results send nothing.
     */
    private void onHolidayResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            ObjectNode objectNode = (ObjectNode) result.getData().getSerializableExtra("setting");
            sendCommand(objectNode);
        }
    }

    private void onMsgClick(View view) {
        Intent intent = new Intent(this, ActivityDeviceThermostatKP1C6Msg.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    /**
     * A bad JSON string is only printed, and no command is sent.
     */
    private void onParamResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String args = result.getData().getStringExtra("args");
            try {
                sendCommand((ObjectNode) JsonUtils.parse(args));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Levels 3 and 7. This guards temperature, mode, key lock, smart and holiday actions.
     */
    private boolean isSwitchLocked() {
        int lockType = (int) sysLock.getValue();
        return lockType == 3 || lockType == 7;
    }

    /**
     * Only level 7 blocks the power button.
     */
    private boolean isPowerLocked() {
        int lockType = (int) sysLock.getValue();
        return lockType == 7;
    }


    /**
     * Passes bg_cfg as a JSON string, or "[]" when the status has no bg_cfg, so the parameter
     * screen always gets an array.
     */
    private void openParamConfig() {
        JsonNode args = lastStatus.path("bg_cfg");
        boolean floorDisplayEnabled = lastStatus.path("t_f_show").asBoolean(false);
        int devtype = lastStatus.path("devtype").asInt(0);


        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKD5P7010Param.class);
        intent.putExtra("args", args.isMissingNode() ? JsonUtils.newArrayNode().toString() : args.toString());
        intent.putExtra("t_f_show", floorDisplayEnabled);
        intent.putExtra("type", device.type);
        // devtype 3 hides both the floor-display switch and the protection temperature on the
        // parameter screen.
        intent.putExtra("hideFloorShowSet", devtype == 3);
        intent.putExtra("hideProtectTemp", devtype == 3);
        paramConfigLauncher.launch(intent);
    }



    private void openTimerConfig() {
        Intent intent = new Intent(this, ActivityDeviceTimerV1.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    /**
     * Builds the bottom sheet menu. Holiday, smart and parameter entries close the sheet before
     * their lock check, so the lock toast shows after the sheet is gone, while timer and message
     * entries skip the lock checks.
     */
    private void showMoreMenu() {
        ViewPopMenuDeviceThermostatBinding menuBinding = ViewPopMenuDeviceThermostatBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(menuBinding.getRoot());
        dialog.show();

        menuBinding.textTimer.setVisibility(View.VISIBLE);
        final int syslock = lastStatus.path("sys_lock").asInt(0);

        menuBinding.textDevInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });

        menuBinding.textHoliday.setOnClickListener(v -> {
            dialog.dismiss();
            if (isSwitchLocked()) {
                showLockedToast();
                return;
            }
            openHolidayConfig();
        });

        menuBinding.textSmart.setOnClickListener(v -> {
            dialog.dismiss();
            if (isSwitchLocked()) {
                showLockedToast();
                return;
            }
            openSmartConfig();
        });

        menuBinding.textParam.setOnClickListener(v -> {
            dialog.dismiss();
            if (isFunctionLocked()) {
                showLockedToast();
                return;
            }
            openParamConfig();
        });

        menuBinding.textTimer.setOnClickListener(v -> {
            openTimerConfig();
            dialog.dismiss();
        });

        menuBinding.textMessage.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityDeviceThermostatKP1C6Msg.class);
            intent.putExtra("device", device);
            startActivity(intent);
            dialog.dismiss();
        });

        menuBinding.textCancel.setOnClickListener(v -> dialog.dismiss());
    }


    /**
     * Each option sends its mode number straight away and closes the dialog. The displayed mode
     * only changes when the device reports it back.
     */
    private void showModeDialog() {
        ThermostatSetModePopBinding modeBinding = ThermostatSetModePopBinding.inflate(LayoutInflater.from(this));
        final BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(modeBinding.getRoot());
        dialog.setMargin(0);
        dialog.show();

        modeBinding.buttonConstant.setOnClickListener(v -> {
            setMode(0);
            dialog.dismiss();
        });
        modeBinding.buttonSmart.setOnClickListener(v -> {
            setMode(1);
            dialog.dismiss();
        });
        modeBinding.buttonHoliday.setOnClickListener(v -> {
            setMode(2);
            dialog.dismiss();
        });
    }

    public final void setMode(int value) {
        sendCommand(JsonUtils.newObjectNode().put("mode", value));
    }

    /**
     * Passes the same bg_cfg[1] limit, with the same default of 85, that onStatusUpdated stores in
     * tempLimit, so both screens share one ceiling.
     */
    private void openSmartConfig() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatT4SmartConfig.class);
        intent.putExtra("device", device);
        intent.putExtra("tempLimit", lastStatus.path("bg_cfg").path(1).asInt(85));
        intent.putExtra("notSupportRepeatDay", true);
        intent.putExtra("message", getString(R.string.text_no_config_default_off));
        startActivity(intent);
    }


    /**
     * Shows a different message for each of the three lock levels. Any other level shows nothing,
     * so this should only be called after one of the lock checks has returned true.
     */
    private void showLockedToast() {
        int lockType = (int) sysLock.getValue();
        if (lockType == 2) {
            ToastUtils2.show(ActivityDeviceThermostatKD5P7010.this, getString(R.string.text_function_locked_background));
        } else if (lockType == 3) {
            ToastUtils2.show(ActivityDeviceThermostatKD5P7010.this, getString(R.string.text_fuction_locked_only_switch));
        } else if (lockType == 7) {
            ToastUtils2.show(ActivityDeviceThermostatKD5P7010.this, getString(R.string.text_function_locked));
        }
    }

    /**
     * Draws the content under a transparent status bar with dark status icons. fitsSystemWindows
     * on the toolbar pads it below the bar.
     */
    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThermostatBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindObservers();
        bindClickListeners();
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item opens the sheet, and every item still goes on to the superclass
        // handler.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each status replaces every holder from this JSON, using a default for each missing key.
     * deviceType is set first so chains that read it with getValue see the new type when later
     * holders emit.
     */
    @Override
    public void onStatusUpdated(JsonNode lastStatus) {
        DebugLog.debugObject("kd5p7010 rsp:" + lastStatus);
        //devtype =	2: 仅地板  3: 设置地板不显示，保护温度只显示房间温度
        int newType = lastStatus.path("devtype").asInt(0);
        deviceType.setValue(newType);

        // k_close defaults to true, so a status without it counts as powered off.
        boolean newPowerOn = !lastStatus.path("k_close").asBoolean(true);
        powerOn.setValue(newPowerOn);

        int newMode = lastStatus.path("mode").asInt(0);
        mode.setValue(newMode);

        int newTemp = lastStatus.path("temp_status").asInt(0);
        tempStatus.setValue(newTemp);

        int internalTemp = lastStatus.path("sw").asInt(0);
        switchState.setValue(internalTemp);

        boolean newFahrenheit = lastStatus.path("t_f_show").asBoolean(false);
        showFahrenheit.setValue(newFahrenheit);

        int newFloorTemp = lastStatus.path("temp_floor").asInt(0);
        floorTemp.setValue(newFloorTemp);

        int newError = lastStatus.path("h_s").asInt(0);
        errorCode.setValue(newError);

        boolean newKeyLock = lastStatus.path("is_key_lock").asBoolean(false);
        keyLock.setValue(newKeyLock);

        boolean newHeating = lastStatus.path("is_heat").asBoolean(false);
        heating.setValue(newHeating);

        int newTempLimit = lastStatus.path("bg_cfg").path(1).asInt(85);
        tempLimit.setValue(newTempLimit);

        int newNextTime = lastStatus.path("next_time").asInt(-1);
        nextTime.setValue(newNextTime);

        // A missing sys_lock reads as 0, which none of the lock checks treat as locked.
        int newSysLock = lastStatus.path("sys_lock").asInt();
        sysLock.setValue(newSysLock);
    }

    /**
     * Labels are read from the application resources once, when the enum class is first used, so
     * they keep the language that was active at that moment.
     */
    public enum ModeType {

        MANUAL(0, App.getApp().getResources().getString(R.string.text_constant_temp), R.drawable.v4_device_mode_icon_manual),
        SMART(1, App.getApp().getResources().getString(R.string.mode_smart), R.drawable.v4_device_mode_icon_smart),
        HOLIDAY(2, App.getApp().getResources().getString(R.string.text_holiday), R.drawable.v4_device_mode_icon_holiday),
        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown), R.drawable.v4_device_mode_icon_manual);

        public final int value;
        public final String label;
        public final int iconRes;

        ModeType(int value, String label, int iconRes) {
            this.value = value;
            this.label = label;
            this.iconRes = iconRes;
        }

        public static ModeType[] getAll() {
            return new ModeType[]{MANUAL, SMART, HOLIDAY, UNKNOWN};
        }

        /**
         * Linear search over the declared constants. Any value without a match, such as 3, is
         * logged and mapped to UNKNOWN, whose icon is the manual one.
         */
        public static ModeType fromValue(int value) {
            for (ModeType mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            DebugLog.error("模式状态错误");
            return UNKNOWN;
        }

        public String getLabel() {
            return label;
        }

        public int getIconRes() {
            return iconRes;
        }
    }
}
