package com.fenmedex.app.activity;

import activity.ToolbarActivity;

import app.binding.InstructionBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.fenmedex.app.R;

public class InstructionActivity extends ToolbarActivity {

    /**
     * The result is set before finish so the caller's result callback receives RESULT_OK.
     */
    private void finishAccepted() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onToolbarInit() {
        // 透明状态栏
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InstructionBinding binding = InstructionBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Darkens whatever lies behind this window to half brightness; 0.5f is the dim amount in
        // the 0 to 1 range.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.5f);

        // 绑定事件
        binding.buttonCancel.setOnClickListener(v -> onRefuseClicked());
        binding.buttonAgree.setOnClickListener(v -> onAgreeClicked());
        binding.buttonDisclaimer.setOnClickListener(v -> openDisclaimer());
        binding.buttonPrivacyPolicy.setOnClickListener(v -> openPrivacyPolicy());
    }

    public final void openDisclaimer() {
        // Uri.Builder appends and encodes the values, e.g. the configured URL followed by
        // "?platform=android&flavor=" and the app name.
        Uri uri = Uri.parse(getString(R.string.disclaimer_url)).buildUpon()
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("flavor", getString(R.string.app_name))
                .build();

        Intent intent = new Intent(this, MainWebActivity.class);
        intent.setData(uri);
        intent.putExtra("title", getString(R.string.disclaimer));
        startActivity(intent);
    }

    public final void openPrivacyPolicy() {
        // Same parameters as the disclaimer link, plus the developer's name and email from
        // resources.
        Uri uri = Uri.parse(getString(R.string.privacy_policy_url)).buildUpon()
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("flavor", getString(R.string.app_name))
                .appendQueryParameter("developer", getString(R.string.developer_name))
                .appendQueryParameter("email", getString(R.string.developer_email))
                .build();

        Intent intent = new Intent(this, MainWebActivity.class);
        intent.setData(uri);
        intent.putExtra("title", getString(R.string.privacy_policy));
        startActivity(intent);
    }

    public final void onAgreeClicked() {
        // apply() saves to disk asynchronously, but the in-memory preferences already read true
        // for later checks in this process.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("agree_user_agreement", true).apply();

        finishAccepted();
    }

    /**
     * Refusing writes no preference, so any earlier value of "agree_user_agreement" stays as it
     * was.
     */
    public final void onRefuseClicked() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
