/*
 * Shows a compact control sheet for a multi-relay switch. Its buttons turn relays 1 to 4 on or off
 * together, open the timer list, hand a full control screen back to the caller, or set a delayed
 * shutdown. Status updates fill six StateHolders, each pairing a relay's on/off state with its
 * name, and the delay dialog reads those names to label its relay picker. The delay dialog turns
 * the chosen minute count into an end time and sends it under a key chosen by the selected relay.
 */
package com.fenmedex.app.device.smartSwitch;

import activity.ActionSheetActivity;

import app.binding.DialogDelayShutdownBinding;
import app.binding.Kp04LiteBinding;

import app.device.profile.DeviceHandlerRegistry;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class KP04C0400LiteActivity extends ActionSheetActivity {

    public Kp04LiteBinding binding;

    /**
     * Each holder pairs relay N's state with its name from the last status. Before any update,
     * they read as off with an empty name.
     */
    public final StateHolder<Pair<Boolean, String>> relay1State = StateHolder.of(Pair.create(false, ""));
    public final StateHolder<Pair<Boolean, String>> relay2State = StateHolder.of(Pair.create(false, ""));
    public final StateHolder<Pair<Boolean, String>> relay3State = StateHolder.of(Pair.create(false, ""));
    public final StateHolder<Pair<Boolean, String>> relay4State = StateHolder.of(Pair.create(false, ""));
    public final StateHolder<Pair<Boolean, String>> relay5State = StateHolder.of(Pair.create(false, ""));
    public final StateHolder<Pair<Boolean, String>> relay6State = StateHolder.of(Pair.create(false, ""));

    // 延时关闭的结束时间（秒）
    public long delayEndMillis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = Kp04LiteBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        showTitle();
        bindListeners();
    }

    private void bindListeners() {
        binding.buttonClose.setOnClickListener(x -> onBackPressed());
        // Tapping the root view closes the sheet just like the close button.
        binding.getRoot().setOnClickListener(x -> onBackPressed());
        binding.buttonMore.setOnClickListener(x -> returnFastControl());
        // Only relays 1 to 4 are addressed here, whatever the subtype.
        binding.buttonOpen.setOnClickListener(x -> {
            ObjectNode json = JsonUtils.newObjectNode();
            json.put("sw1", true);
            json.put("sw2", true);
            json.put("sw3", true);
            json.put("sw4", true);
            sendCommand(json);
        });
        binding.buttonOff.setOnClickListener(x -> {
            ObjectNode json = JsonUtils.newObjectNode();
            json.put("sw1", false);
            json.put("sw2", false);
            json.put("sw3", false);
            json.put("sw4", false);
            sendCommand(json);
        });
        binding.buttonDelay.setOnClickListener(x -> showDelayDialog());
        binding.buttonTimer.setOnClickListener(x -> openTimer());
    }

    private void showTitle() {
        binding.textDeviceName.setText(String.format("%s %s", device.name, device.id));
    }

    /**
     * Asks the handler for this device type for its detail intent. When there is none, the sheet
     * stays open. Otherwise the intent, carrying the device, goes back in the result under
     * INTENT_KEY_FAST_CONTROL_INTENT and the sheet closes.
     */
    private void returnFastControl() {
        Intent fastControl = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(this);
        if (fastControl == null) {
            return;
        }
        fastControl.putExtra("device", device);

        Intent goBack = new Intent();
        goBack.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", fastControl);
        setResult(RESULT_OK, goBack);
        onBackPressed();
    }

    private void openTimer() {
        Intent intent = new Intent(getActivity2(), ActivityDeviceSmartSwitchKP04C0400Timer.class);
        intent.putExtra("device", device);

        startActivity(intent);
    }


    /**
     * Missing keys give off and an empty name for that relay.
     */
    @Override
    public void onStatusUpdated(JsonNode status) {
        boolean sw1 = status.path("sw1").asBoolean(false);
        String sw1_name = status.path("sw1_name").asText("");
        relay1State.setValue(Pair.create(sw1, sw1_name));

        boolean sw2 = status.path("sw2").asBoolean(false);
        String sw2_name = status.path("sw2_name").asText("");
        relay2State.setValue(Pair.create(sw2, sw2_name));

        boolean sw3 = status.path("sw3").asBoolean(false);
        String sw3_name = status.path("sw3_name").asText("");
        relay3State.setValue(Pair.create(sw3, sw3_name));

        boolean sw4 = status.path("sw4").asBoolean(false);
        String sw4_name = status.path("sw4_name").asText("");
        relay4State.setValue(Pair.create(sw4, sw4_name));

        boolean sw5 = status.path("sw5").asBoolean(false);
        String sw5_name = status.path("sw5_name").asText("");
        relay5State.setValue(Pair.create(sw5, sw5_name));

        boolean sw6 = status.path("sw6").asBoolean(false);
        String sw6_name = status.path("sw6_name").asText("");
        relay6State.setValue(Pair.create(sw6, sw6_name));
    }

    /**
     * Clamps max at 0 and always starts at position 0. Blocking descendant focus keeps the
     * picker's inner text field from taking focus.
     */
    public final void setupPicker(NumberPicker picker, int max, @Nullable NumberPicker.Formatter formatter) {
        max = Math.max(max, 0);

        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(0);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.lockInput(picker);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
    }

    /**
     * Relay labels follow device.subtype: subtype n lists relays 1 to n+1, capped at six. Each
     * label is the relay's name, or its number when the name is empty, and a final "all lines"
     * entry is always appended. For example, subtype 2 gives three relay labels plus "all", which
     * is four entries and a picker range of 0 to 3.
     */
    public final void showDelayDialog() {
        DialogDelayShutdownBinding bindingDialog = DialogDelayShutdownBinding.inflate(LayoutInflater.from(this));

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(bindingDialog.getRoot());
        dialog.show();

        ArrayList<String> tempData = new ArrayList<>();
        if (device.subtype >= 0) {
            String sw1 = relay1State.getValue().second;
            tempData.add(TextUtils.isEmpty(sw1) ? "1" : sw1);
        }
        if (device.subtype >= 1) {
            String sw2 = relay2State.getValue().second;
            tempData.add(TextUtils.isEmpty(sw2) ? "2" : sw2);
        }
        if (device.subtype >= 2) {
            String sw3 = relay3State.getValue().second;
            tempData.add(TextUtils.isEmpty(sw3) ? "3" : sw3);
        }
        if (device.subtype >= 3) {
            String sw4 = relay4State.getValue().second;
            tempData.add(TextUtils.isEmpty(sw4) ? "4" : sw4);
        }
        if (device.subtype >= 4) {
            String sw5 = relay5State.getValue().second;
            tempData.add(TextUtils.isEmpty(sw5) ? "5" : sw5);
        }
        if (device.subtype >= 5) {
            String sw6 = relay6State.getValue().second;
            tempData.add(TextUtils.isEmpty(sw6) ? "6" : sw6);
        }
        tempData.add(getString(R.string.text_all_lines));
        // Reset each time the dialog opens, and changed only by the minute picker's listener.
        // Pressing OK without moving that picker sends 0, the same value as the cancel entry.
        delayEndMillis = 0;

        setupPicker(bindingDialog.picker1, tempData.size() - 1, tempData::get);

        // Minute picker from 0 to 120, where 0 is the cancel entry. The plural quantity passed is
        // 1 for a value of 1 and the value itself otherwise.
        setupPicker(bindingDialog.picker2, 120, value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                return getResources().getQuantityString(R.plurals.text_minute2, value < 2 ? 1 : value, value);
            }
        });
        bindingDialog.picker2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                bindingDialog.messageText.setText("");
                delayEndMillis = 0;
            } else {
                // The end time is now plus the chosen minutes, shown as wall-clock HH:mm and
                // stored as epoch seconds. For example, 30 minutes from 23:50 shows 00:20.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MINUTE, newVal);

                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                bindingDialog.messageText.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));

                delayEndMillis = calendar.getTimeInMillis() / 1000;
            }
        });

        bindingDialog.closeButton.setOnClickListener(x -> dialog.dismiss());

        bindingDialog.okButton.setOnClickListener(x -> {
            // Picker positions are zero-based while field names start at 1. Adding 1 to the last
            // position, the "all lines" entry, gives tempData.size(). With four entries, position
            // 1 sends relay_delay_shutdown2 and position 3 sends relay_delay_shutdown_all.
            int relayIndex = bindingDialog.picker1.getValue() + 1;

            String relayField;
            if (relayIndex == tempData.size()) {
                relayField = "relay_delay_shutdown_all";
            } else {
                relayField = "relay_delay_shutdown" + relayIndex;
            }

            sendCommand(JsonUtils.newObjectNode().put(relayField, delayEndMillis));
            dialog.dismiss();
        });
    }

}
