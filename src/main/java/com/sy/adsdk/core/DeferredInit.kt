package com.sy.adsdk.core

// Runs the two deferred steps on every registered plugin.
object DeferredInit : () -> Unit {
    override fun invoke() {
        // Each plugin is bound to the client before its update check.
        synchronized(PluginManager) { PluginManager.plugins.toMap() }.forEach {
            it.value.notifyClientReady()
            it.value.checkPluginUpdate()
        }
    }
}
