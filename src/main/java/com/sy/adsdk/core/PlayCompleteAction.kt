/*
 * Forwards invocation to the owner's listener onCompletion; it does nothing without a listener.
 */
package com.sy.adsdk.core

class PlayCompleteAction(
    val owner: VideoPlayer
): () -> Unit {
    override fun invoke() {
        owner.listener?.onCompletion()
    }
}
