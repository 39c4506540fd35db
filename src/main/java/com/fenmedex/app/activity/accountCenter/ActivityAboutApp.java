/*
 * About page that shows a fixed version string and links to external pages. The disclaimer and
 * privacy policy buttons build URLs from string resources plus query parameters, and open them in
 * MainWebActivity with a title extra. Tapping the ICP text, through ClickThrottle with 5, opens
 * AdSettingFragment in SimpleContainerActivity with a light toolbar.
 */
package com.fenmedex.app.activity.accountCenter;

import activity.BaseArgumentActivity;

import app.binding.AboutAppBinding;

import util.ClickThrottle;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.MainWebActivity;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.fragment.AdSettingFragment;

public class ActivityAboutApp extends BaseArgumentActivity {

    public AboutAppBinding binding;

    private void bindClickListeners() {

        binding.version.setOnClickListener(v -> onVersionClick());

        binding.disclaimerButton.setOnClickListener(v -> openDisclaimer());

        binding.privacyPolicyButton.setOnClickListener(v -> openPrivacyPolicy());

        // createIntent gets a null argument bundle, so the fragment receives no arguments.
        // is_light_toolbar switches SimpleContainerActivity to its light theme and dark status bar
        // text.
        ClickThrottle.setThrottledClickListener(binding.textIcp, 5, v -> {
            Intent intent = SimpleContainerActivity.createIntent(this,
                    AdSettingFragment.class, null, "高级设置");
            intent.putExtra("is_light_toolbar", true);
            startActivity(intent);
        });

    }

    private void showVersion() {
        binding.version.setText(getVersionName());
    }


    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public final String getVersionName() {
        // The version is fixed text rather than read from the package, so this always yields
        // "V4.6.6".
        return String.format("V%s", "4.6.6");
    }

    public final void openDisclaimer() {
        // Uri.Builder keeps any query already in the resource URL and appends platform=android and
        // flavor set to the app name, encoding the values.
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
        // Same scheme as the disclaimer link, with the developer name and email added as extra
        // parameters.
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


    /**
     * Does nothing, and the click lambda ignores the returned false.
     */
    public final boolean onVersionClick() {

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AboutAppBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        showVersion();
    }


}
