/*
 * Form for adding or editing one TV or set-top-box channel, made of a typed number plus a station
 * name picked from ActivityDeviceInfraredTVStationList. When the intent carries "num", the form is
 * in edit mode: number and name are prefilled and the name picker is disabled. Saving checks the
 * number and name, sends addDeviceChannel and finishes on success. Going back prompts to save when
 * the number differs from its starting value or a new station was picked.
 */
package com.fenmedex.app.device.infrared.tvAndStb;

import app.rx.widget.TextViewObservables;

import app.api.IrRemoteApi;

import activity.BaseDeviceActivity2;

import app.binding.InfraredChannelConfigBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import ui.ToastUtils2;

public class ActivityDeviceInfraredTVAndStbConfigChannel extends BaseDeviceActivity2 {

    public InfraredChannelConfigBinding binding;
    public String brand;
    public String model;
    public String irType;

    public Device device6;

    /**
     * Only set from the intent or from the station list result; the user never types it.
     */
    public String channelName;
    /**
     * Set when a station is picked, and when Back finds the number changed.
     */
    public boolean modified = false;
    /**
     * Snapshot of the number field after prefill: "" for a new channel, for example "12" in edit
     * mode.
     */
    public String originalNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfraredChannelConfigBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // 绑定事件
        bindClickListeners();
        // 读取intent数据
        readIntentExtras();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        binding.getRoot().setFitsSystemWindows(true);
    }

    private void bindClickListeners() {
        binding.okButton.setOnClickListener(v -> saveChannel());
        binding.choseNameLayout.setOnClickListener(v -> openStationList(v));
        // Drop a leading zero from the entered channel number
        TextViewObservables.editorActions(binding.numberEdit)
                .to(bindLifecycle())
                .subscribe(s -> {
                    String str = s.toString().trim();
                    // Removes one leading zero per editor action: "07" becomes "7", "007" becomes
                    // "07", and a lone "0" is kept.
                    if (str.startsWith("0") && str.length() > 1) {
                        String replace = str.substring(1);
                        binding.numberEdit.setText(replace);
                        // The cursor is moved to the end because setText resets it.
                        binding.numberEdit.setSelection(replace.length());
                    }
                });
    }

    private void readIntentExtras() {

        Intent intent = getIntent();
        device6 = intent.getParcelableExtra("device");
        brand = intent.getStringExtra("brand");
        model = intent.getStringExtra("model");
        irType = intent.getStringExtra("ir_type");
        channelName = intent.getStringExtra("name");
        // -1 means no number was passed, which marks a new channel rather than an edit.
        int num = intent.getIntExtra("num", -1);

        if (num != -1) {
            binding.numberEdit.setText(String.valueOf(num));
            binding.nameText.setText(channelName);
            // In edit mode the station name is fixed, so only the number can change.
            binding.choseNameLayout.setEnabled(false);
        }

        originalNumber = binding.numberEdit.getText().toString().trim();
    }

    @Override
    public void onBackPressed() {
        String number = binding.numberEdit.getText().toString().trim();
        // Compares trimmed text, so adding only spaces does not count as a change.
        if (!TextUtils.equals(originalNumber, number)) {
            modified = true;
        }

        if (modified) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.text_configuration_is_modified_save))
                    .setNegativeButton(getString(R.string.text_no), (dialog, which) -> finish())
                    .setPositiveButton(getString(R.string.text_yes), (dialog, which) -> saveChannel())
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    private void saveChannel() {
        String num = binding.numberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            binding.numberEdit.requestFocus();
            binding.numberEdit.setError(getString(R.string.msg_error_cannot_be_empty));
            return;
        }

        // Checks run in order: empty number, then missing station name, then number parsing.
        if (TextUtils.isEmpty(channelName)) {
            Toast.makeText(this, R.string.text_chose_tv_station_name, Toast.LENGTH_SHORT).show();
            return;
        }

        int numInt;
        try {
            numInt = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            // Non-numeric or out-of-int-range input such as "12a" or "99999999999" shows the parse
            // error on the field.
            binding.numberEdit.requestFocus();
            binding.numberEdit.setError(e.getLocalizedMessage());
            return;
        }

        // Edit mode also sends addDeviceChannel, using the existing channel name and the current
        // number.
        IrRemoteApi.addDeviceChannel(device6.id, irType, channelName, numInt)
                .to(bindUntilDestroy())
                .subscribe(v -> finish(),
                        error -> ToastUtils2.show(this, error.getLocalizedMessage()));
    }

    public final void openStationList(View v) {
        Intent intent = new Intent();
        intent.setClass(ActivityDeviceInfraredTVAndStbConfigChannel.this, ActivityDeviceInfraredTVStationList.class);
        intent.putExtra("device", device6);
        intent.putExtra("brand", brand);
        intent.putExtra("model", model);
        intent.putExtra("ir_type", irType);
        // Request code 1 is matched in onActivityResult to receive the picked station name.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or missing data leaves the current name unchanged.
        if ((resultCode == RESULT_OK) && (data != null)) {
            switch (requestCode) {
                case 1:
                    // 从其他界面返回
                    this.channelName = data.getStringExtra("name");
                    binding.nameText.setText(channelName);
                    // Marks the form changed, so Back prompts even when the number is unchanged.
                    modified = true;
                    break;
            }
        }
    }
}
