/*
 * Singleton that owns the SDK api for payments and turns a payment request into a Maybe, with an
 * app id that is set at runtime. setAppId must be called before getInstance. Changing the id to a
 * different value unregisters and drops the current instance, so the next getInstance builds one
 * with the new id. pay creates a fresh subject and sends the request, and the callback activity
 * finishes it through completePay, cancelPay or failPay.
 */
package app.wechat;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.fenmedex.app.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.subjects.MaybeSubject;

import app.log.Logger2;
import logging.LoggerProvider;

public class WeChatPayHelper {

    public static final Logger2 log = LoggerProvider.getLogger(WeChatPayHelper.class);

    /**
     * Static so it can be set before any instance exists; getInstance reads it.
     */
    public static volatile String appId;
    public static volatile WeChatPayHelper instance = null;

    public final IWXAPI api;

    public MaybeSubject<PayResp> resultSubject;

    public WeChatPayHelper(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public synchronized static WeChatPayHelper getInstance(Context context) {
        if (appId == null) {
            throw new RuntimeException("请先设置AppId");
        }
        if (instance == null) {
            instance = new WeChatPayHelper(context, appId);
        }
        return instance;
    }

    public static void setAppId(String appId) {
        // Passing the same id again keeps the current instance; a null id throws
        // NullPointerException here.
        if (!appId.equals(WeChatPayHelper.appId) && instance != null) {
            instance.getApi().unregisterApp();
            instance = null;
        }
        WeChatPayHelper.appId = appId;
    }

    public IWXAPI getApi() {
        return api;
    }

    public void completePay(PayResp response) {
        if (resultSubject != null) {
            resultSubject.onSuccess(response);
        }
    }

    public void failPay(Exception error) {
        if (resultSubject != null) {
            resultSubject.onError(error);
        }
    }

    public void cancelPay() {
        if (resultSubject != null) {
            resultSubject.onComplete();
        }
    }

    public Maybe<PayResp> pay(Activity activity, PayReq payReq) {
        // 如果当前有人订阅, 退订之
        if (resultSubject != null && resultSubject.hasObservers()) {
            resultSubject.onComplete();
        }

        // 发起支付
        resultSubject = MaybeSubject.create();
        Maybe<PayResp> result = resultSubject.hide();

        if (!WeChatUtils.checkPayAvailable(activity, api)) {
            resultSubject.onComplete();
            return result;
        }

        log.info("发送微信支付请求");
        if (!api.sendReq(payReq)) {
            Toast.makeText(activity, R.string.wechat_error_cannot_launch, Toast.LENGTH_LONG).show();
            resultSubject.onComplete();
        }

        return result;
    }

}
