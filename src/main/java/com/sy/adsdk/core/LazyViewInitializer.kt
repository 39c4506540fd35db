/*
 * Builds a splash view, binds it to the ad, and stores it on the ad only if no view is there yet.
 * Errors are logged and swallowed.
 */
package com.sy.adsdk.core

import android.content.Context

internal class LazyViewInitializer(private val owner: SplashAdImpl, private val context: Context) : () -> Unit {
    override fun invoke() {
        try {
            val sv = SplashAdView(context, null)
            sv.bindAd(owner)
            // If a view already exists, the new one is dropped even though it was already bound to
            // the ad.
            if(owner.splashView ==null){
                owner.splashView = sv
            }
        }catch (t:Throwable) {
            Logger2.logThrowable(t)
        }
    }
}
