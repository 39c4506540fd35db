/*
 * Hosts a child WebViewFragment that loads a fixed page, and demonstrates the native side of its
 * JS bridge: calling a JS handler, reading cookies and setting cookies. onAttach registers a
 * listener on the child fragment manager. Any WebViewFragment that attaches, whether newly added
 * or restored, then gets an AppBridge registered as its JS handler. onViewCreated adds the child
 * on first creation or finds it by tag after recreation, and the button handlers all go through
 * jsBridgeFragment's WebView.
 */
package app.tools;

import activity.HudFragment;

import activity.ToolbarActivity;

import activity.WebViewFragment;

import app.binding.FragmentDemoWebviewBinding;

import app.bridge.AppBridge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenmedex.app.R;

public class WebViewDemoFragment extends HudFragment {

    private FragmentDemoWebviewBinding binding;

    private WebViewFragment jsBridgeFragment;


    //------------------------------------------------------------------------------------------------------------------


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registered in onAttach, before any child attaches, so a child restored from saved state
        // also gets the bridge.
        this.getChildFragmentManager().addFragmentOnAttachListener(this::bindJsBridge);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        this.binding = FragmentDemoWebviewBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final String url = "https://demo.example/test/html";
        // The cookie is set before the child loads the page, so the first request can carry
        // msg=init.
        android.webkit.CookieManager.getInstance().setCookie(url, "msg=init");

        // After recreation the fragment manager restores the child itself, so it is looked up by
        // the same tag instead of being added again.
        if (savedInstanceState == null) {
            this.jsBridgeFragment = WebViewFragment.newInstance(url);

            this.getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.web_view_fragment_container, jsBridgeFragment, WebViewFragment.class.getName())
                    .commit();

        } else {
            this.jsBridgeFragment = (WebViewFragment) getChildFragmentManager().findFragmentByTag(WebViewFragment.class.getName());
        }

        binding.buttonCallJs.setOnClickListener(this::onCallJsAddValueClick);
        binding.buttonGetCookie.setOnClickListener(this::onShowCookieClick);
        binding.buttonSetCookie.setOnClickListener(this::onSetCookieClick);
    }

    //------------------------------------------------------------------------------------------------------------------

    private void bindJsBridge(FragmentManager fm, Fragment fragment) {
        if (fragment instanceof WebViewFragment) {
            // Assumes the host activity is a ToolbarActivity; any other host makes this cast
            // throw.
            ToolbarActivity activity = (ToolbarActivity) requireActivity();

            ((WebViewFragment) fragment).registerJsHandler(new AppBridge(activity), null);
        }
    }

    private void onCallJsAddValueClick(View v) {
        // Invokes the page's "addValue" handler with arguments 1 and "hello", and toasts whatever
        // value the page returns.
        this.jsBridgeFragment.getWebView().callHandler("addValue", new Object[]{1, "hello"}, (it) -> Toast.makeText(getContext(), "call succeed,return value is " + it, Toast.LENGTH_SHORT).show());
    }

    private void onShowCookieClick(View v) {
        // Uses the WebView's current URL, which can differ from the initial URL after navigation.
        String cookie = CookieManager.getInstance().getCookie(jsBridgeFragment.getWebView().getUrl());
        Toast.makeText(getContext(), cookie, Toast.LENGTH_SHORT).show();
    }

    private void onSetCookieClick(View v) {
        // Sets msg=native for the current URL, replacing the msg value set at startup.
        CookieManager.getInstance().setCookie(jsBridgeFragment.getWebView().getUrl(), "msg=native");
        Toast.makeText(getContext(), "设置成功", Toast.LENGTH_SHORT).show();
    }
}
