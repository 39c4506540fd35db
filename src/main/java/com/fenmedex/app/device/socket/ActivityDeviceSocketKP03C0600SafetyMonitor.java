/*
 * Edits five safety limits for a socket and returns them to the caller. The int array extra "data"
 * supplies low voltage, high voltage, power limit, temperature limit and security mode at indices
 * 0 to 4. onCreate wires the row listeners, then bindValues wraps each value in a StateHolder
 * whose observe() streams drive the row labels. Each dialog writes one holder on confirm and sets
 * modified. saveAndFinish reads the holders back in the same index order as the result, and
 * onBackPressed offers to save only when modified is set.
 */
package com.fenmedex.app.device.socket;

import activity.ToolbarActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import app.binding.ActivityDeviceSocketSafetyMoniterBinding;
import app.binding.EditTextBinding;
import app.binding.NumberPickerDialogBinding;

import app.rx.widget.TextViewObservables;

import com.fenmedex.app.R;

import java.math.BigInteger;
import java.util.Locale;

import util.PickerUtils;
import util.StateHolder;

import widget.PopupDialog;

public class ActivityDeviceSocketKP03C0600SafetyMonitor extends ToolbarActivity {
    public ActivityDeviceSocketSafetyMoniterBinding binding;

    /**
     * Ceiling applied to both the low-voltage and the high-voltage input, in the live editor check
     * and again on confirm.
     */
    public int maxVoltage = 250;
    /**
     * Ceiling for the power input, applied the same two ways; for example, "5000" becomes 3600.
     */
    public int maxPower = 3600;
    public int maxTemp = 80;
    /**
     * Set by every dialog's confirm action, even when the value did not change. onBackPressed
     * reads it to decide whether to ask before leaving.
     */
    public boolean modified = false;
    /**
     * Created in bindValues from the incoming array. The dialogs and saveAndFinish read these
     * holders, so they depend on bindValues having found the "data" extra.
     */
    public StateHolder<Integer> minVoltageState;
    public StateHolder<Integer> maxVoltageState;
    public StateHolder<Integer> maxPowerState;
    public StateHolder<Integer> maxTempState;
    public StateHolder<Integer> securityState;


    /**
     * Save returns the values at once without a prompt. Cancel goes through onBackPressed, so
     * unsaved changes still trigger the save question.
     */
    private void setListeners() {
        // 取消
        binding.buttonCancel.setOnClickListener(this::onCancelClick);

        // 保存
        binding.buttonSave.setOnClickListener(view -> saveAndFinish());

        // 低压告警
        binding.layoutMinVoltage.setOnClickListener(this::showMinVoltageDialog);

        // 高压告警
        binding.layoutMaxVoltage.setOnClickListener(this::showMaxVoltageDialog);

        // 过载保护
        binding.layoutMaxPower.setOnClickListener(this::showMaxPowerDialog);

        // 温度告警
        binding.layoutMaxTemp.setOnClickListener(this::showMaxTempDialog);

        // 安全措施
        binding.layoutSecurity.setOnClickListener(this::showSecurityDialog);
    }

    private void bindValues() {
        Intent intent = getIntent();

        // Positions in this array are fixed: 0 low voltage, 1 high voltage, 2 power, 3
        // temperature, 4 security. saveAndFinish writes the result in the same order.
        int[] originData = intent.getIntArrayExtra("data");
        // 空校验
        if (originData == null) {
            // Without the extra, the layout keeps its default texts and no state holders are
            // created.
            return;
        }

        boolean isHideOverHeatProtect = intent.getBooleanExtra("isHideOverHeatProtect", false);
        // Hiding the temperature row does not drop the value; index 3 is still read here and
        // returned by saveAndFinish.
        binding.layoutMaxTemp.setVisibility(isHideOverHeatProtect ? View.GONE : View.VISIBLE);


        minVoltageState = StateHolder.of(originData[0]);
        // Each value feeds two subscriptions: a label with a unit suffix (220 becomes "220V") and
        // a hint built from a string resource. bindUntilDestroy ends both when the activity is
        // destroyed.
        minVoltageState.observe()
                .map(v -> String.format(Locale.getDefault(), "%dV", v))
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textMinVoltage.setText(v));

        minVoltageState.observe()
                .map(v -> getString(R.string.text_low_voltage_alarm_value, v))
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textMinVoltageTips.setText(v));

        maxVoltageState = StateHolder.of(originData[1]);
        maxVoltageState.observe()
                .map(v -> String.format(Locale.getDefault(), "%dV", v))
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textMaxVoltage.setText(v));

        maxVoltageState.observe()
                .map(v -> getString(R.string.text_high_voltage_alarm_value, v))
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textMaxVoltageTips.setText(v));

        maxPowerState = StateHolder.of(originData[2]);
        maxPowerState.observe()
                .map(v -> String.format(Locale.getDefault(), "%dW", v))
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textMaxPower.setText(v));

        maxPowerState.observe()
                .map(v -> getString(R.string.text_power_alarm_value, v))
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textMaxPowerTips.setText(v));

        maxTempState = StateHolder.of(originData[3]);
        maxTempState.observe()
                .map(v -> String.format(Locale.getDefault(), "%d℃", v))
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textMaxTemp.setText(v));

        maxTempState.observe()
                .map(v -> getString(R.string.text_temp_alarm_value, v))
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textMaxTempTips.setText(v));

        securityState = StateHolder.of(originData[4]);
        securityState.observe()
                .map(v -> getString((v == 0) ? R.string.text_turn_off_power : R.string.text_do_not_turn_off_power))
                .to(bindUntilDestroy())
                .subscribe(v -> binding.textSecurity.setText(v));

    }

    /**
     * The range 0..1 matches the two security texts. It is set before the value so that the value
     * falls inside it. A null formatter leaves the picker's default number display.
     */
    private void setupPicker(NumberPicker p, int v, NumberPicker.Formatter f) {
        p.setMinValue(0);
        p.setMaxValue(1);
        p.setValue(v);

        if (f != null) {
            p.setFormatter(f);
        }
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    /**
     * Empty text becomes 0 and anything above max becomes max.
     */
    private static int clampInput(String s, int max) {
        // Parsing through BigInteger lets an over-long digit string be compared without int
        // overflow; for example, "99999999999" with max 3600 returns 3600. Text that is not an
        // integer makes the constructor throw.
        if (s.isEmpty()) {
            return 0;
        }
        return new BigInteger(s).min(BigInteger.valueOf(max)).intValue();
    }

    private void onCancelClick(View v) {
        // Routing cancel through onBackPressed keeps the modified-changes prompt in a single
        // place.
        onBackPressed();
    }

    private void saveAndFinish() {
        // The element order must stay the same as the indices bindValues reads from the incoming
        // "data" array.
        int[] data = new int[]{minVoltageState.getValue(), maxVoltageState.getValue(), maxPowerState.getValue(), maxTempState.getValue(), securityState.getValue()};
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * On each editor action, the field is normalized in place. Empty text becomes "0", one leading
     * zero is dropped when the text is longer than one character, and a value above maxPower is
     * replaced by maxPower. For example, "05000" becomes "5000" and then "3600".
     */
    public final void showMaxPowerDialog(View view) {
        EditTextBinding editBinding = EditTextBinding.inflate(LayoutInflater.from(this));
        TextViewObservables.editorActions(editBinding.editText)
                .to(bindUntilDestroy())
                .subscribe(event -> {

                    Editable editable = event.getEditable();

                    if (editable == null) {
                        return;
                    }

                    // Appending "0" to empty text keeps the BigInteger parse below from failing on
                    // an empty string.
                    if (editable.length() == 0) {
                        editable.append(String.valueOf(0));
                    }

                    if (editable.length() > 1) {
                        // Only one leading zero is removed per action, so "007" becomes "07",
                        // which still parses as 7.
                        if (editable.charAt(0) == '0') {
                            editable.delete(0, 1);
                        }
                        if (new BigInteger(editable.toString()).compareTo(BigInteger.valueOf(maxPower)) > 0) {
                            editable.clear();
                            editable.append(String.valueOf(maxPower));
                        }
                    }

                }, Throwable::printStackTrace);

        // Prefills the field with the current value so that confirming unchanged keeps it.
        editBinding.editText.setText(String.valueOf(maxPowerState.getValue()));
        editBinding.textUnit.setText("W");

        new AlertDialog.Builder(this)
                .setTitle(R.string.text_overload_protection)
                .setMessage(R.string.text_power_input_range)
                .setView(editBinding.getRoot())
                .setNegativeButton(R.string.common_button_cancel, null)
                .setPositiveButton(R.string.common_button_ok, (dialog1, which) -> {

                    // This parses whatever the field holds at confirm time and applies the
                    // ceiling itself.
                    String maxPowerStr = editBinding.editText.getText().toString().trim();

                    // Empty text stores 0, and anything above 3600 stores 3600.
                    maxPowerState.setValue(clampInput(maxPowerStr, maxPower));

                    modified = true;

                }).show();
    }

    /**
     * Works like the power dialog, but with maxTemp as the ceiling and ℃ as the unit.
     */
    public final void showMaxTempDialog(View view) {
        EditTextBinding editBinding = EditTextBinding.inflate(LayoutInflater.from(this));

        TextViewObservables.editorActions(editBinding.editText)
                .to(bindUntilDestroy())
                .subscribe(event -> {

                    Editable editable = event.getEditable();

                    if (editable == null) {
                        return;
                    }

                    if (editable.length() == 0) {
                        editable.append(String.valueOf(0));
                    }

                    if (editable.length() > 1) {
                        if (editable.charAt(0) == '0') {
                            editable.delete(0, 1);
                        }
                        if (new BigInteger(editable.toString()).compareTo(BigInteger.valueOf(maxTemp)) > 0) {
                            editable.clear();
                            editable.append(String.valueOf(maxTemp));
                        }
                    }

                }, Throwable::printStackTrace);

        editBinding.editText.setText(String.valueOf(maxTempState.getValue()));
        editBinding.textUnit.setText("℃");

        new AlertDialog.Builder(this)
                .setTitle(R.string.overheat_protection)
                .setMessage(R.string.text_temp_input_range)
                .setView(editBinding.getRoot())
                .setNegativeButton(R.string.common_button_cancel, null)
                .setPositiveButton(R.string.common_button_ok, (dialog1, which) -> {

                    // This local variable shadows the maxTemp field, so the ceiling has to be
                    // written as this.maxTemp on the next line.
                    String maxTemp = editBinding.editText.getText().toString().trim();

                    maxTempState.setValue(clampInput(maxTemp, this.maxTemp));

                    modified = true;

                }).show();
    }

    /**
     * Works like the power dialog, but with maxVoltage as the ceiling and V as the unit.
     */
    public final void showMaxVoltageDialog(View view) {
        EditTextBinding editBinding = EditTextBinding.inflate(LayoutInflater.from(this));

        TextViewObservables.editorActions(editBinding.editText)
                .to(bindUntilDestroy())
                .subscribe(event -> {

                    Editable editable = event.getEditable();

                    if (editable == null) {
                        return;
                    }

                    if (editable.length() == 0) {
                        editable.append(String.valueOf(0));
                    }

                    if (editable.length() > 1) {
                        if (editable.charAt(0) == '0') {
                            editable.delete(0, 1);
                        }
                        if (new BigInteger(editable.toString()).compareTo(BigInteger.valueOf(maxVoltage)) > 0) {
                            editable.clear();
                            editable.append(String.valueOf(maxVoltage));
                        }
                    }

                }, Throwable::printStackTrace);

        editBinding.editText.setText(String.valueOf(maxVoltageState.getValue()));
        editBinding.textUnit.setText("V");

        new AlertDialog.Builder(this)
                .setTitle(R.string.text_high_voltage_alarm)
                .setMessage(R.string.text_voltage_input_range)
                .setView(editBinding.getRoot())
                .setNegativeButton(R.string.common_button_cancel, null)
                .setPositiveButton(R.string.common_button_ok, (dialog1, which) -> {

                    String maxVoltage = editBinding.editText.getText().toString().trim();

                    // The local maxVoltage string shadows the field, so this.maxVoltage is the
                    // numeric ceiling.
                    maxVoltageState.setValue(clampInput(maxVoltage, this.maxVoltage));

                    modified = true;

                }).show();
    }

    /**
     * The low-voltage input uses the same maxVoltage ceiling as the high-voltage input, both live
     * and on confirm; for example, "300" is stored as 250.
     */
    public final void showMinVoltageDialog(View view) {
        EditTextBinding editBinding = EditTextBinding.inflate(LayoutInflater.from(this));
        TextViewObservables.editorActions(editBinding.editText)
                .to(bindUntilDestroy())
                .subscribe(event -> {

                    Editable editable = event.getEditable();

                    if (editable == null) {
                        return;
                    }

                    if (editable.length() == 0) {
                        editable.append(String.valueOf(0));
                    }

                    if (editable.length() > 1) {
                        if (editable.charAt(0) == '0') {
                            editable.delete(0, 1);
                        }
                        if (new BigInteger(editable.toString()).compareTo(BigInteger.valueOf(maxVoltage)) > 0) {
                            editable.clear();
                            editable.append(String.valueOf(maxVoltage));
                        }
                    }

                }, Throwable::printStackTrace);

        editBinding.editText.setText(String.valueOf(minVoltageState.getValue()));
        editBinding.textUnit.setText("V");

        new AlertDialog.Builder(this)
                .setTitle(R.string.text_low_voltage_alarm)
                .setMessage(R.string.text_voltage_input_range)
                .setView(editBinding.getRoot())
                .setNegativeButton(R.string.common_button_cancel, null)
                .setPositiveButton(R.string.common_button_ok, (dialog1, which) -> {

                    String minVoltage = editBinding.editText.getText().toString().trim();

                    minVoltageState.setValue(clampInput(minVoltage, maxVoltage));

                    modified = true;

                }).show();
    }

    /**
     * Shows a two-entry picker in a PopupDialog. The dialog is shown first, and its title and
     * picker are filled in afterwards.
     */
    public final void showSecurityDialog(View view) {
        NumberPickerDialogBinding pickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        PopupDialog dialog = new PopupDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        pickerBinding.textTitle.setText(R.string.text_safeguards);
        setupPicker(pickerBinding.numberPicker, securityState.getValue(), v -> {
            return (v == 0) ? getString(R.string.text_turn_off_power) : getString(R.string.text_do_not_turn_off_power);
        });

        // Blocking descendant focus keeps the picker's inner text field from taking keyboard
        // input, so a value can only be chosen by scrolling.
        pickerBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(pickerBinding.numberPicker);

        // 取消按钮
        pickerBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());

        // 确认按钮
        pickerBinding.buttonOk.setOnClickListener(v -> {
            modified = true;
            // Stores the picker's 0 or 1 directly as the security value. The securityState
            // observer then updates the row text.
            securityState.setValue(pickerBinding.numberPicker.getValue());
            dialog.dismiss();
        });

    }

    @Override
    public void onToolbarInit() {
        // Requests dark status-bar icons over a transparent status bar, and lets the toolbar fit
        // below it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onBackPressed() {

        // "No" finishes without calling setResult, so the caller gets no data. "Yes" runs the same
        // save path as the Save button.
        if (modified) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.text_configuration_is_modified_save))
                    .setNegativeButton(getString(R.string.text_no), (dialog1, which) -> finish())
                    .setPositiveButton(getString(R.string.text_yes), (dialog1, which) -> saveAndFinish())
                    .show();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setListeners and bindValues, which both use it.
        binding = ActivityDeviceSocketSafetyMoniterBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setListeners();
        bindValues();
        hideNavigationIcon();
    }

}
