/*
 * Signs a user in with a phone number and password, and returns the server's login response to
 * whichever screen started it. A combined text stream turns the login button on only while the
 * trimmed phone has 11 characters and the trimmed password has more than 4. login() checks both
 * fields again, calls UserAccountApi, and on success finishes with RESULT_OK and the JSON as a
 * string extra. Register and forgot-password open the SMS phone screen through two result
 * launchers. When that screen returns OK, its phone and sms_code are passed on to the set-password
 * or reset-password screen. onCreate must inflate the binding before the listeners and saved phone
 * are applied.
 */
package com.fenmedex.app.login;

import app.rx.widget.TextViewObservables;

import app.api.UserAccountApi;

import activity.ToolbarActivity;

import app.binding.LoginPhoneBinding;

import config.ServerConfig;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.fenmedex.app.R;
import com.fenmedex.app.user.UserInfoStore;
import com.fenmedex.app.utils.JSONRpc.exception.UserInvalidPasswordException;

import io.reactivex.rxjava3.core.Observable;

import java.util.Locale;

import ui.ToastUtils2;

public class ActivityAppLoginPhone extends ToolbarActivity {

    /**
     * Assigned in onCreate; every other method reads it, so none may run before onCreate has
     * inflated the layout.
     */
    public LoginPhoneBinding binding;

    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, as registerForActivityResult requires; results arrive in onResetPasswordResult.
     */
    public final ActivityResultLauncher resetPasswordLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onResetPasswordResult);

    public final ActivityResultLauncher setPasswordLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onSetPasswordResult);

    private void setupListeners() {
        binding.buttonForgotPassword.setOnClickListener(v -> onForgotPasswordClicked());
        binding.buttonRegister.setOnClickListener(v -> onRegisterClicked());
        binding.buttonLogin.setOnClickListener(v -> login());
        // The keyboard's Go or Done key submits the form; returning true consumes the action,
        // while any other action returns false and keeps its default behaviour.
        binding.passwordInput.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                login();
                return true;
            }
            return false;
        });

        // Both streams start with the current text, so the button state follows every change.
        Observable.combineLatest(
                        TextViewObservables.afterTextChanges(binding.phoneInput),
                        TextViewObservables.afterTextChanges(binding.passwordInput),
                        (phone, password) -> {
                            // getEditable() can be null, in which case the button stays disabled
                            // rather than throwing.
                            Editable phoneText = phone.getEditable();
                            Editable passwordText = password.getEditable();
                            if (phoneText == null || passwordText == null) {
                                return false;
                            }
                            String phoneStr = phoneText.toString().trim();
                            String passwordStr = passwordText.toString().trim();
                            // Example: "13800000000" (11 chars) with "abcde" (5) enables the
                            // button, while "abcd" (4) does not. The password is trimmed only for
                            // this check; login() sends it untrimmed.
                            return phoneStr.length() == 11 && passwordStr.length() > 4;
                        })
                .to(bindUntilDestroy())
                .subscribe(
                        (b) -> binding.buttonLogin.setEnabled(b),
                        Throwable::printStackTrace);
    }

    /**
     * Prefills the phone field from the stored user info when a phone is saved; an empty or null
     * value leaves the field as typed.
     */
    private void fillSavedAccount() {
        String phone = UserInfoStore.getInstance().getUserPhone();
        if (!TextUtils.isEmpty(phone)) {
            binding.phoneInput.setText(phone);
        }
        getToolbar().setNavigationIcon(R.drawable.back_dark);
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        // A light status bar with a white background makes the system draw dark status icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.WHITE);
    }

    /**
     * Clears errors left by an earlier attempt first, so only the errors from this attempt remain
     * shown.
     */
    public final void login() {
        binding.phoneInput.setError(null);
        binding.passwordInput.setError(null);

        String phoneInput = binding.phoneInput.getText().toString().trim();
        String passwordInput = binding.passwordInput.getText().toString();

        // The phone is validated first and returns early, so at most one field shows an error per
        // attempt.
        try {
            validatePhone(phoneInput);
        } catch (IllegalArgumentException ex) {
            binding.phoneInput.setError(ex.getLocalizedMessage());
            return;
        }

        try {
            validatePassword(passwordInput);
        } catch (IllegalArgumentException ex) {
            binding.passwordInput.setError(ex.getLocalizedMessage());
            return;
        }

        // Progress is shown on subscribe and dismissed in doFinally on both success and error.
        // onErrorComplete turns any error into a plain completion, so the empty subscribe() never
        // receives an unhandled error.
        UserAccountApi.userLogin(phoneInput, passwordInput)
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .doOnSuccess(jsonNode -> {
                    final Intent resultIntent = new Intent();
                    resultIntent.putExtra("result_string", jsonNode.toString());
                    setResult(RESULT_OK, resultIntent);
                    finish();
                })
                .doOnError(e -> {
                    // The two doOnError steps run in order. A wrong password marks and focuses the
                    // password field, and then every error, including that one, is also shown as a
                    // toast.
                    if (e instanceof UserInvalidPasswordException) {
                        binding.passwordInput.setError(e.getLocalizedMessage());
                        binding.passwordInput.requestFocus();
                    }
                })
                .doOnError(e -> ToastUtils2.show(this, e.getLocalizedMessage()))
                .onErrorComplete()
                .to(bindUntilDestroy())
                .subscribe();
    }

    /**
     * Rejects 4 characters or fewer, the same limit the button check uses: "abcd" throws, "abcde"
     * passes.
     */
    public final void validatePassword(final String password) {
        if (password.length() <= 4) {
            throw new IllegalArgumentException(getString(R.string.text_user_account_input_password_tip));
        }
    }

    /**
     * Empty input and a wrong length get different messages. For example, "1380000" (7 chars) gets
     * the invalid-number message.
     */
    public final void validatePhone(final String phoneInput) {
        if (TextUtils.isEmpty(phoneInput)) {
            throw new IllegalArgumentException(getString(R.string.msg_error_cannot_be_empty));
        } else if (phoneInput.length() != 11) {
            throw new IllegalArgumentException(getString(R.string.msg_error_invalid_phone_number));
        }
    }

    public final void onRegisterClicked() {
        // 仅中国版支持手机号注册
        final Locale localeCN = Locale.SIMPLIFIED_CHINESE;
        // Continues only when the current server equals the server mapped to the
        // simplified-Chinese locale's country; on any other server it shows the area-limit toast.
        if (!ServerConfig.getServerForCountry(localeCN.getCountry()).equals(ServerConfig.getCurrentServer())) {
            ToastUtils2.show(this, getString(R.string.text_phone_login_area_limit_prompt));
            return;
        }

        Intent intent = new Intent(this, SmsInputPhoneActivity.class);
        intent.putExtra("is_sign_up", true);
        intent.putExtra("show_custom_title", true);
        // Launched with is_sign_up set, so the result is handled by onSetPasswordResult.
        setPasswordLauncher.launch(intent);
    }

    /**
     * Acts only on RESULT_OK with data; a cancelled or empty result leaves the user on this
     * screen. Missing extras are passed on as null.
     */
    public final void onResetPasswordResult(final ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            intent.putExtra("phone", data.getStringExtra("phone"));
            intent.putExtra("sms_code", data.getStringExtra("sms_code"));
            startActivity(intent);
        }
    }

    public final void onSetPasswordResult(final ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("phone", data.getStringExtra("phone"));
            intent.putExtra("sms_code", data.getStringExtra("sms_code"));
            startActivity(intent);
        }
    }

    public final void onForgotPasswordClicked() {
        // Same SMS screen as registration but without is_sign_up; its result goes to
        // onResetPasswordResult.
        Intent intent = new Intent(this, SmsInputPhoneActivity.class);
        intent.putExtra("show_custom_title", true);
        resetPasswordLauncher.launch(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LoginPhoneBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        final boolean hideRegisterRes = getResources().getBoolean(R.bool.phone_login_hide_register);
        // Resource flag lets a build hide registration on this screen.
        binding.buttonRegister.setVisibility(hideRegisterRes ? View.GONE : View.VISIBLE);

        // The listeners are bound before fillSavedAccount sets the saved phone, so that text feeds
        // the button-state stream.
        setupListeners();
        fillSavedAccount();
    }

}
