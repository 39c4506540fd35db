/*
 * Settings page of another socket model: power-off memory mode, safety monitoring limits and
 * statistics clearing. loadSettings, run from onViewCreated, takes device from the arguments and
 * the cached parameter node from AppContext.deviceParams. The click handlers read that node, so
 * they rely on it having run. Changes are sent with saveSettings, which on success swaps in the
 * node the server returns, so later dialogs start from the reply. Safety limits go to
 * ActivityDeviceSocketKP03C0600SafetyMonitor as an int array and come back through onSafetyResult.
 */
package com.fenmedex.app.device.socket;

import utils.JsonHelper;
import keyboard.KeyboardUtils;
import common.ObservableValue;

import ui.ToastUtils2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentKp03c0600SettingsBinding;
import com.fenmedex.app.databinding.ViewDialogSimpleNumberPickerBinding;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;

import java.util.Objects;

import api.StatisticsApi;
import api.DeviceApi2;

import data.AppContext;

public class KP03C0600SettingsFragment extends BaseFragment {

    /**
     * Drives the power-off caption. It is created in the constructor, so unlike settings it is
     * never null.
     */
    public final ObservableValue<Integer> recoverState;

    public final ActivityResultLauncher launcher;

    public FragmentKp03c0600SettingsBinding binding;

    public Device device;
    /**
     * The last known parameters: the cached node at first, then the reply of each successful save.
     */
    public JsonNode settings;

    public KP03C0600SettingsFragment() {
        super();
        // Registered in the constructor, before the fragment is created, as AndroidX requires.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSafetyResult);
        recoverState = ObservableValue.create(0);
    }

    private void bindListeners() {
        binding.layoutPowerOffMemory.setOnClickListener(this::onPowerOffMemoryClicked);
        binding.layoutSafetyMonitor.setOnClickListener(this::onSafetyClicked);
        binding.layoutClearStatistics.setOnClickListener(this::onClearStatisticsClicked);
    }

    private void clearStatistics() {
        StatisticsApi.clearData(device.id)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .to(autoDispose())
                .subscribe(n -> ToastUtils.showShort("数据清除成功"), e -> {
                    ToastUtils2.show(this, e.getLocalizedMessage());
                });
    }

    private void loadSettings() {
        Bundle args = getArguments();
        if (args == null) return;
        device = args.getParcelable("device");

        if (device == null) return;

        // With no cached entry an empty node is used, so every path lookup below falls back to its
        // default of 0 or false.
        settings = AppContext.deviceParams.getOrDefault(device.id, JsonHelper.createObjectNode());
        // Fails fast if the lookup still yields null, for example when the key is stored with a
        // null value.
        Objects.requireNonNull(settings);

        int mode = settings.path("recover").asInt(0);

        recoverState.setValue(mode);
        recoverState.observe()
                .map(i -> describePowerOffMode(i))
                .to(autoDispose())
                .subscribe(i -> binding.textPowerOffMemory.setText(i));
    }

    private void onClearStatisticsClicked(View view) {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.common_title_notice)
                .setMessage(R.string.text_clear_statistics_data_message2)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> clearStatistics())
                .show();
    }

    private void onPowerOffMemoryClicked(View view) {

        ViewDialogSimpleNumberPickerBinding b = ViewDialogSimpleNumberPickerBinding.inflate(LayoutInflater.from(requireContext()));
        ExpandedBottomSheetDialog d = new ExpandedBottomSheetDialog(requireContext());
        d.setContentView(b.getRoot());
        d.show();

        // Reads from settings, not from recoverState, so the picker starts on the value from the
        // last save reply or from the cache.
        int value = settings.path("recover").asInt(0);
        b.textTitle.setText(R.string.text_power_off_memory);
        b.textTips.setText(describePowerOffMode(value));

        // Same 0 to 2 range and captions as describePowerOffMode.
        b.numberPicker.setMinValue(0);
        b.numberPicker.setMaxValue(2);
        b.numberPicker.setValue(value);
        b.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        KeyboardUtils.setupNumberPicker(b.numberPicker);
        b.numberPicker.setFormatter(this::describePowerOffMode);
        b.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> b.textTips.setText(describePowerOffMode(newVal)));

        b.buttonClose.setOnClickListener(v -> d.dismiss());
        b.buttonOk.setOnClickListener(v -> {
            d.dismiss();
            int newValue = b.numberPicker.getValue();
            recoverState.setValue(newValue);
            // Sends only recover; on success, settings becomes the reply, which feeds the next
            // opening of this dialog.
            saveSettings(JsonHelper.createObjectNode().put("recover", newValue));
        });
    }

    public final void onSafetyClicked(View view) {
        // The order min_V, max_V, max_P, max_temp, warn_act is shared with the monitor screen and
        // with onSafetyResult, which reads indexes 0 to 4 the same way. Missing keys are sent as
        // 0.
        int[] data = new int[]{
                settings.path("min_V").asInt(0),
                settings.path("max_V").asInt(0),
                settings.path("max_P").asInt(0),
                settings.path("max_temp").asInt(0),
                settings.path("warn_act").asInt(0)};

        Intent intent = new Intent(requireActivity(), ActivityDeviceSocketKP03C0600SafetyMonitor.class);
        intent.putExtra("data", data);
        // The is_kp03c0110 flag is false when absent and is passed on as isHideOverHeatProtect.
        intent.putExtra("isHideOverHeatProtect", settings.path("is_kp03c0110").asBoolean(false));
        launcher.launch(intent);
    }

    /**
     * 1 and 2 have their own texts; 0 and any other value give the keep-previous-state text.
     */
    private String describePowerOffMode(int value) {
        if (value == 1) {
            return getString(R.string.text_disconnect_the_power);
        } else if (value == 2) {
            return getString(R.string.text_turn_on_the_power);
        } else {
            return getString(R.string.text_keep_status_before_power_off);
        }
    }

    private void saveSettings(ObjectNode node) {
        DeviceApi2.setParams(device.id, device.password, node).to(autoDispose())
                .subscribe(n -> {
                    // Replaces the whole node with the reply rather than merging, so the stored
                    // settings are whatever the server sends back.
                    settings = n;
                }, e -> {
                    ToastUtils2.show(this, e.getLocalizedMessage());
                });
    }

    public final void onSafetyResult(ActivityResult result) {
        // Acts only on RESULT_OK with a data array; a cancel or missing extras change nothing. The
        // array is read as at least five ints, in the order onSafetyClicked sent them.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                int[] data = intent.getIntArrayExtra("data");
                if (data != null) {
                    ObjectNode _settings = JsonHelper.createObjectNode();
                    _settings.put("min_V", data[0]);
                    _settings.put("max_V", data[1]);
                    _settings.put("max_P", data[2]);
                    _settings.put("max_temp", data[3]);
                    _settings.put("warn_act", data[4]);
                    saveSettings(_settings);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentKp03c0600SettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadSettings runs before the listeners are bound, so device and settings are set before
        // any click can arrive.
        loadSettings();
        bindListeners();
    }
}
