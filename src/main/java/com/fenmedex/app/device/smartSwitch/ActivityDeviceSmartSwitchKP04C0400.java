/*
 * Builds one button per relay from the device's subtype and keeps them in line with each status
 * update: every update relabels and selects the buttons and shows the delayed shutdown that ends
 * soonest. Taps and dialogs send single JSON commands through sendCommand and read the current
 * relay states from lastStatus, so a toggle flips whatever the device last reported.
 * onStatusUpdated only touches buttons already in relayButtons, so statuses that arrive before
 * setupRelayViews change no button. relayCount bounds every loop over the "swN" keys. The name and
 * power-off memory screens are started for a result, and onActivityResult forwards the object they
 * return under "param" unchanged.
 */
package com.fenmedex.app.device.smartSwitch;

import activity.BaseDeviceActivity;

import app.binding.DeviceSmartSwitchBinding;
import app.binding.DialogDelayShutdownBinding;
import app.binding.SmartSwitchMenuBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import helper.ActivityHelper;

import util.JsonUtils;
import util.PickerUtils;

import ui.BottomDialog;

/**
 * Control screen of the multi-relay switch (type 98). subtype + 1 is the number of relays
 * ("sw1".."sw6"); each button toggles one relay and shows its name ("swN_name"). The menu opens
 * the relay names, power-off memory, timers, delayed shutdown and device info.
 */
public class ActivityDeviceSmartSwitchKP04C0400 extends BaseDeviceActivity {

    /**
     * onActivityResult handles both request codes the same way; the codes only tell the two
     * settings screens apart.
     */
    public static final int REQUEST_NAME_SET = 1;
    public static final int REQUEST_POWER_OFF_MEMORY = 2;

    public DeviceSmartSwitchBinding binding;

    /**
     * Relay buttons in relay order; the group shown depends on the relay count.
     */
    public final List<MaterialButton> relayButtons = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DeviceSmartSwitchBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setupRelayViews();
        bindListeners();
    }

    /**
     * Clamps subtype to 0..5 and adds one, so the count is always 1 to 6. For example, subtype 3
     * gives 4 relays, a negative subtype gives 1 and subtype 9 gives 6.
     */
    public final int relayCount() {
        return Math.min(Math.max(device.subtype, 0), 5) + 1;
    }

    /**
     * Up to three relays use the one-row group, four relays the two-row group and five or six
     * relays the three-row group. Buttons past the relay count are hidden.
     */
    private void setupRelayViews() {
        getToolbar().setTitle(device.name);

        int count = relayCount();
        MaterialButton[] group;
        if (count <= 3) {
            group = new MaterialButton[]{binding.buttonSub21, binding.buttonSub22, binding.buttonSub23};
            binding.viewSub2.setVisibility(View.VISIBLE);
            binding.viewSub3.setVisibility(View.GONE);
            binding.viewSub5.setVisibility(View.GONE);
        } else if (count == 4) {
            group = new MaterialButton[]{binding.buttonSub31, binding.buttonSub32, binding.buttonSub33, binding.buttonSub34};
            binding.viewSub2.setVisibility(View.GONE);
            binding.viewSub3.setVisibility(View.VISIBLE);
            binding.viewSub5.setVisibility(View.GONE);
        } else {
            group = new MaterialButton[]{binding.buttonSub51, binding.buttonSub52, binding.buttonSub53,
                    binding.buttonSub54, binding.buttonSub55, binding.buttonSub56};
            binding.viewSub2.setVisibility(View.GONE);
            binding.viewSub3.setVisibility(View.GONE);
            binding.viewSub5.setVisibility(View.VISIBLE);
        }

        // Clearing first keeps the list to the buttons of the chosen group, with no duplicates if
        // the method runs again.
        relayButtons.clear();
        for (int i = 0; i < group.length; i++) {
            if (i < count) {
                relayButtons.add(group[i]);
                group[i].setVisibility(View.VISIBLE);
                // Relay numbers are 1-based to match the "swN" keys, so the button at index 0
                // toggles "sw1".
                final int relay = i + 1;
                group[i].setOnClickListener(v -> toggleRelay(relay));
            } else {
                group[i].setVisibility(View.GONE);
            }
        }
    }

    private void bindListeners() {
        binding.buttonAllOn.setOnClickListener(v -> switchAll(true));
        binding.buttonAllOff.setOnClickListener(v -> switchAll(false));
        binding.buttonDelay.setOnClickListener(v -> showDelayDialog());
        binding.buttonTimer.setOnClickListener(v -> openTimer());
    }

    /**
     * A relay missing from the last status counts as off, so the first tap switches it on.
     */
    public final void toggleRelay(int relay) {
        // The current state comes from lastStatus, not from the button's selected state, so the
        // command inverts what the device last reported.
        boolean on = lastStatus.path("sw" + relay).asBoolean(false);
        sendCommand(JsonUtils.newObjectNode().put("sw" + relay, !on));
    }

    public final void switchAll(boolean on) {
        ObjectNode command = JsonUtils.newObjectNode();
        // All relay keys go in one command. With 4 relays, switchAll(true) sends sw1 to sw4, each
        // set to true.
        for (int i = 1; i <= relayCount(); i++) {
            command.put("sw" + i, on);
        }
        sendCommand(command);
    }

    public final String relayName(JsonNode status, int relay) {
        // A name that is missing or empty falls back to the relay number. For example, with no
        // "sw2_name" the button shows "2".
        String name = status.path("sw" + relay + "_name").asText("");
        return TextUtils.isEmpty(name) ? String.valueOf(relay) : name;
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // Only the visible relays are read; "swN" keys beyond the relay count are ignored, and a
        // missing "swN" shows the button unselected.
        for (int i = 0; i < relayButtons.size(); i++) {
            int relay = i + 1;
            MaterialButton button = relayButtons.get(i);
            button.setText(relayName(status, relay));
            button.setSelected(status.path("sw" + relay).asBoolean(false));
        }
        showNearestDelay(status);
    }

    /**
     * Shows the delayed shutdown that ends first ("relay_delay_shutdownN" holds its end in epoch
     * seconds; 0 or a past time means none).
     */
    private void showNearestDelay(JsonNode status) {
        // The end times are in epoch seconds, so the current time is divided down to seconds
        // before comparing.
        long now = System.currentTimeMillis() / 1000;
        long nearest = 0;
        for (int i = 1; i <= relayCount(); i++) {
            long end = status.path("relay_delay_shutdown" + i).asLong(0);
            // A nearest of 0 means no future end has been found yet. With now 1000 and ends 1300
            // and 1100, the result is 1100; an end of 0 or 900 is skipped.
            if (end > now && (nearest == 0 || end < nearest)) {
                nearest = end;
            }
        }
        if (nearest == 0) {
            binding.textRecent.setVisibility(View.GONE);
            return;
        }
        // remain is always positive because end > now. For example, 130 s gives 2 minutes and 10
        // seconds; under one minute the minute part is empty, and trim strips the surrounding
        // whitespace this may leave.
        int remain = (int) (nearest - now);
        int minutes = remain / 60;
        int seconds = remain % 60;
        String secondText = getResources().getQuantityString(R.plurals.text_second, seconds, seconds);
        String minuteText = minutes > 0 ? getResources().getQuantityString(R.plurals.text_minute, minutes, minutes) : "";
        binding.textRecent.setText(getString(R.string.text_delay_minute_second_shutdown, minuteText, secondText).trim());
        binding.textRecent.setVisibility(View.VISIBLE);
    }

    public final void openTimer() {
        Intent intent = new Intent(getActivity2(), ActivityDeviceSmartSwitchKP04C0400Timer.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    public final void openNameSet() {
        Intent intent = new Intent(getActivity2(), ActivityDeviceSmartSwitchKP04C0400NameSet.class);
        intent.putExtra("device", device);
        for (int i = 1; i <= relayCount(); i++) {
            // Each name goes in as "name1".."nameN", with an empty string for a missing one, so
            // the settings screen starts from the current names.
            intent.putExtra("name" + i, lastStatus.path("sw" + i + "_name").asText(""));
        }
        startActivityForResult(intent, REQUEST_NAME_SET);
    }

    public final void openPowerOffMemory() {
        Intent intent = new Intent(getActivity2(), ActivityDeviceSmartSwitchKP04C0400PowerOfMemory.class);
        intent.putExtra("device", device);
        for (int i = 1; i <= relayCount(); i++) {
            // Each relay passes its "swN_recover" value (0 when missing) and its name, so the
            // screen shows the current power-off memory.
            intent.putExtra("sw" + i + "_recover", lastStatus.path("sw" + i + "_recover").asInt(0));
            intent.putExtra("sw" + i + "_name", lastStatus.path("sw" + i + "_name").asText(""));
        }
        startActivityForResult(intent, REQUEST_POWER_OFF_MEMORY);
    }

    /**
     * Both settings screens hand back the keys to change under "param"; they are sent as they are.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a result without data sends nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_NAME_SET || requestCode == REQUEST_POWER_OFF_MEMORY) {
            Object param = data.getSerializableExtra("param");
            // Only a non-empty ObjectNode is sent, so a screen that changed nothing causes no
            // command.
            if (param instanceof ObjectNode && ((ObjectNode) param).size() > 0) {
                sendCommand((ObjectNode) param);
            }
        }
    }

    /**
     * The range is 0..max, with a negative max raised to 0, and the value starts at 0. Blocking
     * descendant focus keeps the picker's inner field from taking focus, and the formatter turns
     * each value into its label.
     */
    public final void setupPicker(NumberPicker picker, int max, NumberPicker.Formatter formatter) {
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(max, 0));
        picker.setValue(0);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.lockInput(picker);
        picker.setFormatter(formatter);
    }

    /**
     * Picks one relay (or all) and a delay of 0 to 120 minutes; 0 cancels the delay. The end
     * time goes to "relay_delay_shutdownN" (or "relay_delay_shutdown_all") in epoch seconds.
     */
    public final void showDelayDialog() {
        DialogDelayShutdownBinding dialogBinding = DialogDelayShutdownBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        List<String> relays = new ArrayList<>();
        for (int i = 1; i <= relayCount(); i++) {
            relays.add(relayName(lastStatus, i));
        }
        // The "all lines" entry comes last, so its index equals the relay count.
        relays.add(getString(R.string.text_all_lines));

        // The maximum is the list size minus one, so each picker value indexes relays directly,
        // and relays::get gives each value its label.
        setupPicker(dialogBinding.picker1, relays.size() - 1, relays::get);
        // Value 0 shows the cancel text and any other value a minute count, which is why the delay
        // range starts at 0.
        setupPicker(dialogBinding.picker2, 120, value -> value == 0
                ? getString(R.string.text_cancel_delay)
                : getResources().getQuantityString(R.plurals.text_minute2, value < 2 ? 1 : value, value));
        dialogBinding.picker2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                dialogBinding.messageText.setText("");
            } else {
                // The preview shows the wall-clock end time. For example, at 14:50 a choice of 15
                // shows 15:05.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MINUTE, newVal);
                dialogBinding.messageText.setText(String.format(Locale.getDefault(), "%02d:%02d",
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            }
        });

        dialogBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.okButton.setOnClickListener(v -> {
            int minutes = dialogBinding.picker2.getValue();
            // A choice of 0 sends end 0, which showNearestDelay treats as no delay. Otherwise the
            // end is now plus minutes*60; for example, 30 minutes gives now + 1800.
            long end = minutes == 0 ? 0 : System.currentTimeMillis() / 1000 + minutes * 60L;
            // Adding one turns the 0-based picker value into a relay number. With 3 relays the
            // list has 4 entries, so picking index 3 gives 4, which equals the list size and
            // selects "relay_delay_shutdown_all".
            int index = dialogBinding.picker1.getValue() + 1;
            String key = index == relays.size() ? "relay_delay_shutdown_all" : "relay_delay_shutdown" + index;
            sendCommand(JsonUtils.newObjectNode().put(key, end));
            dialog.dismiss();
        });
    }

    /**
     * Each menu option dismisses the bottom dialog before opening its target, so the menu never
     * stays open behind the next screen or dialog.
     */
    public final void showMenu() {
        SmartSwitchMenuBinding menuBinding = SmartSwitchMenuBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(menuBinding.getRoot());
        dialog.show();

        menuBinding.deviceInfoButton.setOnClickListener(v -> {
            dialog.dismiss();
            openDeviceInfo();
        });
        menuBinding.nameSetButton.setOnClickListener(v -> {
            dialog.dismiss();
            openNameSet();
        });
        menuBinding.powerOffMemoryButton.setOnClickListener(v -> {
            dialog.dismiss();
            openPowerOffMemory();
        });
        menuBinding.timerButton.setOnClickListener(v -> {
            dialog.dismiss();
            openTimer();
        });
        menuBinding.delayShutdownButton.setOnClickListener(v -> {
            dialog.dismiss();
            showDelayDialog();
        });
        menuBinding.cancelButton.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.applyToolbarStyle(this, getToolbar());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The select_info_op item from menu_empty_menu opens the bottom menu. The call still goes
        // on to the superclass, so its own item handling still runs.
        if (item.getItemId() == R.id.select_info_op) {
            showMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean supportsLocalControl() {
        return true;
    }
}
