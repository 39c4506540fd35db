/*
 * Edits one flag, TF-card automatic recording. The caller passes it in as the boolean extra
 * "tfAutoRecord" and gets it back under the same key with RESULT_OK when Save is pressed; Cancel
 * goes through normal back handling and sets no result data.
 */
package com.fenmedex.app.device.c1Camera;

import activity.ToolbarActivity;

import app.binding.CameraC1SettingsBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class ActivityCameraC1Settings extends ToolbarActivity {

    public CameraC1SettingsBinding binding;

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    private void bindClickListeners() {
        binding.buttonSave.setOnClickListener(v -> saveAndFinish());
        binding.buttonCancel.setOnClickListener(v -> onBackPressed());
    }

    private void loadAutoRecordState() {
        Intent intent = getIntent();
        // Defaults to off when the caller leaves out the extra.
        boolean tfAutoRecord = intent.getBooleanExtra("tfAutoRecord", false);
        binding.switchTfCardAuto.setChecked(tfAutoRecord);
    }

    public final void saveAndFinish() {
        Intent intentResult = new Intent();
        intentResult.putExtra("tfAutoRecord", binding.switchTfCardAuto.isChecked());
        // The returned key matches the incoming one, so the caller reads and writes the same name.
        setResult(RESULT_OK, intentResult);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CameraC1SettingsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        loadAutoRecordState();
        // Clears the toolbar navigation icon, which leaves Save and Cancel as the on-screen ways
        // out.
        getToolbar().setNavigationIcon(null);
    }
}
