/*
 * Runs the full control screen for a thermostat: it renders each status update and turns button
 * taps and dialog choices into JSON commands through sendCommand. onStatusUpdated reads the latest
 * status and sets the power-dependent enablement, the temperatures, mode, lock, fan level and
 * next-timer text. The temperature buttons read the target from the inherited lastStatus and send
 * one step up or down, while the fan and mode dialogs encode their choices into fan_mode and
 * work_mode. The fan level travels in the high byte of fan_mode, and a level above 100 carries an
 * extra 128 as the auto flag.
 */
package com.fenmedex.app.device.thermostat.kp1c8;

import app.rx.view.ViewObservables;

import activity.BaseDeviceActivity;

import app.binding.PopMenuDeviceSocketBinding;
import app.binding.ViewDialogThermostatKp1c8SetFanBinding;
import app.binding.ThermostatSetModeDialogBinding;
import app.binding.ThermostatBinding6;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.ActivityDeviceTimerV1;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.util.ScheduleTime;
import app.util.TimerCode;

import app.log.Logger2;

import helper.ActivityHelper;

import util.JsonUtils;
import util.DensityUtils;

import ui.BottomSheetDialog;

/**
 * KP1C8 thermostat device control screen.
 *
 * <p>Provides temperature control, mode switching, fan adjustment and timer display.
 */
public class ActivityDeviceThermostatKP1C8 extends BaseDeviceActivity {

    public ThermostatBinding6 binding;

    // Seek bar progress thresholds for the three fan level indicators
    public float level16Percent = 99;
    /**
     * Seek-bar progress values from which each indicator lights; they stay at 99 until the fan
     * dialog measures its seek bar.
     */
    public float level12Percent = 99;
    public float level8Percent = 99;

    // Usable seek bar width, used for positioning the progress text
    public int sliderWidth = 0;

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    /**
     * Work mode.
     */
    public enum WorkMode {
        /**
         * Labels are read from the app resources once, when the enum class is first used.
         */
        AC_HEAT(0, App.getApp().getResources().getString(R.string.text_hot)),
        AC_COOL(1, App.getApp().getResources().getString(R.string.text_refrigeration)),
        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown));

        public final int code;
        public final String label;

        WorkMode(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Searches the values in order; any code other than 0 or 1 logs an error and gives
         * UNKNOWN.
         */
        public static WorkMode fromCode(int code) {
            for (WorkMode mode : WorkMode.values()) {
                if (mode.code == code) return mode;
            }
            Logger2.error("\u6a21\u5f0f\u72b6\u6001\u9519\u8bef");
            return UNKNOWN;
        }

        public String getLabel() {
            return label;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThermostatBinding6.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.initStatusBar(this, null);
    }

    /**
     * Binds the button click handlers.
     */
    private void bindListeners() {
        binding.buttonPower.setOnClickListener(v -> {
            // The power button's selected state mirrors the on state (see setControlsEnabled), so
            // sending it as k_close closes a running device and opens a closed one.
            boolean hasPower = binding.buttonPower.isSelected();
            var node = JsonUtils.newObjectNode().put("k_close", hasPower);
            sendCommand(node);
        });

        binding.buttonLock.setOnClickListener(v -> {
            boolean lock = binding.buttonLock.isSelected();
            // Sends the opposite of the shown lock state; the button shows selected only while
            // locked and powered on.
            var node = JsonUtils.newObjectNode().put("is_key_lock", !lock);
            sendCommand(node);
        });

        binding.buttonMode.setOnClickListener(v -> showWorkModeDialog());
        binding.buttonFan.setOnClickListener(v -> showFanDialog());

        ViewObservables.clicks(binding.buttonReduce)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(unit -> {
                    // Steps from the last reported target (temp_status), not from the sent value,
                    // so taps made before a new status arrives all send the same value; the range
                    // is limited only by the button enablement in onStatusUpdated.
                    int currentTemp = lastStatus.path("temp_status").asInt(0);
                    sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", currentTemp - 1));
                }, Throwable::printStackTrace);

        ViewObservables.clicks(binding.buttonAdd)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(unit -> {
                    int currentTemp = lastStatus.path("temp_status").asInt(0);
                    sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", currentTemp + 1));
                }, Throwable::printStackTrace);
    }

    /**
     * Parses a timer code into minutes of day and whether it powers on.
     */
    private Pair parseTimer(int time) {
        var timer = new TimerCode(time);
        var hour = timer.getHour();
        var minute = timer.getMinute();
        var disable = !timer.isEnabled();
        var scheduleTime = new ScheduleTime(hour, minute);
        // Returns minutes of the day with the inverted enabled flag; e.g. 07:30 gives 7 × 60 + 30
        // = 450. The Pair is raw, so callers must cast both fields.
        return Pair.create(scheduleTime.getHour() * 60 + scheduleTime.getMinute(), disable);
    }

    /**
     * More menu.
     */
    private void showMoreMenu() {
        var moreBinding = PopMenuDeviceSocketBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(moreBinding.getRoot());
        dialog.show();

        moreBinding.deviceInfoButton.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });

        moreBinding.timerButton.setOnClickListener(v -> {
            openTimer();
            dialog.dismiss();
        });

        moreBinding.cancelButton.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Updates the control buttons for the power state.
     */
    private void setControlsEnabled(boolean isOn) {
        // Power stays usable while off so the device can be turned back on; every other control
        // follows the power state.
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(isOn);
        binding.buttonReduce.setEnabled(isOn);
        binding.buttonReduce.setSelected(isOn);
        binding.buttonAdd.setEnabled(isOn);
        binding.buttonAdd.setSelected(isOn);
        binding.buttonLock.setEnabled(isOn);
        binding.buttonMode.setEnabled(isOn);
        binding.buttonMode.setSelected(isOn);
        binding.buttonFan.setEnabled(isOn);
    }

    /**
     * Opens the timer screen.
     */
    private void openTimer() {
        Intent intent = new Intent(this, ActivityDeviceTimerV1.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    /**
     * Shows the next timer task.
     */
    public final void showNextTimer() {
        // -1 means no timer is scheduled, and the line is hidden.
        int nextTimeCode = lastStatus.path("next_time").asInt(-1);
        if (nextTimeCode != -1) {
            binding.textNextTime.setVisibility(View.VISIBLE);
            var res = parseTimer(nextTimeCode);
            var text = String.format(
                    Locale.getDefault(),
                    "%s %02d:%02d %s",
                    getString(R.string.menu_timer),
                    (int) res.first / 60,
                    (int) res.first % 60,
                    getString((boolean) res.second ? R.string.text_open_power : R.string.text_close_power)
            );
            binding.textNextTime.setText(text);
        } else {
            binding.textNextTime.setVisibility(View.GONE);
        }
    }

    /**
     * Fan level dialog.
     */
    public final void showFanDialog() {
        ViewDialogThermostatKp1c8SetFanBinding fanBinding = ViewDialogThermostatKp1c8SetFanBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(fanBinding.getRoot());
        dialog.setPeekHeight(0);
        dialog.show();

        // Runs after layout, because the measured width is 0 before the seek bar has been laid
        // out.
        fanBinding.seekbar.post(() -> {
            var seekBarWidth = fanBinding.seekbar.getMeasuredWidth();
            // 32 dp is subtracted from the seek bar width; p is the progress percent per pixel, so
            // each threshold is the progress reached 16, 12 or 8 dp before the end. Example: with
            // sliderWidth 300 px and 16 dp equal to 48 px, level16Percent is (300 − 48) × 100 /
            // 300 = 84.
            sliderWidth = seekBarWidth - DensityUtils.dpToPx(32);
            float p = (float) 100 / (sliderWidth);
            level16Percent = (sliderWidth - DensityUtils.dpToPx(16)) * (p);
            level12Percent = (sliderWidth - DensityUtils.dpToPx(12)) * (p);
            level8Percent = (sliderWidth - DensityUtils.dpToPx(8)) * (p);

            // Initial value
            var fanMode = lastStatus.path("fan_mode").asInt(0) >> 8;
            var isAuto = false;
            if (fanMode > 100) {
                isAuto = true;
                fanMode -= 128;
            }
            fanBinding.seekbar.setProgress(fanMode);
            fanBinding.buttonAuto.setSelected(isAuto);
            fanBinding.textProgress.setText(String.valueOf(fanMode));

            // Moves the number label so it sits above the thumb, in proportion to the progress.
            int padding = (int) ((float) sliderWidth / 100 * fanBinding.seekbar.getProgress());
            fanBinding.textProgress.setPadding(padding, 0, 0, 0);
        });

        fanBinding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress under 10 snaps back to 10, which calls this listener again with 10; the
                // label already uses the clamped value.
                var targetFan = Math.max(10, progress);
                // Not lower than 10
                if (progress < 10) {
                    fanBinding.seekbar.setProgress(10);
                }

                // Highlight the reached level indicators
                if (progress >= level16Percent)
                    fanBinding.view1.setBackgroundColor(Color.parseColor("#ffffff"));
                else
                    fanBinding.view1.setBackgroundColor(Color.parseColor("#333333"));

                if (progress >= level12Percent)
                    fanBinding.view2.setBackgroundColor(Color.parseColor("#ffffff"));
                else
                    fanBinding.view2.setBackgroundColor(Color.parseColor("#333333"));

                if (progress >= level8Percent)
                    fanBinding.view3.setBackgroundColor(Color.parseColor("#ffffff"));
                else
                    fanBinding.view3.setBackgroundColor(Color.parseColor("#333333"));


                fanBinding.textProgress.setText(String.valueOf(targetFan));
                int padding = (int) ((float) sliderWidth / 100 * targetFan);
                fanBinding.textProgress.setPadding(padding, 0, 0, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging the slider switches off the auto highlight, because a manual level is
                // being chosen.
                fanBinding.buttonAuto.setSelected(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                var targetFan = fanBinding.seekbar.getProgress();
                // The level goes into the high byte, e.g. 60 becomes 15360 (0x3C00).
                var fanMode = targetFan << 8;
                ObjectNode node = JsonUtils.newObjectNode().put("fan_mode", fanMode);
                sendCommand(node);
            }
        });

        fanBinding.buttonAuto.setOnClickListener(v -> {
            // 0x8000 puts 128 in the high byte, which the decoders above read as auto.
            ObjectNode node = JsonUtils.newObjectNode().put("fan_mode", 0x8000);
            sendCommand(node);
            dialog.dismiss();
        });
    }

    /**
     * Work mode dialog.
     */
    public final void showWorkModeDialog() {
        ThermostatSetModeDialogBinding modeBinding = ThermostatSetModeDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(modeBinding.getRoot());
        dialog.setPeekHeight(0);
        dialog.show();

        modeBinding.buttonHeat.setOnClickListener(v -> {
            // 0 and 1 match the AC_HEAT and AC_COOL codes in WorkMode.
            ObjectNode node = JsonUtils.newObjectNode().put("work_mode", 0);
            sendCommand(node);
            dialog.dismiss();
        });


        modeBinding.buttonCool.setOnClickListener(v -> {
            ObjectNode node = JsonUtils.newObjectNode().put("work_mode", 1);
            sendCommand(node);
            dialog.dismiss();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only this menu item opens the more menu; every item still goes to the superclass.
        if (item.getItemId() == R.id.select_info_op) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStatusUpdated(final JsonNode rsp) {
        Logger2.debugObject("kp1c8 rsp:" + rsp);
        // Main power switch
        boolean isClose = rsp.path("k_close").asBoolean(true);
        setControlsEnabled(!isClose);

        // Target temperature
        int tempSet = rsp.path("temp_status").asInt(0);
        // temp_status is shown as the target, and the plus and minus buttons step from this same
        // field.
        binding.textTargetTemp.setText(String.valueOf(tempSet));

        // Current temperature
        int temp = rsp.path("temp").asInt(0);
        binding.textCurrentTemp.setText(String.valueOf(temp));
        // Colours the temperature tip by range: 15 or lower, 16 to 26, and above 26.
        if (temp <= 15)
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#3444d1"));
        else if (temp <= 26)
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#7affbb"));
        else
            binding.viewTempTip.setBackgroundColor(Color.parseColor("#ff8787"));

        // Work mode
        int workModeCode = rsp.path("work_mode").asInt(0);
        binding.textMode.setText(isClose ? getString(R.string.text_close_power) : WorkMode.fromCode(workModeCode).getLabel());
        binding.imageMode.setImageLevel(workModeCode);
        // Image level 10 selects the powered-off background; otherwise the background level is the
        // mode code.
        binding.imageBackground.setImageLevel(isClose ? 10 : workModeCode);

        // Child lock
        boolean lock = rsp.path("is_key_lock").asBoolean(false);
        // The lock button shows locked only while powered, but the lock label is shown whenever
        // the device reports the lock.
        binding.buttonLock.setSelected(lock && !isClose);
        binding.textLock.setVisibility(lock ? View.VISIBLE : View.GONE);

        // Fan level
        var fanMode = rsp.path("fan_mode").asInt(0) >> 8;
        if (fanMode > 100) {
            fanMode -= 128;
        }
        binding.textFanLevel.setText(String.valueOf(fanMode));

        // Only while powered: at 5 or lower minus is disabled, and at 35 or higher plus is
        // disabled; while off, setControlsEnabled has already disabled both.
        if (!isClose) {
            if (tempSet <= 5) {
                binding.buttonReduce.setEnabled(false);
                binding.buttonAdd.setEnabled(true);
            } else if (tempSet >= 35) {
                binding.buttonAdd.setEnabled(false);
                binding.buttonReduce.setEnabled(true);
            } else {
                binding.buttonAdd.setEnabled(true);
                binding.buttonReduce.setEnabled(true);
            }
        }

        // Next timer
        showNextTimer();
    }
}
