/*
 * Stand-in for the Baidu OAuth web login host page (a sign-in service, not served by any registry
 * here; the code names it by this obfuscated name). A plain page with no views built: it holds the
 * page's web view, progress bar and content layout, and the accessors the app's tasks call.
 */
package com.baidu.oauth.sdkbqt.auth;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

public class i_2 extends Activity {
    private WebView webView;
    private ProgressBar progressBar;
    private ConstraintLayout contentLayout;

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /** Whether the page is gone, so that nothing more is loaded into it. */
    public static boolean R(i_2 host) {
        return host.isFinishing() || host.isDestroyed();
    }

    public static void s(i_2 host, String url) {
        host.loadUrl(url);
    }

    /** The URL of a page part: the host has no sign-in server of its own, so the part as it is. */
    public static String b(i_2 host, String part) {
        return part;
    }

    public static ProgressBar M(i_2 host) {
        return host.progressBar;
    }

    public static ConstraintLayout I(i_2 host) {
        return host.contentLayout;
    }
}
