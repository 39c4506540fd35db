package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdInitConfig

/**
 * The media's init config and the switches read around the SDK: inited once SYAdSdk.start has
 * run, configLoaded once a config was applied, and the shake and personal-recommend choices
 * (null until set or read from prefs).
 */
object AdConfigHolder {
    @JvmField
    var initConfig: SYAdInitConfig? = null

    @JvmField
    var inited = false

    @JvmField
    var configLoaded = false

    @JvmField
    var locationEnabled = false

    @JvmField
    var enableShake: Boolean? = null

    @JvmField
    var enablePersonalRecommend: Boolean? = null
}
