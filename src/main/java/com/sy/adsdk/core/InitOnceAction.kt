/*
 * Invokes the callback only if the shared flag is still false when it runs, then sets the flag so
 * later runs that share it skip the call.
 */
package com.sy.adsdk.core

import kotlin.jvm.internal.Ref

internal class InitOnceAction(
    private val flag: Ref.BooleanRef,
    private val callback: ((String) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        if (!flag.element) {
            callback?.invoke("")
        }
        flag.element = true
    }

}
