/*
 * Hosts a WebViewFragment as a child fragment, with buttons that call a JavaScript handler in the
 * page and read or write the page's cookies through CookieManager. A FragmentOnAttachListener
 * installed in onAttach adds a JS bridge to each WebViewFragment attached to the child manager,
 * whether newly added or restored. onViewCreated either adds the child or looks it up by its
 * class-name tag.
 */
package com.fenmedex.app.fragment.demo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenmedex.app.R;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.component.WebViewFragment;
import com.fenmedex.app.databinding.FragmentDemoWebviewBinding;

import webview.WebViewClientImpl;

public class WebViewDemoFragment extends BaseFragment {

    public FragmentDemoWebviewBinding binding;
    public WebViewFragment webViewFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registered in onAttach so it is in place before onViewCreated adds the child, and before
        // a child restored after recreation is reattached.
        getChildFragmentManager().addFragmentOnAttachListener(this::onFragmentAttached);
    }

    private void onFragmentAttached(FragmentManager fm, Fragment fragment) {
        if (fragment instanceof WebViewFragment) {

            // The host activity must be a BaseActivity, or this cast throws; the bridge is built
            // from it.
            BaseActivity activity = (BaseActivity) requireActivity();
            ((WebViewFragment) fragment).addJsBridge(new WebViewClientImpl(activity), null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDemoWebviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String url = "https://web.example/test/html";

        // 设置预先存在的Cookie
        CookieManager.getInstance().setCookie(url, "msg=init");

        // On first creation the child is added under its class name as tag; after recreation the
        // child manager restores it, so it is only looked up by that tag, and a second
        // WebViewFragment is not stacked.
        if (savedInstanceState == null) {
            webViewFragment = WebViewFragment.newInstance(url);

            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.web_view_fragment_container, webViewFragment, WebViewFragment.class.getName())
                    .commit();

        } else {
            webViewFragment = (WebViewFragment) getChildFragmentManager().findFragmentByTag(WebViewFragment.class.getName());
        }

        binding.callJsButton.setOnClickListener(this::onCallJsClick);

        binding.readCookieButton.setOnClickListener(this::onReadCookieClick);

        binding.setCookieButton.setOnClickListener(this::onSetCookieClick);
    }

    public final void onCallJsClick(View view) {
        // Calls the page's "addValue" handler with the arguments 1 and "hello" and toasts whatever
        // value the page returns.
        webViewFragment.getWebView().callHandler(
                "addValue",
                new Object[]{1, "hello"},
                result -> Toast.makeText(getContext(), "call succeed,return value is " + result, Toast.LENGTH_SHORT).show()
        );
    }

    public final void onReadCookieClick(View view) {
        // Cookies are read and written for the WebView's current URL, which can differ from the
        // initial URL after navigation.
        String cookie = CookieManager.getInstance().getCookie(webViewFragment.getWebView().getUrl());
        Toast.makeText(getContext(), cookie, Toast.LENGTH_SHORT).show();
    }

    public final void onSetCookieClick(View view) {
        CookieManager.getInstance().setCookie(webViewFragment.getWebView().getUrl(), "msg=native");
        Toast.makeText(getContext(), "设置成功", Toast.LENGTH_SHORT).show();
    }
}
