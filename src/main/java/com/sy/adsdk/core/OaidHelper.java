package com.sy.adsdk.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * OAID 管理器
 */
public final class OaidHelper {
    public volatile static String oaid;

    private volatile static boolean requesting;

    // Listeners of calls that arrived while a request was pending; answered with its result.
    private static final ConcurrentLinkedQueue<IdCallback> waiting = new ConcurrentLinkedQueue<>();

    /**
     * 异步获取 OAID
     *
     * @param context  上下文
     * @param listener 回调
     */
    public static String fetchOaid(Context context, final IdCallback listener) {
        // Stays false when oaid was already non-empty, so the listener is then called
        // synchronously at the end and must not be null.
        boolean async = false;
        if (TextUtils.isEmpty(oaid)) {
            synchronized (OaidHelper.class) {
                if (TextUtils.isEmpty(oaid) && requesting) {
                    // Answered when the pending request ends, as no second one is started.
                    if (listener != null) waiting.add(listener);
                    async = true;
                } else if (TextUtils.isEmpty(oaid)) {
                    async = true;
                    // Marks the request as in progress, so callers see "" until the id callback
                    // arrives.
                    oaid = "";
                    requesting = true;
                    if (oaid != null && !oaid.isEmpty()) {
                        listener.onResult(oaid);
                    } else {
                        OaidHelper2.requestOaid(context, new OaidHelper2.Callback() {
                            @Override
                            public void onSuccess(String id) {
                                oaid = id;
                                answer(listener);
                            }

                            @Override
                            public void onFailure(Exception e) {
                                // Failure leaves oaid empty, so the next fetchOaid call starts a
                                // new request.
                                oaid = "";
                                Logger2.instance.logInfo("onOAIDGetError " + e);
                                answer(listener);
                            }
                        });
                    }
                }
            }
        }

        if (oaid == null) {
            oaid = "";
        }

        if (!async) {
            listener.onResult(oaid);
        }

        // Returns "" while a request is pending, never null.
        return oaid;
    }

    // Ends the pending request and gives its result to its listener and to those that waited.
    private static void answer(IdCallback listener) {
        synchronized (OaidHelper.class) {
            requesting = false;
        }
        if (listener != null) {
            listener.onResult(oaid);
        }
        IdCallback cb;
        while ((cb = waiting.poll()) != null) {
            cb.onResult(oaid);
        }
    }
}
