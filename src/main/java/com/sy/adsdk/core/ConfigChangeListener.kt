package com.sy.adsdk.core

import android.content.ComponentCallbacks
import android.content.res.Configuration

/**
 * Forwards configuration and low-memory callbacks to each listener in
 * AppContextHolder.componentListeners.
 */
class ConfigChangeListener : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        SdkLog.logInfo("newConfig=" + newConfig)
        for (listener in AppContextHolder.componentListeners) {
            listener.onConfigurationChanged(newConfig)
        }
    }

    override fun onLowMemory() {
        for (listener in AppContextHolder.componentListeners) {
            listener.onLowMemory()
        }
    }
}
