/*
 * Shows the activity_scan_code_config_net layout with the bound toolbar installed as the action
 * bar and its title hidden. ButterKnife.bind must run before configureToolbar so that tb is set.
 */
package com.fenmedex.app;

import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.component.BaseActivity;

/**
 * 扫码添加设备
 */
public class ActivityScanCodeConfigNet extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar tb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_config_net);
        ButterKnife.bind(this);
        configureToolbar();
    }

    private void configureToolbar() {
        setSupportActionBar(tb);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the title is hidden only when an action bar
        // exists.
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
    }

}
