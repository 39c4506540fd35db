package com.sy.adsdk.plugin.runtime

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import com.sy.adsdk.pkg.CacheItem

/**
 * A host context as a plugin sees it: the plugin's resources and class loader once it is loaded,
 * the host's before.
 */
class PluginContext(base: Context, private val plugin: CacheItem, private val usePluginResources: Boolean) :
    ContextWrapper(base) {
    override fun getResources(): Resources {
        return (if (usePluginResources) plugin.getResources() else null) ?: super.getResources()
    }

    override fun getClassLoader(): ClassLoader {
        return plugin.getClassLoader() ?: super.getClassLoader()
    }
}
