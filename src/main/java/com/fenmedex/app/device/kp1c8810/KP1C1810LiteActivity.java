/*
 * Shows a compact control sheet for the device: a power toggle, four scene modes (qj_mode) and
 * three seasons (season_mode). Button clicks only send commands. The three StateHolders change
 * only in onStatusUpdated, from reported device status, and their observers set the buttons'
 * selected and enabled states. The more button hands the device's detail Intent back to the caller
 * as the result and closes the sheet.
 */
package com.fenmedex.app.device.kp1c8810;

import activity.ActionSheetActivity;

import app.binding.ActivityKp1c1810LiteBinding;

import app.device.profile.DeviceHandlerRegistry;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.device.ActivityDeviceEnvironmentalDataStatistics;

import io.reactivex.rxjava3.functions.Consumer;

import rx.SubscribeProxy;

import util.JsonUtils;
import util.StateHolder;

public class KP1C1810LiteActivity extends ActionSheetActivity {
    /**
     * True means running. It is derived from the inverted k_close field of the status.
     */
    public final StateHolder<Boolean> powerState = StateHolder.of(false);
    public final StateHolder<Integer> modeState = StateHolder.of(0);
    public final StateHolder<Integer> seasonState = StateHolder.of(0);
    public ActivityKp1c1810LiteBinding binding;

    /**
     * powerState has two observers: one marks the power button selected, the other enables the
     * seven mode and season buttons only while the device is on, so they can't be pressed while it
     * is off.
     */
    private void bindObservers() {
        ((SubscribeProxy) powerState.observe().to(bindUntilDestroy())).subscribe((Consumer<Boolean>) selected -> {
            binding.buttonPower.setSelected(selected);
        });
        ((SubscribeProxy) powerState.observe().to(bindUntilDestroy())).subscribe((Consumer<Boolean>) selected -> {
            binding.buttonSpring.setEnabled(selected);
            binding.buttonSummer.setEnabled(selected);
            binding.buttonWinter.setEnabled(selected);
            binding.buttonOut.setEnabled(selected);
            binding.buttonComfortable.setEnabled(selected);
            binding.buttonSleep.setEnabled(selected);
            binding.buttonStrong.setEnabled(selected);
        });
        ((SubscribeProxy) modeState.observe().to(bindUntilDestroy())).subscribe((Consumer<Integer>) integer -> {
            // qj_mode values 1 to 4 select one scene button each; 0 or any other value leaves all
            // four unselected.
            binding.buttonOut.setSelected(integer == 1);
            binding.buttonComfortable.setSelected(integer == 2);
            binding.buttonSleep.setSelected(integer == 3);
            binding.buttonStrong.setSelected(integer == 4);
        });
        ((SubscribeProxy) seasonState.observe().to(bindUntilDestroy())).subscribe((Consumer<Integer>) integer -> {
            // Season values map as 0 summer, 1 winter and 2 spring, the same codes the season
            // buttons send.
            binding.buttonSpring.setSelected(integer == 2);
            binding.buttonSummer.setSelected(integer == 0);
            binding.buttonWinter.setSelected(integer == 1);
        });
    }

    private void bindListeners() {
        binding.buttonClose.setOnClickListener(v -> onBackPressed());
        // A tap on the root view, such as the area around the sheet, closes it like the close
        // button.
        binding.getRoot().setOnClickListener(v -> onBackPressed());
        binding.buttonMore.setOnClickListener(v -> openFastControl());
        // 当前开启时发送 k_close=true 关闭，反之打开
        binding.buttonPower.setOnClickListener(v -> {
            // powerState is not changed here. The power button changes only when the device
            // reports back through onStatusUpdated, so a command with no response leaves the UI as
            // it was.
            boolean newState = !powerState.getValue();
            sendCommand(JsonUtils.newObjectNode().put("k_close", !newState));
        });
        binding.buttonEnvironmentData.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, ActivityDeviceEnvironmentalDataStatistics.class);
            intent.putExtra("device", this.device);
            // Each support flag is true only if the last received status contains that key.
            intent.putExtra("support_pm25", lastStatus.has("pm25"));
            intent.putExtra("support_co2", lastStatus.has("co2"));
            intent.putExtra("support_temp", lastStatus.has("temp"));
            intent.putExtra("support_hum", lastStatus.has("hum"));
            intent.putExtra("co2_title", "CO₂");
            startActivity(intent);
        });
        binding.buttonOut.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("qj_mode", 1)));
        binding.buttonComfortable.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("qj_mode", 2)));
        binding.buttonSleep.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("qj_mode", 3)));
        binding.buttonStrong.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("qj_mode", 4)));
        binding.buttonSpring.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("season_mode", 2)));
        binding.buttonSummer.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("season_mode", 0)));
        binding.buttonWinter.setOnClickListener(v -> sendCommand(JsonUtils.newObjectNode().put("season_mode", 1)));
    }

    private void showDeviceTitle() {
        binding.textDeviceName.setText(String.format("%s %s", device.name, device.id));
    }

    private void openFastControl() {
        // The detail Intent comes from the handler registered for this device type. If it is null,
        // nothing happens and the sheet stays open. Otherwise it travels, with the device
        // attached, inside the result under INTENT_KEY_FAST_CONTROL_INTENT, and the sheet closes.
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(this);
        if (intent == null) {
            return;
        }
        intent.putExtra("device", device);
        Intent data = new Intent();
        data.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", intent);
        setResult(RESULT_OK, data);
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityKp1c1810LiteBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        showDeviceTitle();
        bindObservers();
        bindListeners();
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // A missing k_close is read as true, so the device shows as off. Missing season_mode and
        // qj_mode read as 0, which selects summer and no scene button.
        boolean k_close = status.path("k_close").asBoolean(true);
        powerState.setValue(!k_close);
        int season_mode = status.path("season_mode").asInt();
        seasonState.setValue(season_mode);
        int qj_mode = status.path("qj_mode").asInt();
        modeState.setValue(qj_mode);
    }
}
