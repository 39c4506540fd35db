/*
 * Edits the device's parameter set and returns it to the caller as JSON text. loadIntentData reads
 * the device type, channel count, bg_cfg array text and lock flag from the intent, hides rows the
 * device lacks and fills the labels. Each row opens showValuePicker, which writes the chosen
 * number into settings at a fixed index (0 left or single limit, 1 right limit, 2 heat mode, 3
 * overheat protection) and refreshes that row's label. saveAndFinish puts settings into result as
 * bg_cfg, next to lock if the switch was pressed, and returns it with RESULT_OK under the data
 * extra.
 */
package com.fenmedex.app.device.kd06p0100;

import activity.ToolbarActivity;

import app.binding.Kd06p0100ParamSetBinding;
import app.binding.NumberPickerDialogBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.PickerUtils;

public class KD06P0100ParamSettingActivity extends ToolbarActivity {

    /**
     * Receives lock only when the user toggles the switch, and bg_cfg on save; nothing else is
     * added.
     */
    public final JSONObject result = new JSONObject();
    /**
     * The parsed bg_cfg array, which the pickers edit in place at indices 0 to 3.
     */
    public JSONArray settings;
    /**
     * 1 means two channels, which changes the left-limit title and whether the right limit is
     * shown.
     */
    public int controlNum;

    public Kd06p0100ParamSetBinding binding;

    public final NumberPicker.Formatter celsiusFormatter = value -> String.format(Locale.getDefault(), "%d℃", value);
    public final NumberPicker.Formatter heatModeFormatter = value -> value == 1 ? "速热" : "普通加热";

    private void bindListeners() {
        binding.layoutTempMaxLeft.setOnClickListener(v -> editUpperLimit());
        binding.layoutTempMaxRight.setOnClickListener(v -> editRightLimit());
        binding.layoutHeatMode.setOnClickListener(v -> editFastHeatMode());
        binding.layoutProtectTemp.setOnClickListener(v -> editOverheatProtection());
        binding.buttonCancel.setOnClickListener(v -> onBackPressed());
        binding.buttonSave.setOnClickListener(v -> saveAndFinish());
        binding.switchLock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // bindListeners runs before loadIntentData, whose setChecked would otherwise fire this
            // listener; checking isPressed means lock enters the result only after a user toggle.
            if (buttonView.isPressed()) {
                try {
                    result.put("lock", isChecked);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Kd06p0100ParamSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
        loadIntentData();
    }

    /**
     * 从 Intent 中读取设备类型、通道配置、背景参数与锁定状态，
     * 并根据设备能力控制设置项的可见性，然后填充 UI 默认值。
     */
    private void loadIntentData() {
        // No navigation icon, so the page is left through the cancel and save buttons.
        getToolbar().setNavigationIcon(null);
        Intent intent = getIntent();
        int deviceType = intent.getIntExtra("device_type", 0);
        controlNum = intent.getIntExtra("control_num", 0);
        String bgCfg = intent.getStringExtra("bg_cfg");
        boolean lock = intent.getBooleanExtra("lock", false);

        // Type 1 edits temperature limits without heat mode, with the right limit only for two
        // channels. Other types show heat mode but no limits.
        if (deviceType == 1) {
            binding.layoutHeatMode.setVisibility(View.GONE);

            if (controlNum != 1) {
                binding.layoutTempMaxRight.setVisibility(View.GONE);
                binding.textTempMaxLeftTitle.setText("温度上限");
            }
        } else {
            binding.layoutTempMaxLeft.setVisibility(View.GONE);
            binding.layoutTempMaxRight.setVisibility(View.GONE);
        }

        try {
            settings = new JSONArray(bgCfg);
            // optInt gives 0 for a missing index, so a short array shows 0℃ and 普通加热.
            binding.textTempMaxLeft.setText(String.format(Locale.getDefault(), "%d℃", settings.optInt(0)));
            binding.textTempMaxRight.setText(String.format(Locale.getDefault(), "%d℃", settings.optInt(1)));
            int heatMode = settings.optInt(2);
            binding.textHeatMode.setText(heatMode == 1 ? "速热" : "普通加热");
            binding.textProtectTemp.setText(String.format(Locale.getDefault(), "%d℃", settings.optInt(3)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        binding.switchLock.setChecked(lock);
    }

    private void setupPicker(NumberPicker picker, int min, int max, int current,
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

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * 将 settings 数组（及已改动的 lock）放入结果 JSON，
     * 以 RESULT_OK 通过 `data` 字段回传并关闭页面。
     */
    public void saveAndFinish() {

        try {
            // Replaces any earlier bg_cfg, so the full array is returned even when only lock
            // changed.
            result.put("bg_cfg", settings);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("data", result.toString());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void editFastHeatMode() {
        // Heat mode at index 2 ranges from 0 to 1, shown as 普通加热 or 速热.
        showValuePicker("速热模式", 2, 0, 1, heatModeFormatter);
    }

    public void editOverheatProtection() {
        // Overheat protection at index 3, from 35 to 85℃.
        showValuePicker("过热保护", 3, 35, 85, celsiusFormatter);
    }

    public void editUpperLimit() {
        if (controlNum == 1) {
            // Both titles edit index 0; only the wording differs with the channel count.
            showValuePicker("左线路温度上限", 0, 5, 60, celsiusFormatter);
        } else {
            showValuePicker("温度上限", 0, 5, 60, celsiusFormatter);
        }
    }

    public void editRightLimit() {
        showValuePicker("右线路温度上限", 1, 5, 60, celsiusFormatter);
    }

    public final void showValuePicker(String title, int index, int min, int max,
                                      NumberPicker.Formatter formatter) {
        // Starts from the value already in settings, so edits made earlier in this session carry
        // over.
        int current = settings.optInt(index);
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        dialogBinding.textTitle.setText(title);
        NumberPicker picker = dialogBinding.numberPicker;
        setupPicker(picker, min, max, current, formatter);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        bottomSheetDialog.show();

        dialogBinding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            int newVal = dialogBinding.numberPicker.getValue();
            try {
                settings.put(index, newVal);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Keeps the edited row's label in step with the stored value, using the same text
            // format as loadIntentData.
            switch (index) {
                case 0:
                    binding.textTempMaxLeft.setText(String.format(Locale.getDefault(), "%d℃", newVal));
                    break;
                case 1:
                    binding.textTempMaxRight.setText(String.format(Locale.getDefault(), "%d℃", newVal));
                    break;
                case 2:
                    binding.textHeatMode.setText(newVal == 1 ? "速热" : "普通加热");
                    break;
                case 3:
                    binding.textProtectTemp.setText(String.format(Locale.getDefault(), "%d℃", newVal));
                    break;
            }
            bottomSheetDialog.dismiss();
        });
    }

}
