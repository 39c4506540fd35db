/*
 * Drives the control screen for one thermostat model. Each status JSON passed to onStatusUpdated
 * repaints the current and target temperature, mode, fan, lock, animations and next timer slot.
 * Buttons and popup dialogs build small ObjectNode commands and hand them to sendCommand from the
 * base activity. onCreate must inflate the binding, then wire listeners and load the time labels
 * and animation drawables before status rendering can use them. lastStatus, kept by the base
 * class, is read back to step the temperature and to seed the screens opened from the more menu,
 * and the parameter screen reports back through onActivityResult.
 */
package com.fenmedex.app.device.thermostat.t5.kp1c4;

import helper.ActivityHelper;

import activity.BaseDeviceActivity;

import app.api.DeviceStatsApi;

import app.binding.FanSetDialogBinding;
import app.binding.Kp01c1501ModeSetBinding;
import app.binding.ThermostatBinding3;
import app.binding.ThermostatBottomWindowBinding;

import app.log.Logger2;

import app.rx.view.ViewObservables;

import app.util.TimerCode;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.ActivityDeviceAlarmMsg;
import com.fenmedex.app.device.ActivityDeviceParamSetting;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatSmartConfig;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatTempDataStatistics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;

import widget.PopupDialog;
import ui.ToastHelper;

public class ActivityDeviceThermostatKP1C4 extends BaseDeviceActivity {

    /**
     * View binding created in onCreate; every view access in this class goes through it, so no
     * handler may run before onCreate has set it.
     */
    public ThermostatBinding3 binding;

    /**
     * Labels from the smart_config_time array; the start and end fields decoded from next_time are
     * used directly as indexes into it.
     */
    public String[] timeOptions;

    /**
     * Frame animation shown while smart mode is on; start and stop are guarded by isRunning so
     * repeated status pushes do not restart it.
     */
    public AnimationDrawable smartAnimation;

    public AnimationDrawable workAnimation;

    /**
     * Maps the device's work_mode integer to a display label; labels are read from the application
     * resources when the enum class is first loaded, so they keep the language of that moment.
     */
    public enum Kp1c4WorkMode {
        AC_HEAT(0, App.getApp().getResources().getString(R.string.text_ac_heat)),
        AC_COOL(1, App.getApp().getResources().getString(R.string.text_ac_cool)),
        AC_AERATION(2, App.getApp().getResources().getString(R.string.text_ac_fan)),
        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown));

        public final int code;

        public final String label;


        Kp1c4WorkMode(int code, String label) {
            this.code = code;
            this.label = label;
        }


        public String getLabel() {
            return label;
        }

        /**
         * Linear search over every constant; a code with no match, such as 7, is logged as an
         * error and returns UNKNOWN, whose code is -1.
         */
        public static Kp1c4WorkMode fromCode(int code) {
            for (Kp1c4WorkMode mode : values()) {
                if (mode.code == code) {
                    return mode;
                }
            }

            Logger2.error("模式状态错误");

            return UNKNOWN;
        }

        // 获取所有枚举值
        public static Kp1c4WorkMode[] allModes() {
            // Returns a new array on each call, with UNKNOWN included as the last entry.
            return new Kp1c4WorkMode[]{
                    AC_HEAT,
                    AC_COOL,
                    AC_AERATION,
                    UNKNOWN
            };
        }
    }

    // Entry points used by FastModeAdapter to send a command through this activity
    public static void applyEnergySave(ActivityDeviceThermostatKP1C4 activity, ObjectNode node) {
        // All four entry points do the same thing; the preset name only records which fast mode
        // button built the node.
        activity.sendCommand(node);
    }

    public static void applyComfortable(ActivityDeviceThermostatKP1C4 activity, ObjectNode node) {
        activity.sendCommand(node);
    }

    public static void applyLeaveHome(ActivityDeviceThermostatKP1C4 activity, ObjectNode node) {
        activity.sendCommand(node);
    }

    public static void applySleep(ActivityDeviceThermostatKP1C4 activity, ObjectNode node) {
        activity.sendCommand(node);
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.initToolbar(this, getToolbar());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled child screen or one with no result data leads to no command.
        if (resultCode != RESULT_OK || data == null) {
            // 没调用或者异常了
            return;
        }

        // 161 is the request code used when the parameter settings screen is opened from the more
        // menu.
        if (requestCode == 161) {
            final String jsonStatus = data.getStringExtra("param_data");
            // -1 marks that no timezone was returned, in which case the settings go out at once.
            int timeZone = data.getIntExtra("timezone", -1);

            try {
                ObjectNode input = (ObjectNode) JsonUtils.parse(jsonStatus);
                if (timeZone == -1) {
                    sendCommand(input);
                    return;
                }
                // The timezone is written through the server API first and the settings are sent
                // only in the success callback, so a failed timezone call sends nothing and shows
                // the error text instead; bindLifecycle ties the subscription to this activity.
                DeviceStatsApi.setDeviceTimezone(device.id, timeZone, 0)
                        .to(bindLifecycle())
                        .subscribe(
                                success -> sendCommand(input),
                                thr -> {
                                    ToastHelper.show(getActivity2(), thr.getLocalizedMessage());
                                }
                        );
            } catch (JsonProcessingException e) {
                // Unparsable param_data is only printed and no command is sent.
                e.printStackTrace();
            }
        } else if (requestCode == 8 && data.getIntExtra("h_s", -1) == 0) {
            sendCommand(JsonUtils.newObjectNode().put("h_s", 0));
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before bindListeners and initResources, which both read its
        // views.
        binding = ThermostatBinding3.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();

        // Loads timeOptions and the two animations that onStatusUpdated uses.
        initResources();

        initTitle();

    }

    private static final int MENU_SELECT_INFO = R.id.select_info_op;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_empty_menu, menu);
        // 返回，显示菜单
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the info item opens the bottom sheet; every selection still reaches super so
        // default handling keeps working.
        if (itemId == MENU_SELECT_INFO) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // Current temperature with one decimal; a missing sw shows 0.0.
        binding.currentTempText.setText(String.format(Locale.getDefault(), "%.1f", status.path("sw").asDouble(0)));

        // k_close defaults to true, so a status without it renders the device as powered off with
        // its controls disabled.
        boolean kClose = status.path("k_close").asBoolean(true);

        final boolean kClose_reverse = !kClose;

        // 根据状态，启用按钮
        updateControls(kClose_reverse);


        double sw = status.path("sw").asDouble(0);

        Logger2.debugObject("kp1c4 rsp:" + status);

        // Three colour bands by current temperature: up to 15, above 15 up to 26, and above 26;
        // for example 26.0 still falls in the middle band.
        if (sw <= 15) {
            binding.tempTipView.setBackgroundColor(Color.parseColor("#3444d1"));
        } else if (sw <= 26) {
            binding.tempTipView.setBackgroundColor(Color.parseColor("#7affbb"));
        } else {
            binding.tempTipView.setBackgroundColor(Color.parseColor("#ff8787"));
        }

        // is_smart_on 智能状态
        boolean isSmartOn = status.path("is_smart_on").asBoolean(false);
        if (isSmartOn && !smartAnimation.isRunning()) {
            binding.animationLayout.setVisibility(View.VISIBLE);
            smartAnimation.start();
        }
        if (!isSmartOn && smartAnimation.isRunning()) {
            binding.animationLayout.setVisibility(View.GONE);
            smartAnimation.stop();
        }

        // is_heat
        boolean is_heat = status.path("is_heat").asBoolean(false);
        // is_refri
        boolean is_refri = status.path("is_refri").asBoolean(false);
        // 工作状态
        if ((is_heat || is_refri) && !workAnimation.isRunning()) {
            // Runs while either heating or cooling is active and stops only once both flags are
            // false.
            workAnimation.start();
        }
        if (!(is_heat || is_refri) && workAnimation.isRunning()) {
            workAnimation.stop();
        }


        // temp_status is the target temperature shown beside the plus and minus buttons; a missing
        // value shows 0.
        int tempStatus = status.path("temp_status").asInt(0);
        binding.targetTempText.setText(String.valueOf(tempStatus));

        // 温度按钮可用性
        if (kClose || isSmartOn) {
            binding.reduceButton.setEnabled(false);
            binding.addButton.setEnabled(false);
        } else {
            // When on and not in smart mode, the limits 5 and 35 disable the button that would
            // leave that range: at 5 only plus works, at 35 only minus, and anything between
            // enables both.
            if (tempStatus <= 5) {
                binding.reduceButton.setEnabled(false);
                binding.addButton.setEnabled(true);
            } else if (tempStatus >= 35) {
                binding.reduceButton.setEnabled(true);
                binding.addButton.setEnabled(false);
            } else {
                binding.reduceButton.setEnabled(true);
                binding.addButton.setEnabled(true);
            }
        }


        // 工作模式
        int workMode = status.path("work_mode").asInt(0);
        // When off, the power-off text replaces the mode label; otherwise fromCode supplies it, so
        // an unmapped code shows the unknown text.
        binding.modeText.setText(kClose ? getString(R.string.text_close_power) : Kp1c4WorkMode.fromCode(workMode).getLabel());
        // 模式图标
        binding.modeImage.setImageLevel(workMode);
        // 背景切换
        binding.backgroundImage.setImageLevel(kClose ? 10 : workMode);

        // 风速
        int fanMode = status.path("fan_mode").asInt(0);
        // The same fan_mode code sets the level on both the fan button and the fan status icon.
        binding.fanButton.setImageLevel(fanMode);
        binding.fanImage.setImageLevel(fanMode);

        // 上锁
        boolean isKeyLock = status.path("is_key_lock").asBoolean(false);
        binding.lockImage.setVisibility(isKeyLock ? View.VISIBLE : View.GONE);
        // This runs after updateControls cleared the lock selection, so the button ends up showing
        // the device's lock state, which onLockClick reads back.
        binding.lockButton.setSelected(isKeyLock);

        // 下一段时间显示
        int nextTime = status.path("next_time").asInt(-1);
        // -1, also the default when next_time is absent, hides the line; INVISIBLE keeps its
        // layout space.
        if (nextTime != -1) {
            TimerCode timerCode = new TimerCode(nextTime);
            // TimerCode splits the packed integer: the second and third bytes index timeOptions
            // for start and end time, and the low byte is the temperature.
            int startTime = timerCode.getSecondByteRaw();
            int endTime = timerCode.getThirdByte();
            int temp = timerCode.getLowByte();
            String buf = String.format(Locale.getDefault(), "%s ~ %s  %d℃", timeOptions[startTime], timeOptions[endTime], temp);
            binding.nextTimeText.setText(String.format("%s : %s", getString(R.string.holiday_text_timer), buf));
            binding.nextTimeText.setVisibility(View.VISIBLE);
        } else {
            binding.nextTimeText.setVisibility(View.INVISIBLE);
        }
    }

    private void bindListeners() {
        binding.powerButton.setOnClickListener(this::onPowerClick);

        binding.fanButton.setOnClickListener(this::onFanButtonClick);

        binding.modeButton.setOnClickListener(this::onModeButtonClick);

        binding.lockButton.setOnClickListener(this::onLockClick);

        // throttleFirst lets the first tap through and drops further taps for 300 ms;
        // bindUntilDestroy ends the subscription with the activity.
        ViewObservables.clicks(binding.reduceButton)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(v -> decreaseTemp(), Throwable::printStackTrace);

        ViewObservables.clicks(binding.addButton)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(v -> increaseTemp(), Throwable::printStackTrace);
    }

    private void initResources() {
        timeOptions = getResources().getStringArray(R.array.smart_config_time);

        // Both casts require the layout's image views to hold AnimationDrawable drawables.
        smartAnimation = (AnimationDrawable) binding.animationImage.getDrawable();
        workAnimation = (AnimationDrawable) binding.animationWaterValueImage.getDrawable();
    }

    private void initTitle() {
        getToolbar().setTitle(device.name);
    }

    private void onLockClick(View v) {
        // The selection mirrors is_key_lock from the last status, so this sends the opposite lock
        // state.
        boolean currentLock = binding.lockButton.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("is_key_lock", !currentLock));
    }

    private void decreaseTemp() {
        // Steps from the last reported target rather than the on-screen text, so two taps that
        // pass the throttle before a new status arrives send the same value.
        int currentTemp = lastStatus.path("temp_status").asInt(0);
        sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", currentTemp - 1));
    }

    private void increaseTemp() {
        int currentTemp = lastStatus.path("temp_status").asInt(0);
        sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", currentTemp + 1));
    }

    private void onModeButtonClick(View v) {
        showWorkModeDialog();
    }

    private void onPowerClick(View v) {
        // powerButton is selected while the device is on, so sending its selection as k_close
        // toggles power: on sends true to switch off, off sends false to switch on.
        boolean currentPower = binding.powerButton.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("k_close", currentPower));
    }

    private void onFanButtonClick(View v) {
        showFanModeDialog();
    }

    private void showMoreMenu() {
        ThermostatBottomWindowBinding m = ThermostatBottomWindowBinding.inflate(LayoutInflater.from(this));

        PopupDialog dialog = new PopupDialog(this);
        dialog.setContentView(m.getRoot());
        dialog.show();

        // The lock, temperature monitor, alarm message and antifreeze entries are hidden for this
        // model.
        m.layoutLock.setVisibility(View.GONE);

        m.textTempMonitor.setVisibility(View.GONE);

        m.textAlarmMsg.setVisibility(View.GONE);

        m.textDataStatistics.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityDeviceThermostatTempDataStatistics.class);
            intent.putExtra("device", device);

            startActivity(intent);
            dialog.dismiss();
        });

        m.textAntifreezeConfig.setVisibility(View.GONE);

        m.textSmartConfig.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityDeviceThermostatSmartConfig.class);
            intent.putExtra("device", device);
            intent.putExtra("type", device.type);
            // The smart config screen is seeded with the current work_mode and smart state from
            // lastStatus, 0 and false when absent.
            intent.putExtra("work_mode", lastStatus.path("work_mode").asInt(0));
            intent.putExtra("is_smart_on", lastStatus.path("is_smart_on").asBoolean(false));

            startActivity(intent);
            dialog.dismiss();
        });

        m.textParamSet.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityDeviceParamSetting.class);
            intent.putExtra("bg_cfg", lastStatus.path("bg_cfg").toString());
            intent.putExtra("bl_on", lastStatus.path("bl_on").asInt(0));
            intent.putExtra("bl_off", lastStatus.path("bl_off").asInt(0));
            intent.putExtra("sleep_timer", lastStatus.path("sleep_cl_t").asInt(0));
            intent.putExtra("device", device);
            // Its result comes back to onActivityResult under request code 161.
            startActivityForResult(intent, 161);

            dialog.dismiss();
        });

        m.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });

        m.textAlarmMsg.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, ActivityDeviceAlarmMsg.class);
            intent.putExtra("sn", device.id);

            // Its result comes back to onActivityResult under request code 8.
            startActivityForResult(intent, 8);
            dialog.dismiss();
        });

        m.textCancel.setOnClickListener(v -> dialog.dismiss());

    }

    /**
     * Wraps one integer field in a new object; for example ("fan_mode", 2) sends {"fan_mode":2}.
     */
    private void sendSetting(String key, int val) {
        sendCommand(JsonUtils.newObjectNode().put(key, val));
    }

    /**
     * isOn is the inverse of k_close; power stays enabled whatever its value so the device can
     * always be switched back on.
     */
    private void updateControls(boolean isOn) {

        // 电源
        binding.powerButton.setEnabled(true); // 单独特判
        binding.powerButton.setSelected(isOn);

        // 模式
        binding.modeButton.setEnabled(isOn);
        binding.modeButton.setSelected(isOn);

        // 锁
        binding.lockButton.setEnabled(isOn);
        // The lock selection is cleared here and onStatusUpdated sets the real value right after
        // this call.
        binding.lockButton.setSelected(false);

        // 风速
        binding.fanButton.setEnabled(isOn);
        // The fan status icon is hidden while the device is off.
        binding.fanImage.setVisibility(isOn ? View.VISIBLE : View.GONE);
    }

    private void showFanModeDialog() {
        FanSetDialogBinding b = FanSetDialogBinding.inflate(LayoutInflater.from(this));

        PopupDialog dialog = new PopupDialog(this);
        dialog.setContentView(b.getRoot());
        dialog.setShowMode(0);
        dialog.show();

        // Fan codes: 0 for auto and 1 to 3 for the speed buttons, the same codes that set the fan
        // button's image level.
        b.buttonAuto.setOnClickListener(v -> {
            sendSetting("fan_mode", 0);
            dialog.dismiss();
        });
        b.buttonOne.setOnClickListener(v -> {
            sendSetting("fan_mode", 1);
            dialog.dismiss();
        });

        b.buttonTwo.setOnClickListener(v -> {
            sendSetting("fan_mode", 2);
            dialog.dismiss();
        });

        b.buttonThree.setOnClickListener(v -> {
            sendSetting("fan_mode", 3);
            dialog.dismiss();
        });
    }


    private void showWorkModeDialog() {
        Kp01c1501ModeSetBinding b = Kp01c1501ModeSetBinding.inflate(LayoutInflater.from(this));

        // 关闭功能
        b.floorHeatButton.setVisibility(View.GONE);
        b.allHeatButton.setVisibility(View.GONE);

        PopupDialog dialog = new PopupDialog(this);
        dialog.setContentView(b.getRoot());
        dialog.setShowMode(0);
        dialog.show();

        // 获得当前月份
        final Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;

        // 定义集合
        final List<Integer> virtualViewArr = new ArrayList<>();

        // March to October put the summer preset layout first in the list, the other months the
        // winter one; for example month 11 or 2 starts with winter.
        if (month < 11 && month > 2) {
            virtualViewArr.add(R.layout.view_thermostat_set_fast_mode_summer);
            virtualViewArr.add(R.layout.view_thermostat_set_fast_mode_winter);
        } else {
            virtualViewArr.add(R.layout.view_thermostat_set_fast_mode_winter);
            virtualViewArr.add(R.layout.view_thermostat_set_fast_mode_summer);
        }

        b.banner.setStyle(1);
        b.banner.setAutoPlay(false);

        // The adapter receives the dialog so a preset click can close it.
        b.banner.setItemBinder(new FastModeAdapter(this, dialog));
        b.banner.setItems(virtualViewArr);
        b.banner.start();

        // 建设点击
        b.acHeatButton.setOnClickListener(v -> {
            // Codes 0, 1 and 2 match AC_HEAT, AC_COOL and AC_AERATION in Kp1c4WorkMode.
            sendSetting("work_mode", 0);
            dialog.dismiss();
        });

        b.acCoolButton.setOnClickListener(v -> {
            sendSetting("work_mode", 1);
            dialog.dismiss();
        });

        b.acAerationButton.setOnClickListener(v -> {
            sendSetting("work_mode", 2);
            dialog.dismiss();
        });
    }
}
