/*
 * Launch screen that routes the user either through the agreement screen or straight into the app.
 * If the "agree_user_agreement" preference is already true, enterMainActivity runs
 * DelayInitializer through AndroidX Startup and opens AdActivity. Otherwise InstructionActivity is
 * launched for a result: handleResult closes the splash on cancel, or enters the app on OK.
 */
package com.fenmedex.app.activity;

import activity.BaseArgumentActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.PreferenceManager;
import androidx.startup.AppInitializer;

import cn.jiguang.api.utils.JCollectionAuth;

import com.fenmedex.app.initializer.DelayInitializer;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseArgumentActivity {

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires.
     */
    public final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleResult
    );

    private void enterMainActivity() {
        // Delayed initialization runs only on this path, that is, after the agreement is known to
        // be accepted.
        AppInitializer.getInstance(this).initializeComponent(DelayInitializer.class);
        Intent intent = new Intent(this, AdActivity.class);
        startActivity(intent);
        finish();

        // 无过渡动画退出当前 Activity
        overridePendingTransition(0, 0);
    }


    public final void handleResult(ActivityResult result) {
        // Any result code other than CANCELED or OK leaves this screen open.
        if (result.getResultCode() == RESULT_CANCELED) {
            finish();
        }

        if (result.getResultCode() == RESULT_OK) {
            enterMainActivity();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 不是任务栈的根 Activity 时直接关闭
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // Called before the agreement check, so it runs on every launch that gets past the
        // task-root check.
        JCollectionAuth.setAuth(this, false);

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("agree_user_agreement", false)) {
            enterMainActivity();
        } else {
            launcher.launch(new Intent(this, InstructionActivity.class));
        }
    }
}
