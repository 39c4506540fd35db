/*
 * Receives the OAID result and cancels the pending timeout task by id. It forwards the id only if
 * the shared flag shows no earlier answer, then sets the flag.
 */
package com.sy.adsdk.core

import kotlin.jvm.internal.Ref

class OaidCallback(
    val timeoutId: Int,
    val flag: Ref.BooleanRef,
    val callback: ((String?) -> Unit)?
) : IdCallback {

    override fun onResult(id: String?) {
        ThreadHelper.cancelTask(timeoutId)
        if (Logger2.enabled) {
            Logger2.logInfo("getOAID callback hasCb=" + flag.element)
        }
        if (!flag.element) {
            callback?.invoke(id)
        }
        flag.element = true
    }
}
