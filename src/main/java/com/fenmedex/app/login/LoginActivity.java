/*
 * Main sign-in chooser. onCreate sends a logged-in user straight to the home screen. When login is
 * disabled by resource, it hides the layout and logs in as a guest. Otherwise it shows the phone,
 * one-click, QQ, WeChat, guest and area options that the boolean resources enable. Each login
 * action except one-click is first gated on the agreement checkbox, which one-click checks in
 * onFastLoginClicked. Each then runs through a user type taken from UserRegistry with a progress
 * indicator and calls navigateToHome on success, which starts the home screen and finishes this
 * one. PhoneUser reports through a ResultCallback registered in onCreate, and QQ results arrive
 * through onActivityResult.
 */
package com.fenmedex.app.login;

import activity.CountryNames;
import activity.ResultCallback;
import activity.ToolbarActivity;

import app.binding.AppLoginBinding;

import app.util.DeviceStateChecker;

import config.ServerConfig;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.ActivityAppSettingsGuide;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.activity.MainWebActivity;
import com.fenmedex.app.user.WechatUser;
import com.fenmedex.app.user.PhoneUser;
import com.fenmedex.app.user.QuickLoginUser;
import com.fenmedex.app.user.GuestUser;
import com.fenmedex.app.user.QqUser;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.user.UserRegistry;

import io.reactivex.rxjava3.core.Completable;

import java.util.Locale;

import app.wechat.WeChatAuthHelper;

import ui.ToastUtils2;

public class LoginActivity extends ToolbarActivity {

    /**
     * Left unset when onCreate returns early for a logged-in user; onResume does not run in that
     * case because finish() was called during onCreate.
     */
    public AppLoginBinding binding;

    public final ActivityResultLauncher setPasswordLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onSetPasswordResult);

    private void bindClickListeners() {
        binding.buttonArea.setOnClickListener(v -> openAreaSettings());
        binding.buttonRegister.setOnClickListener(v -> onPhoneSignUpClicked());
        binding.buttonQQLogin.setOnClickListener(v -> loginWithQq());
        // Both phone buttons run the same login; onCreate makes only one of them visible depending
        // on the fast-login flag.
        binding.buttonPhoneLogin.setOnClickListener(v -> loginWithPhone());
        binding.buttonPhoneLoginTop.setOnClickListener(v -> loginWithPhone());
        binding.buttonGuestLogin.setOnClickListener(v -> onGuestLoginClicked());
        binding.buttonWeixinLogin.setOnClickListener(v -> loginWithWechat());
        binding.buttonQiniuLogin.setOnClickListener(v -> onFastLoginClicked());
    }

    /**
     * Opens the disclaimer URL from resources in the in-app web screen, adding platform and flavor
     * (app name) query parameters.
     */
    public final ClickableSpan disclaimerSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            Uri uri = Uri.parse(getString(R.string.disclaimer_url)).buildUpon()
                    .appendQueryParameter("platform", "android")
                    .appendQueryParameter("flavor", getString(R.string.app_name))
                    .build();

            Intent intent = new Intent(LoginActivity.this, MainWebActivity.class);
            intent.setData(uri);
            intent.putExtra("title", getString(R.string.disclaimer));
            startActivity(intent);
        }
    };

    /**
     * Same as disclaimerSpan but also adds developer name and email parameters; updateDrawState
     * removes the underline while keeping the default link colour.
     */
    public final ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            Uri uri = Uri.parse(getString(R.string.privacy_policy_url)).buildUpon()
                    .appendQueryParameter("platform", "android")
                    .appendQueryParameter("flavor", getString(R.string.app_name))
                    .appendQueryParameter("developer", getString(R.string.developer_name))
                    .appendQueryParameter("email", getString(R.string.developer_email))
                    .build();

            Intent intent = new Intent(LoginActivity.this, MainWebActivity.class);
            intent.setData(uri);
            intent.putExtra("title", getString(R.string.privacy_policy));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    };

    private void setupAgreementText() {
        // 隐私政策, 免责声明
        binding.layoutDisclaimer.setVisibility(getResources().getBoolean(R.bool.login_disclaimer_enabled)
                ? View.VISIBLE : View.GONE);

        // Indices count characters in this string: 10 to 16 spans the first bracketed title
        // "《用户协议》" (the user agreement) and 17 to 23 spans "《隐私政策》" (the privacy policy). Changing
        // the text means recomputing them. Each range gets both a colour span and a click span.
        SpannableString spannable = new SpannableString("注册/登录即代表同意《用户协议》与《隐私政策》");
        spannable.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.theme_color_primary)),
                10, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.theme_color_primary)),
                17, 23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(disclaimerSpan, 10, 16,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacySpan, 17, 23,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        binding.textMessage.setMovementMethod(LinkMovementMethod.getInstance());
        binding.textMessage.setText(spannable);
    }

    private void onPhoneSignUpClicked() {
        // Agreement is checked before the region, so the agreement toast takes priority.
        if (!isAgreementChecked()) {
            Toast.makeText(this, "请先阅读并同意协议", Toast.LENGTH_LONG).show();
            return;
        }

        // 仅中国版支持手机号注册
        final Locale localeCN = Locale.SIMPLIFIED_CHINESE;
        if (!ServerConfig.getServerForCountry(localeCN.getCountry()).equals(ServerConfig.getCurrentServer())) {
            ToastUtils2.show(this, getString(R.string.text_phone_login_area_limit_prompt));
            return;
        }

        Intent intent = new Intent(this, SmsInputPhoneActivity.class);
        intent.putExtra("is_sign_up", true);
        intent.putExtra("show_custom_title", true);
        setPasswordLauncher.launch(intent);
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.WHITE);
    }

    /**
     * Passes when the box is ticked or when the disclaimer layout is disabled and the box cannot
     * be seen.
     */
    public final boolean isAgreementChecked() {
        // 如果同意选项未提供或已隐藏则忽略
        return binding.checkBox.isChecked()
                || !getResources().getBoolean(R.bool.login_disclaimer_enabled);
    }

    /**
     * Finishes this activity so Back from the home screen does not return here; the fade
     * transition must follow startActivity/finish.
     */
    public final void navigateToHome() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityAppHome.class);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * On failure a non-cancellable dialog offers Retry, which calls this method again, or Cancel,
     * which only closes it. In auto-guest mode the user is then left on the invisible layout.
     */
    public final void loginAsGuest() {
        final GuestUser user = UserRegistry.getByClass(GuestUser.class);
        user.loginAsGuest(LoginActivity.this)
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(
                        jsonNode -> LoginActivity.this.navigateToHome(),
                        throwable -> {
                            new AlertDialog.Builder(LoginActivity.this)
                                    .setTitle(android.R.string.dialog_alert_title)
                                    .setMessage(throwable.getLocalizedMessage())
                                    .setCancelable(false)
                                    .setNegativeButton(android.R.string.cancel, null)
                                    .setPositiveButton(R.string.common_retry, (dialog, which) -> {
                                        dialog.dismiss();
                                        LoginActivity.this.loginAsGuest();
                                    })
                                    .show();
                        });
    }

    public final void onGuestLoginClicked() {
        if (!isAgreementChecked()) {
            Toast.makeText(this, "请先阅读并同意协议", Toast.LENGTH_LONG).show();
            return;
        }

        loginAsGuest();
    }

    public final void openAreaSettings() {
        Intent intent = new Intent(this, ActivityAppSettingsGuide.class);
        // The label is refreshed by updateAreaName in onResume when the user comes back from the
        // area screen.
        intent.putExtra("isStartUpSetArea", false);
        startActivity(intent);
    }

    public final void onFastLoginClicked() {
        if (!isAgreementChecked()) {
            Toast.makeText(this, "请先阅读并同意协议", Toast.LENGTH_LONG).show();
            return;
        }

        loginWithFastLogin();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        // Every result is forwarded to QqUser regardless of request code; QqUser decides which
        // results are its own.
        super.onActivityResult(requestCode, resultCode, data);

        final QqUser qqlogin = UserRegistry.getByClass(QqUser.class);
        qqlogin.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // moveTaskToBack(false) succeeds only when this activity is the task root, sending the app
        // to the background; otherwise normal back handling runs.
        if (!moveTaskToBack(false)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final UserAuthStore auth = UserAuthStore.getInstance();
        // Checked before inflating, so a logged-in user never sees this layout and binding stays
        // unset.
        if (auth.isLoggedIn()) {
            navigateToHome();
            return;
        } else if (!getResources().getBoolean(R.bool.is_login_enabled)) {
            // setTheme must come before setContentView to take effect, so the auto-guest path
            // shows the splash theme.
            setTheme(R.style.AppTheme_Splash);
        }

        binding = AppLoginBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        if (!getResources().getBoolean(R.bool.is_login_enabled)) {
            // INVISIBLE keeps the layout measured but unseen while the automatic guest login runs;
            // returning skips all option setup.
            binding.getRoot().setVisibility(View.INVISIBLE);
            loginAsGuest();
            return;
        }

        setupAgreementText();
        bindClickListeners();

        final boolean changeAreaEnabled = getResources().getBoolean(R.bool.is_change_area_enabled);
        if (!changeAreaEnabled) {
            binding.buttonArea.setVisibility(View.GONE);
        }

        final boolean guestLoginEnabled = getResources().getBoolean(R.bool.is_guest_login_enabled);
        binding.buttonGuestLogin.setVisibility(guestLoginEnabled ? View.VISIBLE : View.GONE);

        final boolean wechatEnabled = getResources().getBoolean(R.bool.is_wechat_login_enabled);
        // WeChat is hidden when the flag is off or the helper reports it unsupported; QQ below
        // likewise when QQ is not installed.
        final boolean wechatHidden = !wechatEnabled || !WeChatAuthHelper.getInstance(this).isSupported();
        binding.buttonWeixinLogin.setVisibility(wechatHidden ? View.GONE : View.VISIBLE);

        final boolean qqLoginEnabled = getResources().getBoolean(R.bool.is_qq_login_enabled);
        final boolean qqHidden = !qqLoginEnabled || !UserRegistry.getByClass(QqUser.class).isQqInstalled();
        binding.buttonQQLogin.setVisibility(qqHidden ? View.GONE : View.VISIBLE);

        if (wechatHidden && qqHidden) {
            // 微信和QQ登录按钮都被隐藏时, 隐藏第三方登录标题
            binding.textFastTitle.setVisibility(View.GONE);
        }

        final boolean animationEnabled = getResources().getBoolean(R.bool.is_login_animation_enabled);
        binding.layoutAnimationView.setVisibility(animationEnabled ? View.VISIBLE : View.GONE);
        binding.textWelcome.setVisibility(animationEnabled ? View.GONE : View.VISIBLE);

        // Registers PhoneUser's launcher with this activity's result registry during onCreate.
        // Errors are shown as a toast, and success casts the result to JsonNode and goes home.
        UserRegistry.getByClass(PhoneUser.class).registerLauncher(
                this.getActivityResultRegistry(), this, new ResultCallback() {

                    @Override
                    public void onError(Exception exception) {
                        Toast.makeText(LoginActivity.this.getActivity2(),
                                exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    public void handleLoginSuccess(final JsonNode userInfo) {
                        LoginActivity.this.navigateToHome();
                    }

                    @Override
                    public void onSuccess(Object userInfo) {
                        handleLoginSuccess((JsonNode) userInfo);
                    }
                });

        binding.textVersion.setText(String.format("%s V%s",
                getString(R.string.text_app_version),
                "4.6.6"));

        // With fast login on, registration and the lower phone button are hidden while the top
        // phone button and one-click button show. With it off, one-click and the top button are
        // hidden and registration shows unless phone_login_hide_register is set.
        final boolean hideRegisterRes = getResources().getBoolean(R.bool.phone_login_hide_register);
        final boolean fastLoginRes = getResources().getBoolean(R.bool.is_fast_login_enabled);
        binding.buttonRegister.setVisibility(fastLoginRes || hideRegisterRes ? View.GONE : View.VISIBLE);
        binding.buttonPhoneLogin.setVisibility(fastLoginRes ? View.GONE : View.VISIBLE);
        binding.buttonPhoneLoginTop.setVisibility(fastLoginRes ? View.VISIBLE : View.GONE);
        binding.buttonQiniuLogin.setVisibility(fastLoginRes ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Prefetches the number on every resume when one-click login is enabled.
        if (getResources().getBoolean(R.bool.is_fast_login_enabled)) {
            UserRegistry.getByClass(QuickLoginUser.class).prefetchNumber();
        }

        updateAreaName();
    }

    public final void onSetPasswordResult(final ActivityResult result) {
        // Acts only on RESULT_OK with data and passes phone and sms_code (null if missing) to the
        // set-password screen.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("phone", data.getStringExtra("phone"));
            intent.putExtra("sms_code", data.getStringExtra("sms_code"));
            startActivity(intent);
        }
    }

    public final void loginWithPhone() {
        // The agreement check runs first, then the China-server check; either one stops with a
        // toast.
        if (!isAgreementChecked()) {
            Toast.makeText(this, "请先阅读并同意协议", Toast.LENGTH_LONG).show();
            return;
        }

        // 仅中国版支持手机号登录
        final Locale localeCN = Locale.SIMPLIFIED_CHINESE;
        if (!ServerConfig.getServerForCountry(localeCN.getCountry()).equals(ServerConfig.getCurrentServer())) {
            ToastUtils2.show(LoginActivity.this, getString(R.string.text_phone_login_area_limit_prompt));
            return;
        }

        UserRegistry.getByClass(PhoneUser.class)
                .startPhoneLogin(LoginActivity.this)
                .to(bindCompletable(Completable.never()))
                .subscribe();
    }

    /**
     * Any one-click failure falls back to loginWithPhone, which repeats the agreement and region
     * checks; the error is then swallowed by onErrorComplete.
     */
    public final void loginWithFastLogin() {
        UserRegistry.getByClass(QuickLoginUser.class)
                .loginOneClick(LoginActivity.this)
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .doOnSuccess((jsonNode -> LoginActivity.this.navigateToHome()))
                .doOnError(e -> {
                    loginWithPhone();
                    e.printStackTrace();
                })
                .onErrorComplete()
                .to(bindCompletable(Completable.never()))
                .subscribe();
    }

    public final void loginWithQq() {
        if (!isAgreementChecked()) {
            Toast.makeText(this, "请先阅读并同意协议", Toast.LENGTH_LONG).show();
            return;
        }

        // An error is shown as a toast and then turned into completion; only success navigates
        // home.
        UserRegistry.getByClass(QqUser.class)
                .login(LoginActivity.this)
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .doOnSuccess((jsonNode -> LoginActivity.this.navigateToHome()))
                .doOnError((e) -> Toast.makeText(LoginActivity.this, e.getLocalizedMessage(),
                        Toast.LENGTH_LONG).show())
                .onErrorComplete()
                .to(bindCompletable(Completable.never()))
                .subscribe();
    }

    public final void updateAreaName() {
        String areaCode = DeviceStateChecker.getServer();
        CountryNames countryNames = CountryNames.loadCountries();
        // Adds an "Auto" entry so the automatic server setting shows its localized label; an
        // unknown or empty name falls back to the "unknown" string.
        countryNames.addEntry("Auto", getString(R.string.common_text_auto));
        String areaName = countryNames.getName(areaCode);

        if (TextUtils.isEmpty(areaName)) {
            areaName = getString(R.string.common_unknown);
        }

        binding.buttonArea.setText(areaName);
    }

    public final void loginWithWechat() {
        if (!isAgreementChecked()) {
            Toast.makeText(this, "请先阅读并同意协议", Toast.LENGTH_LONG).show();
            return;
        }

        // Passes the WeChat secret from resources to the login call; failures are shown as a toast
        // and then swallowed like the QQ path.
        UserRegistry.getByClass(WechatUser.class)
                .loginByWechat(LoginActivity.this, getString(R.string.wechat_secret))
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .doOnSuccess((jsonNode -> LoginActivity.this.navigateToHome()))
                .doOnError((e) -> Toast.makeText(LoginActivity.this, e.getLocalizedMessage(),
                        Toast.LENGTH_LONG).show())
                .onErrorComplete()
                .to(bindCompletable(Completable.never()))
                .subscribe();
    }
}
