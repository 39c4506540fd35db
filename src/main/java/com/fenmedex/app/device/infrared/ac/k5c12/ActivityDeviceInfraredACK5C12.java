/*
 * Drives the control panel of an infrared air conditioner. Status reports arrive through
 * onStatusUpdated and are decoded from a packed "mode" word into observable values that the views
 * subscribe to. In that word, bits 0–3 hold the temperature minus 16, bits 4–6 the mode, bits 7–8
 * swing and bits 9–11 fan speed. Button presses rebuild the word from lastStatus and pass it to
 * sendPayload. The remote's capability library is cached as JSON in the "RemoteControl"
 * preferences under the device id. It holds, per mode, the temperature range, fan speeds, swing
 * flags and special codes, and is read back by getModeFeatures and the get...Special helpers.
 * onStatusUpdated and showMode write through binding, which onCreate builds, and the static
 * apply... methods build one-shot shortcut commands from the same library.
 */
package com.fenmedex.app.device.infrared.ac.k5c12;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import common.ObservableValue;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;


import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.application.App;
import com.fenmedex.app.component.DeviceBaseActivity;
import com.fenmedex.app.device.infrared.ac.ActivityDeviceInfraredACRemoteLearning;
import com.fenmedex.app.device.infrared.ac.kp5c1.ActivityDeviceInfraredACChildLock;
import com.fenmedex.app.device.infrared.ac.kp5c1.ActivityDeviceInfraredACKP5C1DelayShutdown;
import com.torvelia.code.fenmedex.R;

import ui.BottomSheetDialog;

import app.util.PackedFieldCodec;
import app.api.IrRemoteApi;
import app.binding.InfraredAcBinding;
import app.binding.ThermostatBottomWindowBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import log.LogUtils;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import util.JsonUtils;
import utils.LifecycleDisposer;

import ui.ToastUtils2;

import androidx.viewbinding.ViewBindings;

public class ActivityDeviceInfraredACK5C12 extends DeviceBaseActivity {
    /**
     * Fallback for a missing min_temperature or max_temperature; a range of 0 to 0 is treated
     * everywhere as "no temperature range stored".
     */
    public static final int DEFAULT_VALUE = 0;

    public long lastTimestamp;
    public InfraredAcBinding binding;
    /**
     * Starts true, so the combined subscription in onCreate keeps every control disabled until a
     * status report shows a learned brand and model.
     */
    public final ObservableValue<Boolean> powerState = new ObservableValue<>(true);
    public final ObservableValue<List<String>> statusList = new ObservableValue<>(new ArrayList<>());
    /**
     * Starts false, meaning the unit is shown as off until a report carries k_close.
     */
    public final ObservableValue<Boolean> swingState = new ObservableValue<>(false);
    /**
     * Copied from ir_delay_shutdown on each learned report; 0 when none is scheduled. The
     * countdown and the delay screen subtract the current Unix time from it.
     */
    public final ObservableValue<Long> delaySeconds = new ObservableValue<>(0L);
    /**
     * Always the low nibble of the reported word plus 16, so it stays within 16–31; the add and
     * reduce buttons step from it.
     */
    public final ObservableValue<Integer> modeBehavior = new ObservableValue<>(0);
    public final ObservableValue<Integer> tempBehavior = new ObservableValue<>(0);
    /**
     * Makes the learning prompt appear at most once per activity instance, however many unlearned
     * reports arrive.
     */
    public boolean firstLaunch = true;
    /**
     * Used here only through getFan, withFan and withLowNibble to read or replace the fan and
     * temperature fields of the mode word.
     */
    public final PackedFieldCodec modeHelper = new PackedFieldCodec();

    /**
     * Builds a low-fan shortcut from the "cool" features: warmCold true writes mode 1 (COOL),
     * false writes mode 4 (HEAT), and the temperature is capped at 26 or 22. Example: range 16–30,
     * warmCold true, last word 0: temperature 26 gives offset 10, so the word becomes 0x10 | 0xA =
     * 0x1A, low fan adds 0x200 to give 0x21A, and up-down swing adds 0x80 to give 0x29A.
     */
    static public void applyCoolShortcutLow(ActivityDeviceInfraredACK5C12 instance, boolean warmCold, JsonNode modeState) {
        JsonNode coolMode = modeState.path("cool");
        if (coolMode != null) {
            JsonNode coolFeature = coolMode.path("features");
            if (coolFeature != null) {
                int min = coolFeature.path("min_temperature").asInt(DEFAULT_VALUE);
                int max = coolFeature.path("max_temperature").asInt(DEFAULT_VALUE);
                boolean updown = coolFeature.path("up_down_swing").asBoolean(false);
                boolean leftright = coolFeature.path("left_right_swing").asBoolean(false);
                boolean fanspeed = coolFeature.path("fan_speed_low").asBoolean(false);
                int temp = 0;
                // A missing range (both 0) or an inverted one sets the sentinel -1, which leaves
                // the reported temperature nibble untouched.
                if (min == 0 && max == 0 || (max < min)) {
                    temp = -1;
                } else {
                    if (max == min) {
                        temp = min;
                    } else {
                        if (warmCold) {
                            temp = Math.min(max, 26);
                        } else
                            temp = Math.min(max, 22);
                    }
                }
                // Starting from the last reported word keeps any field not changed below, such as
                // the fan when low speed is unsupported.
                int mode = instance.lastStatus.path("mode").asInt(0);
                if (warmCold) {
                    // 0xFF8F clears bits 4–6 before the new mode value goes in.
                    mode = (mode & 0xFF8F) | (0x1 << 4);
                } else
                    mode = (mode & 0xFF8F) | (0x4 << 4);
                if (temp != -1) {
                    // The temperature is stored as an offset from 16: 26 becomes 10, written as
                    // 0xA in bits 0–3.
                    temp -= 16;
                    mode = (mode & 0xFFF0) | temp;
                }
                if (fanspeed) {
                    // 0xF1FF clears bits 9–11; fan value 1 is the low speed in setMode's table.
                    mode = (mode & 0xF1FF) | (1 << 9);// 最小风力
                }
                ObjectNode action = JsonUtils.newObjectNode();
                action.put("is_shortcut", true);//区分快捷控制和面板控制
                Pair<Boolean, Integer> special = instance.getSwingOnlySpecial();
                Pair<Boolean, Pair<Integer, Integer>> stopswingSpecial = instance.getSwingSpecial();
                // A special swing code from the library wins and is sent as its own key, leaving
                // the word's swing bits as reported. With a swing and stopswing pair, stopswing is
                // sent as 0.
                if (special.first) {
                    action.put("swing", special.second);
                } else if (stopswingSpecial.first) {
                    action.put("swing", stopswingSpecial.second.first);
                    action.put("stopswing", 0);
                } else if (updown)// 可以上下扫风
                {
                    // Only bit 7 is set here; bit 8 keeps whatever the last report had.
                    mode = (mode & 0xFF7F) | (1 << 7);
                } else if (leftright)// 可以左右扫风
                {
                    mode = (mode & 0xFEFF) | (1 << 8);
                }
                action.put("mode", mode);
                instance.sendPayload(action);
            }
        }
    }

    /**
     * Same flow as applyCoolShortcutLow, but the fan is forced to auto and the temperature is
     * capped at 24 for both warmCold values. Example: range 16–30 gives 24, offset 8.
     */
    static public void applyCoolShortcutAuto(ActivityDeviceInfraredACK5C12 instance, boolean warmCold, JsonNode modeState) {
        JsonNode coolMode = modeState.path("cool");
        if (coolMode != null) {
            JsonNode coolFeature = coolMode.path("features");
            if (coolFeature != null) {
                int min = coolFeature.path("min_temperature").asInt(DEFAULT_VALUE);
                int max = coolFeature.path("max_temperature").asInt(DEFAULT_VALUE);
                boolean updown = coolFeature.path("up_down_swing").asBoolean(false);
                boolean leftright = coolFeature.path("left_right_swing").asBoolean(false);
                boolean fanspeed = coolFeature.path("fan_speed_auto").asBoolean(false);
                int temp = 0;
                if (min == 0 && max == 0 || (max < min)) {
                    temp = -1;
                } else {
                    if (max == min) {
                        temp = min;
                    } else {
                        temp = Math.min(max, 24);
                    }
                }
                int mode = instance.lastStatus.path("mode").asInt(0);
                if (warmCold) {
                    mode = (mode & 0xFF8F) | (0x1 << 4);
                } else
                    mode = (mode & 0xFF8F) | (0x4 << 4);
                if (temp != -1) {
                    temp -= 16;
                    mode = (mode & 0xFFF0) | temp;
                }
                if (fanspeed) {
                    // Shifting 0 leaves bits 9–11 cleared, which is fan value 0 (auto).
                    mode = (mode & 0xF1FF) | (0 << 9);// 自动风力
                }
                ObjectNode action = JsonUtils.newObjectNode();
                action.put("is_shortcut", true);//区分快捷控制和面板控制
                Pair<Boolean, Integer> special = instance.getSwingOnlySpecial();
                Pair<Boolean, Pair<Integer, Integer>> stopswingSpecial = instance.getSwingSpecial();
                if (special.first) {
                    action.put("swing", special.second);
                } else if (stopswingSpecial.first) {
                    action.put("swing", stopswingSpecial.second.first);
                    action.put("stopswing", 0);
                } else if (updown)// 可以上下扫风
                {
                    mode = (mode & 0xFF7F) | (1 << 7);
                } else if (leftright)// 可以左右扫风
                {
                    mode = (mode & 0xFEFF) | (1 << 8);
                }
                action.put("mode", mode);
                instance.sendPayload(action);
            }
        }
    }

    /**
     * Same as applyCoolShortcutAuto except for the cap: 26 when warmCold is true, 20 otherwise.
     * Example: range 18–19 gives 19 either way, offset 3.
     */
    static public void applyCoolShortcutAutoLimit(ActivityDeviceInfraredACK5C12 instance, boolean warmCold, JsonNode modeState) {
        JsonNode coolMode = modeState.path("cool");
        if (coolMode != null) {
            JsonNode coolFeature = coolMode.path("features");
            if (coolFeature != null) {
                int min = coolFeature.path("min_temperature").asInt(DEFAULT_VALUE);
                int max = coolFeature.path("max_temperature").asInt(DEFAULT_VALUE);
                boolean updown = coolFeature.path("up_down_swing").asBoolean(false);
                boolean leftright = coolFeature.path("left_right_swing").asBoolean(false);
                boolean fanspeed = coolFeature.path("fan_speed_auto").asBoolean(false);
                int temp = 0;
                if (min == 0 && max == 0 || (max < min)) {
                    temp = -1;
                } else {
                    if (max == min) {
                        temp = min;
                    } else {
                        if (warmCold) {
                            temp = Math.min(max, 26);
                        } else
                            temp = Math.min(max, 20);
                    }
                }
                int mode = instance.lastStatus.path("mode").asInt(0);
                if (warmCold) {
                    mode = (mode & 0xFF8F) | (0x1 << 4);
                } else
                    mode = (mode & 0xFF8F) | (0x4 << 4);
                if (temp != -1) {
                    temp -= 16;
                    mode = (mode & 0xFFF0) | temp;
                }
                if (fanspeed) {
                    mode = (mode & 0xF1FF) | (0 << 9);// 自动风力
                }
                ObjectNode action = JsonUtils.newObjectNode();
                action.put("is_shortcut", true);//区分快捷控制和面板控制
                Pair<Boolean, Integer> special = instance.getSwingOnlySpecial();
                Pair<Boolean, Pair<Integer, Integer>> stopswingSpecial = instance.getSwingSpecial();
                if (special.first) {
                    action.put("swing", special.second);
                } else if (stopswingSpecial.first) {
                    action.put("swing", stopswingSpecial.second.first);
                    action.put("stopswing", 0);
                } else if (updown)// 可以上下扫风
                {
                    mode = (mode & 0xFF7F) | (1 << 7);
                } else if (leftright)// 可以左右扫风
                {
                    mode = (mode & 0xFEFF) | (1 << 8);
                }
                action.put("mode", mode);
                instance.sendPayload(action);
            }
        }
    }

    /**
     * Like the other shortcuts, but warmCold true picks the lowest temperature (at least 16) and
     * false picks at most 28. The fan is set to the highest speed the library lists. Example:
     * range 18–30 gives 18 (offset 2) when true, and 28 (offset 12) when false.
     */
    static public void applyShortcutAllFans(ActivityDeviceInfraredACK5C12 instance, boolean warmCold, JsonNode modeState) {
        JsonNode coolMode = modeState.path("cool");
        if (coolMode != null) {
            JsonNode coolFeature = coolMode.path("features");
            if (coolFeature != null) {
                int min = coolFeature.path("min_temperature").asInt(DEFAULT_VALUE);
                int max = coolFeature.path("max_temperature").asInt(DEFAULT_VALUE);
                boolean updown = coolFeature.path("up_down_swing").asBoolean(false);
                boolean leftright = coolFeature.path("left_right_swing").asBoolean(false);
                boolean autofanspeed = coolFeature.path("fan_speed_auto").asBoolean(false);
                boolean lowfanspeed = coolFeature.path("fan_speed_low").asBoolean(false);
                boolean midfanspeed = coolFeature.path("fan_speed_medium").asBoolean(false);
                boolean highfanspeed = coolFeature.path("fan_speed_high").asBoolean(false);
                int temp = 0;
                if (min == 0 && max == 0 || (max < min)) {
                    temp = -1;
                } else {
                    if (max == min) {
                        temp = min;
                    } else {
                        if (warmCold) {
                            temp = Math.max(min, 16);
                        } else
                            temp = Math.min(max, 28);
                    }
                }
                int mode = instance.lastStatus.path("mode").asInt(0);
                if (warmCold) {
                    mode = (mode & 0xFF8F) | (0x1 << 4);
                } else
                    mode = (mode & 0xFF8F) | (0x4 << 4);
                if (temp != -1) {
                    temp -= 16;
                    mode = (mode & 0xFFF0) | temp;
                }
                // All four fan words derive from the same base: for word 0x1A, auto is 0x1A, high
                // 0xA1A, medium 0x61A and low 0x21A.
                int autofan = (mode & 0xF1FF);
                int highfan = (autofan) | (0x5 << 9);
                int midfan = (autofan) | (0x3 << 9);
                int lowfan = (autofan) | (0x1 << 9);
                // High is checked first, then auto, medium and low. When none is listed, the fan
                // bits of the last report stay as they were.
                if (highfanspeed) {
                    mode = highfan;
                } else if (autofanspeed) {
                    mode = autofan;
                } else if (midfanspeed) {
                    mode = midfan;
                } else if (lowfanspeed) {
                    mode = lowfan;
                }
                ObjectNode action = JsonUtils.newObjectNode();
                action.put("is_shortcut", true);//区分快捷控制和面板控制
                Pair<Boolean, Integer> special = instance.getSwingOnlySpecial();
                Pair<Boolean, Pair<Integer, Integer>> stopswingSpecial = instance.getSwingSpecial();
                if (special.first) {
                    action.put("swing", special.second);
                } else if (stopswingSpecial.first) {
                    action.put("swing", stopswingSpecial.second.first);
                    action.put("stopswing", 0);
                } else if (updown)// 可以上下扫风
                {
                    mode = (mode & 0xFF7F) | (1 << 7);
                } else if (leftright)// 可以左右扫风
                {
                    mode = (mode & 0xFEFF) | (1 << 8);
                }
                action.put("mode", mode);
                instance.sendPayload(action);
            }
        }
    }

    /**
     * Light status bar icons need API 23, so older devices get a half-transparent colour instead.
     * The toolbar then pads itself below the status bar.
     */
    @Override
    public void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_translate_half));
        }
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this)
                .inflate(R.layout.activity_device_infrared_ac_k5c12, null, false);
        // 依次查找布局中的控件，缺少任一控件时抛出异常
        int id;
        missingId:
        {
            id = R.id.button_add;
            ImageButton buttonAdd = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }
            id = R.id.button_fan;
            ImageButton buttonFan = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonFan == null) {
                break missingId;
            }
            id = R.id.button_mode;
            ImageButton buttonMode = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonMode == null) {
                break missingId;
            }
            id = R.id.button_power;
            ImageButton buttonPower = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonPower == null) {
                break missingId;
            }
            id = R.id.button_reduce;
            ImageButton buttonReduce = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonReduce == null) {
                break missingId;
            }
            id = R.id.button_swing;
            ImageButton buttonSwing = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonSwing == null) {
                break missingId;
            }
            id = R.id.image_background;
            ImageView imageBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageBackground == null) {
                break missingId;
            }
            id = R.id.image_mode;
            ImageView imageMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageMode == null) {
                break missingId;
            }
            id = R.id.layout_control;
            MaterialCardView layoutControl = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (layoutControl == null) {
                break missingId;
            }
            id = R.id.layout_status;
            ConstraintLayout layoutStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }
            id = R.id.layout_temp_and_power;
            ConstraintLayout layoutTempAndPower = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTempAndPower == null) {
                break missingId;
            }
            id = R.id.text_delay_time;
            TextView textDelayTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textDelayTime == null) {
                break missingId;
            }
            id = R.id.text_device_status;
            TextView textDeviceStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textDeviceStatus == null) {
                break missingId;
            }
            id = R.id.text_mode_title;
            TextView textModeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textModeTitle == null) {
                break missingId;
            }
            id = R.id.text_show_name;
            TextView textShowName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textShowName == null) {
                break missingId;
            }
            id = R.id.text_swing;
            TextView textSwing = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSwing == null) {
                break missingId;
            }
            id = R.id.text_swing_title;
            TextView textSwingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSwingTitle == null) {
                break missingId;
            }
            id = R.id.text_target_temp;
            TextView textTargetTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTargetTemp == null) {
                break missingId;
            }
            id = R.id.text_target_title;
            TextView textTargetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTargetTitle == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            FrameLayout root = (FrameLayout) rootView;
            binding = new InfraredAcBinding(root, buttonAdd, buttonFan, buttonMode, buttonPower, buttonReduce, buttonSwing,
                    imageBackground, imageMode, layoutControl, layoutStatus, layoutTempAndPower, textDelayTime,
                    textDeviceStatus, textModeTitle, textShowName, textSwing, textSwingTitle, textTargetTemp,
                    textTargetTitle, toolbar);
            // Content and binding must exist before the subscriptions below, since each one writes
            // through binding.
            setContentView(root);

            // tempBehavior holds the mode (bits 4-6 of the mode word), modeBehavior the target temperature
            tempBehavior.observe().map(Mode::fromValue).to(bindLifecycle()).subscribe(m -> {
                binding.imageMode.setImageResource(m.iconRes);
                binding.textModeTitle.setText(m.label);
            });
            // For example, 26 shows as "26℃". showMode may overwrite this text with "--" when the
            // current mode has no stored range.
            modeBehavior.observe().to(bindLifecycle()).subscribe(t -> binding.textTargetTemp.setText(t + "℃"));
            // powerState is true while no remote is learned; swingState is the power
            Observable.combineLatest(powerState.observe(), swingState.observe(), (unlearned, on) -> !unlearned && on).distinctUntilChanged()
                    .to(bindLifecycle()).subscribe(on -> {
                        // The selected state doubles as "unit is on" and is read back by the power
                        // click to choose the k_close value.
                        binding.buttonPower.setSelected(on);
                        binding.buttonAdd.setEnabled(on);
                        binding.buttonReduce.setEnabled(on);
                        binding.buttonMode.setEnabled(on);
                        binding.buttonFan.setEnabled(on);
                        binding.buttonSwing.setEnabled(on);
                    });
            // The power button depends only on the learned state, so it stays usable while the
            // unit is off, unlike the other buttons.
            powerState.observe().to(bindLifecycle()).subscribe(unlearned -> binding.buttonPower.setEnabled(!unlearned));
            // Status labels are joined with single spaces; an empty list clears the text.
            statusList.observe().map(list -> TextUtils.join(" ", list)).to(bindLifecycle()).subscribe(binding.textDeviceStatus::setText);

            // When the library defines a shutdown code, that code is always sent. Otherwise
            // k_close carries the selected state, so a unit shown as on sends true and one shown
            // as off sends false.
            binding.buttonPower.setOnClickListener(v -> {
                ObjectNode action = JsonUtils.newObjectNode();
                if (getShutdownSpecial().first) {
                    action.put("shutdown", getShutdownSpecial().second);
                } else {
                    action.put("k_close", binding.buttonPower.isSelected());
                }
                sendPayload(action);
            });
            // Raises the temperature by one degree through its offset. Example: 25℃ gives 25 - 15
            // = 10, which is 26℃ in the low nibble.
            binding.buttonAdd.setOnClickListener(v -> sendPayload(JsonUtils.newObjectNode().put("mode", modeHelper.withLowNibble(lastStatus.path("mode").asInt(0), modeBehavior.getValue() - 15))));
            // Lowers by one degree: 25℃ gives 25 - 17 = 8, which is 24℃.
            binding.buttonReduce.setOnClickListener(v -> sendPayload(JsonUtils.newObjectNode().put("mode", modeHelper.withLowNibble(lastStatus.path("mode").asInt(0), modeBehavior.getValue() - 17))));
            // the next mode (auto, cool, dry, air supply, heat) at its lowest temperature and first fan speed
            binding.buttonMode.setOnClickListener(v -> setTemperature((tempBehavior.getValue() + 1) % 5));
            // fan speeds 0 auto, 1 low, 3 medium, 5 high in turn
            binding.buttonFan.setOnClickListener(v -> {
                // Any fan value other than 0, 1 or 3, including 5, wraps back to 0. Example: 3
                // steps to 5.
                int fan = modeHelper.getFan(lastStatus.path("mode").asInt(0));
                setMode(fan == 0 ? 1 : fan == 1 ? 3 : fan == 3 ? 5 : 0);
            });
            binding.buttonSwing.setOnClickListener(v -> {
                // Reads the features of the displayed mode. UNKNOWN has an empty mode name, which
                // finds no entry, so neither swing flag is true.
                JsonNode features = getModeFeatures(Mode.fromValue(tempBehavior.getValue()).getModeName());
                // Same priority as the shortcuts, but plain swings are sent as boolean keys rather
                // than mode-word bits. When nothing is supported, no command is sent.
                if (getSwingOnlySpecial().first) {
                    sendPayload(JsonUtils.newObjectNode().put("swing", getSwingOnlySpecial().second));
                } else if (getSwingSpecial().first) {
                    // Unlike the shortcuts, this sends the stored stopswing value, not 0.
                    sendPayload(JsonUtils.newObjectNode().put("swing", getSwingSpecial().second.first).put("stopswing", getSwingSpecial().second.second));
                } else if (features.path("up_down_swing").asBoolean(false)) {
                    sendPayload(JsonUtils.newObjectNode().put("up_down_swing", true));
                } else if (features.path("left_right_swing").asBoolean(false)) {
                    sendPayload(JsonUtils.newObjectNode().put("left_right_swing", true));
                }
            });

            // 设置标题
            getToolbar().setTitle(device.name);
            return;
        }
        // Reached only through a break above, with id set to the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only select_info_op opens the sheet. Every item, this one included, still goes to the
        // superclass, whose result is returned.
        if (item.getItemId() == R.id.select_info_op) {
            ThermostatBottomWindowBinding devicePanelMoreBinding = ThermostatBottomWindowBinding.inflate(LayoutInflater.from(this));
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
            mBottomSheetDialog.setContentView(devicePanelMoreBinding.getRoot());
            mBottomSheetDialog.show();
            // All optional entries are hidden first, then delay shutdown is shown again only when
            // the last status carries that key.
            devicePanelMoreBinding.textTimer.setVisibility(View.GONE);
            devicePanelMoreBinding.textDelayShutdown.setVisibility(View.GONE);
            devicePanelMoreBinding.textHighOrder.setVisibility(View.GONE);
            devicePanelMoreBinding.textTvMode.setVisibility(View.GONE);
            devicePanelMoreBinding.textParamSet.setVisibility(View.GONE);
            devicePanelMoreBinding.textShareDevice.setVisibility(View.GONE);
            devicePanelMoreBinding.textAlarmMsg.setVisibility(View.GONE);
            devicePanelMoreBinding.textAntifreezeConfig.setVisibility(View.GONE);
            devicePanelMoreBinding.textDataStatistics.setVisibility(View.GONE);
            devicePanelMoreBinding.textTempMonitor.setVisibility(View.GONE);
            devicePanelMoreBinding.textSmartConfig.setVisibility(View.GONE);
            if (lastStatus.has("ir_delay_shutdown")) {
                devicePanelMoreBinding.textDelayShutdown.setVisibility(View.VISIBLE);
                devicePanelMoreBinding.textDelayShutdown.setOnClickListener(v -> {
                    // Passes the seconds left, never below 0. Example: no delay set means
                    // delaySeconds is 0, so 0 is passed.
                    startActivity(new Intent(this, ActivityDeviceInfraredACKP5C1DelayShutdown.class).putExtra("device", device)
                            .putExtra("delay_shutdown_seconds", Math.max(0L, delaySeconds.getValue() - System.currentTimeMillis() / 1000)));
                    mBottomSheetDialog.dismiss();
                });
            }
            // 学习遥控器
            devicePanelMoreBinding.textRemoteLearning.setOnClickListener(v -> {

                openRemoteLearning();
                mBottomSheetDialog.dismiss();
            });
            devicePanelMoreBinding.textDeviceInfo.setOnClickListener(v -> {
                openDeviceInfo();
                mBottomSheetDialog.dismiss();
            });
            devicePanelMoreBinding.layoutLock.setOnClickListener(v -> {
                // Only the device is passed; the child-lock screen gets no current lock state from
                // here.
                startActivity(new Intent(this, ActivityDeviceInfraredACChildLock.class).putExtra("device", device));
                mBottomSheetDialog.dismiss();
            });
            // 取消
            devicePanelMoreBinding.textCancel.setOnClickListener(v -> {
                mBottomSheetDialog.dismiss();
            });
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * value matches bits 4–6 of the mode word. Labels are resolved when the enum class
     * initialises, so App.getApp() must exist before first use.
     */
    public enum Mode {
        AUTO(0, App.getApp().getResources().getString(R.string.text_power_level_automatic),
                R.drawable.v4_device_fast_mode_icon_auto) {
            @Override
            public int getColor() {
                return Color.parseColor("#77baf3");
            }

            @Override
            public String getModeName() {
                return "auto";
            }
        },
        COOL(1, App.getApp().getResources().getString(R.string.text_refrigeration),
                R.drawable.v4_device_mode_icon_cool) {
            @Override
            public int getColor() {
                return Color.parseColor("#77baf3");
            }

            @Override
            public String getModeName() {
                return "cool";
            }
        },
        DRY(2, App.getApp().getResources().getString(R.string.text_dehumidification),
                R.drawable.v4_device_mode_icon_dehum) {
            @Override
            public int getColor() {
                return Color.parseColor("#Cb91FF");
            }

            @Override
            public String getModeName() {
                return "dry";
            }
        },
        AIR_SUPPLY(3, App.getApp().getResources().getString(R.string.text_air_supply),
                R.drawable.v4_device_mode_icon_ac_fan) {
            @Override
            public int getColor() {
                return Color.parseColor("#1cc1bd");
            }

            @Override
            public String getModeName() {
                return "wind";
            }
        },
        HEAT(4, App.getApp().getResources().getString(R.string.text_hot),
                R.drawable.v4_device_mode_icon_heat) {
            @Override
            public int getColor() {
                return Color.parseColor("#f5b84f");
            }

            @Override
            public String getModeName() {
                return "heat";
            }
        },
        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown),
                R.drawable.v4_device_fast_mode_icon_auto) {
            @Override
            public int getColor() {
                return Color.parseColor("#f7f7f7");
            }

            @Override
            public String getModeName() {
                return "";
            }
        };

        /**
         * Matches bits 4–6 of the mode word; UNKNOWN uses -1, which no 3-bit field can hold.
         */
        public final int value;
        /**
         * Read once from resources while the constant is built, so a later language change is not
         * picked up by these constants.
         */
        public final String label;
        /**
         * Drawable id shown in image_mode; UNKNOWN reuses the auto icon.
         */
        public final int iconRes;

        Mode(int value, String label, int iconRes) {
            this.value = value;
            this.label = label;
            this.iconRes = iconRes;
        }

        public int getColor() {
            return Color.parseColor("#f7f7f7");
        }

        public String getModeName() {
            return "";
        }

        /**
         * Linear search over all constants. Any value from 5 to 7 logs an error and returns
         * UNKNOWN, while -1 matches UNKNOWN directly without logging.
         */
        public static Mode fromValue(int val) {
            for (Mode mode : values()) {
                if (mode.value == val) {
                    return mode;
                }
            }
            LogUtils.e("模式状态错误");
            return UNKNOWN;
        }
    }

    @Override
    public void onStatusUpdated(JsonNode rsp) {
        LogUtils.d("k5c12 rsp:" + rsp.toString());
        //判断是否学习
        boolean study = (rsp.path("ir_lib_pp").asText("").isEmpty() ||
                rsp.path("ir_lib_xh").asText("").isEmpty());
        powerState.setValue(study);
        if (study) {
            // The negative button only closes the dialog; the positive one goes through
            // openRemoteLearning, which does nothing unless the status has ir_study.
            if (firstLaunch) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityDeviceInfraredACK5C12.this);
                builder.setTitle(R.string.text_telecontrol_learning);
                builder.setMessage(R.string.text_learning_dialog);
                builder.setCancelable(false);
                builder.setNegativeButton(R.string.text_no, null);
                builder.setPositiveButton(R.string.text_yes, (dialog, which) -> {
                    openRemoteLearning();
                });
                builder.show();
                firstLaunch = false;
            }
            // Returns before power, delay and library handling, so swingState and delaySeconds
            // keep their values from the last learned report.
            binding.buttonAdd.setEnabled(false);
            binding.buttonFan.setEnabled(false);
            binding.buttonMode.setEnabled(false);
            binding.buttonPower.setEnabled(false);
            binding.buttonReduce.setEnabled(false);
            binding.buttonSwing.setEnabled(false);
            binding.textTargetTemp.setText("--");
            binding.textSwing.setText("--");
            List<String> status = new ArrayList<>();
            statusList.setValue(status);
            return;
        }
        // A missing k_close defaults to true, so the unit is shown as off.
        boolean k_close = rsp.path("k_close").asBoolean(true);
        swingState.setValue(!k_close);
        // 更新设备状态列表
        List<String> status = new ArrayList<>();
        // 童锁
        boolean child_lock = rsp.path("child_lock").asBoolean(false);
        if (child_lock) {
            status.add(getString(R.string.text_child_lock2));
        }
        // 延时
        long ir_delay_shutdown = rsp.path("ir_delay_shutdown").asLong(0);
        delaySeconds.setValue(ir_delay_shutdown);
        if (ir_delay_shutdown > 0) {
            status.add(getString(R.string.text_delayed));
        }

        int mode = rsp.path("mode").asInt(0);
        String name = "";
        // Example: word 0x1A has low nibble 10, so 26 is shown.
        modeBehavior.setValue((mode & 0x0F) + 16);
        int value = rsp.path("showname").asInt(0);
        // Values 0 to 3 pick one of four fixed labels; any other value leaves the label empty.
        if (value == 0) {
            name = "三菱专用";
        } else if (value == 1) {
            name = "东芝专用";
        } else if (value == 2) {
            name = "日立专用";
        } else if (value == 3) {
            name = "大金专用";
        }
        binding.textShowName.setText(name);
        String brand = rsp.path("ir_lib_pp").asText("");
        String model = rsp.path("ir_lib_xh").asText("");
        // The cached mode object is reused only when its "info" brand and model equal the
        // report's. Otherwise the library is fetched, stored whole under the device id and its
        // "mode" object used. Either way, showMode receives a mode object.
        Maybe.just(getModeState()).flatMap(cached -> brand.equals(cached.path("info").path("brand").asText()) && model.equals(cached.path("info").path("model").asText())
                        ? Maybe.just(cached)
                        : IrRemoteApi.getAcLimitFunction(brand, model).map(lib -> {
                            getSharedPreferences("RemoteControl", Context.MODE_PRIVATE).edit().putString(device.id, lib.toString()).apply();
                            return lib.path("mode");
                        }))
                .to(bindLifecycle())
                .subscribe(modes -> showMode(mode, status, modes), e -> ToastUtils2.show(this, e.getLocalizedMessage()));
    }

    /** Shows the reported mode word against the remote's library (modes: its "mode" object). */
    public void showMode(int mode, List<String> status, JsonNode modes) {
        // Example: word 0x1A gives (0x1A >> 4) & 7 = 1, which is COOL. Values 5–7 give UNKNOWN,
        // which is stored as 0 (auto).
        Mode m = Mode.fromValue((mode >> 4) & 0x07);
        tempBehavior.setValue(m == Mode.UNKNOWN ? 0 : m.value);
        // A remote with a special shutdown code shows as on (its power key always sends that code).
        if (getShutdownSpecial().first) {
            swingState.setValue(true);
        }
        // UNKNOWN's empty name finds no entry, so the check below shows "--".
        JsonNode features = modes.path(m.getModeName()).path("features");
        // This runs after modeBehavior was set in onStatusUpdated, so "--" replaces the degree
        // text for a mode with no entry or no range.
        if (!modes.has(m.getModeName()) || features.path("min_temperature").asInt(0) == 0 && features.path("max_temperature").asInt(0) == 0) {
            binding.textTargetTemp.setText("--");
        }
        // Either swing bit counts as open. Example: 0x9A gives (0x9A >> 7) & 3 = 1, so swing shows
        // as open.
        boolean swing = ((mode >> 7) & 0x03) != 0;
        binding.textSwing.setText(swing ? R.string.text_open_2 : R.string.text_close);
        // The icon level is the raw fan value: 0, 1, 3 or 5 for the speeds in setMode's table.
        binding.buttonFan.setImageLevel(modeHelper.getFan(mode));
        statusList.setValue(status);
    }

    /**
     * Despite the name, value is written into bits 4–6, the mode field read by Mode.fromValue, so
     * it must be 0–7. Larger values spill into bit 7 and above. Features are looked up for the
     * new mode given by value. The temperature nibble is reset to that mode's min, or to 0
     * (16 degrees) when no range is stored. Nothing is sent unless one fan speed is supported, and
     * the first of auto, low, medium, high wins. Example: reported 0x1A, range 18–30, value 4
     * gives 0x40 | 0x0A = 0x4A, then the nibble becomes 2, giving 0x42.
     */
    public void setTemperature(int value) {
        // 设置新状态
        int mode = lastStatus.path("mode").asInt(0);
        // Ends up holding the word with the chosen fan speed; it is sent only from inside the
        // chain below.
        int strong_wind = 0;
        String modeName = Mode.fromValue(value).getModeName();
        JsonNode mode1State = getModeFeatures(modeName);
        int min = mode1State.path("min_temperature").asInt(DEFAULT_VALUE);
        int max = mode1State.path("max_temperature").asInt(DEFAULT_VALUE);
        boolean auto = mode1State.path("fan_speed_auto").asBoolean(false);
        boolean lHigh = mode1State.path("fan_speed_low").asBoolean(false);
        boolean mHigh = mode1State.path("fan_speed_medium").asBoolean(false);
        boolean hHigh = mode1State.path("fan_speed_high").asBoolean(false);
        // 0xFF8F keeps the temperature, swing and fan bits while the new mode goes into bits 4–6.
        mode = (value << 4) | (mode & 0xFF8F);
        if (min == max && min == 0) {
            mode = (mode & 0xFFF0) | 0;
        } else {
            min -= 16;
            mode = (mode & 0xFFF0) | min;
        }
        // At most one command is sent per call. Example continued: with auto supported,
        // withFan(0x42, 0) is sent; if only high is listed, fan value 5 is used instead.
        if (auto) {
            strong_wind = modeHelper.withFan(mode, 0);
            ObjectNode action = JsonUtils.newObjectNode().put("mode", strong_wind);
            sendPayload(action);
        } else if (lHigh) {
            strong_wind = modeHelper.withFan(mode, 1);
            ObjectNode action = JsonUtils.newObjectNode().put("mode", strong_wind);
            sendPayload(action);
        } else if (mHigh) {
            strong_wind = modeHelper.withFan(mode, 3);
            ObjectNode action = JsonUtils.newObjectNode().put("mode", strong_wind);
            sendPayload(action);
        } else if (hHigh) {
            strong_wind = modeHelper.withFan(mode, 5);
            ObjectNode action = JsonUtils.newObjectNode().put("mode", strong_wind);
            sendPayload(action);
        }
    }

    /**
     * Returns the "features" object of the named mode from the cached library. A missing mode
     * yields a missing node, so callers' asInt and asBoolean calls fall back to their defaults.
     */
    public JsonNode getModeFeatures(String modeName) {
        JsonNode modeState = getModeState();
        if (modeState == null) {
            return JsonUtils.nullNode();
        }
        JsonNode state = modeState.path(modeName);
        if (state == null) {
            return JsonUtils.newObjectNode();
        }
        return state.path("features");
    }

    /**
     * An empty cache gives an empty object. Otherwise the "mode" child is returned, which is a
     * missing node when the library has none.
     */
    public JsonNode getModeState() {
        JsonNode remoteState = getRemoteState();
        if (remoteState.isEmpty()) {
            return JsonUtils.newObjectNode();
        }
        return remoteState.path("mode");
    }

    /**
     * Each call reads the preference and parses it again, so a single click that uses several
     * helpers parses the cached library several times. Nothing stored yields "{}", and a parse
     * error is printed and treated as an empty object.
     */
    public JsonNode getRemoteState() {
        SharedPreferences mSharedPreferences = getSharedPreferences("RemoteControl",
                Context.MODE_PRIVATE);
        String dynamicData = mSharedPreferences.getString(device.id, JsonUtils.newObjectNode().toString());
        if (TextUtils.isEmpty(dynamicData)) {
            return JsonUtils.newObjectNode();
        }
        JsonNode dynamicNode = null;
        try {
            dynamicNode = JsonUtils.parse(dynamicData);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return JsonUtils.newObjectNode();
        }
        return dynamicNode;
    }

    //strongWind = 0:自动 1：弱风 3：中风 5：强风
    public void setMode(int strongWind) {
        int mode = lastStatus.path("mode").asInt(0);
        int result = modeHelper.withFan(mode, strongWind);
        ObjectNode action = JsonUtils.newObjectNode().put("mode", result);
        sendPayload(action);
    }

    // 获取是否支持强制关机 boolean:是否支持 int:shutdown 的值
    public Pair<Boolean, Integer> getShutdownSpecial() {
        JsonNode mode1State = getModeState();
        if (mode1State == null) {
            return Pair.create(false, 0);
        }
        if (!mode1State.has("special")) {
            return Pair.create(false, 0);
        }
        JsonNode special = mode1State.path("special");
        if (special == null) {
            return Pair.create(false, 0);
        }
        if (special.has("shutdown")) {
            int message = special.path("shutdown").asInt(0);
            return Pair.create(true, message);
        }
        return Pair.create(false, 0);
    }

    // 获取是否同时配置了 swing 和 stopswing，boolean:是否支持 Pair<swing 的值, stopswing 的值>
    public Pair<Boolean, Pair<Integer, Integer>> getSwingSpecial() {
        JsonNode mode1State = getModeState();
        if (mode1State == null) {
            return Pair.create(false, Pair.create(0, 0));
        }
        if (!mode1State.has("special")) {
            return Pair.create(false, Pair.create(0, 0));
        }
        JsonNode special = mode1State.path("special");
        if (special == null) {
            return Pair.create(false, Pair.create(0, 0));
        }
        if (special.has("swing") && special.has("stopswing")) {
            int locationFlag = special.path("swing").asInt(0);
            int text = special.path("stopswing").asInt(0);
            return Pair.create(true, Pair.create(locationFlag, text));
        }
        return Pair.create(false, Pair.create(0, 0));
    }

    /**
     * True only for a swing code without stopswing; callers check this before getSwingSpecial.
     */
    public Pair<Boolean, Integer> getSwingOnlySpecial() {
        JsonNode mode1State = getModeState();
        if (mode1State == null) {
            return Pair.create(false, 0);
        }
        if (!mode1State.has("special")) {
            return Pair.create(false, 0);
        }
        JsonNode special = mode1State.path("special");
        if (special == null) {
            return Pair.create(false, 0);
        }
        if (special.has("swing") && !special.has("stopswing")) {
            int locationFlag = special.path("swing").asInt(0);
            return Pair.create(true, locationFlag);
        } else {
            return Pair.create(false, 0);
        }
    }

    /**
     * Does nothing unless the last status has ir_study. Otherwise it opens the learning screen
     * with the current brand and model, each empty when unknown.
     */
    public void openRemoteLearning() {
        if (lastStatus.has("ir_study")) {
            Intent intent = new Intent();
            intent.setClass(this, ActivityDeviceInfraredACRemoteLearning.class);
            intent.putExtra("device", device);
            intent.putExtra("brand", lastStatus.path("ir_lib_pp").asText(""));
            intent.putExtra("model", lastStatus.path("ir_lib_xh").asText(""));
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK || intent == null) {
            return;
        }
        if (requestCode == 161) {
            String mData = intent.getStringExtra("param_data");
            try {
                ObjectNode node = (ObjectNode) JsonUtils.parse(mData);
                sendPayload(node);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lastStatus.has("ir_delay_shutdown")) {
            // 每秒刷新一次延时关机状态，页面暂停时停止
            // ir_delay_shutdown is the shutdown time in Unix seconds; the rest is shown as mm:ss
            Observable<Long> countdown = Observable.interval(1L, 1000L, TimeUnit.MILLISECONDS)
                    .map(tick -> delaySeconds.getValue() - System.currentTimeMillis() / 1000);
            // Minutes are not wrapped into hours, so 3725 s shows "62:05", and 125 s shows
            // "02:05". Zero or a negative value clears the text. Ticks arrive on RxJava's
            // computation scheduler, so the text is set on the main thread, and the subscription
            // ends at ON_PAUSE so each resume starts a fresh one.
            countdown.map(left -> left > 0 ? String.format(java.util.Locale.getDefault(), "%02d:%02d", left / 60, left % 60) : "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(LifecycleDisposer.untilEvent(this, Lifecycle.Event.ON_PAUSE))
                    .subscribe(binding.textDelayTime::setText, Throwable::printStackTrace);
        }
    }

}
