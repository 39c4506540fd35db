/*
 * Shows and controls one thermostat or air-conditioner device. onStatusUpdated copies fields from
 * each status JSON into StateHolder values, and bindState subscribes views to those holders so the
 * screen redraws when a value changes. User actions (power, mode, fan speed, fan angle, key lock
 * and the seasonal shortcut presets in FastModeAdapter) never write the holders. Each one builds a
 * small ObjectNode and passes it to sendCommand, and the screen follows only when onStatusUpdated
 * stores new values. The exception is pendingTargetTemp, which holds an unsent set-point while the
 * plus or minus buttons are being pressed.
 */
package com.fenmedex.app.device.thermostat.kp1c1900;

import helper.ActivityHelper;

import activity.BaseDeviceActivity;
import activity.BaseItemBinder;

import app.binding.AirConditionerModeSetBinding;
import app.binding.FanSetDialogBinding;
import app.binding.LockSetBinding;
import app.binding.SetSwingDialogBinding;
import app.binding.ThermostatDeviceBinding;
import app.binding.ThermostatPopupMenuBinding;
import app.log.Logger2;
import app.rx.view.ViewObservables;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.timerV2.ActivityDeviceTimerV2;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatHighOrderMode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;
import util.StateHolder;

import widget.BottomPopupDialog;

public class ActivityDeviceThermostatKP1C1900 extends BaseDeviceActivity {

    /**
     * Inflated in onCreate. Every listener and subscription below reads views from it, so it must
     * be set before bindListeners and bindState run.
     */
    public ThermostatDeviceBinding binding;

    /**
     * Each holder mirrors one field of a status update, and onStatusUpdated is the only place that
     * writes them. bindState subscribes views to them.
     */
    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Integer> currentTemp = StateHolder.of(0);
    public final StateHolder<Integer> mode = StateHolder.of(0);
    public final StateHolder<Integer> fanSpeed = StateHolder.of(0);
    public final StateHolder<Integer> fanAngle = StateHolder.of(0);
    public final StateHolder<Boolean> keyLockOn = StateHolder.of(false);
    public final StateHolder<Boolean> advancedConfOn = StateHolder.of(false);
    /**
     * Packed timer value from timer_next. -1 means no timer and hides the timer text.
     */
    public final StateHolder<Integer> timerNext = StateHolder.of(-1);
    public final StateHolder<Integer> targetTemp = StateHolder.of(0);
    /**
     * Set-point chosen with the plus and minus buttons but not yet sent. It is empty when nothing
     * is waiting, which lets reported targetTemp values reach the screen again.
     */
    public final StateHolder<Optional<Integer>> pendingTargetTemp = StateHolder.of(Optional.empty());
    /**
     * Bounds for the plus and minus buttons. They are also passed to the high order mode and timer
     * screens as temp_min and temp_max.
     */
    public final int minTemp = 5;
    public final int maxTemp = 35;
    /**
     * Taken from imageAnimation in bindState, then started or stopped as advancedConfOn changes.
     */
    public AnimationDrawable fanAnimation;
    /**
     * Indexed by mode value 0 to 3, in the same order as the mode labels in bindState.
     * fastModeIcons below uses the same order.
     */
    public final ArrayList<Integer> fastModeBackgrounds = new ArrayList<>();
    // 模式图标
    public final ArrayList<Integer> fastModeIcons = new ArrayList<>();

    /**
     * Each of the four send*Mode helpers forwards a shortcut preset to sendCommand.
     * FastModeAdapter calls them with the activity it was given.
     */
    public static void sendSleepMode(ActivityDeviceThermostatKP1C1900 activity, ObjectNode node) {
        activity.sendCommand(node);
    }

    public static void sendComfortMode(ActivityDeviceThermostatKP1C1900 activity, ObjectNode node) {
        activity.sendCommand(node);
    }

    public static void sendChildMode(ActivityDeviceThermostatKP1C1900 activity, ObjectNode node) {
        activity.sendCommand(node);
    }

    public static void sendStrongMode(ActivityDeviceThermostatKP1C1900 activity, ObjectNode node) {
        activity.sendCommand(node);
    }

    @Override
    public boolean supportsLocalControl() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThermostatDeviceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();
        bindState();
    }

    @Override
    public void onToolbarInit() {

        ActivityHelper.setupToolbar(this, getToolbar());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the info item opens the bottom menu, but every item is still passed on to the
        // superclass.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        super.onStatusUpdated(status);

        Logger2.debugObject("kp1c1900:" + status);

        // k_close is inverted: true means off. A missing field defaults to true, so a status
        // without it shows the device as powered off.
        boolean kClose = status.path("k_close").asBoolean(true);
        powerOn.setValue(!kClose);

        // Missing numeric fields default to 0, and bindState draws a current temperature of 0 as
        // "--".
        int temp = status.path("temp").asInt(0);
        currentTemp.setValue(temp);

        int tempSet = status.path("temp_set").asInt(0);
        targetTemp.setValue(tempSet);

        int modeValue = status.path("mode").asInt(0);
        mode.setValue(modeValue);

        int fanSet = status.path("fan_set").asInt(0);
        fanSpeed.setValue(fanSet);

        int fanAngleValue = status.path("fan_angle").asInt(0);
        fanAngle.setValue(fanAngleValue);

        boolean isKeyLock = status.path("is_key_lock").asBoolean(false);
        keyLockOn.setValue(isKeyLock);

        boolean isAdvceConfOn = status.path("is_advce_conf_on").asBoolean(false);
        advancedConfOn.setValue(isAdvceConfOn);

        // timer_next is read from lastStatus, with -1 as the default when the field is absent.
        int timerNext = lastStatus.path("timer_next").asInt(-1);
        this.timerNext.setValue(timerNext);
    }

    private void bindListeners() {
        binding.buttonPower.setOnClickListener(v -> togglePower());
        binding.buttonSwing.setOnClickListener(v -> showFanAngleDialog());
        binding.buttonMode.setOnClickListener(v -> showModeDialog());
        binding.buttonFan.setOnClickListener(v -> showFanSpeedDialog());

        // Each click moves the pending value one step from the newer of two values: the unsent
        // pending value or the last reported targetTemp. The result is clamped to minTemp.
        // debounce then waits for 1000 ms with no click before sending. Example: with target 22,
        // three quick minus clicks give pending 21, 20 and 19, and a single temp_set 19 command.
        ViewObservables.clicks(binding.buttonReduce)
                .doOnNext(it -> {
                    int temp = Math.max(minTemp, pendingTargetTemp.getValue().orElse(targetTemp.getValue()) - 1);
                    pendingTargetTemp.setValue(Optional.of(temp));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(it -> {
                    // Plus and minus share pendingTargetTemp. After mixed clicks, the stream whose
                    // quiet second ends first sends the combined value and clears it. The other
                    // stream then finds it empty and returns here without sending again.
                    if (pendingTargetTemp.getValue().orElse(-1) == -1) {
                        return;
                    }
                    var pendingTemp = pendingTargetTemp.getValue().get();
                    sendCommand(JsonUtils.newObjectNode().put("temp_set", pendingTemp));
                    // Clearing lets the next reported targetTemp be shown again.
                    pendingTargetTemp.setValue(Optional.empty());
                });

        ViewObservables.clicks(binding.buttonAdd)
                .doOnNext(it -> {
                    // Same as the minus button but clamped to maxTemp, so at 35 further clicks
                    // keep pending at 35.
                    int temp = Math.min(maxTemp, pendingTargetTemp.getValue().orElse(targetTemp.getValue()) + 1);
                    pendingTargetTemp.setValue(Optional.of(temp));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(it -> {
                    if (pendingTargetTemp.getValue().orElse(-1) == -1) {
                        return;
                    }
                    var pendingTemp = pendingTargetTemp.getValue().get();
                    sendCommand(JsonUtils.newObjectNode().put("temp_set", pendingTemp));
                    pendingTargetTemp.setValue(Optional.empty());
                });
    }

    private void bindState() {
        setTitle(device.name);
        // Filled before the mode subscriptions below, which look these lists up by mode value.
        fastModeBackgrounds.add(R.drawable.kp5c1_refrigeration_background);
        fastModeBackgrounds.add(R.drawable.kp5c1_heating_backiground);
        fastModeBackgrounds.add(R.drawable.kp5c1_air_supply_background);
        fastModeBackgrounds.add(R.drawable.kp5c1_dehumidification_background);

        fastModeIcons.add(R.drawable.kp5c1_icon_refrigeration);
        fastModeIcons.add(R.drawable.kp5c1_icon_heating);
        fastModeIcons.add(R.drawable.kp5c1_icon_air_supply);
        fastModeIcons.add(R.drawable.kp5c1_icon_dehumidification);

        // Read before the advancedConfOn subscription below, which calls isRunning, start and stop
        // on it.
        fanAnimation = (AnimationDrawable) binding.imageAnimation.getDrawable();

        // Mode selection is possible only while powered on.
        powerOn.observe().to(bindLifecycle()).subscribe(on -> {
            binding.buttonMode.setEnabled(on);
            binding.buttonMode.setSelected(on);
        });

        // 降低设定温度按钮
        Observable.combineLatest(powerOn.observe(), targetTemp.observe(), (on, temp) -> on && temp > minTemp)
                .to(bindLifecycle()).subscribe(on -> binding.buttonReduce.setEnabled(on));
        // 升高设定温度按钮
        Observable.combineLatest(powerOn.observe(), targetTemp.observe(), (on, temp) -> on && temp < maxTemp)
                .to(bindLifecycle()).subscribe(on -> binding.buttonAdd.setEnabled(on));
        // The fan speed button needs power on. The swing control below also needs a fan speed
        // under 4, and the fan dialog sends values 0 to 3.
        powerOn.observe().to(bindLifecycle()).subscribe(on -> binding.buttonFan.setEnabled(on));
        // combineLatest re-evaluates when either value changes. For example, power on with fan_set
        // 2 shows and enables swing, while power off hides layoutSwing whatever the speed.
        Observable.combineLatest(powerOn.observe(), fanSpeed.observe(), (on, speed) -> on && speed < 4)
                .to(bindLifecycle()).subscribe(on -> {
                    binding.buttonSwing.setEnabled(on);
                    binding.buttonSwing.setSelected(on);
                    binding.layoutSwing.setVisibility(on ? View.VISIBLE : View.GONE);
                });
        powerOn.observe().to(bindLifecycle()).subscribe(on -> binding.buttonPower.setSelected(on));
        // The mask covers the screen while the device is off, the inverse of the power button's
        // selected state.
        powerOn.observe().to(bindLifecycle()).subscribe(on -> binding.imagePowerOffMask.setVisibility(on ? View.GONE : View.VISIBLE));

        currentTemp.observe()
                .map(temp -> {
                    // Both 0 and 99 are drawn as "--". Any other value is shown as a plain number.
                    if (temp == 0 || temp == 99) {
                        return "--";
                    }
                    return String.valueOf(temp);
                })
                .to(bindLifecycle())
                .subscribe(text -> binding.textCurrentTemp.setText(text));

        currentTemp.observe()
                .map(temp -> {
                    // Three colour bands for the strip: up to 15, 16 to 26, and above 26. For
                    // example, 26 takes the middle colour and 27 the last.
                    if (temp <= 15) {
                        return Color.parseColor("#3444d1");
                    }
                    if (temp <= 26) {
                        return Color.parseColor("#7affbb");
                    }
                    return Color.parseColor("#ff8787");
                })
                .to(bindLifecycle())
                .subscribe(color -> binding.viewTempTip.setBackgroundColor(color));

        // Empty values are filtered out. So after pendingTargetTemp is cleared on sending, the
        // sent number stays on screen until targetTemp emits again.
        pendingTargetTemp.observe()
                .filter(Optional::isPresent)
                .map(temp -> temp.map(String::valueOf).orElse(""))
                .to(bindLifecycle())
                .subscribe(text -> binding.textTargetTemp.setText(text));

        // Reported set-points are dropped while a pending value exists, so a status arriving
        // between clicks cannot overwrite the number being adjusted.
        targetTemp.observe()
                .filter(t -> pendingTargetTemp.getValue().orElse(-1) == -1)
                .map(String::valueOf)
                .to(bindLifecycle())
                .subscribe(text -> binding.textTargetTemp.setText(text));

        mode.observe()
                .map(modeValue -> {
                    // Values 0 to 3 match the mode numbers sent by showModeDialog. Any other value
                    // gives an empty label.
                    if (modeValue == 0) {
                        return getString(R.string.text_refrigeration);
                    }
                    if (modeValue == 1) {
                        return getString(R.string.text_hot);
                    }
                    if (modeValue == 2) {
                        return getString(R.string.text_ac_fan);
                    }
                    if (modeValue == 3) {
                        return getString(R.string.text_dehumidification);
                    }
                    return "";
                })
                .to(bindLifecycle())
                .subscribe(text -> binding.textMode.setText(text));
        // Out-of-range mode values fall back to index 0, so mode 7 or -1 shows the first
        // background instead of throwing.
        mode.observe()
                .map(idx -> fastModeBackgrounds.get(idx >= fastModeBackgrounds.size() || idx < 0 ? 0 : idx))
                .to(bindLifecycle())
                .subscribe(id -> binding.imageBackground.setImageResource(id));
        mode.observe()
                .map(idx -> fastModeIcons.get((idx >= fastModeIcons.size() || idx < 0) ? 0 : idx))
                .to(bindLifecycle())
                .subscribe(id -> binding.imageMode.setImageResource(id));

        // Speed and angle values are used directly as drawable image levels.
        fanSpeed.observe()
                .to(bindLifecycle())
                .subscribe(speed -> binding.buttonFan.setImageLevel(speed));
        fanAngle.observe()
                .to(bindLifecycle())
                .subscribe(angle -> binding.imageSwing.setImageLevel(angle));
        keyLockOn.observe()
                .to(bindLifecycle())
                .subscribe(on -> binding.textLock.setVisibility(on ? View.VISIBLE : View.GONE));
        advancedConfOn.observe()
                .to(bindLifecycle())
                .subscribe(on -> {
                    // The isRunning checks stop repeated equal values from restarting the
                    // animation. They also switch the layout's visibility only when the state
                    // actually changes.
                    if (on && !fanAnimation.isRunning()) {
                        binding.layoutAnimation.setVisibility(View.VISIBLE);
                        fanAnimation.start();
                    }
                    if (!on && fanAnimation.isRunning()) {
                        binding.layoutAnimation.setVisibility(View.GONE);
                        fanAnimation.stop();
                    }
                });

        timerNext.observe()
                .map(it -> {
                    // The packed value holds minutes in its high 16 bits and an action in its low
                    // 16 bits. The minutes are printed as hours and minutes. Example: (90 << 16) |
                    // 1 unpacks to 90 and 1, giving the timer label, 01:30 and the close-power
                    // text. An action of 24 instead gives "24℃".
                    if (it != -1) {
                        var ps = unpackTempPair(it);
                        String tip;
                        if (ps.second == 1) {
                            tip = getString(R.string.text_close_power);
                        } else if (ps.second == 0) {
                            tip = getString(R.string.text_open_power);
                        } else {
                            tip = ps.second + "℃";
                        }
                        return String.format(
                                Locale.getDefault(),
                                "%s：%02d:%02d %s",
                                getString(R.string.holiday_text_timer),
                                ps.first / 60,
                                ps.first % 60,
                                tip
                        );
                    }
                    return "";
                })
                .to(bindLifecycle())
                .subscribe(it -> {
                    binding.textNextTime.setText(it);
                    // An empty string, which comes from timer_next -1, hides the line.
                    binding.textNextTime.setVisibility(TextUtils.isEmpty(it) ? View.GONE : View.VISIBLE);
                });
    }

    private void showMoreDialog() {
        // Reuses the shared thermostat menu layout, hiding three entries and showing the lock
        // entry.
        final var dialogViewBinding = ThermostatPopupMenuBinding.inflate(LayoutInflater.from(this));

        dialogViewBinding.textEnvironmentData.setVisibility(View.GONE);
        dialogViewBinding.textEnergyData.setVisibility(View.GONE);
        dialogViewBinding.textParamSet.setVisibility(View.GONE);
        dialogViewBinding.textLock.setVisibility(View.VISIBLE);

        final var dialogInfo = new BottomPopupDialog(this);
        dialogInfo.setContentView(dialogViewBinding.getRoot());

        dialogInfo.show();

        // Each entry dismisses the menu before opening its target, so the menu is not left open
        // behind the next screen or dialog.
        dialogViewBinding.textDeviceInfo.setOnClickListener(view -> {
            dialogInfo.dismiss();
            openDeviceInfo();
        });

        dialogViewBinding.textParamSet.setOnClickListener(view -> dialogInfo.dismiss());

        dialogViewBinding.textHighOrder.setOnClickListener(view -> {
            dialogInfo.dismiss();
            openHighOrderMode();
        });

        dialogViewBinding.textTimer.setOnClickListener(view -> {
            dialogInfo.dismiss();
            openTimer();
        });

        dialogViewBinding.textLock.setOnClickListener(view -> {
            dialogInfo.dismiss();
            showKeyLockDialog();
        });

        dialogViewBinding.textCancel.setOnClickListener(view -> dialogInfo.dismiss());
    }

    public final void openHighOrderMode() {

        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatHighOrderMode.class);
        // Passes the device and the 5 to 35 range, so the next screen works with the same bounds
        // as the plus and minus buttons.
        intent.putExtra("device", device);
        intent.putExtra("temp_min", minTemp);
        intent.putExtra("temp_max", maxTemp);
        startActivity(intent);

    }

    public final void openTimer() {
        Intent intent = new Intent();
        intent.setClass(getActivity2(), ActivityDeviceTimerV2.class);
        intent.putExtra("device", device);
        intent.putExtra("temp_min", minTemp);
        intent.putExtra("temp_max", maxTemp);
        startActivity(intent);
    }

    private Pair<Integer, Integer> unpackTempPair(int value) {
        // The mask after the shift drops sign-extended bits, so a negative packed value still
        // gives a high part from 0 to 65535.
        return Pair.create((value >> 16) & 0xffff, (value) & 0xffff);
    }

    private void togglePower() {
        // Sending k_close equal to the current power state flips it. When on, it sends k_close
        // true, which turns the device off. When off, it sends false, which turns it on.
        boolean on = powerOn.getValue();
        sendCommand(JsonUtils.newObjectNode().put("k_close", on));
    }

    private void showModeDialog() {
        final var dialogBinding = AirConditionerModeSetBinding.inflate(LayoutInflater.from(this));
        // The kp5c1 auto entry is hidden and the auto-air entry is relabelled as fan. This leaves
        // four visible buttons, mapped to modes 0 to 3.
        dialogBinding.autoKp5c1Button.setVisibility(View.GONE);
        dialogBinding.autoAirButton.setText(getString(R.string.text_ac_fan));

        final var dialog = new BottomPopupDialog(this);
        dialog.setContentView(dialogBinding.getRoot());

        dialog.setStyle(0);
        dialog.show();

        // Calendar.MONTH counts from 0, hence the +1. Months 3 to 10 put the summer presets on the
        // first banner page, while 11, 12, 1 and 2 put winter first. Example: in March (month 3)
        // the summer page leads.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        ArrayList<Integer> data = new ArrayList<>();

        if (month < 11 && month > 2) {
            //夏季快捷模式
            data.add(R.layout.view_thermostat_fast_mode_summer);
            data.add(R.layout.view_thermostat_fast_mode_winter);
        } else {
            //冬季快捷模式
            data.add(R.layout.view_thermostat_fast_mode_winter);
            data.add(R.layout.view_thermostat_fast_mode_summer);
        }
        if (data.size() == 0) {
            dialogBinding.fastModeLayout.setVisibility(View.GONE);
        }

        // The banner gets one page per layout id in data, each filled by FastModeAdapter. The
        // adapter is given the dialog so a preset can close it. Autoplay is off, so the season
        // chosen above stays on screen.
        dialogBinding.banner.setStyle(1);
        dialogBinding.banner.setAutoPlay(false);
        dialogBinding.banner.setItemBinder(new FastModeAdapter(this, dialog));
        dialogBinding.banner.setItems(data);
        dialogBinding.banner.start();

        // These mode numbers must match the labels, backgrounds and icons that bindState picks for
        // modes 0 to 3.
        dialogBinding.refrigerationButton.setOnClickListener(v -> {
            dialog.dismiss();
            sendCommand(JsonUtils.newObjectNode().put("mode", 0));
        });
        dialogBinding.autoHotButton.setOnClickListener(v -> {
            dialog.dismiss();
            sendCommand(JsonUtils.newObjectNode().put("mode", 1));
        });
        dialogBinding.autoAirButton.setOnClickListener(v -> {
            dialog.dismiss();
            sendCommand(JsonUtils.newObjectNode().put("mode", 2));
        });
        dialogBinding.dehumidificationButton.setOnClickListener(v -> {
            dialog.dismiss();
            sendCommand(JsonUtils.newObjectNode().put("mode", 3));
        });
    }

    private void showFanSpeedDialog() {
        final var dialogBinding = FanSetDialogBinding.inflate(LayoutInflater.from(this));
        final var dialog = new BottomPopupDialog(this);
        dialog.setContentView(dialogBinding.getRoot());

        dialog.setStyle(0);
        dialog.show();

        // The auto button sends 3 and the numbered buttons send 0, 1 and 2. The swing controls are
        // enabled only while fan_set is under 4.
        dialogBinding.buttonAuto.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("fan_set", 3));
            dialog.dismiss();
        });
        dialogBinding.buttonOne.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("fan_set", 0));
            dialog.dismiss();
        });
        dialogBinding.buttonTwo.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("fan_set", 1));
            dialog.dismiss();
        });
        dialogBinding.buttonThree.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("fan_set", 2));
            dialog.dismiss();
        });
    }

    /**
     * 风向档位
     */
    public final void showFanAngleDialog() {
        // Same auto-plus-three-buttons layout as the fan speed dialog, but it sends fan_angle:
        // auto is 3 and the numbered buttons are 0 to 2. bindState shows the reported angle as the
        // swing image level.
        final var dialogBinding = SetSwingDialogBinding.inflate(LayoutInflater.from(this));
        final var dialog = new BottomPopupDialog(this);
        dialog.setContentView(dialogBinding.getRoot());

        dialog.setStyle(0);
        dialog.show();

        dialogBinding.buttonAuto.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("fan_angle", 3));
            dialog.dismiss();
        });
        dialogBinding.buttonOne.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("fan_angle", 0));
            dialog.dismiss();
        });
        dialogBinding.buttonTwo.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("fan_angle", 1));
            dialog.dismiss();
        });
        dialogBinding.buttonThree.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("fan_angle", 2));
            dialog.dismiss();
        });
    }

    /**
     * 锁定设置
     */
    public final void showKeyLockDialog() {
        final var dialogBinding = LockSetBinding.inflate(LayoutInflater.from(this));

        // The radio button is checked before the change listener is attached, so presetting the
        // current state sends no command. Picking the already checked button fires no change, so
        // nothing is sent, and cancel closes without sending.
        if (lastStatus.path("is_key_lock").asBoolean(false)) {
            dialogBinding.rbLockOn.setChecked(true);
        } else {
            dialogBinding.rbLockOff.setChecked(true);
        }

        final var dialog = new AlertDialog.Builder(getActivity2())
                .setView(dialogBinding.getRoot())
                .setNegativeButton(R.string.text_cancel, null)
                .create();

        dialogBinding.radioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // Each choice sends is_key_lock and closes the dialog. textLock then follows the next
            // reported value.
            if (checkedId == R.id.rb_lock_on) {
                sendCommand(JsonUtils.newObjectNode().put("is_key_lock", true));
                dialog.dismiss();
                return;
            }
            if (checkedId == R.id.rb_lock_off) {
                sendCommand(JsonUtils.newObjectNode().put("is_key_lock", false));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fills one banner page per layout id from showModeDialog. It inflates the summer or winter
     * preset layout, wires its four shortcut buttons and adds the result to the page view. Each
     * button sends mode, temp_set and fan_set together in one command, then closes the mode
     * dialog.
     */
    public static class FastModeAdapter extends BaseItemBinder {

        private final BottomPopupDialog dialog;

        private final ActivityDeviceThermostatKP1C1900 activity;

        public FastModeAdapter(ActivityDeviceThermostatKP1C1900 activity, BottomPopupDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void bindItem(Context context, Object data, View view) {
            addShortcutButtons(context, data, (ViewGroup) view);
        }

        public void addShortcutButtons(Context context, Object data, ViewGroup view) {
            // The item is the layout id placed in the banner data. The winter layout gets the
            // heating presets, and any other id gets the cooling presets.
            final int layoutId = (Integer) data;

            final View v = View.inflate(context, layoutId, null);

            // The inflated layout must contain all four button ids, since each button is used
            // without a null check.
            Button buttonShortCutStrong = v.findViewById(R.id.buttonShortCutStrong);

            Button buttonShortCutChild = v.findViewById(R.id.buttonShortCutChild);

            Button buttonShortCutConform = v.findViewById(R.id.buttonShortCutConform);

            Button buttonShortCutSleep = v.findViewById(R.id.buttonShortCutSleep);

            // Strong preset: winter heats (mode 1) at 28 with fan_set 3, and summer cools (mode 0)
            // at 16 with fan_set 3.
            buttonShortCutStrong.setOnClickListener(v2 -> {
                ObjectNode objectNode = JsonUtils.newObjectNode();
                if (layoutId == R.layout.view_thermostat_fast_mode_winter) {
                    //冬季-强力制热
                    objectNode.put("mode", 1);
                    objectNode.put("temp_set", 28);
                    objectNode.put("fan_set", 3);
                } else {
                    //夏季-强力制冷
                    objectNode.put("mode", 0);
                    objectNode.put("temp_set", 16);
                    objectNode.put("fan_set", 3);
                }
                ActivityDeviceThermostatKP1C1900.sendStrongMode(activity, objectNode);
                dialog.dismiss();
            });

            // Child preset: mode 1 at 22 in winter or mode 0 at 26 in summer, both with fan_set 1.
            buttonShortCutChild.setOnClickListener(v2 -> {

                ObjectNode objectNode = JsonUtils.newObjectNode();

                if (layoutId == R.layout.view_thermostat_fast_mode_winter) {
                    objectNode.put("mode", 1);
                    objectNode.put("temp_set", 22);
                    objectNode.put("fan_set", 1);
                } else {
                    objectNode.put("mode", 0);
                    objectNode.put("temp_set", 26);
                    objectNode.put("fan_set", 1);
                }
                ActivityDeviceThermostatKP1C1900.sendChildMode(activity, objectNode);
                dialog.dismiss();
            });

            // Comfort preset: 24 in both seasons with fan_set 0. Only the mode differs.
            buttonShortCutConform.setOnClickListener(v2 -> {
                ObjectNode objectNode = JsonUtils.newObjectNode();

                if (layoutId == R.layout.view_thermostat_fast_mode_winter) {
                    //冬季-舒适制热
                    objectNode.put("mode", 1);
                    objectNode.put("temp_set", 24);
                    objectNode.put("fan_set", 0);
                } else {
                    //夏季-舒适制冷
                    objectNode.put("mode", 0);
                    objectNode.put("temp_set", 24);
                    objectNode.put("fan_set", 0);
                }
                ActivityDeviceThermostatKP1C1900.sendComfortMode(activity, objectNode);
                dialog.dismiss();
            });

            // Sleep preset: mode 1 at 20 in winter or mode 0 at 26 in summer, both with fan_set 0.
            buttonShortCutSleep.setOnClickListener(v2 -> {
                //睡眠

                ObjectNode objectNode = JsonUtils.newObjectNode();

                if (layoutId == R.layout.view_thermostat_fast_mode_winter) {
                    objectNode.put("mode", 1);
                    objectNode.put("temp_set", 20);
                    objectNode.put("fan_set", 0);
                } else {
                    objectNode.put("mode", 0);
                    objectNode.put("temp_set", 26);
                    objectNode.put("fan_set", 0);
                }
                ActivityDeviceThermostatKP1C1900.sendSleepMode(activity, objectNode);
                dialog.dismiss();
            });

            // The inflated tree is attached to the page view the banner passed in.
            view.addView(v);
        }
    }
}
