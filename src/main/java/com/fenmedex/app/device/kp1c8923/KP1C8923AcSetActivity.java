/*
 * Lets the user edit a unit's switch, run mode and auxiliary-heat setting, then hands the choice
 * back to the caller as a JSON result. initFromIntent seeds three StateHolder values from intent
 * extras and subscribes the row labels to them. Tapping a row opens a bottom-sheet number picker,
 * which writes the chosen value back into its holder. saveAndFinish serialises the holders into
 * the "data" extra. Cancel leaves without setting a result, so only Save reports RESULT_OK.
 */
package com.fenmedex.app.device.kp1c8923;

import activity.ToolbarActivity;

import app.binding.AcSetBinding;
import app.binding.NumberPickerDialogBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fenmedex.app.R;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class KP1C8923AcSetActivity extends ToolbarActivity {

    public AcSetBinding acSetBinding;


    /**
     * 1 means on and 0 means off, the inverse of the kt_k_close flag it is read from and saved as.
     */
    public final StateHolder<Integer> acSwitch = StateHolder.of(0);

    /**
     * Holds a mode code from 0 to 2, labelled through AcMode.fromCode.
     */
    public final StateHolder<Integer> runMode = StateHolder.of(0);

    // 电辅热开关状态（true=开启，false=关闭）
    public final StateHolder<Boolean> auxiliaryHeat = StateHolder.of(false);

    @Override
    public boolean isHomeUpEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        acSetBinding = AcSetBinding.inflate(LayoutInflater.from(this));
        setContentView(acSetBinding.getRoot());
        bindClicks();

        // Runs after bindClicks, which is fine because the listeners only read the holders when
        // tapped.
        initFromIntent();
        hideToolbarNavigation();


    }

    @Override
    public void onToolbarInit() {
        // 应用沉浸式状态栏效果
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Pads the toolbar so it is not drawn under the now transparent status bar.
        getToolbar().setFitsSystemWindows(true);
    }

    private void bindClicks() {

        // The picker range is 0 to 1, and the formatter shows the open/close strings instead of
        // the digits.
        acSetBinding.layoutPower.setOnClickListener(v -> showPickerDialog(getString(R.string.text_ac_switch), 0, 1, acSwitch, value -> value == 1 ? getString(R.string.text_open) : getString(R.string.text_close)));

        // 运行模式
        acSetBinding.layoutMode.setOnClickListener(v -> showPickerDialog(getString(R.string.text_run_mode), 0, 2, runMode, this::modeLabel));

        acSetBinding.layoutDfr.setOnClickListener(v -> showAuxHeatDialog());

        // Closes without calling setResult, so the caller gets no RESULT_OK data.
        acSetBinding.buttonCancel.setOnClickListener(v -> onBackPressed());

        acSetBinding.buttonSave.setOnClickListener(v -> saveAndFinish());
    }

    private String modeLabel(int value) {
        return KP1C8923Activity.AcMode.fromCode(value).getLabel();
    }

    /**
     * 初始化状态：若Intent携带初始值，则使用；否则采用默认值。
     */
    private void initFromIntent() {
        var intent = getIntent();

        // 开关初值：1=开，0=关；兼容 kt_k_close（false=开）
        int switchValue = intent.getBooleanExtra("kt_k_close", true) ? 0 : 1;
        // With no extra, kt_k_close defaults to true and the switch starts at 0 (off); an extra of
        // false starts it at 1.
        acSwitch.setValue(switchValue);

        // 电辅热初值：Intent extra "kt_auxiliary_heat"，默认关闭
        boolean auxHeatOn = intent.getBooleanExtra("kt_auxiliary_heat", false);
        auxiliaryHeat.setValue(auxHeatOn);

        // 模式，默认0
        int modeValue = intent.getIntExtra("kt_mode", 0);
        runMode.setValue(modeValue);


        // These subscriptions keep the row labels in step with the holders, including changes
        // written by the picker dialogs.
        acSwitch.observe().to(bindUntilDestroy()).subscribe(value -> acSetBinding.textPower.setText(value == 1 ? getString(R.string.text_open) : getString(R.string.text_close)));

        runMode.observe().to(bindUntilDestroy()).subscribe(value -> acSetBinding.textMode.setText(modeLabel(value)));

        auxiliaryHeat.observe().map(value -> value ? "开启" : "关闭").to(bindUntilDestroy()).subscribe(text -> acSetBinding.textDfr.setText(text));
    }

    /**
     * 使用NumberPicker + BottomDialog 弹出选择框。
     *
     * @param title       标题
     * @param min         最小值
     * @param max         最大值
     * @param targetState 需要写入的状态
     * @param formatter   值 -> 展示文本
     */
    private void showPickerDialog(String title, int min, int max, StateHolder<Integer> targetState, NumberPicker.Formatter formatter) {
        var dlgBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        var dlg = new BottomDialog(this);
        dlg.setContentView(dlgBinding.getRoot());

        dlg.show();
        dlgBinding.textTitle.setText(title);
        // The picker opens on the holder's current value; for example, runMode 2 opens on the
        // third entry.
        setupPicker(dlgBinding.numberPicker, min, max, targetState.getValue(), formatter);

        dlgBinding.buttonClose.setOnClickListener(v -> dlg.dismiss());
        // Only OK writes the picked value into targetState; Close dismisses the dialog and leaves
        // the state unchanged.
        dlgBinding.buttonOk.setOnClickListener(v -> {
            dlg.dismiss();

            targetState.setValue(dlgBinding.numberPicker.getValue());

        });


    }

    private void setupPicker(NumberPicker picker, int min, int max, int value, NumberPicker.Formatter formatter) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The value is set after the range so that it is checked against the new min and max
        // rather than the picker's default range.
        picker.setValue(value);
        if (formatter != null) {
            // With a null formatter the picker shows plain numbers.
            picker.setFormatter(formatter);
        }

        // Blocks focus to the picker's inner text field, so values can only be chosen by
        // scrolling, not typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.applyStyle(picker);
    }

    private void hideToolbarNavigation() {
        getToolbar().setNavigationIcon(null);
    }

    private void saveAndFinish() {
        // This is true when the switch is 1 (on). The negation below writes the close flag, so
        // switch 1 saves kt_k_close false and switch 0 saves true, reversing initFromIntent's
        // mapping.
        var kt_k_close = acSwitch.getValue() == 1;

        var node = JsonUtils.newObjectNode()
                .put("kt_k_close", !kt_k_close)
                .put("kt_mode", runMode.getValue())
                .put("kt_auxiliary_heat", auxiliaryHeat.getValue());

        Intent data = new Intent();
        // The result carries the JSON as a string, not as a node object.
        data.putExtra("data", node.toString());
        setResult(Activity.RESULT_OK, data);
        finish();
    }


    /**
     * 电辅热弹窗：仅保留“关闭/开启”两档（0 / 1）。
     */
    public final void showAuxHeatDialog() {
        var dlgBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        var dlg = new BottomDialog(this);
        dlg.setContentView(dlgBinding.getRoot());
        dlg.show();

        dlgBinding.textTitle.setText("电辅热开关");
        // The boolean holder is mapped onto the 0/1 picker range here and mapped back in the OK
        // handler.
        int currentOn = auxiliaryHeat.getValue() ? 1 : 0;

        setupPicker(dlgBinding.numberPicker, 0, 1, currentOn, value -> value == 1 ? "开启" : "关闭");

        dlgBinding.buttonClose.setOnClickListener(v -> dlg.dismiss());
        dlgBinding.buttonOk.setOnClickListener(v -> {
            dlg.dismiss();

            boolean on = dlgBinding.numberPicker.getValue() == 1;
            auxiliaryHeat.setValue(on);

        });
    }



}
