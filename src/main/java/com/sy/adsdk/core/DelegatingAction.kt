/*
 * A callable wrapper that runs showIfVisible on the FeedExpressView it holds.
 */
package com.sy.adsdk.core

class DelegatingAction(private val owner: FeedExpressView) : () -> Unit {
    override fun invoke() {
        this.owner.showIfVisible()
    }
}
