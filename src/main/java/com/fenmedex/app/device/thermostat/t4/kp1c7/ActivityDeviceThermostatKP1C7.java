/*
 * Shows and controls one thermostat. onStatusUpdated copies each JSON status report into the views
 * and keeps sys_lock, while taps on power, key lock, fan, mode and target temperature send small
 * JSON objects through sendCommand or sendSetting. The dialogs read the inherited lastStatus, so
 * their preselection and limits come from the latest report. sys_lock is checked on each tap
 * before any dialog opens. The parameter screen is started with request code 18, and
 * onActivityResult hands its returned JSON to setPendingCommand.
 */
package com.fenmedex.app.device.thermostat.t4.kp1c7;

import activity.BaseDeviceActivity;

import app.binding.FanSetPopupBinding;
import app.binding.ThermostatBinding5;
import app.binding.ThermostatSetModeBinding;
import app.binding.ThermostatSetTempPopupBinding;
import app.binding.ViewPopMenuDeviceThermostatBinding;

import android.content.Intent;
import android.graphics.Color;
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
import com.fenmedex.app.device.thermostat.t4.ActivityDeviceThermostatT4SmartConfig;

import app.util.CommonUtils;
import helper.ActivityHelper;
import log.DebugLog;
import util.JsonUtils;
import util.PickerUtils;

import java.util.ArrayList;
import java.util.Locale;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class ActivityDeviceThermostatKP1C7 extends BaseDeviceActivity {

    public ThermostatBinding5 binding;
    // 7: all functions locked, 3: only the power switch is usable
    public int sysLock = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first; initTitle then reads the inherited device field, and
        // bindClickListeners needs binding to be inflated before it attaches listeners to its
        // views.
        super.onCreate(savedInstanceState);
        binding = ThermostatBinding5.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindClickListeners();
        initTitle();
    }

    private void initTitle()
    {
        setTitle(device.name);
    }

    private void bindClickListeners()
    {
        binding.layoutTargetTemp.setOnClickListener(this::onTempClick);
        binding.buttonFan.setOnClickListener(this::onFanSpeedClick);
        binding.buttonLock.setOnClickListener(this::onKeyLockClick);
        binding.buttonMode.setOnClickListener(this::onModeClick);
        binding.buttonPower.setOnClickListener(this::onCloseClick);
    }

    @Override
    public boolean supportsLocalControl() { return true; }

    /**
     * Refused with a toast at lock levels 7 and 3; otherwise the button is debounced and the speed
     * sheet opens.
     */
    private void onFanSpeedClick(View view)
    {
        if (sysLock == 7) {
            ToastUtils2.show(this, getString(R.string.text_function_locked));
            return;
        }
        else if(sysLock==3){
            ToastUtils2.show(this, getString(R.string.text_fuction_locked_only_switch));
            return;
        }

        CommonUtils.debounceClick(binding.buttonFan);
        showFanSpeedDialog();
    }

    private void onKeyLockClick(View view)
    {
        if (sysLock == 7) {
            ToastUtils2.show(this, getString(R.string.text_function_locked));
            return;
        }
        else if(sysLock==3){
            ToastUtils2.show(this, getString(R.string.text_fuction_locked_only_switch));
            return;
        }
        CommonUtils.debounceClick(binding.buttonLock);
        // Toggles from the last reported state rather than from the button. A missing is_key_lock
        // counts as unlocked, so the first tap sends true.
        boolean isKeyLock = lastStatus.path("is_key_lock").asBoolean(false);
        sendCommand(JsonUtils.newObjectNode().put("is_key_lock", !isKeyLock));
    }

    private void onModeClick(View view)
    {
        if (sysLock == 7) {
            ToastUtils2.show(this, getString(R.string.text_function_locked));
            return;
        }
        else if(sysLock==3){
            ToastUtils2.show(this, getString(R.string.text_fuction_locked_only_switch));
            return;
        }
        CommonUtils.debounceClick(binding.buttonMode);
        showModeDialog();
    }

    public final void onTempClick(View view)
    {
        if (sysLock == 7) {
            ToastUtils2.show(this, getString(R.string.text_function_locked));
            return;
        }
        else if(sysLock==3){
            ToastUtils2.show(this, getString(R.string.text_fuction_locked_only_switch));
            return;
        }
        CommonUtils.debounceClick(binding.layoutTargetTemp);
        showTempDialog();
    }

    /**
     * Only lock level 7 blocks power, so level 3 still lets the user switch the unit. The button
     * is selected while the unit is on, so k_close true is sent to turn it off and false to turn
     * it on.
     */
    private void onCloseClick(View view)
    {
        if (sysLock == 7) {
            ToastUtils2.show(this, getString(R.string.text_function_locked));
            return;
        }
        CommonUtils.debounceClick(binding.buttonPower);
        boolean isOn = binding.buttonPower.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("k_close", isOn));
    }

    @Override
    public void onStatusUpdated(JsonNode rsp) {

        DebugLog.debugObject("kd5p5 rsp:" + rsp);

        // k_close is an off flag. A missing field defaults to off, so isOn stays false until the
        // device reports k_close false.
        boolean isOn = !rsp.path("k_close").asBoolean(true);
        // Runs before the mode check below, which re-enables the target temperature only in
        // constant mode.
        updateControls(isOn);

        // Kept for the tap handlers. A missing field means level 0, which blocks nothing.
        sysLock = rsp.path("sys_lock").asInt(0);

        int mode = rsp.path("mode").asInt(ThermostatMode.CONSTANT.value);
        ThermostatMode modeEnum = ThermostatMode.fromValue(mode);
        binding.textViewMode.setText(modeEnum.getLabel());
        // updateControls has just disabled the target temperature, so it stays disabled in
        // intelligent or unknown mode and while the unit is off.
        if (mode == ThermostatMode.CONSTANT.value) {
            binding.layoutTargetTemp.setEnabled(isOn);
        }

        boolean isKeyLock = rsp.path("is_key_lock").asBoolean(false);
        binding.buttonLock.setSelected(isKeyLock);
        PickerUtils.setImageLevel(binding.buttonLock, isKeyLock ? 1 : 0);


        double sw = rsp.path("sw").asDouble(0);
        // The cast truncates, e.g. 23.8 is shown as 23.
        binding.textViewActualTemperature.setText(String.valueOf((int)sw));
        int tempStatus = rsp.path("temp_status").asInt(0);
        // The label shows temp_status, while the temperature picker starts from hw_temp_set.
        binding.textTargetTemp.setText(String.format(Locale.getDefault(),"%d ℃" , tempStatus));

        int fanSpeed = rsp.path("fan_speed").asInt(0);
        PickerUtils.setImageLevel(binding.buttonFan, fanSpeed);

        // cool_heat 0 is the mode the parameter screen labels as heating, and it gets the orange
        // background. Any other value uses the theme colour.
        if (rsp.path("cool_heat").asInt(0) == 0) {

            binding.contentLayout.setBackgroundColor(Color.parseColor("#eb6d00"));
        } else {
            binding.contentLayout.setBackgroundColor(getResources().getColor(R.color.theme_color_primary));
        }

    }

    /**
     * Power stays enabled so a switched-off unit can be turned back on, while lock, fan and mode
     * follow isOn. The lock selection is cleared here and then set again from is_key_lock by
     * onStatusUpdated.
     */
    private void updateControls(boolean isOn)
    {
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(isOn);

        binding.buttonLock.setEnabled(isOn);
        binding.buttonLock.setSelected(false);

        binding.buttonFan.setEnabled(isOn);

        binding.buttonMode.setEnabled(isOn);
        binding.buttonMode.setSelected(isOn);

        binding.layoutTargetTemp.setEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The sheet opens and the item is still passed on to the base class.
        if (id == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showMoreMenu()
    {
        ViewPopMenuDeviceThermostatBinding contentBinding = ViewPopMenuDeviceThermostatBinding.inflate(LayoutInflater.from(this));
        contentBinding.textHoliday.setVisibility(View.GONE);
        contentBinding.textMessage.setVisibility(View.GONE);

        BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
        sheetDialog.setContentView(contentBinding.getRoot());
        sheetDialog.show();

        // Read once when the sheet opens and shadows the field, so a status update while the sheet
        // is showing does not change these checks. Smart config is blocked at levels 7 and 3, and
        // parameters also at level 2.
        int sysLock = lastStatus.path("sys_lock").asInt(0);

        contentBinding.textDevInfo.setOnClickListener(v -> {
            openDeviceInfo();
            sheetDialog.dismiss();
        });
        contentBinding.textSmart.setOnClickListener(v -> {
            if (sysLock == 7 || sysLock == 3) {
                ToastUtils2.show(this, getString(R.string.text_function_locked));
            } else {
                openSmartConfig();
                sheetDialog.dismiss();
            }
        });
        contentBinding.textParam.setOnClickListener(v -> {
            if (sysLock == 7 || sysLock == 3 || sysLock == 2) {
                ToastUtils2.show(this, getString(R.string.text_function_locked));
            } else {
                openArgumentSettings();
                sheetDialog.dismiss();
            }
        });
        contentBinding.textCancel.setOnClickListener(v -> sheetDialog.dismiss());
    }

    private void showModeDialog()
    {
        ThermostatSetModeBinding modeBinding = ThermostatSetModeBinding.inflate(LayoutInflater.from(this));
        int mode = lastStatus.path("mode").asInt(ThermostatMode.CONSTANT.value);
        // A mode other than 0 or 1 leaves both options unselected.
        modeBinding.textConstantMode.setSelected(mode == ThermostatMode.CONSTANT.value);
        modeBinding.textSmartMode.setSelected(mode == ThermostatMode.INTELLIGENT.value);

        BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
        sheetDialog.setContentView(modeBinding.getRoot());
        sheetDialog.show();

        modeBinding.textConstantMode.setOnClickListener(v -> {
            sendSetting("mode", ThermostatMode.CONSTANT.value);
            sheetDialog.dismiss();
        });
        modeBinding.textSmartMode.setOnClickListener(v -> {
            sendSetting("mode", ThermostatMode.INTELLIGENT.value);
            sheetDialog.dismiss();
        });
    }

    /**
     * Wraps one key and value in a one-field JSON command, e.g. ("fan_speed", 2) sends
     * {"fan_speed":2}.
     */
    public final void sendSetting(String key, int value)
    {
        sendCommand(JsonUtils.newObjectNode().put(key, value));
    }

    public final void showFanSpeedDialog()
    {
        FanSetPopupBinding fanBinding = FanSetPopupBinding.inflate(LayoutInflater.from(this));
        int fanSpeed = lastStatus.path("fan_speed").asInt(0);
        // Speeds 0 to 2 select the three fixed rows and 3 selects auto. Any other value selects
        // none.
        fanBinding.fanOneText.setSelected(fanSpeed == 0);
        fanBinding.fanTwoText.setSelected(fanSpeed == 1);
        fanBinding.fanThreeText.setSelected(fanSpeed == 2);
        fanBinding.fanAutoText.setSelected(fanSpeed == 3);

        BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
        sheetDialog.setContentView(fanBinding.getRoot());
        sheetDialog.show();

        fanBinding.fanOneText.setOnClickListener(v -> {
            sendSetting("fan_speed", 0);
            sheetDialog.dismiss();
        });
        fanBinding.fanTwoText.setOnClickListener(v -> {
            sendSetting("fan_speed", 1);
            sheetDialog.dismiss();
        });
        fanBinding.fanThreeText.setOnClickListener(v -> {
            sendSetting("fan_speed", 2);
            sheetDialog.dismiss();
        });
        fanBinding.fanAutoText.setOnClickListener(v -> {
            sendSetting("fan_speed", 3);
            sheetDialog.dismiss();
        });
    }

    public final void showTempDialog()
    {
        ThermostatSetTempPopupBinding tempBinding = ThermostatSetTempPopupBinding.inflate(LayoutInflater.from(this));

        // Together these checks keep the start value within 5..40, so a missing hw_temp_set (0)
        // starts at 5.
        int targetTemp = lastStatus.path("hw_temp_set").asInt(0);
        if (targetTemp < 2) targetTemp = 2;
        if (targetTemp > 40) targetTemp = 40;
        if (targetTemp < 5) targetTemp = 5;

        int minTemp ;
        int maxTemp;
        // Heating (cool_heat 0) runs from 5 up to the heat upper limit in bg_cfg[1]. Cooling runs
        // from the cool lower limit in bg_cfg[3] up to 40.
        if (lastStatus.path("cool_heat").asInt(0)==0){
            minTemp = 5;
            maxTemp = lastStatus.path("bg_cfg").path(1).asInt(0);
        }else {
            maxTemp = 40;
            minTemp = lastStatus.path("bg_cfg").path(3).asInt(0);
        }

        ArrayList<String> tempValues = new ArrayList<>();
        // One entry per whole degree, with both ends included. minTemp 5 and maxTemp 30 give 26
        // strings, and a target of 22 selects index 22 - 5 = 17.
        for (int i = 0; i <= maxTemp - minTemp; i++) {
            tempValues.add(String.valueOf(minTemp + i));
        }
        BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
        sheetDialog.setContentView(tempBinding.getRoot());
        sheetDialog.show();
        tempBinding.horizontalPicker.setData(tempValues);
        tempBinding.horizontalPicker.setCurrentIndex(targetTemp - minTemp);

        tempBinding.cancelText.setOnClickListener(v -> sheetDialog.dismiss());
        tempBinding.okText.setOnClickListener(v -> {
            // The entries are the plain integers built above, so parseInt gives back the picked
            // degree.
            int temp = Integer.parseInt(tempBinding.horizontalPicker.getValue());
            sendSetting("hw_temp_set", temp);
            sheetDialog.dismiss();
        });
    }

    private void openSmartConfig()
    {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatT4SmartConfig.class);
        intent.putExtra("device",device);

        // Same limits as showTempDialog, so the smart schedule gets the range of the current heat
        // or cool mode, with 26 as its default temperature.
        int maxTemp ;
        int minTemp;
        if (lastStatus.path("cool_heat").asInt(0)==0){
            minTemp = 5;
            maxTemp = lastStatus.path("bg_cfg").path(1).asInt(0);
        }else {
            maxTemp = 40;
            minTemp = lastStatus.path("bg_cfg").path(3).asInt(0);
        }
        intent.putExtra("tempLimit",maxTemp);
        intent.putExtra("tempLowerLimit",minTemp);
        intent.putExtra("noConfigDefaultTemp", 26);

        startActivity(intent);
    }

    public final void openArgumentSettings()
    {

        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKP1C7Argument.class);
        // bg_cfg is sent as JSON text together with cool_heat. Request code 18 links the reply to
        // onActivityResult.
        intent.putExtra("args", lastStatus.path("bg_cfg").toString());
        intent.putExtra("cool_heat", lastStatus.path("cool_heat").asInt(0));
        startActivityForResult(intent, 18);

    }

    @Override
    public void applyTheme() {
        ActivityHelper.initToolbar(this,getToolbar());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed reply to request 18 is used. Its args object holds cool_heat and, after
        // any edit, bg_cfg, and it is queued with setPendingCommand. If parsing fails the error is
        // only printed and nothing is queued.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 18) {
                String args = data.getStringExtra("args");
                try {
                    setPendingCommand((ObjectNode) JsonUtils.parse(args));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * The labels are read from string resources when the enum class is first initialised, so they
     * follow the locale in effect at that moment.
     */
    public enum ThermostatMode {
        CONSTANT(0, App.getApp().getString(R.string.text_constant_temp)),
        INTELLIGENT(1,App.getApp().getString(R.string.mode_smart)),
        UNKNOWN(-1,App.getApp().getString(R.string.common_unknown));

        public final int value;
        public final String label;

        ThermostatMode(int value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * 0 and 1 match their modes and -1 matches UNKNOWN directly. Any other value logs an error
         * and also returns UNKNOWN.
         */
        public static ThermostatMode fromValue(int value) {
            for (ThermostatMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            DebugLog.error("模式状态错误");
            return UNKNOWN;
        }
    }
}
