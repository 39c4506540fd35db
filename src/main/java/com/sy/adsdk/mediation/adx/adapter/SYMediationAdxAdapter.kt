/*
 * Adapter for ad network type 0, the type that AdapterRegistry builds directly. init works once
 * per process, guarded by AdxManager.initialized: it registers a plugin listener, stores the
 * config on AdxManager and queues SdkInitTask on a worker pool. generateAdLoader turns an
 * AdCodeConfig into a loader chosen by its adType.
 */
package com.sy.adsdk.mediation.adx.adapter

import android.app.Application
import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.SYAdSdkInitCallback
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.core.AdxManager
import com.sy.adsdk.core.AdxPluginInitializer
import com.sy.adsdk.core.AdxNativeMediationAdapter
import com.sy.adsdk.core.AdxRewardVideoAdapter
import com.sy.adsdk.core.AdxSplashAdapter
import com.sy.adsdk.core.BannerMediationAdapter
import com.sy.adsdk.core.FeedExpressAdLoader
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.MediationAdxInterstitialLoader
import com.sy.adsdk.core.PluginManager
import com.sy.adsdk.core.SdkInitTask
import com.sy.adsdk.core.ThreadHelper

class SYMediationAdxAdapter : com.sy.adsdk.api.mediation.AdnAdapter {
    override fun getSdkVersion(): String = "2.3.8.0"

    /**
     * This must equal the adn value 0 that AdapterRegistry handles specially and that its
     * ServiceLoader scan compares against.
     */
    override fun getAdnType(): Int = 0

    override fun init(application: Application?, config: SYAdInitConfig, callback: SYAdSdkInitCallback?) {
        // Once set, every later call reports success and returns here. Because the flag is set in
        // finally, a setup that threw is never retried.
        if (AdxManager.initialized) {
            callback?.onSuccess()
            return
        }
        if (Logger2.enabled) {
            Logger2.instance.logInfo("syadx begin init")
        }
        if (application == null) {
            // This is thrown before the try, so the finally does not run and the flag stays unset.
            // A later call with an application can still initialise.
            throw IllegalArgumentException("Context is null, please check.")
        }
        if (config == null) {
            throw IllegalArgumentException("SYAdInitConfig is null, please check.")
        }
        // Exceptions from plugin registration or task scheduling are logged and reported to the
        // callback as a failure. The caller still sees a normal return.
        try {
            PluginManager.addBizListener("syadv2", AdxPluginInitializer(application, config))
            AdxManager.config = config
            ThreadHelper.runOnWorkerPool(SdkInitTask(application, config))
            // Success is reported as soon as the task is queued, before SdkInitTask has run.
            callback?.onSuccess()
        } catch (e: Exception) {
            Logger2.instance.logThrowable(e)
            callback?.onFail(AdError.ERROR_START_FAIL_UNKNOWN.first, AdError.ERROR_START_FAIL_UNKNOWN.second)
        } finally {
            AdxManager.initialized = true
        }
    }

    override fun unInit(application: Application?) {
    }

    override fun generateAdLoader(adConfig: AdCodeConfig): com.sy.adsdk.api.mediation.AdnBaseAdLoader? {
        // Codes 1 to 6 each map to one loader class, for example adType 2 yields AdxSplashAdapter.
        // Any other code returns null.
        if (adConfig.adType == 2) {
            return AdxSplashAdapter(adConfig)
        }
        if (adConfig.adType == 4) {
            return MediationAdxInterstitialLoader(adConfig)
        }
        if (adConfig.adType == 5) {
            return AdxRewardVideoAdapter(adConfig)
        }
        if (adConfig.adType == 1) {
            return FeedExpressAdLoader(adConfig)
        }
        if (adConfig.adType == 3) {
            return BannerMediationAdapter(adConfig)
        }
        return if (adConfig.adType == 6) AdxNativeMediationAdapter(adConfig) else null
    }
}
