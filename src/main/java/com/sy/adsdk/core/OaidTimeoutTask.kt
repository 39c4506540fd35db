package com.sy.adsdk.core

import kotlin.jvm.internal.Ref

/**
 * Ends a device id request that got no OAID in time: unless the OAID callback came first, the
 * callback runs without one.
 */
class OaidTimeoutTask(
    private val flag: Ref.BooleanRef,
    private val callback: ((String?) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        if (!flag.element) {
            flag.element = true
            callback?.invoke(null)
        }
    }
}
