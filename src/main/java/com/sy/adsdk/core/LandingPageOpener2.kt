package com.sy.adsdk.core

/**
 * Deferred action that opens the captured ad's landing page through its owner when invoked.
 */
class LandingPageOpener2(private val capture: ClickCapture) : () -> Unit { override fun invoke() { capture.owner.openLandingPage(capture.context, capture.ad.getLandingPage(), true) } }
