/*
 * Shows the sign-in screen with QQ, WeChat, phone and guest options, or goes straight to the home
 * screen when UserSession already reports a login. Each button hands a LoginListener to its login
 * manager. The QQ and guest listeners then post a JSON query to the app server through the shared
 * Volley queue, with a loading dialog shown while it runs. When the server accepts the login, they
 * save the returned session through the matching manager and open home. WeChat success is passed
 * on to WechatHelper, and phone success opens home directly. When the is_no_login flag is set, the
 * buttons are hidden and a silent guest login starts during onCreate.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenmedex.app.account.GuestLoginManager;
import com.fenmedex.app.account.LoginListener;
import com.fenmedex.app.account.PhoneLoginManager;
import com.fenmedex.app.account.QqLoginManager;
import com.fenmedex.app.account.UserSession;
import com.fenmedex.app.account.WechatLoginManager;
import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.MyApplication;
import com.fenmedex.app.network.ApiUrls;
import com.fenmedex.app.network.AppRetryPolicy;
import com.fenmedex.app.util.ApiHelper;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.WechatHelper;
import com.fenmedex.app.widget.LoadingDialog;
import com.fenmedex.app.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAppLogin extends BaseActivity {
    @BindView(R.id.buttonPhoneLogin)
    Button mButtonPhoneLogin;
    @BindView(R.id.layoutLogin)
    LinearLayout mLayoutLogin;
    @BindView(R.id.buttonWeixinLogin)
    Button wechartLogin;
    @BindView(R.id.buttonQQLogin)
    Button buttonQQLogin;
    /**
     * Read from a boolean resource at bind time. When true, the login layout is hidden and guest
     * login runs silently. A guest request that fails on the network still opens home instead of
     * showing an error.
     */
    @BindBool(R.bool.is_no_login)
    boolean mIsNoLogin;
    /**
     * Static, so it is shared by every instance of this screen. It is assigned only in
     * initRequestQueue, which onCreate calls when no session exists. The QQ and guest listeners
     * add requests to it, and onStop cancels QQ requests by tag.
     */
    private static RequestQueue requestQueue;
    /**
     * Exchanges the openId and access token from the QQ SDK for an app session through the
     * qq_user_login server call.
     */
    private final LoginListener qqLoginListener = new LoginListener() {
        @Override
        public void onLoginSuccess(String openId, String accessToken, long expires) {
            super.onLoginSuccess(openId, accessToken, expires);
            // Server language code derived from the device country
            int lang = 1;
            String locale = getResources().getConfiguration().locale.getCountry();
            // For example, country "TW" gives 2, "EG" gives 4, and both "CN" and any unlisted
            // country such as "FR" keep the default 1.
            if (!"CN".equals(locale)) {
                if ("TW".equals(locale)) {
                    lang = 2;
                } else if ("US".equals(locale)) {
                    lang = 3;
                } else if ("EG".equals(locale)) {
                    lang = 4;
                }
            }
            JSONObject params = new JSONObject();
            try {
                params.put("lang", lang);
                params.put("access_token", accessToken);
                params.put("openid", openId);
                params.put("flavor", "Northwind");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            JSONObject query = ApiHelper.buildQuery("db_agent2", "qq_user_login", params);
            // buildQuery can return null. In that case no request is sent, no dialog appears and
            // no message is shown.
            if (query != null) {
                JsonObjectRequest request = new JsonObjectRequest(ApiUrls.getServerUrl(), query, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject result) {
                        handleResponse(result);
                    }

                    // Hides the dialog before parsing so it closes on both the error path and the
                    // success path.
                    public void handleResponse(JSONObject response) {
                        LoadingDialog.hide();
                        JSONObject session;
                        try {
                            // parseResult throws ApiException when the server reports an error.
                            // The message is toasted and no session is saved.
                            session = ApiHelper.parseResult(response);
                        } catch (ApiException e) {
                            e.printStackTrace();
                            ToastUtil.show(context, e.getLocalizedMessage());
                            return;
                        }
                        // The session is stored before goHome starts the home screen and finishes
                        // this one.
                        QqLoginManager.getInstance().saveSession(session);
                        goHome();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingDialog.hide();
                        error.printStackTrace();
                        ToastUtil.show(ActivityAppLogin.this, ApiException.from(error).getLocalizedMessage());
                    }
                });
                // The "QQLogin" tag lets onStop cancel this request. Caching is off, so each
                // attempt reaches the server.
                request.setShouldCache(false).setTag("QQLogin");
                request.setRetryPolicy(new AppRetryPolicy());
                StatusBarUtil.setTransparentStatusBar(ActivityAppLogin.this);
                // The dialog is shown just before the request is queued, and both response
                // handlers hide it again.
                LoadingDialog.show(ActivityAppLogin.this);
                requestQueue.add(request);
            }
        }

        // Shows a fixed login-failed string rather than the exception text, unlike the WeChat
        // listener.
        @Override
        public void onLoginError(ApiException ex) {
            super.onLoginError(ex);
            ToastUtil.show(ActivityAppLogin.this, ActivityAppLogin.this.getString(R.string.msg_error_login_failed));
        }

        @Override
        public void onLoginCancel() {
            super.onLoginCancel();
        }
    };


    private WechatHelper wechatHelper = new WechatHelper();

    /**
     * Passes the two tokens from the WeChat SDK to wechatHelper.login. The callback's onStart and
     * onFinish open and close the loading dialog, so this listener does not manage it directly.
     */
    private final LoginListener wechatLoginListener = new LoginListener() {
        @Override
        public void onLoginSuccess(String accessToken, String refreshToken, long expires) {
            super.onLoginSuccess(accessToken, refreshToken, expires);
            wechatHelper.login(accessToken, refreshToken, new ApiCallback() {
                @Override
                public void onStart() {
                    StatusBarUtil.setTransparentStatusBar(context);
                    LoadingDialog.show(context);
                }

                @Override
                public void onFinish() {
                    LoadingDialog.hide();

                }

                @Override
                public void onSuccess(JSONObject result) {
                    Log.i("wxapi", "login succeeded");
                    // Stores the result as the WeChat session, then opens home.
                    WechatLoginManager.getInstance().saveSession(result);
                    goHome();
                }

                @Override
                public void onError(ApiException ex) {
                    ToastUtil.show(context, ex.getLocalizedMessage());
                }
            });

        }

        @Override
        public void onLoginError(ApiException ex) {
            super.onLoginError(ex);
            // Logs the error through Logger and also shows its localized message to the user.
            com.orhanobut.logger.Logger.d("error:" + ex.getLocalizedMessage(), new Object[0]);
            ToastUtil.show(ActivityAppLogin.this, ex.getLocalizedMessage());
        }

        @Override
        public void onLoginCancel() {
            super.onLoginCancel();
        }
    };

    /**
     * Phone login success opens home without saving anything here. onLoginError is not overridden,
     * so failures get whatever LoginListener itself does.
     */
    private final LoginListener phoneLoginListener = new LoginListener() {
        @Override
        public void onLoginSuccess(String phone, String token, long timestampInSeconds) {
            super.onLoginSuccess(phone, token, timestampInSeconds);
            goHome();
        }

        @Override
        public void onLoginCancel() {
            super.onLoginCancel();
        }
    };

    /**
     * Exchanges the guest user id for an app session through the guest_login server call. The lang
     * value is sent the same way as for QQ.
     */
    private final LoginListener guestLoginListener = new LoginListener() {
        @Override
        public void onLoginSuccess(String userId, String token, long timestampInSeconds) {
            super.onLoginSuccess(userId, token, timestampInSeconds);
            // Server language code derived from the device country
            int lang = 1;
            String locale = getResources().getConfiguration().locale.getCountry();
            if (!"CN".equals(locale)) {
                if ("TW".equals(locale)) {
                    lang = 2;
                } else if ("US".equals(locale)) {
                    lang = 3;
                } else if ("EG".equals(locale)) {
                    lang = 4;
                }
            }
            JSONObject params = new JSONObject();
            try {
                params.put("user_id", userId);
                params.put("lang", lang);
                params.put("flavor", "Northwind");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            JSONObject query = ApiHelper.buildQuery("db_agent2", "guest_login", params);
            if (query != null) {
                JsonObjectRequest request = new JsonObjectRequest(ApiUrls.getServerUrl(), query, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject result) {
                        handleResponse(result);
                    }

                    public void handleResponse(JSONObject response) {
                        LoadingDialog.hide();
                        JSONObject session;
                        try {
                            session = ApiHelper.parseResult(response);
                        } catch (ApiException e) {
                            e.printStackTrace();
                            ToastUtil.show(context, e.getLocalizedMessage());
                            return;
                        }
                        GuestLoginManager.getInstance().saveSession(session);
                        goHome();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // In the no-login configuration the login buttons are hidden, so a network
                        // error still opens home instead of leaving the user on an empty screen.
                        // Otherwise the error is toasted and the user stays here.
                        if (mIsNoLogin) {
                            LoadingDialog.hide();
                            goHome();
                        } else {
                            LoadingDialog.hide();
                            error.printStackTrace();
                            ToastUtil.show(ActivityAppLogin.this, ApiException.from(error).getLocalizedMessage());
                        }
                    }
                });
                // Tagged "guestLogin", with caching off and the app retry policy, as for the QQ
                // request.
                request.setShouldCache(false).setTag("guestLogin");
                request.setRetryPolicy(new AppRetryPolicy());
                StatusBarUtil.setTransparentStatusBar(ActivityAppLogin.this);
                LoadingDialog.show(ActivityAppLogin.this);
                requestQueue.add(request);
            }
        }

        @Override
        public void onLoginCancel() {
            super.onLoginCancel();
        }
    };

    /**
     * ButterKnife.bind must follow setContentView so the bound views exist. The queue must be set
     * before loginSilently, because guestLoginListener adds its request to requestQueue.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_login);
        ButterKnife.bind(this);
        // A user who is already logged in skips queue setup and window setup, and goes home with a
        // fade.
        if (!UserSession.get().isLoggedIn()) {
            initRequestQueue();
            initWindow();
            if (mIsNoLogin) {
                mLayoutLogin.setVisibility(View.INVISIBLE);
                GuestLoginManager.getInstance().loginSilently(guestLoginListener);
            } else {
                // Two further resource flags adjust the buttons: is_no_phone_login hides the phone
                // button, and is_show_wechart_login makes the WeChat button visible.
                if (MyApplication.getInstance().getResources().getBoolean(R.bool.is_no_phone_login)) {
                    mButtonPhoneLogin.setVisibility(View.INVISIBLE);
                }

                if (MyApplication.getInstance().getResources().getBoolean(R.bool.is_show_wechart_login)) {
                    wechartLogin.setVisibility(View.VISIBLE);
                }
            }
        } else {
            openHome(true);
        }
    }

    /**
     * Clears the status bar colour, then toasts any "msg" extra the launching intent carried.
     */
    private void initWindow() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        showIntentMessage();
    }

    private void initRequestQueue() {
        requestQueue = MyApplication.getRequestQueue();
    }

    private void showIntentMessage() {
        String message = getIntent().getStringExtra("msg");
        if (message != null) {
            ToastUtil.show(this, message);
        }
    }

    private void goHome() {
        openHome(false);
    }

    /**
     * finish() removes the login screen from the back stack. When override is true, a fade
     * replaces the default transition; only the already-logged-in path in onCreate passes true.
     */
    private void openHome(boolean override) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityAppHome.class);
        startActivity(intent);
        finish();
        if (override) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * The managers are asked in the order QQ, phone, WeChat. The && chain short-circuits, so no
     * later manager sees the result once one returns true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Offer the result to each login manager until one handles it
        if (!QqLoginManager.getInstance().handleActivityResult(requestCode, resultCode, data) &&
                !PhoneLoginManager.getInstance().handleActivityResult(requestCode, resultCode, data) &&
                !WechatLoginManager.getInstance().handleActivityResult(requestCode, resultCode, data)) {
        }
    }


    /**
     * Cancels any pending QQ login request so its response cannot arrive after the screen has
     * stopped.
     */
    @Override
    protected void onStop() {
        requestQueue.cancelAll("QQLogin");
        super.onStop();
    }

    /**
     * The register button opens ActivityAppSmsPhoneCode.
     */
    @OnClick(R.id.buttonRegister)
    public void onClick() {
        startActivity(new Intent(this, ActivityAppSmsPhoneCode.class));
    }

    @OnClick(R.id.buttonQQLogin)
    public void qqLogin() {
        QqLoginManager.getInstance().login(this, qqLoginListener);
    }

    @OnClick(R.id.buttonPhoneLogin)
    public void phoneLogin() {
        PhoneLoginManager.getInstance().login(this, phoneLoginListener);
    }

    @OnClick(R.id.buttonGuestLogin)
    public void guestLogin() {
        GuestLoginManager.getInstance().login(this, guestLoginListener);
    }

    @OnClick(R.id.buttonWeixinLogin)
    public void weiXinLog() {
        WechatLoginManager.getInstance().login(this, wechatLoginListener);
    }

    public void onViewClicked() {
        WechatLoginManager.getInstance().login(this, wechatLoginListener);
    }
}
