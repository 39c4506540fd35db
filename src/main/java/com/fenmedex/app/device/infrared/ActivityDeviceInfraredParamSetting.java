/*
 * Lets the user edit an infrared device's temperature correction and, when offered, its LED
 * setting, then returns both as JSON. onCreate binds the click handlers, and loadParams reads the
 * starting values from the launching intent: an optional led_off boolean and a bg_cfg JSON array
 * whose first element is the correction. Each row opens the shared bottom-sheet picker built by
 * showPickerDialog, and confirming it writes into bgConfig or config and sets modified.
 * saveAndFinish places bgConfig into config under bg_cfg and returns config as the param_data
 * string with RESULT_OK. Pressing back with unsaved changes asks whether to save first.
 */
package com.fenmedex.app.device.infrared;

import activity.ToolbarActivity;

import app.binding.InfraredParamSettingBinding;
import app.binding.NumberPickerDialogBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;

import ui.BottomSheetDialog;

public class ActivityDeviceInfraredParamSetting extends ToolbarActivity {

    public InfraredParamSettingBinding binding;
    /**
     * This is the result object. It gains led_off only after the LED picker is confirmed, and
     * bg_cfg is added just before returning.
     */
    public ObjectNode config;
    /**
     * Holds the inverse of the incoming led_off extra. Picker value 1 corresponds to true.
     */
    public boolean ledOff;
    // 温度补偿选择器的值与补偿温度之间的偏移量
    public int tempOffset = -9;
    /**
     * Set by any confirmed picker, even when the value is unchanged. It makes back press ask
     * before leaving.
     */
    public boolean modified = false;

    /**
     * Index 0 holds the temperature correction in degrees. Any other elements are kept and sent
     * back as received.
     */
    public ArrayNode bgConfig;

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * 温度补偿选择器的显示格式
     */
    public final NumberPicker.Formatter tempFormatter = value -> String.valueOf(value - 9);
    /**
     * Maps picker values 0 and 1 to the close and open labels; value 1 is the ledOff true state.
     */
    public final NumberPicker.Formatter ledFormatter = value -> getString(value == 1 ? R.string.text_open_2 : R.string.text_close);

    @Override
    public void onBackPressed() {
        if (modified) {
            new AlertDialog.Builder(this).setMessage(getString(R.string.text_configuration_is_modified_save))
                    .setNegativeButton(getString(R.string.text_no), (dialog, which) -> finish())
                    .setPositiveButton(getString(R.string.text_yes), (dialog, which) -> saveAndFinish())
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfraredParamSettingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindEvents();
        loadParams();
        setCancelNavigationIcon();
    }

    // 绑定事件
    private void bindEvents() {
        binding.correctionTempLayout.setOnClickListener(this::onTempClick);
        binding.ledOffLayout.setOnClickListener(this::onLedClick);
        binding.saveButton.setOnClickListener(v -> saveAndFinish());
        binding.cancelButton.setOnClickListener(v -> onBackPressed());
    }

    // 加载并显示配置参数
    private void loadParams() {
        // Starts empty each time the page opens; nothing from the intent is copied into it.
        config = JsonUtils.newObjectNode();

        Intent intent = getIntent();
        intent.getIntExtra("type", -1);

        if (intent.hasExtra("led_off")) {
            binding.ledOffLayout.setVisibility(View.VISIBLE);
            // When the extra is present the row is shown and its value inverted: an extra of true
            // gives ledOff false and the close label.
            boolean ledVisible = intent.getBooleanExtra("led_off", true);
            ledOff = !ledVisible;

            binding.ledOffText.setText(getString(ledOff ? R.string.text_open_2 : R.string.text_close));
        }

        String bgCfg = intent.getStringExtra("bg_cfg");
        if (TextUtils.isEmpty(bgCfg)) {
            bgConfig = JsonUtils.newArrayNode();
        } else {
            try {
                // The parsed tree is deep-copied and cast to ArrayNode, so bg_cfg has to hold a
                // JSON array.
                bgConfig = (ArrayNode) JsonUtils.parse(bgCfg).deepCopy();
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }

        // path(0).asInt(0) yields 0 when the array is empty, so a missing correction shows as 0 ℃.
        binding.tempCorrectionText.setText(String.format(
                Locale.getDefault(),
                "%d ℃",
                bgConfig.path(0).asInt(0)));
    }

    // 初始化 NumberPicker
    private void setupPicker(NumberPicker picker, int maxValue, int currentValue, NumberPicker.Formatter formatter) {
        // Clamps the starting value into 0..maxValue. For example, a stored correction of 12 gives
        // 21, which opens at 18.
        currentValue = Math.max(currentValue, 0);     // 限制范围
        currentValue = Math.min(currentValue, maxValue); // 限制范围

        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        picker.setValue(currentValue);

        if (formatter != null) {
            picker.setFormatter(formatter); // 设置格式化器，使其能显示字符串
        }

        // Blocks focus on the picker's inner text field, so tapping it does not bring up the soft
        // keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }

    private void setCancelNavigationIcon() {
        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);
    }

    // 点击 温度补偿 窗口弹出
    private void onTempClick(View view) {
        // The picker runs 0..18 and starts at the correction plus 9. A stored -3 therefore opens
        // at 6, which tempFormatter displays as -3.
        showPickerDialog(18, bgConfig.path(0).asInt(0) + 9, getString(R.string.text_temp_correction), tempFormatter, "bg0");
    }

    // 点击led状态 窗口弹出
    private void onLedClick(View view) {
        // Range 0..1, starting at 1 when ledOff is true.
        showPickerDialog(1, ledOff ? 1 : 0, getString(R.string.text_wifi_led_light), ledFormatter, "led_off");
    }

    // 通用 Picker 弹窗
    private void showPickerDialog(int maxValue, int currentValue,
                                  String title, NumberPicker.Formatter formatter, String type) {
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        dialogBinding.textTitle.setText(title);
        // The title action text shows the formatted starting value and is refreshed by the
        // listener as the picker scrolls.
        dialogBinding.textAction.setText(formatter.format(currentValue));

        setupPicker(dialogBinding.numberPicker, maxValue, currentValue, formatter);


        // 数字选择器滚动时更新显示
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            dialogBinding.textAction.setText(formatter.format(newVal));
        });

        // Button listeners are attached after show() and only act on later taps.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            // modified is set before the value is read, so confirming an unchanged value still
            // triggers the save prompt on back.
            modified = true;
            dialog.dismiss();
            int value = dialogBinding.numberPicker.getValue();

            switch (type) {
                case "bg0":
                    // An empty array gets the correction appended; otherwise index 0 is replaced.
                    // Picker 15 plus tempOffset -9 stores 6.
                    if (bgConfig.size() == 0) {
                        bgConfig.add(JsonUtils.toTree(value + tempOffset));
                    } else {
                        bgConfig.set(0, JsonUtils.toTree(value + tempOffset));
                    }

                    binding.tempCorrectionText.setText(
                            String.format(Locale.getDefault(), "%d ℃", value + tempOffset)
                    );
                    break;
                case "led_off":
                    // Picker 1 sets ledOff true and stores led_off as false, the same sense as the
                    // incoming extra.
                    ledOff = value == 1;
                    config.put("led_off", !ledOff);
                    binding.ledOffText.setText(
                            getString(ledOff ? R.string.text_open_2 : R.string.text_close)
                    );
                    break;
            }
        });
    }

    // 保存并返回
    public final void saveAndFinish() {
        // bg_cfg is written on every save, even if unchanged. led_off appears only if its picker
        // was confirmed.
        config.set("bg_cfg", bgConfig);

        Intent intent = new Intent();
        // The caller receives the whole config serialized as one JSON string.
        intent.putExtra("param_data", config.toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
