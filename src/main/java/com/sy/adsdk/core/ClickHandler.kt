package com.sy.adsdk.core

/**
 * Result of opening an ad's target from AdxDpActivity: whether it opened, and the error code.
 */
interface ClickHandler {
    fun onResult(open: Boolean?, errCode: Int)
}
