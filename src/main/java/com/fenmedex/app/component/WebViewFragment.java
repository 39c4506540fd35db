/*
 * Hosts a WebView that loads the URL from its arguments. Non-web links go to the callback or to
 * another app, and titles, page loads and fullscreen views are reported to an optional
 * WebViewCallback. The view client raises mainFrameError on a main-frame failure; the chrome
 * client's onReceivedTitle consumes it to show a failure title and blank the page, or else injects
 * the theme colour. JS bridges added before the view exists are kept in jsBridges and attached in
 * setupWebView, while later ones are attached at once. Uploads go through a chooser launched by
 * fileLauncher, optionally with a camera option, and the picked URIs reach the pending
 * filePathCallback.
 */
package com.fenmedex.app.component;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.UriUtils;
import com.fenmedex.app.R;
import com.fenmedex.app.databinding.FragmentWebViewBinding;
import com.fenmedex.app.widget.MyWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import bridge.JsBridge;

public class WebViewFragment extends Fragment {
    public static final Logger logger = LoggerFactory.getLogger(WebViewFragment.class);

    public FragmentWebViewBinding binding;
    public WebViewCallback callback;

    /**
     * Keyed by JavaScript name; adding a bridge under an existing name replaces the map entry.
     */
    public final Map<String, JsBridge> jsBridges = new HashMap<>();

    /**
     * Raised only by main-frame errors and cleared once onReceivedTitle has shown the failure
     * title.
     */
    public boolean mainFrameError = false;

    /**
     * Registered in a field initializer, so it exists before the fragment starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> fileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onFileChooserResult);
    /**
     * The WebView's pending upload request. It is answered once and then cleared, either with
     * results or with null to cancel it.
     */
    public ValueCallback<Uri[]> filePathCallback;

    public String userAgent;
    public String url;
    /**
     * Target file of a camera capture, used when the chooser returns no data URI.
     */
    public Uri cameraUri;

    public static WebViewFragment newInstance(String url)
    {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    private void setTitle(CharSequence title)
    {
        // A null title is passed on as an empty string.
        if (title == null)
        {
            title = "";
        }
        if (callback != null)
        {
            callback.setTitle(binding.webView, title);
        }
    }

    public final void showLoadFailedTitle(WebView view)
    {
        // Runs inside the page: it sets the document title to the localized failure text and
        // empties the body.
        view.evaluateJavascript(String.format("document.title = '%s';", getString(R.string.web_view_title_load_failed)), null);
        view.evaluateJavascript("document&&document.body&&(document.body.innerHTML='')", null);
    }

    /**
     * Returning false lets the WebView load the URI itself, which happens for http, https and a
     * missing scheme. "internal" is decided by the callback when there is one. Any other scheme,
     * or "internal" with no callback, goes to openExternal, which always returns true.
     */
    public boolean shouldOverrideUri(Uri uri)
    {
        String scheme = uri.getScheme();
        if (scheme == null)
        {
            return false;
        }
        switch (scheme)
        {
            case "http":
            case "https":
                return false;
            case "internal":
                if (callback != null)
                {
                    return callback.handleInternalUri(uri);
                }
                break;
        }
        return openExternal(uri);
    }

    public final WebChromeClient chromeClient = new WebChromeClient() {
        // The fullscreen view currently shown, removed again in onHideCustomView.
        public View customView;

        @Override
        public Bitmap getDefaultVideoPoster()
        {
            Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
            if (defaultVideoPoster == null)
            {
                // When the platform supplies no poster, a blank 20×20 bitmap is returned instead.
                defaultVideoPoster = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            }
            return defaultVideoPoster;
        }

        @Override
        public void onHideCustomView()
        {
            super.onHideCustomView();
            binding.getRoot().removeView(customView);
            binding.webView.setVisibility(View.VISIBLE);
            customView = null;

            if (callback != null)
            {
                callback.onCustomViewHidden(binding.webView);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
            binding.progressBar.setProgress(newProgress, true);

            // Below 99 the bar stays opaque. The listener is removed before cancelling, because
            // cancel also fires onAnimationEnd, which would zero the progress just set.
            if (newProgress < 99)
            {
                binding.progressBar.animate().setListener(null).cancel();
                binding.progressBar.setAlpha(1f);
            }
            else
            {
                // hide progress bar
                binding.progressBar.animate()
                        .alpha(0f)
                        .setDuration(300L)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation)
                            {
                                binding.progressBar.setProgress(0);
                            }
                        });
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            logger.info("chromium:onReceivedTitle");
            // The first title after a failed main-frame load shows the failure title, and clearing
            // the flag lets later titles through normally.
            if (mainFrameError)
            {
                showLoadFailedTitle(view);
                mainFrameError = false;
            } else
            {
                injectThemeCss(view); // 给网页注入颜色
                // Titles reading exactly "Loading" are not passed on.
                if (!"Loading".equals(title))
                {
                    setTitle(title);
                }
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback)
        {
            super.onShowCustomView(view, callback);
            binding.getRoot().addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The WebView is hidden while the fullscreen view covers the root, and
            // onHideCustomView shows it again.
            binding.webView.setVisibility(View.GONE);
            customView = view;

            if (WebViewFragment.this.callback != null)
            {
                WebViewFragment.this.callback.onCustomViewShown(binding.webView);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
        {
            // A still-pending earlier request is cancelled with null, so it does not wait forever
            // once it is replaced.
            if (WebViewFragment.this.filePathCallback != null)
            {
                WebViewFragment.this.filePathCallback.onReceiveValue(null);
            }
            WebViewFragment.this.filePathCallback = filePathCallback;

            return launchFileChooser(fileChooserParams.createIntent(), fileChooserParams.isCaptureEnabled());
        }

        // Wraps the page's intent in a system chooser. A camera capture is added as an extra
        // choice only when capture is allowed and the MIME type starts with "image/". Each capture
        // reuses one fixed cache file, and if preparing it fails the camera option is simply left
        // out.
        public final boolean launchFileChooser(Intent baseIntent, boolean allowCamera) {
            Context ctx = getContext();
            if (ctx == null)
                return false;

            String mimeType = baseIntent.getType();
            List<Intent> extraIntents = new ArrayList<>();

            // 只有允许且 mimeType 是图片时才启动相机
            if (allowCamera && (mimeType != null && mimeType.startsWith("image/"))) {
                try {
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photoFile = new File(requireContext().getCacheDir(), "webview_photo.jpg");
                    photoFile.createNewFile();
                    cameraUri = UriUtils.file2Uri(photoFile);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    extraIntents.add(captureIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Intent chooser = Intent.createChooser(baseIntent, null);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toArray(new Intent[0]));

            // The result arrives in onFileChooserResult.
            fileLauncher.launch(chooser);
            return true;
        }
    };

    /**
     * A result that is not OK yields null, which cancels the upload. An OK result with no data URI
     * but a prepared camera file yields that file's URI, and cameraUri is cleared so it is not
     * offered again. Everything else is parsed by the platform helper.
     */
    public final Uri[] parseFileResult(int resultCode, @Nullable Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }

        if (data == null || data.getData() == null) {
            if (cameraUri != null) {
                Uri[] realUris = {cameraUri};
                cameraUri = null;
                return realUris;
            }
        }
        return WebChromeClient.FileChooserParams.parseResult(resultCode, data);
    }

    public final void onFileChooserResult(@NonNull ActivityResult result)
    {
        int resultCode = result.getResultCode();
        Intent data = result.getData();

        // Only a pending request is answered, and clearing it afterwards keeps each request
        // answered once.
        if (filePathCallback != null)
        {
            Uri[] parsedUris = parseFileResult(resultCode, data);
            filePathCallback.onReceiveValue(parsedUris);
            filePathCallback = null;
        }
    }

    /**
     * Sets the CSS variable --theme-primary-color on the root element, with alpha scaled from
     * 0–255 to 0–1 and Locale.US so the decimal separator is a point. For example, colour
     * 0xFF2196F3 becomes rgba(33,150,243,1.000000). The documentElement guard makes the script do
     * nothing when there is no root element.
     */
    public final void injectThemeCss(WebView webView)
    {
        logger.info("chromium:开始注入css");

        // 赋值给网页 css var color
        int color = getResources().getColor(R.color.theme_color_primary);
        webView.evaluateJavascript(String.format(Locale.US,
                "document.documentElement&&document.documentElement.style.setProperty('--theme-primary-color', 'rgba(%d,%d,%d,%f)');",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255f
        ), s -> logger.info("chromium:已注入css"));
    }

    public final void notifyUrlChanged(String url)
    {
        for (Map.Entry<String, JsBridge> entry : jsBridges.entrySet())
        {
            entry.getValue().onUrlChanged(url);
        }
    }

    /**
     * Before the view exists, the bridge is only stored for setupWebView. Once the view exists, it
     * is attached now and told the current URL.
     */
    public void addJsBridge(JsBridge jsBridge, String name)
    {
        jsBridges.put(name, jsBridge);
        if (binding != null)
        {
            binding.webView.addJavascriptBridge(jsBridge, name);
            jsBridge.onUrlChanged(binding.webView.getUrl());
        }
    }

    public final WebViewClient viewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            return shouldOverrideUri(request.getUrl());
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            return WebViewFragment.this.shouldOverrideUri(Uri.parse(url));
        }

        @Override
        public void onReceivedError(WebView v, WebResourceRequest req, WebResourceError err)
        {
            // 只处理主框架的错误
            if (!req.isForMainFrame())
            {
                return;
            }
            logger.error(err.getDescription().toString());
            mainFrameError = true;
            // Tapping the error view reloads the page, and onPageStarted hides it again.
            binding.errorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            binding.errorView.setVisibility(View.GONE);

            // Every bridge learns the new URL at the start of each page load.
            notifyUrlChanged(url);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // Writes cookies to persistent storage after each finished page.
            CookieManager.getInstance().flush();
            injectThemeCss(view);

            if (callback != null)
            {
                callback.onPageLoaded(binding.webView, url);
            }
        }
    };

    /**
     * Needs binding, so it runs from onViewCreated. It runs before any restore or load, so the
     * clients and bridges are in place for the first page.
     */
    public final void setupWebView()
    {
        binding.webView.setWebViewClient(viewClient);
        binding.webView.setWebChromeClient(chromeClient);

        for (var entry : jsBridges.entrySet())
        {
            binding.webView.addJavascriptBridge(entry.getValue(), entry.getKey());
        }

        if (userAgent != null)
        {
            binding.webView.setAppUserAgent(userAgent);
        }
    }

    public final boolean openExternal(Uri uri)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With no app to handle the URI, a toast is shown, and returning true still stops the
        // WebView from loading it.
        if (intent.resolveActivity(requireContext().getPackageManager()) == null)
        {
            Toast.makeText(requireContext(), "无法处理此请求", Toast.LENGTH_LONG).show();
            return true;
        }
        startActivity(intent);
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            url = getArguments().getString("url");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentWebViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        // The clients are replaced before destroy so that no further callbacks reach this
        // fragment's views.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(null);
        binding.webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onPause()
    {
        // pauseTimers pauses JavaScript timers for every WebView in the process; subclasses keep
        // them running by returning true from keepTimersAlive.
        if (!keepTimersAlive())
        {
            binding.webView.pauseTimers();
        }
        binding.webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        binding.webView.onResume();
        if (!keepTimersAlive())
        {
            binding.webView.resumeTimers();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        // Saved only while the view exists, because binding is read here.
        if (getView() != null)
        {
            binding.webView.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        setupWebView();

        if (savedInstanceState != null)
        {
            binding.webView.restoreState(savedInstanceState);
        }
        // The argument URL loads only when restoring gave no page, so a recreated view keeps its
        // history.
        if (binding.webView.getUrl() == null)
        {
            binding.webView.loadUrl(url);
        }

        binding.errorView.setOnClickListener(this::reload);
    }

    public final void reload(View view)
    {
        binding.webView.reload();
    }

    public void goBack()
    {
        binding.webView.goBack();
    }

    public boolean canGoBack()
    {
        return binding.webView.canGoBack();
    }

    /**
     * Hook for subclasses, false by default, checked in both onPause and onResume.
     */
    public boolean keepTimersAlive()
    {
        return false;
    }

    public MyWebView getWebView() {
        return binding.webView;
    }

    public void setCallback(WebViewCallback callback)
    {
        this.callback = callback;
    }

    public void setUserAgent(String userAgent)
    {
        this.userAgent = userAgent;
    }

    /**
     * Hooks for the host: title changes, fullscreen enter and exit, "internal" URIs (return true
     * when handled), and finished loads.
     */
    public interface WebViewCallback {
        void setTitle(MyWebView myWebView, CharSequence title);

        void onCustomViewShown(MyWebView myWebView);

        void onCustomViewHidden(MyWebView myWebView);

        boolean handleInternalUri(Uri uri);

        void onPageLoaded(MyWebView myWebView, String url);
    }
}
