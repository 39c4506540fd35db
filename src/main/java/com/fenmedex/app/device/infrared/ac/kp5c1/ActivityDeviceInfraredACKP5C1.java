/*
 * Drives the control screen for an infrared air-conditioner remote: it draws the device status
 * passed to onStatusUpdated and turns button presses into JSON commands handed to sendPayload.
 * Most commands rewrite a packed "mode" integer taken from lastStatus. In it, bits 0-3 hold target
 * temperature minus 16, bits 4-6 the work mode (0 auto, 1 cool, 2 dry, 3 wind, 4 heat), bits 7 and
 * 8 the two swing flags, and bits 9-11 the fan code. What the buttons may do depends on modeData,
 * the per-model capability library that loadModeData reads from SharedPreferences and
 * fetchRemoteLib fetches; controls stay disabled until that library's brand and model equal the
 * ones the device reports. Menu entries open the timer, learning, child-lock, delay-shutdown and
 * advanced-setting screens, and onResume runs a one-second countdown that keeps asking for status
 * while a delayed shutdown is pending.
 */
package com.fenmedex.app.device.infrared.ac.kp5c1;

import android.annotation.SuppressLint;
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.component.DeviceBaseActivity;
import com.fenmedex.app.device.infrared.ac.ActivityDeviceInfraredACRemoteLearning;
import com.fenmedex.app.device.infrared.ac.ActivityDeviceInfraredACTimer;

import util.JsonUtils;

import app.api.IrRemoteApi;

import app.util.PackedFieldCodec;

import app.binding.ActivityDeviceInfraredAcKp5c1Binding;
import app.binding.DialogSelfDefStudyBinding;

import ui.BottomDialog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import lifecyclebind.LifecycleBinder;

import logging.LogHelper;

import io.reactivex.rxjava3.core.Observable;

import androidx.viewbinding.ViewBindings;

/**
 * Keeps the latest decoded state in public fields so that click handlers can build the next
 * command from it. onStatusUpdated refreshes them from each status, and click handlers, the
 * countdown subscription and the library loaders also change them.
 */
public class ActivityDeviceInfraredACKP5C1 extends DeviceBaseActivity {

    public static final int NO_FLAG = 0;

    /**
     * Packs single fields into the mode integer. Every handler passes it the last reported mode
     * plus the field value to replace, so one instance serves all commands.
     */
    public PackedFieldCodec modeCodec = new PackedFieldCodec();

    /**
     * True when the last status had k_close false, or when the library has a special shutdown
     * entry and brand and model match; it decides what the power button sends and which buttons
     * are enabled.
     */
    public boolean powerOn;
    /**
     * Work-mode code from bits 4-6. It also indexes modeBackgrounds and modeIcons, so a value
     * outside 0-4 makes updateModeView throw IndexOutOfBoundsException.
     */
    public int currentMode;
    /**
     * Target temperature in degrees, rebuilt on each matching status as 16 plus bits 0-3, so
     * decoded values span 16-31.
     */
    public int targetTemp;
    /**
     * Lets the remote-learning prompt appear at most once per activity instance, although every
     * status without a brand and model reaches that branch.
     */
    public boolean firstLearnPrompt = true;
    /**
     * Kept so that onStatusUpdated can switch this dialog's panels while it is showing; a new one
     * replaces it on each long press.
     */
    public AlertDialog selfDefDialog;
    public ActivityDeviceInfraredAcKp5c1Binding binding;
    public DialogSelfDefStudyBinding selfDefBinding;

    /**
     * The "mode" object of the remote library: entries named auto, cool, dry, wind and heat, each
     * with a features object, plus optional special and info entries. It stays null until a cached
     * or fetched library containing "mode" is loaded, and a fetch response without status or mode
     * sets it back to null.
     */
    public JsonNode modeData;
    /**
     * Filled in onCreate in work-mode order 0-4, so the index equals the code in bits 4-6.
     */
    public ArrayList<Integer> modeBackgrounds = new ArrayList<>();
    public ArrayList<Integer> modeIcons = new ArrayList<>();
    /**
     * Taken from imageAnimation in onCreate; onStatusUpdated calls it without a null check, so it
     * must be set before the first status arrives.
     */
    public AnimationDrawable animationDrawable;
    /**
     * Seconds left before the device's delayed shutdown. Each status overwrites it from
     * ir_delay_shutdown, the onResume ticker counts it down locally, and the delay-shutdown screen
     * receives it.
     */
    public long delayShutdownSeconds = 0L;
    /**
     * Wall-clock milliseconds of the last countdown step. Its starting value of 0 lets the first
     * tick always count.
     */
    public long lastTimestamp;

    // 快捷指令：低风速，制冷最高 26 度 / 制热最高 22 度
    public static void applyShortcutLowFan(ActivityDeviceInfraredACKP5C1 activity, boolean cool) {
        // Sends a one-tap preset with low fan and a capped temperature. The range and the swing
        // and fan capabilities come from the cool entry's features for either direction. An unset
        // or inverted range leaves the temperature bits alone, equal bounds keep that one value,
        // and otherwise the maximum is capped at 26 for cooling or 22 for heating. Example: cool,
        // range 16-30, origin 0x0045 → 0x0015 → 0x001A (26 degrees) → 0x021A with low fan.
        JsonNode modeData = activity.modeData;
        if (modeData == null) {
            return;
        }
        JsonNode coolNode = modeData.path("cool");
        if (coolNode == null) {
            return;
        }
        JsonNode features = coolNode.path("features");
        if (features == null) {
            return;
        }
        // Absent fields read as 0 or false through path(), so a library without a cool entry
        // behaves like an unset range with no capabilities.
        int temperature = features.path("min_temperature").asInt(0);
        int maxTemperature = features.path("max_temperature").asInt(0);
        boolean hasUpDownSwing = features.path("up_down_swing").asBoolean(false);
        boolean hasLeftRightSwing = features.path("left_right_swing").asBoolean(false);
        boolean hasLowFan = features.path("fan_speed_low").asBoolean(false);
        // && binds tighter than ||, so -1 marks either both bounds 0 or a maximum below the
        // minimum; -1 then means the temperature bits are left untouched.
        if (temperature == 0 && maxTemperature == 0 || maxTemperature < temperature) {
            temperature = -1;
        } else if (maxTemperature != temperature) {
            if (cool) {
                temperature = Math.min(maxTemperature, 26);
            } else {
                temperature = Math.min(maxTemperature, 22);
            }
        }
        // Starts from the last reported mode, so bits this method does not set, such as a swing
        // bit already on, carry over. A missing mode reads as 0.
        int originMode = activity.lastStatus.path("mode").asInt(0);
        // 位 4-6 为模式：1 制冷，4 制热
        int mode;
        if (cool) {
            // 0xff8f clears bits 4-6 and every bit above 15. 0x10 then writes work mode 1 (cool)
            // and 0x40 writes mode 4 (heat).
            mode = originMode & 0xff8f | 0x10;
        } else {
            mode = originMode & 0xff8f | 0x40;
        }
        // 位 0-3 为温度 - 16
        if (temperature != -1) {
            temperature -= 16;
            // Clears bits 0-3 and stores degrees minus 16, so 26 becomes 10 (0xA).
            mode = mode & 0xfff0 | temperature;
        }
        // 位 9-11 为风速
        if (hasLowFan) {
            // 0xf1ff clears bits 9-11 and 0x200 writes fan code 1 (low). Without low-fan support
            // the previous fan bits stay.
            mode = mode & 0xf1ff | 0x200;
        }
        ObjectNode command = JsonUtils.newObjectNode();
        command.put("is_shortcut", true);
        // Swing is turned on by the first available method and only that one: a library swing-only
        // code, a paired swing code sent with stopswing 0, the up-down bit 7, or the left-right
        // bit 8.
        if (activity.getSwingOnlySpecial().first) {
            command.put("swing", activity.getSwingOnlySpecial().second);
        } else if (activity.getSwingSpecial().first) {
            command.put("swing", activity.getSwingSpecial().second.first);
            command.put("stopswing", 0);
        } else if (hasUpDownSwing) {
            mode = mode & 0xff7f | 0x80;
        } else if (hasLeftRightSwing) {
            mode = mode & 0xfeff | 0x100;
        }
        command.put("mode", mode);
        // k_close false (power on) goes in only when the library has no special shutdown code;
        // with that code present, the preset leaves power out of the command.
        if (!activity.getShutdownSpecial().first) {
            command.put("k_close", false);
        }
        activity.sendPayload(command);
    }

    // 快捷指令：自动风速，最高 24 度
    public static void applyShortcutAt24(ActivityDeviceInfraredACKP5C1 activity, boolean cool) {
        // Same flow as applyShortcutLowFan, but the temperature is capped at 24 in both directions
        // and the fan bits are cleared to code 0 (auto) when auto fan is supported. Example: heat
        // with range 16-30 gives 24, temperature field 8, and work mode 4 in bits 4-6.
        JsonNode modeData = activity.modeData;
        if (modeData == null) {
            return;
        }
        JsonNode coolNode = modeData.path("cool");
        if (coolNode == null) {
            return;
        }
        JsonNode features = coolNode.path("features");
        if (features == null) {
            return;
        }
        int temperature = features.path("min_temperature").asInt(0);
        int maxTemperature = features.path("max_temperature").asInt(0);
        boolean hasUpDownSwing = features.path("up_down_swing").asBoolean(false);
        boolean hasLeftRightSwing = features.path("left_right_swing").asBoolean(false);
        boolean hasAutoFan = features.path("fan_speed_auto").asBoolean(false);
        if (temperature == 0 && maxTemperature == 0 || maxTemperature < temperature) {
            temperature = -1;
        } else if (maxTemperature != temperature) {
            temperature = Math.min(maxTemperature, 24);
        }
        int originMode = activity.lastStatus.path("mode").asInt(0);
        int mode;
        if (cool) {
            mode = originMode & 0xff8f | 0x10;
        } else {
            mode = originMode & 0xff8f | 0x40;
        }
        if (temperature != -1) {
            temperature -= 16;
            mode = mode & 0xfff0 | temperature;
        }
        if (hasAutoFan) {
            // Clearing bits 9-11 without setting any leaves fan code 0, which onStatusUpdated and
            // the fan button treat as auto.
            mode &= 0xf1ff;
        }
        ObjectNode command = JsonUtils.newObjectNode();
        command.put("is_shortcut", true);
        if (activity.getSwingOnlySpecial().first) {
            command.put("swing", activity.getSwingOnlySpecial().second);
        } else if (activity.getSwingSpecial().first) {
            command.put("swing", activity.getSwingSpecial().second.first);
            command.put("stopswing", 0);
        } else if (hasUpDownSwing) {
            mode = mode & 0xff7f | 0x80;
        } else if (hasLeftRightSwing) {
            mode = mode & 0xfeff | 0x100;
        }
        command.put("mode", mode);
        if (!activity.getShutdownSpecial().first) {
            command.put("k_close", false);
        }
        activity.sendPayload(command);
    }

    // 快捷指令：自动风速，制冷最高 26 度 / 制热最高 20 度
    public static void applyShortcutAt26Or20(ActivityDeviceInfraredACKP5C1 activity, boolean cool) {
        // Same flow again with auto fan, capping the temperature at 26 for cooling and 20 for
        // heating. With range 18-25, heating gives 20 (field 4) and cooling gives 25 (field 9).
        JsonNode modeData = activity.modeData;
        if (modeData == null) {
            return;
        }
        JsonNode coolNode = modeData.path("cool");
        if (coolNode == null) {
            return;
        }
        JsonNode features = coolNode.path("features");
        if (features == null) {
            return;
        }
        int temperature = features.path("min_temperature").asInt(0);
        int maxTemperature = features.path("max_temperature").asInt(0);
        boolean hasUpDownSwing = features.path("up_down_swing").asBoolean(false);
        boolean hasLeftRightSwing = features.path("left_right_swing").asBoolean(false);
        boolean hasAutoFan = features.path("fan_speed_auto").asBoolean(false);
        if (temperature == 0 && maxTemperature == 0 || maxTemperature < temperature) {
            temperature = -1;
        } else if (maxTemperature != temperature) {
            if (cool) {
                temperature = Math.min(maxTemperature, 26);
            } else {
                temperature = Math.min(maxTemperature, 20);
            }
        }
        int originMode = activity.lastStatus.path("mode").asInt(0);
        int mode;
        if (cool) {
            mode = originMode & 0xff8f | 0x10;
        } else {
            mode = originMode & 0xff8f | 0x40;
        }
        if (temperature != -1) {
            temperature -= 16;
            mode = mode & 0xfff0 | temperature;
        }
        if (hasAutoFan) {
            mode &= 0xf1ff;
        }
        ObjectNode command = JsonUtils.newObjectNode();
        command.put("is_shortcut", true);
        if (activity.getSwingOnlySpecial().first) {
            command.put("swing", activity.getSwingOnlySpecial().second);
        } else if (activity.getSwingSpecial().first) {
            command.put("swing", activity.getSwingSpecial().second.first);
            command.put("stopswing", 0);
        } else if (hasUpDownSwing) {
            mode = mode & 0xff7f | 0x80;
        } else if (hasLeftRightSwing) {
            mode = mode & 0xfeff | 0x100;
        }
        command.put("mode", mode);
        if (!activity.getShutdownSpecial().first) {
            command.put("k_close", false);
        }
        activity.sendPayload(command);
    }

    // 快捷指令：制冷最低温度 / 制热最高 28 度，优先高风速
    public static void applyShortcutStrong(ActivityDeviceInfraredACKP5C1 activity, boolean cool) {
        // The strongest preset. Cooling uses the range minimum raised to at least 16, heating uses
        // the maximum capped at 28, and the fan takes the first supported of high, auto, medium
        // and low. Example: cool with range 17-30 gives 17 (field 1); with high fan supported,
        // bits 9-11 become code 5.
        JsonNode modeData = activity.modeData;
        if (modeData == null) {
            return;
        }
        JsonNode coolNode = modeData.path("cool");
        if (coolNode == null) {
            return;
        }
        JsonNode features = coolNode.path("features");
        if (features == null) {
            return;
        }
        int temperature = features.path("min_temperature").asInt(0);
        int maxTemperature = features.path("max_temperature").asInt(0);
        boolean hasUpDownSwing = features.path("up_down_swing").asBoolean(false);
        boolean hasLeftRightSwing = features.path("left_right_swing").asBoolean(false);
        boolean hasAutoFan = features.path("fan_speed_auto").asBoolean(false);
        boolean hasLowFan = features.path("fan_speed_low").asBoolean(false);
        boolean hasMidFan = features.path("fan_speed_medium").asBoolean(false);
        boolean hasHighFan = features.path("fan_speed_high").asBoolean(false);
        if (temperature == 0 && maxTemperature == 0 || maxTemperature < temperature) {
            temperature = -1;
        } else if (maxTemperature != temperature) {
            if (cool) {
                temperature = Math.max(temperature, 16);
            } else {
                temperature = Math.min(maxTemperature, 28);
            }
        }
        int originMode = activity.lastStatus.path("mode").asInt(0);
        int mode;
        if (cool) {
            mode = originMode & 0xff8f | 0x10;
        } else {
            mode = originMode & 0xff8f | 0x40;
        }
        if (temperature != -1) {
            // Precedence makes this mode & 0xfff0 | (temperature - 16), the same as the separate
            // subtraction in the other presets.
            mode = mode & 0xfff0 | temperature - 16;
        }
        // All four candidates share one base with bits 9-11 cleared. Codes 5, 3 and 1 are 0xa00,
        // 0x600 and 0x200, each the code times 512. If no fan flag is set, the fan bits from the
        // last status remain.
        int autoFanMode = 0xf1ff & mode;
        int highFanMode = autoFanMode | 0xa00;
        int midFanMode = autoFanMode | 0x600;
        int lowFanMode = autoFanMode | 0x200;
        if (hasHighFan) {
            mode = highFanMode;
        } else if (hasAutoFan) {
            mode = autoFanMode;
        } else if (hasMidFan) {
            mode = midFanMode;
        } else if (hasLowFan) {
            mode = lowFanMode;
        }
        ObjectNode command = JsonUtils.newObjectNode();
        command.put("is_shortcut", true);
        if (activity.getSwingOnlySpecial().first) {
            command.put("swing", activity.getSwingOnlySpecial().second);
        } else if (activity.getSwingSpecial().first) {
            command.put("swing", activity.getSwingSpecial().second.first);
            command.put("stopswing", 0);
        } else if (hasUpDownSwing) {
            mode = mode & 0xff7f | 0x80;
        } else if (hasLeftRightSwing) {
            mode = mode & 0xfeff | 0x100;
        }
        command.put("mode", mode);
        if (!activity.getShutdownSpecial().first) {
            command.put("k_close", false);
        }
        activity.sendPayload(command);
    }

    @Override
    public boolean supportsLocalMode() {
        return false;
    }

    @Override
    public boolean shouldCheckUpgrade() {
        return false;
    }

    /** Asks the cloud for the device's status now (the poll's manual trigger, live while resumed). */
    public void sendQuery() {
        // A null pollTrigger makes this a no-op.
        if (pollTrigger != null) {
            pollTrigger.onNext(0L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound by hand. Each required view is looked up in turn while missingId
        // records the id being checked, and the first null breaks out of the labelled block to the
        // throw at the end.
        View inflatedView = LayoutInflater.from(this)
                .inflate(com.torvelia.code.fenmedex.R.layout.activity_device_infrared_ac_kp5c1, null, false);
        int missingId;
        bind:
        {
            missingId = com.torvelia.code.fenmedex.R.id.activityLayout;
            GridLayout activityLayout = (GridLayout) ViewBindings.findChildViewById(inflatedView, missingId);
            if (activityLayout == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.buttonAdd;
            ImageButton buttonAdd = (ImageButton) ViewBindings.findChildViewById(inflatedView, missingId);
            if (buttonAdd == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.buttonDownSwing;
            ImageButton buttonDownSwing = (ImageButton) ViewBindings.findChildViewById(inflatedView, missingId);
            if (buttonDownSwing == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.buttonFan;
            ImageButton buttonFan = (ImageButton) ViewBindings.findChildViewById(inflatedView, missingId);
            if (buttonFan == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.buttonMode;
            ImageButton buttonMode = (ImageButton) ViewBindings.findChildViewById(inflatedView, missingId);
            if (buttonMode == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.buttonPower;
            ImageButton buttonPower = (ImageButton) ViewBindings.findChildViewById(inflatedView, missingId);
            if (buttonPower == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.buttonReduce;
            ImageButton buttonReduce = (ImageButton) ViewBindings.findChildViewById(inflatedView, missingId);
            if (buttonReduce == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.imageAnimation;
            ImageView imageAnimation = (ImageView) ViewBindings.findChildViewById(inflatedView, missingId);
            if (imageAnimation == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.image_fan_status;
            ImageView imageFanStatus = (ImageView) ViewBindings.findChildViewById(inflatedView, missingId);
            if (imageFanStatus == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.image_power_diy;
            ImageView imagePowerDiy = (ImageView) ViewBindings.findChildViewById(inflatedView, missingId);
            if (imagePowerDiy == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.image_swing_special;
            ImageView imageSwingSpecial = (ImageView) ViewBindings.findChildViewById(inflatedView, missingId);
            if (imageSwingSpecial == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.layout_animation;
            RelativeLayout layoutAnimation = (RelativeLayout) ViewBindings.findChildViewById(inflatedView, missingId);
            if (layoutAnimation == null) break bind;
            // The inflated root is the FrameLayout itself and is handed to the binding constructor
            // twice.
            FrameLayout rootLayout = (FrameLayout) inflatedView;
            missingId = com.torvelia.code.fenmedex.R.id.layoutIndoorTemp;
            LinearLayout layoutIndoorTemp = (LinearLayout) ViewBindings.findChildViewById(inflatedView, missingId);
            if (layoutIndoorTemp == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.layout_temp_and_power;
            ConstraintLayout layoutTempAndPower = (ConstraintLayout) ViewBindings.findChildViewById(inflatedView, missingId);
            if (layoutTempAndPower == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.modeIcon;
            ImageView modeIcon = (ImageView) ViewBindings.findChildViewById(inflatedView, missingId);
            if (modeIcon == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.textDelayShutdown;
            TextView textDelayShutdown = (TextView) ViewBindings.findChildViewById(inflatedView, missingId);
            if (textDelayShutdown == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.textElectricity;
            TextView textElectricity = (TextView) ViewBindings.findChildViewById(inflatedView, missingId);
            if (textElectricity == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.textLock;
            TextView textLock = (TextView) ViewBindings.findChildViewById(inflatedView, missingId);
            if (textLock == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.textNextTime;
            TextView textNextTime = (TextView) ViewBindings.findChildViewById(inflatedView, missingId);
            if (textNextTime == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.textTargetTemp;
            TextView textTargetTemp = (TextView) ViewBindings.findChildViewById(inflatedView, missingId);
            if (textTargetTemp == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.textViewActualTemperature;
            TextView textViewActualTemperature = (TextView) ViewBindings.findChildViewById(inflatedView, missingId);
            if (textViewActualTemperature == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.textViewMode;
            TextView textViewMode = (TextView) ViewBindings.findChildViewById(inflatedView, missingId);
            if (textViewMode == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflatedView, missingId);
            if (toolbar == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.viewPowerTip;
            View viewPowerTip = ViewBindings.findChildViewById(inflatedView, missingId);
            if (viewPowerTip == null) break bind;
            missingId = com.torvelia.code.fenmedex.R.id.viewTempTip;
            View viewTempTip = ViewBindings.findChildViewById(inflatedView, missingId);
            if (viewTempTip == null) break bind;

            binding = new ActivityDeviceInfraredAcKp5c1Binding(rootLayout, activityLayout, buttonAdd, buttonDownSwing,
                    buttonFan, buttonMode, buttonPower, buttonReduce, imageAnimation, imageFanStatus, imagePowerDiy,
                    imageSwingSpecial, layoutAnimation, rootLayout, layoutIndoorTemp, layoutTempAndPower, modeIcon,
                    textDelayShutdown, textElectricity, textLock, textNextTime, textTargetTemp,
                    textViewActualTemperature, textViewMode, toolbar, viewPowerTip, viewTempTip);
            // Content is set only after every view was found; all listeners below dereference
            // binding.
            setContentView(rootLayout);
            // Toggles power from the last known powerOn and redraws the background at once,
            // without waiting for the next status. Turning off also zeroes the local countdown, so
            // the onResume ticker stops querying.
            binding.buttonPower.setOnClickListener(view -> {
                if (powerOn) {
                    sendPayload(JsonUtils.newObjectNode().put("k_close", true));
                    updateModeView(false, currentMode);
                    delayShutdownSeconds = 0L;
                } else {
                    sendPayload(JsonUtils.newObjectNode().put("k_close", false));
                    updateModeView(true, currentMode);
                }
            });

            binding.buttonAdd.setOnClickListener(view -> {
                // targetTemp changes at once, so quick repeated taps step from the local value
                // while the other bits come from lastStatus. No range check is made here; the
                // bounds hold only because onStatusUpdated disables this button at the edge.
                // Example: 25 becomes 26, and 10 is written as the temperature field.
                targetTemp++;
                sendPayload(JsonUtils.newObjectNode().put("mode", modeCodec.withLowNibble(lastStatus.path("mode").asInt(0), targetTemp - 16)));
            });

            binding.buttonReduce.setOnClickListener(view -> {
                // Mirror of the add button, one degree down; onStatusUpdated disables it at the
                // range minimum.
                targetTemp--;
                sendPayload(JsonUtils.newObjectNode().put("mode", modeCodec.withLowNibble(lastStatus.path("mode").asInt(0), targetTemp - 16)));
            });

            binding.buttonDownSwing.setOnClickListener(view -> {
                // Capabilities come from the current work mode's features; an unknown mode or a
                // missing library makes both read false.
                JsonNode modeFeatures = getModeFeatures(getModeName(currentMode));
                final boolean hasUpDownSwing = modeFeatures.path("up_down_swing").asBoolean(false);
                final boolean hasLeftRightSwing = modeFeatures.path("left_right_swing").asBoolean(false);

                // Same priority as the presets, but the paired special sends the library's own
                // stopswing value. The plain cases send boolean up_down_swing or left_right_swing
                // keys instead of mode bits. With no swing support the tap sends nothing.
                if (getSwingOnlySpecial().first) {
                    sendPayload(JsonUtils.newObjectNode().put("swing", getSwingOnlySpecial().second));
                } else if (getSwingSpecial().first) {
                    sendPayload(JsonUtils.newObjectNode().put("swing", getSwingSpecial().second.first).put("stopswing", getSwingSpecial().second.second));
                } else if (hasUpDownSwing) {
                    sendPayload(JsonUtils.newObjectNode().put("up_down_swing", true));
                } else if (hasLeftRightSwing) {
                    sendPayload(JsonUtils.newObjectNode().put("left_right_swing", true));
                }
            });

            binding.buttonFan.setOnClickListener(view -> {
                // Fan speeds 0 auto, 1 low, 3 medium, 5 high in turn; high wraps to auto.
                int fan = lastStatus.path("mode").asInt(0) >> 9 & 7;
                // applyModeIndex replaces only the fan field with the chosen code. Any read value
                // other than 0, 1 or 3, including 5, wraps to 0.
                applyModeIndex(fan == 0 ? 1 : fan == 1 ? 3 : fan == 3 ? 5 : 0);
            });

            binding.buttonMode.setOnClickListener(view -> {
                // Steps through work modes 0-4 using the list size 5, so heat (4) wraps to auto
                // (0). applyFanLevel then sends that mode with its minimum temperature and a
                // supported fan.
                int selectMode = (currentMode + 1) % modeIcons.size();
                applyFanLevel(selectMode);
            });

            // A long press opens the self-defined power-code dialog; returning true consumes the
            // event, so the power toggle click does not also fire.
            binding.buttonPower.setOnLongClickListener(view -> {
                showSelfDefDialog();
                return true;
            });

            getToolbar().setTitle(device.name);

            // INVISIBLE hides the temperature and power readout but keeps its space in the layout.
            if (getIntent().getBooleanExtra("is_hide_temp_and_power", false)) {
                binding.layoutTempAndPower.setVisibility(View.INVISIBLE);
            }

            // The order must match work-mode codes 0-4 (auto, cool, dry, wind, heat), because
            // updateModeView indexes both lists with currentMode.
            modeBackgrounds.add(com.torvelia.code.fenmedex.R.drawable.kp5c1_auto_background);
            modeBackgrounds.add(com.torvelia.code.fenmedex.R.drawable.kp5c1_refrigeration_background);
            modeBackgrounds.add(com.torvelia.code.fenmedex.R.drawable.kp5c1_dehumidification_background);
            modeBackgrounds.add(com.torvelia.code.fenmedex.R.drawable.kp5c1_air_supply_background);
            modeBackgrounds.add(com.torvelia.code.fenmedex.R.drawable.kp5c1_heating_backiground);
            modeIcons.add(com.torvelia.code.fenmedex.R.drawable.kp5c1_icon_auto);
            modeIcons.add(com.torvelia.code.fenmedex.R.drawable.kp5c1_icon_refrigeration);
            modeIcons.add(com.torvelia.code.fenmedex.R.drawable.kp5c1_icon_dehumidification);
            modeIcons.add(com.torvelia.code.fenmedex.R.drawable.kp5c1_icon_air_supply);
            modeIcons.add(com.torvelia.code.fenmedex.R.drawable.kp5c1_icon_heating);

            getResources().getStringArray(com.torvelia.code.fenmedex.R.array.smart_config_time);

            // Draws the starting screen from the field defaults, off and mode 0, before any status
            // arrives.
            updateModeView(powerOn, currentMode);

            // The cast needs imageAnimation's drawable in the layout to be an AnimationDrawable.
            animationDrawable = ((AnimationDrawable) binding.imageAnimation.getDrawable());

            // Loads the cached library so that the first status can match brand and model without
            // a network fetch.
            loadModeData();
            return;
        }
        // Reached only after a lookup broke out; the message names the id last stored in
        // missingId.
        String resourceName = inflatedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStatusUpdated(JsonNode message) {
        // Each status message redraws the whole screen; missing fields read as 0, false or empty.
        LogHelper.debug("kp5c1 rsp:%s", message);
        JsonNode keyP = message.path("key_P");
        int key_P = keyP.asInt(0);
        binding.textElectricity.setText(String.valueOf(key_P));


        // Power draw from key_P gets one of three indicator colors: below 1000, 1000 to 2000
        // inclusive, and above 2000.
        if (key_P < 1000) {
            binding.viewPowerTip.setBackgroundColor(Color.parseColor("#7affb8"));
        } else if (key_P <= 2000) {
            binding.viewPowerTip.setBackgroundColor(Color.parseColor("#fffb7b"));
        } else {
            binding.viewPowerTip.setBackgroundColor(Color.parseColor("#ff8787"));
        }


        int temp = message.path("temp").asInt(0);

        binding.textViewActualTemperature.setText(String.valueOf(temp));

        // Room temperature bands for the indicator: 15 or below, 16 to 26, and above 26.
        if (temp <= 15) {
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#3444d1"));
        } else if (temp <= 26) {
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#7affbb"));
        } else {
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#ff8787"));
        }


        String irLibPp = message.path("ir_lib_pp").asText("");
        String irLibXh = message.path("ir_lib_xh").asText("");

        //空调品牌 ：为空 ：没有学习过空调遥控器
        if (TextUtils.isEmpty(irLibPp) && TextUtils.isEmpty(irLibXh)) {

            //判空调是否是第一次接入。提示用户要学习遥控器才能正常操作
            if (firstLearnPrompt) {
                // Clearing the flag before showing the dialog keeps later statuses from stacking
                // more dialogs. Yes calls openRemoteLearning, which opens only when lastStatus has
                // ir_study.
                firstLearnPrompt = false;

                new AlertDialog.Builder(this).setTitle(com.torvelia.code.fenmedex.R.string.text_telecontrol_learning).setMessage(com.torvelia.code.fenmedex.R.string.text_learning_dialog)
                        .setCancelable(false).setNegativeButton(com.torvelia.code.fenmedex.R.string.text_no, null).setPositiveButton(com.torvelia.code.fenmedex.R.string.text_yes, (dialog, id) -> {
                            openRemoteLearning();
                        }).show();
            }

            // With no learned remote, every control is disabled and the early return skips the
            // rest, so powerOn, targetTemp and currentMode keep their previous values.
            binding.buttonPower.setEnabled(false);
            binding.buttonFan.setEnabled(false);
            binding.buttonMode.setEnabled(false);
            binding.buttonDownSwing.setEnabled(false);
            binding.buttonAdd.setEnabled(false);
            binding.buttonReduce.setEnabled(false);
            binding.imageSwingSpecial.setVisibility(View.GONE);
            binding.imageFanStatus.setVisibility(View.GONE);
            return;
        }

        final boolean childLockOn = message.path("child_lock").asBoolean(false);

        binding.textLock.setVisibility(childLockOn ? View.VISIBLE : View.GONE);

        // The device value replaces any local countdown progress on every status that gets this
        // far.
        delayShutdownSeconds = message.path("ir_delay_shutdown").asLong(0L);

        final boolean isAdvceConfOn = message.path("is_advce_conf_on").asBoolean(false);
        // The paired checks start the animation only on a change to on and stop it only on a
        // change to off, so repeated statuses do not restart it.
        if (isAdvceConfOn && !animationDrawable.isRunning()) {
            binding.layoutAnimation.setVisibility(View.VISIBLE);
            animationDrawable.start();
        }
        if (!isAdvceConfOn && animationDrawable.isRunning()) {
            binding.layoutAnimation.setVisibility(View.GONE);
            animationDrawable.stop();
        }

        // A missing k_close defaults to true, so a status without it is shown as off.
        powerOn = !message.path("k_close").asBoolean(true);

        int iRSelfDef = message.path("ir_selfdef_study").asInt(0);
        // The panels follow the learning state only while the dialog is showing: 2 shows the
        // studying panel, 3 the done panel, and any other value the selection panel.
        if (selfDefDialog != null && selfDefDialog.isShowing()) {
            if (iRSelfDef == 2) {
                selfDefBinding.layoutStudySelect.setVisibility(View.GONE);
                selfDefBinding.layoutStudying.setVisibility(View.VISIBLE);
                selfDefBinding.layoutStudyDone.setVisibility(View.GONE);
            } else if (iRSelfDef == 3) {
                selfDefBinding.layoutStudySelect.setVisibility(View.GONE);
                selfDefBinding.layoutStudying.setVisibility(View.GONE);
                selfDefBinding.layoutStudyDone.setVisibility(View.VISIBLE);
            } else {
                selfDefBinding.layoutStudySelect.setVisibility(View.VISIBLE);
                selfDefBinding.layoutStudying.setVisibility(View.GONE);
                selfDefBinding.layoutStudyDone.setVisibility(View.GONE);
            }
        }

        int iRSelfDefImg = message.path("ir_selfdef_bitmap").asInt(0);
        // Bit 0 marks a learned custom power-on code and bit 1 a learned power-off code. The mark
        // appears when the code the power button would send next exists: on with bit 1 set, or off
        // with bit 0 set.
        boolean onSelfDef = (iRSelfDefImg & 0x01) == 0x01;
        boolean offSelfDef = (iRSelfDefImg >> 1 & 0x01) == 0x01;

        if ((powerOn && offSelfDef) || (!powerOn && onSelfDef)) {
            binding.imagePowerDiy.setVisibility(View.VISIBLE);
        } else
            binding.imagePowerDiy.setVisibility(View.GONE);

        // Example: mode 0x021A gives targetTemp 16 + 10 = 26, work mode 1 and fan code 1.
        int mode = message.path("mode").asInt(0);
        // 设置目标温度（mode 低 4 位为温度 - 16）
        targetTemp = 16 + (mode & 0xf);

        String newBrand = message.path("ir_lib_pp").asText("");
        String newModel = message.path("ir_lib_xh").asText("");

        // Controls work only when both reported names are non-empty, a library is loaded, and its
        // info brand and model equal them exactly.
        final boolean irLibPpModelMatch = !TextUtils.isEmpty(newBrand) && !TextUtils.isEmpty(newModel) && modeData != null
                && newBrand.equals(getBrandOrModel(0)) && newModel.equals(getBrandOrModel(1));

        // 第一步 设置开关状态和模式状态
        if (irLibPpModelMatch) {
            // 判空调遥控精灵状态: 开 , 关 。
            if (getShutdownSpecial().first) {
                // With a special shutdown code the screen always treats the unit as on, overriding
                // k_close.
                powerOn = true;
            }
            //品牌和型号匹配，则允许用户拥有权限点击空调的开关。
            binding.buttonPower.setEnabled(true);
            binding.buttonPower.setSelected(powerOn);

            binding.buttonFan.setEnabled(powerOn);
            binding.buttonFan.setSelected(powerOn);
            // Mode stays enabled while off, so a work mode can be sent before powering on.
            binding.buttonMode.setEnabled(true);
            binding.buttonMode.setSelected(powerOn);
            binding.buttonDownSwing.setEnabled(powerOn);
            binding.buttonDownSwing.setSelected(powerOn);
            binding.buttonAdd.setEnabled(powerOn);
            binding.buttonReduce.setEnabled(powerOn);


            /**
             * 自动模式    = 0 ;
             * 制冷模式	 = 1 ;
             * 除湿 / 抽湿 模式 = 2 ;
             * 送风模式  	= 3 ;
             * 制热模式 	= 4 ;
             * */
            currentMode = mode >> 4 & 7;
            // Work-mode codes 5-7 from the 3-bit field show "--" in the label.
            if (powerOn) {
                binding.textViewMode.setText(currentMode == 0 ? getResources().getString(com.torvelia.code.fenmedex.R.string.text_power_level_automatic)
                        : currentMode == 1 ? getResources().getString(com.torvelia.code.fenmedex.R.string.text_refrigeration)
                        : currentMode == 2 ? getResources().getString(com.torvelia.code.fenmedex.R.string.text_dehumidification)
                        : currentMode == 3 ? getResources().getString(com.torvelia.code.fenmedex.R.string.text_air_supply)
                        : currentMode == 4 ? getResources().getString(com.torvelia.code.fenmedex.R.string.text_hot) : "--");
            } else
                binding.textViewMode.setText(getString(com.torvelia.code.fenmedex.R.string.text_close_power));

            //第二步 模拟器切换 背景和相关图标
            updateModeView(powerOn, currentMode);

            //判空调模式
            if (modeData.has(getModeName(currentMode))) {

                //提取混合模式的结构数据
                JsonNode modeFeatures = getModeFeatures(getModeName(currentMode));
                // 获取温度范围
                final int minTemperature = modeFeatures.path("min_temperature").asInt(0);
                final int maxTemperature = modeFeatures.path("max_temperature").asInt(0);

                final boolean hasUpDownSwing = modeFeatures.path("up_down_swing").asBoolean(false);
                final boolean hasLeftRightSwing = modeFeatures.path("left_right_swing").asBoolean(false);

                //判空调开关是否打开开
                if (powerOn) {
                    // Swing display follows the swing button's priority. A swing-only special
                    // always shows as on, a paired special shows the reported swing value, and
                    // plain support reads bits 7 and 8. The icon dims to alpha 51 when swing is
                    // off.
                    if (getSwingOnlySpecial().first) {

                        binding.buttonDownSwing.setEnabled(true);
                        binding.buttonDownSwing.setSelected(true);

                        binding.imageSwingSpecial.setVisibility(View.VISIBLE);
                        binding.imageSwingSpecial.setImageAlpha(255);
                    } else if (getSwingSpecial().first) {

                        binding.buttonDownSwing.setEnabled(true);
                        int swing = message.path("swing").asInt(0);
                        binding.buttonDownSwing.setSelected(swing != 0);

                        binding.imageSwingSpecial.setVisibility(View.VISIBLE);
                        binding.imageSwingSpecial.setImageAlpha(swing == 0 ? 51 : 255);
                    } else if (hasUpDownSwing || hasLeftRightSwing) {

                        binding.buttonDownSwing.setEnabled(true);
                        // 位 7 为上下扫风，位 8 为左右扫风
                        int upDownSwing = mode >> 7 & 1;
                        int leftRightSwing = mode >> 8 & 1;

                        binding.buttonDownSwing.setSelected(upDownSwing == 1 || leftRightSwing == 1);
                        binding.imageSwingSpecial.setVisibility(View.VISIBLE);
                        binding.imageSwingSpecial.setImageAlpha(upDownSwing == 1 || leftRightSwing == 1 ? 255 : 51);
                    } else {

                        binding.buttonDownSwing.setEnabled(false);
                        binding.imageSwingSpecial.setVisibility(View.GONE);
                    }
                } else {
                    //判空调关闭， 隐藏箭头。
                    binding.imageSwingSpecial.setVisibility(View.GONE);
                    binding.imageFanStatus.setVisibility(View.GONE);
                }

                // 第三步 : 判断支持温度范围的具体控制细节
                if (maxTemperature == 0 && minTemperature == 0) {
                    // An unset range shows "--" and locks both buttons even while off; a fixed
                    // range shows the value and locks them only while on.
                    binding.buttonAdd.setEnabled(false);
                    binding.buttonReduce.setEnabled(false);

                    binding.textTargetTemp.setText(("--"));
                } else if (maxTemperature == minTemperature) {
                    binding.textTargetTemp.setText(String.valueOf(targetTemp));
                    if (powerOn) {
                        binding.buttonAdd.setEnabled(false);
                        binding.buttonReduce.setEnabled(false);
                    }
                } else {
                    binding.textTargetTemp.setText(String.valueOf(targetTemp));
                    if (powerOn) {
                        // Bounds are inclusive. With range 16-30, 16 disables reduce and 30
                        // disables add, which is what keeps the add and reduce handlers inside the
                        // range.
                        if (targetTemp <= minTemperature) {
                            binding.buttonReduce.setEnabled(false);
                            binding.buttonAdd.setEnabled(true);
                        } else if (targetTemp >= maxTemperature) {
                            binding.buttonAdd.setEnabled(false);
                            binding.buttonReduce.setEnabled(true);
                        } else {
                            binding.buttonAdd.setEnabled(true);
                            binding.buttonReduce.setEnabled(true);
                        }
                    }
                }
            } else {
                // A work mode missing from the library leaves only power and mode usable.
                binding.buttonFan.setEnabled(false);
                binding.buttonDownSwing.setEnabled(false);
                binding.buttonAdd.setEnabled(false);
                binding.buttonReduce.setEnabled(false);
                binding.imageSwingSpecial.setVisibility(View.GONE);
            }
        } else {
            // A missing library or a name mismatch starts a fetch for the reported names. Every
            // such status starts another fetch until a matching library sits in modeData. The
            // fetch handler calls back into this method with lastStatus once its info matches.
            binding.buttonPower.setEnabled(false);
            if (modeData == null ) {
                fetchRemoteLib(newBrand, newModel);
            } else if(!newBrand.equals(getBrandOrModel(0)) || !newModel.equals(getBrandOrModel(1))){
                fetchRemoteLib(newBrand, newModel);
            }

            binding.buttonMode.setEnabled(false);
            binding.buttonFan.setEnabled(false);
            binding.buttonDownSwing.setEnabled(false);
            binding.buttonAdd.setEnabled(false);
            binding.buttonReduce.setEnabled(false);
            binding.imageSwingSpecial.setVisibility(View.GONE);
        }
        // 位 9-11 为风速
        int fan = mode >> 9 & 7;
        binding.buttonFan.setImageLevel(fan);
        binding.imageFanStatus.setVisibility(powerOn ? View.VISIBLE : View.GONE);
        binding.imageFanStatus.setImageLevel(fan);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.torvelia.code.fenmedex.R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only select_info_op opens the bottom sheet; other items go to the base class.
        if (item.getItemId() == com.torvelia.code.fenmedex.R.id.select_info_op) {
            //底部弹出选项框
            View view = LayoutInflater.from(this)
                    .inflate(com.torvelia.code.fenmedex.R.layout.view_menu_device_infrared_ac, null, false);
            int missingId;
            bind:
            {
                missingId = com.torvelia.code.fenmedex.R.id.imageLock;
                // imageLock is checked only for presence and is not used afterwards.
                if (ViewBindings.findChildViewById(view, missingId) == null) break bind;
                missingId = com.torvelia.code.fenmedex.R.id.layoutLock;
                LinearLayout layoutLock = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
                if (layoutLock == null) break bind;
                missingId = com.torvelia.code.fenmedex.R.id.text_advance_set;
                TextView textAdvanceSet = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (textAdvanceSet == null) break bind;
                missingId = com.torvelia.code.fenmedex.R.id.textCancel;
                TextView textCancel = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (textCancel == null) break bind;
                missingId = com.torvelia.code.fenmedex.R.id.textDelayShutdown;
                TextView textDelayShutdown = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (textDelayShutdown == null) break bind;
                missingId = com.torvelia.code.fenmedex.R.id.text_high_order;
                TextView textHighOrder = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (textHighOrder == null) break bind;
                missingId = com.torvelia.code.fenmedex.R.id.textRemoteLearning;
                TextView textRemoteLearning = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (textRemoteLearning == null) break bind;
                missingId = com.torvelia.code.fenmedex.R.id.textShareDevice;
                TextView textShareDevice = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (textShareDevice == null) break bind;
                missingId = com.torvelia.code.fenmedex.R.id.text_timer;
                TextView textTimer = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (textTimer == null) break bind;

                LinearLayout rootLayout = (LinearLayout) view;
                BottomDialog dialog = new BottomDialog(this);
                dialog.setContentView(rootLayout);
                dialog.show();

                //分享按钮隐藏 ，
                textShareDevice.setVisibility(View.GONE);
                // 高级设置 是根据 接口返回的字段来的。
                textAdvanceSet.setVisibility(lastStatus.has("ir_ac_recv_close") ? View.VISIBLE : View.GONE);

                // 延时关机 显示隐藏
                if (lastStatus.has("ir_delay_shutdown")) {
                    // Shown only when the device reports ir_delay_shutdown; the screen receives
                    // the local countdown value as it stands at the tap.
                    textDelayShutdown.setVisibility(View.VISIBLE);
                    textDelayShutdown.setOnClickListener(v -> {
                        Intent intent = new Intent();
                        intent.setClass(this, ActivityDeviceInfraredACKP5C1DelayShutdown.class);
                        intent.putExtra("delay_shutdown_seconds", delayShutdownSeconds);
                        intent.putExtra("device", device);
                        startActivity(intent);
                        dialog.dismiss();
                    });
                }

                // High-order mode, timer and remote learning leave the bottom sheet open. Child
                // lock, delay shutdown and advanced settings dismiss it.
                textHighOrder.setOnClickListener(v -> {
                    Intent intent = new Intent().setClass(this, com.fenmedex.app.device.infrared.ac.ActivityDeviceInfraredHighOrderMode.class)
                            .putExtra("device", device)
                            .putExtra("brand", lastStatus.path("ir_lib_pp").asText())
                            .putExtra("model", lastStatus.path("ir_lib_xh").asText());

                    startActivity(intent);
                });

                textTimer.setOnClickListener(v -> openTimer());

                textRemoteLearning.setOnClickListener(v -> openRemoteLearning());


                layoutLock.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setClass(this, ActivityDeviceInfraredACChildLock.class);
                    intent.putExtra("device", device);
                    intent.putExtra("brand", getBrandOrModel(0));
                    startActivity(intent);
                    dialog.dismiss();
                });

                textAdvanceSet.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setClass(this, com.fenmedex.app.device.infrared.ActivityDeviceInfraredAdvanceSet.class);
                    intent.putExtra("device", device);
                    intent.putExtra("ir_ac_recv_close", lastStatus.path("ir_ac_recv_close").asBoolean(false));
                    // Request code 161 ties the result to onActivityResult, which sends the
                    // returned JSON on to the device.
                    startActivityForResult(intent, 161);
                    dialog.dismiss();
                });

                //    取消
                textCancel.setOnClickListener(v -> dialog.dismiss());

                return true;
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cached library each time the screen comes back.
        loadModeData();

        if (lastStatus.has("ir_delay_shutdown")) {
            // The ticker starts only if ir_delay_shutdown was already in lastStatus at resume
            // time, so a field that shows up later waits for the next resume. It is bound until
            // ON_PAUSE. Starting at 3, it queries as the value reaches 2 and 1, then stops
            // querying while the counter keeps falling below zero.
            Observable.interval(1L, 1000L, TimeUnit.MILLISECONDS)
                    .filter(ignore -> {
                        // Compares whole-second values, so a step happens whenever the second
                        // counter changes. For example, 10.9 s to 11.0 s counts, even though only
                        // 0.1 s passed.
                        if ((System.currentTimeMillis() / 1000L - lastTimestamp / 1000L) >= 1) {
                            delayShutdownSeconds--;
                            lastTimestamp = System.currentTimeMillis();
                            return true;
                        }
                        return false;
                    }).filter(ignore -> delayShutdownSeconds > 0).compose(new LifecycleBinder.Transformer<>())
                    .to(LifecycleBinder.bindUntil(this, Lifecycle.Event.ON_PAUSE))
                    .subscribe(integer -> sendQuery(), Throwable::printStackTrace);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 161: {
                // param is a JSON object string sent unchanged. An empty value sends nothing, and
                // parse errors are only printed.
                String param = data.getStringExtra("param");
                if (TextUtils.isEmpty(param)) {
                    return;
                }
                try {
                    sendPayload(((ObjectNode) JsonUtils.parse(param)));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    //更新模式的图标和背景
    @SuppressLint("ResourceType")
    public final void updateModeView(boolean powerOn, int currentMode) {
        // Off uses the theme background, but the mode icon still shows the given mode.
        if (!powerOn) {
            binding.layoutRoot.setBackgroundResource(com.torvelia.code.fenmedex.R.color.theme_window_background);
        } else {
            binding.layoutRoot.setBackgroundResource(modeBackgrounds.get(currentMode));
        }
        binding.modeIcon.setImageResource(modeIcons.get(currentMode));
    }

    public final void fetchRemoteLib(String brand, String xh) {
//        远程库接口数据请求
        IrRemoteApi.getAcLimitFunction(brand, xh).to(bindLifecycle()).subscribe(remoteLibrary -> {
            if (remoteLibrary.has("status") && remoteLibrary.has("mode")) {
                LogHelper.debug("modeData:%s", (modeData = remoteLibrary.path("mode")));

                // The last status is shown again only when the library's info matches the
                // requested brand and model (a re-query would bring the same status, which is
                // not redrawn).
                if(brand.equals(getBrandOrModel(0)) && xh.equals(getBrandOrModel(1))){
                    onStatusUpdated(lastStatus);
                }

            } else {
                modeData = null;
            }
        }, error -> {
        });
    }

    public final void loadModeData() {
        // The cache key is the device id in the RemoteControl preferences. An empty or unparsable
        // entry, or one without mode, leaves modeData unchanged.
        SharedPreferences localDataSP = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE);
        String remoteLibraryLocal = localDataSP.getString(device.id, "");
        if (!TextUtils.isEmpty(remoteLibraryLocal)) {
            try {
                JsonNode remoteLibrary = JsonUtils.parse(remoteLibraryLocal);
                if (remoteLibrary.has("mode")) {
                    LogHelper.debug("modeData:%s", (modeData = remoteLibrary.path("mode")));
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns (true, code) when the library's special entry has shutdown. Every missing level
     * gives (false, 0).
     */
    public final Pair<Boolean, Integer> getShutdownSpecial() {

        //关机选择器
        if (modeData == null) {
            return Pair.create(false, 0);
        }
        if (!modeData.has("special")) {
            return Pair.create(false, 0);
        }
        JsonNode special = modeData.path("special");
        if (special == null) {
            return Pair.create(false, 0);
        }
        if (special.has("shutdown")) {
            int shutdown = special.path("shutdown").asInt(0);
            return Pair.create(true, shutdown);
        }
        return Pair.create(false, 0);
    }

    /**
     * True only when special has both swing and stopswing. getSwingOnlySpecial covers swing
     * without stopswing, so at most one of the two is true for a library.
     */
    public final Pair<Boolean, Pair<Integer, Integer>> getSwingSpecial() {

        //swing 扫风选择器
        if (modeData == null) {
            return Pair.create(false, Pair.create(0, 0));
        }
        if (!modeData.has("special")) {
            return Pair.create(false, Pair.create(0, 0));
        }
        JsonNode special = modeData.path("special");
        if (special == null) {
            return Pair.create(false, Pair.create(0, 0));
        }
        if (special.has("swing")) {
            if (special.has("stopswing")) {
                int swing = special.path("swing").asInt(0);
                int stopswing = special.path("stopswing").asInt(0);
                return Pair.create(true, Pair.create(swing, stopswing));
            }
        }
        return Pair.create(false, Pair.create(0, 0));
    }

    /**
     * Returns (true, swing) only for a swing code with no stopswing; every other case gives
     * (false, 0).
     */
    public final Pair<Boolean, Integer> getSwingOnlySpecial() {

        //swing 扫风选择器
        if (modeData == null) {
            return Pair.create(false, 0);
        }
        if (!modeData.has("special")) {
            return Pair.create(false, 0);
        }
        JsonNode special = modeData.path("special");
        if (special == null) {
            return Pair.create(false, 0);
        }
        if (special.has("swing")) {
            if (!special.has("stopswing")) {
                int swing = special.path("swing").asInt(0);
                return Pair.create(true, swing);
            }
        }
        return Pair.create(false, 0);
    }

    /**
     * Maps work-mode codes 0-4 to the keys of the mode entries in modeData; other codes get an
     * empty name.
     */
    public final String getModeName(int mode) {

        String modPros;
        switch (mode) {
            case 0:
                modPros = "auto";
                break;
            case 1:
                modPros = "cool";
                break;
            case 2:
                modPros = "dry";
                break;
            case 3:
                modPros = "wind";
                break;
            case 4:
                modPros = "heat";
                break;
            default:
                modPros = "";
                break;
        }
        return modPros;
    }

    /**
     * 0 returns the brand and any other value the model, both from modeData.info; without a
     * library the result is empty.
     */
    public final String getBrandOrModel(int option) {
        //获得品牌或型号名称
        if (modeData == null) {
            return "";
        }
        int type = option;
        JsonNode infoNode = modeData.path("info");
        if (infoNode == null) {
            return "";
        }
        String infoBrand = infoNode.path("brand").asText("");
        String infoModel = infoNode.path("model").asText("");
        if (type == 0) {
            return infoBrand;
        }
        return infoModel;
    }

    /**
     * A missing mode key gives Jackson's missing node, whose path("features") is also missing, so
     * callers read default values.
     */
    public final JsonNode getModeFeatures(String name) {

        if (modeData == null) {
            return JsonUtils.newObjectNode();
        }

        //根据混合模式提供 的字段名 取出混合模式的结构体信息
        JsonNode node = modeData.path(name);
        if (node != null) {
            return node.path("features");
        } else {
            return JsonUtils.newObjectNode();
        }
    }

    public final void openRemoteLearning() {
        // Opens only when the device reports ir_study; otherwise a tap does nothing, including Yes
        // in the first-learn prompt.
        if (lastStatus.has("ir_study")) {
            Intent intent = new Intent();
            intent.setClass(this, ActivityDeviceInfraredACRemoteLearning.class);
            intent.putExtra("device", device);
            intent.putExtra("brand", lastStatus.path("ir_lib_pp").asText());
            intent.putExtra("model", lastStatus.path("ir_lib_xh").asText());
            startActivity(intent);
        }
    }

    public final void openTimer() {
        // Brand and model come from the last status, not from the loaded library.
        Intent intent = new Intent()
                .setClass(this, ActivityDeviceInfraredACTimer.class)
                .putExtra("device", device)
                .putExtra("brand", lastStatus.path("ir_lib_pp").asText())
                .putExtra("model", lastStatus.path("ir_lib_xh").asText());
        startActivity(intent);
    }

    public final void applyFanLevel(int mode) {
        // Switches the work mode to the given code, using that mode's features. The temperature
        // field is reset to the mode's minimum minus 16, or 0 when the range is unset; heat with
        // range 17-30 writes 1. The fan is the first supported of auto (0), low (1), medium (3)
        // and high (5).
        final int originMode = lastStatus.path("mode").asInt(0);

        // 检查该模式下支持的开关风格式
        JsonNode modeFeatures = getModeFeatures(getModeName(mode));

        // 获取温度范围
        int minTemp = modeFeatures.path("min_temperature").asInt(0);
        int maxTemp = modeFeatures.path("max_temperature").asInt(0);

        // 获取风速类型
        boolean autoFan = modeFeatures.path("fan_speed_auto").asBoolean(false);
        boolean lowFan = modeFeatures.path("fan_speed_low").asBoolean(false);
        boolean midFan = modeFeatures.path("fan_speed_medium").asBoolean(false);
        boolean highFan = modeFeatures.path("fan_speed_high").asBoolean(false);
        int switchedMode = modeCodec.withWorkMode(originMode, mode);
        int newMode;

        if (minTemp == maxTemp && minTemp == 0) {
            newMode = modeCodec.withLowNibble(switchedMode, 0);
        } else {
            newMode = modeCodec.withLowNibble(switchedMode, minTemp - 16);
        }

        //普通指令的操作
        if (autoFan) {
            sendPayload(JsonUtils.newObjectNode().put("mode", modeCodec.withFan(newMode, 0)));
            return;
        }
        if (lowFan) {
            sendPayload(JsonUtils.newObjectNode().put("mode", modeCodec.withFan(newMode, 1)));
            return;
        }
        if (midFan) {
            sendPayload(JsonUtils.newObjectNode().put("mode", modeCodec.withFan(newMode, 3)));
            return;
        }
        if (highFan) {
            sendPayload(JsonUtils.newObjectNode().put("mode", modeCodec.withFan(newMode, 5)));
        }
    }

    public final void applyModeIndex(int mode) {
        // Only the fan field changes: withFan gets the last reported mode and the code picked by
        // the fan button.
        final int mode_origin = lastStatus.path("mode").asInt(0);

        int seletMode = modeCodec.withFan(mode_origin, mode);
        sendPayload(JsonUtils.newObjectNode().put("mode", seletMode));
    }


    public final void showSelfDefDialog() {
        // A new binding and dialog are made on each long press. selfDefBinding is replaced before
        // the dialog shows, so status updates target the visible one.
        selfDefBinding = DialogSelfDefStudyBinding.inflate(LayoutInflater.from(this));
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(selfDefBinding.getRoot()).setCancelable(false);
        selfDefDialog = builder.create();
        selfDefDialog.show();
        // Closing, and any other dismissal, requests a fresh status so that the power button's
        // custom-code mark is redrawn.
        selfDefBinding.imageClose.setOnClickListener(v -> {
            selfDefDialog.dismiss();
            sendQuery();
        });
        selfDefDialog.setOnDismissListener(dialog -> sendQuery());
        // Study-on sends 2 and study-off sends 3, the same values that onStatusUpdated reads back
        // from ir_selfdef_study to pick the studying and done panels.
        selfDefBinding.buttonStudyOn.setOnClickListener(v -> sendPayload(JsonUtils.newObjectNode().put("ir_selfdef_study", (byte) 2)));
        selfDefBinding.buttonStudyOff.setOnClickListener(v -> sendPayload(JsonUtils.newObjectNode().put("ir_selfdef_study", (byte) 3)));
    }
}
