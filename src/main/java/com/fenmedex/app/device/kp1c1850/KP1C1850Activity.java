/*
 * Control screen for a heating thermostat that mirrors device state and sends commands back as
 * JSON. Each status passed to onStatusUpdated is split into StateHolder fields, and bindObservers
 * maps those fields onto views. Button taps, dialogs and the more-menu build ObjectNode payloads
 * for sendCommand, or open other device pages. onResume reloads today's statistics: hourly
 * running-time series become cumulative line charts, and temperature and humidity series become
 * chart items in the RecyclerView adapter. onCreate must inflate the binding before any view
 * setup, and initViews must create the adapter before statuses or statistics arrive.
 */
package com.fenmedex.app.device.kp1c1850;

import app.rx.view.ViewObservables;

import app.api.DeviceStatsApi;

import app.metric.SensorRegistry;
import app.metric.HumidityType;
import app.metric.SensorType;
import app.metric.TemperatureMetric;

import activity.BaseDeviceActivity;

import app.binding.ViewPopMenuDeviceKp1c1800Binding;
import app.binding.NumberPickerDialogBinding;
import app.binding.ThermostatActivityBinding;
import app.binding.FastModeBinding2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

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
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.timerV2.ActivityDeviceTimerV2;
import com.fenmedex.app.adapter.ChartBaseAdapter;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.ActivityDeviceEnvironmentalDataStatistics;
import com.fenmedex.app.device.boilerCompanion.ActivityDeviceKP1C1720EnergyDataStatistics;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatHighOrderMode;
import com.fenmedex.app.widget.MyMarkerView;

import log.DebugLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;
import util.DensityUtils;
import util.PickerUtils;
import util.StateHolder;


import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class KP1C1850Activity extends BaseDeviceActivity {


    /**
     * Shutdown moment chosen in the delay dialog, in epoch seconds, or 0 for "cancel delay". The
     * picker listener sets it and the OK button sends it.
     */
    public long delayShutdownTime;
    /**
     * Created in initViews; fetchStatistics fills its chart items, and each status is pushed into
     * it through setValues.
     */
    public ChartBaseAdapter adapter;
    public ThermostatActivityBinding binding;

    /**
     * Hold the last reported device state with placeholder defaults until the first status;
     * onStatusUpdated writes them and bindObservers reacts to them.
     */
    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Double> targetTemp = StateHolder.of(0.);
    public final StateHolder<Double> currentTemp = StateHolder.of(0.);
    public final StateHolder<Boolean> heating = StateHolder.of(false);
    public final StateHolder<Boolean> childLock = StateHolder.of(false);
    public final StateHolder<Boolean> antiFreezing = StateHolder.of(false);
    public final StateHolder<Boolean> timerConfigured = StateHolder.of(false);
    /**
     * Starts at -1; the delay badge is shown only for values above 0, so -1 and 0 both hide it.
     */
    public final StateHolder<Integer> delayShutdown = StateHolder.of(-1);
    public final StateHolder<Boolean> advancedConfigOn = StateHolder.of(false);
    /**
     * Target picked with the +/- buttons but not yet sent. While present, targetTemp changes are
     * kept off the display so a status echo cannot overwrite the value being picked.
     */
    public final StateHolder<Optional<Double>> pendingTemp = StateHolder.of(Optional.empty());
    public final StateHolder<Boolean> working = StateHolder.of(false);
    public final StateHolder<Integer> shortcut = StateHolder.of(0);

    /**
     * Target range in degrees used by the +/- clamps and by button enabling. openHighOrderMode and
     * openTimerPage pass 5 and 35 as literals, so a range change must be made there as well.
     */
    public final int maxTemp = 35;
    public final int minTemp = 5;


    /**
     * Quick modes whose code is the value of the "shortcut" field in both status and commands.
     * Labels are resolved from string resources once, when the enum is first initialized.
     */
    public enum ShortcutMode {
        Manual(0, App.getApp().getString(R.string.mode_sport_manual), R.drawable.v4_device_fast_mode_icon_manual),
        Sleep(1, App.getApp().getString(R.string.button_sleep), R.drawable.v4_device_fast_mode_icon_sleep),
        Children(2, App.getApp().getString(R.string.text_kp5c1_fast_mode_children), R.drawable.v4_device_fast_mode_icon_child),
        Comfortable(3, App.getApp().getString(R.string.text_comfortable), R.drawable.v4_device_fast_mode_icon_comfortable),
        Strong(4, App.getApp().getString(R.string.text_strong), R.drawable.v4_device_fast_mode_icon_strong),
        GoOut(5, App.getApp().getString(R.string.text_leave_home), R.drawable.v4_device_fast_mode_icon_out);

        public final int code;
        public final String label;
        public final int iconRes;

        ShortcutMode(int code, String label, int iconRes) {
            this.code = code;
            this.label = label;
            this.iconRes = iconRes;
        }

        /**
         * Returns a new array in declaration order, the same order as values().
         */
        public static ShortcutMode[] all() {
            return new ShortcutMode[]{
                    Manual, Sleep, Children, Comfortable, Strong, GoOut
            };
        }

        /**
         * Linear search by code. An unknown code is logged and falls back to Manual, so a status
         * with shortcut 9 shows the Manual icon and label.
         */
        public static ShortcutMode fromCode(final int value) {
            for (ShortcutMode shortcutMode : values()) {
                if (shortcutMode.code == value) {
                    return shortcutMode;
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

        public int getIconRes() {
            return iconRes;
        }
    }


    /**
     * Wires every tap on the screen. The +/- streams update pendingTemp on each tap so the display
     * moves at once, and debounce sends a command only after one second with no further tap on
     * that button.
     */
    private void setupClickListeners() {
        Observable<View> reduceClick = ViewObservables.clicks(binding.buttonReduce)
                .doOnNext(unit -> {
                    // Starting from the pending value lets quick taps add up: target 20.0 and
                    // three taps on add give 20.5, 21.0 and 21.5 before anything is sent.
                    double current = pendingTemp.getValue().orElse(targetTemp.getValue());
                    // Clamped at the lower bound, so 5.2 steps to 5.0 and 5.0 stays at 5.0.
                    double newValue = Math.max(minTemp, current - 0.5);
                    pendingTemp.setValue(Optional.of(newValue));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());

        Observable<View> addClick = ViewObservables.clicks(binding.buttonAdd)
                .doOnNext(unit -> {
                    double current = pendingTemp.getValue().orElse(targetTemp.getValue());
                    double newValue = Math.min(maxTemp, current + 0.5);
                    pendingTemp.setValue(Optional.of(newValue));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());

        // Runs on the main thread once the reduce stream goes quiet. It sends temp_set as a string
        // and forces Manual mode, then clears pendingTemp so device reports show again. Both
        // streams share pendingTemp: after add then reduce within a second, whichever fires first
        // sends the value and clears it, and the other finds it empty and sends nothing.
        reduceClick.to(bindUntilDestroy()).subscribe(unit -> {
            if (pendingTemp.getValue().isPresent()) {
                double targetValue = pendingTemp.getValue().get();
                sendCommand(
                        JsonUtils.newObjectNode()
                                .put("temp_set", String.valueOf(targetValue))
                                .put("shortcut", ShortcutMode.Manual.getCode())
                );
                pendingTemp.setValue(Optional.empty());
            }
        });

        // Same send-and-clear step for the add stream; e.g. a pending 21.5 goes out as temp_set
        // "21.5" with shortcut 0.
        addClick.to(bindUntilDestroy()).subscribe(unit -> {
            if (pendingTemp.getValue().isPresent()) {
                double targetValue = pendingTemp.getValue().get();
                sendCommand(
                        JsonUtils.newObjectNode()
                                .put("temp_set", String.valueOf(targetValue))
                                .put("shortcut", ShortcutMode.Manual.getCode())
                );
                pendingTemp.setValue(Optional.empty());
            }
        }, Throwable::printStackTrace);

        // 其他点击事件处理
        binding.buttonPower.setOnClickListener(v -> togglePower());
        // Lock, mode and timer taps send or open immediately, with no debounce.
        binding.buttonLock.setOnClickListener(v -> toggleChildLock());
        binding.buttonMode.setOnClickListener(v -> openModeMenu());
        binding.buttonTimer.setOnClickListener(v -> openTimer());
        // Any sheet state other than expanded, such as collapsed or mid-drag, is expanded by the
        // pull handle; only an expanded sheet is collapsed.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(binding.bottomSheet);
        binding.layoutPull.setOnClickListener(v -> {
            if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                // 展开抽屉
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                // 收起抽屉
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // The three help icons each show a fixed title and message dialog with no buttons,
        // describing the accumulated-time figures filled in by loadStatistics.
        binding.imageHelpHeatTime.setOnClickListener(v -> {
            new AlertDialog.Builder(this)
                    .setTitle("温控加热")
                    .setMessage("室内温控器处于加热状态的累计时长")
                    .show();
        });
        binding.imageHelpHotWater.setOnClickListener(v -> {
            new AlertDialog.Builder(this)
                    .setTitle("生活热水")
                    .setMessage("壁挂炉处于生活热水供热的累计时长")
                    .show();
        });
        binding.imageHelpFloorHeat.setOnClickListener(v -> {
            new AlertDialog.Builder(this)
                    .setTitle("地暖供热")
                    .setMessage("壁挂炉处于地暖供热的累计时长")
                    .show();
        });
    }

    /**
     * Each subscription lives until the activity is destroyed. Several fields drive more than one
     * view, so a new status updates the large and small header variants together.
     */
    private void bindObservers() {
        // Device targets are hidden while a pick is pending. Doubles print through String.valueOf,
        // so 21.5 shows as "21.5" and 20 as "20.0".
        targetTemp.observe()
                .filter(temp -> !pendingTemp.getValue().isPresent())
                .map(String::valueOf)
                .to(bindUntilDestroy())
                .subscribe(temp -> {
                    binding.textTargetTemp.setText(temp);
                    binding.textTargetTempSmall.setText(temp);
                });
        // 温度显示
        pendingTemp.observe()
                .filter(Optional::isPresent)
                .map(o -> o.map(String::valueOf).orElse(""))
                .to(bindUntilDestroy())
                .subscribe(temp -> {
                    binding.textTargetTemp.setText(temp);
                    binding.textTargetTempSmall.setText(temp);
                });
        currentTemp.observe()
                .map(String::valueOf)
                .to(bindUntilDestroy())
                .subscribe(temp -> {
                    binding.textCurrentTemp.setText(temp);
                    binding.textCurrentTempSmall.setText(temp);
                });
        // 温度颜色
        currentTemp.observe()
                .map(temp -> {
                    if (temp <= 15) {
                        return Color.parseColor("#3444d1");
                    } else if (temp <= 26) {
                        return Color.parseColor("#7affbb");
                    } else {
                        return Color.parseColor("#ff8787");
                    }
                })
                .to(bindUntilDestroy())
                .subscribe(color -> {
                    binding.viewTempTip.setBackgroundColor((int) color);
                });

        // 模式显示
        shortcut.observe()
                .map(code -> ShortcutMode.fromCode(code).getIconRes())
                .to(bindUntilDestroy())
                .subscribe(iconRes -> {
                    binding.buttonModeStatus.setIconResource(iconRes);
                    binding.imageModeSmall.setImageResource(iconRes);
                });

        shortcut.observe()
                .map(code -> ShortcutMode.fromCode(code).getLabel())
                .to(bindUntilDestroy())
                .subscribe(text -> {
                    binding.buttonModeStatus.setText(text);
                    binding.textModeSmall.setText(text);
                });

        // distinctUntilChanged limits the fade and colour swap to actual power changes. A repeated
        // status with the same power state does not replay the animation.
        powerOn.observe()
                .map(isOn -> isOn ? Color.parseColor("#ffc45e") : getResources().getColor(R.color.device_off_background_color))
                .distinctUntilChanged()
                .to(bindUntilDestroy())
                .subscribe(color -> {

                    // One-second alpha pulse from 1 to 0.7 and back; with repeat count 0 it runs
                    // once.
                    ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(binding.layoutHeadBackground, "alpha", 1f, 0.7f, 1f);
                    fadeAnimator.setDuration(1000);
                    fadeAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    fadeAnimator.setRepeatCount(0);
                    fadeAnimator.setInterpolator(new LinearInterpolator());
                    fadeAnimator.start();

                    // The card colour is swapped halfway through the pulse, at 500 ms, and
                    // runUnUiThread is used so the view change happens on the main thread.
                    new Handler().postDelayed(() -> {
                        runOnUiThread(() -> {
                            binding.layoutHeadBackground.setCardBackgroundColor(color);
                            binding.layoutHeadBackground.setAlpha(0.7f);
                        });
                    }, 500);
                });

        // 工作状态
        working.observe()
                .to(bindUntilDestroy())
                .subscribe(isWorking -> {
                    binding.buttonFireStatus.setText(isWorking ? "点火" : "熄火");
                    binding.buttonFireStatus.setIconResource(isWorking ? R.drawable.v4_device_status_icon_fire : R.drawable.v4_device_status_icon_flameout);
                });
        // 加热状态
        heating.observe()
                .to(bindUntilDestroy())
                .subscribe(isHeating -> {
                    binding.buttonHeatStatus.setVisibility(isHeating ? View.VISIBLE : View.GONE);
                });

        // 开关状态
        powerOn.observe()
                .to(bindUntilDestroy())
                .subscribe(isOn -> {
                    binding.buttonStatusOff.setVisibility(isOn ? View.GONE : View.VISIBLE);
                });

        // 锁定状态
        childLock.observe()
                .to(bindUntilDestroy())
                .subscribe(isLocked -> {
                    binding.buttonLockStatus.setVisibility(isLocked ? View.VISIBLE : View.GONE);
                });


        // 延时状态
        delayShutdown.observe()
                .map(value -> value > 0)
                .to(bindUntilDestroy())
                .subscribe(isDelay -> {
                    binding.buttonDelayStatus.setVisibility(isDelay ? View.VISIBLE : View.GONE);
                });

        // 定时状态
        timerConfigured.observe()
                .to(bindUntilDestroy())
                .subscribe(isTimerConfigured -> {
                    binding.buttonTimerStatus.setVisibility(isTimerConfigured ? View.VISIBLE : View.GONE);
                });

        // 按钮状态控制
        powerOn.observe()
                .to(bindUntilDestroy())
                .subscribe(isOn -> {
                    binding.buttonPower.setSelected(isOn);
                });

        // 降温按钮的显示
        Observable.combineLatest(powerOn.observe(), targetTemp.observe(), (on, temp) -> on && temp > minTemp)
                .to(bindUntilDestroy())
                .subscribe(enabled -> {
                    binding.buttonReduce.setEnabled(enabled);
                    binding.buttonReduce.setSelected(enabled);
                });

        // 加温按钮的显示
        Observable.combineLatest(powerOn.observe(), targetTemp.observe(), (on, temp) -> on && temp < maxTemp)
                .to(bindUntilDestroy())
                .subscribe(enabled -> {
                    binding.buttonAdd.setEnabled(enabled);
                    binding.buttonAdd.setSelected(enabled);
                });


        // 锁定状态
        childLock.observe()
                .to(bindUntilDestroy())
                .subscribe(locked -> binding.buttonLock.setSelected(locked));

        // 在开关状态变化时设置按钮可用性
        powerOn.observe()
                .to(bindUntilDestroy())
                .subscribe(enabled -> {
                    binding.buttonMode.setEnabled(enabled);
                    binding.buttonMode.setSelected(enabled);
                });
        timerConfigured.observe()
                .to(bindUntilDestroy())
                .subscribe(selected -> binding.buttonTimer.setSelected(selected));
    }

    // region 协议操作

    private void togglePower() {
        boolean newState = !powerOn.getValue();
        ObjectNode configNode = JsonUtils.newObjectNode();
        configNode.put("k_close", !newState);
        configNode.put("shortcut", ShortcutMode.Manual.getCode());
        sendCommand(configNode);
    }

    /**
     * Flips the lock as last reported and forces Manual mode; the view again waits for the next
     * status.
     */
    private void toggleChildLock() {
        boolean newState = !childLock.getValue();
        ObjectNode configNode = JsonUtils.newObjectNode();
        configNode.put("child_lock", newState);
        configNode.put("shortcut", ShortcutMode.Manual.getCode());
        sendCommand(configNode);
    }

    private void openModeMenu() {
        showFastModeDialog();
    }

    private void openTimer() {
        openTimerPage();
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires. Only RESULT_OK with a "data" extra is forwarded: that JSON string
     * is parsed and sent as one command. A parse failure is printed and nothing is sent.
     */
    public final ActivityResultLauncher<Intent> paramSetLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                String replyParam = result.getData().getStringExtra("data");
                try {
                    sendCommand((ObjectNode) JsonUtils.parse(replyParam).deepCopy());
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    // endregion

    // region 菜单弹窗和对话框

    private void showMoreMenu() {
        // Two entries are hidden for this device. Every remaining entry dismisses the sheet before
        // acting, so the sheet never stays under the page or dialog it opens.
        ViewPopMenuDeviceKp1c1800Binding bottomMenu = ViewPopMenuDeviceKp1c1800Binding.inflate(LayoutInflater.from(KP1C1850Activity.this));
        BottomSheetDialog sheetDialog = new BottomSheetDialog(KP1C1850Activity.this);
        sheetDialog.setContentView(bottomMenu.getRoot());
        sheetDialog.show();
        bottomMenu.buttonDeviceRelation.setVisibility(View.GONE);
        bottomMenu.buttonCnMode.setVisibility(View.GONE);

        bottomMenu.buttonDeviceInfo.setOnClickListener(v1 -> {
            sheetDialog.dismiss();
            openDeviceInfo();
        });
        bottomMenu.buttonParamSet.setOnClickListener(v -> {
            sheetDialog.dismiss();
            openParamSet();
        });
        bottomMenu.buttonHighOrder.setOnClickListener(v -> {
            sheetDialog.dismiss();
            openHighOrderMode();
        });
        bottomMenu.buttonTimer.setOnClickListener(v -> {
            sheetDialog.dismiss();
            openTimerPage();
        });
        bottomMenu.buttonDelayShutdown.setOnClickListener(v -> {
            sheetDialog.dismiss();
            showDelayShutdownDialog();
        });
        bottomMenu.buttonEnvironmentData.setOnClickListener(v -> {
            sheetDialog.dismiss();
            openEnvironmentalStatistics();
        });
        bottomMenu.buttonEnergyData.setOnClickListener(v -> {
            sheetDialog.dismiss();
            openEnergyStatistics();
        });
        bottomMenu.buttonCancel.setOnClickListener(v -> sheetDialog.dismiss());
    }

    /**
     * The three tuning values are added only when the last status has them, so the receiving page
     * can tell a missing key from 0. subset_sn is always added and becomes "" when absent. The
     * edited parameters come back through paramSetLauncher.
     */
    private void openParamSet() {
        Intent intent = new Intent(this, KP1C1850ParamSetActivity.class);
        intent.putExtra("device", device);
        if (lastStatus.has("rf_tolr")) {
            intent.putExtra("rf_tolr", lastStatus.path("rf_tolr").asInt());
        }
        if (lastStatus.has("rf_temp_cal")) {
            intent.putExtra("rf_temp_cal", lastStatus.path("rf_temp_cal").asInt());
        }
        if (lastStatus.has("temp_delt")) {
            intent.putExtra("temp_delt", lastStatus.path("temp_delt").asInt());
        }
        intent.putExtra("subset_sn", lastStatus.path("subset_sn").asText());
        paramSetLauncher.launch(intent);
    }

    /**
     * Offers 0 to 12 hours. Zero means cancel, and any other value is turned into an absolute
     * shutdown time when the picker moves.
     */
    private void showDelayShutdownDialog() {
        NumberPickerDialogBinding view = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
        sheetDialog.setContentView(view.getRoot());
        sheetDialog.show();

        // The minimum stays at the picker default of 0, which the formatter shows as the cancel
        // text.
        view.numberPicker.setMaxValue(12);
        view.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(view.numberPicker);
        view.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                // Plural quantity follows the value, e.g. 3 selects the "other" form with 3
                // substituted and 1 selects the singular.
                int quantity = value < 2 ? 1 : value;
                return getResources().getQuantityString(R.plurals.text_hour, quantity, value);
            }
        });

        // Reset on every opening, so pressing OK without moving the picker sends delay_shutdown 0.
        delayShutdownTime = 0;
        view.textAction.setText("");
        view.numberPicker.setValue(0);
        view.numberPicker.setOnValueChangedListener((picker, value, newVal) -> {
            if (newVal == 0) {
                view.textAction.setText("");
                delayShutdownTime = 0;
            } else {
                // The time is computed when the picker moves, not when OK is pressed. Picking 2 at
                // 22:15 shows "00:15" and stores the current epoch seconds plus 7200.
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.add(Calendar.HOUR_OF_DAY, newVal);
                delayShutdownTime = calendar.getTimeInMillis() / 1000;

                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                view.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
            }
        });

        view.buttonClose.setOnClickListener(v -> sheetDialog.dismiss());
        view.buttonOk.setOnClickListener(v -> {
            ObjectNode configNode = JsonUtils.newObjectNode();
            // Only delay_shutdown is sent; unlike the other commands, the shortcut mode is left
            // unchanged.
            configNode.put("delay_shutdown", delayShutdownTime);
            sendCommand(configNode);
            sheetDialog.dismiss();
        });
    }

    /**
     * Each mode button sends a fixed target with its shortcut code: GoOut 5, Sleep 20, Children
     * 22, Comfortable 24, Strong 26. Targets go out as integer strings such as "24". The dialog
     * has no Manual button; Manual is entered through the +/- buttons, power or lock.
     */
    private void showFastModeDialog() {
        FastModeBinding2 view = FastModeBinding2.inflate(LayoutInflater.from(this));
        BottomSheetDialog sheetDialog = new BottomSheetDialog(KP1C1850Activity.this);
        sheetDialog.setContentView(view.getRoot());
        sheetDialog.setMode(0);
        sheetDialog.show();

        view.leaveHomeButton.setOnClickListener(v -> {
            sendCommand(
                    JsonUtils.newObjectNode()
                            .put("temp_set", String.valueOf(5))
                            .put("shortcut", ShortcutMode.GoOut.getCode())
            );
            sheetDialog.dismiss();
        });

        view.sleepButton.setOnClickListener(v -> {
            sendCommand(
                    JsonUtils.newObjectNode()
                            .put("temp_set", String.valueOf(20))
                            .put("shortcut", ShortcutMode.Sleep.getCode())
            );
            sheetDialog.dismiss();

        });

        view.childButton.setOnClickListener(v -> {
            sendCommand(
                    JsonUtils.newObjectNode()
                            .put("temp_set", String.valueOf(22))
                            .put("shortcut", ShortcutMode.Children.getCode())
            );
            sheetDialog.dismiss();

        });

        view.comfortableButton.setOnClickListener(v -> {
            sendCommand(
                    JsonUtils.newObjectNode()
                            .put("temp_set", String.valueOf(24))
                            .put("shortcut", ShortcutMode.Comfortable.getCode())
            );
            sheetDialog.dismiss();
        });

        view.strongButton.setOnClickListener(v -> {
            sendCommand(
                    JsonUtils.newObjectNode()
                            .put("temp_set", String.valueOf(26))
                            .put("shortcut", ShortcutMode.Strong.getCode())
            );
            sheetDialog.dismiss();
        });
    }

    private void openHighOrderMode() {
        Intent intent = new Intent(getActivity2(), ActivityDeviceThermostatHighOrderMode.class);
        intent.putExtra("device", device);
        intent.putExtra("temp_min", 5);
        intent.putExtra("temp_max", 35);
        startActivity(intent);
    }

    private void openTimerPage() {
        Intent intent = new Intent(this, ActivityDeviceTimerV2.class);
        intent.putExtra("device", device);
        intent.putExtra("temp_max", 35);
        intent.putExtra("temp_min", 5);
        startActivity(intent);
    }

    /**
     * Both flags ask the statistics page to show temperature and humidity series.
     */
    private void openEnvironmentalStatistics() {
        Intent intent = new Intent(getActivity2(), ActivityDeviceEnvironmentalDataStatistics.class);
        intent.putExtra("device", device);
        intent.putExtra("support_temp", true);
        intent.putExtra("support_hum", true);
        startActivity(intent);
    }

    private void openEnergyStatistics() {
        Intent intent = new Intent(this, ActivityDeviceKP1C1720EnergyDataStatistics.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    // endregion

    // region 初始化

    @Override
    public void onToolbarInit() {
        // Light status-bar icons over a transparent bar; the toolbar then fits system windows so
        // it is padded below the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * Order matters: the binding must exist before tinting, observers and listeners touch views,
     * and initViews creates the adapter that onStatusUpdated and loadStatistics use.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThermostatActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setupImageTint();
        bindObservers();
        setupClickListeners();
        initViews();
    }

    /**
     * Android uses the first matching state set, so disabled wins over selected. A selected but
     * disabled button, such as reduce at 5 degrees while powered, shows the disabled colour.
     */
    private void setupImageTint() {
        ColorStateList tintList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},    // 禁用状态
                        new int[]{android.R.attr.state_selected},  // 选中状态
                        new int[]{-android.R.attr.state_selected}    // 未选中状态
                },
                new int[]{
                        getResources().getColor(R.color.device_button_color_disable),   // 禁用颜色
                        Color.parseColor("#f5b84f"),                 // 选中颜色
                        Color.parseColor("#000000")              // 默认颜色
                }
        );
        binding.buttonLock.setImageTintList(tintList);
        binding.buttonReduce.setImageTintList(tintList);
        binding.buttonAdd.setImageTintList(tintList);
        binding.buttonPower.setImageTintList(tintList);
        binding.buttonMode.setImageTintList(tintList);
        binding.buttonTimer.setImageTintList(tintList);
    }

    /**
     * The footer is a blank 172 dp strip added to the end of the chart list.
     */
    private void initViews() {
        setTitle(device.name);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChartBaseAdapter(this);
        final LinearLayout view = new LinearLayout(this);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.window_background));
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(120 + 52)));
        adapter.addFooterView(view);
        adapter.bindToRecyclerView(binding.recyclerView);
        // 滚动渐变
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            float y = scrollView.getScrollY();
            int maxScrollEnd = DensityUtils.dpToPx(70 + 104);
            int maxScrollEndOffset = DensityUtils.dpToPx(10 + 90);
            int difference = maxScrollEnd - maxScrollEndOffset;
            float alpha1 = 1 - Math.min(1, y / (difference * 0.7f));
            float alpha2 = y <= difference * 0.5 ? 0 :
                    (y < difference ? Math.min((y - difference * 0.5f) / (difference * 0.5f), 1) : 1);

            int height;
            if (y <= 0) {
                height = maxScrollEnd;
            } else if (y <= difference) {
                height = (int) (maxScrollEnd - y);
            } else {
                height = maxScrollEndOffset;
            }

            // 更新alpha值
            binding.layoutStatus.setAlpha(alpha1);
            binding.layoutStatusSmall.setAlpha(alpha2);

            // The header height is written back through its layout params so the new height is
            // applied on the next layout pass.
            ViewGroup.LayoutParams params = binding.layoutHead.getLayoutParams();
            params.height = height;
            binding.layoutHead.setLayoutParams(params);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item opens the more-menu; every item still reaches the base handler.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    // endregion

    // region 设备状态更新
    @Override
    public void onStatusUpdated(JsonNode status) {
        // Defaults cover missing keys: no k_close reads as off, no temp_set as 5, and no is_work
        // or shortcut as false and 0, which shows Manual. The adapter must already exist, which
        // onCreate ensures through initViews.
        powerOn.setValue(!status.path("k_close").asBoolean(true));
        targetTemp.setValue(status.path("temp_set").asDouble(5));
        currentTemp.setValue(status.path("temp").asDouble(0));
        heating.setValue(status.path("is_heat").asBoolean(false));
        childLock.setValue(status.path("child_lock").asBoolean(false));
        antiFreezing.setValue(status.path("is_antifing").asBoolean(false));
        timerConfigured.setValue(status.path("timer_conf").asBoolean(false));
        advancedConfigOn.setValue(status.path("is_advce_conf_on").asBoolean(false));
        delayShutdown.setValue(status.path("delay_shutdown").asInt(0));
        working.setValue(status.path("is_work").asBoolean());
        shortcut.setValue(status.path("shortcut").asInt());
        adapter.setValues(status);
    }
    // endregion

    // region 图表相关

    @Override
    public void onResume() {
        // Statistics are refetched on every resume, so returning from another page shows fresh
        // data.
        super.onResume();
        loadStatistics();
    }

    /**
     * Makes two independent requests for today. A failure in either shows its message as a toast
     * and does not stop the other.
     */
    private void loadStatistics() {
        final Calendar calendar = Calendar.getInstance();
        DeviceStatsApi
                .getDeviceTurnInfoSec(device.id, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), -1, -1)
                .to(bindLifecycle())
                .subscribe(data -> {
                    // Same calendar used for the request, so the hour limit matches the day that
                    // was asked for.
                    int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

                    JsonNode dataX = data.path("x");
                    JsonNode dataYLow = data.path("y").path("low");
                    ArrayNode arrayLow = (ArrayNode) dataYLow.deepCopy();
                    ArrayList<Double> listLow = new ArrayList<>();
                    dataYLow.elements().forEachRemaining(e -> listLow.add(e.asDouble(0)));
                    // Entries up to the current hour become running totals; later entries keep raw
                    // values. Low [60, 120, 0, 30] at hour 2 becomes [60, 180, 180, 30].
                    for (int i = 0; i < arrayLow.size() && i <= currentHour; i++) {
                        arrayLow.set(i, JsonUtils.toTree(listLow.stream().limit(i + 1).reduce(0D, Double::sum)));
                    }
                    // The total sums every raw entry and uses integer division by 60 before the
                    // h/m split. A sum of 5430 gives 90 and shows "1h30m".
                    int before = (int) listLow.stream().reduce(0D, Double::sum).intValue() / 60;
                    binding.textHeatTimeValue.setText(String.format(Locale.getDefault(), "%dh%dm", before / 60, before % 60));

                    JsonNode dataYMid = data.path("y").path("mid");
                    ArrayNode arrayMid = (ArrayNode) dataYMid.deepCopy();
                    ArrayList<Double> listMid = new ArrayList<>();
                    dataYMid.elements().forEachRemaining(e -> listMid.add(e.asDouble(0)));
                    for (int i = 0; i < arrayMid.size() && i <= currentHour; i++) {
                        arrayMid.set(i, JsonUtils.toTree(listMid.stream().limit(i + 1).reduce(0D, Double::sum)));
                    }
                    before = (int) listMid.stream().reduce(0D, Double::sum).intValue() / 60;
                    binding.textFloorHeatTimeValue.setText(String.format(Locale.getDefault(), "%dh%dm", before / 60, before % 60));

                    JsonNode dataYHigh = data.path("y").path("high");
                    ArrayNode arrayHigh = (ArrayNode) dataYHigh.deepCopy();
                    ArrayList<Double> listHigh = new ArrayList<>();
                    dataYHigh.elements().forEachRemaining(e -> listHigh.add(e.asDouble(0)));
                    for (int i = 0; i < arrayHigh.size() && i <= currentHour; i++) {
                        arrayHigh.set(i, JsonUtils.toTree(listHigh.stream().limit(i + 1).reduce(0D, Double::sum)));
                    }
                    before = (int) listHigh.stream().reduce(0D, Double::sum).intValue() / 60;
                    binding.textHotWaterValue.setText(String.format(Locale.getDefault(), "%dh%dm", before / 60, before % 60));

                    // The heat chart shows the low series. The work chart shows mid and high
                    // together, each divided by 60 at every hour.
                    ArrayList<ILineDataSet> groupHeatLineList = new ArrayList<>();
                    {
                        ArrayList<Entry> listEntry = new ArrayList<>();
                        // Reads indices 0 through currentHour; a missing hour reads as 0.
                        for (int i = 0; i <= currentHour; i++) {
                            final double value = arrayLow.path(i).asDouble(0) / 60;
                            listEntry.add(new Entry(i, (float) value));
                        }
                        groupHeatLineList.add(createLineDataSet(listEntry, Color.parseColor("#03a9f4")));
                    }
                    ArrayList<ILineDataSet> groupWorkLineList = new ArrayList<>();
                    {
                        ArrayList<Entry> listEntry = new ArrayList<>();
                        for (int i = 0; i <= currentHour; i++) {
                            final double value = arrayMid.path(i).asDouble(0) / 60;
                            listEntry.add(new Entry(i, (float) value));
                        }
                        groupWorkLineList.add(createLineDataSet(listEntry, Color.RED));
                    }
                    {
                        ArrayList<Entry> listEntry = new ArrayList<>();
                        for (int i = 0; i <= currentHour; i++) {
                            final double value = arrayHigh.path(i).asDouble(0) / 60;
                            listEntry.add(new Entry(i, (float) value));
                        }
                        groupWorkLineList.add(createLineDataSet(listEntry, Color.parseColor("#ff7e34")));
                    }
                    setupChart(binding.lineChartHeat, dataX, groupHeatLineList);
                    setupChart(binding.lineChartWork, dataX, groupWorkLineList);
                }, (throwable) -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });

        // The progress indicator shows while fetching and is dismissed on success, error or
        // disposal. New items get lastStatus reapplied so they show current values straight away.
        fetchStatistics()
                .doOnSubscribe(__ -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(data -> {
                    adapter.setNewData(data);
                    adapter.setValues(lastStatus);
                }, (throwable) -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });
    }

    /**
     * Shared style for the cumulative series: circles without holes, smooth cubic lines and no
     * value labels.
     */
    private LineDataSet createLineDataSet(ArrayList<Entry> listEntry, int lineColor) {
        LineDataSet lineDataSet = new LineDataSet(listEntry, "");
        lineDataSet.setColor(lineColor);
        lineDataSet.setCircleColor(lineDataSet.getColor());
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleRadius(2f);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawValues(false);
        return lineDataSet;
    }

    /**
     * Requests today's temperature and humidity series. A response without "x" or "y" maps to an
     * empty list, which clears the adapter.
     */
    public final Maybe<ArrayList<ChartBaseAdapter.ChartItem>> fetchStatistics() {
        Calendar calendar = Calendar.getInstance();

        String[] typeListForDataApi = new String[]{
                SensorRegistry.getByClass(TemperatureMetric.class).getCode(),
                SensorRegistry.getByClass(HumidityType.class).getCode(),
        };

        return DeviceStatsApi
                .getOtherInfoByDate(device.id, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), null, typeListForDataApi)
                .map(data -> {
                    JsonNode entity = data.get("y");
                    ArrayNode groupX = (ArrayNode) data.get("x");
                    if (entity == null || groupX == null) {
                        return new ArrayList<>();
                    }

                    int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

                    ArrayList<ChartBaseAdapter.ChartItem> listData = new ArrayList<>();

                    for (int i = 0; i < entity.size(); i++) {

                        JsonNode item = entity.get(i);
                        // Each series is matched to a sensor by its key and the device type, and
                        // the sensor decides which field holds the hourly values.
                        final SensorType sensorType = SensorRegistry.findByNameAndType(item.path("key").asText(), device.type);
                        JsonNode node = item.path(sensorType.getValueKey());

                        ArrayList<Entry> entryList = new ArrayList<>();
                        // Charts hours 0 through now only; a missing hour reads as 0.
                        for (int j = 0; j <= currentHour; j++) {
                            final double value = node.path(j).asDouble(0);
                            entryList.add(new Entry(j, (float) value));
                        }

                        ArrayList<ILineDataSet> groupLineList = new ArrayList<>();
                        LineDataSet lineDataSet = new LineDataSet(entryList, "");
                        lineDataSet.setColor(Color.parseColor("#00a5f0"));
                        lineDataSet.setCircleColor(lineDataSet.getColor());
                        lineDataSet.setDrawCircleHole(false);
                        lineDataSet.setCircleRadius(2f);
                        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        lineDataSet.setDrawValues(false);
                        groupLineList.add(lineDataSet);
                        listData.add(new ChartBaseAdapter.ChartItem(sensorType, groupX, groupLineList));
                    }
                    return listData;
                });
    }


    /**
     * Configures one time-of-day chart whose y values are minutes. X-axis labels are read from the
     * response's x array: index 3 holding 3 prints "03:00", and a missing index prints "00:00".
     */
    private void setupChart(LineChart chart, JsonNode data, ArrayList<ILineDataSet> groupLineList) {
        chart.setHardwareAccelerationEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setDragEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setNoDataText(getString(R.string.label_no_data));
        chart.setDescription(null);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);
        chart.setExtraOffsets(1f, 2f, 7f, 2f);
        chart.getLegend().setWordWrapEnabled(true);

        // Marker text treats the value as minutes: 95.0 shows "1h35m".
        MyMarkerView markerView = new MyMarkerView(getBaseContext()) {
            @Override
            public String formatContent(float value, Entry entry, Highlight highlight) {
                int minute = (int) value;
                return String.format(Locale.getDefault(), "%dh%dm", minute / 60, minute % 60);
            }
        };
        chart.setMarker(markerView);


        XAxis xAxis = chart.getXAxis();
        xAxis.setAxisMaximum(23);
        xAxis.setTextColor(Color.parseColor("#8A8A8A"));
        xAxis.setGridColor(Color.parseColor("#D9D9D9"));
        xAxis.setAxisLineColor(Color.parseColor("#5AD8A6"));
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);

        YAxis yAxisLeft = chart.getAxisLeft();
        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setEnabled(false);

        yAxisLeft.setSpaceTop(7f);
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);

        yAxisLeft.setTextColor(Color.parseColor("#8A8A8A"));
        yAxisLeft.setGridColor(Color.parseColor("#D9D9D9"));
        yAxisLeft.setAxisLineColor(Color.parseColor("#5AD8A6"));
        yAxisLeft.setDrawAxisLine(false);
        // With a 30-minute granularity, y-axis steps are at least half an hour apart.
        yAxisLeft.setGranularity(30f);


        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int minute = (int) value;
                return String.format(Locale.getDefault(), "%dh%dm", minute / 60, minute % 60);
            }
        });

        chart.fitScreen();

        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%02d:00", data.path((int) value).asInt(0));
            }
        });

        LineData lineData = new LineData(groupLineList);
        lineData.setValueTextSize(10f);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        {
            // Finds the highest y over all data sets, or 0 when there are none. Below four steps
            // (120) the axis is fixed at 0 to 120, so a peak of 45 does not fill the chart height;
            // a peak of 300 uses the automatic top with 7% headroom.
            final Float maxValue = groupLineList.stream().map(it -> {
                if (it instanceof LineDataSet) {
                    LineDataSet lineDataSet = (LineDataSet) (it);
                    return lineDataSet.getValues().stream().map(Entry::getY)
                            .max((o1, o2) -> (int) (o1 * 100 - o2 * 100))
                            .orElse(0f);
                } else {
                    return 0f;
                }
            }).max((o1, o2) -> (int) (o1 * 100 - o2 * 100)).orElse(0f);

            if (maxValue < yAxisLeft.getGranularity() * 4) {
                yAxisLeft.setAxisMaximum(yAxisLeft.getGranularity() * 4);
            } else {
                yAxisLeft.resetAxisMaximum();
            }
            yAxisLeft.setAxisMinimum(0);
        }

        chart.setData(lineData);
        chart.notifyDataSetChanged();
        // The chart starts zoomed to about a sixth of the 24-hour axis and cannot zoom in below 6
        // hours. It then scrolls so the view starts seven hours before now: at 15:00 it starts at
        // hour 8, and at 05:00 it stays at 0.
        chart.setScaleMinima(6f, 1f);
        chart.setVisibleXRangeMinimum(6);
        chart.animateX(1500, Easing.EaseOutCubic);
        chart.moveViewToAnimated(Math.max(0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) - 7), 0, YAxis.AxisDependency.LEFT, 500);
    }

    // endregion
}
