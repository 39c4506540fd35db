/*
 * Drives the control screen for one thermostat model: each status update from the device redraws
 * the screen, and each tap is turned into a small JSON command sent through sendCommand. onCreate
 * inflates the binding, wires the listeners and loads the animations, and it must do so before
 * onStatusUpdated runs, because that method reads those fields. Handlers build their commands from
 * the most recent status (lastStatus), such as the target temperature, the season and the fan
 * mode. Bottom dialogs pick the work mode, fan speed and scene. Results from the parameter and
 * alarm screens come back through onActivityResult, keyed by request code.
 */
package com.fenmedex.app.device.thermostat.t8.kp1c12;

import app.rx.view.ViewObservables;

import activity.BaseDeviceActivity;

import app.binding.ThermostatKp1c12Binding;
import app.binding.ThermostatBottomWindowBinding;
import app.binding.Kp01c1501ModeSetBinding;
import app.binding.FanSetDialogBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.ActivityDeviceAlarmMsg;
import com.fenmedex.app.device.ActivityDeviceTimerV1;
import com.fenmedex.app.device.thermostat.t8.ActivityDeviceThermostatT8ParamSetting;

import helper.ActivityHelper;

import app.log.Logger2;

import ui.BottomDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;

public class ActivityDeviceThermostatKP1C12 extends BaseDeviceActivity {

    /**
     * Inflated in onCreate; every other method reads views through it, so none may run before
     * onCreate.
     */
    public ThermostatKp1c12Binding binding;
    /**
     * Taken from the image views' drawables; onStatusUpdated starts and stops it by comparing
     * is_smart_on with isRunning, so a start is never repeated.
     */
    public AnimationDrawable waterSmartAnimationDrawable;
    public AnimationDrawable waterHeatValueAnimationDrawable;

    @Override
    public boolean supportsLocalControl() {
        return true;
    }

    /**
     * Power, lock, mode and fan react to every tap, while the two temperature buttons take only
     * the first click in each 300 ms window; those click streams are tied to the activity's
     * destroy.
     */
    private void bindListeners() {
        binding.buttonPower.setOnClickListener(this::togglePower);
        binding.buttonLock.setOnClickListener(this::toggleKeyLock);
        binding.buttonMode.setOnClickListener(this::onWorkModeClick);
        binding.buttonFan.setOnClickListener(this::onFanModeClick);
        ViewObservables.clicks(binding.buttonReduce).throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .to(bindUntilDestroy()).subscribe((aVoid) -> {
                    decreaseTemp();
                }, Throwable::printStackTrace);
        ViewObservables.clicks(binding.buttonAdd).throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .to(bindUntilDestroy()).subscribe((aVoid) -> {
                    increaseTemp();
                }, Throwable::printStackTrace);
    }

    private void initAnimations() {
        waterSmartAnimationDrawable = (AnimationDrawable) binding.imageAnimation.getDrawable();
        waterHeatValueAnimationDrawable = (AnimationDrawable) binding.animationWaterValue.getDrawable();
    }

    private void initTitle() {
        setTitle(device.name);
    }

    /**
     * The power button is selected exactly when the device is on (see setControlsEnabled), so a
     * tap while on sends k_close true, and a tap while off sends false.
     */
    private void togglePower(View view) {
        boolean isPowerOff = binding.buttonPower.isSelected();
        ObjectNode state = JsonUtils.newObjectNode().put("k_close", isPowerOff);
        sendCommand(state);
    }

    /**
     * Sends the inverse of the lock shown on screen; onStatusUpdated sets that selection from
     * is_key_lock.
     */
    private void toggleKeyLock(View view) {
        boolean isKeyLocked = binding.buttonLock.isSelected();
        ObjectNode keyLockState = JsonUtils.newObjectNode().put("is_key_lock", !isKeyLocked);
        sendCommand(keyLockState);
    }

    /**
     * Steps from the last reported target (temp_status), not from the text on screen, e.g. a
     * status of 22 sends hw_temp_set 23; a missing field counts as 0.
     */
    private void increaseTemp() {
        int currentTemp = lastStatus.path("temp_status").asInt(0);
        ObjectNode state = JsonUtils.newObjectNode().put("hw_temp_set", currentTemp + 1);
        sendCommand(state);
    }

    private void decreaseTemp() {
        int currentTemp = lastStatus.path("temp_status").asInt(0);
        ObjectNode state = JsonUtils.newObjectNode().put("hw_temp_set", currentTemp - 1);
        sendCommand(state);
    }

    /**
     * The power button is always left enabled so a powered-off device can be switched back on; its
     * selected state is what togglePower reads.
     */
    private void setControlsEnabled(boolean enabled) {
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(enabled);

        binding.buttonMode.setEnabled(enabled);
        binding.buttonMode.setSelected(enabled);
        binding.buttonFan.setEnabled(enabled);
        binding.buttonLock.setEnabled(enabled);
    }

    private void onWorkModeClick(View view) {
        showWorkModeDialog();
    }

    private void onFanModeClick(View view) {
        showFanModeDialog();
    }

    /**
     * Only the timer, parameter setting and device info entries are shown. Parameter setting
     * passes bg_cfg as a JSON string plus the season, and its result comes back under request code
     * 161.
     */
    private void showMoreMenu() {
        ThermostatBottomWindowBinding ui = ThermostatBottomWindowBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(ui.getRoot());
        dialog.show();
        ui.textTimer.setVisibility(View.VISIBLE);
        ui.layoutLock.setVisibility(View.GONE);
        ui.textAntifreezeConfig.setVisibility(View.GONE);
        ui.textDataStatistics.setVisibility(View.GONE);
        ui.textSmartConfig.setVisibility(View.GONE);
        ui.textTempMonitor.setVisibility(View.GONE);
        ui.textAlarmMsg.setVisibility(View.GONE);
        ui.textParamSet.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity2(), ActivityDeviceThermostatT8ParamSetting.class);
            intent.putExtra("bg_cfg", lastStatus.path("bg_cfg").toString());
            intent.putExtra("season", lastStatus.path("season").asInt(0));
            startActivityForResult(intent, 161);
            dialog.dismiss();
        });

        ui.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });

        ui.textAlarmMsg.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity2(), ActivityDeviceAlarmMsg.class);
            intent.putExtra("sn", device.id);
            startActivityForResult(intent, 163);
            dialog.dismiss();
        });

        ui.textTimer.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity2(), ActivityDeviceTimerV1.class);
            intent.putExtra("device", device);
            startActivity(intent);
            dialog.dismiss();
        });


        ui.textCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    private void showFanModeDialog() {
        FanSetDialogBinding ui = FanSetDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(ui.getRoot());
        dialog.setPeekHeight(0);
        dialog.show();
        // Auto fan is unavailable in aeration mode; the aeration button in showWorkModeDialog
        // relies on this too.
        if (lastStatus.path("work_mode").asInt(0) == WorkMode.getCode(WorkMode.AC_AERATION)) {
            ui.buttonAuto.setEnabled(false);
        }
        ui.buttonAuto.setOnClickListener(v -> {
            sendParam("fan_mode", 0);
            dialog.dismiss();
        });
        ui.buttonOne.setOnClickListener(v -> {
            sendParam("fan_mode", 1);
            dialog.dismiss();
        });
        ui.buttonTwo.setOnClickListener(v -> {
            sendParam("fan_mode", 2);
            dialog.dismiss();
        });
        ui.buttonThree.setOnClickListener(v -> {
            sendParam("fan_mode", 3);
            dialog.dismiss();
        });
    }

    private void showWorkModeDialog() {
        Kp01c1501ModeSetBinding ui = Kp01c1501ModeSetBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(ui.getRoot());
        dialog.setPeekHeight(0);
        dialog.show();

        // The banner holds one page, the winter scene layout when season is 1 and the summer one
        // otherwise; SceneModeBinder inflates it and wires its buttons.
        int season = lastStatus.path("season").asInt(0);
        List<Object> urlList = new ArrayList<>();
        if (season == 1) {
            urlList.add(R.layout.view_thermostat_set_fast_mode_winter);
        } else {
            urlList.add(R.layout.view_thermostat_set_fast_mode_summer);
        }

        ui.banner.setStyle(1);
        ui.banner.setAutoPlay(false);
        ui.banner.setItemBinder(new SceneModeBinder(this, dialog));
        ui.banner.setItems(urlList);
        ui.banner.start();

        ui.acHeatButton.setOnClickListener(v -> {
            sendParam("work_mode", WorkMode.getCode(WorkMode.AC_HEAT));
            dialog.dismiss();
        });

        ui.acCoolButton.setOnClickListener(v -> {
            sendParam("work_mode", WorkMode.getCode(WorkMode.AC_COOL));
            dialog.dismiss();
        });

        // Aeration and mode go out in one command; if the fan is on auto (0) it also sets speed 1,
        // since auto is disabled in that mode.
        ui.acAerationButton.setOnClickListener(v -> {
            ObjectNode objectNode = JsonUtils.newObjectNode();
            objectNode.put("work_mode", WorkMode.getCode(WorkMode.AC_AERATION));
            if (lastStatus.path("fan_mode").asInt(0) == 0) {
                objectNode.put("fan_mode", 1);
            }
            sendCommand(objectNode);
            dialog.dismiss();
        });
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.init(this, null);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        Logger2.debugObject("kp1c12 rsp:" + status);
        boolean isPowerOff = status.path("k_close").asBoolean(true);
        setControlsEnabled(!isPowerOff);
        int roomTemp = status.path("sw").asInt(0);
        binding.textCurrentTemp.setText(String.valueOf(roomTemp));
        // Room temperature bands for the indicator colour: 15 or less, 16 to 26, and above 26.
        if (roomTemp <= 15) {
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#3444d1"));
        } else if (roomTemp <= 26) {
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#7affbb"));
        } else {
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#ff8787"));
        }

        // These two exact readings replace the number with fixed text, and they do so after the
        // colour has been chosen from the number.
        if (roomTemp == 100) {
            binding.textCurrentTemp.setText("1N");
        }

        if (roomTemp == -20) {
            binding.textCurrentTemp.setText("1F");
        }

        boolean isSmartModeOn = status.path("is_smart_on").asBoolean(false);
        if (isSmartModeOn && !waterSmartAnimationDrawable.isRunning()) {
            binding.layoutAnimation.setVisibility(View.VISIBLE);
            waterSmartAnimationDrawable.start();
        }
        if (!isSmartModeOn && waterSmartAnimationDrawable.isRunning()) {
            binding.layoutAnimation.setVisibility(View.GONE);
            waterSmartAnimationDrawable.stop();
        }

        //分别对应热量和冷量，有值就上报true
        boolean isHeat = status.path("is_heat").asBoolean(false);
        boolean isRefri = status.path("is_refri").asBoolean(false);
        if ((isHeat || isRefri) && !waterHeatValueAnimationDrawable.isRunning()) {
            waterHeatValueAnimationDrawable.start();
        }
        if (!isHeat && !isRefri && waterHeatValueAnimationDrawable.isRunning()) {
            waterHeatValueAnimationDrawable.stop();
        }

        // 工作模式
        int workMode = status.path("work_mode").asInt(0);
        // When powered off the mode text shows the power-off string; otherwise a code with no
        // matching WorkMode shows UNKNOWN's label.
        binding.textMode.setText(isPowerOff ? getString(R.string.text_close_power) : WorkMode.fromCode(workMode).getLabel());

        binding.imageMode.setImageLevel(workMode);
        // 关机状态改变大图标
        binding.imageBackground.setImageLevel(isPowerOff ? 10 : workMode);
        // 目标温度
        int targetTemp = status.path("temp_status").asInt(0);
        binding.textTargetTemp.setText(String.valueOf(targetTemp));

        // Temperature buttons are live only when the device is on and smart mode is off; the
        // limits come from bg_cfg entries 5 and 6.
        if (!isPowerOff && !isSmartModeOn) {
            // 设定温度上下限
            JsonNode bgCfg = status.path("bg_cfg");
            int maxHeatTemp = bgCfg.path(5).asInt(0);
            int minCoolTemp = bgCfg.path(6).asInt(0);

            // Heat mode keeps the configured upper limit and fixes the lower at 5; cool mode keeps
            // the configured lower and fixes the upper at 40. Example: heat with bg_cfg[5] = 30
            // and a target of 30 enables reduce and disables add.
            if (workMode == WorkMode.getCode(WorkMode.AC_HEAT)) {
                minCoolTemp = 5;
            } else if (workMode == WorkMode.getCode(WorkMode.AC_COOL)) {
                maxHeatTemp = 40;
            } else {
                minCoolTemp = 5;
                maxHeatTemp = 40;
            }

            // Equal limits (e.g. cool mode with bg_cfg[6] = 40) leave one valid value, so only the
            // button that moves toward it stays enabled.
            if (minCoolTemp == maxHeatTemp) {
                if (targetTemp > minCoolTemp) {
                    binding.buttonReduce.setEnabled(true);
                    binding.buttonAdd.setEnabled(false);
                } else if (targetTemp < minCoolTemp) {
                    binding.buttonReduce.setEnabled(false);
                    binding.buttonAdd.setEnabled(true);
                } else {
                    binding.buttonReduce.setEnabled(false);
                    binding.buttonAdd.setEnabled(false);
                }
            } else {
                if (targetTemp <= minCoolTemp) {
                    binding.buttonReduce.setEnabled(false);
                    binding.buttonAdd.setEnabled(true);
                } else if (targetTemp >= maxHeatTemp) {
                    binding.buttonReduce.setEnabled(true);
                    binding.buttonAdd.setEnabled(false);
                } else {
                    binding.buttonAdd.setEnabled(true);
                    binding.buttonReduce.setEnabled(true);
                }
            }
        } else {
            binding.buttonAdd.setEnabled(false);
            binding.buttonReduce.setEnabled(false);
        }

        // Aeration disables both temperature buttons, even if the range checks above enabled them.
        if (workMode == WorkMode.getCode(WorkMode.AC_AERATION)) {
            binding.buttonAdd.setEnabled(false);
            binding.buttonReduce.setEnabled(false);
        }

        // 风速
        int fanMode = status.path("fan_mode").asInt(0);
        binding.buttonFan.setImageLevel(fanMode);
        // buttonFan is enabled only while powered on, so the small speed icon is hidden when off,
        // and in aeration when fan_mode is 0 or 4.
        if (binding.buttonFan.isEnabled()) {
            if (workMode == WorkMode.getCode(WorkMode.AC_AERATION) && (fanMode == 0 || fanMode == 4)) {
                binding.smallWindSpeed.setVisibility(View.GONE);
            } else {
                binding.smallWindSpeed.setVisibility(View.VISIBLE);
            }
        } else {
            binding.smallWindSpeed.setVisibility(View.GONE);
        }

        binding.smallWindSpeed.setImageLevel(fanMode);

        // 锁定按钮
        boolean isKeyLocked = status.path("is_key_lock").asBoolean(false);
        binding.buttonLock.setSelected(isKeyLocked);
        binding.textLock.setVisibility(isKeyLocked ? View.VISIBLE : View.GONE);
        // 防冻显示
        boolean isFreeze = status.path("bg_cfg").path(4).asInt(0) >= 5;
        binding.imageAntifreeze.setVisibility(isFreeze ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 161) {
                String jsonData = data.getStringExtra("param_data");
                try {
                    sendCommand((ObjectNode) JsonUtils.parse(jsonData));
                } catch (JsonProcessingException ex) {
                    ex.printStackTrace();
                }
            } else if (requestCode == 163) {
                int h_s = data.getIntExtra("h_s", -1);
                if (h_s == 0) {
                    ObjectNode stopAlarm = JsonUtils.newObjectNode().put("h_s", 0);
                    sendCommand(stopAlarm);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the binding must exist before listeners and animation drawables are read
        // from it.
        super.onCreate(savedInstanceState);
        binding = ThermostatKp1c12Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();

        initAnimations();

        initTitle();
    }

    /**
     * Static entry point so SceneModeBinder can reach the private sendParam.
     */
    public static void sendParamTo(ActivityDeviceThermostatKP1C12 activity, String paramName, int value) {
        activity.sendParam(paramName, value);
    }

    /**
     * Wraps one integer field in its own command object.
     */
    private void sendParam(String paramName, int value) {
        sendCommand(JsonUtils.newObjectNode().put(paramName, value));
    }

    public enum WorkMode {
        /**
         * Labels are read from the App's resources when the enum is first loaded, so it must not
         * be touched before the application object exists.
         */
        AC_HEAT(0, App.getApp().getResources().getString(R.string.text_ac_heat)),
        AC_COOL(1, App.getApp().getResources().getString(R.string.text_ac_cool)),
        AC_AERATION(2, App.getApp().getResources().getString(R.string.text_ac_fan)), // 通风
        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown));


        public static int getCode(WorkMode m) {
            return m.code;
        }

        /**
         * Linear scan of the four constants; an unmatched code, e.g. 5, logs an error and returns
         * UNKNOWN (-1).
         */
        public static WorkMode fromCode(int code) {
            for (WorkMode m : values()) {
                if (m.code == code) {
                    return m;
                }
            }
            Logger2.error("模式状态错误");
            return UNKNOWN;
        }

        public final int code;
        public final String label;

        WorkMode(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
}
