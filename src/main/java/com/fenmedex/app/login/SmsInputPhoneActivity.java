package com.fenmedex.app.login;

import activity.ToolbarActivity;

import app.api.SmsApi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import io.reactivex.rxjava3.core.Maybe;

import ui.ToastUtils2;

/**
 * Takes a phone number, has an SMS code sent to it and collects the code. Finishes with RESULT_OK
 * and the extras "phone" and "sms_code". Started with "is_bind_phone" it sends the code of the
 * forced phone binding and adds "bind_phone_is_registered"; otherwise the code is checked here,
 * for sign-up when "is_sign_up" is set and for a password reset when not.
 */
public class SmsInputPhoneActivity extends ToolbarActivity {

    public boolean isSignUp;
    public boolean isBindPhone;
    /**
     * Whether the phone of a binding already has an account, from the reply to the send request.
     */
    public boolean bindPhoneRegistered;

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.WHITE);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Added before onCreate, so fragments restored after recreation get their listeners too.
        getSupportFragmentManager().addFragmentOnAttachListener((fm, fragment) -> {
            if (fragment instanceof PhoneNumberFragment) {
                ((PhoneNumberFragment) fragment).setListener((f, phone) -> sendCode(phone, true));
            } else if (fragment instanceof FragmentSmsInputCodePage) {
                ((FragmentSmsInputCodePage) fragment).setListener(new FragmentSmsInputCodePage.CodeInputListener() {
                    @Override
                    public void onCodeSubmitted(FragmentSmsInputCodePage page, String phone, String code) {
                        submitCode(phone, code);
                    }

                    @Override
                    public void onResendRequested(FragmentSmsInputCodePage page, String phone) {
                        sendCode(phone, false);
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_input_phone);
        getToolbar().setNavigationIcon(R.drawable.back_dark);

        isSignUp = getIntent().getBooleanExtra("is_sign_up", false);
        isBindPhone = getIntent().getBooleanExtra("is_bind_phone", false);

        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putBoolean("show_custom_title", getIntent().getBooleanExtra("show_custom_title", false));
            args.putString("title", getIntent().getStringExtra("title"));
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, PhoneNumberFragment.class, args, PhoneNumberFragment.class.getName())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // The code page asks before going back, and finishes the activity itself on OK.
        if (fragment instanceof FragmentSmsInputCodePage && !((FragmentSmsInputCodePage) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * On the first send the code page replaces the phone page; a resend stays on the code page.
     */
    public final void sendCode(String phone, boolean showCodePage) {
        Maybe<JsonNode> send = isBindPhone ? SmsApi.sendForceBindPin(phone) : SmsApi.sendPhonePin(phone, isSignUp);
        send.doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(json -> {
                    bindPhoneRegistered = json.path("is_registered").asBoolean(false);
                    if (showCodePage) {
                        Bundle args = new Bundle();
                        args.putString("phone", phone);
                        args.putBoolean("show_custom_title", getIntent().getBooleanExtra("show_custom_title", false));
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content, FragmentSmsInputCodePage.class, args, FragmentSmsInputCodePage.class.getName())
                                .commit();
                    }
                }, e -> ToastUtils2.show(this, e.getLocalizedMessage()));
    }

    /**
     * A binding checks the code together with the password later on, so it is returned as typed.
     */
    public final void submitCode(String phone, String code) {
        if (isBindPhone) {
            finishWithCode(phone, code);
            return;
        }
        SmsApi.checkPhonePin(phone, code)
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(json -> finishWithCode(phone, code),
                        e -> ToastUtils2.show(this, e.getLocalizedMessage()));
    }

    public final void finishWithCode(String phone, String code) {
        Intent result = new Intent();
        result.putExtra("phone", phone);
        result.putExtra("sms_code", code);
        result.putExtra("bind_phone_is_registered", bindPhoneRegistered);
        setResult(RESULT_OK, result);
        finish();
    }
}
