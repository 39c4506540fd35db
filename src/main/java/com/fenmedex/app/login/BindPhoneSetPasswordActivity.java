/*
 * Hosts SetPasswordFragment and hands the entered password back to the caller. It returns the
 * password together with the phone and sms_code it received in its starting intent, with
 * RESULT_OK. The fragment listener is attached through a fragment-attach listener added in
 * attachBaseContext. This reaches both the fragment added on first creation and one the fragment
 * manager restores later.
 */
package com.fenmedex.app.login;

import activity.ToolbarActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.fenmedex.app.R;

import app.chart2.SetPasswordFragment;

public class BindPhoneSetPasswordActivity extends ToolbarActivity {

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        // Content is laid out under a transparent status bar; fitsSystemWindows on the toolbar
        // adds padding so it is not drawn beneath the status icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * Copies phone and sms_code from the starting intent (null when absent), adds the password,
     * and finishes with RESULT_OK.
     */
    public final void returnPasswordResult(String password) {
        Intent intent = getIntent();
        final String phone = intent.getStringExtra("phone");
        final String smsCode = intent.getStringExtra("sms_code");

        Intent result = new Intent();
        result.putExtra("phone", phone);
        result.putExtra("sms_code", smsCode);
        result.putExtra("password", password);

        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void attachBaseContext(final Context newBase) {
        super.attachBaseContext(newBase);
        // Added before onCreate, so a fragment restored from saved state during super.onCreate
        // also gets the listener.
        getSupportFragmentManager().addFragmentOnAttachListener((fm, fragment) -> {
            if (fragment instanceof SetPasswordFragment) {
                SetPasswordFragment setPasswordFragment = (SetPasswordFragment) fragment;
                setPasswordFragment.setListener((view, password) -> returnPasswordResult(password));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_password);

        getToolbar().setNavigationIcon(R.drawable.back_dark);
        // The fragment is added only on first creation, tagged with its class name; after
        // recreation the restored instance is reused instead of adding a second one.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.title_set_password));
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, SetPasswordFragment.class, args, SetPasswordFragment.class.getName())
                    .commit();
        }
    }
}
