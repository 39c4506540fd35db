package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdInitConfig

/**
 * What PluginManager.loadPlugin needs to load one plugin: its business key, the entry class of its
 * dex, the oldest plugin version this host supports, the version built into the host and whether
 * that one is preferred, and the init config handed to the plugin.
 */
class PluginConfig {
    var bizKey = ""
    var entryClassName = ""
    var minSupportVersion = 0
    var internalVersion = 0
    var useInternalFirst = true
    var initConfig: SYAdInitConfig? = null

    override fun toString(): String =
        "PluginConfig(bizKey=$bizKey, entry=$entryClassName, min=$minSupportVersion, internal=$internalVersion)"
}
