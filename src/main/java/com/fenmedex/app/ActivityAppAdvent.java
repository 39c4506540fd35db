/*
 * Shows a full-screen splash layout, then after 350 ms opens ActivityAppWelcome with a fade and
 * finishes itself. The delayed start is posted on each resume and removed on each pause. Leaving
 * before the delay cancels the jump, and coming back restarts the full wait.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fenmedex.app.component.BaseActivity;

public class ActivityAppAdvent extends BaseActivity {

    private final Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // use the full screen theme
        this.setTheme(R.style.APPTheme_FullScreen);
        this.setContentView(R.layout.activity_app_advert);

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // start the welcome after 350ms
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityAppAdvent.this.startWelcome();
            }
        }, 350);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes every pending callback on this handler, so startWelcome cannot run
        // while the activity is paused.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void startWelcome() {
        // Start Welcome Activity
        Intent intent = new Intent(this, ActivityAppWelcome.class);
        this.startActivity(intent);

        // Close the current activity
        this.finish();
        // Jump animation
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
