package com.fenmedex.app.login;

import app.api.SmsApi;

import com.fasterxml.jackson.databind.JsonNode;

import io.reactivex.rxjava3.core.Maybe;

/**
 * Last step of a forgotten password: the set-password screen, which sets a new password of the
 * account for the "phone" and "sms_code" this activity was started with, then returns to the
 * phone login.
 */
public class ResetPasswordActivity extends SetPasswordActivity {

    @Override
    public Maybe<JsonNode> savePassword(String phone, String passwordHash, String smsCode) {
        return SmsApi.resetPhonePwd(phone, passwordHash, smsCode);
    }
}
