/*
 * Edits one condition made of an operator code and a temperature, which arrive as the "index",
 * "op" and "sw" intent extras. The committed pair lives in `state`, and a subscription on it keeps
 * the temperature row's label current. Tapping that row opens a bottom dialog whose two pickers
 * edit a separate working copy; only its OK button writes back into `state`. Save returns `index`,
 * `op` and `sw` as a RESULT_OK result and finishes, while cancel goes through the normal back
 * handling.
 */
package com.fenmedex.app.device;

import activity.ToolbarActivity;

import app.binding.DeviceHighOrderModeSetConditionBinding;
import app.binding.TwoNumberPickerDialogBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fenmedex.app.R;

import java.util.Locale;

import io.reactivex.rxjava3.disposables.Disposable;

import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class ActivityDeviceHighOrderModeSetCondition extends ToolbarActivity {

    public DeviceHighOrderModeSetConditionBinding binding;

    public int index;

    public StateHolder<Pair<Integer, Integer>> state;

    private void setListeners() {
        binding.layoutTemp.setOnClickListener(this::onEditClick);
        binding.buttonCancel.setOnClickListener(this::onCancelClick);
        binding.buttonSave.setOnClickListener(this::onConfirmClick);
    }


    private void loadCondition() {
        Intent intent = getIntent();
        // -1 when the caller gave no index; it is echoed back unchanged on save so the caller can
        // match the result to its entry.
        index = intent.getIntExtra("index", -1);
        int op = intent.getIntExtra("op", 0);
        int sw = intent.getIntExtra("sw", 5);

        // `loadCondition` must run before any click handler fires, since `onEditClick` and
        // `onConfirmClick` read `state`. With op 1 and sw 20, the label becomes the less-than text
        // followed by "20℃".
        state = StateHolder.of(Pair.create(op, sw));
        state.observe()
                .map(p -> String.format(Locale.getDefault(), "%s %d℃", getOperatorText(p.first), p.second))
                .to(bindUntilDestroy())
                .subscribe(text -> binding.textTemp.setText(text));
    }


    private void setupPicker(NumberPicker np, int min, int max, int preselect, NumberPicker.Formatter formatter) {
        // Clamps into the picker range before setting it, so 40 with a range of 5..35 preselects
        // 35 and -1 with a range of 0..2 preselects 0.
        preselect = Math.min(Math.max(preselect, min), max);
        np.setFormatter(null);
        np.setMinValue(min);
        np.setMaxValue(max);
        np.setValue(preselect);
        if (formatter != null) {
            np.setFormatter(formatter);
        }
        // Blocking descendant focus keeps the picker's inner text field from taking keyboard
        // focus.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.disableEditing(np);
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void onCancelClick(View view) {
        onBackPressed();
    }

    private void onConfirmClick(View view) {

        // Sends the committed pair, not the dialog's working copy, so values from a dialog closed
        // without OK never reach the result.
        Pair<Integer, Integer> p = state.getValue();
        Intent intent = new Intent();
        intent.putExtra("index", index);
        intent.putExtra("op", p.first);
        intent.putExtra("sw", p.second);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void onEditClick(View view) {
        TwoNumberPickerDialogBinding tPickerBinding = TwoNumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog tPickerDialog = new BottomDialog(this);
        tPickerDialog.setContentView(tPickerBinding.getRoot());
        tPickerDialog.show();

        Integer v1 = state.getValue().first;
        Integer v2 = state.getValue().second;

        // Working copy: Close or dismissing the dialog throws these edits away, and only OK copies
        // them into `state`.
        StateHolder<Pair<Integer, Integer>> stateHolder = StateHolder.of(Pair.create(v1, v2));
        Disposable preview = stateHolder.observe()
                .map(pair -> String.format(Locale.getDefault(), "%s %d℃", getOperatorText(pair.first), pair.second))
                .to(bindUntilDestroy())
                .subscribe(tPickerBinding.textMessage::setText);
        // The preview subscription ends on every kind of dismiss, not only when the activity is
        // destroyed.
        tPickerDialog.setOnDismissListener(dialog -> preview.dispose());


        int t = v2;

        // Forces the incoming temperature into the second picker's 5..35 range; the operator is
        // clamped to 0..2 later by `setupPicker`.
        t = Math.min(Math.max(t, 5), 35);

        tPickerBinding.textMessage.setText(String.format(Locale.getDefault(), "%s %d℃", getOperatorText(v1), t));
        setupPicker(tPickerBinding.numberPicker1, 0, 2, v1, operatorFormatter);
        setupPicker(tPickerBinding.numberPicker2, 5, 35, t, temperatureFormatter);
        // Each listener reads the other picker's current value, so the working pair always holds
        // both selections.
        tPickerBinding.numberPicker1.setOnValueChangedListener((p1, oldVal, newVal) -> stateHolder.setValue(Pair.create(newVal, tPickerBinding.numberPicker2.getValue())));
        tPickerBinding.numberPicker2.setOnValueChangedListener((p1, oldVal, newVal) -> stateHolder.setValue(Pair.create(tPickerBinding.numberPicker1.getValue(), newVal)));
        tPickerBinding.buttonClose.setOnClickListener(v -> tPickerDialog.dismiss());
        tPickerBinding.buttonOk.setOnClickListener(v -> {
            // 提交
            tPickerDialog.dismiss();
            // Writing `state` re-renders the row label through the subscription made in
            // `loadCondition`.
            state.setValue(Pair.create(tPickerBinding.numberPicker1.getValue(), tPickerBinding.numberPicker2.getValue()));
        });
    }

    public NumberPicker.Formatter operatorFormatter = (int value) -> getOperatorText(value);

    public NumberPicker.Formatter temperatureFormatter = (int value) -> String.format(Locale.getDefault(), "%d℃", value);


    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }


    /**
     * Codes 0, 1 and 2 match the first picker's range; any other code, such as one from a bad "op"
     * extra, shows the unknown text.
     */
    public final String getOperatorText(int op) {
        if (op == 2) {
            return getString(R.string.text_equal_to);
        } else if (op == 0) {
            return getString(R.string.text_greater_than);
        } else if (op == 1) {
            return getString(R.string.text_less_than);
        } else {
            return getString(R.string.common_unknown);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DeviceHighOrderModeSetConditionBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setListeners();
        loadCondition();

        hideNavigationIcon();
    }


}
