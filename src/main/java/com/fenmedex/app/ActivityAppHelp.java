/*
 * Shows the help center page named by a string resource in a WebView, with a toolbar over a
 * transparent status bar. onCreate binds the views and sets up the toolbar before setupWebView
 * loads the page, and back presses step through the WebView's history first.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

public class ActivityAppHelp extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar mProgressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_help);
        ButterKnife.bind(this);
        setupToolbar();
        setupWebView();
    }

    private void setupWebView() {
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        // Here goBack runs on key up, while both events are still consumed when
                        // history exists; with no history, false lets the activity handle back as
                        // usual.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            webView.goBack();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // A plain WebViewClient keeps links loading in this WebView rather than opening another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getResources().getString(R.string.help_center_url));
    }

    @SuppressLint("ResourceType")
    public void setupToolbar() {
        // The status bar is made transparent before the toolbar is found and installed as the
        // action bar.
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

}
