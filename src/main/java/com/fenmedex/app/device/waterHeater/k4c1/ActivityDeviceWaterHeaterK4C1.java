/*
 * Water heater screen that shows the device status JSON delivered to onStatusUpdated and turns
 * button taps into one-field JSON commands sent through sendCommand. Taps read lastStatus to work
 * out the next value, such as the target temperature plus or minus 5 or the next power level. The
 * timer button opens the timer screen with the current on and off minutes, and its result comes
 * back through onActivityResult to handleTimerResult. Only the changed timer fields are passed on,
 * through setPendingCommand. timeLabels is filled in initState during onCreate and is read both by
 * the status handler and by the level button.
 */
package com.fenmedex.app.device.waterHeater.k4c1;

import helper.ActivityHelper;

import activity.BaseDeviceActivity;

import app.binding.DevicePopMenuBinding5;
import app.binding.DeviceWaterHeaterBinding;
import app.binding.RssiBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import log.DebugLog;

import java.util.Locale;

import app.util.CommonUtils;
import app.util.SignalIconHelper;

import util.JsonUtils;

import ui.BottomDialog;

public class ActivityDeviceWaterHeaterK4C1 extends BaseDeviceActivity {

    /**
     * Level assumed when lastStatus has no k_power; with three labels the first level tap computes
     * 1 % 3 + 1 = 2.
     */
    public final int defaultPower = 1;

    /**
     * Marker for "no time set" in t_o and t_c; it is shown as "--:--", used as the fallback when
     * the fields are missing, and exchanged with the timer screen, whose own unsetValue must
     * match.
     */
    public final int unsetValue = 65535;

    public DeviceWaterHeaterBinding binding;

    public SignalIconHelper signalHelper;

    /**
     * Labels for power levels 1 to 3, indexed by level minus 1; its length also sets where the
     * level button wraps around.
     */
    public String[] timeLabels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceWaterHeaterBinding.inflate(LayoutInflater.from(this));

        setContentView(binding.getRoot());

        // 绑定点击监听
        bindClickListeners();

        // 初始化
        initState();

        // 初始化 Toolbar 标题
        initTitle();

        // Only the close button starts enabled; the other controls stay disabled until a status
        // with k_close arrives and setControlsEnabled decides.
        binding.closeButton.setSoundEffectsEnabled(false);
        binding.closeButton.setEnabled(true);
        binding.tempUpButton.setSoundEffectsEnabled(false);
        binding.tempUpButton.setEnabled(false);
        binding.tempDownButton.setSoundEffectsEnabled(false);
        binding.tempDownButton.setEnabled(false);
        binding.levelButton.setSoundEffectsEnabled(false);
        binding.levelButton.setEnabled(false);
        binding.timerButton.setSoundEffectsEnabled(false);
        binding.timerButton.setEnabled(false);
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 绑定信号强度信息区域布局
        RssiBinding rssiBinding = RssiBinding.bind(binding.getRoot());

        // 如果设备状态中包含信号强度字段
        if (lastStatus.has("rssi")) {
            rssiBinding.textRssi.setVisibility(View.VISIBLE); // 显示信号强度

            // 根据 RSSI 值更新信号显示
            signalHelper.showSignalText(lastStatus.path("rssi").asInt(0), rssiBinding.textRssi);
            DebugLog.debug("onStart " + lastStatus.path("rssi").asInt(0));
        } else {
            // 如果没有 RSSI 字段，则隐藏相关 UI 区域
            findViewById(R.id.relativeRSSI).setVisibility(View.GONE);
        }
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        super.onStatusUpdated(status);

        // Each field is applied only when present, so a partial update leaves the other views as
        // they were; k_close true means the heater is off, so controls are enabled for false.
        if (status.has("k_close")) {
            boolean kClose = status.path("k_close").asBoolean(true);
            setControlsEnabled(!kClose);
        }

        if (status.has("rssi")) {
            DebugLog.debug("onStart " + status.path("rssi").asInt(0));
        }

        if (status.has("k_t_s")) {
            int waterTemp = status.path("k_t_s").asInt(0);
            binding.setTempText.setText(String.valueOf(waterTemp));
        }

        if (status.has("k_power")) {
            int power = status.path("k_power").asInt(0);
            binding.levelButton.setSelected(true);
            // Level 1..3 maps to label index 0..2, so k_power 3 shows the third label; this runs
            // after the k_close block, so it re-selects the level button that setControlsEnabled
            // just deselected.
            binding.levelText.setText(timeLabels[power - 1]);
        }

        if (status.has("t_o")) {
            int onMinutes = status.path("t_o").asInt(0);
            if (onMinutes != unsetValue) {
                binding.timerButton.setSelected(true);
                // Minutes after midnight become HH:MM, e.g. 450 gives 450 / 60 % 24 = 7 and 450 %
                // 60 = 30, shown as "07:30".
                binding.onTimeText.setText(String.format(Locale.getDefault(), "%02d:%02d", onMinutes / 60 % 24, onMinutes % 60));
            } else {
                binding.onTimeText.setText("--:--");
            }
        }

        if (status.has("t_c")) {
            int offMinutes = status.path("t_c").asInt(0);
            if (offMinutes != unsetValue) {
                binding.timerButton.setSelected(true);
                binding.offTimeText.setText(String.format(Locale.getDefault(), "%02d:%02d", offMinutes / 60 % 24, offMinutes % 60));
            } else {
                binding.offTimeText.setText("--:--");
            }
        }

        if (status.has("k_t_c")) {
            int temperature = status.path("k_t_c").asInt(0);
            binding.currentTempText.setText(String.valueOf(temperature));
        }

        if (status.has("h_s")) {
            int state = status.path("h_s").asInt(0);

            // All four indicators are dimmed first so the one from a previous state does not stay
            // bright; an h_s outside 1..4 leaves all of them dimmed.
            binding.errorText1.setAlpha(0.1f);
            binding.errorText2.setAlpha(0.1f);
            binding.errorText3.setAlpha(0.1f);
            binding.errorText4.setAlpha(0.1f);

            // 将状态值映射为对应的视图
            View activeText = switch (state) {
                case 1 -> binding.errorText1;
                case 2 -> binding.errorText2;
                case 3 -> binding.errorText3;
                case 4 -> binding.errorText4;
                default -> null;
            };

            // 设置高亮
            if (activeText != null)
                activeText.setAlpha(1f);
        }
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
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

    // 绑定按钮点击事件
    private void bindClickListeners() {
        // 升温按钮
        binding.tempUpButton.setOnClickListener(v -> {
            CommonUtils.debounceClick(v);
            ObjectNode cmd = JsonUtils.newObjectNode();
            // Asks for the current target plus 5, e.g. 45 becomes 50; no upper bound is checked
            // here.
            cmd.put("k_t_s", lastStatus.path("k_t_s").asInt(0) + 5);
            sendCommand(cmd);
        });

        // 降温按钮
        binding.tempDownButton.setOnClickListener(v -> {
            CommonUtils.debounceClick(v);
            ObjectNode cmd = JsonUtils.newObjectNode();
            cmd.put("k_t_s", lastStatus.path("k_t_s").asInt(0) - 5);
            sendCommand(cmd);
        });

        binding.closeButton.setOnClickListener(v -> {
            CommonUtils.debounceClick(v);
            ObjectNode cmd = JsonUtils.newObjectNode();
            // setControlsEnabled marks this button selected while the heater is on, so sending
            // isSelected asks to close an on heater and to open an off one.
            cmd.put("k_close", v.isSelected()); // 当前状态
            sendCommand(cmd);
        });

        binding.timerButton.setOnClickListener(v -> {
            CommonUtils.debounceClick(v);
            ObjectNode cmd = JsonUtils.newObjectNode();
            // Missing times fall back to unsetValue, so the timer screen opens with those switches
            // off.
            openTimer(lastStatus.path("t_o").asInt(unsetValue),
                    lastStatus.path("t_c").asInt(unsetValue)); // 当前状态
            sendCommand(cmd);
        });

        binding.levelButton.setOnClickListener(v -> {
            CommonUtils.debounceClick(v);
            ObjectNode cmd = JsonUtils.newObjectNode();
            // Cycles the level: 1 → 2, 2 → 3, 3 → 3 % 3 + 1 = 1.
            int levelSet = (lastStatus.path("k_power").asInt(defaultPower) % timeLabels.length) + 1;
            cmd.put("k_power", levelSet); // 下一档位
            sendCommand(cmd);
        });
    }

    // 初始化状态
    private void initState() {
        signalHelper = new SignalIconHelper(this);
        timeLabels = new String[]{
                getString(R.string.label_status_low),
                getString(R.string.label_status_middle),
                getString(R.string.lable_status_high)
        };
    }

    private void initTitle() {
        setTitle(device.name);
    }

    /**
     * The close and timer buttons stay enabled in both states, so the user can switch the heater
     * back on and set timers while it is off; the tank view is dimmed to 0.3 when off.
     */
    private void setControlsEnabled(boolean enabled) {
        binding.closeButton.setEnabled(true);
        binding.closeButton.setSelected(enabled);

        binding.tempUpButton.setEnabled(enabled);
        binding.tempUpButton.setSelected(enabled);

        binding.tempDownButton.setEnabled(enabled);
        binding.tempDownButton.setSelected(enabled);

        binding.levelButton.setEnabled(enabled);
        binding.levelButton.setSelected(false);

        binding.timerButton.setEnabled(true);
        binding.timerButton.setSelected(false);

        if (enabled) {
            binding.tankLayout.setAlpha(1f);
        } else {
            binding.tankLayout.setAlpha(0.3f);
        }
    }

    /**
     * Bottom sheet offering device info or cancel; both buttons dismiss it.
     */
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
     * Request code 1 is the one onActivityResult matches to route the result to handleTimerResult.
     */
    public final void openTimer(int start, int end) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceWaterHeaterK4C1Timer.class);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            handleTimerResult(data);
        }
    }

    /**
     * Compares the returned times with lastStatus and puts only the changed fields in the command,
     * e.g. old start 420 and new start 420 with old end unset and new end 1320 yields only t_c
     * 1320; if nothing changed no command is queued.
     */
    public final void handleTimerResult(Intent data) {
        if (data == null) {
            return;
        }

        int newStart = data.getIntExtra("start", unsetValue);
        int newEnd = data.getIntExtra("end", unsetValue);

        int oldStart = lastStatus.path("t_o").asInt(unsetValue);
        int oldEnd = lastStatus.path("t_c").asInt(unsetValue);

        if (newStart != oldStart || newEnd != oldEnd) {
            ObjectNode cmd = JsonUtils.newObjectNode();

            if (newStart != oldStart) {
                cmd.put("t_o", newStart);
            }
            if (newEnd != oldEnd) {
                cmd.put("t_c", newEnd);
            }

            if (cmd.size() > 0) {
                setPendingCommand(cmd);
            }
        }
    }
}
