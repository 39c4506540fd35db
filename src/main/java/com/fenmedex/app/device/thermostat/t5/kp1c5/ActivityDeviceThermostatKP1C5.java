/*
 * Shows and controls one thermostat model from the status JSON it receives and the JSON commands
 * it sends. Each status update in onStatusUpdated redraws power, current and target temperature,
 * smart and heating animations, key lock, antifreeze and next-timer text, and sets which buttons
 * are enabled. Button taps and dialog choices each build a small ObjectNode and pass it to
 * sendCommand, mostly deriving the new value from the button's selected state or from lastStatus.
 * A bottom menu opens settings screens, and onActivityResult turns their results into further
 * commands.
 */
package com.fenmedex.app.device.thermostat.t5.kp1c5;

import app.rx.view.ViewObservables;

import app.api.DeviceStatsApi;

import activity.BaseDeviceActivity;

import app.binding.FastModeSetDialogBinding;
import app.binding.ThermostatBottomWindowBinding;
import app.binding.ThermostatBinding4;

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
import com.fenmedex.app.device.ActivityDeviceAlarmMsg;
import com.fenmedex.app.device.ActivityDeviceParamSetting;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatSmartConfig;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatTempDataStatistics;
import com.fenmedex.app.device.thermostat.t5.ActivityDeviceThermostatT5AntifreezeSet;

import log.DebugLog;
import app.util.TimerCode;

import helper.ActivityHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceThermostatKP1C5 extends BaseDeviceActivity {

    /**
     * Inflated in onCreate before any other method touches it, so every listener and status
     * handler assumes it is non-null.
     */
    public ThermostatBinding4 binding;

    /**
     * Loaded from R.array.smart_config_time and indexed by day values decoded from next_time, so
     * those values must be valid indices into this array.
     */
    public String[] weekNames;
    /**
     * Both drawables are taken from the layout's image views in initViews, so those views must
     * hold animation drawables or the casts fail.
     */
    public AnimationDrawable smartAnimation;
    public AnimationDrawable heatAnimation;

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, getToolbar());
    }

    @Override
    public boolean supportsLocalControl() {
        // Returning false reports that this model has no local control path, only the command path
        // used below.
        return false;
    }

    private void bindListeners() {
        binding.buttonPower.setOnClickListener(this::togglePower);
        binding.buttonLock.setOnClickListener(this::toggleKeyLock);
        binding.buttonMode.setOnClickListener(this::onPresetClick);
        binding.buttonSmart.setOnClickListener(this::toggleSmartMode);
        // throttleFirst keeps the first tap and drops further taps for 300 ms, so a burst of taps
        // changes the target by one step rather than several.
        ViewObservables.clicks(binding.buttonReduce).throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).to(bindUntilDestroy()).subscribe((unit) -> decreaseTemp(), Throwable::printStackTrace);
        ViewObservables.clicks(binding.buttonAdd).throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).to(bindUntilDestroy()).subscribe((unit) -> increaseTemp(), Throwable::printStackTrace);


    }

    private void initViews() {
        weekNames = getResources().getStringArray(R.array.smart_config_time);
        smartAnimation = (AnimationDrawable) binding.imageAnimation.getDrawable();
        heatAnimation = (AnimationDrawable) binding.animationWaterValue.getDrawable();
    }

    private void initTitle() {
        getToolbar().setTitle(device.name);
    }

    /**
     * The selected state mirrors power-on (set in updatePowerState), so sending k_close equal to
     * it inverts power: selected true sends k_close true and turns the unit off.
     */
    private void togglePower(View view) {
        boolean isOpen = binding.buttonPower.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("k_close", isOpen));
    }

    private void toggleKeyLock(View view) {
        // Sends the negation of the displayed lock state; the button is only redrawn when the next
        // status arrives.
        boolean isLock = binding.buttonLock.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("is_key_lock", !isLock));
    }

    private void onPresetClick(View view) {
        showTempPresetDialog();
    }

    private void toggleSmartMode(View view) {
        boolean isSmartOn = binding.buttonSmart.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("is_smart_on", !isSmartOn));
    }

    /**
     * The new setpoint is derived from temp_status in lastStatus, not from the displayed text:
     * temp_status 20 sends hw_temp_set 19. A missing field counts from 0, but onStatusUpdated
     * disables this button at or below 5.
     */
    private void decreaseTemp() {
        int currentTemp = lastStatus.path("temp_status").asInt(0);
        int newTemp = currentTemp - 1;
        ObjectNode payload = JsonUtils.newObjectNode().put("hw_temp_set", newTemp);
        sendCommand(payload);
    }

    /**
     * Mirror of decreaseTemp: temp_status 20 sends hw_temp_set 21; onStatusUpdated disables the
     * button at or above 35.
     */
    private void increaseTemp() {
        int currentTemp = lastStatus.path("temp_status").asInt(0);
        int newTemp = currentTemp + 1;
        ObjectNode payload = JsonUtils.newObjectNode().put("hw_temp_set", newTemp);
        sendCommand(payload);
    }

    private void updatePowerState(boolean powerOn) {
        // Power stays tappable even when off so the user can turn it back on, while mode and lock
        // are enabled only with power on.
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(powerOn);
        binding.buttonMode.setEnabled(powerOn);
        binding.buttonMode.setSelected(powerOn);
        binding.buttonLock.setEnabled(powerOn);
        // Clears the lock highlight; onStatusUpdated sets it again from is_key_lock afterwards, so
        // that later call must stay after this one.
        binding.buttonLock.setSelected(false);
    }

    /**
     * Each preset sends a fixed hw_temp_set and closes the dialog: sleep 18, leave home 5,
     * comfortable 24, energy save 20.
     */
    private void showTempPresetDialog() {
        FastModeSetDialogBinding dialogBinding = FastModeSetDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setMode(0);
        dialog.show();

        dialogBinding.buttonSleep.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", 18));
            dialog.dismiss();
        });
        dialogBinding.buttonLeaveHome.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", 5));
            dialog.dismiss();
        });
        dialogBinding.buttonComfortable.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", 24));
            dialog.dismiss();
        });
        dialogBinding.buttonEnergySave.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", 20));
            dialog.dismiss();
        });
    }

    public final void showMoreMenu() {
        ThermostatBottomWindowBinding bottomWindowBinding = ThermostatBottomWindowBinding.inflate(LayoutInflater.from(this));
        BottomDialog bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(bottomWindowBinding.getRoot());
        bottomSheetDialog.show();

        //hide锁和监听入口
        bottomWindowBinding.layoutLock.setVisibility(View.GONE);
        bottomWindowBinding.textTempMonitor.setVisibility(View.GONE);
        bottomWindowBinding.textAlarmMsg.setVisibility(View.GONE);

        bottomWindowBinding.textAntifreezeConfig.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityDeviceThermostatT5AntifreezeSet.class);
            // Passes the current antifreeze flag so the next screen starts from the device's
            // state, defaulting to false when absent.
            intent.putExtra("is_antif_on", lastStatus.path("is_antif_on").asBoolean(false));
            intent.putExtra("device", device);
            startActivity(intent);
            bottomSheetDialog.dismiss();
        });
        bottomWindowBinding.textSmartConfig.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityDeviceThermostatSmartConfig.class);
            intent.putExtra("device", device);
            intent.putExtra("type", device.type);
            intent.putExtra("work_mode", lastStatus.path("work_mode").asInt(0));
            startActivity(intent);
            bottomSheetDialog.dismiss();
        });
        bottomWindowBinding.textParamSet.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityDeviceParamSetting.class);
            // bg_cfg is passed as the JSON text of that node, and the other values as ints
            // defaulting to 0; the result comes back under request code 0xa1.
            intent.putExtra("bg_cfg", lastStatus.path("bg_cfg").toString());
            intent.putExtra("bl_on", lastStatus.path("bl_on").asInt(0));
            intent.putExtra("bl_off", lastStatus.path("bl_off").asInt(0));
            intent.putExtra("sleep_timer", lastStatus.path("sleep_cl_t").asInt(0));
            intent.putExtra("device", device);
            startActivityForResult(intent, 0xa1);
            bottomSheetDialog.dismiss();
        });
        bottomWindowBinding.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            bottomSheetDialog.dismiss();
        });
        bottomWindowBinding.textAlarmMsg.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, ActivityDeviceAlarmMsg.class);
            intent.putExtra("sn", device.id);
            startActivityForResult(intent, 8);
            bottomSheetDialog.dismiss();
        });

        bottomWindowBinding.textDataStatistics.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityDeviceThermostatTempDataStatistics.class);
            intent.putExtra("device", device);
            startActivity(intent);
            bottomSheetDialog.dismiss();
        });

        bottomWindowBinding.textCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both result branches read extras from data, so a cancelled result or null data is
        // ignored.
        if (!(resultCode == RESULT_OK && data != null)) {
            return;
        }

        if (requestCode == 0xa1) {
            String paramData = data.getStringExtra("param_data");
            // -1 is the sentinel for no timezone choice.
            int selectTimezone = data.getIntExtra("timezone", -1);

            try {
                ObjectNode payload = (ObjectNode) JsonUtils.parse(paramData);

                if (selectTimezone != -1) {
                    // The parameter command is sent only inside the success callback, after the
                    // timezone call succeeds; on error a toast shows the message and the
                    // parameters are not sent.
                    DeviceStatsApi.setDeviceTimezone(device.id, selectTimezone, 0).to(bindLifecycle()).subscribe(rsp -> sendCommand(payload), error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));
                } else {
                    sendCommand(payload);
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 8) {
            // Only an h_s value of exactly 0 is forwarded; -1 (absent) or any other value sends
            // nothing.
            int power = data.getIntExtra("h_s", -1);
            if (power == 0) {
                sendCommand(JsonUtils.newObjectNode().put("h_s", 0));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindListeners and initViews, which both read its views.
        binding = ThermostatBinding4.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
        initViews();
        initTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item opens the bottom menu, and the call still reaches the superclass so its
        // own handling runs too.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStatusUpdated(JsonNode lastStatus) {
        DebugLog.debugObject("kp1c5 rsp:" + lastStatus);

        // A missing k_close defaults to true, so a status without it draws the unit as powered off
        // and locks the temperature buttons.
        boolean isClose = lastStatus.path("k_close").asBoolean(true);
        updatePowerState(!isClose);

        double currentTemp = lastStatus.path("sw").asDouble(0);
        binding.textCurrentTemp.setText(String.format(Locale.getDefault(), "%.1f", currentTemp));
        // Three colour bands by current temperature: at or below 15, 16 through 26 (for example
        // 20.5), and above 26.
        if (currentTemp <= 15) {
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#3444d1"));
        } else if (currentTemp <= 26) {
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#7affbb"));
        } else {
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#ff8787"));
        }

        boolean isSmartOn = lastStatus.path("is_smart_on").asBoolean(false);
        binding.buttonSmart.setSelected(isSmartOn);
        // Checking isRunning first means the animation and its container change only on a
        // transition, so repeated updates do not restart it each time.
        if (isSmartOn && !smartAnimation.isRunning()) {
            binding.layoutAnimation.setVisibility(View.VISIBLE);
            smartAnimation.start();
        }
        if (!isSmartOn && smartAnimation.isRunning()) {
            binding.layoutAnimation.setVisibility(View.GONE);
            smartAnimation.stop();
        }

        boolean isHeat = lastStatus.path("is_heat").asBoolean(false);
        // Heating animation follows is_heat the same way, starting or stopping only when the flag
        // and the running state differ.
        if (isHeat && !heatAnimation.isRunning()) {
            heatAnimation.start();
        }
        if (!isHeat && heatAnimation.isRunning()) {
            heatAnimation.stop();
        }

        int targetTemp = lastStatus.path("temp_status").asInt(0);
        binding.textTargetTemp.setText(String.valueOf(targetTemp));

        // Power off or smart mode disables both arrows; otherwise the setpoint is kept within 5 to
        // 35, e.g. target 5 enables only add and 35 only reduce.
        if (isClose || isSmartOn) {
            binding.buttonAdd.setEnabled(false);
            binding.buttonReduce.setEnabled(false);
        } else if (targetTemp <= 5) {
            binding.buttonReduce.setEnabled(false);
            binding.buttonAdd.setEnabled(true);
        } else if (targetTemp >= 35) {
            binding.buttonAdd.setEnabled(false);
            binding.buttonReduce.setEnabled(true);
        } else {
            binding.buttonAdd.setEnabled(true);
            binding.buttonReduce.setEnabled(true);
        }

        int workMode = lastStatus.path("work_mode").asInt(0);
        binding.textMode.setText(getString(!isClose ? R.string.text_hot : R.string.text_close_power));
        binding.imageMode.setImageLevel(workMode);
        // Level 10 is used for the background whenever the unit is off; otherwise both images take
        // the work_mode level.
        binding.imageBackground.setImageLevel(isClose ? 10 : workMode);

        boolean keyLock = lastStatus.path("is_key_lock").asBoolean(false);
        binding.imageLock.setVisibility(keyLock ? View.VISIBLE : View.GONE);
        binding.buttonLock.setSelected(keyLock);

        boolean isAntifOn = lastStatus.path("is_antif_on").asBoolean(false);
        binding.imageAntifreeze.setVisibility(isAntifOn ? View.VISIBLE : View.GONE);

        int nextTimer = lastStatus.path("next_time").asInt(0);
        // next_time -1 hides the line; a missing field defaults to 0, which is not -1, so the line
        // is still shown.
        if (nextTimer != -1) {
            TimerCode timerCode = new TimerCode(nextTimer);
            int dayBegin = timerCode.getSecondByteRaw();
            int dayEnd = timerCode.getThirdByte();
            int dayTemp = timerCode.getLowByte();
            // Builds "start day ~ end day  N℃" from the decoded day indices and temperature, then
            // prefixes the holiday timer label.
            String mode = String.format(Locale.getDefault(), "%s ~ %s  %d℃", weekNames[dayBegin], weekNames[dayEnd], dayTemp);
            binding.textNextTime.setText(String.format("%s : %s", getString(R.string.holiday_text_timer), mode));
            binding.textNextTime.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the line's space so the layout does not shift when the
            // timer appears or disappears.
            binding.textNextTime.setVisibility(View.INVISIBLE);
        }
    }
}
