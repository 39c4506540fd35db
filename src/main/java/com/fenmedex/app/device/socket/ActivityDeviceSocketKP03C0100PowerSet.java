/*
 * Edits a socket's name, rated power and energy-display flag, then hands the values back to the
 * caller as an activity result without saving them itself. It loads the current values from the
 * device config, keeps the name within 64 bytes and the power field free of leading zeros as the
 * user types, and checks both fields on save. Cancel goes back without setting a result.
 */
package com.fenmedex.app.device.socket;

import app.rx.widget.TextViewObservables;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.SocketPowerSetBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import app.util.CommonUtils;

import ui.ToastUtils2;

public class ActivityDeviceSocketKP03C0100PowerSet extends ToolbarActivity {
    public SocketPowerSetBinding binding;

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public boolean isHomeUpEnabled() {
        return false;
    }

    private void bindListeners() {
        binding.buttonCancel.setOnClickListener(this::onBackClick);
        binding.buttonSave.setOnClickListener(this::onSaveClick);
        TextViewObservables.afterTextChangeEvents(binding.editName)
                .to(bindUntilDestroy())
                .subscribe(textChangeEvent -> {
                    Editable editable = textChangeEvent.editable();
                    if (editable != null) {
                        String newName = editable.toString().trim();
                        // The limit counts bytes in the platform's default charset rather than
                        // characters, so multi-byte text reaches it with fewer characters.
                        int byteCount = newName.getBytes().length;
                        if (byteCount > 64) {
                            // setText fires this listener again, but the truncated text is within
                            // 64 bytes so it stops there; the cursor is moved to the end because
                            // setText resets it.
                            String trim = CommonUtils.truncateUtf8(newName, 64);
                            binding.editName.setText(trim);
                            binding.editName.setSelection(trim.length());
                        }
                    }
                });
        TextViewObservables.afterTextChangeEvents(binding.editPower)
                .to(bindUntilDestroy())
                .subscribe(editableTextChangeEvent -> {
                    Editable editable = editableTextChangeEvent.editable();
                    if (editable != null) {
                        // An emptied field is refilled with "0", and a leading zero is dropped
                        // once more digits follow, so "05" becomes "5"; each edit made here fires
                        // this listener again until the text is stable.
                        if (editable.length() == 0) {
                            editable.append('0');
                        }
                        if (editable.length() > 1 && editable.charAt(0) == '0') {
                            editable.delete(0, 1);
                        }
                    }
                });
    }

    private void loadDeviceInfo() {
        Device device = getIntent().getParcelableExtra("device");
        // Without a device extra, nothing is loaded and the fields keep their layout defaults.
        if (device == null) return;
        DeviceApi.getWithDefaults(device.id)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(jsonNode -> {
                    boolean e_is_show = jsonNode.path("E_is_show").asBoolean(false);
                    binding.switchCompat.setChecked(e_is_show);
                    String dev_name = jsonNode.path("dev_name").asText("");
                    binding.editName.setText(dev_name);
                    int power = jsonNode.path("E_const").asInt(0);
                    binding.editPower.setText(String.valueOf(power));
                }, throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SocketPowerSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
        loadDeviceInfo();
        hideNavigationIcon();
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void onSaveClick(View view) {
        String name = binding.editName.getText().toString().trim();
        String str_power = binding.editPower.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            binding.editName.setError(getString(R.string.msg_error_cannot_be_empty));
            binding.editName.requestFocus();
            return;
        }
        int power;
        try {
            // Text that is not a number, or too large for an int, counts as 0 and is rejected by
            // the check below.
            power = Integer.parseInt(str_power);
        } catch (NumberFormatException e) {
            power = 0;
        }
        if (power < 1) {
            binding.editPower.setError(getString(R.string.text_must_be_greater_than_0));
            binding.editPower.requestFocus();
            return;
        }
        Intent intent = new Intent();
        // str_power has already been parsed once, so this second parse gives the same value that
        // passed the check.
        intent.putExtra("power", Integer.parseInt(str_power));
        intent.putExtra("dev_name", name);
        intent.putExtra("E_is_show", binding.switchCompat.isChecked());
        // The caller saves these extras; this screen only returns them.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }
}
