/*
 * Exposes activity functions to web page script as DSBridge methods. Each @JavascriptInterface
 * method takes the page's argument, parsed as JSON through JsonHelper where needed, and answers
 * with a JSON string from BridgeResponse. That string is either returned directly or passed to a
 * CompletionHandler. Most methods first ask the inherited isRestricted() and reply notAllowed when
 * it is true. Several post UI work with runOnUiThread, and the two Rx calls are bound to the
 * activity's ON_DESTROY event.
 */
package app.bridge;

import activity.ToolbarActivity;

import app.api.UserAccountApi;

import app.wechat.WeChatPayHelper;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import bridge.BridgeBase;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.user.UserAuthStore;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import event.LoginFailedEvent;

import util.EventBus;
import util.RxUtils;

import wendu.dsbridge.CompletionHandler;

public class AppBridge extends BridgeBase {

    /**
     * The activity every method acts on, also handed to the base constructor.
     */
    public final ToolbarActivity activity;

    public AppBridge(ToolbarActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Supplies the base class with a one-entry host list.
     */
    @Override
    public String[] getAllowedHosts() {
        return new String[]{"acme.example"};
    }

    @JavascriptInterface
    public String closePage(Object argument) {
        if (isRestricted()) {
            return BridgeResponse.notAllowed();
        } else {
            activity.runOnUiThread(activity::finish);
            return BridgeResponse.successEmpty();
        }
    }

    @JavascriptInterface
    public String getAppInfo(Object argument) {
        if (isRestricted()) {
            return BridgeResponse.notAllowed();
        } else {
            // All six values are literals, so the reply does not follow the real build settings.
            // The boolean and the number keep their JSON types in the data object.
            return BridgeResponse.successMap(MapOfSix.mapOf(
                    "application_id", "com.example.acme",
                    "debug", false,
                    "flavor", "Acme",
                    "version_code", 449,
                    "version_name", "4.6.6",
                    "os", "Android"
            ));
        }
    }

    @JavascriptInterface
    public String getFlavorConfig(Object argument) {
        if (isRestricted()) {
            return BridgeResponse.notAllowed();
        } else {
            return BridgeResponse.successMap(MapOfOne.mapOf("flavor", "Acme"));
        }
    }

    @JavascriptInterface
    public String getUserInfo(Object argument) {
        if (isRestricted()) {
            return BridgeResponse.notAllowed();
        } else {
            // Both values are read from the UserAuthStore singleton on each call.
            return BridgeResponse.successMap(MapOfTwo.mapOf(
                    "user_id", UserAuthStore.getInstance().getUserId(),
                    "token", UserAuthStore.getInstance().getSessionId()
            ));
        }
    }

    @JavascriptInterface
    public void grantCode(Object argument, CompletionHandler<String> handler) {
        if (isRestricted()) {
            handler.complete(BridgeResponse.notAllowed());
            return;
        }
        activity.runOnUiThread(() -> {
            // A value replies with code 0 and the value as data, an error replies with -1 and its
            // localized message, and completion without a value replies with -3 cancelled.
            UserAccountApi.getOauthCode(activity)
                    .to(RxUtils.autoDispose(activity, Lifecycle.Event.ON_DESTROY))
                    .subscribe(value -> handler.complete(BridgeResponse.successFormatted(value)),
                            error -> handler.complete(BridgeResponse.failure("%s", error.getLocalizedMessage())),
                            () -> handler.complete(BridgeResponse.cancelled())
                    );
        });
    }

    @JavascriptInterface
    public void hideLoading(Object argument, CompletionHandler<String> handler) {
        // There is no isRestricted check here, and the reply is sent before the progress is
        // dismissed.
        handler.complete(BridgeResponse.successEmpty());
        activity.dismissProgress();
    }

    @JavascriptInterface
    public void logout(Object argument, CompletionHandler<String> handler) {
        if (isRestricted()) {
            handler.complete(BridgeResponse.notAllowed());
        } else {
            // The page gets its success reply before the LoginFailedEvent is posted on the shared
            // EventBus.
            handler.complete(BridgeResponse.successEmpty());
            EventBus.getInstance().post(new LoginFailedEvent());
        }
    }

    @JavascriptInterface
    public void showLoading(Object argument, CompletionHandler<String> handler) {
        // Like hideLoading, this has no isRestricted check and replies before acting.
        handler.complete(BridgeResponse.successEmpty());
        activity.showProgress();
    }

    @JavascriptInterface
    public void testAsync(Object argument, CompletionHandler<String> handler) throws Exception {
        // A missing msg key yields "" through path().asText(). For example, {"msg":"hi"} replies
        // with data "hi [async:com.example.acme]".
        JsonNode parsed = JsonHelper.parse(argument);
        String msg = parsed.path("msg").asText();
        handler.complete(BridgeResponse.successFormatted("%s [async:%s]", msg, "com.example.acme"));
    }

    @JavascriptInterface
    public String testSync(Object argument) throws Exception {
        // Same parsing as testAsync, but the formatted reply is returned directly.
        JsonNode parsed = JsonHelper.parse(argument);
        String msg = parsed.path("msg").asText();
        return BridgeResponse.successFormatted("%s [sync:%s]", msg, "com.example.acme");
    }

    @JavascriptInterface
    public void toast(Object argument, CompletionHandler<String> handler) throws Exception {
        // The reply goes out before parsing, so an argument that fails to parse throws only after
        // the page has already received success.
        handler.complete(BridgeResponse.successEmpty());

        JsonNode parsed = JsonHelper.parse(argument);
        String msg = parsed.path("msg").asText();
        // long_duration true picks LENGTH_LONG. False or absent (a missing node's asBoolean() is
        // false) picks LENGTH_SHORT.
        int duration = parsed.path("long_duration").asBoolean() ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, duration).show());
    }

    @JavascriptInterface
    public void wechatPay(Object argument, CompletionHandler<String> handler) throws Exception {
        if (isRestricted()) {
            handler.complete(BridgeResponse.notAllowed());
        } else {
            // Each PayReq field is copied as text from its lowercase key. A missing key gives an
            // empty string, not an error.
            JsonNode jsonNode = JsonHelper.parse(argument);

            PayReq req = new PayReq();
            req.appId = jsonNode.path("appid").asText();
            req.partnerId = jsonNode.path("partnerid").asText();
            req.prepayId = jsonNode.path("prepayid").asText();
            req.packageValue = jsonNode.path("package").asText();
            req.nonceStr = jsonNode.path("noncestr").asText();
            req.timeStamp = jsonNode.path("timestamp").asText();
            req.sign = jsonNode.path("sign").asText();

            // The app id from this request is stored statically before the helper instance is
            // fetched.
            WeChatPayHelper.setAppId(req.appId);
            WeChatPayHelper helper = WeChatPayHelper.getInstance(activity);

            activity.runOnUiThread(() -> {
                // Success replies with empty-object data rather than the pay value. Errors reply
                // with -1 and completion without a value with -3. observeOn runs these callbacks
                // on the main thread.
                helper.pay(activity, req)
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(RxUtils.autoDispose(activity, Lifecycle.Event.ON_DESTROY))
                        .subscribe(value -> handler.complete(BridgeResponse.successEmpty()),
                                error -> handler.complete(BridgeResponse.failure("%s", error.getLocalizedMessage())),
                                () -> handler.complete(BridgeResponse.cancelled())
                        );
            });
        }
    }
}
