/*
 * Receives login callbacks. Each created or re-delivered intent is passed to the shared auth
 * helper's SDK api, which reports back through onReq or onResp on this activity. Only send-auth
 * responses are acted on: the error code is checked, the helper's pending login is then completed,
 * cancelled or failed, and the activity finishes in each of these cases. Other response types are
 * ignored in onResp.
 */
package app.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenmedex.app.exception.CanceledException;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.log.Logger2;
import logging.LoggerProvider;

public abstract class WeChatAuthActivity extends Activity implements IWXAPIEventHandler {

    public static final Logger2 log = LoggerProvider.getLogger(WeChatAuthActivity.class);

    public WeChatAuthHelper loginHandler;

    public void handleAuthIntent(Intent intent) {
        log.info("微信登录回调");
        loginHandler = WeChatAuthHelper.getInstance(this);
        loginHandler.getApi().handleIntent(intent, this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        handleAuthIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest callback intent rather than the
        // one the activity was created with.
        setIntent(intent);
        handleAuthIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            log.info("微信登录结果:{},{}", baseResp.errCode, baseResp.errStr);

            try {
                WeChatUtils.throwIfError(this, baseResp);
                loginHandler.completeLogin((SendAuth.Resp) baseResp);
            } catch (CanceledException e) {
                loginHandler.cancelLogin();
            } catch (Exception e) {
                loginHandler.failLogin(e);
            } finally {
                finish();
            }
        }
    }
}
