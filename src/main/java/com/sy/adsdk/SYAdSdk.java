/*
 * Static entry point of the ad SDK: init and start hand their work to SdkInitializer and log any
 * Throwable instead of letting it reach the host app, while the status getters read
 * SdkInitializer's fields. The two setters store each flag both in AdConfigHolder for the running
 * process and in CachePrefs under the app context taken from AppLifecycleManager. getAdManger
 * caches one SYAdManager in a static field and lets a manager from AdPluginProxy replace it
 * whenever one is available.
 */
package com.sy.adsdk;

import android.app.Application;

import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdSdkInitCallback;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.internal.AdPluginProxy;
import com.sy.adsdk.api.internal.SYAdManager;
import com.sy.adsdk.core.AdConfigHolder;
import com.sy.adsdk.core.AdManagerImpl;
import com.sy.adsdk.core.AppLifecycleManager;
import com.sy.adsdk.core.CachePrefs;
import com.sy.adsdk.core.Logger2;
import com.sy.adsdk.core.SdkInitializer;

public final class SYAdSdk {
    public static SYAdManager adManager;

    public static void setEnableShake(boolean enable) {
        AdConfigHolder.enableShake = enable;
        // Stored under the key enableShake with the application context, next to the in-memory
        // flag set above.
        CachePrefs.INSTANCE.put(AppLifecycleManager.INSTANCE.getAppContext(), "enableShake", Boolean.valueOf(enable));
    }

    public static void setPersonalRecommend(boolean enable) {
        AdConfigHolder.enablePersonalRecommend = enable;
        CachePrefs.INSTANCE.put(AppLifecycleManager.INSTANCE.getAppContext(), "enablePersonalRecommend", Boolean.valueOf(enable));
    }

    /**
     * AdPluginProxy is asked again on every call, so a plugin manager that appears after an
     * AdManagerImpl was cached replaces it; with no plugin manager, the cached manager or a new
     * AdManagerImpl is returned.
     */
    public static SYAdManager getAdManger() {
        if (adManager != null) {
            SYAdManager pluginAdManager = AdPluginProxy.getAdManager();
            if (pluginAdManager != null) {
                adManager = pluginAdManager;
            }
            return adManager;
        }
        SYAdManager pluginAdManager = AdPluginProxy.getAdManager();
        if (pluginAdManager != null) {
            adManager = pluginAdManager;
        } else {
            adManager = new AdManagerImpl();
        }
        return adManager;
    }

    public static void init(Application application, SYAdInitConfig config) {
        try {
            SdkInitializer.init(application, config);
        } catch (Throwable t) {
            Logger2.instance.logThrowable(t);
        }
    }

    /**
     * If start throws, the callback still gets onFail with the ERROR_START_FAIL_UNKNOWN code and
     * message; a throw inside onFail itself is only logged.
     */
    public static void start(SYAdSdkInitCallback callback) {
        try {
            SdkInitializer.start(callback);
        } catch (Throwable t) {
            Logger2.instance.logThrowable(t);
            if (callback != null) {
                try {
                    callback.onFail(AdError.ERROR_START_FAIL_UNKNOWN.getFirst(), AdError.ERROR_START_FAIL_UNKNOWN.getSecond());
                } catch (Throwable ex) {
                    Logger2.instance.logThrowable(ex);
                }
            }
        }
    }

    public static boolean isInited() {
        return SdkInitializer.initStarted;
    }

    public static boolean isSdkReady() {
        return SdkInitializer.ready.get();
    }

    /**
     * Maps the nullable initResult to 0 while it is unset, 1 for true and 2 for false; a Throwable
     * while reading it also gives 0.
     */
    public static int getPluginStatus() {
        try {
            Boolean initResult = SdkInitializer.initResult;
            if (initResult != null) {
                if (initResult) {
                    return 1;
                } else {
                    return 2;
                }
            }
        } catch (Throwable t) {

        }
        return 0;
    }

    public static String getSDKVersion() {
        return "2.3.8.0";
    }
}
