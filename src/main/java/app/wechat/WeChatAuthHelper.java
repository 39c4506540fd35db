/*
 * Lazily created singleton that owns the SDK api, registered with the app id from resources, and
 * turns a login request into a Maybe. login creates a fresh subject, checks availability and sends
 * the request. The callback activity later calls completeLogin, cancelLogin or failLogin, which
 * emit a success, an empty completion or an error. Only one login is tracked at a time, through
 * resultSubject.
 */
package app.wechat;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.fenmedex.app.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.subjects.MaybeSubject;

import app.log.Logger2;
import logging.LoggerProvider;

public class WeChatAuthHelper {

    public static final Logger2 log = LoggerProvider.getLogger(WeChatAuthHelper.class);

    public static volatile WeChatAuthHelper instance = null;

    public final IWXAPI api;
    public final String appId;

    /**
     * Subject for the login in flight; each login call replaces it, and the completion methods
     * read it.
     */
    public MaybeSubject<SendAuth.Resp> resultSubject;

    public WeChatAuthHelper(Context context, String appId) {
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    /**
     * Synchronized so that two first callers cannot build two helpers; only the first caller's
     * context is used.
     */
    public synchronized static WeChatAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatAuthHelper(context, context.getString(R.string.wechat_app_id));
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isSupported() {
        if (api.isWXAppInstalled()) {
            return true;
        }

        return api.getWXAppSupportAPI() > 570425345;
    }

    public Maybe<SendAuth.Resp> login(Activity activity) {
        // 如果当前有人订阅, 退订之
        if (resultSubject != null && resultSubject.hasObservers()) {
            resultSubject.onComplete();
        }

        // 发起登录
        resultSubject = MaybeSubject.create();
        // hide() keeps callers from casting the result back to the subject and emitting into it.
        Maybe<SendAuth.Resp> result = resultSubject.hide();

        if (!WeChatUtils.checkAuthAvailable(activity, api)) {
            resultSubject.onComplete();
            return result;
        }

        log.info("发送微信登录请求");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = activity.getPackageName();

        if (!api.sendReq(req)) {
            Toast.makeText(activity, R.string.wechat_error_cannot_launch, Toast.LENGTH_LONG).show();
            resultSubject.onComplete();
        }

        return result;
    }

    public void completeLogin(SendAuth.Resp response) {
        // Skips when no login was started or when the current one has already completed empty.
        if (resultSubject != null && !resultSubject.hasComplete()) {
            resultSubject.onSuccess(response);
        }
    }

    public void failLogin(Exception error) {
        if (resultSubject != null && !resultSubject.hasComplete()) {
            resultSubject.onError(error);
        }
    }

    public void cancelLogin() {
        if (resultSubject != null && !resultSubject.hasComplete()) {
            resultSubject.onComplete();
        }
    }

}
