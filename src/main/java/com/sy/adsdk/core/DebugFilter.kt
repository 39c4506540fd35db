package com.sy.adsdk.core

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * The SDK's feature switches. The server config sets them (PluginFlagApplier) and keeps them in
 * prefs under func_allow_*; each check reads the in-memory value, else the stored one, else off.
 * Also holds whether this is the first init and whether the SDK counts as ready.
 */
object DebugFilter {
    @JvmField
    val instance = this

    @JvmField
    var firstInit: Boolean? = null

    @JvmField
    var allowPlugin: Boolean? = null

    @JvmField
    var eventReportOpt: Boolean? = null

    @JvmField
    var cltAllCrash: Boolean? = null

    @JvmField
    var autoInstall: Boolean? = null

    @JvmField
    var eventFailCool: Boolean? = null

    private var sdkReady = false

    fun isSdkReady(): Boolean = sdkReady

    fun setSdkReady(ready: Boolean) {
        sdkReady = ready
    }

    private fun flag(context: Context?, value: Boolean?, key: String): Boolean {
        return value ?: (CachePrefs.get(context, key, false) ?: false)
    }

    /** Whether every crash is collected, not only those that pass through SDK code. */
    fun isFiltered(context: Context?): Boolean = flag(context, cltAllCrash, "func_allow_clt_all_crash")

    /** Whether a newly downloaded plugin is installed at once. */
    fun isAllowed(context: Context?): Boolean = flag(context, autoInstall, "func_allow_auto_install_plg")

    /** Whether the newest downloaded plugin is preferred when loading. */
    fun check(context: Context?): Boolean = flag(context, null, "func_plg_newest_load_opt")

    /** Whether plugins are supported, so updates are checked. */
    fun checkSupported(context: Context?): Boolean = flag(context, allowPlugin, "func_allow_plg")

    /** Whether the host app is a debuggable build. */
    fun isDebuggable(context: Context?): Boolean {
        return try {
            context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Throwable) {
            false
        }
    }
}
