/*
 * Shows a privacy document in a WebView with a title bar, a back button and a progress bar.
 * Companion.start passes the address and title as the "uri" and "title" extras. onCreate reads the
 * shared QUIConfig privacy page for orientation, status bar and layout, then wires the two client
 * objects and loads the address. The clients and onDestroy reach the views through fields set in
 * onCreate, so they throw if they run before it.
 */
package com.qiniu.qlogin_core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import util.StatusBarUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyActivity extends AppCompatActivity {
   private WebView webView;
   private ProgressBar progressBar;
   /**
    * Both default to empty, and a missing extra also leaves them empty, so loadUrl may receive an
    * empty string.
    */
   private String url = "";
   private String title = "";
   /**
    * Shows and hides the progress bar at page start and finish. A URL override is logged and then
    * left to the default handling, which returns false so the WebView loads the link itself.
    */
   private final WebViewClient webViewClient = new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
         Log.i("privacyweb", "拦截url:" + url);
         return super.shouldOverrideUrlLoading(view, url);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
         ProgressBar bar = PrivacyActivity.this.progressBar;
         // The progress bar is assigned in onCreate, so this throws
         // UninitializedPropertyAccessException if a page event arrives before that.
         if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
         }

         // The bar is shown while a page loads.
         bar.setVisibility(View.VISIBLE);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
         ProgressBar bar = PrivacyActivity.this.progressBar;
         if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
         }

         // The bar is hidden once loading finishes.
         bar.setVisibility(View.GONE);
      }
   };
   private final WebChromeClient webChromeClient = new WebChromeClient() {
      @Override
      public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
         Intrinsics.checkNotNullParameter(webView, "webView");
         Intrinsics.checkNotNullParameter(url, "url");
         Intrinsics.checkNotNullParameter(message, "message");
         Intrinsics.checkNotNullParameter(result, "result");
         // Returning false leaves the alert to the WebView's default handling.
         return false;
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
         super.onReceivedTitle(view, title);
         Log.i("privacyweb", "网页标题:" + title);
      }

      @Override
      public void onProgressChanged(WebView view, int progress) {
         Intrinsics.checkNotNullParameter(view, "view");
         ProgressBar bar = PrivacyActivity.this.progressBar;
         if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
         }

         // Progress arrives as 0 to 100, matching the bar's default maximum.
         bar.setProgress(progress);
      }
   };
   public static final PrivacyActivity.Companion Companion = new PrivacyActivity.Companion(null);

   /**
    * Back first walks the WebView history. Only when there is no earlier page, or for any other
    * key, does the default handling run, which for back closes the activity.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      StringBuilder builder = new StringBuilder("是否有上一个页面:");
      if (this.webView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("webView");
      }

      Log.i("privacyweb", builder.append(this.webView.canGoBack()).toString());
      if (this.webView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("webView");
      }

      if (this.webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
         if (this.webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
         }

         this.webView.goBack();
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Orientation and status bar are set before super.onCreate. Example: with no QUIConfig set,
      // privacyPage is null, so the screen is portrait, the status bar is untouched and the
      // bundled layout is used.
      QUIConfig quiConfig = ConfigKt.getQUIConfig();
      PrivacyPage privacyPage = quiConfig != null ? quiConfig.privacyPage : null;
      // landscape only when the privacy page is explicitly configured as non-vertical
      boolean isHorizontal = privacyPage != null && !privacyPage.isVerticalActivity;
      if (!isHorizontal) {
         // A new orientation is requested only when it differs from the current one.
         if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
         }
      } else if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }

      if (privacyPage != null) {
         StatusBarConfig statusBarConfig = privacyPage.statusBarConfig;
         if (statusBarConfig != null) {
            StatusBarUtil.setStatusBarColor(this, statusBarConfig.statusBarColor);
            // Dark status bar icons are requested when the configured color is not marked as
            // light.
            StatusBarUtil.setDarkStatusBar(this, !statusBarConfig.isLightColor);
         }
      }

      super.onCreate(savedInstanceState);
      int customLayoutID = privacyPage != null ? privacyPage.customLayoutID : -1;
      // -1 selects the bundled layout. A custom layout must still provide the four qn_privacy_*
      // ids looked up below, or findViewById yields null and the calls that follow fail.
      setContentView(customLayoutID == -1 ? R.layout.qn_activity_privacy : customLayoutID);

      String uriExtra = getIntent().getStringExtra("uri");
      this.url = uriExtra == null ? "" : uriExtra;
      String titleExtra = getIntent().getStringExtra("title");
      this.title = titleExtra == null ? "" : titleExtra;

      findViewById(R.id.qn_privacy_back).setOnClickListener(v -> finish());
      ((TextView) findViewById(R.id.qn_privacy_title)).setText(this.title);
      this.webView = findViewById(R.id.qn_privacy_webview);
      this.progressBar = findViewById(R.id.qn_privacy_progress);

      this.webView.setWebChromeClient(this.webChromeClient);
      this.webView.setWebViewClient(this.webViewClient);
      WebSettings settings = this.webView.getSettings();
      // JavaScript and zoom are enabled before loading, so the first page already uses them.
      settings.setJavaScriptEnabled(true);
      settings.setSupportZoom(true);
      settings.setBuiltInZoomControls(true);
      this.webView.loadUrl(this.url);
   }

   @Override
   public void onDestroy() {
      // The WebView is destroyed after the activity's own teardown to release its resources.
      super.onDestroy();
      WebView view = this.webView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("webView");
      }

      view.destroy();
   }

   public static final class Companion {
      /**
       * Rejects null arguments, then launches the activity with the uri and title extras that
       * onCreate reads back.
       */
      public final void start(Context context, String uri, String title) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(uri, "uri");
         Intrinsics.checkNotNullParameter(title, "title");
         Intent intent = (new Intent(context, PrivacyActivity.class)).putExtra("uri", uri).putExtra("title", title);
         context.startActivity(intent);
      }

      private Companion() {
      }

      /**
       * The marker argument is ignored; this overload only delegates to the private constructor.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
