/*
 * Runs the control screen for one thermostat. It holds the latest device status in StateHolder
 * fields, renders those fields through lifecycle-bound subscriptions, and turns taps into JSON
 * commands sent with sendCommand. onCreate inflates the binding, wires the listeners and
 * observers, and then builds the chart list. After that, onStatusUpdated writes each status key
 * into its holder, and the holders drive the labels, colors, icons and enabled buttons. onResume
 * loads today's temperature and fan run-time charts and stores the run-time totals so that later
 * status updates can merge them into the adapter values.
 */
package com.fenmedex.app.device.thermostat.kp01c1510;

import app.api.DeviceStatsApi;

import app.metric.RunTimeType;
import app.metric.SensorRegistry;
import app.metric.SensorType;
import app.metric.TemperatureMetric;

import activity.BaseDeviceActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.Kp01c1510Binding;
import app.binding.ThermostatPopupMenuBinding;
import app.binding.Kp01c1501ModeSetBinding;
import app.binding.FanSetDialogBinding;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.timerV2.ActivityDeviceTimerV2;
import com.fenmedex.app.adapter.ChartBaseAdapter;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.ActivityDeviceEnvironmentalDataStatistics;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatHighOrderMode;
import com.fenmedex.app.device.boilerCompanion.ActivityDeviceBoilerCompanionKP1C17EnergyDataStatistics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import app.rx.view.ViewObservables;

import log.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;
import util.DensityUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class KP01C1510Activity extends BaseDeviceActivity {

    /**
     * Upper setpoint bound. The add button clamps to it and is disabled once setpointDefault
     * reaches it, and it is passed as temp_max to the high-order and timer screens.
     */
    public final int maxTemp = 35;
    /**
     * Registered in the constructor because AndroidX requires result launchers to be registered
     * before the activity starts. Results from the parameter screen arrive in onSettingsResult.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher;

    /**
     * Today's summed hourly run time for each fan speed, written by loadChartData. Each status
     * update copies them into the adapter values as run_time, run_time2 and run_time3. They stay 0
     * until the first chart load succeeds.
     */
    public double runTimeLow = 0;
    public double runTimeMid = 0;
    public double runTimeHigh = 0;

    // Delay shutdown moment in epoch seconds, 0 when cancelled
    public long delayShutdownAt = 0;

    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Integer> workMode = StateHolder.of(0);
    public final StateHolder<Integer> fanMode = StateHolder.of(0);
    public final StateHolder<Double> temperature = StateHolder.of(0.);
    /**
     * The temp_status2 text. It is shown as the target temperature only while no pending setpoint
     * exists.
     */
    public final StateHolder<String> temperatureStatusText = StateHolder.of("0.0");
    /**
     * The integer setpoint from temp_status. The minus and plus buttons count from it when nothing
     * is pending, and their enabled state is derived from it.
     */
    public final StateHolder<Integer> setpointDefault = StateHolder.of(0);
    public final StateHolder<Boolean> advanceConfigOn = StateHolder.of(false);
    public final StateHolder<Boolean> refrigerating = StateHolder.of(false);
    public final StateHolder<Boolean> heating = StateHolder.of(false);
    public final StateHolder<Boolean> keyLocked = StateHolder.of(false);
    public final StateHolder<Boolean> timerEnabled = StateHolder.of(false);
    public final StateHolder<Integer> timerNext = StateHolder.of(-1);
    /**
     * Lower setpoint limit from temp_set_min. Both here and in onStatusUpdated it defaults to 5.
     */
    public final StateHolder<Integer> tempMin = StateHolder.of(5);
    /**
     * Raw delay_shutdown from the status, -1 when the key is absent. Any value above 0 adds the
     * delayed segment to the status line.
     */
    public final StateHolder<Integer> delayShutdown = StateHolder.of(-1);
    /**
     * A setpoint chosen with the minus or plus buttons but not yet sent. Empty means nothing is
     * pending. While it holds a value, the status-driven target text is held back from the labels.
     */
    public final StateHolder<Optional<Integer>> pendingSetpoint = StateHolder.of(Optional.empty());
    /**
     * Shortcut code from the last status. The status line reads it with getValue instead of
     * combining it as a source.
     */
    public final StateHolder<Integer> shortcut = StateHolder.of(0);

    public Kp01c1510Binding binding;
    public ChartBaseAdapter adapter;

    public KP01C1510Activity() {
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSettingsResult);
    }

    /**
     * All four static send methods forward the node unchanged to sendCommand. FastModeItemBinder
     * calls them from its shortcut buttons.
     */
    public static void sendSleepShortcut(KP01C1510Activity activity, ObjectNode node) {
        activity.sendCommand(node);
    }

    public static void sendComfortableShortcut(KP01C1510Activity activity, ObjectNode node) {
        activity.sendCommand(node);
    }

    public static void sendChildrenShortcut(KP01C1510Activity activity, ObjectNode node) {
        activity.sendCommand(node);
    }

    public static void sendStrongShortcut(KP01C1510Activity activity, ObjectNode node) {
        activity.sendCommand(node);
    }

    /**
     * Reads binding.getRoot(), so binding must already be assigned when this runs.
     */
    @Override
    public void configureWindow() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        binding.getRoot().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding must be set before bindListeners, bindObservers and setupRecyclerView run,
        // because all three dereference it.
        binding = Kp01c1510Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setupTitle();

        bindListeners();
        bindObservers();

        setupRecyclerView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the info item opens the bottom-sheet menu, but every item still falls through to
        // the superclass handler.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    private void bindListeners() {

        binding.buttonPower.setOnClickListener((v) -> togglePower());

        binding.buttonLock.setOnClickListener((v) -> toggleKeyLock());

        binding.buttonMode.setOnClickListener((v) -> onWorkModeClicked());

        binding.buttonFan.setOnClickListener((v) -> onFanModeClicked());

        // 减按钮
        ViewObservables.clicks(binding.buttonReduce)
                .doOnNext((x) -> {
                    // Each tap lowers the pending value, starting from setpointDefault when
                    // nothing is pending, and clamps it at tempMin. For example, with default 20
                    // and minimum 18, three quick taps give 19, 18, 18.
                    int temp = pendingSetpoint.getValue().orElse(this.setpointDefault.getValue()) - 1;
                    temp = Math.max(tempMin.getValue(), temp);
                    pendingSetpoint.setValue(Optional.of(temp));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe((x) -> {
                    // After the one-second debounce, only the last tap of a burst reaches this
                    // point. An empty Optional reads as -1 and is skipped, since there is nothing
                    // left to send.
                    if (pendingSetpoint.getValue().orElse(-1) == -1) {
                        return;
                    }
                    int temp = pendingSetpoint.getValue().get();
                    // The setpoint is tagged with the Manual shortcut code 0. Clearing
                    // pendingSetpoint afterwards lets the temperatureStatusText filter pass again,
                    // so the device-reported text takes over the target labels.
                    sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", temp).put("shortcut", ShortcutMode.Manual.getCode()));
                    pendingSetpoint.setValue(Optional.empty());
                });

        // 加按钮
        ViewObservables.clicks(binding.buttonAdd)
                .doOnNext((x) -> {
                    // Mirrors the minus path upward and clamps at maxTemp. For example, default 34
                    // with two quick taps gives 35, 35, so one command with 35 is sent.
                    int temp = pendingSetpoint.getValue().orElse(this.setpointDefault.getValue()) + 1;
                    temp = Math.min(maxTemp, temp);
                    pendingSetpoint.setValue(Optional.of(temp));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe((x) -> {
                    if (pendingSetpoint.getValue().orElse(-1) == -1) {
                        return;
                    }
                    int temp = pendingSetpoint.getValue().get();
                    sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", temp).put("shortcut", ShortcutMode.Manual.getCode()));
                    pendingSetpoint.setValue(Optional.empty());
                }, Throwable::printStackTrace);

        // Tapping the pull handle toggles the sheet. Any state other than expanded, including
        // dragging or settling, goes to expanded, and expanded goes to collapsed.
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(binding.bottomSheet);
        binding.layoutPull.setOnClickListener(v -> {
            if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    private void bindObservers() {
        temperature.observe()
                .to(bindLifecycle())
                .subscribe(t -> binding.textCurrentTempSmall.setText(String.valueOf(t)));

        temperature.observe()
                .map(t -> {
                    // Three bands by current temperature: 15 or below, above 15 up to 26, and
                    // above 26. For example, 26.0 gets the middle color and 26.1 the top one.
                    if (t <= 15) {
                        return Color.parseColor("#3444d1");
                    } else if (t <= 26) {
                        return Color.parseColor("#7affbb");
                    } else {
                        return Color.parseColor("#ff8787");
                    }
                })
                .to(bindLifecycle())
                .subscribe(x -> binding.viewTempTip.setBackgroundColor(x));

        pendingSetpoint.observe()
                .filter(Optional::isPresent)
                .map(t -> t.map((tt) -> {
                    // When the status carries temp_set_f, its integer value times 0.1 is added as
                    // a fraction. For example, pending 22 with temp_set_f 5 shows "22.5". Without
                    // the key, the plain integer is shown.
                    if (lastStatus.has("temp_set_f")) {
                        return String.valueOf(tt + lastStatus.path("temp_set_f").asInt() * 0.1f);
                    } else {
                        return String.valueOf(tt);
                    }
                }).orElse(""))
                .to(bindLifecycle())
                .subscribe((x) -> {
                    binding.textTargetTemp.setText(x);
                    binding.textTargetTempSmall.setText(x);
                });

        // The status text only reaches the target labels while nothing is pending, so an incoming
        // status cannot overwrite a value the user is still adjusting.
        temperatureStatusText.observe()
                .filter((t) -> pendingSetpoint.getValue().orElse(-1) == -1)
                .to(bindLifecycle())
                .subscribe((x) -> {
                    binding.textTargetTemp.setText(x);
                    binding.textTargetTempSmall.setText(x);
                });

        workMode.observe()
                .map(code -> WorkMode.fromCode(code).getIconRes())
                .to(bindLifecycle())
                .subscribe((iconRes) -> {
                    binding.imageMode.setImageResource(iconRes);
                    binding.imageModeSmall.setImageResource(iconRes);
                });

        workMode.observe()
                .map(code -> WorkMode.fromCode(code).getLabel())
                .to(bindLifecycle())
                .subscribe((modeText) -> {
                    binding.textMode.setText(modeText);
                    binding.textModeSmall.setText(modeText);
                });

        // Rebuilds the status line whenever any of these eight holders emits. shortcut is read
        // with getValue at build time rather than being one of the combined sources.
        Observable.combineLatest(
                powerOn.observe(),
                keyLocked.observe(),
                fanMode.observe(),
                timerEnabled.observe(),
                delayShutdown.observe(),
                advanceConfigOn.observe(),
                heating.observe(),
                refrigerating.observe(),
                (pwr, locked, windSpeed, timer, delay, advc, heat, refr) -> {
                    List<CharSequence> segments = new ArrayList<>();

                    // When power is off, at most two segments appear: the power-off text and, if
                    // set, the child-lock text.
                    if (pwr == false) {
                        segments.add(getString(R.string.text_close_power));
                    }

                    // A nonzero shortcut code is shown by its label. Code 0 is Manual and adds
                    // nothing.
                    if (pwr == true && shortcut.getValue() != 0) {
                        segments.add(ShortcutMode.fromCode(shortcut.getValue()).getLabel());
                    }

                    if (locked) {
                        segments.add(getString(R.string.text_child_lock2));
                    }

                    // While powered on, segments follow in this order: fan label, timer, delayed,
                    // advanced, valve. For example, on with shortcut 3, unlocked, fan 1 and timer
                    // on gives "Sleep | low speed | timer", using the localized labels.
                    if (pwr == true) {
                        segments.add(FanSpeed.fromCode(windSpeed).getLabel());

                        if (timer) {
                            segments.add(getString(R.string.menu_timer));
                        }

                        if (delay > 0) {
                            segments.add(getString(R.string.text_delayed));
                        }

                        if (advc) {
                            segments.add(getString(R.string.text_advance));
                        }

                        // A non-short-circuit OR of the two Booleans. The valve segment shows if
                        // either heating or refrigerating is set.
                        if (heat | refr) {
                            segments.add(getString(R.string.text_valve_on));
                        }
                    }

                    return TextUtils.join(" | ", segments);
                })
                .to(bindLifecycle())
                .subscribe((x) -> binding.textStatus.setText(x));

        // The header uses the off color when power is down and the work mode's color otherwise.
        // distinctUntilChanged skips the pulse when a status update leaves the color unchanged.
        Observable.combineLatest(powerOn.observe(), workMode.observe(), (power, mode) -> {
                    if (power == false) {
                        return getResources().getColor(R.color.device_off_background_color);
                    }
                    return WorkMode.fromCode(mode).getColor();
                })
                .distinctUntilChanged()
                .to(bindLifecycle())
                .subscribe((x) -> {
                    // Alpha runs 1, 0.7, 1 linearly over 1000 ms, so the color swap posted at 500
                    // ms lands at the dimmest point. With a repeat count of 0 the pulse plays
                    // once.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(binding.layoutHeadBackground, "alpha", 1, 0.7f, 1).setDuration(1000);
                    anim.setRepeatMode(ValueAnimator.REVERSE);
                    anim.setRepeatCount(0);
                    anim.setInterpolator(new LinearInterpolator());
                    anim.start();

                    new Handler().postDelayed(() -> runOnUiThread(() -> {
                        binding.layoutHeadBackground.setCardBackgroundColor(x);
                        binding.layoutHeadBackground.setAlpha(0.7f);
                    }), 500);
                });

        powerOn.observe()
                .to(bindLifecycle())
                .subscribe(x -> binding.buttonPower.setSelected(x));

        // Reduce is enabled only while powered on and while the device setpoint is strictly above
        // tempMin. For example, setpoint 5 with minimum 5 disables it. It checks setpointDefault,
        // not the pending value.
        Observable.combineLatest(powerOn.observe(), tempMin.observe(), setpointDefault.observe(), (pwr, min, val) -> pwr && (val > min))
                .to(bindLifecycle())
                .subscribe((x) -> {
                    binding.buttonReduce.setEnabled(x);
                    binding.buttonReduce.setSelected(x);
                });

        // Add is enabled only while powered on and while setpointDefault is below maxTemp. For
        // example, 34 enables it and 35 disables it.
        Observable.combineLatest(powerOn.observe(), setpointDefault.observe(), (pwr, val) -> pwr && val < maxTemp)
                .to(bindLifecycle())
                .subscribe((x) -> {
                    binding.buttonAdd.setEnabled(x);
                    binding.buttonAdd.setSelected(x);
                });

        keyLocked.observe()
                .to(bindLifecycle())
                .subscribe(x -> binding.buttonLock.setSelected(x));

        // Mode and fan buttons follow power. When off, they are disabled and unselected, which the
        // tint list below renders in the disable color.
        powerOn.observe()
                .to(bindLifecycle())
                .subscribe(x -> {
                    binding.buttonMode.setEnabled(x);
                    binding.buttonMode.setSelected(x);
                });

        powerOn.observe()
                .to(bindLifecycle())
                .subscribe(x -> {
                    binding.buttonFan.setEnabled(x);
                    binding.buttonFan.setSelected(x);
                });

        // The fan code is used as the drawable level, so the button image is picked by codes 0 to
        // 4.
        fanMode.observe()
                .to(bindLifecycle())
                .subscribe(x -> binding.buttonFan.setImageLevel(x));

        // A ColorStateList takes the first row that matches. Disabled buttons get the disable
        // color even if selected, enabled and selected buttons get the mode color, and enabled but
        // unselected buttons get black.
        workMode.observe()
                .distinctUntilChanged()
                .map((mode) -> new ColorStateList(
                                new int[][]{
                                        new int[]{-android.R.attr.state_enabled},
                                        new int[]{android.R.attr.state_selected},
                                        new int[]{-android.R.attr.state_selected},
                                },
                                new int[]{
                                        getResources().getColor(R.color.device_button_color_disable),
                                        WorkMode.fromCode(mode).getColor(),
                                        Color.parseColor("#000000")}
                        )
                )
                .to(bindLifecycle())
                .subscribe((list) -> {
                    binding.buttonLock.setImageTintList(list);
                    binding.buttonReduce.setImageTintList(list);
                    binding.buttonAdd.setImageTintList(list);
                    binding.buttonPower.setImageTintList(list);
                    binding.buttonMode.setImageTintList(list);
                    binding.buttonFan.setImageTintList(list);
                });
    }

    /**
     * Maps device work_mode codes to a label, color and icon. Labels and colors are resolved from
     * App resources once, when the enum class initializes.
     */
    public enum WorkMode {
        AC_HEAT(0, App.getApp().getResources().getString(R.string.text_hot), Color.parseColor("#f5b84f"), R.drawable.v4_device_mode_icon_heat),
        AC_COOL(1, App.getApp().getResources().getString(R.string.text_refrigeration), Color.parseColor("#77baf3"), R.drawable.v4_device_mode_icon_cool),
        AC_AERATION(2, App.getApp().getResources().getString(R.string.text_ac_fan), Color.parseColor("#1cc1bd"), R.drawable.v4_device_mode_icon_ac_fan),
        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown), App.getApp().getResources().getColor(R.color.device_off_background_color), R.drawable.v4_device_mode_icon_heat);

        WorkMode(int code, String label, int color, int iconRes) {
            this.code = code;
            this.label = label;
            this.color = color;
            this.iconRes = iconRes;
        }

        public static WorkMode[] all() {
            return new WorkMode[]{AC_HEAT, AC_COOL, AC_AERATION, UNKNOWN};
        }

        /**
         * Linear search over values(). An unmatched code is logged and becomes UNKNOWN, which uses
         * the off background color and the heat icon.
         */
        public static WorkMode fromCode(int code) {
            for (WorkMode e : WorkMode.values()) {
                if (e.getCode() == code) {
                    return e;
                }
            }

            DebugLog.error("模式状态错误");
            return UNKNOWN;
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public int getColor() {
            return color;
        }

        public int getIconRes() {
            return iconRes;
        }

        public final int code;
        public final String label;
        public final int color;
        public final int iconRes;
    }

    /**
     * Fan codes 0 to 4 with their labels. The status line shows the label, and the fan dialog
     * sends codes 0 to 3.
     */
    public enum FanSpeed {
        AUTO(0, App.getApp().getString(R.string.text_power_level_automatic)),
        LOW(1, App.getApp().getString(R.string.low_speed)),
        MEDIUM(2, App.getApp().getString(R.string.intermediate_speed)),
        HIGH(3, App.getApp().getString(R.string.text_high_speed)),
        NO(4, App.getApp().getString(R.string.text_no_fan));

        FanSpeed(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public static FanSpeed[] all() {
            return new FanSpeed[]{AUTO, LOW, MEDIUM, HIGH, NO};
        }

        /**
         * An unmatched code is logged and shown as NO. For example, fan_mode 7 yields the no-fan
         * label in the status line.
         */
        public static FanSpeed fromCode(int code) {
            for (FanSpeed e : FanSpeed.values()) {
                if (e.code == code) {
                    return e;
                }
            }

            DebugLog.error("风速状态错误");
            return NO;
        }

        public String getLabel() {
            return label;
        }

        public final String label;
        public final int code;

    }

    /**
     * Shortcut codes are 0 and 2 to 5. Any other code, including 1, falls back to Manual in
     * fromCode after logging an error.
     */
    public enum ShortcutMode {
        Manual(0, App.getApp().getString(R.string.mode_sport_manual)),
        Children(2, App.getApp().getString(R.string.text_kp5c1_fast_mode_children)),
        Sleep(3, App.getApp().getString(R.string.button_sleep)),
        Comfortable(4, App.getApp().getString(R.string.text_comfortable)),
        Strong(5, App.getApp().getString(R.string.text_kp5c1_fast_mode_super));

        ShortcutMode(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public static ShortcutMode[] all() {
            return new ShortcutMode[]{Manual, Children, Sleep, Comfortable, Strong};
        }

        public static ShortcutMode fromCode(int code) {
            for (ShortcutMode e : ShortcutMode.values()) {
                if (e.getCode() == code) {
                    return e;
                }
            }

            DebugLog.error("快捷模式状态错误");
            return Manual;
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public final int code;
        public final String label;

    }

    private void setupTitle() {
        setTitle(device.name);
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChartBaseAdapter(this);

        // The footer is added before bindToRecyclerView, so the adapter holds it from the first
        // layout.
        LinearLayout view = new LinearLayout(this);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.window_background));
        // The 172 dp footer spans the full width below the charts.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(172)));
        adapter.addFooterView(view);

        adapter.bindToRecyclerView(binding.recyclerView);

        // Shrinks the header from 174 dp to 100 dp as the content scrolls. maxLargeScroll is the
        // 74 dp difference in pixels. The large status fades out over the first 70% of that range,
        // and the small status fades in over its second half.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            float scrollY2 = (float) v.getScrollY();

            float maxLargeScroll = DensityUtils.dpToPx(174) - DensityUtils.dpToPx(100);

            // At 1 px per dp, maxLargeScroll is 74. Scroll 37 gives large alpha 1 - 37/51.8 ≈ 0.29
            // and small alpha 0. Scroll 60 gives large alpha 0 and small alpha (60 - 37)/37 ≈
            // 0.62.
            float largeAlpha = 1 - Math.min(1f, scrollY2 / (maxLargeScroll * 0.7f));

            float smallAlpha = 0;
            if (scrollY2 <= maxLargeScroll * 0.5f) {
                smallAlpha = 0;
            } else if (scrollY2 < maxLargeScroll) {
                smallAlpha = Math.min((scrollY2 - maxLargeScroll * 0.5f) / (maxLargeScroll * 0.5f), 1);
            } else {
                smallAlpha = 1;
            }

            // At 1 px per dp, scroll 37 gives height 137 and scroll 60 gives 114. Beyond 74 the
            // height stays at 100 dp, and at 0 or less it is 174 dp.
            int newHeight = 0;
            if (scrollY2 <= 0) {
                newHeight = DensityUtils.dpToPx(174);
            } else if (scrollY2 <= maxLargeScroll) {
                newHeight = (int) (DensityUtils.dpToPx(174) - scrollY2);
            } else {
                newHeight = DensityUtils.dpToPx(100);
            }

            binding.layoutStatus.setAlpha(largeAlpha);
            binding.layoutStatusSmall.setAlpha(smallAlpha);
            ViewGroup.LayoutParams headerLayoutParams = binding.layoutHead.getLayoutParams();
            headerLayoutParams.height = newHeight;
            binding.layoutHead.setLayoutParams(headerLayoutParams);
        });
    }

    private void onFanModeClicked() {
        showFanModeDialog();
    }

    private void toggleKeyLock() {
        // Sends the inverse of the last reported lock state. keyLocked itself only changes in
        // onStatusUpdated, when the device reports back.
        boolean on = keyLocked.getValue();

        ObjectNode objectNode = JsonUtils.newObjectNode();
        objectNode.put("is_key_lock", !on);
        objectNode.put("shortcut", ShortcutMode.Manual.getCode());

        sendCommand(objectNode);
    }

    private void onWorkModeClicked() {
        showWorkModeDialog();
    }

    private void togglePower() {
        boolean on = powerOn.getValue();

        ObjectNode objectNode = JsonUtils.newObjectNode();
        // k_close means closed, so sending the current power state asks for the opposite. For
        // example, on=true sends k_close=true to switch the device off.
        objectNode.put("k_close", on);
        objectNode.put("shortcut", ShortcutMode.Manual.getCode());

        sendCommand(objectNode);
    }

    @Override
    public void onStatusUpdated(JsonNode newStatus) {
        DebugLog.debug("kp01c1510 rsp:" + newStatus);

        // k_close is inverted into powerOn. When the key is missing, asBoolean(true) makes the
        // device read as off.
        boolean on = !newStatus.path("k_close").asBoolean(true);
        powerOn.setValue(on);

        int mode = newStatus.path("work_mode").asInt(0);
        workMode.setValue(mode);

        int shortcutMode = newStatus.path("shortcut").asInt(0);
        shortcut.setValue(shortcutMode);

        int windSpeed = newStatus.path("fan_mode").asInt(0);
        fanMode.setValue(windSpeed);

        double temp = newStatus.path("temp").asDouble(0);
        temperature.setValue(temp);

        boolean advc = newStatus.path("is_advce_conf_on").asBoolean(false);
        advanceConfigOn.setValue(advc);

        // Kept as text and shown as the target temperature only while no pending setpoint exists.
        String temp2 = newStatus.path("temp_status2").asText("0");
        temperatureStatusText.setValue(temp2);

        int defaultTemp = newStatus.path("temp_status").asInt(0);
        setpointDefault.setValue(defaultTemp);

        boolean heat = newStatus.path("is_heat").asBoolean(false);
        heating.setValue(heat);

        boolean r = newStatus.path("is_refri").asBoolean(false);
        refrigerating.setValue(r);

        // Defaults to 5, matching the holder's initial value and the timer screen's fallback.
        int tempSetReal = newStatus.path("temp_set_min").asInt(5);
        tempMin.setValue(tempSetReal);

        boolean keyLock = newStatus.path("is_key_lock").asBoolean(false);
        keyLocked.setValue(keyLock);

        boolean timerEnabledNow = newStatus.path("timer_conf").asBoolean(false);
        timerEnabled.setValue(timerEnabledNow);

        // Missing timer_next and delay_shutdown both read as -1. A -1 delay adds no delayed
        // segment.
        int timerNextTime = newStatus.path("timer_next").asInt(-1);
        timerNext.setValue(timerNextTime);

        int _delayShutdown = newStatus.path("delay_shutdown").asInt(-1);
        delayShutdown.setValue(_delayShutdown);

        // The status is copied before the run-time totals are added, so the node passed in is not
        // modified. The totals are whatever the last successful loadChartData stored, or 0 before
        // that.
        ObjectNode newDeepCopy = newStatus.deepCopy();
        newDeepCopy.put("run_time", runTimeLow);
        newDeepCopy.put("run_time2", runTimeMid);
        newDeepCopy.put("run_time3", runTimeHigh);
        adapter.setValues(newDeepCopy);
    }

    private void onSettingsResult(ActivityResult result) {
        // Only an OK result with data is handled. A timezone other than -1 is sent through
        // DeviceStatsApi first, then a non-empty param_data is parsed and sent as a command.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            String data = result.getData().getStringExtra("param_data");
            int tzOffset = result.getData().getIntExtra("timezone", -1);

            try {
                if (tzOffset != -1) {
                    DeviceStatsApi.setDeviceTimezone(device.id, tzOffset, 0)
                            .to(bindLifecycle())
                            .subscribe(response -> {
                            }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
                }
                if (TextUtils.isEmpty(data) == false) {
                    // deepCopy turns the parsed node into the ObjectNode that sendCommand takes. A
                    // JsonProcessingException is only printed, and the timezone request has
                    // already started by then.
                    ObjectNode objectNode = JsonUtils.parse(data).deepCopy();
                    sendCommand(objectNode);
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Each entry starts its screen or dialog and then dismisses the sheet. Only parameter settings
     * goes through settingsLauncher, so only it reports back to onSettingsResult.
     */
    private void showMoreMenu() {
        ThermostatPopupMenuBinding popupMenu = ThermostatPopupMenuBinding.inflate(LayoutInflater.from(this));

        BottomSheetDialog popupWindow = new BottomSheetDialog(this);
        popupWindow.setContentView(popupMenu.getRoot());
        popupWindow.show();

        popupMenu.textDelayShutdown.setVisibility(View.VISIBLE);

        // 事件
        popupMenu.textEnvironmentData.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity2(), ActivityDeviceEnvironmentalDataStatistics.class);
            intent.putExtra("device", device);
            // Tells the statistics screen that this device has temperature data.
            intent.putExtra("support_temp", true);
            startActivity(intent);
            popupWindow.dismiss();
        });

        popupMenu.textEnergyData.setOnClickListener((v) -> {

            Intent intent = new Intent();
            intent.setClass(getActivity2(), ActivityDeviceBoilerCompanionKP1C17EnergyDataStatistics.class);
            intent.putExtra("device", device);
            startActivity(intent);
            popupWindow.dismiss();
        });

        popupMenu.textHighOrder.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity2(), ActivityDeviceThermostatHighOrderMode.class);
            intent.putExtra("device", device);
            // Passes tempMin and maxTemp as the allowed setpoint range for the high-order screen.
            intent.putExtra("temp_min", tempMin.getValue());
            intent.putExtra("temp_max", maxTemp);
            startActivity(intent);
            popupWindow.dismiss();
        });

        popupMenu.textParamSet.setOnClickListener((v) -> {
            // Current parameters come from lastStatus. Optional keys are added only when present,
            // so absent keys stay absent in the intent instead of arriving as 0.
            Intent intent = new Intent(getActivity2(), KP01C1510ParamSettingActivity.class);
            intent.putExtra("bg_cfg", lastStatus.path("bg_cfg").toString());
            intent.putExtra("bl_on", lastStatus.path("bl_on").asInt(0));
            intent.putExtra("bl_off", lastStatus.path("bl_off").asInt(0));
            intent.putExtra("sleep_timer", lastStatus.path("sleep_cl_t").asInt(0));
            intent.putExtra("device", device);
            if (lastStatus.has("temp_always_show")) {
                intent.putExtra("temp_always_show", lastStatus.path("temp_always_show").asBoolean(false));
            }
            // The fan delay goes out either as the zl and zr pair, when both keys exist, or as the
            // single fan_delay_shutdown value.
            if (lastStatus.has("zl_fan_delay_shutdown") && lastStatus.has("zr_fan_delay_shutdown")) {
                int zlFDS = lastStatus.path("zl_fan_delay_shutdown").asInt();
                int zrFDS = lastStatus.path("zr_fan_delay_shutdown").asInt();
                intent.putExtra("zl_fan_delay_shutdown", zlFDS);
                intent.putExtra("zr_fan_delay_shutdown", zrFDS);
            } else {
                intent.putExtra("fan_delay_shutdown", lastStatus.path("fan_delay_shutdown").asInt(0));
            }
            if (lastStatus.has("adj_f")) {
                intent.putExtra("adj_f", lastStatus.path("adj_f").asInt(0));
            }
            if (lastStatus.has("tolr_f")) {
                intent.putExtra("tolr_f", lastStatus.path("tolr_f").asInt(0));
            }
            if (lastStatus.has("temp_set_f")) {
                intent.putExtra("temp_set_f", lastStatus.path("temp_set_f").asInt(0));
            }
            if (lastStatus.has("temp_set_min")) {
                intent.putExtra("temp_set_min", lastStatus.path("temp_set_min").asInt(0));
            }
            settingsLauncher.launch(intent);
            popupWindow.dismiss();
        });

        popupMenu.textDeviceInfo.setOnClickListener((v) -> {
            openDeviceInfo();
            popupWindow.dismiss();
        });

        popupMenu.textTimer.setOnClickListener((v) -> {
            Intent intent = new Intent();
            intent.setClass(getActivity2(), ActivityDeviceTimerV2.class);
            intent.putExtra("device", device);
            // temp_min is read from lastStatus with a fallback of 5 rather than from the tempMin
            // holder.
            intent.putExtra("temp_min", lastStatus.path("temp_set_min").asInt(5));
            intent.putExtra("temp_max", maxTemp);
            startActivity(intent);
            popupWindow.dismiss();
        });

        popupMenu.textDelayShutdown.setOnClickListener(v -> {
            showDelayShutdownDialog();
            popupWindow.dismiss();
        });

        popupMenu.textCancel.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Charts reload on every resume, so returning from another screen refreshes today's data
        // and the run-time totals.
        loadChartData();
    }

    /**
     * Fetches today's temperature history, then chains the fan run-time request with flatMap so
     * both chart groups arrive in one list. The subscriber replaces the adapter data and merges
     * the totals into a copy of lastStatus. Progress shows on subscribe and hides in doFinally,
     * after either success or error.
     */
    private void loadChartData() {

        Calendar calendar = Calendar.getInstance();

        String[] names = {((TemperatureMetric) SensorRegistry.getByClass(TemperatureMetric.class)).getCode()};

        // One is added to the month because Calendar.MONTH is zero-based.
        DeviceStatsApi.getOtherInfoByDate(device.id, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), null, names)
                .doOnSubscribe((x) -> showProgress())
                .map((node) -> {
                    JsonNode y = node.path("y");
                    ArrayNode x = node.path("x").isArray() ? (ArrayNode) node.path("x") : null;
                    // A missing y or a non-array x yields an empty list, but the run-time request
                    // still runs and adds its chart.
                    if (!y.isMissingNode() && x != null) {

                        // Only hours 0 through the current hour are plotted. At 14:xx that is 15
                        // points, so each value array needs at least hour + 1 entries.
                        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

                        List<ChartBaseAdapter.ChartItem> list = new ArrayList<>();
                        for (int di = 0; di < y.size(); di++) {
                            JsonNode t = y.get(di);
                            // The sensor entry is looked up from the series key and the device
                            // type. Its value key then selects which array of the series holds the
                            // hourly values.
                            SensorType st = SensorRegistry.findByNameAndType(t.path("key").asText(), device.type);
                            ArrayNode vArr = (ArrayNode) t.path(st.getValueKey());

                            // 温度曲线
                            List<Entry> yArr = new ArrayList<>();
                            for (int hi = 0; hi <= hour; hi++) {
                                double ys = vArr.get(hi).asDouble(0);
                                yArr.add(new Entry(hi, (float) ys));
                            }

                            List<ILineDataSet> dataSets = new ArrayList<>();

                            LineDataSet lineDataSet = new LineDataSet(yArr, "");
                            lineDataSet.setColor(getResources().getColor(R.color.theme_color_primary));
                            lineDataSet.setCircleColor(lineDataSet.getColor());
                            lineDataSet.setDrawCircleHole(false);
                            lineDataSet.setCircleRadius(2);
                            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                            lineDataSet.setDrawValues(false);
                            dataSets.add(lineDataSet);

                            list.add(new ChartBaseAdapter.ChartItem(st, x, new java.util.ArrayList<>(dataSets)));
                        }
                        return list;
                    } else {
                        return new ArrayList<ChartBaseAdapter.ChartItem>();
                    }
                })
                .flatMap(list -> {

                    return DeviceStatsApi.getDeviceTurnInfo(
                            device.id,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH),
                            -1,
                            -1
                    ).map(node -> {
                        ArrayNode x = (ArrayNode) node.path("x");
                        JsonNode y = node.path("y");

                        List<ILineDataSet> dataSets = new ArrayList<>();

                        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        float runTimeLowTemp = 0;
                        float runTimeMidTemp = 0;
                        float runTimeHighTemp = 0;

                        JsonNode yl = y.path("low");
                        // 低风转数据
                        List<Entry> yLowArr = new ArrayList<>();
                        float dh = 0;
                        // Each hourly value is both plotted and added to the total. For example,
                        // low values 0.5, 1 and 0 up to hour 2 give a low total of 1.5. Values are
                        // parsed from text, so an empty or non-numeric entry throws and ends up in
                        // the toast handler.
                        for (int hi = 0; hi <= hour; hi++) {

                            float lowYs = Float.parseFloat(yl.path(hi).asText());
                            runTimeLowTemp += lowYs;

                            dh = lowYs;
                            yLowArr.add(new Entry(hi, dh));
                        }

                        LineDataSet lineDataSetLow = new LineDataSet(yLowArr, getString(R.string.low_speed));
                        lineDataSetLow.setColor(Color.parseColor("#2DFF6C"));
                        lineDataSetLow.setCircleColor(lineDataSetLow.getColor());
                        lineDataSetLow.setDrawCircleHole(false);
                        lineDataSetLow.setCircleRadius(2);
                        lineDataSetLow.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        lineDataSetLow.setDrawValues(false);
                        dataSets.add(lineDataSetLow);

                        // The mid and high series repeat the low loop, each with its own color and
                        // label.
                        JsonNode ym = y.path("mid");
                        List<Entry> yMedArr = new ArrayList<>();
                        float dwm = 0;
                        for (int hi = 0; hi <= hour; hi++) {

                            float mYs = Float.parseFloat(ym.path(hi).asText());
                            runTimeMidTemp += mYs;

                            dwm = mYs;
                            yMedArr.add(new Entry(hi, dwm));
                        }

                        LineDataSet lineDataSetMed = new LineDataSet(yMedArr, getString(R.string.intermediate_speed));
                        lineDataSetMed.setColor(Color.parseColor("#00A5F0"));
                        lineDataSetMed.setCircleColor(lineDataSetMed.getColor());
                        lineDataSetMed.setDrawCircleHole(false);
                        lineDataSetMed.setCircleRadius(2);
                        lineDataSetMed.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        lineDataSetMed.setDrawValues(false);
                        dataSets.add(lineDataSetMed);

                        JsonNode yh = y.path("high");
                        List<Entry> yHighArr = new ArrayList<>();
                        float dhh = 0;
                        for (int hi = 0; hi <= hour; hi++) {

                            float dah = Float.parseFloat(yh.path(hi).asText());
                            runTimeHighTemp += dah;

                            dhh = dah;
                            yHighArr.add(new Entry(hi, dhh));
                        }

                        LineDataSet lineDataSetHigh = new LineDataSet(yHighArr, getString(R.string.text_high_speed));
                        lineDataSetHigh.setColor(Color.parseColor("#FF406D"));
                        lineDataSetHigh.setCircleColor(lineDataSetHigh.getColor());
                        lineDataSetHigh.setDrawCircleHole(false);
                        lineDataSetHigh.setCircleRadius(2);
                        lineDataSetHigh.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        lineDataSetHigh.setDrawValues(false);
                        dataSets.add(lineDataSetHigh);

                        list.add(new ChartBaseAdapter.ChartItem(SensorRegistry.getByClass(RunTimeType.class), x, new java.util.ArrayList<>(dataSets)));

                        // The fields are assigned only after all three series have parsed, so a
                        // failed request leaves the previous totals unchanged.
                        runTimeLow = runTimeLowTemp;
                        runTimeMid = runTimeMidTemp;
                        runTimeHigh = runTimeHighTemp;
                        return list;
                    });
                })
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe((val) -> {
                    // The totals are merged into a copy of lastStatus so the run-time values
                    // appear without waiting for the next status update.
                    ObjectNode deepCopy = lastStatus.deepCopy();
                    deepCopy.put("run_time", this.runTimeLow);
                    deepCopy.put("run_time2", this.runTimeMid);
                    deepCopy.put("run_time3", this.runTimeHigh);
                    adapter.setNewData(val);
                    adapter.setValues(deepCopy);
                }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }


    /**
     * Every single-key setting sent through here also carries the Manual shortcut code 0.
     */
    private void sendSetting(String key, int value) {
        ObjectNode objectNode = JsonUtils.newObjectNode();
        objectNode.put(key, value);
        objectNode.put("shortcut", ShortcutMode.Manual.getCode());
        sendCommand(objectNode);
    }

    /**
     * Offers fan codes 0 to 3 only. Code 4, NO, cannot be chosen from this dialog.
     */
    public final void showFanModeDialog() {

        FanSetDialogBinding binding = FanSetDialogBinding.inflate(LayoutInflater.from(this));

        BottomSheetDialog dialogMode = new BottomSheetDialog(this);
        dialogMode.setContentView(binding.getRoot());
        dialogMode.setStyle(0);
        dialogMode.show();

        binding.buttonAuto.setOnClickListener(v -> {
            sendSetting("fan_mode", 0);
            dialogMode.dismiss();
        });

        binding.buttonOne.setOnClickListener(v -> {
            sendSetting("fan_mode", 1);
            dialogMode.dismiss();
        });

        binding.buttonTwo.setOnClickListener(v -> {
            sendSetting("fan_mode", 2);
            dialogMode.dismiss();
        });

        binding.buttonThree.setOnClickListener(v -> {
            sendSetting("fan_mode", 3);
            dialogMode.dismiss();
        });
    }

    private void showDelayShutdownDialog() {
        // Reset on open, so confirming without moving the picker sends 0, which the picker labels
        // as cancelling the delay.
        delayShutdownAt = 0;

        NumberPickerDialogBinding binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        // With the default minimum of 0, the picker ranges from 0 to 60 minutes.
        binding.numberPicker.setMaxValue(60);
        binding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(binding.numberPicker);

        binding.numberPicker.setFormatter(i -> {
            if (i == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                return getResources().getQuantityString(
                        R.plurals.text_minute2, i < 2 ? 1 : i, i);
            }
        });

        binding.numberPicker.setValue(0);
        binding.textAction.setText("");

        binding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                binding.textAction.setText("");
                delayShutdownAt = 0;
            } else {
                // The shutdown moment is now plus the chosen minutes. For example, at 23:50
                // choosing 15 shows 00:05, and delayShutdownAt becomes that moment in epoch
                // seconds.
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.add(Calendar.MINUTE, newVal);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                binding.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));

                delayShutdownAt = calendar.getTimeInMillis() / 1000;
            }
        });

        BottomSheetDialog popupWindow = new BottomSheetDialog(this);
        popupWindow.setContentView(binding.getRoot());
        popupWindow.show();

        binding.buttonClose.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        binding.buttonOk.setOnClickListener(v -> {
            ObjectNode objectNode = JsonUtils.newObjectNode();
            // This command carries no shortcut field, unlike those sent through sendSetting.
            objectNode.put("delay_shutdown", delayShutdownAt);
            sendCommand(objectNode);
            popupWindow.dismiss();
        });
    }


    private void showWorkModeDialog() {
        Kp01c1501ModeSetBinding modeBinding = Kp01c1501ModeSetBinding.inflate(LayoutInflater.from(this));

        // Reuses a shared mode layout. The floor-heat and all-heat buttons are hidden, and the AC
        // buttons are relabeled for this device.
        modeBinding.floorHeatButton.setVisibility(View.GONE);
        modeBinding.allHeatButton.setVisibility(View.GONE);
        modeBinding.acHeatButton.setText(R.string.text_hot);
        modeBinding.acCoolButton.setText(R.string.text_refrigeration);

        BottomSheetDialog dialogMode = new BottomSheetDialog(this);
        dialogMode.setContentView(modeBinding.getRoot());
        dialogMode.setStyle(0);
        dialogMode.show();

        // Summer layout first from March to October, winter layout first otherwise
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        List<Integer> bannerItem = new ArrayList<>();
        // For example, month 10 puts the summer page first and month 11 puts winter first.
        if (currentMonth < 11 && currentMonth > 2) {
            bannerItem.add(R.layout.view_thermostat_fast_mode_summer);
            bannerItem.add(R.layout.view_thermostat_fast_mode_winter);

        } else {
            bannerItem.add(R.layout.view_thermostat_fast_mode_winter);
            bannerItem.add(R.layout.view_thermostat_fast_mode_summer);
        }

        modeBinding.banner.setStyle(1);
        modeBinding.banner.setAutoPlay(false);
        // The binder receives this dialog, so a shortcut tap on either banner page closes the mode
        // sheet.
        modeBinding.banner.setItemBinder(new FastModeItemBinder(this, dialogMode));
        modeBinding.banner.setItems(bannerItem);
        modeBinding.banner.start();

        // The three buttons send codes 0, 1 and 2, which WorkMode maps to AC_HEAT, AC_COOL and
        // AC_AERATION.
        modeBinding.acHeatButton.setOnClickListener(v -> {
            sendSetting("work_mode", 0);
            dialogMode.dismiss();
        });

        modeBinding.acCoolButton.setOnClickListener(v -> {
            sendSetting("work_mode", 1);
            dialogMode.dismiss();
        });

        modeBinding.acAerationButton.setOnClickListener(v -> {
            sendSetting("work_mode", 2);
            dialogMode.dismiss();
        });
    }

}
