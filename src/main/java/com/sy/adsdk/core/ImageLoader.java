/*
 * Static helpers over the RequestContext image engine: loadInto and ImageRequest.load put a remote
 * image into an ImageView and report through options.cacheEntry, while loadUrl fetches a bitmap
 * with optional rounded corners into a BitmapTarget. Each path quietly returns on an empty URL, a
 * missing view or context, or a destroyed Activity, without invoking the caller's callback.
 * isContextAlive is the shared liveness check.
 */
package com.sy.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * 图片加载工具类
 */
public class ImageLoader {

    /**
     * 加载并设置图片到 ImageView
     *
     * @param view     ImageView
     * @param url      图片地址
     * @param callback 加载回调
     */
    public static void loadInto(ImageView view, String url, ImageLoadCallback callback) {
        // Logging happens before validation, so rejected calls are still logged; the corner value
        // is always logged as 0 here.
        boolean isLogEnabled = Logger2.enabled;
        if (isLogEnabled) {
            Logger2.instance.logInfo("url=" + url + " ,corners=0");
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (view == null) {
            return;
        }

        try {
            Context context = view.getContext();
            if (!isContextAlive(context)) {
                return;
            }

            RequestBuilder requestBuilder = RequestContext.with(context).load(url);
            // The adapter is stored as options.cacheEntry, the listener slot the engine reports
            // results to.
            CallbackAdapter callbackAdapter = new CallbackAdapter(callback);
            requestBuilder.options.cacheEntry = callbackAdapter;

            // 执行请求并传入目标View
            requestBuilder.into(view);
        } catch (Throwable e) {
            // Exceptions are only logged; the callback is not told of them.
            Logger2.instance.logThrowable(e);
        }
    }

    /**
     * 加载图片
     *
     * @param context  上下文
     * @param url      图片地址
     * @param corners  圆角半径
     * @param callback 加载回调
     */
    public static void loadUrl(Context context, String url, int corners, ImageLoadCallback callback) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        boolean isLogEnabled = Logger2.enabled;
        if (isLogEnabled) {
            Logger2.instance.logInfo("开始加载图片 url=" + url);
        }

        RequestBuilder requestBuilder = RequestContext.with(context).load(url);
        // A radius of 0 or below leaves the bitmap unrounded; a positive radius installs a
        // CornerTransform as options.listener.
        if (corners > 0) {
            CornerTransform cornerTransform = new CornerTransform(corners);
            requestBuilder.options.listener = cornerTransform;
        }

        // Default-size target; only onResourceReady is overridden here, so this target forwards
        // only success to callback.
        BitmapTarget bitmapTarget = new BitmapTarget() {

            @Override
            public void onResourceReady(Bitmap bitmap, DataSource dataSource) {
                if (callback != null) {
                    callback.onBitmapLoaded(bitmap);
                }
            }
        };

        try {
            BitmapRequest loadTask = new BitmapRequest(requestBuilder.client, requestBuilder.engine, bitmapTarget, requestBuilder.options);
            requestBuilder.engine.submitRequest(loadTask, true);
        } catch (Throwable e) {
            Logger2.instance.logThrowable(e);
            // A failure to build or submit reports to whatever listener options.cacheEntry holds,
            // not to callback.
            CacheEntry listener = requestBuilder.options.cacheEntry;
            if (listener != null) {
                listener.onLoadFailed(new LoadException(e));
            }
        }
    }

    /**
     * Null is dead, an Activity is alive only while neither destroyed nor finishing, and any other
     * context, such as an Application, counts as alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    /**
     * 图片请求构建器
     */
    public static class ImageRequest {
        public ImageView imageView;
        public String url;
        public int placeholderRes;
        public ImageLoadCallback callback;
        public int width;
        public int height;

        public void load() {
            boolean isLogEnabled = Logger2.enabled;
            if (isLogEnabled) {
                Logger2.instance.logInfo("url=" + url + " ,corners=" + 0);
            }

            if (TextUtils.isEmpty(url)) {
                return;
            }

            if (imageView == null) {
                return;
            }

            try {
                Context context = imageView.getContext();
                if (!isContextAlive(context)) {
                    return;
                }

                RequestBuilder requestBuilder = RequestContext.with(imageView.getContext()).load(url);
                // A resource id of 0 or below leaves the placeholder unset.
                if (placeholderRes > 0) {
                    requestBuilder.options.placeholderId = placeholderRes;
                }
                ImageRequestOptions options = requestBuilder.options;
                // The request's width and height travel to the engine in the options' retryCount
                // and maxRetries slots.
                options.retryCount = width;
                options.maxRetries = height;

                // The adapter keeps this request and reads its callback when the load ends, so
                // changing callback after load still takes effect.
                BitmapLoadCallback bitmapLoadCallback = new BitmapLoadCallback(this);
                options.cacheEntry = bitmapLoadCallback;

                // 执行请求并传入目标View
                requestBuilder.into(imageView);
            } catch (Throwable e) {
                Logger2.instance.logThrowable(e);
            }
        }
    }

    /**
     * 图片加载回调
     */
    public interface ImageLoadCallback {
        void onBitmapLoaded(Bitmap bitmap);

        void onLoadError(Throwable error);
    }
}
