/*
 * Edits one arming time slot passed in by intent extras and returns the edited slot as the
 * activity result. Times are kept in timeRange as minutes since midnight, and the arm flag is kept
 * in armedState. Both holders are observed, so the two summary rows rewrite their text whenever a
 * dialog stores a new value. The time row and the status row each open a bottom dialog whose OK
 * button writes to one holder. Save copies both holders, plus the unchanged index, into the result
 * intent.
 */
package com.fenmedex.app.device.nb;

import activity.BaseDeviceActivity2;

import app.binding.NumberPickerDialogBinding;
import app.binding.DeploymentDetailBinding;
import app.binding.TimePeriodDialogBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Locale;

import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class DeploymentDetailActivity extends BaseDeviceActivity2 {

    public DeploymentDetailBinding viewBinding;


    /**
     * Start and end of the slot in minutes since midnight. The end may be 1440, meaning midnight
     * at the close of the day.
     */
    public StateHolder<Pair<Integer, Integer>> timeRange;

    public StateHolder<Boolean> armedState;


    /**
     * Position of the slot, read from the "index" extra and returned unchanged so the result can
     * be matched to its slot. It is -1 when the extra is absent.
     */
    public int index = -1;

    private void bindListeners() {
        viewBinding.buttonCancel.setOnClickListener(this::onBackClicked);
        viewBinding.buttonSave.setOnClickListener(this::returnResult);

        viewBinding.layoutTime.setOnClickListener(this::showTimeDialog);
        viewBinding.layoutStatus.setOnClickListener(this::showArmDialog);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        index = intent.getIntExtra("index", -1);
        int start_t = intent.getIntExtra("start_t", 0);
        int end_t = intent.getIntExtra("end_t", 0);
        boolean enable = intent.getBooleanExtra("enable", false);


        timeRange = StateHolder.of(Pair.create(start_t, end_t));
        // Minutes are split into hours and minutes for display. For example, start 480 and end
        // 1080 show as 08:00~18:00, and an end of 1440 shows as 24:00.
        timeRange.observe()
                .map(time -> String.format(Locale.getDefault(), "%02d:%02d~%02d:%02d", time.first / 60, time.first % 60, time.second / 60, time.second % 60))
                .to(bindUntilDestroy())
                .subscribe(it -> viewBinding.textTime.setText(it));

        armedState = StateHolder.of(enable);
        // The row shows the first label when the flag is true and the second when it is false.
        armedState.observe()
                .map(it -> it ? "布防" : "撤防")
                .to(bindUntilDestroy())
                .subscribe(it -> viewBinding.textStatus.setText(it));
    }


    private void setupPicker(NumberPicker picker, int maxValue, int value, NumberPicker.Formatter formatter) {
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
        if (formatter != null)
            picker.setFormatter(formatter);
        // Blocking descendant focus stops the picker's inner text field from taking focus, so the
        // value is chosen by scrolling instead of typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.fixPicker(picker);
    }

    private void hideNavigationIcon() {
        // With no navigation icon, the screen is left through the cancel button or the system back
        // action.
        getToolbar().setNavigationIcon(null);
    }


    //未更改直接返回
    private void onBackClicked(View view) {
        // Finishes without calling setResult, so the caller gets the default canceled result and
        // none of the edits made in the dialogs.
        onBackPressed();
    }

    //更改数据
    private void returnResult(View view) {

        Intent intent = new Intent();
        intent.putExtra("index", index);
        // Reads the holders' current values. These are the intent's values unless a dialog's OK
        // button replaced them.
        intent.putExtra("start_t", timeRange.getValue().first);
        intent.putExtra("end_t", timeRange.getValue().second);
        intent.putExtra("enable", armedState.getValue());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    private void showTimeDialog(View view) {
        Pair<Integer, Integer> time = timeRange.getValue();

        TimePeriodDialogBinding dialogBinding = TimePeriodDialogBinding.inflate(LayoutInflater.from(this));
        dialogBinding.textTitle.setText("时段");

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.timePickerStart.setIs24HourView(true);
        dialogBinding.timePickerStart.setCurrentHour(time.first / 60);
        dialogBinding.timePickerStart.setCurrentMinute(time.first % 60);

        dialogBinding.timePickerEnd.setIs24HourView(true);
        // An end of 1440 is passed here as 00:00, which OK reads back as 1440.
        dialogBinding.timePickerEnd.setCurrentHour(time.second / 60 % 24);
        dialogBinding.timePickerEnd.setCurrentMinute(time.second % 60);

        dialogBinding.buttonClose.setOnClickListener(it -> {
            dialog.dismiss();
        });
        dialogBinding.buttonOk.setOnClickListener(it -> {
            int startHour = dialogBinding.timePickerStart.getCurrentHour();
            int startMin = dialogBinding.timePickerStart.getCurrentMinute();
            int endHour = dialogBinding.timePickerEnd.getCurrentHour();
            int endMin = dialogBinding.timePickerEnd.getCurrentMinute();
            int start_t = startHour * 60 + startMin;
            int end_t = endHour * 60 + endMin;

            // Picking 00:00 as the end is read as the end of the day, so a slot from 22:00 to
            // 00:00 is stored as 1320 to 1440.
            end_t = (end_t == 0) ? 24 * 60 : end_t;
            // Equal times are accepted. A slot that wraps past midnight, such as 22:00 to 06:00
            // (1320 to 360), is refused with a toast, and the dialog stays open.
            if (start_t > end_t) {
                ToastUtils.showShort("开始时间不能大于结束时间");
                return;
            }
            timeRange.setValue(Pair.create(start_t, end_t));
            dialog.dismiss();
        });
    }

    @Override
    public void onToolbarInit() {
        // Gives dark status bar icons over a transparent status bar. The toolbar is padded by the
        // system window insets so it sits below the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    //布防状态
    public final void showArmDialog(View view) {
        Boolean oldValue = armedState.getValue();
        // Picker index 1 stands for armed and 0 for disarmed, matching both the formatter and the
        // OK handler.
        int oldIndex = oldValue ? 1 : 0;
        NumberPickerDialogBinding binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        binding.textTitle.setText("布防状态");
        setupPicker(binding.numberPicker, 1, oldIndex, (value -> value == 1 ? "布防" : "撤防"));

        binding.buttonClose.setOnClickListener(it -> {
            dialog.dismiss();
        });
        binding.buttonOk.setOnClickListener(it -> {
            int index = binding.numberPicker.getValue();
            armedState.setValue(index == 1);
            dialog.dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the listeners and observers are set up, because both write
        // to its views.
        viewBinding = DeploymentDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(viewBinding.getRoot());
        bindListeners();
        loadIntentData();
        hideNavigationIcon();
    }


}
