package com.sy.adsdk.core

/**
 * An ad that can be kept for a later request of its slot: AdCache holds it until the callback says
 * whether the media used it.
 */
interface UseResultReceiver {
    fun isInTimeWindow(): Boolean

    fun markDestroyed()

    fun isDestroyed(): Boolean

    fun isReusable(): Boolean

    fun setCallback(callback: UseResultCallback?)

    fun interface UseResultCallback {
        fun onUseResult(used: Boolean)
    }
}
