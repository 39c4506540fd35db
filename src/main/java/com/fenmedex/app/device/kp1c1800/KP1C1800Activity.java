/*
 * Drives the control screen of a thermostat whose status arrives as JSON and whose commands leave
 * as JSON through the inherited sendCommand. onStatusUpdated copies each status field into a
 * StateHolder, and bindObservers subscribes views to those holders, so the screen is redrawn from
 * state and never written directly by the handlers. The click handlers, dialogs and the settings
 * result each build a small ObjectNode and send it. The screen does not change its own state; it
 * waits for the next status report. On every resume, loadChartData chains two statistics requests
 * and fills the chart list. The heating and run totals it computes are stored in heatTime and
 * runTime, and every later status update adds them back to the adapter values. onCreate must
 * inflate the binding before anything touches views, and initChartList must create the adapter
 * before onStatusUpdated can run.
 */
package com.fenmedex.app.device.kp1c1800;

import com.fenmedex.app.device.kp1c1850.KP1C1850EnergyDataStatisticsActivity;
import app.api.DeviceStatsApi;

import app.metric.SensorRegistry;
import app.metric.HumidityType;
import app.metric.SensorType;
import app.metric.TvocMetric;
import app.metric.OutdoorTemperatureMetric;
import app.metric.RunTimeMetric;

import activity.BaseDeviceActivity;

import app.binding.ViewPopMenuDeviceKp1c1800Binding;
import app.binding.NumberPickerDialogBinding;
import app.binding.ThermostatPanelBinding;
import app.binding.FastModeBinding2;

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
import android.view.Window;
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
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.activity.timerV2.ActivityDeviceTimerV2;
import com.fenmedex.app.adapter.ChartBaseAdapter;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.ActivityDeviceEnvironmentalDataStatistics;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatHighOrderMode;

import app.device.ui2.DeviceSwitchFragment;
import app.device.ui2.DeviceRelationsFragment;
import app.device.ui2.DeviceDetailFragment;
import log.DebugLog;
import app.rx.view.ViewObservables;
import util.DensityUtils;
import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

/**
 * Holds the device state as observable StateHolders. Views read from these holders, and network
 * replies write into them, so a field set here is redrawn by whichever bindObservers subscription
 * watches it.
 */
public class KP1C1800Activity extends BaseDeviceActivity {

    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Double> tempSet = StateHolder.of(0.);
    public final StateHolder<Double> tempCurrent = StateHolder.of(0.);
    public final StateHolder<Boolean> heating = StateHolder.of(false);
    public final StateHolder<Boolean> childLock = StateHolder.of(false);
    public final StateHolder<Boolean> antifreezing = StateHolder.of(false);
    public final StateHolder<Boolean> timerConfigured = StateHolder.of(false);
    /**
     * Starts at -1 and only turns into a real value after the first status, where a missing
     * delay_shutdown reads as 0. The status line counts a delay only when this is above 0.
     */
    public final StateHolder<Integer> delayShutdown = StateHolder.of(-1);
    public final StateHolder<Boolean> advanceConfigured = StateHolder.of(false);
    /**
     * An adjustment made with the plus or minus buttons but not yet sent. While it holds a value,
     * the big and small target texts show it, and tempSet changes are kept off those texts. Both
     * the add and reduce streams read and clear it, so they share one pending target.
     */
    public final StateHolder<Optional<Double>> pendingTemp = StateHolder.of(Optional.empty());
    public final StateHolder<Integer> keyPress = StateHolder.of(0);
    public final StateHolder<Integer> shortcut = StateHolder.of(0);

    /**
     * These bounds clamp the plus and minus steps and decide when those buttons are enabled. The
     * timer and high-order screens receive the same 35 and 5 as separate literals, so a change
     * here does not reach them.
     */
    public final int maxTemp = 35;
    public final int minTemp = 5;
    /**
     * These are the day's totals of the run and heating series, set by loadChartData.
     * onStatusUpdated copies them into every status node it gives the adapter, so they stay
     * visible between chart reloads.
     */
    public double runTime = 0;
    public double heatTime = 0;

    public ThermostatPanelBinding binding;
    public ChartBaseAdapter adapter;
    /**
     * Epoch seconds for the delayed shutdown picked in showDelayDialog, or 0 for no delay. It is a
     * field so that the picker listener and the OK button share it, and it is reset each time the
     * dialog opens.
     */
    public long delayShutdownTime;
    /**
     * A copy of lastStatus with heat_time and run_time added. It is built inside the chart
     * pipeline and applied to the adapter after the new chart items are set.
     */
    public ObjectNode statusNode;

    /**
     * Registered while the field initializes, because AndroidX requires launchers to be registered
     * before the activity reaches STARTED. Results from the parameter screen arrive in
     * onSettingsResult.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    KP1C1800Activity.this::onSettingsResult);

    /**
     * 是否具有本地局域网控制能力
     */
    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: every later call touches binding, and initChartList creates the adapter
        // that onStatusUpdated writes to.
        super.onCreate(savedInstanceState);
        binding = ThermostatPanelBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        applyButtonTint();
        bindObservers();
        bindControls();
        initChartList();
    }

    /**
     * 创建并显示右上功能菜单。
     *
     * @param menu 右上角功能菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //设备功能菜单
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 这个方法在每次activity接收到数据更新时被调用。
     *
     * @param json 设备状态数据
     */
    @Override
    public void onStatusUpdated(JsonNode json) {
        // The local holds the negation of k_close. A missing k_close reads as true, so the panel
        // shows the device as off until a status reports k_close false.
        boolean k_close = !json.path("k_close").asBoolean(true);
        powerOn.setValue(k_close);

        // A missing temp_set falls back to 5.0, the same value as minTemp, so the minus button
        // starts out disabled.
        double temp_set = json.path("temp_set").asDouble(5.0);
        tempSet.setValue(temp_set);

        double temp = json.path("temp").asDouble(0.0);
        tempCurrent.setValue(temp);

        boolean is_heat = json.path("is_heat").asBoolean(false);
        heating.setValue(is_heat);

        boolean child_lock = json.path("child_lock").asBoolean(false);
        childLock.setValue(child_lock);

        boolean is_antifing = json.path("is_antifing").asBoolean(false);
        antifreezing.setValue(is_antifing);

        boolean timer_conf = json.path("timer_conf").asBoolean(false);
        timerConfigured.setValue(timer_conf);

        boolean is_advce_conf_on = json.path("is_advce_conf_on").asBoolean(false);
        advanceConfigured.setValue(is_advce_conf_on);

        int delay_shutdown = json.path("delay_shutdown").asInt(0);
        delayShutdown.setValue(delay_shutdown);

        // asInt() with no argument gives 0 for a missing key, and 0 hides the fire icon and leaves
        // the fire entry out of the status line.
        int key_P = json.path("key_P").asInt();
        keyPress.setValue(key_P);

        int st = json.path("shortcut").asInt();
        shortcut.setValue(st);

        // The copy keeps the added heat_time and run_time keys off the incoming json. The cast
        // assumes the status is a JSON object.
        ObjectNode node = (ObjectNode) json.deepCopy();
        node.put("heat_time", heatTime);
        node.put("run_time", runTime);
        adapter.setValues(node);
    }

    private void bindControls() {
        // Each click moves the pending target down 0.5 from the pending value, or from tempSet if
        // nothing is pending, and stops at minTemp. For example, with tempSet 6.0, three quick
        // clicks give 5.5, 5.0 and then 5.0 again.
        Observable<?> actionReduce = ViewObservables.clicks(binding.buttonReduce)
                .doOnNext(ignored -> {
                    double next = Math.max(minTemp, pendingTemp.getValue().orElse(tempSet.getValue()) - 0.5);
                    pendingTemp.setValue(Optional.of(next));
                });

        // debounce sends only after one second with no further minus clicks, so a burst of clicks
        // becomes a single command carrying the last pending value.
        actionReduce.debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(this.bindUntilDestroy())
                .subscribe(ignored -> {
                    // The add stream may already have sent and cleared the shared pending value.
                    // For example, clicks of minus then plus within a second: minus fires first
                    // and sends the combined value, and when plus fires it finds nothing pending
                    // and returns.
                    if (!pendingTemp.getValue().isPresent()) return;
                    Double target = pendingTemp.getValue().get();
                    // The target goes out as a string, and any manual change also switches the
                    // shortcut mode back to Manual.
                    ObjectNode params = JsonUtils.newObjectNode()
                            .put("temp_set", String.valueOf(target))
                            .put("shortcut", ShortcutMode.Manual.getValue());

                    sendCommand(params);
                    pendingTemp.setValue(Optional.empty());
                });

        Observable<?> actionAdd = ViewObservables.clicks(binding.buttonAdd)
                .doOnNext(ignored -> {
                    // This mirrors the minus stream with a 0.5 step up, capped at maxTemp. For
                    // example, tempSet 20 and three clicks give 20.5, 21.0 and 21.5, and "21.5" is
                    // sent one second after the last click.
                    double next = Math.min(maxTemp, pendingTemp.getValue().orElse(tempSet.getValue()) + 0.5);
                    pendingTemp.setValue(Optional.of(next));
                });

        actionAdd.debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(this.bindUntilDestroy())
                .subscribe(ignored -> {
                    if (!pendingTemp.getValue().isPresent()) return;
                    Double target = pendingTemp.getValue().get();
                    ObjectNode params = JsonUtils.newObjectNode()
                            .put("temp_set", String.valueOf(target))
                            .put("shortcut", ShortcutMode.Manual.getValue());

                    sendCommand(params);
                    pendingTemp.setValue(Optional.empty());
                }, Throwable::printStackTrace);

        binding.buttonPower.setOnClickListener(v -> togglePower());
        binding.buttonLock.setOnClickListener(v -> toggleChildLock());
        binding.buttonMode.setOnClickListener(v -> onShortcutClick());
        binding.buttonTimer.setOnClickListener(v -> openTimer());

        // The pull handle switches the sheet between expanded and collapsed. Any state other than
        // expanded, including one in the middle of a drag, counts as not expanded and expands the
        // sheet.
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(binding.bottomSheet);

        binding.layoutPull.setOnClickListener(v -> {
            int state = behavior.getState();
            if (state != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    private void bindObservers() {
        //目标温度更新
        pendingTemp.observe()
                .filter(Optional::isPresent)
                .map(v -> v.map(String::valueOf).orElse(""))
                .to(bindUntilDestroy())
                .subscribe(temp -> {
                    binding.textTargetTemp.setText(temp);
                    binding.textTargetTempSmall.setText(temp);
                });

        // The filter keeps a device report from overwriting a pending target that is still on
        // screen. Once the pending value is sent and cleared, later tempSet emissions show again.
        tempSet.observe().filter(v -> !pendingTemp.getValue().isPresent())
                .map(String::valueOf)
                .to(bindUntilDestroy())
                .subscribe(temp -> {
                    binding.textTargetTemp.setText(temp);
                    binding.textTargetTempSmall.setText(temp);
                });

        tempCurrent.observe().map(String::valueOf)
                .to(bindUntilDestroy())
                .subscribe(textView -> binding.textCurrentTempSmall.setText(textView));

        //室温提示
        tempCurrent.observe().map(it -> {
            if (it <= 15) {           //<= 15℃ 温度偏低
                return Color.parseColor("#3444d1");
            } else if (it <= 26) {
                return Color.parseColor("#7affbb");
            } else {              // > 26℃ 高温
                return Color.parseColor("#ff8787");
            }
        }).to(bindUntilDestroy())
                .subscribe(binding.viewTempTip::setBackgroundColor);

        // Unknown shortcut numbers fall back to Manual inside fromValue, so the icon and label
        // here always resolve to some mode.
        shortcut.observe()
                .map(it -> ShortcutMode.fromValue(it).getIconRes())
                .to(bindUntilDestroy())
                .subscribe(res -> {
                    binding.imageMode.setImageResource(res);
                    binding.imageModeSmall.setImageResource(res);
                });

        shortcut.observe()
                .map(it -> ShortcutMode.fromValue(it).getLabel())
                .to(bindUntilDestroy())
                .subscribe(label -> {
                    binding.textMode.setText(label);
                    binding.textModeSmall.setText(label);
                });

        keyPress.observe().map(v -> v > 0)
                .to(bindUntilDestroy())
                .subscribe(v -> binding.imageFire.setVisibility(v ? View.VISIBLE : View.GONE));

        //加热图标显示
        heating.observe().to(bindUntilDestroy())
                .subscribe(v -> binding.imageHeat.setVisibility(v ? View.VISIBLE : View.GONE));

        //状态描述更新
        Observable.combineLatest(powerOn.observe(), childLock.observe(), timerConfigured.observe(), delayShutdown.observe(), advanceConfigured.observe(), heating.observe(), keyPress.observe(),
                        (power, locked, timer, delay, advance, heat, fire) -> {
                            List<String> statusList = new ArrayList<>();
                            if (!power) statusList.add(getString(R.string.text_close_power));
                            if (locked) statusList.add(getString(R.string.text_child_lock2));
                            if (power) {
                                if (timer) statusList.add(getString(R.string.menu_timer));
                                if (delay > 0) statusList.add(getString(R.string.text_delayed));
                                if (advance) statusList.add(getString(R.string.text_advance));
                                if (heat) statusList.add(getString(R.string.text_heating_2));
                                if (fire > 0) statusList.add(getString(R.string.text_fire));
                            }
                            return TextUtils.join(" | ", statusList);
                        }).to(bindUntilDestroy())
                .subscribe(label -> binding.textStatus.setText(label));

        // distinctUntilChanged lets the animation run only when the resulting colour actually
        // changes, not on every status that repeats the same power state.
        powerOn.observe().map(on -> {
            if (on) {
                return Color.parseColor("#ffc45e");
            } else {
                return getResources().getColor(R.color.device_off_background_color);
            }
        }).distinctUntilChanged().to(bindUntilDestroy())
                .subscribe(color -> {
                    ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(binding.layoutHeadBackground, "alpha", 1f, 0.7f, 1f).setDuration(1000);
                    fadeAnim.setRepeatMode(ValueAnimator.REVERSE);
                    fadeAnim.setRepeatCount(0);
                    fadeAnim.setInterpolator(new LinearInterpolator());
                    fadeAnim.start();

                    // The colour swap is posted 500 ms later, the midpoint of the 1000 ms
                    // animation, where the animated alpha has dipped to 0.7.
                    new Handler().postDelayed(() -> {
                        runOnUiThread(() -> {
                            binding.layoutHeadBackground.setCardBackgroundColor(color);
                            binding.layoutHeadBackground.setAlpha(0.7f);
                        });
                    }, 500);
                });

        //power
        powerOn.observe().to(bindUntilDestroy())
                .subscribe(powerOn -> binding.buttonPower.setSelected(powerOn));

        //Decrease temp
        Observable.combineLatest(powerOn.observe(), tempSet.observe(), (power, temp) -> power && temp > minTemp)
                .to(bindUntilDestroy())
                .subscribe(enable -> {
                    binding.buttonReduce.setEnabled(enable);
                    binding.buttonReduce.setSelected(enable);
                });

        //Increase temp
        Observable.combineLatest(powerOn.observe(), tempSet.observe(), (power, temp) -> power && temp < maxTemp)
                .to(bindUntilDestroy())
                .subscribe(enable -> {
                    binding.buttonAdd.setEnabled(enable);
                    binding.buttonAdd.setSelected(enable);
                });

        childLock.observe().to(bindUntilDestroy())
                .subscribe(locked -> binding.buttonLock.setSelected(locked));

        powerOn.observe().to(bindUntilDestroy())
                .subscribe(powerOn -> {
                    binding.buttonMode.setEnabled(powerOn);
                    binding.buttonMode.setSelected(powerOn);
                });

        timerConfigured.observe().to(bindUntilDestroy())
                .subscribe(state -> binding.buttonTimer.setSelected(state));
    }

    private void applyButtonTint() {
        // A ColorStateList uses the first row whose states match. A disabled button therefore gets
        // the disabled colour even when it is also selected. Selected and not-selected cover every
        // other case, so the last row works as the fallback.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected}
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.device_button_color_disable),
                Color.parseColor("#f5b84f"),
                Color.parseColor("#000000")
        };
        ColorStateList list = new ColorStateList(states, colors);
        binding.buttonLock.setImageTintList(list);
        binding.buttonReduce.setImageTintList(list);
        binding.buttonAdd.setImageTintList(list);
        binding.buttonPower.setImageTintList(list);
        binding.buttonMode.setImageTintList(list);
        binding.buttonTimer.setImageTintList(list);
    }

    private void onShortcutClick() {
        showFastModeDialog();
    }

    /**
     * powerOn is the negation of k_close, so sending the current on-state as k_close asks for the
     * opposite state. For example, on sends k_close true, which turns the device off. Like the
     * other direct controls, it also resets the shortcut to Manual.
     */
    private void togglePower() {
        boolean isOn = powerOn.getValue();
        ObjectNode params = JsonUtils.newObjectNode()
                .put("k_close", isOn)
                .put("shortcut", ShortcutMode.Manual.getValue());

        sendCommand(params);
    }

    public final void toggleChildLock() {
        boolean isLock = childLock.getValue();
        ObjectNode params = JsonUtils.newObjectNode()
                .put("child_lock", !isLock)
                .put("shortcut", ShortcutMode.Manual.getValue());

        sendCommand(params);
    }

    private void openTimer() {
        openTimerActivity();
    }

    private void onSettingsResult(ActivityResult result) {
        // Only a successful result with data is acted on. The "data" extra is parsed as JSON and
        // sent to the device unchanged. A parse failure is printed and nothing is sent.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            String rawJson = result.getData().getStringExtra("data");
            try {
                ObjectNode node = (ObjectNode) JsonUtils.parse(rawJson).deepCopy();
                sendCommand(node);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every entry dismisses the sheet before opening its screen or dialog, so the sheet is not
     * left behind the next view.
     */
    private void showMoreMenu() {
        ViewPopMenuDeviceKp1c1800Binding popMenu = ViewPopMenuDeviceKp1c1800Binding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(popMenu.getRoot());
        dialog.show();

        //设备信息
        popMenu.buttonDeviceInfo.setOnClickListener(v -> {
            dialog.dismiss();
            openDeviceInfo();
        });

        //参数设置
        popMenu.buttonParamSet.setOnClickListener(v -> {
            dialog.dismiss();
            openParamSet();
        });

        //高级模式
        popMenu.buttonHighOrder.setOnClickListener(v -> {
            dialog.dismiss();
            openHighOrderMode();
        });

        //定时
        popMenu.buttonTimer.setOnClickListener(v -> {
            dialog.dismiss();
            openTimerActivity();
        });

        //延时关机
        popMenu.buttonDelayShutdown.setOnClickListener(v -> {
            dialog.dismiss();
            showDelayDialog();
        });

        //环境数据统计
        popMenu.buttonEnvironmentData.setOnClickListener(v -> {
            dialog.dismiss();
            openEnvironmentStatistics();
        });

        //能耗数据统计
        popMenu.buttonEnergyData.setOnClickListener(v -> {
            dialog.dismiss();
            openEnergyStatistics();
        });

        //设备联动
        popMenu.buttonDeviceRelation.setOnClickListener(v -> {
            dialog.dismiss();
            openDeviceRelations();
        });

        //采暖模式
        popMenu.buttonCnMode.setOnClickListener(v -> {
            dialog.dismiss();
            openHeatingMode();
        });

        //取消
        popMenu.buttonCancel.setOnClickListener(v -> dialog.dismiss());
    }

    private void openEnergyStatistics() {
        Intent intent = new Intent(this, KP1C1850EnergyDataStatisticsActivity.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    public final void openEnvironmentStatistics() {
        Intent intent = new Intent(getActivity2(), ActivityDeviceEnvironmentalDataStatistics.class);
        intent.putExtra("device", device);
        intent.putExtra("support_temp", true);
        intent.putExtra("support_hum", true);
        startActivity(intent);
    }

    public final void openParamSet() {
        Intent intent = new Intent(this, KP1C1800ParamSetActivity.class);
        // antif and active_relay are always put, with 0 and false when the status lacks them. The
        // other four are put only when the status has them, so an absent key leaves no such extra
        // in the intent.
        intent.putExtra("antif", lastStatus.path("antif").asInt());
        intent.putExtra("active_relay", lastStatus.path("active_relay").asBoolean());
        if (lastStatus.has("rf_tolr"))
            intent.putExtra("rf_tolr", lastStatus.path("rf_tolr").asInt());
        if (lastStatus.has("rf_temp_cal"))
            intent.putExtra("rf_temp_cal", lastStatus.path("rf_temp_cal").asInt());
        if (lastStatus.has("temp_delt"))
            intent.putExtra("temp_delt", lastStatus.path("temp_delt").asInt());
        if (lastStatus.has("LD_rever"))
            intent.putExtra("LD_rever", lastStatus.path("LD_rever").asInt());

        // The launcher is used instead of startActivity so the edited parameters return through
        // onSettingsResult.
        settingsLauncher.launch(intent);
    }

    public final void openHighOrderMode() {
        Intent intent = new Intent(getActivity2(), ActivityDeviceThermostatHighOrderMode.class);
        intent.putExtra("device", device);
        intent.putExtra("temp_min", 5);
        intent.putExtra("temp_max", 35);
        startActivity(intent);
    }

    public final void openDeviceRelations() {
        // A missing subset_sn reads as an empty string through asText. The text is compared with
        // the fixed literal below: a match opens the relations list, and any other value is passed
        // on and opens the detail fragment for that value.
        String relationSn = lastStatus.path("subset_sn").asText();
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        Intent intent;

        if (TextUtils.equals("000000000000", relationSn)) {
            intent = SimpleContainerActivity.startWithTitleRes(this,
                    DeviceRelationsFragment.class, bundle, R.string.title_device_relations);
        } else {
            bundle.putString("subset_sn", relationSn);
            intent = SimpleContainerActivity.startWithTitleRes(this,
                    DeviceDetailFragment.class, bundle, R.string.title_device_relations);
        }

        intent.putExtra("is_light_toolbar", true);
        startActivity(intent);
    }

    public final void openHeatingMode() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);

        Intent intent = SimpleContainerActivity.startWithTitleRes(this,
                DeviceSwitchFragment.class, bundle, R.string.title_heating_mode);

        intent.putExtra("is_light_toolbar", true);
        startActivity(intent);
    }

    private void openTimerActivity() {
        Intent intent = new Intent(this, ActivityDeviceTimerV2.class);
        intent.putExtra("device", device);
        intent.putExtra("temp_max", 35);
        intent.putExtra("temp_min", 5);
        startActivity(intent);
    }

    private void showDelayDialog() {
        NumberPickerDialogBinding picker = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);

        dialog.setContentView(picker.getRoot());
        dialog.show();

        // The picker runs from 0 to 12 (its minimum stays at the default 0). The formatter shows 0
        // as the cancel-delay text and any other value as a plural hour count.
        picker.numberPicker.setMaxValue(12);
        picker.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.apply(picker.numberPicker);
        picker.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                value = value < 2 ? 1 : value;
                return getResources().getQuantityString(R.plurals.text_hour, value, value);
            }
        });

        // The field is shared between openings of the dialog. Resetting it here means pressing OK
        // without moving the picker sends 0.
        delayShutdownTime = 0;
        picker.textAction.setText("");
        picker.numberPicker.setValue(0);

        picker.numberPicker.setOnValueChangedListener((picker1, oldVal, newVal) -> {
            if (newVal == 0) {
                picker.textAction.setText("");
                delayShutdownTime = 0;
            } else {
                // The end time is now plus the chosen hours, shown as HH:mm in the default locale
                // and stored in seconds. For example, at 22:40, choosing 3 shows 01:40 and stores
                // the epoch seconds of 01:40 the next day.
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.add(Calendar.HOUR_OF_DAY, newVal);

                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                picker.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));

                delayShutdownTime = calendar.getTimeInMillis() / 1000;
            }
        });

        picker.buttonClose.setOnClickListener(v -> dialog.dismiss());
        picker.buttonOk.setOnClickListener(v -> {
            ObjectNode object = JsonUtils.newObjectNode();
            object.put("delay_shutdown", delayShutdownTime);
            sendCommand(object);
            dialog.dismiss();
        });
    }

    @Override
    public void onToolbarInit() {
        Window window = getWindow();
        // The flag asks for dark status-bar icons over the transparent bar, and fitsSystemWindows
        // lets the toolbar take the status bar inset.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    private void showFastModeDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        // This local binding hides the activity's binding field for the rest of the method, so
        // every view referenced below comes from the fast-mode sheet.
        FastModeBinding2 binding = FastModeBinding2.inflate(LayoutInflater.from(this));
        dialog.setContentView(binding.getRoot());
        dialog.setPeekHeight(0);
        dialog.show();

        // Each preset sends a fixed temp_set string together with its ShortcutMode value, then
        // closes the sheet. The panel redraws only once the device reports the new state.
        binding.leaveHomeButton.setOnClickListener(v -> {
            ObjectNode params = JsonUtils.newObjectNode()
                    .put("temp_set", String.valueOf(5))
                    .put("shortcut", ShortcutMode.GoOut.getValue());

            sendCommand(params);
            dialog.dismiss();
        });

        binding.sleepButton.setOnClickListener(v -> {
            ObjectNode params = JsonUtils.newObjectNode()
                    .put("temp_set", String.valueOf(20))
                    .put("shortcut", ShortcutMode.Sleep.getValue());

            sendCommand(params);
            dialog.dismiss();
        });

        binding.childButton.setOnClickListener(v -> {
            ObjectNode params = JsonUtils.newObjectNode()
                    .put("temp_set", String.valueOf(22))
                    .put("shortcut", ShortcutMode.Children.getValue());

            sendCommand(params);
            dialog.dismiss();
        });

        binding.comfortableButton.setOnClickListener(v -> {
            ObjectNode params = JsonUtils.newObjectNode()
                    .put("temp_set", String.valueOf(24))
                    .put("shortcut", ShortcutMode.Comfortable.getValue());

            sendCommand(params);
            dialog.dismiss();
        });

        binding.strongButton.setOnClickListener(v -> {
            ObjectNode params = JsonUtils.newObjectNode()
                    .put("temp_set", String.valueOf(26))
                    .put("shortcut", ShortcutMode.Strong.getValue());

            sendCommand(params);
            dialog.dismiss();
        });
    }

    /**
     * 当右上功能菜单里的按钮被点击时
     *
     * @param item 菜单的某一项
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the info item opens the bottom menu. Every item is still passed to the superclass,
        // whose result is returned.
        if (itemId == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Charts reload on every resume, so returning from timer, settings or statistics screens
        // fetches the day's data again.
        loadChartData();
    }

    private void initChartList() {
        setTitle(device.name);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChartBaseAdapter(this);
        LinearLayout footView = new LinearLayout(this);
        footView.setBackgroundColor(ContextCompat.getColor(this, R.color.window_background));
        // The footer is a blank strip of fixed height added after the last chart.
        footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(172)));
        adapter.addFooterView(footView);
        adapter.bindToRecyclerView(binding.recyclerView);

        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            float scrollYf = v.getScrollY();
            // The header collapses from 174 dp to 100 dp, so the scroll range that matters is M =
            // dp(174) - dp(100). The large status fades out fully by 0.7·M. The small status stays
            // hidden until 0.5·M and then fades in to full at M. For example, at 0.75·M the large
            // alpha is 1 - min(1, 0.75/0.7) = 0 and the small alpha is (0.75·M - 0.5·M)/(0.5·M) =
            // 0.5.
            int maxScrollY = (DensityUtils.dp(174) - DensityUtils.dp(100));
            float alpha = 1f - Math.min(1f, scrollYf / (maxScrollY * 0.7f));
            float alpha2 = 1f;

            if (scrollYf <= maxScrollY * 0.5f) {
                alpha2 = 0f;
            } else if (scrollYf < maxScrollY) {
                alpha2 = Math.min((scrollYf - maxScrollY * 0.5f) / (maxScrollY * 0.5f), 1f);
            }
            int layoutHeight = DensityUtils.dp(174);
            if (scrollYf <= 0) {
                layoutHeight = DensityUtils.dp(174);
            } else if (scrollYf <= maxScrollY) {
                // Between the ends, the header shrinks one pixel per pixel scrolled, and it is
                // held at 100 dp once the scroll passes M.
                layoutHeight = (int) (layoutHeight - scrollYf);
            } else {
                layoutHeight = DensityUtils.dp(100);
            }

            binding.layoutStatus.setAlpha(alpha);
            binding.layoutStatusSmall.setAlpha(alpha2);
            ViewGroup.LayoutParams params = binding.layoutHead.getLayoutParams();
            params.height = layoutHeight;
            binding.layoutHead.setLayoutParams(params);
        });
    }

    private void loadChartData() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the +1. The request asks for today's data with -1 in
        // the last two arguments.
        DeviceStatsApi.getDeviceTurnInfo(device.id, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), -1, -1)
                .doOnSubscribe(v -> showProgress())
                .map(jsonNode -> {
                    ArrayList<ChartBaseAdapter.ChartItem> items = new ArrayList<>();

                    // In the response, x holds the axis labels, and y.low and y.mid hold per-hour
                    // values. A missing or non-numeric value reads as 0.
                    ArrayNode xData = (ArrayNode) jsonNode.path("x");
                    JsonNode yData = jsonNode.path("y");

                    ArrayList<ILineDataSet> chartList = new ArrayList<>();

                    //加热时间
                    JsonNode runtimes = yData.path("low");
                    ArrayNode timerNumbers = (ArrayNode) runtimes.deepCopy();

                    ArrayList<Double> stream = new ArrayList<>();
                    runtimes.elements().forEachRemaining(node -> {
                        stream.add(node.asDouble(0.));
                    });

                    int maxHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

                    // 按小时累加
                    for (int i = 0; i <= maxHour; i++) {
                        Double sum = stream.stream().limit(i + 1).reduce(0., Double::sum);
                        timerNumbers.set(i, JsonUtils.toTree(sum));
                    }

                    ArrayList<Entry> timerEntry = new ArrayList<>();
                    // The total sums every element of the series, not just the hours that are
                    // plotted.
                    heatTime = stream.stream().reduce(0., Double::sum);
                    for (int i = 0; i <= maxHour; i++) {
                        // The cumulative value is read back through its text form and parsed as a
                        // float for the chart entry.
                        float floatValue = Float.parseFloat(timerNumbers.path(i).asText());
                        timerEntry.add(new Entry(i, floatValue));
                    }

                    LineDataSet chartDataSet = new LineDataSet(timerEntry, getString(R.string.text_heating_time));
                    chartDataSet.setColor(Color.parseColor("#f5b84f"));
                    chartDataSet.setCircleColor(chartDataSet.getColor());
                    chartDataSet.setDrawCircleHole(false);
                    chartDataSet.setCircleRadius(2f);
                    chartDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    chartDataSet.setDrawValues(false);
                    chartList.add(chartDataSet);

                    //运行时间
                    JsonNode onTimer = yData.path("mid");
                    ArrayNode percentNumbers = (ArrayNode) onTimer.deepCopy();

                    ArrayList<Double> stream2 = new ArrayList<>();
                    onTimer.elements().forEachRemaining(node -> {
                        stream2.add(node.asDouble(0.));
                    });

                    // The same running total is built for the mid series. Its grand total becomes
                    // runTime.
                    for (int i = 0; i <= maxHour; i++) {
                        Double sum = stream2.stream().limit(i + 1).reduce(0., Double::sum);
                        percentNumbers.set(i, JsonUtils.toTree(sum));
                    }

                    runTime = stream2.stream().reduce(0., Double::sum);

                    ArrayList<Entry> percentEntry = new ArrayList<>();
                    for (int i = 0; i <= maxHour; i++) {
                        float floatValue = Float.parseFloat(percentNumbers.path(i).asText());
                        percentEntry.add(new Entry(i, floatValue));
                    }

                    LineDataSet percentDataset = new LineDataSet(percentEntry, getString(R.string.text_boiler_operation_time));
                    percentDataset.setColor(Color.parseColor("#00A5F0"));
                    percentDataset.setCircleColor(percentDataset.getColor());
                    percentDataset.setDrawCircleHole(false);
                    percentDataset.setCircleRadius(2f);
                    percentDataset.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    percentDataset.setDrawValues(false);
                    chartList.add(percentDataset);

                    // The copy is taken from lastStatus at the moment the response is processed
                    // and carries the new totals. It is applied only after the second request
                    // succeeds.
                    statusNode = (ObjectNode) lastStatus.deepCopy();
                    statusNode.put("heat_time", heatTime);
                    statusNode.put("run_time", runTime);

                    //运行时间
                    items.add(new ChartBaseAdapter.ChartItem(SensorRegistry.getByClass(RunTimeMetric.class), xData, chartList));

                    return items;
                }).flatMap(this::fetchChartData).doFinally(this::dismissProgress)
                .to(this.bindUntilDestroy())
                .subscribe(items -> {
                    adapter.setNewData(items);
                    adapter.setValues(statusNode);
                }, error -> {
                    ToastUtils2.show(getActivity2(), error.getLocalizedMessage());
                });
    }

    public final Maybe<ArrayList<ChartBaseAdapter.ChartItem>> fetchChartData(ArrayList<ChartBaseAdapter.ChartItem> items) {
        Calendar ca = Calendar.getInstance();
        // Asks for three series by their registry codes: outdoor temperature, TVOC and humidity.
        String[] dataTemp = {
                ((OutdoorTemperatureMetric) SensorRegistry.getByClass(OutdoorTemperatureMetric.class)).getCode(),
                ((TvocMetric) SensorRegistry.getByClass(TvocMetric.class)).getCode(),
                ((HumidityType) SensorRegistry.getByClass(HumidityType.class)).getCode()};
        return DeviceStatsApi.getOtherInfoByDate(device.id, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) + 1, ca.get(Calendar.DAY_OF_MONTH), null, dataTemp).map(jsonNode -> {
            JsonNode yData = jsonNode.path("y");
            ArrayNode xData = jsonNode.path("x").isArray() ? (ArrayNode) jsonNode.path("x") : null;

            // When y is missing or x is not an array, the Maybe emits a new empty list instead of
            // the passed items.
            if (!yData.isMissingNode() && xData != null) {
                int maxHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                ArrayList<ChartBaseAdapter.ChartItem> data = new ArrayList<>();
                ArrayList<ILineDataSet> target = new ArrayList<>();

                for (int i = 0; i < yData.size(); i++) {
                    JsonNode node = yData.get(i);
                    String key = node.path("key").asText();
                    // The key from the response is mapped back to a sensor for this device type,
                    // and that sensor's value key names the array of hourly values inside the
                    // entry.
                    SensorType findByNameAndType = SensorRegistry.findByNameAndType(key, device.type);
                    JsonNode representations = node.path(findByNameAndType.getValueKey());

                    ArrayList<Entry> entrys = new ArrayList<>();
                    // A series shorter than the current hour plus one plots the missing hours as 0.
                    for (int j = 0; j <= maxHour; j++) {
                        double val = representations.path(j).asDouble(0.);
                        entrys.add(new Entry(j, (float) val));
                    }

                    // Outdoor temperature and TVOC lines both go into one shared list, so they are
                    // drawn in a single chart. Any other key, such as humidity, gets its own chart
                    // item with its own axis labels.
                    if (key.equals(((OutdoorTemperatureMetric) SensorRegistry.getByClass(OutdoorTemperatureMetric.class)).getCode())) {
                        //温度折线
                        LineDataSet lineDataSet = new LineDataSet(entrys, "");
                        lineDataSet.setColor(Color.parseColor("#f5b84f"));
                        lineDataSet.setCircleColor(lineDataSet.getColor());
                        lineDataSet.setDrawCircleHole(false);
                        lineDataSet.setCircleRadius(2f);
                        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        lineDataSet.setDrawValues(false);
                        target.add(lineDataSet);
                    } else {
                        ArrayList<ILineDataSet> lineDataSetList = new ArrayList<>();
                        LineDataSet lineDataSet = new LineDataSet(entrys, "");
                        lineDataSet.setColor(Color.parseColor("#00a5f0"));
                        lineDataSet.setCircleColor(lineDataSet.getColor());
                        lineDataSet.setDrawCircleHole(false);
                        lineDataSet.setCircleRadius(2f);
                        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        lineDataSet.setDrawValues(false);
                        if (key.equals("TVOC")) {
                            target.add(lineDataSet);
                        } else {
                            lineDataSetList.add(lineDataSet);
                            data.add(new ChartBaseAdapter.ChartItem(findByNameAndType, xData, lineDataSetList));
                        }
                    }
                }

                // The shared chart is put at the front of the environment charts and labelled as
                // outdoor temperature. The final order is: the run-time chart, then that combined
                // chart, then each other series.
                data.add(0, new ChartBaseAdapter.ChartItem(SensorRegistry.getByClass(OutdoorTemperatureMetric.class), xData, target));
                items.addAll(data);
                return items;
            }
            return new ArrayList<>();
        });
    }

    /**
     * Maps the shortcut number reported by the device to a label and icon, and supplies the number
     * sent when a preset is picked. The labels are read from resources once, when the enum is
     * first used, through the application instance.
     */
    public enum ShortcutMode {
        Manual(0, App.getApp().getString(R.string.mode_sport_manual), R.drawable.v4_device_fast_mode_icon_manual),
        Sleep(1, App.getApp().getString(R.string.button_sleep), R.drawable.v4_device_fast_mode_icon_sleep),
        Children(2, App.getApp().getString(R.string.text_kp5c1_fast_mode_children), R.drawable.v4_device_fast_mode_icon_child),
        Comfortable(3, App.getApp().getString(R.string.text_comfortable), R.drawable.v4_device_fast_mode_icon_comfortable),
        Strong(4, App.getApp().getString(R.string.text_strong), R.drawable.v4_device_fast_mode_icon_strong),
        GoOut(5, App.getApp().getString(R.string.text_leave_home), R.drawable.v4_device_fast_mode_icon_out);

        public static ShortcutMode[] getAll() {
            // Returns a new array in declaration order on every call.
            return new ShortcutMode[]{Manual, Sleep, Children, Comfortable, Strong, GoOut};
        }

        /**
         * Values that match no mode, such as 7, are logged and treated as Manual rather than
         * failing.
         */
        public static ShortcutMode fromValue(int value) {
            for (ShortcutMode mode : ShortcutMode.values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            DebugLog.error("快捷模式状态错误");
            return ShortcutMode.Manual;
        }

        public final int value;
        public final String label;
        public final int iconRes;

        ShortcutMode(int value, String label, int iconRes) {
            this.value = value;
            this.label = label;
            this.iconRes = iconRes;
        }

        public int getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public int getIconRes() {
            return iconRes;
        }
    }
}
