/*
 * Screen for a second water heater model that redraws its whole display on every status update and
 * sends one-field JSON commands through sendCommand. Status fields are read with defaults, so a
 * missing field resets its view instead of keeping the old value. The power, plus and minus
 * buttons act on lastStatus directly, the heating and bath mode buttons open bottom sheet dialogs
 * whose choices send fixed mode codes, and the timer button starts a separate screen with the
 * device and its timer_set value. Mode codes sent from the dialogs are the same numbers
 * onStatusUpdated maps back to labels and image levels.
 */
package com.fenmedex.app.device.waterHeater.k4c2;

import helper.ActivityHelper;

import activity.BaseDeviceActivity;

import app.binding.DevicePopMenuBinding5;
import app.binding.WaterHeaterBinding;
import app.binding.WaterHeaterModeBinding;
import app.binding.WaterHeaterShowerModeBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import java.util.Locale;

import app.util.SignalIconHelper;

import util.JsonUtils;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceWaterHeaterK4C2 extends BaseDeviceActivity {

    public WaterHeaterBinding binding;

    public SignalIconHelper signalHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WaterHeaterBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();

        // 初始化其他资源（如 SignalIconHelper）
        initState();
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbarWithFlag(this, 0, getToolbar());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // 处理设备信息菜单项
        if (item.getItemId() == R.id.select_info_op) {
            showInfoDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean supportsLocalControl() {
        return true;
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // A missing k_close counts as off, because asBoolean defaults to true here.
        boolean powerOff = status.path("k_close").asBoolean(true);

        // Runs first because later steps override the plus/minus enabled state and the mode image
        // visibility it sets.
        setControlsEnabled(!powerOff);

        //内温度
        int inTemp = status.path("temper_cur").asInt(0);
        binding.innerTempText.setText(String.format(Locale.getDefault(), "%02d ", inTemp));

        int heatTemp = status.path("temper_set").asInt(0);
        binding.heatTempText.setText(String.format(Locale.getDefault(), "%02d ", heatTemp));

        //水温度
        int waterTemp = status.path("temper_water_cur").asInt(0);
        // Splits the water temperature into tens and units for two digit images, e.g. 47 gives
        // levels 4 and 7.
        int waterTemp1 = waterTemp / 10;
        int waterTemp2 = waterTemp % 10;

        binding.temp1Image.setImageLevel(waterTemp1);
        binding.temp2Image.setImageLevel(waterTemp2);

        int heatStatus = status.path("heat_status").asInt(0);
        // While on, heat_status 1 shows a keep-warm text, 2 shows the heating string and anything
        // else shows nothing; while off only the power-off text is shown.
        if (!powerOff) {
            String statusText = "";
            if (heatStatus == 1) {
                statusText = "保温中.....";
            } else if (heatStatus == 2) {
                statusText = getString(R.string.text_heating);
            } else {
                statusText = "";
            }
            binding.heatStatusText.setText(statusText);
        } else {
            binding.heatStatusText.setText(getString(R.string.text_power_off));
        }
        signalHelper.setSignalIcon(status.path("rssi").asInt(0), binding.rssiImage);

        int tempTargetWater = status.path("temper_water_set").asInt(0);
        if (!powerOff) {
            // Keeps the target within 30 to 55 by disabling a button: at 30 or below only plus
            // works, at 55 or above only minus works. This applies only while on, since
            // setControlsEnabled has already disabled both when off.
            if (tempTargetWater <= 30) {
                binding.reduceButton.setEnabled(false);
                binding.addButton.setEnabled(true);
            } else if (tempTargetWater >= 55) {
                binding.addButton.setEnabled(false);
                binding.reduceButton.setEnabled(true);
            } else {
                binding.addButton.setEnabled(true);
                binding.reduceButton.setEnabled(true);
            }
        }

        // The level image is hidden when off or at 30 or below; otherwise its drawable level
        // equals the target, e.g. 42.
        if (powerOff || tempTargetWater <= 30) {
            binding.tempLevelImage.setVisibility(View.GONE);
        } else {
            binding.tempLevelImage.setVisibility(View.VISIBLE);
            binding.tempLevelImage.setImageLevel(tempTargetWater);
        }

        // The mode image level is the raw warm_mode code; codes 0 and 4 hide the image and show
        // their own text, and any code not listed hides it and shows the unknown string.
        int warmMode = status.path("warm_mode").asInt(0);
        binding.modeImage.setImageLevel(warmMode);
        String modeText = getString(R.string.common_unknown);
        if (warmMode == 0) {
            binding.modeImage.setVisibility(View.GONE);
            modeText = "";
        } else if (warmMode == 1) {
            modeText = getString(R.string.text_save_heat_mode);
            binding.modeImage.setVisibility(View.VISIBLE);
        } else if (warmMode == 2) {
            modeText = getString(R.string.text_3d_heat);
            binding.modeImage.setVisibility(View.VISIBLE);
        } else if (warmMode == 3) {
            modeText = getString(R.string.text_smart_manager_mode);
            binding.modeImage.setVisibility(View.VISIBLE);
        } else if (warmMode == 4) {
            binding.modeImage.setVisibility(View.GONE);
            modeText = "定时加热";
        } else if (warmMode == 11) {
            modeText = getString(R.string.text_spring_mode);
            binding.modeImage.setVisibility(View.VISIBLE);
        } else if (warmMode == 12) {
            modeText = getString(R.string.text_summer_mode);
            binding.modeImage.setVisibility(View.VISIBLE);
        } else if (warmMode == 13) {
            modeText = getString(R.string.text_autumn_mode);
            binding.modeImage.setVisibility(View.VISIBLE);
        } else if (warmMode == 14) {
            modeText = getString(R.string.text_winter_mode);
            binding.modeImage.setVisibility(View.VISIBLE);
        } else {
            binding.modeImage.setVisibility(View.GONE);
        }
        binding.modeText.setText(modeText);

        // Bath mode 0 hides the image and text, 1 to 3 show children, adult and elderly, and any
        // other value shows the unknown string.
        int bathMode = status.path("bath_mode").asInt(0);
        binding.showerModeImage.setImageLevel(bathMode);
        String bathModeText = getString(R.string.common_unknown);
        if (bathMode == 0) {
            binding.showerModeImage.setVisibility(View.INVISIBLE);
            bathModeText = "";
        } else if (bathMode == 1) {
            bathModeText = getString(R.string.text_children_bath);
            binding.showerModeImage.setVisibility(View.VISIBLE);
        } else if (bathMode == 2) {
            bathModeText = getString(R.string.text_adult_bath);
            binding.showerModeImage.setVisibility(View.VISIBLE);
        } else if (bathMode == 3) {
            bathModeText = getString(R.string.text_old_man_bath);
            binding.showerModeImage.setVisibility(View.VISIBLE);
        } else {
            binding.showerModeImage.setVisibility(View.INVISIBLE);
        }
        binding.showerModeText.setText(bathModeText);
    }

    private void bindListeners() {
        // 降低按钮
        binding.reduceButton.setOnClickListener(v -> decreaseWaterTemp(v));

        // 开关按钮
        binding.powerButton.setOnClickListener(v -> toggleSwitch(v));

        // 增加按钮
        binding.addButton.setOnClickListener(v -> increaseWaterTemp(v));

        // 加热模式按钮
        binding.heatModeButton.setOnClickListener(v -> onWarmModeClick(v));

        // 洗澡模式按钮
        binding.showerModeButton.setOnClickListener(v -> onBathModeClick(v));

        // 定时设置按钮
        binding.timerButton.setOnClickListener(v -> openTimerSettings(v));
    }

    private void initState() {
        setTitle(device.name);
        signalHelper = new SignalIconHelper(this);
    }

    private void setControlsEnabled(boolean enabled) {
        // The power button is always enabled so the heater can be switched back on; selected
        // mirrors the on state and is what toggleSwitch reads.
        binding.powerButton.setEnabled(true);
        binding.powerButton.setSelected(enabled);

        binding.addButton.setEnabled(enabled);
        binding.reduceButton.setEnabled(enabled);

        binding.heatModeButton.setEnabled(enabled);
        binding.heatModeButton.setSelected(enabled);

        binding.showerModeButton.setEnabled(enabled);
        binding.showerModeButton.setSelected(enabled);

        binding.timerButton.setEnabled(enabled);
        binding.timerButton.setSelected(enabled);

        //底部状态设置
        binding.showerModeImage.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        binding.showerModeText.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);

        binding.modeImage.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        binding.modeText.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);

        binding.rssiImage.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    private void toggleSwitch(View v) {
        // Selected means on, so this sends k_close true when on and false when off, toggling
        // power.
        boolean powerOn = binding.powerButton.isSelected();
        sendCommand(JsonUtils.newObjectNode().put("k_close", powerOn));
    }

    private void increaseWaterTemp(View v) {
        // Adds 1 to the last known target with no bound of its own; the 30 to 55 range is kept
        // only by onStatusUpdated disabling the buttons.
        int newTemp = lastStatus.path("temper_water_set").asInt(0) + 1;
        sendCommand(JsonUtils.newObjectNode().put("temper_water_set", newTemp));
    }

    private void decreaseWaterTemp(View v) {
        int newTemp = lastStatus.path("temper_water_set").asInt(0) - 1;
        sendCommand(JsonUtils.newObjectNode().put("temper_water_set", newTemp));
    }

    //洗澡模式按钮
    public final void onBathModeClick(View v) {
        showBathModeDialog();
    }

    //加热模式按钮
    public final void onWarmModeClick(View v) {
        showWarmModeDialog();
    }

    private void openTimerSettings(View v) {
        // Started without a result request, so nothing comes back to this screen; the timer screen
        // gets the device and the current timer_set, defaulting to 0.
        Intent intent = new Intent(this, ActivityDeviceWaterHeaterK4C2SetTimer.class);

        intent.putExtra("timer_set", lastStatus.path("timer_set").asInt(0));

        intent.putExtra("device", device);

        startActivity(intent);
    }

    private void showInfoDialog() {
        DevicePopMenuBinding5 popMenuBinding = DevicePopMenuBinding5.inflate(LayoutInflater.from(this));

        BottomDialog dialogWarmMode = new BottomDialog(this);
        dialogWarmMode.setContentView(popMenuBinding.getRoot());
        dialogWarmMode.show();

        popMenuBinding.buttonDeviceInfo.setOnClickListener(l -> {
            openDeviceInfo();
            dialogWarmMode.dismiss();
        });
        popMenuBinding.buttonCancel.setOnClickListener(l -> dialogWarmMode.dismiss());
    }

    /**
     * brand 1 shows the first mode layout, brand 2 the second; any other brand shows a toast and
     * returns before the dialog is built. Listeners are attached to every mode button whichever
     * layout is visible.
     */
    public final void showWarmModeDialog() {
        WaterHeaterModeBinding modeBinding = WaterHeaterModeBinding.inflate(LayoutInflater.from(this));

        int brand = lastStatus.path("brand").asInt(0);
        if (brand == 2) {
            modeBinding.layoutMode1.setVisibility(View.GONE);
            modeBinding.layoutMode2.setVisibility(View.VISIBLE);
        } else if (brand == 1) {
            modeBinding.layoutMode1.setVisibility(View.VISIBLE);
            modeBinding.layoutMode2.setVisibility(View.GONE);
        } else {
            ToastUtils2.show(getActivity2(), getString(R.string.text_brand_unknown));
            return;
        }

        BottomDialog dialogWarmMode = new BottomDialog(this);
        dialogWarmMode.setContentView(modeBinding.getRoot());
        dialogWarmMode.show();

        // Each choice sends a fixed warm_mode code that onStatusUpdated labels: 1 save, 2 3D, 3
        // smart and 11 to 14 spring to winter; the dialog closes after sending.
        modeBinding.button3DHeat.setOnClickListener(l -> {
            //3D 制热
            sendCommand(JsonUtils.newObjectNode().put("warm_mode", 2));
            dialogWarmMode.dismiss();
        });
        modeBinding.buttonSaveMode.setOnClickListener(l -> {
            //节能模式
            sendCommand(JsonUtils.newObjectNode().put("warm_mode", 1));
            dialogWarmMode.dismiss();
        });
        modeBinding.buttonSmartMode.setOnClickListener(l -> {
            //智能模式
            sendCommand(JsonUtils.newObjectNode().put("warm_mode", 3));
            dialogWarmMode.dismiss();
        });
        modeBinding.buttonModeSpring.setOnClickListener(l -> {
            //春季模式
            sendCommand(JsonUtils.newObjectNode().put("warm_mode", 11));
            dialogWarmMode.dismiss();
        });
        modeBinding.buttonModeSummer.setOnClickListener(l -> {
            //夏季模式
            sendCommand(JsonUtils.newObjectNode().put("warm_mode", 12));
            dialogWarmMode.dismiss();
        });
        modeBinding.buttonModeAutumn.setOnClickListener(l -> {
            //秋季模式
            sendCommand(JsonUtils.newObjectNode().put("warm_mode", 13));
            dialogWarmMode.dismiss();
        });
        modeBinding.buttonModeWinter.setOnClickListener(l -> {
            //冬季模式
            sendCommand(JsonUtils.newObjectNode().put("warm_mode", 14));
            dialogWarmMode.dismiss();
        });
    }

    /**
     * Sends bath_mode 1 for children, 2 for adults or 3 for elderly, matching the labels in
     * onStatusUpdated, then closes the dialog.
     */
    public final void showBathModeDialog() {
        WaterHeaterShowerModeBinding showerModeBinding = WaterHeaterShowerModeBinding.inflate(LayoutInflater.from(this));

        BottomDialog dialogWarmMode = new BottomDialog(this);
        dialogWarmMode.setContentView(showerModeBinding.getRoot());
        dialogWarmMode.show();

        showerModeBinding.buttonAdultBathing.setOnClickListener(l -> {
            //成人模式
            sendCommand(JsonUtils.newObjectNode().put("bath_mode", 2));
            dialogWarmMode.dismiss();
        });
        showerModeBinding.buttonOldManBathing.setOnClickListener(l -> {
            //老人模式
            sendCommand(JsonUtils.newObjectNode().put("bath_mode", 3));
            dialogWarmMode.dismiss();
        });
        showerModeBinding.buttonChildrenBathing.setOnClickListener(l -> {
            //小孩模式
            sendCommand(JsonUtils.newObjectNode().put("bath_mode", 1));
            dialogWarmMode.dismiss();
        });
    }
}
