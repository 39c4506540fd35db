package com.sy.adsdk.api.mediation

import android.app.Application
import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.SYAdSdkInitCallback
import com.sy.adsdk.api.internal.AdCodeConfig

/**
 * An ad network the SDK mediates; AdapterRegistry finds it by its adn type and asks it for a loader
 * per ad code.
 */
interface AdnAdapter {
    fun getSdkVersion(): String

    fun getAdnType(): Int

    fun init(application: Application?, config: SYAdInitConfig, callback: SYAdSdkInitCallback?)

    fun unInit(application: Application?)

    fun generateAdLoader(adConfig: AdCodeConfig): AdnBaseAdLoader?
}
