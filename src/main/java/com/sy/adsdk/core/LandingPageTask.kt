/*
 * Opens the clicked ad's landing page as a deferred no-argument action.
 */
package com.sy.adsdk.core

class LandingPageTask(private val clickContext: AdClickContext) : () -> Unit {

    override fun invoke() {
        clickContext.handler.openLandingPage(clickContext.context, clickContext.ad.landingPage, true)
    }
}
