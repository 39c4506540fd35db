package com.sy.adsdk.plugin.runtime

import android.app.Application

/**
 * The host application as a plugin sees it, through the plugin's context.
 */
class PluginApplication(val hostApplication: Application, context: PluginContext) : Application() {
    init {
        attachBaseContext(context)
    }
}
