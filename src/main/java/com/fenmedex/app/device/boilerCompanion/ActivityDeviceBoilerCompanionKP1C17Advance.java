/*
 * Edits a boiler companion's advanced settings (power linkage switch, antifreeze level, linkage
 * mode and an optional reverse switch) and returns them to the caller as a JSON object, without
 * saving them itself. initViews takes the starting values from the launching intent and keeps the
 * level and the mode in two StateHolders. The observers in onSettingChangedListener push each new
 * value into the row labels. The antifreeze dialog and the reply from the linkage screen are the
 * only writers of those holders. Save packs the current state into an ObjectNode under "data" with
 * RESULT_OK, and Cancel just goes back without setting a result.
 */
package com.fenmedex.app.device.boilerCompanion;

import activity.BaseDeviceActivity2;

import app.binding.BoilerCompanionAdvanceBinding;
import app.binding.NumberPickerDialogBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.Locale;

import ui.BottomSheetDialog;
import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

public class ActivityDeviceBoilerCompanionKP1C17Advance extends activity.BaseDeviceActivity2 {

    // 联动模式
    public StateHolder<Integer> modeSetting;

    // 防冻设置
    public StateHolder<Integer> antifreezeSetting;

    // 联动设备 sn 从 ActivityDeviceBoilerCompanionKP1C17LinkageSet 传递
    public String[] listenSn = {};

    // 刷新 UI
    private void onSettingChangedListener() {

        // 防冻设置 0 显示 关闭
        antifreezeSetting.observe().map(antifreezeSetting -> {
            // Zero is the picker's off position, so it shows the close text. Any other level, such
            // as 5, becomes "5℃", formatted with the device locale.
            if (antifreezeSetting == 0) {
                return getString(R.string.text_close);
            } else {
                return String.format(Locale.getDefault(), "%d℃", antifreezeSetting);
            }
        }).to(bindLifecycle()).subscribe(s -> {
            binding.textAntiFreezing.setText(s);
        });

        // 自动手动模式 0 自动 1 手动
        modeSetting.observe().map(activeMode -> {
            // Any non-zero mode is labelled manual. This matches the Save rule that sends bind_sn
            // for every non-zero mode.
            return getString(activeMode == 0 ? R.string.mode_sport_auto : R.string.mode_sport_manual);
        }).to(bindLifecycle()).subscribe(s -> {
            binding.textLinkageSet.setText(s);
        });
    }

    private void initViews() {
        Intent intent = getIntent();

        // 如果有传过来联动设备sn,则使用传过来的sn
        if (intent.getStringArrayExtra("listen_sn") != null) {
            listenSn = intent.getStringArrayExtra("listen_sn");
        }

        // 联电开关 无需判断0/1
        binding.switchPowerLinkage.setChecked(intent.getBooleanExtra("active_relay", false));

        // 防冻开关
        antifreezeSetting = StateHolder.of(intent.getIntExtra("antif", 0));

        // 模式开关
        modeSetting = StateHolder.of(intent.getIntExtra("active_mode", 0));

        // 如果有联动开关,则显示出来
        if (intent.hasExtra("LD_rever")) {
            // The reverse switch stays hidden unless the caller sent LD_rever, and Save later uses
            // its visibility to decide whether to include LD_rever at all. Only the value 1 turns
            // it on.
            binding.switchLinkageReverse.setVisibility(View.VISIBLE);
            binding.switchLinkageReverse.setChecked(intent.getIntExtra("LD_rever", 0) == 1);
        }
    }

    @Override
    public void onToolbarInit() {
        // Dark status bar icons over a transparent status bar, with the toolbar padded for the
        // system window insets.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    public BoilerCompanionAdvanceBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BoilerCompanionAdvanceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // 防冻点击事件
        binding.layoutAntiFreezing.setOnClickListener(view -> showAntifreezeDialog());

        // 联动设置点击事件
        binding.layoutLinkageSet.setOnClickListener(this::showLinkageSet);

        // 取消
        binding.buttonCancel.setOnClickListener(view -> {
            onBackPressed();
        });

        // 保存
        binding.buttonSave.setOnClickListener(view -> {

            // 更新数据到对象
            boolean active_relay = binding.switchPowerLinkage.isChecked();
            // The values are read from the holders at tap time, so the latest dialog choice or
            // linkage result is what gets returned.
            int antif = antifreezeSetting.getValue();
            int active_mode = modeSetting.getValue();
            ObjectNode data = JsonUtils.newObjectNode();
            data.put("active_relay", active_relay);
            data.put("antif", antif);
            data.put("active_mode", active_mode);
            // bind_sn is sent only in manual mode. In automatic mode the stored SNs are left out,
            // even if the linkage screen returned some.
            if (active_mode != 0) {
                data.set("bind_sn", JsonUtils.toArrayNode(listenSn));
            }
            // LD_rever is left out unless the switch was shown, so a caller that never sent it
            // gets no such key back.
            if (binding.switchLinkageReverse.getVisibility() == View.VISIBLE) {
                data.put("LD_rever", binding.switchLinkageReverse.isChecked() ? 1 : 0);
            }

            // 创建一个 Intent 来传递数据
            Intent resultIntent = new Intent();
            // The caller receives the JSON object under "data". Nothing is sent to the device from
            // this screen.
            resultIntent.putExtra("data", data);
            setResult(RESULT_OK, resultIntent);
            finish();
        });

        // initViews must run before onSettingChangedListener because it creates the two
        // StateHolders the observers subscribe to. The click handlers set above only touch them
        // later, on user input.
        initViews();
        onSettingChangedListener();

        // 隐藏返回按钮
        hideNavigationIcon();
    }

    /**
     * Opens a bottom sheet with a 0 to 12 picker set to the current level. Scrolling only updates
     * the preview text. The holder changes only when OK is tapped, which then relabels the row
     * through the observer; Close discards the choice.
     */
    public final void showAntifreezeDialog() {
        Integer antifreezeSettingNow = antifreezeSetting.getValue();

        NumberPickerDialogBinding pickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        pickerBinding.textTitle.setText(R.string.text_antifreeze_protection);

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        pickerBinding.textAction.setText(antifreezeSettingNow == 0 ? getString(R.string.text_close) : String.format(Locale.getDefault(), "%d℃", antifreezeSettingNow));
        // The formatter draws the wheel items by the same rule as the row label, so 0 reads as the
        // close text and 3 as "3℃".
        setupPicker(pickerBinding.numberPicker, antifreezeSettingNow, value -> {
            return (String) (value == 0 ? getString(R.string.text_close) : String.format(Locale.getDefault(), "%d℃", value));
        });

        pickerBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            pickerBinding.textAction.setText(newVal == 0 ? getString(R.string.text_close) : String.format(Locale.getDefault(), "%d℃", newVal));
        });

        pickerBinding.buttonClose.setOnClickListener(view -> dialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(view -> {
            int antifreezeSetting = pickerBinding.numberPicker.getValue();
            this.antifreezeSetting.setValue(antifreezeSetting);
            dialog.dismiss();
        });
    }

    /**
     * Fixes the range at 0 to 12, the antifreeze levels offered. Blocking descendant focus keeps
     * the picker's inner text field from being focused for typing.
     */
    private void setupPicker(NumberPicker picker, int currentValue, NumberPicker.Formatter formatter) {
        picker.setMinValue(0);
        picker.setMaxValue(12);
        picker.setValue(currentValue);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }

    /**
     * 接收 ActivityDeviceBoilerCompanionKP1C17LinkageSet 传递的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is used. Request code 0xb1 must match the one passed
        // in showLinkageSet. Both the SN list and the mode are replaced, and setting the mode
        // relabels the linkage row.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 0xb1) {
                // 联动设备的 sn
                listenSn = data.getStringArrayExtra("data");
                // 获取模式
                int activeMode = data.getIntExtra("active_mode", 0);
                modeSetting.setValue(activeMode);
            }
        }
    }

    /**
     * Sends the current mode and the inherited device so the linkage screen can load sensors for
     * that device. The reply arrives in onActivityResult.
     */
    private void showLinkageSet(View view) {
        Intent intent = new Intent(getActivity2(), ActivityDeviceBoilerCompanionKP1C17LinkageSet.class);
        // 传递模式
        intent.putExtra("active_mode", modeSetting.getValue());
        // 传递设备
        intent.putExtra("device", device);
        // 启动 ActivityDeviceBoilerCompanionKP1C17LinkageSet
        startActivityForResult(intent, 0xb1);
    }

    /**
     * Removes the toolbar's back arrow, which leaves Cancel and Save as the on-screen ways out.
     */
    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }
}
