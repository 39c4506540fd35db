/*
 * Implements one-click login through the imported QuickLogin SDK. init must run first to create
 * quickLogin, and prefetchNumber must succeed before loginOneClick proceeds. loginOneClick applies
 * the page configuration from buildUiConfig and starts onePass. tokenListener and the page's click
 * listener then resolve the shared resultSubject, whose token and access code are exchanged with
 * the backend for a session and profile. Each new login abandons a pending one, so only the latest
 * subject is live.
 */
package com.fenmedex.app.user;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.exception.AuthFailureException;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.subjects.MaybeSubject;

import event.LoginFailedEvent;

import app.api.UserAccountApi;

import util.DensityUtils;
import util.EventBus;
import util.JsonUtils;

public class QuickLoginUser extends AbstractUser {
    /**
     * Null until init runs, and every other method dereferences it.
     */
    public QuickLogin quickLogin;
    /**
     * Set true only by a successful prefetchNumber callback; no code in this class clears it,
     * including onLogout.
     */
    public boolean prefetched = false;

    /**
     * Replaced on each loginOneClick call and set to null by the page's event 3, so both listeners
     * check for null before using it.
     */
    public MaybeSubject<JsonNode> resultSubject;
    public final QuickLoginTokenListener tokenListener = new QuickLoginTokenListener() {
        @Override
        public void onGetTokenError(String ydToken, int code, String msg) {
            logger.error("onError code:{}  msg:{}", code, msg);

            if (QuickLoginUser.this.resultSubject != null && !QuickLoginUser.this.resultSubject.hasComplete()) {
                QuickLoginUser.this.resultSubject.onError(new Exception(msg));
            }

            QuickLoginUser.this.quickLogin.quitActivity();
            QuickLoginUser.this.quickLogin.clearScripCache(context);
        }

        @Override
        public void onGetTokenSuccess(String accessToken, String accessCode) {
            logger.debug("onComplete");
            if (QuickLoginUser.this.resultSubject != null) {
                JsonNode of = JsonUtils.newObjectNode()
                        .put("token", accessToken)
                        .put("accessCode", accessCode);
                QuickLoginUser.this.resultSubject.onSuccess(of);
            }

            QuickLoginUser.this.quickLogin.quitActivity();
            QuickLoginUser.this.quickLogin.clearScripCache(context);
        }
    };

    @Override
    public void init() {
        String appId = context.getString(R.string.yidun_app_id);
        this.quickLogin = QuickLogin.getInstance();
        this.quickLogin.init(context, appId);
        this.quickLogin.setDebugMode(false);
    }

    @Override
    public void onLogout() {
        super.onLogout();
        this.quickLogin.clearScripCache(context);
    }

    /**
     * Early failures (a network code outside 1 to 3, or no successful prefetch) are pushed into
     * the new subject and the bare subject is returned. Those failures therefore skip the backend
     * call and the LoginFailedEvent hook. A subject that still has observers from an earlier call
     * is completed and its page closed first, so that earlier subscriber ends empty instead of
     * waiting.
     */
    public Maybe<JsonNode> loginOneClick(Activity activity, String... tags) {
        if (this.resultSubject != null && this.resultSubject.hasObservers()) {
            this.resultSubject.onComplete();
            this.quickLogin.quitActivity();
        }

        this.resultSubject = MaybeSubject.create();

        int network = this.quickLogin.checkNetWork(context);
        logger.info("network: {}", network);
        // Only network codes 1, 2 and 3 pass; for example, 0 or 4 ends the login with an error
        // before onePass is called.
        if (network < 1 || network > 3) {
            this.resultSubject.onError(new Exception("当前上网卡的网络环境不可以一键登录"));
            return this.resultSubject;
        }

        // The flag is only read here and never reset, so one successful prefetch allows repeated
        // logins.
        if (!this.prefetched) {
            this.resultSubject.onError(new Exception("预取号失败"));
            return this.resultSubject;
        }

        UnifyUiConfig.Builder builder = buildUiConfig();
        UnifyUiConfig config = builder.build(context);
        this.quickLogin.setUnifyUiConfig(config);
        // onePass hands control to the SDK with tokenListener, and the chain below waits on
        // resultSubject until that listener or the click listener resolves it.
        this.quickLogin.onePass(tokenListener);

        return this.resultSubject
                .flatMap(j -> {
                    String appId = context.getString(R.string.yidun_app_id);
                    String token = j.path("token").asText();
                    String accessCode = j.path("accessCode").asText();
                    return UserAccountApi.wyOneClickLogin(appId, accessCode, token);
                })
                .doOnSuccess(j -> {
                    this.onLoginSuccess(j.path("user_id").asText(""),
                            "key",
                            j.path("session").asText(""));

                    String userName = j.path("user_name").asText("");
                    String userPhone = j.path("phone").asText("");
                    long loginTime = j.path("login_time").asLong(0);

                    UserInfoStore userInfo = UserInfoStore.getInstance();
                    userInfo.setUserName(TextUtils.isEmpty(userName) ? userPhone : userName);
                    userInfo.setUserPhone(userPhone);

                    UserAuthStore.getInstance().setLoginTime(loginTime);
                })
                .doOnError(ex -> {
                    if (ex instanceof AuthFailureException) {
                        EventBus.getInstance().post(new LoginFailedEvent(ex.getLocalizedMessage()));
                    }
                });

    }

    @Override
    public int getUserType() {
        return 4;
    }

    @Override
    public boolean hasPhoneBinding() {
        return true;
    }

    @Override
    public boolean hasPasswordLogin() {
        return true;
    }

    /**
     * Vertical offsets are derived from the screen height in dp. With 800 dp, yOffset is 360, the
     * logo 96, the number 271, the button 335, the slogan 395 and the custom label's margin
     * dp2px(239).
     */
    public final UnifyUiConfig.Builder buildUiConfig() {
        double screenHeight = ConvertUtils.px2dp(DensityUtils.getScreenHeight(context));

        //显示区-距屏幕顶部距离
        int yOffset = (int) (screenHeight * 0.45);
        int logOffset = (int) (0.12 * screenHeight);
        // The button, number and slogan sit at fixed dp steps from yOffset, so their spacing stays
        // constant while the whole block scales with screen height.
        int btnOffsetY = yOffset - 25;
        int numberOffsetY = yOffset - 89;
        int sloganOffsetY = yOffset + 35;

        UnifyUiConfig.Builder builder = new UnifyUiConfig.Builder();

        ///////////////////////////////////////////////////////////////////////////
        // 授权页整体属性
        ///////////////////////////////////////////////////////////////////////////

        builder.setStatusBarDarkColor(true);
        builder.setHideNavigationBackIcon(false);
        // 设置导航栏高度
        builder.setNavigationHeight(50);
        builder.setNavigationTitle(" ");
        // 设置返回按钮距内容区域靠右边的距离
        builder.setNavigationIconMargin(16);

        ///////////////////////////////////////////////////////////////////////////
        // 授权页LOGO
        ///////////////////////////////////////////////////////////////////////////

        builder.setLogoIconDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_launcher));
        builder.setLogoWidth(102);
        builder.setLogoHeight(102);
        builder.setLogoTopYOffset(logOffset);

        ///////////////////////////////////////////////////////////////////////////
        // 本机号码设置
        ///////////////////////////////////////////////////////////////////////////
        builder.setMaskNumberSize(24);
        builder.setMaskNumberColor(Color.BLACK);
        builder.setMaskNumberBold(true);
        builder.setMaskNumberTopYOffset(numberOffsetY);

        ///////////////////////////////////////////////////////////////////////////
        // 品牌设置
        ///////////////////////////////////////////////////////////////////////////
        builder.setSloganSize(15);
        builder.setSloganColor(Color.parseColor("#9A9A9A"));
        builder.setSloganTopYOffset(sloganOffsetY);

        ///////////////////////////////////////////////////////////////////////////
        // 登录按钮设置
        ///////////////////////////////////////////////////////////////////////////
        builder.setLoginBtnTextSize(15);
        builder.setLoginBtnMarginLeft(40);
        builder.setLoginBtnMarginRight(40);
        builder.setLoginBtnTopYOffset(btnOffsetY);
        builder.setLoginBtnBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.yidun_login_btn_background));
        builder.setLoginBtnHeight(44);

        ///////////////////////////////////////////////////////////////////////////
        // 协议相关设置
        ///////////////////////////////////////////////////////////////////////////

        Uri disclaimerUrl = Uri.parse(context.getString(R.string.disclaimer_url))
                .buildUpon()
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("flavor", context.getString(R.string.app_name))
                .build();

        builder.setPrivacyTextStart("注册/登录即代表同意");
        builder.setUserProtocolConnect("与");
        builder.setProtocolText("《用户协议》");
        // Protocol 1 links to disclaimer_url with platform=android and flavor=<app name> appended
        // as query parameters, while protocol 2 uses privacy_policy_url unchanged.
        builder.setProtocolLink(disclaimerUrl.toString());
        builder.setProtocol2Text("《隐私政策》");
        builder.setProtocol2Link(context.getString(R.string.privacy_policy_url));
        builder.setPrivacyTextColor(Color.parseColor("#9A9A9A"));
        builder.setPrivacyProtocolColor(ContextCompat.getColor(context, R.color.theme_color_primary));
        builder.setPrivacySize(15);
        builder.setCheckedImageDrawable(ContextCompat.getDrawable(context, R.drawable.yidun_login_check_box_checked));
        builder.setUnCheckedImageDrawable(ContextCompat.getDrawable(context, R.drawable.yidun_login_icon_check_box_unchecked));
        // 协议复选框状态，true为默认选中，false为默认不选
        builder.setPrivacyState(false);
        // 宽度
        builder.setPrivacyCheckBoxWidth(40);
        // 高度
        builder.setPrivacyCheckBoxHeight(40);
        builder.setPrivacyTextMarginLeft(-2);
        // 对齐方式
        builder.setCheckBoxGravity(Gravity.CENTER);
        builder.setPrivacyMarginLeft(40);
        builder.setPrivacyMarginRight(40);
        builder.setPrivacyBottomYOffset(40);

        ///////////////////////////////////////////////////////////////////////////
        // 底部隐私描述弹窗界面
        ///////////////////////////////////////////////////////////////////////////

        builder.setPrivacyDialogContentMarginLeft(20);
        builder.setPrivacyDialogContentMarginRight(20);
        builder.setPrivacyDialogBtnHeight(40);
        builder.setPrivacyDialogBtnMarginLeft(20);
        builder.setPrivacyDialogBtnMarginRight(20);
        builder.setPrivacyDialogBtnMarginBottom(24);

        // The agree button's background is given by resource name here, not as a Drawable like the
        // other backgrounds in this method.
        builder.setPrivacyDialogBtnAgreeBg("yidun_dialog_login_btn_background");
        builder.setPrivacyDialogTitle("用户协议及隐私保护");
        builder.setPrivacyDialogTextSize(15);
        builder.setPrivacyDialogContentEnd("，点击“同意”，表示您已经阅读并同意以上协议");

        builder.setPrivacyDialogBtnAgreeText("同意并登录");
        builder.setPrivacyDialogBtnTextSize(15);
        builder.setPrivacyDialogBtnDisagreeText("不同意");

        builder.setPrivacyDialogProtocolColor(ContextCompat.getColor(context, R.color.theme_color_primary));
        builder.setPrivacyDialogAuto(true);
        // 设置协议详情页面导航条文字的大小。
        builder.setProtocolPageNavTitleSize(18);
        // 设置协议详情页面中，导航栏左侧按钮的文本、中间标题文本、右侧按钮的文本、用户协议的导航名、供应商隐私协议名、供应商隐私协议2名称
        builder.setProtocolPageNavTitle("", "", "", "用户协议", "隐私政策", "");
        // 设置协议详情页面中，导航栏中间标题是否加粗
        builder.setProtocolNavTitleBold(true);

        builder.setBackPressedAvailable(false);

        ///////////////////////////////////////////////////////////////////////////
        // 添加自定义控件
        ///////////////////////////////////////////////////////////////////////////
        TextView textView = new TextView(context);
        textView.setText("本机号码");
        textView.setTextColor(Color.parseColor("#9A9A9A"));
        textView.setTextSize(15);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Only this custom label's margin goes through dp2px. The other offsets are passed to the
        // builder as they are.
        lp1.topMargin = ConvertUtils.dp2px(yOffset - 121);
        textView.setLayoutParams(lp1);
        builder.addCustomView(textView, null, 0, null);

        // Event code 3 completes and clears a subject that still has observers, so the caller's
        // Maybe ends empty. With resultSubject null, later token callbacks emit nothing but still
        // close the page.
        builder.setClickEventListener((integer, o) -> {
            if (integer == 3) {
                if (this.resultSubject != null && this.resultSubject.hasObservers()) {
                    this.resultSubject.onComplete();
                    this.resultSubject = null;
                }
            }
        });

        return builder;
    }

    /**
     * Starts an asynchronous prefetch. loginOneClick rejects logins until onGetMobileNumberSuccess
     * has run, and a prefetch error only logs, leaving any earlier success in place.
     */
    public void prefetchNumber() {
        this.quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberError(String code, String msg) {
                logger.error("预取号失败 msg:{}", msg);
            }

            @Override
            public void onGetMobileNumberSuccess(String code, String msg) {
                logger.info("预取号成功");
                QuickLoginUser.this.prefetched = true;
            }
        });
    }


}
