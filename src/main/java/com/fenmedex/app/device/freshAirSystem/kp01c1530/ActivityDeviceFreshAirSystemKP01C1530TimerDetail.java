/*
 * Shows and edits one timer entry of a fresh-air device. onCreate inflates the layout, checks that
 * every required child view exists, builds a TimerDetailBinding2 and gives each clickable view its
 * own listener tagged 0 to 6. The entry arrives as a JSON string in the "data" extra, together
 * with its "index" and optional mode and fan label arrays. Parsed fields seed IntegerState holders
 * for time, weekday, power and, when the arrays are given, mode and fan. Each state's stream is
 * bound to the activity lifecycle, mapped, and subscribed by a ValueObserver tagged with its own
 * index.
 */
package com.fenmedex.app.device.freshAirSystem.kp01c1530;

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
import com.fenmedex.app.component.AbstractDeviceActivity;
import util.JsonUtils;
import com.fenmedex.app.widget.CenteredToolBar;
import com.torvelia.code.fenmedex.R;

import views.ViewFinder;

import reactive.RequestExecutor;
import reactive.RequestHandle;

import json.JsonIntReader;

import state.IntegerState;

import i7.TimerDetailBinding2;

import ic.PropertyBinding;

import navigation.ActivityNavigator;

import j7.IntMapper;
import j7.StateMapper;

import readers.NodeValueReader;
import u7.OnClickIndexListener;
import mappers.ValueMapper;
import u7.ValueObserver;

public class ActivityDeviceFreshAirSystemKP01C1530TimerDetail extends AbstractDeviceActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Each state holds one field of the edited timer; modeState and fanState stay null unless the
     * matching label array came with the intent.
     */
    public IntegerState powerState;
    public IntegerState modeState;
    public IntegerState fanState;
    public IntegerState tState;

    public IntegerState weekState;
    /**
     * Filled from the "mode_array" and "fan_array" extras and null when absent, which also decides
     * whether modeState and fanState are built in onCreate.
     */
    public String[] modeArray;
    public String[] fanArray;

    public TimerDetailBinding2 binding;

    /**
     * Read from the entry's "enable" field; a missing field gives false.
     */
    public boolean enabled;

    /**
     * Position of the edited entry, from the "index" extra; it stays -1 before onCreate and
     * becomes -1 when the extra is missing.
     */
    public int index = -1;

    /**
     * Maps a power state to its label: 0 gives the close text, 1 gives the open text followed by
     * the restore-last-configuration text in parentheses, and any other value, such as 2, gives
     * the plain open text.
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
     * Min and max are set before the value because NumberPicker clamps a value to its current
     * range. Blocking descendant focus keeps the picker's inner text field from taking focus and
     * opening the keyboard.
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
     * ViewGroup.setEnabled does not pass the flag to children, so each direct TextView child is
     * dimmed to 0.2 alpha instead. Buttons count here because they extend TextView, while nested
     * grandchildren are left alone.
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

        // Inflated with no parent and attachToRoot false, so the view tree is only shown once
        // setContentView runs on the binding root below.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.activity_device_fresh_air_system_kp01c1530_timer_detail, null, false);
        // 查找视图，缺少时抛出异常
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing view. The
        // exception after the block then reports that view's resource name.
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
            ConstraintLayout layoutFan = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.layout_fan);
            if (layoutFan == null) {
                break missingView;
            }
            id = R.id.layout_mode;
            ConstraintLayout layoutMode = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.layout_mode);
            if (layoutMode == null) {
                break missingView;
            }
            id = R.id.layout_power;
            ConstraintLayout layoutPower = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.layout_power);
            if (layoutPower == null) {
                break missingView;
            }
            id = R.id.layout_time;
            ConstraintLayout layoutTime = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.layout_time);
            if (layoutTime == null) {
                break missingView;
            }
            id = R.id.layout_week;
            ConstraintLayout layoutWeek = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.layout_week);
            if (layoutWeek == null) {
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
            id = R.id.text_time;
            TextView textTime = (TextView) ViewFinder.findChildViewById(view, R.id.text_time);
            if (textTime == null) {
                break missingView;
            }
            id = R.id.text_week;
            TextView textWeek = (TextView) ViewFinder.findChildViewById(view, R.id.text_week);
            if (textWeek == null) {
                break missingView;
            }
            id = R.id.toolbar;
            CenteredToolBar toolbar = (CenteredToolBar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) {
                break missingView;
            }

            // Every lookup has succeeded at this point, so no argument is null; the inflated root
            // is cast to LinearLayout.
            binding = new TimerDetailBinding2((LinearLayout) view, buttonCancel, buttonSave, layoutFan, layoutMode,
                    layoutPower, layoutTime, layoutWeek, textFan, textMode, textPower, textTime, textWeek, toolbar, 1);
            setContentView(binding.getRoot());

            //  按钮点击事件监听
            binding.buttonCancel.setOnClickListener(new OnClickIndexListener(this, 0));
            binding.buttonSave.setOnClickListener(new OnClickIndexListener(this, 1));
            binding.layoutTime.setOnClickListener(new OnClickIndexListener(this, 2));
            binding.layoutWeek.setOnClickListener(new OnClickIndexListener(this, 3));
            binding.layoutPower.setOnClickListener(new OnClickIndexListener(this, 4));
            binding.layoutMode.setOnClickListener(new OnClickIndexListener(this, 5));
            binding.layoutFan.setOnClickListener(new OnClickIndexListener(this, 6));

            // 从Intent中获取传递过来的数据
            Intent intent = getIntent();
            // The index and the raw JSON travel separately, so index is still read even if data is
            // missing or malformed.
            index = intent.getIntExtra("index", -1);
            String data = intent.getStringExtra("data");
            JsonNode node;
            // Missing or empty data, or a parse failure, all give an empty object node, so node is
            // never null below.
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
            modeArray = intent.getStringArrayExtra("mode_array");
            fanArray = intent.getStringArrayExtra("fan_array");

            // path() never returns null, and asBoolean(false) turns a missing or non-boolean field
            // into false.
            this.enabled = node.path("enable").asBoolean(false);

            //  时间
            Integer timeMinutes = JsonIntReader.getInt(node, "t", 0);
            // The time is read from key "t" with 0 as the fallback, and its stream is mapped with
            // StateMapper.TIME before observer 2.
            tState = new IntegerState(timeMinutes);
            ((RequestHandle) ((RequestExecutor) bindToLifecycle())
                    .apply(new PropertyBinding<>(tState.observe(), StateMapper.TIME)))
                    .subscribe(new ValueObserver(this, 2));

            //  星期
            Integer weekValue = node.path("week").asInt(0);
            // A missing "week" field gives 0.
            weekState = new IntegerState(weekValue);
            ((RequestHandle) ((RequestExecutor) bindToLifecycle())
                    .apply(new PropertyBinding<>(weekState.observe(), IntMapper.WEEK)))
                    .subscribe(new ValueObserver(this, 3));

            //  开关机
            //   是否关机
            boolean kClose = node.path("k_close").asBoolean(true);
            // A missing "k_close" counts as closed, so power is 0. Otherwise the field count
            // decides, for example {"k_close":false,"t":480,"week":3,"enable":true} has 4 fields
            // and gives 1, and adding "mode" gives 5 fields and power 2.
            Integer powerValue = kClose ? 0 : (node.size() > 4 ? 2 : 1);
            // The one power state feeds three pipelines, mapped by ValueMapper, StateMapper.POWER
            // and IntMapper.POWER, to observers 4, 5 and 6.
            powerState = new IntegerState(powerValue);
            ((RequestHandle) ((RequestExecutor) bindToLifecycle())
                    .apply(new PropertyBinding<>(powerState.observe(), new ValueMapper(this, 2))))
                    .subscribe(new ValueObserver(this, 4));
            ((RequestHandle) ((RequestExecutor) bindToLifecycle())
                    .apply(new PropertyBinding<>(powerState.observe(), StateMapper.POWER)))
                    .subscribe(new ValueObserver(this, 5));
            ((RequestHandle) ((RequestExecutor) bindToLifecycle())
                    .apply(new PropertyBinding<>(powerState.observe(), IntMapper.POWER)))
                    .subscribe(new ValueObserver(this, 6));

            //  模式
            if (modeArray != null) {
                // Reads "mode" with a -1 fallback and passes layoutMode and 0 to NodeValueReader
                // before mode observer 0 is wired.
                Integer value = NodeValueReader.showAndGetInt(binding.layoutMode, 0, node, "mode", -1);
                modeState = new IntegerState(value);
                ((RequestHandle) ((RequestExecutor) bindToLifecycle())
                        .apply(new PropertyBinding<>(modeState.observe(), new ValueMapper(this, 0))))
                        .subscribe(new ValueObserver(this, 0));
            }

            //  风速
            if (fanArray != null) {
                // Mirrors the mode branch for "fan", with a -1 fallback, layoutFan and observer 1.
                Integer value = NodeValueReader.showAndGetInt(binding.layoutFan, 0, node, "fan", -1);
                fanState = new IntegerState(value);
                ((RequestHandle) ((RequestExecutor) bindToLifecycle())
                        .apply(new PropertyBinding<>(fanState.observe(), new ValueMapper(this, 1))))
                        .subscribe(new ValueObserver(this, 1));
            }


            //  取消导航按钮图标
            getToolbar().setNavigationIcon(null);
            // Only this return skips the throw below, so the throw runs only after a break out of
            // the block.
            return;
        }
        // Turns the numeric id of the missing view into its resource name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
