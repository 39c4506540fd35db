/*
 * Settings page of one socket model: choosing the power-off memory mode and clearing statistics.
 * loadPowerOffMemory runs first, from onViewCreated, because it sets device and powerOffMemory,
 * which the click handlers use. A chosen mode updates powerOffMemory, whose observe stream
 * rewrites the caption, and is then sent to the device under recover.
 */
package com.fenmedex.app.device.socket;

import utils.JsonHelper;
import keyboard.KeyboardUtils;
import common.ObservableValue;

import ui.ToastUtils2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentKp03c0100SettingsBinding;
import com.fenmedex.app.databinding.ViewDialogSimpleNumberPickerBinding;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;

import api.StatisticsApi;
import api.DeviceApi2;

public class KP03C0100SettingsFragment extends BaseFragment {

    public FragmentKp03c0100SettingsBinding binding;
    /**
     * Stays null when the arguments carry no recover value. The row is hidden in that case, so its
     * click handler is never reached.
     */
    public ObservableValue<Integer> powerOffMemory;

    public Device device;

    public KP03C0100SettingsFragment() {
        powerOffMemory = null;
    }

    private void bindListeners() {
        binding.layoutPowerOffMemory.setOnClickListener(this::onPowerOffMemoryClicked);
        binding.layoutClearStatistics.setOnClickListener(this::onClearStatisticsClicked);
    }

    /**
     * showLoading runs on subscribe, and hideLoading runs on success, error or disposal alike. A
     * success shows a fixed toast and an error shows its message.
     */
    private void clearStatistics() {
        StatisticsApi.clearData(device.id)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .to(autoDispose())
                .subscribe(n -> ToastUtils.showShort("数据清除成功"), e -> {
                    ToastUtils2.show(this, e.getLocalizedMessage());
                });
    }

    /**
     * Sends the given parameters and ignores the reply; a failure only shows a toast.
     */
    private void saveSettings(ObjectNode node) {
        DeviceApi2.setParams(device.id, device.password, node).to(autoDispose())
                .subscribe(n -> {
                }, e -> {
                    ToastUtils2.show(this, e.getLocalizedMessage());
                });
    }

    private void loadPowerOffMemory() {
        Bundle args = getArguments();
        if (args == null) return;
        device = args.getParcelable("device");
        if (device == null) return;

        // -1 is the default when the key is absent and marks a device without this option: the row
        // is hidden and nothing else is set up.
        int value = args.getInt("recover", -1);
        binding.layoutPowerOffMemory.setVisibility(value == -1 ? View.GONE : View.VISIBLE);
        if (value == -1) return;

        powerOffMemory = ObservableValue.create(0);
        powerOffMemory.setValue(value);

        // Each value from observe() is turned into a caption and written into textPowerOffMemory.
        powerOffMemory.observe()
                .map(i -> describePowerOffMode(i))
                .to(autoDispose())
                .subscribe(i -> binding.textPowerOffMemory.setText(i));
    }

    public final void onClearStatisticsClicked(View view) {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.common_title_notice)
                .setMessage(R.string.text_clear_statistics_data_message2)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> clearStatistics())
                .show();
    }

    public final void onPowerOffMemoryClicked(View view) {

        ViewDialogSimpleNumberPickerBinding b = ViewDialogSimpleNumberPickerBinding.inflate(LayoutInflater.from(requireContext()));
        ExpandedBottomSheetDialog d = new ExpandedBottomSheetDialog(requireContext());
        d.setContentView(b.getRoot());
        d.show();

        // Unboxes the current mode so the picker and tip text start on it.
        int value = powerOffMemory.getValue();
        b.textTitle.setText(R.string.text_power_off_memory);
        b.textTips.setText(describePowerOffMode(value));

        // The picker spans 0 to 2, the three modes that describePowerOffMode names. The formatter
        // shows those names instead of digits, and blocking descendant focus keeps the picker's
        // inner text field from taking focus.
        b.numberPicker.setMinValue(0);
        b.numberPicker.setMaxValue(2);
        b.numberPicker.setValue(value);
        b.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        KeyboardUtils.setupNumberPicker(b.numberPicker);
        b.numberPicker.setFormatter(this::describePowerOffMode);
        b.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> b.textTips.setText(describePowerOffMode(newVal)));

        b.buttonClose.setOnClickListener(v -> d.dismiss());
        b.buttonOk.setOnClickListener(v -> {
            // The local value changes before the request is sent, so the caption updates at once,
            // whatever the reply.
            d.dismiss();
            int newValue = b.numberPicker.getValue();
            powerOffMemory.setValue(newValue);
            saveSettings(JsonHelper.createObjectNode().put("recover", newValue));
        });
    }

    /**
     * 1 and 2 have their own texts; 0 and any other value fall back to the keep-previous-state
     * text.
     */
    public final String describePowerOffMode(int value) {
        if (value == 1) {
            return getString(R.string.text_disconnect_the_power);
        } else if (value == 2) {
            return getString(R.string.text_turn_on_the_power);
        } else {
            return getString(R.string.text_keep_status_before_power_off);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentKp03c0100SettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadPowerOffMemory();
        bindListeners();
    }
}
