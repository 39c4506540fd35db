/*
 * Receives payment callbacks. Each created or re-delivered intent is passed to the shared pay
 * helper's SDK api, which reports back through onReq or onResp on this activity. Only pay
 * responses are acted on: the error code is checked, the helper's pending payment is then
 * completed, cancelled or failed, and the activity finishes in each of these cases. The pay
 * helper's app id must already be set, because getInstance throws otherwise.
 */
package app.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenmedex.app.exception.CanceledException;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.log.Logger2;
import logging.LoggerProvider;

public abstract class WeChatPayActivity extends Activity implements IWXAPIEventHandler {

    public static final Logger2 log = LoggerProvider.getLogger(WeChatPayActivity.class);

    public WeChatPayHelper payHandler;

    public void handlePayIntent(Intent intent) {
        log.info("微信支付回调");
        payHandler = WeChatPayHelper.getInstance(this);
        payHandler.getApi().handleIntent(intent, this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        handlePayIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback intent.
        setIntent(intent);
        handlePayIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            log.info("微信支付结果:{},{}", baseResp.errCode, baseResp.errStr);

            try {
                WeChatUtils.throwIfError(this, baseResp);
                payHandler.completePay((PayResp) baseResp);
            } catch (CanceledException e) {
                payHandler.cancelPay();
            } catch (Exception e) {
                payHandler.failPay(e);
            } finally {
                finish();
            }
        }
    }
}
