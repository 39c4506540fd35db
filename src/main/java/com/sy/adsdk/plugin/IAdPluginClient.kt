package com.sy.adsdk.plugin

import android.app.Application
import android.content.Context
import android.content.res.Resources
import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.internal.AdCallback
import com.sy.adsdk.api.internal.AdPluginProxy
import com.sy.adsdk.api.internal.SYAdManager

/**
 * The entry class of a downloaded ad plugin (PluginConfig.entryClassName), created by CacheItem from
 * the plugin's dex. Only the plugin implements it; AdPluginProxy reaches its services through it.
 */
interface IAdPluginClient {
    fun init(context: Context, initConfig: SYAdInitConfig?, hostVersion: Int, pluginPath: String, callback: AdCallback<Boolean>)

    fun setPluginResource(resources: Resources?)

    fun onReady()

    fun unInit()

    fun initAdx(application: Application)

    fun getAdManager(): SYAdManager?

    fun getRemoteOpen(): AdPluginProxy.RemoteOpen?

    fun getConfigRequest(): AdPluginProxy.ConfigRequest?
}
