/*
 * Shows and controls a one- or two-channel heating device, working from the status tree kept as
 * lastStatus. onCreate wires the buttons and builds three endless rotation animators. It then lays
 * out the screen once from lastStatus, so deviceType (1 means temperature control, anything else
 * means gears and modes) and the channel layout are fixed at that point. Each status passed to
 * onStatusUpdated redraws alarms, heat indicators and the selected channel's controls, and
 * switching channel reruns it with lastStatus. The power button and every picker sheet send a
 * one-key ObjectNode through sendCommand, with the key ending in 1 or 2 by channel, and the
 * settings screen's result is sent back the same way.
 */
package com.fenmedex.app.device.kd06p0100;

import activity.BaseDeviceActivity;

import app.binding.ActivityKd06p0100Binding;
import app.binding.NumberPickerDialogBinding;
import app.binding.PopMenuBinding2;
import app.binding.ViewDialogKd06p0100FaultBinding;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.NumberPicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmedex.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;

import widget.BottomPopupDialog;

import log.DebugLog;

public class KD06P0100Activity extends BaseDeviceActivity {

    /**
     * Selected channel: 0 picks the status and command keys ending in 1, and 1 picks those ending
     * in 2; every command and redraw branches on it.
     */
    public int channel = 0;

    public ActivityKd06p0100Binding binding;

    /**
     * Read from lastStatus in applyDeviceLayout. Value 1 routes the adjust button to the
     * temperature picker and shows measured temperature; other values use gears and modes.
     */
    public int deviceType = 0;

    /**
     * Set when the fault dialog opens and cleared by its dismiss listener, so repeated fault
     * statuses raise only one dialog at a time.
     */
    public boolean errorShown = false;

    /**
     * The fan ring spins while the selected channel reports heating; the two heat animators follow
     * is_heat1 and is_heat2 whichever channel is selected.
     */
    public ObjectAnimator fanAnimator;
    public ObjectAnimator heat1Animator;
    public ObjectAnimator heat2Animator;

    /**
     * Renders picker values with a Celsius suffix, so 45 shows as 45℃.
     */
    public final NumberPicker.Formatter celsiusFormatter = value -> String.format(Locale.getDefault(), "%d℃", value);

    private void bindClickListeners() {
        binding.lineLeftLayout.setOnClickListener(v -> selectChannelOne());
        binding.lineRightLayout.setOnClickListener(v -> selectChannelTwo());
        binding.powerButton.setOnClickListener(v -> toggleShutdown());
        binding.adjustButton.setOnClickListener(v -> onGearOrTempClicked());
        binding.timerButton.setOnClickListener(v -> onTimerClicked());
        binding.modeButton.setOnClickListener(v -> onModeClicked());
    }

    /**
     * Each turns its image a full circle every 5000 ms, linearly and without end, so it runs until
     * end or cancel is called; onDestroy cancels all three.
     */
    private void initAnimators() {
        fanAnimator = ObjectAnimator.ofFloat(binding.ringImage, "rotation", 0f, 360f);
        fanAnimator.setDuration(5000);
        fanAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        fanAnimator.setInterpolator(new LinearInterpolator());
        fanAnimator.setRepeatMode(ObjectAnimator.RESTART);

        heat1Animator = ObjectAnimator.ofFloat(binding.heatLeftImage, "rotation", 0f, 360f);
        heat1Animator.setDuration(5000);
        heat1Animator.setRepeatCount(ObjectAnimator.INFINITE);
        heat1Animator.setInterpolator(new LinearInterpolator());
        heat1Animator.setRepeatMode(ObjectAnimator.RESTART);

        heat2Animator = ObjectAnimator.ofFloat(binding.heatRightImage, "rotation", 0f, 360f);
        heat2Animator.setDuration(5000);
        heat2Animator.setRepeatCount(ObjectAnimator.INFINITE);
        heat2Animator.setInterpolator(new LinearInterpolator());
        heat2Animator.setRepeatMode(ObjectAnimator.RESTART);
    }

    /**
     * 控制电源开关，切换当前通道的 shutdown 状态。
     */
    private void toggleShutdown() {
        // The power button's selected state mirrors the channel being on, since setControlEnabled
        // selects it with !shutdown. Sending that state as the shutdown flag flips it: a running
        // channel (selected true) sends shutdown1 true, and a shut one sends false. The button
        // itself only changes when the next status arrives.
        boolean isOn = binding.powerButton.isSelected();
        sendCommand(JsonUtils.newObjectNode().put(
                channel == 1 ? "shutdown2" : "shutdown1",
                isOn
        ));
    }

    /**
     * 设置控制按钮（电源/调节/定时/模式）是否启用与高亮，根据当前通道状态刷新样式。
     * @param enabled 是否允许操作，true 为可操作
     */
    private void setControlEnabled(boolean enabled) {
        binding.powerButton.setSelected(enabled);
        // Power stays enabled even while the channel is shut down, so the user can switch it back
        // on; the other three buttons follow enabled.
        binding.powerButton.setEnabled(true);

        binding.adjustButton.setEnabled(enabled);
        binding.adjustButton.setSelected(enabled);

        binding.timerButton.setEnabled(enabled);
        binding.timerButton.setSelected(enabled);

        binding.modeButton.setEnabled(enabled);
        binding.modeButton.setSelected(enabled);
    }

    // 设置页面
    private void showSettingsSheet() {
        // Bottom sheet with device-info, parameter-settings and cancel entries; each entry
        // dismisses the sheet after acting.
        PopMenuBinding2 popBinding = PopMenuBinding2.inflate(LayoutInflater.from(this));
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(popBinding.getRoot());
        bottomSheetDialog.show();

        popBinding.deviceInfoButton.setOnClickListener(v -> {
            openDeviceInfo();
            bottomSheetDialog.dismiss();
        });

        popBinding.paramSetButton.setOnClickListener(v -> {
            // Passes the device type, channel count, the bg_cfg array as JSON text and the lock
            // flag. The settings screen edits them, and its result comes back through
            // resultLauncher2 to onSettingsResult.
            Intent intent = new Intent(KD06P0100Activity.this, KD06P0100ParamSettingActivity.class);
            intent.putExtra("device_type", lastStatus.path("device_type").asInt());
            intent.putExtra("control_num", lastStatus.path("control_num").asInt());
            intent.putExtra("bg_cfg", lastStatus.path("bg_cfg").toString());
            intent.putExtra("lock", lastStatus.path("lock").asBoolean());
            resultLauncher2.launch(intent);
            bottomSheetDialog.dismiss();
        });

        popBinding.cancelButton.setOnClickListener(v -> bottomSheetDialog.dismiss());

    }

    // 选择模式
    private void showModePicker() {

        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        dialogBinding.textTitle.setText("选择模式");

        // A missing mode key reads as 0, the first picker entry.
        int currentValue = lastStatus.path(channel == 1 ? "mode2" : "mode1").asInt();

        NumberPicker picker = dialogBinding.numberPicker;
        // The upper bound is values().length - 2, which with five constants is 3. The picker
        // therefore offers codes 0 to 3 and never UNKNOWN (-1), each labelled through fromCode.
        setupPicker(picker, 0, WorkMode.values().length - 2, currentValue,
                value -> WorkMode.fromCode(value).getLabel());

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        bottomSheetDialog.show();

        dialogBinding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());

        dialogBinding.buttonOk.setOnClickListener(v -> {
            int newVal = dialogBinding.numberPicker.getValue();
            sendCommand(JsonUtils.newObjectNode().put(
                    channel == 1 ? "mode2" : "mode1",
                    newVal
            ));
            bottomSheetDialog.dismiss();
        });
    }

    public final void selectChannelOne() {
        // Switches to channel 0, highlights the left tab and redraws from the last status, so the
        // controls show that channel's values without waiting for the device.
        channel = 0;
        binding.lineLeftLayout.setSelected(true);
        binding.lineLeftText.setSelected(true);
        binding.lineRightLayout.setSelected(false);
        binding.lineRightText.setSelected(false);
        binding.containerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.kd06p0100_background_radius_5_1));
        onStatusUpdated(lastStatus);
    }

    public final void selectChannelTwo() {
        channel = 1;
        binding.lineRightLayout.setSelected(true);
        binding.lineRightText.setSelected(true);
        binding.lineLeftLayout.setSelected(false);
        binding.lineLeftText.setSelected(false);
        binding.containerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.kd06p0100_background_radius_5_2));
        onStatusUpdated(lastStatus);
    }

    public final void showErrorDialog() {
        ViewDialogKd06p0100FaultBinding dialogBinding = ViewDialogKd06p0100FaultBinding.inflate(LayoutInflater.from(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogBinding.getRoot());
        // Not cancelable: the dialog closes only through its quit button, which also finishes the
        // activity. Dismissal resets errorShown so a later fault can show it again.
        builder.setCancelable(false);
        builder.setOnDismissListener(dialog -> errorShown = false);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialogBinding.buttonQuit.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
    }

    // 档位调控
    public final void showGearPicker() {
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        dialogBinding.textTitle.setText("调节档位");

        // A missing gear key defaults to 1, so the picker starts inside its 1 to 60 range.
        int currentGear = lastStatus.path(channel == 1 ? "gear2" : "gear1").asInt(1);
        NumberPicker picker = dialogBinding.numberPicker;
        setupPicker(picker, 1, 60, currentGear, null);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        bottomSheetDialog.show();

        dialogBinding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());

        dialogBinding.buttonOk.setOnClickListener(v -> {
            int num = dialogBinding.numberPicker.getValue();
            sendCommand(JsonUtils.newObjectNode().put(
                    channel == 1 ? "gear2" : "gear1",
                    num
            ));
            bottomSheetDialog.dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKd06p0100Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        initAnimators();
        applyDeviceLayout();
    }

    @Override
    public void onDestroy() {
        fanAnimator.cancel();
        heat1Animator.cancel();
        heat2Animator.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            // 尚未收到设备状态时不弹出
            if (lastStatus.size() < 1) {
                return false;
            }
            showSettingsSheet();
        }
        return super.onOptionsItemSelected(item);
    }

    // 点击调节
    public final void onGearOrTempClicked() {
        if (deviceType == 1) {
            showTempPicker();
        } else {
            showGearPicker();
        }
    }

    public final void onTimerClicked() {
        showTimerPicker();
    }

    public final void onModeClicked() {
        showModePicker();
    }

    // 调节温度
    public final void showTempPicker() {
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        dialogBinding.textTitle.setText("调节温度");

        JsonNode bgCfg = lastStatus.path("bg_cfg");
        // The upper bound is this channel's limit from bg_cfg (index 0 for channel 0, index 1 for
        // channel 1), the same values the settings screen edits. The lower bound is fixed at 5,
        // and a missing set point starts the picker at 5.
        int max = channel == 1 ? bgCfg.path(1).asInt() : bgCfg.path(0).asInt();

        int currentTemp = lastStatus.path(channel == 1 ? "temp_set2" : "temp_set1").asInt(5);

        NumberPicker picker = dialogBinding.numberPicker;
        setupPicker(picker, 5, max, currentTemp, celsiusFormatter);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        bottomSheetDialog.show();

        dialogBinding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());

        dialogBinding.buttonOk.setOnClickListener(v -> {
            int newTemp = dialogBinding.numberPicker.getValue();
            sendCommand(JsonUtils.newObjectNode().put(
                    channel == 1 ? "temp_set2" : "temp_set1",
                    newTemp
            ));
            bottomSheetDialog.dismiss();
        });
    }

    // 选择定时
    public final void showTimerPicker() {
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        dialogBinding.textTitle.setText("断电时间");

        // The picker holds indices 0 to 8 into this table, so both the label shown and the value
        // sent are hours[index], not the index itself.
        final int[] hours = {0, 1, 2, 4, 6, 8, 10, 12, 16};

        // Shows the power-off clock time. For example, index 3 is 4 hours, so at 09:30 the text
        // reads 13:30. setupPicker's setValue(0) does not fire this listener, so the starting text
        // is set separately below.
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.HOUR_OF_DAY, hours[newVal]);
            String msg = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime());
            dialogBinding.textAction.setText(msg);
        });

        NumberPicker picker = dialogBinding.numberPicker;
        setupPicker(picker, 0, 8, 0,
                value -> String.format(Locale.getDefault(), "%d小时", hours[value]));

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Index 0 is 0 hours, so the initial text is simply the current time.
        dialogBinding.textAction.setText(fmt.format(calendar.getTime()));

        BottomPopupDialog bottomSheetDialog = new BottomPopupDialog(this);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        bottomSheetDialog.show();

        dialogBinding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            int selectedHour = hours[dialogBinding.numberPicker.getValue()];
            // Sends the hour count, not the index: index 5 sends 8.
            sendCommand(JsonUtils.newObjectNode().put(channel == 1 ? "timer2" : "timer1", selectedHour));
            bottomSheetDialog.dismiss();
        });
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    @Override
    public void onStatusUpdated(JsonNode root) {
        DebugLog.debug("kd06p0100 rsp:" + root);

        // error alarms
        int h_s = root.path("h_s").asInt();
        // h_s carries the fault code: 0 means no fault, 12 and 23 get specific labels, and any
        // other nonzero code shows the unknown label.
        int errorCode = h_s;
        if (errorCode != 0) {
            binding.alarmText.setVisibility(View.VISIBLE);
            String message = "未知";
            if (errorCode == 12) {
                message = "探头异常";
            } else if (errorCode == 23) {
                message = "可控硅击穿报警";
            }
            binding.alarmText.setText(message);

            // 只弹出一次弹窗，直到消除
            if (!errorShown) {
                errorShown = true;
                showErrorDialog();
            }
        } else {
            binding.alarmText.setVisibility(View.GONE);
        }

        // 右线热状态
        boolean ishea2 = root.path("is_heat2").asBoolean();
        // Both heat indicators update on every status, whichever channel is selected. The start
        // and end calls are guarded so that a running animation is not restarted from zero.
        if (ishea2) {
            binding.heatRightLayout.setVisibility(View.VISIBLE);
            if (!heat2Animator.isRunning()) {
                heat2Animator.start();
            }
        } else {
            binding.heatRightLayout.setVisibility(View.GONE);
            if (heat2Animator.isRunning()) {
                heat2Animator.end();
            }
        }

        // 左线热状态
        boolean ishea1 = root.path("is_heat1").asBoolean();
        if (ishea1) {
            binding.heatLeftLayout.setVisibility(View.VISIBLE);
            if (!heat1Animator.isRunning()) {
                heat1Animator.start();
            }
        } else {
            binding.heatLeftLayout.setVisibility(View.GONE);
            if (heat1Animator.isRunning()) {
                heat1Animator.end();
            }
        }


        // data handle
        if (channel == 1) {
            // A missing shutdown2 counts as shut down, so the controls stay disabled until the
            // device reports otherwise.
            boolean shutdown = root.path("shutdown2").asBoolean(true);
            // This must run before the timer and adjust lines below, which override the selected
            // and enabled states it sets.
            setControlEnabled(!shutdown);

            // A missing mode reads as 0 and shows the NORMAL label.
            int mode = root.path("mode2").asInt();
            binding.currentModeText.setText(WorkMode.fromCode(mode).getLabel());

            int timed = root.path("timer2").asInt();
            binding.timerImage.setVisibility(timed > 0 ? View.VISIBLE : View.GONE);
            // The timer highlight reflects only whether a timer is set: timer2 of 4 selects it and
            // shows 4小时, while 0 clears both.
            binding.timerButton.setSelected(timed > 0);
            binding.timerText.setText(timed > 0 ? String.format(Locale.getDefault(), "%d小时", timed) : "");

            if (deviceType == 1) {
                int tempSet = root.path("temp_set2").asInt();
                int temp2 = root.path("temp2").asInt();
                binding.valueText.setText(String.valueOf(tempSet));
                binding.tempText.setText(String.valueOf(temp2));
            } else {
                int gear = root.path("gear2").asInt();
                // Gear only applies in mode 0. Other modes show -- and disable the adjust button
                // even when the channel is on.
                binding.valueText.setText(mode == 0 ? String.valueOf(gear) : "--");
                binding.adjustButton.setEnabled(!shutdown && mode == 0);
            }

            // The fan ring follows the selected channel's heating flag, so switching channel can
            // start or stop it.
            if (ishea2 && !fanAnimator.isRunning()) {
                fanAnimator.start();
            }
            if (!ishea2 && fanAnimator.isRunning()) {
                fanAnimator.end();
            }

        } else {
            // Same steps as the channel 1 branch using the keys ending in 1; a missing shutdown1
            // counts as shut down.
            boolean shutdown1 = root.path("shutdown1").asBoolean(true);
            setControlEnabled(!shutdown1);

            int mode = root.path("mode1").asInt();
            binding.currentModeText.setText(WorkMode.fromCode(mode).getLabel());

            int timed = root.path("timer1").asInt();
            binding.timerImage.setVisibility(timed > 0 ? View.VISIBLE : View.GONE);
            binding.timerButton.setSelected(timed > 0);
            binding.timerText.setText(timed > 0 ? String.format(Locale.getDefault(), "%d小时", timed) : "");

            if (deviceType == 1) {
                int tempSet1 = root.path("temp_set1").asInt();
                int temp1 = root.path("temp1").asInt();
                binding.valueText.setText(String.valueOf(tempSet1));
                binding.tempText.setText(String.valueOf(temp1));
            } else {
                int gear = root.path("gear1").asInt();
                binding.valueText.setText(mode == 0 ? String.valueOf(gear) : "--");
                binding.adjustButton.setEnabled(!shutdown1 && mode == 0);
            }

            if (ishea1 && !fanAnimator.isRunning()) {
                fanAnimator.start();
            }
            if (!ishea1 && fanAnimator.isRunning()) {
                fanAnimator.end();
            }
        }

    }

    @Override
    public void onToolbarInit() {
        // Dark status-bar icons over a transparent status bar, with the toolbar padded for system
        // windows.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);

    }

    /**
     * Bounds are set before the value so that setValue lands inside the new range. With a null
     * formatter the raw integers are shown.
     */
    public final void setupPicker(NumberPicker picker, int min, int max, int current,
                                  @Nullable NumberPicker.Formatter formatter) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(current);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        // 防止抢夺焦点
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }

    public final void applyDeviceLayout() {
        // Runs once from onCreate, so it needs lastStatus and device already filled by the base
        // class. The deviceType read here drives all later branching.
        setTitle(device.name);
        deviceType = lastStatus.path("device_type").asInt();
        if (deviceType == 1) {
            binding.modeButton.setVisibility(View.GONE);
            binding.modeLayout.setVisibility(View.GONE);
        } else {
            binding.tempLayout.setVisibility(View.GONE);
        }

        // control_num 1 means two channels, so the tab row is shown with the left tab selected to
        // match channel 0. Other values hide the tabs and leave only channel 0.
        if (lastStatus.path("control_num").asInt() == 1) {
            // 两路
            binding.lineLayout.setVisibility(View.VISIBLE);
            binding.lineLeftLayout.setSelected(true);
            binding.lineLeftText.setSelected(true);
            binding.containerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.kd06p0100_background_radius_5_1));
            binding.heatLeftLayout.setVisibility(lastStatus.path("is_heat1").asBoolean() ? View.VISIBLE : View.GONE);
        } else {
            // 仅第一路
            binding.lineLayout.setVisibility(View.GONE);
            binding.containerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.kd06p0100_background_radius_5_0));
        }
    }

    /**
     * 工作模式枚举，定义模组支持的四种工作模式及对应编码。
     * code 为通信协议中的模式值，label 为界面显示标签。
     * 示例：
     * WorkMode m = WorkMode.fromCode(2);
     * String text = m.getLabel(); // "理疗"
     */
    public enum WorkMode {
        UNKNOWN(-1, "未知"),             // 未知, 获取不到mode
        NORMAL(0, "普通"),             // 普通
        SLEEP(1, "睡眠"),              // 睡眠
        PHYSIOTHERAPY(2, "理疗"),      // 理疗
        DAMPNESS_EXPELLING(3, "祛湿")  // 祛湿
        ;

        public final int code;
        public final String label;

        WorkMode(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Returns a new array in declaration order, with UNKNOWN first.
         */
        public static WorkMode[] allModes() {
            return new WorkMode[]{UNKNOWN, NORMAL, SLEEP, PHYSIOTHERAPY, DAMPNESS_EXPELLING};
        }

        /**
         * 通过通信 code 反查对应模式。
         * 若传入非法值，则返回 UNKNOWN（未知）。
         *
         * @param code 模式编码（0-3）
         * @return 对应的工作模式
         */
        public static WorkMode fromCode(int code) {
            // Linear scan of the constants; an unmatched code such as 7 returns UNKNOWN, whose
            // label the status view then shows.
            for (WorkMode mode : values()) {
                if (mode.code == code) {
                    return mode;
                }
            }
            return UNKNOWN;
        }

        public String getLabel() {
            return label;
        }
    }


    // ================= Activity Result Handlers =================
    public final ActivityResultLauncher<Intent> resultLauncher2 = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onSettingsResult
    );

    public void onSettingsResult(ActivityResult result) {
        // 设置页面返回的结果
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            try {
                JsonNode node = JsonUtils.parse(result.getData().getStringExtra("data"));
                // Anything other than a JSON object is ignored. An object is sent whole as one
                // command, for example {"lock":true,"bg_cfg":[45,50,1,70]}.
                if (node instanceof ObjectNode) {
                    sendCommand(((ObjectNode) node).deepCopy());
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

}
