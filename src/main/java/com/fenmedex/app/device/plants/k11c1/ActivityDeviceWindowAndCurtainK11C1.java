/*
 * Displays a curtain device's power, opening level and timer state, and turns taps into JSON
 * commands. onStatusUpdated receives each status object and enables the level buttons only while
 * k_close is false. It draws CL_level as an icon level, an image level and a text, and it lights
 * the timer button when either timer's enable slot is 1. The power, curtain and window buttons
 * build one-key ObjectNodes for sendCommand. The timer button opens the timer list with the
 * current CL_timer1 and CL_timer2 arrays and takes the result back under request code 52.
 * lastStatus from the base activity supplies the values that the pickers and the timer screen
 * start from.
 */
package com.fenmedex.app.device.plants.k11c1;

import helper.ActivityHelper;

import activity.BaseDeviceActivity;

import app.binding.DevicePopMenuBinding5;
import app.binding.PopWindowCurtainBinding;
import app.binding.WindowCurtainBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import log.DebugLog;

import app.util.CommonUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;

import ui.BottomSheetDialog;

public class ActivityDeviceWindowAndCurtainK11C1 extends BaseDeviceActivity {

    /**
     * Inflated in onCreate before bindListeners runs, and every listener and status update reaches
     * the views through it.
     */
    private WindowCurtainBinding binding;

    /**
     * The curtain button edits CL_level and the window button edits CH_level; only CL_level is
     * read back in onStatusUpdated.
     */
    private void bindListeners() {
        binding.buttonPower.setOnClickListener(this::onSwitchClick);
        binding.buttonCurtain.setOnClickListener(this::onCloseLevelClick);
        binding.buttonWindow.setOnClickListener(this::onHighLevelClick);
        binding.buttonTimer.setOnClickListener(this::onTimerClick);
    }

    private void onSwitchClick(View v) {
        CommonUtils.debounceClick(binding.buttonPower);
        // The button is selected while the device is on, because updateControls selects it when
        // k_close is false. Sending k_close equal to the selection therefore toggles power: a tap
        // while on sends true, and a tap while off sends false.
        boolean isSelected = binding.buttonPower.isSelected();
        ObjectNode statusRequest = JsonUtils.newObjectNode();
        statusRequest.put("k_close", isSelected);
        sendCommand(statusRequest);
    }

    private void onTimerClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceWindowAndCurtainK11C1SetTimer.class);
        // Each timer goes over as the JSON text of its array in the last status; the timer screen
        // builds its list only when both extras are present.
        intent.putExtra("CL_timer1", lastStatus.path("CL_timer1").toString());
        intent.putExtra("CL_timer2", lastStatus.path("CL_timer2").toString());
        // Request code 52 must match the case in onActivityResult.
        startActivityForResult(intent, 52);
    }

    private void showInfoDialog() {
        DevicePopMenuBinding5 dialogBinding = DevicePopMenuBinding5.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.buttonDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });
        dialogBinding.buttonCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * The power button stays enabled in both states, and the two level buttons work only when the
     * device is on. Both level icons are reset to 0 here, and onStatusUpdated then sets the
     * curtain icon from CL_level.
     */
    private void updateControls(boolean isOn) {
        binding.buttonPower.setEnabled(true);
        binding.buttonPower.setSelected(isOn);
        binding.buttonWindow.setEnabled(isOn);
        PickerUtils.setButtonLevel(binding.buttonWindow, 0);
        binding.buttonCurtain.setEnabled(isOn);
        PickerUtils.setButtonLevel(binding.buttonCurtain, 0);
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setup(this, null);
    }

    private void initTitle() {
        setTitle(device.name);
    }

    private void onCloseLevelClick(View v) {
        showLevelPicker("CL_level");
    }

    private void onHighLevelClick(View v) {
        showLevelPicker("CH_level");
    }

    /**
     * Buckets a percentage into icon levels 0 to 4: 0 gives 0, 1 to 25 gives 1, 26 to 50 gives 2,
     * 51 to 75 gives 3 and above 75 gives 4, while negative values leave 0. For example, 60 fails
     * the first three tests and lands on level 3.
     */
    private void setLevelIcon(@NonNull Button button, int value) {
        int level = 0;
        if (value == 0) {
            level = 0;
        } else if (value > 0 && value <= 25) {
            level = 1;
        } else if (value > 25 && value <= 50) {
            level = 2;
        } else if (value > 5 && value <= 75) {
            level = 3;
        } else if (value > 75) {
            level = 4;
        }
        PickerUtils.setButtonLevel(button, level);
    }

    /**
     * Opens a bottom sheet with a 0 to 100 picker for the given status key. OK sends the chosen
     * number under that key, and cancel only dismisses.
     */
    private void showLevelPicker(String deviceStatus) {
        PopWindowCurtainBinding popWindowBinding = PopWindowCurtainBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(popWindowBinding.getRoot());
        dialog.show();

        popWindowBinding.buttonCancel.setOnClickListener(v -> dialog.dismiss());

        popWindowBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            // The picker holds only the decimal strings built below, so the value parses back to
            // the number shown.
            int valueToSend = Integer.parseInt(popWindowBinding.horizontalPicker.getValue());
            ObjectNode command = JsonUtils.newObjectNode().put(deviceStatus, valueToSend);
            sendCommand(command);
        });

        int currentValue = lastStatus.path(deviceStatus).asInt(0);
        // 255 is reported when there is no trip; the picker starts at 0 then
        if (currentValue == 255) {
            currentValue = 0;
        }

        // A list index equals its value, so setCurrentIndex with the status value selects that
        // value; a CL_level of 40 selects 40.
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i <= 100; i++) {
            data.add(String.valueOf(i));
        }
        popWindowBinding.horizontalPicker.setData(data);
        popWindowBinding.horizontalPicker.setCurrentIndex(currentValue);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the pending command untouched.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 52 -> {
                    // The timer screen returns an object keyed by CL_timer1 and CL_timer2 with
                    // their edited arrays. It goes to the base activity as a pending command and
                    // is not sent here.
                    String dataExtra = data.getStringExtra("data");
                    try {
                        ObjectNode timerNode = (ObjectNode) JsonUtils.parse(dataExtra);
                        setPendingCommand(timerNode);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WindowCurtainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
        initTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            showInfoDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStatusUpdated(@NonNull JsonNode currentStatus) {
        DebugLog.debugObject("k11c1 rsp:" + currentStatus);
        // A missing k_close defaults to true, so a status without it shows as off with the level
        // buttons disabled.
        updateControls(!currentStatus.path("k_close").asBoolean(true));
        int value = currentStatus.path("CL_level").asInt(0);

        {
            // The image level uses the same buckets as setLevelIcon, except that 255 (no trip) and
            // any value above 100 stay at 0. For 255 the icon is also given 0.
            int level = 0;
            if (value == 0) {
                level = 0;
            } else if (value == 255) {
                level = 0;
            } else if (value > 0 && value <= 25) {
                level = 1;
            } else if (value > 25 && value <= 50) {
                level = 2;
            } else if (value > 5 && value <= 75) {
                level = 3;
            } else if (value > 75 && value <= 100) {
                level = 4;
            }
            setLevelIcon(binding.buttonCurtain, value == 255 ? 0 : value);
            binding.imageCurtain.setImageLevel(level);
            // The text shows closed at 0, open at 100 and no trip at 255, and otherwise the
            // percentage, so 37 displays as 37%.
            if (value == 0) {
                binding.textCurtain.setText(getString(R.string.text_close));
            } else if (value == 100) {
                binding.textCurtain.setText(getString(R.string.text_open));
            } else if (value == 255) {
                binding.textCurtain.setText(getString(R.string.no_trip));
            } else {
                binding.textCurtain.setText(String.format(Locale.getDefault(), "%d%%", value));
            }
        }

        // Slot 4 of each timer array is its enable flag. A missing timer or slot reads as 0, and
        // the timer button is selected when either flag is 1.
        int timerStatus1 = currentStatus.path("CL_timer1").path(4).asInt(0) == 1 ? 1 : 0;
        int timerStatus2 = currentStatus.path("CL_timer2").path(4).asInt(0) == 1 ? 1 : 0;
        if (timerStatus1 == 0 && timerStatus2 == 0) {
            binding.buttonTimer.setSelected(false);
        } else {
            binding.buttonTimer.setSelected(true);
        }
    }

    @Override
    public boolean isHomeUpEnabled() {
        return true;
    }
}
