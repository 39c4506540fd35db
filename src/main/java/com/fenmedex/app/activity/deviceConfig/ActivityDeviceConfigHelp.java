/*
 * Shows the device-configuration help screen, with a feedback button that can be hidden by a
 * resource flag. sendFeedback gathers the user's id, display name and avatar, fixed client fields,
 * the phone's build details and the app name into a query map. It appends these to the feedback
 * page address with UrlQueryUtils and opens the result inside FeedbackWebActivity with a localized
 * title.
 */
package com.fenmedex.app.activity.deviceConfig;

import activity.ToolbarActivity;

import com.fenmedex.app.databinding.ActivityDeviceConfigHelpBinding;
import helper.ActivityHelper;
import app.http2.UrlQueryUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.FeedbackWebActivity;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.user.UserInfoStore;

import java.util.HashMap;
import java.util.Map;

public class ActivityDeviceConfigHelp extends ToolbarActivity {
    @Override
    public void onToolbarInit() {
        ActivityHelper.applyTheme(this, null);
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    /**
     * 发送反馈信息
     */
    public final void sendFeedback() {
        Map<String, Object> queryParameters = new HashMap<>();

        // The values are put as Object, so appendQuery receives strings and, for d-wx-push, an
        // integer.
        queryParameters.put("openid", UserAuthStore.getInstance().getUserId());
        queryParameters.put("nickname", UserInfoStore.getInstance().getDisplayName());

        queryParameters.put("avatar", UserInfoStore.getInstance().getAvatar());

        queryParameters.put("clientInfo", "Acme");
        queryParameters.put("clientVersion", "4.6.6");

        // Build.BRAND, Build.MODEL and Build.DISPLAY are joined with single spaces into one "os"
        // value.
        queryParameters.put(
                "os", String.format("%s %s %s", Build.BRAND, Build.MODEL, Build.DISPLAY));
        queryParameters.put("osVersion", Build.VERSION.RELEASE);

        queryParameters.put("customInfo", getString(R.string.app_name));

        // 指定微信推送通知
        queryParameters.put("d-wx-push", 1);

        String url = "https://support.qq.com/product/YOUR_PRODUCT_ID";

        // 拼接参数信息
        url = UrlQueryUtils.appendQuery(url, queryParameters);
        //跳转的过程自己在一个系统之内跳转
        Intent intent = new Intent(this, FeedbackWebActivity.class);
        // The full URL travels as the intent's data, and the page title travels as the "title"
        // extra.
        intent.setData(Uri.parse(url));
        intent.putExtra("title", getString(R.string.title_problem_feedback));
        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityDeviceConfigHelpBinding binding =
                ActivityDeviceConfigHelpBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // The listener is attached in every case. When is_feedback_enabled is false the button is
        // hidden with GONE, so it cannot be tapped and takes no space.
        binding.feedback.setOnClickListener(v -> sendFeedback());
        if (!ActivityDeviceConfigHelp.this.getResources().getBoolean(R.bool.is_feedback_enabled)) {
            binding.feedback.setVisibility(View.GONE);
        }
    }

}
