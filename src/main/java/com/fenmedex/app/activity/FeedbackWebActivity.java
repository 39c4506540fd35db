/*
 * Opens a hosted feedback page inside the app's web screen. The user's identity and device details
 * are passed as URL query parameters, and a close button finishes the activity.
 */
package com.fenmedex.app.activity;

import app.binding.FeedbackWebBinding;
import app.http2.UrlQueryUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.R;
import com.fenmedex.app.component.deepLink.InternalDeepLink;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.user.UserInfoStore;

import java.util.HashMap;
import java.util.Map;

public class FeedbackWebActivity extends MainWebActivity {

    /**
     * Only "title" is taken from data. The query carries the signed-in user id, display name and
     * avatar, fixed client name and version, device and OS details, the app name and a "d-wx-push"
     * value of 1.
     */
    @InternalDeepLink
    @NonNull
    public static Intent web(@NonNull Context context, @NonNull Bundle data) {
        Map<String, Object> query = new HashMap<>();
        query.put("openid", UserAuthStore.getInstance().getUserId());
        query.put("nickname", UserInfoStore.getInstance().getDisplayName());
        query.put("avatar", UserInfoStore.getInstance().getAvatar());
        query.put("clientInfo", "ExampleClient");
        query.put("clientVersion", "4.6.6");
        // Brand, model and build display id joined by single spaces into one "os" value.
        query.put("os", String.format("%s %s %s", Build.BRAND, Build.MODEL, Build.DISPLAY));
        query.put("osVersion", Build.VERSION.RELEASE);
        query.put("customInfo", context.getString(R.string.app_name));
        query.put("d-wx-push", 1);

        String url = UrlQueryUtils.appendQuery("https://support.qq.com/product/YOUR_PRODUCT_ID", query);

        Intent intent = new Intent();
        intent.setClass(context, FeedbackWebActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra("title", data.getString("title"));

        return intent;
    }

    /**
     * super.onCreate is MainWebActivity's, which loads the intent's data URI and throws
     * AssertionError if there is none. This screen therefore expects an intent built by web().
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FeedbackWebBinding binding = FeedbackWebBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // 绑定事件
        binding.buttonClose.setOnClickListener(this::onCloseClicked);
    }

    public final void onCloseClicked(@NonNull View v) {
        finish();
    }
}
