/*
 * Shows and controls a device that reports a mode, a screen flag (FWM_status), a door state
 * (men_status) and an alarm count (h_s). Each status JsonNode passed to onStatusUpdated refreshes
 * the main views. The buttons and bottom-sheet pickers read the same data again through lastStatus
 * to preselect a choice, then send a one-key ObjectNode through sendCommand. None of the command
 * paths change the main views themselves, so those views change only in onStatusUpdated. Timer and
 * alarm screens are opened for a result, and onActivityResult turns their replies into further
 * commands, while the nested enums map the device's integer codes to labels.
 */
package com.fenmedex.app.device.plants.k11c2;

import helper.ActivityHelper;

import activity.BaseDeviceActivity;

import app.binding.PopMenuDeviceSinglePlantsBinding;
import app.binding.DoorWindowPopupBinding;
import app.binding.DoorWindowScreenBinding;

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

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.ActivityDeviceAlarmMsg;
import com.fenmedex.app.device.plants.ActivityDevicePlantsSetTimer;

import util.JsonUtils;
import app.log.Logger2;
import app.util.CommonUtils;

import ui.BottomDialog;

public class ActivityDeviceDoorAndWindowScreenK11C2 extends BaseDeviceActivity {
    /**
     * Inflated in onCreate; every method here that touches a view reaches it through this field,
     * so it must be set first.
     */
    public DoorWindowScreenBinding binding;


    @Override
    public boolean supportsLocalControl() {
        return true;
    }

    // ==================================
    // Status Updated
    // ==================================
    @Override
    public void onStatusUpdated(JsonNode status) {
        // 模式
        int mode = status.path("mode").asInt(0);
        // A missing mode reads as 0 and shows MANUAL's label, while a code outside 0 to 4 shows
        // UNKNOWN's label instead of failing, because OperationMode.fromCode falls back and logs.
        binding.modeText.setText(ActivityDeviceDoorAndWindowScreenK11C2.OperationMode.fromCode(mode).getLabel());
        // 防蚊网
        boolean fwmOn = status.path("FWM_status").asBoolean(false);
        binding.windowScreenButton.setSelected(fwmOn);
        // Levels 4 for on and 0 for off are the same codes as OpenCloseState.OPEN and CLOSE, so
        // the lookup on the next line always finds a constant.
        binding.windowScreenImage.setImageLevel(fwmOn ? 4 : 0);
        binding.windowStatusText.setText(ActivityDeviceDoorAndWindowScreenK11C2.OpenCloseState.fromCode(fwmOn ? ActivityDeviceDoorAndWindowScreenK11C2.OpenCloseState.OPEN.code : ActivityDeviceDoorAndWindowScreenK11C2.OpenCloseState.CLOSE.code).getLabel());
        // 大门状态
        int status3 = status.path("men_status").asInt(0);
        // The door button counts as selected for any code other than CLOSE's 0, so both open (1)
        // and stop (3) highlight it.
        binding.doorButton.setSelected(status3 != ActivityDeviceDoorAndWindowScreenK11C2.CoverState.CLOSE.code);
        // The raw door code is used directly as the drawable level, e.g. 3 when stopped.
        binding.doorImage.setImageLevel(status3);
        // CoverState.fromCode throws IllegalArgumentException for any code other than 0, 1 and 3
        // (for example 2), which ends this method here and leaves the alarm badge below unchanged.
        binding.doorStatusText.setText(ActivityDeviceDoorAndWindowScreenK11C2.CoverState.fromCode(status3).getLabel());
        int h_s = status.path("h_s").asInt(0);
        // Any positive alarm count shows the badge; zero, a negative value or a missing key hides
        // it.
        if (h_s > 0) {
            binding.argMsgImage.setVisibility(View.VISIBLE);
        } else {
            binding.argMsgImage.setVisibility(View.GONE);
        }
    }

    // ==================================
    // 点击监听器绑定
    // ==================================
    private void bindListeners() {
        // The method references must match View.OnClickListener, which is why the pickers and the
        // toggle take a View parameter they never read.
        binding.modeButton.setOnClickListener(this::showModePicker);
        binding.doorButton.setOnClickListener(this::showStatusPicker);
        binding.windowScreenButton.setOnClickListener(this::toggleFwmStatus);

    }

    // ==================================
    // 标题栏
    // ==================================
    private void initTitle() {
        getToolbar().setTitle(device.name);
    }

    /**
     * Builds the overflow bottom sheet with device info, timer and alarm entries, with the arg
     * entry hidden for this device; each entry opens its screen and then dismisses the sheet.
     */
    private void showInfoDialog() {
        PopMenuDeviceSinglePlantsBinding devicePopMenuBinding4 = PopMenuDeviceSinglePlantsBinding.inflate(LayoutInflater.from(this));
        devicePopMenuBinding4.textArg.setVisibility(View.GONE);
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(devicePopMenuBinding4.getRoot());
        dialog.show();
        // Reads the cached lastStatus, so the red dot reflects the most recent update received
        // before the sheet opened.
        int h_s = lastStatus.path("h_s").asInt(0);
        // 创建 SpannableString
        SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(R.string.title_alarm_message));
        if (h_s > 0) {
            // 创建一个小圆点 Span
            SpannableStringBuilder dotSpannable = new SpannableStringBuilder("•");
            // The colour span covers only the single dot character, from 0 to its length of 1, so
            // the label text keeps its normal colour.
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
        devicePopMenuBinding4.textAlarmMsg.setOnClickListener(v -> {
            openAlarmMessage();
            dialog.dismiss();
        });
        devicePopMenuBinding4.textCancel.setOnClickListener(v -> dialog.dismiss());

    }

    /**
     * Passes both door timers from lastStatus as JSON text; request code 2 routes the edited
     * result back through onActivityResult, which sends it unchanged as a command.
     */
    private void openTimerSettings() {
        Intent intent = new Intent();
        intent.setClass(ActivityDeviceDoorAndWindowScreenK11C2.this, ActivityDevicePlantsSetTimer.class);
        JsonNode men_timer_on = lastStatus.path("men_timer1");
        JsonNode men_timer_off = lastStatus.path("men_timer2");
        intent.putExtra("men_timer1", men_timer_on.toString());
        intent.putExtra("men_timer2", men_timer_off.toString());
        startActivityForResult(intent, 2);
    }

    @Override
    public void showHelp() {
        ActivityHelper.openHelp(this, null);
    }

    public final void openAlarmMessage() {
        Intent intent = new Intent();
        intent.setClass(ActivityDeviceDoorAndWindowScreenK11C2.this, ActivityDeviceAlarmMsg.class);
        // Request code 1 lets onActivityResult clear the alarm count when this screen returns an
        // h_s of 0.
        intent.putExtra("sn", device.id);
        startActivityForResult(intent, 1);
    }

    // ==================================
    // 状态选择弹窗（关闭/打开/停止）
    // ==================================
    public final void showStatusPicker(View anchor) {
        DoorWindowPopupBinding doorWindowPopupBinding = DoorWindowPopupBinding.inflate(LayoutInflater.from(this));
        doorWindowPopupBinding.layoutClass.setVisibility(View.VISIBLE);
        doorWindowPopupBinding.layoutMode.setVisibility(View.GONE);
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(doorWindowPopupBinding.getRoot());
        dialog.show();
        // A missing men_status reads as 0, so CLOSE is preselected, while a code such as 2
        // preselects nothing.
        int status = lastStatus.path("men_status").asInt(0);
        doorWindowPopupBinding.textClose.setSelected(status == CoverState.CLOSE.code);
        doorWindowPopupBinding.textOpen.setSelected(status == CoverState.OPEN.code);
        doorWindowPopupBinding.textStop.setSelected(status == CoverState.STOP.code);

        doorWindowPopupBinding.textClose.setOnClickListener(v -> {
            // A pick sends the code only; the door views on the main screen change when the device
            // reports its new men_status.
            setMenStatus(CoverState.CLOSE.code);
            dialog.dismiss();
        });
        doorWindowPopupBinding.textOpen.setOnClickListener(v -> {
            setMenStatus(CoverState.OPEN.code);
            dialog.dismiss();
        });
        doorWindowPopupBinding.textStop.setOnClickListener(v -> {
            setMenStatus(CoverState.STOP.code);
            dialog.dismiss();
        });

        doorWindowPopupBinding.layoutBack.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    // ==================================
    // 模式选择弹窗（手动/自动开/自动关/定时开/定时关）
    // ==================================
    public final void showModePicker(View anchor) {
        DoorWindowPopupBinding doorWindowPopupBinding = DoorWindowPopupBinding.inflate(LayoutInflater.from(this));
        doorWindowPopupBinding.layoutMode.setVisibility(View.VISIBLE);
        doorWindowPopupBinding.layoutClass.setVisibility(View.GONE);
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(doorWindowPopupBinding.getRoot());
        dialog.show();
        // Exactly one button is preselected for codes 0 to 4; for any other code none is.
        int mode = lastStatus.path("mode").asInt(0);
        doorWindowPopupBinding.buttonManual.setSelected(mode == OperationMode.MANUAL.code);
        doorWindowPopupBinding.buttonAutoOpen.setSelected(mode == OperationMode.AUTO_OPEN.code);
        doorWindowPopupBinding.buttonAutoClose.setSelected(mode == OperationMode.AUTO_CLOSE.code);
        doorWindowPopupBinding.buttonTimerOpen.setSelected(mode == OperationMode.TIMER_OPEN.code);
        doorWindowPopupBinding.buttonTimerClose.setSelected(mode == OperationMode.TIMER_CLOSE.code);
        doorWindowPopupBinding.buttonManual.setOnClickListener(v -> {
            setMode(OperationMode.MANUAL.code);
            dialog.dismiss();
        });

        doorWindowPopupBinding.buttonAutoOpen.setOnClickListener(v -> {
            setMode(OperationMode.AUTO_OPEN.code);
            dialog.dismiss();
        });
        doorWindowPopupBinding.buttonAutoClose.setOnClickListener(v -> {
            setMode(OperationMode.AUTO_CLOSE.code);
            dialog.dismiss();
        });
        doorWindowPopupBinding.buttonTimerOpen.setOnClickListener(v -> {
            setMode(OperationMode.TIMER_OPEN.code);
            dialog.dismiss();
        });
        doorWindowPopupBinding.buttonTimerClose.setOnClickListener(v -> {
            setMode(OperationMode.TIMER_CLOSE.code);
            dialog.dismiss();
        });
        doorWindowPopupBinding.layoutBack.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    public final void toggleFwmStatus(View anchor) {
        CommonUtils.debounceClick(binding.windowScreenButton);
        // The new value is the opposite of the button's selection, which onStatusUpdated set from
        // FWM_status. The button is not flipped here, so two taps before a status update send the
        // same value.
        boolean newVal = !binding.windowScreenButton.isSelected();
        ObjectNode payload = JsonUtils.newObjectNode().put("FWM_status", newVal);
        sendCommand( payload);
    }

    // ==================================
    // 控制逻辑
    // ==================================

    public final void setMode(int modeCode) {
        // Sends only the mode key, e.g. {"mode":3} for TIMER_OPEN; no other device field is
        // included in the payload.
        ObjectNode payload = JsonUtils.newObjectNode().put("mode", modeCode);
        sendCommand(payload);
    }

    public final void setMenStatus(int status) {
        // The picker passes CoverState codes 0, 1 or 3 here.
        ObjectNode payload = JsonUtils.newObjectNode().put("men_status", status);
        sendCommand(payload);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without an Intent are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 2) {
                String jsonData = data.getStringExtra("data");
                try {
                    // The returned data extra must parse as a JSON object for this cast; a parse
                    // failure is printed and nothing is sent.
                    sendCommand((ObjectNode) JsonUtils.parse(jsonData));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }else if (requestCode == 1){
                // -1 marks a reply without h_s; only an explicit 0 sends {"h_s":0} to the device.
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
        // The binding must exist before bindListeners, which reads its views.
        binding = DoorWindowScreenBinding.inflate(LayoutInflater.from(this));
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
        // Only the info item is handled here, and every item, including that one, is still passed
        // to the base class.
        if (id == R.id.select_info_op) {
            showInfoDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Door codes are 0, 1 and 3, with no constant for 2. Labels are read from resources through
     * the App instance once, when the enum class is first initialised.
     */
    public enum CoverState {
        CLOSE(0, App.getApp().getString(R.string.text_close)),
        OPEN(1, App.getApp().getString(R.string.text_open)),
        STOP(3, App.getApp().getString(R.string.text_stop));

        CoverState(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public final int code;
        public final String label;

        public String getLabel() {
            return label;
        }

        /**
         * Returns a new array on each call, so a caller may change it without affecting other
         * callers.
         */
        public static ActivityDeviceDoorAndWindowScreenK11C2.CoverState[] all() {
            return new ActivityDeviceDoorAndWindowScreenK11C2.CoverState[]{CLOSE, OPEN, STOP};
        }

        /**
         * Linear search over values(); an unknown code throws rather than returning a default,
         * unlike OperationMode.
         */
        public static ActivityDeviceDoorAndWindowScreenK11C2.CoverState fromCode(int code) {
            for (ActivityDeviceDoorAndWindowScreenK11C2.CoverState state : values()) {
                if (state.code == code) {
                    return state;
                }
            }
            throw new IllegalArgumentException(App.getApp().getString(R.string.gate_state_error));
        }
    }

    /**
     * Codes 0 and 4 match the image levels onStatusUpdated gives the screen image, which lets a
     * boolean be turned into a label through fromCode.
     */
    public enum OpenCloseState {
        CLOSE(0, App.getApp().getString(R.string.text_close)),
        OPEN(4, App.getApp().getString(R.string.text_open));

        OpenCloseState(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public final int code;
        public final String label;

        public String getLabel() {
            return label;
        }

        public static ActivityDeviceDoorAndWindowScreenK11C2.OpenCloseState[] all() {
            return new ActivityDeviceDoorAndWindowScreenK11C2.OpenCloseState[]{CLOSE, OPEN};
        }

        public static ActivityDeviceDoorAndWindowScreenK11C2.OpenCloseState fromCode(int code) {
            for (ActivityDeviceDoorAndWindowScreenK11C2.OpenCloseState state : values()) {
                if (state.code == code) {
                    return state;
                }
            }
            throw new IllegalArgumentException(App.getApp().getString(R.string.gate_state_error));
        }
    }

    /**
     * UNKNOWN (-1) is the fallback for codes outside 0 to 4; no picker button sends it.
     */
    public enum OperationMode {
        MANUAL(0, App.getApp().getResources().getString(R.string.mode_sport_manual)),
        AUTO_OPEN(1, App.getApp().getResources().getString(R.string.automatic_opening)),
        AUTO_CLOSE(2, App.getApp().getResources().getString(R.string.automatic_closing)),
        TIMER_OPEN(3, App.getApp().getResources().getString(R.string.title_timer_on)),
        TIMER_CLOSE(4, App.getApp().getResources().getString(R.string.title_timer_off)),
        UNKNOWN(-1,App.getApp().getString(R.string.common_unknown));

        OperationMode(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public final int code;
        public final String label;

        public String getLabel() {
            return label;
        }

        public static ActivityDeviceDoorAndWindowScreenK11C2.OperationMode[] all() {
            return new ActivityDeviceDoorAndWindowScreenK11C2.OperationMode[]{MANUAL, AUTO_OPEN, AUTO_CLOSE, TIMER_OPEN, TIMER_CLOSE, UNKNOWN};
        }

        /**
         * Logs and returns UNKNOWN for an unmatched code, so a bad mode never throws while status
         * is rendered.
         */
        public static ActivityDeviceDoorAndWindowScreenK11C2.OperationMode fromCode(int code) {
            for (ActivityDeviceDoorAndWindowScreenK11C2.OperationMode mode : values()) {
                if (mode.code == code) {
                    return mode;
                }
            }
            Logger2.error("模式状态错误");
            return UNKNOWN;
        }
    }
}
