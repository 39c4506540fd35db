/*
 * Shows the app version and opens the disclaimer and privacy policy pages in ActivityAppWebView.
 * Each page URL is built from a string resource plus the platform, the current language and the
 * URL-encoded app name.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtils;
import com.fenmedex.app.util.LanguageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ActivityAppAbout extends BaseActivity {

    @BindView(R.id.textVersionName)
    TextView mTextVersionName;

    @BindView(R.id.textViewURL)
    TextView mTextViewURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_about);
        ButterKnife.bind(this);
        initViews();
        initToolbar();
    }

    private void initViews() {
        // Shown with a "V" prefix before the value getVersionName returns.
        mTextVersionName.setText(String.format("V%s", getVersionName()));
        // INVISIBLE hides the URL text but keeps its space in the layout.
        if (!getResources().getBoolean(R.bool.is_show_about_url)) mTextViewURL.setVisibility(View.INVISIBLE);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tb);
        StatusBarUtils.apply(this, 0);
        setSupportActionBar(toolbar);
    }

    @OnClick(R.id.buttonDisclaimer)
    public void onButtonDisclaimerClick(View view) {
        String url;
        try {
            // The query is appended to the resource URL; encoding turns a space in the app name
            // into "+".
            url = String.format("%s?platform=android&lang=%s&flavor=%s",
                    getString(R.string.disclaimer_url), LanguageUtils.getLanguage(), URLEncoder.encode(getString(R.string.app_name), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(this, ActivityAppWebView.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getString(R.string.menu_disclaimer));
        startActivity(intent);
    }

    @OnClick(R.id.buttonPrivacyPolicy)
    public void onButtonPrivacyPolicyClick(View view) {
        String url;
        try {
            url = String.format("%s?platform=android&lang=%s&flavor=%s",
                    getString(R.string.privacy_policy_url), LanguageUtils.getLanguage(), URLEncoder.encode(getString(R.string.app_name), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(this, ActivityAppWebView.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getString(R.string.menu_privacy_policy));
        startActivity(intent);
    }

    /**
     * Returns a fixed literal, not a value read from the package.
     */
    private String getVersionName() {
        return "3.1.6";
    }

}
