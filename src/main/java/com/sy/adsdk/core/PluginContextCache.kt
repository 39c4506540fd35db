/*
 * Maps a host object to a Context tied to a named plugin, caching results weakly by plugin key
 * plus object identity. resolve returns null when PluginManager has no plugin for the key.
 * Otherwise it reuses a live cached context or builds one: plugin contexts are stored as they are,
 * an Application is wrapped in a PluginApplication over a PluginContext, and any other Context
 * gets a PluginContext.
 */
package com.sy.adsdk.core

import android.app.Application
import android.content.Context
import com.sy.adsdk.plugin.runtime.PluginApplication
import com.sy.adsdk.plugin.runtime.PluginContext
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * 插件 Context 缓存
 */
internal class PluginContextCache {

    companion object ContextResolver {
        fun resolve(obj: Any, bizKey: String): Context? {
            // The key joins the plugin key with the object's identity hash, so the same object
            // under two plugin keys gets two entries.
            val key = bizKey + System.identityHashCode(obj)
            var pluginContext: Context? = null
            val pluginInfo = PluginManager.getPlugin(bizKey)
            if (pluginInfo != null) {
                var existWrappedContext: Context? = null
                if (wrappedContexts.containsKey(key)) {
                    // A cleared weak reference reads as null, so a collected context is rebuilt on
                    // the next call.
                    existWrappedContext = wrappedContexts[key]?.get()
                }
                if (existWrappedContext == null) {
                    when (obj) {
                        is PluginContext -> {
                            wrappedContexts[key] = WeakReference(obj)
                            pluginContext = obj
                        }

                        is PluginApplication -> {
                            wrappedContexts[key] = WeakReference(obj)
                            pluginContext = obj
                        }

                        is Application -> {
                            pluginContext =
                                PluginApplication(obj, PluginContext(obj, pluginInfo, true))
                            wrappedContexts[key] = WeakReference(pluginContext)
                        }

                        is Context -> {
                            pluginContext = PluginContext(obj, pluginInfo, true)
                            wrappedContexts[key] = WeakReference(pluginContext)
                        }

                        else -> {
                            // Objects that are not a Context get an empty reference, so they
                            // resolve to null every time.
                            wrappedContexts[key] = WeakReference(null)
                        }
                    }
                } else {
                    pluginContext = existWrappedContext
                }
            }
            return pluginContext
        }

        private var wrappedContexts: HashMap<String?, WeakReference<Context?>> =
            HashMap()
    }
}
