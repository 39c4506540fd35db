/*
 * Shows a full-screen splash, logs the app signature, then after 650 ms opens ActivityAppAdvent
 * and finishes without a transition animation. The delayed step is posted on every resume and
 * removed on pause, so leaving the screen before the delay ends cancels the hand-off.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.PasswordHasher;
import com.fenmedex.app.util.StatusBarUtil;
import com.orhanobut.logger.Logger;

public class ActivityAppSplash extends BaseActivity {

    private final Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.APPTheme_FullScreen);
        setContentView(R.layout.activity_app_splash);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        logSignature();
        applyFullScreen();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openAdvert();
            }
        }, 650);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes every pending callback and message on this handler, including the
        // delayed openAdvert.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void logSignature() {
        Logger.i(getString(R.string.app_signature) + PasswordHasher.getSignature(this));
    }

    private void applyFullScreen() {
        StatusBarUtil.setFullScreen(this);
    }

    private void openAdvert() {
        startActivity(new Intent(ActivityAppSplash.this, ActivityAppAdvent.class));
        finish();
        // Zero for both animation resources replaces the default transition with none.
        overridePendingTransition(0, 0);
    }

}
