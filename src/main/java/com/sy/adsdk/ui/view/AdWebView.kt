/*
 * Wraps a WebView for ad pages. Construction locks down the settings, installs a client that keeps
 * http and https pages in the view and sends other links to the system, and installs a chrome
 * client that logs console output and forwards page titles. Hosts set a TitleListener to follow
 * titles and call back() to step through history before closing.
 */
package com.sy.adsdk.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.sy.adsdk.core.Logger2

class AdWebView : WebView, KeepView {


    /**
     * Both shorter constructors chain into the three-argument one, so settings and clients are
     * installed however the view is created.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        configureSettings()
        webViewClient = AdWebViewClient()
        webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                if (Logger2.enabled) {
                    Logger2.instance.logInfo("webview consoleMessage=" + consoleMessage?.message())
                }
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Runs for every title the page reports; with no listener set, the title is
                // ignored.
                listener?.onTitleChanged(view, title);
            }
        }
    }


    fun configureSettings() {
        try {
            val settings = settings
            // Scripts run, but file URLs, content URLs and file pages reaching other origins are
            // refused.
            settings.javaScriptEnabled = true
            settings.savePassword = false
            settings.setAllowFileAccess(false);
            settings.setAllowContentAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            // The safe browsing setting exists only from API 27, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                settings.safeBrowsingEnabled = true
            }

            // This is a static switch, so it turns off content debugging for every WebView in the
            // process.
            WebView.setWebContentsDebuggingEnabled(false);
        } catch (throwable: Throwable) {
            Logger2.instance.logThrowable(throwable)
        }
    }

    /**
     * Returns true only when a history step was taken, letting the caller close the page
     * otherwise.
     */
    fun back(): Boolean {
        try {
            if (canGoBack()) {
                goBack();
                return true;
            }
        } catch (throwable: Throwable) {
            Logger2.instance.logThrowable(throwable)
        }
        return false;
    }

    var listener: TitleListener? = null

    interface TitleListener {
        fun onTitleChanged(view: WebView?, title: String?)
    }
}

/**
 * Web pages stay in the view; any other scheme (an app link of the ad) is handed to the system, and
 * a link no app takes is dropped.
 */
class AdWebViewClient : android.webkit.WebViewClient() {
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) return false
        try {
            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
            // The view's context need not be an Activity, so a new task is needed to start from
            // it.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            view?.context?.startActivity(intent)
        } catch (throwable: Throwable) {
            Logger2.instance.logThrowable(throwable)
        }
        return true
    }
}
