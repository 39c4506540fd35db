package com.sy.adsdk.core

// Forwards a splash click to the registered interaction listener.
class SplashClickAction(val splashAd: SplashAdImpl) : (() -> Unit) {
    override fun invoke() {
        // With no listener registered, the click is dropped without notice.
        splashAd.adInteractionListener?.onSplashAdClick(splashAd)
    }
}
