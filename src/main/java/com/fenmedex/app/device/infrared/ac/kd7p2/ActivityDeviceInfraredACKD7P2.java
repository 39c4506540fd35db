/*
 * Drives an infrared air-conditioner control screen. onStatusUpdated decodes the packed mode
 * integer from each status through modeMapper (work mode, temperature as low nibble plus 16, fan,
 * swing) and enables, selects and labels the controls. Handlers and dialogs start from
 * lastStatus's mode, rewrite one field and pass a JSON object to sendCommand, so the screen
 * changes only when the next status returns. Per-mode capabilities and optional special swing and
 * shutdown codes come from remoteState, fetched by brand and model and cached in SharedPreferences
 * under the device id, and restored by loadLocalState in onCreate and onResume. Most handlers read
 * remoteState without a null check.
 */
package com.fenmedex.app.device.infrared.ac.kd7p2;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import helper.ActivityHelper;

import activity.BaseDeviceActivity;

import app.api.IrRemoteApi;

import app.binding.AirConditionerModeSetBinding;
import app.binding.DelayShutdownPopupBinding;
import app.binding.FanSetDialogBinding;
import app.binding.InfraredAcBinding2;
import app.binding.LockSetBinding;
import app.binding.ThermostatBottomWindowBinding;

import app.log.Logger2;

import app.util.PackedFieldCodec;
import app.util.TimerCode;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.infrared.ac.ActivityDeviceInfraredACRemoteLearning;
import com.fenmedex.app.device.infrared.ac.ActivityDeviceInfraredACSmartConfig;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;
import util.PickerUtils;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class ActivityDeviceInfraredACKD7P2 extends BaseDeviceActivity {
    /**
     * Inflated first in onCreate; bindListeners, initDrawables and every status update read it, so
     * nothing may touch it before that point.
     */
    public InfraredAcBinding2 binding;

    /**
     * Raw packed mode integer from the latest status, set in onStatusUpdated; onSwingClick writes
     * its toggled up-down swing value into this copy rather than into lastStatus's.
     */
    public int mode;

    /**
     * True unless the status reports k_close as true or omits it; onStatusUpdated forces it true
     * when the remote has a special shutdown code. The mode dialog and the countdown ticker both
     * read it.
     */
    public boolean powerOn;

    //模式索引
    public int modeIndex;

    //目标温度
    public int targetTemperature;

    //当前空调的机型
    public JsonNode remoteState;

    /**
     * Reads and writes fields of the packed mode integer; every handler starts from lastStatus's
     * mode so the fields it does not touch are sent back as the device reported them.
     */
    public PackedFieldCodec modeMapper = new PackedFieldCodec();

    //模式栏背景和Icon
    public ArrayList<Integer> backgroundResIds = new ArrayList<>();
    /**
     * Both lists are indexed by work-mode index: 0 auto, 1 cool, 2 dry, 3 wind, 4 heat, the same
     * order as getModeKey and getModeLabel, so any new mode must be added to all four in the same
     * position.
     */
    public ArrayList<Integer> iconResIds = new ArrayList<>();

    //智能运行动画
    public AnimationDrawable smartAnimation;

    //定时
    public String[] timeOptions;

    /**
     * Cleared by showLearnDialog, so the learning prompt appears at most once per activity
     * instance even though onStatusUpdated runs on every status.
     */
    public boolean showLearnPrompt = true;


    //倒计时
    public long shutdownDeadline = 0L;

    @Override
    public void onToolbarInit() {
        ActivityHelper.initToolbar(this, null);
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    private void setupTitle() {
        getToolbar().setTitle(device.name);
    }

    /**
     * Fills both drawable lists before updateBackground indexes them, loads the timer labels used
     * by showTimer and takes smartAnimation from the animation image, whose drawable must be an
     * AnimationDrawable or the cast fails.
     */
    private void initDrawables() {

        //背景
        backgroundResIds.add(R.drawable.kp5c1_auto_background);
        backgroundResIds.add(R.drawable.kp5c1_refrigeration_background);
        backgroundResIds.add(R.drawable.kp5c1_dehumidification_background);
        backgroundResIds.add(R.drawable.kp5c1_air_supply_background);
        backgroundResIds.add(R.drawable.kp5c1_heating_backiground);

        //ICON
        iconResIds.add(R.drawable.kp5c1_icon_auto);
        iconResIds.add(R.drawable.kp5c1_icon_refrigeration);
        iconResIds.add(R.drawable.kp5c1_icon_dehumidification);
        iconResIds.add(R.drawable.kp5c1_icon_air_supply);
        iconResIds.add(R.drawable.kp5c1_icon_heating);
        //定时
        timeOptions = getResources().getStringArray(R.array.smart_config_time);

        // Runs with the field defaults, powerOn false and modeIndex 0, so the window background
        // and the auto icon show until the first status arrives.
        updateBackground(powerOn, modeIndex);

        //加载动画
        smartAnimation = (AnimationDrawable) binding.imageAnimation.getDrawable();
    }

    /**
     * buttonReduce lowers the temperature through onAltModeStepClick and buttonAdd raises it
     * through onModeStepClick; the method names do not say which direction.
     */
    private void bindListeners() {
        binding.buttonReduce.setOnClickListener(this::onAltModeStepClick);//降温
        binding.buttonPower.setOnClickListener(this::onPowerClick);//开关
        binding.buttonAdd.setOnClickListener(this::onModeStepClick);//升温
        binding.buttonDownSwing.setOnClickListener(this::onSwingClick);//摇头
        binding.buttonMode.setOnClickListener(this::onModeClick);//模式
        binding.buttonFan.setOnClickListener(this::onFanClick);//风速
    }

    //模式调节
    private void onModeStepClick(View view) {

        // Raises the target one degree: targetTemperature is the low nibble plus 16, so writing
        // targetTemperature minus 15 is the old nibble plus one. At 24 degrees the nibble 8
        // becomes 9, which reads back as 25.
        int currentMode = lastStatus.path("mode").asInt(0);
        int newMode = modeMapper.withLowNibble(currentMode, targetTemperature - 15);
        sendCommand(JsonUtils.newObjectNode().put("mode", newMode));
    }

    /**
     * Special codes win in this order: a lone special swing code, then a swing/stopswing pair, and
     * only then the up-down swing field inside the packed mode.
     */
    private void onSwingClick(View v) {
        ObjectNode request = JsonUtils.newObjectNode();

        Pair<Boolean, Integer> swingOnlySpecial = getSwingOnlySpecial();
        if (swingOnlySpecial.first) {
            request.put("swing", swingOnlySpecial.second);
        } else {
            Pair<Boolean, Pair<Integer, Integer>> swingSpecial = getSwingSpecial();
            if (swingSpecial.first) {
                // Selected means swinging; onStatusUpdated sets it from the status swing value
                // when the remote has the swing/stopswing pair, so a selected button sends the
                // stop code and clears swing.
                if (binding.buttonDownSwing.isSelected()) {
                    request.put("swing", 0);
                    request.put("stopswing", swingSpecial.second.second);
                } else {
                    request.put("swing", swingSpecial.second.first);
                    request.put("stopswing", 0);
                }

            } else {
                // Flips the up-down swing field: a reported 1 is written as 0 and anything else as
                // 1, then sent as the whole mode value.
                int currentMode = lastStatus.path("mode").asInt(0);
                int swing = modeMapper.getUpDownSwing(currentMode);
                request.put("mode", modeMapper.withUpDownSwing(mode, swing == 1 ? 0 : 1));
            }
        }

        sendCommand(request);
    }

    private void onFanClick(View v) {
        showFanSpeedDialog();
    }

    private void onModeClick(View v) {
        showModeDialog();
    }

    private void onPowerClick(View v) {
        // The button's selected state mirrors powerOn through setControlsEnabled, so sending
        // k_close equal to it asks a running unit to close and a closed one to open.
        boolean powerOn = binding.buttonPower.isSelected();

        ObjectNode request = JsonUtils.newObjectNode();
        Pair<Boolean, Integer> shutdownSpecial = getShutdownSpecial();
        // A remote with its own shutdown code always gets that code, whatever the current state;
        // onStatusUpdated treats such a remote as powered on.
        if (shutdownSpecial.first) {
            request.put("shutdown", shutdownSpecial.second);
        } else {
            request.put("k_close", powerOn);
        }

        sendCommand(request);
    }

    //降低模式温度
    private void onAltModeStepClick(View view) {
        // Lowers the target one degree: targetTemperature minus 17 is the old nibble minus one. At
        // 24 degrees the nibble 8 becomes 7, which reads back as 23.
        int currentMode = lastStatus.path("mode").asInt(0);
        int newMode = modeMapper.withLowNibble(currentMode, targetTemperature - 17);
        sendCommand(JsonUtils.newObjectNode().put("mode", newMode));
    }


    //快捷开机按钮
    public static void onShortcutStrong(ActivityDeviceInfraredACKD7P2 activity) {
        activity.applyCoolMixedPreset();
    }

    public static void onShortcutLowFan(ActivityDeviceInfraredACKD7P2 activity) {
        activity.applyCoolLowFanPreset();
    }

    public static void onShortcutAutoFan(ActivityDeviceInfraredACKD7P2 activity) {
        activity.applyCoolAutoFanPreset();
    }

    public static void onShortcutSleep(ActivityDeviceInfraredACKD7P2 activity) {
        activity.applyCoolSleepPreset();
    }

    /**
     * Returns null until loadLocalState or fetchRemoteFunction has stored a capability tree.
     */
    public static JsonNode getRemoteStateOf(ActivityDeviceInfraredACKD7P2 activity) {
        return activity.remoteState;
    }

    /**
     * Switches to the given work-mode index, resets the temperature to that mode's minimum and
     * picks a fan speed the mode supports. An index outside 0 to 4 gives an empty key, so no
     * features are found and nothing is sent.
     */
    private void applyModeFeature(int modeIndex) {
        int currentModeRaw = lastStatus.path("mode").asInt(0);
        String modeKey = getModeKey(modeIndex);

        JsonNode features = getFeatures(modeKey);
        int minTemp = features.path("min_temperature").asInt(0);
        int maxTemp = features.path("max_temperature").asInt(0);

        boolean autoSupported = features.path("fan_speed_auto").asBoolean(false);
        boolean lowSupported = features.path("fan_speed_low").asBoolean(false);
        boolean mediumSupported = features.path("fan_speed_medium").asBoolean(false);
        boolean highSupported = features.path("fan_speed_high").asBoolean(false);

        int newMode = modeMapper.withWorkMode(currentModeRaw, modeIndex);

        // The nibble is the minimum minus 16, so a 16 to 30 range writes 0 and the screen reads
        // back 16; a mode with no range, both limits 0, writes 0.
        if (minTemp != 0 || maxTemp != 0) {
            newMode = modeMapper.withLowNibble(newMode, minTemp - 16);
        } else {
            newMode = modeMapper.withLowNibble(newMode, 0);
        }

        // Fan preference is auto (0), then low (1), medium (3), high (5), the same codes the fan
        // dialog uses. If the mode supports no fan speed, no command is sent at all and the mode
        // does not change.
        if (autoSupported) {
            newMode = modeMapper.withFan(newMode, 0);
            sendCommand(JsonUtils.newObjectNode().put("mode", newMode));
        } else if (lowSupported) {
            newMode = modeMapper.withFan(newMode, 1);
            sendCommand(JsonUtils.newObjectNode().put("mode", newMode));
        } else if (mediumSupported) {
            newMode = modeMapper.withFan(newMode, 3);
            sendCommand(JsonUtils.newObjectNode().put("mode", newMode));
        } else if (highSupported) {
            newMode = modeMapper.withFan(newMode, 5);
            sendCommand(JsonUtils.newObjectNode().put("mode", newMode));
        }
    }

    /**
     * Replaces only the fan field of the reported mode; the dialog passes 0 for auto, 1 low, 3
     * medium and 5 high.
     */
    private void setFanSpeed(int fanSpeed) {
        int currentModeRaw = lastStatus.path("mode").asInt(0);
        int newMode = modeMapper.withFan(currentModeRaw, fanSpeed);
        sendCommand(JsonUtils.newObjectNode().put("mode", newMode));
    }

    /**
     * The power button stays enabled even when the unit is off so it can be turned back on; every
     * other control is enabled and selected only while powered.
     */
    private void setControlsEnabled(boolean enabled) {
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(enabled);
        binding.buttonFan.setEnabled(enabled);
        binding.buttonFan.setSelected(enabled);
        binding.buttonMode.setEnabled(enabled);
        binding.buttonMode.setSelected(enabled);
        binding.buttonDownSwing.setEnabled(enabled);
        binding.buttonDownSwing.setSelected(enabled);
        binding.buttonAdd.setEnabled(enabled);
        binding.buttonReduce.setEnabled(enabled);
        binding.textTargetTemp.setEnabled(enabled);
    }


    //延时关机
    private void showDelayShutdownDialog() {
        // Offers 0 to 60 minutes and sends an absolute time in epoch seconds, which
        // onStatusUpdated reads back into shutdownDeadline for the countdown.
        DelayShutdownPopupBinding layout = DelayShutdownPopupBinding.inflate(LayoutInflater.from(this));
        layout.numberPicker.setValue(0);
        layout.numberPicker.setMaxValue(60);
        PickerUtils.initPicker(layout.numberPicker);
        PickerUtils.setTextColor(layout.numberPicker, Color.WHITE);

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(layout.getRoot());
        dialog.show();

        layout.buttonCancel.setOnClickListener(view -> dialog.dismiss());
        layout.buttonSave.setOnClickListener(view -> {
            int minutes = layout.numberPicker.getValue();

            // Fifteen minutes gives 900 seconds added to the current epoch second; choosing 0
            // sends the current time.
            long secondsAhead = 60 * minutes;
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            long executeTime = calendar.getTime().getTime() / 1000 + secondsAhead;

            sendCommand(JsonUtils.newObjectNode().put("ir_delay_shutdown", executeTime));

            dialog.dismiss();
        });
    }

    //学习对话框
    private void showLearnDialog() {
        // Cleared before the dialog shows, so status updates that arrive while it is open do not
        // stack further prompts.
        showLearnPrompt = false;
        var builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.text_telecontrol_learning);
        builder.setMessage(R.string.text_learning_dialog);
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.text_no, null);
        // openLearning does nothing unless the status has ir_study, so Yes can close the dialog
        // with no visible result.
        builder.setPositiveButton(R.string.text_yes, (dialog, which) -> openLearning());
        builder.show();
    }


    /**
     * Mode buttons are enabled only when the unit is on and the capability tree lists that mode;
     * the shortcut banner holds one item, the summer layout, only when cool is listed.
     */
    private void showModeDialog() {

        AirConditionerModeSetBinding layout = AirConditionerModeSetBinding.inflate(LayoutInflater.from(this));

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(layout.getRoot());
        dialog.setPeekHeight(0);
        dialog.show();

        //是否支持制冷
        boolean coolMode = false;

        // With no capability tree the mode buttons keep their layout default state and the
        // shortcut banner stays empty.
        if (remoteState != null) {
            coolMode = remoteState.has("cool");
            boolean heatMode = remoteState.has("heat");

            layout.autoKp5c1Button.setEnabled(powerOn && remoteState.has("auto"));


            layout.refrigerationButton.setEnabled(powerOn && coolMode);

            layout.dehumidificationButton.setEnabled(powerOn && remoteState.has("dry"));

            layout.autoAirButton.setEnabled(powerOn && remoteState.has("wind"));

            layout.autoHotButton.setEnabled(powerOn && heatMode);
        }

        // Items are layout resource ids; ShortcutButtonAdapter inflates each one and wires its
        // buttons to the cool presets and to this dialog.
        ArrayList<Integer> layoutIds = new ArrayList<>();
        //设置快捷开机
        if (coolMode) {
            layoutIds.add(R.layout.view_thermostat_fast_mode_summer);
        }
        // 没有快捷开机项时隐藏布局
        if (layoutIds.size() == 0) {
            // An empty banner would leave a blank area, so the shortcut row is hidden when cool is
            // not supported.
            layout.fastModeLayout.setVisibility(View.GONE);
        }

        layout.banner.setSpanCount(1);
        layout.banner.setLoopEnabled(false);
        layout.banner.setItemBinder(new ShortcutButtonAdapter(this, dialog));
        layout.banner.setItems(layoutIds);
        layout.banner.start();

        // The index passed to applyModeFeature follows the same 0 auto to 4 heat order as the
        // drawable lists and getModeKey.
        layout.autoKp5c1Button.setOnClickListener(view -> {
            dialog.dismiss();
            applyModeFeature(0);
        });

        layout.refrigerationButton.setOnClickListener(view -> {
            dialog.dismiss();
            applyModeFeature(1);
        });

        layout.dehumidificationButton.setOnClickListener(view -> {
            dialog.dismiss();
            applyModeFeature(2);
        });


        layout.autoAirButton.setOnClickListener(view -> {
            dialog.dismiss();
            applyModeFeature(3);
        });

        layout.autoHotButton.setOnClickListener(view -> {
            dialog.dismiss();
            applyModeFeature(4);
        });
    }

    /**
     * A key of -1, the default when the status has no next_time, hides the timer line. Otherwise
     * TimerCode splits the key into a start index and an end index into timeOptions and a state
     * value; both indexes must fall inside that array.
     */
    public final void showTimer(int key) {

        if (key == -1) {
            binding.textNextTime.setVisibility(View.INVISIBLE);
        } else {
            TimerCode timerCode = new TimerCode(key);

            int startTimeIndex = timerCode.getSecondByteRaw();
            int endTimeIndex = timerCode.getThirdByte();

            int state = timerCode.getLowByte();

            String stringTime = String.format("%s ~ %s", timeOptions[startTimeIndex], timeOptions[endTimeIndex]);

            // State 1 labels the slot as power on and 2 as power off; any other value is shown as
            // a set temperature in degrees.
            if (state == 1) {
                stringTime += " " + getString(R.string.text_open_power);
            } else if (state == 2) {
                stringTime += " " + getString(R.string.text_close_power);
            } else {
                stringTime = String.format(Locale.getDefault(), "%s ~ %s  %d℃", timeOptions[startTimeIndex], timeOptions[endTimeIndex], state);
            }

            // The composed text is then prefixed with the timer title, giving for a state of 24 a
            // line of the form title : start ~ end  24℃.
            stringTime = String.format("%s : %s", getString(R.string.holiday_text_timer),
                    stringTime);

            binding.textNextTime.setText(stringTime);
            binding.textNextTime.setVisibility(View.VISIBLE);
        }
    }

    /*更多*/
    private void showMoreDialog() {
        // Hides every entry that does not apply to this device and shows remote learning; the
        // delay-shutdown entry is added only when the status carries ir_delay_shutdown.
        ThermostatBottomWindowBinding layout = ThermostatBottomWindowBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(layout.getRoot());
        dialog.show();

        layout.textDeviceInfo.setVisibility(View.GONE);
        layout.textShareDevice.setVisibility(View.GONE);
        layout.textTempMonitor.setVisibility(View.GONE);
        layout.textAntifreezeConfig.setVisibility(View.GONE);
        layout.textDataStatistics.setVisibility(View.GONE);
        layout.textAlarmMsg.setVisibility(View.GONE);
        layout.textParamSet.setVisibility(View.GONE);
        layout.textRemoteLearning.setVisibility(View.VISIBLE);

        //延时关机
        if (lastStatus.has("ir_delay_shutdown")) {
            // Without ir_delay_shutdown in the status this entry keeps its layout visibility and
            // gets no listener.
            layout.textDelayShutdown.setVisibility(View.VISIBLE);
            layout.textDelayShutdown.setOnClickListener(v -> {
                dialog.dismiss();
                showDelayShutdownDialog();
            });
        }
        //童锁
        layout.layoutLock.setOnClickListener(v -> {
            // Opens the child-lock dialog before dismissing this sheet; both use the activity
            // context, so the order does not matter.
            showChildLockDialog();
            dialog.dismiss();

        });

        layout.textSmartConfig.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(ActivityDeviceInfraredACKD7P2.this, ActivityDeviceInfraredACSmartConfig.class);
            intent.putExtra("device", device);
            // Passes the work-mode index decoded from the reported mode and the smart-run flag,
            // defaulting to false.
            intent.putExtra("work_mode", modeMapper.getWorkMode(lastStatus.path("mode").asInt(0)));
            intent.putExtra("smart_on", lastStatus.path("is_smart_on").asBoolean(false));
            ActivityDeviceInfraredACKD7P2.this.startActivity(intent);
            dialog.dismiss();
        });



        //红外学习
        layout.textRemoteLearning.setOnClickListener(v -> {
            openLearning();
            dialog.dismiss();
        });

        //取消
        layout.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    //童锁弹窗
    private void showChildLockDialog() {
        LockSetBinding layout = LockSetBinding.inflate(LayoutInflater.from(this));

        // The radio is checked before the listener is attached, so preselecting the current state
        // does not send a command; only a change by the user sends child_lock.
        boolean isLockedOn = lastStatus.path("child_lock").asBoolean(false);

        if (isLockedOn) {
            layout.rbLockOn.setChecked(true);
        } else {
            layout.rbLockOff.setChecked(true);
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity2())
                .setView(layout.getRoot())
                .setNegativeButton(R.string.text_cancel, null)
                .create();

        layout.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_lock_on) {
                //开启童锁
                sendCommand(JsonUtils.newObjectNode().put("child_lock", true));
                dialog.dismiss();
            } else if (checkedId == R.id.rb_lock_off) {
                sendCommand(JsonUtils.newObjectNode().put("child_lock", false));
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    //风速  具体速度
    private void showFanSpeedDialog() {
        // Each speed button closes the sheet and sends its code; a button already marked selected
        // ignores the tap and leaves the sheet open.
        FanSetDialogBinding layout = FanSetDialogBinding.inflate(LayoutInflater.from(this));

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(layout.getRoot());
        dialog.setPeekHeight(0);
        dialog.show();

        layout.buttonThree.setOnClickListener(v -> {
            if (layout.buttonThree.isSelected()) {
                return;
            }

            dialog.dismiss();
            setFanSpeed(5);
        });

        layout.buttonTwo.setOnClickListener(v -> {
            if (layout.buttonTwo.isSelected()) {
                return;
            }

            dialog.dismiss();
            setFanSpeed(3);
        });

        layout.buttonOne.setOnClickListener(v -> {
            if (layout.buttonOne.isSelected()) {
                return;
            }
            dialog.dismiss();
            setFanSpeed(1);
        });

        layout.buttonAuto.setOnClickListener(v -> {
            if (layout.buttonAuto.isSelected()) {
                return;
            }

            dialog.dismiss();
            setFanSpeed(0);
        });

        // Enables each speed button from the features of the currently reported work mode; without
        // a capability tree the buttons keep their layout default state.
        int currentModeRaw = lastStatus.path("mode").asInt(0);
        int modeIndex = modeMapper.getWorkMode(currentModeRaw);
        String modeKey = getModeKey(modeIndex);

        if (remoteState != null) {
            JsonNode features = getFeatures(modeKey);
            layout.buttonAuto.setEnabled(features.path("fan_speed_auto").asBoolean(false));
            layout.buttonOne.setEnabled(features.path("fan_speed_low").asBoolean(false));
            layout.buttonTwo.setEnabled(features.path("fan_speed_medium").asBoolean(false));
            layout.buttonThree.setEnabled(features.path("fan_speed_high").asBoolean(false));
        }
    }

    //开启远程学习
    private void openLearning() {

        // Only devices that report ir_study can learn; the brand and model strings go to the
        // learning screen, empty when the status lacks them.
        if (lastStatus.has("ir_study")) {
            Intent intent = new Intent();
            intent.setClass(ActivityDeviceInfraredACKD7P2.this, ActivityDeviceInfraredACRemoteLearning.class);
            intent.putExtra("device", device);
            intent.putExtra("brand", lastStatus.path("ir_lib_pp").asText(""));
            intent.putExtra("model", lastStatus.path("ir_lib_xh").asText(""));
            startActivity(intent);
        }
    }

    /**
     * binding must exist before bindListeners and initDrawables; loadLocalState then restores the
     * cached capability tree so the first status can match it without a network fetch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = InfraredAcBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();
        setupTitle();
        initDrawables();

        loadLocalState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item opens the more-options sheet; every selection still goes to the
        // superclass.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    @Override
    public boolean shouldCheckUpgrade() {
        return false;
    }


    /**
     * The cache is reloaded because learning or smart configuration may have changed it while this
     * screen was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadLocalState();

        if (lastStatus.has("ir_delay_shutdown")) {
            // The ticker is disposed at ON_PAUSE, so each resume starts exactly one new ticker. It
            // depends on lastStatus already holding the key, so the first visit shows no countdown
            // until a later resume.
            startCountdown();
        }
    }

    //页面状态更新
    @Override
    public void onStatusUpdated(JsonNode status) {

        Logger2.debugObject("kp5c1 rsp:" + status.toString());

        boolean childLock = status.path("child_lock").asBoolean(false);
        binding.textLock.setVisibility(childLock ? View.VISIBLE : View.GONE);

        // Epoch seconds, or 0 when absent, which the countdown treats as no pending shutdown.
        shutdownDeadline = status.path("ir_delay_shutdown").asLong(0L);
        mode = status.path("mode").asInt(0);
        // A missing k_close counts as closed.
        powerOn = !status.path("k_close").asBoolean(true);

        var irLibPp = status.path("ir_lib_pp").asText("");
        var irLibXh = status.path("ir_lib_xh").asText("");

        //显示定时器
        int nextTime = status.path("next_time").asInt(-1);
        // -1 when next_time is missing, which hides the timer line.
        showTimer(nextTime);

        //智能运行动画
        var smartOn = status.path("is_smart_on").asBoolean(false);
        // Both checks compare the flag with the animation's running state, so repeated statuses
        // neither restart nor stop it.
        if (smartOn && !smartAnimation.isRunning()) {
            binding.layoutAnimation.setVisibility(View.VISIBLE);
            smartAnimation.start();
        }
        if (!smartOn && smartAnimation.isRunning()) {
            binding.layoutAnimation.setVisibility(View.GONE);
            smartAnimation.stop();
        }

        //学习
        if (showLearnPrompt) {
            // Prompts for remote learning only while the device reports neither a brand nor a
            // model.
            if (irLibPp.equals("") && irLibXh.equals("")) {
                showLearnDialog();
            }
        }

        // The low nibble holds degrees above 16: a nibble of 10 gives 26.
        targetTemperature = modeMapper.getLowNibble(mode) + 16;

        //判断空调品牌及型号
        if (isCurrentDevice(status)) {

            //有专用关机码时始终按开机处理
            Pair<Boolean, Integer> shutdownSpecial = getShutdownSpecial();
            // A remote with its own shutdown code is always shown as on, so every control stays
            // usable and the power button always sends that code.
            if (shutdownSpecial.first) {
                powerOn = true;
            }

            //开关
            setControlsEnabled(powerOn);

            //模式
            modeIndex = modeMapper.getWorkMode(mode);
            // When off, the label shows the power-off text instead of the mode name.
            if (powerOn) {
                binding.textViewMode.setText(getModeLabel(modeIndex));
            } else {
                binding.textViewMode.setText(getString(R.string.text_close_power));
            }

            updateBackground(powerOn, modeIndex);

            //允许的范围，摇头等
            String modes = getModeKey(modeIndex);

            // getModeKey gives an empty key for an index outside 0 to 4, so such a mode falls to
            // the branch that disables fan, swing and temperature.
            if (remoteState.has(modes)) {

                JsonNode feature = getFeatures(getModeKey(modeIndex));
                int minTemp = feature.path("min_temperature").asInt(0);
                int maxTemp = feature.path("max_temperature").asInt(0);
                boolean upDownSwing = feature.path("up_down_swing").asBoolean(false);
                boolean leftRightSwing = feature.path("left_right_swing").asBoolean(false);

                if (powerOn) {

                    //swing
                    Pair<Boolean, Integer> swingOnlySpecial = getSwingOnlySpecial();

                    // With only a swing code there is no stop code, so the button is always shown
                    // selected and the small wind icon hidden.
                    if (swingOnlySpecial.first) {
                        binding.buttonDownSwing.setEnabled(true);
                        binding.buttonDownSwing.setSelected(true);
                        binding.smallWind.setVisibility(View.GONE);
                    } else {
                        Pair<Boolean, Pair<Integer, Integer>> swingSpecial = getSwingSpecial();
                        // With a swing/stopswing pair, any nonzero swing value reported in the
                        // status counts as swinging.
                        if (swingSpecial.first) {
                            binding.buttonDownSwing.setEnabled(true);
                            int swingValue = status.path("swing").asInt(0);
                            boolean on = swingValue != 0;
                            binding.buttonDownSwing.setSelected(on);
                            binding.smallWind.setVisibility(on ? View.VISIBLE : View.GONE);
                        } else {
                            // Without special codes the button reflects the swing bits of the
                            // packed mode: either direction set to 1 shows it selected.
                            if (upDownSwing || leftRightSwing) {
                                binding.buttonDownSwing.setEnabled(true);
                                int upDown = modeMapper.getUpDownSwing(mode);
                                int leftRight = modeMapper.getLeftRightSwing(mode);

                                boolean on = (upDown == 1 || leftRight == 1);
                                binding.buttonDownSwing.setSelected(on);
                                binding.smallWind.setVisibility(on ? View.VISIBLE : View.GONE);

                            } else {
                                binding.buttonDownSwing.setEnabled(false);//摇头开关
                            }
                        }
                    }
                }

                // Both limits 0 means the mode has no adjustable temperature, so the display shows
                // dashes and both steps stay disabled even when the unit is on.
                if (minTemp == 0 && maxTemp == 0) {
                    binding.buttonAdd.setEnabled(false);
                    binding.buttonReduce.setEnabled(false);
                    binding.textTargetTemp.setText("--");
                } else if (maxTemp == minTemp) {
                    binding.textTargetTemp.setText(String.valueOf(targetTemperature));

                    if (powerOn) {
                        binding.buttonAdd.setEnabled(false);
                        binding.buttonReduce.setEnabled(false);
                    }
                } else {
                    binding.textTargetTemp.setText(String.valueOf(targetTemperature));

                    if (powerOn) {
                        // With a 16 to 30 range, 16 disables only the decrease button, 30 only the
                        // increase button, and 24 enables both. When the unit is off,
                        // setControlsEnabled has already disabled both.
                        if (targetTemperature <= minTemp) {
                            binding.buttonReduce.setEnabled(false);
                            binding.buttonAdd.setEnabled(true);
                        } else if (targetTemperature >= maxTemp) {
                            binding.buttonAdd.setEnabled(false);
                            binding.buttonReduce.setEnabled(true);
                        } else {
                            binding.buttonAdd.setEnabled(true);
                            binding.buttonReduce.setEnabled(true);
                        }
                    }
                }

            } else {
                // The capability tree lacks this mode, so fan, swing and temperature steps stay
                // disabled while power and mode remain usable.
                binding.buttonFan.setEnabled(false);
                binding.buttonDownSwing.setEnabled(false);
                binding.buttonAdd.setEnabled(false);
                binding.buttonReduce.setEnabled(false);
            }

        } else {
            // Brand or model does not match the cached tree, or either is missing, so all controls
            // are locked until a matching tree is loaded.
            binding.buttonPower.setEnabled(false);

            // The fetch only stores remoteState and the cache; the controls unlock on the next
            // status update, not when the response arrives.
            if (remoteState == null) {
                fetchRemoteFunction(irLibPp, irLibXh);
            } else {
                boolean brandChanged = !irLibPp.equals(getInfoField(0));
                boolean modelChanged = !irLibXh.equals(getInfoField(1));
                if (brandChanged || modelChanged) {
                    fetchRemoteFunction(irLibPp, irLibXh);
                }
            }

            binding.buttonMode.setEnabled(false);
            binding.buttonFan.setEnabled(false);
            binding.buttonDownSwing.setEnabled(false);//摇头开关
            binding.buttonAdd.setEnabled(false);
            binding.buttonReduce.setEnabled(false);
        }

        //风速档位
        int modeLevel = modeMapper.getFan(mode);
        // The fan field doubles as the drawable level of both fan images; the small fan icon is
        // hidden whenever the fan button ended up disabled.
        binding.buttonFan.setImageLevel(modeLevel);
        binding.smallWindSpeed.setImageLevel(modeLevel);
        if (!binding.buttonFan.isEnabled()) {
            binding.smallWindSpeed.setVisibility(View.GONE);
        } else {
            binding.smallWindSpeed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * modeIndex must be 0 to 4, the size of both lists, even when the unit is off, since the icon
     * is still looked up by it.
     */
    public final void updateBackground(boolean isPowerOn, int modeIndex) {
        if (!isPowerOn) {
            binding.layout.setBackgroundResource(R.color.theme_window_background);
        } else {
            binding.layout.setBackgroundResource(backgroundResIds.get(modeIndex));
        }
        binding.modeIcon.setImageResource(iconResIds.get(modeIndex));
    }

    /**
     * Indexes outside 0 to 4 fall through to dashes.
     */
    public final String getModeLabel(int modeIndex) {
        switch (modeIndex) {
            case 0:
                return getResources().getString(R.string.text_power_level_automatic);

            case 1:
                return getResources().getString(R.string.text_refrigeration);

            case 2:
                return getResources().getString(R.string.text_dehumidification);

            case 3:
                return getResources().getString(R.string.text_air_supply);

            case 4:
                return getResources().getString(R.string.text_hot);

        }
        return "--";
    }

    private void startCountdown() {
        // Ticks once a second, starting after 1 ms, and builds the remaining-time text; an empty
        // string clears the line when the unit is off, no deadline is set or the deadline has
        // passed. Text is set on the main thread, and errors are shown as a toast.
        Observable.interval(1, 1000, TimeUnit.MILLISECONDS)
                .map(time -> powerOn && shutdownDeadline > 0)
                .map(yes -> {
                    if (yes) {
                        long now = new Date().getTime() / 1000;
                        long left = shutdownDeadline - now;
                        if (left > 0) {
                            // With 125 seconds left this gives 2 minutes and 5 seconds; under a
                            // minute the minute slot is filled with an empty string and the result
                            // trimmed.
                            int minutes = (int) (left / 60);
                            int seconds = (int) (left % 60);
                            String textSecond = getResources().getQuantityString(R.plurals.text_second,
                                    seconds, seconds);

                            if (minutes > 0) {
                                String textMinute = getResources().getQuantityString(R.plurals.text_minute,
                                        minutes, minutes);
                                return getString(R.string.text_delay_minute_second_shutdown, textMinute, textSecond);
                            } else {
                                return getString(R.string.text_delay_minute_second_shutdown, "", textSecond).trim();
                            }
                        }
                    }
                    return "";
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                .subscribe(show -> binding.textDelayShutdown.setText(show), e -> {
                    ToastUtils2.showToast(getActivity2(), e.getLocalizedMessage());
                });
    }

    /**
     * Keys match the mode sections of the capability tree; any other index returns an empty
     * string.
     */
    public final String getModeKey(int modeIndex) {
        String modeKey = "";
        switch (modeIndex) {
            case 0:
                modeKey = "auto";
                break;
            case 1:
                modeKey = "cool";
                break;
            case 2:
                modeKey = "dry";
                break;
            case 3:
                modeKey = "wind";
                break;
            case 4:
                modeKey = "heat";
                break;
            default:
                break;
        }
        return modeKey;
    }

    //判断品牌和型号是否相同
    public final boolean isCurrentDevice(JsonNode status) {
        // True only when the status has a non-empty brand and model, a capability tree is loaded,
        // and both strings equal the tree's info brand and model.
        String irLibPp = status.path("ir_lib_pp").asText("");
        String irLibXh = status.path("ir_lib_xh").asText("");
        if (TextUtils.isEmpty(irLibPp) || TextUtils.isEmpty(irLibXh)) {
            return false;
        }
        if (remoteState == null) {
            return false;
        }

        boolean brandEquals = irLibPp.equals(getInfoField(0));
        boolean modelEquals = irLibXh.equals(getInfoField(1));

        return brandEquals && modelEquals;
    }

    /*获取机型*/
    public final String getInfoField(int index) {
        // Requires remoteState to be loaded. Index 0 returns the brand; any other index returns
        // the model; a missing field gives an empty string.
        JsonNode infoNode = remoteState.path("info");
        String brand = infoNode.path("brand").asText("");
        String model = infoNode.path("model").asText("");
        return (index == 0) ? brand : model;
    }

    //获取远程设备功能
    private void fetchRemoteFunction(String irLibPp, String irLibXh) {
        // Subscription ends at destroy; a failure shows its message as a toast and leaves
        // remoteState and the cache unchanged.
        IrRemoteApi.getAcLimitFunction(irLibPp, irLibXh)
                .to(bindUntilDestroy())
                .subscribe(status -> {
                    Logger2.debug("getFunctionSuccess:%s", status.toString());

                    if (status.has("mode")) {
                        // Only the mode subtree becomes remoteState, holding the per-mode sections
                        // plus info and special; a response without it leaves the previous tree in
                        // place.
                        remoteState = status.path("mode");
                    }
                    // The whole response is cached even without a mode subtree; loadLocalState
                    // later extracts the same subtree from it.
                    SharedPreferences.Editor editor = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE).edit();
                    editor.putString(device.id, status.toString());
                    editor.apply();
                }, e -> {
                    ToastUtils2.showToast(ActivityDeviceInfraredACKD7P2.this, e.getLocalizedMessage());
                });
    }

    //从缓存获取远程设备功能
    private void loadLocalState() {
        // An empty or missing entry leaves remoteState untouched; unparsable JSON is only printed,
        // so the previous tree stays in use.
        SharedPreferences preferences = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE);
        String modeData = preferences.getString(device.id, "");

        if (!TextUtils.isEmpty(modeData)) {
            try {
                JsonNode status = JsonUtils.parse(modeData);
                if (status.has("mode")) {
                    remoteState = status.path("mode");
                    Logger2.debug("modeData:%s", remoteState);
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    //模式，风速
    private JsonNode getFeatures(String section) {
        // Both path calls yield missing nodes for an absent section, so every feature then reads
        // as 0 or false; remoteState itself must not be null.
        return remoteState.path(section).path("features");
    }

    //返回专用关机码
    private Pair<Boolean, Integer> getShutdownSpecial() {
        // The flag is true only when special has a shutdown key; its value, defaulting to 0, is
        // the code sent by the power button.
        if (remoteState.has("special")) {
            JsonNode specialNode = remoteState.path("special");

            if (specialNode.has("shutdown")) {
                int shutdownValue = specialNode.path("shutdown").asInt(0);
                return Pair.create(true, shutdownValue);
            }
        }

        return Pair.create(false, 0);
    }

    private Pair<Boolean, Pair<Integer, Integer>> getSwingSpecial() {
        if (remoteState.has("special")) {
            JsonNode specialNode = remoteState.path("special");
            // Requires both swing and stopswing; this and getSwingOnlySpecial never both return
            // true, and a special holding only stopswing matches neither.
            if (specialNode.has("swing") && specialNode.has("stopswing")) {
                int swing = specialNode.path("swing").asInt(0);
                int stopSwing = specialNode.path("stopswing").asInt(0);
                return Pair.create(true, Pair.create(swing, stopSwing));
            }
        }
        return Pair.create(false, Pair.create(0, 0));
    }

    private Pair<Boolean, Integer> getSwingOnlySpecial() {
        if (remoteState.has("special")) {
            JsonNode specialNode = remoteState.path("special");
            // Matches a swing code with no stop code; callers test this first.
            if (specialNode.has("swing") && !specialNode.has("stopswing")) {
                int swing = specialNode.path("swing").asInt(0);
                return Pair.create(true, swing);
            }
        }
        return Pair.create(false, 0);
    }


    //快捷开机：制冷，低风，温度不高于26度（根据设置温度范围判断）
    public final void applyCoolLowFanPreset() {
        // Starts from the reported mode, forces the cool work mode, caps the temperature at 26 and
        // picks low fan when supported, then marks the request as a shortcut.
        JsonNode coolFeatures = remoteState.path("cool").path("features");
        int minTemperature = coolFeatures.path("min_temperature").asInt(0);
        int maxTemperature = coolFeatures.path("max_temperature").asInt(0);
        boolean upDownSwing = coolFeatures.path("up_down_swing").asBoolean(false);
        boolean leftRightSwing = coolFeatures.path("left_right_swing").asBoolean(false);
        boolean fanSpeedLowSupported = coolFeatures.path("fan_speed_low").asBoolean(false);
        int targetTemperature = -1;
        // With 16 to 30 the target is 26; with 16 to 24 it is 24; when both limits are equal that
        // one value is used; without a usable range the temperature field is left as reported.
        if ((minTemperature != 0 || maxTemperature != 0) && maxTemperature >= minTemperature) {
            if (maxTemperature == minTemperature) {
                targetTemperature = minTemperature;
            } else {
                targetTemperature = Math.min(maxTemperature, 26);
            }
        }
        int bitSwingRaw = lastStatus.path("mode").asInt(0);

        // Clearing 0x70 and setting 0x10 selects cool; with a reported 0 and a target of 26 the
        // value becomes 0x1A.
        bitSwingRaw &= 0xff8f;
        bitSwingRaw |= 0x10;// 制冷模式
        if (targetTemperature != -1) {
            bitSwingRaw &= 0xfff0; // 清除低4位温度
            bitSwingRaw |= (targetTemperature - 16);
        }
        // Clearing the 0x0E00 bits and setting 0x200 selects low fan: 0x1A becomes 0x21A.
        if (fanSpeedLowSupported) {
            bitSwingRaw &= 0xf1ff;//低风
            bitSwingRaw |= 0x200;
        }
        ObjectNode request = JsonUtils.newObjectNode();
        request.put("is_shortcut", true);

        Pair<Boolean, Integer> swingOnlySpecial = getSwingOnlySpecial();
        // Special swing codes start swinging through the swing keys; otherwise the up-down swing
        // bit 0x80 is set, or failing that the left-right bit 0x100, turning 0x21A into 0x29A.
        if (swingOnlySpecial.first) {
            request.put("swing", swingOnlySpecial.second);
        } else {
            Pair<Boolean, Pair<Integer, Integer>> swingSpecial = getSwingSpecial();
            if (swingSpecial.first) {
                Pair<Integer, Integer> second = swingSpecial.second;
                request.put("swing", second.first);
                request.put("stopswing", 0);
            } else {
                if (upDownSwing) {
                    bitSwingRaw &= 0xff7f;
                    bitSwingRaw |= 0x80;
                } else if (leftRightSwing) {
                    bitSwingRaw &= 0xfeff;
                    bitSwingRaw |= 0x100;
                }
            }
        }
        request.put("mode", bitSwingRaw);
        sendCommand(request);
    }

    //快捷开机：制冷，自动风，温度不高于24度（根据设置温度范围判断）
    public final void applyCoolAutoFanPreset() {
        // Same steps as the low-fan preset but caps the temperature at 24 and clears the fan bits
        // for auto fan; an unsupported auto fan keeps the reported fan bits.
        JsonNode coolFeatures = remoteState.path("cool").path("features");
        int minTemperature = coolFeatures.path("min_temperature").asInt(0);
        int maxTemperature = coolFeatures.path("max_temperature").asInt(0);
        boolean upDownSwing = coolFeatures.path("up_down_swing").asBoolean(false);
        boolean leftRightSwing = coolFeatures.path("left_right_swing").asBoolean(false);
        boolean fanSpeedAutoSupported = coolFeatures.path("fan_speed_auto").asBoolean(false);


        int targetTemperature = -1;
        if ((minTemperature == 0 && maxTemperature == 0) || maxTemperature < minTemperature) {
            targetTemperature = -1;
        } else {
            if (maxTemperature == minTemperature) {
                targetTemperature = minTemperature;
            } else {
                targetTemperature = Math.min(maxTemperature, 24);
            }
        }
        int bitSwingRaw = lastStatus.path("mode").asInt(0);

        bitSwingRaw &= 0xff8f;
        bitSwingRaw |= 0x10;  // 制冷模式
        if (targetTemperature != -1) {
            bitSwingRaw &= 0xfff0; // 清除低4位温度
            bitSwingRaw |= (targetTemperature - 16);
        }
        if (fanSpeedAutoSupported) {
            // Clearing 0x0E00 leaves the fan field 0, the same code setFanSpeed uses for auto.
            bitSwingRaw &= 0xf1ff;  // 自动风速
        }
        ObjectNode request = JsonUtils.newObjectNode();
        request.put("is_shortcut", true);

        Pair<Boolean, Integer> swingOnlySpecial = getSwingOnlySpecial();
        if (swingOnlySpecial.first) {
            request.put("swing", swingOnlySpecial.second);
        } else {
            Pair<Boolean, Pair<Integer, Integer>> specialPair = getSwingSpecial();
            if (specialPair.first) {
                Pair<Integer, Integer> second = specialPair.second;
                request.put("swing", second.first);
                request.put("stopswing", 0);
            } else {
                if (upDownSwing) {
                    bitSwingRaw &= 0xff7f;
                    bitSwingRaw |= 0x80;
                } else if (leftRightSwing) {
                    bitSwingRaw &= 0xfeff;
                    bitSwingRaw |= 0x100;
                }
            }
        }
        request.put("mode", bitSwingRaw);
        sendCommand(request);
    }

    //快捷开机-睡眠
    // 制冷，自动风，温度不高于26度（根据设置温度范围判断）
    public final void applyCoolSleepPreset() {
        // Differs from applyCoolAutoFanPreset only in the 26-degree cap.
        JsonNode coolFeatures = remoteState.path("cool").path("features");
        int minTemperature = coolFeatures.path("min_temperature").asInt(0);
        int maxTemperature = coolFeatures.path("max_temperature").asInt(0);
        boolean upDownSwing = coolFeatures.path("up_down_swing").asBoolean(false);
        boolean leftRightSwing = coolFeatures.path("left_right_swing").asBoolean(false);
        boolean fanSpeedAutoSupported = coolFeatures.path("fan_speed_auto").asBoolean(false);
        int targetTemperature = -1;
        if ((minTemperature == 0 && maxTemperature == 0) || maxTemperature < minTemperature) {
            targetTemperature = -1;
        } else {
            if (maxTemperature == minTemperature) {
                targetTemperature = minTemperature;
            } else {
                targetTemperature = Math.min(maxTemperature, 26);
            }
        }
        int bitSwingRaw = lastStatus.path("mode").asInt(0);

        bitSwingRaw &= 0xff8f;
        bitSwingRaw |= 0x10;   // 制冷模式
        if (targetTemperature != -1) {
            bitSwingRaw &= 0xfff0; // 清除低4位温度
            bitSwingRaw |= (targetTemperature - 16);
        }
        if (fanSpeedAutoSupported) {
            bitSwingRaw &= 0xf1ff;  // 自动风速
        }
        ObjectNode request = JsonUtils.newObjectNode();
        request.put("is_shortcut", true);


        Pair<Boolean, Integer> swingOnlySpecial = getSwingOnlySpecial();
        if (swingOnlySpecial.first) {
            request.put("swing", swingOnlySpecial.second);
        } else {
            Pair<Boolean, Pair<Integer, Integer>> specialPair = getSwingSpecial();
            if (specialPair.first) {
                Pair<Integer, Integer> second = specialPair.second;
                request.put("swing", second.first);
                request.put("stopswing", 0);
            } else {
                if (upDownSwing) {
                    bitSwingRaw &= 0xff7f;
                    bitSwingRaw |= 0x80;
                } else if (leftRightSwing) {
                    bitSwingRaw &= 0xfeff;
                    bitSwingRaw |= 0x100;
                }
            }
        }

        request.put("mode", bitSwingRaw);
        sendCommand(request);
    }

    //快捷开机：制冷，优先高风，温度取最低设置温度（不低于16度）
    public final void applyCoolMixedPreset() {
        // Forces cool, uses the lowest allowed temperature and picks the strongest available fan
        // in the order high, auto, medium, low before applying swing.
        JsonNode coolFeatures = remoteState.path("cool").path("features");

        int minTemperature = coolFeatures.path("min_temperature").asInt(0);
        int maxTemperature = coolFeatures.path("max_temperature").asInt(0);

        boolean upDownSwing = coolFeatures.path("up_down_swing").asBoolean(false);
        boolean leftRightSwing = coolFeatures.path("left_right_swing").asBoolean(false);

        boolean fanAutoSupported = coolFeatures.path("fan_speed_auto").asBoolean(false);
        boolean fanLowSupported = coolFeatures.path("fan_speed_low").asBoolean(false);
        boolean fanMediumSupported = coolFeatures.path("fan_speed_medium").asBoolean(false);
        boolean fanHighSupported = coolFeatures.path("fan_speed_high").asBoolean(false);

        int targetTemperature = -1;
        if ((minTemperature == 0 && maxTemperature == 0) || maxTemperature < minTemperature) {
            targetTemperature = -1;
        } else {
            if (maxTemperature == minTemperature) {
                targetTemperature = minTemperature;
            } else {
                // With a 16 to 30 range this gives 16; a minimum below 16 is raised to 16, the
                // lowest value the nibble can hold.
                targetTemperature = Math.max(minTemperature, 16);
            }
        }

        int bitField = lastStatus.path("mode").asInt(0);
        //进入制冷模式
        bitField &= 0xff8f;
        bitField |= 0x10;
        if (targetTemperature != -1) {
            bitField &= 0xfff0;
            bitField |= (targetTemperature - 16);
        }
        // From the same base, auto clears 0x0E00, and low, medium and high set 0x200, 0x600 and
        // 0xA00; if no speed is supported the reported fan bits are kept.
        int autoSpeed = bitField & 0xf1ff;

        int lowSpeed = autoSpeed | 0x200;
        int mediumSpeed = autoSpeed | 0x600;
        int highSpeed = autoSpeed | 0xa00;

        int fanSpeedChoice = bitField;
        if (fanHighSupported) {
            fanSpeedChoice = highSpeed;
        } else if (fanAutoSupported) {
            fanSpeedChoice = autoSpeed;
        } else if (fanMediumSupported) {
            fanSpeedChoice = mediumSpeed;
        } else if (fanLowSupported) {
            fanSpeedChoice = lowSpeed;
        }

        ObjectNode request = JsonUtils.newObjectNode();
        request.put("is_shortcut", true);

        Pair<Boolean, Integer> swingOnly = getSwingOnlySpecial();
        if (swingOnly.first) {
            request.put("swing", swingOnly.second);
        } else {
            Pair<Boolean, Pair<Integer, Integer>> swing = getSwingSpecial();
            if (swing.first) {
                Pair<Integer, Integer> swingPair = swing.second;
                request.put("swing", swingPair.first);
                request.put("stopswing", 0);
            } else {
                if (upDownSwing) {
                    fanSpeedChoice &= 0xff7f;
                    fanSpeedChoice |= 0x80;
                } else if (leftRightSwing) {
                    fanSpeedChoice &= 0xfeff;
                    fanSpeedChoice |= 0x100;
                }
            }
        }
        // Swing bits are applied to the chosen fan variant, so both fields reach the device in one
        // mode value.
        request.put("mode", fanSpeedChoice);
        sendCommand(request);
    }

}
