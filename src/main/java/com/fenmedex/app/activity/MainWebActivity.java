/*
 * Shows one web page in a WebViewFragment and connects it to the app. The page URL comes from the
 * intent's data, and the "title" extra and later page titles set the toolbar title. Internal URLs
 * go through DeepLinkRouter. When the fragment attaches it gets this activity as callback, an
 * AppBridge JavaScript handler and an optional user agent from the "user_agent" extra. Full-screen
 * page content switches to landscape without the toolbar, and back walks the web history before
 * leaving.
 */
package com.fenmedex.app.activity;

import activity.ToolbarActivity;
import activity.WebViewFragment;

import deeplink.DeepLinkRouter;

import app.bridge.AppBridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenmedex.app.R;
import com.fenmedex.app.component.deepLink.InternalDeepLink;
import com.fenmedex.app.widget.MyWebView;

public class MainWebActivity extends ToolbarActivity implements WebViewFragment.WebViewCallback {

    /**
     * Set in onCreate, either as a new fragment or found by tag after recreation. onBackPressed
     * relies on it being non-null.
     */
    public WebViewFragment webFragment;

    /**
     * Shows a toast and returns null when "url" is missing or empty, so callers must handle a null
     * intent.
     */
    @InternalDeepLink
    public static Intent web(@NonNull Context context, @NonNull Bundle b) {
        String url = b.getString("url");
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, R.string.web_view_error_url, Toast.LENGTH_SHORT).show();
            return null;
        }

        Intent intent = new Intent();
        intent.setClass(context, MainWebActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra("title", b.getString("title"));
        return intent;
    }

    /**
     * Registered in attachBaseContext, so it also runs for a fragment restored during recreation
     * and keeps the bridge and callback attached.
     */
    private void onFragmentAttached(@NonNull FragmentManager m, @NonNull Fragment f) {
        if (f instanceof WebViewFragment) {
            WebViewFragment fragment = (WebViewFragment) f;
            fragment.setCallback(this);
            fragment.registerJsHandler(new AppBridge(this), null);
            fragment.setUserAgent(getIntent().getStringExtra("user_agent"));
        }
    }

    @Override
    public void onToolbarInit() {
        // 设置浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 设置状态栏透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void attachBaseContext(@NonNull Context newBase) {
        super.attachBaseContext(newBase);
        getSupportFragmentManager().addFragmentOnAttachListener(this::onFragmentAttached);
    }

    @Override
    public void onTitleChanged(@NonNull MyWebView webView, @NonNull CharSequence title) {
        setTitle(title);
    }

    @Override
    public void onCustomViewHidden(@NonNull MyWebView webView) {
        // Undoes onCustomViewShown in reverse order: leave fullscreen, force portrait, then show
        // the toolbar again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getToolbar().setVisibility(View.VISIBLE);
    }

    @Override
    public void onCustomViewShown(@NonNull MyWebView webView) {
        // The toolbar is hidden first so the custom view gets the whole screen in landscape.
        getToolbar().setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onPageFinished(@NonNull MyWebView webView, @NonNull String url) {

    }

    @Override
    public boolean onInternalUrl(@NonNull Uri uri) {
        // Returns true even when routing fails, so the web view never loads an internal URL itself
        // and the failure is only shown as a toast.
        if (!DeepLinkRouter.route(this, uri)) {
            Toast.makeText(this, "无法处理此请求", Toast.LENGTH_LONG).show();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history. The activity closes only when there is no
        // earlier page.
        if (webFragment.canGoBack()) {
            webFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_web);

        // On first creation the data URI is required, and its absence throws AssertionError.
        if (savedInstanceState == null) {
            Uri uri = getIntent().getData();
            if (uri == null) {
                throw new AssertionError();
            }
            setTitle(getIntent().getStringExtra("title"));
            webFragment = WebViewFragment.newInstance(uri.toString());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.web_view_fragment_container, webFragment, WebViewFragment.class.getName())
                    .commit();
        } else {
            // Uses the same class-name tag given to replace() above. A different tag would leave
            // webFragment null after recreation.
            webFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getName());
        }
    }
}
