/*
 * Displays the "code" extra in a QR image view for network setup and then leaves for the home
 * screen once the user confirms. When a code is shown, the confirm button starts disabled and
 * follows the checkbox, so the user must tick it before going on.
 */
package com.fenmedex.app.device.c1Camera;

import activity.ToolbarActivity;

import app.binding.ScanCodeConfigNetBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.fenmedex.app.activity.ActivityAppHome;

import util.ImageLoader;

public class ActivityScanCodeConfigNet extends ToolbarActivity {
    public ScanCodeConfigNetBinding binding;

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void bindClickListeners() {
        binding.buttonScanCodeComplete.setOnClickListener(this::goHome);
        // Each check change sets the button's enabled state directly, so unticking disables it
        // again.
        binding.checkBox.setOnCheckedChangeListener((button, isChecked) -> binding.buttonScanCodeComplete.setEnabled(isChecked));
    }

    public void showCode(String result) {
        // Hands the code text and the value 600 to ImageLoader, which fills imageQrCode.
        ImageLoader.loadImage(binding.imageQrCode, result, 600);
    }

    private void handleCodeExtra() {
        String code = getIntent().getStringExtra("code");
        // With no code, nothing is drawn and the confirm button keeps the enabled state set in its
        // layout.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        showCode(code);
        // This runs after bindClickListeners, so the checkbox listener is already in place to
        // enable the button again.
        binding.buttonScanCodeComplete.setEnabled(false);
    }

    public final void goHome(View view) {
        Intent intent = new Intent();
        intent.setClass(getActivity2(), ActivityAppHome.class);
        startActivity(intent);
        // Finishing removes this screen, so going back from home does not return to setup.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ScanCodeConfigNetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        handleCodeExtra();
    }
}
