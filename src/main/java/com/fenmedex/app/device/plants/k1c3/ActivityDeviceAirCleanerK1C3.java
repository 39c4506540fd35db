/*
 * Shows and controls a device that reports PM2.5, air and soil temperature and humidity, light and
 * water limits, a mode, a fan mode (JH_mode), two switches (GZ_on, JG_on) and an alarm count.
 * onStatusUpdated copies each value into the views and works out which controls are enabled,
 * selected or checked. User actions read the current selection or lastStatus and send one-key
 * commands through sendCommand. Timer, argument and alarm screens are opened for results, and
 * onActivityResult sends each request code's reply to sendCommand, to setPendingCommand or to an
 * alarm reset.
 */
package com.fenmedex.app.device.plants.k1c3;

import helper.ActivityHelper;

import activity.BaseDeviceActivity;

import app.binding.AirCleanerBottomDialogBinding;
import app.binding.DeviceAirCleanerBinding;
import app.binding.PopMenuDeviceSinglePlantsBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.ActivityDeviceAlarmMsg;
import com.fenmedex.app.device.plants.ActivityDevicePlantsArgument;
import com.fenmedex.app.device.plants.ActivityDevicePlantsSetTimer;

import util.JsonUtils;
import app.log.Logger2;
import app.util.CommonUtils;

import ui.BottomDialog;

public class ActivityDeviceAirCleanerK1C3 extends BaseDeviceActivity {

    /**
     * Set in onCreate; listeners and status rendering reach every view through it.
     */
    public DeviceAirCleanerBinding binding;

    @Override
    public boolean supportsLocalControl() {
        return true;
    }

    // ==================================
    // Status Updated
    // ==================================
    @Override
    public void onStatusUpdated(JsonNode status) {
        Logger2.debugObject("k1c3 rsp:" + status);
        // PM2.5 检测值
        int pm25 = status.path("pm25").asInt(0);
        // Missing numeric keys read as 0, so an absent reading shows "0" rather than a blank.
        binding.textPm25.setText(String.valueOf(pm25));

        // 空气温湿度
        int airTemp = status.path("temp_air").asInt(0);
        int airHum = status.path("hum_air").asInt(0);
        binding.textAirTemp.setText(String.valueOf(airTemp));
        binding.textAirHum.setText(String.valueOf(airHum));

        // temp_status and hum feed the soil fields, not the air ones.
        int soilTemp = status.path("temp_status").asInt(0);
        int soilHum = status.path("hum").asInt(0);
        binding.textSoilTemp.setText(String.valueOf(soilTemp));
        binding.textSoilHum.setText(String.valueOf(soilHum));

        int maxLight = status.path("max_GZ").asInt(0);
        int maxWater = status.path("max_hum").asInt(0);
        binding.textLightMax.setText(String.valueOf(maxLight));
        binding.textWaterMax.setText(String.valueOf(maxWater));

        // mode decides only whether the light and water buttons are enabled; see updateFanState.
        int jhMode = status.path("mode").asInt(0);
        updateFanState(jhMode);

        boolean jhOn = status.path("JG_on").asBoolean(false);
        // GZ_on drives the light button and JG_on the water button, and each swaps its still image
        // for an animated one while on.
        boolean refrigerate = status.path("GZ_on").asBoolean(false);
        binding.buttonLight.setSelected(refrigerate);
        binding.buttonWater.setSelected(jhOn);
        if (refrigerate){
            binding.imageLight.setVisibility(View.GONE);
            binding.gifImageLight.setVisibility(View.VISIBLE);
        }else{
            binding.imageLight.setVisibility(View.VISIBLE);
            binding.gifImageLight.setVisibility(View.GONE);
        }
        if (jhOn){
            binding.imageWater.setVisibility(View.GONE);
            binding.gifImageWater.setVisibility(View.VISIBLE);
        }else{
            binding.gifImageWater.setVisibility(View.GONE);
            binding.imageWater.setVisibility(View.VISIBLE);
        }

        // 其他状态
        int jhModeStatus = status.path("JH_mode").asInt(0);
        updateJhMode(jhModeStatus);

        int h_s = status.path("h_s").asInt(0);
        // Any positive alarm count shows the badge; zero, a negative value or a missing key hides
        // it.
        if (h_s > 0) {
            binding.imageArgMsg.setVisibility(View.VISIBLE);
        } else {
            binding.imageArgMsg.setVisibility(View.GONE);
        }
    }

    // ==================================
    // 点击监听器
    // ==================================
    public final void bindListeners() {
        // 模式按钮点击事件
        binding.buttonMode.setOnClickListener(this::showModePicker);

        // 电源按钮
        binding.buttonCleaner.setOnClickListener(this::togglePower);

        // 光照按钮
        binding.buttonLight.setOnClickListener(this::toggleGzOn);

        binding.buttonWater.setOnClickListener(this::toggleJgOn);

        // 风速模式切换
        binding.radioGroup.setOnCheckedChangeListener(modeChangeListener);

    }

    /**
     * Created with the instance, before onCreate, so bindListeners can attach it, and updateJhMode
     * re-attaches this same object. Radio ids map to JH_mode 1 to 5 in the order strong, quiet,
     * sleep, timer, auto, and any other id sends nothing.
     */
    public final RadioGroup.OnCheckedChangeListener modeChangeListener = (group, checkedId) -> {
        if (checkedId == R.id.radioStrong) {
            setJhMode(1);
        } else if (checkedId == R.id.radioQuiet) {
            setJhMode(2);
        } else if (checkedId == R.id.radioSleep) {
            setJhMode(3);
        } else if (checkedId == R.id.radioTimer) {
            setJhMode(4);
        } else if (checkedId == R.id.radioAuto) {
            setJhMode(5);
        }
    };


    // ==================================
    // 标题栏
    // ==================================
    private void initTitle() {
        getToolbar().setTitle(device.name);
    }
    private void showInfoDialog() {

        // Unlike the door screen, the arg entry stays visible here and opens argument settings.
        PopMenuDeviceSinglePlantsBinding devicePopMenuBinding4 = PopMenuDeviceSinglePlantsBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(devicePopMenuBinding4.getRoot());
        dialog.show();

        int h_s = lastStatus.path("h_s").asInt(0);
        // 创建 SpannableString
        SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(R.string.title_alarm_message));
        // The red dot is added only when h_s is positive, e.g. h_s 2 gives the alarm label
        // followed by a red dot.
        if (h_s > 0) {
            // 创建一个小圆点 Span
            SpannableStringBuilder dotSpannable = new SpannableStringBuilder("•");
            dotSpannable.setSpan(new ForegroundColorSpan(Color.rgb(255,0,0)), 0, dotSpannable.length(), 0);
            spannableString.append(dotSpannable);
        }
        devicePopMenuBinding4.textAlarmMsg.setText(spannableString);

        devicePopMenuBinding4.textDeviceInfo.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });
        devicePopMenuBinding4.textTimer.setOnClickListener(v -> {
            openTimerSettings();
            dialog.dismiss();
        });
        devicePopMenuBinding4.textArg.setOnClickListener(v -> {
            openArgumentSettings();
            dialog.dismiss();
        });
        devicePopMenuBinding4.textAlarmMsg.setOnClickListener(v -> {
            openAlarmMessage();
            dialog.dismiss();
        });
        devicePopMenuBinding4.textCancel.setOnClickListener(v -> dialog.dismiss());

    }

    private void openTimerSettings() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDevicePlantsSetTimer.class);
        // The LZ and JH timer pairs are passed as JSON text; request code 1 sends the edited
        // result back unchanged through onActivityResult.
        JsonNode LZ_timer1 = lastStatus.path("LZ_timer1");
        JsonNode LZ_timer2 = lastStatus.path("LZ_timer2");
        JsonNode JH_timer1 = lastStatus.path("JH_timer1");
        JsonNode JH_timer2 = lastStatus.path("JH_timer2");
        intent.putExtra("LZ_timer1", LZ_timer1.toString());
        intent.putExtra("LZ_timer2", LZ_timer2.toString());
        intent.putExtra("JH_timer1", JH_timer1.toString());
        intent.putExtra("JH_timer2", JH_timer2.toString());
        startActivityForResult(intent, 1);
    }

    @Override
    public void showHelp() {
        ActivityHelper.openHelp(this, null);
    }

    private void openAlarmMessage() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceAlarmMsg.class);
        // Request code 4 lets onActivityResult clear the alarm count.
        intent.putExtra("sn", device.id);// 传递 sn 参数
        startActivityForResult(intent, 4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // ==================================
    // 模式选择弹窗
    // ==================================
    public final void showModePicker(View anchor) {
        AirCleanerBottomDialogBinding airCleanerBottomDialogBinding = AirCleanerBottomDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(airCleanerBottomDialogBinding.getRoot());
        dialog.show();
        // The buttons map to codes auto 0, timer 1, manual 2 and auto-timer 3 and are preselected
        // from the current mode; a missing mode preselects auto.
        int mode = lastStatus.path("mode").asInt(0);
        airCleanerBottomDialogBinding.buttonAuto.setSelected(mode == 0);
        airCleanerBottomDialogBinding.buttonTimer.setSelected(mode == 1);
        airCleanerBottomDialogBinding.buttonManual.setSelected(mode == 2);
        airCleanerBottomDialogBinding.buttonAutoTimer.setSelected(mode == 3);

        airCleanerBottomDialogBinding.buttonAuto.setOnClickListener(v -> {
            // Each choice builds its payload inline and sends it; the main views update only on
            // the next status.
            sendCommand(JsonUtils.newObjectNode().put("mode", 0));
            dialog.dismiss();
        });
        airCleanerBottomDialogBinding.buttonTimer.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("mode", 1));
            dialog.dismiss();
        });
        airCleanerBottomDialogBinding.buttonManual.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("mode", 2));
            dialog.dismiss();
        });
        airCleanerBottomDialogBinding.buttonAutoTimer.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("mode", 3));
            dialog.dismiss();
        });

        airCleanerBottomDialogBinding.layoutBack.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    public final void updateFanState(int jhMode) {
        // The mode button is highlighted whatever the mode.
        binding.buttonMode.setSelected(true);

        // Light and water can be toggled only in mode 2, the code the picker's manual button
        // sends; in every other mode both are disabled.
        if (jhMode == 2) {
            binding.buttonWater.setEnabled(true);
            binding.buttonLight.setEnabled(true);
        } else {
            binding.buttonWater.setEnabled(false);
            binding.buttonLight.setEnabled(false);
        }

    }

    public final void updateJhMode(int modeStatus) {
        // 0 turns the cleaner off: the power button is unselected and every radio is disabled,
        // leaving the previous check in place.
        if (modeStatus == 0) {
            binding.buttonCleaner.setSelected(false);
            setGroupEnabled(binding.radioGroup, false);
        } else {
            binding.buttonCleaner.setSelected(true);
            setGroupEnabled(binding.radioGroup, true);
            // modeChangeListener is detached while a radio is checked from code, so a status
            // update does not send its JH_mode back.
            binding.radioGroup.setOnCheckedChangeListener(null);
            // A code above 5 or below 0 leaves whichever radio was checked before.
            if (modeStatus == 1) {
                binding.radioStrong.setChecked(true);
            } else if (modeStatus == 2) {
                binding.radioQuiet.setChecked(true);
            } else if (modeStatus == 3) {
                binding.radioSleep.setChecked(true);
            } else if (modeStatus == 4) {
                binding.radioTimer.setChecked(true);
            } else if (modeStatus == 5) {
                binding.radioAuto.setChecked(true);
            }
            binding.radioGroup.setOnCheckedChangeListener(modeChangeListener);
        }
    }

    public final void setGroupEnabled(RadioGroup radioGroup, boolean enabled) {
        // Only direct children are changed, so a radio nested deeper in the group would keep its
        // state.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    public final void setJhMode(int mode) {
        // Used both by radio choices and by togglePower, e.g. {"JH_mode":3} for sleep.
        ObjectNode payload = JsonUtils.newObjectNode().put("JH_mode", mode);
        sendCommand(payload);
    }

    public final void toggleJgOn(View anchor) {
        CommonUtils.debounceClick(binding.buttonWater);
        // Inverts the selection that onStatusUpdated set from JG_on; the button itself changes
        // only when the next status arrives.
        boolean newVal = !binding.buttonWater.isSelected();
        ObjectNode payload = JsonUtils.newObjectNode().put("JG_on", newVal);
        sendCommand(payload);
    }

    public final void toggleGzOn(View view) {
        CommonUtils.debounceClick(binding.buttonLight);
        // Same pattern as toggleJgOn, using the selection set from GZ_on.
        boolean newVal = !binding.buttonLight.isSelected();
        ObjectNode payload = JsonUtils.newObjectNode().put("GZ_on", newVal);
        sendCommand(payload);
    }

    public final void togglePower(View view) {
        CommonUtils.debounceClick(binding.buttonCleaner);
        // A selected button means JH_mode was non-zero, so a tap sends 0 to turn off; otherwise it
        // sends 5, the same code as the auto radio.
        if (binding.buttonCleaner.isSelected()) {
            setJhMode(0);
        }else{
            setJhMode(5);
        }
    }


    public final void openArgumentSettings() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDevicePlantsArgument.class);
        // A missing type reads as 0, and the full last status goes along as JSON text.
        intent.putExtra("type", lastStatus.path("type").asInt());
        intent.putExtra("data", lastStatus.toString());
        // Request code 2's result goes to setPendingCommand rather than straight to sendCommand.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code or a null Intent is ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 3) {
                int mode = data.getIntExtra("mode", -1);
                ObjectNode payload = JsonUtils.newObjectNode().put("mode", mode);
                sendCommand(payload);
            }
            if (requestCode == 2) {
                String jsonData = data.getStringExtra("data");
                try {
                    // The returned text must parse as a JSON object for this cast; a parse error
                    // is printed and nothing is passed on.
                    setPendingCommand((ObjectNode) JsonUtils.parse(jsonData));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 1) {
                String jsonData = data.getStringExtra("data");
                try {
                    // Timer edits are sent unchanged as one command; a parse error is printed and
                    // nothing is sent.
                    sendCommand((ObjectNode) JsonUtils.parse(jsonData));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 4) {
                // Only an explicit 0 clears the alarm count; -1 means the extra was absent.
                int hS = data.getIntExtra("h_s", -1);
                if (hS == 0){
                    ObjectNode payload = JsonUtils.newObjectNode().put("h_s", 0);
                    sendCommand(payload);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before bindListeners, which reads its views.
        binding = DeviceAirCleanerBinding.inflate(LayoutInflater.from(this));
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
        int id = item.getItemId();
        // Only the info item opens the sheet, and all items still reach the base class.
        if (id == R.id.select_info_op) {
            showInfoDialog();
        }

        return super.onOptionsItemSelected(item);
    }


}
