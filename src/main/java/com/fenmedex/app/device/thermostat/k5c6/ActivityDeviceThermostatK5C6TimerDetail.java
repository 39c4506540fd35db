/*
 * Shows and edits a single thermostat timer entry, taking its index, a JSON definition, mode and
 * fan label arrays and temperature bounds from the launching intent. onCreate inflates the layout
 * and checks that every required view exists before building the binding. It then attaches click
 * listeners and seeds one IntegerState per setting from the JSON. Each state's stream is
 * subscribed with lifecycle binding. The mode, temperature and fan states are only created when
 * the intent supplies their options, so those fields can stay null.
 */
package com.fenmedex.app.device.thermostat.k5c6;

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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.component.AbstractDeviceActivity;
import util.JsonUtils;
import com.fenmedex.app.widget.CenteredToolBar;
import com.torvelia.code.fenmedex.R;

import databinding.KP01C1501TimerDetailBinding;

import androidx.viewbinding.ViewBindings;

import h8.h_2;

import i8.f_2;

import json.JsonIntReader;

import navigation.ActivityNavigator;

import readers.NodeValueReader;

import pickers.NumberPickerHelper;

import state.IntegerState;

import u8.n_2;
import u8.s_2;
import u8.t_2;

import io.reactivex.rxjava3.core.Observable;

public class ActivityDeviceThermostatK5C6TimerDetail extends AbstractDeviceActivity {

    /**
     * Passed to NodeValueReader as the fallback when the definition gives no usable mode.
     */
    public static final int DEFAULT_MODE = 0;

    // 定时编号
    public int timerIndex = -1;

    /**
     * Null when the intent lacks the matching extra; a null array means the mode or fan state is
     * never created.
     */
    public String[] modeArray;
    public String[] fanArray;
    /**
     * Both default to -1 when absent, and the temperature state exists only if neither is -1.
     */
    public int tempMin;
    public int tempMax;

    /**
     * Read once from the "enable" key, defaulting to false when the key is missing or the data
     * could not be parsed.
     */
    public boolean enabled;

    /**
     * powerProp holds 0 for off, 1 for on while restoring the last configuration, and 2 for on
     * with explicit settings; mode, temperature and fan stay null when their options are not
     * supplied.
     */
    public IntegerState powerProp, hourProp, weekProp, modeProp, tempProp, fanProp;

    public KP01C1501TimerDetailBinding binding;

    @Override
    public void onBackClick() {
        // Cancelling returns no data, so the caller gets RESULT_CANCELED with a null intent.
        ActivityNavigator.finishWithResult(this, RESULT_CANCELED, null);
    }

    /**
     * Value 1 adds the restore-last-configuration suffix to the power-on label; any value other
     * than 0 or 1 gets the plain power-on label.
     */
    public final String getPowerText(int power) {
        if (power == 0) {
            return getString(R.string.text_close_power);
        } else if (power == 1) {
            return String.format("%s(%s)", getString(R.string.text_open_power), getString(R.string.text_restore_last_configuration));
        } else {
            return getString(R.string.text_open_power);
        }
    }

    public final void configurePicker(NumberPicker picker, int min, int max, int value, NumberPicker.Formatter formatter) {
        // 设置滚动范围
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // 设置滚动默认值
        picker.setValue(value);
        // 设置数值格式
        picker.setFormatter(formatter);
        // 当前界面获取焦点，Picker不获取焦点
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        NumberPickerHelper.applyStyle(picker);
    }

    /**
     * Only the group itself is disabled; its direct TextView children are just dimmed to 0.2
     * alpha, and deeper descendants are left unchanged.
     */
    public final void setGroupEnabled(ViewGroup group, boolean enabled) {
        group.setEnabled(enabled);

        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                child.setAlpha(enabled ? 1.0f : 0.2f);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent so the root can be handed to setContentView once every view
        // has been checked.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_device_thermostat_k5c6_timer_detail, null, false);

        // 依次查找必需的视图，缺失时抛出异常
        int[] ids = {
                R.id.button_cancel, R.id.button_save,
                R.id.layout_fan, R.id.layout_mode, R.id.layout_power, R.id.layout_temp, R.id.layout_time, R.id.layout_week,
                R.id.text_fan, R.id.text_mode, R.id.text_power, R.id.text_temp, R.id.text_time, R.id.text_week,
                R.id.toolbar
        };
        // views keeps the same order as ids, and the binding constructor below reads its arguments
        // by that index.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }

        binding = new KP01C1501TimerDetailBinding((LinearLayout) root,
                (Button) views[0], (Button) views[1],
                (ConstraintLayout) views[2], (ConstraintLayout) views[3], (ConstraintLayout) views[4],
                (ConstraintLayout) views[5], (ConstraintLayout) views[6], (ConstraintLayout) views[7],
                (TextView) views[8], (TextView) views[9], (TextView) views[10],
                (TextView) views[11], (TextView) views[12], (TextView) views[13],
                (CenteredToolBar) views[14], 1);
        setContentView(binding.getRoot());

        // Every row and button shares one listener class, told apart by the integer from 0 to 7.
        binding.buttonCancel.setOnClickListener(new n_2(this, 0));
        binding.buttonSave.setOnClickListener(new n_2(this, 1));
        binding.layoutTime.setOnClickListener(new n_2(this, 2));
        binding.layoutWeek.setOnClickListener(new n_2(this, 3));
        binding.layoutPower.setOnClickListener(new n_2(this, 4));
        binding.layoutMode.setOnClickListener(new n_2(this, 5));
        binding.layoutTemp.setOnClickListener(new n_2(this, 6));
        binding.layoutFan.setOnClickListener(new n_2(this, 7));

        {
            Intent intent = getIntent();
            // Defaults to -1 when the caller passes no index.
            timerIndex = intent.getIntExtra("index", -1);

            String data = intent.getStringExtra("data");
            JsonNode definition;
            try {
                // Null or empty data gives an empty object, and a parse failure falls back to one
                // too, so every later read simply takes its default.
                definition = !TextUtils.isEmpty(data) ? JsonUtils.parse(data) : JsonUtils.newObjectNode();
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                definition = JsonUtils.newObjectNode();
            }

            modeArray = intent.getStringArrayExtra("mode_array");
            fanArray = intent.getStringArrayExtra("fan_array");
            tempMin = intent.getIntExtra("temp_min", -1);
            tempMax = intent.getIntExtra("temp_max", -1);

            {
                enabled = definition.path("enable").asBoolean(false);
            }

            {
                // The hour comes from key "t" and defaults to 0.
                int hour = JsonIntReader.read(definition, "t", 0);
                hourProp = new IntegerState(hour);
                hourProp.observe().map(h_2.y).to(bindLifecycle()).subscribe(new s_2(this, 5));
            }

            {
                weekProp = new IntegerState(definition.path("week").asInt(0));
                weekProp.observe().map(h_2.A).to(bindLifecycle()).subscribe(new s_2(this, 6));
            }

            {
                // A missing "k_close" counts as true, which gives 0 (off). With k_close false, the
                // count of all keys decides. For example,
                // {"k_close":false,"enable":true,"t":8,"week":31} has 4 keys and gives 1, and
                // adding "mode" makes 5 keys and gives 2.
                int power = definition.path("k_close").asBoolean(true) ? 0 : definition.size() > 4 ? 2 : 1;
                powerProp = new IntegerState(power);

                // Three separate subscriptions react to every power change.
                powerProp.observe().map(new t_2(this, 2)).to(bindLifecycle()).subscribe(new s_2(this, 7));

                powerProp.observe().map(f_2.x).to(bindLifecycle()).subscribe(new s_2(this, 8));
                powerProp.observe().map(h_2.B).to(bindLifecycle()).subscribe(new s_2(this, 9));
            }

            // The mode block must run before the fan block, which checks modeProp to choose its
            // power subscription.
            if (modeArray != null) {
                // 设置模式
                int mode = NodeValueReader.read(binding.layoutMode, DEFAULT_MODE, definition, "mode", -1);

                modeProp = new IntegerState(mode);
                modeProp.observe().map(new t_2(this, 0)).to(bindLifecycle()).subscribe(new s_2(this, 0));

            }

            // -1 doubles as the "not supplied" marker for both bounds.
            if (tempMin != -1 && tempMax != -1) {

                int temp = NodeValueReader.read(binding.layoutTemp, 0, definition, "temp", -1);
                tempProp = new IntegerState(temp);
                tempProp.observe().map(f_2.v).to(bindLifecycle()).subscribe(new s_2(this, 1));
            }

            if (fanArray != null) {
                int fan = NodeValueReader.read(binding.layoutFan, 0, definition, "fan", -1);

                fanProp = new IntegerState(fan);

                fanProp.observe()
                        .map(new t_2(this, 1))
                        .to(bindLifecycle())
                        .subscribe(new s_2(this, 2));

                // With a mode state, the fan listener gets the latest power and mode values
                // together; without one it reacts to power alone.
                if (modeProp != null) {
                    Observable.combineLatest(powerProp.observe(), modeProp.observe(), h_2.z).to(bindLifecycle()).subscribe(new s_2(this, 3));
                } else {
                    powerProp.observe().map(f_2.w).to(bindLifecycle()).subscribe(new s_2(this, 4));
                }
            }
        }

        // The navigation icon is removed, so leaving the screen goes through the cancel button or
        // onBackClick.
        getToolbar().setNavigationIcon(null);
    }
}
