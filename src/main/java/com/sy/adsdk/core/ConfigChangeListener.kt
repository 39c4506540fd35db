/*
 * Registered as ComponentCallbacks, it relays the system's configuration and low-memory callbacks
 * and logs each new configuration before fanning it out.
 */
package com.sy.adsdk.core

import android.content.ComponentCallbacks
import android.content.res.Configuration

/**
 * Forwards configuration and low-memory callbacks to each listener in
 * AppLifecycleManager.componentListeners.
 */
class ConfigChangeListener : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        Logger2.logInfo("newConfig=" + newConfig)
        // The shared list is read on every callback, so listeners added after registration still
        // receive later callbacks, in the list's iteration order.
        for (listener in AppLifecycleManager.componentListeners) {
            listener.onConfigurationChanged(newConfig)
        }
    }

    override fun onLowMemory() {
        for (listener in AppLifecycleManager.componentListeners) {
            listener.onLowMemory()
        }
    }
}
