/*
 * Edits the fresh-air on/off setting and returns it to the caller as a command. The start value
 * comes from the xf_k_close extra and is held in freshAirState as 1 for on and 0 for off. The row
 * opens a 0..1 picker, and OK writes the choice into the holder, whose observer updates the row
 * text. Save returns the state under "data" with RESULT_OK as JSON with xf_k_close inverted back,
 * while cancel only navigates back.
 */
package com.fenmedex.app.device.kp1c8923;

import activity.ToolbarActivity;

import app.binding.AirFreshSetBinding;
import app.binding.NumberPickerDialogBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.node.BaseJsonNode;
import com.fenmedex.app.R;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomSheetDialog;

public class KP1C8923AirFreshSetActivity extends ToolbarActivity {

    public AirFreshSetBinding binding;
    /**
     * 1 means fresh air on and 0 means off, the inverse of the device's xf_k_close flag.
     */
    public final StateHolder<Integer> freshAirState = StateHolder.of(0);

    private void bindClickListeners() {
        binding.buttonCancel.setOnClickListener((v) -> onBackPressed());
        binding.buttonSave.setOnClickListener((v) -> saveAndFinish());

        // maxVal 1 makes a two-value picker; the formatter shows open for 1 and close for 0.
        binding.layoutPower.setOnClickListener((v) -> showNumberPickerDialog(getString(R.string.text_fresh_air_switch), 1, freshAirState,
                (i) -> getString(i == 1 ? R.string.text_open : R.string.text_close)
        ));
    }

    private void initState() {
        // A missing extra defaults to closed, which gives state 0.
        boolean xf_k_close = getIntent().getBooleanExtra("xf_k_close", true);
        int result = (!xf_k_close) ? 1 : 0;

        freshAirState.setValue(result);

        freshAirState.observe()
                .to(bindUntilDestroy())
                .subscribe((k) -> binding.textPower.setText(getString(k == 1 ? R.string.text_open : R.string.text_close)));
    }

    /**
     * The range always starts at 0, and a null formatter leaves plain numbers. Blocking descendant
     * focus keeps the inner text field from taking focus.
     */
    private void setupNumberPicker(NumberPicker numberPicker, int maxVal, int currentVal, NumberPicker.Formatter formatter) {
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(maxVal);
        numberPicker.setValue(currentVal);
        if (formatter != null) {
            numberPicker.setFormatter(formatter);
        }
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.disableEditing(numberPicker);
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    /**
     * For example, state 1 (on) produces {"xf_k_close":false}, which KP1C8923Activity parses and
     * sends unchanged.
     */
    private void saveAndFinish() {
        int value = freshAirState.getValue();
        BaseJsonNode status = JsonUtils.newObjectNode()
                .put("xf_k_close", (value == 1) ? false : true);

        Intent intent = new Intent();
        intent.putExtra("data", status.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * dataHolder changes only on OK; close discards the picker value.
     */
    private void showNumberPickerDialog(String title, int maxVal, StateHolder<Integer> dataHolder, NumberPicker.Formatter formatter) {
        NumberPickerDialogBinding binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // 设置标题
        binding.textTitle.setText(title);

        // 设置 NumberPicker
        setupNumberPicker(binding.numberPicker, maxVal, dataHolder.getValue(), formatter);

        // 按钮事件
        binding.buttonClose.setOnClickListener((v) -> dialog.dismiss());
        binding.buttonOk.setOnClickListener((v) -> {
            dialog.dismiss();
            Integer value = binding.numberPicker.getValue();
            dataHolder.setValue(value);
        });

    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AirFreshSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        initState();

        // With no navigation icon and isHomeUpEnabled false, the page is left through cancel, save
        // or system back.
        hideNavigationIcon();
    }

    @Override
    public boolean isHomeUpEnabled() {
        return false;
    }
}
