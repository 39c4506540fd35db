/*
 * On a true Boolean argument, runs the binder's handleClick, then reportClick.
 */
package com.sy.adsdk.core

internal class ReleaseListener(private val owner: NativeAdBinder.ClickInvoker) : (Any?) -> Unit {
    override fun invoke(released: Any?) {
        if (released as Boolean) {
            owner.binder.handleClick()
            owner.binder.reportClick()
        }
    }
}
