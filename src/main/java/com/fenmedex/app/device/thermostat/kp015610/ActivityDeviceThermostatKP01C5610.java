/*
 * Shows and controls one thermostat device. onStatusUpdated copies the fields of each status JSON
 * into observable values, and subscriptions set up in onCreate turn those values into button
 * enabled and activated states, text and status chips. The click handlers set no value themselves:
 * each sends a one-field JSON payload through sendPayload, and the display follows the next status
 * passed to onStatusUpdated. The options menu opens a bottom sheet that dismisses itself and then
 * opens device info or starts the timer or parameter screen, the last two given the device and
 * current temperature limits. Every subscription is bound to the activity lifecycle through
 * bindLifecycle.
 */
package com.fenmedex.app.device.thermostat.kp015610;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import common.ObservableValue;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.application.App;
import com.fenmedex.app.component.DeviceBaseActivity;
import com.torvelia.code.fenmedex.R;

import app.binding.ThermostatBinding2;
import com.fenmedex.app.activity.timerV2.ActivityDeviceTimerV2;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Optional;

import java.util.concurrent.TimeUnit;

import logging.Logger;

import util.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.rx.view.ViewObservables;
import androidx.viewbinding.ViewBindings;

public class ActivityDeviceThermostatKP01C5610 extends DeviceBaseActivity {

    /**
     * Registered in the constructor because the activity result API requires registration before
     * the activity is started. The callback ignores the returned result, and only the
     * parameter-screen menu entry uses this launcher.
     */
    public final ActivityResultLauncher<android.content.Intent> launcher;
    public static final int DEFAULT_FLAG = 0;

    /**
     * The inverse of the device's k_close flag, which defaults to true, so a status without
     * k_close counts as off. The power button sends this value back as k_close, so an on device is
     * sent true (close) and an off one false.
     */
    public final ObservableValue<Boolean> isOn = new ObservableValue<>(false);//控制开关
    /**
     * Kept as the reported text. A missing temp gives an empty string, so the display shows only
     * the degree sign.
     */
    public final ObservableValue<String> temperature = new ObservableValue<>("0");//当前温度
    /**
     * Read with asInt() and no fallback, so a status without temp_set gives 0.
     */
    public final ObservableValue<Integer> tempSet = new ObservableValue<>(0);//设定温度
    /**
     * Holds an OperatingMode code. The mode button only ever sends HOT (0) or COLD (1): it sends
     * COLD when the mode is HOT, and HOT for every other mode, including FAN and DEHUM.
     */
    public final ObservableValue<Integer> mode = new ObservableValue<>(0);//模式
    /**
     * Holds a FanSpeed code. The fan button sends (value + 1) % 5, cycling AUTO, LOW, MEDIUM,
     * HIGH, NO, so 3 goes to 4 and 4 wraps to 0.
     */
    public final ObservableValue<Integer> fanSpeed = new ObservableValue<>(0);//风速值

    /**
     * Starts at 5, but onStatusUpdated reads temp_set_min with asInt() and no fallback, so a
     * status without that field sets it to 0. tempSetMax instead falls back to 35.
     */
    public final ObservableValue<Integer> tempSetMin = new ObservableValue<>(5);//最低设定温度
    public final ObservableValue<Integer> tempSetMax = new ObservableValue<>(35);//最高设定温度
    public final ObservableValue<Boolean> keyLock = new ObservableValue<>(false);//按键锁定
    public final ObservableValue<Boolean> timerConf = new ObservableValue<>(false);//定时器
    /**
     * Set to -1 when timer_next is absent. With no active shutdown delay, a negative value shows
     * an empty timer text, and 0 or more is shown as the plain number, e.g. 3 shows "3".
     */
    public final ObservableValue<Integer> timerNext = new ObservableValue<>(0);//下一次定时
    /**
     * Any value above zero shows the delay chip and takes over the timer text as delay / 60 with
     * integer division, e.g. 150 shows "2min" and 59 shows "0min".
     */
    public final ObservableValue<Long> delayShutdown = new ObservableValue<>(0L);//延时关机

    public final ObservableValue<Boolean> isRefrigeration = new ObservableValue<>(false);//是否正在制冷
    public final ObservableValue<Boolean> isHeat = new ObservableValue<>(false);//是否正在加热

    /**
     * Never set by onStatusUpdated, which overwrites every other observable field on each status.
     */
    public final ObservableValue<Optional<JsonNode>> optionalValue = new ObservableValue<>(Optional.empty());

    /**
     * Set to the current wall-clock time by every add or reduce click, before that click's payload
     * is sent.
     */
    public long lastUpdate = 0L;
    public ThermostatBinding2 binding;

    public ActivityDeviceThermostatKP01C5610() {
        super();
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each lookup below throws NullPointerException naming the resource if its id is absent,
        // so a layout lacking any of these views fails here rather than later through the binding.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_device_thermostat_kp01c5610, null, false);
        ImageButton buttonAdd = findRequiredView(view, R.id.button_add);
        ImageButton buttonFan = findRequiredView(view, R.id.button_fan);
        ImageButton buttonLock = findRequiredView(view, R.id.button_lock);
        ImageButton buttonMode = findRequiredView(view, R.id.button_mode);
        ImageButton buttonPower = findRequiredView(view, R.id.button_power);
        ImageButton buttonReduce = findRequiredView(view, R.id.button_reduce);
        ImageView imageBackground = findRequiredView(view, R.id.image_background);
        ImageView imageMode = findRequiredView(view, R.id.image_mode);
        MaterialCardView layoutControl = findRequiredView(view, R.id.layout_control);
        ConstraintLayout layoutStatus = findRequiredView(view, R.id.layout_status);
        ConstraintLayout layoutStatus2 = findRequiredView(view, R.id.layout_status_2);
        TextView textMode = findRequiredView(view, R.id.text_mode);
        TextView textNextTimer = findRequiredView(view, R.id.text_next_timer);
        TextView textTargetTemp = findRequiredView(view, R.id.text_target_temp);
        TextView textTargetTitle = findRequiredView(view, R.id.text_target_title);
        TextView textTemp = findRequiredView(view, R.id.text_temp);
        TextView textTempTitle = findRequiredView(view, R.id.text_temp_title);
        MaterialToolbar toolbar = findRequiredView(view, R.id.toolbar);

        // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
        FrameLayout root = (FrameLayout) view;
        binding = ThermostatBinding2.bind(root);
        // The add and reduce clicks send tempSet plus or minus one, e.g. 22 becomes 23 or 21, with
        // no range check of their own. Only the enabled states set further down keep the value
        // within tempSetMin and tempSetMax.
        setContentView(root);

        //减少温度
        ViewObservables.clicks(binding.buttonReduce).doOnNext(o -> lastUpdate = System.currentTimeMillis())
                .timestamp(TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).to(bindLifecycle())
                .subscribe(o -> sendPayload(JsonUtils.newObjectNode().put("temp_set", tempSet.getValue() - 1)));

        //增加温度
        ViewObservables.clicks(binding.buttonAdd).doOnNext(o -> lastUpdate = System.currentTimeMillis())
                .timestamp(TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).to(bindLifecycle())
                .subscribe(o -> sendPayload(JsonUtils.newObjectNode().put("temp_set", tempSet.getValue() + 1)), error -> error.printStackTrace());

        //开关
        binding.buttonPower.setOnClickListener(v -> sendPayload(JsonUtils.newObjectNode().put("k_close", isOn.getValue())));

        //按键锁定
        binding.buttonLock.setOnClickListener(v -> sendPayload(JsonUtils.newObjectNode().put("is_key_lock", !keyLock.getValue())));

        //切换模式
        binding.buttonMode.setOnClickListener(v -> sendPayload(JsonUtils.newObjectNode().put("mode", mode.getValue() == OperatingMode.HOT.code ? OperatingMode.COLD.code : OperatingMode.HOT.code)));

        //转风扇档位
        binding.buttonFan.setOnClickListener(v -> sendPayload(JsonUtils.newObjectNode().put("fan_speed", (fanSpeed.getValue() + 1) % FanSpeed.values().length)));

        //风扇图标
        Observable.combineLatest(isOn.observe(), mode.observe(), (on, m) -> on && m == OperatingMode.FAN.code).distinctUntilChanged().to(bindLifecycle())
                .subscribe(o -> binding.buttonFan.setActivated(o));

        //控制开关
        isOn.observe().to(bindLifecycle()).subscribe(on -> binding.buttonPower.setActivated(on));

        //降温按钮
        Observable.combineLatest(tempSet.observe(), tempSetMin.observe(), isOn.observe(), (temp, min, on) -> on && temp > min).to(bindLifecycle())
                .subscribe(enabled -> binding.buttonReduce.setEnabled(enabled));

        //升温按钮
        Observable.combineLatest(tempSet.observe(), tempSetMax.observe(), isOn.observe(), (temp, max, on) -> on && temp < max).to(bindLifecycle())
                .subscribe(enabled -> binding.buttonAdd.setEnabled(enabled));

        // Lock, mode and fan are enabled whenever the device is on. Add and reduce also need
        // tempSet strictly inside the limits, e.g. with min 5 and tempSet 5 reduce is disabled.
        // Each combineLatest stream emits nothing until every one of its sources has emitted once.
        isOn.observe().to(bindLifecycle()).subscribe(on -> binding.buttonLock.setEnabled(on));

        isOn.observe().to(bindLifecycle()).subscribe(on -> binding.buttonMode.setEnabled(on));

        //锁定
        keyLock.observe().to(bindLifecycle()).subscribe(locked -> binding.buttonLock.setActivated(locked));

        isOn.observe().to(bindLifecycle()).subscribe(on -> binding.buttonFan.setEnabled(on));

        // Dims the status layout to 10% opacity while the device is off and restores full opacity
        // when it is on.
        isOn.observe().to(bindLifecycle()).subscribe(on -> binding.layoutStatus.setAlpha(on ? 1 : 0.1f));

        //温度
        temperature.observe().to(bindLifecycle()).subscribe(t -> binding.textTemp.setText(t + "℃"));

        // Only present values pass the filter. Each one overwrites tempSet from its temp_set
        // field, or with 0 when that field is absent.
        optionalValue.observe().filter(Optional::isPresent).map(Optional::get).to(bindLifecycle())
                .subscribe(jsonNode -> tempSet.setValue(jsonNode.path("temp_set").asInt(0)));

        //目标温度
        Observable.combineLatest(tempSet.observe(), isOn.observe(), (temp, on) -> on ? temp + "℃" : "--").to(bindLifecycle())
                .subscribe(s -> binding.textTargetTemp.setText(s));

        //模式
        mode.observe().to(bindLifecycle()).subscribe(m -> binding.textMode.setText(OperatingMode.fromCode(m).label));

        // fromCode maps any unrecognised code to UNKNOWN, so the mode button is activated only for
        // code 1 (COLD), and the label stream above shows UNKNOWN's label for such a code.
        mode.observe().map(OperatingMode::fromCode).to(bindLifecycle())
                .subscribe(m -> binding.buttonMode.setActivated(m == OperatingMode.COLD));

        //状态: one chip per state the device reports; "off" alone while it is off
        Observable.combineLatest(isOn.observe(), isHeat.observe(), isRefrigeration.observe(), keyLock.observe(), fanSpeed.observe(), timerConf.observe(), delayShutdown.observe(),
                (on, heat, refrigeration, locked, speed, timer, delay) -> new boolean[]{!on, on && heat, on && refrigeration, on && locked, on && speed != FanSpeed.NO.code, on && timer, on && delay > 0}).to(bindLifecycle())
                .subscribe(o -> {
                    // The flags are in the same order as the chips below: off, heat, cool, lock,
                    // fan, timer, delay. Reordering one array without the other shows the wrong
                    // chips. The fan chip shows for any speed except NO (code 4).
                    boolean[] shown = o;
                    View[] chips = {binding.buttonStatusOff, binding.buttonHeatStatus, binding.buttonCoolStatus, binding.buttonLockStatus, binding.buttonFanStatus, binding.buttonTimerStatus, binding.buttonDelayStatus};
                    for (int i = 0; i < chips.length; i++) {
                        // GONE rather than INVISIBLE, so hidden chips take up no space in the
                        // layout.
                        chips[i].setVisibility(shown[i] ? View.VISIBLE : View.GONE);
                    }
                });

        //定时
        Observable.combineLatest(timerNext.observe(), delayShutdown.observe(),
                (next, delay) -> delay > 0 ? delay / 60 + "min" : next >= 0 ? String.valueOf(next) : "").to(bindLifecycle())
                .subscribe(s -> binding.textNextTimer.setText(s));

        getToolbar().setTitle(device.name);
    }

    /**
     * An unchecked cast: the caller's target type must match the view's real class, or a
     * ClassCastException surfaces where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V findRequiredView(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (V) child;
    }

    @Override
    public final boolean isPersistent() {
        return false;
    }

    /**
     * Each call overwrites every field from this one status. A field missing from it takes the
     * fallback in its path(...).asX call instead of keeping the earlier value, e.g. a status
     * without is_key_lock clears the lock and one without timer_next sets -1.
     */
    @Override
    public final void onStatusUpdated(JsonNode status) {
        //此处只负责拿数值，后续画面更新 之后有响应式组件
        isOn.setValue(!status.path("k_close").asBoolean(true));

        temperature.setValue(status.path("temp").asText());//设备当前温度

        tempSet.setValue(status.path("temp_set").asInt());
        mode.setValue(status.path("mode").asInt(0));
        fanSpeed.setValue(status.path("fan_speed").asInt(0));
        tempSetMin.setValue(status.path("temp_set_min").asInt());
        tempSetMax.setValue(status.path("temp_set_max").asInt(35));
        keyLock.setValue(status.path("is_key_lock").asBoolean(false));
        timerConf.setValue(status.path("timer_conf").asBoolean(false));
        isHeat.setValue(status.path("is_heat").asBoolean(false));
        isRefrigeration.setValue(status.path("is_refri").asBoolean(false));
        timerNext.setValue(status.path("timer_next").asInt(-1));

        delayShutdown.setValue(status.path("delay_shutdown").asLong(0L));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu must contain the select_info_op item, or the bottom sheet below can
        // never be opened.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every button in the sheet dismisses it before acting. The delay button does nothing
        // else.
        if (item.getItemId() == R.id.select_info_op) {
            View bottomLayout = LayoutInflater.from(this).inflate(R.layout.view_pop_menu_device_kp01c5610, null, false);

            MaterialButton cancelButton = findRequiredView(bottomLayout, R.id.button_cancel);
            MaterialButton delayButton = findRequiredView(bottomLayout, R.id.button_delay);
            MaterialButton infoButton = findRequiredView(bottomLayout, R.id.button_device_info);
            MaterialButton paramButton = findRequiredView(bottomLayout, R.id.button_param_set);
            MaterialButton timerButton = findRequiredView(bottomLayout, R.id.button_timer);

            // The popup layout's root must be a LinearLayout, or this cast throws
            // ClassCastException.
            LinearLayout layout = (LinearLayout) bottomLayout;
            com.google.android.material.bottomsheet.BottomSheetDialog pop = new com.google.android.material.bottomsheet.BottomSheetDialog(this);
            pop.setContentView(layout);
            pop.show();
            infoButton.setOnClickListener((v) -> {
                pop.dismiss();
                openDeviceInfo();
            });

            timerButton.setOnClickListener((v) -> {
                pop.dismiss();
                // Started without waiting for a result, unlike the parameter screen below. It
                // receives the device and both the current minimum and maximum set temperatures.
                startActivity(new android.content.Intent(this, ActivityDeviceTimerV2.class).putExtra("device", device)
                        .putExtra("temp_min", tempSetMin.getValue()).putExtra("temp_max", tempSetMax.getValue()));
            });

            delayButton.setOnClickListener((v) -> pop.dismiss());

            paramButton.setOnClickListener((v) -> {
                pop.dismiss();
                // Started through launcher, whose callback discards any result. Only the maximum
                // set temperature is passed, not the minimum.
                launcher.launch(new android.content.Intent(this, ActivityDeviceThermostatKP01C5610Param.class).putExtra("device", device)
                        .putExtra("temp_max", tempSetMax.getValue()));
            });

            cancelButton.setOnClickListener(v -> {
                pop.dismiss();
            });
            // Both branches return the base class's result, so this method does not itself report
            // the item as handled.
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void initStatusBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status bar icons, exists only from API
        // 23 (M), so only there is the bar made fully transparent. Older versions get a colour
        // resource instead. LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw beneath the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //针对较新的系统
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            //针对较旧的系统，仅改变状态栏颜色但不改变状态栏icon颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_translate_half));
        }
        // Because content is laid out under the status bar, the toolbar fits system windows so it
        // is padded clear of it.
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * Device mode codes with their labels. UNKNOWN, code -1, is the fallback for any code outside
     * 0 to 3.
     */
    public enum OperatingMode {

        /**
         * Labels are read from App.getApp() once, when the enum is first used. App.getApp() must
         * be set by then, and the labels do not follow a later language change.
         */
        HOT(0x00, App.getApp().getString(R.string.text_hot)),
        COLD(0x01, App.getApp().getString(R.string.text_refrigeration)),
        FAN(0x02, App.getApp().getString(R.string.text_ac_fan)),
        DEHUM(0x03, App.getApp().getString(R.string.text_dehumidification)),
        UNKNOWN(-0x01, App.getApp().getString(R.string.common_unknown));

        OperatingMode(int code, String label) {
            this.code = code;
            this.label = label;

        }

        /**
         * Scans every constant, UNKNOWN included, so fromCode(-1) returns UNKNOWN without logging,
         * while any other unmatched code, such as 7, logs an error and then returns UNKNOWN.
         */
        public static OperatingMode fromCode(int code) {
            for (OperatingMode m : values()) {
                if (m.code == code) {
                    return m;
                }
            }
            Logger.error("模式状态错误");
            return UNKNOWN;
        }


        public final int code;
        public final String label;

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Each code equals the constant's position in the enum, which the fan button's modulo over
     * values().length relies on to cycle through valid codes. NO (4) is the one speed that hides
     * the fan status chip. Labels are read from App.getApp() once, as in OperatingMode.
     */
    public enum FanSpeed {

        AUTO(0x00, App.getApp().getString(R.string.text_power_level_automatic)),
        LOW(0x01, App.getApp().getString(R.string.low_speed)),
        MEDIUM(0x02, App.getApp().getString(R.string.intermediate_speed)),
        HIGH(0x03, App.getApp().getString(R.string.text_high_speed)),
        NO(0x04, App.getApp().getString(R.string.text_no_fan));
        public final int code;
        public final String label;

        FanSpeed(int code, String label) {
            this.code = code;
            this.label = label;
        }
    }
}
