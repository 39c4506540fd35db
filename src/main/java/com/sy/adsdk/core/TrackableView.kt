package com.sy.adsdk.core

/**
 * An ad view that knows whether its ad was already shown, so exposure tracking skips its own check,
 * and where the last click on it went.
 */
interface TrackableView {
    val clickInfo: AdClickInfo

    fun isAdShowed(): Boolean
}
