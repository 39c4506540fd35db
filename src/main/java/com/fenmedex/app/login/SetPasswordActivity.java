/*
 * Shows SetPasswordFragment in the content area and turns the password it submits into one server
 * request. attachBaseContext registers a fragment-attach listener before onCreate runs. That way
 * both the fragment added on first creation and one restored after recreation call submitPassword.
 * submitPassword reads the "phone" and "sms_code" extras, hashes the password and passes them to
 * savePassword, the one step a subclass such as ResetPasswordActivity replaces. Success finishes
 * the activity; an error shows a toast and leaves the screen open for another try.
 */
package com.fenmedex.app.login;

import activity.ToolbarActivity;

import app.api.SmsApi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import app.chart2.SetPasswordFragment;

import io.reactivex.rxjava3.core.Maybe;

import ui.ToastUtils2;

import util.DigestUtils;

/**
 * Last step of the phone sign-up: sets the first password of the account for the "phone" and
 * "sms_code" this activity was started with, then returns to the phone login.
 */
public class SetPasswordActivity extends ToolbarActivity {

    /**
     * Hides the toolbar title, because the fragment receives its own title through the "title"
     * argument.
     */
    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        // Dark status-bar icons, so they stay visible on the white status bar set on the next
        // line.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.WHITE);
    }

    @Override
    public void attachBaseContext(final Context newBase) {
        super.attachBaseContext(newBase);
        // Registering here rather than in onCreate means the listener already exists when the
        // fragment manager re-attaches a restored fragment during super.onCreate.
        getSupportFragmentManager().addFragmentOnAttachListener((fm, fragment) -> {
            if (fragment instanceof SetPasswordFragment) {
                ((SetPasswordFragment) fragment).setListener((view, password) -> submitPassword(password));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        getToolbar().setNavigationIcon(R.drawable.back_dark);

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so no second one is added.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.title_set_password));
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, SetPasswordFragment.class, args, SetPasswordFragment.class.getName())
                    .commit();
        }
    }

    /** Signs the phone up with its first password. */
    public Maybe<JsonNode> savePassword(String phone, String passwordHash, String smsCode) {
        return SmsApi.signUpByPhone(phone, passwordHash, smsCode);
    }

    /**
     * The password is sent hashed, as at sign-in and in accountCenter/FragmentUserChangePasswd.
     */
    public final void submitPassword(String password) {
        String phone = getIntent().getStringExtra("phone");
        String smsCode = getIntent().getStringExtra("sms_code");
        // The progress dialog shows from subscription, and doFinally hides it on success, on error
        // or when the request is disposed.
        savePassword(phone, DigestUtils.hashToLowerCase(password), smsCode)
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(json -> finish(), e -> ToastUtils2.show(this, e.getLocalizedMessage()));
    }
}
