/*
 * Shows the feedback page named by a string resource in a WebView, under a toolbar with a
 * transparent status bar. Back presses step back through the WebView's history before they reach
 * the activity.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

public class ActivityAppFeedback extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_feedback);
        ButterKnife.bind(this);
        setupToolbar();

        // While history exists, both the down and up events of a back press are consumed, but
        // goBack runs only on down, so each press goes back one page; with no history, false lets
        // the activity handle back.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            webView.goBack();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getResources().getString(R.string.feedback_url));

    }

    @SuppressLint("ResourceType")
    public void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        // toolbar is a BaseActivity field; it is looked up after setContentView, so the layout
        // must contain R.id.tb.
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

}
