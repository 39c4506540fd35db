/*
 * Shows the login screen, or goes straight to the home screen when the shared auth store already
 * holds a non-empty session token. onCreate inflates the layout and checks each required view in
 * turn. It then wires five buttons to LoginClickListener instances told apart by an integer and
 * branches on a boolean resource. With login disabled, it hides the login area and runs
 * initDeviceUuid, which keeps a device id in default shared preferences and feeds it through an
 * asynchronous chain. With login enabled, it decides which third-party buttons to show.
 * onActivityResult routes results for one request code to a QQ SDK listener, preferring one found
 * in UiListenerRegistry over the one held by QqUser.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;

import helpers.LoginCallback;
import helpers.LoginClickListener;
import helpers.LoginRequestHandler;
import helpers.QqErrorNotifier;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.AuthFilter;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.user.AuthHolder;
import com.fenmedex.app.user.PhoneUser;
import com.fenmedex.app.user.QqUser;
import com.fenmedex.app.user.UserProvider;
import com.fenmedex.app.user.UserSession;
import com.torvelia.code.fenmedex.R;

import contracts.StartActivityContract;

import databinding.LayoutBinding;

import util.RxUtils;

import json.JsonTypeRef;

import java.util.Objects;

import single.ValueSource;

import org.json.JSONException;
import org.json.JSONObject;

import scheduler.MainThreadScheduler;

import async.AsyncSource;

import sdkauth.AppIdValidator;
import sdkauth.SdkError;
import sdkauth.UiListener;
import sdklog.SdkLog;
import sdkui.UiListenerRegistry;
import statusbar.StatusBarHelper;
import support.TextJoiner;
import support.ViewLookup;
import wechat.WeChatHelper;

public class LoginActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Created as a field initializer so the launcher exists before the activity reaches STARTED,
     * which registerForActivityResult requires. Results go to LoginCallback with discriminator 0.
     */
    public final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new StartActivityContract(), new LoginCallback(this, 0));

    /**
     * Assigned in onCreate only on the path where no token is stored, so it stays null when goHome
     * is taken from onCreate.
     */
    public LayoutBinding binding;

    /**
     * Overrides the base hook so this screen's status bar is set through StatusBarHelper with
     * arguments 0 and null.
     */
    @Override
    public void setupStatusBar() {
        StatusBarHelper.apply(this, 0, null);
    }

    /**
     * Finishes this activity after starting home, so Back from the home screen does not return
     * here. The fade transition is set after finish() so it replaces the default exit animation.
     */
    public final void goHome() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityAppHome.class);
        startActivity(intent);
        finish();


        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Loads the id stored under "UUID", or builds and stores one, then passes it through
     * AuthFilter with the current UserSession. The chain subscribes on RxUtils.IO_THREAD, delivers
     * on the main thread, and is tied to the activity lifecycle through bindLifecycle().
     */
    public final void initDeviceUuid() {
        UserSession userSession = UserProvider.get(UserSession.class);
        // Fails fast with NullPointerException when no session is registered, before any
        // preference is read or written.
        Objects.requireNonNull(userSession);

        SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(this);
        // The "" default makes a missing key take the build branch below.
        String UUID = Objects.requireNonNull(sf.getString("UUID", ""));

        AsyncSource<String> temp;
        if (!TextUtils.isEmpty(UUID)) {
            // A stored id is reused as-is, so the id stays the same across launches until
            // preferences are cleared.
            temp = new ValueSource<>(UUID);
        } else {
            // No stored id yet: derive one from the build properties and ANDROID_ID
            String uuid = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            // Plain concatenation with no separators; a null ANDROID_ID becomes the text "null"
            // through Java string concatenation.
            String device = Build.MANUFACTURER +
                    Build.MODEL +
                    Build.BOARD +
                    Build.HARDWARE +
                    uuid;

            // The encoding is URL-safe, single-line and unpadded, so the id holds only letters,
            // digits, '-' and '_'. getBytes() uses the platform default charset.
            UUID = Base64.encodeToString(device.getBytes(),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            // commit() writes synchronously, so the id is stored before the chain below starts.
            sf.edit().putString("UUID", UUID).commit();
            temp = AsyncSource.of(UUID);
        }

        // LoginRequestHandler 0 runs when the subscription starts. Errors first pass through
        // LoginCallback 1 as a side effect and then reach LoginRequestHandler 2. Success values go
        // to LoginRequestHandler 1.
        temp.subscribeOn(RxUtils.IO_THREAD)
                .flatMap(new AuthFilter(userSession))
                .observeOn(MainThreadScheduler.get())
                .doOnSubscribe(new LoginRequestHandler(this, 0))
                .doOnError(new LoginCallback(this, 1))
                .to(bindLifecycle())
                .subscribe(new LoginRequestHandler(this, 1), new LoginRequestHandler(this, 2));
    }

    /**
     * Calls super first, then looks for a listener registered under the action mapped from the
     * request code, falling back to QqUser's listener. It then dispatches the result to
     * onComplete, onError or onCancel, depending on the result code and the key_action extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        QqUser qqUser = UserProvider.get(QqUser.class);
        // This check comes before the request-code test, so a missing QqUser throws even for
        // results this method then ignores.
        Objects.requireNonNull(qqUser);
        // Every other request code returns here, after only the super call.
        if (requestCode != 11101) {
            return;
        }

        UiListener listener = qqUser.listener;
        SdkLog.info("openSDK_LOG.Tencent",
                new StringBuilder("onActivityResultData() reqcode = ").append(requestCode).append(", resultcode = ").append(resultCode).append(", data = null ? ")
                        .append(data == null).append(", listener = null ? ").append(listener == null).toString());
        UiListenerRegistry registry = UiListenerRegistry.getInstance();
        Objects.requireNonNull(registry);
        SdkLog.info("openSDK_LOG.UIListenerManager", "onActivityResult req=" + requestCode + " res=" + resultCode);
        String action = com.tencent.open.utils.SystemUtils.getActionFromRequestcode(requestCode);
        // Stays null when the request code maps to no action, which sends control to the QqUser
        // fallback below.
        UiListener registered;
        if (action == null) {
            SdkLog.warn("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + requestCode);
            registered = null;
        } else {
            registered = registry.getListener(action);
        }
        // With neither a registered nor a QqUser listener there is nobody to notify, so the result
        // is dropped after a warning.
        if (registered == null) {
            if (listener == null) {
                SdkLog.warn("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                return;
            }
            if (requestCode == 11101) {
                SdkLog.warn("openSDK_LOG.UIListenerManager",
                        "\u767b\u5f55\u7684\u63a5\u53e3\u56de\u8c03\u4e0d\u80fd\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
            } else if (requestCode == 11105) {
                SdkLog.warn("openSDK_LOG.UIListenerManager",
                        "Social Api \u7684\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
            } else if (requestCode == 11106) {
                SdkLog.warn("openSDK_LOG.UIListenerManager",
                        "Social Api \u7684H5\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
            }
        } else {
            // A listener from the registry takes precedence over QqUser.listener.
            listener = registered;
        }

        // Any result code other than RESULT_OK, including RESULT_CANCELED from Back, is reported
        // as a cancel.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                // An OK result with no intent becomes an error callback with code -6 instead of a
                // completion.
                QqErrorNotifier.report(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null.", listener);
            } else {
                String keyAction = data.getStringExtra("key_action");
                if ("action_login".equals(keyAction)) {
                    // An absent key_error_code reads as 0 and therefore counts as success.
                    int errorCode = data.getIntExtra("key_error_code", 0);
                    if (errorCode == 0) {
                        String response = data.getStringExtra("key_response");
                        // A null key_response still completes, with an empty JSONObject.
                        // Unparseable text becomes error -4, with the raw response passed as the
                        // detail.
                        if (response != null) {
                            try {
                                listener.onComplete(com.tencent.open.utils.Util.parseJson(response));
                            } catch (JSONException e) {
                                QqErrorNotifier.report(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!",
                                        response, listener);
                                SdkLog.error("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e);
                            }
                        } else {
                            SdkLog.debug("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                            listener.onComplete(new JSONObject());
                        }
                    } else {
                        SdkLog.warn("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + errorCode);
                        QqErrorNotifier.report(errorCode, data.getStringExtra("key_error_msg"),
                                data.getStringExtra("key_error_detail"), listener);
                    }
                } else if (!"action_share".equals(keyAction) && !"action_request_avatar".equals(keyAction)
                        && !"action_request_dynamic_avatar".equals(keyAction)
                        && !"action_request_set_emotion".equals(keyAction)) {
                    int errorCode = data.getIntExtra("key_error_code", 0);
                    if (errorCode == 0) {
                        String response = data.getStringExtra("key_response");
                        if (response != null) {
                            try {
                                listener.onComplete(com.tencent.open.utils.Util.parseJson(response));
                            } catch (JSONException e) {
                                QqErrorNotifier.report(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!",
                                        response, listener);
                            }
                        } else {
                            listener.onComplete(new JSONObject());
                        }
                    } else {
                        QqErrorNotifier.report(errorCode, data.getStringExtra("key_error_msg"),
                                data.getStringExtra("key_error_detail"), listener);
                    }
                } else {
                    // These four actions report through the "result" and "response" extras instead
                    // of key_error_code. A null result, or any value other than cancel, error or
                    // complete, triggers no callback.
                    String result = data.getStringExtra("result");
                    String response = data.getStringExtra("response");
                    if ("cancel".equals(result)) {
                        listener.onCancel();
                    } else if ("error".equals(result)) {
                        listener.onError(new SdkError(-6, "unknown error", TextJoiner.join(response, "")));
                    } else if ("complete".equals(result)) {
                        try {
                            // A null response completes with the object {"ret": 0}; malformed text
                            // is reported as error -4.
                            listener.onComplete(new JSONObject(response == null ? "{\"ret\": 0}" : response));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onError(new SdkError(-4, "json error", TextJoiner.join(response, "")));
                        }
                    }
                }
            }
        } else {
            listener.onCancel();
        }
    }

    @Override
    public void onBackPressed() {
        // moveTaskToBack(false) only succeeds when this is the root of its task. Otherwise it
        // returns false and the app exits through AppExit.
        if (!moveTaskToBack(false)) {
            AppExit.exit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!TextUtils.isEmpty(AuthHolder.store.session.getToken())) {
            // 登录提供者的账户已经登陆时，跳到APP首页
            goHome();
        } else {
            // missingId is advanced before each lookup, so if a view is absent, the exception at
            // the end names the first one not found.
            View root = LayoutInflater.from(this).inflate(R.layout.activity_app_login, null, false);
            int missingId = R.id.buttonGuestLogin;
            MaterialButton buttonGuestLogin = (MaterialButton) ViewLookup.findChildViewById(root, R.id.buttonGuestLogin);
            if (buttonGuestLogin != null) {
                missingId = R.id.buttonPhoneLogin;
                MaterialButton buttonPhoneLogin = (MaterialButton) ViewLookup.findChildViewById(root, R.id.buttonPhoneLogin);
                if (buttonPhoneLogin != null) {
                    missingId = R.id.buttonQQLogin;
                    MaterialButton buttonQQLogin = (MaterialButton) ViewLookup.findChildViewById(root, R.id.buttonQQLogin);
                    if (buttonQQLogin != null) {
                        missingId = R.id.buttonRegister;
                        MaterialButton buttonRegister = (MaterialButton) ViewLookup.findChildViewById(root, R.id.buttonRegister);
                        if (buttonRegister != null) {
                            missingId = R.id.buttonWeixinLogin;
                            MaterialButton buttonWeixinLogin = (MaterialButton) ViewLookup.findChildViewById(root, R.id.buttonWeixinLogin);
                            if (buttonWeixinLogin != null) {
                                missingId = R.id.layoutLogin;
                                LinearLayout layoutLogin = (LinearLayout) ViewLookup.findChildViewById(root, R.id.layoutLogin);
                                if (layoutLogin != null) {
                                    // Below, thirdView is treated as the QQ button, fifthView as
                                    // the WeChat button and sixthView as the login layout,
                                    // matching the argument order here.
                                    binding = new LayoutBinding((LinearLayout) root, buttonGuestLogin, buttonPhoneLogin,
                                            buttonQQLogin, buttonRegister, buttonWeixinLogin, layoutLogin);
                                    setContentView(binding.getRoot());

                                    ((MaterialButton) binding.firstView).setOnClickListener(new LoginClickListener(this, 3));
                                    ((MaterialButton) binding.thirdView).setOnClickListener(new LoginClickListener(this, 1));
                                    ((MaterialButton) binding.fourthView).setOnClickListener(new LoginClickListener(this, 0));
                                    ((MaterialButton) binding.secondView).setOnClickListener(new LoginClickListener(this, 2));
                                    ((MaterialButton) binding.fifthView).setOnClickListener(new LoginClickListener(this, 4));

                                    // With login disabled, the login area keeps its space but is
                                    // hidden (INVISIBLE rather than GONE), and the device-id path
                                    // runs instead.
                                    boolean isLoginEnabled = getResources().getBoolean(R.bool.is_login_enabled);
                                    if (!isLoginEnabled) {
                                        // 不允许登录
                                        ((LinearLayout) binding.sixthView).setVisibility(View.INVISIBLE);
                                        initDeviceUuid();
                                    } else {
                                        // Registration runs whenever login is enabled, even when
                                        // the WeChat button ends up hidden.
                                        WeChatHelper.registerApp(getString(R.string.wechat_app_id));

                                        boolean isSupported = getResources().getBoolean(R.bool.is_wechat_login_enabled);
                                        // WeChat counts as available when installed or when its API level is new enough
                                        boolean isInstalled = false;
                                        // The WeChat API is queried only when the resource flag is
                                        // on; otherwise isInstalled stays false and the button is
                                        // GONE.
                                        if (isSupported) {
                                            WeChatHelper weChatHelper = WeChatHelper.get(this);
                                            isInstalled = weChatHelper.api.isWXAppInstalled()
                                                    || weChatHelper.api.getWXAppSupportAPI() > 570425345;
                                        }

                                        ((MaterialButton) binding.fifthView).setVisibility(isSupported && isInstalled ? View.VISIBLE : View.GONE);

                                        // The QQ button needs both this flag and an app id that
                                        // AppIdValidator accepts.
                                        boolean isEnabled = getResources().getBoolean(R.bool.is_qq_login_enabled);

                                        // 未配置APPID返回false,不进行QQ登录按钮显示
                                        ((MaterialButton) binding.thirdView).setVisibility(
                                                isEnabled && AppIdValidator.isValid(UserProvider.get(QqUser.class).appId)
                                                        ? View.VISIBLE : View.GONE);

                                        // The anonymous JsonTypeRef subclass keeps the JsonNode
                                        // type argument available at runtime for the observation
                                        // keyed by observeKey.
                                        UserProvider.get(PhoneUser.class).observe(observeKey, this, new JsonTypeRef<JsonNode>() {});
                                    }
                                    // Returning here skips the exception below, which is reached
                                    // only when a lookup failed.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
