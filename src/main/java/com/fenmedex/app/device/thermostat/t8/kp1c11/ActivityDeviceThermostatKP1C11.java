/*
 * Shows and controls one thermostat device: status JSON passed to onStatusUpdated is drawn onto
 * the bound views, and each user action becomes a small JSON object handed to sendCommand. The
 * power and lock clicks read the selected state that onStatusUpdated left on their buttons. The
 * temperature steps, the fan dialog and the mode dialog read lastStatus. Mode and fan choices come
 * from bottom dialogs, and quick scenes come from a banner whose pages FastModeItemBinder builds.
 * The overflow menu opens other screens, and two of them return results that onActivityResult
 * turns into commands.
 */
package com.fenmedex.app.device.thermostat.t8.kp1c11;

import helper.ActivityHelper;

import activity.BaseDeviceActivity;
import activity.BaseItemBinder;

import app.binding.DeviceThermostatKp1c11Binding;
import app.binding.FanSetDialogBinding;
import app.binding.Kp01c1501ModeSetBinding;
import app.binding.ThermostatBottomWindowBinding;

import logging.Logger;

import app.rx.view.ViewObservables;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.ActivityDeviceAlarmMsg;
import com.fenmedex.app.device.ActivityDeviceTimerV1;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatSmartConfig;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatTempDataStatistics;
import com.fenmedex.app.device.thermostat.t8.ActivityDeviceThermostatT8ParamSetting;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;

import ui.BottomDialog;

public class ActivityDeviceThermostatKP1C11 extends BaseDeviceActivity {

    /**
     * Request codes tell apart the two screens started for a result; onActivityResult matches them
     * to decide which extra to read.
     */
    private static final int REQUEST_CODE_START_PARAM_SET = 161;
    private static final int REQUEST_CODE_START_ALARM_MSG = 163;

    public DeviceThermostatKp1c11Binding binding;

    /**
     * Frame animations taken from two image views in initAnimations; onStatusUpdated checks
     * isRunning before starting or stopping them, so repeated status updates do not restart them.
     */
    public AnimationDrawable smartOnAnimation;
    public AnimationDrawable heatRefriAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated first because initListeners and initAnimations both read its
        // views; initAnimations must run before the first status update, or the animation fields
        // are still null there.
        binding = DeviceThermostatKp1c11Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // 初始化界面事件
        initListeners();
        initAnimations();
        this.initTitle();
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.initToolbar(this,  null);
    }

    @Override
    public boolean supportsLocalControl() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored, so neither branch below has
        // to check data.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_START_PARAM_SET) {
            String param = data.getStringExtra("param_data");
            try {
                // The parameter screen returns its settings as a JSON string under param_data,
                // which is parsed and sent as a single command; on a parse error the trace is
                // printed and nothing is sent.
                ObjectNode json = (ObjectNode) JsonUtils.parse(param);
                sendCommand(json);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }

        } else if (requestCode == REQUEST_CODE_START_ALARM_MSG) {
            // Only an h_s extra equal to 0 sends the clear command; a missing extra reads as -1
            // and sends nothing.
            if (data.getIntExtra("h_s", -1) == 0) {
                // 清除报警
                sendCommand(JsonUtils.newObjectNode()
                        .put("h_s", 0)
                );
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
        }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item opens the bottom sheet built in showMoreMenu; the call still falls through
        // to the superclass.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStatusUpdated(JsonNode json) {
        Logger.debugObject("kp1c11 rsp:" + json);

        // k_close defaults to true when absent, so a status without it shows the device as closed:
        // controls disabled, the close-power text and background level 10.
        boolean power = json.path("k_close").asBoolean(true);

        // The inverse is passed, so an open device (k_close false) enables mode, fan and lock.
        setControlsEnabled( !power);

        //当前温度
        JsonNode swNode = json.path("sw");
        // sw is shown as an integer, 0 when missing; the colour bands are up to 15, 16 to 26, and
        // above 26, so 20 picks the middle colour.
        int unit = swNode.asInt(0);
        binding.textCurrentTemp.setText(String.valueOf(unit));

        //设置下面温度提示
        if (unit <= 15) {
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#3444d1"));
        } else if (unit <= 26) {
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#7affbb"));
        } else {
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#ff8787"));
        }

        // These two values replace the number with fixed labels after the colour was chosen, so
        // 100 keeps the third band and -20 the first.
        if (unit == 100) {
            binding.textCurrentTemp.setText("1N");
        }
        if (unit == -20) {
            binding.textCurrentTemp.setText("1F");
        }

        //智能开关
        boolean smartOn = json.path("is_smart_on").asBoolean(false);
        if (smartOn && !smartOnAnimation.isRunning()) {
            binding.layoutAnimation.setVisibility(View.VISIBLE);
            smartOnAnimation.start();
        }
        if (!smartOn && smartOnAnimation.isRunning()) {
            binding.layoutAnimation.setVisibility(View.GONE);
            smartOnAnimation.stop();
        }

        //制冷制热
        boolean workFlag = false;
        boolean heat = json.path("is_heat").asBoolean(false);
        boolean refri = json.path("is_refri").asBoolean(false);
        // Either is_heat or is_refri starts the second animation; both false stop it.
        if (heat || refri) {
            workFlag = true;
        }

        if (workFlag && !heatRefriAnimation.isRunning()) {
            heatRefriAnimation.start();
        }
        if (!workFlag && heatRefriAnimation.isRunning()) {
            heatRefriAnimation.stop();
        }

        //工作模式
        int workMode = json.path("work_mode").asInt(0);
        // The text comes from WorkMode only while open, and an unknown code shows the UNKNOWN
        // text; the image levels use the raw code either way.
        binding.textMode.setText(!power ? WorkMode.fromCode(workMode).getText() : getString(R.string.text_close_power));
        binding.imageMode.setImageLevel(workMode);
        binding.imageBackground.setImageLevel(!power ? workMode : 10);

        //目标
        int targetTemp = json.path("temp_status").asInt(0);
        binding.textTargetTemp.setText(String.valueOf(targetTemp));

        //加减
        if (power || smartOn) {
            binding.buttonAdd.setEnabled(false);
            binding.buttonReduce.setEnabled(false);
        } else {
            JsonNode bg_cfg = json.path("bg_cfg");
            int floorHeatMax = bg_cfg.path(5).asInt(0);
            int floorHeatMin = bg_cfg.path(6).asInt(0);
            if (workMode == WorkMode.codeOf(WorkMode.AC_HEAT) || workMode == WorkMode.codeOf(WorkMode.FLOOR_HEAT) || workMode == WorkMode.codeOf(WorkMode.ALL_HEAT)) {
                floorHeatMin = 5;
            } else if (workMode == WorkMode.codeOf(WorkMode.AC_COOL)) {
                floorHeatMax = 40;
            } else {
                floorHeatMax = 40;
                floorHeatMin = 5;
            }
            // With equal bounds only a target outside them gets a button pointing back: bounds of
            // 5 and a target of 5 disable both, and a target of 7 enables reduce only.
            if (floorHeatMax == floorHeatMin) {
                if (targetTemp > floorHeatMax) {
                    binding.buttonReduce.setEnabled(true);
                    binding.buttonAdd.setEnabled(false);
                } else if (targetTemp < floorHeatMin) {
                    binding.buttonReduce.setEnabled(false);
                    binding.buttonAdd.setEnabled(true);
                } else {
                    binding.buttonReduce.setEnabled(false);
                    binding.buttonAdd.setEnabled(false);
                }
            } else {
                if (targetTemp <= floorHeatMin) {
                    binding.buttonReduce.setEnabled(false);
                    binding.buttonAdd.setEnabled(true);
                } else if (targetTemp >= floorHeatMax) {
                    binding.buttonReduce.setEnabled(true);
                    binding.buttonAdd.setEnabled(false);
                } else {
                    binding.buttonAdd.setEnabled(true);
                    binding.buttonReduce.setEnabled(true);
                }
            }
        }

        //换气禁止加，减温度
        if (workMode == WorkMode.codeOf(WorkMode.AC_AERATION)) {
            binding.buttonAdd.setEnabled(false);
            binding.buttonReduce.setEnabled(false);
        }

        //风速--地暖禁用风速
        if (workMode == WorkMode.codeOf(WorkMode.FLOOR_HEAT)) {
            binding.buttonFan.setEnabled(false);
        }
        int fanMode = json.path("fan_mode").asInt(0);
        binding.buttonFan.setImageLevel(fanMode);
        if (binding.buttonFan.isEnabled()) {
            if (workMode == WorkMode.codeOf(WorkMode.AC_AERATION) && (fanMode == 0 || fanMode == 4)) {
                binding.smallWindSpeed.setVisibility(View.GONE);
            } else {
                binding.smallWindSpeed.setVisibility(View.VISIBLE);
            }
        } else {
            binding.smallWindSpeed.setVisibility(View.GONE);
        }
        // The level is set even while hidden, so the icon is already right when it becomes
        // visible.
        binding.smallWindSpeed.setImageLevel(fanMode);

        //锁
        boolean isKeyLock = json.path("is_key_lock").asBoolean(false);
        binding.buttonLock.setSelected(isKeyLock);
        binding.textLock.setVisibility(isKeyLock ? View.VISIBLE : View.GONE);

        // bg_cfg[4] below 5, including a missing value read as 0, hides the antifreeze image.
        int antifreeze = json.path("bg_cfg").path(4).asInt(0);
        binding.imageAntifreeze.setVisibility((antifreeze < 5) ? View.GONE : View.VISIBLE);
    }

    private void initListeners() {
        binding.buttonPower.setOnClickListener((v) -> onPowerClick(v));
        binding.buttonLock.setOnClickListener((v) -> onKeyLockClick(v));
        binding.buttonMode.setOnClickListener((v) -> onWorkModeClick(v));
        binding.buttonFan.setOnClickListener((v) -> onFanClick(v));

        // throttleFirst passes the first click and drops the others within 300 ms on the main
        // thread, so a burst of taps sends one step; the subscription is tied to bindUntilDestroy
        // and errors are only printed.
        ViewObservables
                .clicks(binding.buttonReduce)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(o -> decreaseTemp(), Throwable::printStackTrace);

        ViewObservables
                .clicks(binding.buttonAdd)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(o -> increaseTemp(), Throwable::printStackTrace);
    }

    private void initAnimations() {
        smartOnAnimation = (AnimationDrawable) binding.imageAnimation.getDrawable();
        heatRefriAnimation = (AnimationDrawable) binding.animationWaterValue.getDrawable();
    }

    private void initTitle() {
        setTitle(device.name);
    }

    private void decreaseTemp() {
        // Steps from temp_status in lastStatus rather than the shown text; a target of 22 sends
        // hw_temp_set 21. No bound is checked here; the button states set in onStatusUpdated are
        // what limit it.
        int targetTemp = lastStatus.path("temp_status").asInt(0);
        sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", targetTemp - 1));
    }

    private void increaseTemp() {
        int targetTemp = lastStatus.path("temp_status").asInt(0);
        sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", targetTemp + 1));
    }

    private void onPowerClick(View v) {
        // The selection mirrors the open state (setControlsEnabled receives the inverse of
        // k_close), so sending it as k_close toggles: an open device, selected true, sends k_close
        // true.
        boolean power = binding.buttonPower.isSelected();
                sendCommand(JsonUtils.newObjectNode().put("k_close", power));
    }

    private void onKeyLockClick(View v) {
        // Sends the inverse of the lock selection that onStatusUpdated copied from is_key_lock.
        boolean isKeyLock = binding.buttonLock.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("is_key_lock", !isKeyLock));
    }

    private void onWorkModeClick(View v) {
        showWorkModeDialog();
    }

    private void onFanClick(View v) {
        showFanModeDialog();
    }

    private void showMoreMenu() {
        ThermostatBottomWindowBinding topDialogBinding = ThermostatBottomWindowBinding.inflate(LayoutInflater.from(this));
        BottomDialog topDialog = new BottomDialog(this);
        topDialog.setContentView(topDialogBinding.getRoot());
        topDialog.show();

        // Only the timer entry is forced visible and six others are hidden; parameter setting,
        // device info and cancel keep their layout visibility. Listeners are attached to hidden
        // entries too.
        topDialogBinding.textTimer.setVisibility(View.VISIBLE);
        topDialogBinding.layoutLock.setVisibility(View.GONE);
        topDialogBinding.textAntifreezeConfig.setVisibility(View.GONE);
        topDialogBinding.textDataStatistics.setVisibility(View.GONE);
        topDialogBinding.textSmartConfig.setVisibility(View.GONE);
        topDialogBinding.textTempMonitor.setVisibility(View.GONE);
        topDialogBinding.textAlarmMsg.setVisibility(View.GONE);

        topDialogBinding.textSmartConfig.setOnClickListener((view) -> {
            // The smart config screen gets the device id, password and type plus the current work
            // mode and smart flag from lastStatus; it is started without a result.
            Intent intent = new Intent(this.getActivity2(), ActivityDeviceThermostatSmartConfig.class);
            intent.putExtra("sn", device.id);
            intent.putExtra("p_w", device.password);
            intent.putExtra("type", device.type);
            intent.putExtra("work_mode", lastStatus.path("work_mode").asInt(0));
            intent.putExtra("is_smart_on", lastStatus.path("is_smart_on").asBoolean(false));
            startActivity(intent);
            topDialog.dismiss();
        });

        topDialogBinding.textParamSet.setOnClickListener(view -> {
            // bg_cfg is passed as JSON text along with the season, and the screen is started for a
            // result, which comes back as param_data.
            Intent intent = new Intent(this.getActivity2(), ActivityDeviceThermostatT8ParamSetting.class);
            intent.putExtra("bg_cfg", lastStatus.path("bg_cfg").toString());
            intent.putExtra("season", lastStatus.path("season").asInt(0));
            startActivityForResult(intent, REQUEST_CODE_START_PARAM_SET);
            topDialog.dismiss();
        });

        topDialogBinding.textDataStatistics.setOnClickListener(view -> {
            Intent intent = new Intent(this.getActivity2(), ActivityDeviceThermostatTempDataStatistics.class);
            intent.putExtra("device", this.device);
            startActivity(intent);
            topDialog.dismiss();
        });

        topDialogBinding.textDeviceInfo.setOnClickListener(view -> {
            openDeviceInfo();
            topDialog.dismiss();
        });

        topDialogBinding.textAlarmMsg.setOnClickListener((view) -> {
            Intent intent = new Intent();
            intent.setClass(this.getActivity2(), ActivityDeviceAlarmMsg.class);
            intent.putExtra("sn", device.id);
            // Started for a result so that a returned h_s of 0 can clear the alarm in
            // onActivityResult.
            startActivityForResult(intent, REQUEST_CODE_START_ALARM_MSG);
            topDialog.dismiss();
        });

        topDialogBinding.textTimer.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this.getActivity2(), ActivityDeviceTimerV1.class);
            intent.putExtra("device", this.device);
            startActivity(intent);
            topDialog.dismiss();
        });


        topDialogBinding.textCancel.setOnClickListener(view -> topDialog.dismiss());
    }

    /**
     * Sends a command holding a single integer field.
     */
    private void sendSetting(String key, int value) {
        sendCommand(JsonUtils.newObjectNode().put(key, value));
    }

    private void setControlsEnabled(boolean enabled) {
        // Power stays enabled so a closed device can be switched on; the mode button's selection
        // follows its enabled state.
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(enabled);

        binding.buttonMode.setEnabled(enabled);
        binding.buttonMode.setSelected(enabled);

        binding.buttonFan.setEnabled(enabled);
        binding.buttonLock.setEnabled(enabled);
    }

    /**
     * 底部弹出风速设置界面
     */
    private void showFanModeDialog() {
        // This local binding shadows the field; the views below belong to the dialog.
        FanSetDialogBinding binding = FanSetDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.setDisplayMode(0);
        bottomSheetDialog.show();

        //换气模式禁用自动风速
        if (lastStatus.path("work_mode").asInt(0) == WorkMode.codeOf(WorkMode.AC_AERATION)) {
            binding.buttonAuto.setEnabled(false);
        }

        binding.buttonAuto.setOnClickListener(v -> {
            sendSetting("fan_mode", 0);
            bottomSheetDialog.dismiss();
        });

        binding.buttonOne.setOnClickListener(v -> {
            sendSetting("fan_mode", 1);
            bottomSheetDialog.dismiss();
        });

        binding.buttonTwo.setOnClickListener(v -> {
            sendSetting("fan_mode", 2);
            bottomSheetDialog.dismiss();
        });

        binding.buttonThree.setOnClickListener(v -> {
            sendSetting("fan_mode", 3);
            bottomSheetDialog.dismiss();
        });
    }

    /**
     * 底部弹出工作模式界面
     */
    private void showWorkModeDialog() {
        Kp01c1501ModeSetBinding binding = Kp01c1501ModeSetBinding.inflate(LayoutInflater.from(this));
        BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.setDisplayMode(0);
        bottomSheetDialog.show();

        //快捷模式页 自行判断夏季 还是冬季
        List<Integer> layoutList = new ArrayList<>();
        // Calendar.MONTH is zero-based, so +1 gives 1 to 12; months 3 to 10 put the summer page
        // first and others the winter page, so December (12) shows winter first.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 11 && month > 2) {
            layoutList.add(R.layout.view_thermostat_set_fast_mode_summer);
            layoutList.add(R.layout.view_thermostat_set_fast_mode_winter);
        } else {
            layoutList.add(R.layout.view_thermostat_set_fast_mode_winter);
            layoutList.add(R.layout.view_thermostat_set_fast_mode_summer);
        }
        binding.banner.setMode(1);
        binding.banner.setAutoPlay(false);
        // The binder gets the dialog so that each scene button can close it after sending.
        binding.banner.setItemBinder(new FastModeItemBinder(this, bottomSheetDialog));
        binding.banner.setItems(layoutList);
        binding.banner.start();

        // 制热
        binding.acHeatButton.setOnClickListener(v -> {
            sendSetting("work_mode", 0);
            bottomSheetDialog.dismiss();
        });

        // 制冷
        binding.acCoolButton.setOnClickListener(v -> {
            sendSetting("work_mode", 1);
            bottomSheetDialog.dismiss();
        });

        // 换气
        binding.acAerationButton.setOnClickListener(v -> {
                    // Switching to aeration while the fan mode is 0 adds fan_mode 1 to the same
                    // command; other fan modes are left as they are.
                    int fan = lastStatus.path("fan_mode").asInt(0);
                    ObjectNode objectNode = JsonUtils.newObjectNode().put("work_mode", 2);
                    if (fan == 0) {
                        objectNode.put("fan_mode", 1);
                    }
                    sendCommand(objectNode);
                    bottomSheetDialog.dismiss();
                }
        );

        // 地暖
        binding.floorHeatButton.setOnClickListener(v -> {
            sendSetting("work_mode", 3);
            bottomSheetDialog.dismiss();
        });

        // 空调+地暖
        binding.allHeatButton.setOnClickListener(v -> {
            sendSetting("work_mode", 4);
            bottomSheetDialog.dismiss();
        });
    }

    /**
     * Maps work_mode codes to display text. Each text is fetched once when the enum class is first
     * initialized, through the App instance, so that instance must exist before the enum is first
     * used.
     */
    public enum WorkMode {
        AC_HEAT(0x00, App.getApp().getResources().getString(R.string.text_ac_heat)),
        AC_COOL(0x01, App.getApp().getResources().getString(R.string.text_ac_cool)),
        AC_AERATION(0x02, App.getApp().getResources().getString(R.string.text_ac_fan)),
        FLOOR_HEAT(0x03, App.getApp().getResources().getString(R.string.text_floor_heat)),
        ALL_HEAT(0x04, App.getApp().getResources().getString(R.string.text_ac_floor_heat)),
        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown));

        /**
         * Returns a new array on each call, holding all six constants in declaration order.
         */
        public static WorkMode[] allValues() {
            return new WorkMode[]{
                    AC_HEAT,
                    AC_COOL,
                    AC_AERATION,
                    FLOOR_HEAT,
                    ALL_HEAT,
                    UNKNOWN
            };
        }

        /**
         * Same value as getCode; onStatusUpdated and the dialogs use it to compare status codes
         * with constants.
         */
        public static int codeOf(ActivityDeviceThermostatKP1C11.WorkMode mode) {
            return mode.code;
        }

        public static ActivityDeviceThermostatKP1C11.WorkMode fromCode(int code) {
            // Linear search over the constants; an unmatched code logs an error and returns
            // UNKNOWN, while -1 matches UNKNOWN directly without logging.
            for (ActivityDeviceThermostatKP1C11.WorkMode mode : values()) {
                if (mode.code == code) {
                    return mode;
                }
            }
            Logger.error("模式状态错误");
            return UNKNOWN;
        }

        public final int code;

        public final String text;

        WorkMode(int code, String text) {
            this.code = code;
            this.text = text;
        }

        public int getCode() {
            return code;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Builds each banner page from the layout resource id it is given; each of the four buttons
     * sends a scene command and closes the dialog.
     */
    private static class FastModeItemBinder extends BaseItemBinder {
        private final ActivityDeviceThermostatKP1C11 activity;
        private final BottomDialog dialog;

        private FastModeItemBinder(ActivityDeviceThermostatKP1C11 activity, BottomDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void bindItem(Context context, Object itemData, View itemView) {
            inflateButtons(context, itemData, (ViewGroup) itemView);
        }

        private void inflateButtons(Context context, Object itemData, ViewGroup container) {
            // The item must be one of the layout ids put into layoutList, and each of those
            // layouts must contain the four button ids looked up below.
            final int resourceId = (int) itemData;
            View view = View.inflate(context, resourceId, null);
            Button button1 = view.findViewById(R.id.buttonSleep);
            Button button2 = view.findViewById(R.id.buttonLeaveHome);
            Button button3 = view.findViewById(R.id.buttonComfortable);
            Button button4 = view.findViewById(R.id.buttonEnergySave);
            button1.setOnClickListener(v -> {
                //助眠
                int season = resourceId == R.layout.view_thermostat_set_fast_mode_winter ? 1 : 0;
                ObjectNode objectNode = JsonUtils.newObjectNode().put("season", season).put("scene_mode", 0);
                ActivityDeviceThermostatKP1C11.sendSceneMode0(this.activity, objectNode);
                dialog.dismiss();
            });

            button2.setOnClickListener(v -> {
                //离家
                int season = resourceId == R.layout.view_thermostat_set_fast_mode_winter ? 1 : 0;
                ObjectNode objectNode = JsonUtils.newObjectNode().put("season", season).put("scene_mode", 1);
                ActivityDeviceThermostatKP1C11.sendSceneMode1(this.activity, objectNode);
                dialog.dismiss();
            });

            button3.setOnClickListener(v -> {
                //舒适
                int season = resourceId == R.layout.view_thermostat_set_fast_mode_winter ? 1 : 0;
                ObjectNode objectNode = JsonUtils.newObjectNode().put("season", season).put("scene_mode", 2);
                ActivityDeviceThermostatKP1C11.sendSceneMode2(this.activity, objectNode);
                dialog.dismiss();
            });

            button4.setOnClickListener(v -> {
                //节能
                int season = resourceId == R.layout.view_thermostat_set_fast_mode_winter ? 1 : 0;
                ObjectNode objectNode = JsonUtils.newObjectNode().put("season", season).put("scene_mode", 3);
                ActivityDeviceThermostatKP1C11.sendSceneMode3(this.activity, objectNode);
                dialog.dismiss();
            });

            // The page view is added to the container the banner supplies for this item.
            container.addView(view);
        }
    }


    /**
     * Each of these four static helpers only passes the object to sendCommand on the given
     * activity; they differ in name only.
     */
    public static void sendSceneMode3(ActivityDeviceThermostatKP1C11 thiz, ObjectNode objectNode) {
        thiz.sendCommand(objectNode);
    }

    public static void sendSceneMode2(ActivityDeviceThermostatKP1C11 thiz, ObjectNode objectNode) {
        thiz.sendCommand(objectNode);
    }

    public static void sendSceneMode1(ActivityDeviceThermostatKP1C11 thiz, ObjectNode objectNode) {
        thiz.sendCommand(objectNode);
    }

    public static void sendSceneMode0(ActivityDeviceThermostatKP1C11 thiz, ObjectNode objectNode) {
        thiz.sendCommand(objectNode);
    }
}
