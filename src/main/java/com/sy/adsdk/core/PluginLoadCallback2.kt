/*
 * Callback that takes a plugin version and file path and loads that plugin into the shared state
 * held by owner.owner. It acts only when DebugFilter allows it, loadedVersion is 0 and the offered
 * version is non-zero. The file is parsed and must be valid and carry the same version; it is then
 * resolved to a plugin path and dex dir and loaded. On success the previous client is
 * un-initialised and replaced, the loader, resources and version are swapped in, and the result is
 * written to prefs. Throwables are logged and never rethrown.
 */
package com.sy.adsdk.core

import android.text.TextUtils

class PluginLoadCallback2(private val owner: PluginRequestTask) : Function2<Int,String?,Unit>
{
    override fun invoke(version: Int, path: String?)
    {
        // A callback with version 0, or one arriving after loadedVersion has been set, does
        // nothing.
        if (DebugFilter.isAllowed(owner.owner.hostContext) && owner.owner.loadedVersion == 0 && version != 0)
        {
            try
            {
                if (!TextUtils.isEmpty(path) && owner.owner.hostContext != null)
                {
                    val context = owner.owner.hostContext!!
                    // Recorded before parsing, so newestVersion holds the offered version even if
                    // parsing or loading fails afterwards.
                    owner.owner.newestVersion = version
                    val newPlugin = owner.owner.parsePluginPackage(context, path!!, false)
                    if (newPlugin != null)
                    {
                        // Rejects a package whose declared version differs from the one given to
                        // this callback; for example, callback version 12 with a parsed package
                        // reporting 11.
                        if (newPlugin.isValid() && newPlugin.version == version)
                        {
                            val pluginPath = owner.owner.resolvePluginPath(owner.owner.hostContext!!, newPlugin.path, newPlugin)
                            val dexPath = owner.owner.getDexDir(pluginPath)
                            val result = owner.owner.loadPlugin(owner.owner.hostContext!!, pluginPath, dexPath, version, 4, false)
                            // Result fields are read only after success is checked.
                            if (result.success)
                            {
                                // The old client is un-initialised before the new one takes its
                                // place and gets onReady; a throw partway through is logged and
                                // leaves the assignments already made in place.
                                kotlin.runCatching {
                                    owner.owner.pluginClient?.unInit()
                                    owner.owner.pluginClient = result.pluginClient
                                    owner.owner.pluginClient?.onReady()
                                    owner.owner.dexClassLoader = result.dexLoader
                                    owner.owner.pluginResources = result.resources
                                    owner.owner.loadedVersion = result.version
                                    // Version, plugin path and dex dir are stored under keys
                                    // prefixed with bizKey in the sp_sy_adsdk_plugin store, so
                                    // each biz key keeps its own record.
                                    CachePrefs.put(
                                        owner.owner.hostContext,
                                        "${owner.owner.bizKey}_plugin_version",
                                        result.version,
                                        "sp_sy_adsdk_plugin"
                                    )
                                    CachePrefs.put(
                                        owner.owner.hostContext,
                                        "${owner.owner.bizKey}_plugin_path",
                                        result.pluginPath,
                                        "sp_sy_adsdk_plugin"
                                    )
                                    CachePrefs.put(
                                        owner.owner.hostContext,
                                        "${owner.owner.bizKey}_plugin_dex_path",
                                        result.dexDir,
                                        "sp_sy_adsdk_plugin"
                                    )
                                    // Each component map is replaced only when the result carries
                                    // one; a null map keeps the previous value.
                                    result.activityMap?.let {
                                        owner.owner.activities = it
                                    }
                                    result.serviceMap?.let {
                                        owner.owner.services = it
                                    }
                                    result.receiverMap?.let {
                                        owner.owner.receivers = it
                                    }
                                    result.providerMap?.let {
                                        owner.owner.providers = it
                                    }
                                    // Debuggable hosts also get the source path saved through
                                    // saveNewestCacheInfo.
                                    if (DebugFilter.isDebuggable(owner.owner.hostContext))
                                    {
                                        owner.owner.saveNewestCacheInfo(owner.owner.hostContext!!, path!!, version, true)
                                    }
                                }.onFailure {
                                    Logger2.instance.logThrowable(it)
                                }
                            }
                        }
                    }
                }
            }
            catch (t: Throwable)
            {
                Logger2.instance.logThrowable(t)
            }
        }
    }
}
