/*
 * Edits an air conditioner's power, run mode, set temperature and fan speed, and returns the
 * edited values as a JSON string. onCreate inflates the layout, wires each row to a bottom-dialog
 * number picker, then loads the starting values from the launching Intent into four StateHolders.
 * Observers on those holders rewrite the row labels, and each picker's OK button writes back into
 * its holder, so a label follows the latest choice. Nothing reaches the caller until Save packs
 * all four holders into the result and finishes.
 */
package com.fenmedex.app.device.kp1c8810;

import activity.ToolbarActivity;

import app.binding.AcSetBinding2;
import app.binding.NumberPickerDialogBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Locale;

import rx.SubscribeProxy;

import ui.BottomDialog;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

public class ActivityDeviceKP1C8810AcSet extends ToolbarActivity {
    public AcSetBinding2 binding;

    // 状态
    public final StateHolder<Integer> powerState = StateHolder.of(0);      // 开关 0关闭 1打开
    public final StateHolder<Integer> modeState = StateHolder.of(0);       // 运行模式：0制冷 1制热 2除湿
    public final StateHolder<Integer> tempState = StateHolder.of(0);       // 设定温度
    /**
     * Stored in even steps: the fan picker doubles its index, so a pick yields only 0, 2, 4 or 6.
     */
    public final StateHolder<Integer> speedState = StateHolder.of(0);      // 风量

    @Override
    public boolean isHomeUpEnabled() {
        return false;
    }

    /**
     * The light-status-bar flag gives dark status icons over the now transparent bar, and
     * fitsSystemWindows pads the toolbar so its content sits below the status bar.
     */
    @Override
    public void onToolbarInit() {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AcSetBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // loadState runs after inflation because its subscriptions write into binding views.
        // bindListeners only attaches click handlers, so it can run first.
        bindListeners();
        loadState();
        hideNavigationIcon();
    }

    // 强制隐藏 toolbar 返回钮
    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void bindListeners() {
        // 绑定点击事件
        binding.powerLayout.setOnClickListener(v -> showValuePicker(
                getString(R.string.text_ac_switch), 0, 1, powerState,
                value -> getString(value == 1 ? R.string.text_open : R.string.text_close)
        ));
        binding.modeLayout.setOnClickListener(v -> showValuePicker(
                getString(R.string.text_run_mode), 0, 2, modeState,
                value -> getModeText(value)
        ));
        // The 18 to 28 range means any temperature chosen here lands in that range, whatever the
        // Intent supplied.
        binding.tempLayout.setOnClickListener(v -> showValuePicker(
                getString(R.string.text_set_temp), 18, 28, tempState,
                value -> String.format(Locale.getDefault(), "%d℃", value)
        ));
        // The formatter receives the picker index, so index n is labelled with stored level n*2,
        // the same level the row label looks up directly. For example, index 2 shows the label for
        // level 4.
        binding.fanLayout.setOnClickListener(v -> showSpeedPicker(
                getString(R.string.text_fan_speed),
                value -> getFanSpeedText(value * 2)
        ));
        // No result is set on cancel, so the caller gets Android's default RESULT_CANCELED and
        // sees no change.
        binding.cancelButton.setOnClickListener(v -> onBackPressed());
        binding.saveButton.setOnClickListener(v -> saveAndFinish());
    }

    /**
     * Maps modes 0, 1 and 2 to the cooling, heating and dehumidifying labels. Any other value,
     * such as an unexpected kt_mode extra, shows the unknown label.
     */
    public final String getModeText(int value) {
        switch (value) {
            case 0:
                return getString(R.string.text_refrigeration);
            case 1:
                return getString(R.string.text_hot);
            case 2:
                return getString(R.string.text_dehumidification);
            default:
                return getString(R.string.common_unknown);
        }
    }

    private String getFanSpeedText(int value) {
        FanSpeed mMode = FanSpeed.fromLevel(value);
        return mMode.label;
    }

    /**
     * A missing kt_k_close extra defaults to true, so power starts at 0 (off); an extra of false
     * gives 1. The integer extras default to 0. The subscriptions that follow keep the four labels
     * in step with later setValue calls and are bound to end when the activity is destroyed.
     */
    private void loadState() {
        Intent intent = getIntent();
        int k_close = intent.getBooleanExtra("kt_k_close", true) ? 0 : 1;
        powerState.setValue(k_close);
        int kt_temp_set = intent.getIntExtra("kt_temp_set", 0);
        tempState.setValue(kt_temp_set);
        int kt_mode = intent.getIntExtra("kt_mode", 0);
        modeState.setValue(kt_mode);
        int kt_speed = intent.getIntExtra("kt_speed", 0);
        speedState.setValue(kt_speed);

        ((SubscribeProxy) powerState.observe().to(bindUntilDestroy())).subscribe((Consumer<Integer>) value -> binding.textPower.setText(getString(value == 1 ? R.string.text_open : R.string.text_close)));
        ((SubscribeProxy) modeState.observe().to(bindUntilDestroy())).subscribe((Consumer<Integer>) value -> binding.textMode.setText(getModeText(value)));
        ((SubscribeProxy) tempState.observe().to(bindUntilDestroy())).subscribe((Consumer<Integer>) value -> binding.textTemp.setText(String.format(Locale.getDefault(), "%d℃", value)));
        ((SubscribeProxy) speedState.observe().to(bindUntilDestroy())).subscribe((Consumer<Integer>) value -> binding.textFan.setText(getFanSpeedText(value)));
    }

    /**
     * Power 1 becomes kt_k_close false and power 0 becomes true, the inverse of loadState's
     * mapping, so an untouched round trip returns the same flag. An example payload under the
     * "data" extra is {"kt_k_close":false,"kt_mode":1,"kt_temp_set":24,"kt_speed":4}.
     */
    private void saveAndFinish() {
        int power = powerState.getValue();
        ObjectNode message = JsonUtils.newObjectNode()
                .put("kt_k_close", !(power == 1))
                .put("kt_mode", modeState.getValue())
                .put("kt_temp_set", tempState.getValue())
                .put("kt_speed", speedState.getValue());

        Intent data = new Intent();
        data.putExtra("data", message.toString());
        setResult(RESULT_OK, data);
        finish();
    }

    /** 显示弹窗选择器 */
    private void showValuePicker(
            String title, int min, int max, StateHolder holder,
            NumberPicker.Formatter formatter) {
        // Each click builds a new dialog. The picker starts at the holder's current value, Close
        // discards the choice, and OK dismisses the dialog and stores the picked int in the raw
        // holder, whose observer then refreshes the row label.
        NumberPickerDialogBinding pickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        pickerBinding.textTitle.setText(title);
        setupPicker(pickerBinding.numberPicker, min, max, (Integer) holder.getValue(), formatter);

        pickerBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            int result = pickerBinding.numberPicker.getValue();
            holder.setValue(result);
        });
    }

    // 风量（带 value*2）单独一个方法
    public final void showSpeedPicker(String title, NumberPicker.Formatter formatter) {
        NumberPickerDialogBinding pickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        pickerBinding.textTitle.setText(title);
        // The stored speed is halved into a picker index by integer division: 4 becomes 2, and 5
        // also becomes 2. OK doubles the index back, so saving after picking index 2 stores 4.
        int value = speedState.getValue() / 2;
        setupPicker(pickerBinding.numberPicker, 0, 3, value, formatter);

        pickerBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            int result = pickerBinding.numberPicker.getValue() * 2;
            speedState.setValue(result);
        });
    }

    private void setupPicker(NumberPicker picker, int min, int max, int value, NumberPicker.Formatter formatter) {
        // The range is set before setValue so that the value is placed within the new bounds. A
        // null formatter keeps plain numeric labels. Blocking descendant focus stops the picker's
        // text field from taking focus and opening the keyboard.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }
}
