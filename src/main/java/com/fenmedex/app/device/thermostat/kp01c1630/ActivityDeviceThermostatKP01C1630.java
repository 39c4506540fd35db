/*
 * Drives one thermostat's control screen, turning device status pushes into screen state and user
 * actions into small JSON commands. onStatusUpdated copies status fields into StateHolder values,
 * and the Rx subscriptions made in bindObservers redraw texts, colours and button states from
 * them. Button, dialog and menu handlers build ObjectNode commands and send them through
 * sendSettings, which asks for confirmation while high-order mode is on, or straight through
 * sendCommand. Each status push also rebuilds the legend list; onResume watches that list and
 * loadChart fetches today's hourly statistics for it, adding a cumulative heat-time chart when the
 * device type is 96.
 */
package com.fenmedex.app.device.thermostat.kp01c1630;

import activity.BaseDeviceActivity;

import app.api.DeviceStatsApi;

import app.binding.DeviceThermostatBinding;
import app.binding.FastModeBinding2;
import app.binding.NumberPickerDialogBinding;
import app.binding.ThermostatPopupMenuBinding;

import log.DebugLog;

import app.metric.EmptyMetric;
import app.metric.HeatTimeType;
import app.metric.SensorRegistry;
import app.metric.SensorType;

import app.rx.view.ViewObservables;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import util.DensityUtils;
import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.AppBottomSheetDialog;
import ui.ToastUtils2;

/**
 * Members used here but not declared, such as device, lastStatus, sendCommand, bindLifecycle,
 * bindDestroy, bindUntilDestroy, showProgress and getActivity2, are inherited from
 * BaseDeviceActivity.
 */
public class ActivityDeviceThermostatKP01C1630 extends BaseDeviceActivity {

    public DeviceThermostatBinding binding;
    public ChartBaseAdapter chartAdapter;
    /**
     * Stays null until initViews creates it, and onResume subscribes to it, so initViews must run
     * in onCreate first. Its strings are the sensor keys loadChart sends as the statistics filter.
     */
    public StateHolder<List<String>> legendItems;

    /**
     * Read from the launching intent. When false, the legend only ever holds "T" and the
     * environment-data menu entry is hidden.
     */
    public boolean isProVersion = false;

    public final StateHolder<Boolean> power = StateHolder.of(false);
    public final StateHolder<Double> currentTemp = StateHolder.of(0D);
    public final StateHolder<Integer> tempSet = StateHolder.of(0);
    /**
     * The target the user is stepping to with the minus and plus buttons before the debounced
     * command goes out. Empty means nothing is pending. While a value is present, device updates
     * of tempSet don't overwrite the displayed target.
     */
    public final StateHolder<Optional<Integer>> pendingTemp = StateHolder.of(Optional.empty());
    public final StateHolder<Integer> shortcut = StateHolder.of(0);
    public final StateHolder<Boolean> advanceConf = StateHolder.of(false);  // 高阶模式状态
    public final StateHolder<Boolean> keyLock = StateHolder.of(false);      // 童锁状态
    /**
     * The lower bound for the minus button; 5 until a status arrives.
     */
    public final StateHolder<Integer> minTemp = StateHolder.of(5);
    public final StateHolder<Boolean> timerConf = StateHolder.of(false);    // 定时器开关状态
    public final StateHolder<Integer> nextTimer = StateHolder.of(-1);       // 下一个定时任务状态
    /**
     * -1 until a status arrives. The status line shows the delayed entry only for values above 0.
     */
    public final StateHolder<Long> delayShutdown = StateHolder.of(-1L);  // 延时关机状态

    public final StateHolder<Boolean> heating = StateHolder.of(false);

    /**
     * Sum of the hourly heat values from the last turn-info fetch, which only happens for device
     * type 96. It stays 0 otherwise and is copied into the chart values as heat_time on every
     * status push.
     */
    public double heatTime = 0;
    /**
     * Upper bound for the plus button, also passed to the timer and high-order screens. The
     * plus-button enable check in bindObservers uses the literal 35, so both must change together.
     */
    public final int tempMax = 35;

    /**
     * Registered as a field initializer so registration happens before the activity starts, as
     * AndroidX requires. The result is delivered to onParamSettingResult.
     */
    public final ActivityResultLauncher<Intent> paramSettingLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onParamSettingResult);

    @Override
    public void onToolbarInit() {
        // Dark status-bar icons over a transparent status bar; fitsSystemWindows keeps the content
        // below it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        binding.getRoot().setFitsSystemWindows(true);
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The binding must exist before the four setup calls below, because each of them reaches
        // into its views.
        binding = DeviceThermostatBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // 获取是否为高级设备
        Intent intent = getIntent();
        isProVersion = intent.getBooleanExtra("isProVersion", false);

        // Order matters: tints are set before observers start toggling enabled and selected
        // states, and initViews creates chartAdapter and legendItems, which onStatusUpdated and
        // onResume rely on.
        applyButtonTint();
        bindObservers();
        bindListeners();
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_empty_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // Opens the bottom-sheet menu but still returns the superclass result, so the base class
        // also sees the selection.
        if (itemId == R.id.select_info_op) {
            showMoreMenu();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {

        super.onResume();
        // A new subscription is made on every resume. distinctUntilChanged compares lists with
        // equals, so repeated status pushes with the same keys, in the same order, don't refetch
        // the charts. A change such as ["T"] to ["TVOC","T"] reloads them.
        legendItems.observe()
                .distinctUntilChanged()
                .map(strings -> strings.toArray(new String[0]))
                .to(bindLifecycle())
                .subscribe(this::loadChart);
    }

    @Override
    public void onStatusUpdated(JsonNode payloadStatus) {

        super.onStatusUpdated(payloadStatus);

        DebugLog.debugObject("KP01C1630 rsp:" + payloadStatus.toString());

        // k_close is inverted: true, or a missing field which defaults to true, means the power is
        // off.
        power.setValue(!payloadStatus.path("k_close").asBoolean(true));
        currentTemp.setValue(payloadStatus.path("temp").asDouble(0));
        tempSet.setValue(payloadStatus.path("temp_set").asInt(0));
        heating.setValue(payloadStatus.path("is_heat").asBoolean(false));
        shortcut.setValue(payloadStatus.path("shortcut").asInt(0));
        advanceConf.setValue(payloadStatus.path("is_advce_conf_on").asBoolean(false));
        keyLock.setValue(payloadStatus.path("is_key_lock").asBoolean(false));
        minTemp.setValue(lastStatus.path("temp_set_min").asInt(5));
        timerConf.setValue(lastStatus.path("timer_conf").asBoolean(false));
        delayShutdown.setValue(lastStatus.path("delay_shutdown").asLong(-1));
        nextTimer.setValue(lastStatus.path("timer_next").asInt());

        // Rebuilds the legend, which may trigger a chart reload through the onResume subscription.
        updateLegend(payloadStatus);

        // Copied so heat_time can be added without altering the received payload. The value comes
        // from the last loadChart run, so it is 0 until a type-96 turn-info fetch finishes.
        ObjectNode objectNode = payloadStatus.deepCopy();
        objectNode.put("heat_time", heatTime);
        chartAdapter.setValues(objectNode);
    }

    /**
     * 初始化视图组件
     */
    @SuppressLint("CheckResult")
    private void initViews() {
        setTitle(device.name);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A 172 dp spacer footer is placed after the chart rows before the adapter is attached to
        // the list.
        chartAdapter = new ChartBaseAdapter(this);
        LinearLayout footerView = new LinearLayout(this);
        footerView.setBackgroundColor(ContextCompat.getColor(this, R.color.window_background));
        footerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp(172)
        ));
        chartAdapter.addFooterView(footerView);
        chartAdapter.bindToRecyclerView(binding.recyclerView);

        // Must be created here, before onResume subscribes to it.
        legendItems = StateHolder.of(new ArrayList<>());

        // 设置滚动监听
        binding.scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, pScrollX, pScrollY) -> {
                    float mScrollY = v.getScrollY();
                    int maxHeadHeight = DensityUtils.dp(174);
                    int miniHeadHeight = DensityUtils.dp(100);
                    // With 174 dp and 100 dp the collapse range is 74 dp. The large header fades
                    // out over the first 70 percent of it, about 51.8 dp. The small header stays
                    // hidden until 37 dp, then fades in to fully shown at 74 dp. The head shrinks
                    // one-for-one with scrolling down to 100 dp. At a scroll of 55.5 dp: large
                    // header alpha 0, small header alpha (55.5 - 37) / 37 = 0.5, height 174 - 55.5
                    // = 118.5 dp.
                    int differenceHeight = maxHeadHeight - miniHeadHeight;
                    float headAlphaRate = 0.7f;

                    // 计算头部标题透明度
                    float headerAlpha = 1 - Math.min(1, mScrollY / (differenceHeight * headAlphaRate));

                    // 计算按钮透明度
                    float headBackAlpha;
                    if (mScrollY <= differenceHeight / 2f) {
                        headBackAlpha = 0;
                    } else if (mScrollY < differenceHeight) {
                        headBackAlpha = Math.min((mScrollY - differenceHeight / 2f) / (differenceHeight / 2f), 1);
                    } else {
                        headBackAlpha = 1;
                    }

                    // 调整头部高度
                    int headHeight;
                    if (mScrollY <= 0) {
                        headHeight = maxHeadHeight;
                    } else if (mScrollY <= differenceHeight) {
                        headHeight = (int) (maxHeadHeight - mScrollY);
                    } else {
                        headHeight = miniHeadHeight;
                    }

                    // 应用动画效果
                    binding.layoutStatus.setAlpha(headerAlpha);
                    binding.layoutStatusSmall.setAlpha(headBackAlpha);

                    ViewGroup.LayoutParams mLayoutParams = binding.layoutHead.getLayoutParams();
                    mLayoutParams.height = headHeight;
                    binding.layoutHead.setLayoutParams(mLayoutParams);
                });

        BottomSheetBehavior<View> behavior =
                BottomSheetBehavior.from(binding.bottomSheet);
        binding.layoutPull.setOnClickListener(v -> {
            // Any state other than expanded, such as collapsed or mid-drag, expands the sheet, so
            // a tap while it is settling still opens it.
            if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    /**
     * 绑定状态观察者
     */
    private void bindObservers() {
        // 当前温度：更新文本
        currentTemp.observe()
                .to(bindLifecycle())
                .subscribe(temp -> binding.textCurrentTempSmall.setText(String.valueOf(temp)));

        // 当前温度对应背景颜色
        currentTemp.observe()
                .map(temq -> {
                    // Upper bounds are inclusive: 15.0 takes the first colour, 20.5 the second,
                    // and 26.1 falls through to the third.
                    if (temq <= 15) {
                        return Color.parseColor("#3444d1");
                    } else if (temq <= 26) {
                        return Color.parseColor("#7affbb");
                    }
                    return Color.parseColor("#ff8787");
                })
                .to(bindLifecycle())
                .subscribe(color -> binding.viewTempTip.setBackgroundColor(color));

        // 待发送温度：更新文本
        pendingTemp.observe()
                .filter(Optional::isPresent)
                .map(opt -> opt.map(String::valueOf).orElse(""))
                .to(bindLifecycle())
                .subscribe(temp -> {
                    binding.textTargetTemp.setText(temp);
                    binding.textTargetTempSmall.setText(temp);
                });

        // 实际设置温度
        tempSet.observe()
                .map(String::valueOf)
                .filter(i -> !pendingTemp.getValue().isPresent())
                .to(bindLifecycle())
                .subscribe(temp -> {
                    binding.textTargetTemp.setText(temp);
                    binding.textTargetTempSmall.setText(temp);
                });

        // 快捷模式：更新图标与文本
        shortcut.observe()
                .map(mode -> FastMode.fromValue(mode).getIconRes())
                .to(bindLifecycle())
                .subscribe(resId -> {
                    binding.imageMode.setImageResource(resId);
                    binding.imageModeSmall.setImageResource(resId);
                });
        shortcut.observe()
                .map(mode -> FastMode.labelOf(FastMode.fromValue(mode)))
                .to(bindLifecycle())
                .subscribe(text -> {
                    binding.textMode.setText(text);
                    binding.textModeSmall.setText(text);
                });

        // 电源状态：更新顶部卡片背景色（带动画）
        power.observe()
                .map(value -> value ? Color.parseColor("#ffc45e") :
                        getResources().getColor(R.color.device_off_background_color))
                .distinctUntilChanged()
                .to(bindLifecycle())
                .subscribe(color -> {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(
                            binding.layoutHeadBackground, "alpha", 1f, 0.7f, 1f);
                    animator.setDuration(1000);
                    animator.setRepeatMode(ObjectAnimator.REVERSE);
                    animator.setRepeatCount(0);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();

                    // The colour swap is timed at 500 ms, the midpoint where the 1000 ms animation
                    // is at its 0.7 low. The animator keeps running afterwards and drives alpha
                    // back to 1.
                    new Handler().postDelayed(() -> runOnUiThread(() -> {
                        binding.layoutHeadBackground.setCardBackgroundColor(color);
                        binding.layoutHeadBackground.setAlpha(0.7f);
                    }), 500);
                });

        // 电源按钮：更新选中状态
        power.observe()
                .to(bindLifecycle())
                .subscribe(value -> binding.buttonPower.setSelected(value));

        // 减少按钮：根据电源、最小温度、当前温度判断是否可交互
        Observable.combineLatest(
                power.observe(),
                minTemp.observe(),
                tempSet.observe(),
                (p, min, current) -> p && current > min).to(bindLifecycle()).subscribe(enable -> {
            binding.buttonReduce.setEnabled(enable);
            binding.buttonReduce.setSelected(enable);
        });

        // 增加按钮：根据电源、当前温度判断是否可交互（上限 35 度）
        Observable.combineLatest(
                power.observe(),
                tempSet.observe(),
                (p, current) -> p && current < 35).to(bindLifecycle()).subscribe(enable -> {
            binding.buttonAdd.setEnabled(enable);
            binding.buttonAdd.setSelected(enable);
        });

        // 童锁按钮：更新选中状态
        keyLock.observe()
                .to(bindLifecycle())
                .subscribe(value -> binding.buttonLock.setSelected(value));

        // 模式按钮：根据电源控制可用状态与选中
        power.observe()
                .to(bindLifecycle())
                .subscribe(value -> {
                    binding.buttonMode.setEnabled(value);
                    binding.buttonMode.setSelected(value);
                });

        // 定时器按钮：更新选中状态
        timerConf.observe()
                .to(bindLifecycle())
                .subscribe(value -> binding.buttonTimer.setSelected(value));

        // 状态栏：合并各项状态并拼接展示文案
        Observable.combineLatest(
                power.observe(),
                keyLock.observe(),
                timerConf.observe(),
                delayShutdown.observe(),
                advanceConf.observe(),
                heating.observe(),
                (p, lock, timer, delay, advance, heat) -> {
                    List<String> list = new ArrayList<>();
                    if (!p) {
                        list.add(getString(R.string.text_close_power));
                    }
                    if (lock) {
                        list.add(getString(R.string.text_child_lock2));
                    }
                    if (p) {
                        if (timer) {
                            list.add(getString(R.string.menu_timer));
                        }
                        if (delay > 0) {
                            list.add(getString(R.string.text_delayed));
                        }
                        if (advance) {
                            list.add(getString(R.string.text_advance));
                        }
                        if (heat) {
                            list.add(getString(R.string.text_heating_2));
                        }
                    }
                    return TextUtils.join(" | ", list);
                }).to(bindLifecycle()).subscribe(text -> binding.textStatus.setText(text));
    }

    /**
     * 绑定所有的按钮监听事件
     */
    @SuppressLint("CheckResult")
    private void bindListeners() {
        // 电源按钮点击
        binding.buttonPower.setOnClickListener(this::togglePower);

        // 锁按钮点击
        binding.buttonLock.setOnClickListener(this::toggleKeyLock);

        // 模式按钮点击
        binding.buttonMode.setOnClickListener(this::showShortcutDialog);

        // 定时器按钮点击
        binding.buttonTimer.setOnClickListener(this::onTimerClicked);

        // 减少温度按钮点击（防抖处理，延迟1s后发送命令设置温度）
        ViewObservables.clicks(binding.buttonReduce)
                .doOnNext(ignored -> {
                    // 计算减少后的温度
                    int currTemp2 = pendingTemp.getValue().orElse(tempSet.getValue());
                    int newTemp2 = currTemp2 - 1;
                    // 限制到最小值
                    newTemp2 = Math.max(minTemp.getValue(), newTemp2);
                    // 更新待发送温度
                    pendingTemp.setValue(Optional.of(newTemp2));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(this.bindLifecycle())
                .subscribe(ignored -> {
                    // -1 marks that nothing is pending, for example when a later emission finds
                    // the value already cleared.
                    int currTemp = pendingTemp.getValue().orElse(-1);
                    // 没有待发送温度时不处理
                    if (currTemp == -1) {
                        return;
                    }
                    int newTemp = pendingTemp.getValue().get();
                    // Going through sendSettings means high-order mode shows a confirmation first.
                    // pendingTemp is cleared right after the call whether or not the user
                    // confirms.
                    sendSettings(
                            JsonUtils.newObjectNode()
                                    .put("temp_set", newTemp)
                                    .put("shortcut", 0)
                    );
                    pendingTemp.setValue(Optional.empty());
                });

        // 增加温度按钮点击（防抖处理，延迟1s后发送命令设置温度）
        ViewObservables.clicks(binding.buttonAdd)
                .doOnNext(ignored -> {
                    // 计算增加后的温度
                    int currTemp2 = pendingTemp.getValue().orElse(tempSet.getValue());
                    int newTemp2 = currTemp2 + 1;
                    // 限制到最大值
                    newTemp2 = Math.min(tempMax, newTemp2);
                    // 更新待发送温度
                    pendingTemp.setValue(Optional.of(newTemp2));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(this.bindLifecycle())
                .subscribe(ignored -> {
                    int currTemp = pendingTemp.getValue().orElse(-1);
                    // 没有待发送温度时不处理
                    if (currTemp == -1) {
                        return;
                    }
                    int newTemp = pendingTemp.getValue().get();
                    sendSettings(
                            JsonUtils.newObjectNode()
                                    .put("temp_set", newTemp)
                                    .put("shortcut", 0)
                    );
                    pendingTemp.setValue(Optional.empty());
                }, Throwable::printStackTrace);
    }

    /**
     * 显示更多设置菜单弹窗
     */
    private void showMoreMenu() {
        ThermostatPopupMenuBinding b = ThermostatPopupMenuBinding.inflate(LayoutInflater.from(this));
        AppBottomSheetDialog dialog = new AppBottomSheetDialog(this);
        dialog.setContentView(b.getRoot());
        dialog.show();
        // The environment-data entry is shown only on pro devices; the delayed-shutdown entry is
        // always shown.
        b.textEnvironmentData.setVisibility(isProVersion ? View.VISIBLE : View.GONE);
        b.textDelayShutdown.setVisibility(View.VISIBLE);

        b.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });
        b.textEnvironmentData.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityDeviceEnvironmentalDataStatistics.class);
            intent.putExtra("device", device);
            intent.putExtra("support_tvoc", true);
            intent.putExtra("support_temp", true);
            intent.putExtra("support_hum", true);
            intent.putExtra("support_co2", true);
            intent.putExtra("show_tvoc_data_introduction", true);
            startActivity(intent);
            dialog.dismiss();
        });
        b.textEnergyData.setOnClickListener(v -> {
            // Opens the heat-time data screen for this device.
            Intent intent = new Intent(getActivity2(), ActivityDeviceThermostatKP01C1630HeatTimerData.class);
            intent.putExtra("device", device);
            startActivity(intent);
            dialog.dismiss();
        });
        b.textDelayShutdown.setOnClickListener(v -> {
            showDelayDialog();
            dialog.dismiss();
        });
        b.textTimer.setOnClickListener(v -> {
            openTimerSettings();
            dialog.dismiss();
        });
        b.textHighOrder.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity2(), ActivityDeviceThermostatHighOrderMode.class);
            intent.putExtra("device", device);
            intent.putExtra("temp_min", minTemp.getValue());
            intent.putExtra("temp_max", tempMax);
            startActivity(intent);
            dialog.dismiss();
        });
        b.textParamSet.setOnClickListener(v -> {
            // adj and tolr are read from the last status, each defaulting to 0 when missing.
            ArrayNode arrayNode = JsonUtils.newArrayNode();
            arrayNode.add(lastStatus.path("adj").asInt(0));
            arrayNode.add(lastStatus.path("tolr").asInt(0));

            Intent intent = new Intent(getActivity2(), ActivityDeviceParamSetting.class);
            intent.putExtra("device", device);
            // Index 0 is adj and index 1 is tolr. onParamSettingResult unpacks them in the same
            // order.
            intent.putExtra("bg_cfg", arrayNode.toString());
            intent.putExtra("sleep_timer", lastStatus.path("sleep_cl_t").asInt(0));
            // The bl_on, bl_off and temp_always_show extras are added only when is_XY_devB is
            // false or missing. mcu_relay_work below is added only when it is true and the field
            // exists.
            if (!lastStatus.path("is_XY_devB").asBoolean(false)) {
                intent.putExtra("bl_on", lastStatus.path("bl_on").asInt(0));
                intent.putExtra("bl_off", lastStatus.path("bl_off").asInt(0));
                intent.putExtra("temp_always_show", lastStatus.path("temp_always_show").asBoolean(false));
            }
            // Optional fields are forwarded only when the last status contains them, so the
            // settings screen can tell absent values from zeros.
            if (lastStatus.has("temp_set_min")) {
                intent.putExtra("temp_set_min", minTemp.getValue());
            }
            if (lastStatus.has("kj_mode_temp_SM")) {
                intent.putExtra("kj_mode_temp_SM", lastStatus.path("kj_mode_temp_SM").asInt(0));
            }
            if (lastStatus.has("kj_mode_temp_ET")) {
                intent.putExtra("kj_mode_temp_ET", lastStatus.path("kj_mode_temp_ET").asInt(0));
            }
            if (lastStatus.has("kj_mode_temp_SS")) {
                intent.putExtra("kj_mode_temp_SS", lastStatus.path("kj_mode_temp_SS").asInt(0));
            }
            if (lastStatus.has("kj_mode_temp_QL")) {
                intent.putExtra("kj_mode_temp_QL", lastStatus.path("kj_mode_temp_QL").asInt(0));
            }
            if (lastStatus.has("kj_mode_temp_LJ")) {
                intent.putExtra("kj_mode_temp_LJ", lastStatus.path("kj_mode_temp_LJ").asInt(0));
            }
            if (lastStatus.path("is_XY_devB").asBoolean(false) && lastStatus.has("mcu_relay_work")) {
                intent.putExtra("mcu_relay_work", lastStatus.path("mcu_relay_work").asInt(2));
            }
            // Launched through paramSettingLauncher so the edited values come back to
            // onParamSettingResult.
            paramSettingLauncher.launch(intent);
            dialog.dismiss();
        });
        b.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 更新图表图例项
     */
    private void updateLegend(JsonNode payload) {
        // Order is TVOC, T, ECO2, H. A pro payload holding temp and hum gives ["T","H"]; a non-pro
        // payload can give at most ["T"].
        List<String> list = new ArrayList<>();
        if (isProVersion && payload.has("tvoc")) {
            list.add("TVOC");
        }
        if (payload.has("temp")) {
            list.add("T");
        }
        if (isProVersion && payload.has("co2")) {
            list.add("ECO2");
        }
        if (isProVersion && payload.has("hum")) {
            list.add("H");
        }
        legendItems.setValue(list);
    }

    /**
     * 加载图表数据与图例
     */
    @SuppressLint("CheckResult")
    private void loadChart(String[] filterNames) {
        // Always requests today's data. Calendar.MONTH is zero-based, hence the +1.
        Calendar calendar = Calendar.getInstance();
        DeviceStatsApi.getOtherInfoByDate(
                        device.id,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        null,
                        filterNames)
                .map(payload -> {
                    JsonNode arrayY = payload.path("y");
                    ArrayNode arrayX = payload.path("x").isArray() ? (ArrayNode) payload.path("x") : null;
                    // A reply without a y node or without an x array yields no charts rather than
                    // failing.
                    if (arrayY.isMissingNode() || arrayX == null) {
                        return new ArrayList<ChartBaseAdapter.ChartItem>();
                    }

                    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

                    List<ChartBaseAdapter.ChartItem> charts = new ArrayList<>();
                    for (int i = 0; i < arrayY.size(); i++) {
                        JsonNode axisItem = arrayY.get(i);

                        // Each y entry is resolved to a SensorType by its key and the device type.
                        // Entries resolving to the EmptyMetric sensor are skipped, and the matched
                        // type's value key picks the data array.
                        String itemKey = axisItem.path("key").asText();
                        SensorType sensorType = SensorRegistry.findByNameAndType(itemKey, device.type);
                        if (sensorType == SensorRegistry.getByClass(EmptyMetric.class)) {
                            continue;
                        }

                        String valueKey = sensorType.getValueKey();
                        JsonNode array = axisItem.path(valueKey);

                        List<Entry> values = new ArrayList<>();
                        // Only hours 0 through the current hour are plotted, inclusive: at 14:20
                        // that is 15 points.
                        for (int x = 0; x <= hour; x++) {
                            double value = array.get(x).asDouble(0);
                            values.add(new Entry(x, (float) value));
                        }
                        List<ILineDataSet> lines = new ArrayList<>();
                        LineDataSet lineDataSet = new LineDataSet(values, "");
                        lineDataSet.setColor(getResources().getColor(R.color.theme_color_primary));
                        lineDataSet.setCircleColor(lineDataSet.getColor());
                        lineDataSet.setDrawCircleHole(false);
                        lineDataSet.setCircleRadius(2f);
                        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        lineDataSet.setDrawValues(false);
                        lines.add(lineDataSet);
                        // Each sensor gets its own ChartItem holding a single line, sharing the
                        // same x axis node.
                        charts.add(new ChartBaseAdapter.ChartItem(sensorType, arrayX, new java.util.ArrayList<>(lines)));
                    }
                    return charts;

                })
                .to(this.bindDestroy())
                .subscribe(list -> {
                    // Devices of any type other than 96 show only the sensor charts, with values
                    // from lastStatus and no heat_time field.
                    if (device.type != 96) {
                        chartAdapter.setNewData(list);
                        chartAdapter.setValues(lastStatus);
                    } else {
                        DeviceStatsApi.getDeviceTurnInfo(device.id, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                                        calendar.get(Calendar.DAY_OF_MONTH), -1, -1)
                                .doOnSubscribe(disposable -> showProgress())
                                .doFinally(this::dismissProgress)
                                .to(bindLifecycle())
                                .subscribe(payload -> {
                                    // 读取X
                                    ArrayNode arrayX = (ArrayNode) payload.path("x");
                                    JsonNode low = payload.path("y").path("low");
                                    List<ILineDataSet> dataSets = new ArrayList<>();

                                    // copyLow becomes a running total up to the current hour. With
                                    // low values [0.5, 1, 0, 2] at hour 2, entries 0 to 2 become
                                    // 0.5, 1.5, 1.5; later entries keep their raw values but are
                                    // not plotted.
                                    ArrayNode copyLow = low.deepCopy();
                                    ArrayList<Double> heatTimeList = new ArrayList<>();
                                    low.elements().forEachRemaining(jsonNode -> {
                                        heatTimeList.add(jsonNode.asDouble(0));
                                    });
                                    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

                                    for (int i = 0; i <= hour; i++) {
                                        double reduce = heatTimeList.stream().limit(i + 1).reduce(0d, Double::sum);
                                        copyLow.set(i, JsonUtils.toTree(reduce));
                                    }

                                    ArrayList<Entry> valuesLow = new ArrayList<>();
                                    for (int x = 0; x <= hour; x++) {
                                        float value = Float.parseFloat(copyLow.path(x).asText());
                                        valuesLow.add(new Entry(x, value));
                                    }

                                    LineDataSet lineDataSetLow = new LineDataSet(valuesLow, getString(R.string.low_speed));
                                    lineDataSetLow.setColor(getResources().getColor(R.color.theme_color_primary));
                                    lineDataSetLow.setCircleColor(lineDataSetLow.getColor());
                                    lineDataSetLow.setDrawCircleHole(false);
                                    lineDataSetLow.setCircleRadius(2f);
                                    lineDataSetLow.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                    lineDataSetLow.setDrawValues(false);
                                    dataSets.add(lineDataSetLow);

                                    list.add(new ChartBaseAdapter.ChartItem(SensorRegistry.getByClass(HeatTimeType.class), arrayX, new java.util.ArrayList<>(dataSets)));
                                    // heatTime sums every hourly value, not only those up to the
                                    // current hour. With the example above it is 3.5.
                                    heatTime = heatTimeList.stream().reduce(0d, Double::sum);
                                    ObjectNode objectNode = lastStatus.deepCopy();
                                    objectNode.put("heat_time", heatTime);
                                    // The heat-time chart is appended after the sensor charts, and
                                    // the values include heat_time so the adapter can show the
                                    // daily total.
                                    chartAdapter.setNewData(list);
                                    chartAdapter.setValues(objectNode);
                                }, error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));
                    }
                }, error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));
    }

    /**
     * 切换电源（携带交互提示）
     */
    private void togglePower(View v) {
        // Toggles against the last received status rather than the power holder; a missing k_close
        // counts as off, so the command turns the device on.
        boolean k_close = lastStatus.path("k_close").asBoolean(true);
        sendSettings(JsonUtils.newObjectNode().put("k_close", !k_close));
    }

    /**
     * 切换童锁状态
     */
    private void toggleKeyLock(View v) {
        boolean isKeyLock = lastStatus.path("is_key_lock").asBoolean(false);
        // Sent with sendCommand, so unlike power this toggle skips the high-order confirmation.
        sendCommand(JsonUtils.newObjectNode().put("is_key_lock", !isKeyLock));
    }

    /**
     * 显示快捷模式选择弹窗
     */
    private void showShortcutDialog(View v) {
        // 弹窗视图绑定
        FastModeBinding2 b = FastModeBinding2.inflate(LayoutInflater.from(this));
        AppBottomSheetDialog dialog = new AppBottomSheetDialog(this);
        dialog.setContentView(b.getRoot());
        // Peek height 0 for this bottom sheet.
        dialog.setPeekHeight(0);
        dialog.show();

        // 离家模式按钮点击
        b.leaveHomeButton.setOnClickListener(view -> {
            // Each mode button sends only its shortcut code. There is no Manual button here;
            // Manual, code 0, is set by the temperature buttons.
            sendSettings(JsonUtils.newObjectNode().put("shortcut", FastMode.Out.code));
            dialog.dismiss();
        });
        // 睡眠模式按钮点击
        b.sleepButton.setOnClickListener(view -> {
            sendSettings(JsonUtils.newObjectNode().put("shortcut", FastMode.Sleep.code));
            dialog.dismiss();
        });
        // 儿童模式按钮点击
        b.childButton.setOnClickListener(view -> {
            sendSettings(JsonUtils.newObjectNode().put("shortcut", FastMode.Children.code));
            dialog.dismiss();
        });
        // 舒适模式按钮点击
        b.comfortableButton.setOnClickListener(view -> {
            sendSettings(JsonUtils.newObjectNode().put("shortcut", FastMode.Comfortable.code));
            dialog.dismiss();
        });
        // 强劲模式按钮点击
        b.strongButton.setOnClickListener(view -> {
            sendSettings(JsonUtils.newObjectNode().put("shortcut", FastMode.Strong.code));
            dialog.dismiss();
        });
    }

    /**
     * 点击定时按钮触发
     */
    private void onTimerClicked(View v) {
        // Shared with the Timer entry of the more menu.
        openTimerSettings();
    }

    /**
     * 跳转定时设置页
     */
    private void openTimerSettings() {
        Intent intent = new Intent();
        intent.setClass(getActivity2(), ActivityDeviceTimerV2.class);
        intent.putExtra("device", device);
        intent.putExtra("temp_min", minTemp.getValue());
        intent.putExtra("temp_max", tempMax);
        startActivity(intent);
    }

    /**
     * Absolute shutdown time in epoch seconds, or 0 to cancel. It is reset each time the dialog
     * opens, so pressing OK without moving the picker sends a cancel.
     */
    public long delaySeconds;

    private void showDelayDialog() {
        NumberPickerDialogBinding binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        AppBottomSheetDialog dialog = new AppBottomSheetDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        delaySeconds = 0;

        binding.textTips.setVisibility(View.VISIBLE);
        binding.numberPicker.setMinValue(0);
        // The picker spans 0 to 8 hours, with 0 meaning cancel.
        binding.numberPicker.setMaxValue(8);
        binding.numberPicker.setValue(0);
        binding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.disableInput(binding.numberPicker);
        binding.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            }
            // Values below 2 pick the singular plural form; the value itself is still passed as
            // the format argument.
            return getResources().getQuantityString(R.plurals.text_hour, value < 2 ? 1 : value, value);
        });
        binding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                binding.textAction.setText("");
                delaySeconds = 0;
            } else {
                // The target is now plus the chosen hours, so it may fall on the next day: at
                // 22:40, picking 3 shows 01:40 and stores the epoch seconds of that moment.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR_OF_DAY, newVal);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                binding.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
                delaySeconds = calendar.getTimeInMillis() / 1000;
            }
        });

        binding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        binding.buttonOk.setOnClickListener(v -> {
            // Sent with sendCommand, bypassing the high-order confirmation that sendSettings would
            // show.
            sendCommand(JsonUtils.newObjectNode().put("delay_shutdown", delaySeconds));
            dialog.dismiss();
        });
    }

    /**
     * Codes 0 to 5 are the shortcut values exchanged with the device. Labels are resolved once,
     * when the enum class first loads, so they keep the language active at that time.
     */
    public enum FastMode {
        Manual(0, App.getApp().getString(R.string.mode_sport_manual), R.drawable.v4_device_fast_mode_icon_manual),
        Sleep(1, App.getApp().getString(R.string.button_sleep), R.drawable.v4_device_fast_mode_icon_sleep),
        Children(2, App.getApp().getString(R.string.text_kp5c1_fast_mode_children), R.drawable.v4_device_fast_mode_icon_child),
        Comfortable(3, App.getApp().getString(R.string.text_comfortable), R.drawable.v4_device_fast_mode_icon_comfortable),
        Strong(4, App.getApp().getString(R.string.text_strong), R.drawable.v4_device_fast_mode_icon_strong),
        Out(5, App.getApp().getString(R.string.text_leave_home), R.drawable.v4_device_fast_mode_icon_out);

        public final int code;
        public final String label;
        public final int iconRes;

        FastMode(int code, String label, int iconRes) {
            this.code = code;
            this.label = label;
            this.iconRes = iconRes;
        }

        /**
         * Returns a fresh array each call, in declaration order.
         */
        public static FastMode[] all() {
            return new FastMode[]{Manual, Sleep, Children, Comfortable, Strong, Out};
        }

        public static String labelOf(FastMode mode) {
            return mode.label;
        }

        /**
         * Linear search by code. Any unmatched value, such as 9, is logged and mapped to Manual so
         * callers always get a constant.
         */
        public static FastMode fromValue(int value) {
            for (FastMode m : FastMode.values()) {
                if (m.code == value) return m;
            }
            DebugLog.error("快捷模式状态错误");
            return Manual;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    /**
     * 应用按钮着色（选中/禁用/默认）
     */
    private void applyButtonTint() {
        // The first matching state wins, so the disabled colour overrides selected. An enabled,
        // selected button takes the second colour, and an enabled, unselected one takes black.
        ColorStateList tint = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_selected}
                },
                new int[]{
                        getResources().getColor(R.color.device_button_color_disable),
                        Color.parseColor("#f5b84f"),
                        Color.parseColor("#000000")
                }
        );

        binding.buttonLock.setImageTintList(tint);
        binding.buttonReduce.setImageTintList(tint);
        binding.buttonAdd.setImageTintList(tint);
        binding.buttonPower.setImageTintList(tint);
        binding.buttonMode.setImageTintList(tint);
        binding.buttonTimer.setImageTintList(tint);
    }

    /**
     * 发送设置：如果处于高阶模式则询问是否中断
     */
    private void sendSettings(ObjectNode settingsCommand) {
        // Reads the flag from the last received status. When it is on, choosing No drops the
        // command entirely; only Yes sends it.
        boolean isAdvanced = lastStatus.path("is_advce_conf_on").asBoolean(false);
        if (isAdvanced) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.text_interrupt_high_order_mode_tips)
                    .setNegativeButton(getString(R.string.text_no), null)
                    .setPositiveButton(getString(R.string.text_yes), (dialog, which) -> {
                        sendCommand(settingsCommand);
                    })
                    .show();
        } else {
            sendCommand(settingsCommand);
        }
    }

    /**
     * 启动子页面返回后的设置下发
     */
    private void onParamSettingResult(ActivityResult result) {
        // Cancelled results and results without data are ignored.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Intent data = result.getData();
        String paramData = data.getStringExtra("param_data");
        boolean hasTimezone = data.hasExtra("timezone");

        // When a timezone comes back, the parameters are sent only after the timezone call
        // succeeds. If it fails, a toast is shown and the parameters are not sent.
        if (hasTimezone) {
            int timezone = data.getIntExtra("timezone", 0);
            DeviceStatsApi.setDeviceTimezone(device.id, timezone, 0)
                    .to(bindUntilDestroy())
                    .subscribe(timezoneResp -> {
                                if (!TextUtils.isEmpty(paramData)) {
                                    try {
                                        //加转换
                                        ObjectNode objectNode = JsonUtils.parse(paramData).deepCopy();
                                        JsonNode bgCfg = objectNode.get("bg_cfg");
                                        if (bgCfg != null) {
                                            objectNode.remove("bg_cfg");
                                            objectNode.put("adj", bgCfg.path(0).asInt(0));
                                            objectNode.put("tolr", bgCfg.path(1).asInt(0));
                                        }
                                        sendCommand(objectNode);
                                    } catch (JsonProcessingException e) {
                                        e.printStackTrace();
                                    }
                                }
                            },
                            error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()));
        } else {
            // Without a timezone, the same conversion runs and the command is sent at once.
            if (!TextUtils.isEmpty(paramData)) {
                try {
                    //加转换
                    ObjectNode objectNode = JsonUtils.parse(paramData).deepCopy();
                    JsonNode bgCfg = objectNode.get("bg_cfg");
                    if (bgCfg != null) {
                        objectNode.remove("bg_cfg");
                        objectNode.put("adj", bgCfg.path(0).asInt(0));
                        objectNode.put("tolr", bgCfg.path(1).asInt(0));
                    }
                    sendCommand(objectNode);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
