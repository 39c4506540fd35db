package com.fenmedex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import ad.AdPlugins;
import ad.ViewPlugin;

import com.fenmedex.app.R;
import com.fenmedex.app.initializer.AdInitializer;

/**
 * The splash ad: shows the splash plugin's ad in its container and goes on when the plugin is
 * done, or at once when the ad policy allows no ad. Started by SplashActivity on a cold start it
 * goes on to WelcomeActivity; started over the home screen when the app comes back to the
 * foreground it only closes.
 */
public class AdActivity extends AppCompatActivity {

    private final ViewPlugin plugin = AdPlugins.splash();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        plugin.onCreate(this);

        if (plugin.isDisabled(this) || AdInitializer.isInNewUserGrace(this)
                || AdInitializer.isInTemporaryGrace(this) || !AdInitializer.isEnabled(this)) {
            goOn();
            return;
        }
        ViewGroup container = findViewById(R.id.ad_container);
        plugin.showInto(this, container, this::goOn);
    }

    private void goOn() {
        if (isFinishing()) {
            return;
        }
        if (isTaskRoot()) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        plugin.onDestroy(this);
        super.onDestroy();
    }
}
