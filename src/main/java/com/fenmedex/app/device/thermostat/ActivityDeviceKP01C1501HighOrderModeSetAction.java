/*
 * Lets the user set a thermostat's power, mode, temperature and fan for one action entry. onCreate
 * checks every required child view, builds an ActionSetBinding and gives each clickable view its
 * own ActionClickListener tagged 0 to 5. Temperature bounds, label arrays, an index and the
 * entry's JSON come from intent extras. The parsed JSON is kept in a field. Power, ac_mode,
 * ac_temp and ac_fan each become an IntegerState whose lifecycle-bound stream is mapped and handed
 * to an ActionObserver. Power and mode are also combined twice to feed two more observers.
 */
package com.fenmedex.app.device.thermostat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import pickers.NumberPickerHelper;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.component.BaseActivity;
import util.JsonUtils;
import com.fenmedex.app.widget.CenteredToolBar;
import com.torvelia.code.fenmedex.R;

import views.ViewFinder;

import reactive.RequestExecutor;
import reactive.RequestHandle;

import json.JsonIntReader;

import h8.ThermostatProperty;

import state.IntegerState;

import i7.ActionSetBinding;

import i8.ThermostatFieldSpec;

import ic.PropertyBinding;

import navigation.ActivityNavigator;

import s8.ActionClickListener;
import s8.ActionMapper;
import s8.ActionObserver;

import common.ObservableValue;

public class ActivityDeviceKP01C1501HighOrderModeSetAction extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Starts at DEFAULT_INDEX but is overwritten in onCreate by the "index" extra, which is -1
     * when absent.
     */
    public int index = DEFAULT_INDEX;

    public ActionSetBinding binding;

    /**
     * Bounds from "temp_min" and "temp_max"; each is -1 when the extra is missing.
     */
    public int tempMin;
    public int tempMax;

    /**
     * Kept as a field rather than a local, so it outlives onCreate. Missing or malformed data
     * leaves it as an empty object, never null.
     */
    public JsonNode node;
    public String[] modeArray;
    public String[] fanArray;

    // ac_mode
    public IntegerState acModeState;
    // ac_fan
    public IntegerState acFanState;
    // ac_temp
    public IntegerState acTempState;
    // power
    public IntegerState powerState;

    /**
     * Power label: 0 gives the close text, 1 gives the open text with the
     * restore-last-configuration text in parentheses, and other values give the plain open text.
     */
    public final String powerText(int power) {
        if (power == 0) {
            return getString(R.string.text_close_power);
        }
        if (power == 1) {
            return String.format("%s(%s)", getString(R.string.text_open_power), getString(R.string.text_restore_last_configuration));
        }
        return getString(R.string.text_open_power);
    }

    /**
     * The range is set first because NumberPicker clamps setValue to the current min and max.
     * Blocking descendant focus stops the picker's edit field from taking focus.
     */
    public final void setupPicker(NumberPicker picker, int min, int max, int value, NumberPicker.Formatter formatter) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(formatter);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        NumberPickerHelper.style(picker);
    }

    /**
     * Enabling a ViewGroup does not touch its children, so direct TextView children, Buttons
     * included, are dimmed to 0.2 alpha by hand; deeper views keep their alpha.
     */
    public final void setGroupEnabled(ViewGroup viewGroup, boolean enabled) {
        viewGroup.setEnabled(enabled);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof TextView) {
                childAt.setAlpha(enabled ? 1.0f : 0.2f);
            }
        }
    }

    @Override
    public void setupWindow() {
        ActivityNavigator.setup(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without attaching to a parent; the view is shown only when setContentView gets
        // the binding root.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.activity_device_kp01c1501_high_order_mode_set_action, null, false);
        // 查找视图，缺少时抛出异常
        int id;
        // Each lookup first stores its id, so after a break, id holds the first view that was not
        // found and is used in the exception below.
        missingView:
        {
            id = R.id.button_cancel;
            Button buttonCancel = (Button) ViewFinder.findChildViewById(view, R.id.button_cancel);
            if (buttonCancel == null) {
                break missingView;
            }
            id = R.id.button_save;
            Button buttonSave = (Button) ViewFinder.findChildViewById(view, R.id.button_save);
            if (buttonSave == null) {
                break missingView;
            }
            id = R.id.layout_fan;
            LinearLayout layoutFan = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layout_fan);
            if (layoutFan == null) {
                break missingView;
            }
            id = R.id.layout_mode;
            LinearLayout layoutMode = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layout_mode);
            if (layoutMode == null) {
                break missingView;
            }
            id = R.id.layout_power;
            LinearLayout layoutPower = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layout_power);
            if (layoutPower == null) {
                break missingView;
            }
            id = R.id.layout_temp;
            LinearLayout layoutTemp = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layout_temp);
            if (layoutTemp == null) {
                break missingView;
            }
            id = R.id.text_fan;
            TextView textFan = (TextView) ViewFinder.findChildViewById(view, R.id.text_fan);
            if (textFan == null) {
                break missingView;
            }
            id = R.id.text_mode;
            TextView textMode = (TextView) ViewFinder.findChildViewById(view, R.id.text_mode);
            if (textMode == null) {
                break missingView;
            }
            id = R.id.text_power;
            TextView textPower = (TextView) ViewFinder.findChildViewById(view, R.id.text_power);
            if (textPower == null) {
                break missingView;
            }
            id = R.id.text_temp;
            TextView textTemp = (TextView) ViewFinder.findChildViewById(view, R.id.text_temp);
            if (textTemp == null) {
                break missingView;
            }
            id = R.id.toolbar;
            CenteredToolBar toolbar = (CenteredToolBar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) {
                break missingView;
            }

            // All eleven views were found by now. The root must be a LinearLayout for this cast.
            binding = new ActionSetBinding((LinearLayout) view, buttonCancel, buttonSave, layoutFan, layoutMode,
                    layoutPower, layoutTemp, textFan, textMode, textPower, textTemp, toolbar, 0);
            setContentView(binding.getRoot());

            //  按钮点击事件监听
            binding.layoutPower.setOnClickListener(new ActionClickListener(this, 0));
            binding.layoutMode.setOnClickListener(new ActionClickListener(this, 1));
            binding.layoutTemp.setOnClickListener(new ActionClickListener(this, 2));
            binding.layoutFan.setOnClickListener(new ActionClickListener(this, 3));
            binding.buttonCancel.setOnClickListener(new ActionClickListener(this, 4));
            binding.buttonSave.setOnClickListener(new ActionClickListener(this, 5));

            // 从Intent中获取传递过来的数据
            Intent intent = getIntent();
            // Every extra has a fallback: -1 for the ints and null for the string arrays.
            tempMin = intent.getIntExtra("temp_min", -1);
            tempMax = intent.getIntExtra("temp_max", -1);
            modeArray = intent.getStringArrayExtra("mode_array");
            fanArray = intent.getStringArrayExtra("fan_array");
            index = intent.getIntExtra("index", -1);
            String data = intent.getStringExtra("data");
            // Empty or missing data, and data that fails to parse, all fall back to an empty
            // object node.
            try {
                if (!TextUtils.isEmpty(data)) {
                    node = JsonUtils.parse(data);
                } else {
                    node = JsonUtils.newObjectNode();
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                node = JsonUtils.newObjectNode();
            }

            //  开关机
            Integer powerValue;
            //   是否关机
            boolean kClose = node.path("k_close").asBoolean(true);
            // A missing "k_close" means closed and gives 0. With "k_close" false, any of ac_mode,
            // ac_fan or ac_temp gives 2, for example {"k_close":false,"ac_temp":26}.
            // {"k_close":false} alone gives 1.
            if (kClose) {
                powerValue = 0;
            } else {
                //   是否配置了默认模式
                boolean configureDefaultMode = node.has("ac_mode")
                        || node.has("ac_fan")
                        || node.has("ac_temp");
                if (configureDefaultMode) {
                    powerValue = 2;
                } else {
                    powerValue = 1;
                }
            }
            // Power feeds two pipelines, through ActionMapper 0 and through
            // ThermostatFieldSpec.POWER, to observers 2 and 3.
            powerState = new IntegerState(powerValue);
            // 关/开
            ((RequestHandle) ((RequestExecutor) bindToLifecycle())
                    .apply(new PropertyBinding<>(powerState.observe(), new ActionMapper(this, 0))))
                    .subscribe(new ActionObserver(this, 2));
            ((RequestHandle) ((RequestExecutor) bindToLifecycle())
                    .apply(new PropertyBinding<>(powerState.observe(), ThermostatFieldSpec.POWER)))
                    .subscribe(new ActionObserver(this, 3));

            // 显示模式Layout
            binding.layoutMode.setVisibility(View.VISIBLE);
            // 模式
            Integer acModeValue = JsonIntReader.getInt(node, "ac_mode", -1);
            // A missing ac_mode gives -1. This state must exist before the combined power-and-mode
            // streams at the end are built, or those calls would meet a null field.
            acModeState = new IntegerState(acModeValue);
            ((RequestHandle) ((RequestExecutor) bindToLifecycle())
                    .apply(new PropertyBinding<>(acModeState.observe(), new ActionMapper(this, 1))))
                    .subscribe(new ActionObserver(this, 4));

            // 显示温度Layout
            binding.layoutTemp.setVisibility(View.VISIBLE);
            // 温度
            Integer acTempValue = JsonIntReader.getInt(node, "ac_temp", -1);
            // A missing ac_temp gives -1, and the stream is mapped by ThermostatProperty.TEMP for
            // observer 5.
            acTempState = new IntegerState(acTempValue);
            ((RequestHandle) ((RequestExecutor) bindToLifecycle())
                    .apply(new PropertyBinding<>(acTempState.observe(), ThermostatProperty.TEMP)))
                    .subscribe(new ActionObserver(this, 5));

            // 显示风速Layout
            binding.layoutFan.setVisibility(View.VISIBLE);
            // 风速
            Integer acFanValue = JsonIntReader.getInt(node, "ac_fan", -1);
            // A missing ac_fan gives -1. After this, power and mode are joined twice, through the
            // ThermostatFieldSpec and ThermostatProperty combiners, for observers 0 and 1.
            acFanState = new IntegerState(acFanValue);
            ((RequestHandle) ((RequestExecutor) bindToLifecycle())
                    .apply(new PropertyBinding<>(acFanState.observe(), new ActionMapper(this, 2))))
                    .subscribe(new ActionObserver(this, 6));

            ((RequestHandle) ((RequestExecutor) bindToLifecycle())
                    .apply(ObservableValue.combine(powerState.observe(), acModeState.observe(), ThermostatFieldSpec.POWER_AND_MODE)))
                    .subscribe(new ActionObserver(this, 0));
            ((RequestHandle) ((RequestExecutor) bindToLifecycle())
                    .apply(ObservableValue.combine(powerState.observe(), acModeState.observe(), ThermostatProperty.POWER_AND_MODE)))
                    .subscribe(new ActionObserver(this, 1));

            //  取消导航按钮图标
            getToolbar().setNavigationIcon(null);
            // Returning here is the only way past the block without reaching the throw.
            return;
        }
        // Builds the exception message from the resource name of the view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
