/*
 * Base loader whose load does nothing unless a subclass overrides it.
 */
package com.sy.adsdk.core

import android.content.Context
import com.sy.adsdk.api.SYAdLoadParams

abstract class AdLoader {
    open fun load(context: Context?, params: SYAdLoadParams, timeout: Int, callback: BiddingAdCallback) {
    }
}
