/*
 * Bridges the QQ SDK's `IUiListener` callbacks onto an RxJava `MaybeEmitter`, for use inside
 * `Maybe.create` in `QqUser.fetchUserInfo`. A response is parsed into a `JsonNode` and emitted as
 * the value. An SDK error becomes an `Exception` whose message is "code:detail". A cancel
 * completes the `Maybe` with no value.
 */
package com.fenmedex.app.user;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;

import io.reactivex.rxjava3.core.MaybeEmitter;

import util.JsonUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QqAuthCallback implements IUiListener {
    public final QqUser user;

    public final MaybeEmitter emitter;

    public QqAuthCallback(QqUser user, MaybeEmitter emitter) {
        this.user = user;
        this.emitter = emitter;
    }

    @Override
    public void onError(UiError qqError) {
        emitter.onError(new Exception(qqError.errorCode + ":" + qqError.errorDetail));
    }

    @Override
    public void onComplete(Object response) {
        try {
            JsonNode json = JsonUtils.parse(response.toString());
            emitter.onSuccess(json);
        } catch (JsonProcessingException e) {
            // A response that cannot be parsed fails the stream rather than completing it empty.
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    @Override
    public void onCancel() {
        emitter.onComplete();
    }
}
