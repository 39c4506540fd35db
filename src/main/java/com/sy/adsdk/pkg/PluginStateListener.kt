package com.sy.adsdk.pkg

/**
 * Progress of CacheItem.installPlugin: started, then succeeded or failed.
 */
interface PluginStateListener {
    fun onStart() {}

    fun onSuccess() = onFinish(true)

    fun onFailure() = onFinish(false)

    fun onFinish(success: Boolean)
}
