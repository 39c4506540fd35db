/*
 * Loads each plugin once per bizKey on a worker thread and keeps the resulting CacheItem, together
 * with the listeners waiting on each bizKey. loadPlugin turns away a known bizKey and queues a
 * PluginLoadTask. That task builds a CacheItem from the config, registers it under the
 * PluginManager lock and installs it. Its onFinish reports to the caller's function and, on
 * success, to each BizListener on the worker pool. The object's init hooks app events:
 * configuration changes go to each plugin's resources, and moving to the background runs
 * checkPluginUpdate. All access to plugins and bizListeners locks the PluginManager object, and
 * iteration runs over copies taken under that lock.
 */
package com.sy.adsdk.core

import android.content.Context
import android.content.res.Configuration
import com.sy.adsdk.api.internal.IAppLifecycle
import com.sy.adsdk.pkg.CacheItem
import com.sy.adsdk.pkg.PluginStateListener

object PluginManager {

    class PluginLoadTask(val config: PluginConfig,val function: ((
            success: Boolean,
            pluginLoader: CacheItem?
    ) -> Unit)?,
    val context: Context) : () -> Unit {
        override fun invoke() {
            if (Logger2.enabled) {
                Logger2.logInfo("plugin load start config = $config")
            }
            val stime = System.currentTimeMillis()
            try {
                val loader = CacheItem()
                loader.bizKey = config.bizKey
                loader.internalVersion = config.internalVersion
                loader.entryClassName = config.entryClassName
                loader.initConfig = config.initConfig
                loader.minSupportVersion = config.minSupportVersion
                loader.useInternalFirst = config.useInternalFirst
                loader.listener = object : PluginStateListener {
                    // function is called on every finish, receiving the loader only on success;
                    // listeners are copied under the lock and each notified in its own worker
                    // task, so listeners added afterwards do not get this result.
                    override fun onFinish(success: Boolean) {
                        if (Logger2.enabled) {
                            Logger2.logInfo("load plugin bizKey = ${loader.bizKey},success = $success")
                        }
                        function?.invoke(success, if (success) loader else null)
                        if (success) {
                            synchronized(PluginManager) { plugins[config.bizKey] = loader }
                            val bizListeners = synchronized(PluginManager) { bizListeners[config.bizKey]?.toList() }
                            if (!bizListeners.isNullOrEmpty()) {
                                bizListeners.forEach {
                                    ThreadHelper.runOnWorkerPool {
                                        it.onLoad(success, loader)
                                    }
                                }
                            }
                        }
                    }
                }
                // Registered before installing, so a later loadPlugin for the same bizKey returns
                // early while this install is still running. A failed install stays registered: its
                // update checks (PluginLoadCallback2, loadedVersion 0) load a downloaded plugin later.
                synchronized(PluginManager) {
                    if (plugins.containsKey(config.bizKey)) return
                    plugins[config.bizKey] = loader
                }
                loader.installPlugin(context)
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                function?.invoke(false,null)
            }
            if (Logger2.enabled) {
                Logger2.logInfo("plugin load finish cost=${System.currentTimeMillis() - stime}")
            }

        }

    }

    @Volatile
    var initialized = false

     val plugins = LinkedHashMap<String, CacheItem>()
     val bizListeners = LinkedHashMap<String, MutableList<BizListener>>()

    init {
        AppLifecycleManager.componentListeners.add(object: AppLifecycleManager.ComponentEventListener {
            override fun onLowMemory() {
            }

            override fun onConfigurationChanged(newConfig: Configuration) {
                try {
                    // Works on a copy so the updates run without the lock held; entries lacking a
                    // host context or resources are skipped.
                    synchronized(PluginManager) { plugins.toMap() }.forEach {

                        if (it.value.hostContext != null && it.value.pluginResources != null && it.value.pluginResources!!.resources != null) {
                            it.value.pluginResources!!.resources!!.updateConfiguration(
                                newConfig,
                                it.value.hostContext!!.resources.displayMetrics
                            )
                        }
                    }
                }catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
            }
        })
        AppLifecycleManager.addLifecycle(object: IAppLifecycle.Wrapper() {
            override fun onAppBackground(
                count: Int,
                foregroundTime: Long
            ) {
                super.onAppBackground(count, foregroundTime)
                try {
                    // Only entries with a host context are checked; the check runs on every move
                    // to the background.
                    synchronized(PluginManager) { plugins.toMap() }.forEach {
                        if (it.value.hostContext != null) {
                            it.value.checkPluginUpdate()
                        }
                    }
                }catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
            }
        })

    }

    @Synchronized
    fun loadPlugin(
        context: Context,
        config: PluginConfig,
        function: ((
            success: Boolean,
            pluginLoader: CacheItem?
        ) -> Unit)?
    ) {
        // The check and the queueing share the lock, but the key is only registered later inside
        // the task, so two early calls can both queue a task and rely on that task's own check.
        if (plugins.containsKey(config.bizKey)) {
            if (Logger2.enabled) {
                Logger2.logInfo("multi load plugin ${config.bizKey}")
            }
            return
        }
        ThreadHelper.runOnWorkerPool(PluginLoadTask(config, function, context))
    }

    /**
     * An entry appears as soon as its task registers it, before installPlugin finishes, so a
     * non-null result does not mean the plugin has loaded.
     */
    @Synchronized
    fun getPlugin(key: String): CacheItem? {
        if (plugins.containsKey(key)) {
            return plugins[key]
        }
        return null
    }



    /**
     * Listeners are appended with duplicates kept, and they hear only about loads that finish
     * after they are added.
     */
    @Synchronized
    fun addBizListener(bizKey: String, listener: BizListener) {
        var list = bizListeners[bizKey]
        if (list == null) {
            list = arrayListOf<BizListener>()
            bizListeners[bizKey] = list
        }
        list.add(listener)

    }



}
