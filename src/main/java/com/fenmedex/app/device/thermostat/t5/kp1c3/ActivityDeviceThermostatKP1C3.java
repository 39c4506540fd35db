/*
 * Shows one thermostat's live state and turns user taps into JSON commands sent through the
 * inherited sendCommand. The base activity passes each device status to onStatusUpdated as a
 * JsonNode. That method redraws the power, temperature, mode, fan, lock, antifreeze and timer
 * views and enables or disables the controls. Button handlers read the inherited lastStatus to
 * build their next command, and the quick-mode pages built by FastModePicker call back through the
 * static apply methods. Screens opened from the more-menu report back through onActivityResult
 * under request codes 161 and 8. onCreate inflates the binding before it sets up listeners and
 * resources, because both read from it.
 */
package com.fenmedex.app.device.thermostat.t5.kp1c3;

import helper.ActivityHelper;

import app.api.DeviceStatsApi;

import activity.BaseDeviceActivity;

import app.binding.FanSetDialogBinding;
import app.binding.Kp01c1501ModeSetBinding;
import app.binding.ThermostatBottomWindowBinding;
import app.binding.ThermostatKp1c3Binding;

import log.DebugLog;

import app.rx.view.ViewObservables;

import app.util.TimerCode;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.fenmedex.app.device.ActivityDeviceParamSetting;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatSmartConfig;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatTempDataStatistics;
import com.fenmedex.app.device.thermostat.t5.ActivityDeviceThermostatT5AntifreezeSet;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;

import widget.BottomPopupDialog;
import ui.ToastUtils2;

public class ActivityDeviceThermostatKP1C3 extends BaseDeviceActivity {
    public ThermostatKp1c3Binding binding;
    /**
     * Labels from the smart_config_time array. onStatusUpdated indexes them with bytes taken from
     * the next_time timer code.
     */
    public String[] timeNames;
    /**
     * Taken from the layout's image views in loadResources. onStatusUpdated starts or stops them
     * only when their running state differs from the status, so repeated updates do not restart a
     * running animation.
     */
    public AnimationDrawable smartAnimation;
    public AnimationDrawable heatingAnimation;

    // 快捷模式面板下发指令
    public static void applyEnergySave(ActivityDeviceThermostatKP1C3 activity, ObjectNode node) {
        activity.sendCommand(node);
    }

    public static void applyComfortable(ActivityDeviceThermostatKP1C3 activity, ObjectNode node) {
        activity.sendCommand(node);
    }

    public static void applyLeaveHome(ActivityDeviceThermostatKP1C3 activity, ObjectNode node) {
        activity.sendCommand(node);
    }

    public static void applySleep(ActivityDeviceThermostatKP1C3 activity, ObjectNode node) {
        activity.sendCommand(node);
    }

    private void bindListeners() {
        binding.buttonPower.setOnClickListener(this::togglePower);
        binding.buttonLock.setOnClickListener(this::toggleKeyLock);
        binding.buttonMode.setOnClickListener(this::onWorkModeClick);
        binding.buttonFan.setOnClickListener(this::onFanModeClick);

        // throttleFirst lets through the first tap in each 300 ms window and drops the rest, so
        // fast tapping sends at most one change per window. bindUntilDestroy ends the subscription
        // together with the activity.
        ViewObservables.clicks(binding.buttonReduce)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(x -> decreaseTemp(), Throwable::printStackTrace);

        ViewObservables.clicks(binding.buttonAdd)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(x -> increaseTemp(), Throwable::printStackTrace);
    }

    private void loadResources() {
        // Runs once in onCreate and needs the binding to be inflated first.
        timeNames = getResources().getStringArray(R.array.smart_config_time);

        // The casts assume these views hold AnimationDrawable drawables; any other drawable throws
        // ClassCastException during onCreate.
        smartAnimation = (AnimationDrawable) binding.imageAnimation.getDrawable();
        heatingAnimation = (AnimationDrawable) binding.animationWaterValue.getDrawable();
    }

    private void initTitle() {
        getToolbar().setTitle(device.name);
    }

    /**
     * 温度+
     */
    private void increaseTemp() {
        // The base is the last reported set temperature, not the text on screen. For example,
        // temp_status 22 sends hw_temp_set 23; with no status yet, asInt(0) makes the first press
        // send 1. There is no bound check here, and onStatusUpdated disables this button at 35 or
        // above.
        int targetTemp = lastStatus.path("temp_status").asInt(0);
        sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", targetTemp + 1));
    }

    /**
     * 风速
     */
    private void onFanModeClick(View view) {
        showFanModeDialog();
    }

    /**
     * 点击锁定
     */
    private void toggleKeyLock(View view) {
        boolean isSelected = binding.buttonLock.isSelected();
        // buttonLock's selected state mirrors is_key_lock from the last status, so this sends the
        // opposite lock state.
        sendCommand(JsonUtils.newObjectNode().put("is_key_lock", !isSelected));
    }

    /**
     * 工作模式
     */
    private void onWorkModeClick(View view) {
        showWorkModeDialog();
    }

    /**
     * 电源开关
     */
    private void togglePower(View view) {
        boolean isSelected = binding.buttonPower.isSelected();
        // buttonPower is selected while the device is on (see setControlsEnabled), so sending the
        // selected state as k_close turns a running device off and a stopped one on.
        sendCommand(JsonUtils.newObjectNode().put("k_close", isSelected));
    }

    /**
     * 温度-
     */
    private void decreaseTemp() {
        int targetTemp = lastStatus.path("temp_status").asInt(0);
        // Same as increaseTemp but one lower, e.g. 22 becomes 21. onStatusUpdated disables this
        // button at 5 or below.
        sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", targetTemp - 1));
    }

    private void showMoreMenu() {
        ThermostatBottomWindowBinding layoutBinding = ThermostatBottomWindowBinding.inflate(LayoutInflater.from(this));
        BottomPopupDialog bottomSheetDialog = new BottomPopupDialog(this);
        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();

        // These three entries are hidden for this model before any listener is set.
        layoutBinding.layoutLock.setVisibility(View.GONE);
        layoutBinding.textTempMonitor.setVisibility(View.GONE);
        layoutBinding.textAlarmMsg.setVisibility(View.GONE);

        layoutBinding.textDataStatistics.setOnClickListener(view -> {
            Intent intent = new Intent(this, ActivityDeviceThermostatTempDataStatistics.class);
            intent.putExtra("device", device);
            startActivity(intent);
            bottomSheetDialog.dismiss();
        });

        layoutBinding.textAntifreezeConfig.setOnClickListener(view -> {
            Intent intent = new Intent(this, ActivityDeviceThermostatT5AntifreezeSet.class);
            // The antifreeze screen receives the current is_antif_on flag, which defaults to false
            // if the status lacks it.
            intent.putExtra("is_antif_on", lastStatus.path("is_antif_on").asBoolean(false));
            intent.putExtra("device", device);
            startActivity(intent);
            bottomSheetDialog.dismiss();
        });

        layoutBinding.textSmartConfig.setOnClickListener(view -> {
            Intent intent = new Intent(this, ActivityDeviceThermostatSmartConfig.class);
            intent.putExtra("device", device);
            intent.putExtra("type", device.type);
            intent.putExtra("work_mode", lastStatus.path("work_mode").asInt(0));
            intent.putExtra("is_smart_on", lastStatus.path("is_smart_on").asBoolean(false));
            startActivity(intent);
            bottomSheetDialog.dismiss();
        });

        layoutBinding.textParamSet.setOnClickListener(view -> {
            Intent intent = new Intent(this, ActivityDeviceParamSetting.class);
            intent.putExtra("bg_cfg", lastStatus.path("bg_cfg").toString());
            intent.putExtra("bl_on", lastStatus.path("bl_on").asInt(0));
            intent.putExtra("bl_off", lastStatus.path("bl_off").asInt(0));
            intent.putExtra("sleep_timer", lastStatus.path("sleep_cl_t").asInt(0));
            intent.putExtra("device", device);
            // The result comes back in onActivityResult under 161, carrying param_data and an
            // optional timezone.
            startActivityForResult(intent, 161);
            bottomSheetDialog.dismiss();
        });

        layoutBinding.textDeviceInfo.setOnClickListener(view -> {
            openDeviceInfo();
            bottomSheetDialog.dismiss();
        });

        layoutBinding.textAlarmMsg.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this, ActivityDeviceAlarmMsg.class);
            intent.putExtra("sn", device.id);
            // The result comes back under 8 and carries h_s.
            startActivityForResult(intent, 8);
            bottomSheetDialog.dismiss();
        });

        layoutBinding.textCancel.setOnClickListener(view -> bottomSheetDialog.dismiss());
    }

    /**
     * Sends a command holding a single integer key; the fan and work-mode dialogs use it.
     */
    private void putSetting(String key, int value) {
        sendCommand(JsonUtils.newObjectNode().put(key, value));
    }

    private void setControlsEnabled(boolean isPower) {
        // Power stays enabled so a stopped device can be turned back on; the other controls follow
        // isPower. The lock is deselected here, and onStatusUpdated restores it from is_key_lock
        // later, so that call must come after this one.
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(isPower);
        binding.buttonMode.setEnabled(isPower);
        binding.buttonMode.setSelected(isPower);
        binding.buttonLock.setEnabled(isPower);
        binding.buttonLock.setSelected(false);
        binding.buttonFan.setEnabled(isPower);

        binding.imageFan.setVisibility(isPower ? View.VISIBLE : View.GONE);
    }

    /**
     * 风速设置弹框
     */
    private void showFanModeDialog() {
        FanSetDialogBinding fanSetDialogBinding = FanSetDialogBinding.inflate(LayoutInflater.from(this));
        BottomPopupDialog bottomSheetDialog = new BottomPopupDialog(this);
        bottomSheetDialog.setContentView(fanSetDialogBinding.getRoot());
        bottomSheetDialog.setMode(0);
        bottomSheetDialog.show();

        fanSetDialogBinding.buttonAuto.setOnClickListener(view -> {
            // fan_mode codes 0 to 3; onStatusUpdated uses the same values as image levels for the
            // fan icons.
            putSetting("fan_mode", 0);
            bottomSheetDialog.dismiss();
        });

        fanSetDialogBinding.buttonOne.setOnClickListener(view -> {
            putSetting("fan_mode", 1);
            bottomSheetDialog.dismiss();
        });

        fanSetDialogBinding.buttonTwo.setOnClickListener(view -> {
            putSetting("fan_mode", 2);
            bottomSheetDialog.dismiss();
        });

        fanSetDialogBinding.buttonThree.setOnClickListener(view -> {
            putSetting("fan_mode", 3);
            bottomSheetDialog.dismiss();
        });
    }

    /**
     * 工作模式Dialog
     */
    private void showWorkModeDialog() {
        Kp01c1501ModeSetBinding setFastModeBinding = Kp01c1501ModeSetBinding.inflate(LayoutInflater.from(this));
        BottomPopupDialog bottomSheetDialog = new BottomPopupDialog(this);
        bottomSheetDialog.setContentView(setFastModeBinding.getRoot());
        bottomSheetDialog.setMode(0);
        bottomSheetDialog.show();

        // 根据月份置顶显示快捷模式
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so adding 1 gives 1 to 12. Months 3 to 10 put the
        // summer page first and the rest put winter first: July (7) shows summer first, December
        // (12) shows winter first.
        int month = c.get(Calendar.MONTH) + 1;

        List<Integer> list = new ArrayList<>();
        // 3月到10月先显示夏季模式
        if (month < 11 && month > 2) {
            list.add(R.layout.view_thermostat_set_fast_mode_summer);
            list.add(R.layout.view_thermostat_set_fast_mode_winter);
        } else {
            list.add(R.layout.view_thermostat_set_fast_mode_winter);
            list.add(R.layout.view_thermostat_set_fast_mode_summer);
        }

        setFastModeBinding.banner.setStyle(1);
        setFastModeBinding.banner.setAutoPlay(false);
        // Each banner item is a layout id; FastModePicker inflates it and picks winter or summer
        // presets from that id.
        setFastModeBinding.banner.setItemBinder(new FastModePicker(ActivityDeviceThermostatKP1C3.this, bottomSheetDialog));
        setFastModeBinding.banner.setItems(list);
        setFastModeBinding.banner.start();

        setFastModeBinding.acHeatButton.setOnClickListener(view -> {
            // The work_mode codes 0 to 4 sent by these buttons match the codes in Kp1c3WorkMode.
            putSetting("work_mode", 0);
            bottomSheetDialog.dismiss();
        });

        setFastModeBinding.acCoolButton.setOnClickListener(view -> {
            putSetting("work_mode", 1);
            bottomSheetDialog.dismiss();
        });

        setFastModeBinding.acAerationButton.setOnClickListener(view -> {
            putSetting("work_mode", 2);
            bottomSheetDialog.dismiss();
        });

        setFastModeBinding.floorHeatButton.setOnClickListener(view -> {
            putSetting("work_mode", 3);
            bottomSheetDialog.dismiss();
        });

        setFastModeBinding.allHeatButton.setOnClickListener(view -> {
            putSetting("work_mode", 4);
            bottomSheetDialog.dismiss();
        });
    }

    /**
     * 工作模式
     */
    public enum Kp1c3WorkMode {
        /**
         * Labels are resolved once, when the enum class is first loaded, from the app's resources
         * at that time, so a later locale change does not update them.
         */
        AC_HEAT(0, App.getApp().getResources().getString(R.string.text_ac_heat)),
        AC_COOL(1, App.getApp().getResources().getString(R.string.text_ac_cool)),
        AC_AERATION(2, App.getApp().getResources().getString(R.string.text_ac_fan)),
        FLOOR_HEAT(3, App.getApp().getResources().getString(R.string.text_floor_heat)),
        ALL_HEAT(4, App.getApp().getResources().getString(R.string.text_ac_floor_heat)),
        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown));

        public final int code;
        public final String label;

        Kp1c3WorkMode(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static Kp1c3WorkMode[] all() {
            // Returns a new array in declaration order, UNKNOWN included, so it holds the same
            // members as values().
            return new Kp1c3WorkMode[]{
                    AC_HEAT,
                    AC_COOL,
                    AC_AERATION,
                    FLOOR_HEAT,
                    ALL_HEAT,
                    UNKNOWN
            };
        }

        public static Kp1c3WorkMode fromCode(int code) {
            // Linear search over values(). An unmatched code such as 7 logs an error and returns
            // UNKNOWN, while -1 matches UNKNOWN directly without logging.
            for (Kp1c3WorkMode mode : Kp1c3WorkMode.values()) {
                if (mode.code == code) {
                    return mode;
                }
            }
            DebugLog.error("模式状态错误");
            return UNKNOWN;
        }
    }

    //  -------------------  BaseDeviceActivity  -------------------

    @Override
    public void onStatusUpdated(JsonNode status) {
        DebugLog.debug("kp1c3 rsp:" + status);
        // 是否处于关机状态
        boolean closePower = status.path("k_close").asBoolean(true);
        // A missing k_close defaults to true, so a status without it is drawn as powered off.
        setControlsEnabled(!closePower);
        double currentTemp = status.path("sw").asDouble(0d);
        binding.textCurrentTemp.setText(String.format(Locale.getDefault(), "%.1f", currentTemp));
        // Three bands: 15 or below, above 15 up to 26, and above 26. For example, a reading of
        // 20.5 takes the middle colour.
        if (currentTemp <= 15) {
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#3444d1"));
        } else if (currentTemp <= 26) {
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#7affbb"));
        } else {
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#ff8787"));
        }

        boolean smartOn = status.path("is_smart_on").asBoolean(false);
        if (smartOn && !smartAnimation.isRunning()) {
            binding.layoutAnimation.setVisibility(View.VISIBLE);
            smartAnimation.start();
        }
        if (!smartOn && smartAnimation.isRunning()) {
            binding.layoutAnimation.setVisibility(View.GONE);
            smartAnimation.stop();
        }

        boolean electricHeat = status.path("is_heat").asBoolean(false);
        boolean rechillHeat = status.path("is_refri").asBoolean(false);
        // The heating animation runs while either is_heat or is_refri is true and stops only when
        // both are false.
        if ((electricHeat || rechillHeat) && !heatingAnimation.isRunning()) {
            heatingAnimation.start();
        }
        if (!electricHeat && !rechillHeat && heatingAnimation.isRunning()) {
            heatingAnimation.stop();
        }

        // 设定温度
        int tempStatus = status.path("temp_status").asInt(0);
        binding.textTargetTemp.setText(String.valueOf(tempStatus));
        // Both buttons are disabled while the device is off or smart mode is on. Otherwise the
        // range is 5 to 35: at 5 only add works, at 35 only reduce works, and 22 enables both.
        if (closePower || smartOn) {
            binding.buttonAdd.setEnabled(false);
            binding.buttonReduce.setEnabled(false);
        } else {
            if (tempStatus <= 5) {
                binding.buttonReduce.setEnabled(false);
                binding.buttonAdd.setEnabled(true);
            } else if (tempStatus >= 35) {
                binding.buttonAdd.setEnabled(false);
                binding.buttonReduce.setEnabled(true);
            } else {
                binding.buttonAdd.setEnabled(true);
                binding.buttonReduce.setEnabled(true);
            }
        }

        // 模式名称
        int mode = status.path("work_mode").asInt(0);
        // When off, the mode text shows the power-off label. Otherwise fromCode turns the code
        // into a label, so an unknown code shows the unknown label.
        binding.textMode.setText(closePower ? getString(R.string.text_close_power) : Kp1c3WorkMode.fromCode(mode).getLabel());
        // 模式图标
        binding.imageMode.setImageLevel(mode);
        // 背景图
        binding.imageBackground.setImageLevel(closePower ? 10 : mode);

        // Floor heat (code 3) disables the fan button and hides its icon. This overrides what
        // setControlsEnabled set earlier in this method, so it must stay after that call.
        if (mode == 3) {
            binding.buttonFan.setEnabled(false);
            binding.imageFan.setVisibility(View.GONE);
        }

        // 风速图标
        int fan = status.path("fan_mode").asInt(0);
        binding.buttonFan.setImageLevel(fan);
        binding.imageFan.setImageLevel(fan);

        // 锁图标
        boolean lockOn = status.path("is_key_lock").asBoolean(false);
        binding.imageLock.setVisibility(lockOn ? View.VISIBLE : View.GONE);
        binding.buttonLock.setSelected(lockOn);

        // 抗冻开关
        boolean antifreezingOn = status.path("is_antif_on").asBoolean(false);
        binding.imageAntifreeze.setVisibility(antifreezingOn && !closePower ? View.VISIBLE : View.GONE);

        // 定时任务显示
        int nextTime = status.path("next_time").asInt(-1);
        // A missing next_time gives -1, which hides the line. The second and third bytes index
        // timeNames for the time range. A low byte below 3 shows the power-on label when it is 1
        // and the power-off label otherwise; a larger low byte is shown as degrees, e.g. 22
        // becomes "22℃".
        if (nextTime != -1) {
            String text;
            TimerCode timerCode = new TimerCode(nextTime);

            int second = timerCode.getSecondByteRaw();
            int third = timerCode.getThirdByte();
            int low = timerCode.getLowByte();

            if (low < 3) {
                text = String.format("%s ~ %s %s", timeNames[second], timeNames[third], getString(low == 1 ? R.string.text_open_power : R.string.text_close_power));
            } else {
                text = String.format(Locale.getDefault(), "%s ~ %s  %d℃", timeNames[second], timeNames[third], low);
            }
            binding.textNextTime.setText(String.format("%s : %s", getString(R.string.holiday_text_timer), text));
            binding.textNextTime.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the line's space in the layout, so the views around it do not shift.
            binding.textNextTime.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean supportsLocalControl() {
        // Returning false tells the base activity this model has no local control.
        return false;
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.initToolbar(this, getToolbar());
    }

    //  -------------------  Activity  -------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before bindListeners and loadResources, which both read from it.
        binding = ThermostatKp1c3Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // 初始化监听器
        bindListeners();
        // 初始化资源
        loadResources();
        // 设置标题
        initTitle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are handled only on RESULT_OK with data present.
        if (resultCode == RESULT_OK && data != null) {
            // 参数设置
            if (requestCode == 161) {
                String param = data.getStringExtra("param_data");
                // An empty param_data is ignored. A timezone of -1 sends the parameters straight
                // away. Otherwise the timezone is set through the API first, the parameters are
                // sent only if that succeeds, and an error shows a toast without sending. A parse
                // failure is printed and nothing is sent.
                if (!TextUtils.isEmpty(param)) {
                    int cityId = data.getIntExtra("timezone", -1);
                    try {
                        // The cast assumes param_data is a JSON object.
                        ObjectNode paramNode = (ObjectNode) JsonUtils.parse(param);
                        if (cityId == -1) {
                            sendCommand(paramNode);
                        } else {
                            DeviceStatsApi.setDeviceTimezone(device.id, cityId, 0)
                                    .to(bindLifecycle())
                                    .subscribe(result -> sendCommand(paramNode),
                                            error -> ToastUtils2.show(this.getActivity2(), error.getLocalizedMessage()));
                        }
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
            }

            // 报警消除
            if (requestCode == 8) {
                int hS = data.getIntExtra("h_s", -1);
                // Only an h_s of 0 sends the command; a missing extra defaults to -1 and sends
                // nothing.
                if (hS == 0) {
                    sendCommand(JsonUtils.newObjectNode().put("h_s", 0));
                }
            }
        }
    }

    //  -------------------  Menu  -------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // select_info_op opens the more-menu sheet, and the superclass still handles every item
        // afterwards.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }
}
