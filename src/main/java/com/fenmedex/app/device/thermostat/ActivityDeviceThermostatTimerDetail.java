/*
 * Shows and edits one thermostat timer entry. onCreate inflates the layout and resolves each
 * required child view into a TimerDetailBinding, throwing if any is missing. It then wires a click
 * listener to each row and button, and reads the entry index, its JSON data, the option arrays and
 * the temperature limits from the launching intent. Each setting is held in an IntegerState whose
 * observed stream is bound through a mapper to a TimerValueConsumer. The mode, temperature, fan
 * and swing settings only get state when the intent supplies their arrays or both limits. The
 * helpers below build the power label, configure number pickers and dim view groups.
 */
package com.fenmedex.app.device.thermostat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pickers.NumberPickerHelper;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.component.AbstractDeviceActivity;
import util.JsonUtils;
import com.fenmedex.app.widget.CenteredToolBar;
import com.torvelia.code.fenmedex.R;

import views.ViewFinder;

import reactive.RequestExecutor;
import reactive.RequestHandle;

import json.JsonIntReader;

import h8.ThermostatProperty;

import state.IntegerState;

import i7.TimerDetailBinding;

import i8.ThermostatFieldSpec;

import ic.PropertyBinding;

import navigation.ActivityNavigator;

import s8.TimerClickListener;
import s8.TimerValueConsumer;
import s8.TimerValueMapper;

import readers.NodeValueReader;

public class ActivityDeviceThermostatTimerDetail extends AbstractDeviceActivity {

    /**
     * Stays -1 when the intent carries no "index" extra.
     */
    public int index = -1;
    /**
     * Assigned in onCreate before any listener or subscription is created.
     */
    public TimerDetailBinding binding;

    /**
     * Each array is null when its extra is absent, and a null array means the matching setting
     * gets no state.
     */
    public String[] modeArray;
    public String[] fanArray;
    public String[] swingArray;

    /**
     * Both limits default to -1, and the temperature setting is only created when neither is -1.
     */
    public int tempMin;
    public int tempMax;
    /**
     * Taken from the "enable" field, and false when the field is missing.
     */
    public boolean enabled;
    /**
     * These states back the setting rows. Mode, target temperature, fan and swing stay null when
     * their intent inputs are absent.
     */
    public IntegerState currentTemp;
    public IntegerState targetTemp;
    public IntegerState weekValue;
    public IntegerState powerValue;
    public IntegerState modeValue;
    public IntegerState fanValue;
    public IntegerState swingValue;

    /**
     * Set to 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_device_thermostat_timer_detail, null, false);
        TimerDetailBinding inflated = null;
        // id of the view being looked up, reported when it is missing
        int id;
        // Before each lookup, id is set to the view about to be searched. Breaking out of the
        // block therefore leaves id naming the first missing view, and inflated stays null.
        missingId:
        {
            id = R.id.button_cancel;
            Button buttonCancel = (Button) ViewFinder.findChildViewById(root, R.id.button_cancel);
            if (buttonCancel == null) {
                break missingId;
            }
            id = R.id.button_save;
            Button buttonSave = (Button) ViewFinder.findChildViewById(root, R.id.button_save);
            if (buttonSave == null) {
                break missingId;
            }
            id = R.id.layout_fan;
            ConstraintLayout layoutFan = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.layout_fan);
            if (layoutFan == null) {
                break missingId;
            }
            id = R.id.layout_mode;
            ConstraintLayout layoutMode = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.layout_mode);
            if (layoutMode == null) {
                break missingId;
            }
            id = R.id.layout_power;
            ConstraintLayout layoutPower = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.layout_power);
            if (layoutPower == null) {
                break missingId;
            }
            id = R.id.layout_swing;
            ConstraintLayout layoutSwing = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.layout_swing);
            if (layoutSwing == null) {
                break missingId;
            }
            id = R.id.layout_temp;
            ConstraintLayout layoutTemp = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.layout_temp);
            if (layoutTemp == null) {
                break missingId;
            }
            id = R.id.layout_time;
            ConstraintLayout layoutTime = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.layout_time);
            if (layoutTime == null) {
                break missingId;
            }
            id = R.id.layout_week;
            ConstraintLayout layoutWeek = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.layout_week);
            if (layoutWeek == null) {
                break missingId;
            }
            id = R.id.text_fan;
            TextView textFan = (TextView) ViewFinder.findChildViewById(root, R.id.text_fan);
            if (textFan == null) {
                break missingId;
            }
            id = R.id.text_mode;
            TextView textMode = (TextView) ViewFinder.findChildViewById(root, R.id.text_mode);
            if (textMode == null) {
                break missingId;
            }
            id = R.id.text_power;
            TextView textPower = (TextView) ViewFinder.findChildViewById(root, R.id.text_power);
            if (textPower == null) {
                break missingId;
            }
            id = R.id.text_swing;
            TextView textSwing = (TextView) ViewFinder.findChildViewById(root, R.id.text_swing);
            if (textSwing == null) {
                break missingId;
            }
            id = R.id.text_temp;
            TextView textTemp = (TextView) ViewFinder.findChildViewById(root, R.id.text_temp);
            if (textTemp == null) {
                break missingId;
            }
            id = R.id.text_time;
            TextView textTime = (TextView) ViewFinder.findChildViewById(root, R.id.text_time);
            if (textTime == null) {
                break missingId;
            }
            id = R.id.text_week;
            TextView textWeek = (TextView) ViewFinder.findChildViewById(root, R.id.text_week);
            if (textWeek == null) {
                break missingId;
            }
            id = R.id.toolbar;
            CenteredToolBar toolbar = (CenteredToolBar) ViewFinder.findChildViewById(root, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            inflated = new TimerDetailBinding((LinearLayout) root, buttonCancel,
                    buttonSave, layoutFan, layoutMode, layoutPower,
                    layoutSwing, layoutTemp, layoutTime, layoutWeek,
                    textFan, textMode, textPower, textSwing, textTemp,
                    textTime, textWeek, toolbar, 1);
        }
        // For example, if text_fan is absent, the break happens with id equal to R.id.text_fan,
        // and the exception message ends with that view's resource name.
        if (inflated == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflated;
        setContentView(binding.root);

        // Each listener gets this activity and a distinct integer code that identifies which of
        // the nine views was clicked.
        binding.buttonCancel.setOnClickListener(new TimerClickListener(this, 0));
        binding.buttonSave.setOnClickListener(new TimerClickListener(this, 1));
        binding.layoutTime.setOnClickListener(new TimerClickListener(this, 2));
        binding.layoutWeek.setOnClickListener(new TimerClickListener(this, 3));
        binding.layoutPower.setOnClickListener(new TimerClickListener(this, 4));
        binding.layoutMode.setOnClickListener(new TimerClickListener(this, 5));
        binding.layoutTemp.setOnClickListener(new TimerClickListener(this, 6));
        binding.layoutFan.setOnClickListener(new TimerClickListener(this, 7));
        binding.layoutSwing.setOnClickListener(new TimerClickListener(this, 8));

        var intent = getIntent();
        index = intent.getIntExtra("index", -1);
        var json = intent.getStringExtra("data");
        JsonNode data;
        try {
            // A null or empty string gives an empty object node. A parse failure is logged and
            // also falls back to an empty node, so every later read on data takes its default.
            data = TextUtils.isEmpty(json) ? JsonUtils.newObjectNode() : JsonUtils.parse(json);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            data = JsonUtils.newObjectNode();
        }
        // Absent array extras come back as null, and absent int extras as -1.
        modeArray = intent.getStringArrayExtra("mode_array");
        fanArray = intent.getStringArrayExtra("fan_array");
        tempMin = intent.getIntExtra("temp_min", -1);
        tempMax = intent.getIntExtra("temp_max", -1);
        swingArray = intent.getStringArrayExtra("swing_array");

        // path() on a missing field returns a missing node, so asBoolean and asInt return the
        // given defaults instead of throwing.
        enabled = data.path("enable").asBoolean(false);
        // Initialised from the "t" field, defaulting to 0, and bound through TIME_MAPPER to
        // consumer code 5.
        currentTemp = new IntegerState(JsonIntReader.readInt(data, "t", 0));
        ((RequestHandle) ((RequestExecutor) getRequestExecutor())
                .bind(new PropertyBinding<>(currentTemp.observe(), ThermostatProperty.TIME_MAPPER)))
                .subscribe(new TimerValueConsumer(this, 5));

        // Week value from "week", defaulting to 0, bound to consumer code 7.
        weekValue = new IntegerState(data.path("week").asInt(0));
        ((RequestHandle) ((RequestExecutor) getRequestExecutor())
                .bind(new PropertyBinding<>(weekValue.observe(), ThermostatProperty.WEEK_MAPPER)))
                .subscribe(new TimerValueConsumer(this, 7));

        // 0: power off, 1: power on restoring the last configuration, 2: power on with own settings
        var sel = data.path("k_close").asBoolean(true) ? 0 : data.size() > 4 ?
                2 : 1;
        // A missing "k_close" counts as true, which gives 0. For example,
        // {"k_close":false,"t":1,"week":2,"enable":true} has four fields and gives 1, while adding
        // a fifth field such as "mode" gives 2. The same powerValue stream is then bound five
        // times, each with its own mapper and consumer code (8, 9, 10, 0 and 1).
        powerValue = new IntegerState(sel);
        ((RequestHandle) ((RequestExecutor) getRequestExecutor())
                .bind(new PropertyBinding<>(powerValue.observe(), new TimerValueMapper(this, 3))))
                .subscribe(new TimerValueConsumer(this, 8));
        ((RequestHandle) ((RequestExecutor) getRequestExecutor())
                .bind(new PropertyBinding<>(powerValue.observe(), ThermostatFieldSpec.POWER_SWITCH_MAPPER)))
                .subscribe(new TimerValueConsumer(this, 9));
        ((RequestHandle) ((RequestExecutor) getRequestExecutor())
                .bind(new PropertyBinding<>(powerValue.observe(), ThermostatProperty.POWER_CONFIG_MAPPER)))
                .subscribe(new TimerValueConsumer(this, 10));
        ((RequestHandle) ((RequestExecutor) getRequestExecutor())
                .bind(new PropertyBinding<>(powerValue.observe(), ThermostatFieldSpec.POWER_DETAIL_MAPPER)))
                .subscribe(new TimerValueConsumer(this, 0));
        ((RequestHandle) ((RequestExecutor) getRequestExecutor())
                .bind(new PropertyBinding<>(powerValue.observe(), ThermostatProperty.POWER_OPEN_MAPPER)))
                .subscribe(new TimerValueConsumer(this, 1));

        // Without a mode array, modeValue remains null and no mode subscription exists.
        if (modeArray != null) {
            // The initial value comes from NodeValueReader, given the mode row, the data node and
            // the "mode" key.
            modeValue = new IntegerState(NodeValueReader.readInt(binding.layoutMode, 0, data, "mode", -1));
            ((RequestHandle) ((RequestExecutor) getRequestExecutor())
                    .bind(new PropertyBinding<>(modeValue.observe(), new TimerValueMapper(this, 0))))
                    .subscribe(new TimerValueConsumer(this, 2));
        }
        // Both limits must be supplied. If either is missing, targetTemp stays null.
        if (tempMin != -1 && tempMax != -1) {
            targetTemp = new IntegerState(NodeValueReader.readInt(binding.layoutTemp, 0, data, "temp", -1));
            ((RequestHandle) ((RequestExecutor) getRequestExecutor())
                    .bind(new PropertyBinding<>(targetTemp.observe(), ThermostatFieldSpec.TEMP_MAPPER)))
                    .subscribe(new TimerValueConsumer(this, 3));
        }
        // Same pattern as mode, using the fan row and the "fan" key.
        if (fanArray != null) {
            fanValue = new IntegerState(NodeValueReader.readInt(binding.layoutFan, 0, data, "fan", -1));
            ((RequestHandle) ((RequestExecutor) getRequestExecutor())
                    .bind(new PropertyBinding<>(fanValue.observe(), new TimerValueMapper(this, 1))))
                    .subscribe(new TimerValueConsumer(this, 4));
        }
        if (swingArray != null) {
            // The swing setting is read from the "bf" key.
            swingValue = new IntegerState(NodeValueReader.readInt(binding.layoutSwing, 0, data, "bf", -1));
            ((RequestHandle) ((RequestExecutor) getRequestExecutor())
                    .bind(new PropertyBinding<>(swingValue.observe(), new TimerValueMapper(this, 2))))
                    .subscribe(new TimerValueConsumer(this, 6));
        }

        // Clears the navigation icon of the toolbar supplied by the base activity.
        getToolbar().setNavigationIcon(null);
    }

    @Override
    public void dismissPending() {
        // Finishes with result code 0, which equals Activity.RESULT_CANCELED, and no result data.
        ActivityNavigator.finishWithResult(this, 0, null);
    }

    /**
     * Follows the power encoding built in onCreate. For example, 1 yields "<open>(<restore last
     * configuration>)" via "%s(%s)". Any value other than 0 or 1, including 2, yields the plain
     * open label.
     */
    public final String getPowerLabel(int sel) {
        if (sel == 0) {
            return getString(R.string.text_close_power);
        } else if (sel == 1) {
            return String.format("%s(%s)",
                    getString(R.string.text_open_power),
                    getString(R.string.text_restore_last_configuration)
            );
        } else {
            return getString(R.string.text_open_power);
        }
    }

    public final void setupPicker(NumberPicker picker,
                                  int start,
                                  int end,
                                  int sel,
                                  NumberPicker.Formatter formatter) {
        // The range is set before the value, so setValue is checked against the new bounds rather
        // than the picker's previous ones.
        picker.setMinValue(start);
        picker.setMaxValue(end);
        picker.setValue(sel);
        picker.setFormatter(formatter);
        // Blocking descendant focus keeps the picker's inner edit field from taking focus, so the
        // wheel cannot be typed into.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        NumberPickerHelper.applyStyle(picker);
    }

    /**
     * Only the group's enabled flag changes, not its children's. Direct TextView children, which
     * include Buttons, are set to full opacity or 0.2. Nested groups are not visited.
     */
    public final void setGroupEnabled(ViewGroup group, boolean enabled) {
        group.setEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            var child = group.getChildAt(i);
            if (child instanceof TextView) {
                child.setAlpha(enabled ? 1F : 0.2F);
            }
        }
    }

}
