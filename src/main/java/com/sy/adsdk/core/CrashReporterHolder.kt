package com.sy.adsdk.core

/**
 * The SDK's crash handler once init has set it up, and the version of the loaded plugin that its
 * reports carry.
 */
object CrashReporterHolder {
    @JvmField
    var reporter: CrashHandler? = null

    @JvmField
    var pluginVersion = ""
}
