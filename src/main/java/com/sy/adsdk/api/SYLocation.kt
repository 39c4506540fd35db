/*
 * Holds a location fix and maps its provider to a send code.
 */
package com.sy.adsdk.api

class SYLocation(
    var provider: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var locationTime: Long = 0L
) {
    val sendProvider: Int
        get() = when(provider) {
            PROVIDER_GD, PROVIDER_TX -> 0
            PROVIDER_BD -> 2
            else -> 1
        }
    companion object {
        const val PROVIDER_GD = 1
        const val PROVIDER_BD = 2
        const val PROVIDER_TX = 3
        const val PROVIDER_SYSTEM = 4
    }
}
