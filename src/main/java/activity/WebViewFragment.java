/*
 * Hosts a web page in a fragment. The start url travels in the arguments, and onViewCreated
 * attaches the clients and registered JavaScript bridges, then restores saved history or loads the
 * url. http and https links stay in the page, "internal" links go to the host's WebViewCallback
 * and other schemes open in another app. The chrome client drives the progress bar, full-screen
 * views and a file chooser with an optional camera shot. The web client sets loadError on a
 * main-frame failure, so the next title event draws a failure page instead of injecting the theme
 * colour.
 */
package activity;

import app.binding.WebViewFragmentBinding;
import bridge.BridgeBase;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.UriUtils;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.MyWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.log.Logger2;
import logging.LoggerFactory;

public class WebViewFragment extends Fragment {

    public static final Logger2 LOG = LoggerFactory.getLogger(WebViewFragment.class);

    /**
     * 请求Web容器的相关回调
     */
    public interface WebViewCallback {
        /**
         * url需要在进行相关跳转
         *
         * @param uri 跳转的uri地址
         * @return true url已被自定义处理
         */
        boolean onInternalUrl(Uri uri);

        /**
         * Called for each finished page, after cookies are flushed and the theme colour
         * re-injected.
         */
        void onPageFinished(MyWebView webView, String url);

        /**
         * Receives "" for a null title; it is not called for the "Loading" title or for the title
         * event that follows a failed main-frame load.
         */
        void onTitleChanged(MyWebView webView, CharSequence title);

        /**
         * Called after the full-screen view has been added and the web view hidden.
         */
        void onCustomViewShown(MyWebView webView);

        void onCustomViewHidden(MyWebView webView);
    }

    /**
     * Start page, read from the arguments in onCreate; it is loaded only when no saved state
     * restored a page.
     */
    public String url;
    public WebViewFragmentBinding binding;

    /**
     * Applied only in applyWebViewSettings, so it has to be set before the view is created.
     */
    public String userAgent;
    /**
     * File the camera app is asked to write a photo to; it is kept until a chooser result without
     * data claims it.
     */
    public Uri cameraImageUri;
    public WebViewCallback callback;
    /**
     * The WebView's pending file request; it is answered with null when a newer request replaces
     * it, or with the parsed result when the chooser returns.
     */
    public ValueCallback<Uri[]> fileCallback;
    /**
     * Bridges keyed by JavaScript object name, so a second handler under the same name replaces
     * the first; the map outlives the view and is re-attached on each view creation.
     */
    public final Map<String, BridgeBase> jsHandlers = new HashMap<>();
    public final ActivityResultLauncher<Intent> fileChooserLauncher;
    /**
     * 加载错误标志. 在onReceivedTitle中据此调用renderErrorPage进行页面重新渲染.
     */
    public boolean loadError = false;

    public WebViewFragment() {
        // Registered at construction because activity result launchers have to be registered
        // before the fragment is created.
        fileChooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFileChooserResult);
    }

    /**
     * The url goes into the arguments so it survives the fragment being recreated.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final WebChromeClient chromeClient = new WebChromeClient() {

        private View customView;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // 默认海报为空时返回一个占位图
            Bitmap bitmap = super.getDefaultVideoPoster();
            return null == bitmap ? Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888) : bitmap;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            binding.getRoot().removeView(customView);
            binding.webView.setVisibility(View.VISIBLE);
            customView = null;

            if (callback != null) {
                callback.onCustomViewHidden(binding.webView);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // set value and gradient
            ProgressBar progressBar = binding.viewLoading;
            progressBar.setProgress(newProgress, true);

            // Below 99, any running fade is stopped and the bar is shown fully. Its listener is
            // cleared first, so cancelling does not fire the reset-to-0 of an earlier fade. For
            // example, a new page reporting 40 while the last one fades keeps the bar visible at
            // 40.
            if (newProgress < 99) {
                progressBar.animate().setListener(null).cancel();
                progressBar.setAlpha(1.0f);
            } else {
                // At 99 or above, the bar fades out over 300 ms and is reset to 0 once hidden.
                progressBar.animate()
                        .alpha(0.0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                progressBar.setProgress(0);
                            }
                        });
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LOG.info("chromium:onReceivedTitle");
            // loadError was set by a main-frame error in onReceivedError; the flag is cleared so
            // only one title event draws the failure page.
            if (loadError) { //渲染失败
                renderErrorPage(view);
                loadError = false;
                return;
            }

            //渲染成功
            injectThemeCss(view);
            if (!"Loading".equals(title)) {
                setPageTitle(title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Added at index 0, below the root's other children, and sized to fill the root while
            // the web view is hidden.
            binding.getRoot().addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            binding.webView.setVisibility(View.GONE);
            customView = view;

            if (WebViewFragment.this.callback != null) {
                WebViewFragment.this.callback.onCustomViewShown(binding.webView);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A request still pending is answered with null first, so the page's earlier picker is
            // closed before the new one replaces it.
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
            }
            fileCallback = filePathCallback;
            return launchFileChooser(fileChooserParams.createIntent(), fileChooserParams.isCaptureEnabled());
        }

        private boolean launchFileChooser(Intent content, boolean captureEnabled) {
            // 允许从系统文件管理器或者拍照中选择
            Context context = getContext();
            if (null == context) {
                return false;
            }

            // 系统文件管理器
            String contentType = content.getType();

            // 拍照
            ArrayList<Parcelable> extra = new ArrayList<>();
            // The camera is offered only when the page allows capture and asks for an image type.
            // The photo file in the cache directory is reused across requests, and any failure
            // here leaves just the file picker.
            if (captureEnabled && contentType != null && contentType.startsWith("image/")) {
                try {
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File resultFile = new File(requireContext().getCacheDir(), "webview_photo.jpg");
                    resultFile.createNewFile();
                    cameraImageUri = UriUtils.file2Uri(resultFile);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    extra.add(captureIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // show chooser
            Intent chooser = Intent.createChooser(content, null);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extra.toArray(new Intent[0]));
            fileChooserLauncher.launch(chooser);
            return true;
        }
    };

    public final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Writes cookies to persistent storage so they outlast the process.
            CookieManager.getInstance().flush();
            injectThemeCss(view);
            // notify
            if (callback != null) {
                callback.onPageFinished(binding.webView, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new load hides the error panel and tells every bridge the new url.
            binding.viewError.setVisibility(View.GONE);
            notifyUrlChanged(url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Sub-resource failures such as images are ignored; only a failure of the main
            // document marks the page as failed.
            if (!request.isForMainFrame()) {
                return;
            }

            LOG.error(error.getDescription().toString());
            loadError = true;
            binding.viewError.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads route through handleUrl; true means the WebView does not load the url
            // itself.
            return handleUrl(Uri.parse(url));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(request.getUrl());
        }
    };

    private void setPageTitle(CharSequence pageTitle) {
        CharSequence title = (pageTitle == null) ? "" : pageTitle;

        if (callback != null) {
            callback.onTitleChanged(binding.webView, title);
        }
    }

    public final void injectThemeCss(WebView webView) {
        LOG.info("chromium:开始注入css");
        int primaryColor = getResources().getColor(R.color.theme_color_primary);
        String fmtJavaScript = "document.documentElement&&document.documentElement.style.setProperty('--theme-primary-color', 'rgba(%d,%d,%d,%f)');";
        // Locale.US keeps a dot as the decimal separator in the alpha value; e.g. an opaque colour
        // 0xFF2196F3 yields rgba(33,150,243,1.000000). The documentElement guard keeps the script
        // from failing when no document element exists.
        String javaScript = String.format(Locale.US, fmtJavaScript, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor),
                Color.alpha(primaryColor) / 255f);
        webView.evaluateJavascript(javaScript, value -> LOG.info("chromium:已注入css"));
    }

    public final void onRetryClick(View view) {
        binding.webView.reload();
    }

    public final void onFileChooserResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent intent = result.getData();

        if (fileCallback != null) {
            // The callback is used once and cleared; a result that arrives with no pending request
            // is dropped.
            fileCallback.onReceiveValue(parseFileChooserResult(resultCode, intent));
            fileCallback = null;
        }
    }

    public void registerJsHandler(BridgeBase handler, String objectName) {
        jsHandlers.put(objectName, handler);

        // With a view already present, the bridge is attached at once and told the current url;
        // otherwise applyWebViewSettings attaches it when the view is created.
        if (binding != null) {
            binding.webView.addJsHandler(handler, objectName);
            handler.onUrlChanged(binding.webView.getUrl());
        }
    }

    public final void notifyUrlChanged(String url) {
        for (Map.Entry<String, BridgeBase> i : jsHandlers.entrySet()) {
            i.getValue().onUrlChanged(url);
        }
    }

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Subclasses return true to keep JavaScript timers running while paused; pauseTimers acts on
     * every WebView in the process, not only this one.
     */
    public boolean keepTimersRunning() {
        return false;
    }

    public final boolean openExternal(Uri uri) {
        // 启动Activity
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Returns true even when no app can open the uri, so the WebView never tries to load it;
        // the user gets a toast instead.
        if (intent.resolveActivity(requireContext().getPackageManager()) == null) {
            Toast.makeText(requireContext(), "无法处理此请求", Toast.LENGTH_LONG).show();
        } else {
            startActivity(intent);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != getArguments()) {
            url = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WebViewFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Plain clients are swapped in before destroy, so callbacks raised during teardown do not
        // reach this fragment's clients, which read binding.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(null);
        binding.webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (!keepTimersRunning()) {
            binding.webView.pauseTimers();
        }
        binding.webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();

        if (!keepTimersRunning()) {
            binding.webView.resumeTimers();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The WebView exists only while the view does, so state is saved only then.
        if (getView() != null) {
            binding.webView.saveState(bundle);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initialization
        applyWebViewSettings();

        // restore bundle state
        if (savedInstanceState != null) {
            // Restoring brings back the history and the current page, so getUrl is no longer null
            // and the start url is not loaded again below.
            binding.webView.restoreState(savedInstanceState);
        }

        // load home page or restore session from bundle
        if (binding.webView.getUrl() == null) {
            binding.webView.loadUrl(url);
        }

        // error panel
        binding.viewError.setOnClickListener(this::onRetryClick);
    }

    /**
     * 是否可以进行页面回退.
     *
     * @return true 如果可以进行回退
     */
    public boolean canGoBack() {
        return binding.webView.canGoBack();
    }

    public final Uri[] parseFileChooserResult(int resultCode, @Nullable Intent data) {
        // A cancelled chooser yields null, which tells the page no file was chosen.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        // The camera app writes to EXTRA_OUTPUT and may return no data, so a missing result uri
        // means the photo. For example, OK with null data and a pending camera uri yields that
        // single uri.
        if ((data == null || data.getData() == null) && cameraImageUri != null) {
            Uri[] results = new Uri[]{cameraImageUri};
            cameraImageUri = null;
            return results;
        }
        return WebChromeClient.FileChooserParams.parseResult(resultCode, data);
    }

    public MyWebView getWebView() {
        return binding.webView;
    }

    /**
     * 进行页面的回退操作 仅当{@link #canGoBack()}返回true时调用
     */
    public void goBack() {
        binding.webView.goBack();
    }

    public final void renderErrorPage(WebView view) {
        // The title is set to the load-failed string and the body emptied, replacing whatever the
        // WebView drew for the failure.
        view.evaluateJavascript(String.format("document.title = '%s';", getString(R.string.web_view_title_load_failed)), null);
        view.evaluateJavascript(String.format("document&&document.body&&(document.body.innerHTML='')"), null);
    }

    public boolean handleUrl(Uri uri) {
        String scheme = uri.getScheme();

        // not internal or external url
        if (scheme == null) {
            return false;
        }

        switch (scheme) {
            // standard url
            case "http":
            case "https":
                return false;

            // internal or external url
            case "internal":
                // Without a callback, an "internal" link falls through to default and is opened
                // externally like any other scheme.
                if (callback != null) {
                    return callback.onInternalUrl(uri);
                }
            default:
                // Any other scheme, for example mailto:, is handed to another app and never loaded
                // here.
                return openExternal(uri);
        }
    }

    public final void applyWebViewSettings() {
        // Clients and bridges are attached before any load, so the first page already gets them.
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setWebChromeClient(chromeClient);

        // javascript bridge
        for (Map.Entry<String, BridgeBase> i : jsHandlers.entrySet()) {
            binding.webView.addJsHandler(i.getValue(), i.getKey());
        }

        // user-agent
        if (userAgent != null) {
            binding.webView.setAppUserAgent(userAgent);
        }
    }
}
