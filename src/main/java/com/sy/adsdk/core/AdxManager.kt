package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.internal.IAdxAdLoaderManager

/**
 * State of the built-in ADX network: whether SYMediationAdxAdapter has run its init, whether the
 * plugin was injected, the init config, and the loader manager that serves every ADX ad type.
 */
object AdxManager {
    @JvmField
    var initialized = false

    @JvmField
    var pluginInitialized = false

    @JvmField
    var config: SYAdInitConfig? = null

    private val loaderManager: IAdxAdLoaderManager = AdxLoaderManager()

    fun getInitConfig(): SYAdInitConfig? = config

    fun getAdLoaderManager(): IAdxAdLoaderManager = loaderManager
}
