/*
 * Drives a thermostat control screen: it mirrors the device's reported status into observable
 * state holders, renders them, and turns button taps and dialog choices into JSON commands passed
 * to sendCommand. onStatusUpdated is the single entry point for device status; it writes every
 * StateHolder, and the subscriptions set up in bindObservers redraw the views from those holders.
 * Target-temperature taps accumulate in pendingTemp and go out as one command after a one-second
 * pause. onResume reloads today's temperature chart and a cumulative heating-time chart, and feeds
 * both to a chart adapter together with the latest status. A scroll listener shrinks the header
 * and cross-fades its large and compact status views.
 */
package com.fenmedex.app.device.thermostat.kp01c1520;

import app.api.DeviceStatsApi;

import app.metric.SensorRegistry;
import app.metric.HeatTimeType;
import app.metric.SensorType;
import app.metric.TemperatureMetric;

import activity.BaseDeviceActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.ThermostatSheetBinding;
import app.binding.ThermostatPopupMenuBinding;
import com.fenmedex.app.databinding.ViewThermostatKp01c1520FastModeBinding;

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
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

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
import com.fenmedex.app.device.ActivityDeviceParamSetting;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatHighOrderMode;

import log.DebugLog;

import app.rx.view.ViewObservables;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;
import util.DensityUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

/**
 * Requires the binding, device and lastStatus supplied by the base class; onCreate builds the
 * views before any status can be rendered into them.
 */
public class KP01C1520Activity extends BaseDeviceActivity {

    /**
     * True when the device is on, derived in onStatusUpdated as the inverse of k_close.
     */
    public final StateHolder<Boolean> power = StateHolder.of(false);

    public final StateHolder<Double> currentTemp = StateHolder.of(0.0);
    public final StateHolder<String> tempDisplay = StateHolder.of("0.0");
    /**
     * Integer target temperature from temp_status; the +/- buttons start from it and are enabled
     * against it.
     */
    public final StateHolder<Integer> status = StateHolder.of(0);

    public final StateHolder<Boolean> advanceEnabled = StateHolder.of(false);
    public final StateHolder<Boolean> heating = StateHolder.of(false);
    public final StateHolder<Boolean> keyLock = StateHolder.of(false);
    public final StateHolder<Boolean> timerEnabled = StateHolder.of(false);
    public final StateHolder<Integer> timerNext = StateHolder.of(-1);
    public final StateHolder<Integer> minTemp = StateHolder.of(5);
    /**
     * delay_shutdown value; the status line shows the delayed label only while it is above zero.
     */
    public final StateHolder<Integer> delayShutdown = StateHolder.of(-1);
    public final StateHolder<Integer> shortcut = StateHolder.of(0);
    /**
     * Holds a target chosen with +/- that has not been sent yet; while present, it takes priority
     * over tempDisplay in the target text.
     */
    public final StateHolder<Optional<Integer>> pendingTemp = StateHolder.of(Optional.empty());

    /**
     * Fixed upper bound for the + button, also passed to the timer and advanced-mode pages.
     */
    public final int maxTemp = 35;

    public ThermostatSheetBinding binding;
    public ChartBaseAdapter adapter;
    /**
     * Sum of today's hourly heating values from the last loadHeatData, added to every status copy
     * given to the adapter; 0 until the first load finishes.
     */
    public double heatTime = 0;
    /**
     * Epoch seconds chosen in the delay dialog, or 0 for cancel; reset each time the dialog opens.
     */
    public long delayTimestamp = 0;

    /**
     * Preset modes keyed by the device's shortcut code; codes are 0, 2, 3, 4 and 5, with no 1.
     * Labels are read through App.getApp() when the enum is first used, so the application object
     * must exist by then.
     */
    public enum FastMode {
        Manual(0, App.getApp().getString(R.string.mode_sport_manual), R.drawable.v4_device_fast_mode_icon_manual),
        Children(2, App.getApp().getString(R.string.text_kp5c1_fast_mode_children), R.drawable.v4_device_fast_mode_icon_child),
        Sleep(3, App.getApp().getString(R.string.button_sleep), R.drawable.v4_device_fast_mode_icon_sleep),
        Comfortable(4, App.getApp().getString(R.string.text_comfortable), R.drawable.v4_device_fast_mode_icon_comfortable),
        Strong(5, App.getApp().getString(R.string.text_strong), R.drawable.v4_device_fast_mode_icon_strong);

        public final int code;
        public final String label;
        public final int iconRes;

        FastMode(int code, String label, int iconRes) {
            this.code = code;
            this.label = label;
            this.iconRes = iconRes;
        }

        /**
         * Returns a new array in declaration order on every call, so callers can modify it freely.
         */
        public static FastMode[] all() {
            return new FastMode[]{Manual, Children, Sleep, Comfortable, Strong};
        }

        public static String labelOf(FastMode mode) {
            return mode.label;
        }

        /**
         * Any code not in the table is logged and shown as Manual rather than failing, e.g. a
         * reported shortcut of 1 shows the Manual icon and label.
         */
        public static FastMode fromCode(int code) {
            for (FastMode item : values()) {
                if (item.code == code) {
                    return item;
                }
            }
            DebugLog.error("\u5feb\u6377\u6a21\u5f0f\u72b6\u6001\u9519\u8bef");
            return Manual;
        }

        public int getIconRes() {
            return iconRes;
        }

    }


    public KP01C1520Activity() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使用 ViewBinding 加载布局
        binding = ThermostatSheetBinding.inflate(LayoutInflater.from(this));

        setContentView(binding.getRoot());

        setupToolbarAndTint();

        // 设置点击事件监听器
        setupClickListeners();

        // 绑定状态数据到界面
        bindObservers();

        // Runs last and creates the adapter; onStatusUpdated and loadHeatData write to it, so
        // status must not arrive before onCreate completes.
        setupRecyclerView();
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    /**
     * Makes the status bar transparent with dark icons and lets the toolbar pad itself below it.
     */
    @Override
    public void onToolbarInit() {
        // Status bar transparent
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        getToolbar().setFitsSystemWindows(true);
    }

    private void setupToolbarAndTint() {
        setTitle(device.name);
        // ColorStateList takes the first matching state, so disabled is listed first; enabled
        // buttons then use the selected state to show whether their feature is active.
        final var color = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_enabled},    // disabled
                new int[]{android.R.attr.state_selected},    // enable   checked
                new int[]{-android.R.attr.state_selected}    // enabled  unchecked
        }, new int[]{
                getResources().getColor(R.color.device_button_color_disable),  // disabled
                Color.parseColor("#f5b84f"),                                   // enabled   checked
                Color.parseColor("#000000")                                    // enabled   unchecked
        });

        binding.buttonLock.setImageTintList(color);
        binding.buttonReduce.setImageTintList(color);
        binding.buttonAdd.setImageTintList(color);
        binding.buttonPower.setImageTintList(color);
        binding.buttonMode.setImageTintList(color);
        binding.buttonTimer.setImageTintList(color);
    }

    private void setupClickListeners() {

        binding.buttonPower.setOnClickListener(v -> togglePower());

        binding.buttonLock.setOnClickListener(v -> toggleKeyLock());

        binding.buttonMode.setOnClickListener(v -> onTempShortcutClicked());

        binding.buttonTimer.setOnClickListener(v -> onTimerClicked());

        final var down = ViewObservables.clicks(binding.buttonReduce)
                .doOnNext(t -> {
                    // The first tap starts from the device's target and later taps build on the
                    // pending value, e.g. target 22 and three quick taps give 21, 20, 19.
                    final var temp = pendingTemp.getValue().orElse(status.getValue()) - 1;
                    // Clamped to the device-reported minimum, so taps at the floor keep the same
                    // value.
                    final var newTemp = Math.max(minTemp.getValue(), temp);
                    pendingTemp.setValue(Optional.of(newTemp));
                });

        down.debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(t -> {
                    // Runs only after a full second with no further taps, so a burst of taps sends
                    // one command.
                    final var temp = pendingTemp.getValue().orElse(-1);
                    if (temp == -1) {
                        return;
                    }

                    // Sending shortcut 0 switches the device to the Manual preset along with the
                    // new target.
                    final var send = pendingTemp.getValue().get();
                    sendCommand(JsonUtils.newObjectNode()
                            .put("hw_temp_set", send)
                            .put("shortcut", 0));
                    // Clearing the pending value lets the device-reported target drive the text
                    // again.
                    pendingTemp.setValue(Optional.empty());
                });

        final var up = ViewObservables.clicks(binding.buttonAdd).doOnNext(t -> {
            final var temp = pendingTemp.getValue().orElse(status.getValue()) + 1;
            // Clamped to maxTemp, e.g. 35 stays 35 on further taps.
            final var newTemp = Math.min(maxTemp, temp);
            pendingTemp.setValue(Optional.of(newTemp));
        });

        up.debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(t -> {
                    final var temp = pendingTemp.getValue().orElse(-1);
                    if (temp == -1) {
                        return;
                    }
                    final int send = pendingTemp.getValue().get();
                    sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", send).put("shortcut", 0));
                    // Same clearing as the reduce path; this subscriber also prints errors instead
                    // of leaving them unhandled.
                    pendingTemp.setValue(Optional.empty());
                }, Throwable::printStackTrace);

        final var bs = BottomSheetBehavior.from(binding.bottomSheet);

        // The pull handle toggles the sheet: any state other than expanded expands it, expanded
        // collapses it.
        binding.layoutPull.setOnClickListener(v -> {
            if (bs.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                bs.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                bs.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    private void bindObservers() {

        currentTemp.observe().to(bindUntilDestroy()).subscribe(t -> {
            binding.textCurrentTempSmall.setText(String.valueOf(t));
        });

        currentTemp.observe()
                .map(t -> {
                    // Three colour bands for the measured temperature: up to 15.0, above 15.0 up
                    // to 26.0, and above 26.0.
                    if (t <= 15.0) {
                        return Color.parseColor("#3444d1");
                    }
                    if (t <= 26.0) {
                        return Color.parseColor("#7affbb");
                    }
                    return Color.parseColor("#ff8787");
                })
                .to(bindUntilDestroy())
                .subscribe(i -> binding.viewTempTip.setBackgroundColor(i));

        pendingTemp.observe().filter(Optional::isPresent)
                .map(v -> v.map(t -> {
                    // When the status carries temp_set_f, it is added as tenths, e.g. pending 21
                    // with temp_set_f 5 shows 21.5.
                    if (lastStatus.has("temp_set_f")) {
                        return String.valueOf(t + 0.1f * (float) lastStatus.path("temp_set_f").asInt());
                    }
                    return String.valueOf(t);
                }).orElse(""))
                .to(bindUntilDestroy())
                .subscribe(temp -> {
                    binding.textTargetTemp.setText(temp);
                    binding.textTargetTempSmall.setText(temp);
                });

        tempDisplay.observe()
                .filter(v -> !pendingTemp.getValue().isPresent())
                .to(bindUntilDestroy())
                .subscribe(temp -> {
                    // The filter keeps a status update from overwriting a target the user is still
                    // adjusting.
                    binding.textTargetTemp.setText(temp);
                    binding.textTargetTempSmall.setText(temp);
                });

        shortcut.observe()
                .map(i -> FastMode.fromCode(i).getIconRes())
                .to(bindUntilDestroy())
                .subscribe(i -> {
                    // Both the expanded and the compact header show the same mode icon and label.
                    binding.imageMode.setImageResource(i);
                    binding.imageModeSmall.setImageResource(i);
                });

        shortcut.observe()
                .map(i -> FastMode.labelOf(FastMode.fromCode(i)))
                .to(bindUntilDestroy())
                .subscribe(text -> {
                    binding.textMode.setText(text);
                    binding.textModeSmall.setText(text);
                });

        // Rebuilds the status line whenever any of the six inputs changes; combineLatest waits
        // until each has emitted once.
        Observable.combineLatest(power.observe(), advanceEnabled.observe(), timerEnabled.observe(), delayShutdown.observe(), keyLock.observe(), heating.observe(), (Boolean power, Boolean advance, Boolean timer, Integer delay, Boolean keyLock, Boolean heat) -> {
                    final List<String> texts = new ArrayList<>();

                    // While off, only the power-off and child-lock labels can appear; timer,
                    // delay, advance and heating are listed only while on, e.g. on with timer and
                    // heating gives the timer and heating labels joined by " | ".
                    if (!power) {
                        texts.add(getString(R.string.text_close_power));
                    }

                    if (keyLock) {
                        texts.add(getString(R.string.text_child_lock2));
                    }

                    if (power) {
                        if (timer) {
                            texts.add(getString(R.string.menu_timer));
                        }

                        if (delay > 0) {
                            texts.add(getString(R.string.text_delayed));
                        }

                        if (advance) {
                            texts.add(getString(R.string.text_advance));
                        }

                        if (heat) {
                            texts.add(getString(R.string.text_heating_2));
                        }
                    }

                    return TextUtils.join(" | ", texts);
                }).to(bindUntilDestroy())
                .subscribe(text -> binding.textStatus.setText(text));


        power.observe()
                .map(power -> power ? Color.parseColor("#ffc45e") : getResources().getColor(R.color.device_off_background_color))
                .distinctUntilChanged()
                .to(bindUntilDestroy())
                .subscribe((Integer c) -> {
                    // With no repeats, the fade runs once: alpha 1.0 to 0.7 and back over 1000 ms.
                    int repeat = 0;
                    final var anim = ObjectAnimator.ofFloat(binding.layoutHeadBackground, "alpha", 1.0f, 0.7f, 1.0f)
                            .setDuration(1000);
                    anim.setRepeatMode(ValueAnimator.REVERSE);
                    anim.setRepeatCount(repeat);
                    anim.setInterpolator(new LinearInterpolator());
                    anim.start();

                    // The colour swap is posted for the animation midpoint, 1000 / 2 * (0 + 1) =
                    // 500 ms, when the card is at its dimmest.
                    new Handler().postDelayed(() -> {
                                runOnUiThread(() -> {
                                    binding.layoutHeadBackground.setCardBackgroundColor(c);
                                    binding.layoutHeadBackground.setAlpha(0.7f);
                                });
                            }
                            , (long) anim.getDuration() / 2 * (repeat + 1));
                });

        power.observe()
                .to(bindUntilDestroy())
                .subscribe(p -> binding.buttonPower.setSelected(p));

        // Reduce is enabled only while on and the target is above the minimum; the check uses the
        // device target, not the pending value.
        Observable.combineLatest(power.observe(), minTemp.observe(), status.observe(), (on, min, temp) -> on && temp > min)
                .to(bindUntilDestroy())
                .subscribe(e -> {
                    binding.buttonReduce.setEnabled(e);
                    binding.buttonReduce.setSelected(e);
                });

        // Add is enabled only while on and the target is below maxTemp.
        Observable.combineLatest(power.observe(), status.observe(), (on, temp) -> on && temp < maxTemp)
                .to(bindUntilDestroy())
                .subscribe(e -> {
                    binding.buttonAdd.setEnabled(e);
                    binding.buttonAdd.setSelected(e);
                });

        keyLock.observe()
                .to(bindUntilDestroy())
                .subscribe(e -> binding.buttonLock.setSelected(e));


        // Presets can be chosen only while the device is on.
        power.observe()
                .to(bindUntilDestroy())
                .subscribe(e -> {
                    binding.buttonMode.setEnabled(e);
                    binding.buttonMode.setSelected(e);
                });

        timerEnabled.observe()
                .to(bindUntilDestroy())
                .subscribe(e -> binding.buttonTimer.setSelected(e));

    }


    /**
     * Each preset sends a fixed target with its FastMode code: Sleep 3 at 20, Children 2 at 22,
     * Comfortable 4 at 24, Strong 5 at 26. Manual is not offered here; it is set implicitly by the
     * +/- buttons.
     */
    public final void showTempShortcutDialog() {
        final var binding = ViewThermostatKp01c1520FastModeBinding.inflate(LayoutInflater.from(this));

        final var dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.setStyle(0);
        dialog.show();

        binding.sleepButton.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", 20).put("shortcut", 3));
            dialog.dismiss();
        });

        binding.childButton.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", 22).put("shortcut", 2));
            dialog.dismiss();
        });

        binding.comfortableButton.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", 24).put("shortcut", 4));
            dialog.dismiss();
        });

        binding.strongButton.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", 26).put("shortcut", 5));
            dialog.dismiss();
        });
    }

    /**
     * Sends the inverse of the last reported lock state; the icon changes only when the device
     * reports back.
     */
    private void toggleKeyLock() {
        boolean p = keyLock.getValue();
        sendCommand(JsonUtils.newObjectNode().put("is_key_lock", !p));
    }

    private void onTempShortcutClicked() {
        showTempShortcutDialog();
    }

    private void togglePower() {
        boolean p = power.getValue();
        // k_close is the inverse of power, so sending the current power value flips it, e.g. on
        // (true) sends k_close true to switch off.
        sendCommand(JsonUtils.newObjectNode().put("k_close", p));
    }

    private void onTimerClicked() {
        openTimerPage();
    }

    /**
     * Missing keys fall back to defaults; a status without k_close is treated as off because
     * k_close defaults to true.
     */
    @Override
    public void onStatusUpdated(JsonNode status) {
        DebugLog.debugObject("kp01c1520 rsp:" + status);

        power.setValue(!status.path("k_close").asBoolean(true));
        currentTemp.setValue(status.path("temp").asDouble(0.0));
        tempDisplay.setValue(status.path("temp_status2").asText("0"));
        this.status.setValue(status.path("temp_status").asInt(0));
        advanceEnabled.setValue(status.path("is_advce_conf_on").asBoolean(false));
        heating.setValue(status.path("is_heat").asBoolean(false));
        minTemp.setValue(status.path("temp_set_min").asInt(5));
        keyLock.setValue(status.path("is_key_lock").asBoolean(false));
        timerEnabled.setValue(status.path("timer_conf").asBoolean(false));
        timerNext.setValue(status.path("timer_next").asInt(-1));
        delayShutdown.setValue(status.path("delay_shutdown").asInt(-1));
        shortcut.setValue(status.path("shortcut").asInt(0));

        // A deep copy is used so adding heat_time leaves the incoming status unchanged.
        final ObjectNode extend = status.deepCopy();
        extend.put("heat_time", heatTime);
        adapter.setValues(extend);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the more-options item opens the bottom menu; every item is still passed to the base
        // class.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the charts each time the screen returns to the foreground, so hours that passed
        // while away are plotted.
        loadHeatData();
    }

    /**
     * The energy entry is hidden and the delay-shutdown entry shown; every action closes the menu
     * after starting its page or dialog.
     */
    private void showMoreMenu() {
        final var binding = ThermostatPopupMenuBinding.inflate(LayoutInflater.from(this));

        final var dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        binding.textEnergyData.setVisibility(View.GONE);
        binding.textDelayShutdown.setVisibility(View.VISIBLE);

        binding.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });

        binding.textEnvironmentData.setOnClickListener(v -> {
            openStatistics();
            dialog.dismiss();
        });

        binding.textDelayShutdown.setOnClickListener(v -> {
            showDelayDialog();
            dialog.dismiss();
        });

        binding.textParamSet.setOnClickListener(v -> {
            openParamSetting();
            dialog.dismiss();
        });

        binding.textTimer.setOnClickListener(v -> {
            openTimerPage();
            dialog.dismiss();
        });

        binding.textHighOrder.setOnClickListener(v -> {
            // The advanced-mode page gets the same temperature limits used by the +/- buttons.
            final var intent = new Intent(getActivity2(), ActivityDeviceThermostatHighOrderMode.class);
            intent.putExtra("device", device);
            intent.putExtra("temp_min", minTemp.getValue());
            intent.putExtra("temp_max", maxTemp);
            startActivity(intent);
            dialog.dismiss();
        });

        binding.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Issues two requests in sequence: flatMap starts the heating-time request only after the
     * temperature chart list is built, then appends its chart to that list. A failure in either
     * shows the error in a toast, and the progress indicator is dismissed either way.
     */
    private void loadHeatData() {
        final var date = Calendar.getInstance();
        final var names = new String[]{
                SensorRegistry.getByClass(TemperatureMetric.class).getCode()
        };

        // Calendar.MONTH is zero-based, so 1 is added to send the calendar month.
        DeviceStatsApi.getOtherInfoByDate(device.id, date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH), null, names)
                .doOnSubscribe(d -> showProgress())
                .map(rsp -> {
                    final JsonNode y = rsp.path("y");
                    final ArrayNode x = rsp.path("x").isArray() ? (ArrayNode) rsp.path("x") : null;
                    // If the response lacks y or an x array, an empty chart list is passed on and
                    // only the heating-time chart is shown.
                    if (!y.isMissingNode() && Objects.nonNull(x)) {
                        final var now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        List<ChartBaseAdapter.ChartItem> charts = new ArrayList<>();

                        for (int i = 0; i < y.size(); ++i) {
                            var set = y.get(i);
                            // Each y entry names its sensor by key; the sensor type resolved for
                            // this device type decides which field holds the hourly values.
                            SensorType type = SensorRegistry.findByNameAndType(set.path("key").asText(), device.type);
                            var line = set.path(type.getValueKey());
                            final var list = new ArrayList<Entry>();
                            // Only hours 0 through the current hour are plotted; a missing hour
                            // plots as 0. At 14:xx that is 15 points.
                            for (int j = 0; j <= now; ++j) {
                                var value = line.path(j).asDouble(0.0);
                                var entry = new Entry(j, (float) value);
                                list.add(entry);
                            }
                            final var datas = new ArrayList<ILineDataSet>();
                            var ds = new LineDataSet(list, "");
                            ds.setColor(getResources().getColor(R.color.theme_color_primary));
                            ds.setCircleColor(ds.getColor());
                            ds.setDrawCircleHole(false);
                            ds.setCircleRadius(2);
                            ds.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                            ds.setDrawValues(false);
                            datas.add(ds);
                            charts.add(new ChartBaseAdapter.ChartItem(type, x, datas));
                        }
                        return charts;
                    }
                    return new ArrayList<ChartBaseAdapter.ChartItem>();
                })
                .flatMap(charts -> DeviceStatsApi.getDeviceTurnInfo(device.id, date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH), -1, -1)
                        .map(rsp -> {
                            // The second response has the same x/y layout; y.low holds one heating
                            // value per hour.
                            final ArrayNode x = (ArrayNode) rsp.path("x");
                            final JsonNode y = rsp.path("y");

                            final var valueSets = new ArrayList<ILineDataSet>();
                            final JsonNode low = y.path("low");
                            // The copy keeps the full length of low, so hours after the current
                            // one keep their raw values while earlier ones are overwritten with
                            // running totals.
                            final ArrayNode statics = low.deepCopy();

                            final var src = new ArrayList<Double>();
                            low.elements().forEachRemaining(v -> src.add(v.asDouble(0)));

                            final var now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

                            // Running total of the hourly values up to each hour
                            for (int i = 0; i <= now; ++i) {
                                // Sums the first i + 1 hourly values, e.g. low [1, 2, 0.5] at hour
                                // 2 gives 1, 3, 3.5.
                                final var sum = src.stream().limit(i + 1).reduce(0.0, Double::sum);
                                statics.set(i, JsonUtils.toTree(sum));
                            }

                            final var list = new ArrayList<Entry>();
                            for (int j = 0; j <= now; ++j) {
                                // Each total is read back as text and parsed, e.g. a stored 3.5
                                // becomes 3.5f.
                                final var value = Float.parseFloat(statics.path(j).asText());
                                final var entry = new Entry(j, value);
                                list.add(entry);
                            }
                            final var ds = new LineDataSet(list, getString(R.string.low_speed));
                            ds.setColor(getResources().getColor(R.color.theme_color_primary));
                            ds.setCircleColor(ds.getColor());
                            ds.setDrawCircleHole(false);
                            ds.setCircleRadius(2);
                            ds.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                            ds.setDrawValues(false);
                            valueSets.add(ds);
                            charts.add(new ChartBaseAdapter.ChartItem(SensorRegistry.getByClass(HeatTimeType.class), x, valueSets));
                            // Total over every element of low, not just up to the current hour.
                            heatTime = src.stream().reduce(0.0, Double::sum);
                            return charts;
                        }))
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(charts -> {
                            // Merges heatTime into a copy of the last status so the new charts
                            // have values straight away instead of waiting for the next status
                            // update.
                            final var status = (ObjectNode) lastStatus.deepCopy();
                            status.put("heat_time", heatTime);
                            adapter.setNewData(charts);
                            adapter.setValues(status);
                        },
                        e -> ToastUtils2.showToast(getActivity2(), e.getLocalizedMessage()));
    }

    /**
     * Registered as a field so registration happens during construction, as
     * registerForActivityResult requires before the activity starts.
     */
    public final ActivityResultLauncher<Intent> paramSettingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && null != result.getData()) {
                    var params = result.getData().getStringExtra("param_data");
                    var timezone = result.getData().getIntExtra("timezone", -1);
                    try {
                        // A timezone of -1 means none was returned; otherwise it is sent to the
                        // server on its own, and a failure only shows a toast.
                        if (timezone != -1) {
                            // 设备时区参数非默认值时
                            DeviceStatsApi.setDeviceTimezone(device.id, timezone, 0)
                                    .to(bindUntilDestroy())
                                    .subscribe(res -> {

                                    }, e -> {
                                        ToastUtils2.showToast(getActivity2(), e.getLocalizedMessage());
                                    });
                        }
                        // An empty or missing params string sends nothing; a parse failure is
                        // printed after any timezone request has already been issued.
                        if (!TextUtils.isEmpty(params)) {
                            // 设备其他参数有变更，下发
                            sendCommand((ObjectNode) JsonUtils.parse(params).deepCopy());
                        }
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
            });

    /**
     * Passes the current values for the settings page to prefill.
     */
    private void openParamSetting() {
        Intent intent = new Intent(this, ActivityDeviceParamSetting.class);
        intent.putExtra("bg_cfg", lastStatus.path("bg_cfg").toString());
        intent.putExtra("bl_on", lastStatus.path("bl_on").asInt(0));
        intent.putExtra("bl_off", lastStatus.path("bl_off").asInt(0));
        intent.putExtra("sleep_timer", lastStatus.path("sleep_cl_t").asInt(0));
        intent.putExtra("temp_always_show", lastStatus.path("temp_always_show").asBoolean(false));
        intent.putExtra("device", device);

        // The optional fields are added only when the status has them, so the settings page can
        // tell which ones the device supports.
        if (lastStatus.has("adj_f")) {
            intent.putExtra("adj_f", lastStatus.path("adj_f").asInt(0));
        }

        if (lastStatus.has("tolr_f")) {
            intent.putExtra("tolr_f", lastStatus.path("tolr_f").asInt(0));
        }

        if (lastStatus.has("temp_set_f")) {
            intent.putExtra("temp_set_f", lastStatus.path("temp_set_f").asInt(0));
        }

        // Sends the stored minimum, which onStatusUpdated read from this same key.
        if (lastStatus.has("temp_set_min")) {
            intent.putExtra("temp_set_min", minTemp.getValue());
        }
        paramSettingLauncher.launch(intent);
    }

    private void setupRecyclerView() {
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChartBaseAdapter(this);

        final var footer = new LinearLayout(this);
        footer.setBackgroundColor(ContextCompat.getColor(this, R.color.window_background));
        // A 172 dp blank footer adds scroll room so the header can fully collapse even with few
        // charts.
        footer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(172)));
        adapter.addFooterView(footer);

        adapter.bindToRecyclerView(binding.recyclerView);

        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int yOffset = (int) v.getScrollY();
            // The header ranges from 174 dp expanded to 100 dp collapsed, a 74 dp travel; with
            // dp(174)=174 and dp(100)=100 the examples below hold.
            int[] heightRange = {DensityUtils.dp(174), DensityUtils.dp(100)};

            // The large status fades out over the first 70% of the travel: at 37 px it is 1 - 37 /
            // 51.8 ≈ 0.29, and 0 from 51.8 px on.
            float alpha1 = 1.0f - Math.min(1.0f, yOffset / ((heightRange[0] - heightRange[1]) * 0.7F));

            // The compact status stays hidden for the first half (up to 37 px), then fades in
            // linearly to 1 at 74 px, e.g. 55.5 px gives 0.5.
            float alpha2 = (yOffset <= (heightRange[0] - heightRange[1]) * 0.5F
                    ? 0
                    : yOffset >= heightRange[0] - heightRange[1]
                    ? 1
                    : Math.min((yOffset - (heightRange[0] - heightRange[1]) * 0.5F) / ((heightRange[0] - heightRange[1]) * 0.5F), 1));

            // The header height follows the scroll one to one, e.g. 37 px gives 137, and stops at
            // 100 once the travel is used up.
            int height = yOffset <= 0
                    ? heightRange[0]
                    : yOffset <= heightRange[0] - heightRange[1]
                    ? (int) (heightRange[0] - yOffset)
                    : heightRange[1];

            binding.layoutStatus.setAlpha(alpha1);
            binding.layoutStatusSmall.setAlpha(alpha2);

            final var params = binding.layoutHead.getLayoutParams();
            params.height = height;
            binding.layoutHead.setLayoutParams(params);
        });
    }

    private void openStatistics() {
        Intent intent = new Intent(getActivity2(), ActivityDeviceEnvironmentalDataStatistics.class);
        intent.putExtra("device", device);
        intent.putExtra("support_temp", true);
        startActivity(intent);
    }

    /**
     * The timer page receives the same temperature limits as the +/- buttons.
     */
    private void openTimerPage() {
        Intent intent = new Intent();
        intent.setClass(getActivity2(), ActivityDeviceTimerV2.class);
        intent.putExtra("device", device);

        intent.putExtra("temp_min", minTemp.getValue());
        intent.putExtra("temp_max", maxTemp);
        startActivity(intent);
    }

    /**
     * Picker value 0 cancels, 1 means 1 hour, and 2 to 6 mean (value - 1) * 2 hours, so the
     * choices are 1, 2, 4, 6, 8 and 10 hours.
     */
    private void showDelayDialog() {
        final var npb = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        npb.numberPicker.setMaxValue(6);
        npb.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.setupPicker(npb.numberPicker);

        npb.numberPicker.setFormatter(value -> {
            switch (value) {
                case 0:
                    return getString(R.string.text_cancel_delay);

                case 1:
                    return getResources().getQuantityString(R.plurals.text_hour, 1, 1);

                default:
                    int n = (value - 1) * 2;
                    return getResources().getQuantityString(R.plurals.text_hour, n, n);
            }
        });
        npb.numberPicker.setValue(0);
        npb.textAction.setText("");
        // Cleared so a value from an earlier open of the dialog is not sent if the picker is left
        // at 0.
        delayTimestamp = 0;

        npb.numberPicker.setOnValueChangedListener((nb, oldVal, newVal) -> {
            int n;
            // The same mapping as the formatter; 0 clears both the stored time and the preview.
            switch (newVal) {
                case 0:
                    delayTimestamp = 0;
                    npb.textAction.setText("");
                    return;
                case 1:
                    n = 1;
                    break;
                default:
                    n = (newVal - 1) * 2;
            }

            final var cal = Calendar.getInstance(Locale.getDefault());
            cal.add(Calendar.HOUR_OF_DAY, n);
            int h = cal.get(Calendar.HOUR_OF_DAY);
            int m = cal.get(Calendar.MINUTE);

            npb.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", h, m));
            // Stores the shutdown moment in epoch seconds, e.g. choosing 2 hours at 13:40 previews
            // 15:40.
            delayTimestamp = cal.getTimeInMillis() / 1000;
        });

        var dialog = new BottomDialog(this);
        dialog.setContentView(npb.getRoot());
        dialog.show();

        npb.buttonClose.setOnClickListener(v -> dialog.dismiss());
        npb.buttonOk.setOnClickListener(v -> {
            // Sends 0 when cancel is selected or the picker was never moved.
            sendCommand(JsonUtils.newObjectNode().put("delay_shutdown", delayTimestamp));
            dialog.dismiss();
        });
    }
}
