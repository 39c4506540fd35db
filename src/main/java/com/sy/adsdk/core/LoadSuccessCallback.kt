/*
 * On a true result, runs the binder's click handling and then reports the click; false does
 * nothing.
 */
package com.sy.adsdk.core

internal class LoadSuccessCallback(val arg: NativeAdBinder.ClickInvoker) : Function1<Boolean, Unit> {
  override fun invoke(success: Boolean) {
    if (success) {
      arg.binder.handleClick()
      arg.binder.reportClick()
    }
  }
}
