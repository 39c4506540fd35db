/*
 * Shows a compact control sheet for the same device, with power, season and quick-mode buttons.
 * onStatusUpdated copies k_close, season_mode and qj_mode into three StateHolder fields, and
 * observers set the button states from them. Clicks send single-key commands through sendCommand.
 * The more button hands the device's full detail intent back to the caller and closes the sheet.
 */
package com.fenmedex.app.device.kp1c8812;

import activity.ActionSheetActivity;

import app.binding.LiteControlBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.fasterxml.jackson.databind.JsonNode;

import app.device.profile.DeviceHandlerRegistry;

import util.JsonUtils;
import util.StateHolder;

public class KP1C1812LiteActivity extends ActionSheetActivity {
    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Integer> quickMode = StateHolder.of(0);
    public final StateHolder<Integer> seasonMode = StateHolder.of(0);

    public LiteControlBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LiteControlBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        this.showDeviceName();

        bindObservers();
        bindClickListeners();
    }

    @Override
    public void onStatusUpdated(JsonNode rsp) {
        // Same inversion as the full screen: a missing k_close reads as closed, so powerOn is
        // false.
        boolean poweron = !rsp.path("k_close").asBoolean(true);
        powerOn.setValue(poweron);


        int season = rsp.path("season_mode").asInt();
        seasonMode.setValue(season);


        int qj_mode = rsp.path("qj_mode").asInt();
        quickMode.setValue(qj_mode);
    }

    private void bindObservers() {
        powerOn.observe().to(this.bindUntilDestroy())
                .subscribe(v -> this.binding.buttonPower.setSelected(v));

        // All season and quick-mode buttons are enabled only while the unit is on.
        powerOn.observe().to(this.bindUntilDestroy())
                .subscribe(v -> {
                    this.binding.buttonSpring.setEnabled(v);
                    this.binding.buttonSummer.setEnabled(v);
                    this.binding.buttonWinter.setEnabled(v);

                    this.binding.buttonSleep.setEnabled(v);
                    this.binding.buttonComfortable.setEnabled(v);
                    this.binding.buttonStrong.setEnabled(v);
                    this.binding.buttonOut.setEnabled(v);

                });

        // Quick-mode codes: 1 sleep, 2 comfortable, 3 strong, 4 out; 0 leaves none selected.
        quickMode.observe().to(this.bindUntilDestroy())
                .subscribe(v -> {
                    this.binding.buttonSleep.setSelected(v == 1);
                    this.binding.buttonComfortable.setSelected(v == 2);
                    this.binding.buttonStrong.setSelected(v == 3);
                    this.binding.buttonOut.setSelected(v == 4);
                });
        // Season codes: 2 spring, 0 summer, 1 winter; any other code leaves none selected.
        seasonMode.observe().to(this.bindUntilDestroy())
                .subscribe(v -> {
                    this.binding.buttonSpring.setSelected(v == 2);
                    this.binding.buttonSummer.setSelected(v == 0);
                    this.binding.buttonWinter.setSelected(v == 1);
                });

    }

    private void bindClickListeners() {
        // Tapping the close button or the root view dismisses the sheet through onBackPressed.
        this.binding.buttonClose.setOnClickListener(view -> this.onBackPressed());
        this.binding.getRoot().setOnClickListener(view -> this.onBackPressed());

        this.binding.buttonMore.setOnClickListener(v -> this.openFastControl());
        // Sends the current power state as k_close, which toggles the unit: when on it sends true,
        // asking the device to close.
        this.binding.buttonPower.setOnClickListener(v -> {
            boolean poweronValue = powerOn.getValue();
            //发送控制指令
            this.sendCommand(JsonUtils.newObjectNode().
                    put("k_close", poweronValue));
        });

        this.binding.buttonSleep.setOnClickListener(v -> {
            this.sendCommand(JsonUtils.newObjectNode().
                    put("qj_mode", 1));
        });

        this.binding.buttonComfortable.setOnClickListener(v -> {
            this.sendCommand(JsonUtils.newObjectNode().
                    put("qj_mode", 2));
        });

        this.binding.buttonStrong.setOnClickListener(v -> {
            this.sendCommand(JsonUtils.newObjectNode().
                    put("qj_mode", 3));
        });

        this.binding.buttonOut.setOnClickListener(v -> {
            this.sendCommand(JsonUtils.newObjectNode().
                    put("qj_mode", 4));
        });

        // Season codes sent here match the ones read back in bindObservers.
        this.binding.buttonSpring.setOnClickListener(v -> {
            this.sendCommand(JsonUtils.newObjectNode().
                    put("season_mode", 2));
        });

        this.binding.buttonSummer.setOnClickListener(v -> {
            this.sendCommand(JsonUtils.newObjectNode().
                    put("season_mode", 0));
        });

        this.binding.buttonWinter.setOnClickListener(v -> {
            this.sendCommand(JsonUtils.newObjectNode().
                    put("season_mode", 1));
        });

    }


    private void showDeviceName() {
        // Shows the device name and id separated by a space.
        binding.deviceName.setText(String.format("%s %s", device.name, device.id));
    }

    private void openFastControl() {
        // Looks up the detail screen for this device type; if the handler gives no intent, the
        // sheet stays open and nothing is returned.
        Intent fastControlIntent = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(KP1C1812LiteActivity.this);
        if (fastControlIntent == null) {
            return;
        }
        // The detail intent carries the device and is returned, wrapped under
        // INTENT_KEY_FAST_CONTROL_INTENT with RESULT_OK, for the caller to start after this sheet
        // closes.
        fastControlIntent.putExtra("device", device);
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", fastControlIntent);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }
}
