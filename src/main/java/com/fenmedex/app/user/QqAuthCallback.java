package com.fenmedex.app.user;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;

import io.reactivex.rxjava3.core.MaybeEmitter;

import util.JsonUtils;

import s5.c_2;
import s5.e_2;

/**
 * Adapts one SDK request to a MaybeEmitter. An error fails the Maybe as "a:c", a cancel completes
 * it empty, and a result is parsed as JSON.
 */
public class QqAuthCallback implements c_2 {
    public final QqUser user;

    public final MaybeEmitter emitter;

    public QqAuthCallback(QqUser user, MaybeEmitter emitter) {
        this.user = user;
        this.emitter = emitter;
    }

    @Override
    public void a(e_2 qqError) {
        emitter.onError(new Exception(qqError.a + ":" + qqError.c));
    }

    @Override
    public void b(Object o) {
        try {
            JsonNode json = JsonUtils.parse(o.toString());
            emitter.onSuccess(json);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            // A result that is not valid JSON fails the Maybe instead of emitting.
            emitter.onError(e);
        }
    }

    @Override
    public void onCancel() {
        emitter.onComplete();
    }
}
