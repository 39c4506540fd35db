/*
 * Runs the control screen for one thermostat: onStatusUpdated copies fields of each status JSON
 * into StateHolder fields, and bindState subscribes to those holders to set button enable and
 * selection, texts, icons and animations. Taps flow the other way: bindClicks throttles each
 * button, drops taps that the sysLock value blocks, and turns the rest into small JSON commands
 * handed to sendCommand. The screen does not change its own state after a command; it changes when
 * the next status arrives. onCreate must inflate the binding before initUi, bindClicks and
 * bindState run, because all three use it. The options menu opens a bottom sheet that starts
 * sub-screens with the device and values taken from lastStatus.
 */
package com.fenmedex.app.device.thermostat.kd05p6036;

import activity.BaseDeviceActivity;

import app.binding.DevicePopMenuBinding;
import app.binding.DeviceThermostatBinding3;

import app.device.info.DeviceInfoFragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.ActivityDeviceEnvironmentalDataStatistics;
import com.fenmedex.app.device.ActivityDeviceTimerV1;
import com.fenmedex.app.device.thermostat.kd5p601.ActivityDeviceThermostatKD5P601TimeList;
import com.fenmedex.app.device.thermostat.t4.kp1c6.ActivityDeviceThermostatKP1C6Msg;

import log.DebugLog;
import app.rx.view.ViewObservables;
import ui.ToastUtils2;
import app.util.LockStateHelper;
import app.util.TimerCode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;
import util.StateHolder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Holders default to neutral values until the first status arrives, and bindState's subscribers
 * render from them.
 */
public class ActivityDeviceThermostatKD05P6036 extends BaseDeviceActivity {
    public DeviceThermostatBinding3 binding;

    /**
     * True when the status field k_close is false. The controls are enabled only while this is
     * true, and buttonStatusOff shows while it is false.
     */
    public final StateHolder<Boolean> closed = StateHolder.of(false);
    public final StateHolder<Integer> currentTemp = StateHolder.of(0);
    public final StateHolder<Integer> targetTemp = StateHolder.of(0);
    public final StateHolder<Integer> mode = StateHolder.of(0);
    public final StateHolder<Boolean> keyLock = StateHolder.of(false);
    public final StateHolder<Boolean> heating = StateHolder.of(false);
    /**
     * Stays -1 when the status has no next_time. Only a positive value makes bindState show the
     * smart-period text.
     */
    public final StateHolder<Integer> nextTime = StateHolder.of(-1);
    public final StateHolder<Integer> workStatus = StateHolder.of(0);
    public final StateHolder<Integer> protectStatus = StateHolder.of(0);
    /**
     * Starts at 35 and is replaced by element 1 of bg_cfg. A missing element gives 0, which leaves
     * + enabled only for the 0x9D target.
     */
    public final StateHolder<Integer> maxTemp = StateHolder.of(35);
    /**
     * Raw lock code, judged only through LockStateHelper's predicates and describeLock text.
     */
    public final StateHolder<Integer> sysLock = StateHolder.of(0);
    public final StateHolder<Boolean> defrosting = StateHolder.of(false);
    public final StateHolder<Double> floorTemp = StateHolder.of(0.0);
    public AlphaAnimation blinkAnimation; // 缓存动画对象
    /**
     * Plain int, not a holder: the reduce-button predicate and the +/- handlers read it when they
     * run. onStatusUpdated overwrites it from temp_set_bot, with 2 as the default.
     */
    public int minTemp = 2;

    /**
     * Maps the device's numeric mode to a label and an icon. The labels come from App resources
     * once, when the enum class is first initialized, so they stay fixed for the process.
     */
    public enum Mode {
        MANUAL(0, App.getApp().getResources().getString(R.string.mode_sport_manual), R.drawable.device_fast_button_manual_tint),
        SMART(1, App.getApp().getResources().getString(R.string.mode_smart), R.drawable.device_button_v4_delay),
        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown), R.drawable.v4_device_mode_icon_manual);

        public final int code;
        public final String label;
        public final int iconRes;

        Mode(int code, String label, int iconRes) {
            this.code = code;
            this.label = label;
            this.iconRes = iconRes;
        }

        /**
         * Static helper so the mode stream in bindState can map a Mode to its icon resource.
         */
        public static int getIconRes(Mode mode) {
            return mode.iconRes;
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Linear search over the three constants; any code without a match falls back to UNKNOWN.
         * For example, 5 logs an error and yields UNKNOWN's label and icon, while -1 matches
         * UNKNOWN directly without logging.
         */
        public static Mode fromCode(int code) {
            for (Mode mode : values()) {
                if (mode.code == code) {
                    return mode;
                }
            }
            DebugLog.error("模式状态错误");
            return UNKNOWN;
        }
    }

    /**
     * Draws the content under a transparent status bar with dark status icons. The toolbar's
     * fitsSystemWindows gives it padding so it stays below the bar.
     */
    @Override
    public void configureWindow() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * Each control uses the same pipeline. throttleFirst passes only the first tap in each 300 ms
     * window, so a double tap sends one command. The filter shows the lock description as a toast
     * and swallows the tap. Subscriptions end when the activity is destroyed.
     */
    private void bindClicks() {
        // Power is gated by isFullyLocked, while the other controls use isSwitchLocked. This lets
        // the power button follow a different lock condition from the rest.
        ViewObservables.clicks(binding.buttonPower)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(unused -> {
                    // 设备锁定时拦截点击并提示
                    if (LockStateHelper.isFullyLocked(sysLock.getValue())) {
                        ToastUtils2.show(ActivityDeviceThermostatKD05P6036.this, LockStateHelper.describeLock(ActivityDeviceThermostatKD05P6036.this, sysLock.getValue()));
                        return false;
                    }
                    return true;
                })
                .to(bindUntilDestroy())
                .subscribe(unused -> togglePower(), Throwable::printStackTrace);
        ViewObservables.clicks(binding.buttonReduce)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(unused -> {
                    if (LockStateHelper.isSwitchLocked(sysLock.getValue())) {
                        ToastUtils2.show(ActivityDeviceThermostatKD05P6036.this, LockStateHelper.describeLock(ActivityDeviceThermostatKD05P6036.this, sysLock.getValue()));
                        return false;
                    }
                    return true;
                })
                .to(bindUntilDestroy())
                .subscribe(unused -> decreaseTemp(), Throwable::printStackTrace);
        ViewObservables.clicks(binding.buttonAdd)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(unused -> {
                    if (LockStateHelper.isSwitchLocked(sysLock.getValue())) {
                        ToastUtils2.show(ActivityDeviceThermostatKD05P6036.this, LockStateHelper.describeLock(ActivityDeviceThermostatKD05P6036.this, sysLock.getValue()));
                        return false;
                    }
                    return true;
                })
                .to(bindUntilDestroy())
                .subscribe(unused -> increaseTemp(), Throwable::printStackTrace);
        ViewObservables.clicks(binding.buttonManual)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(unused -> {
                    if (LockStateHelper.isSwitchLocked(sysLock.getValue())) {
                        ToastUtils2.show(ActivityDeviceThermostatKD05P6036.this, LockStateHelper.describeLock(ActivityDeviceThermostatKD05P6036.this, sysLock.getValue()));
                        return false;
                    }
                    return true;
                })
                .to(bindUntilDestroy())
                .subscribe(unused -> setModeManual(), Throwable::printStackTrace);
        ViewObservables.clicks(binding.buttonSmart)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(unused -> {
                    if (LockStateHelper.isSwitchLocked(sysLock.getValue())) {
                        ToastUtils2.show(ActivityDeviceThermostatKD05P6036.this, LockStateHelper.describeLock(ActivityDeviceThermostatKD05P6036.this, sysLock.getValue()));
                        return false;
                    }
                    return true;
                })
                .to(bindUntilDestroy())
                .subscribe(unused -> setModeSmart(), Throwable::printStackTrace);
        ViewObservables.clicks(binding.buttonLock)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(unused -> {
                    if (LockStateHelper.isSwitchLocked(sysLock.getValue())) {
                        ToastUtils2.show(ActivityDeviceThermostatKD05P6036.this, LockStateHelper.describeLock(ActivityDeviceThermostatKD05P6036.this, sysLock.getValue()));
                        return false;
                    }
                    return true;
                })
                .to(bindUntilDestroy())
                .subscribe(unused -> toggleKeyLock(), Throwable::printStackTrace);
        // The message strip has no lock check, so it opens messages even while the device is
        // locked.
        ViewObservables.clicks(binding.layoutMessage)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .to(bindUntilDestroy()).subscribe(unused -> openMessages(), Throwable::printStackTrace);
    }

    private void openEnergyStatistics() {
        Intent intent = new Intent(this, ActivityKD05P6036EnergyDataStatistics.class);
        intent.putExtra("device", device);
        // Passes a price read from the last status; asInt gives 0 when E_price_cur is missing.
        intent.putExtra("current_price", lastStatus.path("E_price_cur").asInt());
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initUi, bindClicks and bindState, which all dereference
        // it. initUi must also run before bindState, whose protect-status subscriber attaches
        // blinkAnimation.
        binding = DeviceThermostatBinding3.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initUi();
        bindClicks();
        bindState();
    }

    /**
     * Sets the title from the device and builds the shared blink animation and the button tint
     * rules.
     */
    private void initUi() {
        setTitle(device.name);
        // Fades between 20% and full opacity every 800 ms, reversing direction on each repeat
        // without end.
        blinkAnimation = new AlphaAnimation(0.2f, 1f); // 忽明忽暗效果
        blinkAnimation.setDuration(800);          // 单次动画耗时（毫秒）
        blinkAnimation.setInterpolator(new LinearInterpolator()); // 线性动画，无加速效果
        blinkAnimation.setRepeatCount(Animation.INFINITE);   // 无限重复
        blinkAnimation.setRepeatMode(Animation.REVERSE);     // 反向动画，实现忽明忽暗

        // 适用于三种不同的颜色状态
        int white = ContextCompat.getColor(this, R.color.device_button_color_disable);
        int orange = Color.parseColor("#FF7821");
        int gray = Color.parseColor("#000000");
        // ColorStateList picks the first spec that matches, so the disabled entry wins over
        // selected. A disabled button always takes the disabled colour, and an enabled one is
        // orange when selected and black otherwise. bindState sets selected together with enabled
        // on +/- so that an active arrow turns orange.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},  // 禁用状态
                        new int[]{android.R.attr.state_selected},   // 选中状态
                        new int[]{-android.R.attr.state_selected}   // 未选中状态
                },
                new int[]{white, orange, gray}  // 对应每个状态的颜色
        );
        binding.buttonLock.setImageTintList(colorStateList);
        binding.buttonReduce.setImageTintList(colorStateList);
        binding.buttonAdd.setImageTintList(colorStateList);
        binding.buttonPower.setImageTintList(colorStateList);
        binding.buttonManual.setImageTintList(colorStateList);
        binding.buttonSmart.setImageTintList(colorStateList);
    }

    /**
     * Wires each holder to its views. Several holders feed more than one subscriber, and
     * combineLatest re-evaluates a rule whenever any of its inputs changes.
     */
    public final void bindState() {
        closed.observe()
                .to(bindUntilDestroy())
                .subscribe(closed -> binding.buttonPower.setSelected(closed));
        // Minus is usable only when closed is true, the device is not defrosting, the target is
        // above minTemp, and its low byte is not 0x9D. With minTemp 5, a target of 5 disables it
        // and a target of 6 enables it.
        Observable.combineLatest(
                closed.observe(),
                targetTemp.observe(),
                defrosting.observe(),
                (aBoolean, integer, aBoolean2) ->
                        // 关机/温度等待状态减号灰，低温减号灰
                        aBoolean && !aBoolean2 && integer > minTemp && (integer & 0xFF) != 0x9D
        ).to(bindUntilDestroy()).subscribe(min -> {
            binding.buttonReduce.setEnabled(min);
            binding.buttonReduce.setSelected(min);
        });
        // Plus is usable under the same closed and defrost rules when the target is below maxTemp
        // or is the 0x9D value. With maxTemp 35, a target of 35 disables it, but 157 (0x9D) keeps
        // it enabled so + can leave that state.
        Observable.combineLatest(
                closed.observe(),
                targetTemp.observe(),
                maxTemp.observe(),
                defrosting.observe(),
                (aBoolean, integer, integer2, aBoolean2) ->
                        // 关机/温度等待状态加号灰，已经满温加号灰
                        aBoolean && !aBoolean2 && (integer < integer2 || (integer & 0xFF) == 0x9D)
        ).to(bindUntilDestroy()).subscribe(max -> {
            binding.buttonAdd.setEnabled(max);
            binding.buttonAdd.setSelected(max);
        });
        // The manual, smart and lock buttons all share the rule: closed true and not defrosting.
        Observable.combineLatest(
                closed.observe(),
                defrosting.observe(),
                (aBoolean, aBoolean2) ->
                        aBoolean && !aBoolean2

        ).to(bindUntilDestroy()).subscribe(isClose -> {
            binding.buttonManual.setEnabled(isClose);
        });
        Observable.combineLatest(
                closed.observe(),
                defrosting.observe(),
                (aBoolean, aBoolean2) ->
                        aBoolean && !aBoolean2

        ).to(bindUntilDestroy()).subscribe(isClose -> {
            binding.buttonSmart.setEnabled(isClose);
        });
        Observable.combineLatest(
                closed.observe(),
                defrosting.observe(),
                (aBoolean, aBoolean2) ->
                        // 关机/等待状态锁灰
                        aBoolean && !aBoolean2

        ).to(bindUntilDestroy()).subscribe(isClose -> {
            binding.buttonLock.setEnabled(isClose);
        });
        // Maps closed to image level 10 or 0. distinctUntilChanged runs the cross-fade only when
        // the level actually changes, not on every status.
        closed.observe()
                .map(closed -> closed ? 0 : 10)
                .distinctUntilChanged()
                .to(bindUntilDestroy())
                .subscribe(level -> {
                    // The alpha goes 1 → 0 → 1 over 1000 ms, so the image is fully transparent at
                    // the 500 ms mark.
                    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(
                                    binding.imageBackground, "alpha", 1f, 0f, 1f)
                            .setDuration(1000);
                    // 计算：显示的图片变化了
                    fadeOut.setRepeatMode(ValueAnimator.REVERSE);
                    fadeOut.setRepeatCount(0);
                    fadeOut.setInterpolator(new LinearInterpolator());
                    fadeOut.start();

                    // Swaps the background level at the animation's midpoint, when it is
                    // invisible, so the change does not show as a jump.
                    new Handler().postDelayed(() -> {
                        runOnUiThread(() -> {
                            binding.imageBackground.setImageLevel(level);
                            binding.imageBackground.setAlpha(0.7f);
                        });
                    }, 500);
                });
        // Masks the value to its low byte. A low byte of 0x7E is shown as "F" and 0x7F as "N"; any
        // other value prints whole, so 126 → "F" and 23 → "23".
        currentTemp.observe()
                .map(temp -> {
                    if ((temp & 0xFF) == 0x7E) {
                        return "F";
                    }
                    if ((temp & 0xFF) == 0x7F) {
                        return "N";
                    }
                    return String.valueOf(temp);
                })
                .to(bindUntilDestroy())
                .subscribe(temp -> binding.textCurrentTemp.setText(temp));


        keyLock.observe()
                .to(bindUntilDestroy())
                .subscribe(keyLock -> binding.buttonLockStatus.setVisibility(keyLock ? View.VISIBLE : View.GONE));
        // Unknown mode codes fall back to UNKNOWN's icon and label through fromCode.
        mode.observe()
                .map(m -> {
                    Mode modeEnum = Mode.fromCode(m);
                    return Mode.getIconRes(modeEnum);
                })
                .to(bindUntilDestroy())
                .subscribe(resId -> binding.imageModeStatus.setImageResource(resId));
        mode.observe()
                .map(m -> Mode.fromCode(m).getLabel())
                .to(bindUntilDestroy())
                .subscribe(label -> binding.textMode.setText(label));
        heating.observe()
                .to(bindUntilDestroy())
                .subscribe(heating -> binding.buttonHeatStatus.setVisibility(heating ? View.VISIBLE : View.GONE));
        mode.observe()
                .to(bindUntilDestroy())
                .subscribe(mode -> binding.buttonManual.setSelected(mode == 0));
        mode.observe()
                .to(bindUntilDestroy())
                .subscribe(mode -> binding.buttonSmart.setSelected(mode == 1));
        keyLock.observe()
                .to(bindUntilDestroy())
                .subscribe(keyLock -> binding.buttonLock.setSelected(keyLock));
        // Recomputed whenever closed, mode or workStatus changes. A workStatus of 0x0F shows
        // getStatusText; anything else shows getManualTempText. Both read their data from the
        // holders and lastStatus rather than from the combined arguments.
        Observable.combineLatest(
                closed.observe(),
                mode.observe(),
                workStatus.observe(),
                (aBoolean, integer, integer2) -> {
                    if (integer2 == 0x0F) {
                        return getStatusText();
                    } else {
                        return getManualTempText();
                    }
                }
        ).to(bindUntilDestroy()).subscribe(targetTemperature -> {
            binding.textTargetTemp.setText(targetTemperature);
        });
        // Compares the unmasked double, so only exactly 126.0 or 127.0 map to "F" or "N". For
        // example, 25.5 prints "25.5".
        floorTemp.observe()
                .map(temp -> {
                    if (temp == 0x7E) {
                        return "F";
                    }
                    if (temp == 0x7F) {
                        return "N";
                    }
                    return String.valueOf(temp);
                })
                .to(bindUntilDestroy())
                .subscribe(temp -> {
                    binding.textMeasureTemp.setText(temp);
                });
        workStatus.observe()
                .to(bindUntilDestroy())
                .subscribe(status -> {
                    // INVISIBLE rather than GONE keeps the strip's space in the layout while
                    // workStatus is 0.
                    binding.layoutMessage.setVisibility(status != 0 ? View.VISIBLE : View.INVISIBLE);
                });
        closed.observe()
                .to(bindUntilDestroy())
                .subscribe(closed -> {
                    binding.buttonStatusOff.setVisibility(closed ? View.GONE : View.VISIBLE);
                });
        keyLock.observe()
                .to(bindUntilDestroy())
                .subscribe(keylock -> {
                    binding.buttonLockStatus.setVisibility(keylock ? View.VISIBLE : View.GONE);
                });
        heating.observe()
                .to(bindUntilDestroy())
                .subscribe(heating -> {
                    binding.buttonHeatStatus.setVisibility(heating ? View.VISIBLE : View.GONE);
                });
        // Protect status 1 and 2 both show the over-heat icon; only 1 also blinks.
        protectStatus.observe()
                .map(status -> {
                    return status == 1 || status == 2;
                })
                .to(bindUntilDestroy())
                .subscribe(isOverHeat -> {
                    binding.buttonOverHeat.setVisibility(isOverHeat ? View.VISIBLE : View.GONE);
                });

        // distinctUntilChanged attaches or clears the shared blink animation only when the
        // flashing state flips, not on every status.
        protectStatus.observe()
                .map(status -> status == 1)
                .distinctUntilChanged()
                .to(bindUntilDestroy())
                .subscribe(shouldFlash -> {
                    if (shouldFlash) {
                        binding.buttonOverHeat.setAnimation(blinkAnimation);
                    } else {
                        binding.buttonOverHeat.clearAnimation();
                    }
                });

        // Over-voltage and over-power each have their own icon, shown for codes 4 and 5. Any other
        // code hides both.
        protectStatus.observe()
                .map(status -> {
                    return status == 4;
                })
                .to(bindUntilDestroy())
                .subscribe(isOverVoltage -> {
                    binding.buttonOverVoltage.setVisibility(isOverVoltage ? View.VISIBLE : View.GONE);
                });

        protectStatus.observe()
                .map(status -> {
                    return status == 5;
                })
                .to(bindUntilDestroy())
                .subscribe(isOverPower -> {
                    binding.buttonOverPower.setVisibility(isOverPower ? View.VISIBLE : View.GONE);
                });
        // Maps work-status codes to message strings. Several codes share one text, for example 17,
        // 18 and 21 all show the short-circuit message. Unlisted codes, such as 0 or 5, show the
        // unknown string.
        workStatus.observe()
                .map(status -> {
                    String unknown = getString(R.string.common_unknown);
                    if (status == 12) {
                        return getString(R.string.msg_error_probe_abnomality);
                    } else if (status == 13) {
                        return getString(R.string.msg_error_over_temp_protetion);
                    } else if (status == 14) {
                        return getString(R.string.msg_error_heat_protection);
                    } else if (status == 15) {
                        return getString(R.string.msg_error_antifreeze_trigger);
                    } else if (status == 16) {
                        return getString(R.string.msg_error_relay_failure);
                    } else if (status == 17 || status == 18 || status == 21) {
                        return getString(R.string.msg_error_probe_short_circuit);
                    } else if (status == 19 || status == 20 || status == 22) {
                        return getString(R.string.msg_error_probe_open_circuit);
                    } else if (status == 23) {
                        return getString(R.string.msg_error_overvoltage_protection);
                    } else if (status == 3) {
                        return getString(R.string.msg_error_over_power_protection);
                    } else if (status == 2) {
                        return getString(R.string.msg_error_Power_board_over_temperature_protection);
                    } else if (status == 24) {
                        return getString(R.string.msg_error_voltage_overload_alarm);
                    }
                    return unknown;
                })
                .to(bindUntilDestroy())
                .subscribe(msg -> {
                    binding.textMsg.setText(msg);
                });
        // Shows the next-period text only in SMART mode with a positive nextTime. A missing
        // next_time (-1) or 0 clears it.
        Observable.combineLatest(
                mode.observe(),// 1 智能模式
                nextTime.observe(),// 下一条的时间配置
                (integer, integer2) -> {
                    if (integer == Mode.SMART.getCode() && integer2 > 0) {
                        return getSmartTimeText();
                    } else {
                        return "";
                    }
                }
        ).to(bindUntilDestroy()).subscribe(nextTimeText -> {
            binding.textNextTimer.setText(nextTimeText);
        });

    }

    /**
     * Formats element 6 of bg_cfg from lastStatus, for example 20 → "20". It returns "" unless
     * workStatus is 0x0F.
     */
    public final String getStatusText() {
        if (workStatus.getValue() == 0x0F) {
            return MessageFormat.format("{0}", lastStatus.path("bg_cfg").path(6));
        }
        return "";
    }

    /**
     * Decodes nextTime with TimerCode. The second and third bytes index the smart_config_time
     * string array for the period's start and end, and the low byte is the temperature.
     */
    public final String getSmartTimeText() {
        int code = nextTime.getValue();
        if (code <= 0) {
            return "";
        }
        TimerCode timerCode = new TimerCode(code);
        int start = timerCode.getSecondByteRaw();
        int end = timerCode.getThirdByte();
        int temp = timerCode.getLowByte();
        // start and end must be valid indices into this array, or the lookup throws.
        String[] texts = getResources().getStringArray(R.array.smart_config_time);
        // 获取字符串温度
        String tempStr = temp == 0x9D
                ? "off"
                : MessageFormat.format("{0}℃", temp);
        // The result is a fixed prefix followed by "start ~ end temp", with temp 22 shown as "22℃"
        // and 0x9D (157) shown as "off".
        return String.format("%s %s ~ %s %s", "当前时段", texts[start], texts[end], tempStr);
    }


    /**
     * A target whose low byte is 0x9D reads "off"; otherwise the number is shown, for example 22 →
     * "22".
     */
    public final String getManualTempText() {
        int temp = targetTemp.getValue();
        if ((temp & 0xFF) == 0x9D) {
            return "off";
        } else {
            return MessageFormat.format("{0}", temp);
        }
    }

    /**
     * Sends the inverse of the current key lock. The keyLock holder itself changes only when the
     * following status reports it.
     */
    private void toggleKeyLock() {
        boolean keyLockLast = keyLock.getValue();
        ObjectNode command = JsonUtils.newObjectNode()
                .put("is_key_lock", !keyLockLast);
        sendCommand(command);
    }

    /**
     * Sends the current closed value as k_close. Since closed is the negation of k_close, this
     * asks for the opposite of the last report: k_close false gives closed true, which sends
     * k_close true.
     */
    private void togglePower() {
        boolean closedLast = closed.getValue();
        ObjectNode command = JsonUtils.newObjectNode()
                .put("k_close", closedLast);
        sendCommand(command);
    }

    /**
     * Adds one and clamps any value outside minTemp..maxTemp to minTemp, so overshooting the top
     * wraps to the bottom. With maxTemp 35, a target of 35 sends minTemp. From 157 (0x9D) the
     * candidate 158 is above maxTemp, so + also sends minTemp.
     */
    private void increaseTemp() {
        int temp = targetTemp.getValue();
        temp += 1;
        if (temp > maxTemp.getValue() || temp < minTemp) {
            temp = minTemp;
        }
        ObjectNode jsonNode = JsonUtils.newObjectNode()
                .put("hw_temp_set", temp);
        sendCommand(jsonNode);
    }

    /**
     * Subtracts one under the same bounds rule. Because minus is enabled only above minTemp, a
     * target of 6 with minTemp 5 sends 5.
     */
    private void decreaseTemp() {
        int temp = targetTemp.getValue();
        temp -= 1;
        if (temp > maxTemp.getValue() || temp < minTemp) {
            temp = minTemp;
        }
        ObjectNode jsonNode = JsonUtils.newObjectNode()
                .put("hw_temp_set", temp);
        sendCommand(jsonNode);
    }

    /**
     * Codes 0 and 1 match Mode.MANUAL and Mode.SMART, which the mode subscribers use to select the
     * buttons.
     */
    public final void setModeManual() {
        ObjectNode jsonNode = JsonUtils.newObjectNode()
                .put("mode", 0);
        sendCommand(jsonNode);
    }

    public final void setModeSmart() {
        ObjectNode jsonNode = JsonUtils.newObjectNode()
                .put("mode", 1);
        sendCommand(jsonNode);
    }


    /**
     * Copies one status JSON into the holders. Jackson's path never returns null; missing fields
     * take the asX defaults, which is 0 or false unless a default is given.
     */
    @Override
    public void onStatusUpdated(JsonNode s) {
        DebugLog.debugObject("kd05p0636 rsp:" + s);
        // A missing k_close defaults to true, so closed starts false and the controls stay
        // disabled until the device reports otherwise.
        boolean closed = !s.path("k_close").asBoolean(true);
        this.closed.setValue(closed);

        int mode = s.path("mode").asInt();
        this.mode.setValue(mode);

        int temp = s.path("temp").asInt();
        this.currentTemp.setValue(temp);

        int someTemp = s.path("temp_status").asInt();
        // The target temperature shown and adjusted by +/- comes from temp_status, not from
        // hw_temp_set, the key the commands write.
        this.targetTemp.setValue(someTemp);

        boolean keyLock = s.path("is_key_lock").asBoolean();
        this.keyLock.setValue(keyLock);

        boolean heating = s.path("is_heat").asBoolean();
        this.heating.setValue(heating);

        int time = s.path("next_time").asInt(-1);
        this.nextTime.setValue(time);

        JsonNode bgCfgNode = s.path("bg_cfg");
        if (bgCfgNode != null) {
            // Element 1 of bg_cfg becomes the upper bound used by the plus rule, increaseTemp and
            // openTimeList.
            int maxTemp = bgCfgNode.path(1).asInt();
            this.maxTemp.setValue(maxTemp);
        }
        // Uses the same default of 2 as openTimeList's tempMin, so both agree when the field is
        // absent.
        minTemp = s.path("temp_set_bot").asInt(2);

        int h_s = s.path("h_s").asInt();
        workStatus.setValue(h_s);

        int paStatus = s.path("protectstatus").asInt();
        protectStatus.setValue(paStatus);

        int syslock = s.path("sys_lock").asInt();
        sysLock.setValue(syslock);

        boolean defrosting = s.path("is_fd").asBoolean();
        this.defrosting.setValue(defrosting);

        double floorTemp = s.path("temp_floor").asDouble(0);
        this.floorTemp.setValue(floorTemp);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The info item opens the bottom sheet. The call still falls through to super so the base
     * class can handle its own items.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds and shows a fresh bottom sheet on each call. Every entry dismisses the sheet before
     * starting its screen.
     */
    private void showMoreMenu() {
        DevicePopMenuBinding bindingPopMenu = DevicePopMenuBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(bindingPopMenu.getRoot());
        bottomSheetDialog.show();
        int powerType = lastStatus.path("power_type").asInt();
        // Extracts bit 1 of power_type. For example, power_type 2 (binary 10) gives 1 and hides
        // the power and energy entries, while 1 or 0 gives 0 and shows them.
        int bitValue = (powerType >> 1) & 1;  // 用位掩码取第1位、右移位、判断是否为1

        bindingPopMenu.textPower.setVisibility(bitValue == 0 ? View.VISIBLE : View.GONE);
        bindingPopMenu.textEnergyData.setVisibility(bitValue == 0 ? View.VISIBLE : View.GONE);
        bindingPopMenu.textDeviceInfo.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            openDeviceInfoForResult();
        });
        bindingPopMenu.textParamSet.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            openParams();
        });
        bindingPopMenu.textSmartConfig.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            openTimeList();
        });
        bindingPopMenu.textStatistics.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            openEnvStatistics();
        });
        bindingPopMenu.textTimer.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            openTimer();
        });
        bindingPopMenu.textOperationRecord.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            openOperationRecord();
        });
        bindingPopMenu.textMessage.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            openMessages();
        });
        bindingPopMenu.textPower.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            openRealTimePower();
        });
        bindingPopMenu.textEnergyData.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            openEnergyStatistics();
        });
        bindingPopMenu.textCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
    }

    /**
     * Puts the device into the fragment's arguments and hosts DeviceInfoFragment in
     * SimpleContainerActivity with a light toolbar.
     */
    public final void openDeviceInfoForResult() {
        Bundle args = new Bundle();
        args.putParcelable("device", device);
        Intent intent = SimpleContainerActivity.startWithTitleRes(this, DeviceInfoFragment.class, args, R.string.title_device_info);
        intent.putExtra("is_light_toolbar", true);
        // Launched through resultLauncher rather than startActivity so a result can come back to
        // this activity.
        resultLauncher.launch(intent);
    }

    private void openParams() {
        Intent intent = new Intent(this, ActivityDeviceThermostatKD05P6036Param.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    /**
     * Passes the current maxTemp and temp_set_bot as the schedule editor's temperature range, and
     * caps it at 20 entries.
     */
    private void openTimeList() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKD5P601TimeList.class);
        intent.putExtra("tempLimit", maxTemp.getValue());
        intent.putExtra("tempMin", lastStatus.path("temp_set_bot").asInt(2));
        intent.putExtra("device", device);
        intent.putExtra("title", R.string.smart_config);
        intent.putExtra("is_show_smart_title", true);
        intent.putExtra("time_config_max_count", 20);
        startActivity(intent);
    }

    public final void openEnvStatistics() {
        Intent intent = new Intent(getActivity2(), ActivityDeviceEnvironmentalDataStatistics.class);
        intent.putExtra("device", device);
        intent.putExtra("support_temp", true);
        startActivity(intent);
    }

    public final void openMessages() {
        Intent intent = new Intent(getActivity2(), ActivityDeviceThermostatKP1C6Msg.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    private void openTimer() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimerV1.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    public final void openOperationRecord() {
        Intent intent = new Intent(this, ActivityDeviceThermostatKD05P0631OperationRecord.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    /**
     * Hands the power screen a snapshot of power fields from lastStatus. Each missing field
     * arrives as 0, and the values do not update while that screen is open.
     */
    public final void openRealTimePower() {
        Intent intent = new Intent(this, KD05P6036RealTimePowerActivity.class);
        intent.putExtra("device", device);

        intent.putExtra("key_P", lastStatus.path("key_P").asInt());
        intent.putExtra("key_V", lastStatus.path("key_V").asInt());
        intent.putExtra("key_I", lastStatus.path("key_I").asInt());
        intent.putExtra("auto_set", lastStatus.path("auto_set").asInt());
        intent.putExtra("over_power", lastStatus.path("over_power").asInt());
        intent.putExtra("over_vol", lastStatus.path("over_vol").asInt());
        intent.putExtra("power_conf", lastStatus.path("power_conf").asInt());

        startActivity(intent);
    }
}
