/*
 * Lets the user set the supply and exhaust fan speeds of a fresh-air device and returns them
 * packed into one int extra, "fan_set": supply goes in the low byte and exhaust in the next byte.
 * Device type 57 uses a 0–100 percent picker whose stored value is the percent plus 5; other types
 * use four named levels, 0–3. In both modes the value 4 means automatic; a switch selects it and
 * hides that picker. readIntentExtras unpacks the incoming value and sets up both pickers,
 * setupPickers keeps the labels in step with the wheels, and onSaveClick packs the value again.
 */
package com.fenmedex.app.device.freshAirSystem;

import activity.ToolbarActivity;

import app.binding.FreshAirSetFanBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fenmedex.app.R;

import java.util.Locale;

import util.PickerUtils;

public class ActivityDeviceFreshAirSystemSetFan extends ToolbarActivity {


    public FreshAirSetFanBinding binding;

    /**
     * Set to -1 when the extra is missing; only the value 57 changes behaviour, by selecting
     * percent mode.
     */
    public int type;

    /**
     * When false, the auto switches are disabled and an incoming 4 is not shown as automatic.
     */
    public boolean autoEnable;

    /**
     * Indexed by level 0–3. It is filled in readIntentExtras before either picker is set up,
     * because setupLevelPicker and the value listeners read it.
     */
    public String[] speedLabels;


    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    private void bindClickListeners() {
        binding.airSupplyLayout.setOnClickListener(this::showFanMode);
        binding.exhaustAirLayout.setOnClickListener(this::showAutoMode);
        binding.buttonOk.setOnClickListener(this::onSaveClick);
        binding.switchExhaust.setOnCheckedChangeListener((button, checked) -> onFanAutoChanged(checked));
        binding.switchSupply.setOnCheckedChangeListener((button, checked) -> onAirSwitchChanged(checked));
        binding.buttonCancel.setOnClickListener(v -> onBackPressed());

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        int fanSet = intent.getIntExtra("fan_set", 0);
        autoEnable = intent.getBooleanExtra("autoEnable", true);
        // Example: fan_set 0x0402 gives supply 2 and exhaust 4, which is automatic.
        int supplyFanSet = fanSet & 0x00ff;
        int exhaustFanSet = (fanSet >> 8) & 0x00ff;
       // 置风
        speedLabels = new String[]{
                getString(R.string.text_no_fan),
                getString(R.string.text_low_fan),
                getString(R.string.text_middle_fan),
                getString(R.string.text_high_fan)
        };
        // 类型57按百分比设置风速
        if (type == 57) {
            setupPercentPicker(binding.numberExhaust, binding.switchExhaust, binding.exhaustAirFanText, exhaustFanSet);
            setupPercentPicker(binding.numberSupply, binding.switchSupply, binding.airSupplyFanText, supplyFanSet);
        } else {
            setupLevelPicker(binding.numberExhaust, binding.switchExhaust, binding.exhaustAirFanText, exhaustFanSet);
            setupLevelPicker(binding.numberSupply, binding.switchSupply, binding.airSupplyFanText, supplyFanSet);
        }
        // Only the switches depend on autoEnable; the pickers stay usable either way.
        binding.switchExhaust.setEnabled(autoEnable);
        binding.switchSupply.setEnabled(autoEnable);
        // Starts with the exhaust row marked active, without changing switch or picker visibility.
        setChildrenEnabled(binding.exhaustAirLayout, true);
    }

    private void setupPickers() {

        getToolbar().setNavigationIcon(null);
        // Picker values turn straight into label text: a percent string for type 57, otherwise the
        // level name at that index.
        binding.numberSupply.setOnValueChangedListener((picker, oldValue, newValue) -> {
            if (type == 57) {
                binding.airSupplyFanText.setText(String.format(Locale.getDefault(), "%d%%", newValue));
            } else {
                binding.airSupplyFanText.setText(speedLabels[newValue]);
            }
        });
        binding.numberExhaust.setOnValueChangedListener((picker, oldValue, newValue) -> {
            if (type == 57) {
                binding.exhaustAirFanText.setText(String.format(Locale.getDefault(), "%d%%", newValue));
            } else {
                binding.exhaustAirFanText.setText(speedLabels[newValue]);
            }
        });
    }
    // 置风
    public final void setupLevelPicker(NumberPicker numberPicker, SwitchCompat checkBox, TextView textView, int levelSet) {
        // The 0–3 range matches the indexes of speedLabels. An input of 4 with autoEnable checks
        // the switch and hides the picker. A 4 without autoEnable, or any value above 4, falls
        // back to level 0, the no-fan label.
        numberPicker.setMaxValue(0);
        numberPicker.setMaxValue(3);
        if (levelSet == 4 && autoEnable) {
            checkBox.setChecked(true);
            textView.setText(R.string.mode_sport_auto);
            numberPicker.setVisibility(View.GONE);
        } else {
            if (levelSet > 3) {
                levelSet = 0;
            }
            numberPicker.setValue(levelSet);
            checkBox.setChecked(false);
            textView.setText(speedLabels[levelSet]);
        }
        // The formatter makes the wheel show level names instead of digits.
        numberPicker.setFormatter(value -> speedLabels[value]);
        PickerUtils.applyStyle(numberPicker);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

    }

    public final void setupPercentPicker(NumberPicker percentPicker, SwitchCompat checkBox, TextView textView, int speedSet) {

        // Values of 0x85 or more are first shifted down by 0x85; for example 0x8A becomes 5.
        speedSet = speedSet >= 0x85 ? speedSet - 0x85 : speedSet;
        percentPicker.setMaxValue(0);
        percentPicker.setMaxValue(100);

        if (speedSet == 4 && autoEnable) {
            checkBox.setChecked(true);
            textView.setText(getString(R.string.mode_sport_auto));
            percentPicker.setVisibility(View.GONE);
        } else if (speedSet >= 0x05 && speedSet <= 0x69) {
            percentPicker.setValue(speedSet - 0x05);
            checkBox.setChecked(false);
            textView.setText(String.format(Locale.getDefault(), "%d%%", speedSet - 0x05));
        } else {
            // Any other value (0–3, 4 without autoEnable, or 106 and up) shows the close label
            // with the picker at 0.
            percentPicker.setValue(0);
            checkBox.setChecked(false);
            textView.setText(getString(R.string.text_close));
        }

        PickerUtils.applyStyle(percentPicker);
        percentPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

    }

    public final void onSaveClick(View v) {
        boolean supplyAutoChecked = binding.switchSupply.isChecked();
        boolean exhaustAutoChecked = binding.switchExhaust.isChecked();
        int fanSet;
        // Type 57 adds the 5 offset back, so the saved value uses the same encoding the picker
        // setup reads. Example: supply manual at 50% and exhaust on auto give 55 | (4 << 8) =
        // 0x0437.
        int baseValue = (type == 57 ? 0x05 : 0);
        fanSet = (supplyAutoChecked ? 4 : binding.numberSupply.getValue() + baseValue) | ((exhaustAutoChecked ? 4 : binding.numberExhaust.getValue() + baseValue) << 8);
        Intent intent = new Intent();
        intent.putExtra("fan_set", fanSet);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 排风
     */
    public final void onFanAutoChanged(boolean checked) {

        // Checking auto hides the exhaust picker; unchecking shows it again and writes its current
        // value as text.
        binding.numberExhaust.setVisibility(checked ? View.GONE : View.VISIBLE);
        if (type == 57) {
            binding.exhaustAirFanText.setText(checked ? getString(R.string.mode_sport_auto) : String.format(Locale.getDefault(), "%d%%", binding.numberExhaust.getValue()));
        } else {
            binding.exhaustAirFanText.setText(checked ? getString(R.string.mode_sport_auto) : speedLabels[binding.numberExhaust.getValue()]);
        }
    }

    /**
     * Makes the supply row active: it hides the exhaust controls and shows the supply picker only
     * while supply auto is off.
     */
    public final void showFanMode(View view) {
        setChildrenEnabled(binding.exhaustAirLayout, false);
        setChildrenEnabled(binding.airSupplyLayout, true);
        binding.switchExhaust.setVisibility(View.GONE);
        binding.switchSupply.setVisibility(View.VISIBLE);
        binding.numberExhaust.setVisibility(View.GONE);
        binding.numberSupply.setVisibility(binding.switchSupply.isChecked() ? View.GONE : View.VISIBLE);

    }

    /**
     * Mirror of showFanMode for the exhaust row.
     */
    public final void showAutoMode(View view) {
        setChildrenEnabled(binding.exhaustAirLayout, true);
        setChildrenEnabled(binding.airSupplyLayout, false);
        binding.switchExhaust.setVisibility(View.VISIBLE);
        binding.switchSupply.setVisibility(View.GONE);
        binding.numberExhaust.setVisibility(binding.switchExhaust.isChecked() ? View.GONE : View.VISIBLE);
        binding.numberSupply.setVisibility(View.GONE);
    }

    public final void onAirSwitchChanged(boolean checked) {
            // Same logic as onFanAutoChanged, applied to the supply controls.
            binding.numberSupply.setVisibility(checked ? View.GONE : View.VISIBLE);
            if (type == 57) {
                binding.airSupplyFanText.setText(checked ? getString(R.string.mode_sport_auto) : String.format(Locale.getDefault(), "%d%%", binding.numberSupply.getValue()));
            } else {
                binding.airSupplyFanText.setText(checked ? getString(R.string.mode_sport_auto) : speedLabels[binding.numberSupply.getValue()]);
            }
    }

    /**
     * Recurses into nested groups. Leaf ImageViews are shown or made INVISIBLE, so they keep their
     * space, and other leaf views get their selected state set.
     */
    public final void setChildrenEnabled(ViewGroup viewGroup, boolean enabled) {
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            View child = viewGroup.getChildAt(index);
            if (child instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) child, enabled);
            } else {
                if (child instanceof ImageView) {
                    child.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
                } else {
                    child.setSelected(enabled);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FreshAirSetFanBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // The listeners are attached before readIntentExtras, so when a switch is checked from the
        // incoming value its change handler also runs and repeats the hide-and-label step.
        bindClickListeners();
        readIntentExtras();
        setupPickers();
    }
}
