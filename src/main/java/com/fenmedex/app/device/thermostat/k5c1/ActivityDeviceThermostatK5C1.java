/*
 * Shows and controls one thermostat through JSON commands sent with the inherited sendCommand, and
 * redraws its screen from each status object passed to onStatusUpdated. onStatusUpdated stores the
 * reported set point in currentTemp and disables the step buttons at the limits. The throttled add
 * and reduce buttons send one more or one less than currentTemp. The power and lock buttons toggle
 * by reading their own selected state, which the last status set. The argument and smart screens
 * return through onActivityResult with request codes 0xA2 and 0xA3, the holiday screen returns
 * through holidayLauncher, and each result is forwarded to the device as a command.
 */
package com.fenmedex.app.device.thermostat.k5c1;

import helper.ActivityHelper;

import activity.BaseDeviceActivity;

import app.binding.ThermostatK5c1Binding;
import app.binding.ThermostatSetModePopBinding;
import app.binding.ViewPopMenuDeviceThermostatBinding;

import app.log.Logger2;

import app.rx.view.ViewObservables;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.ActivityDeviceSmartConfigV2;
import com.fenmedex.app.device.thermostat.t4.kp1c6.ActivityDeviceThermostatKP1C6Argument;
import com.fenmedex.app.device.thermostat.t4.kp1c6.ActivityDeviceThermostatKP1C6HolidayConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import util.JsonUtils;

import ui.BottomDialog;

public class ActivityDeviceThermostatK5C1 extends BaseDeviceActivity {
    public ThermostatK5c1Binding binding;
    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the activity is started; its result goes to onArgumentResult.
     */
    public final ActivityResultLauncher holidayLauncher;
    /**
     * Set point last reported as temp_status. The add and reduce buttons step from it, so it is
     * only as fresh as the latest status update.
     */
    public int currentTemp;

    @Override
    public boolean supportsLocalControl() {
        return true;
    }

    public ActivityDeviceThermostatK5C1(){
        holidayLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onArgumentResult);
    }


    private void bindListeners() {
        binding.buttonPower.setOnClickListener(this::onPowerClick);
        binding.buttonLock.setOnClickListener(this::onLockClick);
        binding.buttonMode.setOnClickListener(this::onModeClick);
        binding.buttonSmart.setOnClickListener(this::onSmartConfigClick);
        // throttleFirst passes the first click and drops any others within the next 300 ms, so a
        // burst of taps sends a single step; errors are only printed.
        ViewObservables.clicks(binding.buttonReduce).throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).to(bindUntilDestroy()).subscribe(x -> {
            decreaseTemp();
        }, Throwable::printStackTrace);
        ViewObservables.clicks(binding.buttonAdd).throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).to(bindUntilDestroy()).subscribe(x -> {
            increaseTemp();
        }, Throwable::printStackTrace);
    }

    private void setupTitle() {
        setTitle(device.name);
    }

    private void onLockClick(View view) {
        // The selected state mirrors the last reported lock, so sending its negation toggles the
        // lock.
        boolean isKeyLock = binding.buttonLock.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("is_key_lock", !isKeyLock));
    }
    private void onModeClick(View view) {
        showModeDialog();
    }

    private void onPowerClick(View view) {
        // Selected means the last status reported power on, so sending k_close equal to it asks a
        // running device to close and a closed one to open.
        boolean isPowerOn = binding.buttonPower.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("k_close", isPowerOn));
    }

    /**
     * Called first in each status update. The power button stays enabled so a closed device can be
     * switched back on. The lock, smart and limit checks that follow overwrite the selected and
     * enabled states set here, so this call must come before them.
     */
    private void setControlsEnabled(boolean anyDeviceConnected) {
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(anyDeviceConnected);
        binding.buttonLock.setEnabled(anyDeviceConnected);
        binding.buttonLock.setSelected(anyDeviceConnected);
        binding.buttonMode.setEnabled(anyDeviceConnected);
        binding.buttonMode.setSelected(anyDeviceConnected);
        binding.buttonSmart.setEnabled(anyDeviceConnected);
        binding.buttonSmart.setSelected(false);
        binding.buttonAdd.setEnabled(anyDeviceConnected);
        binding.buttonReduce.setEnabled(anyDeviceConnected);
        binding.textModeStatusTips.setEnabled(anyDeviceConnected);
        binding.textTargetTempTips.setEnabled(anyDeviceConnected);
        binding.textTargetTemp.setEnabled(anyDeviceConnected);
    }
    private void showMoreMenu() {
        // 创建
        var v = ViewPopMenuDeviceThermostatBinding.inflate(LayoutInflater.from(this));
        v.textMessage.setVisibility(View.GONE);
        // 显示
        var dialog = new BottomDialog(this);
        dialog.setContentView(v.getRoot());
        dialog.show();

        // 设置
        v.textDevInfo.setOnClickListener(d -> {
            openDeviceInfo();
            dialog.dismiss();
        });
        v.textHoliday.setOnClickListener(d -> {
            openHolidayConfig();
            dialog.dismiss();
        });
        v.textSmart.setOnClickListener(d -> {
            openSmartConfig();
            dialog.dismiss();
        });
        v.textParam.setOnClickListener(d -> {
            openArgument();
            dialog.dismiss();
        });
        v.textCancel.setOnClickListener(d -> {
            dialog.dismiss();
        });
    }

    private void openSmartConfig() {

        // Element 1 of the bg_cfg array serves as the upper temperature limit, here and in
        // onStatusUpdated, and is 0 when absent. The edited configuration returns through
        // onActivityResult with request code 0xA3.
        int topTemp = lastStatus.path("bg_cfg").path(1).asInt(0);
        var intent = new Intent(this, ActivityDeviceSmartConfigV2.class);
        intent.putExtra("args",lastStatus.path("smart_cfg").toString());
        intent.putExtra("tempMax", topTemp);
        startActivityForResult(intent,0xA3);
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, getToolbar());
    }

    public final void openHolidayConfig() {
        var intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKP1C6HolidayConfig.class);
        // Both values default to 0 when missing; the edited setting comes back through
        // holidayLauncher to onArgumentResult.
        intent.putExtra("time",lastStatus.path("xj_hours").asInt());
        intent.putExtra("temp",lastStatus.path("xj_temp_set").asInt());
        holidayLauncher.launch(intent);
    }
    /**
     * 增加设定温度
     */
    public final void increaseTemp() {
        // Example: with currentTemp 20 this sends hw_temp_set 21. The displayed target changes
        // only when the next status reports it.
        sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", currentTemp + 1));

    }

    /**
     * 减少设定温度
     */
    public final void decreaseTemp() {
        sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", currentTemp - 1));
    }

    public final void onSmartConfigClick(View view) {
        openSmartConfig();
    }
    public final void onArgumentResult(ActivityResult result){
        // Only an OK result carrying data is used. The setting extra is cast to an ObjectNode and
        // sent unchanged as the command.
        if(result.getResultCode() == Activity.RESULT_OK && null!=result.getData()){
            var x = (ObjectNode) result.getData().getSerializableExtra("setting");
            sendCommand(x);
        }
    }

    public final void openArgument() {
        var intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKP1C6Argument.class);
        // bg_cfg is passed as JSON text, and the edited text returns under args with request code
        // 0xA2.
        intent.putExtra("args",lastStatus.path("bg_cfg").toString());
        intent.putExtra("type",device.type);
        intent.putExtra("hideFloorShowSet", true);

        startActivityForResult(intent,0xA2);
    }

    public final void showModeDialog() {
        var x = ThermostatSetModePopBinding.inflate(LayoutInflater.from(this));
        var dialog = new BottomDialog(this);
        dialog.setContentView(x.getRoot());
        dialog.setStyle(0);
        dialog.show();
        // Mode codes sent are 0 for constant, 1 for smart and 2 for holiday. onStatusUpdated reads
        // the same codes for the image level and the smart button.
        x.buttonConstant.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("mode", 0));
            dialog.dismiss();
        });
        x.buttonSmart.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("mode", 1));
            dialog.dismiss();
        });
        x.buttonHoliday.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("mode", 2));
            dialog.dismiss();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && data != null) {
            // The argument screen's JSON object is sent as is. A parse failure is only printed,
            // and nothing is sent.
            if (requestCode == 0xA2) {
                String arg = data.getStringExtra("args");
                try {
                    sendCommand((ObjectNode) JsonUtils.parse(arg));

                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }else if(requestCode == 0xA3){
                String arg = data.getStringExtra("args");

                try {
                    // The smart configuration comes back as a bare JSON array, so it is wrapped as
                    // {"smart_cfg": [...]} before sending.
                    var rootNode = (ArrayNode) JsonUtils.parse(arg);

                    var obj = JsonUtils.newObjectNode();
                    obj.set("smart_cfg", rootNode);
                    sendCommand(obj);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before bindListeners runs, because every listener there
        // dereferences it.
        binding = ThermostatK5c1Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
        setupTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        Logger2.debugObject("k5c1 rsp:"+status);
        // k_close defaults to true, so a status without it is treated as powered off.
        boolean isPowerOn = !status.path("k_close").asBoolean(true);
        setControlsEnabled(isPowerOn);

        int sw = status.path("sw").asInt(0);
        // Only the low byte is compared: 0x7e shows F and 0x7f shows N, so sw 0x17e also shows F.
        // Any other value shows the whole, unmasked sw; for example, sw 23 shows 23.
        int cfg =sw & 0xFF;

        if (cfg == 0x7e) {
            binding.textCurrentTemp.setText("F");
        }else if(cfg == 0x7f){
            binding.textCurrentTemp.setText("N");
        }else
            binding.textCurrentTemp.setText(String.valueOf(sw));

        int tempSet = status.path("temp_status").asInt(0);
        currentTemp = tempSet;
        binding.textTargetTemp.setText(String.valueOf(tempSet));

        int mode = status.path("mode").asInt(0);
        binding.imageModeStatus.setImageLevel(mode);
        binding.imageModeStatus.setSelected(isPowerOn);
        // Overrides the false set by setControlsEnabled, so the smart button lights only in mode
        // 1.
        binding.buttonSmart.setSelected(mode == 1);

        boolean isHeat = status.path("is_heat").asBoolean(false);
        binding.imageHeat.setSelected(isPowerOn && isHeat);

        boolean isLocked = status.path("is_key_lock").asBoolean(false);
        binding.buttonLock.setSelected(isLocked);
        // The lock icon lights only when the device is both powered on and locked.
        binding.imageLock.setSelected(isPowerOn && isLocked);

        int topTemp = status.path("bg_cfg").path(1)
                .asInt(0);
        // The limits only disable buttons that setControlsEnabled just enabled. For example, with
        // bg_cfg [x, 30] and temp_status 30, add is disabled, and at 2 or below reduce is
        // disabled. If bg_cfg is missing, topTemp is 0, so add is disabled for any non-negative
        // set point.
        if (currentTemp <= 2) {
            binding.buttonReduce.setEnabled(false);
        }
        if (currentTemp >= topTemp) {
            binding.buttonAdd.setEnabled(false);
        }
    }
}
