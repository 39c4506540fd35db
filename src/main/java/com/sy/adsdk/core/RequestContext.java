package com.sy.adsdk.core;

import android.content.Context;

/**
 * The SDK's image loader for the app: its context and its request queue, which holds the memory
 * and disk caches. with() gives the one loader of the app.
 */
public class RequestContext {
    private static volatile RequestContext shared;

    public final Context context;
    public final RequestQueue engine;

    private RequestContext(Context context) {
        this.context = context.getApplicationContext();
        this.engine = new RequestQueue(this, new ImageCache(this.context));
    }

    public static RequestContext with(Context context) {
        if (shared == null) {
            synchronized (RequestContext.class) {
                if (shared == null) {
                    shared = new RequestContext(context);
                }
            }
        }
        return shared;
    }

    public RequestBuilder load(String url) {
        return engine.newNetworkRequest(url);
    }
}
