/*
 * Displays a web page in a WebView, with the address taken from the "URL" extra and the toolbar
 * title from the "Title" extra. onCreate binds the views, configures WebView settings and clients,
 * reads the title and then builds the toolbar. That order matters because setupToolbar reads the
 * title field that configureWebView fills. Loading waits until onPostCreate, which accepts only
 * network addresses and shows a toast for anything else. The back key walks the page history
 * before leaving the activity.
 */
package com.fenmedex.smart;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fenmedex.smart.component.BaseActivity;
import com.fenmedex.smart.utils.StatusBarUtils;
import com.fenmedex.smart.widget.ToastUtils;
import com.torvelia.code.fenmedex.R;

public class ActivityAppWebView extends BaseActivity {

    ActionBar actionBar;
    ProgressBar progressBar;
    private WebView webView;
    private Toolbar toolbar;

    /**
     * Stays null until configureWebView reads the extra; setupToolbar must run after that to see
     * it.
     */
    String title = null;
    /**
     * Both clients are built once, when the activity object is created, and receive this activity.
     */
    private WebViewClient webViewClient = new AppWebViewClient(this);
    private WebChromeClient webChromeClient = new AppWebChromeClient(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_web_view);
        bindViews();
        processExtraData();
        configureWebView();
        setupToolbar();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tb);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    private void processExtraData() {
    }

    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        //打开JS
        webSettings.setJavaScriptEnabled(true);
        // JavaScript and file access are both switched on here, while zoom is turned off below.
        webSettings.setAllowFileAccess(true);
        //设置不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        //读取页面标题
        Intent intent = getIntent();
        title=intent.getStringExtra("Title");
    }

    private void setupToolbar() {
        StatusBarUtils.setStatusBarColor(this, StatusBarUtils.resolveAttribute(this, R.attr.colorPrimaryDark));
        // Without a "Title" extra the toolbar shows the loading string instead.
        if (title != null) {
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle(R.string.common_msg_loading);
        }
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("URL");
        // isNetworkUrl is false for null, so a missing "URL" extra also ends in the toast and no
        // page load.
        if (URLUtil.isNetworkUrl(url)) {
            webView.loadUrl(url);
        } else {
            ToastUtils.showMessage(this, "地址非法");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //后退键时先在网页内返回上一页
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
