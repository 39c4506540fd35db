package com.sy.adsdk.core

import kotlin.jvm.functions.Function0

/**
 * Reports close when the ad is missing, invalid or not visible; otherwise does nothing.
 */
class AdRefresher(val adHolder: FeedExpressView): Function0<Unit> {
    override fun invoke() {
        val adsBean = adHolder.adsBean
        if (adsBean == null || !adsBean.isValid || !adHolder.isAdVisible()) {
            adHolder.reportClose()
        }
    }
}
