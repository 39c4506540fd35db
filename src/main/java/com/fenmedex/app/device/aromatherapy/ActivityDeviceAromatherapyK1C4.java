/*
 * Controls one aromatherapy diffuser by sending JSON commands and redrawing from the status JSON
 * that the base class delivers. The power, density and spread controls each send a single field
 * ("k_close", "power", "difussion") through sendCommand. They read the current value from
 * lastStatus or from the button selection that onStatusUpdated last set. The timer button passes
 * lastStatus to ActivityDeviceAromatherapyK1C4SetTimer under request code 161, and the JSON it
 * returns is sent as a command. onStatusUpdated drives button states, liquid and density labels
 * and the running timer's period and counters, and raises the low-liquid warning at most once on
 * its own.
 */
package com.fenmedex.app.device.aromatherapy;

import helper.ActivityHelper;

import activity.BaseDeviceActivity;

import app.binding.DeviceAromatherapyBinding;
import app.binding.DevicePopMenuBinding5;
import app.binding.NumberPickerPopupBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import app.log.Logger2;

import java.util.Locale;

import app.util.DeviceStateChecker;
import app.util.SoundPlayer;

import util.JsonUtils;
import util.PickerUtils;

import widget.BottomPopupDialog;

public class ActivityDeviceAromatherapyK1C4 extends BaseDeviceActivity {
    public DeviceAromatherapyBinding binding;
    /**
     * Plays a sound as the density picker moves, when DeviceStateChecker.isSoundEnabled allows it.
     */
    public SoundPlayer helper;
    /**
     * Starts true and is cleared by showLiquidLackDialog; nothing sets it back, so status updates
     * open the warning only once per activity instance.
     */
    public boolean showLiquidWarning = true;
    /**
     * Kept so onStatusUpdated can check whether the warning is already on screen.
     */
    public AlertDialog liquidDialog;

    private void bindClickListeners() {
        binding.buttonPower.setOnClickListener(this::onCloseClick);
        binding.buttonDensity.setOnClickListener(this::onDensityClick);
        binding.buttonSpread.setOnClickListener(this::onDiffusionClick);
        binding.buttonTimer.setOnClickListener(this::onTimerClick);
    }

    /**
     * Maps density 1, 2 and 3 to low, medium and high. Any other value, such as 0 from a missing
     * field, shows the unknown string.
     */
    private String powerLabel(int power) {
        switch (power) {
            case 1:
                return getString(R.string.low);
            case 2:
                return getString(R.string.text_medium);
            case 3:
                return getString(R.string.high);
            default:
                return getString(R.string.common_unknown);
        }
    }

    private void initViews() {
        // device is supplied by BaseDeviceActivity.
        setTitle(device.name);
        helper = new SoundPlayer(this);
    }

    private void onCloseClick(View view) {
        // A liquid_measure of 0 or 1, or a missing one read as 0, shows the warning whatever
        // showLiquidWarning holds, and the command below is still sent.
        if (lastStatus.path("liquid_measure").asInt(0) <= 1) {
            showLiquidLackDialog();
        }
        // buttonPower is selected while the device runs, so a click on a running device sends
        // k_close true and a click on a stopped one sends false: the button toggles.
        boolean isClosed = binding.buttonPower.isSelected();
        ObjectNode r = JsonUtils.newObjectNode().put("k_close", isClosed);
        sendCommand(r);
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setStatusBarColor(this, 0, getToolbar());
    }

    /**
     * Levels 0 and 1 read as low and 2 as high, matching the warning threshold of 1 or below;
     * other values show unknown.
     */
    public final String liquidLabel(int level) {
        switch (level) {
            case 0:
            case 1:
                return getString(R.string.low);
            case 2:
                return getString(R.string.high);
            default:
                return getString(R.string.common_unknown);
        }
    }

    public final void onDensityClick(View view) {
        showDensityDialog();
    }

    public final void onDiffusionClick(View view) {
        // Sends the opposite of the shown spread state, using the key spelled exactly as
        // onStatusUpdated reads it.
        boolean isDiffusion = binding.buttonSpread.isSelected();
        ObjectNode n = JsonUtils.newObjectNode().put("difussion", !isDiffusion);
        sendCommand(n);
    }

    public final void onTimerClick(View view) {
        // Hands over the whole last status as a JSON string; onActivityResult only acts on request
        // code 161.
        Intent intent = new Intent(this, ActivityDeviceAromatherapyK1C4SetTimer.class);
        intent.putExtra("data", lastStatus.toString());
        startActivityForResult(intent, 161);
    }

    /**
     * Called with !k_close, so `closed` is true when the device is running. Timer views are hidden
     * here and shown again by onStatusUpdated when a timer runs.
     */
    public final void setControlsEnabled(boolean closed) {
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(closed);
        // onStatusUpdated overrides the spread button's enable and selection right after this
        // call, using air_fan and difussion.
        binding.buttonSpread.setEnabled(closed);
        binding.buttonSpread.setSelected(false);
        binding.buttonTimer.setSelected(closed);
        binding.buttonDensity.setEnabled(closed);
        binding.buttonDensity.setSelected(closed);
        binding.textTimerPeriod.setVisibility(View.GONE);
        binding.viewTimerInfo.setVisibility(View.GONE);
    }

    public final void showDensityDialog() {
        NumberPickerPopupBinding dialogBinding = NumberPickerPopupBinding.inflate(LayoutInflater.from(this));
        BottomPopupDialog bottomSheetDialog = new BottomPopupDialog(this);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        bottomSheetDialog.show();

        dialogBinding.textTitle.setText(getString(R.string.text_density));

        // Clamped into the picker's 1 to 3 range, so a missing power (read as 0) opens at 1 and
        // anything above 3 opens at 3.
        int power = lastStatus.path("power").asInt(0);
        if (power < 1) power = 1;
        if (power > 3) power = 3;

        dialogBinding.numberPicker.setMinValue(1);
        dialogBinding.numberPicker.setMaxValue(3);
        dialogBinding.numberPicker.setValue(power);
        dialogBinding.numberPicker.setFormatter(value -> powerLabel(value));
        dialogBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(dialogBinding.numberPicker);

        dialogBinding.numberPicker.setOnValueChangedListener((numberPicker, oldVal, newVal) -> {
            if (DeviceStateChecker.isSoundEnabled()) {
                helper.playSound();
            }
        });

        dialogBinding.imageCancel.setOnClickListener(e -> bottomSheetDialog.dismiss());
        // Only the OK image sends {"power": n}. The density label changes when the next status
        // arrives, not here.
        dialogBinding.imageComplete.setOnClickListener(e -> {
            int selectedPower = dialogBinding.numberPicker.getValue();
            ObjectNode r = JsonUtils.newObjectNode().put("power", selectedPower);
            sendCommand(r);
            bottomSheetDialog.dismiss();
        });
    }

    public final void showLiquidLackDialog() {
        // Cleared before showing so that repeated status updates don't keep opening more dialogs.
        showLiquidWarning = false;

        String message = getString(R.string.text_liquid_lack_please_add);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_warm_prompt));
        builder.setMessage(message);
        // Both buttons only dismiss. With cancel-on-back and outside touch turned off, one of them
        // must be pressed.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
        });
        liquidDialog = builder.create();
        liquidDialog.setCancelable(false);
        liquidDialog.setCanceledOnTouchOutside(false);
        liquidDialog.show();
    }

    public final void showResetDialog() {
        // This local binding shadows the screen's field and holds only the popup's views.
        DevicePopMenuBinding5 binding = DevicePopMenuBinding5.inflate(LayoutInflater.from(this));
        BottomPopupDialog bottomSheetDialog = new BottomPopupDialog(this);
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();

        binding.buttonDeviceInfo.setOnClickListener(e -> {
            openDeviceInfo();
            bottomSheetDialog.dismiss();
        });
        binding.buttonCancel.setOnClickListener(e -> bottomSheetDialog.dismiss());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK carrying data from the 161 request goes on to be sent.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode != 161) {
            return;
        }
        String dataString = data.getStringExtra("data");

        // The returned "data" string is parsed and sent as one command object. If parsing fails,
        // the error is printed and nothing is sent.
        try {
            ObjectNode r = (ObjectNode) JsonUtils.parse(dataString);
            sendCommand(r);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceAromatherapyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindClickListeners();
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The select_info_op item opens the popup that leads to device info.
        if (menuItem.getItemId() == R.id.select_info_op) {
            showResetDialog();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        Logger2.debugObject("k1c4 rsp:" + status);
        // A missing k_close reads as true, so a status without it shows the device as stopped with
        // its controls disabled.
        boolean isClosed = status.path("k_close").asBoolean(true);
        setControlsEnabled(!isClosed);
        int kfange = status.path("air_fan").asInt(0);
        // Spread is usable only while the device runs and air_fan is 2.
        binding.buttonSpread.setEnabled(!isClosed && kfange == 2);
        boolean diffusion = status.path("difussion").asBoolean(false);
        binding.buttonSpread.setSelected(diffusion);

        int liquidMeasure = status.path("liquid_measure").asInt(0);
        binding.textRemainLiquid.setText(String.format(Locale.getDefault(), "%s:%s", getString(R.string.text_liquid_level), liquidLabel(liquidMeasure)));
        // The raw level also picks the drawable level of the liquid image.
        binding.imageRemainLiquid.setImageLevel(liquidMeasure);

        // The null and isShowing checks stop a second dialog from stacking on one already open.
        if (liquidMeasure <= 1 && showLiquidWarning) {
            if (liquidDialog == null) {
                showLiquidLackDialog();
            } else if (!liquidDialog.isShowing()) {
                showLiquidLackDialog();
            }
        }

        // timer_set_run counts from 1: 0 means no timer runs, and 2 selects entries 3, 4 and 5 of
        // timer_set.
        int timerSetRun = status.path("timer_set_run").asInt(0);
        JsonNode timerSet = status.path("timer_set");
        if (timerSetRun > 0 && !isClosed) {
            binding.textTimerPeriod.setVisibility(View.VISIBLE);
            binding.viewTimerInfo.setVisibility(View.VISIBLE);
            // Each timer occupies three entries: start time, end time, work/stop intervals
            int offset = (timerSetRun - 1) * 3;
            int startTime = timerSet.path(offset).asInt(0);
            int endTime = timerSet.path(offset + 1).asInt(0);
            int intervals = timerSet.path(offset + 2).asInt(0);
            // Minute sits in bits 7-12 and hour in bits 13-17. For example, startTime = (8<<13)|(30<<7) =
            // 69376 gives 08:30.
            int startMinute = startTime >> 7 & 63;
            int startHour = startTime >> 13 & 31;
            int endMinute = endTime >> 7 & 63;
            int endHour = endTime >> 13 & 31;
            // Work is the low byte and stop the next byte, both in steps of 5 s. For example, intervals =
            // 0x0C06 gives work 30s and stop 60s.
            int workInterval = (intervals & 255);
            int stopInterval = (intervals >> 8) & 255;
            int workStatus = status.path("work_status").asInt(0);
            int runTimePercentage = status.path("run_time_bfb").asInt(0);
            int passTimePercentage = status.path("pass_time_bfb").asInt(0);
            // work_status 1 is the pause phase: the run counter shows 0 and pass_time_bfb fills
            // the pause counter. Values 2 and 3 are the work phase, with run_time_bfb in the run
            // counter. Any other value leaves both counters as they were.
            if (workStatus == 1) {
                binding.textRunTime.setText(String.format(Locale.getDefault(), "%ds", 0));
                binding.textCurrentPauseTime.setText(String.format(Locale.getDefault(), "%ds", passTimePercentage));
            } else if (workStatus == 2 || workStatus == 3) {
                binding.textRunTime.setText(String.format(Locale.getDefault(), "%ds", runTimePercentage));
                binding.textCurrentPauseTime.setText(String.format(Locale.getDefault(), "%ds", 0));
            }

            // Highlighting follows the same phases, so with any other work_status neither side is
            // selected.
            binding.textRunTime.setSelected(workStatus == 2 || workStatus == 3);
            binding.imageWorkBackground.setSelected(workStatus == 2 || workStatus == 3);
            binding.textCurrentPauseTime.setSelected(workStatus == 1);
            binding.imagePauseBackground.setSelected(workStatus == 1);
            // Totals are the interval counts times 5; a work byte of 6 shows "30s".
            binding.textWorkTime.setText(String.format(Locale.getDefault(), "%ds", workInterval * 5));
            binding.textPauseTime.setText(String.format(Locale.getDefault(), "%ds", stopInterval * 5));
            // Renders the period as start and end times, for example "08:30 - 22:00".
            binding.textTimerPeriod.setText(String.format(Locale.getDefault(), "%02d:%02d - %02d:%02d", startHour, startMinute, endHour, endMinute));
        } else {
            // Reached when no timer runs or the device is stopped: the timer views are hidden and
            // all four counters reset to 0s.
            binding.textTimerPeriod.setVisibility(View.GONE);
            binding.viewTimerInfo.setVisibility(View.GONE);
            binding.textWorkTime.setText(String.format(Locale.getDefault(), "%ds", 0));
            binding.textPauseTime.setText(String.format(Locale.getDefault(), "%ds", 0));
            binding.textRunTime.setText(String.format(Locale.getDefault(), "%ds", 0));
            binding.textCurrentPauseTime.setText(String.format(Locale.getDefault(), "%ds", 0));
        }

        // The density label and image level come from power with the same 1 to 3 mapping as the
        // picker; other values show unknown.
        int power = status.path("power").asInt(0);
        binding.textDensity.setText(String.format("%s:%s", getString(R.string.text_density), powerLabel(power)));
        binding.imageDensity.setImageLevel(power);
    }

    @Override
    public boolean hasDefaultMenu() {
        return false;
    }
}
