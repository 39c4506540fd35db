package com.sy.adsdk.core

import com.sy.adsdk.pkg.CacheItem

/**
 * A business that waits for the plugin of its bizKey (PluginManager.addBizListener); a successful
 * load initialises it.
 */
interface BizListener {
    fun onAttach()

    fun initialize()

    fun onDetach()

    fun onLoad(success: Boolean, loader: CacheItem) {
        if (success) {
            initialize()
        }
    }
}
