/*
 * Runs the control screen for one heating device: incoming status JSON is split into observable
 * state holders, and bindObservers redraws the panel from them whenever they change. User actions
 * (power, child lock, plus and minus, presets, delayed shutdown, the parameter screen's result)
 * become small JSON objects passed to sendCommand. Plus and minus taps first change a local
 * pending temperature that takes over the display, and a single temp_set is sent once tapping
 * stops. The view binding must exist before observers and listeners are attached, which is why
 * onCreate inflates it first.
 */
package com.fenmedex.app.device.kp1c1851;

import activity.BaseDeviceActivity;

import app.binding.DeviceControlPanelBinding2;
import app.binding.FastModeBinding2;
import app.binding.NumberPickerDialogBinding;
import app.binding.ViewPopMenuDeviceKp1c1800Binding;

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
import android.view.animation.LinearInterpolator;
import android.widget.NumberPicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import log.DebugLog;
import app.rx.view.ViewObservables;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.timerV2.ActivityDeviceTimerV2;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.kp1c1850.KP1C1850ParamSetActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Calendar;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import widget.BottomPopupDialog;

public class KP1C1851Activity extends BaseDeviceActivity {

    /**
     * Each holder mirrors one status field written in onStatusUpdated; the defaults here only show
     * until the first status arrives.
     */
    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Double> targetTemp = StateHolder.of(0.0);
    public final StateHolder<Double> currentTemp = StateHolder.of(0.0);
    public final StateHolder<Boolean> heating = StateHolder.of(false);
    public final StateHolder<Boolean> childLock = StateHolder.of(false);
    public final StateHolder<Boolean> antiFreeze = StateHolder.of(false);
    public final StateHolder<Boolean> timerConfigured = StateHolder.of(false);
    /**
     * Starts at -1 so the delay badge, shown only for values above zero, stays hidden before any
     * status is received.
     */
    public final StateHolder<Integer> delayShutdown = StateHolder.of(-1);
    public final StateHolder<Boolean> advanceConfigOn = StateHolder.of(false);
    /**
     * Empty except while the user is tapping plus or minus; while present it takes over the target
     * temperature text and is the base for the next step.
     */
    public final StateHolder<Optional<Double>> pendingTemp = StateHolder.of(Optional.empty());
    public final StateHolder<Boolean> working = StateHolder.of(false);
    public final StateHolder<Integer> shortcutMode = StateHolder.of(0);

    /**
     * Bounds used to clamp stepped values, to enable or disable the plus and minus buttons, and
     * passed to the timer screen as its limits.
     */
    public final int maxTemp = 35;
    public final int minTemp = 5;

    public DeviceControlPanelBinding2 binding;

    public final ActivityResultLauncher settingsLauncher;

    /**
     * The result launcher is registered in the constructor because AndroidX only accepts
     * registerForActivityResult before the activity reaches the started state.
     */
    public KP1C1851Activity() {
        super();
        settingsLauncher =
                this.registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        this::onSettingsResult
                );
    }

    /**
     * Chosen shutdown moment in epoch seconds, or 0 to cancel the delay; reset each time the delay
     * dialog opens and sent as delay_shutdown.
     */
    public long delayShutdownTime;

    private void setupTitle() {
        setTitle(device.name);
    }

    private void setupButtonTint() {
        // The first matching state wins, so the disabled entry comes first and a disabled button
        // stays greyed even if it is also selected.
        ColorStateList tint = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_selected}
                },
                new int[]{
                        this.getResources().getColor(R.color.device_button_color_disable),
                        Color.parseColor("#f5b84f"),
                        Color.parseColor("#000000")
                });

        binding.buttonLock.setImageTintList(tint);
        binding.buttonReduce.setImageTintList(tint);
        binding.buttonAdd.setImageTintList(tint);
        binding.buttonPower.setImageTintList(tint);
        binding.buttonMode.setImageTintList(tint);
        binding.buttonTimer.setImageTintList(tint);
    }

    private void toggleChildLock() {
        // The command carries the inverse of the last reported lock; the shown state only changes
        // when the device reports back.
        boolean currentLock = childLock.getValue();
        ObjectNode cmd = JsonUtils.newObjectNode();
        cmd.put("child_lock", !currentLock);
        cmd.put("shortcut", ShortcutMode.Manual.getValue());
        sendCommand(cmd);
    }

    private void showPresetDialog() {
        showTempPresetDialog();
    }

    private void togglePower() {
        // k_close means closed, so sending the current power flag flips it: powered on gives
        // k_close true and turns the device off.
        boolean currentPower = powerOn.getValue();
        ObjectNode cmd = JsonUtils.newObjectNode()
                .put("k_close", currentPower)
                .put("shortcut", ShortcutMode.Manual.getValue());
        sendCommand(cmd);
    }

    private void openTimerSettings() {
        openTimerActivity();
    }

    private void bindObservers() {
        // A pending value is only shown while present; clearing it emits nothing here, so the text
        // keeps that value until targetTemp emits again.
        pendingTemp.observe()
                .filter(Optional::isPresent)
                .map(temp -> temp.map(String::valueOf).orElse(""))
                .to(bindLifecycle())
                .subscribe(temp -> binding.textTargetTemp.setText(temp));

        // Device updates are ignored while a pending value exists, so an incoming status cannot
        // overwrite the number the user is stepping through.
        targetTemp.observe()
                .filter(temp -> !pendingTemp.getValue().isPresent())
                .map(String::valueOf)
                .to(bindLifecycle())
                .subscribe(temp -> binding.textTargetTemp.setText(temp));

        currentTemp.observe()
                .map(String::valueOf)
                .to(bindLifecycle())
                .subscribe(text -> binding.textTemp.setText(text));

        // Unknown shortcut codes fall back to Manual inside fromValue, so the icon and label below
        // always resolve.
        shortcutMode.observe()
                .map(ShortcutMode::fromValue)
                .map(ShortcutMode::getIconRes)
                .to(bindLifecycle())
                .subscribe(mode -> binding.imageMode.setImageResource(mode));

        shortcutMode.observe()
                .map(ShortcutMode::fromValue)
                .map(ShortcutMode::getLabel)
                .to(bindLifecycle())
                .subscribe(modeText -> binding.textMode.setText(modeText));

        working.observe()
                .to(bindLifecycle())
                .subscribe(isWorking -> {
                    binding.buttonFireStatus.setText(isWorking ? "点火" : "熄火");
                    binding.buttonFireStatus.setIconResource(isWorking
                            ? R.drawable.v4_device_status_icon_fire
                            : R.drawable.v4_device_status_icon_flameout);
                });

        heating.observe()
                .to(bindLifecycle())
                .subscribe(isHeating ->
                        binding.buttonHeatStatus.setVisibility(isHeating ? View.VISIBLE : View.GONE));

        powerOn.observe()
                .to(bindLifecycle())
                .subscribe(poweredOn ->
                        binding.buttonStatusOff.setVisibility(poweredOn ? View.GONE : View.VISIBLE));

        childLock.observe()
                .to(bindLifecycle())
                .subscribe(locked ->
                        binding.buttonLockStatus.setVisibility(locked ? View.VISIBLE : View.GONE));

        // Only positive values show the badge; 0 or the initial -1 hide it.
        delayShutdown.observe()
                .map(delayValue -> delayValue > 0)
                .to(bindLifecycle())
                .subscribe(hasDelay ->
                        binding.buttonDelayStatus.setVisibility(hasDelay ? View.VISIBLE : View.GONE));

        timerConfigured.observe()
                .to(bindLifecycle())
                .subscribe(configured ->
                        binding.buttonTimerStatus.setVisibility(configured ? View.VISIBLE : View.GONE));

        // The background pulses from full alpha to 0.7 and back over one second, and the selected
        // image is swapped after 500 ms, at the dimmest point of the pulse. distinctUntilChanged
        // keeps repeated reports of the same power state from replaying the pulse.
        powerOn.observe()
                .distinctUntilChanged()
                .to(bindLifecycle())
                .subscribe(poweredOn -> {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.imageBackground, "alpha", 1f, 0.7f, 1f);
                    animator.setDuration(1000);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.setRepeatCount(0);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();

                    new Handler().postDelayed(() -> this.runOnUiThread(() -> {
                        binding.imageBackground.setSelected(poweredOn);
                        binding.imageBackground.setAlpha(0.7f);
                    }), 500);
                });

        powerOn.observe()
                .to(bindLifecycle())
                .subscribe(poweredOn -> binding.buttonPower.setSelected(poweredOn));

        // Minus is usable only when powered on and the reported target is above minTemp; with a
        // target of 5.0 it is disabled. The check uses targetTemp, not the pending value.
        Observable.combineLatest(powerOn.observe(), targetTemp.observe(), (power, temp) -> power && temp > minTemp)
                .to(bindLifecycle())
                .subscribe(canReduce -> {
                    binding.buttonReduce.setEnabled(canReduce);
                    binding.buttonReduce.setSelected(canReduce);
                });

        // Plus follows the same rule against maxTemp, so a reported 35.0 disables it.
        Observable.combineLatest(powerOn.observe(), targetTemp.observe(), (power, temp) -> power && temp < maxTemp)
                .to(bindLifecycle())
                .subscribe(canAdd -> {
                    binding.buttonAdd.setEnabled(canAdd);
                    binding.buttonAdd.setSelected(canAdd);
                });

        childLock.observe()
                .to(bindLifecycle())
                .subscribe(locked -> binding.buttonLock.setSelected(locked));

        powerOn.observe()
                .to(bindLifecycle())
                .subscribe(poweredOn -> {
                    binding.buttonMode.setEnabled(poweredOn);
                    binding.buttonMode.setSelected(poweredOn);
                });

        timerConfigured.observe()
                .to(bindLifecycle())
                .subscribe(configured -> binding.buttonTimer.setSelected(configured));
    }

    private void bindClickListeners() {
        // Taps adjust a pending value; the command is sent once tapping pauses
        ViewObservables.clicks(binding.buttonReduce)
                .doOnNext(v -> {
                    // Each tap steps from the pending value if one exists, else from the reported
                    // target, in 0.5 steps clamped to the bounds; 6.0 gives 5.5, then 5.0, and
                    // further taps stay at 5.0.
                    double currentPending = pendingTemp.getValue().orElse(targetTemp.getValue());
                    pendingTemp.setValue(Optional.of(Math.max(minTemp, currentPending - 0.5)));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(v -> {
                    // debounce runs on a background scheduler, hence observeOn the main thread
                    // before touching state; the check covers a pending value already cleared by
                    // the other button's send.
                    if (!pendingTemp.getValue().isPresent()) return;
                    double temp = pendingTemp.getValue().get();
                    ObjectNode cmd = JsonUtils.newObjectNode()
                            .put("temp_set", String.valueOf(temp))
                            .put("shortcut", ShortcutMode.Manual.getValue());
                    sendCommand(cmd);
                    // Clearing the pending value lets device updates drive the target text again.
                    pendingTemp.setValue(Optional.empty());
                });

        ViewObservables.clicks(binding.buttonAdd)
                .doOnNext(v -> {
                    double currentPending = pendingTemp.getValue().orElse(targetTemp.getValue());
                    // From a reported 20.0, two quick taps give 20.5 then 21.0; one second after
                    // the last tap "21.0" is sent once as temp_set with the Manual shortcut.
                    pendingTemp.setValue(Optional.of(Math.min(maxTemp, currentPending + 0.5)));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(v -> {
                    if (!pendingTemp.getValue().isPresent()) return;
                    double temp = pendingTemp.getValue().get();
                    ObjectNode cmd = JsonUtils.newObjectNode()
                            .put("temp_set", String.valueOf(temp))
                            .put("shortcut", ShortcutMode.Manual.getValue());
                    sendCommand(cmd);
                    pendingTemp.setValue(Optional.empty());
                }, Throwable::printStackTrace);

        binding.buttonPower.setOnClickListener(v -> togglePower());
        binding.buttonLock.setOnClickListener(v -> toggleChildLock());
        binding.buttonMode.setOnClickListener(v -> showPresetDialog());
        binding.buttonTimer.setOnClickListener(v -> openTimerSettings());
    }

    private void onSettingsResult(ActivityResult activityResult) {
        // The parameter screen returns its changes as a JSON string in the "data" extra; only a
        // successful result with data is forwarded.
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            String data = activityResult.getData().getStringExtra("data");
            try {
                // The parsed value is cast to ObjectNode, so the returned JSON must be an object;
                // a parse error is printed and nothing is sent.
                ObjectNode cmd = (ObjectNode) JsonUtils.parse(data).deepCopy();
                sendCommand(cmd);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    private void showMoreMenu() {
        // This local binding is the popup's own layout and shadows the activity's panel binding
        // inside this method.
        ViewPopMenuDeviceKp1c1800Binding binding = ViewPopMenuDeviceKp1c1800Binding.inflate(LayoutInflater.from(this));
        BottomPopupDialog dialog = new BottomPopupDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // Five menu entries are hidden; info, parameter settings, timer, delayed shutdown and
        // cancel stay usable, and each visible action dismisses the popup first.
        binding.buttonDeviceRelation.setVisibility(View.GONE);
        binding.buttonCnMode.setVisibility(View.GONE);
        binding.buttonHighOrder.setVisibility(View.GONE);
        binding.buttonEnvironmentData.setVisibility(View.GONE);
        binding.buttonEnergyData.setVisibility(View.GONE);

        binding.buttonDeviceInfo.setOnClickListener(v -> {
            dialog.dismiss();
            openDeviceInfo();
        });

        binding.buttonParamSet.setOnClickListener(v -> {
            dialog.dismiss();
            openParamSetActivity();
        });

        binding.buttonTimer.setOnClickListener(v -> {
            dialog.dismiss();
            openTimerActivity();
        });

        binding.buttonDelayShutdown.setOnClickListener(v -> {
            dialog.dismiss();
            showDelayShutdownDialog();
        });

        binding.buttonCancel.setOnClickListener(v -> dialog.dismiss());
    }

    private void openParamSetActivity() {
        Intent intent = new Intent(this, KP1C1850ParamSetActivity.class);
        intent.putExtra("device", device);
        // The three tuning values are passed only when the last status holds them; Jackson's asInt
        // would otherwise turn a missing field into 0.
        if (lastStatus.has("rf_tolr")) {
            intent.putExtra("rf_tolr", lastStatus.path("rf_tolr").asInt());
        }
        if (lastStatus.has("rf_temp_cal")) {
            intent.putExtra("rf_temp_cal", lastStatus.path("rf_temp_cal").asInt());
        }
        if (lastStatus.has("temp_delt")) {
            intent.putExtra("temp_delt", lastStatus.path("temp_delt").asInt());
        }
        // subset_sn is always added; a missing field becomes an empty string through asText on a
        // missing node.
        intent.putExtra("subset_sn", lastStatus.path("subset_sn").asText());
        // Launched for a result so that onSettingsResult can send whatever the parameter screen
        // returns.
        settingsLauncher.launch(intent);
    }

    private void openTimerActivity() {
        Intent intent = new Intent(this, ActivityDeviceTimerV2.class);
        intent.putExtra("device", device);
        intent.putExtra("temp_max", maxTemp);
        intent.putExtra("temp_min", minTemp);
        startActivity(intent);
    }

    private void showDelayShutdownDialog() {
        NumberPickerDialogBinding pickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        final BottomPopupDialog pickerDialog = new BottomPopupDialog(this);
        pickerDialog.setContentView(pickerBinding.getRoot());
        pickerDialog.show();

        // Values run from NumberPicker's default minimum of 0 up to 12 hours, with 0 shown as the
        // cancel entry.
        pickerBinding.numberPicker.setMaxValue(12);
        pickerBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.init(pickerBinding.numberPicker);
        pickerBinding.numberPicker.setFormatter(i -> {
            if (i == 0) {
                return this.getString(R.string.text_cancel_delay);
            } else {
                // The quantity passed is 1 for one hour and the hour count otherwise, which picks
                // the plural form for the label.
                return this.getResources().getQuantityString(R.plurals.text_hour, i < 2 ? 1 : i, i);
            }
        });

        // Reset on every opening so that confirming without moving the picker sends 0, matching
        // the cancel entry shown at value 0.
        delayShutdownTime = 0L;
        pickerBinding.textAction.setText("");
        pickerBinding.numberPicker.setValue(0);
        pickerBinding.numberPicker.setOnValueChangedListener((neumberPicker, lastVal, currentVal) -> {
            if (currentVal == 0) {
                pickerBinding.textAction.setText("");
                delayShutdownTime = 0L;
            } else {
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                // Adding hours to the current time can roll into the next day: at 22:30, choosing
                // 3 shows "01:30" and stores that moment's epoch seconds.
                calendar.add(Calendar.HOUR_OF_DAY, currentVal);

                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                pickerBinding.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
                delayShutdownTime = calendar.getTimeInMillis() / 1000L;
            }
        });

        pickerBinding.buttonClose.setOnClickListener(v -> pickerDialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(v -> {
            ObjectNode cmd = JsonUtils.newObjectNode();
            // Sends the absolute shutdown time in seconds, or 0 to cancel; the badge is updated
            // from the device's status, not from this value.
            cmd.put("delay_shutdown", delayShutdownTime);
            sendCommand(cmd);
            pickerDialog.dismiss();
        });
    }

    private void showTempPresetDialog() {
        FastModeBinding2 bind = FastModeBinding2.inflate(LayoutInflater.from(this));
        BottomPopupDialog dialog = new BottomPopupDialog(this);
        dialog.setContentView(bind.getRoot());
        dialog.setStyle(0);
        dialog.show();

        // Each preset sends a fixed target as an integer string with its shortcut code: leave home
        // 5, sleep 20, children 22, comfortable 24, strong 26. These set both the target and the
        // mode in one command.
        bind.leaveHomeButton.setOnClickListener(view -> {
            ObjectNode cmd = JsonUtils.newObjectNode()
                    .put("temp_set", String.valueOf(5))
                    .put("shortcut", ShortcutMode.GoOut.getValue());
            sendCommand(cmd);
            dialog.dismiss();
        });

        bind.sleepButton.setOnClickListener(view -> {
            ObjectNode cmd = JsonUtils.newObjectNode()
                    .put("temp_set", String.valueOf(20))
                    .put("shortcut", ShortcutMode.Sleep.getValue());
            sendCommand(cmd);
            dialog.dismiss();
        });

        bind.childButton.setOnClickListener(view -> {
            ObjectNode cmd = JsonUtils.newObjectNode()
                    .put("temp_set", String.valueOf(22))
                    .put("shortcut", ShortcutMode.Children.getValue());
            sendCommand(cmd);
            dialog.dismiss();
        });

        bind.comfortableButton.setOnClickListener(view -> {
            ObjectNode cmd = JsonUtils.newObjectNode()
                    .put("temp_set", String.valueOf(24))
                    .put("shortcut", ShortcutMode.Comfortable.getValue());
            sendCommand(cmd);
            dialog.dismiss();
        });

        bind.strongButton.setOnClickListener(view -> {
            ObjectNode cmd = JsonUtils.newObjectNode()
                    .put("temp_set", String.valueOf(26))
                    .put("shortcut", ShortcutMode.Strong.getValue());
            sendCommand(cmd);
            dialog.dismiss();
        });
    }

    @Override
    public void onToolbarInit() {
        // Content is laid out behind a transparent status bar with dark status icons, and
        // fitsSystemWindows on the root pads the panel so it is not drawn under the bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        binding.getRoot().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before any setup call because the tint, observer and listener
        // steps all dereference it.
        binding = DeviceControlPanelBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Observers are bound before listeners so the first state is drawn before any click can be
        // handled.
        this.setupButtonTint();
        bindObservers();
        bindClickListeners();
        // The title reads device, so this relies on device already being available once
        // super.onCreate has run.
        setupTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item opens the bottom popup menu; the event is still passed on to the base
        // class.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // A missing k_close counts as closed, so a status without it shows the device as off.
        boolean isPoweredOn = !status.path("k_close").asBoolean(true);
        powerOn.setValue(isPoweredOn);

        // A missing temp_set falls back to 5, which equals minTemp and so disables the minus
        // button.
        double targetTempValue = status.path("temp_set").asDouble(5);
        targetTemp.setValue(targetTempValue);

        double currentTempValue = status.path("temp").asDouble(0.0);
        currentTemp.setValue(currentTempValue);

        boolean isHeatingValue = status.path("is_heat").asBoolean(false);
        heating.setValue(isHeatingValue);

        boolean isChildLockOn = status.path("child_lock").asBoolean(false);
        childLock.setValue(isChildLockOn);

        boolean isAntiFreezeOn = status.path("is_antifing").asBoolean(false);
        antiFreeze.setValue(isAntiFreezeOn);

        boolean isTimerConfOn = status.path("timer_conf").asBoolean(false);
        timerConfigured.setValue(isTimerConfOn);

        boolean isAdvanceConf = status.path("is_advce_conf_on").asBoolean(false);
        advanceConfigOn.setValue(isAdvanceConf);

        int delayShutdownValue = status.path("delay_shutdown").asInt(0);
        delayShutdown.setValue(delayShutdownValue);

        // asBoolean and asInt without defaults give false and 0, so a missing is_work shows the
        // flame-out state and a missing shortcut shows Manual.
        boolean isWorkingValue = status.path("is_work").asBoolean();
        working.setValue(isWorkingValue);

        int shortcutModeValue = status.path("shortcut").asInt();
        shortcutMode.setValue(shortcutModeValue);
    }

    /**
     * Maps the device's numeric shortcut codes 0 to 5 to a display label and icon. The labels are
     * read from the application's resources once, when the enum is first loaded.
     */
    public enum ShortcutMode {
        Manual(0, App.getApp().getString(R.string.mode_sport_manual), R.drawable.v4_device_fast_mode_icon_manual),
        Sleep(1, App.getApp().getString(R.string.button_sleep), R.drawable.v4_device_fast_mode_icon_sleep),
        Children(2, App.getApp().getString(R.string.text_kp5c1_fast_mode_children), R.drawable.v4_device_fast_mode_icon_child),
        Comfortable(3, App.getApp().getString(R.string.text_comfortable), R.drawable.v4_device_fast_mode_icon_comfortable),
        Strong(4, App.getApp().getString(R.string.text_strong), R.drawable.v4_device_fast_mode_icon_strong),
        GoOut(5, App.getApp().getString(R.string.text_leave_home), R.drawable.v4_device_fast_mode_icon_out);

        public final int value;
        public final String label;
        public final int iconRes;

        ShortcutMode(int value, String label, int iconRes) {
            this.value = value;
            this.label = label;
            this.iconRes = iconRes;
        }

        static public ShortcutMode[] all() {
            // Returns the modes in the same order as their declaration and their codes.
            return new ShortcutMode[]{Manual, Sleep, Children, Comfortable, Strong, GoOut};
        }

        /**
         * Linear search over all modes by code; an unknown code, such as 7, logs an error and
         * yields Manual so callers always get a usable mode.
         */
        static public ShortcutMode fromValue(int value) {
            for (ShortcutMode mode : values()) {
                if (mode.value == value)
                    return mode;
            }

            DebugLog.error("快捷模式状态错误");
            return Manual;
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
