/*
 * Settings screen for a socket device with three entries: power-off memory mode, safety monitoring
 * limits and clearing statistics. loadArguments looks up the device's cached config JSON in
 * AppRegistry.devices by id, using an empty object if there is none. It seeds recoverState from
 * that config's "recover" key and binds the holder to the row label. The power-off picker and the
 * safety screen both start from the cached settings, and each sends only its changed keys through
 * saveSettings. On success, saveSettings replaces the cached settings with the value the call
 * emits. Safety limits travel to ActivityDeviceSocketKP03C0600SafetyMonitor as a five-int array
 * and return the same way through resultLauncher.
 */
package app.device.settings;

import app.api.DeviceApi;
import app.api.DeviceStatsApi;

import activity.HudFragment;

import app.storage.AppRegistry;

import app.binding.Kp03c0600SettingsBinding;
import app.binding.NumberPickerDialogBinding;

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
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.socket.ActivityDeviceSocketKP03C0600SafetyMonitor;

import java.util.Objects;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

/**
 * 插座保护功能设置：
 * - 断电记忆恢复方式
 * - 安全监测（欠压/过压/功率上限/温度上限/告警动作）
 */
public class SocketProtectFragment extends HudFragment {

    public Device device;
    /**
     * This is the cached device config, replaced as a whole by each successful save. Both dialogs
     * read their starting values from it.
     */
    public JsonNode settings;

    /**
     * Created in the constructor with 0, so unlike a holder set only from arguments, it is never
     * null when listeners run.
     */
    public final StateHolder<Integer> recoverState;

    public Kp03c0600SettingsBinding binding;

    /**
     * registerForActivityResult must be called before the fragment is started; registering in a
     * field initializer meets that.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        this::onSafetyResult);

    public SocketProtectFragment() {
        this.recoverState = StateHolder.of(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = Kp03c0600SettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
        bindClickListeners();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        device = args.getParcelable("device");
        if (device == null) {
            return;
        }

        // getOrDefault yields an empty ObjectNode when the id has no cached entry, so every
        // path(...).asInt(0) below gives 0. requireNonNull stops on a null stored for the id.
        settings = AppRegistry.devices.getOrDefault(device.id, JsonUtils.newObjectNode());
        Objects.requireNonNull(settings);
        // path returns a missing node for an absent key, and asInt(0) then falls back to 0. For
        // example, {} gives mode 0, which means keep the state.
        int recover = settings.path("recover").asInt(0);
        recoverState.setValue(recover);

        // Every value set on recoverState, here or after the picker, is mapped to text for the row
        // until lifecycleUntilDestroy ends the subscription.
        recoverState.observe()
            .map(this::recoverText)
            .to(this.lifecycleUntilDestroy())
            .subscribe(s -> binding.textPowerOffMemory.setText(s));
    }

    private void bindClickListeners() {
        binding.layoutPowerOffMemory.setOnClickListener(this::showPowerOffDialog);
        binding.layoutSafetyMonitoring.setOnClickListener(this::openSafetyMonitor);
        binding.buttonStatisticsClear.setOnClickListener(this::showClearConfirm);
    }

    /**
     * Not cancelable; only OK triggers the clear.
     */
    private void showClearConfirm(View v) {
        new AlertDialog.Builder(requireContext())
            .setTitle(R.string.common_title_notice)
            .setMessage(R.string.text_clear_statistics_data_message2)
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> clearStatistics())
            .show();
    }

    private void clearStatistics() {
        // doFinally removes the HUD whether the call succeeds, fails or is disposed.
        DeviceStatsApi.cleanStats(device.id)
            .doOnSubscribe(disposable -> showHud())
            .doFinally(this::dismissHud)
            .to(this.lifecycleUntilDestroy())
            .subscribe(
                it -> ToastUtils.showShort("数据清除成功"),
                err -> ToastUtils2.show(this, err.getLocalizedMessage())
            );
    }

    private void showPowerOffDialog(View v) {
        NumberPickerDialogBinding b = NumberPickerDialogBinding.inflate(LayoutInflater.from(requireContext()));

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        bottomSheetDialog.setContentView(b.getRoot());
        bottomSheetDialog.show();

        // The start value comes from settings, not recoverState. settings changes only when a save
        // succeeds.
        int initData = settings.path("recover").asInt(0);
        b.textTitle.setText(R.string.text_power_off_memory);
        b.textAction.setText(recoverText(initData));

        b.numberPicker.setMinValue(0);
        b.numberPicker.setMaxValue(2);
        b.numberPicker.setValue(initData);

        // Blocking descendant focus stops the picker's edit field from taking focus and opening
        // the keyboard.
        b.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setup(b.numberPicker);
        b.numberPicker.setFormatter(this::recoverText);
        b.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            b.textAction.setText(recoverText(newVal));
        });

        b.buttonClose.setOnClickListener(view -> bottomSheetDialog.dismiss());
        // The row label follows recoverState at once, while the request carries only {"recover":
        // n}.
        b.buttonOk.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            int newRecover = b.numberPicker.getValue();
            recoverState.setValue(newRecover);
            saveSettings(JsonUtils.newObjectNode().put("recover", newRecover));
        });
    }

    public final void openSafetyMonitor(View v) {
        // The array order is the contract with the safety screen: 0 min_V, 1 max_V, 2 max_P, 3
        // max_temp, 4 warn_act. onSafetyResult reads the result back with the same indices, and
        // missing keys are sent as 0.
        int[] params = new int[]{
            settings.path("min_V").asInt(0),
            settings.path("max_V").asInt(0),
            settings.path("max_P").asInt(0),
            settings.path("max_temp").asInt(0),
            settings.path("warn_act").asInt(0)
        };

        Intent intent = new Intent(requireActivity(), ActivityDeviceSocketKP03C0600SafetyMonitor.class);
        intent.putExtra("data", params);
        // Taken from is_kp03c0110 and false when that key is absent.
        intent.putExtra("isHideOverHeatProtect", settings.path("is_kp03c0110").asBoolean(false));
        resultLauncher.launch(intent);
    }

    public final void onSafetyResult(ActivityResult result) {
        // A cancel, an empty result or a missing "data" array sends nothing and leaves settings as
        // they were.
        if (result.getResultCode() != Activity.RESULT_OK) return;
        if (result.getData() == null) return;

        int[] data = result.getData().getIntArrayExtra("data");
        if (data == null) return;

        // Builds a partial config with only the five safety keys, so "recover" is not resent. The
        // returned array needs at least five entries.
        ObjectNode newVal = JsonUtils.newObjectNode();
        newVal.put("min_V", data[0]);
        newVal.put("max_V", data[1]);
        newVal.put("max_P", data[2]);
        newVal.put("max_temp", data[3]);
        newVal.put("warn_act", data[4]);
        saveSettings(newVal);
    }

    /**
     * 1 maps to disconnect, 2 to turn on, and any other value to keep the previous state.
     */
    private String recoverText(int recover) {
        return recover == 1 ? getString(R.string.text_disconnect_the_power)
            : recover == 2 ? getString(R.string.text_turn_on_the_power)
            : getString(R.string.text_keep_status_before_power_off);
    }

    private void saveSettings(ObjectNode newSettings) {
        // A successful response replaces the cached settings, so later dialogs start from it. An
        // error shows a toast and leaves both settings and recoverState unchanged.
        DeviceApi.setDeviceConfig(device.id, device.password, newSettings)
            .to(this.lifecycleUntilDestroy())
            .subscribe(
                it -> this.settings = it,
                err -> ToastUtils2.show(this, err.getLocalizedMessage())
            );
    }
}
