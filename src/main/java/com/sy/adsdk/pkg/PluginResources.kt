package com.sy.adsdk.pkg

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources

/**
 * The resources of a plugin apk: an AssetManager holding the apk's path, with the host's display
 * metrics and configuration. resources stays null when the apk cannot be added.
 */
class PluginResources(path: String, context: Context) {
    @JvmField
    var resources: Resources? = null

    init {
        try {
            val assets = AssetManager::class.java.getDeclaredConstructor().newInstance()
            AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, path)
            val host = context.resources
            @Suppress("DEPRECATION")
            resources = Resources(assets, host.displayMetrics, host.configuration)
        } catch (e: Throwable) {
            com.sy.adsdk.core.Logger2.logThrowable(e)
        }
    }

    fun getResources(): Resources? = resources
}
