/*
 * Success-only network callback: onSuccess casts the result to UrlResult, and loadPage passes its
 * urlPart through i_2.b and hands the outcome to host.loadUrl.
 */
package app.auth.web;

import app.net.callback.SuccessCallbackBase;
import app.net.result.BaseResult;
import app.net.result.UrlResult;

import com.baidu.oauth.sdkbqt.auth.i_2;

public class UrlLoadCallback extends SuccessCallbackBase {

    public final i_2 host;

    public UrlLoadCallback(i_2 host) {
        this.host = host;
    }

    public void loadPage(UrlResult result) {
        host.loadUrl(i_2.b(host, result.urlPart));
    }

    @Override
    public void onSuccess(BaseResult result) {
        // A result of any other type throws ClassCastException here.
        loadPage((UrlResult) result);
    }
}
