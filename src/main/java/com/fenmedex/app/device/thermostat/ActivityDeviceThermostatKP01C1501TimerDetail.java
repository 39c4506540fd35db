/*
 * Shows and edits one thermostat timer entry. onCreate inflates the layout, finds every required
 * view (throwing if one is missing), gives each row and button its own click listener, then reads
 * the entry as JSON from the "data" extra and the choice lists and temperature bounds from the
 * other extras. Time, week, power, mode, temperature and fan each live in an IntegerState seeded
 * from that JSON. Each state's stream is mapped and subscribed to a KP01C1501DetailConsumer, and
 * power and mode are also combined. The public fields are filled in onCreate, so they have their
 * values only after it has run.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import pickers.NumberPickerHelper;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.component.BaseActivity;
import util.JsonUtils;
import com.fenmedex.app.widget.CenteredToolBar;
import com.torvelia.code.fenmedex.R;

import androidx.viewbinding.ViewBindings;

import json.JsonIntReader;

import functions.ThermostatProperty;

import state.IntegerState;

import databinding.KP01C1501TimerDetailBinding;

import converters.ThermostatFieldSpec;

import navigation.ActivityNavigator;

import handlers.KP01C1501DetailClickListener;
import handlers.KP01C1501DetailConsumer;
import handlers.KP01C1501DetailMapper;

import readers.NodeValueReader;

import io.reactivex.rxjava3.core.Observable;

public class ActivityDeviceThermostatKP01C1501TimerDetail extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Position of the entry in the timer list, or -1 when the "index" extra is absent; the list
     * screen appends a returned entry whose index is -1 and replaces the entry at that position
     * otherwise.
     */
    public int index = -1;
    public boolean enable;
    public String[] modeArray;
    public String[] fanArray;
    /**
     * Both stay -1 when the caller passes no "temp_min" or "temp_max" extra.
     */
    public int tempMin, tempMax;

    public IntegerState timeSetting;

    public IntegerState weekSetting;

    public IntegerState powerSetting;

    public IntegerState modeSetting;

    public IntegerState tempSetting;

    public IntegerState fanSetting;

    public KP01C1501TimerDetailBinding binding;

    @Override
    public void initLayout() {
        ActivityNavigator.setup(this, 0, null);
    }

    /**
     * Turns a power state value into its label, using the encoding built in onCreate: 0 is off, 1
     * is on while restoring the last configuration, and any other value (2 in practice) is plain
     * on.
     */
    public final String getPowerText(int index) {
        if (index == 0) {
            return getString(R.string.text_close_power);
        } else if (index == 1) {
            return String.format("%s(%s)", getString(R.string.text_open_power), getString(R.string.text_restore_last_configuration));
        } else {
            return getString(R.string.text_open_power);
        }
    }

    /**
     * The range is set before the value, so that current is checked against the new bounds rather
     * than the picker's old ones.
     */
    public final void setupNumberPicker(NumberPicker picker,
                                        int start, int end, int current, NumberPicker.Formatter formatter) {
        picker.setMinValue(start);
        picker.setMaxValue(end);
        picker.setValue(current);
        picker.setFormatter(formatter);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // value can only be changed by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        NumberPickerHelper.applyStyle(picker);
    }

    /**
     * Only the group itself is disabled. Its direct TextView children are just dimmed to 0.2 alpha
     * and keep their own enabled state, and views nested deeper are not touched.
     */
    public final void setGroupEnabled(ViewGroup group, boolean enabled) {
        group.setEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            final View child = group.getChildAt(i);
            if (child instanceof TextView) {
                child.setAlpha(enabled ? 1.0f : 0.2f);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent, so its root becomes the content view after the
        // binding is built.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.activity_device_thermostat_kp01c1501_timer_detail, null, false);
        int id;
        // Each lookup stores its ID in id before checking the result, so a break out of this block
        // leaves id set to the first view that was not found, and the code after the block reports
        // that view.
        missingId:
        {
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(view, id);
            if (buttonCancel == null) {
                break missingId;
            }
            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(view, id);
            if (buttonSave == null) {
                break missingId;
            }
            id = R.id.layout_fan;
            ConstraintLayout layoutFan = ViewBindings.findChildViewById(view, id);
            if (layoutFan == null) {
                break missingId;
            }
            id = R.id.layout_mode;
            ConstraintLayout layoutMode = ViewBindings.findChildViewById(view, id);
            if (layoutMode == null) {
                break missingId;
            }
            id = R.id.layout_power;
            ConstraintLayout layoutPower = ViewBindings.findChildViewById(view, id);
            if (layoutPower == null) {
                break missingId;
            }
            id = R.id.layout_temp;
            ConstraintLayout layoutTemp = ViewBindings.findChildViewById(view, id);
            if (layoutTemp == null) {
                break missingId;
            }
            id = R.id.layout_time;
            ConstraintLayout layoutTime = ViewBindings.findChildViewById(view, id);
            if (layoutTime == null) {
                break missingId;
            }
            id = R.id.layout_week;
            ConstraintLayout layoutWeek = ViewBindings.findChildViewById(view, id);
            if (layoutWeek == null) {
                break missingId;
            }
            id = R.id.text_fan;
            TextView textFan = ViewBindings.findChildViewById(view, id);
            if (textFan == null) {
                break missingId;
            }
            id = R.id.text_mode;
            TextView textMode = ViewBindings.findChildViewById(view, id);
            if (textMode == null) {
                break missingId;
            }
            id = R.id.text_power;
            TextView textPower = ViewBindings.findChildViewById(view, id);
            if (textPower == null) {
                break missingId;
            }
            id = R.id.text_temp;
            TextView textTemp = ViewBindings.findChildViewById(view, id);
            if (textTemp == null) {
                break missingId;
            }
            id = R.id.text_time;
            TextView textTime = ViewBindings.findChildViewById(view, id);
            if (textTime == null) {
                break missingId;
            }
            id = R.id.text_week;
            TextView textWeek = ViewBindings.findChildViewById(view, id);
            if (textWeek == null) {
                break missingId;
            }
            id = R.id.toolbar;
            CenteredToolBar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            binding = new KP01C1501TimerDetailBinding((LinearLayout) view, buttonCancel, buttonSave,
                    layoutFan, layoutMode, layoutPower, layoutTemp, layoutTime, layoutWeek,
                    textFan, textMode, textPower, textTemp, textTime, textWeek, toolbar, 2);
            setContentView(binding.getRoot());


            // Every row and both buttons get their own listener instance, each created with a
            // different integer.
            binding.layoutMode.setOnClickListener(new KP01C1501DetailClickListener(this, 5));
            binding.layoutFan.setOnClickListener(new KP01C1501DetailClickListener(this, 7));
            binding.layoutTemp.setOnClickListener(new KP01C1501DetailClickListener(this, 6));
            binding.layoutTime.setOnClickListener(new KP01C1501DetailClickListener(this, 2));
            binding.layoutPower.setOnClickListener(new KP01C1501DetailClickListener(this, 4));
            binding.buttonCancel.setOnClickListener(new KP01C1501DetailClickListener(this, 0));
            binding.buttonSave.setOnClickListener(new KP01C1501DetailClickListener(this, 1));
            binding.layoutWeek.setOnClickListener(new KP01C1501DetailClickListener(this, 3));

            /*解析参数*/
            Intent intent = getIntent();
            // The "index" extra is echoed back so the caller knows which list entry to replace.
            this.index = intent.getIntExtra("index", -1);

            String dataString = intent.getStringExtra("data");

            // A missing, empty or unparsable "data" extra all fall back to an empty object, so the
            // later path() reads return their defaults and the screen opens as a new entry.
            JsonNode data;
            try {
                if (!TextUtils.isEmpty(dataString)) {
                    data = JsonUtils.parse(dataString);
                } else {
                    data = JsonUtils.newObjectNode();
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                data = JsonUtils.newObjectNode();
            }


            modeArray = intent.getStringArrayExtra("mode_array");
            fanArray = intent.getStringArrayExtra("fan_array");
            tempMin = intent.getIntExtra("temp_min", -1);
            tempMax = intent.getIntExtra("temp_max", -1);

            /*初始化数据设置*/
            enable = data.path("enable").asBoolean(false);

            /*时间设置的初始化*/
            timeSetting = new IntegerState(JsonIntReader.read(data, "t", 0));
            timeSetting.observe().map(ThermostatProperty.TIME_MAPPER).to(bindLifecycle())
                    .subscribe(new KP01C1501DetailConsumer(this, 4));

            /*星期设置的初始化*/
            weekSetting = new IntegerState(data.path("week").asInt(0));
            weekSetting.observe().map(ThermostatProperty.WEEK_MAPPER).to(bindLifecycle())
                    .subscribe(new KP01C1501DetailConsumer(this, 5));

            /*开关设置初始化*/
            powerSetting = new IntegerState(
                    data.path("k_close").asBoolean(true) ? 0 : (data.size() > 4 ? 2 : 1)
            );
            powerSetting.observe().map(new KP01C1501DetailMapper(this, 1)).to(bindLifecycle())
                    .subscribe(new KP01C1501DetailConsumer(this, 6));
            powerSetting.observe().map(ThermostatFieldSpec.POWER_MAPPER).to(bindLifecycle())
                    .subscribe(new KP01C1501DetailConsumer(this, 7));

            /*模式设置的初始化*/
            modeSetting = new IntegerState(NodeValueReader.readForView(binding.layoutMode, DEFAULT_VALUE, data, "mode", -1));
            modeSetting.observe().map(new KP01C1501DetailMapper(this, 2)).to(bindLifecycle())
                    .subscribe(new KP01C1501DetailConsumer(this, 8));

            /*温度设置初始化*/
            tempSetting = new IntegerState(NodeValueReader.readForView(binding.layoutTemp, DEFAULT_VALUE, data, "temp", -1));
            tempSetting.observe().map(ThermostatFieldSpec.TEMP_MAPPER).to(bindLifecycle())
                    .subscribe(new KP01C1501DetailConsumer(this, 0));

            /*风速设置初始化*/
            fanSetting = new IntegerState(NodeValueReader.readForView(binding.layoutFan, DEFAULT_VALUE, data, "fan", -1));
            fanSetting.observe().map(new KP01C1501DetailMapper(this, 0)).to(bindLifecycle())
                    .subscribe(new KP01C1501DetailConsumer(this, 1));

            // combineLatest emits only after both power and mode have emitted at least once, and
            // after that on every change of either one.
            Observable.combineLatest(powerSetting.observe(), modeSetting.observe(), ThermostatProperty.COMBINE_POWER_MODE).to(bindLifecycle())
                    .subscribe(new KP01C1501DetailConsumer(this, 2));
            Observable.combineLatest(powerSetting.observe(), modeSetting.observe(), ThermostatFieldSpec.MERGE_POWER_MODE).to(bindLifecycle())
                    .subscribe(new KP01C1501DetailConsumer(this, 3));


            // Clears the navigation icon on the toolbar returned by getToolbar(), so no navigation
            // button is shown.
            getToolbar().setNavigationIcon(null);
            return;
        }
        // This line is reached only through a break, and it turns the missing ID into its resource
        // name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
