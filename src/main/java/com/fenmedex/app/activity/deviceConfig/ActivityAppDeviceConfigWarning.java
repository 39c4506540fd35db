/*
 * Shows three actions: a feedback web page, a configuration FAQ web page and a button back to the
 * home activity. The feedback page is opened with the user's id, display name, avatar and device
 * details added as URL query parameters. A boolean resource shows or hides the feedback and FAQ
 * entries together.
 */
package com.fenmedex.app.activity.deviceConfig;

import activity.BaseArgumentActivity;

import app.binding.DeviceConfigWarningBinding;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.activity.FeedbackWebActivity;
import com.fenmedex.app.activity.MainWebActivity;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.user.UserInfoStore;

import java.util.HashMap;
import java.util.Map;

import app.http2.UrlQueryUtils;

public class ActivityAppDeviceConfigWarning extends BaseArgumentActivity {

    public DeviceConfigWarningBinding binding;

    private void setupClickListeners() {
        // 问题反馈
        binding.feedback.setOnClickListener(v -> {
            // These values go into the feedback page address as query parameters, so the page can
            // identify the user and the device.
            Map<String, Object> queries = new HashMap<>();
            queries.put("openid", UserAuthStore.getInstance().getUserId());
            queries.put("nickname", UserInfoStore.getInstance().getDisplayName());
            queries.put("avatar", UserInfoStore.getInstance().getAvatar());
            queries.put("clientInfo", "SampleHome");
            queries.put("clientVersion", "4.6.6");
            // Brand, model and build display string, joined with single spaces.
            queries.put("os", String.format("%s %s %s", Build.BRAND, Build.MODEL, Build.DISPLAY));
            queries.put("osVersion", Build.VERSION.RELEASE);
            queries.put("customInfo", getString(R.string.app_name));
            queries.put("d-wx-push", 1);
            String targetUrl = UrlQueryUtils.appendQuery("https://support.qq.com/product/YOUR_PRODUCT_ID", queries);
            Intent intent = new Intent(ActivityAppDeviceConfigWarning.this, FeedbackWebActivity.class);
            intent.setData(Uri.parse(targetUrl));
            intent.putExtra("title", getString(R.string.title_problem_feedback));
            startActivity(intent);
        });

        // 配网FAQ
        binding.faqConfig.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity2(), MainWebActivity.class);
            intent.setData(Uri.parse("https://manual.example"));
            startActivity(intent);
        });

        binding.buttonHome.setOnClickListener(v -> startActivity(new Intent(getActivity2(), ActivityAppHome.class)));
    }

    private void updateFeedbackVisibility() {
        // Both web entries follow the same flag, so turning it off leaves only the home button.
        boolean enabled = getResources().getBoolean(R.bool.is_feedback_enabled);
        binding.feedback.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.faqConfig.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onToolbarInit() {
        Window window = getWindow();
        // Asks for dark status bar icons over a transparent status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DeviceConfigWarningBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setupClickListeners();
        updateFeedbackVisibility();
    }
}
