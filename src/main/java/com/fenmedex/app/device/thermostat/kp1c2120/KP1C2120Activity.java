/*
 * Renders the control screen for one thermostat model and turns taps into JSON commands sent
 * through sendCommand. Device reports arrive in onStatusUpdated, which writes each field into a
 * StateHolder; bindObservers subscribes to those holders and redraws buttons, badges and texts, so
 * the UI follows device state rather than the user's taps. Temperature taps collect in pendingTemp
 * and are sent once the taps pause, while power, lock, timer and shortcut mode send one command
 * per tap. Secondary actions (device info, timers, delayed shutdown, parameters) open from a
 * bottom menu, and the parameter screen's result comes back as a command to send.
 */
package com.fenmedex.app.device.thermostat.kp1c2120;

import activity.BaseDeviceActivity;

import app.binding.DeviceControlBinding2;
import app.binding.DevicePopMenuBinding3;
import app.binding.FastModeBinding;
import app.binding.NumberPickerDialogBinding;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.NumberPicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.log.Logger2;
import app.rx.view.ViewObservables;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.timerV2.ActivityDeviceTimerV2;
import com.fenmedex.app.application.App;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class KP1C2120Activity extends BaseDeviceActivity {

    /**
     * The launcher is registered at field initialization, before the activity starts, which the
     * Activity Result API requires. The parameter screen is opened through it so onSettingsResult
     * can forward its output.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onSettingsResult
    );
    /**
     * Each holder mirrors one field of the last device report and is written only by
     * onStatusUpdated. The defaults only matter until the first report arrives.
     */
    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<String> currentTemp = StateHolder.of("0");
    public final StateHolder<Integer> targetTemp = StateHolder.of(0);
    public final StateHolder<Integer> shortcutMode = StateHolder.of(0);
    public final StateHolder<Integer> minTemp = StateHolder.of(5);
    public final StateHolder<Integer> maxTemp = StateHolder.of(35);
    public final StateHolder<Boolean> keyLock = StateHolder.of(false);
    public final StateHolder<Boolean> timerWork = StateHolder.of(false);
    public final StateHolder<Integer> timerNext = StateHolder.of(0);
    public final StateHolder<Long> delayShutdown = StateHolder.of(0L);
    public final StateHolder<Boolean> heating = StateHolder.of(false);
    /**
     * Holds a target temperature the user has stepped to but not yet sent; empty means no edit is
     * in progress.
     */
    public final StateHolder<Optional<Integer>> pendingTemp = StateHolder.of(Optional.empty());
    /**
     * Epoch seconds chosen in the delay picker, or 0 to cancel; shared between the picker's change
     * listener and its OK button.
     */
    public long selectedDelay = (long) (0);
    public DeviceControlBinding2 binding;

    /**
     * Both temperature buttons follow the same two-stage pattern. Each click adjusts pendingTemp
     * at once, and the command goes out only after one second without clicks. Example: target 20,
     * three quick taps on add give pending 21, 22, 23, shown immediately, then a single temp_set
     * of 23.
     */
    private void bindClicks() {

        ViewObservables.clicks(binding.reduceButton)
                .doOnNext(v -> {
                    // Steps from the pending value if an edit is running, so repeated taps
                    // accumulate instead of restarting from the reported target.
                    int current = pendingTemp.getValue().orElse(targetTemp.getValue());
                    // Clamped to the device's minimum. At 5 with a minimum of 5, further taps keep
                    // the value at 5.
                    int next = Math.max(minTemp.getValue(), current - 1);
                    pendingTemp.setValue(Optional.of(next));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(unit -> {
                    // The pending value may already have been cleared, so nothing is sent for an
                    // empty edit.
                    if (!pendingTemp.getValue().isPresent()) return;
                    int value = pendingTemp.getValue().get();
                    sendCommand(JsonUtils.newObjectNode()
                            .put("temp_set", value));
                    // Clearing ends the edit so the next tap starts again from the reported
                    // target.
                    pendingTemp.setValue(Optional.empty());
                });

        ViewObservables.clicks(binding.addButton)
                .doOnNext(v -> {
                    int current = pendingTemp.getValue().orElse(targetTemp.getValue());
                    int next = Math.min(maxTemp.getValue(), current + 1);
                    pendingTemp.setValue(Optional.of(next));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(unit -> {
                    // An empty Optional maps to -1 here, which stops the send the same way as the
                    // isPresent check on the reduce side.
                    if (pendingTemp.getValue().orElse(-1) == -1) return;
                    int value = pendingTemp.getValue().get();
                    sendCommand(JsonUtils.newObjectNode()
                            .put("temp_set", value));
                    pendingTemp.setValue(Optional.empty());
                }, Throwable::printStackTrace);

        binding.powerButton.setOnClickListener(v -> togglePower());
        binding.lockButton.setOnClickListener(v -> toggleKeyLock());
        binding.modeButton.setOnClickListener(v -> showFastModeMenu());
        binding.timerButton.setOnClickListener(v -> toggleTimer());
    }

    /**
     * Treats delayShutdown as epoch seconds and converts it to a local minute of the day. Example:
     * a timestamp falling at 13:45 local time gives 13*60+45 = 825. A value of 0 means no delay
     * and returns 0 without touching the calendar.
     */
    private int getDelayMinuteOfDay() {
        long val = delayShutdown.getValue();
        if (val == 0) return 0;
        Calendar c = Calendar.getInstance();
        // Multiplied by 1000 because Date takes milliseconds.
        c.setTime(new Date(val * 1000));
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    /**
     * Splits the packed timer_next value: the high 16 bits hold the minute of the day, the low 16
     * bits the action. Example: 0x01E00001 gives (480, 1), shown as 08:00 with the power-off text.
     */
    private Pair<Integer, Integer> decodeTimerPair(int inf) {
        int codeInt = (inf >> 16) & 0xFFFF;
        int lowInt = (inf & 0xFFFF);
        return Pair.create(codeInt, lowInt);
    }

    private void bindObservers() {

        // distinctUntilChanged keeps the fade from replaying when a report repeats the same power
        // state.
        powerOn.observe()
                .distinctUntilChanged()
                .to(bindLifecycle())
                .subscribe(b -> {
                    // The alpha goes 1 to 0.7 to 1 over one second. The image's selected state
                    // flips 500 ms in, when the fade is at its 0.7 low point.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(binding.backgroundImage, "alpha", 1f, 0.7f, 1f).setDuration(1000);
                    anim.setRepeatMode(ValueAnimator.REVERSE);
                    anim.setRepeatCount(0);
                    anim.setInterpolator(new LinearInterpolator());
                    anim.start();
                    new Handler().postDelayed(() -> runOnUiThread(() -> {
                        binding.backgroundImage.setSelected(b);
                        binding.backgroundImage.setAlpha(0.7f);
                    }), 500);
                });
        powerOn.observe().to(bindLifecycle()).subscribe(b -> binding.powerButton.setSelected(b));

        // Reduce is enabled only while powered on and above the minimum. combineLatest emits only
        // after all three holders have a value, which StateHolder.of provides from the start.
        Observable.combineLatest(
                        targetTemp.observe(),
                        minTemp.observe(),
                        powerOn.observe(),
                        (target, min, on) -> target > min && on
                )
                .to(bindLifecycle())
                .subscribe(v -> {
                    binding.reduceButton.setEnabled(v);
                    binding.reduceButton.setSelected(v);
                });

        Observable.combineLatest(targetTemp.observe(), maxTemp.observe(), powerOn.observe(),
                        (target, max, on) -> target < max && on)
                .to(bindLifecycle())
                .subscribe(v -> {
                    binding.addButton.setEnabled(v);
                    binding.addButton.setSelected(v);
                });

        powerOn.observe().to(bindLifecycle()).subscribe(on -> binding.modeButton.setEnabled(on));

        keyLock.observe().to(bindLifecycle()).subscribe(lock -> binding.lockButton.setSelected(lock));
        powerOn.observe().to(bindLifecycle()).subscribe(power -> binding.modeButton.setSelected(power));

        timerWork.observe().to(bindLifecycle()).subscribe(work -> binding.timerButton.setSelected(work));

        currentTemp.observe().to(bindLifecycle()).subscribe(s -> binding.tempText.setText(s));
        // Pending values override the target text while the user is stepping. Empty values are
        // filtered out, so the text keeps the last shown number until the next report re-emits
        // targetTemp.
        pendingTemp.observe()
                .filter(Optional::isPresent)
                .map(opt -> opt.orElse(0).toString())
                .to(bindLifecycle())
                .subscribe(s -> binding.targetTempText.setText(s));

        // Shows "--" while the device is off, whatever target it reports.
        Observable.combineLatest(
                targetTemp.observe(),
                powerOn.observe(),
                (target, on) -> on ? String.valueOf(target) : "--"
        ).to(bindLifecycle()).subscribe(s -> binding.targetTempText.setText(s));

        // Unknown codes fall back to Manual inside fromCode, so the icon and label always resolve.
        shortcutMode.observe()
                .map(mode -> FastMode.fromCode(mode).getIconRes())
                .to(bindLifecycle())
                .subscribe(iconRes -> binding.modeImage.setImageResource(iconRes));

        shortcutMode.observe()
                .map(mode -> FastMode.fromCode(mode).getLabel())
                .to(bindLifecycle())
                .subscribe(label -> binding.modeText.setText(label));

        powerOn.observe()
                .to(bindLifecycle())
                .subscribe(on -> binding.statusOffButton.setVisibility(on ? View.GONE : View.VISIBLE));

        Observable.combineLatest(
                powerOn.observe(),
                heating.observe(),
                (on, isHeat) -> on && isHeat
        ).to(bindLifecycle()).subscribe(vis -> binding.heatStatusButton.setVisibility(vis ? View.VISIBLE : View.GONE));

        keyLock.observe().to(bindLifecycle()).subscribe(lock -> binding.lockStatusButton.setVisibility(lock ? View.VISIBLE : View.GONE));

        Observable.combineLatest(
                powerOn.observe(),
                timerWork.observe(),
                (on, w) -> on && w
        ).to(bindLifecycle()).subscribe(vis -> binding.timerStatusButton.setVisibility(vis ? View.VISIBLE : View.GONE));

        Observable.combineLatest(
                powerOn.observe(),
                delayShutdown.observe(),
                (on, delay) -> on && delay > 0
        ).to(bindLifecycle()).subscribe(vis -> binding.delayStatusButton.setVisibility(vis ? View.VISIBLE : View.GONE));

            // Builds the next-event line from the delay and the next timer, and both are compared
            // as minutes of the day. When both exist, the earlier one is shown. Example: a delay
            // at 07:30 (450) against a timer at 480 shows the delay, while a delay at 09:00 (540)
            // shows the 08:00 timer. timer_next of -1 means no timer, and with neither set the
            // text is empty.
            Observable.combineLatest(
                    timerNext.observe(),
                    delayShutdown.observe(),
                    (nextTimer, shutdown) -> {
                        // Read from delayShutdown directly, not from the shutdown argument. The
                        // combined stream still re-runs this whenever delayShutdown changes.
                        int leftMinute = getDelayMinuteOfDay();

                        if (leftMinute > 0) {
                            if (nextTimer != -1) {
                                Pair<Integer, Integer> pair = decodeTimerPair(nextTimer);
                                if (leftMinute < pair.first) {
                                    return String.format(Locale.getDefault(), "%s: %02d:%02d %s", getString(R.string.text_delayed), leftMinute / 60, leftMinute % 60, getString(R.string.text_close_power));
                                } else {
                                    String actionText;
                                    // Action code 1 means power off and 0 means power on. Any
                                    // other number is shown as a temperature, for example 22
                                    // becomes "22℃".
                                    if (pair.second == 1) {
                                        actionText = getString(R.string.text_close_power);
                                    } else if (pair.second == 0) {
                                        actionText = getString(R.string.text_open_power);
                                    } else {
                                        actionText = pair.second + "℃";
                                    }
                                    return String.format(Locale.getDefault(), "%s：%02d:%02d %s", getString(R.string.holiday_text_timer), pair.first / 60, pair.first % 60, actionText);
                                }
                            } else {
                                return String.format(Locale.getDefault(), "%s %02d:%02d %s", getString(R.string.text_delayed), leftMinute / 60, leftMinute % 60, getString(R.string.text_close_power));
                            }
                        } else if (nextTimer != -1) {
                            Pair<Integer, Integer> pair = decodeTimerPair(nextTimer);
                            String actionText;
                            if (pair.second == 1) {
                                actionText = getString(R.string.text_close_power);
                            } else if (pair.second == 0) {
                                actionText = getString(R.string.text_open_power);
                            } else {
                                actionText = pair.second + "℃";
                            }

                            return String.format(Locale.getDefault(), "%s：%02d:%02d %s", getString(R.string.holiday_text_timer), pair.first / 60, pair.first % 60, actionText);
                        } else return "";
                    }
            ).to(bindLifecycle()).subscribe(s -> binding.nextTimerText.setText(s));
    }

    /**
     * Also sets the toolbar title from the device name, so this must run after the device and
     * toolbar are available.
     */
    private void applyTintList() {
        getToolbar().setTitle(this.device.name);

        // ColorStateList takes the first matching row, so disabled is listed first and wins over
        // selected: a disabled but selected button still gets the disabled color.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_selected}, // selected
                new int[]{-android.R.attr.state_selected} // not selected
        };

        int[] colors = new int[]{
                getResources().getColor(R.color.device_button_color_disable),  // disabled
                Color.parseColor("#E96B0B"),  // selected
                Color.parseColor("#000000"),  // not selected
        };

        ColorStateList tintList = new ColorStateList(states, colors);
        binding.lockButton.setImageTintList(tintList);
        binding.reduceButton.setImageTintList(tintList);
        binding.addButton.setImageTintList(tintList);
        binding.powerButton.setImageTintList(tintList);
        binding.modeButton.setImageTintList(tintList);
        binding.timerButton.setImageTintList(tintList);
    }


    /**
     * Sends the inverse of the reported lock state. The button itself only changes when the next
     * report updates keyLock.
     */
    private void toggleKeyLock() {
        boolean lock = keyLock.getValue();
        ObjectNode cmd = JsonUtils.newObjectNode();
        cmd.put("is_key_lock", !lock);
        sendCommand(cmd);
    }

    /**
     * Each shortcut button sends its mode code and closes the sheet. The mode display updates only
     * when the device reports the new shortcut value.
     */
    private void showFastModeMenu() {
        FastModeBinding b = FastModeBinding.inflate(LayoutInflater.from(this));
        BottomDialog dlg = new BottomDialog(this);
        dlg.setContentView(b.getRoot());
        dlg.setStyle(0);
        dlg.show();
        b.buttonLeaveHome.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("shortcut", FastMode.Out.getCode()));
            dlg.dismiss();
        });
        b.buttonComfortable.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("shortcut", FastMode.Comfortable.getCode()));
            dlg.dismiss();
        });
        b.buttonChild.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("shortcut", FastMode.Children.getCode()));
            dlg.dismiss();
        });
        b.buttonSleep.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("shortcut", FastMode.Sleep.getCode()));
            dlg.dismiss();
        });
    }


    /**
     * k_close is the inverse of power, so sending the current on value turns a running device off
     * and an off device on.
     */
    private void togglePower() {
        ObjectNode cmd = JsonUtils.newObjectNode();
        boolean on = powerOn.getValue();
        cmd.put("k_close", on);
        sendCommand(cmd);
    }

    private void toggleTimer() {
        boolean work = timerWork.getValue();
        ObjectNode cmd = JsonUtils.newObjectNode();
        cmd.put("is_timer_work", !work);
        sendCommand(cmd);
    }

    /**
     * Bottom sheet of secondary actions. Each button dismisses the sheet after starting its
     * action, except parameters, which dismisses first.
     */
    private void showMoreMenu() {
        DevicePopMenuBinding3 b = DevicePopMenuBinding3.inflate(LayoutInflater.from(this));
        BottomDialog dlg = new BottomDialog(this);
        dlg.setContentView(b.getRoot());

        dlg.show();
        b.buttonDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dlg.dismiss();
        });
        b.buttonTimer.setOnClickListener(v -> {
            openTimer();
            dlg.dismiss();
        });

        b.buttonDelay.setOnClickListener(v -> {
            showDelayPicker();
            dlg.dismiss();
        });

        b.buttonParamSet.setOnClickListener(v -> {
            dlg.dismiss();
            // Current settings go out as extras so the parameter screen opens prefilled.
            // path().asInt() gives 0 for any field missing from lastStatus, and the min and max
            // come from the holders, which carry their own defaults.
            Intent it = new Intent(this, ActivityKP1C2120Param.class);
            it.putExtra("device", device);

            it.putExtra("adj", lastStatus.path("adj").asInt());
            it.putExtra("tolr", lastStatus.path("tolr").asInt());
            it.putExtra("temp_min", minTemp.getValue());
            it.putExtra("temp_max", maxTemp.getValue());
            it.putExtra("leave_temp", lastStatus.path("sc_leave_temp").asInt());
            it.putExtra("comfortable_temp", lastStatus.path("sc_nice_temp").asInt());
            it.putExtra("child_temp", lastStatus.path("sc_kids_temp").asInt());
            it.putExtra("sleep_temp", lastStatus.path("sc_sleep_temp").asInt());
            settingsLauncher.launch(it);
        });

        b.buttonCancel.setOnClickListener(v -> {
            dlg.dismiss();
        });
    }

    /**
     * Passes the temperature limits so timer entries can offer only values the device accepts.
     */
    private void openTimer() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimerV2.class);
        intent.putExtra("device", device);
        intent.putExtra("temp_min", minTemp.getValue());
        intent.putExtra("temp_max", maxTemp.getValue());
        startActivity(intent);
    }

    /**
     * Draws the layout under a transparent status bar with dark icons. fitsSystemWindows pads the
     * toolbar so it stays below the status bar.
     */
    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * Only a RESULT_OK with data sends anything. The extra "data" must be a serialized ObjectNode,
     * which is sent unchanged as one command.
     */
    public void onSettingsResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            ObjectNode data = (ObjectNode) result.getData().getSerializableExtra("data");
            sendCommand(data);
        }
    }

    /**
     * The picker has seven positions, 0 to 6. Position 0 cancels, 1 is one hour, and later
     * positions add two hours each: 2→2, 3→4, 6→10 hours.
     */
    private void showDelayPicker() {
        NumberPickerDialogBinding b = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        b.numberPicker.setMaxValue(6);
        b.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(b.numberPicker);

        // 0 cancels the delay, 1 means one hour, higher values step by two hours
        b.numberPicker.setFormatter(i -> {
            if (i == 0) return getString(R.string.text_cancel_delay);
            if (i == 1) return getResources()
                    .getQuantityString(R.plurals.text_hour, 1, 1);
            int hours = (i - 1) * 2;
            return getResources()
                    .getQuantityString(R.plurals.text_hour, hours, hours);
        });
        // The picker starts at 0 and selectedDelay is reset, so pressing OK without moving the
        // picker sends 0, which cancels any delay.
        b.numberPicker.setValue(0);
        b.textTips.setText("");
        selectedDelay = 0;

        b.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                selectedDelay = 0;
                b.textTips.setText("");
                return;
            }
            // Same step rule as the formatter. The tip then shows the resulting clock time: at
            // 22:30, position 3 adds 4 hours and shows 02:30, with Calendar rolling into the next
            // day.
            int hoursAhead = newVal == 1 ? 1 : (newVal - 1) * 2;

            Calendar target = Calendar.getInstance(Locale.getDefault());
            target.add(Calendar.HOUR_OF_DAY, hoursAhead);
            int hh = target.get(Calendar.HOUR_OF_DAY);
            int mm = target.get(Calendar.MINUTE);
            b.textTips.setText(String.format(Locale.getDefault(), "%02d:%02d", hh, mm));

            // Stored as epoch seconds, the same unit getDelayMinuteOfDay reads back from the
            // device's delay_shutdown.
            selectedDelay = target.getTimeInMillis() / 1000;
        });

        BottomDialog dlg = new BottomDialog(this);
        dlg.setContentView(b.getRoot());
        dlg.show();

        b.buttonClose.setOnClickListener(v -> dlg.dismiss());

        // Sends the current selectedDelay once and closes. The delay badge and next-event text
        // wait for the device to report the new delay.
        b.buttonOk.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode()
                    .put("delay_shutdown", selectedDelay));
            dlg.dismiss();
        });
    }

    /**
     * Returning false tells the base activity this model is controlled only through sendCommand,
     * not local control.
     */
    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    /**
     * The binding is inflated and set before the other setup calls, because each of them uses
     * binding views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceControlBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClicks();
        bindObservers();
        applyTintList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    /**
     * Only the info item opens the more menu. Every item is still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs for each device report and writes every holder, which drives all the observers above.
     * Missing fields take defaults: k_close missing reads as closed (off), temp_set_min as 0,
     * temp_set_max as 35, shortcut as 0 (Manual), timer_next as -1 (no timer) and delay_shutdown
     * as 0 (no delay).
     */
    @Override
    public void onStatusUpdated(JsonNode v) {
        boolean on = !v.path("k_close").asBoolean(true);
        powerOn.setValue(on);

        // Kept as text, so the reported temperature is shown exactly as sent, decimals included.
        String current = v.path("temp").asText();
        currentTemp.setValue(current);

        int target = v.path("temp_set").asInt();
        targetTemp.setValue(target);

        int mode = v.path("shortcut").asInt(0);
        shortcutMode.setValue(mode);

        int minT = v.path("temp_set_min").asInt();
        minTemp.setValue(minT);

        int maxT = v.path("temp_set_max").asInt(35);
        maxTemp.setValue(maxT);

        boolean lock = v.path("is_key_lock").asBoolean(false);
        keyLock.setValue(lock);

        boolean timerActive = v.path("is_timer_work").asBoolean(false);
        timerWork.setValue(timerActive);

        boolean heat = v.path("is_heat").asBoolean(false);
        heating.setValue(heat);

        int nextInfo = v.path("timer_next").asInt(-1);
        timerNext.setValue(nextInfo);

        long delay = v.path("delay_shutdown").asLong(0);
        delayShutdown.setValue(delay);
    }

    /**
     * Maps the device's shortcut code to a label and icon. Labels are read from resources once,
     * when the enum is first loaded, so they keep the language in effect at that moment.
     */
    public enum FastMode {
        Manual(0, App.getApp().getString(R.string.mode_sport_manual), R.drawable.v4_device_fast_mode_icon_manual),
        Out(1, App.getApp().getString(R.string.text_leave_home), R.drawable.v4_device_fast_mode_icon_out),
        Comfortable(2, App.getApp().getString(R.string.text_comfortable), R.drawable.v4_device_fast_mode_icon_comfortable),
        Children(3, App.getApp().getString(R.string.text_kp5c1_fast_mode_children), R.drawable.v4_device_fast_mode_icon_child),
        Sleep(4, App.getApp().getString(R.string.button_sleep), R.drawable.v4_device_fast_mode_icon_sleep);

        public final int code;
        public final String label;
        public final int iconRes;

        FastMode(int code, String label, int iconRes) {
            this.code = code;
            this.label = label;
            this.iconRes = iconRes;
        }

        /**
         * Returns a new array each call, in the same order as the codes 0 to 4.
         */
        public static FastMode[] allValues() {
            return new FastMode[]{
                    Manual, Out, Comfortable, Children, Sleep
            };
        }

        /**
         * Linear search by code. A code with no match logs an error and falls back to Manual, so
         * callers never get null.
         */
        public static FastMode fromCode(int code) {
            for (FastMode fastMode : FastMode.values()) {
                if (fastMode.code == code) return fastMode;
            }
            Logger2.error("快捷模式状态错误");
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
}
