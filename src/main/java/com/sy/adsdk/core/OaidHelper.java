package com.sy.adsdk.core;

import android.content.Context;
import android.text.TextUtils;

/**
 * OAID 管理器
 */
public final class OaidHelper {
    public volatile static String oaid;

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
                if (TextUtils.isEmpty(oaid)) {
                    // Marks the request as in progress, so callers see "" until the id callback
                    // arrives.
                    oaid = "";
                    if (oaid != null && !oaid.isEmpty()) {
                        listener.onResult(oaid);
                    } else {
                        OaidHelper2.requestOaid(context, new OaidHelper2.Callback() {
                            @Override
                            public void onSuccess(String id) {
                                oaid = id;
                                if (listener != null) {
                                    listener.onResult(oaid);
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                // Failure leaves oaid empty, so the next fetchOaid call starts a
                                // new request.
                                oaid = "";
                                Logger2.instance.logInfo("onOAIDGetError " + e);
                                if (listener != null) {
                                    listener.onResult(oaid);
                                }
                            }
                        });
                    }
                }
                async = true;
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
}
