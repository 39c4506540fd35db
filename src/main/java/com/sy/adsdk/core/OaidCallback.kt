package com.sy.adsdk.core

import kotlin.jvm.internal.Ref
import scheduler.TaskScheduler

/**
 * Passes the OAID to the callback at most once, using the flag it shares with the timeout task.
 */
class OaidCallback(
    val timeoutId: Int,
    val flag: Ref.BooleanRef,
    val callback: ((String?) -> Unit)?
) : IdCallback {

    override fun onIdResult(id: String?) {
        // Cancelled first so the timeout does not fire after a result has arrived.
        TaskScheduler.cancelTask(timeoutId)
        if (Logger2.getEnabled()) {
            Logger2.logInfo("getOAID callback hasCb=" + flag.element)
        }
        if (!flag.element) {
            callback?.invoke(id)
        }
        flag.element = true
    }
}
