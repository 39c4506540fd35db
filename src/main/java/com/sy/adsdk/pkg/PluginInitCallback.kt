package com.sy.adsdk.pkg

import com.sy.adsdk.api.internal.AdCallback
import com.sy.adsdk.core.Logger2

/**
 * Result of a plugin client's init; only logged.
 */
class PluginInitCallback : AdCallback<Boolean> {
    override fun onCall(obj: Boolean?, code: Int?, msg: String?) {
        if (Logger2.enabled) {
            Logger2.logInfo("plugin init result=$obj, code=$code, msg=$msg")
        }
    }
}
