/*
 * Lets the user edit up to three device settings (temperature calibration, hysteresis tolerance
 * and monitoring sensitivity) and returns the edited values to the calling screen as JSON. Initial
 * values arrive as intent extras, and each one present gets a StateHolder whose observed value
 * drives its row's text. Picker dialogs convert between raw tenths of a degree and picker indices,
 * then write the result back into the holders. On each resume the subset serial is fetched again
 * from DeviceApi, and that serial decides which screen the relations row opens. Save collects the
 * existing holders into a JSON result and finishes.
 */
package com.fenmedex.app.device.kp1c1850;

import app.api.DeviceApi;

import activity.BaseDeviceActivity2;

import app.binding.NumberPickerDialogBinding;
import app.binding.Kp1c1850ParamSetBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;

import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import app.device.ui2.DeviceSwitchFragment;
import app.device.ui2.DeviceRelationsFragment;
import app.device.ui2.DeviceDetailFragment;

import ui.BottomDialog;
import ui.ToastUtils2;

/**
 * Relies on the inherited device field and on the toolbar, progress and lifecycle helpers of the
 * base activity.
 */
public class KP1C1850ParamSetActivity extends BaseDeviceActivity2 {

    // 校准值基准值
    public final int correctionBase = -90 / 10;
    // 回差范围基准值
    public final int toleranceBase = 0;

    /**
     * Inflated in onCreate before initFromIntent and bindClickListeners, because both of them
     * reach views through it.
     */
    public Kp1c1850ParamSetBinding binding;
    /**
     * Starts as the "subset_sn" extra and is replaced on every successful resume fetch;
     * openDeviceRelations reads it.
     */
    public String subsetSn;

    /**
     * Each holder stays null unless its intent extra exists. Correction and tolerance hold raw
     * tenths of a degree, and tempDelta holds 5, 2 or whatever the extra carried.
     */
    public StateHolder<Integer> rfTempCorrection, rfTolerance, tempDelta;


    @Override
    public void onToolbarInit() {
        // Sets dark status bar icons over a transparent bar, and pads the toolbar by the system
        // window insets so it sits below the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        getToolbar().setFitsSystemWindows(true);
    }

    public final NumberPicker.Formatter tempFormatter = temperature -> {

        if (temperature == 0) {
            return getString(R.string.text_close);
        }
        return String.format(Locale.getDefault(), "%d℃", temperature);
    };

    // 选择器序号转换为原始值（单位 0.1℃，步长 0.5℃）
    public final int toPickerValue(int raw, int base) {
        // Reverses toRawValue by shifting raw tenths by the base and counting half-degree steps.
        // For example, raw -45 with base -9 gives (-4.5 + 9) * 2 = 9. The cast truncates toward
        // zero.
        float f = (raw * 0.1f - base) * 2;
        return (int) f;
    }

    public final int toRawValue(int pickerValue, int base) {
        // Each picker step is 5 tenths of a degree. For example, index 9 with base -9 gives -90 +
        // 45 = -45, which is -4.5℃.
        return base * 10 + (pickerValue * 5);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = Kp1c1850ParamSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initFromIntent();
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the relations or detail screen refreshes
        // subsetSn.
        loadSubsetSn();
    }

    /**
     * Correction indices 0–36 map to raw -90..90 (-9.0℃ to 9.0℃), and tolerance indices 1–18 map
     * to raw 5..90 (0.5℃ to 9.0℃). Each formatter turns the index back into a raw value before
     * printing, so the labels show degrees rather than indices.
     */
    private void bindClickListeners() {
        // 校准值
        binding.layoutTempAdj.setOnClickListener(v -> showValuePicker(getString(R.string.text_temp_correction),
                0, 36, rfTempCorrection, correctionBase,
                v1 -> String.format(Locale.getDefault(), "%.1f℃", toRawValue(v1, correctionBase) * 0.1f)));

        // 回差范围
        binding.layoutTempAlw.setOnClickListener(v -> showValuePicker(getString(R.string.text_temp_tolerance),
                1, 18, rfTolerance, toleranceBase,
                v1 -> String.format(Locale.getDefault(), "%.1f℃", toRawValue(v1, toleranceBase) * 0.1f)));

        // 温度监测
        binding.layoutTempMonitoring.setOnClickListener(this::showTempDeltaPicker);

        binding.layoutCnMode.setOnClickListener(this::openHeatingMode);

        binding.layoutDeviceRelation.setOnClickListener(this::openDeviceRelations);

        // 取消
        binding.buttonCancel.setOnClickListener(v -> onBackClicked());

        // 保存并返回
        binding.buttonSave.setOnClickListener(v -> saveAndFinish());

    }

    private void loadSubsetSn() {
        // Progress shows on subscribe and hides on success or error. A missing "subset_sn" field
        // falls back to the twelve-zero string through Jackson's asText default. An error only
        // shows a toast and leaves subsetSn unchanged.
        DeviceApi.getWithDefaults(device.id)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe(s -> subsetSn = s.path("subset_sn").asText("000000000000"),
                        throwable -> ToastUtils2.show(this, throwable.getLocalizedMessage()));
    }

    private void initFromIntent() {
        var intent = getIntent();
        subsetSn = getIntent().getStringExtra("subset_sn");

        if (intent.hasExtra("rf_temp_cal")) {
            binding.layoutTempAdj.setVisibility(View.VISIBLE);
            rfTempCorrection = StateHolder.of(intent.getIntExtra("rf_temp_cal", 0));
            // Values are kept in tenths of a degree, so the row text divides by ten; for example,
            // 15 shows as "1.5℃".
            rfTempCorrection.observe()
                    .map(value -> String.format(Locale.getDefault(), "%.1f℃", value * 0.1f))
                    .to(bindLifecycle())
                    .subscribe(s -> binding.textTempAdj.setText(s));
        }

        if (intent.hasExtra("rf_tolr")) {
            binding.layoutTempAlw.setVisibility(View.VISIBLE);
            rfTolerance = StateHolder.of(intent.getIntExtra("rf_tolr", 0));
            rfTolerance.observe()
                    .map(value -> String.format(Locale.getDefault(), "%.1f℃", value * 0.1f))
                    .to(bindLifecycle())
                    .subscribe(s -> binding.textTempAlw.setText(s));
        }

        if (intent.hasExtra("temp_delt")) {
            binding.layoutTempMonitoring.setVisibility(View.VISIBLE);
            tempDelta = StateHolder.of(intent.getIntExtra("temp_delt", 5));
            tempDelta.observe()
                    .map(value -> {
                        // 5 is labelled standard, 2 is labelled sensitive, and any other value is
                        // shown as the bare number.
                        if (value == 5) {
                            return getString(R.string.text_standard);
                        } else if (value == 2) {
                            return getString(R.string.text_sensitive);
                        }
                        return String.valueOf(value);
                    })
                    .to(bindLifecycle())
                    .subscribe(s -> binding.textTempMonitoring.setText(s));
        }

        // Removing the navigation icon leaves the cancel button as the on-screen way back.
        getToolbar().setNavigationIcon(null);
    }

    private void setupPicker(NumberPicker picker, int min, int max, int value, NumberPicker.Formatter formatter) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        // Blocks focus on the picker's inner text field, so values change only by scrolling and
        // the keyboard does not open.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }

    public final void openHeatingMode(View v) {
        var bundle = new Bundle();
        bundle.putParcelable("device", device);
        var intent = SimpleContainerActivity.startWithTitleRes(
                this, DeviceSwitchFragment.class, bundle, R.string.title_heating_mode);
        intent.putExtra("is_light_toolbar", true);
        startActivity(intent);
    }

    private void onBackClicked() {
        onBackPressed();
    }

    public final void openDeviceRelations(View v) {
        var bundle = new Bundle();
        bundle.putParcelable("device", device);
        Intent intent;

        // TextUtils.equals accepts null, so a null subsetSn takes the else branch. When subsetSn
        // equals the fallback string from loadSubsetSn, the relations list opens; otherwise the
        // detail fragment receives the serial.
        if (TextUtils.equals("000000000000", subsetSn)) {
            intent = SimpleContainerActivity.startWithTitleRes(
                    this, DeviceRelationsFragment.class, bundle, R.string.title_device_relations);
        } else {
            bundle.putString("subset_sn", subsetSn);
            intent = SimpleContainerActivity.startWithTitleRes(
                    this, DeviceDetailFragment.class, bundle, R.string.title_device_relations);
        }

        intent.putExtra("is_light_toolbar", true);
        startActivity(intent);
    }

    public final void showTempDeltaPicker(View v) {
        NumberPickerDialogBinding pickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        pickerBinding.textTitle.setText(getString(R.string.text_temperature_monitoring));
        // The picker has two entries: index 1 for sensitive (stored as 2) and index 0 for standard
        // (stored as 5). Any stored value other than 2 opens on standard.
        int currentVal = tempDelta.getValue() == 2 ? 1 : 0;
        setupPicker(pickerBinding.numberPicker, 0, 1, currentVal,
                (int value) -> value == 1 ?
                        getString(R.string.text_sensitive) : getString(R.string.text_standard));

        pickerBinding.buttonClose.setOnClickListener(v1 -> dialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(v2 -> {
            dialog.dismiss();
            int val = pickerBinding.numberPicker.getValue();
            // Writes back the stored code, not the index, so pressing OK on index 0 turns any
            // other earlier value into 5.
            tempDelta.setValue(val == 1 ? 2 : 5);
        });
    }

    public final void showValuePicker(String title, int min, int max, StateHolder<Integer> holder, int base, NumberPicker.Formatter formatter) {
        NumberPickerDialogBinding pickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        pickerBinding.textTitle.setText(title);
        // The current raw value is turned into an index for display, and OK converts the chosen
        // index back with the same base. The holder therefore always receives base*10 plus a
        // multiple of 5.
        setupPicker(pickerBinding.numberPicker, min, max, toPickerValue(holder.getValue(), base), formatter);

        pickerBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            int val = pickerBinding.numberPicker.getValue();
            holder.setValue(toRawValue(val, base));
        });
    }

    private void saveAndFinish() {
        var node = JsonUtils.newObjectNode();

        // Only settings that arrived as extras are written, so the caller receives just those
        // keys, e.g. {"rf_temp_cal":-45,"temp_delt":2}.
        if (rfTempCorrection != null) {
            node.put("rf_temp_cal", rfTempCorrection.getValue());
        }
        if (rfTolerance != null) {
            node.put("rf_tolr", rfTolerance.getValue());
        }
        if (tempDelta != null) {
            node.put("temp_delt", tempDelta.getValue());
        }

        var data = new Intent();
        // The JSON travels as a string under "data" with RESULT_OK. Cancel goes through
        // onBackPressed without setting a result here.
        data.putExtra("data", node.toString());
        setResult(RESULT_OK, data);
        finish();
    }

}
