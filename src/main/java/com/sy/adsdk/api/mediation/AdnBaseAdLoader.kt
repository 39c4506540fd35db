/*
 * Base for network-specific loaders: holds the ad code config and request id, keeps the context
 * only weakly, and reports through the callback given to loadAd.
 */
package com.sy.adsdk.api.mediation

import android.content.Context
import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.internal.AdCodeConfig
import java.lang.ref.WeakReference

abstract class AdnBaseAdLoader(
        var adCodeConfig: AdCodeConfig
) {
    var requestId: String = ""

    var contextRef: WeakReference<Context>? = null
    var context: Context?
        get() = contextRef?.get()
        set(userCtx) {
            // Assigning null is ignored and keeps the previous reference.
            userCtx?.apply {
                contextRef = WeakReference<Context>(this)
            }
        }

    abstract fun loadAd(loadParams: SYAdLoadParams, callback: AdnAdLoaderCallback)
}
