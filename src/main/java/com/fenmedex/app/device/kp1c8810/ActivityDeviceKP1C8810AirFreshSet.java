/*
 * Edits the fresh-air unit's power and fan speed, starting from Intent extras and returning the
 * edited values as a JSON string. The flow matches the AC settings screen: rows open bottom-dialog
 * pickers that write into two StateHolders, observers on those holders refresh the row labels, and
 * Save packs both holders into the result and finishes. Here the pickers always start at 0 and
 * take only a maximum.
 */
package com.fenmedex.app.device.kp1c8810;

import activity.ToolbarActivity;

import app.binding.AirFreshSetBinding2;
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

import rx.SubscribeProxy;

import ui.BottomDialog;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

public class ActivityDeviceKP1C8810AirFreshSet extends ToolbarActivity {

    public AirFreshSetBinding2 binding;

    // 状态
    public final StateHolder<Integer> powerState = StateHolder.of(0);       // 新风开关 0关闭 1打开
    /**
     * Stored in even steps, 0 to 6, because the speed picker doubles its index.
     */
    public final StateHolder<Integer> speedState = StateHolder.of(0);       // 风量

    @Override
    public boolean isHomeUpEnabled() {
        return false;
    }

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

        binding = AirFreshSetBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // The listeners only attach click handlers, while loadState needs the inflated binding for
        // its label subscriptions. That is why inflation and setContentView come first.
        bindListeners();
        loadState();
        hideNavigationIcon();
    }

    // 强制隐藏 toolbar 返回钮
    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void bindListeners() {
        binding.cancelButton.setOnClickListener(v -> onBackPressed());
        // Cancel sets no result, so the caller receives Android's default RESULT_CANCELED.
        binding.saveButton.setOnClickListener(v -> saveAndFinish());
        // 新风开关选择
        binding.powerLayout.setOnClickListener(v -> showValuePicker(
                getString(R.string.text_fresh_air_switch), 1, powerState,
                value -> getString(value == 1 ? R.string.text_open : R.string.text_close)
        ));
        // 风量选择（带 value*2 逻辑）
        binding.fanLayout.setOnClickListener(v -> showSpeedPicker(
                getString(R.string.text_fan_speed),
                value -> getSpeedText(value * 2)
        ));
    }

    private String getSpeedText(int value) {
        FanSpeed mMode = FanSpeed.fromLevel(value);
        return mMode.label;
    }

    private void loadState() {
        Intent intent = getIntent();
        // A missing xf_k_close extra defaults to true and yields power 0 (off); a missing xf_speed
        // yields 0. The label subscriptions that follow are bound to end when the activity is
        // destroyed.
        int k_close = intent.getBooleanExtra("xf_k_close", true) ? 0 : 1;
        powerState.setValue(k_close);
        int xf_speed = intent.getIntExtra("xf_speed", 0);
        speedState.setValue(xf_speed);

        ((SubscribeProxy) powerState.observe().to(bindUntilDestroy())).subscribe((Consumer<Integer>) value -> binding.powerText.setText(getString(value == 1 ? R.string.text_open : R.string.text_close)));
        ((SubscribeProxy) speedState.observe().to(bindUntilDestroy())).subscribe((Consumer<Integer>) value -> binding.fanText.setText(getSpeedText(value)));
    }

    /**
     * The power flag is inverted back: power 1 becomes xf_k_close false. The JSON string goes
     * under the "data" extra with RESULT_OK, for example {"xf_k_close":true,"xf_speed":2}.
     */
    private void saveAndFinish() {
        int power = powerState.getValue();
        ObjectNode message = JsonUtils.newObjectNode()
                .put("xf_k_close", !(power == 1))
                .put("xf_speed", speedState.getValue());

        Intent data = new Intent();
        data.putExtra("data", message.toString());
        setResult(RESULT_OK, data);
        finish();
    }

    /** 显示弹窗选择器 */
    public final void showValuePicker(
            String title, int max, StateHolder holder,
            NumberPicker.Formatter formatter) {
        // The picker opens at the holder's current value. OK dismisses the dialog and stores the
        // raw index, which updates the label through the holder's observer; Close leaves the
        // holder unchanged.
        NumberPickerDialogBinding pickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        pickerBinding.textTitle.setText(title);
        setupPicker(pickerBinding.numberPicker, max, (Integer) holder.getValue(), formatter);

        pickerBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            int result = pickerBinding.numberPicker.getValue();
            holder.setValue(result);
        });
    }

    // 风量（带 value*2）单独一个方法
    private void showSpeedPicker(String title, NumberPicker.Formatter formatter) {
        NumberPickerDialogBinding pickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        pickerBinding.textTitle.setText(title);
        // Integer halving maps stored 0, 2, 4 and 6 to indexes 0 to 3; an odd stored 3 also maps
        // to 1. OK doubles the index back, so the stored speed after a pick is always even.
        int value = speedState.getValue() / 2;
        setupPicker(pickerBinding.numberPicker, 3, value, formatter);

        pickerBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            int result = pickerBinding.numberPicker.getValue() * 2;
            speedState.setValue(result);
        });
    }

    private void setupPicker(NumberPicker picker, int max, int value, NumberPicker.Formatter formatter) {
        // The minimum is always 0, and the range is set before setValue so the start value is
        // placed within it. Blocking descendant focus keeps the keyboard from opening on the
        // picker's text field.
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }
}
