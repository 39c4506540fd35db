/*
 * Forwards a release to the owning player's listener when one is set.
 */
package com.sy.adsdk.core

class ReleaseCallback(private val owner: VideoPlayer) : Function0<Unit> {
        override fun invoke() {
            owner.listener?.onRelease()
        }
    }
