/*
 * Shows the settings screen: sets the layout, toolbar and status bar color, then places a new
 * SettingsFragment in settings_layout.
 */
package com.fenmedex.smart;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;

import com.fenmedex.smart.component.BaseActivity;
import com.fenmedex.smart.util.StatusBarUtils;
import com.torvelia.code.fenmedex.R;

public class ActivityAPPSettings extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        setupToolbar();
        getSupportFragmentManager().beginTransaction().replace(R.id.settings_layout, new SettingsFragment()).addToBackStack(null).commit();
    }

    private void setupToolbar(){
        //设置自定义ToolBar
        Toolbar toolbar = findViewById(R.id.tb);
        setSupportActionBar(toolbar);
        StatusBarUtils.setStatusBarColor(this, StatusBarUtils.getThemeColor(this, R.attr.colorPrimaryDark));
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity, running any return transition, instead of popping the
        // fragment transaction that onCreate added to the back stack.
        supportFinishAfterTransition();
    }
}
