/*
 * Shows a device settings screen with a power-off memory row and a button that clears the device's
 * statistics. loadArguments reads the device and an optional "recover" mode from the arguments.
 * When the mode is present, it is put into recoverState, whose observed values are turned into the
 * row label by recoverText. Tapping the row opens a bottom-sheet picker; OK writes the choice to
 * recoverState and sends only {"recover": n} to the device config API. Clearing statistics first
 * asks for confirmation, then calls the stats API while a HUD is shown.
 */
package app.device.settings;

import app.api.DeviceApi;
import app.api.DeviceStatsApi;

import activity.HudFragment;

import app.binding.PowerOffMemorySettingsBinding;
import app.binding.NumberPickerDialogBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

/**
 * 依据参数 recover 判断是否显示断电记忆功能（断电后是保持原状态、断开电源还是接通电源）
 */
public class PowerOffMemoryFragment extends HudFragment {

    public Device device;
    /**
     * Stays null unless the arguments carry "recover". showPowerOffDialog dereferences it, but the
     * row that opens the dialog is hidden in that case.
     */
    public StateHolder<Integer> recoverState = null;

    public PowerOffMemorySettingsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = PowerOffMemorySettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps use binding, which onCreateView has already set by the time this runs.
        loadArguments();
        bindClickListeners();
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        // With no arguments or no device, the row keeps its layout default and recoverState stays
        // null.
        if (arguments == null) {
            return;
        }

        device = arguments.getParcelable("device");
        if (device == null) {
            return;
        }

        // -1 marks a missing key. Valid modes are 0..2, the range the picker offers.
        int recover = arguments.getInt("recover", -1);
        // 只有参数中提供了 recover 才显示断电记忆区域
        binding.layoutPowerOffMemory.setVisibility(recover == -1 ? View.GONE : View.VISIBLE);
        if (recover != -1) {
            // The holder starts at 0 and is then set to the argument. For example, recover=2 makes
            // the label show text_turn_on_the_power.
            recoverState = StateHolder.of(0);
            recoverState.setValue(recover);
            recoverState.observe()
                .map(this::recoverText)
                .to(this.lifecycleUntilDestroy())
                .subscribe(s -> binding.textPowerOffMemory.setText(s));
        }
    }

    private void bindClickListeners() {
        binding.layoutPowerOffMemory.setOnClickListener(this::showPowerOffDialog);
        binding.buttonStatisticsClear.setOnClickListener(this::showClearConfirm);
    }

    /**
     * Not cancelable, so back or an outside touch does not close it; only OK leads to
     * clearStatistics.
     */
    public final void showClearConfirm(View v) {
        new AlertDialog.Builder(requireContext())
            .setTitle(R.string.common_title_notice)
            .setMessage(R.string.text_clear_statistics_data_message2)
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                clearStatistics();
            }).show();
    }

    private void clearStatistics() {
        // The HUD appears on subscribe, and doFinally removes it after success, error or disposal.
        // A failure shows the error's localized message.
        DeviceStatsApi.cleanStats(device.id)
            .doOnSubscribe(disposable -> showHud())
            .doFinally(this::dismissHud)
            .to(this.lifecycleUntilDestroy())
            .subscribe(
                it -> ToastUtils.showShort("数据清除成功"),
                err -> ToastUtils2.show(this, err.getLocalizedMessage())
            );
    }

    public final void showPowerOffDialog(View v) {
        NumberPickerDialogBinding b = NumberPickerDialogBinding.inflate(LayoutInflater.from(requireContext()));

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        bottomSheetDialog.setContentView(b.getRoot());
        bottomSheetDialog.show();

        // This value selects the picker's starting entry; for example, 1 starts on the
        // "disconnect" entry.
        int initData = recoverState.getValue();
        b.textTitle.setText(R.string.text_power_off_memory);
        b.textAction.setText(recoverText(initData));

        // The range 0..2 matches the three cases recoverText tells apart.
        b.numberPicker.setMinValue(0);
        b.numberPicker.setMaxValue(2);
        b.numberPicker.setValue(initData);

        // Blocking descendant focus keeps the picker's inner edit field from taking focus, so no
        // keyboard opens and entries show only as formatted text.
        b.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setup(b.numberPicker);
        // Each index is shown as its mode text instead of the digit.
        b.numberPicker.setFormatter(num -> recoverText(num));
        b.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            b.textAction.setText(recoverText(newVal));
        });

        b.buttonClose.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
        });
        // The local state is set before the request. saveSettings only shows a toast on error, so
        // recoverState keeps the new value either way.
        b.buttonOk.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();

            int newRecover = b.numberPicker.getValue();
            recoverState.setValue(newRecover);
            saveSettings(JsonUtils.newObjectNode().put("recover", newRecover));
        });
    }

    /**
     * 1 maps to disconnect, 2 to turn on, and any other value, including 0, to keep the state from
     * before power-off.
     */
    public final String recoverText(int recover) {
        return recover == 1 ? getString(R.string.text_disconnect_the_power)
            : recover == 2 ? getString(R.string.text_turn_on_the_power)
            : getString(R.string.text_keep_status_before_power_off);
    }

    private void saveSettings(ObjectNode newSettings) {
        // Sends only the keys in newSettings, along with the device id and password; a successful
        // result is ignored.
        DeviceApi.setDeviceConfig(device.id, device.password, newSettings)
            .to(this.lifecycleUntilDestroy())
            .subscribe(
                it -> { },
                err -> ToastUtils2.show(this, err.getLocalizedMessage())
            );
    }
}
