package com.sy.adsdk.core

import android.os.Build

/**
 * The phone's system ROM: its vendor name and build string.
 */
object RomInfoProvider {
    @JvmField
    val HUAWEI_ROM_NAMES = arrayOf("huawei")

    @JvmField
    val HUAWEI_RELATED_ROM_NAMES = arrayOf("honor")

    class RomInfo(val name: String, val mRomVersion: String) {
        override fun toString(): String = "RomInfo(name=$name, version=$mRomVersion)"
    }

    @get:JvmName("romInfoLazy")
    private val romInfo: RomInfo by lazy {
        RomInfo((Build.MANUFACTURER ?: "").lowercase(), Build.DISPLAY ?: "")
    }

    fun getRomInfo(): RomInfo = romInfo
}
