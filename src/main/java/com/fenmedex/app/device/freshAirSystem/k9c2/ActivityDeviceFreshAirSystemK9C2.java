/*
 * Shows and controls a fresh-air unit: onStatusUpdated turns each reported status into the power
 * button, the supply and exhaust fan labels, the PM2.5 reading with its band, the key lock and the
 * target. The click handlers read lastStatus and send one key at a time through sendCommand. The
 * fan level is picked on a separate screen started with request code 1, and onActivityResult sends
 * the fan_set it returns. A ring animator is built in onCreate, runs only while the unit reports
 * running, and is cancelled in onDestroy.
 */
package com.fenmedex.app.device.freshAirSystem.k9c2;

import activity.BaseDeviceActivity;

import app.binding.DevicePopMenuBinding5;
import app.binding.FreshAirSystemBinding4;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemSetFan;

import app.util.CommonUtils;

import java.util.Locale;

import util.JsonUtils;

import ui.BottomSheetDialog;

/**
 * Fresh-air unit K9C2 (type 26): PM2.5 reading and target, supply and exhaust fans, key lock and
 * power. The same status keys as the K9C5 (var_cur, var_set, fan_cur, fan_set, is_key_lock,
 * k_close); its fans run in levels (0 off, 1-3, 4 automatic), set on ActivityDeviceFreshAirSystemSetFan.
 */
public class ActivityDeviceFreshAirSystemK9C2 extends BaseDeviceActivity {

    /**
     * Set in onCreate before any listener or status callback uses it.
     */
    public FreshAirSystemBinding4 binding;

    /**
     * Ring spin shared by initListeners, setFanRotating and onDestroy: one turn every 12 seconds,
     * repeated without end at constant speed.
     */
    public ObjectAnimator rotateAnimator;

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FreshAirSystemBinding4.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Listeners and the animator are set up here, so rotateAnimator is not null once onCreate
        // has returned.
        initListeners();
        getToolbar().setTitle(device.name);
    }

    private void initListeners() {
        binding.buttonReduce.setOnClickListener(v -> changeVarSet(-1));
        binding.buttonAdd.setOnClickListener(v -> changeVarSet(1));
        binding.buttonPower.setOnClickListener(this::toggleCloseSwitch);
        binding.buttonFan.setOnClickListener(this::openFanSetting);
        binding.buttonLock.setOnClickListener(this::toggleKeyLock);

        rotateAnimator = ObjectAnimator.ofFloat(binding.imageRing, "rotation", 0.0f, 360.0f);
        rotateAnimator.setDuration(12000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * One fan byte as a label: 0 or 0xFF off, 1-3 low to high, 4 automatic.
     */
    private String fanSpeedText(int code) {
        // 0xFF counts as off as well as 0, so a byte the unit reports as unset shows "off" and not
        // "unknown".
        switch (code) {
            case 0:
            case 0xFF:
                return getString(R.string.text_close);
            case 1:
                return getString(R.string.text_low_fan);
            case 2:
                return getString(R.string.text_middle_fan);
            case 3:
                return getString(R.string.text_high_fan);
            case 4:
                return getString(R.string.mode_sport_auto);
            default:
                return getString(R.string.common_unknown);
        }
    }

    /**
     * Air quality bands as on the K9C5: 0-34 good, 35-74 normal, 75-114 light, 115-149 moderate,
     * 150-249 high, 250 and more serious.
     */
    private String airQualityText(int code) {
        // A negative code gives "--"; each band's upper bound is exclusive, so 35 already reads as
        // normal.
        if (code < 0) {
            return "--";
        } else if (code < 35) {
            return getString(R.string.label_status_air_quality_good);
        } else if (code < 75) {
            return getString(R.string.label_status_air_quality_normal);
        } else if (code < 115) {
            return getString(R.string.light_pollution);
        } else if (code < 150) {
            return getString(R.string.moderate_pollution);
        } else if (code < 250) {
            return getString(R.string.high_levels_of_pollution);
        }
        return getString(R.string.serious_pollution);
    }

    /**
     * The target sits in the low byte of var_set; outgoing values carry 0xFF00 in the high byte.
     */
    private void changeVarSet(int step) {
        // Only the low byte is read, so the 0xFF00 marker that outgoing values carry does not
        // reach the step.
        int varSet = lastStatus.path("var_set").asInt(0) & 0xFF;
        // Example: a target of 20 and a step of +1 sends 0xFF00 | 21 = 0xFF15.
        sendCommand(JsonUtils.newObjectNode().put("var_set", 0xFF00 | (varSet + step)));
    }

    private void openFanSetting(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceFreshAirSystemSetFan.class);
        // The current fan_set goes along so the fan screen can start from the current levels.
        intent.putExtra("fan_set", lastStatus.path("fan_set").asInt(0));
        intent.putExtra("type", device.type);
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(intent, 1);
    }

    private void toggleKeyLock(View view) {
        // Debounced so that quick repeat taps do not send several toggles built from the same
        // stale lastStatus.
        CommonUtils.debounceClick(binding.buttonLock);
        // A missing is_key_lock counts as unlocked, so the first tap sends true.
        boolean isKeyLock = lastStatus.path("is_key_lock").asBoolean(false);
        sendCommand(JsonUtils.newObjectNode().put("is_key_lock", !isKeyLock));
    }

    /**
     * The selected state mirrors "running", so sending it as k_close turns a running unit off and
     * a closed one on.
     */
    private void toggleCloseSwitch(View view) {
        CommonUtils.debounceClick(binding.buttonPower);
        sendCommand(JsonUtils.newObjectNode().put("k_close", binding.buttonPower.isSelected()));
    }

    private void showInfoDialog() {
        DevicePopMenuBinding5 menu = DevicePopMenuBinding5.inflate(LayoutInflater.from(this));
        // Sharing is hidden, so the sheet offers only device info and cancel.
        menu.buttonShareDevice.setVisibility(View.GONE);

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(menu.getRoot());
        dialog.show();

        menu.buttonDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });
        menu.buttonCancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu supplies the select_info_op item that onOptionsItemSelected turns into the info
        // sheet.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            showInfoDialog();
        }
        // super still runs for every item, including the info item, so the base class's own
        // handling is kept.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The ring turns while the unit runs.
     */
    public final void setFanRotating(boolean isRunning) {
        // The isStarted checks mean repeated status updates do not restart the spin from 0 each
        // time.
        if (isRunning && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        } else if (!isRunning && rotateAnimator.isStarted()) {
            // end() jumps to the last value, 360°, which looks the same as the starting angle.
            rotateAnimator.end();
        }
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // A missing k_close counts as closed, so the controls stay off until the unit says it
        // runs.
        boolean isRunning = !status.path("k_close").asBoolean(true);
        binding.buttonPower.setSelected(isRunning);
        // Fan levels can only be changed while the unit runs.
        binding.buttonFan.setEnabled(isRunning);
        setFanRotating(isRunning);

        // fan_cur: supply air in the low byte, exhaust air in the next one.
        int fanCur = status.path("fan_cur").asInt(0);
        // Example: fan_cur 0x0201 shows supply at low and exhaust at middle.
        binding.textAirSupply.setText(getString(R.string.text_air_supply_status, fanSpeedText(fanCur & 0xFF)));
        binding.textExhaustAir.setText(getString(R.string.text_exhaust_air_status, fanSpeedText(fanCur >> 8 & 0xFF)));

        // Only the low 16 bits of var_cur are the reading; textPlaceZero pads it to three digits.
        int pm25 = status.path("var_cur").asInt(0) & 0xFFFF;
        binding.textPm25.setText(String.format(Locale.getDefault(), "%d", pm25));
        // Example: a reading of 7 gets "00" in front and shows as 007, and 42 shows as 042.
        binding.textPlaceZero.setText(pm25 < 10 ? "00" : pm25 < 100 ? "0" : "");
        binding.textAirQuality.setText(airQualityText(pm25));

        binding.buttonLock.setSelected(status.path("is_key_lock").asBoolean(false));

        // The target steps within 0..60, as on the K9C5.
        int varSet = status.path("var_set").asInt(0) & 0xFF;
        binding.textTargetPm25.setText(String.format(Locale.getDefault(), "%s %d %s",
                getString(R.string.text_target), varSet, getString(R.string.text_unit_cubic_ug)));
        // Together with the check on the next line, this keeps changeVarSet from stepping past 0
        // or 60 while the status is current.
        binding.buttonAdd.setEnabled(isRunning && varSet < 60);
        binding.buttonReduce.setEnabled(isRunning && varSet > 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the fan screen counts; a cancel or a result without data
        // sends nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // -1 marks a result without a fan_set extra.
            int fanSetNew = data.getIntExtra("fan_set", -1);
            if (fanSetNew != -1) {
                sendCommand(JsonUtils.newObjectNode().put("fan_set", fanSetNew));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled before super so the endless animation does not keep running for a destroyed
        // screen.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        super.onDestroy();
    }
}
