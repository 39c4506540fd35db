/*
 * A deferred action that opens the captured ad's landing page through its handler.
 */
package com.sy.adsdk.core

class LandingPageOpener2(private val capture: AdClickContext) : () -> Unit { override fun invoke() { capture.handler.openLandingPage(capture.context, capture.ad.landingPage, true) } }
