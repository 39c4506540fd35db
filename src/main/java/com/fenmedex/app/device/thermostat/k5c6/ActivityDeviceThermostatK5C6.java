/*
 * Displays one thermostat and sends its commands. onStatusUpdated turns each status JSON into
 * button states, mode artwork, current and target temperatures, and a next-timer line. Button
 * handlers, long-press streams and bottom picker dialogs turn user input into small JSON objects
 * passed to sendCommand. tempSet and tempMax are refreshed from each status and are read by the
 * long-press streams and the timer screen. Model differences come from comparing device.subtype
 * with ThermostatModel ordinals. The parameter screen is opened for a result, which is handled in
 * onActivityResult.
 */
package com.fenmedex.app.device.thermostat.k5c6;

import activity.BaseDeviceActivity;

import app.api.DeviceStatsApi;

import app.binding.DeviceThermostatPopMenuBinding;
import app.binding.ThermostatK5c6Binding;
import app.binding.ThermostatPickerBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.timerV2.ActivityDeviceTimerV2;
import com.fenmedex.app.application.App;
import app.log.Logger2;
import app.rx.view.ViewObservables;
import helper.ActivityHelper;
import app.util.CommonUtils;
import app.util.TimerCode;
import widget.BottomPopupDialog;
import ui.ToastUtils2;
import ui.ViewValueChanges;
import util.JsonUtils;
import util.PickerUtils;
import util.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ActivityDeviceThermostatK5C6 extends BaseDeviceActivity {
    /**
     * Request code that links the parameter screen opened from showMoreMenu to its branch in
     * onActivityResult.
     */
    private static final int REQUEST_DEVICE_SETTING = 162;

    public ThermostatK5c6Binding binding;
    /**
     * Upper target bound. It is 35 only until a status supplies temp_max, and it is also passed to
     * the timer screen.
     */
    public int tempMax = 35;
    /**
     * Lower target bound, fixed at 5. It is used to clamp long-press decreases and to disable the
     * reduce button.
     */
    public final int tempMin = 5;
    /**
     * Target temperature from the last status. Long-press deltas are applied to this value, not to
     * the text currently shown.
     */
    public int tempSet;

    /**
     * Wires single clicks to their command methods. Each temperature button gets two streams:
     * throttled taps that step by one, and a long-press value stream that previews a clamped
     * target and sends it. The streams are disposed on destroy.
     */
    private void bindListeners() {
        binding.buttonPower.setOnClickListener(this::togglePower);
        binding.buttonLock.setOnClickListener(this::toggleKeyLock);
        binding.buttonMode.setOnClickListener(this::showModePopup);
        binding.buttonFan.setOnClickListener(this::showFanPopup);
        binding.buttonTimer.setOnClickListener(this::onTimerClick);

        // 降温连点
        ViewObservables.clicks(binding.buttonReduce)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(v -> decreaseTempSet(), Throwable::printStackTrace);

        // 升温连点
        ViewObservables.clicks(binding.buttonAdd)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(v -> increaseTempSet(), Throwable::printStackTrace);


        // 长按加
        ViewValueChanges.of(binding.buttonAdd)
                .changes()
                .map(c -> {
                    // The accumulated delta is added to the last reported tempSet and capped at
                    // tempMax; for example, tempSet 30, delta 8 and tempMax 35 give 35. The pair's
                    // second value decides below whether the value is only previewed in the text
                    // or also sent. An error shows a toast, and retry resubscribes so the stream
                    // keeps working.
                    int newTemp = tempSet + c.delta;
                    return Pair.create(Math.min(newTemp, tempMax), c.enabled);
                })
                .doOnError(e -> ToastUtils2.show(this, e.getLocalizedMessage()))
                .retry()
                .doOnNext(pair -> binding.textTargetTemp.setText(String.valueOf(pair.first)))
                .filter(pair -> pair.second)
                .doOnNext(pair -> sendCommand(JsonUtils.newObjectNode().put("temp_set", pair.first)))
                .to(RxUtils.autoDisposable(this, Lifecycle.Event.ON_DESTROY))
                .subscribe();



        // 长按减
        ViewValueChanges.of(binding.buttonReduce)
                .changes()
                .map(c -> {
                    // Mirror of the add stream, floored at tempMin: tempSet 8 with delta 5 gives
                    // 5, not 3.
                    int newTemp = tempSet - c.delta;
                    return Pair.create(Math.max(newTemp, tempMin), c.enabled);
                })
                .doOnError(e -> ToastUtils2.show(this, e.getLocalizedMessage()))
                .retry()
                .doOnNext(pair -> binding.textTargetTemp.setText(String.valueOf(pair.first)))
                .filter(pair -> pair.second)
                .doOnNext(pair -> sendCommand(JsonUtils.newObjectNode().put("temp_set", pair.first)))
                .to(RxUtils.autoDisposable(this, Lifecycle.Event.ON_DESTROY))
                .subscribe();

    }

    /**
     * Splits a packed timer value: the high 16 bits are minutes, later shown as hh:mm, and the low
     * 16 bits are a second value. For example, 0x01E00001 gives (480, 1).
     */
    private Pair decodeTimerPair(int encodedTime) {
        // 提取高16位作为第一个值
        int timeInMinutes = (encodedTime >> 16) & 0xFFFF;
        // 提取低16位作为第二个值
        int extraValue = encodedTime & 0xFFFF;
        // 返回一个包含两个值的 Pair
        return Pair.create(timeInMinutes, extraValue);
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.initToolbar(this, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data is handled. Cancelling the parameter screen changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_DEVICE_SETTING: {
                    // 设置时区
                    int timeZone = data.getIntExtra("timeZone", 8);
                    // Success is ignored and a failure only shows a toast. The payload below is
                    // sent either way.
                    DeviceStatsApi.setDeviceTimezone(device.id, timeZone, 0)
                            .to(bindUntilDestroy())
                            .subscribe(ret -> {
                            }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));

                    // 发送控制指令
                    String payload = data.getStringExtra("data");
                    // The parameter screen adds data only after a setting changed, so an empty
                    // payload means no command. The string is the ObjectNode it serialized, which
                    // the cast relies on.
                    if (!TextUtils.isEmpty(payload)) {
                        try {
                            sendCommand((ObjectNode) JsonUtils.parse(payload));
                        } catch (JsonProcessingException e) {
                            // A parse failure is only logged, and no command is sent.
                            e.printStackTrace();
                        }
                    }

                    break;
                }
            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created first because every step after it reads its views.
        binding = ThermostatK5c6Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // 初始化监听
        bindListeners();

        // 适配机型布局
        applyModelVisibility();


        // 设置标题
        setupTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose select_info_op item opens the bottom more-menu.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is still passed to super, so any inherited handling also runs.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void onTimerClick(View view) {
        openTimerSetting();
    }

    /**
     * Redraws the screen from one status object. Order matters: setControlsEnabled first enables
     * every control for a powered-on device. Later steps then disable the mode button for K5C7,
     * the fan button in mode 2, and the add or reduce button at a bound; reversing the order would
     * re-enable them. tempMax and timer_next are read from the inherited lastStatus field rather
     * than the parameter.
     */
    @Override
    public void onStatusUpdated(JsonNode lastStatus) {
        Logger2.debugObject("k5c6 rsp:" + lastStatus);
        // A missing k_close defaults to true, so a status without it is shown as powered off.
        boolean isPowerOn = !lastStatus.path("k_close").asBoolean(true);

        //开关
        setControlsEnabled(isPowerOn);

        //最大温度
        tempMax = this.lastStatus.path("temp_max").asInt(35);

        //风速
        int fanLevel = lastStatus.path("fan_cur").asInt(0);
        // fan_cur selects the drawable level on both the indicator and the button. The fan picker,
        // by contrast, starts from fan_set.
        binding.imageFan.setImageLevel(fanLevel);
        binding.buttonFan.setImageLevel(fanLevel);


        //按键锁
        boolean isLocked = lastStatus.path("is_key_lock").asBoolean(false);
        // Replaces the unselected lock state that setControlsEnabled just set.
        binding.buttonLock.setSelected(isLocked);
        binding.imageLock.setVisibility(isLocked ? View.VISIBLE : View.GONE);


        //模式
        int modeValue = lastStatus.path("mode").asInt(0);
        // K5C7 is always shown as heating. Its mode button is disabled and modeValue does not
        // affect its artwork.
        if (device.subtype == ThermostatModel.K5C7.ordinal()) {
            // C7，加热
            binding.buttonMode.setEnabled(false);
            binding.textMode.setText(R.string.text_hot);
            binding.imageMode.setImageResource(R.drawable.kp5c1_icon_heating);
            binding.root.setBackgroundResource(R.drawable.kp5c1_heating_backiground);
            binding.imageHot.setVisibility(View.VISIBLE);
            binding.imageRefrigeration.setVisibility(View.GONE);
        } else if (device.subtype == ThermostatModel.K5C8.ordinal()) {
            // C8，制冷或加热
            binding.buttonMode.setSelected(true);
            // K5C8 has two modes: 0 shows cooling and any other value shows heating.
            if (modeValue == 0) {
                //制冷
                binding.textMode.setText(R.string.text_refrigeration);
                binding.imageMode.setImageResource(R.drawable.kp5c1_icon_refrigeration);
                binding.root.setBackgroundResource(R.drawable.kp5c1_refrigeration_background);
                binding.imageHot.setVisibility(View.GONE);
                binding.imageRefrigeration.setVisibility(View.VISIBLE);
            } else {
                //加热
                binding.textMode.setText(R.string.text_hot);
                binding.imageMode.setImageResource(R.drawable.kp5c1_icon_heating);
                binding.root.setBackgroundResource(R.drawable.kp5c1_heating_backiground);
                binding.imageHot.setVisibility(View.VISIBLE);
                binding.imageRefrigeration.setVisibility(View.GONE);
            }


        } else {
            // Other models map the code through WorkMode. Only code 0 gets cooling artwork, so
            // codes 1 to 3 and an unmatched code (UNKNOWN) all get heating artwork, the last
            // labelled unknown.
            binding.buttonMode.setSelected(true);
            //其他型号，制冷、风热、热水、风热+热水
            WorkMode mode = WorkMode.fromCode(modeValue);
            binding.textMode.setText(mode.getLabel());
            if (mode.getCode() == 0) {
                binding.imageMode.setImageResource(R.drawable.kp5c1_icon_refrigeration);
                binding.root.setBackgroundResource(R.drawable.kp5c1_refrigeration_background);
                binding.imageHot.setVisibility(View.GONE);
                binding.imageRefrigeration.setVisibility(View.VISIBLE);
            } else {
                // 风热时 水热时
                binding.imageMode.setImageResource(R.drawable.kp5c1_icon_heating);
                binding.root.setBackgroundResource(R.drawable.kp5c1_heating_backiground);
                binding.imageHot.setVisibility(View.VISIBLE);
                binding.imageRefrigeration.setVisibility(View.GONE);
            }
        }

        //水加热模式下禁用风速
        if (modeValue == 2) {
            // Mode 2 disables fan control on every model. Otherwise the fan image is shown again,
            // except on K5C7, where applyModelVisibility hid it; the button itself was already
            // enabled by setControlsEnabled.
            binding.buttonFan.setEnabled(false);
            binding.imageFan.setVisibility(View.GONE);
        } else if (device.subtype != ThermostatModel.K5C7.ordinal()) {
            binding.imageFan.setVisibility(View.VISIBLE);
        }

        //当前温度
        int currentTemp = lastStatus.path("temp_cur").asInt(0);
        binding.textCurrentTemp.setText(String.valueOf(currentTemp));

        //定时
        TimerCode stateOn = new TimerCode(lastStatus.path("timer_open").asInt(0));
        TimerCode stateOff = new TimerCode(lastStatus.path("timer_close").asInt(0));

        // The timer indicator and button selection turn on if either the open or the close timer
        // code reports a low byte. Both codes default to 0 when missing.
        boolean hasOn = stateOn.hasLowByte();
        boolean hasOff = stateOff.hasLowByte();

        binding.imageTimer.setVisibility(hasOn || hasOff ? View.VISIBLE : View.GONE);
        binding.buttonTimer.setSelected(hasOn || hasOff);

        //目标温度
        tempSet = lastStatus.path("temp_set").asInt(0);
        binding.textTargetTemp.setText(String.valueOf(tempSet));

        // These checks run after setControlsEnabled. For example, tempSet 5 disables reduce, and
        // tempSet 35 with tempMax 35 disables add, while power is on.
        if (tempSet <= tempMin) {
            binding.buttonReduce.setEnabled(false);
        }
        if (tempSet >= tempMax) {
            binding.buttonAdd.setEnabled(false);
        }

        //定时器提示
        int timerNext = this.lastStatus.path("timer_next").asInt(-1);
        // timer_next of -1, also the default when it is absent, hides the line. INVISIBLE keeps
        // its layout space.
        if (timerNext != -1) {
            binding.textNextTime.setVisibility(View.VISIBLE);
            Pair pair = decodeTimerPair(timerNext);
            String unit;
            // The low half picks the suffix: 1 is power off, 0 is power on, and anything else is
            // shown as a temperature, for example 22 gives 22℃.
            if ((Integer) pair.second == 1) {
                unit = getString(R.string.text_close_power);
            } else if ((Integer) pair.second == 0) {
                unit = getString(R.string.text_open_power);
            } else {
                unit = pair.second + "℃";
            }

            // Minutes are split into hours and minutes, so 450 prints as 07:30.
            binding.textNextTime.setText(String.format(Locale.getDefault(), "%s：%02d:%02d %s",
                    getString(R.string.holiday_text_timer),
                    (Integer) pair.first / 60,
                    (Integer) pair.first % 60,
                    unit));
        } else {
            binding.textNextTime.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * buttonPower is selected while the device is on, so sending k_close equal to the selection
     * asks an on device to close and an off device to open. The button's state only changes when
     * the next status arrives.
     */
    private void togglePower(View v) {
        CommonUtils.debounceClick(binding.buttonPower);
        boolean isOn = binding.buttonPower.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("k_close", isOn));
    }

    /**
     * Power stays enabled in every state so the device can be switched back on. The lock selection
     * is cleared here and set again from the status afterwards.
     */
    private void setControlsEnabled(boolean enabled) {
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(enabled);
        binding.buttonAdd.setEnabled(enabled);
        binding.buttonReduce.setEnabled(enabled);
        binding.buttonFan.setEnabled(enabled);
        binding.buttonLock.setEnabled(enabled);
        binding.buttonLock.setSelected(false);
        binding.buttonMode.setEnabled(enabled);
        binding.buttonTimer.setEnabled(enabled);
    }

    /**
     * A single tap steps the last reported temp_set by one, not tempSet or the shown text; a
     * missing temp_set yields 1. The upper bound depends on onStatusUpdated disabling the button
     * at tempMax.
     */
    private void increaseTempSet() {
        CommonUtils.debounceClick(binding.buttonAdd);
        int newTemp = lastStatus.path("temp_set").asInt(0) + 1;
        sendCommand(JsonUtils.newObjectNode().put("temp_set", newTemp));
    }

    /**
     * Same as increaseTempSet but subtracts one. The lower bound depends on the reduce button
     * being disabled at tempMin.
     */
    private void decreaseTempSet() {
        CommonUtils.debounceClick(binding.buttonReduce);
        int newTemp = lastStatus.path("temp_set").asInt(0) - 1;
        sendCommand(JsonUtils.newObjectNode().put("temp_set", newTemp));

    }

    /**
     * Sends the inverse of the last reported lock state, not the button's selection.
     */
    private void toggleKeyLock(View v) {
        boolean locked = lastStatus.path("is_key_lock").asBoolean(false);
        sendCommand(JsonUtils.newObjectNode().put("is_key_lock", !locked));
    }

    /**
     * Builds a new bottom dialog on each click. The picker index 0 to 3 is the fan_set code sent
     * on save; the formatter only changes the label, with 3 using the mode_sport_auto string.
     */
    private void showFanPopup(View v) {
        ThermostatPickerBinding pickerBinding = ThermostatPickerBinding.inflate(LayoutInflater.from(this));
        pickerBinding.textTitle.setText(R.string.text_fan_select);

        BottomPopupDialog dialog = new BottomPopupDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        pickerBinding.textCancel.setOnClickListener(v1 -> dialog.dismiss());

        pickerBinding.numberPicker.setMinValue(0);
        pickerBinding.numberPicker.setMaxValue(3);
        pickerBinding.numberPicker.setValue(lastStatus.path("fan_set").asInt(0));
        PickerUtils.applyStyle(pickerBinding.numberPicker);
        // Blocking descendant focus stops the picker's text field from taking focus, so values are
        // chosen by scrolling.
        pickerBinding.numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        pickerBinding.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_low_fan);
            } else if (value == 1) {
                return getString(R.string.text_middle_fan);
            } else if (value == 2) {
                return getString(R.string.text_high_fan);
            } else {
                return getString(R.string.mode_sport_auto);
            }

        });

        pickerBinding.textSave.setOnClickListener(v1 -> {
            int fan = pickerBinding.numberPicker.getValue();
            sendCommand(JsonUtils.newObjectNode().put("fan_set", fan));
            dialog.dismiss();
        });
    }

    /**
     * The picker range depends on the model: K5C8 offers codes 0 and 1, and every other subtype
     * offers 0 to 3, matching WorkMode codes. The selected index is sent as mode, even though the
     * local variable is named fan.
     */
    private void showModePopup(View v) {
        ThermostatPickerBinding pickerBinding = ThermostatPickerBinding.inflate(LayoutInflater.from(this));
        BottomPopupDialog dialog = new BottomPopupDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        pickerBinding.textCancel.setOnClickListener(v1 -> dialog.dismiss());
        pickerBinding.numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        if (device.subtype == ThermostatModel.K5C8.ordinal()) {
            //制冷、加热
            pickerBinding.numberPicker.setMinValue(0);
            pickerBinding.numberPicker.setMaxValue(1);
            pickerBinding.numberPicker.setValue(lastStatus.path("mode").asInt(0));
            pickerBinding.numberPicker.setFormatter(value -> {
                if (value == 0) {
                    return getString(R.string.text_refrigeration);
                } else {
                    return getString(R.string.text_hot);
                }

            });
        } else {
            //制冷，风热、热水、风热+水热
            pickerBinding.numberPicker.setMinValue(0);
            pickerBinding.numberPicker.setMaxValue(3);
            pickerBinding.numberPicker.setValue(lastStatus.path("mode").asInt(0));
            pickerBinding.numberPicker.setFormatter(value -> {
                if (value == 0) {
                    return getString(R.string.text_refrigeration);
                } else if (value == 1) {
                    return getString(R.string.text_fan_heating);
                } else if (value == 2) {
                    return getString(R.string.text_water_heating);
                } else {
                    return getString(R.string.text_fan_water_heating);
                }

            });
        }

        PickerUtils.applyStyle(pickerBinding.numberPicker);

        pickerBinding.textSave.setOnClickListener(v1 -> {
            int fan = pickerBinding.numberPicker.getValue();
            sendCommand(JsonUtils.newObjectNode().put("mode", fan));
            dialog.dismiss();
        });
    }

    /**
     * Only K5C7 changes the initial layout: it hides the fan controls and the cooling image and
     * shows the timer button. onStatusUpdated relies on this by not showing the fan image again
     * for K5C7.
     */
    private void applyModelVisibility() {
        if (device.subtype == ThermostatModel.K5C7.ordinal()) {
            binding.imageRefrigeration.setVisibility(View.GONE);
            binding.imageFan.setVisibility(View.GONE);
            binding.buttonFan.setVisibility(View.GONE);
            binding.buttonTimer.setVisibility(View.VISIBLE);
        }
    }

    private void setupTitle() {
        getToolbar().setTitle(device.name);
    }

    /**
     * Builds the more-menu. The timer entry is hidden on K5C7 and the sensor entry is always
     * hidden. Each action closes the dialog after starting its target.
     */
    private void showMoreMenu() {
        DeviceThermostatPopMenuBinding deviceThermostatPopMenuBinding = DeviceThermostatPopMenuBinding.inflate(LayoutInflater.from(this));
        deviceThermostatPopMenuBinding.textTimer.setVisibility(device.subtype == ThermostatModel.K5C7.ordinal() ? View.GONE : View.VISIBLE);
        deviceThermostatPopMenuBinding.textSenorSn.setVisibility(View.GONE);
        BottomPopupDialog dialog = new BottomPopupDialog(this);
        dialog.setContentView(deviceThermostatPopMenuBinding.getRoot());
        dialog.show();

        deviceThermostatPopMenuBinding.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });

        deviceThermostatPopMenuBinding.textTimer.setOnClickListener(v -> {
            openTimerSetting();
            dialog.dismiss();
        });

        deviceThermostatPopMenuBinding.textParamSet.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityDeviceThermostatK5C6Argument.class);
            intent.putExtra("device", device);
            // temp_max is -1 when the status lacks it, which makes the parameter screen hide its
            // upper-limit row.
            intent.putExtra("temp_max", lastStatus.path("temp_max").asInt(-1));
            startActivityForResult(intent, REQUEST_DEVICE_SETTING);
            dialog.dismiss();
        });


        deviceThermostatPopMenuBinding.textCancel.setOnClickListener(v -> dialog.dismiss());


    }

    /**
     * Hands the current bounds to the timer screen, so tempMax is whatever the last status set, or
     * 35 before any status arrived.
     */
    private void openTimerSetting() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimerV2.class);
        intent.putExtra("device", device);
        intent.putExtra("temp_min", tempMin);
        intent.putExtra("temp_max", tempMax);
        startActivity(intent);
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    /**
     * Constant order matters: device.subtype is compared with ordinal(), so K5C6 is 0, K5C7 is 1
     * and K5C8 is 2. Reordering the constants would swap model behaviour.
     */
    public enum ThermostatModel {
        K5C6,
        K5C7,
        K5C8;

        public static ThermostatModel[] allModels() {
            return new ThermostatModel[]{K5C6, K5C7, K5C8};
        }
    }

    /**
     * Mode codes for models other than K5C7 and K5C8. Labels are read from App resources once,
     * when the enum is first used, so they keep the language active at that moment.
     */
    public enum WorkMode {
        COLD(0, App.getApp().getString(R.string.text_refrigeration)),        // 制冷
        FAN_HOT(1, App.getApp().getString(R.string.text_fan_heating)),     // 风热
        WATER_HOT(2, App.getApp().getString(R.string.text_water_heating)),   // 水加热
        BOTH(3, App.getApp().getString(R.string.text_fan_water_heating)),    // 风热+水热
        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown)); // 未知状态

        public final String label; // 显示名称
        public final int code;

        WorkMode(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public static WorkMode[] allModes() {
            return new WorkMode[]{COLD, FAN_HOT, WATER_HOT, BOTH, UNKNOWN};
        }

        /**
         * Searches values() in order. Codes 0 to 3 map to their modes and -1 matches UNKNOWN
         * directly; any other code is logged and also returns UNKNOWN.
         */
        public static WorkMode fromCode(int code) {
            for (WorkMode mode : values()) {
                if (mode.getCode() == code) {
                    return mode;
                }
            }
            Logger2.error("风速状态错误");
            return UNKNOWN;
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }
    }


}
