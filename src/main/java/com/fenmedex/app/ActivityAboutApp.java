/*
 * Shows an about screen with the app version and two tabs, disclaimer and privacy policy, with
 * only one body visible at a time. onCreate starts on the disclaimer tab. onViewClicked switches
 * tabs by setting the selected state of both titles and swapping the visibility of the two bodies.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

public class ActivityAboutApp extends BaseActivity {
    @BindView(R.id.disclaimerText)
    TextView disclaimerText;
    @BindView(R.id.privacyPolicyText)
    LinearLayout privacyPolicyText;
    @BindView(R.id.disclaimerTitle)
    TextView disclaimerTitle;
    @BindView(R.id.privacyPolicyTitle)
    TextView privacyPolicyTitle;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        ButterKnife.bind(this);
        setupToolbar();


        // This initial state matches what a click on the disclaimer title sets, so the selected
        // title and the visible body agree from the start.
        disclaimerTitle.setSelected(true);
        disclaimerText.setVisibility(View.VISIBLE);
        privacyPolicyTitle.setSelected(false);
        privacyPolicyText.setVisibility(View.GONE);
        version.setText(getVersionName(this));
    }

    @SuppressLint("ResourceType")
    private void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        // Assigns the inherited toolbar field, not a bound one, before making it the action bar.
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    private String getVersionName(Context context)  {
        // Falls back to the empty string when the package is not found, so the version label is
        // left blank.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @OnClick({R.id.disclaimerTitle, R.id.privacyPolicyTitle})
    public void onViewClicked(View view) {
        // Any other id falls through to default and changes nothing.
        switch (view.getId()) {
            case R.id.disclaimerTitle:
                disclaimerTitle.setSelected(true);
                privacyPolicyTitle.setSelected(false);
                privacyPolicyText.setVisibility(View.GONE);
                disclaimerText.setVisibility(View.VISIBLE);
                break;
            case R.id.privacyPolicyTitle:
                disclaimerTitle.setSelected(false);
                privacyPolicyTitle.setSelected(true);
                disclaimerText.setVisibility(View.GONE);
                privacyPolicyText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
