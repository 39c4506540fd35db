package com.sy.adsdk.core

/**
 * An ad view that knows whether its ad was already shown, so exposure tracking skips its own check.
 */
interface TrackableView {
    fun isAdShowed(): Boolean
}
