package com.sy.adsdk.api.internal

import android.content.Context
import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.core.PluginManager

/**
 * The services of the loaded "syadv2" plugin, or null while no plugin is loaded.
 */
object AdPluginProxy {
    /** Opens an ad's deep link through the plugin. */
    interface RemoteOpen {
        fun open(context: Context, data: String?, fromClick: Boolean, params: MutableMap<String, Any?>, callback: AdCallback<Any>): Boolean

        fun openOnly(context: Context, data: String?, deeplink: String?, params: MutableMap<String, Any?>): Boolean
    }

    /** Fetches the SDK config through the plugin; the callback gets the response body, or null and an error code. */
    interface ConfigRequest {
        fun request(config: SYAdInitConfig, first: Boolean, callback: (Any?, Int?, String?) -> Unit)
    }

    private fun client() = PluginManager.getPlugin("syadv2")?.pluginClient

    @JvmStatic
    fun getAdManager(): SYAdManager? = client()?.getAdManager()

    @JvmStatic
    fun getRemoteOpen(): RemoteOpen? = client()?.getRemoteOpen()

    @JvmStatic
    fun getConfigRequest(): ConfigRequest? = client()?.getConfigRequest()
}
