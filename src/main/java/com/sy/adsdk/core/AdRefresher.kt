/*
 * When invoked, reports the holder closed unless its ad bean is valid and the holder is shown.
 */
package com.sy.adsdk.core


class AdRefresher(val adHolder: FeedExpressView): Function0<Unit> {
    override fun invoke() {
        val adsBean = adHolder.adsBean
        if (adsBean == null || !adsBean.isValid() || !adHolder.isShown) {
            adHolder.reportClose()
        }
    }
}
