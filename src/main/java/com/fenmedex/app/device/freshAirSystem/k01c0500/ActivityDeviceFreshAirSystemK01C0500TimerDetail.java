/*
 * Edits one timer entry for a fresh-air device: onCreate reads an index, a JSON object and
 * optional mode and fan name arrays from the intent, and fails fast if a required view is missing.
 * Each timer field becomes an IntegerState whose stream is bound to the activity lifecycle and
 * drives the screen through numbered TimerDetailConsumer and TimerDetailMapper callbacks. The
 * power state gets several subscribers, and the combined status row uses mode too only when mode
 * names were supplied. Clicks on the two buttons and five rows go to one TimerDetailClickListener
 * class, told apart by a number.
 */
package com.fenmedex.app.device.freshAirSystem.k01c0500;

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

import callbacks.StaticFunctions;
import callbacks.StaticOperators;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.SharedConsumers;
import com.fenmedex.app.component.BaseActivity;
import util.JsonUtils;
import com.fenmedex.app.widget.CenteredToolBar;
import com.torvelia.code.fenmedex.R;

import i7.TimerDetailBinding2;

import autodispose2.AutoDisposeConverter;
import autodispose2.ObservableSubscribeProxy;

import json.JsonIntReader;

import navigation.ActivityNavigator;

import state.IntegerState;

import pickers.NumberPickerHelper;

import timercallbacks.TimerDetailClickListener;
import timercallbacks.TimerDetailConsumer;
import timercallbacks.TimerDetailMapper;

import io.reactivex.rxjava3.core.Observable;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are public and set only in onCreate, so the numbered callback classes given this activity
 * can read them; modeSetting and fanSetting stay null when the matching name array is absent.
 */
public class ActivityDeviceFreshAirSystemK01C0500TimerDetail extends BaseActivity {

    public static final int REQUEST_CODE = 0;

    /**
     * Assigned before any listener or subscription is set up, because the later setup steps
     * dereference it.
     */
    public TimerDetailBinding2 binding;

    /**
     * 定时时间
     */
    public IntegerState timeSetting;

    /**
     * 周
     */
    public IntegerState weekSetting;

    /**
     * 电源设置：0 关机，1 恢复上次配置，2 自定义
     */
    public IntegerState powerSetting;

    /**
     * 系统运行模式
     */
    public IntegerState modeSetting;

    /**
     * 送风速
     */
    public IntegerState fanSetting;

    /**
     * 此定时是否启用
     */
    public boolean enabled;

    /**
     * 索引
     */
    public int index = -1;

    /**
     * Taken from the "mode_array" extra; null leaves modeSetting null, which selects the
     * power-only status branch. Otherwise its length caps the stored mode.
     */
    public String[] modeNames;

    /**
     * Taken from the "fan_array" extra; when null, fanSetting is never created and the fan row
     * keeps the visibility set in the layout.
     */
    public String[] fanNames;

    /**
     * 0 gives the power-off text, 1 gives the power-on text followed by the
     * restore-last-configuration text in parentheses, and any other value, negatives included,
     * gives the custom text, matching the 0/1/2 values of powerSetting.
     */
    public final String getPowerText(int power){
        if (power == 0){
            return getString(R.string.text_close_power);
        } else if(power == 1){
            return String.format("%s(%s)", getString(R.string.text_open_power), getString(R.string.text_restore_last_configuration));
        }else {
            return getString(R.string.text_kp5c1_custom);
        }
    }

    /**
     * Min and max are set before the value, so the value is applied against the new 0..maxVal
     * range. Blocking descendant focus keeps the picker's inner edit field from taking focus and
     * opening a keyboard.
     */
    public final void setupPicker(NumberPicker picker, int maxVal, int value, NumberPicker.Formatter formatter) {
        picker.setMinValue(0);
        picker.setMaxValue(maxVal);
        picker.setValue(value);
        picker.setFormatter(formatter);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        NumberPickerHelper.applyStyle(picker);
    }

    /**
     * Only the group's own enabled flag changes; children keep theirs. Direct children that are
     * TextViews, Buttons included since Button extends TextView, are faded to alpha 0.2 or
     * restored to 1, and deeper descendants are left alone.
     */
    public final void setGroupEnabled(ViewGroup viewGroup, boolean enable) {
        viewGroup.setEnabled(enable);

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);

            if (childView instanceof TextView) {
                childView.setAlpha(enable ? 1 : 0.2f);
            }
        }
    }

    @Override
    public void setupToolbar() {
        // Passes null rather than a toolbar view; the navigation icon is cleared separately at the
        // end of onCreate.
        ActivityNavigator.applyToolbar(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this)
                .inflate(R.layout.activity_device_fresh_air_system_k01c0500_timer_detail, null, false);
        // Each required view is looked up in turn; the first missing one is reported below
        int id = R.id.button_cancel;
        Button buttonCancel = (Button) ViewBindings.findChildViewById(view, R.id.button_cancel);
        if (buttonCancel != null) {
            id = R.id.button_save;
            Button buttonSave = (Button) ViewBindings.findChildViewById(view, R.id.button_save);
            if (buttonSave != null) {
                id = R.id.layout_fan;
                ConstraintLayout layoutFan = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_fan);
                if (layoutFan != null) {
                    id = R.id.layout_mode;
                    ConstraintLayout layoutMode = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_mode);
                    if (layoutMode != null) {
                        id = R.id.layout_power;
                        ConstraintLayout layoutPower = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_power);
                        if (layoutPower != null) {
                            id = R.id.layout_time;
                            ConstraintLayout layoutTime = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_time);
                            if (layoutTime != null) {
                                id = R.id.layout_week;
                                ConstraintLayout layoutWeek = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_week);
                                if (layoutWeek != null) {
                                    id = R.id.text_fan;
                                    TextView textFan = (TextView) ViewBindings.findChildViewById(view, R.id.text_fan);
                                    if (textFan != null) {
                                        id = R.id.text_mode;
                                        TextView textMode = (TextView) ViewBindings.findChildViewById(view, R.id.text_mode);
                                        if (textMode != null) {
                                            id = R.id.text_power;
                                            TextView textPower = (TextView) ViewBindings.findChildViewById(view, R.id.text_power);
                                            if (textPower != null) {
                                                id = R.id.text_time;
                                                TextView textTime = (TextView) ViewBindings.findChildViewById(view, R.id.text_time);
                                                if (textTime != null) {
                                                    id = R.id.text_week;
                                                    TextView textWeek = (TextView) ViewBindings.findChildViewById(view, R.id.text_week);
                                                    if (textWeek != null) {
                                                        id = R.id.toolbar;
                                                        CenteredToolBar toolbar = (CenteredToolBar) ViewBindings.findChildViewById(view,
                                                                R.id.toolbar);
                                                        if (toolbar != null) {
                                                            TimerDetailBinding2 timerBinding = new TimerDetailBinding2((LinearLayout) view,
                                                                    buttonCancel, buttonSave, layoutFan, layoutMode, layoutPower,
                                                                    layoutTime, layoutWeek, textFan, textMode, textPower,
                                                                    textTime, textWeek, toolbar, 0);
                                                            this.binding = timerBinding;
                                                            LinearLayout root;
                                                            // Both branches pick rootView, so the content view
                                                            // is the inflated root whatever the variant.
                                                            switch (timerBinding.variant) {
                                                                case 0:
                                                                    root = timerBinding.rootView;
                                                                    break;
                                                                default:
                                                                    root = timerBinding.rootView;
                                                                    break;
                                                            }
                                                            setContentView(root);

                                                            // Listener numbers 0 through 6 go to cancel, save,
                                                            // time, week, power, mode and fan in that order; the
                                                            // listener class uses the number to choose its
                                                            // action.
                                                            binding.buttonCancel.setOnClickListener(new TimerDetailClickListener(this, 0));

                                                            binding.buttonSave.setOnClickListener(new TimerDetailClickListener(this, 1));

                                                            binding.layoutTime.setOnClickListener(new TimerDetailClickListener(this, 2));

                                                            binding.layoutWeek.setOnClickListener(new TimerDetailClickListener(this, 3));

                                                            binding.layoutPower.setOnClickListener(new TimerDetailClickListener(this, 4));

                                                            binding.layoutMode.setOnClickListener(new TimerDetailClickListener(this, 5));

                                                            binding.layoutFan.setOnClickListener(new TimerDetailClickListener(this, 6));

                                                            Intent intent = getIntent();
                                                            // -1 stays as the index when the caller passes none.
                                                            index = intent.getIntExtra("index", -1);
                                                            String json = intent.getStringExtra("data");

                                                            JsonNode jsonNode;
                                                            // A null or empty string and a parse failure both
                                                            // end with an empty object node, so every read below
                                                            // falls back to its default rather than failing.
                                                            try {
                                                                if (!TextUtils.isEmpty(json)) {
                                                                    jsonNode = JsonUtils.parse(json);
                                                                } else {
                                                                    jsonNode = JsonUtils.newObjectNode();
                                                                }
                                                            } catch (JsonProcessingException e) {
                                                                e.printStackTrace();
                                                                jsonNode = JsonUtils.newObjectNode();
                                                            }

                                                            modeNames = intent.getStringArrayExtra("mode_array");

                                                            fanNames = intent.getStringArrayExtra("fan_array");

                                                            // A missing "enable" key reads as false.
                                                            this.enabled = jsonNode.path("enable").asBoolean(false);

                                                            // Time comes through JsonIntReader under key "t"
                                                            // with default 0, while week below reads "week"
                                                            // straight from the node; each value is mapped to
                                                            // display form and sent to consumers 3 and 4.
                                                            timeSetting = new IntegerState(JsonIntReader.readInt(jsonNode, "t", 0));
                                                            Observable timeSettingBinding = timeSetting.observe().map(StaticFunctions.TIME_MAPPER);
                                                            ((ObservableSubscribeProxy) ((AutoDisposeConverter) bindLifecycle()).apply(timeSettingBinding))
                                                                    .subscribe(new TimerDetailConsumer(this, 3));

                                                            weekSetting = new IntegerState(jsonNode.path("week").asInt(0));
                                                            Observable weekSettingBinding = weekSetting.observe().map(StaticFunctions.WEEK_MAPPER);
                                                            ((ObservableSubscribeProxy) ((AutoDisposeConverter) bindLifecycle()).apply(weekSettingBinding))
                                                                    .subscribe(new TimerDetailConsumer(this, 4));

                                                            // A missing or true "k_close" leaves power at 0.
                                                            // When it is false, the number of top-level keys
                                                            // decides:
                                                            // {"enable":true,"t":480,"week":127,"k_close":false}
                                                            // has 4 keys and gives 1, and adding "mode" makes 5
                                                            // and gives 2.
                                                            Integer powerValue = 0;
                                                            if (!jsonNode.path("k_close").asBoolean(true))
                                                                powerValue = jsonNode.size() > 4 ? 2 : 1;
                                                            powerSetting = new IntegerState(powerValue);
                                                            // powerSetting is observed separately twice, once
                                                            // through TimerDetailMapper 1 into consumer 5 and
                                                            // once through POWER_STATE_MAPPER into consumer 6,
                                                            // and a third time below for the status row.
                                                            Observable powerSettingBinding = powerSetting.observe().map(new TimerDetailMapper(this, 1));
                                                            ((ObservableSubscribeProxy) ((AutoDisposeConverter) bindLifecycle()).apply(powerSettingBinding)).subscribe(new TimerDetailConsumer(this, 5));

                                                            ((ObservableSubscribeProxy) ((AutoDisposeConverter) bindLifecycle()).apply(powerSetting.observe().map(StaticOperators.POWER_STATE_MAPPER)))
                                                                    .subscribe(new TimerDetailConsumer(this, 6));

                                                            if (this.modeNames != null) {
                                                                this.binding.layoutMode.setVisibility(View.VISIBLE);
                                                                // A missing "mode" reads as -1 and stays -1. Larger
                                                                // values are capped at the last name index, e.g. 3
                                                                // names and mode 7 give 2. An empty array caps every
                                                                // value at -1.
                                                                modeSetting = new IntegerState(Math.min(jsonNode.path("mode").asInt(-1), this.modeNames.length - 1));
                                                                Observable modeSettingBinding = modeSetting.observe().map(new TimerDetailMapper(this, 2));
                                                                ((ObservableSubscribeProxy) ((AutoDisposeConverter) bindLifecycle()).apply(modeSettingBinding)).subscribe(new TimerDetailConsumer(this, 7));
                                                            }

                                                            // This branch runs only when modeNames was supplied.
                                                            // combineLatest emits nothing until both power and
                                                            // mode have emitted, then emits again whenever
                                                            // either changes.
                                                            if (this.modeSetting != null) {
                                                                Observable statusObservable = Observable.combineLatest(powerSetting.observe(), modeSetting.observe(),
                                                                        StaticOperators.POWER_MODE_COMBINER);
                                                                ((ObservableSubscribeProxy) ((AutoDisposeConverter) bindLifecycle()).apply(statusObservable)).subscribe(new TimerDetailConsumer(this, 0));

                                                            } else {
                                                                // Without mode names the status row follows power
                                                                // alone through POWER_MAPPER into consumer 1.
                                                                Observable statusBinding = powerSetting.observe().map(StaticFunctions.POWER_MAPPER);
                                                                ((ObservableSubscribeProxy) ((AutoDisposeConverter) bindLifecycle()).apply(statusBinding)).subscribe(new TimerDetailConsumer(this, 1));
                                                            }

                                                            if (this.fanNames != null) {
                                                                this.binding.layoutFan.setVisibility(View.VISIBLE);
                                                                // Same cap as mode: a missing "fan" reads as -1 and
                                                                // values above fanNames.length - 1 are cut down to
                                                                // it; only this subscription passes an error
                                                                // handler.
                                                                fanSetting = new IntegerState(Math.min(jsonNode.path("fan").asInt(-1), fanNames.length - 1));
                                                                Observable fanSettingBinding = fanSetting.observe().map(new TimerDetailMapper(this, 0));
                                                                ((ObservableSubscribeProxy) ((AutoDisposeConverter) bindLifecycle()).apply(fanSettingBinding))
                                                                        .subscribe(new TimerDetailConsumer(this, 2), SharedConsumers.ERROR_HANDLER);
                                                            }

                                                            // Clearing the icon after setup leaves the toolbar
                                                            // without a navigation button, so leaving the screen
                                                            // goes through the cancel and save buttons or system
                                                            // back.
                                                            getToolbar().setNavigationIcon(null);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found; the full resource name makes the
        // exception say which one.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
