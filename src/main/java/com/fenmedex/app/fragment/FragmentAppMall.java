/*
 * Hosts the mall web page inside a child WebViewFragment and reacts to its callbacks. On first
 * creation, onViewCreated builds the child from the mall_url string and places it in
 * web_fragment_container. After recreation, it looks the child up from the saved state that
 * onSaveInstanceState wrote under WebViewFragment's class name. onAttachFragment registers this
 * fragment as the child's callback and attaches a WebViewClientImpl bridge, and onViewCreated
 * attaches one as well once webFragment is known. Title, full-screen and link events from the web
 * view then update the activity's title, window flags, orientation and toolbar.
 */
package com.fenmedex.app.fragment;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenmedex.app.R;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.component.WebViewFragment;
import com.fenmedex.app.databinding.FragmentAppMallBinding;
import com.fenmedex.app.widget.MyWebView;

import router.UrlRouter;

import webview.WebViewClientImpl;

public class FragmentAppMall extends BaseFragment implements WebViewFragment.WebViewCallback {

    public FragmentAppMallBinding binding;
    public WebViewFragment webFragment;

    /**
     * The toolbar becomes the activity's support action bar, so titles set by onReceivedTitle2
     * show in it; the cast requires the host activity to be an AppCompatActivity.
     */
    private void setupToolbar() {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(binding.toolbar);
    }

    @Override
    public void onReceivedTitle2(MyWebView webView, CharSequence title) {
        requireActivity().setTitle(title);
    }

    @Override
    public void onPageFinished(MyWebView webView, String url) {

    }

    @Override
    public void onExitFullScreen(MyWebView webView) {
        // This mirrors onEnterFullScreen in reverse: the fullscreen flag is cleared before the
        // force-not-fullscreen flag is added, so the two are never set together, and then portrait
        // is requested and the toolbar shown again.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding.toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEnterFullScreen(MyWebView webView) {
        binding.toolbar.setVisibility(View.GONE);
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean shouldOverrideUrl(Uri url) {
        // Returns true whether or not UrlRouter handled the URL; a failed route only shows a long
        // toast saying the request cannot be handled.
        if (UrlRouter.handle(requireActivity(), url) == false) {
            Toast.makeText(requireContext(), "无法处理此请求", Toast.LENGTH_LONG).show();
        }
        return true;
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof WebViewFragment) {

            WebViewFragment webFragment = (WebViewFragment) fragment;
            webFragment.setCallback(this);
            webFragment.addJsBridge(new WebViewClientImpl((BaseActivity) requireActivity()), null);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentAppMallBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // webFragment stays null if onViewCreated has not run or the lookup returned nothing; in
        // that case nothing is saved and a later restore finds no entry.
        if (webFragment != null) {
            getChildFragmentManager().putFragment(outState, WebViewFragment.class.getName(), webFragment);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState == null) {
            webFragment = WebViewFragment.newInstance(getString(R.string.mall_url));
            getChildFragmentManager().beginTransaction().replace(R.id.web_fragment_container, webFragment).commit();
        } else {
            webFragment = (WebViewFragment) getChildFragmentManager().getFragment(savedInstanceState, WebViewFragment.class.getName());
        }

        if (webFragment != null) {
            webFragment.addJsBridge(new WebViewClientImpl((BaseActivity) requireActivity()), null);
        }

        setupToolbar();

    }


}
