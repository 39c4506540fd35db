/*
 * Shows one thermostat's live state and controls, and charts today's hourly readings below them.
 * onStatusUpdated copies each pushed status JSON into the StateHolder fields. bindObservers
 * subscribes to those holders, singly or through combineLatest, so every label, image and button
 * follows the latest values. User actions build small JSON commands for sendCommand, and the
 * temperature buttons first gather quick taps into pendingTemp. On each resume, loadChartData
 * makes two chained requests for today's statistics and passes the chart items, plus a derived
 * heat_time, to chartAdapter. A scroll listener resizes the power-off mask and cross-fades the
 * header rows.
 */
package com.fenmedex.app.device.thermostat.kd5p602;

import helper.ActivityHelper;

import activity.BaseDeviceActivity;

import app.api.DeviceStatsApi;
import app.binding.DeviceControlBinding;
import app.binding.ThermostatModeSetBinding;
import app.binding.ThermostatPopMenuBinding;
import app.log.Logger2;
import app.metric.HeatTimeType;
import app.metric.PowerType;
import app.metric.SensorRegistry;
import app.metric.SensorType;
import app.metric.TemperatureMetric;
import app.rx.view.ViewObservables;
import app.util.TimerCode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenmedex.app.adapter.ChartBaseAdapter;
import com.fenmedex.app.device.ActivityDeviceEnergyDataStatistics;
import com.fenmedex.app.device.ActivityDeviceEnvironmentalDataStatistics;
import com.fenmedex.app.device.ActivityDeviceTimerV1;
import com.fenmedex.app.device.thermostat.kd5p601.ActivityDeviceElectricityPriceSet;
import com.fenmedex.app.device.thermostat.kd5p601.ActivityDevicePeakValleySwitch;
import com.fenmedex.app.device.thermostat.kd5p601.ActivityDeviceThermostatKD5P601Argument;
import com.fenmedex.app.device.thermostat.kd5p601.ActivityDeviceThermostatKD5P601TimeList;
import com.fenmedex.app.device.thermostat.t4.kp1c6.ActivityDeviceThermostatKP1C6Msg;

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
import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

/**
 * Every piece of device state is a StateHolder, so views are never set directly from status JSON;
 * they change only through the subscriptions made in bindObservers.
 */
public class KD5P602Activity extends BaseDeviceActivity {

    /**
     * True while the device runs. onStatusUpdated stores the inverse of the k_close field, so a
     * missing k_close reads as false.
     */
    public final StateHolder<Boolean> closeState = StateHolder.of(false);

    /**
     * Measured temperature as reported. A low byte of 126 or 127 is shown as a letter instead of a
     * number.
     */
    public final StateHolder<Integer> temp = StateHolder.of(0);

    /**
     * Confirmed target temperature. It is written only by the tempStatus observer, never by
     * onStatusUpdated directly. It is the starting point for +/- taps and decides whether those
     * buttons are enabled.
     */
    public final StateHolder<Integer> setTemp = StateHolder.of(0);
    public final StateHolder<Integer> tempStatus = StateHolder.of(0);
    public final StateHolder<Integer> keyP = StateHolder.of(0);
    public final StateHolder<Boolean> tfShow = StateHolder.of(false);

    public final StateHolder<Integer> devType = StateHolder.of(0);
    public final StateHolder<Integer> floorTemp = StateHolder.of(0);
    public final StateHolder<Integer> heatStatus = StateHolder.of(0);

    public final StateHolder<Boolean> keyLock = StateHolder.of(false);
    public final StateHolder<Boolean> isHeat = StateHolder.of(false);
    public final StateHolder<Integer> mode = StateHolder.of(0);
    public final StateHolder<Boolean> humOpen = StateHolder.of(false);
    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    /**
     * -1 means no scheduled entry. A positive value is a packed TimerCode that holds the start and
     * end label indices and a temperature.
     */
    public final StateHolder<Integer> nextTime = StateHolder.of(-1);
    public final StateHolder<Boolean> fgOpen = StateHolder.of(false);
    public final StateHolder<Integer> fgpStatus = StateHolder.of(0);

    /**
     * first is hours and second is minutes of dehumidify time left, both 0 when the status omits
     * them.
     */
    public final StateHolder<Pair<Integer, Integer>> humTimeRemain = StateHolder.of(Pair.create(0, 0));
    /**
     * Lock level: 2 disables only the parameter entry, 3 blocks every control except power, and 7
     * also blocks power.
     */
    public final StateHolder<Integer> sysLock = StateHolder.of(0);

    public DeviceControlBinding binding;

    /**
     * Indexed by the start and end bytes decoded from nextTime, so those bytes must be valid
     * indices into this array.
     */
    public String[] timeLabels;

    public final StateHolder<Integer> maxTemp = StateHolder.of(0);
    /**
     * Holds the target from +/- taps that has not been sent yet. It is empty when nothing is
     * waiting, and while it holds a value, status updates to the target display are ignored.
     */
    public final StateHolder<Optional<Integer>> pendingTemp = StateHolder.of(Optional.empty());

    public ChartBaseAdapter chartAdapter;

    /**
     * topOffset and minHeight are screen positions measured once after the first layout; both stay
     * 0 until then.
     */
    public int topOffset = 0;
    public int minHeight = 0;
    /**
     * Total heating time from the latest chart load, added as heat_time to the values given to
     * chartAdapter. It stays 0 until a load completes.
     */
    public double heatTime = 0;

    /**
     * Registered while fields initialize, because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> argsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onArgsResult);

    /**
     * tempLimit falls back to 85 when bg_cfg[1] is missing, while maxTemp falls back to 0 for the
     * same missing value.
     */
    public final void openTimeList() {
        Intent intent = new Intent();
        intent.setClass(KD5P602Activity.this, ActivityDeviceThermostatKD5P601TimeList.class);
        intent.putExtra("tempLimit", lastStatus.path("bg_cfg").path(1).asInt(85));
        intent.putExtra("device", device);
        intent.putExtra("title", R.string.smart_config);
        intent.putExtra("is_show_smart_title", true);
        startActivity(intent);
    }

    public final void openMsgActivity() {
        Intent intent = new Intent(getActivity2(), ActivityDeviceThermostatKP1C6Msg.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    /**
     * binding must exist before bindControls, bindObservers and initChart, since all three touch
     * its views. timeLabels must be loaded before the nextTime observer indexes it. initChart
     * creates chartAdapter, which onStatusUpdated writes to.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceControlBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        timeLabels = getResources().getStringArray(R.array.smart_config_time);

        updateTitle();
        bindControls();
        bindObservers();
        initChart();
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.applyToolbar(this, getToolbar());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    /**
     * Only select_info_op opens the bottom menu; every item, that one included, is still passed to
     * the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean showDefaultMenu() {
        return false;
    }

    /**
     * Reloaded on each resume because the charts plot only hours up to the current one, so a stale
     * chart would be missing the latest hours.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadChartData();
    }

    private void bindControls() {
        binding.buttonPower.setOnClickListener(v -> toggleClose());
        binding.buttonLock.setOnClickListener(v -> toggleKeyLock());
        binding.buttonMode.setOnClickListener(v -> onModeClick());
        binding.buttonDehum.setOnClickListener(v -> toggleHumidifier());
        binding.buttonMessage.setOnClickListener(v -> openMsgActivity());

        // Each tap lowers the pending target right away, and the command goes out only after taps
        // stop for one second. For example, with setTemp 20, three quick taps show 17 and then
        // send hw_temp_set 17 once. Taps while locked at level 3 or 7 are dropped with a toast.
        ViewObservables.clicks(binding.buttonReduce)
            .filter(unit -> {
                if (isSysLocked()) {
                    showLockedMessage();
                    return false;
                }
                return true;
            })
            .doOnNext(unit -> {
                // Later taps build on the unsent value instead of the confirmed one, which is how
                // rapid taps add up.
                int current = pendingTemp.getValue().orElse(setTemp.getValue());
                // Lower bound is 2. From 3, two taps give 2 and then 2 again.
                int next = Math.max(2, current - 1);
                pendingTemp.setValue(Optional.of(next));
            })
            .debounce(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .to(bindUntilDestroy())
            .subscribe(t -> {
                // debounce emits on RxJava's computation scheduler, so observeOn above brings this
                // back to the main thread before it reads lastStatus. The empty check skips
                // sending when there is no pending value.
                if (!pendingTemp.getValue().isPresent()) {
                    return;
                }

                int targetTemp = pendingTemp.getValue().get();
                ObjectNode args = JsonUtils.newObjectNode();
                args.put("hw_temp_set", targetTemp);
                // When mode is 1 (the value the smart button sends), the command also sets mode 0
                // (the manual button's value) along with the new target.
                if (lastStatus.path("mode").asInt(0) == 1) {
                    args.put("mode", 0); //切入自动模式
                }

                sendCommand(args);
                // Clearing the pending value lets tempStatus updates drive the target display
                // again.
                pendingTemp.setValue(Optional.empty());
            });

        // Same pipeline as the reduce button, except the value is capped at maxTemp. For example,
        // with maxTemp 30 and setTemp 29, two quick taps send 30.
        ViewObservables.clicks(binding.buttonAdd)
            .filter(unit -> {
                if (isSysLocked()) {
                    showLockedMessage();
                    return false;
                }
                return true;
            })
            .doOnNext(unit -> {
                int current = pendingTemp.getValue().orElse(setTemp.getValue());
                int next = current + 1;
                next = Math.min(maxTemp.getValue(), next);
                pendingTemp.setValue(Optional.of(next));
            })
            .debounce(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .to(bindUntilDestroy())
            .subscribe(t -> {
                if (!pendingTemp.getValue().isPresent()) {
                    return;
                }

                int targetTemp = pendingTemp.getValue().get();
                ObjectNode args = JsonUtils.newObjectNode();
                args.put("hw_temp_set", targetTemp);
                if (lastStatus.path("mode").asInt(0) == 1) {
                    args.put("mode", 0); //切入自动模式
                }

                sendCommand(args);
                pendingTemp.setValue(Optional.empty());
            });

        // The pull bar toggles between expanded and collapsed; any state other than expanded,
        // including dragging or settling, leads to expanded.
        BottomSheetBehavior<?> bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);

        binding.layoutPull.setOnClickListener(v -> {
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Posted so the views are laid out and their screen positions are real before they are
        // measured.
        binding.recyclerView.post(() -> {
            //限定最大拉动范围. 第一个元素的底部
            int[] gk = new int[2];
            binding.layoutDataStatus.getLocationOnScreen(gk);
            // Screen y of the data-status row's bottom edge. The scroll listener never shrinks the
            // mask below this.
            minHeight = gk[1] + binding.layoutDataStatus.getMeasuredHeight();

            //限定正常拉动范围
            int[] gn = new int[2];
            binding.recyclerView.getLocationOnScreen(gn);
            // Screen y of the chart list's top. The mask starts at this height so it covers
            // everything above the charts while the device is off.
            topOffset = gn[1];

            ViewGroup.LayoutParams maskParams = binding.imagePowerOffMask.getLayoutParams();
            maskParams.height = topOffset;
            binding.imagePowerOffMask.setLayoutParams(maskParams);
        });
    }

    /**
     * Each subscription ends when the activity is destroyed. The combineLatest groups recompute a
     * view state whenever any one of their holders changes.
     */
    private void bindObservers() {
        // Power cannot be toggled while dehumidify is on.
        humOpen.observe()
            .to(bindUntilDestroy())
            .subscribe(value -> binding.buttonPower.setEnabled(!value));

        closeState.observe()
            .to(bindUntilDestroy())
            .subscribe(value -> binding.buttonPower.setSelected(value));

        closeState.observe()
            .to(bindUntilDestroy())
            .subscribe(value -> binding.layoutControl.setEnabled(value));

        // Reduce is usable only while running, with heatStatus not 15, dehumidify off and the
        // confirmed target above the floor of 2. It uses setTemp, not the pending value.
        Observable.combineLatest(closeState.observe(), setTemp.observe(), heatStatus.observe(), humOpen.observe(), (close, setTemp, heatStatus, humOpen) -> close && heatStatus != 15 && !humOpen && setTemp > 2)
            .to(bindUntilDestroy())
            .subscribe(value -> binding.buttonReduce.setEnabled(value));

        // Add uses the matching rule, with the confirmed target below maxTemp.
        Observable.combineLatest(closeState.observe(), setTemp.observe(), heatStatus.observe(), humOpen.observe(), maxTemp.observe(), (close, setTemp, heatStatus, humOpen, maxTemp) -> close && heatStatus != 15 && !humOpen && setTemp < maxTemp)
            .to(bindUntilDestroy())
            .subscribe(value -> binding.buttonAdd.setEnabled(value));

        // The lock and mode buttons share one condition: running, dehumidify off and heatStatus
        // not 15.
        Observable.combineLatest(closeState.observe(), humOpen.observe(), heatStatus.observe(), (close, humOpen, heatStatus) -> close && !humOpen && heatStatus != 15)
            .to(bindUntilDestroy())
            .subscribe(value -> binding.buttonLock.setEnabled(value));

        keyLock.observe()
            .to(bindUntilDestroy())
            .subscribe(binding.buttonLock::setSelected);

        // The mode button is selected whenever it is enabled, so the two states always match.
        Observable.combineLatest(closeState.observe(), humOpen.observe(), heatStatus.observe(), (close, humOpen, heatStatus) -> close && !humOpen && heatStatus != 15)
            .to(bindUntilDestroy())
            .subscribe(value -> {
                binding.buttonMode.setEnabled(value);
                binding.buttonMode.setSelected(value);
            });

        // Unlike the other buttons, dehumidify stays enabled while dehumidify is on, so it can be
        // switched off again.
        Observable.combineLatest(closeState.observe(), heatStatus.observe(), (close, heatStatus) -> close && heatStatus != 15)
            .to(bindUntilDestroy())
            .subscribe(value -> binding.buttonDehum.setEnabled(value));

        humOpen.observe()
            .to(bindUntilDestroy())
            .subscribe(value -> binding.buttonDehum.setSelected(value));

        // Only the low byte is compared. For example, both 126 and 382 (0x17E) show "F", while 25
        // shows "25".
        temp.observe()
            .map(t -> {
                if ((t & 0xFF) == 126) {
                    return "F";
                }
                if ((t & 0xFF) == 127) {
                    return "N";
                }
                return String.valueOf(t);
            })
            .to(bindUntilDestroy())
            .subscribe(value -> {
                binding.textTemp.setText(value);
                binding.textTemp0.setText(value);
            });

        // The filter drops updates while a tap is pending, so the target display and setTemp keep
        // the user's value until it is sent.
        tempStatus.observe()
            .filter(unused -> pendingTemp.getValue().orElse(-1) == -1)
            .map(t -> {
                //关机
                if ((t & 0xFF) == 157) {
                    // A low byte of 157 shows "off" and puts setTemp at 15, capped by maxTemp.
                    // With maxTemp 10, setTemp becomes 10.
                    setTemp.setValue(Math.min(15, maxTemp.getValue()));
                    return "off";
                }
                setTemp.setValue(t);
                return String.valueOf(t);
            })
            .to(bindUntilDestroy())
            .subscribe(value -> {
                binding.textTargetTemp.setText(value);
                binding.textTargetTemp0.setText(value);
            });

        // Shows each pending tap right away. The isPresent filter keeps the clearing step from
        // blanking the display.
        pendingTemp.observe()
            .filter(Optional::isPresent)
            .map(opt -> opt.map(String::valueOf).orElse(""))
            .to(bindUntilDestroy())
            .subscribe(value -> {
                binding.textTargetTemp.setText(value);
                binding.textTargetTemp0.setText(value);
            });

        // The power rows appear only when the status reports E_on as true.
        powerOn.observe()
            .to(bindUntilDestroy())
            .subscribe(value -> {
                binding.layoutPower0.setVisibility(value ? View.VISIBLE : View.GONE);
                binding.textPowerTitle.setVisibility(value ? View.VISIBLE : View.GONE);
                binding.textPower0.setVisibility(value ? View.VISIBLE : View.GONE);
            });

        keyP.observe()
            .map(String::valueOf)
            .to(bindUntilDestroy())
            .subscribe(text -> {
                binding.textPower.setText(text);
                binding.textPower0.setText(text);
            });

        // The floor block is shown for devType 2, or for devType 0 or 1 when tfShow is set.
        // Otherwise it is INVISIBLE, not GONE, so the layout keeps its space.
        Observable.combineLatest(devType.observe(), tfShow.observe(),
                                 (devType, tfShow) -> (devType == 2 || ((devType == 0 || devType == 1) && tfShow)))
            .to(bindUntilDestroy())
            .subscribe(value -> binding.layoutFloorTemp.setVisibility(value ? View.VISIBLE : View.INVISIBLE));

        // Floor temperature shows "--" whenever tfShow is off; otherwise it uses the same low-byte
        // letter mapping as the room temperature.
        Observable.combineLatest(floorTemp.observe(), tfShow.observe(), (floorTemp, tfShow) -> {
            if (!tfShow) {
                return "--";
            }

            if ((floorTemp & 0xFF) == 126) {
                return "F";
            }
            if ((floorTemp & 0xFF) == 127) {
                return "N";
            }
            return String.valueOf(floorTemp);
        }).to(bindUntilDestroy()).subscribe(value -> binding.textFloorTemp.setText(value));

        // Image level 10 stands for dehumidify and overrides the mode; otherwise the level is the
        // raw mode value.
        Observable.combineLatest(mode.observe(), humOpen.observe(), (mode, humOpen) -> {
            if (humOpen) {
                return 10;
            }
            return mode;
        }).to(bindUntilDestroy()).subscribe(binding.imageMode::setImageLevel);

        // The fgp icon needs fgOpen set and a nonzero fgpStatus; its drawable level is the raw
        // fgpStatus.
        Observable.combineLatest(fgOpen.observe(), fgpStatus.observe(), (fgOpen, fgpStatus) -> fgOpen && fgpStatus != 0).to(bindUntilDestroy()).subscribe(value -> binding.imageFgpStatus.setVisibility(value ? View.VISIBLE : View.GONE));
        fgpStatus.observe().to(bindUntilDestroy()).subscribe(binding.imageFgpStatus::setImageLevel);

        isHeat.observe()
            .to(bindUntilDestroy())
            .subscribe(value -> binding.imageHeat.setVisibility(value ? View.VISIBLE : View.GONE));

        keyLock.observe()
            .to(bindUntilDestroy())
            .subscribe(value -> binding.imageLock.setVisibility(value ? View.VISIBLE : View.GONE));

        closeState.observe()
            .to(bindUntilDestroy())
            .subscribe(value -> binding.imagePowerOffMask.setVisibility(value ? View.GONE : View.VISIBLE));

        // A heatStatus of 0 hides the message button but keeps its space.
        heatStatus.observe()
            .to(bindUntilDestroy())
            .subscribe(value -> binding.buttonMessage.setVisibility(value == 0 ? View.INVISIBLE : View.VISIBLE));

        // Each listed heatStatus code selects one message string. Any other nonzero code shows the
        // generic unknown text.
        heatStatus.observe()
            .map(t -> {
                switch (t) {
                    case 24:
                        return getString(R.string.msg_error_voltage_overload_alarm);
                    case 23:
                        return getString(R.string.msg_error_overvoltage_protection);
                    case 22:
                        return getString(R.string.msg_error_probe_open_circuit);
                    case 21:
                        return getString(R.string.msg_error_probe_short_circuit);
                    case 20:
                        return getString(R.string.msg_error_outer_probe_open_circuit);
                    case 19:
                        return getString(R.string.msg_error_interior_probe_open_circuit);
                    case 18:
                        return getString(R.string.msg_error_outer_probe_short_circuit);
                    case 17:
                        return getString(R.string.msg_error_inner_probe_short_circuit);
                    case 16:
                        return getString(R.string.msg_error_relay_failure);
                    case 15:
                        //防冻报警时显示防冻模式。
                        int antiFreeze = lastStatus.path("bg_cfg").path(6).asInt(0);
                        if (antiFreeze > 1) {
                            tempStatus.setValue(antiFreeze);
                        }
                        return getString(R.string.msg_error_antifreeze_trigger);
                    case 14:
                        return getString(R.string.msg_error_heat_protection);
                    case 13:
                        return getString(R.string.msg_error_over_temp_protetion);
                    case 12:
                        return getString(R.string.msg_error_probe_abnomality);
                    case 3:
                        return getString(R.string.msg_error_over_power_protection);
                    case 2:
                        return getString(R.string.msg_error_Power_board_over_temperature_protection);
                }
                return getString(R.string.common_unknown);
            })
            .to(bindUntilDestroy())
            .subscribe(value -> binding.buttonMessage.setText(value));

        // The scheduled-entry line appears only when running, with dehumidify off, mode 1 and a
        // positive nextTime.
        Observable.combineLatest(humOpen.observe(), mode.observe(), nextTime.observe(), closeState.observe(), (humOpen, mode, nextTime, close) -> !humOpen && mode == 1 && nextTime > 0 && close)
            .to(bindUntilDestroy())
            .subscribe(value -> binding.textNextTime.setVisibility(value ? View.VISIBLE : View.GONE));

        // Non-positive values are filtered out, so the text keeps its last value while the
        // visibility rule hides it.
        nextTime.observe()
            .filter(next -> next > 0)
            .map(next -> {
                TimerCode timerCode = new TimerCode(next);
                int startPoint = timerCode.getSecondByteRaw();
                int endPoint = timerCode.getThirdByte();
                int temp = timerCode.getLowByte();

                String text;
                // A temperature byte of 157 shows the close label instead of a degree value.
                if (temp == 157) {
                    text = String.format("%s ~ %s %s", timeLabels[startPoint], timeLabels[endPoint], getString(R.string.text_close));
                } else {
                    text = String.format(Locale.getDefault(), "%s ~ %s  %d℃", timeLabels[startPoint], timeLabels[endPoint], temp);
                }

                return String.format("%s : %s", getString(R.string.holiday_text_timer), text);
            })
            .to(bindUntilDestroy())
            .subscribe(text -> binding.textNextTime.setText(text));

        // The countdown is shown only while dehumidify is on and some time is left.
        Observable.combineLatest(humOpen.observe(), humTimeRemain.observe(), (humOpen, humTimeRemain) -> {
                return humOpen && (humTimeRemain.first > 0 || humTimeRemain.second > 0);
            })
            .to(bindUntilDestroy())
            .subscribe(val -> binding.textDehumTime.setVisibility(val ? View.VISIBLE : View.GONE));


        // Zero remaining time is filtered out. The plural quantity is the minute count, never
        // below 1, so 2 h 0 min picks the quantity-1 form.
        humTimeRemain.observe()
            .filter(t -> (t.first > 0 || t.second > 0))
            .map(t -> getResources().getQuantityString(R.plurals.text_dehum_count_down_1, Math.max(t.second, 1), t.first, t.second))
            .to(bindUntilDestroy())
            .subscribe(text -> binding.textDehumTime.setText(text));
    }

    /**
     * The chart list sits in the NestedScrollView, which does the scrolling; the list itself does
     * not.
     */
    private void initChart() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chartAdapter = new ChartBaseAdapter(this);

        //补充底部边距. 解决无法滚到最底部的问题
        LinearLayout footerSplitLayout = new LinearLayout(this);
        // The 152 dp footer is converted to pixels for the current screen density.
        footerSplitLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_window_background));
        footerSplitLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(152)));
        chartAdapter.addFooterView(footerSplitLayout);

        chartAdapter.bindToRecyclerView(binding.recyclerView);

        // Both the mask height and the header alphas come from the current scrollY, so this
        // listener depends on topOffset and minHeight being measured first.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //底部用户可视区域
            float overlayLimit = (float) v.getScrollY();

            //浮层高度动态变更判定
            int newHeight = Math.max(topOffset - (int) overlayLimit, minHeight);
            // The mask shrinks as the page scrolls but not below minHeight. For example, with
            // topOffset 900 and minHeight 200, scrollY 300 gives 600 and scrollY 800 gives 200.
            ViewGroup.LayoutParams params = binding.imagePowerOffMask.getLayoutParams();
            params.height = newHeight;
            binding.imagePowerOffMask.setLayoutParams(params);

            // Fade distance: both header rows' heights minus the data-status row's height,
            // measured at scroll time.
            float fadeRange = binding.layoutHead.getMeasuredHeight() + binding.layoutHead2.getMeasuredHeight() - binding.layoutDataStatus.getMeasuredHeight();
            float halfRange = 0.5f * fadeRange;
            float headV = 0f;
            float dataV = 0f;
            // The header fades linearly from 1 to 0 over the scroll range [0, fadeRange]. For
            // example, with fadeRange = 400, scrollY 100 gives 0.75 and scrollY 300 gives 0.25.
            if (overlayLimit <= fadeRange) {
                headV = 1 - (overlayLimit / fadeRange);
            }
            // The data-status row stays hidden for the first half of fadeRange, then fades in to 1
            // at fadeRange. For example, with fadeRange = 400, scrollY 300 gives
            // (300 - 200) / 200 = 0.5.
            if (overlayLimit <= halfRange) {
                dataV = 0f;
            } else if (overlayLimit < fadeRange) {
                dataV = Math.min((overlayLimit - halfRange) / halfRange, 1);
            } else {
                dataV = 1;
            }
            binding.layoutHead.setAlpha(headV);
            binding.layoutHead2.setAlpha(headV);
            binding.layoutDataStatus.setAlpha(dataV);
        });
    }

    private void updateTitle() {
        setTitle(device.name);
    }

    /**
     * Each button sends one mode value from 0 to 4 and closes the dialog. The local binding hides
     * the activity's field inside this method.
     */
    private void showModeMenu() {

        ThermostatModeSetBinding binding = ThermostatModeSetBinding.inflate(LayoutInflater.from(this));

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());

        dialog.setStyle(0);
        dialog.show();

        binding.manualButton.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("mode", 0));
            dialog.dismiss();
        });

        binding.smartButton.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("mode", 1));
            dialog.dismiss();
        });

        binding.goOutButton.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("mode", 2));
            dialog.dismiss();
        });

        binding.energySaveButton.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("mode", 3));
            dialog.dismiss();
        });

        binding.comfortableButton.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("mode", 4));
            dialog.dismiss();
        });
    }

    /**
     * The menu reads powerOn and sysLock when it opens; it does not update if they change while it
     * is showing.
     */
    private void showMoreMenu() {

        ThermostatPopMenuBinding binding = ThermostatPopMenuBinding.inflate(LayoutInflater.from(this));

        // Energy statistics are offered only when the device reports power data through E_on.
        binding.textPowerDataStatistics.setVisibility(powerOn.getValue() ? View.VISIBLE : View.GONE);
        binding.textSmart.setVisibility(View.VISIBLE);
        // At lock levels 2, 3 and 7 the parameter entry is disabled.
        binding.textParam.setEnabled(!isControlLocked());

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        binding.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });

        binding.textPriceSet.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity2(), ActivityDeviceElectricityPriceSet.class);
            intent.putExtra("device", device);
            startActivity(intent);
            dialog.dismiss();
        });

        binding.textStatistics.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity2(), ActivityDeviceEnvironmentalDataStatistics.class);
            intent.putExtra("device", device);
            intent.putExtra("support_temp", true);
            startActivity(intent);
            dialog.dismiss();
        });

        binding.textPowerDataStatistics.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, ActivityDeviceEnergyDataStatistics.class);
            intent.putExtra("device", device);
            startActivity(intent);
            dialog.dismiss();
        });

        binding.textSmart.setOnClickListener(v -> {
            openTimeList();
            dialog.dismiss();
        });

        binding.textTime.setOnClickListener(v -> {
            openTimerActivity();
            dialog.dismiss();
        });

        binding.textParam.setOnClickListener(v -> {
            openArgsSetting();
            dialog.dismiss();
        });

        binding.textPeakValleySwitch.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity2(), ActivityDevicePeakValleySwitch.class);
            intent.putExtra("device", device);
            intent.putExtra("has_power_data", powerOn.getValue());
            startActivity(intent);
            dialog.dismiss();
        });

        binding.textMessage.setOnClickListener(v -> {
            openMsgActivity();
            dialog.dismiss();
        });

        binding.textCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Lock level 2 shows a fixed Chinese text, while levels 3 and 7 show resource strings. Any
     * other level shows nothing.
     */
    private void showLockedMessage() {
        int sysLockValue = sysLock.getValue();
        if (sysLockValue == 2) {
            ToastUtils2.show(this, "后台功能锁定");
        } else if (sysLockValue == 3) {
            ToastUtils2.show(this, getString(R.string.text_fuction_locked_only_switch));
        } else if (sysLockValue == 7) {
            ToastUtils2.show(this, getString(R.string.text_function_locked));
        }
    }

    /**
     * True for lock levels 2, 3 and 7; used only to disable the parameter entry.
     */
    private boolean isControlLocked() {
        int sysLockValue = sysLock.getValue();
        return sysLockValue == 2 || sysLockValue == 3 || sysLockValue == 7;
    }

    /**
     * True for levels 3 and 7; it blocks temperature, mode, key lock and dehumidify actions.
     */
    private boolean isSysLocked() {
        int sysLockValue = sysLock.getValue();
        return sysLockValue == 3 || sysLockValue == 7;
    }

    /**
     * Only level 7 also blocks the power button.
     */
    private boolean isFullyLocked() {
        return sysLock.getValue() == 7;
    }

    /**
     * closeState is the inverse of k_close, so sending it as k_close flips power. For example,
     * when running, k_close is false and closeState is true, so the command sends k_close true.
     */
    private void toggleClose() {
        if (isFullyLocked()) {
            showLockedMessage();
        } else {
            boolean isOff = closeState.getValue();
            ObjectNode args = JsonUtils.newObjectNode();
            args.put("k_close", isOff);
            sendCommand(args);
        }
    }

    private void onModeClick() {
        if (isSysLocked()) {
            showLockedMessage();
        } else {
            showModeMenu();
        }
    }

    /**
     * Sends the inverse of the last reported key lock. The button itself waits for the next status
     * update.
     */
    private void toggleKeyLock() {
        if (isSysLocked()) {
            showLockedMessage();
        } else {
            boolean isLocked = keyLock.getValue();
            ObjectNode args = JsonUtils.newObjectNode();
            args.put("is_key_lock", !isLocked);
            sendCommand(args);
        }
    }

    /**
     * Sends the inverse of the last reported hum_open, so it switches dehumidify on or off.
     */
    private void toggleHumidifier() {
        if (isSysLocked()) {
            showLockedMessage();
        } else {
            boolean isDehum = humOpen.getValue();
            ObjectNode args = JsonUtils.newObjectNode();
            args.put("hum_open", !isDehum);
            sendCommand(args);
        }
    }

    private void openTimerActivity() {
        Intent intent = new Intent();
        intent.setClass(KD5P602Activity.this, ActivityDeviceTimerV1.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    /**
     * The whole bg_cfg array goes out as JSON text. The edited result returns through
     * argsLauncher, and onArgsResult sends it back to the device.
     */
    private void openArgsSetting() {
        Intent intent = new Intent();
        intent.setClass(KD5P602Activity.this, ActivityDeviceThermostatKD5P601Argument.class);
        intent.putExtra("args", lastStatus.path("bg_cfg").toString());

        intent.putExtra("t_f_show", tfShow.getValue());
        intent.putExtra("hum_time", lastStatus.path("hum_time").asInt(0));
        intent.putExtra("type", device.type);

        // devType 3 asks the settings screen to hide the floor display option.
        intent.putExtra("hideFloorShowSet", devType.getValue() == 3);

        intent.putExtra("tempOUT", lastStatus.path("tempOUT").asInt(0));
        intent.putExtra("tempJN", lastStatus.path("tempJN").asInt(0));
        intent.putExtra("tempSS", lastStatus.path("tempSS").asInt(0));

        argsLauncher.launch(intent);
    }

    /**
     * Acts only on RESULT_OK with data and a non-empty args string. That string is parsed and sent
     * as one command.
     */
    private void onArgsResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String args = result.getData().getStringExtra("args");
            if (!TextUtils.isEmpty(args)) {
                try {
                    ObjectNode node = JsonUtils.parse(args).deepCopy();
                    sendCommand(node);
                } catch (JsonProcessingException e) {
                    // When parsing fails, only the stack trace is printed and nothing is sent.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The lastStatus parameter hides the inherited field here, so every read below uses the status
     * just received.
     */
    @Override
    public void onStatusUpdated(JsonNode lastStatus) {
        Logger2.debugObject("kd5p602 rsp:" + lastStatus);

        this.closeState.setValue(!lastStatus.path("k_close").asBoolean(true)); // true => 开机 / false => 关机

        this.powerOn.setValue(lastStatus.path("E_on").asBoolean(false));
        this.temp.setValue(lastStatus.path("temp").asInt(0));
        // The reported target goes into tempStatus. setTemp follows from it through the observer.
        this.tempStatus.setValue(lastStatus.path("temp_status").asInt(0));
        // bg_cfg[1] caps the add button. When it is missing the cap is 0, which keeps add
        // disabled.
        this.maxTemp.setValue(lastStatus.path("bg_cfg").path(1).asInt(0));
        this.keyP.setValue(lastStatus.path("key_P").asInt(0));
        this.tfShow.setValue(lastStatus.path("t_f_show").asBoolean(false));

        this.devType.setValue(lastStatus.path("devtype").asInt(0));
        this.floorTemp.setValue(lastStatus.path("temp_floor").asInt(0));
        this.heatStatus.setValue(lastStatus.path("h_s").asInt(0));
        this.fgpStatus.setValue(lastStatus.path("fgp_status").asInt(0));

        // fg_open counts as open if it reads as boolean true or as the number 1.
        boolean fgp_open = lastStatus.path("fg_open").asBoolean(false);
        int fg_open = lastStatus.path("fg_open").asInt(0);
        this.fgOpen.setValue(fgp_open || 1 == fg_open);

        this.keyLock.setValue(lastStatus.path("is_key_lock").asBoolean(false));
        this.isHeat.setValue(lastStatus.path("is_heat").asBoolean(false));
        this.mode.setValue(lastStatus.path("mode").asInt(0));
        this.humOpen.setValue(lastStatus.path("hum_open").asBoolean(false));
        this.humTimeRemain.setValue(Pair.create(lastStatus.path("hum_time_remain_hour").asInt(0), lastStatus.path("hum_time_remain_mins").asInt(0)));
        this.nextTime.setValue(lastStatus.path("next_time").asInt(-1));
        this.sysLock.setValue(lastStatus.path("sys_lock").asInt(0));

        // The status is copied so the inherited lastStatus is not changed. heat_time holds the
        // last computed total, 0 before any chart load.
        ObjectNode args = lastStatus.deepCopy();
        args.put("heat_time", heatTime);
        chartAdapter.setValues(args);
    }

    /**
     * Makes two requests one after the other for today. The hourly temperature and power series
     * become chart items, the heating-time request adds one more, and the list replaces the
     * adapter's data.
     */
    public final void loadChartData() {
        Calendar calendar = Calendar.getInstance();
        String[] queryCodes = new String[] {SensorRegistry.getByClass(TemperatureMetric.class).getCode(), SensorRegistry.getByClass(PowerType.class).getCode()};
        // Calendar.MONTH counts from 0, so 1 is added for the request.
        DeviceStatsApi.getOtherInfoByDate(device.id, calendar.get(Calendar.YEAR), calendar.get(
                    Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), null, queryCodes)
            .map(t -> {

                ArrayList<ChartBaseAdapter.ChartItem> list = new ArrayList<>();

                JsonNode ySeries = t.path("y");
                ArrayNode xAxis = t.path("x").isArray() ? (ArrayNode) t.path("x") : null;

                // A reply without a y field or an array x field yields an empty list, and the
                // second request still runs.
                if (ySeries.isMissingNode() || xAxis == null) {
                    return list;
                }

                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                for (int i = 0; i < ySeries.size(); i++) {
                    JsonNode son = ySeries.get(i);
                    String yLabel = son.path("key").asText();
                    // Each series key is matched to a sensor type for this device type, and that
                    // type decides which field of the series holds the values.
                    SensorType type = SensorRegistry.findByNameAndType(yLabel, device.type);
                    JsonNode value = son.path(type.getValueKey());

                    ArrayList<Entry> yValue = new ArrayList<>();
                    // Only hours 0 through the current hour are plotted; a missing hour plots as 0.
                    for (int j = 0; j <= hour; j++) {
                        double d1 = value.path(j).asDouble(0);
                        yValue.add(new Entry(j, (float) d1));
                    }

                    ArrayList<ILineDataSet> sets = new ArrayList<>();
                    LineDataSet setComp;
                    setComp = new LineDataSet(yValue, "");
                    setComp.setColor(Color.parseColor("#5AD8A6"));
                    setComp.setCircleColor(setComp.getColor());
                    setComp.setDrawCircleHole(false);
                    setComp.setCircleRadius(2f);
                    setComp.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    setComp.setDrawValues(false);
                    sets.add(setComp);

                    list.add(new ChartBaseAdapter.ChartItem(type, xAxis, sets));
                }

                return list;
            })
            // 加载地板加热等数据
            .flatMap(r -> {
                // Runs only after the first request succeeds. Its item is appended to the list the
                // first step built.
                return DeviceStatsApi.getDeviceTurnInfo(device.id, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), -1, -1)
                    .map(t -> {
                        ArrayList<ChartBaseAdapter.ChartItem> list = r;
                        ArrayNode xAxis = (ArrayNode) t.path("x");
                        JsonNode ySeries = t.path("y");

                        //// 本质上是矩阵加法。
                        ArrayList<ILineDataSet> idataSets = new ArrayList<>();
                        // The values read from the low, mid and high keys are added together per
                        // hour; the variable names do not follow those keys.
                        JsonNode highSeries = ySeries.path("low");
                        JsonNode lowSeries = ySeries.path("mid");
                        JsonNode veryLowSeries = ySeries.path("high");
                        List<Double> seriesSum = new ArrayList<>();
                        // The length of the low series sets how many hourly sums exist.
                        for (int i = 0; i < highSeries.size(); i++) {
                            double value = highSeries.path(i).asDouble() + lowSeries.path(i).asDouble() + veryLowSeries.path(i).asDouble();
                            seriesSum.add(value);
                        }
                        //// 累加函数
                        ArrayNode tempOneTime = highSeries.deepCopy();
                        // Each hour up to now becomes the running total of the sums. For example,
                        // sums [1, 2, 0.5] at hour 2 become [1, 3, 3.5].
                        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        for (int i = 0; i <= hour; i++) {
                            Double sum = seriesSum.stream().limit(i + 1).reduce(0d, Double::sum);
                            tempOneTime.set(i, JsonUtils.toTree(sum));
                        }
                        ArrayList<Entry> values = new ArrayList<>();
                        for (int i = 0; i <= hour; i++) {
                            // Values for hours up to now were just set from the running totals, so
                            // their text parses as a number.
                            float val = Float.parseFloat(tempOneTime.path(i).asText());
                            values.add(new Entry(i, val));
                        }
                        LineDataSet dataSet = new LineDataSet(values, getString(R.string.low_speed));
                        dataSet.setColor(Color.parseColor("#2DFF6C"));
                        dataSet.setCircleColor(dataSet.getColor());
                        dataSet.setDrawCircleHole(false);
                        dataSet.setCircleRadius(2f);
                        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        dataSet.setDrawValues(false);
                        idataSets.add(dataSet);
                        list.add(new ChartBaseAdapter.ChartItem(SensorRegistry.getByClass(HeatTimeType.class), xAxis, idataSets));
                        // heatTime adds every hourly sum, including hours after the current one.
                        heatTime = seriesSum.stream().reduce(0d, Double::sum);
                        return list;
                    });
            }).to(bindUntilDestroy())
            .subscribe(cc -> {
                    // The chart items replace the adapter's data and the current status is applied
                    // with the new heat_time. Any failure in either request shows its message in a
                    // toast.
                    ObjectNode args = lastStatus.deepCopy();
                    args.put("heat_time", heatTime);
                    chartAdapter.setNewData(cc);
                    chartAdapter.setValues(args);
                }
                , e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage())
            );
    }
}
