/*
 * Shows the about screen: onCreate loads the layout, looks up three buttons and a version label,
 * attaches click listeners that were built when the object was constructed, writes the version
 * text and installs the toolbar. Each listener receives this activity, so the upgrade check,
 * disclaimer and privacy policy actions live in those listener classes.
 */
package com.fenmedex.smart;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenmedex.smart.component.BaseActivity;
import com.fenmedex.smart.util.StatusBarUtils;
import com.torvelia.code.fenmedex.R;

public class ActivityAppAbout extends BaseActivity {

    private Button checkUpgradeButton;
    private Button disclaimerButton;
    private Button privacyPolicyButton;

    private TextView versionText;

    /**
     * Created during construction, before onCreate runs; each one holds a reference to this
     * activity.
     */
    private View.OnClickListener checkUpgradeListener = new CheckUpgradeListener(this);
    private View.OnClickListener disclaimerListener  = new DisclaimerListener(this);
    private View.OnClickListener privacyPolicyListener = new PrivacyPolicyListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_about);

        // Views must be bound first, because setListeners and showVersion use the fields that
        // bindViews fills.
        bindViews();
        setListeners();
        showVersion();
        setupToolbar();
    }

    private void bindViews() {
        checkUpgradeButton = findViewById(R.id.checkUpgrade);
        disclaimerButton =findViewById(R.id.button_disclaimer);
        privacyPolicyButton = findViewById(R.id.button_privacy_policy);
        versionText = findViewById(R.id.about_version);
    }

    private void setListeners() {
        checkUpgradeButton.setOnClickListener(checkUpgradeListener);
        privacyPolicyButton.setOnClickListener(privacyPolicyListener);
        disclaimerButton.setOnClickListener(disclaimerListener);
    }

    private void showVersion() {
        // With the fixed value from getVersionName, the label reads "Version : V" followed by that
        // string.
        String strVersion = String.format("Version : V%s", getVersionName());
        versionText.setText(strVersion);
    }

    private void setupToolbar() {
        StatusBarUtils.setStatusBarColor(this, StatusBarUtils.getThemeColor(this, R.attr.colorPrimaryDark));
        Toolbar toolbar = findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    private String getVersionName() {
        return "1.3.0";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_app_about, menu);
        // Returning true makes the inflated menu_app_about items appear.
        return true;
    }
}
