/*
 * A WebView built on the dsbridge DWebView with fixed settings: JavaScript, DOM storage and
 * database are on, zoom and form saving are off, and cookies are accepted. Its user agent appends
 * an app token to the system default. Each URL load is checked first, and an invalid URL shows a
 * toast instead of loading. destroy clears the page and detaches the view before releasing it.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.fenmedex.app.R;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import wendu.dsbridge.DWebView;

public class MyWebView extends DWebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    private void initWebView() {
        // Layout editors create the view in edit mode, and setup is skipped there.
        if (isInEditMode()) {
            return;
        }

        WebView.setWebContentsDebuggingEnabled(false);

        // 0 leaves the initial scale to the WebView default.
        setInitialScale(0);
        setVerticalScrollBarEnabled(false);
        setScrollContainer(false);
        setOverScrollMode(OVER_SCROLL_NEVER);

        WebSettings webSettings = this.getSettings();

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 启用支持Javascript
        webSettings.setJavaScriptEnabled(true);

        // 禁用内置缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        webSettings.setSaveFormData(false);

        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 视频播放是否需要用户手势, false 不需要 true 需要
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setGeolocationEnabled(true);

        webSettings.setUserAgentString(getDefaultAppUserAgent());

        // 响应手机视图，根据不同屏幕大小显示合适尺寸
        webSettings.setUseWideViewPort(true);

        // File-scheme cookie acceptance is a static setting that covers the whole app, not only
        // this view.
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().setAcceptCookie(true);
    }

    @Override
    public void destroy() {
        // Teardown order: stop loading, replace the page with an empty document, drop history and
        // child views, detach from the parent, and flush cookies to storage before super.destroy
        // releases the WebView.
        stopLoading();
        loadDataWithBaseURL(null, "", "text/html", StandardCharsets.UTF_8.name(), null);
        clearHistory();

        removeAllViews();

        ViewParent parent = getParent();

        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }

        CookieManager.getInstance().flush();

        super.destroy();
    }

    public String getDefaultAppUserAgent() {
        return WebSettings.getDefaultUserAgent(getContext()) + " DemoApp/4.6.6";
    }

    @Override
    public String getUrl() {
        // about:blank, which a blank load leaves, is reported as null so callers see no page.
        return "about:blank".equals(super.getUrl()) ? null : super.getUrl();
    }

    @Override
    public void loadUrl(String url) {
        // isValidUrl accepts only known URL schemes; any other string shows a toast and loads
        // nothing.
        if (!URLUtil.isValidUrl(url)) {
            Toast.makeText(getContext(), R.string.web_view_error_url, Toast.LENGTH_SHORT).show();
        } else {
            super.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url, Map additionalHttpHeaders) {
        if (!URLUtil.isValidUrl(url)) {
            Toast.makeText(getContext(), R.string.web_view_error_url, Toast.LENGTH_SHORT).show();
        } else {
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    /**
     * Makes the handler's @JavascriptInterface methods callable from the page under this name.
     */
    public void addJsHandler(Object handler, String name) {
        addJavascriptObject(handler, name);
    }

    public void setAppUserAgent(@Nullable String userAgent) {
        // A null or empty value restores the default app user agent.
        getSettings().setUserAgentString(TextUtils.isEmpty(userAgent) ? getDefaultAppUserAgent() : userAgent);
    }
}
