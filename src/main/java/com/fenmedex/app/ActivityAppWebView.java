/*
 * Hosts a WebView that loads the http or https URL passed in the "url" extra, with a custom
 * toolbar, a progress bar and native dialogs for page alerts and confirms. In onCreate,
 * setupToolbar must run before setupWebView, because setupWebView uses the support action bar that
 * setupToolbar installs. The page itself is loaded later, in onPostCreate. The WebViewClient
 * drives the progress bar, the toolbar title and one reload retry per navigation, while the
 * WebChromeClient answers JavaScript dialogs and copies page titles. Both the toolbar navigation
 * icon and the back key step back through page history before leaving.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import ui.ToastUtils2;

public class ActivityAppWebView extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.progressBar)
    ContentLoadingProgressBar mProgressBar;

    @BindView(R.id.title)
    TextView toolbarTitle;

    @BindView(R.id.tb)
    Toolbar tb;

    @BindView(R.id.textBack)
    TextView textBack;

    private ActionBar actionBar;

    /**
     * Filled in setupWebView from the intent and read by both clients to choose the toolbar text.
     */
    private String title = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_web_view);
        ButterKnife.bind(this);

        // Order matters: setupToolbar installs tb as the support action bar, which setupWebView
        // then dereferences without a null check.
        disableLongClick();
        setupToolbar();
        setupWebView();
    }

    // 设置 WebView 禁止长按弹出 Copy Paste 菜单
    private void disableLongClick() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so WebView's default long-press handling
                // never runs.
                return true;
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);

        // A non-null value stops the page's own title being copied to the toolbar in
        // onReceivedTitle, and is shown there instead when the page finishes.
        title = getIntent().getStringExtra("title");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);   //使左上角图标是否显示
        tb.setNavigationIcon(R.drawable.back);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as the back key in onKeyDown: go back one page when history allows,
                // otherwise close the activity.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    public void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        setSupportActionBar(tb);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        this.actionBar = getSupportActionBar();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Loading waits until onPostCreate, after onCreate has attached both clients.
        // URLUtil.isNetworkUrl accepts only http and https URLs and is false for null, so a
        // missing extra or one with another scheme shows a toast and leaves the view blank.
        String url = getIntent().getStringExtra("url");
        if (URLUtil.isNetworkUrl(url)) {
            mWebView.loadUrl(url);
        } else {
            ToastUtils2.show(this, getString(R.string.address_illegal));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            // Back pops one page of WebView history and consumes the key. Only when no history is
            // left is the key passed to the superclass.
            case KeyEvent.KEYCODE_BACK: {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    handled = true;
                } else {
                    handled = super.onKeyDown(keyCode, event);
                }
                break;
            }
            default: {
                handled = super.onKeyDown(keyCode, event);
                break;
            }
        }

        return handled;
    }

    private final WebViewClient webViewClient = new WebViewClient() {

        // Caps the automatic reload at one attempt. shouldOverrideUrlLoading resets it, so each
        // new navigation gets its own retry. Example: a failing main page reloads once, and if
        // that reload also fails nothing more happens.
        private boolean reloadTried = false;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.hide();
            String intentTitle = ActivityAppWebView.this.title;
            toolbarTitle.setText(intentTitle != null ? intentTitle : view.getTitle());
        }

        // This overload is delivered only on API 23 and later. It hides the progress bar and
        // reloads the view once when the main page fails.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            mProgressBar.hide();
            // Failures of subresources such as images or scripts only hide the progress bar and
            // never trigger the reload.
            if (request.isForMainFrame() && !reloadTried) {
                reloadTried = true;
                view.reload();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same view instead of being handed to another app.
            // Returning true tells WebView the load is handled here.
            reloadTried = false;
            view.loadUrl(url);
            return true;
        }
    };


    private final WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
            // Returning true keeps the page's alert() blocked until result is completed. The
            // dialog is not cancelable, so the OK button is the only way to complete it.
            AlertDialog.Builder b = new AlertDialog.Builder(ActivityAppWebView.this);
            b.setMessage(message);
            b.setCancelable(false);
            b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int process) {
                    result.confirm();
                }
            });
            b.show();
            return true;
        }

        /**
         * Display two buttons for users to confirm.
         */

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, final JsResult result) {
            // Same blocking contract as onJsAlert: OK confirms and Cancel cancels, which the
            // script's confirm() receives as true or false.
            AlertDialog.Builder b = new AlertDialog.Builder(ActivityAppWebView.this);
            b.setMessage(message);
            b.setCancelable(false);
            b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int process) {
                    result.confirm();
                }
            });
            b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
            b.show();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Only when no intent title was given does each incoming page title replace the
            // toolbar text, so the title follows navigation.
            if (ActivityAppWebView.this.title == null) {
                toolbarTitle.setText(title);
            }

            Log.d("_________________", "onReceivedTitle");
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };
}
