/*
 * Drives one thermostat screen. onStatusUpdated unpacks each device status report into StateHolder
 * fields, and observeState turns those holders into text, colors, icons and button states. Button
 * presses, dialogs, the quick-mode banner and settings results each become a small JSON command
 * passed to the inherited sendCommand. Temperature presses are staged in pendingTempSet and sent
 * only after a one-second pause, and the staged value is shown in place of the reported one while
 * it is held. onResume loads today's sensor and fan-speed run-time charts and keeps the summed run
 * times, which are then merged into every status snapshot given to the chart adapter.
 */
package com.fenmedex.app.device.thermostat.kp01c1501;

import app.api.DeviceStatsApi;

import app.metric.ModeSwitchMetric;
import app.metric.RunTimeType;
import app.metric.SensorRegistry;
import app.metric.SensorType;

import activity.BaseDeviceActivity;

import app.binding.FanSetDialogBinding;
import app.binding.Kp01c1501Binding;
import app.binding.Kp01c1501ModeSetBinding;
import app.binding.NumberPickerDialogBinding;
import app.binding.ThermostatPopupMenuBinding;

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
import com.fenmedex.app.device.thermostat.kp01c1510.KP01C1510Activity;
import com.fenmedex.app.device.thermostat.kp01c1510.KP01C1510ParamSettingActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import log.DebugLog;
import app.rx.view.ViewObservables;
import util.DensityUtils;
import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

/**
 * Device state lives in StateHolder fields, so status parsing only sets values. Click handlers
 * read the current values with getValue, and the view bindings react through observe streams.
 */
public class KP01C1501Activity extends BaseDeviceActivity {

    /**
     * Registered as a field initializer because activity result callbacks must be registered
     * before the activity starts. Results from the parameter settings screen arrive in
     * onSettingsResult.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSettingsResult);
    public Kp01c1501Binding binding;
    /**
     * Created in setupChartList during onCreate; onStatusUpdated and the chart load both call
     * setValues on it.
     */
    public ChartBaseAdapter chartAdapter;
    /**
     * Hours run at each fan level, summed from the hourly series in loadRunTimeChart. They stay 0
     * until the first chart load finishes and are merged into status snapshots as run_time,
     * run_time2 and run_time3.
     */
    public double runTimeLow;
    public double runTimeMid;
    public double runTimeHigh;
    /**
     * Target shutdown time in epoch seconds chosen in the delay dialog; 0 is sent to cancel a
     * delay.
     */
    public long delayEndTime;

    /**
     * True means on; onStatusUpdated derives it by inverting k_close.
     */
    public final StateHolder<Boolean> power = StateHolder.of(false); // 开关机
    public final StateHolder<Integer> workMode = StateHolder.of(0); // 工作模式
    public final StateHolder<Integer> fanMode = StateHolder.of(0); // 风速
    public final StateHolder<Double> currentTemp = StateHolder.of(0.0); // 当前温度
    public final StateHolder<String> tempStatusText = StateHolder.of("0.0"); // 温度状态值字符串
    public final StateHolder<Integer> tempStatus = StateHolder.of(0); // 温度状态值
    public final StateHolder<Boolean> advanceConfOn = StateHolder.of(false); // 是否预约状态
    public final StateHolder<Boolean> refrigerate = StateHolder.of(false); // 制冷
    public final StateHolder<Boolean> heating = StateHolder.of(false); // 制热
    public final StateHolder<Boolean> keyLock = StateHolder.of(false); // 儿童锁
    public final StateHolder<Boolean> timerConf = StateHolder.of(false); // 定时
    public final StateHolder<Integer> timerNext = StateHolder.of(-1); // 下一个定时任务
    public final StateHolder<Integer> minTempSet = StateHolder.of(5); // 最小温度
    /**
     * Filled from delay_shutdown with a default of 0; the status line shows the delayed text only
     * when it is above 0, so both 0 and the initial -1 hide it.
     */
    public final StateHolder<Integer> delayShutdown = StateHolder.of(-1); // 延时添加目标关机时间戳
    public final StateHolder<Integer> shortcut = StateHolder.of(0);// 快捷状态
    /**
     * Empty means no staged change. While a value is present it is the base for the next plus or
     * minus press and it blocks reported temperatures from overwriting the target text.
     */
    public final StateHolder<Optional<Integer>> pendingTempSet = StateHolder.of(Optional.empty()); // 待发送的温度值
    /**
     * Upper bound for the plus button and for the set points offered by the timer and high-order
     * screens.
     */
    public final int maxTemp = 35;// 最大温度值

    /**
     * Each of the eight shortcut entry points forwards the prebuilt command unchanged. They are
     * static and take the activity explicitly, which is how FastModeAdapter calls them.
     */
    public static void applySummerSleepShortcut(KP01C1501Activity activity, ObjectNode command) {
        activity.sendCommand(command);
    }

    public static void applySummerComfortShortcut(KP01C1501Activity activity, ObjectNode command) {
        activity.sendCommand(command);
    }

    public static void applySummerChildShortcut(KP01C1501Activity activity, ObjectNode command) {
        activity.sendCommand(command);
    }

    public static void applySummerStrongShortcut(KP01C1501Activity activity, ObjectNode command) {
        activity.sendCommand(command);
    }

    public static void applyWinterEnergySaveShortcut(KP01C1501Activity activity, ObjectNode command) {
        activity.sendCommand(command);
    }

    public static void applyWinterComfortShortcut(KP01C1501Activity activity, ObjectNode command) {
        activity.sendCommand(command);
    }

    public static void applyWinterLeaveHomeShortcut(KP01C1501Activity activity, ObjectNode command) {
        activity.sendCommand(command);
    }

    public static void applyWinterSleepShortcut(KP01C1501Activity activity, ObjectNode command) {
        activity.sendCommand(command);
    }

    private void bindClickListeners() {
        binding.buttonPower.setOnClickListener(v -> togglePower());

        binding.buttonLock.setOnClickListener(v -> toggleKeyLock());

        binding.buttonMode.setOnClickListener(v -> onWorkModeClick());

        binding.buttonFan.setOnClickListener(v -> onFanModeClick());

        // Each tap updates the staged value at once in doOnNext, so the display moves with every
        // tap. debounce then sends a single command after one second without taps. Example:
        // reported 22 and three quick taps stage 21, 20 and 19, and only hw_temp_set 19 is sent.
        // The value never drops below minTempSet, so 5 stays 5 when the minimum is 5.
        ViewObservables.clicks(binding.buttonReduce)
                .doOnNext(unit -> {
                    int current = pendingTempSet.getValue().orElse(tempStatus.getValue());
                    int newValue = Math.max(minTempSet.getValue(), current - 1);
                    pendingTempSet.setValue(Optional.of(newValue));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(unit -> {
                    // Skips the send when the staged value has already been cleared, for example
                    // by the plus stream sending first.
                    if (pendingTempSet.getValue().orElse(-1) == -1) {
                        return;
                    }
                    int value = pendingTempSet.getValue().get();
                    sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", value));
                    // Clearing the staged value lets reported temperatures update the target text
                    // again.
                    pendingTempSet.setValue(Optional.empty());
                });

        ViewObservables.clicks(binding.buttonAdd)
                .doOnNext(unit -> {
                    int current = pendingTempSet.getValue().orElse(tempStatus.getValue());
                    // Capped at maxTemp, so a staged 35 stays 35.
                    int newValue = Math.min(maxTemp, current + 1);
                    pendingTempSet.setValue(Optional.of(newValue));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(unit -> {
                    if (pendingTempSet.getValue().orElse(-1) == -1) {
                        return;
                    }
                    int value = pendingTempSet.getValue().get();
                    sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", value));
                    pendingTempSet.setValue(Optional.empty());
                }, Throwable::printStackTrace);

        // Any sheet state other than expanded, such as collapsed or settling, makes a tap on the
        // pull bar expand the sheet.
        BottomSheetBehavior<?> bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        binding.layoutPull.setOnClickListener(v -> {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    private void onFanModeClick() {
        showFanModeDialog();
    }

    /**
     * Sends the opposite of the last reported lock state. The lock button itself changes only when
     * the next status report carries is_key_lock.
     */
    private void toggleKeyLock() {
        boolean current = keyLock.getValue();
        ObjectNode cmd = JsonUtils.newObjectNode();
        cmd.put("is_key_lock", !current);
        sendCommand(cmd);
    }

    private void onWorkModeClick() {
        showWorkModeDialog();
    }

    /**
     * k_close is the inverse of power, so sending the current power value flips it: on (true)
     * sends k_close true, which turns the device off.
     */
    private void togglePower() {
        boolean current = power.getValue();
        ObjectNode cmd = JsonUtils.newObjectNode();
        cmd.put("k_close", current);
        sendCommand(cmd);
    }

    @Override
    public void configureWindow() {
        // Light status-bar icons over a transparent bar, with the root view fitted to the system
        // window insets.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        binding.getRoot().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the setup calls below, because every one of them reaches
        // views through it.
        binding = Kp01c1501Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setupTitle();
        bindClickListeners();
        observeState();
        setupChartList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the select_info_op item opens the bottom-sheet menu; every selection is still
        // passed on to the base class.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupChartList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chartAdapter = new ChartBaseAdapter(this);

        // Adds a 172 dp blank footer in the window background color after the last chart.
        LinearLayout spaceFooterView = new LinearLayout(this);
        spaceFooterView.setBackgroundColor(ContextCompat.getColor(this, R.color.window_background));
        spaceFooterView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(172)
        ));
        chartAdapter.addFooterView(spaceFooterView);
        chartAdapter.bindToRecyclerView(binding.recyclerView);

        // Collapses the header as the page scrolls, between 174 dp and 100 dp, which is a 74 dp
        // distance. The large status row fades out over the first 70% of that distance (51.8 dp).
        // The small row stays hidden until half of it (37 dp), then fades in until the full 74 dp.
        // The header height shrinks by one pixel for each pixel scrolled. Example at density 2: a
        // scroll of 111 px gives large alpha 0, small alpha (111-74)/74 = 0.5, and head height
        // 348-111 = 237 px.
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float translationY = v.getScrollY();
                int headHeightExpanded = DensityUtils.dpToPx(174);
                int headHeightCollapsed = DensityUtils.dpToPx(100);
                int totalCollapseDistance = headHeightExpanded - headHeightCollapsed;

                float largeAlpha = 1 - Math.min(1f, translationY / (totalCollapseDistance * 0.7f));

                float smallAlpha;
                float smallRowFadeThreshold = totalCollapseDistance / 2f;

                if (translationY <= smallRowFadeThreshold) {
                    smallAlpha = 0f;
                } else if (translationY < totalCollapseDistance) {
                    smallAlpha = Math.min((translationY - smallRowFadeThreshold) / smallRowFadeThreshold, 1f);
                } else {
                    smallAlpha = 1f;
                }

                int headHeight;
                if (translationY <= 0) {
                    headHeight = headHeightExpanded;
                } else if (translationY <= totalCollapseDistance) {
                    // The cast truncates, so fractional scroll offsets round the height down.
                    headHeight = (int) (headHeightExpanded - translationY);
                } else {
                    headHeight = headHeightCollapsed;
                }

                binding.layoutStatus.setAlpha(largeAlpha);
                binding.layoutStatusSmall.setAlpha(smallAlpha);

                ViewGroup.LayoutParams layoutParams = binding.layoutHead.getLayoutParams();
                layoutParams.height = headHeight;
                binding.layoutHead.setLayoutParams(layoutParams);
            }
        });
    }

    private void setupTitle() {
        // device comes from the base activity and must be set before onCreate reaches this call.
        setTitle(device.name);
    }

    private void observeState() {
        currentTemp.observe()
                .to(bindLifecycle())
                .subscribe(temp -> binding.textCurrentTempSmall.setText(String.valueOf(temp)));

        currentTemp.observe()
                .map(temp -> {
                    // Three color bands: 15 or below, above 15 up to 26 inclusive, and above 26. A
                    // reading of 15.5 falls in the middle band.
                    if (temp <= 15) {
                        return Color.parseColor("#3444d1");
                    } else if (temp <= 26) {
                        return Color.parseColor("#7affbb");
                    } else {
                        return Color.parseColor("#ff8787");
                    }
                })
                .to(bindLifecycle())
                .subscribe(color -> binding.viewTempTip.setBackgroundColor(color));

        // Shows the staged set point, adding temp_set_f tenths when the status has that key. A
        // staged 22 with temp_set_f 5 gives 22 + 0.5 and displays "22.5". Empty optionals are
        // filtered out, so clearing the staged value never blanks the text.
        pendingTempSet.observe()
                .filter(Optional::isPresent)
                .map(temp -> temp.map(it -> lastStatus.has("temp_set_f") ? String.valueOf(it + lastStatus.path("temp_set_f").asInt() * 0.1f) : String.valueOf(it)).orElse(""))
                .to(bindLifecycle())
                .subscribe(temp -> {
                    binding.textTargetTemp.setText(temp);
                    binding.textTargetTempSmall.setText(temp);
                });

        // Aeration mode shows "--" in place of a temperature. The filter drops reported values
        // while a press is staged, so taps are not overwritten mid-sequence.
        Observable.combineLatest(
                        tempStatusText.observe(),
                        workMode.observe(), // 同时监听工作模式
                        (temp, mode) -> // 显示逻辑：如果是通风模式显示 "--"，否则显示具体温度
                                mode == AcMode.toValue(AcMode.AC_AERATION) ? "--" : temp)
                .filter(it -> !pendingTempSet.getValue().isPresent())
                .to(bindLifecycle())
                .subscribe(temp -> {
                    binding.textTargetTemp.setText(temp);
                    binding.textTargetTempSmall.setText(temp);
                });

        workMode.observe()
                .map(mode -> AcMode.fromValue(mode).getIconRes())
                .to(bindLifecycle())
                .subscribe(res -> {
                    binding.imageMode.setImageResource(res);
                    binding.imageModeSmall.setImageResource(res);
                });

        workMode.observe()
                .map(mode -> AcMode.fromValue(mode).getLabel())
                .to(bindLifecycle())
                .subscribe(label -> {
                    binding.textMode.setText(label);
                    binding.textModeSmall.setText(label);
                });

        // Builds the status line joined by " | ". Example: power on, mode 0, fan 1 and timer on
        // gives "<fan label> | <timer text>". Power off with the key lock set gives "<off text> |
        // <lock text>", because every item after the lock text requires power on. In floor heat
        // the fan label is left out.
        Observable.combineLatest(power.observe(),
                        keyLock.observe(),
                        fanMode.observe(),
                        timerConf.observe(),
                        delayShutdown.observe(),
                        advanceConfOn.observe(),
                        heating.observe(),
                        refrigerate.observe(),
                        workMode.observe(),
                        (power, childLock, fan, timer, delay, reserve, heat, cold, mode) -> {
                            List<String> parts = new ArrayList<>();

                            if (!power) {
                                parts.add(getString(R.string.text_close_power));
                            }

                            if (childLock) {
                                parts.add(getString(R.string.text_child_lock2));
                            }

                            if (power) {
                                AcMode acMode = AcMode.fromValue(mode);
                                if (acMode != AcMode.FLOOR_HEAT) {
                                    // Fan codes are labeled with the KP01C1510 FanSpeed mapping.
                                    parts.add(KP01C1510Activity.FanSpeed.fromCode(fan).getLabel());
                                }
                                if (timer) {
                                    parts.add(getString(R.string.menu_timer));
                                }

                                if (delay > 0) {
                                    parts.add(getString(R.string.text_delayed));
                                }

                                if (reserve) {
                                    parts.add(getString(R.string.text_advance));
                                }

                                // The valve text appears when either heating or cooling is
                                // reported.
                                if (heat | cold) {
                                    parts.add(getString(R.string.text_valve_on));
                                }
                            }

                            return TextUtils.join(" | ", parts);
                        })
                .to(bindLifecycle())
                .subscribe(binding.textStatus::setText);

        // The header uses the off color when power is off and the mode color otherwise.
        // distinctUntilChanged keeps the animation from replaying when a status repeats the same
        // color.
        Observable.combineLatest(
                        power.observe(),
                        workMode.observe(),
                        (power, mode) -> {
                            if (!power) {
                                return getResources().getColor(R.color.device_off_background_color);
                            }
                            return AcMode.fromValue(mode).getColor();
                        }
                )
                .distinctUntilChanged()
                .to(bindLifecycle())
                .subscribe(color -> {
                    // The alpha runs 1, 0.7, 1 over one second. The color swap posted at 500 ms
                    // lands at the 0.7 midpoint, and the alpha is set to that same value so the
                    // swap shows no jump before the animation returns to 1.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.layoutHeadBackground, "alpha", 1f, 0.7f, 1.0f)
                            .setDuration(1000);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.setRepeatCount(0);
                    animator.setInterpolator(new LinearInterpolator());

                    animator.start();
                    // The swap is posted through runOnUiThread so the card is changed on the main
                    // thread.
                    new Handler().postDelayed(() -> runOnUiThread(() -> {
                        binding.layoutHeadBackground.setCardBackgroundColor(color);
                        binding.layoutHeadBackground.setAlpha(0.7f);
                    }), 500);
                });

        power.observe()
                .to(bindLifecycle())
                .subscribe(isOn -> binding.buttonPower.setSelected(isOn));

        // The minus button is enabled only when power is on, the reported tempStatus is above
        // minTempSet, and the mode is not aeration. The check uses the reported value, not the
        // staged one.
        Observable.combineLatest(
                        power.observe(),
                        minTempSet.observe(),
                        tempStatus.observe(),
                        workMode.observe(),
                        (isPower, minTemp, temp, mode) -> isPower &&
                                temp > minTemp &&
                                mode != AcMode.toValue(AcMode.AC_AERATION)
                )
                .to(bindLifecycle())
                .subscribe(enabled -> {
                    binding.buttonReduce.setEnabled(enabled);
                    binding.buttonReduce.setSelected(enabled);
                });

        // The plus button mirrors the minus button, with maxTemp as the bound.
        Observable.combineLatest(
                        power.observe(),
                        tempStatus.observe(),
                        workMode.observe(),
                        (isPower, temp, mode) -> isPower &&
                                temp < maxTemp &&
                                mode != AcMode.toValue(AcMode.AC_AERATION)
                )
                .to(bindLifecycle())
                .subscribe(enabled -> {
                    binding.buttonAdd.setEnabled(enabled);
                    binding.buttonAdd.setSelected(enabled);
                });

        keyLock.observe()
                .to(bindLifecycle())
                .subscribe(enabled -> binding.buttonLock.setSelected(enabled));

        // Mode changes are allowed whenever power is on, in every mode.
        power.observe()
                .to(bindLifecycle())
                .subscribe(isPower -> {
                    binding.buttonMode.setEnabled(isPower);
                    binding.buttonMode.setSelected(isPower);
                });

        // Fan control is disabled in floor heat, matching the status line, which leaves out the
        // fan label there.
        Observable.combineLatest(
                        power.observe(),
                        workMode.observe(),
                        (isPower, mode) -> isPower && mode != AcMode.toValue(AcMode.FLOOR_HEAT)
                )
                .to(bindLifecycle())
                .subscribe(enabled -> {
                    binding.buttonFan.setEnabled(enabled);
                    binding.buttonFan.setSelected(enabled);
                });

        fanMode.observe()
                .to(bindLifecycle())
                .subscribe(level -> binding.buttonFan.setImageLevel(level));

        // The first matching state wins, so a disabled button gets the disabled color even if it
        // is selected. An enabled button that is selected gets the mode color, and one that is not
        // selected gets black. Most buttons set selected equal to enabled, while the lock button's
        // selected state follows keyLock.
        workMode.observe().distinctUntilChanged().map(mode -> new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},      // 禁用状态
                        new int[]{android.R.attr.state_selected},      // 选中状态
                        new int[]{-android.R.attr.state_selected}      // 普通状态
                },
                new int[]{
                        getResources().getColor(R.color.device_button_color_disable),  // 禁用颜色
                        AcMode.fromValue(mode).getColor(),  // 选中颜色
                        Color.parseColor("#000000")   // 普通颜色
                }
        )).to(bindLifecycle()).subscribe(colorStateList -> {
            binding.buttonLock.setImageTintList(colorStateList);
            binding.buttonReduce.setImageTintList(colorStateList);
            binding.buttonAdd.setImageTintList(colorStateList);
            binding.buttonPower.setImageTintList(colorStateList);
            binding.buttonMode.setImageTintList(colorStateList);
            binding.buttonFan.setImageTintList(colorStateList);
        });
    }

    private void onSettingsResult(ActivityResult result) {
        // A canceled result or one without data changes nothing.
        if (result.getResultCode() != RESULT_OK || result.getData() == null) {
            return;
        }

        Intent data = result.getData();
        String paramData = data.getStringExtra("param_data");
        try {
            // param_data must hold a JSON object, because it is cast to ObjectNode and sent whole.
            // A JSON parse failure is only printed, and the timezone part still runs.
            if (!TextUtils.isEmpty(paramData)) {
                sendCommand((ObjectNode) JsonUtils.parse(paramData).deepCopy());
            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        boolean hasTimezone = data.hasExtra("timezone");
        // The timezone is sent only when the settings screen returned it; timezone_mins defaults
        // to 0.
        if (!hasTimezone) {
            return;
        }

        int timezone = data.getIntExtra("timezone", 0);
        int timezoneMinutes = data.getIntExtra("timezone_mins", 0);

        // A successful response is ignored; any failure is shown as a toast.
        DeviceStatsApi.setDeviceTimezone(device.id, timezone, timezoneMinutes)
                .to(bindUntilDestroy())
                .subscribe(rsp -> {
                }, error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));
    }

    private void showMoreMenu() {
        ThermostatPopupMenuBinding menuBinding = ThermostatPopupMenuBinding.inflate(LayoutInflater.from(this));
        // This device shows the delay-shutdown entry and hides the energy-data entry.
        menuBinding.textDelayShutdown.setVisibility(View.VISIBLE);
        menuBinding.textEnergyData.setVisibility(View.GONE);

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(menuBinding.getRoot());
        dialog.show();

        menuBinding.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });

        menuBinding.textEnvironmentData.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, ActivityDeviceEnvironmentalDataStatistics.class);
            intent.putExtra("device", device);
            intent.putExtra("support_temp", true);
            startActivity(intent);
            dialog.dismiss();
        });

        menuBinding.textParamSet.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity2(), KP01C1510ParamSettingActivity.class);

            // The settings screen receives current values read from the last status report, with 0
            // or false when a key is absent.
            intent.putExtra("bg_cfg", lastStatus.path("bg_cfg").toString());
            intent.putExtra("bl_on", lastStatus.path("bl_on").asInt(0));
            intent.putExtra("bl_off", lastStatus.path("bl_off").asInt(0));
            intent.putExtra("sleep_timer", lastStatus.path("sleep_cl_t").asInt(0));
            intent.putExtra("temp_always_show", lastStatus.path("temp_always_show").asBoolean(false));
            intent.putExtra("device", device);
            intent.putExtra("timezone_support_minute", true);

            if (lastStatus.has("temp_always_show")) {
                boolean temp_always_show = lastStatus.path("temp_always_show").asBoolean(false);
                intent.putExtra("temp_always_show", temp_always_show);
            }

            // Separate left and right fan delays are passed only when both keys exist; otherwise a
            // single fan_delay_shutdown is passed.
            if (lastStatus.has("zl_fan_delay_shutdown") && lastStatus.has("zr_fan_delay_shutdown")) {
                int zlFanDelayShutdown = lastStatus.path("zl_fan_delay_shutdown").asInt();
                int zrFanDelayShutdown = lastStatus.path("zr_fan_delay_shutdown").asInt();
                intent.putExtra("zl_fan_delay_shutdown", zlFanDelayShutdown);
                intent.putExtra("zr_fan_delay_shutdown", zrFanDelayShutdown);
            } else {
                intent.putExtra("fan_delay_shutdown", lastStatus.path("fan_delay_shutdown").asInt(0));
            }

            // The remaining keys are passed only when present, so the settings screen can tell an
            // absent value from 0.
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
            // Launched through settingsLauncher so that the edited values come back to
            // onSettingsResult.
            settingsLauncher.launch(intent);
            dialog.dismiss();
        });

        menuBinding.textHighOrder.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity2(), ActivityDeviceThermostatHighOrderMode.class);
            intent.putExtra("device", device);
            intent.putExtra("temp_min", minTempSet.getValue());
            intent.putExtra("temp_max", maxTemp);
            startActivity(intent);
            dialog.dismiss();
        });

        menuBinding.textTimer.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(getActivity2(), ActivityDeviceTimerV2.class);
            intent.putExtra("device", device);
            // The lower bound comes straight from temp_set_min with the same default of 5 that
            // onStatusUpdated uses.
            intent.putExtra("temp_min", lastStatus.path("temp_set_min").asInt(5));
            intent.putExtra("temp_max", maxTemp);
            startActivity(intent);

            dialog.dismiss();
        });

        menuBinding.textDelayShutdown.setOnClickListener(v -> {
            showDelayShutdownDialog();
            dialog.dismiss();
        });
    }

    @Override
    public void onResume() {
        // Reloads on every return to the screen, so the charts follow the current hour.
        super.onResume();
        loadRunTimeChart();
    }

    /**
     * Chains two requests for today's date. The first returns sensor series for the mode-switch
     * metric and builds one chart per series. flatMap then fetches the fan-speed run-time data,
     * appends a three-line chart, and sums each line. Both loops cover hours 0 to the current hour
     * inclusive, so at 09:xx each line has 10 points. Errors from either request, or from parsing,
     * end in a toast.
     */
    private void loadRunTimeChart() {
        Calendar calendar = Calendar.getInstance();
        ModeSwitchMetric type = (ModeSwitchMetric) SensorRegistry.getByClass(ModeSwitchMetric.class);
        String sensorKey = type.getCode();

        // Calendar.MONTH is zero-based, hence the +1.
        DeviceStatsApi.getOtherInfoByDate(device.id, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), null, new String[]{sensorKey})
                .doOnSubscribe(disposable -> showProgress())
                .map(otherInfo -> {
                    JsonNode ys = otherInfo.path("y");
                    ArrayNode xs = otherInfo.path("x").isArray() ? (ArrayNode) otherInfo.path("x") : null;
                    // A response without y, or with x that is not an array, yields no sensor
                    // charts, and the run-time chart is still added.
                    if (ys.isMissingNode() || xs == null) {
                        return new ArrayList<ChartBaseAdapter.ChartItem>();
                    } else {
                        int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        ArrayList<ChartBaseAdapter.ChartItem> list = new ArrayList<>();
                        for (int i = 0; i < ys.size(); i++) {
                            JsonNode sub = ys.get(i);
                            String code = sub.path("key").asText();
                            // Each series key is resolved to a sensor type, whose value key names
                            // the array of hourly values.
                            SensorType t = SensorRegistry.findByNameAndType(code, device.type);
                            JsonNode array = sub.path(t.getValueKey());
                            ArrayList<Entry> entries = new ArrayList<>();

                            for (int j = 0; j <= h; j++) {
                                // Missing hours read as 0.
                                double v = array.path(j).asDouble(0);
                                entries.add(new Entry(j, (float) v));
                            }
                            List<ILineDataSet> dataSets = new ArrayList<>();

                            LineDataSet dataSet = new LineDataSet(entries, "");
                            dataSet.setColor(getResources().getColor(R.color.theme_color_primary));
                            dataSet.setCircleColor(dataSet.getColor());
                            dataSet.setDrawCircleHole(false);
                            dataSet.setCircleRadius(2F);
                            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                            dataSet.setDrawValues(false);

                            dataSets.add(dataSet);
                            list.add(new ChartBaseAdapter.ChartItem(t, xs, new java.util.ArrayList<>(dataSets)));
                        }
                        return list;
                    }
                })
                .flatMap(list ->
                        DeviceStatsApi.getDeviceTurnInfo(device.id, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), -1, -1)
                                .map(v -> {
                                    ArrayNode xs = (ArrayNode) v.path("x");
                                    JsonNode y = v.path("y");
                                    List<ILineDataSet> items = new ArrayList<>();
                                    int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                                    float lowRunTime = 0;
                                    float midRunTime = 0;
                                    float highRunTime = 0;

                                    {
                                        JsonNode low = y.path("low");
                                        ArrayList<Entry> entries = new ArrayList<>();
                                        for (int i = 0; i <= h; i++) {
                                            // Each hour value must parse as a float. A missing or
                                            // non-numeric entry throws, and the whole load ends in
                                            // the error toast.
                                            float f = Float.parseFloat(low.path(i).asText());
                                            lowRunTime += f;
                                            entries.add(new Entry(i, f));
                                        }

                                        LineDataSet dataSet = new LineDataSet(entries, getString(R.string.low_speed));
                                        dataSet.setColor(Color.parseColor("#2DFF6C"));
                                        dataSet.setCircleColor(dataSet.getColor());
                                        dataSet.setDrawCircleHole(false);
                                        dataSet.setCircleRadius(2F);
                                        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                        dataSet.setDrawValues(false);

                                        items.add(dataSet);
                                    }

                                    {
                                        JsonNode mid = y.path("mid");
                                        ArrayList<Entry> entries = new ArrayList<>();
                                        for (int i = 0; i <= h; i++) {
                                            float f = Float.parseFloat(mid.path(i).asText());
                                            midRunTime += f;
                                            entries.add(new Entry(i, f));
                                        }

                                        LineDataSet dataSet = new LineDataSet(entries, getString(R.string.intermediate_speed));
                                        dataSet.setColor(Color.parseColor("#00A5F0"));
                                        dataSet.setCircleColor(dataSet.getColor());
                                        dataSet.setDrawCircleHole(false);
                                        dataSet.setCircleRadius(2F);
                                        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                        dataSet.setDrawValues(false);

                                        items.add(dataSet);
                                    }

                                    {
                                        JsonNode high = y.path("high");
                                        ArrayList<Entry> entries = new ArrayList<>();
                                        for (int i = 0; i <= h; i++) {
                                            float f = Float.parseFloat(high.path(i).asText());
                                            highRunTime += f;
                                            entries.add(new Entry(i, f));
                                        }

                                        LineDataSet dataSet = new LineDataSet(entries, getString(R.string.text_high_speed));
                                        dataSet.setColor(Color.parseColor("#FF406D"));
                                        dataSet.setCircleColor(dataSet.getColor());
                                        dataSet.setDrawCircleHole(false);
                                        dataSet.setCircleRadius(2F);
                                        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                        dataSet.setDrawValues(false);

                                        items.add(dataSet);
                                    }

                                    SensorType t = SensorRegistry.getByClass(RunTimeType.class);
                                    // The run-time chart is appended after the sensor charts, so
                                    // it is the last item before the footer.
                                    list.add(new ChartBaseAdapter.ChartItem(t, xs, new java.util.ArrayList<>(items)));

                                    // Stored so that later status updates can also carry these
                                    // totals into the chart values.
                                    KP01C1501Activity.this.runTimeLow = lowRunTime;
                                    KP01C1501Activity.this.runTimeMid = midRunTime;
                                    KP01C1501Activity.this.runTimeHigh = highRunTime;
                                    return list;
                                })
                )
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe(list -> {
                    // Works on a copy so that the run-time keys are never written into lastStatus.
                    ObjectNode copy = lastStatus.deepCopy();

                    copy.put("run_time", runTimeLow);
                    copy.put("run_time2", runTimeMid);
                    copy.put("run_time3", runTimeHigh);

                    chartAdapter.setNewData(list);
                    chartAdapter.setValues(copy);
                }, error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));
    }

    @Override
    public boolean supportsLocalControl() {
        // Returns false, so this device is not offered local control.
        return false;
    }

    /**
     * Wraps one integer field in a command of its own.
     */
    private void sendParam(String name, int value) {
        ObjectNode node = JsonUtils.newObjectNode();
        node.put(name, value);
        sendCommand(node);
    }

    private void showFanModeDialog() {
        FanSetDialogBinding fanSetDialogBinding = FanSetDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog modeSetBottomSheetDialog = new BottomSheetDialog(this);
        modeSetBottomSheetDialog.setContentView(fanSetDialogBinding.getRoot());
        // A peek height of 0 keeps the sheet from resting half open.
        modeSetBottomSheetDialog.setPeekHeight(0);
        modeSetBottomSheetDialog.show();

        fanSetDialogBinding.buttonAuto.setOnClickListener(v -> {
            // Fan codes 0 to 3 match the drawable levels shown on the fan button.
            sendParam("fan_mode", 0);
            modeSetBottomSheetDialog.dismiss();
        });
        fanSetDialogBinding.buttonOne.setOnClickListener(v -> {
            sendParam("fan_mode", 1);
            modeSetBottomSheetDialog.dismiss();
        });
        fanSetDialogBinding.buttonTwo.setOnClickListener(v -> {
            sendParam("fan_mode", 2);
            modeSetBottomSheetDialog.dismiss();
        });

        fanSetDialogBinding.buttonThree.setOnClickListener(v -> {
            sendParam("fan_mode", 3);
            modeSetBottomSheetDialog.dismiss();
        });
    }

    private void showWorkModeDialog() {
        Kp01c1501ModeSetBinding modeSetBinding = Kp01c1501ModeSetBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog modeSetBottomSheetDialog = new BottomSheetDialog(this);
        modeSetBottomSheetDialog.setContentView(modeSetBinding.getRoot());
        modeSetBottomSheetDialog.setPeekHeight(0);
        modeSetBottomSheetDialog.show();

        // In months 3 to 10 the summer page comes first, and otherwise the winter page does.
        // Example: November (11) opens on winter, and March (3) opens on summer.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

        List<Object> objects = new ArrayList<>();
        if (month < 11 && month > 2) {
            objects.add(R.layout.view_thermostat_fast_mode_summer);
            objects.add(R.layout.view_thermostat_kp01c1501_fast_mode_winter);
        } else {
            objects.add(R.layout.view_thermostat_kp01c1501_fast_mode_winter);
            objects.add(R.layout.view_thermostat_fast_mode_summer);
        }

        modeSetBinding.banner.setStyle(1);
        modeSetBinding.banner.setAutoPlay(false);
        // The adapter is given this dialog, so a shortcut press closes it.
        modeSetBinding.banner.setItemBinder(new FastModeAdapter(this, modeSetBottomSheetDialog));
        modeSetBinding.banner.setItems(objects);
        modeSetBinding.banner.start();

        modeSetBinding.acHeatButton.setOnClickListener(view -> {
            // Mode codes 0 to 4 match the AcMode values.
            sendParam("work_mode", 0);
            modeSetBottomSheetDialog.dismiss();
        });

        modeSetBinding.acCoolButton.setOnClickListener(view -> {
            sendParam("work_mode", 1);
            modeSetBottomSheetDialog.dismiss();
        });

        modeSetBinding.acAerationButton.setOnClickListener(view -> {
            sendParam("work_mode", 2);
            modeSetBottomSheetDialog.dismiss();
        });

        modeSetBinding.floorHeatButton.setOnClickListener(view -> {
            sendParam("work_mode", 3);
            modeSetBottomSheetDialog.dismiss();
        });

        modeSetBinding.allHeatButton.setOnClickListener(view -> {
            sendParam("work_mode", 4);
            modeSetBottomSheetDialog.dismiss();
        });
    }

    @Override
    public void onStatusUpdated(JsonNode rsp) {
        DebugLog.debug("kp01c1501 rsp:" + rsp);

        // A missing k_close reads as true, so the device is shown as off.
        boolean isPowerOn = !rsp.path("k_close").asBoolean(true);
        power.setValue(isPowerOn);
        // 工作模式
        int workMode = rsp.path("work_mode").asInt(0);
        this.workMode.setValue(workMode);
        // 快捷模式
        int shortCut = rsp.path("shortcut").asInt(0);
        this.shortcut.setValue(shortCut);

        // 当前温度
        double temp = rsp.path("temp").asDouble(0.0);
        currentTemp.setValue(temp);
        // 温度状态值
        int tempStatus = rsp.path("temp_status").asInt(0);
        this.tempStatus.setValue(tempStatus);
        // 温度状态值字符串
        String tempStatus2 = rsp.path("temp_status2").asText("0");
        this.tempStatusText.setValue(tempStatus2);
        // 最小可设置温度
        int minTemp = rsp.path("temp_set_min").asInt(5);
        minTempSet.setValue(minTemp);
        // 通风风速
        int fan = rsp.path("fan_mode").asInt(0);
        fanMode.setValue(fan);
        // 是否属于预约状态下
        boolean advanceConfOn = rsp.path("is_advce_conf_on").asBoolean(false);
        this.advanceConfOn.setValue(advanceConfOn);
        // 是否已开启制热或制冷
        boolean isHeat = rsp.path("is_heat").asBoolean(false);
        heating.setValue(isHeat);
        boolean isRefri = rsp.path("is_refri").asBoolean(false);
        refrigerate.setValue(isRefri);
        // 是否开启童锁
        boolean isKeyLock = rsp.path("is_key_lock").asBoolean(false);
        keyLock.setValue(isKeyLock);
        // 是否已设定下一个定时任务
        int timerNext = rsp.path("timer_next").asInt(-1);
        this.timerNext.setValue(timerNext);
        // 是否已设定下一个延时关机
        int delayShutdown = rsp.path("delay_shutdown").asInt(0);
        this.delayShutdown.setValue(delayShutdown);
        // 是否设定定时任务
        boolean timerConf = rsp.path("timer_conf").asBoolean(false);
        this.timerConf.setValue(timerConf);

        // The report must be a JSON object, because its copy is used as an ObjectNode. The
        // run-time totals are added to the copy so the charts receive status and totals together.
        ObjectNode copy = rsp.deepCopy();
        copy.put("run_time", runTimeLow);
        copy.put("run_time2", runTimeMid);
        copy.put("run_time3", runTimeHigh);
        chartAdapter.setValues(copy);
    }

    public final void showDelayShutdownDialog() {
        NumberPickerDialogBinding numberPickerDialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(numberPickerDialogBinding.getRoot());
        bottomSheetDialog.show();

        // Reset each time the dialog opens, so OK without moving the picker sends 0, which cancels
        // any delay.
        delayEndTime = 0L;
        numberPickerDialogBinding.textTips.setVisibility(View.VISIBLE);
        numberPickerDialogBinding.numberPicker.setMinValue(0);
        numberPickerDialogBinding.numberPicker.setMaxValue(8);
        numberPickerDialogBinding.numberPicker.setValue(0);
        // Blocking focus together with disableEditing stops the picker from opening a keyboard.
        numberPickerDialogBinding.numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.disableEditing(numberPickerDialogBinding.numberPicker);

        numberPickerDialogBinding.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            }

            // Value 1 uses the singular form, and any larger value uses itself as the plural
            // quantity.
            int quantity = (value < 2) ? 1 : value;
            return getResources().getQuantityString(R.plurals.text_hour, quantity, value);
        });

        numberPickerDialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                numberPickerDialogBinding.textAction.setText("");
                delayEndTime = 0L;
            } else {
                // The end time is fixed when the picker changes, not when OK is pressed. Example:
                // choosing 3 at 22:15 shows 01:15 and stores the epoch seconds of that moment.
                Calendar now = Calendar.getInstance();
                now.add(Calendar.HOUR_OF_DAY, newVal);
                int h = now.get(Calendar.HOUR_OF_DAY);
                int m = now.get(Calendar.MINUTE);
                numberPickerDialogBinding.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", h, m));
                delayEndTime = now.getTimeInMillis() / 1000;
            }
        });

        numberPickerDialogBinding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());

        numberPickerDialogBinding.buttonOk.setOnClickListener(v -> {
            ObjectNode command = JsonUtils.newObjectNode();
            command.put("delay_shutdown", delayEndTime);
            sendCommand(command);
            bottomSheetDialog.dismiss();
        });
    }

    /**
     * Maps work_mode codes to a label, color and icon. Labels and colors are resolved through
     * App.getApp() when the enum class is first used, so the application must exist by then, and
     * the labels keep the language in effect at that moment.
     */
    public enum AcMode {
        AC_HEAT(0, App.getApp().getString(R.string.text_ac_heat), Color.parseColor("#f5b84f"), R.drawable.v4_device_mode_icon_heat),
        AC_COOL(1, App.getApp().getString(R.string.text_ac_cool), Color.parseColor("#77baf3"), R.drawable.v4_device_mode_icon_cool),
        AC_AERATION(2, App.getApp().getString(R.string.text_ac_fan), Color.parseColor("#1cc1bd"), R.drawable.v4_device_mode_icon_ac_fan),
        FLOOR_HEAT(3, App.getApp().getString(R.string.text_floor_heat), Color.parseColor("#f5b84f"), R.drawable.v4_device_mode_icon_floor_heat),
        ALL_HEAT(4, App.getApp().getString(R.string.text_ac_floor_heat), Color.parseColor("#f5b84f"), R.drawable.v4_device_mode_icon_all_heat),
        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown), App.getApp().getResources().getColor(R.color.device_off_background_color), R.drawable.v4_device_mode_icon_heat);

        public final int value;
        public final String label;
        public final int color;
        public final int iconRes;

        AcMode(int value, String label, int color, int iconRes) {
            this.value = value;
            this.label = label;
            this.color = color;
            this.iconRes = iconRes;
        }

        public static int toValue(AcMode acMode) {
            return acMode.value;
        }

        /**
         * Linear search over the six constants. Any other value is logged and mapped to UNKNOWN,
         * which uses the off background color.
         */
        public static AcMode fromValue(int value) {
            for (AcMode acMode : AcMode.values()) {
                if (acMode.value == value) {
                    return acMode;
                }
            }
            DebugLog.error("模式状态错误");
            return UNKNOWN;
        }

        public int getValue() {
            return value;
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
    }
}
